/*
 * Applies hour-group records from a get-reasons protobuf response to the local table. For each
 * payload entry the row is cleared, keyed from the proto by company, employee and row number, and
 * loaded by primary key. It is then either marked deleted with sync stamp -1 or filled from the
 * proto data and stamped by the sync context, and written with a replace. Processing stops at the
 * first error.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.dao.HRWEmployeeHourGroupChangeShiftDAO;
import com.renvalor.hrprotobuf.hrw.HrWsHrwGetReasons;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.List;

public class HRWEmployeeHourGroupChangeShift extends HRWEmployeeHourGroupChangeShiftDAO
{
    @Override
    protected DbDao factoryNew()
    {
        return new HRWEmployeeHourGroupChangeShift();
    }

    public void processProtoArray(List<HrWsHrwGetReasons.GetReasonsResponse.Payload.HourGroup> payload_hour_groups, DbSyncContext sync, errorInfo err)
    {
        for(HrWsHrwGetReasons.GetReasonsResponse.Payload.HourGroup payload_hour_group : payload_hour_groups)
        {
            if(! err.isAllOk())
                break;

            // The instance is reused across entries, so clearing values keeps the previous entry's
            // data out of this one.
            this.emptyValues();
            this.setKeyFromProto(payload_hour_group.getKey());
            // The lookup's found flag is not checked; only an error stops the loop, so an entry
            // with no stored row still goes on to the replace.
            this.getByPrimaryKey(err);
            if(! err.isAllOk())
                break;

            // Statuses other than deleted, inserted or updated match no case, so such entries are
            // skipped without writing anything.
            switch(payload_hour_group.getStatus())
            {
                case RecordStatusDeleted:
                    // sync stamp -1 marks the row as deleted
                    this.setSyncStamp(-1);
                    this.doReplace(err);
                    err.isAllOk();
                    break;

                case RecordStatusInserted:
                case RecordStatusUpdated:
                    // Only the data fields are overwritten; the key fields set above stay as they
                    // came from the proto.
                    this.setDataFromProto(payload_hour_group.getData());
                    sync.setSyncStamp(this);
                    this.doReplace(err);
                    err.isAllOk();
                    break;
            }
        }
    }

    private IHREmpIdent getEmpIdent()
    {
        return new HREmpIdent(company_id, employee_id);
    }

    private void setKeyFromProto(HrWsHrwGetReasons.GetReasonsResponse.Payload.HourGroup.Key key)
    {
        // Employee identifiers are trimmed before they become key values.
        company_id = key.getEmployee().getCompanyId().trim();
        employee_id = key.getEmployee().getEmployeeId().trim();
        row_nr = key.getRowNr();
    }

    private void setDataFromProto(HrWsHrwGetReasons.GetReasonsResponse.Payload.HourGroup.Data data)
    {
        hour_group_id = data.getHourGroupId().trim();
        start_date    = ProtobufConverters.parse(data.getStartDate());
        end_date      = ProtobufConverters.parse(data.getEndDate());
    }
}
