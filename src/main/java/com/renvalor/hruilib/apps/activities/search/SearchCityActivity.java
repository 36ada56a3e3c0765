/*
 * Lets the user pick one city from the cities of a country supplied by the caller, as a
 * single-selection list built on FilterableItemsActivity. The country cannot travel as a plain
 * Intent extra, so getSearchCityIntent puts it in a MemoryBundle, stores that bundle in the shared
 * MemoryBundleMap, and sends only the integer key it gets back. onCreate takes the country back
 * out by that key. onSaveInstanceState stores the country again under a new key so a recreated
 * activity can reload it, and getItemsList then loads that country's cities.
 */
package com.renvalor.hruilib.apps.activities.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrobjects.HRCity;
import com.renvalor.hrobjects.HRCountry;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.utilities.FilterableItemsActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchCityActivity extends FilterableItemsActivity<HRCity>{

    private static final String COUNTRY_TAG = "country";
    private static final String ARGS_BUNDLE_KEY = "argsKey";

    private HRCountry country;

    @Override
    protected boolean hasMultiSelection() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is checked first because the bundle named in the intent was already removed
        // when the activity was first created. With neither source present, key 0 is looked up,
        // and a null result leaves country null.
        int argsKey = savedInstanceState != null
                ? savedInstanceState.getInt(ARGS_BUNDLE_KEY, 0)
                : getIntent().getIntExtra(ARGS_BUNDLE_KEY, 0);
        // The bundle is removed, so it can be read only once; a recreated activity takes the one
        // stored by onSaveInstanceState.
        MemoryBundle args = MemoryBundleMap.getInstance().removeBundle(argsKey);
        if(args != null){
            country = (HRCountry) args.get(COUNTRY_TAG);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        MemoryBundle args = new MemoryBundle();
        args.put(COUNTRY_TAG, country);
        outState.putInt(ARGS_BUNDLE_KEY, MemoryBundleMap.getInstance().addBundle(args));
    }

    @Override
    protected String getConfirmButtonText(Context context) {
        return context.getString(R.string.select_a_city);
    }

    @Override
    protected String getTitle(Context context) {
        return context.getString(R.string.select_a_city);
    }

    @Override
    protected List<HRCity> getItemsList(errorInfo errInfo) {
        // country stays null when no bundle was found under the key, and the screen then lists
        // nothing instead of querying cities.
        if (country != null) {
            return HRCity.getAllCitiesByCountry (country.getCountryId(), errInfo);
        } else {
            return new ArrayList<>();
        }
    }

    public static Intent getSearchCityIntent(Context context, HRCountry country) {
        MemoryBundle args = new MemoryBundle ();
        args.put(COUNTRY_TAG, country);
        int argsKEY = MemoryBundleMap.getInstance().addBundle(args);
        Intent result = new Intent(context, SearchCityActivity.class);
        result.putExtra(ARGS_BUNDLE_KEY, argsKEY);
        return result;
    }
}
