/*
 * Parses an import string of semicolon-separated key=value entries into an AppConfig, and records
 * any failure in errorInfo instead of throwing. The entries must be app, URL and environment in
 * that order, then optional IDGRPTER and username, then crc. The CRC32 of everything before crc=
 * must equal the crc value, and the app value must equal the id given to setAppId or ANY. Each
 * failed check leaves isValid false and adds its own message.
 */
package com.renvalor.zobjects.app;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.zinterfaces.app.IAppConfig;
import com.renvalor.zinterfaces.app.IAppConfigParser;
import com.renvalor.zobjects.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

public class ZAppConfigParser implements IAppConfigParser {
    private static final String APP_ID_DEFAULT = "ANY";
    private static final String APP_PATTERN = "[^;]*";
    private static final String APP_TAG = "app";
    private static final String CRC_PATTERN = "[^;]*";
    private static final String CRC_TAG = "crc";
    private static final String ENTRY_SEPARATOR = ";";
    private static final String ENVIRONMENT_PATTERN = "[^;]*";
    private static final String ENVIRONMENT_TAG = "environment";
    private static final String IDGRPTER_PATTERN = "[^;]*";
    private static final String IDGRPTER_TAG = "IDGRPTER";
    private static final String KEY_VALUE_SEPARATOR = "=";
    /**
     * Group 1 is all text before crc=, groups 2 to 4 hold the app, URL and environment values, 6
     * and 8 the optional IDGRPTER and username values, and 9 the crc. URL_TAG and USERNAME_TAG are
     * declared below, so they are named through the class, since a bare name would be an illegal
     * forward reference. Example: "app=ANY;URL=u;environment=e;crc=7" gives group 1
     * "app=ANY;URL=u;environment=e;" and null groups 6 and 8.
     */
    private static final String STRING_CONFIG_PATTERN = "^(" + APP_TAG + KEY_VALUE_SEPARATOR + "([^" + ENTRY_SEPARATOR + "]*)" + ENTRY_SEPARATOR
            + ZAppConfigParser.URL_TAG + KEY_VALUE_SEPARATOR + "([^" + ENTRY_SEPARATOR + "]*)" + ENTRY_SEPARATOR
            + ENVIRONMENT_TAG + KEY_VALUE_SEPARATOR + "([^" + ENTRY_SEPARATOR + "]*)" + ENTRY_SEPARATOR
            + "(" + IDGRPTER_TAG + KEY_VALUE_SEPARATOR + "([^" + ENTRY_SEPARATOR + "]*)" + ENTRY_SEPARATOR + ")?+"
            + "(" + ZAppConfigParser.USERNAME_TAG + KEY_VALUE_SEPARATOR + "([^" + ENTRY_SEPARATOR + "]*)" + ENTRY_SEPARATOR + ")?+"
            + ")" + CRC_TAG + KEY_VALUE_SEPARATOR + "([^" + ENTRY_SEPARATOR + "]*)$";
    private static final String URL_PATTERN = "[^;]*";
    private static final String URL_TAG = "URL";
    private static final String USERNAME_PATTERN = "[^;]*";
    private static final String USERNAME_TAG = "username";
    /**
     * Null until setAppId is called, and while it is null only app=ANY strings are accepted.
     */
    private String appId;

    @Override
    public void setAppId(String appId) {
        this.appId = appId;
    }

    @Override
    public IAppConfig parse(String configString, errorInfo errorInfo) {
        AppConfig appConfig = new AppConfig();
        try {
            // A null configString makes matcher throw, and the outer catch turns that into an
            // error item.
            Matcher configMatcher = Pattern.compile(STRING_CONFIG_PATTERN).matcher(configString);

            if (!configMatcher.matches()) {

                errorItem error = new errorItem();
                error.setNativeErrorMessageId(R.string.invalid_import_string);
                errorInfo.addError(error);
                appConfig.isValid = false;
            } else {
                // getBytes uses the platform default charset, so any non-ASCII text is checksummed
                // in that encoding.
                byte[] configBytes = configMatcher.group(1).getBytes();
                Checksum crc32 = new CRC32();
                crc32.update(configBytes, 0, configBytes.length);
                // Long.decode accepts decimal, 0x or # hex and leading-0 octal; text it cannot
                // parse throws NumberFormatException, which ends in the generic catch.
                if (crc32.getValue() != Long.decode(configMatcher.group(9)).longValue()) {

                    errorItem error = new errorItem();
                    error.setNativeErrorMessageId(R.string.invalid_import_crc);
                    errorInfo.addError(error);
                    appConfig.isValid = false;
                } else if (configMatcher.group(2).equals(this.appId) || configMatcher.group(2).equals(APP_ID_DEFAULT)) {
                    appConfig.appId = configMatcher.group(2);
                    appConfig.url = configMatcher.group(3);
                    appConfig.environment = configMatcher.group(4);
                    // Groups 6 and 8 are null when the optional entries are absent.
                    appConfig.idGrpTer = configMatcher.group(6);
                    appConfig.username = configMatcher.group(8);
                    appConfig.isValid = true;
                } else {

                    errorItem error = new errorItem();
                    error.setNativeErrorMessageId(R.string.invalid_import_appTarget);
                    errorInfo.addError(error);
                    appConfig.isValid = false;
                }
            }
        } catch (Exception e) {

            errorInfo.addError(new errorItem(e.getMessage()));
            e.printStackTrace();
            appConfig.isValid = false;
        }
        return appConfig;
    }
}
