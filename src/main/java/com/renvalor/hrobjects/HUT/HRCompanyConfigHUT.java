/*
 * Company-level scheduling settings, stored through the inherited DAO fields. They are filled
 * either from a versioned JSON web-service payload or from one of two protobuf company messages.
 * One message comes from operator-activity data and the other from operator-shift data, and each
 * sets a different subset of fields. Whichever loader runs also derives whether previous-week
 * activity changes are enabled. The stored week start day drives the weekly planning windows built
 * at the end.
 */
package com.renvalor.hrobjects.HUT;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.enums.EnforcingMode;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbDao;
import com.renvalor.hrinterfaces.enums.HRPlanningType;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.dao.HUTCompanyConfigDAO;
import com.renvalor.hrprotobuf.hut.HrWsHutGetConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HRCompanyConfigHUT extends HUTCompanyConfigDAO
{
	public HRCompanyConfigHUT()
	{
		super();
	}

	/*
	*	Factory
	*/
	@Override
	protected DbDao factoryNew()
	{
		// The base DAO calls this to make new rows, so records it creates are this subclass, with
		// the agreed-mode helpers available.
		return new HRCompanyConfigHUT();
	}

	/*
	*	Agreed policy management
	*/
	public EnforcingMode getShiftAgreedMode() { return EnforcingMode.fromCode(getAgreedMode()); }
	/**
	 * The enum is kept as its code through the inherited agreed-mode field, and the getter maps
	 * that code back.
	 */
	public void setShiftAgreedMode(EnforcingMode val) { setAgreedMode(val.getCode()); }

	@Override
	public void emptyValues()
	{
		super.emptyValues();
		// After the base reset, the agreed mode is UNKNOWN and both the week close day and the
		// week start day become 1.
		setShiftAgreedMode(EnforcingMode.UNKNOWN);
		prev_week_day_limit = 1;
		week_start_day = 1;
	}

	// JSON fields
	public static final String JSON_shift_min_interval = "shift_distance";
	public static final String JSON_shift_max_days = "max_consecutive_days";
	public static final String JSON_shift_duration_check = "same_time_change";
	public static final String JSON__all_req_agreed = "all_req_agreed";
	public static final String JSON__exclude_req_agreed = "exclude_req_agreed";
	public static final String JSON_use_routes = "use_routes";
	public static final String JSON_prev_week_day_limit = "week_close_day";
	public static final String JSON_week_start_day = "week_start_day";
	public static final String JSON_allow_publish_operators = "allow_publish_operators";
	public static final String JSON_allow_publish_attendance = "allow_publish_attendance";
	public static final String JSON_allow_publish_timesheet = "allow_publish_timesheet";
	public static final String JSON_schd_group_source = "schd_group_source";
	public static final String JSON_schd_group_name = "schd_group_name";

	public void fromWebServiceValues(int apiVersion, JSONObjectExt json, HRPlanningType planningType) throws JSONException
	{
		// The web service sends the minimum distance between shifts as whole minutes.
		shift_min_interval = HRInterval.buildFromWebService_Minutes(json.getInt(JSON_shift_min_interval));
		shift_max_days = json.getInt(JSON_shift_max_days);
		use_routes = json.getBoolean(JSON_use_routes);

		// Duration checking and the agreed mode are read only for API versions below 2 or for
		// shift plans; otherwise the existing values are kept.
		if(apiVersion < 2 || planningType == HRPlanningType.ShiftPlan) {
			shift_duration_check = json.getBoolean(JSON_shift_duration_check);
			// all_req_agreed wins: if it is true the mode is MANDATORY whatever exclude_req_agreed
			// says. Only then does exclude_req_agreed give EXCLUDED; if both are false the mode is
			// OPTIONAL.
			setShiftAgreedMode(json.getBoolean(JSON__all_req_agreed) ? EnforcingMode.MANDATORY :
							   json.getBoolean(JSON__exclude_req_agreed) ? EnforcingMode.EXCLUDED :
							   EnforcingMode.OPTIONAL);
		}

		if(apiVersion >= 1) {
			prev_week_day_limit = json.getInt(JSON_prev_week_day_limit);
			// Changes to the previous week are enabled only for a close day from 1 to 7; for
			// example 0 or 8 disables them.
			enable_prev_week_activity_change = (prev_week_day_limit >= 1 && prev_week_day_limit <= 7);
			week_start_day = json.getInt(JSON_week_start_day);
			allow_publish_operators = json.getBoolean(JSON_allow_publish_operators);
			allow_publish_attendance = json.getBoolean(JSON_allow_publish_attendance);
			allow_publish_timesheet = json.getBoolean(JSON_allow_publish_timesheet);
		}

		// The scheduling-group source exists only from API version 2; earlier payloads leave the
		// previous value.
		if(apiVersion >= 2)
			schd_group_source = json.getString(JSON_schd_group_source);

		// The JSON path always turns the operator check bypass on, whereas the protobuf activity
		// path takes it from the message.
		bypass_oper_check = true;
	}

	/**
	 * This activity-side message sets routes and the bypass flag. It does not touch the duration
	 * check or the agreed mode.
	 */
	public void fromProto(HrWsHutGetConfig.HUTGetConfigResponse.Payload.OperatorActivityData.Company proto)
	{
		company_id = proto.getCompanyId().trim();
		shift_min_interval = HRInterval.buildFromWebService_Minutes(proto.getShiftDistance());
		shift_max_days = proto.getMaxConsecutiveDays();
		use_routes = proto.getUseRoutes();
		prev_week_day_limit = proto.getWeekCloseDay();
		enable_prev_week_activity_change = (prev_week_day_limit >= 1 && prev_week_day_limit <= 7);
		week_start_day = proto.getWeekStartDay();
		allow_publish_operators = proto.getAllowPublishOperators();
		allow_publish_attendance = proto.getAllowPublishAttendance();
		allow_publish_timesheet = proto.getAllowPublishTimesheet();
		schd_group_source = proto.getSchdGroupSource().trim();
		bypass_oper_check = proto.getBypassTaskOperCheck();
	}

	/**
	 * This shift-side message sets the duration check, the agreed mode and the candidate-hiding
	 * flag. It leaves use_routes and bypass_oper_check as they were.
	 */
	public void fromProto(HrWsHutGetConfig.HUTGetConfigResponse.Payload.OperatorShiftData.Company proto)
	{
		company_id = proto.getCompanyId().trim();
		shift_min_interval = HRInterval.buildFromWebService_Minutes(proto.getShiftDistance());
		shift_max_days = proto.getMaxConsecutiveDays();
		shift_duration_check = proto.getSameTimeChange();
		setShiftAgreedMode(proto.getAllReqAgreed() ? EnforcingMode.MANDATORY :
			proto.getExcludeReqAgreed() ? EnforcingMode.EXCLUDED :
			EnforcingMode.OPTIONAL);
		prev_week_day_limit = proto.getWeekCloseDay();
		enable_prev_week_activity_change = (prev_week_day_limit >= 1 && prev_week_day_limit <= 7);
		week_start_day = proto.getWeekStartDay();
		allow_publish_operators = proto.getAllowPublishOperators();
		allow_publish_attendance = proto.getAllowPublishAttendance();
		allow_publish_timesheet = proto.getAllowPublishTimesheet();
		schd_group_source = proto.getSchdGroupSource().trim();
		hide_candidates_subject_info = proto.getHideCandidatesSubjectInfo();
	}

	public String getSchdGroupDescription(Context ctx){
		// schd_group_source must not be null, because a switch on a null String throws
		// NullPointerException; any code not listed falls back to the default label.
		switch(schd_group_source){
			case "F": return ctx.getString(R.string.dbm_dependency_desc);
			case "B": return ctx.getString(R.string.dbm_business_unit_desc);
			case "U": return ctx.getString(R.string.dbm_local_unit_desc);
			case "R": return ctx.getString(R.string.dbm_branch_desc);
			case "C": return ctx.getString(R.string.dbm_cost_center_desc);
			case "I": return ctx.getString(R.string.dbm_internal_order_desc);
			default : return ctx.getString(R.string.hut_schd_group_source_default);
		}
	}

	public IHRDateRange getPlanningWindowByDate(IHRDate refDate)
	{
		// Both ends of the window come from the reference date and the configured week start, so
		// the window is the week that contains refDate.
		IHRDate firstDayInWeek = refDate.getFirstDayOfWeek(week_start_day);
		IHRDate lastDayInWeek = refDate.getLastDayOfWeek(week_start_day);
		return new HRDateRange(firstDayInWeek, lastDayInWeek);
	}

	public List<IHRDateRange> getPlanningWindowsByRange(IHRDateRange range)
	{
		List<IHRDateRange> retVal = new ArrayList<IHRDateRange>();
		IHRDateRange week = getPlanningWindowByDate(range.getStartDate());

		// The first window may begin before the range and the last may end after it. Each pass
		// starts the next window the day after the previous one ends. With Monday weeks, a range
		// from a Wednesday to the following Tuesday yields two Monday-to-Sunday windows.
		while(week.getStartDate().compareTo(range.getEndDate()) <= 0)
		{
			retVal.add(week);
			week = getPlanningWindowByDate(week.getEndDate().addDays(1));
		}

		return retVal;
	}
}
