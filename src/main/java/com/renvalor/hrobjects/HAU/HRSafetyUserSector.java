/*
 * Maps rows of safety_user_sectors onto a data-access object built on HRAuditUserModuleDao. Each
 * row links a user within a company to a sector, with two flags and a sync stamp. Each SQL string
 * is paired with a bind method that fills its placeholders in the same column order, 1-based for
 * statements and 0-based for queries. After a joined read, fetchCalculatedFields loads the sector
 * from the columns after the six link columns into the inherited definition. Once setProdareaId
 * and company_id are set, an extra join limits the sectors to those linked to that production
 * area.
 */
package com.renvalor.hrobjects.HAU;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;

import org.json.JSONException;

public class HRSafetyUserSector extends HRAuditUserModuleDao {
	
	/**
	 * These three fields are the composite key matched by the select-by-key, update, delete and
	 * existence statements.
	 */
	protected int user_id;
	protected String company_id;
	protected String sector_id;
	
	/**
	 * Six matches the columns in each select list and is the offset where fetchCalculatedFields
	 * starts reading the joined sector.
	 */
	public static final int getFieldCountSTATIC() { return 6; }

	/**
	 * Optional production area filter. Being private and absent from every bind, read and JSON
	 * method here, it only shapes the join built in getJoinStringWithLinkDao.
	 */
	private String prodarea_id;
	
	public static final String getSelectStringSTATIC() {
		StringBuilder lSB = new StringBuilder();
		lSB.append("select");
		lSB.append(" user_id,");
		lSB.append(" company_id,");
		lSB.append(" sector_id,");
		lSB.append(" ok_auispe,");
		lSB.append(" ok_auinci,");
		lSB.append(" sync_stamp");
		lSB.append(" from");
		lSB.append(" safety_user_sectors");
		lSB.append(" ");
		return lSB.toString();
	}
	public static final String getTableNameSTATIC() {
		StringBuilder lSB = new StringBuilder();
		lSB.append("safety_user_sectors");
		return lSB.toString();
	}

	public String getTableName() { return HRSafetyUserSector.getTableNameSTATIC(); }
	public String getSelectString() { return HRSafetyUserSector.getSelectStringSTATIC(); }
	
	public int getUserId() { return user_id; }
	public void setUserId(int value) { user_id = value; }
	
	public String getCompanyId() { return company_id; }
	public void setCompanyId(String value) { company_id = value; }
	
	public String getSectorId() { return sector_id; }
	public void setSectorId(String value) { sector_id = value; }
		
	protected String getSelectByPrimaryKeyString() {
		StringBuilder lSB = new StringBuilder();
		lSB.append("select");
		lSB.append(" user_id,");
		lSB.append(" company_id,");
		lSB.append(" sector_id,");
		lSB.append(" ok_auispe,");
		lSB.append(" ok_auinci,");
		lSB.append(" sync_stamp");
		lSB.append(" from");
		lSB.append(" safety_user_sectors");
		lSB.append(" where");
		lSB.append(" user_id = ?");
		lSB.append(" AND ");
		lSB.append(" company_id = ?");
		lSB.append(" AND ");
		lSB.append(" sector_id = ?");
		lSB.append(" ");
		return lSB.toString();
	}
	
	/**
	 * Lists every sector of one user in one company; bindFullIterator fills the two placeholders
	 * at 0 and 1.
	 */
	protected String getFullIteratorString() {
		StringBuilder lSB = new StringBuilder();
		lSB.append("select");
		lSB.append(" user_id,");
		lSB.append(" company_id,");
		lSB.append(" sector_id,");
		lSB.append(" ok_auispe,");
		lSB.append(" ok_auinci,");
		lSB.append(" sync_stamp");
		lSB.append(" from");
		lSB.append(" safety_user_sectors");
		lSB.append(" WHERE");
		lSB.append(" user_id = ?");
		lSB.append(" AND ");
		lSB.append(" company_id = ?");
		lSB.append(" ");
		return lSB.toString();
	}

