package com.renvalor.zcontrolslib;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.renvalor.commoninterfaces.intents.IActivityResultListener;
import com.renvalor.commoninterfaces.intents.IStartActivityDelegate;
import com.renvalor.commonobjects.permissions.PermissionRequestCallback;
import com.renvalor.commonobjects.permissions.PermissionRequestSubscriber;
import com.renvalor.zcontrolslib.retainedobjects.ZRetainedActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Host of the views under test: a retained activity with the roles the views ask of their host. */
public class TestHostActivity extends ZRetainedActivity implements IStartActivityDelegate, PermissionRequestSubscriber {

    /** A started host with a Material Components theme. */
    public static TestHostActivity start() {
        ActivityController<TestHostActivity> controller = Robolectric.buildActivity(TestHostActivity.class);
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        return controller.setup().get();
    }

    /** The last activity a view asked this host to start. */
    public int startedCode;
    public Intent startedIntent;

    @Override
    public void proxyStartActivityForResult(int proxyCode, @NonNull Intent intent) {
        startedCode = proxyCode;
        startedIntent = intent;
    }

    @Override
    public void registerResultListener(int proxyCode, @NonNull IActivityResultListener listener) {
    }

    @Override
    public void unregisterResultListener(int proxyCode) {
    }

    @Override
    public Activity getPermissionSubscriberActivity() {
        return this;
    }

    @Override
    public void requestPermission(String singlePermission, String permissionExplanation, PermissionRequestCallback callback) {
    }

    @Override
    public void requestPermissions(String[] permissions, String permissionExplanation, PermissionRequestCallback callback) {
    }
}
