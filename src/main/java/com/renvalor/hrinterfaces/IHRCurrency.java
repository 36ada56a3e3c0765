package com.renvalor.hrinterfaces;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IDiffUtilsTarget;
import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.adapters.IIdentitySelectableItem;

/**
 * Base interface to gain generic features related to currencies
 */
public interface IHRCurrency extends IFilterableItem, IDiffUtilsTarget<IHRCurrency>, IIdentitySelectableItem {


    //** Interface: API **//


    // getters

    String getCurrencyId();


    /**
     * Number of decimal digits used when formatting amounts of this currency.
     */
    int getDecimals();


    // getters aggregates

    /**
     * @return the description from the database
     * @return if it is empty, then return the system default
     */
    String getDescriptionOrSystemDefault(Context context);


    /**
     * Returns an empty string when no symbol is set, while getSymbolOrId falls back to the
     * currency id.
     */
    String getSymbolOrEmpty(Context context);


    String getSymbolOrId(Context context);


    // math - and display - aggregates


    @Override
    boolean equals(Object v);


    /**
     * @param value the currency as number value
     * @return the formatted value
     */
    String getFormattedValue(double value);

    /**
     * @return the formatted value together with the currency symbol or id
     */
    String getFormattedValueWithSymbolOrId(Context context, double value);
}
