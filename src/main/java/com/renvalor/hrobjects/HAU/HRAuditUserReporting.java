/*
 * Maps one row of audit_user_reportings, keyed by row_uuid plus user_id, to a syncable DAO object.
 * The binder methods fill the ? placeholders of the SQL strings at the end of the class, so each
 * binder's order must match its string. getDbValues reads a row in the column order of the select
 * string. When rows are read joined with their HRAuditReporting definition, fetchCalculatedFields
 * builds that definition from the same query row and stores it in the inherited definition field.
 */
package com.renvalor.hrobjects.HAU;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;

import org.json.JSONException;

public class HRAuditUserReporting extends HRAuditUserDbSyncableDao {
	/**
	 * First part of the two-column key; it is trimmed of surrounding whitespace when read back
	 * from a row.
	 */
	protected String row_uuid;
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
    public String getRowUuid() {
		return this.row_uuid;
	}
	//BONE

	//BONE
    public void setRowUuid(String row_uuid) {
		this.row_uuid = row_uuid;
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
    protected boolean bindAllColumns(DbStatement stmt, errorInfo error) {
		// Positions 1 to 3 follow the column lists of the insert and replace strings. The result
		// is always true, and any bind problem is left in error.
		stmt.bind(this.row_uuid, 1, error);
		stmt.bind(this.user_id, 2, error);
		stmt.bind(this.sync_stamp, 3, error);
		return true;
	}
	//BONE

	//BONE
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo error) {
		// The order matches the where clause of the delete and existence strings: row_uuid = ?
		// first, then user_id = ?.
		stmt.bind(this.row_uuid 	, 1, error);
		stmt.bind(this.user_id 		, 2, error);
		return true;
	}
	//BONE

	//BONE
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo error) {
		// The update string puts its set column first, so sync_stamp takes position 1 and the key
		// columns follow at 2 and 3.
		stmt.bind(this.sync_stamp 	, 1, error);
		stmt.bind(this.row_uuid 	, 2, error);
		stmt.bind(this.user_id 		, 3, error);
		return true;
	}
	//BONE

	//BONE
    protected boolean bindQueryByPrimaryKey(DbBaseQuery stmt, errorInfo error) {
		// Query parameters count from 0, unlike the statement binds above, which count from 1.
		stmt.setParameter(this.row_uuid, 0);
		stmt.setParameter(this.user_id, 1);
		return true;
	}
	//BONE

	//BONE
    protected boolean bindFullIterator(DbBaseQuery stmt, errorInfo error) {
		// Only row_uuid is bound, so the full iterator returns every user row that shares that
		// uuid.
		stmt.setParameter(this.row_uuid, 0);
		return true;
	}
	//BONE

	//BONE
    protected void getDbValues(DbBaseQuery query) {
        // Indices 0 to 2 follow the column order of getSelectStringSTATIC.
        this.row_uuid = query.getValue(0, this.row_uuid).trim();
        this.user_id = query.getValue(1, this.user_id);
        this.sync_stamp = query.getValue(2, this.sync_stamp);
	}
	//BONE

	//BONE
    public DbDao factoryNew() {
        return new HRAuditUserReporting();
    }
	//BONE

	//BONE
    public void fromWebServiceValues(JSONObjectExt json) throws JSONException {
        // Only row_uuid is read from the JSON; user_id and sync_stamp keep their current values.
        this.row_uuid = json.getString("row_uuid");

	}
	//BONE


	// Campi collegati alla definizione del dizionario
	//MONE
	@Override
	protected void fetchCalculatedFields(DbBaseQuery query) {
		// Campi calcolati come denormalizzazione della definizione del dizionario (si mette nel value object associato come definition di questo value object)
		int sharedFieldCount = getFieldCountSTATIC();
		// The definition is filled from the same query row. It is given the count of this table's
		// own columns (3, the ones getDbValues reads at indices 0 to 2).
		HRAuditReporting definitionOfThisClass = new HRAuditReporting();
		definitionOfThisClass.emptyValues();
		definitionOfThisClass.getDbValues(query, sharedFieldCount);
		this.definition = definitionOfThisClass;
	}
	//MONE

	//MONE
	@Override
	protected String getJoinStringWithDefinitionDao(){
		// The definition's row_uuid is joined to this table's row_uuid, like the sibling
		// classes that join on columns with matching names.
		return "definition" + ".row_uuid = " + "linkuser" + ".row_uuid";
	}
	//MONE

	//MONE
	@Override
	protected DbDao getDefinitionDaoInstance(){
		return new HRAuditReporting();
	}
	//MONE



//RONE Start
public static final int getFieldCountSTATIC() {
		// This must equal the number of columns in the select string and the number of values read
		// by getDbValues, since fetchCalculatedFields passes it to the definition.
		return 3;
	}; 

public static final String getSelectStringSTATIC() {
		return "select row_uuid, user_id, sync_stamp from audit_user_reportings ";
	}; 

public static final String getTableNameSTATIC() {
		return "audit_user_reportings";
	}; 

protected String getDeleteString() {
		return "delete from audit_user_reportings where row_uuid = ? AND  user_id = ? ";
	}; 

protected String getExistenceQueryString() {
		return "select exists(select 1 from audit_user_reportings where row_uuid = ? AND  user_id = ?  limit 1)";
	}; 

protected String getFullIteratorString() {
		return "select row_uuid, user_id, sync_stamp from audit_user_reportings WHERE row_uuid = ? ";
	}; 

protected String getInsertString() {
		return "insert into audit_user_reportings(row_uuid, user_id, sync_stamp) values(?, ?, ?)";
	}; 

protected String getReplaceString() {
		return "replace into audit_user_reportings(row_uuid, user_id, sync_stamp) values(?, ?, ?)";
	}; 

protected String getSelectByPrimaryKeyString() {
		return "select row_uuid, user_id, sync_stamp from audit_user_reportings where row_uuid = ? AND  user_id = ? ";
	}; 

protected String getUpdateString() {
		return "update audit_user_reportings set sync_stamp = ? where row_uuid = ? AND  user_id = ? ";
	}; 


//RONE End

}
