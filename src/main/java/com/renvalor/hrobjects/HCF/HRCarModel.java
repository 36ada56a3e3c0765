/*
 * Maps car models to rows of car_models, keyed by maker id and model id. As with the other
 * entities, each bind method fills its statement's placeholders in SQL order. getDbValues reads
 * the four selected columns by position, optionally from an offset. Full iteration filters on
 * car_maker_id, so an instance with only the maker id set walks through the models of that one
 * maker. Rows can also be filled from the car_models JSON array.
 */
package com.renvalor.hrobjects.HCF;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import org.json.JSONException;

public class HRCarModel extends DbSyncableDao {
    // Primary Key fields
    protected String car_maker_id;
    protected String car_model_id;

    // Data fields
    protected String car_model_description;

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

    public String getCarModelId() {
        return car_model_id;
    }

    public void setCarModelId(String carModelId) {
        this.car_model_id = carModelId;
    }

    public String getCarModelDescription() {
        return car_model_description;
    }

    public void setCarModelDescription(String carModelDescription) {
        this.car_model_description = carModelDescription;
    }

    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo error) {
        stmt.bind(car_maker_id, 1, error)
                .bind(car_model_id, 2, error)
                .bind(car_model_description, 3, error)
                .bind(sync_stamp, 4, error);
        return true;
    }

    /**
     * Binds the two key columns in the order used by the WHERE clauses of the delete and existence
     * queries.
     */
    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo error) {
        stmt.bind(car_maker_id, 1, error)
                .bind(car_model_id, 2, error);
        return true;
    }

    /**
     * Description and sync_stamp come first as SET values, then the two key fields for the WHERE
     * clause at indices 3 and 4.
     */
    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo error) {
        stmt.bind(car_model_description, 1, error)
                .bind(sync_stamp, 2, error)
                .bind(car_maker_id, 3, error)
                .bind(car_model_id, 4, error);
        return true;
    }

    /**
     * Zero-based parameters for the two placeholders of getSelectByPrimaryKeyString.
     */
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo error) {
        qry.setParameter(car_maker_id, 0);
        qry.setParameter(car_model_id, 1);
        return true;
    }

    /**
     * car_maker_id fills the single placeholder of getFullIteratorString, and car_model_id is not
     * used here.
     */
    @Override
    protected boolean bindFullIterator(DbBaseQuery qry, errorInfo error) {
        qry.setParameter(car_maker_id, 0);
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery qry) {
        getDbValues(qry, 0);
    }

    /**
     * fromField is the index of car_maker_id in the row. For instance, fromField 3 reads columns 3
     * to 6. The trimmed text columns must be non-null.
     */
    public void getDbValues(DbBaseQuery qry, int fromField) {
        car_maker_id = qry.getValue(0 + fromField, car_maker_id).trim();
        car_model_id = qry.getValue(1 + fromField, car_model_id).trim();
        car_model_description = qry.getValue(2 + fromField, car_model_description).trim();
        sync_stamp = qry.getValue(3 + fromField, sync_stamp);
    }

    @Override
    public DbDao factoryNew() {
        return new HRCarModel();
    }

    /**
     * car_model_description is set to an empty string after the base class reset.
     */
    @Override
    public void emptyValues() {
        super.emptyValues();

        car_model_description = "";
    }

    // Web Service IO
    // json objects
    public static final String JSON_ARRAY = "car_models";

    // fields names
    public static final String JSON_car_maker_id = "car_maker_id";
    public static final String JSON_car_model_id = "car_model_id";
    public static final String JSON_car_model_description = "car_model_desc";

    /**
     * Reads the two ids and the description from JSON, the description under car_model_desc.
     * sync_stamp is not set.
     */
    public void fromWebServiceValues(JSONObjectExt json) throws JSONException {
        car_maker_id = json.getString(JSON_car_maker_id);
        car_model_id = json.getString(JSON_car_model_id);
        car_model_description = json.getString(JSON_car_model_description);
    }

    // getters
    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from car_models where car_maker_id = ? AND  car_model_id = ?  limit 1)";
    }

    @Override
    protected String getInsertString() {
        return "insert into car_models(car_maker_id, car_model_id, car_model_description, sync_stamp) values(?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        return "replace into car_models(car_maker_id, car_model_id, car_model_description, sync_stamp) values(?, ?, ?, ?)";
    }

    @Override
    protected String getDeleteString() {
        return "delete from car_models where car_maker_id = ? AND  car_model_id = ? ";
    }

    @Override
    protected String getUpdateString() {
        return "update car_models set car_model_description = ?,  sync_stamp = ? where car_maker_id = ? AND  car_model_id = ? ";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select car_maker_id, car_model_id, car_model_description, sync_stamp from car_models where car_maker_id = ? AND  car_model_id = ? ";
    }

    @Override
    protected String getFullIteratorString() {
        return "select car_maker_id, car_model_id, car_model_description, sync_stamp from car_models WHERE car_maker_id = ? ";
    }

    // static values to be accessed from other classes globally
    public static int getFieldCountSTATIC() {
        return 4;
    }

    public static final String getSelectStringSTATIC() {
        return "select car_maker_id, car_model_id, car_model_description, sync_stamp from car_models ";
    }

    public static final String getTableNameSTATIC() {
        return "car_models";
    }

}
