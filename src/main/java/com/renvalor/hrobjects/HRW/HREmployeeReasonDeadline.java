/*
 * Maps one row of employee_hr_reasons_deadlines onto the DbSyncableDao persistence cycle: a
 * deadline rule numbered row_nr under an employee reason, with a level, signed grace days, a
 * working-days flag and a validity date range. The base class takes SQL from the get...String
 * methods and fills placeholders through the bind methods, so each bind order follows its string.
 * A row gets its parent key from SetKeyForParent and its values from web-service JSON. It can also
 * be read at a column offset inside a wider result row. The static customSyncTable overloads
 * delete stale rows that overlap a date range.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRWorkflowGroupIdent;
import com.renvalor.hrobjects.HREmployeeReason;
import com.renvalor.hrobjects.HREmployeeWorkflowGroups;
import com.renvalor.hrobjects.HRUserManagedWorkflowGroups;

import org.json.JSONException;

public class HREmployeeReasonDeadline extends DbSyncableDao {

	protected String company_id;
	protected String emp_id;
	protected String hr_reason_id;
	/**
	 * Fourth key part, telling apart several deadline rows under the same employee reason.
	 */
	protected int row_nr;
	protected int level;
	/**
	 * The sign carries meaning: getGraceDaysCount uses only the magnitude, and intoNextMonth is
	 * true only for positive values.
	 */
	protected int grace_days;
	protected boolean use_working_days;
	protected IHRDate start_date;
	protected IHRDate end_date;
	
	@Override
	public String getTableName() {
		return getTableNameSTATIC();
	}
	
	@Override
	public String getSelectString() {
		return getSelectStringSTATIC();
	}	

	public String getCompanyId() { return company_id; }
	public void setCompanyId(String value) { company_id = value; }
	public String getEmpId() { return emp_id; }
	public void setEmpId(String value) { emp_id = value; }
	public String getHrReasonId() { return hr_reason_id; }
	public void setHrReasonId(String value) { hr_reason_id = value; }
	public int getRowNr() { return row_nr; }
	public void setRowNr(int value) { row_nr = value; }
	public int getLevel() { return level; }
	public void setLevel(int value) { level = value; }
	@Deprecated
	public int getGraceDays() { return grace_days; }
	public void setGraceDays(int value) { grace_days = value; }
	public boolean getUseWorkingDays() { return use_working_days; }
	public void setUseWorkingDays(boolean value) { use_working_days = value; }
	public IHRDate getStartDate() { return start_date; }
	public void setStartDate(IHRDate value) { start_date = value; }
	public IHRDate getEndDate() { return end_date; }
	public void setEndDate(IHRDate value) { end_date = value; }

	/**
	 * Positions 1 to 10 follow the column list of getInsertString and getReplaceString.
	 */
	@Override
	protected boolean bindAllColumns(DbStatement statement, errorInfo error_info) {
		statement.bind(company_id, 1, error_info);
		statement.bind(emp_id, 2, error_info);
		statement.bind(hr_reason_id, 3, error_info);
		statement.bind(row_nr, 4, error_info);
		statement.bind(level, 5, error_info);
		statement.bind(grace_days, 6, error_info);
		statement.bind(use_working_days, 7, error_info);
		statement.bind(start_date, 8, error_info);
		statement.bind(end_date, 9, error_info);
		statement.bind(sync_stamp, 10, error_info);
		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo error_info) {
		statement.bind(company_id, 1, error_info);
		statement.bind(emp_id, 2, error_info);
		statement.bind(hr_reason_id, 3, error_info);
		statement.bind(row_nr, 4, error_info);
		return true;
	}
	
	@Override
	protected boolean bindForFullUpdate(DbStatement statement, errorInfo error_info) {
		statement.bind(level, 1, error_info);
		statement.bind(grace_days, 2, error_info);
		statement.bind(use_working_days, 3, error_info);
		statement.bind(start_date, 4, error_info);
		statement.bind(end_date, 5, error_info);
		statement.bind(sync_stamp, 6, error_info);
		statement.bind(company_id, 7, error_info);
		statement.bind(emp_id, 8, error_info);
		statement.bind(hr_reason_id, 9, error_info);
		statement.bind(row_nr, 10, error_info);
		return true;
	}
	
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo error_info) {
		query.setParameter(company_id, 0);
		query.setParameter(emp_id, 1);
		query.setParameter(hr_reason_id, 2);
		query.setParameter(row_nr, 3);
		return true;
	}

	@Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo error_info) {
		query.setParameter(company_id, 0);
		query.setParameter(emp_id, 1);
		query.setParameter(hr_reason_id, 2);
		return true;
	}	

	/**
	 * Reads the ten columns starting at offset, so a deadline can be taken from a wider row: with
	 * offset 4, company_id comes from column 4 and sync_stamp from column 13. getFieldCount gives
	 * the width of this block. The text keys lose surrounding whitespace.
	 */
	public void getDbValues(DbBaseQuery query, int offset) {
		company_id = query.getValue(offset + 0, company_id).trim();
		emp_id = query.getValue(offset + 1, emp_id).trim();
		hr_reason_id = query.getValue(offset + 2, hr_reason_id).trim();
		row_nr = query.getValue(offset + 3, row_nr);
		level = query.getValue(offset + 4, level);
		grace_days = query.getValue(offset + 5, grace_days);
		use_working_days = query.getValue(offset + 6, use_working_days);
		start_date = query.getValue(offset + 7, start_date);
		end_date = query.getValue(offset + 8, end_date);
		sync_stamp = query.getValue(offset + 9, sync_stamp);
	}
	
	@Override
	protected void getDbValues(DbBaseQuery query) {
		getDbValues(query, 0);
	}

	@Override
	public DbDao factoryNew() {
		return new HREmployeeReasonDeadline();
	}
	
	@Override
	public void emptyValues() {
		// The dates reset to HRDate.zero rather than null, so readers of an emptied object still
		// get a date value; key fields and row_nr are not touched by this override.
		super.emptyValues();
		level = 0;
		grace_days = 0;
		use_working_days = false;
		start_date = HRDate.zero();
		end_date = HRDate.zero();
	}	
	
	// synchronization
	
	public final static String JSON_ARRAY = "deadlines";
	public final static String JSON_level = "level"; 
	public final static String JSON_grace_days = "grace_days";
	public final static String JSON_use_working_days = "use_working_days";  
	public final static String JSON_start_date = "start_date"; 
	public final static String JSON_end_date = "end_date"; 
	
	/**
	 * Fills only the five value fields, and getInt, getBoolean or getHRDate throw JSONException
	 * when a key is missing; company, employee and reason come from SetKeyForParent, while row_nr
	 * must be set separately.
	 */
	public void fromWebServiceValues(JSONObjectExt result) throws JSONException {
		level = result.getInt(JSON_level);
		grace_days = result.getInt(JSON_grace_days);
		use_working_days = result.getBoolean(JSON_use_working_days);
		start_date = result.getHRDate(JSON_start_date);
		end_date = result.getHRDate(JSON_end_date);
	}

	@Override
	public boolean SetKeyForParent(DbDao parent) {
		HREmployeeReason reason = (HREmployeeReason)parent;
		company_id = reason.getCompanyId();
		emp_id = reason.getEmpId();
		hr_reason_id = reason.getHrReasonId();
		return true;
	}
	
	/**
	 * For example, grace_days -3 gives 3 here and intoNextMonth false, 5 gives 5 and true, and 0
	 * gives 0 and false.
	 */
	public int getGraceDaysCount() {
		return Math.abs(grace_days);
	}
	
	public boolean intoNextMonth() {
		return (grace_days > 0);
	}
	
	/**
	 * Deletes deadlines whose sync_stamp is below the current sync level and that overlap
	 * date_range, meaning they end on or after its start and start on or before its end. Only
	 * employees of the given workflow group are covered, with the managed-group assignment and the
	 * employee's membership both covering today. Employees whose subject belongs to the
	 * assignment's user are excluded.
	 */
	public static int customSyncTable(IHRWorkflowGroupIdent pkey, IHRDateRange date_range, int lastSubjectLevel, boolean purge_all, DbSyncContext sync_context, errorInfo error_info) {
		DbStatement st = DbSelector.get().createStatement();
		st.setSqlString(" delete from " + getTableNameSTATIC() +
				" where sync_stamp < ? and end_date >= ? and start_date <= ?\n" + 
				"and exists ( select 1\n" + 
				"  from " + HRUserManagedWorkflowGroups.getTableNameSTATIC() + " e\n" + 
				"  join " + HREmployeeWorkflowGroups.getTableNameSTATIC() + " f on f.wf_module_id = e.wf_module_id and f.process_id = e.process_id and f.group_id = e.group_id and e.user_id = ?\n" + 
				"  where f.company_id = " + getTableNameSTATIC() + ".company_id and f.emp_id = " + getTableNameSTATIC() + ".emp_id and e.end_date >= ? and e.start_date <= ? and f.end_date >= ? and f.start_date <= ?\n" + 
				"  and f.wf_module_id = ? \n" + 
				"  and f.process_id = ? \n" +
				"  and f.group_id = ? \n" + 
				"  and not exists( select 1\n" + 
				"  from employees emp\n" + 
				"  join subjects sbj on sbj.company_id = emp.company_sbj_id and sbj.subject_id = emp.subject_id\n" + 
				"  where emp.company_id = f.company_id and emp.emp_id = f.emp_id and sbj.user_id = e.user_id\n" + 
				"  )\n" + 
				")");
		
		// The eleven binds follow the placeholders in text order; compared with the cause table's
		// version, the two range dates take positions 2 and 3, and every later bind shifts by two.
		st.bind(sync_context.getSyncLevel(error_info), 1, error_info);
		// With a range from 1 to 31 January, a deadline from 15 December to 5 January overlaps and
		// can be deleted, while one starting 1 February cannot.
		st.bind(date_range.getStartDate(), 2, error_info);
		st.bind(date_range.getEndDate(), 3, error_info);
		st.bind(lastSubjectLevel, 4, error_info);
		st.bind(HRDate.today(), 5, error_info);
		st.bind(HRDate.today(), 6, error_info);
		st.bind(HRDate.today(), 7, error_info);
		st.bind(HRDate.today(), 8, error_info);
		st.bind(pkey.getWorkflowModuleId().getHRcode(), 9, error_info);
		st.bind(pkey.getProcessId(), 10, error_info);
		st.bind(pkey.getGroupId(), 11, error_info);
		return st.executeUpdateDelete(error_info);
	}
	
	/**
	 * Per-employee variant that removes stale deadlines across all reasons of one employee, using
	 * the same overlap test against date_range.
	 */
	public static int customSyncTable(IHREmpIdent pkey, IHRDateRange date_range, boolean purge_all, DbSyncContext sync_context, errorInfo error_info) {
		DbStatement st = DbSelector.get().createStatement();
		st.setSqlString(" delete from " + getTableNameSTATIC() +
				" where sync_stamp < ? and company_id = ? and emp_id = ? and end_date >= ? and start_date <= ?");
		
		st.bind(sync_context.getSyncLevel(error_info), 1, error_info);
		st.bind(pkey.getCompanyId(), 2, error_info);
		st.bind(pkey.getEmpId(), 3, error_info);
		st.bind(date_range.getStartDate(), 4, error_info);
		st.bind(date_range.getEndDate(), 5, error_info);
		return st.executeUpdateDelete(error_info);
	}	
	
	// DAO internals
	
	public static final String getSelectStringSTATIC() {
		// The column order here sets the indexes read by getDbValues and the count returned by
		// getFieldCount, and the trailing space lets a WHERE clause be appended directly.
		return "select company_id, emp_id, hr_reason_id, row_nr, level, grace_days, use_working_days, start_date, end_date, sync_stamp from employee_hr_reasons_deadlines ";
	}

	public static final String getTableNameSTATIC() { 
		return "employee_hr_reasons_deadlines";
	}

	// queries
	
	@Override
	protected String getDeleteString() {
		return "delete from employee_hr_reasons_deadlines where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  row_nr = ? ";
	}

	@Override
	protected String getExistenceQueryString() {
		return "select exists(select 1 from employee_hr_reasons_deadlines where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  row_nr = ?  limit 1)";
	}

	@Override
	protected String getFullIteratorString() {
		return "select company_id, emp_id, hr_reason_id, row_nr, level, grace_days, use_working_days, start_date, end_date, sync_stamp from employee_hr_reasons_deadlines WHERE company_id = ? AND  emp_id = ? AND  hr_reason_id = ? ";
	}

	@Override
	protected String getInsertString() {
		return "insert into employee_hr_reasons_deadlines(company_id, emp_id, hr_reason_id, row_nr, level, grace_days, use_working_days, start_date, end_date, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getReplaceString() {
		return "replace into employee_hr_reasons_deadlines(company_id, emp_id, hr_reason_id, row_nr, level, grace_days, use_working_days, start_date, end_date, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString() {
		return "select company_id, emp_id, hr_reason_id, row_nr, level, grace_days, use_working_days, start_date, end_date, sync_stamp from employee_hr_reasons_deadlines where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  row_nr = ? ";
	}

	@Override
	protected String getUpdateString() {
		return "update employee_hr_reasons_deadlines set level = ?,  grace_days = ?,  use_working_days = ?,  start_date = ?,  end_date = ?,  sync_stamp = ? where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  row_nr = ? ";
	}

	/**
	 * This must equal the number of columns that getDbValues reads and getSelectStringSTATIC
	 * lists, because it is the width of the block read at an offset.
	 */
	public static int getFieldCount() {
		return 10;
	}
	

}
