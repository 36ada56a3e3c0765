package com.renvalor.zcontrolslib.zcalendar.calendars.miniweek;

import android.content.Context;
import android.util.AttributeSet;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.zcalendar.calendars.month.MonthView;

/**
 * A month grid reduced to the one week of the current date; a swipe moves by a week.
 */
public class MiniWeekView extends MonthView {

    /** height of the whole week area: month header, day header and the row of days */
    protected int calendarHeight;

    public MiniWeekView(Context context) {
        this(context, null);
    }

    public MiniWeekView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.calendarMiniMonthGridStyle);
    }

    public MiniWeekView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // One row of seven days, so recalc builds 7 cells instead of the month grid's 42.
        weekNumber = 1;
        // The day row is a fixed 48 dp; at density 2 it adds 96 px to the two header heights.
        calendarHeight = monthHeaderHeight + dayHeaderHeight + (int) (48 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected int computeFirstJulianDay() {
        // The row starts on the first day of the current date's week, not the month's.
        return getCurrentDateTime().getDate().getFirstDayOfWeek().getJulianDay();
    }

    @Override
    protected boolean isInCurrentPeriod(IHRDate date) {
        // Every shown day counts as in period, so none is painted with the other-month background.
        return true;
    }
}
