/*
 * Dashboard section showing the logged employee's timesheet day for one date: a date button that
 * opens a Material date picker, hour totals with a status icon, and a horizontal list of the day's
 * events. The date comes from saved state or from the arguments. Picking a new date updates the
 * button, calls refreshData and then tells the host through OnItemActionsListener. refreshData
 * runs a SimpleAsyncJob that loads the day's timesheets from module "AP405" in the background and
 * validates the matching day info. On completion it colours the status icon, fills the hour texts,
 * hands the day to the events adapter and stores its owner timesheet for later clicks.
 */
package com.renvalor.hruilib.GTL.fragments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.GTL.IHRTimesheetEvent;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL_TSH;
import com.renvalor.hrobjects.GTL.HRTimesheet;
import com.renvalor.hrobjects.GTL.HRTimesheetDayInfo;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.GTL.adapters.DashboardTimesheetEventsAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.fragments.DashboardListsFragment;

import java.util.List;

public class TimesheetDashboardListsFragment extends DashboardListsFragment {

    private static final String DATE_TAG = "date";
    private static final String DATE_PICKER_TAG = "datePicker";


    /**
     * No default is applied here: newInstance must receive a non-null date, because onViewCreated
     * calls its methods without a check.
     */
    private IHRDate date;
    private OnItemActionsListener onItemActionsListener;
    private ImageView timecardIcon;
    private TextView timecardDescription;
    private MaterialCardView timecardDateItem;
    private Button dateSelectorButton;
    private ImageView dayStatusView;
    private TextView hoursOfDayText;
    private TextView ordinaryAttendanceHoursOfDayDetailText;
    private TextView overtimeAttendanceHoursOfDayDetailText;
    private ImageView eventsIcon;
    private TextView eventsDescription;
    private RecyclerView eventsList;
    private DashboardTimesheetEventsAdapter adapter;
    /**
     * This stays null until a refresh completes with a result, and until then the event callbacks
     * pass a null owner.
     */
    private HRTimesheet currentTimesheet;

