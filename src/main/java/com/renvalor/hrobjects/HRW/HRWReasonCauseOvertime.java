/*
 * Stores overtime cause rows: each data entry of each company group becomes one row holding the
 * trimmed company id, row id and description. Each row is stamped by the sync context and written
 * with doReplace. The table is registered with the sync manager under an fk_company_id filter only
 * for groups that finish without error; after an error the method returns.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.dao.HRWReasonCauseOvertimeDAO;
import com.renvalor.hrprotobuf.hrw.HrWsHrwGetReasons;

import java.util.List;

public class HRWReasonCauseOvertime extends HRWReasonCauseOvertimeDAO {

	
	/**
	 * Default constructor 
	 */
	public HRWReasonCauseOvertime() {
		super();
	}
	
	@Override
	protected DbDao factoryNew() {
		return new HRWReasonCauseOvertime();
	}
	
	public void processProtoArray(List<HrWsHrwGetReasons.GetReasonsResponse.Payload.CauseOvertime> protoArray, DbSyncContext syncContext, errorInfo err){
		for(HrWsHrwGetReasons.GetReasonsResponse.Payload.CauseOvertime protoCausesOvertime : protoArray){
			for (HrWsHrwGetReasons.GetReasonsResponse.Payload.CauseOvertime.Data protoArrayData : protoCausesOvertime.getDataList()) {

				if (err.isAllOk() == false)
					break;
				// The unqualified calls act on this instance, which is reused for every row;
				// resetting it first keeps the previous row's values from reaching the next.
				emptyValues();
				setFKKeyFromProto(protoCausesOvertime.getKey());
				setDataFromProto(protoArrayData);
				syncContext.setSyncStamp(this);
				doReplace(err);
			}
			if (err.isAllOk() == false)
				return;
			// Registration happens after the inner loop even when the group has no data entries.
			syncContext.getSyncManager().addSyncTable_CustomWhere(this.getTableName(), "fk_company_id" , protoCausesOvertime.getKey().getCompanyId().trim());
		}

		
	}
	
	
	private void setFKKeyFromProto(com.renvalor.hrprotobuf.hrw.HrWsHrwGetReasons.GetReasonsResponse.Payload.CauseOvertime.Key protoKey){
		this.fk_company_id = protoKey.getCompanyId().trim();
	}
	
	private void setDataFromProto(com.renvalor.hrprotobuf.hrw.HrWsHrwGetReasons.GetReasonsResponse.Payload.CauseOvertime.Data protoData){
		this.row_id = protoData.getRowId().trim();
		this.description = protoData.getDescription().trim();
	}
	
}
