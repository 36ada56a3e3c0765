/*
 * A form for creating, editing or deleting one fuel refuel record of a fleet car. onCreate sets up
 * a blank record for a new entry, showDaoData copies the record into the views, and the listeners
 * from addListeners write each edit back into carRefuel and set isDataChanged. The payment type
 * picks which payment detail view is shown and which card ids stay on the record. Payment types
 * and fuel cards load in the background for the inherited car and date fields, so they are
 * reloaded when either changes. saveEvent or deleteEvent writes the record locally with a
 * local-modified flag, and sendEvents then queues it for sending.
 */
package com.renvalor.hruilib.HCF.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HCF.IHRCarFleetHistoryEvent;
import com.renvalor.hrinterfaces.enums.HRPaymentTypeHCF;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HCF.HRCarFleetFuelCard;
import com.renvalor.hrobjects.HCF.HRCarFleetRefuel;
import com.renvalor.hrobjects.HCF.HRFuelCard;
import com.renvalor.hrobjects.HCF.HRFuelType;
import com.renvalor.hrobjects.HCF.HRPaymentTypeHCFLister;
import com.renvalor.hrobjects.HCF.HRPaymentTypeHCFWrapper;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRCarFleet;
import com.renvalor.hrobjects.HRCurrency;
import com.renvalor.hrobjects.asynctasks.HCF.HCF_SendRefuelsTask;
import com.renvalor.hruilib.HCF.views.CarSelectorView;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.search.SearchGenericFilterableItemsActivity;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.zcontrolslib.views.CurrencyInputAndTitleView;
import com.renvalor.zcontrolslib.views.DatePickerView;
import com.renvalor.zcontrolslib.views.NumberInputAndTitleView;
import com.renvalor.zcontrolslib.views.SearchablePickerView;
import com.renvalor.zcontrolslib.views.TextInputAndTitleView;

import java.util.ArrayList;
import java.util.List;

public class ZCarfleetRefuelFormFragment extends ZCarfleetHistoryEventLocalizedDataFragment {
    /**
     * Keys under which onSaveMemoryData stores both records in the MemoryBundle;
     * onRestoreMemoryData reads them back with the same keys, so the two methods must keep using
     * the same constants.
     */
    private static final String REFUEL_DAO_TAG = "refuelDaoTag";
    private static final String REFUEL_DAO_TO_DELETE_TAG = "refuelDaoToDeleteTag";

    private DatePickerView refuelDateView;
    private TextInputAndTitleView fuelTypeView;
    private NumberInputAndTitleView fuelQuantityView;
    private SearchablePickerView paymentTypeView;
    private TextInputAndTitleView creditCardView;
    private SearchablePickerView fuelCardIdView;
    private CurrencyInputAndTitleView amountPaidView;
    private SearchablePickerView currencyView;
    private NumberInputAndTitleView detectedKmView;

    /**
     * The record being edited; every listener and callback dereferences it without a null check,
     * so it has to be set, by onCreate, setEvent or restore, before the form is used.
     */
    private HRCarFleetRefuel carRefuel;
    //DAO precedente da eliminare al salvataggio quando si cambia la targa
    private HRCarFleetRefuel carRefuelToDelete;


