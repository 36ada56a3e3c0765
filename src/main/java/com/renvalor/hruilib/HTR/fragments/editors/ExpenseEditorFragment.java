/*
 * Edits a single expense of a travel document. The editor base class wires this fragment:
 * onCreateView finds the views, initViews attaches listeners that write each user edit into item
 * and set dataChanged, and bindViews copies item back into every view. Changing the expense type
 * or the date runs on item in a background job, and the whole form is then rebound from item. The
 * button starts the save through saveItemAndCallback, and the validateItem, onItemNotValid and
 * saveItem overrides supply the expense's own checks, error display and save. The binding flag is
 * shared between bindViews and the listeners that test it.
 */
package com.renvalor.hruilib.HTR.fragments.editors;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.IHRExpenseTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRVatRateHTR;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseUI;
import com.renvalor.hrobjects.HRCity;
import com.renvalor.hrobjects.HRCountry;
import com.renvalor.hruilib.HTR.views.AmountBlockView;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.search.SearchGenericFilterableItemsActivity;
import com.renvalor.hruilib.apps.views.CountryCitySelectorView;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.helpers.TextInputErrorBinderHelper;
import com.renvalor.zcontrolslib.inputfilters.SimpleTextWatcher;
import com.renvalor.zcontrolslib.material.widgets.MaterialDateSelector;
import com.renvalor.zcontrolslib.views.SearchablePickerView;

/**
 * Editor of one expense row (category) of a document: expense type, date, amount, check-in and
 * check-out dates, location, VAT rate and notes. Fields show only when the expense has them; the
 * save runs the expense's own validation and doSave.
 */
public class ExpenseEditorFragment extends HTREditorFragment<IHTRExpenseUI>
{
    private SearchablePickerView expenseTypeSelector;
    private MaterialDateSelector dateSelector;
    private AmountBlockView amountBlockView;
    private MaterialDateSelector checkinDateSelector;
    private MaterialDateSelector checkoutDateSelector;
    private CountryCitySelectorView locationSelector;
    private SearchablePickerView vatRateSelector;
    private TextInputLayout notesLayout;
    private EditText notesText;
    private Button insertExpenseButton;

    /**
     * Maps each validation error tag to the input that shows it. It is filled in initViews, used
     * by onItemNotValid, and cleared of shown errors by resetAllErrorConditions.
     */
    private final TextInputErrorBinderHelper textInputErrorBinderHelper = new TextInputErrorBinderHelper();
    // True while the views are filled from the item, so their listeners do not write it back.
    private boolean binding;

