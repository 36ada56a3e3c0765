/*
 * Presents a form for creating, viewing or editing a fleet car's toll event, covering date and
 * time, payment type, payment card details, amount, currency and route description. When viewType
 * is 0, onCreate builds a new toll dated now and paid in cash; onCreateView binds the widgets, and
 * onStart starts background jobs that load the allowed payment types and the car's telepass and
 * viacard, whose results feed displayPaymentDetails. Listeners write every edit straight into
 * carToll and set isDataChanged, and a change of day reloads both lookups. On save,
 * validateRequiredFields checks carToll, saveEvent stores it locally with a state code, and
 * sendEvents enqueues the upload. carToll and carTollToDelete survive recreation through the
 * MemoryBundle hooks.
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
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HCF.IHRCarFleetHistoryEvent;
import com.renvalor.hrinterfaces.enums.HRPaymentTypeHCF;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HCF.HRCarFleetToll;
import com.renvalor.hrobjects.HCF.HRPaymentTypeHCFLister;
import com.renvalor.hrobjects.HCF.HRPaymentTypeHCFWrapper;
import com.renvalor.hrobjects.HCF.HRTelepass;
import com.renvalor.hrobjects.HCF.HRViacard;
import com.renvalor.hrobjects.HRCarFleet;
import com.renvalor.hrobjects.HRCurrency;
import com.renvalor.hrobjects.asynctasks.HCF.HCF_SendTollsTask;
import com.renvalor.hruilib.HCF.views.CarSelectorView;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.search.SearchGenericFilterableItemsActivity;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.zcontrolslib.material.widgets.MaterialDateSelector;
import com.renvalor.zcontrolslib.material.widgets.MaterialTimeSelector;
import com.renvalor.zcontrolslib.views.CurrencyInputAndTitleView;
import com.renvalor.zcontrolslib.views.InputAndTitleView;
import com.renvalor.zcontrolslib.views.NumberInputAndTitleView;
import com.renvalor.zcontrolslib.views.SearchablePickerView;
import com.renvalor.zcontrolslib.views.TextInputAndTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on viewType, car, date, config, isDataChanged and carView, which are used here but not
 * declared in this class.
 */
public class ZCarfleetTollFormFragment extends ZCarfleetHistoryEventLocalizedDataFragment{

    private MaterialDateSelector tollDateSelector;
    private MaterialTimeSelector tollTimeSelector;
    /**
     * Its choices come only from loadPaymentTypes, so it stays empty until that background job
     * completes.
     */
    private SearchablePickerView paymentTypeSelector;

    /**
     * Only one of these three views, the one matching the current payment type, is ever made
     * visible; displayPaymentDetails hides and resets the other two.
     */
    private TextInputAndTitleView creditCardView;
    private TextInputAndTitleView telepassView;
    private TextInputAndTitleView viacardView;

    private CurrencyInputAndTitleView tollPayView;
    private SearchablePickerView currencyPickerView;
    private TextInputAndTitleView routeDescriptionView;
    /**
     * Read-only field showing the toll's payment detection id.
     */
    private TextInputAndTitleView tollOrigin;

    /**
     * The event being edited; every listener writes into this object, and onCarChangedEditMode can
     * replace it with a new instance.
     */
    private HRCarFleetToll carToll;
    /**
     * Filled by loadCarDetails; stays null when the car has no id, the lookup fails, or the event
     * date falls outside the card's start/end range.
     */
    private HRTelepass carTelepass;
    private HRViacard carViacard;

    /**
     * Keys under which carToll and carTollToDelete are stored in the MemoryBundle.
     */
    private static final String TOLL_DAO_TAG = "tollDaoTag";
    private static final String TOLL_DAO_TO_DELETE_TAG = "tollDaoToDeleteTag";

    /**
     * Holds the previous toll after it was moved to another car in edit mode; a non-draft save
     * marks it with local-modified value 3 before storing the new toll.
     */
    private HRCarFleetToll carTollToDelete;

