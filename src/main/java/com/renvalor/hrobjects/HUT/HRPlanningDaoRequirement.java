/*
 * Stores one HUT planning requirement per row of planning_hut_requirements, keyed by company,
 * schedule group, job order, activity, sequence and start date. Records arrive as web-service JSON
 * or protobuf and are converted into fields. During a sync, the static parser writes each
 * requirement with a replace and then writes its nested excluded and mandatory dates through
 * HRPlanningDaoRequirementException. customSyncTables then deletes requirement and exception rows
 * in each planning window that carry an older sync stamp. The alternate-weekday flags are packed
 * into one integer bit mask for storage and unpacked when read.
 */
package com.renvalor.hrobjects.HUT;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IFilterable;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.UUIDUtils;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HUT.IHRPlanningWindowIdent;
import com.renvalor.hrinterfaces.HUT.IHRSchdGroupIdent;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrinterfaces.enums.DayOfWeekParserHR;
import com.renvalor.hrinterfaces.enums.HREventWindow;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hrprotobuf.hut.HutPlanningActivity;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One instance is one row; the static parser reuses a single instance for a whole response, so
 * callers must not keep a reference to it between items.
 */
public class HRPlanningDaoRequirement extends DbSyncableDao implements IFilterable {

	/**
	 * Key names read from each web-service requirement object; the nested exception arrays sit
	 * inside each requirement object, and JSON_ARRAY is the top-level array in the response.
	 */
	public static final String JSON_schd_group_id = "schd_group_id";
	public static final String JSON_job_order_id = "act_jobord";
	public static final String JSON_activity_id = "act_code";
	public static final String JSON_activity_seq = "act_nr";
	public static final String JSON_activity_company_id = "act_company_id";
	public static final String JSON_start_date = "start_date";
	public static final String JSON_end_date  = "end_date";
	public static final String JSON_has_alt_days  = "tp_nr";
	public static final String JSON_alt_start_day = "workingfirstday";
	public static final String JSON_week_alt_days="weeklyschedule";
	public static final String JSON_freq_window = "act_tpper";
	public static final String JSON_freq_distance = "act_qtper";
	public static final String JSON_freq_occour = "act_qtoccor";
	public static final String JSON_oper_occour = "act_qtemploy";
	public static final String JSON_is_holiday_addition = "act_flintegr";
	public static final String JSON_duration = "duration";
	public static final String JSON_can_break = "act_break";
	public static final String JSON_break_unit = "act_gran";
	public static final String JSON_activity_start = "act_start";
	public static final String JSON_activity_end  = "act_end";
	public static final String JSON_break_start = "break_start";
	public static final String JSON_break_end  ="break_end";
	public static final String JSON_sched_type  ="act_par_type";
	public static final String JSON_ARRAY = "act_needs";
	public static final String JSON_ARRAY_EXCEPTION_EXCLUDED	=	"excluded_dates";
	public static final String JSON_ARRAY_EXCEPTION_MANDATORY	=	"mandatory_dates";
	
	/**
	 * The first six fields form the row key used by the delete, existence, select-by-key and
	 * update statements and by equals.
	 */
	protected String activity_company_id;
	protected String schd_group_id;
	protected String job_order_id;
	protected String activity_id;
	protected int activity_seq;
	protected IHRDate start_date;
	protected IHRDate end_date;
	protected boolean has_alt_days;
	protected int alt_start_day;
	/**
	 * The eighth slot is never written by the string parser but is still counted when the mask is
	 * built, so it can only be set from a stored mask.
	 */
	protected boolean[] week_alt_days = new boolean[8]; //NOTE: days 1-7 are stored at indexes 0-6
	protected String sched_type;
	/**
	 * Must be non-null whenever a row is bound, because both bind methods call getAppCode on it;
	 * emptyValues sets it to Unspecified.
	 */
	protected HREventWindow freq_window;
	protected int freq_distance;
	protected int freq_occour;
	protected int oper_occour;
	protected boolean is_holiday_addition;
	/**
	 * All four times must be non-null when binding, since toDbField is called on each; emptyValues
	 * and both parsers set them to zero when no time is given.
	 */
	protected IHRSpecializedTime activity_start;
	protected IHRSpecializedTime activity_end;
	protected IHRSpecializedTime break_start;
	protected IHRSpecializedTime break_end;
	protected IHRInterval duration;
	protected boolean can_break;
	protected IHRInterval break_unit;	
	/**
	 * emptyValues sets a new random value each time it runs, and neither parser overwrites it, so
	 * every replace from a sync stores a fresh identifier.
	 */
	protected String row_uuid;
	
	//#region properties
		public String getActivityCompanyId(){ return activity_company_id; }
		public void setActivityCompanyId( String a_value ){ activity_company_id  = a_value; }
		
		public String getSchdGroupId(){ return schd_group_id; }
		public void setSchdGroupId( String a_value ){ schd_group_id  = a_value; }
		
