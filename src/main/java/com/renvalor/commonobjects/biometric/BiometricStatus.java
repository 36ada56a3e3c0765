package com.renvalor.commonobjects.biometric;

import androidx.annotation.IntDef;
import androidx.biometric.BiometricPrompt;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Status codes returned by {@link androidx.biometric.BiometricManager#canAuthenticate(int)}
 * normalized to the library usage
 * @see BiometricManager.BiometricAuthenticationCallback#onAuthenticationError(int, String)
 * @see BiometricManager#canUseBiometric()
 */
class BiometricStatus {

    /**
     * Indicates that we can authenticate using some kind of biometric authentication
     */
    public static final int BIOMETRIC_SUCCESS = 0;

    /**
     * Indicates that the hardware to support biometric authentication is not present
     * on this device or that the user did not fulfill some system pre-requirement
     */
    public static final int BIOMETRIC_ERROR_NO_HARDWARE = 1;

    /**
     * Indicates that the hardware to support biometric authentication is currently
     * unavailable. This may be a transient problem, which may disappear even without user
     * intervention.
     */
    public static final int BIOMETRIC_ERROR_HARDWARE_UNAVAILABLE = 2;

    /**
     * Indicates that the user has no biometrics enrolled on this device (but may have other
     * authentication methods)
     */
    public static final int BIOMETRIC_ERROR_NONE_ENROLLED = 3;

    /**
     * Indicates that the device is not protected with a secure lock screen (that is, it does
     * not require some kind of authentication)
     */
    public static final int BIOMETRIC_ERROR_DEVICE_NOT_SECURE = 4;

    /**
     * An unknown error has occurred
     */
    public static final int BIOMETRIC_ERROR_UNKNOWN = 99;

    /**
     * Maps BiometricPrompt error codes to this class's codes; zero passes through as success, and
     * unmapped codes become BIOMETRIC_ERROR_UNKNOWN.
     */
    static int convertBiometricStatusCode(int biometricErrorCode){
        switch (biometricErrorCode){
            case BIOMETRIC_SUCCESS:
                return BiometricStatus.BIOMETRIC_SUCCESS;
            case BiometricPrompt.ERROR_HW_NOT_PRESENT:
                return BiometricStatus.BIOMETRIC_ERROR_NO_HARDWARE;
            case BiometricPrompt.ERROR_HW_UNAVAILABLE:
                return BiometricStatus.BIOMETRIC_ERROR_HARDWARE_UNAVAILABLE;
            case BiometricPrompt.ERROR_NO_BIOMETRICS:
                return BiometricStatus.BIOMETRIC_ERROR_NONE_ENROLLED;
            case BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL:
                return BiometricStatus.BIOMETRIC_ERROR_DEVICE_NOT_SECURE;
            default:
                return BiometricStatus.BIOMETRIC_ERROR_UNKNOWN;
        }
    }

    /**
     * Lets lint check int parameters against these constants; the annotation is kept only in
     * source.
     */
    @IntDef({BiometricStatus.BIOMETRIC_SUCCESS,
            BiometricStatus.BIOMETRIC_ERROR_NO_HARDWARE,
            BiometricStatus.BIOMETRIC_ERROR_HARDWARE_UNAVAILABLE,
            BiometricStatus.BIOMETRIC_ERROR_NONE_ENROLLED,
            BiometricStatus.BIOMETRIC_ERROR_DEVICE_NOT_SECURE,
            BiometricStatus.BIOMETRIC_ERROR_UNKNOWN})
    @Retention(RetentionPolicy.SOURCE)
    @interface BiometricStatusCode {}
}
