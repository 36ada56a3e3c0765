/*
 * Runs a settings screen. onCreate finds the rows, wires their click handlers and shows or hides
 * each row from resource flags, the ERM module config, feature checks and the fromLogin intent
 * extra, and hides a section when none of its rows is visible. The base-class hooks load stored
 * values into the widgets, check the server URL and environment asynchronously, and save. When the
 * new site data calls for a reset, a delete-database dialog runs resetConfigurationAndDb and then
 * starts the login screen. Demo mode, file and QR-code import, SSO certificate revocation, green
 * pass capture and a configuration update are side flows started from buttons. The
 * external-authentication flag and SSO id are shared state carried from onSavePreferences or
 * prepareDemoMode through the delete dialogs and the saved instance state into saveData or
 * goToLoginWithDemoMode.
 */
package com.renvalor.hruilib.preferences;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commoninterfaces.adapters.IIdentityItem;
import com.renvalor.commoninterfaces.enums.AuthenticationStatus;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.LogManager;
import com.renvalor.commonobjects.net.ConnectivityManager;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrobjects.ERM.HRModuleConfigERM;
import com.renvalor.hrobjects.ERM.HealthCheckGreenPassCoordinator;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.app.HRPrefsContext;
import com.renvalor.hrobjects.app.HRfunctions;
import com.renvalor.hrobjects.authentication.HRUserAuthChecker;
import com.renvalor.hrobjects.ws.HRwsERMRevokeSSOCertClient;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.GreenPassActivity;
import com.renvalor.hruilib.apps.dialogs.DeleteDatabaseDialogFragment;
import com.renvalor.hruilib.apps.dialogs.DemoModeAlertDialogFragment;
import com.renvalor.hruilib.apps.dialogs.GenericMessageDialogFragment;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.apps.dialogs.WrongServerConnectionPreferenceDialogFragment;
import com.renvalor.hruilib.apps.helpers.greenpass.GreenPassData;
import com.renvalor.hruilib.apps.helpers.greenpass.GreenPassDataManager;
import com.renvalor.hruilib.apps.helpers.greenpass.GreenPassHelper;
import com.renvalor.hruilib.apps.utils.MainPreferenceUtils;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.helpers.BiometricFeatureHelper;
import com.renvalor.hruilib.hrbase.helpers.HRBiometricManager;
import com.renvalor.hruilib.preferences.adapters.LanguageIdentityArrayAdapter;
import com.renvalor.hruilib.preferences.adapters.NightModeIdentityArrayAdapter;
import com.renvalor.hruilib.preferences.adapters.ReceiptsTextRecognitionModeIdentityArrayAdapter;
import com.renvalor.zcontrolslib.material.layouts.SectionView;
import com.renvalor.zcontrolslib.material.widgets.MaterialSpinner;
import com.renvalor.zinterfaces.app.IAppConfig;
import com.renvalor.zinterfaces.app.IZPrefsContext;
import com.renvalor.zobjects.app.SSOManager;
import com.renvalor.zobjects.app.StartDatabaseFactory;
import com.renvalor.zobjects.app.ZPrefsContext;

/**
 * Settings screen built on AbsSettingsActivity. It overrides that class's load, check and save
 * hooks and adds its own dialogs and side flows, whose listeners are attached again in
 * onDialogFragmentRetrieved after recreation.
 */
public class HRMainPreferenceActivity extends AbsSettingsActivity {

    /**
     * Per-user preference key, passed through getUserKey before use. onLoadPreferences reads it
     * with a default of false and saveData writes it from the PDF viewer switch.
     */
    public static final String USE_EXTERNAL_PDF_VIEWER = "useExternalPdfViewer";

    /**
     * Intent extra read once in onCreate. When true it hides the password, PIN, PDF, biometric,
     * receipts, green pass, configuration update, revoke SSO, user modules, countries and
     * calendars rows, and onPrepareOptionsMenu shows the app info item.
     */
    public static final String FROM_LOGIN_EXTRA = "fromLogin";

    /**
     * Each dialog tag is used twice: to show the dialog and to pick its listener in
     * onDialogFragmentRetrieved. Renaming one use without the other leaves a recreated dialog
     * without its callback.
     */
    private static final String WRONG_CONNECTION_MESSAGE_TAG = "wrongConnectionMessage";
    /**
     * Delete dialog for a normal save; a recreated dialog with this tag gets onDeleteDbListener
     * back.
     */
    private static final String DELETE_DB_FRAGMENT_TAG = "deleteDbFragment";
    /**
     * Delete dialog for demo mode; a recreated dialog with this tag gets
     * onDeleteDbListenerDemoMode back.
     */
    private static final String DELETE_DB_FRAGMENT_DEMO_MODE_TAG = "deleteDbDemoModeFragment";

    /**
     * Tag for the yes/no warning shown by doRevokeSSOCert.
     */
    private static final String WARNING_DIALOG_REVOKE_SSO_TAG = "warningDialogRevokeSSO";

    /**
     * Tag for the alert shown by doDemoModeActivate.
     */
    private static final String DEMO_MODE_ALERT_TAG = "demoModeAlertFragment";

    // this is used to keep information about demo mode configuration
    private static final String SITE_URL_DEFAULT_TAG = "sp_hr_app_site_url_default";
    /**
     * These are string resource names, not keys. prepareDemoMode resolves them at run time with
     * getIdentifier. A missing resource gives identifier 0, and getString then throws
     * Resources.NotFoundException.
     */
    private static final String SITE_USERNAME_DEFAULT_TAG = "sp_hr_app_site_username_default";
    private static final String SITE_PASSWORD_DEFAULT_TAG = "sp_hr_app_site_password_default";
    private static final String SITE_ENVIRONMENT_DEFAULT_TAG = "sp_hr_app_site_environment_default";
    private static final String TERMINAL_GROUP_ID_DEFAULT_TAG = "sp_hr_app_terminal_group_id_default";

    // this two tag are used to pass current state of the external authentication information, the first if the user needs it and the second it's the retrieved sso id
    private static final String IS_EXTERNAL_AUTHENTICATION_TAG = "isExternalAuthentication";
    /**
     * Its value goes with the flag above; onCreate restores both from the bundle, and
     * onSaveInstanceState stores both.
     */
    private static final String EXTERNAL_AUTHENTICATION_SSO_ID_TAG = "externalAuthenticationSsoId";

    /**
     * Tag for the dialog that shows validation errors from green pass acquisition; other
     * acquisition errors appear as a toast instead.
     */
    private static final String GREEN_PASS_QRCODE_ERROR_FRAGMENT_TAG = "qrCodeErrorFragment";

    /**
     * Stays false when the activity has no intent or the extra is missing, so every
     * fromLogin-gated row is then shown if its other conditions allow.
     */
    private boolean fromLogin;

    /**
     * Request code given to the file picker and matched first in onActivityResult. It must differ
     * from MainPreferenceUtils.ImportFromQrCode.REQUEST_CODE, or QR results would be routed into
     * the file branch.
     */
    private static final int CHOOSE_FILE_REQUEST_CODE = 0xABCD;

    /**
     * Bundle keys for the identities of the three spinners. onSaveInstanceState writes them only
     * when an item is selected, and onPostCreate reads them back.
     */
    public static final String CURRENT_LANGUAGE = "currentLanguage";
    public static final String CURRENT_NIGHT_MODE = "currentNightMode";
    public static final String CURRENT_RECEIPTS_TEXT_RECOGNITION_MODE = "currentReceiptsTextRecognitionMode";

    /**
     * Public file-extension constant for imported configuration files.
     */
    public static final String IMPORT_EXTENSION = ".zcf";

    /**
     * The URL, environment and terminal group fields hold the site data. checkPreferencesAsync,
     * onSavePreferences and saveData read them as text; only checkPreferencesAsync trims it.
     */
    private TextInputLayout serverUrlLayout;
    private TextInputEditText serverUrlEditText;

    private TextInputLayout environmentLayout;
    private TextInputEditText environmentEditText;

    private TextInputLayout terminalGroupIdLayout;
    private TextInputEditText terminalGroupIdEditText;

    /**
     * The log switch also counts clicks; ten clicks reveal logSettingsButton.
     */
    private CompoundButton logSwitch;
    private CompoundButton lastPageOpenOnStartupSwitch;
    /**
     * Checked state is set before its listener is attached, so the initial value does not start
     * checkGreenPass.
     */
    private CompoundButton greenPassEnableSwitch;

