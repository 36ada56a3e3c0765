/*
 * Shows the approver's view of a planning request and moves it through approve, reject, cancel or
 * reset. The four can* checks tell the UI which actions are allowed. Each action method passes a
 * tag to advanceRequest, which first applies the transition to the request locally and, only if
 * that succeeds, starts a background task. On success the callback reloads the request, closes the
 * screen when it is not in detail mode, and notifies the listener. Subclasses must bind
 * requestStatusView and the two shift views in their layout before refreshView runs.
 */
package com.renvalor.hruilib.HUT.fragments;

import android.widget.Button;
import android.widget.Toast;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HUT.IHRRequestPlanningHUT;
import com.renvalor.hrobjects.asynctasks.HUT.HUT_AdvanceRequestApproverTask;
import com.renvalor.hruilib.HUT.views.ShiftMiniView;
import com.renvalor.hruilib.apps.fragments.requests.HRAbsRequestFragment;
import com.renvalor.zcontrolslib.utlis.ColorHelper;

public class HRRequestApproverFragment<T extends IHRRequestPlanningHUT> extends HRAbsRequestFragment<T> {


    protected ShiftMiniView viewSrcEvent;
    protected ShiftMiniView viewDstEvent;
    protected Button requestStatusView;


    /**
     * Optional hook that is told after an action has been enqueued; subclasses fill it from the
     * host, and it may stay null, so every use checks it first.
     */
    protected OnAdvanceRequestListener listener;

    public interface OnAdvanceRequestListener{
        void OnAdvanceRequest();
    }

    @Override
    public void refreshView() {

        // Unlike the can* checks, this assumes request and requestStatusView are both non-null;
        // the text colour is picked to contrast with the status colour.
        int statusColor = request.getStatus().getColor(getContext());
        requestStatusView.setBackgroundColor(statusColor);
        requestStatusView.setTextColor(ColorHelper.getTextColorForBackground(statusColor,getContext()));
        requestStatusView.setText(request.getStatus().toString(getContext()));
    }

    /**
     * Each can* check returns false while no request is loaded, so menus can ask before the data
     * arrives.
     */
    public boolean canReject(){
        return (request != null) && request.canApproverReject();
    }

    public boolean canCancel() {
        return (request != null) && request.canApproverCancel();
    }

    public boolean canReset() {
        return (request != null) && request.canApproverReset();
    }

    public boolean canApprove() {
        return (request != null) && request.canApproverApprove();
    }


    public void approveRequest(){
        advanceRequest(APPROVE_TAG);
    }
    public void rejectRequest(){
        advanceRequest(REJECT_TAG);
    }

    public void cancelRequest(){
        advanceRequest(CANCEL_TAG);
    }

    public void resetRequest() {
        advanceRequest(RESET_TAG);
    }



    /**
     * The local do* call records any refusal in eo, and the server task runs only when eo reports
     * all OK, so an invalid transition sends nothing and shows no toast.
     */
    private void advanceRequest(String action) {
        errorInfo eo = new errorInfo();

        switch (action){
            case APPROVE_TAG: request.doApproverApprove(eo); break;
            case REJECT_TAG: request.doApproverReject(eo); break;
            case CANCEL_TAG: request.doApproverCancel(eo); break;
            case RESET_TAG: request.doApproverReset(eo); break;
        }

        if (eo.isAllOk()){
            HUT_AdvanceRequestApproverTask hut_advanceRequestApproverTask = new HUT_AdvanceRequestApproverTask();
            hut_advanceRequestApproverTask.setCallback(new HUT_AdvanceRequestApproverTask.AdvanceRequestApproverCallback() {
                @Override
                public void onAdvanceRequestEnqueued() {
                    // The task reports back later, when the fragment may already be detached;
                    // getActivity and getContext would then be null, so nothing is touched.
                    if (isAdded()){
                        updateRequest();
                        // Without detail behaviour the fragment fills the whole screen, so it goes
                        // back; in detail mode it stays and shows the reloaded request.
                        if (!hasDetailBehaviour()){
                            getActivity().onBackPressed();
                        }
                        if (listener!=null)listener.OnAdvanceRequest();
                    }
                }

                @Override
                public void onAdvanceRequestError(errorInfo ei) {
                    // As above, the toast and the reload need the fragment to be still added.
                    if (isAdded()){
                        Toast.makeText(getContext(),ei.toString(getContext()),Toast.LENGTH_SHORT).show();
                        updateRequest();
                    }

                }
            });
            hut_advanceRequestApproverTask.execute();
        }

 }

    /**
     * These values are used as switch case labels in advanceRequest, so they must stay
     * compile-time constants and must all differ.
     */
    protected static final String APPROVE_TAG = "accept";
    protected static final String REJECT_TAG = "reject";
    protected static final String CANCEL_TAG = "cancel";
    protected static final String RESET_TAG = "reset";

    @Override
    protected void populateError() {
        // The fragment's error list is simply the request's own error, so this needs request to be
        // set.
        errors = request.getOwnError();
    }

}
