/*
 * Maps one row of the employee_hr_reasons table, identified by the company_id, emp_id and
 * hr_reason_id key, onto fields, together with the SQL text and positional parameter bindings that
 * the DbSyncableDao hooks need. Each overridden hook receives a DbStatement or DbBaseQuery and
 * fills it: the bind methods place field values at numbered parameters, and getDbValues copies a
 * result row back into the fields. Every full-row statement, binder and reader uses one 52-column
 * order: the 51 table columns declared below, then sync_stamp. Adding or moving a column therefore
 * means changing the SQL strings, getColumnsStringSTATIC, both full binders, getDbValues,
 * emptyValues and getFieldCountSTATIC together. Identity, equality and hashing depend only on the
 * three key fields.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

/**
 * Abstract, so an instance always comes from a subclass; the instanceof test in equals lets any
 * two subclasses compare equal when their keys match. sync_stamp is bound and read here but not
 * declared, so it comes from the parent type.
 */
public abstract class HREmployeeReasonDAO extends DbSyncableDao {
	/**
	 * company_id, emp_id and hr_reason_id form the composite key, in this order, in every WHERE
	 * clause and key binder below. emptyValues leaves these three unchanged.
	 */
	protected String company_id;
	protected String emp_id;
	protected String hr_reason_id;
	protected String desc_user;
	protected String desc_approver;
	protected String workflow_process_id;
	/**
	 * This field is held as a String, although workflow_usage_value beside it is an int.
	 * getDbValues stores it without trimming, so surrounding spaces from the database are kept.
	 */
	protected String timesheet_usage_value;
	protected int workflow_usage_value;
	protected String reason_type_id;
	/**
	 * getDbValues stores notes untrimmed. Leading or trailing whitespace in the stored text
	 * therefore survives a read.
	 */
	protected String notes;
	protected boolean allow_pre_not;
	protected boolean allow_post_not;
	protected boolean allow_whole_day;
	protected boolean allow_half_day;
	protected boolean allow_daily_interval;
	protected boolean allow_recurring_interval;
	protected boolean allow_long_interval;
	protected boolean check_hours_overlaps;
	protected boolean check_daily_unique;
	protected boolean mandatory_cause_send;
	protected boolean mandatory_cause_approve;
	protected boolean mandatory_cause_reject;
	protected boolean mandatory_approver;
	protected boolean mandatory_joborder;
	protected boolean is_cause_fiscal_code;
	/**
	 * Like the other int fields, this is reset to 0 by emptyValues and bound as an int at column
	 * 26 in bindAllColumns and at 23 in bindForFullUpdate.
	 */
	protected int view_order;
	protected boolean missingstamp_allow_future;
	protected boolean overtime_has_wizard;
	protected int overtime_check_type_value;
	protected int overtime_selection_items;
	protected boolean listed_causes;
	protected String plantb_id;
	protected String presgrp_id;
	protected String group_id;
	protected String selfld_id;
	protected int cancel_activ_req_status;
	protected int cancel_activ_user_type;
	protected String cancel_process_id;
	protected String cause_id;
	protected boolean is_auto_approved;
	protected boolean has_attachments;
	protected String attachments_handling_id;
	protected int missingstamp_def_requests_count;
	protected int missingstamp_max_requests;
	protected boolean missingstamp_has_distinct_additional_data;
	protected int event_fiscal_code_handling_mode;
	protected boolean event_has_date;
	protected boolean event_hide_approvers;
	protected int anomaly_type_value;
	protected boolean is_overtime;
	/**
	 * This is the last declared column. In every column list, sync_stamp follows it as column 52.
	 */
	protected String target_reason_type_id;

	/**
	 * This instance method delegates to the static count, so callers holding an object and callers
	 * holding only the class get the same 52.
	 */
	public int getFieldCount() {
		return getFieldCountSTATIC();
	}
	
	/**
	 * @return the name of the underlying table for the object
	 */
	@Override
	public String getTableName() {
		// Delegates to the static name, which is the same literal that is written into every SQL
		// string in this class.
		return getTableNameSTATIC();
	}
	
	/**
	 * The returned text has no WHERE clause, so it selects every row of the table unless the
	 * caller appends a condition.
	 */
	@Override
	public String getSelectString() {
		return getSelectStringSTATIC();
	}
	
