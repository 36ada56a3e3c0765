/*
 * Keeps a logged-in activity's authentication state across the lifecycle and recreation, drives a
 * ContextLoginProvider and reacts to its callbacks. onPostCreate starts authentication unless it
 * was already performed. onStop cancels any running login task, and onStart restarts
 * authentication if that task was reported cancelled before it completed. After a successful
 * login, or on resume while authenticated, a data refresh is triggered at most once per threshold
 * window, and then the queue and DMS services are woken. Logout clears credential-related
 * preferences and opens the login screen, optionally after a confirmation dialog and
 * notification-token unregistration. The authentication flags, the last auto-download time and
 * whether the notification intent was handled are saved to and restored from the instance state
 * bundle.
 */
package com.renvalor.hruilib.hrbase.activities;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.renvalor.commoninterfaces.authentication.IAuthenticationProvider;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.enums.AuthenticationStatus;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dmslib.services.DmsQueueService;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.asynctasks.apps.UnregisterNotificationTokenTask;
import com.renvalor.hrobjects.login.ContextLoginProvider;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.DeviceRemoteConfigurationActivity;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.hrbase.navigationmenu.NavigationMenu;
import com.renvalor.hruilib.hrbase.navigationmenu.NavigationMenuItem;
import com.renvalor.hruilib.services.HRDmsUploadQueueService;
import com.renvalor.hruilib.services.HRQueueService;
import com.renvalor.zobjects.app.SSOManager;
import com.renvalor.zobjects.app.ZPrefsContext;

/**
 * Base Activity for logged user operation (offline and online) <br/>
 * API :
 * - {@link #tryGoOnline()} : Extend it to implement operations started going (or coming back) online
 * - {@link #onPostAuthentication()} : Called to notify that authentication was performed
 *                                    online or offline. You can use it to uniformly perform operations regardless
 *                                    of the authentication provider
 * - {@link #downloadData()}: Forwards to {@link #onAllowedToDataDownload()}.
 * - {@link #onLogout()}: Step to perform when the user logout.
 * - {@link #onCreateNavigationMenu(NavigationMenu)}: Here you build the activity navigation menu
 *
 * Operations performed for you :
 * - device notifications are dispatched to {@link #onNewIntentFromNotification(Intent, String)}
 * - base implementation of navigation menu (logout, smartwatch configuration)
 *
 */

public class HRLoggedActivity extends HROnlineActivity implements ContextLoginProvider.LoginProviderCallback
{
    /**
     * Keys for the instance state bundle written in onSaveInstanceState and read back in onCreate.
     */
    private static final String IS_AUTHENTICATED_TAG = "isAuthenticated";
    private static final String AUTHENTICATION_TASK_CANCELLED_TAG = "isAuthenticationTaskCancelled";
    private static final String AUTHENTICATION_PERFORMED_TAG = "isAuthenticationPerformed";
    private static final String ALLOWED_TO_DATA_DOWNLOAD_NOTIFIED_TAG = "allowedToDataDownloadNotified";
    private static final String LAST_AUTO_DOWNLOAD_TIMESTAMP_TAG = "lastAutoDownloadTimestamp";
    /**
     * When false, canAutoDownloadData returns true on every call and the fifteen-minute window is
     * ignored.
     */
    private static final boolean USE_THRESHOLD_FOR_AUTO_DOWNLOAD = true;
    private static final String LOGOUT_DIALOG_TAG = "logoutDialog";
    private static final String IS_NOTIFICATION_INTENT_CONSUMED = "isNotificationIntentConsumed";

    /**
     * Public intent extra key read by onAuthenticationFailure; it defaults to true, so callers
     * must pass false explicitly to stay on this screen when login fails.
     */
    public static final String OPEN_LOGIN_ON_AUTHENTICATION_FAILURE = "openLoginOnAuthenticationFailureExtra";
    // threshold (in seconds) to consider a data download as new after being session inactive
    private static final int AUTO_DOWNLOAD_DATA_THRESHOLD_SECONDS = 15 * 60;

