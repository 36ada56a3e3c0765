/*
 * Relation record linking a choice code to a module code.
 */
package com.renvalor.hrinterfaces.appmodel;

public interface IChoiceModule extends IModelRelation
{
    String getChoiceCode();
    String getModuleCode();
}
