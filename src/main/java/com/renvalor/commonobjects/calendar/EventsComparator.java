package com.renvalor.commonobjects.calendar;

import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRTime;

import java.util.Comparator;

/**
 * Orders calendar events by start date; on the same date all-day events come first, then the
 * events by start time (events without one first), then by end time.
 */
public class EventsComparator implements Comparator<IZCalendarEvent> {

    @Override
    public int compare(IZCalendarEvent e1, IZCalendarEvent e2) {
        int result = compareDates(e1.getStartDate(), e2.getStartDate());
        if (result != 0) {
            return result;
        }
        if (e1.isAllDay() != e2.isAllDay()) {
            return e1.isAllDay() ? -1 : 1;
        }
        result = compareTimes(e1.hasStartTime() ? e1.getStartTime() : null, e2.hasStartTime() ? e2.getStartTime() : null);
        if (result != 0) {
            return result;
        }
        result = compareDates(e1.getEndDate(), e2.getEndDate());
        if (result != 0) {
            return result;
        }
        return compareTimes(e1.hasEndTime() ? e1.getEndTime() : null, e2.hasEndTime() ? e2.getEndTime() : null);
    }

    private static int compareDates(IHRDate d1, IHRDate d2) {
        if (d1 == null || d2 == null) {
            return d1 == null ? (d2 == null ? 0 : -1) : 1;
        }
        return d1.compareTo(d2);
    }

    private static int compareTimes(IHRTime t1, IHRTime t2) {
        if (t1 == null || t2 == null) {
            return t1 == null ? (t2 == null ? 0 : -1) : 1;
        }
        return Integer.compare(t1.getMinuteOfDay(), t2.getMinuteOfDay());
    }
}
