/*
 * Downloads the employee activity matrix for a date range and a set of targets. Only the targets
 * overloads of PrepareCall and addParameterInjector may be used; the inherited ones throw.
 * PrepareCall serializes the targets as an activity plan into p_targets, which PushCallParameters
 * sends as pTARGETS. Without targets, the call is skipped. The call shows no download message.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.enums.HRPlanningType;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HUT.HRTargetsHUT;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.parametersinjectors.HRTargetsParameterInjectorHUT;
import com.renvalor.zinterfaces.webservices.IParameterInjectable;

public class HRWS_HUT_GetEmployeeActivityMatrix extends HRWebServiceMobileCrc {
    
    private HRTargetsHUT work_targets; // non serve al WS

    public HRWS_HUT_GetEmployeeActivityMatrix() {
        super(HRWebApplication.HUT, "huws_fmogettskoperperiod");
    }

    @Override
    @Deprecated
    public void PrepareCall(long sbj_id, DbSyncContext sync_context, errorInfo err) {
        // Throws so callers cannot prepare the call without targets.
        IllegalConditionException.throwNew("do not use this method !");
    }

    @Override
    @Deprecated
    public void PrepareCall(IHRDateRange range, long sbj_id, DbSyncContext sync_context, errorInfo err) {
        IllegalConditionException.throwNew("do not use this method !");
    }

    // date range and targets
    public void PrepareCall(HRTargetsHUT targets, IHRDateRange range, long sbj_id, DbSyncContext sync_context, errorInfo err) {
        if (err.isAllOk()) {
            try {
                // Null targets, or targets without payload, clear p_payload and mark the call to
                // be skipped rather than recording an error.
                if (targets != null && targets.hasPayload()) {
                    work_targets = targets;
                    p_targets = targets.serializeToWebService(HRPlanningType.ActivityPlan);
                }
                else {
                    p_payload = "";
                    SkipExecution();
                }
            } catch (Exception e) {
                // Serialization failures are recorded in err instead of being thrown.
                err.addError(QualifyException(e));
            }
        }
        // Called in every case, so the base class still gets the range, subject and sync context
        // even when the call is skipped.
        super.PrepareCall(range, sbj_id, sync_context, err);
    }

    @Override
    protected void PushCallParameters() throws Exception {
        super.PushCallParameters();
        // Appended after the base parameters, which include those set from the range and subject.
        PushParameter("pTARGETS", p_targets);
    }

    @Override
    @Deprecated
    public IParameterInjectable addParameterInjector(long sbj_id) {
        // Throws so an injector is never registered without targets.
        IllegalConditionException.throwNew("do not use this method !");
        return this;
    }

    @Override
    @Deprecated
    public IParameterInjectable addParameterInjector(long sbj_id, IHRDateRange date_range) {
        IllegalConditionException.throwNew("do not use this method !");
        return this;
    }

    public IParameterInjectable addParameterInjector(long sbj_id, IHRDateRange date_range, HRTargetsHUT targets) {
        // Registers the base subject and range injectors first, then the targets injector.
        super.addParameterInjector(sbj_id, date_range);
        // Uses the activity-plan type, the same type PrepareCall uses for serialization.
        addParameterInjector(new HRTargetsParameterInjectorHUT(targets, HRPlanningType.ActivityPlan));
        return this;
    }

    @Override
    protected void ProcessChangedData(errorInfo err) throws Exception {}

    @Override
    protected int getProcessStringRes() {
        // Only the processing step has a message; the download step returns DEFAULT_STRING below.
        return R.string.hut_employee_activity_matrix_data_processing;
    }
    
    @Override
    protected int getExecutionStringRes() {
    	// DEFAULT_STRING means no execution message resource for this call.
    	return DEFAULT_STRING;
    }

}
