/*
 * Reads a JSON web-service payload of employee reasons in four arrays (justifications, missing
 * stamps, change shifts, overtime) and writes each entry and its child rows into local tables
 * through a DbSyncContext. For every entry the parent reason object is keyed from company,
 * employee and reason id, looked up by primary key, its children are written by the private parse
 * helpers, and then the parent is filled from the JSON, replaced and linked to attendance. One
 * errorInfo is shared by every call; each loop tests it, and a failure ends the current section
 * and skips all later ones. Each saved parent adds its employee ident to the shared HRTargetsHRW.
 * After the last section, customSync runs the per-table sync over the workflow group idents or,
 * when there are none, the employee idents.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRWorkflowGroupIdent;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HREmployeeReason;
import com.renvalor.hrobjects.HRW.HREmployeeReasonApprover;
import com.renvalor.hrobjects.HRW.HREmployeeReasonCause;
import com.renvalor.hrobjects.HRW.HREmployeeReasonDeadline;
import com.renvalor.hrobjects.HRW.HREmployeeReasonHRW;
import com.renvalor.hrobjects.HRW.HREmployeeReasonHRWAttendanceLink;
import com.renvalor.hrobjects.HRW.HREmployeeReasonInfo;
import com.renvalor.hrobjects.HRW.HREmployeeReasonInfoDetail;
import com.renvalor.hrobjects.HRW.HREmployeeReasonJobOrder;
import com.renvalor.hrobjects.HRW.HREmployeeReasonOvertimeMatrix;
import com.renvalor.hrobjects.HRW.HREmployeeReasonRange;
import com.renvalor.hrobjects.HRW.HREmployeeReasonShift;
import com.renvalor.hrobjects.HRW.HREmployeeReasonShiftRange;
import com.renvalor.hrobjects.HRW.HREmployeeReasonUser;
import com.renvalor.hrobjects.HRW.HREmployeeShiftHRW;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.app.HRfunctions;
import com.renvalor.hrobjects.webservices.HRWebAppUserInfoParser;
import com.renvalor.zobjects.webservices.ZWebServiceParser;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Suppresses non-externalized string warnings, as the class uses many literal JSON keys and fixed
 * reason ids.
 */
@SuppressWarnings("nls")
public class HRwsHRWGetReasonParserJSON extends ZWebServiceParser<ZWebServiceResponseJSON> 
{
	/**
	 * Key names read from the payload; "infos" is the detail array nested inside each
	 * "additional_infos" entry.
	 */
	private static final String JSON_RANGES = "ranges";
	private static final String JSON_INFOS_D = "infos";
	private static final String JSON_INFOS = "additional_infos";
	/**
	 * "shifts" is nested inside each "hour_group" entry of a change shift, not directly in the
	 * change shift entry.
	 */
	private static final String JSON_CHANGESHIFT_HOUR_GROUPS_SHIFTS = "shifts";
	private static final String JSON_CHANGESHIFT_HOUR_GROUPS = "hour_group";
	private static final String JSON_OVERTIME_REASONS = "reasons";
	private static final String JSON_OVERTIME_REASON_TARGETS = "targets";
	private static final String JSON_shift_id = "shift_id";
	private static final String JSON_info_id = "info_id";
	private static final String JSON_info_section_id = "section_id";
	private static final String JSON_cause_id = "cause_id";
	private static final String JSON_user_id = "user_id";
	private static final String JSON_hr_reason_id = "reason_id";
	private static final String JSON_company_id = "company_id";
	private static final String JSON_emp_id = "employee_id";
	/**
	 * The job order id is read from the "code" key, not from a key with "job_order" in its name.
	 */
	private static final String JSON_job_order_id = "code";
	
	/**
	 * Used as the user key of the change shift user row and passed to the workflow-group variant
	 * of every customSyncTable call.
	 */
	private int user_id;
	/**
	 * Receives the employee ident of every saved reason and supplies the idents for customSync;
	 * parseResponse calls getEmpIdentList on it for each saved parent, so it must be set whenever
	 * any section has entries.
	 */
	private HRTargetsHRW p_targets;
	/**
	 * Only passed on to the customSyncTable calls; parsing does not read it.
	 */
	private IHRDateRange p_dates;
	/**
	 * Passed to save4anomaly, save4overtime and every customSyncTable call.
	 */
	private boolean p_approver;
	
	/**
	 * Only stores the values; all reading and writing happens in parseResponse.
	 */
	public HRwsHRWGetReasonParserJSON( final int user_id, final HRTargetsHRW p_targets, final IHRDateRange p_dates, final boolean p_approver ) 
	{
		this.user_id = user_id;
		this.p_targets = p_targets;
		this.p_dates = p_dates;
		this.p_approver = p_approver;
	}
	
