/*
 * Maps one row of the audit_reportings_se table, keyed by row_uuid, to and from the inherited
 * fields infos, has_warnings, has_errors and sync_stamp. Each SQL text below is paired with a bind
 * method that fills its placeholders, so every bind order must match the column order of its text.
 * getDbValues reads result rows back in the select column order. setPrimaryKeyFromSourceDao links
 * a record to an HRAuditReporting by copying only its key.
 */
package com.renvalor.hrobjects.HAU;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRDbBidirectionalSE;

public class HRAuditReportingSE extends HRDbBidirectionalSE
{
	protected String row_uuid;
	public String getRowUuid() { return row_uuid; }
	public void setRowUuid(String p_rowUuid) { row_uuid = p_rowUuid; }

	// ---------------------------------------------------------------------------
	
	public int getFieldCount() { return getFieldCountSTATIC(); }
	/**
	 * Five matches the columns row_uuid, infos, has_warnings, has_errors and sync_stamp named in
	 * every statement below.
	 */
	public static final int getFieldCountSTATIC() { return 5; }

	public String getTableName() { return getTableNameSTATIC(); }
	public static final String getTableNameSTATIC() { return "audit_reportings_se"; }

	public String getSelectString() { return getSelectStringSTATIC(); }

	// ---------------------------------------------------------------------------

	protected boolean bindAllColumns(DbStatement stmt, errorInfo error)
	{
		// Positions 1 to 5 follow the column list of both the insert and the replace text, so
		// reordering either side would write values into the wrong columns. The result is always
		// true, so bind problems can only surface through error.
		stmt
			.bind(row_uuid, 1, error)
			.bind(infos, 2, error)
			.bind(has_warnings, 3, error)
			.bind(has_errors, 4, error)
			.bind(sync_stamp, 5, error);
		return true;
	}

	protected boolean bindFullIterator(DbBaseQuery qry, errorInfo error)
	{
		// The full-table select has no placeholders, so there is nothing to bind.
		return true;
	}

	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo error)
	{
		stmt.bind(row_uuid, 1, error);
		return true;
	}

	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo error)
	{
		// The key is bound last because the update text sets its four columns before the where
		// clause's row_uuid placeholder.
		stmt
			.bind(infos, 1, error)
			.bind(has_warnings, 2, error)
			.bind(has_errors, 3, error)
			.bind(sync_stamp, 4, error)
			.bind(row_uuid, 5, error);
		return true;
	}

	protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo error)
	{
		// Query parameters use a zero-based index, unlike the one-based statement binds, so 0 is
		// the single row_uuid placeholder.
		qry.setParameter(row_uuid,0);
		return true;
	}

	protected void getDbValues(DbBaseQuery qry)
	{
		// Indexes 0 to 4 follow the select column order; only the key is trimmed, so stored
		// padding does not end up in row_uuid.
		row_uuid = qry.getValue(0, row_uuid).trim();
		infos = qry.getValue(1, infos);
		has_warnings = qry.getValue(2, has_warnings);
		has_errors = qry.getValue(3, has_errors);
		sync_stamp = qry.getValue(4, sync_stamp);
	}

	protected String getDeleteString()
	{
		return "delete from audit_reportings_se where row_uuid = ? ";
	}

	protected String getExistenceQueryString()
	{
		return "select exists(select 1 from audit_reportings_se where row_uuid = ?  limit 1)";
	}

	protected String getSelectByPrimaryKeyString()
	{
		return "select row_uuid, infos, has_warnings, has_errors, sync_stamp from audit_reportings_se where row_uuid = ? ";
	}

	protected String getFullIteratorString()
	{
	return "select row_uuid, infos, has_warnings, has_errors, sync_stamp from audit_reportings_se";
	}

	protected String getUpdateString()
	{
		return "update audit_reportings_se set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where row_uuid = ? ";
	}

	protected String getInsertString()
	{
		return "insert into audit_reportings_se(row_uuid, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?)";
	}

	protected String getReplaceString()
	{
		return "replace into audit_reportings_se(row_uuid, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?)";
	}

	public static final String getSelectStringSTATIC()
	{
		return "select row_uuid, infos, has_warnings, has_errors, sync_stamp from audit_reportings_se ";
	}

	public DbDao factoryNew() { return new HRAuditReportingSE(); }

	public void setPrimaryKeyFromSourceDao(DbBidirectionalDao source)
	{
		// Only the key is copied from the paired record; source must be an HRAuditReporting, or
		// the cast throws ClassCastException.
		row_uuid = ((HRAuditReporting) source).getRowUuid();
	}
}
