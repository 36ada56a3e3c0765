/*
 * Maps one row of the hrstamps_se table, keyed by row_uid, onto this object and supplies the SQL
 * text and parameter bindings that the parent database class runs. The five columns appear in the
 * same order in the column list, the insert, replace, select and iterator strings, and in
 * getDbValues. The update string and bindForFullUpdate both put the key last. Only row_uid is
 * declared here; infos, has_warnings, has_errors and sync_stamp come from the parent class.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRDbBidirectionalSE;

import java.util.Arrays;

public abstract class HRStampsSEDAO extends HRDbBidirectionalSE
{
	/**
	 * Single-column primary key; equals, hashCode and toString depend on it alone.
	 */
	protected String row_uid;
	
	
	public int getFieldCount()
	{
		return getFieldCountSTATIC();
	}
	
	public String getTableName()
	{
		return getTableNameSTATIC();
	}
	
	public String getSelectString()
	{
		return getSelectStringSTATIC();
	}
	
	/**
	 * Builds the column list and prefixes each name with "table." when a table or alias is given,
	 * so "s" yields "s.row_uid, s.infos, ..." and null gives bare names. The list ends with a
	 * space so text can be appended directly after it.
	 */
	public static String getColumnsStringSTATIC(String table)
	{
		return String.format(
			"%1$srow_uid, %1$sinfos, %1$shas_warnings, %1$shas_errors, %1$ssync_stamp ",
			(table != null) ? table + "." : ""
		);
	}
	
	public static String getSelectStringSTATIC()
	{
		return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
	}
	
	public String getRowUid()
	{
		return row_uid;
	}
	
	public void setRowUid(String new_value)
	{
		row_uid = new_value;
	}
	
	
	/**
	 * Binds all five columns in insert and replace order; statement positions start at 1 here.
	 */
	@Override
	protected boolean bindAllColumns(DbStatement statement, errorInfo error)
	{
		statement
		.bind(row_uid, 1, error)
		.bind(infos, 2, error)
		.bind(has_warnings, 3, error)
		.bind(has_errors, 4, error)
		.bind(sync_stamp, 5, error);
		return true;
	}
	
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo error)
	{
		statement
		.bind(row_uid, 1, error);
		return true;
	}
	
	/**
	 * The update places the four data columns first and the key last, so row_uid goes to position
	 * 5.
	 */
	@Override
	protected boolean bindForFullUpdate(DbStatement statement, errorInfo error)
	{
		statement
		.bind(infos, 1, error)
		.bind(has_warnings, 2, error)
		.bind(has_errors, 3, error)
		.bind(sync_stamp, 4, error)
		.bind(row_uid, 5, error);
		return true;
	}
	
	/**
	 * Query parameters are numbered from 0, unlike the statement bindings above.
	 */
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo error)
	{
		query.setParameter(row_uid, 0);
		return true;
	}
	
	/**
	 * The full iterator string has no placeholders, so nothing is bound.
	 */
	@Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo error)
	{
		return true;
	}
	
	/**
	 * Reads the five columns from start_column on, in getColumnsStringSTATIC order, so a row with
	 * other columns ahead of these can be read at an offset; e.g. start_column 3 reads row_uid
	 * from 3 and sync_stamp from 7. Only row_uid is trimmed.
	 */
	public void getDbValues(DbBaseQuery query, int start_column)
	{
		row_uid = query.getValue(start_column++, row_uid).trim();
		infos = query.getValue(start_column++, infos);
		has_warnings = query.getValue(start_column++, has_warnings);
		has_errors = query.getValue(start_column++, has_errors);
		sync_stamp = query.getValue(start_column++, sync_stamp);
	}
	
	@Override
	public void getDbValues(DbBaseQuery query)
	{
		getDbValues(query, 0);
	}
	
	/**
	 * Resets only what the parent resets; row_uid keeps its value.
	 */
	@Override
	public void emptyValues()
	{
		super.emptyValues();
	}
	
	/**
	 * source must be an HRStampsDAO, otherwise the cast throws ClassCastException; only the key is
	 * copied.
	 */
	@Override
	public void setPrimaryKeyFromSourceDao(DbBidirectionalDao source)
	{
		row_uid = ((HRStampsDAO)source).getRowUid();
	}
	
	@Override
	public String toString
	(
	)
	{
		return StringUtilities.join ("/", Arrays.asList(row_uid));
	}
	
	/**
	 * Hashes the toString text, so objects with equal row_uid values get equal hashes, which is
	 * what equals needs.
	 */
	@Override
	public int hashCode
	(
	)
	{
		return toString().hashCode();
	}
	
	@Override
	public boolean equals
	(
		Object other
	)
	{
		return
		(
			(other instanceof HRStampsSEDAO)
			&&
			(StringUtilities.Equal (((HRStampsSEDAO)other).row_uid, row_uid))
		)
		;
	}
	
	/**
	 * Must equal the number of columns listed and read by getDbValues.
	 */
	public static int getFieldCountSTATIC()
	{
		return 5;
	}
	
	public static String getTableNameSTATIC()
	{
		return "hrstamps_se";
	}
	
	@Override
	protected String getDeleteString()
	{
		return "delete from hrstamps_se where row_uid = ?";
	}
	
	@Override
	protected String getExistenceQueryString()
	{
		return "select exists(select 1 from hrstamps_se where row_uid = ? limit 1)";
	}
	
	@Override
	protected String getFullIteratorString()
	{
		return "select row_uid, infos, has_warnings, has_errors, sync_stamp from hrstamps_se";
	}
	
	@Override
	protected String getInsertString()
	{
		return "insert into hrstamps_se(row_uid, infos, has_warnings, has_errors, sync_stamp) values(?,?,?,?,?)";
	}
	
	/**
	 * Inserts the row, replacing any existing row with the same key, in SQL dialects that accept
	 * replace into.
	 */
	@Override
	protected String getReplaceString()
	{
		return "replace into hrstamps_se(row_uid, infos, has_warnings, has_errors, sync_stamp) values(?,?,?,?,?)";
	}
	
	@Override
	protected String getSelectByPrimaryKeyString()
	{
		return "select row_uid, infos, has_warnings, has_errors, sync_stamp from hrstamps_se where row_uid = ?";
	}
	
	@Override
	protected String getUpdateString()
	{
		return "update hrstamps_se set infos = ?, has_warnings = ?, has_errors = ?, sync_stamp = ?  where row_uid = ?";
	}
}
