/*
 * Replaces the item list by computing a DiffUtil diff through ItemsDiffUtilsCallback, so the
 * RecyclerView gets per-row insert, remove, move and change notifications instead of a full
 * refresh.
 */
package com.renvalor.hruilib.hrbase.adapters;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.adapters.IDiffUtilsTarget;
import com.renvalor.hruilib.apps.utils.ItemsDiffUtilsCallback;

import java.util.ArrayList;
import java.util.List;

public abstract class DiffUtilClickableRecyclerAdapter<T extends IDiffUtilsTarget<T>, ViewHolder extends RecyclerView.ViewHolder> extends ClickableListRecyclerAdapter<T, ViewHolder> {

    public void setItems(@Nullable List<? extends T> items) {
        if (items != null) {
            // The diff is computed before the field is replaced because it needs the old list.
            DiffUtil.DiffResult result = this.calculateDiff(this.items, items);
            this.items = new ArrayList<>(items);
            result.dispatchUpdatesTo(this);
        } else {
            // A null list clears everything with a full refresh.
            this.items.clear();
            notifyDataSetChanged();
        }
    }

    private DiffUtil.DiffResult calculateDiff(List<T> oldItems, List<? extends T> newItems) {
        // Both lists are copied so the callback compares fixed snapshots.
        return DiffUtil.calculateDiff(new ItemsDiffUtilsCallback<>(new ArrayList<>(oldItems), new ArrayList<>(newItems)));
    }
}