    /**
     * Stores isNewItem in the fragment arguments, which Android restores when it recreates the
     * fragment, so the flag outlives configuration changes.
     */
    public static ExpenseEditorFragment newInstance(boolean isNewItem)
    {
        Bundle args = new Bundle();
        args.putBoolean("isNewItem", isNewItem);
        ExpenseEditorFragment fragment = new ExpenseEditorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Besides the amount block, dataChanged is set by every listener in initViews. amountBlockView
     * must already be inflated, so this can only be asked after onCreateView.
     */
    @Override
    public boolean isDataChanged()
    {
        // The amount block tracks its own edits.
        return super.isDataChanged() || amountBlockView.isDataChanged();
    }

    /**
     * Delegates to the item's own rule. bindViews uses it to hide the save button on read-only
     * expenses.
     */
    @Override
    public boolean canChange()
    {
        return item.canChange();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Only finds the views here. Listeners and data need item, so they wait for initViews and
        // bindViews.
        View view = inflater.inflate(R.layout.htr_fragment_expense_editor, container, false);
        expenseTypeSelector = view.findViewById(R.id.expense_type_selector);
        dateSelector = view.findViewById(R.id.date_selector);
        amountBlockView = view.findViewById(R.id.amount_block_view);
        amountBlockView.setUpdateAmountValuesOnTextChange(true);
        checkinDateSelector = view.findViewById(R.id.checkin_date_selector);
        checkoutDateSelector = view.findViewById(R.id.checkout_date_selector);
        locationSelector = view.findViewById(R.id.location_selector);
        vatRateSelector = view.findViewById(R.id.vat_rate_selector);
        notesLayout = view.findViewById(R.id.notes_layout);
        notesText = view.findViewById(R.id.notes_text);
        insertExpenseButton = view.findViewById(R.id.add_category_button);
        return view;
    }

    @Override
    protected void initViews()
    {
        // The same button serves both modes, and only its label depends on isNewItem.
        insertExpenseButton.setText(isNewItem() ? R.string.htr_expense_insert_category : R.string.htr_expense_edit_category);
        insertExpenseButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                saveItemAndCallback(true);
            }
        });

        // The tags are those set by the expense validation for each field.
        textInputErrorBinderHelper.clear();
        // The helper is cleared just above, so a second initViews does not register each tag
        // twice.
        textInputErrorBinderHelper.addTextInput(130, expenseTypeSelector);
        textInputErrorBinderHelper.addTextInput(114, dateSelector);
        textInputErrorBinderHelper.addTextInput(115, checkinDateSelector);
        textInputErrorBinderHelper.addTextInput(116, checkoutDateSelector);
        // The location selector gives two inputs, one for the country and one for the city, and
        // each has its own tag.
        textInputErrorBinderHelper.addTextInput(119, locationSelector.getCountriesLayout());
        textInputErrorBinderHelper.addTextInput(118, locationSelector.getCitiesLayout());
        textInputErrorBinderHelper.addTextInput(124, vatRateSelector);
        textInputErrorBinderHelper.addTextInput(120, notesLayout);

        // The allowed types are read from item once, at init. The search screen opened by the
        // picker is built for this same picker.
        expenseTypeSelector.setSearchableData(item.listAllowedExpenseTypes(),
            SearchGenericFilterableItemsActivity.getIntent(getContext(), expenseTypeSelector));
        expenseTypeSelector.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(final IFilterableItem selectedItem, TextView sender)
            {
                // A new type may change every other field, so the form is bound again afterwards.
                createAsyncJobManager(new SimpleAsyncJob<Boolean>()
                {
                    @Override
                    public Boolean onExecuteInBackground(Bundle bundle, errorInfo error)
                    {
                        // This runs off the UI thread. Any problem from doSetExpenseType is
                        // recorded in error and turned into the job's result.
                        item.doSetExpenseType((IHRExpenseTypeHTR) selectedItem, error);
                        return error.isAllOk();
                    }

                    @Override
                    public void onJobExecuted(Boolean result)
                    {
                        // Here the form is marked changed and rebound from item whatever the
                        // result, so the views show what item holds after the call.
                        dataChanged = true;
                        bindViews();
                    }
                }, new errorInfo()).execute();
            }

            @Override
            public void onNoSelection(TextView sender)
            {
            }
        });

        dateSelector.setOnDateChangedListener(new MaterialDateSelector.OnDateChangedListener()
        {
            @Override
            public void onDateChanged(final IHRDate date)
            {
                // The date goes through a background job on item, just like the expense type, and
                // the form is rebound afterwards.
                createAsyncJobManager(new SimpleAsyncJob<Boolean>()
                {
                    @Override
                    public Boolean onExecuteInBackground(Bundle bundle, errorInfo error)
                    {
                        // The Boolean from doSetDate reaches onJobExecuted, which rebinds in
                        // either case.
                        return item.doSetDate(date, error);
                    }

                    @Override
                    public void onJobExecuted(Boolean accepted)
                    {
                        dataChanged = true;
                        bindViews();
                    }
                }, new errorInfo()).execute();
            }
        });

        checkinDateSelector.setOnDateChangedListener(new MaterialDateSelector.OnDateChangedListener()
        {
            @Override
            public void onDateChanged(IHRDate date)
            {
                // Check-in and check-out are written directly on the UI thread, with no job and no
                // rebind.
                item.setCheckinDate(date);
                dataChanged = true;
            }
        });
        checkoutDateSelector.setOnDateChangedListener(new MaterialDateSelector.OnDateChangedListener()
        {
            @Override
            public void onDateChanged(IHRDate date)
            {
                item.setCheckoutDate(date);
                dataChanged = true;
            }
        });

        locationSelector.setOnCountryCitySelectedListener(new CountryCitySelectorView.OnCountryCitySelectedListener()
        {
            @Override
            public void onCountryCitySelected(HRCountry country, HRCity city, String countryId, String cityId)
            {
                // bindViews calls setCurrentCountryAndCity, which can fire this listener. The flag
                // keeps that from writing the same values back and marking the form changed.
                if (binding)
                    return;
                // Both ids are written on every selection, so a new country also replaces the
                // stored city id.
                item.setCountryId(countryId);
                item.setCityId(cityId);
                dataChanged = true;
            }
        });

        vatRateSelector.setSearchableData(item.listAllowedVatRates(),
            SearchGenericFilterableItemsActivity.getIntent(getContext(), vatRateSelector));
        vatRateSelector.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(IFilterableItem selectedItem, TextView sender)
            {
                // The cast relies on the picker holding only entries from listAllowedVatRates, as
                // set just above.
                item.setInvoiceVatRate((IHRVatRateHTR) selectedItem);
                dataChanged = true;
            }

            @Override
            public void onNoSelection(TextView sender)
            {
            }
        });

        notesText.addTextChangedListener(new SimpleTextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                super.afterTextChanged(s);
                // setText in bindViews also triggers this watcher. The flag stops that text from
                // being counted as a user edit.
                if (!binding)
                {
                    item.setNotes(s.toString());
                    dataChanged = true;
                }
            }
        });
    }

    @Override
    protected void bindViews()
    {
        // Old field errors are cleared first, so a rebind after a type or date change does not
        // leave errors on fields whose rules may now differ.
        resetAllErrorConditions();
        // The flag stays set until the last view is filled. Listeners that check it ignore these
        // programmatic changes.
        binding = true;

        expenseTypeSelector.setEnabled(item.canChangeExpenseType());
        expenseTypeSelector.setSelectedItem(item.getExpenseType());

        // Each optional field is shown only when item has it, and enabled only when item allows
        // that change. Hidden fields are still filled.
        dateSelector.setVisibility(item.hasDate() ? View.VISIBLE : View.GONE);
        dateSelector.setAllowedDateRange(item.getAllowedDates());
        dateSelector.setCurrentDate(item.getDate());
        dateSelector.setEnabled(item.canChangeDate());

        // The amount block follows the general canChange rule, not a rule of its own.
        amountBlockView.setEnabled(item.canChange());
        amountBlockView.setAmountBlockUI(item.AmountBlock());

        // A single visibility value drives both check-in and check-out, so they always appear and
        // hide together.
        int checkInOutVisibility = item.hasCheckInOutDates() ? View.VISIBLE : View.GONE;
        checkinDateSelector.setVisibility(checkInOutVisibility);
        checkinDateSelector.setCurrentDate(item.getCheckinDate());
        checkinDateSelector.setEnabled(item.canChangeCheckInOutDates());
        checkoutDateSelector.setVisibility(checkInOutVisibility);
        checkoutDateSelector.setCurrentDate(item.getCheckoutDate());
        checkoutDateSelector.setEnabled(item.canChangeCheckInOutDates());

        // Location is shown whether it is optional or mandatory for this expense.
        locationSelector.setVisibility(item.hasLocation() || item.hasMandatoryLocation() ? View.VISIBLE : View.GONE);
        locationSelector.setEnabled(item.canChange());
        locationSelector.setCurrentCountryAndCity(item.getCountryId(), item.getCityId());

        vatRateSelector.setVisibility(item.hasInvoiceRowData() ? View.VISIBLE : View.GONE);
        vatRateSelector.setEnabled(item.canChange());
        vatRateSelector.setSelectedItem(item.getInvoiceVatRate());

        // Notes are never hidden; only their enabled state depends on item.
        notesLayout.setEnabled(item.canChangeNotes());
        notesText.setText(item.getNotes());

        // The save button shows only when canChange allows it.
        insertExpenseButton.setVisibility(canChange() ? View.VISIBLE : View.GONE);
        binding = false;
    }

    @Override
    protected boolean validateItem(Context context, IHTRExpenseUI item, errorInfo error)
    {
        // The item's validate records its field errors in error, tagged with the numbers
        // registered in initViews.
        boolean validationOk = item.validate(context, error);
        // The reset comes after the item check but before the amount check. That way the marker
        // set on the amount block below is not wiped.
        resetErrorScrollStatus();
        resetAllErrorConditions();
        // The amount block is checked even when the expense already failed, so its error shows too.
        if (!amountBlockView.validate(error))
        {
            setErrorConditionOnView(amountBlockView);
            validationOk = false;
        }
        return validationOk;
    }

    @Override
    protected void onItemNotValid(IHTRExpenseUI item, errorInfo error)
    {
        // Every validation error whose tag was registered in initViews is shown on its input. Tags
        // with no registered input are not shown here.
        textInputErrorBinderHelper.bindError(getContext(), error, IErrorItem.errorType.Validation);
    }

    @Override
    protected boolean saveItem(IHTRExpenseUI item, errorInfo error)
    {
        // Success is read from the state of error after doSave, so any error recorded during the
        // save fails it.
        item.doSave(error);
        return error.isAllOk();
    }

    @Override
    protected void resetAllErrorConditions()
    {
        // Adds the helper's input errors to the base reset. Both bindViews and validateItem go
        // through here.
        super.resetAllErrorConditions();
        textInputErrorBinderHelper.resetErrorStatus();
    }
}
