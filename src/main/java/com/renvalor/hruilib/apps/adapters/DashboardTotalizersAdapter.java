/*
 * Shows totalizers as rows holding a short formatted value and a description, relying on
 * ClickableListRecyclerAdapter to supply the item for each position. onCreateViewHolder inflates
 * one row layout per holder and the item-based onBindViewHolder fills its two text views after
 * calling the base binding.
 */
package com.renvalor.hruilib.apps.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.IHRTotalizer;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;

public class DashboardTotalizersAdapter extends
        ClickableListRecyclerAdapter<IHRTotalizer, DashboardTotalizersAdapter.TotalizerViewHolder> {

    @Override
    public TotalizerViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        final View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.apps_layout_totalizer_dashboard_list_item, parent, false);
        return new TotalizerViewHolder(convertView);
    }

    @Override
    protected void onBindViewHolder(TotalizerViewHolder holder, IHRTotalizer totalizer) {
        // The base binding runs before the texts are set, keeping whatever it prepares on the row.
        super.onBindViewHolder(holder, totalizer);
        // Both texts are formatted with the row view's context.
        holder.valueView.setText(totalizer.getFormattedValueShort(holder.itemView.getContext()));
        holder.totalizerDescriptionView.setText(totalizer.getDescription(holder.itemView.getContext()));
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter; it caches the
     * value and description text views.
     */
    class TotalizerViewHolder extends RecyclerView.ViewHolder {

        TextView valueView;
        TextView totalizerDescriptionView;

        TotalizerViewHolder(View itemView) {
            super(itemView);
            valueView = (TextView) itemView.findViewById(R.id.totalizer_value_description);
            totalizerDescriptionView = (TextView) itemView.findViewById(R.id.totalizer_type_name);
        }
    }
}
