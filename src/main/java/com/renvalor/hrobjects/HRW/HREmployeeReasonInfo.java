/*
 * Persists the additional-info settings of an employee's HR reason, one row per section, in
 * employee_hr_reasons_infos. Values come from a web-service JSON object or from one of two
 * protobuf reason messages. They are written through the inherited DbSyncableDao machinery, using
 * the SQL strings at the end together with the bind methods, and getDbValues reads them back in
 * select-column order. The primary key is company, employee, reason and section, and
 * SetKeyForParent copies the first three from the parent HREmployeeReason. Two static
 * customSyncTable variants delete rows left stale after a sync, one scoped to a workflow group and
 * one to a single employee.
 */
package com.renvalor.hrobjects.HRW;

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
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonInfo;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRWorkflowGroupIdent;
import com.renvalor.hrobjects.HREmployeeReason;
import com.renvalor.hrobjects.HREmployeeWorkflowGroups;
import com.renvalor.hrobjects.HRUserManagedWorkflowGroups;
import com.renvalor.hrprotobuf.hrw.HrWsHrwGetReasons;

import org.json.JSONException;

/**
 * Each instance mirrors one table row; sync_stamp comes from the DbSyncableDao base and is written
 * with every insert, replace and update.
 */
public class HREmployeeReasonInfo extends DbSyncableDao implements IHREmployeeReasonInfo {
	/**
	 * JSON keys read by fromWebServiceValues; caption and mandatory are read unconditionally,
	 * while listed is read only when present.
	 */
	public static final String JSON_is_mandatory = "mandatory";
	public static final String JSON_caption = "caption";
	public static final String JSON_listed = "listed";
	/**
	 * company_id, emp_id, hr_reason_id and section_id together form the primary key; type_id and
	 * caption are plain data columns.
	 */
	protected String company_id, emp_id, hr_reason_id, type_id;
	protected int section_id;
	protected String  caption;
	/**
	 * is_freetext always holds the inverse of the listed flag from JSON or protobuf input.
	 */
	protected boolean is_mandatory, is_freetext;

	/**
	 * Returns 9, the number of columns in the select, insert and replace strings below.
	 */
	public int getFieldCount() {
		return getFieldCountSTATIC();
	}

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

	public int getSectionId() {
		return section_id;
	}

	public void setSectionId(int val) {
		section_id = val;
	}

	public String getTypeId() {
		return type_id;
	}

	public void setTypeId(String val) {
		type_id = val;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String val) {
		caption = val;
	}

	public boolean getIsMandatory() {
		return is_mandatory;
	}

	public void setIsMandatory(boolean val) {
		is_mandatory = val;
	}

	public boolean getIsFreeText() {
		return is_freetext;
	}

	public void setIsFreeText(boolean val) {
		is_freetext = val;
	}

	/**
	 * Binds all nine columns to 1-based positions in the column order of getInsertString and
	 * getReplaceString. Adding a column means changing both strings, this method, getDbValues and
	 * getFieldCountSTATIC together.
	 */
	protected boolean bindAllColumns(DbStatement p, errorInfo err) {
		int parIdx;

		parIdx = 1;
		p.bind(company_id, parIdx++, err).bind(emp_id, parIdx++, err).bind(hr_reason_id, parIdx++, err).bind(section_id, parIdx++, err).bind(type_id, parIdx++, err).bind(caption, parIdx++, err).bind(is_mandatory, parIdx++, err).bind(is_freetext, parIdx++, err).bind(sync_stamp, parIdx++, err);
		return true;
	}

	/**
	 * Binds the four key parts to positions 1 to 4, which match the placeholders of the delete,
	 * existence and select-by-key strings.
	 */
	protected boolean bindStatementByPrimaryKey(DbStatement p, errorInfo err) {
		p.bind(company_id, 1, err).bind(emp_id, 2, err).bind(hr_reason_id, 3, err).bind(section_id, 4, err);
		return true;
	}

	/**
	 * The SET columns are bound first and the key parts last because getUpdateString lists them in
	 * that order. Swapping the groups would match the wrong row or no row at all.
	 */
	protected boolean bindForFullUpdate(DbStatement p, errorInfo err) {
		int parIdx;

		parIdx = 1;
		p.bind(type_id, parIdx++, err).bind(caption, parIdx++, err).bind(is_mandatory, parIdx++, err).bind(is_freetext, parIdx++, err).bind(sync_stamp, parIdx++, err).bind(company_id, parIdx++, err).bind(emp_id, parIdx++, err).bind(hr_reason_id, parIdx++, err).bind(section_id, parIdx++, err);
		return true;
	}

