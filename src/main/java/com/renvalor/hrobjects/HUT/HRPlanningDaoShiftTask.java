/*
 * Stores the task rows of a planned shift in planning_hut_shift_task, keyed by the shift's
 * row_uuid, the is_planner flag and a row number. Rows come in either from a JSON response, where
 * ProcessDataFromWebServiceResponse reuses one instance to REPLACE each item, or from a protobuf
 * message through fromProto. With fromProto, SetKeyForParent must first copy the shift key. After
 * new rows are written with the current sync stamp, deleteOperatorOldData or deletePlannerOldData
 * removes stale rows whose shift falls in the synced period, with operator rows (is_planner 0) and
 * planner rows (is_planner 1) cleaned up separately.
 */
package com.renvalor.hrobjects.HUT;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HUT.IHRSchdGroupIdent;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.hut.HutPlanningShift;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import org.json.JSONArray;
import org.json.JSONException;

public class HRPlanningDaoShiftTask extends DbSyncableDao
{
	/**
	 * Key of the JSON array that holds the task items in a web service response.
	 */
	public static final String JSON_ARRAY = "task_planning";
	public static final String JSON_row_nr = "row_nr";
	public static final String JSON_row_uuid = "row_uuid";
	public static final String JSON_rqmt_id = "rqmt_id";
	public static final String JSON_task_id = "task_id";
	public static final String JSON_desc = "desc";
	public static final String JSON_color = "color";
	/**
	 * Read only when the protocol version is 1 or higher.
	 */
	public static final String JSON_server_crc = "crc";

	protected String row_uuid;
	/**
	 * Part of the key, so an operator copy and a planner copy of the same shift can exist side by
	 * side.
	 */
	protected boolean is_planner;
	protected int row_nr;
	protected String rqmt_id;
	protected String task_id;
	protected String description;
	protected String color;
	protected long server_crc;

	public int getFieldCount()
	{
		return getFieldCountSTATIC();
	}

	public String getTableName()
	{
		return getTableNameSTATIC();
	}

	public String getSelectString()
	{
		return getSelectStringSTATIC();
	}

	public String getRowUuid()
	{
		return row_uuid;
	}

	public void setRowUuid(String source)
	{
		row_uuid = source;
	}

	public boolean getIsPlanner()
	{
		return is_planner;
	}

	public void setIsPlanner(boolean source)
	{
		is_planner = source;
	}

	public int getRowNr()
	{
		return row_nr;
	}

	public void setRowNr(int source)
	{
		row_nr = source;
	}

	public String getRqmtId()
	{
		return rqmt_id;
	}

	public void setRqmtId(String source)
	{
		rqmt_id = source;
	}

	public String getTaskId()
	{
		return task_id;
	}

	public void setTaskId(String source)
	{
		task_id = source;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String source)
	{
		description = source;
	}

	public String getColor()
	{
		return color;
	}

	public void setColor(String source)
	{
		color = source;
	}

	public long getServerCrc()
	{
		return server_crc;
	}

	public void setServerCrc(long source)
	{
		server_crc = source;
	}

	protected boolean bindAllColumns(DbStatement st, errorInfo error)
	{
		// Positions 1 to 9 follow the column list of the insert and replace strings.
		st.bind(row_uuid, 1, error).bind(is_planner, 2, error).bind(row_nr, 3, error).bind(rqmt_id, 4, error).bind(task_id, 5, error).bind(description, 6, error).bind(color, 7, error).bind(server_crc, 8, error).bind(sync_stamp, 9, error);
		return true;
	}

	protected boolean bindStatementByPrimaryKey(DbStatement st, errorInfo error)
	{
		st.bind(row_uuid, 1, error).bind(is_planner, 2, error).bind(row_nr, 3, error);
		return true;
	}

	protected boolean bindForFullUpdate(DbStatement st, errorInfo error)
	{
		// The six SET columns take 1 to 6 and the three key columns take 7 to 9, matching
		// getUpdateString.
		st.bind(rqmt_id, 1, error).bind(task_id, 2, error).bind(description, 3, error).bind(color, 4, error).bind(server_crc, 5, error).bind(sync_stamp, 6, error).bind(row_uuid, 7, error).bind(is_planner, 8, error).bind(row_nr, 9, error);
		return true;
	}

