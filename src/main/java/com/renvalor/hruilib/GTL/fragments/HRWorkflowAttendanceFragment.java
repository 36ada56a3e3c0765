/*
 * Shows one employee's attendance data for a single date as three swipeable pages (stamps,
 * anomalies and reasons) under a tab header, with a date label above them. onCreate takes the
 * date, employee identity and two flags from saved state, then from the arguments bundle, and
 * otherwise from defaults: today and the logged employee of module "AP405". Each time the view is
 * created, reloadAttendancesData starts an HRW_AttendancesLoadTask for a one-day range, provided
 * an employee is set. The success callback stores the three lists in shared fields and notifies
 * the pager adapter, which pushes each list into its page view and shows its size in the tab
 * title.
 */
package com.renvalor.hruilib.GTL.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceAnomalies;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceReasons;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceStamps;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.asynctasks.HRW.HRW_AttendancesLoadTask;
import com.renvalor.hruilib.HRW.views.AttendancesRecyclerView;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.hruilib.hrbase.listeners.HRAttendanceEventSwitchListener;

import java.util.List;

/**
 * Lo scopo di questo fragment è di gestire tutte le visualizzazioni
 * relative ai dati di presenza di una specifica data e di una specifica persona.
 */
public class HRWorkflowAttendanceFragment extends HRFragment implements HRW_AttendancesLoadTask.AttendancesLoaderCallback {

    /**
     * A host Activity can implement this to be told of a changed attendance date; onAttach keeps
     * it only when the context implements it.
     */
    public interface OnAttendanceDateTimeChangedListener {
        void onAttendanceDateChanged(IHRDate date);
    }

    // Key for argument bundle
    protected static final String HRDATE_ARG = "hrDateArg";
    /**
     * The same keys name values in both the arguments bundle and the saved-state bundle, so
     * onCreate reads either with identical calls.
     */
    protected static final String CAN_CHANGE_DATE_ARG = "canChangeDate";
    protected static final String EMP_IDENT_ARG = "empIdent";
    private static final String CAN_SWITCH_ON_EVENT_ARG = "canSwitchOnEvent";
    private static final String DATE_PICKER_FRAGMENT_TAG = "datePickerFragment";
    /**
     * These defaults apply when a flag is in neither bundle, and they are used by the one-argument
     * newInstance.
     */
    private static final boolean DEFAULT_CAN_CHANGE_DATE = true;
    private static final boolean DEFAULT_CAN_SWITCH_ON_EVENT = false;


    // data members
    private TextView dateView;
    /**
     * onCreate falls back to today when no date is found, so bindDate and reloadAttendancesData
     * can call its methods.
     */
    protected IHRDate date;
    protected IHREmpIdent empIdent;
    private boolean canChangeDate;
    private boolean canSwitchOnEvent;
    private HRWAttendanceViewsAdapter pagesAdapter;
    /**
     * This stays null until the first successful load; getPageTitle treats null and an empty list
     * alike.
     */
    private List<HRWorkFlowAttendanceStamps> stamps;
    private List<HRWorkFlowAttendanceAnomalies> anomalies;
    private List<HRWorkFlowAttendanceReasons> reasons;
    private OnAttendanceDateTimeChangedListener attendanceDateTimeChangedListener;
    private HRAttendanceEventSwitchListener attendanceEventSwitchListener;


    /**
     * Static method for creating a new instance of the fragment.
     *
     * @param date the date of attendance data
     * @return a new instance of the fragment
     */
    public static HRWorkflowAttendanceFragment newInstance(IHRDate date) {
        // This applies the defaults: date changes allowed, event switch off, and through the next
        // overload the logged employee.
        return newInstance(date, DEFAULT_CAN_CHANGE_DATE, DEFAULT_CAN_SWITCH_ON_EVENT);
    }

    /**
     * Static method for creating a new instance of the fragment for the logged employee.
     *
     * @param date           the date of attendance data
     * @param canChangeDate  indicates if date can be changed by fragment
     * @param canSwitchEvent indicates if the fragment has switch on saved events
     * @return a new instance of the fragment
     */
    public static HRWorkflowAttendanceFragment newInstance(IHRDate date, boolean canChangeDate, boolean canSwitchEvent) {

        // The logged employee is resolved through the configuration of module "AP405", the same
        // module the load task later uses.
        IHREmpIdent empIdent = AppConfiguration.getModel().getModule("AP405").getModuleConfig().getLoggedPersonInfo().getEmpInfo().getEmpIdent();
        return newInstance(date, empIdent, canChangeDate, canSwitchEvent);
    }


