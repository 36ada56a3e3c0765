/*
 * Shows and edits an expense amount block: the amount, its currency, the domestic converted value
 * and the exchange rate, all backed by an IHTRExpenseAmountBlockUI model. User edits flow from the
 * decimal fields into the model's setters and set a dirty flag. Model changes come back through
 * the changed-listener callbacks, which post bindView so the widgets are refreshed from the model.
 * Picking a currency launches a search activity through the host's start-activity delegate, reads
 * the chosen currency from MemoryBundleMap on result, and applies it in an async job before
 * rebinding. setAmountBlockUI must be called before the user edits, because the field listeners
 * call the model without a null check.
 */
package com.renvalor.hruilib.HTR.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commoninterfaces.intents.IActivityResultListener;
import com.renvalor.commoninterfaces.intents.IStartActivityDelegate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseAmountBlockUI;
import com.renvalor.hrinterfaces.IHRCurrency;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.search.SearchCurrencyActivity;
import com.renvalor.hruilib.asyncjob.AsyncJob;
import com.renvalor.hruilib.asyncjob.AsyncJobManager;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.helpers.TextInputErrorBinderHelper;
import com.renvalor.zcontrolslib.material.helpers.TextInputLayoutErrorHelper;
import com.renvalor.zcontrolslib.material.widgets.DecimalInputEditText;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;

public class AmountBlockView extends ConstraintLayout implements IActivityResultListener, IHTRExpenseAmountBlockUI.ExpenseAmountBlockChangedListener
{
    /**
     * Used both to register this view as the result listener and to recognise the currency-search
     * result in onActivityResult.
     */
    private static final int SELECT_CURRENCY_REQUEST_CODE = 8712;
    /**
     * Bundle key that carries the selected currency id from updateCurrency into the async job.
     */
    private static final String CURRENCY_ID_TAG = "currencyId";

    /** Data Variables **/
    private IStartActivityDelegate startActivityDelegate;
    /**
     * Kept to run the currency update job; the delegate below launches the currency search.
     */
    private FragmentActivity hostActivity;
    private TextInputErrorBinderHelper textInputErrorBinderHelper;
    /** Objects Variables **/
    private IHTRExpenseAmountBlockUI amountBlockUI;
    /**
     * Dirty flag, set when a field's text string changed or a currency was picked; only
     * resetDataChanged clears it.
     */
    private boolean dataChanged;

    /** Views **/
    private TextInputLayout amountLayout;
    private DecimalInputEditText amountText;
    private TextInputLayout currencyLayout;
    private EditText currencyText;
    private TextInputLayout convertedValueLayout;
    private DecimalInputEditText convertedValueText;
    private TextInputLayout exchangeRateLayout;
    private DecimalInputEditText exchangeRateText;

    /**
     * When true, the fields raise value changes while typing, and bindView avoids rewriting a
     * focused field unless its value or decimals differ.
     */
    private boolean updateAmountValuesOnTextChange;