	/**
	 * @return the column list, each column prefixed with the table alias when one is given
	 */
	public static String getColumnsStringSTATIC(String tableAlias) {
		// For tableAlias "r", the result starts "r.company_id, r.emp_id, r.hr_reason_id, ..." and
		// ends with "r.sync_stamp ". For null, the names are bare. The %1$s form reuses the single
		// argument for all 52 columns. The order matches getDbValues, so a joined query built from
		// this list can be read with getDbValues(query, offset) once the offset of company_id is
		// known.
		return String.format("%1$scompany_id, %1$semp_id, %1$shr_reason_id, %1$sdesc_user, %1$sdesc_approver, %1$sworkflow_process_id, %1$stimesheet_usage_value, %1$sworkflow_usage_value, %1$sreason_type_id, %1$snotes, %1$sallow_pre_not, %1$sallow_post_not, %1$sallow_whole_day, %1$sallow_half_day, %1$sallow_daily_interval, %1$sallow_recurring_interval, %1$sallow_long_interval, %1$scheck_hours_overlaps, %1$scheck_daily_unique, %1$smandatory_cause_send, %1$smandatory_cause_approve, %1$smandatory_cause_reject, %1$smandatory_approver, %1$smandatory_joborder, %1$sis_cause_fiscal_code, %1$sview_order, %1$smissingstamp_allow_future, %1$sovertime_has_wizard, %1$sovertime_check_type_value, %1$sovertime_selection_items, %1$slisted_causes, %1$splantb_id, %1$spresgrp_id, %1$sgroup_id, %1$sselfld_id, %1$scancel_activ_req_status, %1$scancel_activ_user_type, %1$scancel_process_id, %1$scause_id, %1$sis_auto_approved, %1$shas_attachments, %1$sattachments_handling_id, %1$smissingstamp_def_requests_count, %1$smissingstamp_max_requests, %1$smissingstamp_has_distinct_additional_data, %1$sevent_fiscal_code_handling_mode, %1$sevent_has_date, %1$sevent_hide_approvers, %1$sanomaly_type_value, %1$sis_overtime, %1$starget_reason_type_id, %1$ssync_stamp ", tableAlias != null ? tableAlias + "." : "");
	}
	
	/**
	 * @return the select statement for the object records
	 */
	public static String getSelectStringSTATIC() {
		// Passing null gives unprefixed column names. The trailing space lets a caller append
		// "where ..." directly.
		return "select " + getColumnsStringSTATIC(null) + " from "  + getTableNameSTATIC() + " ";
	}
	
	/**
	 * Getters and setters read and write the fields directly, without validation or trimming. Only
	 * values that come through getDbValues are trimmed.
	 */
	public String getCompanyId() {
		return company_id;
	}

	/**
	 * Changing any of the three key fields changes toString, hashCode and equals. An instance
	 * already stored in a hash-based collection should be removed before its key is changed, or it
	 * can no longer be found.
	 */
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

	public String getDescUser() {
		return desc_user;
	}

	public void setDescUser(String desc_user) {
		this.desc_user = desc_user;
	}

	public String getDescApprover() {
		return desc_approver;
	}

	public void setDescApprover(String desc_approver) {
		this.desc_approver = desc_approver;
	}

	public String getWorkflowProcessId() {
		return workflow_process_id;
	}

	public void setWorkflowProcessId(String workflow_process_id) {
		this.workflow_process_id = workflow_process_id;
	}

	public String getTimesheetUsageValue() {
		return timesheet_usage_value;
	}

	public void setTimesheetUsageValue(String timesheet_usage_value) {
		this.timesheet_usage_value = timesheet_usage_value;
	}

	public int getWorkflowUsageValue() {
		return workflow_usage_value;
	}

	public void setWorkflowUsageValue(int workflow_usage_value) {
		this.workflow_usage_value = workflow_usage_value;
	}

	public String getReasonTypeId() {
		return reason_type_id;
	}