    /**
     * Set to true only by onPostAuthentication; once true, startAuthenticationRoutine skips the
     * login and only refreshes the menu.
     */
    private boolean isAuthenticationPerformed;
    /**
     * Set by onAuthenticationTaskCancelled and cleared by onPostAuthentication; together with a
     * false isAuthenticationPerformed it makes onStart retry authentication.
     */
    private boolean isAuthenticationTaskCancelled;
    private boolean allowedToDataDownloadNotified;
    /**
     * Reference time for the auto-download threshold; canAutoDownloadData dereferences it, so
     * onCreate guarantees it is never null.
     */
    private IHRDateTime lastAutoDownloadTimeStamp;  //time of last auto download
    protected ContextLoginProvider contextLoginProvider;
    /**
     * Gates the refresh and service work in onPostResume and the visibility of the logout menu
     * item; onLogout resets it to false.
     */
    protected boolean isAuthenticated;
    /**
     * Read from the "isNotification" launch extra; it selects the offline sync login path and
     * enables the one-time notification dispatch in onResume.
     */
    protected boolean isFromNotificationIntent;
    /**
     * Persisted in the bundle so a recreated activity does not dispatch the same notification
     * intent again.
     */
    private boolean isNotificationIntentConsumed;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
        {
            // Combined with HRAppBasket's logged-user check, so if the session has ended while the
            // activity was destroyed, authentication runs again instead of being trusted from the
            // bundle.
            isAuthenticationPerformed           = savedInstanceState.getBoolean(AUTHENTICATION_PERFORMED_TAG, false) && HRAppBasket.get().isLoggedUser();
            isAuthenticationTaskCancelled       = savedInstanceState.getBoolean(AUTHENTICATION_TASK_CANCELLED_TAG, false);
            allowedToDataDownloadNotified       = savedInstanceState.getBoolean(ALLOWED_TO_DATA_DOWNLOAD_NOTIFIED_TAG, false);
            // getParcelable yields null when the key is missing; the null check below replaces it.
            lastAutoDownloadTimeStamp           =(IHRDateTime) savedInstanceState.getParcelable(LAST_AUTO_DOWNLOAD_TIMESTAMP_TAG);
            isAuthenticated                     = savedInstanceState.getBoolean(IS_AUTHENTICATED_TAG, false);
            isNotificationIntentConsumed        = savedInstanceState.getBoolean(IS_NOTIFICATION_INTENT_CONSUMED, false);

        }
        // Covers both a fresh launch and a bundle without a stored timestamp; HRDateTime.zero() is
        // then the reference for the first threshold check.
        if (lastAutoDownloadTimeStamp == null)
            lastAutoDownloadTimeStamp = HRDateTime.zero();

        // A new provider is built on every onCreate, including recreation, with this activity
        // registered as its callback.
        contextLoginProvider =new ContextLoginProvider(this);
        // Defaults to false when the extra is absent.
        isFromNotificationIntent = getIntent().getBooleanExtra("isNotification", false);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        // Android calls onPostCreate after onStart, so on first launch onStart's retry check has
        // already run with isAuthenticationTaskCancelled false, and authentication is not started
        // twice.
        startAuthenticationRoutine();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Dispatches at most once per activity instance chain, using the "notification_type"
        // extra, which may be null.
        if (isFromNotificationIntent && !isNotificationIntentConsumed)
        {
            String notificationType = getIntent().getStringExtra("notification_type");
            onNewIntentFromNotification(getIntent(), notificationType);
            // Marked consumed only after the subclass hook returns.
            isNotificationIntentConsumed = true;
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putBoolean(AUTHENTICATION_PERFORMED_TAG, isAuthenticationPerformed);
        outState.putBoolean(AUTHENTICATION_TASK_CANCELLED_TAG, isAuthenticationTaskCancelled);
        outState.putBoolean(ALLOWED_TO_DATA_DOWNLOAD_NOTIFIED_TAG, allowedToDataDownloadNotified);
        outState.putParcelable(LAST_AUTO_DOWNLOAD_TIMESTAMP_TAG, lastAutoDownloadTimeStamp);
        outState.putBoolean(IS_AUTHENTICATED_TAG, isAuthenticated);
        outState.putBoolean(IS_NOTIFICATION_INTENT_CONSUMED, isNotificationIntentConsumed);
    }

