/*
 * Loads attendance anomalies and presents them as workflow timeline items. An anomaly is a row in
 * this table whose employee reason has anomaly_type_value above zero. The static list methods
 * build one SQL text in getQueryText and bind its placeholders in order. They walk the rows with
 * iterateOnNew, and fillCalculatedFields then reads the joined columns that follow the base
 * columns: reason, employee, subject, company and up to two attendance requests. Instance methods
 * use the loaded request references to pick the description and to decide whether a new request
 * may be created. A future request, built on first use, supplies the title and the timeline
 * reference time. customSyncTable removes anomaly rows that a sync did not refresh, and two
 * parsers fill times, value and reason from web service JSON in two formats.
 */
package com.renvalor.hrobjects.HRW;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.enums.ErrorLevel;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonHRW;
import com.renvalor.hrinterfaces.HRW.IHRFutureRequest;
import com.renvalor.hrinterfaces.HRW.IHRWorkFlowAttendance;
import com.renvalor.hrinterfaces.HRW.IHRWorkFlowAttendanceAnomalies;
import com.renvalor.hrinterfaces.HRW.IHRWorkflowTimelineItemReasonIdent;
import com.renvalor.hrinterfaces.IHRDayStamp;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRRequest.RequestSource;
import com.renvalor.hrinterfaces.IHRRequest.RequestStatus;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;

/**
 * Adds to the reason-based attendance item the request references, target reasons, a lazily built
 * future request and a context-action flag; emptyValues resets each of them.
 */
public class HRWorkFlowAttendanceAnomalies extends HRWorkflowAttendanceReason implements IHRWorkFlowAttendanceAnomalies, IHRDayStamp, IHRWorkFlowAttendance {
	/**
	 * Keys without the _HRW suffix are read by fromWebServiceValuesGTL, and keys with it by
	 * fromWebServiceValuesHRW.
	 */
	public final static String JSON_ANOMALIES_ARRAY = "anomalies";
	public static final String JSON_hr_reason_id_HRW = "reason_id";
	public static final String JSON_hr_reason_id = "code";
	public static final String JSON_item_value_HRW = "duration";
	public static final String JSON_item_value = "hourqta";
	public static final String JSON_item_date = "day";
	public static final String JSON_end_time_HRW = "time_end";
	public static final String JSON_end_time = "hourend";
	public static final String JSON_start_time_HRW = "time_start";
	public static final String JSON_start_time = "hourstart";
	public static final String JSON_anomaly_id_HRW = "anomaly_id";


	public static final String JSON_is_post_not_HRW = "is_post_not"; // Should be 'boolean'
	public static final String JSON_is_pre_not_HRW = "is_pre_not" ; // Should be 'boolean'

	public static final String JSON_format_HRW = "format";
	public static final String JSON_level_HRW = "level"; 

	/**
	 * In-progress request linked to this anomaly's row through the link table;
	 * fillCalculatedFields leaves it null when there is none or it is not in progress.
	 */
	protected IHRRequestStatusInfo linked_request;
	/**
	 * In-progress request of the same employee whose date range covers item_date and that no
	 * anomaly links to; it counts only while linked_request is not in progress.
	 */
	protected IHRRequestStatusInfo related_request;
	protected int work_helper_status = 0;
	/**
	 * Built with this anomaly as owner; getActionReasons and loadTargetReasons both go through it.
	 */
	protected HRWAttendanceTargetReasons target_reasons = new HRWAttendanceTargetReasons(this);
	/**
	 * Null until checkFutureRequest first runs, and null again after emptyValues.
	 */
	protected IHRFutureRequest future_request;
	/**
	 * Set by disableContextActions; only emptyValues clears it again.
	 */
	private boolean contextActionDisabled;

	/**
	 * Runs the base reset first, then replaces target_reasons with a new instance so reasons
	 * gathered for an earlier item are not carried into reused state.
	 */
	@Override public void emptyValues() {
		super.emptyValues();
		linked_request = null;
		related_request = null;
		work_helper_status = 0;
		target_reasons = new HRWAttendanceTargetReasons(this);
		future_request = null;
		contextActionDisabled = false;
	}

	
	/**
	 * Returns this subclass, so objects created through the base class are anomalies; the list
	 * methods rely on this when they cast the result of iterateOnNew.
	 */
	@Override protected DbDao factoryNew() {
		return new HRWorkFlowAttendanceAnomalies();
	}


