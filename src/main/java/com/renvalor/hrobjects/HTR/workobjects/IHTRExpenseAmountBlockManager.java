/*
 * Declares the policy side of an expense amount block: the currencies on offer, the domestic
 * currency for a date, and whether conversion applies. It has per-block permission checks for each
 * editable value and callbacks that run when currency, exchange rate or domestic amount change.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRCurrency;

import java.util.List;

public interface IHTRExpenseAmountBlockManager {
    List<IHRCurrency> listCurrencies();
    boolean hasCurrencyConversion();
    IHRCurrency getDomesticCurrency(IHRDate date);
    IHRCurrency getCurrency(String currencyId);

    /**
     * Each permission check receives the specific block, so the answer can differ from one block
     * to another.
     */
    boolean canChangeCurrency(HTRExpenseAmountBlock block);
    boolean canChangeExchangeRate(HTRExpenseAmountBlock block);
    boolean canChangeDomesticAmount(HTRExpenseAmountBlock block);
    boolean canChangeAmount(HTRExpenseAmountBlock block);

    /**
     * Only the currency callback takes an errorInfo, so it is the only change hook here that can
     * report a failure.
     */
    void onCurrencyChanged(HTRExpenseAmountBlock block, errorInfo err);
    void onExchangeRateChanged(HTRExpenseAmountBlock block);
    void onDomesticAmountChanged(HTRExpenseAmountBlock block);
}
