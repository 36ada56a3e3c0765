/*
 * Maps one row of employee_hr_reasons_causes onto the DbSyncableDao persistence cycle: a described
 * cause keyed by company, employee, reason and cause id. The base class takes SQL from the
 * get...String methods and fills their placeholders through the bind methods, so each bind order
 * must follow its matching string. A row gets its parent key from an HREmployeeReason and its
 * description from web-service JSON. The static customSyncTable overloads delete rows left stale
 * after a sync. The item-view methods show the description as a single-line list entry.
 */
package com.renvalor.hrobjects.HRW;

import android.content.Context;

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
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonCause;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRWorkflowGroupIdent;
import com.renvalor.hrobjects.HREmployeeReason;
import com.renvalor.hrobjects.HREmployeeWorkflowGroups;
import com.renvalor.hrobjects.HRUserManagedWorkflowGroups;

import org.json.JSONException;

public class HREmployeeReasonCause extends DbSyncableDao implements IHREmployeeReasonCause {

	protected String company_id;
	protected String emp_id;
	protected String hr_reason_id;
	protected String cause_id;
	protected String description;
	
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
	public String getCauseId() { return cause_id; }
	public void setCauseId(String value) { cause_id = value; }
	public String getDescription() { return description; }
	public void setDescription(String value) { description = value; }

	/**
	 * Statement placeholders are 1-based, and positions 1 to 6 follow the column list of
	 * getInsertString and getReplaceString.
	 */
	@Override
	protected boolean bindAllColumns(DbStatement statement, errorInfo error_info) {
		statement.bind(company_id, 1, error_info);
		statement.bind(emp_id, 2, error_info);
		statement.bind(hr_reason_id, 3, error_info);
		statement.bind(cause_id, 4, error_info);
		statement.bind(description, 5, error_info);
		statement.bind(sync_stamp, 6, error_info);
		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo error_info) {
		statement.bind(company_id, 1, error_info);
		statement.bind(emp_id, 2, error_info);
		statement.bind(hr_reason_id, 3, error_info);
		statement.bind(cause_id, 4, error_info);
		return true;
	}
	
