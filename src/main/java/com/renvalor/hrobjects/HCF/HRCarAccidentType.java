/*
 * Maps rows of the car_accident_types table to objects and back, filling them either from a
 * database query or from a web-service JSON object, and shows them in filterable lists by their
 * description. The SQL strings below and the bind and read methods must agree on the column order
 * accident_type_id, description, sync_stamp, with accident_type_id alone as the key.
 * getAllAccidentTypes runs the plain select and collects one object per row returned.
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

public class HRCarAccidentType extends DbSyncableDao implements IFilterableItem {

    protected String accident_type_id;
    public static final String JSON_accident_type_id = "accident_type_id";

    protected String description;
    public static final String JSON_description = "accident_type_desc";

    // json
    public static final String JSON_ARRAY = "car_accident_types";

    // tableName
    public String getTableName(){
        return getTableNameSTATIC();
    }

    // selectString
    public String getSelectString(){
        return getSelectStringSTATIC();
    }

    // getters&setters
    public String getAccidentTypeId() {
        return accident_type_id;
    }

    public void setAccidentTypeId(String accident_type_id) {
        this.accident_type_id = accident_type_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    // binding
    @Override
    protected boolean bindAllColumns(DbStatement statement, errorInfo e) {
        // Positions 1 to 3 follow the column list of getInsertString and getReplaceString; the
        // method returns true whatever the binds report through e.
        statement
                .bind(accident_type_id, 1, e)
                .bind(description, 2, e)
                .bind(sync_stamp, 3, e);
        return true;
    }

    /**
     * Binds only the key at position 1, which fits statements whose single placeholder is
     * accident_type_id, such as getDeleteString and getExistenceQueryString.
     */
    protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo e) {
        statement.bind(accident_type_id, 1, e);
        return true;
    }

    /**
     * Positions follow getUpdateString: the two set values take 1 and 2, then the key takes 3 for
     * the where clause.
     */
    @Override
    protected boolean bindForFullUpdate(DbStatement statement, errorInfo e) {

        // first set of values
        statement
                .bind(description, 1, e)
                .bind(sync_stamp, 2, e);

        // where
        statement.bind(accident_type_id, 3, e);
        return true;
    }

    /**
     * Query parameters count from 0, unlike statement positions, which count from 1; index 0 fills
     * the single placeholder of getSelectByPrimaryKeyString.
     */
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo e){
        query.setParameter(this.accident_type_id, 0);
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery query){
        // The order must match the column sequence of the select
        this.accident_type_id = query.getValue(0, this.accident_type_id).trim();
        // Both text columns are trimmed as they are read, so padded values in the table come back
        // without leading or trailing spaces, while sync_stamp is taken as it is.
        this.description = query.getValue(1, this.description).trim();
        this.sync_stamp = query.getValue(2, this.sync_stamp);
    }

    // factory new create self class
    public DbDao factoryNew() {
        // Returns a new, empty instance of this exact type, typed as DbDao.
        return new HRCarAccidentType();
    }

    @Override
    public void emptyValues() {
        // The base reset runs first; description is then set to an empty string, and
        // accident_type_id is not touched here.
        super.emptyValues();
        this.description = "";
    }

    /**
     * The description arrives under the key accident_type_desc, not under the table's column name;
     * sync_stamp is not set from JSON, and a JSONException from either lookup propagates to the
     * caller.
     */
    public void fromWebServiceValues(JSONObjectExt json) throws JSONException {
        accident_type_id = json.getString(JSON_accident_type_id);
        description = json.getString(JSON_description);
    }

    // static
    public static List<HRCarAccidentType> getAllAccidentTypes(errorInfo err){

        // Rows come in the order the select returns them, since the statement has no order by
        // clause.
        List<HRCarAccidentType> accidentTypes = new ArrayList<HRCarAccidentType>();

        DbIteratorContainer iterator = new DbIteratorContainer();
        iterator.setQryString(getSelectStringSTATIC());
        iterator.getStmtIterate().open(err);
        // This first instance only starts the iteration; each object added to the list is the one
        // returned by iterateOnNew.
        HRCarAccidentType dao = new HRCarAccidentType();
        // The loop ends when iterateOnNew returns null or err reports a failure; on failure the
        // rows read so far stay in the returned list, and if open failed the list is empty.
        while (err.isAllOk() && (dao = (HRCarAccidentType)dao.iterateOnNew(iterator, err)) != null) {
            accidentTypes.add(dao);
        }

        return accidentTypes;
    }

    /**
     * Only a title is shown for an accident type; the subtitle and the description are reported
     * absent and return null.
     */
    @Override
    public boolean hasItemViewSubtitle() {
        return false;
    }

    @Override
    public String getItemViewSubtitle(Context context) {
        return null;
    }

    @Override
    public boolean hasItemViewDescription() {
        return false;
    }

    @Override
    public String getItemViewDescription(Context context) {
        return null;
    }

    /**
     * The description is both the visible title and, through getFilterTarget, the text that
     * filtering matches against.
     */
    @Override
    public String getItemViewTitle(Context context) {
        return description;
    }

    public String getFilterTarget() {
        return description;
    }

    /**
     * The trailing space lets a where clause be appended directly, as getSelectByPrimaryKeyString
     * does.
     */
    public static final String getSelectStringSTATIC(){
        return "select accident_type_id, description, sync_stamp from car_accident_types ";
    }

    public static final String getTableNameSTATIC(){
        return "car_accident_types";
    }

    // prepared statements
    protected String getSelectByPrimaryKeyString() {
        return getSelectString() +
                "where accident_type_id = ? ";
    }

    /**
     * The full iterator string has no placeholders, so nothing is bound and the whole table is
     * read.
     */
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo err){
        return true;
    }

    protected String getFullIteratorString(){
        return getSelectString();
    }

    protected String getUpdateString() {
        return "update " + getTableName() + " set description = ?,  sync_stamp = ? where accident_type_id = ? ";
    }

    /**
     * Same three columns in the same order as getInsertString, so bindAllColumns fills either
     * statement.
     */
    protected String getReplaceString() {
        return "replace into " + getTableName() + "(accident_type_id, description, sync_stamp) values(?, ?, ?)";
    }

    protected String getInsertString() {
        return "insert into " + getTableName() + "(accident_type_id, description, sync_stamp) values(?, ?, ?)";
    }

    /**
     * Yields one row holding 1 when a row with the key exists and 0 otherwise; limit 1 stops the
     * inner search at the first match.
     */
    protected String getExistenceQueryString() {
        return "select exists(select 1 from " + getTableName() + " where accident_type_id = ?  limit 1)";
    }

    protected String getDeleteString() {
        return "delete from " + getTableName() + " where accident_type_id = ? ";
    }
}
