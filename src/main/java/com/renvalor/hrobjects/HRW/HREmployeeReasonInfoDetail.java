/*
 * Stores the detail entries (info_id plus description) of one section of an employee's HR reason
 * additional info, one row per info_id in employee_hr_reasons_infos_d. Rows are keyed by company,
 * employee, reason, section and info_id. SetKeyForParent copies the first four key parts from the
 * parent HREmployeeReasonInfo, while web-service JSON fills only description. Reads and writes go
 * through the inherited DbSyncableDao using the SQL strings at the end and the matching bind
 * methods, and the item-view methods present each entry as a title only. Two static
 * customSyncTable variants delete rows the current sync did not refresh.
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
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonInfoDetail;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRWorkflowGroupIdent;
import com.renvalor.hrobjects.HREmployeeWorkflowGroups;
import com.renvalor.hrobjects.HRUserManagedWorkflowGroups;

import org.json.JSONException;

public class HREmployeeReasonInfoDetail extends DbSyncableDao implements IHREmployeeReasonInfoDetail {
	public static final String JSON_description = "description";
	/**
	 * info_id is the last key part, extending the parent's four-part key; description is the only
	 * data column besides sync_stamp.
	 */
	protected String company_id, emp_id, hr_reason_id, info_id, description;
	protected int section_id;

	public String getTableName() {
		return getTableNameSTATIC();
	}

	public String getSelectString() {
		return getSelectStringSTATIC();
	}

	public String getCompanyId() {
		return company_id;
	}

	public void setCompanyId(String val) {
		company_id = val;
	}

	public String getEmpId() {
		return emp_id;
	}

	public void setEmpId(String val) {
		emp_id = val;
	}

	public String getHrReasonId() {
		return hr_reason_id;
	}

	public void setHrReasonId(String val) {
		hr_reason_id = val;
	}

	public int getSectionId() { return section_id; }

	public void setSectionId(int val) { section_id = val; }

	public String getInfoId() {
		return info_id;
	}

	public void setInfoId(String val) {
		info_id = val;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String val) {
		description = val;
	}

	/**
	 * Binds the seven columns to 1-based positions in the column order of the insert and replace
	 * strings.
	 */
	protected boolean bindAllColumns(DbStatement p, errorInfo err) {
		int parIdx;

		parIdx = 1;
		p.bind(company_id, parIdx++, err).bind(emp_id, parIdx++, err).bind(hr_reason_id, parIdx++, err).bind(section_id, parIdx++, err).bind(info_id, parIdx++, err).bind(description, parIdx++, err).bind(sync_stamp, parIdx++, err);
		return true;
	}

	/**
	 * Binds the five key parts to positions 1 to 5 of the delete, existence and select-by-key
	 * strings.
	 */
	protected boolean bindStatementByPrimaryKey(DbStatement p, errorInfo err) {
		p.bind(company_id, 1, err).bind(emp_id, 2, err).bind(hr_reason_id, 3, err).bind(section_id, 4, err).bind(info_id, 5, err);
		return true;
	}

	/**
	 * description and sync_stamp fill the SET placeholders and the five key parts fill the WHERE
	 * clause, matching the order in getUpdateString.
	 */
	protected boolean bindForFullUpdate(DbStatement p, errorInfo err) {
		int parIdx;

		parIdx = 1;
		p.bind(description, parIdx++, err).bind(sync_stamp, parIdx++, err).bind(company_id, parIdx++, err).bind(emp_id, parIdx++, err).bind(hr_reason_id, parIdx++, err).bind(section_id, parIdx++, err).bind(info_id, parIdx++, err);
		return true;
	}

	/**
	 * Same five key parts as bindStatementByPrimaryKey, but with 0-based query parameter
	 * positions.
	 */
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err) {
		query.setParameter(this.company_id, 0);
		query.setParameter(this.emp_id, 1);
		query.setParameter(this.hr_reason_id, 2);
		query.setParameter(this.section_id, 3);
		query.setParameter(this.info_id, 4);
		return true;
	}

	/**
	 * Binds the parent's four key parts, so the iterator returns every info_id of one reason
	 * section.
	 */
	@Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo err) {
		query.setParameter(this.company_id, 0);
		query.setParameter(this.emp_id, 1);
		query.setParameter(this.hr_reason_id, 2);
		query.setParameter(this.section_id, 3);
		return true;
	}

	/**
	 * Indexes 0 to 6 follow the select column order; strings are trimmed.
	 */
	@Override
	protected void getDbValues(DbBaseQuery query) {
		company_id = query.getValue(0, company_id).trim();
		emp_id = query.getValue(1, emp_id).trim();
		hr_reason_id = query.getValue(2, hr_reason_id).trim();
		section_id = query.getValue(3, section_id);
		info_id = query.getValue(4, info_id).trim();
		description = query.getValue(5, description).trim();
		sync_stamp = query.getValue(6, sync_stamp);
	}

	public DbDao factoryNew() {
		return new HREmployeeReasonInfoDetail();
	}

	/**
	 * Only description is reset, to an empty string, so a fresh record's item-view title is empty
	 * rather than null.
	 */
	public void emptyValues() {
		super.emptyValues();
		description = "";
	}

	/**
	 * Reads only description; the key fields are not touched and must come from SetKeyForParent
	 * and setInfoId.
	 */
	public void fromWebServiceValues(JSONObjectExt json) throws JSONException {
		description = json.getString(JSON_description);
	}

	/**
	 * The parent must be an HREmployeeReasonInfo, or the cast throws ClassCastException. All four
	 * parent key parts are copied, including section_id, and info_id is left as it is.
	 */
	public boolean SetKeyForParent(DbDao parent) {
		HREmployeeReasonInfo p = (HREmployeeReasonInfo)parent;
		company_id = p.getCompanyId();
		emp_id = p.getEmpId();
		hr_reason_id = p.getHrReasonId();
		section_id = p.getSectionId();
		return true;
	}

	/**
	 * Entries show only a title; both has-flags return false, consistent with the null subtitle
	 * and description returned below.
	 */
	@Override public boolean hasItemViewSubtitle() { return false;	}
	@Override public boolean hasItemViewDescription() {	return false; }
	@Override public String getItemViewTitle(Context context) {	return description; }
	@Override public String getItemViewSubtitle(Context context) { return null; }
	@Override public String getItemViewDescription(Context context) { return null; }
	/**
	 * Joins description and info_id with no separator; for example, "Overtime" and "07" give
	 * "Overtime07", so text from either part appears in the filter target.
	 */
	@Override public String getFilterTarget() {	return description+info_id;	}

	/**
	 * Deletes rows whose sync_stamp is below the context's sync level for employees in the given
	 * workflow group today. That group must have a managed-group entry that is also valid today,
	 * and rows of the employee whose subject is linked to the managing user are kept.
	 */
	public static int customSyncTable(IHRWorkflowGroupIdent worklfow,IHRDateRange date_range,int section_id,boolean refresh, DbSyncContext context,errorInfo err){
		DbStatement p = DbSelector.get().createStatement();
		StringBuilder sb = new StringBuilder();
		int idx = 1;

		sb.append(" delete from ");
		sb.append(HREmployeeReasonInfoDetail.getTableNameSTATIC());
		sb.append(" where sync_stamp < ?\n");
		sb.append("and exists ( select 1\n  from ");
		sb.append(HRUserManagedWorkflowGroups.getTableNameSTATIC());
		sb.append(" e\n  join ");
		sb.append(HREmployeeWorkflowGroups.getTableNameSTATIC());
		sb.append(" f on f.wf_module_id = e.wf_module_id and f.process_id = e.process_id and f.group_id = e.group_id and e.user_id = ?\n");
		sb.append("  where f.company_id = ");
		sb.append(HREmployeeReasonInfoDetail.getTableNameSTATIC());
		sb.append(".company_id and f.emp_id = ");
		sb.append(HREmployeeReasonInfoDetail.getTableNameSTATIC());
		sb.append(".emp_id and e.end_date >= ? and e.start_date <= ? and f.end_date >= ? and f.start_date <= ?\n");
		sb.append("  and f.wf_module_id = ? \n");
		sb.append("  and f.process_id = ? \n");
		sb.append("  and f.group_id = ? \n");
		sb.append("  and not exists( select 1\n");
		sb.append("  from employees emp\n");
		sb.append("  join subjects sbj on sbj.company_id = emp.company_sbj_id and sbj.subject_id = emp.subject_id\n");
		sb.append("  where emp.company_id = f.company_id and emp.emp_id = f.emp_id and sbj.user_id = e.user_id\n  )\n)");

		p.setSqlString(sb.toString());

		// Values are bound positionally in the order of the nine placeholders; the four
		// HRDate.today() calls fill the two date-validity windows.
		p.bind(context.getSyncLevel(err), idx++, err);
		p.bind(section_id, idx++, err);
		p.bind(HRDate.today(), idx++, err);
		p.bind(HRDate.today(), idx++, err);
		p.bind(HRDate.today(), idx++, err);
		p.bind(HRDate.today(), idx++, err);
		p.bind(worklfow.getWorkflowModuleId().getHRcode(), idx++, err);
		p.bind(worklfow.getProcessId(), idx++, err);
		p.bind(worklfow.getGroupId(), idx++, err);

		return p.executeUpdateDelete(err);
	}

	/**
	 * Removes one employee's rows whose sync_stamp is below the context's sync level, meaning they
	 * were not written during the current sync, and returns what executeUpdateDelete returns.
	 */
	public static int customSyncTable(IHREmpIdent emp_ident,IHRDateRange date_range,boolean refresh, DbSyncContext context,errorInfo err){
		DbStatement p = DbSelector.get().createStatement();
		StringBuilder sb = new StringBuilder();
		int idx = 1;

		sb.append(" delete from ");
		sb.append(HREmployeeReasonInfoDetail.getTableNameSTATIC());
		sb.append(" where sync_stamp < ? and company_id = ? and emp_id = ?");
		p.setSqlString(sb.toString());

		p.bind(context.getSyncLevel(err), idx++, err);
		p.bind(emp_ident.getCompanyId(), idx++, err);
		p.bind(emp_ident.getEmpId(), idx++, err);

		return p.executeUpdateDelete(err);
	}


