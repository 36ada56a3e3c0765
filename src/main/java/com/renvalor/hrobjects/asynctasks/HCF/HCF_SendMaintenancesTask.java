package com.renvalor.hrobjects.asynctasks.HCF;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.hrobjects.webservices.HRWS_HCF_SendMaintenances;

/**
 * Async task for <code>HRWS_HCF_SendMaintenances</code>
 * @see HRWS_HCF_SendMaintenances
 */
public class HCF_SendMaintenancesTask extends HRWebserviceAsyncTask<Void> {

    /**
     * Optional. When it is null, onPostExecute fires no event.
     */
    private SendMaintenancesCallback callback;
    /**
     * True only when both preparation and queueing finished with a clean error accumulator.
     */
    private boolean webservice_enqueued;

    /**
     * Set a callback that will be invoked when server operations are completed
     * @param callback Callback receiving events for this task
     */
    public void RegisterCallback(SendMaintenancesCallback callback){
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

        HRWS_HCF_SendMaintenances maintenances = new HRWS_HCF_SendMaintenances();

        maintenances.PrepareCall(null, error_accumulator);
        // A preparation error stops the task before anything is queued, leaving the flag false.
        if (!error_accumulator.isAllOk()) return;

        maintenances.QueueWebserviceTask(error_accumulator);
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
    public interface SendMaintenancesCallback{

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
