/*
 * Edits one mileage refund expense item through a form of pickers and text fields bound to the
 * item held by the base editor. initViews wires each control to a setter on the item. Picker and
 * mileage changes run that setter as an async job and then call bindViews, so values the item
 * recomputes, such as allowed car models and the refund amount, reach the screen; the plate and
 * notes fields write straight through. bindViews copies the item back into every view and loads
 * the car model list in its own async job. Validation clears earlier error marks, asks the item,
 * and maps the returned errors onto fields by numeric tag; saving is handed to the item's doSave.
 */
package com.renvalor.hruilib.HTR.fragments.editors;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.enums.MeasurementUnits;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.hrinterfaces.HTR.IHRCarModelHTR;
import com.renvalor.hrinterfaces.HTR.IHRCarTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRExpenseTypeHTRDetection;
import com.renvalor.hrinterfaces.HTR.IHRRefundTypeHTR;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseUI;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.search.SearchGenericFilterableItemsActivity;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.helpers.TextInputErrorBinderHelper;
import com.renvalor.zcontrolslib.inputfilters.SimpleTextWatcher;
import com.renvalor.zcontrolslib.material.widgets.DecimalInputEditText;
import com.renvalor.zcontrolslib.material.widgets.MaterialDateSelector;
import com.renvalor.zcontrolslib.views.SearchablePickerView;

import java.util.List;

/**
 * Binds an IHTRExpenseUI item; the handlers that change the item also set the inherited
 * dataChanged flag.
 */
public class ExpenseRefundEditorFragment extends HTREditorFragment<IHTRExpenseUI> {

    private MaterialButton insertExpenseButton;

    private MaterialDateSelector dateSelector;
    private SearchablePickerView detectionRouteSelector;
    private SearchablePickerView typeSpinner;
    private SearchablePickerView carTypeSelector;
    private SearchablePickerView carModelSelector;
    private EditText licensePlateText;

    private TextInputLayout mileageLayout;
    private DecimalInputEditText mileageText;
    private TextInputLayout mileageMeasurementUnitLayout;
    private TextInputEditText mileageMeasurementUnitText;
    /**
     * Alert that bindViews always hides; nothing in this class shows it.
     */
    private TextView mileageRefundCalculatedByServerAlertText;
    private TextInputLayout mileageRefundAmountLayout;
    private DecimalInputEditText mileageRefundAmountText;
    private TextInputLayout mileageRefundUnitLayout;
    private DecimalInputEditText mileageRefundUnitText;
    private TextInputLayout mileageRefundAmountCurrencyLayout;
    private TextInputEditText mileageRefundAmountCurrencyText;
    private TextInputLayout mileageRefundUnitCurrencyLayout;
    private TextInputEditText mileageRefundUnitCurrencyText;
    private TextInputLayout licensePlateLayout;

    private EditText notesText;
    private TextInputLayout notesLayout;

