/*
 * Groups four public string constants used as log keys, so callers share identical key names.
 */
package com.renvalor.hrobjects.app;

public class CrashReportLog {
    public static final String BUILD_TYPE_LOG_KEY = "buildType";
    public static final String PORTAL_INFO_LOG_KEY ="portalInfo";
    public static final String FEDERATED_WEB_APPS_LOG_KEY = "federatedWebApps";
    public static final String ACTIVITY_LOG_KEY = "activityLog";
}
