/*
 * Loads the attendance shifts for one employee and date range in the background and hands them to
 * a listener given at construction. The listener is called only for a non-empty list. A null or
 * empty result produces no call at all, so the caller gets no signal for that case. The errorInfo
 * is local, so load errors are not reported separately.
 */
package com.renvalor.hrobjects.asynctasks.HRW;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceShifts;

import java.util.List;

/**
 * Async task for the loading of attendance shifts
 */
public class HRW_WorkflowAttendanceShiftsLoadTask extends AsyncObservableTask<Void, Void, List<HRWorkFlowAttendanceShifts>>
{
    /**
     * The ident and range are final, so each task instance serves exactly one employee and period.
     */
    private final IHREmpIdent empIdent;
    private final IHRDateRange range;
    private OnWorkflowAttendanceShiftsLoaded listener;

    public HRW_WorkflowAttendanceShiftsLoadTask(IHREmpIdent ident, IHRDateRange range, OnWorkflowAttendanceShiftsLoaded listener)
    {
        super();
        this.empIdent = ident;
        this.range = range;
        this.listener = listener;
    }

    @Override
    protected List<HRWorkFlowAttendanceShifts> doInBackground(Void... params)
    {
        errorInfo ei = new errorInfo();
        // Any error recorded in ei is dropped when this method returns; only the list reaches
        // onPostExecute.
        return HRWorkFlowAttendanceShifts.loadByRange(empIdent, range, ei);
    }

    @Override
    protected void onPostExecute(List<HRWorkFlowAttendanceShifts> hrWorkFlowAttendanceShiftsList)
    {
        super.onPostExecute(hrWorkFlowAttendanceShiftsList);
        // Both a null list and an empty list are filtered out here, so the listener never receives
        // an empty collection.
        if (hrWorkFlowAttendanceShiftsList != null && hrWorkFlowAttendanceShiftsList.size() > 0)
        {
            if(listener!=null)
                listener.onShiftsLoaded(hrWorkFlowAttendanceShiftsList);
        }
    }

    public interface OnWorkflowAttendanceShiftsLoaded
    {
        void onShiftsLoaded(List<HRWorkFlowAttendanceShifts> shifts);
    }
}
