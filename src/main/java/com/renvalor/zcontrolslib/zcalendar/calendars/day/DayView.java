/*
 * Specialises the multi-day grid to a single day: cells use full event holders, and both the day
 * count and the swipe offset are reported as one.
 */
package com.renvalor.zcontrolslib.zcalendar.calendars.day;

import android.content.Context;

import com.renvalor.zcontrolslib.zcalendar.abstractmultiday.MultiDayView;
import com.renvalor.zcontrolslib.zcalendar.grideventholders.AbsDayEventHolder;
import com.renvalor.zcontrolslib.zcalendar.grideventholders.FullEventHolder;

public class DayView extends MultiDayView
{
	public DayView(Context context)
	{
		super(context);
	}

	@Override
	protected AbsDayEventHolder makeEventHolder(Context context)
	{
		return new FullEventHolder(context);
	}

	@Override
	protected int getNumDays()
	{
		return 1;
	}

	@Override
	protected int getSwipeOffset()
	{
		return 1;
	}
}
