/*
 * Pairs each priority with an int app code and a one-letter HR code, and supplies a localized
 * label and a color from resources. Both reverse lookups fall back to Unknown instead of failing.
 */
package com.renvalor.hrinterfaces.enums;

import android.content.Context;

import com.renvalor.hrinterfaces.R;

public enum HRPriority {

    Unknown(0, ""),
    Low(1, "L"),
    Medium(2, "M"),
    High(3, "H");

    private final int app_code;
    private final String hr_code;

    HRPriority(int app_code, String hr_code) {
        this.app_code = app_code;
        this.hr_code = hr_code;
    }

    public int getAppCode() {
        return app_code;
    }

    public static HRPriority fromAppCode(int code)
    {
        switch (code) {
            case 1: return Low;
            case 2: return Medium;
            case 3: return High;
            // Any value outside 1 to 3, such as 0, -1 or 7, maps to Unknown, so fromAppCode never
            // returns null.
            default: return Unknown;
        }
    }

    public String getHRcode() {
        return hr_code;
    }

    public static HRPriority fromHRcode(String code)
    {
        switch (code) {
            case "L": return Low;
            case "M": return Medium;
            case "H": return High;
            // Matching is case-sensitive, so "h" maps to Unknown rather than High. A null code
            // throws NullPointerException.
            default: return Unknown;
        }
    }

    public String toString(Context context) {
        switch (this)
        {
            case Low: return context.getString(R.string.priority_low);
            case Medium: return context.getString(R.string.priority_medium);
            case High: return context.getString(R.string.priority_high);
            case Unknown: return context.getString(R.string.priority_unknown);
        }
        // Reached only by a constant added without a case above; it then returns the enum name.
        return this.toString();
    }

    public int getColor(Context context) {
        switch (this)
        {
            // Resources.getColor(int) resolves a color resource to a packed ARGB int. Any constant
            // not listed, including Unknown, gets the priority_unknown color.
            case Low: return context.getResources().getColor(R.color.priority_low);
            case Medium: return context.getResources().getColor(R.color.priority_medium);
            case High: return context.getResources().getColor(R.color.priority_high);
            default: return context.getResources().getColor(R.color.priority_unknown);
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