	/**
	 * The four sections run in a fixed order and each must exist in the payload, because org.json
	 * getJSONArray throws JSONException when a key is missing. Within a section, entries are
	 * processed one by one and an error reported in p_error ends the section and returns before
	 * the next one, so customSync runs only when every section finished cleanly.
	 */
	@Override
	public void parseResponse( ZWebServiceResponseJSON p_wsResponse, final DbSyncContext p_syncContext, final IProgressPublisher p_progressPublisher, errorInfo p_error ) throws Exception 
	{
		// If the base parser leaves p_error failed, every loop condition below is false at once
		// and the method returns after the justification section without writing any row.
		super.parseResponse( p_wsResponse, p_syncContext, p_progressPublisher, p_error );
		
		/*
		* Justifications
		*/
		
		HREmployeeReasonHRW justification = new HREmployeeReasonHRW();
		// One link object is reused for all justifications; it is stamped again before each
		// save4anomaly call.
		HREmployeeReasonHRWAttendanceLink justificationReason = new HREmployeeReasonHRWAttendanceLink();
		
		// Each element is expected to be a JSON object carrying company_id, employee_id and
		// reason_id as strings.
		JSONArray justifications = p_wsResponse.getPayload().getJSONArray( "justifications" );
		
		// The loop also tests p_error so a failure inside save4anomaly, which has no break after
		// it, still ends the loop.
		for(int i = 0; i < justifications.length() && p_error.isAllOk(); i++)
		{
			// Wrapped as JSONObjectExt so the parse helpers and fromWebServiceValues methods can
			// read the entry.
			JSONObjectExt default_justification = JSONObjectExt.getCopy( justifications.getJSONObject( i ) );
			
			// The same object serves every entry, so it is cleared first and no value from the
			// previous entry carries into this one.
			justification.emptyValues();
			justification.setCompanyId( default_justification.getString( JSON_company_id ) );
			justification.setEmpId( default_justification.getString( JSON_emp_id ) );
			justification.setHrReasonId( default_justification.getString( JSON_hr_reason_id ) );
			
			// Resolves the row for the key just set; a failure ends the section before any child
			// row is written.
			justification.getByPrimaryKey( p_error );
			
			// in case of error stop execution
			if(!p_error.isAllOk()) break;
			
			// parse Causes
			parseCauses( justification, p_syncContext, default_justification, p_error );
						
			// in case of error stop execution
			if(!p_error.isAllOk()) break;
			
			// parse Additional Info
			parseInfo( justification, p_syncContext, default_justification, p_error );
									
			// in case of error stop execution
			if(!p_error.isAllOk()) break;
			
			// parse Job Orders
			parseJobOrders( justification, p_syncContext, default_justification, p_error );
									
			// in case of error stop execution
			if(!p_error.isAllOk()) break;
			
			// parse Approvers
			parseApprovers( justification, p_syncContext, default_justification, p_error );
									
			// in case of error stop execution
			if(!p_error.isAllOk()) break;
			
			// parse Ranges
			parseRanges( justification, p_syncContext, default_justification, p_error );
			
			// in case of error stop execution
			if(!p_error.isAllOk()) break;
			
			// parse Deadlines
			parseDeadlines( justification, p_syncContext, default_justification, p_error );
								
			// in case of error stop execution
			if(!p_error.isAllOk()) break;
			
			
			// add ident
			p_targets.getEmpIdentList().addEmpIdent(justification.getHREmpIdent());

			// from web service values
			justification.fromWebServiceValues__HRW_GetReasons_Justification( default_justification, p_wsResponse.APIlevel() );
		
			// save justification
			p_syncContext.setSyncStamp( justification );
			// Written only after all helpers ran, because parseCauses, parseJobOrders and
			// parseApprovers set flags on this same object that are meant to be saved with it.
			justification.doReplace( p_error );
			
			// The attendance link is written only for a parent that was saved.
			if(!p_error.isAllOk()) break;
			
			p_syncContext.setSyncStamp( justificationReason );
			// Builds the attendance link from the saved justification and the approver flag; its
			// error is caught by the loop condition.
			justificationReason.save4anomaly(justification, this.p_approver, p_error);
		}
		
		// in case of error stop execution
		if(!p_error.isAllOk()) return;
		
		/*
		* Missing Stamps
		*/
		
		HREmployeeReasonHRW missingStamp = new HREmployeeReasonHRW();
		// Reused for every missing stamp entry, like the justification link above.
		HREmployeeReasonHRWAttendanceLink missingStampReason = new HREmployeeReasonHRWAttendanceLink();
		
		// Missing stamp entries carry company and employee but no reason id of their own.
		JSONArray missingStamps = p_wsResponse.getPayload().getJSONArray( "missing_stamp" );
		
		// Missing stamps get causes, approvers, ranges and deadlines only; additional infos and
		// job orders are not parsed for them.
		for(int i = 0; i < missingStamps.length() && p_error.isAllOk(); i++)
		{
			JSONObjectExt default_missingStamps = JSONObjectExt.getCopy( missingStamps.getJSONObject( i ) );
			
			missingStamp.emptyValues();
			missingStamp.setCompanyId( default_missingStamps.getString( JSON_company_id ) );
			// The reason id is not read from the JSON; the fixed id set next is used for all
			// entries.
			missingStamp.setEmpId( default_missingStamps.getString( JSON_emp_id ) );
			// fixed reason id for missing stamps
			missingStamp.setHrReasonId( "~~~~MS~~~~" );
			
			// Because of the fixed reason id, two entries for the same company and employee
			// resolve to the same key.
			missingStamp.getByPrimaryKey( p_error );
			
			// in case of error stop execution
			if(!p_error.isAllOk()) break;

			// parse Causes
			parseCauses( missingStamp, p_syncContext, default_missingStamps, p_error );
						
			// in case of error stop execution
			if(!p_error.isAllOk()) break;
			
			// parse Approvers
			parseApprovers( missingStamp, p_syncContext, default_missingStamps, p_error );
									
			// in case of error stop execution
			if(!p_error.isAllOk()) break;
			
			// parse Ranges
			parseRanges( missingStamp, p_syncContext, default_missingStamps, p_error );
			
			// in case of error stop execution
			if(!p_error.isAllOk()) break;
			
			// parse Deadlines
			parseDeadlines( missingStamp, p_syncContext, default_missingStamps, p_error );
								
			// in case of error stop execution
			if(!p_error.isAllOk()) break;
			
			
			// add ident
			p_targets.getEmpIdentList().addEmpIdent(missingStamp.getHREmpIdent());

			// from web service values
			missingStamp.fromWebServiceValues__HRW_GetReasons_MissingStamp( default_missingStamps );
		
			// save missing stamps
			p_syncContext.setSyncStamp( missingStamp );
			// Saved after its children so the flags set by parseCauses and parseApprovers are on
			// the object being written.
			missingStamp.doReplace( p_error );
						
			// As above, no link is written when the parent could not be saved.
			if(!p_error.isAllOk()) break;
			
			// Stamped before each save because one object is reused for every entry.
			p_syncContext.setSyncStamp(missingStampReason);
			// Uses the missing stamp parent just saved, under the fixed reason id.
			missingStampReason.save4anomaly(missingStamp, this.p_approver, p_error);
		    			
		}
		
		// in case of error stop execution
		if(!p_error.isAllOk()) return;
		
		/*
		* Change Shifts
		*/
		
		HREmployeeReasonHRW changeShift = new HREmployeeReasonHRW();
		// Keyed under the change shift parent and this parser's user_id, not a user id from the
		// JSON.
		HREmployeeReasonUser changeShift_user = new HREmployeeReasonUser();
		// Shift row keyed under the change shift reason; it is also the parent of the range rows.
		HREmployeeReasonShift changeShift_hr_shift = new HREmployeeReasonShift();
		// Employee shift row keyed by company, employee and shift id, independent of the reason.
		HREmployeeShiftHRW changeShift_shift = new HREmployeeShiftHRW();
		// Range rows are keyed under the current reason shift, with a row number derived from the
		// hour group.
		HREmployeeReasonShiftRange changeShift_range = new HREmployeeReasonShiftRange();
		// Reused for every change shift entry.
		HREmployeeReasonHRWAttendanceLink changeShiftReason = new HREmployeeReasonHRWAttendanceLink();
		
		// Each element must carry company_id, employee_id and reason_id strings plus the
		// hour_group array.
		JSONArray changes = p_wsResponse.getPayload().getJSONArray( "change_shift" );
		
		// The hour groups and shifts are written before the parent's own children, and the parent
		// itself is saved last.
		for(int i = 0; i < changes.length() && p_error.isAllOk(); i++)
		{
			JSONObjectExt default_changes = JSONObjectExt.getCopy( changes.getJSONObject( i ) );
			
			changeShift.emptyValues();
			changeShift.setCompanyId( default_changes.getString( JSON_company_id ) );
			changeShift.setEmpId( default_changes.getString( JSON_emp_id ) );
			changeShift.setHrReasonId( default_changes.getString( JSON_hr_reason_id ) );
			
			// A lookup failure ends the section before any shift row is written.
			changeShift.getByPrimaryKey( p_error );
			
			// in case of error stop execution
			if(!p_error.isAllOk()) break;
			
			// hour group
			JSONArray hour_groups = default_changes.getJSONArray( JSON_CHANGESHIFT_HOUR_GROUPS );
			// Counts groups from 1 so range row numbers start at 100 and never at 0.
			int hour_group_nr = 1;
			// The counter advances with j, so the second hour group uses number 2 even if the
			// first one had no shifts.
			for(int j = 0; j < hour_groups.length() && p_error.isAllOk(); j++, hour_group_nr++)
			{
				// Each hour group holds a "shifts" array and a "ranges" array.
				JSONObjectExt default_hour_group = JSONObjectExt.getCopy( hour_groups.getJSONObject( j ) );
				
				// shifts
				JSONArray shifts = default_hour_group.getJSONArray( JSON_CHANGESHIFT_HOUR_GROUPS_SHIFTS );
				// An error inside this loop stops it through the condition; the break after it
				// then ends the group loop.
				for(int k = 0; k < shifts.length() && p_error.isAllOk(); k++)
				{
					JSONObjectExt default_shifts = JSONObjectExt.getCopy( shifts.getJSONObject( k ) );
					
					// Cleared and rekeyed for every shift because the object is shared by all
					// shifts of all groups.
					changeShift_hr_shift.emptyValues();
					changeShift_hr_shift.SetKeyForParent(changeShift);
					// The shift id is read as a string here and again for the employee shift
					// below.
					changeShift_hr_shift.setShiftId( default_shifts.getString( JSON_shift_id ) );
					
					// On failure the continue skips this shift's remaining rows, and the loop
					// condition then ends the shift loop.
					changeShift_hr_shift.getByPrimaryKey( p_error );
					if(!p_error.isAllOk()) continue;
					
					// from web service values
					changeShift_hr_shift.fromWebServiceValues( default_shifts );
					
					// save change shift shift
					p_syncContext.setSyncStamp( changeShift_hr_shift );
					// Failure here means the employee shift and ranges for this shift are not
					// written.
					changeShift_hr_shift.doReplace( p_error );
						
					// Same skip as above; the loop then stops.
					if(!p_error.isAllOk()) continue;
					
					// Company and employee come from the change shift entry, not from the shift
					// JSON.
					changeShift_shift.emptyValues();
					changeShift_shift.setCompanyId( default_changes.getString( JSON_company_id ) );
					changeShift_shift.setEmpId( default_changes.getString( JSON_emp_id ) );
					changeShift_shift.setShiftId( default_shifts.getString( JSON_shift_id ) );
					
					// A failed lookup skips the save; the range loop below then does not run
					// because its condition tests p_error.
					changeShift_shift.getByPrimaryKey( p_error );
					
					// The same shift JSON fills both the reason shift and the employee shift.
					if(p_error.isAllOk())
					{
						// from web service values
						changeShift_shift.fromWebServiceValues( default_shifts );
					
						// save change shift shift
						p_syncContext.setSyncStamp( changeShift_shift );
						// Its failure is caught by the range loop condition and the group break.
						changeShift_shift.doReplace( p_error );
					}
					
					// Ranges
					JSONArray ranges = default_hour_group.getJSONArray( JSON_RANGES );				
					// The ranges belong to the hour group but are read inside the shift loop, so
					// every shift of the group gets the same set of range rows.
					for(int r = 0; r < ranges.length() && p_error.isAllOk(); r++)
					{
						// Range values come only from the hour group's ranges array.
						JSONObjectExt default_ranges = JSONObjectExt.getCopy( ranges.getJSONObject( r ) );
						
						// Cleared on every range so the key and values do not keep the previous
						// range.
						changeShift_range.emptyValues();
						// Keys the range under the reason shift just saved, so each shift gets its
						// own copies.
						changeShift_range.SetKeyForParent(changeShift_hr_shift);
						// Row number is group number times 100 plus the range index; the third
						// range of the second group gives 2 * 100 + 2 = 202. Numbers stay distinct
						// across groups only while a group has at most 100 ranges.
						changeShift_range.setRowNr( ( hour_group_nr * 100 ) + r);
						
						// A failed lookup skips this range; the loop then ends through its
						// condition.
						changeShift_range.getByPrimaryKey( p_error );
						
						// The continue reaches the loop condition, which stops the loop.
						if(!p_error.isAllOk()) continue;
						
						// from web service values
						changeShift_range.fromWebServiceValues( default_ranges );
						
						// save change shift range
						p_syncContext.setSyncStamp( changeShift_range );
						// Its error ends the range, shift and group loops in turn.
						changeShift_range.doReplace( p_error );
					}
				}
				
				// Leaves the group loop as soon as any shift, employee shift or range step failed.
				if(!p_error.isAllOk()) break;
			}
			
			// in case of error stop execution
			if(!p_error.isAllOk()) break;
			
			// parse Causes
			parseCauses( changeShift, p_syncContext, default_changes, p_error );
			
			// in case of error stop execution
			if(!p_error.isAllOk()) break;
			
			// parse Additional Info
			parseInfo( changeShift, p_syncContext, default_changes, p_error );
									
			// in case of error stop execution
			if(!p_error.isAllOk()) break;
			
			// parse Approvers
			parseApprovers( changeShift, p_syncContext, default_changes, p_error );
									
			// in case of error stop execution
			if(!p_error.isAllOk()) break;
			
			// parse Ranges
			parseRanges( changeShift, p_syncContext, default_changes, p_error );
			
			// in case of error stop execution
			if(!p_error.isAllOk()) break;
			
			// parse Deadlines
			parseDeadlines( changeShift, p_syncContext, default_changes, p_error );
								
			// in case of error stop execution
			if(!p_error.isAllOk()) break;
			
			// change shift user
			changeShift_user.emptyValues();
			// Keyed under the change shift parent, whose key was set from the entry above.
			changeShift_user.SetKeyForParent( changeShift );
			// The user id comes from the constructor, so every change shift row is stored for the
			// same user.
			changeShift_user.setUserId( this.user_id );
			
			// A failure here ends the section before the user or parent is saved.
			changeShift_user.getByPrimaryKey( p_error );
			
			// in case of error stop execution
			if(!p_error.isAllOk()) break;
			
			// Fills the user row from the whole change shift entry.
			changeShift_user.fromWebServiceValues(default_changes);
				
			// save change shift user
			p_syncContext.setSyncStamp( changeShift_user );
			// A failure here returns from parseResponse at once, which skips the same later
			// sections and customSync as the break would.
			changeShift_user.doReplace( p_error );
			
			// in case of error stop execution
			if(!p_error.isAllOk()) return;
			
			// add ident
			p_targets.getEmpIdentList().addEmpIdent(changeShift.getHREmpIdent());

			// from web service values
			changeShift.fromWebServiceValues__HRW_GetReasons_ChangeShift( default_changes,  p_wsResponse.APIlevel() );
		
			// save change shift
			p_syncContext.setSyncStamp( changeShift );
			// Saved after the hour groups, children and user row, so the flags set by the helpers
			// go with it.
			changeShift.doReplace( p_error );

			// The attendance link is only written for a saved parent.
			if(!p_error.isAllOk()) break;
			
			// Stamped before each save because one object serves every entry.
			p_syncContext.setSyncStamp(changeShiftReason);
			// Links the saved change shift using the approver flag.
			changeShiftReason.save4anomaly(changeShift, this.p_approver, p_error);
		}
		
		// in case of error stop execution
		if(!p_error.isAllOk()) return;
		
		/*
		* Overtime
		*/
		
		HREmployeeReasonHRW overtime = new HREmployeeReasonHRW();
		// One matrix object is reused for every source reason and every target of every overtime
		// entry.
		HREmployeeReasonOvertimeMatrix overtime_matrix = new HREmployeeReasonOvertimeMatrix();
		// Reused for every overtime link written after the parent is saved.
		HREmployeeReasonHRWAttendanceLink overtimeReason = new HREmployeeReasonHRWAttendanceLink();
		
		// Each element needs company_id, employee_id, an "enabled" boolean and a "reasons" array.
		JSONArray overtimes = p_wsResponse.getPayload().getJSONArray( "overtime" );
		
		// Each overtime entry is written as source reasons, matrix rows and target reasons first,
		// then the parent, then one link per source reason.
		for(int i = 0; i < overtimes.length() && p_error.isAllOk(); i++)
		{
			// Wrapped so the helpers and fromWebServiceValues methods can read the entry.
			JSONObjectExt default_overtimes = JSONObjectExt.getCopy( overtimes.getJSONObject( i ) );
			
			// Cleared because the same parent object serves every overtime entry.
			overtime.emptyValues();
			overtime.setCompanyId( default_overtimes.getString( JSON_company_id ) );
			// The reason id is not read from the JSON; the fixed overtime id set next is used.
			overtime.setEmpId( default_overtimes.getString( JSON_emp_id ) );
			// fixed reason id for overtime
			overtime.setHrReasonId( "~~~~OT~~~~" );
			// All overtime entries of one company and employee resolve to the same key.
			overtime.getByPrimaryKey( p_error );
			
			// in case of error stop execution
			if(!p_error.isAllOk()) break;

			// Read with getBoolean, which throws when the key is missing, even though it is used
			// only when allowOvertimeProcessIdHandledHRW is false.
			boolean enabled = default_overtimes.getBoolean( "enabled" );
			// Collects the source reasons of this entry so a link can be written for each one
			// after the parent is saved.
			List<HREmployeeReasonHRW> sourceReasonList = new ArrayList<HREmployeeReasonHRW>();
			
			// reasons
			JSONArray reasons = default_overtimes.getJSONArray( JSON_OVERTIME_REASONS );
			// An error in a source reason or target stops this loop through its condition or the
			// breaks below.
			for(int r = 0; r < reasons.length() && p_error.isAllOk(); r++)
			{
				// Each reason element holds the source data, an optional "enabled" flag and a
				// "targets" array.
				JSONObjectExt default_reasons = JSONObjectExt.getCopy( reasons.getJSONObject( r ) );
				
				// Cleared per source reason so nothing from the previous reason or target remains.
				overtime_matrix.emptyValues();
				// Keyed under the overtime parent before the source values are applied.
				overtime_matrix.SetKeyForParent( overtime );
				// After this call the matrix holds the company, employee and source reason id that
				// sourceReason is keyed from below.
				overtime_matrix.fromWebServiceValues_source( default_reasons );
				
				// A new object per reason, since it is kept in sourceReasonList; reusing one
				// object would leave every list entry pointing at the same instance.
				HREmployeeReasonHRW sourceReason = new HREmployeeReasonHRW();
				sourceReason.emptyValues();
				sourceReason.setCompanyId( overtime_matrix.getCompanyId() );
				sourceReason.setEmpId( overtime_matrix.getEmpId() );
				// The source reason id is taken from the matrix rather than read directly from the
				// JSON.
				sourceReason.setHrReasonId(overtime_matrix.getSourceReasonId());
				
				// A failed lookup skips the block below and the check after it breaks the loop.
				sourceReason.getByPrimaryKey( p_error );
				
				// The source reason is filled, marked and saved only when its lookup succeeded.
				if(p_error.isAllOk())
				{
					// Fills the source reason from the reason element.
					sourceReason.fromWebServiceValues__HRW_GetReasons_Overtime_Source( default_reasons );
					
					// mark the matrix as disabled when the overtime is not enabled
					if(HRfunctions.allowOvertimeProcessIdHandledHRW()) {
						// With the flag on, each reason's own "enabled" decides; optBoolean
						// returns false when the key is missing, so a reason without "enabled" is
						// marked disabled.
						if (default_reasons.optBoolean("enabled") == false) {
							// Overwrites the matrix's hr reason id, and every target row saved
							// below for this reason carries the marker, since the matrix is not
							// cleared again until the next reason.
							overtime_matrix.setHrReasonId("~DISABLED~");
						}
					} else {
						// With the flag off, the entry-level "enabled" read above decides for all
						// its reasons at once.
						if(enabled == false) {
						overtime_matrix.setHrReasonId("~DISABLED~");
						}
					}
					
					// Stamped and saved as its own reason row, separate from the overtime parent.
					p_syncContext.setSyncStamp( sourceReason );
					// A failure breaks before the reason is added to sourceReasonList.
					sourceReason.doReplace( p_error );
						
					// Leaves the reason loop without writing ranges, deadlines or targets for this
					// reason.
					if(!p_error.isAllOk()) break;
				
					// With the flag on, ranges and deadlines come from each reason element and go
					// under the source reason; with it off they are written under the overtime
					// parent further down.
					if(HRfunctions.allowOvertimeProcessIdHandledHRW())
					{
						// parse Ranges
						parseRanges( sourceReason, p_syncContext, default_reasons, p_error );
						// in case of error stop execution
						if(!p_error.isAllOk()) break;				
						// parse Deadlines
						parseDeadlines( sourceReason, p_syncContext, default_reasons, p_error );
						// in case of error stop execution
						if(!p_error.isAllOk()) break;
					}
					
				}
				
				// in case of error stop execution
				if(!p_error.isAllOk()) break;
					
				// Reached only when the lookup, save and any range or deadline step succeeded.
				sourceReasonList.add( sourceReason );
									
				// Each target element supplies the target fields and a "target_desc" string.
				JSONArray targets = default_reasons.getJSONArray( JSON_OVERTIME_REASON_TARGETS );
				// One target reason object is reused for all targets of this source reason.
				HREmployeeReasonHRW targetReason = new HREmployeeReasonHRW();
				
				// One matrix row is written per target, pairing it with the current source.
				for(int t = 0; t < targets.length() && p_error.isAllOk(); t++)
				{
					// Wrapped so the matrix and description can be read from it.
					JSONObjectExt default_targets = JSONObjectExt.getCopy( targets.getJSONObject( t ) );
					
					// Sets the target fields on top of the key and source fields already in the
					// matrix, so each saved row pairs this source with one target.
					overtime_matrix.fromWebServiceValues_target( default_targets );
					
					// Stamped again for each target because each is a separate save.
					p_syncContext.setSyncStamp( overtime_matrix );
					// A failure breaks before the target reason is touched.
					overtime_matrix.doReplace( p_error );
						
					// Leaves the target loop; the reason loop condition then stops too.
					if(!p_error.isAllOk()) break;
					
					// Cleared per target so only the new key is used.
					targetReason.emptyValues();
					// Company, employee and target reason id all come from the matrix just saved.
					targetReason.setCompanyId( overtime_matrix.getCompanyId() );
					targetReason.setEmpId( overtime_matrix.getEmpId() );
					targetReason.setHrReasonId(overtime_matrix.getTargetReasonId());
					
					// A failed lookup skips the save; the loop conditions then end the target and
					// reason loops.
					targetReason.getByPrimaryKey( p_error );
					
					// Only the description of the target reason is changed here.
					if(p_error.isAllOk())
					{
						// The description comes from "target_desc"; the second description
						// argument is passed as null.
						targetReason.setDescriptions( default_targets.getString( "target_desc" ) , null);
						
						// Stamped before the save as every other written row.
						p_syncContext.setSyncStamp( targetReason );
						// Its error ends the target loop through the condition and then the reason
						// loop.
						targetReason.doReplace( p_error );
					}
				}
			}
			
			// in case of error stop execution
			if(!p_error.isAllOk()) break;
			
			// parse Causes
			parseCauses( overtime, p_syncContext, default_overtimes, p_error );
			
			// in case of error stop execution
			if(!p_error.isAllOk()) break;
			
			// Mirrors the block above: ranges and deadlines go under the overtime parent only when
			// the flag is off.
			if(!HRfunctions.allowOvertimeProcessIdHandledHRW()) {
			// parse Ranges
				parseRanges( overtime, p_syncContext, default_overtimes, p_error );
				// in case of error stop execution
				if(!p_error.isAllOk()) break;				
				// parse Deadlines
				parseDeadlines( overtime, p_syncContext, default_overtimes, p_error );
				// in case of error stop execution
				if(!p_error.isAllOk()) break;
			}
			
			// add ident
			p_targets.getEmpIdentList().addEmpIdent(overtime.getHREmpIdent());

			// from web service values
			overtime.fromWebServiceValues__HRW_GetReasons_Overtime( default_overtimes );
		
			// save overtime
			p_syncContext.setSyncStamp( overtime );
			// Saved after its causes, source reasons and matrix rows.
			overtime.doReplace( p_error );
			
			// No overtime links are written when the parent was not saved.
			if(!p_error.isAllOk()) break;
			
			// Writes one attendance link per source reason collected above, all tied to this
			// overtime parent.
			for(HREmployeeReasonHRW sourceReason : sourceReasonList) 
			{
				// Checked inside the loop because save4overtime reports failure only through
				// p_error.
				if(!p_error.isAllOk()) break;
				// Stamped before each save because one link object is reused.
				p_syncContext.setSyncStamp(overtimeReason);
				// Links the saved overtime parent to one source reason using the approver flag.
				overtimeReason.save4overtime(overtime, sourceReason, this.p_approver, p_error);
			}
			
			// Stops the overtime section after any failed link save.
			if(!p_error.isAllOk()) break;
		}
		
		// in case of error stop execution
		if(!p_error.isAllOk()) return;
		
		// custom sync of workflow group / employee data
		customSync(p_syncContext, p_error);
	}

