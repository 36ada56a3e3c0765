/*
 * Shows schedule groups as a text-filterable list with one group highlighted. setItems loads the
 * shown list and hands the filter its own copy as the full set. filter(text) runs that filter, and
 * the listener replaces the shown items with its results. The selection is kept as a group ident,
 * not a position, so on each bind it is found again in whatever list is shown at that moment.
 */
package com.renvalor.hruilib.HUT.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.HUT.IHRSchdGroupIdent;
import com.renvalor.hrobjects.HUT.HRSchdGroupHUT;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.zcontrolslib.adapters.filters.ZFilter;

import java.util.ArrayList;
import java.util.List;

public class PlanningGroupsFilterAdapter extends ClickableListRecyclerAdapter<HRSchdGroupHUT, PlanningGroupsFilterAdapter.PlanningGroupViewHolder> {
    private static final int NO_SELECTION = -1;

    private IHRSchdGroupIdent selectedSchdGroup;
    private ZFilter<HRSchdGroupHUT> filter = new ZFilter<>();

    public PlanningGroupsFilterAdapter(){
        // Turns on tokenizing of the filter text with a space as the separator.
        filter.getPolicy().setTokenizeConstraints(true).addTokenizer(" ");
        filter.setOnItemsFilteredListener(new ZFilter.OnItemsFilteredListener<HRSchdGroupHUT>() {
            @Override
            public void onItemsFiltered(List<HRSchdGroupHUT> results) {

                // A null result leaves the list as it was. Otherwise the shown items are fully
                // replaced by the matches.
                if(results != null) {
                    items.clear();
                    items.addAll(results);
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Only the ident is stored. The matching row is found by getSelectedPosition during binding,
     * so the highlight follows the group through filtering.
     */
    public void setSelected(IHRSchdGroupIdent schedGroup) {
        selectedSchdGroup = schedGroup;
        notifyDataSetChanged();
    }

    public void filter(String filterText){
        filter.filter(filterText);
    }

    @Override
    public void setItems(List<? extends HRSchdGroupHUT> items) {
        super.setItems(items);
        // The filter gets a separate copy, so the listener can clear and refill the shown list
        // without changing the set the filter searches.
        filter.setOriginalItems(new ArrayList<HRSchdGroupHUT>(items));
    }

    @Override
    public PlanningGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hut_layout_planning_group_filter_item, parent, false);
        return new PlanningGroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PlanningGroupViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        HRSchdGroupHUT item = getItemAt(position);
        holder.description.setText(item.getDescription());
        // getSelectedPosition scans the whole shown list on every bind. A row is highlighted only
        // when its index equals the first index whose ident equals the selection.
        holder.itemView.setSelected(position == getSelectedPosition());
    }

    /**
     * Returns -1 when no group is set or when the selected group is absent from the currently
     * shown, possibly filtered, items.
     */
    public int getSelectedPosition(){
        int position = NO_SELECTION;

        if(selectedSchdGroup != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getIdent().equals(selectedSchdGroup)) {
                    position = i;
                    break;
                }
            }
        }

        return position;
    }

    class PlanningGroupViewHolder extends RecyclerView.ViewHolder{
        TextView description;

        PlanningGroupViewHolder(View itemView) {
            super(itemView);
            description = itemView.findViewById(R.id.description);
        }
    }
}
