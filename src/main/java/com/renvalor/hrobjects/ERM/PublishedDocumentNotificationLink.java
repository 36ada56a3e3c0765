/*
 * Maps rows of published_document_notification_links, keyed by linked_object_id, onto a DbDao
 * subclass through the statement-string and bind overrides below. The bind methods set parameter
 * positions to match each statement's placeholders, and getDbValues reads the three columns in
 * select order. getUserDocumentsNotificationsLinks joins this table to system_notifications for
 * one user and builds a SystemNotification for each link from the extra columns. getNotification
 * does not read that object; it runs its own lookup on every call.
 */
package com.renvalor.hrobjects.ERM;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbID;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrinterfaces.notifications.INotificationLink;
import com.renvalor.hrinterfaces.notifications.ISystemNotification;
import com.renvalor.hrobjects.HRUser;
import com.renvalor.hrobjects.notifications.SystemNotification;

import java.util.ArrayList;
import java.util.List;

public class PublishedDocumentNotificationLink extends DbDao implements INotificationLink{
	protected String item_id;
	protected String linked_object_id;
	/**
	 * Set only by getUserDocumentsNotificationsLinks; no other method in this class reads it.
	 */
	private SystemNotification systemNotification;
	protected int user_id;
	public int getFieldCount(){
		return getFieldCountSTATIC();
	}
	public String getTableName(){
		return getTableNameSTATIC();
	}
	public String getSelectString(){
		return getSelectStringSTATIC();
	}