    /**
     * Static method for creating a new instance of the fragment.
     *
     * @param date           the date of attendance data
     * @param empIdent       the identification of the employee
     * @param canChangeDate  indicates if date can be changed by fragment
     * @param canSwitchEvent indicates if the fragment has switch on saved events
     * @return a new instance of the fragment
     */
    public static HRWorkflowAttendanceFragment newInstance(IHRDate date, IHREmpIdent empIdent, boolean canChangeDate, boolean canSwitchEvent) {
        HRWorkflowAttendanceFragment fragment = new HRWorkflowAttendanceFragment();
        Bundle args = new Bundle();
        // putParcelable only compiles because IHRDate and IHREmpIdent are Parcelable types, which
        // lets them survive recreation in the bundle.
        args.putParcelable(HRDATE_ARG, date);
        args.putParcelable(EMP_IDENT_ARG, empIdent);
        args.putBoolean(CAN_CHANGE_DATE_ARG, canChangeDate);
        args.putBoolean(CAN_SWITCH_ON_EVENT_ARG, canSwitchEvent);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Both host listeners are optional, and each field stays null when the context does not
        // implement that interface.
        if (context instanceof HRAttendanceEventSwitchListener) {
            this.attendanceEventSwitchListener = (HRAttendanceEventSwitchListener) context;
        }
        if (context instanceof OnAttendanceDateTimeChangedListener) {
            this.attendanceDateTimeChangedListener = (OnAttendanceDateTimeChangedListener) context;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When saved state exists, the arguments are not read at all. Keys missing from saved
        // state then fall back to defaults or to the null checks below.
        if (savedInstanceState != null) {
            date = savedInstanceState.getParcelable(HRDATE_ARG);
            empIdent = savedInstanceState.getParcelable(EMP_IDENT_ARG);
            canChangeDate = savedInstanceState.getBoolean(CAN_CHANGE_DATE_ARG, DEFAULT_CAN_CHANGE_DATE);
            canSwitchOnEvent = savedInstanceState.getBoolean(CAN_SWITCH_ON_EVENT_ARG, DEFAULT_CAN_SWITCH_ON_EVENT);
        } else if (getArguments() != null) {
            // Instance the fragment with data contained in arguments
            date = getArguments().getParcelable(HRDATE_ARG);
            empIdent = getArguments().getParcelable(EMP_IDENT_ARG);
            canChangeDate = getArguments().getBoolean(CAN_CHANGE_DATE_ARG, DEFAULT_CAN_CHANGE_DATE);
            canSwitchOnEvent = getArguments().getBoolean(CAN_SWITCH_ON_EVENT_ARG, DEFAULT_CAN_SWITCH_ON_EVENT);
        } else {
            canChangeDate = DEFAULT_CAN_CHANGE_DATE;
            canSwitchOnEvent = DEFAULT_CAN_SWITCH_ON_EVENT;
        }
        // This check covers all three branches. For example, arguments built with a null date end
        // up showing today.
        if (date == null) {
            // If no date has been specified set today as default.
            date = HRDate.today();
        }
        if (empIdent == null) {
            // If no empIdent has been specified set logged employee as default.
            empIdent = AppConfiguration.getModel().getModule("AP405").getModuleConfig().getLoggedPersonInfo().getEmpInfo().getEmpIdent();
        }
        // The adapter is created before onCreateView, so the pager setup and the load callback
        // find it in place.
        pagesAdapter = new HRWAttendanceViewsAdapter();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(HRDATE_ARG, date);
        outState.putParcelable(EMP_IDENT_ARG, empIdent);
        outState.putBoolean(CAN_CHANGE_DATE_ARG, canChangeDate);
        outState.putBoolean(CAN_SWITCH_ON_EVENT_ARG, canSwitchOnEvent);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.gtl_fragment_hrw_attendances, container, false);
        ViewPager viewPager = rootView.findViewById(R.id.view_pager);
        viewPager.setAdapter(pagesAdapter);
        TabLayout pagerHeader = rootView.findViewById(R.id.pager_header);
        // setupWithViewPager builds the tabs from the adapter's getPageTitle and rebuilds them
        // when the adapter is notified, which is how the counts appear after a load.
        pagerHeader.setupWithViewPager(viewPager);

        dateView = rootView.findViewById(R.id.date_view);
        bindDate();
        return rootView;
    }

