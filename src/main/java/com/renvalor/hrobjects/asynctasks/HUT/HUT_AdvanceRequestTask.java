/*
 * Checks a received planning request and queues a web service call that accepts, rejects or
 * reverts it, then reports the outcome through a three-way callback. setOperation should be called
 * before execution, because doLocalOperations compares the stored operation with what the
 * request's master record allows and then passes it to the web service. After a clean queue the
 * task sets its enqueued flag and calls forceServiceQueued on the master record. onPostExecute
 * separates a queued call, a logical error and any other failure.
 */
package com.renvalor.hrobjects.asynctasks.HUT;

import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.HUT.HRPlanningRequest;
import com.renvalor.hrobjects.HUT.IHUTPlanningRequestAdvanceDataProvider;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.hrobjects.webservices.HRWS_HUT_AdvanceRequest;

public class HUT_AdvanceRequestTask extends HRWebserviceAsyncTask<HRPlanningRequest> {

    private boolean webservice_enqueued;
    /**
     * Notified once in onPostExecute; without one, the result is not reported.
     */
    private RequestAdvancedCallback cb;
    private HRWS_HUT_AdvanceRequest.Operation operation;

    public void setOperation(HRWS_HUT_AdvanceRequest.Operation op){
        operation = op;
    }
    public void RegisterCallback(RequestAdvancedCallback cb){
        this.cb = cb;
    }

    @Override
    protected void doLocalOperations(errorInfo ei, HRPlanningRequest... params) {
        // Only the first parameter is read; a null request skips all checks and records no error,
        // so the flag stays false and the callback takes one of its error branches.
        HRPlanningRequest plr = params[0];
        if (plr != null){
            // The checks run in order: populated data first, then the request source, then whether
            // the operation is allowed.
            if (!plr.isDaoPopulated()){
                ei.addError(new errorItem("request object is not initialized"));
            }else if (plr.getDaoMaster().getReqSource() != IHRRequest.RequestSource.Planning_Received){
                ei.addError(new errorItem("Wrong request type"));
            }else if ((plr.getDaoMaster().canAdvance() && operation == HRWS_HUT_AdvanceRequest.Operation.Accept) ||
                    (plr.getDaoMaster().canAdvance() && operation == HRWS_HUT_AdvanceRequest.Operation.Reject) ||
                    (plr.getDaoMaster().canRevert() && operation == HRWS_HUT_AdvanceRequest.Operation.Revert)){
                // Reached only when the operation fits the master's state: Accept and Reject need
                // canAdvance, while Revert needs canRevert. For example, Revert on a request whose
                // canRevert is false falls to the error that names the status and the operation.
                HRWS_HUT_AdvanceRequest wsHUTAdvanceRequest = new HRWS_HUT_AdvanceRequest();
                // The first detail record supplies the data and must implement
                // IHUTPlanningRequestAdvanceDataProvider for the cast to succeed.
                wsHUTAdvanceRequest.PrepareCall((IHUTPlanningRequestAdvanceDataProvider) plr.getDaoDetails().get(0),operation,ei);
                wsHUTAdvanceRequest.QueueWebserviceTask(ei);
                if (ei.isAllOk()){
                    webservice_enqueued = true;
                    // Runs only after a clean queue, so a request whose queueing failed is not
                    // marked.
                    plr.getDaoMaster().forceServiceQueued();
                }
            }else{
                ei.addError(new errorItem("request may not be advanced (status = " + plr.getDaoMaster().getStatus().toString() + ", operation = " + operation.toString() + ")"));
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
            // The flag takes priority; only when nothing was queued does the presence of a Logical
            // error pick onLogicalError over onUnrecoverableError.
            if(webservice_enqueued) {
                cb.onTaskEnqueued();
            }
            else if (res.hasErrorType(IErrorItem.errorType.Logical)) {
                cb.onLogicalError();
            }
            else{
                cb.onUnrecoverableError(res);
            }
        }
    }

    public interface RequestAdvancedCallback{
        void onTaskEnqueued();
        void onLogicalError();
        void onUnrecoverableError(errorInfo ei);
    }
}
