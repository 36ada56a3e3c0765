/*
 * Keeps one employee's workflow-attendance reason: the base reason fields, its deadline row, three
 * action flags and a lazily loaded block of details. The processProtoArray methods reuse one
 * instance as a cursor over a downloaded batch. For each item they reset it, load the stored row
 * by key, stamp child rows with -1, then refill it through the matching fromProto overload and
 * write it with doReplace. The static list overloads all reach one query builder that joins the
 * deadline table, adds the action flags from GetQueryText_Behaviour and keeps rows whose approval
 * level and deadline window fit. Getters call check_details, which loads causes, infos, job
 * orders, approvers and attachment rules once, and the date helpers turn the employee config and
 * deadline row into expiry and minimum dates.
 */
package com.renvalor.hrobjects.HRW;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonCause;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonHRW;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonHRW_ApproverInfo;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonHRW_ReasonInfo;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonJobOrder;
import com.renvalor.hrinterfaces.HRW.IHRWorkFlowAttendance;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRReason;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HREmployeeReason;
import com.renvalor.hrobjects.HREmployeeWorkflowGroups;
import com.renvalor.hrobjects.HRSubject;
import com.renvalor.hrobjects.HRUserManagedWorkflowGroups;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.app.HRfunctions;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.hrw.HrHrwData;
import com.renvalor.hrprotobuf.hrw.HrWsHrwGetReasons;
import com.renvalor.hrprotobuf.hrw.HrWsHrwGetTimecards;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The sync methods reuse one instance for a whole batch, calling emptyValues before each item. The
 * list methods instead create a fresh instance for every result row and fill it from the query
 * columns.
 */
public class HREmployeeReasonHRW extends HREmployeeReason implements IHREmployeeReasonHRW
{

    /**
     * Four public string keys whose names match the justification, missing-stamp, change-shift and
     * overtime categories that the processProtoArray methods handle.
     */
    public static final String JSON_ARRAY_REASON = "justifications";
    public static final String JSON_ARRAY_MISSINGSTAMPS = "missing_stamp";
    public static final String JSON_ARRAY_CHANGESHIFTS = "change_shift";
    public static final String JSON_ARRAY_OVERTIMES = "overtime";

    //region Variabili

    //---- Oggetti persistenti.
    protected HREmployeeReasonDeadline employee_reason_deadline_dao;
    /**
     * The deadline row above and this config are the two inputs to getRequestExpDate and
     * getRequestMinDate, and both helpers return null if either one is null. The list methods read
     * the config once per call and give the same object to every row they return.
     */
    protected HREmployeeConfigHRW employee_config_hrw;

    //---- Sintesi attributi.
    protected boolean has_quick_action;
    /**
     * These three flags are filled from the has_quick, has_extended and has_other computed columns
     * of the list queries, in that order. hasActionBehaviour maps actions 1, 2 and 3 onto them.
     */
    protected boolean has_extended_action;
    protected boolean has_other_action;

    //---- Date di deadline.
    protected IHRDateRange deadline_range;

    //---- Causali di giustificativi.
    protected List<Integer> justification_behaviours;

    //---- Dettagli.
    protected boolean details__checked = false;
    /**
     * details__checked is set after the first run of check_details, whatever its outcome.
     * details__loaded is true only if that run finished without error. Later calls never reload;
     * they return details__loaded and report an error when it is false.
     */
    protected boolean details__loaded = false;
    /**
     * The detail fields stay null until check_details fills them. Callers reach them only after
     * check_details returns true, except the attachment map, which mayHasAttachments reads
     * regardless.
     */
    protected HREmployeeReasonUser reason_user = null;
    protected List<IHREmployeeReasonCause> reason_causes = null;
    protected List<IHREmployeeReasonHRW_ReasonInfo> reason_infos = null;
    protected List<IHREmployeeReasonJobOrder> reason_joborders = null;
    protected List<IHREmployeeReasonHRW_ApproverInfo> reason_approvers = null;
    /**
     * Groups attachment-handling rows by their approver flag, so true holds the approver-side
     * rules and false the employee-side ones. emptyValues sets it to an empty map rather than
     * null, so a get on a reset instance returns null instead of throwing.
     */
    protected Map<Boolean, List<HREmployeeReasonAttachmentsHandling>> reason_attachmentsHandling_map = null;

    //endregion

    //region Costante di gestione tabella

    protected static String SQL_RESET_WORKFLOW_USAGE =   "update " + getTableNameSTATIC() +
                                                       " set workflow_usage_value = " + IHRReason.WorkflowUsage.Unspecified.getAppCode();

    //endregion

    //region Costruttore con modalità.

    public HREmployeeReasonHRW()
    {

    }

    /**
     * The approver flag passed here also drives factoryNew, so copies made through the DAO layer
     * keep the same employee or approver mode.
     */
    public HREmployeeReasonHRW(boolean pApproverMode)
    {
        super(pApproverMode);
    }

    //endregion

    //region Lega da protocol-buffer

    public void fromProto__HRW_GetReasons(HrWsHrwGetReasons.GetReasonsResponse.Payload.JustificationReason.Data pData)
    {
        // Copies every justification setting from the downloaded record and trims each string
        // field. Workflow usage is not read directly: calculateWorkflowUsageByDownloadFields
        // derives it from the type and typems pair.
        this.setDescriptions(pData.getDescription().trim(), pData.getAlias().trim());
        this.setTimesheetUsage(IHRReason.TimesheetUsage.fromHRCode(pData.getTimesheetUsage().trim()));
        this.calculateWorkflowUsageByDownloadFields(pData.getType().trim(), pData.getTypems().trim());
        this.reason_type_id = pData.getReasonTypeId().trim();
        this.notes = pData.getNotes().trim();
        this.allow_pre_not = pData.getOkPreNot();
        this.allow_post_not = pData.getOkPostNot();
        this.allow_whole_day = pData.getOkWholeDay();
        this.allow_half_day = pData.getOkHalfDay();
        this.allow_daily_interval = pData.getOkInterval();
        this.allow_recurring_interval = pData.getOkRecurringInterval();
        this.allow_long_interval = pData.getOkLongInterval();
        this.check_hours_overlaps = pData.getHasCheckOverlap();
        this.check_daily_unique = pData.getHasCheckUnique();
        this.mandatory_cause_send = pData.getHasMandatoryCauseSend();
        this.mandatory_cause_reject = pData.getHasMandatoryCauseReject();
        this.mandatory_joborder = pData.getHasJoborder();
        this.mandatory_approver = pData.getHasRecipientApprovers();
        this.is_cause_fiscal_code = pData.getIsCauseFiscalCode();
        this.view_order = pData.getOrderBy();
        this.listed_causes = pData.getHasListedCauses();
        this.workflow_process_id = pData.getProcessId().trim();
        this.plantb_id = pData.getPlantbId().trim();
        this.presgrp_id = pData.getPresgrpId().trim();
        this.group_id = pData.getGroupId().trim();
        this.selfld_id = pData.getSelfldId().trim();
        // The two cancel fields arrive as single-letter codes and are stored as small integers;
        // see calculateCancelStatus for the mapping.
        this.calculateCancelStatus(pData.getCancelActivReqStatus().trim(), pData.getCancelActivUserType().trim());
        this.cancel_process_id = pData.getCancelProcessId().trim();
        this.cause_id = pData.getCauseId().trim();
        this.is_auto_approved = pData.getIsAutoApproved();
        this.has_attachments = pData.getHasAttachments();
		this.attachments_handling_id = pData.getAttachmentsHandlingId().trim();
		// Stored as an integer mode by calculateEventFiscalCodeHandlingBehaviour, where an unknown
		// or empty code gives 0.
		this.calculateEventFiscalCodeHandlingBehaviour(pData.getEventHasFiscalCode().trim());
        this.event_has_date = pData.getEventHasDate();
        this.event_hide_approvers = pData.getEventHideApprovers();
    }

    /**
     * Missing-stamp settings carry no description, alias or reason type, so only workflow and
     * request-count fields are copied.
     */
    public void fromProto__HRW_GetReasons(HrWsHrwGetReasons.GetReasonsResponse.Payload.MissingStampReason.Data pData)
    {
        // The usage is set only when the record is enabled. A disabled record leaves the usage as
        // it was before this call, which in processProtoArray_MissingStamp is the state
        // emptyValues left.
        if (pData.getEnabled())
            this.setWorkflowUsage(IHRReason.WorkflowUsage.MissingStamp);
        this.missingstamp_allow_future = pData.getAllowFuture();
        this.allow_pre_not = pData.getOkPreNot();
        this.allow_post_not = pData.getOkPostNot();
        this.mandatory_cause_send = pData.getHasMandatoryCauseSend();
        this.mandatory_approver = pData.getHasRecipientApprovers();
        this.listed_causes = pData.getHasListedCauses();
        this.workflow_process_id = pData.getProcessId().trim();
        this.plantb_id = pData.getPlantbId().trim();
        this.presgrp_id = pData.getPresgrpId().trim();
        this.group_id = pData.getGroupId().trim();
        this.selfld_id = pData.getSelfldId().trim();
        this.calculateCancelStatus(pData.getCancelActivReqStatus().trim(), pData.getCancelActivUserType().trim());
        this.cancel_process_id = pData.getCancelProcessId().trim();
        this.cause_id = pData.getCauseId().trim();
        this.is_auto_approved = pData.getIsAutoApproved();
        this.has_attachments = pData.getHasAttachments();
        this.attachments_handling_id = pData.getAttachmentsHandlingId().trim();
        this.missingstamp_def_requests_count = pData.getDefRequests();
        this.missingstamp_max_requests = pData.getMaxRequests();
        this.missingstamp_has_distinct_additional_data = pData.getHasDistinctAdditionalData();
    }

    /**
     * Change-shift records always get the ChangeShift usage. Their mandatory-cause flag comes from
     * getHasMandatoryCause, not the getHasMandatoryCauseSend used by the other kinds.
     */
    public void fromProto__HRW_GetReasons(HrWsHrwGetReasons.GetReasonsResponse.Payload.ChangeShiftReason.Data pData)
    {
        this.setDescriptions(pData.getDescription().trim(), pData.getAlias().trim());
        this.setWorkflowUsage(IHRReason.WorkflowUsage.ChangeShift);
        this.mandatory_cause_send = pData.getHasMandatoryCause();
        this.listed_causes = pData.getHasListedCauses();
        this.workflow_process_id = pData.getProcessId().trim();
        this.mandatory_approver = pData.getHasRecipientApprovers();
        this.plantb_id = pData.getPlantbId().trim();
        this.presgrp_id = pData.getPresgrpId().trim();
        this.group_id = pData.getGroupId().trim();
        this.selfld_id = pData.getSelfldId().trim();
        this.calculateCancelStatus(pData.getCancelActivReqStatus().trim(), pData.getCancelActivUserType().trim());
        this.cancel_process_id = pData.getCancelProcessId().trim();
        this.cause_id = pData.getCauseId().trim();
        this.is_auto_approved = pData.getIsAutoApproved();
        this.has_attachments = pData.getHasAttachments();
        this.attachments_handling_id = pData.getAttachmentsHandlingId().trim();
    }

