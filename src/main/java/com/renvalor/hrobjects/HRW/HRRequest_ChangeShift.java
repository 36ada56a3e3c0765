/*
 * Models a shift-change request that is filled either from a JSON web-service object or from a
 * protobuf record, and then stored together with its reason row, its shift row and its extra
 * work-info rows. processProtoArray drives the protobuf path. It initializes once, then for each
 * record it empties the object, fills it, replaces it and stores the related rows, and finally
 * synchronizes. Every step shares one errorInfo and stops at the first error. Two behaviour codes
 * select the mode, 12 for a replacement shift id and 13 for up to four planned time intervals, and
 * validate, clean and the has* flags all branch on them.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.HrCommonData;
import com.renvalor.hrprotobuf.hrw.HrHrwData;

import java.util.List;

import org.json.JSONException;

public class HRRequest_ChangeShift extends HRRequestHRW {	
	/* FIELDS FOR JSON ARRAY */
	public final static String JSON_ARRAY = "changeshift_requests";
	// - note: the following tag (JSON_shift_description) cannot be stored on dao
	public final static String JSON_shift_description = "shift_desc";
	/* end - FIELDS FOR JSON ARRAY */


	// SOURCE DEFINITION
	public HRRequest_ChangeShift() {
		super();
		// hasShiftId and hasRestShift both require this exact source, so with any other value both
		// return false.
		req_source = IHRRequest.RequestSource.Attendance_ChangeShift;

	}
	@Override
	public DbDao factoryNew() {
		// Returns a new instance of this exact class, so objects created through factoryNew are
		// change-shift requests.
		return new HRRequest_ChangeShift();
	}
		
	
	@Override
	public void fromWebServiceValues(JSONObjectExt jo) throws JSONException {
		super.fromWebServiceValues(jo);
		// The numeric "type" is mapped into the justification behaviour codes, which validate and
		// clean later compare against 12 and 13.
		behaviour = getJustificationBehaviourByChangeShiftBehaviour(jo.getInt("type"));
		justification_hr_reason_id = jo.getString("reason_id");
		changeshift_shift_id = jo.getString("shift_id");		
		// The eight planned_hhmm keys fill four start/end pairs in order: odd-numbered keys are
		// starts and even-numbered keys are ends, so planned_hhmm_3 and planned_hhmm_4 make
		// interval 2.
		changeshift_start_time_1 = HRSpecializedTime.buildFromWebService(jo.getInt("planned_hhmm_1"));
		changeshift_end_time_1 = HRSpecializedTime.buildFromWebService(jo.getInt("planned_hhmm_2"));
		changeshift_start_time_2 = HRSpecializedTime.buildFromWebService(jo.getInt("planned_hhmm_3"));
		changeshift_end_time_2 = HRSpecializedTime.buildFromWebService(jo.getInt("planned_hhmm_4"));
		changeshift_start_time_3 = HRSpecializedTime.buildFromWebService(jo.getInt("planned_hhmm_5"));
		changeshift_end_time_3 = HRSpecializedTime.buildFromWebService(jo.getInt("planned_hhmm_6"));
		changeshift_start_time_4 = HRSpecializedTime.buildFromWebService(jo.getInt("planned_hhmm_7"));
		changeshift_end_time_4 = HRSpecializedTime.buildFromWebService(jo.getInt("planned_hhmm_8"));
	}


	@Override
	protected void setDataFromProto(HrHrwData.ChangeShiftRequestData protoItem) {
		super.setDataFromProto(protoItem);
		// Uses the same mapping helper as the JSON path, so both sources yield the same behaviour
		// codes.
		behaviour = getJustificationBehaviourByChangeShiftBehaviour(protoItem.getReasonType());
		changeshift_shift_id = protoItem.getShiftId().trim();
		changeshift_start_time_1 = HRProtobufConverters.parse(protoItem.getPlannedStartTime1());
		changeshift_end_time_1 = HRProtobufConverters.parse(protoItem.getPlannedEndTime1());
		changeshift_start_time_2 = HRProtobufConverters.parse(protoItem.getPlannedStartTime2());
		changeshift_end_time_2 = HRProtobufConverters.parse(protoItem.getPlannedEndTime2());
		changeshift_start_time_3 = HRProtobufConverters.parse(protoItem.getPlannedStartTime3());
		changeshift_end_time_3 = HRProtobufConverters.parse(protoItem.getPlannedEndTime3());
		changeshift_start_time_4 = HRProtobufConverters.parse(protoItem.getPlannedStartTime4());
		changeshift_end_time_4 = HRProtobufConverters.parse(protoItem.getPlannedEndTime4());
	}

	@Override
	public void setReasonFromProto(HrCommonData.EmployeeReasonIdent ident){
		super.setReasonFromProto(ident);
		// The reason id is copied here as well because isSameEvent compares
		// justification_hr_reason_id.
		justification_hr_reason_id = ident.getReasonId().trim();
	}
	
	@Override
	protected void processDataFromWebServiceResponse_record(
			JSONObjectExt mainSpecializedJA, short ErrorType, DbSyncContext sc,
			errorInfo e) throws JSONException {
		super.processDataFromWebServiceResponse_record(mainSpecializedJA, ErrorType, sc, e);
		
		// Each related-row step runs only while e holds no error, so a failure in the base record
		// skips the reason, shift and work-info rows.
		if(e.isAllOk()){
			reason.emptyValues();
			reason.setHREmpIdent(new HREmpIdent(mainSpecializedJA.getString("company_id") , mainSpecializedJA.getString("employee_id")));
			reason.setHrReasonId(mainSpecializedJA.getString("reason_id"));
			// Looks up the stored reason for company, employee and reason id; the description
			// update and replace run only if this lookup leaves e clean.
			reason.getByPrimaryKey(e);
			if(e.isAllOk()){
				reason.setDescriptions(mainSpecializedJA.getString("reason_desc"), null);
				// The row is stamped with the sync context before doReplace, just as
				// processProtoArray stamps the request itself.
				sc.setSyncStamp(reason);
				reason.doReplace(e);
			}
		}

		// record shift
        if(e.isAllOk()){
            shift.emptyValues();
            shift.setCompanyId(mainSpecializedJA.getString("company_id"));
            shift.setEmpId      (mainSpecializedJA.getString("employee_id"));
            shift.setShiftId    (mainSpecializedJA.getString("shift_id"));
            shift.getByPrimaryKey(e);
            if(e.isAllOk()){
                // The shift description is not kept on the request row (see
                // JSON_shift_description), so it is written to the shift row here.
                shift.setDescription(mainSpecializedJA.getString(JSON_shift_description));
                sc.setSyncStamp(shift);
                shift.doReplace(e);
            }
        }
		
		if(e.isAllOk()){
			work_info_dao.emptyValues();
			// Keys the work-info rows to this request, so this request's own key fields must
			// already be filled.
			work_info_dao.SetKeyForParent(this);	
			work_info_dao.ReplaceFromWebServiceValues(mainSpecializedJA, sc, e);
		}
	}

	/**
	 * Protobuf counterpart of the JSON overload; company, employee and reason ids come from the
	 * nested reason ident and are trimmed.
	 */
	protected void processDataFromWebServiceResponse_record(HrHrwData.ChangeShiftRequestData protoItem, short ErrorType, DbSyncContext sc, errorInfo e){
		super.processDataFromWebServiceResponse_record(protoItem, sc, e);

		if(e.isAllOk())
		{
			reason.emptyValues();
			reason.setHREmpIdent(new HREmpIdent(protoItem.getReason().getEmployee().getCompanyId().trim(),
					protoItem.getReason().getEmployee().getEmployeeId().trim()));
			reason.setHrReasonId(protoItem.getReason().getReasonId().trim());
			reason.getByPrimaryKey(e);
			if(e.isAllOk())
			{
				// Reason descriptions are taken from the whole proto item, not from a single
				// field.
				reason.fromProto__HRW_GetRequests(protoItem);
				sc.setSyncStamp(reason);
				reason.doReplace(e);
			}
		}

		// record shift
		if(e.isAllOk())
		{
			shift.emptyValues();
			shift.setCompanyId(protoItem.getReason().getEmployee().getCompanyId().trim());
			shift.setEmpId(protoItem.getReason().getEmployee().getEmployeeId().trim());
			shift.setShiftId(protoItem.getShiftId().trim());
			shift.getByPrimaryKey(e);
			if(e.isAllOk())
			{
				shift.setDescription(protoItem.getShiftDescription().trim());
				sc.setSyncStamp(shift);
				shift.doReplace(e);
			}
		}

		if(e.isAllOk())
		{
			work_info_dao.emptyValues();
			work_info_dao.SetKeyForParent(this);
			work_info_dao.ReplaceFromProto(protoItem.getAdditionalInfosList(), sc, e);
		}
	}

	/**
	 * Change-shift JSON records carry no nested arrays, so nothing is processed here.
	 */
	@Override
	protected void processDataFromWebServiceResponse_processAdditionalArrays(
			JSONObjectExt mainSpecializedJA, short ErrorType, boolean execute_delete, DbSyncContext sc, errorInfo e)
			throws JSONException {
		// no additional arrays to be parsed
		
	}

	/**
	 * Example: with three records where the second's doReplace fails, the first is fully stored,
	 * the loop breaks, the third is never read, and synchronize is skipped. An empty list goes
	 * straight from initialize to synchronize.
	 */
	public void processProtoArray(List<HrHrwData.ChangeShiftRequestRecord> records, short ErrorType,  DbSyncContext sc, errorInfo e){
		processDataFromWebServiceResponse_initialize(ErrorType, sc, e);
		if(e.isAllOk())
		{
			// The stamp is set once; emptyValues then runs before fromProto on each pass because
			// the same object is refilled and replaced once per record.
			sc.setSyncStamp(this);
			for(HrHrwData.ChangeShiftRequestRecord record: records)
			{
				// fill the record itself
				emptyValues();
				fromProto(record);
				this.doReplace(e);

				if(!e.isAllOk())
					break;

				processDataFromWebServiceResponse_record(record.getData(), ErrorType, sc, e);
				if(!e.isAllOk())
					break;
			}
			// - synchronize
			if(e.isAllOk())
				processDataFromWebServiceResponse_synchronize(ErrorType, sc, e);
		}
	}

	
	// - comparisons to avoid posting duplicate requests
	@Override
	protected boolean isSameEvent(HRRequestHRW other) {
		// Calls equals on this object's fields, so they must be non-null. A request that differs
		// only in the end of interval 4 is not treated as a duplicate.
		return super.isSameEvent(other) && 
				justification_hr_reason_id.equals(other.justification_hr_reason_id) &&
				changeshift_shift_id.equals(other.changeshift_shift_id) && 
				changeshift_start_time_1.equals(other.changeshift_start_time_1) &&
				changeshift_end_time_1.equals(other.changeshift_end_time_1) &&
				changeshift_start_time_2.equals(other.changeshift_start_time_2) &&
				changeshift_end_time_2.equals(other.changeshift_end_time_2) &&
				changeshift_start_time_3.equals(other.changeshift_start_time_3) &&
				changeshift_end_time_3.equals(other.changeshift_end_time_3) &&
				changeshift_start_time_4.equals(other.changeshift_start_time_4) &&
				changeshift_end_time_4.equals(other.changeshift_end_time_4);
	
	}

	/*****************************************
	 * Start validation
	 */
	@Override
	protected boolean validate(boolean isUserAction, errorInfo err) {
		
		// The base result is kept, and the final result also requires err to be error-free, so
		// errors added by the base validation fail it too.
		boolean res = super.validate(isUserAction, err);
		
		if(check_reason()){
			// check intervals (can be any combination, but sequential!)
			if(getJustificationBehaviour() == 13 && !getIsRestShift()){
				boolean started = false;
				boolean bogus = false;
				
				// An interval counts as used if either its start or its end is non-zero, so a
				// half-filled pair counts.
				boolean intervals_used[] = {
						!changeshift_start_time_1.isZero() || !changeshift_end_time_1.isZero(),
						!changeshift_start_time_2.isZero() || !changeshift_end_time_2.isZero(),
						!changeshift_start_time_3.isZero() || !changeshift_end_time_3.isZero(),
						!changeshift_start_time_4.isZero() || !changeshift_end_time_4.isZero()
				};
				
				// Rejects a gap: the pattern {used, unused, used, unused} trips at i=1, while
				// {used, used, unused, unused} passes. The loop stops one early because it reads
				// i+1.
				for(int i = 0; i < intervals_used.length - 1; i++){
					if(!intervals_used[i] && intervals_used[i + 1]){
						bogus = true;
						break;
					}
				}
				if(bogus)
					err.addError(new errorItem().setNativeErrorMessageId(R.string.changeshift_intervals_not_valid_error));

				// A second rule requires at least one used interval, so an all-zero request gets
				// the same error message.
				for(int i = 0; i < intervals_used.length; i++){
					if(intervals_used[i]){
						started = true;
						break;
					}
				}
				if(!started)
					err.addError(new errorItem().setNativeErrorMessageId(R.string.changeshift_intervals_not_valid_error));
			}
			
			// Shift-id mode needs a shift id.
			if(getJustificationBehaviour() == 12 && StringUtilities.isEmpty(changeshift_shift_id)){
				err.addError(new errorItem().setNativeErrorMessageId(R.string.changeshift_shift_is_mandatory_error));
			}
		}
		
		// Combines the base result with the error state.
		return res && err.isAllOk();
	}

	@Override
	public void clean() {
		super.clean();
		
		// Clears the data of the unused mode: times are zeroed for shift-id mode or a rest shift,
		// and the shift id is emptied for interval mode. isSameEvent then compares only meaningful
		// values.
		if(getJustificationBehaviour() == 12 || getIsRestShift()){
			changeshift_start_time_1 = HRSpecializedTime.zero();
			changeshift_end_time_1 = HRSpecializedTime.zero();
			changeshift_start_time_2 = HRSpecializedTime.zero();
			changeshift_end_time_2 = HRSpecializedTime.zero();
			changeshift_start_time_3 = HRSpecializedTime.zero();
			changeshift_end_time_3 = HRSpecializedTime.zero();
			changeshift_start_time_4 = HRSpecializedTime.zero();
			changeshift_end_time_4 = HRSpecializedTime.zero();
		}
		
		if(getJustificationBehaviour() == 13)
			changeshift_shift_id = "";
	}
	/*
	 * End validation
	 **************************************/
	
	@Override
	protected boolean hasShiftId(){
		// the user is able to input a shift id only if a reason has been chosen
		// and only for a whole-day shift change
		return check_reason() && req_source == IHRRequest.RequestSource.Attendance_ChangeShift && getJustificationBehaviour() == 12;
	}
	@Override
	protected boolean hasShiftStampPairs(){
		// Time pairs are offered only where the rest-shift option exists but was not chosen, which
		// is interval mode without a rest shift.
		return hasRestShift() && !getIsRestShift();
	}
	@Override
	protected boolean hasRestShift() {
		// the rest shift option is available only if a reason has been chosen
		// and only for a shift change by intervals
		return check_reason() && req_source == IHRRequest.RequestSource.Attendance_ChangeShift && (getJustificationBehaviour() == 13);
	}
	
	@Override
	public String getJSONArrayTag() {
		return JSON_ARRAY;
	}


	@Override
	protected boolean hasDate() {
		// A change-shift request always uses one single date.
		return true;
	}

}
