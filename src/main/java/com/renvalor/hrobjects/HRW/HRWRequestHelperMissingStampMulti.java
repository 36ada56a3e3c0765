/*
 * Turns one base missing-stamp request into several saved requests, one for each non-empty item
 * kept by a missing-stamp manager, while presenting itself to the UI as a single workflow request.
 * factoryByReason builds the base request, picks the module configuration, then creates and
 * initializes the manager, which receives this helper. Shared data such as date, notes, infos, job
 * order, target approver and attachments is read and written on the base request. Per-stamp fields
 * (time, direction, pre/post notification) are reported as absent here, because each manager item
 * supplies them. validateRequest checks the manager and then the base request, and createRequest
 * saves every generated request in one database transaction.
 */
package com.renvalor.hrobjects.HRW;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.datetime.IHRYearMonth;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbSelector;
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
import com.renvalor.hrinterfaces.HRW.IHRWMissingStampItem;
import com.renvalor.hrinterfaces.HRW.IHRWMissingStampMgr;
import com.renvalor.hrinterfaces.HRW.IHRWorkflowRequestUI;
import com.renvalor.hrinterfaces.IHRDbBidirectionalSE;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRRelatedSubject;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.zinterfaces.dms.IZDmsEntryContainer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

public class HRWRequestHelperMissingStampMulti implements
		IHRWorkflowRequestUI {
	/**
	 * Instances are meant to come from factoryByReason, which fills the fields after construction;
	 * until then work_request and manager are null, so most delegating methods would fail with a
	 * NullPointerException.
	 */
	protected HRWRequestHelperMissingStampMulti() {

	}

	/**
	 * Module configuration chosen in factoryByReason, module AP110 for approvers and AP100
	 * otherwise; read by viewCompany and the attachments-context methods.
	 */
	HRModuleConfigHRW config;

	/**
	 * May be null, which hasPersonInfo and hasAttendanceStampBar check for.
	 */
	IHRPersonInfo work_person_info;
	/**
	 * Template request that the UI edits; it is not saved here, but its reason, employee, date
	 * range and workflow level, plus the data copied by CopyRequestData, go into each generated
	 * request.
	 */
	HRRequestHRW work_request;
	boolean approver_mode;

	/**
	 * Assigned only after its init succeeds, so a helper returned by factoryByReason always has
	 * one.
	 */
	HRWMissingStampMgr manager;

	/**
	 * Null until createRequest runs, then replaced by a fresh list on every call; after a failed
	 * run it can still hold requests whose saves were rolled back, so callers should check err
	 * first.
	 */
	List<HRRequestHRW> generated_requests;

	/**
	 * Builds and saves one request per non-empty manager item inside a single transaction,
	 * stopping at the first error so that either every request is committed or the whole batch is
	 * rolled back.
	 */
	protected void create_requests(errorInfo err)
	{
		generated_requests = new ArrayList<HRRequestHRW>();

		DbContext DB = DbSelector.get();
		// If the transaction cannot start, nothing is created and generated_requests stays empty.
		DB.beginTransaction(err);

		if (err.isAllOk())
		{
			for (IHRWMissingStampItem new_item : manager.getItems())
			{
				// Empty items are skipped, so three items with one empty yield two requests.
				if (new_item.is_empty())
					continue;

				HRRequestHRW new_request = HRRequestHRW.factoryRequestHRW(
						work_request.getReason(),
						work_request.getEmpIdent(),
						work_request.getDateRange(),
						work_request.getWorkflowLevel(),
						approver_mode,
						0,
						err);

				// Breaking out leaves err failed, which sends control to the rollback below.
				if (!err.isAllOk())
					break;

				// The per-item values are set after this copy, so each request keeps its own
				// item's time, direction and notification flags whatever the copy wrote to those
				// fields.
				new_request.CopyRequestData(work_request, err);

				if (!err.isAllOk())
					break;

				new_request.setTime(new_item.getTime());
				new_request.setDirection(new_item.getDirection());
				new_request.setWorkflowIsPreNot(new_item.getIsPreNot());
				new_request.setWorkflowIsPostNot(new_item.getIsPostNot());

				// The save joins the open transaction and becomes permanent only at commit.
				new_request.save(err);

				if (!err.isAllOk())
					break;

				generated_requests.add(new_request);
			}

			// Example: with three items where the second save fails, the first request is rolled
			// back with the rest, yet the list still holds it as its single entry.
			if (err.isAllOk())
				DB.commit(err);
			else
				DB.rollBack(err);
		}
	}


	/**
	 * Builds a helper only for the missing-stamp reason, whose id must equal the literal checked
	 * below; a different reason triggers IllegalConditionException.throwNew. It returns null
	 * whenever building the base request or initializing the manager sets err.
	 */
	public static IHRWorkflowRequestUI factoryByReason(
			HREmployeeReasonHRW reason,
			IHRPersonInfo work_person_info,
			IHRDateRange date_range,
			boolean approver,
			errorInfo err
			)
	{
		if (!StringUtilities.Equal(reason.getHrReasonId(), "~~~~MS~~~~"))
			IllegalConditionException.throwNew();


		HRRequestHRW base_request = HRRequestHRW.factoryRequestHRW(
				reason,
				work_person_info.getEmpInfo().getEmpIdent(),
				date_range,
				approver,
				0,
				err);

		if (err.isAllOk())
		{

			HRWRequestHelperMissingStampMulti helper = new HRWRequestHelperMissingStampMulti();
			helper.work_request = base_request;
			helper.approver_mode = approver;

			helper.work_person_info = work_person_info;


			// Approver mode and employee mode read their settings from different modules.
			if (approver)
				helper.config = (HRModuleConfigHRW) AppConfiguration.getModel().getModule("AP110").getModuleConfig();
			else
				helper.config = (HRModuleConfigHRW) AppConfiguration.getModel().getModule("AP100").getModuleConfig();


			// The manager gets a reference to this helper while helper.manager is still null; if
			// init fails, the helper is dropped and null is returned.
			HRWMissingStampMgr missing_mgr = new HRWMissingStampMgr(helper);
			missing_mgr.init(err);
			if (!err.isAllOk()) return null;

			helper.manager = missing_mgr;

			return helper;
		}
		else return null;
	}

	public List<HRRequestHRW> getGeneratedRequests() {
		return generated_requests;
	}

	/**
	 * Short-circuit order: the base request is validated only when the manager's items pass, so
	 * err carries the first failure found.
	 */
	@Override
	public boolean validateRequest(errorInfo err) {
		return
			(manager.validate(err)) &&
			(work_request.validate(true, err));
	}

	@Override
	public void createRequest(errorInfo err) {
		create_requests(err);
	}

	/**
	 * Approve, reject, cancel and approver-note actions apply only to an existing request, never
	 * to one still being composed; these five methods all call throwNew, and the matching can*
	 * methods return false.
	 */
	@Override
	public void doUserCancel(errorInfo err) {
		IllegalConditionException.throwNew();
	}

	@Override
	public void doApproverCancel(errorInfo err) {
		IllegalConditionException.throwNew();
	}

	@Override
	public void doApproverChangeNotes(String new_notes, errorInfo err) {
		IllegalConditionException.throwNew();
	}

	@Override
	public void doApproverApprove(errorInfo err) {
		IllegalConditionException.throwNew();
	}

	@Override
	public void doApproverReject(errorInfo err) {
		IllegalConditionException.throwNew();
	}

	/**
	 * The reason is fixed at creation, so there is nothing to choose from.
	 */
	@Override
	public List<IHREmployeeReason> getReasons(errorInfo err) {
		return new ArrayList<IHREmployeeReason>();
	}

	@Override
	public List<IHREmployeeShiftHRW> getListedShifts(errorInfo err) {
		return new ArrayList<IHREmployeeShiftHRW>();
	}

	@Override
	public boolean canShowWorkflowInfo() {
		return false;
	}

	/**
	 * Returns null rather than an empty list, and hasRelatedSubject reports false.
	 */
	@Override
	public List<IHRRelatedSubject> doListRelatedSubjects(errorInfo err) {
		return null;
	}

	@Override
	public List<IHRRequestJustificationBehaviourItem> getAllowedJustificationBehaviourItems() {
		return new ArrayList<IHRRequestJustificationBehaviourItem>();
	}

	/**
	 * The following notes, infos, job order and approver queries depend on the reason, so they
	 * come straight from the base request.
	 */
	@Override
	public int getNotesBehaviour() {
		return work_request.getNotesBehaviour();
	}

	@Override
	public List<IHREmployeeReasonCause> getListedNotes() {
		return work_request.getListedNotes();
	}

	@Override
	public boolean hasMandatoryNotes() {
		return work_request.hasMandatoryNotes();
	}

	@Override
	public boolean hasInfos(Context cntxt) {
		return work_request.hasInfos(cntxt);
	}

	@Override
	public List<IHREmployeeReasonHRW_ReasonInfo> getInfosConfig(Context cntxt) {
		return work_request.getInfosConfig(cntxt);
	}

	@Override
	public boolean hasMandatoryInfos() {
		return work_request.hasMandatoryInfos();
	}

	@Override
	public boolean hasJobOrder() {
		return work_request.hasJobOrder();
	}

	@Override
	public List<IHREmployeeReasonJobOrder> getJobOrders() {
		return work_request.getJobOrders();
	}

	@Override
	public boolean hasMandatoryJobOrder() {
		return work_request.hasMandatoryJobOrder();
	}

	@Override
	public boolean hasTargetApprovers() {
		return work_request.hasApprovers();
	}

	@Override
	public List<IHREmployeeReasonHRW_ApproverInfo> getTargetApprovers() {
		return work_request.getTargetApprovers();
	}

	@Override
	public boolean hasMandatoryTargetApprover() {
		return work_request.hasMandatoryTargetApprover();
	}

	@Override
	public boolean hasAttendanceDayShift() {
		return false;
	}
	/**
	 * The stamp bar is offered only for a known person outside approver mode.
	 */
	@Override
	public boolean hasAttendanceStampBar() {
		return (work_person_info != null) && (!approver_mode);
	}

	/**
	 * The null check keeps this false when no configuration was set.
	 */
	@Override
	public boolean viewCompany() {
		return (config != null) && config.hasMultipleCompanies(approver_mode);
	}

	@Override
	public boolean hasPersonInfo() {
		return work_person_info != null;
	}

	@Override
	public IHRPersonInfo getPersonInfo() {
		return work_person_info;
	}

	/**
	 * hasFutureRequests reports false, so this should not be reached; the trailing return lets the
	 * method compile after the throwNew call.
	 */
	@Override
	public List<IHRFutureRequestUI> getFutureRequests() {
		IllegalConditionException.throwNew();
		return null;
	}

	@Override
	public IHREmployeeReasonHRW getReason() {
		return work_request.getReason();
	}

	/**
	 * The reason is fixed by factoryByReason and cannot change afterwards.
	 */
	@Override
	public void setReason(IHREmployeeReason reason, errorInfo err) {
		IllegalConditionException.throwNew();
	}

	@Override
	public boolean hasEventDate() {
		return false;
	}

	@Override
	public IHRDate getEventDate() {
		return null;
	}

	/**
	 * Ignored rather than rejected, with hasEventDate reporting false.
	 */
	@Override
	public void setEventDate(IHRDate new_value) {
	}

	/**
	 * Start and end dates are not used; hasDate is true, and the single date comes from getDate.
	 */
	@Override
	public IHRDate getStartDate() {
		return HRDate.zero();
	}

	@Override
	public void setStartDate(IHRDate new_start_date) {
		IllegalConditionException.throwNew();
	}

	@Override
	public IHRDate getEndDate() {
		return HRDate.zero();
	}

	@Override
	public void setEndDate(IHRDate new_end_date) {
		IllegalConditionException.throwNew();
	}

	/**
	 * This date also feeds getTargetDate and getReferencedDates.
	 */
	@Override
	public IHRDate getDate() {
		return work_request.getDate();
	}

	@Override
	public void setDate(IHRDate new_date) {
		work_request.setDate(new_date);
	}

	@Override
	public String getNotes_Free() {
		return work_request.getNotes_Free();
	}

	@Override
	public void setNotes_Free(String new_notes) {
		work_request.setNotes_Free(new_notes);
	}

	@Override
	public IHREmployeeReasonCause getNotes_Listed() {
		return work_request.getNotes_Listed();
	}

	@Override
	public void setNotes_Listed(IHREmployeeReasonCause new_cause) {
		work_request.setNotes_Listed(new_cause);
	}

	@Override
	public boolean hasJustificationBehaviour() {
		return false;
	}

	@Override
	public int getJustificationBehaviour() {
		return 0;
	}

	@Override
	public void setJustificationBehaviour(
			IHRRequestJustificationBehaviourItem item) {
		IllegalConditionException.throwNew();
	}

	@Override
	public IHRRequestJustificationBehaviourItem getJustificationBehaviourItem() {
		return new HRRequestJustificationBehaviourItem(0);
	}

	/**
	 * Times, directions and notification flags are handled per stamp by the manager's items and
	 * copied onto each request in create_requests, so these single-request accessors return
	 * neutral values and their setters call throwNew.
	 */
	@Override
	public boolean hasTime() {
		return false;
	}

	@Override
	public boolean hasTime_Start() {
		return false;
	}

	@Override
	public boolean hasTime_End() {
		return false;
	}

	@Override
	public IHRSpecializedTime getStartTime() {
		return HRSpecializedTime.zero();
	}

	@Override
	public void setStartTime(IHRSpecializedTime value) {
		IllegalConditionException.throwNew();
	}

	@Override
	public IHRSpecializedTime getEndTime() {
		return HRSpecializedTime.zero();
	}

	@Override
	public void setEndTime(IHRSpecializedTime value) {
		IllegalConditionException.throwNew();
	}

	@Override
	public IHRSpecializedTime getTime() {
		return HRSpecializedTime.zero();
	}

	@Override
	public void setTime(IHRSpecializedTime value) {
		IllegalConditionException.throwNew();
	}

	@Override
	public boolean hasPreNot() {
		return false;
	}

	@Override
	public void setIsPreNot(boolean value) {
		IllegalConditionException.throwNew();
	}

	@Override
	public boolean hasPostNot() {
		return false;
	}

	@Override
	public void setIsPostNot(boolean value) {
		IllegalConditionException.throwNew();
	}

	@Override
	public boolean hasDirection() {
		return false;
	}

	@Override
	public IHRStamp.Direction getDirection() {
		return IHRStamp.Direction.Unspecified;
	}

	@Override
	public void setDirection(IHRStamp.Direction value) {
		IllegalConditionException.throwNew();
	}

	@Override
	public boolean hasQuantity_Hours() {
		return false;
	}

	@Override
	public IHRInterval getQuantity_Hours() {
		return HRInterval.zero();
	}

	@Override
	public void setQuantity_Hours(IHRInterval new_value) {
		IllegalConditionException.throwNew();
	}

	@Override
	public boolean hasQuantity_Event() {
		return false;
	}

	@Override
	public float getQuantity_Event() {
		return 0;
	}

	@Override
	public void setQuantity_Event(float new_value) {
		IllegalConditionException.throwNew();
	}

	@Override
	public boolean hasTotalQuantity_Hours() {
		return false;
	}

	/**
	 * Returns null, while getQuantity_Hours returns zero; both are covered by has* methods that
	 * report false.
	 */
	@Override
	public IHRInterval getTotalQuantity_Hours() {
		return null;
	}

	@Override
	public boolean hasTotalQuantity_Event() {
		return false;
	}

	@Override
	public float getTotalQuantity_Events() {
		return 0;
	}

	@Override
	public boolean hasQuantityCaption() {
		return false;
	}

	@Override
	public String getQuantityCaption(Context cntxt) {
		return null;
	}

	@Override
	public boolean getIsPreNot() {
		return false;
	}

	@Override
	public boolean getIsPostNot() {
		return false;
	}

	/**
	 * The target approver is kept in the base request's local field, so the same value is carried
	 * into each generated request.
	 */
	@Override
	public int getTargetApproverUserId() {
		return work_request.getLocalTargetApproverUserId();
	}

	@Override
	public void setTargetApproverUserId(int new_value) {
		work_request.setLocalTargetApproverUserId(new_value);
	}

	@Override
	public IHREmployeeReasonJobOrder getJobOrder() {
		return work_request.getJobOrder();
	}

	@Override
	public void setJobOrder(IHREmployeeReasonJobOrder order) {
		work_request.setJobOrder(order);
	}

	@Override
	public IHRDateRange getAllowedDateRange() {
		return null;
	}

	@Override
	public boolean hasDate_Start() {
		return false;
	}

	@Override
	public boolean hasDate_End() {
		return false;
	}

	@Override
	public boolean getIsRestShift() {
		return false;
	}

	@Override
	public void setIsRestShift(boolean value) {
		IllegalConditionException.throwNew();
	}

	@Override
	public IHREmployeeShiftHRW getShift() {
		return null;
	}

	@Override
	public boolean hasRestShift() {
		return false;
	}

	@Override
	public void setShift(IHREmployeeShiftHRW new_value) {
		IllegalConditionException.throwNew();
	}

	@Override
	public boolean hasShiftId() {
		return false;
	}

	@Override
	public String getShiftId() {
		return "";
	}

	@Override
	public String getShiftDescription(Context cntxt) {
		return "";
	}

	@Override
	public List<IHRStampPair> getStampPairs() {
		return new ArrayList<IHRStampPair>();
	}

	@Override
	public String getShiftStampsCaption(int shift_index, Context cntxt) {
		return "";
	}

	@Override
	public boolean hasShiftStampPairs() {
		return false;
	}

	@Override
	public IHRInterval getDuration() {
		return HRInterval.zero();
	}

	@Override
	public IHRSpecializedTime getShiftStartTime(int shift_index) {
		return HRSpecializedTime.zero();
	}

	@Override
	public void setShiftStartTime(IHRSpecializedTime value, int shift_index) {
		IllegalConditionException.throwNew();
	}

	@Override
	public IHRSpecializedTime getShiftEndTime(int shift_index) {
		return HRSpecializedTime.zero();
	}

	@Override
	public void setShiftEndTime(IHRSpecializedTime value, int shift_index) {
		IllegalConditionException.throwNew();
	}

	@Override
	public boolean hasReasonSelection() {
		return false;
	}

	@Override
	public boolean hasCancelBanner() {
		return false;
	}

	@Override
	public String getCancelBannerCaption(Context cntxt) {
		return "";
	}

	@Override
	public boolean hasReasonDisclaimer() {
		return false;
	}

	@Override
	public String getReasonDisclaimer() {
		return null;
	}

	/**
	 * The date is the only field this helper edits directly, through getDate and setDate.
	 */
	@Override
	public boolean hasDate() {
		return true;
	}

	@Override
	public String getInfo_Free(IHREmployeeReasonInfo info) {
		return work_request.getInfo_Free(info);
	}

	@Override
	public void setInfo_Free(IHREmployeeReasonInfo info, String text) {
		work_request.setInfo_Free(info, text);
	}

	@Override
	public IHREmployeeReasonInfoDetail getInfo_Listed(IHREmployeeReasonInfo info) {
		return work_request.getInfo_Listed(info);
	}

	@Override
	public void setInfo_Listed(IHREmployeeReasonInfoDetail detail) {
		work_request.setInfo_Listed(detail);
	}

	@Override
	public String getApproverNotes() {
		return "";
	}

	@Override
	public void setApproverNotes(String value) {
		IllegalConditionException.throwNew();
	}

	@Override
	public boolean canChange() {
		return true;
	}

	@Override
	public boolean canChangeJustificationBehaviour() {
		return false;
	}

	@Override
	public boolean canRequestUserCancel() {
		return false;
	}

	@Override
	public boolean canRequestApproverApprove() {
		return false;
	}

	@Override
	public boolean canRequestApproverReject() {
		return false;
	}

	@Override
	public boolean canRequestApproverCancel() {
		return false;
	}

	@Override
	public boolean canRequestChangeApproverNotes() {
		return false;
	}

	@Override
	public boolean hasMandatoryApproverNotesApprove() {
		return false;
	}

	@Override
	public boolean hasMandatoryApproverNotesReject() {
		return false;
	}

	@Override
	public boolean hasMandatoryApproverNotesCancel() {
		return false;
	}

	@Override
	public boolean validateReason(errorInfo err) {
		return true;
	}

	@Override
	public boolean validateOnApprove(errorInfo err) {
		return true;
	}

	@Override
	public boolean validateOnReject(errorInfo err) {
		return true;
	}

	@Override
	public boolean validateOnCancel(errorInfo err) {
		return true;
	}

	@Override
	public boolean hasRequestError() {
		return false;
	}

	@Override
	public IHRDbBidirectionalSE getErrorSE(errorInfo err) {
		return null;
	}

	@Override
	public boolean hasWorkflowError() {
		return false;
	}

	/**
	 * No single request exists; the saved ones are reached through getGeneratedRequests after
	 * createRequest.
	 */
	@Override
	public IHRRequestHRW getRequest() {
		return null;
	}

	/**
	 * A one-element set, so the whole batch refers only to the date of the base request.
	 */
	@Override
	public TreeSet<IHRDate> getReferencedDates() {
		return new TreeSet<IHRDate>(Collections.singleton(getTargetDate()));
	}

	@Override
	public IHRDate getTargetDate() {
		return getDate();
	}

	@Override
	public boolean hasRefMonth() {
		return false;
	}

	@Override
	public IHRYearMonth getRefMonth() {
		return null;
	}

	@Override
	public boolean canRequestSend() {
		return true;
	}

	@Override
	public boolean mayHasAttachments() {
		return work_request.mayHasAttachments();
	}

	@Override
	public boolean hasAttachments() {
		return work_request.hasAttachments();
	}

	@Override
	public IZDmsEntryContainer getAttachments() {
		return work_request.getAttachments();
	}

	@Override
	public boolean maySendAttachments() {
		return work_request.maySendAttachments();
	}

	@Override
	public boolean canSendAttachments() {
		return work_request.canSendAttachments();
	}

	@Override
	public void doSendAttachments(errorInfo err) {
		work_request.doSendAttachments(err);
	}

	@Override
	public String getNationalIdentifier() {
		return null;
	}

	@Override
	public void setNationalIdentifier(String new_value) {
	}

	@Override
	public boolean hasNationalIdentifier() {
		return false;
	}

	@Override
	public boolean hasFutureRequests() {
		return false;
	}

	/**
	 * Tells the UI to edit stamps through getMissingStampMgr instead of the single-request time
	 * and direction fields.
	 */
	@Override
	public boolean hasMissingStampMgr() {
		return true;
	}

	@Override
	public IHRWMissingStampMgr getMissingStampMgr() {
		return manager;
	}

	@Override
	public boolean hasOvertimeElements() {
		return false;
	}

	@Override
	public IHROvertimeElementsManager getOvertimeElementsManager() {
		return null;
	}

	@Override
	public boolean hasRelatedSubject() {
		return false;
	}

	@Override
	public IHRRelatedSubject getRelatedSubject() {
		return null;
	}

	@Override
	public void setRelatedSubject(IHRRelatedSubject subject) {
	}

	/**
	 * Both attachment-context values come from the module configuration picked in factoryByReason.
	 */
	@Override
	public boolean hasAttachmentsContext() {
		return config.hasAttachmentsContext();
	}

	@Override
	public String getAttachmentsContext() {
		return config.getAttachmentsContext();
	}

}
