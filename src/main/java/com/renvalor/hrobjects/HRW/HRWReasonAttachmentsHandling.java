/*
 * Writes attachment-handling rows and their detail rows from a get-reasons response, grouped by
 * company key. For each data entry of a group, the parent row is filled and replaced through this
 * instance. Each of its details is then written through one shared
 * HRWReasonAttachmentsHandlingDetail, which copies its key from the parent. Once a group finishes
 * without error, both tables are registered with the sync manager, filtered on fk_company_id by
 * that group's company id. An error stops the loops, and the method returns before registering
 * that group.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.dao.HRWReasonAttachmentsHandlingDAO;
import com.renvalor.hrprotobuf.hrw.HrWsHrwGetReasons;

import java.util.List;

public class HRWReasonAttachmentsHandling extends HRWReasonAttachmentsHandlingDAO{

	@Override
	protected DbDao factoryNew() {
		return new HRWReasonAttachmentsHandling();
	}
	
	public void processProtoArray(List<HrWsHrwGetReasons.GetReasonsResponse.Payload.AttachmentsHandling> protoArray, DbSyncContext syncContext, errorInfo err){
		HRWReasonAttachmentsHandlingDetail detail = new HRWReasonAttachmentsHandlingDetail();
		for(HrWsHrwGetReasons.GetReasonsResponse.Payload.AttachmentsHandling protoHandlings : protoArray){
			for (HrWsHrwGetReasons.GetReasonsResponse.Payload.AttachmentsHandling.Data protoArrayData : protoHandlings.getDataList()) {

				if (err.isAllOk() == false)
					break;
				this.emptyValues();
				setFkKeyFromProto(protoHandlings.getKey());
				setDataFromProto(protoArrayData);
				syncContext.setSyncStamp(this);
				this.doReplace(err);
				// The detail loop runs while this instance still holds the parent's fields, which
				// SetKeyForParent copies. If the parent replace fails, none of its details are
				// written, because the loop checks the error first.
				for (HrWsHrwGetReasons.GetReasonsResponse.Payload.AttachmentsHandling.Data.Detail detailProtoArray : protoArrayData.getDetailList()) {
					if (err.isAllOk() == false)
						break;
					detail.emptyValues();
					detail.SetKeyForParent(this);
					
					detail.setDataFromProto(detailProtoArray);
					syncContext.setSyncStamp(detail);
					detail.doReplace(err);
				}
			}
			if (err.isAllOk() == false)
				return;
			// The company id is trimmed here as in setFkKeyFromProto, so the filter matches the
			// stored key. A group with no data entries is still registered.
			syncContext.getSyncManager().addSyncTable_CustomWhere(detail.getTableName(), "fk_company_id" , protoHandlings.getKey().getCompanyId().trim());
			syncContext.getSyncManager().addSyncTable_CustomWhere(this.getTableName(), "fk_company_id" , protoHandlings.getKey().getCompanyId().trim());
			
		}		
	}
	
	
	
	private void setFkKeyFromProto(com.renvalor.hrprotobuf.hrw.HrWsHrwGetReasons.GetReasonsResponse.Payload.AttachmentsHandling.Key protoKey){
		this.fk_company_id = protoKey.getCompanyId().trim();
	}
	
	
	private void setDataFromProto(com.renvalor.hrprotobuf.hrw.HrWsHrwGetReasons.GetReasonsResponse.Payload.AttachmentsHandling.Data protoData){
		this.plantb_id = protoData.getPlantbId().trim();
		this.presgrp_id = protoData.getPresgrpId().trim();
		this.attachments_handling_id = protoData.getAttachmentsHandlingId().trim();
		this.visibility = protoData.getVisibility().trim();
		
	}
	
}