    public static ZCarfleetTollFormFragment newInstance(int viewType, boolean canDelete) {
        ZCarfleetTollFormFragment fragment = new ZCarfleetTollFormFragment();

        Bundle args = new Bundle();
        args.putInt("viewTypeTag", viewType);
        args.putBoolean("canDeleteTag", canDelete);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The null check keeps any toll already assigned through setEvent or restored in
        // onRestoreMemoryData, so a fresh one is built only when none exists.
        if (viewType == 0){

            if(carToll == null) {
                carToll = new HRCarFleetToll();

                // Values are cleared first, then defaulted to the current date and time and Cash;
                // setEvent passes the toll to the superclass as well as storing it here.
                carToll.emptyValues();
                HRDateTime currentDate = HRDateTime.now();
                carToll.setEventDatetime(currentDate);

                carToll.setPaymentTypeId(HRPaymentTypeHCF.Cash);

                setEvent(carToll);
            }
        }
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle outState) {
        super.onSaveMemoryData(outState);
        // Both objects are saved so that a pending delete of the old toll is not lost when the
        // fragment is recreated.
        outState.put(TOLL_DAO_TAG,carToll);
        outState.put(TOLL_DAO_TO_DELETE_TAG,carTollToDelete);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle savedInstanceState) {
        super.onRestoreMemoryData(savedInstanceState);
        carToll = (HRCarFleetToll)savedInstanceState.get(TOLL_DAO_TAG);
        carTollToDelete = (HRCarFleetToll)savedInstanceState.get(TOLL_DAO_TO_DELETE_TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hcf_fragment_toll, container, false);

        tollDateSelector = (MaterialDateSelector)view.findViewById(R.id.toll_date_selector);
        tollTimeSelector = (MaterialTimeSelector)view.findViewById(R.id.toll_time_selector);
        paymentTypeSelector = (SearchablePickerView)view.findViewById(R.id.pay_type);
        creditCardView = (TextInputAndTitleView)view.findViewById(R.id.credit_card_pay);
        telepassView = (TextInputAndTitleView)view.findViewById(R.id.telepass_pay);
        viacardView = (TextInputAndTitleView)view.findViewById(R.id.viacard_pay);
        tollPayView = (CurrencyInputAndTitleView)view.findViewById(R.id.toll_pay);
        // Limits amount input to two decimals.
        tollPayView.setDecimalPoints(2);
        currencyPickerView = (SearchablePickerView)view.findViewById(R.id.currency_picker);
        routeDescriptionView = (TextInputAndTitleView)view.findViewById(R.id.route_desc);
        tollOrigin = (TextInputAndTitleView)view.findViewById(R.id.toll_origin);
        tollOrigin.disableEdit();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // A viewType of 1 skips loading payment types, but car details still load because
        // displayPaymentDetails shows the telepass or viacard description.
        if (viewType != 1){
            loadPaymentTypes();
        }

        loadCarDetails();
    }

    @Override
    public void setEvent(IHRCarFleetHistoryEvent event) {
        // The superclass receives every event, but the typed reference is updated only for tolls;
        // other event types leave carToll unchanged.
        super.setEvent(event);
        if (event instanceof HRCarFleetToll){
            carToll = (HRCarFleetToll)event;
        }
    }

