/*
 * Stores workflow attendance justifications from a timecards response into the local table handled
 * by the DAO base class. processProto clears the object, copies the key from the proto and loads
 * any existing row. It then writes the row back either with new data and the context's sync stamp,
 * or, for a deletion, with a stamp of -1. customSyncTable runs afterwards as a bulk delete: it
 * removes rows of one workflow group in a date range whose stamp is below the current sync level.
 * The reason and personInfo references live beside the table columns, and getLevel reads only the
 * reason.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.enums.ErrorLevel;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRWorkflowGroupIdent;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;
import com.renvalor.hrinterfaces.operations.IHREmployeeDateIdent;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HREmployeeWorkflowGroups;
import com.renvalor.hrobjects.HRUserManagedWorkflowGroups;
import com.renvalor.hrobjects.customtypes.HRStampPair;
import com.renvalor.hrobjects.dao.HRWorkflowAttendanceReasonDAO;
import com.renvalor.hrobjects.operations.HREmployeeDateIdent;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.hrw.HrWsHrwGetTimecards;
import com.renvalor.hrremotedatalib.ProtobufConverters;

public class HRWorkflowAttendanceReason extends HRWorkflowAttendanceReasonDAO {
    protected IHRPersonInfo personInfo;
    protected HREmployeeReasonHRW reason;

    /**
     * Besides resetting the columns through the base class, this drops the two non-column
     * references, so a reused instance never reports the reason or person of an earlier row.
     */
    @Override
    public void emptyValues() {
        super.emptyValues();
        this.reason = null;
        this.personInfo = null;
    }

    /**
     * Returns this subclass rather than the DAO base type, so instances created through factoryNew
     * keep the accessors added here.
     */
    @Override
    protected DbDao factoryNew() {
        return new HRWorkflowAttendanceReason();
    }

    /**
     * format_value holds only the numeric code; getFormat and setFormat convert between that code
     * and the enum through fromCode and getCode.
     */
    public IHRInterval.Format getFormat() {
        return IHRInterval.Format.fromCode(this.format_value);
    }

    public void setFormat(IHRInterval.Format format) {
        this.setFormatValue(format.getCode());
    }

    /**
     * The level comes from the attached reason's anomaly type; when no reason is attached it is
     * NONE rather than null.
     */
    public ErrorLevel getLevel() {
        HREmployeeReasonHRW reason = this.reason;
        return reason != null ? reason.getAnomalyType() : ErrorLevel.NONE;
    }

    /**
     * The stored item_value is only meaningful together with the format, which decides what kind
     * of interval it becomes.
     */
    public IHRInterval getDuration() {
        return HRWUtils.factoryIntervalByFormat(this.item_value, this.getFormat());
    }

    public HREmployeeReasonHRW getReason() {
        return this.reason;
    }

    public IHRPersonInfo getPersonInfo() {
        return this.personInfo;
    }

    /**
     * A new ident object is built on each call from company_id and emp_id, so changing the
     * returned object does not change this record.
     */
    public IHREmpIdent getHREmpIdent() {
        return new HREmpIdent(this.company_id, this.emp_id);
    }

    public void setHREmpIdent(IHREmpIdent empIdent) {
        this.company_id = empIdent.getCompanyId();
        this.emp_id = empIdent.getEmpId();
    }

    public IHREmployeeDateIdent getEmployeeDateIdent() {
        return new HREmployeeDateIdent(this.getHREmpIdent(), this.item_date);
    }

    /**
     * start_time and end_time hold times only; they are combined with item_date to give full
     * date-times.
     */
    private IHRDateTime getStartDateTime() {
        return this.start_time.getDateTime(this.item_date);
    }

    private IHRDateTime getEndDateTime() {
        return this.end_time.getDateTime(this.item_date);
    }

    /**
     * The steps run in this order: clear, set key, then load by key, so that fields from a
     * previous proto cannot leak into the row. A deleted record keeps the values it had when
     * loaded. Nothing is written unless the lookup leaves info without errors.
     */
    public void processProto(HrWsHrwGetTimecards.HRWGetTimecardsResponse.Payload.AttendanceJustification proto, DbSyncContext context, errorInfo info) {
        this.emptyValues();
        this.setKeyFromProto(proto.getKey());
        this.getByPrimaryKey(info);
        if(info.isAllOk()) {
            // Inserted and updated records are handled the same way: the data is overwritten, the
            // context stamp applied and the row replaced. Any other status writes nothing.
            switch(proto.getStatus()) {
                case RecordStatusInserted:
                case RecordStatusUpdated: {
                    this.setDataFromProto(proto.getData());
                    context.setSyncStamp(this);
                    this.doReplace(info);
                    break;
                }
                case RecordStatusDeleted: {
                    // A stamp of -1 is below any non-negative sync level, so customSyncTable's
                    // "sync_stamp < ?" condition matches this row if it falls in the deleted group
                    // and range.
                    this.setSyncStamp(-1);
                    this.doReplace(info);
                    break;
                }
            }

            info.isAllOk();
        }

    }

    /**
     * Every key part is trimmed before it is stored, so keys built from padded proto strings
     * compare equal to keys read back from the table.
     */
    private void setKeyFromProto(HrWsHrwGetTimecards.HRWGetTimecardsResponse.Payload.AttendanceJustification.Key key) {
        this.setEmployeeFromProto(key.getEmployee());
        this.item_date = ProtobufConverters.parse(key.getRefDate());
        this.row_id = key.getRowId().trim();
    }

    private void setDataFromProto(HrWsHrwGetTimecards.HRWGetTimecardsResponse.Payload.AttendanceJustification.Data data) {
        this.hr_reason_id = data.getReasonId().trim();
        // The start and end times are paired so that the pre and post flags can adjust both
        // together before they are stored separately.
        IHRStampPair stampPair = new HRStampPair(HRProtobufConverters.parse(data.getStartTime()), HRProtobufConverters.parse(data.getEndTime()));
        stampPair.handlePrePostNot(data.getIsPreNot(), data.getIsPostNot());
        this.start_time = stampPair.getStartTime();
        this.end_time = stampPair.getEndTime();
        this.item_value = data.getValue();
        // The proto carries the HRW format code, which is converted to the enum and then stored as
        // the enum's own code.
        this.setFormat(IHRInterval.Format.fromHRcodeHRW(data.getFormat()));
    }

    private void setEmployeeFromProto(HrEmployee.HREmployeeIdent hr_emp_id) {
        this.company_id = hr_emp_id.getCompanyId().trim();
        this.emp_id = hr_emp_id.getEmployeeId().trim();
    }

    // Deletes the group's rows in the date range whose sync stamp is older than the current sync level.
    public static int customSyncTable(IHRWorkflowGroupIdent groupIdent, IHRDateRange hrDateRange, int subjectid, boolean permissionenabled, DbSyncContext context, errorInfo error) {
        DbStatement statement = DbSelector.get().createStatement();
        StringBuilder strBld = new StringBuilder();
        strBld.append(" delete from ");
        strBld.append(getTableNameSTATIC());
        strBld.append("\n");
        // Placeholders 1 and 2 are the start and end of the date range, and between includes both
        // end dates.
        strBld.append("where item_date between ? and ? ");
        strBld.append("\nand exists ( select 1");
        strBld.append("\n  from ");
        strBld.append(HRUserManagedWorkflowGroups.getTableNameSTATIC());
        strBld.append(" e");
        strBld.append("\n  join ");
        strBld.append(HREmployeeWorkflowGroups.getTableNameSTATIC());
        // Placeholder 3 is subjectid, compared with the managing user's user_id in the
        // user-managed groups table.
        strBld.append(" f on f.wf_module_id = e.wf_module_id and f.process_id = e.process_id and f.group_id = e.group_id and e.user_id = ?");
        strBld.append("\n  where f.company_id = ");
        strBld.append(getTableNameSTATIC());
        strBld.append(".company_id and f.emp_id = ");
        strBld.append(getTableNameSTATIC());
        // Placeholders 4 to 7 are all today's date, so both the user's management of the group and
        // the employee's membership must be active today.
        strBld.append(".emp_id and e.end_date >= ? and e.start_date <= ? and f.end_date >= ? and f.start_date <= ?");
        strBld.append("\n  and f.wf_module_id = ?");
        strBld.append("\n  and f.process_id = ?");
        strBld.append("\n  and f.group_id = ?");
        // With permissions enabled, the delete also leaves out any employee whose subject belongs
        // to the managing user, so that user's own rows are kept.
        if(permissionenabled) {
            strBld.append("\n  and not exists( select 1");
            strBld.append("\n  from employees emp");
            strBld.append("\n  join subjects sbj on sbj.company_id = emp.company_sbj_id and sbj.subject_id = emp.subject_id");
            strBld.append("\n  where emp.company_id = f.company_id and emp.emp_id = f.emp_id and sbj.user_id = e.user_id");
            strBld.append("\n  )");
        }

        strBld.append("\n)");
        // Placeholder 11 is the context's sync level. Only rows stamped before this sync are
        // deleted, so rows already refreshed by processProto survive.
        strBld.append("\nand sync_stamp < ?");
        statement.setSqlString(strBld.toString());
        statement.bind(hrDateRange.getStartDate(), 1, error).bind(hrDateRange.getEndDate(), 2, error);
        statement.bind(subjectid, 3, error).bind(HRDate.today(), 4, error).bind(HRDate.today(), 5, error).bind(HRDate.today(), 6, error).bind(HRDate.today(), 7, error);
        statement.bind(groupIdent.getWorkflowModuleId().getHRcode(), 8, error).bind(groupIdent.getProcessId(), 9, error).bind(groupIdent.getGroupId(), 10, error);
        statement.bind(context.getSyncLevel(error), 11, error);
        // Returns the number of deleted rows as reported by the statement.
        return statement.executeUpdateDelete(error);
    }
}
