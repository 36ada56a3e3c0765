package com.renvalor.zcontrolslib.zrecyclers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter contract shared by the column-header list, the row-header list and the cells list of a
 * table: it creates and binds the three kinds of holders and gives the columns' widths and the
 * rows' heights.
 */
public interface ISynchronizedHeadersAdapter<ColumnViewHolder extends RecyclerView.ViewHolder, RowViewHolder extends RecyclerView.ViewHolder, CellViewHolder extends RecyclerView.ViewHolder> {

    /**
     * Number of columns, shared by the column headers and the cells.
     */
    int getColumnsCount();

    int getRowsCount();

    ColumnViewHolder onCreateColumnViewHolder(ViewGroup parent, int viewType);

    void onBindColumnViewHolder(ColumnViewHolder holder, int column);

    RowViewHolder onCreateRowViewHolder(ViewGroup parent, int viewType);

    void onBindRowViewHolder(RowViewHolder holder, int row);

    CellViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType);

    /**
     * @return the view to put in the upper left corner, over the row headers; null for none
     */
    View getUpperLeftCornerView(Context context, ViewGroup parent);

    /**
     * View types passed to onCreateColumnViewHolder and onCreateRowViewHolder.
     */
    int getColumnHeaderViewType(int column);

    int getRowHeaderViewType(int row);

    /**
     * Width is read per column, but the setter below takes a single width.
     */
    float getColumnsWidth(int column);

    void setColumnsWidth(float columnWidth);

    /**
     * Height is read per row, but the setter below takes a single height.
     */
    float getRowsHeight(int row);

    void setRowsHeight(float rowHeight);

    /**
     * Observers through which the adapter notifies the header lists of data changes.
     */
    void setColumnsHeadersObserver(TableAdapterDataObserver observer);

    void setRowsHeadersObserver(TableAdapterDataObserver observer);
}
