/*
 * Queues the web service call that sends expense preferences and tells an optional callback
 * whether it was queued. doLocalOperations prepares the call, queues it only if preparation
 * succeeded, and sets webservice_enqueued only if queueing also succeeded; doOnlineOperations does
 * no work. onPostExecute decides from that flag alone, not from res, and onEnqueueError carries no
 * error details.
 */
package com.renvalor.hrobjects.asynctasks.HTR;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.hrobjects.webservices.HRWS_HTR_SendExpPreferences;

public class HTR_SendExpensePreferencesTask extends HRWebserviceAsyncTask<Void> {

    /**
     * Set only by a clean PrepareCall followed by a clean QueueWebserviceTask.
     */
    private boolean webservice_enqueued;
    private SendExpensePreferencesCallback callback;

    /**
     * The callback is read only in onPostExecute, so it has to be registered before the task
     * finishes to be notified.
     */
    public void RegisterCallback(SendExpensePreferencesCallback cb){
        callback = cb;
    }

    @Override
    protected void doLocalOperations(errorInfo ei, Void... params) {
        HRWS_HTR_SendExpPreferences wsHTRSendExpPreferences = new HRWS_HTR_SendExpPreferences();
        wsHTRSendExpPreferences.PrepareCall(null,ei);
        if (ei.isAllOk()) {
            wsHTRSendExpPreferences.QueueWebserviceTask(ei);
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
            if(webservice_enqueued) {
                callback.onTaskEnqueued();
            }
            else {
                callback.onEnqueueError();
            }
        }
    }

    public interface SendExpensePreferencesCallback{
        void onTaskEnqueued();
        void onEnqueueError();
    }
}
