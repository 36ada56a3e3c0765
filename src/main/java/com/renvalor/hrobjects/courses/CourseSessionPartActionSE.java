/*
 * Maps one row of table course_session_part_actions_se, keyed by the string row_uid, onto a DAO
 * whose inherited HRDbBidirectionalSE logic runs the SQL strings returned here and fills their
 * placeholders through the binder methods. Each binder's positions must stay in step with its SQL.
 * bindAllColumns follows the insert and replace column order, bindForFullUpdate puts the key last
 * to match the update's where clause, and getDbValues reads columns in select order. The fields
 * infos, has_warnings, has_errors and sync_stamp are inherited; only row_uid is declared here.
 */
package com.renvalor.hrobjects.courses;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRDbBidirectionalSE;

public class CourseSessionPartActionSE extends HRDbBidirectionalSE {
    /**
     * Sole primary key column, used alone in every where clause below.
     */
    protected String row_uid;

    public int getFieldCount() {
        return getFieldCountSTATIC();
    }

    public String getTableName() {
        return getTableNameSTATIC();
    }

    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    public String getRowUid() {
        return row_uid;
    }

    public void setRowUid(String value) {
        row_uid = value;
    }

    protected boolean bindAllColumns(DbStatement stmt, errorInfo error) {
        // Positions 1 to 5 match the column list of getInsertString and getReplaceString; the
        // method returns true in every case, leaving any bind problem in error.
        stmt  .bind(row_uid,  1, error)
            .bind(infos,  2, error)
            .bind(has_warnings,  3, error)
            .bind(has_errors,  4, error)
            .bind(sync_stamp,  5, error);
        return true;
    }

    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo error) {
        stmt.bind(row_uid,  1, error);
        return true;
    }

    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo error) {
        // The key is bound at position 5 because in getUpdateString the where placeholder comes
        // after the four set columns.
        stmt  .bind(infos,  1, error)
            .bind(has_warnings,  2, error)
            .bind(has_errors,  3, error)
            .bind(sync_stamp,  4, error)
            .bind(row_uid,  5, error);
        return true;
    }

    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo error) {
        // Query parameters here start at 0, while DbStatement.bind positions start at 1.
        query.setParameter(row_uid, 0);
        return true;
    }

    protected void getDbValues(DbBaseQuery query) {
        // Indexes 0 to 4 follow the select column order; only row_uid is trimmed, so " ab " is
        // stored as "ab".
        row_uid = query.getValue(0, row_uid).trim();
        infos = query.getValue(1, infos);
        has_warnings = query.getValue(2, has_warnings);
        has_errors = query.getValue(3, has_errors);
        sync_stamp = query.getValue(4, sync_stamp);

    }

    public DbDao factoryNew() {
        return new CourseSessionPartActionSE();
    }

    public void setPrimaryKeyFromSourceDao(DbBidirectionalDao source) {
        // Copies the key from a CourseSessionPartAction; any other source type makes the cast
        // throw ClassCastException.
        row_uid = ((CourseSessionPartAction)source).getRowUid();
    }

    public static final int getFieldCountSTATIC() {
        // Must equal the five columns in each select and the five placeholders in insert and
        // replace.
        return 5;
    }

    public static final String getSelectStringSTATIC() {
        return "select row_uid, infos, has_warnings, has_errors," +
               " sync_stamp from course_session_part_actions_se ";
    }
    public static final String getTableNameSTATIC() {
        return "course_session_part_actions_se";
    }

    protected boolean bindFullIterator(DbBaseQuery query, errorInfo error) {
        // Nothing to bind, since getFullIteratorString has no where clause and returns every row.
        return true;
    }
    protected String getDeleteString() {
        return "delete from course_session_part_actions_se where row_uid = ? ";
    }

    protected String getExistenceQueryString() {
        return "select exists(select 1 from course_session_part_actions_se where row_uid = ?  limit 1)";
    }

    protected String getFullIteratorString() {
        return "select row_uid, infos, has_warnings, has_errors, sync_stamp from course_session_part_actions_se";
    }

    protected String getInsertString() {
        return "insert into course_session_part_actions_se(row_uid, infos, has_warnings, has_errors," +
               " sync_stamp) values(?, ?, ?, ?, ?)";
    }

    protected String getReplaceString() {
        return "replace into course_session_part_actions_se(row_uid, infos, has_warnings, has_errors," +
               " sync_stamp) values(?, ?, ?, ?, ?)";
    }

    protected String getSelectByPrimaryKeyString() {
        return "select row_uid, infos, has_warnings, has_errors, sync_stamp from course_session_part_actions_se" +
               " where row_uid = ? ";
    }

    protected String getUpdateString() {
        return "update course_session_part_actions_se set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp" +
               " = ? where row_uid = ? ";
    }
}
