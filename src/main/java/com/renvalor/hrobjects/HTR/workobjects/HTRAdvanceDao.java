/*
 * One advance row. Amount, domestic amount, exchange rate and currency are stored by the subclass,
 * while an HTRExpenseAmountBlock built on this object handles the currency fields and their
 * validation, with the owning HTRAdvanceMgr as its manager. Loading initialises the block, fills
 * in a missing exchange rate, resolves the advance supply mode from the company configuration and
 * fetches the row's error record. Validation checks the supply mode and its cash or bank transfer
 * limit before the amount block. Saving writes the row and asks the manager to flush pending
 * objects. The date is always today, and the user exchange rate accessors throw.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.hrinterfaces.HTR.IHRCompanyAdvanceSupplyModeHTR;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAdvanceBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAdvanceUI;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseAmountBlockUI;
import com.renvalor.hrinterfaces.IHRDbBidirectionalSE;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.HRBidirectionalQueuableDaoUID;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.HTR.HREmployeeHistoryHTR;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.htr.HrHtrData;

import java.util.Collections;
import java.util.List;

public abstract class HTRAdvanceDao extends HRBidirectionalQueuableDaoUID implements IHTRAdvanceUI, IHTRAdvanceBO, IHTRExpenseAmountBlockContainer {

	protected HTRAdvanceMgr	owner;

	/**
	 * Resolved supply mode object; setAdvanceSupplyMode keeps it in step with the stored ident,
	 * and each load rebuilds it from that ident.
	 */
	IHRCompanyAdvanceSupplyModeHTR	advance_supply_mode;
	HRDbBidirectionalSE				error;
	protected HTRExpenseAmountBlock amount_block;

	public HTRAdvanceDao(HTRAdvanceMgr owner) {
		this.owner = owner;
		this.amount_block = new HTRExpenseAmountBlock(this);
	}

	public abstract int getRowNr();

	public void doLoadData(errorInfo i_p_Errors) {
		amount_block.initialize_fields_data();
		// Fills the rate only when a domestic amount exists and no rate is stored. For example,
		// amount 120 with domestic amount 100 gives a rate of 1.2. The non-zero check keeps the
		// division away from zero.
		if (getDomesticAmount() != 0 && getExchangeRate() == 0) {
			this.setExchangeRate((getAmount() / getDomesticAmount()));
		}
		advance_supply_mode = null;
		// Reset to null first so a row without supply modes keeps no mode from an earlier load;
		// the lookup uses the employee's company and the stored ident.
		if (hasAdvanceSupplyMode())
			advance_supply_mode = owner.getOwner().getConfig().getAdvancedSupplyMode(owner.getOwner().getEmpIdent().getCompanyId(), getAdvanceSupplyModeIdent());
		error = getErrorDao(i_p_Errors);
	}

	@Override
	public void onAmountChanged() { }

	@Override
	public IHTRExpenseAmountBlockManager getManager() {
		return this.owner;
	}

	@Override
	public IHRDate getDate() {
		// Every call returns the current day rather than a stored date, so the comparator and the
		// employee history lookup in validate both see today.
		return HRDate.today();
	}

	@Override
	public boolean doSetDate(IHRDate d, errorInfo i_p_Errors) {
		// Only checks the currency against the given date in the amount block; no date is stored.
		return this.amount_block.validate_currency(d, i_p_Errors);
	}

	@Override
	public boolean hasExchangeRateUser() {
		return false;
	}

	@Override
	public double getExchangeRateAuto() {
		return getExchangeRate();
	}

	@Override
	public void setExchangeRateAuto(double exchangeRate) {
		this.setExchangeRate(exchangeRate);
	}

	@Override
	public double getExchangeRateUser() {
		// hasExchangeRateUser is false, so reaching the user-rate accessors throws; the return
		// after throwNew exists only because Java requires a value.
		IllegalConditionException.throwNew();
		return 0;
	}

	@Override
	public void setExchangeRateUser(double exchangeRate) {
		IllegalConditionException.throwNew();
	}

	@Override
	public boolean canChange() {
		// Editing needs the row's own update right, the manager's change right and the per-advance
		// check, which a manager subclass may narrow.
		return canUpdate() && owner.allow_change_manager() && owner.canChangeAdvance(this);
	}

	@Override
	public boolean canDeleteThis() {
		return owner.canDeleteAdvance(this);
	}

	@Override
	public abstract double getAmount();

	@Override
	public abstract void setAmount(double amount);

	@Override
	public abstract double getDomesticAmount();

	@Override
	public abstract void setDomesticAmount(double domesticAmount);

	public abstract double getExchangeRate();

	public abstract void setExchangeRate(double currencyExchangeRate);

	@Override
	public abstract String getCurrencyId();

	@Override
	public abstract void setCurrencyId(String currencyId);

	protected abstract HrHtrData.HTRAdvanceSupplyModeIdent getAdvanceSupplyModeIdent();

	protected abstract void setAdvanceSupplyModeIdent(HrHtrData.HTRAdvanceSupplyModeIdent advancedSupplyModeIdent);

	@Override
	public IHRCompanyAdvanceSupplyModeHTR getAdvanceSupplyMode() {
		return this.advance_supply_mode;
	}

	@Override
	public void setAdvanceSupplyMode(IHRCompanyAdvanceSupplyModeHTR advanceSupplyMode) {
		this.advance_supply_mode = advanceSupplyMode;
		// The ident is stored as well, so the mode is rebuilt on the next load; a null argument
		// throws NullPointerException here.
		this.setAdvanceSupplyModeIdent(advanceSupplyMode.getIdent());
	}

	@Override
	public List<IHRCompanyAdvanceSupplyModeHTR> listAllowedAdvanceSupplyModes() {
		return owner.getOwner().getConfig().listAdvanceSupplyModes(owner.getOwner().getEmpIdent().getCompanyId());
	}

	@Override
	public IHTRExpenseAmountBlockUI AmountBlock() {
		return amount_block;
	}

	@Override
	public boolean hasUnderlyingErrors() {
		return false;
	}

	@Override
	public boolean validate(Context i_p_Context, errorInfo i_p_Errors) {
		boolean valid = true;

		boolean validAdvanceAgainstLimit = true;

		if (hasAdvanceSupplyMode()) {
			IHREmpIdent curEmployee = owner.owner.getEmpIdent();
			HREmployeeHistoryHTR empHistory = owner.owner.getConfig().getEmployeeHistoryHTR(curEmployee, getDate());
			// A missing mode is reported, but validation goes on, so the limit checks below still
			// run.
			if (getAdvanceSupplyMode() == null) {
				errorItem error = new errorItem();
				error.setTag(4101);
				error.setErrorType(IErrorItem.errorType.Validation);
				error.setNativeErrorMessageId(R.string.htr_advance_supply_mode_is_mandatory_error_2);
				i_p_Errors.addError(error);
				valid = false;
			}

			// "C": cash advance, "B": bank transfer advance
			if (getAdvanceSupplyModeIdent().getAdvanceSupplyModeId().equals("C")) {
				// The 0.01 allowance tolerates rounding: with a limit of 500, a domestic amount of
				// 500.01 passes and 500.02 fails. Without employee history no limit is applied.
				if (empHistory != null && getDomesticAmount() > (empHistory.getCashAdvanceLimit() + 0.01)) {
					validAdvanceAgainstLimit = false;
				}
			} else if (getAdvanceSupplyModeIdent().getAdvanceSupplyModeId().equals("B")) {
				if (empHistory != null && getDomesticAmount() > (empHistory.getBankTransferAdvanceLimit() + 0.01)) {
					validAdvanceAgainstLimit = false;
				}
			}
			if (validAdvanceAgainstLimit == false) {
				errorItem error = new errorItem();
				error.setTag(!this.AmountBlock().hasAmountCurrencyConversionFields() ? 111 : 105);
				error.setErrorType(IErrorItem.errorType.Validation);
				error.setNativeErrorMessageId(R.string.htr_advance_domestic_amount_exceed_limit_error);
				i_p_Errors.addError(error);
				valid = false;
			}

		}

		// The amount block is validated only when the supply mode checks passed, so its errors
		// never appear next to a supply mode error.
		if (valid) {
			valid &= amount_block.validate(i_p_Context, i_p_Errors);
		}

		return valid;
	}

	@Override
	public void doSave(errorInfo error) {
		// No dirty flag is kept here; the status is set before doReplace so the written row
		// carries it.
		setLocalStatusUpdate();
		doReplace(error);
		owner.MarkDataChanged();
		owner.SavePendingObjects(error);
	}

	@Override
	public boolean hasOwnErrors() {
		return error != null && error.hasErrors();
	}

	@Override
	public IHRDbBidirectionalSE getOwnError() {
		return error;
	}

	@Override
	public List<IHRDbBidirectionalSE> getAllErrors() {
		// Null, not an empty list, when no error record was loaded.
		return error != null ? Collections.singletonList((IHRDbBidirectionalSE) error) : null;
	}

	@Override
	public IHTRAdvanceUI getAdvance() {
		return this;
	}
}
