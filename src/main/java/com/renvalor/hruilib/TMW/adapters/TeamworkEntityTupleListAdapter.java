/*
 * Lists entity tuples with the same filter and selection scheme as the employee list, but each
 * tuple is matched by its own hash code. The filter keeps the full list as its originals and swaps
 * in filtered results. Adds and clears pass the new list back to it and reapply an active
 * constraint. Each row shows text that the tuple builds from the main entity type set through
 * setMainEntityType.
 */
package com.renvalor.hruilib.TMW.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrobjects.GTL.HREntitiesTupleTMW;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.zcontrolslib.adapters.filters.ZFilter;

import java.util.List;

public class TeamworkEntityTupleListAdapter extends ClickableListRecyclerAdapter<HREntitiesTupleTMW, TeamworkEntityTupleListAdapter.TupleViewHolder> {
    private Context context;
    private HREntitiesTupleTMW selectedItem;
    private ZFilter<HREntitiesTupleTMW> filter;
    /**
     * Passed to each tuple when its row text is built, so set it before rows are bound.
     */
    private IHREntity.EntityType mainEntityType;

    public TeamworkEntityTupleListAdapter(Context context) {
        super();
        this.selectedItem = null;
        this.context = context;
        filter = new ZFilter<>();
        filter.setOnItemsFilteredListener(new ZFilter.OnItemsFilteredListener<HREntitiesTupleTMW>() {

            @Override
            public void onItemsFiltered(List<HREntitiesTupleTMW> result) {
                // A null result keeps the current items, yet the list is still redrawn.
                if (result != null) {
                    items = result;
                }
                notifyDataSetChanged();
            }
        });
    }

    public void setMainEntityType(IHREntity.EntityType mainEntityType) {
        this.mainEntityType = mainEntityType;
    }

    @Override
    public void addItem(HREntitiesTupleTMW item) {
        super.addItem(item);
        filter.setOriginalItems(items);
        if (filter.hasCurrentConstraint()) {
            filter.reapplyFilter();
        }
    }

    @Override
    public void addItems(List<? extends HREntitiesTupleTMW> itemsList) {
        super.addItems(itemsList);
        filter.setOriginalItems(items);
        if (filter.hasCurrentConstraint()) {
            filter.reapplyFilter();
        }

        // The saved selection is kept only if a tuple in the list just passed in has the same hash
        // code. Otherwise the first tuple of that list is selected, or none when it is empty.
        boolean found = false;
        //Alla fine controllo se quello che avevo salvato prima mi ritorna nella lista
        if (selectedItem != null) {
            for (int i = 0; i < itemsList.size(); i++) {
                if (itemsList.get(i).hashCode() == selectedItem.hashCode()) {
                    found = true;
                    break;
                }
            }
        }
        if (!found) {
            selectedItem = null;
            if (itemsList != null && itemsList.size() > 0) {
                selectedItem = itemsList.get(0);
            }
        }
    }

    @Override
    public void clearItems() {
        super.clearItems();
        filter.setOriginalItems(items);
    }

    public HREntitiesTupleTMW getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(HREntitiesTupleTMW selectedItem) {
        // Old and new positions are compared so only rows whose state changes are redrawn. A
        // position of -1 means the tuple is not shown.
        int lastItemSelected = getSelectedItemPosition();
        this.selectedItem = selectedItem;
        int newSelected = getSelectedItemPosition();
        if (lastItemSelected >= 0 && lastItemSelected != newSelected) {
            notifyItemChanged(lastItemSelected);
        }

        if (newSelected >= 0 && lastItemSelected != newSelected) {
            notifyItemChanged(newSelected);
        }
    }

    public void filter(CharSequence constraint) {
        filter.filter(constraint);
    }

    @Override
    public TupleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_teamwork_tuple_list_item, parent, false);
        return new TupleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final TupleViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final HREntitiesTupleTMW item = getItemAt(position);
        // The tuple builds its own text from the main entity type, with a newline as the
        // separator.
        holder.tupleTextView.setText(item.toStringNoMainEntity(mainEntityType, "\n"));
        // The row is highlighted when its hash code equals the selection's.
        holder.itemView.setSelected(selectedItem != null && item.hashCode() == selectedItem.hashCode());


    }

    @Override
    protected boolean onItemClick(HREntitiesTupleTMW item, int position) {
        super.onItemClick(item, position);
        // The old row is redrawn before the selection moves, then the clicked row, so only these
        // two change.
        int lastPosition = getSelectedItemPosition();
        if (lastPosition >= 0) {
            notifyItemChanged(lastPosition);
        }
        selectedItem = item;
        if (selectedItem != null) {
            notifyItemChanged(position);
        }
        return false;
    }

    /**
     * Searches the shown items, so a selected tuple that is filtered out gives -1.
     */
    public int getSelectedItemPosition() {
        if (selectedItem != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).hashCode() == selectedItem.hashCode()) {
                    return i;
                }
            }
        }
        return -1;
    }

    static class TupleViewHolder extends RecyclerView.ViewHolder {
        TextView tupleTextView;

        TupleViewHolder(View itemView) {
            super(itemView);
            tupleTextView = itemView.findViewById(R.id.tuple_description);
        }
    }
}
