/*
 * Drives a form for entering, showing or editing one car maintenance event together with its list
 * of performed maintenance details. The base fragment supplies viewType (0 insert, 1 show only),
 * the reference date, the selected car, the user config and the isDataChanged flag. onCreate
 * prepares an empty event in insert mode, and onViewCreated fills it from a maintenance source or
 * binds the car. onStart loads picker data asynchronously, and showDaoData pushes the model into
 * the views. Listeners write every edit straight back into carMaintenanceHistory and
 * maintenanceHistoryDetailsList, and saveEvent or deleteEvent store them as local drafts flagged
 * with a localModified status before sendEvents queues them for sending.
 */
package com.renvalor.hruilib.HCF.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.util.Pair;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HCF.IHRCarFleetHistoryEvent;
import com.renvalor.hrinterfaces.HCF.IHRCarFleetMaintenanceSource;
import com.renvalor.hrinterfaces.HCF.IHRCarsMaintenanceHistory;
import com.renvalor.hrinterfaces.enums.HRPaymentTypeHCF;
import com.renvalor.hrinterfaces.enums.HRServiceTypeHCF;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HCF.HRCarFleetMaintenanceHistory;
import com.renvalor.hrobjects.HCF.HRCarFleetMaintenanceHistoryDetail;
import com.renvalor.hrobjects.HCF.HRCarFleetMaintenanceStopTypeWrapper;
import com.renvalor.hrobjects.HCF.HRCarHelpCenter;
import com.renvalor.hrobjects.HCF.HRCarMaintenanceType;
import com.renvalor.hrobjects.HCF.HRCarMaintenanceTypeDetail;
import com.renvalor.hrobjects.HCF.HRPaymentTypeHCFLister;
import com.renvalor.hrobjects.HCF.HRPaymentTypeHCFWrapper;
import com.renvalor.hrobjects.HRCarFleet;
import com.renvalor.hrobjects.HRCurrency;
import com.renvalor.hrobjects.asynctasks.HCF.HCF_SendMaintenancesTask;
import com.renvalor.hruilib.HCF.views.CarSelectorView;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.search.SearchGenericFilterableItemsActivity;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.zcontrolslib.material.widgets.MaterialMultiSelectorChips;
import com.renvalor.zcontrolslib.views.CurrencyInputAndTitleView;
import com.renvalor.zcontrolslib.views.DatePickerView;
import com.renvalor.zcontrolslib.views.InputAndTitleView;
import com.renvalor.zcontrolslib.views.NumberInputAndTitleView;
import com.renvalor.zcontrolslib.views.SearchablePickerView;
import com.renvalor.zcontrolslib.views.TextInputAndTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every listener, loader and save path reads and writes the same carMaintenanceHistory field, so
 * replacing that object (setEvent, onRestoreMemoryData, onCarChangedEditMode) changes what all of
 * them act on from then on.
 */
public class ZCarfleetMaintenanceFormFragment extends ZCarfleetHistoryEventLocalizedDataFragment {

    // constant tag for memory operations
    private static final String MAINTENANCE_DAO_TAG = "maintenanceDaoTag";
    /**
     * These four keys pair each field saved in onSaveMemoryData with its read-back in
     * onRestoreMemoryData, so both methods must use the same constants.
     */
    private static final String MAINTENANCE_DAO_TO_DELETE_TAG = "maintenanceDaoToDeleteTag";
    private static final String MAINTENANCE_DETAILS_TAG = "maintenanceDetailsTag";
    private static final String MAINTENANCE_DETAILS_TO_DELETE_TAG = "maintenanceDetailsToDeleteTag";

    // all views needed
    private SearchablePickerView serviceView;
    private Button addMaintenanceServiceTypeButton;
    private DatePickerView deliveryDateView;
    private DatePickerView actualPickUpDateView;
    private DatePickerView expectedPickUpDateView;
    private SearchablePickerView stopTypeView;
    /**
     * Placeholder shown when a service is chosen but no maintenance detail is selected yet;
     * clicking it opens the same multi-selection as the add button.
     */
    private View noMaintenanceDetailTypesSelection;
    private MaterialMultiSelectorChips maintenanceServiceTypesSelector;
    /**
     * Made read-only in onCreateView; its text only comes from the event origin or the maintenance
     * source.
     */
    private TextInputAndTitleView sourceTypeView;
    private SearchablePickerView helpCenterIdView;
    private TextInputAndTitleView invoiceNoView;
    private DatePickerView invoiceDateView;
    private CurrencyInputAndTitleView invoiceAmountView;
    private SearchablePickerView currencyView;
    private SearchablePickerView payTypeView;
    private SearchablePickerView creditCardView;
    private TextInputAndTitleView noteView;

    // all data needed
    private List<HRCarMaintenanceTypeDetail> allMaintenancesByService; // all maintenances given a certain service

    /**
     * The event being edited: created empty in onCreate for insert mode, assigned through
     * setEvent, restored from memory, or swapped for a fresh draft when the car changes in edit
     * mode.
     */
    private HRCarFleetMaintenanceHistory carMaintenanceHistory;
    /**
     * Details of the current event; replaced wholesale by loadMaintenancesByService and rebuilt
     * from scratch whenever the chip selection changes.
     */
    private List<HRCarFleetMaintenanceHistoryDetail> maintenanceHistoryDetailsList = new ArrayList<>();

    // needed for change car mode
    private HRCarFleetMaintenanceHistory carMaintenanceHistoryToDelete;
    /**
     * Details queued to be written with status 3 on save; it only grows here, from deselected
     * chips and from car changes in edit mode.
     */
    private List<HRCarFleetMaintenanceHistoryDetail> maintenanceHistoryDetailsListToDelete = new ArrayList<>();

