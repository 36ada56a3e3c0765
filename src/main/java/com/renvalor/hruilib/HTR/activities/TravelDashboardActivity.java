/*
 * Drives the travel and expense dashboard: it shows a list fragment, queues download units for
 * each enabled module or feature, sends pending travel and expense data before a refresh, and
 * opens editor and summary screens from list actions. The module configs are read once in onCreate
 * and supply the download ranges. addTargetingObjects registers the same download units and table
 * that update later watches, so a finished download reloads the lists. editingTravel carries a
 * newly created travel from the route editor launch to its result, and the memory bundle keeps it
 * across recreation.
 */
package com.renvalor.hruilib.HTR.activities;

import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commoninterfaces.observablemanager.IObservableTarget;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.hrinterfaces.HTR.IHTRCreditCardTrans;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelBO;
import com.renvalor.hrinterfaces.IHRTotalizer;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTRExpense;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTRExpenseElectronicPayments;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTRTravel;
import com.renvalor.hrobjects.HTR.HRZTravelExpDraftRow;
import com.renvalor.hrobjects.HTR.workobjects.HTRFactory;
import com.renvalor.hrobjects.HTR.workobjects.HTRLister;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.units.HTR.DataDownloadUnitHTR;
import com.renvalor.hrobjects.downloadws.units.HTR.HRduHTRGetCreditCardTransactions;
import com.renvalor.hrobjects.downloadws.units.HTR.HRduHTRGetDataExpense;
import com.renvalor.hrobjects.downloadws.units.HTR.HRduHTRGetDataTravel;
import com.renvalor.hrobjects.downloadws.units.HTR.HRduHTRGetRequestsExpense;
import com.renvalor.hrobjects.downloadws.units.HTR.HRduHTRGetRequestsTravel;
import com.renvalor.hrobjects.downloadws.units.HTR.HRduHTRStartupData;
import com.renvalor.hrobjects.ws.HRwsHTRSendDataExpenseClient;
import com.renvalor.hrobjects.ws.HRwsHTRSendDataTravelClient;
import com.renvalor.hruilib.HTR.activities.editors.DocumentManagerEditorActivity;
import com.renvalor.hruilib.HTR.activities.editors.ExpenseOldEditorActivity;
import com.renvalor.hruilib.HTR.activities.editors.RouteEditorActivity;
import com.renvalor.hruilib.HTR.activities.summaries.DocumentManagerContainerLinkActivity;
import com.renvalor.hruilib.HTR.activities.summaries.ElectronicPaymentSummaryActivity;
import com.renvalor.hruilib.HTR.activities.summaries.PlannedTravelSummaryActivity;
import com.renvalor.hruilib.HTR.dialogs.NewExpenseBottomDialogFragment;
import com.renvalor.hruilib.HTR.fragments.TravelDashboardListsFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.AsyncJob;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.activities.DashboardActivity;

import java.util.List;
import java.util.Set;

/**
 * Receives item clicks from the lists fragment and creation choices from the new-expense bottom
 * sheet, and turns each one into an activity launch.
 */
