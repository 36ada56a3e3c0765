/*
 * Writes job order rows from a get-reasons response: each data entry under a company key becomes
 * one row with the trimmed company id, job order id and description. Each row is stamped by the
 * sync context and written with doReplace through this reused instance. A group is registered with
 * the sync manager under an fk_company_id filter only after all its rows succeed.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.dao.HRWReasonJobOrderDAO;
import com.renvalor.hrprotobuf.hrw.HrWsHrwGetReasons;

import java.util.List;

public class HRWReasonJobOrder extends HRWReasonJobOrderDAO{

	

	@Override
	protected DbDao factoryNew() {
		return new HRWReasonJobOrder();
	}
	
	public void processProtoArray(List<HrWsHrwGetReasons.GetReasonsResponse.Payload.JobOrder> protoArray, DbSyncContext syncContext, errorInfo err){
		for(HrWsHrwGetReasons.GetReasonsResponse.Payload.JobOrder protoJobOrder : protoArray){
			for (HrWsHrwGetReasons.GetReasonsResponse.Payload.JobOrder.Data protoArrayData : protoJobOrder.getDataList()) {

				// A failed replace stops the remaining entries, and the check after the loop then
				// returns before registering.
				if (err.isAllOk() == false)
					break;
				this.emptyValues();
				setFkKeyFromProto(protoJobOrder.getKey());
				setDataFromProto(protoArrayData);
				syncContext.setSyncStamp(this);
				this.doReplace(err);

			}
			if (err.isAllOk() == false)
				return;
			syncContext.getSyncManager().addSyncTable_CustomWhere(this.getTableName(), "fk_company_id" , protoJobOrder.getKey().getCompanyId().trim());

		}		
	}
	
private void setFkKeyFromProto(com.renvalor.hrprotobuf.hrw.HrWsHrwGetReasons.GetReasonsResponse.Payload.JobOrder.Key protoKey){
	this.fk_company_id = protoKey.getCompanyId().trim();
}

	private void setDataFromProto(com.renvalor.hrprotobuf.hrw.HrWsHrwGetReasons.GetReasonsResponse.Payload.JobOrder.Data protoData){
		this.job_order_id = protoData.getJoborderId().trim();
		this.description = protoData.getDescription().trim();
	}
}