    private ImageView logImg;
    private ImageView lastPageOpenOnStartupImg;

    /**
     * Each adapter maps between spinner item identities and stored values, through its static
     * getIdentity and getIdentityValue helpers.
     */
    private LanguageIdentityArrayAdapter languageIdentityArrayAdapter;
    private NightModeIdentityArrayAdapter nightModeIdentityArrayAdapter;
    private ReceiptsTextRecognitionModeIdentityArrayAdapter receiptsTextRecognitionModeIdentityArrayAdapter;

    private Button logSettingsButton;
    private ImageView logSettingsImg;

    private Button demoModeActivateButton;
    private ImageView demoModeActivateImg;

    private Button importSettingsFromFileButton;
    private Button importSettingsFromQrCodeButton;

    private Button changePasswordButton;
    private ImageView changePasswordImg;

    private Button changePinButton;
    private ImageView changePinImg;

    /**
     * Null until an import. populateFieldsFromString sets it after both a successful parse and a
     * failed one, and saveData passes it to setCommonPreference.
     */
    private IAppConfig importedAppConfig;

    /**
     * Cast from the config of module "AP015". The change PIN row checks it for null before calling
     * canUserChangePIN.
     */
    private HRModuleConfigERM ermModuleConfig;

    private CompoundButton pdfUseExternalViewerSwitch;
    private ImageView pdfUseExternalViewerImg;

    private CompoundButton useBiometricSwitch;
    private ImageView useBiometricImg;

    private MaterialSpinner languageMaterialSpinner;
    private MaterialSpinner nightModeMaterialSpinner;
    private MaterialSpinner receiptsTextRecognitionModeMaterialSpinner;

    /**
     * A section view is hidden when none of the rows it contains is visible. Each section's flag
     * is computed in onCreate from the same flags as its rows.
     */
    private SectionView configurationSectionView;
    private SectionView revokeSSOSectionView;
    private SectionView demoModeSectionView;
    private SectionView logSectionView;
    private SectionView environmentSectionView;
    private SectionView userModulesSectionView;
    private SectionView countriesAndCitiesSectionView;
    private SectionView calendarsSectionView;
    private SectionView greenPassSectionView;
    private SectionView genericSectionView;

    private Button userModulesButton;
    private ImageView userModulesImg;

    private Button countriesAndCitiesButton;
    private ImageView countriesAndCitiesImg;

    private Button calendarsButton;
    private ImageView calendarsImg;

    private Button configurationUpdateButton;

    // this two attributes are used to keep track of current state of the external authentication process, used when the user delete the db obtaining the new value on the end of the proces
    private boolean isExternalAuthentication;
    private String externalAuthenticationSsoId;

    private Button revokeSSOButton;

    /**
     * Filled by prepareDemoMode from resources. goToLoginWithDemoMode reads them, directly or
     * after the demo-mode delete dialog.
     */
    private String demoModeUrl;
    private String demoModeUsername;
    private String demoModePassword;
    private String demoModeEnvironment;
    private String demoModeTerminalGroupId;

    /**
     * Counts clicks on the log switch; it is reset to 0 each time it reaches 10.
     */
    private int logEasterEggCounter;

    /**
     * Created in onCreate. It holds the stored green pass data and image, which checkGreenPass
     * writes, resets and queries with hasData.
     */
    private GreenPassDataManager greenPassDataManager;

    /**
     * Kept in a field so onDestroy unregisters the same instance that onCreate registered.
     */
    private ConnectivityManager.OnServerConnectionChangedListener serverConnectionChangedListener;

