/*
 * Filterable, clickable list of production quantities that keeps one highlighted selection. Each
 * change to the base items is handed to a ZFilter, and the filter's result replaces items through
 * a callback. The selection is matched by hashCode against the currently shown items. Adding a
 * batch keeps the selection only if it appears in that batch, and otherwise moves it to the
 * batch's first item.
 */
package com.renvalor.hruilib.TMW.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrobjects.GTL.HRCompanyProductionQuantity;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.zcontrolslib.adapters.filters.ZFilter;

import java.util.List;

public class TeamworkQuantitiesListAdapter extends ClickableListRecyclerAdapter<HRCompanyProductionQuantity, TeamworkQuantitiesListAdapter.QuantityViewHolder>
{
    private Context context;
    private ZFilter<HRCompanyProductionQuantity> filter;

    /**
     * Compared with list items by hashCode rather than by reference, so an equal-hash instance
     * from a reloaded list still counts as selected.
     */
    private HRCompanyProductionQuantity selectedItem;

    public TeamworkQuantitiesListAdapter(Context context)
    {
        super();

        this.context = context;
        filter = new ZFilter<>();
        filter.setOnItemsFilteredListener(new ZFilter.OnItemsFilteredListener<HRCompanyProductionQuantity>()
        {
            @Override
            public void onItemsFiltered(List<HRCompanyProductionQuantity> filteredItems)
            {
                // A null result keeps the current items but still redraws.
                if (filteredItems != null)
                    items = filteredItems;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void addItem(HRCompanyProductionQuantity item)
    {
        super.addItem(item);

        // The filter is handed the updated list so later constraints also cover the new item, and
        // an active constraint is applied again at once.
        filter.setOriginalItems(items);
        if (filter.hasCurrentConstraint())
            filter.reapplyFilter();
    }

    @Override
    public void addItems(List<? extends HRCompanyProductionQuantity> newItems)
    {
        super.addItems(newItems);

        filter.setOriginalItems(items);
        if (filter.hasCurrentConstraint())
            filter.reapplyFilter();

        // Only newItems is searched, not the whole list. If the selection has hash X and the batch
        // is [A, B] with neither matching, the selection becomes A. An empty batch clears it.
        boolean foundSelectedItem = false;
        if (selectedItem != null)
        {
            for (int i = 0; i < newItems.size(); i++)
            {
                if (newItems.get(i).hashCode() == selectedItem.hashCode())
                {
                    foundSelectedItem = true;
                    break;
                }
            }
        }
        if (!foundSelectedItem)
        {
            selectedItem = null;
            if (newItems != null && newItems.size() > 0)
                selectedItem = newItems.get(0);
        }
    }

    @Override
    public void clearItems()
    {
        super.clearItems();

        // Points the filter at the emptied list so a later constraint does not bring back the old
        // items.
        filter.setOriginalItems(items);
    }

    public HRCompanyProductionQuantity getSelectedItem() { return selectedItem; }
    public void setSelectedItem(HRCompanyProductionQuantity quantity)
    {
        // Positions are read before and after the change so only rows whose highlight changed are
        // redrawn. Both lookups use the displayed list, so a selection hidden by the filter gives
        // -1 and causes no redraw.
        int previousPosition = getSelectedItemPosition();

        selectedItem = quantity;

        int newPosition = getSelectedItemPosition();
        if (previousPosition >= 0 && previousPosition != newPosition)
            notifyItemChanged(previousPosition);
        if (newPosition >= 0 && previousPosition != newPosition)
            notifyItemChanged(newPosition);
    }

    public void filter(CharSequence constraint)
    {
        filter.filter(constraint);
    }

    @Override
    public QuantityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.layout_teamwork_quantity_list_item, parent, false);
        return new QuantityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QuantityViewHolder holder, int position)
    {
        super.onBindViewHolder(holder, position);
        HRCompanyProductionQuantity item = getItemAt(position);
        holder.quantityTextView.setText(item.getDescription());
        // Highlight follows the same hashCode match as getSelectedItemPosition.
        holder.itemView.setSelected(selectedItem != null && item.hashCode() == selectedItem.hashCode());
    }

    @Override
    protected boolean onItemClick(HRCompanyProductionQuantity clickedQuantity, int position)
    {
        super.onItemClick(clickedQuantity, position);

        // The old row is found before selectedItem changes, so its highlight gets cleared.
        // Clicking the selected row redraws it twice.
        int previousPosition = getSelectedItemPosition();

        if (previousPosition >= 0)
            notifyItemChanged(previousPosition);

        selectedItem = clickedQuantity;
        if (selectedItem != null)
            notifyItemChanged(position);

        return false;
    }

    /**
     * Linear scan of the displayed, possibly filtered list. It returns -1 when nothing is selected
     * or the selection is filtered out.
     */
    public int getSelectedItemPosition()
    {
        if (selectedItem != null)
        {
            for (int i = 0; i < items.size(); i++)
                if (items.get(i).hashCode() == selectedItem.hashCode())
                    return i;
        }
        return -1;
    }

    class QuantityViewHolder extends RecyclerView.ViewHolder
    {
        TextView quantityTextView;

        QuantityViewHolder(@NonNull View itemView)
        {
            super(itemView);
            quantityTextView = itemView.findViewById(R.id.quantity_description);
        }
    }

}