    /**
     * Overtime records carry no description, process id or cancel settings. The partial-selection
     * check code is converted through OvertimeCheckType.fromHRcodeHRW.
     */
    public void fromProto__HRW_GetReasons(HrWsHrwGetReasons.GetReasonsResponse.Payload.OvertimeManagement.Data pData)
    {
        this.setWorkflowUsage(IHRReason.WorkflowUsage.Overtime);
        this.overtime_has_wizard = pData.getHasWizard();
        this.setOvertimeCheckType(IHRReason.OvertimeCheckType.fromHRcodeHRW(pData.getPartialSelectionCheckBehaviour()));
        this.overtime_selection_items = pData.getPartialSelectionCount();
        this.listed_causes = pData.getHasListedCauses();
        this.plantb_id = pData.getPlantbId().trim();
        this.presgrp_id = pData.getPresgrpId().trim();
        this.group_id = pData.getGroupId().trim();
        this.selfld_id = pData.getSelfldId().trim();
        this.is_auto_approved = pData.getIsAutoApproved();
    }

    /**
     * Other reasons set only descriptions, the anomaly type and the two reason-type ids. Workflow
     * usage is left as it was before this call.
     */
    public void fromProto__HRW_GetReasons(HrWsHrwGetReasons.GetReasonsResponse.Payload.OtherReason.Data pData)
    {
        this.setDescriptions(pData.getDescription().trim(), pData.getAlias().trim());
        this.setAnomalyType(HRProtobufConverters.parse(pData.getType()));
        this.reason_type_id = pData.getReasonTypeId().trim();
        this.target_reason_type_id = pData.getTargetReasonTypeId().trim();
    }

    /**
     * The three request-data overloads are package-private and copy only the reason description
     * and alias carried inside a request payload.
     */
    void fromProto__HRW_GetRequests(HrHrwData.ChangeShiftRequestData pData)
    {
        this.setDescriptions(pData.getReasonDescription().trim(), pData.getReasonAlias().trim());
    }

    void fromProto__HRW_GetRequests(HrHrwData.JustificationRequestData pData)
    {
        this.setDescriptions(pData.getReasonDescription().trim(), pData.getReasonAlias().trim());
    }

    void fromProto__HRW_GetRequests(HrHrwData.CancelRequestJustificationData pData)
    {
        this.setDescriptions(pData.getReasonDescription().trim(), pData.getReasonAlias().trim());
    }

    /**
     * Maps the status letters N, S, D, A to 0, 1, 2, 3 and the user-type letters N, S, C, R to 0,
     * 1, 2, 3, with any other value giving 0. For example, "D" and "C" store 2 and 2. Both
     * arguments come from trimmed protobuf string getters, which return an empty string rather
     * than null, so the String switches fall through to default instead of throwing.
     */
    private void calculateCancelStatus(String pCancelActivReqStatus, String pCancelActivUserType)
    {

        switch (pCancelActivReqStatus)
        {

            case "N":

                this.cancel_activ_req_status = 0;
                break;
            case "S":

                this.cancel_activ_req_status = 1;
                break;
            case "D":

                this.cancel_activ_req_status = 2;
                break;
            case "A":

                this.cancel_activ_req_status = 3;
                break;
            default:

                this.cancel_activ_req_status = 0;
                break;
        }

        switch (pCancelActivUserType)
        {

            case "N":

                this.cancel_activ_user_type = 0;
                break;
            case "S":

                this.cancel_activ_user_type = 1;
                break;
            case "C":

                this.cancel_activ_user_type = 2;
                break;
            case "R":

                this.cancel_activ_user_type = 3;
                break;
            default:

                this.cancel_activ_user_type = 0;
                break;
        }
    }
	
	
	/**
	 * Maps N, L, F, S to modes 1 to 4. Anything else, including an empty string, gives 0, so 0
	 * means "no code" and is kept apart from the explicit N.
	 */
	private void calculateEventFiscalCodeHandlingBehaviour(String pEventHasFiscalCode)
	{

		switch (pEventHasFiscalCode)
		{

			case "N":

				this.event_fiscal_code_handling_mode = 1;
				break;
			case "L":

				this.event_fiscal_code_handling_mode = 2;
				break;
			case "F":

				this.event_fiscal_code_handling_mode = 3;
				break;
			case "S":

				this.event_fiscal_code_handling_mode = 4;
				break;
			default:

				this.event_fiscal_code_handling_mode = 0;
				break;
		}
	}

    //endregion

    //region Lettura comportamenti giustificativo su workflow

    @Override
    public boolean hasActionBehaviour(int pAction)
    {

        // The action numbers 1, 2 and 3 line up with the behaviour values 1, 2 and 3 that list
        // passes to GetQueryText_Behaviour when it builds each flag column. Any other action
        // number returns false.
        switch (pAction)
        {

            case 1:

                return this.has_quick_action;
            case 2:

                return this.has_extended_action;
            case 3:

                return this.has_other_action;
            default:

                return false;
        }
    }

    //endregion

    //region Calcolo range deadline

    @Override
    public IHRDateRange getDeadlineRange()
    {

        // Stays null until calculateDeadlineRange succeeds with a non-null minimum date. Rows
        // listed for an attendance item skip that calculation, so they return null here unless
        // check_details computes the range later.
        return this.deadline_range;
    }

    //endregion

    //region Mantainance

    @Override
    public DbDao factoryNew()
    {

        // Passes on approver_mode so that rows created by the DAO layer read approver-side links
        // and levels the same way this instance does.
        return new HREmployeeReasonHRW(this.approver_mode);
    }

    /**
     * Must run before an instance is reused for another key. The sync loops call it before every
     * item, so no field, cached detail or computed flag from the previous record leaks into the
     * next.
     */
    @Override
    public void emptyValues()
    {

        super.emptyValues();

        //---- Oggetti persistenti.
        this.employee_reason_deadline_dao = null;
        this.employee_config_hrw = null;

        //---- Sintesi attributi.
        this.has_quick_action = false;
        this.has_extended_action = false;
        this.has_other_action = false;

        //---- Date di deadline.
        this.deadline_range = null;

        //---- Causali di giustificativi.
        this.justification_behaviours = null;

        //---- Dettagli.
        this.details__checked = false;
        this.details__loaded = false;
        this.reason_user = null;
        this.reason_causes = null;
        this.reason_infos = null;
        this.reason_joborders = null;
        this.reason_approvers = null;
        // An empty map rather than null keeps mayHasAttachments from throwing when check_details
        // has not rebuilt the map.
        this.reason_attachmentsHandling_map = new HashMap<>();
    }

    //endregion

    //region Sincronizzazione

    public void processProtoArray_Justification(List<HrWsHrwGetReasons.GetReasonsResponse.Payload.JustificationReason> pItems,
                                                DbSyncContext pSyncContext, errorInfo pError)
    {

        // One info DAO is reused for every item in the batch: first to restamp the stored infos,
        // then to write the new ones.
        HREmployeeReasonInfo reasonInfo = new HREmployeeReasonInfo();

        for (HrWsHrwGetReasons.GetReasonsResponse.Payload.JustificationReason item : pItems)
        {

            // The loop stops at the first error, so the items after it are skipped and rows
            // already written for earlier items stay as written.
            if (!pError.isAllOk())
                break;

            this.emptyValues();
            this.setKeyFromProto(item.getKey());
            // The boolean result is ignored, so an item with no stored row is still processed with
            // only its key fields set.
            this.getByPrimaryKey(pError);

            if (!pError.isAllOk())
                break;

            //---- Marca come da eliminare le info aggiuntive esistenti.
            reasonInfo.emptyValues();
            reasonInfo.SetKeyForParent(this);

            // This runs before the status switch. On an update, infos missing from the new payload
            // keep the -1 stamp, while those present are rewritten below with the context's sync
            // stamp.
            while (reasonInfo.iterateOnSelf(pError) && pError.isAllOk())
            {

                reasonInfo.setSyncStamp(-1);
                reasonInfo.doReplace(pError);
            }

            if (!pError.isAllOk())
                break;

            switch (item.getStatus())
            {

                case RecordStatusDeleted:

                    // A deleted justification is not just stamped -1: its usage is also reset to
                    // Unspecified. That keeps it out of the list queries, which exclude
                    // Unspecified when no usage or source is given.
                    this.setWorkflowUsage(IHRReason.WorkflowUsage.Unspecified);
                    this.setSyncStamp(-1);
                    this.doReplace(pError);
                    break;

                case RecordStatusInserted:
                case RecordStatusUpdated:

                    // The data is copied and stamped before doReplace, and the additional infos
                    // are written only after the parent write succeeds.
                    this.fromProto__HRW_GetReasons(item.getData());
                    pSyncContext.setSyncStamp(this);
                    this.doReplace(pError);

                    if (pError.isAllOk())
                        for (HrWsHrwGetReasons.GetReasonsResponse.Payload.JustificationReason.Data.AdditionalInfo additionalInfo : item.getData()
                                .getAdditionalInfosList())
                        {

                            if (!pError.isAllOk())
                                break;

                            // Entries with section id 0 are skipped, so they never replace an info
                            // row and any stored row for that section keeps the -1 stamp.
                            if (additionalInfo.getSectionId() == 0)
                                continue;

                            reasonInfo.emptyValues();
                            reasonInfo.SetKeyForParent(this);
                            reasonInfo.setSectionId(additionalInfo.getSectionId());
                            reasonInfo.fromProto(additionalInfo);
                            pSyncContext.setSyncStamp(reasonInfo);
                            reasonInfo.doReplace(pError);
                        }
                    break;
            }
        }
    }

    /**
     * Missing-stamp settings arrive per employee, not per reason. Each item is therefore stored
     * under the employee key plus a fixed reason-id literal, giving one such row per employee.
     */
    public void processProtoArray_MissingStamp(List<HrWsHrwGetReasons.GetReasonsResponse.Payload.MissingStampReason> pItems,
                                               DbSyncContext pSyncContext, errorInfo pError)
    {

        for (HrWsHrwGetReasons.GetReasonsResponse.Payload.MissingStampReason item : pItems)
        {

            if (!pError.isAllOk())
                break;

            this.emptyValues();
            this.setEmployeeFromProto(item.getKey());
            // The key is built from the employee part of the item key and this literal, since a
            // missing-stamp item has no reason id of its own.
            this.setHrReasonId("~~~~MS~~~~");
            this.getByPrimaryKey(pError);

            if (!pError.isAllOk())
                break;

            switch (item.getStatus())
            {

                case RecordStatusDeleted:

                    // Unlike the justification case, deleting only restamps the row and does not
                    // change its workflow usage.
                    this.setSyncStamp(-1);
                    this.doReplace(pError);
                    break;

                case RecordStatusInserted:
                case RecordStatusUpdated:

                    this.fromProto__HRW_GetReasons(item.getData());
                    pSyncContext.setSyncStamp(this);
                    this.doReplace(pError);
                    break;
            }
        }
    }

