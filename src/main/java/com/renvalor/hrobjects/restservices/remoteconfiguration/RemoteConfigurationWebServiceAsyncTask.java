/*
 * Runs RemoteConfigurationWebService with a fresh errorInfo in doInBackground and hands that
 * errorInfo to onPostExecute. onPostExecute calls the listener's success method when the errorInfo
 * holds no error and its error method otherwise.
 */
package com.renvalor.hrobjects.restservices.remoteconfiguration;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.asynctasks.HRAsyncTask;

/**
 * Sends the remote configuration off the UI thread and reports the outcome to the listener.
 */
public class RemoteConfigurationWebServiceAsyncTask extends HRAsyncTask<Void, errorInfo> {

    private final RemoteConfigurationParameters parameters;
    private final OnRemoteConfigurationListener onRemoteConfigurationListener;

    public interface OnRemoteConfigurationListener {

        void onRemoteConfigurationSuccess();

        void onRemoteConfigurationError();
    }

    public RemoteConfigurationWebServiceAsyncTask(RemoteConfigurationParameters parameters, OnRemoteConfigurationListener onRemoteConfigurationListener) {
        this.parameters = parameters;
        this.onRemoteConfigurationListener = onRemoteConfigurationListener;
    }

    @Override
    protected errorInfo doInBackground(Void... params) {
        errorInfo err = new errorInfo();
        // execute returns nothing and writes any failure into err, so err is the only result
        // passed on.
        new RemoteConfigurationWebService(parameters).execute(err);
        return err;
    }

    @Override
    protected void onPostExecute(errorInfo err) {
        super.onPostExecute(err);

        // A null listener is allowed; the outcome is then dropped after the base onPostExecute has
        // run.
        if (onRemoteConfigurationListener != null) {
            if (err.isAllOk()) {
                onRemoteConfigurationListener.onRemoteConfigurationSuccess();
            } else {
                onRemoteConfigurationListener.onRemoteConfigurationError();
            }
        }
    }
}
