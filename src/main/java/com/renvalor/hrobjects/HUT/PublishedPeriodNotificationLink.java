/*
 * Maps one row of published_period_notification_links, keyed by linked_object_id, onto a DbDao
 * holding a start date and an end date. The DbDao base takes the SQL strings from here, fills
 * their placeholders through the bind methods and loads a result row through getDbValues. Each
 * bind method's positions must match the placeholder order of the statement it fills. The date
 * fields are bound and read as IHRDate values without conversion.
 */
package com.renvalor.hrobjects.HUT;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbID;
import com.renvalor.dblib.DbStatement;

public class PublishedPeriodNotificationLink extends DbDao {

	public int getFieldCount() {
		return PublishedPeriodNotificationLink.getFieldCountSTATIC();
	}

	@Override
	public String getTableName() {
		return PublishedPeriodNotificationLink.getTableNameSTATIC();
	}
	
	@Override
	public String getSelectString() {
		return PublishedPeriodNotificationLink.getSelectStringSTATIC();
	}
	
	public static final DbID getDbIDSTATIC() {
		return DbID.Notifications;
	}
	
	public DbID getDbID() {
		return PublishedPeriodNotificationLink.getDbIDSTATIC();
	}

	protected String linked_object_id;
	protected IHRDate date_start;
	protected IHRDate date_end;

	public String getLinkedObjectId() {
		return this.linked_object_id;
	}
	public void setLinkedObjectId(String linked_object_id) {
		this.linked_object_id = linked_object_id;
	}
	public IHRDate getDateStart() {
		return this.date_start;
	}
	public void setDateStart(IHRDate date_start) {
		this.date_start = date_start;
	}
	public IHRDate getDateEnd() {
		return this.date_end;
	}
	public void setDateEnd(IHRDate date_end) {
		this.date_end = date_end;
	}

	@Override
	protected boolean bindAllColumns(DbStatement pstmt, errorInfo cError) {
		// Positions follow the insert and replace column order: id, start date, end date.
		pstmt
		.bind(linked_object_id, 1, cError)
		.bind(date_start, 2, cError)
		.bind(date_end, 3, cError);
		return true;
	}
	
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement pstmt, errorInfo cError) {
		// The key is the single placeholder in the delete, existence and select-by-key strings.
		pstmt.bind(linked_object_id, 1, cError);
		return true;
	}
	
	@Override
	protected boolean bindForFullUpdate(DbStatement pstmt, errorInfo cError) {
		// The key is bound last, at position 3, because the update string lists both date columns
		// before its where clause.
		pstmt
		.bind(date_start, 1, cError)
		.bind(date_end, 2, cError)
		.bind(linked_object_id, 3, cError);
		return true;
	}

	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery cQuery, errorInfo cError) {
		// Query parameters are zero-based, unlike the one-based statement binds.
		cQuery.setParameter(linked_object_id, 0);
		return true;
	}

	@Override
	protected void getDbValues(DbBaseQuery cQuery) {
		// Column indexes follow the select order, and each current field value is passed as the
		// default. The key is trimmed as it is read.
		linked_object_id = cQuery.getValue(0, linked_object_id).trim();
		date_start = cQuery.getValue(1, date_start);
		date_end = cQuery.getValue(2, date_end);
	}

	@Override
	public DbDao factoryNew() {
		return new PublishedPeriodNotificationLink();
	}
	
	public static final int getFieldCountSTATIC() {
		// This must match the three columns named in the select string.
		return 3;
	}
	
	public static final String getSelectStringSTATIC() {
		return "select linked_object_id, date_start, date_end from published_period_notification_links ";
	}
	
	public static final String getTableNameSTATIC() {
		return "published_period_notification_links";
	}
	

	@Override
	protected boolean bindFullIterator(DbBaseQuery cQuery, errorInfo cError) {
		// The full iterator string has no placeholders, so nothing is bound.
		return true;
	}

	@Override
	protected String getDeleteString() {
		return "delete from published_period_notification_links where linked_object_id = ? ";
	}

	@Override
	protected String getExistenceQueryString() {
		return "select exists(select 1 from published_period_notification_links where linked_object_id = ?  limit 1)";
	}

	@Override
	protected String getFullIteratorString() {
		return "select linked_object_id, date_start, date_end from published_period_notification_links";
	}

	@Override
	protected String getInsertString() {
		return "insert into published_period_notification_links(linked_object_id, date_start, date_end) values(?, ?, ?)";
	}

	@Override
	protected String getReplaceString() {
		return "replace into published_period_notification_links(linked_object_id, date_start, date_end) values(?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString() {
		return "select linked_object_id, date_start, date_end from published_period_notification_links where linked_object_id = ? ";
	}

	@Override
	protected String getUpdateString() {
		// The where key comes after the two set columns, and bindForFullUpdate binds in that
		// order.
		return "update published_period_notification_links set date_start = ?,  date_end = ? where linked_object_id = ? ";
	}

}
