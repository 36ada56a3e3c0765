/*
 * Answers device and app integrity questions by delegating to the Crashlytics internal CommonUtils
 * helpers.
 */
package com.renvalor.googleplatformapis;

import android.content.Context;

import com.google.firebase.crashlytics.internal.common.CommonUtils;
import com.renvalor.platformapis.interfaces.ICommonApisInterface;

public class FirebaseCommonApisInterface implements ICommonApisInterface {
    @Override
    public boolean isRootedDevice(Context context) {
        // The rooted and emulator checks ignore the passed Context; only the debuggable check uses
        // it.
        return CommonUtils.isRooted();
    }

    @Override
    public boolean isEmulatorDevice(Context context) {
        return CommonUtils.isEmulator();
    }

    @Override
    public boolean isAppDebuggable(Context context) {
        return CommonUtils.isAppDebuggable(context);
    }
}