    /**
     * Builds the whole screen in one pass. For each row it computes a visibility flag, finds and
     * wires the views, and ORs the flag into its section's flag. The sections are then shown or
     * hidden from those totals. Stored values are not loaded here; onLoadPreferences and
     * onPostCreate fill the widgets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or they all return null.
        setContentView(R.layout.activity_main_preferences);

        Intent activityIntent = getIntent();
        if (activityIntent != null) {
            // Reads the same intent as the null check above.
            fromLogin = getIntent().getBooleanExtra(FROM_LOGIN_EXTRA, false);
        }

        // initialize
        if (savedInstanceState != null) {
            // On recreation the bundle values win over SSOManager. An SSO choice passed to
            // onSavePreferences therefore survives a rotation while the delete dialog is open.
            // When the key is absent the defaults are false and "".
            isExternalAuthentication = savedInstanceState.getBoolean(IS_EXTERNAL_AUTHENTICATION_TAG, false);
            externalAuthenticationSsoId = savedInstanceState.getString(EXTERNAL_AUTHENTICATION_SSO_ID_TAG, "");
        } else {
            // First creation takes the current external-login state from SSOManager.
            isExternalAuthentication = SSOManager.get().isEnabledExternalLogin();
            externalAuthenticationSsoId = SSOManager.get().getExternalLoginSSOid();
        }

        // The cast requires the module config of "AP015" to be an HRModuleConfigERM or null.
        ermModuleConfig = (HRModuleConfigERM) AppConfiguration.getModel().getModule("AP015").getModuleConfig();

        // generic

        genericSectionView = findViewById(R.id.generic_section_view);

        // OR-accumulator for the generic section. Each row below adds its flag. Because
        // nightModeVisible is the constant true, this ends true and the section is shown.
        boolean genericSectionVisible = false;

        // languages
        boolean languagesVisible = getResources().getBoolean(R.bool.display_languages_in_main_preferences);
        // The adapter is attached before visibility is set. The spinner is still populated when
        // hidden, so saveData can read a selection as long as languages are enabled.
        languageIdentityArrayAdapter = new LanguageIdentityArrayAdapter(this);
        languageMaterialSpinner = findViewById(R.id.language_material_spinner);
        languageMaterialSpinner.setArrayAdapter(languageIdentityArrayAdapter);
        languageMaterialSpinner.setVisibility(languagesVisible ? View.VISIBLE : View.GONE);

        // Example: with languages off the accumulator is still false here. Later rows can still
        // turn it true.
        genericSectionVisible |= languagesVisible;

        //change url
        boolean changeUrlVisible = false;

        // change password
        boolean changePasswordVisible = HRfunctions.allowChangePassword() && getResources().getBoolean(R.bool.display_security_settings) && !fromLogin;
        changePasswordButton = findViewById(R.id.change_password_button);
        // The click only opens the password screen if the server is reachable; see
        // doGoToChangePassword.
        changePasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGoToChangePassword();
            }
        });
        changePasswordButton.setVisibility(changePasswordVisible ? View.VISIBLE : View.GONE);
        changePasswordImg = findViewById(R.id.change_password_icon);
        changePasswordImg.setVisibility(changePasswordVisible ? View.VISIBLE : View.GONE);

        genericSectionVisible |= changePasswordVisible;

        // change pin
        boolean changePinVisible = (ermModuleConfig != null && ermModuleConfig.canUserChangePIN() && getResources().getBoolean(R.bool.display_security_settings)) && !fromLogin;
        changePinButton = findViewById(R.id.change_pin_button);
        changePinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGoToChangePin();
            }
        });
        changePinButton.setVisibility(changePinVisible ? View.VISIBLE : View.GONE);
        changePinImg = findViewById(R.id.change_pin_icon);
        changePinImg.setVisibility(changePinVisible ? View.VISIBLE : View.GONE);

        genericSectionVisible |= changePinVisible;

        // custom settings
        boolean customSettingsVisible = false;

        genericSectionVisible |= customSettingsVisible;

        // night mode
        nightModeIdentityArrayAdapter = new NightModeIdentityArrayAdapter(this);
        nightModeMaterialSpinner = findViewById(R.id.night_mode_material_spinner);
        nightModeMaterialSpinner.setArrayAdapter(nightModeIdentityArrayAdapter);
        nightModeMaterialSpinner.setOnIdentityItemSelectedListener(new MaterialSpinner.OnIdentityItemSelectedListener() {
            @Override
            public void onIdentityItemSelected(View v, IIdentityItem selectedItem) {
                String identity = selectedItem.getItemIdentity();
                int nightMode = NightModeIdentityArrayAdapter.getIdentityValue(identity);
                doApplyNewNightMode(nightMode);
            }
        });

        boolean nightModeVisible = true;    // always show the night mode
        nightModeMaterialSpinner.setVisibility(nightModeVisible ? View.VISIBLE : View.GONE);

        genericSectionVisible |= nightModeVisible;

        // last page open on startup
        boolean lastPageOpenOnStartupVisible = false;
        lastPageOpenOnStartupSwitch = findViewById(R.id.last_page_open_on_startup_material_switch);
        lastPageOpenOnStartupSwitch.setVisibility(lastPageOpenOnStartupVisible ? View.VISIBLE : View.GONE);

        lastPageOpenOnStartupImg = findViewById(R.id.last_page_open_on_startup_material_icon);
        lastPageOpenOnStartupImg.setVisibility(lastPageOpenOnStartupVisible ? View.VISIBLE : View.GONE);

        genericSectionVisible |= lastPageOpenOnStartupVisible;

        // pdf
        boolean pdfUseExternalViewerVisible = true && !fromLogin;
        pdfUseExternalViewerSwitch = findViewById(R.id.pdf_use_external_viewer_material_switch);
        pdfUseExternalViewerSwitch.setVisibility(pdfUseExternalViewerVisible ? View.VISIBLE : View.GONE);
        pdfUseExternalViewerImg = findViewById(R.id.pdf_use_external_viewer_material_icon);
        pdfUseExternalViewerImg.setVisibility(pdfUseExternalViewerVisible ? View.VISIBLE : View.GONE);

        genericSectionVisible |= pdfUseExternalViewerVisible;

        // biometric
        boolean biometricUseVisible = true & !fromLogin & BiometricFeatureHelper.getInstance().canUserEnableBiometric(this);
        useBiometricSwitch = findViewById(R.id.use_biometric_switch);
        useBiometricSwitch.setVisibility(biometricUseVisible ? View.VISIBLE : View.GONE);
        // The click has already toggled the switch when this runs. It asks for a biometric
        // confirmation. On error or failure the switch goes back to the stored flag. On success
        // the new checked state stays and is persisted only by saveData.
        useBiometricSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anonymous subclass. Only the failure paths change the UI, resetting the switch
                // from ZPrefsContext.
                HRBiometricManager hrBiometricManager = new HRBiometricManager(HRMainPreferenceActivity.this) {
                    @Override
                    public void onAuthenticationSucceeded() {
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, String errorString) {
                        useBiometricSwitch.setChecked(ZPrefsContext.get().isBiometricAuthEnabled());
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        useBiometricSwitch.setChecked(ZPrefsContext.get().isBiometricAuthEnabled());
                    }
                };
                hrBiometricManager.setSubtitle(HRMainPreferenceActivity.this.getString(R.string.confirm_biometric_prompt_subtitle));
                hrBiometricManager.authenticate();
            }
        });
        useBiometricImg = findViewById(R.id.use_biometric_icon);
        useBiometricImg.setVisibility(biometricUseVisible ? View.VISIBLE : View.GONE);

        genericSectionVisible |= biometricUseVisible;

        // receipts text recognition
        boolean receiptsTextRecognitionModeVisible = !fromLogin & HRPrefsContext.get().isReceiptsTextRecognitionSupportedByApp();
        receiptsTextRecognitionModeIdentityArrayAdapter = new ReceiptsTextRecognitionModeIdentityArrayAdapter(this);
        receiptsTextRecognitionModeMaterialSpinner = findViewById(R.id.receipts_text_recognition_mode_material_spinner);
        receiptsTextRecognitionModeMaterialSpinner.setArrayAdapter(receiptsTextRecognitionModeIdentityArrayAdapter);
        receiptsTextRecognitionModeMaterialSpinner.setVisibility(receiptsTextRecognitionModeVisible ? View.VISIBLE : View.GONE);

        genericSectionVisible |= receiptsTextRecognitionModeVisible;

        genericSectionView.setVisibility(genericSectionVisible ? View.VISIBLE : View.GONE);

        // green pass management
        greenPassSectionView = findViewById(R.id.green_pass_section);
        boolean greenPassVisible = !fromLogin && HealthCheckGreenPassCoordinator.get().canSaveGreenPass(this);
        greenPassEnableSwitch = findViewById(R.id.enable_green_pass_switch);
        // Checked state comes from the coordinator's enabled flag and is set before the listener
        // is attached below.
        greenPassEnableSwitch.setChecked(HealthCheckGreenPassCoordinator.get().getGreenPassEnabled());
        greenPassDataManager = new GreenPassDataManager(this);
        if (greenPassVisible) {
            // The read result is ignored. The call loads the manager's data so that hasData in
            // checkGreenPass reflects what is stored.
            greenPassDataManager.readData(new GreenPassDataManager.SimpleReadCallback() {
                @Override
                public void onDataRead(boolean hasData) {
                    // do nothing
                }
            });
        }
        // From here on, every check change runs checkGreenPass. checkGreenPass itself detaches and
        // reattaches this listener when it reverts the switch.
        greenPassEnableSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> checkGreenPass());
        greenPassSectionView.setVisibility(greenPassVisible ? View.VISIBLE : View.GONE);

        // logs
        logSectionView = findViewById(R.id.log_section_view);
        boolean logVisible = getResources().getBoolean(R.bool.allow_write_logs);
        logSwitch = findViewById(R.id.log_material_switch);
        logSwitch.setVisibility(logVisible ? View.VISIBLE : View.GONE);
        logImg = findViewById(R.id.log_material_icon);
        logImg.setVisibility(logVisible ? View.VISIBLE : View.GONE);
        logEasterEggCounter = 0;
        // Clicking also toggles the switch. Example: on the tenth click the counter reaches 10, is
        // reset to 0 and logSettingsButton becomes visible; its icon stays hidden.
        logSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logEasterEggCounter++;
                if (logEasterEggCounter >= 10) {
                    logEasterEggCounter = 0;
                    logSettingsButton.setVisibility(View.VISIBLE);
                }
            }
        });

        // Hidden until the click counter reveals it.
        logSettingsButton = findViewById(R.id.log_settings_button);
        logSettingsButton.setVisibility(View.GONE);
        logSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the switch state right away if it differs from the stored flag, so the
                // log settings screen starts with logging in the state shown here.
                if (ZPrefsContext.get().isWriteLog() != logSwitch.isChecked()) {
                    applyWriteLog(logSwitch.isChecked());
                }
                
                Intent intent = new Intent(HRMainPreferenceActivity.this, HRLogPreferencesActivity.class);
                startActivityForSaveSettings(intent);
            }
        });
        logSettingsImg = findViewById(R.id.log_settings_icon);
        logSettingsImg.setVisibility(View.GONE);

        // changeUrlVisible and customSettingsVisible are both false in this method, so only
        // logVisible decides.
        logSectionView.setVisibility(logVisible || changeUrlVisible || customSettingsVisible ? View.VISIBLE : View.GONE);

        // environment
        boolean environmentVisible = false;

        environmentSectionView = findViewById(R.id.environment_section_view);
        // One resource flag controls both the URL and the environment fields. The terminal group
        // field also needs HRfunctions.needTerminalGroupId.
        boolean manualConfigurationAllowed = getResources().getBoolean(R.bool.allow_manual_configuration);
        serverUrlLayout = findViewById(R.id.server_url_layout);
        serverUrlLayout.setVisibility(manualConfigurationAllowed ? View.VISIBLE : View.GONE);
        serverUrlEditText = findViewById(R.id.server_url_edit_text);

        environmentVisible |= manualConfigurationAllowed;
        environmentLayout = findViewById(R.id.environment_layout);
        environmentLayout.setVisibility(manualConfigurationAllowed ? View.VISIBLE : View.GONE);
        environmentEditText = findViewById(R.id.environment_edit_text);

        environmentVisible |= manualConfigurationAllowed;

        terminalGroupIdLayout = findViewById(R.id.terminal_group_id_layout);
        // Example: manual configuration allowed but no terminal group needed gives false. The
        // field is hidden but is still read and validated on save.
        boolean terminalGroupIdVisible = manualConfigurationAllowed && HRfunctions.needTerminalGroupId();
        terminalGroupIdLayout.setVisibility(terminalGroupIdVisible ? View.VISIBLE : View.GONE);
        terminalGroupIdEditText = findViewById(R.id.terminal_group_id_edit_text);

        environmentVisible |= terminalGroupIdVisible;

        // import configuration
        boolean importFromFileVisible = getResources().getBoolean(R.bool.allow_configuration_import_from_file);
        importSettingsFromFileButton = findViewById(R.id.import_settings_from_file_button);
        importSettingsFromFileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doImportSettingsFromFile();
            }
        });
        importSettingsFromFileButton.setVisibility(importFromFileVisible ? View.VISIBLE : View.GONE);

        environmentVisible |= importFromFileVisible;

        boolean importFromQrCodeVisible = getResources().getBoolean(R.bool.allow_configuration_import_from_qr_code);
        importSettingsFromQrCodeButton = findViewById(R.id.import_settings_from_qr_code_button);
        importSettingsFromQrCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doImportSettingsFromQrCode();
            }
        });
        importSettingsFromQrCodeButton.setVisibility(importFromQrCodeVisible ? View.VISIBLE : View.GONE);

        environmentVisible |= importFromQrCodeVisible;

        // Shown if any of manual configuration, terminal group, file import or QR import is
        // visible.
        environmentSectionView.setVisibility(environmentVisible ? View.VISIBLE : View.GONE);

        // configuration update
        configurationSectionView = findViewById(R.id.configuration_section_view);
        // The button and its section share the same flag, hidden when opened from login.
        boolean configurationUpdateVisible = !fromLogin;
        configurationUpdateButton = findViewById(R.id.configuration_update_button);
        configurationUpdateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doConfigurationUpdate();
            }
        });

        configurationUpdateButton.setVisibility(configurationUpdateVisible ? View.VISIBLE : View.GONE);

        configurationSectionView.setVisibility(configurationUpdateVisible ? View.VISIBLE : View.GONE);

        // revoke sso
        revokeSSOSectionView = findViewById(R.id.revoke_sso_section_view);
        revokeSSOButton = findViewById(R.id.revoke_sso_button);
        revokeSSOButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doRevokeSSOCert();
            }
        });
        // Computed once. The listener below re-applies this same value when the server connection
        // changes.
        boolean revokeSSOVisible = !fromLogin && HRfunctions.allowRevokeSSO();
        serverConnectionChangedListener = new ConnectivityManager.OnServerConnectionChangedListener() {
            @Override
            public void onServerConnectionChanged(int serverConnectionStatus) {
                // The update is posted with runOnUiThread, so the view is touched on the main
                // thread whichever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        revokeSSOSectionView.setVisibility(revokeSSOVisible ? View.VISIBLE : View.GONE);
                    }
                });
            }
        };
        // Registered here and unregistered in onDestroy; both use the field so the same instance
        // is removed.
        ConnectivityManager.get().registerServerConnectionChangedListener(serverConnectionChangedListener);
        revokeSSOSectionView.setVisibility(revokeSSOVisible ? View.VISIBLE : View.GONE);

        demoModeSectionView = findViewById(R.id.demo_mode_section_view);
        // A flag in ZPrefsContext can hide the button. goToLoginWithDemoMode does not change that
        // flag.
        boolean showDemoModeButton = !ZPrefsContext.get().isDemoModeButtonHidden();
        // activate demo mode button is visible only if not hidden and enabled in the resources
        boolean activateDemoModeVisible = showDemoModeButton && getResources().getBoolean(R.bool.display_demo_mode_button);
        demoModeActivateButton = findViewById(R.id.demo_mode_activate_button);
        demoModeActivateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doDemoModeActivate();
            }
        });
        demoModeActivateButton.setVisibility(activateDemoModeVisible ? View.VISIBLE : View.GONE);
        demoModeActivateImg = findViewById(R.id.demo_mode_activate_icon);
        demoModeActivateImg.setVisibility(activateDemoModeVisible ? View.VISIBLE : View.GONE);

        // The section holds only the activate row, so it uses the same flag.
        demoModeSectionView.setVisibility(activateDemoModeVisible ? View.VISIBLE : View.GONE);

        userModulesSectionView = findViewById(R.id.user_modules_section_view);
        // Needs the display_user_modules resource and not fromLogin.
        boolean userModulesVisible = getResources().getBoolean(R.bool.display_user_modules) && !fromLogin;
        userModulesButton = findViewById(R.id.user_modules_button);
        userModulesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGoToUserModules();
            }
        });
        userModulesButton.setVisibility(userModulesVisible ? View.VISIBLE : View.GONE);
        userModulesImg = findViewById(R.id.user_modules_icon);
        userModulesImg.setVisibility(userModulesVisible ? View.VISIBLE : View.GONE);

        userModulesSectionView.setVisibility(userModulesVisible ? View.VISIBLE : View.GONE);

        countriesAndCitiesSectionView = findViewById(R.id.countries_and_cities_section_view);
        // Needs HRfunctions to allow the cities list download and not fromLogin.
        boolean countriesAndCitiesVisible = HRfunctions.allowCitiesListDownload() && !fromLogin;
        countriesAndCitiesButton = findViewById(R.id.countries_and_cities_button);
        countriesAndCitiesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGoToCountriesAndCities();
            }
        });
        countriesAndCitiesButton.setVisibility(countriesAndCitiesVisible ? View.VISIBLE : View.GONE);
        countriesAndCitiesImg = findViewById(R.id.countries_and_cities_icon);
        countriesAndCitiesImg.setVisibility(countriesAndCitiesVisible ? View.VISIBLE : View.GONE);

        countriesAndCitiesSectionView.setVisibility(countriesAndCitiesVisible ? View.VISIBLE : View.GONE);

        calendarsSectionView = findViewById(R.id.calendars_section_view);
        // Needs access to device calendars and not fromLogin.
        boolean calendarsVisible = HRfunctions.accessDeviceCalendars() && !fromLogin;
        calendarsButton = findViewById(R.id.calendars_button);
        calendarsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGoToCalendars();
            }
        });
        calendarsButton.setVisibility(calendarsVisible ? View.VISIBLE : View.GONE);
        calendarsImg = findViewById(R.id.calendars_icon);
        calendarsImg.setVisibility(calendarsVisible ? View.VISIBLE : View.GONE);

        calendarsSectionView.setVisibility(calendarsVisible ? View.VISIBLE : View.GONE);

        setTitle(R.string.settings);
    }

    /**
     * Reacts to a change of the green pass switch in three ways. Switched on: enable in the
     * coordinator and start acquisition. Switched off with stored data: ask before deleting.
     * Switched off without data: just disable. The helper is created on each call, so its callback
     * is used only for this acquisition.
     */
    private void checkGreenPass() {
        GreenPassHelper greenPassHelper = new GreenPassHelper(this);
        if(greenPassEnableSwitch.isChecked()) {
            // The enabled flag is set before acquisition starts, not after data is acquired.
            HealthCheckGreenPassCoordinator.get().setGreenPassEnabled(true);
            // configure green pass callback
            greenPassHelper.setCallback(new GreenPassHelper.GreenPassCallback() {
                @Override
                public void onGreenPassDataAcquired(GreenPassData greenPassData, Bitmap qrCodeImage) {
                    greenPassDataManager.setGreenPassData(greenPassData);
                    greenPassDataManager.setGreenPassImage(qrCodeImage);
                    greenPassDataManager.writeData(new GreenPassDataManager.WriteCallback() {
                        @Override
                        public void onDataWritten() {
                            new AlertDialog.Builder(HRMainPreferenceActivity.this)
                                    .setMessage(R.string.green_pass_acquired_message)
                                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                                        Intent intent = GreenPassActivity.getIntentWithDataManager(HRMainPreferenceActivity.this, greenPassDataManager);
                                        startActivity(intent);
                                        finish();
                                    })
                                    .show();
                        }

                        @Override
                        public void onDataWriteError() {
                            Toast.makeText(HRMainPreferenceActivity.this, R.string.error_saving_green_pass_data, Toast.LENGTH_SHORT).show();
                        }
                    });

                }

                @Override
                public void onGreenPassDataAcquiringAborted() {
                    // no op
                }

                @Override
                public void onGreenPassAcquiringError(errorInfo info) {
                    // Validation errors go to a dialog tagged
                    // GREEN_PASS_QRCODE_ERROR_FRAGMENT_TAG. Any other error type is shown as a
                    // short toast.
                    if (info.hasErrorType(IErrorItem.errorType.Validation)) {
                        GenericMessageDialogFragment dialogFragment = GenericMessageDialogFragment.newInstance(null, info.toStringUI(HRMainPreferenceActivity.this));
                        dialogFragment.show(getSupportFragmentManager(), GREEN_PASS_QRCODE_ERROR_FRAGMENT_TAG);
                    } else {
                        Toast.makeText(HRMainPreferenceActivity.this, info.toStringUI(HRMainPreferenceActivity.this), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // The helper is started with true; its result comes back through the callback set
            // above.
            greenPassHelper.startAcquiringGreenPass(true);
        } else if(greenPassDataManager.hasData()) {
            // Switching off with stored data needs confirmation. The coordinator flag is changed
            // only after the user answers.
            new AlertDialog.Builder(this)
                    .setMessage(R.string.green_pass_remove_gadget_message)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        // The flag is cleared after the reset on both the success and the error
                        // path. The error path also shows a toast.
                        greenPassDataManager.resetData(new GreenPassDataManager.WriteCallback() {
                            @Override
                            public void onDataWritten() {
                                HealthCheckGreenPassCoordinator.get().setGreenPassEnabled(false);
                            }

                            @Override
                            public void onDataWriteError() {
                                HealthCheckGreenPassCoordinator.get().setGreenPassEnabled(false);
                                Toast.makeText(HRMainPreferenceActivity.this, R.string.error_removing_green_pass_data, Toast.LENGTH_SHORT).show();
                            }
                        });
                    })
                    .setNeutralButton(android.R.string.cancel, (dialog, which) -> {
                        // Reverts the switch to checked with the listener detached. Without this,
                        // setChecked(true) would run checkGreenPass again and start a new
                        // acquisition.
                        greenPassEnableSwitch.setOnCheckedChangeListener(null);
                        greenPassEnableSwitch.setChecked(true);
                        greenPassEnableSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> checkGreenPass());
                    })
                    .show();
        } else {
            // No stored data, so the flag is cleared without asking.
            HealthCheckGreenPassCoordinator.get().setGreenPassEnabled(false);
        }

    }

