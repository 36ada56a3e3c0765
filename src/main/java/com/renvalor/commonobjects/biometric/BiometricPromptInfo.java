package com.renvalor.commonobjects.biometric;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.biometric.BiometricManager.Authenticators;
import androidx.biometric.BiometricPrompt;

/**
 * Describes the appearance and behavior of a
 * {@link BiometricPrompt} dialog.
 */
public class BiometricPromptInfo {

    /**
     * Built once by Builder.build(); instances exist only through the builder.
     */
    private BiometricPrompt.PromptInfo promptInfo;

    BiometricPrompt.PromptInfo getInternalPromptInfo(){
        return promptInfo;
    }

    private BiometricPromptInfo(){

    }

    /**
     * Builder class to describe a {@link BiometricPrompt} dialog.
     */
    public static class Builder {
        private BiometricPrompt.PromptInfo.Builder internalBuilder;

        private String negativeButtonText = null;

        /**
         * Whether the device has a secure lock screen; it gates device-credential use.
         */
        private boolean isDeviceSecure;

        private int allowedBiometricAuthenticators;
        private int allowedAuthenticators;

        private Builder(Context context, String title){
            this.internalBuilder = new BiometricPrompt.PromptInfo.Builder();

            KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            // Before API 23, isDeviceSecure does not exist, so the mere presence of
            // KeyguardManager is taken as secure.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                this.isDeviceSecure = km != null && km.isDeviceSecure();
            else
                this.isDeviceSecure = km != null;

            // Confirmation starts disabled; setConfirmationRequired can enable it afterwards.
            internalBuilder.setTitle(title).setConfirmationRequired(false);

            // Must be set before setDeviceCredentialAllowed, because that method derives
            // allowedAuthenticators from this value.
            allowedBiometricAuthenticators = BiometricManager.ALL_BIOMETRIC_AUTHENTICATORS;
            // The default allows biometrics only, which also writes the authenticators into
            // internalBuilder.
            this.setDeviceCredentialAllowed(false);

        }



        /**
         * Creates a builder for a {@link BiometricPromptInfo} object.
         * @param context The application context
         * @param title The title of the prompt. It is suggested to use a title shorter than 30
         *              characters
         * @return The builder object
         */
        public static BiometricPromptInfo.Builder create(Context context, String title){
            return new BiometricPromptInfo.Builder(context, title);
        }

        /**
         * Sets the title for the prompt.
         *
         * @param title The string for the title.
         */
        public BiometricPromptInfo.Builder setTitle(@NonNull String title) {
            internalBuilder.setTitle(title);
            return this;
        }

        /**
         * Sets the subtitle for the prompt.
         *
         * @param subtitle The string for the subtitle.
         */
        public BiometricPromptInfo.Builder setSubtitle(@Nullable String subtitle) {
            internalBuilder.setSubtitle(subtitle);
            return this;
        }

        /**
         * Sets the description for the prompt.
         *
         * <p>Do not use this method to include user-specific information, as the description may be
         * used in places where user information should be restricted.
         *
         * @param description The string for the description.
         */
        public BiometricPromptInfo.Builder setDescription(@Nullable String description) {
            internalBuilder.setDescription(description);
            return this;
        }

        /**
         * Sets the text for the negative button in the prompt.
         *
         * <p>This is particularly useful if you want to offer the user an alternative authentication
         * mechanism instead.
         *
         * <p> If you allow device credential, this button will be hidden. In order to show this button
         * back you need to remove device credential from the allowed authenticators
         *
         * @param negativeButtonText The string for the negative button text.
         */
        public BiometricPromptInfo.Builder setNegativeButtonText(@Nullable String negativeButtonText){
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        /**
         * Required: Enables or disables whether explicit user confirmation is required after a
         * passive biometric (e.g. iris or face) has been recognized, but before the operation is
         * considered successful.
         *
         * <p>This is typically desirable as a means to let the user choose between multiple different
         * accounts, or verify the operation in some other way. If enabled, the system dialog will show
         * a "Confirm" button.
         *
         * <p>Automatically disabled if the prompt only allows device credentials (PIN, pattern, or
         * password), as the user has already confirmed the operation in this case.
         *
         * <p>The default behavior of this method is to disable explicit user confirmation.
         *
         * @param confirmationRequired Whether explicit user confirmation should be required.
         */
        public BiometricPromptInfo.Builder setConfirmationRequired(boolean confirmationRequired){
            this.internalBuilder.setConfirmationRequired(confirmationRequired);
            return this;
        }

        /**
         * Optional: Allows user authentication with their device credential.
         *
         * @param deviceCredentialAllowed Whether to allow authentication using device credential.
         */
        public BiometricPromptInfo.Builder setDeviceCredentialAllowed(boolean deviceCredentialAllowed){
            // Device credential is added only when it is requested, the lock screen is secure, and
            // the combination is supported on this API level. Otherwise the request silently falls
            // back to biometrics only.
            if (deviceCredentialAllowed && this.isDeviceSecure
                    && AuthenticatorUtils.isSupportedCombination(this.allowedBiometricAuthenticators | Authenticators.DEVICE_CREDENTIAL)) {
                this.allowedAuthenticators =  this.allowedBiometricAuthenticators | Authenticators.DEVICE_CREDENTIAL;
            }
            else {
                // Clears the device-credential bit. With weak and strong allowed, the result is
                // biometrics only.
                this.allowedAuthenticators = this.allowedBiometricAuthenticators & ~Authenticators.DEVICE_CREDENTIAL;
            }

            // Every call overwrites the internal builder's authenticators, so the last call wins.
            this.internalBuilder.setAllowedAuthenticators(allowedAuthenticators);
            return this;
        }

        /**
         * Creates a {@link BiometricPrompt.PromptInfo} object.
         * @see BiometricPrompt.PromptInfo.Builder#build()
         */
        public BiometricPromptInfo build(){
            // The negative button is set only when device credential is off, because the prompt
            // has no negative button when device credential is allowed.
            if (this.negativeButtonText != null && (this.allowedAuthenticators & Authenticators.DEVICE_CREDENTIAL) == 0)
                this.internalBuilder.setNegativeButtonText(this.negativeButtonText);

            //The checks on the parameters are done in internalBuilder.build() method
            BiometricPromptInfo result = new BiometricPromptInfo();
            // Invalid settings, such as biometrics only without a negative button, make
            // internalBuilder.build() throw here.
            result.promptInfo = this.internalBuilder.build();
            return result;
        }

    }
}
