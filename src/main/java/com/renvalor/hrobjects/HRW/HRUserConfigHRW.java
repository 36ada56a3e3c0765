/*
 * Maps one row of the user_config_hrw table, keyed by user_id, with four per-user permission flags
 * and the sync stamp inherited from DbSyncableDao. The DbDao hooks supply fixed SQL strings and
 * bind fields to their placeholders. getDbValues reads a fetched row back by column position. So
 * the column order of every select, insert and replace string, the bind indexes and
 * getFieldCountSTATIC must all stay aligned. fromWebServiceValues sets only the four flags, from a
 * JSON object.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import org.json.JSONException;

public class HRUserConfigHRW extends DbSyncableDao {

    /**
     * These are the keys fromWebServiceValues looks up in the JSON object, one per boolean flag.
     */
    public static final String JSON_view_managed_requests = "view_managed_requests";
    public static final String JSON_allow_on_behalf_requests = "allow_on_behalf_requests";
    public static final String JSON_view_managed_totalizers = "view_managed_totalizers";
    public static final String JSON_view_managed_timecards = "view_managed_timecards";

    protected int user_id;
    protected boolean view_managed_requests;
    protected boolean allow_on_behalf_requests;
    protected boolean view_managed_totalizers;
    protected boolean view_managed_timecards;

    public int getFieldCount() {
        return getFieldCountSTATIC();
    }

    public String getTableName() {
        return getTableNameSTATIC();
    }

    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    public int getUserId() {
        return user_id;
    }

    public void setUserId(int user_id) {
        this.user_id = user_id;
    }

    public boolean getViewManagedRequests() {
        return view_managed_requests;
    }

    public void setViewManagedRequests(boolean view_managed_requests) {
        this.view_managed_requests = view_managed_requests;
    }

    public boolean getAllowOnBehalfRequests() {
        return allow_on_behalf_requests;
    }

    public void setAllowOnBehalfRequests(boolean allow_on_behalf_requests) {
        this.allow_on_behalf_requests = allow_on_behalf_requests;
    }

    public boolean getViewManagedTotalizers () {
        return view_managed_totalizers;
    }

    public void setViewManagedTotalizers(boolean view_managed_totalizers) {
        this.view_managed_totalizers = view_managed_totalizers;
    }

    public boolean getViewManagedTimecards() {
        return view_managed_timecards;
    }

    public void setViewManagedTimecards(boolean view_managed_timecards) {
        this.view_managed_timecards = view_managed_timecards;
    }

    //****************************************************************************************************************************
    //DbDao METHODS
    //****************************************************************************************************************************
    protected  boolean bindFullIterator(DbBaseQuery stmt, errorInfo e)  {
        // Returns true without binding anything, since the full iterator string has no
        // placeholders.
        return true;
    }

    protected  boolean bindAllColumns(DbStatement stmt, errorInfo e)  {
        // DbStatement bind indexes start at 1. They follow the column list of the insert and
        // replace strings, with sync_stamp at 6.
        stmt.bind(user_id, 1, e)
            .bind(view_managed_requests, 2, e)
            .bind(allow_on_behalf_requests, 3, e)
            .bind(view_managed_totalizers, 4, e)
            .bind(view_managed_timecards, 5, e)
            .bind(sync_stamp, 6, e);
        return true;
    }

    protected  boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo e)  {
        stmt.bind(user_id, 1, e);
        return true;
    }

    protected  boolean bindForFullUpdate(DbStatement stmt, errorInfo e)  {
        // The flags and sync_stamp fill the five set placeholders of the update string. user_id
        // goes last, at 6, to match its where clause.
        stmt.bind(view_managed_requests, 1, e)
            .bind(allow_on_behalf_requests, 2, e)
            .bind(view_managed_totalizers, 3, e)
            .bind(view_managed_timecards, 4, e)
            .bind(sync_stamp, 5, e)
            .bind(user_id, 6, e);
        return true;
    }

    protected  boolean bindQueryByPrimaryKey(DbBaseQuery stmt, errorInfo e)  {
        // Query parameters here are zero-based, unlike the 1-based statement binds above, so the
        // single user_id placeholder is 0.
        stmt.setParameter(user_id, 0);
        return true;
    }
    //****************************************************************************************************************************

    protected void getDbValues(DbBaseQuery query) {
        // Reads six columns by position from 0, so the row must come from a select listing them in
        // the order of getSelectStringSTATIC. Each field's current value is passed as getValue's
        // second argument.
        int field_to_fill = 0;
        user_id = query.getValue(field_to_fill++, user_id);
        view_managed_requests = query.getValue(field_to_fill++, view_managed_requests);
        allow_on_behalf_requests = query.getValue(field_to_fill++, allow_on_behalf_requests);
        view_managed_totalizers = query.getValue(field_to_fill++, view_managed_totalizers);
        view_managed_timecards = query.getValue(field_to_fill++, view_managed_timecards);
        sync_stamp = query.getValue(field_to_fill++, sync_stamp);
    }

    @Override
    public DbDao factoryNew() {
        return new HRUserConfigHRW();
    }

    public void emptyValues(){
        // Clears the four flags after the base reset; user_id is not touched here.
        super.emptyValues();
        view_managed_requests = false;
        allow_on_behalf_requests = false;
        view_managed_totalizers = false;
        view_managed_timecards = false;
    }

    /**
     * Only the four flags change; user_id and sync_stamp keep their values. A JSONException from a
     * lookup propagates to the caller, and any flags read before it stay set.
     */
    public void fromWebServiceValues(JSONObjectExt jobj) throws JSONException {
        view_managed_requests = jobj.getBoolean(JSON_view_managed_requests);
        allow_on_behalf_requests = jobj.getBoolean(JSON_allow_on_behalf_requests);
        view_managed_totalizers = jobj.getBoolean(JSON_view_managed_totalizers);
        view_managed_timecards = jobj.getBoolean(JSON_view_managed_timecards);
    }


    //****************************************************************************************************************************
    //DB ACCESS STATIC INFORMATION
    //****************************************************************************************************************************
    public final static int getFieldCountSTATIC(){
        // Counts user_id, the four flags and sync_stamp, which are the six columns of every select
        // string here.
        return 6;
    }
    public final static String getSelectStringSTATIC(){
        return "select user_id, view_managed_requests, allow_on_behalf_requests, view_managed_totalizers, view_managed_timecards, sync_stamp from user_config_hrw ";
    }
    public static final String getTableNameSTATIC(){
        return "user_config_hrw";
    }
    //****************************************************************************************************************************
    //---------------------DbDao QUERY STRINGS------------------------------------------------------------------------
    @Override
    protected String getDeleteString() {
        return "delete from user_config_hrw where user_id = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        // Returns a single value telling whether a row exists for the user.
        return "select exists(select 1 from user_config_hrw where user_id = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        return "select user_id, view_managed_requests, allow_on_behalf_requests, view_managed_totalizers, view_managed_timecards, sync_stamp from user_config_hrw";
    }

    @Override
    protected String getInsertString() {
        return "insert into user_config_hrw(user_id, view_managed_requests, allow_on_behalf_requests, view_managed_totalizers, view_managed_timecards, sync_stamp) values(?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        // Lists the same six columns in the same order as the insert string, matching the
        // bindAllColumns indexes.
        return "replace into user_config_hrw(user_id, view_managed_requests, allow_on_behalf_requests, view_managed_totalizers, view_managed_timecards, sync_stamp) values(?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select user_id, view_managed_requests, allow_on_behalf_requests, view_managed_totalizers, view_managed_timecards, sync_stamp from user_config_hrw where user_id = ? ";
    }

    @Override
    protected String getUpdateString() {
        return "update user_config_hrw set view_managed_requests = ?,  allow_on_behalf_requests = ?,  view_managed_totalizers = ?,  view_managed_timecards = ?,  sync_stamp = ? where user_id = ? ";
    }
    //****************************************************************************************************************************
}
