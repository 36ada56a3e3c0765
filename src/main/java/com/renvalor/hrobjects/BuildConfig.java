package com.renvalor.hrobjects;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.renvalor.hrobjects";
    public static final String BUILD_TYPE = "release";
    public static final boolean INTERNAL = false;
}
