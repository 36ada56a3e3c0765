/*
 * Writes overtime reason rows from a get-reasons response, one row per target of each data entry
 * under a company key. Each row combines the company id, the data entry's fields and the target's
 * fields. It then gets the context's sync stamp and is written with doReplace through this reused
 * instance. A group that finishes without error is registered with the sync manager, filtered on
 * fk_company_id.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.dao.HRWReasonOvertimeDAO;
import com.renvalor.hrprotobuf.hrw.HrWsHrwGetReasons;

import java.util.List;

public class HRWReasonOvertime extends HRWReasonOvertimeDAO{
	
	
	@Override
	protected DbDao factoryNew() {          
		return new HRWReasonOvertime();
	}

	
	public void processProtoArray(List<HrWsHrwGetReasons.GetReasonsResponse.Payload.OvertimeReason> protoArray, DbSyncContext syncContext, errorInfo err){
		for(HrWsHrwGetReasons.GetReasonsResponse.Payload.OvertimeReason protoOverTime : protoArray){
			for (HrWsHrwGetReasons.GetReasonsResponse.Payload.OvertimeReason.Data protoArrayData : protoOverTime.getDataList()) {
				// A data entry with three targets yields three rows that share plantb_id,
				// presgrp_id and the source fields but differ in target_id; an entry with no
				// targets writes nothing.
				for(HrWsHrwGetReasons.GetReasonsResponse.Payload.OvertimeReason.Data.Target target : protoArrayData.getTargetsList()){
					if (err.isAllOk() == false)
						break;
					this.emptyValues();
					setFkKeyFromProto(protoOverTime.getKey());
					setDataFromProto(protoArrayData);
					setTargetFromProto(target);
					syncContext.setSyncStamp(this);
					this.doReplace(err);
				}
				// This second check carries a failure out of the data loop, since the break above
				// leaves only the target loop.
				if (err.isAllOk() == false)
					break;
			}
			if (err.isAllOk() == false)
				return;
			syncContext.getSyncManager().addSyncTable_CustomWhere(this.getTableName(), "fk_company_id" , protoOverTime.getKey().getCompanyId().trim());
		}		
	}
	
	private void setFkKeyFromProto(com.renvalor.hrprotobuf.hrw.HrWsHrwGetReasons.GetReasonsResponse.Payload.OvertimeReason.Key protoKey){
		this.fk_company_id = protoKey.getCompanyId().trim();
		
	}
	
	private void setDataFromProto(com.renvalor.hrprotobuf.hrw.HrWsHrwGetReasons.GetReasonsResponse.Payload.OvertimeReason.Data protoData){
		this.plantb_id = protoData.getPlantbId().trim();
		this.presgrp_id = protoData.getPresgrpId().trim();
		this.is_approver = protoData.getIsApprover();
		this.source_id = protoData.getSourceId().trim();
		this.source_description = protoData.getSourceDescription().trim();
		this.source_process_id = protoData.getSourceProcessId().trim();
	}
	
	
	private void setTargetFromProto(com.renvalor.hrprotobuf.hrw.HrWsHrwGetReasons.GetReasonsResponse.Payload.OvertimeReason.Data.Target protoTarget){
		this.target_id = protoTarget.getTargetId().trim();
		this.target_description = protoTarget.getTargetDescription().trim();
		this.target_process_id = protoTarget.getTargetProcessId().trim();
		this.has_mandatory_cause =  protoTarget.getHasMandatoryCause();
	}
	
}
