/*
 * A syncable row of employee_planned_durations_hut holding one employee's planned working
 * durations for a period. The row is keyed by company, employee and start date. It stores an end
 * date, an interval for each weekday, one for holidays and a weekly total. The bind and read
 * methods map fields to placeholder and column positions, and these must follow the column order
 * in the SQL strings further down. Values arrive from JSON or protobuf, where durations are whole
 * minutes. The employee identity is set separately from the period values.
 */
package com.renvalor.hrobjects.HUT;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.hut.HutPlanning;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import org.json.JSONException;

public class HREmployeePlannedDurationHUT extends DbSyncableDao
{
	/**
	 * These delegate to the statics, so the instance view and the static queries share one
	 * definition of the table and its 14 columns.
	 */
	public int getFieldCount() { return getFieldCountSTATIC(); }
	public String getTableName() { return getTableNameSTATIC(); }
	public String getSelectString() { return getSelectStringSTATIC(); }

	// Getters and setters
	public String getCompanyId() { return company_id; }
	public void setCompanyId(String val) { company_id = val; }
	public String getEmpId() { return emp_id; }
	public void setEmpId(String val) { emp_id = val; }
	public IHRDate getStartDate() { return start_date; }
	public void setStartDate(IHRDate val) { start_date = val; }
	public IHRDate getEndDate() { return end_date; }
	public void setEndDate(IHRDate val) { end_date = val; }
	public IHRInterval getDurationMon() { return duration_mon; }
	public void setDurationMon(IHRInterval val) { duration_mon = val; }
	public IHRInterval getDurationTue() { return duration_tue; }
	public void setDurationTue(IHRInterval val) { duration_tue = val; }
	public IHRInterval getDurationWed() { return duration_wed; }
	public void setDurationWed(IHRInterval val) { duration_wed = val; }
	public IHRInterval getDurationThu() { return duration_thu; }
	public void setDurationThu(IHRInterval val) { duration_thu = val; }
	public IHRInterval getDurationFri() { return duration_fri; }
	public void setDurationFri(IHRInterval val) { duration_fri = val; }
	public IHRInterval getDurationSat() { return duration_sat; }
	public void setDurationSat(IHRInterval val) { duration_sat = val; }
	public IHRInterval getDurationSun() { return duration_sun; }
	public void setDurationSun(IHRInterval val) { duration_sun = val; }
	public IHRInterval getDurationHol() { return duration_hol; }
	public void setDurationHol(IHRInterval val) { duration_hol = val; }
	public IHRInterval getWeekDuration() { return week_duration; }
	public void setWeekDuration(IHRInterval val) { week_duration = val; }

	@Override
	protected boolean bindAllColumns(DbStatement stmt, errorInfo err)
	{
		// Positions 1 to 14 follow the column list of the insert and replace strings. The method
		// returns true without inspecting err.
		stmt.bind(company_id, 1, err)
			.bind(emp_id, 2, err)
			.bind(start_date, 3, err)
			.bind(end_date, 4, err)
			.bind(duration_mon, 5, err)
			.bind(duration_tue, 6, err)
			.bind(duration_wed, 7, err)
			.bind(duration_thu, 8, err)
			.bind(duration_fri, 9, err)
			.bind(duration_sat, 10, err)
			.bind(duration_sun, 11, err)
			.bind(duration_hol, 12, err)
			.bind(week_duration, 13, err)
			.bind(sync_stamp, 14, err);
		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err)
	{
		// The three key fields are bound in the order of the where clause shared by the delete,
		// existence and select-by-key strings.
		stmt.bind(company_id, 1, err)
			.bind(emp_id, 2, err)
			.bind(start_date, 3, err);
		return true;
	}

