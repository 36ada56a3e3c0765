package com.renvalor.commonobjects.calendar;

import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;

/**
 * Orders calendar events by group id, and inside a group as {@link EventsComparator} does, so
 * that the events of a group stay together.
 */
public class EventsGroupsComparator extends EventsComparator {

    @Override
    public int compare(IZCalendarEvent e1, IZCalendarEvent e2) {
        int result = Integer.compare(e1.getGroupId(), e2.getGroupId());
        return result != 0 ? result : super.compare(e1, e2);
    }
}
