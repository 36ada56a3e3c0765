/*
 * Shows every country from HRCountry.getAllCountries as a single-selection list, using the same
 * "select a country" string for both the title and the confirm button. It takes no arguments, so
 * it has no state to save across recreation.
 */
package com.renvalor.hruilib.apps.activities.search;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.HRCountry;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.utilities.FilterableItemsActivity;

import java.util.List;

public class SearchCountryActivity extends FilterableItemsActivity<HRCountry>{

    @Override
    protected boolean hasMultiSelection() {
        return false;
    }

    @Override
    protected String getConfirmButtonText(Context context) {
        return context.getString(R.string.select_a_country);
    }

    @Override
    protected String getTitle(Context context) {
        return context.getString(R.string.select_a_country);
    }

    @Override
    protected List<HRCountry> getItemsList(errorInfo errInfo) {
        return HRCountry.getAllCountries(errInfo);
    }
}
