/*
 * Shows a filterable list of electronic payments (credit card transactions) with a detail summary,
 * and lets the user link a selected payment to an expense document or a travel report. The filter
 * comes from saved state, the launching intent or a default, is shared with the list fragment and
 * the filter bottom sheet, and every change to it is pushed back to the list. Expense data and
 * card transactions are downloaded as two units; when either finishes, or a pending send is
 * dequeued, the list is refreshed. Linking actions open other activities for a result, and their
 * results refresh the list and can close the detail pane.
 */
package com.renvalor.hruilib.HTR.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.material.button.MaterialButton;
import com.renvalor.commoninterfaces.observablemanager.IObservableTarget;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.hrinterfaces.HTR.IHTRCreditCardTrans;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTRExpenseElectronicPayments;
import com.renvalor.hrobjects.HTR.workobjects.HTRLister;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.units.HTR.HRduHTRGetCreditCardTransactions;
import com.renvalor.hrobjects.downloadws.units.HTR.HRduHTRGetDataExpense;
import com.renvalor.hrobjects.ws.HRwsHTRSendDataExpenseClient;
import com.renvalor.hruilib.HTR.activities.editors.DocumentManagerEditorActivity;
import com.renvalor.hruilib.HTR.activities.editors.HTREditorActivity;
import com.renvalor.hruilib.HTR.activities.filters.ElectronicPaymentsFilterInfo;
import com.renvalor.hruilib.HTR.activities.lists.ElectronicPaymentAttachableExpensesListActivity;
import com.renvalor.hruilib.HTR.activities.lists.ElectronicPaymentAttachableReportTravelsListActivity;
import com.renvalor.hruilib.HTR.fragments.lists.ElectronicPaymentsListFragment;
import com.renvalor.hruilib.HTR.fragments.summaries.ElectronicPaymentSummaryFragment;
import com.renvalor.hruilib.HTR.views.ElectronicPaymentsFilterView;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.activities.HRLoggedAppActivity;
import com.renvalor.hruilib.hrbase.menu.ActionMenuItem;
import com.renvalor.hruilib.hrbase.menu.ActionsMenu;
import com.renvalor.hruilib.hrbase.views.ActionsMenuView;

import java.util.List;
import java.util.Set;

/**
 * Master/detail activity: the list fragment is the master, and the summary fragment opens as
 * detail when a payment is clicked.
 */
