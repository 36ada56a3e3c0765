/*
 * Presents a cancellation request (source Attendance_Cancel_MissingStamp or
 * Attendance_Cancel_Justification) through the IHRWorkflowRequestUI contract by forwarding to the
 * request it cancels. factoryByRequest is the way to build one: it checks the request, stores it
 * with its approver flag and picks the module configuration. Form getters read from
 * request.getTargetRequest() behind a null check and fall back to an empty list, empty string,
 * zero value or null. Apart from approver notes, every form setter either signals an illegal
 * condition or does nothing, so the form is read-only. Workflow actions and most can-checks go to
 * the cancellation request itself, while approve, reject and cancel validation is delegated to the
 * target.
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
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.HRRequestAttachmentSE;
import com.renvalor.hrobjects.HRRequestSE;
import com.renvalor.hrobjects.HRRequestWorkFlowActionSE;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.zinterfaces.dms.IZDmsEntryContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Package-private helper. It has no usable state until factoryByRequest fills request, config and
 * approver_mode, because the protected constructor leaves all three unset.
 */
class HRWRequestHelperCancel implements IHRWorkflowRequestUI {

	/**
	 * Just for overriding the public constructor.
	 * Cannot be called externally.
	 */
	protected HRWRequestHelperCancel() {
		super();
	}
	
	/**
	 * Builds the helper for a cancellation request. The request must already reference its target,
	 * because almost every getter below reads from that target.
	 */
	public static IHRWorkflowRequestUI factoryByRequest(HRRequestHRW oper_request) {
		HRWRequestHelperCancel ret_helper;
		// Rejected when there is no target, or when the source is neither of the two attendance
		// cancel sources. For example, a request with a target but a non-cancel source still fails
		// the check.
		if (oper_request.getTargetRequest() == null ||
		   (oper_request.req_source != IHRRequest.RequestSource.Attendance_Cancel_MissingStamp && 
			oper_request.req_source != IHRRequest.RequestSource.Attendance_Cancel_Justification)) {
			
			// Signals the illegal condition through the shared exception helper instead of
			// returning null.
			IllegalConditionException.throwNew();
		}
		
		ret_helper = new HRWRequestHelperCancel();
		ret_helper.request = oper_request;
		// The approver flag is copied into the helper so viewCompany can pass it to the
		// configuration without going back to the request.
		ret_helper.approver_mode = oper_request.approver_mode;
		
		// The approver side reads the configuration of module "AP110" and the requester side reads
		// "AP100". Both are cast to HRModuleConfigHRW, so the registered module configuration must
		// be of that type.
		if (ret_helper.request.approver_mode) 
			ret_helper.config = (HRModuleConfigHRW)AppConfiguration.getModel().getModule("AP110").getModuleConfig();
		else
			ret_helper.config = (HRModuleConfigHRW)AppConfiguration.getModel().getModule("AP100").getModuleConfig();
		
		return ret_helper;
	}

	/**
	 * The cancellation request. It is set once by the factory, and every method dereferences it
	 * without a null check.
	 */
	HRRequestHRW request;
	/**
	 * Module configuration chosen by approver_mode. Only viewCompany reads it, and it guards
	 * against null.
	 */
	HRModuleConfigHRW config;
	/**
	 * True when the helper serves an approver rather than the requesting employee.
	 */
	boolean approver_mode;

	//
	// IHRWorkflowRequestUI implementation
	//
	
	//-------------------------------------------------------------------------------
	//---- Logic ----------------------------------------------------------------------
	//-------------------------------------------------------------------------------

	@Override
	public boolean validateRequest(errorInfo err) {
		// Accepts without checking anything, consistent with canChange returning false: the cancel
		// form has no user input to validate.
		return true;
	}

	@Override
	public boolean validateOnApprove(errorInfo err) {
		// Fails at once if no target can be obtained. The null check uses the overload taking err,
		// then the no-argument getter supplies the object whose own approve validation decides the
		// result.
		return request.getTargetRequest(err) != null && request.getTargetRequest().validateOnApprove(err);
	}

