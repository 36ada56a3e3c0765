/*
 * Edits a travel's additional data with pickers, switches and two text fields. onCreateView looks
 * up the views, and initViews must run after it because it registers those views under error tags
 * and attaches their listeners. bindViews fills every view from data() while the binding flag is
 * set. Each pick or switch toggle writes to data(), sets dataChanged and rebinds everything, while
 * text edits only write and set dataChanged. The validation and save hooks reset the shown errors,
 * call the item's validate and doSave, and show failures on the field registered for each error
 * tag.
 */
package com.renvalor.hruilib.HTR.fragments.editors;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.IHRCarModelHTR;
import com.renvalor.hrinterfaces.HTR.IHRCarTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRContractualTreatmentHTR;
import com.renvalor.hrinterfaces.HTR.IHRRefundTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHTRCustomItemsRoute;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelAdditionalDataBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelAdditionalDataUI;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.search.SearchGenericFilterableItemsActivity;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.helpers.TextInputErrorBinderHelper;
import com.renvalor.zcontrolslib.inputfilters.SimpleTextWatcher;
import com.renvalor.zcontrolslib.views.SearchablePickerView;

import java.util.List;

/**
 * Editor of a travel's additional data: contractual treatment, partial depart and arrival days,
 * transport (other transport, personal car and its details) and the custom route. Each field shows
 * only when the data has it and is enabled only when it can change; the save runs the data's own
 * validation and doSave.
 */
public class DetailEditorFragment extends HTREditorFragment<IHTRTravelAdditionalDataBO>
{
    // Error tags of the additional data validation.
    private static final int CONTRACTUAL_TREATMENT_ERROR_TAG = 4001;
    /**
     * The helper in initViews uses these tags to show a validation error on the picker or text
     * layout registered under the same tag.
     */
    private static final int CUSTOM_ITEM_ROUTE_ERROR_TAG = 4002;
    private static final int REFUND_TYPE_ERROR_TAG = 4003;
    private static final int CAR_TYPE_ERROR_TAG = 4004;
    private static final int CAR_MODEL_ERROR_TAG = 4005;
    private static final int PERSONAL_CAR_NOTES_ERROR_TAG = 4006;
    private static final int LICENSE_PLATE_ERROR_TAG = 4007;

    /**
     * These view references are null until onCreateView runs, so initViews and bindViews depend on
     * it having run first.
     */
    private SearchablePickerView contractualTreatmentSelector;
    private CompoundButton departPartialDaySwitch;
    private CompoundButton arrivalPartialDaySwitch;
    private SwitchMaterial otherTransportSwitch;
    private SwitchMaterial personalCarSwitch;
    private SwitchMaterial detailPersonalCarSwitch;
    private SearchablePickerView refundTypeSelector;
    private SearchablePickerView carTypeSelector;
    private SearchablePickerView carModelSelector;
    private TextInputLayout licensePlateLayout;
    private EditText licensePlateText;
    private TextInputLayout personalCarNotesLayout;
    private EditText personalCarNotesText;
    private SwitchMaterial customToggleRouteSwitch;
    private SearchablePickerView customItemRouteSelector;

    /**
     * Maps each error tag to the input that shows its message; it is cleared and filled again in
     * initViews, so each run of initViews starts from the same seven registrations.
     */
    private final TextInputErrorBinderHelper textInputErrorBinderHelper = new TextInputErrorBinderHelper();
    // True while the views are filled from the item, so their listeners do not write it back.
    private boolean binding;

    public static DetailEditorFragment newInstance()
    {
        return new DetailEditorFragment();
    }

    /**
     * Reads the additional data from the inherited item on every call instead of keeping it, so
     * listeners and binding always work on the current item's object.
     */
    private IHTRTravelAdditionalDataUI data()
    {
        return item.getAdditionalData();
    }

