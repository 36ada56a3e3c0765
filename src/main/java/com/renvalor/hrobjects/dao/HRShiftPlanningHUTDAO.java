/*
 * Maps one row of the planning_hut_shift table to fields, and supplies the SQL text and parameter
 * binding that the DbSyncableDao base needs to insert, replace, update, delete, test for and read
 * rows. A row is identified by the pair row_uuid plus is_planner, so one uuid can exist once as a
 * planner row and once as a non-planner row. Every statement string and every bind or read method
 * lists the 25 columns in one fixed order. Adding or moving a column therefore means changing the
 * column list, all SQL strings, the bind methods, getDbValues, emptyValues and the field count
 * together. The six time fields are written in their db-field form and rebuilt with
 * HRSpecializedTime.buildFromDbField when read.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrobjects.HUT.HRPlanningDaoShift;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;

import java.util.ArrayList;

public abstract class HRShiftPlanningHUTDAO extends DbSyncableDao
{

	protected String		row_uuid;
	protected boolean		is_planner;
	protected IHRDate		item_date;
	protected String		company_id;
	protected String		emp_id;
	protected String		plan_company_id;
	protected String		schd_group_id;
	protected String		shift_id;
	protected String		overtime_hr_reason_id;
	protected String		description;
	protected String		short_desc;
	/**
	 * Held in the table column named color, not color_2.
	 */
	protected String		color_2;
	/**
	 * These six time fields must be non-null whenever a bind method runs, since toDbField is
	 * called on each of them.
	 */
	protected IHRSpecializedTime	shift_start;
	protected IHRSpecializedTime	shift_end;
	protected IHRSpecializedTime	break_start;
	protected IHRSpecializedTime	break_end;
	protected IHRSpecializedTime	overtime_start;
	protected IHRSpecializedTime	overtime_end;
	protected boolean		is_remote;
	protected IHRInterval		duration;
	protected boolean		allow_change;
	protected String		shift_notes;
	protected String		operator_notes;
	protected long			server_crc;

	public int getFieldCount()
	{
		return HRShiftPlanningHUTDAO.getFieldCountSTATIC();
	}

	public String getTableName()
	{
		return HRShiftPlanningHUTDAO.getTableNameSTATIC();
	}

	public String getSelectString()
	{
		return HRShiftPlanningHUTDAO.getSelectStringSTATIC();
	}

	/**
	 * Builds the comma-separated list of all 25 columns, each prefixed with aliasName and a dot so
	 * the list can be used in a join; with null no prefix is added. For example, alias "s" yields
	 * "s.row_uuid, s.is_planner, ..., s.sync_stamp ". The trailing space lets callers append text
	 * directly.
	 */
	public static String	getColumnsStringSTATIC(String aliasName)
	{
		return String.format("%1$srow_uuid, %1$sis_planner, %1$sitem_date, %1$scompany_id, " +
				"%1$semp_id, %1$splan_company_id, %1$sschd_group_id, %1$sshift_id, " +
				"%1$sovertime_hr_reason_id, %1$sdescription, %1$sshort_desc, %1$scolor, " +
				"%1$sshift_start, %1$sshift_end, %1$sbreak_start, %1$sbreak_end, %1$sovertime_start, " +
				"%1$sovertime_end, %1$sis_remote, %1$sduration, %1$sallow_change, %1$sshift_notes, " +
				"%1$soperator_notes, %1$sserver_crc, %1$ssync_stamp ", (aliasName != null ? aliasName + "." : ""));
	}

	public static String	getSelectStringSTATIC()
	{
		// Passes null so the columns are unqualified, giving "select row_uuid, ..., sync_stamp
		// from planning_hut_shift " with a trailing space ready for a where clause.
		return "select " + HRShiftPlanningHUTDAO.getColumnsStringSTATIC(null) + " from " + HRShiftPlanningHUTDAO.getTableNameSTATIC() + " ";
	}

	/**
	 * Copies every column field from the shift object by plain assignment, so the date, time and
	 * interval objects are shared by reference with daoShift rather than duplicated. sync_stamp is
	 * not assigned here.
	 */
	public HRShiftPlanningHUTDAO(HRPlanningDaoShift daoShift)
	{
		super(daoShift);
		row_uuid = daoShift.row_uuid;
		is_planner = daoShift.is_planner;
		item_date = daoShift.item_date;
		company_id = daoShift.company_id;
		emp_id = daoShift.emp_id;
		plan_company_id = daoShift.plan_company_id;
		schd_group_id = daoShift.schd_group_id;
		shift_id = daoShift.shift_id;
		overtime_hr_reason_id = daoShift.overtime_hr_reason_id;
		description = daoShift.description;
		short_desc = daoShift.short_desc;
		color_2 = daoShift.color_2;
		shift_start = daoShift.shift_start;
		shift_end = daoShift.shift_end;
		break_start = daoShift.break_start;
		break_end = daoShift.break_end;
		overtime_start = daoShift.overtime_start;
		overtime_end = daoShift.overtime_end;
		is_remote = daoShift.is_remote;
		duration = daoShift.duration;
		allow_change = daoShift.allow_change;
		shift_notes = daoShift.shift_notes;
		operator_notes = daoShift.operator_notes;
		server_crc = daoShift.server_crc;
	}

	/**
	 * Leaves the fields at Java defaults, null and false. The time fields must be filled, for
	 * example by emptyValues or getDbValues, before a bind method calls toDbField on them.
	 */
	public HRShiftPlanningHUTDAO()
	{
		super();
	}

	public String getRowUuid()
	{
		return row_uuid;
	}

	public void setRowUuid(String value)
	{
		row_uuid = value;
	}

	public boolean getIsPlanner()
	{
		return is_planner;
	}

	public void setIsPlanner(boolean value)
	{
		is_planner = value;
	}

	public IHRDate getItemDate()
	{
		return item_date;
	}

	public void setItemDate(IHRDate value)
	{
		item_date = value;
	}

	public String getCompanyId()
	{
		return company_id;
	}

	public void setCompanyId(String value)
	{
		company_id = value;
	}

	public String getEmpId()
	{
		return emp_id;
	}

	public void setEmpId(String value)
	{
		emp_id = value;
	}

	public String getPlanCompanyId()
	{
		return plan_company_id;
	}

	public void setPlanCompanyId(String value)
	{
		plan_company_id = value;
	}

	public String getSchdGroupId()
	{
		return schd_group_id;
	}

	public void setSchdGroupId(String value)
	{
		schd_group_id = value;
	}

	public String getShiftId()
	{
		return shift_id;
	}

	public void setShiftId(String value)
	{
		shift_id = value;
	}

	public String getOvertimeHrReasonId()
	{
		return overtime_hr_reason_id;
	}

	public void setOvertimeHrReasonId(String value)
	{
		overtime_hr_reason_id = value;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String value)
	{
		description = value;
	}

	public String getShortDesc()
	{
		return short_desc;
	}

	public void setShortDesc(String value)
	{
		short_desc = value;
	}

	public String getColor()
	{
		return color_2;
	}

	public void setColor(String value)
	{
		color_2 = value;
	}

	public IHRSpecializedTime getShiftStart()
	{
		return shift_start;
	}

	public void setShiftStart(IHRSpecializedTime value)
	{
		shift_start = value;
	}

	public IHRSpecializedTime getShiftEnd()
	{
		return shift_end;
	}

	public void setShiftEnd(IHRSpecializedTime value)
	{
		shift_end = value;
	}

	public IHRSpecializedTime getBreakStart()
	{
		return break_start;
	}

	public void setBreakStart(IHRSpecializedTime value)
	{
		break_start = value;
	}

	public IHRSpecializedTime getBreakEnd()
	{
		return break_end;
	}

	public void setBreakEnd(IHRSpecializedTime value)
	{
		break_end = value;
	}

	public IHRSpecializedTime getOvertimeStart()
	{
		return overtime_start;
	}

	public void setOvertimeStart(IHRSpecializedTime value)
	{
		overtime_start = value;
	}

	public IHRSpecializedTime getOvertimeEnd()
	{
		return overtime_end;
	}

	public void setOvertimeEnd(IHRSpecializedTime value)
	{
		overtime_end = value;
	}

	public boolean getIsRemote()
	{
		return is_remote;
	}

	public void setIsRemote(boolean value)
	{
		is_remote = value;
	}

	public IHRInterval getDuration()
	{
		return duration;
	}

	public void setDuration(IHRInterval value)
	{
		duration = value;
	}

	public boolean getAllowChange()
	{
		return allow_change;
	}

	public void setAllowChange(boolean value)
	{
		allow_change = value;
	}

	public String getShiftNotes()
	{
		return shift_notes;
	}

	public void setShiftNotes(String value)
	{
		shift_notes = value;
	}

	public String getOperatorNotes()
	{
		return operator_notes;
	}

	public void setOperatorNotes(String value)
	{
		operator_notes = value;
	}

	public long getServerCrc()
	{
		return server_crc;
	}

	public void setServerCrc(long value)
	{
		server_crc = value;
	}

	/**
	 * Binds all 25 fields to 1-based placeholders in the column order of getInsertString and
	 * getReplaceString, converting the six time fields with toDbField. The method returns true in
	 * every case; any bind problem is recorded only in errInfo.
	 */
	protected boolean bindAllColumns(DbStatement stmt, errorInfo errInfo)
	{
		stmt.bind(row_uuid, 1, errInfo).bind(is_planner, 2, errInfo).bind(item_date, 3, errInfo).bind(company_id, 4, errInfo)
				.bind(emp_id, 5, errInfo).bind(plan_company_id, 6, errInfo).bind(schd_group_id, 7, errInfo).bind(shift_id, 8, errInfo)
				.bind(overtime_hr_reason_id, 9, errInfo).bind(description, 10, errInfo).bind(short_desc, 11, errInfo).bind(color_2, 12, errInfo)
				.bind(shift_start.toDbField(), 13, errInfo).bind(shift_end.toDbField(), 14, errInfo).bind(break_start.toDbField(), 15, errInfo).bind(break_end.toDbField(), 16, errInfo)
				.bind(overtime_start.toDbField(), 17, errInfo).bind(overtime_end.toDbField(), 18, errInfo).bind(is_remote, 19, errInfo).bind(duration, 20, errInfo)
				.bind(allow_change, 21, errInfo).bind(shift_notes, 22, errInfo).bind(operator_notes, 23, errInfo)
				.bind(server_crc, 24, errInfo).bind(sync_stamp, 25, errInfo);
		return true;
	}

	/**
	 * Binds the composite key to the two placeholders used by getDeleteString and
	 * getExistenceQueryString: row_uuid first, then is_planner.
	 */
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo errInfo)
	{
		stmt.bind(row_uuid, 1, errInfo).bind(is_planner, 2, errInfo);
		return true;
	}

	/**
	 * Follows the order of getUpdateString: the 23 non-key columns go to placeholders 1 to 23,
	 * then row_uuid and is_planner go to 24 and 25 for the where clause. Swapping the two groups
	 * would write key values into data columns.
	 */
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo errInfo)
	{
		stmt.bind(item_date, 1, errInfo).bind(company_id, 2, errInfo).bind(emp_id, 3, errInfo)
				.bind(plan_company_id, 4, errInfo).bind(schd_group_id, 5, errInfo).bind(shift_id, 6, errInfo)
				.bind(overtime_hr_reason_id, 7, errInfo).bind(description, 8, errInfo).bind(short_desc, 9, errInfo)
				.bind(color_2, 10, errInfo).bind(shift_start.toDbField(), 11, errInfo).bind(shift_end.toDbField(), 12, errInfo)
				.bind(break_start.toDbField(), 13, errInfo).bind(break_end.toDbField(), 14, errInfo)
				.bind(overtime_start.toDbField(), 15, errInfo).bind(overtime_end.toDbField(), 16, errInfo)
				.bind(is_remote, 17, errInfo).bind(duration, 18, errInfo).bind(allow_change, 19, errInfo)
				.bind(shift_notes, 20, errInfo).bind(operator_notes, 21, errInfo).bind(server_crc, 22, errInfo)
				.bind(sync_stamp, 23, errInfo)
				.bind(row_uuid, 24, errInfo).bind(is_planner, 25, errInfo);
		return true;
	}

	/**
	 * Query parameters here are 0-based, unlike the 1-based statement binds. row_uuid fills index
	 * 0 and is_planner fills index 1 of getSelectByPrimaryKeyString.
	 */
	protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo errInfo)
	{
		qry.setParameter(row_uuid, 0);
		qry.setParameter(is_planner, 1);
		return true;
	}

	/**
	 * Only row_uuid is bound because getFullIteratorString filters on row_uuid alone. Iterating
	 * therefore returns both the planner and the non-planner row that share that uuid.
	 */
	protected boolean bindFullIterator(DbBaseQuery qry, errorInfo errInfo)
	{
		qry.setParameter(row_uuid, 0);
		return true;
	}

	/**
	 * Reads one row whose columns begin at startIndex, so this table's 25 columns can follow other
	 * columns in a joined select. For startIndex 3, row_uuid is read from column 3 and sync_stamp
	 * from column 27. The current field value is passed to getValue as the type hint. Text columns
	 * are trimmed, so a padded value such as "ABC  " becomes "ABC".
	 */
	public void getDbValues(DbBaseQuery qry, int startIndex)
	{
		row_uuid = qry.getValue(startIndex + 0, row_uuid).trim();
		is_planner = qry.getValue(startIndex + 1, is_planner);
		item_date = qry.getValue(startIndex + 2, item_date);
		company_id = qry.getValue(startIndex + 3, company_id).trim();
		emp_id = qry.getValue(startIndex + 4, emp_id).trim();
		plan_company_id = qry.getValue(startIndex + 5, plan_company_id).trim();
		schd_group_id = qry.getValue(startIndex + 6, schd_group_id).trim();
		shift_id = qry.getValue(startIndex + 7, shift_id).trim();
		overtime_hr_reason_id = qry.getValue(startIndex + 8, overtime_hr_reason_id).trim();
		description = qry.getValue(startIndex + 9, description).trim();
		short_desc = qry.getValue(startIndex + 10, short_desc).trim();
		color_2 = qry.getValue(startIndex + 11, color_2).trim();
		// Each time column is read as HRSpecializedTime's db-field type and rebuilt into a time
		// object, reversing the toDbField conversion used when binding.
		shift_start = HRSpecializedTime.buildFromDbField(qry.getValue(startIndex + 12, HRSpecializedTime.getDbFieldTYPE()));
		shift_end = HRSpecializedTime.buildFromDbField(qry.getValue(startIndex + 13, HRSpecializedTime.getDbFieldTYPE()));
		break_start = HRSpecializedTime.buildFromDbField(qry.getValue(startIndex + 14, HRSpecializedTime.getDbFieldTYPE()));
		break_end = HRSpecializedTime.buildFromDbField(qry.getValue(startIndex + 15, HRSpecializedTime.getDbFieldTYPE()));
		overtime_start = HRSpecializedTime.buildFromDbField(qry.getValue(startIndex + 16, HRSpecializedTime.getDbFieldTYPE()));
		overtime_end = HRSpecializedTime.buildFromDbField(qry.getValue(startIndex + 17, HRSpecializedTime.getDbFieldTYPE()));
		is_remote = qry.getValue(startIndex + 18, is_remote);
		duration = qry.getValue(startIndex + 19, duration);
		allow_change = qry.getValue(startIndex + 20, allow_change);
		shift_notes = qry.getValue(startIndex + 21, shift_notes).trim();
		operator_notes = qry.getValue(startIndex + 22, operator_notes).trim();
		server_crc = qry.getValue(startIndex + 23, server_crc);
		sync_stamp = qry.getValue(startIndex + 24, sync_stamp);
	}

	/**
	 * For rows whose first column is row_uuid, as in every select string of this class.
	 */
	public void getDbValues(DbBaseQuery qry)
	{
		getDbValues(qry, 0);
	}

	/**
	 * Resets the non-key fields to empty strings, false, 0 and zero-valued date, time and interval
	 * objects. Afterward every time field is non-null, ready for toDbField. row_uuid and
	 * is_planner keep their values.
	 */
	public void emptyValues()
	{
		super.emptyValues();
		item_date = HRDate.zero();
		company_id = "";
		emp_id = "";
		plan_company_id = "";
		schd_group_id = "";
		shift_id = "";
		overtime_hr_reason_id = "";
		description = "";
		short_desc = "";
		color_2 = "";
		shift_start = HRSpecializedTime.zero();
		shift_end = HRSpecializedTime.zero();
		break_start = HRSpecializedTime.zero();
		break_end = HRSpecializedTime.zero();
		overtime_start = HRSpecializedTime.zero();
		overtime_end = HRSpecializedTime.zero();
		is_remote = false;
		duration = HRInterval.zero();
		allow_change = false;
		shift_notes = "";
		operator_notes = "";
		server_crc = 0;
	}

	/**
	 * Joins the key with a slash; for example, row_uuid "a1" and is_planner true give "a1/true".
	 * hashCode hashes this text, so objects with equal keys get equal hashes, in line with equals.
	 */
	public String toString()
	{
		ArrayList<String> compositeKey = new ArrayList<String>();
		compositeKey.add(row_uuid);
		compositeKey.add(String.valueOf(is_planner));
		return StringUtilities.join("/", compositeKey);
	}

	public int hashCode()
	{
		return toString().hashCode();
	}

	/**
	 * Compares only the composite key. Two objects with the same uuid and planner flag are equal
	 * even if other columns differ, while a planner row and a non-planner row with one uuid are
	 * not.
	 */
	public boolean equals(Object other)
	{
		if (other instanceof HRShiftPlanningHUTDAO)
		{
			HRShiftPlanningHUTDAO otherObj = (HRShiftPlanningHUTDAO) other;
			if (StringUtilities.Equal(otherObj.row_uuid, row_uuid) && otherObj.is_planner == is_planner)
				return true;
		}
		return false;
	}

	/**
	 * Must equal the number of columns in getColumnsStringSTATIC and the number of placeholders in
	 * the insert and replace strings.
	 */
	static public int getFieldCountSTATIC()
	{
		return 25;
	}

	static public String getTableNameSTATIC()
	{
		return "planning_hut_shift";
	}

	protected String getDeleteString()
	{
		return "delete from planning_hut_shift where row_uuid = ? AND is_planner = ?";
	}

	protected String getExistenceQueryString()
	{
		// Returns a single boolean row; limit 1 stops the inner scan at the first match.
		return "select exists(select 1 from planning_hut_shift where row_uuid = ? AND is_planner = ? limit 1)";
	}

	/**
	 * Filters on row_uuid only, matching bindFullIterator, and lists the columns in the order
	 * getDbValues reads them.
	 */
	protected String getFullIteratorString()
	{
		return "select row_uuid, is_planner, item_date, company_id, emp_id, plan_company_id, " +
				"schd_group_id, shift_id, overtime_hr_reason_id, description, short_desc, color, " +
				"shift_start, shift_end, break_start, break_end, overtime_start, overtime_end, " +
				"is_remote, duration, allow_change, shift_notes, operator_notes, server_crc, " +
				"sync_stamp from planning_hut_shift WHERE row_uuid = ?";
	}

	protected String getInsertString()
	{
		return "insert into planning_hut_shift(row_uuid, is_planner, item_date, company_id, emp_id, " +
				"plan_company_id, schd_group_id, shift_id, overtime_hr_reason_id, description, short_desc, color, " +
				"shift_start, shift_end, break_start, break_end, overtime_start, overtime_end, is_remote, duration, " +
				"allow_change, shift_notes, operator_notes, server_crc, sync_stamp) " +
				"values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	/**
	 * replace into removes any row with the same key and inserts the new one. Its placeholder
	 * order matches the insert string, so bindAllColumns fits both.
	 */
	protected String getReplaceString()
	{
		return "replace into planning_hut_shift(row_uuid, is_planner, item_date, company_id, emp_id, " +
				"plan_company_id, schd_group_id, shift_id, overtime_hr_reason_id, description, short_desc, " +
				"color, shift_start, shift_end, break_start, break_end, overtime_start, overtime_end, " +
				"is_remote, duration, allow_change, shift_notes, operator_notes, server_crc, sync_stamp) " +
				"values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	protected String getSelectByPrimaryKeyString()
	{
		return "select row_uuid, is_planner, item_date, company_id, emp_id, plan_company_id, "
				+ "schd_group_id, shift_id, overtime_hr_reason_id, description, short_desc, color, "
				+ "shift_start, shift_end, break_start, break_end, overtime_start, overtime_end, "
				+ "is_remote, duration, allow_change, shift_notes, operator_notes, server_crc, sync_stamp "
				+ "from planning_hut_shift where row_uuid = ? AND is_planner = ?";
	}

	/**
	 * The set list holds the non-key columns in bindForFullUpdate's order. The key appears only in
	 * the where clause, so an update never changes a row's identity.
	 */
	protected String getUpdateString()
	{
		return "update planning_hut_shift set item_date = ?, company_id = ?, emp_id = ?, plan_company_id = ?, " +
				"schd_group_id = ?, shift_id = ?, overtime_hr_reason_id = ?, description = ?, short_desc = ?, " +
				"color = ?, shift_start = ?, shift_end = ?, break_start = ?, break_end = ?, overtime_start = ?, " +
				"overtime_end = ?, is_remote = ?, duration = ?, allow_change = ?, shift_notes = ?, " +
				"operator_notes = ?, server_crc = ?, sync_stamp = ?  where row_uuid = ? AND is_planner = ?";
	}
}
