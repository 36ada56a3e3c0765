/*
 * Base for the screens that create a direct shift-change request from an origin shift.
 * setOriginShift stores the origin and drops any request already built. buildRequest then creates
 * a new request in the background, and subclasses fill in its destination. saveRequestAsync
 * validates and saves the request off the UI thread, then checks whether the user may send it and
 * sends it on the UI thread. After a successful send it notifies the host activity and navigates
 * back. The host receives the build and save callbacks only if the attached activity implements
 * the matching interface.
 */
package com.renvalor.hruilib.HUT.fragments;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HUT.IHRRequestPlanningHUT;
import com.renvalor.hrobjects.HUT.HRPlanningEvent_Shift;
import com.renvalor.hrobjects.HUT.HRRequest_Planning_Direct;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

public abstract class HRChangeShiftNewRequestDirectFragment extends HRFragment {
    /**
     * Set through setOriginShift; buildRequest does nothing while it is null.
     */
    protected HRPlanningEvent_Shift originShift;
    /**
     * Null until buildRequest's background job completes, and reset to null by setOriginShift.
     */
    protected IHRRequestPlanningHUT requestPlanningHUT;
    private OnRequestBuilt onRequestBuilt;
    private OnSaveRequestCallback onSaveRequestCallback;

    /**
     * Subclasses return false to stop the save; they may also fill the error with details to show.
     */
    abstract boolean validateItem(errorInfo error);

    /**
     * Runs in two stages: validate and doSave in the background, then canUserSend and doUserSend
     * in onJobExecuted. Send failures show a toast, and a send is only attempted after a clean
     * save.
     */
    protected void saveRequestAsync() {
        errorInfo errInfo = new errorInfo();

        createAsyncJobManager(new SimpleAsyncJob<errorInfo>() {
            @Override
            public errorInfo onExecuteInBackground(Bundle args, errorInfo error) {
                // The same error object is returned whether validation fails, reports problems, or
                // the save runs, so onJobExecuted decides from its state.
                if (requestPlanningHUT.validate(error)) {
                    if (!error.isAllOk()) {
                        return error;
                    }

                    requestPlanningHUT.doSave(error);
                }

                return error;
            }

            @Override
            public void onJobError(errorInfo error) {
                Toast.makeText(requireContext(), error.toStringUI(requireContext()), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onJobExecuted(errorInfo error) {
                // canUserSend can add to the error, so the state is checked again before sending.
                if (error.isAllOk() && requestPlanningHUT.canUserSend(error)) {
                    if (!error.isAllOk()) {
                        return;
                    }

                    requestPlanningHUT.doUserSend(error);
                    if (!error.isAllOk()) {
                        if (getContext() != null) {
                            Toast.makeText(getContext(), error.toStringUI(getContext()), Toast.LENGTH_LONG).show();
                        }
                        return;
                    }
                    // The fragment can be detached by the time the job finishes; the toast, callback
                    // and back navigation are skipped then.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.shift_request_sent, Toast.LENGTH_LONG).show();

                        if (onSaveRequestCallback != null) {
                            onSaveRequestCallback.onSaveRequestWithSuccess();
                        }

                        // Leaves the screen once the request has been sent.
                        getActivity().onBackPressed();
                    }
                } else if (getContext() != null) {
                    Toast.makeText(getContext(), R.string.requests_not_sent, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onNullResult() {
            }
        }, errInfo).execute();
    }

    /**
     * Skips the build when there is no origin or a request already exists, so repeated calls reuse
     * one request until setOriginShift clears it.
     */
    protected void buildRequest() {
        if (originShift == null || requestPlanningHUT != null)
            return;

        errorInfo err = new errorInfo();
        createAsyncJobManager(new SimpleAsyncJob<IHRRequestPlanningHUT>() {
            @Override
            public IHRRequestPlanningHUT onExecuteInBackground(Bundle args, errorInfo err) {
                return HRRequest_Planning_Direct.doFactoryNew(originShift, false, err);
            }

            @Override
            public void onJobExecuted(IHRRequestPlanningHUT data) {
                // Stored before the host is notified, so the host sees the request when
                // onRequestBuilt runs.
                requestPlanningHUT = data;

                if (onRequestBuilt != null) {
                    onRequestBuilt.onRequestBuilt();
                }
            }

            @Override
            public void onJobError(errorInfo error) {
                Toast.makeText(requireContext(), error.toStringUI(requireContext()), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNullResult() {

            }
        }, err).execute();
    }

    /**
     * Clearing the request lets the next buildRequest create one for the new origin.
     */
    public void setOriginShift(HRPlanningEvent_Shift originShift) {
        this.originShift = originShift;
        requestPlanningHUT = null;
    }

    /**
     * False while no origin is set; otherwise the origin shift decides whether a direct request is
     * allowed.
     */
    public boolean canCreateRequest() {
        return originShift != null && originShift.canCreateRequestDirect();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The callbacks are taken from the host context only when it implements them; otherwise
        // they stay null and are skipped.
        if (context instanceof OnSaveRequestCallback) {
            onSaveRequestCallback = (OnSaveRequestCallback) context;
        }

        if (context instanceof OnRequestBuilt) {
            onRequestBuilt = (OnRequestBuilt) context;
        }
    }

    public interface OnRequestBuilt {
        void onRequestBuilt();
    }

    public interface OnSaveRequestCallback {
        void onSaveRequestWithSuccess();
    }

}
