/*
 * Maps rows of audit_user_reporting_subtypes, which pair a user_id with a reporting_subtype_id,
 * and exposes the subtype's description through an HRAuditReportingSubType definition read from
 * the same joined row. The binders fill the ? placeholders of the SQL strings at the end in their
 * order, and getDbValues reads columns in select-string order. When reporting_type_id has been
 * set, getJoinStringWithLinkDao adds a join on the type-subtype link table, so only subtypes
 * linked to that type are returned. getOrderByStatement sorts results by subtype description,
 * ignoring case.
 */
package com.renvalor.hrobjects.HAU;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;

import org.json.JSONException;

public class HRAuditUserReportingSubType extends HRAuditUserDbSyncableDao {
	/**
	 * This is the second key column: every key-based string lists user_id first, even though this
	 * field is declared first.
	 */
	protected String reporting_subtype_id;
	protected int user_id;
	
	//BONE
    public int getFieldCount() {
		return getFieldCountSTATIC();
	}
	//BONE

	//BONE
    public String getTableName() {
		return getTableNameSTATIC();
	}
	//BONE

	//BONE
    public String getSelectString() {
		return getSelectStringSTATIC();
	}
	//BONE

	//BONE
    public int getUserId() {
		return this.user_id;
	}
	//BONE

	//BONE
    public void setUserId(int user_id) {
		this.user_id = user_id;
	}
	//BONE

	//BONE
    public String getReportingSubtypeId() {
		return this.reporting_subtype_id;
	}
	//BONE

	//BONE
    public void setReportingSubtypeId(String reporting_subtype_id) {
		this.reporting_subtype_id = reporting_subtype_id;
	}
	//BONE

	//BONE
    protected boolean bindAllColumns(DbStatement stmt, errorInfo error) {
		// Positions follow the insert column list: user_id, reporting_subtype_id, sync_stamp. The
		// result is always true, and any bind problem is left in error.
		stmt.bind(this.user_id, 1, error);
		stmt.bind(this.reporting_subtype_id, 2, error);
		stmt.bind(this.sync_stamp, 3, error);
		return true;
	}
	//BONE

