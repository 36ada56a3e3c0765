/*
 * Shows a list of HR1Total entries in a RecyclerView, one row per total with its description and
 * its long formatted value, reusing the user-day item row layout. Callers replace the whole list
 * with setTotalizers, which rebinds every row.
 */
package com.renvalor.hruilib.HR1.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrobjects.HR1.workobjects.HR1Total;
import com.renvalor.hruilib.R;

import java.util.ArrayList;
import java.util.List;

public class HR1UserTotalizerAdapter extends RecyclerView.Adapter<HR1UserTotalizerAdapter.TotalizerHolder> {


    /**
     * Holds the two text views of one row; the value is written into the view whose id names a
     * duration.
     */
    class TotalizerHolder extends RecyclerView.ViewHolder {
        private TextView descriptionView;
        private TextView valueView;

        TotalizerHolder(View itemView) {
            super(itemView);
            descriptionView = itemView.findViewById(R.id.user_day_item_description);
            valueView = (TextView) itemView.findViewById(R.id.user_day_item_duration);
        }
    }

    private final Context context;
    private List<HR1Total> totalizers;

    public HR1UserTotalizerAdapter(Context context) {
        this.context = context;
        this.totalizers = new ArrayList<>();
    }

    /**
     * The list is kept by reference, and it must not be null because getItemCount calls size on
     * it.
     */
    public void setTotalizers(List<HR1Total> totalizers) {
        this.totalizers = totalizers;
        notifyDataSetChanged();
    }

    @Override
    public TotalizerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.hr1_layout_user_day_item_list_item, parent, false);
        return new TotalizerHolder(view);
    }

    @Override
    public void onBindViewHolder(final TotalizerHolder holder, final int position) {
        // Both texts are formatted with the context given to the constructor, not with the parent
        // view's context.
        HR1Total total = totalizers.get(position);
        holder.descriptionView.setText(total.getDescription(context));
        holder.valueView.setText(total.getFormattedValueLong(context));
    }

    @Override
    public int getItemCount() {
        return totalizers.size();
    }
}
