/*
 * Maps one row of the fuelcards table to fields that the DbSyncableDao base class reads and writes
 * through the SQL strings and bind methods below; a row is identified by the pair of maker id and
 * card id. Each bind method fills placeholders in the same order as its matching SQL string, so a
 * column added to one must be added to the other at the same position. Rows arrive either from a
 * query through getDbValues or from a web service JSON object through fromWebServiceValues.
 * sync_stamp is inherited from the base class and travels with every insert, replace and update.
 */
package com.renvalor.hrobjects.HCF;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.enums.HRvalues;

import org.json.JSONException;

/**
 * Represents a single row of the "fuelcards" table, keyed by fuelcard_maker_id and fuelcard_id.
 */
public class HRFuelCard extends DbSyncableDao
{
    /*
     * Fields
     */
    protected int fuelcard_maker_id;
    /**
     * Second half of the composite key: a card id is identified only together with its maker, so
     * every keyed statement binds both fuelcard_maker_id and this value.
     */
    protected String fuelcard_id;
    protected String description;
    protected IHRDate start_date;
    protected IHRDate end_date;

    /**
     * Name of the JSON array that holds fuel card objects; the keys below name the members of each
     * object.
     */
    public static final String JSON_ARRAY = "fuelcards";

    /**
     * The description arrives under fuelcard_desc while the table column is called description, so
     * JSON keys and column names cannot be used interchangeably.
     */
    public static final String JSON_fuelcard_id = "fuelcard_id";
    public static final String JSON_description = "fuelcard_desc";
    public static final String JSON_fuelcard_maker_id = "fuelcard_maker_id";
    public static final String JSON_start_date = "start_date";
    public static final String JSON_end_date = "end_date";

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

    public String getFuelcardId() {
        return fuelcard_id;
    }

    public void setFuelcardId(String pId) {
        fuelcard_id = pId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String pDescription) {
        description = pDescription;
    }

    public IHRDate getStartDate() {
        return start_date;
    }

    public void setStartDate(IHRDate pDate) {
        start_date = pDate;
    }

    public IHRDate getEndDate() {
        return end_date;
    }

    public void setEndDate(IHRDate pDate) {
        end_date = pDate;
    }

    @Override
    protected boolean bindAllColumns(DbStatement pStatement, errorInfo pError)
    {
        // Statement placeholders count from 1 and follow the column list of the insert and replace
        // strings, ending with sync_stamp at 6; the method returns true whatever the binds record
        // in pError.
        pStatement.bind(fuelcard_maker_id, 1, pError);
        pStatement.bind(fuelcard_id, 2, pError);
        pStatement.bind(description, 3, pError);
        pStatement.bind(start_date, 4, pError);
        pStatement.bind(end_date, 5, pError);
        pStatement.bind(sync_stamp, 6, pError);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement pStatement, errorInfo pError)
    {
        // Key order matches the delete string: maker id at 1, card id at 2.
        pStatement.bind(fuelcard_maker_id, 1, pError);
        pStatement.bind(fuelcard_id, 2, pError);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement pStatement, errorInfo pError)
    {
        // Non-key values come first because the update string puts its set clause before the where
        // clause: description 1, dates 2 and 3, sync_stamp 4, then maker 5 and card 6.
        pStatement.bind(description, 1, pError);
        pStatement.bind(start_date, 2, pError);
        pStatement.bind(end_date, 3, pError);
        pStatement.bind(sync_stamp, 4, pError);
        pStatement.bind(fuelcard_maker_id, 5, pError);
        pStatement.bind(fuelcard_id, 6, pError);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery pQuery, errorInfo pError)
    {
        // Query parameters are indexed from 0, unlike statement placeholders, which start at 1.
        pQuery.setParameter(fuelcard_maker_id, 0);
        pQuery.setParameter(fuelcard_id, 1);
        return true;
    }

    // The full iteration is limited to the cards of the current maker
    @Override
    protected boolean bindFullIterator(DbBaseQuery pQuery, errorInfo pError)
    {
        // Fills the single placeholder of the full iterator string, so fuelcard_maker_id must hold
        // the wanted maker before iterating.
        pQuery.setParameter(fuelcard_maker_id, 0);
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery pQuery)
    {
        // A plain query starts with this table's columns, so the offset is 0.
        getDbValues(pQuery, 0);
    }

