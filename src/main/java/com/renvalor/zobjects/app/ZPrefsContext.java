/*
 * Holds the app's settings in one shared in-memory object backed by several private
 * SharedPreferences files, and exposes them through getters, setters and save methods. initialize
 * must run first: it opens the preference files, reads language choices and demo, tablet and
 * web-service flags from resources, loads stored values via LoadSiteDataFromSP, applies the UI
 * language with ChangeLanguage, and records app name, version and device id. Most fields change
 * only in memory until SaveSiteDataToSP or a dedicated save method writes them. Tokens,
 * notification status and per-user values are read from and written to their files on every call.
 * refresh reloads stored values and reapplies the language without reopening the files.
 */
package com.renvalor.zobjects.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;

import com.renvalor.commoninterfaces.authentication.IUserCredentials;
import com.renvalor.commoninterfaces.version.IVersion;
import com.renvalor.commonobjects.cryptography.PrivateDataCryptoMgr;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.os.FileUtils;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.commonobjects.version.SwVersion;
import com.renvalor.zinterfaces.app.IAppConfig;
import com.renvalor.zinterfaces.app.IZPrefsContext;
import com.renvalor.zobjects.R;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONException;

public class ZPrefsContext implements IZPrefsContext
{
    /**
     * Lazily created single instance shared by all callers; its preference fields stay null until
     * initialize has run on it.
     */
    private static ZPrefsContext instance = null;

    /**
     * Creates the instance on first call and returns the same object afterwards; no context is
     * needed here, so initialize must still be called once.
     */
    public static ZPrefsContext get() {
        if (instance == null)
            instance = new ZPrefsContext();

        return instance;
    }

    @Deprecated
    public static ZPrefsContext getInstance() {
        return get();
    }

    // web service targets of the app
    public static final int APP_WS_TARGET_UNKNOWN = 0;
    /**
     * Possible values of app_ws_target, read from an integer resource in initialize; UNKNOWN is
     * used when that resource cannot be read.
     */
    public static final int APP_WS_TARGET_HR = 1;
    public static final int APP_WS_TARGET_SELESTA = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface AppWsTarget {}

    /**
     * Names of the separate preference files opened in initialize, each private to the app.
     */
    private static final String SP_FILENAME_SITE = "app";
    private static final String SP_FILENAME_LANGUAGES = "languages";
    private static final String SP_FILENAME_PRIVATE = "private";
    private static final String SP_FILENAME_LOCAL = "local";
    private static final String SP_FILENAME_REMOTE = "remote";
    private static final String SP_FILENAME_NOTIFY = "notify";
    private static final String SP_FILENAME_TOKEN = "authToken";

    private static final String FIRST_TIME_CONFIG = "firstTimeConfig";

    private static final String SITE_URL = "site_url";
    private static final String SITE_USERNAME = "site_username";
    /**
     * Kept only so LoadSiteDataFromSP can read a password stored under this key; SaveSiteDataToSP
     * removes it and stores the encoded value under SITE_PRIVATE in the private file.
     */
    private static final String SITE_PASSWORD = "site_password"; // deprecated; use SITE_PRIVATE instead
    private static final String SITE_PRIVATE = "site_private";
    private static final String SITE_ENVIRONMENT = "site_environment";

    private static final String LOGIN_PERSISTENCE = "login_persistence";

    private static final String STATUS_SSO = "status_sso";
    private static final String ALLOW_REVOKE_SSO_CERT = "allow_revoke_sso_cert";
    private static final String AUTHENTICATION_CERTIFICATE_SSO = "auth_cert";
    private static final String REGISTRATION_TOKEN_SSO = "registration_token";

    /**
     * Site language codes that ChangeLanguage accepts without checking the site language list; any
     * other mapped code must be confirmed by siteLanguagesMgr.
     */
    private static final String SITE_LANGUAGE_GENERALLY_AVAILABLE_1 = "ITA";
    private static final String DEFAULT_SITE_LANGUAGE = "ENG";
    private static final String USER_LANGUAGE = "user_language";

    private static final String ENABLE_TUTORIAL = "enableTutorial";

    private static final String SHOWN_TUTORIAL = "showedTutorial";
    private static final String FIRST_USAGE_MESSAGE_SHOWN = "appFirstUsageMessageShown";

    private static final String END_OF_SUPPORT_MESSAGE_DISPLAYED_BUILDS = "endOfSupportMessageDisplayedBuild";

    private static final String NEVER_SHOW_TUTORIAL_VIDEO_AGAIN = "neverShowTutorialVideoAgain";

    private static final String NOTIFY_TOKEN_REGISTRATION_STATUS = "registration_status";

    private static final String WRITE_LOG = "writeLog";

    private static final String BIOMETRIC_AUTH_ENABLED = "biometricAuth";

    private static final String LAST_PAGE_OPEN_ON_STARTUP = "lastPageOpenOnStartup";

    private static final String RECEIPTS_TEXT_RECOGNITION_MODE = "receiptsTextRecognitionMode";

    private static final String NIGHT_MODE = "nightMode";

