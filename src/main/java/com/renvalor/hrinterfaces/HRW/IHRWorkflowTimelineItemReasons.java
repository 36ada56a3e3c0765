/*
 * Extends a timeline item with its referenced requests and the reasons a user or an approver can
 * act with. The isApprover flag selects the side in each reason method, and the ident from
 * getTimelineItemReasonIdent is the type getAttendanceTargetReasons takes back.
 */
package com.renvalor.hrinterfaces.HRW;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRRequestStatusInfo;

import java.util.List;

public interface IHRWorkflowTimelineItemReasons extends IHRWorkflowTimelineItem{


    IHRRequestStatusInfo getReferencedRequestInfo();
    boolean hasValidReferenceRequestInfo();
    boolean hasInProgressRelatedRequest();
    boolean hasInProgressLinkedRequest();
    int getReferencedRequestCount();

    IHRWorkflowTimelineItemReasonIdent getTimelineItemReasonIdent(boolean isApprover);

    void loadTargetReasons(boolean isApprover, errorInfo error);
    List<IHREmployeeReasonHRW> getActionReasons(int theRequestBehaviour, boolean isApprover);
    List<IHREmployeeReasonHRW> getAttendanceTargetReasons(IHRWorkflowTimelineItemReasonIdent theItemReasonIdent,errorInfo error);
    /**
     * Takes the same request behaviour and approver flag as getActionReasons and answers only
     * whether a request can be created.
     */
    boolean canCreateRequest(int theRequestBehaviour, boolean isApprover);
}
