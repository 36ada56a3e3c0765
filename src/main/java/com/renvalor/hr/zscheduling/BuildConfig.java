package com.renvalor.hr.zscheduling;

/** Auto-generated class (see build.gradle) */
public final class BuildConfig {
  public static final String APPLICATION_ID = "com.renvalor.hr.zscheduling";
  public static final String BUILD_TYPE = "store";
  public static final int VERSION_CODE = 1017375;
  public static final String VERSION_NAME = "10.03.00.17375";
  public static final boolean DEBUG = false;
 }