	/**
	 * GTL layout: day as a date, hourstart and hourend as integers converted by
	 * buildFromWebService, hourqta as the float value, and code as the reason id; if a read
	 * throws, fields assigned before it keep their new values.
	 */
	public void fromWebServiceValuesGTL(JSONObjectExt jsonObj) throws JSONException {
		item_date = jsonObj.getHRDate(JSON_item_date);

		start_time = HRSpecializedTime.buildFromWebService(jsonObj.getInt(JSON_start_time));
		end_time = HRSpecializedTime.buildFromWebService(jsonObj.getInt(JSON_end_time));

		item_value = jsonObj.getFloat(JSON_item_value);
		hr_reason_id = jsonObj.getString(JSON_hr_reason_id);

	}

	/**
	 * HRW layout: ISO 8601 start and end strings, the duration, a numeric format code and
	 * reason_id.
	 */
	public void fromWebServiceValuesHRW(JSONObjectExt jsonObj) throws JSONException {
		IHRStampPair stamp_pair = new HRStampPair(
				HRSpecializedTime.buildFromWebServiceISO8601(jsonObj.getString(JSON_start_time_HRW).toString()),
				HRSpecializedTime.buildFromWebServiceISO8601(jsonObj.getString(JSON_end_time_HRW))
				);
		// The two flags must adjust the pair before start and end are copied back below, otherwise
		// the unadjusted times would be stored.
		stamp_pair.handlePrePostNot(jsonObj.getBoolean(JSON_is_pre_not_HRW),jsonObj.getBoolean(JSON_is_post_not_HRW));

		start_time = stamp_pair.getStartTime();
		end_time = stamp_pair.getEndTime();

		item_value = jsonObj.getFloat(JSON_item_value_HRW);
		// The integer code is mapped to an interval format by IHRInterval.Format.fromHRcodeHRW.
		setFormat(IHRInterval.Format.fromHRcodeHRW(jsonObj.getInt(JSON_format_HRW)));

		hr_reason_id = jsonObj.getString(JSON_hr_reason_id_HRW);

	}

	/**
	 * Lazy creation from this anomaly; getFutureRequest, getTimelineDateTimeReference and
	 * getItemTitle call it before touching future_request, so callers never see null there.
	 */
	protected  void checkFutureRequest () {
		if (future_request == null) future_request = HRFutureRequest.factoryByAnomaly(this);

	}

	/**
	 * Deletes the rows in the date range whose sync_stamp is below the current sync level and
	 * whose employee reason has anomaly_type_value above zero, and returns the affected row count.
	 * Example: with sync level 7, a row stamped 6 is deleted and a row stamped 7 is kept.
	 */
	public static int customSyncTable(IHRDateRange date_range, DbSyncContext sync_context, errorInfo err_info) {
		DbStatement stmt_delete = DbSelector.get().createStatement();
		
		String sql =  " delete from " + getTableNameSTATIC() +
				"\n where item_date between ? and ? " +
				" \n and sync_stamp < ?"+
				"\n and exists ( \n" +
				"       select 1 from " + HREmployeeReason.getTableNameSTATIC() + 
				"\n       where " + HREmployeeReason.getTableNameSTATIC()+ ".company_id = " + getTableNameSTATIC()+ ".company_id "+
				"\n       and " + HREmployeeReason.getTableNameSTATIC()+ ".emp_id = " + getTableNameSTATIC()+ ".emp_id "+
				"\n       and " + HREmployeeReason.getTableNameSTATIC()+ ".hr_reason_id = " + getTableNameSTATIC()+ ".hr_reason_id "+
				"\n       and " + HREmployeeReason.getTableNameSTATIC()+ ".anomaly_type_value > 0"+
				"\n)";

		stmt_delete.setSqlString(sql);
		// Positions here start at 1 and follow the three ? in order: range start, range end, sync
		// level.
		stmt_delete.bind(date_range.getStartDate(),1,err_info).
		bind(date_range.getEndDate(),2,err_info).
		bind(sync_context.getSyncLevel(err_info),3,err_info);
		return stmt_delete.executeUpdateDelete(err_info);
	}




