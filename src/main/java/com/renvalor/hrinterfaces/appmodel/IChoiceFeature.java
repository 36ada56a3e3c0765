/*
 * Relation record linking a choice code to a feature code.
 */
package com.renvalor.hrinterfaces.appmodel;

public interface IChoiceFeature extends IModelRelation
{
    String getChoiceCode();
    String getFeatureCode();
}
