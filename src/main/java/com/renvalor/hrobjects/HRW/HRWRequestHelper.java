/*
 * Adapts one HRRequestHRW workflow request to the IHRWorkflowRequestUI contract. A helper comes
 * from factoryByReason, which builds a new request for a reason, employee and date range, or from
 * factoryByRequest, which wraps an existing request and loads the module configuration for
 * approver or user mode. Nearly every method forwards to the wrapped request. setReason can swap
 * in a new request that carries over the old data, so callers should re-read getRequest afterwards
 * rather than keep the earlier instance. createRequest saves inside a database transaction, and a
 * group of capability checks near the end return fixed answers for this kind of request.
 */
package com.renvalor.hrobjects.HRW;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.datetime.IHRYearMonth;
import com.renvalor.commonobjects.error.errorInfo;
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
import com.renvalor.hrinterfaces.HRW.IHRWMissingStampMgr;
import com.renvalor.hrinterfaces.HRW.IHRWorkflowRequestUI;
import com.renvalor.hrinterfaces.IHRDbBidirectionalSE;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRRelatedSubject;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;
import com.renvalor.hrobjects.HRRequestAttachmentSE;
import com.renvalor.hrobjects.HRRequestSE;
import com.renvalor.hrobjects.HRRequestWorkFlowActionSE;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.zinterfaces.dms.IZDmsEntryContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

class HRWRequestHelper implements IHRWorkflowRequestUI {
	/**
	 * Copied from the wrapped request when the helper is built. It decides which module
	 * configuration is loaded and is passed to the configuration when viewCompany is asked.
	 */
	protected boolean approver_mode;
	/**
	 * The wrapped request that nearly every method forwards to. setReason can replace it, so any
	 * reference taken from getRequest before a reason change points to the discarded instance.
	 */
	protected HRRequestHRW request;
	/**
	 * Module configuration for the current mode. viewCompany checks it for null, but the
	 * attachment-context methods use it directly, so they require it to be present.
	 */
	protected HRModuleConfigHRW config;
	/**
	 * internal constructor for factory use
	 */
	protected HRWRequestHelper(){}
	/**
	 * builds the helper around an already created request,
	 * picking the approver or user module configuration
	 */
	public static HRWRequestHelper factoryByRequest(HRRequestHRW request)
	{
		// The constructor is empty, so every field is assigned here right after creation.
		HRWRequestHelper newItem=new HRWRequestHelper();
		newItem.request=request;
		// The mode is read from the request rather than taken as a parameter, so the configuration
		// always matches the mode the request was built with.
		newItem.approver_mode=request.approver_mode;
		// Approver mode uses module "AP110" and user mode uses "AP100". The cast throws
		// ClassCastException if that module's configuration is not an HRModuleConfigHRW.
		if (newItem.approver_mode) newItem.config=(HRModuleConfigHRW)AppConfiguration.getModel().getModule("AP110").getModuleConfig();
		else newItem.config=(HRModuleConfigHRW)AppConfiguration.getModel().getModule("AP100").getModuleConfig();
		return newItem;
	}
	/**
	 * static factory method
	 */
	public static HRWRequestHelper factoryByReason(HREmployeeReasonHRW reason,IHRPersonInfo person_info,IHRDateRange dateRangeRequest,boolean approver_mode,errorInfo err)
	{
		// Stays null when the request factory returns null; err then holds the reason for the
		// failure.
		HRWRequestHelper toRet=null;
		// person_info must not be null, because only its employee identifier is handed to the
		// request factory.
		HRRequestHRW request=HRRequestHRW.factoryRequestHRW(reason,person_info.getEmpInfo().getEmpIdent(),dateRangeRequest,approver_mode,0,err);
		if (request!=null)
		{
			// The full person info is attached after creation, because the factory received only
			// the identifier.
			request.setPersonInfo(person_info);
			toRet=HRWRequestHelper.factoryByRequest(request);
		}
		return toRet;
	}
	/**
	 * create the request
	 */
	protected void create_request(errorInfo err)
	{
		// The save runs inside a transaction on the context returned by DbSelector.
		DbContext ctx=DbSelector.get();
		ctx.beginTransaction(err);
		// If the transaction cannot be started, nothing is saved and no rollback is attempted; err
		// already describes the failure.
		if(err.isAllOk())
		{
			this.request.save(err);
			// Commit only after a clean save. Otherwise the rollback undoes any partial writes,
			// and it reports into the same err object that already holds the save failure.
			if (err.isAllOk())
			{
				ctx.commit(err);
			}
			else
			{
				ctx.rollBack(err);
			}
		}
	}
	@Override
	public boolean validateReason(errorInfo err) {
		// Validation is a static check on the reason class that looks at the wrapped request.
		return HREmployeeReasonHRW.validate(this.request,err);
	}
	@Override
	public boolean validateRequest(errorInfo err) {
		return this.request.validate(false, err);
	}
	@Override
	public boolean validateOnApprove(errorInfo err) {
		return this.request.validateOnApprove(err);
	}
	@Override
	public boolean validateOnReject(errorInfo err) {
		return this.request.validateOnReject(err);
	}
	@Override
	public boolean validateOnCancel(errorInfo err) {
		return this.request.validateOnCancel(err);
	}
	@Override
	public void createRequest(errorInfo err) {
		this.create_request(err);
	}
	@Override
	public void doUserCancel(errorInfo err) {
		this.request.doUserCancel(err);
	}
	@Override
	public void doApproverCancel(errorInfo err) {
		this.request.doApproverCancel(err);
	}
	@Override
	public void doApproverChangeNotes(String txt, errorInfo err) {
		this.request.doApproverChangeNotes(txt, err);
	}
	@Override
	public void doApproverApprove(errorInfo err) {
		this.request.doApproverApprove(err);
	}
	@Override
	public void doApproverReject(errorInfo err) {
		this.request.doApproverReject(err);
	}
	
