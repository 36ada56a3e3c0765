/*
 * Runs an AsyncJob through the Loader framework of an activity or fragment. A create factory
 * stores the job, its arguments, a shared errorInfo and the owner's LoaderManager. execute starts
 * a loader whose background thread calls onExecuteInBackground and records any exception in that
 * errorInfo. onLoadFinished then calls onJobError when the info is not all ok, followed by
 * onJobExecuted or onNullResult depending on the data. Finally it destroys the loader, so the id
 * can be reused with fresh arguments. The same errorInfo instance is written in the background and
 * read on delivery.
 */
package com.renvalor.hruilib.asyncjob;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import com.renvalor.commonobjects.error.errorInfo;

import java.util.concurrent.atomic.AtomicInteger;

public class AsyncJobManager<T> implements LoaderManager.LoaderCallbacks<AsyncTaskInfo<T>> {

    /**
     * Supplies ids for factories called without an explicit id. It is shared across all managers
     * and counts up from 0, so explicit ids fall in the same range.
     */
    private static AtomicInteger loaderIdGenerator = new AtomicInteger();

    private int loaderId;
    private Bundle args;
    private AsyncJob<T> dataLoader;
    private errorInfo errorInfo;
    private Context context;
    private LoaderManager loaderManager;

    private AsyncJobManager(Context context) {
        this.context = context;
    }

    public static <T> AsyncJobManager<T> create(ComponentActivity activity, int id, Bundle args, AsyncJob<T> callback, errorInfo errorInfo) {
        AsyncJobManager<T> manager = new AsyncJobManager<>(activity);
        manager.loaderId = id;
        manager.args = args;
        manager.dataLoader = callback;
        manager.errorInfo = errorInfo;
        manager.loaderManager = LoaderManager.getInstance(activity);
        return manager;
    }

    public static <T> AsyncJobManager<T> create(ComponentActivity activity, Bundle args, AsyncJob<T> callback, errorInfo errorInfo) {
        return create(activity, loaderIdGenerator.getAndIncrement(), args, callback, errorInfo);
    }

    public static <T> AsyncJobManager<T> create(ComponentActivity activity, AsyncJob<T> callback, errorInfo errorInfo) {
        return create(activity, null, callback, errorInfo);
    }

    public static <T> AsyncJobManager<T> create(Fragment fragment, int id, Bundle args, AsyncJob<T> callback, errorInfo errorInfo) {
        AsyncJobManager<T> manager = new AsyncJobManager<>(fragment.getContext());
        manager.loaderId = id;
        manager.args = args;
        manager.dataLoader = callback;
        manager.errorInfo = errorInfo;
        // A fragment without a fragment manager leaves loaderManager null, and execute then
        // reports onNullResult at once instead of loading.
        if(fragment.getFragmentManager() != null) {
            manager.loaderManager = LoaderManager.getInstance(fragment);
        }
        return manager;
    }

    public static <T> AsyncJobManager<T> create(Fragment fragment, Bundle args, AsyncJob<T> callback, errorInfo errorInfo) {
        return create(fragment, loaderIdGenerator.getAndIncrement(), args, callback, errorInfo);
    }

    public static <T> AsyncJobManager<T> create(Fragment fragment, AsyncJob<T> callback, errorInfo errorInfo) {
        return create(fragment, null, callback, errorInfo);
    }

    public void execute() {
        if(loaderManager != null) {
            // initLoader returns the existing loader if one with this id is still alive; forceLoad
            // makes it run again either way.
            Loader loader = loaderManager.initLoader(loaderId, args, this);
            loader.forceLoad();
        } else if(dataLoader != null){
            dataLoader.onNullResult();
        }
    }

    public void executeWithDelay(int delay) {
        // The Handler binds to the calling thread's Looper, so the caller must be on a thread that
        // has one; delay is in milliseconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                execute();
            }
        }, delay);
    }

    @NonNull
    @Override
    public Loader<AsyncTaskInfo<T>> onCreateLoader(int id, @Nullable Bundle args) {
        return new AsyncTaskDataLoader<>(context, dataLoader, args, errorInfo);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<AsyncTaskInfo<T>> loader, AsyncTaskInfo<T> result) {
        if (dataLoader != null) {
            // An error does not stop delivery: after onJobError, either onJobExecuted or
            // onNullResult still runs.
            if(!result.info.isAllOk()) {
                dataLoader.onJobError(result.info);
            }
            if (result.data != null) {
                dataLoader.onJobExecuted(result.data);
            } else {
                dataLoader.onNullResult();
            }
            // Destroying the loader after delivery means the next execute with this id builds a
            // new loader with the current args.
            loaderManager.destroyLoader(loader.getId());
        }
    }

    public void abort() {
        if(loaderManager != null) {
            loaderManager.destroyLoader(loaderId);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<AsyncTaskInfo<T>> loader) {
    }

    /**
     * Static nested loader, so it holds no reference to the manager, only the job, args and info
     * it was given.
     */
    private static class AsyncTaskDataLoader<DataType> extends AsyncTaskLoader<AsyncTaskInfo<DataType>> {

        Bundle args;
        AsyncJob<DataType> dataLoader;
        errorInfo info;

        AsyncTaskDataLoader(@NonNull Context context, AsyncJob<DataType> loader, Bundle args, errorInfo info) {
            super(context);
            this.dataLoader = loader;
            this.args = args;
            this.info = info;
        }

        @Nullable
        @Override
        public AsyncTaskInfo<DataType> loadInBackground() {
            AsyncTaskInfo<DataType> taskInfo = new AsyncTaskInfo<>();
            try {
                taskInfo.data = dataLoader.onExecuteInBackground(args, this.info);
            } catch (Exception e) {
                // A thrown exception goes into the shared info and leaves data null, so delivery
                // calls onJobError and then onNullResult.
                info.addError(e);
            }
            taskInfo.info = info;
            return taskInfo;
        }
    }
}
