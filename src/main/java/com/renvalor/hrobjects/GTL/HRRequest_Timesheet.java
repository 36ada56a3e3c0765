/*
 * Stores timesheet-type workflow requests in the shared workflow_requests table, one row per
 * request, keyed by request source and request number, with the source fixed to Timesheet. Beyond
 * the fields inherited from HRRequestGTL it adds a duration column. Each bind method and
 * getDbValues follows the column order of the SQL strings at the end of the class, so statement
 * positions and query indexes must move together with those strings. ReplaceFromWebServiceValues
 * merges a server JSON record into the local row and writes it back. SearchTimesheet and
 * hasSaveDraftInRange scan the rows that overlap a date range, and the can* predicates decide
 * which actions a request allows from its status, its flags and its service queue state.
 */
package com.renvalor.hrobjects.GTL;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.GTL.IHRRequestGTL;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRRequest;

import org.json.JSONException;

public class HRRequest_Timesheet extends HRRequestGTL
{
    /**
     * Persisted through its HR code in the timesheet_request_duration column; emptyValues resets
     * it to Unknown and getItemViewSubtitle reads it.
     */
    protected IHRRequestGTL.RequestDuration timesheet_request_duration;

    /**
     * Every key bind, the full iterator and both range searches filter on this app code, so this
     * DAO only touches the timesheet rows of the shared table.
     */
    public static final IHRRequest.RequestSource req_source = IHRRequest.RequestSource.Timesheet;

    @Override
    public String getTableName(){ return getTableNameSTATIC(); }
    @Override
    public String getSelectString() { return getSelectStringSTATIC(); }

    @Override
    public IHRRequest.RequestSource getReqSource() { return req_source; }

    public IHRRequestGTL.RequestDuration getTimesheetDuration() { return timesheet_request_duration; }
    public void setTimesheetDuration(IHRRequestGTL.RequestDuration value) { timesheet_request_duration = value; }