		public String getJobOrderId(){ return job_order_id; }
		public void setJobOrderId( String a_value ){ job_order_id  = a_value; }
		
		public String getActivityId(){ return activity_id; }
		public void setActivityId( String a_value ){ activity_id  = a_value; }
		
		public int getActivitySeq(){ return activity_seq; }
		public void setActivitySeq( int a_value ){ activity_seq  = a_value; }
		
		public IHRDate getStartDate(){ return start_date; }
		public void setStartDate( IHRDate a_value ){ start_date  = a_value; }
		
		public IHRDate getEndDate(){ return end_date; }
		public void setEndDate( IHRDate a_value ){ end_date  = a_value; }
		
		public HREventWindow getFreqWindow(){ return freq_window; }
		public void setFreqWindow( HREventWindow a_value ){ freq_window  = a_value; }
		
		public int getFreqDistance(){ return freq_distance; }
		public void setFreqDistance( int a_value ){ freq_distance  = a_value; }
		
		public int getFreqOccour(){ return freq_occour; }
		public void setFreqOccour( int a_value ){ freq_occour  = a_value; }
		
		public int getOperOccour(){ return oper_occour; }
		public void setOperOccour( int a_value ){ oper_occour  = a_value; }
		
		public boolean getIsHolidayAddition(){ return is_holiday_addition; }
		public void setIsHolidayAddition( boolean a_value ){ is_holiday_addition  = a_value; }
		
		public IHRSpecializedTime getActivityStart(){ return activity_start; }
		public void setActivityStart( IHRSpecializedTime a_value ){ activity_start = a_value; }
		
		public IHRSpecializedTime getActivityEnd(){ return activity_end; }
		public void setActivityEnd( IHRSpecializedTime a_value ){ activity_end = a_value; }
		
		public IHRSpecializedTime getBreakStart(){ return break_start; }
		public void setBreakStart( IHRSpecializedTime a_value ){ break_start = a_value; }
		
		public IHRSpecializedTime getBreakEnd(){ return break_end; }
		public void setBreakEnd( IHRSpecializedTime a_value ){ break_end = a_value; }
		
		public IHRInterval getDuration(){ return duration; }
		public void setDuration( IHRInterval a_value ){ duration = a_value; }
		
		public boolean getCanBreak(){ return can_break; }
		public void setCanBreak( boolean a_value ){ can_break = a_value; }
		
		public IHRInterval getBreakUnit(){ return break_unit; }
		public void setBreakUnit( IHRInterval a_value ){ break_unit = a_value; }
		
		public String getRowUuid(){ return row_uuid; }
		public void setRowUuid( String a_value ){ row_uuid = a_value; }
		
		public HRSchdGroupHUT getSchdGroupHUT(){ return schdGroupHUT; }
		public void setSchdGroupHUT( HRSchdGroupHUT a_value ){ schdGroupHUT = a_value; }
		
		public HRActivityHUT getActivityHUT(){ return activityHUT; }
		public void setActivityHUT(HRActivityHUT a_value ){ activityHUT = a_value; }
		
		public boolean isMaterializationSatisfied(){ return materialization_satisfied; }
	//#endregion
	
	//helpers
	protected HRSchdGroupHUT schdGroupHUT;
	protected HRActivityHUT activityHUT;
	protected boolean materialization_satisfied = false;

	public int getFieldCount() {
		return HRPlanningDaoRequirement.getFieldCountSTATIC();
	}
	/**
	 * Matches the 25 columns in the select, insert and replace strings and the 25 parameters bound
	 * by bindAllColumns; these must change together.
	 */
	static public final int getFieldCountSTATIC() {
		return 25;
	}
	
	/**
	 * Binds in the exact column order of the insert and replace strings, with 1-based positions.
	 * Each failure is reported only through o_error, because the method returns true whatever
	 * happens.
	 */
	@Override 
	protected boolean bindAllColumns(DbStatement a_stm, errorInfo o_error ) {
		a_stm
		.bind(activity_company_id, 1, o_error)
		.bind(schd_group_id, 2, o_error)
		.bind(job_order_id, 3, o_error)
		.bind(activity_id, 4, o_error)
		.bind(activity_seq, 5, o_error)
		.bind(start_date, 6, o_error)
		.bind(end_date, 7, o_error)
		.bind(has_alt_days, 8, o_error)
		.bind(getWeekAltDaysDBvalue(), 9, o_error)
		.bind(alt_start_day, 10, o_error)
		.bind(sched_type, 11, o_error)
		.bind(freq_window.getAppCode(), 12, o_error)
		.bind(freq_distance, 13, o_error)
		.bind(freq_occour, 14, o_error)
		.bind(oper_occour, 15, o_error)
		.bind(is_holiday_addition, 16, o_error)
		.bind(activity_start.toDbField(), 17, o_error)
		.bind(activity_end.toDbField(), 18, o_error)
		.bind(break_start.toDbField(), 19, o_error)
		.bind(break_end.toDbField(), 20, o_error)
		.bind(duration, 21, o_error)
		.bind(can_break, 22, o_error)
		.bind(break_unit, 23, o_error)
		.bind(row_uuid, 24, o_error)
		.bind(sync_stamp, 25, o_error);
		return true;
	}

