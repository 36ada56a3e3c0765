/*
 * Implements IVersionUpdater on top of CheckUpdatesWebService. checkForUpdatesAsync runs the
 * request on an AsyncTask. Back on the main thread, it turns the reply into an
 * AppVersionUpdateInfo for the callback, or reports failure with the errors it gathered. The
 * fields set by the constructor and setters are read only when the background step builds the web
 * service. The synchronous checkForUpdates makes no request, and update does nothing.
 */
package com.renvalor.zobjects.app.versionupdater;

import android.content.Context;
import android.os.AsyncTask;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.version.SwVersion;
import com.renvalor.zinterfaces.version.IAppVersionUpdateInfo;
import com.renvalor.zinterfaces.version.ICheckVersionCallback;
import com.renvalor.zinterfaces.version.IVersionUpdater;
import com.renvalor.zobjects.version.AppVersionUpdateInfo;

/**
 * Version Update provider
 */
public class ZAppVersionUpdater implements IVersionUpdater {

    private int osId;

    private int versionCode;

    private String appCode;

    private String osVersion;

    /**
     * Sent as the path segment of the request URL, giving checkupdates/v1.
     */
    private String wsVersion = "v1";

    private int storeId;

    /**
     * Create a new instance of updater
     *
     * @param osId        OS Identifier
     * @param appCode     Application Identifier
     * @param versioncode Current version code
     * @param osVersion   OS release
     * @param storeId     Store ID
     */
    public ZAppVersionUpdater(int osId, String appCode, int versioncode, String osVersion, int storeId) {
        this.osId = osId;
        this.versionCode = versioncode;
        this.appCode = appCode;
        this.osVersion = osVersion;
        this.storeId = storeId;
    }

    @Override
    public void checkForUpdatesAsync(final ICheckVersionCallback checkVersionCallback, errorInfo info) {
        new AsyncTask<Void, Void, VersionInfoResponse>() {
            @Override
            protected void onPostExecute(VersionInfoResponse versionInfoResponse) {
                super.onPostExecute(versionInfoResponse);
                // Both a thrown exception and a null body end here; in the second case the
                // errorInfo passed on has no error added.
                if (!versionInfoResponse.info.isAllOk() || versionInfoResponse.updatesResponse == null) {
                    checkVersionCallback.onVersionNotAvailable(versionInfoResponse.info);
                    return;
                }

                // String.valueOf turns a null versionName into the text "null" instead of failing
                // at this point.
                AppVersionUpdateInfo info = new AppVersionUpdateInfo(String.valueOf(versionInfoResponse.updatesResponse.getVersionName()));
                info.setApkLocationUrl(versionInfoResponse.updatesResponse.getUpdateLink());
                info.setMandatory(versionInfoResponse.updatesResponse.isMandatory());
                // Fixed values: every update found notifies the user, and none is auto-updated.
                info.setShouldNotifyUser(true);
                info.setVersion(SwVersion.fromString(versionInfoResponse.updatesResponse.getVersionName()));
                info.setAutoUpdate(false);
                checkVersionCallback.onVersionAvailable(info);
            }

            @Override
            protected VersionInfoResponse doInBackground(Void... params) {
                // Starts with an empty errorInfo, so onPostExecute can call isAllOk even when no
                // exception occurs.
                VersionInfoResponse versionInfoResponse = new VersionInfoResponse();
                try {
                    CheckUpdatesWebService checkUpdatesWebService = new CheckUpdatesWebService(osId, versionCode, storeId, appCode, osVersion, wsVersion);
                    checkUpdatesWebService.execute();
                    // getResponse returns the body stored by execute, which may be null.
                    versionInfoResponse.updatesResponse = checkUpdatesWebService.getResponse();
                } catch (Exception e) {
                    // Network, parsing and other exceptions are caught here, kept for
                    // onPostExecute and logged.
                    versionInfoResponse.info.addError(e);
                    Logger.Log(e);
                }
                return versionInfoResponse;
            }
        }.execute();

    }

    @Override
    public IAppVersionUpdateInfo checkForUpdates(errorInfo info) {
        // Always fails: records an error and returns null without contacting the server.
        info.addError("No version found");
        return null;
    }

    @Override
    public void update(Context c, IAppVersionUpdateInfo update) {

    }

    @Override
    public int getCheckPolicy() {
        return 1;
    }

    @Override
    public int getNotifyPolicy() {
        return 2;
    }

    /**
     * Changing these before a started check reaches its background step alters that check's
     * request.
     */
    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public int getOsId() {
        return osId;
    }

    public void setOsId(int osId) {
        this.osId = osId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    /**
     * Carries both the result and the errors from the background thread to onPostExecute in one
     * return value.
     */
    private static class VersionInfoResponse {
        CheckUpdatesResponse updatesResponse;
        errorInfo info = new errorInfo();
    }
}
