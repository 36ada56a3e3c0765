/*
 * Saves one timesheet in the background and reports success with the saved timesheet, or failure
 * with its errorInfo, to an optional callback.
 */
package com.renvalor.hrobjects.asynctasks.GTL;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.GTL.HRTimesheet;
import com.renvalor.hrobjects.asynctasks.HRAsyncTask;

/**
 * Task that saves timesheet data.
 */
public class GTL_TimesheetSaveTask extends HRAsyncTask<HRTimesheet, errorInfo> {

    private HRTimesheet timesheet;

    public void setTimesheetSaverCallback(TimesheetSaverCallback timesheetSaverCallback) {
        this.timesheetSaverCallback = timesheetSaverCallback;
    }

    private TimesheetSaverCallback timesheetSaverCallback;

    public interface TimesheetSaverCallback {
        void onTimesheetSaveError(errorInfo errorInfo);

        void onTimesheetSaveSuccess(HRTimesheet timesheet);
    }

    @Override
    protected errorInfo doInBackground(HRTimesheet... hrTimesheets) {
        errorInfo errorInfo = new errorInfo();
        // Only the first argument is saved; it is stored in the field so onPostExecute can pass it
        // to the success callback.
        timesheet = hrTimesheets[0];
        timesheet.SaveData(errorInfo);
        return errorInfo;
    }

    @Override
    protected void onPostExecute(errorInfo errorInfo) {
        super.onPostExecute(errorInfo);
        if(timesheetSaverCallback != null) {
            // Only errors raised by SaveData can reach this check, since the errorInfo is created
            // fresh in doInBackground; with no callback, the result is dropped.
            if (!errorInfo.hasErrors()) {
                timesheetSaverCallback.onTimesheetSaveSuccess(timesheet);
            } else {
                timesheetSaverCallback.onTimesheetSaveError(errorInfo);
            }
        }
    }
}
