/*
 * Displays change-shift candidates as rows with the recipient's name, planned shift and time
 * range, plus a delete button on each row. setCandidates keeps the caller's list by reference and
 * refreshes everything, so a delete removes the element from that same list object. A delete takes
 * effect only when an OnCandidateRemovedListener is set: the item is removed from the list, its
 * removal is animated, and then the listener receives the removed candidate.
 */
package com.renvalor.hruilib.HUT.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrobjects.HUT.HRPlanningEvent_Shift;
import com.renvalor.hruilib.R;

import java.util.List;

public class ChangeShiftCandidatesAdapter extends RecyclerView.Adapter<ChangeShiftCandidatesAdapter.ChangeShiftCandidateViewHolder> {

    /**
     * Null until setCandidates is called; getItemCount treats null as an empty list.
     */
    private List<HRPlanningEvent_Shift> candidates;
    private OnCandidateRemovedListener onCandidateRemovedListener;

    public void setOnCandidateRemovedListener(OnCandidateRemovedListener onCandidateRemovedListener) {
        this.onCandidateRemovedListener = onCandidateRemovedListener;
    }

    public void setCandidates(List<HRPlanningEvent_Shift> candidates) {
        this.candidates = candidates;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ChangeShiftCandidateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hut_layout_change_shift_canditate_item, parent, false);
        return new ChangeShiftCandidateViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ChangeShiftCandidateViewHolder holder, int position) {
        HRPlanningEvent_Shift candidate = candidates.get(position);
        Context context = holder.itemView.getContext();
        // getSbjInfo must be non-null for every candidate, since the name is read from it
        // directly.
        holder.recipientName.setText(candidate.getSbjInfo().getFriendlyFullName(context));
        holder.recipientShift.setText(candidate.getShiftCaption(context));
        holder.recipientTime.setText(candidate.getShiftTimeRangeCaption(context));
        holder.removeRecipientButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the button does nothing and the row stays in place.
                if (onCandidateRemovedListener != null) {
                    int adapterPosition = holder.getAdapterPosition();
                    // NO_POSITION means the holder is no longer tied to a row, as with a second
                    // tap during its removal animation; removing at that value would use an
                    // invalid index.
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    candidates.remove(adapterPosition);
                    // Uses the adapter position read before the removal.
                    notifyItemRemoved(adapterPosition);
                    // The listener receives the candidate captured when the row was bound, after
                    // the list has already dropped it.
                    onCandidateRemovedListener.onCandidateRemoved(candidate);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return candidates != null ? candidates.size() : 0;
    }

    class ChangeShiftCandidateViewHolder extends RecyclerView.ViewHolder {

        TextView recipientName;
        TextView recipientShift;
        TextView recipientTime;
        Button removeRecipientButton;

        ChangeShiftCandidateViewHolder(@NonNull View itemView) {
            super(itemView);
            recipientName = itemView.findViewById(R.id.recipient_name);
            recipientShift = itemView.findViewById(R.id.recipient_planned_shift);
            recipientTime = itemView.findViewById(R.id.recipient_planned_time);
            removeRecipientButton = itemView.findViewById(R.id.delete_button);
        }
    }

    public interface OnCandidateRemovedListener {
        void onCandidateRemoved(HRPlanningEvent_Shift shiftCandidate);
    }
}