	@Override
	public String getSelectString() {
		return HRPlanningDaoRequirement.getSelectStringSTATIC();
	}
    /**
     * Column order here fixes the 0-based indexes read in getDbValues.
     */
    static public final String getSelectStringSTATIC() {
        return "select activity_company_id, schd_group_id, job_order_id, activity_id, activity_seq, start_date, end_date, has_alt_days, week_alt_days, alt_start_day, sched_type, freq_window, freq_distance, freq_occour, oper_occour, is_holiday_addition, activity_start, activity_end, break_start, break_end, duration, can_break, break_unit, row_uuid, sync_stamp from planning_hut_requirements ";
    }

	@Override
	public String getTableName() {
		return HRPlanningDaoRequirement.getTableNameSTATIC();
	}
    static public final String getTableNameSTATIC() {
        return "planning_hut_requirements";
    }
    
	@Override
	protected String getDeleteString() {
		// Matches a single row by the full six-column key, bound by bindStatementByPrimaryKey.
		return "delete from planning_hut_requirements where activity_company_id = ? AND  schd_group_id = ? AND  job_order_id = ? AND  activity_id = ? AND  activity_seq = ? AND  start_date = ? ";
	}

	@Override
	protected String getExistenceQueryString() {
        return "select exists(select 1 from planning_hut_requirements where activity_company_id = ? AND  schd_group_id = ? AND  job_order_id = ? AND  activity_id = ? AND  activity_seq = ? AND  start_date = ?  limit 1)";
    }

	@Override
	protected String getFullIteratorString() {
		// Filters on only the first five key columns, so it returns every start-date instance of
		// one activity task.
		return "select activity_company_id, schd_group_id, job_order_id, activity_id, activity_seq, start_date, end_date, has_alt_days, week_alt_days, alt_start_day, sched_type, freq_window, freq_distance, freq_occour, oper_occour, is_holiday_addition, activity_start, activity_end, break_start, break_end, duration, can_break, break_unit, row_uuid, sync_stamp from planning_hut_requirements WHERE activity_company_id = ? AND  schd_group_id = ? AND  job_order_id = ? AND  activity_id = ? AND  activity_seq = ? ";
	}
	
	@Override
	protected String getInsertString() {
		return "insert into planning_hut_requirements(activity_company_id, schd_group_id, job_order_id, activity_id, activity_seq, start_date, end_date, has_alt_days, week_alt_days, alt_start_day, sched_type, freq_window, freq_distance, freq_occour, oper_occour, is_holiday_addition, activity_start, activity_end, break_start, break_end, duration, can_break, break_unit, row_uuid, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getReplaceString() {
		// Used by the sync parser, so an incoming row with an existing key overwrites the stored
		// one instead of failing.
		return "replace into planning_hut_requirements(activity_company_id, schd_group_id, job_order_id, activity_id, activity_seq, start_date, end_date, has_alt_days, week_alt_days, alt_start_day, sched_type, freq_window, freq_distance, freq_occour, oper_occour, is_holiday_addition, activity_start, activity_end, break_start, break_end, duration, can_break, break_unit, row_uuid, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString() {
		return "select activity_company_id, schd_group_id, job_order_id, activity_id, activity_seq, start_date, end_date, has_alt_days, week_alt_days, alt_start_day, sched_type, freq_window, freq_distance, freq_occour, oper_occour, is_holiday_addition, activity_start, activity_end, break_start, break_end, duration, can_break, break_unit, row_uuid, sync_stamp from planning_hut_requirements where activity_company_id = ? AND  schd_group_id = ? AND  job_order_id = ? AND  activity_id = ? AND  activity_seq = ? AND  start_date = ? ";
	}
	
	@Override
	protected String getUpdateString() {
		// Sets the 19 non-key columns and matches on the six key columns; bindForFullUpdate binds
		// in this same order.
		return "update planning_hut_requirements set end_date = ?,  has_alt_days = ?,  week_alt_days = ?,  alt_start_day = ?,  sched_type = ?,  freq_window = ?,  freq_distance = ?,  freq_occour = ?,  oper_occour = ?,  is_holiday_addition = ?,  activity_start = ?,  activity_end = ?,  break_start = ?,  break_end = ?,  duration = ?,  can_break = ?,  break_unit = ?,  row_uuid = ?,  sync_stamp = ? where activity_company_id = ? AND  schd_group_id = ? AND  job_order_id = ? AND  activity_id = ? AND  activity_seq = ? AND  start_date = ? ";
	}

