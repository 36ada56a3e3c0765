/*
 * Builds and saves workflow requests in bulk from one or more anomaly containers that share one
 * reason, serving as the request form's backing object through IHRWorkflowRequestUI. Containers
 * come in through addAnomalies, which passes each anomaly to an HRWFutureRequestHelper, records
 * the employee, person and dates, and merges the container's action reasons into
 * available_reasons; removeAnomalies rebuilds the reasons and dates from the containers that
 * remain. setReason needs that map filled and builds a template HRRequestHRW that most form
 * getters and setters read and write. createRequest clones the template once per future request
 * and saves all clones in one database transaction.
 */
package com.renvalor.hrobjects.HRW;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.datetime.IHRYearMonth;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbSelector;
import com.renvalor.hrinterfaces.HRW.IHRAnomaliesContainer;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReason;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonCause;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonHRW;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonHRW_ApproverInfo;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonHRW_ReasonInfo;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonInfo;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonInfoDetail;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonJobOrder;
import com.renvalor.hrinterfaces.HRW.IHREmployeeShiftHRW;
import com.renvalor.hrinterfaces.HRW.IHRFutureRequestUI;
import com.renvalor.hrinterfaces.HRW.IHROvertimeElementsManager;
import com.renvalor.hrinterfaces.HRW.IHRRequestHRW;
import com.renvalor.hrinterfaces.HRW.IHRRequestJustificationBehaviourItem;
import com.renvalor.hrinterfaces.HRW.IHRWMissingStampMgr;
import com.renvalor.hrinterfaces.HRW.IHRWorkFlowAttendance;
import com.renvalor.hrinterfaces.HRW.IHRWorkFlowAttendanceAnomalies;
import com.renvalor.hrinterfaces.HRW.IHRWorkflowRequestUI;
import com.renvalor.hrinterfaces.IHRDbBidirectionalSE;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRReason;
import com.renvalor.hrinterfaces.IHRRelatedSubject;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.zinterfaces.dms.IZDmsEntryContainer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Many interface members return fixed values or do nothing, so the form shows only the reason,
 * notes, infos, quantities, shift and attachment parts.
 */
