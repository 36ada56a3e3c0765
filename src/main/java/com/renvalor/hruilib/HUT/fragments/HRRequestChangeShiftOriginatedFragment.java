/*
 * Screen for a change-shift request the user created, built either from a chosen shift or from an
 * existing request. buildPlanningRequest runs a background job that creates an HRPlanningRequest
 * and fills in its events. When the request is built from a shift, request is replaced by the
 * planning request's dao master. Back on the UI thread, the job refreshes the toolbar and bottom
 * menu, then refreshViews decides whether to show the accepted recipient and the recipients list
 * and hands the data to the adapter. planningRequest is saved in the memory bundle so a recreated
 * fragment can reuse it. deleteRequest sends it to a delete task and reports the outcome with
 * toasts.
 */
package com.renvalor.hruilib.HUT.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.hrinterfaces.HUT.IHRPlanningEvent;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.HUT.HRPlanningEvent_Shift;
import com.renvalor.hrobjects.HUT.HRPlanningRequest;
import com.renvalor.hrobjects.HUT.HRRequest_Planning;
import com.renvalor.hrobjects.HUT.HRRequest_PlanningDetail;
import com.renvalor.hrobjects.HUT.HRRequest_Planning_Originated;
import com.renvalor.hrobjects.asynctasks.HUT.HUT_DeleteRequestTask;
import com.renvalor.hruilib.HUT.adapters.ChangeShiftRequestDetailAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.decorations.InsetDividerItemDecoration;
import com.renvalor.zcontrolslib.material.layouts.SectionView;
import com.renvalor.zcontrolslib.utlis.ColorHelper;

public class HRRequestChangeShiftOriginatedFragment extends HRRequestChangeShiftFragment<HRRequest_Planning_Originated> {

    private HRPlanningRequest planningRequest;
    private static final String CHANGE_SHIFT_PLANNING_REQUESTS_TAG = "changeShiftsRequests";

    private RecyclerView recipientsList;
    private SectionView accepedRecipientSection;
    private TextView acceptedRecipientName;
    private TextView acceptedRecipientShift;
    private TextView acceptedRecipientShiftTime;
    private Button acceptedRecipientStatusButton;
    private SectionView recipientsSection;

    private ChangeShiftRequestDetailAdapter adapter;

    /**
     * Falls back to the planning request's own event when no shift was set. This lets
     * getViewRefDate return a date for an existing request once planningRequest has been built.
     */
    @Override
    public IHRPlanningEvent getShift() {
        IHRPlanningEvent myEvent = super.getShift();
        if (myEvent == null && planningRequest != null){
            myEvent = planningRequest.getMyEvent();
        }

        return myEvent;

    }

    /**
     * Creates a fresh request screen: a null request, not in approver mode, with tabs visible. The
     * boolean overload adds no request key and hides the tabs.
     */
    public static HRRequestChangeShiftOriginatedFragment newInstance(){

        HRRequestChangeShiftOriginatedFragment fragment = new HRRequestChangeShiftOriginatedFragment();

        Bundle args = new Bundle();
        args.putString("request", null);
        args.putBoolean("isApproverMode",false);
        args.putBoolean(VISIBLE_TABS_TAG,true);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void updateData() {
        // Without the isAdded guard, the job's completion would touch views and menus of a
        // detached fragment.
        if (isAdded()){
            buildPlanningRequest();
        }
    }

    public static HRRequestChangeShiftOriginatedFragment newInstance(boolean isApproverMode){

        HRRequestChangeShiftOriginatedFragment fragment = new HRRequestChangeShiftOriginatedFragment();

        Bundle args = new Bundle();
        args.putBoolean("isApproverMode",isApproverMode);
        args.putBoolean(VISIBLE_TABS_TAG,false);

        fragment.setArguments(args);

        return fragment;

    }

    private static final String VISIBLE_TABS_TAG ="visibleTabs";



    @Override
    public String getActivityTitleOverride(Context context) {
        return context.getString(R.string.change_shift_request);
    }

    /**
     * Rebuilds instead of only repainting, so each call starts another background job; the base
     * status painting is not called.
     */
    @Override
    public void refreshView() {
        buildPlanningRequest();
    }



    @Override
    protected void onSaveMemoryData(MemoryBundle memBun) {
        super.onSaveMemoryData(memBun);
        memBun.put(CHANGE_SHIFT_PLANNING_REQUESTS_TAG,planningRequest);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle memBun) {
        super.onRestoreMemoryData(memBun);
        if (memBun.containsKey(CHANGE_SHIFT_PLANNING_REQUESTS_TAG)){
            planningRequest =(HRPlanningRequest) memBun.get(CHANGE_SHIFT_PLANNING_REQUESTS_TAG);
        }
    }

    @Override
    IHRDate getViewRefDate() {
        // Returns null when there is neither a shift nor a planning request, and onStart then
        // skips the calendar download request.
        return getShift() != null ? getShift().getRefDate() : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.hut_layout_change_shift_originated_request,container,false);

        recipientsList = (RecyclerView) contentView.findViewById(R.id.recipients_list);
        recipientsList.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        accepedRecipientSection = (SectionView) contentView.findViewById(R.id.accepted_change_section);
        recipientsSection = (SectionView) contentView.findViewById(R.id.recipients_list_section);
        acceptedRecipientName = (TextView) contentView.findViewById(R.id.recipient_name);
        acceptedRecipientShift = (TextView) contentView.findViewById(R.id.recipient_planned_shift);
        acceptedRecipientShiftTime = (TextView) contentView.findViewById(R.id.recipient_planned_time);
        acceptedRecipientStatusButton = (Button) contentView.findViewById(R.id.status_view);

        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter must exist before buildPlanningRequest, because refreshViews calls its
        // setters when the job completes.
        adapter = new ChangeShiftRequestDetailAdapter();
        recipientsList.setAdapter(adapter);

        buildPlanningRequest();

    }