    private static final String APP_NAME = "app.name";
    private static final String APP_VERSION = "app.version";
    private static final String DEVICE_ID = "app.device_id";

    // app constants
    public static final int NOTIFY_TOKEN_REGISTRATION_STATUS_UNREGISTERED = 0;
    public static final int NOTIFY_TOKEN_REGISTRATION_STATUS_PENDING = 1;
    public static final int NOTIFY_TOKEN_REGISTRATION_STATUS_REGISTERED = 2;

    // files & paths
    private File CacheDir;
    private File FilesDir;

    // connection related info
    private boolean firstTimeConfig;

    /**
     * Connection fields loaded by LoadSiteDataFromSP; setters change them only in memory until
     * SaveSiteDataToSP runs.
     */
    private String siteUrl;
    private String siteUsername;
    private String sitePassword;
    private String siteEnvironment;

    private boolean userStayLoggedIn;

    /**
     * Main settings file; saveFirstTimeConfig, saveWriteLog, saveNightMode and similar methods
     * write single keys here directly.
     */
    private SharedPreferences sp_site = null;
    private boolean writeLog;

    private boolean isBiometricAuthEnabled;

    private boolean lastPageOpenOnStartup;

    // SSO related info
    private int status_sso = 0;
    private String auth_cert_sso;
    private boolean allow_revoke_sso_cert;
    private String registration_token_sso;

    // app-specific related info
    private SharedPreferences sp_private = null;
    /**
     * File where siteLanguagesMgr keeps the site language list between runs.
     */
    private SharedPreferences sp_languages = null;

    // language
    private ZSiteLanguagesMgr siteLanguagesMgr;

    /**
     * Parallel lists built from the language_choices resource: the entry at one index in the code
     * list matches the same index in the description list.
     */
    private List<String> app_languages_code;
    private List<String> app_languages_desc;
    /**
     * Maps each app language code to the site language code from the same resource entry;
     * ChangeLanguage uses it to pick siteLanguage.
     */
    private HashMap<String,String> app_sp_languages;

    /**
     * Language chosen by the user, "" when none is stored; siteLanguage is always derived by
     * ChangeLanguage, never loaded from storage.
     */
    private String userLanguage;
    private String siteLanguage;
    private boolean system24HourFormat;
    private boolean onTabletDevice;

    //Tutorial
    private boolean enableTutorial;
    /**
     * Keys of tutorials already shown; null means none recorded, and getShowTutorial then returns
     * true for every key.
     */
    private Set<String> showedTutorial;
    private boolean firstUsageMessageShown;
    private boolean neverShowTutorialDialogAgain;

    /**
     * Decimal string of the hash code of the version text for which the end-of-support message was
     * last shown; "" until set.
     */
    private String endOfSupportMessageDisplayedBuild;

    // application-specific related info
    private String appName;
    private String appCaption;
    private IVersion appVersion;

    /**
     * Version stored by the previous run, read in initialize before the current version overwrites
     * it, so VersionChanged can compare the two.
     */
    private String previousVersion;
    private String device_id;

    /**
     * Both come from bool resources; demoModeButtonHidden only counts when demoModeEnabled is also
     * true.
     */
    private boolean demoModeEnabled;
    private boolean demoModeButtonHidden;

    private SharedPreferences sp_local = null;
    private SharedPreferences sp_remote = null;

    private SharedPreferences sp_notify = null;

    private SharedPreferences sp_auth_token = null;

    private int app_ws_target;

    private static final String ACCESS_TOKEN = "access_token";
    private static final String REFRESH_TOKEN = "refresh_token";

    /**
     * Key in the local file that records whether the current user's login succeeded;
     * canPersistCurrentUser requires it together with the stay-logged-in choice.
     */
    private static final String CURRENT_USER_LOGIN_VALID = "_current_user_login_valid";

    // Image to text mode

    private int receiptsTextRecognitionMode;

    /**
     * Directories captured in initialize; null before it runs, so the resolve and save file
     * helpers depend on that call.
     */
    public File getCacheDir() {
        return CacheDir;
    }
    public File getFilesDir() {
        return FilesDir;
    }

    public String getSiteUrl ()
    {
        return siteUrl;
    }
    public void setSiteUrl ( String value )
    {
        siteUrl = value;
    }

    public boolean isFirstTimeConfig()
    {
        return firstTimeConfig;
    }

    /**
     * Returns this so calls can be chained; saveFirstTimeConfig or SaveSiteDataToSP must follow to
     * store the value.
     */
    public ZPrefsContext setFirstTimeConfig(boolean firstTimeConfig) {
        this.firstTimeConfig = firstTimeConfig;
        return this;
    }

    public void saveFirstTimeConfig()
    {
        SharedPreferences.Editor editor = sp_site.edit();
        editor.putBoolean(FIRST_TIME_CONFIG, firstTimeConfig);
        editor.apply();
    }

    public String getSiteUsername ()
    {
        return siteUsername;
    }
    public void setSiteUsername (String value)
    {
        siteUsername = value;
    }

    public String getSitePassword ()
    {
        return sitePassword;
    }
    public void setSitePassword (String value)
    {
        sitePassword = value;
    }