    /**
     * Change-shift reasons also carry per-user settings. The user row for pUserId is loaded,
     * stamped -1 and then rewritten from the payload when the item is inserted or updated.
     */
    public void processProtoArray_ChangeShift(List<HrWsHrwGetReasons.GetReasonsResponse.Payload.ChangeShiftReason> pItems,
                                              int pUserId, DbSyncContext pSyncContext, errorInfo pError)
    {

        // Both helper DAOs are reused across the batch; each is reset and re-keyed before every
        // use.
        HREmployeeReasonUser reasonUser = new HREmployeeReasonUser();
        HREmployeeReasonInfo reasonInfo = new HREmployeeReasonInfo();

        for (HrWsHrwGetReasons.GetReasonsResponse.Payload.ChangeShiftReason item : pItems)
        {

            if (!pError.isAllOk())
                break;

            this.emptyValues();
            this.setKeyFromProto(item.getKey());
            this.getByPrimaryKey(pError);

            if (!pError.isAllOk())
                break;

            //---- Marca come da eliminare le info aggiuntive esistenti.
            reasonInfo.emptyValues();
            reasonInfo.SetKeyForParent(this);

            while (reasonInfo.iterateOnSelf(pError) && pError.isAllOk())
            {

                reasonInfo.setSyncStamp(-1);
                reasonInfo.doReplace(pError);
            }

            if (!pError.isAllOk())
                break;

            //---- Marca come da eliminare la configurazione utente esistente.
            reasonUser.emptyValues();
            reasonUser.SetKeyForParent(this);
            reasonUser.setUserId(pUserId);
            // As with the parent, a missing user row is not an error. It is still written back
            // below with the -1 stamp.
            reasonUser.getByPrimaryKey(pError);

            if (!pError.isAllOk())
                break;

            // This happens for every item, whatever its status, so a deleted change-shift reason
            // leaves its user row marked with -1 as well.
            reasonUser.setSyncStamp(-1);
            reasonUser.doReplace(pError);

            if (!pError.isAllOk())
                break;

            switch (item.getStatus())
            {

                case RecordStatusDeleted:

                    this.setSyncStamp(-1);
                    this.doReplace(pError);
                    break;

                case RecordStatusInserted:
                case RecordStatusUpdated:

                    this.fromProto__HRW_GetReasons(item.getData());
                    pSyncContext.setSyncStamp(this);
                    this.doReplace(pError);

                    if (!pError.isAllOk())
                        break;

                    // The user row is re-read after the parent write so it picks up the key of the
                    // stored parent before fromProto copies the payload settings into it.
                    reasonUser.emptyValues();
                    reasonUser.SetKeyForParent(this);
                    reasonUser.setUserId(pUserId);
                    reasonUser.getByPrimaryKey(pError);

                    if (!pError.isAllOk())
                        break;

                    reasonUser.fromProto(item.getData());
                    pSyncContext.setSyncStamp(reasonUser);
                    reasonUser.doReplace(pError);

                    if (!pError.isAllOk())
                        break;

                    for (HrWsHrwGetReasons.GetReasonsResponse.Payload.ChangeShiftReason.Data.AdditionalInfo additionalInfo : item.getData()
                            .getAdditionalInfosList())
                    {

                        if (!pError.isAllOk())
                            break;

                        // As in the justification sync, entries with section id 0 are skipped and
                        // any stored row for that section keeps its -1 stamp.
                        if (additionalInfo.getSectionId() == 0)
                            continue;

                        reasonInfo.emptyValues();
                        reasonInfo.SetKeyForParent(this);
                        reasonInfo.setSectionId(additionalInfo.getSectionId());
                        reasonInfo.fromProto(additionalInfo);
                        pSyncContext.setSyncStamp(reasonInfo);
                        reasonInfo.doReplace(pError);
                    }
                    break;
            }
        }
    }

    /**
     * Overtime settings are stored like missing-stamp ones: employee key plus a fixed literal. The
     * same literal is what the list queries use to find overtime matrix rows.
     */
    public void processProtoArray_Overtime(List<HrWsHrwGetReasons.GetReasonsResponse.Payload.OvertimeManagement> pItems,
                                           DbSyncContext pSyncContext, errorInfo pError)
    {

        for (HrWsHrwGetReasons.GetReasonsResponse.Payload.OvertimeManagement item : pItems)
        {

            if (!pError.isAllOk())
                break;

            this.emptyValues();
            this.setEmployeeFromProto(item.getKey());
            this.setHrReasonId("~~~~OT~~~~");
            this.getByPrimaryKey(pError);

            if (!pError.isAllOk())
                break;

            switch (item.getStatus())
            {

                case RecordStatusDeleted:

                    this.setSyncStamp(-1);
                    this.doReplace(pError);
                    break;

                case RecordStatusInserted:
                case RecordStatusUpdated:

                    this.fromProto__HRW_GetReasons(item.getData());
                    pSyncContext.setSyncStamp(this);
                    this.doReplace(pError);
                    break;
            }
        }
    }

    /**
     * Other reasons are keyed like justifications and have no child rows, so there is nothing to
     * restamp before the status switch.
     */
    public void processProtoArray_OtherReasons(List<HrWsHrwGetReasons.GetReasonsResponse.Payload.OtherReason> pItems,
                                               DbSyncContext pSyncContext, errorInfo pError)
    {

        for (HrWsHrwGetReasons.GetReasonsResponse.Payload.OtherReason item : pItems)
        {

            if (!pError.isAllOk())
                break;

            this.emptyValues();
            this.setKeyFromProto(item.getKey());
            this.getByPrimaryKey(pError);

            if (!pError.isAllOk())
                break;

            switch (item.getStatus())
            {

                case RecordStatusDeleted:

                    this.setSyncStamp(-1);
                    this.doReplace(pError);
                    break;

                case RecordStatusInserted:
                case RecordStatusUpdated:

                    this.fromProto__HRW_GetReasons(item.getData());
                    pSyncContext.setSyncStamp(this);
                    this.doReplace(pError);
                    break;
            }
        }
    }

    /**
     * Only inserted or updated timecard justifications are handled; any other status does nothing.
     * No data field is copied: the row under that employee and reason id is given the current sync
     * stamp and written back with whatever getByPrimaryKey loaded.
     */
    public void processProto_AttendanceJustification(HrWsHrwGetTimecards.HRWGetTimecardsResponse.Payload.AttendanceJustification pItem,
                                                     DbSyncContext pSyncContext, errorInfo pError)
    {

        switch (pItem.getStatus())
        {

            case RecordStatusInserted:
            case RecordStatusUpdated:

                this.emptyValues();
                this.setCompanyId(pItem.getKey().getEmployee().getCompanyId().trim());
                this.setEmpId(pItem.getKey().getEmployee().getEmployeeId().trim());
                this.setHrReasonId(pItem.getData().getReasonId().trim());
                this.getByPrimaryKey(pError);

                if (!pError.isAllOk())
                    break;

                pSyncContext.setSyncStamp(this);
                this.doReplace(pError);
                break;
        }
    }

    //endregion

    //region Lettura

    private static String GetQueryText_Behaviour(IHRWorkFlowAttendance pItemAbsence, int pTypeId, int pBehaviour, String pTableAlias, boolean pApproverMode)
    {

        // Builds an SQL expression that the callers select as a flag column. A null item, or an
        // item of type 0, gives the literal 0. Type 2 tests for an attendance link of the given
        // behaviour and type joined to a reason link for the same reason and approver side on the
        // item's object. Type 1 goes from the attendance link through the overtime matrix to the
        // target reason, and requires a link of that target to the item's object.
        StringBuilder builder = new StringBuilder();

        if (pItemAbsence != null)
        {

            switch (pItemAbsence.getTypeId())
            {

                case 0:

                    builder.append(" 0 ");
                    break;
                case 2:

                    builder.append("\n exists (");
                        builder.append("\n     select 1 from ");
                            builder.append(HREmployeeReasonHRWAttendanceLink.getTableNameSTATIC());
                            builder.append(" x ");
                        builder.append("\n     join ");
                            builder.append(HRWorkFlowAttendanceReasonLink.getTableNameSTATIC());
                            // The join also matches is_approver between the two link tables, and
                            // the approver side is then fixed by the y.is_approver filter below.
                            builder.append(" y on y.company_id = x.company_id and y.emp_id = x.emp_id and y.hr_reason_id = x.hr_reason_id and y.is_approver = x.is_approver ");
                        builder.append("\n     where x.company_id = ");
                            builder.append(pTableAlias);
                            builder.append(".company_id");
                            builder.append(" and x.emp_id = ");
                            builder.append(pTableAlias);
                            builder.append(".emp_id");
                            builder.append(" and x.hr_reason_id = ");
                            builder.append(pTableAlias);
                            builder.append(".hr_reason_id");
                        builder.append("\n     and y.type_id = ");
                            builder.append(pItemAbsence.getTypeId());
                            builder.append(" and y.object_id = ");
                            // The object id goes in as a quoted literal, not a placeholder. The
                            // expression therefore adds no parameter, and the callers' parameter
                            // positions are not shifted by it.
                            builder.append(StringUtilities.quoteSimple(pItemAbsence.getObjectId()));
                        builder.append("\n     and y.is_approver = ");
                            // The approver flag is written as 0 or 1, inverted here but with the
                            // same result as the (pApproverMode ? "1" : "0") form used in the
                            // overtime branch.
                            builder.append((!pApproverMode ? "0" : "1"));
                        builder.append("\n     and x.action_behaviour = ");
                            builder.append(pBehaviour);
                        builder.append("\n     and x.type_id = ");
                            builder.append(pTypeId);
                    builder.append("\n )");
                    break;
                case 1:

                    builder.append("\n exists (");
                        builder.append("\n     select 1 from ");
                            builder.append(HREmployeeReasonHRWAttendanceLink.getTableNameSTATIC());
                            builder.append(" x ");
                        builder.append("\n     join ");
                            builder.append(HREmployeeReasonOvertimeMatrix.getTableNameSTATIC());
                            // The matrix maps a source reason (the attendance link's reason) to a
                            // target reason, and the approver side is fixed in the join condition
                            // itself.
                            builder.append(" y on y.company_id = x.company_id and y.emp_id = x.emp_id and y.source_reason_id = x.hr_reason_id and y.is_approver = ");
                            builder.append((pApproverMode ? "1" : "0"));
                        builder.append("\n     join ");
                            builder.append(HRWorkFlowAttendanceReasonLink.getTableNameSTATIC());
                            builder.append(" z on z.company_id = y.company_id and z.emp_id = y.emp_id and z.hr_reason_id = y.target_reason_id");
                            builder.append(" and z.is_approver = ");
                            builder.append((pApproverMode ? "1" : "0"));
                        builder.append("\n     where x.company_id = ");
                            builder.append(pTableAlias);
                            builder.append(".company_id");
                            builder.append(" and x.emp_id = ");
                            builder.append(pTableAlias);
                            builder.append(".emp_id ");
                    //Parte da inserire solo se esiste la abbinata causale Process Id
                    if (HRfunctions.allowOvertimeProcessIdHandledHRW())
                    {

                        // Added only when overtime process ids are enabled; it further ties the
                        // attendance link to the outer row's source_reason_id column.
                        builder.append("and x.hr_reason_id = ");
                            builder.append(pTableAlias);
                            builder.append(".source_reason_id");
                    }
                    builder.append("\n     and z.type_id = ");
                        builder.append(pItemAbsence.getTypeId());
                        builder.append(" and z.object_id = ");
                        builder.append(StringUtilities.quoteSimple(pItemAbsence.getObjectId()));
                        builder.append("\n     and x.is_approver = ");
                        builder.append((!pApproverMode ? "0" : "1"));
                        builder.append("\n     and x.action_behaviour = ");
                        builder.append(pBehaviour);
                        builder.append("\n     and x.type_id = ");
                        builder.append(pTypeId);
                        builder.append("\n     and y.hr_reason_id = ");
                        // Only matrix rows stored under the overtime literal take part, the same
                        // literal used by processProtoArray_Overtime.
                        builder.append(StringUtilities.quoteSimple("~~~~OT~~~~"));
                    builder.append("\n )");
                    break;
            }
        }
        else
            builder.append(" 0 ");

        return builder.toString();
    }

