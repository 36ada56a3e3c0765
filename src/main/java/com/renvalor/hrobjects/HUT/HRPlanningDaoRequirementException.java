/*
 * Stores the exception dates attached to one planning requirement in the
 * planning_hut_requirements_exceptions table, one row for each date. The key has seven columns:
 * the six copied from the parent requirement by SetKeyForParent plus exception_date, which
 * fromWebServiceValues reads from JSON. The bind methods fill placeholders in exactly the column
 * order of the matching SQL string, so a column added or moved must change both sides together.
 * customSyncTable is the sync clean-up step: after fresh rows are written with the current sync
 * stamp, it removes the stale ones that overlap the synced period.
 */
package com.renvalor.hrobjects.HUT;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HUT.IHRSchdGroupIdent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;

public class HRPlanningDaoRequirementException extends DbSyncableDao
{
	/* Exception behaviour flags */
	public static final int EXCEPTION_BEHAVIOUR_UNSPECIFIED = 0;
	/**
	 * Values for exception_behaviour; emptyValues resets to the unspecified value.
	 */
	public static final int EXCEPTION_BEHAVIOUR_MANDATORY = 1;
	public static final int EXCEPTION_BEHAVIOUR_EXCLUDED = 2;

	/**
	 * With SOURCE retention this annotation is dropped at compile time and only marks ints meant
	 * to hold one of the three behaviour constants; setExceptionBehaviour stores any int without
	 * checking.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface RequirementExceptionBehaviour {}
	
	/**
	 * JSON key that fromWebServiceValues reads the exception date from.
	 */
	public static final String JSON_exception_date = "date";

	protected String activity_company_id;
	protected String schd_group_id;
	protected String job_order_id;
	protected String activity_id;
	protected int activity_seq;
	protected IHRDate start_date;
	protected IHRDate end_date;

	/**
	 * Last part of the primary key, so one requirement can carry many exceptions, one per date.
	 */
	protected IHRDate exception_date;
	/**
	 * Not part of the key: getUpdateString can change it in place, together with end_date and
	 * sync_stamp.
	 */
	protected int exception_behaviour;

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

	public String getActivityCompanyId()
	{
		return activity_company_id;
	}

	public void setActivityCompanyId(String source)
	{
		activity_company_id = source;
	}

	public String getSchdGroupId()
	{
		return schd_group_id;
	}

	public void setSchdGroupId(String source)
	{
		schd_group_id = source;
	}

	public String getJobOrderId()
	{
		return job_order_id;
	}

	public void setJobOrderId(String source)
	{
		job_order_id = source;
	}

	public String getActivityId()
	{
		return activity_id;
	}

	public void setActivityId(String source)
	{
		activity_id = source;
	}

	public int getActivitySeq()
	{
		return activity_seq;
	}

	public void setActivitySeq(int source)
	{
		activity_seq = source;
	}

	public IHRDate getStartDate()
	{
		return start_date;
	}

	public void setStartDate(IHRDate source)
	{
		start_date = source;
	}

	public IHRDate getEndDate()
	{
		return end_date;
	}

	public void setEndDate(IHRDate source)
	{
		end_date = source;
	}

	public IHRDate getExceptionDate()
	{
		return exception_date;
	}

	public void setExceptionDate(IHRDate source)
	{
		exception_date = source;
	}

	public @RequirementExceptionBehaviour int getExceptionBehaviour()
	{
		return exception_behaviour;
	}

	public void setExceptionBehaviour(@RequirementExceptionBehaviour int source)
	{
		exception_behaviour = source;
	}

	protected boolean bindAllColumns(DbStatement st, errorInfo error)
	{
		// Positions 1 to 10 follow the column list of getInsertString and getReplaceString.
		st.bind(activity_company_id, 1, error).bind(schd_group_id, 2, error).bind(job_order_id, 3, error).bind(activity_id, 4, error).bind(activity_seq, 5, error).bind(start_date, 6, error).bind(end_date, 7, error).bind(exception_date, 8, error).bind(exception_behaviour, 9, error).bind(sync_stamp, 10, error);
		return true;
	}

