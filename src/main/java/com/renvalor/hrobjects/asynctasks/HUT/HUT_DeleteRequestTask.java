/*
 * Queues a web service call that deletes a planning request and reports through a callback that
 * separates a queued call, a logical error and other failures. doLocalOperations hands the first
 * request to PrepareCall, queues the call and sets webservice_enqueued only if ei is clean
 * afterwards; doOnlineOperations does nothing. None of the callback methods receive the errorInfo,
 * unlike in the advance task.
 */
package com.renvalor.hrobjects.asynctasks.HUT;

import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.HUT.HRPlanningRequest;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.hrobjects.webservices.HRWS_HUT_DeleteRequest;

public class HUT_DeleteRequestTask extends HRWebserviceAsyncTask<HRPlanningRequest> {

    private boolean webservice_enqueued;
    private RequestDeletedCallback cb;

    public void RegisterCallback(RequestDeletedCallback cb){
        this.cb = cb;
    }

    @Override
    protected void doLocalOperations(errorInfo ei, HRPlanningRequest... params) {
        // A null request queues nothing and adds no error, so the flag stays false and the
        // callback takes an error branch chosen by what res holds.
        if (params[0] != null){
            HRWS_HUT_DeleteRequest wsHUTDeleteRequest = new HRWS_HUT_DeleteRequest();
            wsHUTDeleteRequest.PrepareCall(params[0],ei);
            wsHUTDeleteRequest.QueueWebserviceTask(ei);
            if (ei.isAllOk()){
                webservice_enqueued = true;
            }

        }
    }

    @Override
    protected boolean doOnlineOperations(errorInfo ei, HRPlanningRequest... params) {
        return true;
    }

    @Override
    protected void onPostExecute(errorInfo res) {
        super.onPostExecute(res);
        if (cb != null){
            // The flag is checked first; the error type in res matters only when nothing was
            // queued.
            if(webservice_enqueued) {
                cb.onTaskEnqueued();
            }
            else if (res.hasErrorType(IErrorItem.errorType.Logical)) {
                cb.onLogicalError();
            }
            else{
                cb.onUnrecoverableError();
            }
        }
    }

    public interface RequestDeletedCallback{
        void onTaskEnqueued();
        void onLogicalError();
        void onUnrecoverableError();
    }
}
