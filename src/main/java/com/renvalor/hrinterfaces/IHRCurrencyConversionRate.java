package com.renvalor.hrinterfaces;

import com.renvalor.commoninterfaces.datetime.IHRDate;

/**
 * Interface to define a change rate in order to perform conversion between a foreign and a domestic currency
 */
public interface IHRCurrencyConversionRate {

    /**
     * Rate between foreign and domestic currency; isReverseRate tells in which direction it
     * applies.
     */
    double getConversionRate();

    boolean isReverseRate();

    String getDomesticCurrencyId();

    /**
     * Lowercase f kept as declared; implementations must use the same name.
     */
    String getforeignCurrencyId();

    IHRDate getRatingDate();
}
