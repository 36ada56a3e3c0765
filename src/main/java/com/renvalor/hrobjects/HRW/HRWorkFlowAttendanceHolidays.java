/*
 * Maps rows of workflow_attendance_holidays onto the DbSyncableDao framework: one row per company,
 * employee and date, with a half-holiday flag and a sync stamp. The bind methods and getDbValues
 * must keep the parameter and column order of the SQL strings at the end of the class. Timecard
 * responses come in through processProtoArray, which writes one key at a time with replace. list
 * reads back an employee's dates, and customSyncTable deletes rows that a sync did not refresh for
 * employees of a managed workflow group.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRWorkflowGroupIdent;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HREmployeeWorkflowGroups;
import com.renvalor.hrobjects.HRUserManagedWorkflowGroups;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.hrw.HrWsHrwGetTimecards;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public class HRWorkFlowAttendanceHolidays extends DbSyncableDao {

    /**
     * JSON key names; fromWebServiceValues reads only JSON_is_half_holiday.
     */
    public static final String JSON_ARRAY = "holidays";
    public static final String JSON_is_half_holiday = "half_holiday";

    /**
     * The primary key is company_id, emp_id and item_date. The two ids are stored trimmed by both
     * getDbValues and setEmployeeFromProto.
     */
    protected String company_id;
    protected String emp_id;
    protected IHRDate item_date;
    protected boolean is_half_holiday;

    public int getFieldCount() {
        return HRWorkFlowAttendanceHolidays.getFieldCountSTATIC();
    }
    
    @Override
    public String getTableName() {
        return HRWorkFlowAttendanceHolidays.getTableNameSTATIC();
    }
    
    @Override
    public String getSelectString() {
        return HRWorkFlowAttendanceHolidays.getSelectStringSTATIC();
    }

    public String getCompanyId() {
        return company_id;
    }
    
    public void setCompanyId(String p_value) {
        company_id = p_value;
    }
    
    public String getEmpId() {
        return emp_id;
    }
    
    public void setEmpId(String p_value) {
        emp_id = p_value;
    }
    
    public IHRDate getItemDate() {
        return item_date;
    }
    
    public void setItemDate(IHRDate p_value) {
        item_date = p_value;
    }
    
    public boolean getIsHalfHoliday() {
        return is_half_holiday;
    }
    
    public void setIsHalfHoliday(boolean p_value) {
        is_half_holiday = p_value;
    }

    /**
     * Positions 1 to 5 follow the column list of getInsertString and getReplaceString, with
     * sync_stamp last.
     */
    protected boolean bindAllColumns(DbStatement p_stmt, errorInfo p_error) {
        p_stmt.bind(company_id, 1, p_error) ;
        p_stmt.bind(emp_id, 2, p_error) ;
        p_stmt.bind(item_date, 3, p_error) ;
        p_stmt.bind(is_half_holiday, 4, p_error) ;
        p_stmt.bind(sync_stamp, 5, p_error) ;
        
        return true;
    }
    
    /**
     * Binds the three key columns in the order of the where clause of getDeleteString.
     */
    protected boolean bindStatementByPrimaryKey(DbStatement p_stmt, errorInfo p_error){
        p_stmt.bind(company_id, 1, p_error) ;
        p_stmt.bind(emp_id, 2, p_error) ;
        p_stmt.bind(item_date, 3, p_error) ;

        return true;
    }
    
    /**
     * Follows getUpdateString: the set columns come first, then the key columns of the where
     * clause.
     */
    protected boolean bindForFullUpdate(DbStatement p_stmt, errorInfo p_error) {
        p_stmt.bind(is_half_holiday, 1, p_error) ;
        p_stmt.bind(sync_stamp, 2, p_error) ;
        p_stmt.bind(company_id, 3, p_error) ;
        p_stmt.bind(emp_id, 4, p_error) ;
        p_stmt.bind(item_date, 5, p_error) ;
        
        return true;
    }
    
    /**
     * DbBaseQuery parameters are numbered from 0 here, while DbStatement binds above start at 1.
     */
    protected boolean bindQueryByPrimaryKey(DbBaseQuery p_stmt, errorInfo p_error) {
    
        p_stmt.setParameter(company_id, 0) ;
        p_stmt.setParameter(emp_id, 1) ;
        p_stmt.setParameter(item_date, 2) ;

        
        return true ;
    }
    
    /**
     * Only company and employee are bound, matching getFullIteratorString, so the iteration covers
     * every date of one employee.
     */
    protected boolean bindFullIterator(DbBaseQuery p_qry, errorInfo p_error) {
        p_qry.setParameter(company_id, 0);
        p_qry.setParameter(emp_id, 1);
        return true;
    }
    
    
    /**
     * Column indexes follow getSelectStringSTATIC. The ids are trimmed, as the ids taken from
     * proto messages are, so both paths give the same key text.
     */
    protected void getDbValues(DbBaseQuery p_qry) {
        company_id = p_qry.getValue(0, company_id).trim() ;
        emp_id = p_qry.getValue(1, emp_id).trim() ;
        item_date = p_qry.getValue(2, item_date) ;
        is_half_holiday = p_qry.getValue(3, is_half_holiday) ;
        sync_stamp = p_qry.getValue(4, sync_stamp) ;

    }
    
    public DbDao factoryNew() {
        return new HRWorkFlowAttendanceHolidays();
    }
    
    /**
     * After the base reset, the flag is set back to false, which is the value a new row keeps
     * unless something sets it.
     */
    @Override
    public void emptyValues(){
        super.emptyValues();
        is_half_holiday = false;
    }

    /**
     * Reads only the flag, so the key fields must be set some other way before the row is written.
     */
    public void  fromWebServiceValues(JSONObjectExt jsonObject) throws JSONException {

        is_half_holiday = jsonObject.getBoolean(JSON_is_half_holiday);

    }

    public IHREmpIdent getHREmpIdent() {
        return new HREmpIdent(company_id, emp_id);
    }

    /**
     * Every item is applied to this one instance: fields are reset, the key is taken from the
     * item, and any stored row is loaded, so an existing half-holiday flag is kept. Deleted items
     * are not removed; they are replaced with sync stamp -1. Updated and inserted items take the
     * context's current stamp, and other statuses are skipped.
     */
    public void processProtoArray(List<HrWsHrwGetTimecards.HRWGetTimecardsResponse.Payload.Holiday> holidays_list, DbSyncContext p_sync_context, errorInfo p_error) {

        Iterator<HrWsHrwGetTimecards.HRWGetTimecardsResponse.Payload.Holiday> iter = holidays_list.iterator();

        while (iter.hasNext()) {

            // Checked at the top so that a failure from doReplace on the previous item stops the
            // loop before the next one.
            if (!p_error.isAllOk()) {
                break;
            }

            this.emptyValues();
            HrWsHrwGetTimecards.HRWGetTimecardsResponse.Payload.Holiday item = iter.next();

            this.setKeyFromProto(item.getKey());
            this.getByPrimaryKey(p_error);
            if (!p_error.isAllOk()) {
                break;
            }

            switch (item.getStatus()) {
                case RecordStatusDeleted:
                    this.setSyncStamp(-1);
                    this.doReplace(p_error);
                    break;
                case RecordStatusUpdated:
                case RecordStatusInserted:
                    p_sync_context.setSyncStamp(this);
                    this.doReplace(p_error);
                    break;

            }
        }
    }

    /**
     * Sets all three key fields; the date is parsed from its proto form by ProtobufConverters.
     */
    private void setKeyFromProto(HrWsHrwGetTimecards.HRWGetTimecardsResponse.Payload.Holiday.Key key) {

        this.setEmployeeFromProto(key.getEmployee());
        item_date = ProtobufConverters.parse(key.getItemDate());
    }

    private void setEmployeeFromProto(HrEmployee.HREmployeeIdent employee) {
        company_id = employee.getCompanyId().trim();
        emp_id = employee.getEmployeeId().trim();
    }

    /**
     * Returns the dates that have a holiday row for the employee between the start and end of
     * dateRange, with both ends included as SQL between does. On any error the set is cleared, so
     * callers get either every date or none.
     */
    public static HashSet<IHRDate> list(IHREmpIdent empId, IHRDateRange dateRange, errorInfo error_info) {
        HashSet<IHRDate> rc = new HashSet<IHRDate>();
        DbIteratorContainer iterContainer = new DbIteratorContainer();
        iterContainer.setQryString(
                HRWorkFlowAttendanceHolidays.getSelectStringSTATIC() +
                        "\n where company_id = ? and emp_id = ? \n and item_date between ? and ? ");

        DbQuery iter_qry = iterContainer.getStmtIterate();
        iter_qry.setParameter(empId.getCompanyId(), 0).setParameter(empId.getEmpId(), 1)
                .setParameter(dateRange.getStartDate(), 2).setParameter(dateRange.getEndDate(), 3);

        iter_qry.open(error_info);
        if (error_info.isAllOk()) {
            HRWorkFlowAttendanceHolidays holiday = new HRWorkFlowAttendanceHolidays();
            // iterateOnNew returns one object per row and null when the rows run out; holiday is
            // reassigned on each pass.
            while ((holiday = (HRWorkFlowAttendanceHolidays) holiday.iterateOnNew(iterContainer, error_info)) != null) {
                if (!error_info.isAllOk()) {
                    break;
                }
                rc.add(holiday.getItemDate());
            }
        }

        if (!error_info.isAllOk()) {
            rc.clear();
        }

        return rc;

    }

    /**
     * Deletes rows in dateRange for employees of the given workflow group that workflowUserId
     * manages, and returns the count from executeUpdateDelete. Both the management period and the
     * membership period must include today. The user's own employee record is excluded through the
     * subjects join. Only rows whose sync_stamp is below the sync level are deleted, so rows
     * refreshed in the current sync stay.
     */
    public static int customSyncTable(IHRWorkflowGroupIdent groupId, IHRDateRange dateRange, int workflowUserId, DbSyncContext syncContext, errorInfo p_error) {

        String workflowModuleId =   groupId.getWorkflowModuleId().getHRcode();

        DbStatement delStatement = DbSelector.get().createStatement() ;
        delStatement.setSqlString(
" delete from " + getTableNameSTATIC() + "\n" +
        "where item_date between ? and ? \n" +
        "and exists ( select 1\n" +
        "  from " + HRUserManagedWorkflowGroups.getTableNameSTATIC() + " e\n" +
        "  join " + HREmployeeWorkflowGroups.getTableNameSTATIC() + " f on f.wf_module_id = e.wf_module_id and f.process_id = e.process_id and f.group_id = e.group_id and e.user_id = ?\n" +
        "  where f.company_id = " + getTableNameSTATIC() + ".company_id and f.emp_id = " + getTableNameSTATIC() + ".emp_id and e.end_date >= ? and e.start_date <= ? and f.end_date >= ? and f.start_date <= ?\n  and f.wf_module_id = ? \n  and f.process_id = ? \n  and f.group_id = ? \n" +
        "  and not exists( select 1\n" +
        "  from employees emp\n" +
        "  join subjects sbj on sbj.company_id = emp.company_sbj_id and sbj.subject_id = emp.subject_id\n" +
        "  where emp.company_id = f.company_id and emp.emp_id = f.emp_id and sbj.user_id = e.user_id\n" +
        "  )\n" +
        ")\n" +
        "and sync_stamp < ?");



        // Eleven positions in the order of the question marks: 1 and 2 are the date range, 3 is
        // the user, 4 to 7 are today for the end and start dates of e and then f, 8 to 10 are
        // module code, process and group, and 11 is the sync level.
        delStatement.bind(dateRange.getStartDate(), 1, p_error)
                .bind(dateRange.getEndDate(), 2, p_error)
                .bind(workflowUserId, 3, p_error)
                .bind(HRDate.today(), 4, p_error)
                .bind(HRDate.today(), 5, p_error)
                .bind(HRDate.today(), 6, p_error)
                .bind(HRDate.today(), 7, p_error)
                .bind(workflowModuleId, 8, p_error)
                .bind(groupId.getProcessId(), 9, p_error)
                .bind(groupId.getGroupId(), 10, p_error)
                .bind(syncContext.getSyncLevel(p_error), 11, p_error);

        return delStatement.executeUpdateDelete(p_error);
    }

    /**
     * Five, one for each column in getSelectStringSTATIC.
     */
    public static final int getFieldCountSTATIC() {
        return 5;
    }
    
    public static final String getSelectStringSTATIC() {
        return "select company_id, emp_id, item_date, is_half_holiday, sync_stamp from workflow_attendance_holidays ";
    }
    
    public static final String getTableNameSTATIC() {
        return "workflow_attendance_holidays";
    }

    protected String getDeleteString() {
        return "delete from workflow_attendance_holidays where company_id = ? AND  emp_id = ? AND  item_date = ? " ;
    }
    
    protected String getExistenceQueryString() {
        return "select exists(select 1 from workflow_attendance_holidays where company_id = ? AND  emp_id = ? AND  item_date = ?  limit 1)" ;
    }
    
    protected String getFullIteratorString() {
        return "select company_id, emp_id, item_date, is_half_holiday, sync_stamp from workflow_attendance_holidays WHERE company_id = ? AND  emp_id = ? " ;
    }
    protected String getInsertString() {
        return "insert into workflow_attendance_holidays(company_id, emp_id, item_date, is_half_holiday, sync_stamp) values(?, ?, ?, ?, ?)" ;
    }
    /**
     * Replace into overwrites any row with the same key, which processProtoArray relies on for
     * inserts, updates and deletion marks alike.
     */
    protected String getReplaceString() {
        return "replace into workflow_attendance_holidays(company_id, emp_id, item_date, is_half_holiday, sync_stamp) values(?, ?, ?, ?, ?)" ;
    }
    protected String getSelectByPrimaryKeyString() {
        return "select company_id, emp_id, item_date, is_half_holiday, sync_stamp from workflow_attendance_holidays where company_id = ? AND  emp_id = ? AND  item_date = ? " ;
    }
    
    protected String getUpdateString() {
        return "update workflow_attendance_holidays set is_half_holiday = ?,  sync_stamp = ? where company_id = ? AND  emp_id = ? AND  item_date = ? " ;
    }
}
