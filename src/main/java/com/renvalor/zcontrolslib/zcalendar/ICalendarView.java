package com.renvalor.zcontrolslib.zcalendar;

import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.commoninterfaces.calendar.IZCalendarEventsMgr;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.geopoint.IMapPoint;
import com.renvalor.commonobjects.calendar.EventProvidersHolder;

import java.util.Comparator;
import java.util.List;

/**
 * A calendar view (day, week, month, agenda, map...) showing the events of the providers of an
 * {@link EventProvidersHolder} around a current date.
 */
public interface ICalendarView {

    /**
     * The view loads its events from this holder's providers.
     */
    void setEventProvidersHolder(EventProvidersHolder eventProvidersHolder);

    /**
     * Reloads the events shown.
     */
    void notifyEventsChanged();

    List<IZCalendarEventsMgr> getManagersByDate(IHRDate day);

    void setCurrentDateTime(IHRDateTime dateTime);

    IHRDateTime getCurrentDateTime();

    /**
     * Moves the view to the date.
     */
    void notifyDayChanged(IHRDateTime date, boolean onlyReset, boolean graphics);

    /**
     * @return the dates shown now
     */
    IHRDateRange getVisibleRange();

    /**
     * @return the dates the view shows when its current date is the one given
     */
    IHRDateRange getRangeByDateTime(IHRDateTime dateTime);

    /**
     * @return 0 when both dates fall in the same visible range, else their order
     */
    int compareDateInRange(IHRDate date1, IHRDate date2);

    /**
     * The listener hears the user's presses and the end of each load.
     */
    void setCalendarActionsListener(CalendarActionsListener listener);

    IZCalendarEvent getFirstEventOfDay(IHRDate day);

    List<IZCalendarEvent> getEventsOfDay(IHRDate day);

    boolean isMapCalendar();

    /**
     * The comparator sets the order of events within a day.
     */
    void setEventsComparator(Comparator<IZCalendarEvent> comparator);

    void addStartingMapPoint(IMapPoint mapPoint);
}
