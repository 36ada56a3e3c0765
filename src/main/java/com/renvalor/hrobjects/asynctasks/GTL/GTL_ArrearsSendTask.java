/*
 * Sends arrears for a date range and reports the outcome through SendArrearsCallback. The
 * gtlTmwSendArrearsBidirectional feature flag picks one of two paths. With the flag off, the
 * online step posts the range through an HR sync context and syncs tables. The local step then
 * turns stored arrear errors for that range into a logical error. With the flag on, the online
 * step does nothing and the local step only queues a TMW client call. Both steps write into one
 * errorInfo, which onPostExecute reads to choose the callback method.
 */
package com.renvalor.hrobjects.asynctasks.GTL;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.GTL.HRArrearErrors;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.hrobjects.webservices.HRWS_GTL_SendArrears;
import com.renvalor.hrobjects.ws.HRwsGTLSendArrearsTMWClient;

public class GTL_ArrearsSendTask extends HRWebserviceAsyncTask<IHRDateRange> {

    public static interface SendArrearsCallback {
        void onErrorSendArrears(errorInfo errors);
        void onSendArrears(errorInfo errors);
    }

    private SendArrearsCallback callback;

    /**
     * Optional; without a registered callback the task still runs and its result is dropped.
     */
    public void RegisterCallback(SendArrearsCallback callback) {
        this.callback = callback;
    }

    @Override
    protected boolean doOnlineOperations(errorInfo errors, IHRDateRange... params) {
        // Each step runs only if the earlier ones left errors clean, so the first failure stops
        // the chain: no sync context means no call, and a failed call means no table sync.
        if (!AppConfiguration.getModel().getFeature("gtlTmwSendArrearsBidirectional").isEnabled()) {
            DbSyncContext syncContext = new DbSyncContext();
            syncContext.create("HR", errors);
            if (errors.isAllOk()) {
                HRWS_GTL_SendArrears call = new HRWS_GTL_SendArrears();
                call.PrepareCall(params[0], syncContext, errors);
                if (errors.isAllOk()) {
                    call.ExecuteWebserviceMobile(errors);
                    if (errors.isAllOk()) {
                        syncContext.getSyncManager().syncTables(errors, false);
                    }
                }
            }
        }
        return true;
    }

    @Override
    protected void doLocalOperations(errorInfo errors, IHRDateRange... params) {
        if (!AppConfiguration.getModel().getFeature("gtlTmwSendArrearsBidirectional").isEnabled()) {
            // Only params[0] is read; its start and end dates bound the lookup of stored arrear
            // errors.
            boolean errorArrearFound = HRArrearErrors.existsErrorByDateRange(params[0].getStartDate(), params[0].getEndDate(), errors);
            if (errors.isAllOk() && errorArrearFound) {
                errorItem error = new errorItem();
                error.setErrorType(IErrorItem.errorType.Logical);
                error.setNativeErrorMessage("Server errors");
                errors.addError(error);
            }
        } else {
            // The client is prepared with null, so the date range given to the task plays no part
            // on this path.
            HRwsGTLSendArrearsTMWClient call = new HRwsGTLSendArrearsTMWClient();
            call.PrepareCall(null, errors);
            if (errors.isAllOk()) {
                call.QueueWebserviceTask(errors);
            }
        }
    }

    @Override
    protected void onPostExecute(errorInfo errors) {
        super.onPostExecute(errors);
        if(callback!= null){
            // The logical error added in doLocalOperations is enough on its own to route to
            // onErrorSendArrears.
            if(errors.isAllOk())
                callback.onSendArrears(errors);
            else
                callback.onErrorSendArrears(errors);
        }
    }
}
