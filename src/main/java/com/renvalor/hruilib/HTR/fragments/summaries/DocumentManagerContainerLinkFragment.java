/*
 * Shows a read-only summary of one expense document manager (date, document type, payment type,
 * amount, optional invoice fields and expense categories) and manages its link to a travel report
 * container. bindViews fills the summary and then calls bindContainer, which picks one of three
 * states: already linked, a candidate container selected, or a prompt to add a report.
 * loadCandidatesContainer fetches candidates on a background job and binds the container area
 * again when they arrive. The state shared between these steps is candidatesContainers and
 * currentlySelectedContainer, which setItem resets. The hosting activity is told about edits,
 * attach/detach, candidate changes and report creation through listener interfaces it may
 * implement, and it drives sending, deleting, attaching and detaching through the public methods.
 */
package com.renvalor.hruilib.HTR.fragments.summaries;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerContainer;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentUI;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseUI;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravel;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTRExpense;
import com.renvalor.hrobjects.HTR.workobjects.HTRDraftDocumentManager;
import com.renvalor.hrobjects.HTR.workobjects.HTRLister;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.ws.HRwsHTRSendDataExpenseClient;
import com.renvalor.hruilib.HTR.activities.NewReportActivity;
import com.renvalor.hruilib.HTR.activities.ReportSummaryActivity;
import com.renvalor.hruilib.HTR.activities.editors.helpers.DocumentManagerActionHelper;
import com.renvalor.hruilib.HTR.activities.searchactivities.SearchDocumentContainerActivity;
import com.renvalor.hruilib.HTR.fragments.editors.HTREditorFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.GenericMessageDialogFragment;
import com.renvalor.hruilib.apps.dialogs.HRSaveFavoritesNicknameDialogFragment;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.views.ExpandableCardView;
import com.renvalor.zcontrolslib.views.DefaultEmptyView;

import java.util.ArrayList;
import java.util.List;

public class DocumentManagerContainerLinkFragment extends HTREditorFragment<IHTRDocumentManagerBO> {

    /**
     * Request code for the container search screen; onActivityResult does not compare against it
     * and instead reads the selection from any returned Intent whose extras point to a stored
     * MemoryBundle.
     */
    private static final int SELECT_DOCUMENT_CONTAINER_REQUEST_CODE = 9183;
    /**
     * Argument key written by newInstance and read in onCreate, where a missing value or missing
     * arguments both mean true.
     */
    private static final String IS_FROM_DOCUMENT_EDITOR_TAG = "isFromDocumentEditor";
    /**
     * Tag shared by every error dialog shown here: validation failures and failed favorite
     * add/remove jobs.
     */
    private static final String VALIDATE_ERROR_FRAGMENT_TAG = "validateErrorDialog";
    // tag gestione risposte form
    private static final String NICKNAME_FRAGMENT_TAG = "nicknameFragment";

    /**
     * Tag for the confirmation dialog shown before a favorite template is removed.
     */
    private static final String DELETE_FAVORITE_TAG = "deleteFavoriteFragment";

    /**
     * Request codes for NewReportActivity and ReportSummaryActivity; a result with either code
     * triggers onReporTravelCreateComplete, whatever the result code.
     */
    private static final int NEW_REPORT_REQUEST_CODE = 3147;
    private static final int EDIT_REPORT_REQUEST_CODE = 3146;

    /**
     * Expense module configuration loaded in onCreate; bindContainer and addReport use it to
     * decide whether a new report may be offered and which one.
     */
    private HRModuleConfigHTRExpense config;
    private TextView headerExplanation;
    private TextView titleView;
    private Button editButton;

    private ExpandableCardView expensesSummaryCardView;
    private TextView dateLabel;
    private TextView dateText;
    private TextView documentLabel;
    private TextView documentText;
    private TextView paymentTypeLabel;
    private TextView paymentTypeText;
    private TextView amountLabel;
    private TextView amountText;
    private TextView invoiceSupplierLabel;
    private TextView invoiceSupplierText;
    private TextView invoiceLocationLabel;
    private TextView invoiceLocationText;
    private TextView invoiceSupplierVatNumberLabel;
    private TextView invoiceSupplierVatNumberText;
    private TextView invoiceNumberLabel;
    private TextView invoiceNumberText;
    private View invoiceDivider;
    private TextView expensesCategoriesLabel;
    private ListView expensesCategoriesText;
    private View expensesDivider;
    private View travelLinkGroup;
    private MaterialCardView linkedTravelCard;
    private TextView linkedTravelDescription;
    private TextView linkedTravelDatesText;
    private TextView linkedTravelReasonText;
    private TextView linkTravelHint;
    private Button changeLinkButton;
    private DefaultEmptyView addLinkedTravel;