	/**
	 * Binds the six key columns at positions 1 to 6, which suits the delete, existence and
	 * select-by-key strings.
	 */
	@Override 
	protected boolean bindStatementByPrimaryKey(DbStatement a_stm,  errorInfo o_error) {
		 a_stm 
		 .bind(activity_company_id, 1, o_error)
		 .bind(schd_group_id, 2, o_error)
		 .bind(job_order_id, 3, o_error)
		 .bind(activity_id, 4, o_error)
		 .bind(activity_seq, 5, o_error)
		 .bind(start_date, 6, o_error);
		 return true;
	 }

	/**
	 * The 19 SET values come first and the six key values follow at positions 20 to 25, matching
	 * the placeholder order of the update string.
	 */
	@Override 
	protected boolean bindForFullUpdate(DbStatement a_stm, errorInfo o_error) {
		a_stm
		.bind(end_date, 1, o_error)
		.bind(has_alt_days, 2, o_error)
		.bind(getWeekAltDaysDBvalue(), 3, o_error)
		.bind(alt_start_day, 4, o_error)
		.bind(sched_type, 5, o_error)
		.bind(freq_window.getAppCode(), 6, o_error)
		.bind(freq_distance, 7, o_error)
		.bind(freq_occour, 8, o_error)
		.bind(oper_occour, 9, o_error)
		.bind(is_holiday_addition, 10, o_error)
		.bind(activity_start.toDbField(), 11, o_error)
		.bind(activity_end.toDbField(), 12, o_error)
		.bind(break_start.toDbField(), 13, o_error)
		.bind(break_end.toDbField(), 14, o_error)
		.bind(duration, 15, o_error)
		.bind(can_break, 16, o_error)
		.bind(break_unit, 17, o_error)
		.bind(row_uuid, 18, o_error)
		.bind(sync_stamp, 19, o_error)
		.bind(activity_company_id, 20, o_error)
		.bind(schd_group_id, 21, o_error)
		.bind(job_order_id, 22, o_error)
		.bind(activity_id, 23, o_error)
		.bind(activity_seq, 24, o_error)
		.bind(start_date, 25, o_error);
		return true;
	}
	
	/**
	 * Query parameters use 0-based positions, unlike the 1-based statement binds above.
	 */
	@Override 
	protected boolean bindQueryByPrimaryKey(DbBaseQuery a_query, errorInfo o_error) {
		a_query.setParameter(activity_company_id, 0);
		a_query.setParameter(schd_group_id, 1);
		a_query.setParameter(job_order_id, 2);
		a_query.setParameter(activity_id, 3);
		a_query.setParameter(activity_seq, 4);
		a_query.setParameter(start_date, 5);
		return true;
	}
	
	/**
	 * Binds only five parameters because the full iterator string has no start_date condition.
	 */
	@Override
	protected boolean bindFullIterator(DbBaseQuery a_query, errorInfo o_error){
		a_query.setParameter(activity_company_id, 0);
		a_query.setParameter(schd_group_id, 1);
		a_query.setParameter(job_order_id, 2);
		a_query.setParameter(activity_id, 3);
		a_query.setParameter(activity_seq, 4);
		return true;
	}

	/**
	 * Indexes follow the column order of the select strings; the second argument to getValue sets
	 * the value type. String columns are trimmed after reading.
	 */
	@Override
	protected void getDbValues( DbBaseQuery a_dbRow ) {
		activity_company_id = a_dbRow.getValue(0, activity_company_id).trim();
		schd_group_id = a_dbRow.getValue(1, schd_group_id).trim();
		job_order_id = a_dbRow.getValue(2, job_order_id).trim();
		activity_id = a_dbRow.getValue(3, activity_id).trim();
		activity_seq = a_dbRow.getValue(4, activity_seq);
		start_date = a_dbRow.getValue(5, start_date);
		end_date = a_dbRow.getValue(6, end_date);
		has_alt_days = a_dbRow.getValue(7, has_alt_days);
		// The stored integer is unpacked into the weekday flag array instead of being assigned
		// directly.
		setWeekAltDaysFromDBvalue(a_dbRow.getValue(8, 0));
		alt_start_day = a_dbRow.getValue(9, alt_start_day);
		sched_type = a_dbRow.getValue(10, sched_type).trim();
		// The stored column holds the window's app code, which is turned back into the enum here.
		freq_window = HREventWindow.fromAppCode(a_dbRow.getValue(11, HREventWindow.getAppCodeTYPE()));
		freq_distance = a_dbRow.getValue(12, freq_distance);
		freq_occour = a_dbRow.getValue(13, freq_occour);
		oper_occour = a_dbRow.getValue(14, oper_occour);
		is_holiday_addition = a_dbRow.getValue(15, is_holiday_addition);
		// Times are stored in their database form and rebuilt through HRSpecializedTime, the
		// reverse of toDbField in the bind methods.
		activity_start = HRSpecializedTime.buildFromDbField(a_dbRow.getValue(16, HRSpecializedTime.getDbFieldTYPE()));
		activity_end = HRSpecializedTime.buildFromDbField(a_dbRow.getValue(17, HRSpecializedTime.getDbFieldTYPE()));
		break_start = HRSpecializedTime.buildFromDbField(a_dbRow.getValue(18, HRSpecializedTime.getDbFieldTYPE()));
		break_end = HRSpecializedTime.buildFromDbField(a_dbRow.getValue(19, HRSpecializedTime.getDbFieldTYPE()));
		duration = a_dbRow.getValue(20, duration);
		can_break = a_dbRow.getValue(21, can_break);
		break_unit = a_dbRow.getValue(22, break_unit);
		row_uuid = a_dbRow.getValue(23, row_uuid).trim();
		sync_stamp = a_dbRow.getValue(24, sync_stamp);
	}

