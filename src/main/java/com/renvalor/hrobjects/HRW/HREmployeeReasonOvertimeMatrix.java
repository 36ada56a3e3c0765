/*
 * Maps rows of the employee_hr_reasons_overtime_matrix table, each linking a source reason to a
 * target reason under one employee reason with an approver flag, onto a syncable DAO. All six
 * non-stamp columns form the key, so fixed SQL strings at the end match rows on all six, and an
 * update only refreshes sync_stamp. A row is filled in steps: SetKeyForParent copies the parent
 * reason key, then the source and target JSON readers set the remaining fields. The static list
 * method reads the rows of one reason for one flag value, and the two sync helpers delete rows
 * older than the current sync level for one flag value.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonHRW;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRWorkflowGroupIdent;
import com.renvalor.hrobjects.HREmployeeReason;
import com.renvalor.hrobjects.HREmployeeWorkflowGroups;
import com.renvalor.hrobjects.HRUserManagedWorkflowGroups;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HREmployeeReasonOvertimeMatrix extends DbSyncableDao {

	//Static Field definitions
	public static final String JSON_is_approver = "type";
	/**
	 * The source and target ids come from two separate JSON objects, read by
	 * fromWebServiceValues_source and fromWebServiceValues_target.
	 */
	public static final String JSON_source_reason_id = "source_id";
	public static final String JSON_target_reason_id = "target_id";

	//approver enabled value
	public static final int IS_APPROVER = 2;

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
	 * readable name is_approver
	 */
	protected boolean is_approver;

	/**
	 * readable name source_reason_id
	 */
	protected String source_reason_id;

	/**
	 * readable name target_reason_id
	 */
	protected String target_reason_id;

	public int getFieldCount() {
		// The count of seven matches the columns in getSelectStringSTATIC, six fields plus
		// sync_stamp.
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

	public boolean getIsApprover(){
		return is_approver;
	}

	/**
	 * Setter function of struct field isApprover
	 * @param is_approver Indicates if the employee is an approver for this reason on this matrix
	 */
	public void setIsApprover(boolean is_approver){
		this.is_approver = is_approver;
	}

	public String getSourceReasonId(){
		return source_reason_id;
	}

	/**
	 * Setter function of struct field sourceReasonId
	 * @param source_reason_id Source reason ID in the matrix
	 */
	public void setSourceReasonId(String source_reason_id){
		this.source_reason_id = source_reason_id;
	}

	public String getTargetReasonId(){
		return target_reason_id;
	}

	/**
	 * Setter function of struct field targetReasonId
	 * @param target_reason_id Target reason ID in the matrix
	 */
	public void setTargetReasonId(String target_reason_id){
		this.target_reason_id = target_reason_id;
	}

	@Override
	protected boolean bindAllColumns(DbStatement pStatement, errorInfo err){
		// Bound in the column order of getInsertString and getReplaceString, placeholders 1 to 7,
		// with sync_stamp last.
		pStatement.bind(company_id, 1, err)		.bind(emp_id, 2, err)		.bind(hr_reason_id, 3, err)		.bind(is_approver, 4, err)		.bind(source_reason_id, 5, err)		.bind(target_reason_id, 6, err)		.bind(sync_stamp, 7, err);
		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement pStatement, errorInfo err){
		// The key is all six data columns, including the approver flag and both reason ids, as in
		// getDeleteString and getExistenceQueryString.
		pStatement.bind(company_id, 1, err)		.bind(emp_id, 2, err)		.bind(hr_reason_id, 3, err)		.bind(is_approver, 4, err)		.bind(source_reason_id, 5, err)		.bind(target_reason_id, 6, err);
		return true;
	}

	@Override
	protected boolean bindForFullUpdate(DbStatement pStatement, errorInfo err){
		// Only sync_stamp is set, at placeholder 1; the six key columns follow for the where
		// clause of getUpdateString.
		pStatement.bind(sync_stamp, 1, err)		.bind(company_id, 2, err)		.bind(emp_id, 3, err)		.bind(hr_reason_id, 4, err)		.bind(is_approver, 5, err)		.bind(source_reason_id, 6, err)		.bind(target_reason_id, 7, err);
		return true;
	}

	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery pQuery, errorInfo err){
		// Parameters are numbered from 0, unlike statement binds; the order matches the where
		// clause of getSelectByPrimaryKeyString.
		pQuery.setParameter(company_id, 0);
		pQuery.setParameter(emp_id, 1);
		pQuery.setParameter(hr_reason_id, 2);
		pQuery.setParameter(is_approver, 3);
		pQuery.setParameter(source_reason_id, 4);
		pQuery.setParameter(target_reason_id, 5);
		return true;
	}

	@Override
	protected boolean bindFullIterator(DbBaseQuery pQuery, errorInfo err){
		// Five leading key columns are bound, leaving out target_reason_id, to match
		// getFullIteratorString, so iteration returns every target linked to one source for the
		// same reason and flag.
		pQuery.setParameter(company_id, 0);
		pQuery.setParameter(emp_id, 1);
		pQuery.setParameter(hr_reason_id, 2);
		pQuery.setParameter(is_approver, 3);
		pQuery.setParameter(source_reason_id, 4);
		return true;
	}


	@Override
	protected void getDbValues(DbBaseQuery pQuery){
		// Indices follow getSelectStringSTATIC; text columns are trimmed, while the flag and
		// sync_stamp are read unchanged.
		company_id = pQuery.getValue(0, company_id).trim();
		emp_id = pQuery.getValue(1, emp_id).trim();
		hr_reason_id = pQuery.getValue(2, hr_reason_id).trim();
		is_approver = pQuery.getValue(3, is_approver);
		source_reason_id = pQuery.getValue(4, source_reason_id).trim();
		target_reason_id = pQuery.getValue(5, target_reason_id).trim();
		sync_stamp = pQuery.getValue(6, sync_stamp);
	}


	@Override
	public DbDao factoryNew(){
		return new HREmployeeReasonOvertimeMatrix();
	}

	@Override
	public boolean SetKeyForParent(DbDao parentObj) {
		// Needs an HREmployeeReason parent or the cast throws ClassCastException; it sets only the
		// first three key columns, and the JSON readers set the other three.
		HREmployeeReason parent = (HREmployeeReason) parentObj; //parent pojo
		company_id = parent.getCompanyId();
		emp_id = parent.getEmpId();
		hr_reason_id = parent.getHrReasonId();
		return true;
	}

	public void fromWebServiceValues_source(JSONObjectExt json) throws JSONException {
		// The flag is true only when "type" equals IS_APPROVER: a type of 2 gives true, and a type
		// of 1 or 0 gives false.
		is_approver = (json.getInt(JSON_is_approver) == IS_APPROVER);
		source_reason_id = json.getString(JSON_source_reason_id);
	}

	public void fromWebServiceValues_target(JSONObjectExt json) throws JSONException {
		target_reason_id	= json.getString (JSON_target_reason_id);
	}

	public static List<HREmployeeReasonOvertimeMatrix> list(IHREmployeeReasonHRW extern, boolean argBothDirection, errorInfo err) {
		List<HREmployeeReasonOvertimeMatrix> result = new ArrayList<>();

		DbIteratorContainer pIter = new DbIteratorContainer();
		// Selects the rows of one employee reason whose is_approver column equals
		// argBothDirection.
		String strQuery = getSelectStringSTATIC()+
				"\nwhere company_id = ? and emp_id = ? and hr_reason_id = ?\n"+
				"and is_approver = ?";
		pIter.setQryString(strQuery);

		DbQuery pQuery = pIter.getStmtIterate();

		pQuery.setParameter(extern.getCompanyId(), 0);
		pQuery.setParameter(extern.getEmpId(), 1);
		pQuery.setParameter(extern.getHrReasonId(), 2);
		pQuery.setParameter(argBothDirection, 3);

		pQuery.open(err);

		// iterateOnNew returns a fresh object for each row, so every list entry is a separate
		// instance, and it returns null once the rows run out.
		HREmployeeReasonOvertimeMatrix cMatrix = new HREmployeeReasonOvertimeMatrix();

		while ((cMatrix = (HREmployeeReasonOvertimeMatrix) cMatrix.iterateOnNew(pIter, err)) != null && err.isAllOk()) {
			result.add(cMatrix);
		}

		// On any error the partial list is dropped, so callers get either every matching row or an
		// empty list.
		if (!err.isAllOk())
			result.clear();

		return result;
	}

	public static int customSyncTable(IHRWorkflowGroupIdent ent, IHRDateRange range, int userId, boolean bApprover, DbSyncContext pSyncParams, errorInfo err) {
		int result = 0;

		DbStatement pStatement = DbSelector.get().createStatement();
		// Same stale-row cleanup as in the job order table, for employees in a workflow group the
		// user manages today, skipping the user's own employee record, but limited to rows whose
		// is_approver equals bApprover.
		pStatement.setSqlString(
				" delete from " + getTableNameSTATIC()+" where sync_stamp < ? and is_approver = ?\n"+
						"and exists ( select 1\n" +
						"  from "+ HRUserManagedWorkflowGroups.getTableNameSTATIC()+" e\n" +
						"  join "+ HREmployeeWorkflowGroups.getTableNameSTATIC()+" f on f.wf_module_id = e.wf_module_id and f.process_id = e.process_id and f.group_id = e.group_id and e.user_id = ?\n" +
						"  where f.company_id = "+ getTableNameSTATIC()+".company_id and f.emp_id = "+ getTableNameSTATIC()+".emp_id and e.end_date >= ? and e.start_date <= ? and f.end_date >= ? and f.start_date <= ?\n" +
						"  and f.wf_module_id = ? \n" +
						"  and f.process_id = ? \n" +
						"  and f.group_id = ? \n" +
						"  and not exists( select 1\n" +
						"  from employees emp\n" +
						"  join subjects sbj on sbj.company_id = emp.company_sbj_id and sbj.subject_id = emp.subject_id\n" +
						"  where emp.company_id = f.company_id and emp.emp_id = f.emp_id and sbj.user_id = e.user_id\n" +
				"  )\n)");
		// The parameters are shifted by one against the job order variant because bApprover is
		// placeholder 2; the four date placeholders all get today's date.
		pStatement.bind(pSyncParams.getSyncLevel(err), 1, err).
				bind(bApprover, 2, err).
				bind(userId, 3, err).
				bind(HRDate.today(), 4, err).
				bind(HRDate.today(), 5, err).
				bind(HRDate.today(), 6, err).
				bind(HRDate.today(), 7, err).
				bind(ent.getWorkflowModuleId().getHRcode(), 8, err).
				bind(ent.getProcessId(), 9, err).
				bind(ent.getGroupId(), 10, err);
		result = pStatement.executeUpdateDelete(err);
		return result;
	}

	public static int customSyncTable(IHREmpIdent ent, IHRDateRange range, boolean bApprover, DbSyncContext pSyncParams, errorInfo err) {
		int result = 0;

		DbStatement pStatement = DbSelector.get().createStatement();
		// Removes, for one employee and one approver flag value, every row stamped below the sync
		// level; rows with the other flag value are left in place.
		pStatement.setSqlString(" delete from " + getTableNameSTATIC() +
				" where sync_stamp < ? and is_approver = ? and company_id = ? and emp_id = ?");
		pStatement.bind(pSyncParams.getSyncLevel(err), 1, err).bind(bApprover, 2, err).
				bind(ent.getCompanyId(), 3, err).bind(ent.getEmpId(), 4, err);

		result = pStatement.executeUpdateDelete(err);

		return result;
	}

