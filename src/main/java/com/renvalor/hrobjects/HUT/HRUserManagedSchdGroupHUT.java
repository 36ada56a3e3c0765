/*
 * Maps one row of user_managed_schd_group_hut, keyed by user_id and item_nr, onto fields that the
 * DbSyncableDao base writes and reads through the bind overrides, getDbValues and the SQL strings
 * at the end. Rows are filled either from a web-service JSON object, whose group key names depend
 * on the API version, or from a shift or activity protobuf record, which also sets the plan type
 * and marks the row as managing. The static customSyncTable deletes one user's rows that overlap a
 * date range and whose sync stamp is below the context's sync level.
 */
package com.renvalor.hrobjects.HUT;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HUT.IHRSchdGroupIdent;
import com.renvalor.hrinterfaces.enums.HRPlanningType;
import com.renvalor.hrprotobuf.hut.HutPlanningActivity;
import com.renvalor.hrprotobuf.hut.HutPlanningShift;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import org.json.JSONException;

public class HRUserManagedSchdGroupHUT extends DbSyncableDao {

	public static final String JSON_OLD_schd_group_company_id = "dept_company_id";
	public static final String JSON_OLD_schd_group_id = "dept_id";
	public static final String JSON_end_date = "date_end";
	public static final String JSON_is_manager = "is_manager";
	public static final String JSON_schd_group_company_id = "schd_group_company_id";
	public static final String JSON_schd_group_id = "schd_group_id";
	public static final String JSON_start_date = "date_start";

	protected IHRDate end_date;
	protected boolean is_manager;
	/**
	 * Together with user_id this forms the key used by the delete, existence, select-by-key and
	 * update strings; nothing in this class assigns it except setItemNr and getDbValues.
	 */
	protected int item_nr;
	/**
	 * Stored as its app code, and both write binds call getAppCode on it, so it must be non-null
	 * before an insert, replace or update; emptyValues sets it to ShiftPlan.
	 */
	protected HRPlanningType plan_type;
	protected String schd_group_company_id;
	protected String schd_group_id;
	protected IHRDate start_date;
	protected int user_id;

	// dao overrides
	public String getTableName() {
		return getTableNameSTATIC();
	}

	public String getSelectString() {
		return getSelectStringSTATIC();
	}

	public int getUserId() {
		return user_id;
	}

	public void setUserId(int valueToSet) {
		this.user_id = valueToSet;
	}

	public int getItemNr() {
		return item_nr;
	}

	public void setItemNr(int valueToSet) {
		this.item_nr = valueToSet;
	}

	public String getSchdGroupCompanyId() {
		return schd_group_company_id;
	}

	public void setSchdGroupCompanyId(String valueToSet) {
		this.schd_group_company_id = valueToSet;
	}

	public String getSchdGroupId() {
		return schd_group_id;
	}

	public void setSchdGroupId(String valueToSet) {
		this.schd_group_id = valueToSet;
	}

	public IHRDate getStartDate() {
		return start_date;
	}

	public void setStartDate(IHRDate valueToSet) {
		this.start_date = valueToSet;
	}

	public IHRDate getEndDate() {
		return end_date;
	}

	public void setEndDate(IHRDate valueToSet) {
		this.end_date = valueToSet;
	}

	public boolean getIsManager() {
		return is_manager;
	}

	public void setIsManager(boolean valueToSet) {
		this.is_manager = valueToSet;
	}

	public HRPlanningType getPlanType() {
		return plan_type;
	}

	public void setPlanType(HRPlanningType valueToSet) {
		this.plan_type = valueToSet;
	}

	// dao overrides
	protected boolean bindAllColumns(DbStatement stmt, errorInfo info) {
		// Positions 1 to 9 follow the column order of getInsertString and getReplaceString, and
		// sync_stamp comes from DbSyncableDao; bind errors are left in info while the method
		// itself returns true.
		stmt.bind(user_id, 1, info)
		.bind(item_nr, 2, info)
		.bind(schd_group_company_id, 3, info)
		.bind(schd_group_id, 4, info)
		.bind(start_date, 5, info)
		.bind(end_date, 6, info)
		.bind(is_manager, 7, info)
		.bind(plan_type.getAppCode(), 8, info)
		.bind(sync_stamp, 9, info);

		return true;
	}