	@Override
	public DbDao factoryNew() {
		return new HRPlanningDaoRequirement();
	}

	/**
	 * Resets every non-key field to a default so that no value from a previously loaded or parsed
	 * row remains when the instance is reused.
	 */
	@Override
	public void emptyValues() {
		super.emptyValues();
		has_alt_days = false;
		for (int wk_nr = 0; wk_nr < week_alt_days.length; wk_nr++) {
			week_alt_days[wk_nr] = false;
		}
		alt_start_day = 0;
		sched_type = "";
		freq_window = HREventWindow.Unspecified;
		freq_distance = 0;
		freq_occour = 0;
		oper_occour = 0;
		is_holiday_addition = false;
		activity_start = HRSpecializedTime.zero();
		activity_end = HRSpecializedTime.zero();
		break_start = HRSpecializedTime.zero();
		break_end = HRSpecializedTime.zero();
		duration = HRInterval.zero();
		can_break = false;
		break_unit = HRInterval.zero();
		// A new identifier on every reset means a reused instance never writes the previous row's
		// identifier.
		row_uuid = UUIDUtils.getRandomUniqueIdentifier_WithoutSeparators();
	}
	
	/**
	 * Sets bit n when slot n is true. Example: flags at indexes 0 and 2 give 1 + 4 = 5. All eight
	 * slots are included, so the result is in 0..255.
	 */
	protected int getWeekAltDaysDBvalue() {
		int wk_nr;
		int val;
		
		val = 0;
		for (wk_nr = 0; wk_nr < week_alt_days.length; wk_nr++) {
			if (week_alt_days[wk_nr]) {
				val = val + (1 << wk_nr);
			}
		}
		return val;
	}

	/**
	 * Reverse of getWeekAltDaysDBvalue: slot n is true when bit n of the value is set. Bits above
	 * the eighth are ignored, so 5 restores indexes 0 and 2.
	 */
	protected void setWeekAltDaysFromDBvalue(int a_val) {
		int wk_nr;

		for (wk_nr = 0; wk_nr < week_alt_days.length; wk_nr++) {
			week_alt_days[wk_nr] = ((1 << wk_nr) & a_val) > 0;
		}
	}
	
	/**
	 * Reads seven '1'/'0' characters that begin at weekday a_alt_start_day and wraps past day 7.
	 * Example with start day 3: character 0 goes to day 3 (index 2), and character 5 goes to day
	 * 8, which wraps to day 1 (index 0). The string must have at least seven characters and the
	 * start day must be 1..7, or the array or substring index goes out of range.
	 */
	protected void setWeekAltDaysFromValue(String a_val, int a_alt_start_day) {
		int wk_nr;
		boolean plan;

		for (wk_nr = 0; wk_nr < 7; wk_nr++) {
			plan = a_val.substring(wk_nr,wk_nr+1).equals("1");
			int idx = wk_nr+a_alt_start_day;
			if(idx>7)
				idx -=7;
			week_alt_days[idx-1] = plan;
		}
	}
	
