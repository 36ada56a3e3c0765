/*
 * Maps rows of car_booking_requests_se, keyed by req_year and req_number, that hold infos,
 * has_warnings, has_errors and sync_stamp; this class binds and reads those four fields but does
 * not declare them. setPrimaryKeyFromSourceDao takes the key from an HRCarBookingRequest, which
 * ties each row to that request. The full iterator filters by req_year only, so it walks every row
 * of one year. The SQL strings and the bind and read methods share the column order req_year,
 * req_number, infos, has_warnings, has_errors, sync_stamp.
 */
package com.renvalor.hrobjects.HCF;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRDbBidirectionalSE;

public class HRCarBookingRequestSE extends HRDbBidirectionalSE {

    /**
     * Key part copied from HRCarBookingRequest, and the only filter of the full iterator.
     */
    protected int req_year;
    public int getReqYear() {
            return req_year;
}
    public void setReqYear(int val) {
            req_year = val;

}
    protected int req_number;
    public int getReqNumber() {
        return req_number;
}
    public void setReqNumber(int val) {
            req_number = val;

}

    // tableName
    public String getTableName(){
        return getTableNameSTATIC();
    }

    // selectString
    public String getSelectString(){
        return getSelectStringSTATIC();
    }

    // binding
    @Override
    protected boolean bindAllColumns(DbStatement statement, errorInfo e) {
        // Positions 1 to 6 follow the column list of the insert and replace strings.
        statement
            .bind(req_year, 1, e)
            .bind(req_number, 2, e)
            .bind(infos, 3, e)
            .bind(has_warnings, 4, e)
            .bind(has_errors, 5, e)
            .bind(sync_stamp, 6, e);
        return true;
    }

    /**
     * Binds the two-part key at positions 1 and 2 for the where clauses of getDeleteString and
     * getExistenceQueryString.
     */
    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo e) {
        statement.bind(req_year, 1, e)
            .bind(req_number, 2, e);

        return true;
    }

    /**
     * The four non-key values take positions 1 to 4 in the set clause of getUpdateString, and the
     * key follows at 5 and 6 for the where clause.
     */
    @Override
    protected boolean bindForFullUpdate(DbStatement statement, errorInfo e) {
        // first set of values
        statement.bind(infos, 1, e)
            .bind(has_warnings, 2, e)
            .bind(has_errors, 3, e)
            .bind(sync_stamp, 4, e);
        // where
        statement
                .bind(req_year, 5, e)
                .bind(req_number, 6, e);

        return true;
    }

    /**
     * Parameters count from 0 here, so indices 0 and 1 fill the two placeholders of
     * getSelectByPrimaryKeyString.
     */
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo e){
        query.setParameter(this.req_year, 0);
        query.setParameter(this.req_number, 1);

        return true;
    }

    /**
     * Binds only req_year, matching the single placeholder of getFullIteratorString; req_number is
     * ignored, so with req_year 5 every row with req_year 5 is returned, whatever its req_number.
     */
    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo e){
        query.setParameter(this.req_year, 0);
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery query){
        // The order must match the column sequence of the select
        this.req_year = query.getValue(0, this.req_year);
        this.req_number = query.getValue(1, this.req_number);
        this.infos = query.getValue(2, this.infos);
        this.has_warnings = query.getValue(3, this.has_warnings);
        this.has_errors = query.getValue(4, this.has_errors);
        this.sync_stamp = query.getValue(5, this.sync_stamp);

    }

    // factory new create self class
    public DbDao factoryNew() {
        return new HRCarBookingRequestSE();
    }

    // set a key from another dao
    @Override
    public void setPrimaryKeyFromSourceDao(DbBidirectionalDao bidirectionalDao) {
        // Throws ClassCastException if the source is not an HRCarBookingRequest; only the key is
        // copied, and infos and the two flags are left unchanged.
        HRCarBookingRequest source = (HRCarBookingRequest)bidirectionalDao;
        this.req_year = source.getReqYear();
        this.req_number = source.getReqNumber();
    }

    /**
     * The trailing space lets the where clauses in getSelectByPrimaryKeyString and
     * getFullIteratorString be appended directly.
     */
    public static final String getSelectStringSTATIC(){
        return "select req_year, req_number, infos, has_warnings, has_errors, sync_stamp from car_booking_requests_se ";
    }

    public static final String getTableNameSTATIC(){
        return "car_booking_requests_se";
    }

    // prepared statements
    protected String getSelectByPrimaryKeyString() {
        return getSelectString() +
            "where req_year = ? AND  req_number = ? ";
    }

    /**
     * Leaves out req_number, so the rows of every request in the given year are returned.
     */
    protected String getFullIteratorString(){
        return getSelectString() +
            "WHERE req_year = ? ";
    }

    /**
     * Placeholders 1 to 4 are the set values and 5 to 6 the key, matching bindForFullUpdate.
     */
    protected String getUpdateString() {
        return "update " + getTableName() + " set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where req_year = ? AND  req_number = ? ";
    }

    /**
     * Same six columns in the same order as getInsertString, so bindAllColumns fills either
     * statement.
     */
    protected String getReplaceString() {
        return "replace into " + getTableName() + "(req_year, req_number, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?)";
    }

    protected String getInsertString() {
        return "insert into " + getTableName() + "(req_year, req_number, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?)";
    }

    /**
     * Returns one row whose single value is 1 when the key exists and 0 otherwise.
     */
    protected String getExistenceQueryString() {
        return "select exists(select 1 from " + getTableName() + " where req_year = ? AND  req_number = ?  limit 1)";
    }

    /**
     * Removes the rows with the given year and number; its two placeholders match
     * bindStatementByPrimaryKey.
     */
    protected String getDeleteString() {
        return "delete from " + getTableName() + " where req_year = ? AND  req_number = ? ";
    }

}
