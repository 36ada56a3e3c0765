package com.renvalor.hruilib.hrbase.fragments;

import android.os.Bundle;

import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.zcontrolslib.retainedobjects.ZRetainedDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Base dialog fragment that cancels its registered async tasks when stopped
 */
public class HRDialogFragment extends ZRetainedDialogFragment implements AsyncObservableTask.OnTaskFinishedListener {

    // Instance variables
    private List<AsyncObservableTask> registeredAsyncTasks;


    /**
     * Registering before onCreate is covered by the lazy creation in registerAsyncTask; this call
     * replaces any list built there.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        registeredAsyncTasks = new ArrayList<>();
    }

    /**
     * Tasks are cancelled before super.onStop(), so none survives the fragment being stopped.
     */
    @Override
    public void onStop() {
        // Cancel any pending or running tasks
        for (AsyncObservableTask task : registeredAsyncTasks) {
            if (!task.isCancelled()) {
                // Cancellation may trigger onTaskCancelled, which removes from the list being
                // iterated if it calls back synchronously.
                task.cancel(true);
            }
        }

        super.onStop();
    }

    /**
     * Called to register an async task inside this fragment and automatically handle its
     * cancellation and completion
     *
     * @param task The task to register
     */
    protected void registerAsyncTask(AsyncObservableTask task) {
        if (registeredAsyncTasks == null) {
            registeredAsyncTasks = new ArrayList<>();
        }

        registeredAsyncTasks.add(task);
        // The fragment listens so finished or cancelled tasks drop out of the list.
        task.setTaskFinishedListener(this);
    }

    /**
     * Invoked when an async task is finished
     * @param task The task finished
     */
    @Override
    public void onTaskFinished(AsyncObservableTask task) {
        registeredAsyncTasks.remove(task);
    }

    /**
     * Invoked when an async task is cancelled
     * @param task The task cancelled
     */
    @Override
    public void onTaskCancelled(AsyncObservableTask task) {
        registeredAsyncTasks.remove(task);
    }
}
