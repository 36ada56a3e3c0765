/*
 * Formats values for log lines: each value becomes label:<value> with a placeholder for null, and
 * several such pairs are joined by three spaces through StringUtilities.join. The fixed-arity
 * overloads, for two to six pairs, each format their pairs through toLabeledString(label, value)
 * and pass them to joinLabeledStrings. Stack traces are printed one frame per line, each indented
 * by two tabs, optionally cut to a maximum count with a trailing "..." line.
 */
package com.renvalor.commonobjects.logger;

import com.renvalor.commonobjects.string.StringUtilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LogUtils {

    /**
     * Placeholder printed for a null value when the caller gives none of its own.
     */
    public static final String DEFAULT_PRINTABLE_NULL = "NULL";

    /**
     * Example: toLabeledString("id", 5, "name", null) gives "id:<5>   name:<NULL>".
     */
    public static final String MULTI_LABELED_SEPARATOR = "   ";

    public static String valueToString(Object value) {
        return valueToString(value, DEFAULT_PRINTABLE_NULL);
    }

    /**
     * The placeholder is returned as is, so a null defaultPrintableNull makes the result null.
     */
    public static String valueToString(Object value, String defaultPrintableNull) {
        return value == null ? defaultPrintableNull : value.toString();
    }

    public static String joinLabeledStrings(String... labeledStrings) {
        return StringUtilities.join(MULTI_LABELED_SEPARATOR, labeledStrings);
    }

    public static String toLabeledString(String label, Object value, String labelParam2, Object value2) {
        return joinLabeledStrings(LogUtils.toLabeledString(label, value),
                LogUtils.toLabeledString(labelParam2, value2));
    }

    public static String toLabeledString(String label, Object value, String labelParam2, Object value2, String labelParam3, Object value3) {
        return joinLabeledStrings(LogUtils.toLabeledString(label, value),
                LogUtils.toLabeledString(labelParam2, value2),
                LogUtils.toLabeledString(labelParam3, value3));
    }

    public static String toLabeledString(String label, Object value, String labelParam2, Object value2, String labelParam3, Object value3, String labelParam4, Object value4) {
        return joinLabeledStrings(LogUtils.toLabeledString(label, value),
                LogUtils.toLabeledString(labelParam2, value2),
                LogUtils.toLabeledString(labelParam3, value3),
                LogUtils.toLabeledString(labelParam4, value4));
    }

    public static String toLabeledString(String label, Object value, String labelParam2, Object value2, String labelParam3, Object value3, String labelParam4, Object value4, String labelParam5, Object value5) {
        return joinLabeledStrings(LogUtils.toLabeledString(label, value),
                LogUtils.toLabeledString(labelParam2, value2),
                LogUtils.toLabeledString(labelParam3, value3),
                LogUtils.toLabeledString(labelParam4, value4),
                LogUtils.toLabeledString(labelParam5, value5));
    }

    public static String toLabeledString(String label, Object value, String labelParam2, Object value2, String labelParam3, Object value3, String labelParam4, Object value4, String labelParam5, Object value5, String labelParam6, Object value6) {
        return joinLabeledStrings(LogUtils.toLabeledString(label, value),
                LogUtils.toLabeledString(labelParam2, value2),
                LogUtils.toLabeledString(labelParam3, value3),
                LogUtils.toLabeledString(labelParam4, value4),
                LogUtils.toLabeledString(labelParam5, value5),
                LogUtils.toLabeledString(labelParam6, value6));
    }

    public static String toLabeledString(String label, Object value) {
        return toLabeledString(label, value, DEFAULT_PRINTABLE_NULL);
    }

    public static String toLabeledString(String label, Object value, String defaultPrintableNull) {
        return label + ":<" + valueToString(value,defaultPrintableNull) +">";
    }

    public static String toLabeledStringStackTrace(String label) {
        return toLabeledStringStackTrace(label, -1);
    }

    public static String toLabeledStringStackTrace(String label, int maxElements) {
        // Drops the first three frames of the current thread's trace, so frames from the capture
        // calls themselves are not printed.
        StackTraceElement[] all = Thread.currentThread().getStackTrace();
        // The one-argument overload passes -1, which the helper treats as no limit.
        StackTraceElement[] actual = Arrays.copyOfRange(all, 3, all.length);
        return toLabeledString(label, actual, maxElements);
    }

    public static String toLabeledString(String label, StackTraceElement[] value, int maxElements) {
        return toLabeledString(label, value, DEFAULT_PRINTABLE_NULL, maxElements);
    }
    public static String toLabeledString(String label, StackTraceElement[] value, String defaultPrintableNull, int maxElements) {
        // A null array, an empty array, or one holding only null elements all print the
        // placeholder, because the helper returns null for each of them; otherwise the frames
        // start on a new line after two tabs.
        return label + ":<\n\t\t" + valueToString(value == null ? null : valueToString(value, maxElements),defaultPrintableNull) +">";
    }

    // Returns null when there is nothing to print, so the caller can apply its own placeholder
    private static String valueToString(StackTraceElement[] value, int maxElements) {
        boolean tooLong = false;
        // Example: 10 frames with maxElements 4 keep the first 4 and add "..."; maxElements 0 on a
        // non-empty array leaves only "..."; any negative value keeps every frame.
        if (maxElements >= 0 && value.length > maxElements) {
            tooLong = true;
            value = Arrays.copyOfRange(value, 0, maxElements);
        }
        List<String> strings = new ArrayList<>();
        for (StackTraceElement stackTraceElement : value) {
            // Null frames are skipped but still count toward maxElements, because the cut happens
            // before this filter.
            if (stackTraceElement != null) {
                strings.add(stackTraceElement.toString());
            }
        }
        if (tooLong) {
            strings.add("...");
        }
        return strings.size() > 0 ? StringUtilities.join("\n\t\t", strings) : null;
    }

    /**
     * Returns the label unchanged, with no ":<>" suffix.
     */
    public static String toLabeledString(String label) {
        return label;
    }

}
