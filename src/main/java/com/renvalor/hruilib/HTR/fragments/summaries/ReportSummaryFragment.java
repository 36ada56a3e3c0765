/*
 * Shows a travel expense report for viewing and for acting on it, built from the inherited item
 * field. onCreateView only looks up views. initViews sets visibility, click listeners, list
 * adapters, the approver-notes watcher and the error binder from the item's flags. bindViews then
 * writes the reference month, currency-formatted totals, financial transactions, and either the
 * travels list or the linked DMS document into those views. Taps are forwarded to the host through
 * OnReportTravelActionListener. Save-draft, send, delete, approve and reject each run the item's
 * do-method in an async job, then leave the screen, refresh, or show the errors in a dialog.
 */
package com.renvalor.hruilib.HTR.fragments.summaries;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportFinancialTransactionBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportFinancialTransactionMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravel;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hruilib.HTR.adapters.ReportTravelsAdapter;
import com.renvalor.hruilib.HTR.fragments.editors.HTREditorFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.adapters.SimpleArrayAdapter;
import com.renvalor.hruilib.apps.dialogs.GenericMessageDialogFragment;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.hruilib.hrbase.application.DocumentViewer;
import com.renvalor.hruilib.hrbase.helpers.TextInputErrorBinderHelper;
import com.renvalor.zcontrolslib.inputfilters.SimpleTextWatcher;
import com.renvalor.zinterfaces.dms.IZDms;

public class ReportSummaryFragment extends HTREditorFragment<IHTRReportBO> {

    /**
     * Fragment tag shared by every error dialog that the save, send, delete, approve and reject
     * jobs show.
     */
    private static final String VALIDATE_ERROR_FRAGMENT = "validateErrorFragment";
    private static final String DELETE_DIALOG_TAG = "deleteDialog";

    /**
     * Set only in onAttach, and only when the host context implements the interface. Every use
     * checks for null, so with any other host, taps on travels and financial transactions do
     * nothing.
     */
    private OnReportTravelActionListener onReportTravelActionListener;

    private View employeeArea;
    private TextView employeeLabel;
    private TextView employeeText;
    private View employeeDivider;

    private TextView reportHeaderMonthText;
    private TextView reportTotalAmountText;
    private TextView reportTotalExpensesText;
    private TextView reportAllowanceLabel;
    private TextView reportAllowanceText;
    private TextView reportTotalRoutesRefundsText;
    private TextView reportTotalAdvancesText;
    private TextView reportTotalToRefundText;
    private View financialTransactionsArea;
    private TextView financialTransactionsLabel;
    private ListView financialTransactionsList;
    private View financialTransactionsDivider;

    private View dmsLinkContainer;
    private Button dmsDocumentLinkButton;
    private ProgressBar dmsDocDownload;

    private Button addFinancialTransactionButton;

    private RecyclerView travelsListView;
    private Button addTravelButton;
    private ReportTravelsAdapter adapter;

    private ArrayAdapter<IHTRReportFinancialTransactionBO> financialTransactionsAdapter;
    private SimpleTextWatcher approverNotesTextChangedListener;
    private TextInputErrorBinderHelper approverTextInputErrorBinderHelper;

    private View approverContainer;

    private View approverNotesSection;
    private TextInputLayout approverNotesLayout;
    private EditText approverNotesText;

    /**
     * The arguments bundle is empty. All data comes from the item that the base editor fragment
     * supplies.
     */
    public static ReportSummaryFragment newInstance() {
        Bundle args = new Bundle();

        ReportSummaryFragment fragment = new ReportSummaryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // An instanceof test instead of a cast, so a host that does not implement the listener
        // does not fail at attach time.
        if (context instanceof ReportSummaryFragment.OnReportTravelActionListener) {
            onReportTravelActionListener = (ReportSummaryFragment.OnReportTravelActionListener) context;
        }
    }

    /**
     * Callbacks the host must implement to handle navigation out of the summary: adding a travel,
     * opening a travel, and opening or creating financial transactions through the item's
     * transaction manager.
     */
    public interface OnReportTravelActionListener {
        void onAddReportTravel();
        void onReportTravelClicked(IHTRReportTravel travel);
        void onNewFinancialTransactionRequested(IHTRReportFinancialTransactionMgr financialTransactionMgr);
        void onFinancialTransactionsSelected(IHTRReportFinancialTransactionMgr financialTransactionMgr);
    }

