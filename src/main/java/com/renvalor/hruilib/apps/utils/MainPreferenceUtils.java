/*
 * Validates, compares, stores and imports the connection settings (site URL, site environment and,
 * when the app needs one, terminal group id) kept in the ZPrefsContext and HRPrefsContext
 * singletons. Content read through ImportFromFile or ImportFromQrCode can be turned into an
 * IAppConfig by Import.parseContent, shown through manageParsedContentForActivity, then stored
 * with CommonPreference.setCommonPreference followed by saveCommonPreference. The comparison
 * methods decide whether new settings differ from the stored ones, which is what
 * needResetDbAndPrefContextConfiguration reports before resetDbAndPrefContextConfiguration wipes
 * site data. Every terminal group id check is skipped when HRfunctions.needTerminalGroupId() is
 * false.
 */
package com.renvalor.hruilib.apps.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbCacheManager;
import com.renvalor.dblib.DbConfig;
import com.renvalor.hrobjects.ERM.HRSystem;
import com.renvalor.hrobjects.ERM.HRToken;
import com.renvalor.hrobjects.GTL.HRCompanyConfigGTL;
import com.renvalor.hrobjects.GTL.HRCompanyProductionQuantity;
import com.renvalor.hrobjects.GTL.HREmployeeConfigGTL;
import com.renvalor.hrobjects.GTL.HREntitiesIdTag;
import com.renvalor.hrobjects.GTL.HREntity;
import com.renvalor.hrobjects.GTL.HREntityTypesConfig;
import com.renvalor.hrobjects.HAU.HRAuditModel;
import com.renvalor.hrobjects.HAU.HRUserConfigHAU;
import com.renvalor.hrobjects.HCF.HRUserConfigHCF;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRCity;
import com.renvalor.hrobjects.HRCountry;
import com.renvalor.hrobjects.HRCurrency;
import com.renvalor.hrobjects.HRDownloadQueueTask;
import com.renvalor.hrobjects.HREmployeeReason;
import com.renvalor.hrobjects.HRExchangeRates;
import com.renvalor.hrobjects.HRProvince;
import com.renvalor.hrobjects.HRW.HRCompanyConfigHRW;
import com.renvalor.hrobjects.HRW.HREmployeeConfigHRW;
import com.renvalor.hrobjects.HRW.HRUserConfigHRW;
import com.renvalor.hrobjects.HRZipCode;
import com.renvalor.hrobjects.HTR.HRUserConfigHTR;
import com.renvalor.hrobjects.HUT.HRUserConfigHUT;
import com.renvalor.hrobjects.TandA.HRStampCause;
import com.renvalor.hrobjects.app.HRPrefsContext;
import com.renvalor.hrobjects.app.HRfunctions;
import com.renvalor.hrobjects.downloadws.units.ERM.ConfigDownloadUnitERM;
import com.renvalor.hrobjects.downloadws.units.ERM.HRduERMGetPositionsMulti;
import com.renvalor.hrobjects.downloadws.units.ERM.HRduERMGetPositionsUser;
import com.renvalor.hrobjects.downloadws.units.ERM.HRduERMGetUserData;
import com.renvalor.hrobjects.downloadws.units.ERM.UserImgDownloadUnit;
import com.renvalor.hrobjects.downloadws.units.GTL.HRduGetReasonsTMW;
import com.renvalor.hrobjects.downloadws.units.HCF.StartupDownloadUnitHCF;
import com.renvalor.hrobjects.downloadws.units.HM3.HRduHM3GetUserConfig;
import com.renvalor.hrobjects.downloadws.units.HR1.HRduHR1GetDataTimecard;
import com.renvalor.hrobjects.downloadws.units.HR1.HRduHR1StartupUserConfig;
import com.renvalor.hrobjects.downloadws.units.HRC.HRduHRCGetCommunicationConfig;
import com.renvalor.hrobjects.downloadws.units.HRW.HRduHRWGetReasons;
import com.renvalor.hrobjects.downloadws.units.HRW.HRduHRWGetTimecards;
import com.renvalor.hrobjects.downloadws.units.HTR.ConfigDownloadUnitHTR;
import com.renvalor.hrobjects.downloadws.units.HTR.HRduHTRGetDistances;
import com.renvalor.hrobjects.downloadws.units.HTR.HRduHTRStartupData;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.preferences.ConfigParserFactory;
import com.renvalor.zinterfaces.app.IAppConfig;
import com.renvalor.zinterfaces.app.IAppConfigParser;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;

