package com.renvalor.zcontrolslib.inputfilters;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Customizable InputFilter for TextView classes that prevents insertion of numbers outwith
 * a given range.
 */
public class InputFilterMinMax implements InputFilter {
    private double min;
    private double max;

    /**
     * Creates an instance of the InputFilterMinMax class.
     *
     * @param minValue the minimum allowed value.
     * @param maxValue the maximum allowed value.
     */
    public InputFilterMinMax(double minValue, double maxValue) {
        min = minValue;
        max = maxValue;
    }

    /**
     * Implements {@link InputFilter#filter(CharSequence, int, int, android.text.Spanned, int, int)}
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Special case for negative numbers
            if (dest.length() == 0 && source.toString().equals("-")) {
                // A lone "-" is not a number, but accepting it into an empty field lets a negative
                // value be typed.
                return null;
            }
            // Keeps just digits, points and commas
            String newValue = source.toString().replaceAll("[^\\d,\\.]++", "");
            // "1.234,5" becomes "1234.5"; "1,234.5" becomes "1234.5"; any other comma is read as a
            // decimal point.
            if (newValue.matches(".+\\.\\d+,\\d+$")) {
                newValue = newValue.replaceAll("\\.", "").replaceAll(",", ".");
            } else if (newValue.matches(".+,\\d+\\.\\d+$")){
                newValue = newValue.replaceAll(",", "");
            } else {
                newValue = newValue.replaceAll(",", ".");
            }
            // Text with a comma is given back as converted, so the field keeps a parseable value;
            // other text is kept as typed (a "-" included).

            // A value that cannot be parsed, such as "" or "1..2", throws here and the edit is
            // rejected.
            double input = Double.parseDouble(dest.subSequence(0, dstart).toString() + newValue + dest.subSequence(dend, dest.length()));
            // If the range lies wholly on one side of zero, a partial value can be outside it on
            // its way to a valid one (for example "1" on the way to "15" with min 10), so the edit
            // is kept.
            if ((max <= 0 && input > max) || (min >= 0 && input < min)) {
                return source.toString().indexOf(',') < 0 ? source : newValue;
            }
            if (!isInRange(min, max, input)) {
                return "";
            }
            return source.toString().indexOf(',') < 0 ? null : newValue;
        } catch (NumberFormatException ignored) {
        }
        return "";
    }

    private boolean isInRange(double a, double b, double c) {
        // Works whichever bound is larger, so min and max may be given in either order.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
