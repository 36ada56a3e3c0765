package com.renvalor.hruilib.HUT.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.HUT.HRPlanningEvent_Shift;
import com.renvalor.hrobjects.HUT.HRPlanningRequest;
import com.renvalor.hrobjects.HUT.HRRequest_PlanningDetail;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.utlis.ColorHelper;

/**
 * An adapter that displays the recipients of a {@link HRPlanningRequest} with their shift and request status
 */
public class ChangeShiftRequestDetailAdapter extends RecyclerView.Adapter<ChangeShiftRequestDetailAdapter.ChangeShiftDetailViewHolder> {

    /**
     * The current planning request
     */
    private HRPlanningRequest planningRequest;

    /**
     * Index of the accepted recipient row
     */
    private int acceptedIndex = -1;
    /**
     * When true, the approved recipient is hidden from the list and every row uses the plain
     * layout instead of the card one.
     */
    private boolean requestAcceptedMode = false;

    /**
     * View type codes returned by getItemViewType; any value other than PLAIN_VIEW_TYPE inflates
     * the card layout.
     */
    private final static int PLAIN_VIEW_TYPE = 0, CARD_VIEW_TYPE = 1;

    /**
     * Set the current planning request and refresh
     * @param planningRequest the new request
     */
    public void setPlanningRequest(HRPlanningRequest planningRequest) {
        this.planningRequest = planningRequest;
        // The accepted index is cleared first and looked up only in accepted mode, so outside it
        // no row is hidden.
        acceptedIndex = -1;
        if (requestAcceptedMode && planningRequest != null) {
            // Only the first approved recipient is recorded, so a second approved row stays
            // visible in the list.
            for (int i = 0; i < planningRequest.getOtherEventsCount(); i++) {
                HRPlanningEvent_Shift event = planningRequest.getOtherEvents().get(i);
                // Each other event must have a matching detail, because the status is read from it
                // without a null check.
                HRRequest_PlanningDetail planningDetail = planningRequest.getDetailFromOtherEvent(event.getShiftObject().getRowUuid());
                if (planningDetail.getStatus() == IHRRequest.RequestStatus.Approved) {
                    acceptedIndex = i;
                    break;
                }
            }
        }

        // A full refresh is needed because both the row count and the position-to-event mapping
        // can change.
        notifyDataSetChanged();
    }

    /**
     * set the request accepted mode
     * @param value the new mode value
     * @note in the accepted mode the approved recipient is left out of the list and the rows use the plain layout
     * instead of the default card one
     */
    public void setRequestAccptedMode(boolean value) {
        requestAcceptedMode = value;
        // Re-applying the current request recomputes the accepted index and refreshes the rows
        // under the new mode.
        setPlanningRequest(this.planningRequest);
    }

    @NonNull
    @Override
    public ChangeShiftDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        // Any type other than plain gets the card layout, so the card one is also the fallback.
        if (viewType != PLAIN_VIEW_TYPE)
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hut_layout_recipient_summary_card, parent, false);
        else
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hut_layout_recipient_summary, parent, false);
        return new ChangeShiftDetailViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ChangeShiftDetailViewHolder holder, int position) {
        // Skip the accepted recipient row
        int nAdaptedIndex = (acceptedIndex >= 0 && acceptedIndex <= position) ? position + 1 : position;
        // The accepted row is skipped by shifting every position at or after it by one. For
        // example, with 4 events and acceptedIndex 1, positions 0, 1, 2 map to events 0, 2, 3.
        HRPlanningEvent_Shift otherShift = planningRequest.getOtherEvents().get(nAdaptedIndex);
        HRRequest_PlanningDetail planningDetail = planningRequest.getDetailFromOtherEvent(otherShift.getShiftObject().getRowUuid());

        Context context = holder.itemView.getContext();
        holder.acceptedRecipientName.setText(otherShift.getSbjInfo().getFriendlyFullName(context));
        holder.acceptedRecipientShift.setText(otherShift.getShiftCaption(context));
        holder.acceptedRecipientShiftTime.setText(otherShift.getShiftTimeRangeCaption(context));
        // The status button is shown on every bind, so a recycled holder never keeps an older
        // hidden state.
        holder.acceptedRecipientStatusButton.setVisibility(View.VISIBLE);
        holder.acceptedRecipientStatusButton.setText(planningDetail.getStatus().toString(context));
        int statusColor = planningDetail.getStatus().getColor(context);
        holder.acceptedRecipientStatusButton.setBackgroundColor(statusColor);
        // The text color is derived from the status background so the label stays readable on any
        // status color.
        holder.acceptedRecipientStatusButton.setTextColor(ColorHelper.getTextColorForBackground(statusColor, context));
    }


    @Override
    public int getItemViewType(int position) {
        // All rows share one view type that depends only on the mode, so changing the mode needs a
        // full refresh.
        return requestAcceptedMode ? PLAIN_VIEW_TYPE : CARD_VIEW_TYPE;
    }

    @Override
    public int getItemCount() {
        // One row less when an accepted recipient is hidden; a null request shows an empty list.
        return planningRequest != null ? planningRequest.getOtherEventsCount() - (acceptedIndex >= 0 ? 1 : 0) : 0;
    }

    class ChangeShiftDetailViewHolder extends RecyclerView.ViewHolder {
        TextView acceptedRecipientName;
        TextView acceptedRecipientShift;
        TextView acceptedRecipientShiftTime;
        Button acceptedRecipientStatusButton;

        public ChangeShiftDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            acceptedRecipientName = itemView.findViewById(R.id.recipient_name);
            acceptedRecipientShift = itemView.findViewById(R.id.recipient_planned_shift);
            acceptedRecipientShiftTime = itemView.findViewById(R.id.recipient_planned_time);
            acceptedRecipientStatusButton = itemView.findViewById(R.id.status_view);
        }
    }
}
