/*
 * Lists diary requests in a RecyclerView and chooses, for each row, which single action the user
 * may take, based on the request's status and its local edits. Draft and rejected requests hide
 * the status strip and show at most one of the Create, Save or Send buttons. Every other status
 * hides the buttons and shows a strip coloured by that status. Each row also shows entity,
 * description, date range, workflow group, the two locked-employee counts and a notes icon whose
 * look depends on whether notes exist. All taps go through an optional OnRequestClickListener,
 * which is checked for null when the tap happens.
 */
package com.renvalor.hruilib.TMW.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW_Diary;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ListRecyclerAdapter;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

/**
 * Teamwork diary requests list.
 * The class extends {@link com.renvalor.hruilib.hrbase.adapters.ListRecyclerAdapter} to load
 * the requests.
 */
public class TeamworkRequestsDiaryAdapter extends ListRecyclerAdapter<IHRRequestTMW_Diary,
        TeamworkRequestsDiaryAdapter.RequestViewHolder> {

    /**
     * Used to inflate rows, resolve theme and status colours, and format the date range.
     */
    private Context mContext;
    private OnRequestClickListener onRequestClickListener;

    public TeamworkRequestsDiaryAdapter(Context c){
        mContext = c;
    }

    /**
     * Can be set after rows are bound, since every click handler reads the field at click time.
     */
    public void setOnRequestClickListener(OnRequestClickListener listener){
        this.onRequestClickListener = listener;
    }

    @Override
    public RequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RequestViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_hr_teamwork_requests_diary_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RequestViewHolder holder, int position) {
        final IHRRequestTMW_Diary currentRequest = getItemAt(position);
        // Only local drafts, server drafts and rejected requests can be acted on from the list.
        // Every branch below sets the visibility of all three buttons and the status strip, which
        // recycled holders need so that no state from a previous row remains.
        if(currentRequest.getStatus() == IHRRequest.RequestStatus.LocalDraft ||
                currentRequest.getStatus() == IHRRequest.RequestStatus.ServerDraft ||
                    currentRequest.getStatus() == IHRRequest.RequestStatus.Rejected){

            // Rejected requests colour all three buttons with the Rejected status colour, while
            // drafts use the theme's colorOnSecondary, so a holder reused from a rejected row gets
            // reset.
            if (currentRequest.getStatus() == IHRRequest.RequestStatus.Rejected) {
                holder.actionRequestButtonSave.setTextColor(IHRRequest.RequestStatus.Rejected.getColor(mContext));
                holder.actionRequestButtonSend.setTextColor(IHRRequest.RequestStatus.Rejected.getColor(mContext));
                holder.actionRequestButtonCreate.setTextColor(IHRRequest.RequestStatus.Rejected.getColor(mContext));
            } else {
                holder.actionRequestButtonSave.setTextColor(ThemeColorHelper.getThemeColor(mContext, R.attr.colorOnSecondary));
                holder.actionRequestButtonSend.setTextColor(ThemeColorHelper.getThemeColor(mContext, R.attr.colorOnSecondary));
                holder.actionRequestButtonCreate.setTextColor(ThemeColorHelper.getThemeColor(mContext, R.attr.colorOnSecondary));
            }

            // The status strip is hidden whenever action buttons may be shown.
            holder.status.setVisibility(View.GONE);
            // Only Create is offered here, and tapping it calls onCreateRequest.
            if(currentRequest.getStatus() == IHRRequest.RequestStatus.LocalDraft){ //Request has not been created
                holder.actionRequestButtonSend.setVisibility(View.GONE);
                holder.actionRequestButtonSave.setVisibility(View.GONE);
                holder.actionRequestButtonCreate.setVisibility(View.VISIBLE);
                holder.actionRequestButtonCreate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onRequestClickListener != null){
                            onRequestClickListener.onCreateRequest(currentRequest);
                        }
                    }
                });
            } else{ //Request is in draft state and has been created in the server or rejected
                // Local edits take priority: a modified request shows Save even if it is also
                // enqueued, because this check runs before isEnqueued.
                if(currentRequest.existWorkedModifiedRows()){ // Request has been modified
                    holder.actionRequestButtonSend.setVisibility(View.GONE);
                    holder.actionRequestButtonSave.setVisibility(View.VISIBLE);
                    holder.actionRequestButtonCreate.setVisibility(View.GONE);
                    holder.actionRequestButtonSave.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(onRequestClickListener != null){
                                onRequestClickListener.onSaveDraft(currentRequest);
                            }
                        }
                    });
                } else if (currentRequest.isEnqueued()){
                    // Mark the request as enqueued/queuing for sending.
                    holder.actionRequestButtonSend.setVisibility(View.INVISIBLE);
                    // No action is offered while the request is queued; Send above only turns
                    // invisible and keeps its space, while Save and Create give up theirs.
                    holder.actionRequestButtonSave.setVisibility(View.GONE);
                    holder.actionRequestButtonCreate.setVisibility(View.GONE);
                } else{ // Request has not been modified
                    // An unmodified, unqueued server draft or rejected request can only be sent
                    // onward, through onAdvanceRequest.
                    holder.actionRequestButtonSend.setVisibility(View.VISIBLE);
                    holder.actionRequestButtonSave.setVisibility(View.GONE);
                    holder.actionRequestButtonCreate.setVisibility(View.GONE);
                    holder.actionRequestButtonSend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(onRequestClickListener != null){
                                onRequestClickListener.onAdvanceRequest(currentRequest);
                            }
                        }
                    });
                }
            }
        }else{
            // Any other status shows the strip in that status's colour and hides all three action
            // buttons.
            holder.status.setVisibility(View.VISIBLE);
            holder.actionRequestButtonSave.setVisibility(View.GONE);
            holder.actionRequestButtonSend.setVisibility(View.GONE);
            holder.actionRequestButtonCreate.setVisibility(View.GONE);
            holder.status.setBackgroundColor(currentRequest.getStatus().getColor(mContext));
        }

        holder.mainEntity.setText(currentRequest.getEntityValue());
        holder.description.setText(currentRequest.getEntityDescription());
        holder.dateRange.setText(currentRequest.getRange().toString(mContext, R.string.request_date_range_format));
        holder.group.setText(currentRequest.getWorkFlowGroupDescription());

        // Both locked-employee counts are read from the request as numbers and shown as plain
        // text.
        holder.lockedEmployeesByMe.setText(String.valueOf(currentRequest.getLockedEmployees()));
        holder.lockedEmployeesByOther.setText(String.valueOf(currentRequest.getLockedEmployeesByOtherUsers()));

        // A tap on the row body opens the details, whichever action button is shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onRequestClickListener != null){
                    onRequestClickListener.onRequestClick(currentRequest);
                }
            }
        });


        // With no notes, as judged by StringUtilities.isEmpty, the icon is tilted by -45 degrees
        // and uses colorOnSurface. With notes it goes back to rotation 0 and uses colorOnPrimary.
        // Both branches set rotation and colour, so a recycled icon is always reset.
        if(StringUtilities.isEmpty(currentRequest.getNotes())){
            holder.notesIcon.setRotation(-45);
            holder.notesIcon.setTextColor(ThemeColorHelper.getThemeColor(mContext, R.attr.colorOnSurface));
        }else{
            holder.notesIcon.setRotation(0);
            holder.notesIcon.setTextColor(ThemeColorHelper.getThemeColor(mContext, R.attr.colorOnPrimary));
        }

        // The notes tap is wired for every row, with or without notes.
        holder.notesIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRequestClickListener != null){
                    onRequestClickListener.onNotesClick(currentRequest);
                }
            }
        });
    }

    /**
     * Interface to capture click actions performed by the user.
     */
    public interface OnRequestClickListener{

        /**
         * View the request details.<p>
         * @param request the {@link IHRRequestTMW_Diary} selected from the list.
         */
        void onRequestClick(IHRRequestTMW_Diary request);

        /**
         * Save the current request draft with available changes.
         * @param request the {@link IHRRequestTMW_Diary} selected from the list.
         */
        void onSaveDraft(IHRRequestTMW_Diary request);

        /**
         * Creates the current request.
         * @param request the {@link IHRRequestTMW_Diary} selected from the list.
         */
        void onCreateRequest(IHRRequestTMW_Diary request);

        /**
         * Send the current request to advance through the workflow.
         * @param request the {@link IHRRequestTMW_Diary} selected from the list.
         */
        void onAdvanceRequest(IHRRequestTMW_Diary request);

        /**
         * Called when a row's notes icon is tapped, whether or not the request has notes.
         */
        void onNotesClick(IHRRequestTMW_Diary request);
    }

    /**
     * Class to hold the information of the adapter.
     */
    class RequestViewHolder extends RecyclerView.ViewHolder{

        /**
         * Plain view used as a coloured status strip rather than text.
         */
        View status;
        Button actionRequestButtonSave;
        Button actionRequestButtonSend;
        Button actionRequestButtonCreate;
        TextView mainEntity;
        TextView description;
        TextView dateRange;
        TextView group;
        TextView lockedEmployeesByMe;
        TextView lockedEmployeesByOther;
        TextView notesIcon;

        /**
         * Creates a new instance of the ViewHolder.<p>
         * Initialize all the views defined in the layout.
         * @param itemView layout of the request item
         */
        RequestViewHolder(View itemView){
            super(itemView);
            status = itemView.findViewById(R.id.request_status);
            actionRequestButtonSave = itemView.findViewById(R.id.action_request_button_save);
            actionRequestButtonSend = itemView.findViewById(R.id.action_request_button_send);
            actionRequestButtonCreate = (Button) itemView.findViewById(R.id.action_request_button_create);
            mainEntity = (TextView) itemView.findViewById(R.id.request_item_main_entity);
            description = (TextView) itemView.findViewById(R.id.request_item_description);
            dateRange = (TextView) itemView.findViewById(R.id.request_item_date_range);
            group = (TextView) itemView.findViewById(R.id.request_item_group);
            lockedEmployeesByMe = ((TextView) itemView.findViewById(R.id.request_item_locked_employees_by_me));
            lockedEmployeesByOther = ((TextView) itemView.findViewById(R.id.request_item_locked_employees_by_other));
            notesIcon = (TextView) itemView.findViewById(R.id.request_item_notes);
        }
    }
}
