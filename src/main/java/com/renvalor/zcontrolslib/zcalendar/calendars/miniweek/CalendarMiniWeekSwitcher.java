/*
 * Provides a calendar switcher whose pages are week-long mini calendars, each with an event list
 * beneath. getNewView builds each page as a MiniWeekListView and copies the switcher's shared
 * settings onto it: fixed date, header visibility, status area type, list type and event
 * comparator. The map starting point is passed to a page only when the list type is 1. Both the
 * visible range and the range for a given date are the week that contains the date.
 */
package com.renvalor.zcontrolslib.zcalendar.calendars.miniweek;

import android.content.Context;
import android.util.AttributeSet;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.geopoint.IMapPoint;
import com.renvalor.zcontrolslib.zcalendar.CalendarGridSwitcher;
import com.renvalor.zcontrolslib.zcalendar.SwitchableView;

/**
 * Minicalendar displaying a week and its events (with sub ListView)
 */
public class CalendarMiniWeekSwitcher extends CalendarGridSwitcher {

    /**
     * Kept so that pages built later by getNewView also receive the point given to
     * addStartingMapPoint.
     */
    private IMapPoint mapStartingPoint;

    public CalendarMiniWeekSwitcher(Context context) {
        super(context);
    }

    public CalendarMiniWeekSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SwitchableView getNewView(Context context) {
        MiniWeekListView view = new MiniWeekListView(context);
        view.setFixedDate(fixedDate);
        view.setHeaderHidden(headerHidden);
        view.setStatusAreaType(dayListStatusAreaType);
        view.setMiniListType(miniListType);
        view.setListEventsComparator(eventsComparator);
        if (isMapCalendar())
            view.setMapStartingPoint(mapStartingPoint);
        return view;
    }

    @Override
    public IHRDateRange getVisibleRange() {
        return getCurrentDateTime().getDate().toWeekRange();
    }

    @Override
    public IHRDateRange getRangeByDateTime(IHRDateTime dateTime) {
        return dateTime.getDate().toWeekRange();
    }

    @Override
    public boolean isMapCalendar() {
        // list type 1 shows the events on a map
        return miniListType == 1;
    }

    @Override
    public void addStartingMapPoint(IMapPoint mapPoint) {
        this.mapStartingPoint = mapPoint;

        // Pages that already exist get the point directly, since getNewView only reaches pages
        // created after this call; the cast assumes both pages came from getNewView.
        MiniWeekListView view = (MiniWeekListView) getCurrentCalendarGridView();
        if (view != null)
            view.setMapStartingPoint(mapStartingPoint);

        view = (MiniWeekListView) getNextCalendarGridView();
        if (view != null)
            view.setMapStartingPoint(mapStartingPoint);
    }
}
