/*
 * Lets the user pick one currency from whatever a caller-supplied IHRCurrencyLister returns.
 * getSearchCurrencyIntent places the lister in a MemoryBundle in the shared MemoryBundleMap and
 * sends only the integer key; onCreate claims it by that key, or by the key in saved state after
 * recreation. onSaveInstanceState stores it again under a new key. Unlike the city and country
 * pickers, this class does not override the confirm-button text, so the inherited behaviour
 * applies.
 */
package com.renvalor.hruilib.apps.activities.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.IHRCurrency;
import com.renvalor.hrinterfaces.IHRCurrencyLister;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.utilities.FilterableItemsActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchCurrencyActivity extends FilterableItemsActivity<IHRCurrency>{

    private static final String CURRENCY_LISTER_TAG = "listerTag";
    private static final String ARGS_BUNDLE_KEY = "args";

    private IHRCurrencyLister currencyLister;

    @Override
    protected boolean hasMultiSelection() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity must use the saved key, because the intent's key was consumed on
        // first creation. When neither source carries a key, 0 is looked up instead.
        int argsKey = savedInstanceState != null
                ? savedInstanceState.getInt(ARGS_BUNDLE_KEY, 0)
                : getIntent().getIntExtra(ARGS_BUNDLE_KEY, 0);
        // Removing the bundle makes the key single-use; a recreated activity takes the one stored
        // by onSaveInstanceState.
        MemoryBundle args = MemoryBundleMap.getInstance().removeBundle(argsKey);
        if(args != null){
            currencyLister = (IHRCurrencyLister) args.get(CURRENCY_LISTER_TAG);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        MemoryBundle args = new MemoryBundle();
        args.put(CURRENCY_LISTER_TAG, currencyLister);
        outState.putInt(ARGS_BUNDLE_KEY, MemoryBundleMap.getInstance().addBundle(args));
    }

    @Override
    protected String getTitle(Context context) {
        return context.getString(R.string.select_currency);
    }

    @Override
    protected List<IHRCurrency> getItemsList(errorInfo errInfo) {
        // If no bundle was found, currencyLister is null, and the list is empty instead of failing
        // on a null call.
        if (currencyLister != null) {
            return currencyLister.listCurrencies();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Each call registers a new bundle in MemoryBundleMap, so every Intent built here carries its
     * own key.
     */
    public static Intent getSearchCurrencyIntent(Context context, IHRCurrencyLister currencyLister) {
        MemoryBundle args = new MemoryBundle ();
        args.put(CURRENCY_LISTER_TAG, currencyLister);
        int argsKEY = MemoryBundleMap.getInstance().addBundle(args);
        Intent result = new Intent(context, SearchCurrencyActivity.class);
        result.putExtra(ARGS_BUNDLE_KEY, argsKEY);
        return result;
    }
}
