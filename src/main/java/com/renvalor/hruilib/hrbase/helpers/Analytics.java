/*
 * Sends screen-view events and user properties to the analytics API of the activity given to
 * setupActivityData. Each call builds a short-lived instance holding that activity and runs
 * setAnalyticsData once. For a logged-app activity it logs a screen event, one event per enabled
 * module of the current choice, and a set of user properties encoded as "0"/"1" strings. For any
 * other activity it logs only a screen event named after the class. Any exception is logged and
 * swallowed, so a failure in one property stops the rest but never reaches the caller.
 */
package com.renvalor.hruilib.hrbase.helpers;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.ERM.HealthCheckGreenPassCoordinator;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.app.HRfunctions;
import com.renvalor.hruilib.hrbase.activities.HRActivity;
import com.renvalor.hruilib.hrbase.activities.HRLoggedAppActivity;
import com.renvalor.platformapis.interfaces.IAnalyticsApisInterface;
import com.renvalor.zinterfaces.app.IZPrefsContext;
import com.renvalor.zobjects.app.SSOManager;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public class Analytics {
    // boolean properties are sent as "0"/"1"
    private final static String TRUE = "1";
    private final static String FALSE = "0";

    private final static boolean DEBUG_ANALYTICS_ENABLED = false;

    /**
     * The SSO property takes one of three values: "0" when no sign-in mode is on, "1" for SSO, "2"
     * for external login.
     */
    private final static String SSO_TYPE_DISABLED = FALSE;
    private final static String SSO_TYPE_SSO = TRUE;
    private final static String SSO_TYPE_EXTERNAL_LOGIN = "2";

    // events names
    private final static String SCREEN_VIEW = "scr_vw_";
    /**
     * The dashboard prefix is used when the current choice is the default area; other logged
     * screens use the logged prefix, each followed by the choice code.
     */
    private final static String DASHBOARD_SCREEN_VIEW_PREFIX = "scr_db_vw_";
    private final static String LOGGED_SCREEN_VIEW_PREFIX = "scr_l_vw_";
    private final static String MODULE_VIEW_PREFIX = "mod_vw_";

    // user propierties
    private final static String MODULES_MASK = "modules";
    private final static String USES_BIOMETRIC_FEATURE = "isBiometricEnabled";
    private final static String HAS_TEXT_RECOGNITION_FEATURE = "isTextRecognitionEnabled";
    private final static String CAN_USE_GREEN_PASS = "canUseGreenPass";
    private final static String IS_GREEN_PASS_ENABLED = "isGreenPassEnabled";
    private final static String SSO_TYPE = "SSO";
    private final static String IS_TABLET = "isTabletDevice";
    private final static String CAN_ACCESS_DEVICE_CALENDARS = "canAccessDeviceCalendars";
    private final static String USER_CONFIGURED_DEVICE_CALENDARS = "enabledDeviceCalendars";

    private final HRActivity hostActivity;
    private static boolean userPropertiesSet = false;

    private Analytics(HRActivity activity) {
        hostActivity = activity;
    }

    public static void setupActivityData(HRActivity activity) {
        new Analytics(activity).setAnalyticsData();
    }

    private void setAnalyticsData() {
        try {
            IAnalyticsApisInterface analytics = hostActivity.getAnalytics();
            // Screen data

            if (hostActivity instanceof HRLoggedAppActivity) {
                // Event of screen view
                analytics.logEvent((((HRLoggedAppActivity) hostActivity).getChoice().isDefaultAreaChoice()?DASHBOARD_SCREEN_VIEW_PREFIX:LOGGED_SCREEN_VIEW_PREFIX) +((HRLoggedAppActivity) hostActivity).getChoice().getChoiceCode(),null);

                // Event of module view
                for(IModule mod: ((HRLoggedAppActivity) hostActivity).getChoice().getModules()) {
                    // Disabled modules of the choice produce no view event.
                    if(mod.isEnabled())
                        analytics.logEvent(MODULE_VIEW_PREFIX +mod.getModuleCode(),null);
                }
            } else {
                // The event name is the prefix plus the simple class name, for example "scr_vw_"
                // followed by "SettingsActivity".
                analytics.logEvent(SCREEN_VIEW +hostActivity.getClass().getSimpleName(),null);
            }


            if(hostActivity instanceof HRLoggedAppActivity) {

                // create modules enabled/disabled mask
                StringBuilder builder = new StringBuilder();
                // The mask covers all modules of the model, not only those of the current choice.
                List<IModule> mods = AppConfiguration.getModel().getAllModules();
                // The list returned by the model is sorted in place by ascending bit. For example,
                // modules with bits 2, 0 and 1, where only bit 1 is enabled, give the mask "010".
                Collections.sort(mods, (o1, o2) -> o1.getBit()-o2.getBit());
                for(IModule mod: mods) {
                    builder.append(mod.isEnabled() ? TRUE : FALSE);
                }
                analytics.setUserProperty(MODULES_MASK, builder.toString());

                // app configuration features
                analytics.setUserProperty(USES_BIOMETRIC_FEATURE, BiometricFeatureHelper.getInstance().shouldLoginAskForBiometricAuthentication(hostActivity) ? TRUE : FALSE);
                // Text recognition counts as on for any mode above the disabled constant.
                analytics.setUserProperty(HAS_TEXT_RECOGNITION_FEATURE, ZPrefsContext.get().getReceiptsTextRecognitionMode() > IZPrefsContext.RECEIPTS_TEXT_RECOGNITION_MODE_DISABLED ? TRUE : FALSE);
                analytics.setUserProperty(CAN_USE_GREEN_PASS, HealthCheckGreenPassCoordinator.get().canSaveGreenPass(hostActivity) ? TRUE : FALSE);
                analytics.setUserProperty(IS_GREEN_PASS_ENABLED, HealthCheckGreenPassCoordinator.get().getGreenPassEnabled() ? TRUE : FALSE);

                // SSO enabled/disabled
                String ssoType = SSOManager.get().isEnabledSSO() ? SSO_TYPE_SSO : SSOManager.get().isEnabledExternalLogin() ? SSO_TYPE_EXTERNAL_LOGIN : SSO_TYPE_DISABLED;
                // SSO is checked before external login, so "1" is sent when both are enabled.
                analytics.setUserProperty(SSO_TYPE, ssoType);

                // Android SmartPhone/Tablet
                analytics.setUserProperty(IS_TABLET,hostActivity.isTablet() ? TRUE : FALSE);

                // Device Calendars
                analytics.setUserProperty(CAN_ACCESS_DEVICE_CALENDARS,HRfunctions.accessDeviceCalendars() ? TRUE : FALSE);

                // The calendar ids are stored under a user-scoped key. A missing set and an empty
                // set both give "0".
                Set<String> userCalendarIds = ZPrefsContext.get().getLocalPreferences().getStringSet(ZPrefsContext.get().getUserKey("calendarsIds"), null);
                boolean hasClientCalendarsToSynchronize = userCalendarIds!= null && userCalendarIds.size()>0;
                analytics.setUserProperty(USER_CONFIGURED_DEVICE_CALENDARS, hasClientCalendarsToSynchronize ? TRUE : FALSE);
            }
        } catch (Exception e) {Logger.Log(e);}
    }
}