	/**
	 * Column order is a contract with fillCalculatedFields: a.*, b.*, four employee columns, four
	 * subject columns, company_description, then five columns each for r1 and r2. Placeholders
	 * appear in this order: the two dates; for an approver the user id, four dates and the module
	 * id; for a plain user the subject user id; and for an employee the company id and emp id.
	 */
	private static String getQueryText(boolean filter_for_approver,boolean  filter_for_user,boolean filter_for_employee, List<ErrorLevel> list_level,HRTimelineFilter timelineFilter) {


		List<String> list = null;
		StringBuilder sb = new StringBuilder();

		sb.append("select distinct a.*");
		sb.append(", b.*");
		sb.append(", c.company_id, c.emp_id, c.hire_date, c.resign_date");
		sb.append(", d.company_id, d.subject_id, d.name, d.surname");
		sb.append(", coalesce(g.description,'') as company_description");

		sb.append(", r1.req_source as req_source_1, r1.req_number as req_number_1, r1.status as req_status_1, r1.workflow_processed as workflow_processed_1, r1.local_modified as local_modified_1");
		sb.append(", r2.req_source as req_source_2, r2.req_number as req_number_2, r2.status as req_status_2, r2.workflow_processed as workflow_processed_2, r2.local_modified as local_modified_2");


		sb.append("\nfrom ").append( getTableNameSTATIC()).append(" a");
		sb.append("\njoin ").append( HREmployeeReason.getTableNameSTATIC()).append(" b");
		sb.append(" on b.company_id = a.company_id");
		sb.append(" and b.emp_id = a.emp_id");
		sb.append(" and b.hr_reason_id = a.hr_reason_id");
		// Restricts the rows to anomaly reasons; customSyncTable applies the same condition.
		sb.append(" and b.anomaly_type_value > 0");
		sb.append("\njoin ").append( HREmployee.getTableNameSTATIC()).append(" c");
		sb.append(" on c.company_id = a.company_id");
		sb.append(" and c.emp_id = a.emp_id");
		sb.append("\njoin ").append( HRSubject.getTableNameSTATIC()).append(" d");
		sb.append(" on d.company_id = c.company_sbj_id and d.subject_id = c.subject_id");
		// The join only happens for a user who is neither approver nor single employee, and keeps
		// only employees tied to the subject under the quoted module code.
		if (!filter_for_approver && filter_for_user && !filter_for_employee) {
			sb.append("\njoin ").append( HRModuleDefaultEmployee.getTableNameSTATIC()).append(" m");
			sb.append(" on m.sbj_company_id = c.company_sbj_id and m.subject_id = c.subject_id");
			sb.append(" and module_code = ").append(StringUtilities.quoteSimple("AP100"));
			sb.append(" and m.company_id = a.company_id and m.emp_id = a.emp_id");
		}

		// A left join, so an employee without a company row still appears, with
		// company_description coalesced to an empty string.
		sb.append("\nleft join ").append( HRCompany.getTableNameSTATIC()).append(" g");
		sb.append(" on g.company_id = c.company_id ");


		// Get latest attendance request linked to the anomaly
		sb.append("\nleft join ").append( HRRequest.getTableNameSTATIC()).append(" r1");
		// Picks at most one request per anomaly: the most recently modified request linked to
		// a.row_id among the three attendance sources, with ties broken by workflow_processed,
		// status, source and then number descending. When nothing matches, the r1 columns come
		// back null and fillCalculatedFields uses its defaults.
		sb.append("\non r1.row_uid = ( select rw.row_uid");
		sb.append("\n  from ").append( HRRequest.getTableNameSTATIC()).append(" rw");
		sb.append("\n  join ").append( HRRequestHRWAttendanceLink.getTableNameSTATIC()).append(" lw");
		sb.append(" on lw.req_source = rw.req_source and lw.req_number = rw.req_number");
		sb.append(" and lw.object_id = a.row_id");
		sb.append("\n  where rw.req_source in (")
		.append(RequestSource.Attendance_Justification.getAppCode())
		.append(",").append(RequestSource.Attendance_MissingStamp.getAppCode())
		.append(",").append(RequestSource.Attendance_ChangeShift.getAppCode())
		.append(")");
		sb.append("\n  order by rw.local_modified desc,rw.workflow_processed,rw.status,rw.req_source,rw.req_number desc");
		sb.append("\n  limit 1");
		sb.append("\n) and r1.row_uid is not null");

		// Get latest attendance request of the same employee covering the anomaly day, not linked to any anomaly
		sb.append("\nleft join ").append( HRRequest.getTableNameSTATIC()).append(" r2");
		// Picks at most one request of the same employee, from the same sources, whose start_date
		// to end_date covers the anomaly day.
		sb.append("\non r2.row_uid = ( select rw.row_uid");
		sb.append("\n  from ").append( HRRequest.getTableNameSTATIC()).append(" rw");
		sb.append("\n  where rw.req_source in (")
		.append(RequestSource.Attendance_Justification.getAppCode())
		.append(",").append(RequestSource.Attendance_MissingStamp.getAppCode())
		.append(",").append(RequestSource.Attendance_ChangeShift.getAppCode())
		.append(")");
		sb.append("\n  and rw.company_id = a.company_id and rw.emp_id = a.emp_id and a.item_date between rw.start_date and rw.end_date");
		sb.append("\n  and not exists ( select 1");
		sb.append("\n    from ").append( HRRequestHRWAttendanceLink.getTableNameSTATIC()).append(" lw");
		// The aw join is tied only to rw, not to a, so a request linked to any anomaly row is
		// excluded, not just one linked to this anomaly.
		sb.append("\n    join ").append( getTableNameSTATIC()).append(" aw on aw.row_id = lw.object_id and lw.req_source = rw.req_source and lw.req_number = rw.req_number ");
		sb.append("\n  )");
		sb.append("\n  order by rw.local_modified desc,rw.workflow_processed,rw.status,rw.req_source,rw.req_number desc");
		sb.append("\n  limit 1");
		sb.append("\n) and r2.row_uid is not null");


		// These two placeholders are always parameters 0 and 1.
		sb.append("\nwhere a.item_date between ? and ?");

		// An empty level list adds no condition, so every anomaly level is returned; two levels
		// produce "and ( (b.anomaly_type_value = x) or (b.anomaly_type_value = y) )".
		if (list_level.size() > 0) {
			list =  new ArrayList<>();
			for (ErrorLevel level : list_level) {
				list.add(" (b.anomaly_type_value = " + level.getCode() + ") ");
			}
			sb.append("\nand (").append(StringUtilities.join(" or ",list)).append("\n)");

		}

		// Keeps anomalies of employees in a workflow group the user manages, where both the user's
		// and the employee's memberships are active on the bound dates and in the bound module.
		// The inner not exists removes employees whose subject carries the same user id, so
		// approvers do not see their own anomalies.
		if (filter_for_approver) {
			sb.append("\nand exists ( select 1");
			sb.append("\n  from ").append( HRUserManagedWorkflowGroups.getTableNameSTATIC()).append(" e");
			sb.append("\n  join ").append( HREmployeeWorkflowGroups.getTableNameSTATIC()).append(" f");
			sb.append(" on f.wf_module_id = e.wf_module_id and f.process_id = e.process_id and f.group_id = e.group_id and e.user_id = ?");
			sb.append("\n  where f.company_id = a.company_id and f.emp_id = a.emp_id and e.end_date >= ? and e.start_date <= ? and f.end_date >= ? and f.start_date <= ?");
			sb.append("\n  and e.wf_module_id = ?");
			sb.append("\n  and not exists( select 1");
			sb.append("\n  from employees emp");
			sb.append("\n  join subjects sbj on sbj.company_id = emp.company_sbj_id and sbj.subject_id = emp.subject_id");
			sb.append("\n  where emp.company_id = f.company_id and emp.emp_id = f.emp_id and sbj.user_id = e.user_id");
			sb.append("\n  )");
			List<String> list_group;
			list_group = new ArrayList<>();

			// Group conditions come from the filter's enabled groups, with each value quoted by
			// quoteSimple.
			if (timelineFilter != null && timelineFilter.getHRWorkFlowGroupTimelineFilter() != null) {
				List<IHRWorkflowGroupInfo> items_group = timelineFilter.getHRWorkFlowGroupTimelineFilter().getEnabledGroupItems();

				for (IHRWorkflowGroupInfo itemGroup : items_group) {
					list_group.add("( e.wf_module_id = " + StringUtilities.quoteSimple( itemGroup.getIdent().getWorkflowModuleId().getHRcode())
							+ " and e.process_id = " + StringUtilities.quoteSimple( itemGroup.getIdent().getProcessId())
							+ " and e.group_id = " + StringUtilities.quoteSimple( itemGroup.getIdent().getGroupId())
							+ " )");
				}
			}
			String filter_group = "";
			// When no group is enabled, "0=0" is always true, so the group condition drops out.
			if (list_group.size() == 0) filter_group = "0=0"; else filter_group = StringUtilities.join("\n    or ",list_group);

			sb.append("\n  and (").append(filter_group).append(")");
			sb.append("\n  ) ");

			List<String> list_employee;
			list_employee = new ArrayList<>();

			// Employee conditions come from the filter's enabled persons, and "0=0" again stands
			// for no restriction.
			if (timelineFilter != null && timelineFilter.getHRPersonInfoTimelineFilter() != null) {
				List<IHRPersonInfo> items_person = timelineFilter.getHRPersonInfoTimelineFilter().getEnabledPersonItems();

				for (IHRPersonInfo itemPerson : items_person) {
					list_employee.add("( a.company_id = " + StringUtilities.quoteSimple( itemPerson.getEmpInfo().getEmpIdent().getCompanyId()) + " and a.emp_id = " + StringUtilities.quoteSimple( itemPerson.getEmpInfo().getEmpIdent().getEmpId()) + " )");
				}
			}

			String filter_employee = "0=0";
			if (list_employee.size() != 0)  filter_employee = StringUtilities.join("\n  or ",list_employee);
			sb.append("\nand (").append(filter_employee).append(")");

		} else if (filter_for_user){
			sb.append("\nand d.user_id = ?");
		}
		// Checked independently of the branch above; list sets only this flag, so its query has
		// exactly four placeholders.
		if (filter_for_employee) {
			sb.append("\nand a.company_id = ? and a.emp_id = ?");
		}
		sb.append("\norder by a.item_date, a.start_time, a.row_id");

		return sb.toString();

	}


