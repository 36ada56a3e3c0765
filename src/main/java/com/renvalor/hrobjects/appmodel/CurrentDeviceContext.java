/*
 * Describes the running device as an Android phone or tablet. The tablet answer is read from
 * ZPrefsContext on each call, and the phone answer is its negation, so exactly one of them is
 * true. Emulator and root detection are delegated to DeviceUtils, which initialize prepares with
 * an Android Context.
 */
package com.renvalor.hrobjects.appmodel;

import android.content.Context;

import com.renvalor.commonobjects.os.DeviceUtils;
import com.renvalor.hrinterfaces.appmodel.IDeviceContext;
import com.renvalor.zobjects.app.ZPrefsContext;

/**
 * Default device context, based on the tablet flag defined in ZPrefsContext.
 *
 *
 */
public class CurrentDeviceContext implements IDeviceContext {

    private static CurrentDeviceContext instance;

    /**
     * Created on the first call and reused afterwards.
     */
    public static CurrentDeviceContext get() {
        if (instance == null) {
            instance = new CurrentDeviceContext();
        }

        return instance;
    }

    /** Initializes the device utilities with the given context */
    public void initialize(Context context) {
        DeviceUtils.getInstance().initialize(context);
    }

    @Override
    public boolean isTablet() {
        // Not cached, so a change to the stored tablet flag shows at the next query.
        return ZPrefsContext.get().isTabletDevice();
    }

    @Override
    public boolean isPhone() {
        // Since this always differs from isTablet, ContextValidator's "neither phone nor tablet"
        // branch is never reached with this context.
        return !isTablet();
    }

    @Override
    public boolean isEmulator() {
        return DeviceUtils.getInstance().isEmulator();
    }

    @Override
    public boolean isRooted() {
        return DeviceUtils.getInstance().isRooted();
    }

    /** It will always be android */
    @Override
    public boolean isAndroid() {
        return true;
    }

    @Override
    public boolean isIOS() {
        return false;
    }
}
