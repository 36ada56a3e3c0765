/*
 * Declares the data side of an expense amount block: currency, date, amount and domestic amount,
 * and two exchange rates, one automatic and one user-set. It links back to the manager that rules
 * what may change.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;

public interface IHTRExpenseAmountBlockContainer {
    IHTRExpenseAmountBlockManager getManager();

    boolean hasExchangeRateUser();
    double getExchangeRateUser();
    void setExchangeRateUser(double value);

    double getExchangeRateAuto();
    void setExchangeRateAuto(double value);

    String getCurrencyId();
    void setCurrencyId(String value);

    /**
     * Unlike the other setters, setting the date can fail. It reports through err and returns a
     * boolean result.
     */
    boolean doSetDate(IHRDate date, errorInfo err);
    IHRDate getDate();

    double getAmount();
    void setAmount(double value);
    void onAmountChanged();

    double getDomesticAmount();
    void setDomesticAmount(double value);
}