	/**
	 * Reads the "causes" array; each element sets the listed-causes flag on the parent and writes
	 * one cause row keyed by the parent and cause_id. An empty array writes nothing and leaves the
	 * flag untouched. A failed lookup skips that cause, and the loop condition then stops the
	 * loop.
	 */
	private void parseCauses( HREmployeeReason p_reasonData, final DbSyncContext p_syncContext, JSONObjectExt p_json, errorInfo p_error ) throws JSONException 
	{
		// One cause object is reused for all elements, so it is cleared and rekeyed each time.
		HREmployeeReasonCause Cause = new HREmployeeReasonCause();
		JSONArray causes = p_json.getJSONArray( "causes" );
		for(int c = 0; c < causes.length() && p_error.isAllOk(); c++)
		{
			JSONObjectExt default_cause = JSONObjectExt.getCopy( causes.getJSONObject( c ) );
			
			// update
			p_reasonData.setListedCauses(true);
						
			Cause.emptyValues();
			// Keys the cause under the parent reason, which must already hold its company,
			// employee and reason id.
			Cause.SetKeyForParent( p_reasonData );
			// The cause id is read as a string.
			Cause.setCauseId( default_cause.getString( JSON_cause_id ) );
			
			// On failure the continue reaches the loop condition, which ends the loop.
			Cause.getByPrimaryKey( p_error );
			
			// Skips the save of this cause when the lookup failed.
			if(!p_error.isAllOk()) continue;
			
			// from web service values
			Cause.fromWebServiceValues( default_cause );
			
			// save cause
			p_syncContext.setSyncStamp( Cause );
			// Its error ends the loop through the condition.
			Cause.doReplace( p_error );
		}
	}
	
