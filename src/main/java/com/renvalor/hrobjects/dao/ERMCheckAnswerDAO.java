/*
 * Maps one row of the erm_check_answer table, keyed by row_uid, to a persistable object that
 * carries the answer record's sixteen columns. The SQL strings for delete, existence, full
 * iteration, insert, replace, select-by-key and update each pair with a bind method, and the
 * parameter positions in that method must follow the placeholder order of its string. getDbValues
 * reads columns in the same order that getColumnsStringSTATIC lists them. Identity, meaning
 * toString, hashCode and equals, depends on row_uid alone. row_uid, local_modified, server_crc and
 * sync_stamp come from the superclass, and the other twelve fields are declared here.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRBidirectionalQueuableDaoUID;

import java.util.Arrays;

public abstract class ERMCheckAnswerDAO extends HRBidirectionalQueuableDaoUID
{
	public int getFieldCount() { return getFieldCountSTATIC(); } //COMPUTE_DESCENDANT
	public String getTableName() { return getTableNameSTATIC(); } //COMPUTE_DESCENDANT
	public String getSelectString() { return getSelectStringSTATIC(); } //COMPUTE_DESCENDANT
	
	/**
	 * Builds the column list in table order. A non-null alias prefixes every name, so alias "a"
	 * gives "a.row_uid, a.form_id, ...", while null gives bare names. The trailing space lets the
	 * result be followed directly by " from".
	 */
	public static String getColumnsStringSTATIC(String table_alias) { //COMPUTE_DESCENDANT
		return String.format(
		"%1$srow_uid, %1$sform_id, %1$sdatetime, %1$suser_id, %1$scompany_id, %1$semp_id, %1$sstatus, %1$sform_status_value, %1$sanswers, %1$sanswered, %1$stotal_weight, %1$saccess_control_status_value, %1$sis_green_pass_name_check_warning, %1$slocal_modified, %1$sserver_crc, %1$ssync_stamp "
		, (table_alias != null) ? (table_alias + ".") : "");
	}
	
	/**
	 * Produces "select <columns> from erm_check_answer " with a trailing space, so a caller can
	 * append a where or order clause.
	 */
	public static String getSelectStringSTATIC() { //COMPUTE_DESCENDANT
		return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
	}
	
	protected String form_id;
	public String getFormId() { return form_id; } //COMPUTE_DESCENDANT
	public void setFormId(String form_id) { this.form_id = form_id; } //COMPUTE_DESCENDANT

	protected IHRDateTime datetime;
	public IHRDateTime getDatetime() { return datetime; } //COMPUTE_DESCENDANT
	public void setDatetime(IHRDateTime datetime) { this.datetime = datetime; } //COMPUTE_DESCENDANT

	protected int user_id;
	public int getUserId() { return user_id; } //COMPUTE_DESCENDANT
	public void setUserId(int user_id) { this.user_id = user_id; } //COMPUTE_DESCENDANT

	protected String company_id;
	public String getCompanyId() { return company_id; } //COMPUTE_DESCENDANT
	public void setCompanyId(String company_id) { this.company_id = company_id; } //COMPUTE_DESCENDANT

	protected String emp_id;
	public String getEmpId() { return emp_id; } //COMPUTE_DESCENDANT
	public void setEmpId(String emp_id) { this.emp_id = emp_id; } //COMPUTE_DESCENDANT

	protected int status;
	public int getStatus() { return status; } //COMPUTE_DESCENDANT
	public void setStatus(int status) { this.status = status; } //COMPUTE_DESCENDANT

	protected int form_status_value;
	public int getFormStatusValue() { return form_status_value; } //COMPUTE_DESCENDANT
	public void setFormStatusValue(int form_status_value) { this.form_status_value = form_status_value; } //COMPUTE_DESCENDANT

	protected String answers;
	public String getAnswers() { return answers; } //COMPUTE_DESCENDANT
	public void setAnswers(String answers) { this.answers = answers; } //COMPUTE_DESCENDANT

	protected int answered;
	public int getAnswered() { return answered; } //COMPUTE_DESCENDANT
	public void setAnswered(int answered) { this.answered = answered; } //COMPUTE_DESCENDANT

	protected int total_weight;
	public int getTotalWeight() { return total_weight; } //COMPUTE_DESCENDANT
	public void setTotalWeight(int total_weight) { this.total_weight = total_weight; } //COMPUTE_DESCENDANT

	protected int access_control_status_value;
	public int getAccessControlStatusValue() { return access_control_status_value; } //COMPUTE_DESCENDANT
	public void setAccessControlStatusValue(int access_control_status_value) { this.access_control_status_value = access_control_status_value; } //COMPUTE_DESCENDANT

	protected boolean is_green_pass_name_check_warning;
	public boolean getIsGreenPassNameCheckWarning() { return is_green_pass_name_check_warning; } //COMPUTE_DESCENDANT
	public void setIsGreenPassNameCheckWarning(boolean is_green_pass_name_check_warning) { this.is_green_pass_name_check_warning = is_green_pass_name_check_warning; } //COMPUTE_DESCENDANT


	/**
	 * to be used as starting point for insert,replace,update
	 * @param st statement on which to bind all parameters
	 */
	protected boolean bindAllColumns(DbStatement st, errorInfo err) { //COMPUTE_DESCENDANT
		// Positions 1 to 16 follow the column order of the insert and replace strings, and
		// reordering either side would store values in the wrong columns. The same err is passed
		// to every bind and the method returns true unconditionally, so any bind outcome is
		// visible only through err.
		st.bind(row_uid, 1, err);
		st.bind(form_id, 2, err);
		st.bind(datetime, 3, err);
		st.bind(user_id, 4, err);
		st.bind(company_id, 5, err);
		st.bind(emp_id, 6, err);
		st.bind(status, 7, err);
		st.bind(form_status_value, 8, err);
		st.bind(answers, 9, err);
		st.bind(answered, 10, err);
		st.bind(total_weight, 11, err);
		st.bind(access_control_status_value, 12, err);
		st.bind(is_green_pass_name_check_warning, 13, err);
		st.bind(local_modified, 14, err);
		st.bind(server_crc, 15, err);
		st.bind(sync_stamp, 16, err);
		return true;
	}
	
	/**
	 * to be used for select,delete
	 * @param st statement on which to bind primary key parameters
	 */
	protected boolean bindStatementByPrimaryKey(DbStatement st, errorInfo err) {
		// Binds row_uid at position 1, filling the single placeholder of the delete and existence
		// strings.
		st.bind(row_uid, 1, err);
		return true;
	}
	
	/**
	 * to be used for full update
	 * @param st statement on which to bind all columns, excluding primary key ones
	 */
	protected boolean bindForFullUpdate(DbStatement st, errorInfo err) { //COMPUTE_DESCENDANT
		// The fifteen non-key columns take positions 1 to 15 in the order of the update string's
		// set list, and row_uid goes last at 16 for its where clause. Because idx is
		// pre-incremented, the first bind lands at 1.
		int idx = 0;
		st.bind(form_id, ++idx, err);
		st.bind(datetime, ++idx, err);
		st.bind(user_id, ++idx, err);
		st.bind(company_id, ++idx, err);
		st.bind(emp_id, ++idx, err);
		st.bind(status, ++idx, err);
		st.bind(form_status_value, ++idx, err);
		st.bind(answers, ++idx, err);
		st.bind(answered, ++idx, err);
		st.bind(total_weight, ++idx, err);
		st.bind(access_control_status_value, ++idx, err);
		st.bind(is_green_pass_name_check_warning, ++idx, err);
		st.bind(local_modified, ++idx, err);
		st.bind(server_crc, ++idx, err);
		st.bind(sync_stamp, ++idx, err);
		st.bind(row_uid, ++idx, err);
		return true;
	}

	/**
	 * to be used for select
	 * @param query query on which to bind primary key parameters
	 */
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err) {
		// Query parameters here are zero-based, unlike the one-based statement binds, so row_uid
		// goes at index 0 for the select-by-primary-key string.
		query.setParameter(row_uid, 0);
		return true;
	}
	
	/**
	 * 
	 * This method reads all fields from a recordset,
	 * starting from column startIdx and setting dao properties accordingly
	 * @param q Recordset from which to get the field values
	 * @param startIdx starting index
	 */
	public void getDbValues(DbBaseQuery q, int startIdx) { //COMPUTE_DESCENDANT
		
		// Column startIdx+n holds the nth name of getColumnsStringSTATIC. With startIdx 0, a
		// full-row select fills every field. A larger startIdx reads the row from a wider result:
		// startIdx 5 reads row_uid from column 5 and sync_stamp from column 20. The identifier
		// strings are trimmed after reading.
		row_uid = q.getValue(startIdx, row_uid).trim(); 
             
		form_id = q.getValue(startIdx+1, form_id).trim(); 
           
		datetime = q.getValue(startIdx+2, datetime); 
           
		user_id = q.getValue(startIdx+3, user_id); 
           
		company_id = q.getValue(startIdx+4, company_id).trim(); 
           
		emp_id = q.getValue(startIdx+5, emp_id).trim(); 
           
		status = q.getValue(startIdx+6, status); 
           
		form_status_value = q.getValue(startIdx+7, form_status_value); 
           
		// answers is not trimmed, unlike the other string columns, so surrounding whitespace in it
		// is kept as stored.
		answers = q.getValue(startIdx+8, answers); 
           
		answered = q.getValue(startIdx+9, answered); 
           
		total_weight = q.getValue(startIdx+10, total_weight); 
           
		access_control_status_value = q.getValue(startIdx+11, access_control_status_value); 
           
		is_green_pass_name_check_warning = q.getValue(startIdx+12, is_green_pass_name_check_warning); 
           
		local_modified = q.getValue(startIdx+13, local_modified); 
           
		server_crc = q.getValue(startIdx+14, server_crc); 
           
		sync_stamp = q.getValue(startIdx+15, sync_stamp); 
           
	}
	
	/**
	 * Suits results whose first column is row_uid, as produced by the select strings of this
	 * class.
	 */
	public void getDbValues(DbBaseQuery q){
		getDbValues(q,0);
	}
	
	/** 
	 * This method resets all values in this object to their empty defaults.
	 */
	public void emptyValues() { //COMPUTE_DESCENDANT
		// The parent reset runs first. The twelve fields declared in this class are then cleared,
		// while row_uid, local_modified, server_crc and sync_stamp are not touched here. datetime
		// becomes HRDateTime.zero() rather than null, so callers can read it without a null check.
		super.emptyValues();
		form_id = "";
		datetime = HRDateTime.zero();
		user_id = 0;
		company_id = "";
		emp_id = "";
		status = 0;
		form_status_value = 0;
		answers = "";
		answered = 0;
		total_weight = 0;
		access_control_status_value = 0;
		is_green_pass_name_check_warning = false;
		
	}
	
	/**
	 * Returns primary key encoded to string
	 */
	public String toString() { //COMPUTE_DESCENDANT
		// The key has a single column, so the list passed to join has one element and the "/"
		// separator has nothing to separate.
		return StringUtilities.join("/", Arrays.asList(row_uid));
	}
	
	/**
	 * Returns hash code of primary key
	 */
	public int hashCode() {//COMPUTE_DESCENDANT
		// Derived from toString, which depends only on row_uid, so objects that are equal under
		// equals get the same hash.
		return toString().hashCode();
	}
	
	/**
	 * Equal to other means that primary key is equal to that of the other.
	 */
	public boolean equals(Object o) { //COMPUTE_DESCENDANT
		// Only row_uid is compared, so instances whose other fields differ still count as equal,
		// and an instance of any subclass can match. A null o fails instanceof and yields false.
		if(o instanceof ERMCheckAnswerDAO) {
			return StringUtilities.Equal(((ERMCheckAnswerDAO)o).row_uid, row_uid);
		} else {
			return false;
		}
	}
	
	
 //COMPUTE_DESCENDANT
	
	public static int getFieldCountSTATIC() { //COMPUTE_DESCENDANT
		// Must match the sixteen names in getColumnsStringSTATIC, the sixteen placeholders in the
		// insert and replace strings, and the offsets read by getDbValues.
		return 16;
	}
	public static String getTableNameSTATIC() { //COMPUTE_DESCENDANT
		return "erm_check_answer";
	}

	protected String getDeleteString() { //COMPUTE_DESCENDANT
		// Its single placeholder is filled by bindStatementByPrimaryKey at position 1.
		return "delete from erm_check_answer where row_uid = ?";
	}
	protected String getExistenceQueryString() { //COMPUTE_DESCENDANT
		// Returns one row holding the existence result, and limit 1 stops the inner scan at the
		// first match.
		return "select exists(select 1 from erm_check_answer where row_uid = ? limit 1)";
	}
	protected String getFullIteratorString() { //COMPUTE_DESCENDANT
		// Has no where clause or placeholders, so it selects every row; that is why
		// bindFullIterator binds nothing.
		return "select row_uid, form_id, datetime, user_id, company_id, emp_id, status, form_status_value, answers, answered, total_weight, access_control_status_value, is_green_pass_name_check_warning, local_modified, server_crc, sync_stamp from erm_check_answer";
	}
	protected String getInsertString() { //COMPUTE_DESCENDANT
		return "insert into erm_check_answer(row_uid, form_id, datetime, user_id, company_id, emp_id, status, form_status_value, answers, answered, total_weight, access_control_status_value, is_green_pass_name_check_warning, local_modified, server_crc, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}
	protected String getReplaceString() { //COMPUTE_DESCENDANT
		// replace into inserts the row or overwrites the existing row with the same key. It takes
		// the same sixteen binds, in the same order, as the insert string.
		return "replace into erm_check_answer(row_uid, form_id, datetime, user_id, company_id, emp_id, status, form_status_value, answers, answered, total_weight, access_control_status_value, is_green_pass_name_check_warning, local_modified, server_crc, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	protected String getSelectByPrimaryKeyString() { //COMPUTE_DESCENDANT
		// The column order matches getColumnsStringSTATIC, so getDbValues with startIdx 0 reads
		// the result directly.
		return "select row_uid, form_id, datetime, user_id, company_id, emp_id, status, form_status_value, answers, answered, total_weight, access_control_status_value, is_green_pass_name_check_warning, local_modified, server_crc, sync_stamp from erm_check_answer where row_uid = ?";
	}

	protected String getUpdateString() { //COMPUTE_DESCENDANT
		// The set-list order must match bindForFullUpdate position by position, with row_uid bound
		// last for the where clause.
		return 
			"update erm_check_answer set "
					+ "form_id = ?, "
					+ "datetime = ?, "
					+ "user_id = ?, "
					+ "company_id = ?, "
					+ "emp_id = ?, "
					+ "status = ?, "
					+ "form_status_value = ?, "
					+ "answers = ?, "
					+ "answered = ?, "
					+ "total_weight = ?, "
					+ "access_control_status_value = ?, "
					+ "is_green_pass_name_check_warning = ?, "
					+ "local_modified = ?, "
					+ "server_crc = ?, "
					+ "sync_stamp = ? "
				 +	" where row_uid = ?";
	}

	protected boolean bindFullIterator(DbBaseQuery query, errorInfo err) { //COMPUTE_DESCENDANT
		// Returns true without binding because the full iterator string has no placeholders.
		return true;
	}
	public void cloneValues(DbBidirectionalDao dao) { //COMPUTE_DESCENDANT
	}

}
