/*
 * Loads and serves the events of one device calendar within a date boundary. DeviceCalendar sets
 * the calendar id, title, color and boundary, then calls fillEventsManager. That call queries the
 * system events table once and turns each row into a DeviceCalendarEvent, kept in an internal
 * list. Range queries, day infos and containment checks all filter that in-memory list. Grouping
 * and editing are unsupported, and those methods return empty lists or false.
 */
package com.renvalor.zobjects.devicecalendarprovider;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.renvalor.commoninterfaces.calendar.IZCalendarDayInfo;
import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.commoninterfaces.calendar.IZCalendarEventGroup;
import com.renvalor.commoninterfaces.calendar.IZCalendarEventsMgr;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDateRange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * DeviceCalendarManager is the dto class that implements the IZCalendarEventsMgr
 * interface to show the android device's event's data on the ZCalendarFragments
 */
public class DeviceCalendarManager implements IZCalendarEventsMgr {

    /**
     * Positions in EVENT_FIELDS. DeviceCalendarEvent.fromCursor reads its columns through these,
     * so the two must change together.
     */
    static final int TITLE_INDEX = 0;
    static final int DESCRIPTION_INDEX = 1;
    static final int DATE_START_INDEX = 2;
    static final int DATE_END_INDEX = 3;
    static final int TIME_ZONE_INDEX = 4;
    static final int COLOR_INDEX = 5;
    static final int ALL_DAY_INDEX = 6;

    private static final Uri SYSTEM_CALENDAR_URI = CalendarContract.Events.CONTENT_URI;

    private static final String[] EVENT_FIELDS = {
        CalendarContract.Events.TITLE, //0
        CalendarContract.Events.DESCRIPTION, //1
        CalendarContract.Events.DTSTART, //2
        CalendarContract.Events.DTEND, //3
        CalendarContract.Events.EVENT_TIMEZONE, //4
        CalendarContract.Events.EVENT_COLOR, //5
        CalendarContract.Events.ALL_DAY //6
    };

    /**
     * Matches events that start no earlier than the first argument and end no later than the
     * second, within one calendar id. Events that cross either edge of the boundary are not
     * loaded.
     */
    private static final String CALENDAR_QUERY_SELECTION = String.format("((%1$s >= ?) AND (%2$s <= ?) AND (%3$s = ?))",
            CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND, CalendarContract.Events.CALENDAR_ID
    );

    /**
     * Filled only by fillEventsManager, and never cleared, so filling twice would duplicate
     * events.
     */
    private List<DeviceCalendarEvent> internalEventsList = new ArrayList<>();

    DeviceCalendarManager() {

    }

    private String providerId;

    void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    private String providerTitle;

    void setProviderTitle(String providerTitle) {
        this.providerTitle = providerTitle;
    }

    private int eventsColor;

    void setEventsColor(int eventsColor) {
        this.eventsColor = eventsColor;
    }

    private IHRDateRange boundary;

    void setBoundary(IHRDateRange boundary) {
        this.boundary = boundary;
    }

    @Override
    public IHRDateRange getBoundary() {
        return boundary;
    }

    @Override
    public List<IZCalendarDayInfo> getDaysInfo(IHRDateRange range) {

        List<IZCalendarDayInfo> daysInfo = new ArrayList<>();

        // Creates one DeviceCalendarDayInfo per date the range's iterator yields, each pointing
        // back to this manager for its events.
        Iterator<IHRDate> iterator = range.getIterator();
        while (iterator.hasNext()) {
            DeviceCalendarDayInfo dayInfo = new DeviceCalendarDayInfo();
            dayInfo.setDate(iterator.next());
            dayInfo.setManagerOwner(this);

            daysInfo.add(dayInfo);
        }

        return daysInfo;
    }

    @Override
    public List<IZCalendarEvent> getEventsList(IHRDateRange range) {

        List<IZCalendarEvent> managerEventsList = new ArrayList<>();

        // Keeps only events whose date range the requested range contains, as decided by
        // range.containsRange.
        for (DeviceCalendarEvent event : internalEventsList)
            if(range.containsRange(event.getDateRange()))
                managerEventsList.add(event);

        return managerEventsList;
    }

    @Override
    public List<IZCalendarEvent> getAllEvents() {

        // Returns a copy, so callers changing the returned list do not touch the loaded events.
        List<IZCalendarEvent> clone = new ArrayList<>();
        clone.addAll(internalEventsList);

        return clone;
    }

    @Override
    public List<IZCalendarEvent> getEventsByGroup(IZCalendarEventGroup group) {
        return new ArrayList<>();
    }

    @Override
    public List<IZCalendarEvent> getEventsByDatesAndGroup(IHRDateRange range, IZCalendarEventGroup group) {
        return new ArrayList<>();
    }

    @Override
    public List<IZCalendarEvent> getGroupedEvents(IZCalendarEvent event) {
        return new ArrayList<>();
    }

    @Override
    public boolean containsEvent(IZCalendarEvent event) {

        // Looks only among events selected with the event's own start and end dates, then matches
        // through the list's contains, which uses equals.
        List<IZCalendarEvent> managerEvents = getEventsList(new HRDateRange(event.getStartDate(), event.getEndDate()));

        return managerEvents != null && managerEvents.contains(event);
    }

    @Override
    public boolean hasEvents() {
        return internalEventsList.size() > 0;
    }

    @Override
    public boolean addEvent(IZCalendarEvent event) {
        // Read-only events providers don't have editable events managers.
        return false;
    }

    @Override
    public boolean removeEvent(IZCalendarEvent event) {
        // Read-only events providers don't have manageable events managers.
        return false;
    }

    @Override
    public boolean canModify() {
        // Read-only events providers are not modifiable.
        return false;
    }

    void fillEventsManager(Context context){

        // The window runs from the first moment of the boundary's first day to 1 ms before the day
        // after its last day. Example: for days 1 to 7 it ends 1 ms before day 8 begins.
        long fromDate = boundary.getStartDate().toDateTime().toMillisSinceEpoch();
        long toDate = boundary.getEndDate().addDays(1).toDateTime().addMilliseconds(-1).toMillisSinceEpoch();

        // The argument order matches the three placeholders in CALENDAR_QUERY_SELECTION: start,
        // end, calendar id.
        String[] calendarQueryValues = new String[]{String.valueOf(fromDate), String.valueOf(toDate), providerId};

        Cursor cursor = context.getContentResolver().query(
                SYSTEM_CALENDAR_URI, EVENT_FIELDS, CALENDAR_QUERY_SELECTION, calendarQueryValues, null);

        // A null cursor from the resolver leaves the list empty.
        fromCursor(cursor);
    }

    private void fromCursor(Cursor cursor) {

        if (cursor == null)
            return;

        while (cursor.moveToNext()) {

            DeviceCalendarEvent managerEvent = new DeviceCalendarEvent();

            // The calendar's title and color are given to each event, so they can serve as its
            // subtitle and as the fallback color.
            managerEvent.setProviderTitle(providerTitle);
            managerEvent.setProviderColor(eventsColor);
            managerEvent.fromCursor(cursor);

            internalEventsList.add(managerEvent);

        }

        // The cursor is closed only after every row has been read.
        cursor.close();
    }

}
