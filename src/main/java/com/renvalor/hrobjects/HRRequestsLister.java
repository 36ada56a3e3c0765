/*
 * Lists the HR requests a user can see over a date range, either as their owner or as the approver
 * of their workflow groups, narrowed by a timeline filter. list creates an instance and runs
 * setUserRequestRange, which builds the SQL with getQueryText, opens it through
 * fillDbQueryByUserId or fillDbQueryForApprover, and stores it in qry with the mode and user id.
 * list then calls getNextRequest until it returns null; each call maps one row's fixed column
 * positions onto a request subclass chosen by the row's source. Planning requests come from a
 * separate query in listForPlanning, are appended, and the merged list is sorted; any recorded
 * error turns the result into null.
 */
package com.renvalor.hrobjects;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.hrinterfaces.GTL.IHRRequestGTL;
import com.renvalor.hrinterfaces.HUT.IHRRequestPlanningHUT;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.IHRWorkflowGroupInfo;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.GTL.HRRequest_Timesheet;
import com.renvalor.hrobjects.HRW.HREmployeeConfigHRW;
import com.renvalor.hrobjects.HRW.HREmployeeReasonDeadline;
import com.renvalor.hrobjects.HRW.HRRequestHRW;
import com.renvalor.hrobjects.HRW.HRRequestWorkFlowActionHRW;
import com.renvalor.hrobjects.HRW.HRRequest_Cancel;
import com.renvalor.hrobjects.HRW.HRRequest_ChangeShift;
import com.renvalor.hrobjects.HRW.HRRequest_Justification;
import com.renvalor.hrobjects.HRW.HRRequest_MissingStamp;
import com.renvalor.hrobjects.HUT.HRModuleConfigHUT;
import com.renvalor.hrobjects.HUT.HRRequestPlanning;
import com.renvalor.hrobjects.HUT.HRRequestWorkflowActionHUT;
import com.renvalor.hrobjects.HUT.HRRequest_PlanningDetail;
import com.renvalor.hrobjects.HUT.HRRequest_Planning_Originated;
import com.renvalor.hrobjects.HUT.HRRequest_Planning_Received;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One instance is created inside each list call and holds the open query plus the mode and user id
 * that getNextRequest needs while turning rows into requests.
 */
public class HRRequestsLister {
    /**
     * The query getNextRequest reads from; left null when building or opening failed, which makes
     * getNextRequest return null at once.
     */
    private DbQuery qry;

    /**
     * Each fill method keeps its own built query here; only one that opened without error is also
     * copied into qry.
     */
    private DbQuery q_user, q_approval;

    /**
     * Copied into each workflow-backed request as its approver mode, and with work_user_id used to
     * seed an empty workflow action when no matching action row was joined.
     */
    private boolean work_is_approver;
    private int work_user_id;

    /**
     * Builds the owner query. Its four placeholders are bound in SQL order: the workflow-action
     * user, the subject user, the range start (compared to a.end_date) and the range end (compared
     * to a.start_date), so a request qualifies when it overlaps the range rather than lying inside
     * it. Any exception is recorded in error and leaves qry null.
     */
    private void fillDbQueryByUserId(int user_id, IHRDateRange HRDateRange, HRTimelineFilter timelineFilter, errorInfo error) {
        IModule module_HRW = AppConfiguration.getModel().getModule("AP405");

        // Cleared first, so a failure anywhere below leaves no stale query for getNextRequest.
        qry = null;
        try {
            IModule tmpModule = module_HRW;
            // The module whose code goes into the owner query's module CASE is AP405 unless AP100
            // is enabled, in which case AP100 is used.
            if (AppConfiguration.getModel().getModule("AP100").isEnabled())
                tmpModule = AppConfiguration.getModel().getModule("AP100");

            // build the new query
            q_user = DbContext.get().createQuery();
            q_user.setSqlString(getQueryText(tmpModule, false, timelineFilter));
            q_user.close(error);

            // Indexes follow the order of the ? marks in getQueryText's owner branch; adding a
            // placeholder there means renumbering these bindings.
            q_user.setParameter(user_id, 0);
            q_user.setParameter(user_id, 1);
            q_user.setParameter(HRDateRange.getStartDate(), 2);
            q_user.setParameter(HRDateRange.getEndDate(), 3);

            q_user.open(error);

            // Only a query that opened cleanly becomes qry; otherwise it is closed and qry stays
            // null, so list reads no rows from it.
            if (error.isAllOk())
                qry = q_user;
            else
                q_user.close(error);

        } catch (Exception e) {
            error.addError(new errorItem(e));
        }
    }

    /**
     * Builds the approver query with eleven placeholders in SQL order: workflow-action user, today
     * twice for the deadline join, the managing user, today four times for group and membership
     * validity, the workflow module code, then the range start and end. Group management and
     * membership are therefore checked against today, not against the listed range.
     */
    private void fillDbQueryForApprover(int user_id, IHRDateRange HRDateRange, HRTimelineFilter timelineFilter, errorInfo error) {
        qry = null;
        try {
            q_approval = DbContext.get().createQuery();
            // No module is passed because the approver branch of getQueryText never reads it.
            q_approval.setSqlString(getQueryText(null, true, timelineFilter));
            q_approval.close(error);

            q_approval.setParameter(user_id, 0);
            q_approval.setParameter(HRDate.today(), 1);
            q_approval.setParameter(HRDate.today(), 2);
            q_approval.setParameter(user_id, 3);
            q_approval.setParameter(HRDate.today(), 4);
            q_approval.setParameter(HRDate.today(), 5);
            q_approval.setParameter(HRDate.today(), 6);
            q_approval.setParameter(HRDate.today(), 7);
            // Restricts managed groups to the attendance workflow module.
            q_approval.setParameter(IHRRequest.WorkflowModule.WF_Attendance.getHRcode(), 8);
            // Same overlap test as the owner query: a request counts if it ends on or after the
            // start and starts on or before the end.
            q_approval.setParameter(HRDateRange.getStartDate(), 9);
            q_approval.setParameter(HRDateRange.getEndDate(), 10);

            q_approval.open(error);

            if (error.isAllOk())
                qry = q_approval;
            else
                q_approval.close(error);

        } catch (Exception e) {
            error.addError(new errorItem(e));
        }
    }