    /** Currency Layout Click Listener **/
    private View.OnClickListener currencyLayoutClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Focus moves to the currency layout before the search activity opens.
            currencyLayout.requestFocus();
            Intent intent = SearchCurrencyActivity.getSearchCurrencyIntent(getContext(), amountBlockUI);
            // The listener is registered under the request code before launching so the result is
            // routed back here; onActivityResult unregisters it.
            startActivityDelegate.registerResultListener(SELECT_CURRENCY_REQUEST_CODE, AmountBlockView.this);
            startActivityDelegate.proxyStartActivityForResult(SELECT_CURRENCY_REQUEST_CODE, intent);
        }
    };

    /** Some costructors **/
    public AmountBlockView(Context context)
    {
        this(context, null);
    }
    public AmountBlockView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }
    public AmountBlockView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        this.hostActivity = HostActivityResolver.getFragmentActivityOrThrow(context, getClass());
        this.startActivityDelegate = HostActivityResolver.getActivityDelegateOrThrow(context, getClass());

        /** Inflate Layout **/
        inflate(context, R.layout.htr_layout_amount_block, this);
        /** Link layout Views **/
        this.amountLayout = findViewById(R.id.amount_layout);
        this.amountText = findViewById(R.id.amount_text);
        this.currencyLayout = findViewById(R.id.currency_layout);
        this.currencyText = findViewById(R.id.currency_text);
        this.convertedValueLayout = findViewById(R.id.currency_conversion_value_layout);
        this.convertedValueText = findViewById(R.id.currency_conversion_value_text);
        this.exchangeRateLayout = findViewById(R.id.currency_exchange_rate_layout);
        this.exchangeRateText = findViewById(R.id.currency_exchange_rate_text);

        /** Bind Listeners **/
        amountText.setOnDecimalValueChangedListener(new DecimalInputEditText.OnDecimalValueChangedListener()
        {
            @Override
            public void onDecimalValueChanged(double newValue, boolean stringValueChanged)
            {
                amountBlockUI.setAmountValue(newValue);
                // The |= keeps the flag set once any edit changed the text; callbacks with
                // stringValueChanged false neither set nor clear it.
                AmountBlockView.this.dataChanged |= stringValueChanged;
            }
        });

        // Both the end icon and a tap on the currency text open the same search.
        currencyLayout.setEndIconOnClickListener(currencyLayoutClickListener);
        currencyText.setOnClickListener(currencyLayoutClickListener);

        convertedValueText.setOnDecimalValueChangedListener(new DecimalInputEditText.OnDecimalValueChangedListener()
        {
            @Override
            public void onDecimalValueChanged(double newValue, boolean stringValueChanged)
            {
                amountBlockUI.setAmountDomesticValue(newValue);
                AmountBlockView.this.dataChanged |= stringValueChanged;
            }
        });

        exchangeRateText.setOnDecimalValueChangedListener(new DecimalInputEditText.OnDecimalValueChangedListener()
        {
            @Override
            public void onDecimalValueChanged(double newValue, boolean stringValueChanged)
            {
                amountBlockUI.setAmountExchangeRateValue(newValue);
                AmountBlockView.this.dataChanged |= stringValueChanged;
            }
        });

        /** Bind text input error helper. **/
        this.textInputErrorBinderHelper = new TextInputErrorBinderHelper();
        // currency
        textInputErrorBinderHelper.addTextInput(104, currencyLayout);
        // amount
        textInputErrorBinderHelper.addTextInput(111, amountLayout);
        // amount domestic value
        textInputErrorBinderHelper.addTextInput(105, convertedValueLayout);

        // While amountBlockUI is still null this bind does nothing; the real bind happens in
        // setAmountBlockUI.
        bindView();
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);

        amountLayout.setEnabled(enabled);
        currencyLayout.setEnabled(enabled);
        convertedValueLayout.setEnabled(enabled);
        exchangeRateLayout.setEnabled(enabled);
    }

    /**
     * Returns this for chaining; the new mode is applied to all three decimal fields at once, and
     * bindView's focused-field handling uses it on the next bind.
     */
    public AmountBlockView setUpdateAmountValuesOnTextChange(boolean updateAmountValuesOnTextChange)
    {
        this.updateAmountValuesOnTextChange = updateAmountValuesOnTextChange;
        this.amountText.setRaiseValueChangedOnTextChange(updateAmountValuesOnTextChange);
        this.convertedValueText.setRaiseValueChangedOnTextChange(updateAmountValuesOnTextChange);
        this.exchangeRateText.setRaiseValueChangedOnTextChange(updateAmountValuesOnTextChange);
        return this;
    }

    public void resetDataChanged()
    {
        this.dataChanged = false;
    }
    public boolean isDataChanged()
    {
        return dataChanged;
    }
    public TextInputLayout getAmountLayout()
    {
        return amountLayout;
    }
    public TextInputLayout getCurrencyLayout()
    {
        return currencyLayout;
    }
    public TextInputLayout getConvertedValueLayout()
    {
        return convertedValueLayout;
    }
    public TextInputLayout getExchangeRateLayout()
    {
        return exchangeRateLayout;
    }

    /**
     * Registers this view as the model's change listener, then binds every field from the model;
     * passing null would fail here.
     */
    public void setAmountBlockUI(IHTRExpenseAmountBlockUI amountBlockUI)
    {
        this.amountBlockUI = amountBlockUI;
        this.amountBlockUI.setExpenseAmountBlockChangedListener(this);
        bindView();
    }
    private void bindView()
    {
        if(amountBlockUI != null)
        {
            // Each layout is enabled only if the whole view is enabled and the model allows that
            // field to change.
            amountLayout.setEnabled(isEnabled() && amountBlockUI.canChangeAmount());
            // amount value
            if(updateAmountValuesOnTextChange && amountText.hasFocus())
            {
                // While a focused field updates live, values are pushed only when they differ, so
                // a rebind caused by the user's own typing does not reset the text or caret.
                // Example: typing 12.5 calls setAmountValue(12.5); the rebind sees equal values
                // and leaves the text alone.
                if(amountText.getDecimalPoints() != amountBlockUI.getAmountCurrency().getDecimals())
                    amountText.setDecimalPoints(amountBlockUI.getAmountCurrency().getDecimals());
                if(amountText.getValue() != amountBlockUI.getAmountValue())
                    amountText.setValue(amountBlockUI.getAmountValue());
            }
            else
            {
                // Unfocused or not updating live: decimals follow the amount currency and the
                // value is always rewritten from the model.
                amountText.setDecimalPoints(amountBlockUI.getAmountCurrency().getDecimals());
                amountText.setValue(amountBlockUI.getAmountValue());
            }

            currencyLayout.setEnabled(isEnabled() && amountBlockUI.canChangeAmountCurrency());
            currencyText.setText(amountBlockUI.getAmountCurrency().getItemViewShortTitle(getContext()));

            // Converted value and exchange rate are both shown only when the model has conversion
            // fields, and are GONE otherwise.
            convertedValueLayout.setVisibility(amountBlockUI.hasAmountCurrencyConversionFields() ? VISIBLE : GONE);
            convertedValueLayout.setEnabled(isEnabled() && amountBlockUI.canChangeAmountDomesticValue());
            if(updateAmountValuesOnTextChange && convertedValueText.hasFocus())
            {
                // The domestic field takes its decimals from the domestic currency, not the amount
                // currency.
                if(convertedValueText.getDecimalPoints() != amountBlockUI.getDomesticCurrency().getDecimals())
                    convertedValueText.setDecimalPoints(amountBlockUI.getDomesticCurrency().getDecimals());
                if(convertedValueText.getValue() != amountBlockUI.getAmountDomesticValue())
                    convertedValueText.setValue(amountBlockUI.getAmountDomesticValue());
            }
            else
            {
                convertedValueText.setDecimalPoints(amountBlockUI.getDomesticCurrency().getDecimals());
                convertedValueText.setValue(amountBlockUI.getAmountDomesticValue());
            }

            exchangeRateLayout.setVisibility(amountBlockUI.hasAmountCurrencyConversionFields() ? VISIBLE : GONE);
            exchangeRateLayout.setEnabled(isEnabled() && amountBlockUI.canChangeAmountExchangeRate());
            if(updateAmountValuesOnTextChange && exchangeRateText.hasFocus())
            {
                // The exchange rate always uses six decimal places, whatever the currency.
                if(exchangeRateText.getDecimalPoints() != 6)
                    exchangeRateText.setDecimalPoints(6);
                if(exchangeRateText.getValue() != amountBlockUI.getAmountExchangeRateValue())
                {
                    // if the exchange rate value is zero, we have to keep the input text as it is
                    // because setValue to zero would reset the decimal separator (overwriting it with the current value, since it's 0.00).
                    if(exchangeRateText.hasFocus() && exchangeRateText.getValue() == 0)
                    {
                        // Caret and raw text are saved so that, after the model value is written,
                        // the text typed so far can be put back.
                        int cursorPosition = exchangeRateText.getSelectionStart();
                        String displayedText = exchangeRateText.getText().toString();

                        // Raising is switched off so that setValue and setText here do not feed
                        // back into setAmountExchangeRateValue, then restored to the configured
                        // mode.
                        exchangeRateText.setRaiseValueChangedOnTextChange(false);
                        exchangeRateText.setValue(amountBlockUI.getAmountExchangeRateValue());
                        // change the text with the previous one, with the separator: 0.
                        exchangeRateText.setText(displayedText);
                        exchangeRateText.setSelection(cursorPosition);
                        exchangeRateText.setRaiseValueChangedOnTextChange(updateAmountValuesOnTextChange);
                    }
                    else
                        exchangeRateText.setValue(amountBlockUI.getAmountExchangeRateValue());
                }
            }
            else
            {
                exchangeRateText.setDecimalPoints(6);
                exchangeRateText.setValue(amountBlockUI.getAmountExchangeRateValue());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Unregistered for any request code before the checks, so each launch delivers at most one
        // result here.
        startActivityDelegate.unregisterResultListener(requestCode);
        if (requestCode == SELECT_CURRENCY_REQUEST_CODE && data != null)
        {
            // The search returns a key into MemoryBundleMap rather than the currency itself;
            // removeBundle consumes it. A missing bundle or object leaves the currency and the
            // dirty flag unchanged.
            int dataKey = data.getIntExtra("selectedItemsDataKey", 0);
            MemoryBundle bundle = MemoryBundleMap.getInstance().removeBundle(dataKey);
            if(bundle != null)
            {
                String objectKey = data.getStringExtra("selectedItemsObjectKey");
                IHRCurrency selectedCurrency = (IHRCurrency) bundle.get(objectKey);
                if(selectedCurrency != null)
                {
                    updateCurrency(selectedCurrency);
                    dataChanged = true;
                }
            }
        }
    }

    /**
     * Only the currency id goes to the job; the model applies it in the job's background step.
     */
    private void updateCurrency(IHRCurrency newCurrency)
    {
        Bundle jobBundle = new Bundle();
        jobBundle.putString(CURRENCY_ID_TAG, newCurrency.getCurrencyId());

        errorInfo err = new errorInfo();
        AsyncJobManager.create(hostActivity, jobBundle, currencyUpdaterJob, err).execute();
    }
    /**
     * The background step returns the model's result from doSetAmountCurrencyId; onJobExecuted
     * ignores that result and always rebinds.
     */
    private AsyncJob<Boolean> currencyUpdaterJob = new SimpleAsyncJob<Boolean>()
    {
        @Override
        public Boolean onExecuteInBackground(Bundle data, errorInfo err)
        {
            String newCurrencyId = data.getString(CURRENCY_ID_TAG);
            return amountBlockUI.doSetAmountCurrencyId(newCurrencyId, err);
        }

        @Override
        public void onJobExecuted(Boolean result)
        {
            // even if update failed, bind view to ensure that ui will be always reflecting model
            bindView();
        }
    };

    /**
     * True only when the model, if any, validates and err reports all ok; otherwise err is shown
     * on the registered layouts as validation errors and false is returned. With no model, err's
     * existing state alone decides.
     */
    public boolean validate(errorInfo err)
    {
        if((amountBlockUI == null || amountBlockUI.validate(getContext(), err))
                && err.isAllOk())
            return true;
        else
        {
            textInputErrorBinderHelper.bindError(getContext(), err, IErrorItem.errorType.Validation);
            return false;
        }
    }
    /**
     * Clears the error state on the layouts registered with the error binder.
     */
    public void resetErrorStatus()
    {
        if(this.textInputErrorBinderHelper != null)
            this.textInputErrorBinderHelper.resetErrorStatus();
    }

    /** IHTRExpenseAmountBlockUI.ExpenseAmountBlockChangedListener implementation **/
    private Handler mainThreadHandler = new Handler();
    /**
     * Model callbacks may arrive from the background currency job, so each posts bindView to the
     * handler instead of touching views; their arguments are unused and the whole model is
     * re-read.
     */
    @Override
    public void onCurrencyChanged(String newCurrencyId)
    {
        mainThreadHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                bindView();
            }
        });
    }

    @Override
    public void onConversionFieldsVisibilityChanged(boolean visible)
    {
        mainThreadHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                bindView();
            }
        });
    }

    @Override
    public void onDomesticValueChanged(double newConvertedValue)
    {
        mainThreadHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                bindView();
            }
        });
    }

    @Override
    public void onExchangeRateChanged(double exchangeRate, boolean doneByCode)
    {
        mainThreadHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                bindView();
            }
        });
    }

    @Override
    public void onGetConversionRateFailed(String fromCurrencyId, String toCurrencyId, IHRDate date)
    {
        // The error on the converted value layout is removed when its text changes but kept if the
        // text is cleared.
        mainThreadHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // show an error to the user! give him the possibility to reset instantly the text
                new TextInputLayoutErrorHelper.Builder()
                        .setTextInputLayout(convertedValueLayout)
                        .setRemoveErrorOnTextClear(false)
                        .setRemoveErrorOnTextChange(true)
                        .build()
                        .setError(getContext().getString(R.string.htr_amount_conversion_failed));
            }
        });
    }
}
