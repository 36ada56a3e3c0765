/*
 * Base screen for showing one request of type T, with refreshView left to subclasses to draw it
 * together with its error record. The request is set through setRequest or comes back from the
 * memory bundle, and approver mode comes from saved state or the arguments. onViewCreated clears
 * the errors, starts a background load of the matching error record when a request is present, and
 * draws at once and again when the load finishes. updateRequest reloads the request from storage,
 * then reloads its errors, redraws and tells a host activity that implements
 * OnRequestReloadListener.
 */
package com.renvalor.hruilib.apps.fragments.requests;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.hrinterfaces.IHRDbBidirectionalSE;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.HRRequest;
import com.renvalor.hrobjects.HRRequestSE;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

public abstract class HRAbsRequestFragment<T extends IHRRequest> extends HRFragment
{
    public static final String REQUEST_ARG = "request";
    public static final String APPROVER_MODE_ARG = "isApproverMode";

    protected T request;
    protected IHRDbBidirectionalSE errors;
    /**
     * Saved state is checked before the arguments, and false is used when neither holds a value.
     */
    protected boolean isApproverMode;
    protected OnRequestReloadListener onRequestReloadListener;

    /**
     * Needs to be called before onViewCreated for the error record to be loaded when the view is
     * created.
     */
    public void setRequest(T request)
    {
        this.request = request;
    }

    public T getRequest()
    {
        return request;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        if (context instanceof OnRequestReloadListener)
        {
            this.onRequestReloadListener = (OnRequestReloadListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null)
        {
            this.isApproverMode = savedInstanceState.getBoolean(APPROVER_MODE_ARG, false);
        }
        else if (getArguments() != null)
        {
            this.isApproverMode = getArguments().getBoolean(APPROVER_MODE_ARG, false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Cleared so that the first refreshView draws without errors belonging to an earlier
        // request; the background load fills the field in later.
        errors = null;

        if (request != null)
        {
            populateError();
        }

        if (isAdded())
        {
            // the errors are loaded asynchronously and refresh the view again when ready
            refreshView();
        }
    }

    public abstract void refreshView();

    protected void populateError()
    {
        errorInfo errorInfo = new errorInfo();

        createAsyncJobManager(new SimpleAsyncJob<HRRequestSE>()
        {
            @Override
            public HRRequestSE onExecuteInBackground(Bundle outState, errorInfo errorInfo)
            {
                // The error record is looked up with the request's source and number as its
                // primary key.
                HRRequestSE se = new HRRequestSE();
                se.setReqSource(request.getReqSource());
                se.setReqNumber(request.getReqNumber());

                // When the lookup fails, the job returns null, so errors stays null and the view
                // is drawn without errors.
                return se.getByPrimaryKey(new errorInfo()) ? se : null;
            }

            @Override
            public void onJobExecuted(HRRequestSE result)
            {
                errors = result;
                refreshView();
            }
        }, errorInfo).execute();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        outState.putBoolean(APPROVER_MODE_ARG, isApproverMode);
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle outState)
    {
        super.onSaveMemoryData(outState);

        outState.put(REQUEST_ARG, request);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle savedInstanceState)
    {
        super.onRestoreMemoryData(savedInstanceState);

        // Unchecked cast: the memory bundle hands back whatever object was stored under
        // REQUEST_ARG by onSaveMemoryData.
        request = (T) savedInstanceState.get(REQUEST_ARG);
    }

    /**
     * Does nothing if the fragment is not added to its host.
     */
    public void updateRequest()
    {
        if (isAdded())
        {
            errorInfo errorInfo = new errorInfo();

            createAsyncJobManager(new SimpleAsyncJob<T>()
            {
                @Override
                public T onExecuteInBackground(Bundle outState, errorInfo errorInfo)
                {
                    ((HRRequest) request).getByPrimaryKey(errorInfo);
                    return request;
                }

                @Override
                public void onJobExecuted(T result)
                {
                    // The errors are reloaded for the refreshed request, so refreshView runs now
                    // and once more when that load ends.
                    populateError();
                    refreshView();

                    if (onRequestReloadListener != null)
                    {
                        onRequestReloadListener.onRequestReload();
                    }
                }
            }, errorInfo).execute();
        }
    }

    public interface OnRequestReloadListener
    {
        void onRequestReload();
    }
}
