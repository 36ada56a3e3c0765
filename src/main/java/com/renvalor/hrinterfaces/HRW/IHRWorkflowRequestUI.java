/*
 * Declares what a screen needs to show, edit and act on one workflow request: the requester,
 * shift, dates, times, quantities, notes, extra infos, attachments, job order and approvers, read
 * through getters and written through setters. Many fields come as a has-query beside a getter,
 * and the user and approver actions come as can-queries, validate methods and do methods. Actions,
 * loaders and validators take an errorInfo argument and declare no checked exceptions. A Context
 * is passed only to methods that build captions or descriptions or that depend on the info
 * configuration.
 */
package com.renvalor.hrinterfaces.HRW;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.datetime.IHRYearMonth;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRDbBidirectionalSE;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRRelatedSubject;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;
import com.renvalor.zinterfaces.dms.IZDmsEntryContainer;

import java.util.List;
import java.util.TreeSet;

public interface IHRWorkflowRequestUI {
    IHRPersonInfo getPersonInfo();
    IZDmsEntryContainer getAttachments();
    int getNotesBehaviour();
    IHRWMissingStampMgr getMissingStampMgr();

    /**
     * The do methods return nothing, so the errorInfo argument is the only way their signatures
     * give a caller to learn of a failure.
     */
    void doApproverCancel ( errorInfo error);
    void doApproverApprove(errorInfo error);
    void doApproverReject  ( errorInfo error);
    void doSendAttachments(errorInfo error);
    void doUserCancel(errorInfo error);
    /**
     * Unlike setApproverNotes, which takes no errorInfo, this action receives the new notes
     * together with an error argument.
     */
    void doApproverChangeNotes(String newNotes, errorInfo error);
    boolean hasShiftId();
    String getShiftId();
    boolean canSendAttachments();
    boolean maySendAttachments();
    boolean canShowWorkflowInfo();
    boolean getIsRestShift();
    String getShiftDescription(Context context);
    boolean hasRestShift();
    IHREmployeeShiftHRW getShift();
    /**
     * The can-queries take no arguments and no errorInfo, so they only say whether an action is
     * available, never why it is not.
     */
    boolean canChange();
    boolean canRequestSend();
    boolean canRequestUserCancel();
    boolean canRequestChangeApproverNotes();
    boolean canRequestApproverApprove();
    boolean canRequestApproverReject();
    boolean canRequestApproverCancel();
    /**
     * Each validate method both returns a boolean and receives an errorInfo, so a caller has two
     * results to handle.
     */
    boolean validateRequest(errorInfo error);
    boolean validateOnApprove(errorInfo error);
    boolean validateOnReject(errorInfo error);
    boolean validateOnCancel(errorInfo error);
    boolean validateReason(errorInfo error);
    /**
     * Listing shifts takes an errorInfo, unlike getShift, which returns the single
     * IHREmployeeShiftHRW of the kind setShift takes.
     */
    List<IHREmployeeShiftHRW> getListedShifts(errorInfo error);
    boolean hasRelatedSubject();
    boolean hasMandatoryApproverNotesApprove();
    boolean hasMandatoryApproverNotesReject();
    boolean hasMandatoryApproverNotesCancel();
    IHRRelatedSubject getRelatedSubject();
    /**
     * getListedNotes returns a list of IHREmployeeReasonCause, while getNotes_Listed and
     * setNotes_Listed deal with a single one.
     */
    List<IHREmployeeReasonCause> getListedNotes();
    IHREmployeeReasonCause getNotes_Listed();
    boolean hasMandatoryNotes();
    boolean hasRequestError();
    boolean hasMissingStampMgr();
    IHRRequestHRW getRequest();
    IHREmployeeReasonJobOrder getJobOrder();
    boolean hasPersonInfo();
    IHRStamp.Direction getDirection();
    List<IHRStampPair> getStampPairs();
    boolean hasDate();
    IHRDate getDate();
    IHRDate getTargetDate();
    boolean hasDate_Start();
    IHRDate getStartDate();
    boolean hasDate_End();
    IHRDate getEndDate();
    boolean hasEventDate();
    IHRDate getEventDate();
    boolean hasTime_Start();
    IHRSpecializedTime getStartTime();
    boolean hasTime_End();
    IHRSpecializedTime getEndTime();
    boolean hasTime();
    IHRSpecializedTime getTime();
    /**
     * getDuration has no has-query beside it, unlike the start, end and single time fields above
     * it.
     */
    IHRInterval getDuration();
    boolean hasQuantity_Event();
    /**
     * Event quantities are float, so a fractional count such as 0.5 fits, while hour quantities
     * use IHRInterval.
     */
    float getQuantity_Event();
    boolean hasQuantity_Hours();
    IHRInterval getQuantity_Hours();
    boolean hasTotalQuantity_Event();
    float getTotalQuantity_Events();
    boolean hasTotalQuantity_Hours();
    IHRInterval getTotalQuantity_Hours();
    boolean hasOvertimeElements();
    IHROvertimeElementsManager getOvertimeElementsManager();
    boolean hasReasonDisclaimer();
    String getReasonDisclaimer();
    String getNationalIdentifier();
    boolean hasNationalIdentifier();
    void setNationalIdentifier(String nationalIdentifier);
    String getNotes_Free();
    void setNotes_Free(String free);
    /**
     * Free-text infos are read and written per IHREmployeeReasonInfo, whereas setInfo_Listed takes
     * only the detail.
     */
    String getInfo_Free(IHREmployeeReasonInfo reasonInfo);
    void setInfo_Free(IHREmployeeReasonInfo reasonInfo, String free);
    IHREmployeeReasonInfoDetail getInfo_Listed(IHREmployeeReasonInfo reasonInfo);
    void setInfo_Listed(IHREmployeeReasonInfoDetail detail);
    String getApproverNotes();
    boolean hasAttachments();
    boolean mayHasAttachments();
    void setApproverNotes(String notes);
    IHRRequestJustificationBehaviourItem getJustificationBehaviourItem();
    void setJustificationBehaviour(IHRRequestJustificationBehaviourItem item);
    IHRDateRange getAllowedDateRange();
    boolean hasDirection();
    boolean canChangeJustificationBehaviour();
    void setDate(IHRDate date);
    void setJobOrder(IHREmployeeReasonJobOrder jobOrder);
    void setDirection(IHRStamp.Direction direction);
    void setStartDate(IHRDate date);
    void setEndDate(IHRDate date);
    void setEventDate(IHRDate date);
    void setStartTime(IHRSpecializedTime time);
    void setEndTime(IHRSpecializedTime time);
    void setTime(IHRSpecializedTime time);
    void setQuantity_Event(float quantity);
    void setQuantity_Hours(IHRInterval quantity);
    boolean getIsPreNot();
    boolean getIsPostNot();
    void setIsPreNot(boolean dummyIsPreNot);
    void setIsPostNot(boolean dummyIsPostNot);
    void setShift(IHREmployeeShiftHRW shift);
    void setRelatedSubject(IHRRelatedSubject relatedSubject);
    void setTargetApproverUserId(int userId);
    void setNotes_Listed(IHREmployeeReasonCause notes_listed);
    void setIsRestShift(boolean isRestShift);