	/**
	 * indexField starts right after the base columns (a.*), reads the reason block, then advances
	 * by the reason field count. Each later getValue increments it, so the read order below must
	 * match the select list in getQueryText.
	 */
	private static void fillCalculatedFields (HRWorkFlowAttendanceAnomalies anomaly,DbQuery dbq,boolean filter_for_approver,errorInfo err_info) {
		int indexField = getFieldCountSTATIC();

		// The reason object carries the approver flag the list was loaded with.
		HREmployeeReasonHRW reason = new HREmployeeReasonHRW (filter_for_approver);
		reason.getDbValues(dbq, indexField);
		anomaly.reason = reason;
		indexField += HREmployeeReason.getFieldCountSTATIC();

		// The zero date is the default for hire and resign dates when the columns are null.
		HRDate zeroDate = HRDate.zero();
		HREmpIdent empIdent = new HREmpIdent(dbq.getValue(indexField++, ""),dbq.getValue(indexField++, ""));
		HREmpInfo empInfo = new HREmpInfo(empIdent , 
				dbq.getValue(indexField++, zeroDate), dbq.getValue(indexField++, zeroDate));
		HRSbjIdent sbjIdent = new HRSbjIdent (dbq.getValue(indexField++, ""), dbq.getValue(indexField++, ""));

		HRSbjInfo sbjInfo = new HRSbjInfo (sbjIdent , dbq.getValue(indexField++, ""), dbq.getValue(indexField++, ""));

		HRCompanyInfo company_info = new HRCompanyInfo(empIdent.getCompanyId(), dbq.getValue(indexField++, ""));
		
		// Reads the five r1 columns in select order; the fifth, local_modified_1, is read as a
		// short and passed to hasErrorStatus.
		int req_source1 = dbq.getValue(indexField++, RequestSource.getAppCodeTYPE());
		int req_number1 = dbq.getValue(indexField++, 0);
		int req_status1 = dbq.getValue(indexField++, RequestStatus.getAppCodeTYPE());
		boolean workflow_processed1 = dbq.getValue(indexField++, false);
		short status1 = dbq.getValue(indexField++, (short)0);


		// Cleared first so a reused object never keeps an earlier request; a request is stored
		// only when its source is above zero, which means the left join found a row, and when it
		// is in progress.
		anomaly.linked_request = null;
		if (req_source1 > 0) {
			HRRequestIdent req_id = new HRRequestIdent(RequestSource.fromAppCode(req_source1),req_number1);
			IHRRequestStatusInfo info = new HRRequestStatusInfo(req_id,RequestStatus.fromAppCode(req_status1),workflow_processed1,HRRequestHRW.hasErrorStatus(status1));
			if (info.isInProgress()) {
				anomaly.linked_request = info;
			}
		}

		// The same five-column pattern for r2, stored in related_request.
		int req_source2 = dbq.getValue(indexField++, RequestSource.getAppCodeTYPE());
		int req_number2 = dbq.getValue(indexField++, 0);
		int req_status2 = dbq.getValue(indexField++, RequestStatus.getAppCodeTYPE());
		boolean workflow_processed2 = dbq.getValue(indexField++, false);
		short status2 = dbq.getValue(indexField++, (short)0);
		anomaly.related_request = null;
		if (req_source2 > 0) {
			HRRequestIdent req_id = new HRRequestIdent(RequestSource.fromAppCode(req_source2),req_number2);
			IHRRequestStatusInfo info = new HRRequestStatusInfo(req_id,RequestStatus.fromAppCode(req_status2),workflow_processed2,HRRequestHRW.hasErrorStatus(status2));
			if (info.isInProgress()) {
				anomaly.related_request = info;
			}
		}

		// Assembles person info from the employee, company and subject parts; the fourth argument
		// is passed as null.
		anomaly.personInfo = new HRPersonInfo(empInfo, company_info,sbjInfo,null);	

	}