    // holds the source, when provided
    private IHRCarFleetMaintenanceSource maintenanceSource;

    // delivery date listener: future dates are rejected
    private DatePickerView.OnDateChangedListener onDateChangedListener = new DatePickerView.OnDateChangedListener() {
        // Only the delivery date goes through this check; a future date leaves both the view and
        // the model at their previous value and only shows a toast.
        @Override
        public void onDateChanged(HRDate newDate) {
            if (newDate.after(HRDate.today())) {
                Toast.makeText(getContext(), R.string.future_date_toast_message, Toast.LENGTH_LONG).show();
            } else {
                // The view is set explicitly because the listener, not the picker, decides whether
                // the new date is accepted.
                isDataChanged = true;
                deliveryDateView.setDate(newDate);
                carMaintenanceHistory.setDeliveryDate(newDate);

                // reload payment types when the reference date changes
                if (!date.isSameDate(newDate)) {
                    // The base class date is the reference date passed to getAllowedPaymentTypes,
                    // so it is updated before loadPaymentTypes runs; re-picking the same day skips
                    // the reload.
                    date = newDate;
                    loadPaymentTypes();
                    invalidateCar();
                }
            }
        }
    };

    // provides source when available
    public void setMaintenanceSource(IHRCarFleetMaintenanceSource maintenanceSource) {
        // Must be set before onViewCreated, which reads it to prefill the draft; onCarChanged also
        // reads it to choose how the draft is rebuilt.
        this.maintenanceSource = maintenanceSource;
    }