// MetaData 

	public static final int getFieldCountSTATIC()
	{
		// Must change along with the column list in getSelectStringSTATIC and the indices in
		// getDbValues.
		return 7;
	}
	
	public static final String getSelectStringSTATIC()
	{
	return "select company_id, emp_id, hr_reason_id, is_approver, source_reason_id, target_reason_id, sync_stamp from employee_hr_reasons_overtime_matrix ";
	}
	
	public static final String getTableNameSTATIC()
	{
	return "employee_hr_reasons_overtime_matrix";
	}

	@Override
	protected String getDeleteString()
	{
	return "delete from employee_hr_reasons_overtime_matrix where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  is_approver = ? AND  source_reason_id = ? AND  target_reason_id = ? ";
	}

	@Override
	protected String getExistenceQueryString()
	{
	return "select exists(select 1 from employee_hr_reasons_overtime_matrix where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  is_approver = ? AND  source_reason_id = ? AND  target_reason_id = ?  limit 1)";
	}

	@Override
	protected String getFullIteratorString()
	{
	return "select company_id, emp_id, hr_reason_id, is_approver, source_reason_id, target_reason_id, sync_stamp from employee_hr_reasons_overtime_matrix WHERE company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  is_approver = ? AND  source_reason_id = ? ";
	}

	@Override
	protected String getInsertString()
	{
	return "insert into employee_hr_reasons_overtime_matrix(company_id, emp_id, hr_reason_id, is_approver, source_reason_id, target_reason_id, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getReplaceString()
	{
	return "replace into employee_hr_reasons_overtime_matrix(company_id, emp_id, hr_reason_id, is_approver, source_reason_id, target_reason_id, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString()
	{
	return "select company_id, emp_id, hr_reason_id, is_approver, source_reason_id, target_reason_id, sync_stamp from employee_hr_reasons_overtime_matrix where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  is_approver = ? AND  source_reason_id = ? AND  target_reason_id = ? ";
	}

	@Override
	protected String getUpdateString()
	{
	// Every other column is part of the key, so refreshing the stamp is the only change an update
	// can make.
	return "update employee_hr_reasons_overtime_matrix set sync_stamp = ? where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  is_approver = ? AND  source_reason_id = ? AND  target_reason_id = ? ";
	}



}
