/*
 * Checks HRDateRange on calendar dates: the codes isConsistent gives for reversed or missing
 * bounds, inclusive day counts, containment and overlap that count shared end days, and a range's
 * day and month lists. It also checks how calculateWindows widens a range, or a set of dates, into
 * whole weeks, months, days or years. It covers how HRDateRangesIterator cuts a range into fixed
 * spans, and HRYearMonth keys and month ranges.
 */
package com.renvalor.commonobjects.datetime;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

/** Date ranges: consistency, containment, intersection and the windows calendars are cut into. */
@RunWith(RobolectricTestRunner.class)
public class RangeRulesTest {

    private static HRDate d(int y, int m, int day) {
        return new HRDate(y, m, day);
    }

    private static HRDateRange r(HRDate from, HRDate to) {
        return new HRDateRange(from, to);
    }

    @Test
    public void consistencyCodesAndInclusiveDayCount() {
        // isConsistent gives 0 for an ordered range, 1 when the start is after the end, 2 without
        // a start, 3 without an end and 4 for a range built with no dates.
        assertEquals(0, r(d(2024, 3, 1), d(2024, 3, 3)).isConsistent());
        assertEquals(1, r(d(2024, 3, 3), d(2024, 3, 1)).isConsistent());
        assertEquals(2, r(null, d(2024, 3, 1)).isConsistent());
        assertEquals(3, r(d(2024, 3, 1), null).isConsistent());
        assertEquals(4, new HRDateRange().isConsistent());
        // getDays counts both ends, end minus start plus one: 1 to 3 March gives 3 − 1 + 1 = 3,
        // and the reversed range gives 1 − 3 + 1 = −1.
        assertEquals(3, r(d(2024, 3, 1), d(2024, 3, 3)).getDays());
        assertEquals(1, d(2024, 3, 1).toOneDayRange().getDays());
        assertEquals(-1, r(d(2024, 3, 3), d(2024, 3, 1)).getDays());
    }

    @Test
    public void containmentAndIntersectionIncludeTheEdges() {
        HRDateRange march = r(d(2024, 3, 1), d(2024, 3, 31));
        assertTrue(march.containsRange(march));
        assertTrue(march.containsDate(d(2024, 3, 31)));
        assertFalse(march.containsRange(r(d(2024, 3, 20), d(2024, 4, 1))));
        // Ranges sharing only their last day still intersect, while ranges that merely touch on
        // consecutive days do not.
        assertTrue(march.intersectRange(r(d(2024, 3, 31), d(2024, 4, 5))));
        assertFalse(march.intersectRange(r(d(2024, 4, 1), d(2024, 4, 5))));
        // intersecate returns the common part, here 20 to 31 March, and null when there is none.
        assertEquals(r(d(2024, 3, 20), d(2024, 3, 31)), HRDateRange.intersecate(march, r(d(2024, 3, 20), d(2024, 4, 5))));
        assertNull(HRDateRange.intersecate(march, r(d(2024, 4, 1), d(2024, 4, 5))));
        // boundary spans from the earlier start to the later end, covering the 1 to 2 April gap
        // between the inputs.
        assertEquals(r(d(2024, 3, 1), d(2024, 4, 5)), HRDateRange.boundary(march, r(d(2024, 4, 3), d(2024, 4, 5))));
    }

    @Test
    public void daysAndMonthsOfARange() {
        HRDateRange range = r(d(2024, 1, 30), d(2024, 3, 2));
        List<IHRDate> days = range.getDayList();
        // 30 January to 2 March 2024 is 2 January days, 29 February days (a leap year) and 2 March
        // days: 33.
        assertEquals(33, days.size());
        assertEquals(d(2024, 1, 30), days.get(0));
        assertEquals(d(2024, 3, 2), days.get(32));
        assertEquals(Arrays.asList(new HRYearMonth(2024, 1), new HRYearMonth(2024, 2), new HRYearMonth(2024, 3)),
                range.getYearMonthList());
    }

