/*
 * Holds one company's timesheet configuration as a single row keyed by company_id and moves it
 * between the company_config_gtl_tmw table and two web-service JSON payloads. The overridden DbDao
 * hooks supply the SQL text, bind parameters and read rows back, and they all rely on one fixed
 * column order: the select lists, insert and replace column lists, both bind chains and the
 * getDbValues indexes must stay aligned. emptyValues gives every field except company_id a
 * non-null default, so the enum getCode calls used when binding have a value to work on. Together,
 * fromWebServiceValues and fromWebserviceEnvironmentValues assign every field except company_id,
 * which comes from setCompanyId or a database read. A feature flag decides whether four newer
 * flags are taken from the payload or forced to their defaults.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.enums.ErrorLevel;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.GTL.IHRCompanyConfigTMW;
import com.renvalor.hrinterfaces.GTL.IHRRequestGTL;
import com.renvalor.hrinterfaces.GTL.IHRTimesheet;
import com.renvalor.hrinterfaces.enums.DayOfWeekParserHR;
import com.renvalor.hrinterfaces.enums.ErrorLevelParserHR;
import com.renvalor.hrobjects.app.AppConfiguration;

import org.json.JSONException;

/**
 * Each instance is one configuration row. The overridden methods provide SQL strings, parameter
 * binding and row reading for the DbSyncableDao base. sync_stamp is written and read as the last
 * column everywhere, although this class does not declare it; it comes from the superclass.
 */
public class HRCompanyConfigTMW extends DbSyncableDao implements IHRCompanyConfigTMW
{
	/** TABLE'S NAME */
	private static final String TABLE_NAME  = "company_config_gtl_tmw";

	/** TABLE'S FIELDS NUMBER */
	private static final int FIELD_COUNT  = 40; // INCREASE THIS WHEN ADDING NEW FIELDS !!!!!!

	/** TABLE'S SPECIFIC FIELDS */
	/** primary key field */
	protected String company_id;
	/** type field */
	protected MinimumQuantity min_quantity;
	/** type field */
	protected String entity_default_value;
	/** type field */
	protected DefaultCompletion default_completion;
	/** type field */
	protected ErrorLevel attendance_alert_level_send_lower;
	/** type field */
	protected ErrorLevel attendance_alert_level_send_greater;
	/** type field */
	protected IHRRequestGTL.RequestDuration diary_request_duration;
	/** type field */
	protected InputType input_type;
	/** type field */
	protected int row_nr;
	/** type field */
	protected EntryMode entry_mode;
	/** type field */
	protected IHRTimesheet.EntityViewFormat entity_orderby;
	/** type field */
	protected boolean allow_absence;
	/** type field */
	protected QuantityMode quantity_mode;
	/** type field */
	protected boolean allow_relations;
	/** type field */
	protected boolean allow_new_works;
	/** type field */
	protected boolean allow_other_resources;
	/** type field */
	protected ErrorLevel allow_stamps_and_anomalies;
	/** type field */
	protected ErrorLevel allow_check_anomalies;
	/** type field */
	protected boolean allow_work_notes;
	/** type field */
	protected boolean show_period_data;
	/** type field */
	protected boolean show_employee_totals;
	/** type field */
	protected boolean show_unmodified_stamps;
	/** type field */
	protected boolean notify_anomalies;
	/** type field */
	protected boolean notify_not_assigned_hours;
	/** type field */
	protected boolean show_other_offices;
	/** type field */
	protected boolean show_other_absences;
	/** type field */
	protected boolean show_not_assigned_totals;
	/** type field */
	protected boolean allow_budget_precompiling;
	/** type field */
	protected boolean allow_budget_from_relations;
	/** type field */
	protected boolean allow_hour_budget;
	/** type field */
	protected boolean allow_quantity_budget;
	/** type field */
	protected int start_day;	
	/** type field */
	protected boolean lock_enabled;	
	/** type field */
	protected int download_months_back;
	/** type field */
	protected boolean allow_only_main_entity_group_employees;
	/** type field */
	protected boolean show_attendance_stamps;
	/** type field */
	protected boolean show_justifications_and_anomalies;
	/** type field */
	protected boolean allow_requests_materialization;
	/** type field */
	protected IHRInterval.Format hours_view_format;