	/**
	 * Same key as bindStatementByPrimaryKey, but DbBaseQuery parameters are 0-based.
	 */
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err) {
		query.setParameter(this.company_id, 0);
		query.setParameter(this.emp_id, 1);
		query.setParameter(this.hr_reason_id, 2);
		query.setParameter(this.section_id, 3);
		return true;
	}

	/**
	 * Binds only company, employee and reason, so the full iterator returns the rows of every
	 * section of one reason.
	 */
	@Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo err) {
		query.setParameter(this.company_id, 0);
		query.setParameter(this.emp_id, 1);
		query.setParameter(this.hr_reason_id, 2);
		return true;
	}

	/**
	 * Indexes 0 to 8 follow the select column order; string values are trimmed, so surrounding
	 * spaces from the database are dropped.
	 */
	@Override
	protected void getDbValues(DbBaseQuery query) {
		company_id = query.getValue(0, company_id).trim();
		emp_id = query.getValue(1, emp_id).trim();
		hr_reason_id = query.getValue(2, hr_reason_id).trim();
		section_id = query.getValue(3, section_id);
		type_id = query.getValue(4, type_id).trim();
		caption = query.getValue(5, caption).trim();
		is_mandatory = query.getValue(6, is_mandatory);
		is_freetext = query.getValue(7, is_freetext);
		sync_stamp = query.getValue(8, sync_stamp);
	}

	public DbDao factoryNew() {
		return new HREmployeeReasonInfo();
	}

	/**
	 * is_freetext defaults to true, so a fresh record reports behaviour 1 (free text) until JSON
	 * or protobuf input says otherwise.
	 */
	public void emptyValues() {
		super.emptyValues();
		caption = "";
		is_mandatory = false;
		is_freetext = true;
		type_id = "";
	}

	/**
	 * When listed is absent, is_freetext keeps its current value. Example: {caption:"Note",
	 * mandatory:true, listed:true} sets is_freetext to false, so getBehaviour returns 2. type_id
	 * is not touched on this path.
	 */
	public void fromWebServiceValues(JSONObjectExt json) throws JSONException {
		caption = json.getString(JSON_caption);
		is_mandatory = json.getBoolean(JSON_is_mandatory);
		if (json.has(JSON_listed)) is_freetext = !json.getBoolean(JSON_listed);
	}

	/**
	 * Unlike the JSON path, protobuf input also sets type_id; strings are trimmed and
	 * hasListedInfos is inverted into is_freetext.
	 */
	public void fromProto(HrWsHrwGetReasons.GetReasonsResponse.Payload.JustificationReason.Data.AdditionalInfo info) {
		caption = info.getCaption().trim();
		is_mandatory = info.getHasMandatoryInfos();
		is_freetext = !info.getHasListedInfos();
		type_id = info.getTypeId().trim();
	}

	/**
	 * Same mapping for change-shift reasons, whose AdditionalInfo is a separate generated type and
	 * therefore needs its own overload.
	 */
	public void fromProto(HrWsHrwGetReasons.GetReasonsResponse.Payload.ChangeShiftReason.Data.AdditionalInfo info) {
		caption = info.getCaption().trim();
		is_mandatory = info.getHasMandatoryInfos();
		is_freetext = !info.getHasListedInfos();
		type_id = info.getTypeId().trim();
	}

	/**
	 * The parent must be an HREmployeeReason, or the cast throws ClassCastException; section_id is
	 * not copied and has to be set separately.
	 */
	public boolean SetKeyForParent(DbDao parent) {
		HREmployeeReason p = (HREmployeeReason)parent;
		company_id = p.getCompanyId();
		emp_id = p.getEmpId();
		hr_reason_id = p.getHrReasonId();
		return true;
	}

	// 1 = free text, 2 = chosen from a list
	public int getBehaviour() { return is_freetext ? 1 : 2; }
	public boolean isMandatory() { return getIsMandatory(); }

	/**
	 * Deletes rows whose sync_stamp is below the context's sync level, restricted to employees who
	 * belong to the given workflow group today. That group must also be linked to a managing user
	 * through a managed-group entry that is valid today. The not-exists clause keeps the rows of
	 * the employee whose subject is tied to that same user.
	 */
	public static int customSyncTable(IHRWorkflowGroupIdent worklfow,IHRDateRange date_range,int section_id,boolean refresh, DbSyncContext context,errorInfo err){
		DbStatement p = DbSelector.get().createStatement();
		StringBuilder sb = new StringBuilder();
		int idx = 1;

		sb.append(" delete from ");
		sb.append(HREmployeeReasonInfo.getTableNameSTATIC());
		sb.append(" where sync_stamp < ?\n");
		sb.append("and exists ( select 1\n  from ");
		sb.append(HRUserManagedWorkflowGroups.getTableNameSTATIC());
		sb.append(" e\n  join ");
		sb.append(HREmployeeWorkflowGroups.getTableNameSTATIC());
		sb.append(" f on f.wf_module_id = e.wf_module_id and f.process_id = e.process_id and f.group_id = e.group_id and e.user_id = ?\n");
		sb.append("  where f.company_id = ");
		sb.append(HREmployeeReasonInfo.getTableNameSTATIC());
		sb.append(".company_id and f.emp_id = ");
		sb.append(HREmployeeReasonInfo.getTableNameSTATIC());
		sb.append(".emp_id and e.end_date >= ? and e.start_date <= ? and f.end_date >= ? and f.start_date <= ?\n");
		sb.append("  and f.wf_module_id = ? \n");
		sb.append("  and f.process_id = ? \n");
		sb.append("  and f.group_id = ? \n");
		sb.append("  and not exists( select 1\n");
		sb.append("  from employees emp\n");
		sb.append("  join subjects sbj on sbj.company_id = emp.company_sbj_id and sbj.subject_id = emp.subject_id\n");
		sb.append("  where emp.company_id = f.company_id and emp.emp_id = f.emp_id and sbj.user_id = e.user_id\n  )\n)");

		p.setSqlString(sb.toString());

		// Values are bound positionally in the order of the nine placeholders in the SQL; the four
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
	 * Removes one employee's rows that the current sync did not refresh, meaning their sync_stamp
	 * is below the context's sync level, and returns what executeUpdateDelete returns.
	 */
	public static int customSyncTable(IHREmpIdent emp_ident,IHRDateRange date_range,boolean refresh, DbSyncContext context,errorInfo err){
		DbStatement p = DbSelector.get().createStatement();
		StringBuilder sb = new StringBuilder();
		int idx = 1;

		sb.append(" delete from ");
		sb.append(HREmployeeReasonInfo.getTableNameSTATIC());
		sb.append(" where sync_stamp < ? and company_id = ? and emp_id = ?");
		p.setSqlString(sb.toString());

		p.bind(context.getSyncLevel(err), idx++, err);
		p.bind(emp_ident.getCompanyId(), idx++, err);
		p.bind(emp_ident.getEmpId(), idx++, err);

		return p.executeUpdateDelete(err);
	}

	public static final int getFieldCountSTATIC() {	return 9;	}

	public static final String getSelectStringSTATIC() { 
		return "select company_id, emp_id, hr_reason_id, section_id, type_id, caption, is_mandatory, is_freetext, sync_stamp from employee_hr_reasons_infos ";
	}

	public static final String getTableNameSTATIC() {	return "employee_hr_reasons_infos";	}
	// internal DAO queries
	protected String getDeleteString() { return "delete from employee_hr_reasons_infos where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  section_id = ? "; }
	/**
	 * The existence, select-by-key and update strings filter on the full four-column key, while
	 * the full iterator leaves out section_id. The order of their placeholders must match the bind
	 * methods above.
	 */
	protected String getExistenceQueryString() { return "select exists(select 1 from employee_hr_reasons_infos where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  section_id = ?  limit 1)"; }
	protected String getFullIteratorString() { return "select company_id, emp_id, hr_reason_id, section_id, type_id, caption, is_mandatory, is_freetext, sync_stamp from employee_hr_reasons_infos WHERE company_id = ? AND  emp_id = ? AND  hr_reason_id = ? "; }
	protected String getInsertString() { return "insert into employee_hr_reasons_infos(company_id, emp_id, hr_reason_id, section_id, type_id, caption, is_mandatory, is_freetext, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?)"; }
	protected String getReplaceString() { return "replace into employee_hr_reasons_infos(company_id, emp_id, hr_reason_id, section_id, type_id, caption, is_mandatory, is_freetext, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?)"; }
	protected String getSelectByPrimaryKeyString() { return "select company_id, emp_id, hr_reason_id, section_id, type_id, caption, is_mandatory, is_freetext, sync_stamp from employee_hr_reasons_infos where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  section_id = ? "; }
	protected String getUpdateString() { return "update employee_hr_reasons_infos set type_id = ?,  caption = ?,  is_mandatory = ?,  is_freetext = ?,  sync_stamp = ? where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  section_id = ? "; }
}
