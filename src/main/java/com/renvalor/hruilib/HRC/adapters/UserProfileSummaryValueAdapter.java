/*
 * Draws the values of one summary section. Each row shows the value's caption above a nested
 * vertical RecyclerView whose rows come from UserProfileSummaryValueDataAdapter over that value's
 * data. The value list is fixed when the adapter is built and has no setter, so showing new values
 * needs a new adapter, which the section adapter creates on each bind.
 */
package com.renvalor.hruilib.HRC.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.userprofile.IHRUserProfileSummaryValueUI;
import com.renvalor.hruilib.R;

import java.util.List;

public class UserProfileSummaryValueAdapter extends RecyclerView.Adapter<UserProfileSummaryValueAdapter.SummaryValueContainerViewHolder> {

    @NonNull private final Context context;
    /**
     * Read by position on every count and bind, and never replaced after construction.
     */
    @NonNull private final List<? extends IHRUserProfileSummaryValueUI> values;

    public UserProfileSummaryValueAdapter(@NonNull Context context, @NonNull List<? extends IHRUserProfileSummaryValueUI> values) {
        this.context = context;
        this.values = values;
    }

    @NonNull
    @Override
    public SummaryValueContainerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SummaryValueContainerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_profile_summary_value_container_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SummaryValueContainerViewHolder holder, int position) {
        holder.caption.setText(values.get(position).getUserProfileSummaryValueCaption(context));
        // A fresh layout manager and data adapter on each bind stop a recycled row from keeping
        // the previous value's data rows.
        holder.rvContainerValues.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        holder.rvContainerValues.setAdapter(new UserProfileSummaryValueDataAdapter(values.get(position).getUserProfileSummaryValueData()));
    }

    static class SummaryValueContainerViewHolder extends RecyclerView.ViewHolder {

        TextView caption;
        RecyclerView rvContainerValues;

        public SummaryValueContainerViewHolder(@NonNull View itemView) {
            super(itemView);
            caption = itemView.findViewById(R.id.value_caption);
            rvContainerValues = itemView.findViewById(R.id.rv_container_values);
        }
    }
}
