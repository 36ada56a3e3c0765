/*
 * Manages the advances held by a provider. The list lives in the provider; new rows come from the
 * subclass factory and get their currency checked for the new-item date and their amount fields
 * initialised before they are added. Deletion follows the same local-or-queued path as accounting
 * references. As amount block manager it allows every currency, amount and rate change, ignores
 * the change callbacks, and takes currencies from the provider's configuration. Subclasses supply
 * rights, the factory, the new-item date, and how changed data is marked and saved.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAdvanceBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAdvanceMgr;
import com.renvalor.hrinterfaces.IHRCurrency;
import com.renvalor.hrobjects.HRBidirectionalQueuableDaoUID;
import com.renvalor.hrobjects.HRCurrency;

import java.util.List;

public abstract class HTRAdvanceMgr implements IHTRAdvanceMgr, IHTRExpenseAmountBlockManager {
	
	protected IHTRAdvanceContainerProvider	owner;
	/**
	 * Smallest row number seen; the constructor never sets it, so it starts at Java's default of
	 * 0.
	 */
	int										last_row_nr;

	HTRAdvanceMgr(IHTRAdvanceContainerProvider i_ParOwner) {
		this.owner = i_ParOwner;
	}

	public IHTRAdvanceContainerProvider getOwner() {
		return this.owner;
	}

	void updateAdvancesRowNr(HTRAdvanceDao advance) {
		this.last_row_nr = Math.min(this.last_row_nr, advance.getRowNr());
	}

	/* begin IHTRAdvanceMgr interface impl */

	@Override
	public List<? extends IHTRAdvanceBO> getAdvances() {
		return this.owner.getAdvancesList();
	}

	@Override
	public IHTRAdvanceBO doAddAdvance(errorInfo i_p_Errors) {
		// A check follows each step that can fail, and any failure returns null before the row is
		// added, so a half-initialised advance never enters the list.
		HTRAdvanceDao new_dao = this.factory(i_p_Errors);
		if (i_p_Errors.isAllOk()) {
			new_dao.doSetDate(getNewItemDate(), i_p_Errors);
			if (!i_p_Errors.isAllOk()) {
				return null;
			}
			new_dao.amount_block.initialize_fields();
			if (!i_p_Errors.isAllOk()) {
				return null;
			}
			this.owner.addAdvanceItem(new_dao);
			return new_dao;
		} else {
			return null;
		}
	}

	public boolean canChangeAdvance(IHTRAdvanceBO advanceBO) {
		// This default ignores the given advance and checks only manager rights; a subclass may
		// override it to restrict single advances.
		return allow_change_manager();
	}

	@Override
	public boolean canDeleteAdvance(IHTRAdvanceBO i_ParItemToCheck) {
		// List items are cast to HRBidirectionalQueuableDaoUID. allow_change_manager is checked
		// directly and again through canChangeAdvance, which differs only when a subclass
		// overrides the latter.
		if (allow_change_manager() && owner.getAdvancesList().contains(i_ParItemToCheck) && canChangeAdvance(i_ParItemToCheck)) {
			HRBidirectionalQueuableDaoUID itemToDelete = (HRBidirectionalQueuableDaoUID) i_ParItemToCheck;
			return itemToDelete.canDelete() || itemToDelete.canLocalDelete();
		}
		return false;
	}

	@Override
	public boolean doDeleteAdvance(IHTRAdvanceBO i_ParItemToDelete, errorInfo i_p_Errors) {
		boolean deleted = false;
		HTRAdvanceDao itemToDelete = (HTRAdvanceDao) i_ParItemToDelete;

		if (owner.getAdvancesList().contains(itemToDelete)) {
			deleted = true;
			// Unsaved rows are only taken off the list. Serialized rows are deleted locally when
			// allowed, or else marked deleted and written. The row stays listed when the stored
			// deletion reports an error.
			if (itemToDelete.isSerialized()) {
				if (itemToDelete.canLocalDelete()) {
					itemToDelete.doDelete(i_p_Errors);
					deleted = i_p_Errors.isAllOk();

				} else if (itemToDelete.canDelete()) {
					itemToDelete.setLocalStatusDelete();
					itemToDelete.doReplace(i_p_Errors);
					deleted = i_p_Errors.isAllOk();
					if (deleted) {
						MarkDataChanged();
						SavePendingObjects(i_p_Errors);
					}
				} else
					IllegalConditionException.throwNew();
			}

			if (deleted)
				owner.getAdvancesList().remove(itemToDelete);
		}
		return deleted;
	}

	abstract boolean SavePendingObjects(errorInfo i_p_Errors);

	abstract HTRAdvanceDao factory(errorInfo i_p_Errors);

	abstract IHRDate getNewItemDate();

	abstract boolean allow_change_manager();

	abstract void MarkDataChanged();

	/* end IHTRAdvanceMgr interface impl */

	/* begin IHTRExpenseAmountBlockManager interface impl */

	@Override
	public boolean hasCurrencyConversion() {
		return true;
	}

	@Override
	public boolean canChangeCurrency(HTRExpenseAmountBlock block) {
		return true;
	}

	@Override
	public boolean canChangeAmount(HTRExpenseAmountBlock block) {
		return true;
	}

	@Override
	public void onCurrencyChanged(HTRExpenseAmountBlock block, errorInfo i_p_Errors) {
		// Empty
	}

	@Override
	public boolean canChangeDomesticAmount(HTRExpenseAmountBlock block) {
		return true;
	}

	@Override
	public void onDomesticAmountChanged(HTRExpenseAmountBlock block) {
		// Empty
	}

	@Override
	public boolean canChangeExchangeRate(HTRExpenseAmountBlock block) {
		return true;
	}

	@Override
	public void onExchangeRateChanged(HTRExpenseAmountBlock block) {
		// Empty
	}

	@Override
	public IHRCurrency getCurrency(String id) {
		return this.owner.getConfig().getCurrencyWithDefault(id);
	}

	@Override
	public IHRCurrency getDomesticCurrency(IHRDate referenceDate) {
		IHRCurrency curr = this.owner.getConfig().getCurrencyWithDefault(this.owner.getCurrencyId());
		// referenceDate is not used. A domestic currency that the configuration bans for the
		// employee is replaced by HRCurrency.factoryCurrency with an empty id; otherwise the
		// provider's currency is returned.
		return this.owner.getConfig().isBannedCurrency(owner.getEmpIdent(), curr) ? HRCurrency.factoryCurrency("") : curr;
	}

	@Override
	public List<IHRCurrency> listCurrencies() {
		return this.owner.getConfig().listCurrencies(this.owner.getEmpIdent().getCompanyId(), true);
	}

	/* end IHTRExpenseAmountBlockManager interface impl */
}
