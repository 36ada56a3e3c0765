package com.renvalor.hrobjects.HTR.workobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseAmountBlockUI;
import com.renvalor.hrinterfaces.IHRCurrency;
import com.renvalor.hrinterfaces.IHRCurrencyConversionRate;
import com.renvalor.hrinterfaces.IReceiptRecognized;
import com.renvalor.hrobjects.HRCurrency;
import com.renvalor.hrobjects.HRExchangeRates;
import com.renvalor.hrobjects.R;

import java.util.List;

/**
 * Keeps an expense amount, its currency, the exchange rate and the derived domestic amount in step
 * with each other, writing them to the container object and telling the manager and the listener
 * of each change.
 */
public class HTRExpenseAmountBlock implements IHTRExpenseAmountBlockUI
{
	public static final double	DEFAULT_EXCHANGE_RATE_AUTO 		= 1;					// default exchange rate amongst currencies (if user defined exchange rate is not set)
	public static final double	MIN_AMOUNT_VALUE				= 0.01;					// minimum permitted amount value
	public static final double	MIN_DOMESTIC_AMOUNT_VALUE		= 0.01;					// minimum permitted domestic amount value

	IHTRExpenseAmountBlockContainer									dao							= null;			// database object of the amount block
	IHTRExpenseAmountBlockManager									manager						= null;			// amount block manager
	IHTRExpenseAmountBlockUI.ExpenseAmountBlockChangedListener		listener					= null;			// interface listener
	// support fields
	IHRDate															ref_date					= null;			// reference date for exchange rate (expense date)
	IHRCurrency														currency_amount				= null;			// amount currency
	IHRCurrency														currency_domestic			= null;			// travel domestic currency
	IHRCurrencyConversionRate										conversion_rate				= null;			// current conversion rate object

	/**
	 * Constructor
	 */
	public HTRExpenseAmountBlock(IHTRExpenseAmountBlockContainer dao)
	{
		this.dao = dao;
		this.manager = dao.getManager();

		// The zero date and empty currencies stand until validate_currency or
		// initialize_fields_data is called, so the fields are never null.
		this.ref_date = HRDate.zero();
		this.currency_amount = HRCurrency.factoryCurrency("");
		this.currency_domestic = HRCurrency.factoryCurrency("");
	}
	
	/**
	 * Gets the container object's data
	 */
	public IHTRExpenseAmountBlockContainer getDao()
	{
		return dao;
	}

