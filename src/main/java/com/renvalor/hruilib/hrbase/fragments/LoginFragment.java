/*
 * Runs the app's login screen. It reads launch flags from arguments or saved state, builds the
 * form from boolean resources and stored site data, and hands the typed credentials to
 * ContextLoginProvider for an asynchronous login whose results come back through the
 * LoginProviderCallback methods. Three other routes can feed that same login: an SSO registration
 * token, which is pasted or scanned from a QR code; a biometric prompt posted 200 ms after
 * onStart, which copies the stored credentials into the fields; and an external web login through
 * SsoWebViewManager, whose token becomes the credentials. The isExternalAuth flag, read from
 * SSOManager, chooses the layout, and managedSSO can override it for the SSO states. On success
 * the fragment may offer biometric enrolment, then opens the startup choice and finishes its
 * activity. The explicit_login_attempted flag decides whether a failure shows a toast or reopens
 * the web login.
 */
package com.renvalor.hruilib.hrbase.fragments;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.renvalor.commoninterfaces.authentication.IAuthenticationProvider;
import com.renvalor.commoninterfaces.authentication.IUserCredentials;
import com.renvalor.commoninterfaces.enums.AuthenticationStatus;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.os.FileUtils;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRUser;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.app.HRPrefsContext;
import com.renvalor.hrobjects.asynctasks.apps.HR_SendLogFileTask;
import com.renvalor.hrobjects.authentication.HRAuthenticationProvider;
import com.renvalor.hrobjects.login.ContextLoginProvider;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.ChangePasswordDialogFragment;
import com.renvalor.hruilib.apps.dialogs.GenericMessageDialogFragment;
import com.renvalor.hruilib.apps.externalauth.SsoWebViewManager;
import com.renvalor.hruilib.apps.utils.MainPreferenceUtils;
import com.renvalor.hruilib.hrbase.activities.HRLoggedAppActivity;
import com.renvalor.hruilib.hrbase.helpers.BiometricFeatureHelper;
import com.renvalor.hruilib.hrbase.helpers.HRBiometricManager;
import com.renvalor.hruilib.images.HRLogoImgLoader;
import com.renvalor.hruilib.preferences.HREnableBiometricActivity;
import com.renvalor.hruilib.preferences.HRMainPreferenceActivity;
import com.renvalor.zcontrolslib.material.helpers.TextInputLayoutHelper;
import com.renvalor.zobjects.app.SSOManager;
import com.renvalor.zobjects.app.ZPrefsContext;
import com.renvalor.zobjects.app.ZUserCredentialProvider;
import com.renvalor.zobjects.app.credentials.UserCredentialsExternalLogin;

import java.io.File;
import java.util.List;

/**
 * Serves as the callback target for ContextLoginProvider, which reports password and SSO login
 * results, and for SsoWebViewManager, which reports web-login events. Both kinds of outcome are
 * applied to this fragment's controls.
 */
