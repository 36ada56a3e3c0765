/*
 * Shows a travel report's summary in a single fragment and routes the user's actions from it to
 * editor and list screens. The launcher stores the report (and, when adding a travel from a
 * document, the document manager) in a MemoryBundle kept in the shared MemoryBundleMap, and the
 * intent carries only its integer key. onCreate takes the bundle back, loads the full report data
 * in a background job, then shows it in ReportSummaryFragment and sets the title. The editReport
 * flag decides whether the main action saves the draft itself or hands save and send to the
 * fragment, and whether the bottom menu offers send, save and delete. Child screens report back
 * through onActivityResult by request code, and a local broadcast receiver tells the fragment when
 * the report's attachment has downloaded.
 */
package com.renvalor.hruilib.HTR.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportFinancialTransactionBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportFinancialTransactionMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravel;
import com.renvalor.hrobjects.HTR.HTRReportHelper;
import com.renvalor.hruilib.HTR.activities.editors.FinancialTransactionEditorActivityIntentResolver;
import com.renvalor.hruilib.HTR.activities.editors.HTREditorActivity;
import com.renvalor.hruilib.HTR.activities.editors.RouteEditorActivity;
import com.renvalor.hruilib.HTR.activities.lists.FinancialTransactionsListActivityIntentResolver;
import com.renvalor.hruilib.HTR.activities.summaries.ReportTravelSummaryActivity;
import com.renvalor.hruilib.HTR.fragments.summaries.ReportSummaryFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.activities.HRSingleFrameActivity;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.hruilib.hrbase.menu.ActionMenuItem;
import com.renvalor.hruilib.hrbase.menu.ActionsMenu;
import com.renvalor.hruilib.hrbase.views.ActionsMenuView;

public class ReportSummaryActivity extends HRSingleFrameActivity implements ReportSummaryFragment.OnReportTravelActionListener {

    /**
     * The summary fragment is opened under this tag and matched against it in onFragmentRetrieved,
     * so both places must keep using this one constant.
     */
    private static final String REPORT_SUMMARY_FRAGMENT_TAG = " ";
    /**
     * Intent extra and MemoryBundle keys shared by the static factories, onCreate and the memory
     * save and restore methods; changing one side alone breaks the handoff of the report.
     */
    private static final String REPORT_KEY_TAG = "reportKey";
    private static final String REPORT_TAG = "report";
    private static final String EDIT_REPORT_ITEM_TAG = "editReport";
    private static final String DOCUMENT_TAG = "document";
    private static final String ADD_REPORT_TRAVEL_ITEM_TAG = "addReportTravel";
    private static final String SEND_REQUEST_QUESTION_DIALOG = "sendRequestQuestion";
    /**
     * When true, the new travel is created from the document rather than empty, and onCreate
     * starts that add flow at once.
     */
    private boolean addReportTravel;
    private IHTRDocumentManagerBO document;
    private IHTRReportBO report;
    private ReportSummaryFragment reportSummaryFragment;
    /**
     * Travel currently open in a child screen, kept so onActivityResult can open its summary or
     * delete it; it is set to null once the flow ends.
     */
    private IHTRReportTravel editingTravel;
    /**
     * Switches the screen between plain draft saving and the edit mode with send, save and delete
     * actions.
     */
    private boolean editReport;
    protected BroadcastReceiver endDmsDocumentsDownloadBroadcastReceiver;

