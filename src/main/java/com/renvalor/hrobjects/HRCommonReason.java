/*
 * Maps a reason record to the common_hr_reasons table, with nine columns in a fixed order: id,
 * description, short description, color, two working-hours flags, usage, allow-modify flag and
 * sync stamp. Values arrive from tables JSON, planner JSON split into key and data, protobuf
 * records, or a query row through getDbValues, and go back out through the bind methods, whose
 * order must match the SQL strings at the end. Usage is stored as its app code, so usage_hut must
 * be non-null before any insert, replace or update. getBehaviourTandA turns the usage into a
 * numeric code for scheduling modules.
 */
package com.renvalor.hrobjects;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.renvalor.commoninterfaces.adapters.IFilterable;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.IHRReason;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.hut.HutPlanning;

import org.json.JSONException;

public class HRCommonReason extends DbSyncableDao implements IHRReason, IFilterable {
	protected String hr_reason_id;
	protected String description;

	protected String short_desc_hut;
	protected String color_hut;
	protected boolean is_working_hours_hut;
	protected boolean is_working_hours_weekly_hut;
	protected ZSchedulingUsage usage_hut;
	protected boolean allow_modify_hut;

	public static final String JSON_ARRAY = "reasons";
	public static final String JSON_hr_reason_id = "res_code";
	public static final String JSON_hr_reason_desc = "res_desc";
	public static final String JSON_hr_reason_short_desc_hut = "res_shdesc";
	public static final String JSON_hr_reason_color_hut = "color";
	public static final String JSON_is_working_hours_hut = "res_montsum";
	public static final String JSON_is_working_hours_weekly_hut = "res_montsumcalc";
	public static final String JSON_usage_hut = "res_type";
	public static final String JSON_allow_modify_hut = "allow_modify";

	public static final String JSON_ARRAY_HUT_OLD = "overtime_reasons";

	/**
	 * Must equal the number of columns in the select and insert strings, which list nine.
	 */
	public int getFieldCount() { return getFieldCountSTATIC(); }
	@Override
	public String getTableName() { return getTableNameSTATIC(); }
	@Override
	public String getSelectString() { return getSelectStringSTATIC(); }

	@Override
	public String getHrReasonId() {
		return hr_reason_id;
	}

	public void setHrReasonId(String reason_id) {
		hr_reason_id = reason_id;
	}

	@Override
	public String getDescription() {
		return description;
	}

	public void setDescription(String desc) {
		description = desc;
	}

	/**
	 * Null becomes an empty string; any other text goes through StringUtilities.capitalize.
	 */
	public void setNormalizedDescription(String desc) {
		description = (desc != null) ? StringUtilities.capitalize(desc) : "";
	}

	public String getShortDescHut() {
		return short_desc_hut;
	}

	public void setShortDescHut(String val) {
		short_desc_hut = val;
	}

	public String getColorHut() {
		return color_hut;
	}

	public void setColorHut(String val) {
		color_hut = val;
	}

	public boolean getIsWorkingHoursHut() {
		return is_working_hours_hut;
	}

	public void setIsWorkingHoursHut(boolean val) {
		is_working_hours_hut = val;
	}

	public boolean getIsWorkingHoursWeeklyHut() {
		return is_working_hours_weekly_hut;
	}

	public void setIsWorkingHoursWeeklyHut(boolean val) {
		is_working_hours_weekly_hut = val;
	}

	public ZSchedulingUsage getUsageHut() {
		return usage_hut;
	}

	public void setUsageHut(ZSchedulingUsage val) {
		usage_hut = val;
	}

	public boolean getAllowModifyHut() {
		return allow_modify_hut;
	}

	public void setAllowModifyHut(boolean val) {
		allow_modify_hut = val;
	}

	@Override
	protected boolean bindAllColumns(DbStatement stmt, errorInfo errInfo) {
		// Statement parameters start at 1, in the column order of the insert and replace strings;
		// bind errors go to errInfo while the method still returns true.
		int parIdx = 1;

		stmt.bind(hr_reason_id, parIdx++, errInfo);
		stmt.bind(description, parIdx++, errInfo);
		stmt.bind(short_desc_hut, parIdx++, errInfo);
		stmt.bind(color_hut, parIdx++, errInfo);
		stmt.bind(is_working_hours_hut, parIdx++, errInfo);
		stmt.bind(is_working_hours_weekly_hut, parIdx++, errInfo);
		// A null usage_hut would throw here; emptyValues sets it to Unspecified rather than null.
		stmt.bind(usage_hut.getAppCode(), parIdx++, errInfo);
		stmt.bind(allow_modify_hut, parIdx++, errInfo);
		stmt.bind(sync_stamp, parIdx++, errInfo);

		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo errInfo) {
		int parIdx = 1;
		stmt.bind(hr_reason_id, parIdx++, errInfo);
		return true;
	}

