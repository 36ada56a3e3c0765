/*
 * Writes the shift rows from a timecards web-service response into the local shift table through
 * this DAO. For each shift, every data entry becomes one row, with the company key and data fields
 * taken from the message. Each row is stamped for sync and then replaced, and afterwards the table
 * is registered with the sync manager, filtered on that company. The first error stops all further
 * work.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.dao.HRWTimecardShiftDAO;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.hrw.HrWsHrwGetTimecards;

import java.util.List;

public class HRWTimecardShift extends HRWTimecardShiftDAO {
	@Override
	protected DbDao factoryNew() {
		return new HRWTimecardShift();
	}

	private void setFkKeyFromProto(
			HrWsHrwGetTimecards.HRWGetTimecardsResponse.Payload.Shift.Key obj)
	{
		fk_company_id = obj.getCompanyId().trim();
	}

	private void setDataFromProto(
			HrWsHrwGetTimecards.HRWGetTimecardsResponse.Payload.Shift.Data obj)
	{
		plantb_id = obj.getPlantbId().trim();
		presgrp_id = obj.getPresgrpId().trim();
		shift_id = obj.getShiftId().trim();
		shift_description = obj.getShiftDescription().trim();
		duration = HRInterval.buildFromWebService_Minutes(obj.getDuration());
		start_time_1 = HRProtobufConverters.parse(obj.getStartTime1());
		end_time_1 = HRProtobufConverters.parse(obj.getEndTime1());
		start_time_2 = HRProtobufConverters.parse(obj.getStartTime2());
		end_time_2 = HRProtobufConverters.parse(obj.getEndTime2());
	}

	public void processProtoArray(
			List<HrWsHrwGetTimecards.HRWGetTimecardsResponse.Payload.Shift> payload,
			DbSyncContext sync,
			errorInfo err)
	{
		for (HrWsHrwGetTimecards.HRWGetTimecardsResponse.Payload.Shift proto_shift : payload)
		{
			for (HrWsHrwGetTimecards.HRWGetTimecardsResponse.Payload.Shift.Data proto_data : proto_shift.getDataList())
			{
				if (!err.isAllOk())
					break;

				// One object is reused for every row, so it is cleared first to keep values from
				// the previous row out of the next one.
				emptyValues();
				setFkKeyFromProto(proto_shift.getKey());
				setDataFromProto(proto_data);
				sync.setSyncStamp(this);
				doReplace(err);
			}

			if (!err.isAllOk())
				break;

			// Registration happens only after all of that company's rows have been written without
			// an error.
			sync.getSyncManager().addSyncTable_CustomWhere(
					getTableName(),
					"fk_company_id", proto_shift.getKey().getCompanyId().trim());
		}
	}
}
