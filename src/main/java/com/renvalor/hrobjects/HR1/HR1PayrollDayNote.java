/*
 * Maps one row of hr1_attendance_notes, an employee's free-text note for one day keyed by company,
 * employee and date, to fields, SQL strings and bind routines. Every bind routine must follow the
 * placeholder order of its SQL string, and getDbValues reads columns in SELSTR order. fromProto
 * applies a protobuf record (key first, then data), SetKeyForParent copies the key from an
 * HR1DayHead, and getIdent returns the day key. customSyncTable removes out-of-date notes for a
 * date range.
 */
package com.renvalor.hrobjects.HR1;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.HRSubject;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.hr1.HrHr1Data;
import com.renvalor.hrremotedatalib.ProtobufConverters;

public class HR1PayrollDayNote extends DbSyncableDao {
    protected String company_id;
    protected String employee_id;
    protected IHRDate date;
    protected String employee_notes;

    /**
     * Five columns: the three key parts, the note and sync_stamp; SELSTR, the insert and replace
     * strings and bindAllColumns must list the same five.
     */
    private static final int FIELDCNT = 5;//default field count
    private static final String SELSTR =
    "select company_id, employee_id, date, employee_notes, sync_stamp from hr1_attendance_notes ";
    private static final String TABLENAME =
    "hr1_attendance_notes";

    public int getFieldCount() { return getFieldCountSTATIC(); }
    public String getTableName() { return getTableNameSTATIC(); }
    public String getSelectString() { return getSelectStringSTATIC(); }

    public String getCompanyId() {
        return company_id;
    }
    public void setCompanyId(String company_id) {
        this.company_id = company_id;
    }
    public String getEmployeeId() {
        return employee_id;
    }
    public void setEmployeeId(String employee_id) {
        this.employee_id = employee_id;
    }
    public IHRDate getDate() {
        return date;
    }
    public void setDate(IHRDate date) {
        this.date = date;
    }
    public String getEmployeeNotes() {
        return employee_notes;
    }
    public void setEmployeeNotes(String employee_notes) {
        this.employee_notes = employee_notes;
    }

    /**
     * Binds at 1-based positions in the column order of the insert and replace strings, then
     * returns true whatever the binds report into err.
     */
    protected boolean bindAllColumns(DbStatement stmt,errorInfo err) {
        stmt.bind(company_id, 1, err);
        stmt.bind(employee_id, 2, err);
        stmt.bind(date, 3, err);
        stmt.bind(employee_notes, 4, err);
        stmt.bind(sync_stamp, 5, err);
        return true;
    }

    protected boolean bindStatementByPrimaryKey(DbStatement stmt,errorInfo err) {
        stmt.bind(company_id, 1, err);
        stmt.bind(employee_id, 2, err);
        stmt.bind(date, 3, err);
        return true;
    }

    /**
     * Follows getUpdateString: the note and sync_stamp fill the SET part and the three key values
     * fill the WHERE part, so this update never changes the key columns.
     */
    protected boolean bindForFullUpdate(DbStatement stmt,errorInfo err) {
        stmt.bind(employee_notes, 1, err);
        stmt.bind(sync_stamp,2, err);
        stmt.bind(company_id, 3, err);
        stmt.bind(employee_id, 4, err);
        stmt.bind(date, 5, err);
        return true;
    }

