/*
 * Connects the accounting-reference UI interface to its container: percentage and permissions are
 * read from and written to the container. Entity values live in an HREntitiesTupleHTR, which
 * initNew or doLoadEntities creates and which validation and the empty check use. initNew also
 * fills default entity codes from employee history and sets the percentage to what the owner's
 * references leave of 100. setTuple copies the tuple's entity codes back into the container
 * through onEntitySet.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAccountingReferenceBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAccountingReferenceUI;
import com.renvalor.hrinterfaces.IHREntitiesTuple;
import com.renvalor.hrinterfaces.IHREntityIdent;
import com.renvalor.hrobjects.HREmployeeHistory;
import com.renvalor.hrobjects.HTR.HREmployeeHistoryHTR;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTR;
import com.renvalor.hrobjects.HTR.HTREmployeeHistoryAccRefDefault;
import com.renvalor.hrobjects.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class HTRAccountingReferenceBlock implements IHTRAccountingReferenceUI {
	HREntitiesTupleHTR tuple;
	IHTRAccountingReferenceContainer dao;
	HRModuleConfigHTR config;


	HTRAccountingReferenceBlock(IHTRAccountingReferenceContainer container, HRModuleConfigHTR moduleConfig) {
		dao = container;
		config = moduleConfig;
	}

	void initNew(errorInfo err) {
		// Default codes are written into the container before the tuple is built from it.
		for (Map.Entry<IHREntity.EntityType, String> entry : listAutoFillEntities().entrySet())
			dao.onEntitySet(entry.getKey(), entry.getValue());

		tuple = HREntitiesTupleHTR.doFactoryFromContainer(dao, config, dao.getEntitiesManagerSection());
		// The new reference gets the remainder of 100 after the owner's references: with
		// references at 30 and 45 it gets 25. If they already sum above 100 the result is negative
		// and validate rejects it.
		if (hasPercentage() && (dao.getOwner().getAccountingReferences() != null)) {
			double myPcg = 0;
			for (IHTRAccountingReferenceBO accRef : dao.getOwner().getAccountingReferences())
				myPcg += accRef.AccountingReference().getPercentage();
			setPercentage(100 - myPcg);
		} else
			this.setPercentage(100);
	}

	void doLoadEntities(errorInfo err) {
		tuple = HREntitiesTupleHTR.doFactoryFromContainer(dao, config, dao.getEntitiesManagerSection());
	}

	@Override
	public boolean hasTuple() {
		return dao.hasAccountingReference(true);
	}

	@Override
	public boolean canChange() {
		return dao.canChange();
	}

	@Override
	public boolean canDeleteThis() {
		return dao.canDeleteThis();
	}

	@Override
	public IHREntitiesTuple getTuple() {
		return tuple;
	}

	@Override
	public void setTuple(IHREntitiesTuple tuple) {
		this.tuple = (HREntitiesTupleHTR)tuple;
		// Copies each index's code back into the container so the container matches the new tuple.
		for (int index = 0; index < tuple.getIdents().size(); ++index) {
			IHREntity.EntityType entityType = tuple.getEntityTypeByIndex(index);
			String entityId = tuple.getEntityIdentByIndex(index).getCode();
			dao.onEntitySet(entityType, entityId);
		}
	}

	@Override
	public double getPercentage() {
		return dao.getPercentage();
	}

	@Override
	public void setPercentage(double value) {
		dao.setPercentage(value);
	}

	@Override
	public boolean hasPercentage() {
		return dao.hasPercentage();
	}

	@Override
	public List<IHREntityIdent> doListAllowedEntitiesByType(Context ctx, IHREntity.EntityType entityType, errorInfo err) {
		return config.doListGenericEntities(ctx, entityType, dao.getEmpIdent().getCompanyId(), dao.getEntitiesManagerSection(), dao.getReferenceDate(), err);
	}

	public Map<IHREntity.EntityType, String> listAutoFillEntities() {
		Map<IHREntity.EntityType, String> autofillMap = new HashMap<>();
		//Reading employee history Hr_employee
		HREmployeeHistory employeeHistory = config.getEmployeeHistory(dao.getEmpIdent(), dao.getHistoryDate());
		//Reading employee history Htr_employee_htr
		HREmployeeHistoryHTR employeeHistoryHTR = config.getEmployeeHistoryHTR(dao.getEmpIdent(), dao.getHistoryDate());
		//Reading HTR_EmployeeHistoryAccRefDefault
		HTREmployeeHistoryAccRefDefault employeeAccRefDefault = config.getAccRefDefault(dao.getEmpIdent(), dao.getEntitiesDateRange(), dao.getReasonId());

		// Nothing is autofilled unless both history records exist for the history date. Types not
		// enabled for autofill in this section are skipped.
		if (employeeHistory != null && employeeHistoryHTR != null) {
			for (IHREntity.EntityType entityType : IHREntity.EntityType.valuesHTR()) {
				if (!config.isEntityEnabledAutoFill(dao.getEmpIdent(), entityType, dao.getEntitiesManagerSection()))
					continue;
				// For each type the first non-empty code wins, in this order: the container's
				// customer id for Customer, then the accounting-reference default, then the HTR
				// history for the three generic entities only, then the general employee history.
				if (entityType == IHREntity.EntityType.Customer && !StringUtilities.isEmpty(dao.getCustomerId())) {
					autofillMap.put(entityType, dao.getCustomerId());
				} else if (employeeAccRefDefault != null && !StringUtilities.isEmpty(employeeAccRefDefault.getEntityByType(entityType))) {
					autofillMap.put(entityType, employeeAccRefDefault.getEntityByType(entityType));
				} else if (!StringUtilities.isEmpty(employeeHistoryHTR.getEntityByType(entityType))
						&& (entityType == IHREntity.EntityType.HTRGenericEntity1 || entityType == IHREntity.EntityType.HTRGenericEntity2 || entityType == IHREntity.EntityType.HTRGenericEntity3)) {
					autofillMap.put(entityType, employeeHistoryHTR.getEntityByType(entityType));
				} else if (!StringUtilities.isEmpty(employeeHistory.getEntityByType(entityType))) {
					autofillMap.put(entityType, employeeHistory.getEntityByType(entityType));
				}
			}
		}

		return autofillMap;
	}

	/**
	 * Returns false at the first ident with a code. When all codes are empty it records a
	 * validation error naming entity 0 and tagged with ident 0's hash, so the tuple must hold at
	 * least one ident.
	 */
	public boolean isAllEntitiesIsEmpty(errorInfo err) {
		for (IHREntityIdent ident : tuple.getIdents())
			if (!StringUtilities.isEmpty(ident.getCode()))
				return false;
		errorItem item = new errorItem();
		item.setNativeErrorMessageIdWithParams(R.string.htr_accounting_reference_entities_not_empty, tuple.getEntitiesMgr().getEntityCaptionByIndex(0));
		item.setErrorType(IErrorItem.errorType.Validation);
		item.setTag(tuple.getIdents().get(0).hashCode());
		err.addError(item);
		return true;
	}

	public boolean validate(Context ctx, errorInfo err) {
		boolean success = true;
		if (hasPercentage()) {
			// The valid range is above 0 up to 100 inclusive. For example, 0 adds an error tagged
			// 203 and 150 adds one tagged 202.
			if (getPercentage() <= 0) {
				success = false;
				errorItem item = new errorItem();
				item.setTag(203);
				item.setErrorType(IErrorItem.errorType.Validation);
				item.setNativeErrorMessageId(R.string.htr_accounting_reference_percentage_is_mandatory);
				err.addError(item);
			}
			if (getPercentage() > 100) {
				success = false;
				errorItem item = new errorItem();
				item.setTag(202);
				item.setErrorType(IErrorItem.errorType.Validation);
				item.setNativeErrorMessageId(R.string.htr_accounting_reference_percentage_hundred);
				err.addError(item);
			}
		}
		// With a tuple, a failed percentage returns false before the tuple is validated; otherwise
		// both the tuple's own validation and the all-empty check must pass. Without a tuple only
		// the percentage result counts.
		if (hasTuple())
			if (!success || !tuple.validate(err) || isAllEntitiesIsEmpty(err))
				return false;
		return success;
	}
}