    /**
     * Returns the SQL for either mode. The select has fixed positions 0 to 58 for request,
     * employee, subject, company and reason columns, then f.* from position 59, followed by h.*
     * and i.* for the approver or a single empty-string literal for the owner. getNextRequest
     * reads by these positions, so any column added or moved here must be matched there. Filter
     * values are written into the SQL as quoted literals rather than placeholders, so they never
     * shift the parameter indexes the callers bind.
     */
    private static String getQueryText(IModule attendanceModule, boolean forApprover, HRTimelineFilter timelineFilter) {
        StringBuilder sb = new StringBuilder();

        sb.append("select a.req_source, a.req_number, a.company_id, a.emp_id, a.status, a.start_date, a.end_date, a.notes, a.allow_modify, a.allow_cancel, a.local_modified_old");
        sb.append(", a.sync_stamp, a.local_modified, a.server_crc");
        sb.append(", a.source_workflow_usage, a.workflow_level, a.workflow_is_pre_not, a.workflow_is_post_not, a.workflow_processed, a.local_anomaly_id, a.local_target_approver_user_id");
        // Positions 21 to 31 feed justifications, 32 and 33 missing stamps, 34 to 42 shift
        // changes, 43 timesheets, 44 planning, 45 the row uid, 46 and 47 cancel targets and 48 to
        // 50 event data.
        sb.append(", a.justification_start_time, a.justification_end_time, a.justification_hr_reason_id, a.justification_quantity, a.justification_job_order, a.local_is_whole_day, a.local_is_half_day_morning, a.local_is_half_day_afternoon, a.local_is_interval, a.local_is_recurring_interval, a.local_is_long_interval");
        sb.append(", a.missingstamp_time, a.missingstamp_direction");
        sb.append(", a.changeshift_shift_id, a.changeshift_start_time_1, a.changeshift_end_time_1, a.changeshift_start_time_2, a.changeshift_end_time_2, a.changeshift_start_time_3, a.changeshift_end_time_3, a.changeshift_start_time_4, a.changeshift_end_time_4");
        sb.append(", a.timesheet_request_duration");
        sb.append(", a.planning_agreed");
        sb.append(", a.row_uid");
        sb.append(", a.target_req_source, a.target_req_number");
        sb.append(", a.event_code, a.event_fiscal_code, a.event_date");
        // Positions 51 to 58 are hire and resign dates, subject company and id, name, surname,
        // company description and reason description; coalesce turns a missing text into an empty
        // string instead of null.
        sb.append(", b.hire_date, b.resign_date");
        sb.append(", c.company_id, c.subject_id, coalesce(c.name,'') as sbj_name, coalesce(c.surname,'') as sbj_surname");
        sb.append(", coalesce(g.description,'') as company_description");

        sb.append(", coalesce(");
        // The reason text comes from either the approver or the user description of the same
        // reason row, chosen by mode.
        sb.append(forApprover ? "d.desc_approver" : "d.desc_user"); // be careful here, do not add odd fields
        sb.append(",'') as reason_description");

        // take all fields : workflow, employee configuration, employee deadline
        sb.append(" ,f.*");
        // In owner mode a single empty-string column follows f.*; getNextRequest tests that
        // position for emptiness, so owners never get employee configuration read.
        sb.append(" ," + (forApprover ? "h.*,i.*" : StringUtilities.quoteSimple("")));

        sb.append("\nfrom " + HRRequest.getTableNameSTATIC() + " a");
        sb.append("\njoin " + HREmployee.getTableNameSTATIC() + " b on b.company_id = a.company_id and b.emp_id = a.emp_id");
        sb.append("\njoin " + HRSubject.getTableNameSTATIC() + " c on c.company_id = b.company_sbj_id and c.subject_id = b.subject_id");
        // Left join, so a request without a matching reason row still appears, with its
        // description coalesced to empty.
        sb.append("\nleft join " + HREmployeeReason.getTableNameSTATIC() + " d on"
                + " d.company_id = a.company_id"
                + " and d.emp_id = a.emp_id"
                + " and d.hr_reason_id = a.justification_hr_reason_id"
        );

        // Left join: a missing company row gives an empty company description rather than dropping
        // the request.
        sb.append("\nleft join " + HRCompany.getTableNameSTATIC() + " g on g.company_id = b.company_id ");

        // Owner mode keeps only employees whose subject is linked to the user and who have a
        // default-module row whose code matches the request's source.
        if (forApprover == false) {
            sb.append("\njoin " + HRModuleDefaultEmployee.getTableNameSTATIC() + " e on e.sbj_company_id = c.company_id and e.subject_id = c.subject_id and e.company_id = b.company_id and e.emp_id = b.emp_id");
            // each request source belongs to its own default module
            sb.append("\n  and e.module_code = CASE a.req_source");
            // With AP100 enabled a justification row needs e.module_code = 'AP100'; with it
            // disabled it needs 'AP405'. A source not listed gets the ELSE literal, so the inner
            // join keeps it only if a row carries that exact code.
            sb.append("\n    WHEN " + IHRRequest.RequestSource.Attendance_Justification.getAppCode() + " THEN " + "'" + attendanceModule.getModuleCode() + "'");
            sb.append("\n    WHEN " + IHRRequest.RequestSource.Attendance_MissingStamp.getAppCode() + " THEN " + "'" + attendanceModule.getModuleCode() + "'");
            sb.append("\n    WHEN " + IHRRequest.RequestSource.Attendance_ChangeShift.getAppCode() + " THEN " + "'" + "AP100" + "'");
            sb.append("\n    WHEN " + IHRRequest.RequestSource.Attendance_Cancel_Justification.getAppCode() + " THEN " + "'" + attendanceModule.getModuleCode() + "'");
            sb.append("\n    WHEN " + IHRRequest.RequestSource.Attendance_Cancel_MissingStamp.getAppCode() + " THEN " + "'" + attendanceModule.getModuleCode() + "'");
            sb.append("\n    WHEN " + IHRRequest.RequestSource.Timesheet.getAppCode() + " THEN " + "'" + "AP405" + "'");
            sb.append("\n    WHEN " + IHRRequest.RequestSource.Planning_Originated.getAppCode() + " THEN " + "'" + "SCHEDAPP" + "'");
            sb.append("\n    WHEN " + IHRRequest.RequestSource.Planning_Received.getAppCode() + " THEN " + "'" + "SCHEDAPP" + "'");
            sb.append("\n    ELSE " + "'" + "~~~~~~~~~~" + "'" + "\n  END");
            // Left join on this user's action row; requests with no action keep null f columns.
            sb.append("\nleft join " + HRRequestWorkFlowActionHRW.getTableNameSTATIC() + " f on f.req_source = a.req_source and f.req_number = a.req_number and f.user_id = ?");
            sb.append("\nwhere c.user_id = ?");
            sb.append("\nand a.end_date >= ? and a.start_date <= ?");

            // With item 1 of the to-do filter enabled, the owner sees only local drafts.
            if (timelineFilter.getHRWorkflowTodoTimelineFilter() != null && timelineFilter.getHRWorkflowTodoTimelineFilter().getItemByKey(1).getEnabled())
                sb.append("\nand a.status = " + IHRRequest.RequestStatus.LocalDraft.getAppCode());

        } else {
            // for the approver, the workflow action saved for this user is joined, discarding local_modified in (3,-8);
            // the request must belong to an employee of a workflow group managed by the user, valid today

            sb.append("\nleft join " + HRRequestWorkFlowActionHRW.getTableNameSTATIC() + " f on f.req_source = a.req_source and f.req_number = a.req_number and f.user_id = ? and not f.local_modified in (3,-8)");

            // for approver, I want to also have additional fields
            sb.append("\nleft join " + HREmployeeConfigHRW.getTableNameSTATIC() + " h on h.company_id = a.company_id and h.emp_id = a.emp_id");
            // Justifications and shift changes match i on the request's reason, missing stamps on
            // a fixed literal reason code; other sources have no WHEN, so the CASE yields null and
            // i matches nothing.
            sb.append("\nleft join " + HREmployeeReasonDeadline.getTableNameSTATIC() + " i"
                    + " on i.company_id = a.company_id"
                    + " and i.emp_id = a.emp_id"
                    + " and i.level = a.workflow_level"
                    + " and i.end_date >= ? and i.start_date <= ?"
                    + "\n  and i.hr_reason_id = CASE a.req_source"
                    + "\n    WHEN " + IHRRequest.RequestSource.Attendance_Justification.getAppCode() + " THEN a.justification_hr_reason_id"
                    + "\n    WHEN " + IHRRequest.RequestSource.Attendance_MissingStamp.getAppCode() + " THEN " + StringUtilities.quoteSimple("~~~~MS~~~~")
                    + "\n    WHEN " + IHRRequest.RequestSource.Attendance_ChangeShift.getAppCode() + " THEN a.justification_hr_reason_id"
                    + "\n  END");

            // Keeps only employees in a workflow group the user manages for the bound module,
            // where both the management and the membership are valid on the bound date.
            sb.append("\nwhere exists ( select 1");
            sb.append("\n  from " + HRUserManagedWorkflowGroups.getTableNameSTATIC() + " groups_managed");
            sb.append("\n  join " + HREmployeeWorkflowGroups.getTableNameSTATIC() + " emp_managed on emp_managed.wf_module_id = groups_managed.wf_module_id and emp_managed.process_id = groups_managed.process_id and emp_managed.group_id = groups_managed.group_id and groups_managed.user_id = ?");
            sb.append("\n  where emp_managed.company_id = a.company_id and emp_managed.emp_id = a.emp_id");
            sb.append("\n  and groups_managed.end_date >= ? and groups_managed.start_date <= ? and emp_managed.end_date >= ? and emp_managed.start_date <= ? ");
            sb.append("\n  and groups_managed.wf_module_id = ?");
            // the approver never sees his own requests
            sb.append("\n  and not exists( select 1");
            sb.append("\n  from employees emp");
            sb.append("\n  join subjects sbj on sbj.company_id = emp.company_sbj_id and sbj.subject_id = emp.subject_id");
            sb.append("\n  where emp.company_id = emp_managed.company_id and emp.emp_id = emp_managed.emp_id and sbj.user_id = groups_managed.user_id");
            sb.append("\n  )");

            // filter by selected workflow groups : if we select some groups, we want those; if not, we mean that "all groups" are ok
            List<String> recipientWhereConditions = new ArrayList<String>();
            // Each enabled group adds an exact match on module, process and group, joined by or;
            // with none enabled the clause is 0=0 and every managed group passes. Two enabled
            // groups give (group one) or (group two).
            if (timelineFilter.getHRWorkFlowGroupTimelineFilter() != null)
                for (IHRWorkflowGroupInfo item : timelineFilter.getHRWorkFlowGroupTimelineFilter().getEnabledGroupItems())
                    recipientWhereConditions.add(
                            "( groups_managed.wf_module_id = " + StringUtilities.quoteSimple(item.getIdent().getWorkflowModuleId().getHRcode())
                                    + " and groups_managed.process_id = " + StringUtilities.quoteSimple(item.getIdent().getProcessId())
                                    + " and groups_managed.group_id = " + StringUtilities.quoteSimple(item.getIdent().getGroupId())
                                    + " )");

            String recipientWhere = (recipientWhereConditions.size() == 0) ? "0=0" : StringUtilities.join("\n    or ", recipientWhereConditions);

            sb.append("\n  and (");
            sb.append(recipientWhere); // potentially one or many ORs
            sb.append(")");
            // Closes the outer exists, so the group filter above applies inside it, to
            // groups_managed.
            sb.append("\n  ) ");

            // filter by selected recipients : if we select some persons, we want those; if not, we mean that "all persons" are ok
            List<String> empWhereConditions = new ArrayList<String>();
            // Same pattern for people: each enabled person adds a company and employee match on
            // the request, joined by or; none enabled gives 0=0, meaning every employee.
            if (timelineFilter.getHRPersonInfoTimelineFilter() != null)
                for (IHRPersonInfo person : timelineFilter.getHRPersonInfoTimelineFilter().getEnabledPersonItems())
                    empWhereConditions.add("( a.company_id = " + StringUtilities.quoteSimple(person.getEmpInfo().getEmpIdent().getCompanyId())
                            + " and a.emp_id = " + StringUtilities.quoteSimple(person.getEmpInfo().getEmpIdent().getEmpId())
                            + " )");

            String empWhere = (empWhereConditions.size() == 0) ? "0=0" : StringUtilities.join("\n  or ", empWhereConditions);
            sb.append("\nand (" + empWhere + ")");

            // With to-do item 1 enabled, the approver keeps rows it may approve or reject plus
            // local drafts. With no joined action f.allow_approve is null, so such rows pass only
            // as drafts.
            if (timelineFilter.getHRWorkflowTodoTimelineFilter() != null && timelineFilter.getHRWorkflowTodoTimelineFilter().getItemByKey(1).getEnabled())
                sb.append("\nand (f.allow_approve = 1 or f.allow_reject = 1 or a.status = " + IHRRequest.RequestStatus.LocalDraft.getAppCode() + ")");

            sb.append("\nand a.end_date >= ? and a.start_date <= ?");
        }

        // filter by req source codes
        List<String> sourceWhereConditions = new ArrayList<String>();
        // Unlike the group and person filters, an empty or absent source filter gives 1=0, so no
        // request rows come back. Sources A and B enabled give (a.req_source = A) or (a.req_source
        // = B).
        if (timelineFilter.getHRReqSourceTimelineFilter() != null)
            for (IHRRequest.RequestSource item : timelineFilter.getHRReqSourceTimelineFilter().getEnabledFilterItems())
                sourceWhereConditions.add("( a.req_source = " + item.getAppCode() + " )");

        String sourceWhere = (sourceWhereConditions.size() == 0) ? "1=0" : StringUtilities.join(" or ", sourceWhereConditions);

        // this is an OR meaning that : if we choose "planning originated" we just want it; if we choose "attendance cancel" too we just want these two categories
        sb.append("\nand (" + sourceWhere + ")");

        // filter by request status
        List<String> statusWhereConditions = new ArrayList<String>();
        // An absent status filter adds no clause. When it exists but the workflow-object filter is
        // missing or its item 4 is disabled, no conditions are built and the clause becomes 1=0,
        // returning no rows.
        if (timelineFilter.getHRReqStatusTimelineFilter() != null) {
            // build the conditions only if the passive status filter is enabled
            if (timelineFilter.getHRWorkFlowObjectTimelineFilter() != null && timelineFilter.getHRWorkFlowObjectTimelineFilter().getItemByKey(4).getEnabled()) {

                List<IHRRequest.RequestStatus> enabledFilterItems = timelineFilter.getHRReqStatusTimelineFilter().getEnabledFilterItems();
                for (IHRRequest.RequestStatus item : enabledFilterItems) {
                    // Each enabled status builds draft or that status with passive-action checks;
                    // since every condition carries the draft test, local drafts pass whenever any
                    // status is enabled.
                    StringBuilder sbt = new StringBuilder();

                    // requests in local draft are always added
                    sbt.append("(");
                    sbt.append(" a.status = " + IHRRequest.RequestStatus.LocalDraft.getAppCode());
                    sbt.append(") or ");

                    sbt.append("( a.status = " + item.getAppCode() + " ");

                    sbt.append("and (");
                    // A Pending request passes through local_action 1, 2 or 3 only when Approved,
                    // Rejected or Canceled respectively is also enabled; Approved and Rejected
                    // pass through local_action 3 only when Canceled is enabled; any other status
                    // passes outright.
                    switch (item) {
                        case Pending:
                            sbt.append("(");
                            {
                                // case 1: I want to see those passively approved
                                sbt.append(" f.local_action = 1 ");
                                sbt.append("and ");
                                sbt.append(enabledFilterItems.contains(IHRRequest.RequestStatus.Approved) ? "0=0" : "1=0");
                            }
                            sbt.append(") ");

                            sbt.append("or ");

                            sbt.append("(");
                            {
                                // case 2: I want to see those passively rejected
                                sbt.append(" f.local_action = 2 ");
                                sbt.append("and ");
                                sbt.append(enabledFilterItems.contains(IHRRequest.RequestStatus.Rejected) ? "0=0" : "1=0");
                            }
                            sbt.append(") ");

                            sbt.append("or ");

                            sbt.append("(");
                            {
                                // case 3: I want to see those passively canceled
                                sbt.append(" f.local_action = 3 ");
                                sbt.append("and ");
                                sbt.append(enabledFilterItems.contains(IHRRequest.RequestStatus.Canceled) ? "0=0" : "1=0");
                            }
                            sbt.append(") ");

                        break;
                        case Approved:
                        case Rejected:
                            // I want to see those passively canceled
                            sbt.append(" f.local_action = 3 ");
                            sbt.append("and ");
                            sbt.append(enabledFilterItems.contains(IHRRequest.RequestStatus.Canceled) ? "0=0" : "1=0");
                        break;

                        default:
                            sbt.append("0=0");
                        break;
                    }

                    // These two tests apply to every status, so a request with no joined action or
                    // an unmodified action always passes. With Pending and Approved enabled,
                    // Pending reads: status Pending and ((local_action 1 and 0=0) or (local_action
                    // 2 and 1=0) or (local_action 3 and 1=0) or local_modified 0 or local_action
                    // null).
                    sbt.append(" or f.local_modified = 0");
                    sbt.append(" or f.local_action IS NULL"); // for the approver, I must find also those requests for which still no workflow record exists

                    sbt.append(")) ");

                    statusWhereConditions.add(sbt.toString());
                }
            }

            // Conditions for different statuses are joined by or; an empty list gives 1=0.
            String statusWhere = (statusWhereConditions.size() == 0) ? "1=0" : StringUtilities.join(" or ", statusWhereConditions);
            sb.append("\nand (" + statusWhere + ")");
        }

        // Newest start first, then source and descending number; list re-sorts the merged result
        // afterwards.
        sb.append("\norder by a.start_date desc, a.req_source, a.req_number desc");

        return sb.toString();
    }