    /**
     * True when at least one of the six listed can-change flags holds; bindViews also uses this
     * result to enable the two partial-day switches.
     */
    @Override
    public boolean canChange()
    {
        IHTRTravelAdditionalDataUI data = data();
        return data.canChangeContractualTreatment() || data.canChangeOtherTransport() || data.canChangeIsPersonalCar()
            || data.canChangeDetailPersonalCar() || data.canChangeCustomItemRoute() || data.canChangeIsCustomToggleRoute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment returns the view and the framework adds it;
        // the container is passed only for layout parameters.
        View view = inflater.inflate(R.layout.htr_fragment_travel_detail_editor, container, false);
        contractualTreatmentSelector = view.findViewById(R.id.contractual_treatment_selector);
        departPartialDaySwitch = view.findViewById(R.id.depart_partial_day_checkbox);
        arrivalPartialDaySwitch = view.findViewById(R.id.arrival_partial_day_checkbox);
        otherTransportSwitch = view.findViewById(R.id.other_transport_switch);
        personalCarSwitch = view.findViewById(R.id.personal_car_switch);
        detailPersonalCarSwitch = view.findViewById(R.id.detail_personal_car_switch);
        refundTypeSelector = view.findViewById(R.id.refund_type_selector);
        carTypeSelector = view.findViewById(R.id.car_type_selector);
        carModelSelector = view.findViewById(R.id.car_model_selector);
        licensePlateLayout = view.findViewById(R.id.license_plate_layout);
        licensePlateText = view.findViewById(R.id.license_plate_text);
        personalCarNotesLayout = view.findViewById(R.id.personal_car_notes_layout);
        personalCarNotesText = view.findViewById(R.id.personal_car_notes_text);
        customToggleRouteSwitch = view.findViewById(R.id.custom_toggle_route_switch);
        customItemRouteSelector = view.findViewById(R.id.custom_item_route_selector);
        return view;
    }

