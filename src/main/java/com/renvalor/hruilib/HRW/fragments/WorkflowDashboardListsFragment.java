/*
 * Builds a workflow dashboard with two horizontal lists: attendance totalizers for the current
 * month and the logged user's own requests. It also fetches the employee reasons from which a new
 * request can be started. refreshData runs only while the user module is enabled and starts three
 * independent async jobs. Each job packs its inputs into a Bundle, queries in the background and
 * hands the result to its adapter or to the reasons field. Taps are forwarded to the host when it
 * implements OnDashboardItemActionListener, and adding a request runs through the reason search
 * screen and onActivityResult.
 */
package com.renvalor.hruilib.HRW.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonHRW;
import com.renvalor.hrinterfaces.HRW.IHRRequestHRW;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRTotalizer;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRRequestsLister;
import com.renvalor.hrobjects.HRTimelineFilter;
import com.renvalor.hrobjects.HRTimelineFilterInfo;
import com.renvalor.hrobjects.HRW.HREmployeeReasonHRW;
import com.renvalor.hrobjects.HRW.HRModuleConfigHRW;
import com.renvalor.hrobjects.HRW.HRTotalizerFilter;
import com.renvalor.hrobjects.HRW.HRTotalizerLister;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceOvertimes;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceTotalizer;
import com.renvalor.hrobjects.HRW.HRWorkFlowObjectTimelineFilter;
import com.renvalor.hrobjects.HRWorkflowTodoTimelineFilter;
import com.renvalor.hrobjects.TimelineItemsComparator;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.HRW.activities.HREmployeeReasonSearchActivity;
import com.renvalor.hruilib.HRW.adapters.DashboardPersonalRequestsAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.adapters.DashboardTotalizersAdapter;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.hruilib.hrbase.fragments.DashboardListsFragment;
import com.renvalor.hruilib.hrbase.views.HRSupportedEmptyRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WorkflowDashboardListsFragment extends DashboardListsFragment {
    private static final boolean ENABLE_APPROVER = false;
    /**
     * Bundle keys for the inputs each async job reads back in the background; the requests and
     * overtimes jobs share REQUESTS_RANGE_TAG, USER_ID_TAG, IS_APPROVER_TAG and FILTER_INFO_TAG.
     */
    private static final String TOTALIZERS_RANGE_TAG = "totalizersRange";
    private static final String REQUESTS_RANGE_TAG = "requestsRange";
    private static final String REASONS_RANGE_TAG = "reasonsRange";
    private static final String USER_ID_TAG = "userId";
    private static final String FILTER_INFO_TAG = "filterInfo";
    private static final String PERSON_INFO_TAG = "personInfo";
    private static final String IS_APPROVER_TAG = "isApprover";
    /**
     * Matches the reason search launch in onAddNewRequest to its result in onActivityResult; other
     * request codes are ignored there.
     */
    private static final int SELECT_REASON_REQUEST_CODE = 8216;


    private DashboardTotalizersAdapter totalizersAdapter;
    private TextView totalizersDescription;
    private View totalizersIcon;
    private HRSupportedEmptyRecyclerView totalizersListView;

    private DashboardPersonalRequestsAdapter personalRequestsAdapter;
    private TextView personalRequestsDescription;
    private View personalRequestsIcon;
    private HRSupportedEmptyRecyclerView personalRequestsListView;

    /**
     * Looked up once in onCreate; moduleUser decides visibility and whether refreshData loads
     * anything, while moduleApprover supplies the config only when loadRequests runs with
     * isApprover set.
     */
    private IModule moduleUser;
    private IModule moduleApprover;

    /**
     * Stays null when the host context does not implement the interface, and every forwarding call
     * checks for null first, so taps are then silently dropped.
     */
    private OnDashboardItemActionListener onDashboardItemActionListener;

    /**
     * Result of the most recent reasons job; it remains null until the first job delivers, and it
     * is handed to the reason search screen when the user adds a request.
     */
    private List<IHREmployeeReasonHRW> validEmployeeReasons;

    public static WorkflowDashboardListsFragment newInstance() {
        // Arguments are left empty; all state comes from the module lookups and async loads, not
        // from fragment arguments.
        final Bundle args = new Bundle();

        final WorkflowDashboardListsFragment fragment = new WorkflowDashboardListsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    // Fragment Lifecycle
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is taken from the host only here, so a host that doesn't implement it
        // receives no callbacks for the fragment's lifetime.
        if (context instanceof OnDashboardItemActionListener) {
            this.onDashboardItemActionListener = (OnDashboardItemActionListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both modules must be resolvable here, because onViewCreated and refreshData call methods
        // on moduleUser without a null check.
        this.moduleUser = AppConfiguration.getModel().getModule("AP100");
        this.moduleApprover = AppConfiguration.getModel().getModule("AP110");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps references to the icon, description and list of both sections, so onViewCreated
        // can toggle them together and attach adapters.
        final View view = inflater.inflate(R.layout.hrw_fragment_dashboard, container, false);

        this.totalizersIcon = view.findViewById(R.id.totalizers_icon);
        this.totalizersDescription = view.findViewById(R.id.totalizers_description);
        this.totalizersListView = view.findViewById(R.id.totalizers_list_view);

        this.personalRequestsIcon = view.findViewById(R.id.requests_icon);
        this.personalRequestsDescription = view.findViewById(R.id.requests_description);
        this.personalRequestsListView = view.findViewById(R.id.requests_list_view);

        return view;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // One flag drives both sections: when the user module is off, icon, description and list
        // of each are GONE, and the lists are also told to keep their empty views hidden so no
        // empty state shows through.
        final boolean enabled = this.moduleUser.isEnabled();

        this.totalizersIcon.setVisibility(enabled ? View.VISIBLE : View.GONE);
        this.totalizersDescription.setVisibility(enabled ? View.VISIBLE : View.GONE);
        this.totalizersListView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        this.totalizersListView.setForceEmptyViewVisibilityGone(!enabled);

        this.personalRequestsIcon.setVisibility(enabled ? View.VISIBLE : View.GONE);
        this.personalRequestsDescription.setVisibility(enabled ? View.VISIBLE : View.GONE);
        this.personalRequestsListView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        this.personalRequestsListView.setForceEmptyViewVisibilityGone(!enabled);

        // Both lists scroll horizontally and share the base class's default item decoration.
        this.totalizersListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.personalRequestsListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        this.totalizersListView.addItemDecoration(getDefaultItemDecoration());
        this.personalRequestsListView.addItemDecoration(getDefaultItemDecoration());

        this.totalizersAdapter = new DashboardTotalizersAdapter();
        // Totalizer taps go straight to the host; long presses do nothing.
        this.totalizersAdapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<IHRTotalizer>() {
            @Override
            public void onItemClick(@NonNull IHRTotalizer item) {
                if (WorkflowDashboardListsFragment.this.onDashboardItemActionListener != null) {
                    WorkflowDashboardListsFragment.this.onDashboardItemActionListener.onTotalizerClicked(item);
                }
            }

            @Override
            public void onItemLongClick(@NonNull IHRTotalizer item) {

            }
        });

        this.personalRequestsAdapter = new DashboardPersonalRequestsAdapter();
        this.personalRequestsAdapter.setOnRequestActionListener(new DashboardPersonalRequestsAdapter.OnRequestActionListener() {
            @Override
            public void onRequestClick(@NonNull IHRRequestHRW request) {
                if (WorkflowDashboardListsFragment.this.onDashboardItemActionListener != null) {
                    WorkflowDashboardListsFragment.this.onDashboardItemActionListener.onPersonalRequestClicked(request);
                }
            }

            @Override
            public void onAddNewRequest() {
                // Opens the reason search with the reasons cached by the latest reasons job; the
                // choice comes back through onActivityResult under SELECT_REASON_REQUEST_CODE.
                Intent intent = HREmployeeReasonSearchActivity.getIntent(getContext(), validEmployeeReasons);
                startActivityForResult(intent, SELECT_REASON_REQUEST_CODE);
            }
        });

        this.totalizersListView.setAdapter(this.totalizersAdapter);
        this.personalRequestsListView.setAdapter(this.personalRequestsAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the request code and a non-null Intent are checked; the picked reason is not in the
        // Intent itself but in a MemoryBundle whose key the Intent carries.
        if (requestCode == SELECT_REASON_REQUEST_CODE && data != null) {
            // A missing key reads as 0, and if no bundle comes back for the key, nothing is
            // forwarded.
            final int dataKey = data.getIntExtra("selectedItemsDataKey", 0);
            final MemoryBundle memoryBundle = MemoryBundleMap.getInstance().removeBundle(dataKey);

            if (memoryBundle != null) {
                final String objectKey = data.getStringExtra("selectedItemsObjectKey");
                // The object key inside the bundle names the selected reason, which is cast to
                // HREmployeeReasonHRW before it reaches the host.
                final HREmployeeReasonHRW clickedReason = (HREmployeeReasonHRW) memoryBundle.get(objectKey);

                if (this.onDashboardItemActionListener != null) {
                    this.onDashboardItemActionListener.onNewPersonalRequestRequested(clickedReason);
                }
            }
        }
    }

    @Override
    public void refreshData() {
        // Nothing reloads while the user module is disabled, so the adapters keep whatever they
        // held before.
        if (this.moduleUser.isEnabled()) {
            // The three loads each write their own target (totalizer adapter, request adapter,
            // reasons field), so the order in which they finish does not matter.
            loadTotalizers();
            loadPersonalRequests();

            loadEmployeeReasons(false, this.moduleUser.getModuleConfig().getLoggedPersonInfo());
        }
    }

    /**
     * Loads the reasons the given person may use to start a request, over the module's
     * non-approver navigation range.
     */
    private void loadEmployeeReasons(final boolean isApprover, @Nullable final IHRPersonInfo personInfo) {
        final HRModuleConfigHRW moduleConfig = (HRModuleConfigHRW) this.moduleUser.getModuleConfig();
        final Bundle arguments = new Bundle();
        // The range and person info travel through the Bundle and are read back in the background,
        // rather than read from fields by the job.
        arguments.putParcelable(REASONS_RANGE_TAG, moduleConfig.getNavigationInfoRange(false));
        arguments.putBoolean(IS_APPROVER_TAG, isApprover);
        arguments.putParcelable(PERSON_INFO_TAG, personInfo);

        final errorInfo errorInfo = new errorInfo();
        final SimpleAsyncJob<List<IHREmployeeReasonHRW>> job = new SimpleAsyncJob<List<IHREmployeeReasonHRW>>() {
            @Nullable
            @Override
            public List<IHREmployeeReasonHRW> onExecuteInBackground(@NonNull Bundle arguments, @NonNull errorInfo errorInfo) {
                final IHRDateRange range = arguments.getParcelable(REASONS_RANGE_TAG);
                final IHRPersonInfo personInfo = arguments.getParcelable(PERSON_INFO_TAG);
                final boolean isApprover = arguments.getBoolean(IS_APPROVER_TAG, false);
                // With no range or no person info the job yields an empty list instead of
                // querying, so validEmployeeReasons becomes empty rather than staying stale.
                return range != null && personInfo != null ? HREmployeeReasonHRW.list(personInfo.getEmpInfo().getEmpIdent(), range, isApprover, errorInfo) : new ArrayList<IHREmployeeReasonHRW>();
            }

            @Override
            public void onJobExecuted(@Nullable List<IHREmployeeReasonHRW> result) {
                // Overwrites the cached reasons with each completed job, whatever it held before.
                WorkflowDashboardListsFragment.this.validEmployeeReasons = result;
            }
        };

        this.createAsyncJobManager(arguments, job, errorInfo).execute();
    }

    // Personal Totalizers
    private void loadTotalizers() {
        final Bundle arguments = new Bundle();
        // The totalizers cover the month containing today's date.
        arguments.putParcelable(TOTALIZERS_RANGE_TAG, HRDate.today().toMonthRange());

        final errorInfo errorInfo = new errorInfo();
        final SimpleAsyncJob<List<HRWorkFlowAttendanceTotalizer>> job = new SimpleAsyncJob<List<HRWorkFlowAttendanceTotalizer>>() {
            @Nullable
            @Override
            public List<HRWorkFlowAttendanceTotalizer> onExecuteInBackground(@NonNull Bundle arguments, @NonNull errorInfo errorInfo) {
                final IHRDateRange range = arguments.getParcelable(TOTALIZERS_RANGE_TAG);
                // Lists totalizers with the default totalizer filter; a missing range gives an
                // empty list, which still replaces the adapter's items.
                return range != null ? HRTotalizerLister.list(HRTotalizerFilter.getDefault(), range, false, errorInfo) : new ArrayList<HRWorkFlowAttendanceTotalizer>();
            }

            @Override
            public void onJobExecuted(@Nullable List<HRWorkFlowAttendanceTotalizer> result) {
                WorkflowDashboardListsFragment.this.totalizersAdapter.setItems(result);
            }
        };

        this.createAsyncJobManager(arguments, job, errorInfo).execute();
    }

    // Personal Requests
    private void loadPersonalRequests() {
        final HRTimelineFilterInfo filterInfo = new HRTimelineFilterInfo();
        filterInfo.setOnlyTodo(false);
        filterInfo.addWorkflowObject(HRWorkFlowObjectTimelineFilter.REQUESTS_FILTER_KEY);

        loadRequests(false, filterInfo);
    }

    private void loadApproverRequests() {
        final HRTimelineFilterInfo filterInfo = new HRTimelineFilterInfo();
        filterInfo.setOnlyTodo(true);
        filterInfo.addWorkflowObject(HRWorkFlowObjectTimelineFilter.REQUESTS_FILTER_KEY);

        loadRequests(true, filterInfo);
    }

    private void loadApproverOvertimes() {
        // Overtime counterpart of the approver load, built on the overtimes workflow object.
        final HRTimelineFilterInfo filterInfo = new HRTimelineFilterInfo();
        filterInfo.setOnlyTodo(true);
        filterInfo.addWorkflowObject(HRWorkFlowObjectTimelineFilter.OVERTIMES_FILTER_KEY);

        loadOvertimes(true, null);
    }

    /**
     * Shared request loader: the approver flag selects the module whose config supplies the date
     * range, and it is passed on to the filter builder and the lister.
     */
    private void loadRequests(final boolean isApprover, @Nullable HRTimelineFilterInfo filterInfo) {
        final IModule module = isApprover ? this.moduleApprover : this.moduleUser;
        final HRModuleConfigHRW moduleConfig = (HRModuleConfigHRW) module.getModuleConfig();

        final Bundle arguments = new Bundle();
        arguments.putParcelable(REQUESTS_RANGE_TAG, moduleConfig.getNavigationInfoRange(isApprover));
        arguments.putBoolean(IS_APPROVER_TAG, isApprover);
        // The logged user's id is read on the calling thread and carried in the Bundle to the
        // background step.
        arguments.putInt(USER_ID_TAG, HRAppBasket.get().getLoggedUser().getUserId());
        arguments.putParcelable(FILTER_INFO_TAG, filterInfo);

        final errorInfo errorInfo = new errorInfo();
        final SimpleAsyncJob<List<IHRRequestHRW>> job = new SimpleAsyncJob<List<IHRRequestHRW>>() {
            @Nullable
            @Override
            public List<IHRRequestHRW> onExecuteInBackground(@NonNull Bundle arguments, @NonNull errorInfo errorInfo) {
                final IHRDateRange range = arguments.getParcelable(REQUESTS_RANGE_TAG);
                final int userId = arguments.getInt(USER_ID_TAG);
                final boolean isApprover = arguments.getBoolean(IS_APPROVER_TAG, false);
                final HRTimelineFilterInfo filterInfo = arguments.getParcelable(FILTER_INFO_TAG);
                if (range != null) {
                    // Default timeline filters are built from the user, role, range and the given
                    // filter info, which may be null, and then constrain the request listing.
                    final HRTimelineFilter filters = HRTimelineFilter.getDefaultFilters(getContext(), userId, isApprover, range, filterInfo, errorInfo);

                    final List<IHRRequest> requests = HRRequestsLister.list(isApprover, userId, range, filters, errorInfo);

                    // Sorted before filtering, so the order set by TimelineItemsComparator carries
                    // over to the list the adapter receives.
                    Collections.sort(requests, new TimelineItemsComparator(true));

                    final List<IHRRequestHRW> requestsHRW = new ArrayList<>();
                    // Only IHRRequestHRW instances survive; for example, 5 listed requests of
                    // which 3 are IHRRequestHRW give the adapter 3 items.
                    if (requests.size() > 0) {
                        for (IHRRequest currentRequest : requests) {
                            if (currentRequest instanceof IHRRequestHRW) {
                                requestsHRW.add((IHRRequestHRW) currentRequest);
                            }
                        }
                    }

                    return requestsHRW;
                } else {
                    // With no range the adapter is still updated, with an empty list.
                    return new ArrayList<>();
                }

            }

            @Override
            public void onJobExecuted(@Nullable List<IHRRequestHRW> result) {
                // Replaces the personal requests adapter's content with each result, whether the
                // call came from the personal or the approver loader.
                WorkflowDashboardListsFragment.this.personalRequestsAdapter.setRequests(result);
            }
        };

        this.createAsyncJobManager(arguments, job, errorInfo).execute();
    }

    /**
     * Loads overtimes for the logged user over a range built from today with toMonthRange(-1, 0),
     * filtered by the same default timeline filters as requests.
     */
    private void loadOvertimes(final boolean isApprover, @Nullable HRTimelineFilterInfo filterInfo) {
        final Bundle arguments = new Bundle();
        arguments.putParcelable(REQUESTS_RANGE_TAG, HRDate.today().toMonthRange(-1, 0));
        arguments.putBoolean(IS_APPROVER_TAG, isApprover);
        arguments.putInt(USER_ID_TAG, HRAppBasket.get().getLoggedUser().getUserId());
        arguments.putParcelable(FILTER_INFO_TAG, filterInfo);

        final errorInfo errorInfo = new errorInfo();
        final SimpleAsyncJob<List<HRWorkFlowAttendanceOvertimes>> job = new SimpleAsyncJob<List<HRWorkFlowAttendanceOvertimes>>() {
            @Nullable
            @Override
            public List<HRWorkFlowAttendanceOvertimes> onExecuteInBackground(@NonNull Bundle arguments, @NonNull errorInfo errorInfo) {
                final IHRDateRange range = arguments.getParcelable(REQUESTS_RANGE_TAG);
                final int userId = arguments.getInt(USER_ID_TAG);
                final boolean isApprover = arguments.getBoolean(IS_APPROVER_TAG, false);
                final HRTimelineFilterInfo filterInfo = arguments.getParcelable(FILTER_INFO_TAG);
                if (range != null) {
                    final HRTimelineFilter filters = HRTimelineFilter.getDefaultFilters(getContext(), userId, isApprover, range, filterInfo, errorInfo);
                    List<HRWorkFlowAttendanceOvertimes> OTs = HRWorkFlowAttendanceOvertimes.list(isApprover, userId, range, filters, errorInfo);

                    final List<HRWorkFlowAttendanceOvertimes> overtimes = new ArrayList<>();
                    for (HRWorkFlowAttendanceOvertimes overtime : OTs) {
                        // When the "todo" filter is on, only todo overtimes are kept
                        if (!filters.getHRWorkflowTodoTimelineFilter().getItemByKey(HRWorkflowTodoTimelineFilter.TODO_FILTER_KEY).getEnabled() || overtime.isTodo(isApprover)) {
                            // Target reasons load only for the overtimes that are kept, and they
                            // load inside the background step, before the list is returned.
                            overtime.loadTargetReasons(isApprover, errorInfo);
                            overtimes.add(overtime);

                        }
                    }

                    return overtimes;
                } else {
                    return new ArrayList<>();
                }

            }

            @Override
            public void onJobExecuted(@Nullable List<HRWorkFlowAttendanceOvertimes> result) {

            }
        };

        this.createAsyncJobManager(arguments, job, errorInfo).execute();
    }


    // Interaction Listener
    public interface OnDashboardItemActionListener {
        void onTotalizerClicked(@NonNull IHRTotalizer item);

        void onPersonalRequestClicked(@NonNull IHRRequestHRW request);

        void onApproverRequestClicked(@NonNull IHRRequestHRW request);

        /**
         * Receives a single overtime entry; the type is the concrete overtime class, not an
         * interface.
         */
        void onApproverOvertimeClicked(@NonNull HRWorkFlowAttendanceOvertimes overtime);

        /**
         * Gets the reason picked in the reason search screen, already cast from the returned
         * memory bundle, so the host can open a new request for it.
         */
        void onNewPersonalRequestRequested(HREmployeeReasonHRW clickedReason);
    }

}
