/*
 * Queues pending workflow requests for background sending and reports through an optional callback
 * whether anything was queued. doOnlineOperations only returns true. doLocalOperations repeatedly
 * picks a client by feature flag, prepares it, queues one batch and checks for more pending
 * records. The webservice_enqueued flag set in that loop is read in onPostExecute, where an error
 * in info overrides it.
 */
package com.renvalor.hrobjects.asynctasks.HRW;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRQueuableSendHelper;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.hrobjects.webservices.HRWS_HRW_SendRequest;
import com.renvalor.hrobjects.ws.HRwsHRWSendRequestsClient;

/**
 * ASyncTask that queues the pending requests for sending in background
 */
public class HRW_SendRequestTask extends HRWebserviceAsyncTask<Void>
{
    /**
     * Set once any batch serialized at least one record; never reset within the task, so a later
     * empty batch does not clear it.
     */
    private boolean webservice_enqueued;
    private SendRequestCallback sendRequestCallback;

    public HRW_SendRequestTask()
    {
    }

    public void setSendRequestCallback(SendRequestCallback callback)
    {
        this.sendRequestCallback = callback;
    }

    @Override
    protected boolean doOnlineOperations(errorInfo info, Void... v)
    {
        return true;
    }

    @Override
    protected void doLocalOperations(errorInfo info, Void... v)
    {
        IHRQueuableSendHelper ws = null;
        boolean moreRecords = true;
        while (moreRecords)
        {
            // The feature flag is read again on each pass, so every batch uses the client type the
            // flag selects at that moment.
            if (AppConfiguration.getModel().getFeature("hrwProtoTransport1").isEnabled())
            {
                ws = new HRwsHRWSendRequestsClient();
                ((HRwsHRWSendRequestsClient)ws).PrepareCall(null, info);
            }
            else
            {
                ws = new HRWS_HRW_SendRequest();
                ((HRWS_HRW_SendRequest)ws).PrepareCall(null, info);
            }
            // A failed prepare or queue ends the loop immediately; the error stays in info for
            // onPostExecute.
            if (!info.isAllOk())
                break;
            ws.QueueWebserviceTask(info);
            if (!info.isAllOk())
                break;
            if (ws.getSerializedRecordsCount() > 0)
                webservice_enqueued = true;
            // The loop continues only while the helper reports records still pending.
            moreRecords = ws.hasMorePendingRecords();
        }
    }

    @Override
    protected void onPostExecute(errorInfo info)
    {
        super.onPostExecute(info);
        // With no callback set, the result is dropped. The else-if repeats the negation of the
        // first test, so it is reached exactly when info is not all ok.
        if (this.sendRequestCallback != null)
        {
            if (info.isAllOk())
            {
                if (webservice_enqueued)
                    sendRequestCallback.onRequestEnqueued();
                else
                    sendRequestCallback.onNoRequestEnqueued();
            }
            else if (!info.isAllOk())
                sendRequestCallback.onRequestSendError(info);
        }
    }

    //region Callback interface
    public interface SendRequestCallback
    {
        void onRequestEnqueued();
        void onNoRequestEnqueued();
        void onRequestSendError(errorInfo ei);
    }
    //endregion
}
