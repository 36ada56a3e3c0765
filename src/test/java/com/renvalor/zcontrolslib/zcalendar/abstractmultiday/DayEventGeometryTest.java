package com.renvalor.zcontrolslib.zcalendar.abstractmultiday;

import android.graphics.Rect;

import org.robolectric.RuntimeEnvironment;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRTime;
import com.renvalor.zcontrolslib.zcalendar.TestEvents;
import com.renvalor.zcontrolslib.zcalendar.grideventholders.AbsDayEventHolder;
import com.renvalor.zcontrolslib.zcalendar.grideventholders.FullEventHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Timed events are placed in the day grid by their minutes, columns and the day they cross. */
@RunWith(RobolectricTestRunner.class)
public class DayEventGeometryTest {

    private static final HRDate DAY = new HRDate(2024, 3, 12);
    private AbsDayEventGeometry geometry;

    private static AbsDayEventHolder holder(IHRDate start, int startHour, int startMinute, IHRDate end, int endHour, int endMinute) {
        AbsDayEventHolder holder = new FullEventHolder(RuntimeEnvironment.getApplication());
        holder.setEvent(TestEvents.timed(start, new HRTime(startHour, startMinute, 0), end, new HRTime(endHour, endMinute, 0)));
        return holder;
    }

    @Before
    public void setUp() {
        geometry = new AbsDayEventGeometry();
        // At 60 per hour one pixel is one minute, which all the numbers below rely on.
        geometry.setHourHeight(60);
        geometry.setMinEventHeight(10);
    }

    @Test
    public void eventRectFollowsMinutesAndColumn() {
        AbsDayEventHolder h = holder(DAY, 9, 30, DAY, 11, 0);
        h.setColumn(1);
        h.setMaxColumns(2);
        // The left edge is 100, top 0 and width 200. Two columns of 100 each put column 1 at 200
        // to 300.
        assertTrue(geometry.computeEventRect(DAY.getJulianDay(), 100, 0, 200, h));
        // 9:30 is 570 minutes, so the top is 570. 11:00 is 660, and the bottom sits one pixel
        // above it, at 659.
        assertEquals(570f, h.getTop(), 0.01);
        assertEquals(659f, h.getBottom(), 0.01);
        assertEquals(200f, h.getLeft(), 0.01);
        assertEquals(300f, h.getRight(), 0.01);
    }

    @Test
    public void eventsCrossingMidnightAreCutAtTheDayAndShortOnesGetTheMinimumHeight() {
        AbsDayEventHolder overnight = holder(DAY.addDays(-1), 22, 0, DAY, 2, 0);
        overnight.setMaxColumns(1);
        assertTrue(geometry.computeEventRect(DAY.getJulianDay(), 0, 0, 100, overnight));
        assertEquals(0f, overnight.getTop(), 0.01);
        // The part before midnight is cut, so the top is 0. 2:00 gives 120, and one less for the
        // bottom gives 119.
        assertEquals(119f, overnight.getBottom(), 0.01);

        AbsDayEventHolder brief = holder(DAY, 10, 0, DAY, 10, 5);
        brief.setMaxColumns(1);
        geometry.computeEventRect(DAY.getJulianDay(), 0, 0, 100, brief);
        // Five minutes would be 5 high, so it is raised to the minimum height of 10.
        assertEquals(10f, brief.getBottom() - brief.getTop(), 0.01);

        // On a day the event does not touch, no rect is computed and false is returned.
        assertFalse(geometry.computeEventRect(DAY.addDays(1).getJulianDay(), 0, 0, 100, brief));
    }

    @Test
    public void pointsInsideAnEventAreAtNoDistance() {
        AbsDayEventHolder h = holder(DAY, 1, 0, DAY, 2, 0);
        h.setMaxColumns(1);
        geometry.computeEventRect(DAY.getJulianDay(), 0, 0, 100, h);
        assertEquals(0f, geometry.pointToEvent(50, 90, h), 0.01);
        // The event spans 60 to 119, so a point at 140 lies 140 - 119 = 21 below it.
        assertEquals(21f, geometry.pointToEvent(50, 140, h), 0.01);
        // The selection 100..110 lies within 60..119, while 200..210 lies below it.
        assertTrue(geometry.eventIntersectsSelection(h, new Rect(0, 100, 10, 110)));
        assertFalse(geometry.eventIntersectsSelection(h, new Rect(0, 200, 10, 210)));
    }

    @Test
    public void overlappingEventsShareColumnsUntilTheGroupEnds() {
        AbsDayEventHolder a = holder(DAY, 9, 0, DAY, 11, 0);
        AbsDayEventHolder b = holder(DAY, 10, 0, DAY, 12, 0);
        AbsDayEventHolder c = holder(DAY, 11, 30, DAY, 13, 0);
        AbsDayEventHolder d = holder(DAY, 14, 0, DAY, 15, 0);
        // b overlaps a, so it takes column 1. c starts after a ends at 11:00 and reuses column 0,
        // but still overlaps b, so the three form one group of 2 columns. d starts after the group
        // ends and has the day to itself.
        MultiDayView.computeColumns(Arrays.asList(a, b, c, d));
        assertEquals(Arrays.asList(0, 1, 0, 0), Arrays.asList(a.getColumn(), b.getColumn(), c.getColumn(), d.getColumn()));
        assertEquals(Arrays.asList(2, 2, 2, 1), Arrays.asList(a.getMaxColumns(), b.getMaxColumns(), c.getMaxColumns(), d.getMaxColumns()));
    }
}
