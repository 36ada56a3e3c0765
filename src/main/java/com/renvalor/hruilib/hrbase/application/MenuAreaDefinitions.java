package com.renvalor.hruilib.hrbase.application;

import android.content.Context;

import com.renvalor.hrobjects.app.HRPrefsContext;
import com.renvalor.hruilib.R;

/**
 * Holds the code of every menu area with its title. A customer configuration may rename an area
 * through its custom values, keyed by the prefixes below followed by the area code.
 */
public class MenuAreaDefinitions {

    /**
     * Configurations and the custom keys use these values, not the constant names.
     * SCHEDULING_PLANNER, for example, is "SCHEDULINGPLANNER".
     */
    public static final String TIMESHEET = "TIMESHEET";
    public static final String TEAMWORK = "TEAMWORK";
    public static final String WORKFLOW = "WORKFLOW";
    public static final String TRAVEL = "TRAVEL";
    public static final String WORKSPACE = "WORKSPACE";
    public static final String AUDIT = "AUDIT";
    public static final String MENSA = "MENSA";
    public static final String PAYDAY = "PAYDAY";
    public static final String CARFLEET = "CARFLEET";
    public static final String SCHEDULING = "SCHEDULING";
    public static final String SCHEDULING_PLANNER = "SCHEDULINGPLANNER";
    public static final String CLOCKIN = "CLOCKIN";

    /**
     * The full key is the prefix plus the code, for example "areaTitle.TIMESHEET".
     */
    private static final String CUSTOM_AREA_TITLE_KEY = "areaTitle.";
    private static final String CUSTOM_DASHBOARD_TITLE_KEY = "dashboardTitle.";
    private static final String CUSTOM_DASHBOARD_HOME_TITLE_KEY = "dashboardHomeTitle.";

    /**
     * @return the title resource of the area, 0 for an unknown code
     */
    public static int getAreaTitleRes(String areaCode) {
        // Checked first because a switch on a null String throws NullPointerException.
        if (areaCode == null) {
            return 0;
        }
        switch (areaCode) {
            case TIMESHEET:
                return R.string.timesheet_area;
            case TEAMWORK:
                return R.string.teamwork_area;
            case WORKFLOW:
                return R.string.workflow_area;
            case TRAVEL:
                return R.string.travel_area;
            case WORKSPACE:
                return R.string.workspace_area;
            case AUDIT:
                return R.string.audit_area;
            case MENSA:
                return R.string.canteen_area;
            case PAYDAY:
                return R.string.zpayday_area;
            case CARFLEET:
                return R.string.carfleet_area;
            case SCHEDULING:
                return R.string.scheduling_area;
            case SCHEDULING_PLANNER:
                return R.string.scheduling_planner_area;
            case CLOCKIN:
                return R.string.clockin_area;
            default:
                return 0;
        }
    }

    /**
     * @return the configured title of the area, null when there is none
     */
    public static String getCustomAreaTitle(Context context, String areaCode) {
        return getCustomValue(CUSTOM_AREA_TITLE_KEY, areaCode);
    }

    /**
     * @return the configured title of the area's dashboard, null when there is none
     */
    public static String getCustomDashboardAreaTitle(Context context, String areaCode) {
        return getCustomValue(CUSTOM_DASHBOARD_TITLE_KEY, areaCode);
    }

    /**
     * @return the configured title of the area's dashboard in the overflow menu, null when there is
     * none
     */
    public static String getCustomDashboardHomeAreaTitle(Context context, String areaCode) {
        return getCustomValue(CUSTOM_DASHBOARD_HOME_TITLE_KEY, areaCode);
    }

    private static String getCustomValue(String keyPrefix, String areaCode) {
        // A null code turns into a key ending in "null", which is then looked up like any other.
        String key = keyPrefix + areaCode;
        HRPrefsContext prefsContext = HRPrefsContext.get();
        // A missing key gives null, never whatever getCustomValue returns for it.
        return prefsContext.hasCustomValue(key) ? prefsContext.getCustomValue(key) : null;
    }
}
