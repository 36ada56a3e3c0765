/*
 * Adds completion callbacks to AsyncTask: a single optional listener is told when the task
 * finishes or is cancelled, and an error listener is stored for subclasses to call.
 */
package com.renvalor.commonobjects.os;

import android.os.AsyncTask;

import com.renvalor.commonobjects.error.errorInfo;

@Deprecated
public abstract class AsyncObservableTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    /* interfaccia di callback per gli eventi ritornati dal task */
    public interface OnTaskFinishedListener{
        void onTaskFinished(AsyncObservableTask<?, ?, ?> task);
        void onTaskCancelled(AsyncObservableTask<?, ?, ?> task);
    }

    public interface OnVirtualMachineErrorListener{
        void onVirtualMachineError(errorInfo errors);
    }

    /**
     * Only one listener is held; a new set call replaces the previous one.
     */
    private OnTaskFinishedListener taskFinishedListener;
    /**
     * It is stored here but never called in this class; subclasses decide when to report errors
     * through it.
     */
    protected OnVirtualMachineErrorListener onVirtualMachineErrorListener;

    public void setTaskFinishedListener(OnTaskFinishedListener listener){
        taskFinishedListener = listener;
    }

    public void setOnVirtualMachineErrorListener(OnVirtualMachineErrorListener l){onVirtualMachineErrorListener = l;}

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (null != taskFinishedListener){
            taskFinishedListener.onTaskCancelled(this);
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        // The listener is called after the superclass handling, on the thread that runs
        // onPostExecute.
        super.onPostExecute(result);
        if (null != taskFinishedListener){
            taskFinishedListener.onTaskFinished(this);
        }
    }


}