	/**
	 * Reads the "additional_infos" array of sections, each with an "infos" array of details.
	 * Details are written before their section, and a section is saved only when all its details
	 * were saved. A section with at least one detail is forced to not be free text; with no
	 * details that flag is left to the lookup and fromWebServiceValues.
	 */
	private void parseInfo( HREmployeeReason p_reasonData, final DbSyncContext p_syncContext, JSONObjectExt p_json, errorInfo p_error ) throws JSONException 
	{
		// Section and detail objects are each reused across all elements.
		HREmployeeReasonInfo AdditionalInfo = new HREmployeeReasonInfo();
		HREmployeeReasonInfoDetail AdditionalInfoDetail = new HREmployeeReasonInfoDetail();
		
		JSONArray infos = p_json.getJSONArray( JSON_INFOS );
		for(int a = 0; a < infos.length() && p_error.isAllOk(); a++)
		{
			JSONObjectExt default_infos = JSONObjectExt.getCopy( infos.getJSONObject( a ) );
			
			AdditionalInfo.emptyValues();
			AdditionalInfo.SetKeyForParent( p_reasonData );
			// The section id is read as an int, unlike most ids here which are strings.
			AdditionalInfo.setSectionId( default_infos.getInt( JSON_info_section_id ) );
			
			// A failed lookup skips the whole section and its details.
			AdditionalInfo.getByPrimaryKey( p_error );
			
			// The continue ends the loop through its condition.
			if(!p_error.isAllOk()) continue;
			
			// infos
			JSONArray infos_detail = default_infos.getJSONArray( JSON_INFOS_D );
			
			// Runs only for sections with details; every detail repeats the free-text reset on the
			// section.
			for(int d = 0; d < infos_detail.length() && p_error.isAllOk(); d++)
			{
				JSONObjectExt default_infos_detail = JSONObjectExt.getCopy( infos_detail.getJSONObject( d ) );
				
				// update
				AdditionalInfo.setIsFreeText( false ); // force to 'listed'
				
				AdditionalInfoDetail.emptyValues();
				// Keys the detail under the current section, so the section key must be set before
				// this.
				AdditionalInfoDetail.SetKeyForParent( AdditionalInfo );
				// The detail id is read from "info_id" as a string.
				AdditionalInfoDetail.setInfoId( default_infos_detail.getString( JSON_info_id ) );
				
				// A failed lookup skips the detail and the loop then stops.
				AdditionalInfoDetail.getByPrimaryKey( p_error );
					
				// The continue leaves the detail loop through its condition.
				if(!p_error.isAllOk()) continue;
				
				// from web service value
				AdditionalInfoDetail.fromWebServiceValues( default_infos_detail );
				
				// save infos > detail	
				p_syncContext.setSyncStamp( AdditionalInfoDetail );
				// Its error stops the detail loop and also skips the section save below.
				AdditionalInfoDetail.doReplace( p_error );
			}
			
			// Skips saving the section when any detail step failed.
			if(!p_error.isAllOk()) continue;
			
			// from web service values
			AdditionalInfo.fromWebServiceValues( default_infos );
			
			// save infos
			p_syncContext.setSyncStamp( AdditionalInfo );
			// Saves the section after its details.
			AdditionalInfo.doReplace( p_error );
		}
	}
	
