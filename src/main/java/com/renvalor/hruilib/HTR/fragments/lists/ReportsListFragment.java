/*
 * Shows a list of expense reports that is reloaded from HTRLister in the background each time the
 * fragment starts or its filter changes. The filter travels through the arguments and the saved
 * state. It is copied into a parameter Bundle together with the EXPENSE module's default download
 * range, and the shared reportsLoader turns those into an HTRFilter and hands the result to the
 * adapter. Clicks, long clicks, selection changes and selection-mode changes from the adapter are
 * forwarded to whichever listener interfaces the host context implements. Subclasses decide the
 * empty-view image and text, whether multi-selection is possible and whether reports are listed
 * for an approver.
 */
package com.renvalor.hruilib.HTR.fragments.lists;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportBO;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTR;
import com.renvalor.hrobjects.HTR.workobjects.HTRFilter;
import com.renvalor.hrobjects.HTR.workobjects.HTRLister;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.HTR.activities.filters.ReportsFilterInfo;
import com.renvalor.hruilib.HTR.adapters.ReportsListAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.AsyncJob;
import com.renvalor.hruilib.asyncjob.AsyncJobManager;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.decorations.InsetDividerItemDecoration;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.hruilib.hrbase.adapters.selectableadapter.SelectableRecyclerAdapter;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.hruilib.hrbase.views.HRSupportedEmptyRecyclerView;
import com.renvalor.zcontrolslib.views.DefaultEmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment representing a list of Items.
 */
public abstract class ReportsListFragment extends HRFragment {

    /**
     * Keys for the parameter Bundle that refreshData builds and reportsLoader reads back in the
     * background.
     */
    private static final String MODULE_TAG = "module";
    /**
     * The filter is stored under this same key in the arguments, the saved state and the loader
     * parameters, so it can be read back from any of them.
     */
    private static final String FILTER_INFO_TAG = "filterInfo";
    private static final String DEFAULT_DATES_TAG = "dates";

    /**
     * Set in onAttach only when the host context implements the matching interface; otherwise they
     * stay null and every forwarding call below is skipped.
     */
    private OnReportClickedListener onReportClickedListener;
    private OnSelectionModeChangedListener onSelectionModeChangedListener;
    private OnSelectionChangedListener onSelectionChangedListener;

    /**
     * Configuration of the EXPENSE module, read in onCreate; refreshData takes the default
     * download range from it, so refreshData must not run before onCreate.
     */
    private HRModuleConfigHTR config;
    private ReportsFilterInfo filterInfo;
    /**
     * The load currently in flight, kept so that a newer refreshData can abort it before starting
     * another.
     */
    private AsyncJobManager<List<IHTRReportBO>> runningJobManager;

    private HRSupportedEmptyRecyclerView reportsListView;
    private ReportsListAdapter adapter;
    private DefaultEmptyView emptyReportsListView;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the fragment (e.g. upon screen orientation changes).
     */
    public ReportsListFragment() {
    }

    /**
     * Arguments shared by the subclass factories: only the filter is stored, under
     * FILTER_INFO_TAG, where onCreate reads it back when there is no saved state.
     */
    protected static Bundle newBaseArgs(ReportsFilterInfo filterInfo) {
        Bundle args = new Bundle();
        args.putParcelable(FILTER_INFO_TAG, filterInfo);
        return args;
    }

    public interface OnReportClickedListener {
        void onReportClicked(IHTRReportBO itemBO);

        void onEmptyReportsListClicked();

        void onReportLongClick(IHTRReportBO itemBO);
    }

    public interface OnSelectionModeChangedListener {
        void onSelectionModeChanged(boolean active);
    }

    public interface OnSelectionChangedListener {
        void onItemSelected(IHTRReportBO item, int selectedPosition);

        void onItemDeselected(IHTRReportBO item, int selectedPosition);

        void onSelectionChanged(List<IHTRReportBO> selectedItems);
    }

