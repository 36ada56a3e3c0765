/*
 * Approver screen for a change-shift request that shows the status button plus the source and
 * destination shifts. Once the view exists, fillRequestData builds an HRPlanningRequestApprover
 * from the request in the background. Its completion stores that object, starts a second job that
 * counts the people in each shift's workgroup, and repaints the view. updateRequest runs the same
 * chain again after the base class reloads the request. The three views are bound in onCreateView
 * and must exist before either job completes.
 */
package com.renvalor.hruilib.HUT.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.HUT.HRPlanningEventsLister;
import com.renvalor.hrobjects.HUT.HRPlanningRequestApprover;
import com.renvalor.hrobjects.HUT.HRRequest_Planning_Approver;
import com.renvalor.hruilib.HUT.views.ShiftMiniView;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;

public class HRRequestChangeShiftApproverFragment extends HRRequestApproverFragment<HRRequest_Planning_Approver> {



    public static HRRequestChangeShiftApproverFragment newInstance(){
        return newInstance(false);
    }

    /**
     * Stores the mode flag as a fragment argument under "isApproverMode"; the no-argument overload
     * stores false.
     */
    public static HRRequestChangeShiftApproverFragment newInstance(boolean isApprover){
        HRRequestChangeShiftApproverFragment fragment = new HRRequestChangeShiftApproverFragment();

        Bundle args = new Bundle();
        args.putBoolean("isApproverMode",isApprover);
        fragment.setArguments(args);

        return fragment;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.hut_layout_change_shift_approver_request, container,false);

        // The status button is the base class's requestStatusView, which its refreshView paints;
        // the two ShiftMiniViews are filled here once the data has loaded.
        requestStatusView = (Button) contentView.findViewById(R.id.request_status_view);
        viewSrcEvent = (ShiftMiniView) contentView.findViewById(R.id.source_shift_view);
        viewDstEvent = (ShiftMiniView) contentView.findViewById(R.id.destination_shift_view);

        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fillRequestData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity becomes the advance listener only if it implements the interface;
        // otherwise listener stays null and the base callbacks skip the notification.
        if (context instanceof OnAdvanceRequestListener){
            listener = (OnAdvanceRequestListener) context;
        }
    }

    @Override
    public String getActivityTitleOverride(Context context) {

        return context.getString(R.string.change_shift_request);
    }


    @Override
    public void updateRequest() {
        super.updateRequest();
        fillRequestData();
    }



    @Override
    public void refreshView() {
        super.refreshView();

        // Until the first fillRequestData job completes, planningRequestApprover is null, so only
        // the status is painted and the shift views keep their previous content.
        if (planningRequestApprover != null) {
            viewSrcEvent.setEvent(planningRequestApprover.getSrcEvent());
            viewDstEvent.setEvent(planningRequestApprover.getDstEvent());
        }
    }

    /**
     * Written only in the UI-thread completion of fillRequestData and read in the background by
     * loadPersonsInShifts.
     */
    private HRPlanningRequestApprover planningRequestApprover;
    private void fillRequestData() {

        errorInfo eo = new errorInfo();

        SimpleAsyncJob<HRPlanningRequestApprover> job = new SimpleAsyncJob<HRPlanningRequestApprover>() {
            @Override
            public HRPlanningRequestApprover onExecuteInBackground(Bundle bundle, errorInfo errorInfo) {
                return HRPlanningRequestApprover.doCreateFromRequest(request,errorInfo);
            }

            @Override
            public void onJobExecuted(HRPlanningRequestApprover result) {
                // Must be assigned before loadPersonsInShifts is started, because that job
                // dereferences it on the background thread.
                planningRequestApprover = result;

                loadPersonsInShifts();
                refreshView();
            }
        };

        createAsyncJobManager(job,eo).execute();
    }

    private void loadPersonsInShifts(){

        errorInfo eo = new errorInfo();

        SimpleAsyncJob<Pair<Integer,Integer>> job = new SimpleAsyncJob<Pair<Integer, Integer>>() {
            @Override
            public Pair<Integer, Integer> onExecuteInBackground(Bundle bundle, errorInfo errorInfo) {

                // Each count is the size of the event list returned for that shift's row uuid, and
                // both queries share one errorInfo; for example, 3 source events and 5 destination
                // events give Pair(3, 5), which sets the two views' person counts.
                int srcPersons = HRPlanningEventsLister.getEvents_Shift_Workgroup(planningRequestApprover.getSrcEvent().getShiftObject().getRowUuid(),errorInfo).size();
                int dstPersons = HRPlanningEventsLister.getEvents_Shift_Workgroup(planningRequestApprover.getDstEvent().getShiftObject().getRowUuid(),errorInfo).size();

                return new Pair<>(srcPersons,dstPersons);
            }

            @Override
            public void onJobExecuted(Pair<Integer, Integer> result) {

                if (result .first != null)
                    viewSrcEvent.setPersonsInShift(result.first);

                if (result.second != null)
                    viewDstEvent.setPersonsInShift(result.second);

            }
        };

        createAsyncJobManager(job,eo).execute();
    }
}
