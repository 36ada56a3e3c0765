/*
 * Declares the amount block of an expense: a value in a chosen currency, with optional conversion
 * fields that hold the domestic value and the exchange rate. Numeric getters sit beside
 * formatted-text getters, and each editable field has a canChange... flag. Changes are pushed back
 * to the UI through ExpenseAmountBlockChangedListener.
 */
package com.renvalor.hrinterfaces.HTR.workinterfaces;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRCurrency;
import com.renvalor.hrinterfaces.IHRCurrencyLister;

import java.util.List;

public interface IHTRExpenseAmountBlockUI extends IHRCurrencyLister {

	boolean canChangeAmount ();
	boolean canChangeAmountCurrency ();
	boolean canChangeAmountDomesticValue ();
	boolean canChangeAmountExchangeRate ();

	String getAmountCurrencyId ();
	IHRCurrency getAmountCurrency ();
	IHRCurrency getDomesticCurrency ();
	IHRDate getAmountRatingDate ();
	boolean isAmountRatingAvailable ();
	/**
	 * Changing the currency is the only setter here that can fail: it returns a boolean and
	 * reports through errorInfo.
	 */
	boolean doSetAmountCurrencyId (String currencyId, errorInfo errOUt);
	void setAmountDomesticValue (double newValue);
	void setAmountExchangeRateValue (double newValue);

	 List<IHRCurrency> listAmountCurrencies ();

	/**
	 * Two way field value amount | formattedValue
	 */
	double getAmountValue ();

	void setAmountValue (double newValue);
	String getAmountFormattedValue ();

	boolean isAmountDomesticCurrency ();

	boolean hasAmountCurrencyConversionFields ();

	double getAmountDomesticValue ();
	String getAmountDomesticFormattedValue ();

	double getAmountExchangeRateValue ();
	String getAmountExchangeRateFormattedValue ();

	boolean isUserForcedAmountExchangeRate ();

	boolean validate (Context ctx, errorInfo errOut);

	@Override
	String toString ();

	/**
	 * onExchangeRateChanged flags a rate outside the standard range, and onGetConversionRateFailed
	 * passes the currency and rating date whose rate could not be obtained.
	 */
	interface ExpenseAmountBlockChangedListener {
		void onCurrencyChanged(String newCurrencyId);
		void onConversionFieldsVisibilityChanged(boolean domesticFieldVisible);
		void onDomesticValueChanged(double newValue);
		void onExchangeRateChanged(double newValue, boolean isOutOfStandardRange);
		void onGetConversionRateFailed(String amountCurrencyId, String amountCurrencyDateRating, IHRDate ratingDate);
	}

	void setExpenseAmountBlockChangedListener(ExpenseAmountBlockChangedListener listener);
}
