/*
 * Relation record linking a module code to a license code.
 */
package com.renvalor.hrinterfaces.appmodel;

public interface IModuleLicense extends IModelRelation
{
    String getLicenseCode();
    String getModuleCode();
}
