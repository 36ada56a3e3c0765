/*
 * Applies a list of approver records from a get-reasons response to this DAO's table, one record
 * at a time through the same instance. Each record's key is set and looked up first. Its status
 * then decides what happens next: it is written back with sync stamp -1, filled with new data and
 * stamped by the sync context, or skipped. After a successful insert or update, the record's user
 * data is passed to HRWebAppUserInfoParser. Once errorInfo reports a failure, no later record is
 * touched.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.dao.HRWReasonApproverDAO;
import com.renvalor.hrobjects.webservices.HRWebAppUserInfoParser;
import com.renvalor.hrprotobuf.hrw.HrWsHrwGetReasons;

import java.util.List;

public class HRWReasonApprover extends HRWReasonApproverDAO{

	

	@Override
	protected DbDao factoryNew() {
		return new HRWReasonApprover();
	}
	
	
	
	
	public void processProtoArray(List<HrWsHrwGetReasons.GetReasonsResponse.Payload.RecipientApprover> protoArray, DbSyncContext syncContext, errorInfo err){
		// One parser instance serves every record in the batch.
		HRWebAppUserInfoParser parseHelper =  new HRWebAppUserInfoParser();
		for(HrWsHrwGetReasons.GetReasonsResponse.Payload.RecipientApprover protoApprover : protoArray){
			if (err.isAllOk() == false || !err.isAllOk())
				return;
			this.emptyValues();
			setKeyFromProto(protoApprover.getKey());
			this.getByPrimaryKey(err);
			if (err.isAllOk() == false)
				return;
			switch (protoApprover.getStatus()) {
			case RecordStatusDeleted:
				// A deleted record is written with the field values it holds after the key lookup;
				// no data is read from the proto.
				this.setSyncStamp(-1);
				this.doReplace(err);
				err.isAllOk();
				break;
			case RecordStatusInserted:
			case RecordStatusUpdated:
				setDataFromProto(protoApprover.getData());
				syncContext.setSyncStamp(this);
				this.doReplace(err);
				if (err.isAllOk() == false)
					continue;
				parseHelper.updateTablesFromProto(protoApprover.getData().getUser() , err);
				break;
			default:
				break;
			}

		}		
	}
	
	private void setKeyFromProto(com.renvalor.hrprotobuf.hrw.HrWsHrwGetReasons.GetReasonsResponse.Payload.RecipientApprover.Key protoKey){
		this.process_id = protoKey.getProcessId().trim();
		this.group_id = protoKey.getGroupId().trim();
		this.user_id = protoKey.getUserId();
	}
	
	private void setDataFromProto(com.renvalor.hrprotobuf.hrw.HrWsHrwGetReasons.GetReasonsResponse.Payload.RecipientApprover.Data protoData){
		this.is_approver = protoData.getIsApprover();
	}
	
	
}
