/*
 * Draws a month as weekNumber rows of seven days, under an optional month header and a row of
 * week-day names, and turns touches into selections and swipes. recalc fills the shared state from
 * the current date and the view size: the first and last julian day, the day-number string and
 * in-period flag of each cell, and the cell size. It runs on each size change and each new current
 * date, and both drawing and hit-testing read what it stores. Taps and long presses map a point to
 * a day and notify calendarManager. A fling that follows a horizontal scroll moves a month back or
 * forward unless fixedDate is set.
 */
package com.renvalor.zcontrolslib.zcalendar.calendars.month;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.zcalendar.CalendarGridView;

/**
 * A month in a grid of weeks (rows) and week days (columns), below the month's name and the
 * week days' names. Each day shows its number and how many events it has; days of the months
 * before and after fill the first and last weeks. A tap selects a day, a horizontal swipe moves
 * to another month.
 */
public class MonthView extends CalendarGridView {

    /**
     * Seven columns, one per week day; every grid index is row * 7 + column.
     */
    private static final int DAYS_PER_WEEK = 7;
    /**
     * Six rows of seven are enough even for a 31-day month that starts on the last day of a week.
     */
    private static final int DEFAULT_WEEK_NUMBER = 6;

    /** number of week rows */
    protected int weekNumber = DEFAULT_WEEK_NUMBER;
    /** height of the row of the week days' names */
    protected int dayHeaderHeight;
    /**
     * Used both as the day number's font size and as the offset of its baseline below the cell top
     * in drawDays.
     */
    protected float dayNumberTextSize;
    /** the day numbers of the grid's cells, row by row */
    protected String[] mDayNumStrings = new String[0];
    /** for each cell, whether its day belongs to the month shown */
    protected boolean[] daysInCurrentMonth = new boolean[0];

    public MonthView(Context context) {
        this(context, null);
    }

