/*
 * Cancellation of a missing-stamp request; the constructor fixes req_source to
 * Attendance_Cancel_MissingStamp. processProtoArray follows the same page flow as the
 * justification variant: it initializes, stamps once, resets, fills and replaces each record and
 * writes its reason row, then synchronizes only if every step succeeded.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrprotobuf.hrw.HrHrwData;

import java.util.List;

public class HRRequest_Cancel_MissingStamp extends HRRequest_Cancel {
    public HRRequest_Cancel_MissingStamp() {

        req_source = IHRRequest.RequestSource.Attendance_Cancel_MissingStamp;
    }

    @Override
    public DbDao factoryNew() {
        return new HRRequest_Cancel_MissingStamp();
    }

    public void processProtoArray(List<HrHrwData.CancelRequestMissingStampRecord> records,
                                  short pageNr, DbSyncContext sync_context, errorInfo info) {

        processDataFromWebServiceResponse_initialize(pageNr, sync_context, info);
        if(!info.isAllOk())
            return;

        sync_context.setSyncStamp(this);

        for (HrHrwData.CancelRequestMissingStampRecord record : records) {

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

    protected void processDataFromWebServiceResponse_record(HrHrwData.CancelRequestMissingStampData proto,
                                                            short data_page, DbSyncContext sync_context, errorInfo info) {
        super.processDataFromWebServiceResponse_record(proto, sync_context, info);
        if (info.isAllOk()) {
            reason.emptyValues();
            reason.setHREmpIdent(new HREmpIdent(proto.getEmployee().getCompanyId().trim(),
                    proto.getEmployee().getEmployeeId().trim()));
            // The reason key uses a fixed literal id instead of a value taken from the data.
            reason.setHrReasonId("~~~~MS~~~~");
            reason.getByPrimaryKey(info);
            // No proto fields are copied into the reason here; the loaded row only gets the new
            // stamp before it is replaced.
            if (info.isAllOk()) {
                sync_context.setSyncStamp(reason);
                reason.doReplace(info);
            }
        }
    }
}
