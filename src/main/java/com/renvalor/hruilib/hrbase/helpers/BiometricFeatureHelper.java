/*
 * Turns app configuration, device capability, stored preferences and saved credentials into yes/no
 * decisions about biometric login. The single shared instance holds no state of its own. Every
 * check reads the preferences when it is called, so answers follow preference changes at once. The
 * app resource flag and the device check gate canUserEnableBiometric and both prompt decisions,
 * and demo mode suppresses both prompts.
 */
package com.renvalor.hruilib.hrbase.helpers;

import android.content.Context;

import com.renvalor.commonobjects.biometric.BiometricManager;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hruilib.R;
import com.renvalor.zobjects.app.ZPrefsContext;

public class BiometricFeatureHelper {
    private final static BiometricFeatureHelper instance = new BiometricFeatureHelper();

    public static BiometricFeatureHelper getInstance() { return instance; }

    private boolean isAvailableOnDevice(Context context) {
        return BiometricManager.hasBiometric(context);
    }

    private boolean isEnabledByUser() {
        return ZPrefsContext.get().isBiometricAuthEnabled();
    }

    private boolean isSupportedByApp(Context context) {
        return context.getResources().getBoolean(R.bool.is_biometric_authentication_supported);
    }

    /**
     * Stored per user with a default of false, so a user who has never been asked reads false. The
     * no-argument setter marks the user as asked.
     */
    private boolean isEnableBiometricRequestedToUser(){ return ZPrefsContext.get().getUserValue("isEnableBiometricRequested",false); }
    public void setIsEnableBiometricRequestedToUser(boolean isRequested) { ZPrefsContext.get().setUserValue("isEnableBiometricRequested", isRequested); }
    public void setIsEnableBiometricRequestedToUser() { setIsEnableBiometricRequestedToUser(true); }

    private boolean isPasswordSaved() {
        String sitePassword = ZPrefsContext.get().getSitePassword();
        return !StringUtilities.isEmpty(sitePassword);
    }

    private boolean isUsernameSaved() {
        String username = ZPrefsContext.get().getSiteUsername();
        return !StringUtilities.isEmpty(username);
    }

    public boolean canUserEnableBiometric(Context context) {
        return isSupportedByApp(context) && isAvailableOnDevice(context);
    }

    public boolean shouldLoginAskForBiometricAuthentication(Context context) {
        // Needs both a saved username and a saved password, whereas the save-option check below
        // needs only the username.
        return isSupportedByApp(context) && isAvailableOnDevice(context) && isEnabledByUser() && isUsernameSaved() && isPasswordSaved() && !ZPrefsContext.get().isInDemoMode();
    }

    public boolean shouldAskForBiometricAuthenticationSaveOption(Context context) {
        // Offered only while the user preference is off and this user has not been asked before.
        // Once setIsEnableBiometricRequestedToUser is called, this returns false for that user.
        return isSupportedByApp(context) && isAvailableOnDevice(context) && !isEnabledByUser() && isUsernameSaved() && !isEnableBiometricRequestedToUser() && !ZPrefsContext.get().isInDemoMode();
    }

    public boolean isBiometricTurnedOffByOS(Context context) {
        // Ignores the app resource flag. It is true only when the user preference is on but the
        // device check reports no biometric.
        return isEnabledByUser() && !isAvailableOnDevice(context);
    }

}