    /**
     * static creator
     *
     * @param viewType, indicates if this fragment is shown to enter, to show or to edit a car maintenance
     * @param canDelete, indicates if this fragment shows a saved maintenance, if the maintenance
     *                   is not draft indicated by canDelete equals false
     */
    public static ZCarfleetMaintenanceFormFragment newInstance(int viewType, boolean canDelete) {
        // Both values go into the fragment arguments rather than fields, so Android hands them
        // back when it re-creates the fragment.
        ZCarfleetMaintenanceFormFragment fragment = new ZCarfleetMaintenanceFormFragment();

        Bundle args = new Bundle();
        args.putInt("viewTypeTag", viewType);
        args.putBoolean("canDeleteTag", canDelete);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs after the base onCreate, which is where viewType is expected to be available for
        // the check below.
        super.onCreate(savedInstanceState);

        // insert mode: start from an empty maintenance
        if (viewType == 0 && carMaintenanceHistory == null) {
            carMaintenanceHistory = new HRCarFleetMaintenanceHistory();
            carMaintenanceHistory.emptyValues();
            carMaintenanceHistory.setDeliveryDate(HRDate.today());
            carMaintenanceHistory.setServiceType(HRServiceTypeHCF.Technical);
            // Goes through setEvent rather than just the field, so the base class also holds the
            // new event.
            setEvent(carMaintenanceHistory);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Only looks up views here; values are filled by showDaoData and listeners are attached in
        // addListeners.
        View fragmentView = inflater.inflate(R.layout.hcf_fragment_performed_maintenance_form, parent, false);

        serviceView = fragmentView.findViewById(R.id.maintenance_service_id);
        deliveryDateView = fragmentView.findViewById(R.id.maintenance_delivery_date);
        expectedPickUpDateView = fragmentView.findViewById(R.id.maintenance_expected_pickup_date);
        actualPickUpDateView = fragmentView.findViewById(R.id.maintenance_actual_pickup_date);
        stopTypeView = fragmentView.findViewById(R.id.maintenance_stop_type);
        noMaintenanceDetailTypesSelection = fragmentView.findViewById(R.id.performed_maintenance_type_empty_selection);
        maintenanceServiceTypesSelector = fragmentView.findViewById(R.id.performed_maintenance_types);
        addMaintenanceServiceTypeButton = fragmentView.findViewById(R.id.add_performed_maintenance_type_button);
        sourceTypeView = fragmentView.findViewById(R.id.maintenance_source);
        sourceTypeView.setEnabled(false);
        helpCenterIdView = fragmentView.findViewById(R.id.maintenance_helpcenter_id);
        invoiceNoView = fragmentView.findViewById(R.id.maintenance_invoice_number);
        invoiceDateView = fragmentView.findViewById(R.id.maintenance_invoice_date);
        invoiceAmountView = fragmentView.findViewById(R.id.maintenance_invoice_amount);
        currencyView = fragmentView.findViewById(R.id.maintenance_currency_id);
        payTypeView = fragmentView.findViewById(R.id.maintenance_pay_type);
        creditCardView = fragmentView.findViewById(R.id.maintenance_creditcard);
        noteView = fragmentView.findViewById(R.id.maintenance_note);

        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        errorInfo error = new errorInfo();

        // load all maintenances from id
        if (!TextUtils.isEmpty(carMaintenanceHistory.getServiceId())) {
            loadMaintenancesByService();
        }

        // With a source the draft is built from it, and the catalog is loaded only when the source
        // carries a non-empty service id.
        if (maintenanceSource != null) {
            sourceTypeView.setText(maintenanceSource.getOrigin().toString(getContext()));
            carMaintenanceHistory.CreateLocalDraftFromSource(maintenanceSource, error);
            // set all maintenance types for current service
            if (maintenanceSource.hasService() && !StringUtilities.isEmpty(maintenanceSource.getServiceId())) {
                loadMaintenancesByService();
            }
            // Binds the car stored in the event, which for a source-built draft comes from that
            // source.
            setCar(carMaintenanceHistory.getCompanyId(), carMaintenanceHistory.getCarId());
        } else {

            // insert mode
            if (viewType == 0) {
                sourceTypeView.setText(IHRCarsMaintenanceHistory.Origin.Unknown.toString(getContext()));
                carMaintenanceHistory.setOrigin(IHRCarsMaintenanceHistory.Origin.Unknown);
            } else
                setCar(carMaintenanceHistory.getCompanyId(), carMaintenanceHistory.getCarId());
        }
    }

    @Override
    public void onStart() {
        // onStart reloads every picker on each start, so picker data is current when the user
        // returns; show-only mode (viewType 1) loads none of them.
        super.onStart();

        // not in show-only mode
        if (viewType != 1) {

            // load items for payment types
            loadPaymentTypes();

            // load stop types
            loadStopTypes();

            // load all car maintenance services
            loadServicesListAsync();

            // load all car maintenance help centers
            loadHelpCentersAsync();
        }
    }

    /**
     * The credit card row follows the payment type: CreditCard shows it and copies the card from
     * the user config, while any other type hides it and blanks the card id, so the event never
     * keeps a card for a non-card payment.
     */
    private void setCreditCardViewVisibility() {
        if (carMaintenanceHistory.getInvocePaymentTypeId().equals(HRPaymentTypeHCF.CreditCard)) {
            creditCardView.setVisibility(View.VISIBLE);
            creditCardView.setText(config.getUserConfigHCF().getCreditcardDesc());
            carMaintenanceHistory.setInvoiceCreditcardId(config.getUserConfigHCF().getCreditcardId());
        } else {
            creditCardView.setVisibility(View.GONE);
            carMaintenanceHistory.setInvoiceCreditcardId("");
        }
    }

    /**
     * Services are fetched for the event's service type as read at run time in the background; the
     * result and a search intent are handed to the service picker on completion.
     */
    private void loadServicesListAsync() {
        errorInfo error = new errorInfo();
        SimpleAsyncJob<List<HRCarMaintenanceType>> loadMaintenanceJob =
                new SimpleAsyncJob<List<HRCarMaintenanceType>>() {
                    @Override
                    public List<HRCarMaintenanceType> onExecuteInBackground(Bundle bundle, errorInfo error) {
                        return HRCarMaintenanceType.getServicesListByType(carMaintenanceHistory.getServiceType(), error);
                    }

                    @Override
                    public void onJobExecuted(List<HRCarMaintenanceType> items) {
                        serviceView.setSearchableData(
                                items,
                                SearchGenericFilterableItemsActivity.getIntent(getContext(), serviceView));
                    }
                };

        createAsyncJobManager(loadMaintenanceJob, error).execute();
    }

    /**
     * Loads two lists in one background job: first the catalog of maintenance details for the
     * event's service type and id, second the saved details of this event, or an empty list when
     * company or car id is null. On completion both fields are replaced wholesale and showDaoData
     * redraws the form, so any in-memory detail selection made before the load finishes is lost.
     */
    private void loadMaintenancesByService() {
        errorInfo error = new errorInfo();
        SimpleAsyncJob<Pair<List<HRCarMaintenanceTypeDetail>, List<HRCarFleetMaintenanceHistoryDetail>>> loadMaintenanceJob =
                new SimpleAsyncJob<Pair<List<HRCarMaintenanceTypeDetail>, List<HRCarFleetMaintenanceHistoryDetail>>>() {
                    @Override
                    public Pair<List<HRCarMaintenanceTypeDetail>, List<HRCarFleetMaintenanceHistoryDetail>> onExecuteInBackground(Bundle bundle, errorInfo error) {
                        List<HRCarFleetMaintenanceHistoryDetail> allDetails = (carMaintenanceHistory.getCompanyId() != null && carMaintenanceHistory.getCarId() != null) ?
                                HRCarFleetMaintenanceHistoryDetail.getMaintenancesDetailsForShow(carMaintenanceHistory, error) :
                                new ArrayList<>();
                        List<HRCarMaintenanceTypeDetail> allMaintenanceDetailByService =
                                HRCarMaintenanceTypeDetail.getMaintenancesListByService(carMaintenanceHistory.getServiceType(), carMaintenanceHistory.getServiceId(), error);
                        return new Pair<>(allMaintenanceDetailByService, allDetails);
                    }

                    @Override
                    public void onJobExecuted(Pair<List<HRCarMaintenanceTypeDetail>, List<HRCarFleetMaintenanceHistoryDetail>> items) {
                        allMaintenancesByService = items.first;
                        maintenanceHistoryDetailsList = items.second;
                        showDaoData();
                    }
                };

        createAsyncJobManager(loadMaintenanceJob, error).execute();
    }


    /**
     * Help centers belong to a company, so nothing is fetched until the event has a company id; in
     * that case the picker receives null. It is reloaded after every car change.
     */
    private void loadHelpCentersAsync() {
        errorInfo error = new errorInfo();
        SimpleAsyncJob<List<HRCarHelpCenter>> loadHelpCenterJob =
                new SimpleAsyncJob<List<HRCarHelpCenter>>() {
                    @Override
                    public List<HRCarHelpCenter> onExecuteInBackground(Bundle bundle, errorInfo error) {
                        List<HRCarHelpCenter> items = null;
                        if (carMaintenanceHistory.getCompanyId() != null) {
                            HRCarHelpCenter helpCenter = new HRCarHelpCenter();
                            helpCenter.setHelpcenterCompanyId(carMaintenanceHistory.getCompanyId());
                            items = helpCenter.getAllHelpCenters(error);
                        }
                        return items;
                    }

                    @Override
                    public void onJobExecuted(List<HRCarHelpCenter> items) {
                        helpCenterIdView.setSearchableData(
                                items,
                                SearchGenericFilterableItemsActivity.getIntent(getContext(), helpCenterIdView));
                    }
                };

        createAsyncJobManager(loadHelpCenterJob, error).execute();
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle outState) {
        super.onSaveMemoryData(outState);

        outState.put(MAINTENANCE_DAO_TAG, carMaintenanceHistory);
        outState.put(MAINTENANCE_DAO_TO_DELETE_TAG, carMaintenanceHistoryToDelete);
        outState.put(MAINTENANCE_DETAILS_TAG, maintenanceHistoryDetailsList);
        outState.put(MAINTENANCE_DETAILS_TO_DELETE_TAG, maintenanceHistoryDetailsListToDelete);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle savedInstanceState) {
        super.onRestoreMemoryData(savedInstanceState);

        carMaintenanceHistory = (HRCarFleetMaintenanceHistory) savedInstanceState.get(MAINTENANCE_DAO_TAG);
        carMaintenanceHistoryToDelete = (HRCarFleetMaintenanceHistory) savedInstanceState.get(MAINTENANCE_DAO_TO_DELETE_TAG);
        maintenanceHistoryDetailsList = (List<HRCarFleetMaintenanceHistoryDetail>) savedInstanceState.get(MAINTENANCE_DETAILS_TAG);
        maintenanceHistoryDetailsListToDelete = (List<HRCarFleetMaintenanceHistoryDetail>) savedInstanceState.get(MAINTENANCE_DETAILS_TO_DELETE_TAG);
    }

    @Override
    public void setEvent(IHRCarFleetHistoryEvent historyEvent) {
        super.setEvent(historyEvent);

        if (historyEvent instanceof HRCarFleetMaintenanceHistory) {
            this.carMaintenanceHistory = (HRCarFleetMaintenanceHistory) historyEvent;
        }
    }

    @Override
    protected void showDaoData() {
        if (carMaintenanceHistory == null) {
            return;
        }

        HRCarMaintenanceType maintenanceKit = null;

        // maintenance service
        if (!TextUtils.isEmpty(carMaintenanceHistory.getServiceId())) {
            // The service is looked up by its key pair; if the lookup fails the picker keeps its
            // selection, yet maintenanceKit stays non-null so the chips are still computed.
            maintenanceKit = new HRCarMaintenanceType();
            maintenanceKit.setServiceType(carMaintenanceHistory.getServiceType());
            maintenanceKit.setServiceId(carMaintenanceHistory.getServiceId());
            if (maintenanceKit.getByPrimaryKey(new errorInfo())) {
                serviceView.setSelectedItem(maintenanceKit);
            }
        }

        // delivery date
        deliveryDateView.setDate(carMaintenanceHistory.getDeliveryDate());
        // Keeps the base class reference date in step with the model, so the delivery-date
        // listener compares against the shown date.
        date = carMaintenanceHistory.getDeliveryDate();

        // actual pickup date
        actualPickUpDateView.setDate(carMaintenanceHistory.getActualPickupDate());

        // expected pickup date
        expectedPickUpDateView.setDate(carMaintenanceHistory.getExpectedPickupDate());

        // stop type
        stopTypeView.setText(carMaintenanceHistory.getCarStopType().toString(getContext()));

        // source type
        sourceTypeView.setText(
                carMaintenanceHistory.getOrigin().toString(getContext()));

        // help center id
        if ((!TextUtils.isEmpty(carMaintenanceHistory.getCompanyId())) && !TextUtils.isEmpty(carMaintenanceHistory.getHelpcenterId())) {
            // The help center is looked up only when both company and help center ids are present,
            // since its key is that pair.
            HRCarHelpCenter carHelpCenter = new HRCarHelpCenter();
            carHelpCenter.setHelpcenterCompanyId(carMaintenanceHistory.getCompanyId());
            carHelpCenter.setHelpcenterId(carMaintenanceHistory.getHelpcenterId());

            if (carHelpCenter.getByPrimaryKey(new errorInfo())) {
                helpCenterIdView.setSelectedItem(carHelpCenter);
            }
        }

        // invoice number
        invoiceNoView.setText(carMaintenanceHistory.getInvoiceNumber());

        // invoice date
        invoiceDateView.setDate(carMaintenanceHistory.getInvoiceDate());

        // invoice amount
        invoiceAmountView.setAsText(carMaintenanceHistory.getInvoiceAmount());

        // currency id
        currencyView.setText(carMaintenanceHistory.getInvoiceCurrencyId());

        // payment type id
        payTypeView.setText(
                carMaintenanceHistory.getInvocePaymentTypeId().toString(getContext()));

        // credit card id
        setCreditCardViewVisibility();

        // note
        noteView.setText(carMaintenanceHistory.getNote());

        // maintenances associated to car history event
        // and to service type selected
        if (maintenanceKit != null) {
            // Chips are the catalog entries whose maintenance id matches a detail not flagged 3.
            // Example: details A (status 1) and B (status 3), catalog A, B, C: only A is selected.
            List<IFilterableItem> selectedElements = new ArrayList<>();

            for (HRCarFleetMaintenanceHistoryDetail detail : maintenanceHistoryDetailsList) {
                for (HRCarMaintenanceTypeDetail carMaintenanceTypeDetail : allMaintenancesByService) {
                    // 3: marked for deletion
                    if (detail.getMaintenanceId().equals(carMaintenanceTypeDetail.getMaintenanceId()) &&
                            detail.getLocalModified() != 3) {
                        selectedElements.add(carMaintenanceTypeDetail);
                    }
                }
            }

            maintenanceServiceTypesSelector.setSelectedItems(selectedElements);
        } else {
            // Without a resolved service there is no catalog to match against, so the chips are
            // cleared.
            maintenanceServiceTypesSelector.setSelectedItems(null);
        }

        setTypesVisibility();
    }

    /**
     * Visibility rules: with no service id, the placeholder, the chips and the add button are all
     * hidden. With a service and at least one detail, the chips show and the add button shows
     * unless viewType is 1. With a service and no details, only the placeholder shows. Example:
     * service set, zero details, insert mode gives placeholder visible, chips and button gone.
     */
    private void setTypesVisibility() {
        // show light selector button and maintenance types selector (if at least one type is selected)
        // depending on which service is got.
        if (StringUtilities.isEmpty(carMaintenanceHistory.getServiceId())) {
            noMaintenanceDetailTypesSelection.setVisibility(View.GONE);
            maintenanceServiceTypesSelector.setVisibility(View.GONE);
            addMaintenanceServiceTypeButton.setVisibility(View.GONE);
        } else {
            noMaintenanceDetailTypesSelection.setVisibility(
                    maintenanceHistoryDetailsList.size() > 0 ? View.GONE : View.VISIBLE);
            maintenanceServiceTypesSelector.setVisibility(
                    maintenanceHistoryDetailsList.size() > 0 ? View.VISIBLE : View.GONE);
            addMaintenanceServiceTypeButton.setVisibility(
                    (maintenanceHistoryDetailsList.size() > 0 && viewType != 1) ? View.VISIBLE : View.GONE);
        }
    }

    // makes all form fields read-only
    @Override
    protected void disableFormEdit() {
        // The add button is hidden here; setTypesVisibility never shows it again in show-only mode
        // because it also checks viewType.
        serviceView.disableEdit();
        addMaintenanceServiceTypeButton.setVisibility(View.GONE);
        deliveryDateView.disableEdit();
        actualPickUpDateView.disableEdit();
        expectedPickUpDateView.disableEdit();
        stopTypeView.setEnabled(false);
        helpCenterIdView.disableEdit();
        invoiceNoView.disableEdit();
        invoiceDateView.disableEdit();
        invoiceAmountView.disableEdit();
        currencyView.disableEdit();
        payTypeView.setEnabled(false);
        noteView.disableEdit();
        maintenanceServiceTypesSelector.setEnabled(false);
    }

    @Override
    protected void addListeners() {
        // delivery date listener
        deliveryDateView.setOnDateChangedListener(onDateChangedListener);

        // serach-able stop type selector
        stopTypeView.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(IFilterableItem selectedItem, TextView view) {
                // The instanceof check ignores any item that is not a stop type wrapper, leaving
                // the model untouched.
                if (selectedItem instanceof HRCarFleetMaintenanceStopTypeWrapper) {
                    carMaintenanceHistory.setCarStopType(((HRCarFleetMaintenanceStopTypeWrapper) selectedItem).getStopType());
                    isDataChanged = true;
                }
            }

            @Override
            public void onNoSelection(TextView view) {

            }
        });

