/*
 * Queues a web service call that sends approver requests and reports the result to an optional
 * callback. doLocalOperations prepares and queues the client, and counts the call as enqueued only
 * when ei stays clean and the client does not report its execution as skipped. onPostExecute calls
 * onAdvanceRequestEnqueued only when res is clean and the flag is set, and otherwise passes res to
 * onAdvanceRequestError.
 */
package com.renvalor.hrobjects.asynctasks.HUT;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.hrobjects.ws.HRwsHUTAdvanceApproverRequestsClient;

public class HUT_AdvanceRequestApproverTask extends HRWebserviceAsyncTask<Void> {

    private boolean webservice_enqueued;
    private AdvanceRequestApproverCallback advanceRequestApproverCallback;

    public void setCallback(AdvanceRequestApproverCallback callback){
        this.advanceRequestApproverCallback = callback;
    }

    @Override
    protected void doLocalOperations(errorInfo ei, Void... params) {
        HRwsHUTAdvanceApproverRequestsClient sendApproverRequests = new HRwsHUTAdvanceApproverRequestsClient();
        sendApproverRequests.PrepareCall(null, ei);
        if (ei.isAllOk()) {
            sendApproverRequests.QueueWebserviceTask(ei);
            // A skipped execution leaves the flag false, so the callback takes the error branch
            // even when ei holds no error.
            if (ei.isAllOk() && !sendApproverRequests.isExecutionSkipped()) {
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
        if (advanceRequestApproverCallback != null){
            // Both conditions are needed: for example, a clean res with a skipped execution still
            // reaches onAdvanceRequestError.
            if (res.isAllOk() && webservice_enqueued){
                advanceRequestApproverCallback.onAdvanceRequestEnqueued();
            } else{
                advanceRequestApproverCallback.onAdvanceRequestError(res);
            }
        }
    }

    public interface AdvanceRequestApproverCallback {
        void onAdvanceRequestEnqueued();
        void onAdvanceRequestError(errorInfo ei);
    }
}
