/*
 * Stores the per-employee detail rows of a diary-type team request in
 * teamwork_diary_request_detail, keyed by request source, request number, company and employee.
 * Each instance maps one row: the bind methods fill the positional parameters of the fixed SQL
 * strings below, and getDbValues reads a row back into the fields. The local_modified status marks
 * rows changed locally; getAllModifiedEmployee collects those rows and serializeToWebService wraps
 * them with the request notes as JSON. customSyncTable removes, for the listed employees, rows
 * older than the current sync level.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.HREmpIdent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class HRRequestDiaryDetailTMW extends DbSyncableDao {
	
	/**
	 * Values of local_modified: 0 means the row matches the server, and any higher value makes
	 * getAllModifiedEmployee pick the row up, since it filters on local_modified >
	 * LOCAL_STATUS_SERVER.
	 */
	public static final short	LOCAL_STATUS_SERVER		= 0;
	public static final short	LOCAL_STATUS_INSERTED	= 1;
	public static final short	LOCAL_STATUS_DELETED	= 2;
	public static final short	LOCAL_STATUS_UPDATED	= 3;
	
	
	/**
	 * Keys used when exchanging one detail row with the web service; JSON_notes_TEMP is only read,
	 * as a fallback in fromWebServiceValues.
	 */
	public static final String	JSON_company_id			= "idcompany";
	public static final String			JSON_emp_id				= "idemploy";
	public static final String			JSON_is_read			= "flview";
	public static final String			JSON_notes				= "note";
	public static final String			JSON_notes_TEMP			= "mnnote";
	public static final String	JSON_local_modified		= "action";
	
	/**
	 * Keys of the envelope object built by serializeToWebService.
	 */
	public static final String JSON_request_notes 		= "noterequest";
	public static final String JSON_emp_array			= "employees";
	
	protected int						req_number;
	protected String					company_id;
	protected String					emp_id;
	protected boolean					is_read;
	protected String					notes;
	protected short						local_modified;

	/**
	 * Static, so every row and every static query here uses the same source code as its first key
	 * column.
	 */
	private static final IHRRequest.RequestSource	req_source				= IHRRequest.RequestSource.Teamwork_Diary;
	
	@Override
	public String getTableName() {
		return getTableNameSTATIC();
	}
	
	@Override
	public String getSelectString() {
		return getSelectStringSTATIC();
	}
	
	public IHRRequest.RequestSource getReqSource() {
		return req_source;
	}
	
	public int getReqNumber() {
		return req_number;
	}

	public void setReqNumber(int req_number) {
		this.req_number = req_number;
	}
	
	public String getCompanyId() {
		return company_id;
	}

	public void setCompanyId(String company_id) {
		this.company_id = company_id;
	}

	public String getEmpId() {
		return emp_id;
	}

	public void setEmpId(String emp_id) {
		this.emp_id = emp_id;
	}

	public boolean getIsRead() {
		return is_read;
	}

	public void setIsRead(boolean is_read) {
		this.is_read = is_read;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public short getLocalModified() {
		return local_modified;
	}

	public void setLocalModified(short local_modified) {
		this.local_modified = local_modified;
	}

	/**
	 * Positions 1 to 8 follow the column order of getInsertString and getReplaceString.
	 * DbStatement positions start at 1, unlike DbBaseQuery parameters, which start at 0.
	 */
	@Override
	protected boolean bindAllColumns(DbStatement statement, errorInfo info) {
		
		statement
		.bind(req_source.getAppCode(), 1, info)
		.bind(req_number, 2, info)
		.bind(company_id, 3, info)
		.bind(emp_id, 4, info)
		.bind(is_read, 5, info)
		.bind(notes, 6, info)
		.bind(local_modified, 7, info)
		.bind(sync_stamp, 8, info)
		;
		
		return true;
	}

	/**
	 * getUpdateString sets four columns before its where clause, so the data values take positions
	 * 1 to 4 and the key columns 5 to 8; changing either order breaks the mapping.
	 */
	@Override
	protected boolean bindForFullUpdate(DbStatement statement, errorInfo info) {
		statement
		.bind(is_read, 1, info)
		.bind(notes, 2, info)
		.bind(local_modified, 3, info)
		.bind(sync_stamp, 4, info)
		
		.bind(req_source.getAppCode(), 5, info)
		.bind(req_number, 6, info)
		.bind(company_id, 7, info)
		.bind(emp_id, 8, info)
		;
		
		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement statement,
			errorInfo info) {
		statement
		.bind(req_source.getAppCode(), 1, info)
		.bind(req_number, 2, info)
		.bind(company_id, 3, info)
		.bind(emp_id, 4, info)
		;
		return true;
	}
	
	/**
	 * Query parameters are 0-based, so the four key parts sit at 0 to 3.
	 */
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo info) {
		query.setParameter(req_source.getAppCode(), 0);
		query.setParameter(req_number, 1);
		query.setParameter(company_id, 2);
		query.setParameter(emp_id, 3);
		
		return true;
	}
	
	/**
	 * Binds only the first three key parts, so getFullIteratorString returns every employee row of
	 * one request and company.
	 */
	@Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo info) {
		query.setParameter(req_source.getAppCode(), 0);
		query.setParameter(req_number, 1);
		query.setParameter(company_id, 2);
		
		return true;
	}
	
	/**
	 * Column 0 (req_source) is not read back because it is the static req_source. The ids are
	 * trimmed to strip surrounding whitespace, so HREmpIdent objects built from them compare by
	 * the bare values.
	 */
	@Override
	protected void getDbValues(DbBaseQuery query) {
		
		req_number = query.getValue(1, req_number);
		company_id = query.getValue(2, company_id).trim();
		emp_id = query.getValue(3, emp_id).trim();
		is_read = query.getValue(4, is_read);
		notes = query.getValue(5, notes);
		local_modified = query.getValue(6, local_modified);
		sync_stamp = query.getValue(7, sync_stamp);
	}
	
	@Override
	public DbDao factoryNew() {
		return new HRRequestDiaryDetailTMW();
	}
	
	/**
	 * Resets only the non-key fields after the base reset. A fresh row therefore starts unread,
	 * with empty notes and the server status.
	 */
	@Override
	public void emptyValues() {
		super.emptyValues();
	
		is_read = false;
		notes = "";
		local_modified = LOCAL_STATUS_SERVER;
		
	}
	
	/**
	 * JSON_is_read must be present, since getBoolean throws JSONException otherwise. Notes come
	 * from "note" if present, else from "mnnote"; if neither key exists, the current notes stay
	 * unchanged.
	 */
	public void fromWebServiceValues (JSONObjectExt jobj_in) throws JSONException {
		
		is_read = jobj_in.getBoolean(JSON_is_read);
		
		if (jobj_in.has(JSON_notes)) {
			notes = jobj_in.getString(JSON_notes);
		}
		else if (jobj_in.has(JSON_notes_TEMP)) {
			notes = jobj_in.getString(JSON_notes_TEMP);
		}
	}
	
	/**
	 * is_read is written as the string "S" or "N". local_modified goes out under "action", so the
	 * receiver learns whether the row was inserted, deleted or updated.
	 */
	public void toWebServiceValues (JSONObjectExt jobj_out) throws JSONException {
		
		jobj_out.put(JSON_company_id, company_id);
		jobj_out.put(JSON_emp_id, emp_id);
		jobj_out.put(JSON_is_read, is_read ? "S" : "N");
		jobj_out.put(JSON_notes, notes);
		jobj_out.put(JSON_local_modified, local_modified);
	}
	
	/**
	 * "replace into" inserts the row or overwrites one with the same key, and uses the same
	 * parameter order as the insert.
	 */
	@Override
	protected String getReplaceString() {
		return "replace into "
		+getTableNameSTATIC()
		+ "(req_source, req_number, company_id, emp_id, is_read, notes, local_modified, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";
	}
	
	@Override
	protected String getInsertString() {
		return "insert into "
		+getTableNameSTATIC()
		+ "(req_source, req_number, company_id, emp_id, is_read, notes, local_modified, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";
	}
	
	@Override
	protected String getDeleteString() {
		return "delete from "+getTableNameSTATIC()+" where req_source = ? AND  req_number = ? AND  company_id = ? AND  emp_id = ? ";
	}
	
	@Override
	protected String getExistenceQueryString() {
		return "select exists(select 1 from "+getTableNameSTATIC()+" where req_source = ? AND  req_number = ? AND  company_id = ? AND  emp_id = ?  limit 1)";
	}
	
	@Override
	protected String getSelectByPrimaryKeyString() {
		return "select req_source, req_number, company_id, emp_id, is_read, notes, local_modified, sync_stamp from "
		+getTableNameSTATIC()
		+" where req_source = ? AND  req_number = ? AND  company_id = ? AND  emp_id = ? ";
	}
	
	@Override
	protected String getUpdateString() {
		return "update "+getTableNameSTATIC()+" set is_read = ?,  notes = ?,  local_modified = ?,  sync_stamp = ? where req_source = ? AND  req_number = ? AND  company_id = ? AND  emp_id = ? ";
	}
	
	@Override
	protected String getFullIteratorString() {
		return "select req_source, req_number, company_id, emp_id, is_read, notes, local_modified, sync_stamp from " +
				getTableNameSTATIC() + " WHERE req_source = ? AND  req_number = ? AND  company_id = ? ";
	}
	
	/**
	 * Deletes every employee row of the request, whatever the company, and returns the count of
	 * affected rows from executeUpdateDelete.
	 */
	public static int deleteByRequestNumber(int request_number, errorInfo info) {
		
		DbStatement stmt = DbContext.get().createStatement();
		
		stmt.setSqlString("delete from "+getTableNameSTATIC()+" where req_source = ? AND req_number = ?");
		stmt.bind(req_source.getAppCode(), 1, info).bind(request_number, 2, info);
		
		int count = stmt.executeUpdateDelete(info);
		
		return count;
	}
	
	public IHREmpIdent getHREmpIdent() {
		
		return new HREmpIdent(company_id, emp_id);
	}
	
	/**
	 * Returns the rows of the given request whose status is inserted, deleted or updated. The
	 * source is taken from req, not from the static req_source.
	 */
	public static List<HRRequestDiaryDetailTMW> getAllModifiedEmployee(IHRRequestTMW req, errorInfo info) {
		
		DbIteratorContainer container = new DbIteratorContainer();
		List<HRRequestDiaryDetailTMW> lst_ret = new ArrayList<HRRequestDiaryDetailTMW> ();
		
		container.setQryString(getSelectStringSTATIC() + " where req_source = ? and req_number = ? and local_modified > ?");
		DbQuery iterator = container.getStmtIterate();
		
		iterator.setParameter(req.getReqSource().getAppCode(), 0).setParameter(req.getReqNumber(), 1).setParameter(LOCAL_STATUS_SERVER, 2);
		iterator.open(info);
		
		// If the query fails to open, the caller gets an empty list and the error stays in info.
		if (!info.isAllOk())
			return lst_ret;
		
		HRRequestDiaryDetailTMW obj = new HRRequestDiaryDetailTMW();
		// iterateOnNew yields a new object per row and null after the last one. The loop also
		// stops as soon as info reports an error, so the list may then hold only part of the rows.
		while ((obj = (HRRequestDiaryDetailTMW) obj.iterateOnNew(container, info)) != null && info.isAllOk()) {
			lst_ret.add(obj);
		}
		
		return lst_ret;
	}
	
	/**
	 * Produces {"employees": [...], "noterequest": notes}. When the query fails, the array is
	 * empty but the notes are still set, so callers must check info.
	 */
	public static JSONObjectExt serializeToWebService (IHRRequestTMW req, errorInfo info) throws JSONException {
		
				
		JSONObjectExt		jobj_helper;
		JSONObjectExt		jobj_ret	= new JSONObjectExt();
		JSONArray			jarr_helper	= new JSONArray();
		
		List<HRRequestDiaryDetailTMW> lst_details = getAllModifiedEmployee(req, info);
		
		if (info.isAllOk()) {
			for (HRRequestDiaryDetailTMW req_detail : lst_details) {
				
				jobj_helper = new JSONObjectExt();
				req_detail.toWebServiceValues(jobj_helper);
				jarr_helper.put(jobj_helper);
			}
		}
		
		jobj_ret.put(JSON_emp_array, jarr_helper);
		jobj_ret.put(JSON_request_notes, req.getNotes());
		
		return jobj_ret;
	}
	
	/**
	 * Runs one delete per employee, removing that employee's rows whose sync_stamp is below
	 * ctx.getSyncLevel, i.e. rows not refreshed by the latest sync. An empty list deletes nothing,
	 * and the result is 0 in every case, so failures show up only in info.
	 */
	public static int customSyncTable(int request_number, DbSyncContext ctx, List<IHREmpIdent> lst_emp, errorInfo info) {
		
		DbStatement stmt;
		
		for (IHREmpIdent emp : lst_emp) {
			stmt = DbContext.get().createStatement();
			stmt.setSqlString(" delete from "
					+ getTableNameSTATIC() 
					+ " where req_source = ? and req_number = ?  and sync_stamp < ? and company_id = ? and emp_id = ?");
			
			stmt.bind(req_source.getAppCode(), 1, info)
			.bind(request_number, 2, info)
			.bind(ctx.getSyncLevel(info), 3, info)
			.bind(emp.getCompanyId(), 4, info)
			.bind(emp.getEmpId(), 5, info)
			;
			
			stmt.executeUpdateDelete(info);
		}
		
		return 0;
	}
	
	/**
	 * Builds an unsaved row marked LOCAL_STATUS_INSERTED, so that once stored,
	 * getAllModifiedEmployee sends it to the server. Notes are empty and is_read is false, from
	 * emptyValues.
	 */
	public static HRRequestDiaryDetailTMW factoryFromRequestEmployee (IHRRequestTMW req, IHREmpIdent emp, errorInfo info) {
		
		HRRequestDiaryDetailTMW request_detail = new HRRequestDiaryDetailTMW();
		
		request_detail.emptyValues();
		request_detail.setReqNumber(req.getReqNumber());
		request_detail.setCompanyId(emp.getCompanyId());
		request_detail.setEmpId(emp.getEmpId());
		request_detail.setLocalModified(LOCAL_STATUS_INSERTED);
		
		return request_detail;
	}
	
	
	/**
	 * Has no where clause; callers append their own, which is why the string ends with a space.
	 */
	public static final String getSelectStringSTATIC(){
		return "select req_source, req_number, company_id, emp_id, is_read, notes, local_modified, sync_stamp from teamwork_diary_request_detail ";
	}
	
	public final static String getTableNameSTATIC(){
		return "teamwork_diary_request_detail";
	}
}
