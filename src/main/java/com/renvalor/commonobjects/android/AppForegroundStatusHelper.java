/*
 * Decides whether the calling app has a process at foreground importance by scanning the running
 * processes for one whose package list contains this app's package name.
 */
package com.renvalor.commonobjects.android;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class AppForegroundStatusHelper {
    public static boolean isAppInForeground(Context context) {
        boolean isInforegorund=false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // With no ActivityManager or no process list, the app counts as not in the foreground, so
        // isAppInBackground then reports true.
        if (activityManager == null) {
            return isInforegorund;
        }
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return isInforegorund;
        }

        for (ActivityManager.RunningAppProcessInfo runningAppProcess : runningAppProcesses) {
            if (runningAppProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String activeProcess : runningAppProcess.pkgList) {
                    if (activeProcess.equals(context.getPackageName())) {
                        isInforegorund = true;
                        break;
                    }
                }
            }
            // Stops the outer scan once a match is found, since the inner break only leaves the
            // package loop.
            if (isInforegorund) {
                break;
            }
        }
        return isInforegorund;
    }

    public static boolean isAppInBackground(Context context) {
        return !isAppInForeground(context);
    }

}