	/**
	 * Fills every stored field except row_uuid and sync_stamp from one JSON requirement; callers
	 * run emptyValues first and set the stamp afterwards.
	 */
	public void fromWebServiceValues( JSONObjectExt a_req ) throws JSONException {
		activity_company_id = a_req.getString(JSON_activity_company_id);
		schd_group_id = a_req.getString(JSON_schd_group_id);
		job_order_id = a_req.getString(JSON_job_order_id);
		activity_id = a_req.getString(JSON_activity_id);
		activity_seq = a_req.getInt(JSON_activity_seq);
		start_date = a_req.getHRDate(JSON_start_date);
		end_date = a_req.getHRDate(JSON_end_date);
		has_alt_days = a_req.getBoolean(JSON_has_alt_days);
		// The start day is converted before the weekday string is read, because
		// setWeekAltDaysFromValue uses it as the offset of the string's first character.
		alt_start_day = DayOfWeekParserHR.parseHUT(a_req.getInt(JSON_alt_start_day));
		setWeekAltDaysFromValue(a_req.getString(JSON_week_alt_days),alt_start_day);
		sched_type = a_req.getString(JSON_sched_type);
		freq_window = HREventWindow.fromHRcodeHUT_Activity(a_req.getString(JSON_freq_window));
		freq_distance = a_req.getInt(JSON_freq_distance);
		freq_occour = a_req.getInt(JSON_freq_occour);
		oper_occour = a_req.getInt(JSON_oper_occour);
		is_holiday_addition = a_req.getBoolean(JSON_is_holiday_addition);
		// The activity start's date becomes the reference date for the end and break times below,
		// so the start must be parsed first.
		HRDateTime start = a_req.getHRDateTime(JSON_activity_start);
		IHRDate startDate;
		if(start.getYear()<2010){//years before 2010 mean no time set
			startDate = null;
			activity_start = HRSpecializedTime.zero();
		}
		else{
			startDate = start.getDate();
			activity_start = HRSpecializedTime.buildFromHRDateTime(start,startDate);
		}
		  
		HRDateTime end = a_req.getHRDateTime(JSON_activity_end);
		if(end.getYear()<2010){
			activity_end = HRSpecializedTime.zero();  
		}
		else{
			// When the start was unset, startDate is null, and the end and break times are built
			// with a null reference date.
			activity_end = HRSpecializedTime.buildFromHRDateTime(end,startDate);
		}
		 
		HRDateTime break_start = a_req.getHRDateTime(JSON_break_start);
		if(break_start.getYear()<2010){
			this.break_start = HRSpecializedTime.zero();  
		}
		else{
			this.break_start = HRSpecializedTime.buildFromHRDateTime(break_start,startDate);
		}
		 
		HRDateTime break_end = a_req.getHRDateTime(JSON_break_end);
		if(break_end.getYear()<2010){
			this.break_end =  HRSpecializedTime.zero();  
		}
		else{
			this.break_end = HRSpecializedTime.buildFromHRDateTime(break_end,startDate);
		}
		// Both duration values arrive as whole minutes.
		duration = HRInterval.buildFromWebService_Minutes(a_req.getInt(JSON_duration));
		can_break = a_req.getBoolean(JSON_can_break);
		break_unit = HRInterval.buildFromWebService_Minutes(a_req.getInt(JSON_break_unit));
	}
	
	//#region WSparser
		public static void ProcessDataFromWebServiceResponse( JSONObjectExt a_response, DbSyncContext a_sync_context, errorInfo o_error ) throws JSONException {
			HRPlanningDaoRequirement r_obj;
			HRPlanningDaoRequirementException r_exc;
			JSONObjectExt requirement;
			JSONArray exception = null;
			int exc_idx = 0;
			
			// A response without the requirement array is a no-op. Otherwise, each item is written
			// with a replace, and then its excluded and mandatory dates are written as exception
			// rows.
			if (a_response.has(JSON_ARRAY)) {
				// One parent and one exception instance are reused for every item; emptyValues on
				// each pass keeps fields from leaking between items.
				r_obj = new HRPlanningDaoRequirement();
				r_exc = new HRPlanningDaoRequirementException();
				JSONArray items = a_response.getJSONArray(JSON_ARRAY);
			
				for (int idx = 0; idx < items.length() && o_error.isAllOk(); idx++) {
					// Each item is read through a JSONObjectExt copy so that its typed getters
					// such as getHRDate can be used.
					requirement = JSONObjectExt.getCopy(items.getJSONObject(idx));
					r_obj.emptyValues();
					r_obj.fromWebServiceValues(requirement);
					// The stamp must be set before the replace; the cleanup in customSyncTable
					// later deletes rows whose stamp is older than the sync level.
					a_sync_context.setSyncStamp(r_obj);
					r_obj.doReplace(o_error);
					// Exceptions are written only after their parent has been stored; the method
					// stops at the first failed parent replace.
					if(!o_error.isAllOk())return;
					if (requirement.has(JSON_ARRAY_EXCEPTION_EXCLUDED)) {
						exception = requirement.getJSONArray(JSON_ARRAY_EXCEPTION_EXCLUDED);
						for (exc_idx = 0; exc_idx < exception.length()  && o_error.isAllOk(); exc_idx++) {
							JSONObjectExt exc_obj = JSONObjectExt.getCopy(exception.getJSONObject(exc_idx));
							r_exc.emptyValues();
							// The exception takes its key from the requirement that has just been
							// parsed, before its own values are read.
							r_exc.SetKeyForParent(r_obj);
							r_exc.fromWebServiceValues(exc_obj);
							// Behaviour 2 marks excluded dates and 1 marks mandatory dates; the
							// two arrays differ only in this value.
							r_exc.setExceptionBehaviour(2); //excluded date
							a_sync_context.setSyncStamp(r_exc);
							r_exc.doReplace(o_error);
							
						}
					}
					if (requirement.has(JSON_ARRAY_EXCEPTION_MANDATORY)) {
						exception = requirement.getJSONArray(JSON_ARRAY_EXCEPTION_MANDATORY);
						for (exc_idx = 0; exc_idx < exception.length()  && o_error.isAllOk(); exc_idx++) {
							JSONObjectExt exc_obj = JSONObjectExt.getCopy(exception.getJSONObject(exc_idx));
							r_exc.emptyValues();
							r_exc.SetKeyForParent(r_obj);
							r_exc.fromWebServiceValues(exc_obj);
							r_exc.setExceptionBehaviour(1); //mandatory date
							a_sync_context.setSyncStamp(r_exc);
							r_exc.doReplace(o_error);
						}
					}
				}
			}
		}
	//#endregion	
	