    @Test
    public void weekMonthAndDayWindows() {
        HRDateRange range = r(d(2024, 5, 15), d(2024, 5, 27)); // Wednesday to Monday
        // Type 1 gives Monday-to-Sunday weeks, so the Wednesday start widens back to 13 May and
        // the Monday end opens a last week to 2 June.
        assertEquals(Arrays.asList(r(d(2024, 5, 13), d(2024, 5, 19)), r(d(2024, 5, 20), d(2024, 5, 26)), r(d(2024, 5, 27), d(2024, 6, 2))),
                range.calculateWindows(1, 1));
        // Type 2 gives whole calendar months, so two days across a month end yield both months.
        assertEquals(Arrays.asList(r(d(2024, 4, 1), d(2024, 4, 30)), r(d(2024, 5, 1), d(2024, 5, 31))),
                r(d(2024, 4, 30), d(2024, 5, 1)).calculateWindows(2, 1));
        // Type 3 gives one window per day: 15 to 27 May is 13 days.
        assertEquals(13, range.calculateWindows(3, 1).size());
        // Type 4 gives whole calendar years, 2023 through 2025.
        assertEquals(Arrays.asList(r(d(2023, 1, 1), d(2023, 12, 31)), r(d(2024, 1, 1), d(2024, 12, 31)), r(d(2025, 1, 1), d(2025, 12, 31))),
                r(d(2023, 6, 1), d(2025, 2, 1)).calculateWindows(4, 1));
        // Type 7 yields an empty list rather than an error.
        assertTrue(range.calculateWindows(7, 1).isEmpty());
    }

    @Test
    public void windowsOfScatteredDatesAreSortedWithoutDuplicates() {
        List<IHRDate> dates = Arrays.asList(d(2024, 5, 29), d(2024, 5, 14), d(2024, 5, 16), d(2024, 5, 27));
        // Each date widens to its week; 14 and 16 May share one week and 27 and 29 May another,
        // each kept once, and windows come out ordered by start whatever the input order.
        assertEquals(Arrays.<IHRDateRange>asList(r(d(2024, 5, 13), d(2024, 5, 19)), r(d(2024, 5, 27), d(2024, 6, 2))),
                HRDateRange.calculateWindows(dates, 1, 1));
    }

    @Test
    public void fixedSpanChunksCoverTheBoundary() {
        HRDateRangesIterator chunks = new HRDateRangesIterator(r(d(2024, 3, 1), d(2024, 3, 10)), 3);
        // 1 to 10 March is 10 days; in 3-day chunks that is 10 / 3 rounded up, 4 chunks, the last
        // starting on 10 March.
        assertEquals(4, chunks.size());
        IHRDateRange last = null;
        int n = 0;
        while (chunks.hasNext()) {
            last = chunks.next();
            n++;
        }
        assertEquals(4, n);
        assertEquals(r(d(2024, 3, 10), d(2024, 3, 12)), last); // the last chunk is not clipped
    }

    @Test
    public void yearMonthKeysAndValidation() {
        // The identity key is the year followed by the month padded to two digits.
        assertEquals("202403", new HRYearMonth(2024, 3).getItemIdentityValue());
        assertEquals(new HRYearMonth(2024, 3), d(2024, 3, 17).getYearMonth());
        // getMonthRange ends on the month's last day, the 29th in leap-year February.
        assertEquals(r(d(2024, 2, 1), d(2024, 2, 29)), new HRYearMonth(2024, 2).getMonthRange());
        try {
            // The catch names java.security.InvalidParameterException, so setYearMonth must throw
            // that subclass of IllegalArgumentException for month 13.
            new HRYearMonth().setYearMonth(2024, 13);
            fail("month 13 accepted");
        } catch (java.security.InvalidParameterException expected) {
        }
    }
}
