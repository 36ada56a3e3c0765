package com.renvalor.zobjects.asynctasks;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.net.ConnectivityManager;
import com.renvalor.commonobjects.os.AsyncHRPBaseTask;
import com.renvalor.dblib.DbContext;
import com.renvalor.zobjects.app.ZPrefsContext;

/**
 * Handles online and local operations of a webservice task
 * @param <Params> The types of the parameters sent to the task upon execution.
 * @param <Progress> The type of the progress units published during the background computation.
 */
public abstract class ZWebserviceAsyncTask<Params, Progress> extends AsyncHRPBaseTask<Params, Progress, errorInfo> {

    protected boolean isWebserviceExecuted;
    protected boolean forceOnline;
    protected Params[] parameters;

    public void setForceOnline(boolean forceOnline) {
        this.forceOnline = forceOnline;
    }

    private boolean forceInDemoMode;

    /**
     * Force the task execution while in demo mode.
     *
     * @param forceInDemoMode
     * @deprecated
     */
    @Deprecated
    public void setForceInDemoMode(boolean forceInDemoMode) {
        this.forceInDemoMode = forceInDemoMode;
    }

    @Override
    protected void onPreExecute() {
        // In demo mode the task is cancelled before running unless forced, so doInBackground does
        // not run and onCancelled is called instead of onPostExecute.
        if (!forceInDemoMode && ZPrefsContext.get().isInDemoMode())
            this.cancel(false);
        else
            super.onPreExecute();
    }

    /**
     * Executes online and local operations.
     * @param params The parameters passed to the Task.
     * @return The execution info
     */
    @Override
    @SafeVarargs
    protected final errorInfo doInBackground(Params... params) {
        errorInfo info = new errorInfo();

        parameters = params;

        try {
            boolean cont = true;


            // Online work runs when the server is reachable or when forced, and the flag records
            // that it was attempted even if it returned false.
            if (ConnectivityManager.getInstance().isServerAvailable() || forceOnline) {
                cont = doOnlineOperations(info, params);
                isWebserviceExecuted = true;
            }


            // Local work is skipped when online operations asked to stop or the task was cancelled
            // meanwhile.
            if (cont && !isCancelled())
                doLocalOperations(info, params);

        } catch (Error e) {
            errorItem ei = new errorItem();
            ei.setException(e);
            ei.setErrorClass(errorInfo.errorClass.VirtualMachine);
            info.addError(ei);

            // A separate errorInfo keeps rollback and close failures out of the result, so the
            // caller sees only the original Error.
            errorInfo cleanupInfo = new errorInfo();
            DbContext.get().rollBack(cleanupInfo);
            DbContext.get().closeDatabase(cleanupInfo);
        }

        return info;
    }

    /**
     * When a {@link Error} is found in {@link AsyncHRPBaseTask#doInBackground(Object[])} the task gets halted and the onVirtualMachineErrorListener
     * gets notified in the post-execute phase
     *
     * @param errorInfo the error info
     */
    @Override
    protected void onPostExecute(errorInfo errorInfo) {
        // Listeners are told of VirtualMachine errors before the base class finishes post-execute
        // handling.
        if (errorInfo.hasErrorClass(com.renvalor.commonobjects.error.errorInfo.errorClass.VirtualMachine)
                && onVirtualMachineErrorListener != null)
            onVirtualMachineErrorListener.onVirtualMachineError(errorInfo);

        super.onPostExecute(errorInfo);
    }

    /**
     * Executes online operations. If false is returned, processing will break.
     * Don't forget to store any additional error inside the received errorInfo object!
     *
     * @param info   The error info used during execution.
     * @param params The parameters passed to the Task.
     * @return If true local operations will be performed.
     */
    protected abstract boolean doOnlineOperations(errorInfo info, Params... params);

    /**
     * Executes operations on the local db, if needed.
     *
     * @param info   The error info used during execution.
     * @param params The parameters passed to the Task.
     */
    protected abstract void doLocalOperations(errorInfo info, Params... params);

}
