/*
 * Represents a feature entity that is linked to licenses, modules and web apps. Each link is added
 * with its relation record, and the feature gives its code and description.
 */
package com.renvalor.hrinterfaces.appmodel;

public interface IFeature extends IModelEntity, IContextDependentEntity
{
  //************************************************************
  // GESTIONE ELEMENTI CORRELATI
  //************************************************************
  
  public void addLicense( ILicense license, IFeatureLicense featureLicense );
  public void addModule( IModule module, IFeatureModule featureModule );
  public void addWebApp( IWebApp webApp, IFeatureWebApp featureWebApp );

  //************************************************************
  // GESTIONE ATTRIBUTI SPECIFICI
  //************************************************************

  public String getFeatureCode();
  public String getFeatureDescription();

}