	/**
	 * Reads the "job_order" array; each element sets the mandatory job order flag on the parent
	 * and writes one job order row keyed by the parent and the "code" value. An empty array writes
	 * nothing and leaves the flag as it was.
	 */
	private void parseJobOrders( HREmployeeReason p_reasonData, final DbSyncContext p_syncContext, JSONObjectExt p_json, errorInfo p_error ) throws JSONException 
	{
		// Reused for all elements, so it is cleared and rekeyed each time.
		HREmployeeReasonJobOrder JobOrder = new HREmployeeReasonJobOrder();
		JSONArray job_orders = p_json.getJSONArray( "job_order" );
		for(int job = 0; job < job_orders.length() && p_error.isAllOk(); job++) 
		{
			JSONObjectExt default_job_orders = JSONObjectExt.getCopy( job_orders.getJSONObject( job ) );
			
			// update
			p_reasonData.setMandatoryJoborder(true);
									
			JobOrder.emptyValues();
			// Keys the row under the parent reason.
			JobOrder.SetKeyForParent( p_reasonData );
			JobOrder.setJobOrderId( default_job_orders.getString( JSON_job_order_id ) );
			
			// A failed lookup skips this job order; the loop then stops.
			JobOrder.getByPrimaryKey( p_error );
				
			// The continue ends the loop through its condition.
			if(!p_error.isAllOk()) continue;
			
			// from web service values
			JobOrder.fromWebServiceValues( default_job_orders );
			
			// save JobOrder
			p_syncContext.setSyncStamp( JobOrder );
			// Its error ends the loop through the condition.
			JobOrder.doReplace( p_error );
		}
	}
	
