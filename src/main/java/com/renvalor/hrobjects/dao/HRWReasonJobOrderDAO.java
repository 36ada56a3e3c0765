/*
 * Maps one row of hrw_diff_reason_job_orders, keyed by company and job order id, onto fields that
 * the DbSyncableDao base reads and writes through the SQL strings and bind methods below. Each SQL
 * string fixes a placeholder order that its bind method must follow, and getDbValues reads the
 * same four columns in the order of getColumnsStringSTATIC. The full iterator lists every job
 * order of one company.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

public abstract class HRWReasonJobOrderDAO extends DbSyncableDao
{
	/**
	 * fk_company_id and job_order_id are the key and alone drive equals, hashCode, toString and
	 * every where clause.
	 */
	protected String fk_company_id;
	protected String job_order_id;
	protected String description;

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

	public static String getColumnsStringSTATIC(String prefix)
	{
		// With prefix "j" this gives "j.fk_company_id, j.job_order_id, j.description, j.sync_stamp
		// "; null leaves the names bare.
		return String.format("%1$sfk_company_id, %1$sjob_order_id, %1$sdescription, %1$ssync_stamp ", (prefix != null ? prefix + "." : ""));
	}

	public static String getSelectStringSTATIC()
	{
		return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
	}

	public String getFkCompanyId()
	{
		return fk_company_id;
	}

	public void setFkCompanyId(String fk_company_id)
	{
		this.fk_company_id = fk_company_id;
	}

	public String getJobOrderId()
	{
		return job_order_id;
	}

	public void setJobOrderId(String job_order_id)
	{
		this.job_order_id = job_order_id;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}


	@Override
	protected boolean bindAllColumns(DbStatement stmt, errorInfo error)
	{
		// Positions 1 to 4 follow the column list of the insert and replace strings.
		stmt.bind(fk_company_id, 1, error)
			.bind(job_order_id, 2, error)
			.bind(description, 3, error)
			.bind(sync_stamp, 4, error);

		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo error)
	{
		stmt.bind(fk_company_id, 1, error).bind(job_order_id, 2, error);

		return true;
	}

	@Override
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo error)
	{
		// The update SQL sets description and sync_stamp first, so the key ids take positions 3
		// and 4.
		stmt.bind(description, 1, error).bind(sync_stamp, 2, error).bind(fk_company_id, 3, error).bind(job_order_id, 4, error);

		return true;
	}

	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo error)
	{
		// Zero-based, unlike statement positions, and in the key order of
		// getSelectByPrimaryKeyString.
		query.setParameter(fk_company_id, 0);
		query.setParameter(job_order_id, 1);
		return true;
	}

	@Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo error)
	{
		// Only the company is bound, matching the single placeholder of getFullIteratorString.
		query.setParameter(fk_company_id, 0);
		return true;
	}

	/**
	 * With startingField 2, fk_company_id is read from column 2 and sync_stamp from column 5;
	 * strings are trimmed.
	 */
	public void getDbValues(DbBaseQuery query, int startingField)
	{
		fk_company_id = query.getValue(startingField, fk_company_id).trim();
		job_order_id = query.getValue(startingField+1, job_order_id).trim();
		description = query.getValue(startingField+2, description).trim();
		sync_stamp = query.getValue(startingField+3, sync_stamp);

	}

	@Override
	public void getDbValues(DbBaseQuery query)
	{
		getDbValues(query, 0);
	}

	@Override
	public void emptyValues()
	{
		// Only description is reset here; the key ids are left to the base class.
		super.emptyValues();
			description = "";

	}

	@Override
	public String toString()
	{
		// Company C1 and job order J7 print as "C1/J7", which hashCode then hashes.
		return StringUtilities.join("/", Arrays.asList(fk_company_id, job_order_id));
	}

	@Override
	public int hashCode()
	{
		return toString().hashCode();
	}

	@Override
	public boolean equals(Object o)
	{
		// The test is against this base type, so any subclass with the same two ids counts as
		// equal.
		if ( o instanceof HRWReasonJobOrderDAO )
		{
			HRWReasonJobOrderDAO other = (HRWReasonJobOrderDAO)o;
			if ( StringUtilities.Equal(other.fk_company_id, this.fk_company_id) && StringUtilities.Equal(other.job_order_id, this.job_order_id) )
			{
				return true;
			}
		}
		return false;
	}

	public static int getFieldCountSTATIC()
	{
		// Must match the four columns read by getDbValues and listed in the select, insert and
		// replace strings.
		return 4;
	}

	public static String getTableNameSTATIC()
	{
		return "hrw_diff_reason_job_orders";
	}

	@Override
	protected String getDeleteString()
	{
		return "delete from hrw_diff_reason_job_orders where fk_company_id = ? AND job_order_id = ?";
	}

	@Override
	protected String getExistenceQueryString()
	{
		return "select exists(select 1 from hrw_diff_reason_job_orders where fk_company_id = ? AND job_order_id = ? limit 1)";
	}

	@Override
	protected String getFullIteratorString()
	{
		return "select fk_company_id, job_order_id, description, sync_stamp from hrw_diff_reason_job_orders WHERE fk_company_id = ?";
	}

	@Override
	protected String getInsertString()
	{
		return "insert into hrw_diff_reason_job_orders(fk_company_id, job_order_id, description, sync_stamp) values(?,?,?,?)";
	}

	@Override
	protected String getReplaceString()
	{
		return "replace into hrw_diff_reason_job_orders(fk_company_id, job_order_id, description, sync_stamp) values(?,?,?,?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString()
	{
		return "select fk_company_id, job_order_id, description, sync_stamp from hrw_diff_reason_job_orders where fk_company_id = ? AND job_order_id = ?";
	}

	@Override
	protected String getUpdateString()
	{
		return "update hrw_diff_reason_job_orders set description = ?, sync_stamp = ?  where fk_company_id = ? AND job_order_id = ?";
	}
}