public class TravelDashboardActivity extends DashboardActivity implements TravelDashboardListsFragment.OnItemActionsListener,
        NewExpenseBottomDialogFragment.OnNewExpenseRequestedListener {

    /**
     * Request codes tell results apart in onActivityResult. Only NEW_TRAVEL_REQUEST_CODE is
     * handled specially; every other code just causes a list refresh.
     */
    private static final int EDIT_EXPENSE_REQUEST_CODE = 2134;
    private static final int EDIT_REPORT_REQUEST_CODE = 2135;
    private static final int EDIT_TRAVEL_REQUEST_CODE = 2136;
    private static final int ELECTRONIC_PAYMENT_REQUEST_CODE = 2137;
    /**
     * Shared by the new document-manager draft and the new old-style draft, so their results
     * cannot be told apart.
     */
    private static final int NEW_DRAFT_REQUEST_CODE = 2313;
    private static final int NEW_TRAVEL_REQUEST_CODE = 2314;
    private static final int NEW_REPORT_REQUEST_CODE = 2315;
    private static final int NEW_EXPENSE_DOCUMENT_REQUEST_CODE = 9232;

    private static final String TRAVEL_DASHBOARD_LISTS_FRAGMENT_TAG = "travelDashboardListsFragment";
    private static final String NEW_EXPENSE_BOTTOM_DIALOG_TAG = "newExpenseBottomDialog";
    /**
     * Key under which editingTravel is kept in the memory bundle.
     */
    private static final String EDITING_TRAVEL_TAG = "editingTravel";

    private HRModuleConfigHTRExpense configExpenses;
    private HRModuleConfigHTRTravel configTravel;
    private HRModuleConfigHTRExpenseElectronicPayments configElectronicPayments;

    private TravelDashboardListsFragment travelDashboardListsFragment;

    /**
     * Set by the new-travel job just before the route editor starts, and read when that editor
     * returns RESULT_OK.
     */
    private IHTRTravelBO editingTravel;
    /**
     * Built once in onCreate and reused each time favourites are requested.
     */
    private AsyncJob<List<IHTRDocumentManagerBO>> favouritesLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each cast assumes the module returns that exact config type; another type fails here
        // with a ClassCastException.
        configExpenses = (HRModuleConfigHTRExpense) AppConfiguration.getModel().getModule("EXPENSE").getModuleConfig();
        configTravel = (HRModuleConfigHTRTravel) AppConfiguration.getModel().getModule("TRAVEL").getModuleConfig();
        configElectronicPayments = (HRModuleConfigHTRExpenseElectronicPayments) AppConfiguration.getModel().getModule("PAYIMP").getModuleConfig();

        favouritesLoader = new SimpleAsyncJob<List<IHTRDocumentManagerBO>>() {
            @Override
            public List<IHTRDocumentManagerBO> onExecuteInBackground(Bundle arguments, errorInfo info) {
                return HTRLister.doListTemplateDocumentManagerBO(info);
            }

            @Override
            public void onJobExecuted(List<IHTRDocumentManagerBO> result) {
                // A non-empty template list opens the bottom sheet so the user can pick a
                // favourite. An empty list skips the sheet and goes straight to a blank draft.
                if (result.size() > 0) {
                    NewExpenseBottomDialogFragment dialog = NewExpenseBottomDialogFragment.newInstance();
                    dialog.setFavourites(result);
                    dialog.show(getSupportFragmentManager(), NEW_EXPENSE_BOTTOM_DIALOG_TAG);
                } else {
                    onNewNewDraftRequested();
                }
            }

            @Override
            public void onJobError(errorInfo info) {
                super.onJobError(info);
                // A failed template load also falls back to a blank draft, so the user always
                // reaches an editor.
                onNewNewDraftRequested();
            }
        };
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle memoryBundle) {
        super.onSaveMemoryData(memoryBundle);
        // Saved so a travel created before a recreation can still be opened when the route
        // editor's result arrives.
        memoryBundle.put(EDITING_TRAVEL_TAG, editingTravel);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle memoryBundle) {
        super.onRestoreMemoryData(memoryBundle);
        editingTravel = (IHTRTravelBO) memoryBundle.get(EDITING_TRAVEL_TAG);
    }

    @Override
    protected void onCreateFragments() {
        super.onCreateFragments();
        travelDashboardListsFragment = TravelDashboardListsFragment.newInstance();
        displayMasterFragment(travelDashboardListsFragment, TRAVEL_DASHBOARD_LISTS_FRAGMENT_TAG);
    }

    @Override
    protected void onRetrieveFragments() {
        super.onRetrieveFragments();
        // After recreation the fragment is found again by the tag it was added with, rather than
        // built anew.
        travelDashboardListsFragment = (TravelDashboardListsFragment) getSupportFragmentManager().findFragmentByTag(TRAVEL_DASHBOARD_LISTS_FRAGMENT_TAG);
    }

    @Override
    protected void addTargetingObjects(Set<String> result) {
        super.addTargetingObjects(result);
        // Old-style expenses are watched by table name, while the other sources are watched by
        // download-unit class name. Each entry matches a condition in downloadData.
        if (AppConfiguration.getModel().getModule("EXPENSE").isEnabled() &&
                AppConfiguration.getModel().getFeature("htrExpenseOld").isEnabled())
            result.add(HRZTravelExpDraftRow.getTableNameSTATIC());

        if (AppConfiguration.getModel().getModule("EXPENSE").isEnabled() &&
                AppConfiguration.getModel().getFeature("htrExpenseFull").isEnabled()) {
            result.add(HRduHTRGetDataExpense.class.getName());
            result.add(HRduHTRGetRequestsExpense.class.getName());
        }

        if (AppConfiguration.getModel().getModule("TRAVEL").isEnabled()) {
            result.add(HRduHTRGetDataTravel.class.getName());
            result.add(HRduHTRGetRequestsTravel.class.getName());
        }

        if (AppConfiguration.getModel().getModule("PAYIMP").isEnabled()) {
            result.add(HRduHTRGetCreditCardTransactions.class.getName());
        }

        // Startup data is always watched, even though downloadData never queues it itself.
        result.add(HRduHTRStartupData.class.getName());
    }

    @Override
    protected void onAllowedToDataDownload() {
        super.onAllowedToDataDownload();
        // The first automatic download passes false, so no refresh is forced.
        downloadData(false);
    }

    @Override
    protected boolean onRefreshDataRequested() {
        super.onRefreshDataRequested();
        // A user-requested refresh forces every enabled unit to download again.
        downloadData(true);
        return true;
    }

    @Override
    protected boolean canRefreshDataAsync(errorInfo info) {
        // A refresh is allowed only when neither send client has pending objects and no error was
        // recorded. Because of short-circuiting, a non-zero travel count means the expense count
        // is never queried.
        return new HRwsHTRSendDataTravelClient().countSendPendingObjects(info) == 0 &&
                new HRwsHTRSendDataExpenseClient().countSendPendingObjects(info) == 0 &&
                info.isAllOk();
    }

    @Override
    protected void sendDataAsync(errorInfo info) {
        // The steps are chained through info. If preparing or queuing the travel send fails, the
        // expense send is skipped.
        if (info.isAllOk()) {
            HRwsHTRSendDataTravelClient hrwsHTRStartupDataClient = new HRwsHTRSendDataTravelClient();
            hrwsHTRStartupDataClient.PrepareCall(null, info);
            if (info.isAllOk())
                hrwsHTRStartupDataClient.QueueWebserviceTask(info);
        }
        if (info.isAllOk()) {
            HRwsHTRSendDataExpenseClient hrwsHTRSendDataExpenseClient = new HRwsHTRSendDataExpenseClient();
            hrwsHTRSendDataExpenseClient.PrepareCall(null, info);
            if (info.isAllOk())
                hrwsHTRSendDataExpenseClient.QueueWebserviceTask(info);
        }
    }

    @Override
    public void update(IObservableTarget target, List<String> objects) {
        super.update(target, objects);
        // These are the same names registered in addTargetingObjects. Any one of them in the
        // notification reloads the lists once.
        if (objects.contains(HRduHTRStartupData.class.getName())
                || objects.contains(HRduHTRGetDataExpense.class.getName())
                || objects.contains(HRduHTRGetRequestsExpense.class.getName())
                || objects.contains(HRduHTRGetDataTravel.class.getName())
                || objects.contains(HRduHTRGetRequestsTravel.class.getName())
                || objects.contains(HRduHTRGetCreditCardTransactions.class.getName())
                || objects.contains(HRZTravelExpDraftRow.getTableNameSTATIC())) {
            // Guards against a notification that arrives while the fragment field is still unset.
            if (travelDashboardListsFragment != null)
                travelDashboardListsFragment.refreshData();
        }
    }

    /**
     * Each unit takes its download range from its own module's config. forceRefresh is passed
     * through unchanged to every unit queued.
     */
    private void downloadData(boolean forceRefresh) {
        if (AppConfiguration.getModel().getModule("EXPENSE").isEnabled() &&
                AppConfiguration.getModel().getFeature("htrExpenseOld").isEnabled())
            addHRBaseDownloadUnit(new DataDownloadUnitHTR(configExpenses.getDownloadRange()), forceRefresh);

        if (AppConfiguration.getModel().getModule("EXPENSE").isEnabled() &&
                AppConfiguration.getModel().getFeature("htrExpenseFull").isEnabled()) {
            addHRBaseDownloadUnit(new HRduHTRGetDataExpense(configExpenses.getDownloadRange()), forceRefresh);
            addHRBaseDownloadUnit(new HRduHTRGetRequestsExpense(configExpenses.getDownloadRange()), forceRefresh);
        }

        if (AppConfiguration.getModel().getModule("TRAVEL").isEnabled()) {
            addHRBaseDownloadUnit(new HRduHTRGetDataTravel(configTravel.getDownloadRange()), forceRefresh);
            addHRBaseDownloadUnit(new HRduHTRGetRequestsTravel(configTravel.getDownloadRange()), forceRefresh);
        }

        if (AppConfiguration.getModel().getModule("PAYIMP").isEnabled()) {
            addHRBaseDownloadUnit(new HRduHTRGetCreditCardTransactions(configElectronicPayments.getDownloadRange()), forceRefresh);
        }
    }

    @Override
    protected IChoice getCurrentMenuChoice() {
        // Marks the dashboard choice as current in the menu.
        return AppConfiguration.getModel().getChoice("htrDashboard");
    }

    @Override
    protected boolean checkCanRefreshAsync() {
        return true;
    }

    @Override
    protected boolean needMasterNestedScrollingBehavior() {
        return true;
    }

    @Override
    protected boolean needDetailNestedScrollingBehavior() {
        return true;
    }

    @Override
    public void onReportClicked(IHTRReportBO report) {
        // The report opens in its summary screen. Its result comes back under
        // EDIT_REPORT_REQUEST_CODE.
        startActivityForResult(ReportSummaryActivity.getIntentEditReport(this, report, true), EDIT_REPORT_REQUEST_CODE);
    }

    @Override
    public void onNewReportRequested() {
        startActivityForResult(NewReportActivity.getIntent(this), NEW_REPORT_REQUEST_CODE);
    }

    @Override
    public void onReportTotalizerClicked(IHRTotalizer totalizer) {
        // The click opens the report-user choice only when that choice is enabled; otherwise it
        // does nothing.
        if (AppConfiguration.getModel().getChoice("htrExpenseReportUser").isEnabled())
            openChoiceActivity(AppConfiguration.getModel().getChoice("htrExpenseReportUser"));
    }

    @Override
    public void onTravelClicked(IHTRTravelBO travel) {
        startActivityForResult(PlannedTravelSummaryActivity.getIntent(this, travel, false), EDIT_TRAVEL_REQUEST_CODE);
    }

    @Override
    public void onNewTravelRequested() {
        // Errors from the factory call are collected in this info by the job manager.
        errorInfo info = new errorInfo();
        SimpleAsyncJob<IHTRTravelBO> newTravelJob = new SimpleAsyncJob<IHTRTravelBO>() {
            @Override
            public IHTRTravelBO onExecuteInBackground(Bundle arguments, errorInfo info) {
                return HTRFactory.factoryNewTravel(info);
            }

            @Override
            public void onJobExecuted(IHTRTravelBO result) {
                // Stored before the launch, because onActivityResult needs this travel once the
                // route editor returns.
                editingTravel = result;
                // Only the route points are edited at first; the full travel summary follows after
                // a successful return.
                Intent intent = RouteEditorActivity.getIntentForEdit(TravelDashboardActivity.this, result.getRoutePointMgr(), true);
                startActivityForResult(intent, NEW_TRAVEL_REQUEST_CODE);
            }
        };
        createAsyncJobManager(newTravelJob, info).execute();
    }

    @Override
    public void onNewDraftClicked(IHTRDocumentManagerBO draft) {
        // A draft of the new kind opens through the container link screen with its link title.
        Intent intent = DocumentManagerContainerLinkActivity.getIntent(this, draft, getString(R.string.document_manager_link), false);
        startActivityForResult(intent, EDIT_EXPENSE_REQUEST_CODE);
    }

    @Override
    public void onOldDraftClicked(HRZTravelExpDraftRow draft) {
        // Old-style drafts have their own editor but share the expense edit request code.
        Intent intent = ExpenseOldEditorActivity.getIntentForEdit(this, draft);
        startActivityForResult(intent, EDIT_EXPENSE_REQUEST_CODE);
    }

    @Override
    public void onNewNewDraftRequested() {
        startActivityForResult(DocumentManagerEditorActivity.getIntentForNewDocument(this), NEW_DRAFT_REQUEST_CODE);
    }

    @Override
    public void onNewNewDraftRequestedFromFavourites() {
        errorInfo info = new errorInfo();
        // Loads the templates in the background; onJobExecuted then picks between the bottom sheet
        // and a blank draft.
        createAsyncJobManager(favouritesLoader, info).execute();
    }

    @Override
    public void onNewExpenseFromScratch() {
        onNewNewDraftRequested();
    }

    @Override
    public void onNewExpenseFromTemplate(IHTRDocumentManagerBO template) {
        // A document built from a template uses its own request code, separate from
        // NEW_DRAFT_REQUEST_CODE.
        startActivityForResult(DocumentManagerEditorActivity.getIntentForNewDocumentFromTemplate(this, template), NEW_EXPENSE_DOCUMENT_REQUEST_CODE);
    }

    @Override
    public void onNewOldDraftRequested() {
        startActivityForResult(ExpenseOldEditorActivity.getIntentForNew(this), NEW_DRAFT_REQUEST_CODE);
    }

    @Override
    public void onElectronicPaymentClicked(IHTRCreditCardTrans electronicPayment) {
        // The payment opens in its summary screen under its own request code.
        startActivityForResult(ElectronicPaymentSummaryActivity.getIntent(this, electronicPayment), ELECTRONIC_PAYMENT_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the lists after every return, whatever the result code. For example, a cancelled
        // edit still reloads. Unlike update, this call has no null check.
        travelDashboardListsFragment.refreshData();
        // Only a successful return from the route editor for a new travel opens that travel's
        // summary. onTravelClicked starts it under EDIT_TRAVEL_REQUEST_CODE, so its later result
        // only refreshes the lists.
        if (resultCode == RESULT_OK && requestCode == NEW_TRAVEL_REQUEST_CODE)
            onTravelClicked(editingTravel);
    }
}
