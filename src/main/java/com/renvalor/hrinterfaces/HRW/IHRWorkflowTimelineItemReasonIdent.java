/*
 * Identifies a timeline reason by type id, int key, approver flag and request behaviour; equals
 * and hashCode are redeclared for comparing idents.
 */
package com.renvalor.hrinterfaces.HRW;

public interface IHRWorkflowTimelineItemReasonIdent {
    String getReasonTypeId();
    int getKey();
    boolean getIsApprover();
    int getRequestBehaviour();
    int hashCode();
    boolean equals(Object obj);

}