public class MainPreferenceUtils {

    public static boolean isValidSiteUrl(String siteUrl) {
        // TODO: Check if it deserves a validation
        return true;
    }

    /**
     * The value is passed through emptyOrTrim before both tests, and the result must be
     * alphanumeric and at most 10 characters long, so an 11-character alphanumeric value still
     * fails.
     */
    public static boolean isValidSiteEnvironment(String siteEnv) {
        return StringUtilities.isAlphanumeric(StringUtilities.emptyOrTrim(siteEnv))
                &&
        (StringUtilities.emptyOrTrim(siteEnv).length() <= 10);
    }

    /**
     * When the app needs no terminal group id, any value, null included, is accepted; otherwise
     * the trimmed value must be alphanumeric and at most 6 characters, so a 7-character value such
     * as "ABCDEFG" fails.
     */
    public static boolean isValidTerminalGroupId(String terGrpId) {
        if(!HRfunctions.needTerminalGroupId()) {
            return true;
        } else {
            return StringUtilities.isAlphanumeric(StringUtilities.emptyOrTrim(terGrpId))
                    &&
                    (StringUtilities.emptyOrTrim(terGrpId).length() <= 6);
        }
    }

    public static boolean isValidConfiguration(String siteUrl, String siteEnv, String terGrpId) {
        // The && chain short-circuits, so once the environment fails the terminal group id is
        // never checked.
        return isValidSiteUrl(siteUrl) && isValidSiteEnvironment(siteEnv) && isValidTerminalGroupId(terGrpId);
    }

    public static boolean areEqualToPrefContext(String siteUrl, String siteEnv, String terGrpId) {
        return (!areDifferentFromPrefContext(siteUrl, siteEnv, terGrpId));
    }

    /**
     * Reports a change if any one of the three values differs; the helpers count null on either
     * side as a difference, so this is also true while nothing has been stored yet.
     */
    public static boolean areDifferentFromPrefContext(String siteUrl, String siteEnv, String terGrpId) {
        return
                isDifferentPrefContextSiteUrl(siteUrl) ||
                isDifferentPrefContextSiteEnvironment(siteEnv) ||
                isDifferentPrefContextTerminalGroupId(terGrpId);
    }

    public static boolean isDifferentPrefContextSiteUrl(String siteUrl) {
        // A null argument or a null stored URL counts as different, even when both are null; only
        // two non-null strings that StringUtilities.Equal accepts count as unchanged.
        return
                (siteUrl == null)
                        ||
                (ZPrefsContext.get().getSiteUrl() == null)
                        ||
                (!StringUtilities.Equal(ZPrefsContext.get().getSiteUrl(), siteUrl));
    }

    public static boolean isDifferentPrefContextSiteEnvironment(String siteEnv) {
        // Same rule as for the URL, applied to the stored site environment: null on either side
        // means different.
        return
                (siteEnv == null)
                        ||
                (ZPrefsContext.get().getSiteEnvironment() == null)
                        ||
                (!StringUtilities.Equal(ZPrefsContext.get().getSiteEnvironment(), siteEnv));
    }

    public static boolean isDifferentPrefContextTerminalGroupId(String terGrpId) {
        // Always false when the app needs no terminal group id, so that field can never trigger a
        // reset; otherwise null on either side counts as different.
        return
                (HRfunctions.needTerminalGroupId())
                        &&
                (
                        (terGrpId == null)
                                ||
                        (HRPrefsContext.get().getTerminalGroupId() == null)
                                ||
                        (!StringUtilities.Equal(HRPrefsContext.get().getTerminalGroupId(), terGrpId))
                );
    }

