/*
 * Maps one row of hr1_attendance_payroll_reasons to fields, SQL strings and bind routines. Each
 * row is a numbered item (row_nr) under a day identified by company, employee and date. Every bind
 * routine fills placeholders in the exact column order of its matching SQL string, and getDbValues
 * reads columns back in SELSTR order. Protobuf records come in through fromProto, which sets the
 * key and then the data, and go out through getIdent and toHR1DayItemData. A new item takes its
 * day key from an HR1DayHead parent, while row_nr has to be set separately; customSyncTable
 * deletes stale rows for a date range in one statement.
 */
package com.renvalor.hrobjects.HR1;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HR1.workobjects.HR1PayrollDayItemDao;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.HRSubject;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.hr1.HrHr1Data;
import com.renvalor.hrremotedatalib.ProtobufConverters;

public class HR1PayrollDayItem extends HR1PayrollDayItemDao {

    protected String company_id;
    protected String employee_id;
    protected IHRDate date;
    protected int row_nr;
    protected IHRInterval duration;
    protected String reason_id;
    protected String ref_national_identifier;
    protected String notes;

    /**
     * Must equal the nine columns named in SELSTR, the insert and replace strings and
     * bindAllColumns, so a new column means changing all of them together.
     */
    private static final int FIELDCNT = 9;//default field count
    private static final String SELSTR =
    "select company_id, employee_id, date, row_nr, duration, reason_id, ref_national_identifier, notes, sync_stamp from hr1_attendance_payroll_reasons ";
    private static final String TABLENAME =
    "hr1_attendance_payroll_reasons";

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
    public int getRowNr() {
        return row_nr;
    }
    public void setRowNr(int row_nr) {
        this.row_nr = row_nr;
    }
    public IHRInterval getDuration() {
        return duration;
    }
    public void setDuration(IHRInterval duration) {
        this.duration = duration;
    }
    public String getReasonId() {
        return reason_id;
    }
    public void setReasonId(String reason_id) {
        this.reason_id = reason_id;
    }
    public String getRefNationalIdentifier() {
        return ref_national_identifier;
    }
    public void setRefNationalIdentifier(String ref_national_identifier) {
        this.ref_national_identifier = ref_national_identifier;
    }
    public String getNotes() {
        return notes;
    }
    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * Binds all nine columns at 1-based positions in the column order of the insert and replace
     * strings; it returns true in every case, and the outcome of each bind is left in err.
     */
    protected boolean bindAllColumns(DbStatement stmt,errorInfo err) {
        stmt.bind(company_id, 1, err);
        stmt.bind(employee_id, 2, err);
        stmt.bind(date, 3, err);
        stmt.bind(row_nr, 4, err);
        stmt.bind(duration, 5, err);
        stmt.bind(reason_id, 6, err);
        stmt.bind(ref_national_identifier, 7, err);
        stmt.bind(notes, 8, err);
        stmt.bind(sync_stamp, 9, err);
        return true;
    }

    /**
     * Binds the four-part key (company, employee, date, row_nr) in the order of the where clause
     * shared by the delete, select-by-key and existence strings.
     */
    protected boolean bindStatementByPrimaryKey(DbStatement stmt,errorInfo err) {
        stmt.bind(company_id, 1, err);
        stmt.bind(employee_id, 2, err);
        stmt.bind(date, 3, err);
        stmt.bind(row_nr, 4, err);
        return true;
    }

    /**
     * Positions follow getUpdateString: six SET values, then four WHERE key values. Slot 1 and
     * slot 10 both come from row_nr, so the update writes back the row number it matched on and
     * cannot move an item to another row number.
     */
    protected boolean bindForFullUpdate(DbStatement stmt,errorInfo err) {
        stmt.bind(row_nr, 1, err);
        stmt.bind(duration, 2, err);
        stmt.bind(reason_id, 3, err);
        stmt.bind(ref_national_identifier, 4, err);
        stmt.bind(notes, 5, err);
        stmt.bind(sync_stamp,6, err);
        stmt.bind(company_id, 7, err);
        stmt.bind(employee_id, 8, err);
        stmt.bind(date, 9, err);
        stmt.bind(row_nr, 10, err);
        return true;
    }

