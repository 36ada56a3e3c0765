/*
 * Queues the HRWS_HUT_Operations web service call, prepared against a new "HR" DbSyncContext, and
 * reports the result to an optional callback. doLocalOperations creates the context, prepares and
 * queues the call with each step running only if ei is still clean, and sets webservice_enqueued
 * after a clean queue; doOnlineOperations does nothing. onPostExecute calls onOperationEnqueued
 * only when the errorInfo is clean and the flag is set; otherwise onOperationSendError receives
 * the errorInfo.
 */
package com.renvalor.hrobjects.asynctasks.HUT;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.hrobjects.webservices.HRWS_HUT_Operations;

public class HUT_SendOperationTask extends HRWebserviceAsyncTask<Void> {

    private boolean webservice_enqueued;
    private SendOperationCallback sendOperationCallback;

    public void setSendOperationCallback(SendOperationCallback sendOperationCallback){
        this.sendOperationCallback = sendOperationCallback;
    }

    @Override
    protected void doLocalOperations(errorInfo ei, Void... params) {
        // A failed context creation skips preparation and queueing, so the flag stays false and
        // the callback takes its error branch.
        DbSyncContext ctx = new DbSyncContext();
        ctx.create("HR",ei);
        if (ei.isAllOk()) {
            HRWS_HUT_Operations sendOperation = new HRWS_HUT_Operations();
            sendOperation.PrepareCall(ctx, ei);
            if (ei.isAllOk()) {
                sendOperation.QueueWebserviceTask(ei);
                if (ei.isAllOk()) {
                    webservice_enqueued = true;
                }
            }
        }
    }

    @Override
    protected boolean doOnlineOperations(errorInfo ei, Void... params) {
        return true;
    }

    @Override
    protected void onPostExecute(errorInfo ei) {
        super.onPostExecute(ei);
        if (sendOperationCallback != null){
            // For example, an error present in res sends the callback to onOperationSendError even
            // when the flag is set.
            if (ei.isAllOk() && webservice_enqueued){
                sendOperationCallback.onOperationEnqueued();
            }else{
                sendOperationCallback.onOperationSendError(ei);
            }
        }
    }

    public interface SendOperationCallback{
        void onOperationEnqueued();
        void onOperationSendError(errorInfo ei);
    }
}
