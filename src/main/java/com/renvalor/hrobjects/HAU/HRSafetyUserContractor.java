/*
 * Maps one row of safety_user_contractors, which links a user to a contractor with the two flags
 * inherited from HRAuditUserModuleDao, and loads the linked HRSafetyContractor alongside it. The
 * select strings list the link's five columns first. When the inherited query joins the contractor
 * table, fetchCalculatedFields reads the contractor's columns from the position right after them
 * and stores the result as definition. getJoinStringWithDefinitionDao and getOrderByStatement
 * supply the join condition and sort order in terms of the aliases definition and linkuser.
 */
package com.renvalor.hrobjects.HAU;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;

import org.json.JSONException;

public class HRSafetyUserContractor extends HRAuditUserModuleDao {
	protected int user_id;
	protected String contractor_id;
	@Override
	public String getTableName() { return HRSafetyUserContractor.getTableNameSTATIC(); }

	@Override
	public String getSelectString() { return HRSafetyUserContractor.getSelectStringSTATIC(); }
	public int getUserId() { return user_id; }
	@Override
	public void setUserId(int value) { user_id = value; }
	public String getContractorId() { return contractor_id; }
	public void setContractorId(String value) { contractor_id = value; }
	/**
	 * Positions 1 to 5 follow the column list of the insert and replace statements.
	 */
	@Override
	protected boolean bindAllColumns(DbStatement stm, errorInfo err){
		stm.bind(user_id, 1, err)
			.bind(contractor_id, 2, err)
			.bind(ok_auispe, 3, err)
			.bind(ok_auinci, 4, err)
			.bind(sync_stamp, 5, err)
			;
		return true;
	}
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stm, errorInfo err){
		stm.bind(user_id, 1, err)
			.bind(contractor_id, 2, err)
			;
		return true;
	}
	/**
	 * Key columns come last because the update statement's where clause follows its three set
	 * columns.
	 */
	@Override
	protected boolean bindForFullUpdate(DbStatement stm, errorInfo err){
		stm.bind(ok_auispe, 1, err)
			.bind(ok_auinci, 2, err)
			.bind(sync_stamp, 3, err)
			.bind(user_id, 4, err)
			.bind(contractor_id, 5, err)
			;
		return true;
	}
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err){
		query.setParameter(user_id, 0);
		query.setParameter(contractor_id, 1);
		
		return true;
	}
	/**
	 * Lists every contractor link of one user, matching the single placeholder in
	 * getFullIteratorString.
	 */
	@Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo err){
		query.setParameter(user_id, 0);
		return true;
	}

	/**
	 * Indices 0 to 4 follow getSelectStringSTATIC; getFieldCountSTATIC must stay equal to this
	 * count.
	 */
	@Override
	protected void getDbValues(DbBaseQuery query){
		user_id = query.getValue(0, user_id);
		contractor_id = query.getValue(1, contractor_id).trim();
		ok_auispe = query.getValue(2, ok_auispe);
		ok_auinci = query.getValue(3, ok_auinci);
		sync_stamp = query.getValue(4, sync_stamp);
	}

	@Override
	public DbDao factoryNew() {
		return new HRSafetyUserContractor();
	}

	/**
	 * user_id is not read here; it is set through setUserId. contractor_id is assigned before the
	 * superclass method runs.
	 */
	@Override
	public void fromWebServiceValues(JSONObjectExt parser) throws JSONException {
		contractor_id =parser.getString("contractor_id");
		super.fromWebServiceValues(parser);
	}

	/**
	 * The contractor's columns start right after this row's own five, so with a field count of 5
	 * the contractor's first column is read from index 5. If a column were added to this table
	 * without raising getFieldCountSTATIC, the contractor would be read from shifted columns.
	 */
	@Override
	protected void fetchCalculatedFields(DbBaseQuery query) {
		int i = getFieldCountSTATIC();	
		HRSafetyContractor calculatedObject = new HRSafetyContractor();
		calculatedObject.emptyValues();
		calculatedObject.getDbValues(query, i);		
		definition = calculatedObject;
	}

	/**
	 * Produces "definition.contractor_id = linkuser.contractor_id"; the aliases must match those
	 * the joined query gives the contractor and link tables.
	 */
	@Override
	protected String getJoinStringWithDefinitionDao() {
		StringBuilder b = new StringBuilder();
		b.append("definition");
		b.append(".contractor_id = ");
		b.append("linkuser");
		b.append(".contractor_id");
		
		return b.toString();
	}

	@Override
	protected DbDao getDefinitionDaoInstance() {
		return new HRSafetyContractor();
	}

	/**
	 * Falls back to an empty string when no contractor was loaded into definition, so callers can
	 * show it without a null check.
	 */
	public String getContractorDesc(){
		if(definition != null)
			return ((HRSafetyContractor)definition).getContractorDesc();
		else 
			return "";
	}

	/**
	 * lower() makes the sort ignore case, so "alpha" comes before "Beta".
	 */
	@Override
	protected String getOrderByStatement() {
		StringBuilder b = new StringBuilder();
		b.append(" order by lower(");
		b.append("definition");
		b.append(".contractor_desc)");
		return b.toString();
	}
	
	public static final int getFieldCountSTATIC(){
		return 5;
	}

	public static final String getSelectStringSTATIC(){
		return "select user_id, contractor_id, ok_auispe, ok_auinci, sync_stamp from safety_user_contractors ";
	}
	public static final String getTableNameSTATIC() {
		return "safety_user_contractors";
	}

	@Override
	protected String getDeleteString() {
		return "delete from safety_user_contractors where user_id = ? AND  contractor_id = ? ";
	}

	@Override
	protected String getExistenceQueryString() {
		return "select exists(select 1 from safety_user_contractors where user_id = ? AND  contractor_id = ?  limit 1)";
	}

	@Override
	protected String getFullIteratorString() {
		return "select user_id, contractor_id, ok_auispe, ok_auinci, sync_stamp from safety_user_contractors WHERE user_id = ? ";
	}

	@Override
	protected String getInsertString() {
		return "insert into safety_user_contractors(user_id, contractor_id, ok_auispe, ok_auinci, sync_stamp) values(?, ?, ?, ?, ?)";
		
	}

	@Override
	protected String getReplaceString() {
		return "replace into safety_user_contractors(user_id, contractor_id, ok_auispe, ok_auinci, sync_stamp) values(?, ?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString() {
		return "select user_id, contractor_id, ok_auispe, ok_auinci, sync_stamp from safety_user_contractors where user_id = ? AND  contractor_id = ? ";
	}

	@Override
	protected String getUpdateString() {
		return "update safety_user_contractors set ok_auispe = ?,  ok_auinci = ?,  sync_stamp = ? where user_id = ? AND  contractor_id = ? ";
	}

}
