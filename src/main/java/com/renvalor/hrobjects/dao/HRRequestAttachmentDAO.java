/*
 * Maps rows of the workflow_requests_attachments table to an abstract DAO whose key is the triple
 * req_source, req_number, dms_id, plus four inherited columns: row_uid, sync_stamp, local_modified
 * and server_crc. Each SQL string below fixes a placeholder order, and the bind methods fill
 * placeholders in that same order. getDbValues reads columns in the order given by
 * getColumnsStringSTATIC. equals, hashCode and toString look only at the three key fields.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.dms.HRDmsEntryLinkDao;

import java.util.Arrays;

public abstract class HRRequestAttachmentDAO extends HRDmsEntryLinkDao {
	protected int req_source;
	protected int req_number;
	protected int dms_id;

	public int getFieldCount(     ) {
		return getFieldCountSTATIC();
	}

	public String getTableName(     ) {
		return getTableNameSTATIC();
	}

	public String getSelectString(     ) {
		return getSelectStringSTATIC();
	}

	public static String getColumnsStringSTATIC(String prefix) {
		// A non-null prefix such as "a" gives "a.req_source, a.req_number, …"; null gives bare
		// column names. The trailing space lets the result be concatenated straight into a
		// statement.
		return String.format("%1$sreq_source, %1$sreq_number, %1$sdms_id, %1$srow_uid, %1$ssync_stamp, %1$slocal_modified, %1$sserver_crc ", prefix!=null ? prefix+"." : "");
	}

	public static String getSelectStringSTATIC(     ) {
		return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
	}

	public int getReqSource(     ) {
		return req_source;
	}

	public void setReqSource(int newReqSource) {
		req_source = newReqSource;
	}

	public int getReqNumber(     ) {
		return req_number;
	}

	public void setReqNumber(int newReqNumber) {
		req_number = newReqNumber;
	}

	public int getDmsId(     ) {
		return dms_id;
	}

	public void setDmsId(int newDmsId) {
		dms_id = newDmsId;
	}

	protected boolean bindAllColumns(DbStatement statement, errorInfo errInfo) {
		// DbStatement positions are 1-based here, in the column order of the seven placeholders in
		// getInsertString and getReplaceString.
		statement.bind(req_source, 1, errInfo)
			.bind(req_number, 2, errInfo)
			.bind(dms_id, 3, errInfo)
			.bind(row_uid, 4, errInfo)
			.bind(sync_stamp, 5, errInfo)
			.bind(local_modified, 6, errInfo)
			.bind(server_crc, 7, errInfo);
		return true;
	}

	protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo errInfo) {
		statement.bind(req_source, 1, errInfo)
			.bind(req_number, 2, errInfo)
			.bind(dms_id, 3, errInfo);
		return true;
	}

	protected boolean bindForFullUpdate(DbStatement statement, errorInfo errInfo) {
		// The four non-key columns come first (1–4) because they fill the SET clause of
		// getUpdateString; the key fills the WHERE clause at 5–7.
		statement.bind(row_uid, 1, errInfo)
			.bind(sync_stamp, 2, errInfo)
			.bind(local_modified, 3, errInfo)
			.bind(server_crc, 4, errInfo)
			.bind(req_source, 5, errInfo)
			.bind(req_number, 6, errInfo)
			.bind(dms_id, 7, errInfo);
		return true;
	}

	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo errInfo) {
		// DbBaseQuery parameters are 0-based, unlike the 1-based DbStatement binds above.
		query.setParameter(req_source, 0);
		query.setParameter(req_number, 1);
		query.setParameter(dms_id, 2);
		return true;
	}

	protected boolean bindFullIterator(DbBaseQuery query, errorInfo errInfo) {
		// Only two parameters, because getFullIteratorString filters on req_source and req_number
		// alone, so the iterator yields every dms_id attached to one request.
		query.setParameter(req_source, 0);
		query.setParameter(req_number, 1);
		return true;
	}

	public void getDbValues(DbBaseQuery query, int stPos) {
		// stPos is the column where this row's data starts; with stPos 3, req_source comes from
		// column 3 and server_crc from column 9. The read order must match getColumnsStringSTATIC.
		req_source = query.getValue(stPos++, req_source);
		req_number = query.getValue(stPos++, req_number);
		dms_id = query.getValue(stPos++, dms_id);
		// row_uid is the only text column in this row and is trimmed of surrounding whitespace.
		row_uid = query.getValue(stPos++, row_uid).trim();
		sync_stamp = query.getValue(stPos++, sync_stamp);
		local_modified = query.getValue(stPos++, local_modified);
		server_crc = query.getValue(stPos++, server_crc);
	}

	public void getDbValues(DbBaseQuery query) {
		getDbValues(query, 0);
	}

	public void emptyValues(     ) {
		super.emptyValues();
	}

	public String toString(     ) {
		// Example: source 2, number 150 and dms id 7 give "2/150/7".
		return StringUtilities.join("/", Arrays.asList(new String[] {String.valueOf(req_source), String.valueOf(req_number), String.valueOf(dms_id)}));
	}

	public int hashCode() {
		// The hash is derived from the key string, so objects that are equal by key get equal
		// hashes.
		return toString().hashCode();
	}

	public boolean equals(Object o) {
		// Because of instanceof, instances of different subclasses with the same key compare
		// equal.
		if (o instanceof HRRequestAttachmentDAO) {
			HRRequestAttachmentDAO other = (HRRequestAttachmentDAO)o;
			return req_source==other.req_source &&
			req_number==other.req_number &&
			dms_id==other.dms_id;
		} else {
			return false;
		}
	}


	public static int getFieldCountSTATIC(     ) {
		// Matches the seven columns listed in getColumnsStringSTATIC.
		return 7;
	}

	public static String getTableNameSTATIC(     ) {
		return "workflow_requests_attachments";
	}


	// **************
	// * NON-STATIC *
	// **************

	protected String getDeleteString() {
		return "delete from workflow_requests_attachments where req_source = ? AND req_number = ? AND dms_id = ?";
	}

	protected String getExistenceQueryString() {
		return "select exists(select 1 from workflow_requests_attachments where req_source = ? AND req_number = ? AND dms_id = ? limit 1)";
	}

	protected String getFullIteratorString() {
		return "select req_source, req_number, dms_id, row_uid, sync_stamp, local_modified, server_crc from workflow_requests_attachments WHERE req_source = ? AND req_number = ?";
	}

	protected String getInsertString() {
		return "insert into workflow_requests_attachments(req_source, req_number, dms_id, row_uid, sync_stamp, local_modified, server_crc) values(?,?,?,?,?,?,?)";
	}

	protected String getReplaceString() {
		// REPLACE INTO removes any row with the same key before inserting, so it acts as an
		// insert-or-overwrite.
		return "replace into workflow_requests_attachments(req_source, req_number, dms_id, row_uid, sync_stamp, local_modified, server_crc) values(?,?,?,?,?,?,?)";
	}

	protected String getSelectByPrimaryKeyString() {
		return "select req_source, req_number, dms_id, row_uid, sync_stamp, local_modified, server_crc from workflow_requests_attachments where req_source = ? AND req_number = ? AND dms_id = ?";
	}

	protected String getUpdateString() {
		// The key columns are never changed by an update; they only locate the row.
		return "update workflow_requests_attachments set row_uid = ?, sync_stamp = ?, local_modified = ?, server_crc = ?  where req_source = ? AND req_number = ? AND dms_id = ?";
	}

	public void cloneValues(DbBidirectionalDao obj) {
	}
}
