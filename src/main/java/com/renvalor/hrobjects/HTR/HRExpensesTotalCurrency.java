/*
 * Holds the expense total for one date and currency, alongside the same total in the domestic
 * currency, with plain getters and setters and no calculation.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commoninterfaces.datetime.IHRDate;

public class HRExpensesTotalCurrency {

    private IHRDate date;
    private String currencyId;
    /**
     * The amounts are boxed Double, unlike the primitive in HRExpenseTypesTotal, so they stay null
     * until set, and unboxing them before then throws NullPointerException.
     */
    private Double totalAmount;
    private String domesticCurrencyId;
    private Double domesticTotalAmount;

    public IHRDate getDate() {
        return date;
    }

    public void setDate( IHRDate date ) {
        this.date = date;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId( String currencyId ) {
        this.currencyId = currencyId;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount( Double totalAmount ) {
        this.totalAmount = totalAmount;
    }

    public String getDomesticCurrencyId() {
        return domesticCurrencyId;
    }

    public void setDomesticCurrencyId( String domesticCurrencyId ) {
        this.domesticCurrencyId = domesticCurrencyId;
    }

    public Double getDomesticTotalAmount() {
        return domesticTotalAmount;
    }

    public void setDomesticTotalAmount( Double domesticTotalAmount ) {
        this.domesticTotalAmount = domesticTotalAmount;
    }
}
