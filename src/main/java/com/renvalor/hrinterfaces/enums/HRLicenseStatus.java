package com.renvalor.hrinterfaces.enums;

/**
 * License status with its app code; fromAppCode returns null for codes outside 0 to 2.
 */
public enum HRLicenseStatus {
    Unknown (0),
    Valid (1),
    Expired (2);

    /**
     * status values of licence
     */
    private int app_code;

    HRLicenseStatus(int status_value) {
        app_code = status_value;
    }

    public int getAppCode() {
        return app_code;
    }

    /**
     * @param app_code represent the int value with which associated enum value is required
     * @return the enum object of given @param app_code, null if there is none
     */
    public static HRLicenseStatus fromAppCode(int app_code) {
        switch (app_code) {
            case 0:
                return Unknown;
            case 1:
                return Valid;
            case 2:
                return Expired;
        }
        return null;
    }

    public static int getAppCodeTYPE() {
        return 0;
    }
}