    public static boolean isDifferentPrefContextSiteUsername(String username) {
        // Unlike the other checks, two nulls count as unchanged, because the first group is false
        // when both are null. With exactly one null the result is true, and the null tests come
        // before toUpperCase so it is never called on null; two names are compared upper-cased, so
        // "abc" and "ABC" are the same.
        return
                (
                        (ZPrefsContext.get().getSiteUsername() != null)
                                ||
                        (username != null)
                )
                        &&
                (
                        (ZPrefsContext.get().getSiteUsername() == null)
                                ||
                        (username == null)
                                ||
                        (!StringUtilities.Equal(ZPrefsContext.get().getSiteUsername().toUpperCase(), username.toUpperCase()))
                );
    }

    public static boolean needResetDbAndPrefContextConfiguration(String siteUrl, String siteEnv, String terGrpId) {
        // A reset is needed exactly when URL, environment or terminal group id differs from what
        // is stored, with the same null rules as those checks.
        return
                areDifferentFromPrefContext(siteUrl, siteEnv, terGrpId);
    }

    public static void resetDbAndPrefContextConfiguration(Context context, boolean resetWS, errorInfo error) {
        // DbConfig.initialize must run first and report through error; stored site data in both
        // contexts is deleted only when it succeeded, and resetWS is passed on to ZPrefsContext
        // along with the notification-support flag read from resources.
        DbConfig.initialize(context, error);

		if( error.isAllOk() ){
			ZPrefsContext.get().DeleteSiteRelatedData(context.getResources().getBoolean(R.bool.are_notification_supported), resetWS);
			HRPrefsContext.get().DeleteSiteRelatedData();
		}
				
    }

    public static void updateConfiguration(errorInfo error) {
        // Invalidates the DbCacheManager cache entries named by these table names and
        // download-unit class names, so their data is fetched again; failures are collected in
        // error rather than thrown.
        DbCacheManager.invalidateTablesCache(
                Arrays.asList(
                        HRCompanyConfigGTL.getTableNameSTATIC(),
                        HREmployeeConfigGTL.getTableNameSTATIC(),
                        HREmployeeReason.getTableNameSTATIC(),
                        HREntityTypesConfig.getTableNameSTATIC(),
                        HRUserConfigHUT.getTableNameSTATIC(),
                        HRUserConfigHCF.getTableNameSTATIC(),
                        StartupDownloadUnitHCF.class.getName(),
                        HRUserConfigHAU.getTableNameSTATIC(),
                        HRAuditModel.getTableNameSTATIC(),
                        HRUserConfigHTR.getTableNameSTATIC(),
                        HRStampCause.getTableNameSTATIC(),
                        HRToken.getTableNameSTATIC(),
                        HRSystem.getTableNameSTATIC(),
                        HREntity.getTableNameSTATIC(),
                        HREntitiesIdTag.getTableNameSTATIC(),
                        HRCompanyProductionQuantity.getTableNameSTATIC(),
                        ConfigDownloadUnitHTR.class.getName(),
                        HRduHTRStartupData.class.getName(),
                        HRduHTRGetDistances.class.getName(),
                        UserImgDownloadUnit.class.getName(),
                        HRduGetReasonsTMW.class.getName(),
                        ConfigDownloadUnitERM.class.getName(),
                        HRduHR1StartupUserConfig.class.getName(),
                        HRduHR1GetDataTimecard.class.getName(),
                        ConfigDownloadUnitERM.class.getName(),
                        HRCountry.getTableNameSTATIC(),
                        HRCity.getTableNameSTATIC(),
                        HRCurrency.getTableNameSTATIC(),
                        HRStampCause.getTableNameSTATIC(),
                        HRExchangeRates.getTableNameSTATIC(),
                        HRduERMGetUserData.class.getName(),
                        HRZipCode.getTableNameSTATIC(),
                        HRProvince.getTableNameSTATIC(),
                        HRUserConfigHRW.getTableNameSTATIC(),
                        HRCompanyConfigHRW.getTableNameSTATIC(),
                        HREmployeeConfigHRW.getTableNameSTATIC(),
                        HRduHRWGetReasons.class.getName(),
                        HRduHRWGetTimecards.class.getName(),
                        HRduERMGetPositionsUser.class.getName(),
                        HRduERMGetPositionsMulti.class.getName(),
                        HRduHM3GetUserConfig.class.getName(),
                        HRduHRCGetCommunicationConfig.class.getName()
                ),
                error);

        // The post-login refresh request is set even when invalidation failed, while the forced
        // resync runs only if error is still clean; it reads the logged user's name, so a
        // logged-in user must exist at that point.
        HRPrefsContext.get().setPostLoginValuesRefreshRequest(true);
        if (error.isAllOk()) {
            HRDownloadQueueTask.doForceResync(HRAppBasket.get().getLoggedUser().getUserName(), error);
        }
        // The logo is reset whatever happened in the steps above.
        HRPrefsContext.get().resetLogo();
    }

