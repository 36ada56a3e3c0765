/*
 * Defines event windows (weekly, monthly, daily, yearly or unspecified), each with a numeric app
 * code. It converts them to and from the different codes used by several HR sources: strings for
 * HUT and HAU, an int for GTL_TMW. It also supplies localized labels, including plural forms. It
 * implements ISelectableItem so the windows can be shown as list items.
 */
package com.renvalor.hrinterfaces.enums;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.ISelectableItem;
import com.renvalor.hrinterfaces.R;

public enum HREventWindow implements ISelectableItem {
    Unspecified(0),
    Weekly(1),
    Monthly(2),
    Daily(3),
    Yearly(4);

    private final int app_code;

    HREventWindow(int type) {
        app_code = type;
    }

    public int getAppCode() {
        return app_code;
    }

    /**
     * App codes outside 0..4 return null, unlike the HR-code parsers below, which fall back to
     * Unspecified.
     */
    public static HREventWindow fromAppCode(int app_code) {
        switch (app_code) {
            case 0:
                return Unspecified;
            case 1:
                return Weekly;
            case 2:
                return Monthly;
            case 3:
                return Daily;
            case 4:
                return Yearly;
        }
        return null;
    }

    /**
     * Expects three-letter codes. A null hrValue throws, because a switch on a String dereferences
     * it, and any other text gives Unspecified.
     */
    public static HREventWindow fromHRcodeHUT_Activity(String hrValue) {
        switch (hrValue) {
            case "WEE":
                return Weekly;
            case "MON":
                return Monthly;
            default:
                return Unspecified;
        }
    }

    public static HREventWindow fromHRcodeHUT(String hrValue) {
        switch (hrValue) {
            case "W":
                return Weekly;
            case "M":
                return Monthly;
            default:
                return Unspecified;
        }
    }

    /**
     * This source codes Daily as 4, not as its app code 3, and 3 here gives Unspecified. Do not
     * pass app codes to this method.
     */
    public static HREventWindow fromHRcodeGTL_TMW(int hrValue) {
        switch (hrValue) {
            case 1:
                return Weekly;
            case 2:
                return Monthly;
            case 4:
                return Daily;
            default:
                return Unspecified;
        }
    }

    public String toString(Context context) {
        switch (this) {
            case Weekly:
                return context.getString(R.string.event_window_weekly);
            case Monthly:
                return context.getString(R.string.event_window_monthly);
            case Daily:
                return context.getString(R.string.event_window_daily);
            case Yearly:
                return context.getString(R.string.event_window_yearly);
            default:
                return context.getString(R.string.event_window_unspecified);
        }
    }

    /**
     * The HAU labels have no Weekly case, so Weekly gets the unspecified label. This matches
     * getHRCodeHAU, which has no HAU code for Weekly either.
     */
    public String toStringHAU(Context context) {
        switch (this) {
            case Monthly:
                return context.getString(R.string.event_window_monthly_hau);
            case Daily:
                return context.getString(R.string.event_window_daily_hau);
            case Yearly:
                return context.getString(R.string.event_window_yearly_hau);
            default:
                return context.getString(R.string.event_window_unspecified);
        }
    }

    public String toPluralString(Context context, int quantity) {
        switch (this) {
            case Weekly:
                // quantity both selects the plural form and fills the format argument. For
                // example, Monthly with 3 picks the matching plural of the months resource with 3
                // inserted.
                return context.getResources().getQuantityString(R.plurals.event_window_weeks, quantity, quantity);
            case Monthly:
                return context.getResources().getQuantityString(R.plurals.event_window_months, quantity, quantity);
            case Daily:
                return context.getResources().getQuantityString(R.plurals.event_window_days, quantity, quantity);
            case Yearly:
                return context.getResources().getQuantityString(R.plurals.event_window_years, quantity, quantity);
            default:
                return context.getString(R.string.event_window_unspecified);
        }
    }

    /**
     * Inverse of getHRCodeHAU for Monthly, Daily and Yearly. The empty string that getHRCodeHAU
     * gives for Weekly and Unspecified maps back to Unspecified here.
     */
    public static HREventWindow fromHRcodeHAU(String hrValue) {
        switch (hrValue) {
            case "M":
                return HREventWindow.Monthly;
            case "G":
                return HREventWindow.Daily;
            case "A":
                return HREventWindow.Yearly;
            default:
                return HREventWindow.Unspecified;
        }
    }

    public String getHRCodeHAU() {
        switch (this) {
            case Monthly:
                return "M";
            case Daily:
                return "G";
            case Yearly:
                return "A";
            default:
                return "";
        }
    }

    /**
     * Builds a new array on each call, so callers may change it freely. Unspecified is left out.
     */
    public static HREventWindow[] getAllowedEventWindows() {
        return new HREventWindow[] {
                HREventWindow.Weekly,
                HREventWindow.Monthly,
                HREventWindow.Daily,
                HREventWindow.Yearly
        };
    }

    /**
     * The frequency behaviour is the app code itself; for example, Daily gives 3.
     */
    public int getFrequencyBehaviour() {
        return getAppCode();
    }

    @Override
    public String getItemViewTitle(Context context) {
        // Returns the enum constant name, such as "Weekly", not the localized label from
        // toString(Context). The context argument is unused.
        return this.toString() ;
    }

    public static int getAppCodeTYPE() {
        return 0;
    }

    @Override
    public String getItemViewSubtitle(Context context) {
        // No subtitle or description is offered, and the matching has methods return false to
        // agree with these null values.
        return null ;
    }

    @Override
    public boolean hasItemViewSubtitle() {
        return false;
    }

    @Override
    public String getItemViewDescription(Context context) {
        return null ;
    }

    @Override
    public boolean hasItemViewDescription() {
        return false;
    }
}
