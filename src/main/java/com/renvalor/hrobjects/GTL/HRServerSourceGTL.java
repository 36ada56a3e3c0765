/*
 * Stores server source entries per workflow module in the server_source_gtl table, keyed by module
 * HR code and source code, each with a description, an edit flag, an order number and a sync
 * stamp. Binding and getDbValues follow the column order of the select and insert strings, and the
 * update binds the non-key fields before the key. fromWebServiceValues fills only the three data
 * fields, so both key fields must be set through their setters before any bind, which dereferences
 * them for their codes.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.GTL.IHRTimesheetItemData;
import com.renvalor.hrinterfaces.IHRRequest;

import org.json.JSONException;

public class HRServerSourceGTL extends DbSyncableDao
{
    /**
     * Together with source_id this forms the primary key; the full iterator filters on this field
     * alone.
     */
    protected IHRRequest.WorkflowModule wf_module_id;
    protected IHRTimesheetItemData.ServerSource source_id;
    protected String description;
    protected boolean allow_edit;
    protected int order_nr;

    @Override
    public String getTableName(){ return getTableNameSTATIC(); }
    @Override
    public String getSelectString() { return getSelectStringSTATIC(); }

    public IHRRequest.WorkflowModule getWfModule() { return wf_module_id;  }
    public void setWfModule(IHRRequest.WorkflowModule value) { wf_module_id = value; }

    public IHRTimesheetItemData.ServerSource getSourceId() { return source_id; }
    public void setSourceId(IHRTimesheetItemData.ServerSource value) { source_id = value; }

    public String getDescription() { return description; }
    public void setDescription(String value) { description = value; }

    public boolean getAllowEdit() { return allow_edit; }
    public void setAllowEdit(boolean value) { allow_edit = value; }

    public int getOrderNr() { return  order_nr;}
    public void setOrderNr(int value) { order_nr = value; }

    @Override
    protected boolean bindAllColumns(DbStatement sta, errorInfo err) {
        // One-based positions match the insert and replace column lists; a null key field throws
        // before binding.
        sta.bind(wf_module_id.getHRcode(), 1, err).bind(source_id.getCode(), 2, err).bind(description, 3, err).bind(allow_edit, 4, err).bind(order_nr, 5, err).bind(sync_stamp, 6, err);
        return true; }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement sta, errorInfo err) {
        sta.bind(wf_module_id.getHRcode(), 1, err).bind(source_id.getCode(), 2, err);
        return true; }

    @Override
    protected boolean bindForFullUpdate(DbStatement sta, errorInfo err) {
        // Data columns take positions 1 to 4 in SET order, and the two key columns follow at 5 and
        // 6 for the WHERE clause.
        sta.bind(description, 1, err).bind(allow_edit, 2, err).bind(order_nr, 3, err).bind(sync_stamp, 4, err).bind(wf_module_id.getHRcode(), 5, err).bind(source_id.getCode(), 6, err);
        return true; }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err) {
        query.setParameter(wf_module_id.getHRcode(),0);
        query.setParameter(source_id.getCode(),1);
        return true; }

    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo err) {
        // Lists every source row stored for this one module.
        query.setParameter(wf_module_id.getHRcode(),0);
        return true; }

    @Override
    protected void getDbValues(DbBaseQuery query) {
        // Both key columns are trimmed before decoding, so the stored codes are matched without
        // surrounding whitespace.
        wf_module_id = IHRRequest.WorkflowModule.fromHRcode(query.getValue(0, IHRRequest.WorkflowModule.getHRcodeTYPE()).trim());
        source_id = IHRTimesheetItemData.ServerSource.fromCode( query.getValue(1, IHRTimesheetItemData.ServerSource.getCodeTYPE()).trim() );
        description = query.getValue(2, description).trim();
        allow_edit = query.getValue(3, allow_edit);
        order_nr = query.getValue(4, order_nr);
        sync_stamp = query.getValue(5, sync_stamp); }

    @Override
    public DbDao factoryNew() { return new HRServerSourceGTL(); }

    @Override
    public void emptyValues(){
        // Only the data fields are reset; wf_module_id and source_id keep whatever values they
        // held.
        super.emptyValues();
        description = "";
        allow_edit = false;
        order_nr = 0; }

    public static final String JSON_SERVER_SOURCE_DESCRIPTION = "dsagg";
    public static final String JSON_SERVER_SOURCE_ALLOW_EDIT = "canupdate";
    public static final String JSON_SERVER_SOURCE_ORDER_NR = "nrorder";

    /**
     * Reads description, edit flag and order number from their JSON keys. getString, getBoolean
     * and getInt throw JSONException when a key is missing, which can leave earlier fields already
     * assigned.
     */
    public void fromWebServiceValues(JSONObjectExt jsonObj) throws JSONException {
        description = jsonObj.getString(JSON_SERVER_SOURCE_DESCRIPTION);
        allow_edit = jsonObj.getBoolean(JSON_SERVER_SOURCE_ALLOW_EDIT);
        order_nr = jsonObj.getInt(JSON_SERVER_SOURCE_ORDER_NR); }

    final static public String getSelectStringSTATIC(){ return "select wf_module_id, source_id, description, allow_edit, order_nr, sync_stamp from server_source_gtl "; }
    final static public String getTableNameSTATIC(){ return "server_source_gtl"; }

    @Override
    protected String getDeleteString() { return "delete from server_source_gtl where wf_module_id = ? AND  source_id = ? "; }

    @Override
    protected String getExistenceQueryString() { return "select exists(select 1 from server_source_gtl where wf_module_id = ? AND  source_id = ?  limit 1)"; }

    @Override
    protected String getFullIteratorString() { return "select wf_module_id, source_id, description, allow_edit, order_nr, sync_stamp from server_source_gtl WHERE wf_module_id = ? "; }

    @Override
    protected String getInsertString() { return "insert into server_source_gtl(wf_module_id, source_id, description, allow_edit, order_nr, sync_stamp) values(?, ?, ?, ?, ?, ?)"; }

    @Override
    protected String getReplaceString() { return "replace into server_source_gtl(wf_module_id, source_id, description, allow_edit, order_nr, sync_stamp) values(?, ?, ?, ?, ?, ?)"; }

    @Override
    protected String getSelectByPrimaryKeyString() { return "select wf_module_id, source_id, description, allow_edit, order_nr, sync_stamp from server_source_gtl where wf_module_id = ? AND  source_id = ? "; }

    /**
     * Parameter order matches bindForFullUpdate.
     */
    @Override
    protected String getUpdateString() { return "update server_source_gtl set description = ?,  allow_edit = ?,  order_nr = ?, sync_stamp = ? where wf_module_id = ? AND  source_id = ? "; }
}
