/*
 * Table widget built on SynchronizedHeadersRecyclerView: a cells list laid out by a fixed-size
 * grid layout manager plus row and column header lists. setAdapter wraps one ZTableAdapter in
 * three list adapters and hands the cells list back to it, and the adapter's column callback keeps
 * the layout manager's total column count current. Column width and row height are shared by the
 * view, the layout manager and the adapter, and each setter or size change pushes them to both.
 * With column pagination on, each resize recomputes the column width from the visible width.
 */
package com.renvalor.zcontrolslib.zrecyclers.ztableview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.zrecyclers.BaseRecyclerView;
import com.renvalor.zcontrolslib.zrecyclers.SynchronizedHeadersRecyclerView;
import com.renvalor.zcontrolslib.zrecyclers.adapters.TableColumnHeadersAdapter;
import com.renvalor.zcontrolslib.zrecyclers.adapters.TableRowHeadersAdapter;
import com.renvalor.zcontrolslib.zrecyclers.decorations.HorizontalDividerItemDecoration;
import com.renvalor.zcontrolslib.zrecyclers.decorations.VerticalDividerItemDecoration;
import com.renvalor.zcontrolslib.zrecyclers.ztableview.adapters.TableCellsAdapter;
import com.renvalor.zcontrolslib.zrecyclers.ztableview.layoutmanagers.SpannedFixedGridLayoutManagerOLD;

public class ZTableView extends SynchronizedHeadersRecyclerView implements ZTableAdapter.OnColumnsChangedListener {
    /**
     * These defaults apply only when the view is inflated with attributes; a view built from code
     * keeps false and 0, so pagination stays off until both are set.
     */
    private static final boolean DEFAULT_USE_COLUMNS_PAGINATION = true;
    private static final int DEFAULT_NUMBER_OF_COLUMNS_PER_PAGE = 1;

    protected ZTableAdapter adapter;
    /**
     * One instance is refilled on each getGridInfo call, so a held reference changes on the next
     * call.
     */
    protected GridInfo gridInfo = new GridInfo();
    protected OnScrollListener onScrollListener;
    protected SpannedFixedGridLayoutManagerOLD cellsLayoutManager;
    protected boolean useColumnsPagination;
    protected int numberOfColumnsPerPage;

    public ZTableView(Context context) {
        super(context);
    }

    public ZTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isUseColumnsPagination() {
        return useColumnsPagination;
    }

    public void setUseColumnsPagination(boolean useColumnsPagination) {
        this.useColumnsPagination = useColumnsPagination;
    }

    public int getNumberOfColumnsPerPage() {
        return numberOfColumnsPerPage;
    }

    public void setNumberOfColumnsPerPage(int numberOfColumnsPerPage) {
        this.numberOfColumnsPerPage = numberOfColumnsPerPage;
    }

    public float getColumnWidth() {
        return columnWidth;
    }

    /**
     * The layout manager gets the width truncated to int (120.7 becomes 120) while the adapter
     * keeps the float; the lists are refreshed only once an adapter is set. With pagination on,
     * the next size change replaces this width.
     */
    public void setColumnWidth(float columnWidth) {
        this.columnWidth = columnWidth;
        if (cellsLayoutManager != null)
            cellsLayoutManager.setFixedColumnWidth((int) columnWidth);
        if (adapter != null) {
            adapter.setColumnsWidth(columnWidth);
            columnHeadersAdapter.notifyDataSetChanged();
            cellsAdapter.notifyDataSetChanged();
        }
        setEdgeEffectSizes((int) columnWidth, (int) rowHeight);
    }

    public float getRowHeight() {
        return rowHeight;
    }

    /**
     * Same flow as setColumnWidth, refreshing row headers instead of column headers.
     */
    public void setRowHeight(float rowHeight) {
        this.rowHeight = rowHeight;
        if (cellsLayoutManager != null)
            cellsLayoutManager.setFixedRowHeight((int) rowHeight);
        if (adapter != null) {
            adapter.setRowsHeight(rowHeight);
            rowHeadersAdapter.notifyDataSetChanged();
            cellsAdapter.notifyDataSetChanged();
        }
        setEdgeEffectSizes((int) columnWidth, (int) rowHeight);
    }

