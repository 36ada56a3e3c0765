package com.renvalor.zcontrolslib.zcalendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commonobjects.datetime.HRTime;
import com.renvalor.zcontrolslib.R;

/**
 * A base class for all specialized calendar view switcher.
 */
public abstract class CalendarGridSwitcher extends CalendarSwitcher {

    /**
     * Possible default cell heights.
     */
    public static final int DEFAULT_CELL_HEIGHT_SMALL = 0;
    /**
     * Default used when the theme does not set defaultCellHeight.
     */
    public static final int DEFAULT_CELL_HEIGHT_NORMAL = 1;

    protected IHRTime startTime;
    /**
     * The height a day in the calendar in default, non zoomed position.
     */
    protected int defaultCellHeight;
    /**
     * Keep the fixed date or enable date span.
     */
    protected boolean fixedDate;
    /**
     * The style of the events header.
     */
    protected int headerStyle;
    /**
     * Flag for hiding the events header.
     */
    protected boolean headerHidden;
    /**
     * Event mini list type.
     */
    protected int miniListType;

    /**
     * Indicate if the date is fixed.
     *
     * @return true if the date is fixed.
     */
    public boolean isFixedDate() {
        return fixedDate;
    }

    public void setFixedDate(boolean fixedDate) {
        this.fixedDate = fixedDate;
    }

    /**
     * Check if the header is hidden.
     *
     * @return true if the header is hidden.
     */
    public boolean isHeaderHidden() {
        return headerHidden;
    }

    public void setHeaderHidden(boolean headerHidden) {
        this.headerHidden = headerHidden;
    }

    public IHRTime getStartTime() {
        return startTime;
    }

    public void setStartTime(IHRTime startTime) {
        this.startTime = startTime;
    }

    public CalendarGridSwitcher(Context context) {
        super(context);
    }

    public CalendarGridSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {

        // Reads the switcher's own attributes before super.init creates the child views, because
        // those views are configured from these values right after.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CalendarGridSwitcher, 0, 0);

        fixedDate = a.getBoolean(R.styleable.CalendarGridSwitcher_fixedDate, false);

        int startHour = a.getInt(R.styleable.CalendarGridSwitcher_startHourOfDay, 0);
        // Keeps the start hour within 0..23. For example, 25 becomes 1. A negative value from XML
        // would stay negative.
        startHour %= 24;
        startTime = new HRTime(startHour, 0, 0);
        headerHidden = a.getBoolean(R.styleable.CalendarGridSwitcher_headerHidden, false);
        defaultCellHeight = a.getInt(R.styleable.CalendarGridSwitcher_defaultCellHeight, 1);
        headerStyle = a.getInt(R.styleable.CalendarGridSwitcher_headerStyle, 0);
        miniListType = a.getInt(R.styleable.CalendarGridSwitcher_miniListType, 0);

        // The TypedArray must be recycled once all values are read. No attribute may be read after
        // this line.
        a.recycle();

        // The current and next children exist only after super.init, so the fixed-date and header
        // flags are pushed to them afterwards. Both children get them so that swapping views keeps
        // the behaviour.
        super.init(context, attrs);

        ((CalendarGridView) getCurrentView()).setFixedDate(fixedDate);
        ((CalendarGridView) getCurrentView()).setHeaderHidden(headerHidden);
        ((CalendarGridView) getNextView()).setFixedDate(fixedDate);
        ((CalendarGridView) getNextView()).setHeaderHidden(headerHidden);

    }

    /**
     * Retrieve the {@link CalendarGridView} displayed in the next view switcher position.
     *
     * @return next view.
     */
    public CalendarGridView getNextCalendarGridView() {
        // The cast assumes the switcher only holds CalendarGridView children.
        return (CalendarGridView) getNextView();
    }

    /**
     * Retrieve the {@link CalendarGridView} displayed in the current view switcher position.
     *
     * @return current view.
     */
    public CalendarGridView getCurrentCalendarGridView() {
        return (CalendarGridView) getCurrentView();
    }

}