	/**
	 * Only the flags and stamp change, so bindForFullUpdate puts those values at positions 1 to 3
	 * and the three key parts at 4 to 6.
	 */
	protected String getUpdateString() {
		StringBuilder lSB = new StringBuilder();
		lSB.append("update safety_user_sectors set");
		lSB.append(" ok_auispe = ?,");
		lSB.append("  ok_auinci = ?,");
		lSB.append("  sync_stamp = ?");
		lSB.append(" where");
		lSB.append(" user_id = ?");
		lSB.append(" AND ");
		lSB.append(" company_id = ?");
		lSB.append(" AND ");
		lSB.append(" sector_id = ?");
		lSB.append(" ");
		return lSB.toString();
	}
	
	protected String getInsertString() {
		StringBuilder lSB = new StringBuilder();
		lSB.append("insert into safety_user_sectors(");
		lSB.append("user_id, company_id, sector_id, ok_auispe, ok_auinci, sync_stamp");
		lSB.append(") values(");
		lSB.append("?, ?, ?, ?, ?, ?");
		lSB.append(")");
		return lSB.toString();
	}
	/**
	 * Same column list as the insert; replace into overwrites a row whose key already exists
	 * instead of failing.
	 */
	protected String getReplaceString() {
		StringBuilder lSB = new StringBuilder();
		lSB.append("replace into safety_user_sectors(");
		lSB.append("user_id, company_id, sector_id, ok_auispe, ok_auinci, sync_stamp");
		lSB.append(") values(");
		lSB.append("?, ?, ?, ?, ?, ?");
		lSB.append(")");
		return lSB.toString();
	}

	protected String getDeleteString() {
		StringBuilder lSB = new StringBuilder();
		lSB.append("delete from safety_user_sectors");
		lSB.append(" where");
		lSB.append(" user_id = ?");
		lSB.append(" AND ");
		lSB.append(" company_id = ?");
		lSB.append(" AND ");
		lSB.append(" sector_id = ?");
		lSB.append(" ");
		return lSB.toString();
	}

	protected String getExistenceQueryString() {
		StringBuilder lSB = new StringBuilder();
		lSB.append("select exists(");
		lSB.append("select 1 from safety_user_sectors");
		lSB.append(" where");
		lSB.append(" user_id = ?");
		lSB.append(" AND ");
		lSB.append(" company_id = ?");
		lSB.append(" AND ");
		lSB.append(" sector_id = ?");
		lSB.append(" ");
		lSB.append(" limit 1)");
		return lSB.toString();
	}

	protected boolean bindAllColumns(DbStatement dbs, errorInfo eInfo) {
		dbs.bind(user_id, 1, eInfo);
		dbs.bind(company_id, 2, eInfo);
		dbs.bind(sector_id, 3, eInfo);
		dbs.bind(ok_auispe, 4, eInfo);
		dbs.bind(ok_auinci, 5, eInfo);
		dbs.bind(sync_stamp, 6, eInfo);
		return true; 
	}

	protected boolean bindStatementByPrimaryKey(DbStatement dbs, errorInfo eInfo) {
		dbs.bind(user_id, 1, eInfo);
		dbs.bind(company_id, 2, eInfo);
		dbs.bind(sector_id, 3, eInfo);
		return true; 
	}
	
	protected boolean bindForFullUpdate(DbStatement dbs, errorInfo eInfo) {
		dbs.bind(ok_auispe, 1, eInfo);
		dbs.bind(ok_auinci, 2, eInfo);
		dbs.bind(sync_stamp, 3, eInfo);
		dbs.bind(user_id, 4, eInfo);
		dbs.bind(company_id, 5, eInfo);
		dbs.bind(sector_id, 6, eInfo);
		return true; 
	}
	
	// query parameters are zero-based
	protected boolean bindQueryByPrimaryKey(DbBaseQuery dbq, errorInfo eInfo) {
		dbq.setParameter(user_id, 0);
		dbq.setParameter(company_id, 1);
		dbq.setParameter(sector_id, 2);
		return true;
	}

