/*
 * Edits one expense document held by the fragment's IHTRDocumentManagerBO item, moving data both
 * ways between its IHTRDocumentUI and the screen's pickers, text fields, amount block, attachments
 * view and linked card transaction panel. The views are looked up in onCreateView, get their
 * listeners in initViews (which also assigns documentUI), and are filled by bindViews and its
 * bind* helpers. Every user edit is written straight into documentUI and sets the dataChanged flag
 * that isDataChanged reports. Country lists, date changes and card detaching run as async jobs.
 * Supplier search and QR scan results come back through onActivityResult and are written into
 * documentUI, and the invoice section is then rebound.
 */
package com.renvalor.hruilib.HTR.fragments.editors;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.location.GeoLocationManager;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HTR.IHRCompanyDocumentTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRPaymentTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRSuppliersHTR;
import com.renvalor.hrinterfaces.HTR.IHTRCreditCardTrans;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentUI;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRCountry;
import com.renvalor.hrobjects.HTR.InvoiceQRDataContainer;
import com.renvalor.hruilib.HTR.activities.searchactivities.SearchInvoiceSupplierActivity;
import com.renvalor.hruilib.HTR.views.AmountBlockView;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.search.SearchGenericFilterableItemsActivity;
import com.renvalor.hruilib.apps.managers.DmsReceiptsTextRecognitionManager;
import com.renvalor.hruilib.asyncjob.AsyncJob;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.helpers.TextInputErrorBinderHelper;
import com.renvalor.zcontrolslib.attachmentsselector.AttachmentsImagesView;
import com.renvalor.zcontrolslib.inputfilters.SimpleTextWatcher;
import com.renvalor.zcontrolslib.location.RenvalorGeocoder;
import com.renvalor.zcontrolslib.material.layouts.SectionView;
import com.renvalor.zcontrolslib.material.widgets.MaterialDateSelector;
import com.renvalor.zcontrolslib.views.SearchablePickerView;
import com.renvalor.zinterfaces.dms.IZDmsReceiptsTextRecognitionManager;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.List;

import org.json.JSONException;

/**
 * Implements InvoiceHeadDataChangedListener so documentUI can call onSupplierDataChanged once
 * initViews registers this fragment. Implements OnViewerCustomActionListener so the attachments
 * viewer reports the outcome of its custom action to onViewerCustomActionReturnInfo.
 */
public class DocumentEditorFragment  extends HTREditorFragment<IHTRDocumentManagerBO> implements IHTRDocumentUI.InvoiceHeadDataChangedListener, AttachmentsImagesView.OnViewerCustomActionListener {

    // ---- Static data References -------

