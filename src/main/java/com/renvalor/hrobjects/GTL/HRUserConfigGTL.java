/*
 * Maps one row per user id of the user_config_gtl table, holding five permission or role flags,
 * onto this object through the DbSyncableDao hooks. Each SQL string and its matching bind method
 * list the columns in the same order, with sync_stamp last. The full iterator has no where clause,
 * so it binds nothing and walks every user. emptyValues clears the five flags after the base
 * reset.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

public class HRUserConfigGTL extends DbSyncableDao
{
	protected	int		user_id;
	protected	boolean	allow_GTL;
	protected	boolean	allow_TSH;
	protected	boolean	allow_TMW;
	protected	boolean	is_approver;
	protected	boolean	is_manager;

	@Override public String getTableName()
	{
	    return getTableNameSTATIC();
	}

	@Override public String getSelectString()
	{
		return getSelectStringSTATIC();
	}

	public int getUserId()
	{
		return user_id;
	}

	public void setUserId(int value)
	{
		this.user_id = value;
	}

	public boolean getAllowGTL()
	{
		return allow_GTL;
	}

	public void setAllowGTL(boolean value)
	{
		this.allow_GTL = value;
	}

	public boolean getAllowTSH()
	{
		return allow_TSH;
	}

	public void setAllowTSH(boolean value)
	{
		this.allow_TSH = value;
	}

	public boolean getAllowTMW()
	{
		return allow_TMW;
	}

	public void setAllowTMW(boolean value)
	{
		this.allow_TMW = value;
	}

	public boolean getIsApprover()
	{
		return is_approver;
	}

	public void setIsApprover(boolean value)
	{
		this.is_approver = value;
	}

	public boolean getIsManager()
	{
		return is_manager;
	}

	public void setIsManager(boolean value)
	{
		this.is_manager = value;
	}

	////////////////////////////////////////////////////////////////////////////////
	// MARK: - DbDao overrides
	////////////////////////////////////////////////////////////////////////////////

	@Override protected boolean bindAllColumns(DbStatement stmt, errorInfo error)
	{
		// Positions 1 to 7 follow the column list of getInsertString and getReplaceString.
		stmt	.bind(this.user_id, 1, error)
				.bind(this.allow_GTL, 2, error)
				.bind(this.allow_TSH, 3, error)
				.bind(this.allow_TMW, 4, error)
				.bind(this.is_approver, 5, error)
				.bind(this.is_manager, 6, error)
				.bind(this.sync_stamp, 7, error);
		return true;
	}

	@Override protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo error)
	{
		// user_id is the only key, matching the single placeholder of the delete and existence
		// queries.
		stmt	.bind(this.user_id, 1, error);
		return true;
	}

	@Override protected boolean bindForFullUpdate(DbStatement stmt, errorInfo error)
	{
		// The SET values take positions 1 to 6 and user_id takes 7, matching the where clause at
		// the end of getUpdateString.
		stmt	.bind(this.allow_GTL, 1, error)
				.bind(this.allow_TSH, 2, error)
				.bind(this.allow_TMW, 3, error)
				.bind(this.is_approver, 4, error)
				.bind(this.is_manager, 5, error)
				.bind(this.sync_stamp, 6, error)
				.bind(this.user_id, 7, error);
		return true;
	}

	@Override protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo error)
	{
		// Query parameters are 0-based here, unlike the 1-based statement binds.
		query.setParameter(user_id, 0);
		return true;
	}

	@Override protected void getDbValues(DbBaseQuery qry)
	{
		// Positions 0 to 6 follow the column order of getSelectStringSTATIC.
		this.user_id		= qry.getValue(0, this.user_id);
		this.allow_GTL		= qry.getValue(1, this.allow_GTL);
		this.allow_TSH		= qry.getValue(2, this.allow_TSH);
		this.allow_TMW		= qry.getValue(3, this.allow_TMW);
		this.is_approver	= qry.getValue(4, this.is_approver);
		this.is_manager		= qry.getValue(5, this.is_manager);
		this.sync_stamp		= qry.getValue(6, this.sync_stamp);
	}
	
	@Override public DbDao factoryNew()
	{
		return new HRUserConfigGTL();
	}
	
	/**
	 * The base reset runs first, then the five flags are set to false. user_id is not touched in
	 * this override.
	 */
	@Override public void emptyValues()
	{		
		super.emptyValues();
		
		this.allow_GTL = false;
		this.allow_TSH = false;
		this.allow_TMW = false;
		this.is_approver = false;
		this.is_manager = false;
		
		return;
	}

	////////////////////////////////////////////////////////////////////////////////
	// MARK: - static methods
	////////////////////////////////////////////////////////////////////////////////

	public static final String getSelectStringSTATIC()
	{
		return "select user_id, allow_GTL, allow_TSH, allow_TMW, is_approver, is_manager, sync_stamp from " + getTableNameSTATIC() + " ";
	}

	public static final String getTableNameSTATIC()
	{
		return "user_config_gtl";
	}

	////////////////////////////////////////////////////////////////////////////////
	// MARK: - DbSyncableDao overrides
	////////////////////////////////////////////////////////////////////////////////

	@Override protected boolean bindFullIterator(DbBaseQuery query, errorInfo error)
	{
		// Nothing to bind, because getFullIteratorString has no placeholders.
		return true;
	}

	@Override protected String getDeleteString()
	{
		return "delete from user_config_gtl where user_id = ? ";
	}

	@Override protected String getExistenceQueryString()
	{
		return "select exists(select 1 from user_config_gtl where user_id = ?  limit 1)";
	}

	@Override protected String getFullIteratorString()
	{
		// With no filter, the full iteration reads every user's row.
		return "select user_id, allow_GTL, allow_TSH, allow_TMW, is_approver, is_manager, sync_stamp from user_config_gtl";
	}

	@Override protected String getInsertString()
	{
		return "insert into user_config_gtl(user_id, allow_GTL, allow_TSH, allow_TMW, is_approver, is_manager, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";
	}

	@Override protected String getReplaceString()
	{
		return "replace into user_config_gtl(user_id, allow_GTL, allow_TSH, allow_TMW, is_approver, is_manager, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";
	}

	@Override protected String getSelectByPrimaryKeyString()
	{
		return "select user_id, allow_GTL, allow_TSH, allow_TMW, is_approver, is_manager, sync_stamp from user_config_gtl where user_id = ? ";
	}

	@Override protected String getUpdateString()
	{
		return "update user_config_gtl set allow_GTL = ?,  allow_TSH = ?,  allow_TMW = ?,  is_approver = ?,  is_manager = ?,  sync_stamp = ? where user_id = ? ";
	}

}