    /**
     * Must run before the first getNextRequest; the mode and user fields are stored even when
     * filling failed.
     */
    private void setUserRequestRange(boolean forApprover, int user_id, IHRDateRange HRDateRange, HRTimelineFilter timelineFilter, errorInfo error) {
        if (forApprover)
            fillDbQueryForApprover(user_id, HRDateRange, timelineFilter, error);
        else
            fillDbQueryByUserId(user_id, HRDateRange, timelineFilter, error);

        work_is_approver = forApprover;
        work_user_id = user_id;
    }

    /**
     * Returns null instead of a partial list whenever error is not all ok, including errors
     * recorded while the query was being built.
     */
    public static List<IHRRequest> list(boolean forApprover, int user_id, IHRDateRange HRDateRange, HRTimelineFilter timelineFilter, errorInfo error) {
        List<IHRRequest> list = new ArrayList<IHRRequest>();

        HRRequestsLister requestLister = new HRRequestsLister();
        requestLister.setUserRequestRange(forApprover, user_id, HRDateRange, timelineFilter, error);

        // execute worker subroutine in a loop
        while (true) {
            // The loop stops at the first null, which comes at the end of rows, with a missing or
            // closed query, or on a row whose source has no request class; it also stops on any
            // error, and rows after an unknown source are not read.
            HRRequest nextRequest = requestLister.getNextRequest(error);
            if (nextRequest == null || error.isAllOk() == false)
                break;

            list.add(nextRequest);
        }

        // Planning module
        // we may add requests to the list
        List<IHRRequest> listPlanning = listForPlanning(forApprover, user_id, HRDateRange, timelineFilter, error);
        if (error.isAllOk() && (listPlanning != null) && listPlanning.size() > 0) {
            // merge the list with the other not planning requests
            list.addAll(listPlanning);
        }

        // sort list of requests
        if (error.isAllOk())
            Collections.sort(list, new HRRequestComparator());

        // retval
        if (!error.isAllOk())
            list = null;

        return list;
    }

