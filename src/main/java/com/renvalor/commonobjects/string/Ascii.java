/*
 * Holds one-character string constants: digits zero and one, lowercase l, uppercase O, colon,
 * space, carriage return and line feed.
 */
package com.renvalor.commonobjects.string;

public class Ascii {
    public static final String Zero = "0";
    public static final String One = "1";
    public static final String LCaseL = "l";
    public static final String UCaseO = "O";
    public static final String Colon = ":";
    public static final String Space = " ";
    public static final String CR = "\r";
    public static final String LF = "\n";
}
