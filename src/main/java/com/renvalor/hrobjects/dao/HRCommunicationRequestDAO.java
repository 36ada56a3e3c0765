/*
 * Maps one row of the hrc_communication_request table onto fields, and supplies the SQL text and
 * parameter binding that the inherited DAO code uses to insert, replace, update, delete, test for
 * and load rows. A row is identified by user_id, type_id, subtype_id and request_nr. These four
 * drive the key binders, toString, hashCode and equals, while the full iterator returns every
 * request for one user, type and subtype. The column list, the SQL strings, bindAllColumns and
 * getDbValues share one 18-column order, so adding or moving a column means changing all of them
 * and getFieldCountSTATIC together. row_uid, local_modified, server_crc and sync_stamp are
 * inherited fields that are read and written in that same order.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRBidirectionalQueuableDaoUID;

import java.util.Arrays;

public abstract class HRCommunicationRequestDAO extends HRBidirectionalQueuableDaoUID
{
	/**
	 * user_id, type_id, subtype_id and request_nr together form the row key used in every where
	 * clause below; the remaining fields are plain data columns.
	 */
	protected int		user_id;
	protected String	type_id;
	protected String	subtype_id;
	protected int		request_nr;
	protected int		status_value;
	protected boolean	allow_send;
	protected boolean	allow_cancel;
	protected IHRDateTime			insert_datetime;
	protected IHRDateTime			send_datetime;
	protected String	status_message;
	protected String	content_description;
	protected String	answer_new;
	protected String	answer_old;
	protected int		local_action;

	public int getFieldCount() 
	{
		return getFieldCountSTATIC();
	}

	@Override
	public String getTableName() 
	{
		return getTableNameSTATIC();
	}

	@Override
	public String getSelectString() 
	{
		return getSelectStringSTATIC();
	}

		/**
		 * Prefixes each column name with the given table name or alias plus a dot so the list can
		 * be used in joins: "r" yields "r.user_id, r.type_id, ...", while null yields the bare
		 * names. The list ends with a space so more text can be appended directly.
		 */
		public static String getColumnsStringSTATIC(String pMainTable)
	{
		return String.format( "%1$suser_id, %1$stype_id, %1$ssubtype_id, %1$srequest_nr, %1$srow_uid, %1$sstatus_value, %1$sallow_send, %1$sallow_cancel, %1$sinsert_datetime, %1$ssend_datetime, %1$sstatus_message, %1$scontent_description, %1$sanswer_new, %1$sanswer_old, %1$slocal_action, %1$slocal_modified, %1$sserver_crc, %1$ssync_stamp ", 
				pMainTable != null ? pMainTable+"." : "");
	}
	
	/**
	 * Produces a select with no where clause, so callers append their own condition after the
	 * trailing space.
	 */
	public static String getSelectStringSTATIC()
	{
		return "select "+getColumnsStringSTATIC(null)+" from "+getTableNameSTATIC()+" ";
	}

	public int getUserId()
	{
		return user_id;
	}
	public void setUserId( int pValue ){
		user_id = pValue;
	}

	public String getTypeId()
	{
		return type_id;
	}
	public void setTypeId( String pValue ){
		type_id = pValue;
	}

	public String getSubtypeId()
	{
		return subtype_id;
	}
	public void setSubtypeId( String pValue ){
		subtype_id = pValue;
	}

	public int getRequestNr()
	{
		return request_nr;
	}
	public void setRequestNr( int pValue ){
		request_nr = pValue;
	}

	public int getStatusValue()
	{
		return status_value;
	}
	public void setStatusValue( int pValue ){
		status_value = pValue;
	}

	public boolean getAllowSend()
	{
		return allow_send;
	}
	public void setAllowSend( boolean pValue ){
		allow_send = pValue;
	}

	public boolean getAllowCancel()
	{
		return allow_cancel;
	}
	public void setAllowCancel( boolean pValue ){
		allow_cancel = pValue;
	}

	public IHRDateTime getInsertDatetime()
	{
		return insert_datetime;
	}
	public void setInsertDatetime( IHRDateTime pValue ){
		insert_datetime = pValue;
	}

	public IHRDateTime getSendDatetime()
	{
		return send_datetime;
	}
	public void setSendDatetime( IHRDateTime pValue ){
		send_datetime = pValue;
	}

	public String getStatusMessage()
	{
		return status_message;
	}
	public void setStatusMessage( String pValue ){
		status_message = pValue;
	}

	public String getContentDescription()
	{
		return content_description;
	}
	public void setContentDescription( String pValue ){
		content_description = pValue;
	}

	public String getAnswerNew()
	{
		return answer_new;
	}
	public void setAnswerNew( String pValue ){
		answer_new = pValue;
	}

	public String getAnswerOld()
	{
		return answer_old;
	}
	public void setAnswerOld( String pValue ){
		answer_old = pValue;
	}

	public int getLocalAction()
	{
		return local_action;
	}
	public void setLocalAction( int pValue ){
		local_action = pValue;
	}

	/**
	 * Binds all 18 columns at 1-based positions that follow the placeholder order of the insert
	 * and replace strings. Returns true in every case, whatever the individual binds do.
	 */
	@Override
	protected boolean bindAllColumns( DbStatement p, errorInfo err_inf )
	{
		p.bind( user_id, 1, err_inf );
		p.bind( type_id, 2, err_inf );
		p.bind( subtype_id, 3, err_inf );
		p.bind( request_nr, 4, err_inf );
		p.bind( row_uid, 5, err_inf );
		p.bind( status_value, 6, err_inf );
		p.bind( allow_send, 7, err_inf );
		p.bind( allow_cancel, 8, err_inf );
		p.bind( insert_datetime, 9, err_inf );
		p.bind( send_datetime, 10, err_inf );
		p.bind( status_message, 11, err_inf );
		p.bind( content_description, 12, err_inf );
		p.bind( answer_new, 13, err_inf );
		p.bind( answer_old, 14, err_inf );
		p.bind( local_action, 15, err_inf );
		p.bind( local_modified, 16, err_inf );
		p.bind( server_crc, 17, err_inf );
		p.bind( sync_stamp, 18, err_inf );
		return true;
	}

	/**
	 * Fills the four key placeholders of the delete and existence strings, which list user_id,
	 * type_id, subtype_id and request_nr in that order.
	 */
	@Override
	protected boolean bindStatementByPrimaryKey( DbStatement p, errorInfo err_inf )
	{
		p.bind( user_id, 1, err_inf );
		p.bind( type_id, 2, err_inf );
		p.bind( subtype_id, 3, err_inf );
		p.bind( request_nr, 4, err_inf );
		return true;
	}

	/**
	 * Follows the update string: the 14 set columns take positions 1 to 14 and the key columns
	 * take 15 to 18 for the where clause, so an update never changes the key itself.
	 */
	@Override
	protected boolean bindForFullUpdate( DbStatement p, errorInfo err_inf )
	{
		p.bind( row_uid, 1, err_inf );
		p.bind( status_value, 2, err_inf );
		p.bind( allow_send, 3, err_inf );
		p.bind( allow_cancel, 4, err_inf );
		p.bind( insert_datetime, 5, err_inf );
		p.bind( send_datetime, 6, err_inf );
		p.bind( status_message, 7, err_inf );
		p.bind( content_description, 8, err_inf );
		p.bind( answer_new, 9, err_inf );
		p.bind( answer_old, 10, err_inf );
		p.bind( local_action, 11, err_inf );
		p.bind( local_modified, 12, err_inf );
		p.bind( server_crc, 13, err_inf );
		p.bind( sync_stamp, 14, err_inf );
		p.bind( user_id, 15, err_inf );
		p.bind( type_id, 16, err_inf );
		p.bind( subtype_id, 17, err_inf );
		p.bind( request_nr, 18, err_inf );
		return true;
	}

	/**
	 * Query parameters are 0-based here, while the statement binds above are 1-based; the four
	 * values fill the where clause of the select-by-key string.
	 */
	@Override
	protected boolean bindQueryByPrimaryKey( DbBaseQuery p, errorInfo err_inf )
	{
		p.setParameter( user_id, 0 );
		p.setParameter( type_id, 1 );
		p.setParameter( subtype_id, 2 );
		p.setParameter( request_nr, 3 );
		return true;
	}

	/**
	 * Only three key parts are set because the iterator's where clause omits request_nr, so it
	 * returns every request number for that user, type and subtype.
	 */
	@Override
	protected boolean bindFullIterator( DbBaseQuery p, errorInfo err_inf )
	{
		p.setParameter( user_id, 0 );
		p.setParameter( type_id, 1 );
		p.setParameter( subtype_id, 2 );
		return true;
	}

	/**
	 * Reads the 18 columns starting at column_offset, in the order of getColumnsStringSTATIC. A
	 * join that places these columns after 5 others uses offset 5, reading user_id from column 5
	 * and sync_stamp from column 22. The current value of each field is passed as the second
	 * argument to getValue.
	 */
	public void getDbValues( DbBaseQuery p, int column_offset )
	{
		user_id= p.getValue(column_offset+0, user_id );
		// Only type_id, subtype_id, row_uid and status_message are trimmed; content_description
		// and the two answer columns keep their whitespace as read.
		type_id= p.getValue(column_offset+1, type_id ).trim();
		subtype_id= p.getValue(column_offset+2, subtype_id ).trim();
		request_nr= p.getValue(column_offset+3, request_nr );
		row_uid= p.getValue(column_offset+4, row_uid ).trim();
		status_value= p.getValue(column_offset+5, status_value );
		allow_send= p.getValue(column_offset+6, allow_send );
		allow_cancel= p.getValue(column_offset+7, allow_cancel );
		insert_datetime= p.getValue(column_offset+8, insert_datetime );
		send_datetime= p.getValue(column_offset+9, send_datetime );
		status_message= p.getValue(column_offset+10, status_message ).trim();
		content_description= p.getValue(column_offset+11, content_description );
		answer_new= p.getValue(column_offset+12, answer_new );
		answer_old= p.getValue(column_offset+13, answer_old );
		local_action= p.getValue(column_offset+14, local_action );
		local_modified= p.getValue(column_offset+15, local_modified );
		server_crc= p.getValue(column_offset+16, server_crc );
		sync_stamp= p.getValue(column_offset+17, sync_stamp );
	}

	/**
	 * Offset 0 fits queries that select only this table's columns, such as the select-by-key and
	 * full iterator strings.
	 */
	@Override
	public void getDbValues( DbBaseQuery p )
	{
		getDbValues( p, 0 );
	}

	@Override
	public void cloneValues( DbBidirectionalDao pCloneFrom ){
	}

	/**
	 * Clears the data columns but keeps the four key fields, so the object still addresses the
	 * same row. Both datetimes become HRDateTime.zero() rather than null, and the inherited fields
	 * are left to super.emptyValues().
	 */
	@Override
	public void emptyValues()
	{
		super.emptyValues();
		status_value = 0;
		allow_send = false;
		allow_cancel = false;
		insert_datetime = HRDateTime.zero();
		send_datetime = HRDateTime.zero();
		status_message = "";
		content_description = "";
		answer_new = "";
		answer_old = "";
		local_action = 0;
	}

	/**
	 * Joins the key with slashes: user 7, type "A", subtype "B" and request 3 give "7/A/B/3".
	 */
	@Override
	public String toString()
	{
		return StringUtilities.join("/", Arrays.asList(new String[]{String.valueOf(user_id),type_id,subtype_id,String.valueOf(request_nr)}));
	}

	/**
	 * Hashes the key text from toString, in line with equals, which also compares only the key.
	 */
	@Override
	public int hashCode()
	{
		return toString().hashCode();
	}

	/**
	 * An instance of any HRCommunicationRequestDAO subclass matches when all four key parts agree;
	 * the data columns are ignored.
	 */
	@Override
	public boolean equals( Object c )
	{
		return c instanceof HRCommunicationRequestDAO && 
			   user_id == ((HRCommunicationRequestDAO) c).user_id && 
			   StringUtilities.Equal( ((HRCommunicationRequestDAO) c).type_id, type_id ) && 
			   StringUtilities.Equal( ((HRCommunicationRequestDAO) c).subtype_id, subtype_id ) && 
			   request_nr == ((HRCommunicationRequestDAO) c).request_nr;
	}

	/**
	 * Must equal the number of columns in getColumnsStringSTATIC and the number of binds in
	 * bindAllColumns.
	 */
	static public int getFieldCountSTATIC() 
	{
		return 18;
	}

	static public String getTableNameSTATIC() 
	{
		return "hrc_communication_request";
	}

	@Override
	protected String getDeleteString()
	{
		return "delete from hrc_communication_request "+
			   "where user_id = ? AND type_id = ? AND subtype_id = ? AND request_nr = ?";
	}

	/**
	 * Returns one boolean row telling whether a row with the bound key exists; limit 1 stops at
	 * the first match.
	 */
	@Override
	protected String getExistenceQueryString()
	{
		return "select exists(select 1 from hrc_communication_request "+
			   "where user_id = ? AND type_id = ? AND subtype_id = ? AND request_nr = ? limit 1)";
	}

	/**
	 * Selects the same 18 columns in getDbValues order, filtered by user, type and subtype only.
	 */
	@Override
	protected String getFullIteratorString()
	{
		return "select user_id, type_id, subtype_id, request_nr, row_uid, status_value, allow_send, allow_cancel, insert_datetime, send_datetime, status_message, content_description, answer_new, answer_old, local_action, local_modified, server_crc, sync_stamp from hrc_communication_request "+
			   "WHERE user_id = ? AND type_id = ? AND subtype_id = ?";
	}

	@Override
	protected String getInsertString()
	{
		return "insert into hrc_communication_request(user_id, type_id, subtype_id, request_nr, row_uid, status_value, allow_send, allow_cancel, insert_datetime, send_datetime, status_message, content_description, answer_new, answer_old, local_action, local_modified, server_crc, sync_stamp) " +
							  	    "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	/**
	 * Uses the same column and placeholder order as the insert, so the bindAllColumns positions
	 * fit both. With "replace into", a row with the same key is overwritten instead of causing a
	 * key conflict.
	 */
	@Override
	protected String getReplaceString()
	{
		return "replace into hrc_communication_request(user_id, type_id, subtype_id, request_nr, row_uid, status_value, allow_send, allow_cancel, insert_datetime, send_datetime, status_message, content_description, answer_new, answer_old, local_action, local_modified, server_crc, sync_stamp) " +
							  	    "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString()
	{
		return "select user_id, type_id, subtype_id, request_nr, row_uid, status_value, allow_send, allow_cancel, insert_datetime, send_datetime, status_message, content_description, answer_new, answer_old, local_action, local_modified, server_crc, sync_stamp from hrc_communication_request "+
			   "where user_id = ? AND type_id = ? AND subtype_id = ? AND request_nr = ?";
	}

	/**
	 * Changing this set list means changing the positions in bindForFullUpdate to match, including
	 * the shifted key positions.
	 */
	@Override
	protected String getUpdateString()
	{
		return "update hrc_communication_request "+
			   "set row_uid = ?, status_value = ?, allow_send = ?, allow_cancel = ?, insert_datetime = ?, send_datetime = ?, status_message = ?, content_description = ?, answer_new = ?, answer_old = ?, local_action = ?, local_modified = ?, server_crc = ?, sync_stamp = ?  "+
			   		  "where user_id = ? AND type_id = ? AND subtype_id = ? AND request_nr = ?";
	}
}
