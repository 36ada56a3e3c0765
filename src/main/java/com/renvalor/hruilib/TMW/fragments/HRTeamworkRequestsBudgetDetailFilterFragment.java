/*
 * Android screen that lists budget requests for the company, entity and date range of one budget
 * request, with the request status as an extra filter. The budget request travels through the
 * fragment arguments or the saved instance state. onViewCreated calls loadListData, which looks up
 * the main entity in the background, builds the filter and then calls refreshRequestList to fill
 * the adapter. Picking a status in the dialog changes the shared filter field, reloads the list
 * and tells the optional OnFilterChangeListener. The filter object itself is kept in a
 * MemoryBundle, not in the saved Bundle.
 */
package com.renvalor.hruilib.TMW.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW_Budget;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.GTL.FilterableRequestStatus;
import com.renvalor.hrobjects.GTL.HREntity;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL_TMW;
import com.renvalor.hrobjects.GTL.HRRequestTMWFilter;
import com.renvalor.hrobjects.GTL.HRRequestTMWLister;
import com.renvalor.hrobjects.GTL.HRRequestTMW_Budget;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.adapters.TeamworkRequestsBudgetAdapter;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.zcontrolslib.dialogs.FilterableItemSearchDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class HRTeamworkRequestsBudgetDetailFilterFragment extends HRFragment implements TeamworkRequestsBudgetAdapter.OnRequestClickListener {

    /**
     * Key for the current filter in the MemoryBundle written by onSaveMemoryData and read by
     * onRestoreMemoryData.
     */
    private static final String FILTER_TAG = "filter";
    /**
     * One key serves both the fragment arguments set in newInstance and the saved instance state,
     * so onCreate reads the request the same way from either.
     */
    private static final String REQUEST_TAG = "requestBudget";
    /**
     * Tag under which the status dialog is added to the child fragment manager.
     */
    private static final String TMW_REQUEST_STATUS_DIALOG = "teamworkRequestStatusDialog";

    private TextInputLayout filterDateRangeLayout;
    private TextInputLayout filterRequestStatusLayout;
    private TextInputLayout filterMainEntityLayout;
    private TextInputEditText filterDateRange;
    private TextInputEditText filterRequestStatus;
    private TextInputEditText filterMainEntity;

    /**
     * Its company id, entity type, entity value and range seed the filter in loadListData, and its
     * entity description becomes the main entity hint.
     */
    private HRRequestTMW_Budget request;

    private TeamworkRequestsBudgetAdapter adapter;

    private HRModuleConfigGTL_TMW config;

    /**
     * Created empty in onViewCreated when not already set, then replaced by the result of
     * loadListData. The status dialog changes its request status in place.
     */
    private HRRequestTMWFilter filter;

    /**
     * Called after the filter changes: once when loadListData installs a new filter, and again on
     * each status choice or clear in the dialog.
     */
    public interface OnFilterChangeListener {
        void onFilterChanged(final HRRequestTMWFilter filter);
    }

    private OnFilterChangeListener listener;

    /**
     * The request is parcelled into the arguments. onCreate reads it from there only when there is
     * no saved state.
     */
    public static HRTeamworkRequestsBudgetDetailFilterFragment newInstance(final HRRequestTMW_Budget budgetRequest) {
        HRTeamworkRequestsBudgetDetailFilterFragment fragment = new HRTeamworkRequestsBudgetDetailFilterFragment();

        Bundle args = new Bundle();
        args.putParcelable(REQUEST_TAG, budgetRequest);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins because onSaveInstanceState writes the current request under the same
        // key.
        if (savedInstanceState != null) {
            this.request = savedInstanceState.getParcelable(REQUEST_TAG);
        } else {
            this.request = getArguments().getParcelable(REQUEST_TAG);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teamwork_requests_budget_filter_list, container, false);
        filterDateRangeLayout = view.findViewById(R.id.filter_date_layout);
        filterRequestStatusLayout = view.findViewById(R.id.filter_request_status_layout);
        filterMainEntityLayout = view.findViewById(R.id.main_entity_filter_layout);
        filterDateRange = view.findViewById(R.id.date_filter);
        filterRequestStatus = view.findViewById(R.id.request_status_filter);
        filterMainEntity = view.findViewById(R.id.main_entity_filter);

        // The cast throws ClassCastException if the TMWAPP module returns any other config type.
        config = (HRModuleConfigGTL_TMW) AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig();

        // Tapping the field and tapping its end icon both open the status dialog by passing the
        // field's id to onFilterClick, which matches it against R.id.request_status_filter.
        filterRequestStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HRTeamworkRequestsBudgetDetailFilterFragment.this.onFilterClick(view, filterRequestStatus.getId());
            }
        });
        filterRequestStatusLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HRTeamworkRequestsBudgetDetailFilterFragment.this.onFilterClick(view, filterRequestStatus.getId());
            }
        });
        // With no key listener the field cannot be typed into, so the status can only be set
        // through the dialog.
        filterRequestStatus.setKeyListener(null);

        // The main entity comes from the request and is shown as a hint, so its end icon is
        // hidden.
        filterMainEntityLayout.setEndIconVisible(false);

        adapter = new TeamworkRequestsBudgetAdapter(getContext(), 1);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view_budget);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A filter that is already set, such as one put back by onRestoreMemoryData, is kept
        // rather than replaced by an empty one.
        if (filter == null)
            filter = new HRRequestTMWFilter();

        // The list is not queried here directly. loadListData calls refreshRequestList only after
        // the entity lookup succeeds.
        loadListData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable(REQUEST_TAG, request);
    }

    /**
     * Runs the main entity lookup off the UI thread. It builds a new filter from the request and
     * hands it to onPostExecute, which installs it.
     */
    private void loadListData() {

        AsyncObservableTask<Void, Void, HRRequestTMWFilter> task = new AsyncObservableTask<Void, Void, HRRequestTMWFilter>() {
            @Override
            protected HRRequestTMWFilter doInBackground(Void[] cParams) {
                errorInfo errinfo = new errorInfo();
                // This local filter hides the field, so the fragment's filter stays untouched
                // until onPostExecute runs on the UI thread.
                HRRequestTMWFilter filter = new HRRequestTMWFilter();
                HREntity mainEntity = new HREntity();
                // Only the key fields are set here. getByPrimaryKey then reports its outcome
                // through errinfo.
                mainEntity.setCompanyId(request.getCompanyId());
                mainEntity.setEntityType(request.getEntityTypeId());
                mainEntity.setEntityValue(request.getEntityValue());
                mainEntity.getByPrimaryKey(errinfo);
                if (errinfo.isAllOk()) {
                    filter.setDateRange(request.getRange());
                    filter.setMainEntity(mainEntity);
                    return filter;
                }
                // Null tells onPostExecute that the lookup failed.
                return null;
            }

            @Override
            protected void onPostExecute(HRRequestTMWFilter result) {
                super.onPostExecute(result);

                // entity lookup failed: keep the current filter
                if (result == null) {
                    return;
                }

                // The new filter carries only date range and main entity, so the request status
                // picked before this task finished is copied over before replacing the filter.
                result.setRequestStatus(filter.getRequestStatus());
                filter = result;

                // Shows the range formatted with R.string.request_date_range_format.
                filterDateRange.setText(filter.getDateRange().toString(getContext(), R.string.request_date_range_format));
                // The entity description goes in as a hint, not as text.
                filterMainEntity.setHint(request.getEntityDescription());

                if (listener != null) {
                    listener.onFilterChanged(filter);
                }

                // The reload comes after the filter is replaced, so the query uses the looked-up
                // entity and the request's date range.
                refreshRequestList();
            }
        };
        registerAsyncTask(task);
        task.execute();
    }

    public void refreshRequestList() {
        // Created outside the task so that doInBackground fills the same instance that
        // onPostExecute checks.
        final errorInfo errinfo = new errorInfo();
        AsyncObservableTask<Void, Void, List<HRRequestTMW_Budget>> task = new AsyncObservableTask<Void, Void, List<HRRequestTMW_Budget>>() {
            @Override
            protected List<HRRequestTMW_Budget> doInBackground(Void[] cParams) {
                // Reads the filter field when the background work runs, so it uses whatever filter
                // is current at that moment.
                return HRRequestTMWLister.getAllRequestsBudget(filter, errinfo);
            }

            @Override
            protected void onPostExecute(List<HRRequestTMW_Budget> result) {
                super.onPostExecute(result);

                // A failed load is shown to the user and keeps the rows already listed.
                if (!errinfo.isAllOk()) {
                    Toast.makeText(getContext(), errinfo.toStringUI(getContext()), Toast.LENGTH_LONG).show();
                    return;
                }

                // On success the adapter rows are replaced rather than appended to.
                adapter.clearRequests();
                adapter.addRequests(result);
            }
        };
        registerAsyncTask(task);
        task.execute();
    }

    /**
     * The filter goes into the MemoryBundle as an object. Only the request is written to the saved
     * instance state.
     */
    @Override
    protected void onSaveMemoryData(MemoryBundle outMemoryBundle) {
        super.onSaveMemoryData(outMemoryBundle);

        outMemoryBundle.put(FILTER_TAG, this.filter);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle memoryBundle) {
        super.onRestoreMemoryData(memoryBundle);

        this.filter = (HRRequestTMWFilter) memoryBundle.get(FILTER_TAG);
    }

    @Override
    public void onRequestClick(IHRRequestTMW_Budget request) {
    }

    @Override
    public void onNotesClick(IHRRequestTMW_Budget request) {
    }

    /**
     * Only the request status field id is handled. Any other id returns without doing anything.
     */
    private void onFilterClick(View v, int id) {
        if (id == R.id.request_status_filter) {
            FilterableItemSearchDialogFragment dialog = FilterableItemSearchDialogFragment.newInstance(getContext().getString(R.string.teamwork_filter_select_status));

            // Choosing the no-selection entry sets the status to null and puts the hint text back
            // in the field. It then reloads the list and notifies the listener, in that order.
            dialog.setAllowNoSelection(true,
                    getContext().getString(R.string.teamwork_filter_status_all_selected),
                    new FilterableItemSearchDialogFragment.OnNoSelectionItemListener() {
                        @Override
                        public void onNoSelection() {
                            HRTeamworkRequestsBudgetDetailFilterFragment.this.filter.setRequestStatus(null);
                            HRTeamworkRequestsBudgetDetailFilterFragment.this.filterRequestStatus.setText(R.string.teamwork_requests_filter_status_hint);
                            HRTeamworkRequestsBudgetDetailFilterFragment.this.refreshRequestList();
                            if (listener != null) {
                                listener.onFilterChanged(filter);
                            }
                        }
                    }
            );

            // The dialog offers exactly these four statuses, in this order: Approved, Pending,
            // Rejected, ServerDraft.
            ArrayList<IFilterableItem> items = new ArrayList<IFilterableItem>();
            items.add(new FilterableRequestStatus(getContext(), IHRRequest.RequestStatus.Approved));
            items.add(new FilterableRequestStatus(getContext(), IHRRequest.RequestStatus.Pending));
            items.add(new FilterableRequestStatus(getContext(), IHRRequest.RequestStatus.Rejected));
            items.add(new FilterableRequestStatus(getContext(), IHRRequest.RequestStatus.ServerDraft));

            dialog.setFilterableItems(items);
            dialog.setItemSelectedListener(new FilterableItemSearchDialogFragment.OnItemSelectedListener() {
                @Override
                public void onItemSelected(IFilterableItem item) {
                    // The casts hold because every item handed to the dialog above is a
                    // FilterableRequestStatus.
                    HRTeamworkRequestsBudgetDetailFilterFragment.this.filter.setRequestStatus(((FilterableRequestStatus) item).getStatus());
                    HRTeamworkRequestsBudgetDetailFilterFragment.this.filterRequestStatus.setText(((FilterableRequestStatus) item).getDescription());
                    // The list reload is started before the listener hears of the new status.
                    refreshRequestList();
                    if (listener != null) {
                        listener.onFilterChanged(filter);
                    }
                }

                @Override
                public void onDialogDismissed() {
                }
            });

            // Using the child fragment manager ties the dialog to this fragment rather than to the
            // activity.
            dialog.show(getChildFragmentManager(), TMW_REQUEST_STATUS_DIALOG);
        }
    }

    /**
     * Holds a single listener, and a new call replaces the previous one. Null is allowed, since
     * every notification checks for it first.
     */
    public void setOnFilterChangeListener(OnFilterChangeListener listener){
        this.listener = listener;
    }

}
