package com.renvalor.hrobjects.ws;

import android.content.Context;

import com.renvalor.commoninterfaces.authentication.IUserCredentials;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.hrinterfaces.enums.HRPwdStatus;
import com.renvalor.hrobjects.HRUser;
import com.renvalor.hrobjects.app.HRPrefsContext;
import com.renvalor.hrobjects.downloadws.units.PortalInfoDownloadUnit;
import com.renvalor.hrobjects.downloadws.units.RegisterDeviceDownloadUnit;
import com.renvalor.hrobjects.downloadws.units.UserInfoDownloadUnit;
import com.renvalor.hrobjects.webservices.HRBaseDownloadUnit;

/**
 * Runs the downloads needed right after login, each either synchronously now or queued in the
 * background.
 */
public class HRduPostLogin extends HRBaseDownloadUnit {

    public void do_work(Context ctx, IUserCredentials userCredentials, errorInfo _info) {

        //region Device Registration
        //The device is registered in background through the Download Manager, unless it is not
        //registered yet, it is locked or a refresh of the post-login values was requested: in
        //those cases the registration runs now.
        RegisterDeviceDownloadUnit registerDeviceDownloadUnit = new RegisterDeviceDownloadUnit();
        // The cache is ignored so that every login queries the server again.
        registerDeviceDownloadUnit.setIgnoreCache(true);

        if (HRPrefsContext.get().isRegistered()
                && !HRPrefsContext.get().isDeviceLocked()
                && !HRPrefsContext.get().getPostLoginValuesRefreshRequest())
            DownloadManager.get().addDownloadUnit(ctx, registerDeviceDownloadUnit);
        else
            DownloadManager.get().runSyncDownloadUnit(ctx, registerDeviceDownloadUnit, this.getProgressPublisher(), _info);
        //endregion

        //region ---------------------------------------------------------------------------------
        //Refresh Portal Info
        //---------------------------------------------------------------------------------
        //The Portal Info is downloaded in background, unless the web app list is missing or a
        //refresh of the post-login values was requested.
        PortalInfoDownloadUnit portalInfoDownloadUnit = new PortalInfoDownloadUnit();
        portalInfoDownloadUnit.setIgnoreCache(true);

        if (HRPrefsContext.get().hasWebAppList()
                && !HRPrefsContext.get().getPostLoginValuesRefreshRequest())
            DownloadManager.get().addDownloadUnit(ctx, portalInfoDownloadUnit);
        else
            DownloadManager.get().runSyncDownloadUnit(ctx, portalInfoDownloadUnit, this.getProgressPublisher(), _info);
        //endregion

        //region ---------------------------------------------------------------------------------
        //Refresh User Info
        //---------------------------------------------------------------------------------
        //The User Info is downloaded now when the user is unknown, has no stored password, must
        //change the password or a refresh of the post-login values was requested; otherwise it is
        //downloaded in background.
        UserInfoDownloadUnit userInfoDownloadUnit = new UserInfoDownloadUnit();

        HRUser user = new HRUser();
        // A missing user or a failed lookup makes userExists false, which forces the synchronous
        // download below.
        boolean userExists = user.fillByUsername(userCredentials.getUsername(), _info);
        userInfoDownloadUnit.setIgnoreCache(true);

        // A missing password or one that must be changed has to be fixed before the user can
        // continue, so the download cannot wait.
        if (!userExists
                || StringUtilities.isEmpty(user.getPassword())
                || user.getPasswordStatus() == HRPwdStatus.MustChange
                || HRPrefsContext.get().getPostLoginValuesRefreshRequest())
            DownloadManager.get().runSyncDownloadUnit(ctx, userInfoDownloadUnit, this.getProgressPublisher(), _info);
        else
            DownloadManager.get().addDownloadUnit(ctx, userInfoDownloadUnit);
        //endregion

        //region ---------------------------------------------------------------------------------
        //Clear the Post Login Values Refresh Request
        //---------------------------------------------------------------------------------
        //Once the post-login downloads completed without errors the refresh request is cleared.
        if (_info.isAllOk() && HRPrefsContext.get().getPostLoginValuesRefreshRequest())
            HRPrefsContext.get().setPostLoginValuesRefreshRequest(false);
        //endregion
    }
}
