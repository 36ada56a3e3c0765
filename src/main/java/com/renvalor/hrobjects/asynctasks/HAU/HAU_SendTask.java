package com.renvalor.hrobjects.asynctasks.HAU;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.hrobjects.webservices.HRWebServiceMobileUpload;

/**
 * Shared base for upload tasks whose subclasses only choose the web service. All work happens in
 * the local phase, and the outcome goes to an optional callback.
 */
public abstract class HAU_SendTask extends HRWebserviceAsyncTask<Void> {

    private SendTaskCallback callback;
    /**
     * Stays false unless the queueing step is reached. onPostExecute reads it to pick which
     * callback event to fire.
     */
    private boolean webservice_enqueued;

    /**
     * Set a callback that will be invoked when server operations are completed
     * @param callback Callback receiving events for this task
     */
    public void RegisterCallback(SendTaskCallback callback){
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

        // A fresh instance comes from the subclass on each run.
        HRWebServiceMobileUpload webservice = getWebServiceInstance();

        webservice.PrepareCall(null, error_accumulator);
        // A skipped execution with no error means there was nothing to send. The flag stays false,
        // so the callback later gets onNothingEnqueued instead of an error.
        if (!error_accumulator.isAllOk() || webservice.isExecutionSkipped())
            return;

        webservice.QueueWebserviceTask(error_accumulator);

        // Set once QueueWebserviceTask has been called, only if the accumulator is still clean.
        webservice_enqueued = error_accumulator.isAllOk();
    }

    /**
     * Get the webservice for this task
     * @return An instance of the target webservice
     */
    protected abstract HRWebServiceMobileUpload getWebServiceInstance();

    @Override
    protected void onPostExecute(errorInfo error_accumulator) {
        // The base class handling runs first, before any callback event.
        super.onPostExecute(error_accumulator);

        // Without a registered callback the result is silently dropped.
        if (callback == null)
            return;

        // The enqueued flag takes priority over the accumulator. Otherwise a clean accumulator
        // means nothing was sent, and a dirty one is reported as an error.
        if (webservice_enqueued)
            callback.onTaskEnqueued();
        else if (error_accumulator.isAllOk())
            callback.onNothingEnqueued();
        else
            callback.onEnqueueError(error_accumulator);
    }

    /**
     * Interface used to pass events to the registered callback
     */
    public interface SendTaskCallback{

        /**
         * Called if an error occurred and the task couldn't enqueue the requested data
         * @param error_accumulator Error details
         */
        void onEnqueueError(errorInfo error_accumulator);

        /**
         * Called if the requested data was successfully enqueued
         */
        void onTaskEnqueued();

        /**
         * Called if no error occurred but nothing was enqueued
         */
        void onNothingEnqueued();
    }
}