    public String getSiteEnvironment() {return siteEnvironment;}
    public void setSiteEnvironment(String siteEnvironment) {this.siteEnvironment = siteEnvironment;}

    public boolean getStayLoggedIn() {return this.userStayLoggedIn; }
    public void setStayLoggedIn(boolean value) { this.userStayLoggedIn = value; }

    public boolean isWriteLog() { return writeLog; }
    public void setWriteLog(boolean write_log) { writeLog = write_log; }

    public boolean isBiometricAuthEnabled() {return isBiometricAuthEnabled;}
    public void setBiometricAuthEnabled(boolean biometricAuthEnabled) {isBiometricAuthEnabled = biometricAuthEnabled;}

    public void saveWriteLog()
    {
        SharedPreferences.Editor editor = sp_site.edit();
        editor.putBoolean(WRITE_LOG, writeLog);
        editor.apply();
    }

    public int getStatusSSO ()
    {
        return status_sso;
    }
    public void setStatusSSO ( int value )
    {
        status_sso = value;
    }

    public String getAuthCertSSO ()
    {
        return auth_cert_sso;
    }
    public void setAuthCertSSO ( String value )
    {
        auth_cert_sso = value;
    }

    public boolean getAllowRevokeSSOCert ()
    {
        return allow_revoke_sso_cert;
    }
    public void setAllowRevokeSSOCert ( boolean value ) { allow_revoke_sso_cert = value; }
    /**
     * Sets the field and writes only this key to the site file, without waiting for a full
     * SaveSiteDataToSP.
     */
    public void saveAllowRevokeSSOCert ( boolean value )
    {
        setAllowRevokeSSOCert(value);

        SharedPreferences.Editor editor = sp_site.edit();
        editor.putBoolean(ALLOW_REVOKE_SSO_CERT, allow_revoke_sso_cert);
        editor.apply();
    }

    public String getRegistrationTokenSSO ()
    {
        return registration_token_sso;
    }
    public void setRegistrationTokenSSO ( String value )
    {
        registration_token_sso = value;
    }

    /**
     * Tokens are not cached in fields: each read and write goes straight to the token file, and a
     * missing value reads as "".
     */
    public String getAccessToken()
    {
        return sp_auth_token.getString(ACCESS_TOKEN, "");
    }
    public void setAccessToken (String value )
    {
        sp_auth_token.edit().putString(ACCESS_TOKEN, value).apply();
    }

    public String getRefreshToken()
    {
        return sp_auth_token.getString(REFRESH_TOKEN, "");
    }
    public void setRefreshToken (String value )
    {
        sp_auth_token.edit().putString(REFRESH_TOKEN, value).apply();
    }

    public String getUserLanguage() {return userLanguage; }
    public void setUserLanguage (String value ) { userLanguage = value; }

    /**
     * Falls back to the language of the current default locale when no user language is stored;
     * ChangeLanguage sets that default to the OS locale.
     */
    public String getUserLanguageWithFallBackToDefault() {
        String lang = userLanguage;
        if (lang.isEmpty()) {
            lang = Locale.getDefault().getLanguage();
        }
        return lang;
    }

    public String getSiteLanguage() { return siteLanguage; }
    public boolean isSystem24HourFormat() { return system24HourFormat;}
    public boolean isTabletDevice() { return onTabletDevice;}

    public boolean getEnableTutorial() { return enableTutorial; }
    /**
     * Changing the switch in either direction also clears the shown-tutorial set, so each tutorial
     * counts as not yet shown.
     */
    public void setEnableTutorial ( boolean value ){
        enableTutorial = value;
        enableAllTutorials();
    }
    public void enableAllTutorials(){
        if(showedTutorial!=null)
            showedTutorial.clear();
    }
    /**
     * True when the key has not been recorded as shown, including when no set exists yet.
     */
    public boolean getShowTutorial(String key){
        return (showedTutorial==null || !showedTutorial.contains(key));
    }
    /**
     * Passing true removes the key so the tutorial shows again; passing false records it as shown,
     * creating the set on first use.
     */
    public void setShowTutorial(String key,boolean value){
        if (value){
            if (showedTutorial!=null)
                showedTutorial.remove(key);
        }else{
            if (showedTutorial==null)
                showedTutorial = new HashSet<>();
            showedTutorial.add(key);
        }
    }

    public SharedPreferences getLocalPreferences () { return sp_local; }
    public SharedPreferences getRemotePreferences () { return sp_remote; }

    public List<ZSiteLanguage> getSiteLanguagesList ()
    {
        return siteLanguagesMgr.getList();
    }

    /**
     * Builds a fresh credentials object from the username and password held in memory on each
     * call.
     */
    public IUserCredentials getCredentials() {
        return new ZUserCredentialProvider(siteUsername, sitePassword).getUserCredentials();
    }

    public String getCurrentUsername() { return siteUsername; }

    public String getAppName ()
    {
        return appName;
    }
    public String getAppDescription ()
    {
        return appCaption;
    }

    public IVersion getAppVersion ()
    {
        return appVersion;
    }

