/*
 * Relation record linking a feature code to a license code.
 */
package com.renvalor.hrinterfaces.appmodel;

public interface IFeatureLicense extends IModelRelation
{
    String getFeatureCode();
    String getLicenseCode();
}
