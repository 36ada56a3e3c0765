/*
 * Adds HR-W attachment handling to the shared request attachment record. It converts records to
 * and from protobuf messages (row uid, CRC, and a key made of the DMS id plus the request type and
 * number). It applies downloaded batches to the local table and registers their DMS entries,
 * deletes stale local rows for a sync scope, and gives new local drafts a decreasing negative DMS
 * id.
 */
package com.renvalor.hrobjects.HRW;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelect;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRWorkflowGroupIdent;
import com.renvalor.hrobjects.HREmployeeWorkflowGroups;
import com.renvalor.hrobjects.HRRequestAttachment;
import com.renvalor.hrobjects.HRUserManagedWorkflowGroups;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.HrCommonData.WorkflowRequestIdent;
import com.renvalor.hrprotobuf.hrw.HrHrwData.HRWRequestAttachIdent;
import com.renvalor.hrprotobuf.hrw.HrHrwData.HRWRequestAttachRecord;
import com.renvalor.hrremotedatalib.ProtobufConverters;
import com.renvalor.zobjects.dms.ZDms;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HRRequestAttachmentHRW extends HRRequestAttachment {

    @Override
    public DbDao factoryNew() {
        // Returns this subclass so that generic DAO code creates HR-W instances.
        return new HRRequestAttachmentHRW();
    }

    // region Proto Accessors

    @Override
    protected void fromProto(GeneratedMessageV3 generatedMessageV3) {
        // The superclass fills its fields first; row_uid is then replaced only when the message
        // carries a non-blank one.
        super.fromProto(generatedMessageV3);
        HRWRequestAttachRecord record = (HRWRequestAttachRecord)generatedMessageV3;

        //set base 
        if (!StringUtilities.isEmpty(record.getRowUid().trim()))
            row_uid = record.getRowUid().trim();

        // The CRC travels as hex text; toProto writes it back with Long.toHexString.
        server_crc = ProtobufConverters.parseCrcHex(record.getCrc().trim());
        this.setKeyFromProto(record.getKey());
    }

    private void setKeyFromProto(HRWRequestAttachIdent record){
        dms_id = record.getDmsId();
        setRequestFromProto(record.getRequest());
    }

    public void setRequestFromProto(WorkflowRequestIdent requestIdent){
        // The protobuf request type maps to the local request source here, and getRequestProto
        // maps it back the other way.
        setReqSourceValue(HRProtobufConverters.parse(requestIdent.getRequestType()));
        setReqNumber(requestIdent.getRequestNr());
    }

    @Override
    public HRWRequestAttachRecord toProto() {
        // row_uid must not be null, because protobuf builder string setters throw
        // NullPointerException on null.
        HRWRequestAttachRecord.Builder builder = HRWRequestAttachRecord
            .newBuilder()
            .setRowUid(this.row_uid)
            .setCrc(Long.toHexString(this.server_crc))
            .setKey(getKeyProto());

        return builder.build();
    }

    private HRWRequestAttachIdent getKeyProto(){
        HRWRequestAttachIdent.Builder builder =  HRWRequestAttachIdent.newBuilder()
            .setDmsId(getDmsId())
            .setRequest(getRequestProto());
        return builder.build();
    }

    private WorkflowRequestIdent getRequestProto(){
        WorkflowRequestIdent.Builder builder =  WorkflowRequestIdent.newBuilder()
            .setRequestNr(getReqNumber())
            .setRequestType(HRProtobufConverters.parse(getReqSourceValue()));
        return builder.build();
    }

    public void processProtoArray(List<HRWRequestAttachRecord> data, String dmsPath, DbSyncContext syncContext, errorInfo err){
        // Called once, on the same object that is reused for every record.
        syncContext.setSyncStamp(this);

        // Each record clears the shared object, loads it, replaces the row and then registers its
        // DMS entry. The first failure stops the batch, and rows already replaced stay.
        for (HRWRequestAttachRecord protoRecord : data) {

            //prepare work for this record
            emptyValues();

            //set values fromProto
            this.fromProto(protoRecord);

            //replace
            this.doReplace(err);
            if (!err.isAllOk())
                return;

            //create the known dms entry
            ZDms.createKnownDmsEntry(protoRecord.getKey().getDmsId(), dmsPath, err);
            if (!err.isAllOk())
                return;
        }
    }

    // endregion

    public static int customSyncTable(IHRDateRange targets, HRTargetsHRW workFlowGroupIdentList, DbSyncContext syncContext, int userId, errorInfo err) {
        // Deletes attachments whose request has the same source and number, overlaps the date
        // range, is one of the five attendance sources listed, falls within the permission scope,
        // and has an older sync stamp than the current sync level; it returns the delete count.
        // With a null scope no permission filter is added. A scope with neither groups nor
        // employees adds 1=0, so nothing is deleted.
        DbStatement stm = DbSelector.get().createStatement();
        StringBuilder sql = new StringBuilder();
        sql.append("delete from ").append(HRRequestAttachmentHRW.getTableNameSTATIC());
        sql.append("\nwhere exists (select 1");
        sql.append("\nfrom ").append(HRRequestHRW.getTableNameSTATIC()).append(" z ");
        sql.append("\nwhere z.req_source = ").append(HRRequestAttachmentHRW.getTableNameSTATIC()).append(".req_source");
        sql.append("\nand z.req_number = ").append(HRRequestAttachmentHRW.getTableNameSTATIC()).append(".req_number");
        // Overlap test: the request ends on or after the range start and starts on or before the
        // range end.
        sql.append("\nand z.end_date >= ? and z.start_date <= ?");
        sql.append("\nand z.req_source in (");
        sql.append(IHRRequest.RequestSource.Attendance_MissingStamp.getAppCode());
        sql.append(",").append(IHRRequest.RequestSource.Attendance_ChangeShift.getAppCode());
        sql.append(",").append(IHRRequest.RequestSource.Attendance_Justification.getAppCode());
        sql.append(",").append(IHRRequest.RequestSource.Attendance_Cancel_Justification.getAppCode());
        sql.append(",").append(IHRRequest.RequestSource.Attendance_Cancel_MissingStamp.getAppCode());
        sql.append(")");

        // permessi sull'emp
        if (workFlowGroupIdentList != null) {

            if (workFlowGroupIdentList.getWorkflowGroupIdentList().size() > 0) {

                sql.append("\nand exists ( ");
                sql.append(" select 1");
                sql.append(" from ").append(HRUserManagedWorkflowGroups.getTableNameSTATIC()).append(" e");
                // The user must manage a workflow group in the attendance module that the employee
                // belongs to, with both memberships valid today.
                sql.append(" join ").append(HREmployeeWorkflowGroups.getTableNameSTATIC()).append(" x on x.wf_module_id = e.wf_module_id and x.process_id = e.process_id and x.group_id = e.group_id and e.user_id = ?");
                sql.append(" where x.company_id = z.company_id and x.emp_id = z.emp_id and e.end_date >= ? and e.start_date <= ? and x.end_date >= ?");
                sql.append(" and x.start_date <= ?");
                sql.append(" and e.wf_module_id = ?");

                //check che l'utente non possa vedere anche il proprio dipendente
                sql.append("\n  and not exists( select 1");
                sql.append("\n  from employees emp");
                sql.append("\n  join subjects sbj on sbj.company_id = emp.company_sbj_id and sbj.subject_id = emp.subject_id");
                sql.append("\n  where emp.company_id = x.company_id and emp.emp_id = x.emp_id and sbj.user_id = e.user_id");
                sql.append("\n  )");

                sql.append(" and ");

                List<String> wgs =  new ArrayList<>();
                for (IHRWorkflowGroupIdent g: workFlowGroupIdentList.getWorkflowGroupIdentList().getIdents()) {
                    // Group values and today's date are written into the SQL as quoted literals
                    // rather than bound, so they add no placeholders.
                    wgs.add("( x.wf_module_id =" +  StringUtilities.quoteSimple(g.getWorkflowModuleId().getHRcode())
                        + " and x.process_id =" + StringUtilities.quoteSimple(g.getProcessId())
                        + " and x.group_id =" + StringUtilities.quoteSimple(g.getGroupId())
                        + " and x.end_date >= " + HRDate.today().toDbField() + " and x.start_date <=" + HRDate.today().toDbField() + ")");
                }

                if(wgs.size() > 0) {
                    sql.append("(");
                    sql.append(StringUtilities.join(" or ", wgs));
                    sql.append(")");
                }

                sql.append(")");

            } else if (workFlowGroupIdentList.getEmpIdentList().getEmpIdents().size() > 0) {

                sql.append("\nand (");

                String check = "(z.company_id = ? and z.emp_id = ?)";
                // One placeholder pair for each employee, bound later in the same order.
                List empList = Collections.nCopies(workFlowGroupIdentList.getEmpIdentList().getEmpIdents().size(), check);
                sql.append(StringUtilities.join(" or ", empList));

                sql.append(" ) ");

            } else {
                //Nessun record in uscita
                sql.append("\nand (1=0)");
            }
        }
        sql.append("\n) and sync_stamp < ?");
        stm.setSqlString(sql.toString());

        // Binding must follow placeholder order and repeats the branch tests so the counts match.
        // Example with three employees: 1–2 are the range dates, 3–8 are the company/emp pairs,
        // and 9 is the sync level. The group branch binds userId, today four times and the module
        // code instead.
        int posPar = 1;
        stm.bind(targets.getStartDate(), posPar++, err)
            .bind(targets.getEndDate(), posPar++, err);

        if (workFlowGroupIdentList != null) {
            if (workFlowGroupIdentList.getWorkflowGroupIdentList().size() > 0) {
                stm.bind(userId, posPar++, err)
                    .bind(HRDate.today(), posPar++, err)
                    .bind(HRDate.today(), posPar++, err)
                    .bind(HRDate.today(), posPar++, err)
                    .bind(HRDate.today(), posPar++, err)
                    .bind(IHRRequest.WorkflowModule.WF_Attendance.getHRcode(), posPar++, err);
            } else if (workFlowGroupIdentList.getEmpIdentList().getEmpIdents().size() > 0) {
                for (IHREmpIdent empIdent : workFlowGroupIdentList.getEmpIdentList().getEmpIdents())
                    stm.bind(empIdent.getCompanyId(), posPar++, err)
                        .bind(empIdent.getEmpId(), posPar++, err);
            }
        }

        stm.bind(syncContext.getSyncLevel(err), posPar, err);

        return stm.executeUpdateDelete(err);
    }

    @Override
    protected void setNextLocalDraftNumber(errorInfo err) {
        // After the superclass step, dms_id becomes one below the smallest negative id already
        // used by this request, or -1 if there is none. Example: existing -1 and -3 give -4.
        super.setNextLocalDraftNumber(err);

        String tableName = HRRequestAttachmentHRW.getTableNameSTATIC();
        DbSelect select = DbSelector.get().createSelect();
        select.setSqlString("select coalesce(min(dms_id),0)-1 as nr from " + tableName + " where req_source = ? and req_number = ? and dms_id < 0");
        // DbSelect parameters here are indexed from 0, while DbStatement binds above start at 1.
        select.setParameter(req_source, 0).setParameter(req_number,1);
        // dms_id changes only when the select succeeds; its current value is the default for
        // getValue, and the select is closed either way.
        if (select.select(err) && err.isAllOk()) {
            dms_id = select.getValue(0, dms_id);
        }
        select.close(err);
    }
}