    private void bindDate() {
        // dateView is null before onCreateView, so a setDate call made earlier only updates the
        // field; the label is filled once the view exists.
        if (dateView != null) {
            dateView.setText(date.toLongString());
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The data reloads on every view creation, including a return from the back stack. Lists
        // from a previous load stay in place until new ones arrive.
        reloadAttendancesData();
    }

    @Override
    public String getActivityTitleOverride(Context context) {
        return context.getString(R.string.attendance_data);
    }

    /**
     * The date is written into the arguments, so a recreation without saved state still uses it.
     * The data then reloads at once, and attendanceDateTimeChangedListener is not called here.
     */
    public void setDate(IHRDate date) {
        this.date = date;
        if (getArguments() != null) {
            getArguments().putParcelable(HRDATE_ARG, date);
        }
        reloadAttendancesData();
    }

    /**
     * Unlike setDate, this does not reload. Call reloadAttendancesData afterwards to show the new
     * employee's data.
     */
    public void setEmpIdent(IHREmpIdent empIdent) {
        this.empIdent = empIdent;
        if (getArguments() != null) {
            getArguments().putParcelable(EMP_IDENT_ARG, empIdent);
        }
    }


    public void setCanSwitchOnEvent(boolean canSwitchOnEvent) {
        this.canSwitchOnEvent = canSwitchOnEvent;
        if (getArguments() != null) {
            getArguments().putBoolean(CAN_SWITCH_ON_EVENT_ARG, canSwitchOnEvent);
        }
    }


    public void reloadAttendancesData() {
        bindDate();
        // With a null empIdent only the date label is refreshed and no task runs.
        if (empIdent != null) {
            HRW_AttendancesLoadTask task = new HRW_AttendancesLoadTask();
            task.setLoaderCallback(this);
            task.setEmpIdent(empIdent);
            task.setModule(AppConfiguration.getModel().getModule("AP405"));
            // The task receives the date's one-day range as its execute parameter and reports back
            // to this fragment through the loader callback.
            task.execute(date.toOneDayRange());
        }
    }

    @Override
    public void onAttendancesLoadSuccess(List<HRWorkFlowAttendanceStamps> stamps, List<HRWorkFlowAttendanceAnomalies> anomalies, List<HRWorkFlowAttendanceReasons> reasons) {
        this.stamps = stamps;
        this.anomalies = anomalies;
        this.reasons = reasons;
        // The page views only receive new lists inside isViewFromObject, which the ViewPager calls
        // while matching views to items after this notification.
        pagesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttendancesLoadError(errorInfo error) {
        Context context = getContext();
        // getContext is null once the fragment is detached, for example when a task finishes after
        // it was removed; the error is then dropped without a message.
        if (context == null) {
            return;
        }
        Toast.makeText(context, error.toString(context), Toast.LENGTH_LONG).show();
    }


    /**
     * Each page's item object is its view itself, which is why isViewFromObject compares identity
     * and destroyItem casts the object to View.
     */
    private class HRWAttendanceViewsAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The cast runs before the identity check, so every view this adapter sees must be an
            // AttendancesRecyclerView.
            AttendancesRecyclerView atv = (AttendancesRecyclerView) view;
            boolean isValid = view == object;
            if (isValid) {
                // View valida, prima di passarcela chiedo al pager di aggiornare i suoi dati
                switch (atv.getDisplayedType()) {
                    case AttendancesRecyclerView.VIEW_TYPE_ANOMALIES:
                        atv.setAnomalies(anomalies);
                        break;
                    case AttendancesRecyclerView.VIEW_TYPE_REASONS:
                        atv.setReasons(reasons);
                        break;
                    default:
                        atv.setStamps(stamps);
                        break;
                }
                atv.notifyDataChanged();
            }
            return isValid;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            AttendancesRecyclerView viewChannel = new AttendancesRecyclerView(getContext());
            // Positions 0, 1 and 2 map to stamps, anomalies and reasons, the same order used by
            // getPageTitle and the count of 3. Any other position leaves the displayed type unset.
            switch (position) {
                case 0:
                    viewChannel.setDisplayedType(AttendancesRecyclerView.VIEW_TYPE_STAMPS);
                    break;
                case 1:
                    viewChannel.setDisplayedType(AttendancesRecyclerView.VIEW_TYPE_ANOMALIES);
                    break;
                case 2:
                    viewChannel.setDisplayedType(AttendancesRecyclerView.VIEW_TYPE_REASONS);
                    break;
            }
            container.addView(viewChannel);
            return viewChannel;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = "";
            // getString needs an attached fragment, so the title is empty while the fragment is
            // not added.
            if (isAdded()) {
                switch (position) {
                    case 0:
                        // For example, with 4 stamps the title is attendance_fragment_title
                        // formatted with the stamps label and "4". With a null or empty list, the
                        // title is just the label.
                        title = stamps != null && stamps.size() > 0 ?
                                String.format(getString(R.string.attendance_fragment_title), getString(R.string.stamps), String.valueOf(stamps.size()))
                                : getString(R.string.stamps);
                        break;
                    case 1:
                        title = anomalies != null && anomalies.size() > 0 ?
                                String.format(getString(R.string.attendance_fragment_title), getString(R.string.anomalies), String.valueOf(anomalies.size()))
                                : getString(R.string.anomalies);
                        break;
                    case 2:
                        title = reasons != null && reasons.size() > 0 ?
                                String.format(getString(R.string.attendance_fragment_title), getString(R.string.reasons), String.valueOf(reasons.size()))
                                : getString(R.string.reasons);
                        break;
                }
            }
            return title;
        }

        @Override
        public int getCount() {
            // This count must match the number of positions handled in instantiateItem and
            // getPageTitle.
            return 3;
        }

    }
}