	@Override
	public boolean canChange() {
		return this.request.canChange();
	}
	@Override
	public boolean hasReasonSelection() {
		return this.request.hasReasonSelection();
	}
	@Override
	public List<IHREmployeeReason> getReasons(errorInfo err) {
		return new ArrayList<IHREmployeeReason>(this.request.getReasons(err));
	}
	@Override
	public boolean hasReasonDisclaimer() {
		return this.request.hasReasonDisclaimer();
	}
	@Override
	public String getReasonDisclaimer() {
		return this.request.getReasonDisclaimer();
	}
	@Override
	public boolean hasDate() {
		return this.request.hasDate();
	}
	@Override
	public boolean hasDate_Start() {
		return this.request.hasDate_Start();
	}
	@Override
	public boolean hasDate_End() {
		return this.request.hasDate_End();
	}
	@Override
	public boolean hasTime() {
		return this.request.hasTime();
	}
	@Override
	public boolean hasTime_Start() {
		return this.request.hasTime_Start();
	}
	@Override
	public boolean hasTime_End() {
		return this.request.hasTime_End();
	}
	@Override
	public boolean hasQuantity_Hours() {
		return this.request.hasQuantity_Hours();
	}
	@Override
	public boolean hasQuantity_Event() {
		return this.request.hasQuantity_Event();
	}
	@Override
	public boolean hasPreNot() {
		return this.request.hasPreNot();
	}
	@Override
	public boolean hasPostNot() {
		return this.request.hasPostNot();
	}
	@Override
	public boolean hasDirection() {
		return this.request.hasDirection();
	}
	@Override
	public boolean hasShiftId() {
		return this.request.hasShiftId();
	}
	@Override
	public List<IHREmployeeShiftHRW> getListedShifts(errorInfo err) {
		return this.request.getListedShifts(err);
	}
	@Override
	public boolean hasRestShift() {
		return this.request.hasRestShift();
	}
	@Override
	public boolean hasShiftStampPairs() {
		return this.request.hasShiftStampPairs();
	}
	@Override
	public boolean hasJustificationBehaviour() {
		// Any selectable behaviour means the choice is shown. With exactly one option it is shown
		// but cannot be changed, as the next method returns false.
		return this.request.getSelectableJustificationBehaviours().size()>0;
	}
	@Override
	public boolean canChangeJustificationBehaviour() {
		// Changing needs an editable request and at least two options. For example, one option
		// gives false, and two options give true only while canChange is true.
		return this.request.canChange() && this.request.getSelectableJustificationBehaviours().size()>1;
	}
	@Override
	public List<IHRRequestJustificationBehaviourItem> getAllowedJustificationBehaviourItems() {
		return this.request.getSelectableJustificationBehaviourItems();
	}
	@Override
	public int getNotesBehaviour() {
		return this.request.getNotesBehaviour();
	}
	@Override
	public List<IHREmployeeReasonCause> getListedNotes() {
		return this.request.getListedNotes();
	}
	@Override
	public boolean hasMandatoryNotes() {
		return this.request.hasMandatoryNotes();
	}
	@Override
	public boolean hasInfos(Context androidContext) {
		return this.request.hasInfos(androidContext);
	}
	@Override
	public List<IHREmployeeReasonHRW_ReasonInfo> getInfosConfig(Context androidContext) {
		return this.request.getInfosConfig(androidContext);
	}
	@Override
	public boolean hasMandatoryInfos() {
		return this.request.hasMandatoryInfos();
	}
	@Override
	public boolean hasJobOrder() {
		return this.request.hasJobOrder();
	}
	@Override
	public List<IHREmployeeReasonJobOrder> getJobOrders() {
		return this.request.getJobOrders();
	}
	@Override
	public boolean hasMandatoryJobOrder() {
		return this.request.hasMandatoryJobOrder();
	}
	@Override
	public boolean hasTargetApprovers() {
		// The interface's "target approvers" question maps to the request's hasApprovers.
		return this.request.hasApprovers();
	}
	@Override
	public List<IHREmployeeReasonHRW_ApproverInfo> getTargetApprovers() {
		return this.request.getTargetApprovers();
	}
	@Override
	public boolean hasMandatoryTargetApprover() {
		return this.request.hasMandatoryTargetApprover();
	}
	@Override
	public boolean canRequestSend() {
		return this.request.canSendRequest();
	}
	@Override
	public boolean canRequestChangeApproverNotes() {
		return this.request.canChangeApproverNotes();
	}
	@Override
	public boolean canRequestApproverApprove() {
		return this.request.canApproverApprove();
	}
	@Override
	public boolean hasMandatoryApproverNotesApprove() {
		return this.request.hasMandatoryApproverNotesApprove();
	}
	@Override
	public boolean canRequestApproverReject() {
		return this.request.canApproverReject();
	}
	@Override
	public boolean hasMandatoryApproverNotesReject() {
		return this.request.hasMandatoryApproverNotesReject();
	}
	@Override
	public boolean canRequestApproverCancel() {
		return this.request.canApproverCancel();
	}
	@Override
	public boolean canRequestUserCancel() {
		// The user cancel action is also offered when the request can only be deleted locally,
		// such as one never sent.
		return this.request.canUserCancel() || this.request.canLocalDelete();
	}
	@Override
	public boolean hasMandatoryApproverNotesCancel() {
		return this.request.hasMandatoryApproverNotesCancel();
	}
	@Override
	public boolean canShowWorkflowInfo() 
	{
		return this.request.canShowWorkflowInfo();
	}
	@Override
	public boolean viewCompany() {
		// Returns false when no configuration was loaded. Otherwise the configuration decides for
		// the current mode.
		return this.config!=null && this.config.hasMultipleCompanies(this.approver_mode);
	}
	@Override
	public IHRPersonInfo getPersonInfo() {
		return this.request.getPersonInfo();
	}
	@Override
	public IHRRequestHRW getRequest() {
		return this.request;
	}
	@Override
	public TreeSet<IHRDate> getReferencedDates() {
		// The day list is copied into a sorted set, so callers get dates in order with duplicates
		// removed, and changing the set does not touch the request.
		return new TreeSet<IHRDate>(this.request.getDateRange().getDayList());
	}
	@Override
	public IHRDate getTargetDate() {
		// The target date is the request's start date.
		return this.request.getStartDate();
	}
	@Override
	public IHREmployeeReasonHRW getReason() {
		return this.request.getReason();
	}
	@Override
	public void setReason(IHREmployeeReason newReason,errorInfo err) {
		// The cast requires the concrete HREmployeeReasonHRW type and throws ClassCastException
		// for any other implementation.
		HREmployeeReasonHRW reason = (HREmployeeReasonHRW)newReason;
		// Selecting the reason that is already set does nothing. The identifiers are compared with
		// equals, so the current reason's identifier must not be null.
		if (this.getReason()==null || !this.getReason().getHrReasonId().equals(newReason.getHrReasonId()))
		{
			// The replacement keeps the old request's employee, date range and approver mode, so
			// the helper's approver_mode and config stay valid without reloading.
			HRRequestHRW newRequest = HRRequestHRW.factoryRequestHRW(reason,this.request.getEmpIdent() , this.request.getDateRange(),this.request.getApproverMode(), 0,err);
			// Both the validation result and err must be clean. If either fails, the current
			// request is kept and err explains the failure.
			if (err.isAllOk() && HREmployeeReasonHRW.validate(newRequest,err) && err.isAllOk())
			{
				// User-entered data moves from the old request to the new one. If the copy fails,
				// the old request stays in place.
				newRequest.CopyRequestData(this.request,err);
				if (err.isAllOk())
				{
					newRequest.setPersonInfo(this.request.getPersonInfo());
					// Done last, so the helper only switches once creation, validation and copy
					// have all succeeded.
					this.request=newRequest;
				}
			}
		}
	}
	@Override
	public IHRDate getStartDate() {
		return this.request.getStartDate();
	}
	@Override
	public void setStartDate(IHRDate startDate) {
		this.request.setStartDate(startDate);
	}
	@Override
	public IHRDate getEndDate() {
		return this.request.getEndDate();
	}
	@Override
	public void setEndDate(IHRDate endDate) {
		this.request.setEndDate(endDate);
	}
	@Override
	public IHRDate getDate() {
		return this.request.getDate();
	}
	@Override
	public void setDate(IHRDate date) {
		this.request.setDate(date);
	}
	@Override
	public String getNotes_Free() {
		return this.request.getNotes_Free();
	}
	@Override
	public void setNotes_Free(String notes_Free) {
		this.request.setNotes_Free(notes_Free);
	}
	@Override
	public IHREmployeeReasonCause getNotes_Listed() {
		return this.request.getNotes_Listed();
	}
	@Override
	public void setNotes_Listed(IHREmployeeReasonCause value) {
		this.request.setNotes_Listed(value);
	}
	@Override
	public int getJustificationBehaviour() {
		return this.request.getJustificationBehaviour();
	}
	@Override
	public void setJustificationBehaviour(IHRRequestJustificationBehaviourItem value) {
		// Stores only the item's numeric behaviour code through the int overload.
		this.setJustificationBehaviour(value.getJustificationBehaviour());
	}

