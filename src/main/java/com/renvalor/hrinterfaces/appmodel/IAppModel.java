/*
 * Acts as the registry of the app model. Entities are added to it: areas, choices, apps, features,
 * licenses, modules, notification actions and types, and web apps. The relation records that link
 * them are added as well. Entities can then be fetched by code or another key, and some lists are
 * filtered to enabled entries. The computed status can be invalidated, exported to a JSONObject
 * and later restored from one.
 */
package com.renvalor.hrinterfaces.appmodel;

import java.util.List;

import org.json.JSONObject;

public interface IAppModel
{
  void addArea( IArea area );
  void addAreaChoice(IAreaChoice areaChoice);
  List<IArea> getAllAreas();
  IArea getArea(String areaCode);
  /**
   * A choice can sit in more than one area, since IArea tests membership with hasChoice, and this
   * returns the first area holding it.
   */
  IArea getFirstAreaByChoice(IChoice choice);
  
  void addChoice( IChoice choice);
  void addChoiceFeature(IChoiceFeature choiceFeature);
  void addChoiceModule(IChoiceModule choiceModule);

  IChoice getChoice(String choiceCode);
  IChoice getChoiceByDeepLinkName(String deepLinkName);
  IChoice getChoiceByNotificationType(String notificationTypeId);
  IChoice getChoiceByCategory(String category);

  List<IChoice> getEnabledChoices();
  
  void addApp( IApp app );
  void addAppArea(IAppArea appArea);
  void addAppChoice(IAppChoice appChoice);
  void addAppModule(IAppModule appModule);
  
  IApp getCurrentApp();
  IApp getApp(String appCode);
  List<IApp> getHRApps();
  
  void addFeature( IFeature feature );
  void addFeatureLicense(IFeatureLicense featureLicense);
  void addFeatureModule(IFeatureModule featureModule);
  void addFeatureWebApp(IFeatureWebApp featureWebApps);
  
  IFeature getFeature(String featureCode);
  List<IFeature> getEnabledFeatures();

  void addLicense( ILicense license );
  ILicense getLicense(String licenseCode);
  boolean isLicenseCode(String code);
  List<ILicense> getEnabledLicenses();
  
  void addModule( IModule module );
  void addModuleLicense(IModuleLicense moduleLicense);
  void addModuleModule(IModuleModule moduleModule);
  void addModuleWebApp(IModuleWebApp moduleWebApp);
  
  IModule getModule(String moduleCode);
  List<IModule> getAllModules();
  List<IModule> getEnabledModules();
  boolean isModuleCode(String code);
  
  /**
   * Returns an INavigable, which both IArea and IChoice implement, so one code lookup can give
   * either kind.
   */
  INavigable getNavigableItem(String code);
  
  void addNotificationAction( INotificationAction notificationAction );
  INotificationAction getNotificationActionById(String codiceAzioneNotifica);
  /**
   * INotificationAction is Comparable and has getOrder, which give these lists a defined ordering.
   */
  List<INotificationAction> getOrderedEnabledNotificationActionsByCategory(String category);
  List<INotificationAction> getOrderedEnabledNotificationActionsByNotificationType(String codiceTipoNotifica);

  void addNotificationType( INotificationType notificationType );
  INotificationType getNotificationType(String codiceTipoNotifica);
  
  void addWebApp( IWebApp webApp );
  IWebApp getWebApp(String webAppCode);
  List<IWebApp> getEnabledWebApps();
  
  //************************************************************
  // GESTIONE SERIALIZZAZIONE/DESERIALIZZAZIONE COMPUTED STATUS
  //************************************************************

  void invalidateStatus();
  /**
   * The status object pairs with restoreStatusObject, and invalidateStatus clears the computed
   * state.
   */
  JSONObject getStatusObject();
  void restoreStatusObject(JSONObject statusObject);
}
