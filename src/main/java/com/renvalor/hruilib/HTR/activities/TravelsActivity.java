/*
 * Abstract base activity for a travel screen that shows a list of travels as the master pane and a
 * summary of one travel as the detail pane. The filter state is restored from saved state, else
 * from the launching intent, else from a default; it is kept in filterInfo, edited in the bottom
 * sheet and pushed to the list fragment on each change. Travel data and request downloads are
 * queued with the download manager, and update() reloads the list when any tracked unit notifies.
 * Summary callbacks launch list or editor activities for a result, and each returned result
 * reloads the list and, while the detail is shown, reloads that travel by key in the background.
 * Selection mode can be switched from the options menu or by the list fragment, and both paths
 * resync the menus and bottom sheet.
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
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAccountingReferenceBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAccountingReferenceMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAdvanceBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAdvanceMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerContainer;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportFinancialTransactionBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportFinancialTransactionMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravelRouteRefundMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRRoutePointMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravel;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelServiceMgr;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTR;
import com.renvalor.hrobjects.HTR.workobjects.HTRFactory;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.units.HTR.HRduHTRGetDataExpense;
import com.renvalor.hrobjects.downloadws.units.HTR.HRduHTRGetDataTravel;
import com.renvalor.hrobjects.downloadws.units.HTR.HRduHTRGetRequestsExpense;
import com.renvalor.hrobjects.downloadws.units.HTR.HRduHTRGetRequestsTravel;
import com.renvalor.hrobjects.downloadws.units.HTR.HRduHTRStartupData;
import com.renvalor.hrobjects.ws.HRwsHTRSendDataTravelClient;
import com.renvalor.hruilib.HTR.activities.editors.AccountingReferencesEditorActivity;
import com.renvalor.hruilib.HTR.activities.editors.AdvanceEditorActivity;
import com.renvalor.hruilib.HTR.activities.editors.DetailEditorActivity;
import com.renvalor.hruilib.HTR.activities.editors.FinancialTransactionEditorActivityIntentResolver;
import com.renvalor.hruilib.HTR.activities.editors.RouteEditorActivity;
import com.renvalor.hruilib.HTR.activities.filters.TravelsFilterInfo;
import com.renvalor.hruilib.HTR.activities.lists.AccountingReferencesListActivity;
import com.renvalor.hruilib.HTR.activities.lists.AdvancesListActivity;
import com.renvalor.hruilib.HTR.activities.lists.FinancialTransactionsListActivityIntentResolver;
import com.renvalor.hruilib.HTR.activities.lists.TravelServicesListActivity;
import com.renvalor.hruilib.HTR.fragments.lists.TravelsListFragment;
import com.renvalor.hruilib.HTR.fragments.summaries.AbsTravelSummaryFragment;
import com.renvalor.hruilib.HTR.fragments.summaries.PlannedTravelSummaryFragment;
import com.renvalor.hruilib.HTR.views.TravelsFilterView;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.activities.HRLoggedAppActivity;

import java.util.List;
import java.util.Set;

/**
 * Subclasses fix the list fragment type through ListFragment and build it in createNewFragment;
 * the activity listens to both the list fragment and the summary fragment.
 */