    /**
     * Used by "list", this method extracts from the query produced a single request.
     * Returns null when no more rows are available or the request type is unknown.
     */
    private HRRequest getNextRequest(errorInfo error) {
        if (qry == null || qry.isOpened() == false)
            return null;

        HRRequest request = null;

        // Any status other than Ready ends the rows; closing here makes later calls return null
        // from the check above.
        if (qry.ReadNext(error) != DbQuery.QueryStatus.Ready) {
            qry.close(error);
            return null;
        }

        // The source in column 0 decides the concrete class, and the casts in the switch below
        // rely on factoryRequest returning the matching subclass for each source.
        IHRRequest.RequestSource reqSource = IHRRequest.RequestSource.fromAppCode(qry.getValue(0, IHRRequest.RequestSource.getAppCodeTYPE()));

        request = HRRequest.factoryRequest(reqSource);
        if (request == null)
            return null;

        // select a.req_source, a.req_number, a.company_id, a.emp_id, a.status, a.start_date, a.end_date, a.notes, a.allow_modify, a.allow_cancel, a.local_modified_old
        request.emptyValues();
        request.setReqNumber(qry.getValue(1, request.getReqNumber()));
        // Ids are trimmed before storing, and empIdent below is built from these trimmed values.
        request.setCompanyId(qry.getValue(2, request.getEmpIdent().getCompanyId()).trim());
        request.setEmpId(qry.getValue(3, request.getEmpIdent().getEmpId()).trim());
        request.setStatus(IHRRequest.RequestStatus.fromAppCode(qry.getValue(4, IHRRequest.RequestStatus.getAppCodeTYPE())));
        request.setStartDate(qry.getValue(5, request.getDateRange().getStartDate()));
        request.setEndDate(qry.getValue(6, request.getDateRange().getEndDate()));
        request.setNotes(qry.getValue(7, request.getNotes()));
        request.setAllowModify(qry.getValue(8, request.getAllowModify()));
        request.setAllowCancel(qry.getValue(9, request.getAllowCancel()));
        request.setLocalModifiedOLD(qry.getValue(10, request.getLocalModifiedOLD()));

        // select a.sync_stamp, a.local_modified, a.server_crc
        request.setSyncStamp(qry.getValue(11, request.getSyncStamp()));
        request.setLocalModified(qry.getValue(12, request.getLocalModified()));
        request.setServerCrc(qry.getValue(13, request.getServerCrc()));

        // also set, for database-level, the company_id/emp_id information
        IHREmpIdent empIdent = new HREmpIdent(request.getCompanyId(), request.getEmpId());

        // b.hire_date, b.resign_date
        IHRDate sbj_hiredate = qry.getValue(51, HRDate.zero());
        IHRDate sbj_resigndate = qry.getValue(52, HRDate.zero());
        HREmpInfo empInfo = new HREmpInfo(empIdent, sbj_hiredate, sbj_resigndate);

        // c.company_id, c.subject_id
        HRSbjIdent sbjIdent = new HRSbjIdent(qry.getValue(53, ""), qry.getValue(54, ""));

        // sbj_name, sbj_surname
        HRSbjInfo sbjInfo = new HRSbjInfo(sbjIdent,
                qry.getValue(55, ""),
                qry.getValue(56, ""));

        HRCompanyInfo companyInfo = new HRCompanyInfo(empIdent.getCompanyId(), qry.getValue(57, ""));

        request.setPersonInfo(new HRPersonInfo(empInfo, companyInfo, sbjInfo, null));
        // Column 58, the reason description chosen by mode in getQueryText.
        request.setGenericDescription(qry.getValue(58, request.getGenericDescription()).trim());

        // First column of f.* in both modes.
        int workflowOffset = 59;

        // retrieve extra workflow information
        if (request instanceof HRRequestHRW) {
            HRRequestHRW request_HRW = (HRRequestHRW) request;

            // merge: helper key
            request_HRW.setRowUID(qry.getValue(45, ""));

            // retrieve:
            // workflow information: if we have it, use it
            HRRequestWorkFlowActionHRW workflowAction = new HRRequestWorkFlowActionHRW();
            workflowAction.emptyValues();

            // if we have returned matching workflow action information, take it
            if (!StringUtilities.isEmpty(qry.getValue(workflowOffset + 0, ""))) {
                workflowAction.getDbValues(qry, workflowOffset);
                // Advancing by f's field count leaves workflowOffset on the first column after
                // f.*, which is h's first column for the approver or the empty literal for the
                // owner.
                workflowOffset += HRRequestWorkFlowActionHRW.getFieldCountSTATIC();
            } else {
                // not found
                workflowAction.setReqSource(request.getReqSource());
                workflowAction.setReqNumber(request.getReqNumber());
                workflowAction.setUserId(work_user_id);
            }

            request_HRW.setWorkflowDao(workflowAction);
            request_HRW.setApproverMode(work_is_approver);

            // workflow employee configuration and workflow employee deadline information
            // check if these items exist too
            if (!StringUtilities.isEmpty(qry.getValue(workflowOffset + 0, ""))) {
                HREmployeeConfigHRW empConfig = new HREmployeeConfigHRW();
                empConfig.emptyValues();
                empConfig.getDbValues(qry, workflowOffset);
                workflowOffset += HREmployeeConfigHRW.getFieldCount();
            }

            // The deadline is read from the offset left by the previous step.
            if (!StringUtilities.isEmpty(qry.getValue(workflowOffset + 0, ""))) {
                HREmployeeReasonDeadline empDeadline = new HREmployeeReasonDeadline();
                empDeadline.emptyValues();
                empDeadline.getDbValues(qry, workflowOffset);
                workflowOffset += HREmployeeConfigHRW.getFieldCount();
            }
        }

        if (reqSource != null) {
            // Each case casts to the class factoryRequest made for that source and reads only the
            // columns that source uses; workflow columns 14 to 18 and 20 are read by the
            // attendance and cancel cases, not by timesheet or planning.
            switch (reqSource) {
                case Attendance_MissingStamp:
                    HRRequest_MissingStamp request_360 = (HRRequest_MissingStamp) request;
                    request_360.setBehaviour(qry.getValue(14, request_360.getBehaviour()));
                    request_360.setWorkflowLevel(qry.getValue(15, request_360.getWorkflowLevel()));
                    request_360.setWorkflowIsPreNot(qry.getValue(16, request_360.getWorkflowIsPreNot()));
                    request_360.setWorkflowIsPostNot(qry.getValue(17, request_360.getWorkflowIsPostNot()));
                    request_360.setWorkflowProcessed(qry.getValue(18, request_360.getWorkflowProcessed()));
                    request_360.setLocalTargetApproverUserId(qry.getValue(20, request_360.getLocalTargetApproverUserId()));

                    // select a.missingstamp_time, a.missingstamp_direction
                    request_360.setMissingStampTime(HRSpecializedTime.buildFromDbField(qry.getValue(32, HRSpecializedTime.getDbFieldTYPE())));
                    request_360.setDirection(IHRStamp.Direction.fromAppCode(qry.getValue(33, IHRStamp.Direction.getAppCodeTYPE())));
                break;

                case Attendance_Justification:
                    HRRequest_Justification request_310 = (HRRequest_Justification) request;
                    request_310.setBehaviour(qry.getValue(14, request_310.getBehaviour()));
                    request_310.setWorkflowLevel(qry.getValue(15, request_310.getWorkflowLevel()));
                    request_310.setWorkflowIsPreNot(qry.getValue(16, request_310.getWorkflowIsPreNot()));
                    request_310.setWorkflowIsPostNot(qry.getValue(17, request_310.getWorkflowIsPostNot()));
                    request_310.setWorkflowProcessed(qry.getValue(18, request_310.getWorkflowProcessed()));
                    request_310.setLocalTargetApproverUserId(qry.getValue(20, request_310.getLocalTargetApproverUserId()));

                    // select a.justification_start_time, a.justification_end_time, a.justification_hr_reason_id, a.justification_quantity, a.justification_job_order
                    request_310.setStartTime(HRSpecializedTime.buildFromDbField(qry.getValue(21, HRSpecializedTime.getDbFieldTYPE())));
                    request_310.setEndTime(HRSpecializedTime.buildFromDbField(qry.getValue(22, HRSpecializedTime.getDbFieldTYPE())));
                    request_310.setHrReasonId(qry.getValue(23, request_310.getHrReasonId()).trim());
                    request_310.setQuantity(qry.getValue(24, request_310.getQuantity()));
                    request_310.setJobOrderId(qry.getValue(25, request_310.getJobOrderId()).trim());

                    // select a.local_is_whole_day, a.local_is_half_day_morning, a.local_is_half_day_afternoon, a.local_is_interval, a.local_is_recurring_interval, a.local_is_long_interval
                    request_310.setLocalIsWholeDay(qry.getValue(26, request_310.getLocalIsWholeDay()));
                    request_310.setLocalIsHalfDayMorning(qry.getValue(27, request_310.getLocalIsHalfDayMorning()));
                    request_310.setLocalIsHalfDayAfternoon(qry.getValue(28, request_310.getLocalIsHalfDayAfternoon()));
                    request_310.setLocalIsInterval(qry.getValue(29, request_310.getLocalIsInterval()));
                    request_310.setLocalIsRecurringInterval(qry.getValue(30, request_310.getLocalIsRecurringInterval()));
                    request_310.setLocalIsLongInterval(qry.getValue(31, request_310.getLocalIsLongInterval()));

                    // select a.event_code, a.event_fiscal_code, a.event_date
                    request_310.setEventCode(qry.getValue(48, request_310.getEventCode().trim()));
                    request_310.setEventFiscalCode(qry.getValue(49, request_310.getEventFiscalCode().trim()));
                    request_310.setEventDate(qry.getValue(50, request_310.getEndDate()));
                break;

                case Attendance_ChangeShift:
                    HRRequest_ChangeShift request_350 = (HRRequest_ChangeShift) request;
                    request_350.setBehaviour(qry.getValue(14, request_350.getBehaviour()));
                    request_350.setWorkflowLevel(qry.getValue(15, request_350.getWorkflowLevel()));
                    request_350.setWorkflowIsPreNot(qry.getValue(16, request_350.getWorkflowIsPreNot()));
                    request_350.setWorkflowIsPostNot(qry.getValue(17, request_350.getWorkflowIsPostNot()));
                    request_350.setWorkflowProcessed(qry.getValue(18, request_350.getWorkflowProcessed()));
                    request_350.setLocalTargetApproverUserId(qry.getValue(20, request_350.getLocalTargetApproverUserId()));

                    // select a.justification_hr_reason_id
                    request_350.setHrReasonId(qry.getValue(23, request_350.getHrReasonId()).trim());

                    // select a.changeshift_shift_id, a.changeshift_start_time_1, a.changeshift_end_time_1, a.changeshift_start_time_2, a.changeshift_end_time_2, a.changeshift_start_time_3, a.changeshift_end_time_3, a.changeshift_start_time_4, a.changeshift_end_time_4
                    request_350.setShiftId(qry.getValue(34, request_350.getShiftId()).trim());
                    request_350.setStartTime1(HRSpecializedTime.buildFromDbField(qry.getValue(35, HRSpecializedTime.getDbFieldTYPE())));
                    request_350.setEndTime1(HRSpecializedTime.buildFromDbField(qry.getValue(36, HRSpecializedTime.getDbFieldTYPE())));
                    request_350.setStartTime2(HRSpecializedTime.buildFromDbField(qry.getValue(37, HRSpecializedTime.getDbFieldTYPE())));
                    request_350.setEndTime2(HRSpecializedTime.buildFromDbField(qry.getValue(38, HRSpecializedTime.getDbFieldTYPE())));
                    request_350.setStartTime3(HRSpecializedTime.buildFromDbField(qry.getValue(39, HRSpecializedTime.getDbFieldTYPE())));
                    request_350.setEndTime3(HRSpecializedTime.buildFromDbField(qry.getValue(40, HRSpecializedTime.getDbFieldTYPE())));
                    request_350.setStartTime4(HRSpecializedTime.buildFromDbField(qry.getValue(41, HRSpecializedTime.getDbFieldTYPE())));
                    request_350.setEndTime4(HRSpecializedTime.buildFromDbField(qry.getValue(42, HRSpecializedTime.getDbFieldTYPE())));
                break;

                case Attendance_Cancel_Justification:
                case Attendance_Cancel_MissingStamp:
                    // Both cancel sources share HRRequest_Cancel and read the target request from
                    // columns 46 and 47.
                    HRRequest_Cancel request_cancel = (HRRequest_Cancel) request;
                    request_cancel.setBehaviour(qry.getValue(14, request_cancel.getBehaviour()));
                    request_cancel.setWorkflowLevel(qry.getValue(15, request_cancel.getWorkflowLevel()));
                    request_cancel.setWorkflowIsPreNot(qry.getValue(16, request_cancel.getWorkflowIsPreNot()));
                    request_cancel.setWorkflowIsPostNot(qry.getValue(17, request_cancel.getWorkflowIsPostNot()));
                    request_cancel.setWorkflowProcessed(qry.getValue(18, request_cancel.getWorkflowProcessed()));
                    request_cancel.setLocalTargetApproverUserId(qry.getValue(20, request_cancel.getLocalTargetApproverUserId()));

                    // select a.target_req_source, a.target_req_number
                    request_cancel.setTargetReqSource(IHRRequest.RequestSource.fromAppCode(qry.getValue(46, IHRRequest.RequestSource.getAppCodeTYPE())));
                    request_cancel.setTargetReqNumber(qry.getValue(47, request_cancel.getTargetReqNumber()));
                break;

                case Timesheet:
                    HRRequest_Timesheet request_340 = (HRRequest_Timesheet) request;
                    // select a.timesheet_request_duration
                    request_340.setTimesheetDuration(IHRRequestGTL.RequestDuration.fromHRcode(qry.getValue(43, IHRRequestGTL.RequestDuration.getHRcodeTYPE())));
                break;

                case Planning_Received:
                    HRRequest_Planning_Received request_380 = (HRRequest_Planning_Received) request;
                    // Received planning requests also call populate once column 44 is set;
                    // originated ones only set the flag.
                    request_380.setPlanningAgreed(qry.getValue(44, request_380.getPlanningAgreed()));
                    request_380.populate();
                break;

                case Planning_Originated:
                    HRRequest_Planning_Originated request_370 = (HRRequest_Planning_Originated) request;
                    request_370.setPlanningAgreed(qry.getValue(44, request_370.getPlanningAgreed()));
                break;

                default:
                break;
            }
        }

        return request;
    }

