/*
 * Keeps a full copy of the items beside the displayed ones and runs text constraints through a
 * ZFilter, whose callback replaces the displayed items with the filtered result. setItems first
 * shows the unfiltered list, then stores the new originals and reapplies any current constraint so
 * the display stays filtered.
 */
package com.renvalor.hruilib.hrbase.adapters;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.adapters.IFilterable;
import com.renvalor.zcontrolslib.adapters.filters.ZFilter;

import java.util.ArrayList;
import java.util.List;

public abstract class FilterableRecyclerAdapter<T extends IFilterable, ViewHolder extends RecyclerView.ViewHolder>
        extends ClickableListRecyclerAdapter<T, ViewHolder> {

    private ZFilter<T> filter = new ZFilter<>();
    private List<T> originalItems;

    public FilterableRecyclerAdapter() {
        super();

        // Runs during the base constructor, before subclass field initializers, so an override
        // cannot rely on subclass fields.
        this.configureFilterPolicy(this.filter.getPolicy());

        this.filter.setOnItemsFilteredListener(new ZFilter.OnItemsFilteredListener<T>() {
            @Override
            public void onItemsFiltered(List<T> filteredItems) {
                // A null result leaves the displayed items unchanged.
                if (filteredItems != null) {
                    items.clear();
                    items.addAll(filteredItems);

                    notifyDataSetChanged();
                }
            }
        });
    }

    protected void configureFilterPolicy(ZFilter.FilterPolicy policy) {
        // The default policy splits constraints into tokens.
        policy.setTokenizeConstraints(true);
    }

    public void filter(String constraint) {
        if (this.filter != null) {
            this.filter.filter(constraint);
        }
    }

    @Override
    public void setItems(@Nullable List<? extends T> items) {
        super.setItems(items);
        this.originalItems = items != null ? new ArrayList<T>(items) : new ArrayList<T>();
        // The cast holds because the line above always stores an ArrayList.
        this.filter.setOriginalItems((ArrayList<T>) this.originalItems);

        if (this.filter.hasCurrentConstraint()) {
            this.filter.reapplyFilter();
        }
    }

    protected int getOriginalPositionOfItem(T item) {
        // Matches with equals and returns the first match, or -1 when absent.
        return this.originalItems.indexOf(item);
    }

    protected int getOriginalPositionForItemAt(int position) {
        // Maps a position in the filtered display back to its index in the unfiltered list.
        return this.getOriginalPositionOfItem(this.getItemAt(position));
    }
}
