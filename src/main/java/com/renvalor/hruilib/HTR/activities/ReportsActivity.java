/*
 * Abstract activity that shows a master list of expense reports with a summary detail pane, and
 * ties a report filter and a selection-mode flag to a bottom sheet. On creation the filter comes
 * from saved state or the launching intent, with a default for the approver or employee side as a
 * fallback, and the subclass builds the list fragment through createNewFragment with that filter.
 * Data is queued with the DownloadManager, fresh on a refresh and possibly cached otherwise, and
 * notifications for the same download unit classes make the list reload. A refresh is allowed only
 * once no pending edits wait to be sent. Clicking a report opens its summary, and returning from
 * another activity reloads the list and the open summary.
 */
package com.renvalor.hruilib.HTR.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.renvalor.commoninterfaces.observablemanager.IObservableTarget;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportBO;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTR;
import com.renvalor.hrobjects.HTR.workobjects.HTRFactory;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.units.HTR.HRduHTRGetCreditCardTransactions;
import com.renvalor.hrobjects.downloadws.units.HTR.HRduHTRGetDataExpense;
import com.renvalor.hrobjects.downloadws.units.HTR.HRduHTRGetRequestsExpense;
import com.renvalor.hrobjects.downloadws.units.HTR.HRduHTRStartupData;
import com.renvalor.hrobjects.ws.HRwsHTRSendDataExpenseClient;
import com.renvalor.hruilib.HTR.activities.filters.ReportsFilterInfo;
import com.renvalor.hruilib.HTR.fragments.lists.ReportsListFragment;
import com.renvalor.hruilib.HTR.fragments.summaries.ReportSummaryFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.filter.RequestsFilterInfo;
import com.renvalor.hruilib.apps.views.RequestsFilterView;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.activities.HRLoggedAppActivity;

import java.util.List;
import java.util.Set;

/**
 * Base activity for defining the basic structure of reports lists and little related business logic.
 *
 * Extend this for creating the aggregation for approver or employee
 */

