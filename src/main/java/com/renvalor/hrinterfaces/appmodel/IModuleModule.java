/*
 * Relation record linking a child module code to its parent module code.
 */
package com.renvalor.hrinterfaces.appmodel;

public interface IModuleModule extends IModelRelation
{
    String getChildModuleCode();
    String getParentModuleCode();
}
