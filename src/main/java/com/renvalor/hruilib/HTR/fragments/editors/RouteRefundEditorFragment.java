/*
 * Edits one route refund in a form fragment. onCreateView looks up the widgets, initViews wires
 * their listeners and starts loading customer offices, and bindViews copies the state of
 * item.getReportTravelRouteRefund() back into every widget. Most selector callbacks run one of the
 * model's do* setters in a background job and call bindViews when it finishes, while text fields,
 * toggle groups and the unit amount write straight to the model; each change sets the inherited
 * dataChanged flag. Accounting references come back from a search activity through
 * onActivityResult, and saving goes through validateItem, onItemNotValid and saveItem. initViews
 * reads item and the widgets found in onCreateView, so both must be in place before it runs.
 */
package com.renvalor.hruilib.HTR.fragments.editors;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.enums.MeasurementUnits;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commoninterfaces.intents.IActivityResultListener;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.HTR.IHRCarModelHTR;
import com.renvalor.hrinterfaces.HTR.IHRCarTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRRefundTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHTRAddressBehaviourItem;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravelRouteRefundBO;
import com.renvalor.hrinterfaces.IHRCustomerOffice;
import com.renvalor.hrinterfaces.IHREntityIdent;
import com.renvalor.hrobjects.HRCity;
import com.renvalor.hrobjects.HRCountry;
import com.renvalor.hruilib.HTR.activities.searchactivities.SearchAccountingReferenceActivity;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.search.SearchGenericFilterableItemsActivity;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.apps.views.CountryCitySelectorView;
import com.renvalor.hruilib.asyncjob.AsyncJobManager;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.helpers.TextInputErrorBinderHelper;
import com.renvalor.zcontrolslib.inputfilters.SimpleTextWatcher;
import com.renvalor.zcontrolslib.material.adapters.MaterialButtonToggleGroupAdapter;
import com.renvalor.zcontrolslib.material.widgets.DecimalInputEditText;
import com.renvalor.zcontrolslib.material.widgets.MaterialDateSelector;
import com.renvalor.zcontrolslib.views.SearchablePickerView;

import java.util.List;

/**
 * The generic parameter makes the inherited item an IHTRReportTravelRouteRefundBO, and nearly
 * every read and write in this class goes through its getReportTravelRouteRefund(). The
 * IActivityResultListener interface goes with the onActivityResult override that receives the
 * accounting-reference searches.
 */
public class RouteRefundEditorFragment extends HTREditorFragment<IHTRReportTravelRouteRefundBO> implements IActivityResultListener {
    /**
     * Tag under which the zero-mileage confirmation dialog is shown in the child fragment manager.
     */
    private static final String EMPTY_MILEAGE_FRAGMENT_TAG = "emptyMileageFragment";
    private Button insertRouteRefundButton;
    private TextInputLayout jobOrderLayout;
    private EditText jobOrderText;

    /**
     * Each side of the route (depart and arrival) has a behaviour toggle group, a country/city
     * selector, a customer office picker and a free-text address; bindViews decides which of them
     * are visible from the model's flags.
     */
    private MaterialButtonToggleGroup departAddressBehavioursGroup;
    private MaterialButtonToggleGroupAdapter<IHTRAddressBehaviourItem> departAddressBehavioursAdapter;
    private CountryCitySelectorView departCountryCitySelectorView;
    private SearchablePickerView departCustomerOfficeSpinner;

    private MaterialButtonToggleGroup arrivalAddressBehavioursGroup;
    private MaterialButtonToggleGroupAdapter<IHTRAddressBehaviourItem> arrivalAddressBehavioursAdapter;
    private CountryCitySelectorView arrivalCountryCitySelectorView;
    private SearchablePickerView arrivalCustomerOfficeSpinner;

    /**
     * Pickers and fields for date, refund type, car and mileage. The refund amount, unit amount
     * and currency fields are display fields whose values come from the model on each bind.
     */
    private MaterialDateSelector dateSelector;
    private SearchablePickerView typeSpinner;
    private SearchablePickerView carTypeSelector;
    private SearchablePickerView carModelSelector;
    private TextInputLayout licensePlateLayout;
    private EditText licensePlateText;
    private TextInputLayout mileageLayout;
    private DecimalInputEditText mileageText;
    private TextInputLayout mileageMeasurementUnitLayout;
    private TextInputEditText mileageMeasurementUnitText;
    private TextView mileageRefundCalculatedByServerAlertText;
    private TextInputLayout mileageRefundAmountLayout;
    private DecimalInputEditText mileageRefundAmountText;
    private TextInputLayout mileageRefundUnitLayout;
    private DecimalInputEditText mileageRefundUnitText;
    private TextInputLayout mileageRefundAmountCurrencyLayout;
    private TextInputEditText mileageRefundAmountCurrencyText;
    private TextInputLayout mileageRefundUnitCurrencyLayout;
    private TextInputEditText mileageRefundUnitCurrencyText;

    private TextInputLayout notesLayout;
    private EditText notesText;
    /**
     * Request codes passed to startActivityForResult by the three accounting click listeners.
     * onActivityResult compares against them to choose whether cost center, job order or generic
     * entity 4 receives the picked code, so the three values must stay distinct.
     */
    private static final int SEARCH_COST_CENTER_REQUEST_CODE = 3215;
    private static final int SEARCH_GENERIC_ENTITY_4_REQUEST_CODE = 3217;
    private static final int SEARCH_JOB_ORDER_REQUEST_CODE = 3216;
    private TextInputLayout costCenterLayout;
    private EditText costCenterText;
    private TextInputLayout genericEntity4Layout;
    private EditText genericEntity4Text;
    private TextInputLayout departAddressLayout;
    private EditText departAddressText;
    private TextInputLayout arrivalAddressLayout;
    private EditText arrivalAddressText;