	/**
	 * The non-key columns come first because getUpdateString lists the SET values before the WHERE
	 * key, so this order differs from bindAllColumns.
	 */
	@Override
	protected boolean bindForFullUpdate(DbStatement statement, errorInfo error_info) {
		statement.bind(description, 1, error_info);
		statement.bind(sync_stamp, 2, error_info);
		statement.bind(company_id, 3, error_info);
		statement.bind(emp_id, 4, error_info);
		statement.bind(hr_reason_id, 5, error_info);
		statement.bind(cause_id, 6, error_info);
		return true;
	}
	
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo error_info) {
		query.setParameter(company_id, 0);
		query.setParameter(emp_id, 1);
		query.setParameter(hr_reason_id, 2);
		query.setParameter(cause_id, 3);
		return true;
	}

	@Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo error_info) {
		query.setParameter(company_id, 0);
		query.setParameter(emp_id, 1);
		query.setParameter(hr_reason_id, 2);
		return true;
	}	

	@Override
	protected void getDbValues(DbBaseQuery query) {
		company_id = query.getValue(0, company_id).trim();
		emp_id = query.getValue(1, emp_id).trim();
		hr_reason_id = query.getValue(2, hr_reason_id).trim();
		cause_id = query.getValue(3, cause_id).trim();
		description = query.getValue(4, description).trim();
		sync_stamp = query.getValue(5, sync_stamp);
	}

	@Override
	public DbDao factoryNew() {
		return new HREmployeeReasonCause();
	}
	
	@Override
	public void emptyValues() {
		// This override resets only description, on top of whatever super.emptyValues resets.
		super.emptyValues();
		description = "";
	}	
	
	// synchronization
	
	public final static String JSON_ARRAY = "causes";
	public final static String JSON_description = "description"; 
	
	/**
	 * Only the description comes from the JSON, so the key fields must be set separately, for
	 * example through SetKeyForParent, before the row is stored; a missing key makes getString
	 * throw JSONException.
	 */
	public void fromWebServiceValues(JSONObjectExt result) throws JSONException {
		description = result.getString(JSON_description);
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
	 * Deletes causes whose sync_stamp is below the current sync level for employees of the given
	 * workflow group. A row qualifies only when a managed-group assignment and the employee's
	 * group membership both cover today. Employees whose subject belongs to the assignment's user
	 * are excluded. Returns the value reported by executeUpdateDelete.
	 */
	public static int customSyncTable(IHRWorkflowGroupIdent pkey, IHRDateRange date_range, int lastSubjectLevel, boolean purge_all, DbSyncContext sync_context, errorInfo error_info) {
		DbStatement st = DbSelector.get().createStatement();
		st.setSqlString(" delete from " + getTableNameSTATIC() +
				" where sync_stamp < ?\n" + 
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
		
		// The nine binds follow the placeholders in text order: first the sync level, then the
		// e.user_id placeholder, then today four times for the two date windows, and last the
		// module code, process and group.
		st.bind(sync_context.getSyncLevel(error_info), 1, error_info);
		st.bind(lastSubjectLevel, 2, error_info);
		st.bind(HRDate.today(), 3, error_info);
		st.bind(HRDate.today(), 4, error_info);
		st.bind(HRDate.today(), 5, error_info);
		st.bind(HRDate.today(), 6, error_info);
		st.bind(pkey.getWorkflowModuleId().getHRcode(), 7, error_info);
		st.bind(pkey.getProcessId(), 8, error_info);
		st.bind(pkey.getGroupId(), 9, error_info);
		return st.executeUpdateDelete(error_info);
	}
	
	/**
	 * Per-employee variant that deletes stale causes across all reasons of one employee, using the
	 * same sync-level test.
	 */
	public static int customSyncTable(IHREmpIdent pkey, IHRDateRange date_range, boolean purge_all, DbSyncContext sync_context, errorInfo error_info) {
		DbStatement st = DbSelector.get().createStatement();
		st.setSqlString(" delete from " + getTableNameSTATIC() +
				" where sync_stamp < ? and company_id = ? and emp_id = ?");
		
		st.bind(sync_context.getSyncLevel(error_info), 1, error_info);
		st.bind(pkey.getCompanyId(), 2, error_info);
		st.bind(pkey.getEmpId(), 3, error_info);
		return st.executeUpdateDelete(error_info);
	}	
	
	// filter & similar
	
	public String getFilterTarget() {
		return description;
	}

    @Override
    public String getItemViewTitle(Context context) {
        return description;
    }

	@Override
	public String getItemViewDescription(Context context) {
		return null;
	}

	@Override
	public String getItemViewSubtitle(Context context) {
		return null;
	}

	@Override
	public boolean hasItemViewDescription() {
		return false;
	}

	@Override
	public boolean hasItemViewSubtitle() {
		return false;
	}
	
	
	
	// DAO internals

	public static final String getSelectStringSTATIC() {
		return "select company_id, emp_id, hr_reason_id, cause_id, description, sync_stamp from employee_hr_reasons_causes ";
	}

	public static final String getTableNameSTATIC() { 
		return "employee_hr_reasons_causes";
	}

	// queries
	
	@Override
	protected String getDeleteString() {
		return "delete from employee_hr_reasons_causes where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  cause_id = ? ";
	}

	@Override
	protected String getExistenceQueryString() {
		return "select exists(select 1 from employee_hr_reasons_causes where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  cause_id = ?  limit 1)";
	}

	@Override
	protected String getFullIteratorString() {
		return "select company_id, emp_id, hr_reason_id, cause_id, description, sync_stamp from employee_hr_reasons_causes WHERE company_id = ? AND  emp_id = ? AND  hr_reason_id = ? ";
	}

	@Override
	protected String getInsertString() {
		return "insert into employee_hr_reasons_causes(company_id, emp_id, hr_reason_id, cause_id, description, sync_stamp) values(?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getReplaceString() {
		return "replace into employee_hr_reasons_causes(company_id, emp_id, hr_reason_id, cause_id, description, sync_stamp) values(?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString() {
		return "select company_id, emp_id, hr_reason_id, cause_id, description, sync_stamp from employee_hr_reasons_causes where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  cause_id = ? ";
	}

	@Override
	protected String getUpdateString() {
		return "update employee_hr_reasons_causes set description = ?,  sync_stamp = ? where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  cause_id = ? ";
	}

	
}
