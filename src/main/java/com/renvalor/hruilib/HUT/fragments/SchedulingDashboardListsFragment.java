/*
 * Shows two horizontally scrolling lists on a dashboard: the logged user's planning events, either
 * activities or shifts depending on the planning type in the SCHEDAPP module config, and the
 * pending received planning requests handled by the WFSCHE module. onCreate resolves both modules.
 * onViewCreated hides each section whose module is disabled and attaches adapters whose item
 * clicks are forwarded to the host activity captured in onAttach. refreshData starts the loading:
 * each loader packs its inputs into a Bundle, runs a background job through createAsyncJobManager,
 * and on completion replaces the adapter contents on the result side of the job.
 */
package com.renvalor.hruilib.HUT.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrinterfaces.enums.HRPlanningType;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRRequestsFilter;
import com.renvalor.hrobjects.HRRequestsLister;
import com.renvalor.hrobjects.HUT.HRModuleConfigHUT;
import com.renvalor.hrobjects.HUT.HRPlanningEvent;
import com.renvalor.hrobjects.HUT.HRPlanningEventProvider_Activity;
import com.renvalor.hrobjects.HUT.HRPlanningEventProvider_Shift;
import com.renvalor.hrobjects.HUT.HRPlanningRequest;
import com.renvalor.hrobjects.HUT.HRRequest_Planning;
import com.renvalor.hrobjects.HUT.HRRequest_Planning_Received;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.HUT.adapters.DashboardReceivedRequestsAdapter;
import com.renvalor.hruilib.HUT.adapters.DashboardShiftsActivitiesAdapter;
import com.renvalor.hruilib.HUT.containers.HRPlanningRequestContainer;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.hruilib.hrbase.fragments.DashboardListsFragment;
import com.renvalor.hruilib.hrbase.views.HRSupportedEmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The lists are filled only by refreshData; creating the view alone leaves both adapters empty.
 */
public class SchedulingDashboardListsFragment extends DashboardListsFragment {

    // elementi dell'interfaccia
    private View shiftActivitiesIcon;
    private TextView shiftActivitiesDescription;
    private HRSupportedEmptyRecyclerView shiftActivitiesListView;

    private View requestsIcon;
    private TextView requestsDescription;
    private HRSupportedEmptyRecyclerView requestsListView;

    // adapters
    private DashboardShiftsActivitiesAdapter shiftActivitiesAdapter;
    private DashboardReceivedRequestsAdapter requestsAdapter;

    // moduli
    private IModule moduleOperator;
    /**
     * Holds the WFSCHE module, which drives the requests section. Like moduleOperator, it is
     * dereferenced without a null check.
     */
    private IModule moduleRequests;

    // listener
    private OnDashboardItemActionListener onDashboardItemActionListener;

    /**
     * These are the Bundle keys for passing inputs into the background jobs. Each value is read
     * back inside the job under the same key, so values must be Parcelable or Serializable.
     */
    private static final String EMP_IDENT_TAG       = "employeeIdent";
    private static final String RANGE_TAG           = "dateRange";
    private static final String PLAN_TYPE_TAG       = "planType";
    private static final String FILTER_TAG          = "filter";


