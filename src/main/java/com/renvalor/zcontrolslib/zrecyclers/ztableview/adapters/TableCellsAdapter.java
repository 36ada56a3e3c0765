/*
 * Shows a table's cells to a RecyclerView as one flat list, row by row, and passes view creation,
 * binding and view types to a ZTableAdapter. Each flat position is turned into a row and column
 * from the current column count, and the result is cached per position. Cells the table adapter
 * reports as empty get a reserved view type and use its empty-cell create and bind methods.
 */
package com.renvalor.zcontrolslib.zrecyclers.ztableview.adapters;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.zcontrolslib.zrecyclers.TableAdapterDataObserver;
import com.renvalor.zcontrolslib.zrecyclers.ztableview.ZTableAdapter;

public class
TableCellsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A real cell view type equal to this value would be created and bound as an empty cell.
     */
    private static final int EMPTY_CELL_TYPE = -1000000;

    private ZTableAdapter tableAdapter;
    private SparseArray<TableCellsAdapter.Coordinates> coordinates = new SparseArray<>();
    /**
     * Starts at zero, so the first lookup with any nonzero column count resets the cache and
     * records that count.
     */
    private int cachedColumnsCount;

    public TableCellsAdapter(ZTableAdapter tableAdapter) {

        this.tableAdapter = tableAdapter;

        // Hands the table adapter an observer built around this adapter.
        this.tableAdapter.setCellsObserver(new TableAdapterDataObserver(this));
    }

    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return viewType == EMPTY_CELL_TYPE ?
                this.tableAdapter.onCreateEmptyCellViewHolder(parent) :
                this.tableAdapter.onCreateCellViewHolder(parent, viewType);
    }

    @Override

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        TableCellsAdapter.Coordinates coordinates = getCoordinates(position);

        if (holder.getItemViewType() == EMPTY_CELL_TYPE) {

            this.tableAdapter.onBindEmptyCellViewHolder(holder, coordinates.rowIndex, coordinates.columnIndex);

        } else {

            this.tableAdapter.onBindCellViewHolder(holder, coordinates.rowIndex, coordinates.columnIndex);
        }
    }

    @Override

    public int getItemCount() {

        // For example, 3 columns and 4 rows give 12 positions, 0 to 11.
        return this.tableAdapter.getColumnsCount() * this.tableAdapter.getRowsCount();
    }

    @Override

    public int getItemViewType(int position) {

        TableCellsAdapter.Coordinates coordinates = getCoordinates(position);

        // The empty check comes first, so getCellViewType is never asked about an empty cell.
        return this.tableAdapter.isEmptyCell(
                coordinates.rowIndex,
                coordinates.columnIndex
        ) ? EMPTY_CELL_TYPE : this.tableAdapter.getCellViewType(
                coordinates.rowIndex,
                coordinates.columnIndex
        );
    }

    // Maps a flat adapter position to row/column, caching the result per position
    private TableCellsAdapter.Coordinates getCoordinates(int position) {

        // Entries are cleared whenever the column count changes, so a position keeps its
        // coordinates only while the column count stays the same.
        if (tableAdapter.getColumnsCount() != cachedColumnsCount) {

            coordinates.clear();

            cachedColumnsCount = tableAdapter.getColumnsCount();
        }

        if (coordinates.indexOfKey(position) < 0) {

            TableCellsAdapter.Coordinates c = new TableCellsAdapter.Coordinates();

            // With 3 columns, position 7 gives column 7 % 3 = 1.
            c.columnIndex = position % tableAdapter.getColumnsCount();

            // With 3 columns, position 7 gives row 7 / 3 = 2, so it is the second cell of the
            // third row.
            c.rowIndex = (int) Math.floor(position / tableAdapter.getColumnsCount());

            coordinates.put(position, c);
        }

        return coordinates.get(position);
    }

    private class Coordinates {

        int columnIndex;

        int rowIndex;
    }
}
