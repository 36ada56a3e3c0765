/*
 * Stores one attendance record per company, employee, date and workflow module in the
 * timesheet_attendance table, by overriding the DbSyncableDao hooks that supply SQL strings, bind
 * parameters and read result rows. Records are filled from web service JSON through
 * fromWebServiceValues or from protobuf through fromProto, written with the insert, update or
 * replace strings, and read back through getDbValues. Two static helpers delete records by
 * employee and date range. iterateTimesheet walks one employee's timesheet-module rows in date
 * order. As IHRDayStamps, the record reports its ordinary duration and up to two stamp pairs whose
 * times are not both zero.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.IHRDayStamps;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHREmpIdentList;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;
import com.renvalor.hrobjects.HREmpIdentList;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hrobjects.customtypes.HRStampPair;
import com.renvalor.hrprotobuf.gtl.HrAttendanceDataGtl;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

/**
 * Attendance data
 */
public class HRTimesheetAttendanceData extends DbSyncableDao implements IHRDayStamps {
    @Override
    public String getTableName() {
        // Delegates to the static form so the static delete helper and instance queries use the
        // same table name.
        return getTableNameSTATIC();
    }

    @Override
    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    // Key
    protected String company_id; //Azienda
    /**
     * Together with company_id, item_date and wf_module_id this forms the key that every where
     * clause in this class filters on.
     */
    protected String emp_id; //Dipendente
    protected IHRDate item_date; //Data timbratura
    /**
     * Stored in the database as its HRcode; every bind dereferences it, so it must be set before
     * any write, key lookup or delete.
     */
    protected IHRRequest.WorkflowModule wf_module_id; //Modulo

    // Values
    protected IHRInterval ordinary_duration;
    protected IHRInterval overtime_duration;
    /**
     * The four time fields are dereferenced by toDbField when binding and by isZero in
     * getStampPairs, so they must not be null; emptyValues sets them to zero.
     */
    protected IHRSpecializedTime start_time_1;
    protected IHRSpecializedTime end_time_1;
    protected IHRSpecializedTime start_time_2;
    protected IHRSpecializedTime end_time_2;

    // Getters and setters
    public String getCompanyId() { return company_id; }
    public void setCompanyId(String company_id) { this.company_id = company_id; }
    public String getEmpId() { return emp_id; }
    public void setEmpId(String emp_id) { this.emp_id = emp_id; }
    public IHRDate getItemDate() { return item_date; }
    public void setItemDate(IHRDate item_date) { this.item_date = item_date; }
    public IHRRequest.WorkflowModule getWfModuleId() { return wf_module_id; }
    public void setWfModuleId(IHRRequest.WorkflowModule wf_module_id) { this.wf_module_id = wf_module_id; }
    public IHRInterval getOrdinaryDuration() { return ordinary_duration; }
    public void setOrdinaryDuration(IHRInterval ordinary_duration) {  this.ordinary_duration = ordinary_duration; }
    public IHRInterval getOvertimeDuration() { return overtime_duration; }
    public void setOvertimeDuration(IHRInterval overtime_duration) { this.overtime_duration = overtime_duration; }
    public IHRSpecializedTime getStartTime1() { return start_time_1; }
    public void setStartTime1(IHRSpecializedTime start_time_1) { this.start_time_1 = start_time_1; }
    public IHRSpecializedTime getEndTime1() { return end_time_1; }
    public void setEndTime1(IHRSpecializedTime end_time_1) { this.end_time_1 = end_time_1; }
    public IHRSpecializedTime getStartTime2() { return start_time_2; }
    public void setStartTime2(IHRSpecializedTime start_time_2) { this.start_time_2 = start_time_2; }
    public IHRSpecializedTime getEndTime2() { return end_time_2; }
    public void setEndTime2(IHRSpecializedTime end_time_2) { this.end_time_2 = end_time_2; }

