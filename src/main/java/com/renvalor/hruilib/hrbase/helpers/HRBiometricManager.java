/*
 * Biometric manager base that registers itself as its own authentication callback and keeps the
 * prompt in step with its settings. The constructor and each setter rebuild the prompt info from
 * the current subtitle, description and SSO flag, so a change takes effect on the next prompt.
 * Errors and failed attempts are reported here with short toasts, and the class is abstract.
 */
package com.renvalor.hruilib.hrbase.helpers;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.renvalor.commonobjects.biometric.BiometricManager;
import com.renvalor.commonobjects.biometric.BiometricPromptInfo;
import com.renvalor.hruilib.R;
import com.renvalor.zobjects.app.ZPrefsContext;

public abstract class HRBiometricManager extends BiometricManager implements BiometricManager.BiometricAuthenticationCallback {
    private String subtitle;
    private String description;
    private boolean isSSO;
    private final Context context;

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        setPromptInfo(buildPromptInfo());
    }

    public void setDescription(String description) {
        this.description = description;
        setPromptInfo(buildPromptInfo());
    }

    public void setIsSSO(boolean isSSO) {
        this.isSSO = isSSO;
        setPromptInfo(buildPromptInfo());
    }

    public HRBiometricManager(Context context) {
        super(context);
        setAuthCallback(this);
        // context must be assigned before buildPromptInfo runs, because building the prompt reads
        // it for strings.
        this.context = context;
        setPromptInfo(buildPromptInfo());
    }

    private BiometricPromptInfo buildPromptInfo() {
        // With SSO, device credentials are allowed and the negative button text is empty;
        // otherwise the platform cancel label is shown and device credentials are not allowed. The
        // title includes the app name from preferences.
        return BiometricPromptInfo.Builder
                .create(context, context.getString(R.string.login_to_app, ZPrefsContext.get().getAppName()))
                .setConfirmationRequired(false)
                .setNegativeButtonText(isSSO ? "" : context.getString(android.R.string.cancel))
                .setDeviceCredentialAllowed(isSSO)
                .setSubtitle(subtitle)
                .setDescription(description)
                .build();
    }

    @Override
    public void onAuthenticationError(int errCode, @NonNull String errString) {
        // Shows the error text supplied with the callback.
        Toast.makeText(context, errString, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAuthenticationFailed() {
        Toast.makeText(context, R.string.user_not_recognized, Toast.LENGTH_SHORT).show();
    }
}
