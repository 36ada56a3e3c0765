/*
 * Shows a received shift-change request as a status badge, the user's own shift and the first
 * proposed shift, each with a head count of people in that shift. When the view is created or the
 * request is updated, fillRequestData builds an HRPlanningRequest in a background job from the
 * inherited request and stores it in planningRequest. It then chains loadPersonsInShifts,
 * refreshView and a toolbar redraw. planningRequest is the state shared by getShift,
 * getViewRefDate, the shift-tap handler and advanceRequest, so each of them sees null until the
 * first job has finished. advanceRequest sends the chosen operation and closes the fragment once
 * the task is enqueued.
 */
package com.renvalor.hruilib.HUT.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HUT.IHRPlanningEvent;
import com.renvalor.hrobjects.HUT.HRPlanningEvent_Shift;
import com.renvalor.hrobjects.HUT.HRPlanningEventsLister;
import com.renvalor.hrobjects.HUT.HRPlanningRequest;
import com.renvalor.hrobjects.HUT.HRRequest_Planning_Received;
import com.renvalor.hrobjects.asynctasks.HUT.HUT_AdvanceRequestTask;
import com.renvalor.hrobjects.webservices.HRWS_HUT_AdvanceRequest;
import com.renvalor.hruilib.HUT.views.ShiftMiniView;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.zcontrolslib.utlis.ColorHelper;

public class HRRequestChangeShiftReceivedFragment extends HRRequestChangeShiftFragment<HRRequest_Planning_Received> {

    private ShiftMiniView myShiftView;
    private ShiftMiniView proposedShiftView;
    private Button requestStatusView;
    private View myShiftContainer;

    /**
     * Built by fillRequestData from the inherited request; null before the first job completes or
     * when createFromRequest returns null.
     */
    private HRPlanningRequest planningRequest;

//  region Parent Class overrides

    @Override
    public IHRPlanningEvent getShift() {
        // Uses the parent's shift if it has one, otherwise the user's own event from the planning
        // request; the result stays null while the planning request has not loaded.
        IHRPlanningEvent shift = super.getShift();
        if (shift == null && planningRequest != null) {
            shift = planningRequest.getMyEvent();
        }
        return shift;
    }

    @NonNull
    public static HRRequestChangeShiftReceivedFragment newInstance() {
        // Defaults the isApproverMode flag to false.
        return newInstance(false);
    }

    @Override
    IHRDate getViewRefDate() {
        // The reference date comes from the planning request, so it is null until fillRequestData
        // has delivered one.
        IHRDate date = null;
        if (planningRequest != null)
            date = planningRequest.getDate();
        return date;
    }

    @Override
    public void updateData() {
        // Skips the reload while the fragment is not attached, because updateRequest ends in view
        // updates.
        if (isAdded()) {
            updateRequest();
        }
    }
//  endregion

    // Notified when the user taps their own shift.
    private OnShiftClickedListener onShiftClickedListener;
    public HRRequestChangeShiftReceivedFragment() {
        super();
        // Required empty public constructor
    }

    @NonNull
    public static HRRequestChangeShiftReceivedFragment newInstance(boolean isApproverMode) {
        HRRequestChangeShiftReceivedFragment fragment = new HRRequestChangeShiftReceivedFragment();
        Bundle args = new Bundle();
        // Stored as a fragment argument so the flag survives the fragment being recreated through
        // the empty constructor.
        args.putBoolean("isApproverMode", isApproverMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host becomes the listener only if it implements the interface; otherwise taps on the
        // user's shift do nothing.
        if (context instanceof OnShiftClickedListener) {
            onShiftClickedListener = (OnShiftClickedListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.hut_layout_change_shift_received_request, container, false);
        // Only view references are taken here; the click listener and the first data load wait for
        // onViewCreated.
        requestStatusView = rootView.findViewById(R.id.request_status_view);
        myShiftContainer = rootView.findViewById(R.id.my_shift_container);

        myShiftView = rootView.findViewById(R.id.my_shift_view);
        proposedShiftView = rootView.findViewById(R.id.proposed_shift_view);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        myShiftContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks are needed: the host may not be a listener, and a tap can arrive
                // before fillRequestData has set planningRequest.
                if (onShiftClickedListener != null && planningRequest != null) {
                    onShiftClickedListener.onShiftClicked(planningRequest.getMyEvent());
                }
            }
        });

