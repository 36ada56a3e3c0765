/*
 * Represents one app in the app model. Areas and choices are added together with their per-app
 * relation records, and modules are added on their own. The app returns these as lists, some
 * filtered, along with display orders and descriptions. Status and device availability come from
 * IModelEntity and IContextDependentEntity.
 */
package com.renvalor.hrinterfaces.appmodel;

import android.content.Context;

import java.util.List;

public interface IApp extends IModelEntity, IContextDependentEntity
{
  //************************************************************
  // GESTIONE ELEMENTI CORRELATI
  //************************************************************
  
  void addArea( IArea area, IAppArea appArea );
  List<IArea> getAppAreas();
  /**
   * The caller passes defaultOrder as a fallback order for the area.
   */
  int getOrderForArea(IArea area, int defaultOrder);
  
  void addChoice(IChoice choice, IAppChoice appChoice );
  List<IChoice> getAppChoices();
  int getOrderForChoice(IChoice choice, int defaultOrder);
  
  void addModule(IModule module);
  List<IModule> getAppModules();
  /**
   * These two return filtered subsets of the app's modules rather than the full list.
   */
  List<IModule> getAppModulesWithValidWebApp();
  List<IModule> getAvailableModulesForCurrentUser();
  
  //************************************************************
  // GESTIONE ATTRIBUTI SPECIFICI
  //************************************************************
  
  public String getAppCode();
  String getHrAppId();
  String getAppDescription(Context ctx);
  String getAppDescription();
  String getAppShortDescription();

  /**
   * The current-app flag is set from outside through this method and read back by isCurrentApp.
   */
  void setIsCurrentApp(boolean value);  
  boolean isCurrentApp();

}