    /**
     * Returns true when the last auto-download plus 900 seconds lies before now: with a last run
     * at 10:00:00 the limit is 10:15:00, so a call at 10:14 returns false and one at 10:16 returns
     * true.
     */
    private boolean canAutoDownloadData()
    {
        IHRDateTime dateTimeNow = HRDateTime.now();
        return !USE_THRESHOLD_FOR_AUTO_DOWNLOAD || lastAutoDownloadTimeStamp.addSeconds(AUTO_DOWNLOAD_DATA_THRESHOLD_SECONDS).before(dateTimeNow);
    }

    private void markAutoDownloadNotified()
    {
        // Called after either refresh branch, so the window restarts whichever path was taken.
        allowedToDataDownloadNotified = true;
        lastAutoDownloadTimeStamp = HRDateTime.now();
    }

    @Override
    protected void onStop()
    {
        // Cancelled before super.onStop so no login work runs while the activity is stopped;
        // onStart can restart it later.
        contextLoginProvider.cancelLoginTaskIfRunning();
        super.onStop();
    }

    @Override
    protected void tryGoOnline()
    {
        super.tryGoOnline();
        // Forces a new asynchronous login even when already authenticated; the outcome arrives
        // through the callback methods below.
        contextLoginProvider.forceAsyncLoginWithCallback();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Restarts authentication that onStop interrupted, but only if no authentication has been
        // completed.
        if (!isAuthenticationPerformed && isAuthenticationTaskCancelled)
            startAuthenticationRoutine();
    }

    @Override
    protected void onPostResume()
    {
        super.onPostResume();
        // On first launch the async login may still be running and isAuthenticated is false, so
        // the same refresh and service work runs later from onAuthenticationSuccess.
        if (isAuthenticated)
        {
            if(canAutoDownloadData())
            {
                // When checkCanRefreshAsync() allows it, the decision goes through
                // checkCanRefreshDataConditions(false); otherwise the subclass hook
                // onAllowedToDataDownload is called directly.
                if(checkCanRefreshAsync())
                    checkCanRefreshDataConditions(false);
                else
                    onAllowedToDataDownload();
                // Updating the timestamp here means a following onAuthenticationSuccess in the
                // same resume finds the window closed and skips the refresh.
                markAutoDownloadNotified();
            }
            // The services are woken on every resume while authenticated, even when the refresh
            // was skipped by the threshold.
            startDequeueService();
            startDMSService();
        }
    }

    // region Login callback
    @Override
    public void onAuthenticationAlreadyPerformed(AuthenticationStatus result)
    {
        // we do nothing
    }

    @Override
    public void onPostAuthentication()
    {
        // Clearing the cancelled flag stops onStart from restarting authentication; setting
        // performed makes later startAuthenticationRoutine calls only refresh the menu.
        isAuthenticationPerformed = true;
        isAuthenticated = true;
        isAuthenticationTaskCancelled = false;
        invalidateNavigationMenu();
        refreshUserNavigationData();
    }

    @Override
    public void onAuthenticationTaskCancelled()
    {
        isAuthenticationTaskCancelled = true;
    }

    @Override
    public void onAuthenticationSuccess ()
    {
        // Same threshold-gated logic as onPostResume; whichever of the two runs first within the
        // window does the refresh.
        if(canAutoDownloadData())
        {
            if(checkCanRefreshAsync())
                checkCanRefreshDataConditions(false);
            else
                onAllowedToDataDownload();
            markAutoDownloadNotified();
        }
        startDequeueService();
        startDMSService();
    }

    @Override
    public void onAuthenticationMustChangePassword()
    {
        // goToLoginActivity runs onLogout first, so the stored session is cleared before the login
        // screen asks for the new password.
        goToLoginActivity(true);
    }

    @Override
    public void onAuthenticationProgressPercentage(int newPercentage)
    {
        // we do nothing
    }

    @Override
    public void onAuthenticationProgressMessage(String message)
    {
        // we do nothing
    }