    /**
     * Runs after onCreate, so the spinners exist. Restores their selections from the identities
     * saved by onSaveInstanceState. It does nothing on first creation.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        if (savedInstanceState != null) {
            languageMaterialSpinner.setSelectedItemByIdentity(savedInstanceState.getString(CURRENT_LANGUAGE));
            nightModeMaterialSpinner.setSelectedItemByIdentity(savedInstanceState.getString(CURRENT_NIGHT_MODE));
            receiptsTextRecognitionModeMaterialSpinner.setSelectedItemByIdentity(savedInstanceState.getString(CURRENT_RECEIPTS_TEXT_RECOGNITION_MODE));
        }
    }

    /**
     * Reattaches callbacks to dialog fragments that the fragment manager recreated. The base class
     * gets the first chance. A matching type with an unknown tag returns false. Example: a
     * recreated DeleteDatabaseDialogFragment tagged deleteDbDemoModeFragment gets the demo
     * listener and the current SSO values, and true is returned.
     */
    @Override
    protected boolean onDialogFragmentRetrieved(DialogFragment dialogFragment, String tag) {
        boolean retrievedFragment = super.onDialogFragmentRetrieved(dialogFragment, tag);

        if (!retrievedFragment) {
            if (dialogFragment instanceof DeleteDatabaseDialogFragment) {
                // The tag, not the class, decides between the normal and the demo-mode listener,
                // since both use the same dialog class.
                if (tag.equals(DELETE_DB_FRAGMENT_TAG)) {
                    DeleteDatabaseDialogFragment deleteDatabaseDialogFragment = (DeleteDatabaseDialogFragment) dialogFragment;
                    deleteDatabaseDialogFragment.setOnDeleteDatabaseListener(onDeleteDbListener);
                    // The SSO flag and id come from the fields, which onCreate restored from the
                    // bundle, so the dialog reports the same values it was first given.
                    deleteDatabaseDialogFragment.setExternalAuthentication(isExternalAuthentication);
                    deleteDatabaseDialogFragment.setExternalAuthenticationSsoId(externalAuthenticationSsoId);
                } else if (tag.equals(DELETE_DB_FRAGMENT_DEMO_MODE_TAG)) {
                    DeleteDatabaseDialogFragment deleteDatabaseDialogFragment = (DeleteDatabaseDialogFragment) dialogFragment;
                    deleteDatabaseDialogFragment.setOnDeleteDatabaseListener(onDeleteDbListenerDemoMode);
                    deleteDatabaseDialogFragment.setExternalAuthentication(isExternalAuthentication);
                    deleteDatabaseDialogFragment.setExternalAuthenticationSsoId(externalAuthenticationSsoId);
                } else {
                    return retrievedFragment;
                }
                retrievedFragment = true;
            } else if (dialogFragment instanceof WrongServerConnectionPreferenceDialogFragment) {
                // Only the tag used by onInvalidPreferences is handled; any other tag with this
                // type returns false.
                if (tag.equals(WRONG_CONNECTION_MESSAGE_TAG)) {
                    ((WrongServerConnectionPreferenceDialogFragment) dialogFragment).setOnWrongServerConnectionPreferenceListener(onWrongServerConnectionPreferenceListener);
                    retrievedFragment = true;
                } else
                    return retrievedFragment;
            }
        }
        return retrievedFragment;
    }

