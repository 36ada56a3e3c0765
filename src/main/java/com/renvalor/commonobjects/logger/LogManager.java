/*
 * Holds one process-wide logging configuration, loaded from a private SharedPreferences file and
 * kept as two separate Config copies. initialize must run before anything else: it creates the
 * singleton, opens the preferences, builds a Config from the stored values or their defaults, and
 * reinitializes Logger. The set* methods edit only configurableConfig and raise needApplyConfig.
 * The change* methods edit both copies at once and leave the flag alone. saveConfig writes the
 * editable copy back to preferences, and a later applyConfigFromDefaultFile reloads the stored
 * values into both copies and restarts Logger.
 */
package com.renvalor.commonobjects.logger;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import com.renvalor.commoninterfaces.logger.LogLevel;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LogManager {

    /**
     * Name of the preferences file that initialize opens in MODE_PRIVATE; every key below is read
     * from and written to this one file.
     */
    private static final String SP_CONFIG_FILENAME = "Config";

    public static final LogLevel LOG_LEVEL_DEFAULT = LogLevel.ERROR;

    /**
     * Stores LogLevel.getLevel() as an int, which is turned back into a LogLevel through
     * LogLevel.fromLevel when loaded.
     */
    private static final String LOG_LEVEL_KEY = "logLevel";

    /**
     * Subfolder appended to Context.getFilesDir() to build the log folder used when no folder path
     * is stored.
     */
    private static final String WRITE_TO_FILE_DIRECTORY_NAME = "logger";
    private static final boolean WRITE_TO_FILE_DEFAULT = true;
    private static final String WRITE_TO_FILE_KEY = "writeToFile";

    private static final String WRITE_TO_FILE_FOLDER_KEY = "writeToFileFolder";

    private static final boolean WRITE_TO_LOGCAT_DEFAULT = false;
    private static final String WRITE_TO_LOGCAT_KEY = "writeToLogcat";

    private static final boolean WRITE_TO_CRASHLYTICS_DEFAULT = true;
    private static final String WRITE_TO_CRASHLYTICS_KEY = "writeToCrashlytics";

    private static final boolean WRITE_TO_WEB_SOCKET_DEFAULT = false;
    private static final String WRITE_TO_WEB_SOCKET_KEY = "writeToWebSocket";

    private static final String WRITE_TO_WEB_SOCKET_URL_DEFAULT = "";
    private static final String WRITE_TO_WEB_SOCKET_URL_KEY = "writeToWebSocketUrl";

    public static final String LOG_TAG_DB = "LOG_TAG_DB";
    public static final String LOG_TAG_UI = "LOG_TAG_UI";
    public static final String LOG_TAG_WS = "LOG_TAG_WS";

    /**
     * SOURCE retention means lint checks the tag constants but nothing is enforced at runtime, so
     * any other string reaching isLoggable falls into its default branch.
     */
    @StringDef({LOG_TAG_DB, LOG_TAG_UI, LOG_TAG_WS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TagType {
    }

    private static final String LOG_WS_TAG_KEY = "logWSTag";
    private static final boolean LOG_WS_TAG_DEFAULT = true;
    private static final String LOG_UI_TAG_KEY = "logUITag";
    private static final boolean LOG_UI_TAG_DEFAULT = true;
    private static final String LOG_DB_TAG_KEY = "logDBTag";
    private static final boolean LOG_DB_TAG_DEFAULT = true;

    private static final String LOG_SWITCH_TAG_KEY = "logSwitchTag";
    /**
     * With no stored mode, only tags whose own flag is true are logged.
     */
    private static final int LOG_SWITCH_TAG_DEFAULT = Config.LOG_SWITCH_TAG_ONLY_ENABLED;

    private static final String LOG_UNRECOGNIZED_TAG_LOGGABLE_KEY = "logUnrecognizedTagLoggable";
    private static final boolean LOG_UNRECOGNIZED_TAG_LOGGABLE_DEFAULT = true;

    /**
     * Set by initialize; until then get() returns null and the static apply methods fail with
     * NullPointerException because they dereference it.
     */
    private static LogManager instance;

    /**
     * Fallback level used only when the preferences hold no LOG_LEVEL_KEY entry.
     */
    private final LogLevel defaultLogLevel;

    /**
     * Raised by each set* method and cleared only at the end of applyConfig; the change* methods
     * do not touch it because they already update loggerConfig.
     */
    private boolean needApplyConfig = false;
    /**
     * Replaced by applyConfig just before Logger.reinitialize, and otherwise changed only by the
     * change* methods.
     */
    private Config loggerConfig;
    /**
     * Editable copy that set*, change* and saveConfig work on; it equals loggerConfig right after
     * applyConfig.
     */
    private Config configurableConfig;

    private SharedPreferences spConfig;

    /**
     * Plain mutable settings holder; its setters return this so calls can chain, and all but
     * setWriteToCrashlytics are package-private.
     */
    public static class Config {

        /**
         * ALL logs every tag, ONLY_ENABLED consults the per-tag flags, and DISABLED logs none.
         */
        public static final int LOG_SWITCH_TAG_ALL = 1;
        public static final int LOG_SWITCH_TAG_ONLY_ENABLED = 2;
        public static final int LOG_SWITCH_TAG_DISABLED = 3;

        @IntDef({LOG_SWITCH_TAG_ALL, LOG_SWITCH_TAG_ONLY_ENABLED, LOG_SWITCH_TAG_DISABLED})
        @Retention(RetentionPolicy.SOURCE)
        public @interface LogSwitchTag {
        }

        private LogLevel logLevel;
        private String writeToFileFolder;
        private boolean writeToFile;

        private boolean writeToCrashlytics;

        private boolean writeToWebSocket;
        private String writeToWebSocketUrl;
        private boolean writeToLogcat;

        private boolean logWSTag;
        private boolean logUITag;
        private boolean logDBTag;
        private int logSwitchTag;
        private boolean logUnrecognizedTagLoggable;

        /**
         * Copies every field into a new object so that the two LogManager copies never share
         * state; a change to one is not seen in the other.
         */
        public static Config factoryNew(Context context, Config config) {
            return new Config(context,
                    config.logLevel, config.logSwitchTag, config.logWSTag, config.logUITag, config.logDBTag, config.logUnrecognizedTagLoggable,
                    config.writeToFile, config.writeToFileFolder,
                    config.writeToWebSocket, config.writeToWebSocketUrl, config.writeToLogcat, config.writeToCrashlytics);
        }

        /**
         * Parameters named with a Default suffix are stored as the current values, not kept as
         * separate defaults.
         */
        private Config(Context context, LogLevel logLevel,
                       @LogSwitchTag int logSwitchTag, boolean logWSTag, boolean logUITag, boolean logDBTag, boolean logUnrecognizedTagLoggable,
                       boolean writeToFileDefault, String writeToFileFolderDefault, boolean writeToWebSocketDefault, String writeToWebSocketUrlDefault,
                       boolean writeToLogcatDefault, boolean writeToCrashlyticsDefault) {
            this.logLevel = logLevel;
            this.logSwitchTag = logSwitchTag;
            this.logWSTag = logWSTag;
            this.logUITag = logUITag;
            this.logDBTag = logDBTag;
            this.logUnrecognizedTagLoggable = logUnrecognizedTagLoggable;

            this.writeToFile = writeToFileDefault;
            this.writeToFileFolder = writeToFileFolderDefault;

            this.writeToWebSocket = writeToWebSocketDefault;
            this.writeToWebSocketUrl = writeToWebSocketUrlDefault;

            this.writeToLogcat = writeToLogcatDefault;

            this.writeToCrashlytics = writeToCrashlyticsDefault;
        }

        Config setLogLevel(LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        Config setWriteToFile(boolean writeToFile) {
            this.writeToFile = writeToFile;
            return this;
        }

        Config setWriteToWebSocket(boolean writeToWebSocket) {
            this.writeToWebSocket = writeToWebSocket;
            return this;
        }

        Config setWriteToWebSocketUrl(String writeToWebSocketUrl) {
            this.writeToWebSocketUrl = writeToWebSocketUrl;
            return this;
        }

        public Config setWriteToCrashlytics(boolean writeToCrashlytics) {
            this.writeToCrashlytics = writeToCrashlytics;
            return this;
        }

        Config setLogSwitchTag(@LogSwitchTag int logSwitchTag) {
            this.logSwitchTag = logSwitchTag;
            return this;
        }

        /**
         * Maps two switch states to a mode: off gives DISABLED whatever the second flag is, on
         * with only=true gives ONLY_ENABLED (2), on with only=false gives ALL (1).
         */
        Config setLogSwitchTagBySwitch(boolean logSwitchTag, boolean logSwitchTagOnly) {
            if (logSwitchTag) {
                if (logSwitchTagOnly) {
                    this.logSwitchTag = LOG_SWITCH_TAG_ONLY_ENABLED;
                } else {
                    this.logSwitchTag = LOG_SWITCH_TAG_ALL;
                }
            } else {
                this.logSwitchTag = LOG_SWITCH_TAG_DISABLED;
            }
            return this;
        }

        Config setLogWSTag(boolean logWSTag) {
            this.logWSTag = logWSTag;
            return this;
        }

        Config setLogUITag(boolean logUITag) {
            this.logUITag = logUITag;
            return this;
        }

        Config setLogDBTag(boolean logDBTag) {
            this.logDBTag = logDBTag;
            return this;
        }

        Config setLogUnrecognizedTag(boolean logUnrecognizedTagLoggable) {
            this.logUnrecognizedTagLoggable = logUnrecognizedTagLoggable;
            return this;
        }

        public LogLevel getLogLevel() {
            return logLevel;
        }

        public String getWriteToFileFolder() {
            return writeToFileFolder;
        }

        public boolean isWriteToFile() {
            return writeToFile;
        }

        public boolean isWriteToWebSocket() {
            return writeToWebSocket;
        }

        public String getWriteToWebSocketUrl() {
            return writeToWebSocketUrl;
        }

        public boolean isWriteToCrashlytics() {
            return writeToCrashlytics;
        }

        public boolean isWriteToLogcat() {
            return writeToLogcat;
        }

        public @LogSwitchTag int getLogSwitchTag() {
            return logSwitchTag;
        }

        /**
         * Reverse of setLogSwitchTagBySwitch: false only for DISABLED, so any other stored int,
         * even one outside 1 to 3, reads as on.
         */
        public boolean isLogSwitchTag() {
            return logSwitchTag != LOG_SWITCH_TAG_DISABLED;
        }

        /**
         * True only for ONLY_ENABLED; ALL therefore reads back as switch on, only off.
         */
        public boolean isLogSwitchTagOnly() {
            return logSwitchTag == LOG_SWITCH_TAG_ONLY_ENABLED;
        }

        public boolean isLogWSTag() {
            return logWSTag;
        }

        public boolean isLogUITag() {
            return logUITag;
        }

        public boolean isLogDBTag() {
            return logDBTag;
        }

        public boolean isLogUnrecognizedTagLoggable() {
            return logUnrecognizedTagLoggable;
        }

        /**
         * Example: in ONLY_ENABLED mode with logWSTag false, LOG_TAG_WS gives false and an unknown
         * tag gives logUnrecognizedTagLoggable; a null tagType throws NullPointerException, but
         * only in that mode, since only there is the string switched on.
         */
        public boolean isLoggable(@TagType String tagType) {
            switch (logSwitchTag) {
                case LOG_SWITCH_TAG_ALL:
                    return true;
                case LOG_SWITCH_TAG_ONLY_ENABLED: {
                    switch (tagType) {
                        case LOG_TAG_DB:
                            return logDBTag;
                        case LOG_TAG_WS:
                            return logWSTag;
                        case LOG_TAG_UI:
                            return logUITag;
                        default:
                            return logUnrecognizedTagLoggable;
                    }
                }
                // The default label falls through to DISABLED, so an unknown mode, such as an
                // out-of-range int read from preferences, logs nothing.
                default:
                case LOG_SWITCH_TAG_DISABLED:
                    return false;
            }
        }
    }

    /**
     * Calling this again replaces the singleton and drops any unsaved edits held by the previous
     * one.
     */
    public static LogManager initialize(Context context, LogLevel defaultLogLevel) {
        instance = new LogManager(defaultLogLevel);
        // Must be set before applyConfigFromDefaultFile, which reads instance.spConfig.
        instance.spConfig = context.getSharedPreferences(SP_CONFIG_FILENAME, Context.MODE_PRIVATE);
        applyConfigFromDefaultFile(context);
        Logger.initialize(context);
        return instance;
    }

    private LogManager(LogLevel defaultLogLevel) {
        this.defaultLogLevel = defaultLogLevel;
    }

    public static LogManager get() {
        return instance;
    }

    /**
     * Rebuilds both copies from stored values, so edits made through set* and not yet passed to
     * saveConfig are discarded.
     */
    public static LogManager applyConfigFromDefaultFile(Context context) {
        return applyConfig(context, instance.factoryConfigFromSharedPreferences(context, instance.spConfig));
    }

    /* da richiamare solo quando ho un nuovo logger da applicare */
    private static LogManager applyConfig(Context context, Config newConfig) {
        // Stops the current logger, if Logger.get() returns one, before the configuration it was
        // built from is replaced.
        if (Logger.get() != null) {
            Logger.get().stop(context);
        }

        // Two distinct copies, so later set* edits to configurableConfig stay out of loggerConfig
        // until the next apply.
        instance.loggerConfig = Config.factoryNew(context, newConfig);
        instance.configurableConfig = Config.factoryNew(context, newConfig);

        // Runs only after both copies are in place, so Logger.reinitialize sees the new
        // configuration.
        Logger.reinitialize(context);

        instance.needApplyConfig = false;
        return instance;
    }

    /**
     * Delegates to Logger.get(), which must already be non-null.
     */
    public void start(Context context) {
        Logger.get().start(context);
    }

    public void stop(Context context) {
        Logger.get().stop(context);
    }

    public LogLevel getDefaultLogLevel() {
        return defaultLogLevel;
    }

    public Config getLoggerConfig() {
        return loggerConfig;
    }

    public Config getConfig() {
        return configurableConfig;
    }

    /**
     * Example: a files directory of <filesDir> gives <filesDir>/logger, joined with the platform
     * separator character.
     */
    private String buildWriteToFileFolder(Context context) {
        return context.getFilesDir().toString() + File.separatorChar + WRITE_TO_FILE_DIRECTORY_NAME;
    }

    /**
     * Lists the folder of the applied loggerConfig, not of the editable copy; File.listFiles
     * returns null when the path is not a directory or cannot be read.
     */
    public File[] getAllLogFiles() {
        File logFolder = new File(instance.loggerConfig.getWriteToFileFolder());

        return logFolder.listFiles();
    }

    /**
     * Each entry falls back to its constant default when its key is absent, except the level,
     * which falls back to defaultLogLevel and the folder, which falls back to the built path.
     */
    private Config factoryConfigFromSharedPreferences(Context context, SharedPreferences sharedPreferences) {
        return new Config(context,
                LogLevel.fromLevel(sharedPreferences.getInt(LOG_LEVEL_KEY, defaultLogLevel.getLevel())), sharedPreferences.getInt(LOG_SWITCH_TAG_KEY, LOG_SWITCH_TAG_DEFAULT),
                sharedPreferences.getBoolean(LOG_WS_TAG_KEY, LOG_WS_TAG_DEFAULT), sharedPreferences.getBoolean(LOG_UI_TAG_KEY, LOG_UI_TAG_DEFAULT), sharedPreferences.getBoolean(LOG_DB_TAG_KEY, LOG_DB_TAG_DEFAULT),
                sharedPreferences.getBoolean(LOG_UNRECOGNIZED_TAG_LOGGABLE_KEY, LOG_UNRECOGNIZED_TAG_LOGGABLE_DEFAULT),
                sharedPreferences.getBoolean(WRITE_TO_FILE_KEY, WRITE_TO_FILE_DEFAULT),
                sharedPreferences.getString(WRITE_TO_FILE_FOLDER_KEY, buildWriteToFileFolder(context)),
                sharedPreferences.getBoolean(WRITE_TO_WEB_SOCKET_KEY, WRITE_TO_WEB_SOCKET_DEFAULT), sharedPreferences.getString(WRITE_TO_WEB_SOCKET_URL_KEY, WRITE_TO_WEB_SOCKET_URL_DEFAULT),
                sharedPreferences.getBoolean(WRITE_TO_LOGCAT_KEY, WRITE_TO_LOGCAT_DEFAULT), sharedPreferences.getBoolean(WRITE_TO_CRASHLYTICS_KEY, WRITE_TO_CRASHLYTICS_DEFAULT)
        );
    }

    /**
     * Writes all twelve Config fields under the same keys that factoryConfigFromSharedPreferences
     * reads; apply() commits the edit asynchronously.
     */
    private void saveConfigToSharedPreferences(Context context, SharedPreferences sharedPreferences, Config config) {
        sharedPreferences.edit()
                .putInt(LOG_LEVEL_KEY, config.getLogLevel().getLevel())
                .putBoolean(WRITE_TO_FILE_KEY, config.isWriteToFile())
                .putString(WRITE_TO_FILE_FOLDER_KEY, config.getWriteToFileFolder())
                .putBoolean(WRITE_TO_WEB_SOCKET_KEY, config.isWriteToWebSocket())
                .putString(WRITE_TO_WEB_SOCKET_URL_KEY, config.getWriteToWebSocketUrl())
                .putBoolean(WRITE_TO_LOGCAT_KEY, config.isWriteToLogcat())
                .putBoolean(WRITE_TO_CRASHLYTICS_KEY, config.isWriteToCrashlytics())
                .putInt(LOG_SWITCH_TAG_KEY, config.getLogSwitchTag())
                .putBoolean(LOG_WS_TAG_KEY, config.isLogWSTag())
                .putBoolean(LOG_UI_TAG_KEY, config.isLogUITag())
                .putBoolean(LOG_DB_TAG_KEY, config.isLogDBTag())
                .putBoolean(LOG_UNRECOGNIZED_TAG_LOGGABLE_KEY, config.isLogUnrecognizedTagLoggable())
                .apply();
    }

    /**
     * True after any set* call since the last applyConfig; because the only public apply path
     * rereads preferences, a caller must call saveConfig before applyConfigFromDefaultFile to make
     * the edits take effect.
     */
    public boolean isNeedApplyConfig() {
        return needApplyConfig;
    }

    /**
     * Persists only configurableConfig; it neither applies the values nor clears needApplyConfig.
     */
    public LogManager saveConfig(Context context) {
        saveConfigToSharedPreferences(context, spConfig, configurableConfig);
        return this;
    }

    /**
     * Each set* method follows this pattern: edit the editable copy and mark that an apply is
     * pending.
     */
    public LogManager setLogLevel(LogLevel logLevel) {
        configurableConfig.setLogLevel(logLevel);
        needApplyConfig = true;
        return this;
    }

    public LogManager setWriteToFile(boolean writeToFile) {
        configurableConfig.setWriteToFile(writeToFile);
        needApplyConfig = true;
        return this;
    }

    public LogManager setWriteToWebSocket(boolean writeToWebSocket) {
        configurableConfig.setWriteToWebSocket(writeToWebSocket);
        needApplyConfig = true;
        return this;
    }

    public LogManager setWriteToWebSocketUrl(String writeToWebSocketUrl) {
        configurableConfig.setWriteToWebSocketUrl(writeToWebSocketUrl);
        needApplyConfig = true;
        return this;
    }

    public LogManager setWriteToCrashlytics(boolean writeToCrashlytics) {
        configurableConfig.setWriteToCrashlytics(writeToCrashlytics);
        needApplyConfig = true;
        return this;
    }

    public LogManager setLogSwitchTag(@Config.LogSwitchTag int logSwitchTag) {
        configurableConfig.setLogSwitchTag(logSwitchTag);
        needApplyConfig = true;
        return this;
    }

    /**
     * Each change* method follows this pattern: it updates both copies, so code reading
     * getLoggerConfig sees the new value at once, without a Logger restart.
     */
    public LogManager changeLogSwitchTag(@Config.LogSwitchTag int logSwitchTag) {
        loggerConfig.setLogSwitchTag(logSwitchTag);
        configurableConfig.setLogSwitchTag(logSwitchTag);
        return this;
    }

    public LogManager setLogSwitchTagBySwitch(boolean logSwitchTag, boolean logSwitchTagOnly) {
        configurableConfig.setLogSwitchTagBySwitch(logSwitchTag, logSwitchTagOnly);
        needApplyConfig = true;
        return this;
    }

    public LogManager changeLogSwitchTagBySwitch(boolean logSwitchTag, boolean logSwitchTagOnly) {
        loggerConfig.setLogSwitchTagBySwitch(logSwitchTag, logSwitchTagOnly);
        configurableConfig.setLogSwitchTagBySwitch(logSwitchTag, logSwitchTagOnly);
        return this;
    }

    public LogManager setLogWSTag(boolean logWSTag) {
        configurableConfig.setLogWSTag(logWSTag);
        needApplyConfig = true;
        return this;
    }

    public LogManager changeLogWSTag(boolean logWSTag) {
        loggerConfig.setLogWSTag(logWSTag);
        configurableConfig.setLogWSTag(logWSTag);
        return this;
    }

    public LogManager setLogUITag(boolean logUITag) {
        configurableConfig.setLogUITag(logUITag);
        needApplyConfig = true;
        return this;
    }

    public LogManager changeLogUITag(boolean logUITag) {
        loggerConfig.setLogUITag(logUITag);
        configurableConfig.setLogUITag(logUITag);
        return this;
    }

    public LogManager setLogDBTag(boolean logDBTag) {
        configurableConfig.setLogDBTag(logDBTag);
        needApplyConfig = true;
        return this;
    }

    public LogManager changeLogDBTag(boolean logDBTag) {
        loggerConfig.setLogDBTag(logDBTag);
        configurableConfig.setLogDBTag(logDBTag);
        return this;
    }

    /**
     * Controls the flag that isLoggable returns for tags other than the three known ones.
     */
    public LogManager setLogDefaultTag(boolean logUnrecognizedTagLoggable) {
        configurableConfig.setLogUnrecognizedTag(logUnrecognizedTagLoggable);
        needApplyConfig = true;
        return this;
    }

    public LogManager changeLogDefaultTag(boolean logUnrecognizedTagLoggable) {
        loggerConfig.setLogUnrecognizedTag(logUnrecognizedTagLoggable);
        configurableConfig.setLogUnrecognizedTag(logUnrecognizedTagLoggable);
        return this;
    }

}