    /**
     * 0-based query parameters in the order of the key where clause used by the select-by-key and
     * existence strings.
     */
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query,errorInfo err) {
        query.setParameter(company_id, 0);
        query.setParameter(employee_id, 1);
        query.setParameter(date, 2);
        return true;
    }

    /**
     * Only company and employee are bound, matching getFullIteratorString, so iteration covers
     * every dated note of one employee.
     */
    protected boolean bindFullIterator(DbBaseQuery query,errorInfo err) {
        query.setParameter(company_id, 0);
        query.setParameter(employee_id, 1);
        return true;
    }

    /**
     * String columns are trimmed, employee_notes included, so leading and trailing whitespace in a
     * stored note is not kept in the field.
     */
    protected void getDbValues(DbBaseQuery query) {
        company_id = query.getValue(0,company_id).trim();
        employee_id = query.getValue(1,employee_id).trim();
        date = query.getValue(2,date);
        employee_notes = query.getValue(3,employee_notes).trim();
        sync_stamp = query.getValue(4,sync_stamp);
    }

    public DbDao factoryNew() {
        return new HR1PayrollDayNote();
    }

    /**
     * Only the note is reset here; key fields and sync_stamp are left to the base reset.
     */
    public void emptyValues() {
        super.emptyValues();
        employee_notes = "";
    }

    public void SetKeyFromProto(HrHr1Data.HR1DayIdent proto_ident) {
        company_id = proto_ident.getEmployee().getCompanyId().trim();
        employee_id = proto_ident.getEmployee().getEmployeeId().trim();
        date = ProtobufConverters.parse(proto_ident.getDate());
    }

    /**
     * The note is taken as received from protobuf, with no trim; getDbValues trims it when it is
     * read back from the table.
     */
    public void SetDataFromProto(HrHr1Data.HR1PayrollDayNoteData proto_data) {
        employee_notes = proto_data.getEmployeeNotes();
    }

    public void fromProto(HrHr1Data.HR1PayrollDayNoteRecord proto_obj) {
        SetKeyFromProto(proto_obj.getKey());
        SetDataFromProto(proto_obj.getData());
    }

    /**
     * The note's key is exactly the day's key, so copying the three parts gives a complete key;
     * any parent that is not an HR1DayHead causes a ClassCastException, and otherwise the method
     * returns true.
     */
    public boolean SetKeyForParent(DbDao parent) {
        HR1DayHead ref = (HR1DayHead)parent;
        company_id = ref.company_id;
        employee_id = ref.employee_id;
        date = ref.date;
        return true;
    }

    /**
     * Same delete shape as the payroll items: it removes notes dated within the inclusive range
     * whose sync_stamp is below context.getSyncLevel(err), limited by the user_id subquery over
     * the employee and subject tables.
     */
    public static int customSyncTable(int table_nr, IHRDateRange dates, DbSyncContext context,
                                      errorInfo err) {
        DbStatement stmt = DbSelector.get().createStatement();
        String query = " delete" +
                " from "+getTableNameSTATIC()+
                " where date between ? and ? " +
                " and sync_stamp < ?"+
                " and exists ( select 1 from " + HREmployee.getTableNameSTATIC() + " b join " + HRSubject.getTableNameSTATIC() + " c on " +
                "c.company_id = b.company_sbj_id and c.subject_id = b.subject_id " +
                "where b.company_id = " + getTableNameSTATIC() + ".company_id and b.emp_id = " + getTableNameSTATIC() + ".employee_id " +
                "and c.user_id = ? )";

        stmt.setSqlString(query);
        stmt.bind(dates.getStartDate(), 1, err);
        stmt.bind(dates.getEndDate(), 2, err);
        stmt.bind(context.getSyncLevel(err), 3, err);
        stmt.bind(table_nr,4, err);

        return stmt.executeUpdateDelete(err);
    }

    /**
     * Produces the same HR1DayIdent shape that SetKeyFromProto reads, so a note's key can pass
     * through protobuf and back unchanged.
     */
    public HrHr1Data.HR1DayIdent getIdent() {
        return HrHr1Data.HR1DayIdent.newBuilder()
                .setDate(ProtobufConverters.parse(date))
                .setEmployee(HrEmployee.HREmployeeIdent.newBuilder()
                        .setCompanyId(company_id)
                        .setEmployeeId(employee_id))
                .build();
    }

    public static final int getFieldCountSTATIC(){ return FIELDCNT; }
    public static final String getTableNameSTATIC(){ return TABLENAME; }
    public static final String getSelectStringSTATIC(){ return SELSTR; }
    protected String getInsertString() { return "insert into hr1_attendance_notes(company_id, employee_id, date, employee_notes, sync_stamp) values(?, ?, ?, ?, ?)"; }
    protected String getUpdateString() { return "update hr1_attendance_notes set employee_notes = ?,  sync_stamp = ? where company_id = ? AND  employee_id = ? AND  date = ? "; }
    protected String getDeleteString() { return "delete from hr1_attendance_notes where company_id = ? AND  employee_id = ? AND  date = ? "; }
    /**
     * In MySQL and MariaDB, replace into swaps out any row with the same key for this one in a
     * single statement.
     */
    protected String getReplaceString() { return "replace into hr1_attendance_notes(company_id, employee_id, date, employee_notes, sync_stamp) values(?, ?, ?, ?, ?)"; }
    protected String getSelectByPrimaryKeyString() { return "select company_id, employee_id, date, employee_notes, sync_stamp from hr1_attendance_notes where company_id = ? AND  employee_id = ? AND  date = ? "; }
    protected String getExistenceQueryString() { return "select exists(select 1 from hr1_attendance_notes where company_id = ? AND  employee_id = ? AND  date = ?  limit 1)"; }
    /**
     * Without an order by, an employee's notes come back in whatever order the database returns
     * them.
     */
    protected String getFullIteratorString() { return "select company_id, employee_id, date, employee_notes, sync_stamp from hr1_attendance_notes WHERE company_id = ? AND  employee_id = ? "; }
}