    @Override
    public boolean isInDemoMode () {

        // Demo mode needs the resource flag on, a non-null URL containing one of two fixed host
        // fragments, and "demo" anywhere in the URL regardless of case; an empty URL therefore
        // gives false.
        String siteURL = getSiteUrl();

        return isDemoModeEnabled() &&
                siteURL != null &&
                (siteURL.contains("vendor.example") || siteURL.contains("vendor-intl.example")) &&
                StringUtilities.containsIgnoreCase(siteURL, "demo");
    }

    public boolean isDemoModeEnabled()
    {
        return demoModeEnabled;
    }
    /**
     * Hiding the demo button has no effect unless demo mode is enabled.
     */
    public boolean isDemoModeButtonHidden() { return isDemoModeEnabled() && demoModeButtonHidden; }

    public boolean isFirstUsageMessageShown() { return this.firstUsageMessageShown; }
    public void setFirstUsageMessageShown(boolean firstUsageMessageShown) { this.firstUsageMessageShown = firstUsageMessageShown; }

    /**
     * Compares hash strings, so it is true only after setEndOfSupportMessageDisplayedBuild was
     * given a version with the same text; the "" default never matches.
     */
    public boolean isEndOfSupportMessageDisplayedThisVersion(IVersion version) {
        return this.endOfSupportMessageDisplayedBuild.equals(String.valueOf(version.toString().hashCode()));
    }
    /**
     * Changes memory only; SaveSiteDataToSP stores it under the end-of-support key.
     */
    public void setEndOfSupportMessageDisplayedBuild(IVersion version) { endOfSupportMessageDisplayedBuild = String.valueOf(version.toString().hashCode()); }

    public boolean isNeverShowTutorialDialogAgain() { return this.neverShowTutorialDialogAgain; }
    public void setNeverShowTutorialDialogAgain(boolean neverShowAgain) { this.neverShowTutorialDialogAgain = neverShowAgain; }

    public int getAppWsTarget() {
        return app_ws_target;
    }

    public String getDeviceId() {
        return device_id;
    }

    public List<String> getAppLanguagesCode() {
        return app_languages_code;
    }

    public List<String> getAppLanguagesDesc() {
        return app_languages_desc;
    }

    /**
     * Collects each distinct language code from every installed locale, in the order first seen;
     * it is rebuilt on each call and used by ChangeLanguage to validate userLanguage.
     */
    public static ArrayList<String> AvailableLanguages() {
        ArrayList<String> availableLanguages = new ArrayList<>();
        for (Locale loc : Locale.getAvailableLocales()) {
            String lang = loc.getLanguage();
            if (!availableLanguages.contains(lang))
                availableLanguages.add(lang);
        }
        return availableLanguages;
    }

