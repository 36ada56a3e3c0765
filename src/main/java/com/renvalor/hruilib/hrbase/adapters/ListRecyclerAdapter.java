/*
 * Base adapter that holds a mutable item list and pairs each change with the matching RecyclerView
 * notification. Binding looks up the item at the position and hands it to the overridable
 * two-argument onBindViewHolder.
 */
package com.renvalor.hruilib.hrbase.adapters;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ListRecyclerAdapter<T, ViewHolder extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Protected so subclasses can read and replace it directly; such changes send no notification.
     */
    protected List<T> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        onBindViewHolder(viewHolder, getItemAt(position));
    }

    public void addItem(T item) {
        if (this.items.add(item))
            notifyItemInserted(this.items.size() - 1);
    }

    public void removeItem(T item, int position) {
        // Removes the first equal element but notifies the given position, so the caller must pass
        // that element's position.
        this.items.remove(item);
        notifyItemRemoved(position);
    }

    public void addItems(@Nullable List<? extends T> items) {
        if (items != null) {
            int startPosition = this.items.size();

            if (this.items.addAll(items)) {
                // Example: with 3 items, adding 2 notifies an insert of 2 rows starting at
                // position 3.
                notifyItemRangeInserted(startPosition, items.size());
            }
        }
    }

    public void setItems(@Nullable List<? extends T> items) {
        this.items.clear();

        if (items != null) {
            this.items.addAll(items);
        }

        notifyDataSetChanged();
    }

    public int getItemPosition(T item) {
        // With duplicates this returns the last match; it returns -1 when absent.
        return this.items.lastIndexOf(item);
    }

    public void clearItems() {
        this.items.clear();

        notifyDataSetChanged();
    }

    public List<T> getAllItems() {
        // Returns the live list, so changes made through it bypass notifications.
        return this.items;
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    public T getItemAt(int position) {
        // Any position outside the list returns null instead of throwing.
        return this.items.size() > position && position >= 0 ? this.items.get(position) : null;
    }

    protected void onBindViewHolder(final ViewHolder holder, T item) { }
}
