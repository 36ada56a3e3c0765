/*
 * Maps one attendance reason item of an employee's day to a row of the hr1_attendance_user_reasons
 * table and to protobuf records. The row is keyed by company, employee, date and row number.
 * Records from the server go through fromProto, which fills the key and data fields. They are then
 * written with doReplace, either one by one or in a batch through processProtoArray. The binding
 * methods fill placeholders in exactly the column order of the SQL strings defined at the bottom
 * of the class. customSyncTable then deletes the user's rows in a date range that the current sync
 * level did not touch.
 */
package com.renvalor.hrobjects.HR1;

import android.content.Context;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HR1.workobjects.HR1UserDayItemDao;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.HRSubject;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.hr1.HrHr1Data;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.List;

/**
 * Each instance holds one row and is reused as a cursor-like buffer: getDbValues and fromProto
 * overwrite its fields in place.
 */
public class HR1UserDayItem extends HR1UserDayItemDao {
    protected String company_id;
    protected IHRDate date;
    protected IHRInterval duration;
    protected String employee_id;
    protected String notes;
    protected String reason_id;
    protected String ref_national_identifier;
    protected int row_nr;
    protected boolean whole_day;

    public int getFieldCount() {
        return getFieldCountSTATIC();
    }

    @Override
    public String getTableName() {
        return getTableNameSTATIC();
    }

    @Override
    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    public String getCompanyId() {
        return company_id;
    }

    public void setCompanyId(String value) {
        company_id = value;
    }

    public String getEmployeeId() {
        return employee_id;
    }

    public void setEmployeeId(String value) {
        employee_id = value;
    }

    @Override
    public IHRDate getDate() {
        return date;
    }

    @Override
    public void setDate(IHRDate value) {
        date = value;
    }

    public int getRowNr() {
        return row_nr;
    }

    public void setRowNr(int value) {
        row_nr = value;
    }

    @Override
    public IHRInterval getDuration() {
        // For a whole-day item the owning day's planned duration takes precedence over the stored
        // one. For example, stored 0 minutes with owner planned at 8 hours returns 8 hours. With
        // no owner, not whole day, or a zero planned duration, the stored value is returned.
        if ( owner != null && getWholeDay() && ! owner.getPlannedDuration().isZero() ) return owner.getPlannedDuration();
        return duration;
    }
    @Override
    public String getDurationDescription(Context context) {
        // Whole-day items show the localized label followed by the owner's planned duration in
        // parentheses. Other items show only the duration text.
        if ( getWholeDay() ) return context.getString(R.string.whole_day)+" ("+owner.getPlannedDuration().toString()+")";
        else return getDuration().toString();
    }

    @Override
    public void setDuration(IHRInterval value) {
        duration = value;
    }

    @Override
    public String getReasonId() {
        return reason_id;
    }

    @Override
    public void setReasonId(String value) {
        reason_id = value;
    }

    @Override
    public String getRefNationalIdentifier() {
        return ref_national_identifier;
    }

    @Override
    public void setRefNationalIdentifier(String value) {
        ref_national_identifier = value;
    }

    @Override
    public boolean getWholeDay() {
        return whole_day;
    }

    @Override
    public void setWholeDay(boolean value) {
        whole_day = value;
    }

    @Override
    public String getNotes() {
        return notes;
    }

    @Override
    public void setNotes(String value) {
        notes = value;
    }


