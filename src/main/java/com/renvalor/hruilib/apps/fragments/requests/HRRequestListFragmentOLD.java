/*
 * Shows a scrolling list of HR requests for the logged-in user. The list is loaded in the
 * background through HRRequestsLister, using the current filter and a fixed date range. The
 * filter, date range and approver flag come from the factory arguments, or from saved state after
 * the fragment is recreated, and a default filter is used when none is given. The options menu
 * opens a filter dialog whose callback replaces the filter and reloads the list. The host can also
 * push a filter or a RequestsFilterInfo and then call updateList. Item taps and long presses go to
 * the host when it implements OnRequestActionListener.
 */
package com.renvalor.hruilib.apps.fragments.requests;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRRequestsFilter;
import com.renvalor.hrobjects.HRRequestsLister;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.filter.RequestsFilterInfo;
import com.renvalor.hruilib.apps.adapters.RequestsRecyclerAdapter;
import com.renvalor.hruilib.apps.listeners.OnRequestActivityCallback;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.decorations.InsetDividerItemDecoration;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.hruilib.hrbase.views.HRSupportedEmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HRRequestListFragmentOLD extends HRFragment implements HRRequestFilterDialogFragment.OnFilterChangedListener {

	/**
	 * Implemented by the host context and picked up in onAttach. Each callback receives the
	 * IHRRequest of the row that was pressed.
	 */
	public interface OnRequestActionListener {

		void onRequestPress(IHRRequest item);

		void onRequestLongPress(IHRRequest item);
	}

	private HRRequestsLister requestsLister;

    /**
     * These keys are used both for the arguments bundle and for the saved-state bundle, so
     * onCreate reads either source the same way.
     */
    private static final String DATE_RANGE_ARG = "dateArg";
    private static final String FILTER_TAG = "filter";
    private static final String FILTER_DIALOG_FRAGMENT_TAG = "filterDialog";
    private static final String APPROVER_MODE_TAG = "approverMode";

    private HRSupportedEmptyRecyclerView requestsRecyclerView;
    private RequestsRecyclerAdapter adapter;

    private HRRequestsFilter currentFilter;
    private IHRDateRange fixedRange;
    private OnRequestActionListener onRequestActionListener;
    private OnRequestActivityCallback onRequestActivityCallback;
    /**
     * Chooses which timeline filter conversion reloadAdapter uses, and whether requests are kept
     * only when complete for display.
     */
    private boolean isApproverMode;

    /**
     * Only stores the filter and does not reload, so call updateList afterwards. If this is called
     * before onCreate, onCreate overwrites the filter from saved state or arguments.
     */
    public void setCurrentFilter(HRRequestsFilter filter)
    {
        this.currentFilter = filter;
    }

    /**
     * The filter may be null, in which case onCreate substitutes the default filter.
     */
    public static HRRequestListFragmentOLD newInstance(IHRDateRange dateRange, HRRequestsFilter filter, boolean isApprover) {

        HRRequestListFragmentOLD requestListFragment = new HRRequestListFragmentOLD();

        Bundle args = new Bundle();
        args.putParcelable(FILTER_TAG, filter);
        args.putParcelable(DATE_RANGE_ARG, dateRange);
        args.putBoolean(APPROVER_MODE_TAG, isApprover);

        requestListFragment.setArguments(args);

        return requestListFragment;
    }

    public static HRRequestListFragmentOLD newInstance(IHRDateRange dateRange, boolean isApprover)
    {
        return newInstance(dateRange, null, isApprover);
    }

    //------------------------------------------------------------------------------------------------------------------------

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The instanceof checks let hosts that implement neither interface still work. The
        // listeners then stay null and clicks are ignored.
        if ( context instanceof OnRequestActionListener )
        {
            onRequestActionListener = (OnRequestActionListener) context;
        }

        if ( context instanceof OnRequestActivityCallback )
        {
            onRequestActivityCallback = (OnRequestActivityCallback)context;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes precedence over the arguments, so a filter changed through the dialog
        // survives recreation. The arguments only hold the values given at creation.
        if ( savedInstanceState != null )
        {
            currentFilter = savedInstanceState.getParcelable(FILTER_TAG);
            fixedRange = savedInstanceState.getParcelable(DATE_RANGE_ARG);
            isApproverMode = savedInstanceState.getBoolean(APPROVER_MODE_TAG, false);
        }
        else if ( getArguments() != null )
        {
            currentFilter = getArguments().getParcelable(FILTER_TAG);
            fixedRange = getArguments().getParcelable(DATE_RANGE_ARG);
            isApproverMode = getArguments().getBoolean(APPROVER_MODE_TAG, false);
        }

        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment.
        setHasOptionsMenu(true);

        requestsLister = new HRRequestsLister();

        // Guarantees a non-null filter, which onPrepareOptionsMenu and reloadAdapter both
        // dereference.
        if ( currentFilter == null )
        {
            currentFilter = HRRequestsFilter.getDefaultFilter();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;

        rootView = inflater.inflate(R.layout.apps_fragment_requests_list, container, false);

        requestsRecyclerView = (HRSupportedEmptyRecyclerView)rootView.findViewById(R.id.requests_recycler_view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);

        requestsRecyclerView.setLayoutManager(linearLayoutManager);

        requestsRecyclerView.addItemDecoration(new InsetDividerItemDecoration(getContext(), 1));

        // The adapter is created here but only attached in onViewCreated, after its click listener
        // is set.
        adapter = new RequestsRecyclerAdapter();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<IHRRequest>() {
            @Override
            public void onItemClick(IHRRequest item) {
                if ( onRequestActionListener != null )
                {
                    onRequestActionListener.onRequestPress(item);
                }
            }

            @Override
            public void onItemLongClick(IHRRequest item) {
                if ( onRequestActionListener != null )
                {
                    onRequestActionListener.onRequestLongPress(item);
                }
            }
        });

        requestsRecyclerView.setAdapter(adapter);

        // A load runs every time the view is created, including when the fragment returns from the
        // back stack.
        reloadAdapter();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        // Mirrors the keys that onCreate reads, so the filter, range and mode survive recreation.
        outState.putParcelable(FILTER_TAG, currentFilter);
        outState.putParcelable(DATE_RANGE_ARG, fixedRange);
        outState.putBoolean(APPROVER_MODE_TAG, isApproverMode);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_requests_list, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);


        MenuItem item = menu.findItem(R.id.filter_item);

        // The filter menu item is shown only when the current filter reports isFullFilter.
        item.setVisible(currentFilter.isFullFilter());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if ( item.getItemId() == R.id.filter_item )
        {
            // The dialog receives the current filter and the approver flag. Its result comes back
            // through onRequestsFilterChanged.
            HRRequestFilterDialogFragment filterDialogFragment = HRRequestFilterDialogFragment.newInstance(currentFilter, isApproverMode);
            filterDialogFragment.setOnFilterChangedListener(this);
            filterDialogFragment.show(getChildFragmentManager(), FILTER_DIALOG_FRAGMENT_TAG);
        }
        // The filter item still falls through to super, so the return value is whatever the base
        // class decides.
        return super.onOptionsItemSelected(item);
    }

    //------------------------------------------------------------------------------------------------------------------------

    private void reloadAdapter()
    {
        // onExecuteInBackground receives its own errorInfo parameter, which shadows this one. The
        // lister calls fill that inner instance.
        errorInfo err = new errorInfo();

        createAsyncJobManager(new SimpleAsyncJob<List<IHRRequest>>() {
            @Override
            public List<IHRRequest> onExecuteInBackground(Bundle bundle, errorInfo err) {

                List<IHRRequest> requestList;
                // In approver mode the lister result is returned as is, using the approver
                // timeline filter.
                if ( isApproverMode )
                {
                    requestList = HRRequestsLister.list(
                            isApproverMode,
                            HRAppBasket.get().getLoggedUser().getUserId(),
                            fixedRange,
                            currentFilter.toTimelineFilterApprover(requireContext()), err);
                }
                else
                {
                    // For non-approvers, only requests with isCompleteForShow are kept. For
                    // example, 5 loaded requests with 2 incomplete ones show 3 rows.
                    requestList = new ArrayList<>();
                    List<IHRRequest> allReqs = HRRequestsLister.list(
                            false,
                            HRAppBasket.get().getLoggedUser().getUserId(),
                            fixedRange,
                            currentFilter.toTimelineFilter(requireContext()), err);

                    // When the lister reports an error, allReqs is skipped and an empty list is
                    // returned.
                    if ( err.isAllOk() ){
                        for (IHRRequest req : allReqs) {
                            if (req.isCompleteForShow()) {
                                requestList.add(req);
                            }
                        }
                    }
                }

                return requestList;
            }

            @Override
            public void onJobExecuted(List<IHRRequest> result) {
                // Clearing before adding replaces the whole contents rather than appending to
                // them.
                adapter.clearItems();
                adapter.addItems(result);
            }
        }, err).execute();


    }

    //------------------------------------------------------------------------------------------------------------------------

    // APIs

    @Override
    public void onRequestsFilterChanged(HRRequestsFilter filter) {
        // Dialog callback. The new filter takes effect immediately through a reload.
        currentFilter = filter;
        reloadAdapter();
    }

    public void updateList()
    {
        // The isAdded guard matters because reloadAdapter calls requireContext, which throws when
        // the fragment is not attached.
        if ( isAdded() ) {
            reloadAdapter();
        }
    }

    public List<IHRRequest> getSelectedItems()
    {
        // Returns every item held by the adapter. Before onCreateView it returns an empty list.
        return adapter != null ? adapter.getAllItems() : new ArrayList<IHRRequest>();
    }

    /**
     * Changes the filter statuses and the date range but does not reload, so the caller must call
     * updateList.
     */
    public void setFilterInfo(RequestsFilterInfo filterInfo) {

        // Status
        if ( currentFilter != null ){
            // Statuses are cleared and then rebuilt from the active ones. With available 1, 2, 3
            // and active 1 and 3, two statuses are added. If none are active, the filter ends up
            // with no selected status.
            currentFilter.removeAllSelectedStatus();
            List<Integer> availStatuses = filterInfo.getAvailableStatuses();
            for (int status : availStatuses) {
                if ( filterInfo.isStatusActive(status) )
                {
                    currentFilter.addSelectedStatus(IHRRequest.RequestStatus.fromAppCode(status));
                }
            }
        }

        // Date range
        if ( filterInfo.isDateRangeFilterSet() ) {
            fixedRange = filterInfo.getDateRange();
        } else {
            // With no date range set, the minimum-to-maximum range is used so dates do not narrow
            // the list.
            fixedRange = HRvalues.DateTime.getMinMaxDateRange();
        }
    }
}
