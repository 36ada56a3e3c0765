/*
 * Declares an object that carries one accounting reference: a customer, a job order and a cost
 * center identity as protobuf values, the employee, history date, reason and date range used for
 * entity checks, and an optional percentage share. It extends the entity-tuple container contract
 * and returns its owning manager.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAccountingReferenceMgr;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHREntitiesTupleContainer;
import com.renvalor.hrobjects.GTL.HREntitiesMgr;
import com.renvalor.hrprotobuf.HrCommonData;

public interface IHTRAccountingReferenceContainer extends IHREntitiesTupleContainer {
    IHTRAccountingReferenceMgr getOwner();

    String getCustomerId();
    void setJobOrderIdent(HrCommonData.JobOrderIdent value);
    HrCommonData.JobOrderIdent getJobOrderIdent();
    void setCostCenterIdent(HrCommonData.CostCenterIdent value);
    HrCommonData.CostCenterIdent getCostCenterIdent();

    IHREmpIdent getEmpIdent();
    IHRDate getHistoryDate();
    String getReasonId();
    IHRDateRange getEntitiesDateRange();

    String getEntitiesManagerSection();
    /**
     * Separate mandatory-behaviour settings let the cost center and the job order be required
     * independently.
     */
    HREntitiesMgr.EntityMandatoryBehaviour getEntityMandatoryBehaviourCostCenter();
    HREntitiesMgr.EntityMandatoryBehaviour getEntityMandatoryBehaviourJobOrder();

    boolean hasPercentage();
    double getPercentage();
    void setPercentage(double value);

    boolean canChange();
    boolean canDeleteThis();

    /**
     * The flag name shows whether this container itself is left out of the check.
     */
    boolean hasAccountingReference(boolean exceptThis);
}
