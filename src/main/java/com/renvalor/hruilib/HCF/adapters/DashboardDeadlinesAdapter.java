/*
 * Shows upcoming car service deadlines as dashboard cards, each with a date or distance, a service
 * description, and the car's name and plate. Items are read through getItemAt from the parent
 * adapter, after its own bind step runs. The first card is highlighted with the theme's secondary
 * colours, and every other card uses surface colours.
 */
package com.renvalor.hruilib.HCF.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.renvalor.hrinterfaces.HCF.IHRCarFleetHistoryEvent;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

public class DashboardDeadlinesAdapter extends ClickableListRecyclerAdapter<IHRCarFleetHistoryEvent,
        DashboardDeadlinesAdapter.DeadlineViewHolder> {

    @NonNull
    @Override
    public DeadlineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.hcf_layout_deadline_dashboard_list_item, parent, false);
        return new DeadlineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DeadlineViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        IHRCarFleetHistoryEvent item = getItemAt(position);
        // Set deadline data
        Context context = holder.itemView.getContext();

        // A deadline with a date shows it in medium form. One without a date shows its detection
        // value through the kilometers string, so deadlines set by distance still get a label.
        if (item.hasHistoryDateTime()) {
            holder.dateView.setText(item.getHistoryDateTime().getDate().toMediumString());
        } else {
            holder.dateView.setText(context.getString(R.string.kilometers_no, item.getHistoryDetection()));
        }
        holder.descriptionView.setText(item.getServiceDescription());
        holder.carInfoView.setText(context.getString(R.string.car_name_plate_format,
                item.getCarName(),
                item.getCarLicensePlate()));

        // Both branches set the background and all three text colours, so a recycled card drops or
        // gains the highlight correctly. Example: a holder first bound at position 0 and later
        // rebound at position 3 gets colorSurface back.
        if (position == 0) {
            holder.container.setCardBackgroundColor(ThemeColorHelper.getThemeColor(context,
                    R.attr.colorSecondary));
            holder.descriptionView.setTextColor(ThemeColorHelper.getThemeColor(context,
                    R.attr.colorOnSecondary));
            holder.dateView.setTextColor(ThemeColorHelper.getThemeColor(context,
                    R.attr.colorOnSecondary));
            holder.carInfoView.setTextColor(ThemeColorHelper.getThemeColor(context,
                    R.attr.colorOnSecondary));
        } else {
            holder.container.setCardBackgroundColor(ThemeColorHelper.getThemeColor(context,
                    R.attr.colorSurface));
            // All texts on this surface use colorOnSurface.
            holder.descriptionView.setTextColor(ThemeColorHelper.getThemeColor(context,
                    R.attr.colorOnSurface));
            holder.dateView.setTextColor(ThemeColorHelper.getThemeColor(context,
                    R.attr.colorOnSurface));
            holder.carInfoView.setTextColor(ThemeColorHelper.getThemeColor(context,
                    R.attr.colorOnSurface));
        }
    }

    /**
     * Looks up the card and its three text views once per inflated row.
     */
    class DeadlineViewHolder extends RecyclerView.ViewHolder {

        MaterialCardView container;
        TextView dateView, descriptionView, carInfoView;

        DeadlineViewHolder(@NonNull View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.container);
            dateView = itemView.findViewById(R.id.deadline_date);
            descriptionView = itemView.findViewById(R.id.deadline_description);
            carInfoView = itemView.findViewById(R.id.car_description);
        }
    }
}
