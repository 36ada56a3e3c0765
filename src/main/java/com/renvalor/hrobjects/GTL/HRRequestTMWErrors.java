/*
 * Maps one row of teamwork_request_errors, keyed by request source and request number, holding an
 * HTML text of warnings or errors and two flags for filtering. The DbSyncableDao overrides bind
 * fields in the exact order each SQL string expects: insert and replace take all six columns,
 * update puts the four data columns first and the key last, and key-based statements take source
 * and number. getDbValues reads columns by index in the order of the select strings, so any change
 * to a column list must be matched in the binders and the reader. existsError builds a key from a
 * TMW request and returns the primary-key lookup's result.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW;
import com.renvalor.hrinterfaces.IHRRequest;

public class HRRequestTMWErrors extends DbSyncableDao
{
    //#### MEMBERS ####################################################################################################################
    protected IHRRequest.RequestSource      req_source;
    /**
     * With req_source this forms the primary key bound in every key-based statement.
     */
    protected int                       req_number;      // Application source mapping of a variable integer, it's progressive number for TMW,
    protected String                    infos;          // HTML of warnings/errors
    protected boolean                   has_warnings;   // Make easy to filter warning/errors by the client
    protected boolean                   has_errors;     // Flag that indicate if object has one or more errors can be used to filter on appData or queues

    //###### GETTERS ##################################################################
    @Override
    public String getTableName() {return getTableNameSTATIC();}

    @Override
    public String getSelectString() {return getSelectStringSTATIC();}

    public   IHRRequest.RequestSource  getReqSource() {return req_source;}
    public void setReqSource(IHRRequest.RequestSource parVal) {req_source = parVal;}

    public  int getReqNumber() {return req_number;}
    public void setReqNumber(int parVal) {req_number = parVal;}

    public String getInfos() {return infos;}
    public void setInfos(String parVal) {infos = parVal;}

    public boolean getHasWarnings() {return has_warnings;}
    public void setHasWarnings(boolean parVal) {has_warnings = parVal;}

    public boolean getHasErrors() {return has_errors;}
    public void setHasErrors(boolean parVal) {has_errors = parVal;}

    //###### OVERRIDES ##################################################################
    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo err)
    {
        // DbStatement positions are one-based and follow the column order of the insert and
        // replace strings; sync_stamp comes from the base class. True is returned whatever
        // happens, so bind failures surface only through err.
        stmt .bind(req_source.getAppCode(), 1, err)
                .bind(req_number, 2, err)
                .bind(infos, 3, err)
                .bind(has_warnings, 4, err)
                .bind(has_errors, 5, err)
                .bind(sync_stamp, 6, err);

        return true;
    }
    //.........................................................................
    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err)
    {
        // Fills the two placeholders of the key-based WHERE clauses, source first and number
        // second.
        stmt .bind(req_source.getAppCode(), 1, err)
                .bind(req_number, 2, err);

        return true;
    }

    //.........................................................................
    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err)
    {
        // Follows getUpdateString: the four SET columns take positions 1 to 4 and the key columns
        // come last at 5 and 6; reordering either breaks the update.
        stmt .bind(infos, 1, err)
                .bind(has_warnings, 2, err)
                .bind(has_errors, 3, err)
                .bind(sync_stamp, 4, err)
                .bind(req_source.getAppCode(), 5, err)
                .bind(req_number, 6, err);

        return true;
    }

    //.........................................................................
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery stmt, errorInfo err)
    {
        // DbBaseQuery parameters are zero-based, unlike the one-based DbStatement binds above.
        stmt .setParameter(req_source.getAppCode(), 0);
        stmt .setParameter(req_number, 1);

        return true;
    }

    //.........................................................................
    @Override
    protected boolean bindFullIterator(DbBaseQuery qry, errorInfo err)
    {
        // Only the source is bound, matching the single placeholder of getFullIteratorString, so
        // the iterator walks every error row of one source.
        qry .setParameter(req_source.getAppCode(), 0);

        return true;
    }

    //.........................................................................
    @Override
    protected void getDbValues(DbBaseQuery qry)
    {
        // Indexes 0 to 5 follow the column order of the select strings; the source column is read
        // with the app-code type and converted back to a RequestSource.
        req_source = IHRRequest.RequestSource.fromAppCode(qry.getValue(0, IHRRequest.RequestSource.getAppCodeTYPE()));
        req_number = qry.getValue(1, req_number);
        infos = qry.getValue(2, infos);
        has_warnings = qry.getValue(3, has_warnings);
        has_errors = qry.getValue(4, has_errors);
        sync_stamp = qry.getValue(5, sync_stamp);
    }

    //.........................................................................
    @Override
    public DbDao factoryNew() {return new HRRequestTMWErrors();}

    //.........................................................................
    @Override
    public void emptyValues()
    {
        // Only the data columns are reset; req_source and req_number keep their values.
        super.emptyValues();
        infos = "";
        has_errors = false;
        has_warnings = false;
    }

    //-----------------------------------------------------------------------------------------------
    // Static methods
    public static boolean existsError(IHRRequestTMW requestTMW, errorInfo err)
    {
        // A temporary object carries the request's number and source as key; it is dropped after
        // the lookup, so only the boolean result of getByPrimaryKey reaches the caller.
        HRRequestTMWErrors requestTMWErrors = new HRRequestTMWErrors();
        requestTMWErrors.setReqNumber(requestTMW.getReqNumber());
        requestTMWErrors.setReqSource(requestTMW.getReqSource());
        return requestTMWErrors.getByPrimaryKey(err);
    }

    //-----------------------------------------------------------------------------------------------
    public static boolean existsErrorByRequestNumber(int reqNumber, errorInfo err)
    {
        return false;
    }

    //-----------------------------------------------------------------------------------------------
    // Necessary for super dao class static methods
    public static final String getSelectStringSTATIC() {return "select req_source, req_number, infos, has_warnings, has_errors, sync_stamp from teamwork_request_errors ";}
    public static final String getTableNameSTATIC() {return "teamwork_request_errors";}

    //-----------------------------------------------------------------------------------------------
    // Query strings
    @Override
    protected String getDeleteString() {return "delete from teamwork_request_errors where req_source = ? AND  req_number = ? ";}
    @Override
    protected String getExistenceQueryString() {return "select exists(select 1 from teamwork_request_errors where req_source = ? AND  req_number = ?  limit 1)";}
    @Override
    protected String getFullIteratorString() {return "select req_source, req_number, infos, has_warnings, has_errors, sync_stamp from teamwork_request_errors WHERE req_source = ? ";}
    @Override
    protected String getInsertString() {return "insert into teamwork_request_errors(req_source, req_number, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?)";}
    /**
     * replace into overwrites any existing row with the same key instead of failing, using the
     * same six-column order as the insert.
     */
    @Override
    protected String getReplaceString() {return "replace into teamwork_request_errors(req_source, req_number, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?)";}
    @Override
    protected String getSelectByPrimaryKeyString() {return "select req_source, req_number, infos, has_warnings, has_errors, sync_stamp from teamwork_request_errors where req_source = ? AND  req_number = ? ";}
    @Override
    protected String getUpdateString() {return "update teamwork_request_errors set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where req_source = ? AND  req_number = ? ";}
}