	public void fromProto(HutPlanningActivity.ActivityPlanRequirementsData protoData){
			// Same mapping as fromWebServiceValues but from protobuf. The key strings are trimmed
			// here, and the shift start and end fill the activity start and end.
			activity_company_id = protoData.getActivity().getCompanyId().trim();
			schd_group_id = protoData.getGroup().getGroupId().trim();
			job_order_id = protoData.getActivity().getJobOrderId().trim();
			activity_id = protoData.getActivity().getActivityId().trim();
			activity_seq = protoData.getActivity().getActivitySeq();
			start_date = ProtobufConverters.parse(protoData.getStartDate());
			end_date = ProtobufConverters.parse(protoData.getEndDate());
			has_alt_days = protoData.getHasAltDays();
			// As in the JSON path, the converted start day is passed to setWeekAltDaysFromValue,
			// so it has to be computed first.
			alt_start_day = DayOfWeekParserHR.parseHUT(protoData.getWeekStartDay());
			setWeekAltDaysFromValue(protoData.getWeeklySchedule(),alt_start_day);
			sched_type = protoData.getSchedType();
			freq_window = HREventWindow.fromHRcodeHUT_Activity(protoData.getFreqWindow());
			freq_distance = protoData.getFreqDistance();
			freq_occour = protoData.getFreqOccour();
			oper_occour = protoData.getOperOccour();
			is_holiday_addition = protoData.getIsHolidayAddition();

			// The shift start gives the reference date for the end and break times; a year before
			// 2010 leaves that date null.
			IHRDateTime start = ProtobufConverters.parse(protoData.getShiftStart());
			IHRDate startDate;
			if(start.getYear()<2010){//years before 2010 mean no time set
				startDate = null;
				activity_start = HRSpecializedTime.zero();
			}
			else{
				startDate = start.getDate();
				activity_start = HRSpecializedTime.buildFromHRDateTime(start,startDate);
			}

			IHRDateTime end = ProtobufConverters.parse(protoData.getShiftEnd());
			if(end.getYear()<2010){
				activity_end = HRSpecializedTime.zero();
			}
			else{
				activity_end = HRSpecializedTime.buildFromHRDateTime(end,startDate);
			}

			IHRDateTime break_start = ProtobufConverters.parse(protoData.getBreakStart());
			if(break_start.getYear()<2010){
				this.break_start = HRSpecializedTime.zero();
			}
			else{
				this.break_start = HRSpecializedTime.buildFromHRDateTime(break_start,startDate);
			}

			IHRDateTime break_end = ProtobufConverters.parse(protoData.getBreakEnd());
			if(break_end.getYear()<2010){
				this.break_end =  HRSpecializedTime.zero();
			}
			else{
				this.break_end = HRSpecializedTime.buildFromHRDateTime(break_end,startDate);
			}

			// Duration and break unit are read as minutes, as in the JSON path.
			duration = HRInterval.buildFromWebService_Minutes(protoData.getDuration());
			can_break = protoData.getCanBreak();
			break_unit = HRInterval.buildFromWebService_Minutes(protoData.getBreakUnit());

	}

	/**
	 * For each planning window, stale requirement rows are removed first and then stale exception
	 * rows for the same group and range. The loop stops at the first error and skips all remaining
	 * work.
	 */
	public static void customSyncTables( HRPlanningWindowIdentList a_scope, DbSyncContext io_context, errorInfo o_error ) {
		
		for (IHRPlanningWindowIdent isw : a_scope.getIdents() ) { //NOTE: this is called 'isw' for 'identificativo sync window'
			if (!o_error.isAllOk()) break;
			customSyncTable( isw.getSchdGroupIdent(), isw.getDateRange(), io_context, o_error ); 
			if (!o_error.isAllOk()) break;
			HRPlanningDaoRequirementException.customSyncTable(isw.getSchdGroupIdent(), isw.getDateRange(), io_context, o_error);
		}
		
	}

