package com.renvalor.zcontrolslib.zcalendar;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

/**
 * Generic base class for calendar grid views.
 */
public abstract class CalendarGridView extends SwitchableView {

    /**
     * The max distance scrolled for an overfling.
     */
    protected static int OVERFLING_DISTANCE;

    /**
     * null touch mode.
     */
    protected static final int TOUCH_MODE_INITIAL_STATE = 0;

    /**
     * User has touched down.
     */
    protected static final int TOUCH_MODE_DOWN = 1;


    /**
     * User is scrolling horizontally.
     */
    protected static final int TOUCH_MODE_HSCROLL = 0x40;

    /**
     * User is scrolling vertically.
     */
    protected static final int TOUCH_MODE_VSCROLL = 0x20;


    /**
     * Horizontal distance from which to trigger cell change through scroll with the finger.
     */
    protected static int mHorizontalSnapBackThreshold = 128;


    /**
     * Alpha channel value for event default background color (0-255).
     */
    protected int eventRectAlphaChannel = 30;


    /**
     * The line width to be used to draw the event background rectangle
     * when the event has no alpha channel in the color.
     */
    protected int eventRectNoAlphaLineWidth;



    /**
     * Gesture manager.
     */
    protected GestureDetector mGestureDetector;

    /**
     * The min distance traveled for a scroll.
     */
    protected int mScaledPagingTouchSlop;

    /**
     * True while a scroll is starting.
     */
    protected boolean mStartingScroll = false;


    /**
     * Current touch mode.
     */
    public int mTouchMode = TOUCH_MODE_INITIAL_STATE;



    /**
     * Scroller for the calendar flings.
     */
    protected OverScroller mScroller;

    /**
     * Created in the constructor without a Looper argument, so it is bound to the constructing
     * thread.
     */
    protected Handler mHandler;

    /**
     * Corner radius of the day highlight square.
     */
    protected int dayHighlightSquareCornerRadius = 10;

    /**
     * The first julian day loaded in calendar view.
     */
    protected int mFirstJulianDay;

    /**
     * The last julian day loaded in calendar view.
     */
    protected int mLastJulianDay;

    /**
     * First day of week constant.
     */
    protected int mFirstVisibleDayOfWeek;


    // Pre-allocate these objects and re-use them

    protected Rect mRect = new Rect();

    protected Rect mDestRect = new Rect();

    protected Rect mSelectionRect = new Rect();

    protected Paint mPaint = new Paint();

    protected Paint mDayBgPaint = new Paint();


    /**
     * Display area size.
     */
    protected int mViewHeight;

    protected int mViewWidth;

    /**
     * Width of a single day.
     */
    protected int mCellWidth;

    /**
     * Height of a single day.
     */
    protected int mCellHeight; // shared among all in this UI thread


    // Text paint for events.
    protected Paint mEventTextPaint = new Paint();

    /**
     * Contains the dimension of the "more" label, for drawing it.
     */
    protected Rect mPrevBox = new Rect();

    /**
     * Resources of the view context.
     */
    protected Resources mResources;

    /**
     * The font size of the dates in the calendar.
     */
    protected float dateHeaderFontSize;
    protected float dayHeaderFontSize;
    protected float monthHeaderFontSize;

    /**
     * The height of the month name displayed at the top of the calendar.
     */
    protected int monthHeaderHeight;

    /**
     * The vertical bottom margin for day headers.
     */
    protected int dayHeaderBottomMargin;
    /**
     * The vertical bottom margin for current week day highlighted header.
     */
    protected int dayHeaderCurrentBottomMargin;

