/*
 * Abstract base for one financial transaction row of an expense report. Subclasses hold the stored
 * fields (idents, amounts, currency ids, exchange rate). This class caches the objects resolved
 * from them (transaction type, credit card, card transaction, currencies, error record) and
 * implements the BO and UI interfaces on top of them. An owning manager supplies reference data,
 * permissions and saving, and an HTRExpenseAmountBlock created in the constructor handles amount
 * and currency editing. The type id decides which parts apply: "AN", "PC" and "RA" use the amount
 * block, "CV" and "AV" use the other amounts with an exchange rate, and only "PC" uses a credit
 * card.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HTR.IHRCompanyFinancialTransactionTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRCreditCardHTR;
import com.renvalor.hrinterfaces.HTR.IHTRCreditCardTrans;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseAmountBlockUI;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportFinancialTransactionBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportFinancialTransactionUI;
import com.renvalor.hrinterfaces.IHRCurrency;
import com.renvalor.hrinterfaces.IHRDbBidirectionalSE;
import com.renvalor.hrobjects.HRBidirectionalQueuableDaoUID;
import com.renvalor.hrobjects.HRCurrency;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.HTR.HRCompanyFinancialTransactionTypeHTR;
import com.renvalor.hrobjects.HTR.HTRCreditCardTrans;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.htr.HrHtrData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class HTRReportFinancialTransactionDao extends HRBidirectionalQueuableDaoUID
implements IHTRExpenseAmountBlockContainer, IHTRReportFinancialTransactionBO, IHTRReportFinancialTransactionUI
{
	//region Protected Fields
	protected HTRReportFinancialTransactionMgr owner;
	/**
	 * Created once in the constructor, so it is never null. Its domestic currency drives the
	 * target currency in doSetDate.
	 */
	protected HTRExpenseAmountBlock amount_block;
	protected IHRCreditCardHTR credit_card;
	protected IHTRCreditCardTrans credit_card_trans;
	protected IHRCurrency expense_currency;
	protected IHRCurrency target_currency;
	protected IHRCompanyFinancialTransactionTypeHTR transaction_type;
	/**
	 * Error record filled by getErrorDao at the end of doLoadData. It stays null if loading
	 * stopped earlier.
	 */
	protected HRDbBidirectionalSE error;
	//endregion

	//region Abstract Methods
	public abstract boolean isEmptyFinancialTransactionType();
	/**
	 * These ident accessors are the stored keys; the cached objects above are resolved from them.
	 */
	public abstract HrHtrData.HTRFinancialTransactionTypeIdent getFinancialTransactionTypeIdent();
	public abstract void setFinancialTransactionTypeIdent(HrHtrData.HTRFinancialTransactionTypeIdent ft_type);
	public abstract HrHtrData.HTRCreditCardIdent getCreditCardIdent();
	public abstract void setCreditCardIdent(HrHtrData.HTRCreditCardIdent card);
	public abstract HrHtrData.HTRCreditCardTransIdent getCreditCardTransIdent();
	public abstract void setCreditCardTransIdent(HrHtrData.HTRCreditCardTransIdent card_trans);
	@Override
	public abstract double getExchangeRate();
	public abstract void setExchangeRate(double exchange_rate);
	@Override
	public abstract double getExpenseAmount();
	@Override
	public abstract void setExpenseAmount(double amount);
	@Override
	public abstract String getExpenseCurrencyId();
	@Override
	public abstract void setExpenseCurrencyId(String currency_id);
	@Override
	public abstract double getTargetAmount();
	@Override
	public abstract void setTargetAmount(double amount);
	@Override
	public abstract String getTargetCurrencyId();
	@Override
	public abstract void setTargetCurrencyId(String currency_id);
	public abstract String getOrigin();
	//endregion

	//region Constructor
	public HTRReportFinancialTransactionDao(HTRReportFinancialTransactionMgr owner)
	{
		super();
		this.owner = owner;
		// The block receives this object as its container and reaches the owner through
		// getManager.
		amount_block = new HTRExpenseAmountBlock(this);
	}
	//endregion

	//region Protected Methods
	protected void CalculateExchangeRate()
	{
		// Only "CV" and "AV" rows keep an exchange rate; any other type leaves the stored rate
		// untouched.
		if(hasOtherAmounts())
		{
			// The rate is expense divided by target, for example 110 expense and 100 target give
			// 1.1. If either amount is zero or negative the rate becomes 0, which also avoids a
			// division by zero.
			double exchange_rate = 0;
			if(getExpenseAmount() > 0 && getTargetAmount() > 0)
				exchange_rate = getExpenseAmount() / getTargetAmount();
			setExchangeRate(exchange_rate);
		}
	}
	//endregion

	//region Public Methods
	//region Load

	public void initNew(errorInfo err)
	{
		// Without an owner nothing is initialized. Otherwise both currencies start as the owner's
		// reference currency.
		if(owner != null)
		{
			amount_block.initialize_fields();
			expense_currency = owner.getRefCurrency();
			target_currency = owner.getRefCurrency();
		}
	}

	/**
	 * Resolves only the cached objects that are still null, so calling it again keeps what was
	 * already loaded, while the amount block data is reinitialized on every call. The type and
	 * card come from the owner, with the card looked up for the row's date. The currencies and the
	 * card transaction are read by primary key. The first failed read returns at once and leaves
	 * the later caches null, and the error record is loaded only when every step succeeded.
	 */
	public void doLoadData(errorInfo err)
	{
		if(transaction_type == null && owner != null)
			transaction_type = owner.getTransactionType(getFinancialTransactionTypeIdent());

		if(credit_card == null && owner != null)
			credit_card = owner.getCreditCard(getCreditCardIdent(), getDate());

		amount_block.initialize_fields_data();

        if(expense_currency == null)
        {
            HRCurrency obj = new HRCurrency();
            obj.setCurrencyId(getExpenseCurrencyId());
            obj.getByPrimaryKey(err);
            if(!err.isAllOk())
                return;
            expense_currency = obj;
        }

        if(err.isAllOk())
        {
            if(target_currency == null)
            {
                HRCurrency obj = new HRCurrency();
                obj.setCurrencyId(getTargetCurrencyId());
                obj.getByPrimaryKey(err);
                if(!err.isAllOk())
                    return;
                target_currency = obj;
            }

            if(err.isAllOk())
            {
                if(credit_card_trans == null)
                {
                    HTRCreditCardTrans obj = new HTRCreditCardTrans(owner.getConfig());
                    obj.setKey(getCreditCardTransIdent());
                    obj.getByPrimaryKey(err);
                    if(!err.isAllOk())
                        return;
                    credit_card_trans = obj;
                }

                if(err.isAllOk())
                    error = getErrorDao(err);
            }
        }

	}

	/**
	 * The owner doubles as the amount block's manager.
	 */
	@Override
	public IHTRExpenseAmountBlockManager getManager()
	{
		return owner;
	}

	//endregion

	//region IHRDaoEditable

	@Override
	public boolean doSetDate(IHRDate date, errorInfo err)
	{
		// The block checks the currency for the given date, and its domestic currency then becomes
		// the target currency id. The result is always true; problems are reported only through
		// err.
		amount_block.validate_currency(date, err);
		setTargetCurrencyId(amount_block.currency_domestic.getCurrencyId());
		return true;
	}

	//endregion

	//region IHTRReportFinancialTransactionBO
	//region IHRCurrencyValue
	@Override
	public double getAmount()
	{
		// In IHRCurrencyValue terms, "amount" and "currency" refer to the expense side.
		return getExpenseAmount();
	}

	@Override
	public void setAmount(double value)
	{
		setExpenseAmount(value);
	}

	@Override
	public String getCurrencyId()
	{
		return getExpenseCurrencyId();
	}

	@Override
	public void setCurrencyId(String context)
	{
		setExpenseCurrencyId(context);
	}

    @Override
    public void onAmountChanged()
    {
    }

    @Override
	public double getDomesticAmount()
	{
		// "Domestic" refers to the target side.
		return getTargetAmount();
	}

	@Override
	public void setDomesticAmount(double value)
	{
		setTargetAmount(value);
	}

	@Override
	public double getExchangeRateAuto()
	{
		// The stored rate is the only rate, so it serves as the automatic one.
		return getExchangeRate();
	}

	@Override
	public void setExchangeRateAuto(double value)
	{
		setExchangeRate(value);
	}

	@Override
	public double getExchangeRateUser()
	{
		// There is no user rate; hasExchangeRateUser reports false so callers can tell.
		IllegalConditionException.throwNew();
		return 0;
	}

	@Override
	public void setExchangeRateUser(double value)
	{
		IllegalConditionException.throwNew();
	}

	@Override
	public boolean hasExchangeRateUser()
	{
		return false;
	}
	//endregion

	//region IHTRFinantialUI
	@Override
	public boolean canChange()
	{
		// Needs both this row's own update right and the owner's permission.
		return canUpdate() && owner.canChangeFinancialTransaction(this);
	}

	@Override
	public boolean canDeleteThis()
	{
		return owner.canDeleteFinancialTransaction(this);
	}

	@Override
	public IHRDateRange getAllowedDates()
	{
		return owner.getAllowedDates();
	}

	@Override
	public boolean canChangeTransactionType()
	{
		// Once the row is serialized its type can no longer change, even when other edits are
		// allowed.
		return canChange() && !isSerialized;
	}
	//endregion

	//region IHRCompanyFinancialTransactionBasicUI
	//region Transaction Type
	@Override
	public IHRCompanyFinancialTransactionTypeHTR getTransactionType()
	{
		return transaction_type;
	}

	@Override
	public void setTransactionType(IHRCompanyFinancialTransactionTypeHTR value)
	{
		// The value must be non-null, because its ident is read next.
		transaction_type = value;
		HrHtrData.HTRFinancialTransactionTypeIdent identifier;
		identifier = transaction_type.getIdent();
		setFinancialTransactionTypeIdent(identifier);

		// Changing the type resets the amount block fields, then reapplies the current date to
		// re-derive the target currency. The errors from that step go into a throwaway errorInfo
		// and are discarded.
		amount_block.initialize_fields();
		doSetDate(getDate(), new errorInfo());
	}


	@Override
	public List<IHRCompanyFinancialTransactionTypeHTR> listTransactionTypes()
	{
		return owner.listTransactionTypes();
	}
	//endregion

	//region AmountBlock
	@Override
	public boolean hasAmountBlock()
	{
		// With no type the id stays empty and matches none of the codes, so the result is false.
		String tp_id = "";
		if(transaction_type != null)
			tp_id = ((HRCompanyFinancialTransactionTypeHTR)transaction_type).getTypeId();
		return StringUtilities.Equal(tp_id, "AN") || StringUtilities.Equal(tp_id, "PC") || StringUtilities.Equal(tp_id, "RA");
	}

	@Override
	public IHTRExpenseAmountBlockUI AmountBlock()
	{
		return amount_block;
	}

	//endregion

	//region Other Amounts
	@Override
	public boolean hasOtherAmounts()
	{
		String tp_id = "";
		if(transaction_type != null)
			tp_id = ((HRCompanyFinancialTransactionTypeHTR)transaction_type).getTypeId();

		// These codes do not overlap the amount block codes, so a row uses either the amount block
		// or the other amounts, never both.
		return StringUtilities.Equal(tp_id, "CV") || StringUtilities.Equal(tp_id, "AV");
	}
	//endregion

	//region Currency
	@Override
	public IHRCurrency getExpenseCurrency()
	{
		return expense_currency;
	}

	@Override
	public void setExpenseCurrency(IHRCurrency value)
	{
		expense_currency = value;
		// Keeps the cached object and the stored id in step; a null value is not accepted.
		setExpenseCurrencyId(expense_currency.getCurrencyId());
	}

	@Override
	public IHRCurrency getTargetCurrency()
	{
		return target_currency;
	}

	@Override
	public void setTargetCurrency(IHRCurrency value)
	{
		target_currency = value;
		setTargetCurrencyId(target_currency.getCurrencyId());
	}
	//endregion
	//endregion

	//region IHRCompanyFinancialTransactionSubUI

	//region Credit Card Transactions
	@Override
	public boolean hasCreditCardTransaction()
	{
		return owner.hasCreditCardTransactions(getDate());
	}

	@Override
	public List<IHTRCreditCardTrans> doListAvailableCreditCardTransactions(errorInfo err)
    {
        IHRDate date = getDate();
        // The row must already have a date; the lookup covers just that single day.
        return owner.doListCreditCardTransactions(date.toOneDayRange(), err);
    }
	//endregion

	//region Credit Card Transaction
	@Override
	public boolean hasLinkedCreditCardTransaction()
    {
        // A link needs the cached object, a non-empty card type and card id, and a transaction
        // number other than -99. After resetCreditCardTransaction the number is 0, but the cache
        // is null, so the result is false.
        HrHtrData.HTRCreditCardTransIdent identifier = getCreditCardTransIdent();
        return credit_card_trans != null
                && !StringUtilities.isEmpty(identifier.getCreditCardId().getCardTypeId())
                && !StringUtilities.isEmpty(identifier.getCreditCardId().getCardId())
                && identifier.getTransNr() != -99;
    }

    @Override
    public IHTRCreditCardTrans getCreditCardTrans()
    {
        return credit_card_trans;
    }

    @Override
    public void doSetCreditCardTransaction(IHTRCreditCardTrans obj, errorInfo err)
    {
        // Looks up the "PC" type among the owner's types; if several match, the last one wins.
        HRCompanyFinancialTransactionTypeHTR company_type = null;
        for(IHRCompanyFinancialTransactionTypeHTR tp : listTransactionTypes())
        {
            HRCompanyFinancialTransactionTypeHTR obj_tp = (HRCompanyFinancialTransactionTypeHTR) tp;
            if(StringUtilities.Equal(obj_tp.getTypeId(), "PC"))
                company_type = obj_tp;
        }

        // With no "PC" type an error is added and the row is left unchanged.
        if(company_type == null)
        {
            err.addError(new errorItem("unexpected condition: transaction type can not be null"));
            return;
        }

        // If err already held errors from the caller, nothing is changed either.
        if(err.isAllOk())
        {
            HRCompanyFinancialTransactionTypeHTR company_transaction_type = company_type;
            HTRCreditCardTrans transaction = (HTRCreditCardTrans) obj;

            setCreditCardTransIdent(obj.getIdent());
            // Setting the type resets the amount block, so the amounts must be copied only after
            // this call. The argument is cast to HTRCreditCardTrans.
            setTransactionType(company_transaction_type);
            amount_block.setAmountValue(transaction.getAmount());
            amount_block.doSetAmountCurrencyId(transaction.getCurrencyId(), err);
            amount_block.setAmountDomesticValue(transaction.getDomesticAmount());
            credit_card_trans = obj;
        }
    }

    @Override
    public void resetCreditCardTransaction()
    {
        // Clears the link with empty card ids and transaction number 0, and drops the cached
        // transaction.
        HrHtrData.HTRCreditCardTransIdent identifier = HrHtrData.HTRCreditCardTransIdent.newBuilder()
                .setCreditCardId(HrHtrData.HTRCreditCardIdent.newBuilder()
                        .setCardId("")
                        .setCardTypeId(""))
                .setTransNr(0)
                .build();
        setCreditCardTransIdent(identifier);
        credit_card_trans = null;
    }
    //endregion

	//region Credit Card
	@Override
	public boolean hasCreditCard()
	{
		String transaction_type_id = "";
		if(transaction_type != null)
			transaction_type_id = ((HRCompanyFinancialTransactionTypeHTR)transaction_type).getTypeId();
		// Only "PC" rows carry a credit card.
		return StringUtilities.Equal(transaction_type_id, "PC");
	}

	@Override
	public IHRCreditCardHTR getCreditCard()
	{
		return credit_card;
	}

	@Override
	public void setCreditCard(IHRCreditCardHTR obj)
	{
        // Only the stored ident changes; the cached credit_card object is left as it is.
        setCreditCardIdent(obj.getKey().getProto());
	}

	@Override
	public List<IHRCreditCardHTR> doListCreditCards(errorInfo err)
	{
		List<IHRCreditCardHTR> result;
		// Without an owner the result is an empty list rather than null.
		if(owner != null)
			result = owner.listCreditCards(getDate());
		else
			result = new ArrayList<IHRCreditCardHTR>();
		return result;
	}
	//endregion
	//endregion

	//endregion

	//region IHTRFinantialUI
	@Override
	public boolean validate(Context context, errorInfo err)
	{
		// Checks every rule and collects all the errors in err instead of stopping at the first
		// one. Each error has its own tag (7000 and up), so callers can tell them apart.
		boolean result = true;

		// The type is mandatory only while it can still be changed.
		if(canChangeTransactionType())
		{
			if(StringUtilities.isEmpty(getFinancialTransactionTypeIdent().getTypeId()))
			{
				errorItem obj_err;
				obj_err = new errorItem();
				obj_err.setTag(7000);
				obj_err.setErrorType(IErrorItem.errorType.Validation);
				obj_err.setNativeErrorMessageId(R.string.htr_document_financial_transaction_type_is_mandatory_error_2);
				err.addError(obj_err);
				result = false;
			}
		}

		if(hasAmountBlock())
			result = result && amount_block.validate(context, err);

		if(hasOtherAmounts())
		{
			// Amounts below 0.01 fail, which covers zero and negatives; for example 0.005 is
			// rejected.
			if(getExpenseAmount() < 0.01)
			{
				errorItem obj_err;
				obj_err = new errorItem();
				obj_err.setTag(7001);
				obj_err.setErrorType(IErrorItem.errorType.Validation);
				obj_err.setNativeErrorMessageId(R.string.htr_document_amount_not_valid_error);
				err.addError(obj_err);
				result = false;
			}
			if(StringUtilities.isEmpty(getExpenseCurrencyId()))
			{
				errorItem obj_err;
				obj_err = new errorItem();
				obj_err.setTag(7002);
				obj_err.setErrorType(IErrorItem.errorType.Validation);
				obj_err.setNativeErrorMessageId(R.string.htr_document_currency_is_mandatory_error);
				err.addError(obj_err);
				result = false;
			}
			if(getTargetAmount() < 0.01)
			{
				errorItem obj_err;
				obj_err = new errorItem();
				obj_err.setTag(7003);
				obj_err.setErrorType(IErrorItem.errorType.Validation);
				obj_err.setNativeErrorMessageId(R.string.htr_document_amount_not_valid_error);
				err.addError(obj_err);
				result = false;
			}
			if(StringUtilities.isEmpty(getTargetCurrencyId()))
			{
				errorItem obj_err;
				obj_err = new errorItem();
				obj_err.setTag(7004);
				obj_err.setErrorType(IErrorItem.errorType.Validation);
				obj_err.setNativeErrorMessageId(R.string.htr_document_currency_is_mandatory_error);
				err.addError(obj_err);
				result = false;
			}

			// The equal-currency check runs only when both ids are present, so empty ids raise
			// only the mandatory errors above.
			if(!StringUtilities.isEmpty(getTargetCurrencyId()) && !StringUtilities.isEmpty(getExpenseCurrencyId()))
			{
				if(StringUtilities.Equal(getExpenseCurrencyId(), getTargetCurrencyId()))
				{
					errorItem obj_err;
					obj_err = new errorItem();
					obj_err.setTag(7006);
					obj_err.setErrorType(IErrorItem.errorType.Validation);
					obj_err.setNativeErrorMessageId(R.string.htr_target_currency_and_expense_currency_must_not_be_equals_error);
					err.addError(obj_err);
					result = false;
				}
			}
		}

		return result;
	}

    @Override
    public void doSave(errorInfo err)
    {
        // The local status is marked before the replace, so that the write records it. The owner
        // is notified and saves its pending objects only when the replace succeeded.
        setLocalStatusUpdate();
        doReplace(err);
        if(err.isAllOk() && owner != null)
        {
            owner.MarkDataChanged();
            owner.SavePendingObjects(err);
        }
    }
	//endregion

	//region IHTRReportFinancialTransactionUI

	@Override
	public IHTRReportFinancialTransactionUI getReportFinancialTransaction()
	{
		return this;
	}
	//endregion

	//region IHRDbBidirectionalSEOwner

	@Override
	public boolean hasOwnErrors()
	{
		return error != null && error.hasErrors();
	}

	@Override
	public IHRDbBidirectionalSE getOwnError()
	{
		return error;
	}

	@Override
	public List<IHRDbBidirectionalSE> getAllErrors()
	{
		// Without an error record this returns null, not an empty list.
		return error != null ? Collections.singletonList((IHRDbBidirectionalSE) error) : null;
	}

	@Override
	public boolean hasUnderlyingErrors()
	{
		// This row has no child objects that could carry errors.
		return false;
	}
	//endregion

	//endregion
}
