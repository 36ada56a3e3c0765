/*
 * Maps one row of the user_config_hut table onto per-user settings fields and back. The row is
 * keyed by the integer user_id. The class supplies the SQL text and parameter binding that the
 * DbSyncableDao base class runs for select, insert, replace, update, delete and existence checks.
 * All column lists, bind chains and getDbValues share one sixteen-column order that ends with the
 * inherited sync_stamp, so a column added or moved must change in every one. The full iterator
 * reads the whole table with no filter. Equality, hashing and the text form depend on user_id
 * alone.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

//---------------------------------------------------
// CLASS
//---------------------------------------------------

public abstract class HUTUserConfigDAO extends DbSyncableDao {
	//---------------------------------------------------
	// INTERFACE
	//---------------------------------------------------
    public int getFieldCount() {
		// Returns 16, which matches the columns listed by getColumnsStringSTATIC and the offsets 0
		// to 15 read by getDbValues.
		return getFieldCountSTATIC();
	}

	/**
	 * The %1$s placeholder puts the same prefix before every name. With alias "u" the list runs
	 * "u.user_id, u.plan_window, ... u.sync_stamp ", and with null it holds bare names. Position 1
	 * here corresponds to getDbValues offset 0.
	 */
	public static String getColumnsStringSTATIC(final String tableAlias) {
		//-------------
		// Columns used
		//-------------
		return String.format(
				"%1$suser_id, "											    // 1
				+ "%1$splan_window, "									    // 2
				+ "%1$splan_type, "										    // 3
				+ "%1$sis_workflow_approver, "							    // 4
				+ "%1$sdefault_company_id, "								// 5
				+ "%1$sallow_publish_operators, "							// 6
				+ "%1$sallow_publish_attendance, "						    // 7
				+ "%1$sallow_publish_timesheet, "							// 8
				+ "%1$sgroup_calendars_on_demand_download_window_value, "	// 9
				+ "%1$sallow_workflow_shift_swap, "						    // 10
				+ "%1$sallow_workflow_days_swap, "						    // 11
				+ "%1$sallow_workflow_direct, "							    // 12
				+ "%1$sworkflow_direct_behaviour, "						    // 13
				+ "%1$swindow_start_date, "								    // 14
				+ "%1$swindow_end_date, "									// 15
				+ "%1$ssync_stamp "										    // 16
				,
				tableAlias != null ? tableAlias+"." : "");
	}

	@Override
    public String getTableName() {
		return getTableNameSTATIC();
	}

	@Override
    public String getSelectString() {
		return getSelectStringSTATIC();
	}

	@Override
    protected boolean bindAllColumns(final DbStatement statement, final errorInfo error) {
        // Binds sixteen values at 1-based positions in the column order of getInsertString and
        // getReplaceString. The two IHRDate window dates are passed to bind directly, with no
        // conversion call, unlike the time fields of the shift table.
        statement
			.bind(user_id, 1, error) 	   						        				//-1
			.bind(plan_window, 2, error) 	   						            		//-2
			.bind(plan_type, 3, error) 	   						            			//-3
			.bind(is_workflow_approver, 4, error) 	   				            		//-4
			.bind(default_company_id, 5, error) 	   					            	//-5
			.bind(allow_publish_operators, 6, error) 	   			            		//-6
			.bind(allow_publish_attendance, 7, error) 	   			            		//-7
			.bind(allow_publish_timesheet, 8, error) 	   				            	//-8
			.bind(group_calendars_on_demand_download_window_value, 9, error) 	   		//-9
			.bind(allow_workflow_shift_swap, 10, error) 	   						    //-10
			.bind(allow_workflow_days_swap, 11, error) 	   						        //-11
			.bind(allow_workflow_direct, 12, error) 	   								//-12
			.bind(workflow_direct_behaviour, 13, error) 	   							//-13
			.bind(window_start_date, 14, error) 	   									//-14
			.bind(window_end_date, 15, error) 	   										//-15
			.bind(sync_stamp, 16, error) 	   										    //-16
			;
		 return true;
	}

	//---------------------------------------------------
	// PRIMARY KEY
	//---------------------------------------------------
    protected int user_id;

	//---------------------------------------------------
	// DATA
	//---------------------------------------------------
    protected int plan_window;
    protected int plan_type;
    protected boolean is_workflow_approver;
    /**
     * The only string column. It is trimmed on read in getDbValues and set to "" by emptyValues.
     */
    protected String default_company_id;
    /**
     * The boolean columns are read through the boolean getValue overload and reset to false by
     * emptyValues.
     */
    protected boolean allow_publish_operators;
    protected boolean allow_publish_attendance;
    protected boolean allow_publish_timesheet;
    protected int group_calendars_on_demand_download_window_value;
    protected boolean allow_workflow_shift_swap;
    protected boolean allow_workflow_days_swap;
    protected boolean allow_workflow_direct;
    protected int workflow_direct_behaviour;
    /**
     * Both window dates are read through the IHRDate getValue overload. emptyValues sets them to
     * HRDate.zero(), so they are not null after a reset.
     */
    protected IHRDate window_start_date;
    protected IHRDate window_end_date;

	//---------------------------------------------------
	// GETTERS e SETTERS
	//---------------------------------------------------
	public int getUserId() {
		return user_id;
	}
	public void setUserId(final int value ) {
		this.user_id = value;
	}
	public int getPlanWindow() {
		return plan_window;
	}
	public void setPlanWindow(final int value ) {
		this.plan_window = value;
	}
	public int getPlanType() {
		return plan_type;
	}
	public void setPlanType(final int value ) {
		this.plan_type = value;
	}
	public boolean getIsWorkflowApprover() {
		return is_workflow_approver;
	}
	public void setIsWorkflowApprover(final boolean value ) {
		this.is_workflow_approver = value;
	}
	public String getDefaultCompanyId() {
		return default_company_id;
	}
	public void setDefaultCompanyId(final String value ) {
		this.default_company_id = value;
	}
	public boolean getAllowPublishOperators() {
		return allow_publish_operators;
	}
	public void setAllowPublishOperators(final boolean value ) {
		this.allow_publish_operators = value;
	}
	public boolean getAllowPublishAttendance() {
		return allow_publish_attendance;
	}
	public void setAllowPublishAttendance(final boolean value ) {
		this.allow_publish_attendance = value;
	}
	public boolean getAllowPublishTimesheet() {
		return allow_publish_timesheet;
	}
	public void setAllowPublishTimesheet(final boolean value ) {
		this.allow_publish_timesheet = value;
	}
	public int getGroupCalendarsOnDemandDownloadWindowValue() {
		return group_calendars_on_demand_download_window_value;
	}
	public void setGroupCalendarsOnDemandDownloadWindowValue(final int value ) {
		this.group_calendars_on_demand_download_window_value = value;
	}
	public boolean getAllowWorkflowShiftSwap() {
		return allow_workflow_shift_swap;
	}
	public void setAllowWorkflowShiftSwap(final boolean value ) {
		this.allow_workflow_shift_swap = value;
	}
	public boolean getAllowWorkflowDaysSwap() {
		return allow_workflow_days_swap;
	}
	public void setAllowWorkflowDaysSwap(final boolean value ) {
		this.allow_workflow_days_swap = value;
	}
	public boolean getAllowWorkflowDirect() {
		return allow_workflow_direct;
	}
	public void setAllowWorkflowDirect(final boolean value ) {
		this.allow_workflow_direct = value;
	}
	public int getWorkflowDirectBehaviour() {
		return workflow_direct_behaviour;
	}
	public void setWorkflowDirectBehaviour(final int value ) {
		this.workflow_direct_behaviour = value;
	}
	public IHRDate getWindowStartDate() {
		return window_start_date;
	}
	public void setWindowStartDate(final IHRDate value ) {
		this.window_start_date = value;
	}
	public IHRDate getWindowEndDate() {
		return window_end_date;
	}
	public void setWindowEndDate(final IHRDate value ) {
		this.window_end_date = value;
	}

	//---------------------------------------------------
	// FUNZIONI
	//---------------------------------------------------
	@Override
    protected String getDeleteString() {
		// The single placeholder is filled by bindStatementByPrimaryKey with user_id at position
		// 1.
		return
            "delete from user_config_hut " +
            "where user_id = ?";
	}

	@Override
    protected String getExistenceQueryString() {
		// Yields one true/false column and stops at the first row found. It is bound with the same
		// single key as delete.
		return
            "select exists(select 1 from user_config_hut " +
            "where user_id = ? limit 1)";
	}

	@Override
    protected boolean bindStatementByPrimaryKey(final DbStatement statement, final errorInfo error) {
		statement.bind(user_id, 1, error);
		return true;
	}

	@Override
    protected String getFullIteratorString() {
		// Has no where clause, so every configuration row is returned and bindFullIterator has
		// nothing to bind. The columns follow the getDbValues offsets 0 to 15.
		return
            "select user_id, plan_window, plan_type, is_workflow_approver, default_company_id, " +
            "allow_publish_operators, allow_publish_attendance, allow_publish_timesheet, " +
            "group_calendars_on_demand_download_window_value, allow_workflow_shift_swap, " +
            "allow_workflow_days_swap, allow_workflow_direct, workflow_direct_behaviour, " +
            "window_start_date, window_end_date, sync_stamp " +
            "from user_config_hut";
	}

	@Override
    protected String getInsertString() {
		// The sixteen placeholders are filled by bindAllColumns in this column order, starting
		// with user_id.
		return
            "insert into user_config_hut(" +
            "user_id, " +
            "plan_window, " +
            "plan_type, " +
            "is_workflow_approver, " +
            "default_company_id, " +
            "allow_publish_operators, " +
            "allow_publish_attendance, " +
            "allow_publish_timesheet, " +
            "group_calendars_on_demand_download_window_value, " +
            "allow_workflow_shift_swap, " +
            "allow_workflow_days_swap, " +
            "allow_workflow_direct, " +
            "workflow_direct_behaviour, " +
            "window_start_date, " +
            "window_end_date, " +
            "sync_stamp) " +
            "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
    protected String getReplaceString() {
		// replace into writes the row, or replaces an existing row with the same user_id. It
		// shares its binding with the insert.
		return
            "replace into user_config_hut(" +
            "user_id, " +
            "plan_window, " +
            "plan_type, " +
            "is_workflow_approver, " +
            "default_company_id, " +
            "allow_publish_operators, " +
            "allow_publish_attendance, " +
            "allow_publish_timesheet, " +
            "group_calendars_on_demand_download_window_value, " +
            "allow_workflow_shift_swap, " +
            "allow_workflow_days_swap, " +
            "allow_workflow_direct, " +
            "workflow_direct_behaviour, " +
            "window_start_date, " +
            "window_end_date, " +
            "sync_stamp) " +
            "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
    protected String getSelectByPrimaryKeyString() {
		// Same column list as the full iterator, narrowed to one user. It is filled by
		// bindQueryByPrimaryKey at parameter index 0.
		return
            "select user_id, plan_window, plan_type, is_workflow_approver, default_company_id, " +
            "allow_publish_operators, allow_publish_attendance, allow_publish_timesheet, " +
            "group_calendars_on_demand_download_window_value, allow_workflow_shift_swap, " +
            "allow_workflow_days_swap, allow_workflow_direct, workflow_direct_behaviour, " +
            "window_start_date, window_end_date, sync_stamp " +
            "from user_config_hut " +
            "where user_id = ?";
	}

	@Override
    protected String getUpdateString() {
		// The fifteen settings columns come first and user_id comes last. bindForFullUpdate
		// therefore binds data at positions 1 to 15 and the key at 16. Moving a column here
		// without moving its bind shifts every later value.
		return
            "update user_config_hut set " +
            "plan_window = ?, " +
            "plan_type = ?, " +
            "is_workflow_approver = ?, " +
            "default_company_id = ?, " +
            "allow_publish_operators = ?, " +
            "allow_publish_attendance = ?, " +
            "allow_publish_timesheet = ?, " +
            "group_calendars_on_demand_download_window_value = ?, " +
            "allow_workflow_shift_swap = ?, " +
            "allow_workflow_days_swap = ?, " +
            "allow_workflow_direct = ?, " +
            "workflow_direct_behaviour = ?, " +
            "window_start_date = ?, " +
            "window_end_date = ?, " +
            "sync_stamp = ?  " +

            "where user_id = ?";
	}

	@Override
    protected boolean bindForFullUpdate(final DbStatement statement, final errorInfo error) {
		// Positions follow getUpdateString. The set columns come first, in the same relative order
		// as bindAllColumns minus user_id, and user_id at 16 feeds the where clause.
		statement
			.bind(plan_window, 1, error)
			.bind(plan_type, 2, error)
			.bind(is_workflow_approver, 3, error)
			.bind(default_company_id, 4, error)
			.bind(allow_publish_operators, 5, error)
			.bind(allow_publish_attendance, 6, error)
			.bind(allow_publish_timesheet, 7, error)
			.bind(group_calendars_on_demand_download_window_value, 8, error)
			.bind(allow_workflow_shift_swap, 9, error)
			.bind(allow_workflow_days_swap, 10, error)
			.bind(allow_workflow_direct, 11, error)
			.bind(workflow_direct_behaviour, 12, error)
			.bind(window_start_date, 13, error)
			.bind(window_end_date, 14, error)
			.bind(sync_stamp, 15, error)

			.bind(user_id, 16, error)
			;
		return true;
	}

	@Override
    protected boolean bindQueryByPrimaryKey(final DbBaseQuery statement, final errorInfo error) {
		// DbBaseQuery parameters count from 0, so user_id fills the only placeholder of
		// getSelectByPrimaryKeyString.
		statement.setParameter(user_id, 0)
			;
		return true;
	}

	@Override
    protected boolean bindFullIterator(final DbBaseQuery statement, final errorInfo error) {
		// Binds nothing, to match the unfiltered getFullIteratorString.
		return true;
	}


	/**
	 * Reads one entity starting at baseOffset; with baseOffset 5, user_id comes from index 5 and
	 * sync_stamp from 20. Each field's current value selects the getValue overload for its type:
	 * int, boolean, String or IHRDate. Only default_company_id is trimmed.
	 */
	public void getDbValues(final DbBaseQuery query, final int baseOffset ) {
		user_id = query.getValue(baseOffset, user_id);
		plan_window = query.getValue(baseOffset + 1, plan_window);
		plan_type = query.getValue(baseOffset + 2, plan_type);
		is_workflow_approver = query.getValue(baseOffset + 3,is_workflow_approver);
		default_company_id = query.getValue(baseOffset + 4, default_company_id).trim();
		allow_publish_operators = query.getValue(baseOffset + 5,allow_publish_operators);
		allow_publish_attendance = query.getValue(baseOffset + 6,allow_publish_attendance);
		allow_publish_timesheet = query.getValue(baseOffset + 7,allow_publish_timesheet);
		group_calendars_on_demand_download_window_value = query.getValue(baseOffset + 8, group_calendars_on_demand_download_window_value);
		allow_workflow_shift_swap = query.getValue(baseOffset + 9,allow_workflow_shift_swap);
		allow_workflow_days_swap = query.getValue(baseOffset + 10,allow_workflow_days_swap);
		allow_workflow_direct = query.getValue(baseOffset + 11,allow_workflow_direct);
		workflow_direct_behaviour = query.getValue(baseOffset + 12, workflow_direct_behaviour);
		window_start_date = query.getValue(baseOffset + 13, window_start_date);
		window_end_date = query.getValue(baseOffset + 14, window_end_date);
        sync_stamp = query.getValue(baseOffset + 15, sync_stamp);
	}

	@Override
    public void getDbValues(final DbBaseQuery query) {
		// A row holding only this entity starts at index 0.
		getDbValues(query,0);
	}

	@Override
    public void emptyValues() {
		// Resets every settings field after the base class reset. The ints become 0, the booleans
		// false, the string "" and the dates HRDate.zero(). user_id is left as it was, so the
		// object still names the same row.
		super.emptyValues();
		plan_window = 0;
		plan_type = 0;
		is_workflow_approver = false;
		default_company_id = "";
		allow_publish_operators = false;
		allow_publish_attendance = false;
		allow_publish_timesheet = false;
		group_calendars_on_demand_download_window_value = 0;
		allow_workflow_shift_swap = false;
		allow_workflow_days_swap = false;
		allow_workflow_direct = false;
		workflow_direct_behaviour = 0;
		window_start_date = HRDate.zero();
		window_end_date = HRDate.zero();
	}

	@Override
    public String toString() {
		// The key text is built from the decimal user id alone, so user 42 is represented by its
		// id "42". hashCode hashes this text.
		return StringUtilities.join("/", Arrays.asList(
                String.valueOf(user_id)
        ));
	}

	@Override
    public int hashCode() {
		// Derived from user_id only, so any two objects that equals accepts hash alike.
		return toString().hashCode();
	}

	@Override
    public boolean equals(final Object item) {
		if (item instanceof HUTUserConfigDAO) {
			final HUTUserConfigDAO other = (HUTUserConfigDAO) item;
			// The primitive ids are compared directly. Any HUTUserConfigDAO subclass instance with
			// the same user_id is equal, whatever its settings or sync_stamp hold.
			if (other.user_id == this.user_id
				) return true;
		}
		return false;
	}

	public static int getFieldCountSTATIC() {
		return 16;
	}

	public static String getTableNameSTATIC() {
		return "user_config_hut";
	}


	public static String getSelectStringSTATIC() {
		// Passing null as the alias gives "select user_id, ..., sync_stamp  from user_config_hut "
		// with unprefixed column names.
		return "select "+ getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
	}


}