	/**
	 * Reads the "approver_recipient" array; each element sets the mandatory approver flag on the
	 * parent, writes an approver row keyed by the parent and the int user_id, then passes the same
	 * element to HRWebAppUserInfoParser to update user tables for the HRW application. The
	 * approver row itself is not filled from the JSON beyond its key.
	 */
	private void parseApprovers( HREmployeeReason p_reasonData, final DbSyncContext p_syncContext, JSONObjectExt p_json, errorInfo p_error ) throws JSONException 
	{
		// One user parser serves all approvers.
		HRWebAppUserInfoParser u_user = new HRWebAppUserInfoParser();
		// Reused for all elements, so it is cleared and rekeyed each time.
		HREmployeeReasonApprover Approver = new HREmployeeReasonApprover();
		JSONArray approvers = p_json.getJSONArray( "approver_recipient" );
		for(int app = 0; app < approvers.length() && p_error.isAllOk(); app++)
		{
			JSONObjectExt default_approvers = JSONObjectExt.getCopy( approvers.getJSONObject( app ) );
			
			// update
			p_reasonData.setMandatoryApprover(true);
			
			Approver.emptyValues();
			Approver.SetKeyForParent( p_reasonData );
			// The approver's user id is read as an int.
			Approver.setUserId( default_approvers.getInt( JSON_user_id ) );
			
			// A failed lookup skips both the approver save and the user update.
			Approver.getByPrimaryKey( p_error );
			
			// The continue ends the loop through its condition.
			if(!p_error.isAllOk()) continue;
			
			// save approver
			p_syncContext.setSyncStamp( Approver );
			// Saved with only its key values set.
			Approver.doReplace( p_error );
			
			// User tables are updated only for an approver row that was saved.
			if(!p_error.isAllOk()) continue;
			
			// Its error ends the loop through the condition.
			u_user.updateTablesFromWebServiceValues( default_approvers, HRWebApplication.HRW , p_error );
		}
	}
	
