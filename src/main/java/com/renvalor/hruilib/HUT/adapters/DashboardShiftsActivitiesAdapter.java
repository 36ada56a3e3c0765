/*
 * Shows the HRPlanningEvent items held by the base ClickableListRecyclerAdapter as dashboard
 * cards, each with a date, a shift caption and a planned time range. The row at adapter position 0
 * is highlighted with the theme's secondary colors, and every other row uses the surface colors.
 * Because holders are recycled, both the background and the text colors are set on every bind,
 * never only for the highlighted row.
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
import com.renvalor.hrobjects.HUT.HRPlanningEvent;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

/**
 * The adapter that allows to display the dashboard shift/activity list
 */
public class DashboardShiftsActivitiesAdapter extends ClickableListRecyclerAdapter<HRPlanningEvent, DashboardShiftsActivitiesAdapter.ShiftActivityViewHolder> {
    @NonNull
    @Override
    public ShiftActivityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.hut_layout_planning_event_dashboard_list_item, parent, false);
        return new ShiftActivityViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ShiftActivityViewHolder holder, int position) {
        // The base class binds the row first, before this adapter fills in the texts and colors.
        super.onBindViewHolder(holder, position);
        HRPlanningEvent pe = this.getItemAt(position);
        Context context = holder.itemView.getContext();

        holder.dateView.setText(pe.getRefDate().toMediumString());
        holder.descriptionView.setText(pe.getShiftCaption(context));
        holder.plannedTimeView.setText(pe.getShiftTimeRangeCaption(context));
        // The highlight follows the position, not the event. Whichever event is first in the list
        // gets a colorSecondary card with colorOnSecondary text.
        if (position == 0) {
            holder.container.setCardBackgroundColor(ThemeColorHelper.getThemeColor(context, R.attr.colorSecondary));
            holder.descriptionView.setTextColor(ThemeColorHelper.getThemeColor(context, R.attr.colorOnSecondary));
            holder.dateView.setTextColor(ThemeColorHelper.getThemeColor(context, R.attr.colorOnSecondary));
            holder.plannedTimeView.setTextColor(ThemeColorHelper.getThemeColor(context, R.attr.colorOnSecondary));
        } else {
            // Every color is reset here because a holder that last showed position 0 would
            // otherwise keep the secondary background and text colors on an ordinary row.
            holder.container.setCardBackgroundColor(ThemeColorHelper.getThemeColor(context, R.attr.colorSurface));
            // The description, like the date and time, uses colorOnSurface on the surface
            // background.
            holder.descriptionView.setTextColor(ThemeColorHelper.getThemeColor(context, R.attr.colorOnSurface));
            holder.dateView.setTextColor(ThemeColorHelper.getThemeColor(context, R.attr.colorOnSurface));
            holder.plannedTimeView.setTextColor(ThemeColorHelper.getThemeColor(context, R.attr.colorOnSurface));
        }
    }


    /**
     * Class to hold the visual controls of the list's row
     */
    class ShiftActivityViewHolder extends RecyclerView.ViewHolder {
        /**
         * The planning event date
         */
        TextView dateView;

        /**
         * The planning event description
         */
        TextView descriptionView;

        /**
         * The planning event times
         */
        TextView plannedTimeView;

        /**
         * The event row container
         */
        MaterialCardView container;

        /**
         * The views are found once per holder, so binding only sets text and colors.
         */
        ShiftActivityViewHolder(View v) {
            super(v);
            container = v.findViewById(R.id.container);
            dateView = v.findViewById(R.id.planning_event_date);
            descriptionView = v.findViewById(R.id.planning_event_description);
            plannedTimeView = v.findViewById(R.id.planned_time_view);
        }

    }
}
