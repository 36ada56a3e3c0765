/*
 * Represents a planning shift whose inherited fields are filled from web service JSON, from a
 * protobuf record, or row by row from a database query in list. Those fields feed the IHRDayShift
 * view: getStampPairs turns the start, end and break times into zero, one or two stamp pairs, and
 * the caption is built from those pairs. list returns the other shifts of the event's company,
 * sorted by description and id. On any error it returns an empty list.
 */
package com.renvalor.hrobjects.HUT;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.hrinterfaces.HUT.IHRPlanningEvent;
import com.renvalor.hrinterfaces.IHRDayShift;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hrobjects.customtypes.HRStampPair;
import com.renvalor.hrobjects.dao.HUTShiftDAO;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.hut.HutPlanningShift;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HRShiftHUT extends HUTShiftDAO implements IHRDayShift
{

	@Override
	protected DbDao factoryNew() {
		return new HRShiftHUT();
	}

	/**
	 * Reads the base fields for every resource version. Times, post-not flags and duration are
	 * read only when resource_version is 1 or more, so version 0 leaves them as they were. Each
	 * time's post-not flag is set right after that time is parsed.
	 */
	public void fromWebServiceValues(int resource_version, JSONObjectExt request) throws JSONException {
		company_id = request.getString(JSON_shift_company_id);
		shift_id = request.getString(JSON_shift_id);
		description = request.getString(JSON_shift_desc);
		short_desc = request.getString(JSON_shift_short_desc);
		color = request.getColorHex(JSON_color);
		is_oncall = request.getBoolean(JSON_is_oncall);
		is_rest = request.getBoolean(JSON_is_rest);

		if (resource_version >= 1) {
			shift_start = HRSpecializedTime.buildFromWebServiceISO8601(request.getString(JSON_shift_start));
			shift_start.setPostNot(request.getBoolean(JSON_is_shift_start_post_not));
			shift_end = HRSpecializedTime.buildFromWebServiceISO8601(request.getString(JSON_shift_end));
			shift_end.setPostNot(request.getBoolean(JSON_is_shift_end_post_not));
			// Break keys are optional; when a key is absent, that break field keeps whatever value
			// it had.
			if (request.has(JSON_break_start)){
				break_start = HRSpecializedTime.buildFromWebServiceISO8601(request.getString(JSON_break_start));
				break_start.setPostNot(request.getBoolean(JSON_is_break_start_post_not));
			}
			if (request.has(JSON_break_end)){
				break_end = HRSpecializedTime.buildFromWebServiceISO8601(request.getString(JSON_break_end));
				break_end.setPostNot(request.getBoolean(JSON_is_break_end_post_not));
			}
			// duration is in minutes
			duration = HRInterval.buildFromWebService_Minutes(request.getInt(JSON_duration));
			}
	}

	public void fromProto(HutPlanningShift.HUTShiftRecord shift) {
		// Records composition
		setKeyFromProto(shift.getKey());
		setDataFromProto(shift.getData());

		// N.B. sync_stamp is not handled here.
	}

	private void setKeyFromProto(HutPlanningShift.HUTShiftIdent shiftIdent) {
		company_id = shiftIdent.getCompanyId().trim();
		shift_id = shiftIdent.getShiftId().trim();
	}

	/**
	 * Unlike the JSON path, all four times are overwritten here, break times included.
	 */
	private void setDataFromProto(HutPlanningShift.HUTShiftData shiftData) {
		description = shiftData.getDescription().trim();
		short_desc = shiftData.getShortDesc().trim();
		color = HRProtobufConverters.parseColorHex(shiftData.getColor().trim());
		is_oncall = shiftData.getIsOncall();
		is_rest = shiftData.getIsRest();

		shift_start = HRProtobufConverters.parse(shiftData.getStartTime());
		shift_end = HRProtobufConverters.parse(shiftData.getEndTime());
		break_start = HRProtobufConverters.parse(shiftData.getBreakStartTime());
		break_end = HRProtobufConverters.parse(shiftData.getBreakEndTime());

		// The record's duration is taken as minutes, the same conversion the JSON path uses.
		duration = HRInterval.buildFromWebService_Minutes(shiftData.getDuration());
	}

	//// OLD JSON Labels ///////////////////////////
	public static final String JSON_ARRAY = "shifts";
	public static final String JSON_shift_company_id = "shift_company_id";
	public static final String JSON_shift_id = "shift_code";
	public static final String JSON_shift_desc = "shift_desc";
	public static final String JSON_shift_short_desc = "shift_shdesc";
	public static final String JSON_color = "color";
	public static final String JSON_is_oncall = "is_oncall";
	public static final String JSON_is_rest = "is_rest";
	// WEBSERVICE RESOURCE VERSION 1 AND LATER
	public static final String JSON_shift_start = "shift_start";
	public static final String JSON_is_shift_start_post_not = "shift_start_post_not";
	public static final String JSON_shift_end = "shift_end";
	public static final String JSON_is_shift_end_post_not = "shift_end_post_not";
	public static final String JSON_break_start = "break_start";
	public static final String JSON_is_break_start_post_not = "break_start_post_not";
	public static final String JSON_break_end = "break_end";
	public static final String JSON_is_break_end_post_not = "break_end_post_not";
	public static final String JSON_duration = "duration";
	//**** END OF SECTION ****
	
	
	//Merge shift stamps
	private boolean hasShiftStampPair(){
		// A pair exists when both ends are set and at least one is non-zero; both ends at zero
		// mean a shift without times.
		return shift_start != null && shift_end != null &&
				(!shift_start.isZero() || !shift_end.isZero());
	}

	private boolean hasBreakStampPair(){
		// Requires the shift pair first, then at least one non-zero break end, so break times
		// count only for a shift that has times.
		return hasShiftStampPair() &&
				(!break_start.isZero() || !break_end.isZero());
	}

	/**
	 * planningEvent must be an HRPlanningEvent_Shift, since its shift object supplies both query
	 * parameters.
	 */
	public static List<IHRDayShift> list(IHRPlanningEvent planningEvent, boolean onlyWorkflow, errorInfo err){
		List<IHRDayShift> result = new ArrayList<>();
		// Excludes the event's own shift id. onlyWorkflow adds the is_workflow_available = 1
		// filter.
		String qStr =
				getSelectStringSTATIC() +
						"where company_id = ? and shift_id <> ?" + (onlyWorkflow ? " and is_workflow_available = 1" : "")+
						" order by description, shift_id";

			DbIteratorContainer itC = new DbIteratorContainer();
			itC.setQryString(qStr);

			DbQuery q = itC.getStmtIterate();
			// Parameter 0 is the plan company id and parameter 1 the shift id, matching the two
			// placeholders in order.
			q.setParameter(((HRPlanningEvent_Shift)planningEvent).getShiftObject().getPlanCompanyId(), 0);
			q.setParameter(((HRPlanningEvent_Shift)planningEvent).getShiftObject().getShiftId(), 1);

			q.open(err);

			if (err.isAllOk()){

				HRShiftHUT currentShift = new HRShiftHUT();
				// The loop ends when iterateOnNew returns null or when err reports a failure.
				while ((currentShift = (HRShiftHUT)currentShift.iterateOnNew(itC,err)) != null && err.isAllOk()){
					result.add(currentShift);
				}

			}

			// An error at open or partway through the rows discards partial results, so callers
			// get either the full list or an empty one.
			if (!err.isAllOk()){
				result.clear();
			}


		return result;

	}


	/**
	 * The stored color string is passed to StringUtilities.getColorFromString with the
	 * planning_event_default resource color as the fallback argument.
	 */
	public int getColor(Context c){
		return
				StringUtilities.getColorFromString(
				color,
				ContextCompat.getColor(c, R.color.planning_event_default));
	}

	//**** IHRDayShift Interface (IHRTimeInterval) ****
	public IHRDateTime getStartDateTime(IHRDate day){
		return shift_start.getDateTime(day);
	}
	public IHRDateTime getEndDateTime(IHRDate day){
		return shift_end.getDateTime(day);
	}

	//// IHRDayShift

	@Override
	public List<IHRStampPair> getStampPairs(){
		// With a break, the shift is split into start-to-break-start and break-end-to-end; without
		// one, a single start-to-end pair is made; a shift with no times gives an empty list. For
		// example, 08:00–17:00 with a 12:00–13:00 break yields 08:00–12:00 and 13:00–17:00.
		List<IHRStampPair> result = new ArrayList<>();
		if (hasShiftStampPair()){
			if (hasBreakStampPair()){
				result.add(new HRStampPair(getShiftStart(), getBreakStart()));
				result.add(new HRStampPair(getBreakEnd(), getShiftEnd()));
			} else {
				result.add(new HRStampPair(getShiftStart(), getShiftEnd()));
			}
		}
		return result;
	}

	@Override
	public String getShiftDescription(Context c) {
		return description;
	}

	@Override
	public String getShiftStampsCaption(int limitPairs, Context c) {
		// Builds the caption from the same pairs as getStampPairs, passing limitPairs through to
		// HRStampPair.getStringUI.
		return HRStampPair.getStringUI(getStampPairs(), limitPairs, c);
	}

	@Override
	public boolean isRestShift() {
		// A shift counts as rest by its times alone: both start and end must be zero, and the
		// is_rest field is not read here.
		return shift_start.isZero() && shift_end.isZero();
	}


	//// END OF IHRDayShift

}
