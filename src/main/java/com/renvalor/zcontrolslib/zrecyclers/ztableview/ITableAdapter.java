/*
 * Declares the cell side of a table adapter on top of the inherited header contract: cells are
 * addressed by row and column, and an implementation can mark cells empty and bind them
 * separately.
 */
package com.renvalor.zcontrolslib.zrecyclers.ztableview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.zcontrolslib.zrecyclers.ISynchronizedHeadersAdapter;

public interface ITableAdapter<ColumnViewHolder extends RecyclerView.ViewHolder, RowViewHolder extends RecyclerView.ViewHolder, CellViewHolder extends RecyclerView.ViewHolder> extends ISynchronizedHeadersAdapter<ColumnViewHolder, RowViewHolder, CellViewHolder> {

    int getCellViewType(int row, int column);
    boolean isEmptyCell(int row, int column);
    void onBindCellViewHolder(CellViewHolder cellHolder, int row, int column);
    /**
     * Empty cells use holders from onCreateEmptyCellViewHolder, typed as a plain ViewHolder rather
     * than CellViewHolder.
     */
    void onBindEmptyCellViewHolder(RecyclerView.ViewHolder cellHolder, int row, int column);
    RecyclerView.ViewHolder onCreateEmptyCellViewHolder(ViewGroup parent);
}
