/*
 * Stores cause rows from a get-reasons response, one per data entry under each company key,
 * reusing this instance as the row being written. Each row takes the trimmed company id as
 * fk_company_id, gets the context's sync stamp and is written with doReplace. When all of a
 * company's entries are written without error, the table is registered with the sync manager,
 * filtered on that company id. The first error ends the method before that registration.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.dao.HRWReasonCauseDAO;
import com.renvalor.hrprotobuf.hrw.HrWsHrwGetReasons;

import java.util.List;

public class HRWReasonCause extends HRWReasonCauseDAO{

	
	/**
	 * Default constructor
	 */
	public HRWReasonCause() {
		super();	
	}
	
	
	@Override
	protected DbDao factoryNew() {

		return new HRWReasonCause();
	}
	
public void processProtoArray(List<HrWsHrwGetReasons.GetReasonsResponse.Payload.Cause> protoArray, DbSyncContext syncContext, errorInfo err){
		
		for(HrWsHrwGetReasons.GetReasonsResponse.Payload.Cause protoCauses : protoArray){
			for (HrWsHrwGetReasons.GetReasonsResponse.Payload.Cause.Data protoArrayData : protoCauses.getDataList()) {
				// Checked before each row, so a failure in the previous replace, or one already
				// present on entry, stops the loop.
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
	
	
	
	private void setFkKeyFromProto(com.renvalor.hrprotobuf.hrw.HrWsHrwGetReasons.GetReasonsResponse.Payload.Cause.Key protoKey){
		this.fk_company_id = protoKey.getCompanyId().trim();
	}
	
	
	private void setDataFromProto(com.renvalor.hrprotobuf.hrw.HrWsHrwGetReasons.GetReasonsResponse.Payload.Cause.Data protoData){
		this.cause_id = protoData.getCauseId().trim();
		this.row_id = protoData.getRowId().trim();
		this.description = protoData.getDescription().trim(); 
		
	}
}