    /**
     * Opens the accounting-reference search for a cost center, seeded with the refund's current
     * AccountingReference(). The answer comes back in onActivityResult under
     * SEARCH_COST_CENTER_REQUEST_CODE. initViews attaches this listener to both the text field and
     * the layout's end icon.
     */
    private View.OnClickListener costCenterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent searchIntent = SearchAccountingReferenceActivity.getSearchIntent(
                    getContext(),
                    item.getReportTravelRouteRefund().AccountingReference(),
                    getContext().getString(R.string.select_cost_center),
                    IHREntity.EntityType.CostCenter);

            startActivityForResult(searchIntent, SEARCH_COST_CENTER_REQUEST_CODE);
        }
    };

    /**
     * Same search as for the cost center, but with the job order entity type and its own request
     * code.
     */
    private View.OnClickListener jobOrderClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent searchIntent = SearchAccountingReferenceActivity.getSearchIntent(getContext(),
                    item.getReportTravelRouteRefund().AccountingReference(),
                    getContext().getString(R.string.select_job_order),
                    IHREntity.EntityType.JobOrder);

            startActivityForResult(searchIntent, SEARCH_JOB_ORDER_REQUEST_CODE);
        }
    };

    /**
     * Unlike the two listeners above, the search title is the model's getGenericEntity4Caption(),
     * the same text bindOthers sets as this field's hint.
     */
    private View.OnClickListener genericEntity4Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent searchIntent = SearchAccountingReferenceActivity.getSearchIntent(getContext(),
                    item.getReportTravelRouteRefund().AccountingReference(),
                    item.getReportTravelRouteRefund().getGenericEntity4Caption(),
                    IHREntity.EntityType.HTRGenericEntity4);

            startActivityForResult(searchIntent, SEARCH_GENERIC_ENTITY_4_REQUEST_CODE);
        }
    };

    /**
     * Holds the inputs registered under numeric codes at the end of initViews. onItemNotValid
     * binds validation errors to them, and resetAllErrorConditions clears them.
     */
    private TextInputErrorBinderHelper textInputErrorBinderHelper = new TextInputErrorBinderHelper();

    /**
     * Stores the flag in the arguments Bundle under the key isNewItem, which the framework keeps
     * when it recreates the fragment.
     */
    public static RouteRefundEditorFragment newInstance(boolean isNewItem) {
        Bundle args = new Bundle();
        args.putBoolean("isNewItem", isNewItem);

        RouteRefundEditorFragment fragment = new RouteRefundEditorFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Delegates to the route refund. bindViews uses the answer to hide the insert/edit button when
     * the refund can't be changed.
     */
    @Override
    public boolean canChange() {
        return item.getReportTravelRouteRefund().canChange();
    }

    /**
     * Only inflates the layout and caches the widgets. No value or listener is set here; initViews
     * and bindViews do that work and depend on these fields being non-null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.htr_fragment_route_refund_editor, container, false);

        departAddressBehavioursGroup = view.findViewById(R.id.depart_address_behaviour_selector);
        departCountryCitySelectorView = view.findViewById(R.id.depart_country_city_selector);
        departCustomerOfficeSpinner = view.findViewById(R.id.depart_customer_office_selector);

        arrivalAddressBehavioursGroup = view.findViewById(R.id.arrival_address_behaviour_selector);
        arrivalCountryCitySelectorView = view.findViewById(R.id.arrival_country_city_selector);
        arrivalCustomerOfficeSpinner = view.findViewById(R.id.arrival_customer_office_selector);

        dateSelector = view.findViewById(R.id.date_selector);
        typeSpinner = view.findViewById(R.id.route_refund_type_spinner);
        carTypeSelector = view.findViewById(R.id.car_type_selector);
        carModelSelector = view.findViewById(R.id.car_model_selector);
        licensePlateLayout = view.findViewById(R.id.license_plate_layout);
        licensePlateText = view.findViewById(R.id.license_plate_text);
        mileageLayout = view.findViewById(R.id.mileage_layout);
        mileageText = view.findViewById(R.id.mileage_text);
        mileageMeasurementUnitLayout = view.findViewById(R.id.mileage_measurement_unit_layout);
        mileageMeasurementUnitText = view.findViewById(R.id.mileage_measurement_unit_text);

        mileageRefundCalculatedByServerAlertText = view.findViewById(R.id.mileage_refund_will_be_calculated_by_server_alert_text);
        mileageRefundAmountLayout = view.findViewById(R.id.mileage_refund_amount_layout);
        mileageRefundAmountText = view.findViewById(R.id.mileage_refund_amount_text);
        mileageRefundUnitLayout = view.findViewById(R.id.mileage_refund_unit_layout);
        mileageRefundUnitText = view.findViewById(R.id.mileage_refund_unit_text);
        mileageRefundAmountCurrencyLayout = view.findViewById(R.id.mileage_refund_amount_currency_layout);
        mileageRefundAmountCurrencyText = view.findViewById(R.id.mileage_refund_amount_currency_text);
        mileageRefundUnitCurrencyLayout = view.findViewById(R.id.mileage_refund_unit_currency_layout);
        mileageRefundUnitCurrencyText = view.findViewById(R.id.mileage_refund_unit_currency_text);
        notesLayout = view.findViewById(R.id.notes_layout);
        notesText = view.findViewById(R.id.notes_text);
        costCenterLayout = view.findViewById(R.id.cost_center_layout);
        costCenterText = view.findViewById(R.id.cost_center_text);
        jobOrderLayout = view.findViewById(R.id.job_order_layout);
        jobOrderText = view.findViewById(R.id.job_order_text);
        genericEntity4Layout = view.findViewById(R.id.generic_entity_4_layout);
        genericEntity4Text = view.findViewById(R.id.generic_entity_4_text);
        insertRouteRefundButton = view.findViewById(R.id.add_route_refund_button);

        departAddressLayout = view.findViewById(R.id.depart_address_layout);
        departAddressText = view.findViewById(R.id.depart_address_text);

        arrivalAddressLayout = view.findViewById(R.id.arrival_address_layout);
        arrivalAddressText = view.findViewById(R.id.arrival_address_text);

        return view;
    }

    @Override
    protected void initViews() {
        // The button caption depends on whether this editor was opened for a new item.
        insertRouteRefundButton.setText(isNewItem() ? R.string.travel_insert_route_refund : R.string.travel_edit_route_refund);
        insertRouteRefundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh errorInfo is passed to validateItem. When validation succeeds and the
                // mileage is 0, a confirmation dialog comes first: saveItemAndCallback(true) runs
                // only on its positive answer, and the negative answer does nothing, so the form
                // stays open for editing.
                if (validateItem(getContext(), item, new errorInfo())) {
                    if (item.getReportTravelRouteRefund().getMileage() == 0) {
                        PositiveNegativeGenericMessageDialogFragment dialog = PositiveNegativeGenericMessageDialogFragment.newInstance(R.string.htr_route_refund_empty_milleage_will_be_calculated_by_server_dialog_title, R.string.htr_route_refund_empty_milleage_will_be_calculated_by_server_dialog_message);
                        dialog.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
                            @Override
                            public void onPositiveResponse() {
                                saveItemAndCallback(true);
                            }

                            @Override
                            public void onNegativeResponse() {

                            }
                        });
                        dialog.show(getChildFragmentManager(), EMPTY_MILEAGE_FRAGMENT_TAG);
                    } else {
                        saveItemAndCallback(true);
                    }
                } else {
                    saveItemAndCallback(true);
                }
            }
        });

        // The listener's own parameter is also named item, so the fragment's item has to be
        // reached through RouteRefundEditorFragment.this.item. The behaviour is written
        // synchronously, and the null check skips the write when no item is set.
        departAddressBehavioursAdapter = new RefundBehaviourButtonToggleGroupAdapter();
        departAddressBehavioursAdapter.setOnButtonCheckedChangedListener(new MaterialButtonToggleGroupAdapter.OnButtonCheckedChangedListener<IHTRAddressBehaviourItem>() {
            @Override
            public void onButtonCheckedChanged(IHTRAddressBehaviourItem item) {
                if (RouteRefundEditorFragment.this.item != null) {
                    RouteRefundEditorFragment.this.item.getReportTravelRouteRefund().setDepartAddressBehaviour(item.getAddressBehaviour());
                    bindViews();
                    dataChanged = true;
                }
            }
        });

        // The enabled state is set only here: the selector is disabled when the refund can't
        // change or its depart data is locked. bindViews does not reapply it, unlike the office
        // spinner.
        departCountryCitySelectorView.setEnabled(item.getReportTravelRouteRefund().canChange() && !item.getReportTravelRouteRefund().hasLockDepartData());
        departCountryCitySelectorView.setOnCountryCitySelectedListener(new CountryCitySelectorView.OnCountryCitySelectedListener() {
            @Override
            public void onCountryCitySelected(HRCountry country, HRCity city, String countryDescription, String cityDescription) {
                errorInfo info = new errorInfo();

                // The do* setter runs in the background through createAsyncJobManager and fills
                // info, and the job returns info.isAllOk(). onJobExecuted does not look at that
                // result: it rebinds and sets dataChanged either way. The other selector listeners
                // below follow the same pattern.
                createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
                    @Override
                    public Boolean onExecuteInBackground(Bundle arg, errorInfo info) {
                        item.getReportTravelRouteRefund().doSetDepartCountryCity(country, city, info);
                        return info.isAllOk();
                    }

                    @Override
                    public void onJobExecuted(Boolean result) {
                        bindViews();
                        dataChanged = true;
                    }
                }, info).execute();
            }
        });

        // The cast to IHRCustomerOffice holds because the spinner's data comes only from
        // CustomerOfficeLoader, whose list is of that type.
        departCustomerOfficeSpinner.setEnabled(item.getReportTravelRouteRefund().canChange() && !item.getReportTravelRouteRefund().hasLockDepartData());
        departCustomerOfficeSpinner.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(IFilterableItem filterableItem, TextView textView) {
                errorInfo info = new errorInfo();

                createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
                    @Override
                    public Boolean onExecuteInBackground(Bundle arg, errorInfo info) {
                        item.getReportTravelRouteRefund().doSetDepartCustomerOffice((IHRCustomerOffice) filterableItem, info);
                        return info.isAllOk();
                    }

                    @Override
                    public void onJobExecuted(Boolean result) {
                        bindViews();
                        dataChanged = true;
                    }
                }, info).execute();
            }

            // Clearing the picker's selection leaves the model unchanged.
            @Override
            public void onNoSelection(TextView textView) {

            }
        });

        // Arrival counterpart of the depart toggle adapter: the same shadowing of item and the
        // same synchronous write followed by a rebind.
        arrivalAddressBehavioursAdapter = new RefundBehaviourButtonToggleGroupAdapter();
        arrivalAddressBehavioursAdapter.setOnButtonCheckedChangedListener(new MaterialButtonToggleGroupAdapter.OnButtonCheckedChangedListener<IHTRAddressBehaviourItem>() {
            @Override
            public void onButtonCheckedChanged(IHTRAddressBehaviourItem item) {
                if (RouteRefundEditorFragment.this.item != null) {
                    RouteRefundEditorFragment.this.item.getReportTravelRouteRefund().setArrivalAddressBehaviour(item.getAddressBehaviour());
                    bindViews();
                    dataChanged = true;
                }
            }
        });

        // Gated by hasLockArrivalData() instead of the depart lock; otherwise it mirrors the
        // depart country/city listener.
        arrivalCountryCitySelectorView.setEnabled(item.getReportTravelRouteRefund().canChange() && !item.getReportTravelRouteRefund().hasLockArrivalData());
        arrivalCountryCitySelectorView.setOnCountryCitySelectedListener(new CountryCitySelectorView.OnCountryCitySelectedListener() {
            @Override
            public void onCountryCitySelected(HRCountry country, HRCity city, String countryDescription, String cityDescription) {
                errorInfo info = new errorInfo();

                createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
                    @Override
                    public Boolean onExecuteInBackground(Bundle arg, errorInfo info) {
                        item.getReportTravelRouteRefund().doSetArrivalCountryCity(country, city, info);
                        return info.isAllOk();
                    }

                    @Override
                    public void onJobExecuted(Boolean result) {
                        bindViews();
                        dataChanged = true;
                    }
                }, info).execute();
            }
        });

        arrivalCustomerOfficeSpinner.setEnabled(item.getReportTravelRouteRefund().canChange() && !item.getReportTravelRouteRefund().hasLockArrivalData());
        arrivalCustomerOfficeSpinner.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(IFilterableItem filterableItem, TextView textView) {
                errorInfo info = new errorInfo();

                createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
                    @Override
                    public Boolean onExecuteInBackground(Bundle arg, errorInfo info) {
                        item.getReportTravelRouteRefund().doSetArrivalCustomerOffice((IHRCustomerOffice) filterableItem, info);
                        return info.isAllOk();
                    }

                    @Override
                    public void onJobExecuted(Boolean result) {
                        bindViews();
                        dataChanged = true;
                    }
                }, info).execute();
            }

            @Override
            public void onNoSelection(TextView textView) {

            }
        });

        // The allowed date range and the enabled state are read only here, not on each bind, so
        // later model changes do not update them until initViews runs again.
        dateSelector.setAllowedDateRange(item.getReportTravelRouteRefund().getAllowedDates());
        dateSelector.setEnabled(item.getReportTravelRouteRefund().canChange());
        dateSelector.setOnDateChangedListener(new MaterialDateSelector.OnDateChangedListener() {
            @Override
            public void onDateChanged(IHRDate date) {
                errorInfo info = new errorInfo();

                createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
                    @Override
                    public Boolean onExecuteInBackground(Bundle arg, errorInfo info) {
                        // The new date is applied in the background and the whole form is then
                        // rebound from the model.
                        item.getReportTravelRouteRefund().doSetDate(date, info);
                        return info.isAllOk();
                    }

                    @Override
                    public void onJobExecuted(Boolean result) {
                        bindViews();
                        dataChanged = true;
                    }
                }, info).execute();
            }
        });

        // Refund types and car types are loaded once here from the model's allowed lists, while
        // the car model list is fetched again on every bindViews.
        typeSpinner.setSearchableData(
                item.getReportTravelRouteRefund().listAllowedRefundTypes(),
                SearchGenericFilterableItemsActivity.getIntent(getContext(), typeSpinner)
        );
        typeSpinner.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(IFilterableItem filterableItem, TextView textView) {
                errorInfo info = new errorInfo();
                createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
                    @Override
                    public Boolean onExecuteInBackground(Bundle arg, errorInfo info) {
                        item.getReportTravelRouteRefund().doSetRefundType((IHRRefundTypeHTR) filterableItem, info);
                        return info.isAllOk();
                    }

                    @Override
                    public void onJobExecuted(Boolean result) {
                        bindViews();
                        dataChanged = true;
                    }
                }, info).execute();
            }

            @Override
            public void onNoSelection(TextView textView) {

            }
        });

        carTypeSelector.setSearchableData(
                item.getReportTravelRouteRefund().listAllowedCarTypes(),
                SearchGenericFilterableItemsActivity.getIntent(getContext(), carTypeSelector)
        );
        carTypeSelector.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(IFilterableItem filterableItem, TextView textView) {
                errorInfo info = new errorInfo();
                createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
                    @Override
                    public Boolean onExecuteInBackground(Bundle arg, errorInfo info) {
                        item.getReportTravelRouteRefund().doSetCarType((IHRCarTypeHTR) filterableItem, info);
                        return info.isAllOk();
                    }

                    @Override
                    public void onJobExecuted(Boolean result) {
                        bindViews();
                        dataChanged = true;
                    }
                }, info).execute();
            }

            @Override
            public void onNoSelection(TextView textView) {

            }
        });

        // There is no setSearchableData call here: bindViews supplies the car model list from its
        // background job.
        carModelSelector.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(IFilterableItem filterableItem, TextView textView) {
                errorInfo info = new errorInfo();
                createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
                    @Override
                    public Boolean onExecuteInBackground(Bundle arg, errorInfo info) {
                        item.getReportTravelRouteRefund().doSetCarModel((IHRCarModelHTR) filterableItem, info);
                        return info.isAllOk();
                    }

                    @Override
                    public void onJobExecuted(Boolean result) {
                        bindViews();
                        dataChanged = true;
                    }
                }, info).execute();
            }

            @Override
            public void onNoSelection(TextView textView) {

            }
        });

        // Text fields write to the model directly, without a background job. Because
        // EditText.setText notifies attached TextWatchers, the setText calls in bindViews also run
        // this watcher, which writes the shown text back to the model and sets dataChanged.
        licensePlateText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);

                item.getReportTravelRouteRefund().setLicensePlate(s.toString());
                dataChanged = true;
            }
        });

        // Acts only when the isUserChange argument is true. The double is cast to int before
        // doSetMileage, so a typed 12.7 is stored as 12.
        mileageText.setOnDecimalValueChangedListener(new DecimalInputEditText.OnDecimalValueChangedListener() {
            @Override
            public void onDecimalValueChanged(final double newValue, boolean isUserChange) {
                if (isUserChange) {
                    errorInfo info = new errorInfo();
                    createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
                        @Override
                        public Boolean onExecuteInBackground(Bundle arg, errorInfo info) {
                            item.getReportTravelRouteRefund().doSetMileage((int) newValue, info);
                            return info.isAllOk();
                        }

                        @Override
                        public void onJobExecuted(Boolean result) {
                            bindViews();
                            dataChanged = true;
                        }
                    }, info).execute();
                }
            }
        });

        // The total refund amount field is always disabled and only shows getRefundAmount(). The
        // unit amount is editable only when both canChange() and canChangeUnitAmount() hold, and
        // that check is not repeated on rebind.
        mileageRefundAmountLayout.setEnabled(false);
        mileageRefundUnitLayout.setEnabled(item.getReportTravelRouteRefund().canChange() && item.getReportTravelRouteRefund().canChangeUnitAmount());
        // The unit amount goes to setUnitAmount on the calling thread rather than in a background
        // job, and the form is then rebound so values derived from it are refreshed.
        mileageRefundUnitText.setOnDecimalValueChangedListener(new DecimalInputEditText.OnDecimalValueChangedListener() {
            @Override
            public void onDecimalValueChanged(double newValue, boolean changed) {
                if (changed) {
                    RouteRefundEditorFragment.this.item.getReportTravelRouteRefund().setUnitAmount(newValue);
                    bindViews();
                    dataChanged = true;
                }
            }
        });

        // Notes, like the two address fields below, are written synchronously on every text
        // change.
        notesText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                item.getReportTravelRouteRefund().setNotes(s.toString());
                dataChanged = true;
            }
        });

        // For each of the three accounting fields, both the end icon and a tap on the text open
        // the same search.
        costCenterLayout.setEndIconOnClickListener(costCenterClickListener);
        costCenterText.setOnClickListener(costCenterClickListener);

        jobOrderLayout.setEndIconOnClickListener(jobOrderClickListener);
        jobOrderText.setOnClickListener(jobOrderClickListener);

        genericEntity4Layout.setEndIconOnClickListener(genericEntity4Listener);
        genericEntity4Text.setOnClickListener(genericEntity4Listener);

        departAddressText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                item.getReportTravelRouteRefund().setDepartAddress(s.toString());
                dataChanged = true;
            }
        });

        arrivalAddressText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                item.getReportTravelRouteRefund().setArrivalAddress(s.toString());
                dataChanged = true;
            }
        });

        // Customer offices are loaded through a separate AsyncJobManager created on the activity.
        // Its result feeds both office spinners and triggers a rebind.
        errorInfo info = new errorInfo();
        AsyncJobManager manager = AsyncJobManager.create(getActivity(), null, new CustomerOfficeLoader(), info);
        manager.execute();

        // Input validation
        textInputErrorBinderHelper.addTextInput(507, departCountryCitySelectorView.getCountriesLayout());
        textInputErrorBinderHelper.addTextInput(508, departCountryCitySelectorView.getCitiesLayout());

        // Each input is registered under a numeric code; the city selector contributes its country
        // and city layouts separately.
        textInputErrorBinderHelper.addTextInput(511, departCustomerOfficeSpinner);

        textInputErrorBinderHelper.addTextInput(509, arrivalCountryCitySelectorView.getCountriesLayout());
        textInputErrorBinderHelper.addTextInput(510, arrivalCountryCitySelectorView.getCitiesLayout());

        textInputErrorBinderHelper.addTextInput(512, arrivalCustomerOfficeSpinner);

        textInputErrorBinderHelper.addTextInput(500, typeSpinner);
        textInputErrorBinderHelper.addTextInput(501, carTypeSelector);
        textInputErrorBinderHelper.addTextInput(502, carModelSelector);
        textInputErrorBinderHelper.addTextInput(504, licensePlateLayout);
        textInputErrorBinderHelper.addTextInput(503, mileageLayout);
        textInputErrorBinderHelper.addTextInput(506, mileageRefundAmountLayout);
        textInputErrorBinderHelper.addTextInput(505, mileageRefundAmountLayout);

        textInputErrorBinderHelper.addTextInput(513, departAddressLayout);
        textInputErrorBinderHelper.addTextInput(514, arrivalAddressLayout);
    }

    /**
     * Refreshes the three accounting-reference fields, which share one visibility test,
     * hasAccountingReference(false). It runs at the end of bindViews, and on its own from
     * onActivityResult, which changes only these fields.
     */
    private void bindOthers() {
        costCenterLayout.setVisibility(item.getReportTravelRouteRefund().hasAccountingReference(false) ? View.VISIBLE : View.GONE);
        costCenterLayout.setEnabled(item.getReportTravelRouteRefund().canChange());

        // A null code clears the text rather than keeping the previous value; the same rule holds
        // for job order and generic entity 4 below.
        if (item.getReportTravelRouteRefund().getCostCenter() != null) {
            costCenterText.setText(item.getReportTravelRouteRefund().getCostCenter());
        } else {
            costCenterText.setText(null);
        }

        jobOrderLayout.setVisibility(item.getReportTravelRouteRefund().hasAccountingReference(false) ? View.VISIBLE : View.GONE);
        jobOrderLayout.setEnabled(item.getReportTravelRouteRefund().canChange());

        if (item.getReportTravelRouteRefund().getJobOrder() != null) {
            jobOrderText.setText(item.getReportTravelRouteRefund().getJobOrder());
        } else {
            jobOrderText.setText(null);
        }

        genericEntity4Layout.setVisibility(item.getReportTravelRouteRefund().hasAccountingReference(false) ? View.VISIBLE : View.GONE);
        genericEntity4Layout.setEnabled(item.getReportTravelRouteRefund().canChange());
        // The hint comes from the model, so it matches the search title used by
        // genericEntity4Listener.
        genericEntity4Layout.setHint(item.getReportTravelRouteRefund().getGenericEntity4Caption());

        if (item.getReportTravelRouteRefund().getGenericEntity4() != null) {
            genericEntity4Text.setText(item.getReportTravelRouteRefund().getGenericEntity4());
        } else {
            genericEntity4Text.setText(null);
        }
    }

    /**
     * Pushes the model state into the widgets and runs again after most edits. Each call also
     * starts a background job that reloads the allowed car models, so the car model picker is
     * enabled and refilled only when that job finishes, after the rest of the form is bound.
     */
    @Override
    protected void bindViews() {
        // The toggles are hidden while depart data is locked, but the adapter is still filled,
        // bound and checked whenever behaviour selection is allowed, so the checked item always
        // follows the model.
        departAddressBehavioursGroup.setVisibility(item.getReportTravelRouteRefund().hasAddressBehaviourSelection() && !item.getReportTravelRouteRefund().hasLockDepartData() ? View.VISIBLE : View.GONE);

        if (item.getReportTravelRouteRefund().hasAddressBehaviourSelection()) {
            departAddressBehavioursAdapter.setButtonsItems(item.getReportTravelRouteRefund().listAllowedAddressBehaviourItems());
            departAddressBehavioursAdapter.bindToToggleGroup(departAddressBehavioursGroup);
            departAddressBehavioursAdapter.setCheckedItem(item.getReportTravelRouteRefund().getDepartAddressBehaviourItem());
        }

        // The city selector and the office spinner are shown in turn: when hasDepartCustomer() is
        // true only the spinner is visible, when false only the selector. With a null depart city
        // the selector keeps whatever it showed before.
        departCountryCitySelectorView.setVisibility(!item.getReportTravelRouteRefund().hasDepartCustomer() ? View.VISIBLE : View.GONE);
        if (item.getReportTravelRouteRefund().getDepartCity() != null) {
            departCountryCitySelectorView.setCurrentCountryAndCity(item.getReportTravelRouteRefund().getDepartCity().getCountryId(), item.getReportTravelRouteRefund().getDepartCity().getCityId());
        }

        // The depart-lock condition applied to this spinner in initViews is applied again each
        // time the views are bound.
        departCustomerOfficeSpinner.setEnabled(item.getReportTravelRouteRefund().canChange() && !item.getReportTravelRouteRefund().hasLockDepartData());
        departCustomerOfficeSpinner.setVisibility(item.getReportTravelRouteRefund().hasDepartCustomer() ? View.VISIBLE : View.GONE);
        // The picker shows the model's office. Until CustomerOfficeLoader fills the picker, this
        // runs against an empty list, which is why the loader rebinds when it finishes.
        departCustomerOfficeSpinner.setSelectedItem(item.getReportTravelRouteRefund().getDepartCustomerOffice());
        departCustomerOfficeSpinner.setTitle(item.getReportTravelRouteRefund().getCustomerLabel());

        // The arrival side follows the same rules using hasLockArrivalData() and
        // hasArrivalCustomer().
        arrivalAddressBehavioursGroup.setVisibility(item.getReportTravelRouteRefund().hasAddressBehaviourSelection() && !item.getReportTravelRouteRefund().hasLockArrivalData() ? View.VISIBLE : View.GONE);

        if (item.getReportTravelRouteRefund().hasAddressBehaviourSelection()) {
            arrivalAddressBehavioursAdapter.setButtonsItems(item.getReportTravelRouteRefund().listAllowedAddressBehaviourItems());
            arrivalAddressBehavioursAdapter.bindToToggleGroup(arrivalAddressBehavioursGroup);
            arrivalAddressBehavioursAdapter.setCheckedItem(item.getReportTravelRouteRefund().getArrivalAddressBehaviourItem());
        }

        arrivalCountryCitySelectorView.setVisibility(!item.getReportTravelRouteRefund().hasArrivalCustomer() ? View.VISIBLE : View.GONE);

        if (item.getReportTravelRouteRefund().getArrivalCity() != null) {
            arrivalCountryCitySelectorView.setCurrentCountryAndCity(item.getReportTravelRouteRefund().getArrivalCity().getCountryId(), item.getReportTravelRouteRefund().getArrivalCity().getCityId());
        }

        // The arrival-lock condition applied in initViews is applied again on every bind.
        arrivalCustomerOfficeSpinner.setEnabled(item.getReportTravelRouteRefund().canChange() && !item.getReportTravelRouteRefund().hasLockArrivalData());
        arrivalCustomerOfficeSpinner.setVisibility(item.getReportTravelRouteRefund().hasArrivalCustomer() ? View.VISIBLE : View.GONE);
        arrivalCustomerOfficeSpinner.setSelectedItem(item.getReportTravelRouteRefund().getArrivalCustomerOffice());
        arrivalCustomerOfficeSpinner.setTitle(item.getReportTravelRouteRefund().getCustomerLabel());

        // The date is set on every bind, including after a background doSetDate, so the selector
        // shows whatever date the model accepted.
        dateSelector.setCurrentDate(item.getReportTravelRouteRefund().getDate());

        // Each picker needs both canChange() and its own permission from the model to be enabled.
        typeSpinner.setEnabled(item.getReportTravelRouteRefund().canChange() && item.getReportTravelRouteRefund().canChangeRefundType());
        typeSpinner.setSelectedItem(item.getReportTravelRouteRefund().getRefundType());

        carTypeSelector.setEnabled(item.getReportTravelRouteRefund().canChange() && item.getReportTravelRouteRefund().canChangeCarType());
        carTypeSelector.setSelectedItem(item.getReportTravelRouteRefund().getCarType());

        errorInfo info = new errorInfo();
        // The list replaces the picker's data each time, and the selected car model is set only
        // after the new data is in place.
        createAsyncJobManager(new SimpleAsyncJob<List<IHRCarModelHTR>>() {
            @Override
            public List<IHRCarModelHTR> onExecuteInBackground(Bundle arg, errorInfo info) {
                return item.getReportTravelRouteRefund().doListAllowedCarModels(info);
            }

            @Override
            public void onJobExecuted(List<IHRCarModelHTR> result) {
                carModelSelector.setEnabled(item.getReportTravelRouteRefund().canChange() && item.getReportTravelRouteRefund().canChangeCarModel());
                carModelSelector.setSearchableData(result, SearchGenericFilterableItemsActivity.getIntent(getContext(), carModelSelector));
                carModelSelector.setSelectedItem(item.getReportTravelRouteRefund().getCarModel());
            }
        }, info).execute();

        // The license plate field is shown only when the model reports one. Its setText also
        // triggers the license plate watcher.
        licensePlateLayout.setVisibility(item.getReportTravelRouteRefund().hasLicensePlate() ? View.VISIBLE : View.GONE);
        licensePlateLayout.setEnabled(item.getReportTravelRouteRefund().canChange());
        licensePlateText.setText(item.getReportTravelRouteRefund().getLicensePlate());

        // Mileage is editable only when both canChange() and canChangeMileage() hold; the same
        // pair gates the direct write in validateItem.
        mileageLayout.setEnabled(item.getReportTravelRouteRefund().canChange() && item.getReportTravelRouteRefund().canChangeMileage());
        mileageText.setValue(item.getReportTravelRouteRefund().getMileage());

        // The distance unit appears as a short caption in a disabled field, so it can't be edited
        // here.
        mileageMeasurementUnitLayout.setEnabled(false);
        mileageMeasurementUnitText.setText(MeasurementUnits.getDistanceUnitCaptionShort(getContext(), item.getReportTravelRouteRefund().getDistanceUnit()));

        // The alert appears only while the refund is editable and has no amount yet. For example,
        // canChange() true and hasAmount() false shows it, while a refund that can't change never
        // shows it.
        mileageRefundCalculatedByServerAlertText.setVisibility(item.getReportTravelRouteRefund().canChange() && !item.getReportTravelRouteRefund().hasAmount() ? View.VISIBLE : View.GONE);

        // Both amount fields take their decimal places from the currency's getDecimals() before
        // their values are set.
        mileageRefundAmountText.setDecimalPoints(item.getReportTravelRouteRefund().getCurrency().getDecimals());
        mileageRefundAmountText.setValue(item.getReportTravelRouteRefund().getRefundAmount());

        mileageRefundUnitText.setDecimalPoints(item.getReportTravelRouteRefund().getCurrency().getDecimals());
        mileageRefundUnitText.setValue(item.getReportTravelRouteRefund().getUnitAmount());

        // Both currency fields are disabled and display the same currency title.
        mileageRefundAmountCurrencyLayout.setEnabled(false);
        mileageRefundAmountCurrencyText.setText(item.getReportTravelRouteRefund().getCurrency().getItemViewTitle(getContext()));

        mileageRefundUnitCurrencyLayout.setEnabled(false);
        mileageRefundUnitCurrencyText.setText(item.getReportTravelRouteRefund().getCurrency().getItemViewTitle(getContext()));

        notesLayout.setEnabled(item.getReportTravelRouteRefund().canChange());
        notesText.setText(item.getReportTravelRouteRefund().getNotes());

        // Each address field is visible when the model reports an address, and editable only when
        // the refund can change and that side is not locked.
        departAddressLayout.setVisibility(item.getReportTravelRouteRefund().hasDepartAddress() ? View.VISIBLE : View.GONE);
        departAddressLayout.setEnabled(item.getReportTravelRouteRefund().canChange() && !item.getReportTravelRouteRefund().hasLockDepartData());
        departAddressText.setText(item.getReportTravelRouteRefund().getDepartAddress());

        arrivalAddressLayout.setVisibility(item.getReportTravelRouteRefund().hasArrivalAddress() ? View.VISIBLE : View.GONE);
        arrivalAddressLayout.setEnabled(item.getReportTravelRouteRefund().canChange() && !item.getReportTravelRouteRefund().hasLockArrivalData());
        arrivalAddressText.setText(item.getReportTravelRouteRefund().getArrivalAddress());

        bindOthers();

        // Last step: the insert/edit button is hidden when canChange() reports the refund can't be
        // changed.
        insertRouteRefundButton.setVisibility(canChange() ? View.VISIBLE : View.GONE);
    }

    /**
     * Only RESULT_OK answers to the three accounting searches are handled; a cancelled search or a
     * null Intent leaves the fields as they are. The Intent carries an int id under
     * selectedItemsDataKey, used with MemoryBundleMap.removeBundle, and a String under
     * selectedItemsObjectKey naming the entry inside that bundle.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == SEARCH_COST_CENTER_REQUEST_CODE || requestCode == SEARCH_JOB_ORDER_REQUEST_CODE || requestCode == SEARCH_GENERIC_ENTITY_4_REQUEST_CODE) {
                if (data != null) {
                    // A missing extra gives the id 0. If no bundle comes back, nothing is changed
                    // and dataChanged is left as it was.
                    int memoryBundleId = data.getIntExtra("selectedItemsDataKey", 0);
                    MemoryBundle bundle = MemoryBundleMap.getInstance().removeBundle(memoryBundleId);
                    if (bundle != null) {
                        IHREntityIdent selectedItem = (IHREntityIdent) bundle.get(data.getStringExtra("selectedItemsObjectKey"));
                        // A bundle without a selected entity clears the matching field instead of
                        // keeping its old code.
                        if (selectedItem != null) {
                            // Only one of the three request codes can reach this point, so the
                            // final else stands for generic entity 4.
                            if (requestCode == SEARCH_COST_CENTER_REQUEST_CODE) {
                                item.getReportTravelRouteRefund().setCostCenter(selectedItem.getCode());
                            } else if (requestCode == SEARCH_JOB_ORDER_REQUEST_CODE) {
                                item.getReportTravelRouteRefund().setJobOrder(selectedItem.getCode());
                            } else {
                                item.getReportTravelRouteRefund().setGenericEntity4(selectedItem.getCode());
                            }
                        } else {
                            if (requestCode == SEARCH_COST_CENTER_REQUEST_CODE) {
                                item.getReportTravelRouteRefund().setCostCenter(null);
                            } else if (requestCode == SEARCH_JOB_ORDER_REQUEST_CODE) {
                                item.getReportTravelRouteRefund().setJobOrder(null);
                            } else {
                                item.getReportTravelRouteRefund().setGenericEntity4(null);
                            }
                        }

                        // Only the accounting fields are rebound here, not the whole form.
                        dataChanged = true;
                        bindOthers();
                    }
                }
            }
        }
    }

    /**
     * Clears the scroll and error state from the previous attempt before checking. If the mileage
     * field still has focus and shows a value different from the model's, that value is cast to
     * int and written with doSetMileage on the calling thread, but only when canChange() and
     * canChangeMileage() both hold, so validate checks the mileage on screen. The errorInfo for
     * that write is a new one that is not read afterwards.
     */
    @Override
    protected boolean validateItem(Context context, IHTRReportTravelRouteRefundBO item, errorInfo info) {
        resetErrorScrollStatus();
        resetAllErrorConditions();

        if (mileageText.hasFocus() && mileageText.getValue() != item.getReportTravelRouteRefund().getMileage()) {
            if (item.getReportTravelRouteRefund().canChange() && item.getReportTravelRouteRefund().canChangeMileage()) {
                item.getReportTravelRouteRefund().doSetMileage((int) mileageText.getValue(), new errorInfo());
            }
        }

        // The result comes from the business object's validate, which fills the caller's info.
        return item.validate(context, info);
    }

    @Override
    protected void onItemNotValid(IHTRReportTravelRouteRefundBO item, errorInfo info) {
        // Binds the validation errors in info to the inputs registered at the end of initViews.
        textInputErrorBinderHelper.bindError(getContext(), info, IErrorItem.errorType.Validation);
    }

    @Override
    protected boolean saveItem(IHTRReportTravelRouteRefundBO item, errorInfo info) {
        // Success depends only on info.isAllOk() after doSave has run.
        item.doSave(info);
        return info.isAllOk();
    }

    @Override
    protected void resetAllErrorConditions() {
        // The helper's error marks are cleared after the base class's own reset.
        super.resetAllErrorConditions();

        textInputErrorBinderHelper.resetErrorStatus();
    }

    /**
     * Non-static so it can read the fragment's item and spinners. One office list backs both
     * spinners, and bindViews runs afterwards so the current depart and arrival offices are
     * selected in the newly filled pickers.
     */
    private class CustomerOfficeLoader extends SimpleAsyncJob<List<IHRCustomerOffice>> {
        @Override
        public List<IHRCustomerOffice> onExecuteInBackground(Bundle arg, errorInfo info) {
            return item.getReportTravelRouteRefund().doListCustomerOffices(info);
        }

        @Override
        public void onJobExecuted(List<IHRCustomerOffice> result) {
            departCustomerOfficeSpinner.setSearchableData(result, SearchGenericFilterableItemsActivity.getIntent(getContext(), departCustomerOfficeSpinner));
            arrivalCustomerOfficeSpinner.setSearchableData(result, SearchGenericFilterableItemsActivity.getIntent(getContext(), arrivalCustomerOfficeSpinner));
            bindViews();
        }
    }

    /**
     * Static because it needs no fragment state. Each toggle button's text is the behaviour item's
     * view title, resolved with the button's context.
     */
    private static class RefundBehaviourButtonToggleGroupAdapter extends MaterialButtonToggleGroupAdapter<IHTRAddressBehaviourItem> {
        @Override
        protected void onBindItem(Button button, IHTRAddressBehaviourItem item) {
            button.setText(item.getItemViewTitle(button.getContext()));
        }
    }
}
