/*
 * Maps rows of audit_user_reporting_types, keyed by user_id and reporting_type_id, with two ok_
 * flag columns that are not declared here and so are held by a parent class, plus sync_stamp. The
 * binders fill the SQL strings' ? placeholders in their order, and getDbValues reads five columns
 * in select-string order. fetchCalculatedFields attaches an HRAuditReportingType definition from
 * the same joined row, so getReportingTypeDesc can return its description. Results are sorted by
 * that description, ignoring case.
 */
package com.renvalor.hrobjects.HAU;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;

import org.json.JSONException;

public class HRAuditUserReportingType extends HRAuditUserModuleDao {
	protected String reporting_type_id;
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
    public String getReportingTypeId() {
		return this.reporting_type_id;
	}
	//BONE

	//BONE
    public void setReportingTypeId(String reporting_type_id) {
		this.reporting_type_id = reporting_type_id;
	}
	//BONE

	//BONE
    protected boolean bindAllColumns(DbStatement stmt, errorInfo error) {
		// Positions 1 to 5 follow the insert and replace column lists. The result is always true,
		// and any bind problem is left in error.
		stmt.bind(this.user_id, 1, error);
		stmt.bind(this.reporting_type_id, 2, error);
		stmt.bind(this.ok_auispe, 3, error);
		stmt.bind(this.ok_auinci, 4, error);
		stmt.bind(this.sync_stamp, 5, error);
		return true;
	}
	//BONE

	//BONE
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo error) {
		stmt.bind(this.user_id 				, 1, error);
		stmt.bind(this.reporting_type_id 	, 2, error);
		return true;
	}
	//BONE

	//BONE
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo error) {
		// The update sets the two flags and sync_stamp first, so they take positions 1 to 3 and
		// the key columns take 4 and 5.
		stmt.bind(this.ok_auispe 			, 1, error);
		stmt.bind(this.ok_auinci 			, 2, error);
		stmt.bind(this.sync_stamp 			, 3, error);
		stmt.bind(this.user_id 				, 4, error);
		stmt.bind(this.reporting_type_id 	, 5, error);
		return true;
	}
	//BONE

	//BONE
    protected boolean bindQueryByPrimaryKey(DbBaseQuery stmt, errorInfo error) {
		stmt.setParameter(this.user_id, 0);
		stmt.setParameter(this.reporting_type_id, 1);
		return true;
	}
	//BONE

	//BONE
    protected boolean bindFullIterator(DbBaseQuery stmt, errorInfo error) {
		// Only user_id is bound, so the full iterator lists every type row of that user.
		stmt.setParameter(this.user_id, 0);
		return true;
	}
	//BONE

	//BONE
    protected void getDbValues(DbBaseQuery query) {
        this.user_id = query.getValue(0, this.user_id);
        // Index 1 is the type id because the select string starts with user_id; the flags and the
        // stamp follow at 2 to 4.
        this.reporting_type_id = query.getValue(1, this.reporting_type_id).trim();
        this.ok_auispe = query.getValue(2, this.ok_auispe);
        this.ok_auinci = query.getValue(3, this.ok_auinci);
        this.sync_stamp = query.getValue(4, this.sync_stamp);
	}
	//BONE

	//BONE
    public DbDao factoryNew() {
        return new HRAuditUserReportingType();
    }
	//BONE

	//BONE
    public void fromWebServiceValues(JSONObjectExt json) throws JSONException {
        // The type id is set before the same JSON is handed on to the parent class.
        this.reporting_type_id = json.getString("reporting_type_id");

		super.fromWebServiceValues(json);
	}
	//BONE

	// Campi collegati alla definizione del dizionario
	//MONE
	@Override
	protected void fetchCalculatedFields(DbBaseQuery query) {
		// Campi calcolati come denormalizzazione della definizione del dizionario (si mette nel value object associato come definition di questo value object)
		int sharedFieldCount = getFieldCountSTATIC();
		// Builds the definition from the same row, given this table's own column count, 5 (the
		// columns getDbValues reads at indices 0 to 4).
		HRAuditReportingType definitionOfThisClass = new HRAuditReportingType();
		definitionOfThisClass.emptyValues();
		definitionOfThisClass.getDbValues(query, sharedFieldCount);
		this.definition = definitionOfThisClass;
	}
	//MONE


	//MONE
	@Override
	protected String getJoinStringWithDefinitionDao(){
		// A single-column join on the type id, between the aliases definition and linkuser used by
		// the joined query.
		return "definition" + ".reporting_type_id = " + "linkuser" + ".reporting_type_id";
	}
	//MONE

	//MONE
	@Override
	protected DbDao getDefinitionDaoInstance(){
		return new HRAuditReportingType();
	}
	//MONE

	//MONE
	public String getReportingTypeDesc() {
		// Returns the empty string when no definition has been fetched.
		String result = "";
		if (this.definition !=null){
            HRAuditReportingType readable_definition = (HRAuditReportingType)this.definition;
			result = readable_definition.getReportingTypeDesc();
		}
		return result;
	}

	//MONE
	@Override
	protected String getOrderByStatement() {
		// Ordinamento alfabetico sulla descrizione del tipo
		StringBuilder result = new StringBuilder();
		result.append(" order by ");
		// lower() on the description makes the sort ignore case.
		result.append("lower");
		result.append("(");
		result.append("definition");
		result.append(".reporting_type_desc");
		result.append(")");		
		return result.toString();
	}
	//MONE


//RONE Start
public static final int getFieldCountSTATIC() {
		// This must stay equal to the five select columns, since fetchCalculatedFields passes it
		// on to the definition.
		return 5;
	}; 

public static final String getSelectStringSTATIC() {
		return "select user_id, reporting_type_id, ok_auispe, ok_auinci, sync_stamp from audit_user_reporting_types ";
	}; 

public static final String getTableNameSTATIC() {
		return "audit_user_reporting_types";
	}; 

protected String getDeleteString() {
		return "delete from audit_user_reporting_types where user_id = ? AND  reporting_type_id = ? ";
	}; 

protected String getExistenceQueryString() {
		return "select exists(select 1 from audit_user_reporting_types where user_id = ? AND  reporting_type_id = ?  limit 1)";
	}; 

protected String getFullIteratorString() {
		return "select user_id, reporting_type_id, ok_auispe, ok_auinci, sync_stamp from audit_user_reporting_types WHERE user_id = ? ";
	}; 

protected String getInsertString() {
		return "insert into audit_user_reporting_types(user_id, reporting_type_id, ok_auispe, ok_auinci, sync_stamp) values(?, ?, ?, ?, ?)";
	}; 

protected String getReplaceString() {
		return "replace into audit_user_reporting_types(user_id, reporting_type_id, ok_auispe, ok_auinci, sync_stamp) values(?, ?, ?, ?, ?)";
	}; 

protected String getSelectByPrimaryKeyString() {
		return "select user_id, reporting_type_id, ok_auispe, ok_auinci, sync_stamp from audit_user_reporting_types where user_id = ? AND  reporting_type_id = ? ";
	}; 

protected String getUpdateString() {
		return "update audit_user_reporting_types set ok_auispe = ?,  ok_auinci = ?,  sync_stamp = ? where user_id = ? AND  reporting_type_id = ? ";
	}; 


//RONE End
}
