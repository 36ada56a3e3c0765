/*
 * Feeds a RecyclerView of row headers by delegating the row count, view types, row heights, view
 * creation and binding to a shared ISynchronizedHeadersAdapter. The constructor registers an
 * observer wrapping this adapter through setRowsHeadersObserver. On each bind, the header cell's
 * height is set from the table's row height before the row content is bound, so header rows follow
 * the table's row sizes.
 */
package com.renvalor.zcontrolslib.zrecyclers.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.zcontrolslib.zrecyclers.ISynchronizedHeadersAdapter;
import com.renvalor.zcontrolslib.zrecyclers.TableAdapterDataObserver;

public class TableRowHeadersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ISynchronizedHeadersAdapter tableAdapter;

    public TableRowHeadersAdapter(ISynchronizedHeadersAdapter adapter) {
        tableAdapter = adapter;
        tableAdapter.setRowsHeadersObserver(new TableAdapterDataObserver(this));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return tableAdapter.onCreateRowViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Mutates the existing layout params, which must be non-null; a fractional height is
        // truncated by the cast, so 48.9 becomes 48.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.height = (int) tableAdapter.getRowsHeight(position);

        tableAdapter.onBindRowViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return tableAdapter.getRowHeaderViewType(position);
    }

    @Override
    public int getItemCount() {
        return tableAdapter.getRowsCount();
    }
}