    /**
     * Returns planning rows for the same range and filter from the planning-detail table. The
     * approver uses the WFSCHEAPP module's enabled request sources, the owner the WFSCHE module's
     * direct sources. An absent or disabled module, or one with no sources, gives an empty list
     * rather than null; a recorded error gives null.
     */
    public static List<IHRRequest> listForPlanning(boolean forApprover, int user_id, IHRDateRange HRDateRange, HRTimelineFilter timelineFilter, errorInfo error) {
        List<IHRRequest> planningList = new ArrayList<IHRRequest>();

        // for approver, the module is WFSCHEAPP
        // for me, the module is WFSCHE
        IModule model_module = null;
        HRModuleConfigHUT model_config = null;
        List<String> raw_listRequestSource = new ArrayList<String>();

        if (forApprover) {
            model_module = AppConfiguration.getModel().getModule("WFSCHEAPP");

            // A missing or disabled module leaves model_config null, which ends the method with an
            // empty list.
            if (model_module != null && model_module.isEnabled())
                model_config = (HRModuleConfigHUT) model_module.getModuleConfig();

            if (model_config == null)
                return planningList;

            for (IHRRequest.RequestSource item : model_config.getEnabledRequestsSourceFilter()) {
                raw_listRequestSource.add(String.valueOf(item.getAppCode()));
            }
        } else {
            model_module = AppConfiguration.getModel().getModule("WFSCHE");

            if (model_module != null && model_module.isEnabled())
                model_config = (HRModuleConfigHUT) model_module.getModuleConfig();

            if (model_config == null)
                return planningList;

            for (IHRRequest.RequestSource item : model_config.getEnabledFilterSourceDirect()) {
                raw_listRequestSource.add(String.valueOf(item.getAppCode()));
            }
        }

        // No sources would make the in() list empty, so return early.
        if (raw_listRequestSource.size() == 0)
            return planningList;

        DbIteratorContainer itrPlanning = new DbIteratorContainer();

        StringBuilder query = new StringBuilder();
        query.append(" select a.*");

        query.append("\nfrom " + HRRequest_PlanningDetail.getTableNameSTATIC() + " a ");
        // Codes are joined unquoted, so sources with codes X and Y give in (X,Y).
        query.append("\nwhere a.req_source_value in (" + StringUtilities.join(",", raw_listRequestSource) + ")");
        // A row counts if either its source or destination date lies in the range, both ends
        // inclusive; these are placeholders 0 to 3.
        query.append("\nand (a.src_date between ? and ? or a.dst_date between ? and ?)");
        // Rows with local_modified 3 or -8 are left out, as in the approver action join.
        query.append("\nand not a.local_modified in (" + 3 + "," + -8 + ")");

        // filter by selected recipients : if we select some persons, we want those; if not, we mean that "all persons" are ok
        List<String> empWhereConditions = new ArrayList<String>();
        // Each person matches either side of a planning row, source or destination employee; with
        // none enabled no clause is added and all employees pass.
        if (timelineFilter.getHRPersonInfoTimelineFilter() != null)
            for (IHRPersonInfo person : timelineFilter.getHRPersonInfoTimelineFilter().getEnabledPersonItems())
                empWhereConditions.add("( (a.src_company_id = " + StringUtilities.quoteSimple(person.getEmpInfo().getEmpIdent().getCompanyId())
                        + " and a.src_emp_id = " + StringUtilities.quoteSimple(person.getEmpInfo().getEmpIdent().getEmpId()) + ") or "
                        + " (a.dst_company_id = " + StringUtilities.quoteSimple(person.getEmpInfo().getEmpIdent().getCompanyId())
                        + " and a.dst_emp_id = " + StringUtilities.quoteSimple(person.getEmpInfo().getEmpIdent().getEmpId()) + ")"
                        + ")");

        if (empWhereConditions.size() > 0) {
            query.append("\nand (" + StringUtilities.join("\n  or ", empWhereConditions) + ")");
        }

        // filter by req source codes
        List<String> sourceWhereConditions = new ArrayList<String>();
        // Unlike getQueryText, an empty or absent source filter adds nothing here, so every source
        // from the module list remains.
        if (timelineFilter.getHRReqSourceTimelineFilter() != null)
            for (IHRRequest.RequestSource item : timelineFilter.getHRReqSourceTimelineFilter().getEnabledFilterItems())
                sourceWhereConditions.add("(a.req_source_value = " + item.getAppCode() + ")");

        if (sourceWhereConditions.size() > 0) {
            query.append("\nand (" + StringUtilities.join("\n  or ", sourceWhereConditions) + ")");
        }

        // filter by request status
        List<String> statusWhereConditions = new ArrayList<String>();
        // Each enabled status matches status_value directly; none enabled adds nothing, and there
        // is no draft or passive-action logic here.
        if (timelineFilter.getHRReqStatusTimelineFilter() != null)
            for (IHRRequest.RequestStatus item : timelineFilter.getHRReqStatusTimelineFilter().getEnabledFilterItems())
                statusWhereConditions.add("(a.status_value = " + item.getAppCode() + ")");

        if (statusWhereConditions.size() > 0)
            query.append("\nand (" + StringUtilities.join("\n  or ", statusWhereConditions) + ")");

        // The approver keeps rows with an action row for this user on the same request and
        // planning row number, excluding local_modified 3 and -8; user_id is written as a literal,
        // so this query has only placeholders 0 to 3.
        if (forApprover) {
            // in case we are approver, we filter requests from planning which we actually can take action too
            query.append("\nand (");
            query.append("\n exists ( ");
            query.append("\n    select 1 from " + HRRequestWorkflowActionHUT.getTableNameSTATIC() + " x ");
            query.append("\n    where x.req_source = a.req_source_value and x.req_number = a.req_number and x.user_id = " + user_id);
            query.append("\n    and x.row_id = a.req_row_nr");
            query.append("\n    and not x.local_modified in (" + 3 + "," + -8 + ")");
            query.append("\n) ");
            query.append(")");
        } else {
            // we query on a.src_company_id & a.src_emp_id
            query.append("\nand a.src_company_id = ? and a.src_emp_id = ?");
        }

        // Latest of source and destination date first; list re-sorts all requests afterwards.
        query.append("\norder by max(a.src_date,a.dst_date) desc, a.req_source_value, a.req_number desc, a.req_row_nr desc");

        itrPlanning.setQryString(query.toString());

        DbQuery qryRows = itrPlanning.getStmtIterate();
        // set values manually and run query
        qryRows
                .setParameter(HRDateRange.getStartDate(), 0)
                .setParameter(HRDateRange.getEndDate(), 1)
                .setParameter(HRDateRange.getStartDate(), 2)
                .setParameter(HRDateRange.getEndDate(), 3);
        if (!forApprover) {
            qryRows
                    .setParameter(model_config.getLoggedPersonInfo().getEmpInfo().getEmpIdent().getCompanyId(), 4)
                    .setParameter(model_config.getLoggedPersonInfo().getEmpInfo().getEmpIdent().getEmpId(), 5);
        }

        // An error from open skips reading and makes the method return null.
        qryRows.open(error);

        if (error.isAllOk()) {
            // The loop ends at the end of rows, on an error, or on the first row whose source or
            // planning class is unknown.
            while (qryRows.ReadNext(error) == DbQuery.QueryStatus.Ready && error.isAllOk()) {
                IHRRequest.RequestSource reqSource = IHRRequest.RequestSource.fromAppCode(qryRows.getValue(0, IHRRequest.RequestSource.getAppCodeTYPE()));
                if (reqSource == null)
                    break;

                // - check module and decide what to create
                HRRequestPlanning planning = HRRequestPlanning.factoryNew(reqSource, forApprover);
                if (planning == null)
                    break;

                // - populate values
                planning.emptyValues();
                // The select is a.*, so values start at offset 0; doLoadData may then record an
                // error, which stops the loop.
                planning.getDbValues(qryRows, 0);
                planning.doLoadData(error);
                if (error.isAllOk() == false)
                    break;

                // With to-do item 1 enabled, the approver keeps rows it can approve, reject or
                // cancel and the owner rows it can modify or cancel; without it every row is kept.
                if (timelineFilter.getHRWorkflowTodoTimelineFilter() != null && timelineFilter.getHRWorkflowTodoTimelineFilter().getItemByKey(1).getEnabled()) {
                    // if we have a selected filter, we verify if we can apply any potential action to this item
                    if (forApprover) {
                        if (planning.canApproverApprove() || planning.canApproverReject() || planning.canApproverCancel())
                            planningList.add((IHRRequestPlanningHUT) planning);
                    } else {
                        if (planning.canModify() || planning.canCancel())
                            planningList.add((IHRRequestPlanningHUT) planning);
                    }
                } else {
                    // otherwise, we just add the item in any case
                    planningList.add((IHRRequestPlanningHUT) planning);
                }

            } // END loop
        }

        // Any failure yields null even after rows were collected, matching list's own convention.
        return ((!error.isAllOk()) ? null : planningList);
    }
}
