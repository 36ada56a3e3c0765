/*
 * Wraps a DayEventListView in a swipeable page that shows one day's events taken from the
 * CalendarManager. A mostly horizontal fling or scroll becomes a switchViews call, forward when
 * the finger moves left; other motion falls through to the default listener. Setting the date
 * pulls that day's data from the manager and passes it, with the stored comparator, to the list.
 * Taps, long presses and new-event requests on the list are forwarded back to the manager. A
 * successful load re-applies the current date to refresh the list.
 */
package com.renvalor.zcontrolslib.zcalendar.calendars.daylistswitcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.FrameLayout;

import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.geopoint.IMapPoint;
import com.renvalor.zcontrolslib.zcalendar.CalendarManager;
import com.renvalor.zcontrolslib.zcalendar.SwitchableView;
import com.renvalor.zcontrolslib.zcalendar.minidaylist.DayEventListView;

import java.util.Comparator;

public class DayEventListSwitchableView extends SwitchableView
	implements CalendarManager.CalendarManagerHolder
{
	private GestureDetector mGestureDetector;
	private DayEventListView dayView;

	/**
	 * Only stored here and handed to the list in setCurrentDatetime, so a comparator set after the
	 * date takes effect at the next date change or successful load.
	 */
	private Comparator<IZCalendarEvent> listEventsComparator;

	private class SwipeOnGestureListener extends GestureDetector.SimpleOnGestureListener
	{
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
		{
			// dX is positive when the finger moved left: start x 300 and end x 100 give 200, and
			// that sign is passed as the forward flag.
			float dX = e1.getX()-e2.getX();
			if (Math.abs(velocityX)>Math.abs(velocityY))
			{
				switchViews(dX>0, 0, getMeasuredWidth(), velocityX);
				return true;
			}
			else
			{
				return super.onFling(e1, e2, velocityX, velocityY);
			}
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			// Horizontal dominance decides: distanceX 30 against distanceY 10 switches views,
			// while the reverse leaves the scroll to the default handling.
			if(Math.abs(distanceX)>Math.abs(distanceY)) {
				VelocityTracker velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(e1);
				velocityTracker.addMovement(e2);
				switchViews(e1.getX()>e2.getX(), 0, getMeasuredWidth(), velocityTracker.getXVelocity());
				velocityTracker.recycle();
				return true;
			}
			else {
				return super.onScroll(e1, e2, distanceX, distanceY);
			}
		}

		/**
		 * Returning true claims the gesture from its first touch; otherwise the detector would not
		 * receive the later events that fling and scroll need.
		 */
		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}
	}

	public DayEventListSwitchableView(Context context, AttributeSet attrs,
			int defStyle)
	{
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	public DayEventListSwitchableView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context, attrs);

	}

	public DayEventListSwitchableView(Context context)
	{
		super(context);
		init(context, null);
	}

	public void setStatusAreaType(int type)
	{
		dayView.setStatusAreaType(type);
	}

	public void setMiniListType(int type)
	{
		dayView.setViewType(type);
	}

    public void setMapStartingPoint(IMapPoint point)
	{
		dayView.setMapStartingPoint(point);
	}

	public void setListEventsComparator(Comparator<IZCalendarEvent> comparator)
	{
		this.listEventsComparator = comparator;
	}
	
	@Override 
	public void setCurrentDatetime(IHRDateTime datetime) 
	{
		super.setCurrentDatetime(datetime);
		// Needs calendarManager to be set; the list is rebuilt from the manager's data for the new
		// date.
		dayView.setDayData(calendarManager.getDayDataByDate(datetime.getDate()), listEventsComparator);
	}

	protected IHRDateTime getNextDateSwipeForward()
	{
		return getCurrentDateTime().addDays(1);
	}

	protected IHRDateTime getNextDateSwipeBackward()
	{
		return getCurrentDateTime().addDays(-1);
	}

	private void init(Context context, AttributeSet attrs)
	{
		setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));

		SwipeOnGestureListener gestureListener = new SwipeOnGestureListener();
		mGestureDetector = new GestureDetector(getContext(), gestureListener);
		
		// dayView is created here, and every constructor calls init, so the public setters can
		// delegate to it directly.
		dayView = new DayEventListView(context);
		dayView.setOnEventActionListener(new DayEventListView.OnEventActionListener()
		{
			@Override
			public void onNewEvent(IHRDate day)
			{
				calendarManager.dispatchNewEventRequest(day.toDateTime());
			}

			@Override
			public void onEventPress(IZCalendarEvent pressedEvent)
			{
				calendarManager.dispatchEventPress(pressedEvent);
			}

			@Override
			public void onEventLongPress(IZCalendarEvent longPressedEvent)
			{
				calendarManager.dispatchEventLongPress(longPressedEvent);
			}
		});
		addView(dayView);
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		performClick();
		return mGestureDetector.onTouchEvent(event);
	}
	
	@Override
	public boolean performClick() {
		
		return super.performClick();
	}

	@Override
	public void onEventLoadSuccess()
	{
		// Re-applying the same date re-reads that day's data now that the events have loaded.
		setCurrentDatetime(getCurrentDateTime());
	}

	@Override
	public void onEventLoadError()
	{
		clearCachedEvents();
	}		
}
