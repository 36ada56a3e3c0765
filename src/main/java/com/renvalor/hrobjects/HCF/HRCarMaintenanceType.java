package com.renvalor.hrobjects.HCF;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.enums.HRServiceTypeHCF;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Maintenance service row keyed by service_type plus service_id. service_type is stored as its HR
 * code, so it must be non null before any bind.
 */
public class HRCarMaintenanceType extends DbSyncableDao implements IFilterableItem {

    //region Static part
    public static final String JSON_ARRAY = "maintenance_types";
    public static final String JSON_service_type = "service_type";
    public static final String JSON_service_id = "service_id";
    public static final String JSON_service_desc = "service_desc";
    /**
     * The specs field is read from the JSON key "contract", not "service_specs".
     */
    public static final String JSON_service_specs = "contract";

    //endregion

    //region Private members
    protected HRServiceTypeHCF service_type;

    protected String service_id;

    protected String service_desc;

    protected String service_specs;
    //endregion

    //region Constructors
    //------------------------------------------------------------------------------------------
    //Parameterless constructor
    public HRCarMaintenanceType(){
        super();
    }
    //endregion

    //region Getter / Setter methods
    //------------------------------------------------------------------------------------------
    public HRServiceTypeHCF getServiceType(){
        return service_type;
    }
    public void setServiceType(HRServiceTypeHCF service_type){
        this.service_type = service_type;
    }

    public String getServiceId(){
        return service_id;
    }
    public void setServiceId(String service_id){
        this.service_id = service_id;
    }

    public String getServiceDesc(){
        return service_desc;
    }
    public void setServiceDesc(String service_desc){
        this.service_desc = service_desc;
    }

    public String getServiceSpecs(){ return service_specs; }
    public void setServiceSpecs(String service_specs){ this.service_specs = service_specs; }


    //endregion

