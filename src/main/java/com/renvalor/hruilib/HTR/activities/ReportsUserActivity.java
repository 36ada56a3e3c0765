/*
 * Lets a user manage their own travel expense reports: a master list with multi-select bulk
 * actions, and a detail summary with one main action and a bottom menu. Bulk save-draft, delete
 * and send each run as one background job over the selected reports, and each job refreshes the
 * list when it finishes. In the detail, saving a draft takes priority over sending, and sending
 * always asks for a yes/no confirmation first. Adding a travel runs in the background, then opens
 * the route editor, then opens the travel summary. The editingTravel field carries the travel
 * across these activity results and is kept in the memory bundle. Request codes send each
 * returning result to its branch in onActivityResult.
 */
package com.renvalor.hruilib.HTR.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportFinancialTransactionBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportFinancialTransactionMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravel;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTRExpense;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.HTR.activities.editors.FinancialTransactionEditorActivityIntentResolver;
import com.renvalor.hruilib.HTR.activities.editors.HTREditorActivity;
import com.renvalor.hruilib.HTR.activities.editors.RouteEditorActivity;
import com.renvalor.hruilib.HTR.activities.filters.ReportsFilterInfo;
import com.renvalor.hruilib.HTR.activities.lists.FinancialTransactionsListActivityIntentResolver;
import com.renvalor.hruilib.HTR.activities.summaries.ReportTravelSummaryActivity;
import com.renvalor.hruilib.HTR.fragments.lists.ReportsListUserFragment;
import com.renvalor.hruilib.HTR.fragments.summaries.ReportSummaryFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.menu.ActionMenuItem;
import com.renvalor.hruilib.hrbase.menu.ActionsMenu;
import com.renvalor.hruilib.hrbase.views.ActionsMenuView;

import java.util.List;