    /**
     * pOffset is the column index of fuelcard_maker_id in the result row, so a query that selects
     * other columns first can still read these six; e.g. offset 3 reads the card id from column 4
     * and sync_stamp from column 8. Each getValue call receives the field's current value, whose
     * type selects the overload.
     */
    public void getDbValues(DbBaseQuery pQuery, int pOffset)
    {
        fuelcard_maker_id = pQuery.getValue(0 + pOffset, fuelcard_maker_id);
        // Text columns are trimmed, so surrounding spaces stored in the table never reach the card
        // id or description.
        fuelcard_id = pQuery.getValue(1 + pOffset, fuelcard_id).trim();
        description = pQuery.getValue(2 + pOffset, description).trim();
        start_date = pQuery.getValue(3 + pOffset, start_date);
        end_date = pQuery.getValue(4 + pOffset, end_date);
        sync_stamp = pQuery.getValue(5 + pOffset, sync_stamp);
    }

    @Override
    public DbDao factoryNew() {
        return new HRFuelCard();
    }

    @Override
    public void emptyValues()
    {
        // The base class resets its own state first; this method then clears the description and
        // zeroes both dates, and does not touch the key fields.
        super.emptyValues();
        description = "";
        start_date = HRDate.zero();
        end_date = HRDate.zero();
    }

    public void fromWebServiceValues(JSONObjectExt pJsonExt) throws JSONException
    {
        // Every field except sync_stamp is read from the JSON object; sync_stamp keeps its current
        // value, and JSONException is passed on to the caller.
        fuelcard_maker_id = pJsonExt.getInt(JSON_fuelcard_maker_id);
        fuelcard_id = pJsonExt.getString(JSON_fuelcard_id);
        description = pJsonExt.getString(JSON_description);
        // Both dates pass through the HRvalues start and end filters before being stored, so the
        // stored dates can differ from the ones in the JSON.
        start_date = HRvalues.DateTime.filterStartDate(pJsonExt.getHRDate(JSON_start_date));
        end_date = HRvalues.DateTime.filterEndDate(pJsonExt.getHRDate(JSON_end_date));

    }

    /*
     * Static Methods
     */

    public static final String getSelectStringSTATIC()
    {
        // Column order here is what getDbValues expects at offset 0; the trailing space lets a
        // where clause be appended directly.
        return "select fuelcard_maker_id, fuelcard_id, description, start_date, end_date, sync_stamp from fuelcards ";
    }

    public static final String getTableNameSTATIC()
    {
        return "fuelcards";
    }

    /*
     * String
     */
    @Override
    protected String getDeleteString()
    {
        return "delete from fuelcards where fuelcard_maker_id = ? AND  fuelcard_id = ? ";
    }

    @Override
    protected String getExistenceQueryString()
    {
        // Yields a single value telling whether a row with the bound maker id and card id exists;
        // limit 1 stops at the first match.
        return "select exists(select 1 from fuelcards where fuelcard_maker_id = ? AND  fuelcard_id = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString()
    {
        // The one placeholder in the where clause is filled with the maker id by bindFullIterator.
        return new StringBuilder("select fuelcard_maker_id, fuelcard_id, description, start_date, end_date, sync_stamp from fuelcards ")
                .append("WHERE fuelcard_maker_id = ? ").toString();
    }

    @Override
    protected String getInsertString()
    {
        return "insert into fuelcards(fuelcard_maker_id, fuelcard_id, description, start_date, end_date, sync_stamp) values(?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString()
    {
        // Takes the same six columns in the same order as the insert string, matching
        // bindAllColumns, and overwrites any existing row with the same key.
        return "replace into fuelcards(fuelcard_maker_id, fuelcard_id, description, start_date, end_date, sync_stamp) values(?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString()
    {
        return "select fuelcard_maker_id, fuelcard_id, description, start_date, end_date, sync_stamp from fuelcards where fuelcard_maker_id = ? AND  fuelcard_id = ? ";
    }

    @Override
    protected String getUpdateString()
    {
        // Key columns are never changed by this update; its placeholder order is what
        // bindForFullUpdate follows.
        return "update fuelcards set description = ?,  start_date = ?,  end_date = ?,  sync_stamp = ? where fuelcard_maker_id = ? AND  fuelcard_id = ? ";
    }
}
