/*
 * Loads the timesheet send errors that the server reported for the logged employee and hands them
 * to a listener. doInBackground fills the errors field, flattening every item's send errors into
 * one list, and onPostExecute then passes that list to the listener along the task's normal
 * lifecycle.
 */
package com.renvalor.hrobjects.asynctasks.GTL;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.GTL.HRTimesheetErrorsLister;
import com.renvalor.hrobjects.GTL.HRTimesheetSendErrors;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.asynctasks.HRAsyncTask;

import java.util.ArrayList;
import java.util.List;

public class GTL_TimesheetServerErrorsLoaderTask extends HRAsyncTask<IHRDateRange, errorInfo> {

    private List<HRTimesheetSendErrors> errors;

    private OnServerErrorLoadedListener serverErrorLoadedListener;

    public void setServerErrorLoadedListener(OnServerErrorLoadedListener listener){
        serverErrorLoadedListener = listener;
    }

    public interface OnServerErrorLoadedListener {
        void onTimesheetServerErrorsLoaded (List<HRTimesheetSendErrors> errorsList);
    }

    /**
     * Loads the timesheet send errors reported by the server.
     * @param params    date intervals to retrieve errors
     * @return error info of the load
     */
    @Override
    protected errorInfo doInBackground(IHRDateRange... params) {

        // A fresh list on each run means the listener gets only this run's errors.
        errors = new ArrayList<>();

        HRTimesheetErrorsLister errorsLister = new HRTimesheetErrorsLister();
        errorInfo erri = new errorInfo();

        // Only the first date range is used; any further ranges passed to execute are ignored.
        errorsLister.load(
                AppConfiguration.getModel().getModule("AP405").getModuleConfig().getLoggedPersonInfo().getEmpInfo().getEmpIdent(),
                params[0], erri
        );

        ArrayList<HRTimesheetErrorsLister.Item> itemsList = errorsLister.get();

        for(HRTimesheetErrorsLister.Item item : itemsList) {
            // Each item's send errors are appended in item order.
            errors.addAll(item.getTimesheetSendErrorsList());
        }
        return erri;
    }

    /**
     * Reports the results calling the listener, if set
     * @param errinf    error list
     */

    @Override
    protected void onPostExecute(errorInfo errinf) {
        super.onPostExecute(errinf);

        // With no listener set, the loaded errors are simply dropped.
        if(serverErrorLoadedListener != null) {
            serverErrorLoadedListener.onTimesheetServerErrorsLoaded(errors);
        }
    }

}