	public static final DbID getDbIDSTATIC(){
		return DbID.Notifications;
	}
	public DbID getDbID(){
		return getDbIDSTATIC();
	}
	public String getLinkedObjectId() {
		return linked_object_id;
	}
	public void setLinkedObjectId(String linked_object_id) {
		this.linked_object_id=linked_object_id;
	}
	public int getUserId() {
		return user_id;
	}
	public void setUserId(int user_id) {
		this.user_id=user_id;
	}
	public String getItemId() {
		return item_id;
	}
	public void setItemId(String item_id) {
		this.item_id=item_id;
	}
	/**
	 * Positions 1 to 3 follow the column order of the insert and replace strings:
	 * linked_object_id, user_id, item_id.
	 */
	@SuppressWarnings("nls")
	protected boolean bindAllColumns(DbStatement stmt, errorInfo err_obj){
		stmt.bind(linked_object_id,1,err_obj)
		.bind(user_id,2,err_obj)
		.bind(item_id,3,err_obj)
		;
		return true;
	}
	/**
	 * The key-only statement strings below each have a single placeholder, on linked_object_id.
	 */
	@SuppressWarnings("nls")
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err_obj){
		stmt.bind(linked_object_id,1,err_obj)
		;
		return true;
	}
	/**
	 * The update string lists the set columns first and the where key last, so linked_object_id
	 * binds at 3 here rather than at 1.
	 */
	@SuppressWarnings("nls")
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err_obj){
		stmt
		.bind(user_id,1,err_obj)
		.bind(item_id,2,err_obj)
		.bind(linked_object_id,3,err_obj)
		;
		return true;
	}
	/**
	 * Query parameters here are zero-based, while the statement binds above start at 1.
	 */
	@SuppressWarnings("nls")
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err_obj){
		query.setParameter(linked_object_id,0);
		return true;
	}
  /**
   * Indexes 0 to 2 follow the select order of every link select string; trim strips padding from
   * the string columns.
   */
  protected void getDbValues(DbBaseQuery dbq){
    linked_object_id=dbq.getValue(0,linked_object_id).trim();
    user_id=dbq.getValue(1,user_id);
    item_id=dbq.getValue(2,item_id).trim();
  }
	
	@Override
	public DbDao factoryNew(){
		return new PublishedDocumentNotificationLink();
	}
	@Override
	public String getObjectLinkId() {
		return getLinkedObjectId();
	}
	/**
	 * Runs SystemNotification.getNotificationByLinkedObject on every call; nothing is cached.
	 */
	@Override
	public ISystemNotification getNotification(errorInfo err_obj) {
		return SystemNotification.getNotificationByLinkedObject(this, err_obj);
	}
	/**
	 * Filters on the notification's user_id (b.user_id), not on the link's own user_id. Returns an
	 * empty list when no rows match and null when err_obj reports an error.
	 */
	public static List<PublishedDocumentNotificationLink> getUserDocumentsNotificationsLinks(HRUser user,errorInfo err_obj){
		List<PublishedDocumentNotificationLink> links = new ArrayList<>();
		StringBuilder qry=new StringBuilder();
		// The first three columns match getDbValues for iterateOnNew; the notification columns
		// follow them at indexes 3 to 8.
		qry.append("select a.linked_object_id, a.user_id, a.item_id, b.tag, b.id, b.type, b.status, b.silent_status, b.user_id");
		qry.append("\nfrom published_document_notification_links a");
		qry.append("\ninner join system_notifications b");
		qry.append("\non a.linked_object_id = b.linked_object_id");
		qry.append("\nwhere b.user_id = ?");
		DbIteratorContainer iter_cont= new DbIteratorContainer();
		iter_cont.setQryString(qry.toString());
		DbQuery iterator= iter_cont.getStmtIterate(getDbIDSTATIC());
		iterator.setParameter(user.getUserId(),0);
		iterator.open(err_obj);
		// Used only to call iterateOnNew; link is reassigned to what each call returns, and null
		// ends the loop.
		PublishedDocumentNotificationLink link=new PublishedDocumentNotificationLink();
		while(err_obj.isAllOk()){
			link=(PublishedDocumentNotificationLink)link.iterateOnNew(iter_cont, err_obj);
			if(link==null){
				break;
			}
			// With a field count of 3, tag is read at 3, id 4, type 5, status 6, silent_status 7
			// and b.user_id 8; changing the select list or the field count shifts every read.
			int iter_count=getFieldCountSTATIC();
			
			link.systemNotification  = new SystemNotification();
			// The join equates the two linked_object_id columns, so the link's value is reused.
			link.systemNotification.setLinkedObjectId(link.linked_object_id);
			link.systemNotification.setTag(iter_cont.getStmtIterate(getDbIDSTATIC()).getValue(iter_count++, link.systemNotification.getNotificationTag()));
			link.systemNotification.setId(iter_cont.getStmtIterate(getDbIDSTATIC()).getValue(iter_count++, link.systemNotification.getNotificationId()));
			link.systemNotification.setType(iter_cont.getStmtIterate(getDbIDSTATIC()).getValue(iter_count++, link.systemNotification.getType()));
			link.systemNotification.setStatus(iter_cont.getStmtIterate(getDbIDSTATIC()).getValue(iter_count++, link.systemNotification.getStatus()));
			link.systemNotification.setSilentStatus(iter_cont.getStmtIterate(getDbIDSTATIC()).getValue(iter_count++, link.systemNotification.getSilentStatus()));
			link.systemNotification.setUserId(iter_cont.getStmtIterate(getDbIDSTATIC()).getValue(iter_count++, link.systemNotification.getUserId()));
			links.add(link);
		}
		// An error partway through discards the rows already collected.
		return err_obj.isAllOk() ? links : null;
	}
	/**
	 * Also serves as the offset of the joined notification columns in the loader above.
	 */
	public static final int getFieldCountSTATIC(){
		return 3;
	}
	public static final String getSelectStringSTATIC(){
		return "select linked_object_id, user_id, item_id from published_document_notification_links ";
	}
	public static final String getTableNameSTATIC(){
		return "published_document_notification_links";
	}
	@SuppressWarnings("nls")
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo err_obj){
		;
		return true;
	}
	protected String getDeleteString(){
		return "delete from published_document_notification_links where linked_object_id = ? ";
	}
	protected String getExistenceQueryString(){
		return "select exists(select 1 from published_document_notification_links where linked_object_id = ?  limit 1)";
	}
	protected String getFullIteratorString(){
		return "select linked_object_id, user_id, item_id from published_document_notification_links";
	}
	protected String getInsertString(){
		return "insert into published_document_notification_links(linked_object_id, user_id, item_id) values(?, ?, ?)";
	}
	protected String getReplaceString(){
		return "replace into published_document_notification_links(linked_object_id, user_id, item_id) values(?, ?, ?)";
	}
	protected String getSelectByPrimaryKeyString(){
		return "select linked_object_id, user_id, item_id from published_document_notification_links where linked_object_id = ? ";
	}
	protected String getUpdateString(){
		return "update published_document_notification_links set user_id = ?,  item_id = ? where linked_object_id = ? ";
	}
}
