/*
 * Cancellation of a justification request; the constructor fixes req_source to
 * Attendance_Cancel_Justification. processProtoArray imports one page of records: it initializes
 * for the page, stamps this instance, and for each record resets, fills and replaces the request
 * before storing its reason row. The page is synchronized only if every step succeeded. Any error
 * stops the loop.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrprotobuf.HrCommonData;
import com.renvalor.hrprotobuf.hrw.HrHrwData;

import java.util.List;

public class HRRequest_Cancel_Justification extends HRRequest_Cancel {
    public HRRequest_Cancel_Justification() {

        req_source = IHRRequest.RequestSource.Attendance_Cancel_Justification;
    }

    @Override
    public DbDao factoryNew() {
        return new HRRequest_Cancel_Justification();
    }

    @Override
    public void setReasonFromProto(HrCommonData.EmployeeReasonIdent proto) {

        // Besides the inherited reason handling, the trimmed reason id is kept in
        // justification_hr_reason_id.
        super.setReasonFromProto(proto);
        justification_hr_reason_id = proto.getReasonId().trim();
    }

    public void processProtoArray(List<HrHrwData.CancelRequestJustificationRecord> records,
                                  short pageNr, DbSyncContext sync_context, errorInfo info) {

        processDataFromWebServiceResponse_initialize(pageNr, sync_context, info);
        if(!info.isAllOk())
            return;

        // Stamped once here; emptyValues and fromProto in the loop then refill the other fields of
        // this reused instance.
        sync_context.setSyncStamp(this);

        for (HrHrwData.CancelRequestJustificationRecord record : records) {

            if (!info.isAllOk())
                break;

            emptyValues();
            fromProto(record);

            doReplace(info);
            if (!info.isAllOk())
                break;

            processDataFromWebServiceResponse_record(record.getData(), pageNr, sync_context, info);
        }

        if (info.isAllOk())
            processDataFromWebServiceResponse_synchronize(pageNr, sync_context, info);
    }

    //***********************************************
    //***********************************************
    //	Processing data from WS
    //***********************************************
    //***********************************************
    protected void processDataFromWebServiceResponse_record(HrHrwData.CancelRequestJustificationData proto,
                                                            short data_page, DbSyncContext sync_context, errorInfo info)
    {
        // The common record handling runs first. The reason row is keyed by the trimmed company,
        // employee and reason ids and loaded before the proto data is applied, so fields the proto
        // does not set keep their stored values when the row is replaced with a new stamp.
        super.processDataFromWebServiceResponse_record(proto, sync_context, info);
        if (info.isAllOk())
        {
            // Motivazione da inserire nel db
            reason.emptyValues();
            reason.setHREmpIdent(new HREmpIdent(proto.getReason().getEmployee().getCompanyId().trim(),proto.getReason().getEmployee().getEmployeeId().trim()));
            reason.setHrReasonId( proto.getReason().getReasonId().trim() );
            reason.getByPrimaryKey(info);
            if (info.isAllOk())
            {
                reason.fromProto__HRW_GetRequests(proto);
                sync_context.setSyncStamp(reason);
                reason.doReplace(info);
            }
        }
    }
}