    /**
     * The  {@linkplain DocumentEditorFragment} fragment creator
     * @param isNewItem the creation type, if the fragment is created in edit an existing item, set this value to {@code false}, otherwise if this fragment is created for the creation of a NEW Item, set this value to {@code true}
     * @return The fragment, configured
     */
    public static DocumentEditorFragment newInstance(boolean isNewItem){
        // The flag is stored in the fragment arguments under the key "isNewItem". Unlike plain
        // fields, arguments are kept by Android when it recreates the fragment.
        Bundle args = new Bundle();
        args.putBoolean("isNewItem",isNewItem);
        DocumentEditorFragment fragment = new DocumentEditorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Marks the supplier search result in onActivityResult. A RESULT_OK result with any other
     * request code is handled as a QR scan result.
     */
    private static final int SEARCH_INVOICE_SUPPLIER_REQUEST_CODE = 1054;

    /**
     * Tag used in the parameters of the job that sets the current document date
     */
    private static final String DOCUMENT_DATE_TAG = "documentDate";

    /**
     * Tag used in the parameters of the job that loads the country by its id ISO2
     */
    private static final String INVOICE_SUPPLIER_COUNTRY_ID_ISO2_TAG = "countryIdIso2";

    /**
     * Tag used for the memory state saved instance of the current {@linkplain IZDmsReceiptsTextRecognitionManager} used
     */
    private static final String DMS_RECEIPTS_TEXT_RECOGNITION_MANAGER_TAG = "dmsReceiptsTextRecognitionManager";

    // ---- Internal objects references ----
    /**
     * The current UI for the document
     */
    private IHTRDocumentUI documentUI;

    /**
     * The current list of supplier countries, so we don't need to load it each time
     */
    private List<HRCountry> supplierCountries;

    /**
     * An helper class used to bind each text input error to the specific view
     */
    private TextInputErrorBinderHelper textInputErrorBinderHelper = new TextInputErrorBinderHelper();

    /**
     * Used to post the rebinding of the invoice data on the UI queue when the supplier data changes
     */
    private Handler handler = new Handler();


    /**
     * Saved to and restored from the MemoryBundle in onSaveMemoryData and onRestoreMemoryData.
     * onCreateView creates it only when that restore left it null, so the same instance survives
     * recreation. It is then handed to the attachments view.
     */
    private IZDmsReceiptsTextRecognitionManager dmsReceiptsTextRecognitionManager;


    // --- Asyncronous operations ----

    /**
     * Load the required country for the specs string
     */
    private AsyncJob<HRCountry> supplyCountryLoader = new SimpleAsyncJob<HRCountry>() {
        @Override
        public HRCountry onExecuteInBackground(Bundle parameters, errorInfo oError) {
            // Fills the shared supplierCountries cache on the background thread if
            // supplyCountriesLoader has not filled it yet. This way the picker always gets a list,
            // whichever of the two jobs finishes first.
            if(supplierCountries == null)
                supplierCountries = HRCountry.getAllCountries(oError);
            // The ISO2 code comes from the job parameters that loadCountryDescription puts under
            // INVOICE_SUPPLIER_COUNTRY_ID_ISO2_TAG.
            return HRCountry.getCountryByIso2(parameters.getString(INVOICE_SUPPLIER_COUNTRY_ID_ISO2_TAG),oError);
        }

        @Override
        public void onJobExecuted(@Nullable HRCountry result) {
            // The full list and search intent are set again before selecting, so the selection
            // always lands in a filled picker. The @Nullable result goes to setSelectedItem
            // unchanged.
            documentInvoiceSupplierCountrySpinner.setSearchableData(supplierCountries,
                        SearchGenericFilterableItemsActivity.getIntent(getContext(),
                                documentInvoiceSupplierCountrySpinner));
            documentInvoiceSupplierCountrySpinner.setSelectedItem(result);
        }
    };

    /**
     * Loads the all supllier country list asyncronously
     */
    private AsyncJob<List<HRCountry>> supplyCountriesLoader = new SimpleAsyncJob<List<HRCountry>>() {
        @Override
        public List<HRCountry> onExecuteInBackground(Bundle parameters, errorInfo oError) {
            // Loads the full list that both country jobs share.
            return HRCountry.getAllCountries(oError);
        }

        @Override
        public void onJobExecuted(@Nullable List<HRCountry> result) {
            // Stores the list in the cache field, so later supplyCountryLoader runs skip reloading
            // it.
            supplierCountries = result;
            documentInvoiceSupplierCountrySpinner.setSearchableData(supplierCountries,
                    SearchGenericFilterableItemsActivity.getIntent(getContext(),
                            documentInvoiceSupplierCountrySpinner));
        }
    };

    /**
     * Sets the current document date read from the parameters container as {@link Bundle}
     */
    private AsyncJob<Boolean> saveDateLoader = new SimpleAsyncJob<Boolean>() {
        @Override
        public Boolean onExecuteInBackground(Bundle parameters, errorInfo oError) {
            // ---- Read the date ----
            IHRDate currentDocumentDate = parameters.getParcelable(DOCUMENT_DATE_TAG);
            // The date arrives as a Parcelable put in by the date selector listener in initViews.
            // documentUI's own Boolean answer becomes the job result.
            return documentUI.doSetDate(currentDocumentDate, oError);
        }

        @Override
        public void onJobExecuted(@Nullable Boolean result) {
            // Rebinds only on a true result. A failure reported through onJobError below still
            // rebinds, so the selector shows whatever date documentUI holds after the attempt.
            if(result) {
               resetAllErrorConditions();
               bindDocumentData();
            }
        }

        @Override
        public void onJobError(errorInfo oError) {
            // Errors from the last binding are cleared before rebinding, the same order used in
            // the success path.
            resetAllErrorConditions();
            bindDocumentData();
        }
    };

    // ---- Views References ----
    /**
     * The attachment view
     */
    private AttachmentsImagesView attachmentsImagesView;

    /**
     * The document type spinner
     */
    private SearchablePickerView documentTypeSpinner;

    /**
     * The Document date selector
     */
    private MaterialDateSelector documentDateSelector;

    /**
     * The Invoice Data section
     */
    private SectionView invoiceDataSection;

    /**
     * The description txt invoice supplier
     */
    private EditText documentInvoiceSupplierDescriptionText;
    /**
     * The {@link TextInputLayout} container for the description txt invoice supplier
     */
    private TextInputLayout documentInvoiceSupplierDescriptionLayout;

    /**
     * The location txt invoice supplier
     */
    private EditText documentInvoiceSupplierLocationText;
    /**
     * The {@link TextInputLayout} container for the location txt invoice supplier
     */
    private TextInputLayout documentInvoiceSupplierLocationLayout;

    /**
     * The VAT number txtinvoice supplier
     */
    private EditText documentInvoiceSupplierVatNumberText;
    /**
     * The {@link TextInputLayout} container for the VAT number txt invoice supplier
     */
    private TextInputLayout documentInvoiceSupplierVatNumberLayout;

    /**
     * The invoice country picker text txt invoice supplier
     */
    private SearchablePickerView documentInvoiceSupplierCountrySpinner;

    /**
     * The invoice head number text
     */
    private EditText documentInvoiceHeadNumberText;

    /**
     * The {@link TextInputLayout} container for the invoice head number text
     */
    private TextInputLayout documentInvoiceHeadNumberLayout;

    /**
     * The payment type picker
     */
    private SearchablePickerView documentPaymentTypeSpinner;

    /**
     * The {@link AmountBlockView} used to edit the amounts of the document
     */
    private AmountBlockView amountBlockView;

    /**
     * The electronic payment holder layout
     */
    private View electronicPaymentContainer;
    /**
     * The TextView which shows the payment date
     */
    private TextView electronicPaymentDateText;
    /**
     * The TextView which shows the credit card type and title of the payment
     */
    private TextView electronicPaymentHeaderText;
    /**
     * The TextView which shows the payment description
     */
    private TextView electronicPaymentDescription;
    /**
     * The view used to detach an electronic payment from the document
     */
    private ImageView detachElectronicPaymentView;

    /**
     * The button used to add an electronic payment on the document
     */
    private Button addElectrionicPaymentButton;

    /**
     * Geo location manager
     */
    private GeoLocationManager geoLocationManager;


    @Override
    protected void onSaveMemoryData(@NonNull MemoryBundle stateToSave) {
        super.onSaveMemoryData(stateToSave);
        // The manager is stored in the MemoryBundle rather than the Android Bundle, under
        // DMS_RECEIPTS_TEXT_RECOGNITION_MANAGER_TAG.
        stateToSave.put(DMS_RECEIPTS_TEXT_RECOGNITION_MANAGER_TAG,dmsReceiptsTextRecognitionManager);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle savedState) {
        super.onRestoreMemoryData(savedState);
        // Reads the manager back under the same tag. The null check in onCreateView depends on
        // this restore running before that method.
        dmsReceiptsTextRecognitionManager = savedState.get(DMS_RECEIPTS_TEXT_RECOGNITION_MANAGER_TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only finds and keeps view references and the recognition manager. Listeners and data are
        // attached later in initViews and bindViews.
        View root  = inflater.inflate(R.layout.htr_fragment_draft_expense_document_editor,container,false);

        attachmentsImagesView = (AttachmentsImagesView) root.findViewById(R.id.attachments_view);
        documentTypeSpinner = (SearchablePickerView) root.findViewById(R.id.document_type_spinner);
        documentDateSelector = (MaterialDateSelector) root.findViewById(R.id.document_date_selector);

        invoiceDataSection = (SectionView)root.findViewById(R.id.amount_data_section);
        documentInvoiceSupplierDescriptionLayout = (TextInputLayout)root.findViewById(R.id.invoice_supplier_description_layout);
        documentInvoiceSupplierDescriptionText = (EditText) root.findViewById(R.id.invoice_supplier_description_text);
        documentInvoiceSupplierLocationLayout = (TextInputLayout)root.findViewById(R.id.invoice_supplier_location_layout);
        documentInvoiceSupplierLocationText = (EditText)root.findViewById(R.id.invoice_supplier_location_text);
        documentInvoiceSupplierVatNumberLayout  = (TextInputLayout)root.findViewById(R.id.invoice_supplier_vat_number_layout);
        documentInvoiceSupplierVatNumberText = (EditText)root.findViewById(R.id.invoice_supplier_vat_number_text);
        documentInvoiceSupplierCountrySpinner = (SearchablePickerView)root.findViewById(R.id.invoice_supplier_country_spinner);
        documentInvoiceHeadNumberLayout = (TextInputLayout)root.findViewById(R.id.invoice_head_number_layout);
        documentInvoiceHeadNumberText  = (EditText) root.findViewById(R.id.invoice_head_number_text);

        documentPaymentTypeSpinner  = (SearchablePickerView)root.findViewById(R.id.payment_type_spinner);

        // ---- AmountBlock view ----
        amountBlockView = (AmountBlockView)root.findViewById(R.id.amount_block_view);
        // Switched on here, before initViews hands the view its AmountBlock UI through
        // setAmountBlockUI.
        amountBlockView.setUpdateAmountValuesOnTextChange(true);

        // ---- Electronic transaction fields ----
        electronicPaymentContainer = root.findViewById(R.id.linked_electronic_payment_layout);
        electronicPaymentDateText = (TextView)root.findViewById(R.id.electronic_payment_date_text);
        electronicPaymentHeaderText = (TextView)root.findViewById(R.id.electronic_payment_header_text);
        electronicPaymentDescription  = (TextView)root.findViewById(R.id.electronic_payment_description_text);
        detachElectronicPaymentView =  (ImageView) root.findViewById(R.id.delete_link);
        addElectrionicPaymentButton = (Button) root.findViewById(R.id.add_electronic_transaction_button);


        // Needs item to be set already, because its attachments seed a new manager. A manager
        // restored from memory state is kept instead of being replaced.
        if(dmsReceiptsTextRecognitionManager == null)
            dmsReceiptsTextRecognitionManager = DmsReceiptsTextRecognitionManager.getManager(item.getAttachments());



        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // documentUI is assigned only inside initViews, so these two calls run here only if
        // initViews has already run once for this fragment instance.
        if(documentUI != null) {
            initViews();
            bindViews();
        }
    }

    @Override
    public boolean isDataChanged() {
        // Amount edits are tracked by the amount block itself and never set dataChanged here. Both
        // sources must be checked to detect every unsaved change.
        return (dataChanged || (amountBlockView != null && amountBlockView.isDataChanged()));
    }

    @Override
    public boolean canChange() {
        // Delegates to item, not documentUI. The field-level enabled states in the bind* methods
        // use documentUI.canChange instead.
        return item.canChange();
    }

    @Override
    public void onViewerCustomActionReturnInfo(boolean success) {
        // Failed viewer actions leave the dirty flag alone. The isAdded guard keeps bindViews from
        // touching views while the fragment is detached.
        if(success) {
            dataChanged = true;
            if(isAdded())
                bindViews();
        }
    }

    @Override
    protected void onItemNotValid(IHTRDocumentManagerBO value,errorInfo oError) {
        // Hands validation errors to the helper, which matches them against the views registered
        // at the end of initViews.
        textInputErrorBinderHelper.bindError(getContext(),oError, IErrorItem.errorType.Validation);
    }

    @Override
    protected boolean saveItem(IHTRDocumentManagerBO value,errorInfo oError) {
        // Success is judged only by oError after doSave, not by any value doSave returns.
        value.doSave(oError);
        return oError.isAllOk();
    }

    @Override
    protected void initViews() {
        // Must come first: every listener and setup call below reads documentUI.
        documentUI = item.getDocument();
        // The attachments view is tagged with the "HTR_expense" context, the logged user's id and
        // the username from the stored credentials.
        attachmentsImagesView.setAttachmentContext("HTR_expense");
        attachmentsImagesView.setAttachmentUserId(HRAppBasket.get().getLoggedUser().getUserId());
        attachmentsImagesView.setAttachmentOriginator(ZPrefsContext.get().getCredentials().getUsername());
        attachmentsImagesView.setOnContainerChangedListener(new AttachmentsImagesView.OnContainerChangedListener() {
            @Override
            public void onChange() {
                // A change to the attachment container marks the document dirty and rebinds the
                // header fields, but only while the fragment is added.
                dataChanged = true;
                if(isAdded())
                    bindDocumentData();
            }
        });
        // Passes in the item's text recognition custom action and the shared recognition manager.
        // The custom action's result comes back to this fragment through the listener set next.
        attachmentsImagesView.setViewerCustomAction(item.getReceiptsTextRecognitionCustomAction());
        attachmentsImagesView.setDmsReceiptsTextRecognitionManager(dmsReceiptsTextRecognitionManager);
        attachmentsImagesView.setOnViewerCustomActionListener(this);

        documentTypeSpinner.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(IFilterableItem filterableItem, TextView itemView) {
                // The cast relies on the picker being filled from listAllowedDocumentTypes in
                // bindDocumentData. A new type can change whether attachments and the invoice
                // section apply, so errors are cleared and attachments, document data and invoice
                // data are all rebound.
                documentUI.setDocumentType((IHRCompanyDocumentTypeHTR) filterableItem);
                resetAllErrorConditions();
                bindAttachments();
                bindDocumentData();
                bindInvoiceData();

                dataChanged = true; // data changed, so save status
            }

            @Override
            public void onNoSelection(TextView itemView) {

            }
        });

        // The allowed date range is read from documentUI only once, when initViews runs.
        documentDateSelector.setAllowedDateRange(documentUI.getAllowedDates());
        documentDateSelector.setOnDateChangedListener(new MaterialDateSelector.OnDateChangedListener() {
            @Override
            public void onDateChanged(IHRDate date) {
                // The date is written through saveDateLoader off the UI thread. dataChanged is set
                // at once, before the job has finished or even succeeded.
                Bundle params = new Bundle();
                params.putParcelable(DOCUMENT_DATE_TAG,date);
                errorInfo oError = new errorInfo();
                createAsyncJobManager(params,saveDateLoader,oError).execute();

                dataChanged = true;
            }
        });

        // documentUI will now call onSupplierDataChanged, which queues a rebind of the invoice
        // section.
        documentUI.setInvoiceHeadDataChangedListener(this);
        invoiceDataSection.setOnMainActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a QR-only ZXing scan tied to this fragment, so the result reaches this
                // fragment's onActivityResult. There it falls into the branch for request codes
                // other than the supplier search one.
                IntentIntegrator.forSupportFragment(DocumentEditorFragment.this)
                        .setPrompt(getContext().getString(R.string.htr_expense_editor_read_invoice_supplier_qr_code))
                        .setDesiredBarcodeFormats("QR_CODE")
                        .initiateScan();
            }
        });

        // Each edit is pushed into documentUI at once. setText calls in bindInvoiceData also fire
        // these watchers, so rebinding the invoice section sets dataChanged as well.
        documentInvoiceSupplierDescriptionText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                documentUI.setSupplierDescription(s.toString());
                dataChanged = true;
            }
        });
        documentInvoiceSupplierLocationText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                documentUI.setSupplierLocation(s.toString());
                dataChanged = true;
            }
        });
        documentInvoiceSupplierVatNumberText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                documentUI.setSupplierVatNumber(s.toString());
                dataChanged = true;
            }
        });
        documentInvoiceHeadNumberText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                documentUI.setInvoiceNumber(s.toString());
                dataChanged = true;
            }
        });
        // The same listener serves both the end icon and a tap on the description text. In either
        // case the supplier search screen opens, seeded with documentUI.
        View.OnClickListener onOpenSearchSupplier = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Focus moves to the description layout before the search activity starts.
                documentInvoiceSupplierDescriptionLayout.requestFocus();

                // ---- Open the search activity.. ----
                Intent searchSupplierIntent = SearchInvoiceSupplierActivity.getSearchSupplierIntent(getContext(),documentUI);
                // The request code lets onActivityResult route the picked supplier back into
                // documentUI.
                startActivityForResult(searchSupplierIntent,SEARCH_INVOICE_SUPPLIER_REQUEST_CODE);
            }
        };
        documentInvoiceSupplierDescriptionLayout.setEndIconOnClickListener(onOpenSearchSupplier);
        documentInvoiceSupplierDescriptionText.setOnClickListener(onOpenSearchSupplier);

        errorInfo valueError = new errorInfo();
        // Starts filling the country picker's list. Selection is left to supplyCountryLoader,
        // which bindInvoiceData triggers.
        createAsyncJobManager(supplyCountriesLoader,valueError).execute();

        documentInvoiceSupplierCountrySpinner.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(IFilterableItem filterableItem, TextView itemView) {
                // A null selection stores an empty country id. The bindInvoiceData call just below
                // then sees it as empty and starts the geolocation lookup.
                HRCountry country = (HRCountry)filterableItem;
                if(country != null)
                     documentUI.setSupplierCountryId(country.getIso2());
                else
                     documentUI.setSupplierCountryId("");
                resetAllErrorConditions();
                bindInvoiceData();
                dataChanged = true;
            }

            @Override
            public void onNoSelection(TextView itemView) {

            }
        });


        // Payment types are set once here. Document types, by contrast, are set again on every
        // bindDocumentData.
        documentPaymentTypeSpinner.setSearchableData(documentUI.listAllowedPaymentTypes(),
                SearchGenericFilterableItemsActivity.getIntent(getContext(),
                        documentPaymentTypeSpinner));
        documentPaymentTypeSpinner.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(IFilterableItem filterableItem, TextView itemView) {
                documentUI.setPaymentType((IHRPaymentTypeHTR)filterableItem);
                dataChanged = true;
            }

            @Override
            public void onNoSelection(TextView itemView) {

            }
        });

        // The amount block UI is set here and again in each bindDocumentData, so the view follows
        // documentUI after rebinds.
        amountBlockView.setAmountBlockUI(documentUI.AmountBlock());
        detachElectronicPaymentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detach permission is checked again at click time, not only when the icon's
                // visibility was bound. The job detaches the document's current card transaction
                // in the background.
                if(item.getDocument().canDetachCreditCardTransaction()){
                    errorInfo oError = new errorInfo();
                    createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
                        @Override
                        public Boolean onExecuteInBackground(Bundle parameters, errorInfo oError) {
                            item.doDetachCreditCardTransaction(item.getDocument().getCreditCardTrans(),oError);
                            return oError.isAllOk();
                        }

                        @Override
                        public void onJobExecuted(@Nullable Boolean result) {
                            // The panel is rebound whether or not the detach succeeded, so it
                            // shows the document's real link state.
                            bindLinkedTransaction();
                        }
                    },oError).execute();
                }
            }
        });

        // ---- Error types of the document header fields ----
        textInputErrorBinderHelper.addTextInput(100, documentTypeSpinner);
        textInputErrorBinderHelper.addTextInput(101, documentDateSelector);
        textInputErrorBinderHelper.addTextInput(103, documentPaymentTypeSpinner);

        textInputErrorBinderHelper.addTextInput(106, documentInvoiceSupplierVatNumberLayout);
        textInputErrorBinderHelper.addTextInput(107, documentInvoiceSupplierDescriptionLayout);
        textInputErrorBinderHelper.addTextInput(108, documentInvoiceSupplierCountrySpinner);
        textInputErrorBinderHelper.addTextInput(109, documentInvoiceSupplierLocationLayout);
        textInputErrorBinderHelper.addTextInput(110, documentInvoiceHeadNumberLayout);



    }


    @Override
    protected void bindViews() {
        // Stale error marks are cleared before any section is filled. The sections then bind in
        // this order: attachments, linked transaction, document header, invoice.
        resetAllErrorConditions();

        bindAttachments();
        bindLinkedTransaction();
        bindDocumentData();
        bindInvoiceData();
    }

    @Override
    protected boolean validateItem(Context context, IHTRDocumentManagerBO value,errorInfo oError) {
        // Without a documentUI (initViews never ran) the item is always reported invalid.
        if(documentUI != null) {

            resetErrorScrollStatus();
            resetAllErrorConditions();

            // documentUI is validated first, so its errors reach oError even when the amount block
            // then fails. An amount failure returns false and marks that view, whatever documentUI
            // returned.
            boolean result = documentUI.validate(getContext(),oError);
            // --- Validate the amount block ---
            if (!amountBlockView.validate(oError)) {
                setErrorConditionOnView(amountBlockView);
                return false;
            }
            return result;
        }
        return false;
    }

    /**
     * Bind all attachment data
     */
    private void bindAttachments(){
        if (attachmentsImagesView != null){
            // The view is shown only when the item manages attachments, but it receives the
            // attachment container in both cases.
            attachmentsImagesView.setVisibility(item.hasAttachmentsManagement() ? View.VISIBLE : View.GONE);
            attachmentsImagesView.setDmsEntryContainer(item.getAttachments());
        }
    }

    /**
     * Bind the linked electronic transaction or hide its data
     */
    private void bindLinkedTransaction() {
        // The add-transaction button is hidden on every bind, whatever the link state.
        addElectrionicPaymentButton.setVisibility(View.GONE);
        if(item.getDocument().hasLinkedCreditCardTransaction()){
            electronicPaymentContainer.setVisibility(View.VISIBLE);
            // Inside the panel, the detach icon appears only when the document allows detaching.
            detachElectronicPaymentView.setVisibility(item.getDocument().canDetachCreditCardTransaction() ? View.VISIBLE : View.GONE);
            IHTRCreditCardTrans trans = item.getDocument().getCreditCardTrans();
            // A document can report a linked transaction yet return none. The panel is then shown
            // with its text fields left as they were.
            if(trans != null){
                electronicPaymentDateText.setText(getString(R.string.electronic_payment_date,trans.getRefDate().toShortString()));
                String header = getString(R.string.credit_card_list_item_description,
                        trans.getCreditCard().getCreditCardType().getDescription(),
                        StringUtilities.stripStart(trans.getCreditCard().getItemViewTitle(getContext()),"*"));
                electronicPaymentHeaderText.setText( header);
                electronicPaymentDescription.setText(trans.getDescription());
            }
        }
        else{
            electronicPaymentContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Binds all the document data
     */
    private void bindDocumentData(){
        // Each control is enabled only if the whole document can change and its own field-level
        // flag allows it.
        documentTypeSpinner.setEnabled(documentUI.canChange() && documentUI.canChangeDocumentType());
        // The allowed document types are re-read on every bind, so the list follows documentUI's
        // current state.
        documentTypeSpinner.setSearchableData(documentUI.listAllowedDocumentTypes(),
                SearchGenericFilterableItemsActivity.getIntent(getContext(),
                        documentTypeSpinner));
        documentTypeSpinner.setSelectedItem(documentUI.getDocumentType());

        documentDateSelector.setEnabled(documentUI.canChange() && documentUI.canChangeDate());
        documentDateSelector.setCurrentDate(documentUI.getDate());

        documentPaymentTypeSpinner.setEnabled(documentUI.canChange() && documentUI.canChangePaymentType());
        documentPaymentTypeSpinner.setSelectedItem(documentUI.getPaymentType());

        amountBlockView.setEnabled(documentUI.canChange());
        // The amount block is enabled by documentUI.canChange alone and is re-bound to
        // documentUI's current AmountBlock.
        amountBlockView.setAmountBlockUI(documentUI.AmountBlock());
    }

    /**
     * Binds the all invoice data
     */
    private void bindInvoiceData(){
        // With no invoice data the whole section is hidden and none of its fields are touched.
        invoiceDataSection.setVisibility(documentUI.hasInvoiceData() ? View.VISIBLE : View.GONE);
        if(documentUI.hasInvoiceData()){
            documentInvoiceSupplierDescriptionLayout.setEnabled(documentUI.canChange() && documentUI.canChangeInvoiceData());
            documentInvoiceSupplierDescriptionText.setText(documentUI.getSupplierDescription());
            documentInvoiceSupplierLocationLayout.setEnabled(documentUI.canChange() && documentUI.canChangeInvoiceData());
            documentInvoiceSupplierLocationText.setText(documentUI.getSupplierLocation());

            documentInvoiceSupplierVatNumberLayout.setEnabled(documentUI.canChange() && documentUI.canChangeInvoiceData());
            documentInvoiceSupplierVatNumberText.setText(documentUI.getSupplierVatNumber());
            // An empty supplier country id starts a geolocation lookup. Otherwise a country job
            // starts to select that id in the picker. This happens on every invoice rebind.
            if(StringUtilities.isEmpty(documentUI.getSupplierCountryId())) {
                loadCountryFromGeolocation();
            }
            else{
                loadCountryDescription(documentUI.getSupplierCountryId());
            }
            documentInvoiceSupplierCountrySpinner.setEnabled(documentUI.canChange() && documentUI.canChangeInvoiceData());

            documentInvoiceHeadNumberLayout.setEnabled(documentUI.canChange() && documentUI.canChangeInvoiceData());
            documentInvoiceHeadNumberText.setText(documentUI.getInvoiceNumber());
        }
    }

    @Override
    public void onSupplierDataChanged() {
        // The rebind is queued on the fragment's Handler, so it runs after documentUI's notifying
        // call has returned rather than inside it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                resetAllErrorConditions();
                bindInvoiceData();
            }
        });
    }

    /**
     * Sets the supplier country from the current geolocation
     */
    private void loadCountryFromGeolocation(){
        // Each call builds a new manager and replaces the field, so the listener below belongs to
        // the newest lookup.
        geoLocationManager = new GeoLocationManager();
        geoLocationManager.initialize(getContext(), RenvalorGeocoder.get(getContext()), null,new GeoLocationManager.AccessLocationPermissionListener() {
            @Override
            public void onAccessLocationPermissionGranted() {
                // Once permission is granted, a last known country is stored in documentUI at
                // once, but the picker is not updated. The async resolve that follows updates
                // both.
                if(geoLocationManager.hasLastKnown())
                    documentUI.setSupplierCountryId(geoLocationManager.getLastKnown().getCountryCode());
                geoLocationManager.resolveLastKnownAsync();
            }

            @Override
            public void onAccessLocationPermissionDenied() {

            }
        });

        geoLocationManager.setListener(new GeoLocationManager.OnGeoLocationResolvedListener() {
            @Override
            public void onGeoLocationResolved(IGeoPoint source, Address address) {
                // A resolved address sets the country id and also starts the country job, so the
                // picker shows the located country.
                documentUI.setSupplierCountryId(address.getCountryCode());
                loadCountryDescription(address.getCountryCode());
            }
            @Override
            public void onGeoLocationNotResolved() {

            }
        });
    }

    /**
     * Load the country from the supplier id iso2
     * @param curID the country id ISO2
     */
    private void loadCountryDescription(String curID){
        // The ISO2 id is sent to supplyCountryLoader through the job parameters under
        // INVOICE_SUPPLIER_COUNTRY_ID_ISO2_TAG.
        Bundle loadParameters = new Bundle();
        errorInfo oError = new errorInfo();
        loadParameters.putString(INVOICE_SUPPLIER_COUNTRY_ID_ISO2_TAG,curID);
        createAsyncJobManager(loadParameters,supplyCountryLoader,oError).execute();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so cancelled searches and scans change nothing.
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode == SEARCH_INVOICE_SUPPLIER_REQUEST_CODE){
                if(data != null) {
                    // The search screen passes the supplier through MemoryBundleMap, keyed by the
                    // "selectedItemsDataKey" int extra (0 when missing). removeBundle takes the
                    // entry out, so it is consumed once.
                    MemoryBundle memoryBundle = MemoryBundleMap.getInstance().removeBundle(data.getIntExtra("selectedItemsDataKey", 0));
                    if (memoryBundle != null) {
                        IHRSuppliersHTR result = memoryBundle.get(data.getStringExtra("selectedItemsObjectKey"));
                        if (result != null) {
                            documentUI.setSupplier(result);
                        }
                        // Errors are cleared and the invoice section rebound whenever the bundle
                        // was found, even if it held no supplier.
                        resetAllErrorConditions();
                        bindInvoiceData();
                    }
                }
            }else{
                // Any other request code is handed to ZXing's parser, which returns null when the
                // code is not its scan request. That case also ends in the error toast.
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                boolean isQrCode = true;
                if(result != null && result.getContents() != null) {
                    try {
                        // The scanned text is parsed as JSON. Company name, location, VAT number
                        // and country are copied into documentUI, and the rebind below writes them
                        // to the fields.
                        InvoiceQRDataContainer container = InvoiceQRDataContainer.parseQRString(result.getContents());
                        documentUI.setSupplierDescription(container.getCompanyName());
                        documentUI.setSupplierLocation(container.getLocation());
                        documentUI.setSupplierVatNumber(container.getVatNumber());
                        documentUI.setSupplierCountryId(container.getCountry());
                        resetAllErrorConditions();
                        bindInvoiceData();
                    } catch (JSONException e) {
                        // On a parse failure the exception and the raw scanned content are logged,
                        // and the scan is counted as unreadable.
                        Logger.Log(e);
                        Logger.LogDebug("LOG_TAG_UI","QRContent:%1$s",result.getContents());
                        isQrCode = false;
                    }
                }else
                    isQrCode = false;
                // One toast covers both an empty scan result and content that could not be parsed.
                if(!isQrCode) {
                    Toast.makeText(getContext(), R.string.error_reading_from_qrcode, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void resetAllErrorConditions() {
        // Clears the base class's error marks and then the text input errors held by the helper.
        super.resetAllErrorConditions();
        textInputErrorBinderHelper.resetErrorStatus();
    }

}