	@Override
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo errInfo) {
		// Binds the eight SET values in the update string's order, then the key for its where
		// clause.
		int parIdx = 1;

		stmt.bind(description, parIdx++, errInfo);
		stmt.bind(short_desc_hut, parIdx++, errInfo);
		stmt.bind(color_hut, parIdx++, errInfo);
		stmt.bind(is_working_hours_hut, parIdx++, errInfo);
		stmt.bind(is_working_hours_weekly_hut, parIdx++, errInfo);
		stmt.bind(usage_hut.getAppCode(), parIdx++, errInfo);
		stmt.bind(allow_modify_hut, parIdx++, errInfo);
		stmt.bind(sync_stamp, parIdx++, errInfo);

		stmt.bind(hr_reason_id, parIdx++, errInfo);
		return true;
	}

	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo errInfo) {
		// Query parameters start at 0, unlike statement parameters.
		int parIdx = 0;
		qry.setParameter(hr_reason_id, parIdx++);
		return true;
	}

	@Override
	protected void getDbValues(DbBaseQuery query) {
		getDbValues(query, 0);
	}

	/**
	 * Reads the columns in select order starting at offset, so a query that puts other columns
	 * first can pass their count; e.g. with offset 3 the reason id is read from column 3 and the
	 * sync stamp from column 11. Text columns are trimmed.
	 */
	public void getDbValues(DbBaseQuery query, int offset) {
		int colIdx = offset;

		hr_reason_id = query.getValue(colIdx++, hr_reason_id).trim();
		description = query.getValue(colIdx++, description).trim();
		short_desc_hut = query.getValue(colIdx++, short_desc_hut).trim();
		color_hut = query.getValue(colIdx++, color_hut).trim();
		is_working_hours_hut = query.getValue(colIdx++, is_working_hours_hut);
		is_working_hours_weekly_hut = query.getValue(colIdx++, is_working_hours_weekly_hut);
		// Reads the stored app code, with getAppCodeTYPE as the default value, and maps it back
		// through fromAppCode; it pairs with getAppCode used when binding.
		usage_hut = ZSchedulingUsage.fromAppCode(query.getValue(colIdx++, ZSchedulingUsage.getAppCodeTYPE()));
		allow_modify_hut = query.getValue(colIdx++, allow_modify_hut);
		sync_stamp = query.getValue(colIdx++, sync_stamp);
	}

	@Override
	public DbDao factoryNew() {
		return new HRCommonReason();
	}

	/**
	 * Clears the descriptive fields after the parent reset; hr_reason_id is not touched here, and
	 * usage becomes Unspecified rather than null so binding still works.
	 */
	@Override
	public void emptyValues() {
		super.emptyValues();

		description = "";
		short_desc_hut = "";
		color_hut = "";
		is_working_hours_hut = false;
		is_working_hours_weekly_hut = false;
		usage_hut = ZSchedulingUsage.Unspecified;
		allow_modify_hut = false;
	}

	/**
	 * For revSync 0 or below only id, texts and color are read and usage is forced to Overtime,
	 * leaving the flags as they were; from revSync 1 the two working-hours flags, the usage code
	 * (mapped by fromHRcodeHUT) and allow_modify are required keys.
	 */
	public void fromWebServiceValuesHUT_GetTables(int revSync, JSONObjectExt json) throws JSONException {
		hr_reason_id = json.getString(JSON_hr_reason_id);
		description = json.getString(JSON_hr_reason_desc);
		short_desc_hut = json.getString(JSON_hr_reason_short_desc_hut);
		color_hut = json.getColorHex(JSON_hr_reason_color_hut);
		if (revSync >= 1){
			is_working_hours_hut = json.getBoolean(JSON_is_working_hours_hut);
			is_working_hours_weekly_hut = json.getBoolean(JSON_is_working_hours_weekly_hut);
			usage_hut = ZSchedulingUsage.fromHRcodeHUT(
					json.getString(JSON_usage_hut));
			allow_modify_hut = json.getBoolean(JSON_allow_modify_hut);
		}
		else {
			usage_hut = ZSchedulingUsage.Overtime;
		}
	}

	/**
	 * Key first, then data; the data part sets every field except the id and sync_stamp.
	 */
	public void fromProto(HutPlanning.HUTReasonRecord hutReason) {
		setKeyFromProto(hutReason.getKey());
		setDataFromProto(hutReason.getData());
	}

	private void setKeyFromProto(HutPlanning.HUTReasonIdent key) {
		hr_reason_id = key.getReasonId().trim();
	}

	private void setDataFromProto(HutPlanning.HUTReasonData data) {
		description = data.getDescription().trim();
		short_desc_hut = data.getShortDesc().trim();
		color_hut = HRProtobufConverters.parseColorHex(data.getColor().trim());
		usage_hut =
				HRProtobufConverters.parse(data.getResUsage());
		allow_modify_hut = data.getAllowModify();
		is_working_hours_hut = data.getResMontsum();
		is_working_hours_weekly_hut = data.getResMontsumcal();
	}

	/**
	 * Planner JSON supplies key and data separately; these two methods read only the id, then the
	 * texts and color, leaving flags and usage as they were.
	 */
	public void fromWebServiceValuesHUT_GetCalendar_Planner_key(JSONObjectExt json) throws JSONException {
		hr_reason_id = json.getString(JSON_hr_reason_id);
	}

	public void fromWebServiceValuesHUT_GetCalendar_Planner_data(JSONObjectExt json) throws JSONException {
		description = json.getString(JSON_hr_reason_desc);
		short_desc_hut = json.getString(JSON_hr_reason_short_desc_hut);
		color_hut = json.getColorHex(JSON_hr_reason_color_hut);
	}

	public int getColorHUT(Context context) {
		// The planning_event_default color resource is passed to getColorFromString as the
		// default.
		return StringUtilities.getColorFromString(color_hut, ContextCompat.getColor(context, R.color.planning_event_default));
	}


	@Override
	public int getBehaviourTandA(IModule module) {
		// Only the four scheduling module codes look at usage: Unproductive gives 3 and Overtime
		// gives 2. Any other usage breaks out of both switches, as does any other module, giving
		// 0; e.g. module "WFSCHE" with Overtime returns 2, module "X" with Overtime returns 0.
		switch (module.getModuleCode()){
			case "SCHEDMP":
			case "SCHEDAPP":
			case "WFSCHE":
			case "WFSCHEAPP":
				switch(usage_hut){
					case Unproductive:
						return 3;
					case Overtime:
						return 2;
					default:
						break;
				}
		}
		return 0;
	}


	// IFilterable
	@Override
	public String getFilterTarget() {
		return description;
	}

	public static final int getFieldCountSTATIC() { 
		return 9; 
	}

	public static final String getSelectStringSTATIC() { 
		// Same nine columns in the same order as getDbValues reads; the trailing space after the
		// table name lets callers append a where clause.
		String qryStr = "select ";
		qryStr +=  "hr_reason_id" + ", ";
		qryStr +=  "description" + ", ";
		qryStr +=  "short_desc_hut" + ", ";
		qryStr +=  "color_hut" + ", ";
		qryStr +=  "is_working_hours_hut" + ", ";
		qryStr +=  "is_working_hours_weekly_hut" + ", ";
		qryStr +=  "usage_hut" + ", ";
		qryStr +=  "allow_modify_hut" + ", ";
		qryStr +=  "sync_stamp";
		qryStr += " from common_hr_reasons ";

		return qryStr; 
	}

	public static final String getTableNameSTATIC() { 
		return "common_hr_reasons"; 
	}

	@Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo errInfo) {
		// nessun parametro da legare
		return true;
	}

	@Override
	protected String getDeleteString() {
		return "delete from common_hr_reasons where hr_reason_id = ? ";
	}

	@Override
	protected String getExistenceQueryString() {
		// Returns a single 0 or 1 row for the one key parameter.
		return "select exists(select 1 from common_hr_reasons where hr_reason_id = ?  limit 1)";
	}

	@Override
	protected String getFullIteratorString() {
		return "select hr_reason_id, description, short_desc_hut, color_hut, is_working_hours_hut, is_working_hours_weekly_hut, usage_hut, allow_modify_hut, sync_stamp from common_hr_reasons";
	}

	@Override
	protected String getInsertString() {
		return "insert into common_hr_reasons(hr_reason_id, description, short_desc_hut, color_hut, is_working_hours_hut, is_working_hours_weekly_hut, usage_hut, allow_modify_hut, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getReplaceString() {
		// SQLite replace deletes any row conflicting on a unique key before inserting, so it both
		// inserts and overwrites.
		return "replace into common_hr_reasons(hr_reason_id, description, short_desc_hut, color_hut, is_working_hours_hut, is_working_hours_weekly_hut, usage_hut, allow_modify_hut, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString() {
		return "select hr_reason_id, description, short_desc_hut, color_hut, is_working_hours_hut, is_working_hours_weekly_hut, usage_hut, allow_modify_hut, sync_stamp from common_hr_reasons where hr_reason_id = ? ";
	}

	@Override
	protected String getUpdateString() {
		return "update common_hr_reasons set description = ?,  short_desc_hut = ?,  color_hut = ?,  is_working_hours_hut = ?,  is_working_hours_weekly_hut = ?,  usage_hut = ?,  allow_modify_hut = ?,  sync_stamp = ? where hr_reason_id = ? ";
	}

}
