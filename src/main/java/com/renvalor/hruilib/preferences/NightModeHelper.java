/*
 * Reads, stores and applies the app-wide night mode through AppCompatDelegate. The stored value
 * lives in ZPrefsContext, and a default chosen by Android version is used when nothing is saved.
 */
package com.renvalor.hruilib.preferences;

import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

import com.renvalor.zobjects.app.ZPrefsContext;

public class NightModeHelper {

    /**
     * Applies the saved mode, or getHRDefaultNightMode when none has been saved.
     */
    public static void applyApplicationNightMode() {
        int nightMode = getSavedNightMode();
        applyNightMode(nightMode);
    }

    public static void applyNightMode(int savedNightMode) {
        AppCompatDelegate.setDefaultNightMode(savedNightMode);
    }

    /**
     * Only stores the mode; applyNightMode must be called separately for it to take effect.
     */
    public static void saveNightMode(int savedNightMode) {
        ZPrefsContext.get().saveNightMode(savedNightMode);
    }

    public static int getSavedNightMode() {
        return ZPrefsContext.get().getNightMode(getHRDefaultNightMode());
    }

    //"Auto battery" as default for less than Android 10, "System Default" otherwise
    public static int getHRDefaultNightMode() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
    }
}
