/*
 * Maps car permits to rows of car_permits, keyed by an integer permit_id and holding a
 * description, a note and sync_stamp. Statement strings and bind methods are paired by placeholder
 * order. getDbValues reads the four selected columns by position, optionally starting at an
 * offset. Full iteration has no filter, and rows can also be filled from the cars_permits JSON
 * array.
 */
package com.renvalor.hrobjects.HCF;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import org.json.JSONException;

public class HRCarPermit extends DbSyncableDao {
    // Primary Key fields
    protected int permit_id;

    // Data fields
    protected String permit_desc;
    protected String note;

    /**
     * Gives instance-level access to the static column count of four.
     */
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

    // get/set
    public int getPermitId() {
        return permit_id;
    }

    public void setPermitId(int permitId) {
        this.permit_id = permitId;
    }

    public String getPermitDesc() {
        return permit_desc;
    }

    public void setPermitDesc(String permitDesc) {
        this.permit_desc = permitDesc;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Indices 1 to 4 follow the column list of the insert and replace statements, and permit_id is
     * bound as an int.
     */
    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo error) {
        stmt.bind(permit_id, 1, error)
                .bind(permit_desc, 2, error)
                .bind(note, 3, error)
                .bind(sync_stamp, 4, error);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo error) {
        stmt.bind(permit_id, 1, error);
        return true;
    }

    /**
     * The SET values come first, so the key is bound last, at index 4, for the WHERE clause.
     */
    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo error) {
        stmt.bind(permit_desc, 1, error)
                .bind(note, 2, error)
                .bind(sync_stamp, 3, error)
                .bind(permit_id, 4, error);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo error) {
        qry.setParameter(permit_id, 0);
        return true;
    }

    /**
     * getFullIteratorString selects all permits without placeholders, so there is nothing to bind.
     */
    @Override
    protected boolean bindFullIterator(DbBaseQuery qry, errorInfo error) {
        return true;
    }

    /**
     * fromField is the index of permit_id in the row. For example, fromField 2 reads columns 2 to
     * 5. The two trimmed text columns must be non-null.
     */
    protected void getDbValues(DbBaseQuery qry, int fromField) {
        permit_id = qry.getValue(0 + fromField, permit_id);
        permit_desc = qry.getValue(1 + fromField, permit_desc).trim();
        note = qry.getValue(2 + fromField, note).trim();
        sync_stamp = qry.getValue(3 + fromField, sync_stamp);
    }

    @Override
    protected void getDbValues(DbBaseQuery qry) {
        getDbValues(qry, 0);
    }

    @Override
    public DbDao factoryNew() {
        return new HRCarPermit();
    }

    /**
     * Both text fields are set to empty strings after the base class reset.
     */
    @Override
    public void emptyValues() {
        super.emptyValues();

        permit_desc = "";
        note = "";
    }

    // Web Service IO
    // json objects
    public static final String JSON_ARRAY = "cars_permits";

    // fields names
    public static final String JSON_permit_id = "permit_id";
    public static final String JSON_permit_desc = "permit_desc";
    public static final String JSON_note = "note";

    /**
     * permit_id is read from JSON as an int, and the text fields as strings. sync_stamp is not
     * set.
     */
    public void fromWebServiceValues(JSONObjectExt json) throws JSONException {
        permit_id = json.getInt(JSON_permit_id);
        permit_desc = json.getString(JSON_permit_desc);
        note = json.getString(JSON_note);
    }


    // static values to be accessed from other classes globally
    public static final int getFieldCountSTATIC() {
        return 4;
    }

    public static final String getSelectStringSTATIC() {
        return "select permit_id, permit_desc, note, sync_stamp from car_permits ";
    }

    public static final String getTableNameSTATIC() {
        return "car_permits";
    }

    // getters
    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from car_permits where permit_id = ?  limit 1)";
    }

    @Override
    protected String getInsertString() {
        return "insert into car_permits(permit_id, permit_desc, note, sync_stamp) values(?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        return "replace into car_permits(permit_id, permit_desc, note, sync_stamp) values(?, ?, ?, ?)";
    }

    @Override
    protected String getDeleteString() {
        return "delete from car_permits where permit_id = ? ";
    }

    @Override
    protected String getUpdateString() {
        return "update car_permits set permit_desc = ?,  note = ?,  sync_stamp = ? where permit_id = ? ";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select permit_id, permit_desc, note, sync_stamp from car_permits where permit_id = ? ";
    }

    @Override
    protected String getFullIteratorString() {
        return "select permit_id, permit_desc, note, sync_stamp from car_permits";
    }


}