    @Override
    protected boolean bindAllColumns(DbStatement sta, errorInfo err) {
        // Statement positions are one-based and follow the insert and replace column lists. status
        // and timesheet_request_duration are dereferenced for their codes, so a null in either
        // throws before any binding.
        sta.bind(req_source.getAppCode(), 1, err).bind(req_number, 2, err).bind(company_id, 3, err).bind(emp_id, 4, err).bind(status.getAppCode(), 5, err).bind(start_date, 6, err).bind(end_date, 7, err).bind(notes, 8, err).bind(allow_modify, 9, err).bind(allow_cancel, 10, err).bind(local_modified_old, 11, err).bind(timesheet_request_duration.getHRcode(), 12, err).bind(sync_stamp, 13, err).bind(local_modified, 14, err).bind(server_crc, 15, err);
        return true; }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement sta, errorInfo err) {
        sta.bind(req_source.getAppCode(), 1, err).bind(req_number, 2, err);
        return true; }

    @Override
    protected boolean bindForFullUpdate(DbStatement sta, errorInfo err) {
        // The 13 non-key columns come first, in the order of the update's SET clause, and the key
        // sits at positions 14 and 15 for its WHERE clause.
        sta.bind(company_id, 1, err).bind(emp_id, 2, err).bind(status.getAppCode(), 3, err).bind(start_date, 4, err).bind(end_date, 5, err).bind(notes, 6, err).bind(allow_modify, 7, err).bind(allow_cancel, 8, err).bind(local_modified_old, 9, err).bind(timesheet_request_duration.getHRcode(), 10, err).bind(sync_stamp, 11, err).bind(local_modified, 12, err).bind(server_crc, 13, err).bind(req_source.getAppCode(), 14, err).bind(req_number, 15, err);
        return true; }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err) {
        // Query parameters are zero-based, while DbStatement binding is one-based.
        query.setParameter(req_source.getAppCode(),0);
        query.setParameter(req_number,1);
        return true; }

    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo err) {
        // Only the source is bound because the full iterator filters on req_source alone, so
        // iteration yields every timesheet request.
        query.setParameter(req_source.getAppCode(),0);
        return true; }

    @Override
    protected void getDbValues(DbBaseQuery query) {
        // A row whose column 0 decodes to any other source throws IllegalConditionException
        // instead of being loaded as a timesheet request.
        if( req_source != IHRRequest.RequestSource.fromAppCode( query.getValue(0, IHRRequest.RequestSource.getAppCodeTYPE())) )
            IllegalConditionException.throwNew();
        req_number = query.getValue(1, req_number);
        company_id = query.getValue(2, company_id).trim();
        emp_id = query.getValue(3, emp_id).trim();
        status = IHRRequest.RequestStatus.fromAppCode( query.getValue(4, IHRRequest.RequestStatus.getAppCodeTYPE()) );
        start_date = query.getValue(5, start_date);
        end_date = query.getValue(6, end_date);
        notes = query.getValue(7, notes);
        allow_modify = query.getValue(8, allow_modify);
        allow_cancel = query.getValue(9, allow_cancel);
        local_modified_old = query.getValue(10, local_modified_old);
        // Query indexes 0 to 14 match the select column order, and the duration is decoded from
        // its HR code at index 11.
        timesheet_request_duration = IHRRequestGTL.RequestDuration.fromHRcode( query.getValue(11, IHRRequestGTL.RequestDuration.getHRcodeTYPE()) );
        sync_stamp = query.getValue(12, sync_stamp);
        local_modified = query.getValue(13, local_modified);
        server_crc = query.getValue(14, server_crc); }


    @Override
    public DbDao factoryNew() { return new HRRequest_Timesheet(); }

    public static final String JSON_ARRAY = "employRequests";

    public static final String JSON_GTL_req_number = "nrcodrich";
    public static final String JSON_GTL_company_id = "idcompany";
    public static final String JSON_GTL_emp_id = "idemploy";
    public static final String JSON_GTL_start_date = "dtstartvl";
    public static final String JSON_GTL_end_date = "dtendvl";
    public static final String JSON_GTL_notes = "mnnote";
    public static final String JSON_GTL_allow_modify = "canupdate";
    public static final String JSON_GTL_status = "anesito";
    public static final String JSON_GTL_yard_id = "idyard";
    public static final String JSON_timesheet_request_duration = "fltptsh";

    /**
     * These two keys are read only to refine a Pending status, and only when that status applies.
     */
    public static final String JSON__status = "idstatus";
    public static final String JSON__sent = "flsend";

    /**
     * The JSON request number is assigned first so that getByPrimaryKey can look up the existing
     * row. Fields are overwritten and written with doReplace only if err is still all ok after
     * that lookup. The row is then marked as carrying no local modification, with allow_cancel
     * forced to false.
     */
    public void ReplaceFromWebServiceValues(JSONObjectExt jsonObj, DbSyncContext sync_context, errorInfo err) throws JSONException {
        req_number = jsonObj.getInt(JSON_GTL_req_number);
        getByPrimaryKey(err);
        if (err.isAllOk()) {
            company_id = jsonObj.getString(JSON_GTL_company_id);
            emp_id = jsonObj.getString(JSON_GTL_emp_id);
            status = IHRRequest.RequestStatus.fromHRcodeHRW(jsonObj.getString(JSON_GTL_status));
            start_date = jsonObj.getHRDate(JSON_GTL_start_date);
            end_date = jsonObj.getHRDate(JSON_GTL_end_date);
            notes = jsonObj.getString(JSON_GTL_notes);
            allow_modify = jsonObj.getBoolean(JSON_GTL_allow_modify);
            allow_cancel = false;
            local_modified_old = false;
            local_modified = 0;
            timesheet_request_duration = RequestDuration.fromHRcode(jsonObj.getInt(JSON_timesheet_request_duration));
            // A Pending request becomes ServerDraft when flsend is false, whatever idstatus holds.
            // When flsend is true and idstatus is 77 it becomes Manager. Otherwise it stays
            // Pending.
            if( status == RequestStatus.Pending ){
                if( !jsonObj.getBoolean(JSON__sent) )
                    status = RequestStatus.ServerDraft;
                else if( jsonObj.getInt(JSON__status) == 77 )
                    status = RequestStatus.Manager;
                }
            // The stamp is set before doReplace so the written row carries the current sync
            // context stamp.
            sync_context.setSyncStamp(this);
            doReplace(err); }}

    /**
     * Selects rows whose range overlaps date_range, since their end is not before its start and
     * their start is not after its end. Only the first row read is loaded and compared; an exact
     * match returns true and leaves this object holding that row. After a first row that does not
     * match, the remaining rows are only counted. Example: three overlapping rows with an inexact
     * first one give a count of 3, an error and false, and this object keeps the first row's
     * values.
     */
    public boolean SearchTimesheet(IHREmpIdent emp, IHRDateRange date_range, errorInfo err){
        String query_string = getSelectString() + " where req_source = ? and company_id = ? and emp_id = ? and end_date >= ? and start_date <= ?";
        DbQuery query = DbContext.get().createQuery();
        query.setSqlString(query_string);
        query.setParameter(req_source.getAppCode(), 0).setParameter(emp.getCompanyId(), 1).setParameter(emp.getEmpId(), 2).setParameter(date_range.getStartDate(),3).setParameter(date_range.getEndDate(),4);
        query.open(err);
        boolean found = false;
        int non_exact_match_nr = 0;
        if (err.isAllOk()) {
            while( query.ReadNext(err) == DbQuery.QueryStatus.Ready && err.isAllOk() ) {
                if( !err.isAllOk() || non_exact_match_nr >= 1 ) {
                    ++non_exact_match_nr;
                    continue; // devi comunque scorrere tutti i record.
                }
                getDbValues(query);
                if( getDateRange().equals(date_range) ) {
                    found = true;
                    break;
                }
                ++non_exact_match_nr;
            }
        }
        // The query is closed before any count error is added; both use the same err.
        query.close(err);
        if( non_exact_match_nr > 1 ) // uno solo non matching e' ok
            err.addError(new errorItem("found " + String.valueOf(non_exact_match_nr) + " non matching request records falling in the timesheet date range " + date_range.toString() ));
        return found;
    }

    @Override
    public void emptyValues(){
        super.emptyValues();
        timesheet_request_duration = RequestDuration.Unknown;
    }

    @Override
    public void cloneValues(DbBidirectionalDao other_newval){
        super.cloneValues(other_newval);
        // The cast throws ClassCastException if other_newval is not an HRRequest_Timesheet.
        timesheet_request_duration = ((HRRequest_Timesheet)other_newval).getTimesheetDuration();
    }

    @Override
    @Deprecated
    public void CreateLocalDraft(IHREmpIdent emp, IHRDateRange date_range, errorInfo err){
        // Throws unconditionally, so callers must use the overload that takes a duration.
        IllegalConditionException.throwNew("do not use this method !");
    }

    /**
     * Builds the base draft, then assigns the duration, which the base overload never receives.
     */
    public void CreateLocalDraft(IHREmpIdent emp, IHRDateRange date_range, RequestDuration duration, errorInfo err){
        super.CreateLocalDraft(emp, date_range, err);
        timesheet_request_duration = duration;
    }

    /**
     * Uses the same overlap query as SearchTimesheet and reuses one row object for every record.
     * Returns true at the first row whose canSaveDraft holds, and false if none does or if opening
     * or reading fails.
     */
    static public boolean hasSaveDraftInRange(IHREmpIdent emp, IHRDateRange date_range,
                                             errorInfo err)
    {
        String query_string = getSelectStringSTATIC() + " where req_source = ? and company_id = ? and emp_id = ? and end_date >= ? and start_date <= ?";
        DbQuery query = DbContext.get().createQuery();
        query.setSqlString(query_string);
        query.setParameter(req_source.getAppCode(), 0).setParameter(emp.getCompanyId(), 1).setParameter(emp.getEmpId(), 2).setParameter(date_range.getStartDate(),3).setParameter(date_range.getEndDate(),4);
        query.open(err);
        boolean found = false;
        if (err.isAllOk()) {
            HRRequest_Timesheet row = new HRRequest_Timesheet();
            while( query.ReadNext(err) == DbQuery.QueryStatus.Ready && err.isAllOk() ) {
                row.getDbValues(query);
                if( row.canSaveDraft() ) {
                    found = true;
                    break;
                }
            }
        }
        query.close(err);
        return found;
    }

    @Override
    public boolean canSaveDraft(){
        return ((getStatus() == IHRRequest.RequestStatus.LocalDraft && isPersistent()) ||
                getStatus() == IHRRequest.RequestStatus.ServerDraft ||
                getStatus() == IHRRequest.RequestStatus.Rejected ) &&
                getLocalModifiedOLD() &&
                getAllowModify() &&
                !isServiceQueued(); }

    @Override
    public boolean canModify(){
        return (getStatus() == IHRRequest.RequestStatus.LocalDraft ||
                getStatus() == IHRRequest.RequestStatus.ServerDraft||
                getStatus() == IHRRequest.RequestStatus.Rejected) &&
                getAllowModify() &&
                !isServiceQueued(); }

    @Override
    public boolean canSend(){
        return (getStatus() == IHRRequest.RequestStatus.ServerDraft||
                getStatus() == IHRRequest.RequestStatus.Rejected) &&
                !getLocalModifiedOLD() &&
                getAllowModify() &&
                !isServiceQueued(); }

    @Override
    public boolean canManagerAdvance(){
        return getStatus() == IHRRequest.RequestStatus.Manager &&
                !getLocalModifiedOLD() &&
                getAllowModify() &&
                !isServiceQueued(); }

    @Override
    public boolean canAdvance(){
        return getStatus() == IHRRequest.RequestStatus.Pending &&
                !getLocalModifiedOLD() &&
                getAllowModify() &&
                !isServiceQueued(); }

    @Override
    public boolean hasItemViewSubtitle(){
        return true; }

    @Override
    public String getItemViewSubtitle(Context context){
        // Throws NullPointerException if the duration is null.
        return getTimesheetDuration().toString(context); }

    public boolean validateDraft(HRTimesheet timesheet, errorInfo err){
        return timesheet.validateDraft(err); }

    /**
     * Errors from loading the timesheet go to a local errorInfo and are discarded; only the
     * validation result reaches err.
     */
    public boolean validateDraft(errorInfo err){
        errorInfo err2 = new errorInfo();
        HRTimesheet timesheet = new HRTimesheet();
        timesheet.LoadData(this, err2);
        return validateDraft(timesheet, err); }

    public boolean validateRequest(errorInfo err){
        errorInfo err2 = new errorInfo();
        HRTimesheet timesheet = new HRTimesheet();
        timesheet.LoadData(this, err2);
        // Like validateDraft, load errors stay in err2 and only validateRequest reports into err.
        return timesheet.validateRequest(err); }

    /**
     * Its column order is shared by every select string below and by getDbValues.
     */
    final static public String getSelectStringSTATIC(){ return "select req_source, req_number, company_id, emp_id, status, start_date, end_date, notes, allow_modify, allow_cancel, local_modified_old, timesheet_request_duration, sync_stamp, local_modified, server_crc from workflow_requests "; }

    @Override
    protected String getDeleteString() { return "delete from workflow_requests where req_source = ? AND  req_number = ? "; }

    @Override
    protected String getExistenceQueryString() { return "select exists(select 1 from workflow_requests where req_source = ? AND  req_number = ?  limit 1)"; }

    @Override
    protected String getFullIteratorString() { return "select req_source, req_number, company_id, emp_id, status, start_date, end_date, notes, allow_modify, allow_cancel, local_modified_old, timesheet_request_duration, sync_stamp, local_modified, server_crc from workflow_requests WHERE req_source = ? "; }

    @Override
    protected String getInsertString() { return "insert into workflow_requests(req_source, req_number, company_id, emp_id, status, start_date, end_date, notes, allow_modify, allow_cancel, local_modified_old, timesheet_request_duration, sync_stamp, local_modified, server_crc) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"; }

    @Override
    public String getJSONArrayTag() { return null; }

    /**
     * replace into overwrites any existing row with the same req_source and req_number, or inserts
     * one if none exists.
     */
    @Override
    protected String getReplaceString() { return "replace into workflow_requests(req_source, req_number, company_id, emp_id, status, start_date, end_date, notes, allow_modify, allow_cancel, local_modified_old, timesheet_request_duration, sync_stamp, local_modified, server_crc) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"; }

    @Override
    protected String getSelectByPrimaryKeyString() { return "select req_source, req_number, company_id, emp_id, status, start_date, end_date, notes, allow_modify, allow_cancel, local_modified_old, timesheet_request_duration, sync_stamp, local_modified, server_crc from workflow_requests where req_source = ? AND  req_number = ? "; }

    @Override
    protected String getUpdateString() { return "update workflow_requests set company_id = ?,  emp_id = ?,  status = ?,  start_date = ?,  end_date = ?,  notes = ?,  allow_modify = ?,  allow_cancel = ?,  local_modified_old = ?,  timesheet_request_duration = ?,  sync_stamp = ?,  local_modified = ?,  server_crc = ? where req_source = ? AND  req_number = ? "; }
}