	/**
	 * @deprecated Use {@link #loadAllByRange(IHREmpIdent, IHRDateRange, errorInfo)}
	 */
	@Deprecated
	public static ArrayList<HRWorkFlowAttendanceAnomalies> loadByRange(IHREmpIdent empIdent, IHRDateRange date_range, errorInfo err_info){
		// Returns only ERROR-level anomalies, while loadAllByRange returns all three levels.
		return list(empIdent, date_range, Collections.singletonList(ErrorLevel.ERROR), err_info);
	}

	/**
	 * Returns list of all attendance anomalies for an employee
	 */
	public static ArrayList<HRWorkFlowAttendanceAnomalies> loadAllByRange(IHREmpIdent ident, IHRDateRange range, errorInfo err_info) {
		return list(ident, range, Arrays.asList(ErrorLevel.INFORMATIONAL, ErrorLevel.WARNING, ErrorLevel.ERROR), err_info);
	}

	/**
	 * Shared by both loaders: it runs an employee-only query with parameters 0 to 3 (start, end,
	 * company, emp) and returns null on any error, or else a list that may be empty.
	 */
	private static ArrayList<HRWorkFlowAttendanceAnomalies> list(IHREmpIdent ident, IHRDateRange range, List<ErrorLevel> levels, errorInfo err_info) {
		ArrayList<HRWorkFlowAttendanceAnomalies> list_result = new ArrayList<>();
		DbIteratorContainer iterator_container = new DbIteratorContainer();
		if (!iterator_container.isInitialized()) {
			iterator_container.setQryString(getQueryText(false,false,true, levels,null));
			DbQuery dbq = iterator_container.getStmtIterate();
			dbq.setParameter(range.getStartDate(),0).setParameter(range.getEndDate(),1).setParameter(ident.getCompanyId(),2).setParameter(ident.getEmpId(),3);
			dbq.open(err_info);
		}
		HRWorkFlowAttendanceAnomalies item = new HRWorkFlowAttendanceAnomalies();

		// The loop stops when iterateOnNew returns null at the end of the rows, or as soon as
		// err_info reports an error.
		for (;err_info.isAllOk(); ) {
			// The previous item is the receiver, and each call returns a new instance for the next
			// row.
			item = (HRWorkFlowAttendanceAnomalies) item.iterateOnNew(iterator_container, err_info);
			if (item == null)  {
				break;
			} else {
				fillCalculatedFields(item,iterator_container.getStmtIterate(),false, err_info);
				if (!err_info.isAllOk()) break;
				list_result.add(item);				
			}
		}

		return err_info.isAllOk() ? list_result:null;
	}