    /**
     * Request codes that tell the results apart in onActivityResult; the travel editor and list
     * codes both end in its final branch.
     */
    private static final int OPEN_TRAVEL_EDITOR_REQUEST_CODE = 2352;
    private static final int OPEN_NEW_ROUTE_EDITOR_REQUEST_CODE = 2353;
    private static final int OPEN_FINANCIAL_TRANSACTION_LIST_REQUEST_CODE = 2354;
    private static final int OPEN_NEW_FINANCIAL_TRANSACTION_REQUEST_CODE = 2355;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default of -1 means no key was passed, and the reportKey >= 0 check then skips the
        // map lookup.
        int reportKey = getIntent().getIntExtra(REPORT_KEY_TAG, -1);
        addReportTravel = getIntent().getBooleanExtra(ADD_REPORT_TRAVEL_ITEM_TAG, false);
        editReport = getIntent().getBooleanExtra(EDIT_REPORT_ITEM_TAG, false);
        if (reportKey >= 0) {
            // removeBundle takes the entry out of the shared map, so a key works only once; if
            // report is already set at this point it is kept rather than overwritten.
            MemoryBundle savedBundle = MemoryBundleMap.getInstance().removeBundle(reportKey);
            if (savedBundle != null) {
                if (report == null) {
                    report = (IHTRReportBO) savedBundle.get(REPORT_TAG);
                }
                // The document is only read for the add-from-document flow; other launches never
                // put one in the bundle.
                if (addReportTravel && document == null) {
                    document = (IHTRDocumentManagerBO) savedBundle.get(DOCUMENT_TAG);
                }
            }

        }
        // Created here but only registered in onStart, so broadcasts are only received while the
        // activity is started.
        endDmsDocumentsDownloadBroadcastReceiver = new EndDmsDocumentsDownloadBroadcastReceiver();
        // With a null report nothing is loaded, so the fragment is never opened and the title
        // stays unchanged.
        doAsyncCompleteLoadData();
        // Only on first creation, so recreating the activity with saved state does not add a
        // second travel.
        if (addReportTravel && savedInstanceState == null) {
            onAddReportTravel();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The action string must match the one the broadcast is sent with, or onReceive never
        // runs.
        LocalBroadcastManager.getInstance(this).registerReceiver(endDmsDocumentsDownloadBroadcastReceiver,
                new IntentFilter("com.renvalor.dmslib.END_DEQUEUE_DMS"));
    }

