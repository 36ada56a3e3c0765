/*
 * Robolectric tests that pin the calendar and clock rules of HRDate, HRTime and HRDateTime. They
 * cover leap years and month lengths, week bounds for a chosen first weekday, and signed day
 * counts. They also cover round trips through the database, ISO 8601 and receipt-text forms,
 * minute rounding that wraps at midnight, and storage as UTC milliseconds. Each case builds values
 * directly and compares them with equals, so the tests rely on value equality of these types.
 */
package com.renvalor.commonobjects.datetime;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** Dates, times and date-times: calendar arithmetic, rounding and the stored forms. */
@RunWith(RobolectricTestRunner.class)
public class DateTimeRulesTest {

    /**
     * The month is 1-based, so d(2024, 2, 29) is 29 February; the year is a full four-digit year.
     */
    private static HRDate d(int y, int m, int day) {
        return new HRDate(y, m, day);
    }

    @Test
    public void leapYearsAndMonthLengths() {
        // Gregorian rule: 2000 is divisible by 400 and is leap, 1900 is a century not divisible by
        // 400 and is not, and 2024 is divisible by 4.
        assertTrue(HRDate.IsLeap(2000));
        assertFalse(HRDate.IsLeap(1900));
        assertTrue(HRDate.IsLeap(2024));
        assertEquals(29, HRDate.getLastDayOfMonth(2024, 2));
        assertEquals(28, HRDate.getLastDayOfMonth(2023, 2));
        assertEquals(30, HRDate.getLastDayOfMonth(2023, 4));
        assertEquals(31, HRDate.getLastDayOfMonth(2023, 7));
        assertEquals(d(2016, 2, 29), d(2016, 2, 10).getLastDayOfMonth());
    }

    @Test
    public void firstDayOfWeekFollowsTheRequestedStartDay() {
        HRDate wednesday = d(2024, 5, 15);
        // 15 May 2024 is a Wednesday. Start day 1 means Monday, so the week starts two days back
        // on the 13th; start day 0 means Sunday, three days back on the 12th.
        assertEquals(d(2024, 5, 13), wednesday.getFirstDayOfWeek(1)); // Monday start
        assertEquals(d(2024, 5, 12), wednesday.getFirstDayOfWeek(0)); // Sunday start
        assertEquals(d(2024, 5, 19), wednesday.getLastDayOfWeek(1));
        HRDate sunday = d(2024, 5, 12);
        assertEquals(sunday, sunday.getFirstDayOfWeek(0));
        // With a Monday start, Sunday the 12th is the last day of the week that began on Monday
        // the 6th.
        assertEquals(d(2024, 5, 6), sunday.getFirstDayOfWeek(1));
    }

    @Test
    public void dayCountsAndInclusiveBetween() {
        // The count is signed. From 27 February 2024 to 1 March the steps are 28, 29 and 1, giving
        // 3 because 2024 has a 29 February.
        assertEquals(3, d(2024, 2, 27).daysTo(d(2024, 3, 1)));
        assertEquals(-3, d(2024, 3, 1).daysTo(d(2024, 2, 27)));
        // For dates, between includes both the start and the end day.
        assertTrue(d(2024, 3, 1).between(d(2024, 3, 1), d(2024, 3, 5)));
        assertTrue(d(2024, 3, 5).between(d(2024, 3, 1), d(2024, 3, 5)));
        assertFalse(d(2024, 3, 6).between(d(2024, 3, 1), d(2024, 3, 5)));
    }

    @Test
    public void datesSurviveTheirStoredForms() {
        HRDate date = d(2024, 1, 31);
        assertEquals(date, HRDate.buildFromDbField(date.toDbField()));
        // The zero date survives the database form and prints as an empty string.
        assertTrue(HRDate.buildFromDbField(HRDate.zero().toDbField()).isZero());
        assertEquals("", HRDate.zero().toString());
        assertEquals(date, HRDate.parseISO8601(date.toISO8601()));
        // The receipt text form is year/month/day with slashes and comes back unchanged.
        assertEquals("2017/05/20", HRDate.parseReceiptsTextRecognition("2017/05/20").toReceiptsTextRecognitionParameter());
    }

