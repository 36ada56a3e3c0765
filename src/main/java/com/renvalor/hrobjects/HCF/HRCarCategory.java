/*
 * Maps one row of the car_categories table, keyed by car type id and category id, to a category
 * description. As in the other DAOs here, the base class gets SQL text from the get...String
 * overrides and fills its placeholders through the bind overrides, whose order must follow each
 * string. Row reading is split out into a public getDbValues that takes a starting column, so the
 * four category columns can also be read from a wider result row. JSON input fills all three text
 * fields but not the sync stamp.
 */
package com.renvalor.hrobjects.HCF;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import org.json.JSONException;

public class HRCarCategory extends DbSyncableDao {

    public static final String JSON_ARRAY = "car_categories";

    public static final String JSON_car_category_desc = "car_category_desc";
    /**
     * Stores only the category id in car_category_id; car_type_id is its own column and the first
     * half of the key.
     */
    public static final String JSON_car_category_id = "car_category_id";
    public static final String JSON_car_type_id = "car_type_id";
    protected String car_category_desc;
    protected String car_category_id;
    protected String car_type_id;

    @Override
    public String getTableName() {
        return getTableNameSTATIC();
    }

    @Override
    public String getSelectString() {
        return getSelectStringSTATIC();
    }

//region GETTERS SETTERS
    public String getCarTypeId() {
        return car_type_id;
    }

    public void setCarTypeId(String car_type_id) {
        this.car_type_id = car_type_id;
    }
    public String getCarCategoryId() {
        return car_category_id;
    }

    public void setCarCategoryId(String car_category_id) {
        this.car_category_id = car_category_id;
    }
    public String getCarCategoryDesc() {
        return car_category_desc;
    }

    public void setCarCategoryDesc(String car_category_desc) {
        this.car_category_desc = car_category_desc;
    }
//endregion

    @Override
    protected boolean bindAllColumns(DbStatement statement, errorInfo error) {
        // Order 1 to 4 follows the insert and replace column lists: type, category, description,
        // then the inherited sync_stamp.
        statement
                .bind(car_type_id, 1, error)
                .bind(car_category_id, 2, error)
                .bind(car_category_desc, 3, error)
                .bind(sync_stamp, 4, error);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo error) {
        // Fills the delete and existence placeholders with the two key parts, car type before
        // category, as their WHERE clauses list them.
        statement
                .bind(car_type_id, 1, error)
                .bind(car_category_id, 2, error)
        ;
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement statement, errorInfo error) {
        // SET columns come first, so description binds at 1 and sync_stamp at 2, then the key
        // parts car_type_id at 3 and car_category_id at 4.
        statement
                .bind(car_category_desc, 1, error)
                .bind(sync_stamp, 2, error)
                .bind(car_type_id, 3, error)
                .bind(car_category_id, 4, error)
        ;
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo error) {
        // Query parameters are numbered from 0, unlike the statement binds, which start at 1.
        query.setParameter(car_type_id, 0);
        query.setParameter(car_category_id, 1);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo error) {
        // The full iterator lists every category of one car type, so only car_type_id fills its
        // single placeholder.
        query.setParameter(car_type_id, 0);
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery query) {
        // A plain select returns these four columns first, so reading starts at column 0.
        getDbValues(query, 0);
    }

    /**
     * Reads four consecutive columns starting at startIndex, in select-string order; for example
     * startIndex 3 reads type from 3, category from 4, description from 5 and sync_stamp from 6.
     * The three text columns are trimmed.
     */
    public void getDbValues(DbBaseQuery query, int startIndex) {
        car_type_id = query.getValue(startIndex++, car_type_id).trim();
        car_category_id = query.getValue(startIndex++, car_category_id).trim();
        car_category_desc = query.getValue(startIndex++, car_category_desc).trim();
        sync_stamp = query.getValue(startIndex++, sync_stamp);
    }

    @Override
    public DbDao factoryNew() {
        return new HRCarCategory();
    }

    @Override
    public void emptyValues() {
        // The base class resets its own fields first; then only the description is blanked,
        // leaving both key fields unchanged.
        super.emptyValues();
        car_category_desc = "";
    }

    public void fromWebServiceValues(JSONObjectExt json) throws JSONException {
        car_type_id = json.getString(JSON_car_type_id);
        car_category_id = json.getString(JSON_car_category_id);
        car_category_desc = json.getString(JSON_car_category_desc);
    }

    /**
     * Matches the number of columns the indexed getDbValues consumes, so a caller can step past
     * them in a wider row.
     */
    public static int getFieldCountSTATIC() {
        return 4;
    }

    public final static String getSelectStringSTATIC() {
        return "select car_type_id, car_category_id, car_category_desc, sync_stamp from car_categories ";
    }

    public final static String getTableNameSTATIC() {
        return "car_categories";
    }


    @Override
    protected String getDeleteString() {
        return "delete from car_categories where car_type_id = ? AND  car_category_id = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from car_categories where car_type_id = ? AND  car_category_id = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        return "select car_type_id, car_category_id, car_category_desc, sync_stamp from car_categories WHERE car_type_id = ? ";
    }

    @Override
    protected String getInsertString() {
        return "insert into car_categories(car_type_id, car_category_id, car_category_desc, sync_stamp) values(?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        return "replace into car_categories(car_type_id, car_category_id, car_category_desc, sync_stamp) values(?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select car_type_id, car_category_id, car_category_desc, sync_stamp from car_categories where car_type_id = ? AND  car_category_id = ? ";
    }

    @Override
    protected String getUpdateString() {
        // Only the description and sync stamp can change; a different type or category id means a
        // different row.
        return "update car_categories set car_category_desc = ?,  sync_stamp = ? where car_type_id = ? AND  car_category_id = ? ";
    }

}