    /**
     * Lists the reasons valid for any of the given request sources, each translated to workflow
     * usage codes by the master list.
     */
    public static List<IHREmployeeReasonHRW> list(IHREmpIdent pEmpIdent, IHRDateRange pRange, List<IHRRequest.RequestSource> pRequestSources, boolean pApproverMode, errorInfo pError)
    {

        return list(pEmpIdent, pRange, pRequestSources, null, null, 0, null, pApproverMode, null, pError);
    }

    /**
     * Lists the reasons with exactly one workflow usage, bound as a query parameter.
     */
    public static List<IHREmployeeReasonHRW> list(IHREmpIdent pEmpIdent, IHRDateRange pRange, IHRReason.WorkflowUsage pRequestUsage, boolean pApproverMode,
                                                  errorInfo pError)
    {

        return list(pEmpIdent, pRange, null, null, pRequestUsage, 0, null, pApproverMode, null, pError);
    }

    /**
     * Master query behind the public overloads. A null pItemAbsence lists reasons valid today for
     * the employee, filtered by sources, usage or reason type, then keeps those whose deadline
     * window intersects pRange. A non-null item lists reasons linked to that attendance object
     * instead and ignores the window. Either way, a row is kept only if its deadline level equals
     * the approval level. Any error returns null rather than a partial list.
     */
    private static List<IHREmployeeReasonHRW> list(IHREmpIdent pEmpIdent, IHRDateRange pRange,
                                                   List<IHRRequest.RequestSource> pRequestSources, IHRWorkFlowAttendance pItemAbsence,
                                                   IHRReason.WorkflowUsage pRequestUsage, int pReasonOtLinkTypeId, String pReasonOtTypeId,
                                                   boolean pApproverMode, String pFilterReasonId, errorInfo pError)
    {

        List<IHREmployeeReasonHRW> result = new ArrayList<>();

        HRModuleConfigHRW hrModuleConfigHRW;

        // Approver mode uses module AP110's configuration and employee mode uses AP100's. The
        // configuration only supplies getApprovLevel for the final filter.
        if (pApproverMode)
        {

            hrModuleConfigHRW = (HRModuleConfigHRW) AppConfiguration.getModel().getModule("AP110").getModuleConfig();
        }
        else
        {

            hrModuleConfigHRW = (HRModuleConfigHRW) AppConfiguration.getModel().getModule("AP100").getModuleConfig();
        }

        // Lettura repository.
        HREmployeeConfigHRW employeeConfigHRW = new HREmployeeConfigHRW();

        employeeConfigHRW.emptyValues();
        employeeConfigHRW.setCompanyId(pEmpIdent.getCompanyId());
        employeeConfigHRW.setEmpId(pEmpIdent.getEmpId());

        // A missing config row is not an error; the variable just becomes null. Each row then gets
        // a null config, getRequestMinDate returns null, the deadline range stays null, and
        // without an attendance item every row is filtered out at the intersect check.
        if (!(employeeConfigHRW.getByPrimaryKey(pError) && pError.isAllOk()))
            employeeConfigHRW = null;

        if (pError.isAllOk())
        {

            DbIteratorContainer iterateDao = new DbIteratorContainer();

            if (pError.isAllOk())
            {

                if (!iterateDao.isInitialized())
                {

                    StringBuilder stringBuilder = new StringBuilder();

                    // Column order is fixed: all reason columns, then all deadline columns, then
                    // the three flags. The read loop relies on this to locate each part by field
                    // count.
                    stringBuilder.append("select a.*,b.*");
                        stringBuilder.append(",");
                        stringBuilder.append(HREmployeeReasonHRW.GetQueryText_Behaviour(pItemAbsence, pReasonOtLinkTypeId, 1, "a", pApproverMode));
                        stringBuilder.append(" as has_quick");
                        stringBuilder.append(",");
                        stringBuilder.append(HREmployeeReasonHRW.GetQueryText_Behaviour(pItemAbsence, pReasonOtLinkTypeId, 2, "a", pApproverMode));
                        stringBuilder.append(" as has_extended");
                        stringBuilder.append(",");
                        stringBuilder.append(HREmployeeReasonHRW.GetQueryText_Behaviour(pItemAbsence, pReasonOtLinkTypeId, 3, "a", pApproverMode));
                        stringBuilder.append(" as has_other");
                    stringBuilder.append("\nfrom ");
                        stringBuilder.append(HREmployeeReasonHRW.getTableNameSTATIC());
                        stringBuilder.append(" a");
                    stringBuilder.append("\njoin ");
                        stringBuilder.append(HREmployeeReasonDeadline.getTableNameSTATIC());
                        stringBuilder.append(" b on b.company_id = a.company_id and b.emp_id = a.emp_id");
                        stringBuilder.append(" and b.hr_reason_id = a.hr_reason_id");
                        // The deadline row must be valid today; both placeholders are bound to
                        // today, not to pRange.
                        stringBuilder.append(" and b.start_date <= ? and b.end_date >= ?");

                    if (pItemAbsence == null)
                    {

                        // Without an attendance item, the reason must also have a range row for
                        // this employee that covers today.
                        stringBuilder.append("\nwhere exists (");
                            stringBuilder.append(" select 1 from ");
                                stringBuilder.append(HREmployeeReasonRange.getTableNameSTATIC());
                                stringBuilder.append(" x ");
                            stringBuilder.append(" where x.company_id = ? and x.emp_id = ?");
                            stringBuilder.append(" and a.hr_reason_id = x.hr_reason_id");
                            stringBuilder.append(" and x.start_date <= ? and x.end_date >= ?");
                        stringBuilder.append(" )");

                        if (pRequestSources != null)
                        {

                            // Request sources are turned into usage codes. For example, sources
                            // MissingStamp and Cancel_Justification give "in (MissingStamp code,
                            // CancelRequest code)". The values are written inline, so no parameter
                            // is added.
                            List<Integer> values = new ArrayList<>();

                            if (pRequestSources.contains(IHRRequest.RequestSource.Attendance_Justification))
                            {

                                values.add(IHRReason.WorkflowUsage.Justification_Interval.getAppCode());
                                values.add(IHRReason.WorkflowUsage.Justification_MissingStamp.getAppCode());
                                values.add(IHRReason.WorkflowUsage.Justification_Duration.getAppCode());
                                values.add(IHRReason.WorkflowUsage.Justification_Quantity.getAppCode());
                            }

                            if (pRequestSources.contains(IHRRequest.RequestSource.Attendance_MissingStamp))
                                values.add(IHRReason.WorkflowUsage.MissingStamp.getAppCode());

                            if (pRequestSources.contains(IHRRequest.RequestSource.Attendance_ChangeShift))
                                values.add(IHRReason.WorkflowUsage.ChangeShift.getAppCode());
                            if (pRequestSources.contains(IHRRequest.RequestSource.Attendance_Cancel_Justification) || pRequestSources
                                    .contains(IHRRequest.RequestSource.Attendance_Cancel_MissingStamp))
                                values.add(IHRReason.WorkflowUsage.CancelRequest.getAppCode());

                            stringBuilder.append("\nand a.workflow_usage_value in (");
                                stringBuilder.append(StringUtilities.join(",", values));
                            stringBuilder.append(")");

                        }
                        else
                        {

                            // With neither sources nor usage, every reason is kept except
                            // Unspecified, Overtime and CancelRequest ones.
                            if (pRequestUsage != null)
                                stringBuilder.append("\n and a.workflow_usage_value = ?");
                            else
                                stringBuilder.append("\nand not a.workflow_usage_value in (")
                                                .append(StringUtilities.join(",", Arrays.asList(
                                                        IHRReason.WorkflowUsage.Unspecified.getAppCode(),
                                                        IHRReason.WorkflowUsage.Overtime.getAppCode(),
                                                        IHRReason.WorkflowUsage.CancelRequest.getAppCode())))
                                        .append(")");
                        }

                        // When a reason type is given, rows must match it. When sources are also
                        // null, missing-stamp and change-shift rows pass as well, since they carry
                        // no reason type of their own.
                        if (!StringUtilities.isEmpty(pReasonOtTypeId))
                            stringBuilder.append("\nand (")
                                            .append("\na.reason_type_id = ?")
                                            .append(pRequestSources == null ?
                                                    ("\nor a.workflow_usage_value in (" + IHRReason.WorkflowUsage.MissingStamp.getAppCode() + "," + IHRReason.WorkflowUsage.ChangeShift.getAppCode() + ")") :
                                                    "")
                                            .append("\n)");
                    }
                    else
                    {

                        // With an attendance item, the reason must be linked to that object, type
                        // and approver side for this employee.
                        stringBuilder.append("\nand exists (");
                            stringBuilder.append(" select 1 from ");
                                stringBuilder.append(HRWorkFlowAttendanceReasonLink.getTableNameSTATIC());
                                stringBuilder.append(" l ");
                            stringBuilder.append(" where l.object_id = ? and l.type_id = ? and l.is_approver = ?");
                            stringBuilder.append(" and l.company_id = ? and l.emp_id = ? and l.hr_reason_id = a.hr_reason_id");
                        stringBuilder.append(" )");
                    }

                    if (pFilterReasonId != null)
                        stringBuilder.append("\n and a.hr_reason_id = ?");

                    // In approver mode, the logged user must manage a workflow group at the
                    // deadline's level for the reason's process. Both the user's and the
                    // employee's group membership must be valid today. In employee mode, the
                    // deadline row must instead be the level-0 row for this employee.
                    if (pApproverMode)
                        stringBuilder.append("\nand exists (")
                                .append("\n     select 1 ")
                                .append("\n     from ")
                                .append(HRUserManagedWorkflowGroups.getTableNameSTATIC())
                                .append(" x ")
                                .append("\n     join ")
                                .append(HREmployeeWorkflowGroups.getTableNameSTATIC())
                                .append(" y ")
                                .append(" on y.wf_module_id = x.wf_module_id and y.process_id = x.process_id and y.group_id = x.group_id")
                                .append("\n     where x.level = b.level and x.user_id = ? and x.wf_module_id = ? ")
                                .append("\n          and x.process_id = a.workflow_process_id")
                                .append("\n          and y.company_id = ? and y.emp_id = ? and y.end_date >= ? and y.start_date <= ? ")
                                .append("\n          and x.end_date >= ? and x.start_date <= ? ")
                                .append("\n)");
                    else
                        stringBuilder.append("\n and b.company_id = ? and b.emp_id = ? and b.level = ?");

                    stringBuilder.append("\n")
                                    .append(" and a.company_id = ? and a.emp_id = ?");

                    iterateDao.setQryString(stringBuilder.toString());

                    // Parameters are bound by position, so the order below must match the
                    // placeholder order above clause by clause. For example, employee mode with no
                    // item, sources, usage or type binds 11 values: 2 deadline dates, 4 range
                    // values, 3 for the level-0 deadline and 2 for the reason key.
                    int nextParamPosition = 0;

                    iterateDao.getStmtIterate().setParameter(HRDate.today(), nextParamPosition++);
                    iterateDao.getStmtIterate().setParameter(HRDate.today(), nextParamPosition++);

                    if (pItemAbsence == null)
                    {

                        iterateDao.getStmtIterate().setParameter(pEmpIdent.getCompanyId(), nextParamPosition++);
                        iterateDao.getStmtIterate().setParameter(pEmpIdent.getEmpId(), nextParamPosition++);
                        iterateDao.getStmtIterate().setParameter(HRDate.today(), nextParamPosition++);
                        iterateDao.getStmtIterate().setParameter(HRDate.today(), nextParamPosition++);

                        // Bound only on the branch that appended the placeholder, which is when
                        // sources are null and a usage is given.
                        if (pRequestSources == null && pRequestUsage != null)
                            iterateDao.getStmtIterate().setParameter(pRequestUsage.getAppCode(), nextParamPosition++);

                        if (!StringUtilities.isEmpty(pReasonOtTypeId))
                            iterateDao.getStmtIterate().setParameter(pReasonOtTypeId, nextParamPosition++);
                    }
                    else
                    {

                        iterateDao.getStmtIterate().setParameter(pItemAbsence.getObjectId(), nextParamPosition++);
                        iterateDao.getStmtIterate().setParameter(pItemAbsence.getTypeId(), nextParamPosition++);
                        // The approver flag is bound as a boolean to l.is_approver.
                        iterateDao.getStmtIterate().setParameter(pApproverMode, nextParamPosition++);
                        iterateDao.getStmtIterate().setParameter(pEmpIdent.getCompanyId(), nextParamPosition++);
                        iterateDao.getStmtIterate().setParameter(pEmpIdent.getEmpId(), nextParamPosition++);

                    }

                    if (pFilterReasonId != null)
                        iterateDao.getStmtIterate().setParameter(pFilterReasonId, nextParamPosition++);

                    if (pApproverMode)
                    {

                        iterateDao.getStmtIterate().setParameter(HRAppBasket.get().getLoggedUser().getUserId(), nextParamPosition++);
                        iterateDao.getStmtIterate().setParameter(IHRRequest.WorkflowModule.WF_Attendance.getHRcode(), nextParamPosition++);
                        iterateDao.getStmtIterate().setParameter(pEmpIdent.getCompanyId(), nextParamPosition++);
                        iterateDao.getStmtIterate().setParameter(pEmpIdent.getEmpId(), nextParamPosition++);
                        iterateDao.getStmtIterate().setParameter(HRDate.today(), nextParamPosition++);
                        iterateDao.getStmtIterate().setParameter(HRDate.today(), nextParamPosition++);
                        iterateDao.getStmtIterate().setParameter(HRDate.today(), nextParamPosition++);
                        iterateDao.getStmtIterate().setParameter(HRDate.today(), nextParamPosition++);
                    }
                    else
                    {

                        iterateDao.getStmtIterate().setParameter(pEmpIdent.getCompanyId(), nextParamPosition++);
                        iterateDao.getStmtIterate().setParameter(pEmpIdent.getEmpId(), nextParamPosition++);
                        // Level 0 for the employee-mode deadline clause.
                        iterateDao.getStmtIterate().setParameter(0, nextParamPosition++);
                    }

                    iterateDao.getStmtIterate().setParameter(pEmpIdent.getCompanyId(), nextParamPosition++);
                    // The last position is not incremented because nothing follows it.
                    iterateDao.getStmtIterate().setParameter(pEmpIdent.getEmpId(), nextParamPosition);

                    iterateDao.getStmtIterate().open(pError);
                }
            }

            if (pError.isAllOk())
            {

                while (iterateDao.getStmtIterate().ReadNext(pError) == DbQuery.QueryStatus.Ready)
                {

                    HREmployeeReasonHRW employeeReasonHRW = new HREmployeeReasonHRW(pApproverMode);

                    employeeReasonHRW.emptyValues();
                    employeeReasonHRW.getDbValues(iterateDao.getStmtIterate());

                    // Deadline columns start right after the reason's own columns, and the three
                    // flags follow the deadline columns.
                    int nextFieldIndex = HREmployeeReasonHRW.getFieldCountSTATIC();

                    HREmployeeReasonDeadline employeeReasonDeadline = new HREmployeeReasonDeadline();

                    employeeReasonDeadline.getDbValues(iterateDao.getStmtIterate(), nextFieldIndex);
                    employeeReasonHRW.employee_reason_deadline_dao = employeeReasonDeadline;

                    nextFieldIndex += HREmployeeReasonDeadline.getFieldCount();

                    employeeReasonHRW.has_quick_action = iterateDao.getStmtIterate().getValue(nextFieldIndex++, false);
                    employeeReasonHRW.has_extended_action = iterateDao.getStmtIterate().getValue(nextFieldIndex++, false);
                    employeeReasonHRW.has_other_action = iterateDao.getStmtIterate().getValue(nextFieldIndex++, false);

                    employeeReasonHRW.employee_config_hrw = employeeConfigHRW;

                    // The deadline window is computed only when no attendance item is given,
                    // because only that case filters on it below.
                    if (pItemAbsence == null)
                        employeeReasonHRW.calculateDeadlineRange(pError);

                    if (!pError.isAllOk())
                        break;
                    else
                    {

                        // selezionare solo gli item con livello di approv == livello dell'item di scadenza.
                        int approvLevel = hrModuleConfigHRW.getApprovLevel(employeeReasonHRW.getHREmpIdent(), IHRRequest.WorkflowModule.WF_Attendance,
                                                                           employeeReasonHRW.getWorkflowProcessId(), HRDate.today(), pApproverMode, new errorInfo());

                        // For example, if the approval level resolves to 1, only rows whose
                        // deadline row has level 1 are kept. Without an item, the row also needs a
                        // non-null deadline window overlapping pRange.
                        if (pError.isAllOk())
                            if (employeeReasonHRW.employee_reason_deadline_dao.level == approvLevel)
                                if (pItemAbsence != null || (employeeReasonHRW.getDeadlineRange() != null && employeeReasonHRW.getDeadlineRange()
                                        .intersectRange(pRange)))
                                    result.add(employeeReasonHRW);
                    }
                }
            }
        }

        // An error anywhere returns null, even if some rows were already collected.
        if (!pError.isAllOk())
            result = null;

        if (result != null)
            Collections.sort(result, new HREmployeeReasonComparatorHRW());

        return result;
    }

