/*
 * Loads attendance stamps, anomalies and reasons for one employee over a date range in the
 * background, then hands all three lists to an optional callback. The setters must run before
 * execution. module is required, because doInBackground dereferences it unconditionally. empIdent
 * may be left null, in which case the task falls back on the module's logged employee. All three
 * loads share one errorInfo, and the callback receives either the three lists or that errorInfo.
 */
package com.renvalor.hrobjects.asynctasks.HRW;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceAnomalies;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceReasons;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceStamps;
import com.renvalor.hrobjects.asynctasks.HRAsyncTask;

import java.util.List;

/**
 * ASyncTask that loads HRWorkFlowAttendanceStamps, anomalies and reasons
 */
public class HRW_AttendancesLoadTask extends HRAsyncTask<IHRDateRange, errorInfo>
{
    private IHREmpIdent empIdent;
    private IModule module;
    private List<HRWorkFlowAttendanceStamps> stamps;
    private List<HRWorkFlowAttendanceAnomalies> anomalies;
    private List<HRWorkFlowAttendanceReasons> reasons;
    /**
     * Passed only to the stamps load; the constructor defaults it to true.
     */
    private boolean isRounded;

    private AttendancesLoaderCallback loaderCallback;

    public HRW_AttendancesLoadTask()
    {
        this.isRounded = true;
    }

    public void setLoaderCallback(AttendancesLoaderCallback callback)
    {
        this.loaderCallback = callback;
    }

    public void setEmpIdent(IHREmpIdent ident)
    {
        this.empIdent = ident;
    }

    public void setModule(IModule module)
    {
        this.module = module;
    }

    public void setRounded(boolean rounded)
    {
        this.isRounded = rounded;
    }

    @Override
    protected errorInfo doInBackground(IHRDateRange... params)
    {
        errorInfo ei = new errorInfo();
        // The fallback applies only when no ident was set and the module config reports a logged
        // employee; otherwise a null empIdent is passed on unchanged to the loads.
        if (this.empIdent == null && (this.module.getModuleConfig().hasLoggedEmployee()))
            this.empIdent = this.module.getModuleConfig().getLoggedPersonInfo().getEmpInfo().getEmpIdent();
        // With the module disabled, no load runs: the lists keep their previous values (null on a
        // new task) and the untouched errorInfo is returned.
        if (this.module.isEnabled())
        {
            // Only the first range in params is used. The loads run in sequence with no early
            // exit, so an error from the stamps load stays in ei while anomalies and reasons are
            // still loaded.
            this.stamps = HRWorkFlowAttendanceStamps.loadByRange(this.empIdent, params[0], this.isRounded, ei);
            this.anomalies = HRWorkFlowAttendanceAnomalies.loadByRange(this.empIdent, params[0], ei);
            this.reasons = HRWorkFlowAttendanceReasons.loadByRange(this.empIdent, params[0], ei);
        }
        return ei;
    }

    @Override
    protected void onPostExecute(errorInfo errorInfo)
    {
        super.onPostExecute(errorInfo);
        if (this.loaderCallback != null)
        {
            // Success here is decided by hasErrors() rather than isAllOk(), which is the test the
            // queuing tasks use.
            if (!errorInfo.hasErrors())
                this.loaderCallback.onAttendancesLoadSuccess(this.stamps, this.anomalies, this.reasons);
            else
                this.loaderCallback.onAttendancesLoadError(errorInfo);
        }
    }

    //region Callback interface
    public interface AttendancesLoaderCallback
    {
        void onAttendancesLoadSuccess(List<HRWorkFlowAttendanceStamps> stamps, List<HRWorkFlowAttendanceAnomalies> anomalies, List<HRWorkFlowAttendanceReasons> reasons);

        void onAttendancesLoadError(errorInfo info);
    }
    //endregion
}
