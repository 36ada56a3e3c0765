/*
 * Maps password states to int app codes 0 to 2 and back. fromAppCode treats any unknown code, such
 * as 5 or -1, as Valid rather than failing.
 */
package com.renvalor.hrinterfaces.enums;

public enum HRPwdStatus {

    MustChange(0),
    Valid(1),
    Locked(2);

    private final int app_code;

    HRPwdStatus(int app_code) {
        this.app_code = app_code;
    }

    public int getAppCode() {
        return app_code;
    }

    public static HRPwdStatus fromAppCode(int code)
    {
        switch (code) {
            case 0: return MustChange;
            case 1: return Valid;
            case 2: return Locked;
            default: return Valid;
        }
    }

    /** Type marker for the app code. */
    public static int getAppCodeTYPE() {
        return 0;
    }

}