    public MonthView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.calendarGridStyle);
    }

    public MonthView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The day-name row is twice as tall as its font size.
        dayHeaderHeight = (int) (dayHeaderFontSize * 2);
        dayNumberTextSize = dateHeaderFontSize;
        // A subclass that implements OnLongClickListener handles long clicks itself; otherwise the
        // default dispatches the selected date, which doLongPress has already set before it calls
        // performLongClick.
        setOnLongClickListener(this instanceof View.OnLongClickListener ? (View.OnLongClickListener) this
                : new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        calendarManager.dispatchCellLongPress(getSelectedDate().toDateTime(), true);
                        return true;
                    }
                });
    }

    /**
     * @return the julian day of the first cell: the first day of the week of the month's first day
     */
    protected int computeFirstJulianDay() {
        // Example: if the month's first day falls mid-week, the grid starts on the first day of
        // that week, so the leading cells hold days of the month before.
        return getCurrentDateTime().getDate().getFirstDayOfMonth().getFirstDayOfWeek().getJulianDay();
    }

    /**
     * @return whether the date belongs to the period shown
     */
    protected boolean isInCurrentPeriod(IHRDate date) {
        // Both month and year are compared, so the same month in another year does not count as in
        // period.
        IHRDate current = getCurrentDateTime().getDate();
        return date.getMonth() == current.getMonth() && date.getYear() == current.getYear();
    }

    /**
     * @return the top of the first row of days
     */
    protected int getGridTop() {
        // With the month header hidden, the day-name row starts at the top and the grid starts
        // right below it.
        return (headerHidden ? 0 : monthHeaderHeight) + dayHeaderHeight;
    }

    @Override
    protected void recalc() {
        // The first julian day must be set before the arrays are filled, because every cell's date
        // is counted from it.
        mFirstJulianDay = computeFirstJulianDay();
        int cells = weekNumber * DAYS_PER_WEEK;
        // With the default six rows there are 42 cells, so the last day is the first plus 41.
        mLastJulianDay = mFirstJulianDay + cells - 1;
        // Both arrays are rebuilt at the size weekNumber * 7, which is the range drawDays indexes.
        mDayNumStrings = new String[cells];
        daysInCurrentMonth = new boolean[cells];
        for (int i = 0; i < cells; i++) {
            HRDate date = new HRDate(mFirstJulianDay + i);
            mDayNumStrings[i] = String.valueOf(date.getDayOfMonth());
            daysInCurrentMonth[i] = isInCurrentPeriod(date);
        }
        // Integer division leaves the remainder unused at the right edge; for example, a width of
        // 1000 gives cells 142 wide with 6 pixels spare.
        mCellWidth = mViewWidth / DAYS_PER_WEEK;
        if (weekNumber > 0) {
            // The height left after both headers is shared equally among the rows and clamped at
            // zero; for example, 700 minus 100 of headers over 6 rows gives 100 each. The
            // weekNumber guard avoids a division by zero.
            mCellHeight = Math.max(0, (mViewHeight - dayHeaderHeight - monthHeaderHeight) / weekNumber);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cell sizes are recomputed every time the view's size changes.
        recalc();
    }

    @Override
    public void setCurrentDatetime(IHRDateTime currentDatetime) {
        super.setCurrentDatetime(currentDatetime);
        // A new date moves the first day and the cell contents, and invalidate redraws them.
        recalc();
        invalidate();
    }

    public float computeDayLeftPosition(int column) {
        return column * mCellWidth;
    }

    /**
     * @return the column of x
     */
    protected int getClickedXIndex(int x) {
        // Clamped to 0 to 6. Example: with cells 100 wide, x = 650 gives column 6 and x = 750
        // gives 7, which is clamped to 6. A zero width yields column 0.
        return mCellWidth <= 0 ? 0 : Math.max(0, Math.min(DAYS_PER_WEEK - 1, x / mCellWidth));
    }

    /**
     * @return the row of y (negative above the first row)
     */
    protected int getClickedYIndex(int y) {
        // Returns -1 above the grid or when rows have no height. Points below the last row yield
        // rows at or past weekNumber, which the caller rejects.
        int top = y - getGridTop();
        return mCellHeight <= 0 || top < 0 ? -1 : top / mCellHeight;
    }

    /**
     * Selects the day at the point.
     *
     * @return true when the point is on a day of the grid
     */
    protected boolean setSelectionFromPosition(int x, int y) {
        int row = getClickedYIndex(y);
        if (row < 0 || row >= weekNumber) {
            return false;
        }
        // The day is the first day plus row * 7 plus column; for example, row 2 and column 3 gives
        // the first day + 17.
        setSelectedDay(mFirstJulianDay + row * DAYS_PER_WEEK + getClickedXIndex(x));
        return true;
    }

    public IHRDate getSelectedDate() {
        // A new date object is built from mSelectionDay on each call.
        return new HRDate(mSelectionDay);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        doDraw(canvas);
    }

    protected void doDraw(Canvas canvas) {
        Paint p = mPaint;
        // The whole view is painted with the background first, and the headers and cells are drawn
        // over it.
        canvas.drawColor(backgroundColor);
        if (!headerHidden) {
            drawMonthHeader(canvas, p);
        }
        drawDayHeaders(canvas, p);
        drawDays(canvas, p);
    }

    protected void drawMonthHeader(Canvas canvas, Paint p) {
        p.setAntiAlias(true);
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(monthHeaderFontSize);
        p.setColor(monthHeaderTextColor);
        // The baseline is moved by half of ascent plus descent (ascent is negative), so the text
        // sits vertically centred in the header band.
        float y = monthHeaderHeight / 2f - (p.descent() + p.ascent()) / 2f;
        canvas.drawText(getCurrentDateTime().getDate().toMonthYearString(), mViewWidth / 2f, y, p);
    }

    protected void drawDayHeaders(Canvas canvas, Paint p) {
        p.setAntiAlias(true);
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(dayHeaderFontSize);
        float top = headerHidden ? 0 : monthHeaderHeight;
        float y = top + dayHeaderHeight / 2f - (p.descent() + p.ascent()) / 2f;
        for (int i = 0; i < DAYS_PER_WEEK; i++) {
            p.setColor(isSaturday(i) ? saturdayColor : isSunday(i) ? sundayColor : dateBannerTextColor);
            // Day names come from the dates of the first row, so they follow whatever week start
            // computeFirstJulianDay picks.
            canvas.drawText(new HRDate(mFirstJulianDay + i).toString("EEE"), computeDayLeftPosition(i) + mCellWidth / 2f, y, p);
        }
    }

    /**
     * Draws the days' cells with their numbers and event counts.
     *
     * @return the cell of the last day drawn
     */
    protected RectF drawDays(Canvas canvas, Paint p) {
        RectF rect = new RectF();
        p.setAntiAlias(true);
        p.setTextAlign(Paint.Align.CENTER);
        float top = getGridTop();
        for (int row = 0; row < weekNumber; row++) {
            for (int column = 0; column < DAYS_PER_WEEK; column++) {
                int index = row * DAYS_PER_WEEK + column;
                int julianDay = mFirstJulianDay + index;
                rect.set(computeDayLeftPosition(column), top + row * mCellHeight,
                        computeDayLeftPosition(column) + mCellWidth, top + (row + 1) * mCellHeight);
                HRDate date = new HRDate(julianDay);
                // Colours go by priority: the selected day, then a day with an error, then one
                // with warnings, then in-period against out-of-period. Without a calendarManager
                // only the selection and period colours apply.
                mDayBgPaint.setColor(julianDay == mSelectionDay ? currentSelectedColor
                        : calendarManager != null && calendarManager.dayHasError(date) ? dateWithErrorBackgroundColor
                        : calendarManager != null && calendarManager.dayHasWarnings(date) ? dateWithWarningBackgroundColor
                        : daysInCurrentMonth[index] ? backgroundColor : pastBackgroundColor);
                canvas.drawRect(rect, mDayBgPaint);
                p.setColor(gridLineInnerHorizontalColor);
                // Each cell draws a line along its top edge, which acts as the separator between
                // rows.
                canvas.drawLine(rect.left, rect.top, rect.right, rect.top, p);
                p.setColor(julianDay == mTodayJulianDay ? todayColor
                        : isSaturday(column) ? saturdayColor : isSunday(column) ? sundayColor : dateBannerTextColor);
                p.setTextSize(dayNumberTextSize);
                // The number's baseline sits one text size below the cell top.
                canvas.drawText(mDayNumStrings[index], rect.centerX(), rect.top + dayNumberTextSize, p);
                // With no calendarManager the count is 0, so no badge is drawn.
                int events = calendarManager != null ? calendarManager.getDayDataByDate(date).getEventCount() : 0;
                if (events > 0) {
                    p.setColor(moreEventsColor);
                    // The badge radius is 0.7 of the day-name font, and its centre sits one radius
                    // below the cell centre; the count is centred inside it.
                    float radius = dayHeaderFontSize * 0.7f;
                    canvas.drawCircle(rect.centerX(), rect.centerY() + radius, radius, p);
                    p.setColor(moreEventsTextColor);
                    p.setTextSize(dayHeaderFontSize);
                    canvas.drawText(String.valueOf(events), rect.centerX(), rect.centerY() + radius - (p.descent() + p.ascent()) / 2f, p);
                }
            }
        }
        // rect is reused for every cell, so the returned rect holds the bounds of the last cell
        // drawn, or stays empty when weekNumber is 0.
        return rect;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector gets the event first; the superclass handles it only when the
        // detector does not consume it.
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void doDown(MotionEvent event) {
        mTouchMode = TOUCH_MODE_DOWN;
        // doScroll can start a horizontal scroll only from this DOWN state.
        mViewStartX = (int) event.getX();
    }

    @Override
    protected void doSingleTapUp(MotionEvent event) {
        if (setSelectionFromPosition((int) event.getX(), (int) event.getY())) {
            // The press is dispatched only when the point falls on a day of the grid.
            calendarManager.dispatchCellPress(getSelectedDate().toDateTime());
        }
        // Redraws in every case so the selection colour updates.
        invalidate();
    }

    @Override
    protected void doDoubleTap(MotionEvent event) {
    }

    @Override
    protected void doLongPress(MotionEvent event) {
        if (setSelectionFromPosition((int) event.getX(), (int) event.getY())) {
            performLongClick();
        }
        invalidate();
    }

    @Override
    protected void doScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
        // The first scroll that is more horizontal than vertical switches to horizontal mode and
        // stops the parent from taking the gesture. Later scrolls change nothing, because the mode
        // is no longer DOWN.
        if (mTouchMode == TOUCH_MODE_DOWN && Math.abs(distanceX) > Math.abs(distanceY)) {
            mTouchMode = TOUCH_MODE_HSCROLL;
            disallowParentInterceptTouchEvents();
        }
    }

    @Override
    protected void doFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        // The mode is tested as a bit flag; fixedDate blocks any change of month.
        if ((mTouchMode & TOUCH_MODE_HSCROLL) != 0 && !fixedDate) {
            mTouchMode = TOUCH_MODE_INITIAL_STATE;
            allowParentInterceptTouchEvents();
            // A leftward fling (negative velocity) moves forward; the distance and the view width
            // are passed along with the velocity.
            switchViews(velocityX < 0, Math.abs(event2.getX() - event1.getX()), mViewWidth, velocityX);
        }
    }

    @Override
    protected IHRDateTime getNextDateSwipeForward() {
        // Forward means the next month and backward the previous one, both counted from the
        // current date.
        return getCurrentDateTime().addMonths(1);
    }

    @Override
    protected IHRDateTime getNextDateSwipeBackward() {
        return getCurrentDateTime().addMonths(-1);
    }

    @Override
    public void onEventLoadSuccess() {
        // Success and error both redraw, so the event counts and error or warning colours reflect
        // the latest load.
        invalidate();
    }

    @Override
    public void onEventLoadError() {
        invalidate();
    }
}