    @Test
    public void timeRounding() {
        // 10:07 is 7 minutes after 10:00 and 8 before 10:15, so it rounds down. 10:08 is 8 after
        // 10:00 and 7 before 10:15, so it rounds up.
        assertEquals(new HRTime(10, 0, 0), new HRTime(10, 7, 0).roundMinutesToNearestInterval(15));
        assertEquals(new HRTime(10, 15, 0), new HRTime(10, 8, 0).roundMinutesToNearestInterval(15));
        // The nearest 30-minute mark to 23:50 is 24:00, which wraps to 00:00.
        assertEquals(new HRTime(0, 0, 0), new HRTime(23, 50, 0).nearestToMinute(30));
        assertEquals(new HRTime(10, 30, 0), new HRTime(10, 1, 0).roundUpToMinute(30));
        // Rounding up wraps the same way: 23:45 goes to 24:00, which is 00:00.
        assertEquals(new HRTime(0, 0, 0), new HRTime(23, 45, 0).roundUpToMinute(30));
        // Seconds do not push a time to the next mark: 10:29:59 still rounds down to 10:00.
        assertEquals(new HRTime(10, 0, 0), new HRTime(10, 29, 59).roundDownToMinute(30));
    }

    @Test
    public void timeComparisonsAndDifferences() {
        HRTime nine = new HRTime(9, 0, 0), noon = new HRTime(12, 0, 0);
        assertTrue(new HRTime(10, 0, 0).between(nine, noon));
        // This differs from HRDate and HRDateTime, whose between includes its bounds.
        assertFalse(nine.between(nine, noon)); // bounds are exclusive
        // The difference is signed: 9:00 minus 12:00 gives -180 minutes.
        assertEquals(-180, nine.subtract(noon).toMinutes());
        // toDbField returns a wider type, so it is narrowed to int for buildFromDbField.
        assertEquals(new HRTime(14, 30, 15), HRTime.buildFromDbField((int) new HRTime(14, 30, 15).toDbField()));
        // The hour has no leading zero and the minutes always take two digits: 9:05 gives "905".
        assertEquals("905", new HRTime(9, 5, 0).toShortestString());
    }

    @Test
    public void dateTimeStoredAsUtcMillis() {
        HRDateTime dt = new HRDateTime(2024, 3, 31, 1, 30, 0);
        assertEquals(dt, HRDateTime.buildFromDbField(dt.toDbField()));
        // The fields are read as UTC: midnight on 31 March 2024 is 1,711,843,200 seconds after the
        // epoch, and adding 5,400 seconds for 01:30 gives this value in milliseconds.
        assertEquals(1711848600000L, dt.toMillisSinceEpoch());
        // 23 hours is 82,800,000 ms, so any instant on the epoch day itself reads as the zero
        // value.
        assertTrue(new HRDateTime(23L * 3600 * 1000).isZero()); // less than a day after the epoch
        assertTrue(HRDateTime.zero().getDate().isZero());
        assertEquals("", HRDateTime.zero().toString());
    }

    @Test
    public void dateTimeArithmetic() {
        HRDateTime start = new HRDateTime(2024, 12, 31, 23, 0, 0);
        // HRInterval(2, 15) is 2 hours 15 minutes. Adding it to 23:00 on 31 December crosses both
        // midnight and the year, giving 01:15 on 1 January 2025.
        IHRDateTime end = start.addInterval(new HRInterval(2, 15));
        assertEquals(new HRDateTime(2025, 1, 1, 1, 15, 0), end);
        // 2 × 60 + 15 = 135 minutes.
        assertEquals(135, end.subtract(start).toMinutes());
        assertTrue(start.between(start, end));
        assertTrue(end.between(start, end));
        assertEquals(start, end.subtractInterval(new HRInterval(2, 15)));
        assertEquals(d(2025, 1, 1), end.getDate());
        assertEquals(new HRTime(1, 15, 0), end.getTime());
    }

    @Test
    public void anOrdinaryDateLiesBetweenTheMinimumAndMaximumDateTime() {
        // minValue and maxValue are usable as open-ended bounds for any ordinary date-time.
        assertTrue(new HRDateTime(2024, 5, 15, 9, 30, 0).between(HRDateTime.minValue(), HRDateTime.maxValue()));
    }
}
