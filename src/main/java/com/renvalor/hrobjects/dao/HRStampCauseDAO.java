/*
 * Maps one row of hr_stamp_causes, made of a cause_id key, a description and the base class's
 * sync_stamp, and supplies the SQL and binding the DbSyncableDao base uses to write, read, test
 * for and delete rows. Every SQL string, the bind methods and getDbValues use the order cause_id,
 * description, sync_stamp, and getFieldCountSTATIC returns that count of 3.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.ArrayList;

public abstract class HRStampCauseDAO extends DbSyncableDao
{

	protected String		cause_id;
	protected String		description;

	public int getFieldCount()
	{
		return HRStampCauseDAO.getFieldCountSTATIC();
	}

	public String getTableName()
	{
		return HRStampCauseDAO.getTableNameSTATIC();
	}

	public String getSelectString()
	{
		return HRStampCauseDAO.getSelectStringSTATIC();
	}

	/**
	 * With alias "c" this gives "c.cause_id, c.description, c.sync_stamp "; with null the names
	 * are unqualified.
	 */
	public static String	getColumnsStringSTATIC(String aliasName)
	{
		return String.format("%1$scause_id, %1$sdescription, %1$ssync_stamp ", (aliasName != null ? aliasName + "." : ""));
	}

	public static String	getSelectStringSTATIC()
	{
		return "select " + HRStampCauseDAO.getColumnsStringSTATIC(null) + " from " + HRStampCauseDAO.getTableNameSTATIC() + " ";
	}

	public HRStampCauseDAO()
	{
		super();
	}

	public String getCauseId()
	{
		return cause_id;
	}

	public void setCauseId(String value)
	{
		cause_id = value;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String value)
	{
		description = value;
	}

	protected boolean bindAllColumns(DbStatement stmt, errorInfo errInfo)
	{
		// Placeholders follow the column order of getInsertString and getReplaceString; the result
		// is true whatever errInfo records.
		stmt.bind(cause_id, 1, errInfo).bind(description, 2, errInfo).bind(sync_stamp, 3, errInfo);
		return true;
	}

	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo errInfo)
	{
		stmt.bind(cause_id, 1, errInfo);
		return true;
	}

	/**
	 * description and sync_stamp fill the set clause at 1 and 2, and cause_id goes last at 3 for
	 * the where clause of getUpdateString.
	 */
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo errInfo)
	{
		stmt.bind(description, 1, errInfo).bind(sync_stamp, 2, errInfo)
				.bind(cause_id, 3, errInfo);
		return true;
	}

	protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo errInfo)
	{
		qry.setParameter(cause_id, 0);
		return true;
	}

	/**
	 * Binds nothing because getFullIteratorString has no where clause and returns every cause.
	 */
	protected boolean bindFullIterator(DbBaseQuery qry, errorInfo errInfo)
	{
		return true;
	}

	/**
	 * Reads the three columns starting at startIndex, trimming the two text values, so " LATE "
	 * becomes "LATE".
	 */
	public void getDbValues(DbBaseQuery qry, int startIndex)
	{
		cause_id = qry.getValue(startIndex + 0, cause_id).trim();
		description = qry.getValue(startIndex + 1, description).trim();
		sync_stamp = qry.getValue(startIndex + 2, sync_stamp);
	}

	public void getDbValues(DbBaseQuery qry)
	{
		getDbValues(qry, 0);
	}

	/**
	 * Only description is cleared; cause_id, the key, keeps its value.
	 */
	public void emptyValues()
	{
		super.emptyValues();
		description = "";
	}

	/**
	 * With a single key column the join yields just cause_id, for example "LATE". hashCode hashes
	 * this text, so it agrees with equals, which compares cause_id alone.
	 */
	public String toString()
	{
		ArrayList<String> compositeKey = new ArrayList<String>();
		compositeKey.add(cause_id);
		return StringUtilities.join("/", compositeKey);
	}

	public int hashCode()
	{
		return toString().hashCode();
	}

	public boolean equals(Object other)
	{
		if (other instanceof HRStampCauseDAO)
		{
			HRStampCauseDAO otherObj = (HRStampCauseDAO) other;
			if (StringUtilities.Equal(otherObj.cause_id, cause_id))
				return true;
		}
		return false;
	}

	static public int getFieldCountSTATIC()
	{
		return 3;
	}

	static public String getTableNameSTATIC()
	{
		return "hr_stamp_causes";
	}

	protected String getDeleteString()
	{
		return "delete from hr_stamp_causes where cause_id = ?";
	}

	protected String getExistenceQueryString()
	{
		return "select exists(select 1 from hr_stamp_causes where cause_id = ? limit 1)";
	}

	protected String getFullIteratorString()
	{
		return "select cause_id, description, sync_stamp from hr_stamp_causes";
	}

	protected String getInsertString()
	{
		return "insert into hr_stamp_causes(cause_id, description, sync_stamp) values(?,?,?)";
	}

	protected String getReplaceString()
	{
		return "replace into hr_stamp_causes(cause_id, description, sync_stamp) values(?,?,?)";
	}

	protected String getSelectByPrimaryKeyString()
	{
		return "select cause_id, description, sync_stamp from hr_stamp_causes where cause_id = ?";
	}

	protected String getUpdateString()
	{
		return "update hr_stamp_causes set description = ?, sync_stamp = ?  where cause_id = ?";
	}
}
