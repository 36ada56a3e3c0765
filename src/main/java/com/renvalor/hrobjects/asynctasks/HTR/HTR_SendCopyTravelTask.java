/*
 * Queues a web service call that copies the travel given by an HTRTravelIdent, then reports the
 * outcome to an optional callback. doLocalOperations builds the client, prepares it and queues it,
 * and sets webservice_enqueued only when both steps leave the errorInfo clean; doOnlineOperations
 * does no work. onPostExecute needs a clean res as well as the flag, so any error present in res
 * sends the callback to onSendCopyTravelError.
 */
package com.renvalor.hrobjects.asynctasks.HTR;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.hrobjects.ws.HRwsHTRSendCopyTravelClient;
import com.renvalor.hrprotobuf.htr.HrHtrData;

public class HTR_SendCopyTravelTask extends HRWebserviceAsyncTask<HrHtrData.HTRTravelIdent> {

    private SendCopyTravelCallback callback;
    /**
     * Stays false unless PrepareCall and QueueWebserviceTask both leave ei clean, which sends
     * onPostExecute down its error branch.
     */
    private boolean webservice_enqueued;

    public void setCallback(SendCopyTravelCallback s){
        callback = s;
    }

    @Override
    protected void doLocalOperations(errorInfo ei, HrHtrData.HTRTravelIdent... params) {
        // Only the first parameter is read; a null one records an error and nothing is queued.
        if (params[0] == null) {
            ei.addError("Invalid travel to copy");
        }
        else {
            HRwsHTRSendCopyTravelClient wsSendCopyTravelClient = new HRwsHTRSendCopyTravelClient(params[0]);
            // PrepareCall gets a null first argument; queueing is attempted only if preparation
            // left ei without errors.
            wsSendCopyTravelClient.PrepareCall(null, ei);
            if (ei.isAllOk()) {
                wsSendCopyTravelClient.QueueWebserviceTask(ei);
                if (ei.isAllOk()) {
                    webservice_enqueued = true;
                }
            }
        }
    }

    @Override
    protected boolean doOnlineOperations(errorInfo ei, HrHtrData.HTRTravelIdent... params) {
        return true;
    }

    @Override
    protected void onPostExecute(errorInfo res) {
        super.onPostExecute(res);
        // With no callback registered, no notification is sent for either outcome.
        if (callback != null){
            if(res.isAllOk() && webservice_enqueued){
                callback.onSendCopyTravelEnqueued();
            }else{
                callback.onSendCopyTravelError(res);
            }
        }
    }

    public interface SendCopyTravelCallback{
        void onSendCopyTravelEnqueued();
        void onSendCopyTravelError(errorInfo ei);
    }
}