	/**
	 * Keys read from the web-service JSON. Many keys differ from the field and column names, and
	 * every payload read below goes through one of these constants. A payload key therefore has to
	 * be traced through its constant rather than matched by name.
	 */
	private final static String JSON_min_quantity = "min_quantity";
	private final static String JSON_entity_default_value = "entity_default_value";
	private final static String JSON_default_completion = "default_completion";
	private final static String JSON_attendance_alert_level_send_lower = "flcheckhour1";
	private final static String JSON_attendance_alert_level_send_greater = "flcheckhour2";
	private final static String JSON_diary_request_duration = "fltptwo";
	private final static String JSON_input_type = "cmp_mode";
	private final static String JSON_row_number = "nrrow";
	private final static String JSON_entry_mode = "entry_mode";
	private final static String JSON_order_by = "orderby";
	private final static String JSON_allow_absence = "enable_cmp_abs";
	private final static String JSON_quantity_mode = "quantity_mode";
	private final static String JSON_allow_relations = "enable_relations";
	private final static String JSON_allow_new_works = "enable_new_works";
	private final static String JSON_allow_other_resources = "enable_other_resources";
	private final static String JSON_allow_stamps_and_anomalies = "enable_t_and_a";
	private final static String JSON_allow_check_anomalies = "enable_check_anomalies";
	private final static String JSON_allow_work_notes = "enable_work_notes";
	private final static String JSON_show_period_data = "display_period_data";
	private final static String JSON_show_employee_totals = "display_employee_totals";
	private final static String JSON_show_unmodified_stamps = "display_unmodified_stampings";
	private final static String JSON_notify_anomalies = "notify_anomalies";
	private final static String JSON_notify_not_assigned_hours = "notify_not_assigned_hours";
	private final static String JSON_show_other_offices = "display_other_office_totals";
	private final static String JSON_show_other_absences = "display_other_abs";
	private final static String JSON_show_not_assigned_totals = "display_not_assigned_totals";
	private final static String JSON_allow_budget_precompiling = "enable_bdg_precompiling";
	private final static String JSON_allow_budget_from_relations = "enable_bdg_from_relations";
	private final static String JSON_allow_hour_budget = "enable_hour_bdg";
	private final static String JSON_allow_quantity_budget = "enable_qty_bdg";
	private final static String JSON_start_day = "start_day";
	private final static String JSON_lock_enabled = "lock_enabled";
	/**
	 * Optional in the payload. When this key is absent, download_months_back falls back to 2, the
	 * same value emptyValues sets.
	 */
	private final static String JSON_download_months_back = "previous_months";
	private final static String JSON_allow_only_main_entity_group_employees = "empl_grp_office";
	private final static String JSON_show_attendance_stamps = "showtmb";
	private final static String JSON_show_justifications_and_anomalies = "view_reasons_and_anomalies";
	private final static String JSON_allow_requests_materialization = "view_empty_requests";
	/**
	 * Its payload value is trimmed and matched against "C" and "E" in fromWebServiceValues,
	 * instead of being passed to an enum parser.
	 */
	private final static String JSON_hours_view_format = "gestore";

	/**
	 * Instance form of getFieldCountSTATIC; both return FIELD_COUNT, which is 40.
	 */
	public int getFieldCount() {
		return FIELD_COUNT;
	}

	/** getters for table main fields */
	/** primary key field get */
	public String getCompanyId() {
		// After a database read this is the trimmed column value; otherwise it is whatever
		// setCompanyId stored.
		return company_id;
	}

	/** type field get */
	public MinimumQuantity getMinQuantity() {
		return min_quantity;
	}

	/** type field get */
	public String getEntityDefaultValue() {
		return entity_default_value;
	}

	/** type field get */
	public DefaultCompletion getDefaultCompletion() {
		return default_completion;
	}

	/** type field get */
	public ErrorLevel getAttendanceAlertLevelSendLower() {
		return attendance_alert_level_send_lower;
	}

	/** type field get */
	public ErrorLevel getAttendanceAlertLevelSendGreater() {
		return attendance_alert_level_send_greater;
	}

	/** type field get */
	public IHRRequestGTL.RequestDuration getDiaryRequestDuration() {
		return diary_request_duration;
	}

	/** type field get */
	public InputType getInputType() {
		return input_type;
	}

	/** type field get */
	public int getRowNr() {
		return row_nr;
	}

	/** type field get */
	public EntryMode getEntryMode() {
		return entry_mode;
	}

	/** type field get */
	public IHRTimesheet.EntityViewFormat getEntityOrderby() {
		return entity_orderby;
	}

	/** type field get */
	public boolean getAllowAbsence() {
		return allow_absence;
	}

	/** type field get */
	public QuantityMode getQuantityMode() {
		return quantity_mode;
	}

	/** type field get */
	public boolean getAllowRelations() {
		return allow_relations;
	}

	/** type field get */
	public boolean getAllowNewWorks() {
		return allow_new_works;
	}

	/** type field get */
	public boolean getAllowOtherResources() {
		return allow_other_resources;
	}

	/** type field get */
	public ErrorLevel getAllowStampsAndAnomalies() {
		return allow_stamps_and_anomalies;
	}

	/** type field get */
	public ErrorLevel getAllowCheckAnomalies() {
		return allow_check_anomalies;
	}

	/** type field get */
	public boolean  getAllowWorkNotes() {
		return allow_work_notes;
	}

	/** type field get */
	public boolean getShowPeriodData() {
		return show_period_data;
	}

	/** type field get */
	public boolean getShowEmployeeTotals() {
		return show_employee_totals;
	}

	/** type field get */
	public boolean getShowUnmodifiedStamps() {
		return show_unmodified_stamps;
	}

	/** type field get */
	public boolean getNotifyAnomalies() {
		return notify_anomalies;
	}

	/** type field get */
	public boolean getNotifyNotAssignedHours() {
		return notify_not_assigned_hours;
	}

	/** type field get */
	public boolean getShowOtherOffices() {
		return show_other_offices;
	}

	/** type field get */
	public boolean getShowOtherAbsences() {
		return show_other_absences;
	}

	/** type field get */
	public boolean getShowNotAssignedTotals() {
		return show_not_assigned_totals;
	}

	/** type field get */
	public boolean getAllowBudgetPrecompiling() {
		return allow_budget_precompiling ;
	}

	/** type field get */
	public boolean getAllowBudgetFromRelations() {
		return allow_budget_from_relations ;
	}

	/** type field get */
	public boolean getAllowHourBudget() {
		return allow_hour_budget ;
	}

	/** type field get */
	public boolean getAllowQuantityBudget() {
		return allow_quantity_budget ;
	}

	/** type field get */
	public int getStartDay() {
		return start_day ;
	}

	/** type field get */
	public boolean getIsLockEnabled() {
		return lock_enabled;
	}

	/** type field get */
	public int getDownloadMonthsBack() {
		return download_months_back;
	}

	/** type field get */
	public boolean getAllowOnlyMainEntityGroupEmployees() {
		return allow_only_main_entity_group_employees;
	}

	/** type field get */
	public boolean getShowAttendanceStamps() {
		return show_attendance_stamps;
	}

	/** type field get */
	public boolean getShowJustificationsAndAnomalies() {
		return show_justifications_and_anomalies;
	}

