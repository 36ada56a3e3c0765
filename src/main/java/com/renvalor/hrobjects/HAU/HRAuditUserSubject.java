/*
 * Maps rows of audit_user_subjects, which link a user_id to a subject identified by company_id
 * plus subject_id, with an ok_reporter flag and sync_stamp. The binders fill the ? placeholders of
 * the SQL strings at the end of the class in their order, and getDbValues reads the five columns
 * in select-string order. When rows are read joined with HRSubject, fetchCalculatedFields stores
 * the subject from the same row as the definition. getName and getSurname read that definition,
 * and getOrderByStatement sorts by it, surname first and then name, ignoring case.
 */
package com.renvalor.hrobjects.HAU;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRSubject;

import org.json.JSONException;

public class HRAuditUserSubject extends HRAuditUserDbSyncableDao {
    /**
     * JSON key names; JSON_ok_reporter has the same text as the key fromWebServiceValues reads.
     */
    public static final String JSON_company_id = "company_id";
    public static final String JSON_ok_reporter = "ok_reporter";
    public static final String JSON_subject_id = "subject_id";
    public static final String JSON_name = "name";
    public static final String JSON_surname = "surname";
    protected String company_id;
	/**
	 * Stored and bound as a boolean, and reset to false by emptyValues.
	 */
	protected boolean ok_reporter;
	protected String subject_id;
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
    public String getCompanyId() {
		return this.company_id;
	}
	//BONE

	//BONE
    public void setCompanyId(String company_id) {
		this.company_id = company_id;
	}
	//BONE

	//BONE
    public String getSubjectId() {
		return this.subject_id;
	}
	//BONE

	//BONE
    public void setSubjectId(String subject_id) {
		this.subject_id = subject_id;
	}
	//BONE

	//BONE
    public boolean getOkReporter() {
		return this.ok_reporter;
	}
	//BONE

	//BONE
    public void setOkReporter(boolean ok_reporter) {
		this.ok_reporter = ok_reporter;
	}
	//BONE

	//BONE
    protected boolean bindAllColumns(DbStatement stmt, errorInfo error) {
		// Positions follow the insert column list, with the three key columns first. The result is
		// always true, and any bind problem is left in error.
		stmt.bind(this.user_id, 1, error);
		stmt.bind(this.company_id, 2, error);
		stmt.bind(this.subject_id, 3, error);
		stmt.bind(this.ok_reporter, 4, error);
		stmt.bind(this.sync_stamp, 5, error);

		return true;
	}
	//BONE