	/**
	 * Takes a 1-based day number; values 1..8 are valid for the eight-slot array.
	 */
	public boolean isAltDay(int dayIdx){
		return week_alt_days[dayIdx-1];
	}

	/**
	 * Each call builds a new identifier object from the current field values, so later field
	 * changes are not reflected in one already returned.
	 */
	public HRActivityIdent getActivityIdent(){
		return new HRActivityIdent(getJobOrderIdent(),activity_id);
	}

	public HRJobOrderIdent getJobOrderIdent(){
		return new HRJobOrderIdent(activity_company_id,job_order_id);
	}

	public HRSchdGroupIdent getSchdGroupIdent(){
		return new HRSchdGroupIdent(activity_company_id,schd_group_id);
	}

	public HRActivityTaskIdent getActivityTaskIdent(){
		return new HRActivityTaskIdent(activity_company_id,schd_group_id,job_order_id,activity_id,activity_seq);
	}
	
	/**
	 * The range runs from the row's start date to its end date.
	 */
	public IHRDateRange getDateRange(){
		return new HRDateRange(start_date,end_date);
	}

	/**
	 * Combines the task key, the date range and row_uuid; row_uuid changes on every sync, so these
	 * identifiers do not stay the same across syncs.
	 */
	public HRActivityTaskInstanceIdent getActivityTaskInstanceIdent() throws Exception {
		return new HRActivityTaskInstanceIdent(getActivityTaskIdent(),getDateRange(),row_uuid);
	}
	
	//#region helpers
		private static int customSyncTable( IHRSchdGroupIdent a_key, IHRDateRange a_range, DbSyncContext a_sync_context, errorInfo o_error ) {
			String t_sql;
		
			// Deletes rows of this company and group whose date span overlaps the window and whose
			// stamp is below the current sync level, which means rows the latest sync did not
			// rewrite. Example: for a 1–31 March window, a row from 15 February to 5 March
			// matches, because its end is on or after 1 March and its start is on or before 31
			// March.
			t_sql =
				"delete from " +  
					HRPlanningDaoRequirement.getTableNameSTATIC() +
				" where end_date >= ? " +
				"and " +
				"start_date <= ? " +
				"and " +
				"activity_company_id = ? " +
				"and " +
				"schd_group_id = ? " +
				"and " +
				"sync_stamp < ?";
			
			// A plain statement is created for this custom SQL instead of one of the DAO's
			// prepared strings.
			DbStatement t_stm = DbContext.get().createStatement();
			t_stm.setSqlString(t_sql);
			t_stm
			.bind(a_range.getStartDate(), 1, o_error)
			.bind(a_range.getEndDate(), 2, o_error)
			.bind(a_key.getCompanyId(), 3, o_error)
			.bind(a_key.getSchdGroupId(), 4, o_error)
			.bind(a_sync_context.getSyncLevel(o_error), 5, o_error);

			// The caller discards this result and checks only o_error.
			return t_stm.executeUpdateDelete(o_error);
		}
	//#endregion

	public String getAltDaysDescription(Context ctx) {
		int within_week_idx;
		IHRDate ref_day;
		List <String> description = new ArrayList <String>();
		String retval = null;
			
		// Returns null when the row has no alternate days. Otherwise, it returns the abbreviated
		// names of the flagged days, in day order, joined with "-".
		if (has_alt_days) {
			// The weekday names are taken from real dates in the current week, with day n falling
			// n-1 days after that week's first day.
			ref_day = HRDate.today().getFirstDayOfWeek(1);
			for (within_week_idx=1; within_week_idx<=7; within_week_idx++) {
				if (isAltDay(within_week_idx)) {
					// Example: with days 1 and 3 flagged, the first and third days of the current
					// week are formatted with the "EEE" pattern, giving two names joined by a
					// hyphen.
					description.add(ref_day.addDays(within_week_idx-1).toString("EEE"));
				}
			}
			retval = StringUtilities.join("-",description); 
		}
			
		return retval;
	}
	/**
	 * Equality uses only the six key fields, the same ones that identify the stored row; every key
	 * field must be non-null, because equals is called on this object's values.
	 */
	public boolean equals(Object a_obj) {
		if (a_obj instanceof HRPlanningDaoRequirement) {
			HRPlanningDaoRequirement a_dro = (HRPlanningDaoRequirement)a_obj;
			return  (activity_company_id.equals(a_dro.activity_company_id) && schd_group_id.equals(a_dro.schd_group_id) && 
					 job_order_id.equals(a_dro.job_order_id) && activity_id.equals(a_dro.activity_id) && activity_seq == a_dro.activity_seq && 
					 start_date.equals(a_dro.start_date));
		}
		return false;
	}
	/**
	 * Filtering relies on the linked activity; with no activity set, null is returned.
	 */
	@Override
	public String getFilterTarget() {
		if(activityHUT != null) return activityHUT.getFilterTarget();
		return null;
	}
}