    String getAttachmentsContext();
    boolean hasAttachmentsContext();
    String getCancelBannerCaption(Context context);
    List<IHRFutureRequestUI> getFutureRequests();
    boolean hasFutureRequests();
    IHREmployeeReason getReason();
    /**
     * setReason is the only setter in this interface that takes an errorInfo, so changing the
     * reason can report a failure.
     */
    void setReason(IHREmployeeReason reason, errorInfo error);
    List<IHREmployeeReason> getReasons(errorInfo error);

    int getTargetApproverUserId();
    List<IHREmployeeReasonHRW_ApproverInfo > getTargetApprovers();
    boolean hasTargetApprovers();
    boolean viewCompany();
    boolean hasCancelBanner();
    boolean hasMandatoryJobOrder();
    boolean hasJobOrder();
    List<IHREmployeeReasonJobOrder> getJobOrders();
    boolean hasMandatoryTargetApprover();

    boolean hasRefMonth();
    IHRYearMonth getRefMonth();
    IHRDbBidirectionalSE getErrorSE(errorInfo error);
    boolean hasQuantityCaption();
    String getQuantityCaption(Context context);
    List<IHREmployeeReasonHRW_ReasonInfo> getInfosConfig(Context context);
    boolean hasInfos(Context context);
    boolean hasMandatoryInfos();
    boolean hasReasonSelection();
    boolean hasPreNot();
    boolean hasPostNot();
    boolean hasAttendanceDayShift();
    boolean hasAttendanceStampBar();
    /**
     * A TreeSet keeps the dates sorted and holds each date at most once under its ordering.
     */
    TreeSet<IHRDate> getReferencedDates();
    List<IHRRequestJustificationBehaviourItem> getAllowedJustificationBehaviourItems();
    boolean hasJustificationBehaviour();
    int getJustificationBehaviour();

    boolean hasShiftStampPairs();
    /**
     * Shift stamp captions and times are addressed by a position index; the setters take the new
     * value first and the position second.
     */
    String getShiftStampsCaption(int position, Context context);
    IHRSpecializedTime getShiftStartTime(int position);
    IHRSpecializedTime getShiftEndTime(int position);
    void setShiftEndTime(IHRSpecializedTime newVal,int position);
    void setShiftStartTime(IHRSpecializedTime newVal,int position);
    /**
     * createRequest returns nothing and reports only through the errorInfo, as the other void
     * actions do.
     */
    void createRequest(errorInfo error);
    List<IHRRelatedSubject> doListRelatedSubjects(errorInfo error);

    boolean hasWorkflowError();
}
