/*
 * Stores, per user and per reason ident, the reason id chosen for the first and second quick
 * actions of overtimes and of anomalies. Setters write to the local preferences under a
 * user-scoped key built from the action name and the ident's key. Getters read that key; when it
 * is empty they look in an older preference file keyed by a user prefix, the action name and the
 * reason type id. A value found there is returned and copied to the new key only if it matches one
 * of the given user reasons. getManager hands out one shared instance.
 */
package com.renvalor.hruilib.HRW;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvalor.commoninterfaces.enums.AuthenticationStatus;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReason;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonHRW;
import com.renvalor.hrinterfaces.HRW.IHRWorkflowTimelineItemReasonIdent;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.List;

public class HRWorkflowPreferenceManager {

  /**
   * These four names are both key prefixes and the switch labels that send a migrated value to its
   * setter, so each must stay distinct.
   */
  private static final String OVERTIMES_FIRST_QUICK_ACTION = "overtimesFirst";

  private static final String OVERTIMES_SECOND_QUICK_ACTION = "overtimesSecond";

  private static final String ANOMALIES_FIRST_QUICK_ACTION = "anomaliesFirst";

  private static final String ANOMALIES_SECOND_QUICK_ACTION = "anomaliesSecond";


  /**
   * Created on the first getManager call and never replaced. The context and logged user at that
   * moment therefore decide oldUser and oldPreferences for every later call.
   */
  private static HRWorkflowPreferenceManager manager;

  public static HRWorkflowPreferenceManager getManager(Context context) {
    if (manager == null) {
      manager = new HRWorkflowPreferenceManager(context);
    }
    return manager;
  }

  private SharedPreferences sharedPreferences;


  private HRWorkflowPreferenceManager(Context context) {
    // New values go into the shared local preferences, and resolveKey separates users through
    // getUserKey.
    sharedPreferences = ZPrefsContext.get().getLocalPreferences();

    // oldUser prefixes legacy keys: it is the logged user's id as text when authenticated with a
    // user, otherwise LOCAL_USER.
    if (HRAppBasket.get().getAuthStatus() != AuthenticationStatus.NOT_AUTHENTICATED &&
      HRAppBasket.get().getLoggedUser() != null) {
      oldUser = String.valueOf(HRAppBasket.get().getLoggedUser().getUserId());
    } else {
      oldUser = "LOCAL_USER";
    }

    oldPreferences = context.getSharedPreferences(WORKWFLOW__OLD_LOCAL_PREFERENCES, Context.MODE_PRIVATE);
  }

  /**
   * For example, action overtimesFirst and ident key K give overtimesFirst.K, which getUserKey
   * then scopes to the current user.
   */
  private String resolveKey(IHRWorkflowTimelineItemReasonIdent ident, String actionKey) {
    return ZPrefsContext.get().getUserKey(actionKey + "." + ident.getKey());
  }

  // region Overtimes

  public String getOvertimesFirstQuickAction(IHRWorkflowTimelineItemReasonIdent ident, List<IHREmployeeReasonHRW> userReasons) {
    return getQuickActionAndRestoreOldPreference(ident, OVERTIMES_FIRST_QUICK_ACTION, userReasons);
  }

  public void setOvertimesFirstQuickAction(IHRWorkflowTimelineItemReasonIdent ident, IHREmployeeReasonHRW reason) {
    sharedPreferences.edit()
      .putString(resolveKey(ident, OVERTIMES_FIRST_QUICK_ACTION), reason.getHrReasonId())
      .apply();
  }

  public String getOvertimesSecondQuickAction(IHRWorkflowTimelineItemReasonIdent ident, List<IHREmployeeReasonHRW> userReasons) {
    return getQuickActionAndRestoreOldPreference(ident, OVERTIMES_SECOND_QUICK_ACTION, userReasons);
  }

  public void setOvertimesSecondQuickAction(IHRWorkflowTimelineItemReasonIdent ident, IHREmployeeReason reason) {
    sharedPreferences.edit()
      .putString(resolveKey(ident, OVERTIMES_SECOND_QUICK_ACTION), reason.getHrReasonId())
      .apply();
  }

  // endregion

  // region Anomalies

  public String getAnomaliesFirstQuickAction(IHRWorkflowTimelineItemReasonIdent ident, List<IHREmployeeReasonHRW> userReasons) {
    return getQuickActionAndRestoreOldPreference(ident, ANOMALIES_FIRST_QUICK_ACTION, userReasons);
  }

  public void setAnomaliesFirstQuickAction(IHRWorkflowTimelineItemReasonIdent ident, IHREmployeeReason reason) {
    sharedPreferences.edit()
      .putString(resolveKey(ident, ANOMALIES_FIRST_QUICK_ACTION), reason.getHrReasonId())
      .apply();
  }

  public String getAnomaliesSecondQuickAction(IHRWorkflowTimelineItemReasonIdent ident, List<IHREmployeeReasonHRW> userReasons) {
    return getQuickActionAndRestoreOldPreference(ident, ANOMALIES_SECOND_QUICK_ACTION, userReasons);
  }

  public void setAnomaliesSecondQuickAction(IHRWorkflowTimelineItemReasonIdent ident, IHREmployeeReasonHRW reason) {
    sharedPreferences.edit()
      .putString(resolveKey(ident, ANOMALIES_SECOND_QUICK_ACTION), reason.getHrReasonId())
      .apply();
  }

  // endregion


  private static final String WORKWFLOW__OLD_LOCAL_PREFERENCES = "hrw_history";

  private String oldUser;

  private SharedPreferences oldPreferences;

  // Falls back to the legacy preference store and migrates a matching value to the new key
  private String getQuickActionAndRestoreOldPreference(IHRWorkflowTimelineItemReasonIdent ident, String actionKey,
                                                       List<IHREmployeeReasonHRW> userReasons) {
    // The default is an empty string, so a missing key and a stored empty value both fall through
    // to the legacy lookup.
    String resolvedPref = sharedPreferences.getString(resolveKey(ident, actionKey), "");
    if (StringUtilities.isEmpty(resolvedPref)) {
      // Legacy keys have no separators. For example, oldUser 42, action anomaliesSecond and reason
      // type 3 give 42anomaliesSecond3.
      resolvedPref = oldPreferences.getString(oldUser + actionKey + ident.getReasonTypeId(), "");
      if (!StringUtilities.isEmpty(resolvedPref)) {
        // Only a legacy id still found in userReasons is migrated and returned. The setter writes
        // it under the new key, so the next read finds it there and skips the legacy store.
        for (IHREmployeeReasonHRW reason : userReasons) {
          if (reason.getHrReasonId().equals(resolvedPref)) {
            switch (actionKey) {
              case OVERTIMES_FIRST_QUICK_ACTION:
                setOvertimesFirstQuickAction(ident, reason);
                break;
              case OVERTIMES_SECOND_QUICK_ACTION:
                setOvertimesSecondQuickAction(ident, reason);
                break;
              case ANOMALIES_FIRST_QUICK_ACTION:
                setAnomaliesFirstQuickAction(ident, reason);
                break;
              case ANOMALIES_SECOND_QUICK_ACTION:
                setAnomaliesSecondQuickAction(ident, reason);
                break;
            }
            return resolvedPref;
          }
        }
        // A legacy value with no matching reason returns an empty string and is not copied.
        return "";
      }
    }
    // Returns the new-key value when one exists, or an empty string when both stores are empty.
    return resolvedPref;
  }

}