	protected boolean bindStatementByPrimaryKey(DbStatement st, errorInfo error)
	{
		// Seven key columns in the order of the WHERE clauses in getDeleteString,
		// getExistenceQueryString and getSelectByPrimaryKeyString.
		st.bind(activity_company_id, 1, error).bind(schd_group_id, 2, error).bind(job_order_id, 3, error).bind(activity_id, 4, error).bind(activity_seq, 5, error).bind(start_date, 6, error).bind(exception_date, 7, error);
		return true;
	}

	protected boolean bindForFullUpdate(DbStatement st, errorInfo error)
	{
		// The three SET columns come first (1 to 3), then the seven key columns for the WHERE
		// clause (4 to 10), matching getUpdateString.
		st.bind(end_date, 1, error).bind(exception_behaviour, 2, error).bind(sync_stamp, 3, error).bind(activity_company_id, 4, error).bind(schd_group_id, 5, error).bind(job_order_id, 6, error).bind(activity_id, 7, error).bind(activity_seq, 8, error).bind(start_date, 9, error).bind(exception_date, 10, error);
		return true;
	}

	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo error)
	{
		// Query parameters are counted from 0, while statement binds start at 1.
		query.setParameter(activity_company_id, 0);
		query.setParameter(schd_group_id, 1);
		query.setParameter(job_order_id, 2);
		query.setParameter(activity_id, 3);
		query.setParameter(activity_seq, 4);
		query.setParameter(start_date, 5);
		query.setParameter(exception_date, 6);
		return true;
	}

	protected boolean bindFullIterator(DbBaseQuery query, errorInfo error)
	{
		// Only six key columns are bound, so the iterator returns every exception date of one
		// requirement.
		query.setParameter(activity_company_id, 0);
		query.setParameter(schd_group_id, 1);
		query.setParameter(job_order_id, 2);
		query.setParameter(activity_id, 3);
		query.setParameter(activity_seq, 4);
		query.setParameter(start_date, 5);
		return true;
	}

	protected void getDbValues(DbBaseQuery query)
	{
		// Indices 0 to 9 follow the select column order; string columns have surrounding
		// whitespace trimmed.
		activity_company_id = query.getValue(0, activity_company_id).trim();
		schd_group_id = query.getValue(1, schd_group_id).trim();
		job_order_id = query.getValue(2, job_order_id).trim();
		activity_id = query.getValue(3, activity_id).trim();
		activity_seq = query.getValue(4, activity_seq);
		start_date = query.getValue(5, start_date);
		end_date = query.getValue(6, end_date);
		exception_date = query.getValue(7, exception_date);
		exception_behaviour = query.getValue(8, exception_behaviour);
		sync_stamp = query.getValue(9, sync_stamp);
	}

	public DbDao factoryNew()
	{
		return new HRPlanningDaoRequirementException();
	}

	public void emptyValues()
	{
		super.emptyValues();

		// Resets the columns that are not set from the parent or from JSON.
		end_date = HRDate.zero();
		exception_behaviour = EXCEPTION_BEHAVIOUR_UNSPECIFIED;
	}

	@Override
	public boolean SetKeyForParent(DbDao parent)
	{
		// The cast throws ClassCastException if the parent is not a requirement row.
		HRPlanningDaoRequirement req = (HRPlanningDaoRequirement)parent;

		activity_company_id = req.getActivityCompanyId();
		schd_group_id = req.getSchdGroupId();
		job_order_id = req.getJobOrderId();
		activity_id = req.getActivityId();
		activity_seq = req.getActivitySeq();
		start_date = req.getStartDate();
		// end_date is copied too, although it is not a key column, so the exception carries the
		// requirement's end date.
		end_date = req.getEndDate();

		return true;
	}

	public void fromWebServiceValues(JSONObjectExt docRoot) throws JSONException
	{
		// Only the date is read from JSON; exception_behaviour keeps whatever value it already
		// had.
		exception_date = docRoot.getHRDate(JSON_exception_date);
	}

	public static int customSyncTable(IHRSchdGroupIdent company, IHRDateRange dates, DbSyncContext syncContext, errorInfo error)
	{
		final String tableName = getTableNameSTATIC();
		DbStatement st = DbContext.get().createStatement();

		// Two ranges overlap when each starts no later than the other ends: a row spanning days 5
		// to 10 overlaps a synced range of days 1 to 7, since 10 >= 1 and 5 <= 7, so it is deleted
		// if its sync_stamp is below the current level. Rows written in this sync are kept.
		String sql = "delete from " + tableName +
			" where " +
			"end_date >= ? and start_date <= ? and " +
			"activity_company_id = ? and " +
			"schd_group_id = ? and " +
			"sync_stamp < ?";

		st.setSqlString(sql);
		st.bind(dates.getStartDate(), 1, error).bind(dates.getEndDate(), 2, error).bind(company.getCompanyId(), 3, error).bind(company.getSchdGroupId(), 4, error).bind(syncContext.getSyncLevel(error), 5, error);
		return st.executeUpdateDelete(error);
	}

	public static final int getFieldCountSTATIC()
	{
		// Matches the ten columns in the select, insert and replace strings.
		return 10;
	}

	public static final String getSelectStringSTATIC()
	{
		return "select activity_company_id, schd_group_id, job_order_id, activity_id, activity_seq, start_date, end_date, exception_date, exception_behaviour, sync_stamp from planning_hut_requirements_exceptions ";
	}

	public static final String getTableNameSTATIC()
	{
		return "planning_hut_requirements_exceptions";
	}

	protected String getDeleteString()
	{
		return "delete from planning_hut_requirements_exceptions where activity_company_id = ? AND  schd_group_id = ? AND  job_order_id = ? AND  activity_id = ? AND  activity_seq = ? AND  start_date = ? AND  exception_date = ? ";
	}

	protected String getExistenceQueryString()
	{
		return "select exists(select 1 from planning_hut_requirements_exceptions where activity_company_id = ? AND  schd_group_id = ? AND  job_order_id = ? AND  activity_id = ? AND  activity_seq = ? AND  start_date = ? AND  exception_date = ?  limit 1)";
	}

	protected String getFullIteratorString()
	{
		return "select activity_company_id, schd_group_id, job_order_id, activity_id, activity_seq, start_date, end_date, exception_date, exception_behaviour, sync_stamp from planning_hut_requirements_exceptions WHERE activity_company_id = ? AND  schd_group_id = ? AND  job_order_id = ? AND  activity_id = ? AND  activity_seq = ? AND  start_date = ? ";
	}

	protected String getInsertString()
	{
		return "insert into planning_hut_requirements_exceptions(activity_company_id, schd_group_id, job_order_id, activity_id, activity_seq, start_date, end_date, exception_date, exception_behaviour, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	protected String getReplaceString()
	{
		// REPLACE overwrites any existing row with the same key, so writing the same exception
		// again updates it rather than failing.
		return "replace into planning_hut_requirements_exceptions(activity_company_id, schd_group_id, job_order_id, activity_id, activity_seq, start_date, end_date, exception_date, exception_behaviour, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	protected String getSelectByPrimaryKeyString()
	{
		return "select activity_company_id, schd_group_id, job_order_id, activity_id, activity_seq, start_date, end_date, exception_date, exception_behaviour, sync_stamp from planning_hut_requirements_exceptions where activity_company_id = ? AND  schd_group_id = ? AND  job_order_id = ? AND  activity_id = ? AND  activity_seq = ? AND  start_date = ? AND  exception_date = ? ";
	}

	protected String getUpdateString()
	{
		return "update planning_hut_requirements_exceptions set end_date = ?,  exception_behaviour = ?,  sync_stamp = ? where activity_company_id = ? AND  schd_group_id = ? AND  job_order_id = ? AND  activity_id = ? AND  activity_seq = ? AND  start_date = ? AND  exception_date = ? ";
	}
}
