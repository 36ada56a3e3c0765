/*
 * Builds and configures the mini-month pages this grid switcher alternates between, and reports
 * the visible range as the whole month of the current date. getNewView copies the switcher's
 * shared settings (fixed date, header visibility, status area type, list type, comparator) into
 * each new MiniMonthListView, and passes the map starting point only when the list type is 1.
 * addStartingMapPoint stores the point for views built later, pushes it into the current and next
 * views when they exist, then notifies that events changed.
 */
package com.renvalor.zcontrolslib.zcalendar.calendars.minimonth;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewSwitcher;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.geopoint.IMapPoint;
import com.renvalor.zcontrolslib.zcalendar.CalendarGridSwitcher;
import com.renvalor.zcontrolslib.zcalendar.SwitchableView;

public class CalendarMiniMonthSwitcher extends CalendarGridSwitcher implements ViewSwitcher.ViewFactory {

    /**
     * Kept so views built later by getNewView receive the same point as those already shown.
     */
    private IMapPoint mapStartingPoint;

    public CalendarMiniMonthSwitcher(Context context) {
        this(context, null);
    }

    public CalendarMiniMonthSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SwitchableView getNewView(Context ctx) {
        MiniMonthListView newView = new MiniMonthListView(ctx);
        newView.setFixedDate(fixedDate);
        newView.setHeaderHidden(headerHidden);
        newView.setStatusAreaType(dayListStatusAreaType);
        newView.setMiniListType(miniListType);
        newView.setListEventsComparator(eventsComparator);
        // Outside map mode no point is passed, even if one has been stored.
        if(isMapCalendar()) {
            newView.setMapStartingPoint(mapStartingPoint);
        }
        return newView;
    }

    @Override
    public IHRDateRange getVisibleRange() {
        return getCurrentDateTime().getDate().toMonthRange();
    }

    @Override
    public IHRDateRange getRangeByDateTime(IHRDateTime date) {
        return date.getDate().toMonthRange();
    }

    @Override
    public boolean isMapCalendar() {
        // Mini list type 1 shows the map
        return miniListType == 1;
    }

    @Override
    public void addStartingMapPoint(IMapPoint startingMapPoint) {
        this.mapStartingPoint = startingMapPoint;
        // The casts rely on the grid views being MiniMonthListView instances, as getNewView
        // creates them; a null view is skipped.
        final MiniMonthListView currentMiniList = (MiniMonthListView)getCurrentCalendarGridView();
        if(currentMiniList != null) {
            currentMiniList.setMapStartingPoint(mapStartingPoint);
        }
        final MiniMonthListView nextMiniList = (MiniMonthListView)getNextCalendarGridView();
        if(nextMiniList != null) {
            nextMiniList.setMapStartingPoint(mapStartingPoint);
        }
        notifyEventsChanged();
    }
}
