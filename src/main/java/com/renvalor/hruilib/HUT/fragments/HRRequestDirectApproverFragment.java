/*
 * Approver view of a direct shift-change request that fills the source and destination shift views
 * from the inherited request. updateRequest reloads the request by primary key and then loads its
 * data in a background job. When the job finishes it sets errors, redraws and notifies
 * onRequestReloadListener; a job error is shown as a toast.
 */
package com.renvalor.hruilib.HUT.fragments;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.HUT.HRRequest_Planning_Direct;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;

public class HRRequestDirectApproverFragment extends HRRequestApproverFragment<HRRequest_Planning_Direct> {

    public HRRequestDirectApproverFragment() {
        super();
        // Required empty public constructor
    }

    @NonNull
    public static HRRequestDirectApproverFragment newInstance() {
        // Defaults the isApproverMode flag to false.
        return newInstance(false);
    }

    @NonNull
    public static HRRequestDirectApproverFragment newInstance(boolean isApproverMode) {
        HRRequestDirectApproverFragment fragment = new HRRequestDirectApproverFragment();
        Bundle args = new Bundle();
        args.putBoolean("isApproverMode", isApproverMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getActivityTitleOverride(@NonNull Context appContext) {
        return appContext.getString(R.string.change_shift_direct_request);
    }

    @Override
    public void refreshView() {
        // The parent draws its part first; the destination view is set only when the request has a
        // destination event, so a missing one leaves the view as it was.
        super.refreshView();

        if (request != null) {
            viewSrcEvent.setEvent(request.getSrcEvent());
            if (request.getDstEvent() != null) {
                viewDstEvent.setEvent(request.getDstEvent());
            }
        }
    }

    @Override
    public void updateRequest() {
        final errorInfo errInfo = new errorInfo();

        createAsyncJobManager(new SimpleAsyncJob<errorInfo>() {
            @Override
            public errorInfo onExecuteInBackground(Bundle args, errorInfo errInfo) {

                request.getByPrimaryKey(errInfo);
                // doLoadData runs only when the primary-key lookup left errInfo all OK, so a
                // failed lookup skips the data load and errInfo keeps the lookup error.
                if (errInfo.isAllOk()) {
                    request.doLoadData(errInfo);
                }
                return errInfo;
            }

            @Override
            public void onJobExecuted(errorInfo result) {
                //Now populate the views with the info just retrieved
                populateError();
                // Errors are collected before the redraw, and listeners are told only after the
                // view has been redrawn.
                refreshView();

                //Call the listener so we can notify the configured listeners.
                if (onRequestReloadListener != null) {
                    onRequestReloadListener.onRequestReload();
                }
            }

            @Override
            public void onJobError(errorInfo errInfo) {
                Toast.makeText(getContext(), errInfo.toStringUI(getContext()), Toast.LENGTH_SHORT).show();
            }
        }, errInfo).execute();
    }
}
