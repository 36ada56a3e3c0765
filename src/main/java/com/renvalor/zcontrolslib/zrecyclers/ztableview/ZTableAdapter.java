/*
 * Base adapter for a table shown as three RecyclerViews (cells, row headers and column headers)
 * that maps each row and column to the row-major cell position row * columnsCount + column. It
 * keeps a base column width and row height, scaled by per-column and per-row spans, and holds the
 * observers installed from outside so its notify methods can forward changes to the matching list.
 * Cell and column-header change notifications also report the current column count to an optional
 * listener. Each notify call does nothing while its guarding observer is unset.
 */
package com.renvalor.zcontrolslib.zrecyclers.ztableview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.zcontrolslib.zrecyclers.TableAdapterDataObserver;
import com.renvalor.zcontrolslib.zrecyclers.ztableview.layoutmanagers.SpannedFixedGridLayoutManager;
import com.renvalor.zcontrolslib.zrecyclers.ztableview.layoutmanagers.SpannedFixedGridLayoutManagerOLD;

public abstract class ZTableAdapter<ColumnViewHolder extends RecyclerView.ViewHolder, RowViewHolder extends RecyclerView.ViewHolder, CellViewHolder extends RecyclerView.ViewHolder> implements ITableAdapter<ColumnViewHolder, RowViewHolder, CellViewHolder>, SpannedFixedGridLayoutManager.SpanSizeLookup, SpannedFixedGridLayoutManagerOLD.SpanSizeLookup {

    /**
     * Each stays null until its setter runs; the notify methods check one of them before
     * forwarding anything.
     */
    private TableAdapterDataObserver cellsObserver, columnsHeadersObserver, rowsHeadersObserver;
    /**
     * Base sizes for a span of 1; the getters below multiply them by the span.
     */
    private float columnWidth, rowHeight;
    private RecyclerView cellsView;
    private OnColumnsChangedListener onColumnsChangedListener;

    public void setOnColumnsChangedListener(OnColumnsChangedListener onColumnsChangedListener) {
        this.onColumnsChangedListener = onColumnsChangedListener;
    }

    @Override
    public float getColumnsWidth(int column) {
        // For example a 120 px base and a span of 3 give 360; with the default span of 1 every
        // column gets the base width.
        return columnWidth * getColumnSpan(column);
    }

    @Override
    public void setColumnsWidth(float columnWidth) {
        this.columnWidth = columnWidth;
    }

    @Override
    public float getRowsHeight(int row) {
        return rowHeight * getRowSpan(row);
    }

    @Override
    public void setRowsHeight(float rowHeight) {
        this.rowHeight = rowHeight;
    }

    public void setCellsView(RecyclerView cellsView) {
        this.cellsView = cellsView;
    }

    public void setCellsObserver(TableAdapterDataObserver cellsObserver) {
        this.cellsObserver = cellsObserver;
    }

    @Override
    public void setColumnsHeadersObserver(TableAdapterDataObserver columnsHeadersObserver) {
        this.columnsHeadersObserver = columnsHeadersObserver;
    }

    @Override
    public void setRowsHeadersObserver(TableAdapterDataObserver rowsHeadersObserver) {
        this.rowsHeadersObserver = rowsHeadersObserver;
    }

    @Override
    public int getCellViewType(int row, int column) {
        // By default every cell, row header and column header shares view type 0 and spans one
        // slot; subclasses override these.
        return 0;
    }

    @Override
    public int getColumnHeaderViewType(int position) {
        return 0;
    }

    @Override
    public int getColumnSpan(int position) {
        return 1;
    }

    @Override
    public int getRowHeaderViewType(int position) {
        return 0;
    }

    @Override
    public int getRowSpan(int position) {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateEmptyCellViewHolder(ViewGroup parent) {
        // A bare View with no content is the placeholder for every empty cell unless a subclass
        // overrides this.
        View v = new View(parent.getContext());
        return new EmptyViewHolder(v);
    }

    protected RecyclerView.ViewHolder findViewHolderByAdapterPosition(int row, int column) {
        // Needs setCellsView first; with 5 columns, row 2 column 3 maps to position 13.
        // RecyclerView returns null when no holder is attached at that position.
        return cellsView.findViewHolderForAdapterPosition(row * getColumnsCount() + column);
    }

    protected class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * With cells and column-header observers both set, the columns listener is called twice here.
     */
    public void notifyDataSetChanged() {
        notifyCellsDataSetChanged();
        notifyRowHeadersChanged();
        notifyColumnHeadersChanged();
    }

    public void notifyCellsDataSetChanged() {
        if (cellsObserver != null) {
            cellsObserver.onChanged();
            // The column count goes out only after the cells observer has fired, so a listener
            // never hears of it while no cells list is attached.
            if (onColumnsChangedListener != null)
                onColumnsChangedListener.onColumnsChanged(getColumnsCount());
        }
    }

    public void notifyRowHeadersChanged() {
        if (rowsHeadersObserver != null)
            rowsHeadersObserver.onChanged();
    }

    public void notifyColumnHeadersChanged() {
        if (columnsHeadersObserver != null) {
            columnsHeadersObserver.onChanged();
            if (onColumnsChangedListener != null)
                onColumnsChangedListener.onColumnsChanged(getColumnsCount());
        }
    }

    public void notifyRowHeaderChanged(int row) {
        if (rowsHeadersObserver != null)
            rowsHeadersObserver.onItemRangeChanged(row, 1);
    }

    public void notifyColumnHeaderChanged(int column) {
        if (columnsHeadersObserver != null)
            columnsHeadersObserver.onItemRangeChanged(column, 1);
    }

    public void notifyCellChanged(int row, int column) {
        if (cellsObserver != null) {
            // Row-major position, e.g. row 1 column 2 with 4 columns is 6.
            int position = row * getColumnsCount() + column;
            cellsObserver.onItemRangeChanged(position, 1);
        }
    }

    public void notifyCellsColumnChanged(int column) {
        if (cellsObserver != null) {
            // Cells of one column are not contiguous, so each row gets its own single-item notice:
            // with 4 columns, column 1 touches positions 1, 5, 9 and so on.
            for (int row = 0; row < getRowsCount(); row++) {
                int position = row * getColumnsCount() + column;
                cellsObserver.onItemRangeChanged(position, 1);
            }
        }
    }

    public void notifyCellsRowChanged(int row) {
        if (cellsObserver != null) {
            // A row is contiguous, so one range covers it: row 3 with 4 columns covers positions
            // 12 to 15.
            int position = row * getColumnsCount();
            cellsObserver.onItemRangeChanged(position, getColumnsCount());
        }
    }

    public void notifyRowRemoved(int row) {
        if (cellsObserver != null) {
            int position = row * getColumnsCount();
            // The row header and the row's whole block of cells are removed together so headers
            // stay aligned with cell rows.
            rowsHeadersObserver.onItemRangeRemoved(row, 1);
            cellsObserver.onItemRangeRemoved(position, getColumnsCount());
        }
    }

    public void notifyRowAdded(int row) {
        if (cellsObserver != null) {
            int position = row * getColumnsCount();
            // The header is inserted at the row index and the cell block at the row's first
            // position, e.g. row 2 with 4 columns inserts 4 cells from position 8.
            rowsHeadersObserver.onItemRangeInserted(row, 1);
            cellsObserver.onItemRangeInserted(position, getColumnsCount());
        }
    }

    /**
     * Told the adapter's column count whenever cells or column headers are notified as changed.
     */
    public interface OnColumnsChangedListener {
        void onColumnsChanged(int columnsCount);
    }

}