	public void setReasonTypeId(String reason_type_id) {
		this.reason_type_id = reason_type_id;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public boolean getAllowPreNot() {
		return allow_pre_not;
	}

	public void setAllowPreNot(boolean allow_pre_not) {
		this.allow_pre_not = allow_pre_not;
	}

	public boolean getAllowPostNot() {
		return allow_post_not;
	}

	public void setAllowPostNot(boolean allow_post_not) {
		this.allow_post_not = allow_post_not;
	}

	public boolean getAllowWholeDay() {
		return allow_whole_day;
	}

	public void setAllowWholeDay(boolean allow_whole_day) {
		this.allow_whole_day = allow_whole_day;
	}

	public boolean getAllowHalfDay() {
		return allow_half_day;
	}

	public void setAllowHalfDay(boolean allow_half_day) {
		this.allow_half_day = allow_half_day;
	}

	public boolean getAllowDailyInterval() {
		return allow_daily_interval;
	}

	public void setAllowDailyInterval(boolean allow_daily_interval) {
		this.allow_daily_interval = allow_daily_interval;
	}

	public boolean getAllowRecurringInterval() {
		return allow_recurring_interval;
	}

	public void setAllowRecurringInterval(boolean allow_recurring_interval) {
		this.allow_recurring_interval = allow_recurring_interval;
	}

	public boolean getAllowLongInterval() {
		return allow_long_interval;
	}

	public void setAllowLongInterval(boolean allow_long_interval) {
		this.allow_long_interval = allow_long_interval;
	}

	public boolean getCheckHoursOverlaps() {
		return check_hours_overlaps;
	}

	public void setCheckHoursOverlaps(boolean check_hours_overlaps) {
		this.check_hours_overlaps = check_hours_overlaps;
	}

	public boolean getCheckDailyUnique() {
		return check_daily_unique;
	}

	public void setCheckDailyUnique(boolean check_daily_unique) {
		this.check_daily_unique = check_daily_unique;
	}

	public boolean getMandatoryCauseSend() {
		return mandatory_cause_send;
	}

	public void setMandatoryCauseSend(boolean mandatory_cause_send) {
		this.mandatory_cause_send = mandatory_cause_send;
	}

	public boolean getMandatoryCauseApprove() {
		return mandatory_cause_approve;
	}

	public void setMandatoryCauseApprove(boolean mandatory_cause_approve) {
		this.mandatory_cause_approve = mandatory_cause_approve;
	}

	public boolean getMandatoryCauseReject() {
		return mandatory_cause_reject;
	}

	public void setMandatoryCauseReject(boolean mandatory_cause_reject) {
		this.mandatory_cause_reject = mandatory_cause_reject;
	}

	public boolean getMandatoryApprover() {
		return mandatory_approver;
	}

	public void setMandatoryApprover(boolean mandatory_approver) {
		this.mandatory_approver = mandatory_approver;
	}

	public boolean getMandatoryJoborder() {
		return mandatory_joborder;
	}

	public void setMandatoryJoborder(boolean mandatory_joborder) {
		this.mandatory_joborder = mandatory_joborder;
	}

	public boolean getIsCauseFiscalCode() {
		return is_cause_fiscal_code;
	}

	public void setIsCauseFiscalCode(boolean is_cause_fiscal_code) {
		this.is_cause_fiscal_code = is_cause_fiscal_code;
	}

	public int getViewOrder() {
		return view_order;
	}

	public void setViewOrder(int view_order) {
		this.view_order = view_order;
	}

	public boolean getMissingstampAllowFuture() {
		return missingstamp_allow_future;
	}

	public void setMissingstampAllowFuture(boolean missingstamp_allow_future) {
		this.missingstamp_allow_future = missingstamp_allow_future;
	}

	public boolean getOvertimeHasWizard() {
		return overtime_has_wizard;
	}

	public void setOvertimeHasWizard(boolean overtime_has_wizard) {
		this.overtime_has_wizard = overtime_has_wizard;
	}

	public int getOvertimeCheckTypeValue() {
		return overtime_check_type_value;
	}

	public void setOvertimeCheckTypeValue(int overtime_check_type_value) {
		this.overtime_check_type_value = overtime_check_type_value;
	}

	public int getOvertimeSelectionItems() {
		return overtime_selection_items;
	}

	public void setOvertimeSelectionItems(int overtime_selection_items) {
		this.overtime_selection_items = overtime_selection_items;
	}

	public boolean getListedCauses() {
		return listed_causes;
	}

	public void setListedCauses(boolean listed_causes) {
		this.listed_causes = listed_causes;
	}

	public String getPlantbId() {
		return plantb_id;
	}

	public void setPlantbId(String plantb_id) {
		this.plantb_id = plantb_id;
	}

	public String getPresgrpId() {
		return presgrp_id;
	}

	public void setPresgrpId(String presgrp_id) {
		this.presgrp_id = presgrp_id;
	}

	public String getGroupId() {
		return group_id;
	}

	public void setGroupId(String group_id) {
		this.group_id = group_id;
	}

	public String getSelfldId() {
		return selfld_id;
	}

	public void setSelfldId(String selfld_id) {
		this.selfld_id = selfld_id;
	}

	public int getCancelActivReqStatus() {
		return cancel_activ_req_status;
	}

	public void setCancelActivReqStatus(int cancel_activ_req_status) {
		this.cancel_activ_req_status = cancel_activ_req_status;
	}

	public int getCancelActivUserType() {
		return cancel_activ_user_type;
	}

	public void setCancelActivUserType(int cancel_activ_user_type) {
		this.cancel_activ_user_type = cancel_activ_user_type;
	}

	public String getCancelProcessId() {
		return cancel_process_id;
	}

	public void setCancelProcessId(String cancel_process_id) {
		this.cancel_process_id = cancel_process_id;
	}

	public String getCauseId() {
		return cause_id;
	}

	public void setCauseId(String cause_id) {
		this.cause_id = cause_id;
	}

	public boolean getIsAutoApproved() {
		return is_auto_approved;
	}

	public void setIsAutoApproved(boolean is_auto_approved) {
		this.is_auto_approved = is_auto_approved;
	}

	public boolean getHasAttachments() {
		return has_attachments;
	}

	public void setHasAttachments(boolean has_attachments) {
		this.has_attachments = has_attachments;
	}

	public String getAttachmentsHandlingId() {
		return attachments_handling_id;
	}

	public void setAttachmentsHandlingId(String attachments_handling_id) {
		this.attachments_handling_id = attachments_handling_id;
	}

	public int getMissingstampDefRequestsCount() {
		return missingstamp_def_requests_count;
	}

	public void setMissingstampDefRequestsCount(int missingstamp_def_requests_count) {
		this.missingstamp_def_requests_count = missingstamp_def_requests_count;
	}

	public int getMissingstampMaxRequests() {
		return missingstamp_max_requests;
	}

	public void setMissingstampMaxRequests(int missingstamp_max_requests) {
		this.missingstamp_max_requests = missingstamp_max_requests;
	}

	public boolean getMissingstampHasDistinctAdditionalData() {
		return missingstamp_has_distinct_additional_data;
	}

	public void setMissingstampHasDistinctAdditionalData(boolean missingstamp_has_distinct_additional_data) {
		this.missingstamp_has_distinct_additional_data = missingstamp_has_distinct_additional_data;
	}

	public int getEventFiscalCodeHandlingMode() {
		return event_fiscal_code_handling_mode;
	}

	public void setEventFiscalCodeHandlingMode(int event_fiscal_code_handling_mode) {
		this.event_fiscal_code_handling_mode = event_fiscal_code_handling_mode;
	}

	public boolean getEventHasDate() {
		return event_has_date;
	}

	public void setEventHasDate(boolean event_has_date) {
		this.event_has_date = event_has_date;
	}

	public boolean getEventHideApprovers() {
		return event_hide_approvers;
	}

	public void setEventHideApprovers(boolean event_hide_approvers) {
		this.event_hide_approvers = event_hide_approvers;
	}

	public int getAnomalyTypeValue() {
		return anomaly_type_value;
	}

	public void setAnomalyTypeValue(int anomaly_type_value) {
		this.anomaly_type_value = anomaly_type_value;
	}

	public boolean getIsOvertime() {
		return is_overtime;
	}

	public void setIsOvertime(boolean is_overtime) {
		this.is_overtime = is_overtime;
	}

	public String getTargetReasonTypeId() {
		return target_reason_type_id;
	}

	public void setTargetReasonTypeId(String target_reason_type_id) {
		this.target_reason_type_id = target_reason_type_id;
	}

	/**
	 * Binds all 52 columns at positions 1 to 52, in the exact order of getInsertString and
	 * getReplaceString. For example, workflow_usage_value is the eighth name in those lists and is
	 * bound at 8.
	 */
	@Override
	protected boolean bindAllColumns( DbStatement statement , errorInfo err_info) {
		// Each bind call returns the statement, which allows the chaining. The field's Java type
		// (String, int or boolean) decides which bind overload is used for that column.
		statement.bind(company_id, 1, err_info).bind(emp_id, 2, err_info).bind(hr_reason_id, 3, err_info).bind(desc_user, 4, err_info).bind(desc_approver, 5, err_info).bind(workflow_process_id, 6, err_info).bind(timesheet_usage_value, 7, err_info).bind(workflow_usage_value, 8, err_info).bind(reason_type_id, 9, err_info).bind(notes, 10, err_info).bind(allow_pre_not, 11, err_info).bind(allow_post_not, 12, err_info).bind(allow_whole_day, 13, err_info).bind(allow_half_day, 14, err_info).bind(allow_daily_interval, 15, err_info).bind(allow_recurring_interval, 16, err_info).bind(allow_long_interval, 17, err_info).bind(check_hours_overlaps, 18, err_info).bind(check_daily_unique, 19, err_info).bind(mandatory_cause_send, 20, err_info).bind(mandatory_cause_approve, 21, err_info).bind(mandatory_cause_reject, 22, err_info).bind(mandatory_approver, 23, err_info).bind(mandatory_joborder, 24, err_info).bind(is_cause_fiscal_code, 25, err_info).bind(view_order, 26, err_info).bind(missingstamp_allow_future, 27, err_info).bind(overtime_has_wizard, 28, err_info).bind(overtime_check_type_value, 29, err_info).bind(overtime_selection_items, 30, err_info).bind(listed_causes, 31, err_info).bind(plantb_id, 32, err_info).bind(presgrp_id, 33, err_info).bind(group_id, 34, err_info).bind(selfld_id, 35, err_info).bind(cancel_activ_req_status, 36, err_info).bind(cancel_activ_user_type, 37, err_info).bind(cancel_process_id, 38, err_info).bind(cause_id, 39, err_info).bind(is_auto_approved, 40, err_info).bind(has_attachments, 41, err_info).bind(attachments_handling_id, 42, err_info).bind(missingstamp_def_requests_count, 43, err_info).bind(missingstamp_max_requests, 44, err_info).bind(missingstamp_has_distinct_additional_data, 45, err_info).bind(event_fiscal_code_handling_mode, 46, err_info).bind(event_has_date, 47, err_info).bind(event_hide_approvers, 48, err_info).bind(anomaly_type_value, 49, err_info).bind(is_overtime, 50, err_info).bind(target_reason_type_id, 51, err_info).bind(sync_stamp, 52, err_info);
		
		// Returns true without inspecting the result of any bind call; err_info is only passed
		// along to each call.
		return true;
	}
	
	/**
	 * Binds the key at positions 1 to 3. This matches the three placeholders of getDeleteString
	 * and getExistenceQueryString, which list company_id, emp_id and hr_reason_id in that order.
	 */
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo err_info) {
		statement.bind(company_id, 1, err_info).bind(emp_id, 2, err_info).bind(hr_reason_id, 3, err_info);
		
		return true;
	}
	
