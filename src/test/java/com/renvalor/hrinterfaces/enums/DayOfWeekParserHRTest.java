package com.renvalor.hrinterfaces.enums;

import org.junit.Test;

import static org.junit.Assert.*;

/** HR day numbers (Sunday first) become the app's ISO days (Monday 1, Sunday 7); unknown is Monday. */
public class DayOfWeekParserHRTest {

    @Test
    public void hrDaysStartOnSundayFromOne() {
        // HR numbers run Sunday 1 to Saturday 7, so HR 2 is ISO Monday 1.
        assertEquals(7, DayOfWeekParserHR.parse(1));
        assertEquals(1, DayOfWeekParserHR.parse(2));
        assertEquals(6, DayOfWeekParserHR.parse(7));
        // 0 lies outside the HR range and gives Monday.
        assertEquals(1, DayOfWeekParserHR.parse(0));
    }

    @Test
    public void schedulingDaysStartOnSundayFromZero() {
        assertEquals(7, DayOfWeekParserHR.parseHUT(0));
        assertEquals(1, DayOfWeekParserHR.parseHUT(1));
        assertEquals(6, DayOfWeekParserHR.parseHUT(6));
        // HUT numbers run Sunday 0 to Saturday 6, so 7 is unknown and gives Monday.
        assertEquals(1, DayOfWeekParserHR.parseHUT(7));
    }
}