    /**
     * Packs viewType and canDelete into the argument Bundle under literal keys; the viewType
     * tested in onCreate and onStart is an inherited field, not read here.
     */
    public static ZCarfleetRefuelFormFragment newInstance(int viewType, boolean canDelete) {
        ZCarfleetRefuelFormFragment fragment = new ZCarfleetRefuelFormFragment();
        Bundle args = new Bundle();
        args.putInt("viewTypeTag", viewType);
        args.putBoolean("canDeleteTag", canDelete);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only viewType 0 with no record yet gets a fresh one; the null check keeps a record
        // already set, for example through setEvent, from being replaced.
        if (viewType == 0 && carRefuel == null) {
            carRefuel = new HRCarFleetRefuel();
            // The record is emptied first and then given its defaults: the logged user, today's
            // date and Cash as the payment type; setEvent passes it to the parent as well.
            carRefuel.emptyValues();
            carRefuel.setUserId(HRAppBasket.get().getLoggedUser().getUserId());
            carRefuel.setRefuelDate(HRDate.today());
            carRefuel.setPaymentTypeId(HRPaymentTypeHCF.Cash);
            setEvent(carRefuel);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hcf_fragment_refuel_form, container, false);

        refuelDateView = view.findViewById(R.id.refuel_date);
        fuelTypeView = view.findViewById(R.id.fuel_type);
        fuelQuantityView = view.findViewById(R.id.fuel_quantity);
        // Quantity and amount allow two decimals; the km field allows none, which matches the int
        // cast in its value listener.
        fuelQuantityView.setDecimalPoints(2);
        paymentTypeView = view.findViewById(R.id.pay_type);
        creditCardView = view.findViewById(R.id.credit_card_pay);
        fuelCardIdView = view.findViewById(R.id.fuel_card_pay);
        amountPaidView = view.findViewById(R.id.fuel_pay_amount);
        amountPaidView.setDecimalPoints(2);
        currencyView = view.findViewById(R.id.currency_picker);
        detectedKmView = view.findViewById(R.id.detected_km);
        detectedKmView.setDecimalPoints(0);

        // The fuel type is display-only: its text comes from the record in showDaoData and from
        // the selected car in the two car-change methods.
        fuelTypeView.disableEdit();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        //carica i dati in base a viewtype
        if (viewType != 1) {
            loadPaymentTypes();
        }
    }

    /**
     * Reads the inherited car and date when the background step runs, not when this method is
     * called, so callers set date before calling it; the returned list replaces the fuel card
     * picker's data.
     */
    private void loadAvailableFuelCards() {
        final errorInfo error = new errorInfo();
        SimpleAsyncJob<List<HRCarFleetFuelCard>> job = new SimpleAsyncJob<List<HRCarFleetFuelCard>>() {

            @Override
            public List<HRCarFleetFuelCard> onExecuteInBackground(Bundle argsBundle, errorInfo errorInfo) {
                return HRCarFleetFuelCard.getAllFuelCardsWithDescriptionData(errorInfo, car, date);
            }

            @Override
            public void onJobExecuted(List<HRCarFleetFuelCard> cards) {

                fuelCardIdView.setSearchableData(cards, SearchGenericFilterableItemsActivity.getIntent(getContext(), fuelCardIdView));
            }
        };

        createAsyncJobManager(job, error).execute();
    }

    /**
     * For Cash, all three card ids on the record are cleared. For CreditCard, the card id and text
     * come from the user's HCF config, and the fuel card ids on the record are left as they are.
     * For FuelCard, the credit card id is cleared, the stored fuel card ids are kept, and the card
     * list is reloaded.
     */
    private void displayPaymentDetails(HRPaymentTypeHCF paymentType) {
        switch (paymentType) {
            case Cash:
                // The credit card view is disabled in every case, so it only shows the configured
                // card and can't be typed into.
                creditCardView.setVisibility(View.GONE);
                creditCardView.disableEdit();
                fuelCardIdView.setVisibility(View.GONE);
                fuelCardIdView.reset();
                carRefuel.setCreditcardId("");
                carRefuel.setFuelcardMakerId(0);
                carRefuel.setFuelcardId("");
                break;
            case CreditCard:
                creditCardView.setVisibility(View.VISIBLE);
                creditCardView.disableEdit();
                fuelCardIdView.setVisibility(View.GONE);
                fuelCardIdView.reset();

                creditCardView.setText(config.getUserConfigHCF().getCreditcardDesc());
                carRefuel.setCreditcardId(config.getUserConfigHCF().getCreditcardId());
                creditCardView.disableEdit();
                break;
            case FuelCard:
                creditCardView.setVisibility(View.GONE);
                creditCardView.disableEdit();
                creditCardView.reset();
                fuelCardIdView.setVisibility(View.VISIBLE);
                carRefuel.setCreditcardId("");

                // The picker is shown before the cards arrive; its data is replaced when the job
                // finishes.
                loadAvailableFuelCards();
                break;
        }
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle outState) {
        super.onSaveMemoryData(outState);
        // carRefuelToDelete is stored too, even when null, so a plate change still pending at save
        // time survives a restore.
        outState.put(REFUEL_DAO_TAG, carRefuel);
        outState.put(REFUEL_DAO_TO_DELETE_TAG, carRefuelToDelete);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle savedInstanceState) {
        super.onRestoreMemoryData(savedInstanceState);
        carRefuel = (HRCarFleetRefuel) savedInstanceState.get(REFUEL_DAO_TAG);
        carRefuelToDelete = (HRCarFleetRefuel) savedInstanceState.get(REFUEL_DAO_TO_DELETE_TAG);
    }

