package com.renvalor.commonobjects.biometric;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager.Authenticators;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.Executor;

public class BiometricManager {
    /**
     * All biometric authenticators (weak and strong)
     */
    public static final int ALL_BIOMETRIC_AUTHENTICATORS = Authenticators.BIOMETRIC_WEAK | Authenticators.BIOMETRIC_STRONG;

    /**
     * Captured once at construction; enrolling biometrics later is not seen by this instance.
     */
    private final boolean isDeviceSecure;
    private final BiometricPrompt prompt;

    private BiometricAuthenticationCallback authCallback;
    private BiometricPromptInfo promptInfo;

    /**
     * Check if there is a biometric authenticator available on the device. Note that Password,
     * PIN or Pattern are not considered biometrics.
     * @param context The app context
     * @return true if there is at least one biometric or false if no authenticator is enrolled
     */
    public static boolean hasBiometric(Context context) {
        androidx.biometric.BiometricManager bm = androidx.biometric.BiometricManager.from(context);
        // Weak and strong biometrics count; PIN, pattern or password alone reports false.
        return bm.canAuthenticate(ALL_BIOMETRIC_AUTHENTICATORS) == BiometricStatus.BIOMETRIC_SUCCESS;
    }

    /**
     * Set the callback to be called in case of authentication events
     * @param authCallback The callback
     */
    public void setAuthCallback(BiometricAuthenticationCallback authCallback){
        this.authCallback = authCallback;
    }

    public BiometricManager(Context context) {
        this(context, null);
    }

    /**
     * Must be called with a context that is, or wraps, a FragmentActivity, or construction throws.
     */
    public BiometricManager(Context context, BiometricAuthenticationCallback authCallback) {
        this.authCallback = authCallback;
        this.isDeviceSecure = hasBiometric(context);
        Executor executor = ContextCompat.getMainExecutor(context);

        FragmentActivity activity = getFragmentActivityOrThrow(context);
        this.prompt = new BiometricPrompt(activity, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                // The callback is re-read on every event, so setAuthCallback takes effect even
                // after construction.
                if (BiometricManager.this.authCallback != null) {
                    // Library error codes are mapped to BiometricStatus values; codes without a
                    // mapping become BIOMETRIC_ERROR_UNKNOWN.
                    BiometricManager.this.authCallback.onAuthenticationError(BiometricStatus.convertBiometricStatusCode(errorCode), errString.toString());
                }
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                if (BiometricManager.this.authCallback != null) {
                    BiometricManager.this.authCallback.onAuthenticationSucceeded();
                }
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                if (BiometricManager.this.authCallback != null) {
                    BiometricManager.this.authCallback.onAuthenticationFailed();
                }
            }
        });
    }

    /**
     * Set prompt info
     * @param promptInfo the prompt info
     * @return this
     */
    public BiometricManager setPromptInfo(BiometricPromptInfo promptInfo) {
        this.promptInfo = promptInfo;
        return this;
    }

    /**
     * Check if the user can use biometrics (by installing them) without calling onAuthenticationError callback.
     * Allowed authenticators are checked at {@link BiometricPromptInfo.Builder#build()} call, so
     * you should consider to set {@link BiometricPromptInfo.Builder#setDeviceCredentialAllowed(boolean)} flag as
     * appropriate for your usecase.
     *
     * @return true if the user can use biometrics, false otherwise
     */
    public boolean canUseBiometric() {
        return this.isDeviceSecure;
    }

    /**
     * Request authentication to the user. Remember to setPromptInfo() first!
     */
    public void authenticate() {
        // canAuthenticate() === BIOMETRIC_SUCCESS results refer to biometric authenticators
        if (isDeviceSecure) {
            // promptInfo must have been set; otherwise this throws NullPointerException.
            prompt.authenticate(promptInfo.getInternalPromptInfo());
        } else if (authCallback != null){
            // With no biometric enrolled, the prompt is never shown and the error is reported
            // directly with an empty message.
            authCallback.onAuthenticationError(BiometricStatus.BIOMETRIC_ERROR_DEVICE_NOT_SECURE, "");
        }
    }

    /**
     * Cancel biometric authentication process.
     */
    public void cancelAuthentication(){
        prompt.cancelAuthentication();
    }

    private FragmentActivity getFragmentActivityOrThrow(Context context) {
        // Unwraps ContextWrapper layers until a FragmentActivity is found; a non-wrapper context
        // stops the search.
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            else
                context = ((ContextWrapper) context).getBaseContext();
        }

        throw new IllegalArgumentException(this.getClass().getName() + " must be used within an " + FragmentActivity.class.getName() + " context");

    }

    public interface BiometricAuthenticationCallback {
        void onAuthenticationError(int errorCode, @NonNull String errorMessage);

        void onAuthenticationSucceeded();
        void onAuthenticationFailed();
    }

}
