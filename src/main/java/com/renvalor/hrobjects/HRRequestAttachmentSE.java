/*
 * Table mapping for workflow_requests_attachments_se, keyed by req_source, req_number and dms_id,
 * with infos, has_warnings, has_errors and sync_stamp as the other columns. The insert, replace,
 * bind and read methods all use the same seven-column order. setPrimaryKeyFromSourceDao copies the
 * key from an attachment DAO. equals, hashCode and toString depend only on the three key fields.
 */
package com.renvalor.hrobjects;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.dao.HRRequestAttachmentDAO;

import java.util.Arrays;

public class HRRequestAttachmentSE extends HRDbBidirectionalSE {

	protected int req_source;
	protected int req_number;
	protected int dms_id;

	/**
	 * Must equal the number of columns in getColumnsStringSTATIC and in the insert and replace
	 * strings.
	 */
	public static int getFieldCountSTATIC() { return 7; }
	public int getFieldCount() { return getFieldCountSTATIC(); }

	public static String getTableNameSTATIC() { return "workflow_requests_attachments_se"; }
	@Override
	public String getTableName() { return getTableNameSTATIC(); }

	public static String getColumnsStringSTATIC(String p_table_alias) {
		// The alias gets a dot appended to every column: alias "a" gives "a.req_source,
		// a.req_number, ...", and null gives bare names. Each use of %1$s repeats the same
		// argument.
		return String.format(
				"%1$sreq_source, %1$sreq_number, %1$sdms_id, %1$sinfos, %1$shas_warnings, %1$shas_errors, %1$ssync_stamp "
				, p_table_alias!=null ? p_table_alias+".":""
				);
	}

	public static String getSelectStringSTATIC() {
		// Gives "select req_source, ... sync_stamp  from workflow_requests_attachments_se ", with
		// trailing spaces so a where clause can be appended directly.
		return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
	}
	@Override
	public String getSelectString() { return getSelectStringSTATIC(); }

	@Override
	protected String getInsertString() {
		return ("insert into workflow_requests_attachments_se(req_source, req_number, dms_id, infos, has_warnings, has_errors, sync_stamp) values(?,?,?,?,?,?,?)");
	}

	@Override
	protected String getReplaceString() {
		return ("replace into workflow_requests_attachments_se(req_source, req_number, dms_id, infos, has_warnings, has_errors, sync_stamp) values(?,?,?,?,?,?,?)");
	}

	@Override
	protected boolean bindAllColumns(DbStatement p_stmt, errorInfo p_error) {
		// DbStatement positions are 1-based and follow the column order of the insert and replace
		// strings.
		p_stmt.bind(req_source, 1, p_error);
		p_stmt.bind(req_number, 2, p_error);
		p_stmt.bind(dms_id, 3, p_error);
		p_stmt.bind(infos, 4, p_error);
		p_stmt.bind(has_warnings, 5, p_error);
		p_stmt.bind(has_errors, 6, p_error);
		p_stmt.bind(sync_stamp, 7, p_error);
		return true;
	}

