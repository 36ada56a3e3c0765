/*
 * Relation record linking an app code to a module code.
 */
package com.renvalor.hrinterfaces.appmodel;

public interface IAppModule
{
    String getAppCode();
    String getModuleCode();
}
