/*
 * Contract for checks on whether the app is debuggable and the device rooted or emulated.
 */
package com.renvalor.platformapis.interfaces;

import android.content.Context;

public interface ICommonApisInterface
{
    boolean isAppDebuggable(Context context);

    boolean isRootedDevice(Context context);

    boolean isEmulatorDevice(Context context);
}
