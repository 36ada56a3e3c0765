/*
 * Represents a module entity. It links licenses, child modules and web apps through relation
 * records, and has a code, descriptions and a bit value. Availability and enable flags for the
 * current user and app are set from outside. An optional module config can be set or loaded, and a
 * delivering web app can be looked up.
 */
package com.renvalor.hrinterfaces.appmodel;

import android.content.Context;

import com.renvalor.hrinterfaces.IHRModuleConfig;

public interface IModule extends IModelEntity, IContextDependentEntity
{
  //************************************************************
  // GESTIONE ELEMENTI CORRELATI
  //************************************************************
  
  public void addLicense( ILicense license, IModuleLicense moduleLicense );
  public void addChildModule( IModule module, IModuleModule moduleModule );
  public void addWebApp( IWebApp webApp, IModuleWebApp moduleWebApp );

  //************************************************************
  // GESTIONE ATTRIBUTI SPECIFICI
  //************************************************************

  public String getModuleCode();
  public String getModuleDescription();
  public String getModuleDescription(Context ctx);
  public int getBit();

  boolean isAvailable();
  void setIsEnabledForCurrentUser(boolean value);
  void setIsEnabledForCurrentApp(boolean value);
  void loadUserStatus();
  
  boolean hasConfig();
  void setModuleConfig(IHRModuleConfig hrModuleConfig);
  <T extends IHRModuleConfig> T getModuleConfig();
  void loadUserConfig();
  
  /**
   * Pairs with hasDeliveringWebApp, which callers can check before using the returned web app.
   */
  IWebApp getDeliveringWebApp();
  boolean hasDeliveringWebApp();
  
  public boolean isProvidedByCurrentApp();
}
