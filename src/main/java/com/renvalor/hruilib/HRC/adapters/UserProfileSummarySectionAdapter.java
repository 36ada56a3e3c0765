/*
 * Shows a list of titled sections, each holding its own vertical RecyclerView of the section's
 * summary values drawn by UserProfileSummaryValueAdapter. setSections stores the list and redraws
 * every row; before it is called the list is empty. Each bind builds a fresh layout manager and a
 * fresh value adapter, so a recycled row shows the values of the section it is bound to.
 */
package com.renvalor.hruilib.HRC.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.userprofile.IHRUserProfileSummarySectionUI;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.material.layouts.SectionView;

import java.util.List;

public class UserProfileSummarySectionAdapter extends RecyclerView.Adapter<UserProfileSummarySectionAdapter.SummarySectionViewHolder> {

    @NonNull private final Context context;

    private List<? extends IHRUserProfileSummarySectionUI> sections;

    public UserProfileSummarySectionAdapter(@NonNull Context context) {
        this.context = context;
    }

    /**
     * The whole list is replaced and every row redrawn. There is no per-row change signal, so
     * later edits to this list appear only after another call here.
     */
    public void setSections(@NonNull List<? extends IHRUserProfileSummarySectionUI> sections) {
        this.sections = sections;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SummarySectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SummarySectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_profile_summary_section_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SummarySectionViewHolder holder, int position) {
        IHRUserProfileSummarySectionUI section = sections.get(position);
        holder.section.setTitle(section.getUserProfileSummarySectionCaption(context));
        // A new layout manager and adapter on every bind replace whatever a recycled row held for
        // its previous section.
        holder.rvValues.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        holder.rvValues.setAdapter(new UserProfileSummaryValueAdapter(context, section.getUserProfileSummaryValues()));
    }

    @Override
    public int getItemCount() {
        // sections stays null until setSections runs, and this guard turns that into an empty
        // list.
        return sections != null ? sections.size() : 0;
    }

    static class SummarySectionViewHolder extends RecyclerView.ViewHolder {

        SectionView section;
        RecyclerView rvValues;

        public SummarySectionViewHolder(@NonNull View itemView) {
            super(itemView);
            section = itemView.findViewById(R.id.section_item);
            rvValues = itemView.findViewById(R.id.rv_values);
        }
    }
}