public abstract class TravelsActivity<ListFragment extends TravelsListFragment>
    extends HRLoggedAppActivity
    implements TravelsListFragment.OnTravelClickedListener, TravelsListFragment.OnSelectionChangedListener,
               TravelsListFragment.OnSelectionModeChangedListener, AbsTravelSummaryFragment.OnTravelPartSelectedListener
{
    // region Constants
    private static final int OPEN_DETAIL_REQUEST_CODE = 8281;

    /**
     * Each launched activity gets its own request code, but onActivityResult reacts the same way
     * to all of them.
     */
    private static final int OPEN_ROUTE_POINT_REQUEST_CODE = 8271;
    private static final int OPEN_ACCOUNTING_REFERENCE_REQUEST_CODE = 8272;
    private static final int OPEN_ADVANCES_LIST_REQUEST_CODE = 8273;
    private static final int OPEN_NEW_ADVANCE_REQUEST_CODE = 8274;
    private static final int OPEN_FINANCIAL_TRANSACTION_LIST_REQUEST_CODE = 8275;
    private static final int OPEN_NEW_FINANCIAL_TRANSACTION_REQUEST_CODE = 8276;

    private static final int OPEN_TRAVEL_SERVICES_REQUEST_CODE = 8280;

    /**
     * Public key used both for the filter extra in the launching intent and for the filter in the
     * saved state bundle.
     */
    public static final String FILTER_INFO_TAG = "filterInfo";

    private static final String SELECTION_MODE_TAG = "selectionMode";
    private static final String TRAVELS_LIST_FRAGMENT_TAG = "travelsListFragment";
    private static final String TRAVEL_SUMMARY_FRAGMENT_TAG = "travelSummaryFragment";
    // endregion Constants

    // region Fields
    protected boolean isSelectionMode;
    /**
     * Never null once onCreate returns, because of the default fallback there; replaced whenever
     * the filter view reports a change.
     */
    private TravelsFilterInfo filterInfo;
    /**
     * Travel module configuration, read once in onCreate and used for the download range of both
     * travel units.
     */
    private HRModuleConfigHTR config;

    /**
     * The four bottom sheet views are bound in onCreateBottomSheet; invalidateBottomSheet
     * dereferences them, so it depends on that binding having run first.
     */
    private MaterialButton activeFilterButton;
    private Button removeFiltersButton;
    private TextView selectionHint;
    private TravelsFilterView travelsFilterView;

    /**
     * Created in onCreateFragments; stays null before that, which is why the refresh paths check
     * it.
     */
    protected TravelsListFragment travelsListFragment;
    /**
     * Null until the first travel is opened; after that it refers to the most recently opened
     * summary.
     */
    protected PlannedTravelSummaryFragment travelSummaryFragment;
    // endregion Fields

    // region Activity Override
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Saved state wins over the intent, so a recreated activity keeps the filter and mode the
        // user had rather than the one it was launched with.
        if (savedInstanceState != null)
        {
            isSelectionMode = savedInstanceState.getBoolean(SELECTION_MODE_TAG, false);
            filterInfo = savedInstanceState.getParcelable(FILTER_INFO_TAG);
        }
        else
        {
            isSelectionMode = false;
            filterInfo = getIntent().getParcelableExtra(FILTER_INFO_TAG);
        }

        // Looks up the module named "TRAVEL" and casts its configuration, so that module's config
        // must be an HRModuleConfigHTR.
        config = (HRModuleConfigHTR)AppConfiguration.getModel().getModule("TRAVEL").getModuleConfig();

        // Also covers a first launch without a filter extra and a saved bundle lacking one.
        // isApprover is called here during onCreate, so subclass implementations must answer
        // without state set up later.
        if (filterInfo == null)
        {
            filterInfo = TravelsFilterInfo.getDefault(this, isApprover());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // Both values written here are the ones read back at the top of onCreate.
        outState.putBoolean(SELECTION_MODE_TAG, isSelectionMode);
        outState.putParcelable(FILTER_INFO_TAG, filterInfo);
    }

    // endregion Activity Override

    // region Abstract Members
    protected abstract ListFragment createNewFragment(TravelsFilterInfo filterInfo);

    /**
     * Gates the start and end selection menu items; when false neither is shown.
     */
    protected abstract boolean allowMultiSelection();

    /**
     * Chooses the default filter, skips the expense download targets, and is passed to the factory
     * when reloading a travel.
     */
    protected abstract boolean isApprover();

    // endregion Abstract Members

    // region BaseActivity Override
    @Override
    protected void onCreateFragments()
    {
        super.onCreateFragments();

        // The fragment is built from the filter resolved in onCreate, so it must not run before
        // that.
        travelsListFragment = createNewFragment(filterInfo);
        displayMasterFragment(travelsListFragment, TRAVELS_LIST_FRAGMENT_TAG);
    }

    @Override
    protected boolean onRefreshDataRequested()
    {
        // A user refresh bypasses the cache; returning true reports the request as handled.
        super.onRefreshDataRequested();

        downloadData(true);

        return true;
    }

    @Override
    protected void onAllowedToDataDownload()
    {
        // Automatic downloads may use cached data, unlike the user refresh.
        super.onAllowedToDataDownload();

        downloadData(false);
    }

    @Override
    protected boolean canRefreshDataAsync(errorInfo error)
    {
        HRwsHTRSendDataTravelClient wsSend = new HRwsHTRSendDataTravelClient();
        // Refresh is allowed only when nothing is waiting to be sent and the count itself
        // succeeded; a failed count blocks refresh even if it returned zero.
        return wsSend.countSendPendingObjects(error) == 0 && error.isAllOk();
    }

    @Override
    protected void sendDataAsync(errorInfo error)
    {
        HRwsHTRSendDataTravelClient wsSend = new HRwsHTRSendDataTravelClient();
        // The send is queued only if preparing the call left the error clean.
        wsSend.PrepareCall(null, error);
        if (error.isAllOk())
        {
            wsSend.QueueWebserviceTask(error);
        }
    }

    private void downloadData(boolean ignoreCache)
    {
        // Both units use the same configured range and cache flag, are queued at UI priority and
        // are watched by tag with the swipe refresh waiter, so the spinner covers both downloads.
        HRduHTRGetDataTravel dataTravel = new HRduHTRGetDataTravel(config.getDownloadRange());
        dataTravel.setIgnoreCache(ignoreCache);
        DownloadManager.get().addDownloadUnitUIPriority(this, dataTravel);
        startListeningOnUnit(dataTravel.getTag(), WAITER_TYPE_SWIPE_REFRESH);

        HRduHTRGetRequestsTravel requestsTravel = new HRduHTRGetRequestsTravel(config.getDownloadRange());
        requestsTravel.setIgnoreCache(ignoreCache);
        DownloadManager.get().addDownloadUnitUIPriority(this, requestsTravel);
        startListeningOnUnit(requestsTravel.getTag(), WAITER_TYPE_SWIPE_REFRESH);
    }

    @Override
    protected void addTargetingObjects(Set<String> targetClasses)
    {
        super.addTargetingObjects(targetClasses);
        // Expense units are tracked only for non-approvers and only when both the expense module
        // and the full expense feature are enabled.
        if (!isApprover() && AppConfiguration.getModel().getModule("EXPENSE").isEnabled() && AppConfiguration.getModel().getFeature(
            "htrExpenseFull").isEnabled())
        {
            targetClasses.add(HRduHTRGetDataExpense.class.getName());
            targetClasses.add(HRduHTRGetRequestsExpense.class.getName());
        }

        targetClasses.add(HRduHTRStartupData.class.getName());

        targetClasses.add(HRduHTRGetDataTravel.class.getName());
        targetClasses.add(HRduHTRGetRequestsTravel.class.getName());
    }

    @Override
    public void update(IObservableTarget target, List<String> aspect)
    {
        super.update(target, aspect);

        // Any of the five tracked unit class names in the aspect list triggers a list reload; the
        // null check covers notifications that arrive before the fragment exists.
        if (aspect.contains(HRduHTRStartupData.class.getName()) ||
            aspect.contains(HRduHTRGetDataExpense.class.getName()) ||
            aspect.contains(HRduHTRGetRequestsExpense.class.getName()) ||
            aspect.contains(HRduHTRGetDataTravel.class.getName()) ||
            aspect.contains(HRduHTRGetRequestsTravel.class.getName()))
        {
            if (travelsListFragment != null)
                travelsListFragment.refreshData();
        }
    }

    @Override
    protected void onSendTaskEndDequeue()
    {
        // Reloads the list once the send queue finishes, so sent travels show their new state.
        super.onSendTaskEndDequeue();
        if (travelsListFragment != null)
            travelsListFragment.refreshData();
    }
    // endregion BaseActivity Override

    // region ILoggedAppActivity Override
    @Override
    protected boolean checkCanRefreshAsync()
    {
        return true;
    }

    @Override
    protected boolean shouldInflateBottomSheet()
    {
        // The filter controls and the selection hint live in the bottom sheet, so it has to be
        // inflated.
        return true;
    }

    @Override
    protected boolean needDetailNestedScrollingBehavior()
    {
        return true;
    }
    // endregion ILoggedAppActivity Override

    // region OnUserSelectedListener
    @Override
    public void onTravelClicked(IHTRTravelBO travel)
    {
        openTravelDetail(travel);
    }

    /**
     * Long clicks are ignored here.
     */
    @Override
    public void onTravelLongClick(IHTRTravelBO travel)
    {
    }
    // endregion OnUserSelectedListener

    protected void openTravelDetail(IHTRTravelBO travel)
    {
        // A new summary fragment is made per click and replaces the field, so later result and
        // download handling target the travel opened last.
        travelSummaryFragment = PlannedTravelSummaryFragment.newInstance();
        travelSummaryFragment.setItem(travel);
        openDetailFragment(travelSummaryFragment, TRAVEL_SUMMARY_FRAGMENT_TAG);
        // Resets detail scrolling so a new summary does not inherit the previous one's scroll
        // state.
        resetDetailScrollingState();
    }

    // region Activity & ActivityOptionsMenu
    @Override
    public boolean onCreateActivityOptionsMenu(Menu menu)
    {
        super.onCreateActivityOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.menu_options_generic_selection_mode, menu);

        return true;
    }

    @Override
    public boolean onPrepareActivityOptionsMenu(Menu menu)
    {
        super.onPrepareActivityOptionsMenu(menu);

        MenuItem startSelection = menu.findItem(R.id.start_selection_mode_menu_item);
        // When multi-selection is allowed exactly one of the two items shows: with isSelectionMode
        // false the start item is visible and the end item hidden, and the reverse when it is
        // true.
        startSelection.setVisible(!isSelectionMode && allowMultiSelection());

        MenuItem endSelection = menu.findItem(R.id.end_selection_mode_menu_item);
        endSelection.setVisible(isSelectionMode && allowMultiSelection());

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.start_selection_mode_menu_item)
        {
            setSelectionMode(true);
            return true;
        }
        else if (item.getItemId() == R.id.end_selection_mode_menu_item)
        {
            setSelectionMode(false);
            return true;
        }

        // Items other than the two selection items go to the base handling.
        return super.onOptionsItemSelected(item);
    }

    private void setSelectionMode(boolean isSelectionMode)
    {
        // The flag is set before the invalidations because each of them reads it to redraw.
        this.isSelectionMode = isSelectionMode;
        invalidateOptionsMenu();
        invalidateBottomAppBar();
        invalidateBottomSheet();

        // The fragment is told last; this path starts from the menu, unlike
        // onSelectionModeChanged.
        travelsListFragment.setSelectionMode(isSelectionMode);
    }
    // endregion Activity & ActivityOptionsMenu

    // region Bottom Sheet
    @Override
    protected boolean onCreateBottomSheet(LayoutInflater inflater, ViewGroup container)
    {
        // Inflates into the container itself, which is why the views are then found through the
        // container.
        inflater.inflate(R.layout.htr_layout_travels_filter_bottom_sheet, container);

        activeFilterButton = container.findViewById(R.id.active_filters_button);
        removeFiltersButton = container.findViewById(R.id.remove_filters_button);

        selectionHint = container.findViewById(R.id.items_selected_hint);
        travelsFilterView = container.findViewById(R.id.travels_filter_view);

        return true;
    }

    @Override
    protected void invalidateBottomSheet()
    {
        super.invalidateBottomSheet();

        if (isSelectionMode)
        {
            // Counts the fragment's current selection, or zero when there is no fragment, and uses
            // that number as both the plural quantity and the format argument.
            int selectedItems = travelsListFragment != null ? travelsListFragment.getSelectedItems().size() : 0;
            String selectedTravelHint = getResources().getQuantityString(R.plurals.travel_selected_travels_items,
                selectedItems, selectedItems);
            selectionHint.setText(selectedTravelHint);
        }

        // In selection mode only the hint shows; otherwise the filter controls show. The remove
        // button starts INVISIBLE rather than GONE so it keeps its space until filters are active.
        selectionHint.setVisibility(isSelectionMode ? View.VISIBLE : View.GONE);
        activeFilterButton.setVisibility(isSelectionMode ? View.GONE : View.VISIBLE);
        removeFiltersButton.setVisibility(isSelectionMode ? View.GONE : View.INVISIBLE);
        travelsFilterView.setVisibility(isSelectionMode ? View.GONE : View.VISIBLE);

        // Filter controls are refreshed only outside selection mode.
        if (filterInfo != null && !isSelectionMode)
        {
            travelsFilterView.setFilterInfo(filterInfo);

            // The click listener is reattached on each invalidation and reads the field, so it
            // always sees the current filter.
            activeFilterButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Re-derives the checked state from the active filter count on every click,
                    // then opens the sheet.
                    activeFilterButton.setChecked(filterInfo.getNumberOfActiveFilters() > 0);
                    expandBottomSheet();
                }
            });

            if (filterInfo != null)
            {
                // For example, with two active filters the button is checked, shows the plural
                // text for two and the remove button is visible; with zero it is unchecked, shows
                // the no-filter text and the remove button is hidden.
                int numberOfActiveFilters = filterInfo.getNumberOfActiveFilters();
                activeFilterButton.setChecked(numberOfActiveFilters > 0);
                if (numberOfActiveFilters > 0)
                {
                    activeFilterButton.setText(
                        getResources().getQuantityString(R.plurals.number_of_active_filters, numberOfActiveFilters,
                            numberOfActiveFilters));
                }
                else
                {
                    activeFilterButton.setText(R.string.no_active_filter);
                }

                removeFiltersButton.setVisibility(numberOfActiveFilters > 0 ? View.VISIBLE : View.INVISIBLE);
                removeFiltersButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Resets the shared filter object in place, pushes it to the list, then
                        // redraws the sheet so the count and buttons match.
                        filterInfo.resetFilter();
                        travelsListFragment.setFilterInfo(filterInfo);
                        invalidateBottomSheet();
                    }
                });
            }
            else
            {
                removeFiltersButton.setVisibility(View.INVISIBLE);
                activeFilterButton.setChecked(false);
            }
        }

        // Registered in every mode; the filter view hands back a filter object that replaces the
        // activity's field.
        travelsFilterView.setOnFilterChangedListener(new TravelsFilterView.OnFilterChangedListener()
        {
            @Override
            public void onFilterChanged(TravelsFilterInfo filterInfo)
            {
                // Qualified with TravelsActivity.this because the parameter has the same name as
                // the field.
                TravelsActivity.this.filterInfo = filterInfo;
                TravelsActivity.this.travelsListFragment.setFilterInfo(filterInfo);
                TravelsActivity.this.invalidateBottomSheet();
            }
        });
    }
    // endregion Bottom Sheet

    // region OnSelectionChangedListener & OnSelectionModeChangedListener
    @Override
    public void onSelectionModeChanged(boolean isOn)
    {
        // Same resync as setSelectionMode, but the fragment is not told because this change comes
        // from it.
        isSelectionMode = isOn;
        invalidateOptionsMenu();
        invalidateBottomAppBar();
        invalidateBottomSheet();
    }

    @Override
    public void onItemSelected(IHTRTravelBO item, int positionOrId)
    {
        // The hint text uses positionOrId as both the plural quantity and the format argument.
        String selectedTravelHint = getResources().getQuantityString(R.plurals.travel_selected_travels_items,
            positionOrId, positionOrId);
        selectionHint.setText(selectedTravelHint);
    }

    @Override
    public void onItemDeselected(IHTRTravelBO item, int positionOrId)
    {
        String selectedTravelHint = getResources().getQuantityString(R.plurals.travel_selected_travels_items,
            positionOrId, positionOrId);
        selectionHint.setText(selectedTravelHint);
    }

    @Override
    public void onSelectionChanged(List<IHTRTravelBO> selectedItems)
    {
        // Recomputes the action buttons from the current selection.
        invalidateButtonsActionsMenu();
    }

    // endregion OnSelectionChangedListener & OnSelectionModeChangedListener

    // region Refresh data Async Job Callback
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result, whatever its request and result code, reloads the list.
        if (travelsListFragment != null)
        {
            travelsListFragment.refreshData();
        }

        // While the detail is shown, the open travel is fetched again by key so edits made in the
        // launched activity appear in the summary.
        if (isOnDetail() && travelSummaryFragment != null)
        {
            errorInfo error = new errorInfo();
            createAsyncJobManager(new SimpleAsyncJob<IHTRTravelBO>()
            {
                @Override
                public IHTRTravelBO onExecuteInBackground(Bundle parameters, errorInfo error)
                {
                    // Runs on a background thread and reads the key from the summary's current
                    // item.
                    return HTRFactory.factoryFromKey(travelSummaryFragment.getItem().getKey(), isApprover(), error);
                }

                @Override
                public void onJobExecuted(IHTRTravelBO payload)
                {
                    // Delivered back from the async job with the freshly loaded travel.
                    travelSummaryFragment.setItem(payload);
                }
            }, error).execute();
        }
    }

    @Override
    protected void onDocumentsDownloadSuccess(int[] downloadedDocumentsId)
    {
        super.onDocumentsDownloadSuccess(downloadedDocumentsId);

        // Only a summary whose travel has a DMS document can match a downloaded id.
        if (travelSummaryFragment != null && travelSummaryFragment.getItem() != null && travelSummaryFragment.getItem().getSummary().getDmsDocument() != null)
        {
            // Stops at the first matching id, so the summary is notified at most once per batch.
            for (int documentId : downloadedDocumentsId)
            {
                if (documentId == travelSummaryFragment.getItem().getSummary().getDmsDocument().getId())
                {
                    travelSummaryFragment.notifyAttachmentDownloaded();
                    break;
                }
            }
        }
    }
    // endregion Refresh data Async Job Callback

    // region OnItemSelectedListener

    @Override
    public void onRouteSelected(IHTRRoutePointMgr routePointMgr)
    {
        // Opens the route editor for the summary's route points; the result returns under the
        // route request code.
        Intent intent = RouteEditorActivity.getIntentForEdit(this, routePointMgr, false);
        startActivityForResult(intent, OPEN_ROUTE_POINT_REQUEST_CODE);
    }

    @Override
    public void onDetailsSelected(IHTRTravel item)
    {
        // Passes the travel's additional data to the detail editor.
        Intent intent = DetailEditorActivity.getIntent(this, item.getAdditionalData(), false);
        startActivityForResult(intent, OPEN_DETAIL_REQUEST_CODE);
    }

    @Override
    public void onAccountingReferencesSelected(IHTRAccountingReferenceMgr accountingReferenceMgr)
    {
        Intent intent = AccountingReferencesListActivity.getIntent(this, accountingReferenceMgr);
        startActivityForResult(intent, OPEN_ACCOUNTING_REFERENCE_REQUEST_CODE);
    }

    @Override
    public void onNewAccountingReferenceRequested(IHTRAccountingReferenceMgr accountingReferenceMgr)
    {
        // The new accounting reference is created in the background; its editor opens only after
        // the job delivers it, under the same request code as the accounting list.
        errorInfo error = new errorInfo();
        createAsyncJobManager(new SimpleAsyncJob<IHTRAccountingReferenceBO>()
        {
            @Override
            public IHTRAccountingReferenceBO onExecuteInBackground(Bundle parameters, errorInfo bgError)
            {
                // Failures in the add go into bgError, the background job's own error object.
                return accountingReferenceMgr.doAddAccountingReference(bgError);
            }

            @Override
            public void onJobExecuted(IHTRAccountingReferenceBO payload)
            {
                Intent intent = AccountingReferencesEditorActivity.getIntent(TravelsActivity.this, payload, true);
                startActivityForResult(intent, OPEN_ACCOUNTING_REFERENCE_REQUEST_CODE);
            }
        }, error).execute();
    }

    @Override
    public void onAdvancesSelected(IHTRAdvanceMgr advanceMgr)
    {
        Intent intent = AdvancesListActivity.getIntent(this, advanceMgr);
        startActivityForResult(intent, OPEN_ADVANCES_LIST_REQUEST_CODE);
    }

    /**
     * No action here; subclasses may override it.
     */
    @Override
    public void onExpensesSelected(IHTRDocumentManagerContainer expenseMgr)
    {
    }

    @Override
    public void onNewAdvanceRequested(IHTRAdvanceMgr advanceMgr)
    {
        // Same pattern as accounting references: the advance is added in the background, then its
        // editor opens with the new item.
        errorInfo error = new errorInfo();
        createAsyncJobManager(new SimpleAsyncJob<IHTRAdvanceBO>()
        {
            @Override
            public IHTRAdvanceBO onExecuteInBackground(Bundle parameters, errorInfo bgError)
            {
                return advanceMgr.doAddAdvance(bgError);
            }

            @Override
            public void onJobExecuted(IHTRAdvanceBO payload)
            {
                Intent intent = AdvanceEditorActivity.getIntent(TravelsActivity.this, payload, true);
                startActivityForResult(intent, OPEN_NEW_ADVANCE_REQUEST_CODE);
            }
        }, error).execute();
    }

    /**
     * No action here; subclasses may override it.
     */
    @Override
    public void onNewExpenseRequested(IHTRDocumentManagerContainer expenseContainerMgr)
    {
    }

    @Override
    public void onFinancialTransactionsSelected(IHTRReportFinancialTransactionMgr item)
    {
        Intent intent = FinancialTransactionsListActivityIntentResolver.getIntent(this, item);
        startActivityForResult(intent, OPEN_FINANCIAL_TRANSACTION_LIST_REQUEST_CODE);
    }

    @Override
    public void onNewFinancialTransactionRequested(IHTRReportFinancialTransactionMgr financialTransactionMgr)
    {
        // The manager is passed to the editor resolver along with the newly added transaction,
        // after the background add finishes.
        errorInfo error = new errorInfo();
        createAsyncJobManager(new SimpleAsyncJob<IHTRReportFinancialTransactionBO>()
        {
            @Override
            public IHTRReportFinancialTransactionBO onExecuteInBackground(Bundle parameters, errorInfo bgError)
            {
                return financialTransactionMgr.doAddFinancialTransaction(bgError);
            }

            @Override
            public void onJobExecuted(IHTRReportFinancialTransactionBO payload)
            {
                Intent intent = FinancialTransactionEditorActivityIntentResolver.getIntent(TravelsActivity.this,
                    payload, true, financialTransactionMgr);
                startActivityForResult(intent, OPEN_NEW_FINANCIAL_TRANSACTION_REQUEST_CODE);
            }

        }, error).execute();
    }

    @Override
    public void onTravelServicesRequested(IHTRTravelServiceMgr travelServiceManager)
    {
        // Opens the travel services list for the given manager and waits for its result.
        Intent intent = TravelServicesListActivity.getIntent(this, travelServiceManager);
        startActivityForResult(intent, OPEN_TRAVEL_SERVICES_REQUEST_CODE);
    }

    /**
     * No action here; subclasses may override it.
     */
    @Override
    public void onNewRouteRefundRequested(IHTRReportTravelRouteRefundMgr routeRefundMgr) {
    }

    /**
     * No action here; subclasses may override it.
     */
    @Override
    public void onRouteRefundsSelected(IHTRReportTravelRouteRefundMgr routeRefundsMgr) {
    }

    // endregion OnItemSelectedListener
}