	/**
	 * Backed by the allow_requests_materialization column. It is filled from the
	 * view_empty_requests payload key only when the gtlTmwNewConfigurationFlags feature is on, and
	 * is true by default and whenever that feature is off.
	 */
	public boolean getAllowRequestsMaterialization() {
		return allow_requests_materialization;
	}

	/** type field get */
	public IHRInterval.Format getHoursViewFormat() {
		return hours_view_format;
	}

	/** setters for table main fields */
	/** primary key field set */
	public void setCompanyId(String company_id_in) {
		// Neither JSON reader sets company_id, so this setter supplies the key before a write. The
		// value is bound as given, without the trim that getDbValues applies on read.
		company_id = company_id_in;
	}

	/** type field set */
	public void setMinQuantity(MinimumQuantity type_in) {
		min_quantity = type_in;
	}

	/** type field set */
	public void setEntityDefaultValue(String type_in) {
		entity_default_value = type_in;
	}

	/** type field set */
	public void setDefaultCompletion(DefaultCompletion type_in) {
		default_completion = type_in;
	}

	/** type field set */
	public void setAttendanceAlertLevelSendLower(ErrorLevel type_in) {
		attendance_alert_level_send_lower = type_in;
	}

	/** type field set */
	public void setAttendanceAlertLevelSendGreater(ErrorLevel type_in) {
		attendance_alert_level_send_greater = type_in;
	}

	/** type field set */
	public void setDiaryRequestDuration(IHRRequestGTL.RequestDuration type_in) {
		diary_request_duration = type_in;
	}

	/** type field set */
	public void setInputType(InputType type_in) {
		input_type = type_in;
	}

	/** type field set */
	public void setRowNr(int type_in) {
		row_nr = type_in;
	}

	/** type field set */
	public void setEntryMode(EntryMode type_in) {
		entry_mode = type_in;
	}

	/** type field set */
	public void setEntityOrderby(IHRTimesheet.EntityViewFormat type_in) {
		entity_orderby = type_in;
	}

	/** type field set */
	public void setAllowAbsence(boolean type_in) {
		allow_absence = type_in;
	}

	/** type field set */
	public void setQuantityMode(QuantityMode type_in) {
		quantity_mode = type_in;
	}

	/** type field set */
	public void setAllowRelations(boolean type_in) {
		allow_relations = type_in;
	}

	/** type field set */
	public void setAllowNewWorks(boolean type_in) {
		allow_new_works = type_in;
	}

	/** type field set */
	public void setAllowOtherResources(boolean type_in) {
		allow_other_resources = type_in;
	}

	/** type field set */
	public void setAllowStampsAndAnomalies(ErrorLevel type_in) {
		allow_stamps_and_anomalies = type_in;
	}

	/** type field set */
	public void setAllowCheckAnomalies(ErrorLevel type_in) {
		allow_check_anomalies = type_in;
	}

	/** type field set */
	public void setAllowWorkNotes(boolean type_in) {
		allow_work_notes = type_in;
	}

	/** type field set */
	public void setShowPeriodData(boolean type_in) {
		show_period_data = type_in;
	}

	/** type field set */
	public void setShowEmployeeTotals(boolean type_in) {
		show_employee_totals = type_in;
	}

	/** type field set */
	public void setShowUnmodifiedStamps(boolean type_in) {
		show_unmodified_stamps = type_in;
	}

	/** type field set */
	public void setNotifyAnomalies(boolean type_in) {
		notify_anomalies = type_in;
	}

	/** type field set */
	public void setNotifyNotAssignedHours(boolean type_in) {
		notify_not_assigned_hours = type_in;
	}

	/** type field set */
	public void setShowOtherOffices(boolean type_in) {
		show_other_offices = type_in;
	}

	/** type field set */
	public void setShowOtherAbsences(boolean type_in) {
		show_other_absences = type_in;
	}

	/** type field set */
	public void setShowNotAssignedTotals(boolean type_in) {
		show_not_assigned_totals = type_in;
	}

	/** type field set */
	public void setAllowBudgetPrecompiling(boolean type_in) {
		allow_budget_precompiling = type_in ;
	}

	/** type field set */
	public void setAllowBudgetFromRelations(boolean type_in) {
		allow_budget_from_relations = type_in ;
	}

	/** type field set */
	public void setAllowHourBudget(boolean type_in) {
		allow_hour_budget = type_in ;
	}

	/** type field set */
	public void setAllowQuantityBudget(boolean type_in) {
		allow_quantity_budget = type_in ;
	}

	/** type field set */
	public void setStartDay(int type_in) {
		start_day = type_in ;
	}

	/** type field set */
	public void setLockEnabled(boolean type_in) {
		lock_enabled = type_in;
	}

	/** type field set */
	public void setDownloadMonthsBack(int type_in) {
		download_months_back = type_in;
	}

	/** type field set */
	public void setAllowOnlyMainEntityGroupEmployees(boolean type_in) {
		allow_only_main_entity_group_employees = type_in;
	}

	/** type field set */
	public void setShowAttendanceStamps(boolean type_in) {
		show_attendance_stamps = type_in;
	}

	/** type field set */
	public void setShowJustificationsAndAnomalies(boolean type_in) {
		show_justifications_and_anomalies = type_in;
	}

	/**
	 * A plain assignment. Unlike fromWebserviceEnvironmentValues, it makes no feature-flag check.
	 */
	public void setAllowRequestsMaterialization(boolean type_in) {
		allow_requests_materialization = type_in;
	}

	/** type field set */
	public void setHoursViewFormat(IHRInterval.Format type_in) {
		hours_view_format = type_in;
	}