public class ExpensesElectronicPaymentsActivity extends HRLoggedAppActivity
        implements ElectronicPaymentsListFragment.OnElectronicPaymentClickedListener {
    private static final String ELECTRONIC_PAYMENTS_LIST_FRAGMENT_TAG = "electronicPaymentsListFragment";
    private static final String FILTER_INFO_TAG = "filterInfo";
    private static final String ELECTRONIC_PAYMENT_SUMMARY_FRAGMENT_TAG = "electronicPaymentSummaryFragment";
    private static final int ATTACH_TO_DOCUMENT_REQUEST_CODE = 9232;
    private static final int ATTACH_TO_TRAVEL_REQUEST_CODE = 9233;
    private static final int OPEN_NEW_DOCUMENT_MANAGER_EDITOR = 7199;
    /**
     * Current list filter; onCreate never leaves it null, since it falls back to the default
     * filter.
     */
    private ElectronicPaymentsFilterInfo filterInfo;
    private ElectronicPaymentsListFragment electronicPaymentsListFragment;
    private ElectronicPaymentSummaryFragment electronicPaymentSummaryFragment;
    private ElectronicPaymentsFilterView electronicPaymentsFilterView;
    private Button removeFiltersButton;
    private MaterialButton activeFilterButton;
    /**
     * Module configuration read once in onCreate; downloadData takes the download range for both
     * units from it.
     */
    private HRModuleConfigHTRExpenseElectronicPayments config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state wins over the intent extra, so a filter changed by the user survives
        // recreation instead of being reset to the one the activity was launched with.
        if (savedInstanceState != null) {
            filterInfo = savedInstanceState.getParcelable(FILTER_INFO_TAG);
        } else {
            filterInfo = getIntent().getParcelableExtra(FILTER_INFO_TAG);
        }
        // The cast assumes the "PAYIMP" module holds an electronic-payments config; any other
        // config type throws ClassCastException here.
        config = (HRModuleConfigHTRExpenseElectronicPayments) AppConfiguration.getModel().getModule("PAYIMP").getModuleConfig();
        if (filterInfo == null) {
            filterInfo = ElectronicPaymentsFilterInfo.getDefault(this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(FILTER_INFO_TAG, filterInfo);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        filterInfo = savedInstanceState.getParcelable(FILTER_INFO_TAG);
    }

    /**
     * Uses filterInfo, so onCreate must already have set it; the summary fragment is created here
     * but is only shown later, by onElectronicPaymentClicked.
     */
    protected void onCreateFragments() {
        super.onCreateFragments();
        electronicPaymentsListFragment = ElectronicPaymentsListFragment.newInstance(filterInfo);
        electronicPaymentSummaryFragment = ElectronicPaymentSummaryFragment.newInstance();
        displayMasterFragment(electronicPaymentsListFragment, ELECTRONIC_PAYMENTS_LIST_FRAGMENT_TAG);
    }

    @Override
    protected void onAllowedToDataDownload() {
        super.onAllowedToDataDownload();
        // A normal load may be served from cache; only an explicit refresh passes true.
        downloadData(false);
    }

    @Override
    protected boolean onRefreshDataRequested() {
        super.onRefreshDataRequested();
        downloadData(true);
        return true;
    }

    /**
     * Refreshing is allowed only when nothing is waiting to be sent and the pending count came
     * back without error, so local unsent changes are not overwritten by server data.
     */
    @Override
    protected boolean canRefreshDataAsync(errorInfo oResult) {
        HRwsHTRSendDataExpenseClient wsSendClient = new HRwsHTRSendDataExpenseClient();
        int pendingObjects = wsSendClient.countSendPendingObjects(oResult);
        return pendingObjects == 0 && oResult.isAllOk();
    }

    @Override
    protected void sendDataAsync(errorInfo oResult) {
        HRwsHTRSendDataExpenseClient wsSendClient = new HRwsHTRSendDataExpenseClient();
        // The web service task is queued only when preparation succeeded; otherwise the error
        // stays in oResult for the caller.
        wsSendClient.PrepareCall(null, oResult);
        if (oResult.isAllOk()) {
            wsSendClient.QueueWebserviceTask(oResult);
        }
    }

    /**
     * Queues the expense and card-transaction units with the same download range and cache flag,
     * and waits on each tag with the swipe-refresh waiter so the spinner tracks both downloads.
     */
    private void downloadData(boolean ignoreCache) {
        HRduHTRGetDataExpense expenseDu = new HRduHTRGetDataExpense(config.getDownloadRange());
        expenseDu.setIgnoreCache(ignoreCache);
        DownloadManager.get().addDownloadUnitUIPriority(this, expenseDu);
        startListeningOnUnit(expenseDu.getTag(), WAITER_TYPE_SWIPE_REFRESH);

        HRduHTRGetCreditCardTransactions transactionsDu = new HRduHTRGetCreditCardTransactions(config.getDownloadRange());
        transactionsDu.setIgnoreCache(ignoreCache);
        DownloadManager.get().addDownloadUnitUIPriority(this, transactionsDu);
        startListeningOnUnit(transactionsDu.getTag(), WAITER_TYPE_SWIPE_REFRESH);
    }

    @Override
    protected void addTargetingObjects(Set<String> targets) {
        super.addTargetingObjects(targets);
        targets.add(HRduHTRGetDataExpense.class.getName());
        if (AppConfiguration.getModel().getModule("PAYIMP").isEnabled()) {
            targets.add(HRduHTRGetCreditCardTransactions.class.getName());
        }
    }

    @Override
    public void update(IObservableTarget target, List<String> data) {
        super.update(target, data);

        // The data list carries the class names of the units that changed, and either unit is
        // enough to reload the list.
        if (data.contains(HRduHTRGetDataExpense.class.getName()) || data.contains(HRduHTRGetCreditCardTransactions.class.getName())) {
            if (electronicPaymentsListFragment != null) {
                electronicPaymentsListFragment.refreshData();
            }
        }
    }

    @Override
    protected void onSendTaskEndDequeue() {
        super.onSendTaskEndDequeue();
        // After queued sends are processed the list is reloaded so it shows the sent state.
        if (electronicPaymentsListFragment != null) {
            electronicPaymentsListFragment.refreshData();
        }
    }

    @Override
    protected void onCreateButtonsActions(ActionsMenu buttonsActionsMenu) {
        super.onCreateButtonsActions(buttonsActionsMenu);

        // Both link actions start hidden; onPrepareButtonsActions decides per selected payment
        // whether each is shown and enabled.
        ActionMenuItem linkToExpenseAction = new ActionMenuItem()
                .setId(R.id.electronic_payment_link_to_expense_action)
                .setTitleId(R.string.electronic_payment_link_to_expense)
                .setColorId(R.color.hrapp_button_action_background_color_secondary)
                .setMainActionStyle(false)
                .setVisible(false);

        ActionMenuItem linkToTravelAction = new ActionMenuItem()
                .setId(R.id.electronic_payment_link_to_financial_transaction_action)
                .setTitleId(R.string.electronic_payment_link_to_financial_transaction)
                .setColorId(R.color.hrapp_button_action_background_color_secondary)
                .setMainActionStyle(false)
                .setVisible(false);
        buttonsActionsMenu.addMenuItem(linkToTravelAction);

        buttonsActionsMenu.addMenuItem(linkToExpenseAction);
    }

    @Override
    protected void onPrepareButtonsActions(ActionsMenu buttonsActionsMenu) {
        super.onPrepareButtonsActions(buttonsActionsMenu);

        ActionMenuItem linkToExpenseAction = buttonsActionsMenu.findItemById(R.id.electronic_payment_link_to_expense_action);
        ActionMenuItem linkToFinancialTransactionAction = buttonsActionsMenu.findItemById(R.id.electronic_payment_link_to_financial_transaction_action);

        // Visibility comes from the payment itself, while enablement comes from the summary
        // fragment, so an action can be shown but disabled.
        linkToExpenseAction.setVisible(electronicPaymentSummaryFragment.getItem().mayLinkedToExpense());
        linkToFinancialTransactionAction.setVisible(electronicPaymentSummaryFragment.getItem().mayLinkedToTravel());
        linkToExpenseAction.setEnabled(electronicPaymentSummaryFragment.canLinkToExpense());
        linkToFinancialTransactionAction.setEnabled(electronicPaymentSummaryFragment.canLinkToFinancialTransaction());
    }

    @Override
    protected void onDetailButtonActionMenuItemSelected(ActionsMenu buttonsActionsMenu, ActionMenuItem actionMenuItem) {
        // Linking to an expense first lists, off the UI thread, the documents the payment could
        // attach to.
        if (actionMenuItem.getId() == R.id.electronic_payment_link_to_expense_action) {
            errorInfo err = new errorInfo();
            createAsyncJobManager(new SimpleAsyncJob<List<IHTRDocumentManagerBO>>() {
                @Override
                public List<IHTRDocumentManagerBO> onExecuteInBackground(Bundle args, errorInfo result) {
                    IHTRCreditCardTrans electronicPayment = electronicPaymentSummaryFragment.getItem();
                    return HTRLister.doListAttachableDocumentManagerBO(electronicPayment, result);
                }

                @Override
                public void onJobExecuted(List<IHTRDocumentManagerBO> res) {
                    // With no candidate document a new document is created from the transaction,
                    // but only if linking is allowed; otherwise the tap does nothing.
                    if (res.size() == 0) {
                        if (electronicPaymentSummaryFragment.canLinkToExpense()) {
                            Intent intent = DocumentManagerEditorActivity.getIntentForNewDocumentFromCreditCardTransaction(ExpensesElectronicPaymentsActivity.this, electronicPaymentSummaryFragment.getItem());
                            startActivityForResult(intent, OPEN_NEW_DOCUMENT_MANAGER_EDITOR);
                        }
                    } else {
                        // With one or more candidates the user picks one in a list activity.
                        Intent intent = ElectronicPaymentAttachableExpensesListActivity.getIntent(ExpensesElectronicPaymentsActivity.this, electronicPaymentSummaryFragment.getItem());
                        startActivityForResult(intent, ATTACH_TO_DOCUMENT_REQUEST_CODE);
                    }
                }
            }, err).execute();
        } else if (actionMenuItem.getId() == R.id.electronic_payment_link_to_financial_transaction_action) {
            // Linking to a travel report needs no background lookup and opens the report picker
            // directly.
            Intent intent = ElectronicPaymentAttachableReportTravelsListActivity.getIntent(this, electronicPaymentSummaryFragment.getItem());
            startActivityForResult(intent, ATTACH_TO_TRAVEL_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Becomes true only when a delete job is started; in that case the job refreshes the list
        // itself, and manageResultCode is skipped.
        boolean handle = false;
        if (requestCode == OPEN_NEW_DOCUMENT_MANAGER_EDITOR && data != null) {
            // The editor returns only an int key; the document sits in MemoryBundleMap, and
            // removeBundle takes it out so each entry is read once.
            int key = data.getIntExtra("itemKey", 0);
            MemoryBundle bundle = MemoryBundleMap.getInstance().removeBundle(key);
            if (bundle != null) {
                IHTRDocumentManagerBO documentManagerBO = (IHTRDocumentManagerBO) bundle.get("item");
                if (documentManagerBO != null) {
                    // result code 3: the editor asked to delete the document
                    if (resultCode == HTREditorActivity.RESULT_DELETE_ITEM) {
                        // A document that cannot be deleted is handled as RESULT_OK.
                        if (!documentManagerBO.canDeleteManager()) {
                            // handle stays false here, so manageResultCode also runs below with
                            // the delete code, which is not RESULT_OK and so changes nothing
                            // further.
                            manageResultCode(RESULT_OK);
                        } else {
                            handle = true;
                            errorInfo errorInfo = new errorInfo();

                            createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
                                @Override
                                public Boolean onExecuteInBackground(Bundle args, errorInfo result) {
                                    // Deletion runs in the background; the list is refreshed when
                                    // the job finishes, even when deleting reported an error.
                                    documentManagerBO.doDeleteManager(result);
                                    return result.isAllOk();
                                }

                                @Override
                                public void onJobExecuted(Boolean result) {
                                    if (electronicPaymentsListFragment != null) {
                                        electronicPaymentsListFragment.refreshData();
                                    }
                                }
                            }, errorInfo).execute();
                        }
                    }
                }
            }
        }

        if (!handle)
            manageResultCode(resultCode);
    }

    /**
     * Only RESULT_OK has an effect: the list reloads and, if the detail pane is showing, back
     * navigation closes it.
     */
    protected void manageResultCode(int resultCode) {
        if (resultCode == RESULT_OK) {
            if (electronicPaymentsListFragment != null) {
                electronicPaymentsListFragment.refreshData();
            }
            if (isOnDetail()) {
                onBackPressed();
            }
        }
    }

    @Override
    protected IChoice getCurrentMenuChoice() {
        return AppConfiguration.getModel().getChoice("htrExpenseElectronicPayments");
    }

    @Override
    protected boolean shouldInflateBottomSheet() {
        return true;
    }

    @Override
    protected boolean onCreateBottomSheet(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated straight into the container, so the views are looked up from the
        // container.
        inflater.inflate(R.layout.htr_layout_electronic_payments_filter_bottom_sheet, container);

        activeFilterButton = container.findViewById(R.id.active_filters_button);
        removeFiltersButton = container.findViewById(R.id.remove_filters_button);
        electronicPaymentsFilterView = container.findViewById(R.id.electronic_payments_filter_view);

        return true;
    }

    @Override
    protected boolean checkCanRefreshAsync() {
        return true;
    }

    /**
     * Resets the three filter views to defaults, then sets them from filterInfo; it is called
     * again after each filter change or reset to redraw the sheet.
     */
    @Override
    protected void invalidateBottomSheet() {
        super.invalidateBottomSheet();
        activeFilterButton.setVisibility(View.VISIBLE);
        removeFiltersButton.setVisibility(View.INVISIBLE);
        electronicPaymentsFilterView.setVisibility(View.VISIBLE);
        if (filterInfo != null) {
            electronicPaymentsFilterView.setFilterInfo(filterInfo);
            activeFilterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click only resyncs the checked state with the current count before
                    // expanding the sheet.
                    activeFilterButton.setChecked(filterInfo.getNumberOfActiveFilters() > 0);
                    expandBottomSheet();
                }
            });
            if (filterInfo != null) {
                // For example, with two active filters the button is checked, shows the plural
                // text for 2 and the remove button is visible; with zero it shows the "no active
                // filter" text and the remove button stays invisible.
                int numberOfActiveFilters = filterInfo.getNumberOfActiveFilters();
                activeFilterButton.setChecked(numberOfActiveFilters > 0);
                if (numberOfActiveFilters > 0) {
                    activeFilterButton.setText(getResources().getQuantityString(R.plurals.number_of_active_filters, numberOfActiveFilters, numberOfActiveFilters));
                } else {
                    activeFilterButton.setText(R.string.no_active_filter);
                }
                removeFiltersButton.setVisibility(
                        numberOfActiveFilters > 0
                                ? View.VISIBLE
                                : View.INVISIBLE);
                removeFiltersButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resetting changes the shared filterInfo object in place; the list gets
                        // the same object, and the sheet is redrawn to match.
                        filterInfo.resetFilter();
                        electronicPaymentsListFragment.setFilterInfo(filterInfo);
                        invalidateBottomSheet();
                    }
                });
            } else {
                removeFiltersButton.setVisibility(View.INVISIBLE);
                activeFilterButton.setChecked(false);
            }
        }
        // The view hands back a filter object, which replaces the activity's field before it is
        // given to the list, so both hold the same filter.
        electronicPaymentsFilterView.setOnFilterChangedListener(new ElectronicPaymentsFilterView.OnFilterChangedListener() {
            @Override
            public void onFilterChanged(ElectronicPaymentsFilterInfo filterInfo) {
                ExpensesElectronicPaymentsActivity.this.filterInfo = filterInfo;
                electronicPaymentsListFragment.setFilterInfo(filterInfo);
                invalidateBottomSheet();
            }
        });
    }

    @Override
    public void onElectronicPaymentClicked(IHTRCreditCardTrans electronicPayment) {
        // The fragment can be null here after recreation, because onCreateFragments is the only
        // other place that creates it.
        if (electronicPaymentSummaryFragment == null) {
            electronicPaymentSummaryFragment = ElectronicPaymentSummaryFragment.newInstance();
        }
        // The item is set before the fragment opens so its first display and the button checks see
        // the clicked payment.
        electronicPaymentSummaryFragment.setItem(electronicPayment);
        openDetailFragment(electronicPaymentSummaryFragment, ELECTRONIC_PAYMENT_SUMMARY_FRAGMENT_TAG);
        resetDetailScrollingState();
    }

    @Override
    protected boolean shouldDetailShowButtonsActions() {
        // Detail buttons appear only when a payment is selected and it can be linked to a travel
        // report or to an expense.
        return electronicPaymentSummaryFragment != null && electronicPaymentSummaryFragment.getItem() != null
                && (electronicPaymentSummaryFragment.getItem().mayLinkedToTravel() || electronicPaymentSummaryFragment.getItem().mayLinkedToExpense());
    }

    @Override
    public void onElectronicPaymentLongClicked(IHTRCreditCardTrans electronicPayment) {
    }

    @Override
    protected int getBottomButtonsActionsType() {
        return ActionsMenuView.BUTTON_TYPES_NORMAL;
    }

    @Override
    protected int getBottomButtonsWithIconsType() {
        return ActionsMenuView.WITHOUT_ICONS_FORCED;
    }

    @Override
    protected boolean needDetailNestedScrollingBehavior() {
        return true;
    }
}