public abstract class ReportsActivity<ListFragment extends ReportsListFragment> extends HRLoggedAppActivity
        implements ReportsListFragment.OnReportClickedListener,
        ReportsListFragment.OnSelectionChangedListener,
        ReportsListFragment.OnSelectionModeChangedListener {

    /**
     * Tag string for storing the selection mode information in outState bundle
     */
    private static final String SELECTION_MODE_TAG = "selectionMode";

    /**
     * Key used both in the saved-instance bundle and as the launching intent extra, so a caller
     * can start the activity with a preset ReportsFilterInfo under this same key.
     */
    public static final String FILTER_INFO_TAG = "filterInfo";

    /**
     * Tags under which the list and summary fragments are shown as master and detail.
     */
    private static final String REPORTS_LIST_FRAGMENT_TAG = "reportsListFragment";
    private static final String REPORT_SUMMARY_FRAGMENT_TAG = "reportSummaryFragment";

    /**
     * The application's model config stored application instance. No need to store nor restore
     * it explicitly; it is always up to date and safe to access in all moments during activity life.
     */
    private HRModuleConfigHTR config;

    /**
     * These bottom-sheet views are found in onCreateBottomSheet and stay null until then;
     * invalidateBottomSheet and the selection callbacks use them directly, so the sheet must be
     * created first.
     */
    private TextView selectionHint;
    private Button removeFiltersButton;
    private MaterialButton activeFilterButton;
    /**
     * Set in onCreateFragments; subclasses call refreshData on it after detail actions.
     */
    protected ReportsListFragment reportsListFragment;
    /**
     * Null until the first report click; each click replaces it with a new instance, so it always
     * points at the latest summary opened.
     */
    protected ReportSummaryFragment reportSummaryFragment;

    /**
     * Read by the options menu and the bottom sheet; changed from the menu through
     * setSelectionMode and from the list fragment through onSelectionModeChanged.
     */
    protected boolean isSelectionMode;

    /**
     * The active filter: replaced by the object the filter view hands back, or reset in place by
     * the remove-filters button, and saved across recreation.
     */
    private ReportsFilterInfo filterInfo;
    private RequestsFilterView requestsFilterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            /* Restore the requests selection mode state */
            isSelectionMode = savedInstanceState.getBoolean(SELECTION_MODE_TAG, false);
            // getBoolean falls back to false when the key is absent; the filter may come back
            // null, which the default below covers.
            filterInfo = savedInstanceState.getParcelable(FILTER_INFO_TAG);
        }
        else {
            isSelectionMode = false;
            // On a fresh start the filter can come from the intent; an intent without this extra
            // leaves it null.
            filterInfo = getIntent().getParcelableExtra(FILTER_INFO_TAG);
        }

        // The EXPENSE module config supplies the download range used for every unit queued in
        // downloadData.
        config = (HRModuleConfigHTR) AppConfiguration
                .getModel()
                .getModule("EXPENSE")
                .getModuleConfig();

        if (filterInfo == null) {
            // The default depends on isApprover, so subclasses must be able to answer it while
            // onCreate runs.
            filterInfo = ReportsFilterInfo.getDefault(this, isApprover());
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the filter is written here.
        super.onSaveInstanceState(outState);
        /* Saves the filter state */
        outState.putParcelable(FILTER_INFO_TAG, filterInfo);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls this after onStart, so the filter read here replaces the object read in
        // onCreate.
        this.filterInfo = savedInstanceState.getParcelable(FILTER_INFO_TAG);
    }

    @Override
    protected void onCreateFragments() {
        // The list fragment is built with whatever filterInfo holds at this point.
        super.onCreateFragments();

        /* Creates and attach the master fragment, the requests list itself. */
        reportsListFragment = createNewFragment(filterInfo);
        /* Attach the fragment. */
        displayMasterFragment(reportsListFragment, REPORTS_LIST_FRAGMENT_TAG);

    }

    /**
     * Factory method for derived class creating the proper instance of the requests list fragment
     * this activity should run.
     * @param filterInfo the filter to apply to the list
     */
    protected abstract ListFragment createNewFragment(ReportsFilterInfo filterInfo);

    /**
     * Returns true if this activity is used by approver, false if this is the activity for employees.
     */
    protected abstract boolean isApprover();

    @Override
    protected boolean shouldInflateBottomSheet() {
        // Returning true makes the base class call onCreateBottomSheet, which fills the view
        // fields used by invalidateBottomSheet.
        return true;
    }

    @Override
    protected boolean needDetailNestedScrollingBehavior() {
        return true;
    }

    /**
     * Download always fresh data from the server.
     */
    @Override
    protected boolean onRefreshDataRequested() {
        super.onRefreshDataRequested();
        // true ignores the cache, so a swipe refresh always fetches from the server.
        downloadData(true);
        return true;
    }

    /**
     * Download data only if needed
     */
    @Override
    protected void onAllowedToDataDownload() {
        super.onAllowedToDataDownload();
        // false lets each unit use cached data when it has it.
        downloadData(false);
    }

    /*********************************************************************************************/
    /* Data Management. */
    /*********************************************************************************************/

    /**
     * Data can be refreshed only when there are no pending modifications to send
     */
    @Override
    protected boolean canRefreshDataAsync(errorInfo error) {
        // Both conditions must hold: zero objects waiting to be sent and no error while counting;
        // for example a count of 0 with an error set still gives false.
        return new HRwsHTRSendDataExpenseClient().countSendPendingObjects(error) == 0
                && error.isAllOk();
    }

    /**
     * Synchronize pending modification with the server
     */
    @Override
    protected void sendDataAsync(errorInfo error) {
        HRwsHTRSendDataExpenseClient wsSendDataExpense = new HRwsHTRSendDataExpenseClient();
        // The call is prepared with a null argument and queued only if preparation left the error
        // clean; the send runs later through the queue, not inside this method.
        wsSendDataExpense.PrepareCall(null, error);
        if (error.isAllOk()) {
            wsSendDataExpense.QueueWebserviceTask(error);
        }
    }

    /**
     * Queues two units, or three when the PAYIMP module is enabled, each with the module's
     * download range and UI priority; listening on each unit's tag ties the swipe-refresh
     * indicator to them.
     */
    private void downloadData(boolean ignoreCache) {
        HRduHTRGetDataExpense duHTRExpenseStartupData =
                new HRduHTRGetDataExpense(config.getDownloadRange());
        duHTRExpenseStartupData.setIgnoreCache(ignoreCache);
        DownloadManager.get().addDownloadUnitUIPriority(this, duHTRExpenseStartupData);
        startListeningOnUnit(duHTRExpenseStartupData.getTag(), WAITER_TYPE_SWIPE_REFRESH);

        HRduHTRGetRequestsExpense duHTRGetReports =
                new HRduHTRGetRequestsExpense(config.getDownloadRange());
        duHTRGetReports.setIgnoreCache(ignoreCache);
        DownloadManager.get().addDownloadUnitUIPriority(this, duHTRGetReports);
        startListeningOnUnit(duHTRGetReports.getTag(), WAITER_TYPE_SWIPE_REFRESH);

        /* Download the credit card transactions */
        if(AppConfiguration.getModel().getModule("PAYIMP").isEnabled()) {
            HRduHTRGetCreditCardTransactions duHRGetCreditCardTransactions =
                    new HRduHTRGetCreditCardTransactions(config.getDownloadRange());
            duHRGetCreditCardTransactions.setIgnoreCache(ignoreCache);
            DownloadManager.get().addDownloadUnitUIPriority(this,
                    duHRGetCreditCardTransactions);
            startListeningOnUnit(duHRGetCreditCardTransactions.getTag(), WAITER_TYPE_SWIPE_REFRESH);
        }

    }

    /*********************************************************************************************/
    /* Data Management: listen for data updates from the Download Manager */
    /*********************************************************************************************/

    @Override
    protected void addTargetingObjects(Set<String> targetingList) {
        super.addTargetingObjects(targetingList);
        // Class names of the units whose notifications reach update; the startup-data unit is
        // listened to here although downloadData does not queue it.
        targetingList.add(HRduHTRStartupData.class.getName());
        targetingList.add(HRduHTRGetDataExpense.class.getName());
        targetingList.add(HRduHTRGetRequestsExpense.class.getName());

        /* Add the credit card transactions */
        if(AppConfiguration.getModel().getModule("PAYIMP").isEnabled()) {
            targetingList.add(HRduHTRGetCreditCardTransactions.class.getName());
        }

    }

    @Override
    public void update(IObservableTarget notifier, List<String> topicList) {
        super.update(notifier, topicList);
        // Any one of the four topics reloads the list once, even when several arrive together in
        // one topicList.
        if (topicList.contains(HRduHTRStartupData.class.getName())
                || topicList.contains(HRduHTRGetDataExpense.class.getName())
                || topicList.contains(HRduHTRGetRequestsExpense.class.getName())
                || topicList.contains(HRduHTRGetCreditCardTransactions.class.getName())) {
            // Notifications can arrive before onCreateFragments has built the fragment.
            if (reportsListFragment != null) {
                reportsListFragment.refreshData();
            }

        }

    }

    /**
     * When pending data has been sent to the server, update the list accordingly
     */
    @Override
    protected void onSendTaskEndDequeue() {
        super.onSendTaskEndDequeue();
        // Reloads so objects just sent to the server show their new state.
        if (reportsListFragment != null) {
            reportsListFragment.refreshData();
        }
    }

    /*********************************************************************************************/
    /* Options in toolbar menu */
    /*********************************************************************************************/

    @Override
    public boolean onCreateActivityOptionsMenu(Menu menu) {
        super.onCreateActivityOptionsMenu(menu);

        // One menu resource holds both the start and the end selection-mode items; visibility is
        // decided in onPrepareActivityOptionsMenu.
        getMenuInflater().inflate(R.menu.menu_options_generic_selection_mode, menu);

        return true;
    }

    @Override
    public boolean onPrepareActivityOptionsMenu(Menu menu) {
        super.onPrepareActivityOptionsMenu(menu);
        // When multi-selection is allowed exactly one of the two items shows, chosen by
        // isSelectionMode; when it is not allowed both stay hidden.
        menu.findItem(R.id.start_selection_mode_menu_item)
                .setVisible(!isSelectionMode && allowMultiSelection());
        menu.findItem(R.id.end_selection_mode_menu_item)
                .setVisible(isSelectionMode && allowMultiSelection());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Consumes only the two selection items; every other item goes to the superclass.
        if(item.getItemId() == R.id.start_selection_mode_menu_item) {
            setSelectionMode(true);
            return true;
        }
        else if(item.getItemId() == R.id.end_selection_mode_menu_item) {
            setSelectionMode(false);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true if the list allows selecting multiple reports at once.
     */
    protected abstract boolean allowMultiSelection();

    /**
     * Menu path for changing the mode: redraws the menu, bottom bar and sheet, then pushes the
     * mode into the list fragment; onSelectionModeChanged does the same redraws without that last
     * push, since there the change starts in the fragment.
     */
    private void setSelectionMode(boolean selectionMode) {

        isSelectionMode = selectionMode;

        invalidateOptionsMenu();
        invalidateBottomAppBar();
        invalidateBottomSheet();

        // Not null-checked, so the menu items must not be reachable before onCreateFragments has
        // run.
        reportsListFragment.setSelectionMode(isSelectionMode);
    }

    /*********************************************************************************************/
    /* Bottom Sheet */
    /*********************************************************************************************/

    @Override
    protected boolean onCreateBottomSheet(LayoutInflater inflater, ViewGroup parent) {
        // Views are looked up through parent because the layout is inflated into it.
        inflater.inflate(R.layout.htr_layout_reports_filter_bottom_sheet, parent);
        activeFilterButton = parent.findViewById(R.id.active_filters_button);
        removeFiltersButton = parent.findViewById(R.id.remove_filters_button);
        selectionHint = parent.findViewById(R.id.items_selected_hint);
        requestsFilterView = parent.findViewById(R.id.requests_filter_view);

        return true;
    }

    @Override
    protected void invalidateBottomSheet() {

        /* Indicate the number of selected items */
        super.invalidateBottomSheet();
        if (isSelectionMode) {
            // With no fragment yet the count is 0; for example 3 selected items pass 3 both as the
            // plural quantity and as the shown number.
            int itemsSize = reportsListFragment != null
                    ? reportsListFragment.getSelectedItems().size()
                    : 0;
            String hintText = getResources().getQuantityString(R.plurals.travel_selected_reports_items,
                    itemsSize,
                    itemsSize);
            selectionHint.setText(hintText);
        }
        // The hint is set only in selection mode but its visibility is updated on every call.
        selectionHint.setVisibility(isSelectionMode ? View.VISIBLE : View.GONE);

        /* Filters info */
        activeFilterButton.setVisibility(isSelectionMode ? View.GONE : View.VISIBLE);
        // Outside selection mode the remove button starts INVISIBLE, keeping its space, and
        // becomes VISIBLE below only when filters are active.
        removeFiltersButton.setVisibility(isSelectionMode ? View.GONE : View.INVISIBLE);
        requestsFilterView.setVisibility(isSelectionMode ? View.GONE : View.VISIBLE);
        // The filter controls are filled only outside selection mode and only when a filter
        // exists.
        if(filterInfo != null && !isSelectionMode) {
            requestsFilterView.setFilterInfo(filterInfo);
            // Clicking re-syncs the checked state with the current count and opens the sheet to
            // show the filter view.
            activeFilterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activeFilterButton.setChecked(filterInfo.getNumberOfActiveFilters() > 0);
                    expandBottomSheet();
                }
            });

            if(filterInfo != null) {
                // For example 2 active filters: button checked, plural text for 2, remove button
                // visible; 0 filters: unchecked, the no-filter text, remove button invisible.
                int activeFilters = filterInfo.getNumberOfActiveFilters();
                activeFilterButton.setChecked(activeFilters > 0);
                if(activeFilters > 0) {
                    String filterCountText = getResources()
                            .getQuantityString(R.plurals.number_of_active_filters,
                                    activeFilters,
                                    activeFilters);
                    activeFilterButton.setText(filterCountText);
                }
                else {
                    activeFilterButton.setText(R.string.no_active_filter);
                }
                removeFiltersButton.setVisibility(activeFilters > 0
                        ? View.VISIBLE
                        : View.INVISIBLE);
                // Resetting mutates the same filter object, pushes it to the list and redraws the
                // sheet so the count and buttons follow.
                removeFiltersButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        filterInfo.resetFilter();
                        reportsListFragment.setFilterInfo(filterInfo);
                        invalidateBottomSheet();
                    }
                });
            }
            else {
                removeFiltersButton.setVisibility(View.INVISIBLE);
                activeFilterButton.setChecked(false);
            }
        }

        // Installed on every redraw, in selection mode too; the view must hand back a
        // ReportsFilterInfo or the cast throws, and the new object replaces the activity's filter
        // before the list and sheet are updated.
        requestsFilterView.setOnFilterChangedListener(new RequestsFilterView.OnFilterChangedListener() {
            @Override
            public void onFilterChanged(RequestsFilterInfo filterInfo) {
                ReportsFilterInfo reportsFilterInfo = (ReportsFilterInfo) filterInfo;
                ReportsActivity.this.filterInfo = reportsFilterInfo;
                reportsListFragment.setFilterInfo(reportsFilterInfo);
                invalidateBottomSheet();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads whatever the request or result code.
        if(reportsListFragment != null) {
            reportsListFragment.refreshData();
        }

        // Only when the detail pane shows a summary is its report rebuilt, so the summary shows
        // data changed in the other activity.
        if(isOnDetail() && reportSummaryFragment != null) {
            errorInfo asyncErrorInfo = new errorInfo();
            // The report is rebuilt by key off the main thread and set on the summary when the job
            // completes.
            createAsyncJobManager(new SimpleAsyncJob<IHTRReportBO>() {

                @Override
                public IHTRReportBO onExecuteInBackground(
                        Bundle jobParams,
                        errorInfo asyncErrorInfo) {
                    // The key is read from the summary's current item inside the background job,
                    // and the approver flag picks the matching report object.
                    IHTRReportBO requestBO = HTRFactory.factoryFromKey(
                            reportSummaryFragment.getItem().getKey(),
                            isApprover(),
                            asyncErrorInfo);
                    return requestBO;
                }

                @Override
                public void onJobExecuted(IHTRReportBO jobResultData) {
                    reportSummaryFragment.setItem(jobResultData);
                }

            }, asyncErrorInfo).execute();
        }

    }

    /*********************************************************************************************/
    /* Responses to events on reports list fragment */
    /*********************************************************************************************/

    @Override
    public void onReportClicked(IHTRReportBO report) {
        // A new summary is built for every click and replaces the previous reference.
        reportSummaryFragment = ReportSummaryFragment.newInstance();
        reportSummaryFragment.setItem(report);

        openDetailFragment(reportSummaryFragment, REPORT_SUMMARY_FRAGMENT_TAG);
        resetDetailScrollingState();
    }

    @Override
    public void onSelectionModeChanged(boolean selectionMode) {

        // The change starts in the list fragment, so unlike setSelectionMode the mode is not
        // pushed back to it.
        isSelectionMode = selectionMode;

        invalidateOptionsMenu();
        invalidateBottomAppBar();
        invalidateBottomSheet();

    }

    @Override
    public void onItemSelected(IHTRReportBO itemSelected, int count) {
        // The count given by the fragment is used both as the plural quantity and as the shown
        // number.
        String hintText = getResources().getQuantityString(R.plurals.travel_selected_reports_items,
                count,
                count);
        selectionHint.setText(hintText);
    }

    @Override
    public void onItemDeselected(IHTRReportBO itemDeselected, int count) {
        String hintText = getResources().getQuantityString(R.plurals.travel_selected_reports_items,
                count,
                count);
        selectionHint.setText(hintText);
    }

    @Override
    public void onSelectionChanged(List<IHTRReportBO> selectedItems) {
        // Redraws the action buttons so their state can follow the new selection.
        invalidateButtonsActionsMenu();
    }

    @Override
    protected void onDocumentsDownloadSuccess(int[] ids) {
        super.onDocumentsDownloadSuccess(ids);
        // Each link of the chain is checked before the document id is read inside the loop.
        if (reportSummaryFragment != null
                && reportSummaryFragment.getItem() != null
                && reportSummaryFragment.getItem().getSummary().getDmsDocument() != null) {
            // Returns on the first matching id, so the summary is notified at most once per call
            // even if ids repeat.
            for (int id : ids) {
                if (id == reportSummaryFragment.getItem().getSummary().getDmsDocument().getId()) {
                    reportSummaryFragment.notifyAttachmentDownloaded();
                    return;
                }
            }
        }
    }

    @Override
    protected boolean checkCanRefreshAsync() {
        // Always reports true.
        return true;
    }
}
