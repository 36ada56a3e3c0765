/*
 * Maps one row of the user_messages table to a DAO, carrying a message addressed to a user for one
 * web application together with its send status. The inherited DbSyncableDao machinery runs the
 * SQL strings returned here and calls the matching bind method to fill that statement's
 * placeholders. Read results come back through getDbValues. The web application and send status
 * are stored as codes and turned back into enums on read, so both must be set before any insert or
 * update binds them.
 */
package com.renvalor.hrobjects;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.zinterfaces.IZTask;

public class HRUserMessage extends DbSyncableDao 
{
    /**
     * The insert statement leaves row_id out of its column list, so a new row's key is supplied by
     * the table rather than taken from this field; update, delete and lookup all select the row by
     * it.
     */
    protected long							row_id;
	protected int							user_id;
	protected HRWebApplication				webapp_id;
	protected int							msg_type;
	protected String						msg_payload;
	protected String						msg_text;
	protected IZTask.TaskStatus				send_status;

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
	
    public long getRowId()
    {
    	return(row_id);
    }
    
    public void setRowId(long row_id)
    {
    	this.row_id = row_id;
    }
    
	public int getUserId()
	{
		return(user_id);
	}
	
	public void setUserId(int user_id)
	{
		this.user_id = user_id;
	}

	public HRWebApplication getWebappId()
	{
		return(webapp_id);
	}
	
	public void setWebappId(HRWebApplication webapp_id)
	{
		this.webapp_id = webapp_id;
	}
	
	public int getMsgType()
	{
		return(msg_type);
	}
	
	public void setMsgType(int msg_type)
	{
		this.msg_type = msg_type;
	}

	public String getMsgPayload()
	{
		return(msg_payload);
	}
	
	public void setMsgPayload(String msg_payload)
	{
		this.msg_payload = msg_payload;
	}

	public String getMsgText()
	{
		return(msg_text);
	}
	
	public void setMsgText(String msg_text)
	{
		this.msg_text = msg_text;
	}

	public IZTask.TaskStatus getSendStatus()
	{
		return(send_status);
	}
	
	public void setSendStatus(IZTask.TaskStatus send_status)
	{
		this.send_status = send_status;
	}

	@Override
	protected boolean bindAllColumns(DbStatement stmtRes, errorInfo err)
	{
		// Placeholders 1 to 7 follow the column order of getInsertString; webapp_id and
		// send_status are bound through getCode(), so a null in either fails here.
		stmtRes.bind(user_id, 1, err)
			.bind(webapp_id.getCode(), 2, err)
			.bind(msg_type, 3, err)
			.bind(msg_payload, 4, err)
			.bind(msg_text, 5, err)
			.bind(send_status.getCode(), 6, err)
			.bind(sync_stamp, 7, err);
		return(true);
	}
	
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stmtRes, errorInfo err)
	{
		stmtRes.bind(row_id, 1, err);
		return(true);
	}
	
	@Override
	protected boolean bindForFullUpdate(DbStatement stmtRes, errorInfo err)
	{
		// Same seven values as the insert, then row_id at position 8 to match the trailing "where
		// row_id = ?" of getUpdateString.
		stmtRes.bind(user_id, 1, err)
			.bind(webapp_id.getCode(), 2, err)
			.bind(msg_type, 3, err)
			.bind(msg_payload, 4, err)
			.bind(msg_text, 5, err)
			.bind(send_status.getCode(), 6, err)
			.bind(sync_stamp, 7, err)
			.bind(row_id, 8, err);
		return(true);
	}
	
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery qryRes, errorInfo err)
	{
		// Query parameters are zero-based, unlike the one-based statement binds above.
		qryRes.setParameter(row_id, 0);
		return(true);
	}
	
	@Override
	protected boolean bindFullIterator(DbBaseQuery qryRes, errorInfo err)
	{
		// getFullIteratorString has no placeholders, so there is nothing to bind.
		return(true);
	}


	@Override
	protected void getDbValues(DbBaseQuery qryRes)
	{
		// Indexes 0 to 7 follow the select list order; the current field value is passed as the
		// type hint for each read.
		row_id = qryRes.getValue(0, row_id);
		user_id = qryRes.getValue(1, user_id);
		// The column is read as the enum's code type and mapped back with fromCode, mirroring
		// getCode() on the write side.
		webapp_id = HRWebApplication.fromCode(qryRes.getValue(2, HRWebApplication.getCodeTYPE()));
		msg_type = qryRes.getValue(3, msg_type);
		msg_payload = qryRes.getValue(4, msg_payload);
		msg_text = qryRes.getValue(5, msg_text);
		send_status = IZTask.TaskStatus.fromCode(qryRes.getValue(6, IZTask.TaskStatus.getCodeTYPE()));
		sync_stamp = qryRes.getValue(7, sync_stamp);
	}
	
	@Override
	public DbDao factoryNew()
	{
		return(new HRUserMessage());
	}
	
	public static final String getSelectStringSTATIC()
	{
		// The trailing space lets callers append a where or order clause directly to this string.
		return("select row_id, user_id, webapp_id, msg_type, msg_payload, msg_text, send_status, sync_stamp from "+getTableNameSTATIC()+" ");
	}
	public static final String getTableNameSTATIC()
	{
		return("user_messages");
	}
	
	@Override
	protected String getExistenceQueryString()
	{
		return("select exists(select 1 from user_messages where row_id = ?  limit 1)");
	}

	@Override
	protected String getSelectByPrimaryKeyString()
	{
		return("select row_id, user_id, webapp_id, msg_type, msg_payload, msg_text, send_status, sync_stamp from user_messages where row_id = ? ");
	}
	
	@Override
	protected String getFullIteratorString()
	{
		return("select row_id, user_id, webapp_id, msg_type, msg_payload, msg_text, send_status, sync_stamp from user_messages");
	}
	
	@Override
	protected String getDeleteString()
	{
		return("delete from user_messages where row_id = ? ");
	}
	
	@Override
	protected String getInsertString()
	{
		return("insert into user_messages(user_id, webapp_id, msg_type, msg_payload, msg_text, send_status, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)");
	}

	@Override
	protected String getUpdateString()
	{
		return("update user_messages set user_id = ?,  webapp_id = ?,  msg_type = ?,  msg_payload = ?,  msg_text = ?,  send_status = ?,  sync_stamp = ? where row_id = ? ");
	}
	
	@Override
	protected String getReplaceString()
	{
		return(null);
	}
}