    /**
     * Controlla che la configurazione di sistema sia stata effettuata
     * (ovvero che tutti i parametri di sistema siano sufficienti ad effettauare un login corretto)
     */
    public static boolean haveConfiguration() {
        boolean haveConfiguration = false;

        String siteUrl = StringUtilities.emptyOrTrim(ZPrefsContext.get().getSiteUrl());
        boolean haveSiteUrl = siteUrl.length() > 0;

        String siteEnv = StringUtilities.emptyOrTrim(ZPrefsContext.get().getSiteEnvironment());

        // Se non c'è il terminal group id controllo solo la configurazione
        if(!HRfunctions.needTerminalGroupId()) {
            // Without a terminal group id, an environment of "001" counts only if a URL is also
            // set: env "001" with no URL gives false, while env "ABC" with no URL gives true,
            // since either value is enough.
            boolean haveSiteEnv = siteEnv.length() != 0;
            if (haveSiteEnv) {
                if (siteEnv.equals("001")) {
                    haveSiteEnv = haveSiteUrl;
                }
            }
            haveConfiguration = haveSiteUrl || haveSiteEnv;
        } else { // Se c'è il terminal group id controllo anche lui
            String terminalGroupId = StringUtilities.emptyOrTrim(HRPrefsContext.get().getTerminalGroupId());
            boolean haveTerminalGroupId = terminalGroupId.length() > 0;

            boolean haveSiteEnv = siteEnv.length() != 0;
            if (haveSiteEnv) {
                if (siteEnv.equals("001")) {
                    // With a terminal group id, "001" counts only next to a URL or a group id, and
                    // either of those already makes the result true; so env "001" alone gives
                    // false, while env "001", no URL and group "G1" gives true through the group.
                    haveSiteEnv = haveSiteUrl || haveTerminalGroupId;
                }
            }
            haveConfiguration = haveSiteUrl || haveSiteEnv || haveTerminalGroupId;
        }

        return haveConfiguration;
    }

    public static boolean startFirstTimeConfig(Context context) {
        // Returns false outright when the start_with_first_time_config resource is off; otherwise
        // true only while the first-time flag is still set and haveConfiguration finds no usable
        // settings. With the single &, haveConfiguration is evaluated even when the flag is false.
        return context.getResources().getBoolean(R.bool.start_with_first_time_config) ? ZPrefsContext.get().isFirstTimeConfig() & !MainPreferenceUtils.haveConfiguration() : false;
    }

    public static void turnOffFirstTimeConfig(Context context) {
        // Does nothing when first-time configuration is disabled by resource; otherwise clears the
        // flag before saveFirstTimeConfig is called on the same context.
        if (context.getResources().getBoolean(R.bool.start_with_first_time_config)) {
            ZPrefsContext.get()
                    .setFirstTimeConfig(false)
                    .saveFirstTimeConfig();
        }
    }


    /**
     * Shared parse and display steps for imported configuration; ImportFromFile and
     * ImportFromQrCode extend it to supply the text, and results go through callback interfaces
     * rather than exceptions.
     */
    public static class Import {