    @Override
    protected boolean bindAllColumns(DbStatement stm, errorInfo errinfo) {
        // Positions 1 to 13 follow the column list of getInsertString and getReplaceString, so
        // adding or reordering a column means changing both places and getFieldCountSTATIC. The
        // bind results are not checked here, so failures surface only through errinfo.
        stm.bind(company_id, 1, errinfo)
                .bind(employee_id, 2, errinfo)
                .bind(date, 3, errinfo)
                .bind(row_nr, 4, errinfo)
                .bind(row_uid, 5, errinfo)
                .bind(duration, 6, errinfo)
                .bind(reason_id, 7, errinfo)
                .bind(ref_national_identifier, 8, errinfo)
                .bind(whole_day, 9, errinfo)
                .bind(notes, 10, errinfo)
                .bind(local_modified, 11, errinfo)
                .bind(server_crc, 12, errinfo)
                .bind(sync_stamp, 13, errinfo);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stm, errorInfo errinfo) {
        // Binds only the four key columns, in the order used by the WHERE clause of
        // getDeleteString.
        stm.bind(company_id, 1, errinfo)
                .bind(employee_id, 2, errinfo)
                .bind(date, 3, errinfo)
                .bind(row_nr, 4, errinfo);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement stm,errorInfo errinfo) {
        // Positions 1 to 9 fill the SET list of getUpdateString. Positions 10 to 13 fill its WHERE
        // key, so the key itself is never changed by an update.
        stm.bind(row_uid,1,errinfo)
                .bind(duration,2,errinfo)
                .bind(reason_id,3,errinfo)
                .bind(ref_national_identifier,4,errinfo)
                .bind(whole_day,5,errinfo)
                .bind(notes,6,errinfo)
                .bind(local_modified,7,errinfo)
                .bind(server_crc,8,errinfo)
                .bind(sync_stamp,9,errinfo);
        stm.bind(company_id, 10, errinfo)
                .bind(employee_id, 11, errinfo)
                .bind(date, 12, errinfo)
                .bind(row_nr, 13, errinfo);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo errinfo) {
        // Query parameters are zero-based, unlike the one-based statement positions above. They
        // follow the WHERE order of getSelectByPrimaryKeyString and getExistenceQueryString.
        qry.setParameter(company_id, 0);
        qry.setParameter(employee_id, 1);
        qry.setParameter(date, 2);
        qry.setParameter(row_nr, 3);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery qry, errorInfo errinfo) {
        // Row number is left out so the iterator returns every item of one employee's day,
        // matching the three placeholders of getFullIteratorString.
        qry.setParameter(company_id, 0);
        qry.setParameter(employee_id, 1);
        qry.setParameter(date, 2);
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery qry) {
        // Indices 0 to 12 follow the select column order. String columns are trimmed, so values
        // read back never carry padding spaces.
        company_id = qry.getValue(0, company_id).trim();
        employee_id = qry.getValue(1, employee_id).trim();
        date = qry.getValue(2, date);
        row_nr = qry.getValue(3, row_nr);
        row_uid = qry.getValue(4, row_uid).trim();
        duration = qry.getValue(5,duration);
        reason_id = qry.getValue(6, reason_id).trim();
        ref_national_identifier = qry.getValue(7, ref_national_identifier).trim();
        whole_day = qry.getValue(8,whole_day);
        notes = qry.getValue(9, notes).trim();
        local_modified = qry.getValue(10,local_modified);
        server_crc = qry.getValue(11,server_crc);
        sync_stamp = qry.getValue(12,sync_stamp);
    }
    @Override public DbDao factoryNew() {
        return new HR1UserDayItem();
    }

    @Override
    public void emptyValues() {
        super.emptyValues();
        // Only the data fields are reset here. The key fields keep whatever the previous row or
        // caller set, so callers must overwrite the key before saving.
        duration = HRInterval.zero();
        reason_id = "";
        ref_national_identifier = "";
        notes = "";
        whole_day = false;
    }

    @Override
    public void cloneValues(DbBidirectionalDao obj) {
        throw new RuntimeException("NOT IMPLEMENTED !");
    }


    //------------------------------------------------------------------------------------------------
    // CUSTOM CODE
    //------------------------------------------------------------------------------------------------
    public void SetKeyFromProto(HrHr1Data.HR1DayItemIdent ident) {
        // Company and employee ids are trimmed so keys coming from the server compare equal to the
        // trimmed values read from the database.
        company_id = ident.getKey().getEmployee().getCompanyId().trim();
        employee_id = ident.getKey().getEmployee().getEmployeeId().trim();
        date = ProtobufConverters.parse(ident.getKey().getDate());
        row_nr = ident.getRowNr();
    }

    @Override
    public boolean SetKeyForParent(DbDao parent) {
        // The parent must be an HR1DayHead, otherwise the cast throws ClassCastException. Only the
        // day key is copied; row_nr is left for the caller to assign.
        HR1DayHead head = (HR1DayHead) parent;
        this.company_id = head.company_id;
        this.employee_id = head.employee_id;
        this.date = head.date;
        return true;
    }