    /**
     * Anomaly entry point: it narrows the range to the item's single day and passes the item as
     * attendance only when pHasAttendance is set, along with the caller's link type id and the
     * item's target reason type.
     */
    protected static List<IHREmployeeReasonHRW> list(HRWorkFlowAttendanceAnomalies pItemAbsence, boolean pHasAttendance, int pTypeId,
                                                                       boolean pApproverMode, errorInfo pError)
    {

        return list(pItemAbsence.getHREmpIdent(), pItemAbsence.getItemDate().toOneDayRange(),
                null, pHasAttendance ? pItemAbsence : null, null, pTypeId, pItemAbsence.getTargetReasonTypeId(),
                pApproverMode, null, pError);
    }

    /**
     * Lists the target reasons that an overtime item may be moved to, through the overtime matrix
     * rows for the item's source reason. The filters and result rules follow the master list, but
     * the deadline must cover the item's day rather than today. Without attendance, the deadline
     * window of the returned row must intersect that day.
     */
    protected static List<IHREmployeeReasonHRW> list(HRWorkFlowAttendanceOvertimes pItemAbsence, boolean pHasAttendance, boolean pApproverMode, errorInfo pError)
    {

        List<IHREmployeeReasonHRW> result = new ArrayList<>();

        IHREmpIdent employee = pItemAbsence.getHREmpIdent();
        IHRDateRange range = pItemAbsence.getItemDate().toOneDayRange();
        // The item's reason id is used both as the matrix source and, when overtime process ids
        // are enabled, as the deadline row key.
        String sourceProcessId = pItemAbsence.getHrReasonId();
        HRModuleConfigHRW hrModuleConfig = (pApproverMode ? (HRModuleConfigHRW) AppConfiguration.getModel().getModule("AP110")
                                                                                                .getModuleConfig() : (HRModuleConfigHRW)
                AppConfiguration.getModel().getModule("AP100").getModuleConfig());

        //---- Verifica configurazione speciale del dipendente.
        HREmployeeConfigHRW configHRW;
        {
            configHRW = new HREmployeeConfigHRW();
            configHRW.emptyValues();
            configHRW.setCompanyId(employee.getCompanyId());
            configHRW.setEmpId(employee.getEmpId());
            if (!configHRW.getByPrimaryKey(pError) || !pError.isAllOk())
                configHRW = null;
        }

        //---- Ricerca causali di rettifica.
        if (pError.isAllOk())
        {

            DbIteratorContainer iterateDao = new DbIteratorContainer();
            {

                //---- Componi query con filtri.
                StringBuilder hrSqlSelect = new StringBuilder();
                {
                    // b is the target reason and c the deadline row, so the column layout matches
                    // what the read loop expects. One extra column carries the source reason's
                    // process id.
                    hrSqlSelect.append(" select b.*, c.*");
                    hrSqlSelect.append(",")
                            .append(GetQueryText_Behaviour(pItemAbsence, 14, 1, "a", pApproverMode))
                            .append(" as has_quick");
                    hrSqlSelect.append(",")
                            .append(GetQueryText_Behaviour(pItemAbsence, 14, 2, "a", pApproverMode))
                            .append(" as has_extended");
                    hrSqlSelect.append(",")
                            .append(GetQueryText_Behaviour(pItemAbsence, 14, 3, "a", pApproverMode))
                            .append(" as has_other");
                    hrSqlSelect.append(",s.workflow_process_id as source_wf_process_id");
                    hrSqlSelect.append("\nfrom ").append(HREmployeeReasonOvertimeMatrix.getTableNameSTATIC()).append(" a");
                    hrSqlSelect.append("\njoin ").append(HREmployeeReasonHRW.getTableNameSTATIC()).append(" b on " +
                            "b.company_id = a.company_id and b.emp_id = a.emp_id and b.hr_reason_id = a.target_reason_id");
                    // The deadline row is found by a bound reason id (the source id or the
                    // overtime literal) and must cover the item's day, not today.
                    hrSqlSelect.append("\njoin ").append(HREmployeeReasonDeadline.getTableNameSTATIC()).append(" c on " +
                            "c.company_id = a.company_id and c.emp_id = a.emp_id and c.hr_reason_id = ? and c.start_date <= ? and c.end_date >= ?");
                    hrSqlSelect.append("\njoin ").append(HREmployeeReasonHRW.getTableNameSTATIC()).append(" s on " +
                            "s.company_id = a.company_id and s.emp_id = a.emp_id and s.hr_reason_id = c.hr_reason_id");
                    hrSqlSelect.append("\nwhere a.company_id = ? and a.emp_id = ?");
                    hrSqlSelect.append(" and a.hr_reason_id = ").append(StringUtilities.quoteSimple("~~~~OT~~~~"));
                    hrSqlSelect.append(" and a.is_approver = ?");
                    hrSqlSelect.append(" and a.source_reason_id = ?");

                    // Target reasons are limited to Justification_Interval, Unspecified or
                    // Overtime usage, written inline.
                    hrSqlSelect.append(" and b.workflow_usage_value in (" + IHRReason.WorkflowUsage.Justification_Interval.getAppCode()
                            + "," + IHRReason.WorkflowUsage.Unspecified.getAppCode() + "," + IHRReason.WorkflowUsage.Overtime.getAppCode() + ")");

                    if (pApproverMode)
                    {

                        hrSqlSelect.append("\nand exists (")
                                .append("\n     select 1 ")
                                .append("\n     from ")
                                .append(HRUserManagedWorkflowGroups.getTableNameSTATIC()).append(" x ")
                                .append("\n     join ")
                                .append(HREmployeeWorkflowGroups.getTableNameSTATIC()).append(" y ")
                                .append(" on y.wf_module_id = x.wf_module_id and y.process_id = x.process_id and y.group_id = x.group_id")
                                .append("\n     where x.level = c.level and x.user_id = ? and x.wf_module_id = ? ")
                                .append("\n          and x.process_id = s.workflow_process_id")
                                .append("\n          and y.company_id = ? and y.emp_id = ? and y.end_date >= ? and y.start_date <= ? ")
                                .append("\n          and x.end_date >= ? and x.start_date <= ? ")
                                .append("\n)");
                    }
                    else
                        hrSqlSelect.append("\n and c.company_id = ? and c.emp_id = ? and c.level = ?");

                    if (pHasAttendance)
                    {

                        hrSqlSelect.append("\nand exists (");
                            hrSqlSelect.append(" select 1 from ");
                                hrSqlSelect.append(HRWorkFlowAttendanceReasonLink.getTableNameSTATIC());
                                hrSqlSelect.append(" l");
                            hrSqlSelect.append(" where l.object_id = ? and l.type_id = ? and l.is_approver = ?");
                            hrSqlSelect.append(" and l.company_id = ? and l.emp_id = ? and l.hr_reason_id = a.target_reason_id");
                        hrSqlSelect.append(" )");
                    }
                }

                iterateDao.setQryString(hrSqlSelect.toString());

                //---- Inizializza query con i parametri.
                int iterPrm;
                {
                    // Order: deadline key and day bounds, matrix key and source, then the approver
                    // or level-0 block, then the attendance link block when requested.
                    iterPrm = 0;

                    iterateDao.getStmtIterate().setParameter(
                            HRfunctions.allowOvertimeProcessIdHandledHRW() ? sourceProcessId : "~~~~OT~~~~", iterPrm++
                    );
                    iterateDao.getStmtIterate().setParameter(range.getStartDate(), iterPrm++);
                    iterateDao.getStmtIterate().setParameter(range.getEndDate(), iterPrm++);

                    iterateDao.getStmtIterate().setParameter(employee.getCompanyId(), iterPrm++);
                    iterateDao.getStmtIterate().setParameter(employee.getEmpId(), iterPrm++);
                    iterateDao.getStmtIterate().setParameter(pApproverMode, iterPrm++);
                    iterateDao.getStmtIterate().setParameter(sourceProcessId, iterPrm++);

                    if (pApproverMode)
                    {

                        iterateDao.getStmtIterate().setParameter(HRAppBasket.get().getLoggedUser().getUserId(), iterPrm++);
                        iterateDao.getStmtIterate().setParameter(IHRRequest.WorkflowModule.WF_Attendance.getHRcode(), iterPrm++);
                        iterateDao.getStmtIterate().setParameter(employee.getCompanyId(), iterPrm++);
                        iterateDao.getStmtIterate().setParameter(employee.getEmpId(), iterPrm++);
                        iterateDao.getStmtIterate().setParameter(HRDate.today(), iterPrm++);
                        iterateDao.getStmtIterate().setParameter(HRDate.today(), iterPrm++);
                        iterateDao.getStmtIterate().setParameter(HRDate.today(), iterPrm++);
                        iterateDao.getStmtIterate().setParameter(HRDate.today(), iterPrm++);
                    }
                    else
                    {

                        iterateDao.getStmtIterate().setParameter(employee.getCompanyId(), iterPrm++);
                        iterateDao.getStmtIterate().setParameter(employee.getEmpId(), iterPrm++);
                        iterateDao.getStmtIterate().setParameter(0, iterPrm++);
                    }

                    if (pHasAttendance)
                    {

                        iterateDao.getStmtIterate().setParameter(pItemAbsence.getObjectId(), iterPrm++);
                        iterateDao.getStmtIterate().setParameter(pItemAbsence.getTypeId(), iterPrm++);
                        iterateDao.getStmtIterate().setParameter(pApproverMode, iterPrm++);
                        iterateDao.getStmtIterate().setParameter(employee.getCompanyId(), iterPrm++);
                        iterateDao.getStmtIterate().setParameter(employee.getEmpId(), iterPrm);
                    }
                }

                iterateDao.getStmtIterate().open(pError);
            }

            //---- Iterazione.
            if (pError.isAllOk())
            {

                while (iterateDao.getStmtIterate().ReadNext(pError) == DbQuery.QueryStatus.Ready && pError.isAllOk())
                {

                    HREmployeeReasonHRW employeeReasonHRW = new HREmployeeReasonHRW(pApproverMode);

                    employeeReasonHRW.emptyValues();
                    employeeReasonHRW.getDbValues(iterateDao.getStmtIterate());

                    int dbFieldIndex = employeeReasonHRW.getFieldCount();

                    HREmployeeReasonDeadline employeeReasonDeadline = new HREmployeeReasonDeadline();

                    employeeReasonDeadline.getDbValues(iterateDao.getStmtIterate(), dbFieldIndex);
                    employeeReasonHRW.employee_reason_deadline_dao = employeeReasonDeadline;

                    dbFieldIndex += HREmployeeReasonDeadline.getFieldCount();

                    employeeReasonHRW.has_quick_action = iterateDao.getStmtIterate().getValue(dbFieldIndex++, false);
                    employeeReasonHRW.has_extended_action = iterateDao.getStmtIterate().getValue(dbFieldIndex++, false);
                    employeeReasonHRW.has_other_action = iterateDao.getStmtIterate().getValue(dbFieldIndex++, false);
                    // The source reason's process id overwrites the target's, so the approval
                    // level below is computed for the source process.
                    employeeReasonHRW.workflow_process_id = iterateDao.getStmtIterate().getValue(dbFieldIndex, "");

                    employeeReasonHRW.employee_config_hrw = configHRW;

                    if (!pHasAttendance)
                        employeeReasonHRW.calculateDeadlineRange(pError);
                    if (!pError.isAllOk())
                        break;
                    else
                    {

                        // selezionare solo gli item con livello di approv == livello dell'item di scadenza.
                        int approvLevel = hrModuleConfig.getApprovLevel(employeeReasonHRW.getHREmpIdent(), IHRRequest.WorkflowModule.WF_Attendance,
                                                                           employeeReasonHRW.getWorkflowProcessId(), HRDate.today(), pApproverMode, new errorInfo());

                        // As in the master list, the row is kept only at the matching approval
                        // level. Without attendance, its deadline window must also cover the
                        // item's day.
                        if (pError.isAllOk())
                            if (employeeReasonHRW.employee_reason_deadline_dao.level == approvLevel)
                                if (pHasAttendance || (employeeReasonHRW.getDeadlineRange() != null && employeeReasonHRW.getDeadlineRange()
                                        .intersectRange(range)))
                                    result.add(employeeReasonHRW);
                    }
                }

                // The statement is closed even when the loop stopped on an error, since the close
                // sits after the loop inside the same check.
                iterateDao.getStmtIterate().close(pError);
            }
        }

        if (!pError.isAllOk())
            result = null;

        //---- Ordinamento per linearità.
        if (result != null)
            Collections.sort(result, new HREmployeeReasonComparatorHRW());

        return result;
    }

