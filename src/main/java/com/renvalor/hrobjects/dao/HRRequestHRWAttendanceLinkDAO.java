/*
 * Maps rows of workflow_request_attendance_links_hrw, a link between an object_id string and a
 * request identified by req_source and req_number, plus an inherited sync_stamp column. The three
 * link fields together form the key. As in the sibling attachment DAO, the bind methods follow the
 * placeholder order of the SQL strings, and getDbValues follows the select column list. equals,
 * hashCode and toString use only the key.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

public abstract class HRRequestHRWAttendanceLinkDAO extends DbSyncableDao {
	protected String object_id;
	protected int req_source;
	protected int req_number;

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
		// With prefix "l" this yields "l.object_id, l.req_source, l.req_number, l.sync_stamp ";
		// null drops the qualifier.
		return String.format("%1$sobject_id, %1$sreq_source, %1$sreq_number, %1$ssync_stamp ", prefix!=null ? prefix+"." : "");
	}

	public static String getSelectStringSTATIC(     ) {
		return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
	}

	public String getObjectId(     ) {
		return object_id;
	}

	public void setObjectId(String newObjectId) {
		object_id = newObjectId;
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

	protected boolean bindAllColumns(DbStatement statement, errorInfo errInfo) {
		// These 1-based positions follow the four placeholders of the insert and replace strings.
		statement.bind(object_id, 1, errInfo)
			.bind(req_source, 2, errInfo)
			.bind(req_number, 3, errInfo)
			.bind(sync_stamp, 4, errInfo);
		return true;
	}

	protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo errInfo) {
		statement.bind(object_id, 1, errInfo)
			.bind(req_source, 2, errInfo)
			.bind(req_number, 3, errInfo);
		return true;
	}

	protected boolean bindForFullUpdate(DbStatement statement, errorInfo errInfo) {
		// sync_stamp is the only non-key column, so it alone fills the SET clause, and the key
		// fills positions 2–4 in the WHERE clause.
		statement.bind(sync_stamp, 1, errInfo)
			.bind(object_id, 2, errInfo)
			.bind(req_source, 3, errInfo)
			.bind(req_number, 4, errInfo);
		return true;
	}

	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo errInfo) {
		query.setParameter(object_id, 0);
		query.setParameter(req_source, 1);
		query.setParameter(req_number, 2);
		return true;
	}

	protected boolean bindFullIterator(DbBaseQuery query, errorInfo errInfo) {
		// The full iterator filters on object_id and req_source, so it lists every req_number from
		// that source linked to the object.
		query.setParameter(object_id, 0);
		query.setParameter(req_source, 1);
		return true;
	}

	public void getDbValues(DbBaseQuery query, int stPos) {
		// Reading starts at stPos, and the order must match getColumnsStringSTATIC; object_id is
		// trimmed of surrounding whitespace.
		object_id = query.getValue(stPos++, object_id).trim();
		req_source = query.getValue(stPos++, req_source);
		req_number = query.getValue(stPos++, req_number);
		sync_stamp = query.getValue(stPos++, sync_stamp);
	}

	public void getDbValues(DbBaseQuery query) {
		getDbValues(query, 0);
	}

	public void emptyValues(     ) {
		super.emptyValues();
	}

	public String toString(     ) {
		// Example: object "X1", source 2, number 150 give "X1/2/150".
		return StringUtilities.join("/", Arrays.asList(new String[] {object_id, String.valueOf(req_source), String.valueOf(req_number)}));
	}

	public int hashCode() {
		// Hash follows the key string, keeping it consistent with equals.
		return toString().hashCode();
	}

	public boolean equals(Object o) {
		if (o instanceof HRRequestHRWAttendanceLinkDAO) {
			HRRequestHRWAttendanceLinkDAO other = (HRRequestHRWAttendanceLinkDAO)o;
			// object_id is compared with StringUtilities.Equal instead of ==, since it is a
			// String.
			return StringUtilities.Equal(other.object_id, object_id) &&
			req_source==other.req_source &&
			req_number==other.req_number;
		} else {
			return false;
		}
	}


	public static int getFieldCountSTATIC(     ) {
		// Matches the four columns in getColumnsStringSTATIC.
		return 4;
	}

	public static String getTableNameSTATIC(     ) {
		return "workflow_request_attendance_links_hrw";
	}


	// **************
	// * NON-STATIC *
	// **************

	protected String getDeleteString() {
		return "delete from workflow_request_attendance_links_hrw where object_id = ? AND req_source = ? AND req_number = ?";
	}

	protected String getExistenceQueryString() {
		return "select exists(select 1 from workflow_request_attendance_links_hrw where object_id = ? AND req_source = ? AND req_number = ? limit 1)";
	}

	protected String getFullIteratorString() {
		return "select object_id, req_source, req_number, sync_stamp from workflow_request_attendance_links_hrw WHERE object_id = ? AND req_source = ?";
	}

	protected String getInsertString() {
		return "insert into workflow_request_attendance_links_hrw(object_id, req_source, req_number, sync_stamp) values(?,?,?,?)";
	}

	protected String getReplaceString() {
		// REPLACE INTO overwrites an existing row with the same key instead of failing.
		return "replace into workflow_request_attendance_links_hrw(object_id, req_source, req_number, sync_stamp) values(?,?,?,?)";
	}

	protected String getSelectByPrimaryKeyString() {
		return "select object_id, req_source, req_number, sync_stamp from workflow_request_attendance_links_hrw where object_id = ? AND req_source = ? AND req_number = ?";
	}

	protected String getUpdateString() {
		// Only sync_stamp can change; the key columns just locate the row.
		return "update workflow_request_attendance_links_hrw set sync_stamp = ?  where object_id = ? AND req_source = ? AND req_number = ?";
	}
}