public class HRWRequestByAnomalyContainerHelper
        implements IHRWorkflowRequestUI
{
    /**
     * Module configuration picked in the constructor by the is_approver flag; it drives
     * viewCompany and the attachments context.
     */
    private HRModuleConfigHRW config;
    /**
     * Both flags are passed to every canCreateRequest and getActionReasons call, so all containers
     * are judged under the same role and action.
     */
    private final boolean is_approver;
    private final int action_behaviour;

    /**
     * Person, employee and the first date set come from the first anomaly the request helper
     * accepts; removeAnomalies rebuilds the dates but leaves person and employee as they are.
     */
    private IHRPersonInfo work_person_info;
    private IHREmpIdent work_employee;
    private TreeSet<IHRDate> work_dates;
    /**
     * Null until the first addAnomalies, keyed by getHrReasonId; canSetReason accepts only reasons
     * whose id is a key here.
     */
    private Map<String, IHREmployeeReasonHRW> available_reasons;
    /**
     * A HashSet, so adding a container already in it is refused by addAnomalies and returns 0.
     */
    private Set<IHRAnomaliesContainer> source_containers;
    private HRWFutureRequestHelper request_helper;
    /**
     * Template request that holds the user's input; null until setReason succeeds, and every
     * delegating method below needs it set.
     */
    private HRRequestHRW work_request;
    /**
     * Filled by create_requests with each clone saved before the loop ends.
     */
    private List<HRRequestHRW> generated_requests;

    /**
     * Returns null when adding the container or setting the reason reports an error, and the
     * errors object then says why. Anomalies must be added first, because setReason looks up
     * available_reasons and builds the request for work_employee, and both are set only by
     * addAnomalies. The hours quantity is then seeded with the container's total duration.
     */
    public static HRWRequestByAnomalyContainerHelper
    factoryByContainer(IHRAnomaliesContainer container, IHREmployeeReasonHRW reason,
                       boolean is_approver, int action_behaviour,
                       errorInfo errors) {
        HRWRequestByAnomalyContainerHelper new_one = new HRWRequestByAnomalyContainerHelper(is_approver, action_behaviour);
        new_one.addAnomalies(container, errors);
        if (errors.isAllOk()) {
            new_one.setReason(reason, errors);
            if (errors.isAllOk()) {
                new_one.setQuantity_Hours(container.getDuration());
                return new_one;
            }
        }
        return null;
    }

    /**
     * Only the flags and config are set here; the object can take a reason only after addAnomalies
     * has filled available_reasons.
     */
    public HRWRequestByAnomalyContainerHelper(boolean is_approver, int action_behaviour) {
        this.is_approver = is_approver;
        this.action_behaviour = action_behaviour;
        if (is_approver) {
            config = (HRModuleConfigHRW) AppConfiguration.getModel()
                    .getModule("AP110").getModuleConfig();
        } else {
            config = (HRModuleConfigHRW) AppConfiguration.getModel()
                    .getModule("AP100").getModuleConfig();
        }
        // This helper collects the anomalies and later splits them into the future requests that
        // create_requests turns into saved requests.
        this.request_helper = HRWFutureRequestHelper.
                factoryRequestByAnomalyHelper();
        this.source_containers = new HashSet<>();
        this.available_reasons = null;

        this.work_employee = null;
        this.work_dates = null;
        this.work_request = null;
        this.generated_requests = null;
    }

    /**
     * Returns a new sorted list, which is empty when no container has been added yet.
     */
    protected List<IHREmployeeReason> listReasons() {
        List<IHREmployeeReason> result = new ArrayList<>();
        if (this.available_reasons != null)
            result.addAll(this.available_reasons.values());
        // The sort uses HREmployeeReasonComparatorHRW, so the order comes from that comparator and
        // not from the map.
        Collections.sort(result, new HREmployeeReasonComparatorHRW());
        return result;
    }

    /**
     * False before any container is added, since available_reasons is still null then.
     */
    protected boolean canSetReason(IHREmployeeReasonHRW reason) {
        return (this.available_reasons != null) &&
                this.available_reasons.containsKey(reason.getHrReasonId());
    }

    /**
     * The cast means any reason that is not an HREmployeeReasonHRW throws ClassCastException
     * before validation. On success, work_request is replaced with a new template for the current
     * employee, and the request helper's dates behaviour is set from the reason's workflow usage.
     */
    public void setReason(IHREmployeeReason _reason, errorInfo errors) {
        HREmployeeReasonHRW reason = (HREmployeeReasonHRW) _reason;
        if (!canSetReason(reason)) {
            errors.addError(new errorItem().setNativeErrorMessageIdWithParams(
                    R.string.hrw_helper_invalid_reason,
                    _reason.getDescription()
            ));
            return;
        }
        // The template gets the widest date range from HRvalues and workflow level 0;
        // create_requests later gives each clone its real employee and range.
        HRRequestHRW r = HRRequestHRW.factoryRequestHRW(
                reason,
                this.work_employee,
                HRvalues.DateTime.getMinMaxDateRange(),
                this.is_approver,
                0,
                errors);
        if (!errors.isAllOk())
            return;

        // The same behaviour 8 is set again on each clone in create_requests for this usage.
        if (reason.getWorkflowUsage() == IHRReason.WorkflowUsage.Justification_Duration) {
            r.setJustificationBehaviour(8);
        }

//confermo l'inserimento
        if (this.work_request != null) {
            r.CopyRequestData(this.work_request, errors);
            if (!errors.isAllOk()) return;
        }
        this.work_request = r;

//imposto il comportamento delle date per le richieste future
        int dates_behaviour;
        // Example: a MissingStamp reason sets dates behaviour 1 on the request helper; any usage
        // not listed here, such as Justification_Interval, sets 2.
        switch (reason.getWorkflowUsage()) {
            case Justification_Duration:
            case MissingStamp:
            case ChangeShift:
            case CancelRequest:
                dates_behaviour = 1;
                break;
            default:
                dates_behaviour = 2;
                break;
        }
        this.request_helper.setDatesBehaviour(dates_behaviour);
    }

    /**
     * Checks, without changing state, whether a container can join the current set. It fails if
     * the container refuses the action for this role, if its level differs from any container
     * already added, if the request helper rejects one of its anomalies, or if merging its reasons
     * leaves none.
     */
    public boolean canAddAnomalies(IHRAnomaliesContainer container, errorInfo errors) {
        if (!container.canCreateRequest(this.action_behaviour, this.is_approver))
            return false;

        // Every container in one helper must have the same getLevel value.
        for(IHRAnomaliesContainer existing : this.source_containers) {
            if (existing.getLevel() != container.getLevel())
                return false;
        }

        for(IHRWorkFlowAttendanceAnomalies an : container.getAnomalies()) {
            HRWorkFlowAttendanceAnomalies hra = (HRWorkFlowAttendanceAnomalies) an;
            if (!this.request_helper.canAddAnomaly(hra, errors))
                return false;
            // Checked as well as the return value, since canAddAnomaly may report an error while
            // still returning true.
            if (!errors.isAllOk())
                return false;
        }

//causali comuni?
        List<IHREmployeeReasonHRW> container_reasons = container.getActionReasons(this.action_behaviour, this.is_approver);
        // Merges against the current map into a new result; available_reasons itself is left
        // untouched.
        Map<String, IHREmployeeReasonHRW> available = HRWMergedAnomaly.merge_reasons(this.available_reasons, container_reasons);
        if (!(available.size() > 0))
            return false;

        // Once a reason is chosen, a container is refused unless the merge still holds that
        // reason's id.
        if (this.work_request != null) {
            if (!available.containsKey(this.work_request.getReason().getHrReasonId()))
                return false;
        }

        return true;
    }

    /**
     * Returns how many anomalies the request helper accepted. On a helper error it returns the
     * count so far, and the reasons are not merged. The container stays in source_containers even
     * then, so a retry of the same container returns 0.
     */
    public int addAnomalies(IHRAnomaliesContainer container, errorInfo errors) {
        if (!this.source_containers.add(container))
            return 0;

        int cnt_anomalies = 0;
        for(IHRWorkFlowAttendanceAnomalies an : container.getAnomalies()) {
            HRWorkFlowAttendanceAnomalies hra = (HRWorkFlowAttendanceAnomalies) an;
            // The helper decides acceptance; an anomaly it turns down adds no date and does not
            // count.
            boolean added = this.request_helper.addAnomaly(hra, errors);
            if (!errors.isAllOk())
                return cnt_anomalies;
            // Only the first accepted anomaly sets person and employee; later ones add only their
            // dates.
            if (added) {
                if (this.work_person_info == null)
                    this.work_person_info = hra.getPersonInfo();
                if (this.work_employee == null)
                    this.work_employee = hra.getHREmpIdent();
                if (this.work_dates == null)
                    this.work_dates = new TreeSet<>();
                this.work_dates.add(hra.getItemDate());
                cnt_anomalies++;
            }
        }

        // Merged even when no anomaly was accepted, so a container can narrow the reasons without
        // adding dates.
        List<IHREmployeeReasonHRW> container_reasons = container.getActionReasons(this.action_behaviour, this.is_approver);
        Map<String, IHREmployeeReasonHRW> available = HRWMergedAnomaly.merge_reasons(this.available_reasons, container_reasons);
        this.available_reasons = available;

        return cnt_anomalies;
    }

    /**
     * Returns how many anomalies the request helper removed; 0 when the container was never added.
     */
    public int removeAnomalies(IHRAnomaliesContainer container, errorInfo errors) {
        if (!this.source_containers.remove(container))
            return 0;

        int cnt_anomalies = 0;
        for(IHRWorkFlowAttendanceAnomalies an : container.getAnomalies()) {
            HRWorkFlowAttendanceAnomalies hra = (HRWorkFlowAttendanceAnomalies) an;
            boolean removed = this.request_helper.removeAnomaly(hra, errors);
            if (!errors.isAllOk())
                return cnt_anomalies;
            if (removed)
                cnt_anomalies++;
        }
        // The reasons and dates cannot be undone one container at a time, so both are rebuilt from
        // the containers that remain. Example: removing one of three containers merges the reasons
        // of the other two, starting from null as the first add does. When the set becomes empty,
        // available_reasons stays null and work_dates becomes an empty set.
        if (cnt_anomalies > 0) {
            this.available_reasons = null;
            this.work_dates = new TreeSet<>();
            // The rebuild reads every anomaly of each remaining container straight from that
            // container, not only the ones the request helper accepted.
            for(IHRAnomaliesContainer c : this.source_containers) {
                List<IHREmployeeReasonHRW> container_reasons = c.getActionReasons(this.action_behaviour, this.is_approver);
                this.available_reasons = HRWMergedAnomaly.merge_reasons(this.available_reasons, container_reasons);
                for (IHRWorkFlowAttendanceAnomalies an : c.getAnomalies()) {
                    HRWorkFlowAttendanceAnomalies hra = (HRWorkFlowAttendanceAnomalies) an;
                    this.work_dates.add(hra.getItemDate());
                }
            }
        }

        return cnt_anomalies;
    }

    /**
     * Needs a reason to be set, since each clone takes its reason and workflow level from
     * work_request.
     */
    protected void create_requests(errorInfo errors) {
        this.generated_requests = new ArrayList<>();
        DbContext db = DbSelector.get();
        // All clones are saved inside this one transaction, so a failure on any of them rolls back
        // those already saved.
        db.beginTransaction(errors);
        if (errors.isAllOk()) {
            List<HRFutureRequest> futures = this.request_helper.getRequests();
            for(HRFutureRequest fr : futures) {
                // Each future request from the helper supplies its own employee and date range;
                // other input comes from CopyRequestData on the next step.
                HRRequestHRW r_clone = HRRequestHRW.factoryRequestHRW(this.work_request.getReason(),
                        fr.employee,
                        fr.date_range,
                        this.work_request.getWorkflowLevel(),
                        this.is_approver,
                        0,
                        errors);
                if (!errors.isAllOk())
                    break;
                r_clone.CopyRequestData(this.work_request, errors);
                if (!errors.isAllOk())
                    break;

                // Only the two justification usages need more setup; other usages keep what
                // CopyRequestData gave them.
                switch (this.work_request.getReason().getWorkflowUsage()) {
                    case Justification_Duration:
                        r_clone.setJustificationBehaviour(8);
                        break;

                    case Justification_Interval:
//uso il behaviour di fr per personalizzare
                        switch (fr.behaviour) {
                            case -3:
                                r_clone.setJustificationBehaviour(5);
                                break;

                            case -2:
                                r_clone.setJustificationBehaviour(4);
                                break;

                            case -1:
                                r_clone.setJustificationBehaviour(1);
                                break;
                        }

                        // When the future request has a stamp pair, the justification interval and
                        // its pre and post flags are taken from that pair.
                        if (fr.hasStampPair()) {
                            r_clone.justification_start_time = fr.stamp_pair.getStartTime();
                            r_clone.justification_end_time = fr.stamp_pair.getEndTime();
                            r_clone.workflow_is_pre_not = fr.stamp_pair.getStartTime().isPreNot();
                            r_clone.workflow_is_post_not = fr.stamp_pair.getEndTime().isPostNot();
                        }
                        break;

                    default:
                        break;
                }

                // Links each attendance anomaly grouped into this future request to the saved
                // request.
                for(IHRWorkFlowAttendance att : fr.work_helper_anomalies) {
                    r_clone.addReference(att);
                }

                // A clone is added to generated_requests only after its save succeeds, so the list
                // stops at the first failure.
                r_clone.save(errors);
                if (!errors.isAllOk())
                    break;

                this.generated_requests.add(r_clone);
            }

            // A failed commit or rollback is reported through the same errors object.
            if (errors.isAllOk()) db.commit(errors);
            else db.rollBack(errors);
        }
    }

    /**
     * Null until createRequest runs; after a rolled-back run it can still list clones saved before
     * the failure.
     */
    public List<HRRequestHRW> getGeneratedRequests()
    {
        return this.generated_requests;
    }

    /**
     * Validates only the template, not each clone that create_requests will build.
     */
    public boolean validateRequest(errorInfo errors)
    {
        return this.work_request.validate(true, errors);
    }

    public void createRequest(errorInfo errors)
    {
        create_requests(errors);
    }

    /**
     * The errors argument is not used; the list comes from listReasons.
     */
    public List<IHREmployeeReason> getReasons(errorInfo errors)
    {
        return listReasons();
    }

    /**
     * This and the similar delegating methods below read work_request and need setReason to have
     * succeeded first.
     */
    public boolean hasReasonDisclaimer()
    {
        return this.work_request.hasReasonDisclaimer();
    }

    public String getReasonDisclaimer()
    {
        return this.work_request.getReasonDisclaimer();
    }

    public boolean hasTime()
    {
        return this.work_request.hasTime();
    }

    /**
     * Fixed false: one request covers many dates here, so the single-date, time, date-range and
     * pre/post fields stay hidden.
     */
    public boolean hasAttendanceDayShift()
    {
        return false;
    }

    public boolean hasQuantity_Event()
    {
        return this.work_request.hasQuantity_Event();
    }

    public boolean hasQuantity_Hours()
    {
        return this.work_request.hasQuantity_Hours();
    }

    public boolean hasDirection()
    {
        return this.work_request.hasDirection();
    }

    public boolean hasShiftId()
    {
        return this.work_request.hasShiftId();
    }

    public List<IHREmployeeShiftHRW> getListedShifts(errorInfo errors)
    {
        return this.work_request.getListedShifts(errors);
    }

    public boolean hasRestShift()
    {
        return this.work_request.hasRestShift();
    }

    public boolean hasShiftStampPairs()
    {
        return this.work_request.hasShiftStampPairs();
    }

    /**
     * Returns a new empty list each time, so the justification behaviour cannot be chosen in the
     * form.
     */
    public List<IHRRequestJustificationBehaviourItem> getAllowedJustificationBehaviourItems()
    {
        return new ArrayList<>();
    }

    public boolean hasTime_Start()
    {
        return false;
    }

    public boolean hasTime_End()
    {
        return false;
    }

    public boolean hasPreNot()
    {
        return false;
    }

    public boolean hasPostNot()
    {
        return false;
    }

    public int getNotesBehaviour()
    {
        return this.work_request.getNotesBehaviour();
    }

    public List<IHREmployeeReasonCause> getListedNotes()
    {
        return this.work_request.getListedNotes();
    }

    public boolean hasMandatoryNotes()
    {
        return this.work_request.hasMandatoryNotes();
    }

    public boolean hasInfos(Context ctx)
    {
        return this.work_request.hasInfos(ctx);
    }

    public List<IHREmployeeReasonHRW_ReasonInfo> getInfosConfig(Context ctx)
    {
        return this.work_request.getInfosConfig(ctx);
    }

    public boolean hasMandatoryInfos()
    {
        return this.work_request.hasMandatoryInfos();
    }

    public boolean hasJobOrder()
    {
        return this.work_request.hasJobOrder();
    }

    public List<IHREmployeeReasonJobOrder> getJobOrders()
    {
        return this.work_request.getJobOrders();
    }

    public boolean hasMandatoryJobOrder()
    {
        return this.work_request.hasMandatoryJobOrder();
    }

    public boolean hasMandatoryApproverNotesApprove()
    {
        return false;
    }

    public boolean hasMandatoryApproverNotesReject()
    {
        return false;
    }

    public boolean hasMandatoryApproverNotesCancel()
    {
        return false;
    }

    public boolean hasTargetApprovers()
    {
        return this.work_request.hasApprovers();
    }

    public List<IHREmployeeReasonHRW_ApproverInfo> getTargetApprovers()
    {
        return this.work_request.getTargetApprovers();
    }

    public boolean hasMandatoryTargetApprover()
    {
        return this.work_request.hasMandatoryTargetApprover();
    }

    /**
     * Shown only to non-approvers, and only once an anomaly has given a person.
     */
    public boolean hasAttendanceStampBar()
    {
        return (this.work_person_info != null) && !this.is_approver;
    }

    /**
     * False while config is null, such as when the cast module config in the constructor gave
     * null.
     */
    public boolean viewCompany() {
        return (this.config != null) && this.config.hasMultipleCompanies(this.is_approver);
    }

    public IHRPersonInfo getPersonInfo()
    {
        return this.work_person_info;
    }

    public boolean hasDate_Start()
    {
        return false;
    }

    public boolean hasDate_End()
    {
        return false;
    }

    public boolean hasDate()
    {
        return false;
    }

    public IHRWMissingStampMgr getMissingStampMgr()
    {
        return null;
    }

    public boolean hasMissingStampMgr()
    {
        return false;
    }

    public boolean hasOvertimeElements()
    {
        return false;
    }

    public IHROvertimeElementsManager getOvertimeElementsManager()
    {
        return null;
    }

    /**
     * Always true, and getFutureRequests lists the per-date requests that createRequest will save.
     */
    public boolean hasFutureRequests()
    {
        return true;
    }

    public List<IHRFutureRequestUI> getFutureRequests()
    {
        return this.request_helper.getFutureRequests();
    }

    public boolean hasRequestError()
    {
        return false;
    }

    /**
     * No single request object exists in this mode, so null is returned; the generated ones are in
     * getGeneratedRequests.
     */
    public IHRRequestHRW getRequest()
    {
        return null;
    }

    public boolean canRequestSend()
    {
        return true;
    }

    public boolean canRequestUserCancel()
    {
        return false;
    }

    public boolean canRequestApproverApprove()
    {
        return false;
    }

    public boolean canRequestChangeApproverNotes()
    {
        return false;
    }

    public boolean canRequestApproverReject()
    {
        return false;
    }

    public boolean canRequestApproverCancel()
    {
        return false;
    }

    public boolean canShowWorkflowInfo()
    {
        return false;
    }

    public boolean hasWorkflowError()
    {
        return false;
    }

    public boolean canChange()
    {
        return true;
    }

    public boolean hasCancelBanner()
    {
        return false;
    }

    public String getCancelBannerCaption(Context ctx)
    {
        return "";
    }

    public IHRDbBidirectionalSE getErrorSE(errorInfo errors)
    {
        return null;
    }

    public IHREmployeeReasonHRW getReason()
    {
        return this.work_request.getReason();
    }

    /**
     * Returns zero dates and ignores the setters, since each future request carries its own date
     * range.
     */
    public IHRDate getStartDate()
    {
        return HRDate.zero();
    }

    public void setStartDate(IHRDate date)
    {
    }

    public IHRDate getEndDate()
    {
        return HRDate.zero();
    }

    public void setEndDate(IHRDate date)
    {
    }

    /**
     * Unlike the start and end dates, the single date is passed through to the template.
     */
    public IHRDate getDate()
    {
        return this.work_request.getDate();
    }

    public void setDate(IHRDate date)
    {
        this.work_request.setDate(date);
    }

    public String getNotes_Free()
    {
        return this.work_request.getNotes_Free();
    }

    public void setNotes_Free(String notes)
    {
        this.work_request.setNotes_Free(notes);
    }

    public IHREmployeeReasonCause getNotes_Listed()
    {
        return this.work_request.getNotes_Listed();
    }

    public void setNotes_Listed(IHREmployeeReasonCause notes)
    {
        this.work_request.setNotes_Listed(notes);
    }

    public boolean hasRefMonth()
    {
        return false;
    }

    public IHRYearMonth getRefMonth()
    {
        return null;
    }

    /**
     * Justification behaviour is fixed at 0 in the form; create_requests sets the real value on
     * each clone.
     */
    public boolean hasJustificationBehaviour() { return false; }
    public int getJustificationBehaviour() { return 0; }
    public boolean canChangeJustificationBehaviour() { return false; }
    public IHRRequestJustificationBehaviourItem getJustificationBehaviourItem()
    {
        return new HRRequestJustificationBehaviourItem(0);
    }
    public void setJustificationBehaviour(IHRRequestJustificationBehaviourItem behaviour)
    {
    }

    public IHRSpecializedTime getStartTime()
    {
        return HRSpecializedTime.zero();
    }

    public void setStartTime(IHRSpecializedTime time)
    {
    }

    public IHRSpecializedTime getEndTime()
    {
        return HRSpecializedTime.zero();
    }


    public void setEndTime(IHRSpecializedTime time)
    {
    }

    public IHRSpecializedTime getTime()
    {
        return this.work_request.getTime();
    }

    public void setTime(IHRSpecializedTime time)
    {
        this.work_request.setTime(time);
    }

    public IHRStamp.Direction getDirection()
    {
        return this.work_request.getDirection();
    }

    public void setDirection(IHRStamp.Direction direction)
    {
        this.work_request.setDirection(direction);
    }

    /**
     * Seeded by factoryByContainer with the container's total duration; the user may change it
     * before saving.
     */
    public IHRInterval getQuantity_Hours()
    {
        return this.work_request.getQuantity_Hours();
    }

    public void setQuantity_Hours(IHRInterval quantity)
    {
        this.work_request.setQuantity_Hours(quantity);
    }

    public float getQuantity_Event()
    {
        return this.work_request.getQuantity_Event();
    }

    public void setQuantity_Event(float quantity)
    {
        this.work_request.setQuantity_Event(quantity);
    }

    public boolean getIsPreNot()
    {
        return false;
    }

    public void setIsPreNot(boolean is_pre_not)
    {
    }

    public boolean getIsPostNot()
    {
        return false;
    }

    public void setIsPostNot(boolean is_post_not)
    {
    }

    public boolean hasPersonInfo()
    {
        return false;
    }

    public boolean hasReasonSelection() { return true;}

    public String getShiftId()
    {
        return this.work_request.getShiftId();
    }

    public String getShiftDescription(Context context)
    {
        return this.work_request.getShiftDescription(context);
    }

    public String getShiftStampsCaption(int index, Context context)
    {
        return this.work_request.getShiftStampsCaption(index, context);
    }

    public List<IHRStampPair>
    getStampPairs()
    {
        return this.work_request.getStampPairs();
    }

    public IHRInterval getDuration()
    {
        return this.work_request.getDuration();
    }

    public IHRSpecializedTime getShiftStartTime(int index)
    {
        return this.work_request.getShiftStartTime(index);
    }

    public void setShiftStartTime(IHRSpecializedTime time, int index)
    {
        this.work_request.setShiftStartTime(time, index);
    }

    public IHRSpecializedTime getShiftEndTime(int index)
    {
        return this.work_request.getShiftEndTime(index);
    }

    public void setShiftEndTime(IHRSpecializedTime time, int index)
    {
        this.work_request.setShiftEndTime(time, index);
    }

    public String getApproverNotes()
    {
        return "";
    }

    public void setApproverNotes(String notes)
    {
    }

    public String getQuantityCaption(Context context) { return null; }
    public boolean hasQuantityCaption() { return false; }

    public boolean hasTotalQuantity_Event() { return false; }
    public boolean hasTotalQuantity_Hours() { return false; }
    public float getTotalQuantity_Events() { return 0; }
    public IHRInterval getTotalQuantity_Hours() { return null; }

    public boolean getIsRestShift()
    {
        return this.work_request.getIsRestShift();
    }

    public void setIsRestShift(boolean is_rest)
    {
        this.work_request.setIsRestShift(is_rest);
    }

    public IHREmployeeShiftHRW getShift()
    {
        return this.work_request.getShift();
    }

    public void setShift(IHREmployeeShiftHRW shift)
    {
        this.work_request.setShift(shift);
    }

    /**
     * Kept in the template's local target approver field, which CopyRequestData passes to each
     * clone.
     */
    public int getTargetApproverUserId()
    {
        return this.work_request.getLocalTargetApproverUserId();
    }

    public void setTargetApproverUserId(int login_id)
    {
        this.work_request.setLocalTargetApproverUserId(login_id);
    }

    public IHREmployeeReasonJobOrder getJobOrder()
    {
        return this.work_request.getJobOrder();
    }

    public void setJobOrder(IHREmployeeReasonJobOrder order)
    {
        this.work_request.setJobOrder(order);
    }

    public String getInfo_Free(IHREmployeeReasonInfo detail)
    {
        return this.work_request.getInfo_Free(detail);
    }

    public void setInfo_Free(IHREmployeeReasonInfo detail, String text)
    {
        this.work_request.setInfo_Free(detail, text);
    }

    public IHREmployeeReasonInfoDetail getInfo_Listed(IHREmployeeReasonInfo info)
    {
        return this.work_request.getInfo_Listed(info);
    }

    public void setInfo_Listed(IHREmployeeReasonInfoDetail detail)
    {
        this.work_request.setInfo_Listed(detail);
    }

    /**
     * The approver and cancel actions do nothing here; only sending new requests is supported.
     */
    public void doApproverApprove(errorInfo errors)
    {
    }

    public void doApproverReject(errorInfo errors)
    {
    }

    public void doApproverCancel(errorInfo errors)
    {
    }

    public void doApproverChangeNotes(String notes, errorInfo errors)
    {
    }

    public void doUserCancel(errorInfo errors)
    {
    }

    /**
     * These validations always pass; validateRequest is the only one that checks the template.
     */
    public boolean validateReason(errorInfo errors)
    {
        return true;
    }

    public boolean validateOnApprove(errorInfo errors)
    {
        return true;
    }

    public boolean validateOnReject(errorInfo errors)
    {
        return true;
    }

    public boolean validateOnCancel(errorInfo errors)
    {
        return true;
    }

    /**
     * Returns the live set, not a copy; it is null until an anomaly is accepted.
     */
    public TreeSet<IHRDate> getReferencedDates() {
        return this.work_dates;
    }

    /**
     * Returns the first date in the TreeSet's order, or null when no date is recorded.
     */
    public IHRDate getTargetDate()
    {
        if ((this.work_dates != null) && (this.work_dates.size() > 0))
            return this.work_dates.first();
        return null;
    }

    public boolean mayHasAttachments() {
        return work_request.mayHasAttachments();
    }

    public boolean hasAttachments() {
        return work_request.hasAttachments();
    }

    public IZDmsEntryContainer getAttachments() {
        return this.work_request.getAttachments();
    }

    public boolean maySendAttachments() {
        return work_request.maySendAttachments();
    }

    public boolean canSendAttachments() {
        return work_request.canSendAttachments();
    }

    public void doSendAttachments(errorInfo errors) {
        this.work_request.doSendAttachments(errors);
    }

    /**
     * Both attachment context methods read config, so they need no reason to be set.
     */
    public boolean hasAttachmentsContext() {
        return config.hasAttachmentsContext();
    }

    public String getAttachmentsContext() {
        return config.getAttachmentsContext();
    }

    public boolean hasNationalIdentifier()
    {
        return this.work_request.hasNationalIdentifier();
    }

    public String getNationalIdentifier()
    {
        return this.work_request.getNationalIdentifier();
    }

    public void setNationalIdentifier(String value)
    {
        this.work_request.setNationalIdentifier(value);
    }

    public boolean hasRelatedSubject()
    {
        return this.work_request.hasRelatedSubject();
    }

    public List<IHRRelatedSubject> doListRelatedSubjects(errorInfo errors)
    {
        return this.work_request.doListRelatedSubjects(errors);
    }

    public IHRRelatedSubject getRelatedSubject()
    {
        return this.work_request.getRelatedSubject();
    }

    public void setRelatedSubject(IHRRelatedSubject subject)
    {
        this.work_request.setRelatedSubject(subject);
    }

    public boolean hasEventDate()
    {
        return this.work_request.hasEventDate();
    }

    public IHRDate getEventDate()
    {
        return this.work_request.getEventDate();
    }

    public void setEventDate(IHRDate event_date)
    {
        this.work_request.setEventDate(event_date);
    }

    /**
     * Null: no date range limits this form, as the template was built with the widest range.
     */
    public IHRDateRange getAllowedDateRange()
    {
        return null;
    }
}