	/**
	 * Loads anomalies for a user's timeline, either as approver over managed groups or as a plain
	 * user over their own subject. Filter keys 3 and 2 select INFORMATIONAL and ERROR; if neither
	 * is enabled, or there is no filter, the level list stays empty and all levels are returned.
	 */
	public static ArrayList<HRWorkFlowAttendanceAnomalies> doListHRW(boolean filter_for_approver, int user_id, IHRDateRange date_range, HRTimelineFilter timelineFilter, errorInfo err_info) {
		ArrayList<HRWorkFlowAttendanceAnomalies> list_result = new ArrayList<>();
		DbIteratorContainer iterator_container = new DbIteratorContainer();
		if (!iterator_container.isInitialized()) {
			List<ErrorLevel> list_level = new ArrayList<>();

			if (timelineFilter != null && timelineFilter.getHRWorkFlowObjectTimelineFilter() != null && timelineFilter.getHRWorkFlowObjectTimelineFilter().getItemByKey(3).getEnabled()) {
				list_level.add(ErrorLevel.INFORMATIONAL);
			}
			if (timelineFilter != null && timelineFilter.getHRWorkFlowObjectTimelineFilter() != null && timelineFilter.getHRWorkFlowObjectTimelineFilter().getItemByKey(2).getEnabled()) {
				list_level.add(ErrorLevel.ERROR);
			}

			iterator_container.setQryString(getQueryText(filter_for_approver, true,false, list_level,timelineFilter));
			DbQuery dbq = iterator_container.getStmtIterate();
			dbq.setParameter(date_range.getStartDate(),0).setParameter(date_range.getEndDate(),1);
			// Approver parameters follow the placeholders in order: user id, then today for the
			// user's end and start dates and for the employee's end and start dates, then the
			// attendance module code.
			if (filter_for_approver){
				dbq.setParameter(user_id,2).
				setParameter(HRDate.today(),3).setParameter(HRDate.today(),4).
				setParameter(HRDate.today(),5).setParameter(HRDate.today(),6).
				setParameter(IHRRequest.WorkflowModule.WF_Attendance.getHRcode(),7);
			} else {
				// A plain user binds only the subject user id at position 2.
				dbq.setParameter(user_id,2);
			}
			dbq.open(err_info);
		}
		HRWorkFlowAttendanceAnomalies item = new HRWorkFlowAttendanceAnomalies();

		for (;err_info.isAllOk(); ) {
			item = (HRWorkFlowAttendanceAnomalies) item.iterateOnNew(iterator_container, err_info);
			if (item == null)  {
				break;
			} else {
				fillCalculatedFields(item,iterator_container.getStmtIterate(),filter_for_approver, err_info);
				if (!err_info.isAllOk()) break;
				list_result.add(item);
			}
		}

		return err_info.isAllOk() ? list_result:null;
	}