    /**
     * Lists all reasons valid today for the employee whose window meets pRange, with no source,
     * usage or type filter.
     */
    public static List<IHREmployeeReasonHRW> list(IHREmpIdent pEmpIdent, IHRDateRange pRange, boolean pApproverMode, errorInfo pError)
    {

        return list(pEmpIdent, pRange, null, null, null, 0, null, pApproverMode, null, pError);
    }

    /**
     * Uses the request's employee, date range and approver mode with no extra filters.
     */
    protected static List<IHREmployeeReasonHRW> list(HRRequestHRW pRequest, errorInfo pError)
    {

        return list(pRequest.getEmpIdent(), pRequest.getDateRange(), null, null, null, 0, null, pRequest.getApproverMode(), null, pError);
    }

    /**
     * Returns true only when the request's own reason is still listed for the request's source,
     * with the query narrowed to that reason id. An error or an empty list gives false.
     */
    protected static boolean validate(HRRequestHRW pRequest, errorInfo pError)
    {

        List<IHREmployeeReasonHRW> result = list(pRequest.getEmpIdent(), pRequest.getDateRange(), Collections.singletonList(pRequest.getReqSource()), null,
                                                 null, 0, null, pRequest.getApproverMode(), pRequest.getReason().getHrReasonId(), pError);

        return pError.isAllOk() && (result != null && result.size() > 0);
    }