    @Override
    protected void onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(endDmsDocumentsDownloadBroadcastReceiver);
        super.onStop();
    }

    /**
     * Runs report.doCompleteLoadData off the main thread and reports success through
     * errore.isAllOk; only on success are the fragment refreshed and the title set, so a failed
     * load leaves the screen empty.
     */
    private void doAsyncCompleteLoadData() {
        if (report != null) {
            errorInfo errore = new errorInfo();
            createAsyncJobManager(null, new SimpleAsyncJob<Boolean>() {
                @Override
                public Boolean onExecuteInBackground(Bundle context, errorInfo errore) {
                    report.doCompleteLoadData(errore);
                    return errore.isAllOk();
                }

                @Override
                public void onJobExecuted(Boolean result) {
                    if (result) {
                        refreshFragment();
                        // The with-number or without-number format is chosen from the report
                        // number, then filled with the formatted travel number and the reference
                        // month as month and year.
                        String title = getString(HTRReportHelper.withReportNumber(report.getSummary().getReportNumber()) ?
                                        R.string.htr_report_header_format_with_number : R.string.htr_report_header_format_without_number,
                                HTRReportHelper.getFormattedTravelNumber(ReportSummaryActivity.this,
                                        report.getSummary().getReportNumber()), report.getSummary().getReferenceMonth().toMonthYearString());
                        setTitle(title);
                    }
                }
            }, errore).execute();

        }
    }

    @Override
    protected void onFragmentRetrieved(HRFragment fragment, String tag) {
        // Keeps a reference to a fragment the base class hands back under the summary tag, so
        // ensureFragment reuses it instead of opening a second one.
        if (tag.equals(REPORT_SUMMARY_FRAGMENT_TAG)) {
            reportSummaryFragment = (ReportSummaryFragment) fragment;
        }
    }

    /**
     * Pushes the current report into the fragment, creating and opening the fragment first if
     * needed; it does nothing while report is null.
     */
    private void refreshFragment() {
        if (report != null) {
            reportSummaryFragment = ensureFragment();
            reportSummaryFragment.setItem(report);
        }
    }

    /**
     * Lazily creates and opens the fragment only once; later calls return the same instance.
     */
    private ReportSummaryFragment ensureFragment() {
        if (reportSummaryFragment == null) {
            reportSummaryFragment = ReportSummaryFragment.newInstance();
            openFragment(reportSummaryFragment, REPORT_SUMMARY_FRAGMENT_TAG);
        }
        return reportSummaryFragment;
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle memoryBundle) {
        super.onSaveMemoryData(memoryBundle);
        memoryBundle.put(REPORT_TAG, report);
        memoryBundle.put(DOCUMENT_TAG, document);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle memoryBundle) {
        super.onRestoreMemoryData(memoryBundle);
        report = (IHTRReportBO) memoryBundle.get(REPORT_TAG);
        document = (IHTRDocumentManagerBO) memoryBundle.get(DOCUMENT_TAG);
    }


    @Override
    protected int getBottomButtonsWithIconsType() {
        // Edit mode forces icons on the bottom buttons; otherwise the base class decides.
        if (editReport) {
            return ActionsMenuView.WITH_ICONS_FORCED;
        }
        return super.getBottomButtonsWithIconsType();
    }

    @Override
    protected void onCreateButtonsActions(ActionsMenu actionsMenu) {
        super.onCreateButtonsActions(actionsMenu);
        if (editReport) {
            ActionMenuItem send = new ActionMenuItem()
                    .setId(R.id.report_user_send_item)
                    .setTitleId(R.string.send_report_request)
                    .setIconId(R.drawable.icon_send)
                    .setColorId(R.color.hrapp_button_text_color_surface);
            ActionMenuItem save = new ActionMenuItem()
                    .setId(R.id.report_user_save_draft_item)
                    .setTitleId(R.string.save_report_draft)
                    .setIconId(R.drawable.icon_save)
                    .setColorId(R.color.hrapp_button_text_color_surface);

            ActionMenuItem delete = new ActionMenuItem()
                    .setId(R.id.report_user_delete_item)
                    .setTitleId(R.string.delete_report_request)
                    .setIconId(R.drawable.icon_bin)
                    .setColorId(R.color.hrapp_text_button_text_color_red)
                    .setTextColorId(R.color.color_theme_on_red);

            actionsMenu.addMenuItem(send);
            actionsMenu.addMenuItem(save);
            actionsMenu.addMenuItem(delete);
        }
    }

    @Override
    protected boolean shouldShowBottomMenu() {
        if (editReport) {
            // In edit mode the bottom menu shows when the base class asks for it or the fragment
            // allows deletion; outside edit mode it never shows.
            return super.shouldShowBottomMenu() || (reportSummaryFragment != null && reportSummaryFragment.canUserDelete());
        }
        return false;
    }

    @Override
    protected boolean shouldInflateBottomNavigation() {
        return true;
    }

    @Override
    protected boolean shouldShowMainAction() {
        return true;
    }

    @Override
    protected Drawable getMainActionIcon(Context context) {
        // Outside edit mode the icon is always save; in edit mode saving a draft wins over sending
        // when both are allowed, and null is returned when the fragment is missing or allows
        // neither.
        if (!editReport) {
            return context.getDrawable(R.drawable.icon_save);
        } else if (reportSummaryFragment != null) {
            if (reportSummaryFragment.canUserSaveDraft()) {
                return context.getDrawable(R.drawable.icon_save);
            } else if (reportSummaryFragment.canUserSendRequest()) {
                return context.getDrawable(R.drawable.icon_send);
            }
        }
        return null;
    }

    @Override
    protected String getMainActionDescription(Context context) {
        // Follows the same order of checks as getMainActionIcon so the description always matches
        // the icon shown.
        if (!editReport) {
            return context.getString(R.string.htr_save_report_draft);
        } else if (reportSummaryFragment != null) {
            if (reportSummaryFragment.canUserSaveDraft()) {
                return context.getString(R.string.save_report_draft);
            } else if (reportSummaryFragment.canUserSendRequest()) {
                return context.getString(R.string.send_report_request);
            }
        }
        return null;
    }

    @Override
    protected boolean getMainActionEnabled() {
        // Outside edit mode the report is asked directly and the error details are dropped; in
        // edit mode the action is enabled only if the fragment allows saving or sending.
        if (!editReport) {
            errorInfo error = new errorInfo();
            return report.canUserSaveDraft(this, error);
        } else {
            return reportSummaryFragment != null && (reportSummaryFragment.canUserSaveDraft() || reportSummaryFragment.canUserSendRequest());
        }
    }

    @Override
    protected void onMainActionSelected(boolean fromPopupMenu) {
        // Outside edit mode the draft check is repeated in the background before saving, and only
        // a job with no errors sets RESULT_OK and finishes the activity.
        if (!editReport) {
            errorInfo error = new errorInfo();
            createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
                @Override
                public Boolean onExecuteInBackground(Bundle context, errorInfo errore) {
                    if (report.canUserSaveDraft(ReportSummaryActivity.this, errore)) {
                        report.doUserSaveDraft(errore);
                    }
                    return errore.isAllOk();
                }

                @Override
                public void onJobExecuted(Boolean result) {
                    if (result) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }, error).execute();
        } else if (reportSummaryFragment != null) {
            // Draft saving takes priority over sending; sending first asks a yes/no question, and
            // answering no does nothing.
            if (reportSummaryFragment.canUserSaveDraft()) {
                reportSummaryFragment.userSaveDraft();
            } else if (reportSummaryFragment.canUserSendRequest()) {
                PositiveNegativeGenericMessageDialogFragment sendQuestion = PositiveNegativeGenericMessageDialogFragment.newInstance(0, R.string.send_report_request_question,
                        PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE, false);
                sendQuestion.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
                    @Override
                    public void onPositiveResponse() {
                        reportSummaryFragment.userSendRequest();
                    }

                    @Override
                    public void onNegativeResponse() {

                    }
                });
                sendQuestion.show(getSupportFragmentManager(), SEND_REQUEST_QUESTION_DIALOG);
            }
        }
    }

    //---PopupMenu---

    @Override
    protected int getBottomMenuId() {
        // Edit mode swaps in the travel report context menu for the popup.
        if (editReport) {
            return R.menu.menu_travel_report_context;
        }
        return super.getBottomMenuId();
    }

    @Override
    protected boolean onActionSelected(Menu menu, MenuItem item) {
        boolean handled = false;
        // The |= keeps the base class's handling in the result; the delete item is only handled
        // when the fragment allows deletion, and the fragment shows the confirmation.
        handled |= super.onActionSelected(menu, item);
        int itemId = item.getItemId();
        if (editReport) {
            if (itemId == R.id.delete_report_menu_item && reportSummaryFragment != null && reportSummaryFragment.canUserDelete()) {
                reportSummaryFragment.showDialogToDelete(R.string.open_with_external_viewer_dialog_title, R.string.htr_delete_dialog_message);
                handled = true;
            }
        }
        return handled;
    }

    /**
     * Puts the report in a new MemoryBundle, registers it in the shared map and sends only the
     * returned key; for example, if addBundle returns 7, the intent carries 7 and onCreate later
     * removes bundle 7.
     */
    public static Intent getIntent(Context context, IHTRReportBO reportManager) {
        Intent intent = new Intent(context, ReportSummaryActivity.class);
        MemoryBundle memoryBundle = new MemoryBundle();
        memoryBundle.put(REPORT_TAG, reportManager);
        int reportKey = MemoryBundleMap.getInstance().addBundle(memoryBundle);
        intent.putExtra(REPORT_KEY_TAG, reportKey);
        return intent;
    }

    /**
     * Also stores the document manager and the add flag; onCreate reads the document back only
     * when that flag is true.
     */
    public static Intent getIntentAddReportTravel(Context context, IHTRReportBO reportManager, IHTRDocumentManagerBO documentMgr, boolean addReportTravel) {
        Intent intent = new Intent(context, ReportSummaryActivity.class);
        MemoryBundle memoryBundle = new MemoryBundle();
        memoryBundle.put(REPORT_TAG, reportManager);
        memoryBundle.put(DOCUMENT_TAG, documentMgr);
        int reportKey = MemoryBundleMap.getInstance().addBundle(memoryBundle);
        intent.putExtra(REPORT_KEY_TAG, reportKey);
        intent.putExtra(ADD_REPORT_TRAVEL_ITEM_TAG, addReportTravel);
        return intent;
    }

    /**
     * Same handoff as getIntent, plus the flag that turns on edit mode.
     */
    public static Intent getIntentEditReport(Context context, IHTRReportBO reportManager, boolean editReport) {
        Intent intent = new Intent(context, ReportSummaryActivity.class);
        MemoryBundle memoryBundle = new MemoryBundle();
        memoryBundle.put(REPORT_TAG, reportManager);
        int reportKey = MemoryBundleMap.getInstance().addBundle(memoryBundle);
        intent.putExtra(REPORT_KEY_TAG, reportKey);
        intent.putExtra(EDIT_REPORT_ITEM_TAG, editReport);
        return intent;
    }

    @Override
    public void onReportTravelClicked(IHTRReportTravel travel) {
        // Remembered so a later result for the travel summary screen can clear it.
        editingTravel = travel;
        Intent intent = ReportTravelSummaryActivity.getIntent(this, travel, false);
        startActivityForResult(intent, OPEN_TRAVEL_EDITOR_REQUEST_CODE);
    }

    @Override
    public void onAddReportTravel() {
        errorInfo errore = new errorInfo();
        createAsyncJobManager(new SimpleAsyncJob<IHTRReportTravel>() {
            @Override
            public IHTRReportTravel onExecuteInBackground(Bundle context, errorInfo errore) {
                if (addReportTravel) {
                    return report.getTravelMgr().doAddTravelFromDocument(document, errore);
                } else {
                    return report.getTravelMgr().doAddTravel(errore);
                }
            }

            @Override
            public void onJobExecuted(IHTRReportTravel result) {
                editingTravel = result;
                Intent intent = RouteEditorActivity.getIntentForEdit(ReportSummaryActivity.this,
                        result.getRoutePointMgr(), true);
                startActivityForResult(intent, OPEN_NEW_ROUTE_EDITOR_REQUEST_CODE);
            }
        }, errore).execute();

    }

    @Override
    public void onFinancialTransactionsSelected(IHTRReportFinancialTransactionMgr financialTransactionMgr) {
        Intent intent = FinancialTransactionsListActivityIntentResolver.getIntent(this, financialTransactionMgr);
        startActivityForResult(intent, OPEN_FINANCIAL_TRANSACTION_LIST_REQUEST_CODE);
    }

    @Override
    public void onNewFinancialTransactionRequested(IHTRReportFinancialTransactionMgr financialTransactionMgr) {
        errorInfo errore = new errorInfo();
        createAsyncJobManager(new SimpleAsyncJob<IHTRReportFinancialTransactionBO>() {
            @Override
            public IHTRReportFinancialTransactionBO onExecuteInBackground(Bundle context, errorInfo errore) {
                return financialTransactionMgr.doAddFinancialTransaction(errore);
            }

            @Override
            public void onJobExecuted(IHTRReportFinancialTransactionBO result) {
                Intent intent = FinancialTransactionEditorActivityIntentResolver.getIntent(ReportSummaryActivity.this, result, true,
                        financialTransactionMgr);
                startActivityForResult(intent, OPEN_NEW_FINANCIAL_TRANSACTION_REQUEST_CODE);
            }
        }, errore).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == OPEN_NEW_ROUTE_EDITOR_REQUEST_CODE) {
            // Both a plain OK and the finish-stack OK continue the add flow by opening the travel
            // summary with the true flag.
            if (resultCode == RESULT_OK || resultCode == HTREditorActivity.RESULT_FINISH_STACK_OK) {
                if (editingTravel != null) {
                    Intent intent = ReportTravelSummaryActivity.getIntent(this, editingTravel, true);
                    startActivityForResult(intent, OPEN_TRAVEL_EDITOR_REQUEST_CODE);
                }

            } else if (resultCode == HTREditorActivity.RESULT_DELETE_ITEM && editingTravel != null) {
                errorInfo errore = new errorInfo();
                createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
                    @Override
                    public Boolean onExecuteInBackground(Bundle context, errorInfo errore) {
                        return report.getTravelMgr().doDeleteTravel(editingTravel, errore);
                    }

                    @Override
                    public void onJobExecuted(Boolean result) {
                        // The fragment is refreshed whatever the delete returned, so a failed
                        // delete still leaves the list up to date.
                        editingTravel = null;
                        refreshFragment();
                    }
                }, errore).execute();
            } else {
                // Any other result, such as a cancel, drops the travel reference and redraws the
                // summary.
                editingTravel = null;
                refreshFragment();
            }
        } else if (requestCode == OPEN_NEW_FINANCIAL_TRANSACTION_REQUEST_CODE) {
            if (resultCode == HTREditorActivity.RESULT_DELETE_ITEM) {
                // The editor returns the deleted transaction through the shared map: the key comes
                // in the itemKey extra and the object sits under item in that bundle.
                int memId = data.getIntExtra("itemKey", 0);
                MemoryBundle memoryBundle = MemoryBundleMap.getInstance().removeBundle(memId);
                errorInfo errore = new errorInfo();
                IHTRReportFinancialTransactionBO financialTransactionBO = (IHTRReportFinancialTransactionBO) memoryBundle.get("item");
                createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
                    @Override
                    public Boolean onExecuteInBackground(Bundle context, errorInfo errore) {
                        return report.getFinancialTransactionMgr().doDeleteFinancialTransaction(financialTransactionBO, errore);
                    }

                    @Override
                    public void onJobExecuted(Boolean result) {
                        refreshFragment();
                    }
                }, errore).execute();

            }
        } else {
            editingTravel = null;
            refreshFragment();
        }
    }

    /**
     * Compares each downloaded document id with the id of the document attached to the fragment's
     * report and notifies the fragment on the first match, then stops; for ids {4, 9} and an
     * attachment id of 9, the notice fires on the second pass and the loop ends.
     */
    private class EndDmsDocumentsDownloadBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int[] ids = intent.getIntArrayExtra("downloadedDocumentsIds");
            // Every link from the fragment down to its DMS document is checked first, so the
            // broadcast is ignored until the report and its attachment are loaded.
            if (ids != null && ids.length > 0 && reportSummaryFragment != null && reportSummaryFragment.getItem() != null
                    && reportSummaryFragment.getItem().getSummary().getDmsDocument() != null) {
                for (int id : ids) {
                    if (id == reportSummaryFragment.getItem().getSummary().getDmsDocument().getId()) {
                        reportSummaryFragment.notifyAttachmentDownloaded();
                        return;
                    }
                }
            }
        }
    }
}