    public void SetDataFromProto(HrHr1Data.HR1DayItemData data) {
        // The wire format carries the duration as whole minutes. Notes are kept untrimmed, while
        // the ids are trimmed.
        duration = HRInterval.buildFromWebService_Minutes(data.getDuration());
        reason_id = data.getReasonId().trim();
        ref_national_identifier = data.getRefNationalIdentifier().trim();
        notes = data.getNotes();
        whole_day = data.getWholeDay();
    }

    @Override
    public void fromProto(GeneratedMessageV3 o) {
        // The CRC arrives as a hex string and is stored in parsed form in server_crc. toProto
        // converts it back with buildCrcHex.
        super.fromProto(o);
        HrHr1Data.HR1UserDayItemRecord rec = (HrHr1Data.HR1UserDayItemRecord) o;
        row_uid = rec.getRowUid().trim();
        server_crc = ProtobufConverters.parseCrcHex(rec.getCrc().trim());
        SetKeyFromProto(rec.getKey());
        SetDataFromProto(rec.getData());
    }

    @Override
    public HrHr1Data.HR1UserDayItemRecord toProto() {
        // Inverse of fromProto: row uid, hex CRC, identity key and data payload.
        return HrHr1Data.HR1UserDayItemRecord.newBuilder()
                .setRowUid(row_uid)
                .setCrc(ProtobufConverters.buildCrcHex(server_crc))
                .setKey(getIdent())
                .setData(getHR1DayItemData())
                .build();
    }

    @Override
    public HrHr1Data.HR1DayItemIdent getIdent() {
        return HrHr1Data.HR1DayItemIdent.newBuilder()
                .setRowNr(row_nr)
                .setKey(
                        HrHr1Data.HR1DayIdent.newBuilder()
                                .setDate(ProtobufConverters.parse(date))
                                .setEmployee(
                                        HrEmployee.HREmployeeIdent.newBuilder()
                                                .setCompanyId(company_id)
                                                .setEmployeeId(employee_id)
                                                .build()
                                )
                                .build()
                )
                .build();
    }

    public HrHr1Data.HR1DayItemData getHR1DayItemData() {
        // Minutes are cast to int to fit the message field, so any fractional part of the interval
        // is dropped.
        return HrHr1Data.HR1DayItemData.newBuilder()
                .setDuration((int)duration.toMinutes())
                .setNotes(notes)
                .setReasonId(reason_id)
                .setRefNationalIdentifier(ref_national_identifier)
                .setWholeDay(whole_day)
                .build();
    }


    public void processProtoArray(List<HrHr1Data.HR1UserDayItemRecord> localList,
                                  DbSyncContext sctx,
                                  errorInfo errinfo) {
        for (HrHr1Data.HR1UserDayItemRecord proto : localList) {
            // The same instance is reused for every record, so clearing first keeps the previous
            // record's data from leaking into a record that lacks those fields.
            emptyValues();																// azzero tutti i campi per non lasciare "residui" da una iterazione precedente
            this.fromProto(proto);													// conversione dal proto
            // The sync stamp has to be set after fromProto and before the replace, so that
            // customSyncTable will not treat the written row as stale.
            sctx.setSyncStamp(this);													// aggiusto i TimeStamp di sincronizzazione
            this.doReplace(errinfo);														// replace nel db
            // Processing stops at the first failing record. Rows already replaced in earlier
            // iterations stay written.
            if (!errinfo.isAllOk())
                break;
        }
    }


    /**
     * Cancella le righe del periodo, dei dipendenti dell'utente, con sync_stamp precedente al livello di sync
     */
    public static int customSyncTable(int id_user, IHRDateRange range, DbSyncContext ctx, errorInfo errinfo) {
        // The EXISTS subquery restricts the delete to employees whose subject is linked to
        // id_user, joining employee to subject on company and subject ids. Rows with a sync_stamp
        // at or above the current sync level, meaning those refreshed in this round, survive.
        // Returns the number of deleted rows as reported by executeUpdateDelete.
        DbStatement stm = DbSelector.get().createStatement();
        String sql = " delete from " + HR1UserDayItem.getTableNameSTATIC()
                + " where date between ? and ? " + " and sync_stamp < ?"
                + " and exists ( "
                + "select 1 "
                + "from "+HREmployee.getTableNameSTATIC()+" b"
                + " join "+HRSubject.getTableNameSTATIC()+" c on c.company_id = b.company_sbj_id and c.subject_id = b.subject_id "
                + "where b.company_id = "+HR1UserDayItem.getTableNameSTATIC()+".company_id"
                + " and b.emp_id = "+HR1UserDayItem.getTableNameSTATIC()+".employee_id"
                + " and c.user_id = ? "
                + ")";

        stm.setSqlString(sql);
        // Positions 1 to 4 follow the placeholders in order: range start, range end, sync level,
        // user id.
        stm.bind(range.getStartDate(), 1, errinfo).bind(range.getEndDate(), 2, errinfo).bind(ctx.getSyncLevel(errinfo), 3, errinfo)
                .bind(id_user, 4, errinfo);
        return stm.executeUpdateDelete(errinfo);
    }