    @Override
    public void onAuthenticationFailure(IAuthenticationProvider.AuthenticationResult result)
    {
        // Defaults to true, so login is opened unless the launching intent set this extra to
        // false.
        boolean openLoginAuth = getIntent().getBooleanExtra(OPEN_LOGIN_ON_AUTHENTICATION_FAILURE, true);
        if(openLoginAuth)
            startLoginActivity();
    }
    // endregion login callback

    @Override
    protected final void downloadData()
    {
        // Final, so subclasses react to downloads by overriding onAllowedToDataDownload rather
        // than this method.
        onAllowedToDataDownload();
    }

    protected void onAllowedToDataDownload()
    {
        // do nothing
    }

    protected void onLogout()
    {
        // The provider logout runs before the preference changes below, and the flag is reset so
        // the logout menu item hides.
        contextLoginProvider.logout();
        isAuthenticated = false;
        // Stay-logged-in is reset to the resource default only when SSO is disabled.
        if(!SSOManager.get().isEnabledSSO())
            ZPrefsContext.get().setStayLoggedIn(getResources().getBoolean(R.bool.auto_stay_logged_in));

        //controlla se siamo abilitati con impronta
        //Solo se si è abilitati con impronta permettiamo all'utente di accedere offline
        if (!ZPrefsContext.get().isBiometricAuthEnabled() || SSOManager.get().isEnabledExternalLogin())
        {
            // The password is kept only when biometric login is enabled and external login is off;
            // biometric login is switched off only in the external-login case, since the outer
            // check already failed otherwise.
            ZPrefsContext.get().setSitePassword("");
            if(ZPrefsContext.get().isBiometricAuthEnabled())
            {
                ZPrefsContext.get().setBiometricAuthEnabled(false);
                ZPrefsContext.get().setUserValue("isEnableBiometricRequested", false);
            }
        }
        // Persists the preference changes above before the authentication tokens are deleted.
        ZPrefsContext.get().SaveSiteDataToSP();

        ZPrefsContext.get().deleteAuthenticationTokens();

        DownloadManager.get().clearDownloadQueue();
    }