        public static boolean parseContent(Context context, String content, OnParseContentCallback onParseContentCallback) {
            errorInfo errore = new errorInfo();

            // The parser comes from ConfigParserFactory for this context and is given the stored
            // app id before parsing; parse fills errore, whose text goes to onParseContentError
            // when the config is not valid. The return value matches the callback outcome, and a
            // null callback is allowed.
            IAppConfigParser parser = ConfigParserFactory.getConfigurationParser(context);
            parser.setAppId(HRPrefsContext.get().getAppId());
            IAppConfig config = parser.parse(content, errore);

            if (config.isValidConfig()) {
                if (onParseContentCallback != null) {
                    onParseContentCallback.onParseContentSuccess(config);
                }
                return true;
            } else {
                if (onParseContentCallback != null) {
                    onParseContentCallback.onParseContentError(config, errore.toString(context));
                }
                return false;
            }
        }

        public static void manageParsedContentForActivity(IAppConfig config, OnManageParsedContentForActivitySetUICallback onManageParsedContentForActivitySetUICallback) {
            // A null or invalid config is ignored; otherwise URL and environment go to the
            // callback, and the terminal group id only when the app needs one. Nothing is stored
            // here, values are only passed to the callback.
            if (config != null && config.isValidConfig()) {
                // set siteURL
                if (onManageParsedContentForActivitySetUICallback != null) {
                    onManageParsedContentForActivitySetUICallback.onManageParsedContentForActivitySetUIServerUrl(config.getUrl());
                }

                // set siteEnvironment
                if (onManageParsedContentForActivitySetUICallback != null) {
                    onManageParsedContentForActivitySetUICallback.onManageParsedContentForActivitySetUIEnvironment(config.getEnvironment());
                }

                // set terminalgroupId if present
                if (HRfunctions.needTerminalGroupId()) {
                    if (onManageParsedContentForActivitySetUICallback != null) {
                        onManageParsedContentForActivitySetUICallback.onManageParsedContentForActivitySetUITerminalGroupId(config.getIdGrpTer());
                    }
                }
            }
        }

        /**
         * Read results for ImportFromQrCode; ImportFromFile declares its own interface of the same
         * name, which hides this one inside that class.
         */
        public interface OnReadContentCallback {
            void onReadContentSuccess(String content);
            void onReadContentError(String error);
        }

        public interface OnStartActivityForResultCallback {
            void onStartActivityForResultError(String error);
        }

        public interface OnParseContentCallback {
            void onParseContentSuccess(IAppConfig config);
            void onParseContentError(IAppConfig config, String error);
        }

        public interface OnManageParsedContentForActivitySetUICallback {
            void onManageParsedContentForActivitySetUIServerUrl(String serverUrl);
            void onManageParsedContentForActivitySetUIEnvironment(String environment);
            void onManageParsedContentForActivitySetUITerminalGroupId(String terminalGroupId);
        }

    }

    public static class ImportFromFile extends Import {

        public static final String IMPORT_EXTENSION = ".zcf";

        public static void startActivityForResult(Activity activity, int requestCode, OnStartActivityForResultCallback onStartActivityForResultCallback) {

            Intent chooseFile;
            Intent intent;
            // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for items that can be opened as a
            // stream, which readContent needs; the type accepts everything, so the extension is
            // checked only after selection.
            chooseFile = new Intent(Intent.ACTION_GET_CONTENT);
            chooseFile.addCategory(Intent.CATEGORY_OPENABLE);
            chooseFile.setType("*/*"); // TODO: Set the correct extensions to filter
            intent = Intent.createChooser(chooseFile, activity.getString(R.string.select_configuration_file));
            try {
                // The pick is delivered to the activity's onActivityResult under requestCode; if
                // no app can handle the chooser, the ActivityNotFoundException becomes a callback
                // error asking to install a file manager.
                activity.startActivityForResult(intent, requestCode);
            } catch (ActivityNotFoundException ex) {
                if (onStartActivityForResultCallback != null) {
                    onStartActivityForResultCallback.onStartActivityForResultError(activity.getString(R.string.install_file_manager));
                }
            }

        }

