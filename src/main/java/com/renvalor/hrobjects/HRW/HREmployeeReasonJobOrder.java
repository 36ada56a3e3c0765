/*
 * Maps rows of the employee_hr_reasons_joborders table, each a job order with a description under
 * one employee reason, onto a syncable DAO for that table. Fixed SQL strings at the end supply the
 * insert, replace, update, delete, existence and select statements, and the bind methods fill
 * their placeholders in matching order. A parent HREmployeeReason supplies the first three key
 * columns, and JSON fills in the description. List display shows the description as title and the
 * job order id as subtitle. Two static sync helpers delete rows whose sync stamp is older than the
 * current sync level.
 */
package com.renvalor.hrobjects.HRW;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonJobOrder;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRWorkflowGroupIdent;
import com.renvalor.hrobjects.HREmployeeReason;
import com.renvalor.hrobjects.HREmployeeWorkflowGroups;
import com.renvalor.hrobjects.HRUserManagedWorkflowGroups;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

public class HREmployeeReasonJobOrder extends DbSyncableDao implements IHREmployeeReasonJobOrder {

	//Static Field definitions
	public static final String JSON_description = "description";

	public static final String JSON_ARRAY = "job_order";

	//Member Fields

	/**
	 * readable name company_id
	 */
	protected String company_id;

	/**
	 * readable name emp_id
	 */
	protected String emp_id;

	/**
	 * readable name hr_reason_id
	 */
	protected String hr_reason_id;

	/**
	 * readable name job_order_id
	 */
	protected String job_order_id;

	/**
	 * readable name description
	 */
	protected String description;

	@Override
	public String getTableName() {
		return getTableNameSTATIC();
	}

	@Override
	public String getSelectString() {
		return getSelectStringSTATIC();
	}
	//Getter and Setter defs

	public String getCompanyId(){
		return company_id;
	}

	/**
	 * Setter function of struct field companyId
	 * @param company_id Company ID
	 */
	public void setCompanyId(String company_id){
		this.company_id = company_id;
	}

	public String getEmpId(){
		return emp_id;
	}

	/**
	 * Setter function of struct field empId
	 * @param emp_id Employee code
	 */
	public void setEmpId(String emp_id){
		this.emp_id = emp_id;
	}

	public String getHrReasonId(){
		return hr_reason_id;
	}

	/**
	 * Setter function of struct field hrReasonId
	 * @param hr_reason_id Reason ID
	 */
	public void setHrReasonId(String hr_reason_id){
		this.hr_reason_id = hr_reason_id;
	}

	@Override
	public String getJobOrderId(){
		return job_order_id;
	}

	/**
	 * Setter function of struct field jobOrderId
	 * @param job_order_id Job Order ID
	 */
	public void setJobOrderId(String job_order_id){
		this.job_order_id = job_order_id;
	}

	@Override
	public String getDescription(){
		return description;
	}

	/**
	 * Setter function of struct field description
	 * @param description Job Order Description
	 */
	public void setDescription(String description){
		this.description = description;
	}

	@Override
	protected boolean bindAllColumns(DbStatement pStatement, errorInfo err){
		// Values are bound in the column order of getInsertString and getReplaceString,
		// placeholders 1 to 6, so sync_stamp must stay last; reordering either side would write
		// values into the wrong columns.
		pStatement.bind(company_id, 1, err)		.bind(emp_id, 2, err)		.bind(hr_reason_id, 3, err)		.bind(job_order_id, 4, err)		.bind(description, 5, err)		.bind(sync_stamp, 6, err);
		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement pStatement, errorInfo err){
		// Binds the four key columns in the order of the where clause in getDeleteString and
		// getExistenceQueryString.
		pStatement.bind(company_id, 1, err)		.bind(emp_id, 2, err)		.bind(hr_reason_id, 3, err)		.bind(job_order_id, 4, err);
		return true;
	}

