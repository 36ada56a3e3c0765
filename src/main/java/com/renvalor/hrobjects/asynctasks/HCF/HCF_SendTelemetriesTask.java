package com.renvalor.hrobjects.asynctasks.HCF;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.hrobjects.webservices.HRWS_HCF_SendTelemetries;

/**
 * Async task for <code>HRWS_HCF_SendTelemetries</code>
 * @see HRWS_HCF_SendTelemetries
 */
public class HCF_SendTelemetriesTask extends HRWebserviceAsyncTask<Void> {

    /**
     * Optional. When it is null, onPostExecute fires no event.
     */
    private SendTelemetriesCallback callback;
    /**
     * True only when both preparation and queueing finished with a clean error accumulator.
     */
    private boolean webservice_enqueued;

    /**
     * Set a callback that will be invoked when server operations are completed
     * @param callback Callback receiving events for this task
     */
    public void RegisterCallback(SendTelemetriesCallback callback){
        this.callback = callback;
    }

    /**
     * Nothing is done online, so the online phase always reports success.
     */
    @Override
    protected boolean doOnlineOperations(errorInfo error_accumulator, Void... params) {
        return true;
    }

    @Override
    protected void doLocalOperations(errorInfo error_accumulator, Void... params) {

        HRWS_HCF_SendTelemetries telemetries = new HRWS_HCF_SendTelemetries();

        telemetries.PrepareCall(null, error_accumulator);
        // A preparation error stops the task before anything is queued, leaving the flag false.
        if (!error_accumulator.isAllOk()) return;

        telemetries.QueueWebserviceTask(error_accumulator);
        // A queueing error also leaves the flag false, so the callback gets onEnqueueError.
        if (!error_accumulator.isAllOk()) return;

        // This is reached only when both steps succeeded.
        webservice_enqueued = true;
    }

    @Override
    protected void onPostExecute(errorInfo error_accumulator) {
        super.onPostExecute(error_accumulator);

        if (callback == null) return;

        // Every path that did not enqueue, including early returns, is reported as onEnqueueError.
        // No error details are passed.
        if (webservice_enqueued)
            callback.onTaskEnqueued();
        else
            callback.onEnqueueError();
    }

    /**
     * Interface used to pass events to the registered callback
     */
    public interface SendTelemetriesCallback{

        /**
         * Called if an error occurred and the task couldn't enqueue the requested data
         */
        void onEnqueueError();

        /**
         * Called if the requested data was successfully enqueued
         */
        void onTaskEnqueued();
    }


}
