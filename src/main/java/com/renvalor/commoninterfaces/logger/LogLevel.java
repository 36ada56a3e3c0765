/*
 * Ranks log severity from VERBOSE at 0 to CRITICAL at 5, with UNSPECIFIED at -1 below all. Two
 * from methods convert Android Log priorities or plain level numbers into constants, and unmatched
 * input falls back to UNSPECIFIED. toString(Context) picks a localized label from string
 * resources.
 */
package com.renvalor.commoninterfaces.logger;

import android.content.Context;
import android.util.Log;

import com.renvalor.commoninterfaces.R;

public enum LogLevel {
    UNSPECIFIED(-1),
    VERBOSE(0),
    DEBUG(1),
    INFORMATION(2),
    WARNING(3),
    ERROR(4),
    CRITICAL(5);

    private int level;

    LogLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    /**
     * True when this level is at or below the given one. A WARNING (3) threshold accepts WARNING
     * and ERROR (4) but rejects DEBUG (1), and UNSPECIFIED (-1) accepts every level.
     */
    public boolean canLog(LogLevel logLevel) {
        return level <= logLevel.getLevel();
    }

    /**
     * Android priorities run from Log.VERBOSE (2) to Log.ASSERT (7), so they do not match this
     * enum's levels. For example, Log.WARN (5) maps to WARNING (level 3), while fromLevel(5) gives
     * CRITICAL. Any other number, such as 0 or 1, gives UNSPECIFIED.
     */
    public static LogLevel fromPriority(int priority) {
        switch (priority) {
            case Log.VERBOSE:
                return VERBOSE;
            case Log.DEBUG:
                return DEBUG;
            case Log.INFO:
                return INFORMATION;
            case Log.WARN:
                return WARNING;
            case Log.ERROR:
                return ERROR;
            case Log.ASSERT:
                return CRITICAL;
        }

        return UNSPECIFIED;
    }

    /**
     * Reverses getLevel for 0 to 5, and -1 or any other number yields UNSPECIFIED, so
     * fromLevel(x.getLevel()) returns x for every constant.
     */
    public static LogLevel fromLevel(int level) {
        switch (level) {
            case 0:
                return VERBOSE;
            case 1:
                return DEBUG;
            case 2:
                return INFORMATION;
            case 3:
                return WARNING;
            case 4:
                return ERROR;
            case 5:
                return CRITICAL;
        }

        return UNSPECIFIED;
    }

    /**
     * UNSPECIFIED reaches the default branch and gets the unspecified label. Every branch calls
     * getString on context, so a null context throws NullPointerException.
     */
    public String toString(Context context) {
        switch (this) {
            case VERBOSE:
                return context.getString(R.string.log_level__verbose);
            case DEBUG:
                return context.getString(R.string.log_level__debug);
            case INFORMATION:
                return context.getString(R.string.log_level__information);
            case WARNING:
                return context.getString(R.string.log_level__warning);
            case ERROR:
                return context.getString(R.string.log_level__error);
            case CRITICAL:
                return context.getString(R.string.log_level__critical);
            default:
                return context.getString(R.string.log_level__unspecified);
        }
    }
}
