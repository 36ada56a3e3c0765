/*
 * Events loaded by the calendar manager become holders, one per event. The holders are sorted by
 * start time and given columns, and onDraw then paints the scrolled hours grid under a fixed
 * header on every frame. recalc works out the shown Julian day range, the column width, the header
 * height and the scroll clamp from the current date and the view size; it runs before each load
 * and each draw. Each gesture is classified once as either a vertical scroll, kept in mViewStartY,
 * or a horizontal swipe passed to switchViews. Taps and long presses are turned into an event
 * holder or a date and hour and sent to the calendar manager.
 */
package com.renvalor.zcontrolslib.zcalendar.abstractmultiday;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRTime;
import com.renvalor.zcontrolslib.utlis.TypefaceHelper;
import com.renvalor.zcontrolslib.zcalendar.CalendarGridSwitcher;
import com.renvalor.zcontrolslib.zcalendar.CalendarGridView;
import com.renvalor.zcontrolslib.zcalendar.grideventholders.AbsDayEventHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A grid of some consecutive days in columns and the 24 hours in rows, below a header with the
 * days' names and their all-day events. The timed events of each day are drawn in their hours;
 * events that overlap share the day's width in columns. The grid scrolls vertically, and a
 * horizontal swipe moves it by {@link #getSwipeOffset()} days.
 */
public abstract class MultiDayView extends CalendarGridView {

    /** Header showing the days' names only. */
    public static final int HEADER_STYLE_DAYS = 0;
    /** Header showing the days' names and their all-day events. */
    public static final int HEADER_STYLE_DAYS_AND_EVENTS = 1;

    /**
     * Each hour row is hourHeight plus a 1 px line, so the grid is 24 * (hourHeight + 1) pixels
     * tall.
     */
    private static final int HOURS_PER_DAY = 24;

    /**
     * Computes the rectangle of each holder inside a day column; set up in the constructor and
     * again whenever the hour height changes.
     */
    private final AbsDayEventGeometry geometry = new AbsDayEventGeometry();
    /**
     * One holder per event of the shown days, kept sorted by start time after each load.
     */
    private final List<AbsDayEventHolder> eventHolders = new ArrayList<>();
    /**
     * Reused by drawEvent so that no Rect is allocated per event per frame.
     */
    private final Rect textRect = new Rect();
    private final float density;

    private int headerStyle = HEADER_STYLE_DAYS;
    private int hourHeight;
    private int hourLabelWidth;
    private int allDayEventHeight;
    private int dayHeaderHeight;
    /** vertical scroll of the hours grid, in pixels */
    private int mViewStartY;

    public MultiDayView(Context context) {
        this(context, null);
    }

    public MultiDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        // Sizes are given in dp and scaled by the screen density; at density 2.75, for example,
        // the hour labels take 132 px.
        hourLabelWidth = (int) (48 * density);
        allDayEventHeight = (int) (20 * density);
        geometry.setCellMargin((int) density);
        geometry.setHourGap(1);
        geometry.setMinEventHeight(16 * density);
        setDefaultCellHeight(CalendarGridSwitcher.DEFAULT_CELL_HEIGHT_NORMAL);
    }

    /**
     * @return a holder for drawing an event of this view
     */
    protected abstract AbsDayEventHolder makeEventHolder(Context context);

    /**
     * @return the number of days shown
     */
    protected abstract int getNumDays();

    /**
     * @return the number of days a swipe moves the view by
     */
    protected abstract int getSwipeOffset();

    /**
     * Sets the height of an hour: {@link CalendarGridSwitcher#DEFAULT_CELL_HEIGHT_SMALL} or normal.
     */
    public void setDefaultCellHeight(int defaultCellHeight) {
        // Any value other than SMALL gives 60 dp; SMALL gives 40 dp, which is 80 px at density 2.
        // The geometry gets the same height so events line up with the rows.
        hourHeight = (int) ((defaultCellHeight == CalendarGridSwitcher.DEFAULT_CELL_HEIGHT_SMALL ? 40 : 60) * density);
        mCellHeight = hourHeight;
        geometry.setHourHeight(hourHeight);
        invalidate();
    }

    public void setHeaderStyle(int headerStyle) {
        this.headerStyle = headerStyle;
        invalidate();
    }

    public int getHourHeight() {
        return hourHeight;
    }

    /**
     * @return the height of the header above the hours grid
     */
    public int getHeaderHeight() {
        if (headerHidden) {
            return 0;
        }
        // Example: fonts of 30 and 40 px with a 10 px margin give 80; with all-day events shown
        // and at most 2 on any one day at 55 px each, the height becomes 190.
        int height = (int) (dayHeaderFontSize + dateHeaderFontSize) + dayHeaderBottomMargin;
        if (headerStyle == HEADER_STYLE_DAYS_AND_EVENTS) {
            height += allDayEventHeight * maxAllDayEvents();
        }
        return height;
    }

    private int maxAllDayEvents() {
        int max = 0;
        // Uses the day range set by recalc, so the header grows by the count of the busiest day
        // currently shown.
        for (int day = mFirstJulianDay; day <= mLastJulianDay; day++) {
            int count = 0;
            for (AbsDayEventHolder holder : eventHolders) {
                if (holder.drawAsAllDay() && holder.getStartDay() <= day && holder.getEndDay() >= day) {
                    count++;
                }
            }
            max = Math.max(max, count);
        }
        return max;
    }

    private int getFirstDay() {
        IHRDate date = getCurrentDateTime().getDate();
        // Only a seven-day view is aligned to the first day of the week; any other count starts on
        // the current date itself.
        if (getNumDays() == 7) {
            date = date.getFirstDayOfWeek();
        }
        return date.getJulianDay();
    }

    @Override
    protected void recalc() {
        mFirstJulianDay = getFirstDay();
        mLastJulianDay = mFirstJulianDay + getNumDays() - 1;
        // Example: a width of 1080 with 132 px of labels and 7 days gives 135 px columns, leaving
        // 3 px to the right of the last column. The result is clamped at 0 before the view is
        // measured.
        mCellWidth = Math.max(0, (mViewWidth - hourLabelWidth) / getNumDays());
        mCellHeight = hourHeight;
        dayHeaderHeight = getHeaderHeight();
        // Keeps the scroll within range when the view or the header changes size, for example
        // after all-day events make the header taller.
        mViewStartY = Math.max(0, Math.min(mViewStartY, getMaxScrollY()));
    }

    private int getMaxScrollY() {
        // Example: hourHeight 165 gives a 3984 px grid; a 1500 px view with a 100 px header shows
        // 1400 px of it, so the scroll can reach 2584. The result is 0 when everything fits.
        return Math.max(0, HOURS_PER_DAY * (hourHeight + 1) - (mViewHeight - getHeaderHeight()));
    }

    /**
     * @return the left of the column of the day (0 for the first day shown)
     */
    public int computeDayLeft(int dayIndex) {
        return hourLabelWidth + dayIndex * mCellWidth;
    }

    /**
     * @return the index of the day whose column holds x, or -1 left of the columns
     */
    public int getDayIndexAt(float x) {
        if (x < hourLabelWidth || mCellWidth <= 0) {
            return -1;
        }
        // The clamp gives the leftover pixels to the right of the last column to the last day.
        return Math.min(getNumDays() - 1, (int) ((x - hourLabelWidth) / mCellWidth));
    }

    /**
     * @return the date and the start of the hour at the point of the view
     */
    public IHRDateTime getDateTimeAt(float x, float y) {
        int dayIndex = Math.max(0, getDayIndexAt(x));
        IHRDate date = new HRDate(mFirstJulianDay + dayIndex);
        // Converts view y to grid y; for example, y 400 with a 100 px header and a scroll of 500
        // gives 800, which with 166 px rows is hour 4.
        int gridY = (int) y - getHeaderHeight() + mViewStartY;
        // Clamping maps points above the grid to 00:00 and points below it to 23:00.
        int hour = Math.max(0, Math.min(HOURS_PER_DAY - 1, gridY / (hourHeight + 1)));
        return date.addTime(new HRTime(hour, 0, 0));
    }

    /**
     * Lays the timed events out in columns: each event takes the first column free at its start
     * among the events it overlaps, and all of a group of overlapping events share the group's
     * number of columns.
     */
    static void computeColumns(List<AbsDayEventHolder> holders) {
        // Expects holders sorted by start time, as onEventLoadSuccess provides; all-day holders
        // are skipped and get no column.
        List<AbsDayEventHolder> group = new ArrayList<>();
        List<Long> columnEnds = new ArrayList<>();
        // Latest end time among the group's events; an event starting at or after it begins a new
        // group.
        long groupEnd = Long.MIN_VALUE;
        for (AbsDayEventHolder holder : holders) {
            if (holder.drawAsAllDay()) {
                continue;
            }
            // Example: A 9–10, B 9:30–11, C 10–10:30, D 11–12. A takes column 0 and B column 1; C
            // reuses column 0 because A ended at 10. D starts at the group end of 11, so A, B and
            // C get 2 columns and D starts a new group with 1.
            if (!group.isEmpty() && holder.getStartMillis() >= groupEnd) {
                closeGroup(group, columnEnds.size());
                group.clear();
                columnEnds.clear();
            }
            int column = -1;
            for (int i = 0; i < columnEnds.size() && column < 0; i++) {
                // An end equal to the start counts as free, so back-to-back events share a column.
                if (columnEnds.get(i) <= holder.getStartMillis()) {
                    column = i;
                }
            }
            if (column < 0) {
                column = columnEnds.size();
                columnEnds.add(holder.getEndMillis());
            } else {
                columnEnds.set(column, holder.getEndMillis());
            }
            holder.setColumn(column);
            group.add(holder);
            groupEnd = Math.max(groupEnd, holder.getEndMillis());
        }
        // Closes the last group; when there are no timed events the group is empty and nothing is
        // set.
        closeGroup(group, columnEnds.size());
    }

    private static void closeGroup(List<AbsDayEventHolder> group, int columns) {
        for (AbsDayEventHolder holder : group) {
            holder.setMaxColumns(columns);
        }
    }

    @Override
    public void onEventLoadSuccess() {
        eventHolders.clear();
        // This first recalc sets the day range that the loop below queries.
        recalc();
        List<IZCalendarEvent> seen = new ArrayList<>();
        for (int day = mFirstJulianDay; day <= mLastJulianDay; day++) {
            for (IZCalendarEvent event : calendarManager.findEventsByDate(new HRDate(day))) {
                // An event that spans several shown days is returned for each of them; this check,
                // which uses equals, keeps one holder per event.
                if (!seen.contains(event)) {
                    seen.add(event);
                    AbsDayEventHolder holder = makeEventHolder(getContext());
                    holder.setEvent(event);
                    eventHolders.add(holder);
                }
            }
        }
        // Collections.sort is stable, so events with the same start keep their load order;
        // computeColumns depends on this start order.
        Collections.sort(eventHolders, (a, b) -> Long.compare(a.getStartMillis(), b.getStartMillis()));
        computeColumns(eventHolders);
        // Run again because the header height depends on the all-day holders that were just built.
        recalc();
        invalidate();
    }

    @Override
    public void onEventLoadError() {
        // Dropping the holders stops events from an earlier load being drawn after a failed one.
        eventHolders.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Run on every frame so the width, day range and scroll clamp follow changes of size and
        // date.
        recalc();
        Paint p = mPaint;
        p.setAntiAlias(true);
        int headerHeight = getHeaderHeight();
        canvas.drawColor(backgroundColor);

        // hours grid, scrolled
        canvas.save();
        // The clip keeps scrolled content out of the header band, and the translate lets the grid
        // be drawn from y 0 in its own coordinates.
        canvas.clipRect(0, headerHeight, mViewWidth, mViewHeight);
        canvas.translate(0, headerHeight - mViewStartY);
        p.setTextSize(dayHeaderFontSize);
        p.setTextAlign(Paint.Align.RIGHT);
        for (int hour = 0; hour < HOURS_PER_DAY; hour++) {
            float y = hour * (hourHeight + 1);
            p.setColor(gridLineInnerHorizontalColor);
            canvas.drawLine(hourLabelWidth, y, mViewWidth, y, p);
            p.setColor(dateBannerTextColor);
            // Labels are right-aligned 4 dp left of the first column, with their baseline one font
            // size below the hour line.
            canvas.drawText(String.format("%02d:00", hour), hourLabelWidth - density * 4, y + dayHeaderFontSize, p);
        }
        p.setColor(gridLineInnerVerticalColor);
        // Draws numDays + 1 lines, so the right edge of the last column is included.
        for (int i = 0; i <= getNumDays(); i++) {
            int x = computeDayLeft(i);
            canvas.drawLine(x, 0, x, HOURS_PER_DAY * (hourHeight + 1), p);
        }
        // A one-slot array reused for the text layout of every event.
        StaticLayout[] layouts = new StaticLayout[1];
        for (int i = 0; i < getNumDays(); i++) {
            for (AbsDayEventHolder holder : eventHolders) {
                // Each holder is tried against every shown day. computeEventRect runs first so
                // that the bounds drawEvent reads belong to this day's column, and only holders it
                // accepts are drawn.
                if (geometry.computeEventRect(mFirstJulianDay + i, computeDayLeft(i), 0, mCellWidth, holder)) {
                    drawEvent(canvas, holder, layouts);
                }
            }
        }
        canvas.restore();

        if (!headerHidden) {
            // Drawn after restore, outside the clip and the translation, so the header stays fixed
            // above the scrolled grid.
            drawHeader(canvas, p, headerHeight);
        }
    }

    private void drawEvent(Canvas canvas, AbsDayEventHolder holder, StaticLayout[] layouts) {
        int color = holder.getEventColor(getContext());
        mEventTextPaint.setColor(color);
        // The fill uses the event colour at eventRectAlphaChannel; the text colour is then set on
        // the same paint.
        mEventTextPaint.setAlpha(eventRectAlphaChannel);
        RectF rect = new RectF(holder.getLeft(), holder.getTop(), holder.getRight(), holder.getBottom());
        canvas.drawRect(rect, mEventTextPaint);
        mEventTextPaint.setAlpha(255);
        mEventTextPaint.setColor(holder.getTextColor(getContext()));
        mEventTextPaint.setTextSize(dayHeaderFontSize);
        mEventTextPaint.setTypeface(TypefaceHelper.TYPEFACE_DEFAULT);
        // The text is inset 2 px inside the event rectangle and is skipped when the event is too
        // narrow to leave any width.
        textRect.set((int) rect.left + 2, (int) rect.top + 2, (int) rect.right - 2, (int) rect.bottom - 2);
        if (textRect.width() > 0) {
            // Cleared so that the previous event's layout is not passed to getTextLayout.
            layouts[0] = null;
            StaticLayout layout = holder.getTextLayout(layouts, 0, mEventTextPaint, textRect, false);
            if (layout != null) {
                canvas.save();
                // The clip cuts off text that does not fit within the event's height.
                canvas.clipRect(textRect);
                canvas.translate(textRect.left, textRect.top);
                layout.draw(canvas);
                canvas.restore();
            }
        }
    }

    private void drawHeader(Canvas canvas, Paint p, int headerHeight) {
        p.setColor(backgroundColor);
        // Filled first so the header band has the view's background under the day names and bars.
        canvas.drawRect(0, 0, mViewWidth, headerHeight, p);
        p.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < getNumDays(); i++) {
            HRDate date = new HRDate(mFirstJulianDay + i);
            float centre = computeDayLeft(i) + mCellWidth / 2f;
            // The day's position in the week, counted from the first day of the week; adding 7
            // keeps it non-negative, so day 1 with a week start of 2 gives 6.
            int weekDay = (date.getDayOfWeek() - getFirstDayOfWeek() + 7) % 7;
            // The colour for today takes precedence over the weekend colours.
            p.setColor(date.getJulianDay() == mTodayJulianDay ? todayColor
                    : isSaturday(weekDay) ? saturdayColor : isSunday(weekDay) ? sundayColor : dateBannerTextColor);
            p.setTextSize(dayHeaderFontSize);
            canvas.drawText(date.toString("EEE"), centre, dayHeaderFontSize, p);
            p.setTextSize(dateHeaderFontSize);
            canvas.drawText(String.valueOf(date.getDayOfMonth()), centre, dayHeaderFontSize + dateHeaderFontSize, p);
            if (headerStyle == HEADER_STYLE_DAYS_AND_EVENTS) {
                float top = dayHeaderFontSize + dateHeaderFontSize + dayHeaderBottomMargin;
                for (AbsDayEventHolder holder : eventHolders) {
                    if (holder.drawAsAllDay() && holder.getStartDay() <= date.getJulianDay() && holder.getEndDay() >= date.getJulianDay()) {
                        mEventTextPaint.setColor(holder.getEventColor(getContext()));
                        // All-day bars are stacked downward in holder order, one allDayEventHeight
                        // row each with a 1 px gap; maxAllDayEvents sized the header for the
                        // busiest day.
                        canvas.drawRect(computeDayLeft(i) + 1, top, computeDayLeft(i + 1) - 1, top + allDayEventHeight - 1, mEventTextPaint);
                        top += allDayEventHeight;
                    }
                }
            }
        }
        p.setColor(gridLineInnerHorizontalColor);
        canvas.drawLine(0, headerHeight, mViewWidth, headerHeight, p);
    }

    /**
     * @return the timed event drawn at the point of the view, or null
     */
    public AbsDayEventHolder findEventAt(float x, float y) {
        int dayIndex = getDayIndexAt(x);
        // The header and the hour-label strip hold no timed events.
        if (dayIndex < 0 || y < getHeaderHeight()) {
            return null;
        }
        // Uses the same conversion to grid coordinates as getDateTimeAt, so hits match what onDraw
        // placed.
        float gridY = y - getHeaderHeight() + mViewStartY;
        for (AbsDayEventHolder holder : eventHolders) {
            if (geometry.computeEventRect(mFirstJulianDay + dayIndex, computeDayLeft(dayIndex), 0, mCellWidth, holder)
                    && geometry.pointToEvent(x, gridY, holder) == 0) {
                return holder;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Checked before the gesture detector sees the up event. A drag past the snap-back
        // threshold switches pages unless the date is fixed, and the sign of dx gives the
        // direction.
        if (event.getAction() == MotionEvent.ACTION_UP && (mTouchMode & TOUCH_MODE_HSCROLL) != 0) {
            float dx = event.getX() - mViewStartX;
            if (Math.abs(dx) > mHorizontalSnapBackThreshold && !fixedDate) {
                switchViews(dx < 0, Math.abs(dx), mViewWidth, 0);
            }
            mTouchMode = TOUCH_MODE_INITIAL_STATE;
            // Gives touch events back to the parent once the gesture is over.
            allowParentInterceptTouchEvents();
        }
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void doDown(MotionEvent event) {
        mTouchMode = TOUCH_MODE_DOWN;
        // Start x of the gesture, used at ACTION_UP to measure the drag.
        mViewStartX = (int) event.getX();
        mOnFlingCalled = false;
        // Stops any running scroller animation when a new touch begins.
        mScroller.forceFinished(true);
    }

    @Override
    protected void doSingleTapUp(MotionEvent event) {
        AbsDayEventHolder holder = findEventAt(event.getX(), event.getY());
        if (holder != null) {
            calendarManager.dispatchEventPress(holder.getEvent());
        } else if (getDayIndexAt(event.getX()) >= 0) {
            IHRDateTime dateTime = getDateTimeAt(event.getX(), event.getY());
            setSelectedDay(dateTime.getDate().getJulianDay());
            calendarManager.dispatchCellPress(dateTime);
            invalidate();
        }
    }

    @Override
    protected void doDoubleTap(MotionEvent event) {
    }

    @Override
    protected void doLongPress(MotionEvent event) {
        AbsDayEventHolder holder = findEventAt(event.getX(), event.getY());
        if (holder != null) {
            calendarManager.dispatchEventLongPress(holder.getEvent());
        } else if (getDayIndexAt(event.getX()) >= 0) {
            // The last argument is true when the press lies in the header.
            calendarManager.dispatchCellLongPress(getDateTimeAt(event.getX(), event.getY()), event.getY() < getHeaderHeight());
        }
    }

    @Override
    protected void doScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
        if (mTouchMode == TOUCH_MODE_DOWN) {
            // The axis is chosen once per gesture, from whichever distance of the first scroll
            // step is larger, and the parent is then stopped from taking over the gesture.
            mTouchMode = Math.abs(distanceX) > Math.abs(distanceY) ? TOUCH_MODE_HSCROLL : TOUCH_MODE_VSCROLL;
            disallowParentInterceptTouchEvents();
        }
        if ((mTouchMode & TOUCH_MODE_VSCROLL) != 0) {
            // distanceY is the previous y minus the current y, so moving the finger up scrolls
            // toward later hours; the result is clamped to the grid.
            mViewStartY = Math.max(0, Math.min(getMaxScrollY(), mViewStartY + (int) distanceY));
            invalidate();
        }
    }

    @Override
    protected void doFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        mOnFlingCalled = true;
        if ((mTouchMode & TOUCH_MODE_HSCROLL) != 0 && !fixedDate) {
            mTouchMode = TOUCH_MODE_INITIAL_STATE;
            allowParentInterceptTouchEvents();
            // A fling switches pages according to the sign of the horizontal velocity, passing the
            // drag distance and the velocity to switchViews.
            switchViews(velocityX < 0, Math.abs(event2.getX() - event1.getX()), mViewWidth, velocityX);
        }
    }

    @Override
    protected IHRDateTime getNextDateSwipeForward() {
        // Example: with a swipe offset of 7, a current date on a Monday moves to the following
        // Monday.
        return getCurrentDateTime().addDays(getSwipeOffset());
    }

    @Override
    protected IHRDateTime getNextDateSwipeBackward() {
        return getCurrentDateTime().addDays(-getSwipeOffset());
    }
}
