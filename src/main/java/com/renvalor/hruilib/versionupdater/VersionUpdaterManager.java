/*
 * Runs an update check through an IVersionUpdater and turns the answer into a dialog, a silent
 * update or a callback to the caller. getManager builds a new instance for each caller, but the
 * session flag and the last check date are static, so all managers in the process share one
 * throttle. checkForUpdates asks canCheckUpdates first, and then passes the async result through
 * the notify policy, the skipped-version set in SharedPreferences and displayAlert. The dialog
 * buttons add skipped versions to that set and report the user's choice through
 * CheckUpdatesCallback.
 */
package com.renvalor.hruilib.versionupdater;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.version.IVersion;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;
import com.renvalor.zinterfaces.version.IAppVersionUpdateInfo;
import com.renvalor.zinterfaces.version.ICheckVersionCallback;
import com.renvalor.zinterfaces.version.IVersionUpdater;

import java.util.HashSet;
import java.util.Set;

public class VersionUpdaterManager {

    private static final String LOG_TAG = "versionupdater_VersionUpdateManager";
    private static final String NOTIFIED_UPDATES_SHARED_PREFERENCES = "notifiedUpdates";
    private static final String NOTIFIED_UPDATES_VERSIONS_TAG = "notifiedUpdatesVersions";
    private static final String LAST_CHECK_DAY_STRING = "lastCheckDay";

    private Context context;
    private AppCompatActivity hostActivity;
    private CheckUpdatesCallback callback;
    private IVersion currentAppVersion;
    private IVersionUpdater versionUpdater;

    /**
     * These are static, so the throttle state outlives each manager instance for the life of the
     * process. checkForUpdates writes them, and so does the lazy load in canCheckUpdates.
     */
    private static boolean isCheckedOnThisSession = false;
    private static IHRDate lastCheckDate = HRDate.zero();


    private VersionUpdaterManager() {

    }

    public static VersionUpdaterManager getManager(Context context, IVersionUpdater versionUpdater, IVersion currentAppVersion, CheckUpdatesCallback callback) {
        VersionUpdaterManager manager = new VersionUpdaterManager();
        manager.context = context;
        // This is resolved once here. If no AppCompatActivity is found it stays null, and
        // displayAlert then shows nothing.
        manager.hostActivity = HostActivityResolver.getActivity(context);
        manager.currentAppVersion = currentAppVersion;
        manager.versionUpdater = versionUpdater;
        manager.callback = callback;
        return manager;
    }

    public void checkForUpdates() {
        errorInfo info = new errorInfo();
        if (canCheckUpdates()) {
            versionUpdater.checkForUpdatesAsync(new ICheckVersionCallback() {
                @Override
                public void onVersionAvailable(IAppVersionUpdateInfo versionUpdateInfo) {
                    // When the info is not an update for the running version, the check ends in
                    // onNothingToUpdate with the errorInfo that was handed to
                    // checkForUpdatesAsync.
                    if (versionUpdateInfo.isUpdate(currentAppVersion)) {
                        boolean notificationEnabled = VersionUpdaterManager.this.shouldRemindUpdateToUser(versionUpdateInfo.getVersion());
                        // ONCE_PER_VERSION and BY_USER notify only when the version is not in the
                        // skipped set. ALWAYS ignores that set, and any other policy reports the
                        // version as skipped. Example: with policy BY_USER, if the user earlier
                        // chose don't ask again for 2.3, a 2.3 update goes to onVersionSkipped.
                        if (versionUpdater.getNotifyPolicy() == IVersionUpdater.NOTIFY_POLICY_ONCE_PER_VERSION && notificationEnabled
                            || versionUpdater.getNotifyPolicy() == IVersionUpdater.NOTIFY_POLICY_BY_USER && notificationEnabled
                            || versionUpdater.getNotifyPolicy() == IVersionUpdater.NOTIFY_POLICY_ALWAYS) {

                            // When the user need not be asked, the update runs at once if
                            // autoUpdate is set. onUpdate fires either way.
                            if (versionUpdateInfo.shouldNotifyUser(currentAppVersion)) {
                                displayAlert(versionUpdateInfo);
                            }
                            else {
                                if (versionUpdateInfo.autoUpdate()) {
                                    versionUpdater.update(context, versionUpdateInfo);
                                }
                                callback.onUpdate(versionUpdateInfo.autoUpdate(), versionUpdateInfo);
                            }
                        }
                        else{
                            callback.onVersionSkipped(versionUpdateInfo);
                        }
                    }
                    else{
                        callback.onNothingToUpdate(info);
                    }
                    Logger.Log(LOG_TAG, info);
                }

                @Override
                public void onVersionNotAvailable(errorInfo info) {
                    callback.onNothingToUpdate(info);
                    Logger.Log(LOG_TAG, info);
                }
            }, info);
            // These lines run as soon as the async call is started, not when it answers. A check
            // that fails or is still pending therefore counts for the session, the day and the
            // week.
            isCheckedOnThisSession = true;
            lastCheckDate = HRDate.today();
            context.getSharedPreferences(NOTIFIED_UPDATES_SHARED_PREFERENCES, Context.MODE_PRIVATE)
                    .edit().putString(LAST_CHECK_DAY_STRING, lastCheckDate.toISO8601()).apply();
        }
    }

