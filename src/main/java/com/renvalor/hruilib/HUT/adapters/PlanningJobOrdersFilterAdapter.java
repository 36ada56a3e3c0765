/*
 * Shows job orders as a text-filterable list with one order highlighted, using the same row layout
 * as the planning-group filter list. setItems fills the shown list and gives the filter a separate
 * copy of all items. The filter listener then replaces the shown items with the matches. The
 * selection is stored as a job order ident and turned into a row index during each bind, so it
 * follows the order through filtering.
 */
package com.renvalor.hruilib.HUT.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.HUT.IHRJobOrderIdent;
import com.renvalor.hrobjects.HUT.HRJobOrderHUT;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.zcontrolslib.adapters.filters.ZFilter;

import java.util.ArrayList;
import java.util.List;

public class PlanningJobOrdersFilterAdapter extends ClickableListRecyclerAdapter<HRJobOrderHUT, PlanningJobOrdersFilterAdapter.PlanningJobOrderViewHolder> {
    private static final int NO_SELECTION = -1;

    private IHRJobOrderIdent selectedJobOrder;
    private ZFilter<HRJobOrderHUT> filter = new ZFilter<HRJobOrderHUT>();

    public PlanningJobOrdersFilterAdapter(){
        // Turns on splitting the filter text into tokens at spaces.
        filter.getPolicy().setTokenizeConstraints(true).addTokenizer(" ");
        filter.setOnItemsFilteredListener(new ZFilter.OnItemsFilteredListener<HRJobOrderHUT>() {
            @Override
            public void onItemsFiltered(List<HRJobOrderHUT> results) {

                // A null result keeps the current rows. Otherwise all shown rows are replaced by
                // the matches and the whole list is redrawn.
                if(results != null) {
                    items.clear();
                    items.addAll(results);
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Storing null makes getSelectedPosition report index 0, so the first shown row is
     * highlighted.
     */
    public void setSelected(IHRJobOrderIdent jobOrder) {
        selectedJobOrder = jobOrder;
        notifyDataSetChanged();
    }

    public void filter(String filterText){
        filter.filter(filterText);
    }

    @Override
    public void setItems(List<? extends HRJobOrderHUT> items) {
        super.setItems(items);

        // The filter keeps its own copy, so the listener's clear and refill of the shown list
        // leaves the filter's source set intact.
        filter.setOriginalItems(new ArrayList<HRJobOrderHUT>(items));
    }

    @Override
    public PlanningJobOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hut_layout_planning_group_filter_item, parent, false);
        return new PlanningJobOrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PlanningJobOrderViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        HRJobOrderHUT item = getItemAt(position);
        holder.description.setText(item.getDescription());
        // Each bind recomputes the selected index by a linear scan of the shown list.
        holder.itemView.setSelected(position == getSelectedPosition());
    }

    /**
     * When an ident is set but not among the shown items, for example after filtering it out, the
     * result stays -1 and no row is highlighted.
     */
    public int getSelectedPosition(){
        int position = NO_SELECTION;

        if(selectedJobOrder != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getIdent().equals(selectedJobOrder)) {
                    position = i;
                    break;
                }
            }
        } else {
            // With no job order set, the first item counts as selected.
            position = 0;
        }

        return position;
    }

    class PlanningJobOrderViewHolder extends RecyclerView.ViewHolder{
        TextView description;

        PlanningJobOrderViewHolder(View itemView) {
            super(itemView);
            description = itemView.findViewById(R.id.description);
        }
    }
}
