package com.renvalor.zcontrolslib.inputfilters;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Customizable InputFilter for TextView classes that prevents more than a given number of digits
 * to be inserted.
 */
public class InputFilterMaxDigits implements InputFilter {

    private int maxDigits;

    /**
     * Creates an instance of the InputFilterMaxDigits class.
     *
     * @param max the maximum number of digits allowed.
     */
    public InputFilterMaxDigits(int max) {
        maxDigits = max;
    }

    /**
     * Implements {@link InputFilter#filter(CharSequence, int, int, android.text.Spanned, int, int)}
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text as it would be after the edit; only digit characters are counted, so
        // signs and separators are free.
        String replaceCandidate = dest.subSequence(0, dstart).toString() + source + dest.subSequence(dend, dest.length());
        int numDigits = 0;

        for (int i = 0, len = replaceCandidate.length(); i < len; i++) {
            if (Character.isDigit(replaceCandidate.charAt(i))) {
                numDigits++;
            }
        }
        // Null keeps the edit as typed; an empty string rejects it.
        return (numDigits <= maxDigits) ? null : "";
    }
}
