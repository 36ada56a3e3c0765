/*
 * Sends crash-report data to Firebase Crashlytics through the platform crash-report interface.
 * initialize must run first: it starts FirebaseApp, keeps the Crashlytics instance and turns
 * collection on. Until that instance exists, setStringValue and log quietly do nothing.
 */
package com.renvalor.googleplatformapis;

import android.content.Context;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renvalor.platformapis.interfaces.ICrashReportApisInterface;

public class CrashlyticsApisInterface implements ICrashReportApisInterface {

    private static final String VERBOSE = "V";

    private static final String DEBUG = "D";

    private static final String INFO = "I";

    private static final String WARN = "W";

    private static final String ERROR = "E";

    private static final String ASSERT = "A";

    private FirebaseCrashlytics crashlyticsInstance;

    @Override
    public void initialize(Context context) {
        FirebaseApp.initializeApp(context);
        // FirebaseApp is initialised before getInstance because Crashlytics attaches to the
        // default app.
        crashlyticsInstance = FirebaseCrashlytics.getInstance();
        crashlyticsInstance.setCrashlyticsCollectionEnabled(true);
        // The build-type custom key is always set to the literal release value, whatever build
        // runs this code.
        crashlyticsInstance.setCustomKey("buildType", "release");
    }

    @Override
    public void setStringValue(String key, String value) {
        if (crashlyticsInstance != null) {
            crashlyticsInstance.setCustomKey(key, value);
        }
    }

    @Override
    public void log(int priority, String tag, String message) {
        // Priorities with no case, DEBUG among them, keep the D letter.
        String priorityStr = DEBUG;
        switch (priority) {
            case Log.VERBOSE:
                priorityStr = VERBOSE;
                break;
            case Log.INFO:
                priorityStr = INFO;
                break;
            case Log.WARN:
                priorityStr = WARN;
                break;
            case Log.ERROR:
                priorityStr = ERROR;
                break;
            case Log.ASSERT:
                priorityStr = ASSERT;
                break;
        }
        // Produces a logcat-style line: priority WARN, tag Sync and message retry give W/Sync:
        // retry.
        String messageWithTag = String.format("%1$s/%2$s: %3$s", priorityStr, tag, message);
        if (crashlyticsInstance != null) {
            crashlyticsInstance.log(messageWithTag);
        }
    }

    @Override
    public void recordException(Throwable throwable) {
        crashlyticsInstance.recordException(throwable);
    }

    @Override
    public void testMe(Context context) {
        // Always throws an unchecked exception, raising a crash on the calling thread.
        throw new RuntimeException("Test Crash");
    }
}
