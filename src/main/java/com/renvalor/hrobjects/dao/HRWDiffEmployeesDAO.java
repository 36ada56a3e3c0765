/*
 * Maps rows of table hrw_diff_employees to and from this object; each row is identified by
 * company_id and employee_id and also carries the inherited sync_stamp column. The protected
 * overrides give DbSyncableDao the SQL text for insert, replace, update, delete, existence and key
 * lookups, and the matching binders fill each statement's ? placeholders from the fields.
 * getDbValues copies a result row back into the fields. The column order is shared by
 * getColumnsStringSTATIC, the bind methods, getDbValues and getFieldCountSTATIC, so a column added
 * or moved must change in all of them together.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

/**
 * Data Access Object for table [hrw_diff_employees].
 */
public abstract class HRWDiffEmployeesDAO extends DbSyncableDao {
	// fields attributes
	protected String company_id;
	/**
	 * Together with company_id this forms the primary key used in every where clause below; both
	 * keys are trimmed when read back.
	 */
	protected String employee_id;

	// iterability method
	public int getFieldCount() {
		return HRWDiffEmployeesDAO.getFieldCountSTATIC();
	}

	// get table
	public String getTableName() {
		return HRWDiffEmployeesDAO.getTableNameSTATIC();
	}

	// get select string
	public String getSelectString() {
		return HRWDiffEmployeesDAO.getSelectStringSTATIC();
	}

	// static get column string
	public static String getColumnsStringSTATIC(String prefix) {
		// Prefix "e" yields "e.company_id, e.employee_id, e.sync_stamp " for qualified use in
		// joins, while null yields the bare names; the trailing space lets more SQL be appended
		// directly.
		return String.format("%1$scompany_id, %1$semployee_id, %1$ssync_stamp ",(prefix != null ? prefix + "." : ""));
	}

	// static select string
	public static String getSelectStringSTATIC() {
		// Produces "select company_id, employee_id, sync_stamp  from hrw_diff_employees " with a
		// trailing space, so a caller can append a where clause.
		return "select " + HRWDiffEmployeesDAO.getColumnsStringSTATIC(null) + " from " + HRWDiffEmployeesDAO.getTableNameSTATIC() + " ";
	}

	// getters and setters
	public String getCompanyId() {
		return company_id;
	}
	public void setCompanyId(String company_id) {
		this.company_id = company_id;
	}
	public String getEmployeeId() {
		return employee_id;
	}
	public void setEmployeeId(String employee_id) {
		this.employee_id = employee_id;
	}

	// utility method used in insert/update
	@Override
	protected boolean bindAllColumns(DbStatement stm, errorInfo error) {
		// Positions 1 to 3 follow the column order of getInsertString and getReplaceString.
		stm.bind(company_id,1, error);
		stm.bind(employee_id,2, error);
		stm.bind(sync_stamp,3, error);
		return true;
	}

	// utility method used in delete/select
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stm, errorInfo error) {
		stm.bind(company_id,1, error);
		stm.bind(employee_id,2, error);
		return true;
	}

	// utility method used in full update
	@Override
	protected boolean bindForFullUpdate(DbStatement stm, errorInfo error) {
		// sync_stamp is bound first because getUpdateString sets it before the where clause, whose
		// two keys then take positions 2 and 3.
		stm.bind(sync_stamp,1, error);
		stm.bind(company_id,2, error);
		stm.bind(employee_id,3, error);
		return true;
	}

	// bind query by pk parameters
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo error) {
		// Query parameters count from 0, unlike the statement binds above, which count from 1.
		query.setParameter(company_id,0);
		query.setParameter(employee_id,1);
		return true;
	}

	@Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo error) {
		// Only company_id is bound because getFullIteratorString filters on that column alone, so
		// the iteration covers every employee row of one company.
		query.setParameter(company_id,0);
		return true;
	}

	// utility method used by select
	public void getDbValues(DbBaseQuery query, int startPos) {
		// Reads consecutive columns starting at startPos, in the order given by
		// getColumnsStringSTATIC; with startPos 3 it reads columns 3, 4 and 5, so a caller reading
		// a join can begin after another table's columns.
		company_id = query.getValue(startPos++,company_id).trim();
		employee_id = query.getValue(startPos++,employee_id).trim();
		sync_stamp = query.getValue(startPos++,sync_stamp);
	}

	// Main select method
	@Override
	public void getDbValues(DbBaseQuery query) {
		getDbValues(query, 0);
	}

	// utility method to empty object
	@Override
	public void emptyValues() {
		// Adds no resets of its own, so company_id and employee_id keep whatever the base reset
		// leaves.
		super.emptyValues();
	}

	// String representation
	public String toString() {
		// Joins only the keys with "/": company "C1" and employee "E7" give "C1/E7", and
		// sync_stamp is not included.
		return StringUtilities.join("/", Arrays.asList(
				company_id,
				employee_id));
	}

	// hashcode determination
	public int hashCode() {
		// Hashes the key string from toString, which stays consistent with equals because both use
		// only the two keys.
		return toString().hashCode();
	}

	// object Equality determination
	public boolean equals(Object obj) {
		// Keys alone decide equality, so two objects with different sync_stamp values still
		// compare equal.
		if(obj instanceof HRWDiffEmployeesDAO) {
			HRWDiffEmployeesDAO objCast = (HRWDiffEmployeesDAO)obj;
			return	StringUtilities.Equal(objCast.company_id, company_id) &&
					StringUtilities.Equal(objCast.employee_id, employee_id);
		}
		return false;
	}

	// static iterability method
	public static int getFieldCountSTATIC() {
		// Three matches the columns bound in bindAllColumns and read in getDbValues.
		return 3;
	}

	// static table name
	public static String getTableNameSTATIC() {
		return "hrw_diff_employees";
	}

	// delete query string
	@Override
	protected String getDeleteString() {
		return "delete from hrw_diff_employees where company_id = ? AND employee_id = ?";
	}

	// existence query string
	@Override
	protected String getExistenceQueryString() {
		// Yields one row holding whether the key exists; the placeholders take company_id and then
		// employee_id.
		return "select exists(select 1 from hrw_diff_employees where company_id = ? AND employee_id = ? limit 1)";
	}

	@Override
	protected String getFullIteratorString() {
		return "select company_id, employee_id, sync_stamp from hrw_diff_employees WHERE company_id = ?";
	}

	// insert query string
	@Override
	protected String getInsertString() {
		return "insert into hrw_diff_employees(company_id, employee_id, sync_stamp) values(?,?,?)";
	}

	// replace query string
	@Override
	protected String getReplaceString() {
		// Writes the row whether or not its key already exists, and binds the same way as
		// getInsertString.
		return "replace into hrw_diff_employees(company_id, employee_id, sync_stamp) values(?,?,?)";
	}

	// query by primary key
	@Override
	protected String getSelectByPrimaryKeyString() {
		return "select company_id, employee_id, sync_stamp from hrw_diff_employees where company_id = ? AND employee_id = ?";
	}

	// update query string
	@Override
	protected String getUpdateString() {
		// Only sync_stamp changes here; the key columns just select the row.
		return "update hrw_diff_employees set sync_stamp = ?  where company_id = ? AND employee_id = ?";
	}
}