    /**
     * Stores the type on the toll, shows its label, and shows only the matching detail view. Ids
     * belonging to the other types are set to "" so none carries over. For example, switching from
     * Telepass to Cash clears the telepass id.
     */
    private void displayPaymentDetails(HRPaymentTypeHCF paymentTypeHCF){
        carToll.setPaymentTypeId(paymentTypeHCF);
        paymentTypeSelector.setText(paymentTypeHCF.toString(getContext()));

        switch (paymentTypeHCF){
            case Cash:{
                creditCardView.setVisibility(View.GONE);
                creditCardView.disableEdit();
                creditCardView.reset();

                telepassView.setVisibility(View.GONE);
                telepassView.disableEdit();
                telepassView.reset();

                viacardView.setVisibility(View.GONE);
                viacardView.disableEdit();
                viacardView.reset();

                carToll.setCreditcardId("");
                carToll.setTelepassId("");
                carToll.setViacardId("");
            }break;

            case CreditCard:{
                creditCardView.setVisibility(View.VISIBLE);
                creditCardView.reset();
                // The credit card comes from the user's HCF configuration, not from the car.
                creditCardView.setText(config.getUserConfigHCF().getCreditcardDesc());

                telepassView.setVisibility(View.GONE);
                telepassView.disableEdit();
                telepassView.reset();

                viacardView.setVisibility(View.GONE);
                viacardView.disableEdit();
                viacardView.reset();

                carToll.setCreditcardId(config.getUserConfigHCF().getCreditcardId());
                carToll.setTelepassId("");
                carToll.setViacardId("");
            }break;

            case Telepass:{
                creditCardView.setVisibility(View.GONE);
                creditCardView.disableEdit();
                creditCardView.reset();

                telepassView.setVisibility(View.VISIBLE);
                telepassView.disableEdit();

                // carTelepass is non-null only when loadCarDetails found a telepass valid on the
                // event date. Otherwise the id is cleared, and validateRequiredFields then flags
                // the Telepass view.
                if(carTelepass != null) {
                    carToll.setTelepassId(car.getTelepassId());
                    telepassView.setText(carTelepass.getDescription());
                }
                else{
                    carToll.setTelepassId("");
                    telepassView.reset();
                }

                viacardView.setVisibility(View.GONE);
                viacardView.disableEdit();
                viacardView.reset();

                carToll.setCreditcardId("");
                carToll.setViacardId("");
            }break;

            case Viacard:{
                creditCardView.setVisibility(View.GONE);
                creditCardView.disableEdit();
                creditCardView.reset();

                telepassView.setVisibility(View.GONE);
                telepassView.disableEdit();
                telepassView.reset();

                viacardView.setVisibility(View.VISIBLE);
                viacardView.disableEdit();

                // Same rule as the Telepass case, using the viacard loaded for the car.
                if(carViacard != null) {
                    carToll.setViacardId(car.getViacardId());
                    viacardView.setText(carViacard.getDescription());
                }
                else{
                    carToll.setViacardId("");
                    viacardView.reset();
                }

                carToll.setCreditcardId("");
                carToll.setTelepassId("");
            }break;

            // Any other payment type changes only the stored type and its label.
            default:
                break;
        }
    }

    @Override
    protected void showDaoData() {
        // carToll can still be null here when viewType is not 0 and no event has been set.
        if(carToll != null) {
            tollDateSelector.setCurrentDate(carToll.getEventDatetime().getDate());
            tollTimeSelector.setCurrentTime(carToll.getEventDatetime().getTime());
            // date holds the day that drives payment type and card lookups; the date and time
            // listeners compare new picks against it.
            date = carToll.getEventDate();

            displayPaymentDetails(carToll.getPaymentTypeId());

            tollPayView.setAsText(carToll.getAmount());
            currencyPickerView.setText(carToll.getCurrencyId());
            routeDescriptionView.setText(carToll.getRouteDescription());
            tollOrigin.setText(carToll.getPaymentDetectionId().toString(getContext()));
        }
    }

    @Override
    protected void disableFormEdit() {
        tollDateSelector.setEnabled(false);
        tollTimeSelector.setEnabled(false);
        tollPayView.disableEdit();
        currencyPickerView.disableEdit();
        routeDescriptionView.disableEdit();
    }

