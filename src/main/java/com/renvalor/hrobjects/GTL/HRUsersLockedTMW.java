/*
 * Maps rows of users_locked_gtl_tmw, each keyed by company and employee id, and records which user
 * holds that employee and whether it is locked. The class overrides DbSyncableDao. Each SQL string
 * has a bind method that fills its placeholders in order, and getDbValues reads the select columns
 * by position. Rows can be filled from web service JSON or checked by key in getIsLockedByUser.
 * customSyncTable deletes stale rows for employees managed by a given user.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;

import java.util.Collections;

import org.json.JSONException;

/**
 * SysDao - Table users_locked_gtl_tmw
 */
public class HRUsersLockedTMW extends DbSyncableDao
{

	/**
	 * company_id and emp_id together form the key used by the delete, existence, select-by-key and
	 * update statements.
	 */
	protected String company_id;
	protected String emp_id;
	protected int user_id;
	protected boolean is_locked;

	public HRUsersLockedTMW()
	{
	}
	
	@Override
	@SuppressWarnings("nullness")
	public String getTableName()
	{
		return getTableNameSTATIC();
	}

	@Override
	@SuppressWarnings("nullness")
	public String getSelectString()
	{
		return getSelectStringSTATIC();
	}
	
	public String getCompanyId()
	{
		return company_id;
	}

	public void setCompanyId(String sCompanyId)
	{
		this.company_id = sCompanyId;
	}
	
	public String getEmpId()
	{
		return emp_id;
	}

	public void setEmpId(String sEmpId)
	{
		this.emp_id = sEmpId;
	}
	
	public int getUserId()
	{
		return user_id;
	}

	public void setUserId(int value)
	{
		this.user_id = value;
	}

	public boolean getIsLocked()
	{
		return is_locked;
	}

	public void setIsLocked(boolean value)
	{
		this.is_locked = value;
	}

	/**
	 * Fills the five placeholders of the insert and replace strings in column order.
	 */
	@Override
	@SuppressWarnings("nullness")
	protected boolean bindAllColumns(DbStatement stat, errorInfo info)
	{
		stat.bind(company_id, 1, info);
		stat.bind(emp_id, 2, info);
		stat.bind(user_id, 3, info);
		stat.bind(is_locked, 4, info);
		stat.bind(sync_stamp, 5, info);
		return true; 
	}

	@Override
	@SuppressWarnings("nullness")
	protected boolean bindStatementByPrimaryKey(DbStatement stat, errorInfo info)
	{
		stat.bind(company_id, 1, info);
		stat.bind(emp_id, 2, info);
		return true; 
	}

	/**
	 * The set columns take indexes 1 to 3 and the key takes 4 and 5, which matches
	 * getUpdateString.
	 */
	@Override
	@SuppressWarnings("nullness")
	protected boolean bindForFullUpdate(DbStatement stat, errorInfo info)
	{
		stat.bind(user_id, 1, info);
		stat.bind(is_locked, 2, info);
		stat.bind(sync_stamp, 3, info);
		stat.bind(company_id, 4, info);
		stat.bind(emp_id, 5, info);
		return true; 
	}