	/**
	 * Writes exactly one range row, number 0, covering the minimum to the maximum date under the
	 * parent. p_json is not read, so every reason gets the same unbounded range whatever its entry
	 * holds.
	 */
	private void parseRanges( HREmployeeReason p_reasonData, final DbSyncContext p_syncContext, JSONObjectExt p_json, errorInfo p_error ) throws JSONException 
	{
		// A new range object per call.
		HREmployeeReasonRange Range = new HREmployeeReasonRange();
		
		Range.emptyValues();
		Range.SetKeyForParent( p_reasonData );
		// Always row 0, so repeated calls for the same parent write the same key.
		Range.setRowNr( 0 );
		// Start and end come from the minimum and maximum dates, so the range covers every date.
		Range.setStartDate(HRvalues.DateTime.getMinDate());
		Range.setEndDate(HRvalues.DateTime.getMaxDate());
		
		// save range
		p_syncContext.setSyncStamp( Range );
		// Unlike the other helpers there is no getByPrimaryKey before the replace.
		Range.doReplace( p_error );
	}
	
	/**
	 * Reads the "deadlines" array and writes one deadline row per element under the parent. Row
	 * numbers are the array indexes, so three deadlines get rows 0, 1 and 2. A failed lookup skips
	 * that deadline and the loop condition then stops.
	 */
	private void parseDeadlines( HREmployeeReason p_reasonData, final DbSyncContext p_syncContext, JSONObjectExt p_json, errorInfo p_error ) throws JSONException 
	{
		// Reused for all elements, so it is cleared and rekeyed each time.
		HREmployeeReasonDeadline Deadline = new HREmployeeReasonDeadline();
		
		JSONArray deadlines = p_json.getJSONArray( "deadlines" );
		for(int d = 0; d < deadlines.length() && p_error.isAllOk(); d++)
		{
			JSONObjectExt default_deadlines = JSONObjectExt.getCopy( deadlines.getJSONObject( d ) );
	
			// Cleared so no value from the previous deadline remains.
			Deadline.emptyValues();
			Deadline.SetKeyForParent( p_reasonData );
			// The row number comes from the array position, not from the JSON.
			Deadline.setRowNr( d );
			
			// On failure the continue reaches the loop condition, which ends the loop.
			Deadline.getByPrimaryKey( p_error );
			
			if(!p_error.isAllOk()) continue;
			
			// from web service value
			Deadline.fromWebServiceValues( default_deadlines );
			
			// save deadline
			p_syncContext.setSyncStamp( Deadline );
			// Its error ends the loop through the condition.
			Deadline.doReplace( p_error );
		}
	}
	
