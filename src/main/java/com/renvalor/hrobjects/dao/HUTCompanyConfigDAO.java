/*
 * Maps one row of the companies_config_hut table, keyed by company_id, onto fields and supplies
 * the SQL text and parameter binding for the DbSyncableDao hooks it overrides. The select, insert,
 * replace, update, delete and existence strings each pair with a bind method that fills their
 * placeholders from the fields. getDbValues works the other way, filling the fields from a result
 * row. Every column list, bind sequence and read sequence keeps the same sixteen-column order,
 * with company_id first and sync_stamp last. Adding or moving a column therefore means editing all
 * of them together, along with getFieldCountSTATIC.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

/**
 * Abstract, so instances come from subclasses; equality and hashing rest on company_id alone,
 * never on the settings fields.
 */
public abstract class HUTCompanyConfigDAO extends DbSyncableDao {

	/**
	 * Primary key; getDbValues trims it after reading, and emptyValues leaves it as it is, so a
	 * reset object keeps its key.
	 */
	protected String company_id;
	/**
	 * emptyValues sets this to HRInterval.zero() rather than leaving it null.
	 */
	protected IHRInterval shift_min_interval;
	protected int shift_max_days;
	protected boolean shift_duration_check;
	protected int agreed_mode;
	protected boolean use_routes;
	protected String schd_group_source;
	protected boolean enable_prev_week_activity_change;
	protected int prev_week_day_limit;
	protected int week_start_day;
	protected boolean allow_publish_operators;
	protected boolean allow_publish_attendance;
	protected boolean allow_publish_timesheet;
	protected boolean hide_candidates_subject_info;
	protected boolean bypass_oper_check;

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

	/**
	 * With prefix "c" each name comes out as "c.company_id" and so on, for use in joined selects;
	 * a null prefix yields bare names. The trailing space lets a caller append " from ..."
	 * directly.
	 */
	public static String getColumnsStringSTATIC(String prefix) {
		return String.format("%1$scompany_id, %1$sshift_min_interval, %1$sshift_max_days, %1$sshift_duration_check, %1$sagreed_mode, %1$suse_routes, %1$sschd_group_source, %1$senable_prev_week_activity_change, %1$sprev_week_day_limit, %1$sweek_start_day, %1$sallow_publish_operators, %1$sallow_publish_attendance, %1$sallow_publish_timesheet, %1$shide_candidates_subject_info, %1$sbypass_oper_check, %1$ssync_stamp ", prefix != null ? prefix + "." : "");
	}

	public static String getSelectStringSTATIC() {
		// Uses unqualified column names, and the trailing space lets a where clause be appended.
		return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
	}

	public String getCompanyId() {
		return this.company_id;
	}

	public void setCompanyId(String company_id) {
		this.company_id = company_id;
	}

	public IHRInterval getShiftMinInterval() {
		return this.shift_min_interval;
	}

	public void setShiftMinInterval(IHRInterval shift_min_interval) {
		this.shift_min_interval = shift_min_interval;
	}

	public int getShiftMaxDays() {
		return this.shift_max_days;
	}

	public void setShiftMaxDays(int shift_max_days) {
		this.shift_max_days = shift_max_days;
	}

	public boolean getShiftDurationCheck() {
		return this.shift_duration_check;
	}

	public void setShiftDurationCheck(boolean shift_duration_check) {
		this.shift_duration_check = shift_duration_check;
	}

	public int getAgreedMode() {
		return this.agreed_mode;
	}

	public void setAgreedMode(int agreed_mode) {
		this.agreed_mode = agreed_mode;
	}

	public boolean getUseRoutes() {
		return this.use_routes;
	}

	public void setUseRoutes(boolean use_routes) {
		this.use_routes = use_routes;
	}

	public String getSchdGroupSource() {
		return this.schd_group_source;
	}

	public void setSchdGroupSource(String schd_group_source) {
		this.schd_group_source = schd_group_source;
	}

	public boolean getEnablePrevWeekActivityChange() {
		return this.enable_prev_week_activity_change;
	}

	public void setEnablePrevWeekActivityChange(boolean enable_prev_week_activity_change) {
		this.enable_prev_week_activity_change = enable_prev_week_activity_change;
	}

	public int getPrevWeekDayLimit() {
		return this.prev_week_day_limit;
	}

	public void setPrevWeekDayLimit(int prev_week_day_limit) {
		this.prev_week_day_limit = prev_week_day_limit;
	}

	public int getWeekStartDay() {
		return this.week_start_day;
	}

	public void setWeekStartDay(int week_start_day) {
		this.week_start_day = week_start_day;
	}

	public boolean getAllowPublishOperators() {
		return this.allow_publish_operators;
	}

	public void setAllowPublishOperators(boolean allow_publish_operators) {
		this.allow_publish_operators = allow_publish_operators;
	}

	public boolean getAllowPublishAttendance() {
		return this.allow_publish_attendance;
	}

