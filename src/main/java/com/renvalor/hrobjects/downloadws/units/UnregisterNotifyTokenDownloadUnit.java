/*
 * Unregisters on the server by sending an empty token, gated on ZPrefsContext allowing it, and
 * saves status 1 after success.
 */
package com.renvalor.hrobjects.downloadws.units;

import android.content.Context;

import com.renvalor.zobjects.app.ZPrefsContext;

public class UnregisterNotifyTokenDownloadUnit extends NotifyTokenDownloadUnit {
    @Override
    protected boolean getRegistrationRequirement() {
        return ZPrefsContext.get().canUnregisterNotifyToken();
    }

    @Override
    protected int getMessagingServiceId(Context context) {
        // A fixed -1 keeps the legacy path active, since that path sends only for ids below 2.
        return -1;
    }

    @Override
    protected int getNewRegistrationStatus() {
        return 1;
    }

    @Override
    protected String getToken() {
        return "";
    }

}
