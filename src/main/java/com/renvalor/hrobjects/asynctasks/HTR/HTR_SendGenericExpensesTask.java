/*
 * Queues the web service call that sends generic expense items and reports to an optional callback
 * whether it was queued. doLocalOperations prepares the call and queues it only after a clean
 * preparation, then sets webservice_enqueued only after a clean queue; doOnlineOperations does no
 * work. onPostExecute calls onTaskEnqueued or onEnqueueError purely from that flag.
 */
package com.renvalor.hrobjects.asynctasks.HTR;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.hrobjects.webservices.HRWS_HTR_SendExpGenItems;

public class HTR_SendGenericExpensesTask extends HRWebserviceAsyncTask<Void> {

    /**
     * Stays false when either preparation or queueing records an error.
     */
    private boolean webservice_enqueued;
    private SendGenericExpensesCallback callback;

    public void RegisterCallback(SendGenericExpensesCallback cb){
        callback = cb;
    }

    @Override
    protected void doLocalOperations(errorInfo ei, Void... params) {
        HRWS_HTR_SendExpGenItems wsHTRSendExpGenItems = new HRWS_HTR_SendExpGenItems();
        wsHTRSendExpGenItems.PrepareCall(null,ei);
        if (ei.isAllOk()) {
            wsHTRSendExpGenItems.QueueWebserviceTask(ei);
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
            // The branch depends only on the flag, not on res.
            if(webservice_enqueued) {
                callback.onTaskEnqueued();
            }
            else {
                callback.onEnqueueError();
            }
        }
    }

    public interface SendGenericExpensesCallback {
        void onTaskEnqueued();
        void onEnqueueError();
    }

}