    /**
     * Starts an async check of the trimmed server URL and environment when manual configuration is
     * allowed. The task is registered before execute so the base class can track it. Returns true
     * when a check was started and false when none was.
     */
    @Override
    protected boolean checkPreferencesAsync(CheckPreferencesAsyncTask.CheckPreferencesAsyncCallback callback) {
        if (getResources().getBoolean(R.bool.allow_manual_configuration)) {
            CheckPreferencesAsyncTask checkPreferencesAsyncTask = CheckPreferencesAsyncTask.newInstance(
                    HRMainPreferenceActivity.this,
                    callback,
                    serverUrlEditText.getText().toString().trim(),
                    environmentEditText.getText().toString().trim());
            registerAsyncTask(checkPreferencesAsyncTask);
            checkPreferencesAsyncTask.execute();
            return true;
        }
        return false;
    }

    /**
     * Shows the wrong-connection dialog with its listener. It uses the same tag that
     * onDialogFragmentRetrieved matches, so the listener is restored after recreation.
     */
    @Override
    protected void onInvalidPreferences(boolean showSaveAnyway, int errorTitle, int errorMessage) {
        WrongServerConnectionPreferenceDialogFragment dialogFragment =
                WrongServerConnectionPreferenceDialogFragment.newInstance(showSaveAnyway, errorTitle, errorMessage);
        dialogFragment.setOnWrongServerConnectionPreferenceListener(onWrongServerConnectionPreferenceListener);

        dialogFragment.show(getSupportFragmentManager(), WRONG_CONNECTION_MESSAGE_TAG);
    }