	public void setAllowPublishAttendance(boolean allow_publish_attendance) {
		this.allow_publish_attendance = allow_publish_attendance;
	}

	public boolean getAllowPublishTimesheet() {
		return this.allow_publish_timesheet;
	}

	public void setAllowPublishTimesheet(boolean allow_publish_timesheet) {
		this.allow_publish_timesheet = allow_publish_timesheet;
	}

	public boolean getHideCandidatesSubjectInfo() {
		return this.hide_candidates_subject_info;
	}

	public void setHideCandidatesSubjectInfo(boolean hide_candidates_subject_info) {
		this.hide_candidates_subject_info = hide_candidates_subject_info;
	}

	public boolean getBypassOperCheck() {
		return this.bypass_oper_check;
	}

	public void setBypassOperCheck(boolean bypass_oper_check) {
		this.bypass_oper_check = bypass_oper_check;
	}

	@Override
	protected boolean bindAllColumns(DbStatement st, errorInfo error) {
		// Positions 1 to 16 follow the column order of the insert and replace strings exactly, so
		// both statements can share this binding.
		st
			.bind(this.company_id, 1, error)
			.bind(this.shift_min_interval, 2, error)
			.bind(this.shift_max_days, 3, error)
			.bind(this.shift_duration_check, 4, error)
			.bind(this.agreed_mode, 5, error)
			.bind(this.use_routes, 6, error)
			.bind(this.schd_group_source, 7, error)
			.bind(this.enable_prev_week_activity_change, 8, error)
			.bind(this.prev_week_day_limit, 9, error)
			.bind(this.week_start_day, 10, error)
			.bind(this.allow_publish_operators, 11, error)
			.bind(this.allow_publish_attendance, 12, error)
			.bind(this.allow_publish_timesheet, 13, error)
			.bind(this.hide_candidates_subject_info, 14, error)
			.bind(this.bypass_oper_check, 15, error)
			.bind(this.sync_stamp, 16, error);
		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement st, errorInfo error) {
		// Position 1 fills the single company_id placeholder that the delete, existence and
		// select-by-key strings each end with.
		st.bind(this.company_id, 1, error);
		return true;
	}

