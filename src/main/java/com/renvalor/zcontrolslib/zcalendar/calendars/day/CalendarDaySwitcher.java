/*
 * Supplies a one-day grid calendar switcher: each page it builds is a DayView seeded with the
 * switcher's fixed-date, header-visibility, cell-height and header-style settings. Both the
 * visible range and the range for any date-time collapse to the single day holding that date-time.
 */
package com.renvalor.zcontrolslib.zcalendar.calendars.day;

import android.content.Context;
import android.util.AttributeSet;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.zcontrolslib.zcalendar.CalendarGridSwitcher;
import com.renvalor.zcontrolslib.zcalendar.SwitchableView;

public class CalendarDaySwitcher extends CalendarGridSwitcher
{
	public CalendarDaySwitcher(Context context)
	{
		this(context, null);
	}

	public CalendarDaySwitcher(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * The settings are applied once, when the page is built.
	 */
	@Override
	protected SwitchableView getNewView(Context context)
	{
		DayView gridView = new DayView(context);
		gridView.setFixedDate(fixedDate);
		gridView.setHeaderHidden(headerHidden);
		gridView.setDefaultCellHeight(defaultCellHeight);
		gridView.setHeaderStyle(headerStyle);
		return gridView;
	}

	@Override
	public IHRDateRange getVisibleRange()
	{
		return getCurrentDateTime().getDate().toOneDayRange();
	}

	@Override
	public IHRDateRange getRangeByDateTime(IHRDateTime hrDateTime)
	{
		return hrDateTime.getDate().toOneDayRange();
	}
}