	/**
	 * Query parameters start at 0. This binds the two key placeholders of
	 * getSelectByPrimaryKeyString.
	 */
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo info)
	{
		query.setParameter(company_id, 0);
		query.setParameter(emp_id, 1);
		return true; 
	}

	/**
	 * Binds only company_id, so the full iterator returns every employee row of that company.
	 */
	@Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo info)
	{
		query.setParameter(company_id, 0);
		return true; 
	}

	/**
	 * Column positions 0 to 4 follow the select strings, and the string columns are trimmed.
	 */
	@Override
	@SuppressWarnings("nullness")
	protected void getDbValues(DbBaseQuery query)
	{
		company_id = query.getValue(0, company_id).trim();
		emp_id = query.getValue(1, emp_id).trim();
		user_id = query.getValue(2, user_id);
		is_locked = query.getValue(3, is_locked);
		sync_stamp = query.getValue(4, sync_stamp);
	}

	@Override
	public DbDao factoryNew()
	{
		return new HRUsersLockedTMW();
	}
	
	/**
	 * Clears only the user and lock flag on top of the base reset, so company_id and emp_id keep
	 * their values.
	 */
	@Override
	public void emptyValues()
	{
		super.emptyValues();
		user_id = 0;
		is_locked = false;
	}
	
	//Constants to parse a JSON request
	private static final String JSON_COMPANY_ID = "idcompany";
	private static final String JSON_EMP_ID = "idemploy";
	private static final String JSON_USER_ID = "user_id";
	private static final String JSON_IS_LOCKED = "is_locked";
	
	/**
	 * Reads company, employee, user and locked flag from the JSON keys above.
	 */
	public void fromWebServiceValues(JSONObjectExt entity) throws JSONException
	{
		company_id = entity.getString(JSON_COMPANY_ID);
		emp_id = entity.getString(JSON_EMP_ID);
		user_id = entity.getInt(JSON_USER_ID);
		is_locked = entity.getBoolean(JSON_IS_LOCKED);
	}

	//Custom sync algorithm method
	public static int customSyncTable(int userId, HRTargetsHRW employeesTargets, DbSyncContext syncContext, errorInfo info)
	{
		// Deletes rows for employees linked to userId with is_TMW = 1 in the
		// HRUserManagedEmployeesGTL table whose sync_stamp is below the current sync level,
		// optionally limited to the listed employees. It returns the rows affected, and binds are
		// 1-based.
		int nParIndex = 1;
		DbStatement statement = DbContext.get().createStatement();
		
		StringBuilder sbQuery = new StringBuilder();
		sbQuery.append(" delete from ");
		sbQuery.append(getTableNameSTATIC());
		// The outer table has no alias, so the subquery correlates on its full table name.
		sbQuery.append("\nwhere exists ( select 1");
		sbQuery.append("\n  from ");
		sbQuery.append(HRUserManagedEmployeesGTL.getTableNameSTATIC());
		sbQuery.append(" e");
		sbQuery.append("\n  where e.company_id = ");
		sbQuery.append(getTableNameSTATIC());
		sbQuery.append(".company_id and e.emp_id = ");
		sbQuery.append(getTableNameSTATIC());
		sbQuery.append(".emp_id and e.user_id = ? and e.is_TMW = 1");
		sbQuery.append("\n  )");
		
		// A non-empty ident list adds one company and employee pair per ident, joined by or.
		// Otherwise all of the user's managed rows are candidates.
		if (employeesTargets != null && employeesTargets.getEmpIdentList() != null && employeesTargets.getEmpIdentList().getEmpIdents() != null && employeesTargets.getEmpIdentList().getEmpIdents().size() > 0)
		{
			sbQuery.append("\nand (");
			sbQuery.append( StringUtilities.join(" or ", Collections.nCopies(employeesTargets.getEmpIdentList().getEmpIdents().size(), "\n(" + getTableNameSTATIC() + ".company_id = ? and " + getTableNameSTATIC() +".emp_id = ?)")));
			sbQuery.append(" ) ");
		}
		// The sync_stamp condition comes after the optional list, so its value is bound last.
		sbQuery.append("\n and sync_stamp < ?");
		statement.setSqlString(sbQuery.toString());

		// Bind order mirrors the SQL: userId at 1, then two per ident, then the sync level. For
		// example, three idents fill 2 to 7 and the sync level goes to 8.
		statement.bind(userId, nParIndex++, info);
		if (employeesTargets != null && employeesTargets.getEmpIdentList() != null && employeesTargets.getEmpIdentList().getEmpIdents() != null && employeesTargets.getEmpIdentList().getEmpIdents().size() > 0)
		{
			for (IHREmpIdent empIdent: employeesTargets.getEmpIdentList().getEmpIdents())
			{
				statement.bind(empIdent.getCompanyId(), nParIndex++, info);
				statement.bind(empIdent.getEmpId(), nParIndex++, info);
			}
		}
		statement.bind(syncContext.getSyncLevel(info), nParIndex++, info);
		int rowsAffected = statement.executeUpdateDelete(info);
		return rowsAffected;
	}
	
	/**
	 * Loads the row keyed by the ident's company and employee. It returns true only when the row
	 * is locked and its user equals userIdSearch, so a lock held by another user gives false.
	 */
	public static boolean getIsLockedByUser(int userIdSearch, IHREmpIdent ident, errorInfo info)
	{
		HRUsersLockedTMW locked = new HRUsersLockedTMW();
		locked.setCompanyId(ident.getCompanyId());
		locked.setEmpId(ident.getEmpId());
		locked.getByPrimaryKey(info);
		
		return locked.is_locked && locked.getUserId() == userIdSearch;
	}

	/**
	 * Columns are listed in the positional order that getDbValues reads.
	 */
	public static final String getSelectStringSTATIC()
	{
		return   "select company_id, emp_id, user_id, is_locked, sync_stamp "
				+"from users_locked_gtl_tmw ";
	}
	
	public static final String getTableNameSTATIC()
	{
		return "users_locked_gtl_tmw";
	}

	@SuppressWarnings("nullness")
	@Override
	protected String getDeleteString()
	{
		return   "delete from users_locked_gtl_tmw "
				+"where company_id = ? "
				+"AND  emp_id = ? ";
	}

	@SuppressWarnings("nullness")
	@Override
	protected String getExistenceQueryString()
	{
		return   "select exists(select 1 from users_locked_gtl_tmw where company_id = ? AND  emp_id = ?  limit 1)";
	}

	@SuppressWarnings("nullness")
	@Override
	protected String getFullIteratorString()
	{
		return   "select company_id, emp_id, user_id, is_locked, sync_stamp "
				+"from users_locked_gtl_tmw "
				+"WHERE company_id = ? ";
	}

	@SuppressWarnings("nullness")
	@Override
	protected String getInsertString()
	{
		return   "insert into users_locked_gtl_tmw"
				+"(company_id, emp_id, user_id, is_locked, sync_stamp) "
				+"values"
				+"(?, ?, ?, ?, ?)";
	}

	@SuppressWarnings("nullness")
	@Override
	protected String getReplaceString()
	{
		// Uses the same columns and bind order as getInsertString, and replace into substitutes
		// any existing row that shares a unique key.
		return   "replace into users_locked_gtl_tmw"
				+"(company_id, emp_id, user_id, is_locked, sync_stamp) "
				+"values"
				+"(?, ?, ?, ?, ?)";
	}

	@SuppressWarnings("nullness")
	@Override
	protected String getSelectByPrimaryKeyString()
	{
		return   "select company_id, emp_id, user_id, is_locked, sync_stamp "
				+"from users_locked_gtl_tmw "
				+"where company_id = ? "
				+"AND  emp_id = ? ";
	}

	@SuppressWarnings("nullness")
	@Override
	protected String getUpdateString()
	{
		return   "update users_locked_gtl_tmw "
				+"set user_id = ?, "
				+" is_locked = ?, "
				+" sync_stamp = ? "
				+"where company_id = ? "
				+"AND  emp_id = ? ";
	}

}