    private CategoryExpensesArrayAdapter categoryExpensesAdapter;

    /**
     * True shows the explanation header, hides the edit button and lets the summary card collapse;
     * false does the reverse.
     */
    private boolean isFromDocumentEditor;

    /**
     * Stays null until loadCandidatesContainer completes; bindContainer and addReport treat null
     * as not loaded yet and show or start nothing.
     */
    private List<IHTRReportTravel> candidatesContainers;
    /**
     * Container picked by the user in the search screen or picked automatically from the
     * candidates; only used while the item has no container of its own, and cleared after a
     * successful attach.
     */
    private IHTRDocumentManagerContainer currentlySelectedContainer;
    private OnDocumentManagerEditRequestedListener onDocumentManagerEditRequestedListener;
    private OnCandidateContainerChangedListener onCandidateContainerChangedListener;
    private OnReportTravelCreateListener onReportTravelCreateListener;

    /**
     * Clears both candidate fields so a newly set item does not show containers found for the
     * previous one; the options menu exists only for draft items.
     */
    @Override
    public void setItem(IHTRDocumentManagerBO item) {
        super.setItem(item);
        setHasOptionsMenu(item instanceof HTRDraftDocumentManager);
        currentlySelectedContainer = null;
        candidatesContainers = null;
    }

    @Override
    public boolean canChange() {
        return item.canChange();
    }

    /**
     * The flag is stored in the arguments so it survives fragment re-creation and is read back in
     * onCreate.
     */
    public static DocumentManagerContainerLinkFragment newInstance(boolean displayExpenseDetail) {
        Bundle args = new Bundle();
        DocumentManagerContainerLinkFragment fragment = new DocumentManagerContainerLinkFragment();
        args.putBoolean(IS_FROM_DOCUMENT_EDITOR_TAG, displayExpenseDetail);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each listener is optional: it stays null when the host does not implement it, and every call
     * site checks for null before calling it.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof DocumentManagerContainerLinkFragment.OnDocumentManagerEditRequestedListener) {
            onDocumentManagerEditRequestedListener = (DocumentManagerContainerLinkFragment.OnDocumentManagerEditRequestedListener) context;
        }
        if (context instanceof OnCandidateContainerChangedListener) {
            onCandidateContainerChangedListener = (OnCandidateContainerChangedListener) context;
        }

