/*
 * Shows planned work events (shifts or activities, chosen by the user's planning type) together
 * with events from enabled device calendars, in a week view or an optional map view, and passes
 * user actions on to the host. Start-up date, mode and change-shift flag come from saved state,
 * then from arguments, then from defaults. onCreate builds one EventProvidersHolder that every
 * calendar view shares, and onCreateView registers the views keyed by mode. onViewCreated and
 * onStart choose currentCalendarView and push the date and events into it. Every date change
 * re-checks whether the day's first event allows a shift change and tells the
 * HRCalendarActionsListener, when the host implements it.
 */
package com.renvalor.hruilib.HUT.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.DialogFragment;

import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.commoninterfaces.calendar.IZCalendarEventsMgr;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.geopoint.IMapPoint;
import com.renvalor.commonobjects.calendar.EventProvidersHolder;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrinterfaces.enums.HRPlanningType;
import com.renvalor.hrobjects.HUT.HRModuleConfigHUT;
import com.renvalor.hrobjects.HUT.HRPlanningEventProvider_Activity;
import com.renvalor.hrobjects.HUT.HRPlanningEventProvider_Shift;
import com.renvalor.hrobjects.HUT.HRPlanningEvent_Shift;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.FullScreenRouteMapActivity;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.zcontrolslib.pickers.DatePickerDialogFragment;
import com.renvalor.zcontrolslib.zcalendar.CalendarActionsListener;
import com.renvalor.zcontrolslib.zcalendar.ICalendarView;
import com.renvalor.zobjects.devicecalendarprovider.DeviceCalendar;
import com.renvalor.zobjects.devicecalendarprovider.DeviceCalendarsProviderManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the CalendarActionsListener of every registered view, so all day, event and map
 * callbacks from the views arrive here.
 */
public class HRPlannedEventsCalendarFragment extends HRFragment implements CalendarActionsListener {

    /**
     * The default mode has the same value as week mode, so falling back to the default always
     * selects the week view; map mode uses value 2.
     */
    public static final int DEFAULT_CALENDAR_MODE = 0;
    public static final int CALENDAR_MODE_WEEK = 0;
    public static final int CALENDAR_MODE_MAP = 2;

    /**
     * The same keys are used for the arguments bundle and the saved-state bundle, so onCreate
     * reads either bundle the same way.
     */
    private static final String CURRENT_SELECTED_DATE_ARG = "currentSelectedDate";
    private static final String CALENDAR_MODE_TAG = "calendarMode";
    private static final String CAN_CHANGE_SHIFT_TAG = "changeShiftVisible";

    /**
     * Tab tags compared in performTabSelected; a tag that matches none of them is ignored.
     */
    private static final String CALENDAR_TAB_TAG = "calendarTab";
    private static final String MAP_TAB_TAG = "mapTab";
    private static final String TODAY_TAB_TAG = "todayTab";
    private static final String GO_TO_DATE_TAB_TAG = "goToDateTab";
    private static final String CHANGE_SHIFT_TAB_TAG = "changeShiftTab";
    private static final String WORKGROUP_TAB_TAG = "workgroupTab";
    private static final String DATE_PICKER_FRAGMENT_TAG = "datePicker";

    /**
     * Views keyed by calendar mode; the map entry exists only when the layout contains a map view,
     * which is why mode lookups fall back to the default.
     */
    private ArrayMap<Integer, ICalendarView> calendarViews;
    /**
     * Set only in updateCurrentView, so every method that reads it requires onViewCreated to have
     * run first.
     */
    private ICalendarView currentCalendarView;
    protected IHRDate currentCalendarDate;
    protected int currentCalendarMode;
    private boolean canChangeShift;
    private EventProvidersHolder eventProvidersHolder;
    private HRPlanningType currentPlanType;
    private DeviceCalendarsProviderManager deviceCalendarsProviderManager;
    private HRCalendarActionsListener actionsListener;
    private OnChangeShiftEnabledChangedListener onChangeShiftEnabledChangedListener;
    private TextView goToday;
    /**
     * Loaded in the background by loadSubjectInfo and stays null until that task finishes.
     */
    private IMapPoint subjectAddress;

