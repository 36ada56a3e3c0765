/*
 * Provides a month calendar switcher whose pages are MonthView grids. Each page is created with
 * the switcher's fixed date and header visibility. Both the visible range and the range for any
 * date are the whole month that contains the date.
 */
package com.renvalor.zcontrolslib.zcalendar.calendars.month;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewSwitcher;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.zcontrolslib.zcalendar.CalendarGridSwitcher;
import com.renvalor.zcontrolslib.zcalendar.SwitchableView;

/**
 * Month Calendar (with switch between two Month View)
 */
public class CalendarMonthSwitcher extends CalendarGridSwitcher implements ViewSwitcher.ViewFactory {

    public CalendarMonthSwitcher(Context context) {
        // Passes null attributes to the two-argument constructor.
        this(context, null);
    }

    public CalendarMonthSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SwitchableView getNewView(Context context) {
        MonthView view = new MonthView(context);
        view.setFixedDate(fixedDate);
        view.setHeaderHidden(headerHidden);
        return view;
    }

    @Override
    public IHRDateRange getVisibleRange() {
        // The current date is widened to its full month, so navigation and event loading cover
        // every day of that month.
        return getCurrentDateTime().getDate().toMonthRange();
    }

    @Override
    public IHRDateRange getRangeByDateTime(IHRDateTime dateTime) {
        return dateTime.getDate().toMonthRange();
    }
}
