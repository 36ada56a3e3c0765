/*
 * Shows a week mini calendar stacked vertically above a DayEventListView for a single day. An
 * empty placeholder View is sized in recalc to the height of the week grid that the superclass
 * draws, which pushes the list below the grid. When the current date, the selected day or the
 * loaded events change, the list is refilled from calendarManager and ordered with
 * listEventsComparator. List actions (new event, press, long press, full map) are forwarded to the
 * calendar manager. Swipes move seven days at a time.
 */
package com.renvalor.zcontrolslib.zcalendar.calendars.miniweek;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.geopoint.IMapPoint;
import com.renvalor.commonobjects.calendar.EventsComparator;
import com.renvalor.zcontrolslib.zcalendar.minidaylist.DayEventListView;

import java.util.Comparator;
import java.util.List;

/**
 * A minicalendar displaying a week and its events (with sub ListView)
 */
@SuppressWarnings("WeakerAccess")
public class MiniWeekListView extends MiniWeekView implements DayEventListView.OnEventActionListener, DayEventListView.FullMapRequestedListener {

    /**
     * Divisor applied to the grid height in recalc; with 1, each week row gets the whole calendar
     * height minus the two headers.
     */
    protected static final int DEFAULT_HEIGHT_WEEK_REFERENCE = 1;
    /**
     * Holds no content; only its height is set, so that it takes up the space where the grid is
     * drawn.
     */
    private View fakeMiniWeekView;
    private DayEventListView dayListView;

    /**
     * Read only when the list is refilled, so a new comparator takes effect at the next date
     * change, day selection or event load.
     */
    private Comparator<IZCalendarEvent> listEventsComparator = new EventsComparator();

    public MiniWeekListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MiniWeekListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * These setters reach dayListView directly; they work because every constructor runs init,
     * which creates the list.
     */
    public void setStatusAreaType(int dayListStatusAreaType) {
        dayListView.setStatusAreaType(dayListStatusAreaType);
    }

    public void setMiniListType(int miniListType) {
        dayListView.setViewType(miniListType);
    }

    public void setMapStartingPoint(IMapPoint mapStartingPoint) {
        dayListView.setMapStartingPoint(mapStartingPoint);
    }

    public void setListEventsComparator(Comparator<IZCalendarEvent> listEventsComparator) {
        this.listEventsComparator = listEventsComparator;
    }

    public MiniWeekListView(Context ctx) {
        this(ctx, (AttributeSet)null);
    }

    /**
     * The placeholder is added before the list so that, in a vertical layout, the list sits below
     * the grid area.
     */
    private void init(Context ctx, AttributeSet attrs) {
        // stub
        this.setOrientation(LinearLayout.VERTICAL);
        fakeMiniWeekView = new View(ctx);

        // list control
        dayListView = new DayEventListView(ctx);
        dayListView.setOnEventActionListener(this);
        dayListView.setFullMapRequestedListener(this);

        this.addView(fakeMiniWeekView);
        this.addView(dayListView);
    }

    @Override
    protected void recalc() {
        super.recalc();

        // stub
        mViewHeight = (calendarHeight - dayHeaderHeight - monthHeaderHeight) / DEFAULT_HEIGHT_WEEK_REFERENCE * weekNumber + dayHeaderHeight + monthHeaderHeight;
        mCellHeight = (mViewHeight - dayHeaderHeight - monthHeaderHeight) / weekNumber;

        // fake view
        fakeMiniWeekView.getLayoutParams().height = mViewHeight;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Runs after the superclass has handled the new size, so the grid and placeholder heights
        // follow the new dimensions.
        recalc();
    }

    @Override
    public void setCurrentDatetime(IHRDateTime dateTime) {
        super.setCurrentDatetime(dateTime);
        dayListView.setDayData(calendarManager.getDayDataByDate(dateTime.getDate()), listEventsComparator);
    }

    @Override
    protected void setSelectedDay(int selectedDay) {
        super.setSelectedDay(selectedDay);
        // After a day is tapped, the list shows the selected date instead of the current date.
        dayListView.setDayData(calendarManager.getDayDataByDate(getSelectedDate()), listEventsComparator);
    }

    @Override
    protected int getClickedYIndex(int y) {
        // Each row takes mCellHeight plus one pixel; with a grid top of 70 and mCellHeight 330, y
        // 400 gives (400-70)/331 = 0, the first row.
        return (y - getGridTop()) / (mCellHeight + 1);
    }

    @Override
    protected IHRDateTime getNextDateSwipeForward() {
        return getCurrentDateTime().addDays(7);
    }

    @Override
    protected IHRDateTime getNextDateSwipeBackward() {
        return getCurrentDateTime().addDays(-7);
    }

    @Override
    public void onEventLoadSuccess() {
        super.onEventLoadSuccess();
        // Refills the list for the current date so it shows the events that have just loaded.
        dayListView.setDayData(calendarManager.getDayDataByDate(dateTime.getDate()), listEventsComparator);
    }

    /**
     * Does nothing and does not call the superclass, so the list keeps whatever data it last had.
     */
    @Override
    public void onEventLoadError() {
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
    protected void doSingleTapUp(MotionEvent e) {
        // Only taps within the grid height reach the grid's day selection; taps on the list area
        // below are not passed to the superclass.
        if(e.getY() <= mViewHeight)
            super.doSingleTapUp(e);
    }

    @Override
    public void onFullMapRequested(IMapPoint startPoint, List<IMapPoint> mapPoints) {
        getCalendarManager().dispatchFullMapRequested(startPoint, mapPoints);
    }
}