    /**
     * Writes the flag back into the arguments so a recreated fragment with no saved state keeps
     * it; it does not re-evaluate the change-shift button by itself.
     */
    public void setCanChangeShift(boolean value) {
        this.canChangeShift = value;
        if (getArguments() != null)
            getArguments().putBoolean(CAN_CHANGE_SHIFT_TAG, this.canChangeShift);
    }

    public static HRPlannedEventsCalendarFragment newInstance(IHRDate currentSelectedDate, boolean changeShiftVisible) {
        return newInstance(currentSelectedDate, DEFAULT_CALENDAR_MODE, changeShiftVisible);
    }

    /**
     * The date goes in as a Parcelable so onCreate and onSaveInstanceState can carry it across
     * recreation.
     */
    public static HRPlannedEventsCalendarFragment newInstance(IHRDate currentSelectedDate, int calendarMode, boolean changeShiftVisible) {
        HRPlannedEventsCalendarFragment fragment = new HRPlannedEventsCalendarFragment();
        Bundle args = new Bundle();
        args.putParcelable(CURRENT_SELECTED_DATE_ARG, currentSelectedDate);
        args.putInt(CALENDAR_MODE_TAG, calendarMode);
        args.putBoolean(CAN_CHANGE_SHIFT_TAG, changeShiftVisible);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listeners are bound only when the host context implements them; otherwise every
        // callback below is skipped through its null check.
        if(context instanceof HRCalendarActionsListener) {
            actionsListener = (HRCalendarActionsListener) context;
        }
        if (context instanceof OnChangeShiftEnabledChangedListener) {
            onChangeShiftEnabledChangedListener = (OnChangeShiftEnabledChangedListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state wins over arguments, because it reflects any user navigation since creation;
        // with neither, the fragment opens today in week mode with shift changes allowed.
        if (savedInstanceState != null) {
            this.currentCalendarDate = savedInstanceState.getParcelable(CURRENT_SELECTED_DATE_ARG);
            this.currentCalendarMode = savedInstanceState.getInt(CALENDAR_MODE_TAG, DEFAULT_CALENDAR_MODE);
            this.canChangeShift = savedInstanceState.getBoolean(CAN_CHANGE_SHIFT_TAG, true);
        } else if (getArguments() != null) {
            this.currentCalendarDate = getArguments().getParcelable(CURRENT_SELECTED_DATE_ARG);
            this.currentCalendarMode = getArguments().getInt(CALENDAR_MODE_TAG, DEFAULT_CALENDAR_MODE);
            this.canChangeShift = getArguments().getBoolean(CAN_CHANGE_SHIFT_TAG, true);
        } else {
            this.currentCalendarDate = HRDate.today();
            this.currentCalendarMode = DEFAULT_CALENDAR_MODE;
            this.canChangeShift = true;
        }

        this.calendarViews = new ArrayMap<>();
        this.eventProvidersHolder = new EventProvidersHolder(getContext());
        // The planning type from the module configuration decides which planning event provider is
        // added below.
        HRModuleConfigHUT configHUT = (HRModuleConfigHUT) AppConfiguration.getModel().getModule("SCHEDAPP").getModuleConfig();
        this.currentPlanType = configHUT.getUserConfigHUT().getPlanningType();

        this.deviceCalendarsProviderManager = new DeviceCalendarsProviderManager();
        // Device calendars are added only once read permission is granted; if it is denied, the
        // holder keeps only the planning provider.
        deviceCalendarsProviderManager.initialize(getContext(), new DeviceCalendarsProviderManager.ReadCalendarsPermissionListener() {
            @Override
            public void onReadCalendarsPermissionGranted() {

                // Each enabled calendar is registered as an enabled provider, and refresh then
                // clears cached events so the visible view reloads with them; refresh does nothing
                // if no view has been chosen yet.
                List<DeviceCalendar> enabledCalendars = deviceCalendarsProviderManager.getAllEnabledDeviceCalendars();
                for (DeviceCalendar calendar : enabledCalendars) {
                    //The calendars added to EventProvidersHolder are all enabled because we are getting them from
                    //DeviceCalendarsProviderManager.getAllEnabledDeviceCalendars
                    eventProvidersHolder.addEventProvider(calendar, true);
                }

                //Refresh the current calendar view because device's calendars events have been added
                refresh();
            }

            @Override
            public void onReadCalendarsPermissionDenied() {

            }
        });

        // Only the shift and activity plan types add a planning provider; any other type leaves
        // the holder without planning events.
        if (currentPlanType == HRPlanningType.ShiftPlan) {
            this.eventProvidersHolder.addEventProvider(new HRPlanningEventProvider_Shift(), true);
        } else if (currentPlanType == HRPlanningType.ActivityPlan) {
            this.eventProvidersHolder.addEventProvider(new HRPlanningEventProvider_Activity(), true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_planned_events_calendar, container, false);
        // The week view is always expected in the layout and is cast directly; the map view is
        // optional and registered only when found.
        calendarViews.put(CALENDAR_MODE_WEEK, (ICalendarView) v.findViewById(R.id.week_view));
        View mapView = v.findViewById(R.id.map_view);
        if (mapView != null)
            calendarViews.put(CALENDAR_MODE_MAP, (ICalendarView) mapView);
        this.goToday = v.findViewById(R.id.go_today);

        // Every view gets this fragment as listener and the same provider holder, so switching
        // modes shows the same events without reloading providers.
        for (int i = 0; i < calendarViews.size(); i++) {
            if (calendarViews.valueAt(i) != null) {
                calendarViews.valueAt(i).setCalendarActionsListener(this);
                calendarViews.valueAt(i).setEventProvidersHolder(this.eventProvidersHolder);
            }
        }
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: displayCurrentView sets visibility and may reset the mode, then
        // updateCurrentView assigns currentCalendarView, which the click handler below and
        // loadSubjectInfo's completion read.
        this.loadSubjectInfo();
        this.displayCurrentView();
        this.updateCurrentView(false);
        if (goToday != null) {
            // The today button repeats the today-tab logic: moves the view to today with
            // purposeful set true and no animation, re-checks shift changes and reports the day's
            // events.
            goToday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentCalendarDate = HRDate.today();
                    currentCalendarView.notifyDayChanged(currentCalendarDate.toDateTime(), true, false);
                    enableDisableChangeShiftButton();
                    if (actionsListener != null)
                        actionsListener.onDateTimeChanged(currentCalendarDate.toDateTime(), true, getEventsOfCurrentDay());
                }
            });
        }
    }