    @Override
    protected void addListeners() {

        tollDateSelector.setOnDateChangedListener(new MaterialDateSelector.OnDateChangedListener() {
            @Override
            public void onDateChanged(IHRDate selectedDate) {
                // Combines the picked day with the stored time. A future date and time shows a
                // toast and leaves the toll unchanged. Lookups are redone only when the day
                // differs from date, because allowed payment types and card validity depend on the
                // day; picking the same day saves the new date and time without reloading.
                IHRTime currentTime = carToll.getEventDatetime().getTime();
                if(selectedDate.addTime(currentTime).after(HRDateTime.now())){
                    Toast.makeText(getContext(),R.string.future_datetime_toast_message, Toast.LENGTH_LONG).show();
                }
                else{
                    isDataChanged = true;
                    carToll.setEventDatetime(selectedDate.addTime(currentTime));
                    if(!date.isSameDate(selectedDate)) {
                        date = selectedDate;
                        loadPaymentTypes();
                        loadCarDetails();
                        invalidateCar();
                    }
                }
            }
        });

        tollTimeSelector.setOnTimeChangedListener(new MaterialTimeSelector.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(IHRTime selectedTime) {
                // The day comes from the stored toll, so the reload below runs only when date and
                // the toll's day have drifted apart.
                IHRDate currentDate = carToll.getEventDatetime().getDate();
                if(currentDate.addTime(selectedTime).after(HRDateTime.now())){
                    Toast.makeText(getContext(),R.string.future_datetime_toast_message, Toast.LENGTH_LONG).show();
                }
                else {
                    isDataChanged = true;
                    carToll.setEventDatetime(currentDate.addTime(selectedTime));
                    if (!date.isSameDate(currentDate)) {
                        date = currentDate;
                        loadPaymentTypes();
                        loadCarDetails();
                        invalidateCar();
                    }
                }
            }
        });

        paymentTypeSelector.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(IFilterableItem selected, TextView selectedView) {
                // Only wrapper items carry a payment type; any other selected item is ignored.
                if (selected instanceof HRPaymentTypeHCFWrapper){
                    carToll.setPaymentTypeId(((HRPaymentTypeHCFWrapper) selected).getPaymentType());
                    displayPaymentDetails(carToll.getPaymentTypeId());
                    isDataChanged = true;
                }
            }

