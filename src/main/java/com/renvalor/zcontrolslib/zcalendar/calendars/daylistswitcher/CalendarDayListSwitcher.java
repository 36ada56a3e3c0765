/*
 * Provides a day-by-day switcher whose pages are DayEventListSwitchableView lists, each showing
 * one day. A viewType integer is read from the layout's CalendarDayListSwitcher styleable
 * attributes. It is pushed to the pages that already exist after the superclass init. Every page
 * built later in getNewView receives it too, together with the status-area type and the event
 * comparator.
 */
package com.renvalor.zcontrolslib.zcalendar.calendars.daylistswitcher;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewSwitcher;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.zcalendar.CalendarSwitcher;
import com.renvalor.zcontrolslib.zcalendar.SwitchableView;

public class CalendarDayListSwitcher extends CalendarSwitcher implements ViewSwitcher.ViewFactory
{
	/**
	 * Mini-list type read from the layout attributes; defaults to 0 when the attribute is not set.
	 */
	int viewType;

	public CalendarDayListSwitcher(Context context, AttributeSet attributeSet)
	{
		super(context, attributeSet);
	}

	public CalendarDayListSwitcher(Context context)
	{
		this(context, null);
	}

	@Override protected void init(Context context, AttributeSet attrs)
	{
		super.init(context, attrs);

		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
			R.styleable.CalendarDayListSwitcher, 0, 0);
		viewType = a.getInt(R.styleable.CalendarDayListSwitcher_viewType,
			0);
		a.recycle();

		// The superclass init can leave current and next pages in place before viewType is known,
		// so they are updated here. The instanceof checks skip a page that is null or of another
		// type.
		View currentView = getCurrentView();
		View nextView = getNextView();
		if (currentView instanceof DayEventListSwitchableView)
			((DayEventListSwitchableView) currentView)
				.setMiniListType(viewType);

		if (nextView instanceof DayEventListSwitchableView)
			((DayEventListSwitchableView) nextView).setMiniListType(viewType);
	}

	@Override
	protected SwitchableView getNewView(Context context)
	{
		DayEventListSwitchableView view = new DayEventListSwitchableView(context);
		view.setStatusAreaType(dayListStatusAreaType);
		view.setListEventsComparator(eventsComparator);
		view.setMiniListType(viewType);
		return view;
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