    /**
     * Reads the subject's address off the main thread; on completion it is added as the map's
     * starting point only if the current view is the map.
     */
    private void loadSubjectInfo() {
        AsyncObservableTask<Void, Void, Void> asyncObservableTask = new AsyncObservableTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                HRModuleConfigHUT mcHUT = (HRModuleConfigHUT) AppConfiguration.getModel().getModule("SCHEDAPP").getModuleConfig();
                subjectAddress = mcHUT.getSubjectAddressHUT(new errorInfo());
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // updateCurrentView also adds subjectAddress when switching to the map, so the
                // address reaches the map whether it arrives before or after that switch.
                if (subjectAddress != null && currentCalendarView.isMapCalendar()) {
                    currentCalendarView.addStartingMapPoint(subjectAddress);
                }
            }
        };
        this.registerAsyncTask(asyncObservableTask);
        asyncObservableTask.execute();
    }

    /**
     * Re-binds the date-set behaviour to a date picker shown under DATE_PICKER_FRAGMENT_TAG when
     * the base fragment hands it back, because the anonymous listener set in performTabSelected is
     * held only by the picker instance that was first created.
     */
    @Override
    protected void onDialogFragmentRetrieved(DialogFragment dialogFragment, String tag) {
        if (dialogFragment instanceof DatePickerDialogFragment) {
            if (tag.equals(DATE_PICKER_FRAGMENT_TAG)) {
                ((DatePickerDialogFragment) dialogFragment).setDateSetListener(new DatePickerDialogFragment.OnDateSetListener() {
                    @Override
                    public void onDateSet(IHRDate date) {
                        currentCalendarDate = date;
                        currentCalendarView.notifyDayChanged(currentCalendarDate.toDateTime(), true, false);
                        enableDisableChangeShiftButton();
                        if (actionsListener != null)
                            actionsListener.onDateTimeChanged(date.toDateTime(), true, getEventsOfCurrentDay());
                    }
                });
            }
        }
    }

    /**
     * The calendar and map tabs act only when the mode actually changes; updateCurrentView runs
     * before displayCurrentView, and if the map view is missing both fall back to the week mode.
     */
    private void performTabSelected(String tag) {
        switch (tag) {
            case TODAY_TAB_TAG:
                currentCalendarDate = HRDate.today();
                currentCalendarView.notifyDayChanged(currentCalendarDate.toDateTime(), true, false);
                enableDisableChangeShiftButton();
                if (actionsListener != null)
                    actionsListener.onDateTimeChanged(currentCalendarDate.toDateTime(), true, getEventsOfCurrentDay());
                break;
            case GO_TO_DATE_TAB_TAG:
                // The picker opens on the current date and is shown in the child fragment manager
                // under the fixed tag that onDialogFragmentRetrieved matches.
                DatePickerDialogFragment datePickerDialogFragment = DatePickerDialogFragment.newInstance(currentCalendarDate);
                datePickerDialogFragment.setDateSetListener(new DatePickerDialogFragment.OnDateSetListener() {
                    @Override
                    public void onDateSet(IHRDate date) {
                        currentCalendarDate = date;
                        currentCalendarView.notifyDayChanged(currentCalendarDate.toDateTime(), true, false);
                        enableDisableChangeShiftButton();
                        enableDisableChangeShiftButton();
                        if (actionsListener != null)
                            actionsListener.onDateTimeChanged(date.toDateTime(), true, getEventsOfCurrentDay());
                    }
                });
                datePickerDialogFragment.show(getChildFragmentManager(), DATE_PICKER_FRAGMENT_TAG);
                break;
            case CALENDAR_TAB_TAG:
                if (this.currentCalendarMode != CALENDAR_MODE_WEEK) {
                    this.currentCalendarMode = CALENDAR_MODE_WEEK;
                    updateCurrentView(false);
                    displayCurrentView();
                }
                break;
            case MAP_TAB_TAG:
                if (this.currentCalendarMode != CALENDAR_MODE_MAP) {
                    this.currentCalendarMode = CALENDAR_MODE_MAP;
                    updateCurrentView(false);
                    displayCurrentView();
                }
                break;
            // Change-shift and workgroup actions use only the first event of the current day, and
            // only when that event is a shift event.
            case CHANGE_SHIFT_TAB_TAG:
                if (actionsListener != null) {
                    IZCalendarEvent calendarEventShift = getFirstEventOfCurrentDay();
                    if (calendarEventShift instanceof HRPlanningEvent_Shift) {
                        actionsListener.openChangeShift((HRPlanningEvent_Shift) calendarEventShift);
                    }
                }
                break;
            case WORKGROUP_TAB_TAG:
                if (actionsListener != null) {
                    IZCalendarEvent calendarEventShift = getFirstEventOfCurrentDay();
                    if (calendarEventShift instanceof HRPlanningEvent_Shift) {
                        actionsListener.openWorkgroupShift((HRPlanningEvent_Shift) calendarEventShift);
                    }
                }
                break;
        }
    }

    /**
     * Reports to the host only when shift changes are allowed, the plan type is ShiftPlan and the
     * day's first event is a shift; in every other case no callback is made, so the host keeps its
     * previous button state.
     */
    private void enableDisableChangeShiftButton() {
        if (canChangeShift && this.currentPlanType == HRPlanningType.ShiftPlan) {
            IZCalendarEvent calendarEventShift = getFirstEventOfCurrentDay();
            if (calendarEventShift instanceof HRPlanningEvent_Shift) {
                HRPlanningEvent_Shift planningEvent = (HRPlanningEvent_Shift) calendarEventShift;
                if(this.onChangeShiftEnabledChangedListener != null)
                    onChangeShiftEnabledChangedListener.onChangeShiftEnabledChanged(planningEvent.canChangeShift());
            }
        }
    }

    /**
     * The field is always updated, but the view is moved and the button re-checked only when the
     * view shows another date, avoiding a redundant navigation; the actions listener is not
     * notified here.
     */
    public void setCurrentCalendarDate(IHRDate d){
        this.currentCalendarDate = d;
        if (!this.currentCalendarDate.isSameDate(this.currentCalendarView.getCurrentDateTime().getDate())) {
            this.currentCalendarView.notifyDayChanged(this.currentCalendarDate.toDateTime(), true, false);
            this.enableDisableChangeShiftButton();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        this.updateCurrentView(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves under the same keys that onCreate reads, so the current date, mode and flag
        // survive recreation.
        super.onSaveInstanceState(outState);
        outState.putParcelable(CURRENT_SELECTED_DATE_ARG, this.currentCalendarDate);
        outState.putInt(CALENDAR_MODE_TAG, this.currentCalendarMode);
        outState.putBoolean(CAN_CHANGE_SHIFT_TAG, this.canChangeShift);
    }

    /**
     * Hides every registered view, then shows the one for the current mode; for example mode 2
     * with no map view resets the mode to 0 and shows the week view.
     */
    private void displayCurrentView() {
        for (int i = 0; i < calendarViews.size(); i++) {
            if (calendarViews.valueAt(i) != null) {
                View v = (View) calendarViews.valueAt(i);
                v.setVisibility(View.GONE);
            }
        }
        if (this.calendarViews.get(this.currentCalendarMode) == null)
            this.currentCalendarMode = DEFAULT_CALENDAR_MODE;
        View currentView = (View) calendarViews.get(this.currentCalendarMode);
        currentView.setVisibility(View.VISIBLE);
    }

    /**
     * purposeful is passed as false because this is a programmatic jump; notifyEventsChanged then
     * makes the chosen view load events for that date.
     */
    private void updateCurrentView(boolean animate) {
        if (this.calendarViews.get(this.currentCalendarMode) == null)
            this.currentCalendarMode = DEFAULT_CALENDAR_MODE;
        this.currentCalendarView = calendarViews.get(currentCalendarMode);
        if (this.currentCalendarView.isMapCalendar()) {
            // subjectAddress may still be null here if loadSubjectInfo has not finished; its
            // completion handler adds the point later.
            this.currentCalendarView.addStartingMapPoint(subjectAddress);
        }
        this.currentCalendarView.notifyDayChanged(this.currentCalendarDate.toDateTime(), false, animate);
        this.currentCalendarView.notifyEventsChanged();
    }

    @Override
    public void onDayChanged(ICalendarView view, IHRDate currentDate, boolean purposeful) {
        if (!this.currentCalendarDate.isSameDate(currentDate)) {
            this.currentCalendarDate = currentDate;
            enableDisableChangeShiftButton();
            if (actionsListener != null)
                actionsListener.onDateTimeChanged(currentDate.toDateTime(), purposeful, view.getEventsOfDay(this.currentCalendarDate));
        }
    }

    @Override
    public void onNewEventRequested(IHRDateTime dateTime, IZCalendarEventsMgr mgr) {
        //not implemented in this class
    }

    @Override
    public void onEventPress(ICalendarView calendarView, IZCalendarEvent calendarEvent, IZCalendarEventsMgr eventsMgr) {
        if (actionsListener != null)
            actionsListener.onEventSelected(eventsMgr, calendarEvent);
    }

    @Override
    public void onCellPress(ICalendarView calendarView, IHRDateTime dateTime, List<IZCalendarEventsMgr> eventsMgrs) {

    }

    @Override
    public void onCellLongPress(ICalendarView calendarView, IHRDateTime dateTime, boolean canInit, List<IZCalendarEventsMgr> eventsMgrs) {

    }

    @Override
    public void onEventLongPress(ICalendarView calendarView, IZCalendarEvent calendarEvent, IZCalendarEventsMgr eventsMgr) {
        if (actionsListener != null)
            actionsListener.onEventLongPress(eventsMgr, calendarEvent);
    }

    @Override
    public void onEventsLoaded(ICalendarView calendarView) {
        enableDisableChangeShiftButton();
        if (actionsListener != null)
            actionsListener.onEventsLoaded();
    }

    @Override
    public void onRequestFullMap(IMapPoint destination, List<IMapPoint> intermediateStops) {
        FullScreenRouteMapActivity.MapPointsContainer pointsContainer =
                new FullScreenRouteMapActivity.MapPointsContainer(destination, intermediateStops);
        EventBus.getDefault().postSticky(pointsContainer);
        Intent intent = new Intent(this.getContext(), FullScreenRouteMapActivity.class);
        intent.putExtra("title", this.getString(R.string.my_activity_plan));
        intent.putExtra("date", this.currentCalendarDate);
        startActivity(intent);
    }

    /**
     * Clearing the cache first makes the view refetch from every provider instead of showing
     * stored events; before the view exists the call does nothing.
     */
    public void refresh() {
        if (eventProvidersHolder != null && currentCalendarView != null) {
            eventProvidersHolder.clearCachedEvents();
            currentCalendarView.notifyEventsChanged();
        }
    }

    /**
     * Both queries ask the current view for the current date and require currentCalendarView to be
     * set.
     */
    public IZCalendarEvent getFirstEventOfCurrentDay() {
        return this.currentCalendarView.getFirstEventOfDay(this.currentCalendarDate);
    }

    public List<IZCalendarEvent> getEventsOfCurrentDay() {
        return this.currentCalendarView.getEventsOfDay(this.currentCalendarDate);
    }

    /**
     * Same conditions as enableDisableChangeShiftButton, but returns the answer and gives false
     * when any condition fails.
     */
    public boolean canCurrentEventChangeShift() {
        if (canChangeShift && this.currentPlanType == HRPlanningType.ShiftPlan) {
            IZCalendarEvent calendarEventShift = getFirstEventOfCurrentDay();
            if (calendarEventShift instanceof HRPlanningEvent_Shift) {
                HRPlanningEvent_Shift planningEvent = (HRPlanningEvent_Shift) calendarEventShift;
                return planningEvent.canChangeShift();
            }
        }
        return false;
    }

    /**
     * Implemented by the host context and bound in onAttach; each method mirrors a user action or
     * load event relayed by this fragment.
     */
    public interface HRCalendarActionsListener {
        void openChangeShift(HRPlanningEvent_Shift shiftEvent);

        void openWorkgroupShift(HRPlanningEvent_Shift shiftEvent);

        /**
         * purposeful is true for the today button, the today tab and the date picker, and
         * otherwise is whatever the calendar view reports.
         */
        void onDateTimeChanged(IHRDateTime dateTime, boolean purposeful, List<IZCalendarEvent> currentDayEvents);

        void onEventSelected(IZCalendarEventsMgr eventsProvider, IZCalendarEvent event);

        void onEventLongPress(IZCalendarEventsMgr eventsProvider, IZCalendarEvent event);

        void onEventsLoaded();
    }

    /**
     * Receives the result of the change-shift check whenever the date changes or events finish
     * loading, but only when the day's first event is a shift.
     */
    public interface OnChangeShiftEnabledChangedListener {
        void onChangeShiftEnabledChanged(boolean isEnabled);
    }
}