 	/**
 	 * Follows getUpdateString: the 48 non-key columns and sync_stamp fill the 49 SET placeholders,
 	 * and the key fills the three WHERE placeholders after them.
 	 */
 	@Override
  protected boolean bindForFullUpdate(DbStatement statement, errorInfo err_info) {
		// The positions are shifted by three compared with bindAllColumns, because the key columns
		// are not in the SET list. For example, desc_user is column 4 there but parameter 1 here.
		statement.bind(desc_user, 1, err_info).bind(desc_approver, 2, err_info).bind(workflow_process_id, 3, err_info).bind(timesheet_usage_value, 4, err_info).bind(workflow_usage_value, 5, err_info).bind(reason_type_id, 6, err_info).bind(notes, 7, err_info).bind(allow_pre_not, 8, err_info).bind(allow_post_not, 9, err_info).bind(allow_whole_day, 10, err_info).bind(allow_half_day, 11, err_info).bind(allow_daily_interval, 12, err_info).bind(allow_recurring_interval, 13, err_info).bind(allow_long_interval, 14, err_info).bind(check_hours_overlaps, 15, err_info).bind(check_daily_unique, 16, err_info).bind(mandatory_cause_send, 17, err_info).bind(mandatory_cause_approve, 18, err_info).bind(mandatory_cause_reject, 19, err_info).bind(mandatory_approver, 20, err_info).bind(mandatory_joborder, 21, err_info).bind(is_cause_fiscal_code, 22, err_info).bind(view_order, 23, err_info).bind(missingstamp_allow_future, 24, err_info).bind(overtime_has_wizard, 25, err_info).bind(overtime_check_type_value, 26, err_info).bind(overtime_selection_items, 27, err_info).bind(listed_causes, 28, err_info).bind(plantb_id, 29, err_info).bind(presgrp_id, 30, err_info).bind(group_id, 31, err_info).bind(selfld_id, 32, err_info).bind(cancel_activ_req_status, 33, err_info).bind(cancel_activ_user_type, 34, err_info).bind(cancel_process_id, 35, err_info).bind(cause_id, 36, err_info).bind(is_auto_approved, 37, err_info).bind(has_attachments, 38, err_info).bind(attachments_handling_id, 39, err_info).bind(missingstamp_def_requests_count, 40, err_info).bind(missingstamp_max_requests, 41, err_info).bind(missingstamp_has_distinct_additional_data, 42, err_info).bind(event_fiscal_code_handling_mode, 43, err_info).bind(event_has_date, 44, err_info).bind(event_hide_approvers, 45, err_info).bind(anomaly_type_value, 46, err_info).bind(is_overtime, 47, err_info).bind(target_reason_type_id, 48, err_info).bind(sync_stamp, 49, err_info);
		
		// These must start at 50, directly after sync_stamp at 49. If they overlapped the SET
		// parameters, the WHERE clause would receive data values instead of the key.
		statement.bind(company_id, 50, err_info).bind(emp_id, 51, err_info).bind(hr_reason_id, 52, err_info);
  	
  	return true;
  }
 	
