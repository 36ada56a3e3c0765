/*
 * Writes reason deadline rows from a get-reasons response: each data entry under a company key
 * becomes one row in this reused instance. Each row is stamped by the sync context and written
 * with doReplace. After each group that ends without error, the table is registered with the sync
 * manager, filtered on fk_company_id with that group's trimmed id; an error stops the method
 * first.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.dao.HRWReasonDeadlineDAO;
import com.renvalor.hrprotobuf.hrw.HrWsHrwGetReasons;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.List;

public class HRWReasonDeadline extends HRWReasonDeadlineDAO{

	
	@Override
	protected DbDao factoryNew() {
		return new HRWReasonDeadline();
	}
	
	public void processProtoArray(List<HrWsHrwGetReasons.GetReasonsResponse.Payload.ReasonDeadline> protoArray, DbSyncContext syncContext, errorInfo err){
		for(HrWsHrwGetReasons.GetReasonsResponse.Payload.ReasonDeadline protoCauses : protoArray){
			// A group whose data list is empty writes nothing but is still registered.
			for (HrWsHrwGetReasons.GetReasonsResponse.Payload.ReasonDeadline.Data protoArrayData : protoCauses.getDataList()) {

				if (err.isAllOk() == false)
					break;
				this.emptyValues();
				setFkKeyFromProto(protoCauses.getKey());
				setDataFromProto(protoArrayData);
				syncContext.setSyncStamp(this);
				this.doReplace(err);
			}
			if (err.isAllOk() == false)
				return;
			syncContext.getSyncManager().addSyncTable_CustomWhere(this.getTableName(), "fk_company_id" , protoCauses.getKey().getCompanyId().trim());

		}		
	}
	
	
	
	private void setFkKeyFromProto(com.renvalor.hrprotobuf.hrw.HrWsHrwGetReasons.GetReasonsResponse.Payload.ReasonDeadline.Key protoKey){
		this.fk_company_id = protoKey.getCompanyId().trim();
	}
	
		
	/**
	 * Start and end dates go through ProtobufConverters.parse and string fields are trimmed, while
	 * level, grace_days and use_working_days are copied as they arrive.
	 */
	private void setDataFromProto(com.renvalor.hrprotobuf.hrw.HrWsHrwGetReasons.GetReasonsResponse.Payload.ReasonDeadline.Data protoData){
		this.start_date = ProtobufConverters.parse(protoData.getStartDate());
		this.process_id = protoData.getProcessId().trim();
		this.selfld_id = protoData.getSelfldId().trim();
		this.level  = protoData.getLevel();
		this.grace_days = protoData.getGraceDays();
		this.use_working_days = protoData.getUseWorkingDays();
		this.end_date = ProtobufConverters.parse(protoData.getEndDate());
	}
}