    //BONE
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo error) {
        // The key has three parts, bound in the order of the delete and existence where clauses.
        stmt.bind(this.user_id 	   	, 1, error);
        stmt.bind(this.company_id 	, 2, error);
        stmt.bind(this.subject_id 	, 3, error);
        return true;
    }
	//BONE

	//BONE
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo error) {
		// ok_reporter and sync_stamp are the update string's set columns, so they take positions 1
		// and 2, and the key takes 3 to 5.
		stmt.bind(this.ok_reporter 	   	, 1, error);
		stmt.bind(this.sync_stamp		, 2, error);
		stmt.bind(this.user_id 			, 3, error);
		stmt.bind(this.company_id 		, 4, error);
		stmt.bind(this.subject_id 		, 5, error);
		return true;
	}
	//BONE

	//BONE
    protected boolean bindQueryByPrimaryKey(DbBaseQuery stmt, errorInfo error) {
		stmt.setParameter(this.user_id, 0);
		stmt.setParameter(this.company_id, 1);
		stmt.setParameter(this.subject_id, 2);
		return true;
	}
	//BONE

	//BONE
    protected boolean bindFullIterator(DbBaseQuery stmt, errorInfo error) {
		// Binding user_id and company_id makes the full iterator list every subject of one company
		// for that user.
		stmt.setParameter(this.user_id, 0);
		stmt.setParameter(this.company_id, 1);
		return true;
	}
	//BONE

	//BONE
    protected void getDbValues(DbBaseQuery query) {
        this.user_id 	= query.getValue(0, this.user_id);
        // Both string key parts are trimmed of surrounding whitespace.
        this.company_id = query.getValue(1, this.company_id).trim();
		this.subject_id = query.getValue(2, this.subject_id).trim();
        this.ok_reporter= query.getValue(3, this.ok_reporter);
        this.sync_stamp = query.getValue(4, this.sync_stamp);
	}
	//BONE

	//BONE
    public DbDao factoryNew() {
        return new HRAuditUserSubject();
    }
	//BONE
	
	//BONE
	public void emptyValues() {
		// Parent fields are reset first, then the boolean flag goes back to false.
		super.emptyValues();
		this.ok_reporter = false;
	}
	//BONE
	
	//BONE
    public void fromWebServiceValues(JSONObjectExt json) throws JSONException {
        // Only the flag is taken from the JSON; any JSONException from reading it passes to the
        // caller.
        this.ok_reporter = json.getBoolean("ok_reporter");

	}
	//BONE

	// Campi collegati alla definizione del dizionario
	//MONE
	@Override
    protected String getJoinStringWithDefinitionDao(){
		// Both company_id and subject_id must match, since the subject key has both parts. The
		// aliases must be the ones the joined query gives the subject table and this table.
		return "definition" + ".company_id = " + "linkuser" + ".company_id and " + "definition" + ".subject_id = " + "linkuser" + ".subject_id";
	}
	//MONE

	//MONE
	@Override
    protected DbDao getDefinitionDaoInstance(){
		return new HRSubject();
	}
	//MONE

	//MONE
	@Override
	protected void fetchCalculatedFields(DbBaseQuery query) {
		// The subject is filled from the same row, given this table's column count, 5 (the columns
		// getDbValues reads at indices 0 to 4).
		int sharedFieldCount = getFieldCountSTATIC();
		HRSubject definitionOfThisClass = new HRSubject();
		definitionOfThisClass.emptyValues();
		definitionOfThisClass.getDbValues(query, sharedFieldCount);
		this.definition = definitionOfThisClass;
	}
	//MONE

	//MONE
	public String getName() {
		// Returns the empty string until a definition has been fetched; the cast relies on
		// fetchCalculatedFields storing an HRSubject.
		String result = "";
		if (this.definition !=null){
            HRSubject subject = (HRSubject)this.definition;
			result = subject.getName();
		}
		return result;
	}

	/**
	 * Same fallback as getName, but reads the surname.
	 */
	public String getSurname() {
		String result = "";
		if (this.definition !=null){
            HRSubject subject = (HRSubject)this.definition;
			result = subject.getSurname();
		}
		return result;
	}
	//MONE

	//MONE
	@Override
	protected String getOrderByStatement() {
		// Ordinamento alfabetico su cognome e nome
		StringBuilder result = new StringBuilder();
		// Subjects with equal surnames fall back to the name, and lower() on both keys makes the
		// order ignore case.
		result.append(" order by ");
		result.append("lower");
		result.append("(");
		result.append("definition");
		result.append(".surname");
		result.append(")");
		result.append(",");
		result.append(" ");
		result.append("lower");
		result.append("(");
		result.append("definition");
		result.append(".name");
		result.append(")");
		return result.toString();
	}
	//MONE


//RONE Start
public static final int getFieldCountSTATIC() {
		// This matches the five select columns and is the count handed to HRSubject in
		// fetchCalculatedFields.
		return 5;
	}; 

public static final String getSelectStringSTATIC() {
		return "select user_id, company_id, subject_id, ok_reporter, sync_stamp from audit_user_subjects ";
	}; 

public static final String getTableNameSTATIC() {
		return "audit_user_subjects";
	}; 

protected String getDeleteString() {
		return "delete from audit_user_subjects where user_id = ? AND  company_id = ? AND  subject_id = ? ";
	}; 

protected String getExistenceQueryString() {
		return "select exists(select 1 from audit_user_subjects where user_id = ? AND  company_id = ? AND  subject_id = ?  limit 1)";
	}; 

protected String getFullIteratorString() {
		return "select user_id, company_id, subject_id, ok_reporter, sync_stamp from audit_user_subjects WHERE user_id = ? AND  company_id = ? ";
	}; 

protected String getInsertString() {
		return "insert into audit_user_subjects(user_id, company_id, subject_id, ok_reporter, sync_stamp) values(?, ?, ?, ?, ?)";
	}; 

protected String getReplaceString() {
		return "replace into audit_user_subjects(user_id, company_id, subject_id, ok_reporter, sync_stamp) values(?, ?, ?, ?, ?)";
	}; 

protected String getSelectByPrimaryKeyString() {
		return "select user_id, company_id, subject_id, ok_reporter, sync_stamp from audit_user_subjects where user_id = ? AND  company_id = ? AND  subject_id = ? ";
	}; 

protected String getUpdateString() {
		return "update audit_user_subjects set ok_reporter = ?,  sync_stamp = ? where user_id = ? AND  company_id = ? AND  subject_id = ? ";
	}; 


//RONE End

}
