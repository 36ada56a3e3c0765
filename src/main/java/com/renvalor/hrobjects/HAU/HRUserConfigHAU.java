/*
 * Stores one row per user in user_config_hau, holding the user's company and a sync stamp, as a
 * DbSyncableDao. user_id alone is the key, so select-by-key, delete and the existence check bind
 * just that one value. The full iterator reads every row with no parameters. Rows are read back by
 * column position in select-list order, and fromWebServiceValues fills the user and company from a
 * JSON object.
 */
package com.renvalor.hrobjects.HAU;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import org.json.JSONException;

public class HRUserConfigHAU extends DbSyncableDao
{
	/**
	 * JSON key names for this object; fromWebServiceValues uses literals with the same values for
	 * user_id and company_id.
	 */
	public static final String JSON_ARRAY = "user_profile";
	public static final String JSON_user_id = "user_id";
	public static final String JSON_company_id = "company_id";
	
	protected int user_id;
	protected String company_id;
	
	public int getFieldCount() { return  HRUserConfigHAU.getFieldCountSTATIC(); }
	@Override
	public String getTableName() { return HRUserConfigHAU.getTableNameSTATIC(); }
	@Override
	public String getSelectString() { return HRUserConfigHAU.getSelectStringSTATIC(); }
	
	public int getUserId() { return user_id; }
	public void setUserId(int value) { user_id = value; }
	
	public String getCompanyId() { return company_id; }
	public void setCompanyId(String value) { company_id = value; }
		
	/**
	 * Three columns in every select list: user_id, company_id and sync_stamp.
	 */
	public static final int getFieldCountSTATIC() { return 3; }

	public static final String getSelectStringSTATIC() {
		StringBuilder lSB = new StringBuilder();
		lSB.append("select");
		lSB.append(" user_id,");
		lSB.append(" company_id,");
		lSB.append(" sync_stamp");
		lSB.append(" from");
		lSB.append(" user_config_hau");
		lSB.append(" ");
		return lSB.toString();
	}
	public static final String getTableNameSTATIC() {
		StringBuilder lSB = new StringBuilder();
		lSB.append("user_config_hau");
		return lSB.toString();
	}

	protected String getSelectByPrimaryKeyString() {
		StringBuilder lSB = new StringBuilder();
		lSB.append("select");
		lSB.append(" user_id,");
		lSB.append(" company_id,");
		lSB.append(" sync_stamp");
		lSB.append(" from");
		lSB.append(" user_config_hau");
		lSB.append(" where");
		lSB.append(" user_id = ?");
		lSB.append(" ");
		return lSB.toString();
	}
	
	/**
	 * Has no where clause, which is why bindFullIterator binds nothing.
	 */
	protected String getFullIteratorString() {
		StringBuilder lSB = new StringBuilder();
		lSB.append("select");
		lSB.append(" user_id,");
		lSB.append(" company_id,");
		lSB.append(" sync_stamp");
		lSB.append(" from");
		lSB.append(" user_config_hau");
		return lSB.toString();
	}

	/**
	 * company_id can be updated here because only user_id is the key.
	 */
	protected String getUpdateString() {
		StringBuilder lSB = new StringBuilder();
		lSB.append("update user_config_hau set");
		lSB.append(" company_id = ?,");
		lSB.append("  sync_stamp = ?");
		lSB.append(" where");
		lSB.append(" user_id = ?");
		lSB.append(" ");
		return lSB.toString();
	}
	
	protected String getInsertString() {
		StringBuilder lSB = new StringBuilder();
		lSB.append("insert into user_config_hau(");
		lSB.append("user_id, company_id, sync_stamp");
		lSB.append(") values(");
		lSB.append("?, ?, ?");
		lSB.append(")");
		return lSB.toString();
	}
	protected String getReplaceString() {
		StringBuilder lSB = new StringBuilder();
		lSB.append("replace into user_config_hau(");
		lSB.append("user_id, company_id, sync_stamp");
		lSB.append(") values(");
		lSB.append("?, ?, ?");
		lSB.append(")");
		return lSB.toString();
	}

	protected String getDeleteString() {
		StringBuilder lSB = new StringBuilder();
		lSB.append("delete from user_config_hau");
		lSB.append(" where");
		lSB.append(" user_id = ?");
		lSB.append(" ");
		return lSB.toString();
	}

	protected String getExistenceQueryString() {
		StringBuilder lSB = new StringBuilder();
		lSB.append("select exists(");
		lSB.append("select 1 from user_config_hau");
		lSB.append(" where");
		lSB.append(" user_id = ?");
		lSB.append(" ");
		lSB.append(" limit 1)");
		return lSB.toString();
	}

	protected boolean bindAllColumns(DbStatement dbs, errorInfo eInfo) {
		dbs.bind(user_id, 1, eInfo);
		dbs.bind(company_id, 2, eInfo);
		dbs.bind(sync_stamp, 3, eInfo);
		return true; 
	}

	protected boolean bindStatementByPrimaryKey(DbStatement dbs, errorInfo eInfo) {
		dbs.bind(user_id, 1, eInfo);
		return true; 
	}
	
	/**
	 * Follows the update string's order: company at 1, stamp at 2 and the key user_id at 3.
	 */
	protected boolean bindForFullUpdate(DbStatement dbs, errorInfo eInfo) {
		dbs.bind(company_id, 1, eInfo);
		dbs.bind(sync_stamp, 2, eInfo);
		dbs.bind(user_id, 3, eInfo);
		return true; 
	}
	
	// query parameters are zero-based
	protected boolean bindQueryByPrimaryKey(DbBaseQuery dbq, errorInfo eInfo) {
		dbq.setParameter(user_id, 0);
		return true;
	}

	protected boolean bindFullIterator(DbBaseQuery dbq, errorInfo eInfo) {
	return true;
	}
	
	/**
	 * Index 0 is user_id, index 1 is company_id (trimmed of surrounding whitespace) and index 2 is
	 * sync_stamp, matching the select list.
	 */
	protected void getDbValues(DbBaseQuery dbq) {
		int i = 0;
		user_id = dbq.getValue(i++, user_id);
		company_id = dbq.getValue(i++, company_id).trim();
		sync_stamp = dbq.getValue(i++, sync_stamp);
	}
	
	public DbDao factoryNew() {
		return new HRUserConfigHAU();
	}
	
	/**
	 * Sets both fields from the holder and does not call the parent version, so sync_stamp keeps
	 * whatever value it already had.
	 */
	public void fromWebServiceValues(JSONObjectExt holder) throws JSONException
	{
		user_id = holder.getInt("user_id");
		company_id = holder.getString("company_id");
	}
}
