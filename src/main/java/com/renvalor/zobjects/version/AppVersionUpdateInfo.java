/*
 * Describes an available app update: the offered version parsed from a string, plus flags and a
 * download location set after construction. Only isUpdate compares against the installed version;
 * the notify and mandatory answers ignore it and return the stored flags. The user message fills
 * an app string resource with a readable version and the app name from the preferences context.
 */
package com.renvalor.zobjects.version;

import android.content.Context;

import com.renvalor.commoninterfaces.version.IVersion;
import com.renvalor.commonobjects.R;
import com.renvalor.commonobjects.version.SwVersion;
import com.renvalor.zinterfaces.version.IAppVersionUpdateInfo;
import com.renvalor.zobjects.app.ZPrefsContext;
import com.renvalor.zobjects.app.ZVersionUtils;

public class AppVersionUpdateInfo implements IAppVersionUpdateInfo {

    private IVersion version;
    private boolean autoUpdate;
    private String  apkLocationUrl;
    private boolean shouldNotifyUser;
    private boolean isMandatoryUpdate;

    /**
     * SwVersion.fromString parses the version string, and setVersion can replace the result later.
     */
    public AppVersionUpdateInfo(String version_interiority) {
        this.version =  SwVersion.fromString(version_interiority);
    }

    public void setVersion(IVersion version) {
        this.version = version;
    }

    public void setMandatory(boolean isMandatoryUpdate) {
        this.isMandatoryUpdate = isMandatoryUpdate;
    }

    public void setShouldNotifyUser(boolean shouldNotifyUser) {
        this.shouldNotifyUser = shouldNotifyUser;
    }

    public void setApkLocationUrl(String apkLocationUrl) {
        this.apkLocationUrl = apkLocationUrl;
    }

    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    @Override
    public boolean isUpdate(IVersion installedVersion) {
        // True only when the offered version compares strictly greater, so an equal version is not
        // an update.
        return getVersion().compareTo(installedVersion)>0;  //this version is newer
    }

    @Override
    public IVersion getVersion() {
        return this.version;
    }

    @Override
    public boolean autoUpdate() {
        return autoUpdate;
    }

    @Override
    public String getApkLocation() {
        return apkLocationUrl;
    }

    @Override
    public boolean shouldNotifyUser(IVersion installedVersion) {
        return shouldNotifyUser;
    }

    @Override
    public boolean isMandatoryUpdate(IVersion installedVersion) {
        return isMandatoryUpdate;
    }

    @Override
    public String getUserMessageAvailableUpdate(Context context) {
        // Fills the resource's placeholders in order: readable version first, then app name.
        return context.getString(R.string.new_version_available, ZVersionUtils.getApplicationVersionStringHR(this.version), ZPrefsContext.get().getAppName());
    }

    @Override
    public String getUpdateAppId() {
        // No separate app id is given, which matches updateOnSameAppId returning true.
        return null;
    }

    @Override
    public boolean updateOnSameAppId() {
        return true;
    }
}
