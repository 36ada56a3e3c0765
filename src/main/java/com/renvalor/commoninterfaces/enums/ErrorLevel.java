package com.renvalor.commoninterfaces.enums;

/**
 * Severity of an error item, with a stable integer code for storage or transport; NONE (0) means
 * no error.
 */
public enum ErrorLevel {
    NONE(0),
    INFORMATIONAL(1),
    WARNING(2),
    ERROR(3),
    EXCEPTION(4);

    private int code;

    ErrorLevel(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    /**
     * Maps a stored code back to a constant; any unrecognised code becomes NONE.
     */
    public static ErrorLevel fromCode(int code) {
        for (ErrorLevel level : values()) {
            if (level.code == code)
                return level;
        }

        return NONE;
    }

    /**
     * Always returns 0, the code of NONE, whatever the instance.
     */
    public static int getCodeTYPE() {
        return 0;
    }
}