public class LoginFragment extends Fragment implements
        ContextLoginProvider.LoginProviderCallback,
        SsoWebViewManager.OnExternalAuthentication {
    /**
     * Keys for both the arguments bundle that newInstance builds and the saved-state bundle, so
     * onCreate reads either source under the same names.
     */
    private static final String PREFERENCES_LOADED_TAG = "preferencesLoaded";
    private static final String LOAD_PASSWORD = "loadPassword";
    private static final String LOAD_LAST_ACTIVITY = "loadLastActivity";
    private static final String LOAD_CHANGE_PASSWORD = "loadChangePassword";
    private static final String SUCCESS_DESTINATION_CHOICE = "successDestinationChoice";
    /**
     * Tags under which each dialog is shown in the child fragment manager.
     */
    private static final String CHANGE_PASSWORD_FRAGMENT_TAG = "changePasswordDialog";
    private static final String APPLY_DISCARD_FRAGMENT_TAG = "applyDiscardFragment";
    private static final String WRONG_CONFIG_DIALOG_TAG = "wrongConfigDialogTag";
    private static final String WELCOME_MESSAGE_FRAGMENT_TAG = "welcomeMessageFragmentTag";
    private static final String NO_MODULE_WARNING_FRAGMENT_TAG = "noModuleFragment";
    /**
     * End-icon modes passed to setEndIconMode when the username or password field is enabled. A
     * disabled field gets END_ICON_NONE instead.
     */
    private static final int USERNAME_LAYOUT_END_ICON = 2;
    private static final int PASSWORD_LAYOUT_END_ICON = 1;

    /**
     * Drawable shown when no company logo path is configured.
     */
    private final int DEFAULT_LOGO = R.drawable.login_app_top_log_src;

    private TextView usernameCaption;
    private EditText usernameEditText;
    private TextInputLayout usernameLayout;

    private TextView passwordCaption;
    private TextInputLayout passwordLayout;
    private EditText passwordEditText;

    private TextView SSOHint;
    private Button SSOCertificateButton;
    private Button SSOScanQrButton;

    private CompoundButton switchStayLogged;
    private Button loginButton;
    private Button openSettingsButton;
    private Button sendLogButton;
    private Button forgotPassword;

    private TextView appNameLabel;
    private TextView versionLabel;

    private ImageView topLogoView;

    /**
     * Username the form started from. loadControls sets it, and beforeTextChanged sets it while it
     * is empty. The username focus listener compares it with the field to tell that the user
     * changed and the password no longer applies.
     */
    private String currentUser;

    /**
     * Becomes true once loadControls has filled the fields. It is kept in saved state so a later
     * onStart does not overwrite what the user typed.
     */
    private boolean preferencesLoaded;
    private boolean loadPassword;
    private boolean loadChangePassword;
    /**
     * Name of the choice to open after login. Null means the configured startup choice.
     */
    private String successDestinationChoice;

    private ContextLoginProvider contextLoginProvider;

    /**
     * Copies of the last values given to the visibility and enabled setters. updateUILoginButton
     * and guessFocus read these flags instead of the views.
     */
    private boolean isUsernameVisible;
    private boolean isUsernameEnabled;
    private boolean isPasswordVisible;
    private boolean isPasswordEnabled;

    private Group passwordAuthGroup;
    /**
     * Read from SSOManager in onCreate and read again on ExtAuthStateChanged. When true, the
     * password controls are hidden and the login button starts the web login.
     */
    private boolean isExternalAuth;

    /**
     * Counts taps on the top logo. The third tap opens the last authentication log and resets the
     * count to zero.
     */
    int logoClickCounter;

    /**
     * Stores the launch options as arguments. onCreate uses them only when there is no saved
     * state, because afterwards the saved state carries the same values, possibly changed at
     * runtime. successDestinationChoice may be null, in which case startFirstChoice falls back to
     * the configured startup choice.
     */
    public static LoginFragment newInstance(boolean loadPassword, boolean loadLastActivity, boolean loadChangePassword, String successDestinationChoice) {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putBoolean(LOAD_PASSWORD, loadPassword);
        args.putBoolean(LOAD_LAST_ACTIVITY, loadLastActivity);
        args.putBoolean(LOAD_CHANGE_PASSWORD, loadChangePassword);
        args.putString(SUCCESS_DESTINATION_CHOICE, successDestinationChoice);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * External login web view and its manager. The manager exists only in external-auth mode and
     * is created in loadControls or onStart, so each use checks it for null.
     */
    private WebView externalAuthWebView;
    private SsoWebViewManager ssoWebViewManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before the views exist so that setControlsVisibility in onViewCreated already knows
        // which layout to build.
        isExternalAuth = SSOManager.get().isEnabledExternalLogin();

        // Saved state takes priority over arguments, because values such as loadChangePassword can
        // change after launch (onAuthenticationMustChangePassword sets it).
        if (savedInstanceState != null) {
            preferencesLoaded = savedInstanceState.getBoolean(PREFERENCES_LOADED_TAG, false);
            loadPassword = savedInstanceState.getBoolean(LOAD_PASSWORD, false);
            loadChangePassword = savedInstanceState.getBoolean(LOAD_CHANGE_PASSWORD, false);
            successDestinationChoice = savedInstanceState.getString(SUCCESS_DESTINATION_CHOICE);
        } else if (getArguments() != null) {
            loadPassword = getArguments().getBoolean(LOAD_PASSWORD, false);
            loadChangePassword = getArguments().getBoolean(LOAD_CHANGE_PASSWORD, false);
            successDestinationChoice = getArguments().getString(SUCCESS_DESTINATION_CHOICE);
        }

        // One login provider per fragment instance. It shows its own wait dialog and reports back
        // to this fragment, and onStop cancels any task it is running.
        contextLoginProvider = new ContextLoginProvider(getContext());
        contextLoginProvider.setShowWaitDialog(true);
        contextLoginProvider.setLoginProviderCallback(this);

        // Clears the shared demoModeAlertDisplayed flag each time a login fragment is created.
        HRLoggedAppActivity.demoModeAlertDisplayed = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.base_fragment_login, container, false);

        topLogoView = v.findViewById(R.id.top_login_logo);

        passwordAuthGroup = v.findViewById(R.id.password_authentication_group);

        usernameCaption = v.findViewById(R.id.username_caption);
        usernameLayout = v.findViewById(R.id.username_layout);
        usernameEditText = v.findViewById(R.id.username_edit_text);

        passwordCaption = v.findViewById(R.id.password_caption);
        passwordLayout = v.findViewById(R.id.password_layout);
        passwordEditText = v.findViewById(R.id.password_edit_text);

        SSOHint = v.findViewById(R.id.sso_wait_certificate);
        SSOCertificateButton = v.findViewById(R.id.sso_button);
        SSOScanQrButton = v.findViewById(R.id.sso_scan_qr_button);

        switchStayLogged = v.findViewById(R.id.remember_me_switch);
        loginButton = v.findViewById(R.id.login_button);
        openSettingsButton = v.findViewById(R.id.settings_button);
        sendLogButton = v.findViewById(R.id.send_log_dialog_button);

        forgotPassword = v.findViewById(R.id.password_forgot_button);

        appNameLabel = v.findViewById(R.id.app_name_label);
        versionLabel = v.findViewById(R.id.version_label);

        // When a biometric login is expected, both fields are excluded from autofill.
        // setImportantForAutofill exists only from API 26 (O), hence the version check.
        if (BiometricFeatureHelper.getInstance().shouldLoginAskForBiometricAuthentication(getContext())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                usernameEditText.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
                passwordEditText.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
            }
        }

        // Containers swapped by onExternalAuthenticationShow and onExternalAuthenticationHide,
        // plus the web view the SSO manager drives.
        classicAuthContainer = v.findViewById(R.id.classicAuthContainer);
        externalAuthWebViewContainer = v.findViewById(R.id.externalAuthWebViewContainer);
        externalAuthWebView = v.findViewById(R.id.externalAuthWebView);

        return v;
    }

    /**
     * Set once the logo view's measured size has been pinned in loadUserCompanyImg. Later logo
     * loads skip the 100 ms delay.
     */
    private boolean companyImgConfigurated = false;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Context ctx = getContext();

        // The welcome dialog appears at most once: the shown flag is set and persisted before the
        // dialog opens, so a rotation afterwards does not repeat it.
        if (ctx.getResources().getBoolean(R.bool.display_welcome_message) && !ZPrefsContext.get().isFirstUsageMessageShown()) {
            ZPrefsContext.get().setFirstUsageMessageShown(true);
            ZPrefsContext.get().SaveSiteDataToSP();
            String message = getString(R.string.welcome_message_description, AppConfiguration.getModel().getCurrentApp().getAppDescription(getContext()));

            GenericMessageDialogFragment frag = GenericMessageDialogFragment.newInstance(
                    getString(R.string.welcome_message_title),
                    message
            );

            frag.show(getChildFragmentManager(), WELCOME_MESSAGE_FRAGMENT_TAG);
        }

        // Builds the default layout from resource flags first. managedSSO, called at the end of
        // this method, may then override it for the SSO and external-login states.
        setControlsVisibility();

        topLogoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: taps one and two only count, tap three shows the log, and tap six shows
                // it again.
                ++logoClickCounter;
                if (logoClickCounter == 3) {
                    errorInfo err = new errorInfo();
                    // Reads authentication-result.txt from the app files directory. Read errors
                    // are collected in err, and then no dialog is shown.
                    String lastAuthLog = FileUtils.loadFile(new File(ZPrefsContext.get().getFilesDir(), "authentication-result.txt").getPath(), err);
                    if (err.isAllOk()) {
                        new AlertDialog.Builder(requireContext())
                                .setPositiveButton(R.string.ok, null)
                                .setNeutralButton(R.string.copy, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The copy button puts the whole log text on the clipboard
                                        // as plain text.
                                        ClipboardManager clipboard = (ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                        ClipData clip = ClipData.newPlainText("Error", lastAuthLog);
                                        clipboard.setPrimaryClip(clip);
                                    }
                                }).setMessage(
                                        lastAuthLog
                                ).show();
                    }
                    // The counter is reset inside the third-tap branch whether or not the file
                    // could be read.
                    logoClickCounter = 0;
                }
            }
        });

        // The send-log button starts hidden. startFirstChoice reveals it when no startup module is
        // found, and any authentication failure hides it again.
        sendLogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                        .setMessage(R.string.login_fragment_no_startup_activity_error)
                        .setPositiveButton(R.string.send_log_button_caption, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Uploads every log file HRPrefsContext lists for this context
                                // behind a wait dialog, and reports success or the error text in a
                                // toast.
                                HR_SendLogFileTask task =  new HR_SendLogFileTask();
                                task.setShowWait(getContext(), R.string.send_log_report_in_progress);
                                task.setUploadCallback(new HR_SendLogFileTask.UploadCallback() {
                                    @Override
                                    public void onLoadSuccess() {
                                        Toast.makeText(getContext(), R.string.send_log_report_success, Toast.LENGTH_LONG).show();
                                    }

                                    @Override
                                    public void onLoadError(errorInfo onLoadErr) {
                                        Toast.makeText(getContext(), String.format(getString(R.string.send_log_report_failure), onLoadErr.toString(getContext())), Toast.LENGTH_LONG).show();
                                    }
                                });
                                List<File> files = HRPrefsContext.get().getAllLogFiles(getContext());
                                task.setFiles(files);
                                task.execute();
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .create();

                alertDialog.show();
            }
        });

        usernameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // currentUser is filled only while it is empty, so it keeps the text from before
                // the first edit across many keystrokes. Example: after the focus listener resets
                // it to "", the next edit of "bob" records "bob".
                if (TextUtils.isEmpty(currentUser)) {
                    currentUser = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both watchers re-evaluate the login button after every change.
                updateUILoginButton();
            }
        });

        passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateUILoginButton();
            }
        });

        usernameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs when focus leaves the username field and its text differs from a non-empty
                // currentUser. The stored password belongs to the old user, so it is cleared,
                // currentUser is reset, and the logo is reloaded for the new name. Example: loaded
                // "anna", typed "bob", focus leaves: the password is emptied and currentUser
                // becomes "".
                if (!hasFocus && !currentUser.equals(usernameEditText.getText().toString()) && !TextUtils.isEmpty(currentUser)) {
                    passwordEditText.setText("");
                    currentUser = "";
                    loadUIUserCompanyImg();
                }
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Marks this as a user-driven attempt. onAuthenticationFailure then shows a toast
                // instead of relaunching the web login. In external mode the button only starts
                // the web flow. Otherwise the fields are validated before logging in.
                explicit_login_attempted = true;
                if (isExternalAuth) {
                    startExternalAuthManager();
                    return;
                }
                if (checkControls()) {
                    performAuthentication();
                }
            }
        });

        openSettingsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The settings button and the wrong-configuration dialog both lead to the same
                // preferences screen.
                startPreferencesActivity();
            }
        });

        SSOCertificateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the paste-token dialog. Its apply result is checked by
                // validateTemporaryCertificate.
                displayApplyDiscardDialogFragment();
            }
        });

        SSOScanQrButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Starts a ZXing scan tied to this fragment. The result arrives in
                // onActivityResult under IntentIntegrator.REQUEST_CODE.
                IntentIntegrator.forSupportFragment(LoginFragment.this).initiateScan();
            }
        });

        // Applies the SSO state over the defaults set by setControlsVisibility. loadControls calls
        // it again once the stored username is in the field.
        managedSSO();

        appNameLabel.setText(getAppName());
        versionLabel.setText(getAppVersion());
    }

    private String getAppName() {
        return ZPrefsContext.get().getAppName();
    }

    private String getAppVersion() {
        return HRPrefsContext.get().getAppVersionCaption(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from the biometric enrolment screen always continues to the startup choice,
        // whatever resultCode says. For scans, null contents means the user cancelled; any other
        // text is checked as a registration token.
        if (requestCode == ENABLE_BIOMETRIC_REQUEST_CODE) {
            startFirstChoice();
        } else if (requestCode == IntentIntegrator.REQUEST_CODE) {
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (scanResult != null) {
                if (scanResult.getContents() == null) {
                    Toast.makeText(getContext(), R.string.qr_scan_cancelled, Toast.LENGTH_LONG).show();
                } else {
                    if (validateTemporaryCertificate(scanResult.getContents())) {
                        Toast.makeText(getContext(), R.string.sso_temporary_registration_token_inserted, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getContext(), R.string.sso_temporary_registration_token_not_valid_error, Toast.LENGTH_LONG).show();
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void updateUILoginButton() {
        // The button is disabled while any visible field is empty. Hidden fields are ignored, so
        // with both fields hidden it is always enabled. Example: username "anna" and a visible
        // empty password gives a disabled button.
        if ((isUsernameVisible && usernameEditText.getText().toString().length() <= 0)
                || (isPasswordVisible && passwordEditText.getText().toString().length() <= 0)) {
            loginButton.setEnabled(false);
        } else {
            loginButton.setEnabled(true);
        }
    }

    /**
     * Shows or hides the caption, layout and field as one unit, and records the flag that
     * updateUILoginButton and guessFocus use.
     */
    private void setUsernameVisibility(boolean visible) {
        isUsernameVisible = visible;
        usernameCaption.setVisibility(visible ? View.VISIBLE : View.GONE);
        usernameLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        usernameEditText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setPasswordVisibility(boolean visible) {
        isPasswordVisible = visible;
        passwordCaption.setVisibility(visible ? View.VISIBLE : View.GONE);
        passwordLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        passwordEditText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Enables or disables the whole username group and swaps the end icon to match.
     * setPasswordEnabled below follows the same pattern.
     */
    private void setUsernameEnabled(boolean enabled) {
        isUsernameEnabled = enabled;
        usernameCaption.setEnabled(enabled);
        usernameLayout.setEnabled(enabled);
        usernameEditText.setEnabled(enabled);
        if (enabled) {
            usernameLayout.setEndIconMode(USERNAME_LAYOUT_END_ICON);
        } else {
            usernameLayout.setEndIconMode(TextInputLayout.END_ICON_NONE);
        }
    }

    private void setPasswordEnabled(boolean enabled) {
        isPasswordEnabled = enabled;
        passwordCaption.setEnabled(enabled);
        passwordLayout.setEnabled(enabled);
        passwordEditText.setEnabled(enabled);
        if (enabled) {
            passwordLayout.setEndIconMode(PASSWORD_LAYOUT_END_ICON);
        } else {
            passwordLayout.setEndIconMode(TextInputLayout.END_ICON_NONE);
        }
    }

    /**
     * Shows and enables every control, ignoring the resource flags.
     */
    private void dbgShowAll() {
        setUsernameVisibility(true);
        setUsernameEnabled(true);
        setPasswordVisibility(true);
        setPasswordEnabled(true);

        SSOHint.setVisibility(View.VISIBLE);
        SSOCertificateButton.setVisibility(View.VISIBLE);
        SSOScanQrButton.setVisibility(View.VISIBLE);
        switchStayLogged.setVisibility(View.VISIBLE);
        loginButton.setVisibility(View.VISIBLE);
        sendLogButton.setVisibility(View.VISIBLE);
        forgotPassword.setVisibility(View.VISIBLE);
        openSettingsButton.setVisibility(View.VISIBLE);
    }

    /**
     * Password-login layout: both fields and the password helpers are shown, and every SSO control
     * is hidden.
     */
    private void dbgShowMaxLogin() {
        setUsernameVisibility(true);
        setUsernameEnabled(true);
        setPasswordVisibility(true);
        setPasswordEnabled(true);

        SSOHint.setVisibility(View.GONE);
        SSOCertificateButton.setVisibility(View.GONE);
        SSOScanQrButton.setVisibility(View.GONE);
        switchStayLogged.setVisibility(View.VISIBLE);
        loginButton.setVisibility(View.VISIBLE);
        sendLogButton.setVisibility(View.VISIBLE);
        forgotPassword.setVisibility(View.VISIBLE);
        openSettingsButton.setVisibility(View.VISIBLE);
    }

    /**
     * SSO layout: only the username is shown, along with the SSO hint and buttons. The password,
     * the remember switch and the forgot button are hidden.
     */
    private void dbgShowMaxSSO() {
        setUsernameVisibility(true);
        setUsernameEnabled(true);
        setPasswordVisibility(false);
        setPasswordEnabled(false);

        SSOHint.setVisibility(View.VISIBLE);
        SSOCertificateButton.setVisibility(View.VISIBLE);
        SSOScanQrButton.setVisibility(View.VISIBLE);
        switchStayLogged.setVisibility(View.GONE);
        loginButton.setVisibility(View.VISIBLE);
        sendLogButton.setVisibility(View.VISIBLE);
        forgotPassword.setVisibility(View.GONE);
        openSettingsButton.setVisibility(View.VISIBLE);
    }

    /**
     * Derives the default layout from bool resources. External auth hides the username, the
     * password, the forgot button and the switch whatever the resources say. The username enabled
     * state comes from allow_change_login_username, and the password is always enabled.
     */
    private void setControlsVisibility() {
        Context ctx = getContext();

        passwordAuthGroup.setVisibility(isExternalAuth ? View.GONE : View.VISIBLE);
        Resources res = ctx.getResources();

        setUsernameVisibility(!isExternalAuth && res.getBoolean(R.bool.display_login_username));
        setUsernameEnabled(res.getBoolean(R.bool.allow_change_login_username));
        setPasswordVisibility(!isExternalAuth && res.getBoolean(R.bool.display_login_password));
        setPasswordEnabled(true);
        SSOHint.setVisibility(View.GONE);
        SSOCertificateButton.setVisibility(View.GONE);
        SSOScanQrButton.setVisibility(View.GONE);

        boolean visible = res.getBoolean(R.bool.display_login_button);
        loginButton.setVisibility((visible) ? View.VISIBLE : View.GONE);

        visible = !isExternalAuth && res.getBoolean(R.bool.display_forgot_password);
        forgotPassword.setVisibility(visible ? View.VISIBLE : View.GONE);

        boolean autoStayLoggedin = res.getBoolean(R.bool.auto_stay_logged_in);
        // The switch is shown only outside external auth, without auto_stay_logged_in, without a
        // pending biometric login, and when display_remember_me_switch is set. It is checked in
        // every case, so a hidden switch still asks performAuthentication to stay logged in.
        visible = !isExternalAuth && (!autoStayLoggedin && !BiometricFeatureHelper.getInstance().shouldLoginAskForBiometricAuthentication(getContext()) && res.getBoolean(R.bool.display_remember_me_switch));

        switchStayLogged.setVisibility(visible ? View.VISIBLE : View.GONE);
        switchStayLogged.setChecked(true);

        openSettingsButton.setVisibility(res.getBoolean(R.bool.display_settings_button) ? View.VISIBLE : View.GONE);
        sendLogButton.setVisibility(View.GONE);
    }

    private void startPreferencesActivity() {
        // Opens the main preferences with the fromLogin extra set to true.
        android.content.Intent PrefActivityIntent = new Intent(getContext(), HRMainPreferenceActivity.class);
        PrefActivityIntent.putExtra("fromLogin", true);
        startActivity(PrefActivityIntent);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the same four values that onCreate restores.
        outState.putBoolean(PREFERENCES_LOADED_TAG, preferencesLoaded);
        outState.putBoolean(LOAD_PASSWORD, loadPassword);
        outState.putBoolean(LOAD_CHANGE_PASSWORD, loadChangePassword);
        outState.putString(SUCCESS_DESTINATION_CHOICE, successDestinationChoice);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The first start loads the fields and may launch the web login. Later starts, such as
        // returning from settings, keep the typed text and in external mode only recreate the
        // web-view manager if it is missing.
        if (!preferencesLoaded) {
            loadControls();
        } else if (isExternalAuth && ssoWebViewManager == null) {
            ssoWebViewManager = new SsoWebViewManager(externalAuthWebView);
            ssoWebViewManager.initializeInterface(getContext());
        }

        guessFocus();

        // The biometric check waits 200 ms, and onStop removes it if the fragment stops sooner.
        biometricHandler.postDelayed(checkBiometricRunnable, 200);
    }

    /**
     * Request code that onActivityResult matches for the biometric enrolment screen.
     */
    private static final int ENABLE_BIOMETRIC_REQUEST_CODE = 3612;

    @Override
    public void onStop() {
        // Removes the pending biometric check, cancels an in-flight login and interrupts an active
        // web login, so none of them continue while the fragment is stopped.
        biometricHandler.removeCallbacks(checkBiometricRunnable);
        contextLoginProvider.cancelLoginTaskIfRunning();
        if (isExternalAuthManagerActive()) {
            stopExternalAuthManager();
        }
        super.onStop();
    }

    protected void performAuthentication() {
        // A login needs both a site URL and an environment. If either is missing, a non-cancelable
        // dialog appears whose button opens settings, and no login starts.
        if (ZPrefsContext.get().getSiteUrl().isEmpty() || ZPrefsContext.get().getSiteEnvironment().isEmpty()) {
            GenericMessageDialogFragment alertDialogFragment = GenericMessageDialogFragment.newInstance(
                    R.string.wrong_configuration,
                    R.string.wrong_configuration_message
            );
            alertDialogFragment.setOnPositiveButtonClickedListener(new GenericMessageDialogFragment.OnPositiveButtonClickedListener() {
                @Override
                public void onPositiveButtonClicked() {
                    startPreferencesActivity();
                }
            });
            alertDialogFragment.setCancelable(false);
            alertDialogFragment.show(getChildFragmentManager(), WRONG_CONFIG_DIALOG_TAG);
            return;
        }

        // Credentials come from whatever the fields hold, including values that biometric or
        // external login wrote into them.
        IUserCredentials userCredentials = new ZUserCredentialProvider(usernameEditText.getText().toString(),
                passwordEditText.getText().toString()).getUserCredentials();


        HRAuthenticationProvider authenticationProvider = new HRAuthenticationProvider(getContext());
        authenticationProvider.setUserCredentials(userCredentials);
        // Stays logged in when the switch is checked or the auto_stay_logged_in resource forces
        // it. Results arrive through the callback methods below.
        authenticationProvider.setStayLoggedIn(switchStayLogged.isChecked() || getContext().getResources().getBoolean(R.bool.auto_stay_logged_in));

        contextLoginProvider.forceAsyncLoginWithCallback(authenticationProvider);
    }

    private void loadControls() {

        // Fills the username from stored site data, and currentUser starts equal to it.
        this.usernameEditText.setText(ZPrefsContext.get().getSiteUsername());
        currentUser = usernameEditText.getText().toString();

        // The stored password is restored only when stay-logged-in or loadPassword is set and no
        // biometric login is expected. In the biometric case onAuthenticationSucceeded fills it
        // later.
        if (ZPrefsContext.get().getStayLoggedIn() || loadPassword) {
            if (!BiometricFeatureHelper.getInstance()
                    .shouldLoginAskForBiometricAuthentication(getContext())) {
                this.passwordEditText.setText(ZPrefsContext.get().getSitePassword());
            } else {
                this.passwordEditText.setText("");
            }
        } else {
            this.passwordEditText.setText("");
        }

        // Set before the optional change-password dialog and the SSO refresh, so a later onStart
        // does not run this load again.
        preferencesLoaded = true;

        if (loadChangePassword) {
            displayChangePasswordDialogFragment();
        }

        managedSSO();

        // In external mode the manager is created here, the credential fields are hidden and
        // cleared, and the hint is shown.
        if (isExternalAuth) {
            ssoWebViewManager = new SsoWebViewManager(externalAuthWebView);
            ssoWebViewManager.initializeInterface(getContext());

            setUsernameVisibility(false);
            setPasswordVisibility(false);
            switchStayLogged.setVisibility(View.GONE);
            SSOHint.setVisibility(View.VISIBLE);
            usernameEditText.setText("");
            passwordEditText.setText("");
        }

        // The web login starts at once unless a biometric prompt is due. In that case it waits for
        // the prompt, or for a tap on the login button.
        if (isExternalAuth && !BiometricFeatureHelper.getInstance().shouldLoginAskForBiometricAuthentication(getContext())) {
            startExternalAuthManager();
        }
    }

    /**
     * Handler bound to the thread that creates the fragment. The same instance posts and removes
     * the delayed biometric check.
     */
    private final Handler biometricHandler = new Handler();

    private final Runnable checkBiometricRunnable = new Runnable() {
        @Override
        public void run() {
            // getContext returns null once the fragment is detached, so the check is skipped if
            // the fragment left its host during the delay.
            if (getContext() != null) {
                checkBiometric();
            }
        }
    };

    private void checkBiometric() {
        // Prompts only when the helper says a biometric login applies. On success the stored
        // username and password are copied into the fields and validated like a manual login. In
        // external mode errors and failures only reset the hint so the user can tap to start;
        // otherwise the base class handles them.
        if (BiometricFeatureHelper.getInstance().shouldLoginAskForBiometricAuthentication(getContext())) {
            HRBiometricManager biometricManager = new HRBiometricManager(getContext()) {

                @Override
                public void onAuthenticationError(int errorCode, String errString) {
                    if (isExternalAuth) {
                        SSOHint.setText(R.string.external_auth_click_to_start);
                    } else {
                        super.onAuthenticationError(errorCode, errString);
                    }
                }

                @Override
                public void onAuthenticationSucceeded() {
                    usernameEditText.setText(ZPrefsContext.get().getSiteUsername());
                    passwordEditText.setText(ZPrefsContext.get().getSitePassword());

                    if (checkControls()) {
                        performAuthentication();
                    }
                }

                @Override
                public void onAuthenticationFailed() {
                    if (isExternalAuth) {
                        SSOHint.setText(R.string.external_auth_click_to_start);
                    } else {
                        super.onAuthenticationFailed();
                    }
                }
            };
            biometricManager.setSubtitle(getContext().getString(R.string.use_biometric_prompt_subtitle));
            // Tells the biometric manager whether SSO is enabled.
            biometricManager.setIsSSO(SSOManager.get().isEnabledSSO());
            biometricManager.authenticate();
        }
    }

    private void guessFocus() {
        // Focuses the first visible, enabled and empty field, username before password. Nothing is
        // focused when both are filled or not editable.
        if (isUsernameVisible && isUsernameEnabled && StringUtilities.isEmpty(usernameEditText.getText().toString())) {
            usernameEditText.requestFocus();
        } else if (isPasswordVisible && isPasswordEnabled && StringUtilities.isEmpty(passwordEditText.getText().toString())) {
            passwordEditText.requestFocus();
        }
    }

    /**
     * The username must not be empty. The password is required only when SSOManager reports SSO
     * disabled. Only the first failing field is focused and flagged, with empty error text.
     * Example: both empty flags only the username.
     */
    private boolean checkControls() {
        boolean okToSubmit = true;

        if (TextUtils.isEmpty(usernameEditText.getText())) {
            usernameEditText.requestFocus();
            TextInputLayoutHelper.setErrorStatus(usernameLayout, "");
            okToSubmit = false;
        } else if (SSOManager.get().isDisabled() && TextUtils.isEmpty(passwordEditText.getText())) {
            passwordEditText.requestFocus();
            TextInputLayoutHelper.setErrorStatus(passwordLayout, "");
            okToSubmit = false;
        }

        return okToSubmit;
    }

    @Override
    public void onAuthenticationSuccess() {
        // Disables the button after a successful login, while the post-authentication steps run.
        loginButton.setEnabled(false);
    }

    @Override
    public void onAuthenticationMustChangePassword() {
        // Records the flag in saved state, warns the user, and shows the change-password dialog.
        loadChangePassword = true;
        Toast.makeText(getActivity(), getString(R.string.must_change_password), Toast.LENGTH_SHORT).show();
        displayChangePasswordDialogFragment();
    }

    @Override
    public void onPostAuthentication() {
        // Offers the biometric enrolment screen when the helper asks for it. Its result in
        // onActivityResult calls startFirstChoice, so both branches end there.
        if (BiometricFeatureHelper.getInstance().shouldAskForBiometricAuthenticationSaveOption(getContext())) {
            startActivityForResult(
                    HREnableBiometricActivity.getIntent(getContext(), ZPrefsContext.get().getSiteUsername()),
                    ENABLE_BIOMETRIC_REQUEST_CODE
            );
        } else {
            startFirstChoice();
        }
    }

    public void startFirstChoice() {
        IChoice startupBasketChoice = null;

        // A named destination takes priority. Otherwise the configured startup choice is used.
        if (successDestinationChoice != null) {
            startupBasketChoice = AppConfiguration.getModel().getChoice(successDestinationChoice);
        } else {
            startupBasketChoice = AppConfiguration.get().getStartupChoice();
        }

        // If no choice is found, the user stays on the login screen with a warning. The send-log
        // button is shown only if both the sendLogs feature and allow_send_login_logs allow it.
        if (startupBasketChoice == null) {
            sendLogButton.setVisibility((AppConfiguration.getModel().getFeature("sendLogs").isEnabled() && getContext().getResources().getBoolean(R.bool.allow_send_login_logs) ? View.VISIBLE : View.GONE));
            GenericMessageDialogFragment genericMessageFragment = GenericMessageDialogFragment.newInstance(R.string.no_module_warning_title, R.string.no_module_warning_description);
            genericMessageFragment.show(getChildFragmentManager(), NO_MODULE_WARNING_FRAGMENT_TAG);
            return;
        }

        Intent intent = startupBasketChoice.createIntent(getContext());

        // First-time configuration is switched off before the destination opens, and this activity
        // is finished so Back does not return to the login screen.
        MainPreferenceUtils.turnOffFirstTimeConfig(getContext());
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onAuthenticationFailure(IAuthenticationProvider.AuthenticationResult result) {
        // Maps each result to a message. Results not listed keep unknown_login_error. SSO results
        // also refresh the SSO controls through managedSSO.
        int resId = R.string.unknown_login_error;
        boolean showExternalLoginWindow = false;
        switch (result) {
            case CredentialsMissing:
                resId = R.string.missing_credentials;
                break;
            case MustChangePassword:
                resId = R.string.must_change_password_message;
                break;
            case DeviceIsLocked:
                resId = R.string.device_is_locked_message;
                break;
            case WrongCommunicationData:
                resId = R.string.wrong_connection_data;
                break;
            case WrongCredentials:
                resId = R.string.wrong_credentials;
                showExternalLoginWindow = true;
                break;
            case ServerError:
                resId = R.string.server_error;
                break;
            case UserIsLocked:
                resId = R.string.user_is_locked_message;
                break;
            case SSO_enabled:
                resId = R.string.sso_enabled_error;
                // The typed username is persisted before managedSSO because managedSSO writes the
                // stored username back into the field.
                ZPrefsContext.get().setSiteUsername(usernameEditText.getText().toString());
                ZPrefsContext.get().SaveSiteDataToSP();
                managedSSO();
                break;
            case SSO_cert_issued_pending:
                resId = R.string.sso_cert_issue_pending_error;
                ZPrefsContext.get().setSiteUsername(usernameEditText.getText().toString());
                ZPrefsContext.get().SaveSiteDataToSP();
                // A pending certificate also ends first-time configuration.
                ZPrefsContext.get().setFirstTimeConfig(false).saveFirstTimeConfig();
                managedSSO();
                break;
            case SSO_cert_issued_error:
            case SSO_cert_revoked:
                resId = R.string.sso_cert_issue_error;
                managedSSO();
                break;
            case SSO_login_error:
                resId = R.string.sso_login_error;
                managedSSO();
                break;
            case SSO_invalid_time_error:
                resId = R.string.sso_invalid_time_error;
                managedSSO();
                break;
            case SSO_cannot_start_new_cert_handshake:
                resId = R.string.sso_cannot_start_new_cert_handshake;
                managedSSO();
                break;
            case CommunicationError:
                resId = R.string.communication_error;
                break;
            case SSLCertificatesChainError:
                resId = R.string.ssl_certificates_chain_error;
                break;
            case AuthorizationError:
                resId = R.string.authorization_error;
                break;
            case ExtAuthStateChanged:
                // Re-reads the external-login flag and rebuilds both the layout and the field
                // contents. loadControls may itself start the web login, and in external mode the
                // fields are then cleared.
                isExternalAuth = SSOManager.get().isEnabledExternalLogin();
                setControlsVisibility();
                loadControls();
                if (isExternalAuth) {
                    usernameEditText.setText("");
                    passwordEditText.setText("");
                }
                showExternalLoginWindow = true;
                break;
            default:
        }

        // Every failure hides the send-log button again.
        sendLogButton.setVisibility(View.GONE);

        // A toast is shown unless an automatic, non-explicit attempt in external mode got a result
        // that asks for the web window. In that case the web login starts, and the flag is set so
        // the next such failure shows a toast instead of looping. Example: external mode with no
        // tap yet and WrongCredentials starts the web login; the same result again shows a toast.
        if (explicit_login_attempted || !showExternalLoginWindow || !isExternalAuth) {
            Toast.makeText(getActivity(), getString(resId), Toast.LENGTH_SHORT).show();
        } else {
            explicit_login_attempted = true;
            startExternalAuthManager();
        }
    }

    private void managedSSO() {
        // Reloads the logo first. When SSO or external login is enabled, it hides the password
        // controls and locks the username to the stored value. It then picks one hint and button
        // state, checked in this order: authorization error, SSO required, pending, authorized,
        // external login. With neither enabled, only the logo changes.
        loadUIUserCompanyImg();

        if (SSOManager.get().isEnabledSSO() || SSOManager.get().isEnabledExternalLogin()) {
            passwordAuthGroup.setVisibility(View.GONE);
            setPasswordVisibility(false);
            forgotPassword.setVisibility(View.GONE);
            switchStayLogged.setVisibility(View.GONE);

            usernameEditText.setText(ZPrefsContext.get().getSiteUsername());

            setUsernameEnabled(false);

            if (SSOManager.get().hasAuthorizationError()) {
                SSOHint.setVisibility(View.VISIBLE);
                SSOHint.setText(R.string.sso_certificate_error);
                SSOCertificateButton.setVisibility(View.GONE);
                SSOScanQrButton.setVisibility(View.GONE);
                loginButton.setVisibility(View.VISIBLE);
                loginButton.setEnabled(true);
            } else if (SSOManager.get().isSSORequired()) {
                SSOHint.setVisibility(View.VISIBLE);
                SSOHint.setText(R.string.sso_waiting_for_temporary_registration_token_v8);
                SSOCertificateButton.setVisibility(View.VISIBLE);
                SSOScanQrButton.setVisibility(View.VISIBLE);
                loginButton.setVisibility(View.GONE);
            } else if (SSOManager.get().isSSOPending()) {
                SSOHint.setVisibility(View.VISIBLE);
                SSOHint.setText(R.string.sso_temporary_registration_token_inserted);
                SSOCertificateButton.setVisibility(View.VISIBLE);
                SSOScanQrButton.setVisibility(View.VISIBLE);
                loginButton.setVisibility(View.VISIBLE);
                loginButton.setEnabled(true);
            } else if (SSOManager.get().isSSOAuthorized()) {
                SSOHint.setVisibility(View.VISIBLE);
                SSOHint.setText(R.string.sso_certificate_authorized);
                SSOCertificateButton.setVisibility(View.GONE);
                SSOScanQrButton.setVisibility(View.GONE);
                loginButton.setVisibility(View.VISIBLE);
                loginButton.setEnabled(true);
            } else if (SSOManager.get().isEnabledExternalLogin()) {
                SSOHint.setVisibility(View.VISIBLE);
                SSOHint.setText(R.string.external_auth_hint_external_login);
                SSOCertificateButton.setVisibility(View.GONE);
                SSOScanQrButton.setVisibility(View.GONE);
                loginButton.setVisibility(View.VISIBLE);
                loginButton.setEnabled(true);
            }
        }
    }

    private void displayChangePasswordDialogFragment() {
        ChangePasswordDialogFragment changePasswordFragment = new ChangePasswordDialogFragment();
        // The dialog is given the username currently in the field.
        changePasswordFragment.setUsername(usernameEditText.getText().toString());
        changePasswordFragment.setApplyDiscardListener(new ChangePasswordDialogFragment.ApplyDiscardChangePasswordListener() {
            @Override
            public void onApplyChanges(String password) {
                // On apply, the new password is stored and the basket is marked not authenticated.
                // Then, if auto_login_on_password_change is set, the app logs in again with it;
                // otherwise the field is cleared.
                Toast.makeText(getContext(), R.string.pass_change_success, Toast.LENGTH_LONG).show();
                // TODO password should be encrypted?
                ZPrefsContext.get().setSitePassword(password);
                ZPrefsContext.get().SaveSiteDataToSP();
                HRAppBasket.get().setAuthStatus(AuthenticationStatus.NOT_AUTHENTICATED);
                if (getContext().getResources().getBoolean(R.bool.auto_login_on_password_change)) {
                    passwordEditText.setText(password);
                    if (checkControls()) {
                        performAuthentication();
                    }
                } else {
                    passwordEditText.setText("");
                }
            }

            @Override
            public void onDiscardChanges() {
                // do nothing
            }

        });
        changePasswordFragment.show(getChildFragmentManager(), CHANGE_PASSWORD_FRAGMENT_TAG);
    }

    private void displayApplyDiscardDialogFragment() {
        ApplyDiscardCertificateFragment applyDiscardCertificateFragment = new ApplyDiscardCertificateFragment();
        // Returning false keeps the dialog open, so an invalid token can be corrected. Cancel
        // re-applies the SSO state.
        applyDiscardCertificateFragment.setApplyDiscardListener(new ApplyDiscardCertificateFragment.ApplyDiscardCertificateListener() {
            @Override
            public boolean onApplyChanges(String registrationTokenSSO) {
                boolean applyResult = validateTemporaryCertificate(registrationTokenSSO);
                if (!applyResult) {
                    Toast.makeText(getContext(), R.string.sso_temporary_registration_token_not_valid_error, Toast.LENGTH_LONG).show();
                }
                return applyResult;
            }

            @Override
            public void onDiscardChanges() {
                managedSSO();
            }

        });
        applyDiscardCertificateFragment.show(getChildFragmentManager(), APPLY_DISCARD_FRAGMENT_TAG);
    }

    private boolean validateTemporaryCertificate(String registrationTokenSSO) {
        // Tokens that SSOManager rejects return false and change nothing.
        if (!SSOManager.get().validateTemporaryToken(registrationTokenSSO)) {
            return false;
        }

        // A valid token is saved, and the controls refreshed, only when it differs from the stored
        // one. Entering the same token again still returns true without a refresh.
        if (!StringUtilities.Equal(ZPrefsContext.get().getRegistrationTokenSSO(), registrationTokenSSO)) {
            SSOManager.get().savedRegistrationToken(registrationTokenSSO);
            managedSSO();
        }

        return true;
    }

    /**
     * Loads the logo for the username in the field.
     */
    public void loadUIUserCompanyImg() {
        loadUserCompanyImg(usernameEditText.getText().toString());
    }

    /**
     * Loads the logo for currentUser.
     */
    public void loadCurrentUserCompanyImg() {
        loadUserCompanyImg(currentUser);
    }

    /**
     * Shows the default logo.
     */
    public void loadDefaultUserCompanyImg() {
        topLogoView.setImageResource(DEFAULT_LOGO);
    }

    public void loadUserCompanyImg(final String username) {
        // On the first call, waits 100 ms for the view to be measured, then pins its minimum and
        // maximum size to that measurement so later images keep the layout. Later calls load at
        // once. The delayed run is posted on the calling thread's looper.
        if (!companyImgConfigurated) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    int w = topLogoView.getMeasuredWidth();
                    int h = topLogoView.getMeasuredHeight();
                    topLogoView.setMinimumWidth(w);
                    topLogoView.setMaxWidth(w);
                    topLogoView.setMinimumHeight(h);
                    topLogoView.setMaxHeight(h);

                    companyImgConfigurated = true;
                    loadUserCompanyImgTask(username);
                }
            }, 100);
        } else {
            loadUserCompanyImgTask(username);
        }
    }

    public void loadUserCompanyImgTask(String username) {
        // With no logo path configured, the default image is shown. With a path, a blank or
        // whitespace-only username changes nothing.
        if (!HRPrefsContext.get().getLogoImgLoaderItem().havePath()) {
            loadDefaultUserCompanyImg();
        } else if (StringUtilities.emptyOrTrim(username).length() != 0) {
            HRUser mHRUser = new HRUser();
            errorInfo anErrInfo = new errorInfo();
            mHRUser.fillByUsername(username, anErrInfo);
            boolean userFound = mHRUser.fillByUsername(username, anErrInfo);

            // The configured logo is loaded only when the lookup reports no error and finds the
            // user.
            if (anErrInfo.isAllOk() && userFound) {
                HRLogoImgLoader.get().load(HRPrefsContext.get().getLogoImgLoaderItem(), topLogoView, null);
            }
        }
    }

    /**
     * Dialog for pasting an SSO registration token, prefilled with the stored token if any.
     */
    public static class ApplyDiscardCertificateFragment extends DialogFragment {
        private ApplyDiscardCertificateListener applyDiscardListener;

        public void setApplyDiscardListener(ApplyDiscardCertificateListener applyDiscardListener) {
            this.applyDiscardListener = applyDiscardListener;
        }

        public interface ApplyDiscardCertificateListener {
            boolean onApplyChanges(String registrationToken);

            void onDiscardChanges();
        }

        @Override
        public @NonNull
        Dialog onCreateDialog(Bundle savedInstanceState) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            final View textEntryView = inflater.inflate(R.layout.layout_insert_sso_temporary_registration_token, null);

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

            builder.setView(textEntryView);

            String registrationToken = ZPrefsContext.get().getRegistrationTokenSSO();

            final EditText userInput = (EditText) textEntryView.findViewById(R.id.editTextDialogUserInput);

            if (!StringUtilities.isEmpty(registrationToken)) {
                userInput.setText(registrationToken);
            }

            builder.setTitle(R.string.sso_temporary_registration_token_copy_and_paste_dialog_title);
            // The builder's positive handler would always dismiss the dialog, so the real handler
            // is attached in onShow once the button exists.
            builder.setPositiveButton(R.string.sso_temporary_registration_token_apply_changes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // We override it in onShowListener, so we can control dismiss
                }
            });
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel reports a discard when a listener is set.
                    if (applyDiscardListener != null) {
                        applyDiscardListener.onDiscardChanges();
                    }
                }
            });

            final AlertDialog mAlertDialog = builder.create();
            mAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    Button Button = mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    Button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (applyDiscardListener != null) {
                                // Dismisses only when the listener accepts the trimmed text. With
                                // no listener set, apply leaves the dialog open.
                                if (applyDiscardListener.onApplyChanges(userInput.getText().toString().trim())) {
                                    mAlertDialog.dismiss();
                                }
                            }
                        }
                    });
                }
            });

            return mAlertDialog;
        }
    }

    private View classicAuthContainer;
    private View externalAuthWebViewContainer;

    /**
     * Every external-auth callback posts its view changes through this handler, which is bound to
     * the thread that created the fragment.
     */
    private Handler externalAuthHandler = new Handler();

    public void startExternalAuthManager() {
        // The button is disabled and the in-progress hint shown even when no manager exists.
        // onExternalAuthenticationHide re-enables the button.
        if (ssoWebViewManager != null) {
            ssoWebViewManager.startExternalAuthentication(this);
        }
        loginButton.setEnabled(false);
        SSOHint.setText(R.string.external_auth_hint_external_login_in_progress);
    }

    public void stopExternalAuthManager() {
        // Interrupts the web login if a manager exists.
        if (ssoWebViewManager != null) {
            ssoWebViewManager.interruptExternalAuthentication();
        }
    }

    public boolean isExternalAuthManagerActive() {
        // False when no manager has been created yet.
        return ssoWebViewManager != null && ssoWebViewManager.isActive();
    }

    @Override
    public void onExternalAuthenticationHide() {
        externalAuthHandler.post(() -> {
            // Returns from the web view to the normal form and re-enables login.
            classicAuthContainer.setVisibility(View.VISIBLE);
            externalAuthWebViewContainer.setVisibility(View.GONE);
            loginButton.setEnabled(true);
        });
    }

    @Override
    public void onExternalAuthenticationShow() {
        externalAuthHandler.post(() -> {
            classicAuthContainer.setVisibility(View.GONE);
            externalAuthWebViewContainer.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onExternalAuthenticationSuccess(String token) {
        externalAuthHandler.post(() -> {
            // Stores the token in SSOManager, fills the fields from UserCredentialsExternalLogin
            // and forces stay-logged-in before the normal login runs. If the derived username is
            // empty, checkControls fails and the error hint is shown.
            SSOManager.get().setExternalLoginToken(token);
            UserCredentialsExternalLogin credentials = new UserCredentialsExternalLogin();
            credentials.setToken(token);
            usernameEditText.setText(credentials.getUsername());
            passwordEditText.setText(credentials.getPassword());
            switchStayLogged.setChecked(true);
            SSOHint.setText(R.string.external_auth_success);
            if (checkControls()) {
                performAuthentication();
            } else {
                SSOHint.setText(R.string.external_auth_error);
            }
        });
    }

    // This is to allow a second external login attempt after a failure
    private boolean explicit_login_attempted = false;

    @Override
    public void onExternalAuthenticationFailure(String failureReason, errorInfo errorInfo) {
        externalAuthHandler.post(() -> {
            // Writes the error text through HRAuthenticationProvider.writeLogFile and shows the
            // error hint.
            HRAuthenticationProvider.writeLogFile(errorInfo.toString(getContext(), false));
            SSOHint.setText(R.string.external_auth_error);
        });
    }

    @Override
    public void onExternalAuthenticationCancel() {
        externalAuthHandler.post(() -> {
            // A cancelled web login restores the start hint.
            SSOHint.setText(R.string.external_auth_hint_external_login);
        });
    }

    /**
     * Progress, cancellation and already-authenticated callbacks do nothing on this screen.
     */
    @Override
    public void onAuthenticationProgressMessage(@Nullable String message) { }

    @Override
    public void onAuthenticationProgressPercentage(int percentage) { }

    @Override
    public void onAuthenticationTaskCancelled() { }

    @Override
    public void onAuthenticationAlreadyPerformed(AuthenticationStatus authenticationResult) { }

}
