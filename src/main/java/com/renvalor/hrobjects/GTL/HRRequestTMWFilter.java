/*
 * Holds four optional criteria for selecting TMW requests: a date range, a status, a main entity
 * and a workflow group. A null field means that criterion is not applied, and each hasFilter
 * method reports whether its criterion is set.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRWorkflowGroupIdent;

public class HRRequestTMWFilter
{
    /**
     * All four fields start null, so a new filter has no criteria until a setter is called, and
     * passing null to a setter clears that criterion again.
     */
    private IHRDateRange dateRange;
    private IHRRequest.RequestStatus requestStatus;
    private IHREntity mainEntity;
    private IHRWorkflowGroupIdent workGroupIdent;

    //###### GETTERS ############################################################################
    public IHRDateRange getDateRange() {return dateRange;}
    public IHRRequest.RequestStatus getRequestStatus() {return requestStatus;}
    public IHREntity getMainEntity() {return mainEntity;}
    public IHRWorkflowGroupIdent getWorkGroupIdent() {return workGroupIdent;}

    //###### SETTERS ############################################################################
    public void setDateRange(IHRDateRange dateRange) {this.dateRange = dateRange;}
    public void setRequestStatus(IHRRequest.RequestStatus requestStatus) {this.requestStatus = requestStatus;}
    public void setMainEntity(IHREntity mainEntity) {this.mainEntity = mainEntity;}
    public void setWorkGroupIdent(IHRWorkflowGroupIdent workGroupIdent) {this.workGroupIdent = workGroupIdent;}

    //###### METHODS ##################################################################
    // Tell whether each filter is set
    public boolean hasFilterDateRange()
    {
        return dateRange != null;
    }
    //-------------------------------------------------------------------------------------------
    public boolean hasFilterRequestStatus()
    {
        return this.requestStatus != null;
    }
    //-------------------------------------------------------------------------------------------
    public boolean hasFilterMainEntity()
    {
        return this.mainEntity != null;
    }

    //-------------------------------------------------------------------------------------------
    public boolean hasFilterWorkflowGroups()
    {
        return this.workGroupIdent != null;
    }
}
