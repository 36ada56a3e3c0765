/*
 * A vertical layout that pairs an empty placeholder view, sized to the height of the mini month
 * grid drawn by MiniMonthView, with a DayEventListView below it that lists one day's events. A
 * date change, a day selection or a successful event load each refresh the list from the calendar
 * manager with the stored comparator. Event presses, new-event requests and full-map requests from
 * the list are forwarded to the calendar manager. The setters for status area, list type and map
 * point write straight into the list, so they need init to have run in the constructor.
 */
package com.renvalor.zcontrolslib.zcalendar.calendars.minimonth;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.geopoint.IMapPoint;
import com.renvalor.zcontrolslib.zcalendar.minidaylist.DayEventListView;

import java.util.Comparator;
import java.util.List;

public class MiniMonthListView extends MiniMonthView implements DayEventListView.OnEventActionListener, DayEventListView.FullMapRequestedListener {

    /**
     * Draws nothing; it only reserves vertical space so the list starts below the grid drawn on
     * this view.
     */
    private View fakeMiniMonthView;
    private DayEventListView dayListView;
    private Comparator<IZCalendarEvent> listEventsComparator;

    public MiniMonthListView(Context context) {
        this(context, null);
    }

    public MiniMonthListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MiniMonthListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void setStatusAreaType(int type) {
        dayListView.setStatusAreaType(type);
    }

    public void setMiniListType(int type) {
        dayListView.setViewType(type);
    }

    public void setMapStartingPoint(IMapPoint mapStartingPoint) {
        dayListView.setMapStartingPoint(mapStartingPoint);
    }

    /**
     * Only stored here; it takes effect at the next setDayData call and is null until set.
     */
    public void setListEventsComparator(Comparator<IZCalendarEvent> listEventsComparator) {
        this.listEventsComparator = listEventsComparator;
    }

    /**
     * The placeholder is added before the list so it sits on top in the vertical order.
     */
    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        fakeMiniMonthView = new View(context);
        dayListView = new DayEventListView(context);
        dayListView.setOnEventActionListener(this);
        dayListView.setFullMapRequestedListener(this);
        addView(fakeMiniMonthView);
        addView(dayListView);
    }

    @Override
    protected void recalc() {
        // The parent runs first so weekNumber already matches the current month's week count
        // before the heights below use it.
        super.recalc();
        // Each week row gets a fixed share of calendarHeight, so the view grows with the month's
        // weeks: with calendarHeight 340 and headers of 20 and 20, (300 / 6) * 5 + 40 gives 290
        // for a 5-week month; integer division truncates the share.
        mViewHeight = (calendarHeight - dayHeaderHeight - monthHeaderHeight) / DEFAULT_HEIGHT_WEEK_REFERENCE * weekNumber + dayHeaderHeight + monthHeaderHeight;
        mCellHeight= (mViewHeight - dayHeaderHeight - monthHeaderHeight) / weekNumber;
        // Assumes the placeholder already has layout params, which addView in init supplies.
        fakeMiniMonthView.getLayoutParams().height = mViewHeight;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs after the parent so the heights computed here replace any set during the parent's
        // handling.
        recalc();
    }

    @Override
    public void setCurrentDatetime(IHRDateTime date) {
        super.setCurrentDatetime(date);
        // The list shows the date that was passed in, not the selected day.
        dayListView.setDayData(calendarManager.getDayDataByDate(date.getDate()), listEventsComparator);
    }

    @Override
    protected void setSelectedDay(int day) {
        super.setSelectedDay(day);
        dayListView.setDayData(calendarManager.getDayDataByDate(getSelectedDate()), listEventsComparator);
    }

    @Override
    protected int getClickedYIndex(int y) {
        // The divisor adds one pixel per row to match the row step in drawDays: with headers
        // totalling 40 and cells of 50, y = 145 gives 105 / 51 = 2, the third row.
        return (y - dayHeaderHeight - monthHeaderHeight) / (mCellHeight + 1);
    }

    @Override
    protected IHRDateTime getNextDateSwipeForward() {
        // Steps one month from the current date, unlike MiniMonthView, which steps from the
        // selected day.
        return getCurrentDateTime().addMonths(1);
    }

    @Override
    protected IHRDateTime getNextDateSwipeBackward() {
        return getCurrentDateTime().addMonths(-1);
    }

    @Override
    public void onEventLoadSuccess() {
        // Reloads the list for the date held in dateTime, so newly loaded events appear.
        dayListView.setDayData(calendarManager.getDayDataByDate(dateTime.getDate()), listEventsComparator);
    }

    @Override
    public void onNewEvent(IHRDate day) {
        calendarManager.dispatchNewEventRequest(day.toDateTime());
    }

    @Override
    public void onEventPress(IZCalendarEvent event) {
        calendarManager.dispatchEventPress(event);
    }

    @Override
    public void onEventLongPress(IZCalendarEvent event) {
        calendarManager.dispatchEventLongPress(event);
    }

    @Override
    public void onEventLoadError() { }

    @Override
    public void onFullMapRequested(IMapPoint boundingBoxSW, List<IMapPoint> boundingBoxNE) {
        getCalendarManager().dispatchFullMapRequested(boundingBoxSW, boundingBoxNE);
    }
}
