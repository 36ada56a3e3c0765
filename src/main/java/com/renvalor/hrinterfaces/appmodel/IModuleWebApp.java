/*
 * Relation record linking a module code to a web app code, with the optional version bounds it
 * inherits.
 */
package com.renvalor.hrinterfaces.appmodel;

public interface IModuleWebApp extends IModelWebAppRelation
{
    String getModuleCode();
    String getWebAppCode();
}
