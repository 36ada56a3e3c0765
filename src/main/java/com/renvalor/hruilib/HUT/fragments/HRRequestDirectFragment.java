/*
 * Base for a direct shift-change request screen tied to one shift. Once its views exist it calls
 * updateRequest, which looks the request up in a background job by the current shift and the
 * subclass's getBehaviour value. On completion it sets errors, redraws the destination view and
 * notifies onRequestReloadListener. Subclasses supply the layout, bind viewDstEvent and pick the
 * behaviour value, while getShift and getViewRefDate fall back to the loaded request's source
 * event.
 */
package com.renvalor.hruilib.HUT.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HUT.IHRPlanningEvent;
import com.renvalor.hrinterfaces.HUT.IHRRequestPlanningHUT;
import com.renvalor.hrobjects.HUT.HRRequest_Planning_Direct;
import com.renvalor.hruilib.HUT.views.ShiftMiniView;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;

public abstract class HRRequestDirectFragment extends HRRequestChangeShiftFragment<IHRRequestPlanningHUT> {

    /**
     * Bound by each subclass's onCreateView; refreshView writes the destination event and the
     * request status into it.
     */
    ShiftMiniView viewDstEvent;

//  region Parent Class overrides


    @Override
    public IHRPlanningEvent getShift() {
        // Uses the parent's shift when present, otherwise the request's source event; the result
        // is null when neither exists.
        IHRPlanningEvent shift = super.getShift();
        if (shift == null) {
            if (request != null) {
                shift = request.getSrcEvent();
            }
        }
        return shift;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Now that all views have been created we need to refresh the data
        updateRequest();
    }

    @Override
    IHRDate getViewRefDate() {
        IHRDate date = null;
        if (request != null)
            date = request.getSrcEvent().getStartDate();
        return date;
    }

    @Override
    public void updateData() {
        // Reloads only while attached; updateRequest repeats the same check.
        if (isAdded()) {
            updateRequest();
        }
    }

    @Override
    public void refreshView() {

        // Nothing is drawn until a request with a destination event has loaded.
        if (request != null && request.getDstEvent() != null) {
            viewDstEvent.setEvent(request.getDstEvent());
            viewDstEvent.setStatus(request.getStatus());
        }
    }

    @Override
    public void updateRequest() {
        if (isAdded()) {
            final errorInfo errInfo = new errorInfo();

            createAsyncJobManager(new SimpleAsyncJob<errorInfo>() {
                @Override
                public errorInfo onExecuteInBackground(Bundle args, errorInfo errInfo) {

                    // With no shift there is nothing to look up, so request keeps its previous
                    // value and errInfo is returned unchanged.
                    if (shift != null)
                        request = HRRequest_Planning_Direct.doGetByEvent(shift, false, getBehaviour(), errInfo);
                    return errInfo;
                }

                @Override
                public void onJobExecuted(errorInfo result) {
                    //Now populate the views with the info just retrieved
                    populateError();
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
    //  endregion

    @Override
    protected void populateError() {

        // Copies the request's own error into the inherited errors field, replacing any earlier
        // value.
        errors = request.getOwnError();

    }

    @Override
    public String getActivityTitleOverride(@NonNull Context appContext) {
        return appContext.getString(R.string.change_shift_direct_request);
    }

    /**
     * Supplies the behaviour argument for doGetByEvent; the by-shift subclass returns 1 and the
     * by-interval subclass returns 2.
     */
    abstract int getBehaviour();
}