    /**
     * Save hook with three outcomes. Invalid site data shows a toast and returns false. Data that
     * needs a database reset opens the delete dialog and returns false. Otherwise saveData runs:
     * on success login starts and false is returned, otherwise true. Example: unchanged valid URL
     * and environment with setCommonPreference succeeding gives startLoginActivity and false.
     */
    @Override
    protected boolean onSavePreferences(boolean isExternalAuthentication, String externalAuthenticationSsoId) {
        // check what was done in configuration page and saves data
        this.isExternalAuthentication = isExternalAuthentication;
        // The arguments are stored in the fields first. onSaveInstanceState then keeps them and
        // onDialogFragmentRetrieved passes them to a recreated delete dialog.
        this.externalAuthenticationSsoId = externalAuthenticationSsoId;
        // Validation and the reset check both read the raw, untrimmed field texts, unlike
        // checkPreferencesAsync.
        if (MainPreferenceUtils.isValidConfiguration(serverUrlEditText.getText().toString(), environmentEditText.getText().toString(), terminalGroupIdEditText.getText().toString())) {
            if (MainPreferenceUtils.needResetDbAndPrefContextConfiguration(serverUrlEditText.getText().toString(), environmentEditText.getText().toString(), terminalGroupIdEditText.getText().toString())) {
                // The reset happens later, in onDeleteDbListener, once the user confirms in the
                // dialog.
                DeleteDatabaseDialogFragment deleteDatabaseDialogFragment = new DeleteDatabaseDialogFragment();
                deleteDatabaseDialogFragment.setOnDeleteDatabaseListener(onDeleteDbListener);
                deleteDatabaseDialogFragment.setExternalAuthentication(isExternalAuthentication);
                deleteDatabaseDialogFragment.setExternalAuthenticationSsoId(externalAuthenticationSsoId);
                deleteDatabaseDialogFragment.show(getSupportFragmentManager(), DELETE_DB_FRAGMENT_TAG);
                return false;
            } else {
                //return the result to the parent activity to indicate it that it can go back
                if (saveData(false, isExternalAuthentication, externalAuthenticationSsoId)) {
                    startLoginActivity();
                    return false;
                } else
                    return true;
            }
        } else {
            Toast.makeText(HRMainPreferenceActivity.this, R.string.invalid_site_environment, Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Load hook. Copies the stored values into the widgets: site data from ZPrefsContext and
     * HRPrefsContext, spinner identities converted through the adapters and NightModeHelper, and
     * the per-user PDF key with a default of false.
     */
    @Override
    protected void onLoadPreferences() {
        serverUrlEditText.setText(ZPrefsContext.get().getSiteUrl());
        environmentEditText.setText(ZPrefsContext.get().getSiteEnvironment());
        terminalGroupIdEditText.setText(HRPrefsContext.get().getTerminalGroupId());

        logSwitch.setChecked(ZPrefsContext.get().isWriteLog());

        languageMaterialSpinner.setSelectedItemByIdentity(ZPrefsContext.get().getUserLanguage());

        // The saved night mode is an int, so it is converted to the spinner identity before
        // selection.
        nightModeMaterialSpinner.setSelectedItemByIdentity(NightModeIdentityArrayAdapter.getIdentity(NightModeHelper.getSavedNightMode()));

        receiptsTextRecognitionModeMaterialSpinner.setSelectedItemByIdentity(ReceiptsTextRecognitionModeIdentityArrayAdapter.getIdentity(ZPrefsContext.get().getReceiptsTextRecognitionMode()));

        lastPageOpenOnStartupSwitch.setChecked(ZPrefsContext.get().isLastPageOpenOnStartup());

        pdfUseExternalViewerSwitch.setChecked(ZPrefsContext.get().getLocalPreferences().getBoolean(ZPrefsContext.get().getUserKey(USE_EXTERNAL_PDF_VIEWER), false));

        useBiometricSwitch.setChecked(ZPrefsContext.get().isBiometricAuthEnabled());
    }

    /**
     * Called from the night-mode spinner listener. Applies and saves the mode 100 ms later. new
     * Handler() binds to the Looper of the calling thread, so the caller must have one.
     */
    private void doApplyNewNightMode(final int nightMode) {
        // the night mode is applied and saved after a short delay
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NightModeHelper.applyNightMode(nightMode);
                NightModeHelper.saveNightMode(nightMode);
            }
        }, 100);
    }
    /**
     * Reads the demo site values from resources. It invalidates SSO and then re-reads the SSO
     * state, so the flag and id reflect the state after invalidation. Then it either asks to reset
     * the database or goes straight to login when no reset is needed.
     */
    private void prepareDemoMode() {
        demoModeUrl = getString(getResources().getIdentifier(SITE_URL_DEFAULT_TAG, "string", getPackageName()));
        demoModeUsername = getString(getResources().getIdentifier(SITE_USERNAME_DEFAULT_TAG, "string", getPackageName()));
        demoModePassword = getString(getResources().getIdentifier(SITE_PASSWORD_DEFAULT_TAG, "string", getPackageName()));
        demoModeEnvironment = getString(getResources().getIdentifier(SITE_ENVIRONMENT_DEFAULT_TAG, "string", getPackageName()));
        demoModeTerminalGroupId = getString(getResources().getIdentifier(TERMINAL_GROUP_ID_DEFAULT_TAG, "string", getPackageName()));

        SSOManager.get().invalidateSSO();
        isExternalAuthentication = SSOManager.get().isEnabledExternalLogin();
        externalAuthenticationSsoId = SSOManager.get().getExternalLoginSSOid();

        // Uses the same reset test as onSavePreferences, but on the demo URL, environment and
        // terminal group instead of the field texts.
        if (MainPreferenceUtils.needResetDbAndPrefContextConfiguration(demoModeUrl, demoModeEnvironment, demoModeTerminalGroupId)) {
            DeleteDatabaseDialogFragment deleteDatabaseDialogFragment = new DeleteDatabaseDialogFragment();
            deleteDatabaseDialogFragment.setOnDeleteDatabaseListener(onDeleteDbListenerDemoMode);
            deleteDatabaseDialogFragment.setExternalAuthentication(isExternalAuthentication);
            deleteDatabaseDialogFragment.setExternalAuthenticationSsoId(externalAuthenticationSsoId);
            deleteDatabaseDialogFragment.show(getSupportFragmentManager(), DELETE_DB_FRAGMENT_DEMO_MODE_TAG);
        } else {
            goToLoginWithDemoMode(isExternalAuthentication, externalAuthenticationSsoId);
        }
    }

    /**
     * Confirmed delete for a normal save: reset with wantDemoMode false, using the SSO values the
     * dialog hands back.
     */
    private DeleteDatabaseDialogFragment.OnDeleteDatabaseListener onDeleteDbListener = new DeleteDatabaseDialogFragment.OnDeleteDatabaseListener() {
        @Override
        public void onDeleteDb(boolean isExternalAuthentication, String externalAuthenticationSsoId) {
            resetConfigurationAndDb(false, isExternalAuthentication, externalAuthenticationSsoId);
        }
    };

