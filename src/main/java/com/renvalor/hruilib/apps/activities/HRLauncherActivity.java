/*
 * Launch screen that checks the build (expiry date, device context) and reads the incoming intent:
 * a configuration URI, a deep link, or a plain launch. When a check fails it records an error that
 * blocks login, and for intents that carry an action it shows that error in a dialog whose OK
 * button finishes the activity. Otherwise it starts an asynchronous login through
 * ContextLoginProvider, whose callbacks open the login screen, the first-time configuration, or
 * the linked or startup menu choice. The authentication flags are saved in the instance state so a
 * recreated activity does not log in again. onPostCreate starts the login, onStart restarts it
 * only after a cancellation, and onStop cancels it.
 */
package com.renvalor.hruilib.apps.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.renvalor.commoninterfaces.authentication.IAuthenticationProvider;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.enums.AuthenticationStatus;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.app.DeepLinksPrefs;
import com.renvalor.hrobjects.app.HRPrefsContext;
import com.renvalor.hrobjects.appmodel.CurrentBuildContext;
import com.renvalor.hrobjects.appmodel.CurrentDeviceContext;
import com.renvalor.hrobjects.login.ContextLoginProvider;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.utils.BuildUtils;
import com.renvalor.hruilib.apps.utils.DeviceContext;
import com.renvalor.hruilib.apps.utils.MainPreferenceUtils;
import com.renvalor.hruilib.hrbase.activities.HRActivity;
import com.renvalor.hruilib.hrbase.helpers.BiometricFeatureHelper;
import com.renvalor.hruilib.preferences.ConfigParserFactory;
import com.renvalor.hruilib.preferences.HRFirstTimeConfigActivity;
import com.renvalor.zinterfaces.app.IAppConfig;
import com.renvalor.zobjects.app.ZPrefsContext;

/**
 * Used as launch activity, it decides if the app must go to login activity
 * or to the last authenticated menu activity
 */
public class HRLauncherActivity extends HRActivity implements ContextLoginProvider.LoginProviderCallback {

    /**
     * Created in onCreate only when no launcher error was found; every lifecycle method checks
     * isLauncherError before using it because it stays null in that case.
     */
    private ContextLoginProvider contextLoginProvider;

    /**
     * Boolean extra put on the intent of the menu choice opened after login; it is true only when
     * a deep link passed the username and caller checks.
     */
    public static final String OPEN_FROM_DEEP_LINK_EXTRA = "openFromDeepLink";

    //Deep Link
    private static final String PARAMETER_PAGE = "page";
    /**
     * Query parameter names read from a deep-link URI: page selects a linked menu choice, username
     * may replace the stored site username, and caller is checked against the enabled callers.
     */
    private static final String PARAMETER_USERNAME = "username";
    private static final String PARAMETER_CALLER = "caller";

    /**
     * Bundle keys under which the three authentication flags are written in onSaveInstanceState
     * and read back in onCreate after recreation.
     */
    private static final String IS_AUTHENTICATED_TAG = "isAuthenticated";
    private static final String AUTHENTICATION_PERFORMED_TAG = "isAuthenticationPerformed";
    private static final String AUTHENTICATION_TASK_CANCELLED_TAG = "isAuthenticationTaskCancelled";
    /**
     * Page parameter from a deep link; it is kept until onPostAuthentication, which uses it to
     * look up the menu choice to open.
     */
    private String intentPageParameter;

