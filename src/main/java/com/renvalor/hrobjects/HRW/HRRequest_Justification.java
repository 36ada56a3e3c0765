/*
 * Models an absence or justification request read from a GTL JSON item, from a regular JSON object
 * or from a protobuf record. A behaviour code decides which of its time, date and quantity fields
 * matter. Behaviours 4, 5 and 6 read a start/end time pair and behaviour 11 reads one time, while
 * GTL items always get behaviour 9. processProtoArray stores each record and its reason and
 * work-info rows with the same stop-on-first-error loop used for change-shift requests. clean and
 * the has* methods use one table of codes: clean zeroes what a behaviour does not use, and the
 * has* methods report which inputs apply.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hrobjects.customtypes.HRStampPair;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.HrCommonData;
import com.renvalor.hrprotobuf.hrw.HrHrwData;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.List;

import org.json.JSONException;

public class HRRequest_Justification  extends HRRequestHRW {	
	// GTL FIELDS FOR JSON ARRAY
	public final static String JSON_GTL_hr_reason_id = "code";
    /**
     * Key names used only by the GTL parser below.
     */
    public final static String JSON_GTL_start_time = "hourstart";
    public final static String JSON_GTL_end_time = "hourend";

    
    //----------------------------------------------------------------------------------------------------------------    
	// NEW WDO FIELDS FOR JSON ARRAY
	public final static String JSON_ARRAY = "justification_requests";
    //----------------------------------------------------------------------------------------------------------------    

    
	// SOURCE DEFINITION
	public HRRequest_Justification() {
		super();
		req_source = IHRRequest.RequestSource.Attendance_Justification;
	}
	@Override
	public DbDao factoryNew() {
		return new HRRequest_Justification();
	}
		
	@Override
	protected void fromWebServiceValues_GTL(JSONObjectExt item) throws JSONException {
		super.fromWebServiceValues_GTL(item);
		// GTL items are fixed to behaviour 9 whatever their content; their times come as integer
		// hhmm values, not ISO strings.
		behaviour = 9;
		// time
		justification_start_time = HRSpecializedTime.buildFromWebService(item.getInt(JSON_GTL_start_time));
		justification_end_time = HRSpecializedTime.buildFromWebService(item.getInt(JSON_GTL_end_time));
		// reason
		justification_hr_reason_id = item.getString(JSON_GTL_hr_reason_id);
	}
	
	@Override
	public void fromWebServiceValues(JSONObjectExt jo) throws JSONException {
		super.fromWebServiceValues(jo);
		
		// behaviour
		this.behaviour = getJustificationBehaviourByDownloadFields(
				jo.getString("type"),
				jo.getString("typehd"),
				start_date.equals(end_date),
				jo.has("linked_overtimes") && jo.getJSONArray("linked_overtimes").length()>0,
				jo.optString("reason_type"),
				jo.optBoolean("reason_typems")
		);
		
		// time
		if(behaviour == 4 || behaviour == 5  || behaviour == 6)
		{
			// Both ISO 8601 times go through a stamp pair so that handlePrePostNot can apply the
			// workflow flags before start and end are copied back.
			IHRSpecializedTime startTime = HRSpecializedTime.buildFromWebServiceISO8601(jo.getString("time_start"));
			IHRSpecializedTime endTime = HRSpecializedTime.buildFromWebServiceISO8601(jo.getString("time_end"));
			IHRStampPair tempPair = new HRStampPair(startTime, endTime);
			tempPair.handlePrePostNot(workflow_is_pre_not, workflow_is_post_not);
			justification_start_time = tempPair.getStartTime();
			justification_end_time = tempPair.getEndTime();
		}
		else if(behaviour == 11)
		{
			// a single time: end is set equal to start
			IHRSpecializedTime startTime = HRSpecializedTime.buildFromWebServiceISO8601(jo.getString("time_start"));
			// For the single-time behaviour the flags are set directly, and two clones are taken
			// so that start and end do not share one object.
			startTime.setPreNot(workflow_is_pre_not);
			startTime.setPostNot(workflow_is_post_not);
			justification_start_time = startTime.clone();
			justification_end_time = startTime.clone();
		}
		// reason
		justification_hr_reason_id = jo.getString("reason_id");
		// additional:
		justification_job_order		= jo.getString("job_order");
		// Quantity is read for every behaviour; clean later zeroes it where it is unused.
		justification_quantity		= jo.getFloat("quantity");
	}



	@Override
	protected void setDataFromProto(HrHrwData.JustificationRequestData protoItem) {
		super.setDataFromProto(protoItem);

		// behaviour
		this.behaviour = getJustificationBehaviourByDownloadFields(
				protoItem.getJustificationBehaviour().trim(),
				protoItem.getJustificationHalfDayBehaviour().trim(),
				protoItem.getStartDate().equals(protoItem.getEndDate()),
				protoItem.getLinkedOvertimesList().size()>0,
				protoItem.getReasonType().trim(),
				protoItem.getReasonTypeMs().trim()
		);
		
		
		// time
		if(behaviour == 4 || behaviour == 5  || behaviour == 6)
		{
			IHRSpecializedTime startTime = HRProtobufConverters.parse(protoItem.getStartTime());
			IHRSpecializedTime endTime = HRProtobufConverters.parse(protoItem.getEndTime());
			IHRStampPair tempPair = new HRStampPair(startTime, endTime);
			tempPair.handlePrePostNot(workflow_is_pre_not, workflow_is_post_not);
			justification_start_time = tempPair.getStartTime();
			justification_end_time = tempPair.getEndTime();
		}
		else if(behaviour == 11)
		{
			// a single time: end is set equal to start
			IHRSpecializedTime startTime = HRProtobufConverters.parse(protoItem.getStartTime());
			startTime.setPreNot(workflow_is_pre_not);
			startTime.setPostNot(workflow_is_post_not);
			justification_start_time = startTime.clone();
			justification_end_time = startTime.clone();
		}

		// Only the trimmed job-order id is kept.
		setJobOrderFromProto(protoItem.getJobOrder());
		justification_quantity		= protoItem.getQuantity();

		// Event code, fiscal code and event date are read only on the protobuf path.
		event_code					= protoItem.getEventCode().trim();
		event_fiscal_code			= protoItem.getEventFiscalCode().trim();
		event_date = ProtobufConverters.parse(protoItem.getEventDate());
	}

	private void setJobOrderFromProto(HrCommonData.JobOrderIdent orderIdent){
		justification_job_order = orderIdent.getJoborderId().trim();
	}

	@Override
	public void setReasonFromProto(HrCommonData.EmployeeReasonIdent ident){
		super.setReasonFromProto(ident);
		justification_hr_reason_id = ident.getReasonId().trim();
	}

	@Override
	protected void processDataFromWebServiceResponse_record(
			JSONObjectExt mainSpecializedJA, short ErrorType, DbSyncContext sc,
			errorInfo e) throws JSONException {
		super.processDataFromWebServiceResponse_record(mainSpecializedJA, ErrorType, sc, e);
		
		// As for change-shift requests: the stored reason is looked up, its description updated,
		// then stamped and replaced, each step only while e is clean.
		if(e.isAllOk()){
			reason.emptyValues();
			reason.setHREmpIdent(new HREmpIdent(mainSpecializedJA.getString("company_id") , mainSpecializedJA.getString("employee_id")));
			reason.setHrReasonId(mainSpecializedJA.getString("reason_id"));
			reason.getByPrimaryKey(e);
			if(e.isAllOk()){
				reason.setDescriptions(mainSpecializedJA.getString("reason_desc"), null);
				sc.setSyncStamp(reason);
				reason.doReplace(e);
			}
		}
		
		if(e.isAllOk()){
			// Keys the work-info rows to this request before they are replaced from the JSON item.
			work_info_dao.emptyValues();
			work_info_dao.SetKeyForParent(this);	
			work_info_dao.ReplaceFromWebServiceValues(mainSpecializedJA, sc, e);
		}
	}

	/**
	 * Protobuf counterpart of the JSON overload, with ids trimmed from the nested reason ident.
	 */
	protected void processDataFromWebServiceResponse_record(HrHrwData.JustificationRequestData protoItem, short ErrorType, DbSyncContext sc, errorInfo e){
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
				reason.fromProto__HRW_GetRequests(protoItem);
				sc.setSyncStamp(reason);
				reason.doReplace(e);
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
	 * Justification JSON records carry no nested arrays.
	 */
	@Override
	protected void processDataFromWebServiceResponse_processAdditionalArrays(
			JSONObjectExt mainSpecializedJA, short ErrorType, boolean execute_delete, DbSyncContext sc, errorInfo e)
			throws JSONException {
		// no additional arrays to be parsed
		
	}

	/**
	 * Same loop as the change-shift version: the first error ends it, and synchronize runs only if
	 * every record succeeded.
	 */
	public void processProtoArray(List<HrHrwData.JustificationRequestRecord> records, short ErrorType,  DbSyncContext sc, errorInfo e){
		processDataFromWebServiceResponse_initialize(ErrorType, sc, e);
		if(e.isAllOk())
		{
			sc.setSyncStamp(this);
			for(HrHrwData.JustificationRequestRecord record: records)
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
			// - synchronize if correct
			if(e.isAllOk())
				processDataFromWebServiceResponse_synchronize(ErrorType, sc, e);
		}
	}

	
	// - comparisons to avoid posting duplicate requests
	@Override
	protected boolean isSameEvent(HRRequestHRW other) {
		// Quantities are compared with ==, so the same reason and times with 2.0 and 3.0 hours are
		// two separate events.
		return super.isSameEvent(other) && 
				justification_hr_reason_id.equals(other.justification_hr_reason_id) &&
				justification_start_time.equals(other.justification_start_time) &&
				justification_end_time.equals(other.justification_end_time) &&
				workflow_is_pre_not == other.workflow_is_pre_not &&
				workflow_is_post_not == other.workflow_is_post_not &&
				justification_quantity == other.justification_quantity &&
				justification_job_order.equals(other.justification_job_order);
	
	}
	

	@Override
	public void clean() {
		// The pre/post flags are reset for behaviours without them, such as 1, 7 or 9.
		if(!hasPrePostNotBehaviour()){
			workflow_is_pre_not = false;
			workflow_is_post_not = false;
		}
		
		// clean validation data not needed for this behaviour
		switch(getJustificationBehaviour()){
		// Codes 1, 2, 3 and 7 clear times and quantity, 4 to 6 keep times, 8 to 10 keep quantity,
		// and 11 and any other value are left untouched.
		case 1:
			justification_start_time = HRSpecializedTime.zero();
			justification_end_time = HRSpecializedTime.zero();
			justification_quantity = 0;
			break;
		case 2:
			justification_start_time = HRSpecializedTime.zero();
			justification_end_time = HRSpecializedTime.zero();
			justification_quantity = 0;
			break;
		case 3:
			justification_start_time = HRSpecializedTime.zero();
			justification_end_time = HRSpecializedTime.zero();
			justification_quantity = 0;
			break;
		case 4:
			justification_quantity = 0;
			break;
		case 5:
			justification_quantity = 0;
			break;
		case 6:
			justification_quantity = 0;
			break;
		case 7:
			justification_start_time = HRSpecializedTime.zero();
			justification_end_time = HRSpecializedTime.zero();
			justification_quantity = 0;
			break;
		case 8:
			justification_start_time = HRSpecializedTime.zero();
			justification_end_time = HRSpecializedTime.zero();
			//(keep qty)
			break;
		case 9:
			justification_start_time = HRSpecializedTime.zero();
			justification_end_time = HRSpecializedTime.zero();
			//(keep qty)
			break;
		case 10:
			justification_start_time = HRSpecializedTime.zero();
			justification_end_time = HRSpecializedTime.zero();
			//(keep qty)
			break;
		default:
			break;
		}
			
	}


	@Override
	protected boolean hasDate() {
		// Codes 4, 8 and 11 take one date, and every other code from 1 to 11 takes a start/end
		// range (see hasDate_Start).
		return getJustificationBehaviour() == 11 || getJustificationBehaviour() == 4
				|| getJustificationBehaviour() == 8
		; 
	}
	@Override
	protected boolean hasDate_Start() {
		return getJustificationBehaviour() == 1 || getJustificationBehaviour() == 2 || getJustificationBehaviour() == 3 || getJustificationBehaviour() == 5 || getJustificationBehaviour() == 6 || getJustificationBehaviour() == 9 
				|| getJustificationBehaviour() == 7
				|| getJustificationBehaviour() == 10
				; 
	}
	@Override
	protected boolean hasDate_End() {
		// The end date is shown exactly when the start date is.
		return hasDate_Start();
	}
	
	@Override
	protected boolean hasTime() {
		// These two time flags match the parsing branches: one time for 11 and a pair for 4, 5 and
		// 6.
		return getJustificationBehaviour() == 11
				; 
	}
	@Override
	protected boolean hasTime_Start() {
		return getJustificationBehaviour() == 4 || getJustificationBehaviour() == 5 || getJustificationBehaviour() == 6 
				;
	}
	@Override
	protected boolean hasTime_End() {
		return hasTime_Start();
	}
	
	@Override
	protected boolean hasPrePostNotBehaviour(){
		// Codes 2, 3, 4, 5, 6 and 11 support the pre/post flags, and clean resets them for all
		// others.
		return getJustificationBehaviour() == 11
				|| getJustificationBehaviour() == 4 || getJustificationBehaviour() == 5 || getJustificationBehaviour() == 6 
				|| getJustificationBehaviour() == 2 || getJustificationBehaviour() == 3  
						; 
	}
	
	@Override
	protected boolean hasQuantity_Hours() {
		// Hours for 8 and 9 and an event count for 10, the same codes for which clean keeps the
		// quantity.
		return 				 getJustificationBehaviour() == 8 || getJustificationBehaviour() == 9; 
	}
	@Override
	protected boolean hasQuantity_Event() {
		return getJustificationBehaviour() == 10
				; 
	}

	@Override
	public String getJSONArrayTag() {
		return JSON_ARRAY;
	}
	
	

}
