/*
 * Checks HRInterval conversions to and from the portal's hour and minute values, milliseconds and
 * ISO 8601 text. It also checks its hours:minutes and decimal-hours text, rounding to minute
 * steps, and its sums and comparisons. Most cases build intervals from minutes alone.
 */
package com.renvalor.commonobjects.datetime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** Durations: hours from the portal, display as hours:minutes or hundredths, rounding. */
@RunWith(RobolectricTestRunner.class)
public class IntervalRulesTest {

    /**
     * Only the third constructor argument is set, so the interval is m minutes, negative when m
     * is.
     */
    private static HRInterval minutes(long m) {
        return new HRInterval(0, 0, m, 0, 0);
    }

    @Test
    public void portalValuesConvertToDurations() {
        // 1.5 portal hours are 1.5 × 60 = 90 minutes.
        assertEquals(90, HRInterval.buildFromWebService_Hours(1.5).toMinutes());
        // The first two arguments are days and hours: 24 + 2 = 26 hours, and 26 × 3,600,000 =
        // 93,600,000 ms.
        assertEquals(93_600_000L, new HRInterval(1, 2, 0, 0, 0).toMilliseconds());
        assertEquals(45, HRInterval.buildFromWebService_Minutes(45).toWebService_Minutes());
        assertEquals(minutes(90), HRInterval.parseISO8601(minutes(90).toISO8601()));
    }

    @Test
    public void hoursMinutesAndCentsText() {
        // Hours are unpadded by default; toString(2) pads them to two digits, and a negative sign
        // goes before the hours.
        assertEquals("1:30", minutes(90).toString());
        assertEquals("01:05", minutes(65).toString(2));
        assertEquals("-1:30", minutes(-90).toString());
        // Decimal hours use a comma: 90 minutes is 1.5 hours, written 1,50 with two decimals,
        // while 120 minutes with none is 2.
        assertEquals("1,50", minutes(90).getFormattedCentsValue(2));
        assertEquals("2", minutes(120).getFormattedCentsValue(0));
    }

    @Test
    public void roundingToMinuteSteps() {
        // nearestToMinute picks the closer multiple: 44 is 14 above 30 and 16 below 60, giving 30;
        // 46 is 14 below 60, giving 60.
        assertEquals(minutes(30), minutes(44).nearestToMinute(30));
        assertEquals(minutes(60), minutes(46).nearestToMinute(30));
        assertEquals(minutes(30), minutes(44).roundDownToMinute(30));
        // Up and down move to the step on that side: 121 lies between 120 and 150.
        assertEquals(minutes(150), minutes(121).roundUpToMinute(30));
        assertEquals(minutes(120), minutes(121).roundDownToMinute(30));
        assertTrue(minutes(20).isMultipleOfMinutes(10));
        assertFalse(minutes(20).isMultipleOfMinutes(7));
    }

    @Test
    public void sumsAndComparisons() {
        HRInterval a = minutes(30), b = minutes(45);
        assertEquals(minutes(75), a.addInterval(b));
        assertEquals(minutes(-15), a.subtractInterval(b));
        assertTrue(b.isGreaterThan(a));
        assertTrue(a.isLowerThan(b));
        assertTrue(HRInterval.zero().isZero());
    }
}
