package com.renvalor.platformapis;

public final class BuildConfig
{
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.renvalor.platformapis";
    public static final String BUILD_TYPE = "store";
    public static final String BUILD_TYPE_DESC = "production";
}