        // serach-able payment type selector
        payTypeView.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(IFilterableItem selectedItem, TextView view) {
                // Changing the payment type here does not call setCreditCardViewVisibility, so the
                // credit card row keeps its state until showDaoData runs again.
                if (selectedItem instanceof HRPaymentTypeHCFWrapper) {
                    carMaintenanceHistory.setInvocePaymentTypeId(((HRPaymentTypeHCFWrapper) selectedItem).getPaymentType());
                    isDataChanged = true;
                }
            }

            @Override
            public void onNoSelection(TextView view) {

            }
        });

        // expected pickup date listener
        expectedPickUpDateView.setOnDateChangedListener(new DatePickerView.OnDateChangedListener() {
            @Override
            public void onDateChanged(HRDate date) {
                ZCarfleetMaintenanceFormFragment.this.isDataChanged = true;
                ZCarfleetMaintenanceFormFragment.this.expectedPickUpDateView.setDate(date);
                carMaintenanceHistory.setExpectedPickupDate(date);
            }
        });

        // effective pickup date listener
        actualPickUpDateView.setOnDateChangedListener(new DatePickerView.OnDateChangedListener() {
            @Override
            public void onDateChanged(HRDate date) {
                ZCarfleetMaintenanceFormFragment.this.isDataChanged = true;
                ZCarfleetMaintenanceFormFragment.this.actualPickUpDateView.setDate(date);
                carMaintenanceHistory.setActualPickupDate(date);
            }
        });

        // The selected item is cast without a check, so the service picker must only be given
        // HRCarMaintenanceType items, as loadServicesListAsync does.
        serviceView.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(IFilterableItem selectedItem, TextView view) {
                HRCarMaintenanceType selectedManiteanceService = (HRCarMaintenanceType) selectedItem;
                view.setText(selectedManiteanceService.getServiceDesc());

                // only if something changed re-load maintenance type details
                if (!(carMaintenanceHistory.getServiceType() == selectedManiteanceService.getServiceType() &&
                        carMaintenanceHistory.getServiceId().equals(selectedManiteanceService.getServiceId()))) {
                    if (maintenanceHistoryDetailsList != null) {
                        maintenanceHistoryDetailsList.clear();
                    }
                    maintenanceServiceTypesSelector.setSelectedItems(null);
                    setTypesVisibility();

                    carMaintenanceHistory.setServiceType(selectedManiteanceService.getServiceType());
                    carMaintenanceHistory.setServiceId(selectedManiteanceService.getServiceId());

                    // The model gets the new type and id before the load, because the background
                    // job reads them from carMaintenanceHistory.
                    loadMaintenancesByService();
                }

                // clears service nocod to show only id
                carMaintenanceHistory.setServiceNocod("");
                isDataChanged = true;
            }

            @Override
            public void onNoSelection(TextView view) {
                // Clearing the service id makes setTypesVisibility hide the placeholder, the chips
                // and the add button; the catalog is emptied in place so a later selection starts
                // from an empty list.
                isDataChanged = true;

                carMaintenanceHistory.setServiceId("");
                maintenanceServiceTypesSelector.setSelectedItems(null);
                setTypesVisibility();

                if (allMaintenancesByService != null) {
                    allMaintenancesByService.clear();
                }
            }
        });

        // Both the placeholder and the add button open a multi-selection over the current catalog,
        // so it must be loaded for the choice to offer anything.
        noMaintenanceDetailTypesSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maintenanceServiceTypesSelector.startSelection(
                        allMaintenancesByService,
                        SearchGenericFilterableItemsActivity.getIntentForMultiSelection(getContext(), maintenanceServiceTypesSelector));
            }
        });

        addMaintenanceServiceTypeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maintenanceServiceTypesSelector.startSelection(
                        allMaintenancesByService,
                        SearchGenericFilterableItemsActivity.getIntentForMultiSelection(getContext(), maintenanceServiceTypesSelector));
            }
        });

        // Runs in two passes. First, every existing detail whose maintenance id is absent from the
        // new selection is queued for deletion. Then the current list is rebuilt with a fresh
        // draft for each selected item. Example: old A and B, new selection B and C: A is queued,
        // and the list becomes new drafts for B and C.
        maintenanceServiceTypesSelector.setOnSelectionChangedListener(new MaterialMultiSelectorChips.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(List<IFilterableItem> selectedItems) {
                isDataChanged = true;

                // details no longer selected are queued for deletion
                for (HRCarFleetMaintenanceHistoryDetail carFleetMaintenanceHistoryDetail : maintenanceHistoryDetailsList) {
                    boolean foundFlag = false;

                    for (IFilterableItem item : selectedItems) {
                        // Cast without a check; the selector only holds catalog items from
                        // allMaintenancesByService.
                        HRCarMaintenanceTypeDetail detail = (HRCarMaintenanceTypeDetail) item;
                        if (detail.getMaintenanceId().equals(carFleetMaintenanceHistoryDetail.getMaintenanceId())) {
                            foundFlag = true;
                            break;
                        }
                    }

                    if (!foundFlag) {
                        maintenanceHistoryDetailsListToDelete.add(carFleetMaintenanceHistoryDetail);
                    }
                }
                maintenanceHistoryDetailsList.clear();

                // from selected maintenances create the relative maintenance details
                for (IFilterableItem carMaintenanceTypeDetail : selectedItems) {
                    HRCarMaintenanceTypeDetail item = (HRCarMaintenanceTypeDetail) carMaintenanceTypeDetail;
                    HRCarFleetMaintenanceHistoryDetail detail = new HRCarFleetMaintenanceHistoryDetail();
                    // The parent key and service id are set before CreateLocalDraft, the same
                    // order used for details in onCarChangedEditMode and onCarChanged.
                    detail.SetKeyForParent(carMaintenanceHistory);
                    detail.setServiceId(carMaintenanceHistory.getServiceId());
                    detail.setMaintenanceId(item.getMaintenanceId());
                    detail.CreateLocalDraft(new errorInfo());
                    maintenanceHistoryDetailsList.add(detail);
                }

                setTypesVisibility();
            }
        });

        helpCenterIdView.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(IFilterableItem selectedItem, TextView view) {
                // Cast without a check; the picker is filled only with HRCarHelpCenter items by
                // loadHelpCentersAsync.
                HRCarHelpCenter selectedCarHelpCenter = (HRCarHelpCenter) selectedItem;
                view.setText(selectedCarHelpCenter.getHelpcenterDescription());

                carMaintenanceHistory.setHelpcenterId(selectedCarHelpCenter.getHelpcenterId());

                // clears helpcenter nocod to show only id
                carMaintenanceHistory.setHelpcenterNocod("");
                isDataChanged = true;
            }

            @Override
            public void onNoSelection(TextView view) {
            }
        });

        // Each keystroke updates the model directly, so nothing needs to be read back from the
        // views at save time.
        invoiceNoView.setOnTextChange(new InputAndTitleView.OnInputTextChange() {
            @Override
            public void onTextChange(String newText) {
                ZCarfleetMaintenanceFormFragment.this.isDataChanged = true;
                carMaintenanceHistory.setInvoiceNumber(newText);
            }
        });

        invoiceDateView.setOnDateChangedListener(new DatePickerView.OnDateChangedListener() {
            @Override
            public void onDateChanged(HRDate date) {
                ZCarfleetMaintenanceFormFragment.this.isDataChanged = true;
                ZCarfleetMaintenanceFormFragment.this.invoiceDateView.setDate(date);
                carMaintenanceHistory.setInvoiceDate(date);
            }
        });

        // The amount is stored as a double exactly as the view reports it.
        invoiceAmountView.setOnValueChangedListener(new NumberInputAndTitleView.OnValueChangedListener() {
            @Override
            public void onValueChanged(double currentValue) {
                carMaintenanceHistory.setInvoiceAmount(currentValue);
                isDataChanged = true;
            }
        });

        noteView.setOnTextChange(new InputAndTitleView.OnInputTextChange() {
            @Override
            public void onTextChange(String newText) {
                ZCarfleetMaintenanceFormFragment.this.isDataChanged = true;
                carMaintenanceHistory.setNote(newText);
            }
        });
    }

    @Override
    protected void onCarChangedEditMode(HRCarFleet newCar) {
        if (!newCar.getCompanyId().equals(carMaintenanceHistory.getCompanyId()) || !newCar.getCarId().equals(carMaintenanceHistory.getCarId())) {

            errorInfo error = new errorInfo();
            // saves old local status for delete operation
            carMaintenanceHistoryToDelete = carMaintenanceHistory;
            // The list can be null after onRestoreMemoryData, so it is re-created before adding to
            // it.
            if (maintenanceHistoryDetailsListToDelete == null) {
                maintenanceHistoryDetailsListToDelete = new ArrayList<>();
            }
            maintenanceHistoryDetailsListToDelete.addAll(maintenanceHistoryDetailsList);

            // create a new local status
            carMaintenanceHistory = new HRCarFleetMaintenanceHistory();
            carMaintenanceHistory.setCompanyId(newCar.getCompanyId());
            carMaintenanceHistory.setCarId(newCar.getCarId());

            carMaintenanceHistory.CreateLocalDraft(error);
            carMaintenanceHistory.cloneValues(this.carMaintenanceHistoryToDelete);

            // create new local details
            List<HRCarFleetMaintenanceHistoryDetail> oldDetails = new ArrayList<>(maintenanceHistoryDetailsList);
            maintenanceHistoryDetailsList.clear();
            for (HRCarFleetMaintenanceHistoryDetail detailToDelete : oldDetails) {
                HRCarFleetMaintenanceHistoryDetail customDetail = new HRCarFleetMaintenanceHistoryDetail();
                customDetail.SetKeyForParent(carMaintenanceHistory);
                customDetail.CreateLocalDraft(error);
                customDetail.cloneValues(detailToDelete);
                maintenanceHistoryDetailsList.add(customDetail);
            }

            // reload payment types and help centers with new Car Id
            loadPaymentTypes();
            loadHelpCentersAsync();
        }
    }

    @Override
    protected void onCarChanged(HRCarFleet newCar) {
        if (!newCar.getCompanyId().equals(carMaintenanceHistory.getCompanyId()) || !newCar.getCarId().equals(carMaintenanceHistory.getCarId())) {
            errorInfo error = new errorInfo();

            carMaintenanceHistory.setCompanyId(newCar.getCompanyId());
            carMaintenanceHistory.setCarId(newCar.getCarId());
            if (maintenanceSource == null) {
                carMaintenanceHistory.CreateLocalDraft(error);
            } else {
                carMaintenanceHistory.CreateLocalDraftFromSource(maintenanceSource, error);
            }

            for (HRCarFleetMaintenanceHistoryDetail maintenanceHistoryDetail : maintenanceHistoryDetailsList) {
                maintenanceHistoryDetail.SetKeyForParent(carMaintenanceHistory);
                maintenanceHistoryDetail.CreateLocalDraft(error);
            }

            // reload payment types and help centers with new Car Id
            loadPaymentTypes();
            loadHelpCentersAsync();
        }
    }

    @Override
    protected CarSelectorView getCarView(View view) {
        return view.findViewById(R.id.car_selector);
    }

    // local status values: 1 to insert, 2 to update, 3 to delete
    @Override
    protected void deleteEvent(errorInfo error) {
        carMaintenanceHistory.setLocalModified((short) 3);
        carMaintenanceHistory.doReplace(error);
        carMaintenanceHistory.setLocalModified((short) 3);
        for (HRCarFleetMaintenanceHistoryDetail detail : maintenanceHistoryDetailsList) {
            detail.setLocalModified((short) 3);
            detail.doReplace(error);
        }
        carMaintenanceHistory.doReplace(error);
    }

    @Override
    protected void saveEvent(boolean isnewEvent, errorInfo error) {
        if (isnewEvent) {
            carMaintenanceHistory.setLocalModified((short) 1);

            // update table with all local maintenance details
            for (HRCarFleetMaintenanceHistoryDetail maintenanceHistoryDetail : maintenanceHistoryDetailsList) {
                maintenanceHistoryDetail.doReplace(error);
            }

            // update table with local car maintenance event
            carMaintenanceHistory.doReplace(error);
        } else {
            // flag both old status and old maintenance statuses, used in case of changed car
            // with an existing event
            if (carMaintenanceHistoryToDelete != null) {
                // Set only by onCarChangedEditMode, so this branch only runs after the car of an
                // existing event was changed; its queued details are written before the old event.
                carMaintenanceHistoryToDelete.setLocalModified((short) 3);

                for (HRCarFleetMaintenanceHistoryDetail d : maintenanceHistoryDetailsListToDelete) {
                    d.setLocalModified((short) 3);
                    d.doReplace(error);
                }

                carMaintenanceHistoryToDelete.doReplace(error);
            }

            // update the status of Dao new state
            carMaintenanceHistory.setLocalModified((short) 2);

            // flags all maintenance details in the delete list as deleted, before the current
            // ones, so a reselected maintenance keeps its current draft
            for (HRCarFleetMaintenanceHistoryDetail maintenanceHistoryDetail : maintenanceHistoryDetailsListToDelete) {
                maintenanceHistoryDetail.setLocalModified((short) 3);
                maintenanceHistoryDetail.doReplace(error);
            }

            // update table with all current maintenance details
            for (HRCarFleetMaintenanceHistoryDetail maintenanceHistoryDetail : maintenanceHistoryDetailsList) {
                maintenanceHistoryDetail.doReplace(error);
            }

            carMaintenanceHistory.doReplace(error);
        }
    }

    @Override
    protected void sendEvents(final boolean isDeleteEvent) {
        HCF_SendMaintenancesTask sendTask = new HCF_SendMaintenancesTask();
        sendTask.setShowWait(getContext(), R.string.queue_for_sending);
        sendTask.RegisterCallback(new HCF_SendMaintenancesTask.SendMaintenancesCallback() {
            @Override
            public void onTaskEnqueued() {
                if (isDeleteEvent) {
                    Toast.makeText(getContext(), R.string.car_maintenance_deleted, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), R.string.car_maintenance_saved, Toast.LENGTH_SHORT).show();
                }
                // Cleared before closeFragment so that closing sees no unsaved changes.
                ZCarfleetMaintenanceFormFragment.this.isDataChanged = false;
                closeFragment();
            }

            @Override
            public void onEnqueueError() {
                if (isDeleteEvent) {
                    Toast.makeText(getContext(), R.string.event_delete_error, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), R.string.event_send_error, Toast.LENGTH_SHORT).show();
                }
            }
        });

        this.registerAsyncTask(sendTask);
        sendTask.execute();
    }

    @Override
    protected boolean validateRequiredFields() {
        // Clears earlier error marks first, then checks every field without stopping early so each
        // missing one is marked in a single pass.
        resetErrorScrollStatus();

        boolean valid = true;

        IHRDate deliveryDate = carMaintenanceHistory.getDeliveryDate();
        // The minimum date counts as empty, just like null. Example: a delivery date equal to
        // HRvalues.DateTime.getMinDate() marks the delivery view and makes the result false.
        if (deliveryDate == null || deliveryDate.isSameDate(HRvalues.DateTime.getMinDate())) {
            valid = false;
            setErrorConditionOnView(deliveryDateView);
        }

        if (carMaintenanceHistory.getExpectedPickupDate() == null || carMaintenanceHistory.getExpectedPickupDate().isSameDate(HRvalues.DateTime.getMinDate())) {
            valid = false;
            setErrorConditionOnView(expectedPickUpDateView);
        }

        if (car == null) {
            valid = false;
            setErrorConditionOnView(carView);
        }

        // Service and help center are required by id only; an empty id fails even if a description
        // is shown.
        if (StringUtilities.isEmpty(carMaintenanceHistory.getServiceId())) {
            valid = false;
            setErrorConditionOnView(serviceView);
        }

        if (StringUtilities.isEmpty(carMaintenanceHistory.getHelpcenterId())) {
            valid = false;
            setErrorConditionOnView(helpCenterIdView);
        }

        // One toast covers any number of missing fields.
        if (!valid) {
            Toast.makeText(getContext(), R.string.carfleet_event_missing_fields, Toast.LENGTH_LONG).show();
        }

        return valid;
    }

    @Override
    protected void onCurrencyChanged(HRCurrency currency) {
        carMaintenanceHistory.setInvoiceCurrencyId(currency.getCurrencyId());
        currencyView.setText(currency.getDescription());
        invoiceAmountView.setVisibility(View.VISIBLE);
    }

    @Override
    protected SearchablePickerView getCurrenciesSelector() {
        return currencyView;
    }

    @Override
    protected void onDefaultCurrencyChanged(HRCurrency currency) {
        if (carMaintenanceHistory.getInvoiceCurrencyId().isEmpty()) {
            carMaintenanceHistory.setInvoiceCurrencyId(currency.getCurrencyId());
            currencyView.setText(currency.getCurrencyId());
        }
    }

    @Override
    protected void onCurrenciesLoaded() {
        if (TextUtils.isEmpty(currencyView.getSelected())) {
            invoiceAmountView.setVisibility(View.GONE);
        } else {
            invoiceAmountView.setVisibility(View.VISIBLE);
        }
    }

    private void loadStopTypes() {
        // Built synchronously from every StopType value, so it needs no background job.
        List<IHRCarsMaintenanceHistory.StopType> stopTypes = Arrays.asList(IHRCarsMaintenanceHistory.StopType.values());
        stopTypeView.setSearchableData(HRCarFleetMaintenanceStopTypeWrapper.get(getContext(), stopTypes),
                SearchGenericFilterableItemsActivity.getIntent(getContext(), stopTypeView));
    }

    /**
     * Runs in the background with the current car and reference date; with no car it yields an
     * empty list, so the picker is cleared rather than left with an older car's types.
     */
    private void loadPaymentTypes() {
        errorInfo error = new errorInfo();

        SimpleAsyncJob<List<HRPaymentTypeHCF>> loadPayTypeJob = new SimpleAsyncJob<List<HRPaymentTypeHCF>>() {
            @Override
            public List<HRPaymentTypeHCF> onExecuteInBackground(Bundle bundle, errorInfo error) {
                List<HRPaymentTypeHCF> hrPaymentTypeList = new ArrayList<>();
                if (car != null)
                    hrPaymentTypeList = HRPaymentTypeHCFLister.getAllowedPaymentTypes(4, config.getUserConfigHCF(), car, date);
                return hrPaymentTypeList;
            }

            @Override
            public void onJobExecuted(List<HRPaymentTypeHCF> hrPaymentTypeHCFS) {
                // The raw List cast lets the list of wrappers be passed where the picker expects
                // its item type.
                payTypeView.setSearchableData(
                        (List) HRPaymentTypeHCFWrapper.get(getContext(), hrPaymentTypeHCFS),
                        SearchGenericFilterableItemsActivity.getIntent(getContext(), payTypeView));
            }
        };
        createAsyncJobManager(loadPayTypeJob, error).execute();
    }
}
