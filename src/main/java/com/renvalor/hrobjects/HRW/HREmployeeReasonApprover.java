/*
 * Maps rows of employee_hr_reasons_approvers, each linking a company, employee and reason to one
 * approving user id. All four of these columns form the key, so sync_stamp is the only value
 * column and the update rewrites nothing else. SetKeyForParent copies the first three key fields
 * from an HREmployeeReason, and the full iterator binds those three to list the approvers of that
 * reason. The two static customSyncTable overloads delete rows whose sync_stamp is below the
 * context's sync level, one scoped to a user-managed workflow group and one to a single employee.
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
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRWorkflowGroupIdent;
import com.renvalor.hrobjects.HREmployeeReason;
import com.renvalor.hrobjects.HREmployeeWorkflowGroups;
import com.renvalor.hrobjects.HRUserManagedWorkflowGroups;

public class HREmployeeReasonApprover extends DbSyncableDao {

	public static final String JSON_ARRAY = "approver_recipient";

	protected String company_id;
	protected String emp_id;
	protected String hr_reason_id;
	protected int user_id;  // int

	public String getTableName() {
		return HREmployeeReasonApprover.getTableNameSTATIC();
	}

	public String getSelectString() {
		return HREmployeeReasonApprover.getSelectStringSTATIC();
	}

	public String getCompanyId() { return company_id; }
	public void setCompanyId(String name) { this.company_id = name; }

	public String getEmpId() { return emp_id; }
	public void setEmpId(String name) { this.emp_id = name; }

	public String getHrReasonId() { return hr_reason_id; }
	public void setHrReasonId(String name) { this.hr_reason_id = name; }

	public int getUserId() { return user_id; }
	public void setUserId(int name) { this.user_id = name; }

	// Insert
	protected boolean bindAllColumns(DbStatement stmt, errorInfo einfo) {

		stmt.bind(company_id, 1, einfo);
		stmt.bind(emp_id, 2, einfo);
		stmt.bind(hr_reason_id, 3, einfo);
		stmt.bind(user_id, 4, einfo);
		stmt.bind(sync_stamp, 5, einfo);

		return true;
	}

	// Update/Delete
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo einfo) {

		stmt.bind(company_id, 1, einfo);
		stmt.bind(emp_id, 2, einfo);
		stmt.bind(hr_reason_id, 3, einfo);
		// user_id is part of the key, so the delete, existence and select-by-key strings each take
		// four placeholders in this order.
		stmt.bind(user_id, 4, einfo);

		return true;
	}

	// Full Update
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo einfo) {

		// sync_stamp is the only set column; the four key columns follow it in positions 2 to 5.
		stmt.bind(sync_stamp, 1, einfo);

		stmt.bind(company_id, 2, einfo);
		stmt.bind(emp_id, 3, einfo);
		stmt.bind(hr_reason_id, 4, einfo);
		stmt.bind(user_id, 5, einfo);

		return true;
	}

	protected boolean bindQueryByPrimaryKey(DbBaseQuery que, errorInfo einfo) {

		que.setParameter(company_id, 0);
		que.setParameter(emp_id, 1);
		que.setParameter(hr_reason_id, 2);
		que.setParameter(user_id, 3);

		return true;
	}

	// Full iterator
	protected boolean bindFullIterator(DbBaseQuery que, errorInfo einfo) {
		// Only three key columns are bound and user_id stays free, so the iterator returns every
		// approver of one employee reason. SetKeyForParent fills these fields from the parent.
		que.setParameter(company_id, 0);
		que.setParameter(emp_id, 1);
		que.setParameter(hr_reason_id, 2);
		return true;
	}

	protected void getDbValues(DbBaseQuery que) {
		int pos = 0;

		company_id = que.getValue(pos, company_id).trim();						//pos = 0
		emp_id = que.getValue(++pos, emp_id).trim();							//pos = 1
		hr_reason_id = que.getValue(++pos, hr_reason_id).trim();				//pos = 2
		user_id = que.getValue(++pos, user_id);									//pos = 3
		sync_stamp = que.getValue(++pos, sync_stamp);							//pos = 4
	}

	public DbDao factoryNew() {
		return new HREmployeeReasonApprover();
	}

	@Override
	public boolean SetKeyForParent(DbDao parDao) {
		// The cast fails with ClassCastException if the parent is not an HREmployeeReason. user_id
		// is left unchanged.
		HREmployeeReason refParent = (HREmployeeReason) parDao;
		setCompanyId(refParent.getCompanyId());
		setEmpId(refParent.getEmpId());
		setHrReasonId(refParent.getHrReasonId());
		return true;
	}

	/**
	 * Deletes the rows older than the sync level for the employees of the given workflow group managed by the
	 * user, leaving out the employees that belong to the user's own subject.
	 */
	public static int customSyncTable(IHRWorkflowGroupIdent iwgi, IHRDateRange irr, int user_id, boolean isSlaveSync,
	                                  DbSyncContext rdsc, errorInfo ei) {
		DbStatement refStatement = DbSelector.get().createStatement();
		String sqlString = " delete from " + HREmployeeReasonApprover.getTableNameSTATIC()
				+ " where sync_stamp < ?" // SYNC Level
				+ "\nand exists ( select 1\n"
				+ "  from " + HRUserManagedWorkflowGroups.getTableNameSTATIC() + " e\n"
				+ "  join " + HREmployeeWorkflowGroups.getTableNameSTATIC()
				+ " f on f.wf_module_id = e.wf_module_id and f.process_id = e.process_id and f.group_id = e.group_id"
				+ " and e.user_id = ?\n" // User Id
				+ "  where f.company_id = " + HREmployeeReasonApprover.getTableNameSTATIC()
				+ ".company_id and f.emp_id = " + HREmployeeReasonApprover.getTableNameSTATIC() + ".emp_id"
				+ " and e.end_date >= ? and e.start_date <= ?"
				+ " and f.end_date >= ? and f.start_date <= ?\n" // ToDate
				+ "  and f.wf_module_id = ? \n" // WF_MODULE
				+ "  and f.process_id = ? \n" // PROC_ID
				+ "  and f.group_id = ? \n" // GROUP_ID
				+ "  and not exists( select 1\n" +
				"  from employees emp\n" +
				"  join subjects sbj on sbj.company_id = emp.company_sbj_id and sbj.subject_id = emp.subject_id\n" +
				"  where emp.company_id = f.company_id and emp.emp_id = f.emp_id and sbj.user_id = e.user_id\n" +
				"  )\n)";
		refStatement.setSqlString(sqlString);
		// Binds must follow the placeholder order: sync level, user id, then four dates for
		// e.end_date, e.start_date, f.end_date and f.start_date, then module, process and group.
		// Every date is today, so only group assignments and employee memberships whose ranges
		// include today qualify.
		refStatement.bind(rdsc.getSyncLevel(ei), 1, ei)
				.bind(user_id, 2, ei)
				.bind(HRDate.today(), 3, ei) // ToDate to start search
				.bind(HRDate.today(), 4, ei) // ToDate to start search
				.bind(HRDate.today(), 5, ei) // ToDate to start search
				.bind(HRDate.today(), 6, ei) // ToDate to start search
				.bind(iwgi.getWorkflowModuleId().getHRcode(), 7, ei)
				.bind(iwgi.getProcessId(), 8, ei)
				.bind(iwgi.getGroupId(), 9, ei);
		// The result of executeUpdateDelete is passed back unchanged to the caller.
		return refStatement.executeUpdateDelete(ei);
	}

	/**
	 * Deletes stale approver rows for every reason of one employee: with a sync level of 100, rows
	 * stamped 99 are removed and rows stamped 100 remain.
	 */
	public static int customSyncTable(IHREmpIdent hrEmpIdent, IHRDateRange irr, boolean isSlaveSync, DbSyncContext rdsc, errorInfo ei) {
		DbStatement refStatement = DbSelector.get().createStatement();
		refStatement.setSqlString(" delete from " + HREmployeeReasonApprover.getTableNameSTATIC()
				+ " where sync_stamp < ? and company_id = ? and emp_id = ?");
		refStatement.bind(rdsc.getSyncLevel(ei), 1, ei)
				.bind(hrEmpIdent.getCompanyId(), 2, ei)
				.bind(hrEmpIdent.getEmpId(), 3, ei);
		return refStatement.executeUpdateDelete(ei);
	}

	public static final String getSelectStringSTATIC() {
		return "select company_id, emp_id, hr_reason_id, user_id, sync_stamp from employee_hr_reasons_approvers ";
	}

	public static final String getTableNameSTATIC() {
		return "employee_hr_reasons_approvers";
	}

	protected String getDeleteString() {
		return "delete from employee_hr_reasons_approvers where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  user_id = ? ";
	}

	protected String getExistenceQueryString() {
		return "select exists(select 1 from employee_hr_reasons_approvers where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  user_id = ? " + " limit 1)";
	}

	protected String getFullIteratorString() {

		// The where clause has three placeholders, which bindFullIterator fills in the same order.
		String fullIt = "select company_id, emp_id, hr_reason_id, user_id, sync_stamp "
				+ "from employee_hr_reasons_approvers WHERE company_id = ? AND  emp_id = ? AND  hr_reason_id = ? ";
		return fullIt;
	}

	protected String getInsertString() {
		return "insert into employee_hr_reasons_approvers(company_id, emp_id, hr_reason_id, user_id, "
				+ "sync_stamp" + ") "
				+ "values(?, ?, ?, ?, ?" + ")";
	}

	protected String getReplaceString() {
		String replace = "replace into employee_hr_reasons_approvers(company_id, emp_id, hr_reason_id, user_id, "
				+ "sync_stamp" + ") "
				+ "values(?, ?, ?, ?, ?" + ")";
		return replace;
	}

	protected String getSelectByPrimaryKeyString() {
		String selpk = "select company_id, emp_id, hr_reason_id, user_id, "
				+ "sync_stamp "
				+ "from employee_hr_reasons_approvers where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  user_id = ? ";
		return selpk;
	}

	protected String getUpdateString() {
		// Key columns come after sync_stamp, matching bindForFullUpdate positions 2 to 5.
		String upd = "update employee_hr_reasons_approvers set sync_stamp = ?"
				+ " where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  user_id = ? ";
		return upd;
	}
}
