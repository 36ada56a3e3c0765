/*
 * Holds one summary line of expenses, an expense type description with its total in the domestic
 * currency, set and read through plain accessors with no logic of its own.
 */
package com.renvalor.hrobjects.HTR;

public class HRExpenseTypesTotal {

    private String expenseTypeDescription;
    private String domesticCurrencyId;
    /**
     * A primitive double, so an unset total reads as 0.0.
     */
    private double domesticTotalAmount;

    public String getExpenseTypeDescription() {
        return expenseTypeDescription;
    }

    public void setExpenseTypeDescription( String expenseTypeDescription ) {
        this.expenseTypeDescription = expenseTypeDescription;
    }

    public String getDomesticCurrencyId() {
        return domesticCurrencyId;
    }

    public void setDomesticCurrencyId( String domesticCurrencyId ) {
        this.domesticCurrencyId = domesticCurrencyId;
    }

    public double getDomesticTotalAmount() {
        return domesticTotalAmount;
    }

    public void setDomesticTotalAmount( double domesticTotalAmount ) {
        this.domesticTotalAmount = domesticTotalAmount;
    }
}
