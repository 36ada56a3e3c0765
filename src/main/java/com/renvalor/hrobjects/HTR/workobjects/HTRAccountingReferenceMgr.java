/*
 * Manages the accounting references held by a provider. The list itself lives in the provider;
 * this class adds rows made by the subclass factory, deletes them, copies them from another
 * manager, validates them and saves them one by one. Percentages of all rows are summed and
 * rounded. Validation then demands a total of exactly 100, and adding stays open while the total
 * is under 100 or the list is empty. Subclasses decide editing rights, configuration, row creation
 * and how changed data is marked and flushed. Rows call back into MarkDataChanged and
 * SavePendingObjects when they save.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAccountingReferenceBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAccountingReferenceMgr;
import com.renvalor.hrobjects.HRBidirectionalQueuableDaoUID;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTR;
import com.renvalor.hrobjects.R;

import java.util.List;

public abstract class HTRAccountingReferenceMgr implements IHTRAccountingReferenceMgr {

	IHTRAccountingReferenceContainerProvider	owner;
	/**
	 * Smallest row number seen among added references, starting at 0.
	 */
	int													last_row_nr;

	HTRAccountingReferenceMgr(IHTRAccountingReferenceContainerProvider i_ParOwner) {
		this.owner = i_ParOwner;
		this.last_row_nr = 0;
	}

	void updateAccountingReferenceRowNr(HTRAccountingReferenceDao accountingReference) {
		// Math.min keeps the lowest value: with rows numbered -1 and then -2 the field ends at -2,
		// while positive row numbers leave it at 0.
		this.last_row_nr = Math.min(this.last_row_nr, accountingReference.getRowNr());
	}

	/**
	 * Sum of the row percentages, rounded to the two decimals they are entered with, e.g.
	 * 60 + 40 = 100; 0 for an empty list.
	 */
	double getPercentage() {
		double totalPercentage = 0;
		for (IHTRAccountingReferenceBO accountingReference : owner.getAccountingReferencesList()) {
			totalPercentage += accountingReference.AccountingReference().getPercentage();
		}
		// Scaling by 100 before Math.round rounds to two decimals, so a floating sum such as
		// 99.999999 becomes 100.0 and the exact comparison in validate holds.
		return Math.round(totalPercentage * 100) / 100.0;
	}

	public abstract boolean allow_change_manager();

	public abstract HRModuleConfigHTR getConfig();

	public void initNew(errorInfo error) {
		HTRAccountingReferenceDao accountingReference = factoryAccountingReference(error);
		// The new row is kept only when it has an auto-fill value and the factory reported no
		// error; otherwise it is dropped without joining the list.
		if (accountingReference.hasAutoFillValue() && error.isAllOk()) {
			owner.addAccountingReferenceItem(accountingReference);
			updateAccountingReferenceRowNr(accountingReference);
			accountingReference.initNew(error);
		}
	}

	public void CopyDataFrom(HTRAccountingReferenceMgr source, boolean copyInitialAttributesValue, errorInfo i_ParErrors) {
		if (source != null) {
			for (IHTRAccountingReferenceBO obj : source.getAccountingReferences()) {
				// Null when the factory fails; the error is already in i_ParErrors, so copying stops.
				IHTRAccountingReferenceBO addedAccountingReference = doAddAccountingReference(i_ParErrors);
				if (addedAccountingReference == null)
					return;
				// Only the tuple and the percentage are copied, overwriting the values that
				// doAddAccountingReference already set through initNew.
				addedAccountingReference.AccountingReference().setTuple(obj.AccountingReference().getTuple());
				addedAccountingReference.AccountingReference().setPercentage(obj.AccountingReference().getPercentage());
			}
		}
	}

	public boolean validateIsEmpty(errorInfo i_ParErrors) {
		boolean ret = true;
		// Adds a validation error and returns false only for an empty list; otherwise it returns
		// true and leaves the errors untouched.
		if (this.getAccountingReferences().isEmpty()) {
			errorItem error = new errorItem();
			error.setErrorType(IErrorItem.errorType.Validation);
			error.setNativeErrorMessageId(R.string.htr_accounting_reference_not_empty);
			i_ParErrors.addError(error);
			ret = false;
		}
		return ret;
	}

	@Override
	public List<? extends IHTRAccountingReferenceBO> getAccountingReferences() {
		return this.owner.getAccountingReferencesList();
	}

	abstract HTRAccountingReferenceDao factoryAccountingReference(errorInfo i_ParError);

	public abstract IHTRAccountingReferenceContainerProvider getProvider();

	/*AccountingReference*/

	@Override
	public boolean canAddAccountingReference() {
		// Adding needs change rights and either an empty list or percentage-based references still
		// under 100. For example, 60 + 30 = 90 allows another row, while 60 + 40 = 100 does not.
		return allow_change_manager() && (((this.owner.hasAccountingReferencePercentage() && this.getPercentage() < 100)) || this.getProvider().getAccountingReferencesList().size() == 0);
	}

	@Override
	public IHTRAccountingReferenceBO doAddAccountingReference(errorInfo i_p_Errors) {
		HTRAccountingReferenceDao newDao = factoryAccountingReference(i_p_Errors);
		// On a factory error the new row is discarded and null is returned, which CopyDataFrom
		// tests for.
		if (i_p_Errors.isAllOk()) {
			owner.addAccountingReferenceItem(newDao);
			updateAccountingReferenceRowNr(newDao);
			newDao.initNew(i_p_Errors);
		} else {
			newDao = null;
		}
		return newDao;
	}

	@Override
	public boolean canDeleteAccountingReference(IHTRAccountingReferenceBO i_ParItemToCheck) {
		if (owner.getAccountingReferencesList().contains(i_ParItemToCheck) && allow_change_manager()) {
			// Listed items are cast to HRBidirectionalQueuableDaoUID; deleting is allowed when
			// either the stored deletion or a local deletion is possible.
			HRBidirectionalQueuableDaoUID itemToDelete = (HRBidirectionalQueuableDaoUID) i_ParItemToCheck;
			return itemToDelete.canDelete() || itemToDelete.canLocalDelete();
		}
		return false;
	}

	@Override
	public boolean doDeleteAccountingReference(IHTRAccountingReferenceBO i_ParItemToDelete, errorInfo i_p_Errors) {
		boolean deleted = false;
		HTRAccountingReferenceDao accountingReferenceToDelete = (HTRAccountingReferenceDao) i_ParItemToDelete;

		if (owner.getAccountingReferencesList().contains(accountingReferenceToDelete)) {
			deleted = true;
			// Rows that were never serialized are only taken off the list. Serialized rows are
			// deleted locally when allowed, or else marked deleted and written. With neither
			// option the call throws.
			if (accountingReferenceToDelete.isSerialized()) {
				if (accountingReferenceToDelete.canLocalDelete()) {
					accountingReferenceToDelete.doDelete(i_p_Errors);
					deleted = i_p_Errors.isAllOk();

				} else if (accountingReferenceToDelete.canDelete()) {
					accountingReferenceToDelete.setLocalStatusDelete();
					accountingReferenceToDelete.doReplace(i_p_Errors);
					deleted = i_p_Errors.isAllOk();
					if (deleted) {
						MarkDataChanged();
						SavePendingObjects(i_p_Errors);
					}
				} else
					IllegalConditionException.throwNew();
			}

			// The row leaves the provider list only after the stored deletion succeeded, so a
			// failed delete keeps it in place.
			if (deleted)
				owner.getAccountingReferencesList().remove(accountingReferenceToDelete);
		}
		return deleted;
	}

	abstract void MarkDataChanged();

	abstract boolean SavePendingObjects(errorInfo i_p_Errors);

	/*AccountingReference*/

	@Override
	public boolean validate(Context i_p_Context, errorInfo error) {
		boolean valid = true;

		for (IHTRAccountingReferenceBO accountingReference : this.getAccountingReferences()) {
			// Because && short-circuits, rows after the first invalid one are not validated and
			// add no errors.
			valid = valid && accountingReference.validate(i_p_Context, error);
		}

		//Validation on total percentage on all accounting references
		if (this.owner.hasAccountingReferencePercentage() && this.getPercentage() != 100 && this.getAccountingReferences().size() > 0) {
			errorItem add = new errorItem();
			add.setTag(202);
			add.setErrorType(IErrorItem.errorType.Validation);
			add.setNativeErrorMessageId(R.string.htr_accounting_reference_total_percentage_hundred);
			error.addError(add);
			valid = false;
		}

		return valid;
	}

	@Override
	public void doSave(errorInfo error) {
		// Data is marked changed once before the loop. Each row's doSave then writes itself and
		// calls back into this manager, and the loop stops at the first row that leaves an error.
		MarkDataChanged();
		for (IHTRAccountingReferenceBO accountingReference : owner.getAccountingReferencesList()) {
			accountingReference.doSave(error);
			if (!error.isAllOk())
				break;
		}
	}
}
