/*
 * Maps one row of safety_user_prodareas, which links a user to a production area of a company with
 * the two inherited flags. When the inherited query joins the area table, it loads the linked
 * HRSafetyProdArea into definition. Its key has three parts, user_id, company_id and prodarea_id,
 * and each bind method follows the placeholder order of its SQL string. An optional production
 * unit id is set through setProdunitId and never stored in the table. It adds a further join to
 * the HRSafetyLinkUnitArea table that narrows the areas to those linked to that unit.
 */
package com.renvalor.hrobjects.HAU;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;

import org.json.JSONException;

public class HRSafetyUserProdArea extends HRAuditUserModuleDao {
	protected int user_id;
	protected String company_id;
	protected String prodarea_id;

	@Override
	public String getTableName() { return HRSafetyUserProdArea.getTableNameSTATIC(); }

	@Override
	public String getSelectString() { return HRSafetyUserProdArea.getSelectStringSTATIC(); }
	public int getUserId() { return user_id; }
	@Override
	public void setUserId(int value) { user_id = value; }
	public String getCompanyId() { return company_id; }
	public void setCompanyId(String value) { company_id = value; }
	public String getProdareaId() { return prodarea_id; }
	public void setProdareaId(String value) { prodarea_id = value; }
	/**
	 * Positions 1 to 6 follow the insert and replace column lists.
	 */
	@Override
	protected boolean bindAllColumns(DbStatement stm, errorInfo err){
		stm.bind(user_id, 1, err)
			.bind(company_id, 2, err)
			.bind(prodarea_id, 3, err)
			.bind(ok_auispe, 4, err)
			.bind(ok_auinci, 5, err)
			.bind(sync_stamp, 6, err)
			;
		return true;
	}
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stm, errorInfo err){
		stm.bind(user_id, 1, err)
			.bind(company_id, 2, err)
			.bind(prodarea_id, 3, err)
			;
		return true;
	}
	/**
	 * The three set columns take positions 1 to 3 and the three key columns 4 to 6, as in
	 * getUpdateString.
	 */
	@Override
	protected boolean bindForFullUpdate(DbStatement stm, errorInfo err){
		stm.bind(ok_auispe, 1, err)
			.bind(ok_auinci, 2, err)
			.bind(sync_stamp, 3, err)
			.bind(user_id, 4, err)
			.bind(company_id, 5, err)
			.bind(prodarea_id, 6, err)
			;
		return true;
	}
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err){
		query.setParameter(user_id, 0);
		query.setParameter(company_id, 1);
		query.setParameter(prodarea_id, 2);
		
		return true;
	}
	/**
	 * Binds user and company only, so the listing returns all production areas of one company that
	 * the user is linked to.
	 */
	@Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo err){
		query.setParameter(user_id, 0);
		query.setParameter(company_id, 1);
		return true;
	}

	/**
	 * Indices 0 to 5 follow getSelectStringSTATIC, which is why getFieldCountSTATIC returns 6.
	 */
	@Override
	protected void getDbValues(DbBaseQuery query){
		user_id = query.getValue(0, user_id);
		company_id = query.getValue(1, company_id).trim();
		prodarea_id = query.getValue(2, prodarea_id).trim();
		ok_auispe = query.getValue(3, ok_auispe);
		ok_auinci = query.getValue(4, ok_auinci);
		sync_stamp = query.getValue(5, sync_stamp);
	}

	@Override
	public DbDao factoryNew() {
		return new HRSafetyUserProdArea();
	}

	/**
	 * user_id is not read from the JSON; it is set through setUserId. Both key strings are
	 * assigned before the superclass method runs.
	 */
	@Override
	public void fromWebServiceValues(JSONObjectExt parser) throws JSONException {
		company_id =parser.getString("company_id");
		prodarea_id =parser.getString("prodarea_id");
		super.fromWebServiceValues(parser);
	}

	/**
	 * The area's columns follow this row's six, so the first of them is read at index 6.
	 */
	@Override
	protected void fetchCalculatedFields(DbBaseQuery query) {
		int i = getFieldCountSTATIC();	
		HRSafetyProdArea calculatedObject = new HRSafetyProdArea();
		calculatedObject.emptyValues();
		calculatedObject.getDbValues(query, i);		
		definition = calculatedObject;
	}

	/**
	 * Gives "definition.company_id = linkuser.company_id and definition.prodarea_id =
	 * linkuser.prodarea_id", matching both parts of the area key.
	 */
	@Override
	protected String getJoinStringWithDefinitionDao() {
		StringBuilder b = new StringBuilder();
		b.append("definition");
		b.append(".company_id = ");
		b.append("linkuser");
		b.append(".company_id");

		b.append(" and ");

		b.append("definition");
		b.append(".prodarea_id = ");
		b.append("linkuser");
		b.append(".prodarea_id");
		
		return b.toString();
	}
	
	@Override
	protected DbDao getDefinitionDaoInstance() {
		return new HRSafetyProdArea();
	}

	public String getProdareaDesc(){
		if(definition != null)
			return ((HRSafetyProdArea)definition).getProdareaDesc();
		else 
			return "";
	}
	
	/**
	 * Not bound, not read from a row or from JSON; it only affects getJoinStringWithLinkDao.
	 */
	private String produnit_id;
	public void setProdunitId(String produnit_id){ this.produnit_id=produnit_id; }
	/**
	 * Returns an empty string, adding no join, unless both produnit_id and company_id are set.
	 * Otherwise it joins the unit-area link table as linkdefinition on the area's company and id,
	 * and fixes the unit side with literal values. Company "C1" and unit "U'2" give
	 * "linkdefinition.unit_company_id = 'C1'" and "linkdefinition.produnit_id = 'U''2'". Being an
	 * inner join, it drops every area with no link row for that unit.
	 */
	@Override
	protected String getJoinStringWithLinkDao() {
		StringBuilder sb = new StringBuilder();
		
		if(produnit_id != null && company_id != null) {
						
			sb.append(" inner join ");
			sb.append(HRSafetyLinkUnitArea.getTableNameSTATIC());
			sb.append(" linkdefinition on ").append("linkdefinition.area_company_id = ").append("definition").append(".company_id");
			sb.append(" and ").append("linkdefinition.prodarea_id = ").append("definition").append(".prodarea_id ");
			// quotes are doubled so the values stay inside the SQL literals
			sb.append(" and linkdefinition.unit_company_id = '").append(company_id.replace("'", "''")).append("'");
			sb.append(" and linkdefinition.produnit_id = '").append(produnit_id.replace("'", "''")).append("'");
			
		}
		
		return sb.toString();
	}

	/**
	 * Sorts case-insensitively by the joined area's description, so it relies on the definition
	 * join being present.
	 */
	@Override
	protected String getOrderByStatement() {
		StringBuilder b = new StringBuilder();
		b.append(" order by lower(");
		b.append("definition");
		b.append(".prodarea_desc)");
		return b.toString();
	}
	
	/**
	 * Must equal the number of columns in getSelectStringSTATIC, since fetchCalculatedFields uses
	 * it as the offset of the joined area columns.
	 */
	public static final int getFieldCountSTATIC(){
		return 6;
	}

	public static final String getSelectStringSTATIC(){
		return "select user_id, company_id, prodarea_id, ok_auispe, ok_auinci, sync_stamp from safety_user_prodareas ";
	}
	public static final String getTableNameSTATIC() {
		return "safety_user_prodareas";
	}

	@Override
	protected String getDeleteString() {
		return "delete from safety_user_prodareas where user_id = ? AND  company_id = ? AND  prodarea_id = ? ";
	}

	@Override
	protected String getExistenceQueryString() {
		return "select exists(select 1 from safety_user_prodareas where user_id = ? AND  company_id = ? AND  prodarea_id = ?  limit 1)";
	}

	@Override
	protected String getFullIteratorString() {
		// Two placeholders, filled by bindFullIterator with user first, then company.
		return "select user_id, company_id, prodarea_id, ok_auispe, ok_auinci, sync_stamp from safety_user_prodareas WHERE user_id = ? AND  company_id = ? ";
	}

	@Override
	protected String getInsertString() {
		return "insert into safety_user_prodareas(user_id, company_id, prodarea_id, ok_auispe, ok_auinci, sync_stamp) values(?, ?, ?, ?, ?, ?)";
		
	}

	@Override
	protected String getReplaceString() {
		return "replace into safety_user_prodareas(user_id, company_id, prodarea_id, ok_auispe, ok_auinci, sync_stamp) values(?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString() {
		return "select user_id, company_id, prodarea_id, ok_auispe, ok_auinci, sync_stamp from safety_user_prodareas where user_id = ? AND  company_id = ? AND  prodarea_id = ? ";
	}

	@Override
	protected String getUpdateString() {
		return "update safety_user_prodareas set ok_auispe = ?,  ok_auinci = ?,  sync_stamp = ? where user_id = ? AND  company_id = ? AND  prodarea_id = ? ";
	}

}
