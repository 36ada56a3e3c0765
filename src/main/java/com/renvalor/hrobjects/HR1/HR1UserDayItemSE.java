/*
 * Stores per-item status rows in hr1_attendance_user_reasons_se, keyed like the reason items
 * themselves by company, employee, date and row number. Each row carries an info text and warning
 * and error flags for one item. setPrimaryKeyFromSourceDao copies the key from an HR1UserDayItem,
 * so a status row lines up with its item. The remaining methods bind and read columns in the order
 * of the SQL strings at the bottom. purge removes every status row in a date range.
 */
package com.renvalor.hrobjects.HR1;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRDbBidirectionalSE;

/**
 * Status fields infos, has_warnings, has_errors and sync_stamp are inherited from
 * HRDbBidirectionalSE; only the key fields are declared here.
 */
public class HR1UserDayItemSE extends HRDbBidirectionalSE {
    protected String company_id;
    protected IHRDate date;
    protected String employee_id;
    protected int row_nr;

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

    public IHRDate getDate() {
        return date;
    }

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
    public String getInfos() {
        return infos;
    }

    @Override
    public void setInfos(String value) {
        infos = value;
    }

    public boolean getHasWarnings() {
        return has_warnings;
    }

    @Override
    public void setHasWarnings(boolean value) {
        has_warnings = value;
    }

    public boolean getHasErrors() {
        return has_errors;
    }

    @Override
    public void setHasErrors(boolean value) {
        has_errors = value;
    }


    @Override
    protected boolean bindAllColumns(DbStatement stm,errorInfo errinfo) {
        // Positions 1 to 8 follow the column list of getInsertString and getReplaceString and must
        // stay in step with getFieldCountSTATIC.
        stm.bind(company_id,1,errinfo)
                .bind(employee_id,2,errinfo)
                .bind(date,3,errinfo)
                .bind(row_nr,4,errinfo)
                .bind(infos,5,errinfo)
                .bind(has_warnings,6,errinfo)
                .bind(has_errors,7,errinfo)
                .bind(sync_stamp,8,errinfo);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stm,errorInfo errinfo) {
        stm.bind(company_id,1,errinfo)
                .bind(employee_id,2,errinfo)
                .bind(date,3,errinfo)
                .bind(row_nr,4,errinfo);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement stm,errorInfo errinfo) {
        // Positions 1 to 4 fill the SET list of getUpdateString, and 5 to 8 fill its WHERE key.
        stm.bind(infos,1,errinfo)
                .bind(has_warnings,2,errinfo)
                .bind(has_errors,3,errinfo)
                .bind(sync_stamp,4,errinfo);
        stm.bind(company_id,5,errinfo)
                .bind(employee_id,6,errinfo)
                .bind(date,7,errinfo)
                .bind(row_nr,8,errinfo);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery qry,errorInfo errinfo) {
        // Zero-based query parameters in the WHERE order of getSelectByPrimaryKeyString and
        // getExistenceQueryString.
        qry.setParameter(company_id,0);
        qry.setParameter(employee_id,1);
        qry.setParameter(date,2);
        qry.setParameter(row_nr,3);
        return true;
    }
    @Override
    protected boolean bindFullIterator(DbBaseQuery qry,errorInfo errinfo) {
        // Without row number this selects all status rows of one employee's day.
        qry.setParameter(company_id,0);
        qry.setParameter(employee_id,1);
        qry.setParameter(date,2);
        return true;
    }

    @Override protected void getDbValues(DbBaseQuery qry) {
        // Key strings are trimmed, while the infos text is read as stored.
        company_id = qry.getValue(0,company_id).trim();
        employee_id = qry.getValue(1,employee_id).trim();
        date = qry.getValue(2,date);
        row_nr = qry.getValue(3,row_nr);
        infos = qry.getValue(4,infos);
        has_warnings = qry.getValue(5,has_warnings);
        has_errors = qry.getValue(6,has_errors);
        sync_stamp = qry.getValue(7,sync_stamp);
    }


    @Override public DbDao factoryNew() {
        return new HR1UserDayItemSE();
    }


    //============================================================================================
    // Metodi e costanti statici
    //============================================================================================

    final static public int getFieldCountSTATIC() {
        // Matches the eight columns bound in bindAllColumns and read in getDbValues.
        return 8;
    }
    final static public String getSelectStringSTATIC() {
        return "select "+
                "company_id, "+
                "employee_id, "+
                "date, "+
                "row_nr, "+
                "infos, "+
                "has_warnings, "+
                "has_errors, "+
                "sync_stamp "+
                "from hr1_attendance_user_reasons_se ";
    }
    final static public String getTableNameSTATIC() { return "hr1_attendance_user_reasons_se";}
    // --- queries ---
    @Override
    protected String getFullIteratorString() {
        return "select company_id, employee_id, date, row_nr, infos, has_warnings, has_errors, sync_stamp "
                + "from hr1_attendance_user_reasons_se WHERE company_id = ? "+"AND  employee_id = ? "+"AND  date = ? ";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select company_id, employee_id, date, row_nr, infos, has_warnings, has_errors, sync_stamp "
                + "from hr1_attendance_user_reasons_se where company_id = ? "+"AND  employee_id = ? "+"AND  date = ? "+"AND  row_nr = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from hr1_attendance_user_reasons_se where company_id = ? "
                +"AND  employee_id = ? "+"AND  date = ? "+"AND  row_nr = ?  limit 1)";
    }

    // --- queries ---
    // --- commands ---
    @Override
    protected String getInsertString() {
        return "insert into hr1_attendance_user_reasons_se(company_id, employee_id, date, row_nr, infos, has_warnings, has_errors, sync_stamp) "
                + "values(?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        return "replace into hr1_attendance_user_reasons_se(company_id, employee_id, date, row_nr, infos, has_warnings, has_errors, sync_stamp) "
                + "values(?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getUpdateString() {
        return "update hr1_attendance_user_reasons_se set infos = ?, "
                +" has_warnings = ?, "+" has_errors = ?, "+" sync_stamp = ?"
                + " where company_id = ? "+"AND  employee_id = ? "+"AND  date = ? "
                +"AND  row_nr = ? ";
    }

    @Override
    protected String getDeleteString() {
        return "delete from hr1_attendance_user_reasons_se where company_id = ? "+"AND  employee_id = ? "+"AND  date = ? "+"AND  row_nr = ? ";
    }

    @Override public void setPrimaryKeyFromSourceDao(DbBidirectionalDao dao) {
        // The source must be an HR1UserDayItem, otherwise the cast throws. The key fields are read
        // directly because both classes share the package.
        HR1UserDayItem source = (HR1UserDayItem) dao;
        company_id = source.company_id;
        employee_id = source.employee_id;
        date = source.date;
        row_nr = source.row_nr;
    }

    public static int purge(IHRDateRange range, errorInfo errinfo) {
        DbStatement stm = DbContext.get().createStatement();
        // Unlike the item table's sync cleanup, this deletes every status row in the range, for
        // all users and regardless of sync stamp. Both range ends are included by between.
        stm.setSqlString("delete from " + getTableNameSTATIC() + " where date between ? and ?");
        stm.bind(range.getStartDate(), 1, errinfo).bind(range.getEndDate(), 2, errinfo);
        // Returns the number of deleted rows as reported by executeUpdateDelete.
        return stm.executeUpdateDelete(errinfo);
    }
    // --- commands ---
}