	//BONE
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo error) {
		stmt.bind(this.user_id 					, 1, error);
		stmt.bind(this.reporting_subtype_id 	, 2, error);
		return true;
	}
	//BONE

	//BONE
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo error) {
		// sync_stamp is the only column the update sets, so it takes position 1 ahead of the two
		// key columns.
		stmt.bind(this.sync_stamp 				, 1, error);
		stmt.bind(this.user_id 					, 2, error);
		stmt.bind(this.reporting_subtype_id 	, 3, error);
		return true;
	}
	//BONE

	//BONE
    protected boolean bindQueryByPrimaryKey(DbBaseQuery stmt, errorInfo error) {
		stmt.setParameter(this.user_id, 0);
		stmt.setParameter(this.reporting_subtype_id, 1);
		return true;
	}
	//BONE

	//BONE
    protected boolean bindFullIterator(DbBaseQuery stmt, errorInfo error) {
		// Binding only user_id makes the full iterator list every subtype row of that user.
		stmt.setParameter(this.user_id, 0);
		return true;
	}
	//BONE

	//BONE
    protected void getDbValues(DbBaseQuery query) {
        this.user_id = query.getValue(0, this.user_id);
        // Column 1 is the subtype id because the select string lists user_id first; the id is
        // trimmed of surrounding whitespace.
        this.reporting_subtype_id = query.getValue(1, this.reporting_subtype_id).trim();
        this.sync_stamp = query.getValue(2, this.sync_stamp);
	}
	//BONE

	//BONE
    public DbDao factoryNew() {
        return new HRAuditUserReportingSubType();
    }
	//BONE

	//BONE
    public void fromWebServiceValues(JSONObjectExt json) throws JSONException {
        this.reporting_subtype_id = json.getString("reporting_subtype_id");

	}
	//BONE
	
	// Campi collegati alla definizione del dizionario
	//MONE
	@Override
	protected void fetchCalculatedFields(DbBaseQuery query) {
		// Campi calcolati come denormalizzazione della definizione del dizionario (si mette nel value object associato come definition di questo value object)
		int sharedFieldCount = getFieldCountSTATIC();
		// Fills the definition from the same row, passing the count of this table's own columns
		// (3, read by getDbValues at indices 0 to 2).
		HRAuditReportingSubType definitionOfThisClass = new HRAuditReportingSubType();
		definitionOfThisClass.emptyValues();
		definitionOfThisClass.getDbValues(query, sharedFieldCount);
		this.definition = definitionOfThisClass;
	}
	//MONE

	//MONE
	@Override
	protected String getJoinStringWithDefinitionDao(){
		// Joins on the subtype id. definition and linkuser must be the aliases under which the
		// joined query names the dictionary table and this table.
		return "definition" + ".reporting_subtype_id = " + "linkuser" + ".reporting_subtype_id";
	}
	//MONE

	//MONE
	@Override
	protected DbDao getDefinitionDaoInstance(){
		return new HRAuditReportingSubType();
	}
	//MONE

	//MONE
	public String getReportingSubtypeDesc() {
		// Returns the empty string until fetchCalculatedFields has set a definition; the cast
		// relies on that method storing an HRAuditReportingSubType there.
		String result = "";
		if (this.definition !=null){
            HRAuditReportingSubType readable_definition = (HRAuditReportingSubType)this.definition;
			result = readable_definition.getReportingSubtypeDesc();
		}
		return result;
	}
	//MONE

	private String reporting_type_id;

	//MONE
	public void setReportingTypeId(String reporting_type_id) {
		// This value is not bound to any column. It only switches on the link-table filter in
		// getJoinStringWithLinkDao, and null leaves the filter off.
		this.reporting_type_id = reporting_type_id;
	}
	//MONE

	// Unione con la tabella di link in modo da filtrare solo quelli relativi ad  un codice tipo reporting
	//MONE
	@Override
	protected String getJoinStringWithLinkDao(){
		// With a null type id the result is the empty string, so no join is added and subtypes of
		// every type are listed.
		StringBuilder result = new StringBuilder();
		if (this.reporting_type_id != null){
			// For type id AB the text reads: inner join, then the link table name, then
			// linkdefinition on linkdefinition.reporting_subtype_id =
			// definition.reporting_subtype_id and linkdefinition.reporting_type_id = 'AB'.
			result.append(" inner join ");
			result.append(HRAuditLinkRepTypeSubType.getTableNameSTATIC());
			result.append(" linkdefinition");
			result.append(" on ");
			result.append("linkdefinition.reporting_subtype_id");
			result.append(" = ");
			result.append("definition");
			result.append(".reporting_subtype_id ");

			// The type id is written into the SQL as a quoted literal, not as a bound parameter,
			// so a value O'K ends up as 'O''K'.
			result.append(" and ");
			result.append("linkdefinition.reporting_type_id");
			result.append(" = ");
			result.append("'");
			// Raddoppio degli apici per non chiudere il letterale SQL
			result.append(this.reporting_type_id.replace("'", "''"));
			result.append("'");
		}
		return result.toString();
	}
	//MONE

	//MONE
	@Override
	protected String getOrderByStatement() {
		// Ordinamento alfabetico sulla descrizione del sottotipo
		StringBuilder result = new StringBuilder();
		result.append(" order by ");
		// lower() makes the order ignore case, so alpha sorts before Beta.
		result.append("lower");
		result.append("(");
		result.append("definition");
		result.append(".reporting_subtype_desc");
		result.append(")");		
		return result.toString();
	}
	//MONE





//RONE Start
public static final int getFieldCountSTATIC() {
		// This must match the three select-string columns, since fetchCalculatedFields passes it
		// to the definition.
		return 3;
	}; 

public static final String getSelectStringSTATIC() {
		return "select user_id, reporting_subtype_id, sync_stamp from audit_user_reporting_subtypes ";
	}; 

public static final String getTableNameSTATIC() {
		return "audit_user_reporting_subtypes";
	}; 

protected String getDeleteString() {
		return "delete from audit_user_reporting_subtypes where user_id = ? AND  reporting_subtype_id = ? ";
	}; 

protected String getExistenceQueryString() {
		return "select exists(select 1 from audit_user_reporting_subtypes where user_id = ? AND  reporting_subtype_id = ?  limit 1)";
	}; 

protected String getFullIteratorString() {
		return "select user_id, reporting_subtype_id, sync_stamp from audit_user_reporting_subtypes WHERE user_id = ? ";
	}; 

protected String getInsertString() {
		return "insert into audit_user_reporting_subtypes(user_id, reporting_subtype_id, sync_stamp) values(?, ?, ?)";
	}; 

protected String getReplaceString() {
		return "replace into audit_user_reporting_subtypes(user_id, reporting_subtype_id, sync_stamp) values(?, ?, ?)";
	}; 

protected String getSelectByPrimaryKeyString() {
		return "select user_id, reporting_subtype_id, sync_stamp from audit_user_reporting_subtypes where user_id = ? AND  reporting_subtype_id = ? ";
	}; 

protected String getUpdateString() {
		return "update audit_user_reporting_subtypes set sync_stamp = ? where user_id = ? AND  reporting_subtype_id = ? ";
	}; 


//RONE End
}
