/*
 * Offers HRPlanningDaoShift entries as a single-choice list of cards, each with its description
 * and planned time, and highlights the chosen card in the theme's secondary colours. Every change
 * of selection, whether from a tap or from a caller, goes through setCurrentlySelected. That
 * method stores the new index, redraws the cards that were and are now selected, and passes the
 * chosen shift, or null, to the listener, even when the selection did not change. Tapping the
 * selected card deselects it. Tapping another card moves the highlight, so with card 0 selected, a
 * tap on card 2 redraws cards 0 and 2 and reports shift 2.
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
import com.renvalor.hrobjects.HUT.HRPlanningDaoShift;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

import java.util.List;

public class ChangeShiftFilterAdapter extends RecyclerView.Adapter<ChangeShiftFilterAdapter.ShiftFilterViewHolder> {
    /**
     * Kept by reference from setShifts; null until then, which getItemCount counts as zero rows.
     */
    private List<HRPlanningDaoShift> shifts;
    private OnShiftFilterChangedListener onShiftFilterChangedListener;
    /**
     * Index into shifts, or NO_POSITION (-1) when no card is chosen.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public void setOnShiftFilterChangedListener(OnShiftFilterChangedListener onShiftFilterChangedListener) {
        this.onShiftFilterChangedListener = onShiftFilterChangedListener;
    }

    public void setCurrentlySelected(HRPlanningDaoShift shift) {
        int oldSelected = selectedPosition;
        if (shift != null) {
            // A shift not found by equals gives -1, so the result is the same as passing null.
            selectedPosition = shifts.indexOf(shift);
        } else {
            selectedPosition = RecyclerView.NO_POSITION;
        }
        // Redrawing the previous card clears its highlight; there is none to clear when it was -1.
        if (oldSelected >= 0) {
            notifyItemChanged(oldSelected);
        }
        if (selectedPosition >= 0) {
            notifyItemChanged(selectedPosition);
        }
        // The listener is called after both redraws are queued, and also when the selection stays
        // the same.
        if (onShiftFilterChangedListener != null) {
            onShiftFilterChangedListener.onShiftFilterChanged(selectedPosition >= 0 ? shifts.get(selectedPosition) : null);
        }
    }

    public void setShifts(List<HRPlanningDaoShift> shifts) {
        // The stored index is kept across a new list and now refers to whatever shift sits at that
        // index.
        this.shifts = shifts;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ShiftFilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hut_change_shift_filter_item, parent, false);
        return new ShiftFilterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ShiftFilterViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        HRPlanningDaoShift shift = shifts.get(position);
        // Unlike the day-shift filter, the description needs no Context here.
        holder.descriptionView.setText(shift.getDescription());
        holder.plannedTimeView.setText(shift.getShiftStampsCaption(2, context));

        // Every colour is set in both branches so that a reused card never keeps the highlight of
        // its previous row.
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
                // Compares the tap-time adapter position, not the bind-time one, with the
                // selection, so a repeated tap on the chosen card clears it.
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
        return shifts != null ? shifts.size() : 0;
    }

    class ShiftFilterViewHolder extends RecyclerView.ViewHolder {
        MaterialCardView container;
        TextView descriptionView;
        TextView plannedTimeView;

        ShiftFilterViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.shift_filter_container);
            descriptionView = itemView.findViewById(R.id.shift_description);
            plannedTimeView = itemView.findViewById(R.id.planned_time_view);
        }
    }

    public interface OnShiftFilterChangedListener {
        void onShiftFilterChanged(HRPlanningDaoShift newFilter);
    }
}