    private void refreshViews(){


        if (planningRequest != null){
            // Stays false for any status other than Approved, so the adapter gets accepted mode
            // only when an approved recipient was found.
            boolean hasAcceptation = false;

            if (request.getStatus() == IHRRequest.RequestStatus.Approved){
                // show the first recipient who accepted the change
                int idx =0;
                // Stops at the first approved detail. For example, three other events with details
                // Pending, Approved, Approved end the loop after index 1, showing the second
                // recipient.
                while (!hasAcceptation && idx< planningRequest.getOtherEventsCount()){

                    HRPlanningEvent_Shift shift = planningRequest.getOtherEvents().get(idx);
                    // The detail is looked up by the shift's row uuid, and the next line
                    // dereferences it, so each other event needs a matching detail.
                    HRRequest_PlanningDetail detail = planningRequest.getDetailFromOtherEvent(shift.getShiftObject().getRowUuid());

                    if (detail.getStatus() == IHRRequest.RequestStatus.Approved){
                        hasAcceptation = true;
                        acceptedRecipientName.setText(shift.getSbjInfo().getFriendlyFullName(getContext()));
                        acceptedRecipientShift.setText(shift.getShiftCaption(getContext()));
                        acceptedRecipientShiftTime.setText(shift.getShiftTimeRangeCaption(getContext()));
                        acceptedRecipientStatusButton.setVisibility(View.VISIBLE);
                        acceptedRecipientStatusButton.setText(detail.getStatus().toString(getContext()));
                        int color = detail.getStatus().getColor(getContext());
                        acceptedRecipientStatusButton.setBackgroundColor(color);
                        acceptedRecipientStatusButton.setTextColor(ColorHelper.getTextColorForBackground(color,getContext()));
                    }

                    idx++;
                }

                if (hasAcceptation){
                    // The inset divider is added only when the accepted recipient section is shown
                    // above the list.
                    recipientsList.addItemDecoration(new InsetDividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL));
                }

                accepedRecipientSection.setVisibility(hasAcceptation?View.VISIBLE:View.GONE);

                // With an approved request and exactly one other event, that single recipient is
                // already shown above, so the list is hidden; with three other events, the list is
                // shown.
                if (hasAcceptation && planningRequest.getOtherEventsCount() > 1)
                    recipientsSection.setVisibility(View.VISIBLE);
                else recipientsSection.setVisibility(View.GONE);

            }else{
                accepedRecipientSection.setVisibility(View.GONE);
                // For any status other than Approved, the list is shown whenever there is at least
                // one other event.
                recipientsSection.setVisibility(planningRequest.getOtherEventsCount() >0 ? View.VISIBLE: View.GONE);
            }


            adapter.setRequestAccptedMode(hasAcceptation);
            adapter.setPlanningRequest(planningRequest);
        }
    }


    private void buildPlanningRequest() {

        // With neither a shift nor a request there is nothing to build, so planningRequest keeps
        // its old value and the views are not refreshed.
        if (shift!= null || this.request != null) {


            errorInfo eo = new errorInfo();

            SimpleAsyncJob<Boolean> job = new SimpleAsyncJob<Boolean>() {
                @Override
                public Boolean onExecuteInBackground(Bundle bundle, errorInfo errorInfo) {

                    // A shift takes precedence over request. The fields are assigned on the
                    // background thread and read later by refreshViews on the UI thread.
                    if (shift != null){
                        if (errorInfo.isAllOk()){
                            planningRequest = HRPlanningRequest.createFromEvent(shift);
                            if (planningRequest != null) {

                                request = (HRRequest_Planning_Originated) planningRequest.getDaoMaster();

                                planningRequest.PopulateEvents(errorInfo);
                            }
                        }
                    }else if (request != null){

                        planningRequest = HRPlanningRequest.createFromRequest((HRRequest_Planning) request);
                        if (planningRequest != null) planningRequest.PopulateEvents(errorInfo);

                    }

                    // The boolean result is ignored by onJobExecuted, which refreshes even after
                    // an error.
                    return errorInfo.isAllOk();
                }

                @Override
                public void onJobExecuted(Boolean result) {

                    if (isAdded()) {

                        invalidateToolbarArea();
                        invalidateBottomMenu();
                        refreshViews();
                    }
                }
            };

            createAsyncJobManager(job, eo).execute();


        }



    }




    public void deleteRequest() {
        HUT_DeleteRequestTask deleteRequestTask = new HUT_DeleteRequestTask();
        // The delete task is registered with the base class before it runs.
        registerAsyncTask(deleteRequestTask);
        deleteRequestTask.RegisterCallback(new HUT_DeleteRequestTask.RequestDeletedCallback() {
            @Override
            public void onTaskEnqueued() {

                // On enqueue the fragment closes first; unlike the approver callbacks, none of
                // these checks isAdded.
                Toast.makeText(getContext(),R.string.deleting_change_shift_request_enqueued,Toast.LENGTH_LONG).show();
                closeFragment();
                updateRequest();
            }

            @Override
            public void onLogicalError() {
                Toast.makeText(getContext(),R.string.error_deleting_change_shift_request,Toast.LENGTH_LONG).show();
                updateRequest();

            }

            @Override
            public void onUnrecoverableError() {

                Toast.makeText(getContext(),R.string.error_deleting_change_shift_request,Toast.LENGTH_LONG).show();
                updateRequest();

            }


        });
        // The task receives the planning request as a one-element array.
        deleteRequestTask.execute(new HRPlanningRequest[]{planningRequest});

    }
}
