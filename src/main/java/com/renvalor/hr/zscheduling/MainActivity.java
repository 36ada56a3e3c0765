/*
 * Starts the app through HRLauncherActivity; onCreate only delegates to super, so the launcher's
 * behaviour runs unchanged.
 */
package com.renvalor.hr.zscheduling;

import android.os.Bundle;

import com.renvalor.hruilib.apps.activities.HRLauncherActivity;

/**
 * Entry point
 */
public class MainActivity extends HRLauncherActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