    /**
     * Colors for cell and view decoration.
     */
    protected int currentSelectedColor;
    protected int monthHeaderTextColor;
    protected int todayColor;
    protected int saturdayColor;
    protected int sundayColor;
    protected int dateBannerTextColor;
    protected int dateWithErrorTextColor;
    protected int dateWithErrorBackgroundColor;
    protected int dateWithWarningBackgroundColor;
    protected int futureBackgroundColor;
    protected int pastBackgroundColor;
    protected int backgroundColor;
    protected int gridLineInnerHorizontalColor;
    protected int gridLineInnerVerticalColor;
    protected int moreEventsColor;
    protected int moreEventsTextColor;
    /**
     * Julian day of today.
     */
    protected int mTodayJulianDay;

    /**
     * Selected day julian information.
     */
    protected int mSelectionDay;

    /**
     * Keep the fixed date or enable date span.
     */
    protected boolean fixedDate;

    /**
     * true if the view must hide the header.
     */
    protected boolean headerHidden;

    /**
     * A flag that subclasses can use to tell a fling gesture from a plain scroll.
     */
    protected boolean mOnFlingCalled;



    public CalendarGridView(Context context) {
        this(context, null);
    }

    public CalendarGridView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.calendarGridStyle);
    }

    public void setFixedDate(boolean fixedDate) {
        this.fixedDate = fixedDate;
    }

    public void setHeaderHidden(boolean headerHidden) {
        this.headerHidden = headerHidden;
    }

    /**
     * use the {@code attr} and {@code defStyleAttr}
     */
    public CalendarGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Colors and sizes below fall back to theme colors or density-scaled defaults when the
        // style does not set them.
        mResources = context.getResources();

        float density = context.getResources().getDisplayMetrics().density;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarGridView, defStyleAttr,0);

        dateHeaderFontSize = a.getDimensionPixelSize(R.styleable.CalendarGridView_dateHeaderFontSize,(int)(18f * density));
        dayHeaderFontSize = a.getDimensionPixelSize(R.styleable.CalendarGridView_dayHeaderFontSize,(int)(14f * density));
        monthHeaderFontSize = a.getDimensionPixelSize(R.styleable.CalendarGridView_monthHeaderFontSize,(int)(22f * density));

        monthHeaderHeight = a.getDimensionPixelSize(R.styleable.CalendarGridView_monthHeaderHeight,(int)(40f * density));
        dayHeaderBottomMargin = a.getDimensionPixelSize(R.styleable.CalendarGridView_dateHeaderBottomMargin,(int)(15f * density));
        dayHeaderCurrentBottomMargin = a.getDimensionPixelSize(R.styleable.CalendarGridView_dateHeaderCurrentCircleBottomMargin,(int)(1f * density));

        eventRectNoAlphaLineWidth = a.getDimensionPixelSize(R.styleable.CalendarGridView_eventRectNoAlphaWidth,0);
        // The style gives a ratio from 0 to 1 that is turned into an 8-bit alpha. For example, 0.4
        // × 255 = 102. A ratio above 1 gives a value over 255.
        eventRectAlphaChannel = (int)(a.getFloat(R.styleable.CalendarGridView_eventRectAlphaRatio,0.4f) * 255); // 0.4=102

        currentSelectedColor = a.getColor(R.styleable.CalendarGridView_currentSelectedColor, ThemeColorHelper.getThemeColor(context,R.attr.colorSecondary));
        monthHeaderTextColor = a.getColor(R.styleable.CalendarGridView_monthHeaderTextColor, ThemeColorHelper.getThemeColor(context,R.attr.colorOnPrimary));
        todayColor = a.getColor(R.styleable.CalendarGridView_todayColor, ThemeColorHelper.getThemeColor(context,R.attr.colorSecondary));
        saturdayColor = a.getColor(R.styleable.CalendarGridView_saturdayColor, ThemeColorHelper.getThemeColor(context,R.attr.colorError));
        sundayColor = a.getColor(R.styleable.CalendarGridView_sundayColor, ThemeColorHelper.getThemeColor(context,R.attr.colorError));

        dateBannerTextColor = a.getColor(R.styleable.CalendarGridView_dateBannerTextColor, ThemeColorHelper.getThemeColor(context,R.attr.colorOnSurface));
        dateWithErrorTextColor = a.getColor(R.styleable.CalendarGridView_dateWithErrorTextColor, ThemeColorHelper.getThemeColor(context,R.attr.colorOnError));
        dateWithErrorBackgroundColor = a.getColor(R.styleable.CalendarGridView_dateWithErrorBackgroundColor, ThemeColorHelper.getThemeColor(context,R.attr.colorError));
        dateWithWarningBackgroundColor = a.getColor(R.styleable.CalendarGridView_dateWithWarningBackgroundColor, ThemeColorHelper.getThemeColor(context,R.attr.colorPrimary));
        futureBackgroundColor = a.getColor(R.styleable.CalendarGridView_futureBackgroundColor, ThemeColorHelper.getThemeColor(context,R.attr.colorPrimary));
        pastBackgroundColor = a.getColor(R.styleable.CalendarGridView_pastBackgroundColor, ThemeColorHelper.getThemeColor(context,R.attr.colorPrimary));
        backgroundColor = a.getColor(R.styleable.CalendarGridView_backgroundColor, ThemeColorHelper.getThemeColor(context,android.R.attr.colorBackground));


        gridLineInnerHorizontalColor = a.getColor(R.styleable.CalendarGridView_gridLineInnerHorizontalColor, ThemeColorHelper.getThemeColor(context,R.attr.colorComponentStroke));
        gridLineInnerVerticalColor = a.getColor(R.styleable.CalendarGridView_gridLineInnerVerticalColor, ThemeColorHelper.getThemeColor(context,R.attr.colorComponentStroke));

        moreEventsColor = a.getColor(R.styleable.CalendarGridView_moreEventsColor, ThemeColorHelper.getThemeColor(context,R.attr.colorSecondary));
        moreEventsTextColor = a.getColor(R.styleable.CalendarGridView_moreEventsTextColor, ThemeColorHelper.getThemeColor(context,R.attr.colorOnSecondary));
        // default square corner radius 10px
        dayHighlightSquareCornerRadius = a.getDimensionPixelSize(R.styleable.CalendarGridView_dayHighlightSquareCornerRadius,10);

        a.recycle();

        mGestureDetector = new GestureDetector(context, new CalendarGestureListener());

        mScroller = new OverScroller(context);
        mHandler = new Handler();
        ViewConfiguration vc = ViewConfiguration.get(context);
        mScaledPagingTouchSlop = vc.getScaledPagingTouchSlop();
        // The field is static, so every grid view shares the last value read. The value depends
        // only on the device configuration.
        OVERFLING_DISTANCE = vc.getScaledOverflingDistance();


        setFocusable(true);
        setFocusableInTouchMode(true);
        setClickable(true);

        // create today date
        mTodayJulianDay = HRDate.today().getJulianDay();
        // Selection starts on today until setCurrentDatetime moves it.
        mSelectionDay = HRDate.today().getJulianDay();

    }

    @Override
    public void setCurrentDatetime(IHRDateTime currentDatetime) {
        super.setCurrentDatetime(currentDatetime);
        // Moving the displayed date also moves the selection to that day.
        setSelectedDay(currentDatetime.getDate().getJulianDay());
    }

    /**
     * Set new currently selected day.
     *
     * @param selectedDay given julian day.
     */
    protected void setSelectedDay(int selectedDay) {
        mSelectionDay = selectedDay;
    }

    /**
     * Prepares the off-screen view for a swipe. A positive value loads the backward date and any
     * other value loads the forward date.
     */
    protected void initNextView(int datetime) {
        CalendarGridView manager = (CalendarGridView) mViewSwitcher.getNextView();
        // Force the date to change and set the size of the view so that the the
        // events are loaded.
        if (datetime > 0)
            manager.setCurrentDatetime(getNextDateSwipeBackward());
        else
            manager.setCurrentDatetime(getNextDateSwipeForward());
        // The next view has not been measured yet. Laying it out with this view's bounds gives it
        // a size, so its events can be laid out before it is shown.
        manager.layout(getLeft(), getTop(), getRight(), getBottom());

        // Copies the current cell height so a zoomed grid keeps the same zoom after the swap.
        manager.mCellHeight = mCellHeight;
        manager.reloadEvents();
    }

    /**
     * Returns true if given day index is saturday in displayed moth.
     *
     * @param weekDay in month
     * @return true if is saturday.
     */
    public boolean isSaturday(int weekDay) {
        // Indexes are counted from the first day of the week modulo 7, where 6 is Saturday and 0
        // is Sunday. With a week starting on day 1, index 5 gives 6, which is Saturday.
        return (weekDay + getFirstDayOfWeek()) % 7 == 6;
    }

    /**
     * Returns true if given day index is sunday in displayed month.
     *
     * @param weekDay in month.
     * @return true if is sunday.
     */
    public boolean isSunday(int weekDay) {
        return (weekDay + getFirstDayOfWeek()) % 7 == 0;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View#onSizeChanged(int, int, int, int)
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Save the new dimensions

        mViewWidth = w;
        mViewHeight = h;




        // The static threshold is rewritten by every size change, so all grid views use the width
        // of the last resized one. For example, a width of 700 gives 100 px, one cell width.
        mHorizontalSnapBackThreshold = w / 7;

    }

    /**
     * Get the first day of week of the current date.
     *
     * @return first day of week.
     */
    protected int getFirstDayOfWeek() {
        // Uses today's locale week start, not the week start of the displayed date.
        return HRDate.today().getFirstDayOfWeek().getDayOfWeek();
    }

    protected abstract void recalc();

    /**
     * Implement single tap logic.
     *
     * @param event tap event.
     */
    protected abstract void doSingleTapUp(MotionEvent event);

    /**
     * Implements double tap logic.
     *
     * @param event double tap event.
     */
    protected abstract void doDoubleTap(MotionEvent event);

    /**
     * Implement long press logic.
     * @param event long press event.
     */
    protected abstract void doLongPress(MotionEvent event);

    /**
     * Implements scroll logic.
     *
     * @param event1 first touch event.
     * @param event2 current touch event.
     */
    protected abstract void doScroll(MotionEvent event1, MotionEvent event2,
                            float distanceX, float distanceY);

    /**
     * Implements fling logic.
     *
     * @param event1 first touch event.
     * @param event2 current touch event.
     */
    protected abstract void doFling(MotionEvent event1, MotionEvent event2,
                           float velocityX, float velocityY);

    /**
     * Implements down logic.
     * @param event touch event.
     */
    protected abstract void doDown(MotionEvent event);

    // Forward touch events to the gesture detector and reset various flags
    private class CalendarGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Each handler returns true to consume the gesture, so the detector keeps sending the rest
         * of it to this view.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent ev) {
            CalendarGridView.this.doSingleTapUp(ev);
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent ev) {
            CalendarGridView.this.doDoubleTap(ev);
            return true;
        }

        @Override
        public void onLongPress(MotionEvent ev) {
            CalendarGridView.this.doLongPress(ev);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            // With a fixed date only mostly vertical scrolls are handled.
            if (!fixedDate || Math.abs(distanceY)>Math.abs(distanceX))
                CalendarGridView.this.doScroll(e1,e2,distanceX, distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY) {
            // With a fixed date, flings that are mostly horizontal are ignored, so the view does
            // not move to another date.
            if (!fixedDate || Math.abs(velocityY)>Math.abs(velocityX))
                CalendarGridView.this.doFling(e1, e2, velocityX, velocityY);
            return true;
        }

        @Override
        public boolean onDown(MotionEvent ev) {
            // Returning true from onDown is required, otherwise GestureDetector stops reporting
            // the later scroll, fling and tap events.
            CalendarGridView.this.doDown(ev);
            return true;
        }
    }


}
