package com.renvalor.zcontrolslib.inputfilters;

import android.text.InputFilter;
import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Input filters accept and refuse what their rules say (null keeps the typing, "" drops it). */
@RunWith(RobolectricTestRunner.class)
public class InputFiltersTest {

    /** The result of typing the text at the end of the field's current text. */
    private static CharSequence type(InputFilter filter, String current, String typed) {
        // Destination start and end are both the current length, so the typed text is a pure
        // insertion at the end.
        return filter.filter(typed, 0, typed.length(), new SpannedString(current), current.length(), current.length());
    }

    @Test
    public void decimalNumbersLimitBothPartsAndTurnCommasIntoPoints() {
        // At most 3 digits before the point and 2 after it, as the refusals below show.
        InputFilter f = new InputFilterDecimalNumbers(3, 2);
        assertEquals("5", type(f, "12.3", "5").toString());
        // A comma comes back as a point, so the returned text, not null, is what the field
        // inserts.
        assertEquals(".", type(f, "12", ",").toString());
        assertEquals("", type(f, "123", "4").toString());
        assertEquals("", type(f, "1.23", "4").toString());
        assertEquals("", type(f, "1", "a").toString());
    }

    @Test
    public void maxDigitsCountsOnlyDigits() {
        InputFilter f = new InputFilterMaxDigits(3);
        // The minus is not counted: "1-2" holds two digits, so a third one fits.
        assertNull(type(f, "1-2", "3"));
        // A point is not a digit, so it is kept even at the limit.
        assertNull(type(f, "123", "."));
        assertEquals("", type(f, "123", "4"));
    }

    @Test
    public void minMaxRefusesValuesOutOfRangeButLetsPartialValuesOnTheirWay() {
        InputFilter f = new InputFilterMinMax(10, 50);
        assertNull(type(f, "4", "2"));
        // 51 is above the maximum of 50, while the 42 above lies in 10..50.
        assertEquals("", type(f, "5", "1"));
        // A lone 1 is not yet in range but can still become 10..19.
        assertEquals("1", type(f, "", "1").toString());
        // A lone minus is kept when the minimum is negative.
        assertNull(type(new InputFilterMinMax(-5, 5), "", "-"));
        assertEquals("", type(f, "", "x"));
    }

    @Test
    public void minMaxTurnsATypedCommaIntoAPointAndKeepsARestoredMinus() {
        assertEquals(".", type(new InputFilterMinMax(0, 50), "1", ",").toString());
        // An in-range value typed whole, minus included, is kept unchanged.
        assertNull(type(new InputFilterMinMax(-10, 10), "", "-5.0"));
    }

    @Test
    public void timeAcceptsPartialTimesWithinTheBounds() {
        InputFilter f = new InputFilterTime(23, 59);
        assertNull(type(f, "1", "2"));
        assertNull(type(f, "12", ":"));
        assertNull(type(f, "12:", "5"));
        // 24 is past the hour bound of 23.
        assertEquals("", type(f, "2", "4"));
        // A minute starting with 6 cannot stay within 59.
        assertEquals("", type(f, "12:", "6"));
        // The minutes are complete, so nothing more fits.
        assertEquals("", type(f, "12:30", "1"));
    }
}