    @Override
    public void setEvent(IHRCarFleetHistoryEvent carFleetHistoryEvent) {
        super.setEvent(carFleetHistoryEvent);

        // Only a refuel event replaces carRefuel; any other event type is passed to the parent
        // only.
        if (carFleetHistoryEvent instanceof HRCarFleetRefuel) {
            this.carRefuel = (HRCarFleetRefuel) carFleetHistoryEvent;
        }
    }

    @Override
    protected void showDaoData() {
        if (carRefuel != null) {
            refuelDateView.setDate(carRefuel.getRefuelDate());
            // The inherited date is set before displayPaymentDetails, because the FuelCard case
            // starts loadAvailableFuelCards, which reads date.
            date = carRefuel.getRefuelDate();
            fuelQuantityView.setAsText(carRefuel.getRefuelQuantity());

            paymentTypeView.setText(carRefuel.getPaymentTypeId().toString(getContext()));
            // Showing the data also rewrites the record: a Cash record has its card ids emptied,
            // and a CreditCard record gets the credit card id from the current user config.
            displayPaymentDetails(carRefuel.getPaymentTypeId());

            switch (carRefuel.getPaymentTypeId()) {
                case CreditCard:
                    creditCardView.setHint(config.getUserConfigHCF().getCreditcardDesc());
                    break;
                case FuelCard:
                    // The fuel card description is looked up by maker id plus card id; if
                    // getByPrimaryKey fails, the picker text is left unchanged.
                    HRFuelCard fuelCard = new HRFuelCard();
                    fuelCard.setFuelcardMakerId(carRefuel.getFuelcardMakerId());
                    fuelCard.setFuelcardId(carRefuel.getFuelcardId());
                    if (fuelCard.getByPrimaryKey(new errorInfo())) {
                        fuelCardIdView.setText(fuelCard.getDescription());
                    }
                    break;
            }

            amountPaidView.setAsText(carRefuel.getRefuelAmount());
            // The currency id is shown here, while onCurrencyChanged shows the currency
            // description.
            currencyView.setText(carRefuel.getCurrencyId());
            detectedKmView.setAsText(carRefuel.getDetectedKm());

            fuelTypeView.setText(HRFuelType.getFuelTypeDescription(carRefuel.getFuelTypeId()));
        }
    }

    @Override
    protected void disableFormEdit() {
        // The payment type picker is turned off with setEnabled(false) instead of disableEdit; the
        // car selector and fuel type view are not touched here.
        refuelDateView.disableEdit();
        fuelQuantityView.disableEdit();
        paymentTypeView.setEnabled(false);
        creditCardView.disableEdit();
        fuelCardIdView.disableEdit();
        amountPaidView.disableEdit();
        currencyView.disableEdit();
        detectedKmView.disableEdit();
    }

