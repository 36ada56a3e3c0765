package com.renvalor.hruilib.GTL.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;

import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.commoninterfaces.calendar.IZCalendarEventsMgr;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.geopoint.IMapPoint;
import com.renvalor.commonobjects.calendar.EventProvidersHolder;
import com.renvalor.commonobjects.calendar.EventsGroupsComparator;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.hrobjects.GTL.HRTimesheetEventProvider;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.zcontrolslib.zcalendar.CalendarActionsListener;
import com.renvalor.zcontrolslib.zcalendar.ICalendarView;

import java.util.List;

/**
 * Shows a timesheet calendar in month, week or day mode.
 */
public class HRTimesheetCalendarFragment extends HRFragment implements CalendarActionsListener {

    /**
     * Equal to CALENDAR_MODE_MONTH, so month is both the initial mode and the fallback for a mode
     * with no view.
     */
    public static final int DEFAULT_CALENDAR_MODE = 0;

    public static final String CURRENT_CALENDAR_MODE_ARG = "currentCalendarMode";
    public static final int CALENDAR_MODE_MONTH = 0;
    public static final int CALENDAR_MODE_WEEK = 1;
    public static final int CALENDAR_MODE_DAY = 2;

    private static final String CURRENT_SELECTED_DATE_ARG = "currentSelectedDate";

    private static final int VIEW_TAB_SELECTED_DISPLAY_DELAY = 50;

    private HRCalendarActionsListener actionsListener;
    private OnCalendarModeChangedListener onCalendarModeChangedListener;
    private ArrayMap<Integer, ICalendarView> calendarViews;
    private ICalendarView currentCalendarView;
    private IHRDate currentCalendarDate;
    private int currentCalendarMode;
    private EventProvidersHolder eventProvidersHolder;
    private List<IZCalendarEventsMgr> currentManagers;
    private boolean newEventEnabled;

    public HRTimesheetCalendarFragment() {
        // Required empty public constructor
    }

    /**
     * Gets the current calendar mode
     * @return The current calendar mode. Returned value will be one of {@link #CALENDAR_MODE_DAY}, {@link #CALENDAR_MODE_WEEK} or {@link #CALENDAR_MODE_MONTH}
     */
    public int getCurrentCalendarMode() {
        return currentCalendarMode;
    }

    /**
     * Sets the current calendar mode.
     * @param currentCalendarMode A valid calendar mode. Must be one of {@link #CALENDAR_MODE_DAY}, {@link #CALENDAR_MODE_WEEK} or {@link #CALENDAR_MODE_MONTH}
     */
    public void setCurrentCalendarMode(int currentCalendarMode) {
        // Needs the views to exist; an unknown mode is replaced by DEFAULT_CALENDAR_MODE.
        this.currentCalendarMode = currentCalendarMode;
        updateCurrentView(false);
        displayCurrentView();
    }

    /**
     * Gets the current loaded calendar date
     * @return  The current loaded calendar date.
     */
    public IHRDate getCurrentCalendarDate() {
        return currentCalendarDate;
    }

    /**
     * Returns the first manager cached by the last enableDisableNewEventButton run; null until
     * events have loaded or when the current date has no manager.
     */
    public IZCalendarEventsMgr getCurrentEventManager() {
        if (this.currentManagers != null && this.currentManagers.size() > 0)
            return this.currentManagers.get(0);
        else
            return  null;
    }

    /**
     * Builds a new {@link HRTimesheetCalendarFragment} with an initial calendar date.
     * @param currentDate The initial calendar date.
     * @return A new {@link HRTimesheetCalendarFragment} instance.
     */
    public static HRTimesheetCalendarFragment newInstance(IHRDate currentDate) {
        return newInstance(currentDate, DEFAULT_CALENDAR_MODE);
    }

