/*
 * Maps rows of workflow_attendance_reason_links_hrw, each tying a workflow object (object_id,
 * type_id) and an approver flag to one employee reason (company_id, emp_id, hr_reason_id), plus a
 * sync_stamp. The inherited DAO operations take their SQL from the string methods at the end and
 * fill parameters through the bind methods, which must list columns in the same order as those
 * strings. getDbValues reads a row back into the fields. save writes one row per reason of a
 * workflow. The two customSyncTable methods delete rows whose sync_stamp is older than the current
 * sync level, limited to a date range and to either one employee or one user-managed workflow
 * group.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonHRW;
import com.renvalor.hrinterfaces.HRW.IHRWorkFlowAttendance;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRWorkflowGroupIdent;
import com.renvalor.hrobjects.HREmployeeWorkflowGroups;
import com.renvalor.hrobjects.HRUserManagedWorkflowGroups;

import java.util.List;

public class HRWorkFlowAttendanceReasonLink extends DbSyncableDao {

	protected String object_id;
	protected int type_id;
	protected boolean is_approver;
	protected String company_id;
	protected String emp_id;
	protected String hr_reason_id;

	public int getFieldCount() {
		return getFieldCountSTATIC();
	}

	@Override
	public String getTableName() {
		return getTableNameSTATIC();
	}

	@Override
	public String getSelectString() {
		return getSelectStringSTATIC();
	}

	public String getObjectId() {
		return object_id;
	}

	public void setObjectId(String object_id) {
		this.object_id = object_id;
	}

	public int getTypeId() {
		return type_id;
	}

	public void setTypeId(int type_id) {
		this.type_id = type_id;
	}

	public boolean getIsApprover() {
		return is_approver;
	}

	public void setIsApprover(boolean is_approver) {
		this.is_approver = is_approver;
	}

	public String getCompanyId() {
		return company_id;
	}

	public void setCompanyId(String company_id) {
		this.company_id = company_id;
	}

	public String getEmpId() {
		return emp_id;
	}

	public void setEmpId(String emp_id) {
		this.emp_id = emp_id;
	}

	public String getHrReasonId() {
		return hr_reason_id;
	}

	public void setHrReasonId(String hr_reason_id) {
		this.hr_reason_id = hr_reason_id;
	}

	/**
	 * Positions 1 to 7 follow the column list of getInsertString and getReplaceString, with
	 * sync_stamp last. The method always returns true, so a bind failure can only show up in
	 * PError.
	 */
	protected boolean bindAllColumns(DbStatement stmt, errorInfo PError) {
		stmt
		.bind(object_id, 1, PError)
		.bind(type_id, 2, PError)
		.bind(is_approver, 3, PError)
		.bind(company_id, 4, PError)
		.bind(emp_id, 5, PError)
		.bind(hr_reason_id, 6, PError)
		.bind(sync_stamp, 7, PError)
		;
		return true;
	}

	/**
	 * All six non-stamp columns together form the key used by the delete, existence and
	 * select-by-key strings, bound in their where-clause order.
	 */
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo PError) {
		stmt
		.bind(object_id, 1, PError)
		.bind(type_id, 2, PError)
		.bind(is_approver, 3, PError)
		.bind(company_id, 4, PError)
		.bind(emp_id, 5, PError)
		.bind(hr_reason_id, 6, PError)
		;
		return true;
	}

	/**
	 * sync_stamp comes first because getUpdateString sets it before the where clause, which moves
	 * the six key columns to positions 2 to 7.
	 */
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo PError) {
		stmt
		.bind(sync_stamp, 1, PError)
		.bind(object_id, 2, PError)
		.bind(type_id, 3, PError)
		.bind(is_approver, 4, PError)
		.bind(company_id, 5, PError)
		.bind(emp_id, 6, PError)
		.bind(hr_reason_id, 7, PError)
		;
		return true;
	}

	/**
	 * This query API counts parameters from 0, unlike DbStatement.bind, which counts from 1; the
	 * order matches getSelectByPrimaryKeyString.
	 */
	protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo PError) {
		qry.setParameter(object_id, 0);
		qry.setParameter(type_id, 1);
		qry.setParameter(is_approver, 2);
		qry.setParameter(company_id, 3);
		qry.setParameter(emp_id, 4);
		qry.setParameter(hr_reason_id, 5);
		return true;
	}

	/**
	 * hr_reason_id is left out to match getFullIteratorString, so iterating returns every reason
	 * linked to one object, type, approver flag and employee.
	 */
	protected boolean bindFullIterator(DbBaseQuery qry, errorInfo PError) {
		qry.setParameter(object_id, 0);
		qry.setParameter(type_id, 1);
		qry.setParameter(is_approver, 2);
		qry.setParameter(company_id, 3);
		qry.setParameter(emp_id, 4);
		return true;
	}

	/**
	 * Positions 0 to 6 follow getSelectStringSTATIC. String columns are trimmed, so a padded value
	 * such as "E01  " is stored as "E01".
	 */
	protected void getDbValues(DbBaseQuery qry) {
		object_id = qry.getValue(0, object_id).trim();
		type_id = qry.getValue(1, type_id);
		is_approver = qry.getValue(2, is_approver);
		company_id = qry.getValue(3, company_id).trim();
		emp_id = qry.getValue(4, emp_id).trim();
		hr_reason_id = qry.getValue(5, hr_reason_id).trim();
		sync_stamp = qry.getValue(6, sync_stamp);
	}

	public DbDao factoryNew() {
		return new HRWorkFlowAttendanceReasonLink();
	}

	/**
	 * Every row is built in this same instance: for each reason the fields are reset and refilled,
	 * then doReplace writes them, so an existing row with the same key is replaced rather than
	 * duplicated. Nothing is written if loading the reasons fails or returns no reasons. The
	 * PError check at the top of the loop stops at the first failed write and leaves the remaining
	 * reasons unsaved.
	 */
	public void save(IHRWorkFlowAttendance wf, boolean isApprover, errorInfo PError) {
		List<IHREmployeeReasonHRW> reasons = wf.getAllReasons(isApprover, PError);
		if(!PError.isAllOk() || reasons == null || reasons.size() == 0)
			return;

		for(IHREmployeeReasonHRW reason : reasons) {
			if(!PError.isAllOk())
				return;
			emptyValues();
			object_id = wf.getObjectId();
			type_id = wf.getTypeId();
			is_approver = isApprover;
			company_id = reason.getCompanyId();
			emp_id = reason.getEmpId();
			hr_reason_id = reason.getHrReasonId();
			doReplace(PError);
		}
	}

	//region SYNC
	private static String GetQueryText(){
		// Deletes link rows for one approver flag whose stamp is below a bound, where the employee
		// has a workflow attendance reason with item_date in a range. The two exists branches
		// differ only in requiring type_id 2 or type_id 1, so together they cover both types.
		// Unqualified item_date resolves to x, because the link table has no such column. The text
		// ends after the closing parentheses so callers can append "and ..." filters. Its six
		// parameters are the stamp, the approver flag, and the range twice.
		return " delete from "
				+ getTableNameSTATIC()
				+ " where sync_stamp < ? and is_approver = ? and (    "
				+ "exists (           select 1 from "
				+ HRWorkflowAttendanceReason.getTableNameSTATIC()
				+ " x            where x.company_id = "
				+ getTableNameSTATIC()
				+ ".company_id and x.emp_id = "
				+ getTableNameSTATIC()
				+ ".emp_id           and item_date between ? and ? and "
				+ getTableNameSTATIC()
				+ ".type_id = 2        )    or exists (           select 1 from "
				+ HRWorkflowAttendanceReason.getTableNameSTATIC()
				+ " x            where x.company_id = "
				+ getTableNameSTATIC()
				+ ".company_id and x.emp_id = "
				+ getTableNameSTATIC()
				+ ".emp_id           and item_date between ? and ? and "
				+ getTableNameSTATIC()
				+ ".type_id = 1    ))";
	}

	//bind the parameters for the query text above. Returns the next free parameter position.
	private static int bindCommonParameter(DbStatement stmt, IHRDateRange dateRange, boolean isApprover, DbSyncContext syncContext, errorInfo PError) {
		// The sync level is the stamp bound. The range is bound twice, once for each exists
		// branch. If parameters are added to GetQueryText, the returned 7 must change with them.
		stmt
				.bind(syncContext.getSyncLevel(PError), 1, PError)
				.bind(isApprover, 2, PError)
				.bind(dateRange.getStartDate(), 3, PError)
				.bind(dateRange.getEndDate(), 4, PError)
				.bind(dateRange.getStartDate(), 5, PError)
				.bind(dateRange.getEndDate(), 6, PError);
		return 7;
	}

	/**
	 * The appended clause keeps only employees in the given module, process and group that the
	 * given user manages. Both the user's and the employee's group assignments must be valid
	 * today. The employee whose subject belongs to that same user is excluded. Parameters follow
	 * the common ones from position 7. Returns the deleted-row count from executeUpdateDelete.
	 */
	public static int customSyncTable(IHRWorkflowGroupIdent groupIdent, IHRDateRange dateRange, int userId, boolean isApprover, DbSyncContext syncContext, errorInfo PError) {
		DbStatement stmt = DbSelector.get().createStatement();

		stmt.setSqlString(

				GetQueryText()
						+
						"\nand exists ( select 1\n" +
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
								" )"
		);

		int lastPos = bindCommonParameter(stmt, dateRange, isApprover, syncContext, PError);

		stmt.bind(userId, lastPos, PError);
		// Today is bound four times, for e.end_date >= ?, e.start_date <= ?, f.end_date >= ? and
		// f.start_date <= ? in that order.
		stmt.bind(HRDate.today(), lastPos + 1, PError);
		stmt.bind(HRDate.today(), lastPos + 2, PError);
		stmt.bind(HRDate.today(), lastPos + 3, PError);
		stmt.bind(HRDate.today(), lastPos + 4, PError);
		stmt.bind(groupIdent.getWorkflowModuleId().getHRcode(), lastPos + 5, PError);
		stmt.bind(groupIdent.getProcessId(), lastPos + 6, PError);
		stmt.bind(groupIdent.getGroupId(), lastPos + 7, PError);

		return stmt.executeUpdateDelete(PError);
	}

	/**
	 * The appended company_id and emp_id are unqualified, so they refer to the link table being
	 * deleted from; they take positions 7 and 8.
	 */
	public static int customSyncTable(IHREmpIdent empIdent, IHRDateRange dateRange, boolean isApprover, DbSyncContext syncContext, errorInfo PError) {
		DbStatement stmt = DbSelector.get().createStatement();

		stmt.setSqlString(
				GetQueryText()
						+
						" and company_id = ? and emp_id = ?"
		);

		int lastPos = bindCommonParameter(stmt, dateRange, isApprover, syncContext, PError);

		stmt.bind(empIdent.getCompanyId(), lastPos, PError);
		stmt.bind(empIdent.getEmpId(), lastPos + 1, PError);

		return stmt.executeUpdateDelete(PError);
	}

	//endregion

	//region NO EDIT AREA
	public static final String getTableNameSTATIC() {
		return "workflow_attendance_reason_links_hrw";
	}

	public static final int getFieldCountSTATIC() {
		return 7;
	}

	public static final String getSelectStringSTATIC() {
		return "select object_id, type_id, is_approver, company_id, emp_id, hr_reason_id, sync_stamp from workflow_attendance_reason_links_hrw ";
	}

	@Override
	protected String getDeleteString() {
		// Deletes exactly one link by the full six-column key, bound by bindStatementByPrimaryKey.
		return "delete from workflow_attendance_reason_links_hrw where object_id = ? AND  type_id = ? AND  is_approver = ? AND  company_id = ? AND  emp_id = ? AND  hr_reason_id = ? ";
	}

	@Override
	protected String getExistenceQueryString() {
		return "select exists(select 1 from workflow_attendance_reason_links_hrw where object_id = ? AND  type_id = ? AND  is_approver = ? AND  company_id = ? AND  emp_id = ? AND  hr_reason_id = ?  limit 1)";
	}

	@Override
	protected String getFullIteratorString() {
		return "select object_id, type_id, is_approver, company_id, emp_id, hr_reason_id, sync_stamp from workflow_attendance_reason_links_hrw WHERE object_id = ? AND  type_id = ? AND  is_approver = ? AND  company_id = ? AND  emp_id = ? ";
	}

	@Override
	protected String getInsertString() {
		return "insert into workflow_attendance_reason_links_hrw(object_id, type_id, is_approver, company_id, emp_id, hr_reason_id, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getReplaceString() {
		return "replace into workflow_attendance_reason_links_hrw(object_id, type_id, is_approver, company_id, emp_id, hr_reason_id, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString() {
		return "select object_id, type_id, is_approver, company_id, emp_id, hr_reason_id, sync_stamp from workflow_attendance_reason_links_hrw where object_id = ? AND  type_id = ? AND  is_approver = ? AND  company_id = ? AND  emp_id = ? AND  hr_reason_id = ? ";
	}

	@Override
	protected String getUpdateString() {
		return "update workflow_attendance_reason_links_hrw set sync_stamp = ? where object_id = ? AND  type_id = ? AND  is_approver = ? AND  company_id = ? AND  emp_id = ? AND  hr_reason_id = ? ";
	}

	//endregion

}
