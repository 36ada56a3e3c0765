/*
 * Maps one row of the dms_upload_queue table onto fields, and supplies the SQL text and parameter
 * binding that the DbSyncableDao base class runs for insert, replace, update, delete, existence
 * checks, keyed lookups and full iteration. A row is identified by queue_uid alone. Insert,
 * replace, the select strings and getDbValues all use one column order, with the inherited
 * sync_stamp last. The update statement moves queue_uid to the end for its where clause.
 * DbStatement binds count from 1, while DbBaseQuery parameters count from 0.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbID;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

public abstract class HRDmsUploadQueueDAO extends DbSyncableDao
{
	/**
	 * Sole primary key: it is the only value bound for delete, existence and keyed select, and the
	 * only field compared by equals and hashCode.
	 */
	protected String queue_uid;
	protected int dms_id;
	protected String dao_class_name;
	protected String dao_key;
	protected String webapp_value;
	protected int priority_value;
	protected int status_value;
	protected String user_name;
	protected String password;
	/**
	 * emptyValues sets this to HRDateTime.zero() instead of null.
	 */
	protected IHRDateTime last_run;
	protected int retries;
	protected String last_info;


	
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
	
	public static String getColumnsStringSTATIC(String als)
	{
		// Each column gets the alias plus a dot as a prefix. For example, "q" yields "q.queue_uid,
		// q.dms_id, … q.sync_stamp ", and null yields the bare names. The trailing space lets
		// callers append text directly.
		return String.format("%1$squeue_uid, %1$sdms_id, %1$sdao_class_name, %1$sdao_key, %1$swebapp_value, %1$spriority_value, %1$sstatus_value, %1$suser_name, %1$spassword, %1$slast_run, %1$sretries, %1$slast_info, %1$ssync_stamp ", als != null ? als + "." : "");
	}
	
	public static String getSelectStringSTATIC()
	{
		// Builds "select queue_uid, …, sync_stamp  from dms_upload_queue " from the unaliased
		// column list and the table name.
		return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
	}
	
	@Override
	public DbID getDbID()
	{
		return DbID.fromCode(getDbIDSTATIC());
	}
	
	public String getQueueUid()
	{
		return queue_uid;
	}
	
	public void setQueueUid(String v)
	{
		queue_uid = v;
	}
	
	public int getDmsId()
	{
		return dms_id;
	}
	
	public void setDmsId(int v)
	{
		dms_id = v;
	}
	
	public String getDaoClassName()
	{
		return dao_class_name;
	}
	
	public void setDaoClassName(String v)
	{
		dao_class_name = v;
	}
	
	public String getDaoKey()
	{
		return dao_key;
	}
	
	public void setDaoKey(String v)
	{
		dao_key = v;
	}
	
	public String getWebappValue()
	{
		return webapp_value;
	}
	
	public void setWebappValue(String v)
	{
		webapp_value = v;
	}
	
	public int getPriorityValue()
	{
		return priority_value;
	}
	
	public void setPriorityValue(int v)
	{
		priority_value = v;
	}
	
	public int getStatusValue()
	{
		return status_value;
	}
	
	public void setStatusValue(int v)
	{
		status_value = v;
	}
	
	public String getUserName()
	{
		return user_name;
	}
	
	public void setUserName(String v)
	{
		user_name = v;
	}
	
	public String getPassword()
	{
		return password;
	}
	
	public void setPassword(String v)
	{
		password = v;
	}
	
	public IHRDateTime getLastRun()
	{
		return last_run;
	}
	
	public void setLastRun(IHRDateTime v)
	{
		last_run = v;
	}
	
	public int getRetries()
	{
		return retries;
	}
	
	public void setRetries(int v)
	{
		retries = v;
	}
	
	public String getLastInfo()
	{
		return last_info;
	}
	
	public void setLastInfo(String v)
	{
		last_info = v;
	}
	
	@Override
	protected boolean bindAllColumns(DbStatement ins, errorInfo err)
	{
		// Positions 1 to 13 follow the column order of getInsertString and getReplaceString. The
		// same err goes to every bind, and the method returns true unconditionally.
		ins
			.bind(queue_uid, 1, err)
			.bind(dms_id, 2, err)
			.bind(dao_class_name, 3, err)
			.bind(dao_key, 4, err)
			.bind(webapp_value, 5, err)
			.bind(priority_value, 6, err)
			.bind(status_value, 7, err)
			.bind(user_name, 8, err)
			.bind(password, 9, err)
			.bind(last_run, 10, err)
			.bind(retries, 11, err)
			.bind(last_info, 12, err)
			.bind(sync_stamp, 13, err)
		;
		return true;
	}
	
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement sel, errorInfo err)
	{
		// Fills the single placeholder shared by the delete, existence and keyed select strings.
		sel.bind(queue_uid, 1, err);
		return true;
	}
	
	@Override
	protected boolean bindForFullUpdate(DbStatement upd, errorInfo err)
	{
		// The twelve non-key columns take positions 1 to 12 and queue_uid takes 13, matching the
		// set list and then the where clause of getUpdateString. If queue_uid were bound first,
		// every value would shift into the wrong column.
		upd
			.bind(dms_id, 1, err)
			.bind(dao_class_name, 2, err)
			.bind(dao_key, 3, err)
			.bind(webapp_value, 4, err)
			.bind(priority_value, 5, err)
			.bind(status_value, 6, err)
			.bind(user_name, 7, err)
			.bind(password, 8, err)
			.bind(last_run, 9, err)
			.bind(retries, 10, err)
			.bind(last_info, 11, err)
			.bind(sync_stamp, 12, err)
			.bind(queue_uid, 13, err)
		;
		return true;
	}
	
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery q, errorInfo errorInfo)
	{
		// Query parameters are 0-based, unlike the 1-based DbStatement binds above.
		q.setParameter(queue_uid, 0);
		return true;
	}
	
	
	@Override
	protected boolean bindFullIterator(DbBaseQuery q, errorInfo errorInfo)
	{
		// getFullIteratorString has no placeholder and reads the whole table, so nothing is bound.
		return true;
	}
	
	@Override
	protected String getDeleteString()
	{
		return "delete from dms_upload_queue where queue_uid = ?";
	}
	
	
	@Override
	protected String getExistenceQueryString()
	{
		return "select exists(select 1 from dms_upload_queue where queue_uid = ? limit 1)";
	}
	
	@Override
	protected String getFullIteratorString()
	{
		return "select queue_uid, dms_id, dao_class_name, dao_key, webapp_value, priority_value, status_value, user_name, password, last_run, retries, last_info, sync_stamp from dms_upload_queue";
	}
	
	@Override
	protected String getInsertString()
	{
		return "insert into dms_upload_queue(queue_uid, dms_id, dao_class_name, dao_key, webapp_value, priority_value, status_value, user_name, password, last_run, retries, last_info, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}
	
	@Override
	protected String getReplaceString()
	{
		return "replace into dms_upload_queue(queue_uid, dms_id, dao_class_name, dao_key, webapp_value, priority_value, status_value, user_name, password, last_run, retries, last_info, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}
	
	@Override
	protected String getSelectByPrimaryKeyString()
	{
		return "select queue_uid, dms_id, dao_class_name, dao_key, webapp_value, priority_value, status_value, user_name, password, last_run, retries, last_info, sync_stamp from dms_upload_queue where queue_uid = ?";
	}
	
	@Override
	protected String getUpdateString()
	{
		return "update dms_upload_queue set dms_id = ?, dao_class_name = ?, dao_key = ?, webapp_value = ?, priority_value = ?, status_value = ?, user_name = ?, password = ?, last_run = ?, retries = ?, last_info = ?, sync_stamp = ?  where queue_uid = ?";
	}
	
	/**
	 * Reads 13 consecutive columns starting at offset, so this row can be read from a wider result
	 * whose columns begin later. For example, offset 4 reads queue_uid from column 4 and
	 * sync_stamp from column 16.
	 */
	public void getDbValues(DbBaseQuery q, int offset)
	{
		queue_uid = q.getValue(offset++, queue_uid).trim();
		dms_id = q.getValue(offset++, dms_id);
		dao_class_name = q.getValue(offset++, dao_class_name).trim();
		dao_key = q.getValue(offset++, dao_key).trim();
		webapp_value = q.getValue(offset++, webapp_value).trim();
		priority_value = q.getValue(offset++, priority_value);
		status_value = q.getValue(offset++, status_value);
		user_name = q.getValue(offset++, user_name).trim();
		password = q.getValue(offset++, password).trim();
		last_run = q.getValue(offset++, last_run);
		retries = q.getValue(offset++, retries);
		// last_info, like the numeric and date columns, is stored exactly as read. The other
		// string columns above are trimmed.
		last_info = q.getValue(offset++, last_info);
		sync_stamp = q.getValue(offset++, sync_stamp);
	}
	
	
	@Override
	public void getDbValues(DbBaseQuery q)
	{
		getDbValues(q, 0);
	}
	
	
	@Override
	public void emptyValues()
	{
		// The base class resets its own state first. queue_uid is left as is, so the object keeps
		// its identity for equals and hashCode.
		super.emptyValues();
		dms_id = 0;
		dao_class_name = "";
		dao_key = "";
		webapp_value = "";
		priority_value = 0;
		status_value = 0;
		user_name = "";
		password = "";
		last_run = HRDateTime.zero();
		retries = 0;
		last_info = "";
	}
	
	
	@Override
	public String toString()
	{
		// The text is just queue_uid, joined the same way as in multi-key DAOs.
		return StringUtilities.join("/", Arrays.asList(queue_uid));
	}
	
	@Override
	public int hashCode()
	{
		// Derived from toString, so objects equal by queue_uid give equal hashes.
		return toString().hashCode();
	}
	
	@Override
	public boolean equals(Object other)
	{
		return (other instanceof HRDmsUploadQueueDAO) && StringUtilities.Equal(((HRDmsUploadQueueDAO) other).queue_uid, queue_uid);
	}
	
	public static int getDbIDSTATIC()
	{
		return 2;
	}
	
	public static int getFieldCountSTATIC()
	{
		// Matches the 13 columns listed in getColumnsStringSTATIC and read by getDbValues.
		return 13;
	}
	
	public static String getTableNameSTATIC()
	{
		return "dms_upload_queue";
	}
}
