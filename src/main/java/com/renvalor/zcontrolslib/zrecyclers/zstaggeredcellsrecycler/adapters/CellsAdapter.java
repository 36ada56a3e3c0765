package com.renvalor.zcontrolslib.zrecyclers.zstaggeredcellsrecycler.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.zcontrolslib.zrecyclers.TableAdapterDataObserver;
import com.renvalor.zcontrolslib.zrecyclers.zstaggeredcellsrecycler.StaggeredCellsAdapter;

/**
 * This class is an adapter for the RecyclerView that renders the cells of the
 * StaggeredCells recycler. It delegates view holder creation and binding to the StaggeredCellsAdapter.
 */

public class CellsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private StaggeredCellsAdapter adapter;

    public CellsAdapter(StaggeredCellsAdapter adapter){
        this.adapter = adapter;
        // Hands the StaggeredCellsAdapter an observer built around this adapter, so that changes
        // in its cell data reach this RecyclerView adapter.
        this.adapter.setCellsObserver(new TableAdapterDataObserver(this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Holder creation, binding and the item count all come from the StaggeredCellsAdapter;
        // this class keeps no cell data of its own.
        return adapter.onCreateCellViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        adapter.onBindCellsViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return adapter.getItemsCount();
    }
}