    @Override
    public String getItemIdentity() {
        // The identity is the text form of the protobuf key, so two items are equal exactly when
        // company, employee, date and row number all match.
        return getIdent().toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if ((obj instanceof HR1UserDayItem) == false)
            return false;
        return getItemIdentity().equals(((HR1UserDayItem) obj).getItemIdentity());
    }

    //============================================================================================
    // Metodi e costanti statici
    //============================================================================================

    final static public int getFieldCountSTATIC() {
        // Must stay equal to the number of columns bound in bindAllColumns and read in
        // getDbValues.
        return 13;
    }
    final static public String getSelectStringSTATIC() {
        return "select "+
                "company_id, "+
                "employee_id, "+
                "date, "+
                "row_nr, "+
                "row_uid, "+
                "duration, "+
                "reason_id, "+
                "ref_national_identifier, "+
                "whole_day, "+
                "notes, "+
                "local_modified, "+
                "server_crc, "+
                "sync_stamp "+
                "from hr1_attendance_user_reasons ";
    }
    final static public String getTableNameSTATIC() { return "hr1_attendance_user_reasons";}
    // --- queries ---
    @Override
    protected String getFullIteratorString() {
        return "select company_id, employee_id, date, row_nr, row_uid, duration, reason_id, ref_national_identifier, whole_day, notes, local_modified, server_crc, sync_stamp "
                + "from hr1_attendance_user_reasons WHERE company_id = ? " + "AND  employee_id = ? " + "AND  date = ? ";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select company_id, employee_id, date, row_nr, row_uid, duration, reason_id, ref_national_identifier, whole_day, notes, local_modified, server_crc, sync_stamp "
                + "from hr1_attendance_user_reasons where company_id = ? " + "AND  employee_id = ? " + "AND  date = ? "
                + "AND  row_nr = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        // limit 1 lets the database stop at the first match, and the query yields a single
        // boolean-like value.
        return "select exists(select 1 from hr1_attendance_user_reasons where company_id = ? " + "AND  employee_id = ? "
                + "AND  date = ? " + "AND  row_nr = ?  limit 1)";
    }

    // --- queries ---
    // --- commands ---
    @Override
    protected String getInsertString() {
        return "insert into hr1_attendance_user_reasons(company_id, employee_id, date, row_nr, row_uid, duration, reason_id, ref_national_identifier, whole_day, notes, local_modified, server_crc, sync_stamp) "
                + "values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        // replace into overwrites any existing row with the same primary key, which lets server
        // records be stored without first checking whether they exist.
        return "replace into hr1_attendance_user_reasons(company_id, employee_id, date, row_nr, row_uid, duration, reason_id, ref_national_identifier, whole_day, notes, local_modified, server_crc, sync_stamp) "
                + "values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getUpdateString() {
        // The SET part has nine placeholders and the WHERE part four, matching the two groups
        // bound in bindForFullUpdate.
        return "update hr1_attendance_user_reasons set row_uid = ?, " + " duration = ?, " + " reason_id = ?, "
                + " ref_national_identifier = ?, " + " whole_day = ?, " + " notes = ?, "
                + " local_modified = ?, " + " server_crc = ?, " + " sync_stamp = ?"
                + " where company_id = ? " + "AND  employee_id = ? " + "AND  date = ? "
                + "AND  row_nr = ? ";
    }

    @Override
    protected String getDeleteString() {
        return "delete from hr1_attendance_user_reasons where company_id = ? " + "AND  employee_id = ? "
                + "AND  date = ? " + "AND  row_nr = ? ";
    }

    // --- commands ---
}