    public static TimesheetDashboardListsFragment newInstance(IHRDate date) {
        Bundle args = new Bundle();
        args.putParcelable(DATE_TAG, date);
        TimesheetDashboardListsFragment fragment = new TimesheetDashboardListsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host listener is optional, and every call site below checks it for null.
        if (context instanceof OnItemActionsListener) {
            onItemActionsListener = (OnItemActionsListener) context;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is checked first because a date picked later only changes the field, not the
        // arguments.
        if (savedInstanceState != null) {
            date = savedInstanceState.getParcelable(DATE_TAG);
        } else if (getArguments() != null) {
            date = getArguments().getParcelable(DATE_TAG);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(DATE_TAG, date);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.gtl_fragment_dashboard, container, false);
        timecardIcon = root.findViewById(R.id.timecard_icon);
        timecardDescription = root.findViewById(R.id.timecard_description);
        dateSelectorButton = root.findViewById(R.id.date_selection_button);
        timecardDateItem = root.findViewById(R.id.timecard_card);
        dayStatusView = root.findViewById(R.id.status_view);
        hoursOfDayText = root.findViewById(R.id.hours_of_day);
        ordinaryAttendanceHoursOfDayDetailText = root.findViewById(R.id.ordinary_hours_of_day_details);
        overtimeAttendanceHoursOfDayDetailText = root.findViewById(R.id.overtime_hours_of_day_details);
        eventsIcon = root.findViewById(R.id.events_icon);
        eventsDescription = root.findViewById(R.id.events_description);
        eventsList = root.findViewById(R.id.events_list_view);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dateSelectorButton.setText(date.toShortDayMonthString());
        dateSelectorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the current date through date.toMillis.
                final MaterialDatePicker<Long> datePicker = MaterialDatePicker.Builder.datePicker()
                        .setSelection(date.toMillis())
                        .build();

                datePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Long>() {
                    @Override
                    public void onPositiveButtonClick(Long selection) {
                        // The new date is applied before refreshData runs, and the host is
                        // notified only after the refresh has been started.
                        date = HRDate.buildFromMillis(selection);
                        dateSelectorButton.setText(date.toShortDayMonthString());
                        refreshData();
                        if (onItemActionsListener != null) {
                            onItemActionsListener.onDateChanged(date);
                        }
                    }
                });
                // The picker goes through the child fragment manager, so it is tied to this
                // fragment.
                datePicker.show(getChildFragmentManager(), DATE_PICKER_TAG);
            }
        });
        timecardDateItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemActionsListener != null) {
                    onItemActionsListener.onHoursOfDayClick(date);
                }
            }
        });
        // The events scroll horizontally, and the decoration comes from the base class.
        eventsList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        eventsList.addItemDecoration(getDefaultItemDecoration());

        // The adapter and the text views are only set in onCreateView and onViewCreated, so a
        // refresh must not complete before the view exists; onJobExecuted uses them directly.
        adapter = new DashboardTimesheetEventsAdapter();
        adapter.setOnEventActionListener(new DashboardTimesheetEventsAdapter.OnEventActionListener() {
            @Override
            public void onEventClick(IHRTimesheetEvent event) {
                if (onItemActionsListener != null) {
                    onItemActionsListener.onEventClicked(event, currentTimesheet);
                }
            }

            @Override
            public void onAddNewEvent() {
                if (onItemActionsListener != null) {
                    onItemActionsListener.onNewEventRequested(currentTimesheet);
                }
            }
        });
        eventsList.setAdapter(adapter);
    }

    @Override
    public void refreshData() {
        Bundle args = new Bundle();
        // The background code reads the date from this bundle; its local variable shadows the
        // field.
        args.putParcelable(DATE_TAG, date);

        // This collects load errors passed to loadTimesheetsByRange and is handed to the job
        // manager.
        errorInfo error = new errorInfo();
        createAsyncJobManager(args, new SimpleAsyncJob<HRTimesheetDayInfo>() {

            @Override
            public HRTimesheetDayInfo onExecuteInBackground(Bundle args, errorInfo error) {
                IHRDate date = args.getParcelable(DATE_TAG);
                // The result stays null when the date is missing, the module is disabled, or no
                // loaded timesheet contains the date.
                HRTimesheetDayInfo result = null;
                if (date != null) {
                    IModule timeSheetModule = AppConfiguration.getModel().getModule("AP405");
                    HRModuleConfigGTL_TSH moduleConfig = (HRModuleConfigGTL_TSH) timeSheetModule.getModuleConfig();
                    if (timeSheetModule.isEnabled()) {
                        List<HRTimesheet> timesheetList = HRTimesheet.loadTimesheetsByRange(null, date.toOneDayRange(), moduleConfig.getLoggedPersonInfo().getEmpInfo().getEmpIdent(), moduleConfig.getEmployeeConfigGTL(), error);
                        // The loop stops at the first timesheet whose boundary contains the date,
                        // even if later ones also contain it.
                        for (HRTimesheet timesheet : timesheetList) {
                            if (timesheet.getBoundary().containsDate(date)) {
                                // Validation problems go into a separate errorInfo, not the job's
                                // error. onJobExecuted reads the validation state back through
                                // getValidationResults.
                                errorInfo validationError = new errorInfo();
                                result = timesheet.getDayInfo(date);
                                result.validate(validationError);
                                break;
                            }
                        }
                    }
                }
                return result;
            }

            @Override
            public void onJobExecuted(HRTimesheetDayInfo result) {
                // Nothing to show when no day info was loaded.
                if (result == null) {
                    // The views keep what a previous refresh put there, for example after picking
                    // a date that no timesheet covers.
                    return;
                }
                errorInfo dayValidationErrors = result.getValidationResults();
                // Errors win over warnings: the icon is red for any error, yellow for warnings
                // only, and hidden otherwise.
                if (dayValidationErrors.hasErrors()) {
                    dayStatusView.setVisibility(View.VISIBLE);
                    dayStatusView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.color_theme_red)));
                } else if (dayValidationErrors.hasWarnings()) {
                    dayStatusView.setVisibility(View.VISIBLE);
                    dayStatusView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.color_theme_yellow)));
                } else {
                    dayStatusView.setVisibility(View.GONE);
                }
                // The headline total adds the events' ordinary and overtime durations, while the
                // detail lines show attendance durations from the same day info.
                IHRInterval totalTimesheetEventInterval = result.getEventsSumOrdinaryDuration().addInterval(result.getEventsSumOvertimeDuration());
                String intervalStringFormat = getString(R.string.dashboard_intervals_format);
                hoursOfDayText.setText(totalTimesheetEventInterval.toString(intervalStringFormat));
                ordinaryAttendanceHoursOfDayDetailText.setText(getString(R.string.dashboard_ordinary_hours_format, result.getAttendanceOrdinaryDuration().toString(intervalStringFormat)));
                // The overtime line is hidden when its duration is zero, but its text is still set
                // so it is current when shown again.
                overtimeAttendanceHoursOfDayDetailText.setVisibility(!result.getAttendanceOvertimeDuration().isZero() ? View.VISIBLE : View.GONE);
                overtimeAttendanceHoursOfDayDetailText.setText(getString(R.string.dashboard_overtime_hours_format, result.getAttendanceOvertimeDuration().toString(intervalStringFormat)));
                adapter.setDayInfo(result);
                // currentTimesheet changes only after the adapter has the new day, and later event
                // clicks and add requests pass this owner to the host.
                currentTimesheet = result.getOwner();
            }
        }, error).execute();
    }


    /**
     * The host implements this. onDateChanged follows a picker selection, onHoursOfDayClick comes
     * from the hours card, and the two event methods come from the events adapter together with
     * the current owner timesheet.
     */
    public interface OnItemActionsListener {

        void onDateChanged(IHRDate date);

        void onHoursOfDayClick(IHRDate date);

        void onEventClicked(IHRTimesheetEvent event, HRTimesheet owner);

        void onNewEventRequested(HRTimesheet owner);

    }


}
