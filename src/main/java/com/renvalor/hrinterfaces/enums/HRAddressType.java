/*
 * Lists contact address kinds, each with a fixed numeric app code. For the email and phone kinds
 * it also supplies an android.util.Patterns regex for validating text.
 */
package com.renvalor.hrinterfaces.enums;

import android.util.Patterns;

import java.util.regex.Pattern;

public enum HRAddressType {
    WorkMobilePhone (2),
    WorkEmail (1),
    DomicileAddress (3),
    ResidencyMobilePhone (5);

    /**
     * The app code differs from the ordinal: WorkMobilePhone has ordinal 0 but code 2. Store and
     * compare the code, not ordinal().
     */
    private int app_code;

    public static HRAddressType fromAppCode(int app_code) {
        // Codes other than 1, 2, 3 and 5 return null, so callers must check the result.
        switch (app_code) {
            case 2: return WorkMobilePhone;
            case 1: return WorkEmail;
            case 3: return DomicileAddress;
            case 5: return ResidencyMobilePhone;
        }
        return null;
    }

    HRAddressType(int AppCode) {
        app_code = AppCode;
    }

    public int getAppCode() {
        return app_code;
    }

    public Pattern getPattern() {
        // DomicileAddress has no pattern and returns null, so callers that validate text must skip
        // the check for it.
        switch (this) {
            case WorkEmail:
                return Patterns.EMAIL_ADDRESS;
            case WorkMobilePhone:
            case ResidencyMobilePhone:
                return Patterns.PHONE;
            case DomicileAddress:
            default:
                return null;
        }
    }

    public static int getAppCodeTYPE() {
        return 0;
    }
}
