/*
 * Hosts two calendar pages in a ViewSwitcher and keeps both supplied with the same provider
 * holder, actions listener and starting date. Each setter stores its value in a field and also
 * pushes it to every page that already exists. makeView applies the stored values to each page it
 * builds, so pages get the same settings whether they were made before or after a setter ran. Date
 * and event queries go to the page currently shown. Whether a date change needs a reload depends
 * on the date range that the subclass returns from getRangeByDateTime.
 */
package com.renvalor.zcontrolslib.zcalendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.commoninterfaces.calendar.IZCalendarEventsMgr;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.geopoint.IMapPoint;
import com.renvalor.commonobjects.calendar.EventProvidersHolder;
import com.renvalor.commonobjects.calendar.EventsComparator;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.zcontrolslib.R;

import java.util.Comparator;
import java.util.List;

/**
 * A calendar made of two {@link SwitchableView} pages, the one shown and the next one, that swap
 * when the user swipes to another period. Subclasses create the pages and tell which dates a page
 * shows.
 */
public abstract class CalendarSwitcher extends ViewSwitcher implements ViewSwitcher.ViewFactory, ICalendarView {

    /**
     * How the status area of the events in the day lists is drawn.
     */
    protected int dayListStatusAreaType;
    /**
     * Kept for subclasses to use; setEventsComparator only replaces this field and does not pass
     * it to the pages.
     */
    protected Comparator<IZCalendarEvent> eventsComparator = new EventsComparator();
    /**
     * Date each new page starts at, and what getCurrentDateTime returns while no page is shown;
     * null means the current time.
     */
    private IHRDateTime initialDateTime;
    private EventProvidersHolder eventProvidersHolder;
    private CalendarActionsListener actionsListener;

    public CalendarSwitcher(Context context) {
        this(context, null);
    }

    public CalendarSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Reads the attributes and creates the two pages.
     */
    protected void init(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CalendarSwitcher, 0, 0);
        // Falls back to 2 when neither the layout nor the theme sets the attribute; the TypedArray
        // is recycled right after the read.
        dayListStatusAreaType = a.getInt(R.styleable.CalendarSwitcher_dayListStatusAreaType, 2);
        a.recycle();
        // ViewSwitcher's setFactory builds its two children through makeView at once, so this runs
        // inside the constructor while the holder, listener and initial date are still null.
        setFactory(this);
    }

    /**
     * @return a new page
     */
    protected abstract SwitchableView getNewView(Context context);

    @Override
    public View makeView() {
        SwitchableView view = getNewView(getContext());
        // Each page fills the whole switcher so the two can swap in place.
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        view.setViewSwitcher(this);
        // Applied only when already known; a holder or listener set later reaches this page
        // through the setter loops.
        if (eventProvidersHolder != null) {
            view.getCalendarManager().setEventProvidersHolder(eventProvidersHolder);
        }
        if (actionsListener != null) {
            view.getCalendarManager().setActionsListener(actionsListener);
        }
        view.setCurrentDatetime(initialDateTime != null ? initialDateTime : HRDateTime.now());
        return view;
    }

    private SwitchableView getPage(int index) {
        View child = getChildAt(index);
        return child instanceof SwitchableView ? (SwitchableView) child : null;
    }

    private SwitchableView getCurrentPage() {
        View current = getCurrentView();
        return current instanceof SwitchableView ? (SwitchableView) current : null;
    }

    @Override
    public void setEventProvidersHolder(EventProvidersHolder eventProvidersHolder) {
        this.eventProvidersHolder = eventProvidersHolder;
        // Pushes the holder to every child built so far, skipping any child that is not a
        // SwitchableView or that has no manager.
        for (int i = 0; i < getChildCount(); i++) {
            SwitchableView page = getPage(i);
            if (page != null && page.getCalendarManager() != null) {
                page.getCalendarManager().setEventProvidersHolder(eventProvidersHolder);
            }
        }
        // Only the page shown now is reloaded.
        notifyEventsChanged();
    }

    @Override
    public void setCalendarActionsListener(CalendarActionsListener listener) {
        this.actionsListener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            SwitchableView page = getPage(i);
            if (page != null && page.getCalendarManager() != null) {
                page.getCalendarManager().setActionsListener(listener);
            }
        }
    }

    @Override
    public void notifyEventsChanged() {
        SwitchableView page = getCurrentPage();
        if (page != null) {
            // The cache is cleared before reloadEvents here, whereas notifyDayChanged reloads
            // without clearing it.
            page.clearCachedEvents();
            page.reloadEvents();
        }
    }

    @Override
    public void setEventsComparator(Comparator<IZCalendarEvent> comparator) {
        this.eventsComparator = comparator;
    }

    @Override
    public void setCurrentDateTime(IHRDateTime dateTime) {
        // Also stored, so that a page built later by makeView and getCurrentDateTime with no page
        // shown both use this date.
        initialDateTime = dateTime;
        SwitchableView page = getCurrentPage();
        if (page != null) {
            page.setCurrentDatetime(dateTime);
        }
    }

    @Override
    public IHRDateTime getCurrentDateTime() {
        SwitchableView page = getCurrentPage();
        if (page != null) {
            return page.getCurrentDateTime();
        }
        return initialDateTime != null ? initialDateTime : HRDateTime.now();
    }

    /**
     * Shows the date; the events are reloaded when it falls outside the range shown (or always,
     * unless only a reset is asked).
     */
    @Override
    public void notifyDayChanged(IHRDateTime date, boolean onlyReset, boolean graphics) {
        // Read before setCurrentDateTime replaces it; reading it afterwards would always compare
        // the new date with itself.
        IHRDate oldDate = getCurrentDateTime().getDate();
        setCurrentDateTime(date);
        SwitchableView page = getCurrentPage();
        // Reloads when the new date falls outside the range around the old date, or when graphics
        // is true; otherwise it only redraws, and not even that when onlyReset is set.
        if (page != null && (compareDateInRange(oldDate, date.getDate()) != 0 || graphics)) {
            page.reloadEvents();
        } else if (page != null && !onlyReset) {
            page.invalidate();
        }
    }

    @Override
    public int compareDateInRange(IHRDate date1, IHRDate date2) {
        // The range is the one the view would show with date1 as its current date; if date2 lies
        // inside it the result is 0, otherwise it is the dates' own compareTo result.
        if (getRangeByDateTime(date1.toDateTime()).containsDate(date2)) {
            return 0;
        }
        return date1.compareTo(date2);
    }

    @Override
    public List<IZCalendarEventsMgr> getManagersByDate(IHRDate day) {
        // Needs a shown page that has a calendar manager; this lookup and the two below it are
        // passed straight to that manager.
        return getCurrentPage().getCalendarManager().findManagersByDate(day);
    }

    @Override
    public IZCalendarEvent getFirstEventOfDay(IHRDate day) {
        return getCurrentPage().getCalendarManager().findFirstEventByDate(day);
    }

    @Override
    public List<IZCalendarEvent> getEventsOfDay(IHRDate day) {
        return getCurrentPage().getCalendarManager().findEventsByDate(day);
    }

    @Override
    public boolean isMapCalendar() {
        // Reports that this is not a map calendar; addStartingMapPoint below does nothing.
        return false;
    }

    @Override
    public void addStartingMapPoint(IMapPoint mapPoint) {
    }
}
