package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

/**
 * Row DAO for table generic_value, keyed by seven columns: domain, section, user_id, company_id,
 * subject_id, employee_id and key; only value_string, value_double and sync_stamp are non-key
 * columns.
 */
public abstract class GenericValueDAO extends DbSyncableDao
{
	public int getFieldCount() { return getFieldCountSTATIC(); } //COMPUTE_DESCENDANT
	public String getTableName() { return getTableNameSTATIC(); } //COMPUTE_DESCENDANT
	public String getSelectString() { return getSelectStringSTATIC(); } //COMPUTE_DESCENDANT
	
	public static String getColumnsStringSTATIC(String table_alias) { //COMPUTE_DESCENDANT
		return String.format(
		"%1$sdomain, %1$ssection, %1$suser_id, %1$scompany_id, %1$ssubject_id, %1$semployee_id, %1$skey, %1$svalue_string, %1$svalue_double, %1$ssync_stamp "
		, (table_alias != null) ? (table_alias + ".") : "");
	}
	
	public static String getSelectStringSTATIC() { //COMPUTE_DESCENDANT
		return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
	}
	
	protected String domain;
	public String getDomain() { return domain; } //COMPUTE_DESCENDANT
	public void setDomain(String domain) { this.domain = domain; } //COMPUTE_DESCENDANT

	protected String section;
	public String getSection() { return section; } //COMPUTE_DESCENDANT
	public void setSection(String section) { this.section = section; } //COMPUTE_DESCENDANT

	protected int user_id;
	public int getUserId() { return user_id; } //COMPUTE_DESCENDANT
	public void setUserId(int user_id) { this.user_id = user_id; } //COMPUTE_DESCENDANT

	protected String company_id;
	public String getCompanyId() { return company_id; } //COMPUTE_DESCENDANT
	public void setCompanyId(String company_id) { this.company_id = company_id; } //COMPUTE_DESCENDANT

	protected String subject_id;
	public String getSubjectId() { return subject_id; } //COMPUTE_DESCENDANT
	public void setSubjectId(String subject_id) { this.subject_id = subject_id; } //COMPUTE_DESCENDANT

	protected String employee_id;
	public String getEmployeeId() { return employee_id; } //COMPUTE_DESCENDANT
	public void setEmployeeId(String employee_id) { this.employee_id = employee_id; } //COMPUTE_DESCENDANT

	protected String key;
	public String getKey() { return key; } //COMPUTE_DESCENDANT
	public void setKey(String key) { this.key = key; } //COMPUTE_DESCENDANT

	protected String value_string;
	public String getValueString() { return value_string; } //COMPUTE_DESCENDANT
	public void setValueString(String value_string) { this.value_string = value_string; } //COMPUTE_DESCENDANT

	protected double value_double;
	public double getValueDouble() { return value_double; } //COMPUTE_DESCENDANT
	public void setValueDouble(double value_double) { this.value_double = value_double; } //COMPUTE_DESCENDANT


	/**
	 * to be used as starting point for insert,replace,update
	 * @param st statement on which to bind all parameters
	 */
	protected boolean bindAllColumns(DbStatement st, errorInfo err) { //COMPUTE_DESCENDANT
		// Positions 1 to 10 follow the column order of the insert and replace strings; bind
		// results are not checked and the method always returns true.
		st.bind(domain, 1, err);
		st.bind(section, 2, err);
		st.bind(user_id, 3, err);
		st.bind(company_id, 4, err);
		st.bind(subject_id, 5, err);
		st.bind(employee_id, 6, err);
		st.bind(key, 7, err);
		st.bind(value_string, 8, err);
		st.bind(value_double, 9, err);
		st.bind(sync_stamp, 10, err);
		return true;
	}
	
	/**
	 * to be used for select,delete
	 * @param st statement on which to bind primary key parameters
	 */
	protected boolean bindStatementByPrimaryKey(DbStatement st, errorInfo err) {
		// The seven key columns in where-clause order, shared by the delete, existence and
		// select-by-key strings.
		st.bind(domain, 1, err);
		st.bind(section, 2, err);
		st.bind(user_id, 3, err);
		st.bind(company_id, 4, err);
		st.bind(subject_id, 5, err);
		st.bind(employee_id, 6, err);
		st.bind(key, 7, err);
		return true;
	}
	
	/**
	 * to be used for full update
	 * @param st statement on which to bind all columns, excluding primary key ones
	 */
	protected boolean bindForFullUpdate(DbStatement st, errorInfo err) { //COMPUTE_DESCENDANT
		// Non-key values fill positions 1 to 3 of the set clause and the seven key columns follow
		// at 4 to 10 in where-clause order; reordering either part breaks the update.
		int idx = 0;
		st.bind(value_string, ++idx, err);
		st.bind(value_double, ++idx, err);
		st.bind(sync_stamp, ++idx, err);
		st.bind(domain, ++idx, err);
		st.bind(section, ++idx, err);
		st.bind(user_id, ++idx, err);
		st.bind(company_id, ++idx, err);
		st.bind(subject_id, ++idx, err);
		st.bind(employee_id, ++idx, err);
		st.bind(key, ++idx, err);
		return true;
	}

