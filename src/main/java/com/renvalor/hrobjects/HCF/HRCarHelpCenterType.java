package com.renvalor.hrobjects.HCF;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import org.json.JSONException;

/**
 * Lookup table of help center types, keyed by helpcenter_type_id alone; its description is joined
 * into HRCarHelpCenter rows.
 */
public class HRCarHelpCenterType extends DbSyncableDao{

    //region Static part
    public static final String JSON_ARRAY = "car_helpcenter_types";
    public static final String JSON_helpcenter_type_id = "helpcenter_type_id";
    public static final String JSON_helpcenter_type_desc = "helpcenter_type_desc";


    //endregion

    //region Private members
    protected int helpcenter_type_id;

    protected String helpcenter_type_desc;
    //endregion

    //region Constructors
    //------------------------------------------------------------------------------------------
    //Parameterless constructor
    public HRCarHelpCenterType(){
        super();
    }
    //endregion

    //region Getter / Setter methods
    //------------------------------------------------------------------------------------------
    public int getHelpcenterTypeId(){
        return helpcenter_type_id;
    }
    public void setHelpcenterTypeId(int helpcenter_type_id){
        this.helpcenter_type_id = helpcenter_type_id;
    }

    public String getHelpcenterTypeDesc(){
        return helpcenter_type_desc;
    }
    public void setHelpcenterTypeDesc(String helpcenter_type_desc){
        this.helpcenter_type_desc = helpcenter_type_desc;
    }

    //endregion

    //region DbBindable overridden methods
    //------------------------------------------------------------------------------------------
    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo err) {
        // Positions must follow the column list of getInsertString and getReplaceString: type id,
        // description, sync stamp.
        stmt.bind(helpcenter_type_id, 1, err).
                bind(helpcenter_type_desc, 2, err).
                bind(sync_stamp, 3, err);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err){
        stmt.bind(helpcenter_type_id, 1, err);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err){
        // The key goes last (3) because it sits in the where clause after the two set columns of
        // getUpdateString.
        stmt.bind(helpcenter_type_desc, 1, err).
                bind(sync_stamp, 2, err).
                bind(helpcenter_type_id, 3, err);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery q, errorInfo err){
        q.setParameter(helpcenter_type_id, 0);
        return true;
    }

    /**
     * No parameters are bound because getFullIteratorString has no where clause and iterates all
     * types.
     */
    @Override
    protected boolean bindFullIterator(DbBaseQuery q, errorInfo err){
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery q){
        // Indexes follow the select column order: id 0, description 1, sync stamp 2.
        helpcenter_type_id = q.getValue(0, helpcenter_type_id);
        helpcenter_type_desc = q.getValue(1, helpcenter_type_desc).trim();
        sync_stamp = q.getValue(2, sync_stamp);
    }

    @Override
    public DbDao factoryNew(){
        return new HRCarHelpCenterType();
    }

    @Override
    public void emptyValues(){
        // The type id is not reset here, so a reused instance keeps its previous key.
        super.emptyValues();
        helpcenter_type_desc = "";
    }

    //endregion

    //region DbSyncableDao methods
    //------------------------------------------------------------------------------------------
    public void fromWebServiceValues(JSONObjectExt jsonVals) throws JSONException {
        // Both keys are required; a missing one throws JSONException.
        this.helpcenter_type_id = jsonVals.getInt(JSON_helpcenter_type_id);
        this.helpcenter_type_desc = jsonVals.getString(JSON_helpcenter_type_desc);
    }
    //endregion

    //region DbBindable abstract methods
    /* NOTE: abstract methods of DbBindable need to be implemented. Regard it comments and code gen */
    /**
     * Get the select string from database.
     *
     * @return the string to use in DbStatement that retrieves data from database. in sql syntax.
     */
    public static final String getSelectStringSTATIC(){
        // The trailing space allows a where clause to be appended.
        return
                "select helpcenter_type_id, helpcenter_type_desc, sync_stamp from car_helpcenter_types ";
    }

    /**
     * Returns the table name
     *
     * @return the table name
     */
    public static final String getTableNameSTATIC(){ return "car_helpcenter_types"; }
    public String getTableName(){ return getTableNameSTATIC(); }
    public String getSelectString(){
        return getSelectStringSTATIC();
    }
    //endregion

    //region DbSyncableDao abstract methods
    /* NOTE: abstract methods of DbSyncableDao need to be implemented. Regard it comments. */
    /**
     * Returns the insert string statement. Use COLUMNS name and standard '?' for statement
     *
     * @return the sql string to insert into the table
     */
    protected String getInsertString(){
        return "insert into car_helpcenter_types(helpcenter_type_id, helpcenter_type_desc, sync_stamp) " +
                "values(?, ?, ?)";
    }

    /**
     * Returns the replace string statement. Use COLUMNS name and standard '?' for statement
     *
     * @return the sql string to replace into the table
     */
    protected String getReplaceString(){
        return "replace into car_helpcenter_types(helpcenter_type_id, helpcenter_type_desc, sync_stamp) " +
                "values(?, ?, ?)";
    }

    /**
     * Returns the select string statement based for a primary key. Use COLUMNS name and standard '?' for statement
     *
     * @return the sql string to select by primary key from the table
     */
    protected String getSelectByPrimaryKeyString(){
        return
                "select helpcenter_type_id, helpcenter_type_desc, sync_stamp from car_helpcenter_types "+
                        "where helpcenter_type_id = ? ";
    }

    /**
     * Returns the update string statement based for a primary key. Use COLUMNS name and standard '?' for statement
     *
     * @return the sql string to update a row by primary key
     */
    protected String getUpdateString(){
        return "update car_helpcenter_types set "+
                "helpcenter_type_desc = ?,  sync_stamp = ? "+
                "where helpcenter_type_id = ? ";
    }

    /**
     * Returns the 'delete' statement string based for a primary key. Use COLUMNS name and standard '?' for statement
     *
     * @return the sql string to delete a row by primary key
     */
    protected String getDeleteString(){
        return "delete from car_helpcenter_types "+
                "where helpcenter_type_id = ? ";
    }

    /**
     * Returns the 'select exist' string based for a primary key. Use COLUMNS name and standard '?' for statement
     *
     * @return the sql string to check whether a row exists by primary key
     */
    protected String getExistenceQueryString(){
        // The single parameter is the type id, bound by bindStatementByPrimaryKey.
        return "select exists(select 1 from car_helpcenter_types where helpcenter_type_id = ?  limit 1)";
    }

    /**
     * Returns the string for full iteration of the table consumer. Use COLUMNS name and standard '?' for statement
     *
     * @return the sql to iterate on all the table
     */
    protected String getFullIteratorString(){
        return "select helpcenter_type_id, helpcenter_type_desc, sync_stamp from car_helpcenter_types";
    }
    //endregion

}
