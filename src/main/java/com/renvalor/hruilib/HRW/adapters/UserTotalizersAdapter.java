/*
 * Shows attendance totalizers as a list, each row holding a totalizer's description and its value
 * in long format. Storage of the items and click handling come from ClickableListRecyclerAdapter.
 * This class only inflates the row layout and fills it from the item passed to the item-based
 * onBindViewHolder.
 */
package com.renvalor.hruilib.HRW.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceTotalizer;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;

public class UserTotalizersAdapter extends ClickableListRecyclerAdapter<HRWorkFlowAttendanceTotalizer,
        UserTotalizersAdapter.TotalizerViewHolder>{

    class TotalizerViewHolder extends RecyclerView.ViewHolder {

        TextView descriptionText;
        TextView valueText;

        TotalizerViewHolder(View itemView) {
            super(itemView);

            descriptionText = (TextView) itemView.findViewById(R.id.totalizer_description);
            valueText = (TextView) itemView.findViewById(R.id.totalizer_value);
        }
    }

    @Override
    protected void onBindViewHolder(TotalizerViewHolder holder, HRWorkFlowAttendanceTotalizer item) {
        // The value is formatted with the row view's context, so the text follows that context's
        // resources.
        holder.valueText.setText(item.getFormattedValueLong(holder.itemView.getContext()));
        holder.descriptionText.setText(item.getEmployeeTotalizer().getDescription());
    }

    @Override
    public TotalizerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflates against the parent with attachToRoot false, so the layout parameters apply and
        // RecyclerView attaches the view itself.
        View itemView = inflater.inflate(R.layout.hrw_layout_totalizer_list_item, parent, false);
        return new TotalizerViewHolder(itemView);
    }
}
