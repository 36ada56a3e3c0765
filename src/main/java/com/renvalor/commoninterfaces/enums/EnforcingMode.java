/*
 * Four modes, each holding a fixed int code from 0 to 3 that getCode returns.
 */
package com.renvalor.commoninterfaces.enums;

public enum EnforcingMode {
    UNKNOWN(0),
    OPTIONAL(1),
    MANDATORY(2),
    EXCLUDED(3);

    private int code;

    EnforcingMode(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    /**
     * Any code besides 1, 2 or 3, such as 0 or 9, returns UNKNOWN.
     */
    public static EnforcingMode fromCode(int code) {
        switch (code) {
            case 1: return OPTIONAL;
            case 2: return MANDATORY;
            case 3: return EXCLUDED;
        }

        return UNKNOWN;
    }

    public static int getCodeTYPE() {
        return 0;
    }
}