	@Override
	protected boolean bindForFullUpdate(DbStatement st, errorInfo error) {
		// The update string lists the fifteen set columns first and the where clause last, so
		// company_id moves from position 1 to position 16 here.
		st
			.bind(this.shift_min_interval, 1, error)
			.bind(this.shift_max_days, 2, error)
			.bind(this.shift_duration_check, 3, error)
			.bind(this.agreed_mode, 4, error)
			.bind(this.use_routes, 5, error)
			.bind(this.schd_group_source, 6, error)
			.bind(this.enable_prev_week_activity_change, 7, error)
			.bind(this.prev_week_day_limit, 8, error)
			.bind(this.week_start_day, 9, error)
			.bind(this.allow_publish_operators, 10, error)
			.bind(this.allow_publish_attendance, 11, error)
			.bind(this.allow_publish_timesheet, 12, error)
			.bind(this.hide_candidates_subject_info, 13, error)
			.bind(this.bypass_oper_check, 14, error)
			.bind(this.sync_stamp, 15, error)
			.bind(this.company_id, 16, error);
		return true;
	}

	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery q, errorInfo error) {
		// Query parameters are indexed from 0 here, while DbStatement binds are indexed from 1.
		q.setParameter(this.company_id, 0);
		return true;
	}

	/**
	 * Reads sixteen consecutive columns starting at offset i, in getColumnsStringSTATIC order. For
	 * example, if a joined select puts three other columns before these, i = 3 reads company_id
	 * from index 3 and sync_stamp from index 18. Each current field value is passed to getValue
	 * alongside the index.
	 */
	public void getDbValues(DbBaseQuery q, int i) {
		// Both string columns are trimmed, so ids compared in equals carry no surrounding
		// whitespace from the database.
		this.company_id = q.getValue(i++, this.company_id).trim();
		this.shift_min_interval = q.getValue(i++, this.shift_min_interval);
		this.shift_max_days = q.getValue(i++, this.shift_max_days);
		this.shift_duration_check = q.getValue(i++, this.shift_duration_check);
		this.agreed_mode = q.getValue(i++, this.agreed_mode);
		this.use_routes = q.getValue(i++, this.use_routes);
		this.schd_group_source = q.getValue(i++, this.schd_group_source).trim();
		this.enable_prev_week_activity_change = q.getValue(i++, this.enable_prev_week_activity_change);
		this.prev_week_day_limit = q.getValue(i++, this.prev_week_day_limit);
		this.week_start_day = q.getValue(i++, this.week_start_day);
		this.allow_publish_operators = q.getValue(i++, this.allow_publish_operators);
		this.allow_publish_attendance = q.getValue(i++, this.allow_publish_attendance);
		this.allow_publish_timesheet = q.getValue(i++, this.allow_publish_timesheet);
		this.hide_candidates_subject_info = q.getValue(i++, this.hide_candidates_subject_info);
		this.bypass_oper_check = q.getValue(i++, this.bypass_oper_check);
		this.sync_stamp = q.getValue(i++, this.sync_stamp);
	}

	@Override
	public void getDbValues(DbBaseQuery q) {
		// Offset 0 suits this class's own select strings, which begin with company_id.
		getDbValues(q, 0);
	}

	@Override
	public void emptyValues() {
		// The superclass resets its own state first; afterwards each settings field returns to
		// zero, false or an empty string, while company_id is not touched.
		super.emptyValues();
		this.shift_min_interval = HRInterval.zero();
		this.shift_max_days = 0;
		this.shift_duration_check = false;
		this.agreed_mode = 0;
		this.use_routes = false;
		this.schd_group_source = "";
		this.enable_prev_week_activity_change = false;
		this.prev_week_day_limit = 0;
		this.week_start_day = 0;
		this.allow_publish_operators = false;
		this.allow_publish_attendance = false;
		this.allow_publish_timesheet = false;
		this.hide_candidates_subject_info = false;
		this.bypass_oper_check = false;
	}

	@Override
	public String toString() {
		// The text is the key alone, for example "C01" for company_id "C01"; hashCode depends on
		// this.
		return StringUtilities.join("/", Arrays.asList(this.company_id));
	}

	@Override
	public int hashCode() {
		// Hashing the key-only string keeps hashCode consistent with equals, since two objects
		// with the same company_id produce the same text.
		return this.toString().hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		// Any two HUTCompanyConfigDAO instances, of any subclass, are equal when their company_id
		// values match, even if every setting differs.
		return obj instanceof HUTCompanyConfigDAO
			&& StringUtilities.Equal(((HUTCompanyConfigDAO)obj).company_id, this.company_id);
	}

	public static int getFieldCountSTATIC() {
		// Fifteen configuration columns plus sync_stamp; this must match the column lists and the
		// bind positions.
		return 16;
	}

	public static String getTableNameSTATIC() {
		return "companies_config_hut";
	}

	@Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo error) {
		// The full iterator string has no placeholders, so there is nothing to bind.
		return true;
	}

	@Override
	protected String getDeleteString() {
		// Removes at most the one row whose key matches, bound through bindStatementByPrimaryKey.
		return "delete from companies_config_hut where company_id = ?";
	}

	@Override
	protected String getExistenceQueryString() {
		// Produces a single boolean column; limit 1 lets the subquery stop at the first match.
		return "select exists(select 1 from companies_config_hut where company_id = ? limit 1)";
	}

	@Override
	protected String getFullIteratorString() {
		// Has no where clause, so it walks every company's row, with columns in the same order
		// getDbValues reads them.
		return "select company_id, shift_min_interval, shift_max_days, shift_duration_check, agreed_mode, use_routes, schd_group_source, enable_prev_week_activity_change, prev_week_day_limit, week_start_day, allow_publish_operators, allow_publish_attendance, allow_publish_timesheet, hide_candidates_subject_info, bypass_oper_check, sync_stamp from companies_config_hut";
	}

	@Override
	protected String getInsertString() {
		return "insert into companies_config_hut(company_id, shift_min_interval, shift_max_days, shift_duration_check, agreed_mode, use_routes, schd_group_source, enable_prev_week_activity_change, prev_week_day_limit, week_start_day, allow_publish_operators, allow_publish_attendance, allow_publish_timesheet, hide_candidates_subject_info, bypass_oper_check, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
	protected String getReplaceString() {
		// Same columns and placeholders as the insert, so bindAllColumns serves both; replace into
		// overwrites any existing row that has the same key.
		return "replace into companies_config_hut(company_id, shift_min_interval, shift_max_days, shift_duration_check, agreed_mode, use_routes, schd_group_source, enable_prev_week_activity_change, prev_week_day_limit, week_start_day, allow_publish_operators, allow_publish_attendance, allow_publish_timesheet, hide_candidates_subject_info, bypass_oper_check, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString() {
		return "select company_id, shift_min_interval, shift_max_days, shift_duration_check, agreed_mode, use_routes, schd_group_source, enable_prev_week_activity_change, prev_week_day_limit, week_start_day, allow_publish_operators, allow_publish_attendance, allow_publish_timesheet, hide_candidates_subject_info, bypass_oper_check, sync_stamp from companies_config_hut where company_id = ?";
	}

	@Override
	protected String getUpdateString() {
		// The where placeholder comes last, which is why bindForFullUpdate binds company_id at
		// position 16.
		return "update companies_config_hut set shift_min_interval = ?, shift_max_days = ?, shift_duration_check = ?, agreed_mode = ?, use_routes = ?, schd_group_source = ?, enable_prev_week_activity_change = ?, prev_week_day_limit = ?, week_start_day = ?, allow_publish_operators = ?, allow_publish_attendance = ?, allow_publish_timesheet = ?, hide_candidates_subject_info = ?, bypass_oper_check = ?, sync_stamp = ? "
		+ " where company_id = ?";
	}
}