	@Override
	public boolean validateOnReject(errorInfo err) {
		// Same two-step pattern as validateOnApprove, using the target's reject rules.
		return request.getTargetRequest(err) != null && request.getTargetRequest().validateOnReject(err);
	}

	@Override
	public boolean validateOnCancel(errorInfo err) {
		// Same two-step pattern, using the target's cancel rules.
		return request.getTargetRequest(err) != null && request.getTargetRequest().validateOnCancel(err);
	}

	@Override
	public boolean validateReason(errorInfo err) {
		// Accepts unconditionally, since the reason shown is the target's and cannot be changed
		// here.
		return true;
	}

	@Override
	public void createRequest(errorInfo err) {
		// A cancellation is never created through this helper, so the call signals an illegal
		// condition.
		IllegalConditionException.throwNew();
	}

	@Override
	public void doUserCancel(errorInfo err) {
		// Workflow actions act on the cancellation request, not on its target; the request applies
		// the effect to the target itself.
		this.request.doUserCancel(err);
	}

	@Override
	public void doApproverCancel(errorInfo err) {
		this.request.doApproverCancel(err);
	}

	@Override
	public void doApproverChangeNotes(String newnotes, errorInfo err) {
		this.request.doApproverChangeNotes(newnotes, err);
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
	public void doSendAttachments(errorInfo err) {
		// Sending attachments is not supported for cancellations, matching canSendAttachments and
		// maySendAttachments returning false.
		IllegalConditionException.throwNew();
	}

	//-------------------------------------------------------------------------------
	//---- FRM-UI ----------------------------------------------------------------------
	//-------------------------------------------------------------------------------
		
	@Override
	public boolean hasReasonSelection() {
		// The pattern for the boolean capability flags below: false when there is no target,
		// otherwise the target's own answer. The cancel form therefore shows the same fields the
		// original request showed.
		return request.getTargetRequest() != null && request.getTargetRequest().hasReasonSelection();
	}

	@Override
	public List<IHREmployeeReason> getReasons(errorInfo err) {

		// Wraps the target's reasons in a new ArrayList, so callers may modify the returned list
		// without touching the target's list. With no target, the result is an empty list.
		return request.getTargetRequest(err) != null ? 
				new ArrayList<IHREmployeeReason>(request.getTargetRequest().getReasons(err)) :
				new ArrayList<IHREmployeeReason>();
	}
	
	@Override
	public String getReasonDisclaimer() {
		return request.getTargetRequest() != null ? request.getTargetRequest().getReasonDisclaimer() : "";
	}
	
	@Override
	public boolean hasReasonDisclaimer() {
		return request.getTargetRequest() != null &&  request.getTargetRequest().hasReasonDisclaimer();
	}

	@Override
	public boolean hasDate() {
		return request.getTargetRequest() != null && request.getTargetRequest().hasDate();
	}

	@Override
	public boolean hasDate_Start() {
		return request.getTargetRequest() != null &&  request.getTargetRequest().hasDate_Start();
	}

	@Override
	public boolean hasDate_End() {
		return request.getTargetRequest() != null && request.getTargetRequest().hasDate_End();
	}

	@Override
	public boolean hasTime() {
		return request.getTargetRequest() != null && request.getTargetRequest().hasTime();
	}

	@Override
	public boolean hasTime_Start() {
		return request.getTargetRequest() != null && request.getTargetRequest().hasTime_Start();
	}

	@Override
	public boolean hasTime_End() {
		return request.getTargetRequest() != null && request.getTargetRequest().hasTime_End();
	}

	@Override
	public boolean hasQuantity_Hours() {
		return request.getTargetRequest() != null && request.getTargetRequest().hasQuantity_Hours();
	}

	@Override
	public boolean hasQuantity_Event() {
		return request.getTargetRequest() != null && request.getTargetRequest().hasQuantity_Event();
	}

	@Override
	public boolean hasPreNot() {
		return request.getTargetRequest() != null && request.getTargetRequest().hasPreNot();
	}

	@Override
	public boolean hasPostNot() {
		return request.getTargetRequest() != null && request.getTargetRequest().hasPostNot();
	}

	@Override
	public boolean hasDirection() {
		return request.getTargetRequest() != null && request.getTargetRequest().hasDirection();
	}

	@Override
	public boolean hasShiftId() {
		return request.getTargetRequest() != null && request.getTargetRequest().hasShiftId();
	}

	@Override
	public List<IHREmployeeShiftHRW> getListedShifts(errorInfo err) {
		// Unlike getReasons, this returns the target's list itself rather than a copy, so changes
		// by the caller reach the target's list.
		return request.getTargetRequest(err) != null ? 
					request.getTargetRequest().getListedShifts(err) : new ArrayList<IHREmployeeShiftHRW>();
	}
	
	@Override
	public boolean hasRestShift() {
		return request.getTargetRequest() != null && request.getTargetRequest().hasRestShift();
	}
	
	@Override
	public boolean hasShiftStampPairs() {
		return request.getTargetRequest() != null && request.getTargetRequest().hasShiftStampPairs();
	}

	@Override 
	public boolean hasJustificationBehaviour() {
		// A behaviour counts as present when the target offers at least one selectable
		// justification behaviour. For example, a size of 0 gives false.
		return request.getTargetRequest() != null &&  request.getTargetRequest().getSelectableJustificationBehaviours().size() > 0;
	}

	@Override 
	public List<IHRRequestJustificationBehaviourItem> getAllowedJustificationBehaviourItems() {
		// Returns the target's item list directly. With no target, a fresh empty list is returned
		// so the caller never receives null.
		return request.getTargetRequest() != null ? 
				request.getTargetRequest().getSelectableJustificationBehaviourItems() : 
				new ArrayList<IHRRequestJustificationBehaviourItem>();
	}

	@Override
	public int getNotesBehaviour() {
		// Falls back to 0 when there is no target. The meaning of 0 depends on the constants used
		// by the target's getNotesBehaviour.
		return request.getTargetRequest() != null ? request.getTargetRequest().getNotesBehaviour() : 0;
	}
	
	@Override
	public List<IHREmployeeReasonCause> getListedNotes() {
		return request.getTargetRequest() != null ? request.getTargetRequest().getListedNotes() : 
											  new ArrayList<IHREmployeeReasonCause>();
	}

	@Override
	public boolean hasMandatoryNotes() {
		return request.getTargetRequest() != null && request.getTargetRequest().hasMandatoryNotes();
	}

	@Override
	public boolean hasInfos(Context context) {
		return request.getTargetRequest() != null && request.getTargetRequest().hasInfos(context);
	}

	@Override
	public List<IHREmployeeReasonHRW_ReasonInfo> getInfosConfig(Context context) {
		return request.getTargetRequest() != null ? 
				request.getTargetRequest().getInfosConfig(context) : 
				new ArrayList<IHREmployeeReasonHRW_ReasonInfo>();
	}
	
	@Override
	public boolean hasMandatoryInfos() {
		return request.getTargetRequest() != null &&  request.getTargetRequest().hasMandatoryInfos();
	}
	
	@Override
	public boolean hasJobOrder() {
		return request.getTargetRequest() != null && request.getTargetRequest().hasJobOrder();
	}

	@Override
	public List<IHREmployeeReasonJobOrder> getJobOrders() {
		return request.getTargetRequest() != null ? 
				request.getTargetRequest().getJobOrders() : 
				new ArrayList<IHREmployeeReasonJobOrder>();
	}

	@Override
	public boolean hasMandatoryJobOrder() {
		return request.getTargetRequest() != null && request.getTargetRequest().hasMandatoryJobOrder();
	}

	@Override
	public boolean hasTargetApprovers() {
		// The target's hasApprovers answers the interface's hasTargetApprovers question.
		return request.getTargetRequest() != null && request.getTargetRequest().hasApprovers();
	}

	@Override
	public List<IHREmployeeReasonHRW_ApproverInfo> getTargetApprovers() {
		return request.getTargetRequest() != null ? 
				request.getTargetRequest().getTargetApprovers() : 
				new ArrayList<IHREmployeeReasonHRW_ApproverInfo>();
	}
	
	@Override
	public boolean hasMandatoryTargetApprover() {
		return request.getTargetRequest() != null &&  request.getTargetRequest().hasMandatoryTargetApprover();
	}
	
	@Override
	public boolean canRequestChangeApproverNotes() {
		// Permission checks read the cancellation request's state, not the target's, because they
		// govern actions on the cancellation itself.
		return request.canChangeApproverNotes();
	}

	@Override
	public boolean canRequestApproverApprove() {
		return request.canApproverApprove();
	}

	@Override
	public boolean hasMandatoryApproverNotesApprove() {
		// Whether approving needs notes follows the target's rules, even though
		// canRequestApproverApprove is answered by the cancellation request.
		return request.getTargetRequest() != null &&  request.getTargetRequest().hasMandatoryApproverNotesApprove();
	}

	@Override
	public boolean canRequestApproverReject() {
		return request.canApproverReject();
	}

	@Override
	public boolean hasMandatoryApproverNotesReject() {
		return request.getTargetRequest() != null && request.getTargetRequest().hasMandatoryApproverNotesReject();
	}

	@Override
	public boolean canRequestApproverCancel() {
		return request.canApproverCancel();
	}

	@Override
	public boolean canRequestUserCancel() {
		return request.canUserCancel();
	}

	@Override
	public boolean hasMandatoryApproverNotesCancel() {
		return request.getTargetRequest() != null && request.getTargetRequest().hasMandatoryApproverNotesCancel();
	}

	@Override
	public boolean canShowWorkflowInfo() {
		return request.canShowWorkflowInfo();
	}

	@Override
	public boolean viewCompany() {
		// Shows the company only when a configuration was loaded and it reports several companies
		// for the current side (approver or requester).
		return config != null &&  config.hasMultipleCompanies(approver_mode);
	}

	@Override
	public IHRRequestHRW getRequest() {
		// Returns the cancellation request, not its target.
		return request;
	}

	@Override
	public IHRPersonInfo getPersonInfo() {
		return request.getPersonInfo();
	}

	@Override
	public TreeSet<IHRDate> getReferencedDates() {
		// Expands the target's date range into single days and puts them in a TreeSet, which
		// orders them by natural ordering and drops duplicates. For example, a range from the 3rd
		// to the 5th yields the 3rd, 4th and 5th.
		return request.getTargetRequest() != null ? 
				new TreeSet<IHRDate>(request.getTargetRequest().getDateRange().getDayList()) : 
				new TreeSet<IHRDate>();
	}
	
	@Override
	public IHRDate getTargetDate() {
		// The target date is the target's start date. HRDate.zero() stands in when there is no
		// target, so callers get an object rather than null.
		return request.getTargetRequest() != null ? request.getTargetRequest().getStartDate() : HRDate.zero();
	}

	@Override
	public IHREmployeeReasonHRW getReason() {
		return request.getTargetRequest() != null ? request.getTargetRequest().getReason() : null;
	}

	@Override
	public void setReason(IHREmployeeReason newValue, errorInfo err) {
		// The reason belongs to the target and cannot be changed through a cancellation, so this
		// signals an illegal condition. The other form setters below that throw do so for the same
		// reason.
		IllegalConditionException.throwNew();
	}

	@Override
	public IHRDate getStartDate() {
		return request.getTargetRequest() != null ? request.getTargetRequest().getStartDate() : HRDate.zero();
	}

	@Override
	public void setStartDate(IHRDate newValue) {
		IllegalConditionException.throwNew();
	}

	@Override
	public IHRDate getEndDate() {
		return request.getTargetRequest() != null ? request.getTargetRequest().getEndDate() : HRDate.zero();
	}

	@Override
	public void setEndDate(IHRDate newValue) {
		IllegalConditionException.throwNew();
	}

	@Override
	public IHRDate getDate() {
		return request.getTargetRequest() != null ? request.getTargetRequest().getDate() : HRDate.zero();
	}

	@Override
	public void setDate(IHRDate newValue) {
		IllegalConditionException.throwNew();
	}

	@Override
	public String getNotes_Free() {
		return request.getTargetRequest() != null ? request.getTargetRequest().getNotes_Free() : "";
	}

	@Override
	public void setNotes_Free(String newvalue) {
		IllegalConditionException.throwNew();
	}

	@Override
	public IHREmployeeReasonCause getNotes_Listed() {
		return request.getTargetRequest() != null ? request.getTargetRequest().getNotes_Listed() : null;
	}

	@Override
	public void setNotes_Listed(IHREmployeeReasonCause newvalue) {
		IllegalConditionException.throwNew();
	}

	@Override
	public int getJustificationBehaviour() {
		// Read from the cancellation request itself rather than from the target, unlike most
		// getters in this section.
		return request.getJustificationBehaviour();
	}

	@Override
	public void setJustificationBehaviour(IHRRequestJustificationBehaviourItem newvalue) {
		IllegalConditionException.throwNew();
	}

	@Override
	public IHRRequestJustificationBehaviourItem getJustificationBehaviourItem() {
		return request.getJustificationBehaviourItem();
	}

	@Override
	public IHRSpecializedTime getStartTime() {
		return request.getTargetRequest() != null ? 
				request.getTargetRequest().getStartTime() : 
				HRSpecializedTime.zero();
	}

	@Override
	public void setStartTime(IHRSpecializedTime newValue) {
		IllegalConditionException.throwNew();
	}

	@Override
	public IHRSpecializedTime getEndTime() {
		return request.getTargetRequest() != null ? 
				request.getTargetRequest().getEndTime() : 
				HRSpecializedTime.zero();
	}

	@Override
	public void setEndTime(IHRSpecializedTime newValue) {
		IllegalConditionException.throwNew();
	}

	@Override
	public IHRSpecializedTime getTime() {
		return request.getTargetRequest() != null ? 
				request.getTargetRequest().getTime() : 
				HRSpecializedTime.zero();
	}

	@Override
	public void setTime(IHRSpecializedTime newValue) {
		IllegalConditionException.throwNew();
	}

	@Override
	public boolean getIsPreNot() {
		// Maps to the target's workflow pre-notice flag rather than a plain getIsPreNot, and is
		// false when there is no target.
		return request.getTargetRequest() != null && request.getTargetRequest().getWorkflowIsPreNot();
	}

	@Override
	public void setIsPreNot(boolean value) {
		IllegalConditionException.throwNew();
	}

	@Override
	public boolean getIsPostNot() {
		// Same mapping as getIsPreNot, using the target's workflow post-notice flag.
		return request.getTargetRequest() != null && request.getTargetRequest().getWorkflowIsPostNot();
	}

	@Override
	public void setIsPostNot(boolean value) {
		IllegalConditionException.throwNew();
	}

	@Override
	public IHRStamp.Direction getDirection() {
		// Direction.Unspecified is the fallback when there is no target.
		return request.getTargetRequest() != null ? 
				request.getTargetRequest().getDirection() : 
				IHRStamp.Direction.Unspecified;
	}

	@Override
	public void setDirection(IHRStamp.Direction newvalue) {
		IllegalConditionException.throwNew();
	}

	@Override
	public IHRInterval getQuantity_Hours() {
		return request.getTargetRequest() != null ? 
				request.getTargetRequest().getQuantity_Hours() : 
				HRInterval.zero();
	}

	@Override
	public void setQuantity_Hours(IHRInterval newvalue) {
		IllegalConditionException.throwNew();
	}

	@Override
	public float getQuantity_Event() {
		// Event quantity falls back to 0f without a target, while hours fall back to
		// HRInterval.zero().
		return request.getTargetRequest() != null ? 
				request.getTargetRequest().getQuantity_Event() : 
				0f;
	}

	@Override
	public void setQuantity_Event(float newvalue) {
		IllegalConditionException.throwNew();
	}

	@Override
	public int getTargetApproverUserId() {
		// Reads the target's local approver user id. 0 is returned when there is no target.
		return request.getTargetRequest() != null ? 
				request.getTargetRequest().getLocalTargetApproverUserId() : 
				0;
	}

	@Override
	public void setTargetApproverUserId(int newvalue) {
		IllegalConditionException.throwNew();
	}

	@Override
	public IHREmployeeReasonJobOrder getJobOrder() {
		return request.getTargetRequest() != null ? request.getTargetRequest().getJobOrder() : null;
	}

	@Override
	public void setJobOrder(IHREmployeeReasonJobOrder newvalue) {
		IllegalConditionException.throwNew();
	}

	@Override
	public boolean getIsRestShift() {
		return request.getTargetRequest() != null && request.getTargetRequest().getIsRestShift();
	}

	@Override
	public void setIsRestShift(boolean newValue) {
		IllegalConditionException.throwNew();
	}

	@Override
	public IHREmployeeShiftHRW getShift() {
		return request.getTargetRequest() != null ? request.getTargetRequest().getShift() : null;
	}

	@Override
	public void setShift(IHREmployeeShiftHRW newValue) {
		IllegalConditionException.throwNew();
	}

	@Override
	public String getShiftId() {
		return request.getTargetRequest() != null ? request.getTargetRequest().getShiftId() : "";
	}

	@Override
	public String getShiftDescription(Context context) {
		return request.getTargetRequest() != null ? request.getTargetRequest().getShiftDescription(context) : "";
	}

	@Override
	public String getShiftStampsCaption(int stampindex, Context context) {
		// Returns an empty caption when there is no target. Otherwise the stamp index is passed
		// unchanged, so any range check happens in the target.
		return request.getTargetRequest() != null ? 
				request.getTargetRequest().getShiftStampsCaption(stampindex, context) : "";
	}

	@Override
	public List<IHRStampPair> getStampPairs() {
		return request.getTargetRequest() != null ? 
				request.getTargetRequest().getStampPairs() : 
				new ArrayList<IHRStampPair>();
	}

	@Override
	public IHRInterval getDuration() {
		return request.getTargetRequest() != null ? 
				request.getTargetRequest().getDuration() : 
				HRInterval.zero();
	}

	@Override
	public IHRSpecializedTime getShiftStartTime(int stampindex) {
		return request.getTargetRequest() != null ? 
				request.getTargetRequest().getShiftStartTime(stampindex) : 
				HRSpecializedTime.zero();
	}

	@Override
	public void setShiftStartTime(IHRSpecializedTime newvalue, int stampindex) {
		IllegalConditionException.throwNew();
	}

	@Override
	public IHRSpecializedTime getShiftEndTime(int stampindex) {
		return request.getTargetRequest() != null ? 
				request.getTargetRequest().getShiftEndTime(stampindex) : 
				HRSpecializedTime.zero();
	}

	@Override
	public void setShiftEndTime(IHRSpecializedTime newvalue, int stampindex) {
		IllegalConditionException.throwNew();
	}

	@Override
	public String getInfo_Free(IHREmployeeReasonInfo owner) {
		return request.getTargetRequest() != null ? request.getTargetRequest().getInfo_Free(owner) : "";
	}

	@Override
	public void setInfo_Free(IHREmployeeReasonInfo owner, String value) {
		IllegalConditionException.throwNew();
	}

	@Override
	public IHREmployeeReasonInfoDetail getInfo_Listed(IHREmployeeReasonInfo owner) {
		return request.getTargetRequest() != null ? request.getTargetRequest().getInfo_Listed(owner) : null;
	}

	@Override
	public void setInfo_Listed(IHREmployeeReasonInfoDetail newvalue) {
		IllegalConditionException.throwNew();
	}

	@Override
	public String getApproverNotes() {
		// Approver notes live on the workflow object of the cancellation request. An empty string
		// is returned when that object is absent.
		return this.request.getWorkflowDao()!= null ? this.request.getWorkflowDao().getLocalNotes() : "";
	}

	@Override
	public void setApproverNotes(String newNotes) {
		// The only form value this helper writes. It stores the notes locally on the workflow
		// object, and the workflow actions send them on approve, reject or cancel.
		this.request.getWorkflowDao().setLocalNotes(newNotes);
	}

	@Override
	public boolean hasRequestError() {
		// Reports the error state of the cancellation request, not of its target.
		return this.request.hasErrorStatus();
	}

	@Override
	public boolean hasWorkflowError() {
		// False when the request has no workflow object yet.
		return this.request.getWorkflowDao() != null && this.request.getWorkflowDao().hasErrorStatus();
	}

	@Override
	public IHRDbBidirectionalSE getErrorSE(errorInfo err) {
		// Loads the stored record behind the first error found, checked in this order: request,
		// workflow action, then attachment. It returns null when none applies or when the load
		// fails.
		HRDbBidirectionalSE local_se = null;
		
		if (hasRequestError()) {
			// Request error
			local_se = new HRRequestSE();
			((HRRequestSE)local_se).setPrimaryKeyFromSourceDao(this.request);
			// Discards the half-built record if the lookup by primary key fails or leaves err not
			// all-ok, so callers only see a loaded record or null.
			if (!local_se.getByPrimaryKey(err) || !err.isAllOk())
				local_se = null;
		}
		else if (hasWorkflowError()) {
			// Workflow error
			local_se = new HRRequestWorkFlowActionSE();
			((HRRequestWorkFlowActionSE)local_se).setPrimaryKeyFromSourceDao(this.request.getWorkflowDao());
			// The workflow record's key comes from the workflow object, not from the request.
			if (!local_se.getByPrimaryKey(err) || !err.isAllOk())
				local_se = null;
		}
		else if (request.mayHasAttachments()) {
			// Attachment Error
			local_se = new HRRequestAttachmentSE();			
			((HRRequestAttachmentSE)local_se).setPrimaryKeyFromSourceDao(this.request);
			if (!local_se.getByPrimaryKey(err) || !err.isAllOk())
				local_se = null;
		}
		
		return local_se;
	}


	//-------------------------------------------------------------------------------
	//---- Local Items ----------------------------------------------------------------------
	//-------------------------------------------------------------------------------
	
	public String getCancelBannerCaption(Context context) {
    	// The banner text is a fixed string resource and does not depend on the target.
    	return context.getString(R.string.request_hrw_cancel_banner_text);
	}

	//-------------------------------------------------------------------------------
	//---- Disabled Items ----------------------------------------------------------------------
	//-------------------------------------------------------------------------------

	@Override
	public boolean canChange() {
		// The cancel form is read-only, so nothing may be edited, consistent with the setters that
		// throw.
		return false;
	}
	
	@Override
	public boolean canChangeJustificationBehaviour() {
		return false;
	}

	/**
	 * A cancellation is not sent from this form, matching createRequest signalling an illegal
	 * condition.
	 */
	@Override
	public boolean canRequestSend() {
		return false;
	}

	@Override
	public boolean hasFutureRequests() {
		return false;
	}

	@Override
	public List<IHRFutureRequestUI> getFutureRequests() {
		// Returns null rather than an empty list. hasFutureRequests returns false, so callers
		// should check it first.
		return null;
	}
	
	@Override
	public boolean mayHasAttachments() {
		return false;
	}

	@Override
	public IZDmsEntryContainer getAttachments() {
		// Returns null, so callers must check hasAttachments before using the container.
		return null;
	}

	@Override
	public boolean hasAttachments() {
		return false;
	}
	
	@Override
	public boolean canSendAttachments() {
		return false;
	}
	
	@Override
	public boolean maySendAttachments() {
		return false;
	}

	@Override
	public boolean hasRelatedSubject() {
		// Related subject and national identifier can be shown from the target, but their setters
		// are no-ops rather than throwing.
		return  request.getTargetRequest() != null && request.getTargetRequest().hasRelatedSubject();
	}
	
	@Override
	public List<IHRRelatedSubject> doListRelatedSubjects(errorInfo err) {
		// Returns null rather than an empty list, since the related subject cannot be chosen here.
		return null;
	}
	
	/**
	 * Accepts the value and ignores it, so the target's related subject stays unchanged.
	 */
	@Override
	public void setRelatedSubject(IHRRelatedSubject newvalue) {
	}
	
	@Override
	public IHRRelatedSubject getRelatedSubject() {
		return request.getTargetRequest() != null ? request.getTargetRequest().getRelatedSubject() : null;
	}
	
	@Override
	public boolean hasNationalIdentifier() {
		return  request.getTargetRequest() != null && request.getTargetRequest().hasNationalIdentifier();
	}
	
	@Override
	public void setNationalIdentifier(String newvalue) {
	}
	
	@Override
	public String getNationalIdentifier() {
		return request.getTargetRequest() != null ? request.getTargetRequest().getNationalIdentifier() : "";
	}
	
	@Override
	public boolean hasAttendanceDayShift() {
		return false;
	}
	
	@Override
	public boolean hasAttendanceStampBar() {
		return false;
	}
	
	@Override
	public boolean hasMissingStampMgr() {
		return false;
	}
	
	@Override
	public IHRWMissingStampMgr getMissingStampMgr() {
		// Null pairs with hasMissingStampMgr returning false.
		return null;
	}

	public IHRDateRange getAllowedDateRange() {
		// No date range restriction applies, because the dates cannot be edited.
		return null;
	}
	
	@Override
	public boolean hasPersonInfo() {
		// Person info is always shown and comes from the cancellation request via getPersonInfo.
		return true;
	}
	
	public boolean hasCancelBanner() {
		// The cancel banner is always shown; its caption comes from getCancelBannerCaption.
		return true;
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
	public boolean hasAttachmentsContext() {
		return false;
	}

	@Override
	public String getAttachmentsContext() {
		return "";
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
	public boolean hasEventDate() {
		// Event date visibility follows the target, but setEventDate below silently ignores new
		// values.
		return request.getTargetRequest() != null && request.getTargetRequest().hasEventDate();
	}

	@Override
	public void setEventDate(IHRDate newValue) {
	}

	@Override
	public IHRDate getEventDate() {
		// Falls back to null, not HRDate.zero() as the other date getters do, so callers must
		// handle null here.
		return request.getTargetRequest() != null ? request.getTargetRequest().getEventDate() : null;
	}

	@Override
	public boolean hasTotalQuantity_Hours() {
		return false;
	}

	@Override
	public IHRInterval getTotalQuantity_Hours() {
		// Null is returned because hasTotalQuantity_Hours is false.
		return null;
	}

	@Override
	public boolean hasTotalQuantity_Event() {
		return false;
	}

	@Override
	public float getTotalQuantity_Events() {
		// Returns 0 because hasTotalQuantity_Event is false.
		return 0;
	}

	@Override
	public boolean hasQuantityCaption() {
		return false;
	}

	@Override
	public String getQuantityCaption(Context context) {
		// Returns null rather than an empty string because hasQuantityCaption is false.
		return null;
	}
}
