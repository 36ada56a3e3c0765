/*
 * Extends the generated attachments-handling DAO with a reset of its three behaviour fields, value
 * getters and a cursor over the rows of one employee reason. A caller first copies the reason key
 * with SetKeyForParent. It then calls iterateOnEmployeeReason repeatedly with the same iterator
 * container.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.hrobjects.HREmployeeReason;
import com.renvalor.hrobjects.dao.HREmployeeReasonAttachmentsHandlingDAO;

public class HREmployeeReasonAttachmentsHandling extends HREmployeeReasonAttachmentsHandlingDAO {

	@Override
	protected DbDao factoryNew() {
		return new HREmployeeReasonAttachmentsHandling();
	}

	@Override
	public void emptyValues() {
		super.emptyValues();
		mandatory_behaviour = "";
		activate_behaviour = "";
		cancel_behaviour = "";
	}
	
	public String getMandatoryBehaviourValue() { return super.getMandatoryBehaviour(); } 
	public String getActivateBehaviourValue() { return super.getActivateBehaviour(); } 
	public String getCancelBehaviourValue() { return super.getCancelBehaviour(); } 

	@Override
	public boolean SetKeyForParent(DbDao parent) {
		HREmployeeReason reason = (HREmployeeReason)parent;
		company_id = reason.getCompanyId();
		emp_id = reason.getEmpId();
		hr_reason_id = reason.getHrReasonId();
		return true;
	}
	
	/**
	 * The query is built, bound and opened only while the container is uninitialized, so the key
	 * fields must be set before the first call; later calls only advance the open cursor.
	 */
	public HREmployeeReasonAttachmentsHandling iterateOnEmployeeReason(DbIteratorContainer iterator_container, errorInfo error_info) {
		if (!iterator_container.isInitialized()) {
			iterator_container.setQryString(getSelectString() + " where company_id = ? and emp_id = ? and hr_reason_id = ?");
			DbQuery query = iterator_container.getStmtIterate();
			query.setParameter(company_id, 0);
			query.setParameter(emp_id, 1);
			query.setParameter(hr_reason_id, 2);
			query.open(error_info);
		}
		return (HREmployeeReasonAttachmentsHandling) iterateOnNew(iterator_container, error_info);
	}	
	
}
