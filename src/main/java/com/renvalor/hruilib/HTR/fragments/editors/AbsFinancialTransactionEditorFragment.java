/*
 * Edits one financial transaction of a report. onCreateView finds the widgets. initViews wires
 * listeners so that each edit writes straight into item.getReportFinancialTransaction() and sets
 * dataChanged. bindViews copies that model back into the widgets and sets what is enabled and
 * visible. Currency picks go out through the host's IStartActivityDelegate and come back in
 * onActivityResult, which takes the chosen currency from MemoryBundleMap and rebinds. Date changes
 * and the credit-card list run as async jobs. The button calls the inherited saveItemAndCallback,
 * and validateItem, onItemNotValid and saveItem are the overrides for checking, showing errors and
 * persisting; subclasses supply only the two button labels.
 */
package com.renvalor.hruilib.HTR.fragments.editors;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.renvalor.commoninterfaces.intents.IActivityResultListener;
import com.renvalor.commoninterfaces.intents.IStartActivityDelegate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HTR.IHRCompanyFinancialTransactionTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRCreditCardHTR;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportFinancialTransactionBO;
import com.renvalor.hrinterfaces.IHRCurrency;
import com.renvalor.hruilib.HTR.views.AmountBlockView;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.search.SearchCurrencyActivity;
import com.renvalor.hruilib.apps.activities.search.SearchGenericFilterableItemsActivity;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.helpers.TextInputErrorBinderHelper;
import com.renvalor.zcontrolslib.material.widgets.DecimalInputEditText;
import com.renvalor.zcontrolslib.material.widgets.MaterialDateSelector;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;
import com.renvalor.zcontrolslib.views.SearchablePickerView;

import java.util.List;

public abstract class AbsFinancialTransactionEditorFragment extends HTREditorFragment<IHTRReportFinancialTransactionBO> implements IActivityResultListener {
    private static final String DATE_ARG_TAG = "date";
    /**
     * The two request codes tell onActivityResult which currency field a returned pick belongs to,
     * so they must stay distinct from each other.
     */
    private static final int SELECT_EXPENSE_CURRENCY_REQUEST_CODE = 9832;
    private static final int SELECT_TARGET_CURRENCY_REQUEST_CODE = 9833;
    private SearchablePickerView typeSpinner;
    private MaterialDateSelector dateSelector;
    private AmountBlockView amountBlockView;
    private TextInputLayout expenseAmountLayout;
    private DecimalInputEditText expenseAmountText;
    private TextInputLayout expenseCurrencyLayout;
    private EditText expenseCurrencyText;
    private TextInputLayout targetAmountLayout;
    private DecimalInputEditText targetAmountText;
    private TextInputLayout targetCurrencyLayout;
    private EditText targetCurrencyText;
    private TextInputLayout exchangeRateLayout;
    private DecimalInputEditText exchangeRateText;
    private SearchablePickerView creditCardSelector;
    private Button insertFinancialTransactionButton;
    /**
     * Resolved in onCreate; both currency click listeners and onActivityResult depend on it.
     */
    private IStartActivityDelegate startActivityDelegate;
    /**
     * Focuses the expense layout, then opens the currency search for this transaction. The
     * fragment registers as result listener under the expense code before starting the activity,
     * so the returning result can be routed to the expense currency.
     */
    private View.OnClickListener expenseCurrencyClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            expenseCurrencyLayout.requestFocus();
            Intent intent = SearchCurrencyActivity.getSearchCurrencyIntent(getContext(),
                    item.getReportFinancialTransaction());