	/**
	 * Query parameters are counted from 0, while statement binds start at 1.
	 */
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo error)
	{
		query.setParameter(row_uuid, 0);
		query.setParameter(is_planner, 1);
		query.setParameter(row_nr, 2);
		return true;
	}

	protected boolean bindFullIterator(DbBaseQuery query, errorInfo error)
	{
		// Leaves row_nr unbound, so the iterator returns every task row of one shift.
		query.setParameter(row_uuid, 0);
		query.setParameter(is_planner, 1);
		return true;
	}

	protected void getDbValues(DbBaseQuery query)
	{
		// Indices 0 to 8 follow the select column order; string columns are trimmed.
		row_uuid = query.getValue(0, row_uuid).trim();
		is_planner = query.getValue(1, is_planner);
		row_nr = query.getValue(2, row_nr);
		rqmt_id = query.getValue(3, rqmt_id).trim();
		task_id = query.getValue(4, task_id).trim();
		description = query.getValue(5, description).trim();
		color = query.getValue(6, color).trim();
		server_crc = query.getValue(7, server_crc);
		sync_stamp = query.getValue(8, sync_stamp);
	}

	public DbDao factoryNew()
	{
		return new HRPlanningDaoShiftTask();
	}

	public void fromWebServiceValues(int protocolVersion, JSONObjectExt docRoot) throws JSONException
	{
		// Reads row_uuid and row_nr from JSON, so no parent key is needed; is_planner is not read
		// here and must be set by the caller.
		row_uuid = docRoot.getString(JSON_row_uuid);
		row_nr = docRoot.getInt(JSON_row_nr);
		rqmt_id = docRoot.getString(JSON_rqmt_id);
		task_id = docRoot.getString(JSON_task_id);
		description = docRoot.getString(JSON_desc);
		color = docRoot.getColorHex(JSON_color);
		// With version 0 the CRC is stored as 0, because older responses carry no crc field.
		if (protocolVersion >= 1)
			server_crc = docRoot.getHex(JSON_server_crc);
		else
			server_crc = 0;
	}

	public static void ProcessDataFromWebServiceResponse(JSONObjectExt docRoot, int protocolVersion, boolean isPlanner, DbSyncContext syncContext, errorInfo error) throws JSONException
	{
		// If the array is missing, nothing is written and no error is raised.
		if (docRoot.has(JSON_ARRAY))
		{
			// One instance is reused for all items. Its sync stamp is set once before the loop, so
			// every replaced row gets the same stamp. Each item overwrites the fields it reads and
			// keeps any others from the previous item.
			final HRPlanningDaoShiftTask proto = new HRPlanningDaoShiftTask();
			syncContext.setSyncStamp(proto);
			JSONArray listRoot = docRoot.getJSONArray(JSON_ARRAY);
			int listCount = listRoot.length();
			// Stops at the first item whose replace leaves the error object not ok; rows written
			// before that stay in place.
			for (int itemIndex = 0; itemIndex < listCount && error.isAllOk(); itemIndex++)
			{
				JSONObjectExt json = JSONObjectExt.getCopy(listRoot.getJSONObject(itemIndex));

				// Set on every pass before the JSON values are applied, because
				// fromWebServiceValues does not read it.
				proto.setIsPlanner(isPlanner);
				proto.fromWebServiceValues(protocolVersion, json);
				proto.doReplace(error);
			}
		}
	}

	public static int deleteOperatorOldData(IHRDateRange period, DbSyncContext syncContext, errorInfo error)
	{
		final String tableName = getTableNameSTATIC();
		DbStatement st = DbContext.get().createStatement();

		// The subquery finds the row_uuids of stale operator task rows whose shift is dated in the
		// period. The outer filter checks sync_stamp and is_planner again, because a matching
		// row_uuid can also have fresh rows or planner rows that must survive. The sync level is
		// bound twice, at positions 1 and 4.
		String sql = "delete from " + tableName +
			" where row_uuid in ( " +
			" select " + HRPlanningDaoShiftTask.getTableNameSTATIC() + ".row_uuid" +
			" from " + HRPlanningDaoShiftTask.getTableNameSTATIC() + " join " + HRPlanningDaoShift.getTableNameSTATIC() +
			" on " + HRPlanningDaoShiftTask.getTableNameSTATIC() + ".row_uuid = " + HRPlanningDaoShift.getTableNameSTATIC() + ".row_uuid and " +
			HRPlanningDaoShiftTask.getTableNameSTATIC() + ".is_planner = " + HRPlanningDaoShift.getTableNameSTATIC() + ".is_planner" +
			" where " + HRPlanningDaoShiftTask.getTableNameSTATIC() + ".sync_stamp < ?" +
			" and " + HRPlanningDaoShift.getTableNameSTATIC() + ".item_date between ? and ?" +
			" and " + HRPlanningDaoShiftTask.getTableNameSTATIC() + ".is_planner = 0)" +
			" and sync_stamp < ? and is_planner = 0";

		st.setSqlString(sql);
		st.bind(syncContext.getSyncLevel(error), 1, error).bind(period.getStartDate(), 2, error).bind(period.getEndDate(), 3, error).bind(syncContext.getSyncLevel(error), 4, error);
		return st.executeUpdateDelete(error);
	}

	public static int deletePlannerOldData(IHRDateRange period, IHRSchdGroupIdent company, DbSyncContext syncContext, errorInfo error)
	{
		final String tableName = getTableNameSTATIC();
		DbStatement st = DbContext.get().createStatement();

		// Same shape as deleteOperatorOldData, but for planner rows, and the shift must also
		// belong to the given company and schedule group. There are six placeholders: sync level,
		// start date, end date, company, group, then sync level again.
		String sql = "delete from " + tableName +
			" where row_uuid in ( " +
			" select " + HRPlanningDaoShiftTask.getTableNameSTATIC() + ".row_uuid" +
			" from " + HRPlanningDaoShiftTask.getTableNameSTATIC() + " join " + HRPlanningDaoShift.getTableNameSTATIC() +
			" on " + HRPlanningDaoShiftTask.getTableNameSTATIC() + ".row_uuid = " + HRPlanningDaoShift.getTableNameSTATIC() + ".row_uuid and " +
			HRPlanningDaoShiftTask.getTableNameSTATIC() + ".is_planner = " + HRPlanningDaoShift.getTableNameSTATIC() + ".is_planner" +
			" where " + HRPlanningDaoShiftTask.getTableNameSTATIC() + ".sync_stamp < ?" +
			" and " + HRPlanningDaoShift.getTableNameSTATIC() + ".item_date between ? and ?" +
			" and " + HRPlanningDaoShift.getTableNameSTATIC() + ".plan_company_id = ?" +
			" and " + HRPlanningDaoShift.getTableNameSTATIC() + ".schd_group_id = ?" +
			" and " + HRPlanningDaoShiftTask.getTableNameSTATIC() + ".is_planner = 1)" +
			" and sync_stamp < ? and is_planner = 1";

		st.setSqlString(sql);
		st.bind(syncContext.getSyncLevel(error), 1, error).bind(period.getStartDate(), 2, error).bind(period.getEndDate(), 3, error).bind(company.getCompanyId(), 4, error).bind(company.getSchdGroupId(), 5, error).bind(syncContext.getSyncLevel(error), 6, error);
		return st.executeUpdateDelete(error);
	}

	public void emptyValues()
	{
		super.emptyValues();

		// Only the non-key columns are reset; the key comes from the parent or from incoming data.
		rqmt_id = "";
		task_id = "";
		description = "";
		color = "";
		server_crc = 0;
	}

	@Override
	public boolean SetKeyForParent(DbDao parent)
	{
		// Copies only the shift part of the key; row_nr comes later from fromProto or the JSON
		// item. The cast throws ClassCastException for a parent that is not a shift.
		HRPlanningDaoShift proto = (HRPlanningDaoShift)parent;
		row_uuid = proto.getRowUuid();
		is_planner = proto.getIsPlanner();
		return true;
	}

	public static final int getFieldCountSTATIC()
	{
		return 9;
	}

	public static final String getSelectStringSTATIC()
	{
		return "select row_uuid, is_planner, row_nr, rqmt_id, task_id, description, color, server_crc, sync_stamp from planning_hut_shift_task ";
	}

	public static final String getTableNameSTATIC()
	{
		return "planning_hut_shift_task";
	}

	protected String getDeleteString()
	{
		return "delete from planning_hut_shift_task where row_uuid = ? AND  is_planner = ? AND  row_nr = ? ";
	}

	protected String getExistenceQueryString()
	{
		return "select exists(select 1 from planning_hut_shift_task where row_uuid = ? AND  is_planner = ? AND  row_nr = ?  limit 1)";
	}

	protected String getFullIteratorString()
	{
		return "select row_uuid, is_planner, row_nr, rqmt_id, task_id, description, color, server_crc, sync_stamp from planning_hut_shift_task WHERE row_uuid = ? AND  is_planner = ? ";
	}

	protected String getInsertString()
	{
		return "insert into planning_hut_shift_task(row_uuid, is_planner, row_nr, rqmt_id, task_id, description, color, server_crc, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	protected String getReplaceString()
	{
		return "replace into planning_hut_shift_task(row_uuid, is_planner, row_nr, rqmt_id, task_id, description, color, server_crc, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	protected String getSelectByPrimaryKeyString()
	{
		return "select row_uuid, is_planner, row_nr, rqmt_id, task_id, description, color, server_crc, sync_stamp from planning_hut_shift_task where row_uuid = ? AND  is_planner = ? AND  row_nr = ? ";
	}

	protected String getUpdateString()
	{
		return "update planning_hut_shift_task set rqmt_id = ?,  task_id = ?,  description = ?,  color = ?,  server_crc = ?,  sync_stamp = ? where row_uuid = ? AND  is_planner = ? AND  row_nr = ? ";
	}

	/**
	 * Fills row_nr and the data columns only; row_uuid, is_planner and the sync stamp must already
	 * be set, for example through SetKeyForParent. The color and CRC arrive as hex text and are
	 * converted to their stored form after trimming.
	 */
	public void fromProto(HutPlanningShift.ShiftPlanCalendarData.TaskPlanCalendarData src)
	{
		row_nr = src.getRowNr();
		rqmt_id = src.getRqmtId().trim();
		task_id = src.getTaskId().trim();
		description = src.getDescription().trim();
		color = HRProtobufConverters.parseColorHex(src.getColor().trim());
		server_crc = ProtobufConverters.parseCrcHex(src.getCrc().trim());
	}
}