	/**
	 * to be used for select
	 * @param query query on which to bind primary key parameters
	 */
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err) {
		// Query parameters are counted from 0 and follow the where clause of the select-by-key
		// string.
		query.setParameter(domain, 0);
		query.setParameter(section, 1);
		query.setParameter(user_id, 2);
		query.setParameter(company_id, 3);
		query.setParameter(subject_id, 4);
		query.setParameter(employee_id, 5);
		query.setParameter(key, 6);
		return true;
	}
	
	/**
	 * to be used for full iterator
	 * @param query query on which to bind the primary key parameters except key
	 */
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo err) { //COMPUTE_DESCENDANT
		// Binds six key columns and leaves out key, so the iterator returns every key under one
		// domain, section, user, company, subject and employee.
		query.setParameter(domain, 0);
		query.setParameter(section, 1);
		query.setParameter(user_id, 2);
		query.setParameter(company_id, 3);
		query.setParameter(subject_id, 4);
		query.setParameter(employee_id, 5);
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
		
		// Unlike the other DAO, value_string is trimmed as well, so surrounding blanks stored in
		// it are lost on read.
		domain = q.getValue(startIdx, domain).trim(); 
             
		section = q.getValue(startIdx+1, section).trim(); 
           
		user_id = q.getValue(startIdx+2, user_id); 
           
		company_id = q.getValue(startIdx+3, company_id).trim(); 
           
		subject_id = q.getValue(startIdx+4, subject_id).trim(); 
           
		employee_id = q.getValue(startIdx+5, employee_id).trim(); 
           
		key = q.getValue(startIdx+6, key).trim(); 
           
		value_string = q.getValue(startIdx+7, value_string).trim(); 
           
		value_double = q.getValue(startIdx+8, value_double); 
           
		sync_stamp = q.getValue(startIdx+9, sync_stamp); 
           
	}
	
	public void getDbValues(DbBaseQuery q){
		getDbValues(q,0);
	}
	
	/** 
	 * This method resets the non-key values in this object to their empty defaults.
	 */
	public void emptyValues() { //COMPUTE_DESCENDANT
		// Key fields are left as they are, so after a reset the object still addresses the same
		// row.
		super.emptyValues();
		value_string = "";
		value_double = 0.0;
		
	}
	
	/**
	 * Returns primary key encoded to string
	 */
	public String toString() { //COMPUTE_DESCENDANT
		// Example: domain "d", section "s", user 5 and empty ids with key "k" give "d/s/5////k";
		// the hash rests on this string.
		return StringUtilities.join("/", Arrays.asList(domain,section,String.valueOf(user_id),company_id,subject_id,employee_id,key));
	}
	
	/**
	 * Returns hash code of primary key
	 */
	public int hashCode() {//COMPUTE_DESCENDANT
		return toString().hashCode();
	}
	
	/**
	 * Equal to other means that primary key is equal to that of the other.
	 */
	public boolean equals(Object o) { //COMPUTE_DESCENDANT
		if (o instanceof GenericValueDAO) {
			GenericValueDAO dao = (GenericValueDAO) o;
			// Compares the same seven key fields that toString joins, so equals and hashCode
			// agree.
			if(
				StringUtilities.Equal(dao.domain, domain)
				&& StringUtilities.Equal(dao.section, section)
				&& dao.user_id == user_id
				&& StringUtilities.Equal(dao.company_id, company_id)
				&& StringUtilities.Equal(dao.subject_id, subject_id)
				&& StringUtilities.Equal(dao.employee_id, employee_id)
				&& StringUtilities.Equal(dao.key, key)
			) {
				return true;
			} 
		}
		
		return false;
		
	}
	
	
	 //COMPUTE_DESCENDANT
	
	public static int getFieldCountSTATIC() { //COMPUTE_DESCENDANT
		return 10;
	}
	public static String getTableNameSTATIC() { //COMPUTE_DESCENDANT
		return "generic_value";
	}

	protected String getDeleteString() { //COMPUTE_DESCENDANT
		return "delete from generic_value where domain = ? AND section = ? AND user_id = ? AND company_id = ? AND subject_id = ? AND employee_id = ? AND key = ?";
	}
	protected String getExistenceQueryString() { //COMPUTE_DESCENDANT
		return "select exists(select 1 from generic_value where domain = ? AND section = ? AND user_id = ? AND company_id = ? AND subject_id = ? AND employee_id = ? AND key = ? limit 1)";
	}
	protected String getFullIteratorString() { //COMPUTE_DESCENDANT
		// The six placeholders are bound by bindFullIterator in this order.
		return "select domain, section, user_id, company_id, subject_id, employee_id, key, value_string, value_double, sync_stamp from generic_value WHERE domain = ? AND section = ? AND user_id = ? AND company_id = ? AND subject_id = ? AND employee_id = ?";
	}
	protected String getInsertString() { //COMPUTE_DESCENDANT
		return "insert into generic_value(domain, section, user_id, company_id, subject_id, employee_id, key, value_string, value_double, sync_stamp) values(?,?,?,?,?,?,?,?,?,?)";
	}
	protected String getReplaceString() { //COMPUTE_DESCENDANT
		return "replace into generic_value(domain, section, user_id, company_id, subject_id, employee_id, key, value_string, value_double, sync_stamp) values(?,?,?,?,?,?,?,?,?,?)";
	}

	protected String getSelectByPrimaryKeyString() { //COMPUTE_DESCENDANT
		return "select domain, section, user_id, company_id, subject_id, employee_id, key, value_string, value_double, sync_stamp from generic_value where domain = ? AND section = ? AND user_id = ? AND company_id = ? AND subject_id = ? AND employee_id = ? AND key = ?";
	}

	protected String getUpdateString() { //COMPUTE_DESCENDANT
		// There is one space before "where" after "sync_stamp = ? ", so the doubled space is
		// harmless.
		return 
			"update generic_value set "
					+ "value_string = ?, "
					+ "value_double = ?, "
					+ "sync_stamp = ? " 
				 +	" where domain = ? AND section = ? AND user_id = ? AND company_id = ? AND subject_id = ? AND employee_id = ? AND key = ?";
	}

}