            startActivityDelegate.registerResultListener(SELECT_EXPENSE_CURRENCY_REQUEST_CODE, AbsFinancialTransactionEditorFragment.this);
            startActivityDelegate.proxyStartActivityForResult(SELECT_EXPENSE_CURRENCY_REQUEST_CODE, intent);
        }
    };
    /**
     * Same flow as the expense listener, but registered under the target code so the pick lands in
     * the target currency.
     */
    private View.OnClickListener targetCurrencyClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            targetCurrencyLayout.requestFocus();
            Intent intent = SearchCurrencyActivity.getSearchCurrencyIntent(getContext(),
                    item.getReportFinancialTransaction());

            startActivityDelegate.registerResultListener(SELECT_TARGET_CURRENCY_REQUEST_CODE, AbsFinancialTransactionEditorFragment.this);
            startActivityDelegate.proxyStartActivityForResult(SELECT_TARGET_CURRENCY_REQUEST_CODE, intent);
        }
    };
    /**
     * Pairs numeric error codes with inputs in initViews; onItemNotValid hands validation errors
     * to it and resetAllErrorConditions clears it.
     */
    private TextInputErrorBinderHelper textInputErrorBinderHelper = new TextInputErrorBinderHelper();

    /**
     * The amount block view keeps its own change flag, since no listener in this class sets
     * dataChanged for its edits.
     */
    public boolean isDataChanged() {
        return super.isDataChanged() || this.amountBlockView.isDataChanged();
    }

    public boolean canChange() {
        return item.getReportFinancialTransaction().canChange();
    }

    /**
     * String resource id for the button label on a new item; the edit variant below is used
     * otherwise.
     */
    protected abstract int getInsertFinancialTransactionButtonText();

    protected abstract int getEditFinancialTransactionButtonText();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any currency click, since both click listeners go through this delegate.
        startActivityDelegate = HostActivityResolver.getActivityDelegateOrThrow(getContext(), AbsFinancialTransactionEditorFragment.this.getClass());
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.htr_fragment_financial_transaction_editor, container, false);

        typeSpinner = view.findViewById(R.id.financial_transaction_type_spinner);
        dateSelector = view.findViewById(R.id.financial_transaction_date_selector);
        amountBlockView = view.findViewById(R.id.financial_transaction_amount_block_view);
        amountBlockView.setUpdateAmountValuesOnTextChange(true);

        expenseAmountLayout = view.findViewById(R.id.expense_amount_layout);
        expenseAmountText = view.findViewById(R.id.expense_amount_text);
        // Raises value-changed events on each text change, so the listener set in initViews writes
        // the model while the user types.
        expenseAmountText.setRaiseValueChangedOnTextChange(true);
        expenseCurrencyLayout = view.findViewById(R.id.expense_currency_layout);
        expenseCurrencyText = view.findViewById(R.id.expense_currency_text);
        targetAmountLayout = view.findViewById(R.id.target_amount_layout);
        targetAmountText = view.findViewById(R.id.target_amount_text);
        targetAmountText.setRaiseValueChangedOnTextChange(true);
        targetCurrencyLayout = view.findViewById(R.id.target_currency_layout);
        targetCurrencyText = view.findViewById(R.id.target_currency_text);
        exchangeRateLayout = view.findViewById(R.id.exchange_rate_layout);
        exchangeRateText = view.findViewById(R.id.exchange_rate_text);
        creditCardSelector = view.findViewById(R.id.credit_card_selector);
        insertFinancialTransactionButton = view.findViewById(R.id.add_financial_transaction_button);

        return view;
    }

    /**
     * Wiring happens here once, and it needs item to be set already. Value binding is left to
     * bindViews.
     */
    protected void initViews() {
        typeSpinner.setSearchableData(item.getReportFinancialTransaction().listTransactionTypes(),
                SearchGenericFilterableItemsActivity.getIntent(getContext(), typeSpinner));

        typeSpinner.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
            public void onItemSelected(IFilterableItem iFilterableItem, TextView textView) {
                // Rebinds the whole form because the enabled and visibility states in bindViews
                // are all read from the model, and they can depend on the type.
                item.getReportFinancialTransaction().setTransactionType((IHRCompanyFinancialTransactionTypeHTR) iFilterableItem);
                bindViews();
                dataChanged = true;
            }

            public void onNoSelection(TextView textView) {
            }
        });

        dateSelector.setAllowedDateRange(item.getReportFinancialTransaction().getAllowedDates());
        dateSelector.setOnDateChangedListener(new MaterialDateSelector.OnDateChangedListener() {
            public void onDateChanged(IHRDate date) {
                errorInfo error = new errorInfo();
                // The date travels to the background job as a parcelable in the args Bundle and is
                // read back there under the same tag.
                Bundle args = new Bundle();
                args.putParcelable(AbsFinancialTransactionEditorFragment.DATE_ARG_TAG, date);
                createAsyncJobManager(args, new SimpleAsyncJob<Boolean>() {
                    public Boolean onExecuteInBackground(Bundle args, errorInfo error) {
                        IHRDate tmpDate = args.getParcelable(AbsFinancialTransactionEditorFragment.DATE_ARG_TAG);
                        if (tmpDate != null) {
                            // doSetDate runs off the UI thread and reports success. Only a true
                            // result rebinds the form and marks data changed, so a rejected date
                            // leaves dataChanged as it was.
                            return item.getReportFinancialTransaction().doSetDate(tmpDate, error);
                        }
                        return false;
                    }

                    public void onJobExecuted(Boolean result) {
                        if (result) {
                            bindViews();
                            dataChanged = true;
                        }
                    }
                }, error).execute();
            }
        });

        expenseAmountText.setOnDecimalValueChangedListener(new DecimalInputEditText.OnDecimalValueChangedListener() {
            // Only genuine changes reach the model. Rebinding just the exchange rate leaves the
            // amount field being typed into untouched, whereas bindViews would call setValue on
            // it.
            public void onDecimalValueChanged(double value, boolean changed) {
                if (changed) {
                    item.getReportFinancialTransaction().setExpenseAmount(value);
                    bindExchangeRate();
                    dataChanged = true;
                }
            }
        });

        // Both the end icon and a tap on the text open the same currency picker.
        expenseCurrencyLayout.setEndIconOnClickListener(expenseCurrencyClickListener);
        expenseCurrencyText.setOnClickListener(expenseCurrencyClickListener);

        targetAmountText.setOnDecimalValueChangedListener(new DecimalInputEditText.OnDecimalValueChangedListener() {
            public void onDecimalValueChanged(double value, boolean b) {
                if (b) {
                    item.getReportFinancialTransaction().setTargetAmount(value);
                    bindExchangeRate();
                    dataChanged = true;
                }
            }
        });

        targetCurrencyLayout.setEndIconOnClickListener(targetCurrencyClickListener);
        targetCurrencyText.setOnClickListener(targetCurrencyClickListener);

        // The exchange rate is display-only, shown with six decimals, and refreshed from the model
        // by bindExchangeRate.
        exchangeRateLayout.setEnabled(false);
        exchangeRateText.setDecimalPoints(6);

        creditCardSelector.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
            public void onItemSelected(IFilterableItem iFilterableItem, TextView textView) {
                item.getReportFinancialTransaction().setCreditCard((IHRCreditCardHTR) iFilterableItem);
                dataChanged = true;
            }

            public void onNoSelection(TextView textView) {
            }
        });

        // isNewItem() chooses between the two subclass label resources.
        insertFinancialTransactionButton.setText(isNewItem() ? getInsertFinancialTransactionButtonText() : getEditFinancialTransactionButtonText());
        insertFinancialTransactionButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                saveItemAndCallback(true);
            }
        });

        // Codes 7006 go to both currency layouts, so one error code can mark two inputs. Code 7005
        // is bound to the credit-card picker.
        textInputErrorBinderHelper.addTextInput(7000, typeSpinner);
        textInputErrorBinderHelper.addTextInput(7001, expenseAmountLayout);
        textInputErrorBinderHelper.addTextInput(7002, expenseCurrencyLayout);
        textInputErrorBinderHelper.addTextInput(7003, targetAmountLayout);
        textInputErrorBinderHelper.addTextInput(7004, targetCurrencyLayout);
        textInputErrorBinderHelper.addTextInput(7006, expenseCurrencyLayout);
        textInputErrorBinderHelper.addTextInput(7006, targetCurrencyLayout);

        textInputErrorBinderHelper.addTextInput(7005, creditCardSelector);
    }

    /**
     * Clears existing error marks first, then refreshes every widget from the model. It runs again
     * after a type, date or currency change.
     */
    protected void bindViews() {
        resetAllErrorConditions();

        // The type can be edited only when the transaction is editable and it also allows changing
        // its type.
        typeSpinner.setEnabled(item.getReportFinancialTransaction().canChange() && item.getReportFinancialTransaction().canChangeTransactionType());
        typeSpinner.setSelectedItem(item.getReportFinancialTransaction().getTransactionType());

        dateSelector.setEnabled(item.getReportFinancialTransaction().canChange());
        dateSelector.setCurrentDate(item.getReportFinancialTransaction().getDate());

        amountBlockView.setEnabled(item.getReportFinancialTransaction().canChange());
        amountBlockView.setVisibility(item.getReportFinancialTransaction().hasAmountBlock() ? View.VISIBLE : View.GONE);
        amountBlockView.setAmountBlockUI(item.getReportFinancialTransaction().AmountBlock());

        expenseAmountLayout.setVisibility(item.getReportFinancialTransaction().hasOtherAmounts() ? View.VISIBLE : View.GONE);
        expenseAmountText.setValue(item.getReportFinancialTransaction().getExpenseAmount());
        expenseCurrencyLayout.setVisibility(item.getReportFinancialTransaction().hasOtherAmounts() ? View.VISIBLE : View.GONE);
        // Decimal places follow the chosen currency. When the currency is null the text is
        // cleared, but the field keeps its previous decimal setting.
        if (item.getReportFinancialTransaction().getExpenseCurrency() != null) {
            expenseCurrencyText.setText(item.getReportFinancialTransaction().getExpenseCurrency().getItemViewShortTitle(getContext()));
            expenseAmountText.setDecimalPoints(item.getReportFinancialTransaction().getExpenseCurrency().getDecimals());
        } else {
            expenseCurrencyText.setText(null);
        }

        targetAmountLayout.setVisibility(item.getReportFinancialTransaction().hasOtherAmounts() ? View.VISIBLE : View.GONE);
        targetAmountText.setValue(item.getReportFinancialTransaction().getTargetAmount());
        targetCurrencyLayout.setVisibility(item.getReportFinancialTransaction().hasOtherAmounts() ? View.VISIBLE : View.GONE);
        if (item.getReportFinancialTransaction().getTargetCurrency() != null) {
            targetCurrencyText.setText(item.getReportFinancialTransaction().getTargetCurrency().getItemViewShortTitle(getContext()));
            targetAmountText.setDecimalPoints(item.getReportFinancialTransaction().getTargetCurrency().getDecimals());
        } else {
            targetCurrencyText.setText(null);
        }

        bindExchangeRate();

        creditCardSelector.setVisibility(item.getReportFinancialTransaction().hasCreditCard() ? View.VISIBLE : View.GONE);
        // The card list is reloaded asynchronously on every bind. The selected card is set in
        // onJobExecuted after setSearchableData, so the selection is applied against the freshly
        // loaded list.
        errorInfo error = new errorInfo();
        createAsyncJobManager(new SimpleAsyncJob<List<IHRCreditCardHTR>>() {
            public List<IHRCreditCardHTR> onExecuteInBackground(Bundle args, errorInfo error) {
                return item.getReportFinancialTransaction().doListCreditCards(error);
            }

            public void onJobExecuted(List<IHRCreditCardHTR> cards) {
                creditCardSelector.setSearchableData(cards, SearchGenericFilterableItemsActivity.getIntent(getContext(), creditCardSelector));
                creditCardSelector.setSelectedItem(item.getReportFinancialTransaction().getCreditCard());
            }
        }, error).execute();

        // The save button is hidden entirely for a read-only transaction.
        insertFinancialTransactionButton.setVisibility(canChange() ? View.VISIBLE : View.GONE);
    }

    /**
     * Split out so the amount listeners can refresh just the rate without rebinding the fields
     * being edited.
     */
    private void bindExchangeRate() {
        exchangeRateLayout.setVisibility(item.getReportFinancialTransaction().hasOtherAmounts() ? View.VISIBLE : View.GONE);
        exchangeRateText.setValue(item.getReportFinancialTransaction().getExchangeRate());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // The listener is unregistered for every returning request code, whatever the outcome, so
        // each click registers afresh.
        startActivityDelegate.unregisterResultListener(requestCode);

        if (intent != null) {
            // The activity returns a key into MemoryBundleMap instead of the currency object. A
            // missing extra reads as key 0, and the bundle is taken out of the map here.
            MemoryBundle memoryBundle = MemoryBundleMap.getInstance().removeBundle(intent.getIntExtra("selectedItemsDataKey", 0));

            if (memoryBundle != null) {
                IHRCurrency selectedCurrency = (IHRCurrency) memoryBundle.get(intent.getStringExtra("selectedItemsObjectKey"));

                // Only a non-null intent with a bundle and a currency changes the model;
                // resultCode is not consulted.
                if (selectedCurrency != null) {
                    if (requestCode == SELECT_EXPENSE_CURRENCY_REQUEST_CODE) {
                        item.getReportFinancialTransaction().setExpenseCurrency(selectedCurrency);
                    } else if (requestCode == SELECT_TARGET_CURRENCY_REQUEST_CODE) {
                        item.getReportFinancialTransaction().setTargetCurrency(selectedCurrency);
                    }

                    bindViews();
                    dataChanged = true;
                }
            }
        }
    }

    /**
     * Model validation runs first. The amount block is checked only when it is shown, and its
     * failure is combined with the model result, so both sets of errors are collected in one pass.
     */
    protected boolean validateItem(Context context, IHTRReportFinancialTransactionBO baseItem, errorInfo error) {
        resetErrorScrollStatus();
        resetAllErrorConditions();

        boolean validation = baseItem.validate(context, error);

        if (baseItem.getReportFinancialTransaction().hasAmountBlock() && !amountBlockView.validate(error)) {
            setErrorConditionOnView(amountBlockView);
            validation = false;
        }

        return validation;
    }

    protected void onItemNotValid(IHTRReportFinancialTransactionBO baseItem, errorInfo error) {
        textInputErrorBinderHelper.bindError(getContext(), error, IErrorItem.errorType.Validation);
    }

    /**
     * Success is judged from the error object after doSave, not from a return value.
     */
    protected boolean saveItem(IHTRReportFinancialTransactionBO baseItem, errorInfo error) {
        baseItem.doSave(error);
        return error.isAllOk();
    }

    /**
     * Clears the base class's error marks and the text-input marks together.
     */
    protected void resetAllErrorConditions() {
        super.resetAllErrorConditions();

        textInputErrorBinderHelper.resetErrorStatus();
    }
}