	protected boolean bindFullIterator(DbBaseQuery dbq, errorInfo eInfo) {
		dbq.setParameter(user_id, 0);
		dbq.setParameter(company_id, 1);
		return true;
	}
	
	/**
	 * Reads by select-list position, from user_id at index 0 to sync_stamp at index 5, trimming
	 * surrounding whitespace from both string ids.
	 */
	protected void getDbValues(DbBaseQuery dbq) {
		int i = 0;
		user_id = dbq.getValue(i++, user_id);
		company_id = dbq.getValue(i++, company_id).trim();
		sector_id = dbq.getValue(i++, sector_id).trim();
		ok_auispe = dbq.getValue(i++, ok_auispe);
		ok_auinci = dbq.getValue(i++, ok_auinci);
		sync_stamp = dbq.getValue(i++, sync_stamp);
	}
	
	public DbDao factoryNew() {
		return new HRSafetyUserSector();
	}
	
	/**
	 * Only company_id and sector_id come from the holder here; the remaining fields are left to
	 * the parent version, and user_id is not read.
	 */
	public void fromWebServiceValues(JSONObjectExt holder) throws JSONException
	{
		company_id = holder.getString("company_id");
		sector_id = holder.getString("sector_id");
		super.fromWebServiceValues(holder);
	}
	
	/**
	 * In a joined row the sector's columns start at index 6, right after the link columns at 0 to
	 * 5, and are read into a freshly emptied HRSafetySector stored as definition.
	 */
	protected void fetchCalculatedFields(DbBaseQuery dbq) {
			int linkUserFieldCount = HRSafetyUserSector.getFieldCountSTATIC();
			HRSafetySector sectorObj = new HRSafetySector();
			sectorObj.emptyValues();
			sectorObj.getDbValues(dbq, linkUserFieldCount);
			definition = sectorObj;
		}

	/**
	 * Matches each link row to its sector on both company_id and sector_id.
	 */
	protected String getJoinStringWithDefinitionDao() {
		StringBuilder sb = new StringBuilder();
		
		sb.append("definition");
		sb.append(".company_id = ");
		sb.append("linkuser");
		sb.append(".company_id");
		
		sb.append(" and ");
		
		sb.append("definition");
		sb.append(".sector_id = ");
		sb.append("linkuser");
		sb.append(".sector_id");
		
		return sb.toString();
		
	}
	
	protected DbDao getDefinitionDaoInstance() {
		return new HRSafetySector();
	}

	/**
	 * Returns an empty string until definition holds a loaded sector.
	 */
	public String getSectorDesc() {
		if (definition != null) 
			return (((HRSafetySector)definition).getSectorDesc());
		else
			return "";
	}

	public void setProdareaId(String prodarea_id)
	{
		this.prodarea_id = prodarea_id;
	}
	
	@Override
	protected String getJoinStringWithLinkDao() {
		StringBuilder sb = new StringBuilder();
		if (prodarea_id != null && company_id != null) {
			sb.append(" inner join ");
			sb.append(HRSafetyLinkAreaSect.getTableNameSTATIC());
			sb.append(" linkdefinition on linkdefinition.sector_company_id = ");
			sb.append("definition");
			sb.append(".company_id and linkdefinition.sector_id = ");
			sb.append("definition");
			sb.append(".sector_id ");
		
			sb.append(" and linkdefinition.area_company_id = '");
			sb.append(company_id.replace("'", "''"));
			sb.append("'");
		
			sb.append(" and linkdefinition.prodarea_id = '");
			sb.append(prodarea_id.replace("'", "''"));
			sb.append("'");
		}
			
		
		return sb.toString();
		
	}

	
	@Override
	protected String getOrderByStatement() {
		StringBuilder sb = new StringBuilder();
		sb.append(" order by lower(");
		sb.append("definition");
		sb.append(".sector_desc)");
		return sb.toString();
	}

}
