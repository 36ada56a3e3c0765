/*
 * Maps rows of the local car_types table, keyed by car_type_id, holding a description and two
 * flags, is_hcf and is_hut. Each flag is set according to which web service feed the type was read
 * from. getDbValues accepts a column offset so the same reading code can pick the five car type
 * columns out of a wider query, with getFieldCountSTATIC giving that width. The bind methods and
 * SQL strings must keep the same column order.
 */
package com.renvalor.hrobjects;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import org.json.JSONException;

/**
 * Contiene i metodi necessari per la tabella car_types della local db.
 * Used to store the car types.
 */
public class HRCarType extends DbSyncableDao {

    public static final String JSON_ARRAY = "car_types"; //array car types

    public static final String JSON_car_type_id = "car_type_id";
    public static final String JSON_description = "car_type_desc";

    protected String car_type_id;
    protected String description;
    protected boolean is_hcf;
    protected boolean is_hut;

    @Override
    public String getTableName() {
        return getTableNameSTATIC();
    }

    @Override
    public String getSelectString()	{
        return getSelectStringSTATIC();
    }

    /**
     Ritorna ID tipo auto
     @return            ID tipo auto
     */
    public String getCarTypeId() {
        return car_type_id;
    }
    /**
     Sets car type ID
     @param nIstanceValue                       car type ID
     */
    public void setCarTypeId(String nIstanceValue)	{
        this.car_type_id = nIstanceValue;
    }

    /**
     Returns Description (description)
     @return            String: car type description
     */
    public String getDescription() {
        return description;
    }

    /**
     Sets car type description
     @param nDescription                       String: Description
     */
    public void setDescription(String nDescription) {
        this.description = nDescription;
    }

    public boolean getIsHcf() {
        return is_hcf;
    }

    public void setIsHcf(boolean nIsHcf) {
        this.is_hcf = nIsHcf;
    }

    public boolean getIsHut() {
        return is_hut;
    }

    public void setIsHut(boolean nIsHut) {
        this.is_hut = nIsHut;
    }

    @Override
    protected boolean bindAllColumns(DbStatement dbStatement, errorInfo errorInfo) {
        // Positions 1 to 5 follow the column list of getInsertString and getReplaceString.
        dbStatement.bind(car_type_id, 1, errorInfo).bind(description, 2, errorInfo).bind(is_hcf, 3, errorInfo)
                .bind(is_hut, 4, errorInfo).bind(sync_stamp, 5, errorInfo);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement dbStatement, errorInfo errorInfo)	{
        dbStatement.bind(car_type_id, 1, errorInfo);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement dbStatement, errorInfo errorInfo) {
        // Non-key columns fill the SET list first; car_type_id comes last for the WHERE clause.
        dbStatement.bind(description, 1, errorInfo).bind(is_hcf, 2, errorInfo).bind(is_hut, 3, errorInfo)
                .bind(sync_stamp, 4, errorInfo).bind(car_type_id, 5, errorInfo);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery dbBaseQuery,	errorInfo errorInfo) {
        dbBaseQuery.setParameter(car_type_id, 0);
        return true;
    }

    /**
     * Binds nothing because getFullIteratorString has no placeholders and returns every car type.
     */
    @Override
    protected boolean bindFullIterator(DbBaseQuery dbBaseQuery,	errorInfo errorInfo) {
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery dbBaseQuery) {
        getDbValues(dbBaseQuery, 0);
    }

    /**
     * offset is the index of the first car type column; if three other columns come first in a
     * query, offset 3 reads indexes 3 to 7.
     */
    public void getDbValues(DbBaseQuery dbBaseQuery, int offset) {
        car_type_id = (dbBaseQuery.getValue(0 + offset, car_type_id)).trim();
        description = (dbBaseQuery.getValue(1 + offset, description)).trim();
        is_hcf = (dbBaseQuery.getValue(2 + offset, is_hcf));
        is_hut = (dbBaseQuery.getValue(3 + offset, is_hut));
        sync_stamp = dbBaseQuery.getValue(4 + offset, sync_stamp);
    }

    @Override
    public DbDao factoryNew()  {
        return new HRCarType();
    }

    @Override
    public void emptyValues() {
        super.emptyValues();
        // car_type_id is not reset here; it is replaced when the object is loaded again.
        description = "";
        is_hcf = false;
        is_hut = false;
    }

    /**
     * Sets only the id and description and leaves both flags as they are.
     */
    private void fromWebServiceValues(JSONObjectExt jsonObjectExt) throws JSONException {
        car_type_id = jsonObjectExt.getString(JSON_car_type_id);
        description = jsonObjectExt.getString(JSON_description);
    }

    public void fromWebServiceValuesHCF(JSONObjectExt jsonObjectExt) throws JSONException {
        fromWebServiceValues(jsonObjectExt);
        // Sets only its own flag and never clears is_hut, so an object filled from both feeds
        // without emptyValues in between ends with both flags true.
        is_hcf = true;
    }
    public void fromWebServiceValuesHUT(JSONObjectExt jsonObjectExt) throws JSONException {
        fromWebServiceValues(jsonObjectExt);
        is_hut = true;
    }

    /**
     * @return cols count
     */
    public static int getFieldCountSTATIC() {
        // Matches the five columns of getSelectStringSTATIC, for a caller placing car types after
        // other columns in a combined query.
        return 5;
    }

    /**
     * @return static select string
     */
    public static final String getSelectStringSTATIC() {
        return "select car_type_id, description, is_hcf, is_hut, sync_stamp from car_types ";
    }

    /**
     * @return static table name
     */
    public static final String getTableNameSTATIC() {
        return "car_types";
    }

    @Override
    protected String getDeleteString() {
        return "delete from car_types where car_type_id = ? ";
    }

    @Override
    protected String getExistenceQueryString()	{
        return "select exists(select 1 from car_types where car_type_id = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        return "select car_type_id, description, is_hcf, is_hut, sync_stamp from car_types";
    }

    @Override
    protected String getInsertString() {
        return "insert into car_types(car_type_id, description, is_hcf, is_hut, sync_stamp) values(?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        // "replace into" overwrites an existing row with the same car_type_id instead of failing
        // on the duplicate key.
        return "replace into car_types(car_type_id, description, is_hcf, is_hut, sync_stamp) values(?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select car_type_id, description, is_hcf, is_hut, sync_stamp from car_types where car_type_id = ? ";
    }

    @Override
    protected String getUpdateString()	 {
        return "update car_types set description = ?,  is_hcf = ?,  is_hut = ?,  sync_stamp = ? where car_type_id = ? ";
    }
}