    /**
     * The adapter is created in onViewCreated, so this needs the view to have been created first.
     */
    public void setSelectionMode(boolean active) {
        if (active) {
            this.adapter.startSelectionMode();
        } else {
            this.adapter.endSelectionMode();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof OnReportClickedListener) {
            onReportClickedListener = (OnReportClickedListener) context;
        }
        if (context instanceof OnSelectionModeChangedListener) {
            onSelectionModeChangedListener = (OnSelectionModeChangedListener) context;
        }
        if (context instanceof OnSelectionChangedListener) {
            this.onSelectionChangedListener = (OnSelectionChangedListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes precedence over the arguments; onSaveInstanceState writes the filter
        // into it.
        if (savedInstanceState != null) {
            filterInfo = savedInstanceState.getParcelable(FILTER_INFO_TAG);
        } else if (getArguments() != null) {
            filterInfo = getArguments().getParcelable(FILTER_INFO_TAG);
        }

        // The module is looked up by the same "EXPENSE" key that refreshData passes to the loader,
        // and its config is cast to HRModuleConfigHTR.
        this.config = (HRModuleConfigHTR) AppConfiguration.getModel().getModule("EXPENSE").getModuleConfig();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writing the filter here is what lets onCreate restore a filter set through setFilterInfo
        // after the fragment is recreated.
        outState.putParcelable(FILTER_INFO_TAG, filterInfo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.htr_fragment_reports_list, container, false);

        reportsListView = (HRSupportedEmptyRecyclerView) rootView.findViewById(R.id.reports_list);
        reportsListView.addItemDecoration(new InsetDividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        reportsListView.setLayoutManager(new LinearLayoutManager(getContext()));

        emptyReportsListView = (DefaultEmptyView) rootView.findViewById(R.id.empty_reports_list_view);
        // The subclass hooks are called while the fragment is attached, so they may use getString
        // or getContext.
        emptyReportsListView.setImage(getEmptyViewImage());
        emptyReportsListView.setTitle(getEmptyViewMessage());

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A tap on the empty view is reported through onEmptyReportsListClicked, separately from
        // item clicks.
        reportsListView.setOnEmptyViewClickedListener(new HRSupportedEmptyRecyclerView.OnEmptyViewClickedListener() {
            @Override
            public void onEmptyViewClicked() {
                if (onReportClickedListener != null) {
                    onReportClickedListener.onEmptyReportsListClicked();
                }
            }
        });

        adapter = new ReportsListAdapter();
        // When allowMultiSelection returns false, the adapter is told that selection mode cannot
        // be activated.
        adapter.setSelectionModeActivable(allowMultiSelection());
        adapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<IHTRReportBO>() {
            @Override
            public void onItemClick(IHTRReportBO itemBO) {
                if (onReportClickedListener != null) {
                    onReportClickedListener.onReportClicked(itemBO);
                }
            }

            @Override
            public void onItemLongClick(IHTRReportBO itemBO) {
                if (onReportClickedListener != null) {
                    onReportClickedListener.onReportLongClick(itemBO);
                }
            }
        });

        adapter.setSelectionTrackerListener(new SelectableRecyclerAdapter.SelectionTrackerListener<IHTRReportBO>() {
            // The adapter position is dropped; the listener gets only the item and its position
            // among the selected items.
            @Override
            public void onItemSelected(IHTRReportBO item, int adapterPosition, int selectedPosition) {
                if (onSelectionChangedListener != null) {
                    onSelectionChangedListener.onItemSelected(item, selectedPosition);
                }
            }

            @Override
            public void onItemDeselected(IHTRReportBO item, int adapterPosition, int selectedPosition) {
                if (onSelectionChangedListener != null) {
                    onSelectionChangedListener.onItemDeselected(item, selectedPosition);
                }
            }

            @Override
            public void onSelectionChanged(List<IHTRReportBO> selectedItems) {
                if (onSelectionChangedListener != null) {
                    onSelectionChangedListener.onSelectionChanged(selectedItems);
                }
            }
        });

        adapter.setOnSelectionModeListener(new SelectableRecyclerAdapter.OnSelectionModeListener() {
            @Override
            public void onSelectionModeChanged(boolean active) {
                if (onSelectionModeChangedListener != null) {
                    onSelectionModeChangedListener.onSelectionModeChanged(active);
                }
            }
        });

        // The adapter starts empty; items arrive only when the job started by refreshData, called
        // from onStart, completes.
        reportsListView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloading on every start keeps the list current after returning from another screen, at
        // the cost of one background load per start.
        refreshData();
    }

    public void refreshData() {
        // Nothing runs while detached, so setFilterInfo on a detached fragment only stores the
        // filter, which the next onStart then loads.
        if (isAdded()) {
            errorInfo asErrorInfo = new errorInfo();

            Bundle parameters = new Bundle();
            parameters.putParcelable(FILTER_INFO_TAG, filterInfo);
            // The module's default range is sent along so the loader can fall back to it when the
            // filter has no date range of its own.
            parameters.putParcelable(DEFAULT_DATES_TAG, config.getDownloadRange());
            parameters.putString(MODULE_TAG, "EXPENSE");

            // The previous load is aborted, so only the latest one sets the items.
            if (runningJobManager != null) {
                runningJobManager.abort();
            }
            // The same reportsLoader instance is reused for each job; only the parameter Bundle
            // differs between loads.
            runningJobManager = createAsyncJobManager(parameters, reportsLoader, asErrorInfo);
            runningJobManager.execute();
        }
    }

    public List<IHTRReportBO> getSelectedItems() {
        if (adapter != null) {
            return adapter.getSelectedItems();
        }

        // Before the view exists an empty list is returned instead of null, so callers can iterate
        // the result without a check.
        return new ArrayList<IHTRReportBO>();
    }

    public void setFilterInfo(ReportsFilterInfo filterInfo) {
        this.filterInfo = filterInfo;

        // Updating the arguments as well means the new filter is found there if the fragment is
        // later recreated from its arguments without saved state.
        if (getArguments() != null) {
            getArguments().putParcelable(FILTER_INFO_TAG, filterInfo);
        }

        refreshData();
    }

    /**
     * Works in two stages: onExecuteInBackground builds the query only from the Bundle it is
     * given, and onJobExecuted hands the result to the adapter.
     */
    private AsyncJob<List<IHTRReportBO>> reportsLoader = new SimpleAsyncJob<List<IHTRReportBO>>() {
        @Override
        public List<IHTRReportBO> onExecuteInBackground(Bundle bindParameters, errorInfo asErrorInfo) {
            String module = bindParameters.getString(MODULE_TAG);
            ReportsFilterInfo filterInfo = bindParameters.getParcelable(FILTER_INFO_TAG);
            IHRDateRange dateRange = bindParameters.getParcelable(DEFAULT_DATES_TAG);

            // With no filter the loader returns null, and the adapter then receives null as its
            // items.
            if (filterInfo != null) {
                HTRFilter htrFilter = new HTRFilter(module, isApprover());

                // Example: a filter with its own date range queries that range; a filter without
                // one queries the EXPENSE module's download range from the config.
                if (filterInfo.isDateRangeFilterSet()) {
                    htrFilter.setDates(filterInfo.getDateRange());
                } else {
                    htrFilter.setDates(dateRange);
                }

                // The statuses chosen in the filter are converted using the fragment's context.
                htrFilter.setRequestStatusFilter(filterInfo.toRequestStatusFilter(getContext()));

                return HTRLister.doListReportBO(htrFilter, 5, asErrorInfo);
            }

            return null;
        }

        @Override
        public void onJobExecuted(List<IHTRReportBO> result) {
            // The check covers a job that finishes while no adapter has been created yet.
            if (adapter != null) {
                adapter.setItems(result);
            }
        }
    };

    /**
     * Hooks for subclasses: multi-selection, the empty-view image and the message are read once
     * while the view is built, and isApprover is read on every load.
     */
    protected abstract boolean allowMultiSelection();

    protected abstract Drawable getEmptyViewImage();

    protected abstract String getEmptyViewMessage();

    protected abstract boolean isApprover();
}