    /**
     * Query parameters are 0-based, unlike the 1-based statement binds above; the order matches
     * the key where clause.
     */
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query,errorInfo err) {
        query.setParameter(company_id, 0);
        query.setParameter(employee_id, 1);
        query.setParameter(date, 2);
        query.setParameter(row_nr, 3);
        return true;
    }

    /**
     * Binds three key parts, matching the three placeholders of getFullIteratorString, so the
     * iteration yields every row_nr stored for one employee on one day.
     */
    protected boolean bindFullIterator(DbBaseQuery query,errorInfo err) {
        query.setParameter(company_id, 0);
        query.setParameter(employee_id, 1);
        query.setParameter(date, 2);
        return true;
    }

    /**
     * Reads columns by 0-based index in SELSTR order, sync_stamp last at index 8; string columns
     * are trimmed, so padded values come back without surrounding spaces.
     */
    protected void getDbValues(DbBaseQuery query) {
        company_id = query.getValue(0,company_id).trim();
        employee_id = query.getValue(1,employee_id).trim();
        date = query.getValue(2,date);
        row_nr = query.getValue(3,row_nr);
        duration = query.getValue(4,duration);
        reason_id = query.getValue(5,reason_id).trim();
        ref_national_identifier = query.getValue(6,ref_national_identifier).trim();
        notes = query.getValue(7,notes).trim();
        sync_stamp = query.getValue(8,sync_stamp);
    }

    public DbDao factoryNew() {
        return new HR1PayrollDayItem();
    }

    /**
     * After the base reset, only the non-key data fields are set here; duration becomes a zero
     * interval rather than null, so toHR1DayItemData can still call toMinutes on it.
     */
    public void emptyValues() {
        super.emptyValues();
        duration = HRInterval.zero();
        reason_id = "";
        ref_national_identifier = "";
        notes = "";
    }

    /**
     * Company and employee (both trimmed) and date come from the nested day key, and row_nr comes
     * from the outer ident.
     */
    public void SetKeyFromProto(HrHr1Data.HR1DayItemIdent proto_ident) {
        company_id = proto_ident.getKey().getEmployee().getCompanyId().trim();
          employee_id = proto_ident.getKey().getEmployee().getEmployeeId().trim();
          date = ProtobufConverters.parse(proto_ident.getKey().getDate());
            row_nr = proto_ident.getRowNr();
    }

    /**
     * Throws ClassCastException if parent is not an HR1DayHead. Only the day's three key parts are
     * copied; row_nr keeps its current value, so the caller must set it to place the item within
     * the day.
     */
    public boolean SetKeyForParent(DbDao parent) {
        HR1DayHead ref = (HR1DayHead)parent;
        company_id = ref.company_id;
        employee_id = ref.employee_id;
        date = ref.date;
        return true;
    }

    /**
     * Duration is read as a minute count through buildFromWebService_Minutes; reason and reference
     * identifier are trimmed, and notes are stored as received.
     */
    public void SetDataFromProto(HrHr1Data.HR1DayItemData proto_data) {
        duration = HRInterval.buildFromWebService_Minutes(proto_data.getDuration());
        reason_id = proto_data.getReasonId().trim();
        ref_national_identifier = proto_data.getRefNationalIdentifier().trim();
        notes = proto_data.getNotes();
    }

    /**
     * Applies key and data from one record; fields the record does not carry, such as sync_stamp,
     * keep their current values.
     */
    public void fromProto(HrHr1Data.HR1PayrollDayItemRecord protoItem) {
        SetKeyFromProto(protoItem.getKey());
        SetDataFromProto(protoItem.getData());
    }

    /**
     * Wraps a day ident (date plus employee ident) with row_nr, the same shape SetKeyFromProto
     * reads, so a key produced here can be applied again to restore it.
     */
    public HrHr1Data.HR1DayItemIdent getIdent() {
        return HrHr1Data.HR1DayItemIdent.newBuilder()
                .setRowNr(row_nr)
                .setKey(HrHr1Data.HR1DayIdent.newBuilder()
                        .setDate(ProtobufConverters.parse(date))
                        .setEmployee(HrEmployee.HREmployeeIdent.newBuilder()
                                .setCompanyId(company_id)
                                .setEmployeeId(employee_id)
                                .build())
                        ).build();
    }
    /**
     * Duration is sent as whole minutes, narrowed from the value of toMinutes to int; wholeDay is
     * set to false for every item.
     */
    public HrHr1Data.HR1DayItemData toHR1DayItemData() {
        return HrHr1Data.HR1DayItemData.newBuilder()
                .setDuration((int)duration.toMinutes())
                .setNotes(notes)
                .setReasonId(reason_id)
                .setRefNationalIdentifier(ref_national_identifier)
                .setWholeDay(false)
                .build();
    }

    /**
     * In one statement, deletes rows dated inside the inclusive range whose sync_stamp is below
     * the context's sync level, limited to employees whose subject row has a user_id equal to the
     * fourth bound value; rows at or above the sync level stay.
     */
    public static int customSyncTable(int table_nr, IHRDateRange dates, DbSyncContext context,
                                      errorInfo err) {
        DbStatement stmt = DbSelector.get().createStatement();
        // The correlated subquery joins employee to subject on company_sbj_id and subject_id and
        // ties back to the outer row by company and employee id, using the full table name because
        // the outer table has no alias.
        String query = " delete" +
                " from "+getTableNameSTATIC()+
                " where date between ? and ? " +
                " and sync_stamp < ?"+
                " and exists ( select 1 from " + HREmployee.getTableNameSTATIC() + " b join " + HRSubject.getTableNameSTATIC() + " c on " +
                "c.company_id = b.company_sbj_id and c.subject_id = b.subject_id " +
                "where b.company_id = " + getTableNameSTATIC() + ".company_id and b.emp_id = " + getTableNameSTATIC() + ".employee_id " +
                "and c.user_id = ? )";

        stmt.setSqlString(query);
        // Start and end fill the BETWEEN placeholders, and SQL BETWEEN includes both ends.
        stmt.bind(dates.getStartDate(), 1, err);
        stmt.bind(dates.getEndDate(), 2, err);
        stmt.bind(context.getSyncLevel(err), 3, err);
        stmt.bind(table_nr,4, err);

        return stmt.executeUpdateDelete(err);
    }

    /**
     * Static accessors let callers get the field count, table name and select string without an
     * instance; the instance getters near the top delegate here.
     */
    public static final int getFieldCountSTATIC(){ return FIELDCNT; }
    public static final String getTableNameSTATIC(){ return TABLENAME; }
    public static final String getSelectStringSTATIC(){ return SELSTR; }
    protected String getInsertString() { return "insert into hr1_attendance_payroll_reasons(company_id, employee_id, date, row_nr, duration, reason_id, ref_national_identifier, notes, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?)"; }
    protected String getUpdateString() { return "update hr1_attendance_payroll_reasons set row_nr = ?,  duration = ?,  reason_id = ?,  ref_national_identifier = ?,  notes = ?,  sync_stamp = ? where company_id = ? AND  employee_id = ? AND  date = ? AND row_nr = ?"; }
    protected String getDeleteString() { return "delete from hr1_attendance_payroll_reasons where company_id = ? AND  employee_id = ? AND  date = ? AND row_nr = ?"; }
    /**
     * In MySQL and MariaDB, replace into removes any existing row with the same primary or unique
     * key and then inserts this one, all in a single statement.
     */
    protected String getReplaceString() { return "replace into hr1_attendance_payroll_reasons(company_id, employee_id, date, row_nr, duration, reason_id, ref_national_identifier, notes, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?)"; }
    protected String getSelectByPrimaryKeyString() { return "select company_id, employee_id, date, row_nr, duration, reason_id, ref_national_identifier, notes, sync_stamp from hr1_attendance_payroll_reasons where company_id = ? AND  employee_id = ? AND  date = ? AND row_nr = ?"; }
    protected String getExistenceQueryString() { return "select exists(select 1 from hr1_attendance_payroll_reasons where company_id = ? AND  employee_id = ? AND  date = ? AND row_nr = ? limit 1)"; }
    /**
     * There is no order by, so the rows for a day come back in whatever order the database returns
     * them.
     */
    protected String getFullIteratorString() { return "select company_id, employee_id, date, row_nr, duration, reason_id, ref_national_identifier, notes, sync_stamp from hr1_attendance_payroll_reasons WHERE company_id = ? AND  employee_id = ? AND  date = ? "; }
}
