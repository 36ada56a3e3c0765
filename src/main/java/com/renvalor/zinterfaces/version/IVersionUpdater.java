/*
 * Checks for a newer app version, either directly or by reporting to an ICheckVersionCallback, and
 * installs it from an IAppVersionUpdateInfo.
 */
package com.renvalor.zinterfaces.version;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;

public interface IVersionUpdater {
    /**
     * Check policy codes returned by getCheckPolicy; their values 0 to 2 are the same as the
     * notify codes, so an int alone does not tell which family it belongs to.
     */
    public static final int CHECK_POLICY_ONCE_PER_SESSION = 0;
    public static final int CHECK_POLICY_ONCE_PER_DAY = 1;
    public static final int CHECK_POLICY_ONCE_PER_WEEK = 2;

    /**
     * Notify policy codes returned by getNotifyPolicy.
     */
    public static final int NOTIFY_POLICY_ONCE_PER_VERSION = 0;
    public static final int NOTIFY_POLICY_ALWAYS = 1;
    public static final int NOTIFY_POLICY_BY_USER = 2;

    public int getCheckPolicy();
    public int getNotifyPolicy();

    public IAppVersionUpdateInfo checkForUpdates(errorInfo error);
    public void checkForUpdatesAsync( ICheckVersionCallback callback, errorInfo error );
    public void update(Context context, IAppVersionUpdateInfo updateInfo);
}