	/**
	 * Sets the interface listener
	 */
	public void setExpenseAmountBlockChangedListener(IHTRExpenseAmountBlockUI.ExpenseAmountBlockChangedListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Validates the domestic currency compared to the reference document date<br>
	 * Returns <b>true</b> if the domestic currency is valid and <b>false</b> otherwise
	 */
	public boolean validate_currency(IHRDate p_ref_date, errorInfo pError)
	{
		// The old values are captured before overwriting so that an unchanged date and domestic
		// currency can skip the rate lookup.
		IHRDate old_ref_date = this.ref_date;
		String old_currency_domestic = this.currency_domestic.getCurrencyId();
		// updates domestic currency according new reference date
		this.ref_date = p_ref_date;
		this.currency_domestic = manager.getDomesticCurrency(p_ref_date);
		// checks changes for old values of reference date and domestic currency
		if (this.ref_date.equals(old_ref_date) && StringUtilities.Equal(old_currency_domestic, this.currency_domestic.getCurrencyId()))
			return true;
		// if some values are changed an update on this instance field is probably needed
		return currency_changed(pError);
	}

	/**
	 * Initializes database fields undefined values
	 */
	public void initialize_fields()
	{
		dao.setAmount(0);
		dao.setCurrencyId(currency_domestic.getCurrencyId());
		dao.setDomesticAmount(0);
		dao.setExchangeRateAuto(DEFAULT_EXCHANGE_RATE_AUTO);
		if (dao.hasExchangeRateUser())
			dao.setExchangeRateUser(0);

		// After a reset the amount is in the domestic currency, so no conversion fields are shown
		// and the rate stays at the default.
		currency_amount = currency_domestic;

		if (null != listener)
		{
			listener.onCurrencyChanged(getAmountCurrencyId());
			listener.onDomesticValueChanged(getAmountDomesticValue());
			listener.onExchangeRateChanged(getAmountExchangeRateValue(), isUserForcedAmountExchangeRate());
		}
	}
	
	/**
	 * Initializes support fields from the database fields.
	 */
	public void initialize_fields_data()
	{
		this.ref_date = dao.getDate();
		this.currency_amount = manager.getCurrency(dao.getCurrencyId());
		this.currency_domestic = manager.getDomesticCurrency(ref_date);
	}

	/**
	 * Gets a value indicating whether the amount corresponds to the domestic currency
	 */
	public boolean isAmountDomesticCurrency()
	{
		return StringUtilities.Equal(dao.getCurrencyId(), currency_domestic.getCurrencyId());
	}

	/**
	 * Gets a value indicating whether the user defined a specific exchange rate
	 */
	public boolean isUserForcedAmountExchangeRate()
	{
		// A user rate of zero or less means "not forced", so the automatic rate is used instead.
		return dao.hasExchangeRateUser() && dao.getExchangeRateUser() > 0;
	}

	/**
	 * Gets a value indicating whether the amount value can be changed
	 */
	public boolean canChangeAmount()
	{
		return manager.canChangeAmount(this);
	}

	/**
	 * Gets the amount value
	 */
	public double getAmountValue()
	{
		return dao.getAmount();
	}

	/**
	 * Sets the amount value
	 */
	public void setAmountValue(double p_value)
	{
		// An unchanged value returns early, so no manager or listener notification is sent for it.
		if (p_value == dao.getAmount())
			return;
		dao.setAmount(p_value);
		// The domestic amount is amount divided by rate, e.g. 120 at rate 1.2 gives 100. Because
		// of this direction, the automatic rate can never be left at zero.
		dao.setDomesticAmount(getAmountValue() / getAmountExchangeRateValue());
		dao.onAmountChanged();
		manager.onDomesticAmountChanged(this);
		if (null != listener)
			listener.onDomesticValueChanged(getAmountDomesticValue());
	}

	/**
	 * Gets the formatted amount value
	 */
	public String getAmountFormattedValue()
	{
		return currency_amount.getFormattedValue(getAmountValue());
	}

	/**
	 * Gets a value indicating whether the amount currency can be changed
	 */
	public boolean canChangeAmountCurrency()
	{
		return manager.canChangeCurrency(this);
	}

	/**
	 * Gets a list of the available amount currency
	 */
	public List<IHRCurrency> listAmountCurrencies()
	{
		return manager.listCurrencies();
	}

	/**
	 * Gets the currency identifier of the amount value
	 */
	public String getAmountCurrencyId()
	{
		return dao.getCurrencyId();
	}

	/**
	 * Gets the currency of the amount value
	 */
	public IHRCurrency getAmountCurrency()
	{
		return currency_amount;
	}

	/**
	 * Sets the currency identifier of the amount value
	 */
	public boolean doSetAmountCurrencyId(String p_value, errorInfo pError)
	{
		// A null p_value throws here, since equals is called on it.
		if (p_value.equals(dao.getCurrencyId()))
			return true;
		dao.setCurrencyId(p_value);
		// A user rate chosen for the previous currency no longer applies, so it is cleared before
		// the automatic rate is looked up again.
		if (dao.hasExchangeRateUser())
			dao.setExchangeRateUser(0);
		return currency_changed(pError);
	}

	/**
	 * The amount value currency has been changed. update the instance and GUI fields.<br>
	 * Returns <b>false</b> if the conversion rate could not be retrieved and the listener has been notified, <b>true</b> otherwise
	 */
	protected boolean currency_changed(errorInfo pError)
	{
		boolean retrieve_ok = true;
		currency_amount = manager.getCurrency(dao.getCurrencyId());

		// The rate is reset to 1:1 first, so a domestic or empty currency, or a failed lookup,
		// still leaves a usable divisor.
		dao.setExchangeRateAuto(1);
		if (!isAmountDomesticCurrency())
		{
			String currency_from = dao.getCurrencyId();
			if (!StringUtilities.isEmpty(currency_from)) 
			{
				conversion_rate = HRExchangeRates.doGetConversionRateByDate(currency_from, currency_domestic.getCurrencyId(), ref_date, pError);
				// Both a null rate and an error recorded in pError count as failure, and the 1:1
				// rate then stays.
				if (null != conversion_rate && pError.isAllOk())
					dao.setExchangeRateAuto(conversion_rate.getConversionRate());
				else
				{
					if (null != listener)
					{
						listener.onGetConversionRateFailed(currency_from, currency_domestic.getCurrencyId(), ref_date);
						// The method returns false only when a listener was told of the failure.
						// With no listener, a failed lookup still returns true.
						retrieve_ok = false;
					}
				}
			}
		}
		// The domestic amount is recomputed even on failure, so it always matches the rate
		// currently stored.
		dao.setDomesticAmount(getAmountValue() / getAmountExchangeRateValue());
		manager.onCurrencyChanged(this, pError);
		if (null != listener)
		{
			listener.onCurrencyChanged(getAmountCurrencyId());
			listener.onConversionFieldsVisibilityChanged(hasAmountCurrencyConversionFields());
			listener.onDomesticValueChanged(getAmountDomesticValue());
			listener.onExchangeRateChanged(getAmountExchangeRateValue(), isUserForcedAmountExchangeRate());
		}
		return retrieve_ok;
	}

	/**
	 * Gets a value indicating whether the amount should be associated to its domestic currency value
	 */
	public boolean hasAmountCurrencyConversionFields()
	{
		return manager.hasCurrencyConversion() && !isAmountDomesticCurrency();
	}

	/**
	 * Gets the domestic currency object
	 */
	public IHRCurrency getDomesticCurrency()
	{
		return currency_domestic;
	}

	/**
	 * Gets a value indicating whether the amount domestic value can be changed
	 */
	public boolean canChangeAmountDomesticValue()
	{
		return hasAmountCurrencyConversionFields() && 
				manager.canChangeDomesticAmount(this);
	}

	/**
	 * Gets the amount domestic value
	 */
	public double getAmountDomesticValue()
	{
		return dao.getDomesticAmount();
	}

	/**
	 * Sets the amount domestic value
	 */
	public void setAmountDomesticValue(double p_value)
	{
		if (p_value == dao.getDomesticAmount())
			return;
		dao.setDomesticAmount(p_value);
		double exchange_rate = 1.0;
		// A domestic amount of zero keeps the 1:1 rate, which avoids a division by zero. Otherwise
		// rate = amount / domestic, e.g. 120 / 100 = 1.2.
		if (dao.getDomesticAmount() != 0)
			exchange_rate = dao.getAmount() / dao.getDomesticAmount();
		// The rate derived from the domestic amount goes to whichever rate is in use. The domestic
		// amount itself is not recomputed, so it stays exactly as entered.
		if (dao.hasExchangeRateUser())
			dao.setExchangeRateUser(exchange_rate);
		else
			dao.setExchangeRateAuto(exchange_rate);
		manager.onDomesticAmountChanged(this);
		if (null != listener)
			listener.onExchangeRateChanged(getAmountExchangeRateValue(), isUserForcedAmountExchangeRate());
	}

	/**
	 * Gets the formatted domestic amount value
	 */
	public String getAmountDomesticFormattedValue()
	{
		return currency_domestic.getFormattedValue(getAmountDomesticValue());
	}

	/**
	 * Gets a value indicating whether the amount exchange rate value can be changed
	 */
	public boolean canChangeAmountExchangeRate()
	{
		return hasAmountCurrencyConversionFields() && 
				manager.canChangeExchangeRate(this);
	}

	/**
	 * Gets the amount exchange rate value<br>
	 * The user defined exchange rate is returned if forced, the automatic one otherwise
	 */
	public double getAmountExchangeRateValue()
	{
		return isUserForcedAmountExchangeRate() ? dao.getExchangeRateUser() : dao.getExchangeRateAuto();
	}

	/**
	 * Sets the amount exchange rate value
	 */
	public void setAmountExchangeRateValue(double p_value)
	{
		if (p_value == getAmountExchangeRateValue())
			return;
		if (dao.hasExchangeRateUser())
		{
			// A user rate equal to the automatic one, or not positive, is stored as 0, which
			// switches back to the automatic rate.
			dao.setExchangeRateUser(p_value > 0 && p_value != dao.getExchangeRateAuto() ? p_value : 0.0);
		}
		else
		{
			if (p_value == 0.0)		// the exchange rate auto cannot be zero
				p_value = 1.0;		// so it is considered a 1:1 ratio
			dao.setExchangeRateAuto(p_value);
		}
		// The domestic amount is always recomputed from the rate now in effect, which may be the
		// automatic rate if the user rate was cleared.
		dao.setDomesticAmount(getAmountValue() / getAmountExchangeRateValue());
		manager.onExchangeRateChanged(this);
		if (null != listener)
			listener.onDomesticValueChanged(getAmountDomesticValue());
	}

	/**
	 * Gets the formatted amount exchange rate value
	 */
	public String getAmountExchangeRateFormattedValue()
	{
		return StringUtilities.FormatDecimalValue(getAmountExchangeRateValue(), 6);
	}

	/**
	 * Gets a value indicating whether a conversion rate for the selected currencies is available
	 */
	public boolean isAmountRatingAvailable()
	{
		return null != conversion_rate;
	}

	/**
	 * Gets the rating date of the current conversion rate
	 */
	public IHRDate getAmountRatingDate()
	{
		// The zero date stands in when no lookup has succeeded.
		return null != conversion_rate ? conversion_rate.getRatingDate() : HRDate.zero();
	}

	/**
	 * Gets a friendly string representing the current amount (eg: useful for debugging, etc).<br>
	 * The string is NOT localized.
	 */
	public String toString()
	{
		StringBuilder b = new StringBuilder();
		b.append("[ amount = ");
		b.append(getAmountFormattedValue());
		b.append(", currency = ");
		b.append(getAmountCurrency().getItemViewTitle(null));

		if (isAmountDomesticCurrency())
			b.append(" (DOMESTIC)");
		else
		{
			b.append(", domestic amount = ");
			b.append(getAmountDomesticFormattedValue());
			
			b.append(", exchange rate = ");
			b.append(getAmountExchangeRateFormattedValue());
			if (isUserForcedAmountExchangeRate())
				b.append(" (FORCED)");
			else if (!isAmountRatingAvailable())
				b.append(" (RATE NOT AVAILABLE)");
			else
			{
				b.append(", rating date = ");
				b.append(getAmountRatingDate().toString());
			}
		}
		b.append(" ]");
		return b.toString();
	}
	
	//==============================================================================================
	// text recognition integration methods

	/**
	 * Sets the object values from a dao object populated by a text recognition analysis of a receipt image
	 */
	protected void doSetFromReceiptRecognized(IReceiptRecognized p_receipt_recognized, errorInfo pError)
	{
		// Errors already in pError stop the whole import, so nothing is changed.
		if (!pError.isAllOk())
			return;

		// overwrites the amount currency
		if (p_receipt_recognized.hasCurrency() && canChangeAmountCurrency())
		{
			// Only a currency in the manager's list is accepted. Otherwise nothing, not even the
			// amount, is applied.
			if (!listAmountCurrencies().contains(p_receipt_recognized.getCurrency()))
			{
				errorItem error = new errorItem();
				error.setErrorType(IErrorItem.errorType.Validation);
				error.setNativeErrorMessageIdWithParams(R.string.htr_document_receipts_text_recognition__currency__not_valid__error, p_receipt_recognized.getCurrency().getCurrencyId());
				pError.addError(error);
				return;
			}

			doSetAmountCurrencyId(p_receipt_recognized.getCurrency().getCurrencyId(), pError);
			// pError is checked rather than the return value, so a failed rate lookup that a
			// listener reported but that left pError clean still counts as success.
			if (!pError.isAllOk())
			{
				// currency change failed: generate an error and ignore the amount
				errorItem error = new errorItem();
				error.setErrorType(IErrorItem.errorType.Validation);
				error.setNativeErrorMessageIdWithParams(R.string.htr_document_receipts_text_recognition__currency__set__error, p_receipt_recognized.getCurrency().getCurrencyId());
				pError.addError(error);
				return;
			}
			else
			{
				// currency change succeded: add a notification item
				errorItem info = new errorItem();
				info.setErrorType(IErrorItem.errorType.Validation);
				info.setNativeErrorMessageIdWithParams(R.string.htr_document_receipts_text_recognition__currency__set, p_receipt_recognized.getCurrency().getCurrencyId());
				pError.addInfo(info);
			}
		}

		// overwrites the amount value
		if (p_receipt_recognized.hasAmount() && canChangeAmount())
		{
			// When the currency could not be changed, the recognized amount may be in another
			// currency, so it is refused rather than stored under the wrong currency.
			if (p_receipt_recognized.hasCurrency() && !p_receipt_recognized.getCurrency().equals(this.getAmountCurrency()))
			{
				// the amount value cannot be changed because its currency is different from the selected object currency
				errorItem error = new errorItem();
				error.setErrorType(IErrorItem.errorType.Validation);
				error.setNativeErrorMessageId(R.string.htr_document_receipts_text_recognition__amount_currency__different_from_selected_currency__error);
				pError.addError(error);
				return;
			}
			// Amounts below 0.01, including zero and negatives, are rejected, which matches the
			// rule used in validate.
			if (p_receipt_recognized.getAmount() < MIN_AMOUNT_VALUE)
			{
				// the amount value cannot be changed: the value is not valid
				errorItem error = new errorItem();
				error.setErrorType(IErrorItem.errorType.Validation);
				error.setNativeErrorMessageIdWithParams(R.string.htr_document_receipts_text_recognition__amount__not_valid_value__error, StringUtilities.FormatLocaleValue(p_receipt_recognized.getAmount()));
				pError.addError(error);
				return;
			}
			else
			{
				// the amount value can be changed: add a notification item
				this.setAmountValue(p_receipt_recognized.getAmount());

				errorItem info = new errorItem();
				info.setErrorType(IErrorItem.errorType.Validation);
				info.setNativeErrorMessageIdWithParams(R.string.htr_document_receipts_text_recognition__amount_value__set, StringUtilities.FormatLocaleValue(p_receipt_recognized.getAmount()));
				pError.addInfo(info);
			}
		}
	}

	/**
	 * Validates the object
	 */
	public boolean validate(Context context, errorInfo pError)
	{
		// All checks run and each failure adds its own error, so several errors can be reported at
		// once. The tags tell the fields apart.
		boolean bRet = true;

		// validates the currency for the amount
		if (dao.getManager().canChangeCurrency(this))
		{
			if (StringUtilities.isEmpty(dao.getCurrencyId()))
			{
				errorItem error = new errorItem();
				error.setTag(104);									// currency error
				error.setErrorType(IErrorItem.errorType.Validation);
				error.setNativeErrorMessageId(R.string.htr_document_currency_is_mandatory_error);
				pError.addError(error);
				bRet = false;
			}
		}

		// validates the amount value
		if (dao.getManager().canChangeAmount(this))
		{
			if (dao.getAmount() < MIN_AMOUNT_VALUE)
			{
				errorItem error = new errorItem();
				error.setTag(111);							// amount error
				error.setErrorType(IErrorItem.errorType.Validation);
				error.setNativeErrorMessageId(R.string.htr_document_amount_not_valid_error);
				pError.addError(error);
				bRet = false;
			}
		}

		// validates the amount domestic value
		if (dao.getManager().canChangeDomesticAmount(this))
		{
			if (dao.getDomesticAmount() < MIN_DOMESTIC_AMOUNT_VALUE)
			{
				errorItem error = new errorItem();
				error.setTag(105);
				error.setErrorType(IErrorItem.errorType.Validation);
				error.setNativeErrorMessageId(R.string.htr_document_domestic_amount_not_valid_error_2);
				pError.addError(error);
				bRet = false;
			}
		}
		return bRet;
	}

	/*
	 * IHTRExpenseAmountBlockUI members
	 */
	public List<IHRCurrency> listCurrencies()
	{
		return listAmountCurrencies();
	}
}
