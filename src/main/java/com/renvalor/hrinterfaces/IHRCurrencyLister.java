package com.renvalor.hrinterfaces;

import java.util.List;

/**
 * Used to handle currencies and list them (all and single) in order to calculate and display selection of currencies
 */
public interface IHRCurrencyLister {
    
    /**
     * @return the list of currencies
     */
    List<IHRCurrency> listCurrencies();
}
