/*
 * Presents IHRDayShift shifts as cards of which at most one is selected, with the selected card
 * drawn in the theme's secondary colours. selectedPosition is the only selection state: tapping
 * the selected card clears it, tapping any other card selects that one, and both cases go through
 * setCurrentlySelected. That method recomputes the index, redraws the old and the new card, and
 * reports the resulting shift, or null, to the listener on every call. For example, with card 1
 * selected, tapping card 3 redraws cards 1 and 3 and reports shift 3; tapping card 3 again redraws
 * only card 3 and reports null.
 */
package com.renvalor.hruilib.HUT.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.renvalor.hrinterfaces.IHRDayShift;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

import java.util.List;

public class ChangeShiftDirectFilterAdapter extends RecyclerView.Adapter<ChangeShiftDirectFilterAdapter.ChangeShiftDirectFilterHolder> {
    private List<IHRDayShift> shifts;
    private OnShiftFilterChangedListener onShiftFilterChangedListener;
    /**
     * NO_POSITION (-1) means that nothing is selected; the >= 0 checks below rely on it being
     * negative.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public void setOnShiftFilterChangedListener(OnShiftFilterChangedListener onShiftFilterChangedListener) {
        this.onShiftFilterChangedListener = onShiftFilterChangedListener;
    }

    public void setCurrentlySelected(IHRDayShift shift) {
        int oldSelected = selectedPosition;
        if (shift != null) {
            // indexOf matches with equals; a shift that is not in the list yields -1, which acts
            // like clearing the selection, and the listener then gets null. setShifts must have
            // been called first.
            selectedPosition = shifts.indexOf(shift);
        } else {
            selectedPosition = RecyclerView.NO_POSITION;
        }
        // The old card is redrawn so that it loses its highlight; this is skipped when nothing was
        // selected.
        if (oldSelected >= 0) {
            notifyItemChanged(oldSelected);
        }
        if (selectedPosition >= 0) {
            notifyItemChanged(selectedPosition);
        }
        if (onShiftFilterChangedListener != null) {
            // The value reported is the list element, which may be a different but equal object
            // from the argument.
            onShiftFilterChangedListener.onShiftFilterChanged(selectedPosition >= 0 ? shifts.get(selectedPosition) : null);
        }
    }

    public void setShifts(List<IHRDayShift> shifts) {
        // selectedPosition is not reset here, so after a new list the same index stays
        // highlighted.
        this.shifts = shifts;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ChangeShiftDirectFilterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hut_change_shift_filter_item, parent, false);
        return new ChangeShiftDirectFilterHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ChangeShiftDirectFilterHolder holder, int position) {
        Context context = holder.itemView.getContext();
        IHRDayShift shift = shifts.get(position);
        holder.descriptionView.setText(shift.getShiftDescription(context));
        holder.plannedTimeView.setText(shift.getShiftStampsCaption(2, context));

        // Both branches set all three colours because a recycled card may still carry the colours
        // of the other state.
        if (position == selectedPosition) {
            holder.container.setCardBackgroundColor(ThemeColorHelper.getThemeColor(context, R.attr.colorSecondary));
            holder.descriptionView.setTextColor(ThemeColorHelper.getThemeColor(context, R.attr.colorOnSecondary));
            holder.plannedTimeView.setTextColor(ThemeColorHelper.getThemeColor(context, R.attr.colorOnSecondary));
        } else {
            holder.container.setCardBackgroundColor(ThemeColorHelper.getThemeColor(context, R.attr.colorSurface));
            holder.descriptionView.setTextColor(ThemeColorHelper.getThemeColor(context, R.attr.colorOnSurface));
            holder.plannedTimeView.setTextColor(ThemeColorHelper.getThemeColor(context, R.attr.colorOnSurface));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter position is read at tap time, so a moved or recycled card acts on
                // the shift it shows now.
                if (holder.getAdapterPosition() == selectedPosition) {
                    setCurrentlySelected(null);
                } else {
                    setCurrentlySelected(shifts.get(holder.getAdapterPosition()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Before setShifts the list is null and counts as empty.
        return shifts != null ? shifts.size() : 0;
    }

    class ChangeShiftDirectFilterHolder extends RecyclerView.ViewHolder {
        MaterialCardView container;
        TextView descriptionView;
        TextView plannedTimeView;

        ChangeShiftDirectFilterHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.shift_filter_container);
            descriptionView = itemView.findViewById(R.id.shift_description);
            plannedTimeView = itemView.findViewById(R.id.planned_time_view);
        }
    }

    public interface OnShiftFilterChangedListener {
        void onShiftFilterChanged(IHRDayShift newFilter);
    }
}
