/*
 * Extends the synchronized-headers adapter contract with a flat item count and a binder that fills
 * a cell view holder by its position in that flat list.
 */
package com.renvalor.zcontrolslib.zrecyclers.zstaggeredcellsrecycler;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.zcontrolslib.zrecyclers.ISynchronizedHeadersAdapter;

public interface IStaggeredCellsAdapter<ColumnViewHolder extends RecyclerView.ViewHolder, RowViewHolder extends RecyclerView.ViewHolder, CellViewHolder extends RecyclerView.ViewHolder> extends ISynchronizedHeadersAdapter<ColumnViewHolder, RowViewHolder, CellViewHolder>
{
    int getItemsCount();
    void onBindCellsViewHolder(CellViewHolder vh, int position);

}