    @Override
    protected void onCreateNavigationMenu(NavigationMenu menu)
    {
        super.onCreateNavigationMenu(menu);
        // Logout entry placed last in the settings group with default order 999; its custom
        // executor decides between a confirmation dialog and immediate logout.
        menu.put(new NavigationMenuItem.Builder(NavigationMenuItem.TYPE_SETTINGS)
                .setMenuItemId(R.id.logout)
                .setItemTag("logout")
                .setDefaultOrder(999)
                .setTitleRes(R.string.logout)
                .setHasCustomIntent(true)
                .setCustomIntentExecutor(new NavigationMenuItem.IntentExecutor()
                {
                    @Override
                    public void executeCustomIntent(Context context, int requestCode, Bundle args)
                    {
                        // Confirmation and token unregistration happen when notifications are
                        // supported and neither demo mode nor biometric login is active, or
                        // whenever external login is enabled; every other case logs out at once.
                        if((context.getResources().getBoolean(R.bool.are_notification_supported) &&
                                !ZPrefsContext.get().isInDemoMode() &&
                                !ZPrefsContext.get().isBiometricAuthEnabled())||
                                SSOManager.get().isEnabledExternalLogin())
                        {

                            PositiveNegativeGenericMessageDialogFragment logoutWarningDialog = PositiveNegativeGenericMessageDialogFragment
                                    .newInstance(R.string.logout_dialog_title, R.string.logout_dialog_message, PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE);
                            logoutWarningDialog.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener()
                            {
                                @Override
                                public void onPositiveResponse()
                                {
                                    // Unregistration runs on the thread pool executor; logout only
                                    // happens in its callback, so the user stays logged in until
                                    // the task finishes.
                                    UnregisterNotificationTokenTask unregisterNotificationTokenTask = new UnregisterNotificationTokenTask();
                                    unregisterNotificationTokenTask.setUnregisterTokenCallback(new UnregisterNotificationTokenTask.UnregisterTokenCallback()
                                    {
                                        @Override
                                        public void onTokenUnregistered()
                                        {
                                            executeLogout();
                                            // The pending status is set after executeLogout has
                                            // completed.
                                            ZPrefsContext.get().setNotifyTokenRegistrationStatus(ZPrefsContext.NOTIFY_TOKEN_REGISTRATION_STATUS_PENDING);
                                        }

                                        @Override
                                        public void onTokenUnregistrationError(errorInfo errInfo)
                                        {
                                            // An unregistration error follows the success path, so
                                            // a failing server call never blocks logout.
                                            onTokenUnregistered();
                                        }
                                    });
                                    unregisterNotificationTokenTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                                }

                                @Override
                                public void onNegativeResponse()
                                {
                                    // do nothing
                                }
                            });
                            logoutWarningDialog.show(getSupportFragmentManager(), LOGOUT_DIALOG_TAG);
                        }
                        else
                        {
                            executeLogout();
                        }
                    }
                })
                .addVisibilityRequirement(new NavigationMenuItem.VisibilityRequirement()
                {
                    @Override
                    public boolean checkVisibilityRequirement(Context context)
                    {
                        // Evaluated whenever the menu checks visibility, so the item hides as soon
                        // as isAuthenticated becomes false or SSO forbids logout.
                        return isAuthenticated && SSOManager.get().canLogout();
                    }
                })
                .build());
        // The smartwatch configuration item exists only when the resource flag enables it.
        if(getResources().getBoolean(R.bool.is_link_to_smartwatch_enabled))
        {
            menu.put(new NavigationMenuItem.Builder(NavigationMenuItem.TYPE_SETTINGS)
                    .setMenuItemId(R.id.configure_smartwatch_menu_item)
                    .setItemTag("configureSmartwatch")
                    .setIconRes(R.drawable.icon_watch)
                    .setDefaultOrder(210)
                    .setTitleRes(R.string.remote_configuration_menu_title)
                    .setActivityClass(DeviceRemoteConfigurationActivity.class)
                    .build());
        }
    }

    private void executeLogout()
    {
        onLogout();
        Bundle loginArgs = new Bundle();
        // The login screen is told to load the password only in demo mode; unlike
        // goToLoginActivity, no mustChangePassword flag is passed.
        loginArgs.putBoolean("loadPassword", ZPrefsContext.get().isInDemoMode());
        startLoginActivity(loginArgs);
    }

    private void startAuthenticationRoutine()
    {
        // When authentication was already performed, for example restored from the bundle, no
        // login runs and only the menu and user data are refreshed.
        if (!isAuthenticationPerformed)
        {
            // The provider shows no wait dialog for this automatic login.
            contextLoginProvider.setShowWaitDialog(false);
            //in caso di notifica non utilizziamo la sincronizzazione laschiamo che siano le activity figlio
            //che decidano cosa fare a seconda della notofica ricevuta
            if(isFromNotificationIntent || !HRAppBasket.get().isLoggedUser())
                contextLoginProvider.trySyncLoginAsOfflineWithCallback(true);
            else
                contextLoginProvider.tryAsyncLoginWithCallback(false);
        }
        else
        {
            invalidateNavigationMenu();
            refreshUserNavigationData();
        }
    }

    /**
     * Empty hook called once from onResume with the launch intent and its "notification_type"
     * extra, which may be null.
     */
    protected void onNewIntentFromNotification(Intent newIntent, String notificationType){}

    /**
     * Wakes both the general queue service and the DMS upload queue service, passing false to
     * each.
     */
    protected void startDequeueService()
    {
        HRQueueService.wakeQueueService(this, false);
        HRDmsUploadQueueService.wakeQueueService(this, false);
    }
    protected void startDMSService()
    {
        DmsQueueService.wakeDownloadService(this, false);
    }

    /**
     * Clears the session through onLogout before building the login arguments, so the login screen
     * always starts from a logged-out state.
     */
    protected void goToLoginActivity(boolean mustForceChangePassword)
    {
        this.onLogout();
        Bundle loginArgs = new Bundle();
        loginArgs.putBoolean("loadPassword", ZPrefsContext.get().isInDemoMode());
        loginArgs.putBoolean("mustChangePassword", mustForceChangePassword);
        startLoginActivity(loginArgs);
    }
}
