/*
 * Maps car makers to rows of car_makers, keyed by car_maker_id and holding a description and
 * sync_stamp. The statement strings and the bind methods are paired by placeholder order.
 * getDbValues reads the three selected columns by position, optionally starting at an offset
 * inside a wider row. Rows can also be filled from web service JSON under the car_makers array.
 */
package com.renvalor.hrobjects.HCF;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import org.json.JSONException;

public class HRCarMaker extends DbSyncableDao {
    // Primary Key fields
    protected String car_maker_id;

    // Data fields
    protected String description;

    @Override
    public String getTableName() {
        return getTableNameSTATIC();
    }

    @Override
    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    // get/set
    public String getCarMakerId() {
        return car_maker_id;
    }

    public void setCarMakerId(String carMakerId) {
        this.car_maker_id = carMakerId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    /**
     * Indices 1 to 3 follow the column list of the insert and replace statements.
     */
    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo error) {
        stmt.bind(car_maker_id, 1, error)
                .bind(description, 2, error)
                .bind(sync_stamp, 3, error);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo error) {
        stmt.bind(car_maker_id, 1, error);
        return true;
    }

    /**
     * The update sets description and sync_stamp first and matches car_maker_id in its WHERE
     * clause, so the key is bound last, at index 3.
     */
    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo error) {
        stmt.bind(description, 1, error)
                .bind(sync_stamp, 2, error)
                .bind(car_maker_id, 3, error);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo error) {
        qry.setParameter(car_maker_id, 0);
        return true;
    }

    /**
     * The full iterator selects every maker and has no placeholders, so nothing is bound.
     */
    @Override
    protected boolean bindFullIterator(DbBaseQuery qry, errorInfo error) {
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery qry) {
        getDbValues(qry, 0);
    }

    /**
     * fromField is the index of car_maker_id within the row, which lets these columns be read out
     * of a wider joined result. For example, fromField 5 reads columns 5, 6 and 7. The two text
     * columns are trimmed, so they must be non-null.
     */
    public void getDbValues(DbBaseQuery qry, int fromField) {
        car_maker_id = qry.getValue(0 + fromField, car_maker_id).trim();
        description = qry.getValue(1 + fromField, description).trim();
        sync_stamp = qry.getValue(2 + fromField, sync_stamp);
    }

    @Override
    public DbDao factoryNew() {
        return new HRCarMaker();
    }

    /**
     * description is set to an empty string after the base class reset.
     */
    @Override
    public void emptyValues() {
        super.emptyValues();

        description = "";
    }

    // Web Service IO
    // json objects
    public static final String JSON_ARRAY = "car_makers";

    // fields names
    public static final String JSON_car_maker_id = "car_maker_id";
    public static final String JSON_description = "car_maker_desc";

    /**
     * The description comes from the JSON key car_maker_desc, and sync_stamp is left unchanged.
     */
    public void fromWebServiceValues(JSONObjectExt json) throws JSONException {
        car_maker_id = json.getString(JSON_car_maker_id);
        description = json.getString(JSON_description);
    }


    // static values to be accessed from other classes globally
    public static int getFieldCountSTATIC() {
        return 3;
    }

    public static final String getSelectStringSTATIC() {
        return "select car_maker_id, description, sync_stamp from car_makers ";
    }

    public static final String getTableNameSTATIC() {
        return "car_makers";
    }

    // getters
    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from car_makers where car_maker_id = ?  limit 1)";
    }

    @Override
    protected String getInsertString() {
        return "insert into car_makers(car_maker_id, description, sync_stamp) values(?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        return "replace into car_makers(car_maker_id, description, sync_stamp) values(?, ?, ?)";
    }

    @Override
    protected String getDeleteString() {
        return "delete from car_makers where car_maker_id = ? ";
    }

    @Override
    protected String getUpdateString() {
        return "update car_makers set description = ?,  sync_stamp = ? where car_maker_id = ? ";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select car_maker_id, description, sync_stamp from car_makers where car_maker_id = ? ";
    }

    @Override
    protected String getFullIteratorString() {
        return "select car_maker_id, description, sync_stamp from car_makers";
    }

}
