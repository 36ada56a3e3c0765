/*
 * Picks the version updater for the app. It instantiates the class named by the version_updater
 * string resource by reflection. When that name cannot be loaded or instantiated, or the instance
 * does not implement IVersionUpdater, it builds a ZAppVersionUpdater from the current app code,
 * the app build, the device SDK level and a store id.
 */
package com.renvalor.hruilib.versionupdater;

import android.content.Context;
import android.os.Build;

import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.R;
import com.renvalor.platformapis.PlatformDescriptionApis;
import com.renvalor.zinterfaces.version.IVersionUpdater;
import com.renvalor.zobjects.app.ZPrefsContext;
import com.renvalor.zobjects.app.versionupdater.ZAppVersionUpdater;

public class VersionUpdaterFactory {

    private static final int ANDROID_OS_ID = 1;
    private static final int GOOGLE_PLAYSTORE_STORE_ID = 1;
    private static final int HUAWEI_APPGALLERY_STORE_ID = 3;

    public static IVersionUpdater getVersionUpdater(Context context) {
        IVersionUpdater updater;
        int storeId = GOOGLE_PLAYSTORE_STORE_ID;

        // The store id starts at the Play Store value 1 and becomes 3 only when the platform check
        // reports a Huawei platform. Only the fallback ZAppVersionUpdater uses it.
        if(PlatformDescriptionApis.get().ensureApisInterface(context).isHuaweiPlatform()){
            storeId = HUAWEI_APPGALLERY_STORE_ID;
        }

        String className = context.getString(R.string.version_updater);
        try {
            Class<?> classApp = Class.forName(className);
            Object instancia = classApp.newInstance();
            if (instancia instanceof IVersionUpdater) {
                updater = (IVersionUpdater) instancia;
            }
            else{
                updater = new ZAppVersionUpdater(ANDROID_OS_ID, AppConfiguration.getModel().getCurrentApp().getAppCode(),
                        ZPrefsContext.get().getAppVersion().getBuild(), String.valueOf(Build.VERSION.SDK_INT), storeId);
            }
        } catch (Exception ignored) {
            updater = new ZAppVersionUpdater(ANDROID_OS_ID, AppConfiguration.getModel().getCurrentApp().getAppCode(),
                    ZPrefsContext.get().getAppVersion().getBuild(), String.valueOf(Build.VERSION.SDK_INT), storeId);
        }
        return updater;
    }
}
