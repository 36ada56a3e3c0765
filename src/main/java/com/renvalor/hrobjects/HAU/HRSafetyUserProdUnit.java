/*
 * Maps rows of the safety_user_produnits table onto a data-access object built on
 * HRAuditUserModuleDao. Each row links a user within a company to a production unit, with two
 * flags and a sync stamp. Every SQL string has a bind method that fills its placeholders in the
 * same column order, counting from 1 for statements and from 0 for queries. After a joined read,
 * fetchCalculatedFields loads the production unit from the columns that follow the six link
 * columns into the inherited definition, and the join, filter and order clauses refer to the two
 * tables as definition and linkuser.
 */
package com.renvalor.hrobjects.HAU;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;

import org.json.JSONException;

public class HRSafetyUserProdUnit extends HRAuditUserModuleDao {
	
	/**
	 * These three fields form the composite key that the select-by-key, update, delete and
	 * existence statements all match on; ok_auispe, ok_auinci and sync_stamp are inherited.
	 */
	protected int user_id;
	protected String company_id;
	protected String produnit_id;
	
	/**
	 * Six matches the columns in every select list below, and fetchCalculatedFields uses it as the
	 * column index where the joined production unit starts.
	 */
	public static final int getFieldCountSTATIC() { return 6; }

	public static final String getSelectStringSTATIC() {
		StringBuilder lSB = new StringBuilder();
		lSB.append("select");
		lSB.append(" user_id,");
		lSB.append(" company_id,");
		lSB.append(" produnit_id,");
		lSB.append(" ok_auispe,");
		lSB.append(" ok_auinci,");
		lSB.append(" sync_stamp");
		lSB.append(" from");
		lSB.append(" safety_user_produnits");
		lSB.append(" ");
		return lSB.toString();
	}
	public static final String getTableNameSTATIC() {
		StringBuilder lSB = new StringBuilder();
		lSB.append("safety_user_produnits");
		return lSB.toString();
	}

	public String getTableName() { return HRSafetyUserProdUnit.getTableNameSTATIC(); }
	public String getSelectString() { return HRSafetyUserProdUnit.getSelectStringSTATIC(); }
	
	public int getUserId() { return user_id; }
	public void setUserId(int value) { user_id = value; }
	
	public String getCompanyId() { return company_id; }
	public void setCompanyId(String value) { company_id = value; }
	
	public String getProdunitId() { return produnit_id; }
	public void setProdunitId(String value) { produnit_id = value; }
		
	protected String getSelectByPrimaryKeyString() {
		StringBuilder lSB = new StringBuilder();
		lSB.append("select");
		lSB.append(" user_id,");
		lSB.append(" company_id,");
		lSB.append(" produnit_id,");
		lSB.append(" ok_auispe,");
		lSB.append(" ok_auinci,");
		lSB.append(" sync_stamp");
		lSB.append(" from");
		lSB.append(" safety_user_produnits");
		lSB.append(" where");
		lSB.append(" user_id = ?");
		lSB.append(" AND ");
		lSB.append(" company_id = ?");
		lSB.append(" AND ");
		lSB.append(" produnit_id = ?");
		lSB.append(" ");
		return lSB.toString();
	}
	
	/**
	 * Lists all production units of one user in one company, which is the key without produnit_id;
	 * bindFullIterator fills its two placeholders.
	 */
	protected String getFullIteratorString() {
		StringBuilder lSB = new StringBuilder();
		lSB.append("select");
		lSB.append(" user_id,");
		lSB.append(" company_id,");
		lSB.append(" produnit_id,");
		lSB.append(" ok_auispe,");
		lSB.append(" ok_auinci,");
		lSB.append(" sync_stamp");
		lSB.append(" from");
		lSB.append(" safety_user_produnits");
		lSB.append(" WHERE");
		lSB.append(" user_id = ?");
		lSB.append(" AND ");
		lSB.append(" company_id = ?");
		lSB.append(" ");
		return lSB.toString();
	}

