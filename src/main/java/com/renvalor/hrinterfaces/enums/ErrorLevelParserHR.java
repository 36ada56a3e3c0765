/*
 * Maps status letters or words from several HR sources onto the shared ErrorLevel scale, with one
 * parser per source format. Each string parser trims its input and ignores case. Any value it does
 * not recognise becomes NONE rather than raising an error.
 */
package com.renvalor.hrinterfaces.enums;

import com.renvalor.commoninterfaces.enums.ErrorLevel;

public final class ErrorLevelParserHR {

    public static ErrorLevel parse(String errorLevel) {
        ErrorLevel errLevel;
        // The input must not be null, since trim is called on it. Both " e " and "B" become ERROR.
        switch (errorLevel.trim().toUpperCase()) {
            case "B":
            case "E":
                errLevel = ErrorLevel.ERROR;
                break;
            case "W":
                errLevel = ErrorLevel.WARNING;
                break;
            case "I":
                errLevel = ErrorLevel.INFORMATIONAL;
                break;
            default:
                errLevel = ErrorLevel.NONE;
        }
        return errLevel;
    }

    /**
     * Timesheet and user notification codes use the same letters as parse, so these two methods
     * just delegate to it.
     */
    public static ErrorLevel parseHRTimesheet(String errorLevel) {
        return parse(errorLevel);
    }

    public static ErrorLevel parseHRUserNotification(String errorLevel) {
        return parse(errorLevel);
    }

    public static ErrorLevel parseHRUserCompanyCommunication(String errLevel) {
        ErrorLevel errorLevel;
        // Lowercases rather than uppercases, so "Default" and "EMPTY" both map to INFORMATIONAL.
        // No value in this format maps to ERROR.
        switch (errLevel.trim().toLowerCase()) {
            case "default":
            case "empty":
                errorLevel = ErrorLevel.INFORMATIONAL;
                break;
            case "warning":
                errorLevel = ErrorLevel.WARNING;
                break;
            default:
                errorLevel = ErrorLevel.NONE;
        }

        return errorLevel;
    }

    public static ErrorLevel parseHREmployeeConfigGTL(String errorLevel) {
        ErrorLevel errLevel;
        // For this source "S" means ERROR and "N" means WARNING, the same results the boolean
        // overload gives for true and false.
        switch (errorLevel.trim().toUpperCase()) {
            case "S":
                errLevel = ErrorLevel.ERROR;
                break;
            case "N":
                errLevel = ErrorLevel.WARNING;
                break;
            default:
                errLevel = ErrorLevel.NONE;
        }
        return errLevel;
    }

    public static ErrorLevel parseHREmployeeConfigGTL(boolean errorLevel) {
        return errorLevel ? ErrorLevel.ERROR : ErrorLevel.WARNING;
    }
}