        if (context instanceof OnReportTravelCreateListener) {
            onReportTravelCreateListener = (OnReportTravelCreateListener) context;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the configuration of the EXPENSE module is an HRModuleConfigHTRExpense.
        config = (HRModuleConfigHTRExpense) AppConfiguration.getModel()
                .getModule("EXPENSE")
                .getModuleConfig();
        if (getArguments() != null)
            isFromDocumentEditor = getArguments().getBoolean(IS_FROM_DOCUMENT_EDITOR_TAG, true);
        else
            isFromDocumentEditor = true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_expense_summary, menu);
    }

    /**
     * The two items can never both be visible, because "add" needs no source template while
     * "remove" needs one that can be deleted.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.add_expense_to_favorites_menu_item).setVisible(item.getSourceTemplate() == null && item.canCopyAsTemplate());
        menu.findItem(R.id.remove_expense_from_favorites_menu_item).setVisible(item.getSourceTemplate() != null && item.getSourceTemplate().canDeleteManager());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Each branch checks its own condition again before acting; when that check fails, the
        // selection falls through to the superclass.
        if (menuItem.getItemId() == R.id.add_expense_to_favorites_menu_item) {
            // Aggiungi a favoriti
            if (item.canCopyAsTemplate()) {
                HRSaveFavoritesNicknameDialogFragment fragment = HRSaveFavoritesNicknameDialogFragment.newInstance();
                fragment.setOnSaveNickNameListener(new HRSaveFavoritesNicknameDialogFragment.OnSaveNickName() {
                    @Override
                    public void onSaveNicknameEvent(final String nickName) {
                        // salva
                        errorInfo errorInfo = new errorInfo();

                        // Copies the item as a favorite template on a worker thread, then queues
                        // the expense data upload; on completion the menu is invalidated so
                        // onPrepareOptionsMenu recomputes which favorite item to show.
                        createAsyncJobManager(new SimpleAsyncJob<IHTRDocumentManagerBO>() {
                            @Override
                            public IHTRDocumentManagerBO onExecuteInBackground(Bundle operationParams, errorInfo ref_error) {
                                IHTRDocumentManagerBO newFavorite = item.doCopyAsTemplate(nickName, ref_error);
                                // The upload is prepared and queued only when the copy produced a
                                // template without error, and queuing is skipped if PrepareCall
                                // reports an error.
                                if (newFavorite != null && ref_error.isAllOk()) {
                                    HRwsHTRSendDataExpenseClient sendDataExpenseWS = new HRwsHTRSendDataExpenseClient();
                                    sendDataExpenseWS.PrepareCall(null,ref_error);
                                    if (ref_error.isAllOk()) {
                                        sendDataExpenseWS.QueueWebserviceTask(ref_error);
                                    }
                                }
                                // The new template is returned even when the upload steps set an
                                // error.
                                return newFavorite;
                            }

                            @Override
                            public void onJobExecuted(IHTRDocumentManagerBO result) {
                                invalidateOptionsMenu();
                            }

                            @Override
                            public void onJobError(errorInfo error) {
                                super.onJobError(error);
                                GenericMessageDialogFragment messageDialog = GenericMessageDialogFragment
                                        .newInstance("", error.toStringUI(getContext()));
                                messageDialog.show(getChildFragmentManager(), VALIDATE_ERROR_FRAGMENT_TAG);
                            }
                        }, errorInfo).execute();
                    }
                });
                fragment.show(getChildFragmentManager(), NICKNAME_FRAGMENT_TAG);
                return true;
            }
        } else if (menuItem.getItemId() == R.id.remove_expense_from_favorites_menu_item) {
            // Same visibility rule as onPrepareOptionsMenu, so the dialog only opens for a
            // template that can still be deleted.
            if (item.getSourceTemplate() != null && item.getSourceTemplate().canDeleteManager()) {
                PositiveNegativeGenericMessageDialogFragment dialogFragment = PositiveNegativeGenericMessageDialogFragment.newInstance(0, R.string.favourite_delete_message);
                dialogFragment.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
                    @Override
                    public void onPositiveResponse() {
                        errorInfo errorInfo = new errorInfo();

                        createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
                            @Override
                            public Boolean onExecuteInBackground(Bundle operationParams, errorInfo ref_error) {
                                // The source template is read again on the worker thread, and
                                // deletion and upload are skipped if it is gone.
                                if (item.getSourceTemplate() != null) {
                                    item.getSourceTemplate().doDeleteManager(ref_error);
                                    if (ref_error.isAllOk()) {
                                        HRwsHTRSendDataExpenseClient sendDataExpenseWS = new HRwsHTRSendDataExpenseClient();
                                        sendDataExpenseWS.PrepareCall(null,ref_error);
                                        if (ref_error.isAllOk()) {
                                            sendDataExpenseWS.QueueWebserviceTask(ref_error);
                                        }
                                    }
                                }
                                // The result reflects the whole chain, deletion plus upload
                                // preparation and queuing.
                                return ref_error.isAllOk();
                            }

                            @Override
                            public void onJobExecuted(Boolean result) {
                             invalidateOptionsMenu();
                            }

                            @Override
                            public void onJobError(errorInfo error) {
                                super.onJobError(error);
                                GenericMessageDialogFragment messageDialog = GenericMessageDialogFragment
                                        .newInstance("", error.toStringUI(getContext()));
                                messageDialog.show(getChildFragmentManager(), VALIDATE_ERROR_FRAGMENT_TAG);
                            }
                        }, errorInfo).execute();
                    }

                    @Override
                    public void onNegativeResponse() {

                    }
                });
                dialogFragment.show(getChildFragmentManager(), DELETE_FAVORITE_TAG);
                return true;
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Only looks up views here; listeners are attached in initViews and content is filled in
        // bindViews.
        View v = inflater.inflate(R.layout.htr_fragment_draft_expense_document_manager_send, container, false);
        headerExplanation = (TextView) v.findViewById(R.id.header_explanation);
        titleView = v.findViewById(R.id.expense_number_title);
        editButton = v.findViewById(R.id.edit_document_button);
        expensesSummaryCardView = v.findViewById(R.id.expense_summary_card_view);
        dateLabel = v.findViewById(R.id.date_label);
        dateText = v.findViewById(R.id.date_text);
        documentLabel = v.findViewById(R.id.document_label);
        documentText = v.findViewById(R.id.document_text);
        paymentTypeLabel = v.findViewById(R.id.payment_type_label);
        paymentTypeText = v.findViewById(R.id.payment_type_text);
        amountLabel = v.findViewById(R.id.amount_label);
        amountText = v.findViewById(R.id.amount_text);
        invoiceSupplierLabel = v.findViewById(R.id.invoice_supplier_label);
        invoiceSupplierText = v.findViewById(R.id.invoice_supplier_text);
        invoiceLocationLabel = v.findViewById(R.id.invoice_location_label);
        invoiceLocationText = v.findViewById(R.id.invoice_location_text);
        invoiceSupplierVatNumberLabel = v.findViewById(R.id.invoice_supplier_vat_number_label);
        invoiceSupplierVatNumberText = v.findViewById(R.id.invoice_supplier_vat_number_text);
        invoiceNumberLabel = v.findViewById(R.id.invoice_number_label);
        invoiceNumberText = v.findViewById(R.id.invoice_number_text);
        invoiceDivider = v.findViewById(R.id.invoice_divider);
        expensesCategoriesLabel = v.findViewById(R.id.expense_categories_label);
        expensesCategoriesText = v.findViewById(R.id.expense_categories_text);
        expensesDivider = v.findViewById(R.id.expenses_divider);
        travelLinkGroup = v.findViewById(R.id.travel_link_group);
        linkedTravelCard = v.findViewById(R.id.linked_travel_summary);
        linkTravelHint = v.findViewById(R.id.travel_link_hint);
        changeLinkButton = v.findViewById(R.id.link_travel_button);
        linkedTravelDescription = v.findViewById(R.id.travel_description);
        linkedTravelDatesText = v.findViewById(R.id.travel_dates_text);
        linkedTravelReasonText = v.findViewById(R.id.travel_link_reason_text);
        addLinkedTravel = v.findViewById(R.id.add_linked_travel);

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Same rule as in setItem: only draft items contribute the favorites menu.
        setHasOptionsMenu(item instanceof HTRDraftDocumentManager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == NEW_REPORT_REQUEST_CODE || requestCode == EDIT_REPORT_REQUEST_CODE) {
            if (onReportTravelCreateListener != null) {
                onReportTravelCreateListener.onReporTravelCreateComplete();
            }
        }

        if (data != null) {
            // A missing extra gives key 0; removeBundle takes the bundle out of the shared map, so
            // the same result cannot be consumed twice.
            int itemsKey = data.getIntExtra("selectedItemsDataKey", 0);
            MemoryBundle bundle = MemoryBundleMap.getInstance().removeBundle(itemsKey);
            if (bundle != null) {
                String objectKey = data.getStringExtra("selectedItemsObjectKey");
                // The cast assumes the object stored under the returned key implements
                // IHTRDocumentManagerContainer; the container area is rebound at once and the host
                // is notified.
                currentlySelectedContainer = (IHTRDocumentManagerContainer) bundle.get(objectKey);
                bindContainer();
                if (onCandidateContainerChangedListener != null) {
                    onCandidateContainerChangedListener.onCandidateContainerChanged();
                }
            }
        }
    }

    @Override
    protected void initViews() {
        headerExplanation.setVisibility(isFromDocumentEditor ? View.VISIBLE : View.GONE);
        editButton.setVisibility(isFromDocumentEditor ? View.GONE : View.VISIBLE);
        // Read-only items get a "show" label, but the click hands the item to the host either way.
        editButton.setText(canChange() ? R.string.edit_document_manager: R.string.document_manager_show);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDocumentManagerEditRequestedListener != null) {
                    onDocumentManagerEditRequestedListener.onDocumentManagerEditRequested(item);
                }
            }
        });
        // Collapsing is enabled only in editor mode, and a click on the card toggles it.
        expensesSummaryCardView.setToggleEnabled(isFromDocumentEditor);
        expensesDivider.setVisibility(isFromDocumentEditor ? View.VISIBLE : View.INVISIBLE);
        expensesSummaryCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expensesSummaryCardView.toggleStatus(true);
            }
        });
        // Starts empty and is refilled by bindViews; resource 0 is never used because getView
        // inflates its own row layout.
        categoryExpensesAdapter = new CategoryExpensesArrayAdapter(getContext(), 0, new ArrayList<IHTRExpenseUI>());
        expensesCategoriesText.setAdapter(categoryExpensesAdapter);
        changeLinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the container search for this item; the chosen container comes back
                // through onActivityResult.
                Intent intent = SearchDocumentContainerActivity.getIntent(getContext(), item);
                startActivityForResult(intent, SELECT_DOCUMENT_CONTAINER_REQUEST_CODE);
            }
        });
        addLinkedTravel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Send the draft first when possible, then add a report
                if (canSendDraft()) {
                    // A report is added only after the send is enqueued, and only when the
                    // fragment has no detail behaviour; if the draft cannot be sent, addReport
                    // runs at once.
                    errorInfo error = new errorInfo();
                    DocumentManagerActionHelper helper = new DocumentManagerActionHelper(item);
                    helper.sendDocumentsManager(getContext(), error, new DocumentManagerActionHelper.DocumentsSendCallback() {
                        @Override
                        public void onDocumentsManagerSendEnqueued() {
                            if (!hasDetailBehaviour()) {
                                addReport();
                            }
                        }
                    });
                } else {
                    addReport();
                }
            }
        });
    }

    @Override
    protected void bindViews() {
        IHTRDocumentUI document = item.getDocument();
        // The title and date are set only when the document has a date.
        if (document.getDate() != null) {
            titleView.setText(getString(R.string.document_manager_summary_section_title, document.getDate().toMediumString()));
            dateText.setText(document.getDate().toShortString());
        }
        if (document.getDocumentType() != null) {
            documentText.setText(document.getDocumentType().getItemViewTitle(getContext()));
        }
        if (document.getPaymentType() != null) {
            paymentTypeText.setText(document.getPaymentType().getItemViewTitle(getContext()));
        }
        // Value then currency, for example formatted value "12.50" with symbol "€" gives "12.50
        // €".
        amountText.setText(String.format("%1$s %2$s",
                document.AmountBlock().getAmountFormattedValue(),
                document.AmountBlock().getAmountCurrency().getSymbolOrId(getContext())));
        // Every invoice label, value and the divider share one rule: they are visible only when
        // the document has invoice data.
        invoiceSupplierLabel.setVisibility(document.hasInvoiceData() ? View.VISIBLE : View.GONE);
        invoiceSupplierText.setVisibility(document.hasInvoiceData() ? View.VISIBLE : View.GONE);
        invoiceSupplierText.setText(document.getSupplierDescription());
        invoiceLocationLabel.setVisibility(document.hasInvoiceData() ? View.VISIBLE : View.GONE);
        invoiceLocationText.setVisibility(document.hasInvoiceData() ? View.VISIBLE : View.GONE);
        invoiceLocationText.setText(document.getSupplierLocation());
        invoiceSupplierVatNumberLabel.setVisibility(document.hasInvoiceData() ? View.VISIBLE : View.GONE);
        invoiceSupplierVatNumberText.setVisibility(document.hasInvoiceData() ? View.VISIBLE : View.GONE);
        invoiceSupplierVatNumberText.setText(document.getSupplierVatNumber());
        invoiceNumberLabel.setVisibility(document.hasInvoiceData() ? View.VISIBLE : View.GONE);
        invoiceNumberText.setVisibility(document.hasInvoiceData() ? View.VISIBLE : View.GONE);
        invoiceNumberText.setText(document.getInvoiceNumber());
        invoiceDivider.setVisibility(document.hasInvoiceData() ? View.VISIBLE : View.GONE);
        // Replaces the category list with the item's current expenses.
        categoryExpensesAdapter.clear();
        categoryExpensesAdapter.addAll(item.getExpenses());
        categoryExpensesAdapter.notifyDataSetChanged();
        // Binds the container area with the state already known, then reloads candidates, which
        // binds it again when the job finishes.
        bindContainer();
        loadCandidatesContainer();
    }


    /**
     * Lists candidate containers for the item on a worker thread; on completion stores them,
     * rebinds the container area and notifies the host.
     */
    private void loadCandidatesContainer() {
        errorInfo error = new errorInfo();
        createAsyncJobManager(new SimpleAsyncJob<List<IHTRReportTravel>>() {

            @Override
            public List<IHTRReportTravel> onExecuteInBackground(Bundle operationParams, errorInfo ref_error) {
                return HTRLister.doListDocumentManagerContainerCandidates(item, ref_error);
            }

            @Override
            public void onJobExecuted(List<IHTRReportTravel> result) {
                candidatesContainers = result;
                bindContainer();
                if (onCandidateContainerChangedListener != null) {
                    onCandidateContainerChangedListener.onCandidateContainerChanged();
                }
            }
        }, error).execute();
    }

    /**
     * Chooses among three states: the item's own container, a selected candidate, or a prompt to
     * add a report, which appears only after candidates have loaded and the config allows new
     * reports.
     */
    private void bindContainer() {
        IHTRDocumentManagerContainer container = item.getContainer();
        if (container != null) {
            //bind it
            travelLinkGroup.setVisibility(View.VISIBLE);
            linkedTravelCard.setVisibility(View.VISIBLE);
            linkTravelHint.setVisibility(View.VISIBLE);
            addLinkedTravel.setVisibility(View.GONE);
            // A linked item can be re-linked only when it is editable.
            changeLinkButton.setVisibility(canChange() ? View.VISIBLE : View.GONE);
            linkedTravelReasonText.setVisibility(View.GONE);
            linkTravelHint.setText(R.string.expense_travel_linked_hint);
            linkedTravelDescription.setText(item.getContainer().getItemViewTitle(getContext()));
            linkedTravelDatesText.setText(item.getContainer().getItemViewSubtitle(getContext()));
        } else {
            // search if candidate is available
            if (currentlySelectedContainer == null && candidatesContainers != null && candidatesContainers.size() > 0) {
                currentlySelectedContainer = item.findCandidatesContainers(candidatesContainers);
            }
            if (currentlySelectedContainer != null) {
                travelLinkGroup.setVisibility(View.VISIBLE);
                linkedTravelCard.setVisibility(View.VISIBLE);
                linkTravelHint.setVisibility(View.VISIBLE);
                addLinkedTravel.setVisibility(View.GONE);
                // A LINKED container can be switched if the item is editable; any other type hides
                // the change button and shows its reason text instead.
                if (currentlySelectedContainer.getLinkableType() == IHTRDocumentManagerContainer.LINKED) {
                    changeLinkButton.setVisibility(canChange() ? View.VISIBLE : View.GONE);
                    linkedTravelReasonText.setVisibility(View.GONE);
                } else {
                    changeLinkButton.setVisibility(View.GONE);
                    linkedTravelReasonText.setVisibility(View.VISIBLE);
                    linkedTravelReasonText.setText(currentlySelectedContainer.getLinkableText());
                    // Each known reason sets its own hint; any other type keeps whatever text the
                    // hint already had.
                    switch (currentlySelectedContainer.getLinkableType()) {
                        case IHTRDocumentManagerContainer.NO_REASON:
                            linkTravelHint.setText(R.string.expense_travel_link_hint_no_reason);
                            break;
                        case IHTRDocumentManagerContainer.NO_CONTRACT_TREATMENT:
                            linkTravelHint.setText(R.string.expense_travel_link_hint_no_contract_treatment);
                            break;
                        case IHTRDocumentManagerContainer.NO_REASON_CONTRACT_TREATMENT:
                            linkTravelHint.setText(R.string.expense_travel_link_hint_no_reason_and_contract_treatment);
                            break;
                    }
                }
                linkedTravelDescription.setText(currentlySelectedContainer.getItemViewTitle(getContext()));
                linkedTravelDatesText.setText(currentlySelectedContainer.getItemViewSubtitle(getContext()));
            } else {
                // While candidates are still null, the whole link group stays hidden.
                travelLinkGroup.setVisibility(View.GONE);
                if (candidatesContainers != null) {
                    if (config.canCreateNewReports()) {
                        linkedTravelCard.setVisibility(View.GONE);
                        travelLinkGroup.setVisibility(View.VISIBLE);
                        changeLinkButton.setVisibility(View.GONE);
                        linkTravelHint.setVisibility(View.GONE);
                        addLinkedTravel.setVisibility(canChange() ? View.VISIBLE : View.GONE);
                        // Mirrors the branch choice in addReport: with no candidates, or with
                        // repeated reports per month for the document's date, the prompt speaks of
                        // a new report, otherwise of a travel.
                        addLinkedTravel.setTitle(getString(
                                candidatesContainers.size() == 0 ||
                                        config.hasRepeatedExpenseReportPerMonth(item.getDocument().getDate()) ?
                                        R.string.no_linked_report_travel_by_date :
                                        R.string.no_linked_travel_by_date));
                    }
                }
            }
        }
    }

    /**
     * True only when a container is selected, the item is not already in a container, and that
     * container accepts the item.
     */
    public boolean canAttachToContainer() {
        return currentlySelectedContainer != null &&
                item.getContainer() == null &&
                currentlySelectedContainer.canAttachDocumentManager(item);
    }


    /**
     * Attaches the item to the selected container on a worker thread, replaces item with the
     * returned object and queues the upload; does nothing when no container is selected.
     */
    public void attachToContainer() {
        if (currentlySelectedContainer != null) {
            errorInfo error = new errorInfo();
            createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
                @Override
                public Boolean onExecuteInBackground(Bundle operationParams, errorInfo ref_error) {
                    IHTRDocumentManagerBO newItem  = currentlySelectedContainer.doAttachDocumentManager(item, ref_error);
                    if (newItem != null && ref_error.isAllOk()) {
                        item = newItem;
                        HRwsHTRSendDataExpenseClient sendDataExpenseWS = new HRwsHTRSendDataExpenseClient();
                        sendDataExpenseWS.PrepareCall(null,ref_error);
                        if (ref_error.isAllOk()) {
                            sendDataExpenseWS.QueueWebserviceTask(ref_error);
                        }
                    }
                    // The result says whether the attach produced an item, not whether the upload
                    // was queued.
                    return newItem != null;
                }

                @Override
                public void onJobExecuted(Boolean result) {
                    // The host receives the container before the selection is cleared; bindViews
                    // runs on success and on failure, so candidates are reloaded too.
                    if (result) {
                        if (onDocumentManagerEditRequestedListener != null) {
                            onDocumentManagerEditRequestedListener.onDocumentAttachedToContainer(currentlySelectedContainer);
                        }
                        currentlySelectedContainer = null;
                        if (onCandidateContainerChangedListener != null) {
                            onCandidateContainerChangedListener.onCandidateContainerChanged();
                        }
                    }
                    bindViews();
                }
            }, error).execute();
        }
    }


    @Override
    protected boolean validateItem(Context context, IHTRDocumentManagerBO item, errorInfo error) {
        return item.canUserSaveDraft(context, error);
    }

    @Override
    protected void onItemNotValid(IHTRDocumentManagerBO item, errorInfo error) {
        GenericMessageDialogFragment messageDialog = GenericMessageDialogFragment
                .newInstance("", error.toStringUI(getContext()));
        messageDialog.show(getChildFragmentManager(), VALIDATE_ERROR_FRAGMENT_TAG);

    }

    @Override
    protected boolean saveItem(IHTRDocumentManagerBO item, errorInfo error) {
        item.doSave(error);
        return error.isAllOk();
    }

    /**
     * Reloads only the candidates and the container area; the document summary is not rebound.
     */
    public void refreshData() {
        loadCandidatesContainer();
    }


    public boolean maySendDraft() {
        return item.mayUserSaveDraft();
    }

    /**
     * Runs the full draft check with a throwaway error object and keeps only the boolean.
     */
    public boolean canSendDraft() {
        errorInfo error = new errorInfo();
        return item.canUserSaveDraft(getContext(), error);
    }

    public boolean canDeleteDraft() {
        return item.canUserDeleteDraft();
    }

    /**
     * Enqueues the send through the helper and leaves the screen by a back press once it is
     * enqueued, unless the fragment has detail behaviour.
     */
    public void sendDraft() {
        errorInfo error = new errorInfo();
        DocumentManagerActionHelper helper = new DocumentManagerActionHelper(item);
        helper.sendDocumentsManager(getContext(), error, new DocumentManagerActionHelper.DocumentsSendCallback() {
            @Override
            public void onDocumentsManagerSendEnqueued() {
                if (!hasDetailBehaviour()) {
                    getActivity().onBackPressed();
                }
            }
        });
    }


    /**
     * Does nothing until candidates have loaded. With zero candidates, or repeated reports per
     * month for the document's date, it opens a new report for the document's year-month;
     * otherwise it opens the first candidate's report with this item attached.
     */
    public void addReport() {
        if (candidatesContainers != null) {
            if (candidatesContainers.size() == 0 || config.hasRepeatedExpenseReportPerMonth(item.getDocument().getDate())) {
                startActivityForResult(
                        NewReportActivity.getIntentFromYearMonth(getContext(), item.getDocument().getDate().getYearMonth()),
                        NEW_REPORT_REQUEST_CODE);
            } else if (candidatesContainers.size() > 0) {

                // Modifica report
                IHTRReportTravel reportTravel = candidatesContainers.get(0);

                startActivityForResult(
                        ReportSummaryActivity.getIntentAddReportTravel(getContext(), reportTravel.getReport(), item, true),
                        EDIT_REPORT_REQUEST_CODE);
            }
        }
    }

    /**
     * Deletes through the helper and, as in sendDraft, leaves the screen only without detail
     * behaviour.
     */
    public void deleteDraft() {
        errorInfo error = new errorInfo();
        DocumentManagerActionHelper helper = new DocumentManagerActionHelper(item);
        helper.deleteDocumentsManager(getContext(), error, new DocumentManagerActionHelper.DocumentsDeleteCallback() {
            @Override
            public void onDocumentsManagerDeleted() {
                if (!hasDetailBehaviour()) {
                    getActivity().onBackPressed();
                }
            }
        });
    }


    /**
     * True only when the item has a container that allows it to be removed.
     */
    public boolean canDetachExpenseFromContainer() {
        IHTRDocumentManagerContainer myContainer = item.getContainer();
        return myContainer != null && myContainer.canDetachDocumentManager(item);
    }

    public void doDetachExpense() {
        // The container is captured before the job because the worker thread replaces item, and
        // the host is then told which container the item left.
        IHTRDocumentManagerContainer myContainer = item.getContainer();
        if (myContainer != null) {
            errorInfo error = new errorInfo();
            createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
                @Override
                public Boolean onExecuteInBackground(Bundle operationParams, errorInfo ref_error) {
                    IHTRDocumentManagerBO newItem = myContainer.doDetachDocumentManager(item, ref_error);
                    if (newItem != null && ref_error.isAllOk()) {
                        item = newItem;

                            HRwsHTRSendDataExpenseClient sendDataExpenseWS = new HRwsHTRSendDataExpenseClient();
                            sendDataExpenseWS.PrepareCall(null,ref_error);
                            if (ref_error.isAllOk()) {
                                sendDataExpenseWS.QueueWebserviceTask(ref_error);
                            }
                    }
                    // As in attachToContainer, success means only that a new item was returned;
                    // bindViews runs either way.
                    return newItem != null;
                }

                @Override
                public void onJobExecuted(Boolean result) {
                    if (result) {
                        if (onDocumentManagerEditRequestedListener != null) {
                            onDocumentManagerEditRequestedListener.onDocumentDetachedFromContainer(myContainer);
                        }
                        if (onCandidateContainerChangedListener != null) {
                            onCandidateContainerChangedListener.onCandidateContainerChanged();
                        }
                    }
                    bindViews();
                }
            }, error).execute();
        }
    }


    /**
     * Implemented by the host activity and found in onAttach; reports edit requests and completed
     * attach or detach operations.
     */
    public interface OnDocumentManagerEditRequestedListener {
        void onDocumentManagerEditRequested(IHTRDocumentManagerBO item);

        void onDocumentAttachedToContainer(IHTRDocumentManagerContainer container);

        void onDocumentDetachedFromContainer(IHTRDocumentManagerContainer container);
    }

    /**
     * Signals that a report screen started by addReport has returned.
     */
    public interface OnReportTravelCreateListener{
        void onReporTravelCreateComplete();
    }

    /**
     * Called whenever the candidate list or the selected container changes.
     */
    public interface OnCandidateContainerChangedListener {
        void onCandidateContainerChanged();
    }

    /**
     * Shows one row per expense with its expense type title; rows whose expense or type is null
     * are left without setText.
     */
    private static class CategoryExpensesArrayAdapter extends ArrayAdapter<IHTRExpenseUI> {

        CategoryExpensesArrayAdapter(Context context, int resource, List<IHTRExpenseUI> objects) {
            super(context, resource, objects);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // Inflates a row only when no recycled view is supplied.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.htr_layout_expense_category_minilist_item, parent, false);
            }
            TextView categoryText = convertView.findViewById(R.id.expense_category_text);
            IHTRExpenseUI item = getItem(position);
            if (item != null && item.getExpenseType() != null) {
                categoryText.setText(item.getExpenseType().getItemViewTitle(getContext()));
            }
            return convertView;
        }
    }
}
