/*
 * Adds optional minimum and maximum web app versions to a model relation. The has-methods tell
 * whether each bound is set before its getter is read.
 */
package com.renvalor.hrinterfaces.appmodel;

import com.renvalor.commoninterfaces.version.IVersion;

public interface IModelWebAppRelation extends IModelRelation
{
  IVersion getMinWebAppVersion();
  IVersion getMaxWebAppVersion();

  boolean hasMinWebAppVersion();
  boolean hasMaxWebAppVersion();
}
