/*
 * Lets horizontal drags pass to child views instead of being claimed by the pull-to-refresh
 * gesture.
 */
package com.renvalor.hruilib.hrbase.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class HRSwipeRefreshLayout extends SwipeRefreshLayout
{

	private int touchSlop;
	private float initialX;

	public HRSwipeRefreshLayout(Context context,AttributeSet attrs)
	{
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		switch(ev.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				MotionEvent returnedEvent = MotionEvent.obtain(ev);
				initialX = returnedEvent.getX();
				returnedEvent.recycle();
				break;
			case MotionEvent.ACTION_MOVE:
				float xDiff = Math.abs(ev.getX() - initialX);
				// Example: with a slop of 16 px, a down at x=100 and a move to x=120 give 20 > 16,
				// so the event is not intercepted. Vertical pulls fall through to super.
				if(xDiff > touchSlop)
				{
					return false;
				}
		}

		return super.onInterceptTouchEvent(ev);
	}
}
