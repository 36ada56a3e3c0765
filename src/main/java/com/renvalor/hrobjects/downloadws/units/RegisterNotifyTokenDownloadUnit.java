/*
 * Registers a given push token. The job runs only when ZPrefsContext reports that a registration
 * is needed and the token is not empty, and status 2 is saved after success.
 */
package com.renvalor.hrobjects.downloadws.units;

import android.content.Context;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.platformapis.MessagingApis;
import com.renvalor.platformapis.interfaces.IMessagingApisInterface;
import com.renvalor.zobjects.app.ZPrefsContext;

public class RegisterNotifyTokenDownloadUnit extends NotifyTokenDownloadUnit {

    /**
     * Set once by the constructor and sent unchanged by either call path.
     */
    private String token;

    public RegisterNotifyTokenDownloadUnit(String token) {
        this.token = token;
    }

    @Override
    protected boolean getRegistrationRequirement() {
        return ZPrefsContext.get().needNotifyTokenRegistration()
                && !StringUtilities.isEmpty(token);
    }

    @Override
    protected String getToken() {
        return token;
    }

    @Override
    public int getMessagingServiceId(Context context) {
        final IMessagingApisInterface messagingApis =
                MessagingApis.get().ensureApisInterface(context);
        // A null messaging interface gives -1, which still lets the legacy path send the token
        // because -1 is below 2.
        return messagingApis != null ? messagingApis.getServiceId() : -1;
    }

    @Override
    protected int getNewRegistrationStatus() {
        return 2;
    }

}