    /**
     * Builds a new {@link HRTimesheetCalendarFragment} with an initial calendar date and mode.
     * @param currentDate The initial calendar date.
     * @param calendarMode The initial calendar mode. Must be one of {@link #CALENDAR_MODE_DAY}, {@link #CALENDAR_MODE_WEEK} or {@link #CALENDAR_MODE_MONTH}
     * @return A new {@link HRTimesheetCalendarFragment} instance.
     */
    public static HRTimesheetCalendarFragment newInstance(IHRDate currentDate, int calendarMode) {
        HRTimesheetCalendarFragment fragment = new HRTimesheetCalendarFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(CURRENT_SELECTED_DATE_ARG, currentDate);
        bundle.putInt(CURRENT_CALENDAR_MODE_ARG, calendarMode);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host only receives callbacks for the interfaces it implements; otherwise the
        // listener stays null and those callbacks are dropped.
        if (context instanceof HRCalendarActionsListener) {
            actionsListener = (HRCalendarActionsListener) context;
        }
        if (context instanceof OnCalendarModeChangedListener) {
            onCalendarModeChangedListener = (OnCalendarModeChangedListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state wins over the fragment arguments, and today in DEFAULT_CALENDAR_MODE is used
        // only when neither exists. Both bundles use the same keys.
        if (savedInstanceState != null) {
            this.currentCalendarDate = savedInstanceState.getParcelable(CURRENT_SELECTED_DATE_ARG);
            this.currentCalendarMode = savedInstanceState.getInt(CURRENT_CALENDAR_MODE_ARG, DEFAULT_CALENDAR_MODE);
        } else if (getArguments() != null) {
            this.currentCalendarDate = getArguments().getParcelable(CURRENT_SELECTED_DATE_ARG);
            this.currentCalendarMode = getArguments().getInt(CURRENT_CALENDAR_MODE_ARG, DEFAULT_CALENDAR_MODE);
        } else {
            this.currentCalendarDate = HRDate.today();
            this.currentCalendarMode = DEFAULT_CALENDAR_MODE;
        }

        calendarViews = new ArrayMap<>();

        eventProvidersHolder = new EventProvidersHolder(getContext());
        eventProvidersHolder.addEventProvider(new HRTimesheetEventProvider(), true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.gtl_fragment_timsheet_calendar, container, false);

        this.setHasOptionsMenu(true);

        // Keyed by calendar mode. findViewById returns null when the layout lacks a view, so every
        // loop over these entries skips nulls.
        calendarViews.put(CALENDAR_MODE_MONTH, (ICalendarView)view.findViewById(R.id.month_view));
        calendarViews.put(CALENDAR_MODE_WEEK, (ICalendarView)view.findViewById(R.id.week_view));
        calendarViews.put(CALENDAR_MODE_DAY, (ICalendarView)view.findViewById(R.id.day_view));

        for (int i = 0; i < calendarViews.size(); i++) {
            if (calendarViews.valueAt(i) != null) {
                calendarViews.valueAt(i).setEventsComparator(new EventsGroupsComparator());
                calendarViews.valueAt(i).setCalendarActionsListener(this);
                // One holder for all views, so a single cache clear affects every mode.
                calendarViews.valueAt(i).setEventProvidersHolder(eventProvidersHolder);
            }
        }

        return view;
    }

    /**
     * Requires the views to exist: currentCalendarView is only assigned by updateCurrentView, so
     * calling this before onViewCreated throws. The date is stored even when unchanged, but the
     * view is notified only when the day differs.
     */
    public void setCurrentCalendarDate(IHRDate date){
        this.currentCalendarDate = date;

        IHRDate oldDate = currentCalendarView.getCurrentDateTime().getDate();
        //Change the calendar view only if the new date is really different
        if(!date.isSameDate(oldDate)) {
            currentCalendarView.notifyDayChanged(date.toDateTime(), true, false);
            enableDisableNewEventButton();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after onViewCreated on every start, forcing the current view to reload its day and
        // events.
        updateCurrentView(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stored under the same keys as the arguments, so onCreate restores both paths alike.
        outState.putParcelable(CURRENT_SELECTED_DATE_ARG, this.currentCalendarDate);
        outState.putInt(CURRENT_CALENDAR_MODE_ARG, currentCalendarMode);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // The item for the mode already shown is hidden unless hasDetailBehaviour() is true; the
        // weekly item is shown only when hasDetailBehaviour() is true.
        menu.findItem(R.id.monthly_view_menu_item).setVisible(currentCalendarMode != CALENDAR_MODE_MONTH || hasDetailBehaviour());
        menu.findItem(R.id.weekly_view_menu_item).setVisible(hasDetailBehaviour());
        menu.findItem(R.id.daily_view_menu_item).setVisible(currentCalendarMode != CALENDAR_MODE_DAY || hasDetailBehaviour());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_timesheet_calendar, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled = true;

        if (item.getItemId() == R.id.monthly_view_menu_item) {
            currentCalendarMode = CALENDAR_MODE_MONTH;
        } else if (item.getItemId() == R.id.weekly_view_menu_item) {
            currentCalendarMode = CALENDAR_MODE_WEEK;
        } else if (item.getItemId() == R.id.daily_view_menu_item) {
            currentCalendarMode = CALENDAR_MODE_DAY;
        } else {
            handled = false;
        }

        // Only a recognised mode item switches views; anything else goes to super.
        if (handled) {
            updateCurrentView(false);
            displayCurrentView();
        }

        return handled || super.onOptionsItemSelected(item);

    }

    private void displayCurrentView() {
        requestScrollingStateReset();

        for (int i = 0; i < calendarViews.size(); i++) {
            if (calendarViews.valueAt(i) != null)
                ((View) calendarViews.valueAt(i)).setVisibility(View.GONE);
        }

        // Makes the menu be prepared again so its items match the new mode. Needs the fragment to
        // be attached, since getActivity() is dereferenced.
        getActivity().invalidateOptionsMenu();

        if (calendarViews.get(currentCalendarMode) == null) {
            currentCalendarMode = DEFAULT_CALENDAR_MODE;
        }

        ((View) this.calendarViews.get(currentCalendarMode)).setVisibility(View.VISIBLE);

        if (onCalendarModeChangedListener != null)
            onCalendarModeChangedListener.onCalendarModeChanged(currentCalendarMode);
    }

    /**
     * Any mode without an inflated view falls back to DEFAULT_CALENDAR_MODE, so the default view
     * is assumed to exist. currentDate must be non-null here.
     */
    private void updateCurrentView(boolean force) {
        if (calendarViews.get(currentCalendarMode) == null) {
            currentCalendarMode = DEFAULT_CALENDAR_MODE;
        }

        currentCalendarView = calendarViews.get(currentCalendarMode);
        currentCalendarView.notifyDayChanged(currentCalendarDate.toDateTime(), false, force);

        // The holder is shared by all three views, so the cache is cleared before asking the view
        // to reload; otherwise it could show events cached for another mode or date.
        eventProvidersHolder.clearCachedEvents();
        currentCalendarView.notifyEventsChanged();
    }

    //region ICalendarActionsListener

    /**
     * Called when a new event is requested by the user.
     * @param selectedDate The {@link IHRDateTime} for which the new event is requested.
     * @param eventsManager The {@link IZCalendarEventsMgr} to use to create the new event.
     */
    @Override
    public void onNewEventRequested(IHRDateTime selectedDate, IZCalendarEventsMgr eventsManager) {
        if (actionsListener != null)
            actionsListener.onNewEventRequested(selectedDate, selectedDate.addHours(1), eventsManager);
    }

    @Override
    public void onDayChanged(ICalendarView originatingCalendarView, IHRDate selectedDate, boolean force) {
        // A day that is the same as the current one is ignored, so the host is not notified twice
        // and the force flag is only passed on with a real change.
        if (!currentCalendarDate.isSameDate(selectedDate)) {
            currentCalendarDate = selectedDate;
            enableDisableNewEventButton();

            if (actionsListener != null)
                actionsListener.onDateTimeChanged(selectedDate.toDateTime(), force);
        }
    }

    @Override
    public void onEventPress(ICalendarView originatingCalendarView, IZCalendarEvent event, IZCalendarEventsMgr eventsMgr) {
        if (actionsListener != null)
            actionsListener.onEventSelected(eventsMgr, event);
    }

    @Override
    public void onRequestFullMap(IMapPoint mapCenter, List<IMapPoint> mapPoints) {

    }

    @Override
    public void onEventLongPress(ICalendarView originatingCalendarView, IZCalendarEvent event, IZCalendarEventsMgr eventsMgr) {
        if (actionsListener != null)
            actionsListener.onEventLongPress(eventsMgr, event);
    }

    @Override
    public void onCellPress(ICalendarView originatingCalendarView, IHRDateTime cellDateTime, List<IZCalendarEventsMgr> eventsMgrs) {
        // Only month mode reacts to a tap, switching to day mode when hasDetailBehaviour() is
        // true; other modes ignore it.
        if (currentCalendarMode == CALENDAR_MODE_MONTH && hasDetailBehaviour()) {
            currentCalendarMode = CALENDAR_MODE_DAY;
            updateCurrentView(false);
            displayCurrentView();
        }
    }

    @Override
    public void onCellLongPress(ICalendarView originatingCalendarView, IHRDateTime cellDateTime, boolean isOutOfRange, List<IZCalendarEventsMgr> eventsMgrs) {
        // With no manager for the cell the host gets onMissingManager once; otherwise it gets
        // onCellLongPress once per manager, each with a one-hour span. eventsMgrs must be
        // non-null.
        if (actionsListener != null) {
            if (eventsMgrs.size() == 0) {
                actionsListener.onMissingManager(cellDateTime, cellDateTime.addHours(1));
            } else {
                for (IZCalendarEventsMgr eventsMgr : eventsMgrs) {
                    actionsListener.onCellLongPress(eventsMgr, cellDateTime, cellDateTime.addHours(1), isOutOfRange);
                }
            }
        }
    }

    @Override
    public void onEventsLoaded(ICalendarView calendarView) {
        enableDisableNewEventButton();
    }

    //endregion

    private void enableDisableNewEventButton() {
        currentManagers = currentCalendarView.getManagersByDate(currentCalendarDate);

        boolean hasCurrentManager = currentManagers != null && currentManagers.size() > 0;
        boolean canModify = false;

        if (currentManagers != null) {
            for(IZCalendarEventsMgr manager : currentManagers) {
                if (manager.canModify()) {
                    canModify = true;
                    break;
                }
            }
        }

        newEventEnabled = hasCurrentManager && canModify;

        if (onCalendarModeChangedListener != null)
            onCalendarModeChangedListener.onNewEventEnableChanges(newEventEnabled);
    }

    public void refresh(){
        // Does nothing before onCreate or before the first view is bound.
        if (eventProvidersHolder != null && currentCalendarView != null){
            eventProvidersHolder.clearCachedEvents();
            currentCalendarView.notifyEventsChanged();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: displayCurrentView first falls back to DEFAULT_CALENDAR_MODE if the mode
        // has no view, then updateCurrentView binds currentCalendarView, which later calls to
        // enableDisableNewEventButton and setCurrentCalendarDate depend on.
        displayCurrentView();
        updateCurrentView(false);
    }

    /**
     * Gets a flag that indicates if the new event button is enabled or not.
     * @return True if the new event button is enabled (a new event can be created), false if there's no events manager available for the current date or none of the events managers available for the current date can be modified.
     */
    public boolean isNewEventEnabled() {
        return newEventEnabled;
    }

    /**
     * Interface to communicate data to the Activity that shows the calendar.
     */
    public interface HRCalendarActionsListener {
        /**
         * Called when the current loaded dateTime of the calendar was changed.
         * @param newDateTime The new calendar {@link IHRDateTime}.
         * @param force The flag passed along by the calendar view with the day change.
         */
        void onDateTimeChanged(IHRDateTime newDateTime, boolean force);

        /**
         * Called when a new event is requested.
         * @param startDate The start dateTime of the new event.
         * @param endDate The end dateTime of the new event.
         * @param eventsManager The events manager to use for the creation of the new event.
         */
        void onNewEventRequested(IHRDateTime startDate, IHRDateTime endDate, IZCalendarEventsMgr eventsManager);

        /**
         * Called when a calendar event was tapped
         * @param eventsManager The {@link IZCalendarEventsMgr} that provided the selected {@link IZCalendarEvent}.
         * @param selectedEvent The selected {@link IZCalendarEvent}.
         */
        void onEventSelected(IZCalendarEventsMgr eventsManager, IZCalendarEvent selectedEvent);

        /**
         * Called when a calendar event was long tapped
         * @param eventsManager The {@link IZCalendarEventsMgr} that provided the selected {@link IZCalendarEvent}.
         * @param selectedEvent The selected {@link IZCalendarEvent}.
         */
        void onEventLongPress(IZCalendarEventsMgr eventsManager, IZCalendarEvent selectedEvent);

        /**
         * Called when a calendar cell was long tapped, once for each events manager of the cell.
         * @param eventsManager The {@link IZCalendarEventsMgr} for the cell day.
         * @param startDate The date of the calendar cell.
         * @param endDate The date of cell's date + 1 hour.
         * @param isOutOfRange The flag passed along by the calendar view with the long press.
         */
        void onCellLongPress(IZCalendarEventsMgr eventsManager, IHRDateTime startDate, IHRDateTime endDate, boolean isOutOfRange);

        /**
         * Called when a calendar cell was long tapped but there is no available events manager.
         * @param startDate The date of the selected calendar cell.
         * @param endDate The date of the selected calendar cell + 1 hour.
         */
        void onMissingManager(IHRDateTime startDate, IHRDateTime endDate);

        void openAttendances();
    }

    /**
     * Interface to communicate data to the Activity that shows the calendar.
     */
    public interface OnCalendarModeChangedListener {
        /**
         * Called when the current calendar mode is changed
         */
        void onCalendarModeChanged(int mode);

        /**
         * Called when the new event button change it's enabled state.
         * @param isEnabled {@code true} iff a new event can be created in the current calendar view, else {@code false}
         */
        void onNewEventEnableChanges(boolean isEnabled);
    }

}
