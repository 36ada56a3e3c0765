/*
 * Base adapter for the staggered grid that stores one width for every column and one height for
 * every row, and sends change notices to three observers: cells, column headers and row headers. A
 * full notice on an attached observer is followed by a report of the current column and/or row
 * counts to the bounds listener, so the layout side can resize; single-header notices only mark
 * one item changed and report no counts. Subclasses supply counts, offsets, sizes and bindings.
 */
package com.renvalor.zcontrolslib.zrecyclers.zstaggeredcellsrecycler;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.zcontrolslib.zrecyclers.TableAdapterDataObserver;

public abstract class StaggeredCellsAdapter<ColumnViewHolder extends RecyclerView.ViewHolder, RowViewHolder extends RecyclerView.ViewHolder, CellViewHolder extends RecyclerView.ViewHolder>
        implements IStaggeredCellsAdapter<ColumnViewHolder, RowViewHolder, CellViewHolder>, ICellsOffsetLookup, ICellsSizeLookup, IPositionResolver
{
    private TableAdapterDataObserver cellsObserver;
    private TableAdapterDataObserver columnsHeadersObserver;
    private TableAdapterDataObserver rowsHeadersObserver;
    
    private OnBoundsChangedListener onBoundsChangedListener;
    
    /**
     * Shared by every column: getColumnsWidth ignores its index, so all columns report the same
     * width; rowHeight works the same way for rows.
     */
    private float columnWidth;
    private float rowHeight;
    
    
    
    public interface OnBoundsChangedListener
    {
        void onColumnsChanged(int columns);
        void onRowsChanged(int rows);
    }

    public void setOnBoundsChangedListener(OnBoundsChangedListener listener)
    {
        onBoundsChangedListener = listener;
    }



    @Override
    public float getColumnsWidth(int column)
    {
        return columnWidth;
    }

    @Override
    public void setColumnsWidth(float columnWidth)
    {
        this.columnWidth = columnWidth;
    }

    @Override
    public float getRowsHeight(int row)
    {
        return rowHeight;
    }

    @Override
    public void setRowsHeight(float rowHeight)
    {
        this.rowHeight = rowHeight;
    }

    public void setCellsObserver(TableAdapterDataObserver observer)
    {
        cellsObserver = observer;
    }

    @Override
    public void setColumnsHeadersObserver(TableAdapterDataObserver observer)
    {
        columnsHeadersObserver = observer;
    }

    @Override
    public void setRowsHeadersObserver(TableAdapterDataObserver observer)
    {
        this.rowsHeadersObserver = observer;
    }

    /**
     * Order is cells, then row headers, then column headers; with every observer and the listener
     * set, the listener hears each count twice.
     */
    public void notifyDataSetChanged()
    {
        notifyCellsDataSetChanged();
        notifyRowHeadersChanged();
        notifyColumnHeadersChanged();
    }

    public void notifyCellsDataSetChanged()
    {
        // Without a cells observer nothing happens, not even the bounds report, so counts reach
        // the listener only after an observer is attached.
        if(cellsObserver != null)
        {
            cellsObserver.onChanged();

            if(onBoundsChangedListener != null)
            {
                onBoundsChangedListener.onColumnsChanged(getColumnsCount());
                onBoundsChangedListener.onRowsChanged(getRowsCount());
            }
        }
    }

    public void notifyRowHeadersChanged()
    {
        if(rowsHeadersObserver != null)
        {
            rowsHeadersObserver.onChanged();

            if(onBoundsChangedListener != null)
            {
                onBoundsChangedListener.onRowsChanged(getRowsCount());
            }
        }
    }

    public void notifyColumnHeadersChanged()
    {
        if(columnsHeadersObserver != null)
        {
            columnsHeadersObserver.onChanged();

            if(onBoundsChangedListener != null)
            {
                onBoundsChangedListener.onColumnsChanged(getColumnsCount());
            }
        }
    }

    public void notifyRowHeaderChanged(int rowPosition)
    {
        if(rowsHeadersObserver != null)
        {
            // Range of length one at rowPosition; unlike the full notices, no count is sent to the
            // bounds listener.
            rowsHeadersObserver.onItemRangeChanged(rowPosition, 1);
        }
    }

    public void notifyColumnHeaderChanged(int columnPosition)
    {
        if(columnsHeadersObserver != null)
        {
            columnsHeadersObserver.onItemRangeChanged(columnPosition, 1);
        }
    }

    /**
     * Every column header uses view type 0 unless a subclass overrides this.
     */
    @Override
    public int getColumnHeaderViewType(int column)
    {
        return 0;
    }

    @Override
    public int getRowHeaderViewType(int row)
    {
        return 0;
    }
}