	/**
	 * Runs each table's customSyncTable for the idents in p_targets, always in the same order:
	 * attendance link, overtime matrix, deadline, approver, job order, info, info detail, cause.
	 * Workflow group idents take precedence; employee idents are used only when the group list is
	 * null or empty. Does nothing when p_targets is null.
	 */
	private void customSync(final DbSyncContext p_syncContext, errorInfo p_error)
	{
		if(p_targets != null)
		{
			// Requires a non-null group list with at least one ident.
			if(p_targets.getWorkflowGroupIdentList() != null && p_targets.getWorkflowGroupIdentList().size() > 0)
			{
				// The group variant of each customSyncTable also receives user_id.
				for(IHRWorkflowGroupIdent idents : p_targets.getWorkflowGroupIdentList().getIdents())
				{
					// Each table receives the group ident, dates, user id and approver flag.
					HREmployeeReasonHRWAttendanceLink.customSyncTable(idents, this.p_dates, this.user_id, this.p_approver, p_syncContext, p_error);
					// A failure leaves the loop; the method then ends.
					if(!p_error.isAllOk()) break;
					
					// sync Overtime Matrix
					HREmployeeReasonOvertimeMatrix.customSyncTable(idents, this.p_dates, this.user_id, this.p_approver, p_syncContext, p_error);
					if(!p_error.isAllOk()) break;
					
					// sync Deadline
					HREmployeeReasonDeadline.customSyncTable(idents, this.p_dates, this.user_id, this.p_approver, p_syncContext, p_error);
					if(!p_error.isAllOk()) break;
					
					// sync Approver
					HREmployeeReasonApprover.customSyncTable(idents, this.p_dates, this.user_id, this.p_approver, p_syncContext, p_error);
					if(!p_error.isAllOk()) break;
					
					// sync Job Orders
					HREmployeeReasonJobOrder.customSyncTable(idents, this.p_dates, this.user_id, this.p_approver, p_syncContext, p_error);
					if(!p_error.isAllOk()) break;
					
					// sync Info
					HREmployeeReasonInfo.customSyncTable(idents, this.p_dates, this.user_id, this.p_approver, p_syncContext, p_error);
					if(!p_error.isAllOk()) break;
					
					// sync Info Detail
					HREmployeeReasonInfoDetail.customSyncTable(idents, this.p_dates, this.user_id, this.p_approver, p_syncContext, p_error);
					if(!p_error.isAllOk()) break;
					
					// sync Causes
					HREmployeeReasonCause.customSyncTable(idents, this.p_dates, this.user_id, this.p_approver, p_syncContext, p_error);
					if(!p_error.isAllOk()) break;
				}
			}
			else if(p_targets.getEmpIdentList() != null && p_targets.getEmpIdentList().getEmpIdents() != null && p_targets.getEmpIdentList().getEmpIdents().size() > 0)
			{
				// This is the list parseResponse adds every saved parent's ident to.
				for(IHREmpIdent idents : p_targets.getEmpIdentList().getEmpIdents())
				{
					// The employee variant takes the ident, dates and approver flag but no user
					// id.
					HREmployeeReasonHRWAttendanceLink.customSyncTable(idents, this.p_dates, this.p_approver, p_syncContext, p_error);
					// A failure stops the remaining tables and idents.
					if(!p_error.isAllOk()) break;
					
					// sync Overtime Matrix
					HREmployeeReasonOvertimeMatrix.customSyncTable(idents, this.p_dates, this.p_approver, p_syncContext, p_error);
					if(!p_error.isAllOk()) break;
					
					// sync Deadline
					HREmployeeReasonDeadline.customSyncTable(idents, this.p_dates, this.p_approver, p_syncContext, p_error);
					if(!p_error.isAllOk()) break;
					
					// sync Approver
					HREmployeeReasonApprover.customSyncTable(idents, this.p_dates, this.p_approver, p_syncContext, p_error);
					if(!p_error.isAllOk()) break;
					
					// sync Job Orders
					HREmployeeReasonJobOrder.customSyncTable(idents, this.p_dates, this.p_approver, p_syncContext, p_error);
					if(!p_error.isAllOk()) break;
					
					// sync Info
					HREmployeeReasonInfo.customSyncTable(idents, this.p_dates, this.p_approver, p_syncContext, p_error);
					if(!p_error.isAllOk()) break;
					
					// sync Info Detail
					HREmployeeReasonInfoDetail.customSyncTable(idents, this.p_dates, this.p_approver, p_syncContext, p_error);
					if(!p_error.isAllOk()) break;
					
					// sync Causes
					HREmployeeReasonCause.customSyncTable(idents, this.p_dates, this.p_approver, p_syncContext, p_error);
					if(!p_error.isAllOk()) break;
				}
			}
		}
	}
}
