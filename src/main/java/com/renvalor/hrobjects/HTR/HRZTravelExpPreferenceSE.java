/*
 * Maps rows of table ztravel_templates_se to and from this object for the inherited bidirectional
 * DAO machinery. Each row is keyed by row_uid and also holds infos, has_warnings, has_errors and
 * sync_stamp. Only row_uid is declared here; the other four values are inherited fields. Each
 * protected SQL getter delegates to a static builder, so the same text is available without an
 * instance. Each bind method fills placeholders in exactly the column order its matching SQL
 * string lists, so a column added to one must be added to both.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRDbBidirectionalSE;

public class HRZTravelExpPreferenceSE extends HRDbBidirectionalSE
{
	/**
	 * Primary key and the only column used in the where clauses for delete, update, select-by-key
	 * and the existence check.
	 */
	protected String	row_uid;

	// Common methods

	public HRZTravelExpPreferenceSE()
	{
		super();
	}

	// Getters and setters

	public String getRowUid()
	{
		return row_uid;
	}

	public void setRowUid(String row_uid)
	{
		this.row_uid = row_uid;
	}

	/**
	 * The source must be an HRZTravelExpPreference; any other DbBidirectionalDao throws
	 * ClassCastException at the cast, and only the key is copied.
	 */
	public void setPrimaryKeyFromSourceDao(DbBidirectionalDao a_oSource)
	{
		row_uid = (((HRZTravelExpPreference) a_oSource).getRowUid());
	}


	// Crud query string methods

	@Override
	protected String getDeleteString()
	{
		return (getDeleteStringSTATIC());
	}

	@Override
	protected String getInsertString()
	{
		return (getInsertStringSTATIC());
	}

	@Override
	protected String getReplaceString()
	{
		return (getReplaceStringSTATIC());
	}

	@Override
	protected String getSelectByPrimaryKeyString()
	{
		return (getSelectByPrimaryKeyStringSTATIC());
	}

	/**
	 * Yields select exists(select 1 from ztravel_templates_se where row_uid = ?  limit 1), so it
	 * needs just the one key placeholder.
	 */
	@Override
	protected String getExistenceQueryString()  { return getExistenceQueryStringSTATIC(); }

	@Override
	protected String getUpdateString()
	{
		return (getUpdateStringSTATIC());
	}


	// Crud query bind methods

	protected boolean bindAllColumns(DbStatement a_oStatement, errorInfo a_oErrorInfo)
	{
		// Positions 1 to 5 follow the column list shared by the insert and replace strings, so one
		// binding serves both statements.
		a_oStatement.bind(row_uid, 1, a_oErrorInfo).bind(infos, 2, a_oErrorInfo).bind(has_warnings, 3, a_oErrorInfo).bind(has_errors, 4, a_oErrorInfo).bind(sync_stamp, 5, a_oErrorInfo);
		return true;
	}

	protected boolean bindStatementByPrimaryKey(DbStatement a_oStatement, errorInfo a_oErrorInfo)
	{
		a_oStatement.bind(row_uid, 1, a_oErrorInfo);
		return true;
	}

	protected boolean bindForFullUpdate(DbStatement a_oStatement, errorInfo a_oErrorInfo)
	{
		// row_uid goes last, at position 5, because the update string names the four value columns
		// first and the key only in its where clause.
		a_oStatement.bind(infos, 1, a_oErrorInfo).bind(has_warnings, 2, a_oErrorInfo).bind(has_errors, 3, a_oErrorInfo).bind(sync_stamp, 4, a_oErrorInfo).bind(row_uid, 5, a_oErrorInfo);
		return true;
	}


	// Iterator query string methods

	protected String getFullIteratorString()
	{
		// There is no where clause, so the iterator walks every row of the table; that is why
		// bindFullIterator binds nothing.
		StringBuilder o_ReturnValue = new StringBuilder();
		o_ReturnValue.append("select row_uid, infos, has_warnings, has_errors, sync_stamp ");
		o_ReturnValue.append("from ").append(getTableNameSTATIC());
		return (o_ReturnValue.toString());
	}


	// Iterator query bind methods

	protected boolean bindQueryByPrimaryKey(DbBaseQuery a_oQueryStatement, errorInfo a_oErrorInfo)
	{
		// Query parameters are zero-based here, unlike the one-based positions passed to
		// DbStatement.bind above.
		a_oQueryStatement.setParameter(row_uid, 0);
		return true;
	}

	protected boolean bindFullIterator(DbBaseQuery a_oQueryStatement, errorInfo a_oErrorInfo)
	{
		return true;
	}

	protected void getDbValues(DbBaseQuery a_oQueryStatement)
	{
		// Indexes 0 to 4 follow the select column order; only row_uid is trimmed of surrounding
		// whitespace, and the other values are stored as read.
		row_uid = (a_oQueryStatement.getValue(0, row_uid)).trim();
		infos = a_oQueryStatement.getValue(1, infos);
		has_warnings = a_oQueryStatement.getValue(2, has_warnings);
		has_errors = a_oQueryStatement.getValue(3, has_errors);
		sync_stamp = a_oQueryStatement.getValue(4, sync_stamp);
	}

	public DbDao factoryNew()
	{
		// Returns a new empty instance of this same type for the inherited code to fill.
		return new HRZTravelExpPreferenceSE();
	}


	// Object builders

	public static final String getTableNameSTATIC()
	{
		return ("ztravel_templates_se");
	}

	public String getTableName()
	{
		return (getTableNameSTATIC());
	}

	public static final String getSelectStringSTATIC()
	{
		StringBuilder o_ReturnValue = new StringBuilder();
		o_ReturnValue.append("select row_uid, infos, has_warnings, has_errors, sync_stamp ");
		// The trailing space lets getSelectByPrimaryKeyStringSTATIC append its where clause
		// directly after the table name.
		o_ReturnValue.append("from ").append(getTableNameSTATIC()).append(" ");
		return (o_ReturnValue.toString());
	}

	public String getSelectString()
	{
		return (getSelectStringSTATIC());
	}

	public static final String getInsertStringSTATIC()
	{
		StringBuilder o_ReturnValue = new StringBuilder();
		o_ReturnValue.append("insert into ").append(getTableNameSTATIC()).append("(");
		o_ReturnValue.append("row_uid, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?)");
		return (o_ReturnValue.toString());
	}

	public static final String getReplaceStringSTATIC()
	{
		StringBuilder o_ReturnValue = new StringBuilder();
		// Same columns and placeholders as the insert string, with only the verb changed, so
		// bindAllColumns serves both.
		o_ReturnValue.append("replace into ").append(getTableNameSTATIC()).append("(");
		o_ReturnValue.append("row_uid, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?)");
		return (o_ReturnValue.toString());
	}

	public static final String getUpdateStringSTATIC()
	{
		StringBuilder o_ReturnValue = new StringBuilder();
		o_ReturnValue.append("update ").append(getTableNameSTATIC()).append(" set ");
		o_ReturnValue.append("infos = ?,  ");
		o_ReturnValue.append("has_warnings = ?,  ");
		o_ReturnValue.append("has_errors = ?,  ");
		o_ReturnValue.append("sync_stamp = ? ");
		o_ReturnValue.append("where row_uid = ? ");
		return (o_ReturnValue.toString());
	}

	public static final String getDeleteStringSTATIC()
	{
		StringBuilder o_ReturnValue = new StringBuilder();
		o_ReturnValue.append("delete from ").append(getTableNameSTATIC()).append(" where row_uid = ? ");
		return (o_ReturnValue.toString());
	}

	public static final String getSelectByPrimaryKeyStringSTATIC()
	{
		StringBuilder o_ReturnValue = new StringBuilder();
		o_ReturnValue.append(getSelectStringSTATIC());
		o_ReturnValue.append("where row_uid = ? ");
		return (o_ReturnValue.toString());
	}

	public static final String getExistenceQueryStringSTATIC()
	{
		StringBuilder o_ReturnValue = new StringBuilder();
		o_ReturnValue.append("select exists(select 1 from ");
		o_ReturnValue.append(getTableNameSTATIC()).append(" ");
		o_ReturnValue.append("where row_uid = ? ");
		o_ReturnValue.append(" limit 1)");
		return (o_ReturnValue.toString());
	}

	public static final int getFieldCountSTATIC()
	{
		// Must match the number of columns in the select, insert and bind lists, which is five.
		return (5);
	}

	public int getFieldCount()
	{
		return (getFieldCountSTATIC());
	}
}