	// dao overrides
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo info) {
		// Binds user_id then item_nr, matching the placeholder order in the key-based delete and
		// existence strings.
		stmt.bind(user_id, 1, info)
		.bind(item_nr, 2, info);

		return true;
	}

	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo info) {
		// Follows getUpdateString: the seven SET columns take positions 1 to 7, and the key
		// columns user_id and item_nr come last at 8 and 9 for the WHERE clause.
		stmt.bind(schd_group_company_id, 1, info)
		.bind(schd_group_id, 2, info)
		.bind(start_date, 3, info)
		.bind(end_date, 4, info)
		.bind(is_manager, 5, info)
		.bind(plan_type.getAppCode(), 6, info)
		.bind(sync_stamp, 7, info)
		.bind(user_id, 8, info)
		.bind(item_nr, 9, info);

		return true;
	}

	// dao overrides
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo info) {
		// Query parameters are zero-based, unlike the one-based positions passed to
		// DbStatement.bind above.
		query.setParameter(user_id, 0);
		query.setParameter(item_nr, 1);

		return true;
	}

	protected boolean bindFullIterator(DbBaseQuery query, errorInfo info) {
		// Only user_id is bound because getFullIteratorString filters on user_id alone, so a full
		// iteration walks all items of one user.
		query.setParameter(user_id, 0);
		return true;
	}

	// dao overrides
	protected void getDbValues(DbBaseQuery query) {
		// Column indexes 0 to 8 follow the select list of getSelectStringSTATIC and
		// getFullIteratorString.
		user_id = query.getValue(0, user_id);
		item_nr = query.getValue(1, item_nr);
		// Both group ids are trimmed here as in setKeyFromProto, so ids from the database and from
		// protobuf records carry no surrounding spaces.
		schd_group_company_id = query.getValue(2, schd_group_company_id).trim();
		schd_group_id = query.getValue(3, schd_group_id).trim();
		start_date = query.getValue(4, start_date);
		end_date = query.getValue(5, end_date);
		is_manager = query.getValue(6, is_manager);
		// The stored app code is converted back to the enum, mirroring getAppCode in the binds.
		plan_type = HRPlanningType.fromAppCode(query.getValue(7, HRPlanningType.getAppCodeTYPE()));
		sync_stamp = query.getValue(8, sync_stamp);
	}

	// dao overrides
	public DbDao factoryNew() {
		return new HRUserManagedSchdGroupHUT();
	}

	public void emptyValues() {
		// Resets the row data after the base class; user_id and item_nr are left untouched, and
		// plan_type gets ShiftPlan so that the binds calling getAppCode have a value.
		super.emptyValues();
		schd_group_company_id = "";
		schd_group_id = "";
		start_date = HRDate.zero();
		end_date = HRDate.zero();
		is_manager = false;
		plan_type = HRPlanningType.ShiftPlan;
	}

    public void fromWebServiceValues(int schd_plan_wsapi_version, JSONObjectExt jObj) throws JSONException{
		// Version 1 and above read schd_group_company_id and schd_group_id, while version 0 and
		// below read dept_company_id and dept_id; for example, version 0 with {"dept_id":"D1"}
		// sets schd_group_id to D1. The plan type is not read from JSON and keeps its current
		// value, and a missing key makes org.json throw JSONException, leaving any fields assigned
		// before it already changed.
		if (schd_plan_wsapi_version >= 1)
        {
			// new block to bind schd_group_id/company_id
			schd_group_company_id = jObj.getString(JSON_schd_group_company_id);
			schd_group_id = jObj.getString(JSON_schd_group_id);
        }
        else
        {
			// old block to bind dept_id/company_id
			schd_group_company_id = jObj.getString(JSON_OLD_schd_group_company_id);
			schd_group_id = jObj.getString(JSON_OLD_schd_group_id);
        }

		start_date = jObj.getHRDate(JSON_start_date);
		end_date = jObj.getHRDate(JSON_end_date);

		is_manager = jObj.getBoolean(JSON_is_manager);
    }

	/**
	 * The shift overload sets plan_type to ShiftPlan and the activity overload to ActivityPlan;
	 * both apply the key first and then the data, and neither touches user_id or item_nr.
	 */
	public void fromProto(HutPlanningShift.SchdGroupShiftRecord dataVal) {
		setKeyFromProto(dataVal.getKey());
		setDataFromProto(dataVal.getData());
	}

	public void fromProto(HutPlanningActivity.SchdGroupActivityRecord dataVal) {
		setKeyFromProto(dataVal.getKey());
		setDataFromProto(dataVal.getData());
	}

	private void setKeyFromProto(HutPlanningActivity.SchdGroupActivityIdent key) {
		this.schd_group_company_id = key.getCompanyId().trim();
		this.schd_group_id = key.getGroupId().trim();
		this.plan_type = HRPlanningType.ActivityPlan;
	}

	private void setKeyFromProto(HutPlanningShift.SchdGroupShiftIdent key) {
		this.schd_group_company_id = key.getCompanyId().trim();
		this.schd_group_id = key.getGroupId().trim();
		this.plan_type = HRPlanningType.ShiftPlan;
	}

	private void setDataFromProto(HutPlanningShift.SchdGroupShiftData data) {
		this.start_date = ProtobufConverters.parse(data.getStartDate());
		this.end_date = ProtobufConverters.parse(data.getEndDate());
		// Only the two dates are read from the data message, and is_manager is set to true for
		// every protobuf record.
		this.is_manager = true;
	}

	private void setDataFromProto(HutPlanningActivity.SchdGroupActivityData data) {
		this.start_date = ProtobufConverters.parse(data.getStartDate());
		this.end_date = ProtobufConverters.parse(data.getEndDate());
		this.is_manager = true;
	}

	public IHRSchdGroupIdent getSchdGroupIdent() {
		return new HRSchdGroupIdent(this.schd_group_company_id, this.schd_group_id);
	}

	public IHRDateRange getDateRange() {
		// Built from the current dates; after emptyValues both ends are HRDate.zero().
		return new HRDateRange(this.start_date, this.end_date);
	}

	/**
	 * Deletes this user's rows whose start_date..end_date span overlaps dateRange (end_date >=
	 * range start and start_date <= range end) and whose sync_stamp is below the sync level; for
	 * example, with a range of 10..20 a row spanning 5..12 is removed but one spanning 21..30 is
	 * kept. It returns the int from executeUpdateDelete.
	 */
	public static int customSyncTable(IHRDateRange dateRange, int user_id, DbSyncContext syncContext, errorInfo info)
	{
		DbStatement deleteStmt = DbSelector.get().createStatement();
		deleteStmt.setSqlString(" delete from " + getTableNameSTATIC() + " where end_date >= ? and start_date <= ? and user_id = ? and sync_stamp < ?");
		// Bind positions 1 to 4 follow the placeholder order in the SQL above: range start, range
		// end, user, then sync level.
		deleteStmt.bind(dateRange.getStartDate(), 1, info)
				.bind(dateRange.getEndDate(), 2, info)
				.bind(user_id, 3, info)
				.bind(syncContext.getSyncLevel(info), 4, info);
		return deleteStmt.executeUpdateDelete(info);
	}

	public static final String getSelectStringSTATIC() {
		return "select user_id, item_nr, schd_group_company_id, schd_group_id, start_date, end_date, is_manager, plan_type, sync_stamp from user_managed_schd_group_hut ";
	}

	public static final String getTableNameSTATIC() {
		return "user_managed_schd_group_hut";
	}

	protected String getDeleteString() {
		return "delete from user_managed_schd_group_hut where user_id = ? AND  item_nr = ? ";
	}

	protected String getExistenceQueryString() {
		return "select exists(select 1 from user_managed_schd_group_hut where user_id = ? AND  item_nr = ?  limit 1)";
	}

	protected String getFullIteratorString() {
		return "select user_id, item_nr, schd_group_company_id, schd_group_id, start_date, end_date, is_manager, plan_type, sync_stamp from user_managed_schd_group_hut WHERE user_id = ? ";
	}

	protected String getInsertString() {
		return "insert into user_managed_schd_group_hut(user_id, item_nr, schd_group_company_id, schd_group_id, start_date, end_date, is_manager, plan_type, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	protected String getReplaceString() {
		return "replace into user_managed_schd_group_hut(user_id, item_nr, schd_group_company_id, schd_group_id, start_date, end_date, is_manager, plan_type, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	protected String getSelectByPrimaryKeyString() {
		return "select user_id, item_nr, schd_group_company_id, schd_group_id, start_date, end_date, is_manager, plan_type, sync_stamp from user_managed_schd_group_hut where user_id = ? AND  item_nr = ? ";
	}

	protected String getUpdateString() {
		return "update user_managed_schd_group_hut set schd_group_company_id = ?,  schd_group_id = ?,  start_date = ?,  end_date = ?,  is_manager = ?,  plan_type = ?,  sync_stamp = ? where user_id = ? AND  item_nr = ? ";
	}

}
