/*
 * Pairs the two planning types with an int app code and a one-letter HR code, with a lookup from
 * each code back to its constant.
 */
package com.renvalor.hrinterfaces.enums;

public enum HRPlanningType {

    ShiftPlan(1, "S"),
    ActivityPlan(2, "A");

    private final int app_code;
    private final String hr_code;

    HRPlanningType(int app_code, String hr_code) {
        this.app_code = app_code;
        this.hr_code = hr_code;
    }

    public int getAppCode() {
        return app_code;
    }

    public static HRPlanningType fromAppCode(int code)
    {
        switch (code) {
            case 1: return ShiftPlan;
            case 2: return ActivityPlan;
            // Unlike fromHRcode, an unknown app code such as 0 or 3 yields null, so callers must
            // check the result before using it.
            default: return null;
        }
    }

    public String getHRcode() {
        return hr_code;
    }

    public static HRPlanningType fromHRcode(String code)
    {
        switch (code) {
            case "A": return ActivityPlan;
            case "S":
            // Any code other than "A", such as "X", falls back to ShiftPlan. A null code throws
            // NullPointerException.
            default: return ShiftPlan;
        }
    }

    /** Type marker for the app code. */
    public static int getAppCodeTYPE() {
        return 0;
    }

    /** Type marker for the HR code. */
    public static String getHRcodeTYPE() {
        return "";
    }

}
