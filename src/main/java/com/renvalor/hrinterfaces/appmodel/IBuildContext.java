/*
 * Describes the build: flags for debug, internal and production, and the AppBuildType enum value.
 */
package com.renvalor.hrinterfaces.appmodel;

import com.renvalor.commonprotobuf.CommonEnums;

public interface IBuildContext
{
  boolean isDebug();
  boolean isInternal();
  boolean isProduction();

  CommonEnums.AppBuildType getAppBuildType();
}