    @Override
    protected void addListeners() {
        // Each listener below writes its value straight into carRefuel and sets isDataChanged;
        // sendEvents clears that flag after a successful enqueue.
        refuelDateView.setOnDateChangedListener(onDateChangedListener);

        fuelQuantityView.setOnValueChangedListener(new NumberInputAndTitleView.OnValueChangedListener() {
            @Override
            public void onValueChanged(double value) {
                carRefuel.setRefuelQuantity(value);
                isDataChanged = true;
            }
        });

        paymentTypeView.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(IFilterableItem item, TextView textView) {

                // Items that are not HRPaymentTypeHCFWrapper are ignored; loadPaymentTypes fills
                // the picker with these wrappers.
                if (item instanceof HRPaymentTypeHCFWrapper) {
                    carRefuel.setPaymentTypeId(((HRPaymentTypeHCFWrapper) item).getPaymentType());
                    displayPaymentDetails(carRefuel.getPaymentTypeId());
                    isDataChanged = true;
                }
            }

            @Override
            public void onNoSelection(TextView textView) {
            }
        });

        fuelCardIdView.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(IFilterableItem item, TextView textView) {

                // The cast relies on the picker holding the HRCarFleetFuelCard list from
                // loadAvailableFuelCards. When a card has no description object, the text is empty
                // but the ids are still stored.
                HRCarFleetFuelCard fuelCard = (HRCarFleetFuelCard) item;
                textView.setText(fuelCard.getFuelCardDescriptionDao() != null ? fuelCard.getFuelCardDescriptionDao().getDescription() : "");
                carRefuel.setFuelcardMakerId(fuelCard.getFuelcardMakerId());
                carRefuel.setFuelcardId(fuelCard.getFuelcardId());
                isDataChanged = true;
            }

            @Override
            public void onNoSelection(TextView textView) {

            }
        });

        amountPaidView.setOnValueChangedListener(new NumberInputAndTitleView.OnValueChangedListener() {
            @Override
            public void onValueChanged(double value) {
                carRefuel.setRefuelAmount(value);
                isDataChanged = true;
            }
        });

        detectedKmView.setOnValueChangedListener(new NumberInputAndTitleView.OnValueChangedListener() {
            @Override
            public void onValueChanged(double value) {
                // The km value is truncated to int; with zero decimals on the view, no fraction is
                // normally entered.
                carRefuel.setDetectedKm((int) value);
                isDataChanged = true;
            }
        });
    }

    @Override
    protected void onCarChangedEditMode(HRCarFleet car) {
        // Only a change of company id or car id counts. The old record is kept in
        // carRefuelToDelete so that saveEvent can remove it, and a new local draft is created
        // under the new keys. cloneValues copies the old values, and then fuel type and fuel card
        // are set from the new car so the copy can't carry over the previous car's values.
        if (!car.getCompanyId().equals(carRefuel.getCompanyId()) ||
                !car.getCarId().equals(carRefuel.getCarId())) {
            errorInfo error = new errorInfo();
            //salva il dao di quello precedente per l'eliminazione al salvataggio
            carRefuelToDelete = carRefuel;

            //crea il nuovo
            carRefuel = new HRCarFleetRefuel();
            carRefuel.setCompanyId(car.getCompanyId());
            carRefuel.setCarId(car.getCarId());
            carRefuel.CreateLocalDraft(error);
            carRefuel.cloneValues(carRefuelToDelete);
            carRefuel.setFuelTypeId(car.getFuelTypeId());
            carRefuel.setFuelcardMakerId(0);
            carRefuel.setFuelcardId("");
            fuelTypeView.setText(HRFuelType.getFuelTypeDescription(car.getFuelTypeId()));
            // Both lists are reloaded because they depend on the car.
            loadPaymentTypes();
            loadAvailableFuelCards();
        }
    }

    @Override
    protected void onCarChanged(HRCarFleet currentCar) {
        // Same key check as onCarChangedEditMode, but here the same record is re-keyed and given a
        // new local draft, and no record is kept for deletion.
        if (!currentCar.getCompanyId().equals(carRefuel.getCompanyId()) ||
                !currentCar.getCarId().equals(carRefuel.getCarId())) {
            errorInfo error = new errorInfo();
            carRefuel.setCompanyId(currentCar.getCompanyId());
            carRefuel.setCarId(currentCar.getCarId());
            carRefuel.CreateLocalDraft(error);
            carRefuel.setFuelTypeId(currentCar.getFuelTypeId());
            carRefuel.setFuelcardMakerId(0);
            carRefuel.setFuelcardId("");
            loadPaymentTypes();
            loadAvailableFuelCards();
            fuelTypeView.setText(HRFuelType.getFuelTypeDescription(currentCar.getFuelTypeId()));
        }
    }

    @Override
    protected CarSelectorView getCarView(View v) {
        return v.findViewById(R.id.car_selector);
    }

    @Override
    protected void deleteEvent(errorInfo error) {
        // Flag 3 is the value saveEvent also gives to the record to be removed; doReplace writes
        // it locally, and sending happens in sendEvents.
        carRefuel.setLocalModified((short) 3);
        carRefuel.doReplace(error);
    }

    @Override
    protected void saveEvent(boolean isNewEvent, errorInfo error) {
        // A new record is written once with flag 1. For an existing one, the record left behind by
        // a plate change, if any, is written with flag 3 first, and then the current one with flag
        // 2. Both calls share one errorInfo, and the second doReplace runs whatever the first one
        // did.
        if (isNewEvent) {
            //evento nuovo: setta creato locale
            carRefuel.setLocalModified((short) 1);
            carRefuel.doReplace(error);
        } else {
            //elimina quello salvato prima della variazione della targa
            if (carRefuelToDelete != null) {
                carRefuelToDelete.setLocalModified((short) 3);
                carRefuelToDelete.doReplace(error);
            }
            carRefuel.setLocalModified((short) 2);
            carRefuel.doReplace(error);
        }
    }

    @Override
    protected void sendEvents(final boolean isDeleteEvent) {
        HCF_SendRefuelsTask sendRefuelsTask = new HCF_SendRefuelsTask();

        // The wait message is shown while the task queues the refuels.
        sendRefuelsTask.setShowWait(getContext(), R.string.queue_for_sending);
        sendRefuelsTask.RegisterCallback(new HCF_SendRefuelsTask.SendRefuelsCallback() {
            @Override
            public void onTaskEnqueued() {
                if (isDeleteEvent)
                    Toast.makeText(getContext(), R.string.car_refuel_deleted, Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(getContext(), R.string.car_refuel_saved, Toast.LENGTH_SHORT).show();

                // isDataChanged is cleared before closeFragment so the form no longer reports
                // unsaved edits as it closes; on an enqueue error the fragment stays open with its
                // data.
                isDataChanged = false;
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

        // The task is registered with the fragment before it is started.
        registerAsyncTask(sendRefuelsTask);
        sendRefuelsTask.execute();

    }

    @Override
    protected boolean validateRequiredFields() {
        // Every rule is checked without stopping at the first failure, so each invalid view gets
        // marked, and isValid ends false if any check failed.
        resetErrorScrollStatus();

        boolean isValid = true;

        // A null date and the minimum date both count as missing.
        if (carRefuel.getRefuelDate() == null || carRefuel.getRefuelDate().isSameDate(HRvalues.DateTime.getMinDate())) {
            setErrorConditionOnView(refuelDateView);
            isValid = false;
        }

        if (car == null) {
            setErrorConditionOnView(carView);
            isValid = false;
        }

        // Quantity and amount must be above zero; the detected km is not checked.
        if (carRefuel.getRefuelQuantity() <= 0) {
            setErrorConditionOnView(fuelQuantityView);
            isValid = false;
        }

        // Cash needs no card data. CreditCard needs a non-empty card id. FuelCard needs a maker id
        // above 0 and a non-empty card id.
        switch (carRefuel.getPaymentTypeId()) {
            case CreditCard:
                if (StringUtilities.isEmpty(carRefuel.getCreditcardId())) {
                    setErrorConditionOnView(creditCardView);
                    isValid = false;
                }
                break;
            case FuelCard:
                if (carRefuel.getFuelcardMakerId() <= 0 || StringUtilities.isEmpty(carRefuel.getFuelcardId())) {
                    setErrorConditionOnView(fuelCardIdView);
                    isValid = false;
                }
                break;
        }

        if (carRefuel.getRefuelAmount() <= 0) {
            setErrorConditionOnView(amountPaidView);
            isValid = false;
        }

        if (StringUtilities.isEmpty(carRefuel.getCurrencyId())) {
            setErrorConditionOnView(currencyView);
            isValid = false;
        }

        return isValid;
    }

    /**
     * Eventi e Metodi richiamati dal fragment di selezione della valuta
     */
    //listener per la selezione della valuta
    @Override
    protected void onCurrencyChanged(HRCurrency currency) {
        carRefuel.setCurrencyId(currency.getCurrencyId());
        currencyView.setText(currency.getDescription());
        // Shows the amount once a currency is chosen; onCurrenciesLoaded hides it while none is
        // selected.
        amountPaidView.setVisibility(View.VISIBLE);
    }

    //ritorna il picker della valuta
    @Override
    protected SearchablePickerView getCurrenciesSelector() {
        return currencyView;
    }

    /**
     * Metodi, listener ed eventi relativi al campo DatePicker
     */
    private DatePickerView.OnDateChangedListener onDateChangedListener = new DatePickerView.OnDateChangedListener() {
        @Override
        public void onDateChanged(HRDate date) {
            //verifico se la data è nel futuro
            if (date.after(HRDate.today())) {
                // A date after today is rejected: the view and the record keep their previous
                // date, and isDataChanged is not set.
                Toast.makeText(getContext(), R.string.future_date_toast_message, Toast.LENGTH_LONG).show();
            } else {
                isDataChanged = true;
                refuelDateView.setDate(date);
                carRefuel.setRefuelDate(date);

                // Picking a different day reloads payment types and fuel cards for it and
                // invalidates the car; picking the same day again only stores the date and marks
                // the form changed.
                if (!ZCarfleetRefuelFormFragment.this.date.isSameDate(date)) {
                    ZCarfleetRefuelFormFragment.this.date = date;
                    loadPaymentTypes();
                    loadAvailableFuelCards();

                    invalidateCar();
                }
            }
        }
    };

    @Override
    protected void onDefaultCurrencyChanged(HRCurrency defaultCurrency) {
        //copia il valore della valuta nel carrefuel se non è già stato settato
        if (carRefuel.getCurrencyId().isEmpty()) {
            carRefuel.setCurrencyId(defaultCurrency.getCurrencyId());
            currencyView.setText(defaultCurrency.getCurrencyId());
        }
    }

    @Override
    protected void onCurrenciesLoaded() {
        //mostra l'importo solo se è selezionata una valuta
        if (TextUtils.isEmpty(currencyView.getSelected())) {
            amountPaidView.setVisibility(View.GONE);
        } else {
            amountPaidView.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Carica i tipi di pagamento consentiti per il rifornimento
     */
    private void loadPaymentTypes() {
        // The errorInfo is handed to the job manager with the job; the background step receives
        // its own errorInfo parameter, which it does not use.
        final errorInfo error = new errorInfo();

        SimpleAsyncJob<List<HRPaymentTypeHCF>> loadPaymentTypesJob = new SimpleAsyncJob<List<HRPaymentTypeHCF>>() {

            @Override
            public List<HRPaymentTypeHCF> onExecuteInBackground(Bundle argsBundle, errorInfo errorInfo) {
                // Without a car the list is empty, which leaves the picker with no choices; car,
                // date and config are read when the background step runs.
                if (car != null) {
                    return HRPaymentTypeHCFLister.getAllowedPaymentTypes(5, config.getUserConfigHCF(), car, date);
                } else {
                    return new ArrayList<>();
                }
            }

            @Override
            public void onJobExecuted(List<HRPaymentTypeHCF> paymentTypes) {
                paymentTypeView.setSearchableData(HRPaymentTypeHCFWrapper.get(getContext(), paymentTypes),
                        SearchGenericFilterableItemsActivity.getIntent(getContext(), paymentTypeView));
            }
        };

        createAsyncJobManager(loadPaymentTypesJob, error).execute();
    }
}