	/**
	 * Only the two flags and the stamp change, and the key sits in the where clause, so
	 * bindForFullUpdate binds values at positions 1 to 3 and the key at 4 to 6.
	 */
	protected String getUpdateString() {
		StringBuilder lSB = new StringBuilder();
		lSB.append("update safety_user_produnits set");
		lSB.append(" ok_auispe = ?,");
		lSB.append("  ok_auinci = ?,");
		lSB.append("  sync_stamp = ?");
		lSB.append(" where");
		lSB.append(" user_id = ?");
		lSB.append(" AND ");
		lSB.append(" company_id = ?");
		lSB.append(" AND ");
		lSB.append(" produnit_id = ?");
		lSB.append(" ");
		return lSB.toString();
	}
	
	protected String getInsertString() {
		StringBuilder lSB = new StringBuilder();
		lSB.append("insert into safety_user_produnits(");
		lSB.append("user_id, company_id, produnit_id, ok_auispe, ok_auinci, sync_stamp");
		lSB.append(") values(");
		lSB.append("?, ?, ?, ?, ?, ?");
		lSB.append(")");
		return lSB.toString();
	}
	/**
	 * Uses the same columns as the insert, but replace into writes over a row with a conflicting
	 * key instead of failing on it.
	 */
	protected String getReplaceString() {
		StringBuilder lSB = new StringBuilder();
		lSB.append("replace into safety_user_produnits(");
		lSB.append("user_id, company_id, produnit_id, ok_auispe, ok_auinci, sync_stamp");
		lSB.append(") values(");
		lSB.append("?, ?, ?, ?, ?, ?");
		lSB.append(")");
		return lSB.toString();
	}

	protected String getDeleteString() {
		StringBuilder lSB = new StringBuilder();
		lSB.append("delete from safety_user_produnits");
		lSB.append(" where");
		lSB.append(" user_id = ?");
		lSB.append(" AND ");
		lSB.append(" company_id = ?");
		lSB.append(" AND ");
		lSB.append(" produnit_id = ?");
		lSB.append(" ");
		return lSB.toString();
	}

	protected String getExistenceQueryString() {
		StringBuilder lSB = new StringBuilder();
		lSB.append("select exists(");
		lSB.append("select 1 from safety_user_produnits");
		lSB.append(" where");
		lSB.append(" user_id = ?");
		lSB.append(" AND ");
		lSB.append(" company_id = ?");
		lSB.append(" AND ");
		lSB.append(" produnit_id = ?");
		lSB.append(" ");
		lSB.append(" limit 1)");
		return lSB.toString();
	}

	/**
	 * Positions 1 to 6 follow the column order of the insert and replace strings.
	 */
	protected boolean bindAllColumns(DbStatement dbs, errorInfo eInfo) {
		dbs.bind(user_id, 1, eInfo);
		dbs.bind(company_id, 2, eInfo);
		dbs.bind(produnit_id, 3, eInfo);
		dbs.bind(ok_auispe, 4, eInfo);
		dbs.bind(ok_auinci, 5, eInfo);
		dbs.bind(sync_stamp, 6, eInfo);
		return true; 
	}

	protected boolean bindStatementByPrimaryKey(DbStatement dbs, errorInfo eInfo) {
		dbs.bind(user_id, 1, eInfo);
		dbs.bind(company_id, 2, eInfo);
		dbs.bind(produnit_id, 3, eInfo);
		return true; 
	}
	
	protected boolean bindForFullUpdate(DbStatement dbs, errorInfo eInfo) {
		dbs.bind(ok_auispe, 1, eInfo);
		dbs.bind(ok_auinci, 2, eInfo);
		dbs.bind(sync_stamp, 3, eInfo);
		dbs.bind(user_id, 4, eInfo);
		dbs.bind(company_id, 5, eInfo);
		dbs.bind(produnit_id, 6, eInfo);
		return true; 
	}
	