    /**
     * Needs the layout manager from initializeRecyclerViews. Each last field is the first index
     * plus the visible count, e.g. first column 4 with 3 visible gives 7.
     */
    public GridInfo getGridInfo() {
        gridInfo.firstVisibleColumn = cellsLayoutManager.getFirstVisibleColumn();
        gridInfo.lastVisibleColumn = cellsLayoutManager.getFirstVisibleColumn() + cellsLayoutManager.getVisibleColumnCount();
        gridInfo.firstVisibleRow = cellsLayoutManager.getFirstVisibleRow();
        gridInfo.lastVisibleRow = cellsLayoutManager.getFirstVisibleRow() + cellsLayoutManager.getVisibleRowCount();
        return gridInfo;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * Needs the layout manager to exist already. The span lookup, base sizes and column listener
     * are installed before the three lists receive their adapters, and the cells list is handed to
     * the adapter last so findViewHolderByAdapterPosition can use it.
     */
    public void setAdapter(ZTableAdapter adapter) {
        this.adapter = adapter;

        columnHeadersAdapter = new TableColumnHeadersAdapter(adapter);
        rowHeadersAdapter = new TableRowHeadersAdapter(adapter);
        cellsAdapter = new TableCellsAdapter(adapter);

        // A null corner view leaves the corner container unchanged.
        View upperLeftCornerView = adapter.getUpperLeftCornerView(getContext(), cornerView);
        if (upperLeftCornerView != null) {
            cornerView.addView(upperLeftCornerView);
        }
        this.adapter.setOnColumnsChangedListener(this);

        // The adapter doubles as span lookup, so its getColumnSpan and getRowSpan feed the layout
        // manager.
        cellsLayoutManager.setSpanSizeLookup(adapter);

        adapter.setColumnsWidth(columnWidth);
        adapter.setRowsHeight(rowHeight);

        columnHeadersRecyclerView.setAdapter(columnHeadersAdapter);
        rowHeadersRecyclerView.setAdapter(rowHeadersAdapter);
        cellsRecyclerView.setAdapter(cellsAdapter);

        adapter.setCellsView(cellsRecyclerView);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);

        if (attrs != null) {
            TypedArray attributesArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ZTableView, 0, 0);
            try {
                useColumnsPagination = attributesArray.getBoolean(R.styleable.ZTableView_useColumnsPagination, DEFAULT_USE_COLUMNS_PAGINATION);
                numberOfColumnsPerPage = attributesArray.getInt(R.styleable.ZTableView_numberOfColumnsPerPage, DEFAULT_NUMBER_OF_COLUMNS_PER_PAGE);
            } finally {
                // Recycling in finally returns the TypedArray even if reading an attribute throws.
                attributesArray.recycle();
            }
        }

        if (showCellsDividers) {
            // Cells get both horizontal and vertical dividers with the same thickness and color.
            cellsRecyclerView.addItemDecoration(HorizontalDividerItemDecoration.createDecor(context, cellsDividersThickness, cellsDividersColor, drawDividersOverItems));
            cellsRecyclerView.addItemDecoration(VerticalDividerItemDecoration.createDecor(context, cellsDividersThickness, cellsDividersColor, drawDividersOverItems));
        }
    }

    @Override
    protected void initializeRecyclerViews(Context context) {
        super.initializeRecyclerViews(context);

        // Starts from the current columnWidth and rowHeight fields, truncated to int.
        cellsLayoutManager = new SpannedFixedGridLayoutManagerOLD();
        cellsLayoutManager.setMeasurementCacheEnabled(true);
        cellsLayoutManager.setFixedColumnWidth((int)columnWidth);
        cellsLayoutManager.setFixedRowHeight((int)rowHeight);
        cellsRecyclerView.setLayoutManager(cellsLayoutManager);
        
        // Every scroll of the cells list is reported as freshly filled GridInfo.
        cellsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (onScrollListener != null)
                    onScrollListener.onGridScrolled(getGridInfo());

            }
        });
        cellsRecyclerView.setOnSizeChangeListener(new BaseRecyclerView.OnSizeChangeListener() {
            @Override
            public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
                if (useColumnsPagination && numberOfColumnsPerPage > 0) {
                    // Size columns so that numberOfColumnsPerPage of them fill the visible width
                    float oldColumnWidth = columnWidth;
                    // Integer division: a width of 1000 with 3 columns per page gives 333, leaving
                    // a 1 pixel remainder; pagination is skipped while numberOfColumnsPerPage is 0.
                    columnWidth = width / numberOfColumnsPerPage;

                    // Column headers are rebound only when the width actually changed, so a resize
                    // to the same width costs no rebind.
                    if (oldColumnWidth != columnWidth && adapter != null)
                        adapter.notifyColumnHeadersChanged();

                    setEdgeEffectSizes((int) columnWidth, (int) rowHeight);
                }

                // Sizes reach the layout manager and adapter on every resize, whether or not
                // pagination changed them.
                if (cellsLayoutManager != null) {
                    cellsLayoutManager.setFixedColumnWidth((int) columnWidth);
                    cellsLayoutManager.setFixedRowHeight((int) rowHeight);
                }

                if (adapter != null) {
                    adapter.setColumnsWidth(columnWidth);
                    adapter.setRowsHeight(rowHeight);
                }
            }
        });
    }

    public void scrollToCell(int row, int column) {
        // Uses the same row-major position as the adapter; the header lists are scrolled
        // separately because each is its own RecyclerView.
        int position = adapter.getColumnsCount() * row + column;
        rowHeadersRecyclerView.scrollToPosition(row);
        columnHeadersRecyclerView.scrollToPosition(column);
        cellsLayoutManager.scrollToPositionWithOffset(position, 0, 0);
    }

    @Deprecated
    public void smoothScrollToCell(int row, int column) {
        int position = adapter.getColumnsCount() * row + column;
        cellsRecyclerView.smoothScrollToPosition(position);
        rowHeadersRecyclerView.smoothScrollToPosition(row);
        columnHeadersRecyclerView.smoothScrollToPosition(column);
    }

    @Override
    public void onColumnsChanged(int columnsCount) {
        // Keeps the layout manager's total column count equal to the adapter's each time cells or
        // column headers are notified.
        cellsLayoutManager.setTotalColumnCount(columnsCount);
    }

    public interface OnScrollListener {
        void onGridScrolled(GridInfo gridInfo);
    }

    public class GridInfo {
        /**
         * The last fields are first plus count; see getGridInfo.
         */
        public int firstVisibleColumn, lastVisibleColumn, firstVisibleRow, lastVisibleRow;
    }
}