    /**
     * Reloads the DMS document with openDocument set to true, so once the download the click
     * handler queued has finished, the file opens directly if it is now valid.
     */
    public void notifyAttachmentDownloaded() {
        bindDmsDoc(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only inflates and caches views here. Listeners and adapters are set in initViews, and
        // data is written in bindViews, so these fields are null until this method has run.
        View fragmentView = inflater.inflate(R.layout.htr_fragment_report_summary, container, false);

        employeeArea = fragmentView.findViewById(R.id.employee_area);
        employeeLabel = (TextView) fragmentView.findViewById(R.id.employee_label);
        employeeText = (TextView) fragmentView.findViewById(R.id.employee_text);
        employeeDivider = fragmentView.findViewById(R.id.employee_divider);

        reportHeaderMonthText = (TextView)fragmentView.findViewById(R.id.month_reference_text);
        reportTotalAmountText = (TextView)fragmentView.findViewById(R.id.total_amount_text);
        reportTotalExpensesText = (TextView)fragmentView.findViewById(R.id.total_expenses_text);
        reportAllowanceLabel = (TextView)fragmentView.findViewById(R.id.allowance_amount_label);
        reportAllowanceText = (TextView)fragmentView.findViewById(R.id.allowance_amount_text);
        reportTotalRoutesRefundsText = (TextView)fragmentView.findViewById(R.id.routes_refunds_text);
        reportTotalAdvancesText = (TextView)fragmentView.findViewById(R.id.total_advances_text);
        reportTotalToRefundText = (TextView)fragmentView.findViewById(R.id.total_to_refund_text);
        financialTransactionsArea = fragmentView.findViewById(R.id.financial_transactions_area);
        financialTransactionsLabel = (TextView) fragmentView.findViewById(R.id.financial_transactions_label);
        financialTransactionsList = fragmentView.findViewById(R.id.financial_transactions_text);
        addFinancialTransactionButton = (Button)fragmentView.findViewById(R.id.add_financial_transaction_button);
        financialTransactionsDivider = fragmentView.findViewById(R.id.financial_transactions_divider);

        dmsLinkContainer = fragmentView.findViewById(R.id.dms_id_link_container);
        dmsDocumentLinkButton = fragmentView.findViewById(R.id.show_linked_dms_id_button);
        dmsDocDownload = fragmentView.findViewById(R.id.document_download);

        travelsListView = (RecyclerView)fragmentView.findViewById(R.id.travels_list_view);
        addTravelButton = (Button)fragmentView.findViewById(R.id.add_travel_button);

        approverContainer = fragmentView.findViewById(R.id.approver_container);
        approverNotesSection = fragmentView.findViewById(R.id.approver_notes_section);
        approverNotesLayout = (TextInputLayout)fragmentView.findViewById(R.id.approver_notes_layout);
        approverNotesText = (EditText)fragmentView.findViewById(R.id.approver_notes_text);

        return fragmentView;
    }

    @Override
    protected void initViews() {
        // Both the employee area and its divider follow item.showPersonInfo(), so no divider is
        // left without a section.
        if (hasEmployee()){
            employeeArea.setVisibility(View.VISIBLE);
            employeeDivider.setVisibility(View.VISIBLE);
        } else {
            employeeArea.setVisibility(View.GONE);
            employeeDivider.setVisibility(View.GONE);
        }

        // The transactions adapter is created only in this branch. bindFinancialTransactionsData
        // is guarded by the same check, so it never runs against a null adapter.
        if (hasFinancialTransactions()){
            financialTransactionsArea.setVisibility(View.VISIBLE);
            financialTransactionsDivider.setVisibility(View.VISIBLE);
            financialTransactionsLabel.setVisibility(View.VISIBLE);
            financialTransactionsList.setVisibility(View.VISIBLE);

            // Tapping the whole area hands the item's transaction manager to the host, which opens
            // the list of transactions.
            financialTransactionsArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onReportTravelActionListener != null) {
                        onReportTravelActionListener.onFinancialTransactionsSelected(item.getFinancialTransactionMgr());
                    }
                }
            });

            addFinancialTransactionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onReportTravelActionListener != null) {
                        onReportTravelActionListener.onNewFinancialTransactionRequested(item.getFinancialTransactionMgr());
                    }
                }
            });

                // Each row shows the formatted amount. When the transaction has a type, the row
                // uses the short-description format with the type's short title and the amount.
                // Rows are end-aligned and ellipsized at the start, so a long text loses its
                // beginning and the amount at the end stays visible.
                financialTransactionsAdapter = new SimpleArrayAdapter<IHTRReportFinancialTransactionBO>(getContext()) {
                    @Override
                    protected String getDescription(Context context, IHTRReportFinancialTransactionBO item) {
                        // The inner parameter named item shadows the fragment's report item.
                        // Inside this method, item is the single transaction row.
                        String amountDescriptor = item.getReportFinancialTransaction().AmountBlock().getAmountCurrency()
                                .getFormattedValueWithSymbolOrId(context, item.getReportFinancialTransaction().AmountBlock().getAmountValue());
                        if (item.getReportFinancialTransaction().getTransactionType() != null) {
                            return context.getString(R.string.financial_transaction_short_description_format,
                                    item.getReportFinancialTransaction().getTransactionType().getItemViewShortTitle(context),
                                    amountDescriptor);
                        }
                        return amountDescriptor;
                    }

                    @Override
                    protected int getTextAlignment() {
                        return View.TEXT_ALIGNMENT_VIEW_END;
                    }

                    @Override
                    protected TextUtils.TruncateAt getEllipsize() {
                        return TextUtils.TruncateAt.START;
                    }
            };

            financialTransactionsList.setAdapter(financialTransactionsAdapter);
        }else{
            financialTransactionsArea.setVisibility(View.GONE);
            financialTransactionsDivider.setVisibility(View.GONE);
            financialTransactionsLabel.setVisibility(View.GONE);
            financialTransactionsList.setVisibility(View.GONE);
            // The add button is hidden only in this branch. When transactions exist, its
            // visibility is decided later in bindFinancialTransactionsData.
            addFinancialTransactionButton.setVisibility(View.GONE);
        }

        // Three cases on click. With no DMS document, an info dialog is shown. With a valid local
        // file, it opens in the viewer. Otherwise a download is queued for the logged user unless
        // one is already queued, and the view is rebound without opening, so the progress bar
        // appears.
        dmsDocumentLinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getSummary().getDmsDocument() != null) {
                    if (item.getSummary().getDmsDocument().hasValidFile()) {
                        DocumentViewer.viewDocument(getContext(), item.getSummary().getDmsDocument());
                    } else {
                        if (!item.getSummary().getDmsDocument().isInQueue(HRAppBasket.get().getLoggedUser().getUserName())) {
                            item.getSummary().getDmsDocument().markToDownload(getContext());
                            bindDmsDoc(false);
                        }
                    }
                } else {
                    GenericMessageDialogFragment.newInstance(0, R.string.document_not_available)
                            .show(getChildFragmentManager(), "documentNotAvailableDialog");
                }
            }
        });

        // Initial visibility only. bindViews sets the final state from hasFullDetailData and the
        // travel manager.
        travelsListView.setVisibility(item.getSummary().hasFullDetailData() ? View.VISIBLE : View.GONE);
        travelsListView.setLayoutManager((new LinearLayoutManager(getContext())));
        adapter = new ReportTravelsAdapter();
        // Long clicks are ignored. Only a normal click is passed to the host as
        // onReportTravelClicked.
        adapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<IHTRReportTravel>() {
            @Override
            public void onItemClick(IHTRReportTravel reportTravel) {
                if (onReportTravelActionListener != null) {
                    onReportTravelActionListener.onReportTravelClicked(reportTravel);
                }
            }

            @Override
            public void onItemLongClick(IHTRReportTravel reportTravel) {
            }
        });

        travelsListView.setAdapter(adapter);

        addTravelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReportTravelActionListener != null) {
                    onReportTravelActionListener.onAddReportTravel();
                }
            }
        });

        if ( isApprover() ){
            approverContainer.setVisibility(View.VISIBLE);
        }else {
            approverContainer.setVisibility(View.GONE);
        }

        // Runs before the notes section visibility is set, so the watcher is attached or detached
        // to match hasApproverNotes() each time the views are initialised.
        initApproverNotesTextChangedListener();
        if ( hasApproverNotes() ){
            approverNotesSection.setVisibility(View.VISIBLE);
        }else {
            approverNotesSection.setVisibility(View.GONE);
        }

        // Created once and kept across repeated initViews calls. It routes errors carrying code
        // 5002 to the approver notes layout when onApproverNotValid binds them.
        if ( approverTextInputErrorBinderHelper == null ){
            approverTextInputErrorBinderHelper = new TextInputErrorBinderHelper();
            approverTextInputErrorBinderHelper.addTextInput(5002, approverNotesLayout);
        }
    }

    private void initApproverNotesTextChangedListener() {
        // The watcher is attached once while approver notes apply, and dropped when they no longer
        // do. Every edit then writes the text straight into the item's approver notes.
        if ( approverNotesTextChangedListener == null && hasApproverNotes() ){
            // afterTextChanged also fires on programmatic setText, so bindApproverNotes writes the
            // same text back to the item.
            approverNotesTextChangedListener = new SimpleTextWatcher(){
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    item.setApproverNotes(s.toString());
                }
            };

            approverNotesText.addTextChangedListener(approverNotesTextChangedListener);
        }else if (approverNotesTextChangedListener != null && !hasApproverNotes() ){
            approverNotesText.removeTextChangedListener(approverNotesTextChangedListener);
            approverNotesTextChangedListener = null;
        }
    }

    @Override
    protected void bindViews() {
        // bindEmployeeData checks showPersonInfo again, which is the same test hasEmployee uses.
        if (hasEmployee()) {
            bindEmployeeData();
        }

        // Every amount below is formatted with the summary's single currency, through
        // getFormattedValueWithSymbolOrId.
        reportHeaderMonthText.setText(item.getSummary().getReferenceMonth().toMonthYearString());
        reportTotalAmountText.setText(item.getSummary().getCurrency()
                .getFormattedValueWithSymbolOrId(getContext(), item.getSummary().getTotalAmount()));
        reportTotalExpensesText.setText(item.getSummary().getCurrency()
                .getFormattedValueWithSymbolOrId(getContext(), item.getSummary().getExpenseAmount()));
        // The allowance label and value are hidden only when the amount is exactly 0. Any other
        // value, negative ones included, is shown.
        if (item.getSummary().getAllowanceAmount() != 0) {
            reportAllowanceLabel.setVisibility(View.VISIBLE);
            reportAllowanceText.setVisibility(View.VISIBLE);
            reportAllowanceText.setText(item.getSummary().getCurrency()
                    .getFormattedValueWithSymbolOrId(getContext(), item.getSummary().getAllowanceAmount()));
        } else {
            reportAllowanceLabel.setVisibility(View.GONE);
            reportAllowanceText.setVisibility(View.GONE);
        }
        reportTotalAdvancesText.setText(item.getSummary().getCurrency()
                .getFormattedValueWithSymbolOrId(getContext(), item.getSummary().getAdvancesAmount()));
        reportTotalRoutesRefundsText.setText(item.getSummary().getCurrency()
                .getFormattedValueWithSymbolOrId(getContext(), item.getSummary().getMileageAmount()));
        reportTotalToRefundText.setText(item.getSummary().getCurrency()
                .getFormattedValueWithSymbolOrId(getContext(), item.getSummary().getRefundAmount()));

        if (hasFinancialTransactions()) {
            bindFinancialTransactionsData();
        }

        // Travel details are shown only when the summary has full detail data and a travel manager
        // exists. Otherwise the report is represented by its linked DMS document, loaded
        // asynchronously with no automatic opening.
        if (item.getSummary().hasFullDetailData() && item.getTravelMgr() != null) {
            adapter.setItems(item.getTravelMgr().getTravels());
            travelsListView.setVisibility(View.VISIBLE);
            addTravelButton.setVisibility(View.VISIBLE);
            dmsLinkContainer.setVisibility(View.GONE);
        }else{
            bindDmsDoc(false);
        }

        // Runs after both branches above, so this line fixes the add-travel button's visibility:
        // shown only when a travel manager exists and reports canAddTravel().
        addTravelButton.setVisibility(item.getTravelMgr() != null && item.getTravelMgr().canAddTravel() ? View.VISIBLE : View.GONE);

        // hasApproverNotes requires both the approver role and notes on the item. Non-approvers
        // never get the notes field filled.
        if ( hasApproverNotes() ){
            bindApproverNotes();
        }
    }

    private void bindEmployeeData() {
        if (item.showPersonInfo())
            employeeText.setText(item.getPersonInfoViewTitle(getContext()));
    }

    /**
     * Starts the asynchronous DMS load, then hides the travels list and add-travel button at once,
     * while the job decides whether the document link container appears.
     */
    private void bindDmsDoc(final boolean openDocument) {
        loadDmsDocument(openDocument);
        travelsListView.setVisibility(View.GONE);
        addTravelButton.setVisibility(View.GONE);
    }
    private void loadDmsDocument(final boolean openDocument) {
        // Passed to the async job manager as the job's error holder. The background step fills it
        // through the document's get call.
        errorInfo errInfo = new errorInfo();

        createAsyncJobManager(new SimpleAsyncJob<IZDms>() {
            @Override
            public IZDms onExecuteInBackground(Bundle jobData, errorInfo errInfo) {
                // A document counts as loaded only when it is present and get(false, errInfo)
                // returns true. Any other case returns null, which routes to onNullResult instead
                // of onJobExecuted.
                if (item.getSummary().getDmsDocument() != null
                        && item.getSummary().getDmsDocument().get(false, errInfo)) {
                    return item.getSummary().getDmsDocument();
                }

                return null;
            }

            @Override
            public void onJobExecuted(IZDms dmsDocument) {
                dmsLinkContainer.setVisibility(View.VISIBLE);

                // The progress bar is visible while the document is still queued for download for
                // the logged user, and hidden otherwise.
                if (dmsDocument.isInQueue(HRAppBasket.get().getLoggedUser().getUserName())) {
                    dmsDocDownload.setVisibility(View.VISIBLE);
                } else {
                    dmsDocDownload.setVisibility(View.GONE);
                }

                // Opens the viewer only when the caller asked for it, as
                // notifyAttachmentDownloaded does, and the file is valid. A plain rebind just
                // refreshes the link title.
                if (openDocument && dmsDocument.hasValidFile()) {
                    DocumentViewer.viewDocument(getContext(), dmsDocument);
                }

                dmsDocumentLinkButton.setText(dmsDocument.getTitle());
            }

            @Override
            public void onNullResult() {
                super.onNullResult();
                // A missing or unloadable document hides the whole link container, so no button is
                // shown for a document that cannot be fetched.
                dmsLinkContainer.setVisibility(View.GONE);
            }
        }, errInfo).execute();
    }

    private boolean hasFinancialTransactions() {
        // Null-safe, unlike hasEmployee, isApprover and hasApproverNotes, which dereference item
        // directly.
        return item != null && item.hasFinancialTransactions();
    }

    private void bindFinancialTransactionsData() {
        // The add button appears only if adding is allowed and the list is empty. For example,
        // with canAddFinancialTransaction true and 0 transactions it is VISIBLE, and with 1
        // transaction it is GONE.
        addFinancialTransactionButton.setVisibility(item.getFinancialTransactionMgr().canAddFinancialTransaction()
                && item.getFinancialTransactionMgr().getFinancialTransactions().size() == 0 ? View.VISIBLE : View.GONE);
        // addAll appends to what the adapter already holds. The adapter itself is created fresh in
        // initViews.
        financialTransactionsAdapter.addAll(item.getFinancialTransactionMgr().getFinancialTransactions());
    }

    protected final void bindApproverNotes() {
        if ( item.hasApproverNotes() ){
            // The field is disabled, not hidden, when the approver may not change the notes, so
            // existing text stays readable.
            approverNotesLayout.setEnabled(item.canApproverChangeApproverNotes());
            approverNotesText.setText(item.getApproverNotes());
        }
    }

    @Override
    protected void onItemNotValid(IHTRReportBO ihtrReportBO, errorInfo err) {
    }

    @Override
    protected boolean validateItem(Context context, IHTRReportBO ihtrReportBO, errorInfo err) {
        // non devo fare niente
        return true;
    }

    /**
     * Only the cheap permission flag is checked here. The full canUserSaveDraft check with context
     * runs later in the background job.
     */
    public boolean canUserSaveDraft() {
        errorInfo errInfo = new errorInfo();
        return item != null && item.mayUserSaveDraft();
    }

    public void userSaveDraft() {
        final errorInfo errInfo = new errorInfo();
        // Unlike send and delete, the pre-check writes into a separate tmpErr. A failed check
        // therefore returns only the check's errors, and a passed check returns the job's errInfo
        // filled by doUserSaveDraft.
        createAsyncJobManager(new SimpleAsyncJob<errorInfo>() {
            @Override
            public errorInfo onExecuteInBackground(Bundle jobData, errorInfo errInfo) {
                errorInfo tmpErr = new errorInfo();
                if (item.canUserSaveDraft(getContext(), tmpErr)) {
                    item.doUserSaveDraft(errInfo);
                    return errInfo;
                } else {
                    return tmpErr;
                }
            }

            @Override
            public void onJobExecuted(errorInfo errInfo) {
                // On success the screen is left through back navigation only when there is no
                // detail behaviour; otherwise the fragment stays as it is, with no refresh.
                if (errInfo.isAllOk()) {
                    if (!hasDetailBehaviour())
                        getActivity().onBackPressed();
                }else {
                    GenericMessageDialogFragment.newInstance("", errInfo.toStringUI(getContext()))
                            .show(getChildFragmentManager(), VALIDATE_ERROR_FRAGMENT);
                }
            }
        }, errInfo).execute();
    }

    public boolean canUserSendRequest() {
        return item != null && item.mayUserSendRequest();
    }

    public void userSendRequest() {
        errorInfo errInfo = new errorInfo();
        createAsyncJobManager(new SimpleAsyncJob<errorInfo>() {
            @Override
            public errorInfo onExecuteInBackground(Bundle jobData, errorInfo errInfo) {
                // The request is sent only if the check passes. The screen is left only on success
                // when there is no detail behaviour; otherwise the errors are shown in a dialog.
                if (item.canUserSendRequest(getContext(), errInfo)) {
                    item.doUserSendRequest(errInfo);
                }
                // The same errInfo collects errors from both the check and the send, so a failed
                // check reaches onJobExecuted as a not-OK result without doUserSendRequest being
                // called.
                return errInfo;
            }

            @Override
            public void onJobExecuted(errorInfo errInfo) {
                if (errInfo.isAllOk()) {
                    if (!hasDetailBehaviour())
                        getActivity().onBackPressed();
                } else {
                    GenericMessageDialogFragment.newInstance("", errInfo.toStringUI(getContext()))
                            .show(getChildFragmentManager(), VALIDATE_ERROR_FRAGMENT);
                }
            }
        }, errInfo).execute();
    }

    public boolean canUserDelete() {
        // Combines the permission flag with the item's own canUserDelete, called with a null
        // context and a null error holder, so no error details are collected for this yes/no
        // query.
        return item != null && item.mayUserDelete() && item.canUserDelete(null, null);
    }

    public void userDeleteRequest() {
        final errorInfo errInfo = new errorInfo();
        createAsyncJobManager(new SimpleAsyncJob<errorInfo>() {
            @Override
            public errorInfo onExecuteInBackground(Bundle jobData, errorInfo errInfo) {
                // Deletion runs only if the check in the background passes. Like sending, the
                // screen is left only on success, and errors are shown otherwise.
                if (item.canUserDelete(getContext(), errInfo)) {
                    item.doUserDelete(errInfo);
                }
                return errInfo;
            }

            @Override
            public void onJobExecuted(errorInfo errInfo) {
                if (errInfo.isAllOk()) {
                    if (!hasDetailBehaviour())
                        getActivity().onBackPressed();
                } else {
                    GenericMessageDialogFragment.newInstance("", errInfo.toStringUI(getContext()))
                            .show(getChildFragmentManager(), VALIDATE_ERROR_FRAGMENT);
                }
            }
        } , errInfo).execute();
    }

    /**
     * Shows a yes/no dialog. Only the positive answer starts userDeleteRequest; the negative
     * answer does nothing.
     */
    public void showDialogToDelete(int titleResID, int messageResID){
        PositiveNegativeGenericMessageDialogFragment dialog = PositiveNegativeGenericMessageDialogFragment.newInstance(
                titleResID, messageResID, PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE, false);
        dialog.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
            @Override
            public void onPositiveResponse() {
                userDeleteRequest();
            }

            @Override
            public void onNegativeResponse() {
            }
        });
        dialog.show(getChildFragmentManager(), DELETE_DIALOG_TAG);
    }

    /**
     * Both conditions must hold: a non-approver with notes and an approver without notes both
     * yield false.
     */
    protected boolean hasApproverNotes() {
        return isApprover() && item.hasApproverNotes();
    }
    protected boolean hasEmployee() {
        return item.showPersonInfo();
    }
    protected boolean isApprover() {
        return item.isApprover();
    }
    @Override
    protected boolean saveItem(IHTRReportBO abstractReportBO, errorInfo errInfo) {
        // NON è editabile
        return true;
    }

    /**
     * Relies on approverTextInputErrorBinderHelper, which is created in initViews. The approver
     * container is marked in error and validation-type errors are attached to the notes field.
     */
    protected void onApproverNotValid(errorInfo err){
        setErrorConditionOnView(approverContainer);
        approverTextInputErrorBinderHelper.bindError(getContext(), err, IErrorItem.errorType.Validation);
    }
    /**
     * Null-safe permission flags used to decide whether approve and reject actions are offered.
     * The full checks with error details run in the action methods.
     */
    public boolean canApproverApproveRequest() {
        return getItem()!=null && getItem().mayApproverApprove();
    }
    public boolean canApproverRejectRequest() {
        return getItem()!=null && getItem().mayApproverReject();
    }

    /**
     * The approve check runs on the calling thread before any job starts. A failed check marks the
     * approver area and binds the errors to the notes field instead. After a successful job, the
     * screen is left when there is no detail behaviour, and the item is refreshed otherwise.
     */
    public void approverApproveRequest() {
        if ( item!= null ){
            // Clears error marks from any earlier attempt before the new check, so a now-valid
            // request does not keep the old error state.
            resetAllErrorConditions();
            final errorInfo errInfo = new errorInfo();
            if ( item.canApproverApprove(getContext(), errInfo)){
                createAsyncJobManager(new SimpleAsyncJob<errorInfo>() {
                    @Override
                    public errorInfo onExecuteInBackground(Bundle jobData, errorInfo err) {
                        // The background step only performs the approval. Its validity was checked
                        // synchronously above, so any error here comes from doApproverApprove
                        // itself.
                        item.doApproverApprove(err);
                        return err;
                    }

                    @Override
                    public void onJobExecuted(errorInfo result) {
                        if (!result.isAllOk()) {
                            GenericMessageDialogFragment.newInstance("", result.toStringUI(getContext()))
                                    .show(getChildFragmentManager(), VALIDATE_ERROR_FRAGMENT);
                        } else if (!hasDetailBehaviour()){
                            getActivity().onBackPressed();
                        } else {
                            refresh();
                        }
                    }
                }, errInfo).execute();
            }else{
                onApproverNotValid(errInfo);
            }
        }
    }

    /**
     * Same flow as approval. resetAllErrorConditions runs first, then canApproverReject runs
     * synchronously with a fresh error holder. On failure the errors are bound to the notes field.
     * On success doApproverReject runs in the background, and the outcome shows a dialog, leaves
     * the screen, or refreshes the item when a detail behaviour exists.
     */
    public void approverRejectRequest() {
        if ( item!= null ){
            resetAllErrorConditions();
            final errorInfo errInfo = new errorInfo();
            if ( item.canApproverReject(getContext(), errInfo) ){
                createAsyncJobManager(new SimpleAsyncJob<errorInfo>() {
                    @Override
                    public errorInfo onExecuteInBackground(Bundle jobData, errorInfo err) {
                        item.doApproverReject(err);
                        return err;
                    }

                    @Override
                    public void onJobExecuted(errorInfo result) {
                        if (!result.isAllOk()) {
                            GenericMessageDialogFragment.newInstance("", result.toStringUI(getContext()))
                                    .show(getChildFragmentManager(), VALIDATE_ERROR_FRAGMENT);
                        } else if (!hasDetailBehaviour()){
                            getActivity().onBackPressed();
                        } else {
                            refresh();
                        }
                    }
                }, errInfo).execute();
            }else{
                // Reject validation failures go to the approver notes field through the same
                // binder as approval, not to a dialog.
                onApproverNotValid(errInfo);
            }
        }
    }
}
