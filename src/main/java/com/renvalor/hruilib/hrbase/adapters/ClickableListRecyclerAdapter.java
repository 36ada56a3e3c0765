/*
 * Adds click and long-click handling on top of ListRecyclerAdapter. Each bind installs fresh
 * listeners on the holder's itemView, then binds through the context hook, which falls through to
 * the two-argument hook. A tap resolves the item at the holder's current adapter position and
 * offers it to both onItemClick overrides. The registered OnItemClickListener gets it only when
 * neither returns true and the item is not null, and long clicks follow the same path.
 */
package com.renvalor.hruilib.hrbase.adapters;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ClickableListRecyclerAdapter<T, ViewHolder extends RecyclerView.ViewHolder> extends ListRecyclerAdapter<T, ViewHolder> {

    private ClickableListRecyclerAdapter.OnItemClickListener<T> onItemClickListener;

    public void setOnItemClickListener(ClickableListRecyclerAdapter.OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position) {
        // A position past the end yields a null item instead of an exception.
        T item = items.size() > position ? items.get(position) : null;

        // Listeners are installed on every bind, replacing any left on a recycled holder.
        setupClickListeners(viewHolder);
        onBindViewHolder(viewHolder.itemView.getContext(), viewHolder, item);
    }

    /**
     * Left empty here; subclasses override this or the context hook to fill the row.
     */
    @Override
    protected void onBindViewHolder(final ViewHolder holder, T item) { }

    /**
     * Removes both listeners from the itemView.
     */
    protected void cleanupClickListeners(ViewHolder viewHolder) {
        viewHolder.itemView.setOnClickListener(null);
        viewHolder.itemView.setOnLongClickListener(null);
    }

    protected void setupClickListeners(final ViewHolder holder) {
        //Click listeners
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performViewHolderClick(holder);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return performViewHolderLongClick(holder);
            }
        });
    }

    protected final void performViewHolderClick(ViewHolder viewHolder) {
        // The position is read at tap time, so a row that moved reports its current item;
        // NO_POSITION (-1) gives a null item through getItemAt's range check.
        T item = getItemAt(viewHolder.getAdapterPosition());

        boolean handled = onItemClick(viewHolder, item);
        // The non-short-circuit |= runs the position-based override even when the holder-based one
        // already returned true.
        handled |= onItemClick(item, viewHolder.getAdapterPosition());

        if (item != null && !handled)
            performItemClick(item);
    }

    protected final void performItemClick(T item) {
        if (onItemClickListener != null)
            onItemClickListener.onItemClick(item);
    }

    protected final boolean performViewHolderLongClick(ViewHolder viewHolder) {
        T item = getItemAt(viewHolder.getAdapterPosition());

        boolean handled = onItemLongClick(viewHolder, item);
        handled |= onItemLongClick(item, viewHolder.getAdapterPosition());

        if (item != null && !handled  && onItemClickListener != null)
            performItemLongClick(item);

        // The long click counts as consumed whenever an item exists, whether or not anything
        // handled it.
        return item != null;
    }

    protected final void performItemLongClick(T item) {
        if (onItemClickListener != null)
            onItemClickListener.onItemLongClick(item);
    }

    /**
     * Gives overrides the row's Context; the default ignores it.
     */
    protected void onBindViewHolder(@NonNull Context context, final ViewHolder holder, T item) {
        onBindViewHolder(holder, item);
    }

    /**
     * Defaults return false so that, unless overridden, events go to the registered listener.
     */
    protected boolean onItemClick(ViewHolder viewHolder, T item) { return false; }
    protected boolean onItemLongClick(ViewHolder viewHolder, T item) { return false; }
    protected boolean onItemClick(T item, int position) { return false; }
    protected boolean onItemLongClick(T item, int position) { return false; }

    public interface OnItemClickListener<T> {
        void onItemClick(T item);
        void onItemLongClick(T item);
    }
}
