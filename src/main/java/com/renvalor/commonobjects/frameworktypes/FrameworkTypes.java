package com.renvalor.commonobjects.frameworktypes;

/**
 * Numeric codes of the framework value types (0 string, 1 bit, 3 int, 4 long, 6 double,
 * 9 date-time, 10 date, 11 time, 12 interval, 15 blob, 19 image, 21 geo point, 23 tuple, and the
 * other codes from 0 to 23); -1 stands for an unknown type.
 */
public class FrameworkTypes {

    public static final int UNKNOWN = -1;
    private static final int MAX_CODE = 23;

    /**
     * Returns the code itself when it names a type, UNKNOWN otherwise.
     */
    public static int getType(int code) {
        return (code >= 0 && code <= MAX_CODE) ? code : UNKNOWN;
    }
}
