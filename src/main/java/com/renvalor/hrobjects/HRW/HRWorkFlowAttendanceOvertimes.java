package com.renvalor.hrobjects.HRW;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonHRW;
import com.renvalor.hrinterfaces.HRW.IHRWorkFlowAttendance;
import com.renvalor.hrinterfaces.HRW.IHRWorkflowTimelineItemReasonIdent;
import com.renvalor.hrinterfaces.HRW.IHRWorkflowTimelineItemReasons;
import com.renvalor.hrinterfaces.IHRDayStamp;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRRequestStatusInfo;
import com.renvalor.hrinterfaces.IHRWorkflowGroupInfo;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;
import com.renvalor.hrobjects.HRCompany;
import com.renvalor.hrobjects.HRCompanyInfo;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HREmpInfo;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.HREmployeeReason;
import com.renvalor.hrobjects.HREmployeeWorkflowGroups;
import com.renvalor.hrobjects.HRModuleDefaultEmployee;
import com.renvalor.hrobjects.HRPersonInfo;
import com.renvalor.hrobjects.HRRequest;
import com.renvalor.hrobjects.HRRequestIdent;
import com.renvalor.hrobjects.HRRequestStatusInfo;
import com.renvalor.hrobjects.HRSbjIdent;
import com.renvalor.hrobjects.HRSbjInfo;
import com.renvalor.hrobjects.HRSubject;
import com.renvalor.hrobjects.HRTimelineFilter;
import com.renvalor.hrobjects.HRUserManagedWorkflowGroups;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hrobjects.customtypes.HRStampPair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HRWorkFlowAttendanceOvertimes extends HRWorkflowAttendanceReason implements IHRWorkflowTimelineItemReasons, IHRDayStamp, IHRWorkFlowAttendance {
	/**
	 * Read from the computed can_create_request column; canCreateRequest returns false whenever it
	 * is false.
	 */
	private boolean can_create_request;
	/**
	 * The keys from JSON_start_time to JSON_hr_reason_id are the ones fromWebServiceValues reads
	 * from a single overtime object.
	 */
	public static final String JSON_ARRAY = "overtimes";
	public static final String JSON_overtime_id = "overtime_id";
	public static final String JSON_start_time = "time_start";
	public static final String JSON_end_time = "time_end";
	public static final String JSON_item_value = "duration";
	public static final String JSON_format = "format";
	public static final String JSON_is_pre_not = "is_pre_not";
	public static final String JSON_is_post_not = "is_post_not";
	public static final String JSON_hr_reason_id = "reason_id";

	/**
	 * Most recently modified linked request of the justification, missing-stamp or change-shift
	 * kinds, or null when the row had none.
	 */
	protected IHRRequestStatusInfo linked_request;
	/**
	 * Built with this item so it can call back into getAttendanceTargetReasons; it is recreated
	 * whenever the values are emptied.
	 */
	protected HRWAttendanceTargetReasons target_reasons;

	/**
	 * Counts only linked requests that are local drafts, pending or approved, so it can be zero
	 * while linked_request is still set.
	 */
	private int linked_requests_count;
	private boolean contextActionDisabled;

	public HRWorkFlowAttendanceOvertimes() {
		super();
		target_reasons = new HRWAttendanceTargetReasons(this);
		linked_requests_count = 0;
	}

	@Override
	public void emptyValues() {
		super.emptyValues();
		// A fresh target-reasons holder keeps reasons worked out for the previous values from
		// carrying over to the reset object.
		target_reasons = new HRWAttendanceTargetReasons(this);
		can_create_request = false;
		this.linked_request = null;
		linked_requests_count = 0;
		contextActionDisabled = false;
	}

	@Override
	protected DbDao factoryNew() {
		return new HRWorkFlowAttendanceOvertimes();
	}

	public boolean getCanCreateRequest() {
		return can_create_request;
	}


	/**
	 * Fills only the times, value, format and reason id; the person, reason object and
	 * request-link fields keep their current values.
	 */
	public void fromWebServiceValues(JSONObjectExt obj) throws JSONException {
		IHRStampPair hr_stamp_pair = new HRStampPair( HRSpecializedTime.buildFromWebServiceISO8601( obj.getString(JSON_start_time)), 
			HRSpecializedTime.buildFromWebServiceISO8601( obj.getString(JSON_end_time)));

		// The pre/post "not" flags are applied to the pair before its times are copied, so
		// start_time and end_time are the adjusted values and not the raw JSON strings.
		hr_stamp_pair.handlePrePostNot(obj.getBoolean(JSON_is_pre_not), obj.getBoolean(JSON_is_post_not));

		this.start_time = hr_stamp_pair.getStartTime();
		this.end_time = hr_stamp_pair.getEndTime();

		this.item_value = obj.getFloat(JSON_item_value);
		this.setFormat(IHRInterval.Format.fromHRcodeHRW(obj.getInt(JSON_format)));

		this.hr_reason_id = obj.getString(JSON_hr_reason_id);
	}
	
	/**
	 * Returns null, not a partial list, if opening the query or reading any row fails.
	 */
	private static ArrayList<HRWorkFlowAttendanceOvertimes> listByUser(boolean by_approver, int user_id,
			IHRDateRange dateRange, HRTimelineFilter filter, errorInfo err) {
		ArrayList<HRWorkFlowAttendanceOvertimes> list = new ArrayList<>();
		DbIteratorContainer objIterator = new DbIteratorContainer();
		DbQuery qry;

		// inizializzazione prepare query
		if (!objIterator.isInitialized()) {
			// Builds the text as a user query without an employee filter, so the placeholders are
			// the two dates, then either the approver set or the single user id.
			objIterator.setQryString(getQueryText(by_approver,true,false, filter));

			qry = objIterator.getStmtIterate();
			qry
			.setParameter(dateRange.getStartDate(), 0)
			.setParameter(dateRange.getEndDate(), 1);
			// Indexes follow placeholder order in the text: user id for e.user_id, four copies of
			// today for the validity dates of the managed group (e) and the employee group (f),
			// then the workflow module code.
			if (by_approver)
				qry
				.setParameter(user_id, 2)
				.setParameter(HRDate.today(), 3)
				.setParameter(HRDate.today(), 4)
				.setParameter(HRDate.today(), 5)
				.setParameter(HRDate.today(), 6)
				.setParameter(IHRRequest.WorkflowModule.WF_Attendance.getHRcode(), 7);
			else
				qry
				.setParameter(user_id, 2);
			qry.open(err);
		}

		HRWorkFlowAttendanceOvertimes overtime = new HRWorkFlowAttendanceOvertimes();
		// iterateOnNew yields a new instance per row and null once rows run out, which ends the
		// loop.
		while (err.isAllOk()) {
			overtime = (HRWorkFlowAttendanceOvertimes) overtime.iterateOnNew(objIterator, err);
			if (overtime == null)
				break;
			// Must run before the row is added, because it reads the extra columns from the
			// statement's current row.
			fillCalculatedFields(overtime, objIterator.getStmtIterate(), by_approver, err);
			if (!err.isAllOk())
				break;
			list.add(overtime);
		}

		if (!err.isAllOk())
			list = null;
		return list;
	}

	/**
	 * The select list and the placeholder order here are a contract with fillCalculatedFields and
	 * the callers' setParameter indexes; moving a column or a "?" means changing both sides.
	 */
	private static String getQueryText(boolean by_approver, boolean by_user, boolean by_emp, HRTimelineFilter filter) {
		StringBuilder text = new StringBuilder();
		// After a.* and b.* the columns must stay in this order: employee (4), subject (4),
		// company description, can_create_request, req_count, then the five req_*_1 columns.
		text.append("select distinct a.*");
		text.append(", b.*");
		text.append(", c.company_id, c.emp_id, c.hire_date, c.resign_date ");
		text.append(", d.company_id, d.subject_id, d.name, d.surname");
		text.append(", coalesce(g.description,'') as company_description");
		// True only when an overtime matrix row exists for the same employee and source reason,
		// with the fixed reason id literal and the approver flag matching by_approver.
		text.append("\n, exists ( select 1 from ").append(HREmployeeReasonOvertimeMatrix.getTableNameSTATIC()).append(" z");
		text.append("\n     where z.company_id = a.company_id and z.emp_id = a.emp_id");		
		text.append("\n     and z.hr_reason_id = ").append(StringUtilities.quoteSimple("~~~~OT~~~~"));
		text.append("\n     and z.is_approver = ").append(by_approver ? "1" : "0");		
		text.append("\n     and z.source_reason_id = a.hr_reason_id");		
		text.append("\n  )");
		text.append("\n  as can_create_request");

		// Calcola collegamenti alle richieste			
		text.append("\n, ( select count(*) ");
		// Link rows are matched on request source and number plus lw.object_id = a.row_id, so each
		// overtime row gets its own count.
		text.append("\n      from ").append(HRRequest.getTableNameSTATIC()).append(" rw");
		text.append("\n      join ").append(HRRequestHRWAttendanceLink.getTableNameSTATIC()).append(" lw on lw.req_source = rw.req_source and lw.req_number = rw.req_number and lw.object_id = a.row_id");
		text.append("\n      where rw.req_source in (")
		.append(IHRRequest.RequestSource.Attendance_Justification.getAppCode()).append(",")
		.append(IHRRequest.RequestSource.Attendance_MissingStamp.getAppCode()).append(",")
		.append(IHRRequest.RequestSource.Attendance_ChangeShift.getAppCode())				
		.append(")");

		// Only these three statuses count, so requests in any other status do not raise req_count.
		text.append("\n      and rw.status in (")
		.append(IHRRequest.RequestStatus.LocalDraft.getAppCode()).append(",")
		.append(IHRRequest.RequestStatus.Pending.getAppCode()).append(",")				
		.append(IHRRequest.RequestStatus.Approved.getAppCode())					
		.append(")");
		text.append("\n  ) as req_count");		

		// Collega a richiesta piu recente
		text.append("\n, r1.req_source as req_source_1, r1.req_number as req_number_1, r1.status as req_status_1, r1.workflow_processed as workflow_processed_1, r1.local_modified as local_modified_1");

		// The inner joins drop overtime rows whose reason is not flagged as overtime for that
		// employee, or whose employee or subject row is missing.
		text.append("\nfrom ").append(getTableNameSTATIC()).append(" a");
		text.append("\njoin ").append(HREmployeeReason.getTableNameSTATIC()).append(" b on b.company_id = a.company_id and b.emp_id = a.emp_id and b.hr_reason_id = a.hr_reason_id and b.is_overtime = 1");			
		text.append("\njoin ").append(HREmployee.getTableNameSTATIC()).append(" c on c.company_id = a.company_id and c.emp_id = a.emp_id");
		text.append("\njoin ").append(HRSubject.getTableNameSTATIC()).append(" d on d.company_id = c.company_sbj_id and d.subject_id = c.subject_id");

		// dipendente di default del modulo
		if (!by_approver && by_user && !by_emp) {
			// For a user's own items this limits rows to employees set as the module's default
			// employee for the subject under the fixed module code.
			text.append("\njoin ").append(HRModuleDefaultEmployee.getTableNameSTATIC());
			text.append(" m");
			text.append(" on m.sbj_company_id = c.company_sbj_id and m.subject_id = c.subject_id");
			text.append(" and module_code = ").append(StringUtilities.quoteSimple("AP100"));
			text.append(" and m.company_id = a.company_id and m.emp_id = a.emp_id");
		}

		text.append("\nleft join ").append(HRCompany.getTableNameSTATIC()).append(" g on g.company_id = c.company_id ");		

		// Join to the most recent linked request
		text.append("\nleft join ").append(HRRequest.getTableNameSTATIC()).append(" r1");
		// The subquery picks one request per row: newest local_modified first, then the remaining
		// sort keys break ties; as a left join, rows with no link keep nulls in the r1 columns.
		text.append("\non r1.row_uid = ( select rw.row_uid");
		text.append("\n  from ").append(HRRequest.getTableNameSTATIC()).append(" rw");
		text.append("\n  join ").append(HRRequestHRWAttendanceLink.getTableNameSTATIC()).append(" lw on lw.req_source = rw.req_source and lw.req_number = rw.req_number and lw.object_id = a.row_id");
		text.append("\n  where rw.req_source in (")
		.append(IHRRequest.RequestSource.Attendance_Justification.getAppCode()).append(",")
		.append(IHRRequest.RequestSource.Attendance_MissingStamp.getAppCode()).append(",")
		.append(IHRRequest.RequestSource.Attendance_ChangeShift.getAppCode())
		.append(")");
		text.append("\n  order by rw.local_modified desc,rw.workflow_processed,rw.status,rw.req_source,rw.req_number desc");
		text.append("\n  limit 1"); 
		text.append("\n) and r1.row_uid is not null");					
		// The first two placeholders, bound by every caller as indexes 0 and 1, form an inclusive
		// date range on item_date.
		text.append("\nwhere a.item_date between ? and ? ");

		if (by_approver) {
			// settaggio di accesso (o di approvatore o di timbrature proprie)
			text.append("\nand exists ( select 1");
			// The approver check passes only if the user manages, on the bound date, a workflow
			// group that also holds this employee on that date.
			text.append("\n  from ").append(HRUserManagedWorkflowGroups.getTableNameSTATIC()).append(" e");
			text.append("\n  join ").append(HREmployeeWorkflowGroups.getTableNameSTATIC()).append(" f on f.wf_module_id = e.wf_module_id and f.process_id = e.process_id and f.group_id = e.group_id and e.user_id = ?");
			text.append("\n  where f.company_id = a.company_id and f.emp_id = a.emp_id and e.end_date >= ? and e.start_date <= ? and f.end_date >= ? and f.start_date <= ?");
			// The process must equal the workflow process of the overtime's reason, joined in as
			// b.
			text.append("\n  and e.wf_module_id = ? and e.process_id = b.workflow_process_id");

			// filtra per gruppi
			List<String> itemF = new ArrayList<String>();				
			// Enabled groups are OR'ed together; with no filter or no enabled group the clause
			// becomes "0=0" and nothing is narrowed.
			if (filter != null && filter.getHRWorkFlowGroupTimelineFilter() != null) {
				for (IHRWorkflowGroupInfo groupInfo: filter.getHRWorkFlowGroupTimelineFilter().getEnabledGroupItems()) {
					itemF.add("( "	+ "e.wf_module_id = " + StringUtilities.quoteSimple(groupInfo.getIdent().getWorkflowModuleId().getHRcode())
					+ " and e.process_id = " + StringUtilities.quoteSimple(groupInfo.getIdent().getProcessId())
					+ " and e.group_id = " + StringUtilities.quoteSimple(groupInfo.getIdent().getGroupId())
					+ " )");
				}
			}
			// Example: two enabled groups give "(g1) or (g2)", and none gives "0=0".
			String filterQ = itemF.size() == 0 ? "0=0" : StringUtilities.join("\n    or ", itemF);
			text.append("\n  and (").append(filterQ).append(")");
			text.append("\n  ) ");

			// filtra per persone
			itemF = new ArrayList<String>();				
			// Same pattern for people: each enabled person adds a company/employee pair, OR'ed,
			// with "0=0" when there are none.
			if (filter != null && filter.getHRPersonInfoTimelineFilter() != null) {			
				for (IHRPersonInfo personInfo : filter.getHRPersonInfoTimelineFilter().getEnabledPersonItems()) {
					itemF.add(
							"( "
							+ "a.company_id = " + StringUtilities.quoteSimple(personInfo.getEmpInfo().getEmpIdent().getCompanyId())
							+ " and a.emp_id = " + StringUtilities.quoteSimple(personInfo.getEmpInfo().getEmpIdent().getEmpId())
							+ " )");
				}
			}
			filterQ = itemF.size() == 0 ? "0=0" : StringUtilities.join("\n  or ", itemF);
			text.append("\nand (").append(filterQ).append(")");

		} else if (by_user) {
			// settaggio di accesso - utente richiedente valido per il dipendente
			text.append("\nand d.user_id = ?");
		}

		// filtra Workflow Todo
		if (filter != null && filter.getHRWorkflowTodoTimelineFilter() != null && filter.getHRWorkflowTodoTimelineFilter().getItemByKey(1).getEnabled()) {
			text.append("\nand can_create_request = 1");
		}

		// filtri apparte
		if (by_emp) {	
			// The employee pair comes after the date placeholders, matching indexes 2 and 3 in
			// loadByRange.
			text.append("\nand a.company_id = ? and a.emp_id = ?");
		}

		// order-by
		text.append("\norder by a.item_date, a.start_time, a.row_id");

		return text.toString();
	}

	/**
	 * Reads the columns after the object's own fields by a running index, so every read must
	 * follow the select order in getQueryText.
	 */
	private static void fillCalculatedFields(HRWorkFlowAttendanceOvertimes overtime, DbQuery qry, boolean by_approver, errorInfo err) {
		// The class's own field count puts the index just past a.*, where the employee reason
		// columns from b.* begin.
		int idx = HRWorkFlowAttendanceOvertimes.getFieldCountSTATIC();
		HREmployeeReasonHRW hReason = new HREmployeeReasonHRW(by_approver);
		hReason.getDbValues(qry, idx);
		overtime.reason = hReason;

		// Skipping the reason field count places the index on c.company_id, the first of the
		// employee columns.
		idx += HREmployeeReason.getFieldCountSTATIC();
		HRDate empty = HRDate.zero();
		// Empty strings and a zero date are the fallbacks the query object uses for null columns.
		IHREmpIdent empIdent = new HREmpIdent
				(
						qry.getValue(idx++, ""),
						qry.getValue(idx++, "")
						);
		HREmpInfo empInfo = new HREmpInfo
				(
						empIdent,
						qry.getValue(idx++, empty), 
						qry.getValue(idx++, empty)
						);
		HRSbjIdent sbjIdent = new HRSbjIdent
				(
						qry.getValue(idx++, ""), 
						qry.getValue(idx++, "")
						);
		HRSbjInfo sbjInfo = new HRSbjInfo
				(
						sbjIdent,
						qry.getValue(idx++, ""), 
						qry.getValue(idx++, "")
						);
		// The company id comes from the employee identity read just above; only the description is
		// read here.
		HRCompanyInfo companyInfo = new HRCompanyInfo
				(
						empIdent.getCompanyId(), 				
						qry.getValue(idx++, "")
						);
		overtime.can_create_request = qry.getValue(idx++, false);
		overtime.linked_requests_count = qry.getValue(idx++, 0);
		// The five req_*_1 columns come from the left join, so they are null when a row has no
		// linked request.
		int req_source = qry.getValue(idx++, IHRRequest.RequestSource.getAppCodeTYPE());
		int req_number = qry.getValue(idx++, 0);
		int req_status = qry.getValue(idx++, IHRRequest.RequestStatus.getAppCodeTYPE());
		boolean req_wf_proc = qry.getValue(idx++, false);
		short local_mod = qry.getValue(idx++, (short)0);
		// A link object is built only when the read source code is positive, so rows without a
		// linked request leave linked_request null.
		if (req_source > 0)
			overtime.linked_request = new HRRequestStatusInfo(
				new HRRequestIdent(IHRRequest.RequestSource.fromAppCode(req_source), req_number), 
				IHRRequest.RequestStatus.fromAppCode(req_status), 
				req_wf_proc,
				HRRequestHRW.hasErrorStatus(local_mod));
		else
			overtime.linked_request = null;

		// Person info is created with its fourth argument as null.
		overtime.personInfo = new HRPersonInfo (empInfo, companyInfo, sbjInfo, null);
	}

	/**
	 * Loads one employee's overtimes in a date range without user or approver checks, and returns
	 * null on any failure.
	 */
	public static ArrayList<HRWorkFlowAttendanceOvertimes> loadByRange(IHREmpIdent ident, IHRDateRange range, errorInfo err) {
		ArrayList<HRWorkFlowAttendanceOvertimes> list = new ArrayList<>();
		DbIteratorContainer objIterator = new DbIteratorContainer();
		DbQuery qry;

		// inizializzazione prepare query
		if (!objIterator.isInitialized()) {
			// With by_emp set, the placeholders are the two dates followed by company id and
			// employee id.
			objIterator.setQryString(getQueryText(false,false,true,null));

			qry = objIterator.getStmtIterate();
			qry
			.setParameter(range.getStartDate(), 0)
			.setParameter(range.getEndDate(), 1)
			.setParameter(ident.getCompanyId(), 2)
			.setParameter(ident.getEmpId(), 3);
			qry.open(err);
		}

		HRWorkFlowAttendanceOvertimes overtime = new HRWorkFlowAttendanceOvertimes();
		while (err.isAllOk()) {
			overtime = (HRWorkFlowAttendanceOvertimes) overtime.iterateOnNew(objIterator, err);
			if (overtime == null)
				break;
			fillCalculatedFields(overtime, objIterator.getStmtIterate(), false, err);
			if (!err.isAllOk())
				break;
			list.add(overtime);
		}

		if (!err.isAllOk())
			list = null;
		return list;
	}

	/**
	 * Public entry point that hands straight to listByUser.
	 */
	public static ArrayList<HRWorkFlowAttendanceOvertimes> list(boolean by_approver, int user_id, IHRDateRange dateRange, HRTimelineFilter filter, errorInfo err) {
		return listByUser(by_approver, user_id, dateRange, filter, err);
	}

	@Override
	public String getFilterTarget() {
		// Name and surname are joined so the timeline's text filter can match either one.
		List<String> itemsF = new ArrayList<String>();
		itemsF.add(this.personInfo.getSbjInfo().getName());
		itemsF.add(this.personInfo.getSbjInfo().getSurname());
		return StringUtilities.join4filter(itemsF);				
	}

	@Override
	public IHRDateTime getTimelineDateTimeReference() {
		return HRModuleConfigHRW.calculateWorkflowTimelineItemDateTimeReference(this.item_date, this.start_time);
	}

	@Override
	public boolean isSameContent(ITimelineItem other) {
		// Equality is checked first and the cast below depends on it, so equals must reject
		// objects of other classes.
		boolean res = this.equals(other);
		if (res) {
			int this_linked_requests_count =  this.getReferencedRequestCount();
			HRWorkFlowAttendanceOvertimes other_obj = (HRWorkFlowAttendanceOvertimes) other;
			res =  (this_linked_requests_count == other_obj.getReferencedRequestCount());
			if (res) {
				IHRRequestStatusInfo this_linked = this.getReferencedRequestInfo();
				IHRRequestStatusInfo other_linked = other_obj.getReferencedRequestInfo();
				// Request info is compared field by field only when both sides have one; otherwise
				// both must be null.
				if (this_linked != null && other_linked != null)	{				
					res = this_linked.isSameContent(other_linked);
				}
				else	{
					res = (this_linked == null && other_linked == null);
				}	
			}
		}
		return res;
	}	

	@Override
	public void disableContextActions() {
		this.contextActionDisabled = true;		
	}

	@Override
	public boolean hasDisabledContextActions() {
		return this.contextActionDisabled;
	}	


	@Override
	public String getEmployeeInfos(Context ctx, boolean by_approver) {
		// Gives an empty caption when person info has not been set, for example after
		// fromWebServiceValues alone.
		return getPersonInfo() != null ? getPersonInfo().getWorkflowTimelineItemCaption(ctx, by_approver) : "";
	}


	@Override
	public String getItemTitle(Context ctx) {
		return String.format(
				ctx.getString(R.string.request_hrw_title_interval_long), 
				this.getStartTime().toLongString(ctx),
				this.getEndTime().toLongString(ctx));
	}	

	@Override
	public String getItemDescription(Context context) {
		// With one counted request whose info is readable, the request status is shown; with two
		// or more, getReferencedRequestInfo gives null and the count message is used.
		if (this.getReferencedRequestCount() > 0)	{
			if (hasValidReferenceRequestInfo() && this.getReferencedRequestCount() == 1) 	{
				return this.getReferencedRequestInfo().getStatusDescription(context);
			}
			else	{
				return String.format(context.getString(R.string.workflow_related_requests_in_progress), this.getReferencedRequestCount());
			}
		}

		// With no counted request, the reason's description is shown, even when an older request
		// of another status is linked.
		return (this.reason != null) ? this.reason.getDescription(context) : "";
	}

	@Override
	public int getColor(Context ctx) {
		return ContextCompat.getColor(ctx, R.color.workflow_overtimes_color);
	}
	
	@Override
	public int getTypeId() {
		return 1;
	}

	@Override
	public boolean hasTimelineDateTimeReference() {
		return true;
	}	

	@Override
	public boolean hasInProgressRelatedRequest() {
		return false;
	}
	
	@Override
	public boolean isTodo(boolean by_approver) {
		return canCreateRequest(3, by_approver);
	}	
	
	@Override 
	public boolean isDeadlineWarning() {
		int days = daysToEndOfDeadline();
		// daysToEndOfDeadline always returns Integer.MAX_VALUE, so days is at least 0 but never at
		// most 5 and this is always false.
		return (days >= 0) && (days <= 5);
	}	

	@Override 
	public boolean isDeadlineUrgent() {
		int days = daysToEndOfDeadline();
		// For the same reason as the warning check, MAX_VALUE fails days <= 3 and this is always
		// false.
		return (days >= 0) && (days <= 3);
	}
	
	@Override 
	public boolean isDeadlineExpired() {
		// MAX_VALUE is never negative, so an overtime never counts as expired.
		return (daysToEndOfDeadline() < 0);
	}


	@Override
	public IHRStampPair getStampPair(IHRDate reference_date) {
		// The reference date is ignored; the pair is always this item's own start and end times.
		return new HRStampPair(this.getStartTime(), this.getEndTime());
	}

	@Override
	public boolean hasInProgressLinkedRequest() {
		// All three parts are needed: a counted request, a known latest link and that link being
		// in progress.
		return (this.linked_requests_count > 0 && this.linked_request != null && this.linked_request.isInProgress());
	}

	@Override
	public int getReferencedRequestCount() {
		return this.linked_requests_count;
	}

	@Override
	public IHRRequestStatusInfo getReferencedRequestInfo() {
		// With two or more counted requests no single request is reported; with zero the latest
		// link, possibly null, is still returned.
		return ((this.linked_requests_count < 2) ? this.linked_request : null);
	}

	@Override
	public boolean hasValidReferenceRequestInfo() {
		return (this.getReferencedRequestInfo() != null);
	}

	@Override
	public boolean canCreateRequest(int source_type, boolean by_approver) {
		// Cheap checks come before the reason lookup, so no reasons are fetched when a request is
		// in progress or the computed flag is false.
		if (hasInProgressLinkedRequest() || hasInProgressRelatedRequest() || !getCanCreateRequest()) return false;
		// A request may be created only when at least one target reason exists for this source
		// type and role.
		List<IHREmployeeReasonHRW> actionable_reasons = getActionReasons(source_type, by_approver);
		return actionable_reasons.size() > 0;
	}

	@Override
	public IHRWorkflowTimelineItemReasonIdent getTimelineItemReasonIdent(boolean by_approver) {
		return new HRWorkflowTimelineItemReasonIdent(14, "", by_approver);
	}

	@Override
	public int daysToEndOfDeadline() {
		return Integer.MAX_VALUE;
	}	

	@Override
	public String getObjectId() {
		return getRowId();
	}	

	@Override
	public List<IHREmployeeReasonHRW> getActionReasons(int source_type, boolean by_approver) {
		// A throwaway errorInfo is passed, so errors from the lookup are not reported to the
		// caller here.
		return this.target_reasons.getTargetReasons(source_type, getTimelineItemReasonIdent(by_approver), new errorInfo());
	}

	@Override
	public List<IHREmployeeReasonHRW> getAttendanceTargetReasons(IHRWorkflowTimelineItemReasonIdent timelineItemReason, errorInfo err) {
		// The role comes from the reason identity and not from a separate flag; the second
		// argument marks this as the target-reason list.
		return HREmployeeReasonHRW.list(this, true, timelineItemReason.getIsApprover() , err);
	}

	@Override
	public List<IHREmployeeReasonHRW> getAllReasons(boolean by_approver, errorInfo err) {
		// Same list call with the target-reason flag cleared, giving every reason for the role.
		return HREmployeeReasonHRW.list(this, false, by_approver, err);
	}

	@Override
	public void loadTargetReasons(boolean by_approver, errorInfo err) {
		// Uses source type 3 like isTodo; the result is discarded, and errors go to err.
		this.target_reasons.getTargetReasons(3, getTimelineItemReasonIdent(by_approver), err);
	}
}
