/*
 * Maps one row of the htr_draft_expense_se table, keyed by row_uid, onto a database record that
 * the base class reads, inserts, updates, replaces and deletes through the SQL strings and bind
 * methods defined here. Each bind method must follow the placeholder order of its statement, and
 * getDbValues reads columns in the order of the select strings. The key is copied from a draft
 * expense record. purge removes rows tied to draft expenses in a date range, and rows whose draft
 * expense no longer exists.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRDbBidirectionalSE;

public class HTRDraftExpenseSE extends HRDbBidirectionalSE
{
	/**
	 * Primary key of the row; the other four columns bound below are inherited fields.
	 */
	protected String row_uid;
	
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
	
	public String getRowUid()
	{
		return row_uid;
	}


	public void setRowUid(final String row_uid)
	{
		this.row_uid = row_uid;
	}


	@Override
	protected boolean bindAllColumns(final DbStatement stmt, errorInfo err)
	{
		// Order follows the insert and replace strings: row_uid first, then the four value
		// columns.
		stmt.bind(row_uid, 1, err)
		.bind(infos, 2, err)
		.bind(has_warnings, 3, err)
		.bind(has_errors, 4, err)
		.bind(sync_stamp, 5, err);
		
		return true;
	}
	
	@Override
	protected boolean bindStatementByPrimaryKey(final DbStatement stmt, errorInfo err)
	{
		stmt.bind(row_uid, 1, err);
		return true;
	}

	@Override
	protected boolean bindForFullUpdate(final DbStatement stmt, errorInfo err)
	{
		// The update string puts the key last, in its where clause, so row_uid binds at position 5
		// after the four set columns.
		stmt.bind(infos, 1, err)
		.bind(has_warnings, 2, err)
		.bind(has_errors, 3, err)
		.bind(sync_stamp, 4, err)
		.bind(row_uid, 5, err);

		return true;
	}
	
	@Override
	protected boolean bindQueryByPrimaryKey(final DbBaseQuery query, final errorInfo err)
	{
		// Query parameters start at 0 here, as in getDbValues, while statement binds start at 1.
		query.setParameter(row_uid, 0);
		return true;
	}
	
	@Override
	protected boolean bindFullIterator(final DbBaseQuery query, errorInfo err)
	{
		// The full iterator select has no placeholders, so there is nothing to bind.
		return true;
	}
	
	@Override
	protected void getDbValues(final DbBaseQuery query)
	{
		// Columns are read in select order, and the key is trimmed so it carries no surrounding
		// whitespace.
		row_uid = query.getValue(0, row_uid).trim();
		infos = query.getValue(1, infos);
		has_warnings = query.getValue(2, has_warnings);
		has_errors = query.getValue(3, has_errors);
		sync_stamp = query.getValue(4, sync_stamp);
	}
	
	@Override
	public DbDao factoryNew() { return new HTRDraftExpenseSE(); }
	
	
	@Override
	public void setPrimaryKeyFromSourceDao(final DbBidirectionalDao dao)
	{
		// Any source that is not a draft expense fails the cast with ClassCastException; the
		// shared row_uid links this record to its draft expense.
		final HTRDraftExpense expense = (HTRDraftExpense) dao;
		this.row_uid = expense.getRowUID();
	}
	
	public static int purge(final int sync_stamp, final IHRDateRange date_range, final errorInfo err)
	{
		final DbStatement stmt = DbSelector.get().createStatement();
		// Deletes rows whose draft expense has a ref_date inside the range, with both bounds
		// included by between, and orphan rows with no draft expense at all; the delete has no
		// alias, so the subqueries name the outer table in full.
		stmt.setSqlString(
			" delete from "  + getTableNameSTATIC() + "\n" +
			"where exists (\n" +
			"  select 1 from " + HTRDraftExpense.getTableNameSTATIC() + " x\n" +
			"  where x.row_uid = " + getTableNameSTATIC() + ".row_uid\n" +
			"  and x.ref_date between ? and ?\n" +
			")\n" +
			"or not exists (\n" +
			"  select 1 from " + HTRDraftExpense.getTableNameSTATIC() + " y\n" +
			"  where y.row_uid = " + getTableNameSTATIC() + ".row_uid\n" +
			")"
		);

		stmt.bind(date_range.getStartDate(), 1, err)
		.bind(date_range.getEndDate(), 2, err);

		// Returns the row count reported by the delete statement.
		return stmt.executeUpdateDelete(err);
	}
	
	/**
	 * Five matches the columns in every select, insert and replace string.
	 */
	public static final int getFieldCountSTATIC() { return 5; }
	public static final String getTableNameSTATIC() { return "htr_draft_expense_se"; }
	public static final String getSelectStringSTATIC()
	{
		return "select row_uid, infos, has_warnings, has_errors, sync_stamp from htr_draft_expense_se ";
	}
	
	@Override
	protected String getInsertString()
	{
		return "insert into htr_draft_expense_se(row_uid, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?)";
	}

	@Override
	protected String getUpdateString()
	{
		return "update htr_draft_expense_se set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where row_uid = ? ";
	}

	@Override
	protected String getReplaceString()
	{
		return "replace into htr_draft_expense_se(row_uid, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?)";
	}

	@Override
	protected String getDeleteString()
	{
		return "delete from htr_draft_expense_se where row_uid = ? ";
	}

	@Override
	protected String getSelectByPrimaryKeyString()
	{
		return "select row_uid, infos, has_warnings, has_errors, sync_stamp from htr_draft_expense_se where row_uid = ? ";
	}
	
	@Override
	protected String getFullIteratorString() 
	{
	    return "select row_uid, infos, has_warnings, has_errors, sync_stamp from htr_draft_expense_se";
	}

	@Override
	protected String getExistenceQueryString()
	{
		return "select exists(select 1 from htr_draft_expense_se where row_uid = ?  limit 1)";
	}

}
