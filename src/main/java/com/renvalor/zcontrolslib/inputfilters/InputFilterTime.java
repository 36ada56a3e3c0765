package com.renvalor.zcontrolslib.inputfilters;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Customizable InputFilter for TextView classes that accepts (partial) times in the hours:minutes form.
 * In order to prevent the insertion of wrong times it rejects input over the specified boundaries.
 */

public class InputFilterTime implements InputFilter {
    private static final int MAX_HOUR = 23;
    private static final int MAX_MINUTE = 59;

    private Pattern pattern;

    /**
     * Creates an instance of the InputFilterTime class.
     *
     * @param maxHour the maximum allowed hour.
     * @param maxMinute the maximum allowed minute.
     */
    public InputFilterTime(int maxHour, int maxMinute) {

        // Out-of-range bounds fall back to 23 and 59.
        if (maxHour < 0 || maxHour > MAX_HOUR) {
            maxHour = MAX_HOUR;
        }
        if (maxMinute < 0 || maxMinute > MAX_MINUTE) {
            maxMinute = MAX_MINUTE;
        }
        // The limits are applied digit by digit: with 23 the tens may be 0 to 2, and the units are
        // limited to 0 to 3 only when the tens is 2.
        int maxHourTens = maxHour / 10;
        int maxHourUnits = maxHour % 10;
        int maxMinuteTens = maxMinute / 10;
        int maxMinuteUnits = maxMinute % 10;
        // A single digit or a leading 0 is always allowed, so "9" or "09" passes even when maxHour
        // is 5.
        pattern = Pattern.compile(String.format("^(%d[0-%d]?|(?!%d)[0-%d]\\d?|\\d|0\\d)(:(%d[0-%d]?|(?!%d)[0-%d]\\d?)?)?$", maxHourTens, maxHourUnits, maxHourTens, maxHourTens, maxMinuteTens, maxMinuteUnits, maxMinuteTens, maxMinuteTens));
    }

    /**
     * Implements {@link InputFilter#filter(CharSequence, int, int, android.text.Spanned, int, int)}
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        String sourceString = source.subSequence(start, end).toString();
        String resultString = dest.subSequence(0, dstart).toString()
                + sourceString
                + dest.subSequence(dend, dest.length()).toString();

        // Partial input such as "1", "12:" or "12:3" matches, so each keystroke can be typed.
        if (pattern.matcher(resultString).matches()) {
            return null;
        }
        // Empty input is a deletion and is always allowed, even if the remaining text does not
        // match.
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        return "";
    }
}
