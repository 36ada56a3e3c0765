/*
 * Relation record linking a feature code to a web app code, with the optional version bounds it
 * inherits.
 */
package com.renvalor.hrinterfaces.appmodel;

public interface IFeatureWebApp extends IModelWebAppRelation
{
    String getFeatureCode();
    String getWebAppCode();
}
