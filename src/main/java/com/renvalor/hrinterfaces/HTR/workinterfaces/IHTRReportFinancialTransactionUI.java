/*
 * Declares the editable fields of one financial transaction on a report. These cover an amount
 * block, a credit card, a date within getAllowedDates, a transaction type, an expense amount and
 * currency, a target amount and currency, an exchange rate and an optional credit card
 * transaction. Through IHRCurrencyLister it also supplies currencies to choose from.
 */
package com.renvalor.hrinterfaces.HTR.workinterfaces;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.IHRCompanyFinancialTransactionTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRCreditCardHTR;
import com.renvalor.hrinterfaces.HTR.IHTRCreditCardTrans;
import com.renvalor.hrinterfaces.IHRCurrency;
import com.renvalor.hrinterfaces.IHRCurrencyLister;

import java.util.List;

/**
 * UI for Financial Transaction linked to Report
 */

public interface IHTRReportFinancialTransactionUI extends IHRCurrencyLister {
    IHTRExpenseAmountBlockUI AmountBlock();
    boolean canChange();
    boolean canDeleteThis();
    boolean canChangeTransactionType();

    boolean hasCreditCard();
    void setCreditCard(IHRCreditCardHTR creditCard);
    IHRCreditCardHTR getCreditCard();
    List<IHRCreditCardHTR> doListCreditCards(errorInfo error);


    IHRDate getDate();
    boolean doSetDate(IHRDate date, errorInfo error);
    IHRDateRange getAllowedDates();

    IHRCompanyFinancialTransactionTypeHTR getTransactionType();
    void setTransactionType(IHRCompanyFinancialTransactionTypeHTR transactionType);
    List<IHRCompanyFinancialTransactionTypeHTR> listTransactionTypes();


    /**
     * The expense side and the target side each take their currency either as an IHRCurrency
     * object or as an id string.
     */
    double getExpenseAmount();
    void setExpenseAmount(double expenseAmount);

    IHRCurrency getExpenseCurrency();
    String getExpenseCurrencyId();
    void setExpenseCurrency(IHRCurrency currency);
    void setExpenseCurrencyId(String currId);

    boolean hasOtherAmounts();
    /**
     * The exchange rate is read-only here, given as a double and as a formatted string; only the
     * two amounts and their currencies have setters.
     */
    double getExchangeRate();
    String getExchangeRateFormattedValue();

    double getTargetAmount();
    void setTargetAmount(double targetAmount);

    IHRCurrency getTargetCurrency();
    String getTargetCurrencyId();
    void setTargetCurrency(IHRCurrency currency);
    void setTargetCurrencyId(String currId);

    /**
     * resetCreditCardTransaction takes no argument, while doSetCreditCardTransaction takes the
     * IHTRCreditCardTrans and an errorInfo. The candidates come from
     * doListAvailableCreditCardTransactions.
     */
    boolean hasCreditCardTransaction();
    IHTRCreditCardTrans getCreditCardTrans();
    boolean hasLinkedCreditCardTransaction();
    void resetCreditCardTransaction();
    void doSetCreditCardTransaction(IHTRCreditCardTrans creditCardTrans, errorInfo error);
    List<IHTRCreditCardTrans> doListAvailableCreditCardTransactions(errorInfo error);

    /**
     * Set to true if some money block has been initialized (Amount on at least 1 currency), so that
     * Amount block has been displayed
     */
    public boolean hasAmountBlock();
}
