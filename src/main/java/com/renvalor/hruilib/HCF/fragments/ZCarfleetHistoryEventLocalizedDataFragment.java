package com.renvalor.hruilib.HCF.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.HRCountry;
import com.renvalor.hrobjects.HRCurrency;
import com.renvalor.hruilib.apps.activities.search.SearchGenericFilterableItemsActivity;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.zcontrolslib.views.SearchablePickerView;

import java.util.List;

/**
 * This class is a parent of all fragments linked to Carfleet database events which have a car
 * associated, that have localized information such as currency.
 */
public abstract class ZCarfleetHistoryEventLocalizedDataFragment extends ZCarfleetHistoryEventFragment {
    protected HRCountry defaultCountry;

    @Override
    public void onStart() {
        super.onStart();

        // The default country is looked up again on every start, before the currencies load, so
        // the completion handler can read it.
        defaultCountry = getUserCountry(getContext());

        loadCurrencies();
    }

    /**
     * The country is resolved in this order: network country (skipped on CDMA phones), then SIM
     * country, then the system locale. It may return null if no step matches a known country.
     */
    public static HRCountry getUserCountry(Context context) {
        TelephonyManager tm = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        String countryIso = null;
        if (tm != null) {
            if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                countryIso = tm.getNetworkCountryIso();
                // Only two-letter ISO codes are looked up, and they are uppercased first, because
                // lookups go by ISO2.
                if (countryIso != null && countryIso.length() == 2) {
                    HRCountry country = HRCountry.getCountryByIso2(countryIso.toUpperCase(), new errorInfo());

                    if (country != null) {
                        return country;
                    }
                }
            }

            //If we can't get the country by the network info, we get it by the sim info.
            //This function does not check for every issue so it means that in some cases the
            //finished user country will be Null.

            countryIso = tm.getSimCountryIso();
            if (countryIso != null && countryIso.length() == 2) {
                HRCountry country = HRCountry.getCountryByIso2(countryIso.toUpperCase(), new errorInfo());

                if (country != null) {
                    return country;
                }
            }
        }

        // From API level N onward the first configured locale is used. Earlier versions use the
        // single deprecated locale field.
        countryIso = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Resources.getSystem().getConfiguration().getLocales().get(0).getCountry().toUpperCase()
                : Resources.getSystem().getConfiguration().locale.getCountry().toUpperCase()).toUpperCase();
        return HRCountry.getCountryByIso2(countryIso, new errorInfo());
    }

    private void loadCurrencies() {
        errorInfo error = new errorInfo();
        createAsyncJobManager(new SimpleAsyncJob<List<HRCurrency>>() {

            @Override
            public List<HRCurrency> onExecuteInBackground(Bundle args, errorInfo error) {
                return HRCurrency.getAllCurrencies(error);
            }

            @Override
            public void onJobExecuted(List<HRCurrency> result) {
                SearchablePickerView searchablePickerView = getCurrenciesSelector();
                searchablePickerView.setSearchableData(result,
                        SearchGenericFilterableItemsActivity.getIntent(getContext(),
                                searchablePickerView));
                searchablePickerView.setOnItemSelectedListener(new SearchablePickerView
                        .OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(IFilterableItem selectedItem, TextView textView) {
                        HRCurrency currency = (HRCurrency) selectedItem;
                        textView.setText(currency.getCurrencyId());

                        onCurrencyChanged(currency);

                        // Any currency the user picks marks the form as changed, which allows
                        // saveAndSendAsync to proceed.
                        isDataChanged = true;
                    }

                    @Override
                    public void onNoSelection(TextView textView) {
                    }
                });

                // The country's default currency is offered only if it exists in the currency
                // table. It does not set the changed flag.
                if (defaultCountry != null) {
                    HRCurrency currency = new HRCurrency();
                    currency.setCurrencyId(defaultCountry.getCurrencyId());

                    if (currency.getByPrimaryKey(new errorInfo())) {
                        onDefaultCurrencyChanged(currency);
                    }
                }

                // Subclasses are notified last, after the picker data, the listener and the
                // default currency are all set.
                onCurrenciesLoaded();
            }

        }, error).execute();
    }

    /**
     * Called with the default currency of the user's country.
     *
     * @param currency The default currency of the user's country.
     */
    protected abstract void onDefaultCurrencyChanged(HRCurrency currency);

    /**
     * This method allows the currency to be changed dynamically.
     *
     * @param currency The new currency that is selected.
     */
    protected abstract void onCurrencyChanged(HRCurrency currency);

    /**
     * Called once the currencies have been loaded into the selector.
     */
    protected abstract void onCurrenciesLoaded();

    /**
     * Returns the currency selector view.
     */
    protected abstract SearchablePickerView getCurrenciesSelector();
}