        // Starts the first load only after every view reference from onCreateView is in place,
        // because the job's callback writes into those views.
        fillRequestData();
    }

    @Override
    public String getActivityTitleOverride(@NonNull Context appContext) {
        return appContext.getString(R.string.change_shift_request);
    }

    @Override
    public void updateRequest() {
        // The parent's update runs first, so fillRequestData builds planningRequest from whatever
        // request the parent leaves.
        super.updateRequest();
        fillRequestData();
    }

    @Override
    public void refreshView() {

        // One status colour drives both the badge background and a contrasting text colour chosen
        // by ColorHelper.
        int color = request.getStatus().getColor(getContext());
        requestStatusView.setBackgroundColor(color);
        requestStatusView.setTextColor(ColorHelper.getTextColorForBackground(color, getContext()));
        requestStatusView.setText(request.getStatus().toString(getContext()));

        if (planningRequest != null) {
            myShiftView.setEvent(planningRequest.getMyEvent());
            // Only the first of the other events is shown; when there are none, the proposed view
            // keeps whatever it showed before.
            if (planningRequest.getOtherEventsCount() > 0)
                proposedShiftView.setEvent(planningRequest.getOtherEvents().get(0));
        }
    }

    private void fillRequestData() {

        // Handed to the job manager; the background method fills the errorInfo it is given.
        final errorInfo errInfo = new errorInfo();

        createAsyncJobManager(new SimpleAsyncJob<HRPlanningRequest>() {
            @Override
            public HRPlanningRequest onExecuteInBackground(Bundle args, errorInfo errInfo) {

                // Events are populated first, and if that did not populate the DAO they are
                // materialised from the request detail instead; a null from createFromRequest is
                // returned unchanged.
                HRPlanningRequest planningRequest = HRPlanningRequest.createFromRequest(request);
                if (planningRequest != null) {
                    planningRequest.PopulateEvents(errInfo);
                    if (!planningRequest.isDaoPopulated()) {
                        planningRequest.MaterializeEventsFromRequestDetail(errInfo);
                    }
                }

                return planningRequest;
            }

            @Override
            public void onJobExecuted(HRPlanningRequest planningRequest) {
                //Now populate the views with the info just retrieved
                HRRequestChangeShiftReceivedFragment.this.planningRequest = planningRequest;
                // Order matters: planningRequest must be set before loadPersonsInShifts and
                // refreshView read it, and the toolbar is redrawn last.
                loadPersonsInShifts();
                refreshView();
                invalidateToolbarArea();
            }
        }, errInfo).execute();
    }

    /**
     * Looks up how many people are in each of the two shifts. It assumes planningRequest is
     * non-null, that my event has a shift object, and that the first other event is an
     * HRPlanningEvent_Shift. A null result would throw here.
     */
    private void loadPersonsInShifts() {
        final errorInfo errInfo = new errorInfo();

        createAsyncJobManager(new SimpleAsyncJob<Pair<Integer, Integer>>() {
            @Override
            public Pair<Integer, Integer> onExecuteInBackground(Bundle args, errorInfo errInfo) {
                //Count the workgroup events of my shift and of the proposed shift
                int first = HRPlanningEventsLister.getEvents_Shift_Workgroup(planningRequest.getMyEvent().getShiftObject().getRowUuid(), errInfo).size();
                // Boxed so it can stay null; when set it is the size of the workgroup event list
                // for the proposed shift's row UUID.
                Integer second = null;
                if (planningRequest.getOtherEventsCount() > 0)
                    second = HRPlanningEventsLister.getEvents_Shift_Workgroup(planningRequest.getOtherEvents().get(0).getShiftObject().getRowUuid(), errInfo).size();
                return new Pair<>(first, second);
            }

            @Override
            public void onJobExecuted(Pair<Integer, Integer> response) {
                // The second count is null when there is no other event.
                if (response.first != null) {
                    myShiftView.setPersonsInShift(response.first);
                }
                if (response.second != null) {
                    proposedShiftView.setPersonsInShift(response.second);
                }
            }
        }, errInfo).execute();
    }

    /**
     * The decision rests entirely on the inherited request's canAdvance.
     */
    public boolean canAdvanceRequest() {
        return request.canAdvance();
    }

    /**
     * Sends planningRequest, not the raw request, so it relies on fillRequestData having run. Each
     * callback checks isAdded before touching views. Only a successful enqueue closes the
     * fragment, and only an unrecoverable error shows a toast.
     */
    public void advanceRequest(HRWS_HUT_AdvanceRequest.Operation operationToAdvance) {
        HUT_AdvanceRequestTask advanceRequest = new HUT_AdvanceRequestTask();
        advanceRequest.RegisterCallback(new HUT_AdvanceRequestTask.RequestAdvancedCallback() {
            @Override
            public void onTaskEnqueued() {
                if (isAdded()) {
                    refreshView();
                    closeFragment();
                }
            }

            @Override
            public void onLogicalError() {
                if (isAdded()) {
                    refreshView();
                }
            }

            @Override
            public void onUnrecoverableError(errorInfo errInfo) {
                if (isAdded()) {
                    refreshView();
                    Toast.makeText(getContext(), R.string.request_send_failed, Toast.LENGTH_SHORT).show();
                }
            }
        });
        advanceRequest.setOperation(operationToAdvance);
        advanceRequest.execute(planningRequest);
    }

    /**
     * Implemented by the host context to receive the user's own shift when its container is
     * tapped.
     */
    public interface OnShiftClickedListener {
        void onShiftClicked(HRPlanningEvent_Shift shift);
    }
}