    //region DbBindable overridden methods
    //------------------------------------------------------------------------------------------
    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo err) {
        // Dereferences service_type, so calling this with it unset throws NullPointerException.
        stmt.bind(service_type.getHRcode(), 1, err).
                bind(service_id, 2, err).
                bind(service_desc, 3, err).
                bind(service_specs, 4, err).
                bind(sync_stamp, 5, err);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err){
        stmt.bind(service_type.getHRcode(), 1, err).
                bind(service_id, 2, err);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err){
        // The three set columns come first and the two key parts last, matching getUpdateString.
        stmt.bind(service_desc, 1, err).
                bind(service_specs, 2, err).
                bind(sync_stamp, 3, err).
                bind(service_type.getHRcode(), 4, err).
                bind(service_id, 5, err);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery q, errorInfo err){
        q.setParameter(service_type.getHRcode(), 0);
        q.setParameter(service_id, 1);
        return true;
    }

    /**
     * Filters by service type, so getServicesListByType sets the type before iterating.
     */
    @Override
    protected boolean bindFullIterator(DbBaseQuery q, errorInfo err){
        q.setParameter(service_type.getHRcode(), 0);
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery q){
        // The stored code is converted back to the enum; the type passed to getValue only selects
        // the value type to read.
        service_type = HRServiceTypeHCF.fromHRcode(q.getValue(0, HRServiceTypeHCF.getHRcodeTYPE()));
        service_id = q.getValue(1, service_id).trim();
        service_desc = q.getValue(2, service_desc).trim();
        // Unlike the other text columns, specs are not trimmed.
        service_specs = q.getValue(3, service_specs);
        sync_stamp = q.getValue(4, sync_stamp);
    }

    @Override
    public DbDao factoryNew(){
        return new HRCarMaintenanceType();
    }

    @Override
    public void emptyValues(){
        // Key fields service_type and service_id are left as they were.
        super.emptyValues();
        service_desc = "";
        service_specs = "";
    }

    //endregion

    //region DbSyncableDao methods
    //------------------------------------------------------------------------------------------
    public void fromWebServiceValues(JSONObjectExt jsonVals) throws JSONException {
        // service_type comes from fromHRcode on the received string; a missing key throws
        // JSONException.
        this.service_type = HRServiceTypeHCF.fromHRcode(jsonVals.getString(JSON_service_type));
        this.service_id = jsonVals.getString(JSON_service_id);
        this.service_desc = jsonVals.getString(JSON_service_desc);
        this.service_specs = jsonVals.getString(JSON_service_specs);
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
        return
                "select service_type, service_id, service_desc, service_specs, sync_stamp from car_maintenance_types ";
    }

    /**
     * Returns the table name
     *
     * @return the table name
     */
    public static final String getTableNameSTATIC(){ return "car_maintenance_types"; }
    public String getTableName(){
        return getTableNameSTATIC();
    }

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
        return "insert into car_maintenance_types(service_type, service_id, service_desc, service_specs, sync_stamp) " +
                "values(?, ?, ?, ?, ?)";
    }

    /**
     * Returns the replace string statement. Use COLUMNS name and standard '?' for statement
     *
     * @return the sql string to replace into the table
     */
    protected String getReplaceString(){
        return "replace into car_maintenance_types(service_type, service_id, service_desc, service_specs, sync_stamp) " +
                "values(?, ?, ?, ?, ?)";
    }

    /**
     * Returns the select string statement based for a primary key. Use COLUMNS name and standard '?' for statement
     *
     * @return the sql string to select by primary key from the table
     */
    protected String getSelectByPrimaryKeyString(){
        return
                "select service_type, service_id, service_desc, service_specs, sync_stamp "+
                        "from car_maintenance_types where service_type = ? AND  service_id = ? ";
    }

    /**
     * Returns the update string statement based for a primary key. Use COLUMNS name and standard '?' for statement
     *
     * @return the sql string to update a row by primary key
     */
    protected String getUpdateString(){
        return "update car_maintenance_types set "+
                "service_desc = ?,  service_specs = ?,  sync_stamp = ? "+
                "where service_type = ? AND  service_id = ? ";
    }

    /**
     * Returns the 'delete' statement string based for a primary key. Use COLUMNS name and standard '?' for statement
     *
     * @return the sql string to delete a row by primary key
     */
    protected String getDeleteString(){
        return "delete from car_maintenance_types "+
                "where service_type = ? AND  service_id = ? ";
    }

    /**
     * Returns the 'select exist' string based for a primary key. Use COLUMNS name and standard '?' for statement
     *
     * @return the sql string to check whether a row exists by primary key
     */
    protected String getExistenceQueryString(){
        return "select exists(select 1 from car_maintenance_types where service_type = ? AND  service_id = ?  limit 1)";
    }

    /**
     * Returns the string for full iteration of the table consumer. Use COLUMNS name and standard '?' for statement
     *
     * @return the sql to iterate on all the table
     */
    protected String getFullIteratorString(){
        return "select service_type, service_id, service_desc, service_specs, sync_stamp from car_maintenance_types WHERE service_type = ? ";
    }
    //endregion

    public static List<HRCarMaintenanceType> getServicesListByType(HRServiceTypeHCF type, errorInfo err){
        // Returns an empty list when err already holds an error or no rows exist for the type.
        List<HRCarMaintenanceType> list = new ArrayList<HRCarMaintenanceType>();
        HRCarMaintenanceType instance = new HRCarMaintenanceType();
        instance.setServiceType(type);
        while (err.isAllOk()){
            // Each call returns a new instance for the next row, or null at the end; the first
            // call runs on the holder, which carries the type filter.
            instance = (HRCarMaintenanceType) instance.iterateOnNew(err);
            if (instance == null)
                break;
            list.add(instance);
        }
        return list;
    }

    public String getFilterTarget() { return service_desc; }
    public boolean hasItemViewSubtitle() { return false; }
    public boolean hasItemViewDescription() { return false; }
    public String getItemViewTitle(Context ctx) { return service_desc; }
    public String getItemViewSubtitle(Context ctx) { return null; }
    public String getItemViewDescription(Context ctx) { return null; }

    /**
     * Equality uses only the key parts (service_type and service_id); description, specs and sync
     * stamp are ignored. Comparing service_type with != is identity comparison on enum constants.
     */
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        HRCarMaintenanceType other = (HRCarMaintenanceType)obj;
        if (this.service_type != other.service_type)
            return false;
        if (this.service_id != null ? !this.service_id.equals(other.service_id) : other.service_id != null)
            return false;
        return true;
    }
}
