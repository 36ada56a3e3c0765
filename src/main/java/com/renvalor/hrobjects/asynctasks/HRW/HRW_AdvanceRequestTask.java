/*
 * Queues pending advance requests for sending and reports the outcome through an optional
 * callback. doOnlineOperations only returns true, so the work happens in doLocalOperations. That
 * method loops, and on each pass it builds a helper chosen by a feature flag, prepares it, queues
 * one batch, and repeats while the helper reports more pending records. The webservice_enqueued
 * flag, set during that loop, is read later in onPostExecute to decide which callback method runs.
 * An error recorded in info takes precedence over the flag.
 */
package com.renvalor.hrobjects.asynctasks.HRW;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRQueuableSendHelper;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.hrobjects.webservices.HRWS_HRW_AdvanceRequest;
import com.renvalor.hrobjects.ws.HRwsHRWAdvanceRequestsClient;

/**
 * Task that queues the pending advance requests for sending to the server.
 */
public class HRW_AdvanceRequestTask extends HRWebserviceAsyncTask<Void>
{
    /**
     * Becomes true once any batch serialized at least one record, and nothing here resets it, so a
     * later empty batch leaves it true.
     */
    private boolean webservice_enqueued;
    private AdvanceRequestCallback advanceRequestCallback;

    public HRW_AdvanceRequestTask()
    {
    }

    public void setAdvanceRequestCallback(AdvanceRequestCallback callback)
    {
        this.advanceRequestCallback = callback;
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
            // The flag is checked again on every pass, and a new helper instance is created each
            // time.
            if (AppConfiguration.getModel().getFeature("hrwProtoTransport1").isEnabled())
            {
                ws = new HRwsHRWAdvanceRequestsClient();
                ((HRwsHRWAdvanceRequestsClient)ws).PrepareCall(null, info);
            }
            else
            {
                ws = new HRWS_HRW_AdvanceRequest();
                ((HRWS_HRW_AdvanceRequest)ws).PrepareCall(null, info);
            }
            // A failed prepare or queue ends the loop at once, leaving the error in info for
            // onPostExecute to report.
            if (!info.isAllOk())
                break;
            ws.QueueWebserviceTask(info);
            if (!info.isAllOk())
                break;
            if (ws.getSerializedRecordsCount() > 0)
                webservice_enqueued = true;
            // The loop stops only when the helper says no pending records remain, or when an error
            // breaks it first.
            moreRecords = ws.hasMorePendingRecords();
        }
    }

    @Override
    protected void onPostExecute(errorInfo info)
    {
        super.onPostExecute(info);
        // Without a callback the result is dropped. If any pass failed, onAdvanceRequestError is
        // called even when earlier batches were already queued.
        if (advanceRequestCallback != null)
        {
            if (info.isAllOk())
            {
                if (webservice_enqueued)
                    advanceRequestCallback.onAdvanceRequestEnqueued();
                else
                    advanceRequestCallback.onNoAdvanceRequestEnqueued();
            }
            else
                advanceRequestCallback.onAdvanceRequestError(info);
        }
    }

    //region Callback interface
    public interface AdvanceRequestCallback
    {
        void onAdvanceRequestEnqueued();
        void onNoAdvanceRequestEnqueued();
        void onAdvanceRequestError(errorInfo info);
    }
    //endregion

}