	@Override
	protected String getSelectByPrimaryKeyString() {
		return ("select req_source, req_number, dms_id, infos, has_warnings, has_errors, sync_stamp from workflow_requests_attachments_se"
				+ " where req_source = ?"
				+ " AND req_number = ?"
				+ " AND dms_id = ?"
				);
	}

	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement p_stmt, errorInfo p_error) {
		p_stmt.bind(req_source, 1, p_error);
		p_stmt.bind(req_number, 2, p_error);
		p_stmt.bind(dms_id, 3, p_error);
		return true;
	}

	@Override
	protected String getDeleteString() {
		return ("delete from workflow_requests_attachments_se"
				+ " where req_source = ?"
				+ " AND req_number = ?"
				+ " AND dms_id = ?"
				);
	}

	@Override
	protected String getUpdateString() {
		return ("update workflow_requests_attachments_se set "
				+ "infos = ?"
				+ ", has_warnings = ?"
				+ ", has_errors = ?"
				+ ", sync_stamp = ? "
				+ " where req_source = ?"
				+ " AND req_number = ?"
				+ " AND dms_id = ?"
				);
	}

	@Override
	protected boolean bindForFullUpdate(DbStatement p_stmt, errorInfo p_error) {
		p_stmt.bind(infos, 1, p_error);
		p_stmt.bind(has_warnings, 2, p_error);
		p_stmt.bind(has_errors, 3, p_error);
		p_stmt.bind(sync_stamp, 4, p_error);
		p_stmt.bind(req_source, 5, p_error);
		p_stmt.bind(req_number, 6, p_error);
		p_stmt.bind(dms_id, 7, p_error);
		return true;
	}

	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery p_qry, errorInfo p_error) {
		// DbBaseQuery parameters are 0-based, unlike the 1-based statement binds above.
		p_qry.setParameter(req_source, 0);
		p_qry.setParameter(req_number, 1);
		p_qry.setParameter(dms_id, 2);
		return true;
	}

	/**
	 * p_offset lets the seven columns be read starting from any result column. The post-increment
	 * reads them in column order, so the order of these lines must match getColumnsStringSTATIC.
	 */
	public void getDbValues(DbBaseQuery p_qry, int p_offset) {
		req_source = p_qry.getValue(p_offset++, req_source);
		req_number = p_qry.getValue(p_offset++, req_number);
		dms_id = p_qry.getValue(p_offset++, dms_id);
		infos = p_qry.getValue(p_offset++, infos);
		has_warnings = p_qry.getValue(p_offset++, has_warnings);
		has_errors = p_qry.getValue(p_offset++, has_errors);
		sync_stamp = p_qry.getValue(p_offset++, sync_stamp);
	}

	@Override
	public void getDbValues(DbBaseQuery p_qry) {
		getDbValues(p_qry, 0);
	}

	@Override
	public final DbDao factoryNew() {
		return new HRRequestAttachmentSE();
	}

	@Override
	protected String getFullIteratorString() {
		// Selects every attachment of one request, with any dms_id, so only two parameters are
		// bound.
		return ("select req_source, req_number, dms_id, infos, has_warnings, has_errors, sync_stamp from workflow_requests_attachments_se"
				+ " WHERE req_source = ? AND req_number = ?"
				);
	}

	@Override
	protected boolean bindFullIterator(DbBaseQuery p_qry, errorInfo p_error) {
		p_qry.setParameter(req_source, 0);
		p_qry.setParameter(req_number, 1);
		return true;
	}

	@Override
	protected String getExistenceQueryString() {
		// exists returns one row holding 1 or 0, and the limit stops after the first match.
		return ("select exists(select 1 from workflow_requests_attachments_se"
				+ " where req_source = ?"
				+ " AND req_number = ?"
				+ " AND dms_id = ?"
				+ " limit 1)");
	}

	@Override
	public void emptyValues() {
		// Only the superclass reset runs; the three key fields declared here keep their values.
		super.emptyValues();
	}

	@Override
	public void setPrimaryKeyFromSourceDao(DbBidirectionalDao p_dao) {
		// The cast requires the source DAO to be an HRRequestAttachmentDAO.
		HRRequestAttachmentDAO dao = (HRRequestAttachmentDAO) p_dao;
		req_source = dao.getReqSource();
		req_number = dao.getReqNumber();
		dms_id = dao.getDmsId();
	}

	@Override
	public String toString() {
		// Joins the key parts with slashes, for example source 3, number 12 and dms 45 give
		// "3/12/45".
		return StringUtilities.join("/", Arrays.asList(new String[]{String.valueOf(req_source), String.valueOf(req_number), String.valueOf(dms_id)}));
	}

	@Override
	public int hashCode() {
		// Hashing the key string keeps hashCode consistent with equals, since equal keys give the
		// same text.
		return toString().hashCode();
	}

	@Override
	public boolean equals(Object p_object) {
		boolean res = false;
		if (p_object instanceof HRRequestAttachmentSE) {
			res = (req_source == ((HRRequestAttachmentSE) p_object).req_source && req_number == ((HRRequestAttachmentSE) p_object).req_number && dms_id == ((HRRequestAttachmentSE) p_object).dms_id);
		}
		return res;
	}

	public int getReqSource() {
		return req_source;
	}
	public void setReqSource(int p_req_source) {
		req_source = p_req_source;
	}
	public int getReqNumber() {
		return req_number;
	}
	public void setReqNumber(int p_req_number) {
		req_number = p_req_number;
	}
	public int getDmsId() {
		return dms_id;
	}
	public void setDmsId(int p_dms_id) {
		dms_id = p_dms_id;
	}
}
