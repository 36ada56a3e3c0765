/*
 * Maps one row of the car_failure_types table, keyed only by failure type id, to a description.
 * The base class gets SQL text from the get...String overrides and fills their placeholders
 * through the bind overrides. As an IFilterableItem, each instance is shown and filtered by its
 * description alone, with no subtitle or extra text. The static getAllFailureTypes opens an
 * iterator over the whole table and collects one new object per row until the iterator ends or an
 * error is recorded.
 */
package com.renvalor.hrobjects.HCF;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HRCarFailureType extends DbSyncableDao implements IFilterableItem{

    public static final String JSON_ARRAY = "car_failure_types";

    /**
     * The JSON key is failure_type_desc, while the table column and field are named description.
     */
    public static final String JSON_description = "failure_type_desc";
    public static final String JSON_failure_type_id = "failure_type_id";
    protected String description;
    protected String failure_type_id;

    @Override
    public String getTableName() {
        return getTableNameSTATIC();
    }

    @Override
    public String getSelectString() {
        return getSelectStringSTATIC();
    }

//region GETTERS SETTERS
    public String getFailureTypeId() {
        return failure_type_id;
    }

    public void setFailureTypeId(String failure_type_id) {
        this.failure_type_id = failure_type_id;
    }
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
//endregion

    @Override
    protected boolean bindAllColumns(DbStatement statement, errorInfo error) {
        // Order 1 to 3 follows the insert and replace column lists.
        statement
                .bind(failure_type_id, 1, error)
                .bind(description, 2, error)
                .bind(sync_stamp, 3, error);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo error) {
        statement
                .bind(failure_type_id, 1, error)
        ;
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement statement, errorInfo error) {
        // The SET columns take 1 and 2, and the single key failure_type_id comes last at 3,
        // matching the WHERE clause.
        statement
                .bind(description, 1, error)
                .bind(sync_stamp, 2, error)
                .bind(failure_type_id, 3, error)
        ;
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo error) {
        query.setParameter(failure_type_id, 0);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo error) {
        // The full iterator string has no WHERE clause and no placeholders, so nothing is bound
        // and every row is returned.
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery query) {
        // Indices 0 to 2 follow the select-string column order; both text columns are trimmed.
        failure_type_id = query.getValue(0, failure_type_id).trim();
        description = query.getValue(1, description).trim();
        sync_stamp = query.getValue(2, sync_stamp);
    }

    @Override
    public DbDao factoryNew() {
        return new HRCarFailureType();
    }

    @Override
    public void emptyValues() {
        // The base class resets its own fields first; then only the description is blanked, so the
        // key is kept.
        super.emptyValues();
        description = "";
    }

    public void fromWebServiceValues(JSONObjectExt json) throws JSONException {
        failure_type_id = json.getString(JSON_failure_type_id);
        description = json.getString(JSON_description);
    }

    public final static String getSelectStringSTATIC() {
        return "select failure_type_id, description, sync_stamp from car_failure_types ";
    }

    public final static String getTableNameSTATIC() {
        return "car_failure_types";
    }
    

    @Override
    protected String getDeleteString() {
        return "delete from car_failure_types where failure_type_id = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from car_failure_types where failure_type_id = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        return "select failure_type_id, description, sync_stamp from car_failure_types";
    }

    @Override
    protected String getInsertString() {
        return "insert into car_failure_types(failure_type_id, description, sync_stamp) values(?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        return "replace into car_failure_types(failure_type_id, description, sync_stamp) values(?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select failure_type_id, description, sync_stamp from car_failure_types where failure_type_id = ? ";
    }

    @Override
    protected String getUpdateString() {
        return "update car_failure_types set description = ?,  sync_stamp = ? where failure_type_id = ? ";
    }

    @Override
    public boolean hasItemViewDescription() {
        // Both flags are false, so the matching getters below return null and only the title is
        // shown.
        return false;
    }

    @Override
    public boolean hasItemViewSubtitle() {
        return false;
    }

    @Override
    public String getItemViewDescription(Context context) {
        return null;
    }

    @Override
    public String getItemViewSubtitle(Context context) {
        return null;
    }

    @Override
    public String getItemViewTitle(Context context) {
        // The title and the filter target are both the description, so what the list shows is also
        // what filtering matches on.
        return description;
    }

    @Override
    public String getFilterTarget() {
        return description;
    }


    /**
     * Returns an empty list when opening the iterator records an error, because the loop checks
     * error before each step.
     */
    public static List<HRCarFailureType> getAllFailureTypes(errorInfo error) {
        List<HRCarFailureType> failureTypes = new ArrayList<>();
        DbIteratorContainer cont = new DbIteratorContainer();
        // Uses the unfiltered select string, so all rows of the table are read.
        cont.setQryString(getSelectStringSTATIC());
        cont.getStmtIterate().open(error);

        HRCarFailureType ft = new HRCarFailureType();
        // Each pass asks the last object returned for the next row; iterateOnNew returns a new
        // DbDao for each row and null at the end, which breaks the loop.
        while(error.isAllOk()){
            // The cast is needed because iterateOnNew is typed to return DbDao, while the list
            // holds HRCarFailureType.
            ft = (HRCarFailureType)ft.iterateOnNew(cont, error);
            if(ft == null)
                break;
            else
                failureTypes.add(ft);
        }
        return failureTypes;
    }
}