        public static void readContentFromActivityResult(Context context, Intent data, OnReadContentCallback onReadContentCallback) {
            // A missing Intent or Uri is reported as an invalid-file error whose message is
            // formatted with the expected extension.
            if (data == null || data.getData() == null) {
                if (onReadContentCallback != null) {
                    onReadContentCallback.onReadContentError(String.format(context.getString(R.string.invalid_configuration_file), IMPORT_EXTENSION));
                }
            } else {
                readContent(context, data.getData(), onReadContentCallback);
            }
        }

        // TODO: Make it async?
        public static void readContent(Context context, Uri data, OnReadContentCallback onReadContentCallback) {

            // Example: a name "site.zcf" passes, while "site.ZCF" or "site.txt" goes straight to
            // the invalid-file error, since endsWith is case-sensitive.
            final String KEYSTORE_EXTENSION = IMPORT_EXTENSION;

            // The extension is checked on the file display name, or on the Uri path when no name
            // is available.
            String fileName = getFileName(context, data);
            if (fileName != null && fileName.endsWith(KEYSTORE_EXTENSION)) {

                InputStream inputStream;
                BufferedReader bufferedReader = null;

                try {

                    inputStream = context.getContentResolver().openInputStream(data);
                    // InputStreamReader is built without a charset, so the platform default
                    // charset decodes the file.
                    bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                    StringBuilder allContent = new StringBuilder();
                    String line;

                    // readLine drops line terminators and lines are appended with no separator, so
                    // a file holding lines "a" and "b" yields "ab".
                    while((line = bufferedReader.readLine()) != null) {
                        allContent.append(line);
                    }

                    if (onReadContentCallback != null) {
                        onReadContentCallback.onReadContentSuccess(allContent.toString());
                    }
                } catch (IOException e) {
                    // On a read failure only the error is reported; no partial content reaches the
                    // callback. openInputStream's FileNotFoundException is an IOException and
                    // lands here too.
                    e.printStackTrace();
                    if (onReadContentCallback != null) {
                        onReadContentCallback.onReadContentError(context.getString(R.string.error_reading_from_file));
                    }
                } finally {
                    // Closing the reader also closes the wrapped stream; the reader stays null
                    // when opening failed, so nothing is closed then.
                    if (bufferedReader != null) {
                        try {
                            bufferedReader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            } else {
                if (onReadContentCallback != null) {
                    onReadContentCallback.onReadContentError(String.format(context.getString(R.string.invalid_configuration_file), KEYSTORE_EXTENSION));
                }
            }

        }

        private static String getFileName(Context context, Uri data) {
            String name = null;
            // Only content Uris are queried; the first row's DISPLAY_NAME is used if the column
            // exists, and the cursor is closed in finally even when reading throws.
            if ("content".equals(data.getScheme())) {
                Cursor cursor = context.getContentResolver().query(data, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                            if (index >= 0) {
                                name = cursor.getString(index);
                            }
                        }
                    } finally {
                        cursor.close();
                    }
                }
            }
            return name != null ? name : data.getPath();
        }

        /**
         * This interface, with its methods in reverse order, is the one every method of
         * ImportFromFile takes.
         */
        public interface OnReadContentCallback {
            void onReadContentError(String error);
            void onReadContentSuccess(String content);
        }

    }

    /**
     * Gets configuration text from a QR code scanned through the ZXing IntentIntegrator; the scan
     * result comes back to the activity and is passed to readContentFromActivityResult.
     */
    public static class ImportFromQrCode extends Import {

        public static int REQUEST_CODE = 0xC0DE;

        public static void startActivityForResult(Activity activity) {
            IntentIntegrator scanIntegrator = new IntentIntegrator(activity);
            // The prompt is the scan_qr_code string formatted with the stored app name.
            scanIntegrator.setPrompt(String.format(activity.getString(R.string.scan_qr_code), ZPrefsContext.get().getAppName()));
            scanIntegrator.initiateScan();
        }

        public static void readContentFromActivityResult(Context context, int requestCode, int resultCode, Intent data, OnReadContentCallback onReadContentCallback) {
            // parseActivityResult gives null when the result does not belong to the scanner, and
            // that is reported as a read error.
            IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (scanningResult != null) {
                readContent(context, scanningResult, onReadContentCallback);
            } else {
                if (onReadContentCallback != null) {
                    onReadContentCallback.onReadContentError(context.getString(R.string.error_reading_from_qrcode));
                }
            }
        }

