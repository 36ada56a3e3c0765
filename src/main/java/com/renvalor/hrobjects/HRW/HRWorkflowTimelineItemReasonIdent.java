/*
 * Holds a timeline item's reason identity as three fixed values: request behaviour, reason type id
 * and approver flag. There are no setters after construction. equals compares all three values,
 * and hashCode and getKey are derived from the same three.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HRW.IHRWorkflowTimelineItemReasonIdent;

import java.util.Arrays;

public class HRWorkflowTimelineItemReasonIdent implements IHRWorkflowTimelineItemReasonIdent {
    private int request_behaviour;
    private String hr_reason_type_id;
    private boolean is_approver;

    public HRWorkflowTimelineItemReasonIdent(int requestBehaviour, String reasonTypeId, boolean isApprover) {
        this.request_behaviour = requestBehaviour;
        this.hr_reason_type_id = reasonTypeId;
        this.is_approver = isApprover;
    }

    @Override
    public int getRequestBehaviour() {
        return this.request_behaviour;
    }

    @Override
    public String getReasonTypeId() {
        return this.hr_reason_type_id;
    }

    @Override
    public boolean getIsApprover() {
        return this.is_approver;
    }

    /**
     * Hashes the same three fields that equals compares, boxed into an array, so equal idents
     * always have the same hash.
     */
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.request_behaviour, this.hr_reason_type_id, this.is_approver});
    }

    public boolean equals(Object obj) {
        if(!(obj instanceof HRWorkflowTimelineItemReasonIdent)) {
            return false;
        } else {
            HRWorkflowTimelineItemReasonIdent it = (HRWorkflowTimelineItemReasonIdent)obj;
            return this.request_behaviour == it.request_behaviour && StringUtilities.Equal(this.hr_reason_type_id, it.hr_reason_type_id) && this.is_approver == it.is_approver;
        }
    }

    /**
     * The key is just the hash code, so two idents that are not equal can still get the same key.
     */
    @Override
    public int getKey() {
        return this.hashCode();
    }
}