    /**
     * Decides from the updater's check policy whether a new check is allowed now. The stored date
     * is read from SharedPreferences only while the static copy is still zero. A stored string
     * that is empty or cannot be parsed leaves it at zero.
     */
    private boolean canCheckUpdates() {
        boolean can = true;

        if (lastCheckDate.isZero()) {
            try {
                String date = context.getSharedPreferences(NOTIFIED_UPDATES_SHARED_PREFERENCES, Context.MODE_PRIVATE)
                        .getString(LAST_CHECK_DAY_STRING, HRDate.zero().toISO8601());
                if (!StringUtilities.isEmpty(date)) {
                    lastCheckDate = HRDate.parseISO8601(date);
                }
                else {
                    lastCheckDate = HRDate.zero();
                }
            } catch (Exception e) {
                lastCheckDate = HRDate.zero();
            }
        }

        // 0: every session, 1: daily, 2: weekly, anything else: disabled
        switch (versionUpdater.getCheckPolicy()) {
            case IVersionUpdater.CHECK_POLICY_ONCE_PER_SESSION:
                can = !isCheckedOnThisSession;
                break;
            case IVersionUpdater.CHECK_POLICY_ONCE_PER_DAY:
                // Daily: a check is allowed when the last one was on an earlier day than today. A
                // last check yesterday gives true, and a last check earlier today gives false.
                can = lastCheckDate.before(HRDate.today());
                break;
            case IVersionUpdater.CHECK_POLICY_ONCE_PER_WEEK:
                // Weekly: a check is allowed only when the last one falls before the first day of
                // the current week. Any check made this week blocks further checks until the next
                // week begins.
                can = lastCheckDate.before(HRDate.today().getFirstDayOfWeek());
                break;
            default:
                can = false;
        }
        return can;
    }

    /**
     * Returns false only when the version's toString is already in the skipped set that
     * setDoNotRemindUpdateAgain fills. Versions are matched by that string alone.
     */
    private boolean shouldRemindUpdateToUser(IVersion version) {
        boolean remindMe = true;
        SharedPreferences sharedPreferences = context.getSharedPreferences(NOTIFIED_UPDATES_SHARED_PREFERENCES, Context.MODE_PRIVATE);
        Set<String> notifiedUpdatesVersions = new HashSet<>(sharedPreferences.getStringSet(NOTIFIED_UPDATES_VERSIONS_TAG, new HashSet<String>()));
        if (notifiedUpdatesVersions.contains(version.toString())) {
            remindMe = false;
        }
        return remindMe;
    }

    private void setDoNotRemindUpdateAgain(IVersion version) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(NOTIFIED_UPDATES_SHARED_PREFERENCES, Context.MODE_PRIVATE);
        Set<String> notifiedUpdatesVersions = new HashSet<>(sharedPreferences.getStringSet(NOTIFIED_UPDATES_VERSIONS_TAG, new HashSet<String>()));
        notifiedUpdatesVersions.add(version.toString());
        sharedPreferences.edit().putStringSet(NOTIFIED_UPDATES_VERSIONS_TAG, notifiedUpdatesVersions).apply();
    }

    /**
     * Shows the update dialog only while the host activity exists and is at least RESUMED.
     * Otherwise it returns quietly and no callback fires for this check.
     */
    private void displayAlert(final IAppVersionUpdateInfo versionUpdateInfo) {
        if (hostActivity != null && hostActivity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // The dialog cannot be cancelled, so it closes only through a button, and every button
            // reports to the callback.
            builder.setCancelable(false)
                    .setMessage(versionUpdateInfo.getUserMessageAvailableUpdate(context))

                    .setPositiveButton(R.string.download_version, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            if (versionUpdateInfo.autoUpdate()) {
                                versionUpdater.update(context, versionUpdateInfo);
                            }
                            callback.onUpdate(versionUpdateInfo.autoUpdate(), versionUpdateInfo);
                        }
                    });
            // A mandatory update gets only the download button. Otherwise BY_USER offers
            // remind-later, which stores nothing, and don't-ask-again, which stores the version.
            // Other policies offer a single skip button, which also stores the version.
            if (!versionUpdateInfo.isMandatoryUpdate(currentAppVersion)) {
                if (versionUpdater.getNotifyPolicy() == IVersionUpdater.NOTIFY_POLICY_BY_USER) {
                    builder.setNegativeButton(R.string.remind_me_later, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    callback.onRemindMeLater(versionUpdateInfo);
                                }
                            })
                            .setNeutralButton(R.string.dont_ask_again_for_this_version, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    VersionUpdaterManager.this.setDoNotRemindUpdateAgain(versionUpdateInfo.getVersion());
                                    callback.onVersionSkipped(versionUpdateInfo);
                                }
                            });
                }
                else{
                    builder.setNegativeButton(R.string.skip_version, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    VersionUpdaterManager.this.setDoNotRemindUpdateAgain(versionUpdateInfo.getVersion());
                                    callback.onVersionSkipped(versionUpdateInfo);
                                }
                            });
                }
            }

            AlertDialog alert = builder.create();
            alert.show();
        }
    }


    /**
     * Reports the outcome of a check to the caller. In onUpdate, the flag says whether the updater
     * was also told to install the update itself.
     */
    public interface CheckUpdatesCallback {
        void onUpdate(boolean autoUpdate, IAppVersionUpdateInfo versionUpdateInfo);
        void onVersionSkipped(IAppVersionUpdateInfo versionUpdateInfo);
        void onNothingToUpdate(errorInfo info);
        void onRemindMeLater(IAppVersionUpdateInfo versionUpdateInfo);
    }
}