    //endregion

    //region Dettagli

    private boolean check_details()
    {

        // Getters use this form, so a loading failure only shows up as a false or empty result.
        // The errorInfo passed here is discarded.
        return this.check_details(new errorInfo());
    }

    /**
     * Loads the details in a fixed order: user row, causes, infos with their detail lines, job
     * orders, approvers, config, deadline row and attachment rules. Each step runs only if the
     * previous ones left no error. The outcome is cached, so only the first call touches the
     * database.
     */
    public boolean check_details(errorInfo error)
    {

        if (!this.details__checked)
        {

            // Set false first so that an error at any later step leaves the details marked as not
            // loaded.
            this.details__loaded = false;

            // ---- Dati utente.
            if (error.isAllOk())
            {

                this.reason_user = new HREmployeeReasonUser();
                this.reason_user.emptyValues();
                this.reason_user.SetKeyForParent(this);
                // The user row is keyed by the logged user. Its boolean result is ignored, so a
                // missing row leaves default values that getChangeShiftBehaviour then reports.
                this.reason_user.setUserId(HRAppBasket.get().getLoggedUser().getUserId());
                this.reason_user.getByPrimaryKey(error);

                if (error.isAllOk())
                {
                    // ---- Causali.
                    if (error.isAllOk())
                    {

                        this.reason_causes = new ArrayList<>();
                        HREmployeeReasonCause reason_cause = new HREmployeeReasonCause();

                        reason_cause.SetKeyForParent(this);

                        // iterateOnNew returns a new instance per child row and null at the end,
                        // so each list element is a distinct object.
                        while ((reason_cause = (HREmployeeReasonCause) reason_cause.iterateOnNew(error)) != null && error.isAllOk())
                        {

                            this.reason_causes.add(reason_cause);
                        }

                        // ---- Campi info.
                        if (error.isAllOk())
                        {

                            this.reason_infos = new ArrayList<>();
                            HREmployeeReasonInfo reason_info = new HREmployeeReasonInfo();

                            reason_info.SetKeyForParent(this);

                            while ((reason_info = (HREmployeeReasonInfo) reason_info.iterateOnNew(error)) != null && error.isAllOk())
                            {

                                HREmployeeReasonHRW_ReasonInfo reason_infoHRW = new HREmployeeReasonHRW_ReasonInfo(reason_info);
                                HREmployeeReasonInfoDetail reason_infodetail = new HREmployeeReasonInfoDetail();

                                // Detail lines are keyed by the info row, not by this reason.
                                reason_infodetail.SetKeyForParent(reason_info);

                                while ((reason_infodetail = (HREmployeeReasonInfoDetail) reason_infodetail.iterateOnNew(error)) != null && error.isAllOk())
                                {

                                    reason_infoHRW.addDetail(reason_infodetail);
                                }

                                this.reason_infos.add(reason_infoHRW);
                            }

                            // ---- Commesse.
                            if (error.isAllOk())
                            {

                                this.reason_joborders = new ArrayList<>();
                                HREmployeeReasonJobOrder reason_joborder = new HREmployeeReasonJobOrder();

                                reason_joborder.SetKeyForParent(this);

                                while ((reason_joborder = (HREmployeeReasonJobOrder) reason_joborder.iterateOnNew(error)) != null && error.isAllOk())
                                {

                                    this.reason_joborders.add(reason_joborder);
                                }

                                // ---- Approvatori.
                                {

                                    if (error.isAllOk())
                                    {

                                        this.reason_approvers = new ArrayList<>();
                                        HREmployeeReasonApprover reason_approver = new HREmployeeReasonApprover();

                                        reason_approver.SetKeyForParent(this);

                                        while ((reason_approver = (HREmployeeReasonApprover) reason_approver.iterateOnNew(error)) != null && error.isAllOk())
                                        {

                                            HRSubject approver = new HRSubject();
                                            // Approvers whose user id finds no subject are
                                            // silently left out. A lookup error stops the loop.
                                            boolean found = approver.fillByUserId(reason_approver.getUserId(), error);

                                            if (!error.isAllOk())
                                                break;
                                            else if (found)
                                            {

                                                IHREmployeeReasonHRW_ApproverInfo reason_approver_info =
                                                        new HREmployeeReasonHRW_ApproverInfo(reason_approver, approver.getSbjInfo());

                                                this.reason_approvers.add(reason_approver_info);
                                            }
                                        }
                                    }
                                }

                                if (error.isAllOk())
                                {

                                    // Rows from list already share a config. This fills it only
                                    // for instances created elsewhere and leaves it null if no row
                                    // exists.
                                    if (this.employee_config_hrw == null)
                                    {

                                        HREmployeeConfigHRW local_employee_config_hrw = new HREmployeeConfigHRW();

                                        local_employee_config_hrw.setCompanyId(this.company_id);
                                        local_employee_config_hrw.setEmpId(this.emp_id);

                                        if (!(local_employee_config_hrw.getByPrimaryKey(error) && error.isAllOk()))
                                            local_employee_config_hrw = null;

                                        if (error.isAllOk() && local_employee_config_hrw != null)
                                            this.employee_config_hrw = local_employee_config_hrw;
                                    }

                                    if (error.isAllOk())
                                    {

                                        // If the instance did not come from list, the deadline row
                                        // is loaded here and the range recomputed. When no
                                        // deadline row is found, the range stays null because
                                        // getRequestMinDate needs it.
                                        if (this.employee_reason_deadline_dao == null)
                                        {

                                            HREmployeeReasonDeadline rr_dedaline_dao = new HREmployeeReasonDeadline();

                                            rr_dedaline_dao.SetKeyForParent(this);

                                            if (rr_dedaline_dao.iterateOnSelf(error))
                                                this.employee_reason_deadline_dao = rr_dedaline_dao;

                                            this.calculateDeadlineRange(error);
                                        }

                                        if (error.isAllOk())
                                        {

                                            this.reason_attachmentsHandling_map = new HashMap<>();

                                            DbIteratorContainer iteratorContainer = new DbIteratorContainer();
                                            HREmployeeReasonAttachmentsHandling attachmentsHandling = new HREmployeeReasonAttachmentsHandling();

                                            attachmentsHandling.SetKeyForParent(this);

                                            // Attachment rules are grouped by their approver flag
                                            // into the map's two lists.
                                            while ((attachmentsHandling = attachmentsHandling.iterateOnEmployeeReason(iteratorContainer, error)) != null && error.isAllOk())
                                            {
                                                List<HREmployeeReasonAttachmentsHandling> list;

                                                if (this.reason_attachmentsHandling_map.containsKey(attachmentsHandling.getIsApprover()))
                                                    list = this.reason_attachmentsHandling_map.get(attachmentsHandling.getIsApprover());
                                                else
                                                {

                                                    list = new ArrayList<>();
                                                    this.reason_attachmentsHandling_map.put(attachmentsHandling.getIsApprover(), list);
                                                }

                                                list.add(attachmentsHandling);
                                            }

                                            if (error.isAllOk())
                                                this.details__loaded = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Set even after a failure, so a failed load is not retried until emptyValues clears
            // the flags.
            this.details__checked = true;
        }
        else if (!this.details__loaded)
            error.addError(new errorItem().setNativeErrorMessageId(R.string.reason_details_has_previous_error_hrw));

        return this.details__loaded;
    }

    //endregion

    //region Helpers

    @SuppressWarnings("WeakerAccess")
    protected static IHRDate getRequestExpDate(HREmployeeConfigHRW hrw, HREmployeeReasonDeadline deadline, IHRDate request,
                                               errorInfo error)
    {

        // The expiry falls in the month of the request date, or in the next month when the
        // deadline rolls over, on the config's limit day for that month. For example, with a
        // request on the 20th, rollover set and a limit day of 5, minRequestDate is the 1st of the
        // next month and the expiry is the 5th (1 + 5 - 1). A null config or deadline gives null.
        IHRDate expDate = null;

        if (hrw != null && deadline != null)
        {

            IHRDate minRequestDate = request.getFirstDayOfMonth().addMonths(deadline.intoNextMonth() ? 1 : 0);
            int offsetDays = hrw.getLimitDayByMonth(deadline, minRequestDate, error);

            expDate = minRequestDate.addDays(offsetDays - 1);
        }

        return expDate;
    }

    public boolean isRequestUserExpired(IHRDate date, errorInfo error)
    {

        IHRDate expDate = getRequestExpDate(this.employee_config_hrw, this.employee_reason_deadline_dao, date, error);

        // Expired only when the expiry is strictly before today. A null expiry, because config or
        // deadline is missing, counts as not expired.
        return expDate != null && error.isAllOk() && expDate.before(HRDate.today());
    }

    @SuppressWarnings("WeakerAccess")
    protected static IHRDate getRequestMinDate(HREmployeeConfigHRW hrw, HREmployeeReasonDeadline deadline, IHRDate date,
                                               errorInfo error)
    {

        // Gives the first day of the earliest month still open on the given date. For example,
        // with limit day 10 and no rollover, on the 15th the current month is closed and the
        // result is the 1st of next month. With rollover, on the 8th the previous month is still
        // open, so the result is the 1st of the previous month.
        IHRDate minDate = null;

        if (hrw != null && deadline != null)
        {

            minDate = date.getFirstDayOfMonth();

            int offsetDays = hrw.getLimitDayByMonth(deadline, minDate, error);

            if (deadline.intoNextMonth())
            {

                if (date.getDayOfMonth() <= offsetDays)
                    minDate = minDate.addMonths(-1);
            }
            else if (date.getDayOfMonth() > offsetDays)
                minDate = minDate.addMonths(1);
        }

        return minDate;
    }

    /**
     * The number of days from 'from' to the request's expiry, or null when config or deadline is
     * missing. The value is negative once the expiry has passed.
     */
    public static Integer getDaysLeft(HREmployeeConfigHRW hrw, HREmployeeReasonDeadline deadline, IHRDate date, IHRDate from,
                                      errorInfo error)
    {

        IHRDate expDate = getRequestExpDate(hrw, deadline, date, error);

        return expDate != null ? from.daysTo(expDate) : null;
    }

    @Override
    public Integer getDaysLeft(IHRDate date, IHRDate from, errorInfo error)
    {

        return getDaysLeft(this.employee_config_hrw, this.employee_reason_deadline_dao, date, from, error);
    }

    /**
     * The window starts at the earliest open month as of today, so listing depends on the current
     * date.
     */
    @SuppressWarnings("WeakerAccess")
    protected IHRDate getDeadlineMinDate(errorInfo error)
    {

        return getRequestMinDate(this.employee_config_hrw, this.employee_reason_deadline_dao, HRDate.today(), error);
    }

    @SuppressWarnings("WeakerAccess")
    protected IHRDate getDeadlineMaxDate()
    {

        // Missing-stamp justifications always end today. Missing-stamp requests end today unless
        // future dates are allowed. Every other usage is open up to the system's maximum date.
        IHRDate date = HRvalues.DateTime.getMaxDate();

        switch (this.getWorkflowUsage())
        {

            case Justification_MissingStamp:

                date = HRDate.today();
                break;

            case MissingStamp:

                if (!this.missingstamp_allow_future)
                    date = HRDate.today();
                break;
        }

        return date;
    }

    /**
     * The range is set only when the minimum date exists. Otherwise it keeps its previous value,
     * which after emptyValues is null.
     */
    protected void calculateDeadlineRange(errorInfo error)
    {

        IHRDate minDate = this.getDeadlineMinDate(error);

        if (error.isAllOk())
        {

            IHRDate maxDate = this.getDeadlineMaxDate();

            if (minDate != null && maxDate != null)
                this.deadline_range = new HRDateRange(minDate, maxDate);
        }
    }

    /**
     * 0 when details cannot be loaded, 2 when notes are picked from listed causes, 1 for free-text
     * notes.
     */
    public int getNotesBehaviour()
    {

        return (this.check_details() ? (this.listed_causes ?
                2 :
                1) :
                0);
    }

    /**
     * On a failed load an empty list is returned instead of the null field.
     */
    public List<IHREmployeeReasonCause> getListedNotes()
    {

        List<IHREmployeeReasonCause> list = new ArrayList<>();

        return (this.check_details() ? this.reason_causes : list);
    }

    public boolean hasMandatoryRequestNotes()
    {

        return (this.getMandatoryCauseSend());
    }

    /**
     * Action 1 is approval and 2 is rejection; any other action has no mandatory notes.
     */
    public boolean hasMandatoryWorkFlowNotes(int action)
    {

        switch (action)
        {

            case 1:

                return this.getMandatoryCauseApprove();
            case 2:

                return this.getMandatoryCauseReject();
            default:

                return false;
        }
    }

    public boolean hasInfos()
    {

        return (this.check_details() && this.reason_infos.size() > 0);
    }

    public List<IHREmployeeReasonHRW_ReasonInfo> getInfosConfig()
    {

        List<IHREmployeeReasonHRW_ReasonInfo> list = new ArrayList<>();

        return (this.check_details() ? this.reason_infos : list);
    }

    /**
     * Returns true at the first mandatory info. The final false is reached both when details fail
     * to load and when no info is mandatory.
     */
    public boolean hasMandatoryInfos()
    {

        if (this.check_details())
            for (IHREmployeeReasonHRW_ReasonInfo item : this.reason_infos)
                if (item.getInfo().isMandatory())
                    return true;
                return false;
    }

    public boolean hasJobOrder()
    {

        return (this.check_details() && this.reason_joborders.size() > 0);
    }

    /**
     * Job orders count as mandatory whenever any are configured.
     */
    public boolean hasMandatoryJobOrder()
    {

        return this.hasJobOrder();
    }

    public List<IHREmployeeReasonJobOrder> getJobOrders()
    {

        List<IHREmployeeReasonJobOrder> list = new ArrayList<>();

        return (this.check_details() ? this.reason_joborders : list);
    }

    /**
     * In event mode approvers are never offered, even if some are configured.
     */
    public boolean hasApprovers(boolean pEventMode)
    {

        return this.check_details() && !pEventMode && this.reason_approvers.size() > 0;
    }

    public boolean hasMandatoryApprovers(boolean pEventMode)
    {

        // Approvers are mandatory exactly when they are offered.
        return (this.hasApprovers(pEventMode));
    }

    public List<IHREmployeeReasonHRW_ApproverInfo> getApprovers(boolean pEventMode)
    {

        List<IHREmployeeReasonHRW_ApproverInfo> list = new ArrayList<>();

        return (this.check_details() && !pEventMode ? this.reason_approvers : list);
    }

    public int getChangeShiftBehaviour()
    {

        // Falls back to 0 when the details cannot be loaded.
        return this.check_details() ? this.reason_user.getChangeShiftBehaviour() : 0;
    }

    /**
     * Computed once by HRRequestHRW.getValidJustificationBehaviours and cached until emptyValues
     * clears it.
     */
    public List<Integer> getJustificationBehaviours()
    {

        if (this.justification_behaviours == null)
            this.justification_behaviours = HRRequestHRW.getValidJustificationBehaviours(this);

        return this.justification_behaviours;
    }

    @Override
    public boolean hasItemViewDescription()
    {

        return false;
    }

    @Override
    public String getItemViewDescription(Context context)
    {

        // Joins the caption of each valid justification behaviour with ", ", in the order that
        // getJustificationBehaviours returns.
        List<String> items = new ArrayList<>();

        for (int behaviour : this.getJustificationBehaviours())
            items.add(HRRequestJustificationBehaviourItem.getJustificationBehaviourCaption(behaviour, context));

        return StringUtilities.join(", ", items);
    }

    @Override
    public String getFilterTarget()
    {

        // List filtering matches against the reason's description.
        return this.getDescription();
    }

    public boolean mayHasAttachments(boolean pIsApprover, IHRRequest.RequestStatus pRequestStatus)
    {

        boolean mayHasAttachments = false;

        if (this.getHasAttachments())
        {

            // The load result is ignored. If loading failed, the map is left as emptyValues set
            // it, so get returns null and the answer is false.
            this.check_details();
            List<HREmployeeReasonAttachmentsHandling> attachmentsHandlingList = this.reason_attachmentsHandling_map.get(pIsApprover);

            if (attachmentsHandlingList != null)
                for (HREmployeeReasonAttachmentsHandling attachmentsHandling : attachmentsHandlingList)
                {

                    switch (attachmentsHandling.getActivateBehaviourValue())
                    {

                        case "S":

                            switch (pRequestStatus)
                            {

                                case LocalDraft:
                                case Pending:
                                case Approved:
                                case Rejected:
                                case Canceled:

                                    mayHasAttachments = true;
                                    break;
                            }
                            break;

                        case "I":

                            switch (pRequestStatus)
                            {

                                case LocalDraft:

                                    mayHasAttachments = true;
                                    break;
                            }
                            break;

                        case "G":

                            switch (pRequestStatus)
                            {

                                case Pending:

                                    mayHasAttachments = true;
                                    break;
                            }
                            break;

                        case "F":

                            switch (pRequestStatus)
                            {

                                case Approved:
                                case Rejected:
                                case Canceled:

                                    mayHasAttachments = true;
                                    break;
                            }
                            break;

                        default:

                            // Un comportamento sconosciuto annulla quanto trovato in precedenza.
                            mayHasAttachments = false;
                            break;
                    }
                }
        }

        return mayHasAttachments;
    }

    public boolean hasMandatoryAttachmentsOnSend(boolean pIsApprover)
    {

        boolean hasMandatoryAttachmentsOnSend = false;

        if (this.check_details())
        {

            List<HREmployeeReasonAttachmentsHandling> attachmentsHandlingList = this.reason_attachmentsHandling_map.get(pIsApprover);

            if (attachmentsHandlingList != null)
                for (HREmployeeReasonAttachmentsHandling attachmentsHandling : attachmentsHandlingList)
                    switch (attachmentsHandling.getMandatoryBehaviourValue())
                    {

                        case "I":
                        case "T":

                            hasMandatoryAttachmentsOnSend = true;
                            break;
                    }
        }

        return hasMandatoryAttachmentsOnSend;
    }

    /**
     * Only approver-side rules are checked, and only code T makes attachments mandatory on
     * approval.
     */
    public boolean hasMandatoryAttachmentsOnApprove()
    {

        boolean hasMandatoryAttachmentsOnApprove = false;

        if (this.check_details())
        {

            List<HREmployeeReasonAttachmentsHandling> attachmentsHandlingList = this.reason_attachmentsHandling_map.get(true);

            if (attachmentsHandlingList != null)
                for (HREmployeeReasonAttachmentsHandling attachmentsHandling : attachmentsHandlingList)
                    switch (attachmentsHandling.getMandatoryBehaviourValue())
                    {

                        case "T":

                            hasMandatoryAttachmentsOnApprove = true;
                            break;
                    }
        }

        return hasMandatoryAttachmentsOnApprove;
    }

    /**
     * Approver-side rules with code R or T make attachments mandatory on rejection, so T covers
     * both approval and rejection.
     */
    public boolean hasMandatoryAttachmentsOnReject()
    {

        boolean hasMandatoryAttachmentsOnReject = false;

        if (this.check_details())
        {

            List<HREmployeeReasonAttachmentsHandling> attachmentsHandlingList = this.reason_attachmentsHandling_map.get(true);

            if (attachmentsHandlingList != null)
                for (HREmployeeReasonAttachmentsHandling attachmentsHandling : attachmentsHandlingList)
                    switch (attachmentsHandling.getMandatoryBehaviourValue())
                    {

                        case "R":
                        case "T":

                            hasMandatoryAttachmentsOnReject = true;
                            break;
                    }
        }

        return hasMandatoryAttachmentsOnReject;
    }

    /**
     * Same status table as mayHasAttachments but without code I, and an unknown code is ignored
     * instead of clearing an earlier match.
     */
    public boolean canDeleteAttachments(boolean pIsApprover, IHRRequest.RequestStatus pRequestStatus)
    {
        boolean canDeleteAttachments = false;

        if (this.check_details())
        {

            List<HREmployeeReasonAttachmentsHandling> attachmentsHandlingList = this.reason_attachmentsHandling_map.get(pIsApprover);

            if (attachmentsHandlingList != null)
                for (HREmployeeReasonAttachmentsHandling attachmentsHandling : attachmentsHandlingList)
                {

                    switch (attachmentsHandling.getCancelBehaviourValue())
                    {

                        case "S":

                            switch (pRequestStatus)
                            {

                                case LocalDraft:
                                case Pending:
                                case Approved:
                                case Rejected:
                                case Canceled:

                                    canDeleteAttachments = true;
                                    break;
                            }
                            break;

                        case "G":

                            switch (pRequestStatus)
                            {

                                case Pending:

                                    canDeleteAttachments = true;
                                    break;
                            }
                            break;

                        case "F":

                            switch (pRequestStatus)
                            {

                                case Approved:
                                case Rejected:
                                case Canceled:

                                    canDeleteAttachments = true;
                                    break;
                            }
                            break;
                    }
                }
        }

        return canDeleteAttachments;
    }

    //endregion

    //region Workflow Usage

    @Override
    public String getSqlSyncOnAllRecords()
    {

        // Narrows the superclass's all-records sync SQL to rows with a positive workflow usage
        // code.
        return super.getSqlSyncOnAllRecords() +
                " where workflow_usage_value > 0";
    }

    /**
     * Runs the class-wide update that resets every row's workflow usage to Unspecified, with no
     * where clause, and returns what executeUpdateDelete reports.
     */
    public static int resetWorklowUsage(errorInfo error)
    {

        DbStatement dbStatement = DbSelector.get().createStatement();

        dbStatement.setSqlString(SQL_RESET_WORKFLOW_USAGE);

        return dbStatement.executeUpdateDelete(error);
    }

    //endregion
}