	/** Methods from DbDAO / DAO - must be implemented ************************************************* */
	@Override
	public String getTableName() {
		// getSelectString appends this name. getTableNameSTATIC returns the same constant for
		// callers that have no instance.
		return TABLE_NAME;
	}

	/** 1. getSelectString (like select * from TABLE_NAME) */
	@Override
	public String getSelectString() {
		// The column order here fixes the read index in getDbValues: the n-th column is read at
		// index n-1. For example, row_nr is the 9th column and is read at index 8, and sync_stamp
		// is the 40th and is read at 39. The trailing space lets a caller append a where clause.
		return "select company_id, min_quantity, entity_default_value, default_completion, attendance_alert_level_send_lower, attendance_alert_level_send_greater, diary_request_duration, input_type, row_nr, entry_mode, entity_orderby, allow_absence, quantity_mode, allow_relations, allow_new_works, allow_other_resources, allow_stamps_and_anomalies, allow_check_anomalies, allow_work_notes, show_period_data, show_employee_totals, show_unmodified_stamps, notify_anomalies, notify_not_assigned_hours, show_other_offices, show_other_absences, show_not_assigned_totals, allow_budget_precompiling, allow_budget_from_relations, allow_hour_budget, allow_quantity_budget, start_day, lock_enabled, download_months_back, allow_only_main_entity_group_employees, show_attendance_stamps, show_justifications_and_anomalies, allow_requests_materialization, hours_view_format, sync_stamp from " + getTableName() + " ";
	}

