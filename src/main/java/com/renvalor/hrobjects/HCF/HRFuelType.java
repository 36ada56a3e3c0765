/*
 * Maps one row of the fuel_types table, keyed by a string fuel type id, for the DbSyncableDao base
 * class, which pairs the SQL strings below with the bind methods. Values come from queries through
 * getDbValues or from web service JSON through fromWebServiceValues. A static helper builds a
 * temporary instance to look up a single description by id. The full iteration is unfiltered and
 * covers every fuel type.
 */
package com.renvalor.hrobjects.HCF;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import org.json.JSONException;

/**
 * Represents a single row of the "fuel_types" table, keyed by fuel_type_id.
 */
public class HRFuelType extends DbSyncableDao
{
    /*
     * Fields
     */
    protected String fuel_type_id;
    protected String description;

    public static final String JSON_ARRAY = "fuel_types";

    public static final String JSON_fuel_type = "fuel_type_id";
    /**
     * The JSON key fuel_type_desc feeds the description column, whose name differs.
     */
    public static final String JSON_description = "fuel_type_desc";

    @Override
    public String getTableName()
    {
        return getTableNameSTATIC();
    }

    @Override
    public String getSelectString()
    {
        return getSelectStringSTATIC();
    }

    /*
     * Get-set methods
     */

    public String getFuelTypeId()
    {
        return fuel_type_id;
    }

    public void setFuelTypeId(String pId)
    {
        fuel_type_id = pId;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String pDescription)
    {
        description = pDescription;
    }

    @Override
    protected boolean bindAllColumns(DbStatement pStatement, errorInfo pError)
    {
        // Placeholders count from 1 in the column order of the insert and replace strings; the
        // method returns true whatever the binds put in pError.
        pStatement.bind(fuel_type_id, 1, pError);
        pStatement.bind(description, 2, pError);
        pStatement.bind(sync_stamp, 3, pError);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement pStatement, errorInfo pError)
    {
        pStatement.bind(fuel_type_id, 1, pError);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement pStatement, errorInfo pError)
    {
        // Description and sync_stamp fill the set clause at 1 and 2, and the key fills the where
        // clause at 3, matching the order of the update string.
        pStatement.bind(description, 1, pError);
        pStatement.bind(sync_stamp, 2, pError);
        pStatement.bind(fuel_type_id, 3, pError);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery pQuery, errorInfo pError)
    {
        // Query parameters start at 0, unlike statement placeholders.
        pQuery.setParameter(fuel_type_id, 0);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery pQuery, errorInfo pError)
    {
        // The full iterator string has no placeholder, so nothing is bound.
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery pQuery)
    {
        getDbValues(pQuery, 0);
    }

    public void getDbValues(DbBaseQuery pQuery, int pOffset)
    {
        // Both text columns, the key included, are trimmed after reading, so an id stored as "X "
        // comes back as "X". The offset lets these three columns start later in a wider row.
        fuel_type_id = pQuery.getValue(0 + pOffset, fuel_type_id).trim();
        description = pQuery.getValue(1 + pOffset, description).trim();
        sync_stamp = pQuery.getValue(2 + pOffset, sync_stamp);
    }

    @Override
    public DbDao factoryNew()
    {
        return new HRFuelType();
    }

    @Override
    public void emptyValues()
    {
        super.emptyValues();
        // The base class resets first; only the description is cleared here, and the id is kept.
        description = "";
    }

    public void fromWebServiceValues(JSONObjectExt pJsonExt) throws JSONException
    {
        // sync_stamp is not part of the JSON and keeps its current value.
        fuel_type_id = pJsonExt.getString(JSON_fuel_type);
        description = pJsonExt.getString(JSON_description);
    }

    /**
     * Static Methods
     */
    public static int getFieldCountSTATIC() {
        // Matches the three columns of the select string and getDbValues, so a caller can advance
        // an offset past this type's columns in a wider row.
        return 3;
    }

    public static final String getSelectStringSTATIC()
    {
        return "select fuel_type_id, description, sync_stamp from fuel_types ";
    }

    public static final String getTableNameSTATIC()
    {
        return "fuel_types";
    }

    // Returns the description of the given fuel type, or "" when it is not found
    public static String getFuelTypeDescription(String pIdFuel)
    {
        HRFuelType vType = new HRFuelType();
        // Values are emptied before the id is set, so the id is the only value supplied for the
        // lookup.
        vType.emptyValues();
        vType.setFuelTypeId(pIdFuel);
        String vDescription = "";

        // A fresh errorInfo is passed and never read afterwards, so a failed lookup and a missing
        // row both return the same result; e.g. an unknown id leaves vDescription at its initial
        // "".
        if (vType.lookupForShow(new errorInfo()))
        {
            vDescription = vType.getDescription();
        }

        return vDescription;
    }

    /*
     * String
     */
    @Override
    protected String getDeleteString()
    {
        return "delete from fuel_types where fuel_type_id = ? ";
    }

    @Override
    protected String getExistenceQueryString()
    {
        return "select exists(select 1 from fuel_types where fuel_type_id = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString()
    {
        // There is no where clause, so every fuel type is iterated.
        return new StringBuilder("select fuel_type_id, description, sync_stamp from fuel_types").toString();
    }

    @Override
    protected String getInsertString()
    {
        return "insert into fuel_types(fuel_type_id, description, sync_stamp) values(?, ?, ?)";
    }

    @Override
    protected String getReplaceString()
    {
        // Overwrites an existing row with the same fuel_type_id instead of adding a second one.
        return "replace into fuel_types(fuel_type_id, description, sync_stamp) values(?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString()
    {
        return "select fuel_type_id, description, sync_stamp from fuel_types where fuel_type_id = ? ";
    }

    @Override
    protected String getUpdateString()
    {
        // Placeholder order here is what bindForFullUpdate follows: set values first, key last.
        return "update fuel_types set description = ?,  sync_stamp = ? where fuel_type_id = ? ";
    }
}
