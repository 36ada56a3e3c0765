package com.renvalor.zinterfaces.version;

import android.content.Context;

import com.renvalor.commoninterfaces.version.IVersion;

public interface IAppVersionUpdateInfo {

    public String getApkLocation();
    public IVersion getVersion();
    public String getUpdateAppId();
    public boolean autoUpdate();
    /**
     * True when this version is newer than referenceVersion.
     */
    public boolean isUpdate( IVersion referenceVersion );        //Per controllare, in generale, se questa versione è superiore a quella indicata (dubbi sullo updateAppId o il package)
    /**
     * Both take the installed version to compare against.
     */
    public boolean isMandatoryUpdate( IVersion referenceVersion );
    public boolean shouldNotifyUser( IVersion referenceVersion );
    public String getUserMessageAvailableUpdate( Context context );
    /**
     * Tells whether the update is installed under the same app id rather than getUpdateAppId.
     */
    public boolean updateOnSameAppId();
}