	/**
	 * A public overload outside the interface that sets the raw behaviour code directly.
	 */
	public void setJustificationBehaviour(int value) {
		this.request.setJustificationBehaviour(value);
	}
	@Override
	public IHRRequestJustificationBehaviourItem getJustificationBehaviourItem() {
		return this.request.getJustificationBehaviourItem();
	}
	@Override
	public IHRSpecializedTime getStartTime() {
		return this.request.getStartTime();
	}
	@Override
	public void setStartTime(IHRSpecializedTime startTime) {
		this.request.setStartTime(startTime);
	}
	@Override
	public IHRSpecializedTime getEndTime() {
		return this.request.getEndTime();
	}
	@Override
	public void setEndTime(IHRSpecializedTime endTime) {
		this.request.setEndTime(endTime);
	}
	@Override
	public IHRSpecializedTime getTime() {
		return this.request.getTime();
	}
	@Override
	public void setTime(IHRSpecializedTime time) {
		this.request.setTime(time);
	}
	@Override
	public boolean getIsPreNot() {
		// The pre-notice and post-notice flags map to the request's workflow-prefixed accessors.
		return this.request.getWorkflowIsPreNot();
	}
	@Override
	public void setIsPreNot(boolean f)
	{
		this.request.setWorkflowIsPreNot(f);
	}
	@Override
	public boolean getIsPostNot() {
		return this.request.getWorkflowIsPostNot();
	}
	@Override
	public void setIsPostNot(boolean f)
	{
		this.request.setWorkflowIsPostNot(f);
	}
	@Override
	public IHRStamp.Direction getDirection() {
		return this.request.getDirection();
	}
	@Override
	public void setDirection(IHRStamp.Direction direction) {
		this.request.setDirection(direction);
	}
	@Override
	public IHRInterval getQuantity_Hours() {
		return this.request.getQuantity_Hours();
	}
	@Override
	public void setQuantity_Hours(IHRInterval quantity_Hours) {
		this.request.setQuantity_Hours(quantity_Hours);
	}
	@Override
	public float getQuantity_Event() {
		return this.request.getQuantity_Event();
	}
	@Override
	public void setQuantity_Event(float quantity_Event) {
		this.request.setQuantity_Event(quantity_Event);
	}
	@Override
	public int getTargetApproverUserId() {
		// The target approver is read from, and written to, the request's local field for it.
		return this.request.getLocalTargetApproverUserId();
	}
	@Override
	public void setTargetApproverUserId(int value) {
		this.request.setLocalTargetApproverUserId(value);
	}
	@Override
	public IHREmployeeReasonJobOrder getJobOrder() {
		return this.request.getJobOrder();
	}
	@Override
	public void setJobOrder(IHREmployeeReasonJobOrder value) {
		this.request.setJobOrder(value);
	}
	@Override
	public boolean getIsRestShift() {
		return this.request.getIsRestShift();
	}
	@Override
	public void setIsRestShift(boolean value) {
		this.request.setIsRestShift(value);
	}
	@Override
	public IHREmployeeShiftHRW getShift() {
		return this.request.getShift();
	}
	@Override
	public void setShift(IHREmployeeShiftHRW shift) {
		this.request.setShift(shift);
	}
	@Override
	public String getShiftId() {
		return this.request.getShiftId();
	}
	@Override
	public String getShiftDescription(Context androidContext) {
		return this.request.getShiftDescription(androidContext);
	}
	@Override
	public String getShiftStampsCaption(int index, Context androidContext) {
		return this.request.getShiftStampsCaption(index, androidContext);
	}
	@Override
	public List<IHRStampPair> getStampPairs() {
		return this.request.getStampPairs();
	}
	@Override
	public IHRInterval getDuration() {
		return this.request.getDuration();
	}
	@Override
	public IHRSpecializedTime getShiftStartTime(int index) {
		return this.request.getShiftStartTime(index);
	}
	@Override
	public void setShiftStartTime(IHRSpecializedTime value, int index) {
		this.request.setShiftStartTime(value, index);
	}
	@Override
	public IHRSpecializedTime getShiftEndTime(int index) {
		return this.request.getShiftEndTime(index);
	}
	@Override
	public void setShiftEndTime(IHRSpecializedTime value, int index) {
		this.request.setShiftEndTime(value, index);
	}
	@Override
	public String getInfo_Free(IHREmployeeReasonInfo info) {
		return this.request.getInfo_Free(info);
	}
	@Override
	public void setInfo_Free(IHREmployeeReasonInfo info, String extInfo) {
		this.request.setInfo_Free(info, extInfo);
	}
	@Override
	public IHREmployeeReasonInfoDetail getInfo_Listed(IHREmployeeReasonInfo info) {
		return this.request.getInfo_Listed(info);
	}
	@Override
	public void setInfo_Listed(IHREmployeeReasonInfoDetail extInfoDetail) {
		this.request.setInfo_Listed(extInfoDetail);
	}
	@Override
	public String getApproverNotes() {
		// Returns an empty string instead of null when the request has no workflow record.
		return this.request.getWorkflowDao()!=null ? this.request.getWorkflowDao().getLocalNotes() : "";
	}
	@Override
	public void setApproverNotes(String approverNotes) {
		// Needs an existing workflow record. Unlike the getter, there is no fallback when
		// getWorkflowDao returns null.
		this.request.getWorkflowDao().setLocalNotes(approverNotes);
	}
	@Override
	public boolean hasRequestError() {
		return this.request.hasErrorStatus();
	}
	@Override
	public boolean hasWorkflowError() {
		// A request without a workflow record never reports a workflow error.
		return this.request.getWorkflowDao()!=null && this.request.getWorkflowDao().hasErrorStatus();
	}
	@Override
	public IHRDbBidirectionalSE getErrorSE(errorInfo err) {
		// Checks run in a fixed order: request error, then workflow error, then possible
		// attachments. Only the first matching branch is tried, and null is returned when none
		// matches or the lookup fails.
		IHRDbBidirectionalSE toRet=null;
		if (this.hasRequestError())
		{
			HRRequestSE toRetSE=new HRRequestSE();
			// The lookup object's primary key is copied from the request itself.
			toRetSE.setPrimaryKeyFromSourceDao(this.request);
			// The record is returned only when the lookup finds it and err stays clean.
			if (toRetSE.getByPrimaryKey(err) && err.isAllOk()) toRet=toRetSE;
		}
		else if (this.hasWorkflowError())
		{
			HRRequestWorkFlowActionSE toRetSE=new HRRequestWorkFlowActionSE();
			// The key comes from the workflow record. hasWorkflowError already confirmed that this
			// record exists.
			toRetSE.setPrimaryKeyFromSourceDao(this.request.getWorkflowDao());
			if (toRetSE.getByPrimaryKey(err) && err.isAllOk()) toRet=toRetSE;
		}
		else if (this.mayHasAttachments())
		{
			// Reached when neither record has an error status but the request may carry
			// attachments, so the attachment record is returned instead.
			HRRequestAttachmentSE toRetSE=new HRRequestAttachmentSE();
			toRetSE.setPrimaryKeyFromSourceDao(this.request);
			if (toRetSE.getByPrimaryKey(err) && err.isAllOk()) toRet=toRetSE;
		}
		return toRet;
	}
	@Override
	public boolean mayHasAttachments() {
		return this.request.mayHasAttachments();
	}
	@Override
	public boolean hasAttachments() {
		return this.request.hasAttachments();
	}
	@Override
	public IZDmsEntryContainer getAttachments() {
		return this.request.getAttachments();
	}
	@Override
	public boolean maySendAttachments() {
		return this.request.maySendAttachments();
	}
	@Override
	public boolean canSendAttachments() {
		return this.request.canSendAttachments();
	}
	@Override
	public void doSendAttachments(errorInfo err) {
		this.request.doSendAttachments(err);
	}
	@Override
	public boolean hasAttachmentsContext() {
		// Both attachment-context methods read the module configuration without a null check, so a
		// configuration must have been loaded.
		return this.config.hasAttachmentsContext();
	}
	@Override
	public String getAttachmentsContext() {
		return this.config.getAttachmentsContext();
	}
	@Override
	public boolean hasNationalIdentifier() {
		return this.request.hasNationalIdentifier();
	}
	@Override
	public String getNationalIdentifier() {
		return this.request.getNationalIdentifier();
	}
	@Override
	public void setNationalIdentifier(String nationalIdentifier) {
		this.request.setNationalIdentifier(nationalIdentifier);
	}
	@Override
	public boolean hasRelatedSubject() {
		return this.request.hasRelatedSubject();
	}
	@Override
	public List<IHRRelatedSubject> doListRelatedSubjects(errorInfo err) {
		return this.request.doListRelatedSubjects(err);
	}
	@Override
	public IHRRelatedSubject getRelatedSubject() {
		return this.request.getRelatedSubject();
	}
	@Override
	public void setRelatedSubject(IHRRelatedSubject relatedSubject) {
		this.request.setRelatedSubject(relatedSubject);
	}
	@Override
	public boolean hasEventDate() {
		return this.request.hasEventDate();
	}
	@Override
	public IHRDate getEventDate() {
		return this.request.getEventDate();
	}
	@Override
	public void setEventDate(IHRDate eventDate) {
		this.request.setEventDate(eventDate);
	}
	@Override
	public boolean hasAttendanceStampBar() {
		// This and the following methods give fixed answers for this request type: the stamp bar
		// and person info are always shown, and the other features are always off. Each paired
		// getter returns null or zero to match, so callers should check the has method first.
		return true;
	}
	@Override
	public boolean hasPersonInfo() {
		return true;
	}
	@Override
	public boolean hasQuantityCaption() {
		return false;
	}
	@Override
	public String getQuantityCaption(Context ctx) {
		return null;
	}
	@Override
	public boolean hasTotalQuantity_Event() {
		return false;
	}
	@Override
	public float getTotalQuantity_Events() {
		return 0f;
	}
	@Override
	public boolean hasTotalQuantity_Hours() {
		return false;
	}
	@Override
	public IHRInterval getTotalQuantity_Hours() {
		return null;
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
	public boolean hasCancelBanner() {
		return false;
	}
	@Override
	public String getCancelBannerCaption(Context ctx) {
		return null;
	}
	@Override
	public boolean hasFutureRequests() {
		return false;
	}
	@Override
	public List<IHRFutureRequestUI> getFutureRequests() {
		return null;
	}
	@Override
	public boolean hasAttendanceDayShift() {
		return false;
	}
	@Override
	public IHRDateRange getAllowedDateRange() {
		return null;
	}
	@Override
	public boolean hasMissingStampMgr() {
		return false;
	}
	@Override
	public IHRWMissingStampMgr getMissingStampMgr() {
		return null;
	}
	@Override
	public boolean hasOvertimeElements() {
		return false;
	}
	@Override
	public IHROvertimeElementsManager getOvertimeElementsManager() {
		return null;
	}
}
