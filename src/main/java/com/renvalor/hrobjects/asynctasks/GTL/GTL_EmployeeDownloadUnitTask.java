/*
 * Downloads one employee's data for the period of a TMW request and reports success or failure to
 * the callback. EmployeesDownloadUnitTMW runs synchronously through the DownloadManager. The
 * callback is used twice: its Context feeds the download manager and it receives the result.
 * Without setOnEmployeeDownloadUnitTask, no download happens and nothing is reported. The request
 * and employee are fixed at construction.
 */
package com.renvalor.hrobjects.asynctasks.GTL;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.hrobjects.downloadws.units.GTL.EmployeesDownloadUnitTMW;

public class GTL_EmployeeDownloadUnitTask  extends HRWebserviceAsyncTask<Void> {

    public interface EmployeeDownloadUnitCallback {
        void onSuccessEmployeeDataDownload();

        void onErrorEmployeeDataDownload(errorInfo errors);

        Context getContext();
    }

    private EmployeeDownloadUnitCallback callback;
    private final String employee;
    private final IHRRequestTMW request;

    @SuppressWarnings("WeakerAccess")
    public GTL_EmployeeDownloadUnitTask(IHRRequestTMW request, String employee) {
        this.request = request;
        this.employee = employee;
    }

    public void setOnEmployeeDownloadUnitTask(EmployeeDownloadUnitCallback callback) {
        this.callback = callback;
    }

    @Override
    protected boolean doOnlineOperations(errorInfo errors, Void... params) {
        // If errors already hold entries, the download is skipped and onPostExecute reports those
        // errors unchanged.
        if (errors.isAllOk()) {
            if(callback != null) {
                // The unit covers the request's whole range for the single employee identifier
                // given to the constructor.
                EmployeesDownloadUnitTMW employeeDownloadUnit = new EmployeesDownloadUnitTMW(request.getRange(), employee);
                // Download failures are collected in errors, so they reach the callback.
                DownloadManager.get().runSyncDownloadUnit(callback.getContext(), employeeDownloadUnit, null, errors);
            }
            return false;
        }
        return false;
    }

    @Override
    protected void doLocalOperations(errorInfo errors, Void... params) {

    }

    @Override
    protected void onPostExecute(errorInfo errors) {
        super.onPostExecute(errors);
        if(callback != null) {
            if(errors.isAllOk()) {
                callback.onSuccessEmployeeDataDownload();
            } else {
                callback.onErrorEmployeeDataDownload(errors);
            }
        }
    }
}
