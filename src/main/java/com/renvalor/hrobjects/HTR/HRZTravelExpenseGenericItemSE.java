/*
 * Maps one row of ztravel_expgenitems_se, keyed by row_uid, onto this object for the inherited
 * database logic. That logic takes SQL text from the get...String methods and fills the
 * placeholders through the matching bind method, so each bind order must follow the column order
 * of its SQL text. Rows read back go through getDbValues, which relies on the select column order.
 * The infos, has_warnings, has_errors and sync_stamp fields are inherited; only the key is
 * declared here.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRDbBidirectionalSE;

public class HRZTravelExpenseGenericItemSE extends HRDbBidirectionalSE {
    /**
     * Primary key. getDbValues trims it when read, and the delete, select, update and existence
     * strings filter on it alone.
     */
    protected String row_uid;


    @Override
    public String getTableName() {
        return getTableNameSTATIC();
    }

    @Override
    public String getSelectString() {
        return getSelectStringSTATIC();
    }


    public String getRowUid() {
        return row_uid;
    }

    public void setRowUid(String value) {
        row_uid = value;
    }

    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo error_info) {
        // Positions 1 to 5 follow the column order of the insert and replace strings, so
        // reordering either side would swap values between columns.
        stmt.bind(row_uid, 1, error_info).bind(infos, 2, error_info).bind(has_warnings, 3, error_info).bind(has_errors, 4, error_info).bind(sync_stamp, 5, error_info);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo error_info) {
        stmt.bind(row_uid, 1, error_info);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo error_info) {
        // The key comes last, at position 5, because the update string lists the four data columns
        // in its set clause before the where clause.
        stmt.bind(infos, 1, error_info).bind(has_warnings, 2, error_info).bind(has_errors, 3, error_info).bind(sync_stamp, 4, error_info).bind(row_uid, 5, error_info);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery stmtQry, errorInfo error_info) {
        // Query parameters are numbered from 0, unlike the statement binds above, which start at
        // 1.
        stmtQry.setParameter(row_uid, 0);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery stmtQry, errorInfo error_info) {
        // Nothing to bind: the full iterator string has no placeholders and reads every row.
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery stmtQry) {
        // Indexes 0 to 4 follow the select list order: row_uid, infos, has_warnings, has_errors,
        // sync_stamp.
        row_uid = stmtQry.getValue(0, row_uid).trim();
        infos = stmtQry.getValue(1, infos);
        has_warnings = stmtQry.getValue(2, has_warnings);
        has_errors = stmtQry.getValue(3, has_errors);
        sync_stamp = stmtQry.getValue(4, sync_stamp);
    }

    @Override
    public DbDao factoryNew() {
        return new HRZTravelExpenseGenericItemSE();
    }


    @Override
    public void setPrimaryKeyFromSourceDao(DbBidirectionalDao source) {
        // The cast requires the source to be an HRZTravelExpenseGenericItem; any other DAO type
        // throws ClassCastException.
        row_uid = ((HRZTravelExpenseGenericItem)source).getRowUid();
    }

    static public final String getSelectStringSTATIC() {
        return "select row_uid, infos, has_warnings, has_errors, sync_stamp from ztravel_expgenitems_se ";
    }

    static public final String getTableNameSTATIC() {
        return "ztravel_expgenitems_se";
    }

    @Override
    protected String getDeleteString() {
        return "delete from ztravel_expgenitems_se where row_uid = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from ztravel_expgenitems_se where row_uid = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        return "select row_uid, infos, has_warnings, has_errors, sync_stamp from ztravel_expgenitems_se";
    }

    @Override
    protected String getInsertString() {
        return "insert into ztravel_expgenitems_se(row_uid, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        return "replace into ztravel_expgenitems_se(row_uid, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select row_uid, infos, has_warnings, has_errors, sync_stamp from ztravel_expgenitems_se where row_uid = ? ";
    }

    @Override
    protected String getUpdateString() {
        return "update ztravel_expgenitems_se set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where row_uid = ? ";
    }
}