	/**
	 * A pair exists when either time is non-zero, so a start of 0 with an end of 0 yields none.
	 */
	public boolean hasStampPair() {
		return !start_time.isZero() || !end_time.isZero();
	}


	@Override
	public IHRStampPair getStampPair(IHRDate date) {
		// The date argument is not used, since an anomaly carries a single pair.
		return hasStampPair() ? new HRStampPair(start_time, end_time) : null;
	}


	public IHRFutureRequest getFutureRequest() {
		checkFutureRequest();
		return future_request;
	}

	/**
	 * Needs personInfo to be set, as fillCalculatedFields does, and builds the filter text from
	 * the subject's name and surname.
	 */
	@Override
	public String getFilterTarget() {
		List<String> annotations = new ArrayList<>();
		annotations.add(this.personInfo.getSbjInfo().getName());
		annotations.add(this.personInfo.getSbjInfo().getSurname());
		return StringUtilities.join4filter(annotations);
	}

	@Override
	public IHRDateTime getTimelineDateTimeReference() {
		checkFutureRequest();
		return future_request.getDateTimeReference();
	}

	@Override
	public boolean isSameContent(ITimelineItem item) {
		boolean result = this.equals(item);
		if (result) {
			IHRRequestStatusInfo my_ref = this.getReferencedRequestInfo();
			IHRRequestStatusInfo other_ref = ((HRWorkFlowAttendanceAnomalies)item).getReferencedRequestInfo();
			if ((my_ref != null) && (other_ref != null)) {
				result = my_ref.isSameContent(other_ref);
			} else {
				result = (my_ref == null) && (other_ref == null);
			}
		}

		return result;
	}

	@Override
	public void disableContextActions() {
		contextActionDisabled = true;
	}

	@Override
	public boolean hasDisabledContextActions() {
		return contextActionDisabled;
	}

	@Override
	public String getEmployeeInfos(final Context context, final boolean isFromApprover) {
		return getPersonInfo() != null ? getPersonInfo().getWorkflowTimelineItemCaption(context, isFromApprover): "";
	}

	@Override
	public String getItemTitle(Context context) {
		checkFutureRequest();
		return future_request.getCaptionTimelineItem(context);
	}

	@Override
	public String getItemDescription(final Context context) {
		if (getReferencedRequestCount() > 0) {
			if (hasValidReferenceRequestInfo() && (getReferencedRequestCount() == 1)) {
				return getReferencedRequestInfo().getStatusDescription(context);
			} else {
				return String.format(context.getString(R.string.workflow_related_requests_in_progress), getReferencedRequestCount());
			}
		} else {
			return reason != null ? reason.getDescription(context) : "";
		}
	}

	@Override
	public int getColor(Context context) {
		return getColorByLevel(context, getLevel());
	}

	/**
	 * INFORMATIONAL maps to the warning color resource and ERROR to the error color; WARNING and
	 * any other level return 0.
	 */
	public static int getColorByLevel(Context context, ErrorLevel level) {
		switch (level) {
			case INFORMATIONAL:
				return ContextCompat.getColor(context, R.color.workflow_anomalies_warning_color);
			case ERROR:
				return ContextCompat.getColor(context, R.color.workflow_anomalies_error_color);
			default:
				return 0;
		}
	}

