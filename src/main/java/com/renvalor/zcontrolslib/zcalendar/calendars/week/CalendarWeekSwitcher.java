/*
 * Provides a week calendar switcher whose pages are WeekView grids. The visible range and the
 * range for any date are the week that contains the date. Unlike the month pages, each page also
 * receives the switcher's default cell height and header style.
 */
package com.renvalor.zcontrolslib.zcalendar.calendars.week;

import android.content.Context;
import android.util.AttributeSet;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.zcontrolslib.zcalendar.CalendarGridSwitcher;
import com.renvalor.zcontrolslib.zcalendar.SwitchableView;

/**
 * Week Calendar
 */
public class CalendarWeekSwitcher extends CalendarGridSwitcher {

	public CalendarWeekSwitcher(Context context) {
		super(context);
	}

	public CalendarWeekSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected SwitchableView getNewView(Context context) {
        WeekView view = new WeekView(context);
        view.setFixedDate(fixedDate);
        view.setHeaderHidden(headerHidden);
        // These two settings are applied only to week pages in this code, not to month or
        // mini-week pages.
        view.setDefaultCellHeight(defaultCellHeight);
        view.setHeaderStyle(headerStyle);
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
}