    // *********************************************************************************************
    // factories
    // *********************************************************************************************
    public static SchedulingDashboardListsFragment newInstance(){

        // The arguments are empty because the fragment takes no parameters. Everything it shows
        // comes from module configuration and the logged user at refresh time.
        Bundle args = new Bundle();

        SchedulingDashboardListsFragment fragment = new SchedulingDashboardListsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // *********************************************************************************************
    // life-cycle del fragment
    // *********************************************************************************************
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Item clicks reach the host only when it implements OnDashboardItemActionListener;
        // otherwise clicks are silently ignored.
        if (context instanceof OnDashboardItemActionListener) {
            onDashboardItemActionListener = (OnDashboardItemActionListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // inizializzazioni esplicite
        moduleOperator = AppConfiguration.getModel().getModule("SCHEDAPP");
        // Both modules must be resolved here, before onViewCreated and refreshData use them.
        moduleRequests = AppConfiguration.getModel().getModule("WFSCHE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.hut_fragment_dashboard, container, false);

        shiftActivitiesIcon = rootView.findViewById(R.id.shift_activities_icon);
        shiftActivitiesDescription = (TextView)rootView.findViewById(R.id.shift_activities_description);
        shiftActivitiesListView = (HRSupportedEmptyRecyclerView)rootView.findViewById(R.id.shift_activities_list_view);

        requestsIcon = rootView.findViewById(R.id.requests_icon);
        requestsDescription = (TextView)rootView.findViewById(R.id.requests_description);
        requestsListView = (HRSupportedEmptyRecyclerView)rootView.findViewById(R.id.requests_list_view);

        return rootView;
    }

    /**
     * No list data is saved, so after recreation the adapters start empty until refreshData loads
     * them again.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These flags are read once and set the initial visibility of both sections. refreshData
        // later re-applies visibility only for the requests section, so the events section keeps
        // what is set here.
        boolean isOperatorEnabled = this.moduleOperator.isEnabled();
        boolean isWFScheEnabled = this.moduleRequests.isEnabled();

        shiftActivitiesIcon.setVisibility(isOperatorEnabled ? View.VISIBLE : View.GONE);
        shiftActivitiesDescription.setVisibility(isOperatorEnabled ? View.VISIBLE : View.GONE);
        shiftActivitiesListView.setVisibility(isOperatorEnabled ? View.VISIBLE : View.GONE);
        // The flag passed here is the inverse of the enabled flag, so a disabled section also
        // suppresses its empty view.
        shiftActivitiesListView.setForceEmptyViewVisibilityGone(!isOperatorEnabled);

        requestsIcon.setVisibility(isWFScheEnabled ? View.VISIBLE : View.GONE);
        requestsDescription.setVisibility(isWFScheEnabled ? View.VISIBLE : View.GONE);
        requestsListView.setVisibility(isWFScheEnabled ? View.VISIBLE : View.GONE);
        requestsListView.setForceEmptyViewVisibilityGone(!isWFScheEnabled);

        // composizione dei layout manager
        LinearLayoutManager layoutManagerShiftActivities = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager layoutManagerRequests = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        shiftActivitiesListView.setLayoutManager(layoutManagerShiftActivities);
        requestsListView.setLayoutManager(layoutManagerRequests);

        shiftActivitiesListView.addItemDecoration(getDefaultItemDecoration());
        requestsListView.addItemDecoration(getDefaultItemDecoration());

        shiftActivitiesAdapter = new DashboardShiftsActivitiesAdapter();
        // A short click forwards the clicked event to the host when a listener is present. A long
        // click is deliberately a no-op.
        shiftActivitiesAdapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<HRPlanningEvent>() {
            @Override
            public void onItemClick(HRPlanningEvent planningEvent) {
                if(onDashboardItemActionListener != null){
                    onDashboardItemActionListener.onPlanningEventClicked(planningEvent);
                }
            }

            @Override
            public void onItemLongClick(HRPlanningEvent planningEvent) {
                // do nothing
            }
        });

        requestsAdapter = new DashboardReceivedRequestsAdapter();
        // Same pattern as the events adapter: a short click forwards the request container, and a
        // long click does nothing.
        requestsAdapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<HRPlanningRequestContainer>() {
            @Override
            public void onItemClick(HRPlanningRequestContainer hrPlanningRequestContainer) {
                if(onDashboardItemActionListener != null){
                    onDashboardItemActionListener.onRequestClicked(hrPlanningRequestContainer);
                }
            }

            @Override
            public void onItemLongClick(HRPlanningRequestContainer hrPlanningRequestContainer) {
                // do nothing
            }
        });

        // The adapters are attached only after their click listeners are configured.
        shiftActivitiesListView.setAdapter(shiftActivitiesAdapter);
        requestsListView.setAdapter(requestsAdapter);
    }

    @Override
    public void refreshData(){
        // Events load only while SCHEDAPP is enabled. The cast assumes its module config is an
        // HRModuleConfigHUT.
        if(this.moduleOperator.isEnabled()){
            // caricamento attività/turni
            HRPlanningType planType = ((HRModuleConfigHUT)moduleOperator.getModuleConfig()).getUserConfigHUT().getPlanningType();

            // The caption and the provider choice in loadEvents follow the same rule. ActivityPlan
            // uses activities, and every other planning type falls back to shifts.
            switch(planType){
                case ActivityPlan:
                    this.shiftActivitiesDescription.setText(R.string.scheduling_activities_dashboard);
                    break;
                default:
                    this.shiftActivitiesDescription.setText(R.string.scheduling_shifts_dashboard);
                    break;
            }

            this.loadEvents(planType);
        }


        // The requests section is shown or hidden again on every refresh, following the current
        // enabled state of WFSCHE.
        if(this.moduleRequests.isEnabled()){
            this.requestsIcon.setVisibility(View.VISIBLE);
            this.requestsDescription.setVisibility(View.VISIBLE);
            this.requestsListView.setVisibility(View.VISIBLE);

            // The filter starts from the default filter and adds the Planning_Received source. It
            // is then restricted to pending requests and marked as not a full filter.
            HRRequestsFilter filter = HRRequestsFilter.getDefaultFilter();
            filter.addSelectedSource(IHRRequest.RequestSource.Planning_Received);
            filter.setPendingOnly(true);
            filter.setFullFilter(false);
            this.loadRequests(filter);
        } else {
            this.requestsIcon.setVisibility(View.GONE);
            this.requestsDescription.setVisibility(View.GONE);
            this.requestsListView.setVisibility(View.GONE);
        }
    }

    /**
     * The employee identity comes from the logged person in the SCHEDAPP config, and the range
     * comes from HRModuleConfigHUT's dashboard calendar range. Both are read on the calling
     * thread, while only the provider query runs in the background.
     */
    private void loadEvents(final HRPlanningType planType){

        Bundle params = new Bundle();
        params.putParcelable(EMP_IDENT_TAG, this.moduleOperator.getModuleConfig().getLoggedPersonInfo().getEmpInfo().getEmpIdent());
        params.putParcelable(RANGE_TAG, HRModuleConfigHUT.getDashboardOperatorCalendarViewDateRange());
        params.putSerializable(PLAN_TYPE_TAG, planType);

        errorInfo error = new errorInfo();

        this.createAsyncJobManager(params, new SimpleAsyncJob<List<? extends HRPlanningEvent>>(){

            @Override
            public List<? extends HRPlanningEvent> onExecuteInBackground(Bundle params, errorInfo error) {
                IHREmpIdent empIdent = params.getParcelable(EMP_IDENT_TAG);
                IHRDateRange dateRange = params.getParcelable(RANGE_TAG);
                HRPlanningType planningType = (HRPlanningType) params.getSerializable(PLAN_TYPE_TAG);

                List<? extends HRPlanningEvent> result;

                // If any input cannot be read back from the Bundle, the job returns an empty list
                // instead of querying a provider, so the adapter ends up cleared.
                if(empIdent == null || dateRange == null || planningType == null) {
                    result = new ArrayList<>();
                } else {
                    // This dispatch mirrors the caption switch in refreshData. For example, a user
                    // with an ActivityPlan gets HRPlanningEventProvider_Activity, and anyone else
                    // gets HRPlanningEventProvider_Shift.
                    switch(planningType) {
                        case ActivityPlan:
                            result = new HRPlanningEventProvider_Activity().getPlanningEventsByRange(empIdent, dateRange, error);
                            break;

                        default:
                            result = new HRPlanningEventProvider_Shift().getPlanningEventsByRange(empIdent, dateRange, error);
                            break;
                    }
                }

                return result;
            }

            @Override
            public void onJobExecuted(List<? extends HRPlanningEvent> jobResult) {
                // Clearing before adding replaces the previous contents, so repeated refreshes
                // never accumulate duplicates.
                shiftActivitiesAdapter.clearItems();
                shiftActivitiesAdapter.addItems(jobResult);
            }
        }, error).execute();
    }

    /**
     * Converts the listed requests into containers pairing each raw planning request with its
     * event-bearing HRPlanningRequest. Only requests that yield the user's own event survive.
     */
    private void loadRequests(final HRRequestsFilter filter){

        Bundle params = new Bundle();
        params.putParcelable(FILTER_TAG, filter);
        params.putParcelable(RANGE_TAG, HRModuleConfigHUT.getRequestsDownloadDateRange());

        errorInfo error = new errorInfo();

        this.createAsyncJobManager(params, new SimpleAsyncJob<List<HRPlanningRequestContainer>>(){

            @Override
            public List<HRPlanningRequestContainer> onExecuteInBackground(Bundle params, errorInfo error) {
                HRRequestsFilter filter = params.getParcelable(FILTER_TAG);
                IHRDateRange dateRange = params.getParcelable(RANGE_TAG);

                List<HRPlanningRequestContainer> result = new ArrayList<>();

                if(filter != null && dateRange != null) {
                    // Requests are listed for the logged user's id within the requests download
                    // range. The filter is converted into a timeline filter using the fragment's
                    // context.
                    List<IHRRequest> requests = HRRequestsLister.list(false, HRAppBasket.get().getLoggedUser().getUserId(), dateRange, filter.toTimelineFilter(SchedulingDashboardListsFragment.this.getContext()), error);

                    // If listing reports an error, no request is processed and the job returns the
                    // empty result list.
                    if(error.isAllOk()) {
                        for(IHRRequest request : requests) {
                            // scarto il tipo di richiesta non appropriato (non per planning)
                            if (!(request instanceof HRRequest_Planning_Received) || !request.isCompleteForShow()) {
                                continue;
                            }
                            // ottengo la richesta come planning request
                            HRRequest_Planning requestPlanning = (HRRequest_Planning) request;

                            // ottengo l'oggetto di comodo creato a partire dalla richiesta
                            HRPlanningRequest planningRequest = HRPlanningRequest.createFromRequest(requestPlanning);
                            // Events are populated first. When that does not populate from the
                            // DAO, they are materialized from the request detail instead. Errors
                            // from these steps go into the shared errorInfo but do not stop the
                            // loop over the remaining requests.
                            planningRequest.PopulateEvents(error);

                            if (!planningRequest.isDaoPopulated()) {
                                planningRequest.MaterializeEventsFromRequestDetail(error);
                            }

                            // se la request ha un evento presente allora la aggiungiamo all'elenco, altrimenti facciamo skip
                            if(planningRequest.getMyEvent() != null) {
                                HRPlanningRequestContainer container = new HRPlanningRequestContainer(requestPlanning, planningRequest);
                                result.add(container);
                            }
                        }
                    }
                }

                return result;
            }

            @Override
            public void onJobExecuted(List<HRPlanningRequestContainer> jobResult) {
                // The requests list is replaced rather than appended to, as with the events list.
                requestsAdapter.clearItems();
                requestsAdapter.addItems(jobResult);
            }
        }, error).execute();
    }

    // listener
    public interface OnDashboardItemActionListener{
        /**
         * Called from the events list click handler with the tapped event.
         */
        void onPlanningEventClicked(HRPlanningEvent planningEvent);
        /**
         * Called from the requests list click handler with the tapped container, which holds both
         * the raw request and its derived planning request.
         */
        void onRequestClicked(HRPlanningRequestContainer requestContainer);
    }
}
