/*
 * Feeds a RecyclerView of column headers by delegating every adapter call to a shared
 * ISynchronizedHeadersAdapter, which holds the column count, view types, widths and header views.
 * The constructor registers an observer wrapping this adapter through setColumnsHeadersObserver,
 * so the table adapter must exist before construction. On each bind, the header cell's width is
 * set from the table's column width before the content is bound.
 */
package com.renvalor.zcontrolslib.zrecyclers.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.zcontrolslib.zrecyclers.ISynchronizedHeadersAdapter;
import com.renvalor.zcontrolslib.zrecyclers.TableAdapterDataObserver;

public class TableColumnHeadersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ISynchronizedHeadersAdapter tableAdapter;

    public TableColumnHeadersAdapter(ISynchronizedHeadersAdapter adapter) {
        tableAdapter = adapter;
        // The observer is created around this instance, so the table adapter holds a reference
        // back to this header list once construction finishes.
        tableAdapter.setColumnsHeadersObserver(new TableAdapterDataObserver(this));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return tableAdapter.onCreateColumnViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The layout params are changed in place and are assumed non-null, so the created view
        // holder must already carry layout params; if the width is fractional, the cast truncates
        // it, e.g. 120.7 becomes 120.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.width = (int) tableAdapter.getColumnsWidth(position);

        tableAdapter.onBindColumnViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return tableAdapter.getColumnHeaderViewType(position);
    }

    @Override
    public int getItemCount() {
        return tableAdapter.getColumnsCount();
    }
}
