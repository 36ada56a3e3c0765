package com.renvalor.zcontrolslib.zcalendar;

import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.commoninterfaces.calendar.IZCalendarEventsMgr;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.geopoint.IMapPoint;

import java.util.List;

/**
 * Contract for all the calendar events.
 */
public interface CalendarActionsListener {

    /**
     * Called when a user short press on a day grid cell.
     *
     * @param view current view.
     * @param datetime cell datetime.
     * @param events calendar events collections.
     */
    void onCellPress(ICalendarView view, IHRDateTime datetime, List<IZCalendarEventsMgr> events);

    /**
     * Called when a user long press on a day grid cell.
     *
     * @param view current view.
     * @param cellDatetime cell datetime.
     * @param isFullDay true if the event is all day long.
     * @param events calendar events collections.
     */
    void onCellLongPress(ICalendarView view, IHRDateTime cellDatetime, boolean isFullDay, List<IZCalendarEventsMgr> events);

    /**
     * Called when a user short press on a event.
     *
     * @param view current view.
     * @param event event.
     * @param events calendar events collection.
     */
    void onEventPress(ICalendarView view, IZCalendarEvent event, IZCalendarEventsMgr events);

    /**
     * Called when a user long press on a event.
     *
     * @param view current view.
     * @param event event.
     * @param events calendar events collection.
     */
    void onEventLongPress(ICalendarView view, IZCalendarEvent event, IZCalendarEventsMgr events);

    /**
     * Called when a new current day is displayed.
     *
     * @param view current view.
     * @param currentDay new current day.
     * @param byUserSwipe true if this event is triggered by a user action.
     */
    void onDayChanged(ICalendarView view, IHRDate currentDay, boolean byUserSwipe);

    /**
     * To be triggered when view have finished loading it's events.
     *
     * @param view current view.
     */
    void onEventsLoaded(ICalendarView view);

    /**
     * Called when a new event is requested.
     *
     * @param datetime cell datetime
     * @param eventsMgr source event manager
     */
    void onNewEventRequested(IHRDateTime datetime, IZCalendarEventsMgr eventsMgr);

    /**
     * Called when the full map is requested.
     *
     * @param focusedPoint focused pin or null.
     * @param points full collection of points.
     */
    void onRequestFullMap(IMapPoint focusedPoint, List<IMapPoint> points);
}
