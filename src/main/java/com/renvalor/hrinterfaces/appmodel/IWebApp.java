/*
 * Represents a web application entity. It gives the app code, description, HRWebApplication value
 * and relative path, plus area titles built with a Context. Its installed flag, relative path,
 * current server version and web app info are set from outside.
 */
package com.renvalor.hrinterfaces.appmodel;

import android.content.Context;

import com.renvalor.commoninterfaces.version.IVersion;
import com.renvalor.hrinterfaces.IHRWebApplicationData;
import com.renvalor.hrinterfaces.enums.HRWebApplication;

public interface IWebApp extends IModelEntity
{
  //************************************************************
  // GESTIONE ATTRIBUTI SPECIFICI
  //************************************************************

  public String getAppCode();
  public String getDescription();
  public HRWebApplication getWebApp();
  public boolean isInstalledOnServer();
  public String getRelativePath();
  public String getRelatedAreaMenuTitle(Context context);
  public String getRelatedAreaDashboardHomeTitle(Context context);
  public String getRelatedAreaDashboardTitle(Context context);
  public void setIsInstalledOnServer(boolean value);
  public void setRelativePath(String value);
  /**
   * Applies server web application data in one call, using a Context.
   */
  void setWebAppInfo(Context context, IHRWebApplicationData webAppData);

  /**
   * The current server version is read and written separately from the installed flag.
   */
  IVersion getCurrentServerVersion();
  void setCurrentServerVersion(IVersion version);
}