    /**
     * Set by onPostAuthentication; once true, neither onPostCreate nor onStart starts another
     * login.
     */
    private boolean isAuthenticationPerformed;
    /**
     * Set when the login task reports cancellation, so that onStart restarts the login when the
     * activity becomes visible again.
     */
    private boolean isAuthenticationTaskCancelled;
    protected boolean isAuthenticated;
    /**
     * Set by any failed check (expiry, device context, deep-link validation, deep-link-only
     * launch); it suppresses the provider and every login call.
     */
    private boolean isLauncherError;
    /**
     * Becomes true only when a deep link passes the username and caller checks.
     */
    private boolean openFromDeepLink = false;
    private ProgressBar progressBar;
    private TextView progressMessageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);

        ImageView splashImage = (ImageView) findViewById(R.id.splash_image);
        progressMessageView = findViewById(R.id.progress_message);
        // The subclass hook decides between stretching the splash to fill the view and keeping it
        // centred at its own size.
        if (isSplashImageStretched()) {
            splashImage.setAdjustViewBounds(true);
            splashImage.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            splashImage.setAdjustViewBounds(false);
            splashImage.setScaleType(ImageView.ScaleType.CENTER);
        }

        progressBar = (ProgressBar) findViewById(R.id.splash_progress_bar);
        String dialogErrorMessage = null;

        // A value of zero or less turns the expiry check off. For example, with 30 days the app
        // expires once the build timestamp plus 30 days lies before now, and the message shows
        // that expiry date.
        int expireDays = getResources().getInteger(R.integer.app_expire_days);

        if (expireDays > 0) {

            // the stamp of the build
            IHRDateTime buildDate = BuildUtils.getBuildTimeStamp();
            IHRDateTime expireDate = buildDate.addDays(expireDays);

            boolean isExpired = expireDate.before(HRDateTime.now());

            if (isExpired) {
                isLauncherError = true;
                dialogErrorMessage = String.format(getString(R.string.app_expired), expireDate.getDate().toShortString());
            }
        }

        // Runs after the expiry check and overwrites its message, so when both checks fail the
        // dialog shows the device message.
        if (!DeviceContext.canAppRunOnContext(CurrentDeviceContext.get()
                , CurrentBuildContext.get())) {

            dialogErrorMessage = getString(R.string.app_cannot_run_on_rooted_devices);
            isLauncherError = true;
        }

        Intent intent = getIntent();
        // An intent without an action skips intent handling and the error dialog; only the state
        // restore and the provider creation below run.
        if (intent.getAction() != null) {
            String applicationName = ZPrefsContext.get().getAppName();

            // The intent is parsed only when the build and device checks passed.
            if (!isLauncherError) {

                switch (intent.getAction()) {

                    case Intent.ACTION_VIEW:
                        Uri uri = intent.getData();
                        if (uri != null) {
                            // A configuration URI replaces the app configuration. A valid one is
                            // stored with the default stay-logged-in setting and its custom values
                            // are saved. An invalid one only shows the parse error as a toast and
                            // does not block the launch.
                            if (isConfigurationUriSchema(uri)) {

                                errorInfo error = new errorInfo();
                                IAppConfig receivedConfig = ConfigParserFactory.getConfigurationParser(this).parse(uri.toString(), error);

                                if (receivedConfig.isValidConfig()) {
                                    ZPrefsContext.get().setAppConfig(receivedConfig);
                                    ZPrefsContext.get().setStayLoggedIn(getResources().getBoolean(R.bool.auto_stay_logged_in));
                                    ZPrefsContext.get().SaveSiteDataToSP();

                                    HRPrefsContext.get().SaveCustomValues(receivedConfig.getConfigValues());
                                } else {
                                    Toast.makeText(HRLauncherActivity.this, error.toString(this), Toast.LENGTH_SHORT).show();
                                }

                            } else if (DeepLinksPrefs.get().isDeepLinkEnabled()) {
                                //app already configured -> use standard HR deeplinks

                                intentPageParameter = uri.getQueryParameter(PARAMETER_PAGE);
                                String username = uri.getQueryParameter(PARAMETER_USERNAME);
                                String caller = uri.getQueryParameter(PARAMETER_CALLER);

                                // The link is accepted when page names an existing linked menu
                                // choice, or when the app does not restrict launching to deep
                                // links; otherwise the page-not-specified error is raised.
                                boolean canOpenLinkedChoice = false;

                                if (intentPageParameter != null && !intentPageParameter.isEmpty() && AppConfiguration.get().hasLinkedMenuChoice(intentPageParameter)) {
                                    canOpenLinkedChoice = true;
                                }

                                if (canOpenLinkedChoice || !DeepLinksPrefs.get().isOpenOnDeepLinkOnly()) {
                                    // A username that differs from the stored one replaces it and
                                    // clears the stored password, so the next login needs that
                                    // user's credentials; the same username leaves the stored data
                                    // untouched.
                                    if (username != null) {
                                        if (!username.equals(ZPrefsContext.get().getSiteUsername())) {
                                            ZPrefsContext.get().setSiteUsername(username);
                                            ZPrefsContext.get().setSitePassword("");
                                            ZPrefsContext.get().setStayLoggedIn(getResources().getBoolean(R.bool.auto_stay_logged_in));
                                            ZPrefsContext.get().SaveSiteDataToSP();
                                        }
                                    }

                                    // The username requirement is checked before the caller, so at
                                    // most one of the two messages is set.
                                    if (DeepLinksPrefs.get().isUsernameRequired() && username == null) {
                                        dialogErrorMessage = String.format(getString(R.string.deep_link_username_is_required), applicationName);
                                        isLauncherError = true;
                                    } else if (!DeepLinksPrefs.get().isCallerEnabled(caller)) {

                                        // The message names the caller when one was given, and
                                        // falls back to the generic text when it is missing or
                                        // empty.
                                        if(caller != null && !caller.isEmpty())
                                            dialogErrorMessage = String.format(getString(R.string.deep_link_caller_not_valid_error), applicationName, caller);
                                        else
                                            dialogErrorMessage = String.format(getString(R.string.deep_link_generic_caller_not_valid_error), applicationName);

                                        isLauncherError = true;

                                    } else {
                                        openFromDeepLink = true;
                                    }
                                } else {
                                    dialogErrorMessage = getString(R.string.deep_link_page_not_specified_error);
                                    isLauncherError = true;
                                }
                            } else {
                                dialogErrorMessage = String.format(getString(R.string.deep_link_not_enabled), applicationName);
                                isLauncherError = true;
                            }
                        }
                        break;
                    // A plain launch, or any other action, is refused when the app may be opened
                    // only through deep links; the configured message is looked up in the user's
                    // language.
                    case Intent.ACTION_MAIN:
                    default:
                        if (DeepLinksPrefs.get().isOpenOnDeepLinkOnly()) {
                            String languageCode = ZPrefsContext.get().getUserLanguageWithFallBackToDefault();
                            dialogErrorMessage = DeepLinksPrefs.get().getOpenOnDeepLinkOnlyErrorMessage(languageCode);
                            isLauncherError = true;
                        }
                        break;
                }
            }

            // The spinner is hidden whenever an error dialog is about to cover the screen.
            progressBar.setVisibility(isLauncherError ? View.INVISIBLE : View.VISIBLE);

            if (isLauncherError) {
                // The dialog cannot be cancelled, so its OK button is the only way out and it
                // closes the launcher.
                AlertDialog.Builder builder = new AlertDialog.Builder(this)
                        .setMessage(dialogErrorMessage)
                        .setCancelable(false)
                        .setIcon(getDialogIcon(this))
                        .setTitle(R.string.error)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                builder.create().show();
            }
        }

        // Restores the flags after recreation so a completed or cancelled login is taken into
        // account; on first creation all three start false.
        if (savedInstanceState != null) {
            isAuthenticationPerformed = savedInstanceState.getBoolean(AUTHENTICATION_PERFORMED_TAG, false);
            isAuthenticationTaskCancelled = savedInstanceState.getBoolean(AUTHENTICATION_TASK_CANCELLED_TAG, false);
            isAuthenticated = savedInstanceState.getBoolean(IS_AUTHENTICATED_TAG, false);
        }

        if (!isLauncherError) {
            contextLoginProvider = new ContextLoginProvider(HRLauncherActivity.this);
        }
    }


    /**
     * Only the evcr scheme counts as a configuration URI; a null URI or a null scheme returns
     * false.
     */
    private boolean isConfigurationUriSchema(Uri uri) {
        if (uri != null && uri.getScheme() != null) {
            switch (uri.getScheme()) {
                case "evcr":
                    return true;
            }
        }

        return false;
    }

    /**
     * Subclasses may override this to supply another error icon; the base version ignores the
     * context.
     */
    protected int getDialogIcon(Context context) {
        return R.drawable.icon_error;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Starts the login once for each activity instance; after recreation with
        // isAuthenticationPerformed restored to true, nothing starts.
        if (!isAuthenticationPerformed && !isLauncherError) {
            contextLoginProvider.tryAsyncLoginWithCallback();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(AUTHENTICATION_PERFORMED_TAG, isAuthenticationPerformed);
        outState.putBoolean(AUTHENTICATION_TASK_CANCELLED_TAG, isAuthenticationTaskCancelled);
        outState.putBoolean(IS_AUTHENTICATED_TAG, isAuthenticated);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs before onPostCreate, and on first start the cancelled flag is false, so
        // only a later return after a cancelled task retries here.
        if (!isAuthenticationPerformed && isAuthenticationTaskCancelled && !isLauncherError) {
            contextLoginProvider.tryAsyncLoginWithCallback();
        }
    }

    @Override
    protected void onStop() {
        if (!isLauncherError) {
            // If the provider then reports the cancellation through onAuthenticationTaskCancelled,
            // onStart restarts the login on return.
            contextLoginProvider.cancelLoginTaskIfRunning();
        }

        super.onStop();
    }


    /**
     * Left empty; the navigation after a successful login happens in onPostAuthentication.
     */
    @Override
    public void onAuthenticationSuccess() {
    }

    @Override
    public void onAuthenticationMustChangePassword() {

        // Opens the login screen in change-password mode, and loadPassword follows the demo mode
        // setting.
        Bundle extras = new Bundle();
        boolean isDemoModeEnable = ZPrefsContext.get().isInDemoMode();
        extras.putBoolean("loadPassword", isDemoModeEnable);
        extras.putBoolean("mustChangePassword", true);
        startLoginActivity(extras);
    }

    @Override
    public void onPostAuthentication() {
        // Marks the first-time configuration as done and records the login, so the lifecycle
        // methods will not start another one.
        MainPreferenceUtils.turnOffFirstTimeConfig(this);
        isAuthenticationPerformed = true;
        isAuthenticated = true;
        isAuthenticationTaskCancelled = false;

        IChoice linkedChoice = null;

        boolean canOpenLinkedChoice = false;

        // The deep-link page is used only if the app has that linked choice and it is enabled.
        // Otherwise the configured startup choice is used, and if there is none the login screen
        // opens. For example, page=payslip naming a disabled choice falls back to the startup
        // choice.
        if (intentPageParameter != null && !intentPageParameter.isEmpty() && AppConfiguration.get().hasLinkedMenuChoice(intentPageParameter)) {
            linkedChoice = AppConfiguration.get().getLinkedMenuChoice(intentPageParameter);
        }

        if (linkedChoice != null) {
            canOpenLinkedChoice = linkedChoice.isEnabled();
        }

        if (!canOpenLinkedChoice) {
            IChoice startupChoice = AppConfiguration.get().getStartupChoice();
            if (startupChoice != null) {
                canOpenLinkedChoice = true;
                linkedChoice = startupChoice;
            } else {
                startLoginActivity();
            }
        }

        if (canOpenLinkedChoice) {

            // When the OS has turned biometrics off, the stay-logged-in setting is reset to the
            // app default and saved.
            if (BiometricFeatureHelper.getInstance().isBiometricTurnedOffByOS(this)) {
                ZPrefsContext.get().setStayLoggedIn(getResources().getBoolean(R.bool.auto_stay_logged_in));
                ZPrefsContext.get().SaveSiteDataToSP();
            }

            // When a biometric check is required, the login screen receives the choice code as
            // successDestination and the choice itself is not started here.
            boolean shouldRequestBiometricAuthentication = BiometricFeatureHelper.getInstance().shouldLoginAskForBiometricAuthentication(this);

            if (shouldRequestBiometricAuthentication) {
                Bundle extras = new Bundle();
                extras.putString("successDestination", linkedChoice.getChoiceCode());
                startLoginActivity(extras);

                return;
            }


            // The launcher finishes before starting the choice, so pressing back from the choice
            // does not return to the splash.
            Intent intentToOpen = linkedChoice.createIntent(this);
            intentToOpen.putExtra(OPEN_FROM_DEEP_LINK_EXTRA, openFromDeepLink);
            finish();
            startActivity(intentToOpen);
        }
    }

    @Override
    public void onAuthenticationAlreadyPerformed(AuthenticationStatus authStatus) {
    }

    @Override
    public void onAuthenticationTaskCancelled() {
        // Read by onStart, which restarts the login when the activity is visible again.
        isAuthenticationTaskCancelled = true;
    }

    @Override
    public void onAuthenticationFailure(IAuthenticationProvider.AuthenticationResult authenticationResult) {
        // A pending first-time configuration takes precedence over the login screen after a failed
        // login.
        if (MainPreferenceUtils.startFirstTimeConfig(this)) {
            startFirstTimeConfigActivity();
        } else {
            startLoginActivity();
        }
    }

    private void startFirstTimeConfigActivity() {
        Intent i = new Intent(this, HRFirstTimeConfigActivity.class);
        // CLEAR_TOP removes any activities above an existing instance of the configuration screen,
        // and the launcher then finishes.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }


    @Override
    public void onAuthenticationProgressMessage(String message) {
        progressMessageView.setText(message);
    }


    @Override
    public void onAuthenticationProgressPercentage(int percentage) {
        // The first percentage switches the bar from indeterminate to determinate.
        progressBar.setIndeterminate(false);
        progressBar.setProgress(percentage);
    }

    /**
     * Broadcasts the legacy launcher install-shortcut request at most once per install, tracked by
     * AppLinkCreated in the default shared preferences. Exceptions are logged and swallowed, and
     * since the flag is then not stored, the next call tries again.
     */
    protected void addShortcut(int nameId, int iconId, Class<?> activityToLaunch) {

        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

            boolean preferenceKeyAppLinkCreated = prefs.getBoolean("AppLinkCreated", false);
            if (!preferenceKeyAppLinkCreated) {

                Intent shortcutIntent = new Intent(getApplicationContext(),
                        activityToLaunch);

                shortcutIntent.setAction(Intent.ACTION_MAIN);
                shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);

                // The shortcut brings an existing task to the front, or resets it if needed,
                // instead of stacking a new launcher instance.
                shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                Intent addIntent = new Intent();
                // Asks the launcher not to create a second shortcut with the same name.
                addIntent.putExtra("duplicate", false);
                addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
                addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getResources().getString(nameId));
                addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(
                        getApplicationContext(), iconId));
                addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");

                getApplicationContext().sendBroadcast(addIntent);

                SharedPreferences.Editor prefsEditor = prefs.edit();
                prefsEditor.putBoolean("AppLinkCreated", true);
                prefsEditor.apply();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.Log(e);
        }
    }


    /**
     * If true the Splash Image will show full-screen stretched
     * Otherwise its proportions will be maintained
     */
    protected boolean isSplashImageStretched() {
        // The default keeps the image's proportions and centres it; subclasses return true to
        // stretch it.
        return false;
    }
}
