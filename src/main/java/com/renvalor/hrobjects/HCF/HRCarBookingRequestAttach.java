/*
 * Maps rows of car_booking_requests_a, each linking one booking request, identified by req_year
 * and req_number, to one document id dms_id, together with a sync_stamp. The key is all three
 * columns, while the full iterator selects every link of one request. bindFullIterator reads
 * req_year and req_number from this object, so they must be set, for example by SetKeyForParent
 * from the parent HRCarBookingRequest, before iterating. Every bind and read method keeps the
 * column order req_year, req_number, dms_id, sync_stamp used by the SQL strings.
 */
package com.renvalor.hrobjects.HCF;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.dms.HRDmsLinkDao;

public class HRCarBookingRequestAttach extends HRDmsLinkDao {

    /**
     * Together with req_number, identifies the owning booking request.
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
    /**
     * Third key column; one request can have several rows that differ only here.
     */
    protected int dms_id;
    public int getDmsId() {
            return dms_id;
}
    public void setDmsId(int val) {
            dms_id = val;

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
        // Positions 1 to 4 match the column list of getInsertString and getReplaceString.
        statement
            .bind(req_year, 1, e)
            .bind(req_number, 2, e)
            .bind(dms_id, 3, e)
            .bind(sync_stamp, 4, e);
        return true;
    }

    /**
     * Binds the three key columns in the order used by the where clauses of getDeleteString and
     * getExistenceQueryString.
     */
    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo e) {
        statement.bind(req_year, 1, e)
            .bind(req_number, 2, e)
            .bind(dms_id, 3, e);

        return true;
    }

    /**
     * sync_stamp is the only non-key column, so the update sets it at position 1 and the key takes
     * positions 2 to 4, as in getUpdateString.
     */
    @Override
    protected boolean bindForFullUpdate(DbStatement statement, errorInfo e) {
        // first set of values
        statement.bind(sync_stamp, 1, e);
        // where
        statement
            .bind(req_year, 2, e)
            .bind(req_number, 3, e)
            .bind(dms_id, 4, e);

        return true;
    }

    /**
     * Zero-based parameter indices 0 to 2 fill the three placeholders of
     * getSelectByPrimaryKeyString.
     */
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo e){
        query.setParameter(this.req_year, 0);
        query.setParameter(this.req_number, 1);
        query.setParameter(this.dms_id, 2);

        return true;
    }

    /**
     * Binds only the request part of the key, matching the two placeholders of
     * getFullIteratorString, so the iteration returns every attachment of one request.
     */
    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo e){
        query.setParameter(this.req_year, 0);
        query.setParameter(this.req_number, 1);
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery query){
        // The order must match the column sequence of the select
        this.req_year = query.getValue(0, this.req_year);
        this.req_number = query.getValue(1, this.req_number);
        this.dms_id = query.getValue(2, this.dms_id);
        this.sync_stamp = query.getValue(3, this.sync_stamp);

    }

    // factory new create self class
    public DbDao factoryNew() {
        return new HRCarBookingRequestAttach();
    }

    /**
     * Throws ClassCastException if parent is not an HRCarBookingRequest; dms_id is left as it is,
     * so each child keeps its own document id.
     */
    @Override
    public boolean SetKeyForParent(DbDao parent) {
        HRCarBookingRequest parentDao = (HRCarBookingRequest)parent;
        this.req_year = parentDao.getReqYear();
        this.req_number = parentDao.getReqNumber();
        return true;
    }

    /**
     * The trailing space before the closing quote lets a where clause be appended directly.
     */
    public static final String getSelectStringSTATIC(){
        return "select req_year, req_number, dms_id, sync_stamp from car_booking_requests_a ";
    }

    public static final String getTableNameSTATIC(){
        return "car_booking_requests_a";
    }

    // prepared statements
    protected String getSelectByPrimaryKeyString() {
        return getSelectString() +
            "where req_year = ? AND  req_number = ? AND  dms_id = ? ";
    }

    /**
     * Unlike the primary-key select, this leaves out dms_id, so one call lists all attached
     * documents of a request.
     */
    protected String getFullIteratorString(){
        return getSelectString() +
            "WHERE req_year = ? AND  req_number = ? ";
    }

    protected String getUpdateString() {
        return "update " + getTableName() + " set sync_stamp = ? where req_year = ? AND  req_number = ? AND  dms_id = ? ";
    }

    /**
     * Takes the same four values in the same order as getInsertString, so bindAllColumns fills
     * either statement.
     */
    protected String getReplaceString() {
        return "replace into " + getTableName() + "(req_year, req_number, dms_id, sync_stamp) values(?, ?, ?, ?)";
    }

    protected String getInsertString() {
        return "insert into " + getTableName() + "(req_year, req_number, dms_id, sync_stamp) values(?, ?, ?, ?)";
    }

    /**
     * Yields a single row of 1 or 0 for the full three-column key.
     */
    protected String getExistenceQueryString() {
        return "select exists(select 1 from " + getTableName() + " where req_year = ? AND  req_number = ? AND  dms_id = ?  limit 1)";
    }

    protected String getDeleteString() {
        return "delete from " + getTableName() + " where req_year = ? AND  req_number = ? AND  dms_id = ? ";
    }

}