	/**
	 * Query parameters here are numbered from 0, while the DbStatement bindings in this class
	 * start at 1. The three indices match the WHERE placeholders of getSelectByPrimaryKeyString.
	 */
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err_info) {
		query.setParameter(company_id, 0);
		query.setParameter(emp_id, 1);
		query.setParameter(hr_reason_id, 2);
		
		return true;
	}
	
	/**
	 * Binds only company_id and emp_id, the two placeholders of getFullIteratorString. The query
	 * therefore returns every reason row for one employee of one company, whatever hr_reason_id
	 * holds.
	 */
	@Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo err_info) {
		query.setParameter(company_id, 0);
		query.setParameter(emp_id, 1);
		
    return true;
  }
	
	/**
	 * Fill the values from the query, for the specified column offset
	 * @param query
	 */
	public void getDbValues(DbBaseQuery query, int offset) {
		// Column k of the row is read from offset + k, with k running from 0 to 51 in
		// getColumnsStringSTATIC order. With offset 10, for instance, company_id comes from 10 and
		// sync_stamp from 61. Key and identifier strings are trimmed after reading, so padded
		// values still compare equal in equals.
		company_id = query.getValue(offset, company_id).trim();
		emp_id = query.getValue(offset + 1, emp_id).trim();
		hr_reason_id = query.getValue(offset + 2, hr_reason_id).trim();
		desc_user = query.getValue(offset + 3, desc_user).trim();
		desc_approver = query.getValue(offset + 4, desc_approver).trim();
		workflow_process_id = query.getValue(offset + 5, workflow_process_id).trim();
		// Unlike the identifier columns around it, this value is not trimmed.
		timesheet_usage_value = query.getValue(offset + 6, timesheet_usage_value);
		workflow_usage_value = query.getValue(offset + 7, workflow_usage_value);
		reason_type_id = query.getValue(offset + 8, reason_type_id).trim();
		// Not trimmed, so stored spacing is kept in the notes text.
		notes = query.getValue(offset + 9, notes);
		allow_pre_not = query.getValue(offset + 10, allow_pre_not);
		allow_post_not = query.getValue(offset + 11, allow_post_not);
		allow_whole_day = query.getValue(offset + 12, allow_whole_day);
		allow_half_day = query.getValue(offset + 13, allow_half_day);
		allow_daily_interval = query.getValue(offset + 14, allow_daily_interval);
		allow_recurring_interval = query.getValue(offset + 15, allow_recurring_interval);
		allow_long_interval = query.getValue(offset + 16, allow_long_interval);
		check_hours_overlaps = query.getValue(offset + 17, check_hours_overlaps);
		check_daily_unique = query.getValue(offset + 18, check_daily_unique);
		mandatory_cause_send = query.getValue(offset + 19, mandatory_cause_send);
		mandatory_cause_approve = query.getValue(offset + 20, mandatory_cause_approve);
		mandatory_cause_reject = query.getValue(offset + 21, mandatory_cause_reject);
		mandatory_approver = query.getValue(offset + 22, mandatory_approver);
		mandatory_joborder = query.getValue(offset + 23, mandatory_joborder);
		is_cause_fiscal_code = query.getValue(offset + 24, is_cause_fiscal_code);
		view_order = query.getValue(offset + 25, view_order);
		missingstamp_allow_future = query.getValue(offset + 26, missingstamp_allow_future);
		overtime_has_wizard = query.getValue(offset + 27, overtime_has_wizard);
		overtime_check_type_value = query.getValue(offset + 28, overtime_check_type_value);
		overtime_selection_items = query.getValue(offset + 29, overtime_selection_items);
		listed_causes = query.getValue(offset + 30, listed_causes);
		plantb_id = query.getValue(offset + 31, plantb_id).trim();
		presgrp_id = query.getValue(offset + 32, presgrp_id).trim();
		group_id = query.getValue(offset + 33, group_id).trim();
		selfld_id = query.getValue(offset + 34, selfld_id).trim();
		cancel_activ_req_status = query.getValue(offset + 35, cancel_activ_req_status);
		cancel_activ_user_type = query.getValue(offset + 36, cancel_activ_user_type);
		cancel_process_id = query.getValue(offset + 37, cancel_process_id).trim();
		cause_id = query.getValue(offset + 38, cause_id).trim();
		is_auto_approved = query.getValue(offset + 39, is_auto_approved);
		has_attachments = query.getValue(offset + 40, has_attachments);
		attachments_handling_id = query.getValue(offset + 41, attachments_handling_id).trim();
		missingstamp_def_requests_count = query.getValue(offset + 42, missingstamp_def_requests_count);
		missingstamp_max_requests = query.getValue(offset + 43, missingstamp_max_requests);
		missingstamp_has_distinct_additional_data = query.getValue(offset + 44, missingstamp_has_distinct_additional_data);
		event_fiscal_code_handling_mode = query.getValue(offset + 45, event_fiscal_code_handling_mode);
		event_has_date = query.getValue(offset + 46, event_has_date);
		event_hide_approvers = query.getValue(offset + 47, event_hide_approvers);
		anomaly_type_value = query.getValue(offset + 48, anomaly_type_value);
		is_overtime = query.getValue(offset + 49, is_overtime);
		target_reason_type_id = query.getValue(offset + 50, target_reason_type_id).trim();
		// sync_stamp is read last, at offset + 51, which matches its position after
		// target_reason_type_id in every column list.
		sync_stamp = query.getValue(offset + 51, sync_stamp);
	}

	/**
	 * Reads a row whose first column is company_id, as returned by getSelectByPrimaryKeyString,
	 * getFullIteratorString or getSelectStringSTATIC.
	 */
	@Override
	public void getDbValues(DbBaseQuery query) {
		getDbValues(query,0);
	}
	
	/**
	 * Resets every non-key field to "" for strings, 0 for ints or false for booleans. The key
	 * fields stay as they are, so the object keeps its identity while its data is cleared.
	 */
	@Override
	public void emptyValues() {
		// The parent reset runs first. That covers state not declared here, such as sync_stamp,
		// which this method does not set.
		super.emptyValues();
		desc_user = "";
		desc_approver = "";
		workflow_process_id = "";
		timesheet_usage_value = "";
		workflow_usage_value = 0;
		reason_type_id = "";
		notes = "";
		allow_pre_not = false;
		allow_post_not = false;
		allow_whole_day = false;
		allow_half_day = false;
		allow_daily_interval = false;
		allow_recurring_interval = false;
		allow_long_interval = false;
		check_hours_overlaps = false;
		check_daily_unique = false;
		mandatory_cause_send = false;
		mandatory_cause_approve = false;
		mandatory_cause_reject = false;
		mandatory_approver = false;
		mandatory_joborder = false;
		is_cause_fiscal_code = false;
		view_order = 0;
		missingstamp_allow_future = false;
		overtime_has_wizard = false;
		overtime_check_type_value = 0;
		overtime_selection_items = 0;
		listed_causes = false;
		plantb_id = "";
		presgrp_id = "";
		group_id = "";
		selfld_id = "";
		cancel_activ_req_status = 0;
		cancel_activ_user_type = 0;
		cancel_process_id = "";
		cause_id = "";
		is_auto_approved = false;
		has_attachments = false;
		attachments_handling_id = "";
		missingstamp_def_requests_count = 0;
		missingstamp_max_requests = 0;
		missingstamp_has_distinct_additional_data = false;
		event_fiscal_code_handling_mode = 0;
		event_has_date = false;
		event_hide_approvers = false;
		anomaly_type_value = 0;
		is_overtime = false;
		target_reason_type_id = "";
	}
	
	/**
	 * Joins the three key values with "/". For company "C1", employee "E7" and reason "R3", the
	 * result is "C1/E7/R3". Non-key fields do not appear.
	 */
	@Override
	public String toString() {
		return StringUtilities.join("/", Arrays.asList(company_id,emp_id,hr_reason_id));
	}
	
	/**
	 * Hashing the key string makes two objects with equal keys hash alike, which keeps hashCode
	 * consistent with equals.
	 */
	@Override
	public int hashCode() {
		return this.toString().hashCode();
	}
	
	/**
	 * Two objects are equal when all three key fields match through StringUtilities.Equal.
	 * Descriptions, flags and sync_stamp are ignored. A null argument fails the instanceof test
	 * and gives false.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof HREmployeeReasonDAO))
			return false;
		
		HREmployeeReasonDAO compareObj = (HREmployeeReasonDAO)obj;
		
		// The key fields are compared one at a time, and the method returns false at the first
		// field that differs.
		if (!StringUtilities.Equal(compareObj.company_id, this.company_id)) return false;
		if (!StringUtilities.Equal(compareObj.emp_id, this.emp_id)) return false;
		if (!StringUtilities.Equal(compareObj.hr_reason_id, this.hr_reason_id)) return false;

		
		return true;
	}

	/**
	 * Takes the key in the order bound by bindStatementByPrimaryKey, at positions 1 to 3.
	 */
	@Override
	protected String getDeleteString() {
		return "delete from employee_hr_reasons where company_id = ? AND emp_id = ? AND hr_reason_id = ?";
	}

	/**
	 * Takes the same three key placeholders as the delete. The query returns a single row with the
	 * EXISTS result, not the record itself.
	 */
	@Override
	protected String getExistenceQueryString() {
		return "select exists(select 1 from employee_hr_reasons where company_id = ? AND emp_id = ? AND hr_reason_id = ? limit 1)";
	} 

	/**
	 * 52 is the 51 declared columns plus sync_stamp. It must equal the number of names in
	 * getColumnsStringSTATIC and the highest position bound in bindAllColumns.
	 */
	public static int getFieldCountSTATIC() {
		return 52;		
	}
	/**
	 * The same table name is written out literally in each SQL string below, so renaming the table
	 * means editing those strings as well.
	 */
	public static String getTableNameSTATIC() {
		return "employee_hr_reasons";
	}
	/**
	 * Filters on company_id and emp_id only, bound by bindFullIterator. Rows are selected in the
	 * same column order that getDbValues reads, starting at column 0.
	 */
	@Override
	protected String getFullIteratorString() {
		return "select company_id, emp_id, hr_reason_id, desc_user, desc_approver, workflow_process_id, timesheet_usage_value, workflow_usage_value, reason_type_id, notes, allow_pre_not, allow_post_not, allow_whole_day, allow_half_day, allow_daily_interval, allow_recurring_interval, allow_long_interval, check_hours_overlaps, check_daily_unique, mandatory_cause_send, mandatory_cause_approve, mandatory_cause_reject, mandatory_approver, mandatory_joborder, is_cause_fiscal_code, view_order, missingstamp_allow_future, overtime_has_wizard, overtime_check_type_value, overtime_selection_items, listed_causes, plantb_id, presgrp_id, group_id, selfld_id, cancel_activ_req_status, cancel_activ_user_type, cancel_process_id, cause_id, is_auto_approved, has_attachments, attachments_handling_id, missingstamp_def_requests_count, missingstamp_max_requests, missingstamp_has_distinct_additional_data, event_fiscal_code_handling_mode, event_has_date, event_hide_approvers, anomaly_type_value, is_overtime, target_reason_type_id, sync_stamp from employee_hr_reasons WHERE company_id = ? AND emp_id = ?";
	}

	/**
	 * The column list and the 52 placeholders line up one-to-one with the positions in
	 * bindAllColumns. Adding a column means adding a name and a "?" here, in getReplaceString, in
	 * the select strings and in the binders, all at the same place.
	 */
	@Override
	protected String getInsertString() {
		return "insert into employee_hr_reasons(company_id, emp_id, hr_reason_id, desc_user, desc_approver, workflow_process_id, timesheet_usage_value, workflow_usage_value, reason_type_id, notes, allow_pre_not, allow_post_not, allow_whole_day, allow_half_day, allow_daily_interval, allow_recurring_interval, allow_long_interval, check_hours_overlaps, check_daily_unique, mandatory_cause_send, mandatory_cause_approve, mandatory_cause_reject, mandatory_approver, mandatory_joborder, is_cause_fiscal_code, view_order, missingstamp_allow_future, overtime_has_wizard, overtime_check_type_value, overtime_selection_items, listed_causes, plantb_id, presgrp_id, group_id, selfld_id, cancel_activ_req_status, cancel_activ_user_type, cancel_process_id, cause_id, is_auto_approved, has_attachments, attachments_handling_id, missingstamp_def_requests_count, missingstamp_max_requests, missingstamp_has_distinct_additional_data, event_fiscal_code_handling_mode, event_has_date, event_hide_approvers, anomaly_type_value, is_overtime, target_reason_type_id, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}
	
	/**
	 * Uses the same column list and bindings as the insert. With REPLACE INTO, a row whose key
	 * already exists is replaced instead of the insert being rejected.
	 */
	@Override
	protected String getReplaceString() {
		return "replace into employee_hr_reasons(company_id, emp_id, hr_reason_id, desc_user, desc_approver, workflow_process_id, timesheet_usage_value, workflow_usage_value, reason_type_id, notes, allow_pre_not, allow_post_not, allow_whole_day, allow_half_day, allow_daily_interval, allow_recurring_interval, allow_long_interval, check_hours_overlaps, check_daily_unique, mandatory_cause_send, mandatory_cause_approve, mandatory_cause_reject, mandatory_approver, mandatory_joborder, is_cause_fiscal_code, view_order, missingstamp_allow_future, overtime_has_wizard, overtime_check_type_value, overtime_selection_items, listed_causes, plantb_id, presgrp_id, group_id, selfld_id, cancel_activ_req_status, cancel_activ_user_type, cancel_process_id, cause_id, is_auto_approved, has_attachments, attachments_handling_id, missingstamp_def_requests_count, missingstamp_max_requests, missingstamp_has_distinct_additional_data, event_fiscal_code_handling_mode, event_has_date, event_hide_approvers, anomaly_type_value, is_overtime, target_reason_type_id, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	/**
	 * The key placeholders are bound through bindQueryByPrimaryKey. The selected columns are read
	 * back by getDbValues with offset 0.
	 */
	@Override
	protected String getSelectByPrimaryKeyString() {
		return "select company_id, emp_id, hr_reason_id, desc_user, desc_approver, workflow_process_id, timesheet_usage_value, workflow_usage_value, reason_type_id, notes, allow_pre_not, allow_post_not, allow_whole_day, allow_half_day, allow_daily_interval, allow_recurring_interval, allow_long_interval, check_hours_overlaps, check_daily_unique, mandatory_cause_send, mandatory_cause_approve, mandatory_cause_reject, mandatory_approver, mandatory_joborder, is_cause_fiscal_code, view_order, missingstamp_allow_future, overtime_has_wizard, overtime_check_type_value, overtime_selection_items, listed_causes, plantb_id, presgrp_id, group_id, selfld_id, cancel_activ_req_status, cancel_activ_user_type, cancel_process_id, cause_id, is_auto_approved, has_attachments, attachments_handling_id, missingstamp_def_requests_count, missingstamp_max_requests, missingstamp_has_distinct_additional_data, event_fiscal_code_handling_mode, event_has_date, event_hide_approvers, anomaly_type_value, is_overtime, target_reason_type_id, sync_stamp from employee_hr_reasons where company_id = ? AND emp_id = ? AND hr_reason_id = ?";
	}

	/**
	 * SET lists every non-key column plus sync_stamp, 49 placeholders in all. The three key
	 * placeholders follow in the WHERE clause, so the key itself is never rewritten by this
	 * statement.
	 */
	@Override
	protected String getUpdateString() {
		return "update employee_hr_reasons set desc_user = ?, desc_approver = ?, workflow_process_id = ?, timesheet_usage_value = ?, workflow_usage_value = ?, reason_type_id = ?, notes = ?, allow_pre_not = ?, allow_post_not = ?, allow_whole_day = ?, allow_half_day = ?, allow_daily_interval = ?, allow_recurring_interval = ?, allow_long_interval = ?, check_hours_overlaps = ?, check_daily_unique = ?, mandatory_cause_send = ?, mandatory_cause_approve = ?, mandatory_cause_reject = ?, mandatory_approver = ?, mandatory_joborder = ?, is_cause_fiscal_code = ?, view_order = ?, missingstamp_allow_future = ?, overtime_has_wizard = ?, overtime_check_type_value = ?, overtime_selection_items = ?, listed_causes = ?, plantb_id = ?, presgrp_id = ?, group_id = ?, selfld_id = ?, cancel_activ_req_status = ?, cancel_activ_user_type = ?, cancel_process_id = ?, cause_id = ?, is_auto_approved = ?, has_attachments = ?, attachments_handling_id = ?, missingstamp_def_requests_count = ?, missingstamp_max_requests = ?, missingstamp_has_distinct_additional_data = ?, event_fiscal_code_handling_mode = ?, event_has_date = ?, event_hide_approvers = ?, anomaly_type_value = ?, is_overtime = ?, target_reason_type_id = ?, sync_stamp = ?  where company_id = ? AND emp_id = ? AND hr_reason_id = ?";
	}		

}
