package com.renvalor.zcontrolslib.adapters;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter of a list of headers (items of type {@link #TYPE_HEADER}) each followed by its
 * children, which are shown only while the header is expanded. All the items are kept in
 * {@link #allItems}, the shown ones in {@link #visibleItems}; subclasses that change both lists
 * themselves report it through {@link #incrementList}. Headers start collapsed; in accordion mode
 * expanding a header collapses the others.
 */
public abstract class ExpandableRecyclerAdapter<T extends ExpandableRecyclerAdapter.ListItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 1000;
    /** Any number of headers may be expanded at once. */
    public static final int MODE_NORMAL = 0;
    /** Expanding a header collapses the others. */
    public static final int MODE_ACCORDION = 1;

    protected Context context;
    protected List<T> allItems = new ArrayList<>();
    /**
     * visibleItems and indexList are kept the same length, entry for entry. expandedMap is keyed
     * by allItems index, so it must be shifted whenever items are inserted or removed, which
     * incrementList does.
     */
    protected List<T> visibleItems = new ArrayList<>();
    /** for each shown item, its index in allItems */
    private final List<Integer> indexList = new ArrayList<>();
    /** expanded state of the headers, by their index in allItems */
    private SparseBooleanArray expandedMap = new SparseBooleanArray();
    private int mode = MODE_NORMAL;

    public static class ListItem {
        public int ItemType;

        public ListItem(int itemType) {
            this.ItemType = itemType;
        }
    }

    /**
     * Holder of a header: a tap expands or collapses it.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleClick();
                }
            });
        }

        protected void handleClick() {
            // The layout position is the row as drawn. A tap while the holder has no position is
            // ignored.
            int position = getLayoutPosition();
            if (position != RecyclerView.NO_POSITION) {
                toggleExpandedItems(position, true);
            }
        }
    }

    public ExpandableRecyclerAdapter(Context context) {
        this.context = context;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Replaces the items; every header is collapsed, so only the headers (and the items before the
     * first header) are shown.
     */
    public void setItems(List<T> items) {
        // The caller's list is kept as it is, not copied.
        allItems = items;
        visibleItems = new ArrayList<>();
        indexList.clear();
        expandedMap = new SparseBooleanArray();
        // Items before the first header have no header to hide them, so they stay shown. Example:
        // [a, H1, b, H2, c] shows a, H1, H2 with indexList 0, 1, 3.
        boolean underHeader = false;
        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);
            if (item.ItemType == TYPE_HEADER) {
                underHeader = true;
            }
            if (item.ItemType == TYPE_HEADER || !underHeader) {
                visibleItems.add(item);
                indexList.add(i);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return visibleItems.get(position).ItemType;
    }

    protected boolean isExpanded(int position) {
        // Out-of-range positions and rows without a state read as false, because
        // SparseBooleanArray defaults missing keys to false.
        return position >= 0 && position < indexList.size() && expandedMap.get(indexList.get(position));
    }

    /**
     * Expands the header at the shown position, or collapses it when expanded.
     *
     * @return true when the header is now expanded
     */
    public boolean toggleExpandedItems(int position, boolean notify) {
        if (isExpanded(position)) {
            collapseItems(position, notify);
            return false;
        }
        expandItems(position, notify);
        return true;
    }

    /**
     * Shows the children of the header at the shown position.
     */
    public void expandItems(int position, boolean notify) {
        if (mode == MODE_ACCORDION) {
            // The header is tracked by identity because collapsing rows above it moves its
            // position.
            T header = visibleItems.get(position);
            // Walks from the end, so rows removed below i do not shift the indexes still to visit.
            for (int i = visibleItems.size() - 1; i >= 0; i--) {
                if (visibleItems.get(i) != header && isExpanded(i)) {
                    collapseItems(i, notify);
                }
            }
            // rows above the header may have gone
            for (int i = 0; i < visibleItems.size(); i++) {
                if (visibleItems.get(i) == header) {
                    position = i;
                }
            }
        }
        int allIndex = indexList.get(position);
        int count = 0;
        // Children are the items up to the next header or the end of allItems. Example: a header
        // shown at 1 with children at allItems 2 and 3 inserts them at shown positions 2 and 3.
        for (int i = allIndex + 1; i < allItems.size() && allItems.get(i).ItemType != TYPE_HEADER; i++) {
            count++;
            visibleItems.add(position + count, allItems.get(i));
            indexList.add(position + count, i);
        }
        // Marked expanded even with no children, so the next toggle collapses it.
        expandedMap.put(allIndex, true);
        if (notify && count > 0) {
            notifyItemRangeInserted(position + 1, count);
        }
    }

    /**
     * Hides the children of the header at the shown position.
     */
    public void collapseItems(int position, boolean notify) {
        int allIndex = indexList.get(position);
        int count = 0;
        // Relies on a header's children being shown only directly after it.
        while (position + 1 < visibleItems.size() && visibleItems.get(position + 1).ItemType != TYPE_HEADER) {
            visibleItems.remove(position + 1);
            indexList.remove(position + 1);
            count++;
        }
        expandedMap.put(allIndex, false);
        if (notify && count > 0) {
            notifyItemRangeRemoved(position + 1, count);
        }
    }

    public void expandAll() {
        // Backwards, so rows inserted after position i leave the headers still to visit in place.
        // A single full refresh replaces the per-header notifications.
        for (int i = visibleItems.size() - 1; i >= 0; i--) {
            if (visibleItems.get(i).ItemType == TYPE_HEADER && !isExpanded(i)) {
                expandItems(i, false);
            }
        }
        notifyDataSetChanged();
    }

    public void collapseAll() {
        // Backwards for the same reason, with one full refresh at the end.
        for (int i = visibleItems.size() - 1; i >= 0; i--) {
            if (isExpanded(i)) {
                collapseItems(i, false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Records that the subclass added (direction 1) or removed (direction -1) the item at
     * allPosition of allItems and, when visiblePosition is not negative, at visiblePosition of
     * visibleItems. An added header starts collapsed; a removed header drops its state.
     */
    protected void incrementList(int allPosition, int visiblePosition, int direction, boolean isHeader) {
        // On insert, indexes at or past allPosition move up. On removal, only those past it move
        // down. Example: inserting at 2 turns [0, 1, 3] into [0, 1, 4], and 2 is then added at
        // visiblePosition.
        for (int i = 0; i < indexList.size(); i++) {
            int index = indexList.get(i);
            if (index > allPosition || (index == allPosition && direction > 0)) {
                indexList.set(i, index + direction);
            }
        }
        if (visiblePosition >= 0) {
            if (direction > 0) {
                indexList.add(visiblePosition, allPosition);
            } else if (visiblePosition < indexList.size()) {
                indexList.remove(visiblePosition);
            }
        }
        SparseBooleanArray shifted = new SparseBooleanArray();
        for (int i = 0; i < expandedMap.size(); i++) {
            int index = expandedMap.keyAt(i);
            // A removed header's own state is dropped rather than shifted.
            if (index == allPosition && direction < 0 && isHeader) {
                continue;
            }
            shifted.put(index > allPosition || (index == allPosition && direction > 0) ? index + direction : index, expandedMap.valueAt(i));
        }
        if (isHeader && direction > 0) {
            shifted.put(allPosition, false);
        }
        expandedMap = shifted;
    }
}
