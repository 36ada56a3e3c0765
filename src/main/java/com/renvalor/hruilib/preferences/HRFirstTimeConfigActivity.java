package com.renvalor.hruilib.preferences;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.app.HRfunctions;
import com.renvalor.hrobjects.appmodel.CurrentBuildContext;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.FAQActivity;
import com.renvalor.hruilib.apps.dialogs.WrongServerConnectionPreferenceDialogFragment;
import com.renvalor.hruilib.apps.utils.MainPreferenceUtils;
import com.renvalor.hruilib.hrbase.activities.HRActivity;
import com.renvalor.zinterfaces.app.IAppConfig;
import com.renvalor.zobjects.app.SSOManager;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.apache.commons.lang3.StringUtils;

/**
 * Activity created to manage configuration of app on first start.<br/>
 * Two modes are foreseen: The main one with the necessary manual fields filling, and another one
 * used to let the user insert his configuration data from a QR code.
 */
public class HRFirstTimeConfigActivity extends HRActivity {

    /**
     * Request code used when the {@link FAQActivity} to watch the first hint is opened.
     */
    private static final int MAIN_HINT_REQUEST_CODE = 4581;

    /**
     * Request code used when the {@link FAQActivity} to watch the second hint is opened.
     */
    private static final int QR_HINT_REQUEST_CODE = 4582;

    /**
     * FAQ anchor of the credentials hint.
     */
    private static final String MAIN_HINT_FAQ_ANCHOR = "#credenziali";

    /**
     * FAQ anchor of the QR code hint.
     */
    private static final String QR_HINT_FAQ_ANCHOR = "#QRCode";

    /** Key of configuration mode saved into state. */
    private static final String CURRENT_CONFIG_MODE_TAG = "currentConfigMode";

    /** Main config mode. */
    private static final int MAIN_MODE = 1;

    /** QR config mode. */
    private static final int QR_MODE = 2;

    /** Choose file request code */
    private static final int CHOOSE_FILE_REQUEST_CODE = 0xABCD;

    /** TAG of dialog to show when trying to insert a preference value with a wrong connection.*/
    private static final String WRONG_CONNECTION_MESSAGE_TAG = "wrongConnectionMessage";

    /** Currently imported IAppConfig object. */
    private IAppConfig importedAppConfig;

    private AnimatedVectorDrawableCompat qrCodeAnimation;