	@Override
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err)
	{
		// The update string lists the eleven set columns first and the key last, so the key fields
		// move to positions 12 to 14; start_date is never changed by an update.
		stmt.bind(end_date, 1, err)
			.bind(duration_mon, 2, err)
			.bind(duration_tue, 3, err)
			.bind(duration_wed, 4, err)
			.bind(duration_thu, 5, err)
			.bind(duration_fri, 6, err)
			.bind(duration_sat, 7, err)
			.bind(duration_sun, 8, err)
			.bind(duration_hol, 9, err)
			.bind(week_duration, 10, err)
			.bind(sync_stamp, 11, err)
			.bind(company_id, 12, err)
			.bind(emp_id, 13, err)
			.bind(start_date, 14, err);
		return true;
	}

	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo err)
	{
		// Query parameters here are zero-based, while statement binds above start at 1.
		qry.setParameter(company_id, 0);
		qry.setParameter(emp_id, 1);
		qry.setParameter(start_date, 2);
		return true;
	}

	@Override
	protected boolean bindFullIterator(DbBaseQuery qry, errorInfo err)
	{
		// Only company and employee are bound, so the iterator returns every period of that
		// employee.
		qry.setParameter(company_id, 0);
		qry.setParameter(emp_id, 1);
		return true;
	}

	@Override
	protected void getDbValues(DbBaseQuery qry)
	{
		// Indexes follow the column order of the select strings. The two identifiers are trimmed,
		// while the dates and intervals are kept as read.
		company_id = qry.getValue(0, company_id).trim();
		emp_id = qry.getValue(1, emp_id).trim();
		start_date = qry.getValue(2, start_date);
		end_date = qry.getValue(3, end_date);
		duration_mon = qry.getValue(4, duration_mon);
		duration_tue = qry.getValue(5, duration_tue);
		duration_wed = qry.getValue(6, duration_wed);
		duration_thu = qry.getValue(7, duration_thu);
		duration_fri = qry.getValue(8, duration_fri);
		duration_sat = qry.getValue(9, duration_sat);
		duration_sun = qry.getValue(10, duration_sun);
		duration_hol = qry.getValue(11, duration_hol);
		week_duration = qry.getValue(12, week_duration);
		sync_stamp = qry.getValue(13, sync_stamp);
	}

	/*
	 * Constructor
	 */
	public HREmployeePlannedDurationHUT()
	{
		super();
	}

	/*
	 * Factory
	 */
	@Override
	public DbDao factoryNew()
	{
		return new HREmployeePlannedDurationHUT();
	}

	@Override
	public void emptyValues()
	{
		// Only the non-key values are reset here, to a zero date and zero intervals; company_id,
		// emp_id and start_date stay as the base reset leaves them.
		super.emptyValues();
		end_date = HRDate.zero();
		duration_mon = HRInterval.zero();
		duration_tue = HRInterval.zero();
		duration_wed = HRInterval.zero();
		duration_thu = HRInterval.zero();
		duration_fri = HRInterval.zero();
		duration_sat = HRInterval.zero();
		duration_sun = HRInterval.zero();
		duration_hol = HRInterval.zero();
		week_duration = HRInterval.zero();
	}

	// JSON fields
	public static final String JSON_start_date = "start_date";
	public static final String JSON_end_date = "end_date";
	public static final String JSON_week_duration = "week_duration";
	public static final String JSON_duration_mon = "duration_mon";
	public static final String JSON_duration_tue = "duration_tue";
	public static final String JSON_duration_wed = "duration_wed";
	public static final String JSON_duration_thu = "duration_thu";
	public static final String JSON_duration_fri = "duration_fri";
	public static final String JSON_duration_sat = "duration_sat";
	public static final String JSON_duration_sun = "duration_sun";
	public static final String JSON_duration_hol = "duration_hol";

	public void fromWebServiceValues(JSONObjectExt json) throws JSONException
	{
		// The JSON gives only the period and durations; company_id and emp_id must be set through
		// the setters or setEmpIdentFromProto.
		start_date = json.getHRDate(JSON_start_date);
		end_date = json.getHRDate(JSON_end_date);
		// Each duration arrives as an integer count of minutes; for example 480 on Monday becomes
		// an eight-hour interval.
		duration_mon = HRInterval.buildFromWebService_Minutes(json.getInt(JSON_duration_mon));
		duration_tue = HRInterval.buildFromWebService_Minutes(json.getInt(JSON_duration_tue));
		duration_wed = HRInterval.buildFromWebService_Minutes(json.getInt(JSON_duration_wed));
		duration_thu = HRInterval.buildFromWebService_Minutes(json.getInt(JSON_duration_thu));
		duration_fri = HRInterval.buildFromWebService_Minutes(json.getInt(JSON_duration_fri));
		duration_sat = HRInterval.buildFromWebService_Minutes(json.getInt(JSON_duration_sat));
		duration_sun = HRInterval.buildFromWebService_Minutes(json.getInt(JSON_duration_sun));
		duration_hol = HRInterval.buildFromWebService_Minutes(json.getInt(JSON_duration_hol));
		week_duration = HRInterval.buildFromWebService_Minutes(json.getInt(JSON_week_duration));
	}

	/*
	 * Proto management
	 */
	public void setEmpIdentFromProto(HrEmployee.HREmployeeIdent ident)
	{
		// fromProto does not touch company_id or emp_id, so this must also be called before the
		// row is keyed and saved.
		company_id = ident.getCompanyId().trim();
		emp_id = ident.getEmployeeId().trim();
	}

	public void fromProto(HutPlanning.PlannedDuration proto)
	{
		// Both period dates are converted from their protobuf form; the durations below are
		// minutes, as in the JSON path.
		start_date = ProtobufConverters.parse(proto.getStartDate());
		end_date = ProtobufConverters.parse(proto.getEndDate());
		duration_mon = HRInterval.buildFromWebService_Minutes(proto.getDurationMon());
		duration_tue = HRInterval.buildFromWebService_Minutes(proto.getDurationTue());
		duration_wed = HRInterval.buildFromWebService_Minutes(proto.getDurationWed());
		duration_thu = HRInterval.buildFromWebService_Minutes(proto.getDurationThu());
		duration_fri = HRInterval.buildFromWebService_Minutes(proto.getDurationFri());
		duration_sat = HRInterval.buildFromWebService_Minutes(proto.getDurationSat());
		duration_sun = HRInterval.buildFromWebService_Minutes(proto.getDurationSun());
		duration_hol = HRInterval.buildFromWebService_Minutes(proto.getDurationHol());
		week_duration = HRInterval.buildFromWebService_Minutes(proto.getWeekDuration());
	}

	/*
	 * Helpers
	 */
	// Days go from 1 (Monday) to 7 (Sunday); 9 selects the holiday duration
	public IHRInterval getDurationByDay(int day)
	{
		// The stored interval object itself is returned for the days 1 to 7 and for 9. Any other
		// value, such as 0, 8 or a negative number, gets a zero interval; for example day 3
		// returns duration_wed.
		IHRInterval retVal;
		switch(day)
		{
			case 1:
				retVal = duration_mon;
				break;
			case 2:
				retVal = duration_tue;
				break;
			case 3:
				retVal = duration_wed;
				break;
			case 4:
				retVal = duration_thu;
				break;
			case 5:
				retVal = duration_fri;
				break;
			case 6:
				retVal = duration_sat;
				break;
			case 7:
				retVal = duration_sun;
				break;
			case 9:
				retVal = duration_hol;
				break;
			default:
				retVal = HRInterval.zero();
				break;
		}
		return retVal;
	}

	public IHRDateRange getDateRange()
	{
		// The range is built fresh from the current start and end dates, so later setter calls are
		// reflected on the next call.
		return new HRDateRange(start_date, end_date);
	}

	/*
	*	Statics
	*/
	public final static int getFieldCountSTATIC() { return 14; }
	/**
	 * The trailing space lets callers append a where clause straight after the table name.
	 */
	public final static String getSelectStringSTATIC() { return "select company_id, emp_id, start_date, end_date, duration_mon, duration_tue, duration_wed, duration_thu, duration_fri, duration_sat, duration_sun, duration_hol, week_duration, sync_stamp from " + getTableNameSTATIC() + " "; }
	public final static String getTableNameSTATIC() { return "employee_planned_durations_hut"; }

	/*
	*	Query strings
	*/
	protected String getDeleteString()
	{
		return "delete from employee_planned_durations_hut where company_id = ? AND  emp_id = ? AND  start_date = ? ";
	}

	protected String getExistenceQueryString()
	{
		// This checks whether a row with the full key exists, stopping at the first match.
		return "select exists(select 1 from employee_planned_durations_hut where company_id = ? AND  emp_id = ? AND  start_date = ?  limit 1)";
	}

	protected String getFullIteratorString()
	{
		return "select company_id, emp_id, start_date, end_date, duration_mon, duration_tue, duration_wed, duration_thu, duration_fri, duration_sat, duration_sun, duration_hol, week_duration, sync_stamp from employee_planned_durations_hut WHERE company_id = ? AND  emp_id = ? ";
	}

	protected String getInsertString()
	{
		return "insert into employee_planned_durations_hut(company_id, emp_id, start_date, end_date, duration_mon, duration_tue, duration_wed, duration_thu, duration_fri, duration_sat, duration_sun, duration_hol, week_duration, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	protected String getReplaceString()
	{
		// Unlike insert, replace overwrites a row that has the same key instead of failing. Its
		// placeholders line up with bindAllColumns.
		return "replace into employee_planned_durations_hut(company_id, emp_id, start_date, end_date, duration_mon, duration_tue, duration_wed, duration_thu, duration_fri, duration_sat, duration_sun, duration_hol, week_duration, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	protected String getSelectByPrimaryKeyString()
	{
		return "select company_id, emp_id, start_date, end_date, duration_mon, duration_tue, duration_wed, duration_thu, duration_fri, duration_sat, duration_sun, duration_hol, week_duration, sync_stamp from employee_planned_durations_hut where company_id = ? AND  emp_id = ? AND  start_date = ? ";
	}

	protected String getUpdateString()
	{
		// The placeholder order here is the one bindForFullUpdate follows: values 1 to 11, then
		// key 12 to 14.
		return "update employee_planned_durations_hut set end_date = ?,  duration_mon = ?,  duration_tue = ?,  duration_wed = ?,  duration_thu = ?,  duration_fri = ?,  duration_sat = ?,  duration_sun = ?,  duration_hol = ?,  week_duration = ?,  sync_stamp = ? where company_id = ? AND  emp_id = ? AND  start_date = ? ";
	}

	// Member variables
	protected String company_id;
	protected String emp_id;
	protected IHRDate start_date;
	protected IHRDate end_date;
	protected IHRInterval duration_mon;
	protected IHRInterval duration_tue;
	protected IHRInterval duration_wed;
	protected IHRInterval duration_thu;
	protected IHRInterval duration_fri;
	protected IHRInterval duration_sat;
	protected IHRInterval duration_sun;
	protected IHRInterval duration_hol;
	/**
	 * The weekly total is stored and loaded as its own value; nothing here derives it from the
	 * daily intervals.
	 */
	protected IHRInterval week_duration;
}