    @Override
    protected void initViews()
    {
        textInputErrorBinderHelper.clear();
        textInputErrorBinderHelper.addTextInput(CONTRACTUAL_TREATMENT_ERROR_TAG, contractualTreatmentSelector);
        textInputErrorBinderHelper.addTextInput(CUSTOM_ITEM_ROUTE_ERROR_TAG, customItemRouteSelector);
        textInputErrorBinderHelper.addTextInput(REFUND_TYPE_ERROR_TAG, refundTypeSelector);
        textInputErrorBinderHelper.addTextInput(CAR_TYPE_ERROR_TAG, carTypeSelector);
        textInputErrorBinderHelper.addTextInput(CAR_MODEL_ERROR_TAG, carModelSelector);
        textInputErrorBinderHelper.addTextInput(PERSONAL_CAR_NOTES_ERROR_TAG, personalCarNotesLayout);
        textInputErrorBinderHelper.addTextInput(LICENSE_PLATE_ERROR_TAG, licensePlateLayout);

        // Each listener casts the picked item to the type of the list that bindViews gave its
        // selector, so a selector must only receive lists of that type.
        contractualTreatmentSelector.setOnItemSelectedListener(new PickerListener()
        {
            @Override
            void onPicked(IFilterableItem picked, errorInfo error)
            {
                // The contractual treatment and the custom route use plain setters, while refund
                // type, car type and car model go through do* setters that take an errorInfo.
                data().setContractualTreatment((IHRContractualTreatmentHTR) picked);
            }
        });
        refundTypeSelector.setOnItemSelectedListener(new PickerListener()
        {
            @Override
            void onPicked(IFilterableItem picked, errorInfo error)
            {
                data().doSetRefundType((IHRRefundTypeHTR) picked, error);
            }
        });
        carTypeSelector.setOnItemSelectedListener(new PickerListener()
        {
            @Override
            void onPicked(IFilterableItem picked, errorInfo error)
            {
                // The car models depend on the car type, so they are listed again below.
                data().doSetCarType((IHRCarTypeHTR) picked, error);
            }
        });
        carModelSelector.setOnItemSelectedListener(new PickerListener()
        {
            @Override
            void onPicked(IFilterableItem picked, errorInfo error)
            {
                data().doSetCarModel((IHRCarModelHTR) picked, error);
            }
        });
        customItemRouteSelector.setOnItemSelectedListener(new PickerListener()
        {
            @Override
            void onPicked(IFilterableItem picked, errorInfo error)
            {
                data().setCustomItemRoute((IHTRCustomItemsRoute) picked);
            }
        });

        // One listener serves all six switches and picks the setter by comparing the sending
        // view's identity with each field.
        CompoundButton.OnCheckedChangeListener switchesListener = new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // bindViews calls setChecked, which fires this listener; without this early
                // return, binding would write the bound values back and call bindViews from inside
                // itself.
                if (binding)
                    return;
                errorInfo error = new errorInfo();
                if (buttonView == departPartialDaySwitch)
                    data().setDepartPartialDay(isChecked);
                else if (buttonView == arrivalPartialDaySwitch)
                    data().setArrivalPartialDay(isChecked);
                else if (buttonView == otherTransportSwitch)
                    data().doSetOtherTransport(isChecked, error);
                else if (buttonView == personalCarSwitch)
                    data().doSetIsPersonalCar(isChecked, error);
                else if (buttonView == detailPersonalCarSwitch)
                    data().doSetDetailPersonalCar(isChecked, error);
                else if (buttonView == customToggleRouteSwitch)
                    data().setIsCustomToggleRoute(isChecked);
                // Marks the edit as unsaved before rebinding, so the flag is set even though
                // bindViews does not touch it.
                dataChanged = true;
                // The do* setters may change dependent fields, so everything is bound again.
                bindViews();
            }
        };
        departPartialDaySwitch.setOnCheckedChangeListener(switchesListener);
        arrivalPartialDaySwitch.setOnCheckedChangeListener(switchesListener);
        otherTransportSwitch.setOnCheckedChangeListener(switchesListener);
        personalCarSwitch.setOnCheckedChangeListener(switchesListener);
        detailPersonalCarSwitch.setOnCheckedChangeListener(switchesListener);
        customToggleRouteSwitch.setOnCheckedChangeListener(switchesListener);

        // Text edits store the value and mark the data changed but do not rebind, so typing does
        // not refill the other views.
        licensePlateText.addTextChangedListener(new SimpleTextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                super.afterTextChanged(s);
                // bindViews calls setText on this field, and that also reaches this watcher; the
                // flag check keeps that from counting as a user edit.
                if (!binding)
                {
                    data().setPersonalCarLicensePlate(s.toString());
                    dataChanged = true;
                }
            }
        });
        personalCarNotesText.addTextChangedListener(new SimpleTextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                super.afterTextChanged(s);
                if (!binding)
                {
                    data().setPersonalCarNotes(s.toString());
                    dataChanged = true;
                }
            }
        });
    }

    @Override
    protected void bindViews()
    {
        // Each bind clears the errors on show, so toggling a switch or picking a value removes the
        // messages left by a failed validation.
        resetAllErrorConditions();
        // Set before any setChecked or setText and cleared only at the end, so every listener that
        // fires during binding returns without writing.
        binding = true;
        IHTRTravelAdditionalDataUI data = data();

        bindPicker(contractualTreatmentSelector, data.hasContractualTreatment(), data.canChangeContractualTreatment(),
            data.getContractualTreatment(), data.listContractualTreatments());

        departPartialDaySwitch.setChecked(data.getDepartPartialDay());
        // The partial-day switches have no has-flag of their own: they are always visible, and
        // they are enabled while any field can change.
        departPartialDaySwitch.setEnabled(canChange());
        arrivalPartialDaySwitch.setChecked(data.getArrivaltPartialDay());
        arrivalPartialDaySwitch.setEnabled(canChange());

        bindSwitch(otherTransportSwitch, data.hasOtherTransport(), data.canChangeOtherTransport(), data.getOtherTransport());
        // hasIsPersonalCar is checked first, so a hidden personal car switch is shown unchecked
        // whatever getIsPersonalCar returns.
        bindSwitch(personalCarSwitch, data.hasIsPersonalCar(), data.canChangeIsPersonalCar(), data.hasIsPersonalCar() && data.getIsPersonalCar());
        bindSwitch(detailPersonalCarSwitch, data.hasDetailPersonalCar(), data.canChangeDetailPersonalCar(), data.getDetailPersonalCar());

        // The car details follow the detail switch: they show only while it is on.
        boolean carDetails = data.hasDetailPersonalCar() && data.getDetailPersonalCar();
        bindPicker(refundTypeSelector, carDetails && data.hasRefundType(), data.canChangeRefundType(),
            data.getRefundType(), data.listAllowedRefundTypes());
        bindPicker(carTypeSelector, carDetails && data.hasCarType(), data.canChangeCarType(),
            data.getCarType(), data.listAllowedCarTypes());
        // The car model is bound by hand, not through bindPicker, because its list comes from a
        // background call rather than from the data directly.
        carModelSelector.setVisibility(carDetails && data.hasCarModel() ? View.VISIBLE : View.GONE);
        carModelSelector.setEnabled(data.canChangeCarModel());
        carModelSelector.setSelectedItem(data.getCarModel());
        // The car model list is fetched again on every bind while the picker is shown. For
        // example, picking a car type calls doSetCarType, then bindViews, then loadCarModels,
        // which lists the models allowed for the new type.
        if (carDetails && data.hasCarModel())
            loadCarModels();

        licensePlateLayout.setVisibility(carDetails && data.hasPersonalCarLicensePlate() ? View.VISIBLE : View.GONE);
        licensePlateLayout.setEnabled(data.canChangePersonalCarLicensePlate());
        licensePlateText.setText(data.getPersonalCarLicensePlate());
        personalCarNotesLayout.setVisibility(carDetails && data.hasPersonalCarNotes() ? View.VISIBLE : View.GONE);
        personalCarNotesLayout.setEnabled(data.canChangePersonalCarNotes());
        personalCarNotesText.setText(data.getPersonalCarNotes());

        bindSwitch(customToggleRouteSwitch, data.hasIsCustomToggleRoute(), data.canChangeIsCustomToggleRoute(), data.getIsCustomToggleRoute());
        // Replaces the switch label only when the data supplies text; otherwise the label from the
        // layout stays.
        if (data.getIsCustomToggleRouteText() != null)
            customToggleRouteSwitch.setText(data.getIsCustomToggleRouteText());
        bindPicker(customItemRouteSelector, data.hasCustomItemRoute(), data.canChangeCustomItemRoute(),
            data.getCustomItemRoute(), data.listCustomItemsRoute());

        binding = false;
    }

    /**
     * Sets visibility, then enabled state, then checked state. The setChecked call reaches
     * switchesListener, which returns at once while binding is true.
     */
    private void bindSwitch(CompoundButton view, boolean has, boolean canChange, boolean checked)
    {
        view.setVisibility(has ? View.VISIBLE : View.GONE);
        view.setEnabled(canChange);
        view.setChecked(checked);
    }

    /**
     * Hides the picker when the field is absent. The searchable list is replaced only when the
     * field is shown and a list exists, so a hidden picker or a null list keeps its earlier list.
     * The selection is always set, even to what the data returns for an absent field.
     */
    private void bindPicker(SearchablePickerView picker, boolean has, boolean canChange, IFilterableItem selected,
                            List<? extends IFilterableItem> items)
    {
        picker.setVisibility(has ? View.VISIBLE : View.GONE);
        picker.setEnabled(canChange);
        // For example, when has is false the picker is GONE, no list is passed, and
        // setSelectedItem still receives the value from the data.
        if (has && items != null)
            picker.setSearchableData(items, SearchGenericFilterableItemsActivity.getIntent(getContext(), picker));
        picker.setSelectedItem(selected);
    }

    /**
     * Runs doListAllowedCarModels in a background job and gives the result to the car model picker
     * when it finishes; a null result leaves the picker's previous list.
     */
    private void loadCarModels()
    {
        createAsyncJobManager(new SimpleAsyncJob<List<IHRCarModelHTR>>()
        {
            @Override
            public List<IHRCarModelHTR> onExecuteInBackground(Bundle bundle, errorInfo error)
            {
                // Runs off the main thread and reads data() when it runs, so it uses the item that
                // is current at that moment.
                return data().doListAllowedCarModels(error);
            }

            @Override
            public void onJobExecuted(List<IHRCarModelHTR> result)
            {
                if (result != null)
                    carModelSelector.setSearchableData(result, SearchGenericFilterableItemsActivity.getIntent(getContext(), carModelSelector));
            }
        }, new errorInfo()).execute();
    }

    /**
     * Clears the previous messages before validating, so only errors from this validation remain
     * to be shown.
     */
    @Override
    protected boolean validateItem(Context context, IHTRTravelAdditionalDataBO item, errorInfo error)
    {
        resetAllErrorConditions();
        return item.validate(context, error);
    }

    @Override
    protected void onItemNotValid(IHTRTravelAdditionalDataBO item, errorInfo error)
    {
        // Passes the error to the helper with the Validation type, and the helper shows each
        // message on the input registered under its tag in initViews.
        textInputErrorBinderHelper.bindError(getContext(), error, IErrorItem.errorType.Validation);
    }

    @Override
    protected boolean saveItem(IHTRTravelAdditionalDataBO item, errorInfo error)
    {
        // doSave reports through the errorInfo, and success is read from it rather than from a
        // return value.
        item.doSave(error);
        return error.isAllOk();
    }

    @Override
    protected void resetAllErrorConditions()
    {
        // Clears the base editor's error state first, then the messages on the registered inputs.
        super.resetAllErrorConditions();
        textInputErrorBinderHelper.resetErrorStatus();
    }

    /**
     * Applies a picked value, marks the data changed and binds again, since a do* setter may change
     * dependent fields.
     */
    private abstract class PickerListener implements SearchablePickerView.OnItemSelectedListener
    {
        /**
         * Receives a new errorInfo for each selection, so no error state carries over from one
         * pick to the next.
         */
        abstract void onPicked(IFilterableItem picked, errorInfo error);

        @Override
        public void onItemSelected(IFilterableItem selectedItem, TextView sender)
        {
            // The value is applied first, and the views are bound again afterwards, so the rebind
            // shows any dependent fields that the setter changed.
            onPicked(selectedItem, new errorInfo());
            dataChanged = true;
            bindViews();
        }

        /**
         * Clearing the selection leaves the data, the dataChanged flag and the views unchanged.
         */
        @Override
        public void onNoSelection(TextView sender)
        {
        }
    }
}
