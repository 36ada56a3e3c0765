/*
 * The same int proxy code is used to start an activity for a result and to register or unregister
 * the IActivityResultListener tied to that code.
 */
package com.renvalor.commoninterfaces.intents;

import android.content.Intent;

import androidx.annotation.NonNull;

public interface IStartActivityDelegate {

    void proxyStartActivityForResult(int proxyCode, @NonNull Intent intent);
    void registerResultListener(int proxyCode, @NonNull IActivityResultListener listener);
    void unregisterResultListener(int proxyCode);
}
