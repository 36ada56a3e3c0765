/*
 * Queues the web service call that sends expense draft rows and reports to an optional callback
 * whether it was queued. Preparation and queueing both run in doLocalOperations, each gated on the
 * errorInfo still being clean, and only a clean queue sets webservice_enqueued; doOnlineOperations
 * does nothing. onPostExecute picks onTaskEnqueued or onEnqueueError from that flag alone, so
 * errors in res do not by themselves select the error branch.
 */
package com.renvalor.hrobjects.asynctasks.HTR;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.hrobjects.webservices.HRWS_HTR_SendExpDraftRows;

public class HTR_SendExpensesTask extends HRWebserviceAsyncTask<Void> {

    private boolean webservice_enqueued;
    private HTR_SendExpensesTask.SendExpensesCallback callback;

    public void RegisterCallback(HTR_SendExpensesTask.SendExpensesCallback cb){
        callback = cb;
    }

    @Override
    protected void doLocalOperations(errorInfo ei, Void... params) {
        HRWS_HTR_SendExpDraftRows wsHTRSendExpDraftRows = new HRWS_HTR_SendExpDraftRows();
        // A failure here leaves ei with errors, which skips queueing and keeps the flag false.
        wsHTRSendExpDraftRows.PrepareCall(null,ei);
        if (ei.isAllOk()) {
            wsHTRSendExpDraftRows.QueueWebserviceTask(ei);
            if (ei.isAllOk()) {
                webservice_enqueued = true;
            }
        }
    }

    @Override
    protected boolean doOnlineOperations(errorInfo ei, Void... params) {
        return true;
    }

    @Override
    protected void onPostExecute(errorInfo res) {
        super.onPostExecute(res);
        if (callback != null){
            // res is not consulted, and neither callback method receives error details.
            if(webservice_enqueued) {
                callback.onTaskEnqueued();
            }
            else {
                callback.onEnqueueError();
            }
        }
    }

    public interface SendExpensesCallback{
        void onTaskEnqueued();
        void onEnqueueError();
    }
}