/**
 * The column order here fixes the indexes that getDbValues reads, 0 for company_id through 6 for
 * sync_stamp.
 */
public static final String getSelectStringSTATIC() { 
	return "select company_id, emp_id, hr_reason_id, section_id, info_id, description, sync_stamp from employee_hr_reasons_infos_d ";
}

public static final String getTableNameSTATIC() {	return "employee_hr_reasons_infos_d";	}
// internal DAO queries
protected String getDeleteString() { return "delete from employee_hr_reasons_infos_d where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  section_id = ? AND  info_id = ? "; }
/**
 * The delete, existence, select-by-key and update strings filter on all five key columns, while
 * the full iterator leaves out info_id. The order of their placeholders must match the bind
 * methods above.
 */
protected String getExistenceQueryString() { return "select exists(select 1 from employee_hr_reasons_infos_d where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  section_id = ? AND  info_id = ?  limit 1)"; }
protected String getFullIteratorString() { return "select company_id, emp_id, hr_reason_id, section_id, info_id, description, sync_stamp from employee_hr_reasons_infos_d WHERE company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  section_id = ? "; }
protected String getInsertString() { return "insert into employee_hr_reasons_infos_d(company_id, emp_id, hr_reason_id, section_id, info_id, description, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)"; }
protected String getReplaceString() { return "replace into employee_hr_reasons_infos_d(company_id, emp_id, hr_reason_id, section_id, info_id, description, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)"; }
protected String getSelectByPrimaryKeyString() { return "select company_id, emp_id, hr_reason_id, section_id, info_id, description, sync_stamp from employee_hr_reasons_infos_d where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  section_id = ? AND  info_id = ? "; }
protected String getUpdateString() { return "update employee_hr_reasons_infos_d set description = ?,  sync_stamp = ? where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  section_id = ? AND  info_id = ? "; }
}