    /**
     * Restarts the animation each time it ends, so it loops for as long as this callback stays
     * registered. Registration runs from onStart to onStop.
     */
    private Animatable2Compat.AnimationCallback qrCodeAnimationCallback = new Animatable2Compat.AnimationCallback() {
        @Override
        public void onAnimationEnd(final Drawable drawable) {
            super.onAnimationEnd(drawable);
            // The restart is posted to a Handler rather than called inline, so it runs after
            // onAnimationEnd has returned. The no-argument Handler binds to the calling thread's
            // Looper.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    qrCodeAnimation.start();
                }
            });
        }
    };

    /**
     * Types of acceptable configuration modes.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ConfigMode {
    }

    /** Current configuration mode. */
    public
    @ConfigMode
    int currConfigMode;

    /** Common layout configs */
    private ConfigCommon configCommon = new ConfigCommon();

    private class ConfigCommon {
        TextView appName;
        TextView appEditionSecondary;
        Button settingsButton;
    }

    /** Main manual input layout configs */
    private ConfigMain configMain = new ConfigMain();

    private class ConfigMain {
        View mainGroup;
        Button doOpenMainHint;
        TextView serverUrlTitle;
        TextInputLayout serverUrlLayout;
        TextInputEditText serverUrlEditText;
        TextView environmentTitle;
        TextInputLayout environmentLayout;
        TextInputEditText environmentEditText;
        TextView terminalGroupIdTitle;
        TextInputLayout terminalGroupIdLayout;
        TextInputEditText terminalGroupIdEditText;
        Button doSaveConfig;
        TextView doImportFromFile;
    }

    /** QR input layout configs */
    private ConfigQR configQR = new ConfigQR();

    private class ConfigQR {
        View qrGroup;
        Button doOpenQRHint;
        ImageView scanQRCode;
        Button doImportFromQR;
        TextView doUseOtherMethod;
    }

    @Override
    protected void onCreate(final Bundle savedState) {
        super.onCreate(savedState);

        setContentView(R.layout.activity_first_time_config);
        configCommon.appName = (TextView) findViewById(R.id.appNameSecondaryTextView);
        configCommon.appEditionSecondary = (TextView) findViewById(R.id.appEditionSecondaryTextView);
        configCommon.settingsButton = findViewById(R.id.settings_button);
        configCommon.settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(v.getContext(), HRMainPreferenceActivity.class);
                // Tells the preferences activity that it was opened from this screen.
                intent.putExtra("fromLogin",true);
                startActivity(intent);
            }
        });
        configCommon.appName.setText(getAppName());
        final String enterpriseEditionName = getString(R.string.enterprise_edition);
        // The edition is detected by a case-insensitive match of the localized enterprise edition
        // string inside the app description.
        final boolean isEnterpriseEdition = StringUtils.containsIgnoreCase(AppConfiguration.getModel().getCurrentApp().getAppDescription(this),
                enterpriseEditionName);
        // The version line is hidden only for enterprise editions in builds that are neither debug
        // nor internal.
        if (CurrentBuildContext.get().isDebug() || CurrentBuildContext.get().isInternal() || !isEnterpriseEdition) {
            configCommon.appEditionSecondary.setText(getAppVersion());
        }
        configMain.mainGroup = findViewById(R.id.manual_config_group);
        configMain.doOpenMainHint = (Button) findViewById(R.id.welcomeHintManualLinkButton);
        configMain.serverUrlTitle = (TextView) findViewById(R.id.serverUrlTitle);
        configMain.serverUrlLayout = (TextInputLayout) findViewById(R.id.serverUrlLayout);
        configMain.serverUrlEditText = (TextInputEditText) findViewById(R.id.serverUrlEditText);
        configMain.environmentTitle = (TextView) findViewById(R.id.environmentTitle);
        configMain.environmentLayout = (TextInputLayout) findViewById(R.id.environmentLayout);
        configMain.environmentEditText = (TextInputEditText) findViewById(R.id.environmentEditText);
        configMain.terminalGroupIdTitle = (TextView) findViewById(R.id.terminalGroupIdTitle);
        configMain.terminalGroupIdLayout = (TextInputLayout) findViewById(R.id.terminalGroupIdLayout);
        configMain.terminalGroupIdEditText = (TextInputEditText) findViewById(R.id.terminalGroupIdEditText);
        configMain.doSaveConfig = (Button) findViewById(R.id.doSaveConfig);
        configMain.doImportFromFile = (TextView) findViewById(R.id.doImportFromFile);
        configQR.qrGroup = findViewById(R.id.qrcode_config_group);
        configQR.doOpenQRHint = (Button) findViewById(R.id.welcomeHintQrLinkButton);
        configQR.scanQRCode = (ImageView) findViewById(R.id.scanQRCode);
        configQR.doImportFromQR = (Button) findViewById(R.id.doImportFromQR);
        configQR.doUseOtherMethod = (TextView) findViewById(R.id.doUseOtherMethod);

        // Set here for the first layout. updateUI sets it again whenever the mode changes.
        configQR.doUseOtherMethod.setVisibility(this.getResources()
                .getBoolean(R.bool.allow_manual_configuration)
                ? View.VISIBLE
                : View.GONE);


        final SpannableString mainHelpTitle = new SpannableString(getString(R.string.first_config_main_help_title));
        final SpannableString qrHelpTitle = new SpannableString(getString(R.string.first_config_qr_help_qr_title));

        // The whole hint title is underlined so the button reads as a link.
        mainHelpTitle.setSpan(new UnderlineSpan(), 0, mainHelpTitle.length(), 0);
        configMain.doOpenMainHint.setText(mainHelpTitle);
        configMain.doOpenMainHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Intent intent = FAQActivity.getIntentWithAnchor(HRFirstTimeConfigActivity.this, MAIN_HINT_FAQ_ANCHOR);
                startActivityForResult(intent, MAIN_HINT_REQUEST_CODE);
            }
        });

        configMain.doSaveConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCheckPreferencesAndSave();
            }
        });

        configMain.doImportFromFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doImportSettingsFromFile();
            }
        });

        qrHelpTitle.setSpan(new UnderlineSpan(), 0, qrHelpTitle.length(), 0);
        configQR.doOpenQRHint.setText(qrHelpTitle);
        configQR.doOpenQRHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Intent intent = FAQActivity.getIntentWithAnchor(HRFirstTimeConfigActivity.this, QR_HINT_FAQ_ANCHOR);
                startActivityForResult(intent, QR_HINT_REQUEST_CODE);
            }
        });

        configQR.doImportFromQR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doImportSettingsFromQrCode();
            }
        });

        configQR.doUseOtherMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGoToMainMode();
            }
        });

        // A fresh start picks the default mode from the QR-import flag. A recreated activity keeps
        // the mode it had.
        if (savedState == null) {
            currConfigMode = getDefaultConfigMode();
        } else {
            currConfigMode = savedState.getInt(CURRENT_CONFIG_MODE_TAG);
        }
    }

    /**
     * Method called to check whether data are consistent and save.
     * En alternative to doSavePreferences, added to manage the server checking of key settings.
     */
    protected void doCheckPreferencesAndSave() {
        // If the override returns true, saving is left to the callback. As written here it always
        // returns true, so the direct save below only runs when a subclass override returns false.
        if (!doCheckPreferencesAsync(new CheckPreferencesAsyncTask.CheckPreferencesAsyncCallback() {
            @Override
            public void onPreferencesOk(final boolean showExternalLogin,
                                        final String externalLoginPage) {
                // The check passed. The external-login flag and page coming from the server are
                // forwarded so doSaveData can enable or disable SSO to match.
                doSavePreferences(showExternalLogin, externalLoginPage);
            }

            @Override
            public void onPreferencesError(boolean showExternalLogin, final int errCode, final int httpErrCode) {
                onInvalidPreferences(showExternalLogin, errCode, httpErrCode);
            }
        })){
            // asynchronous checking not enabled: save the preferences directly
            doSavePreferences();
        }
    }

    /**
     * Checks preferences to be saved asynchronously and with the support of the passed callback object.
     * The implementation of this method is a wrapping of {@link CheckPreferencesAsyncTask}.
     *
     * @param callback the callback to listen for return values from the asynchronous checking.
     * @return {@code true} if asynchronous checking is enabled, {@code false} otherwise.
     */
    protected boolean doCheckPreferencesAsync(CheckPreferencesAsyncTask.CheckPreferencesAsyncCallback callback) {
        // String url and environment to be checked
        final String currentUrl = (configMain.serverUrlEditText.getText() == null) ? "" : configMain.serverUrlEditText.getText().toString().trim();
        final String currentEnvironment = (configMain.environmentEditText.getText() == null) ? "" : configMain.environmentEditText.getText().toString().trim();

        // instantiate a new task to perform the checking of user preferences asynchronously
        final CheckPreferencesAsyncTask task = CheckPreferencesAsyncTask.newInstance(this, callback, currentUrl, currentEnvironment);
        // The task is registered with the base activity before it is executed.
        registerAsyncTask(task);
        task.execute();
        // Always true here. Subclasses may override this method and return false to fall back to a
        // direct, unchecked save.
        return true;
    }

    /**
     * Code to manage the case where an invalid connection preference has been inserted.<br/>
     * By default, this method opens and shows the proper dialog to be informed about the wrong entry,
     * but we could easily override this method and manage a different beaviour.
     *
     * @param showExternalLogin  flag to display external login
     * @param errCode            the erroneous error code to be managed
     * @param httpErrCodeDetails the http erroneous error codes possibly got
     */
    protected void onInvalidPreferences(final boolean showExternalLogin, final int errCode, final int httpErrCodeDetails) {
        final WrongServerConnectionPreferenceDialogFragment dialog = WrongServerConnectionPreferenceDialogFragment.newInstance(showExternalLogin, errCode, httpErrCodeDetails);
        dialog.setOnWrongServerConnectionPreferenceListener(onWrongServerConnectionPreferenceListener);
        dialog.show(getSupportFragmentManager(), WRONG_CONNECTION_MESSAGE_TAG);
    }

    /**
     * Listener of events fired by the {@link WrongServerConnectionPreferenceDialogFragment}.<br/>
     * This listener will react with different actions if the user wants to save the current preferences anyway or change
     * them to have a right connection to the server: In the first case a juse use of the {@code doSavePreferences} is used.
     */
    private WrongServerConnectionPreferenceDialogFragment.OnWrongServerConnectionPreferenceListener onWrongServerConnectionPreferenceListener = new WrongServerConnectionPreferenceDialogFragment.OnWrongServerConnectionPreferenceListener() {
        @Override
        public void onSaveAnywayWrongConnectionPreference() {
            // The user chose to keep the rejected values. Saving uses showExternalLogin false, so
            // an enabled external login is turned off.
            doSavePreferences();
        }

        @Override
        public void onCancelWrongConnectionPreference() {
            // Nothing is saved. Focus returns to the URL field so the user can correct it.
            configMain.serverUrlEditText.requestFocus();
        }
    };

    private void doSavePreferences() {
        // Used when no server answer is available. With false and null, doSaveData disables
        // external login if it is currently enabled.
        doSavePreferences(false, null);
    }

    private void doSavePreferences(boolean showExternalLogin, String externalLoginPage) {
        // Login is started here only when onSavePreferences returns true. When it has already
        // started login itself, it returns false, so login is never started twice.
        if (onSavePreferences(showExternalLogin, externalLoginPage)) {
            doStartLoginActivity();
        }
    }

    protected boolean onSavePreferences(boolean showExternalLogin, String externalLoginPage) {
        // get the preferences and save them (if they are valid ...)
        // if valid go to main (from here if appropriate) ... otherwise warn user and stay here
        final String currentUrl = (configMain.serverUrlEditText.getText() == null) ? "" : configMain.serverUrlEditText.getText().toString().trim();
        final String currentEnvironment = (configMain.environmentEditText.getText() == null) ? "" : configMain.environmentEditText.getText().toString().trim();
        final String currentTerminalGroupId = (configMain.terminalGroupIdEditText.getText() == null) ? "" : configMain.terminalGroupIdEditText.getText().toString().trim();
        // Invalid values stop here with a toast, and nothing is written.
        if (MainPreferenceUtils.isValidConfiguration(currentUrl, currentEnvironment, currentTerminalGroupId)) {
            // The result of doSaveData picks which path starts login. True starts it here and then
            // returns false. False returns true so the caller starts it. Once the values are
            // valid, login starts on both paths.
            boolean enableSyncTask = doSaveData(showExternalLogin, externalLoginPage);
            if (enableSyncTask) {
                // start login activity ... next activities will then be a consequence, especially managed by the Login one
                doStartLoginActivity();
            } else {
                return true;
            }
        } else {
            // issue a message to the user containing the information of the errors found ...
            Toast.makeText(this, R.string.invalid_site_environment, Toast.LENGTH_LONG).show();
        }
        // Reached after an invalid configuration, or after login has already been started above.
        return false;
    }

    private boolean doSaveData(final boolean showExternalLogin, final String externalLoginPage) {
        final String currentUrl = (configMain.serverUrlEditText.getText() == null) ? "" : configMain.serverUrlEditText.getText().toString().trim();
        final String currentEnvironment = (configMain.environmentEditText.getText() == null) ? "" : configMain.environmentEditText.getText().toString().trim();
        final String currentTerminalGroupId = (configMain.terminalGroupIdEditText.getText() == null) ? "" : configMain.terminalGroupIdEditText.getText().toString().trim();
        // The imported config, which may be null or left over from an earlier parse that failed,
        // is passed in together with the typed values. The status returned here becomes the result
        // of this method.
        boolean status = MainPreferenceUtils.CommonPreference.setCommonPreference(this, importedAppConfig, currentUrl, currentEnvironment, currentTerminalGroupId);
        // SSO is enabled only if the server asked for it and SSOManager accepts the page. It is
        // disabled only if it was not asked for and is currently on. If it was asked for but not
        // accepted, the current SSO state stays as it is.
        if (showExternalLogin && SSOManager.get().shouldEnableExternalLogin(externalLoginPage)) {
            SSOManager.get().enableExternalLogin(externalLoginPage);
        } else if (!showExternalLogin && SSOManager.get().isEnabledExternalLogin()) {
            SSOManager.get().disableExternalLogin();
        }
        // Called whatever the status was, so the values set above are always saved.
        MainPreferenceUtils.CommonPreference.saveCommonPreference(this);
        return status;
    }

    private void doStartLoginActivity() {
        startLoginActivity();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A new drawable is created on every start. The one from before was stopped and
        // unregistered in onStop.
        qrCodeAnimation = AnimatedVectorDrawableCompat.create(this, R.drawable.scan_qr_code_with_phone_animation);
        // create can return null. The QR image is then left as it is and no looping callback is
        // registered.
        if (qrCodeAnimation != null) {
            configQR.scanQRCode.setImageDrawable(qrCodeAnimation);
            qrCodeAnimation.start();
            qrCodeAnimation.registerAnimationCallback(qrCodeAnimationCallback);
        }

        // The mode chosen in onCreate is applied here, so the visibility of the groups is
        // refreshed on every start.
        updateUI();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering stops the restart loop, so the animation does not keep running while the
        // activity is not visible.
        if (qrCodeAnimation != null) {
            qrCodeAnimation.stop();
            qrCodeAnimation.unregisterAnimationCallback(qrCodeAnimationCallback);
        }
    }

    @Override
    public void onBackPressed() {
        doCustomBack();
    }

    protected void doCustomBack() {
        // If configuration from QR is allowed and we are in MAIN_MODE, go back to QR mode ... otherwise quit.
        final boolean allowQR = getResources().getBoolean(R.bool.allow_configuration_import_from_qr_code);
        // The manual form counts as a step below QR mode. Back returns to QR mode before it leaves
        // the activity, but only when QR import is enabled.
        if (allowQR && currConfigMode == MAIN_MODE) {
            doGoToQrMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onCreate. If the key is missing, getInt gives 0, which matches neither mode,
        // and updateUI then leaves the layout as inflated.
        outState.putInt(CURRENT_CONFIG_MODE_TAG,
                currConfigMode);
    }

    private
    @ConfigMode
    int getDefaultConfigMode() {
        final boolean allowQR = getResources().getBoolean(R.bool.allow_configuration_import_from_qr_code);
        if (allowQR) {
            return QR_MODE;
        } else {
            return MAIN_MODE;
        }
    }

    private void doGoToMainMode() {
        currConfigMode = MAIN_MODE;
        updateUI();
    }

    private void doGoToQrMode() {
        currConfigMode = QR_MODE;
        updateUI();
    }


    private void updateUI() {
        switch (currConfigMode) {
            case MAIN_MODE:
                configMain.mainGroup.setVisibility(View.VISIBLE);
                configQR.qrGroup.setVisibility(View.GONE);
                // the Terminal Group Id layout can be autoconfigured in case the flag terminal group id is or not needed by the app ...
                boolean needTerminalGroupId = getResources().getBoolean(R.bool.allow_manual_configuration) && HRfunctions.needTerminalGroupId();
                configMain.terminalGroupIdTitle.setVisibility(needTerminalGroupId
                        ? View.VISIBLE
                        : View.GONE);
                configMain.terminalGroupIdLayout.setVisibility(needTerminalGroupId
                        ? View.VISIBLE
                        : View.GONE);
                // The switch-method link belongs to QR mode. In main mode Back is the way to
                // return.
                configQR.doUseOtherMethod.setVisibility(View.GONE);
                break;
            case QR_MODE:
                configMain.mainGroup.setVisibility(View.GONE);
                configQR.qrGroup.setVisibility(View.VISIBLE);
                // The terminal group id row is hidden in QR mode because it is not part of the QR
                // layout.
                configMain.terminalGroupIdTitle.setVisibility(View.GONE);
                configMain.terminalGroupIdLayout.setVisibility(View.GONE);
                // Evaluated on every update as well as in onCreate, so QR mode always honours the
                // manual-configuration flag.
                configQR.doUseOtherMethod.setVisibility(this.getResources()
                        .getBoolean(R.bool.allow_manual_configuration)
                        ? View.VISIBLE
                        : View.GONE);
                break;
            // Reached only for a mode value other than 1 or 2. No view is changed.
            default:
                break;
        }
    }

    private String getAppName() {
        return ZPrefsContext.get().getAppName();
    }

    private String getAppVersion() {
        // The app description is used as the version text.
        return AppConfiguration.getModel().getCurrentApp().getAppDescription(this);
    }

    /**
     * Method used to open the device file manager and let the user choose the file to be read.
     * Note that in this case we are just receiving the URI of the chosen file; only after it the app will be able
     * to read the content of the file and use it.
     */
    private void doImportSettingsFromFile() {
        MainPreferenceUtils.ImportFromFile.startActivityForResult(HRFirstTimeConfigActivity.this,
                CHOOSE_FILE_REQUEST_CODE,
                new MainPreferenceUtils.Import.OnStartActivityForResultCallback() {
                    @Override
                    public void onStartActivityForResultError(final String message) {
                        Toast.makeText(HRFirstTimeConfigActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Method used to open the device camera and let the user scan the configuration QR code.
     */
    private void doImportSettingsFromQrCode() {
        MainPreferenceUtils.ImportFromQrCode.startActivityForResult(HRFirstTimeConfigActivity.this);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Cancelled or failed results return without any action and never reach super. The FAQ
        // hint request codes are not handled here either.
        if (resultCode == RESULT_OK) {
            if(requestCode == CHOOSE_FILE_REQUEST_CODE){
                MainPreferenceUtils.ImportFromFile.readContentFromActivityResult(HRFirstTimeConfigActivity.this,
                        data,
                        new MainPreferenceUtils.ImportFromFile.OnReadContentCallback() {
                            @Override
                            public void onReadContentSuccess(final String data) {
                                // in this case, we have read the file ... it is only needed to init the fields of the import.
                                // so use a dedicated method for this (also used in another scenario)
                                final boolean validData = populateFieldsFromString(data);
                                if(validData){
                                    // Imported values go through the same server check as manual
                                    // input.
                                    doCheckPreferencesAndSave();
                                }

                            }

                            @Override
                            public void onReadContentError(final String message) {
                                Toast.makeText(HRFirstTimeConfigActivity.this, message, Toast.LENGTH_LONG).show();
                            }
                        });
            }
            else if (requestCode == MainPreferenceUtils.ImportFromQrCode.REQUEST_CODE) {
                MainPreferenceUtils.ImportFromQrCode.readContentFromActivityResult(HRFirstTimeConfigActivity.this, requestCode, resultCode, data,
                        new MainPreferenceUtils.Import.OnReadContentCallback() {
                            @Override
                            public void onReadContentSuccess(final String data) {
                                // in this case, we have read the QR code ... it is only needed to init the fields of the import.
                                // so use a dedicated method for this (also used in another scenario)
                                final boolean validData = populateFieldsFromString(data);
                                if(validData){
                                    doCheckPreferencesAndSave();
                                }
                            }

                            @Override
                            public void onReadContentError(final String message) {
                                Toast.makeText(HRFirstTimeConfigActivity.this, message, Toast.LENGTH_LONG).show();
                            }
                        });
            } else {
                // Any other successful request code is passed to the base activity.
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Initializes the current activity UI with the data taken from the passed string.
     *
     * @param data the data that will be used to initialize UI elements
     * @return {@code true} if the passed string contained valid data, {@code false} otherwise
     */
    private boolean populateFieldsFromString(final String data) {
        return MainPreferenceUtils.Import.parseContent(this,
                data,
                new MainPreferenceUtils.Import.OnParseContentCallback() {
                    @Override
                    public void onParseContentSuccess(final IAppConfig config) {
                        // save existing IAppConfig to save procedure
                        importedAppConfig = config;
                        MainPreferenceUtils.Import.manageParsedContentForActivity(importedAppConfig,
                                new MainPreferenceUtils.Import.OnManageParsedContentForActivitySetUICallback() {
                                    @Override
                                    public void onManageParsedContentForActivitySetUIServerUrl(final String params) {
                                        // The value is read from the stored config. The params
                                        // argument is not used.
                                        configMain.serverUrlEditText.setText(importedAppConfig.getUrl());
                                    }

                                    @Override
                                    public void onManageParsedContentForActivitySetUIEnvironment(final String params) {
                                        configMain.environmentEditText.setText(importedAppConfig.getEnvironment());
                                    }

                                    @Override
                                    public void onManageParsedContentForActivitySetUITerminalGroupId(final String params) {
                                        configMain.terminalGroupIdEditText.setText(importedAppConfig.getIdGrpTer());
                                    }
                                });
                    }

                    @Override
                    public void onParseContentError(final IAppConfig config, final String errMsg) {
                        // save existing IAppConfig to save procedure
                        importedAppConfig = config;
                        Toast.makeText(HRFirstTimeConfigActivity.this, errMsg, Toast.LENGTH_LONG).show();
                    }
                });
    }
}