    /**
     * Confirmed delete for demo mode: the same reset with wantDemoMode true.
     */
    private DeleteDatabaseDialogFragment.OnDeleteDatabaseListener onDeleteDbListenerDemoMode = new DeleteDatabaseDialogFragment.OnDeleteDatabaseListener() {
        @Override
        public void onDeleteDb(boolean isExternalAuthentication, String externalAuthenticationSsoId) {
            resetConfigurationAndDb(true, isExternalAuthentication, externalAuthenticationSsoId);
        }
    };
    /**
     * Chains two steps through one errorInfo. The database is started only if the reset succeeded,
     * and the follow-up runs only if both succeeded. Example: a failed reset skips the start and
     * the follow-up, the auth status is unchanged, and one toast covers either failure.
     */
    private void resetConfigurationAndDb(boolean wantDemoMode, boolean isExternalAuthentication, String externalAuthenticationSsoId) {
        errorInfo errorI = new errorInfo();
        MainPreferenceUtils.resetDbAndPrefContextConfiguration(getApplicationContext(), getResources().getBoolean(R.bool.auto_stay_logged_in), errorI);
        if (errorI.isAllOk()) {
            StartDatabaseFactory.getStartDatabase(HRMainPreferenceActivity.this).start(errorI);
        }
        if (errorI.isAllOk()) {
            // Marks the user as not authenticated before either path opens the login screen.
            HRAppBasket.get().setAuthStatus(AuthenticationStatus.NOT_AUTHENTICATED);
            if (wantDemoMode) {
                goToLoginWithDemoMode(isExternalAuthentication, externalAuthenticationSsoId);
            } else {
                // On the normal path the app model status is invalidated. saveData is then forced
                // and its result ignored, so login starts even if setCommonPreference fails.
                AppConfiguration.get().getAppModel().invalidateStatus();
                saveData(true, isExternalAuthentication, externalAuthenticationSsoId);
                startLoginActivity();
            }
        }
        if (!errorI.isAllOk()) {
            Toast.makeText(HRMainPreferenceActivity.this, R.string.error_reinitializing_db, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Writes the demo site data into ZPrefsContext with logging and biometrics off and
     * stay-logged-in taken from resources. It persists the site data, resets SSO, and sets the
     * terminal group only when one is needed. It then opens login with loadPassword set to true.
     */
    private void goToLoginWithDemoMode(boolean isExternalAuthentication, String externalAuthenticationSsoId) {
        // fill ZPrefsContext with the demo mode values
        ZPrefsContext.get().setSiteUsername(demoModeUsername);
        ZPrefsContext.get().setSitePassword(demoModePassword);
        ZPrefsContext.get().setSiteUrl(demoModeUrl);
        ZPrefsContext.get().setSiteEnvironment(demoModeEnvironment);
        ZPrefsContext.get().setStayLoggedIn(getResources().getBoolean(R.bool.auto_stay_logged_in));
        ZPrefsContext.get().setWriteLog(false);
        ZPrefsContext.get().setBiometricAuthEnabled(false);
        ZPrefsContext.get().SaveSiteDataToSP();
        SSOManager.get().invalidateSSO();
        ZPrefsContext.get().setUserValue("isEnableBiometricRequested", false); // reset have already showed biometric remember me
        if (HRfunctions.needTerminalGroupId())
            HRPrefsContext.get().setTerminalGroupId(demoModeTerminalGroupId);
        // Enables external login only when requested and SSOManager agrees for this id. Disables
        // it only when not requested and currently enabled. Otherwise the state is left as it is.
        if (isExternalAuthentication && SSOManager.get().shouldEnableExternalLogin(externalAuthenticationSsoId)) {
            SSOManager.get().enableExternalLogin(externalAuthenticationSsoId);
        } else if (!isExternalAuthentication && SSOManager.get().isEnabledExternalLogin()) {
            SSOManager.get().disableExternalLogin();
        }

        Bundle extras = new Bundle();
        extras.putBoolean("loadPassword", true);

        // go to login activity
        startLoginActivity(extras);
    }
    /**
     * The dialog's callbacks. Save anyway calls the base savePreferences again. Cancel moves focus
     * to the URL field so it can be corrected.
     */
    private WrongServerConnectionPreferenceDialogFragment.OnWrongServerConnectionPreferenceListener onWrongServerConnectionPreferenceListener = new WrongServerConnectionPreferenceDialogFragment.OnWrongServerConnectionPreferenceListener() {
        @Override
        public void onSaveAnywayWrongConnectionPreference() {
            savePreferences();
        }

        @Override
        public void onCancelWrongConnectionPreference() {
            serverUrlEditText.requestFocus();
        }
    };

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // the app info menu item is shown only when coming from login
        menu.findItem(R.id.preference_app_info).setVisible(fromLogin);

        // Returning true lets the menu be shown.
        return true;
    }

    /**
     * Writes the site data, then the UI settings, then persists and starts or stops logging to
     * match. Returns savedCommonPreference || forceSaved. Example: forced gives true; not forced
     * with setCommonPreference false gives false. When forced, the log, last-page, biometric and
     * receipts fields are not written from the widgets.
     */
    private boolean saveData(boolean forceSaved, boolean isExternalAuthentication, String externalAuthenticationSsoId) {
        // saves common data, if there was errors, determines if return an error to upper activity
        boolean savedCommonPreference = MainPreferenceUtils.CommonPreference.setCommonPreference(this, importedAppConfig, serverUrlEditText.getText().toString(), environmentEditText.getText().toString(), terminalGroupIdEditText.getText().toString());

        // Skipped when forced, so a reset keeps the values already in ZPrefsContext instead of the
        // widget states.
        if (!forceSaved) {
            ZPrefsContext.get().setWriteLog(logSwitch.isChecked());
            ZPrefsContext.get().setLastPageOpenOnStartup(lastPageOpenOnStartupSwitch.isChecked());
        }

        // The language is written only when the language row is configured; otherwise the spinner
        // selection is ignored.
        if (getResources().getBoolean(R.bool.display_languages_in_main_preferences)) {
            ZPrefsContext.get().setUserLanguage(languageMaterialSpinner.getSelectedItem().getItemIdentity());
        }
        // apply() commits the preference edit asynchronously; the key is per user, as when
        // loading.
        ZPrefsContext.get().getLocalPreferences().edit().putBoolean(ZPrefsContext.get().getUserKey(USE_EXTERNAL_PDF_VIEWER), pdfUseExternalViewerSwitch.isChecked()).apply();

        if (!forceSaved) {
            // The comparison must run before setBiometricAuthEnabled below. Afterwards the two
            // values would be equal and stay-logged-in would not be reset.
            if (ZPrefsContext.get().isBiometricAuthEnabled() != useBiometricSwitch.isChecked())
                ZPrefsContext.get().setStayLoggedIn(getResources().getBoolean(R.bool.auto_stay_logged_in));
            // Stored as enabled only if the feature helper still allows biometrics and the switch
            // is checked.
            ZPrefsContext.get().setBiometricAuthEnabled(BiometricFeatureHelper.getInstance().canUserEnableBiometric(this) && useBiometricSwitch.isChecked());
        }
        if (!forceSaved) {
            // A missing or unknown spinner selection maps to
            // RECEIPTS_TEXT_RECOGNITION_MODE_UNDEFINED.
            ZPrefsContext.get().setReceiptsTextRecognitionMode(ReceiptsTextRecognitionModeIdentityArrayAdapter.getIdentityValue(receiptsTextRecognitionModeMaterialSpinner.getSelectedItem(), IZPrefsContext.RECEIPTS_TEXT_RECOGNITION_MODE_UNDEFINED));
        }

        // Called after all the ZPrefsContext setters above have run.
        MainPreferenceUtils.CommonPreference.saveCommonPreference(this);

        // Reads the flag just set, or the existing flag when forced, so the logger matches what is
        // stored.
        if (ZPrefsContext.get().isWriteLog()) {
            LogManager.get().start(getApplicationContext());
        } else {
            LogManager.get().stop(getApplicationContext());
        }

        // Same enable/disable rule as goToLoginWithDemoMode, driven by the arguments and not by
        // the fields.
        if (isExternalAuthentication && SSOManager.get().shouldEnableExternalLogin(externalAuthenticationSsoId)) {
            SSOManager.get().enableExternalLogin(externalAuthenticationSsoId);
        } else if (!isExternalAuthentication && SSOManager.get().isEnabledExternalLogin()) {
            SSOManager.get().disableExternalLogin();
        }
        return !savedCommonPreference && !forceSaved ? false : true;
    }

    /**
     * Writes only the log flag, saves it and starts or stops LogManager at once. Used before
     * opening the log settings screen.
     */
    private void applyWriteLog(boolean enabled) {
        ZPrefsContext.get().setWriteLog(enabled);
        ZPrefsContext.get().saveWriteLog();
        
        if (enabled) {
            LogManager.get().start(getApplicationContext());
        } else {
            LogManager.get().stop(getApplicationContext());
        }
    }

    /**
     * Routes results by request code. The file and QR branches act only on RESULT_OK, and any
     * other code goes to the base class. The boolean returned by populateFieldsFromString is
     * ignored here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CHOOSE_FILE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                MainPreferenceUtils.ImportFromFile.readContentFromActivityResult(this, data, new MainPreferenceUtils.ImportFromFile.OnReadContentCallback() {
                    @Override
                    public void onReadContentSuccess(String fileContentJson) {
                        populateFieldsFromString(fileContentJson);
                    }

                    @Override
                    public void onReadContentError(String message) {
                        Toast.makeText(HRMainPreferenceActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                });
            }
        } else if (requestCode == MainPreferenceUtils.ImportFromQrCode.REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                MainPreferenceUtils.ImportFromQrCode.readContentFromActivityResult(this, requestCode, resultCode, data, new MainPreferenceUtils.Import.OnReadContentCallback() {
                    @Override
                    public void onReadContentSuccess(String barcodeData) {
                        populateFieldsFromString(barcodeData);
                        // With this resource enabled, a valid QR import also runs the
                        // check-and-save flow. It is posted to the Handler so it runs after this
                        // callback returns, with the fields already filled.
                        if (getResources().getBoolean(R.bool.auto_login_on_valid_qr_code_configuration)) {
                            Handler handler = new Handler();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    checkPreferencesAndSave();
                                }
                            });
                        }
                    }

                    @Override
                    public void onReadContentError(String message) {
                        Toast.makeText(HRMainPreferenceActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                });
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Parses imported content into an IAppConfig and fills the URL, environment and terminal group
     * fields through callbacks. Returns the result of parseContent.
     */
    private boolean populateFieldsFromString(String jsonContent) {
        // fill fields using importedAppConfig
        return MainPreferenceUtils.Import.parseContent(HRMainPreferenceActivity.this, jsonContent, new MainPreferenceUtils.Import.OnParseContentCallback() {
            @Override
            public void onParseContentSuccess(IAppConfig appConfig) {
                importedAppConfig = appConfig;

                MainPreferenceUtils.Import.manageParsedContentForActivity(importedAppConfig, new MainPreferenceUtils.Import.OnManageParsedContentForActivitySetUICallback() {
                    @Override
                    public void onManageParsedContentForActivitySetUIServerUrl(String url) {
                        // The setters read importedAppConfig's getters, not the callback
                        // arguments, and the field is assigned just before this.
                        serverUrlEditText.setText(importedAppConfig.getUrl());
                    }

                    @Override
                    public void onManageParsedContentForActivitySetUIEnvironment(String environment) {
                        environmentEditText.setText(importedAppConfig.getEnvironment());
                    }

                    @Override
                    public void onManageParsedContentForActivitySetUITerminalGroupId(String terminalGroupId) {
                        terminalGroupIdEditText.setText(importedAppConfig.getIdGrpTer());
                    }
                });
            }

            @Override
            public void onParseContentError(IAppConfig appConfig, String message) {
                // A failed parse still replaces importedAppConfig with whatever config the parser
                // returned, which saveData later uses.
                importedAppConfig = appConfig;
                Toast.makeText(HRMainPreferenceActivity.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Opens password change only when ConnectivityManager reports the server as available;
     * otherwise it shows a short toast.
     */
    private void doGoToChangePassword() {
        if (!ConnectivityManager.get().isServerAvailable()) {
            Toast.makeText(this, R.string.internet_required_error, Toast.LENGTH_SHORT).show();
        } else {
            startActivity(new Intent(this, HRPasswordChangeActivity.class));
        }
    }

    /**
     * Same connectivity gate as password change, opening the PIN screen.
     */
    private void doGoToChangePin() {
        if (!ConnectivityManager.get().isServerAvailable()) {
            Toast.makeText(this, R.string.internet_required_error, Toast.LENGTH_SHORT).show();
        } else {
            startActivity(new Intent(this, HRPinChangeActivity.class));
        }
    }

    @Deprecated
    private void doGoToCustomSettings() {
    }
    /**
     * A plain startActivity, unlike doGoToCalendars, which uses startActivityForSaveSettings.
     */
    private void doGoToUserModules() {
        Intent intent = new Intent(this, HRUserModuleSettingsActivity.class);
        startActivity(intent);
    }

    private void doGoToCountriesAndCities() {
        Intent intent = new Intent(this, HRCountriesAndCitiesActivity.class);
        startActivity(intent);
    }

    /**
     * Goes through startActivityForSaveSettings, as the log settings button does.
     */
    private void doGoToCalendars() {
        Intent intent = new Intent(this, HRCalendarsPreferencesActivity.class);
        startActivityForSaveSettings(intent);
    }

    /**
     * Starts the file picker with CHOOSE_FILE_REQUEST_CODE; if it cannot be started, the helper's
     * message is shown as a long toast.
     */
    private void doImportSettingsFromFile() {
        MainPreferenceUtils.ImportFromFile.startActivityForResult(HRMainPreferenceActivity.this, CHOOSE_FILE_REQUEST_CODE, new MainPreferenceUtils.Import.OnStartActivityForResultCallback() {
            @Override
            public void onStartActivityForResultError(String message) {
                Toast.makeText(HRMainPreferenceActivity.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The QR scanner uses the helper's own REQUEST_CODE, which onActivityResult matches.
     */
    private void doImportSettingsFromQrCode() {
        MainPreferenceUtils.ImportFromQrCode.startActivityForResult(this);
    }

    /**
     * Asks for a yes/no confirmation before revoking. On yes, an async job revokes the certificate
     * and re-queries external-login support. On the main thread it then disables SSO, re-enables
     * external login if the server reports it, and opens login.
     */
    private void doRevokeSSOCert() {
        PositiveNegativeGenericMessageDialogFragment warningDialogFragment = PositiveNegativeGenericMessageDialogFragment.newInstance(R.string.warning, R.string.erm_revoke_sso_cert_warning_message,
                PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE);
        warningDialogFragment.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
            @Override
            public void onPositiveResponse() {
                createAsyncJobManager(
                        new SimpleAsyncJob<Pair<Boolean, HRUserAuthChecker>>() {
                            @Override
                            public Pair<Boolean, HRUserAuthChecker> onExecuteInBackground(Bundle optionalParams, errorInfo error) {
                                // If the revoke reports an error, done stays false, the auth
                                // checker is not called, and onJobExecuted does nothing.
                                HRwsERMRevokeSSOCertClient.doRevoke(error);
                                boolean done = false;
                                HRUserAuthChecker userAuthChecker = null;
                                if (error.isAllOk()) {
                                    done = true;
                                    // after revoke, ask for information about external login and store it
                                    userAuthChecker = HRUserAuthChecker.do_work(ZPrefsContext.get().getSiteUrl(), ZPrefsContext.get().getSiteUsername());
                                }
                                return new Pair<>(done, userAuthChecker);
                            }

                            @Override
                            public void onJobExecuted(Pair<Boolean, HRUserAuthChecker> jobResult) {
                                boolean done = jobResult.first;
                                HRUserAuthChecker userAuthChecker = jobResult.second;
                                if (done) {
                                    // SSO is disabled before external login may be re-enabled from
                                    // the checker's SSO id, so that order decides the final state.
                                    SSOManager.get().disableSSO();

                                    if (userAuthChecker != null) {
                                        if (userAuthChecker.isEnabledExternalLogin())
                                            SSOManager.get().enableExternalLogin(userAuthChecker.getExternalLoginSSOid());
                                    }

                                    startLoginActivity();
                                }
                            }

                            @Override
                            public void onJobError(errorInfo e) {
                                Toast.makeText(HRMainPreferenceActivity.this, R.string.erm_revoke_sso_cert_error_message, Toast.LENGTH_SHORT).show();
                            }
                        },
                        new errorInfo()
                ).execute();
            }

            @Override
            public void onNegativeResponse() {
                // do nothing
            }
        });

        warningDialogFragment.show(getSupportFragmentManager(), WARNING_DIALOG_REVOKE_SSO_TAG);
    }

    /**
     * Shows the demo alert; choosing to proceed runs prepareDemoMode.
     */
    private void doDemoModeActivate() {
        DemoModeAlertDialogFragment demoModeAlertDialogFragment = DemoModeAlertDialogFragment.newInstance(true);
        demoModeAlertDialogFragment.setOnProceedWithDemoListener(new DemoModeAlertDialogFragment.OnProceedWithDemoListener() {
            @Override
            public void onProceedWithDemoMode() {
                prepareDemoMode();
            }
        });
        demoModeAlertDialogFragment.show(getSupportFragmentManager(), DEMO_MODE_ALERT_TAG);
    }

    /**
     * Runs MainPreferenceUtils.updateConfiguration off the main thread. It then shows one dialog
     * whose message depends on isAllOk: a success message about the next startup, or an error
     * message. The task is registered before execute.
     */
    private void doConfigurationUpdate() {
        AsyncObservableTask<Void, Void, errorInfo> checkConfigurationUpdateAsyncTask = new AsyncObservableTask<Void, Void, errorInfo>() {
            @Override
            protected errorInfo doInBackground(Void... params) {
                errorInfo errorInfo = new errorInfo();
                MainPreferenceUtils.updateConfiguration(errorInfo);
                return errorInfo;
            }

            @Override
            protected void onPostExecute(errorInfo errorInfo) {
                super.onPostExecute(errorInfo);
                GenericMessageDialogFragment genericMessageDialogFragment = GenericMessageDialogFragment.newInstance(null, getString(errorInfo.isAllOk() ? R.string.message_configuration_download_at_next_startup : R.string.message_error_updating_configurations));
                genericMessageDialogFragment.show(getSupportFragmentManager(), "configUpdateDialogTag");
            }
        };
        registerAsyncTask(checkConfigurationUpdateAsyncTask);
        checkConfigurationUpdateAsyncTask.execute();
    }

    /**
     * Saves the spinner identities only for non-null selections. The SSO flag and id are always
     * saved, so onCreate and onDialogFragmentRetrieved can restore them.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (languageMaterialSpinner.getSelectedItem() != null) {
            outState.putString(CURRENT_LANGUAGE, languageMaterialSpinner.getSelectedItem().getItemIdentity());
        }
        if (nightModeMaterialSpinner.getSelectedItem() != null) {
            outState.putString(CURRENT_NIGHT_MODE, nightModeMaterialSpinner.getSelectedItem().getItemIdentity());
        }
        if (receiptsTextRecognitionModeMaterialSpinner.getSelectedItem() != null) {
            outState.putString(CURRENT_RECEIPTS_TEXT_RECOGNITION_MODE, receiptsTextRecognitionModeMaterialSpinner.getSelectedItem().getItemIdentity());
        }
        outState.putBoolean(IS_EXTERNAL_AUTHENTICATION_TAG, isExternalAuthentication);
        outState.putString(EXTERNAL_AUTHENTICATION_SSO_ID_TAG, externalAuthenticationSsoId);
    }

    /**
     * Unregisters before super so the connectivity manager stops calling into this destroyed
     * activity and its views.
     */
    @Override
    protected void onDestroy() {
        ConnectivityManager.get().unregisterServerConnectionChangedListener(serverConnectionChangedListener);
        super.onDestroy();
    }

    /**
     * Base-class hook; this screen asks for the collapsible toolbar.
     */
    @Override
    protected boolean shouldInflateCollapsibleToolbar() {
        return true;
    }
}