        public static void readContent(Context context, IntentResult qrContent, OnReadContentCallback onReadContentCallback) {
            // A result with null contents is also an error; otherwise the scanned text is passed
            // to the callback unchanged, with no extension or format check.
            if (qrContent != null && qrContent.getContents() != null) {
                String qrData = qrContent.getContents();
                if (onReadContentCallback != null) {
                    onReadContentCallback.onReadContentSuccess(qrData);
                }
            } else {
                if (onReadContentCallback != null) {
                    onReadContentCallback.onReadContentError(context.getString(R.string.error_reading_from_qrcode));
                }
            }
        }
    }

    /**
     * Moves entered or imported settings into the preference contexts and decides on direct login;
     * setCommonPreference fills the contexts, and saveCommonPreference then calls SaveSiteDataToSP
     * and refreshes.
     */
    public static class CommonPreference {

        public static boolean setCommonPreference(Context context, IAppConfig appConfig, String siteUrl, String siteEnvironment, String terminalGroupId) {
            boolean autoLogin = false;
        /*
         * Salva nel contesto i valori importati/inseriti
         */
            if (appConfig != null && appConfig.isValidConfig()) {
                // Extra values carried by a valid imported config are saved before the connection
                // fields are set.
                HRPrefsContext.get().SaveCustomValues(appConfig.getConfigValues());
            }

            // The terminal group id is stored trimmed when needed and set to empty otherwise, so
            // no earlier value is left behind.
            if (HRfunctions.needTerminalGroupId()) {
                HRPrefsContext.get().setTerminalGroupId(StringUtilities.emptyOrTrim(terminalGroupId));
            } else {
                HRPrefsContext.get().setTerminalGroupId("");
            }

            // These stored values are what areEqualToPrefContext reads below, so the auto-login
            // test compares the config against what was just set from the arguments. The config
            // values are not trimmed: a config URL " x" against a stored "x" differs and blocks
            // auto-login.
            ZPrefsContext.get().setSiteUrl(StringUtilities.emptyOrTrim(siteUrl));
            ZPrefsContext.get().setSiteEnvironment(StringUtilities.emptyOrTrim(siteEnvironment));

            /*
             * Gestione del passaggio diretto al login nel caso in cui:
             *      sono correttamente stati scaricati i parametri
             *      siteUrl, siteEnv, terminalGruopId coincidono (no cambio di impostazioni)
             *      username vuoto oppure differente dall'ultimo username (memorizzato nelle settings)
             */
            if (
                    appConfig != null &&
                            appConfig.isValidConfig() &&
                            MainPreferenceUtils.areEqualToPrefContext(
                                    appConfig.getUrl(),
                                    appConfig.getEnvironment(),
                                    appConfig.getIdGrpTer())
                            &&
                            (StringUtilities.isEmpty(appConfig.getUsername())
                                    || !StringUtilities.Equal(ZPrefsContext.get().getSiteUsername(), appConfig.getUsername()))
                    ) {

                // The stored username is replaced by the config's, which may be empty; note that
                // the username test above is case-sensitive, unlike
                // isDifferentPrefContextSiteUsername.
                ZPrefsContext.get().setSiteUsername(appConfig.getUsername());
			/*
			 * Introduce lo stay logged in di default
			 * true/false in base al valore di una riga di risorse
			 */
                ZPrefsContext.get().setStayLoggedIn(context.getResources().getBoolean(R.bool.auto_stay_logged_in));
            //TODO : Importante gestire gli stati del SSO
            ZPrefsContext.get().reset_SSO_status();
                autoLogin = true;
            }
            return autoLogin;
        }

        public static void saveCommonPreference(Context context) {
        /*
         *  Salvataggio delle preferenze (di sistema)
         */
            ZPrefsContext.get().SaveSiteDataToSP();
            // The refresh follows the save, so it runs against the values just saved.
            ZPrefsContext.get().refresh(context); // forza il refresh del context
        }
    }

}
