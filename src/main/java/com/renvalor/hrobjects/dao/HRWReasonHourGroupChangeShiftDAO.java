/*
 * Maps one row of hrw_diff_reason_hour_group_change_shifts, keyed by company, plant, group, hour
 * group and shift, onto fields that the DbSyncableDao base reads and writes through the SQL
 * strings and bind methods below. Each SQL string fixes a placeholder order and its bind method
 * fills that same order, so a column that is added or moved must be changed in the SQL, the
 * binders, getDbValues and the field count together. Key-only binders serve delete, existence and
 * primary-key lookup, while the full iterator lists every shift under one company, plant, group
 * and hour group.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;

import java.util.Arrays;

public abstract class HRWReasonHourGroupChangeShiftDAO extends DbSyncableDao
{
	/**
	 * The five ids from fk_company_id to shift_id form the primary key; only they feed equals,
	 * hashCode, toString and every where clause below.
	 */
	protected String fk_company_id;
	protected String plantb_id;
	protected String presgrp_id;
	protected String hour_group_id;
	protected String shift_id;
	protected String description;
	protected IHRInterval duration;
	/**
	 * The two start/end pairs are written through toDbField and read back through
	 * HRSpecializedTime.buildFromDbField, so both directions share one stored form.
	 */
	protected IHRSpecializedTime start_time_1;
	protected IHRSpecializedTime end_time_1;
	protected IHRSpecializedTime start_time_2;
	protected IHRSpecializedTime end_time_2;

	public int getFieldCount()
	{
		return getFieldCountSTATIC();
	}

	@Override
	public String getTableName()
	{
		return getTableNameSTATIC();
	}

	@Override
	public String getSelectString()
	{
		return getSelectStringSTATIC();
	}

	/**
	 * With prefix "s" this gives "s.fk_company_id, s.plantb_id, ..."; with null it gives the bare
	 * names, in the same order getDbValues reads them.
	 */
	public static String getColumnsStringSTATIC(String prefix)
	{
		return String.format("%1$sfk_company_id, %1$splantb_id, %1$spresgrp_id, %1$shour_group_id, %1$sshift_id, %1$sdescription, %1$sduration, %1$sstart_time_1, %1$send_time_1, %1$sstart_time_2, %1$send_time_2, %1$ssync_stamp ", (prefix != null ? prefix + "." : ""));
	}

	/**
	 * Gives "select fk_company_id, ... sync_stamp  from hrw_diff_reason_hour_group_change_shifts
	 * ", with no where clause, so callers append their own filter.
	 */
	public static String getSelectStringSTATIC()
	{
		return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
	}

	public String getFkCompanyId()
	{
		return fk_company_id;
	}

	public void setFkCompanyId(String fk_company_id)
	{
		this.fk_company_id = fk_company_id;
	}

	public String getPlantbId()
	{
		return plantb_id;
	}

	public void setPlantbId(String plantb_id)
	{
		this.plantb_id = plantb_id;
	}

	public String getPresgrpId()
	{
		return presgrp_id;
	}

	public void setPresgrpId(String presgrp_id)
	{
		this.presgrp_id = presgrp_id;
	}

	public String getHourGroupId()
	{
		return hour_group_id;
	}

	public void setHourGroupId(String hour_group_id)
	{
		this.hour_group_id = hour_group_id;
	}

	public String getShiftId()
	{
		return shift_id;
	}

	public void setShiftId(String shift_id)
	{
		this.shift_id = shift_id;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public IHRInterval getDuration()
	{
		return duration;
	}

	public void setDuration(IHRInterval duration)
	{
		this.duration = duration;
	}

	public IHRSpecializedTime getStartTime1()
	{
		return start_time_1;
	}

	public void setStartTime1(IHRSpecializedTime start_time_1)
	{
		this.start_time_1 = start_time_1;
	}

	public IHRSpecializedTime getEndTime1()
	{
		return end_time_1;
	}

	public void setEndTime1(IHRSpecializedTime end_time_1)
	{
		this.end_time_1 = end_time_1;
	}

	public IHRSpecializedTime getStartTime2()
	{
		return start_time_2;
	}

	public void setStartTime2(IHRSpecializedTime start_time_2)
	{
		this.start_time_2 = start_time_2;
	}

	public IHRSpecializedTime getEndTime2()
	{
		return end_time_2;
	}

	public void setEndTime2(IHRSpecializedTime end_time_2)
	{
		this.end_time_2 = end_time_2;
	}


	/**
	 * Positions 1 to 12 follow the column list of the insert and replace strings; sync_stamp comes
	 * from the base class and is bound last.
	 */
	@Override
	protected boolean bindAllColumns(DbStatement stmt, errorInfo error)
	{
		stmt.bind(fk_company_id, 1, error)
			.bind(plantb_id, 2, error)
			.bind(presgrp_id, 3, error)
			.bind(hour_group_id, 4, error)
			.bind(shift_id, 5, error)
			.bind(description, 6, error)
			.bind(duration, 7, error)
			.bind(start_time_1.toDbField(), 8, error)
			.bind(end_time_1.toDbField(), 9, error)
			.bind(start_time_2.toDbField(), 10, error)
			.bind(end_time_2.toDbField(), 11, error)
			.bind(sync_stamp, 12, error);

		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo error)
	{
		// Positions 1 to 5 line up with the key placeholders in the delete and existence strings.
		stmt.bind(fk_company_id, 1, error).bind(plantb_id, 2, error).bind(presgrp_id, 3, error).bind(hour_group_id, 4, error).bind(shift_id, 5, error);

		return true;
	}

	@Override
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo error)
	{
		// The update SQL lists the set columns before the where clause, so the non-key values take
		// positions 1 to 7 and the five key ids take 8 to 12.
		stmt.bind(description, 1, error).bind(duration, 2, error).bind(start_time_1.toDbField(), 3, error).bind(end_time_1.toDbField(), 4, error).bind(start_time_2.toDbField(), 5, error).bind(end_time_2.toDbField(), 6, error).bind(sync_stamp, 7, error).bind(fk_company_id, 8, error).bind(plantb_id, 9, error).bind(presgrp_id, 10, error).bind(hour_group_id, 11, error).bind(shift_id, 12, error);

		return true;
	}

	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo error)
	{
		// Query parameters are zero-based, unlike the one-based statement positions, and follow
		// the key order of getSelectByPrimaryKeyString.
		query.setParameter(fk_company_id, 0);
		query.setParameter(plantb_id, 1);
		query.setParameter(presgrp_id, 2);
		query.setParameter(hour_group_id, 3);
		query.setParameter(shift_id, 4);
		return true;
	}

	@Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo error)
	{
		// Only four key parts are bound and shift_id is left out, matching the four placeholders
		// of getFullIteratorString.
		query.setParameter(fk_company_id, 0);
		query.setParameter(plantb_id, 1);
		query.setParameter(presgrp_id, 2);
		query.setParameter(hour_group_id, 3);
		return true;
	}

	/**
	 * Reads twelve consecutive columns starting at startingField, so the row can sit inside a
	 * wider result; with startingField 3, fk_company_id comes from column 3 and sync_stamp from
	 * column 14.
	 */
	public void getDbValues(DbBaseQuery query, int startingField)
	{
		// String columns are trimmed, so padded database values come back without surrounding
		// spaces before keys are compared.
		fk_company_id = query.getValue(startingField, fk_company_id).trim();
		plantb_id = query.getValue(startingField+1, plantb_id).trim();
		presgrp_id = query.getValue(startingField+2, presgrp_id).trim();
		hour_group_id = query.getValue(startingField+3, hour_group_id).trim();
		shift_id = query.getValue(startingField+4, shift_id).trim();
		description = query.getValue(startingField+5, description).trim();
		duration = query.getValue(startingField+6, duration);
		// The time columns are fetched in the type HRSpecializedTime reports for its stored form
		// and converted back into time objects.
		start_time_1 = HRSpecializedTime.buildFromDbField(query.getValue(startingField+7, HRSpecializedTime.getDbFieldTYPE()));
		end_time_1 = HRSpecializedTime.buildFromDbField(query.getValue(startingField+8, HRSpecializedTime.getDbFieldTYPE()));
		start_time_2 = HRSpecializedTime.buildFromDbField(query.getValue(startingField+9, HRSpecializedTime.getDbFieldTYPE()));
		end_time_2 = HRSpecializedTime.buildFromDbField(query.getValue(startingField+10, HRSpecializedTime.getDbFieldTYPE()));
		sync_stamp = query.getValue(startingField+11, sync_stamp);

	}

	/**
	 * A plain select from getSelectStringSTATIC or the by-key and iterator strings puts these
	 * columns first, hence offset 0.
	 */
	@Override
	public void getDbValues(DbBaseQuery query)
	{
		getDbValues(query, 0);
	}

	@Override
	public void emptyValues()
	{
		// Only the non-key fields are reset here, to an empty description and zero duration and
		// times; the key ids are left to the base class.
		super.emptyValues();
			description = "";
			duration = HRInterval.zero();
			start_time_1 = HRSpecializedTime.zero();
			end_time_1 = HRSpecializedTime.zero();
			start_time_2 = HRSpecializedTime.zero();
			end_time_2 = HRSpecializedTime.zero();

	}

	@Override
	public String toString()
	{
		// A row with ids C1, P1, G1, H1, S1 prints as "C1/P1/G1/H1/S1".
		return StringUtilities.join("/", Arrays.asList(fk_company_id, plantb_id, presgrp_id, hour_group_id, shift_id));
	}

	@Override
	public int hashCode()
	{
		// Hashing the slash-joined key means rows with the same five ids get the same hash.
		return toString().hashCode();
	}

	@Override
	public boolean equals(Object o)
	{
		// The test is against this base type, so two different subclasses with the same key ids
		// count as equal.
		if ( o instanceof HRWReasonHourGroupChangeShiftDAO )
		{
			HRWReasonHourGroupChangeShiftDAO other = (HRWReasonHourGroupChangeShiftDAO)o;
			if ( StringUtilities.Equal(other.fk_company_id, this.fk_company_id) && StringUtilities.Equal(other.plantb_id, this.plantb_id) && StringUtilities.Equal(other.presgrp_id, this.presgrp_id) && StringUtilities.Equal(other.hour_group_id, this.hour_group_id) && StringUtilities.Equal(other.shift_id, this.shift_id) )
			{
				return true;
			}
		}
		return false;
	}

	public static int getFieldCountSTATIC()
	{
		// Must match the twelve columns read by getDbValues and listed in every select, insert and
		// replace string.
		return 12;
	}

	public static String getTableNameSTATIC()
	{
		return "hrw_diff_reason_hour_group_change_shifts";
	}

	@Override
	protected String getDeleteString()
	{
		return "delete from hrw_diff_reason_hour_group_change_shifts where fk_company_id = ? AND plantb_id = ? AND presgrp_id = ? AND hour_group_id = ? AND shift_id = ?";
	}

	@Override
	protected String getExistenceQueryString()
	{
		return "select exists(select 1 from hrw_diff_reason_hour_group_change_shifts where fk_company_id = ? AND plantb_id = ? AND presgrp_id = ? AND hour_group_id = ? AND shift_id = ? limit 1)";
	}

	@Override
	protected String getFullIteratorString()
	{
		return "select fk_company_id, plantb_id, presgrp_id, hour_group_id, shift_id, description, duration, start_time_1, end_time_1, start_time_2, end_time_2, sync_stamp from hrw_diff_reason_hour_group_change_shifts WHERE fk_company_id = ? AND plantb_id = ? AND presgrp_id = ? AND hour_group_id = ?";
	}

	@Override
	protected String getInsertString()
	{
		return "insert into hrw_diff_reason_hour_group_change_shifts(fk_company_id, plantb_id, presgrp_id, hour_group_id, shift_id, description, duration, start_time_1, end_time_1, start_time_2, end_time_2, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
	protected String getReplaceString()
	{
		// Same column order and binder as the insert string, bound by bindAllColumns.
		return "replace into hrw_diff_reason_hour_group_change_shifts(fk_company_id, plantb_id, presgrp_id, hour_group_id, shift_id, description, duration, start_time_1, end_time_1, start_time_2, end_time_2, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString()
	{
		return "select fk_company_id, plantb_id, presgrp_id, hour_group_id, shift_id, description, duration, start_time_1, end_time_1, start_time_2, end_time_2, sync_stamp from hrw_diff_reason_hour_group_change_shifts where fk_company_id = ? AND plantb_id = ? AND presgrp_id = ? AND hour_group_id = ? AND shift_id = ?";
	}

	@Override
	protected String getUpdateString()
	{
		// Rewrites the six non-key columns and sync_stamp of the single row picked by the full
		// key.
		return "update hrw_diff_reason_hour_group_change_shifts set description = ?, duration = ?, start_time_1 = ?, end_time_1 = ?, start_time_2 = ?, end_time_2 = ?, sync_stamp = ?  where fk_company_id = ? AND plantb_id = ? AND presgrp_id = ? AND hour_group_id = ? AND shift_id = ?";
	}
}