    /**
     * Maps numeric error tags to input controls so validation errors appear under the matching
     * field; it is filled in initViews and cleared in resetAllErrorConditions.
     */
    private TextInputErrorBinderHelper textInputErrorBinderHelper = new TextInputErrorBinderHelper();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.htr_fragment_expense_refund_editor, container, false);

        //region find views
        insertExpenseButton = root.findViewById(R.id.add_category_button);

        dateSelector = root.findViewById(R.id.date_selector);
        detectionRouteSelector = root.findViewById(R.id.detection_route_selector);
        typeSpinner = root.findViewById(R.id.route_refund_type_spinner);
        carTypeSelector = root.findViewById(R.id.car_type_selector);
        carModelSelector = root.findViewById(R.id.car_model_selector);
        mileageLayout = root.findViewById(R.id.mileage_layout);
        mileageText = root.findViewById(R.id.mileage_text);
        mileageMeasurementUnitLayout = root.findViewById(R.id.mileage_measurement_unit_layout);
        mileageMeasurementUnitText = root.findViewById(R.id.mileage_measurement_unit_text);
        mileageRefundCalculatedByServerAlertText = root.findViewById(R.id.mileage_refund_will_be_calculated_by_server_alert_text);
        mileageRefundAmountLayout = root.findViewById(R.id.mileage_refund_amount_layout);
        mileageRefundAmountText = root.findViewById(R.id.mileage_refund_amount_text);
        mileageRefundUnitLayout = root.findViewById(R.id.mileage_refund_unit_layout);
        mileageRefundUnitText = root.findViewById(R.id.mileage_refund_unit_text);
        mileageRefundAmountCurrencyLayout = root.findViewById(R.id.mileage_refund_amount_currency_layout);
        mileageRefundAmountCurrencyText = root.findViewById(R.id.mileage_refund_amount_currency_text);
        mileageRefundUnitCurrencyLayout = root.findViewById(R.id.mileage_refund_unit_currency_layout);
        mileageRefundUnitCurrencyText = root.findViewById(R.id.mileage_refund_unit_currency_text);
        licensePlateLayout = root.findViewById(R.id.license_plate_layout);
        licensePlateText = root.findViewById(R.id.license_plate_text);
        notesLayout = root.findViewById(R.id.notes_layout);
        notesText = root.findViewById(R.id.notes_text);

        // Makes the field raise its value-changed callback as its text changes, which the mileage
        // listener in initViews relies on to push each edit to the item.
        mileageText.setRaiseValueChangedOnTextChange(true);
        //endregion

        return root;
    }

    @Override
    protected void initViews() {
        // The caption depends on whether the fragment was opened to create an item or to edit one.
        insertExpenseButton.setText(isNewItem() ? R.string.htr_expense_insert_category : R.string.htr_expense_edit_category);

        insertExpenseButton.setOnClickListener((view) -> {
            saveItemAndCallback(true);
        });

        // Unlike the pickers, a date change does not rebind the views. dataChanged is set and old
        // error marks are cleared only when doSetDate returns true, so a rejected date leaves both
        // as they were.
        dateSelector.setOnDateChangedListener(date -> {
            errorInfo info = new errorInfo();
            createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
                @Override
                public Boolean onExecuteInBackground(Bundle jobBundle, errorInfo info) {
                    return item.doSetDate(date, info);
                }

                @Override
                public void onJobExecuted(Boolean success) {
                    if (success) {
                        dataChanged = true;
                        resetAllErrorConditions();
                    }
                }
            }, info).execute();
        });

        // Allowed routes are read once at setup, unlike car models, which are fetched again on
        // every bindViews.
        detectionRouteSelector.setSearchableData(item.listAllowedRoutes(), SearchGenericFilterableItemsActivity.getIntent(getContext(), detectionRouteSelector));
        detectionRouteSelector.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(IFilterableItem filterableItem, TextView textView) {
                errorInfo info = new errorInfo();
                createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
                    @Override
                    public Boolean onExecuteInBackground(Bundle jobBundle, errorInfo info) {
                        // The cast assumes every entry of listAllowedRoutes is an
                        // IHRExpenseTypeHTRDetection.
                        item.doSetRoute((IHRExpenseTypeHTRDetection) filterableItem, info);
                        return info.isAllOk();
                    }

                    @Override
                    public void onJobExecuted(Boolean success) {
                        // Rebinds even when the setter put errors into info, so the views show
                        // whatever state the item kept; dataChanged is set either way.
                        bindViews();
                        dataChanged = true;
                    }
                }, info).execute();
            }

            @Override
            public void onNoSelection(TextView textView) {

            }
        });

        // Refund types follow the route pattern: a list read once here, a typed setter in the
        // background, then a full rebind.
        typeSpinner.setSearchableData(item.listAllowedRefundTypes(), SearchGenericFilterableItemsActivity.getIntent(getContext(), typeSpinner));
        typeSpinner.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(IFilterableItem filterableItem, TextView textView) {
                errorInfo info = new errorInfo();
                createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
                    @Override
                    public Boolean onExecuteInBackground(Bundle jobBundle, errorInfo info) {
                        item.doSetRefundType((IHRRefundTypeHTR) filterableItem, info);
                        return info.isAllOk();
                    }

                    @Override
                    public void onJobExecuted(Boolean success) {
                        bindViews();
                        dataChanged = true;
                    }
                }, info).execute();
            }

            @Override
            public void onNoSelection(TextView textView) {

            }
        });

        // A car type change ends in bindViews, which fetches the allowed car models again, so the
        // model picker's list is refreshed after each type change.
        carTypeSelector.setSearchableData(item.listAllowedCarTypes(), SearchGenericFilterableItemsActivity.getIntent(getContext(), carTypeSelector));
        carTypeSelector.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(IFilterableItem filterableItem, TextView textView) {
                errorInfo info = new errorInfo();
                createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
                    @Override
                    public Boolean onExecuteInBackground(Bundle jobBundle, errorInfo info) {
                        item.doSetCarType((IHRCarTypeHTR) filterableItem, info);
                        return info.isAllOk();
                    }

                    @Override
                    public void onJobExecuted(Boolean success) {
                        bindViews();
                        dataChanged = true;
                    }
                }, info).execute();
            }

            @Override
            public void onNoSelection(TextView textView) {

            }
        });

        // No list is given here; the model picker gets its data in bindViews once
        // doListAllowedCarModels returns.
        carModelSelector.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(IFilterableItem filterableItem, TextView textView) {
                errorInfo info = new errorInfo();
                createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
                    @Override
                    public Boolean onExecuteInBackground(Bundle jobBundle, errorInfo info) {
                        item.doSetCarModel((IHRCarModelHTR) filterableItem, info);
                        return info.isAllOk();
                    }

                    @Override
                    public void onJobExecuted(Boolean success) {
                        bindViews();
                        dataChanged = true;
                    }
                }, info).execute();
            }

            @Override
            public void onNoSelection(TextView textView) {

            }
        });

        // Plate and notes go straight to the item on every text change, with no async job and no
        // rebind.
        licensePlateText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable inputText) {
                super.afterTextChanged(inputText);
                item.setLicensePlate(inputText.toString());
                dataChanged = true;
            }
        });

        mileageText.setOnDecimalValueChangedListener(new DecimalInputEditText.OnDecimalValueChangedListener() {
            @Override
            public void onDecimalValueChanged(double newValue, boolean isUserChange) {
                // Only user changes reach the item, so a value set from code by bindViews does not
                // start another job and another rebind.
                if (isUserChange) {
                    errorInfo info = new errorInfo();
                    createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
                        @Override
                        public Boolean onExecuteInBackground(Bundle jobBundle, errorInfo info) {
                            // The cast drops the fraction, so an entry of 12.7 is stored as a
                            // mileage of 12.
                            item.doSetMileage((int) newValue, info);
                            return info.isAllOk();
                        }

                        @Override
                        public void onJobExecuted(Boolean success) {
                            bindViews();
                            dataChanged = true;
                        }
                    }, info).execute();
                }
            }
        });

        // Refund amount and unit fields are display only; the amount comes from the item's
        // AmountBlock in bindViews.
        mileageRefundAmountLayout.setEnabled(false);
        mileageRefundUnitLayout.setEnabled(false);

        notesText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable inputText) {
                super.afterTextChanged(inputText);
                item.setNotes(inputText.toString());
                dataChanged = true;
            }
        });

        // bind validation error tags to their input fields
        textInputErrorBinderHelper.addTextInput(114, dateSelector);
        // Each tag must equal the tag the item puts on its validation errors for bindError to mark
        // that field; tag 135 has no field and is handled in onItemNotValid.
        textInputErrorBinderHelper.addTextInput(134, detectionRouteSelector);
        textInputErrorBinderHelper.addTextInput(501, carTypeSelector);
        textInputErrorBinderHelper.addTextInput(502, carModelSelector);
        textInputErrorBinderHelper.addTextInput(500, typeSpinner);
        textInputErrorBinderHelper.addTextInput(504, licensePlateLayout);
        textInputErrorBinderHelper.addTextInput(120, notesLayout);
    }

    @Override
    protected void bindViews() {
        // Copies every control from the item. It runs again after each picker or mileage job, so
        // each step must be harmless when repeated with unchanged values.
        dateSelector.setCurrentDate(item.getDate());
        dateSelector.setAllowedDateRange(item.getAllowedDates());

        // The route picker and the plate field are hidden when the item has none, and both follow
        // the general canChange flag rather than a field-specific one.
        detectionRouteSelector.setVisibility(item.hasRoute() ? View.VISIBLE : View.GONE);
        detectionRouteSelector.setEnabled(item.canChange());
        detectionRouteSelector.setSelectedItem(item.getRoute());

        typeSpinner.setEnabled(item.canChangeRefundType());
        typeSpinner.setSelectedItem(item.getRefundType());

        carTypeSelector.setEnabled(item.canChangeCarType());
        carTypeSelector.setSelectedItem(item.getCarType());

        // Car models are fetched in the background on every bind. Enabling, the list and the
        // selection are applied together when the job finishes, so the picker keeps its old state
        // until then.
        errorInfo info = new errorInfo();
        createAsyncJobManager(new SimpleAsyncJob<List<IHRCarModelHTR>>() {
            @Override
            public List<IHRCarModelHTR> onExecuteInBackground(Bundle jobBundle, errorInfo info) {
                return item.doListAllowedCarModels(info);
            }

            @Override
            public void onJobExecuted(List<IHRCarModelHTR> result) {
                carModelSelector.setEnabled(item.canChangeCarModel());
                carModelSelector.setSearchableData(result, SearchGenericFilterableItemsActivity.getIntent(getContext(), carModelSelector));
                carModelSelector.setSelectedItem(item.getCarModel());
            }
        }, info).execute();

        licensePlateLayout.setVisibility(item.hasLicensePlate() ? View.VISIBLE : View.GONE);
        licensePlateLayout.setEnabled(item.canChange());
        licensePlateText.setText(item.getLicensePlate());

        mileageLayout.setEnabled(item.canChangeMileage());
        // setValue runs only when the value differs, so a rebind caused by the user's own mileage
        // edit leaves the typed text alone.
        if (mileageText.getValue() != item.getMileage()) {
            mileageText.setValue(item.getMileage());
        }

        // Unit and currency fields are read only; their text comes from the item's distance unit
        // and amount currency.
        mileageMeasurementUnitLayout.setEnabled(false);
        mileageMeasurementUnitText.setText(MeasurementUnits.getDistanceUnitCaptionShort(getContext(), item.getDistanceUnit()));

        mileageRefundCalculatedByServerAlertText.setVisibility(View.GONE);

        // Decimal places are set before the value so the amount is shown with the number of
        // decimals of the item's currency.
        mileageRefundAmountText.setDecimalPoints(item.AmountBlock().getAmountCurrency().getDecimals());
        mileageRefundAmountText.setValue(item.AmountBlock().getAmountValue());
        // Only the total amount is shown; the per-unit refund fields and the server-calculation
        // alert are hidden on every bind.
        mileageRefundUnitText.setVisibility(View.GONE);

        mileageRefundAmountCurrencyLayout.setEnabled(false);
        mileageRefundAmountCurrencyText.setText(item.AmountBlock().getAmountCurrency().getItemViewTitle(getContext()));

        mileageRefundUnitCurrencyLayout.setVisibility(View.GONE);
        mileageRefundUnitCurrencyText.setVisibility(View.GONE);

        notesLayout.setEnabled(item.canChange());
        notesText.setText(item.getNotes());
    }

    @Override
    protected boolean validateItem(Context context, IHTRExpenseUI item, errorInfo info) {
        // Clears the scroll status and the marks left by the last attempt before asking the item,
        // so only the current errors are shown.
        resetErrorScrollStatus();
        resetAllErrorConditions();
        return item.validate(getContext(), info);
    }

    @Override
    protected void resetAllErrorConditions() {
        // Clears both the base editor's error state and the per-field marks set through
        // textInputErrorBinderHelper.
        super.resetAllErrorConditions();
        textInputErrorBinderHelper.resetErrorStatus();
    }

    @Override
    protected void onItemNotValid(IHTRExpenseUI item, errorInfo info) {
        // Errors whose tags were registered in initViews are shown on their fields.
        textInputErrorBinderHelper.bindError(getContext(), info, IErrorItem.errorType.Validation);

        // Errors tagged 135 have no field, so they are shown as a toast holding the whole error
        // list text, once for each error with that tag.
        for (errorItem error : info.getErrorsList()) {
            if (error.hasTag() && error.getTag().equals(135)) {
                Toast.makeText(getContext(), info.toStringUI(getContext()), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Passes the new-or-edit flag in the arguments bundle under the key isNewItem, which Android
     * keeps when it recreates the fragment.
     */
    public static ExpenseRefundEditorFragment newInstance(boolean newItem) {
        Bundle args = new Bundle();
        args.putBoolean("isNewItem", newItem);

        ExpenseRefundEditorFragment fragment = new ExpenseRefundEditorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean saveItem(IHTRExpenseUI item, errorInfo info) {
        // Success is read from info.isAllOk() after doSave, not from a return value.
        item.doSave(info);
        return info.isAllOk();
    }

    @Override
    public boolean canChange() {
        // Editing rights are those of the item.
        return item.canChange();
    }
}
