package com.renvalor.zcontrolslib.inputfilters;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Customizable InputFilter for TextView classes that translates a comma into a decimal point and
 * prevents more than a given number of decimal digits to be inserted. Moreover it allows the
 * length of the integer part of the input number to be limited.
 */

public class InputFilterDecimalNumbers implements InputFilter {
    private Pattern pattern;

    /**
     * Creates an instance of the InputFilterDecimalNumbers class.
     *
     * @param numIntegerDigits the maximum number of digits allowed in the integer part
     *                         of the number. If not exceeded, may be empty.
     * @param numDecimalDigits the maximum number of digits allowed in the decimal part
     *                         of the number. If not exceeded, may be empty.
     */
    public InputFilterDecimalNumbers(int numIntegerDigits, int numDecimalDigits) {
        // Both parts may be empty, so "", "12" and ".5" all match; with 3 and 2 digits, "123.45"
        // matches but "1234" and "1.234" do not.
        pattern = Pattern.compile(String.format("([0-9]{0,%d})((\\.[0-9]{0,%d})?)",
                numIntegerDigits, numDecimalDigits));
    }

    /**
     * Implements {@link InputFilter#filter(CharSequence, int, int, android.text.Spanned, int, int)}
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Commas are turned into points before matching, so typing "1,5" stores "1.5".
        String sourceString = source.subSequence(start, end).toString().replace(',', '.');
        String resultString = dest.subSequence(0, dstart).toString()
                + sourceString
                + dest.subSequence(dend, dest.length()).toString();

        // The whole text as it would be after the edit is checked, not just the inserted part.
        if (pattern.matcher(resultString).matches()) {
            // The converted text is returned, so the comma replacement also happens when the input
            // is accepted.
            return sourceString;
        }
        // An empty result discards the edit and leaves the field unchanged.
        return "";
    }
}
