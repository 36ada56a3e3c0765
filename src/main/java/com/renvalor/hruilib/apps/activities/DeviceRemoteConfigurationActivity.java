/*
 * Hosts the code-entry fragment and acts as its result listener. A successful configuration closes
 * the activity, while an error opens the error fragment over it. The Up arrow behaves as Back.
 */
package com.renvalor.hruilib.apps.activities;

import android.os.Bundle;
import android.view.MenuItem;

import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.fragments.remoteconfiguration.DeviceRemoteConfigurationErrorFragment;
import com.renvalor.hruilib.apps.fragments.remoteconfiguration.DeviceRemoteConfigurationFragment;
import com.renvalor.hruilib.hrbase.activities.HRSingleFrameActivity;

/**
 * Sends this device's configuration to another device (a smartwatch) through the six-digit code
 * it shows. A failure shows the error page, whose retry goes back to the code.
 */
public class DeviceRemoteConfigurationActivity extends HRSingleFrameActivity
        implements DeviceRemoteConfigurationFragment.OnConfigurationResultListener {

    private static final String CODE_FRAGMENT_TAG = "codeFragment";
    private static final String ERROR_FRAGMENT_TAG = "errorFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.remote_configuration_menu_title);
        // Only on first creation; after recreation the fragment manager restores the fragment
        // already shown, so adding it here again would duplicate it.
        if (savedInstanceState == null) {
            openFragment(DeviceRemoteConfigurationFragment.newInstance(), CODE_FRAGMENT_TAG);
        }
    }

    @Override
    public void onConfigurationSuccess() {
        finish();
    }

    @Override
    public void onConfigurationError() {
        // The extra true argument is passed only for the error page; the code page is opened
        // without it.
        openFragment(DeviceRemoteConfigurationErrorFragment.newInstance(), ERROR_FRAGMENT_TAG, true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
