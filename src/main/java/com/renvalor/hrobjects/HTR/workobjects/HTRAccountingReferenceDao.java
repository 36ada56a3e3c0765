/*
 * Base row object for one accounting reference. It wraps an HTRAccountingReferenceBlock, built at
 * construction, and passes validation, auto-fill checks and the reference UI through to it.
 * Rights, and whether references apply at all, come from the owning HTRAccountingReferenceMgr and
 * its provider. Loading fills the block's entities and then fetches the row's stored error record.
 * Saving marks the row for update, writes it, clears need_save and asks the manager to mark data
 * changed and save pending objects. A null owner leaves config null, but the rights, provider and
 * save calls all dereference owner.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAccountingReferenceBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAccountingReferenceMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAccountingReferenceUI;
import com.renvalor.hrinterfaces.IHRDbBidirectionalSE;
import com.renvalor.hrobjects.GTL.HREntitiesMgr;
import com.renvalor.hrobjects.HRBidirectionalQueuableDaoUID;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTR;

import java.util.Collections;
import java.util.List;

public abstract class HTRAccountingReferenceDao extends HRBidirectionalQueuableDaoUID implements IHTRAccountingReferenceContainer, IHTRAccountingReferenceBO {

	protected HTRAccountingReferenceMgr	owner;
	/**
	 * Set when initNew fills a new reference, and cleared after a clean load or any save.
	 */
	protected boolean					need_save;

	HTRAccountingReferenceBlock			accounting_reference;

	HRModuleConfigHTR					config;
	/**
	 * Stored error record for this row, fetched only after a clean load; while it is null the
	 * error queries report no errors.
	 */
	HRDbBidirectionalSE					error;

	protected HTRAccountingReferenceDao(HTRAccountingReferenceMgr owner) {
		this.owner = owner;
		this.config = owner != null ? owner.getConfig() : null;
		this.accounting_reference = new HTRAccountingReferenceBlock(this, this.config);
	}

	public abstract int getRowNr();

	public void initNew(errorInfo error) {
		// Only rows whose provider uses accounting references are initialised; the false argument
		// goes unchanged to the provider.
		if (hasAccountingReference(false)) {
			accounting_reference.initNew(error);
			this.need_save = true;
		}
	}

	protected void doLoadData(errorInfo i_ParErrors) {
		accounting_reference.doLoadEntities(i_ParErrors);
		// The error record is fetched and need_save cleared only when loading the entities added
		// no errors.
		if (i_ParErrors.isAllOk()) {
			error = getErrorDao(i_ParErrors);
			this.need_save = false;
		}
	}

	public boolean hasAutoFillValue() {
		// True when the block offers at least one auto-fill entity; the manager keeps an automatic
		// first row only in that case.
		return accounting_reference.listAutoFillEntities().isEmpty() == false;
	}

	@Override
	public boolean canChange() {
		return canUpdate() && owner.allow_change_manager();
	}

	@Override
	public boolean canDeleteThis() {
		return owner.canDeleteAccountingReference(this);
	}

	@Override
	public boolean hasAccountingReference(boolean i_ParXRunningDate) {
		return owner.getProvider().hasAccountingReference(i_ParXRunningDate);
	}

	@Override
	public String getEntitiesManagerSection() {
		return owner.getProvider().getEntitiesManagerSection();
	}

	@Override
	public IHTRAccountingReferenceMgr getOwner() {
		return this.owner;
	}

	@Override
	public HREntitiesMgr.EntityMandatoryBehaviour getEntityMandatoryBehaviourJobOrder() {
		return HREntitiesMgr.EntityMandatoryBehaviour.FollowEntityConfig;
	}

	@Override
	public HREntitiesMgr.EntityMandatoryBehaviour getEntityMandatoryBehaviourCostCenter() {
		return HREntitiesMgr.EntityMandatoryBehaviour.FollowEntityConfig;
	}

	@Override
	public IHTRAccountingReferenceUI AccountingReference() {
		return this.accounting_reference;
	}

	@Override
	public boolean validate(Context i_p_Context, errorInfo error) {
		return accounting_reference.validate(i_p_Context, error);
	}

	@Override
	public void doSave(errorInfo error) {
		// The status is set before doReplace so the written row carries the update status; the
		// manager then flushes pending objects with the same errorInfo.
		setLocalStatusUpdate();
		this.doReplace(error);
		this.need_save = false;
		this.owner.MarkDataChanged();
		this.owner.SavePendingObjects(error);
	}

	@Override
	public boolean hasOwnErrors() {
		return error != null && error.hasErrors();
	}

	@Override
	public boolean hasUnderlyingErrors() {
		return false;
	}

	@Override
	public IHRDbBidirectionalSE getOwnError() {
		return error;
	}

	@Override
	public List<IHRDbBidirectionalSE> getAllErrors() {
		// Returns null, not an empty list, when no error record was loaded.
		return error != null ? Collections.singletonList((IHRDbBidirectionalSE) error) : null;
	}
}
