/*
 * Stores hour-group change-shift rows from a get-reasons response. Each data entry under a company
 * key fills this reused instance with the trimmed company id, the shift fields, a duration and two
 * start/end time pairs. The row then gets the context's sync stamp and is written with doReplace.
 * Once all of a group's entries are written without error, the table is registered with the sync
 * manager, filtered on fk_company_id; the first error makes the method return instead.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.dao.HRWReasonHourGroupChangeShiftDAO;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.hrw.HrWsHrwGetReasons;

import java.util.List;

public class HRWReasonHourGroupChangeShift extends HRWReasonHourGroupChangeShiftDAO{
	
	
	@Override
	protected DbDao factoryNew() {
		return new HRWReasonHourGroupChangeShift();
	}
	

	public void processProtoArray(List<HrWsHrwGetReasons.GetReasonsResponse.Payload.HourGroupChangeShift> protoArray, DbSyncContext syncContext, errorInfo err){
		for(HrWsHrwGetReasons.GetReasonsResponse.Payload.HourGroupChangeShift protoChanShift : protoArray){
			for (HrWsHrwGetReasons.GetReasonsResponse.Payload.HourGroupChangeShift.Data protoArrayData : protoChanShift.getDataList()) {

				if (err.isAllOk() == false)
					break;
				emptyValues();
				setFKKeyFromProto(protoChanShift.getKey());
				setDataFromProto(protoArrayData);
				syncContext.setSyncStamp(this);
				this.doReplace(err);
			}
			if (err.isAllOk() == false)
				return;
			syncContext.getSyncManager().addSyncTable_CustomWhere(this.getTableName(), "fk_company_id" , protoChanShift.getKey().getCompanyId().trim());

		}		
	}
	
	
	private void setFKKeyFromProto(com.renvalor.hrprotobuf.hrw.HrWsHrwGetReasons.GetReasonsResponse.Payload.HourGroupChangeShift.Key protoKey){
		this.fk_company_id = protoKey.getCompanyId().trim();
	}
	
	private void setDataFromProto(com.renvalor.hrprotobuf.hrw.HrWsHrwGetReasons.GetReasonsResponse.Payload.HourGroupChangeShift.Data protoData){
		this.plantb_id = protoData.getPlantbId().trim();
		this.presgrp_id = protoData.getPresgrpId().trim();
		this.hour_group_id = protoData.getHourGroupId().trim();
		this.shift_id = protoData.getShiftId().trim();
		this.description = protoData.getDescription().trim();
		// The proto duration is turned into an HRInterval by buildFromWebService_Minutes rather
		// than stored as it arrives.
		this.duration = HRInterval.buildFromWebService_Minutes(protoData.getDuration());
		// The four times are converted with HRProtobufConverters, not the ProtobufConverters used
		// for dates in HRWReasonDeadline; both pairs are filled on every row.
		this.start_time_1 = HRProtobufConverters.parse(protoData.getStartTime1());
		this.end_time_1 = HRProtobufConverters.parse(protoData.getEndTime1());
		this.start_time_2 = HRProtobufConverters.parse(protoData.getStartTime2());
		this.end_time_2 = HRProtobufConverters.parse(protoData.getEndTime2());
	}
}