    //----------------------------------------- Abstract methods implementation --------------------------------------------
    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo errorInfo) {
        // Positions 1 to 11 follow the column order of getInsertString and getReplaceString, so
        // both statements share this binding.
        stmt.bind(this.company_id, 1, errorInfo);
        stmt.bind(this.emp_id, 2, errorInfo);
        stmt.bind(this.item_date, 3, errorInfo);
        // The module is written as its HRcode, and getDbValues maps it back with fromHRcode.
        stmt.bind(this.wf_module_id.getHRcode(), 4, errorInfo);
        stmt.bind(this.ordinary_duration, 5, errorInfo);
        stmt.bind(this.overtime_duration, 6, errorInfo);
        // Times go to the database through toDbField and come back through buildFromDbField.
        stmt.bind(this.start_time_1.toDbField(), 7, errorInfo);
        stmt.bind(this.end_time_1.toDbField(), 8, errorInfo);
        stmt.bind(this.start_time_2.toDbField(), 9, errorInfo);
        stmt.bind(this.end_time_2.toDbField(), 10, errorInfo);
        // sync_stamp is inherited from DbSyncableDao and fills the last placeholder.
        stmt.bind(this.sync_stamp, 11, errorInfo);
        // Bind problems are reported only through errorInfo; this method returns true in every
        // case.
        return true;
    }

    @Override
    protected String getInsertString() {
        return "insert into timesheet_attendance(company_id, emp_id, item_date, wf_module_id, ordinary_duration, " +
                "overtime_duration, start_time_1, end_time_1, start_time_2, end_time_2, sync_stamp) " +
                "values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getUpdateString() {
        // The set clause comes before the key columns in the where clause, which is why
        // bindForFullUpdate binds values first and keys last.
        return "update timesheet_attendance set ordinary_duration = ?,  overtime_duration = ?,  start_time_1 = ?,  " +
                "end_time_1 = ?,  start_time_2 = ?,  end_time_2 = ?,  sync_stamp = ? where company_id = ? AND  " +
                "emp_id = ? AND  item_date = ? AND wf_module_id = ?";
    }

    @Override
    protected String getReplaceString() {
        // replace into writes the row, overwriting any existing row with the same unique key, and
        // uses the same parameter layout as the insert.
        return "replace into timesheet_attendance(company_id, emp_id, item_date, wf_module_id, ordinary_duration, " +
                "overtime_duration, start_time_1, end_time_1, start_time_2, end_time_2, sync_stamp) " +
                "values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select company_id, emp_id, item_date, wf_module_id, ordinary_duration, overtime_duration, start_time_1, " +
                "end_time_1, start_time_2, end_time_2, sync_stamp from timesheet_attendance where company_id = ? AND  " +
                "emp_id = ? AND  item_date = ? AND wf_module_id = ?";
    }

    @Override
    protected String getFullIteratorString() {
        // Filters only on company and employee, so the full iterator returns every date and module
        // for that employee; bindFullIterator binds just those two values.
        return "select company_id, emp_id, item_date, wf_module_id, ordinary_duration, overtime_duration, " +
                "start_time_1, end_time_1, start_time_2, end_time_2, sync_stamp from timesheet_attendance " +
                "WHERE company_id = ? AND  emp_id = ? ";
    }

    @Override
    protected String getDeleteString() {
        return "delete from timesheet_attendance where company_id = ? AND  emp_id = ? AND  item_date = ? AND wf_module_id = ?";
    }

    @Override
    protected String getExistenceQueryString() {
        // Returns a single boolean row, bound by bindStatementByPrimaryKey or
        // bindQueryByPrimaryKey.
        return "select exists(select 1 from timesheet_attendance where company_id = ? AND  " +
                "emp_id = ? AND  item_date = ? AND wf_module_id = ? limit 1)";
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo errorInfo) {
        // Positions 1 to 4 match the key where clause shared by the delete, existence and
        // select-by-key strings.
        stmt.bind(this.company_id, 1, errorInfo);
        stmt.bind(this.emp_id, 2, errorInfo);
        stmt.bind(this.item_date, 3, errorInfo);
        stmt.bind(this.wf_module_id.getHRcode(), 4, errorInfo);
        return true;
    }
    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo errorInfo) {
        // Values take positions 1 to 7 and keys take 8 to 11, following getUpdateString;
        // reordering either side would write values into the wrong columns.
        stmt.bind(this.ordinary_duration, 1, errorInfo);
        stmt.bind(this.overtime_duration, 2, errorInfo);
        stmt.bind(this.start_time_1.toDbField(), 3, errorInfo);
        stmt.bind(this.end_time_1.toDbField(), 4, errorInfo);
        stmt.bind(this.start_time_2.toDbField(), 5, errorInfo);
        stmt.bind(this.end_time_2.toDbField(), 6, errorInfo);
        stmt.bind(this.sync_stamp, 7, errorInfo);
        stmt.bind(this.company_id, 8, errorInfo);
        stmt.bind(this.emp_id, 9, errorInfo);
        stmt.bind(this.item_date, 10, errorInfo);
        stmt.bind(this.wf_module_id.getHRcode(), 11, errorInfo);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo errorInfo) {
        // Query parameters here are zero-based, while DbStatement binds elsewhere in this class
        // start at 1.
        query.setParameter(this.company_id, 0);
        query.setParameter(this.emp_id, 1);
        query.setParameter(this.item_date, 2);
        query.setParameter(this.wf_module_id.getHRcode(), 3);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo errorInfo) {
        query.setParameter(this.company_id, 0);
        query.setParameter(this.emp_id, 1);
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery query) {
        // Column indexes are zero-based and follow the select list of getSelectStringSTATIC. The
        // ids are trimmed of surrounding whitespace.
        this.company_id = query.getValue(0, this.company_id).trim();
        this.emp_id = query.getValue(1, this.emp_id).trim();
        this.item_date = query.getValue(2, this.item_date);
        // The raw code is read using the HRcode type and converted back to the enum.
        this.wf_module_id = IHRRequest.WorkflowModule.fromHRcode(query.getValue(3, IHRRequest.WorkflowModule.getHRcodeTYPE()));
        this.ordinary_duration = query.getValue(4, this.ordinary_duration);
        this.overtime_duration = query.getValue(5, this.overtime_duration);
        // Each time is read as the db field type and rebuilt, mirroring toDbField in the binds.
        this.start_time_1 = HRSpecializedTime.buildFromDbField(query.getValue(6, HRSpecializedTime.getDbFieldTYPE()));
        this.end_time_1 = HRSpecializedTime.buildFromDbField(query.getValue(7, HRSpecializedTime.getDbFieldTYPE()));
        this.start_time_2 = HRSpecializedTime.buildFromDbField(query.getValue(8, HRSpecializedTime.getDbFieldTYPE()));
        this.end_time_2 = HRSpecializedTime.buildFromDbField(query.getValue(9, HRSpecializedTime.getDbFieldTYPE()));
        this.sync_stamp = query.getValue(10, this.sync_stamp);
    }

    @Override
    public DbDao factoryNew() {
        return new HRTimesheetAttendanceData();
    }

    @Override
    public void emptyValues() {
        // After the base reset, values are set to zero objects rather than left null, so binds and
        // getStampPairs can dereference them.
        super.emptyValues();
        this.ordinary_duration = HRInterval.zero();
        this.overtime_duration = HRInterval.zero();

        this.start_time_1 = HRSpecializedTime.zero();
        this.end_time_1 = HRSpecializedTime.zero();
        this.start_time_2 = HRSpecializedTime.zero();
        this.end_time_2 = HRSpecializedTime.zero();
    }
    //----------------------------------------- END - Abstract methods implementation --------------------------------------------

    public void setHREmpIdent(IHREmpIdent employ)
    {
        // Copies only the identity; date, module and values are left as they were.
        this.company_id = employ.getCompanyId();
        this.emp_id = employ.getEmpId();
    }

    //----------------------------------------- JSON methods --------------------------------------------
    //Campi JSON
    public static final String JSON_company_id = "idcompany";
    /**
     * JSON keys read by fromWebServiceValues; the ids are read only for teamwork records.
     */
    public static final String JSON_employ_id = "idemploy";

    public static final String JSON_item_date = "day";
    public static final String JSON_ordinary_duration = "ord";
    public static final String JSON_overtime_duration = "str";
    public static final String JSON_start_time_1 = "hourstart_1";
    public static final String JSON_end_time_1 = "hourend_1";
    public static final String JSON_start_time_2 = "hourstart_2";
    public static final String JSON_end_time_2 = "hourend_2";

    /**
     * Fills the record from a web service JSON object.
     * Timesheet records carry the stamp times; teamwork records carry the
     * employee identity and have their stamp times set to zero.
     */
    public void fromWebServiceValues(JSONObjectExt data, IHRRequest.WorkflowModule wf_module_id) throws JSONException {
        // The module comes from the caller, not from the JSON. A missing or non-numeric key makes
        // getInt throw the declared JSONException.
        this.item_date = data.getHRDate(JSON_item_date);
        this.wf_module_id = wf_module_id;

        // Both durations are read as ints and passed to the same builder.
        this.ordinary_duration = HRInterval.buildFromWebService_Minutes(data.getInt(JSON_ordinary_duration));
        this.overtime_duration = HRInterval.buildFromWebService_Minutes(data.getInt(JSON_overtime_duration));

        // For any module other than timesheet or teamwork, the ids and times keep whatever values
        // the record already had.
        if (wf_module_id == IHRRequest.WorkflowModule.WF_Timesheet)
        {
            this.start_time_1 = HRSpecializedTime.buildFromWebService(data.getInt(JSON_start_time_1));
            this.end_time_1 = HRSpecializedTime.buildFromWebService( data.getInt(JSON_end_time_1));
            this.start_time_2 = HRSpecializedTime.buildFromWebService(data.getInt(JSON_start_time_2));
            this.end_time_2 = HRSpecializedTime.buildFromWebService(  data.getInt(JSON_end_time_2));
        }
        else if (wf_module_id == IHRRequest.WorkflowModule.WF_Teamwork)
        {
            // Only teamwork JSON carries the ids; for timesheet records they must be set
            // separately, for example through setHREmpIdent.
            this.company_id = data.getString(JSON_company_id);
            this.emp_id = data.getString(JSON_employ_id);
            //Non passa gli orari, si mettono a zero
            this.start_time_1 = HRSpecializedTime.zero();
            this.end_time_1 = HRSpecializedTime.zero();
            this.start_time_2 = HRSpecializedTime.zero();
            this.end_time_2 = HRSpecializedTime.zero();
        }

    }

    public void fromProto(HrAttendanceDataGtl.TimesheetAttendanceData data, IHRRequest.WorkflowModule wf_module_id)
    {
        // Ids are trimmed like in getDbValues. The stamp times are not touched, so they keep their
        // current values, zero after emptyValues.
        this.company_id = data.getEmployee().getCompanyId().trim();
        this.emp_id = data.getEmployee().getEmployeeId().trim();
        this.item_date = ProtobufConverters.parse(data.getItemDate());
        this.wf_module_id = wf_module_id;

        // Protobuf durations go through the same builder that the web service path uses.
        this.ordinary_duration = HRInterval.buildFromWebService_Minutes(data.getOrdinaryDuration());
        this.overtime_duration = HRInterval.buildFromWebService_Minutes(data.getOvertimeDuration());
    }
    //---------------------
    /**
     * Static method to delete the time sheet attendances of an employee in a date range
     */
    public static int deleteByEmployeeDateRange(IHREmpIdent employees, IHRDateRange rangeDates, IHRRequest.WorkflowModule moduleId, errorInfo errorInfo)
    {
        // Wraps the single employee in a list and reuses the multi-employee delete.
        HREmpIdentList argListEmployees = new HREmpIdentList(employees);
        return deleteByEmployeesDateRange(argListEmployees, rangeDates, moduleId, errorInfo);
    }
    /**
     * Static method to delete several time sheet attendance by employees and date range
     */
    public static int deleteByEmployeesDateRange(IHREmpIdentList employees, IHRDateRange rangeDates, IHRRequest.WorkflowModule moduleId, errorInfo errorInfo)
    {
        DbStatement stmt = DbSelector.get().createStatement();
        StringBuilder sb = new StringBuilder();
        sb.append("delete from ");
        sb.append(getTableNameSTATIC());
        sb.append("\nwhere item_date between ? and ?");
        sb.append("\nand wf_module_id = ?");

        // With a null or empty employee list no employee filter is added, so every employee's rows
        // for that module in the range are deleted.
        if(employees != null && employees.getEmpIdents() != null && employees.getEmpIdents().size() > 0)
        {
            sb.append("\nand (");
            //one (company_id, emp_id) condition per employee
            String joinString = StringUtilities.join(" or ", Collections.nCopies(employees.getEmpIdents().size(), "(company_id = ? and emp_id = ?)"));
            sb.append(joinString);
            sb.append(" ) ");
        }

        stmt.setSqlString(sb.toString());
        // The index starts at 1 and is pre-incremented. With two employees, the start and end
        // dates take 1 and 2, the module takes 3, the first employee takes 4 and 5, and the second
        // takes 6 and 7.
        int index = 1;
        //Parametri between
        stmt.bind(rangeDates.getStartDate(), index, errorInfo).bind(rangeDates.getEndDate(), ++index, errorInfo);
        //Parametro wf_module_id
        stmt.bind(moduleId.getHRcode(), ++index, errorInfo);
        //Parametri and company_id = IHREmpIdent.getCompanyId() and emp_id = IHREmpIdent.getEmpId()
        if(employees != null && employees.getEmpIdents() != null && employees.getEmpIdents().size() > 0)
        {
            // The same guard as the SQL builder, and the same iteration order, keeps the binds
            // aligned with the placeholders that were generated.
            for (IHREmpIdent emp: employees.getEmpIdents())
            {
                stmt.bind(emp.getCompanyId(), ++index, errorInfo);
                stmt.bind(emp.getEmpId(), ++index, errorInfo);
            }
        }
        // Returns the count of deleted rows reported by the statement.
        int rows = stmt.executeUpdateDelete(errorInfo);

        return rows;
    }
    //---------------------
    /**
     * Iterates over the timesheet attendances of an employee in a date range
     */
    public HRTimesheetAttendanceData iterateTimesheet(DbIteratorContainer iteratorContainer, IHREmpIdent empId, IHRDateRange rangeDates, errorInfo errorInfo)
    {
        // The query is built, bound and opened only on the first call with a given container;
        // later calls go straight on to the next row.
        if (!iteratorContainer.isInitialized())
        {
            iteratorContainer.setQryString(this.getSelectString() +
                    " where company_id = ? and emp_id = ? and item_date between ? and ? " +
                    "and wf_module_id = ? order by item_date");

            DbQuery q = iteratorContainer.getStmtIterate();

            q.setParameter(empId.getCompanyId(), 0);
            q.setParameter(empId.getEmpId(), 1);
            q.setParameter(rangeDates.getStartDate(), 2);
            q.setParameter(rangeDates.getEndDate(), 3);
            // The module filter is always the timesheet module, whatever this record's own
            // wf_module_id is.
            q.setParameter(IHRRequest.WorkflowModule.WF_Timesheet.getHRcode(), 4);

            q.open(errorInfo);
        }

        // Each row goes to a new object through iterateOnNew, and the result is cast to this
        // class.
        return (HRTimesheetAttendanceData) this.iterateOnNew(iteratorContainer, errorInfo);
    }

    //----------------------------------------- Data logic --------------------------------------------
    @Override
    public IHRInterval getDuration() {
        // Reports only the ordinary duration; the overtime duration is not included.
        return ordinary_duration;
    }

    @Override
    public List<IHRStampPair> getStampPairs() {
        List<IHRStampPair> rv = new ArrayList<IHRStampPair>();
        // A pair is added when either of its times is non-zero, so a start with a zero end still
        // gives a pair. Pairs are checked separately, so if only the second pair is set the list
        // has one element.
        if (!start_time_1.isZero() || !end_time_1.isZero()){
            rv.add(new HRStampPair(start_time_1, end_time_1));
        }
        if (!start_time_2.isZero() || !end_time_2.isZero()){
            rv.add(new HRStampPair(start_time_2, end_time_2));
        }
        return rv;
    }

    public static String getSelectStringSTATIC(){
        // Shared by getSelectString and iterateTimesheet. The column order must stay in step with
        // the indexes in getDbValues.
        return "select company_id, emp_id, item_date, wf_module_id, ordinary_duration, overtime_duration, " +
                "start_time_1, end_time_1, start_time_2, end_time_2, sync_stamp from timesheet_attendance ";
    }

    public static String getTableNameSTATIC(){
        // Used by getTableName and by the static delete, which has no instance to call it on.
        return "timesheet_attendance";
    }
}
