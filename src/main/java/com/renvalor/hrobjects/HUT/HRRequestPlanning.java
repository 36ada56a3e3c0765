/*
 * Abstract base for planning requests that caches the objects a request points to and loads them
 * on demand. doLoadData fetches the error record and then runs internalDoLoadData at most once per
 * instance, guarded by loaded_data. For approvers, internalDoLoadData also loads the workflow
 * action row and its error record, and it always loads the source shift, source person info and
 * source event. emptyValues clears every cache so the next doLoadData loads them again. factoryNew
 * picks a concrete subclass from the request source.
 */
package com.renvalor.hrobjects.HUT;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HUT.IHRPlanningEvent;
import com.renvalor.hrinterfaces.IHRDbBidirectionalSE;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.HRPersonInfo;
import com.renvalor.hrobjects.HRRequestWorkFlowActionSE;

import java.util.Collections;
import java.util.List;

public abstract class HRRequestPlanning extends HRRequest_PlanningDetail
{
    /**
     * Besides the base values, this clears every cached related object and the loaded flag, so a
     * reused instance reloads them on the next doLoadData.
     */
    public void emptyValues()
    {
        super.emptyValues();

        workflow_dao = null;
        src_person_info = null;
        src_shift = null;
        src_event = null;
        dst_shift = null;
        dst_event = null;
        error = null;
        loaded_data = false;
    }

    public IHRPersonInfo getSrcPersonInfo() { return src_person_info; }
    public HRShiftHUT getSrcShift() { return src_shift; }
    public HRShiftHUT getDstShift() { return dst_shift; }
    public IHRSpecializedTime getDstStartTime() { return getDstShiftStartTime(); }
    public IHRSpecializedTime getDstEndTime() { return getDstShiftEndTime(); }

    public abstract boolean canCancel();
    public abstract boolean canModify();
    public abstract boolean canApproverApprove();
    public abstract boolean canApproverReject();
    public abstract boolean canApproverCancel();

    abstract IHRPlanningEvent getEventByType(int ev_type, errorInfo err);

    /**
     * Both direct sources map to the direct subclass, which receives by_shift, and
     * Planning_Approver maps to the approver subclass. Any other source returns null, so callers
     * must check the result.
     */
    public static HRRequestPlanning factoryNew(IHRRequest.RequestSource req_source, boolean by_shift)
    {
        switch (req_source)
        {
        case Planning_Direct_By_Interval:
        case Planning_Direct_By_Shift:
        {
            return new HRRequest_Planning_Direct(by_shift);
        }

        case Planning_Approver:
        {
            return new HRRequest_Planning_Approver();
        }

        default:
            return null;
        }
    }

    /////////////////////////////////////////////////////////////////////////////
    protected HRDbBidirectionalSE factoryNewError() { return new HRRequest_PlanningDetailSE(); }
    /**
     * Caches filled by internalDoLoadData. A null value means the object is not loaded yet, and a
     * non-null one is never fetched again.
     */
    IHRPersonInfo src_person_info;
    HRShiftHUT src_shift;
    IHRPlanningEvent src_event;
    HRShiftHUT dst_shift;
    IHRPlanningEvent dst_event;
    HRRequestWorkflowActionHUT workflow_dao;
    IHRDbBidirectionalSE error;
    /**
     * Only when true does internalDoLoadData look up the workflow action row for the logged-in
     * user.
     */
    boolean is_approver;
    boolean loaded_data;

    /////////////////////////////////////////////////////////////////////////////
    public void doLoadData(errorInfo err)
    {
        // loaded_data becomes true even when err reports a failure, so a failed load is not
        // retried until emptyValues clears the flag.
        if (!loaded_data)
        {
            // This first error record may be replaced by the workflow action's error record during
            // an approver load.
            error = (IHRDbBidirectionalSE)getErrorDao(err);
            if (err.isAllOk()) internalDoLoadData(err);
            loaded_data = true;
        }
    }

    void internalDoLoadData(errorInfo err)
    {
        // The action row is keyed by this request's source, number and row, plus the logged-in
        // user's id. workflow_dao is kept only if that lookup succeeds.
        if (is_approver && workflow_dao == null)
        {
            HRRequestWorkflowActionHUT workflow_action_dao = new HRRequestWorkflowActionHUT();
            workflow_action_dao.setReqSource(getReqSource());
            workflow_action_dao.setReqNumber(getReqNumber());
            workflow_action_dao.setRowId(getReqRowNr());
            workflow_action_dao.setUserId(HRAppBasket.get().getLoggedUser().getUserId());

            workflow_action_dao.getByPrimaryKey(err);
            if (err.isAllOk()) this.workflow_dao = workflow_action_dao;

            // When the action row carries an error status, its error record is read with the same
            // key and replaces the error obtained in doLoadData.
            if (err.isAllOk() && workflow_action_dao.hasErrorStatus())
            {
                HRRequestWorkFlowActionSE errorDao = new HRRequestWorkFlowActionSE();
                errorDao.setPrimaryKeyFromSourceDao(workflow_action_dao);

                errorDao.getByPrimaryKey(err);
                if (err.isAllOk()) this.error = errorDao;
            }
        }

        // Each step skips objects that are already cached, and the err checks stop the load at the
        // first failure, so the person and event lookups never run after a failed shift lookup.
        if (src_shift == null)
        {
            HRShiftHUT soh = new HRShiftHUT();

            soh.setCompanyId(getShiftCompanyId());
            soh.setShiftId(getSrcShiftId());

            soh.getByPrimaryKey(err);
            if (err.isAllOk()) src_shift = soh;
        }
        if (!err.isAllOk()) return;

        if (src_person_info == null)
        {
            src_person_info = HRPersonInfo.createByEmployee(getSrcEmpIdent(), err);
        }
        if (!err.isAllOk()) return;

        if (src_event == null)
        {
            // The literal type 1 is passed to the subclass's getEventByType; dst_event is not
            // loaded here.
            src_event = getEventByType(1, err);
        }
    }

    public boolean hasUnderlyingErrors() { return false; } // to rewrite in child classes
    /**
     * True only when an error record is loaded and it reports errors. getAllErrors returns null,
     * not an empty list, when no record is loaded.
     */
    public boolean hasOwnErrors() { return error != null && error.hasErrors(); }
    public IHRDbBidirectionalSE getOwnError() { return error; }
    public List<IHRDbBidirectionalSE> getAllErrors() { return error != null ? Collections.singletonList(error) : null; }


    ///////////////////////////////////////////////////////////////////////////////////
    public boolean canSendAttachments() { return false; }
    public void doSendAttachments(errorInfo err) { }
}
