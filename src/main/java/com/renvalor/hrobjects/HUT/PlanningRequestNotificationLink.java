/*
 * Maps one row of planning_request_notification_links, keyed by linked_object_id, onto a DbDao
 * holding a request source, a request number and a row number. The DbDao base supplies the SQL
 * strings, fills their placeholders through the bind methods and reads result rows back through
 * getDbValues. Each SQL string has its own placeholder order, so each bind method must match the
 * string it serves. The request source is written as its app code and rebuilt with fromAppCode
 * when read.
 */
package com.renvalor.hrobjects.HUT;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbID;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrinterfaces.IHRRequest;

public class PlanningRequestNotificationLink extends DbDao {

	public int getFieldCount() {
		return PlanningRequestNotificationLink.getFieldCountSTATIC();
	}

	@Override
	public String getTableName() {
		return PlanningRequestNotificationLink.getTableNameSTATIC();
	}
	
	@Override
	public String getSelectString() {
		return PlanningRequestNotificationLink.getSelectStringSTATIC();
	}
	
	public static final DbID getDbIDSTATIC() {
		return DbID.Notifications;
	}
	
	public DbID getDbID() {
		return PlanningRequestNotificationLink.getDbIDSTATIC();
	}

	protected String linked_object_id;
	protected IHRRequest.RequestSource req_source;
	protected int req_number;
	protected int req_row_nr;
	
	public String getLinkedObjectId() {
		return this.linked_object_id;
	}
	public void setLinkedObjectId(String linked_object_id) {
		this.linked_object_id = linked_object_id;
	}
	public IHRRequest.RequestSource getReqSource() {
		return this.req_source;
	}
	public void setReqSource(IHRRequest.RequestSource req_source) {
		this.req_source = req_source;
	}
	public int getReqNumber() {
		return this.req_number;
	}
	public void setReqNumber(int req_number) {
		this.req_number = req_number;
	}
	public int getReqRowNr() {
		return this.req_row_nr;
	}
	public void setReqRowNr(int req_row_nr) {
		this.req_row_nr = req_row_nr;
	}

	@Override
	protected boolean bindAllColumns(DbStatement pstmt, errorInfo cError) {
		// Positions follow the column order of the insert and replace strings: id, source, number,
		// row. req_source must be non-null here, because getAppCode is called on it directly.
		pstmt
		.bind(linked_object_id, 1, cError)
		.bind(req_source.getAppCode(), 2, cError)
		.bind(req_number, 3, cError)
		.bind(req_row_nr, 4, cError);
		return true;
	}
	
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement pstmt, errorInfo cError) {
		// The key is the only placeholder in the delete, existence and select-by-key strings, so
		// it is bound at position 1.
		pstmt.bind(linked_object_id, 1, cError);
		return true;
	}
	
	@Override
	protected boolean bindForFullUpdate(DbStatement pstmt, errorInfo cError) {
		// The key goes last, at position 4, because getUpdateString puts the where clause after
		// the three set columns; binding it first would write the id into req_source.
		pstmt
		.bind(req_source.getAppCode(), 1, cError)
		.bind(req_number, 2, cError)
		.bind(req_row_nr, 3, cError)
		.bind(linked_object_id, 4, cError);
		return true;
	}

	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery cQuery, errorInfo cError) {
		// Query parameters start at 0, while statement binds start at 1.
		cQuery.setParameter(linked_object_id, 0);
		return true;
	}

	/**
	 * Column indexes match the select order; the current field values are passed as defaults, and
	 * an unset req_source passes 0, which decodes to no source, for column 1.
	 */
	@Override
	protected void getDbValues(DbBaseQuery cQuery) {
		// The key is trimmed as it is read, so the field never keeps surrounding whitespace from
		// the column.
		linked_object_id = cQuery.getValue(0, linked_object_id).trim();
		req_source = IHRRequest.RequestSource.fromAppCode(cQuery.getValue(1, req_source == null ? 0 : req_source.getAppCode()));
		req_number = cQuery.getValue(2, req_number);
		req_row_nr = cQuery.getValue(3, req_row_nr);
	}

	@Override
	public DbDao factoryNew() {
		return new PlanningRequestNotificationLink();
	}
	
	public static final int getFieldCountSTATIC() {
		// This must equal the number of columns in the select string, which is four.
		return 4;
	}
	
	public static final String getSelectStringSTATIC() {
		return "select linked_object_id, req_source, req_number, req_row_nr from planning_request_notification_links ";
	}
	
	public static final String getTableNameSTATIC() {
		return "planning_request_notification_links";
	}

	@Override
	protected boolean bindFullIterator(DbBaseQuery cQuery, errorInfo cError) {
		// The full iterator string has no placeholders, so there is nothing to bind.
		return true;
	}

	@Override
	protected String getDeleteString() {
		return "delete from planning_request_notification_links where linked_object_id = ? ";
	}

	@Override
	protected String getExistenceQueryString() {
		return "select exists(select 1 from planning_request_notification_links where linked_object_id = ?  limit 1)";
	}

	@Override
	protected String getFullIteratorString() {
		return "select linked_object_id, req_source, req_number, req_row_nr from planning_request_notification_links";
	}

	@Override
	protected String getInsertString() {
		return "insert into planning_request_notification_links(linked_object_id, req_source, req_number, req_row_nr) values(?, ?, ?, ?)";
	}

	@Override
	protected String getReplaceString() {
		// Replace uses the same column order as insert, so one four-value binding fits both
		// statements.
		return "replace into planning_request_notification_links(linked_object_id, req_source, req_number, req_row_nr) values(?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString() {
		return "select linked_object_id, req_source, req_number, req_row_nr from planning_request_notification_links where linked_object_id = ? ";
	}

	@Override
	protected String getUpdateString() {
		// The three set columns come first and the key comes last; bindForFullUpdate follows this
		// order.
		return "update planning_request_notification_links set req_source = ?,  req_number = ?,  req_row_nr = ? where linked_object_id = ? ";
	}

}
