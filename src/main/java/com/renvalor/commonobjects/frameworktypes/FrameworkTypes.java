package com.renvalor.commonobjects.frameworktypes;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;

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
        // Any value from 0 to 23 counts as a type, including 16 to 18, which have no name.
        return (code >= 0 && code <= MAX_CODE) ? code : UNKNOWN;
    }

    /** Type names used in the JSON of forms and answers, indexed by code; codes 16 to 18 have none. */
    private static final String[] NAMES = {"string", "bit", "short", "int", "long", "single", "double",
            "amount", "quantity", "datetime", "date", "time", "interval", "memo", "html", "blob", null, null,
            null, "image", "rgb", "geopoint", "file", "tuple"};

    /**
     * Returns the code of a type given by name (case ignored) or by its number, UNKNOWN otherwise.
     */
    public static int getType(String name) {
        if (name == null)
            return UNKNOWN;
        // Names are tried before numbers: "INT" gives 3, and only a text that matches no name is
        // parsed as a number.
        for (int i = 0; i < NAMES.length; i++)
            if (name.equalsIgnoreCase(NAMES[i]))
                return i;
        try {
            // trim lets " 6 " give 6. A number outside 0 to 23 gives UNKNOWN.
            return getType(Integer.parseInt(name.trim()));
        } catch (NumberFormatException e) {
            return UNKNOWN;
        }
    }

    /**
     * Returns the name of a type code, its number for a code without a name.
     */
    public static String toString(int type) {
        // getType guards the array index, so -1 gives "-1" and 99 gives "99" instead of throwing.
        // Code 16 gives "16".
        return getType(type) != UNKNOWN && NAMES[type] != null ? NAMES[type] : String.valueOf(type);
    }

    /**
     * Returns a value of the given type as text: dates, times and intervals in their short form,
     * a color as "#RRGGBB", a geo point in format 0; a tuple or an unknown type gives "", a null
     * value "", any other value its toString.
     */
    public static String toString(Object value, int type) {
        if (value == null)
            return "";

        // The casts assume the value matches the type. A mismatched value throws
        // ClassCastException.
        switch (type) {
            case UNKNOWN:
            case 23: // tuple
                return "";
            case 9:
                return ((IHRDateTime) value).toShortString();
            case 10:
                return ((IHRDate) value).toShortString();
            case 11:
                return ((IHRTime) value).toShortString();
            case 12:
                return ((IHRInterval) value).toShortString();
            case 20: // the alpha byte is dropped
                // For example, 0xFF336699 gives "#336699". %06X pads with zeros, so 0xFF gives
                // "#0000FF".
                return "#" + String.format("%06X", ((Integer) value) & 0xFFFFFF);
            case 21:
                return ((IGeoPoint) value).toString(IGeoPoint.FORMAT_DEGREES);
            default:
                return value.toString();
        }
    }

    /** True for the types shown as text: strings, numbers, dates, times and intervals. */
    public static boolean isTextCompatible(int type) {
        // Excludes bit, blob and every code from 19 up except 22. Codes 13, 14 and 16 to 18 pass.
        return getType(type) != UNKNOWN && type != 1 && type != 15 && (type < 19 || type == 22);
    }

    /** True for the types holding image bytes (blob and image). */
    public static boolean isImageCompatible(int type) {
        return type == 15 || type == 19;
    }
}
