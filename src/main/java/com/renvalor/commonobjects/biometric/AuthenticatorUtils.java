/*
 * Decides whether a bitwise OR of androidx biometric authenticator flags is accepted on the
 * running Android version, allowing specific combinations and rejecting all others.
 */
package com.renvalor.commonobjects.biometric;

import android.os.Build;

import androidx.biometric.BiometricManager.Authenticators;

public class AuthenticatorUtils {

    /**
     *
     * @param authenticatorCombination Bitwise Or of allowed authenticators
     * @return true if the combination is supported by the library
     */
    public static boolean isSupportedCombination(int authenticatorCombination) {
        switch (authenticatorCombination) {
            case 0:
            case Authenticators.BIOMETRIC_STRONG:
            case Authenticators.BIOMETRIC_WEAK:
            case Authenticators.BIOMETRIC_WEAK | Authenticators.DEVICE_CREDENTIAL:
                return true;
            // Device credential alone needs API 30 (R) or later.
            case Authenticators.DEVICE_CREDENTIAL:
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
            // Strong biometric plus device credential is refused only on API 28 and 29 (P and Q).
            case Authenticators.BIOMETRIC_STRONG | Authenticators.DEVICE_CREDENTIAL:
                return !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q);
        }
        return false;
    }
}
