/*
 * Maps one row of the fuelcard_makers table, keyed by a single integer maker id, for the
 * DbSyncableDao base class, which runs the SQL strings below with the matching bind methods. Rows
 * come from a query through getDbValues, possibly at an offset inside a wider row, or from a web
 * service JSON object through fromWebServiceValues. Unlike the fuel card iteration, the full
 * iteration here has no filter and lists every maker.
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
 * Represents a single row of the "fuelcard_makers" table, keyed by fuelcard_maker_id.
 */
public class HRFuelCardMaker extends DbSyncableDao
{
    /*
     * Fields
     */
    protected int fuelcard_maker_id;
    protected String fuelcard_maker_description;

    public static final String JSON_ARRAY = "fuelcard_makers";

    public static final String JSON_fuelcard_maker_id = "fuelcard_maker_id";
    /**
     * The JSON key is fuelcard_maker_desc while the column is fuelcard_maker_description.
     */
    public static final String JSON_fuelcard_maker_description = "fuelcard_maker_desc";

    @Override
    public String getTableName() {
        return getTableNameSTATIC();
    }

    @Override
    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    /*
     * Get-set methods
     */

    public int getFuelcardMakerId() {
        return fuelcard_maker_id;
    }

    public void setFuelcardMakerId(int pId) {
        fuelcard_maker_id = pId;
    }

    public String getFuelcardMakerDescription() {
        return fuelcard_maker_description;
    }

    public void setFuelcardMakerDescription(String pDescription) {
        fuelcard_maker_description = pDescription;
    }

    @Override
    protected boolean bindAllColumns(DbStatement pStatement, errorInfo pError)
    {
        // Placeholders count from 1 in the column order of the insert and replace strings; the
        // method returns true whatever the binds record in pError.
        pStatement.bind(fuelcard_maker_id, 1, pError);
        pStatement.bind(fuelcard_maker_description, 2, pError);
        pStatement.bind(sync_stamp, 3, pError);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement pStatement, errorInfo pError)
    {
        pStatement.bind(fuelcard_maker_id, 1, pError);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement pStatement, errorInfo pError)
    {
        // Set clause values come before the key because the update string lists them first:
        // description 1, sync_stamp 2, maker id 3.
        pStatement.bind(fuelcard_maker_description, 1, pError);
        pStatement.bind(sync_stamp, 2, pError);
        pStatement.bind(fuelcard_maker_id, 3, pError);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery pQuery, errorInfo pError)
    {
        // Query parameters count from 0, so the single key is parameter 0.
        pQuery.setParameter(fuelcard_maker_id, 0);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery pQuery, errorInfo pError)
    {
        // The full iterator string has no placeholders, so there is nothing to bind.
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery pQuery)
    {
        getDbValues(pQuery, 0);
    }

    /**
     * pOffset is the column holding this row's maker id, 0 for the plain select. The description
     * and sync_stamp follow at pOffset+1 and pOffset+2, and the description is trimmed.
     */
    public void getDbValues(DbBaseQuery pQuery, int pOffset)
    {
        fuelcard_maker_id = pQuery.getValue(0 + pOffset, fuelcard_maker_id);
        fuelcard_maker_description = pQuery.getValue(1 + pOffset, fuelcard_maker_description).trim();
        sync_stamp = pQuery.getValue(2 + pOffset, sync_stamp);
    }

    @Override
    public DbDao factoryNew() {
        return new HRFuelCardMaker();
    }

    @Override
    public void emptyValues()
    {
        // After the base class reset, only the description is cleared here; the maker id is not
        // touched.
        super.emptyValues();
        fuelcard_maker_description = "";
    }

    public void fromWebServiceValues(JSONObjectExt pJsonExt) throws JSONException
    {
        // sync_stamp is not read from the JSON and keeps its current value.
        fuelcard_maker_id = pJsonExt.getInt(JSON_fuelcard_maker_id);
        fuelcard_maker_description = pJsonExt.getString(JSON_fuelcard_maker_description);

    }

    /**
     * Static Methods
     */
    public static int getFieldCountSTATIC() {
        // Equals the number of columns listed in the select string and read by getDbValues. A
        // caller reading a wider row can add it to an offset to reach the columns after the maker;
        // e.g. a maker at offset 0 leaves the next object starting at 3.
        return 3;
    }

    public static final String getSelectStringSTATIC()
    {
        // Column order must stay in step with getDbValues and getFieldCountSTATIC.
        return "select fuelcard_maker_id, fuelcard_maker_description, sync_stamp from fuelcard_makers ";
    }

    public static final String getTableNameSTATIC()
    {
        return "fuelcard_makers";
    }

    /*
     * String
     */
    @Override
    protected String getDeleteString()
    {
        return "delete from fuelcard_makers where fuelcard_maker_id = ? ";
    }

    @Override
    protected String getExistenceQueryString()
    {
        // Returns a single value telling whether the bound maker id exists.
        return "select exists(select 1 from fuelcard_makers where fuelcard_maker_id = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString()
    {
        // There is no where clause, so every maker is iterated, which is why bindFullIterator
        // binds nothing.
        return new StringBuilder("select fuelcard_maker_id, fuelcard_maker_description, sync_stamp from fuelcard_makers").toString();
    }

    @Override
    protected String getInsertString()
    {
        return "insert into fuelcard_makers(fuelcard_maker_id, fuelcard_maker_description, sync_stamp) values(?, ?, ?)";
    }

    @Override
    protected String getReplaceString()
    {
        // Same three columns and order as the insert; a row with an existing maker id is
        // overwritten.
        return "replace into fuelcard_makers(fuelcard_maker_id, fuelcard_maker_description, sync_stamp) values(?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString()
    {
        return "select fuelcard_maker_id, fuelcard_maker_description, sync_stamp from fuelcard_makers where fuelcard_maker_id = ? ";
    }

    @Override
    protected String getUpdateString()
    {
        return "update fuelcard_makers set fuelcard_maker_description = ?,  sync_stamp = ? where fuelcard_maker_id = ? ";
    }
}
