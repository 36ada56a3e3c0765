/*
 * Contract for a crash-report backend, driven through CrashReportApis, with log priorities given
 * as plain int constants.
 */
package com.renvalor.platformapis.interfaces;

import android.content.Context;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ICrashReportApisInterface
{
    int PRIORITY_VERBOSE = 2;
    int PRIORITY_DEBUG = 3;
    int PRIORITY_INFO = 4;
    int PRIORITY_WARN = 5;
    int PRIORITY_ERROR = 6;
    int PRIORITY_ASSERT = 7;

    /**
     * Source-retained, so it only lets lint flag priority arguments outside the six constants;
     * nothing is checked at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {PRIORITY_VERBOSE, PRIORITY_DEBUG, PRIORITY_INFO, PRIORITY_WARN, PRIORITY_ERROR, PRIORITY_ASSERT})
    @interface Priority {}

    void initialize(final Context context);

    void setStringValue(final String key, final String value);

    void recordException(final Throwable e);

    void log(@Priority int priority, String tag, String msg);

    void testMe(final Context context);
}
