/*
 * Specialises the entity tuple for travel accounting references. The entity list comes from the
 * HTR module configuration for the container's company and section, and the container decides
 * locking and the mandatory behaviour of job orders and cost centres. doFactoryFromContainer
 * builds an instance and then fills it from the container.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.IHREntityIdent;
import com.renvalor.hrobjects.GTL.HREntitiesMgr;
import com.renvalor.hrobjects.GTL.HREntityIdent;
import com.renvalor.hrobjects.HREntitiesTupleAbs;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTR;

import java.util.List;

public class HREntitiesTupleHTR extends HREntitiesTupleAbs<IHTRAccountingReferenceContainer> {
	protected HREntitiesTupleHTR(IHTRAccountingReferenceContainer dao, HRModuleConfigHTR moduleConfig, String sectionId) {
		super(dao, moduleConfig, sectionId);
	}

	@Override
	protected void initialize() {
		// Starts one empty ident per configured entity, in the manager's order, so idents line up
		// with entity indexes. When the container cannot change, every entity type is locked.
		for (HREntitiesMgr.EntityItem entityItem : getEntitiesMgr().getEntities()) {
			idents.add(HREntityIdent.empty(getModule()));
			if (!tupleContainer.canChange())
				addLockedEntities(entityItem.getType());
		}
	}

	@Override
	protected HREntitiesMgr getEntitiesMgr() {
		return moduleConfig.getEntitiesMgr(tupleContainer.getEmpIdent().getCompanyId(), section_id);
	}

	@Override
	public List<IHREntityIdent> getEntitiesListByIndex(Context context, int entityIndex, String searchText, errorInfo err) {
		IHREntity.EntityType entityType = getEntityTypeByIndex(entityIndex);

		return ((HRModuleConfigHTR) moduleConfig).doListAllowedEntities(context, entityType, this, searchText, section_id, err);
	}

	@Override
	protected boolean checkEntity(int index) {
		// An entity passes without a check when validity checking is off for its index; otherwise
		// the manager checks it.
		return !getEntitiesMgr().isEntityCheckValidityByIndex(index) || getEntitiesMgr().checkEntity(this, index);
	}

	@Override
	protected HREntityIdent decodeEntity(int index) {
		return getEntitiesMgr().decodeEntity(this, index);
	}

	@Override
	public HREntitiesMgr.EntityMandatoryBehaviour getEntityMandatoryBehaviour(IHREntity.EntityType entityType) {
		switch (entityType) {
			case JobOrder:
				return tupleContainer.getEntityMandatoryBehaviourJobOrder();
			case CostCenter:
				return tupleContainer.getEntityMandatoryBehaviourCostCenter();
		}

		return HREntitiesMgr.EntityMandatoryBehaviour.FollowEntityConfig;
	}

	@Override
	protected boolean isEntityMandatory(IHREntity.EntityType entityType) {
		// ForceMandatory yields true, FollowEntityConfig defers to the module configuration, and
		// any other behaviour yields false. Types other than job order and cost centre always
		// follow the configuration.
		switch (getEntityMandatoryBehaviour(entityType)) {
			case ForceMandatory:
				return true;
			case FollowEntityConfig:
				return ((HRModuleConfigHTR)moduleConfig).isEntityMandatory(tupleContainer.getEmpIdent(), entityType, section_id);
		}

		return false;
	}


	public static HREntitiesTupleHTR doFactoryFromContainer(IHTRAccountingReferenceContainer tupleContainer, HRModuleConfigHTR moduleConfig, String sectionId) {
		HREntitiesTupleHTR tuple = new HREntitiesTupleHTR(tupleContainer, moduleConfig, sectionId);
		tuple.setFromContainer(tupleContainer);
		return tuple;
	}
}
