/*
 * Shows one day's calendar events as a route on a map. It creates and owns a CalendarManager that
 * loads the events. On a successful load, the events for the current date are collected. An
 * optional valid starting point is placed first, followed by the map points of the events that
 * have one, and all of these are handed to the map as route points. notifyDayChanged stores the
 * new date and reloads only when the day differs, while setCurrentDateTime on its own just stores
 * the date.
 */
package com.renvalor.zcontrolslib.zcalendar.calendars.map;

import android.content.Context;
import android.util.AttributeSet;

import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.commoninterfaces.calendar.IZCalendarEventsMgr;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.geopoint.IMapPoint;
import com.renvalor.commonobjects.calendar.EventProvidersHolder;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.zcontrolslib.views.mapviews.ZMapView;
import com.renvalor.zcontrolslib.zcalendar.CalendarActionsListener;
import com.renvalor.zcontrolslib.zcalendar.CalendarManager;
import com.renvalor.zcontrolslib.zcalendar.ICalendarView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class CalendarMapView extends ZMapView implements CalendarManager.CalendarManagerHolder, ICalendarView
{
    private CalendarManager calendarManager;
    /**
     * Null until a date is set; readers fall back to now or today.
     */
    private IHRDate currentDate;
    /**
     * Events last loaded for currentDate; the per-day queries below return from this list whatever
     * day is passed in.
     */
    private List<IZCalendarEvent> events;
    private IMapPoint mapStartingPoint;

    public CalendarMapView(Context context)
    {
        super(context);
        init(context, null);
    }

    public CalendarMapView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public CalendarMapView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs)
    {
        // The manager receives this view at construction and is also given it as its
        // CalendarManagerHolder.
        calendarManager = new CalendarManager(this);
        calendarManager.setCalendarManagerHolder(this);
    }

    @Override
    public void setEventProvidersHolder(EventProvidersHolder eventProvidersHolder)
    {
        calendarManager.setEventProvidersHolder(eventProvidersHolder);
    }

    @Override
    public void notifyEventsChanged()
    {
        calendarManager.reloadEvents();
    }

    @Override
    public List<IZCalendarEventsMgr> getManagersByDate(IHRDate day)
    {
        return calendarManager.findManagersByDate(day);
    }

    @Override
    public void setCurrentDateTime(IHRDateTime hrDateTime)
    {
        this.currentDate = hrDateTime.getDate();
    }

    @Override
    public IHRDateTime getCurrentDateTime() 
    {
        return this.currentDate == null ? HRDateTime.now() : currentDate.toDateTime();
    }

    @Override
    public void notifyDayChanged(IHRDateTime date, boolean onlyReset, boolean graphics)
    {
        // The previous date is copied before setCurrentDateTime overwrites currentDate.
        IHRDateTime oldDate;
        if (getCurrentDateTime() == null)
            oldDate = HRDateTime.now();
        else
            oldDate = new HRDateTime(getCurrentDateTime());

        setCurrentDateTime(date);

        // Dates are compared as whole days, so moving from 09:00 to 17:00 on the same day triggers
        // no reload, while any other day reloads events for the new date.
        if (compareDateInRange(oldDate.getDate(), date.getDate()) != 0)
        {
            calendarManager.setCurrentDateTime(date);
            calendarManager.reloadEvents();
        }
    }

    @Override
    public IHRDateRange getVisibleRange()
    {
        return currentDate != null ? currentDate.toOneDayRange() : HRDate.today().toOneDayRange();
    }

	public IHRDateRange getRangeByDateTime(IHRDateTime hrDateTime) {

		return hrDateTime.getDate().toOneDayRange();
	}

    @Override
    public int compareDateInRange(IHRDate date1, IHRDate date2)
    {
        return date1.compareTo(date2);
    }

    @Override
    public void setCalendarActionsListener(CalendarActionsListener listener)
    {
        calendarManager.setActionsListener(listener);
    }

    @Override
    public IZCalendarEvent getFirstEventOfDay(IHRDate day)
    {
        // Returns the first loaded event, or null when nothing is loaded, whichever day is asked.
        if (events != null && events.size() > 0)
            return events.get(0);
        return null;
    }

    @Override
    public List<IZCalendarEvent> getEventsOfDay(IHRDate day)
    {
        return events;
    }

    @Override
    public boolean isMapCalendar() 
    {
        return true;
    }

    @Override
    public void onEventLoadSuccess()
    {
        // Events are looked up for currentDate, the date stored by the last day change.
        this.events = calendarManager.findEventsByDate(currentDate);

        List<IMapPoint> routePoints = new ArrayList<IMapPoint>();

        // The starting point counts only if it is present and valid, and the same test tells the
        // map whether the route begins with a start marker. A valid start plus three events, two
        // of them with map points, yields three route points.
        if (mapStartingPoint != null && mapStartingPoint.isValidPoint())
            routePoints.add(mapStartingPoint);

        setPolylineHasStartPointMarker(mapStartingPoint != null && mapStartingPoint.isValidPoint());
        for (IZCalendarEvent evt : events)
        {
            if (evt.hasMapPoint())
                routePoints.add(evt.getMapPoint(getContext()));
        }

        setRouteMapPoints(routePoints);
    }

    @Override
    public void onEventLoadError()
    {

    }

    @Override
    public void setEventsComparator(Comparator<IZCalendarEvent> comparator)
    {
        
    }

	/**
	 * Only stores the point; it is first used at the next successful event load.
	 */
	public void addStartingMapPoint(IMapPoint mapPoint) {

        this.mapStartingPoint = mapPoint;
	}

    @Override
    public CalendarManager getCalendarManager() {
        return calendarManager;
    }
}