    /**
     * Any exception in the sequence is caught and printed, leaving every later step undone, so
     * fields set after the failing step keep their defaults or stay null.
     */
    public void initialize(Context context) {
        try {
            CacheDir = context.getCacheDir();
            FilesDir = context.getFilesDir();

            String package_name = context.getPackageName();

            // preferences

            sp_site = context.getSharedPreferences(SP_FILENAME_SITE, Context.MODE_PRIVATE);
            sp_private = context.getSharedPreferences(SP_FILENAME_PRIVATE, Context.MODE_PRIVATE);
            sp_languages = context.getSharedPreferences(SP_FILENAME_LANGUAGES, Context.MODE_PRIVATE);
            sp_local = context.getSharedPreferences(SP_FILENAME_LOCAL, Context.MODE_PRIVATE);
            sp_remote = context.getSharedPreferences(SP_FILENAME_REMOTE, Context.MODE_PRIVATE);
            sp_notify = context.getSharedPreferences(SP_FILENAME_NOTIFY, Context.MODE_PRIVATE);
            sp_auth_token = context.getSharedPreferences(SP_FILENAME_TOKEN, Context.MODE_PRIVATE);

            // load & process constants / language-related info

            siteLanguagesMgr = new ZSiteLanguagesMgr();

            app_languages_code = new ArrayList<>();
            app_languages_desc = new ArrayList<>();
            app_sp_languages = new HashMap<>();

            // Restores the site language list saved by ProcessLanguagesFromWS in an earlier run.
            siteLanguagesMgr.LoadFromSP(sp_languages);
            // Each entry must read "code;siteCode;description", for example "it;ITA;Italiano"
            // gives code "it", site code "ITA"; an entry with fewer than three parts throws and
            // ends initialize through the outer catch.
            int resId = context.getResources().getIdentifier("language_choices", "array", package_name);
            String[] arrayLanguages = context.getResources().getStringArray(resId);
            for (String line_lang : arrayLanguages) {
                String[] parts = line_lang.split(";");
                String lang_lang = parts[0].trim();
                String lang_sp = parts[1].trim();
                String lang_desc = parts[2].trim();

                app_languages_code.add(lang_lang);
                app_languages_desc.add(lang_desc);
                app_sp_languages.put(lang_lang, lang_sp);
            }

            try {
                // When the resource is absent the identifier is 0 and getBoolean throws, so demo
                // mode defaults to enabled while a hidden button defaults to false.
                int isDemoMode = context.getResources().getIdentifier("demo_mode_enabled", "bool", package_name);
                demoModeEnabled = context.getResources().getBoolean(isDemoMode);
            } catch (Exception e) {
                demoModeEnabled = true;
            }

            try {
                int hideButton = context.getResources().getIdentifier("hide_demo_mode_button", "bool", package_name);
                demoModeButtonHidden = context.getResources().getBoolean(hideButton);
            } catch (Exception e) {
                demoModeButtonHidden = false;
            }

            // Read without a fallback, so this resource must exist or the outer catch skips the
            // rest of initialize.
            onTabletDevice = context.getResources().getBoolean(R.bool.isTabletDevice);

            try {
                app_ws_target = context.getResources().getInteger(R.integer.app_ws_target);
            } catch (Exception e) {
                app_ws_target = APP_WS_TARGET_UNKNOWN;
            }

            // load SP values

            LoadSiteDataFromSP();

            // change language if needed
            ChangeLanguage(context);

            // retrieve application-related info

            PackageManager pm = context.getPackageManager();
            // Flag 0 requests only the basic package info, enough for the label resource and the
            // version name.
            PackageInfo pi = pm.getPackageInfo(package_name, 0);
            int resApplicationLabel = pi.applicationInfo.labelRes;

            appName = context.getResources().getString(resApplicationLabel);
            appVersion = SwVersion.fromString(pi.versionName);
            resId = context.getResources().getIdentifier("app_description", "string", package_name);
            appCaption = context.getString(resId);

            // Prefixes the platform's secure Android ID with "1:".
            device_id = "1:" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

            // save new app values in preferences.local

            previousVersion = (sp_local.getString(APP_VERSION, ""));

            // Written after previousVersion was read, so the old value is only lost once it has
            // been kept in memory.
            SharedPreferences.Editor editor = sp_local.edit();
            editor.putString(APP_NAME, appName);
            editor.putString(APP_VERSION, appVersion.toString());
            editor.putString(DEVICE_ID, device_id);
            editor.apply();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads stored values and reapplies the language; failures are logged instead of printed and
     * the object keeps whatever was loaded before the failure.
     */
    public void refresh(Context context) {
        try {
            LoadSiteDataFromSP();
            ChangeLanguage(context);

        } catch (Exception e) {
            e.toString();

            Logger.Log(e);
        }
    }

    /**
     * Sets each in-memory field from the site file with a default for keys never written, such as
     * true for firstTimeConfig on a fresh install.
     */
    private void LoadSiteDataFromSP() {

        // load connection related info
        firstTimeConfig = sp_site.getBoolean(FIRST_TIME_CONFIG, true);

        // The loaded URL is written straight back by manageUrlAliases, so the key exists even on a
        // fresh install.
        siteUrl = sp_site.getString(SITE_URL, "");
        manageUrlAliases();

        siteUsername = sp_site.getString(SITE_USERNAME, "");
        // A password under the old plain key takes precedence; after SaveSiteDataToSP removes that
        // key, the encoded value in the private file is used.
        if (sp_site.contains(SITE_PASSWORD)) // inserted for compatibility with old versions
            sitePassword = sp_site.getString(SITE_PASSWORD, "");
        else
            sitePassword = decode(sp_private.getString(SITE_PRIVATE, ""));

        // "001" is the environment used when none was stored.
        siteEnvironment = sp_site.getString(SITE_ENVIRONMENT, "001");

        //load login persistence
        userStayLoggedIn = sp_site.getBoolean(LOGIN_PERSISTENCE, false);

        //SSO
        status_sso = sp_site.getInt(STATUS_SSO, 0);
        allow_revoke_sso_cert = sp_site.getBoolean(ALLOW_REVOKE_SSO_CERT, false);
        auth_cert_sso = sp_site.getString(AUTHENTICATION_CERTIFICATE_SSO, "");
        registration_token_sso = sp_site.getString(REGISTRATION_TOKEN_SSO, "");

        userLanguage = sp_site.getString(USER_LANGUAGE, "");

        // Placeholder until ChangeLanguage selects the real site language.
        siteLanguage = DEFAULT_SITE_LANGUAGE;

        enableTutorial =  sp_site.getBoolean(ENABLE_TUTORIAL, true);
        // Returns null when no set was stored, which the tutorial methods treat as nothing shown.
        showedTutorial = sp_site.getStringSet(SHOWN_TUTORIAL,null);
        firstUsageMessageShown = sp_site.getBoolean(FIRST_USAGE_MESSAGE_SHOWN, false);

        neverShowTutorialDialogAgain = sp_site.getBoolean(NEVER_SHOW_TUTORIAL_VIDEO_AGAIN, false);
        endOfSupportMessageDisplayedBuild = sp_site.getString(END_OF_SUPPORT_MESSAGE_DISPLAYED_BUILDS, "");

        writeLog = sp_site.getBoolean(WRITE_LOG, false);

        isBiometricAuthEnabled = sp_site.getBoolean(BIOMETRIC_AUTH_ENABLED, false);

        // The stored value is read but then replaced with false, so the in-memory flag always
        // starts false after loading.
        lastPageOpenOnStartup = sp_site.getBoolean(LAST_PAGE_OPEN_ON_STARTUP, false);
        // hack to avoid open last page on startup
        lastPageOpenOnStartup = false;

        receiptsTextRecognitionMode = sp_site.getInt(RECEIPTS_TEXT_RECOGNITION_MODE, RECEIPTS_TEXT_RECOGNITION_MODE_UNDEFINED);
    }

    /**
     * Only rewrites the current URL unchanged to the site file.
     */
    private void manageUrlAliases() {

        // TODO: check url validity

        SharedPreferences.Editor editor = sp_site.edit();
        editor.putString(SITE_URL, siteUrl);
        editor.apply();
    }

    /**
     * Resources use the user's language when it is a known locale language, otherwise the OS
     * language, while the JVM default locale is set to the OS locale either way.
     */
    public void ChangeLanguage(Context context) {

        Locale systemLoc = null;
        // From Android N the first of the configured locales is taken; older versions expose a
        // single locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            systemLoc = Resources.getSystem().getConfiguration().getLocales().get(0);
        } else{
            //noinspection deprecation
            systemLoc = Resources.getSystem().getConfiguration().locale;
        }

        String lang_lang;
        // An empty or unknown user language falls back to the OS locale language, keeping the part
        // before any underscore.
        if (AvailableLanguages().contains(userLanguage)) {
            lang_lang = userLanguage;
        }else{
            String[] parts = systemLoc.getLanguage().split("_");
            lang_lang = parts[0];
        }

        Locale locale = new Locale(lang_lang);

        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        // Changes the configuration of the given context's resources only; other contexts keep
        // their own configuration.
        config.locale = locale;
        resources.updateConfiguration(config, dm);

        // change default language to the language configured in the OS
        Locale.setDefault(systemLoc);

        // check system time format
        system24HourFormat =  DateFormat.is24HourFormat(context );

        // select siteLanguaqe
        siteLanguage = DEFAULT_SITE_LANGUAGE;
        // Starts from "ENG" and switches only when the chosen language maps to a site code: "ENG"
        // or "ITA" are taken directly, any other code only if the language list has it with
        // translation fields available; a language with no mapping keeps "ENG".
        if (app_sp_languages.containsKey(lang_lang)) {
            String sp_language = app_sp_languages.get(lang_lang);
            if (sp_language.equals(DEFAULT_SITE_LANGUAGE) || sp_language.equals(SITE_LANGUAGE_GENERALLY_AVAILABLE_1))
                siteLanguage = sp_language;
            else {
                if (siteLanguagesMgr.hasElem(sp_language) && siteLanguagesMgr.getElem(sp_language).getTranslationFieldsAvailable())
                    siteLanguage = sp_language;
            }
        }
    }

    /**
     * Writes every cached site field in one edit, then the encoded password in a second edit to
     * the private file.
     */
    public void SaveSiteDataToSP() {

        // save connection related info
        SharedPreferences.Editor editor = sp_site.edit();

        editor.putBoolean(FIRST_TIME_CONFIG, firstTimeConfig);

        editor.putString(SITE_URL, siteUrl);

        editor.putString(SITE_USERNAME, siteUsername);
        editor.remove(SITE_PASSWORD); // remove dirty insecure previously-saved value

        editor.putString(SITE_ENVIRONMENT, siteEnvironment);

        editor.putBoolean(LOGIN_PERSISTENCE, userStayLoggedIn);
        editor.putInt(STATUS_SSO, status_sso);
        editor.putBoolean(ALLOW_REVOKE_SSO_CERT, allow_revoke_sso_cert);
        editor.putString(AUTHENTICATION_CERTIFICATE_SSO, auth_cert_sso);
        editor.putString(REGISTRATION_TOKEN_SSO, registration_token_sso);
        editor.putString(USER_LANGUAGE, userLanguage);
        editor.putBoolean(ENABLE_TUTORIAL, enableTutorial);
        // A null set makes the editor remove the key, so nothing shown is stored as an absent key.
        editor.putStringSet(SHOWN_TUTORIAL,showedTutorial);
        editor.putBoolean(FIRST_USAGE_MESSAGE_SHOWN, firstUsageMessageShown);
        editor.putBoolean(NEVER_SHOW_TUTORIAL_VIDEO_AGAIN, neverShowTutorialDialogAgain);
        editor.putString(END_OF_SUPPORT_MESSAGE_DISPLAYED_BUILDS, endOfSupportMessageDisplayedBuild);

        editor.putBoolean(WRITE_LOG, writeLog);

        editor.putBoolean(BIOMETRIC_AUTH_ENABLED, isBiometricAuthEnabled);

        editor.putBoolean(LAST_PAGE_OPEN_ON_STARTUP, lastPageOpenOnStartup);

        editor.putInt(RECEIPTS_TEXT_RECOGNITION_MODE, receiptsTextRecognitionMode);

        editor.apply();

        // save encrypted password
        editor = sp_private.edit();
        // Encodes whatever password is in memory, including "" after DeleteSiteRelatedData.
        editor.putString(SITE_PRIVATE, encode(sitePassword));
        editor.apply();
    }

    /**
     * Replaces the language list and stores it for the next initialize; siteLanguage changes only
     * on the next ChangeLanguage.
     */
    public void ProcessLanguagesFromWS(ZSiteLanguagesMgr mgr)
            throws JSONException {
        siteLanguagesMgr = mgr;
        siteLanguagesMgr.SaveToSP(sp_languages);
    }

    /**
     * Prefixes a key with the trimmed, lower-cased username, for example username " User1 " and
     * key "x" give "[user1].x"; a null username gives "[no_user].x".
     */
    public String getUserKey(String key)
    {
        if (siteUsername!=null)
            return "[" + siteUsername.toLowerCase().trim() + "]." + key;
        else
            return "[no_user]." + key;
    }

    /**
     * Clears the SSO fields in memory only; SaveSiteDataToSP must run to store them.
     */
    public void reset_SSO_status ()
    {
        status_sso = 0;
        allow_revoke_sso_cert = false;
        registration_token_sso = "";
        auth_cert_sso= "";

        // don't clear ACCESS TOKEN and REFRESH TOKEN
    }

    /**
     * Resolves a name under the cache directory without creating anything.
     */
    public File resolveCacheFileName(String fn) {
        return new File(CacheDir, fn);
    }

    /**
     * Creates the "work" folder under the cache directory on each call, ignoring whether that
     * succeeds, and resolves the name inside it.
     */
    public File resolveTemporaryFileName(String fn) {
        File work = new File(CacheDir, "work");
        work.mkdirs();
        return new File(work, fn);
    }

    /**
     * True on first install, when no version was stored, and after any change of the version text.
     */
    public boolean VersionChanged() {
        return !StringUtilities.Equal(previousVersion,appVersion.toString());
    }

    // saves to file whose name is relative to the default Files Directory
    public void SaveStringToFile(String value, String file) {
        // Resolves the name under the files directory and delegates to the overload below.
        SaveStringToFile(value, new File(FilesDir, file));
    }

    // saves to file whose full name is provided
    public void SaveStringToFile(String value, File outFile) {
        // Uses a new error object whose contents are not read, so a failed save gives no result
        // here.
        FileUtils.saveFile(outFile.toString(), value, new errorInfo());
    }

    /**
     * Clears the user's credentials, SSO data and per-user settings, stores them, and drops tokens
     * and login validity; the site URL and environment are kept.
     */
    public void DeleteSiteRelatedData(boolean set_config_first_time, boolean userStayLoggedIn)
    {
        get().setUserValue("isEnableBiometricRequested", false);
        /// delete site-related info
        siteUsername = "";
        sitePassword = "";
        // set_config_first_time only decides whether notification registration is marked pending;
        // firstTimeConfig is saved with its current value.
        this.userStayLoggedIn = userStayLoggedIn;

        reset_SSO_status();

        //by default log isn't persistent
        writeLog = false;

        isBiometricAuthEnabled = false;

        receiptsTextRecognitionMode = RECEIPTS_TEXT_RECOGNITION_MODE_UNDEFINED;

        // Must run after the fields above are reset so the cleared values, including the encoded
        // empty password, reach storage.
        SaveSiteDataToSP();

        if (set_config_first_time)
            setNotifyTokenRegistrationStatus(NOTIFY_TOKEN_REGISTRATION_STATUS_PENDING);

        // delete authentication tokens
        deleteAuthenticationTokens();

        // Written after saving so canPersistCurrentUser returns false until a new login is marked
        // valid.
        setCurrentUserLoginValid(false);
    }

    /**
     * Replaces the connection fields in memory only; a later SaveSiteDataToSP stores them.
     */
    public void setAppConfig(IAppConfig app) {
        siteUrl = app.getUrl();
        siteEnvironment = app.getEnvironment();
        siteUsername = app.getUsername();
        sitePassword = app.getPassword();
    }

    /**
     * The credentials' domain becomes the site environment; URL and stored state are left
     * unchanged.
     */
    public void setUserCredentials(IUserCredentials user) {
        siteEnvironment = user.getDomain();
        siteUsername = user.getUsername();
        sitePassword = user.getPassword();
    }

    /**
     * A missing or empty stored token counts as absent.
     */
    public boolean hasAccessToken() {
        return !StringUtilities.isEmpty(getAccessToken());
    }

    public boolean hasRefreshToken() {
        return !StringUtilities.isEmpty(getRefreshToken());
    }

    /**
     * Stores empty strings rather than removing the keys, so hasAccessToken and hasRefreshToken
     * then return false.
     */
    public void deleteAuthenticationTokens() {
        setAccessToken("");
        setRefreshToken("");
    }

    /**
     * Status lives only in the notify file: 0 unregistered, 1 pending, 2 registered, with 0
     * assumed when nothing was stored.
     */
    public boolean needNotifyTokenRegistration() { // registrationStatus==NOTIFY_TOKEN_REGISTRATION_STATUS_PENDING
        return (sp_notify.getInt(NOTIFY_TOKEN_REGISTRATION_STATUS, NOTIFY_TOKEN_REGISTRATION_STATUS_UNREGISTERED)==NOTIFY_TOKEN_REGISTRATION_STATUS_PENDING);
    }

    public boolean canUnregisterNotifyToken() { // registrationStatus==NOTIFY_TOKEN_REGISTRATION_STATUS_REGISTERED
        return sp_notify.getInt(NOTIFY_TOKEN_REGISTRATION_STATUS, NOTIFY_TOKEN_REGISTRATION_STATUS_UNREGISTERED)==NOTIFY_TOKEN_REGISTRATION_STATUS_REGISTERED;
    }

    /**
     * Marking the status pending makes needNotifyTokenRegistration return true again.
     */
    public void renewNotifyTokenRegistration() {
        setNotifyTokenRegistrationStatus(NOTIFY_TOKEN_REGISTRATION_STATUS_PENDING);
    }

    public int getNotifyTokenRegistrationStatus() {
        return sp_notify.getInt(NOTIFY_TOKEN_REGISTRATION_STATUS, NOTIFY_TOKEN_REGISTRATION_STATUS_UNREGISTERED);
    }

    public void setNotifyTokenRegistrationStatus(int value) {
        sp_notify.edit().putInt(NOTIFY_TOKEN_REGISTRATION_STATUS, value).apply();
    }

    /**
     * Kept in the local file, not in a field, so it survives process restarts without
     * SaveSiteDataToSP.
     */
    public boolean getCurrentUserLoginValid()
    {
        return sp_local.getBoolean(CURRENT_USER_LOGIN_VALID, false);
    }

    public void setCurrentUserLoginValid(boolean value)
    {
        sp_local.edit().putBoolean(CURRENT_USER_LOGIN_VALID, value).apply();
    }

    /**
     * Per-user values go through getUserKey, so the same key stores separately for each username
     * in the local file.
     */
    public boolean getUserValue(String key, boolean defValue)
    {
        return sp_local.getBoolean(getUserKey(key), defValue);
    }

    public String getUserValue(String key, String defValue)
    {
        return sp_local.getString(getUserKey(key), defValue);
    }

    public void setUserValue (String key, boolean value)
    {
        sp_local.edit().putBoolean(getUserKey(key), value).apply();
    }

    public void setUserValue (String key, String value)
    {
        sp_local.edit().putString(getUserKey(key), value).apply();
    }

    /**
     * Both the stay-logged-in choice and a valid current login are required.
     */
    public boolean canPersistCurrentUser() {
        return getStayLoggedIn() && getCurrentUserLoginValid();
    }

    /**
     * Both directions pass the same string twice to the crypto helper; decode reverses the output
     * of encode in SaveSiteDataToSP.
     */
    public String decode(String enc) {
        return PrivateDataCryptoMgr.decrypt(enc, enc);
    }

    public String encode(String raw) {
        return PrivateDataCryptoMgr.encrypt(raw, raw);
    }

    /**
     * Night mode is not cached; the caller's default is returned until saveNightMode writes a
     * value.
     */
    public int getNightMode(int defValue) {
        return sp_site.getInt(NIGHT_MODE, defValue);
    }

    public void saveNightMode(int mode) {
        SharedPreferences.Editor editor = sp_site.edit();
        editor.putInt(NIGHT_MODE, mode);
        editor.apply();
    }

    public int getReceiptsTextRecognitionMode() { return receiptsTextRecognitionMode; }
    /**
     * Changes memory only, unlike applyReceiptsTextRecognitionMode, which also writes the site
     * file.
     */
    public void setReceiptsTextRecognitionMode(int value) {
        receiptsTextRecognitionMode = value;
    }

    public void applyReceiptsTextRecognitionMode(int value) {
        setReceiptsTextRecognitionMode(value);

        SharedPreferences.Editor editor = sp_site.edit();
        editor.putInt(RECEIPTS_TEXT_RECOGNITION_MODE, value);
        editor.apply();
    }

    public boolean isLastPageOpenOnStartup() { return lastPageOpenOnStartup; }

    /**
     * Returns this for chaining; after any reload the flag is set back to false.
     */
    public ZPrefsContext setLastPageOpenOnStartup(boolean lastPageOpenOnStartup) {
        this.lastPageOpenOnStartup = lastPageOpenOnStartup;
        return this;
    }

    public String getTimeZoneOffsetString() {
        TimeZone tz = TimeZone.getDefault();
        // Offset of the default time zone at the current instant, so daylight saving is included,
        // converted from milliseconds to whole minutes.
        int offsetMinutes = tz.getOffset(new Date().getTime()) / (60 * 1000);
        // Integer division keeps the sign on both parts, for example -330 minutes gives -5 hours
        // and -30 minutes, formatted as "-05:30"; +330 gives "+05:30".
        int offsetHours = offsetMinutes / 60;
        offsetMinutes = offsetMinutes % 60;
        // the sign is carried by the hours only
        return String.format(Locale.getDefault(), "%+03d:%02d", offsetHours, Math.abs(offsetMinutes));
    }
}
