/*
 * Works out the two axes of an employee grid: the persons matched by a filter over a date range,
 * and the list of days in that range. doInBackground bundles both with the errorInfo into an
 * EmployeesGridBounds, and onPostExecute sends either the lists or the error to the callback.
 */
package com.renvalor.hruilib.HUT.tasks;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.os.AsyncHRPBaseTask;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrobjects.HUT.HRPlanningFilter;
import com.renvalor.hrobjects.HUT.HRPlanningLister;

import java.util.List;

public class PrepareEmployeesGridTask extends AsyncHRPBaseTask<PrepareEmployeesGridTask.Parameters,
                                                                Void,
                                                                PrepareEmployeesGridTask.EmployeesGridBounds> {

    private OnPrepareGridCallback onPrepareGridCallback;
    /**
     * Created once in the constructor and reused by every doInBackground call on this task.
     */
    private HRPlanningLister lister;

    public PrepareEmployeesGridTask() {
        super();
        this.lister = new HRPlanningLister();
    }

    public void setOnPrepareGridCallback(OnPrepareGridCallback onPrepareGridCallback){
        this.onPrepareGridCallback = onPrepareGridCallback;
    }

    @Override
    protected PrepareEmployeesGridTask.EmployeesGridBounds doInBackground(Parameters... params) {

        errorInfo info = new errorInfo();

        EmployeesGridBounds boundaries = new EmployeesGridBounds();

        boundaries.persons = lister.listPersonInfo(params[0].planningFilter, params[0].dateRange, info);
        // The day list is filled even when listing persons recorded an error; only bounds.info
        // decides which callback runs.
        boundaries.dates = params[0].dateRange.getDayList();
        boundaries.info = info;

        return boundaries;
    }

    @Override
    protected void onPostExecute(EmployeesGridBounds bounds) {
        super.onPostExecute(bounds);

        if(onPrepareGridCallback != null) {
            if (bounds.info.isAllOk()) {
                onPrepareGridCallback.onGotGridBounds(bounds.persons, bounds.dates);
            } else {
                onPrepareGridCallback.onGridBoundsError(bounds.info);
            }
        }

    }

    public interface OnPrepareGridCallback{
        void onGotGridBounds(List<IHRPersonInfo> persons, List<IHRDate> dates);
        void onGridBoundsError(errorInfo error);
    }

    public static class Parameters {

        public HRPlanningFilter planningFilter;
        public IHRDateRange dateRange;

    }

    /**
     * Inner class that carries the task result from doInBackground to onPostExecute, where info is
     * checked before persons and dates are used.
     */
    class EmployeesGridBounds {

        List<IHRPersonInfo> persons;
        List<IHRDate> dates;
        errorInfo info;

    }
}