            @Override
            public void onNoSelection(TextView selectedView) {

            }
        });

        tollPayView.setOnValueChangedListener(new NumberInputAndTitleView.OnValueChangedListener() {
            @Override
            public void onValueChanged(double newValue) {
                // Stores the raw value; validateRequiredFields later rejects zero or negative
                // amounts.
                carToll.setAmount(newValue);
                isDataChanged = true;
            }
        });

        routeDescriptionView.setOnTextChange(new InputAndTitleView.OnInputTextChange() {
            @Override
            public void onTextChange(String newText) {
                isDataChanged = true;
                carToll.setRouteDescription(newText);
            }
        });
    }

    @Override
    protected void onCarChangedEditMode(HRCarFleet selectedCar) {
        // When company or car differ, the old toll is kept for deletion, and a new draft is
        // created under the new car's ids and then filled from the old toll's values. Lookups
        // reload because payment types and cards depend on the car.
        if (!selectedCar.getCompanyId().equals(carToll.getCompanyId()) || !selectedCar.getCarId().equals(carToll.getCarId())){
            errorInfo error = new errorInfo();
            carTollToDelete = carToll;

            carToll = new HRCarFleetToll();
            carToll.setCompanyId(selectedCar.getCompanyId());
            carToll.setCarId(selectedCar.getCarId());
            carToll.CreateLocalDraft(error);

            carToll.cloneValues(carTollToDelete);

            loadPaymentTypes();
            loadCarDetails();
        }
    }

    @Override
    protected void onCarChanged(HRCarFleet selectedCar) {
        // Unlike the edit-mode variant, the same toll object is reassigned to the new car and no
        // old copy is kept for deletion.
        if (!selectedCar.getCompanyId().equals(carToll.getCompanyId()) || !selectedCar.getCarId().equals(carToll.getCarId())){
            errorInfo error = new errorInfo();
            carToll.setCarId(selectedCar.getCarId());
            carToll.setCompanyId(selectedCar.getCompanyId());
            carToll.CreateLocalDraft(error);

            loadPaymentTypes();
            loadCarDetails();
        }
    }

    @Override
    protected CarSelectorView getCarView(View root) {
        return (CarSelectorView)root.findViewById(R.id.car_selector);
    }

    @Override
    protected void deleteEvent(errorInfo error) {
        // Deletion marks the toll with local-modified value 3 and writes it through doReplace; the
        // row is not removed here.
        carToll.setLocalModified((short)3);
        carToll.doReplace(error);
    }

    @Override
    protected void saveEvent(boolean isDraft, errorInfo error) {
        // A draft is stored with value 1. A final save first marks any moved-away toll with 3,
        // then stores the current one with 2, all reporting into the same error object.
        if(isDraft){
            carToll.setLocalModified((short) 1);
            carToll.doReplace(error);
        }
        else{
            if(carTollToDelete != null) {
                carTollToDelete.setLocalModified((short) 3);
                carTollToDelete.doReplace(error);
            }
            carToll.setLocalModified((short) 2);
            carToll.doReplace(error);
        }

    }

    @Override
    protected void sendEvents(final boolean isDeleteEvent) {
        // On successful enqueue, a toast is shown, isDataChanged is cleared and the fragment
        // closes; on error, only a toast is shown and the form stays open.
        HCF_SendTollsTask sendTollsTask = new HCF_SendTollsTask();
        sendTollsTask.setShowWait(getContext(), R.string.queue_for_sending);
        sendTollsTask.RegisterCallback(new HCF_SendTollsTask.SendTollsCallback() {
            @Override
            public void onTaskEnqueued() {
                if (isDeleteEvent) {
                    Toast.makeText(getContext(), R.string.car_toll_deleted, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), R.string.car_toll_saved, Toast.LENGTH_SHORT).show();
                }

                isDataChanged = false;
                closeFragment();
            }

            @Override
            public void onEnqueueError() {
                if (isDeleteEvent){
                    Toast.makeText(getContext(), R.string.event_delete_error, Toast.LENGTH_SHORT).show();
                }
                else{
                    Toast.makeText(getContext(), R.string.event_send_error, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Registered with the fragment before execute.
        registerAsyncTask(sendTollsTask);
        sendTollsTask.execute();
    }

    @Override
    protected boolean validateRequiredFields() {
        // Every check runs even after an earlier failure, so all invalid views are marked in one
        // pass; the result is false if any check fails.
        resetErrorScrollStatus();
        boolean fieldsOk = true;

        // The minimum date counts as unset, the same as null.
        if(carToll.getEventDate() == null || carToll.getEventDate().isSameDate(HRvalues.DateTime.getMinDate())){
            fieldsOk = false;
            setErrorConditionOnView(tollDateSelector);
            setErrorConditionOnView(tollTimeSelector);
        }

        if (car == null){
            fieldsOk = false;
            setErrorConditionOnView(carView);
        }

        // Cash needs no id, so it has no case here.
        switch (carToll.getPaymentTypeId()){

            case CreditCard:{
                if(StringUtilities.isEmpty(carToll.getCreditcardId())){
                    fieldsOk = false;
                    setErrorConditionOnView(creditCardView);
                }
            }break;

            case Telepass:{
               if(StringUtilities.isEmpty(carToll.getTelepassId())){
                   fieldsOk = false;
                   setErrorConditionOnView(telepassView);
               }
            }break;

            case Viacard:{
                if(StringUtilities.isEmpty(carToll.getViacardId())){
                    fieldsOk = false;
                    setErrorConditionOnView(viacardView);
                }
            }break;

            default:
                break;
        }

        // Zero is rejected as well as negative amounts.
        if(carToll.getAmount() <= 0){
            fieldsOk = false;
            setErrorConditionOnView(tollPayView);
        }

        if(StringUtilities.isEmpty(carToll.getCurrencyId())){
            fieldsOk = false;
            setErrorConditionOnView(currencyPickerView);
        }

        if(StringUtilities.isEmpty(carToll.getRouteDescription())){
            fieldsOk = false;
            setErrorConditionOnView(routeDescriptionView);
        }

        return fieldsOk;
    }

    @Override
    protected void onCurrencyChanged(HRCurrency selectedCurrency) {
        // Once a currency is chosen, the amount field is shown.
        carToll.setCurrencyId(selectedCurrency.getCurrencyId());
        currencyPickerView.setText(selectedCurrency.getDescription());
        tollPayView.setVisibility(View.VISIBLE);
    }

    @Override
    protected SearchablePickerView getCurrenciesSelector() {
        return currencyPickerView;
    }

    @Override
    protected void onDefaultCurrencyChanged(HRCurrency defaultCurrency) {
        // The default applies only while the toll has no currency, so a currency chosen or loaded
        // earlier is kept. This branch shows the currency id rather than its description.
        if (carToll.getCurrencyId().isEmpty()){
            carToll.setCurrencyId(defaultCurrency.getCurrencyId());
            currencyPickerView.setText(defaultCurrency.getCurrencyId());
        }
    }

    @Override
    protected void onCurrenciesLoaded() {
        // The amount field stays hidden until a currency is selected.
        if (TextUtils.isEmpty(currencyPickerView.getSelected())){
            tollPayView.setVisibility(View.GONE);
        }
        else{
            tollPayView.setVisibility(View.VISIBLE);
        }
    }

    private void loadPaymentTypes(){
        errorInfo error =  new errorInfo();
        // Payment types are computed off the UI thread and delivered to onJobExecuted.
        createAsyncJobManager(new SimpleAsyncJob<List<HRPaymentTypeHCF>>() {
            @Override
            public List<HRPaymentTypeHCF> onExecuteInBackground(Bundle extras, errorInfo error) {
                // Without a car, the list is empty, so the picker offers nothing to choose.
                if (car != null) {
                    // 7 is the toll event type
                    return HRPaymentTypeHCFLister.getAllowedPaymentTypes(7, config.getUserConfigHCF(), car, date);
                } else {
                    return new ArrayList<HRPaymentTypeHCF>();
                }
            }

            @Override
            public void onJobExecuted(List<HRPaymentTypeHCF> result) {
                // Wraps each type for display, and sets up the search screen that the picker
                // opens.
                paymentTypeSelector.setSearchableData(HRPaymentTypeHCFWrapper.get(getContext(),result), SearchGenericFilterableItemsActivity.getIntent(getContext(),paymentTypeSelector));
            }
        },error).execute();
    }

    private void loadCarDetails(){
        // Without a car nothing runs, and carTelepass and carViacard keep their previous values.
        if (car != null){
            final errorInfo error = new errorInfo();
            createAsyncJobManager(new SimpleAsyncJob<CarDetailsContainer>() {
                @Override
                public CarDetailsContainer onExecuteInBackground(Bundle extras, errorInfo error) {
                    CarDetailsContainer result = new CarDetailsContainer();

                    // A telepass is kept only when it is found by primary key with no error and
                    // the event date lies within its start and end dates; otherwise the result is
                    // null.
                    if (!StringUtilities.isEmpty(car.getTelepassId())){
                        result.telepass = new HRTelepass();
                        result.telepass.setTelepassId(car.getTelepassId());
                        if (result.telepass.getByPrimaryKey(error)){
                            if (!error.isAllOk() || !date.between(result.telepass.getStartDate(),result.telepass.getEndDate())){
                                result.telepass = null;
                            }
                        }
                        else{
                            result.telepass = null;
                        }
                    }
                    // The error is reset between the two lookups so that a telepass failure does
                    // not discard the viacard.
                    error.reset();

                    if (!StringUtilities.isEmpty(car.getViacardId())){
                        result.viacard = new HRViacard();
                        result.viacard.setViacardId(car.getViacardId());
                        if (result.viacard.getByPrimaryKey(error)){
                            if (!error.isAllOk() || !date.between(result.viacard.getStartDate(),result.viacard.getEndDate())){
                                result.viacard = null;
                            }
                        }
                        else{
                            result.viacard = null;
                        }
                    }

                    return result;
                }

                @Override
                public void onJobExecuted(CarDetailsContainer result) {
                    // Both fields are assigned before the redisplay so that the payment detail
                    // views reflect the newly loaded cards.
                    carTelepass = result.telepass;
                    carViacard = result.viacard;
                    displayPaymentDetails(carToll.getPaymentTypeId());
                }
            },error).execute();
        }
    }

    /**
     * Holds both lookup results so that one background job can return them together.
     */
    private class CarDetailsContainer{
        HRTelepass telepass;
        HRViacard viacard;
    }

}