	// query parameters are zero-based
	protected boolean bindQueryByPrimaryKey(DbBaseQuery dbq, errorInfo eInfo) {
		dbq.setParameter(user_id, 0);
		dbq.setParameter(company_id, 1);
		dbq.setParameter(produnit_id, 2);
		return true;
	}

	protected boolean bindFullIterator(DbBaseQuery dbq, errorInfo eInfo) {
		dbq.setParameter(user_id, 0);
		dbq.setParameter(company_id, 1);
		return true;
	}
	
	/**
	 * Reads by position in select-list order, so index 0 is user_id and index 5 is sync_stamp;
	 * both string ids are trimmed of surrounding whitespace.
	 */
	protected void getDbValues(DbBaseQuery dbq) {
		int i = 0;
		user_id = dbq.getValue(i++, user_id);
		company_id = dbq.getValue(i++, company_id).trim();
		produnit_id = dbq.getValue(i++, produnit_id).trim();
		ok_auispe = dbq.getValue(i++, ok_auispe);
		ok_auinci = dbq.getValue(i++, ok_auinci);
		sync_stamp = dbq.getValue(i++, sync_stamp);
	}
	
	public DbDao factoryNew() {
		return new HRSafetyUserProdUnit();
	}
	
	/**
	 * Takes only the company and production unit ids from the holder and hands the rest to the
	 * parent version; user_id is not read here.
	 */
	public void fromWebServiceValues(JSONObjectExt holder) throws JSONException
	{
		company_id = holder.getString("company_id");
		produnit_id = holder.getString("produnit_id");
		super.fromWebServiceValues(holder);
	}
	
	/**
	 * In a joined row the link columns occupy indices 0 to 5, so the production unit's columns are
	 * read from index 6 on into a freshly emptied HRSafetyProdUnit, which then becomes definition.
	 */
	protected void fetchCalculatedFields(DbBaseQuery dbq) {
			int linkUserFieldCount = HRSafetyUserProdUnit.getFieldCountSTATIC();
			HRSafetyProdUnit prodUnitObj = new HRSafetyProdUnit();
			prodUnitObj.emptyValues();
			prodUnitObj.getDbValues(dbq, linkUserFieldCount);
			definition = prodUnitObj;
		}

	/**
	 * Produces definition.company_id = linkuser.company_id and definition.produnit_id =
	 * linkuser.produnit_id, pairing each link row with its unit on both key parts.
	 */
	protected String getJoinStringWithDefinitionDao() {
		StringBuilder sb = new StringBuilder();
		
		sb.append("definition");
		sb.append(".company_id = ");
		sb.append("linkuser");
		sb.append(".company_id");
		
		sb.append(" and ");
		
		sb.append("definition");
		sb.append(".produnit_id = ");
		sb.append("linkuser");
		sb.append(".produnit_id");
		
		return sb.toString();
		
	}
	
	protected DbDao getDefinitionDaoInstance() {
		return new HRSafetyProdUnit();  
	}

	/**
	 * Returns an empty string until definition has been filled, for example by
	 * fetchCalculatedFields.
	 */
	public String getProdunitDesc() {
		if (definition != null) 
			return (((HRSafetyProdUnit)definition).getProdunitDesc());
		else
			return "";
	}

	@Override
	protected String getExtraFilterCondition() {
		StringBuilder sb = new StringBuilder();
		if (company_id != null && !company_id.isEmpty()) {
			sb.append(" and ");
			sb.append("definition");
			sb.append(".company_id = '").append(company_id.replace("'", "''")).append("'");
		}
		return sb.toString();
	}

	@Override
	protected String getOrderByStatement() {
		StringBuilder sb = new StringBuilder();
		sb.append(" order by lower(");
		sb.append("definition");
		sb.append(".produnit_desc)");
		return sb.toString();
	}
}