public class ReportsUserActivity extends ReportsActivity<ReportsListUserFragment>
        implements ReportSummaryFragment.OnReportTravelActionListener {

    /**
     * These request codes tell onActivityResult which child activity is returning. Results for the
     * new-report, travel-summary and transaction-list codes reach its final else branch, which
     * clears editingTravel and refreshes the list.
     */
    private static final int OPEN_TRAVEL_EDITOR_REQUEST_CODE = 3145;
    private static final int OPEN_NEW_ROUTE_EDITOR_REQUEST_CODE = 3146;
    private static final int NEW_REPORT_REQUEST_CODE = 3147;
    private static final int OPEN_FINANCIAL_TRANSACTION_LIST_REQUEST_CODE = 3148;
    private static final int OPEN_NEW_FINANCIAL_TRANSACTION_REQUEST_CODE = 3149;
    /**
     * Set in onCreate; shouldMasterShowMainAction dereferences it, so that method only works after
     * onCreate has run.
     */
    private HRModuleConfigHTRExpense config;
    private static final String SEND_REQUEST_QUESTION_DIALOG = "sendRequestQuestion";
    private static final String EDITING_TRAVEL_TAG = "editingTravel";

    /**
     * Holds the travel being opened or just added, so that a later result from the route editor
     * knows which travel to summarise or delete. It is saved and restored through the memory
     * bundle so it survives the activity being recreated while a child activity is open.
     */
    private IHTRReportTravel editingTravel;
    @Override
    protected boolean isApprover() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the "EXPENSE" module's config to be an HRModuleConfigHTRExpense; any
        // other type throws ClassCastException here.
        config = ((HRModuleConfigHTRExpense)AppConfiguration.getModel().getModule("EXPENSE").getModuleConfig());
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle memoryBundle) {
        super.onSaveMemoryData(memoryBundle);
        // The key must match the one read back in onRestoreMemoryData; super runs first so the
        // base class state is stored as well.
        memoryBundle.put(EDITING_TRAVEL_TAG, editingTravel);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle memoryBundle) {
        super.onRestoreMemoryData(memoryBundle);
        editingTravel = (IHTRReportTravel) memoryBundle.get(EDITING_TRAVEL_TAG);
    }

    @Override
    protected IChoice getCurrentMenuChoice() {
        return AppConfiguration.getModel().getChoice("htrExpenseReportUser");
    }

    @Override
    protected boolean shouldMasterShowMainAction() {
        // The plus button is hidden when the expense configuration forbids creating new reports.
        return config.canCreateNewReports();
    }

    @Override
    protected Drawable getMasterMainActionIcon(Context ctx) {
        return ContextCompat.getDrawable(ctx, R.drawable.icon_plus);
    }

    @Override
    protected String getMasterMainActionDescription(Context ctx) {
        return ctx.getString(R.string.new_travel_report);
    }

    @Override
    protected boolean getMasterMainActionEnabled() {
        return true;
    }

    @Override
    protected void onMasterMainActionSelected(boolean shortPress) {
        // The result returns under NEW_REPORT_REQUEST_CODE, which onActivityResult handles in its
        // final branch by refreshing the list.
        startActivityForResult(NewReportActivity.getIntent(this), NEW_REPORT_REQUEST_CODE);
    }

    @Override
    protected boolean shouldMasterShowButtonsActions() {
        // The bulk-action buttons show only while the list is in selection mode.
        return isSelectionMode;
    }

    @Override
    protected void onCreateButtonsActions(ActionsMenu actionsMenu) {
        super.onCreateButtonsActions(actionsMenu);
        // The three ids set here are the ones that onPrepareButtonsActions enables or disables and
        // that onMasterButtonActionMenuItemSelected dispatches on.
        ActionMenuItem approveItem = new ActionMenuItem().setId(R.id.report_user_send_item).setTitleId(R.string.send_report_request)
                .setIconId(R.drawable.icon_send).setColorId(R.color.hrapp_button_text_color_surface);
        ActionMenuItem refuseItem = new ActionMenuItem().setId(R.id.report_user_save_draft_item).setTitleId(R.string.save_report_draft)
                .setIconId(R.drawable.icon_save).setColorId(R.color.hrapp_button_text_color_surface);
        ActionMenuItem deleteItem = new ActionMenuItem().setId(R.id.report_user_delete_item).setTitleId(R.string.delete_report_request)
                .setIconId(R.drawable.icon_bin).setColorId(R.color.hrapp_text_button_text_color_red).setTextColorId(R.color.color_theme_on_red);

        actionsMenu.addMenuItem(approveItem);
        actionsMenu.addMenuItem(refuseItem);
        actionsMenu.addMenuItem(deleteItem);
    }

    @Override
    protected void onPrepareButtonsActions(ActionsMenu actionsMenu) {
        super.onPrepareButtonsActions(actionsMenu);

        // A missing fragment or a null selection disables all three actions.
        List<IHTRReportBO> selection = reportsListFragment != null ? reportsListFragment.getSelectedItems() : null;
        if (selection == null) {
            actionsMenu.findItemById(R.id.report_user_send_item).setEnabled(false);
            actionsMenu.findItemById(R.id.report_user_save_draft_item).setEnabled(false);
            actionsMenu.findItemById(R.id.report_user_delete_item).setEnabled(false);
            return;
        }

        // Each action stays enabled only if every selected report allows it; each loop stops at
        // the first report that refuses. For example, if the second of three selected reports
        // cannot be deleted, delete is disabled. With an empty selection no loop runs and all
        // three stay enabled; the click handler then shows a toast instead. The one errors object
        // is shared by all the checks and is not read here.
        boolean canSendRequest = true;
        boolean canSaveDraft = true;
        boolean canDelete = true;
        errorInfo errors = new errorInfo();
        for (IHTRReportBO report : selection) {
            if (!report.canUserSaveDraft(this, errors)) {
                canSaveDraft = false;
                break;
            }
        }
        for (IHTRReportBO report : selection) {
            if (!report.canUserSendRequest(this, errors)) {
                canSendRequest = false;
                break;
            }
        }
        for (IHTRReportBO report : selection) {
            if (!report.canUserDelete(this, errors)) {
                canDelete = false;
                break;
            }
        }

        actionsMenu.findItemById(R.id.report_user_send_item).setEnabled(canSendRequest);
        actionsMenu.findItemById(R.id.report_user_save_draft_item).setEnabled(canSaveDraft);
        actionsMenu.findItemById(R.id.report_user_delete_item).setEnabled(canDelete);
    }

    @Override
    protected void onMasterButtonActionMenuItemSelected(ActionsMenu actionsMenu, ActionMenuItem actionMenuItem) {
        // An empty selection only shows a hint. Note that this code calls reportsListFragment
        // without a null check.
        List<IHTRReportBO> selectedItems = reportsListFragment.getSelectedItems();
        if (selectedItems.size() == 0) {
            Toast.makeText(this, R.string.select_a_report, Toast.LENGTH_SHORT).show();
        } else {
            // Saves every selected report as a draft in one background job. The loop does not stop
            // on errors, so each report is attempted. The job's result is errors.isAllOk(), but
            // the list is refreshed whatever that result is.
            if (actionMenuItem.getId() == R.id.report_user_save_draft_item) {
                errorInfo errors = new errorInfo();
                createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
                    @Override
                    public Boolean onExecuteInBackground(Bundle jobParams, errorInfo errors) {
                        for (IHTRReportBO report : selectedItems) {
                            report.doUserSaveDraft(errors);
                        }
                        return  errors.isAllOk();
                    }

                    @Override
                    public void onJobExecuted(Boolean result) {
                        reportsListFragment.refreshData();
                    }
                }, errors).execute();
            }
            // Delete follows the same pattern as save draft, and this path asks for no
            // confirmation.
            if (actionMenuItem.getId() == R.id.report_user_delete_item) {
                errorInfo errors = new errorInfo();
                createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
                    @Override
                    public Boolean onExecuteInBackground(Bundle jobParams, errorInfo errors) {
                        for (IHTRReportBO report : selectedItems) {
                            report.doUserDelete(errors);
                        }
                        return  errors.isAllOk();
                    }

                    @Override
                    public void onJobExecuted(Boolean result) {
                        reportsListFragment.refreshData();
                    }
                }, errors).execute();
            }
            else if (actionMenuItem.getId() == R.id.report_user_send_item) {
                PositiveNegativeGenericMessageDialogFragment dialogFragment =
                        PositiveNegativeGenericMessageDialogFragment.newInstance(0, R.string.send_report_request_question,
                                PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE, false);
                dialogFragment.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
                    @Override
                    public void onPositiveResponse() {
                        errorInfo errors = new errorInfo();
                        createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
                            @Override
                            public Boolean onExecuteInBackground(Bundle jobParams, errorInfo errors) {
                                for (IHTRReportBO report : selectedItems) {
                                    report.doUserSendRequest(errors);
                                }
                                return errors.isAllOk();
                            }

                            @Override
                            public void onJobExecuted(Boolean result) {
                                reportsListFragment.refreshData();
                            }
                        }, errors).execute();
                    }
                    @Override
                    public void onNegativeResponse() {

                    }
                });
                // The same dialog tag is used by the detail's send confirmation.
                dialogFragment.show(this.getSupportFragmentManager(), SEND_REQUEST_QUESTION_DIALOG);
            }
        }
    }

    @Override
    protected boolean shouldShowBottomMenu() {
        // The bottom menu also shows when the open summary allows deletion, even if the base class
        // would hide it.
        return super.shouldShowBottomMenu() || (reportSummaryFragment != null && reportSummaryFragment.canUserDelete());
    }

    @Override
    protected int getDetailBottomMenuId() {
        return R.menu.menu_travel_report_context;
    }

    @Override
    protected void onPrepareBottomMenu(Menu menu) {
        super.onPrepareBottomMenu(menu);
        // This method only enables or disables the delete item; onActionSelected checks the same
        // condition again before acting on it.
        menu.findItem(R.id.delete_report_menu_item).setEnabled(reportSummaryFragment != null && reportSummaryFragment.canUserDelete());
    }

    @Override
    protected boolean onActionSelected(Menu menu, MenuItem item) {
        boolean ret = super.onActionSelected(menu, item);
        // The condition is checked again at tap time, so a menu item left enabled while state
        // changed cannot start a delete. The fragment shows its own confirmation dialog. Returning
        // true consumes the event; other items keep the base class's result.
        if (item.getItemId() == R.id.delete_report_menu_item && reportSummaryFragment != null && reportSummaryFragment.canUserDelete()) {
            reportSummaryFragment.showDialogToDelete(R.string.open_with_external_viewer_dialog_title, R.string.htr_delete_dialog_message);
            return true;
        }
        return ret;
    }

    @Override
    protected boolean shouldDetailShowMainAction() {
        // The detail main action is a single button serving two operations. The icon, description
        // and click handler all test save draft before send, in the same order. For example, if
        // both are allowed, the button shows the save icon and text and saves a draft; send
        // becomes reachable only once saving is no longer allowed.
        return reportSummaryFragment != null && (reportSummaryFragment.canUserSaveDraft() || reportSummaryFragment.canUserSendRequest());
    }

    @Override
    protected Drawable getDetailMainActionIcon(Context ctx) {
        if (reportSummaryFragment != null) {
            if (reportSummaryFragment.canUserSaveDraft())
                return ctx.getDrawable(R.drawable.icon_save);
            else if (reportSummaryFragment.canUserSendRequest())
                return ctx.getDrawable(R.drawable.icon_send);
        }
        // Null when neither operation applies, which is also when shouldDetailShowMainAction
        // returns false.
        return null;
    }

    @Override
    protected String getDetailMainActionDescription(Context ctx) {
        if (reportSummaryFragment != null) {
            if (reportSummaryFragment.canUserSaveDraft())
                return ctx.getString(R.string.save_report_draft);
            else if (reportSummaryFragment.canUserSendRequest())
                return ctx.getString(R.string.send_report_request);
        }
        return null;
    }

    @Override
    protected boolean getDetailMainActionEnabled() {
        // Requires reportSummaryFragment to be set; unlike its neighbours, this method has no null
        // check.
        return reportSummaryFragment.canUserSaveDraft() || reportSummaryFragment.canUserSendRequest();
    }

    @Override
    protected void onDetailMainActionSelected() {
        if (reportSummaryFragment != null) {
            // A draft is saved immediately, while sending goes through the confirmation dialog
            // below.
            if (reportSummaryFragment.canUserSaveDraft())
                reportSummaryFragment.userSaveDraft();
            else if (reportSummaryFragment.canUserSendRequest()) {
                PositiveNegativeGenericMessageDialogFragment dialogFragment =
                        PositiveNegativeGenericMessageDialogFragment.newInstance(0, R.string.send_report_request_question,
                                PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE, false);
                dialogFragment.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
                    @Override
                    public void onPositiveResponse() {
                        reportSummaryFragment.userSendRequest();
                    }

                    @Override
                    public void onNegativeResponse() {

                    }
                });
                dialogFragment.show(this.getSupportFragmentManager(), SEND_REQUEST_QUESTION_DIALOG);
            }
        }

    }

    @Override
    public void onReportTravelClicked(IHTRReportTravel reportTravel) {
        // The travel is remembered before opening its summary. The result comes back under
        // OPEN_TRAVEL_EDITOR_REQUEST_CODE, which falls into the final branch of onActivityResult
        // and clears editingTravel again.
        editingTravel = reportTravel;
        startActivityForResult(ReportTravelSummaryActivity.getIntent(this, reportTravel, false), OPEN_TRAVEL_EDITOR_REQUEST_CODE);
    }

    @Override
    public void onAddReportTravel() {
        final errorInfo errors = new errorInfo();
        // The travel is added in the background only when the report's travel manager allows it;
        // otherwise the job returns null.
        createAsyncJobManager(new SimpleAsyncJob<IHTRReportTravel>() {
            @Override
            public IHTRReportTravel onExecuteInBackground(Bundle jobParams, errorInfo errors) {
                if (reportSummaryFragment.getItem().getTravelMgr().canAddTravel()) {
                    return reportSummaryFragment.getItem().getTravelMgr().doAddTravel(errors);
                } else
                    return null;
            }

            @Override
            public void onJobExecuted(IHTRReportTravel travel) {
                // Assigned even when travel is null, so a refused add leaves no stale travel
                // behind.
                editingTravel = travel;
                // no travel was added, so there is nothing to edit
                if (travel == null)
                    return;
                Intent intent = RouteEditorActivity.getIntentForEdit(ReportsUserActivity.this, travel.getRoutePointMgr(), true);
                // The route editor's result drives the next step in onActivityResult: on success
                // the travel summary opens, and on delete the new travel is removed.
                startActivityForResult(intent, OPEN_NEW_ROUTE_EDITOR_REQUEST_CODE);
            }
        }, errors).execute();
    }

    @Override
    public void onFinancialTransactionsSelected(IHTRReportFinancialTransactionMgr financialTransactionMgr) {
        // The list's result lands in the final branch of onActivityResult, which refreshes the
        // reports list.
        startActivityForResult(FinancialTransactionsListActivityIntentResolver.getIntent(this, financialTransactionMgr),
                OPEN_FINANCIAL_TRANSACTION_LIST_REQUEST_CODE);
    }

    @Override
    public void onNewFinancialTransactionRequested(IHTRReportFinancialTransactionMgr financialTransactionMgr) {
        final errorInfo errors = new errorInfo();
        createAsyncJobManager(new SimpleAsyncJob<IHTRReportFinancialTransactionBO>() {
            @Override
            public IHTRReportFinancialTransactionBO onExecuteInBackground(Bundle jobParams, errorInfo errors) {
                // The new transaction is created in the background before its editor opens. The
                // editor's result returns under OPEN_NEW_FINANCIAL_TRANSACTION_REQUEST_CODE.
                return financialTransactionMgr.doAddFinancialTransaction(errors);
            }

            @Override
            public void onJobExecuted(IHTRReportFinancialTransactionBO financialTransaction) {
                Intent intent = FinancialTransactionEditorActivityIntentResolver.getIntent(ReportsUserActivity.this, financialTransaction,
                        true, financialTransactionMgr);
                startActivityForResult(intent, OPEN_NEW_FINANCIAL_TRANSACTION_REQUEST_CODE);
            }
        },errors).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // There are three outcomes of the new-route editor. OK or finish-stack-OK opens the
        // summary of the remembered travel and keeps editingTravel until that summary returns.
        // Delete removes the travel in the background, then clears the field and refreshes. Any
        // other result just clears the field and refreshes.
        if (requestCode == OPEN_NEW_ROUTE_EDITOR_REQUEST_CODE) {
            if (resultCode == RESULT_OK || resultCode == HTREditorActivity.RESULT_FINISH_STACK_OK) {
                if (editingTravel != null)
                    startActivityForResult(ReportTravelSummaryActivity.getIntent(this, editingTravel, true), OPEN_TRAVEL_EDITOR_REQUEST_CODE);
            }
            else if (resultCode == HTREditorActivity.RESULT_DELETE_ITEM && editingTravel != null) { // DELETED
                final errorInfo errors = new errorInfo();
                createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
                    @Override
                    public Boolean onExecuteInBackground(Bundle jobParams, errorInfo errors) {
                        return reportSummaryFragment.getItem().getTravelMgr().doDeleteTravel(editingTravel, errors);
                    }

                    @Override
                    public void onJobExecuted(Boolean aBoolean) {
                        editingTravel = null;
                        if (reportsListFragment != null)
                            reportsListFragment.refreshData();
                    }
                }, errors).execute();
            }
            else {
                editingTravel = null;
                if (reportsListFragment != null)
                    reportsListFragment.refreshData();
            }
        }
        else if (requestCode == OPEN_NEW_FINANCIAL_TRANSACTION_REQUEST_CODE) {
            // Only the delete result is handled for a new financial transaction; any other result
            // neither refreshes nor clears anything here.
            if (resultCode == HTREditorActivity.RESULT_DELETE_ITEM) { // DELETE
                MemoryBundle bundle;
                // The editor returns an int key to a MemoryBundle in MemoryBundleMap, and the
                // deleted item is stored under "item". removeBundle takes the bundle out of the
                // map, so it can be read only once.
                int bundleId = data.getIntExtra("itemKey", 0);
                bundle = MemoryBundleMap.getInstance().removeBundle(bundleId);
                errorInfo errors = new errorInfo();
                final IHTRReportFinancialTransactionBO financialTransactionBO = (IHTRReportFinancialTransactionBO) bundle.get("item");
                createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
                    @Override
                    public Boolean onExecuteInBackground(Bundle jobParams, errorInfo errors) {
                        return reportSummaryFragment.getItem().getFinancialTransactionMgr().doDeleteFinancialTransaction(financialTransactionBO, errors);
                    }

                    @Override
                    public void onJobExecuted(Boolean aBoolean) {
                        reportsListFragment.refreshData();
                    }
                }, errors).execute();
            }
        }
        else {
            // Covers every other request code, including new report, travel summary and
            // transaction list. Each of these clears the remembered travel and reloads the list.
            editingTravel = null;
            if (reportsListFragment != null)
                reportsListFragment.refreshData();
        }
    }

    @Override
    protected int getBottomButtonsWithIconsType() {
        // Forces the bottom action buttons to show with icons.
        return ActionsMenuView.WITH_ICONS_FORCED;
    }

    @Override
    protected ReportsListUserFragment createNewFragment(final ReportsFilterInfo reportsFilterInfo) {
        // Each filter change builds a new list fragment from the given filter.
        return ReportsListUserFragment.newInstance(reportsFilterInfo);
    }

    @Override
    public void onReportLongClick(IHTRReportBO report) {
    }

    @Override
    public void onEmptyReportsListClicked() {
        // Tapping the empty list acts like the plus button; the shortPress flag is not used by
        // onMasterMainActionSelected.
        onMasterMainActionSelected(true);
    }

    @Override
    protected boolean allowMultiSelection() {
        // Multi-selection supplies the selected-item lists that the bulk actions work on.
        return true;
    }
}