	/** 2. bindStatementByPrimaryKey - connect all needed fields to the statement in view for SELECT or DELETE */
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stmt,  errorInfo Err) {
		// Binds company_id at position 1, which fills the single placeholder in getDeleteString
		// and getSelectByPrimaryKeyString. It returns true without inspecting Err.
		stmt.bind(company_id, 1, Err);
		return true;
	}

	/** 3. bindAllColumns - connect all fields to the statement in view for INSERT or REPLACE */
	@Override
	protected boolean bindAllColumns(DbStatement stmt, errorInfo Err) {
		// Binds in the exact column order of getInsertString and getReplaceString, positions 1 to
		// 40, from company_id to sync_stamp. Enum fields are stored as their getCode value, except
		// diary_request_duration and entity_orderby, which use getHRcode; getDbValues reverses
		// each with the matching parser. A null enum field throws NullPointerException here, so
		// enum fields must hold emptyValues defaults or parsed values before a write.
		stmt.bind(company_id, 1, Err).bind(min_quantity.getCode(), 2, Err).bind(entity_default_value, 3, Err).bind(default_completion.getCode(), 4, Err).bind(attendance_alert_level_send_lower.getCode(), 5, Err).bind(attendance_alert_level_send_greater.getCode(), 6, Err).bind(diary_request_duration.getHRcode(), 7, Err).bind(input_type.getCode(), 8, Err).bind(row_nr, 9, Err).bind(entry_mode.getCode(), 10, Err).bind(entity_orderby.getHRcode(), 11, Err).bind(allow_absence, 12, Err).bind(quantity_mode.getCode(), 13, Err).bind(allow_relations, 14, Err).bind(allow_new_works, 15, Err).bind(allow_other_resources, 16, Err).bind(allow_stamps_and_anomalies.getCode(), 17, Err).bind(allow_check_anomalies.getCode(), 18, Err).bind(allow_work_notes, 19, Err).bind(show_period_data, 20, Err).bind(show_employee_totals, 21, Err).bind(show_unmodified_stamps, 22, Err).bind(notify_anomalies, 23, Err).bind(notify_not_assigned_hours, 24, Err).bind(show_other_offices, 25, Err).bind(show_other_absences, 26, Err).bind(show_not_assigned_totals, 27, Err).bind(allow_budget_precompiling, 28, Err).bind(allow_budget_from_relations, 29, Err).bind(allow_hour_budget, 30, Err).bind(allow_quantity_budget, 31, Err).bind(start_day, 32, Err).bind(lock_enabled, 33, Err).bind(download_months_back, 34, Err).bind(allow_only_main_entity_group_employees, 35, Err).bind(show_attendance_stamps, 36, Err).bind(show_justifications_and_anomalies, 37, Err).bind(allow_requests_materialization, 38, Err).bind(hours_view_format.getCode(), 39, Err).bind(sync_stamp, 40, Err);
		return true;
	}

	/** 4. bindQueryByPrimaryKey - connect all needed fields to the query in view for SELECT */
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery hRq,  errorInfo Err) {
		// Query parameters are set from index 0 here, while DbStatement binds count from 1.
		// company_id fills the one placeholder of the primary-key select.
		hRq.setParameter(company_id, 0);
		return true;
	}

	/** 6. bindUpdate - connect all needed fields to the statement in view for the UPDATE cmd */
	@Override
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo Err) {
		// Binds the same values as bindAllColumns, shifted down by one position. The 38 settable
		// columns and sync_stamp take positions 1 to 39 in the order of getUpdateString's set
		// list, and company_id goes last at 40 for the where clause. For example, allow_absence is
		// bound at 12 on insert but at 11 here.
		stmt.bind(min_quantity.getCode(), 1, Err).bind(entity_default_value, 2, Err).bind(default_completion.getCode(), 3, Err).bind(attendance_alert_level_send_lower.getCode(), 4, Err).bind(attendance_alert_level_send_greater.getCode(), 5, Err).bind(diary_request_duration.getHRcode(), 6, Err).bind(input_type.getCode(), 7, Err).bind(row_nr, 8, Err).bind(entry_mode.getCode(), 9, Err).bind(entity_orderby.getHRcode(), 10, Err).bind(allow_absence, 11, Err).bind(quantity_mode.getCode(), 12, Err).bind(allow_relations, 13, Err).bind(allow_new_works, 14, Err).bind(allow_other_resources, 15, Err).bind(allow_stamps_and_anomalies.getCode(), 16, Err).bind(allow_check_anomalies.getCode(), 17, Err).bind(allow_work_notes, 18, Err).bind(show_period_data, 19, Err).bind(show_employee_totals, 20, Err).bind(show_unmodified_stamps, 21, Err).bind(notify_anomalies, 22, Err).bind(notify_not_assigned_hours, 23, Err).bind(show_other_offices, 24, Err).bind(show_other_absences, 25, Err).bind(show_not_assigned_totals, 26, Err).bind(allow_budget_precompiling, 27, Err).bind(allow_budget_from_relations, 28, Err).bind(allow_hour_budget, 29, Err).bind(allow_quantity_budget, 30, Err).bind(start_day, 31, Err).bind(lock_enabled, 32, Err).bind(download_months_back, 33, Err).bind(allow_only_main_entity_group_employees, 34, Err).bind(show_attendance_stamps, 35, Err).bind(show_justifications_and_anomalies, 36, Err).bind(allow_requests_materialization, 37, Err).bind(hours_view_format.getCode(), 38, Err).bind(sync_stamp, 39, Err).bind(company_id, 40, Err);
		return true;
	}

	/** 7. bindFullIterator */
	@Override
	protected boolean bindFullIterator(DbBaseQuery hRq,  errorInfo Err) {
		// The full iterator query has no placeholders, so nothing is bound.
		return true;
	}

	/** 8. getDbValues */
	@Override
	protected void getDbValues(DbBaseQuery hRq) {
		// Leading or trailing blanks in the stored key are removed on read.
		company_id = hRq.getValue(0, company_id).trim();
		// Each enum column is read as the code type its enum reports through getCodeTYPE, then
		// mapped back with fromCode. This is the inverse of the getCode value bound on write.
		min_quantity = MinimumQuantity.fromCode(hRq.getValue(1, MinimumQuantity.getCodeTYPE()));
		entity_default_value = hRq.getValue(2, entity_default_value);
		default_completion = DefaultCompletion.fromCode(hRq.getValue(3, DefaultCompletion.getCodeTYPE()));
		attendance_alert_level_send_lower = ErrorLevel.fromCode(hRq.getValue(4, ErrorLevel.getCodeTYPE()));
		attendance_alert_level_send_greater = ErrorLevel.fromCode(hRq.getValue(5, ErrorLevel.getCodeTYPE()));
		// diary_request_duration here, and entity_orderby below, use the HR-code pair instead:
		// getHRcode on write, and fromHRcode or fromHRCode on read.
		diary_request_duration = IHRRequestGTL.RequestDuration.fromHRcode(hRq.getValue(6, IHRRequestGTL.RequestDuration.getHRcodeTYPE()));
		input_type = InputType.fromCode(hRq.getValue(7, InputType.getCodeTYPE()));
		// Plain columns pass the current field as the second argument, and its static type picks
		// the typed getValue overload.
		row_nr = hRq.getValue(8, row_nr);
		entry_mode = EntryMode.fromCode(hRq.getValue(9, EntryMode.getCodeTYPE()));
		entity_orderby = IHRTimesheet.EntityViewFormat.fromHRCode(hRq.getValue(10, IHRTimesheet.EntityViewFormat.getHRcodeTYPE()));
		allow_absence = hRq.getValue(11, allow_absence);
		quantity_mode = QuantityMode.fromCode(hRq.getValue(12, QuantityMode.getCodeTYPE()));
		allow_relations = hRq.getValue(13, allow_relations);
		allow_new_works = hRq.getValue(14, allow_new_works);
		allow_other_resources = hRq.getValue(15, allow_other_resources);
		allow_stamps_and_anomalies = ErrorLevel.fromCode(hRq.getValue(16, ErrorLevel.getCodeTYPE()));
		allow_check_anomalies = ErrorLevel.fromCode(hRq.getValue(17, ErrorLevel.getCodeTYPE()));
		allow_work_notes = hRq.getValue(18, allow_work_notes);
		show_period_data = hRq.getValue(19, show_period_data);
		show_employee_totals = hRq.getValue(20, show_employee_totals);
		show_unmodified_stamps = hRq.getValue(21, show_unmodified_stamps);
		notify_anomalies = hRq.getValue(22, notify_anomalies);
		notify_not_assigned_hours = hRq.getValue(23, notify_not_assigned_hours);
		show_other_offices = hRq.getValue(24, show_other_offices);
		show_other_absences = hRq.getValue(25, show_other_absences);
		show_not_assigned_totals = hRq.getValue(26, show_not_assigned_totals);
		allow_budget_precompiling = hRq.getValue(27, allow_budget_precompiling);
		allow_budget_from_relations = hRq.getValue(28, allow_budget_from_relations);
		allow_hour_budget = hRq.getValue(29, allow_hour_budget);
		allow_quantity_budget = hRq.getValue(30, allow_quantity_budget);		
		start_day = hRq.getValue(31, start_day);
		lock_enabled = hRq.getValue(32, lock_enabled);
		download_months_back = hRq.getValue(33, download_months_back);
		allow_only_main_entity_group_employees = hRq.getValue(34, allow_only_main_entity_group_employees);
		show_attendance_stamps = hRq.getValue(35, show_attendance_stamps);
		show_justifications_and_anomalies = hRq.getValue(36, show_justifications_and_anomalies);
		allow_requests_materialization = hRq.getValue(37, allow_requests_materialization);
		// The stored hours_view_format is decoded with fromCode, unlike the payload, which goes
		// through the "C"/"E" switch.
		hours_view_format = IHRInterval.Format.fromCode(hRq.getValue(38, IHRInterval.Format.getCodeTYPE()));
		// sync_stamp, the last selected column, is read at index 39.
		sync_stamp = hRq.getValue(39, sync_stamp);
	}

	/** 9. emptyValues */
	@Override
	public void emptyValues()
	{
		// The superclass reset runs first. Then every field declared here except company_id gets a
		// non-null default, so the enum getCode calls in the bind methods have a value on a fresh
		// object.
		super.emptyValues();
		min_quantity = MinimumQuantity.Hour;
		entity_default_value = "";
		default_completion = DefaultCompletion.None;
		attendance_alert_level_send_lower = ErrorLevel.NONE;
		attendance_alert_level_send_greater = ErrorLevel.NONE;
		diary_request_duration = IHRRequestGTL.RequestDuration.MonthReq;
		input_type = InputType.Hours;
		row_nr = 0;
		entry_mode = EntryMode.ByAll;
		entity_orderby = IHRTimesheet.EntityViewFormat.Code;
		allow_absence = false;
		quantity_mode = QuantityMode.None;
		allow_relations = false;
		allow_new_works = false;
		allow_other_resources = false;
		allow_stamps_and_anomalies = ErrorLevel.NONE;
		allow_check_anomalies = ErrorLevel.NONE;
		allow_work_notes = false;
		show_period_data = false;
		show_employee_totals = false;
		show_unmodified_stamps = false;
		notify_anomalies = false;
		notify_not_assigned_hours = false;
		show_other_offices = false;
		show_other_absences = false;
		show_not_assigned_totals = false;
		allow_budget_precompiling = false;
		allow_budget_from_relations = false;
		allow_hour_budget = false;
		allow_quantity_budget = false;
		start_day = 0;
		lock_enabled=false;
		// 2 matches the fallback fromWebserviceEnvironmentValues uses when previous_months is
		// absent.
		download_months_back = 2;
		allow_only_main_entity_group_employees = false;
		// These three true defaults, and the false for allow_only_main_entity_group_employees just
		// above, are the same values fromWebserviceEnvironmentValues assigns when the
		// gtlTmwNewConfigurationFlags feature is off.
		show_attendance_stamps = true;
		show_justifications_and_anomalies = true;
		allow_requests_materialization = true;
		hours_view_format = IHRInterval.Format.HoursMins;
	}

	/**
	 * Gives the DbDao machinery a fresh instance of this same row type.
	 */
	@Override
	public DbDao factoryNew() {
		return new HRCompanyConfigTMW();
	}
	
	/**
	 * Fills seven fields from one payload: min_quantity, entity_default_value, default_completion,
	 * both attendance alert levels, lock_enabled and hours_view_format. The alert levels and view
	 * format use opt reads with an empty-string fallback; the other four use get reads with no
	 * fallback. company_id and all remaining fields are left untouched, so they come from
	 * fromWebserviceEnvironmentValues, a setter or a database read.
	 */
	public void fromWebServiceValues(JSONObjectExt wsInfo) throws JSONException
	{
		// The payload value goes through fromHRCode, while the stored column is decoded with
		// fromCode from its getCode value, so the payload and column representations are handled
		// by different parsers.
		min_quantity = MinimumQuantity.fromHRCode(wsInfo.getString(JSON_min_quantity));
		entity_default_value = wsInfo.getString(JSON_entity_default_value);
		default_completion = DefaultCompletion.fromCode(wsInfo.getString(JSON_default_completion));
		// A missing key is passed on as an empty string to parseHRTimesheet, and the field takes
		// whatever ErrorLevel that parser returns.
		attendance_alert_level_send_lower = ErrorLevelParserHR.parseHRTimesheet(wsInfo.optString(JSON_attendance_alert_level_send_lower, ""));
		attendance_alert_level_send_greater = ErrorLevelParserHR.parseHRTimesheet(wsInfo.optString(JSON_attendance_alert_level_send_greater, ""));
		// lock_enabled is read with getBoolean rather than optBoolean, so unlike the alert levels
		// it has no fallback value here.
		lock_enabled = wsInfo.getBoolean(JSON_lock_enabled);
		// Because of the trim, " C " still selects HoursCents. A missing key becomes "" and lands
		// in the default branch, giving HoursMins.
		String hoursViewFormat = wsInfo.optString(JSON_hours_view_format, "").trim();
		// only "C" selects the hours/cents view, anything else falls back to hours/minutes
		switch (hoursViewFormat) {
			case "C": hours_view_format = IHRInterval.Format.HoursCents; break;
			case "E": hours_view_format = IHRInterval.Format.HoursMins; break;
			default: hours_view_format = IHRInterval.Format.HoursMins; break;
		}
	}

	/**
	 * Assigns the remaining 31 fields from the environment payload. After both readers run, every
	 * field except company_id has been set; sync_stamp is not touched by either reader.
	 */
	public void fromWebserviceEnvironmentValues(JSONObjectExt wsInfo) throws JSONException
	{
		// diary_request_duration arrives as an int and is decoded with the same fromHRcode used
		// when reading the column.
		diary_request_duration = IHRRequestGTL.RequestDuration.fromHRcode(wsInfo.getInt(JSON_diary_request_duration));
		input_type = InputType.fromHRCode(wsInfo.getString(JSON_input_type));
		row_nr = wsInfo.getInt(JSON_row_number);
		entry_mode = EntryMode.fromHRCode(wsInfo.getString(JSON_entry_mode));
		// entity_orderby uses its own TMW parser for the payload, while the stored column goes
		// through fromHRCode.
		entity_orderby = IHRTimesheet.EntityViewFormat.fromHRCodeTMW(wsInfo.getString(JSON_order_by));
		allow_absence = wsInfo.getBoolean(JSON_allow_absence);
		quantity_mode = QuantityMode.fromCode(wsInfo.getString(JSON_quantity_mode));
		allow_relations = wsInfo.getBoolean(JSON_allow_relations);
		allow_new_works = wsInfo.getBoolean(JSON_allow_new_works);
		allow_other_resources = wsInfo.getBoolean(JSON_allow_other_resources);
		// The payload carries a boolean for each of these two settings. parseHREmployeeConfigGTL
		// turns it into the ErrorLevel the field holds, and the column then stores that level's
		// getCode.
		allow_stamps_and_anomalies = ErrorLevelParserHR.parseHREmployeeConfigGTL(wsInfo.getBoolean(JSON_allow_stamps_and_anomalies));
		allow_check_anomalies = ErrorLevelParserHR.parseHREmployeeConfigGTL(wsInfo.getBoolean(JSON_allow_check_anomalies));
		allow_work_notes = wsInfo.getBoolean(JSON_allow_work_notes);
		show_period_data = wsInfo.getBoolean(JSON_show_period_data);
		show_employee_totals = wsInfo.getBoolean(JSON_show_employee_totals);
		show_unmodified_stamps = wsInfo.getBoolean(JSON_show_unmodified_stamps);
		notify_anomalies = wsInfo.getBoolean(JSON_notify_anomalies);
		notify_not_assigned_hours = wsInfo.getBoolean(JSON_notify_not_assigned_hours);
		show_other_offices = wsInfo.getBoolean(JSON_show_other_offices);
		show_other_absences = wsInfo.getBoolean(JSON_show_other_absences);
		show_not_assigned_totals = wsInfo.getBoolean(JSON_show_not_assigned_totals);
		allow_budget_precompiling = wsInfo.getBoolean(JSON_allow_budget_precompiling);
		allow_budget_from_relations = wsInfo.getBoolean(JSON_allow_budget_from_relations);
		allow_hour_budget = wsInfo.getBoolean(JSON_allow_hour_budget);
		allow_quantity_budget = wsInfo.getBoolean(JSON_allow_quantity_budget);

		// start_day holds the int that DayOfWeekParserHR.parse returns for the payload number, not
		// the raw payload value.
		start_day = DayOfWeekParserHR.parse(wsInfo.getInt(JSON_start_day));

		// Example: a payload without previous_months leaves download_months_back at 2, and one
		// with previous_months set to 6 gives 6.
		download_months_back = wsInfo.optInt(JSON_download_months_back, 2);

		// The feature is checked on each call. The same payload can therefore produce different
		// values for these four flags depending on whether the feature is enabled at that moment.
		if (AppConfiguration.getModel().getFeature("gtlTmwNewConfigurationFlags").isEnabled()) {
			// With the feature on, each of these keys is optional and falls back to the
			// emptyValues default: false for the group restriction and true for the other three.
			allow_only_main_entity_group_employees = wsInfo.optBoolean(JSON_allow_only_main_entity_group_employees, false);
			show_attendance_stamps = wsInfo.optBoolean(JSON_show_attendance_stamps, true);
			show_justifications_and_anomalies = wsInfo.optBoolean(JSON_show_justifications_and_anomalies, true);
			allow_requests_materialization = wsInfo.optBoolean(JSON_allow_requests_materialization, true);
		} else {
			// With the feature off, the payload is ignored for these four flags and the defaults
			// are forced, overwriting any earlier value. Example: view_empty_requests set to false
			// in the payload still yields allow_requests_materialization true.
			allow_only_main_entity_group_employees = false;
			show_attendance_stamps = true;
			show_justifications_and_anomalies = true;
			allow_requests_materialization = true;
		}
	}

	/** 10. getFieldCountSTATIC */
	public static final int getFieldCountSTATIC() {
		// Class-level copy of getFieldCount for callers without an instance.
		return FIELD_COUNT;
	}

	/** 11. getSelectStringSTATIC */
	public static final String getSelectStringSTATIC() {
		// Same text as getSelectString, but built from getTableNameSTATIC, so it does not follow
		// an overridden getTableName.
		return "select company_id, min_quantity, entity_default_value, default_completion, attendance_alert_level_send_lower, attendance_alert_level_send_greater, diary_request_duration, input_type, row_nr, entry_mode, entity_orderby, allow_absence, quantity_mode, allow_relations, allow_new_works, allow_other_resources, allow_stamps_and_anomalies, allow_check_anomalies, allow_work_notes, show_period_data, show_employee_totals, show_unmodified_stamps, notify_anomalies, notify_not_assigned_hours, show_other_offices, show_other_absences, show_not_assigned_totals, allow_budget_precompiling, allow_budget_from_relations, allow_hour_budget, allow_quantity_budget, start_day, lock_enabled, download_months_back, allow_only_main_entity_group_employees, show_attendance_stamps, show_justifications_and_anomalies, allow_requests_materialization, hours_view_format, sync_stamp from " + getTableNameSTATIC() + " ";
	}

	/** 12. getTableNameSTATIC */
	public static final String getTableNameSTATIC() {
		return TABLE_NAME;
	}

	/**
	 * Returns the configured number of decimals for hours decimal view. Currently this is a fixed value.
	 */
	public int getHoursCentNumberOfDecimals() {
		// Returns 2 regardless of hours_view_format or any other field.
		return 2;
	}
	
	/** Methods from DbDAO / DAO - must be implemented ************************************************* */
	@Override
	protected String getDeleteString() {
		// company_id is the only placeholder and is bound at position 1 by
		// bindStatementByPrimaryKey.
		return "delete from " + TABLE_NAME + " where company_id = ? ";
	}

	@Override
	protected String getExistenceQueryString() {
		// The SQL exists wraps a subquery that stops at the first matching row, so the result is a
		// single truth value for the bound company_id.
		return "select exists(select 1 from " + TABLE_NAME + " where company_id = ?  limit 1)";
	}

	@Override
	protected String getFullIteratorString() {
		// Same columns and order as getSelectString but without a where clause, so getDbValues can
		// read each iterated row with the same indexes. bindFullIterator binds nothing to this
		// query.
		return "select company_id, min_quantity, entity_default_value, default_completion, attendance_alert_level_send_lower, attendance_alert_level_send_greater, diary_request_duration, input_type, row_nr, entry_mode, entity_orderby, allow_absence, quantity_mode, allow_relations, allow_new_works, allow_other_resources, allow_stamps_and_anomalies, allow_check_anomalies, allow_work_notes, show_period_data, show_employee_totals, show_unmodified_stamps, notify_anomalies, notify_not_assigned_hours, show_other_offices, show_other_absences, show_not_assigned_totals, allow_budget_precompiling, allow_budget_from_relations, allow_hour_budget, allow_quantity_budget, start_day, lock_enabled, download_months_back, allow_only_main_entity_group_employees, show_attendance_stamps, show_justifications_and_anomalies, allow_requests_materialization, hours_view_format, sync_stamp from " + TABLE_NAME;
	}

	@Override
	protected String getInsertString() {
		// 40 columns and 40 placeholders, filled in this order by bindAllColumns.
		return "insert into " + TABLE_NAME + "(company_id, min_quantity, entity_default_value, default_completion, attendance_alert_level_send_lower, attendance_alert_level_send_greater, diary_request_duration, input_type, row_nr, entry_mode, entity_orderby, allow_absence, quantity_mode, allow_relations, allow_new_works, allow_other_resources, allow_stamps_and_anomalies, allow_check_anomalies, allow_work_notes, show_period_data, show_employee_totals, show_unmodified_stamps, notify_anomalies, notify_not_assigned_hours, show_other_offices, show_other_absences, show_not_assigned_totals, allow_budget_precompiling, allow_budget_from_relations, allow_hour_budget, allow_quantity_budget, start_day, lock_enabled, download_months_back, allow_only_main_entity_group_employees, show_attendance_stamps, show_justifications_and_anomalies, allow_requests_materialization, hours_view_format, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getReplaceString() {
		// Shares the column list and the bindAllColumns binding with the insert. With replace
		// into, an existing row with the same company_id key is replaced instead of raising a
		// duplicate-key error.
		return "replace into " + TABLE_NAME + "(company_id, min_quantity, entity_default_value, default_completion, attendance_alert_level_send_lower, attendance_alert_level_send_greater, diary_request_duration, input_type, row_nr, entry_mode, entity_orderby, allow_absence, quantity_mode, allow_relations, allow_new_works, allow_other_resources, allow_stamps_and_anomalies, allow_check_anomalies, allow_work_notes, show_period_data, show_employee_totals, show_unmodified_stamps, notify_anomalies, notify_not_assigned_hours, show_other_offices, show_other_absences, show_not_assigned_totals, allow_budget_precompiling, allow_budget_from_relations, allow_hour_budget, allow_quantity_budget, start_day, lock_enabled, download_months_back, allow_only_main_entity_group_employees, show_attendance_stamps, show_justifications_and_anomalies, allow_requests_materialization, hours_view_format, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString() {
		// The shared column list plus a company_id filter, so the returned row is read with the
		// same getDbValues indexes.
		return "select company_id, min_quantity, entity_default_value, default_completion, attendance_alert_level_send_lower, attendance_alert_level_send_greater, diary_request_duration, input_type, row_nr, entry_mode, entity_orderby, allow_absence, quantity_mode, allow_relations, allow_new_works, allow_other_resources, allow_stamps_and_anomalies, allow_check_anomalies, allow_work_notes, show_period_data, show_employee_totals, show_unmodified_stamps, notify_anomalies, notify_not_assigned_hours, show_other_offices, show_other_absences, show_not_assigned_totals, allow_budget_precompiling, allow_budget_from_relations, allow_hour_budget, allow_quantity_budget, start_day, lock_enabled, download_months_back, allow_only_main_entity_group_employees, show_attendance_stamps, show_justifications_and_anomalies, allow_requests_materialization, hours_view_format, sync_stamp from " + TABLE_NAME + " where company_id = ? ";
	}

	@Override
	protected String getUpdateString() {
		// Sets 39 columns, with sync_stamp last, and filters on company_id as the 40th
		// placeholder, which is the order bindForFullUpdate follows. company_id is not among the
		// set columns, so an update cannot change the key.
		return "update " + TABLE_NAME + " set min_quantity = ?,  entity_default_value = ?,  default_completion = ?,  attendance_alert_level_send_lower = ?,  attendance_alert_level_send_greater = ?,  diary_request_duration = ?,  input_type = ?,  row_nr = ?,  entry_mode = ?,  entity_orderby = ?,  allow_absence = ?,  quantity_mode = ?,  allow_relations = ?,  allow_new_works = ?,  allow_other_resources = ?,  allow_stamps_and_anomalies = ?,  allow_check_anomalies = ?,  allow_work_notes = ?,  show_period_data = ?,  show_employee_totals = ?,  show_unmodified_stamps = ?,  notify_anomalies = ?,  notify_not_assigned_hours = ?,  show_other_offices = ?,  show_other_absences = ?,  show_not_assigned_totals = ?,  allow_budget_precompiling = ?,  allow_budget_from_relations = ?,  allow_hour_budget = ?,  allow_quantity_budget = ?,  start_day = ?,  lock_enabled = ?,  download_months_back = ?,  allow_only_main_entity_group_employees = ?,  show_attendance_stamps = ?,  show_justifications_and_anomalies = ?,  allow_requests_materialization = ?,  hours_view_format = ?,  sync_stamp = ? where company_id = ? ";
	}
}
