package com.renvalor.zcontrolslib.zcalendar.calendars.week;

import android.content.Context;

import com.renvalor.zcontrolslib.zcalendar.abstractmultiday.MultiDayView;
import com.renvalor.zcontrolslib.zcalendar.grideventholders.AbsDayEventHolder;
import com.renvalor.zcontrolslib.zcalendar.grideventholders.SummaryEventHolder;

/**
 * WeekView displays the 7 days of a week in the calendar control, using summary
 * event holders for their events. WeekView class essentially extends the
 * {@link MultiDayView} class, with its days displayed in horizontal sequence.
 */
public class WeekView extends MultiDayView {

    public WeekView(Context context) {
        super(context);
    }

    /**
     * Seven columns are drawn, and each swipe shifts by the same seven days so that pages never
     * overlap.
     */
    @Override
    protected int getNumDays() {
        return 7;
    }

    @Override
    protected int getSwipeOffset() {
        return 7;
    }

    @Override
    protected AbsDayEventHolder makeEventHolder(Context context) {
        return new SummaryEventHolder(context);
    }
}
