/*
 * Loads a filtered list of document managers through an async job and shows it in a selectable
 * RecyclerView. Row taps, selection changes and empty-view taps go to whichever listener
 * interfaces the hosting context implements. The filter comes from the creation arguments or saved
 * state in onCreate, is saved again in onSaveInstanceState, and can be replaced with
 * setFilterInfo. refreshData runs on every onStart and after each filter change; it aborts any
 * running job and starts expensesLoader. That job lists managers by date range and status group,
 * narrows them by resolved status, and then lets the adapter filter by expense and payment type.
 */
package com.renvalor.hruilib.HTR.fragments.lists;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hrobjects.HTR.workobjects.HTRLister;
import com.renvalor.hruilib.HTR.activities.filters.DraftsFilterInfo;
import com.renvalor.hruilib.HTR.adapters.ExpensesListAdapter;
import com.renvalor.hruilib.HTR.helpers.DraftStatusResolver;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.AsyncJob;
import com.renvalor.hruilib.asyncjob.AsyncJobManager;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.decorations.InsetDividerItemDecoration;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.hruilib.hrbase.adapters.selectableadapter.SelectableRecyclerAdapter;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.hruilib.hrbase.views.HRSupportedEmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DocumentManagersListFragment extends HRFragment {

    /**
     * Key under which the loader looks for a fallback date range when the filter sets none.
     */
    private static final String LOAD_DEFAULT_DATE_RANGE_ARG = "defaultDateRangeTag";
    /**
     * One key shared by the creation arguments, the saved state and the job parameters for the
     * current filter.
     */
    private static final String LOAD_FILTER_INFO_ARG = "loadingDates";

    private HRSupportedEmptyRecyclerView expensesList;
    private ExpensesListAdapter adapter;
    /**
     * Null when the fragment was created without a filter and none was restored or set; the loader
     * then lists nothing.
     */
    private DraftsFilterInfo filterInfo;
    /**
     * Kept so that refreshData can abort the load still in progress before starting the next one.
     */
    private AsyncJobManager<List<IHTRDocumentManagerBO>> runningJobManager;

    /**
     * Implemented by the host to be told when the empty-list view is tapped.
     */
    public interface OnNewExpensesRequestedListener {
        void onNewExpenseRequested();
    }

    /**
     * Implemented by the host to receive short and long taps on rows.
     */
    public interface OnDocumentClickedListener {
        void onDocumentClicked(IHTRDocumentManagerBO manager);

        void onDocumentLongClicked(IHTRDocumentManagerBO manager);
    }

    /**
     * Implemented by the host to hear when the adapter enters or leaves selection mode.
     */
    public interface OnSelectionModeChangedListener {
        void onSelectionModeChanged(boolean selectionMode);
    }

    /**
     * Mirrors the adapter's selection tracker for the host, without the row positions.
     */
    public interface OnSelectionChangedListener {
        void onSelectionChanged(List<IHTRDocumentManagerBO> selection);

        void onItemSelected(IHTRDocumentManagerBO item, int selectedItemsCount);

        void onItemDeselected(IHTRDocumentManagerBO item, int selectedItemsCount);
    }

    private OnNewExpensesRequestedListener onNewExpensesRequestedListener;
    private OnDocumentClickedListener onDocumentClickedListener;
    private OnSelectionModeChangedListener onSelectionModeChangedListener;
    private OnSelectionChangedListener onSelectionChangedListener;

    public static DocumentManagersListFragment newInstance(DraftsFilterInfo loadingDates){
        Bundle args = new Bundle();
        args.putParcelable(LOAD_FILTER_INFO_ARG, loadingDates);
        DocumentManagersListFragment fragment = new DocumentManagersListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Each listener is taken only if the context implements its interface and otherwise stays
        // null. Every forwarding callback checks for null, so a host may implement any subset.
        if (context instanceof OnNewExpensesRequestedListener) {
            onNewExpensesRequestedListener = (OnNewExpensesRequestedListener) context;
        }

        if (context instanceof OnDocumentClickedListener) {
            onDocumentClickedListener = (OnDocumentClickedListener) context;
        }

        if (context instanceof OnSelectionModeChangedListener) {
            onSelectionModeChangedListener = (OnSelectionModeChangedListener) context;
        }

        if (context instanceof OnSelectionChangedListener) {
            onSelectionChangedListener = (OnSelectionChangedListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state is read first and the arguments only without it; with neither, filterInfo
        // stays null.
        if (savedInstanceState != null) {
            filterInfo = savedInstanceState.getParcelable(LOAD_FILTER_INFO_ARG);
        } else if (getArguments() != null){
            filterInfo = getArguments().getParcelable(LOAD_FILTER_INFO_ARG);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(LOAD_FILTER_INFO_ARG, filterInfo);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.htr_fragment_expense_drafts_list, container, false);

        expensesList = v.findViewById(R.id.expenses_drafts_list);

        adapter = new ExpensesListAdapter();
        // Each tracker callback is passed on to the host listener, if there is one, with the item
        // position dropped.
        adapter.setSelectionTrackerListener(new SelectableRecyclerAdapter.SelectionTrackerListener<IHTRDocumentManagerBO>() {
                @Override
                public void onItemSelected(IHTRDocumentManagerBO item,
                                           int itemPosition,
                                           int selectedItemsCount) {
                    if (onSelectionChangedListener != null) {
                        onSelectionChangedListener.onItemSelected(item, selectedItemsCount);
                    }
                }

                @Override
                public void onItemDeselected(IHTRDocumentManagerBO item,
                                             int itemPosition,
                                             int selectedItemsCount) {
                    if (onSelectionChangedListener != null) {
                        onSelectionChangedListener.onItemDeselected(item, selectedItemsCount);
                    }
                }

                @Override
                public void onSelectionChanged(List<IHTRDocumentManagerBO> selection) {
                    if (onSelectionChangedListener != null) {
                        onSelectionChangedListener.onSelectionChanged(selection);
                    }
                }
            });
        adapter.setOnSelectionModeListener(new SelectableRecyclerAdapter.OnSelectionModeListener() {
            @Override
            public void onSelectionModeChanged(boolean selectionMode) {
                // The options menu is invalidated before the host is told, so it can be rebuilt
                // for the new mode.
                invalidateOptionsMenu();
                if (onSelectionModeChangedListener != null) {
                    onSelectionModeChangedListener.onSelectionModeChanged(selectionMode);
                }
            }
        });
        expensesList.setLayoutManager(new LinearLayoutManager(getContext()));
        // A vertical divider decoration is added between rows.
        expensesList.addItemDecoration(new InsetDividerItemDecoration(getContext(),
                LinearLayoutManager.VERTICAL));
        expensesList.setAdapter(adapter);

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Wired in onViewCreated, after onCreateView has set expensesList and adapter. A tap on
        // the empty view asks the host for a new expense.
        expensesList.setOnEmptyViewClickedListener(new HRSupportedEmptyRecyclerView.OnEmptyViewClickedListener() {
            @Override
            public void onEmptyViewClicked() {
                if (onNewExpensesRequestedListener != null) {
                    onNewExpensesRequestedListener.onNewExpenseRequested();
                }
            }
        });

        adapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<IHTRDocumentManagerBO>() {
            @Override
            public void onItemClick(IHTRDocumentManagerBO item) {
                if (onDocumentClickedListener != null) {
                    onDocumentClickedListener.onDocumentClicked(item);
                }
            }

            @Override
            public void onItemLongClick(IHTRDocumentManagerBO item) {
                if (onDocumentClickedListener != null) {
                    onDocumentClickedListener.onDocumentLongClicked(item);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reloads on every start, so the list is refreshed each time the fragment becomes started
        // again.
        refreshData();
    }

    public void refreshData() {
        Bundle params = new Bundle();
        // The background code reads the filter from these parameters, not from the field.
        params.putParcelable(LOAD_FILTER_INFO_ARG, filterInfo);

        errorInfo info = new errorInfo();
        // The previous load is aborted, so only the latest one sets the items.
        if (runningJobManager != null) {
            runningJobManager.abort();
        }
        // A fresh errorInfo and job manager for each load, using the inherited
        // createAsyncJobManager.
        runningJobManager = createAsyncJobManager(params, expensesLoader, info);
        runningJobManager.execute();
    }

    /**
     * One job instance reused by every load. onExecuteInBackground lists and narrows the managers;
     * onJobExecuted or onNullResult then update the adapter.
     */
    private AsyncJob<List<IHTRDocumentManagerBO>> expensesLoader = new SimpleAsyncJob<List<IHTRDocumentManagerBO>>() {
        @Override
        public List<IHTRDocumentManagerBO> onExecuteInBackground(Bundle params, errorInfo err_out) {
            IHRDateRange defaultDateRange = params.getParcelable(LOAD_DEFAULT_DATE_RANGE_ARG);
            DraftsFilterInfo filterInfo = params.getParcelable(LOAD_FILTER_INFO_ARG);
            if (filterInfo != null) {
                // The date range is the filter's own when set, otherwise the value under
                // LOAD_DEFAULT_DATE_RANGE_ARG. For example, with a status filter where only 4 is
                // active, the first flag is false and the second true; with no status filter, both
                // are true.
                List<IHTRDocumentManagerBO> allManagers = HTRLister.doListConcreteDocumentManagerBO(
                        filterInfo.isDateRangeFilterSet() ? filterInfo.getDateRange() : defaultDateRange,
                        // without a status filter both groups are requested,
                        // otherwise only the groups whose statuses are active
                        !filterInfo.isStatusFilterSet() ||
                                filterInfo.isStatusActive(0) ||
                                filterInfo.isStatusActive(2) ||
                                filterInfo.isStatusActive(1) ||
                                filterInfo.isStatusActive(3),
                        !filterInfo.isStatusFilterSet() ||
                                filterInfo.isStatusActive(4),
                        err_out);

                if (allManagers != null && filterInfo.isStatusFilterSet()) {
                    // with a status filter set, keep only the documents whose resolved status is active
                    List<IHTRDocumentManagerBO> filteredManagers = new ArrayList<>();
                    for (IHTRDocumentManagerBO manager : allManagers) {
                        // Each listed manager's status is resolved with the fragment's context.
                        // For example, with statuses 0 and 2 active, the first group is requested,
                        // and a manager there that resolves to 1 is dropped.
                        int status =
                                DraftStatusResolver.resolveAttributes(DocumentManagersListFragment.this.getContext(), manager).getStatus();
                        if (filterInfo.isStatusActive(status)) {
                            filteredManagers.add(manager);
                        }
                    }
                    return filteredManagers;
                } else {
                    // no status filter to apply, or nothing was listed
                    return allManagers;
                }
            }
            // Without filter info nothing is listed.
            return null;
        }

        @Override
        public void onJobExecuted(List<IHTRDocumentManagerBO> result) {
            // The expense and payment type filters come from the field filterInfo and are applied
            // by the adapter after setItems, so they act on the newly loaded list.
            adapter.setItems(result);
            adapter.filterByExpenseType(filterInfo.getExpenseTypeFilter());
            adapter.filterByPaymentType(filterInfo.getPaymentTypeFilter());
        }

        @Override
        public void onNullResult() {
            super.onNullResult();
            // Empties the adapter so an earlier list is not left on screen after a load that
            // produced nothing.
            adapter.clearItems();
        }
    };

    /**
     * Delegates to the adapter, which exists only once onCreateView has run.
     */
    public List<IHTRDocumentManagerBO> getSelectedItems() {
        return adapter.getSelectedItems();
    }

    public void setSelectionMode(boolean selection) {
        // true starts the adapter's selection mode and false ends it.
        if (selection) {
            adapter.startSelectionMode();
        } else {
            adapter.endSelectionMode();
        }
    }

    public void setFilterInfo(DraftsFilterInfo filterInfo){
        // Replaces the filter and reloads at once.
        this.filterInfo = filterInfo;

        if (getArguments() != null) {
            // keep the creation argument in sync, it is read in onCreate when there is no saved state
            getArguments().putParcelable(LOAD_FILTER_INFO_ARG, filterInfo);
        }

        refreshData();
    }
}