	@Override
	public boolean isTodo(final boolean isForRequestor) {
		return this.canCreateRequest(3, isForRequestor);
	}

	@Override
	public boolean isDeadlineWarning() {
		final int daysToEnd = daysToEndOfDeadline();
		return (daysToEnd >= 0 && daysToEnd <= 5);
	}

	@Override
	public boolean isDeadlineUrgent() {
		final int daysToEnd = daysToEndOfDeadline();
		return (daysToEnd >= 0 && daysToEnd <= 3);
	}

	@Override
	public boolean isDeadlineExpired() {
		return daysToEndOfDeadline() < 0;
	}

	@Override
	public String getObjectId() {
		return getRowId();
	}

	@Override
	public List<IHREmployeeReasonHRW> getAllReasons(boolean isFromApprover, errorInfo errInfo) {
		return HREmployeeReasonHRW.list(this, false, 0, isFromApprover, errInfo);
	}

	@Override
	public List<IHRWorkFlowAttendanceAnomalies> getAnomalies() {
		List<IHRWorkFlowAttendanceAnomalies> result = new ArrayList<>();
		result.add(this);
		return result;
	}

	@Override
	public HashSet<IHRDate> getReferenceDates() {
		HashSet<IHRDate> result = new HashSet<>();
		result.add(item_date);
		return result;
	}

	@Override
	public String getTargetReasonTypeId() {
		return reason != null ? reason.getTargetReasonTypeId() : "";
	}

	@Override
	public boolean hasInProgressLinkedRequest() {
		return (linked_request != null && linked_request.isInProgress());
	}

	@Override
	public boolean hasInProgressRelatedRequest() {
		return (!hasInProgressLinkedRequest()) && (related_request != null && related_request.isInProgress());
	}

	@Override
	public int getReferencedRequestCount() {
		return getReferencedRequestInfo() != null ? 1 : 0;
	}

	@Override
	public IHRRequestStatusInfo getReferencedRequestInfo() {
		if (hasInProgressLinkedRequest()) {
			return linked_request;
		} else if (hasInProgressRelatedRequest()) {
			return related_request;
		} else if (linked_request != null) {
			return linked_request;
		} else if (related_request != null) {
			return related_request;
		} else {
			return null;
		}
	}

	@Override
	public boolean hasValidReferenceRequestInfo() {
		return getReferencedRequestInfo() != null;
	}

	@Override
	public IHRWorkflowTimelineItemReasonIdent getTimelineItemReasonIdent(boolean isForRequestor) {
		return new HRWorkflowTimelineItemReasonIdent(getFutureRequest().getBehaviour(), getTargetReasonTypeId(), isForRequestor);
	}

	@Override
	public boolean canCreateRequest(int all_action_wf, boolean isFromApprover) {
		boolean result = ((!hasInProgressLinkedRequest()) && (!hasInProgressRelatedRequest()));
		if (result) {
			List<IHREmployeeReasonHRW> reasons = getActionReasons(all_action_wf, isFromApprover);
			result = reasons.size() > 0;
		}
		return result;
	}

	@Override
	public List<IHREmployeeReasonHRW> getActionReasons(int actionTarget, boolean isFromApprover) {
		// Uses a fresh errorInfo, so errors from loading target reasons do not reach the caller.
		return this.target_reasons.getTargetReasons(actionTarget, getTimelineItemReasonIdent(isFromApprover), new errorInfo());
	}

	@Override
	public List<IHREmployeeReasonHRW> getAttendanceTargetReasons(IHRWorkflowTimelineItemReasonIdent object_reason_ident, errorInfo err_info) {
		return HREmployeeReasonHRW.list(this, true, object_reason_ident.getRequestBehaviour(), object_reason_ident.getIsApprover(), err_info);
	}

	@Override
	public void loadTargetReasons(boolean isFromApprover, errorInfo err_info) {
		// Preloads the reasons for target 3 so that later getActionReasons calls can use them; the
		// returned list is discarded.
		target_reasons.getTargetReasons(3,getTimelineItemReasonIdent(isFromApprover), err_info);
	}

	@Override
	public int daysToEndOfDeadline() {
		return Integer.MAX_VALUE;
	}

	@Override
	public int getTypeId() {
		return 2;
	}

	@Override
	public boolean hasTimelineDateTimeReference() {
		return true;
	}
}
