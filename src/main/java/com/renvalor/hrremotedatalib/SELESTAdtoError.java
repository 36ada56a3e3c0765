/*
 * Holds an error reply as a Gson-mapped DTO, with four fields bound to the JSON keys error,
 * error_type, error_code and error_description and exposed through read-only getters. It also
 * defines a table of named integer codes, neither ordered nor contiguous, where OK and NO_ERROR
 * lie outside the 0 to 36 range used by the other codes.
 */
package com.renvalor.hrremotedatalib;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SELESTAdtoError
{
    // Gli errori EMPTY_PASSWORD_NOT_ALLOWED e NAME_SURNAME_AND_LOGIN_NOT_ALLOWED hanno lo stesso id 36
    public static final int NO_ERROR = -1;
    public static final int UNKNOWN_ERROR                           = 0;
    public static final int PASSWORD_CHECK_FAILED                   = 2;
    public static final int PASSWORD_EXPIRED                        = 15;
    public static final int WRONG_PASSWORD_TOO_MANY_TIMES           = 5;
    public static final int USER_EXPIRED                            = 4;
    public static final int LDAP_PASSWORD_CHECK_FAILED              = 6;
    public static final int UNREACHABLE_LDAP_SERVER                 = 7;
    public static final int GENERIC_LDAP_ERROR                      = 8;
    public static final int LDAP_HOST_OR_PORT_NOT_DEFINED           = 9;
    public static final int DB_COMMUNICATION_ERROR                  = 11;
    public static final int USER_LOCKED                             = 10;
    public static final int USER_ALREADY_LOGGED                     = 12;
    public static final int PASSWORD_TOO_SHORT                      = 24;
    public static final int PASSWORD_TOO_LONG                       = 25;
    public static final int PASSWORD_CHARS_NOT_ALLOWED              = 26;
    public static final int WRONG_MIN_CHARS_CONSTRAINT              = 27;
    public static final int WRONG_MAX_CHARS_CONSTRAINT              = 28;
    public static final int WRONG_ALPHANUMERIC_CHARS_NUMBER_CONSTRAINT = 29;
    public static final int WRONG_REPEATED_CHARS_NUMBER_CONSTRAINT  = 30;
    public static final int WRONG_CHANGED_CHARS_CONSTRAINT          = 31;
    public static final int OLD_PASSWORD_DOES_NOT_MATCH             = 34;
    public static final int NEW_PASSWORD_ALREADY_USED               = 35;
    public static final int NAME_SURNAME_AND_LOGIN_NOT_ALLOWED      = 36;
    public static final int EMPTY_PASSWORD_NOT_ALLOWED              = 36;
    /**
     * Kept apart from the failure codes, which all lie between 0 and 36.
     */
    public static final int OK = 255;

    @Expose(deserialize = false)
    @SerializedName("error")
    private String      error;

    @Expose(deserialize = false)
    @SerializedName("error_type")
    private String      errorType;

    /**
     * Starts at NO_ERROR, so getErrorCode returns -1 rather than null until another value is set;
     * the boxed Integer still allows null.
     */
    @Expose(deserialize = false)
    @SerializedName("error_code")
    private
    Integer errorCode = NO_ERROR;

    @Expose(deserialize = false)
    @SerializedName("error_description")
    private String      errorDescription;

    // Interfaccia

    public String getError()
    {
        // The string getters return null for any field never set, so callers must allow for it.
        return error;
    }

    public String getErrorDescription()
    {
        return errorDescription;
    }

    public String getErrorType()
    {
        return errorType;
    }

    public Integer getErrorCode()
    {
        return errorCode;
    }
}