	@Override
	protected boolean bindForFullUpdate(DbStatement pStatement, errorInfo err){
		// Follows getUpdateString: the two updatable columns come first as set values, then the
		// four key columns fill the where clause, so a full update never changes the key.
		pStatement.bind(description, 1, err)		.bind(sync_stamp, 2, err)		.bind(company_id, 3, err)		.bind(emp_id, 4, err)		.bind(hr_reason_id, 5, err)		.bind(job_order_id, 6, err);
		return true;
	}

	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery pQuery, errorInfo err){
		// Query parameters are numbered from 0, unlike statement binds, which start at 1; the four
		// values match the where clause of getSelectByPrimaryKeyString.
		pQuery.setParameter(company_id, 0);
		pQuery.setParameter(emp_id, 1);
		pQuery.setParameter(hr_reason_id, 2);
		pQuery.setParameter(job_order_id, 3);
		return true;
	}

	@Override
	protected boolean bindFullIterator(DbBaseQuery pQuery, errorInfo err){
		// Only the first three key columns are bound, matching getFullIteratorString, so iteration
		// yields every job order row of one employee reason.
		pQuery.setParameter(company_id, 0);
		pQuery.setParameter(emp_id, 1);
		pQuery.setParameter(hr_reason_id, 2);
		return true;
	}


	@Override
	protected void getDbValues(DbBaseQuery pQuery){
		// Column indices follow getSelectStringSTATIC; text columns are trimmed so padded database
		// values match keys set from code, while sync_stamp is read unchanged.
		company_id = pQuery.getValue(0, company_id).trim();
		emp_id = pQuery.getValue(1, emp_id).trim();
		hr_reason_id = pQuery.getValue(2, hr_reason_id).trim();
		job_order_id = pQuery.getValue(3, job_order_id).trim();
		description = pQuery.getValue(4, description).trim();
		sync_stamp = pQuery.getValue(5, sync_stamp);
	}


	@Override
	public DbDao factoryNew(){
		return new HREmployeeReasonJobOrder();
	}


	@Override
	public void emptyValues(){
		// Besides whatever the base class resets, description is set to an empty string here.
		super.emptyValues();
		description = "";
	}
	

	public void fromWebServiceValues(JSONObjectExt json) throws JSONException {
		// Only the description comes from JSON; the key columns must be set by SetKeyForParent and
		// setJobOrderId.
		description = json.getString (JSON_description);
	}

	@Override
	public boolean SetKeyForParent(DbDao parentObj) {
		// The cast needs an HREmployeeReason parent, and any other DbDao type throws
		// ClassCastException; only the three parent key columns are copied.
		HREmployeeReason parent = (HREmployeeReason) parentObj; //parent pojo
		company_id = parent.getCompanyId();
		emp_id = parent.getEmpId();
		hr_reason_id = parent.getHrReasonId();
		return true;
	}

	@Override
	public boolean hasItemViewDescription() {
		return false;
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
	public boolean hasItemViewSubtitle() {
		return true;
	}

	@Override
	public String getItemViewSubtitle(Context context) {
		return job_order_id;
	}


	@Override
	public String getFilterTarget() {

		// The job order id and description are joined into one string, so a filter can match
		// either of them.
		List<String> buildString = Arrays.asList(job_order_id
				, description);

		return StringUtilities.join4filter(buildString);
	}

	public static int customSyncTable(IHRWorkflowGroupIdent ent, IHRDateRange range, int userId, boolean bApprover, DbSyncContext pSyncParams, errorInfo err) {
		int result = 0;

		DbStatement pStatement = DbSelector.get().createStatement();
		// Deletes stale rows only for employees who are in the given workflow group that the user
		// manages, where both the user's management period and the employee's group membership
		// cover today, and it skips the employee record linked to the same user through subjects.
		pStatement.setSqlString(
				" delete from " + getTableNameSTATIC() + "" +
				" where sync_stamp < ?\n" +
				"and exists ( select 1\n" +
				"  from "+ HRUserManagedWorkflowGroups.getTableNameSTATIC() + " e\n" +
				"  join "+ HREmployeeWorkflowGroups.getTableNameSTATIC() + " f on f.wf_module_id = e.wf_module_id and f.process_id = e.process_id and f.group_id = e.group_id and e.user_id = ?\n" +
				"  where f.company_id = "+ getTableNameSTATIC() + ".company_id and f.emp_id = "+ getTableNameSTATIC() + ".emp_id and e.end_date >= ? and e.start_date <= ? and f.end_date >= ? and f.start_date <= ?\n" +
				"  and f.wf_module_id = ? \n" +
				"  and f.process_id = ? \n" +
				"  and f.group_id = ? \n" +
				"  and not exists( select 1\n" +
				"  from employees emp\n" +
				"  join subjects sbj on sbj.company_id = emp.company_sbj_id and sbj.subject_id = emp.subject_id\n" +
				"  where emp.company_id = f.company_id and emp.emp_id = f.emp_id and sbj.user_id = e.user_id\n" +
				"  )\n)"
		);
		// All four date placeholders get today's date, so e.end_date >= today and e.start_date <=
		// today test that today lies within each period. Rows with a sync_stamp below the sync
		// level are removed; with level 10, a row stamped 9 is deleted and one stamped 10 is kept.
		pStatement.bind(pSyncParams.getSyncLevel(err), 1, err).
				bind(userId, 2, err).
				bind(HRDate.today(), 3, err).
				bind(HRDate.today(), 4, err).
				bind(HRDate.today(), 5, err).
				bind(HRDate.today(), 6, err).
				bind(ent.getWorkflowModuleId().getHRcode(), 7, err).
				bind(ent.getProcessId(), 8, err).
				bind(ent.getGroupId(), 9, err);
		result = pStatement.executeUpdateDelete(err);
		return result;
	}

	public static int customSyncTable(IHREmpIdent ent, IHRDateRange range, boolean bApprover, DbSyncContext pSyncParams, errorInfo err) {
		int result = 0;

		DbStatement pStatement = DbSelector.get().createStatement();
		// Simpler form for one employee: every row of that company and employee stamped below the
		// sync level is deleted, across all reasons.
		pStatement.setSqlString(" delete from " + getTableNameSTATIC() +
				" where sync_stamp < ? and company_id = ? and emp_id = ?");
		pStatement.bind(pSyncParams.getSyncLevel(err), 1, err).
				bind(ent.getCompanyId(), 2, err).bind(ent.getEmpId(), 3, err);

		result = pStatement.executeUpdateDelete(err);

		return result;
	}

// MetaData 
	
	public static final String getSelectStringSTATIC()
	{
	// The column order here fixes the indices read in getDbValues.
	return "select company_id, emp_id, hr_reason_id, job_order_id, description, sync_stamp from employee_hr_reasons_joborders ";
	}
	
	public static final String getTableNameSTATIC()
	{
	return "employee_hr_reasons_joborders";
	}

	@Override
	protected String getDeleteString()
	{
	return "delete from employee_hr_reasons_joborders where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  job_order_id = ? ";
	}

	@Override
	protected String getExistenceQueryString()
	{
	return "select exists(select 1 from employee_hr_reasons_joborders where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  job_order_id = ?  limit 1)";
	}

	@Override
	protected String getFullIteratorString()
	{
	return "select company_id, emp_id, hr_reason_id, job_order_id, description, sync_stamp from employee_hr_reasons_joborders WHERE company_id = ? AND  emp_id = ? AND  hr_reason_id = ? ";
	}

	@Override
	protected String getInsertString()
	{
	return "insert into employee_hr_reasons_joborders(company_id, emp_id, hr_reason_id, job_order_id, description, sync_stamp) values(?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getReplaceString()
	{
	return "replace into employee_hr_reasons_joborders(company_id, emp_id, hr_reason_id, job_order_id, description, sync_stamp) values(?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString()
	{
	return "select company_id, emp_id, hr_reason_id, job_order_id, description, sync_stamp from employee_hr_reasons_joborders where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  job_order_id = ? ";
	}

	@Override
	protected String getUpdateString()
	{
	return "update employee_hr_reasons_joborders set description = ?,  sync_stamp = ? where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  job_order_id = ? ";
	}



}
