/*
 * Lays out a RecyclerView adapter as a grid in row-major order. Each position maps to a row and a
 * column through the column count, and each cell's size is a fixed width or height multiplied by a
 * span looked up per column or per row. Two sparse caches hold column widths and row heights;
 * invalidateCellsSizes rebuilds them after adapter or sizing changes, and every layout, scroll and
 * visibility calculation reads them. Scroll state is the first visible row and column plus the
 * pixel offsets of that top-left cell. onLayoutChildren clamps this state and passes it to
 * fillGrid, which attaches only the visible cells; scrolls shift the attached children and call
 * fillGrid again only when the visible rows or columns change.
 */
package com.renvalor.zcontrolslib.zrecyclers.ztableview.layoutmanagers;

import android.content.Context;
import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.datetime.HRNanoTimer;

/**
 * Scroll state and cached cell sizes are shared by layout, scroll and adapter callbacks, so they
 * all run on the thread RecyclerView uses for layout.
 */
@Deprecated
public class SpannedFixedGridLayoutManagerOLD extends RecyclerView.LayoutManager {
    private final static int DEFAULT_COUNT = 1;
    private static final String LOG_TAG = "SpannedFixedGridLayoutManager";
    /**
     * Pixel width of each global column, keyed by column index; a missing key reads as 0 from
     * SparseIntArray, so columns that were never invalidated add nothing to any sum.
     */
    protected SparseIntArray childWidthSizeCache = new SparseIntArray();
    /**
     * Pixel height of each global row, keyed by row index, filled the same way as the width cache.
     */
    protected SparseIntArray childHeightSizeCache = new SparseIntArray();
    protected int totalColumnCount = DEFAULT_COUNT;
    /**
     * Index of the leftmost column that is at least partly on screen; together with
     * firstVisibleRow it names the top-left cell that fillGrid starts from.
     */
    protected int firstVisibleColumn;
    protected int firstVisibleRow;
    /**
     * Number of columns from firstVisibleColumn whose widths, added to the left offset, first
     * reach the horizontal space; a partly visible last column is counted.
     */
    protected int visibleColumnCount;
    protected int visibleRowCount;
    protected int fixedColumnWidth;
    protected int fixedRowHeight;
    protected SpanSizeLookup spanSizeLookup = getDefaultSpanSizeLookup();
    /**
     * Recomputed in invalidateCellsSizes: true only while the summed widths exceed the usable
     * width.
     */
    protected boolean canScrollHorizontally = true;
    protected boolean canScrollVertically = true;
    /**
     * All children should have the same offset (first item top or first item left).
     */
    private boolean isTopOffsetCalculated;
    /**
     * When set, the next onLayoutChildren starts the first visible row at offset 0 instead of
     * reading the first child's top.
     */
    private boolean topOffsetResetPending;
    /**
     * Pixel left of the first visible column relative to the parent; negative while that column is
     * partly scrolled off.
     */
    private int initialLeftOffset = 0;
    private boolean leftOffsetResetPending;
    private int initialTopOffset = 0;
    /**
     * Usable width stored by onRestoreInstanceState; -1 means no restored size is waiting to be
     * compared in onLayoutChildren.
     */
    private int horizontalSpace = -1;
    private int verticalSpace = -1;

    /* Public */

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        // Rebuilds every row height and column width from the new spans; unlike
        // setTotalColumnCount, this does not request a layout itself.
        this.spanSizeLookup = spanSizeLookup;
        invalidateCellsSizes(0, getItemCount());
    }

    public void setFixedColumnWidth(int fixedColumnWidth) {
        this.fixedColumnWidth = fixedColumnWidth;
        invalidateCellsSizes(0, getItemCount());
    }

    public void setFixedRowHeight(int fixedRowHeight) {
        this.fixedRowHeight = fixedRowHeight;
        invalidateCellsSizes(0, getItemCount());
    }

    public int getGlobalColumnOfPosition(int position) {
        // Row-major mapping: with 4 columns, position 9 is column 9 % 4 = 1 and row 9 / 4 = 2; a
        // zero column count yields 0 instead of dividing by zero.
        return totalColumnCount == 0 ? 0 : (position % totalColumnCount);
    }

    public int getGlobalRowOfPosition(int position) {
        return totalColumnCount == 0 ? 0 : (position / totalColumnCount);
    }

    public int getVisibleChildCount() {
        // Counts cells, not attached views; cells past the last item are counted here but fillGrid
        // skips them.
        return visibleColumnCount * visibleRowCount;
    }

    public int getTotalColumnCount() {
        // Clamped to the item count, so 3 items with 5 columns report 3 columns and sums do not
        // run over empty columns.
        return getItemCount() < totalColumnCount ? getItemCount() : totalColumnCount;
    }

    public void setTotalColumnCount(int totalColumnCount) {
        this.totalColumnCount = totalColumnCount;
        invalidateCellsSizes(0, getItemCount());
        requestLayout();
    }

    public int getTotalRowCount() {
        if (totalColumnCount == 0) {
            return 0;
        }
        // Rounds up so a partial last row counts: 10 items with 4 columns give ceil(2.5) = 3 rows.
        return (int) Math.ceil(getItemCount() / (double) totalColumnCount);
    }

    public int getHorizontalSpace() {
        return getWidth() - getPaddingRight() - getPaddingLeft();
    }

    public int getVerticalSpace() {
        return getHeight() - getPaddingBottom() - getPaddingTop();
    }

    /**
     * Sums cached heights with both ends inclusive; when start is greater than end, it walks
     * backwards and returns the negated sum, so the sign shows the direction.
     */
    public int getRowsHeightSum(int startPosition, int endPosition) {
        int childHeightSum = 0;
        if (startPosition > endPosition) {
            for (int i = startPosition; i >= endPosition; i--) {
                childHeightSum -= childHeightSizeCache.get(i);
            }
        } else {
            for (int i = startPosition; i <= endPosition; i++) {
                childHeightSum += childHeightSizeCache.get(i);
            }
        }
        return childHeightSum;
    }

    /**
     * Same inclusive, signed summation as getRowsHeightSum, over the column width cache.
     */
    public int getColumnsWidthSum(int startPosition, int endPosition) {
        int childWidthSum = 0;
        if (startPosition > endPosition) {
            for (int i = startPosition; i >= endPosition; i--) {
                childWidthSum -= childWidthSizeCache.get(i);
            }
        } else {
            for (int i = startPosition; i <= endPosition; i++) {
                childWidthSum += childWidthSizeCache.get(i);
            }
        }
        return childWidthSum;
    }

    public int getFirstVisibleColumn() {
        return firstVisibleColumn;
    }

    public int getFirstVisibleRow() {
        return firstVisibleRow;
    }

    public int getVisibleColumnCount() {
        return visibleColumnCount;
    }

    public int getVisibleRowCount() {
        return visibleRowCount;
    }

    /* Layout */

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The offsets are read from the current first child only while children exist;
        // scrollToPosition removes all views first so offsets it set are not overwritten here.
        if (getChildCount() > 0) {
            if (topOffsetResetPending) {
                initialTopOffset = 0;
                topOffsetResetPending = false;
            } else if (!isTopOffsetCalculated) {
                initialTopOffset = getChildAt(0).getTop();
            } else {
                isTopOffsetCalculated = false;
            }

            if (leftOffsetResetPending) {
                initialLeftOffset = 0;
                leftOffsetResetPending = false;
            } else {
                initialLeftOffset = getChildAt(0).getLeft();
            }
        }

        // Every attached view goes to the scrap; fillGrid then gets them back from the recycler by
        // position.
        detachAndScrapAttachedViews(recycler);

        visibleColumnCount = getVisibleColumns(firstVisibleColumn, initialLeftOffset);
        visibleRowCount = getVisibleRows(firstVisibleRow, initialTopOffset);

        int maxRowCount = getTotalRowCount() - visibleRowCount;
        int maxColumnCount = getTotalColumnCount() - visibleColumnCount;
        // Stops the grid from leaving empty space below the last row: with 10 rows, 4 visible, a
        // first row of 8 and rows of 50 in 180 pixels, the first row becomes 6 and the offset 180
        // - 200 = -20, so row 9 ends at the bottom edge.
        if (firstVisibleRow > maxRowCount) {
            firstVisibleRow = maxRowCount;
            initialTopOffset = getVerticalSpace() - getRowsHeightSum(firstVisibleRow, getTotalRowCount() - 1);
            // When every row fits, the computed offset would push the content down; capping it at
            // the top padding keeps row 0 at the top.
            if (firstVisibleRow == 0) {
                initialTopOffset = Math.min(initialTopOffset, getPaddingTop());
            }
            updateVisibleRowsCount(initialTopOffset);
        }
        if (firstVisibleColumn > maxColumnCount) {
            firstVisibleColumn = maxColumnCount;
            initialLeftOffset = getHorizontalSpace() - getColumnsWidthSum(firstVisibleColumn, getTotalColumnCount() - 1);
            if (firstVisibleColumn == 0) {
                initialLeftOffset = Math.min(initialLeftOffset, getPaddingLeft());
            }
            updateVisibleColumnsCount(initialLeftOffset);
        }

        // After a restore, a usable height that differs from the saved one (for example after
        // rotation) makes the saved top offset meaningless, so it starts again at 0.
        if (verticalSpace > -1) {
            if (verticalSpace != getVerticalSpace()) {
                initialTopOffset = 0;
                verticalSpace = -1;
            }
        }

        if (horizontalSpace > -1) {
            if (horizontalSpace != getHorizontalSpace()) {
                initialLeftOffset = 0;
                horizontalSpace = -1;
            }
        }

        // Lays out with the clamped indices and offsets; fillGrid clamps the indices once more
        // before it places views.
        fillGrid(initialLeftOffset, initialTopOffset, recycler, state);
    }

    /* Notifications */

    @Override
    public void onItemsAdded(RecyclerView recyclerView, int positionStart, int itemCount) {
        // Rebuilds sizes from the insertion point to the end, because every later position moves
        // to a new row or column.
        invalidateCellsSizes(positionStart, getItemCount());

        // Row index of the inserted range; an insertion at or before the first visible row shifts
        // the visible content down.
        int positionBasedOnColumns = positionStart / getTotalColumnCount();
        if (positionBasedOnColumns <= firstVisibleRow) {
            // Only whole inserted rows are counted: 7 items with 4 columns move the first visible
            // row by 7 / 4 = 1.
            firstVisibleRow += itemCount / getTotalColumnCount();
            normalizeVisibleRows();
        } else {
            topOffsetResetPending = true;
        }
    }

    @Override
    public void onItemsUpdated(RecyclerView recyclerView, int positionStart, int itemCount) {
        // Content changes in place, so only the sizes of the updated range are refreshed.
        invalidateCellsSizes(positionStart, itemCount);
    }

    @Override
    public void onItemsMoved(RecyclerView recyclerView, int from, int to, int itemCount) {
        invalidateCellsSizes(from, itemCount);
        invalidateCellsSizes(to, itemCount);
    }

    @Override
    public void onItemsRemoved(RecyclerView recyclerView, int positionStart, int itemCount) {
        // Every position after the removed range shifts, so sizes are rebuilt up to the end.
        invalidateCellsSizes(positionStart, getItemCount());

        // With no items left the clamped column count is 0, and the divisions below would fail, so
        // they are skipped.
        if (getItemCount() != 0) {
            // A removal that starts in the first visible row makes the next layout start that row
            // at offset 0.
            topOffsetResetPending = ((positionStart / getTotalColumnCount()) == firstVisibleRow);
            int positionBasedOnColumns = positionStart / getTotalColumnCount();
            // Removals above the first visible row move it up by the number of whole rows removed,
            // using the same integer division as onItemsAdded.
            if (positionBasedOnColumns < firstVisibleRow) {
                firstVisibleRow -= itemCount / getTotalColumnCount();
            }
        }

        normalizeVisibleRows();
    }

    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        invalidateCellsSizes(0, getItemCount());
        normalizeVisibleRows();
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        // With a new adapter, old views and positions no longer apply, so every child is removed
        // before sizes are rebuilt.
        removeAllViews();
        invalidateCellsSizes(0, getItemCount());
        normalizeVisibleRows();
    }

    /**
     * Pulls earlier rows into view when the rows from firstVisibleRow to the end, starting at
     * initialTopOffset, no longer fill the height, such as after a removal near the end.
     */
    private void normalizeVisibleRows() {
        boolean fillTopSpace = false;
        while (initialTopOffset + getRowsHeightSum(firstVisibleRow, getTotalRowCount() - 1) < getVerticalSpace()) {
            // Each step back adds one visible row; at row 0 there is nothing above, so the loop
            // ends even if the space is still not filled.
            if (firstVisibleRow > 0) {
                firstVisibleRow--;
                visibleRowCount++;
                fillTopSpace = true;
            } else {
                fillTopSpace = true;
                break;
            }
        }
        if (fillTopSpace) {
            int maxVisibleRows = getRowsHeightSum(firstVisibleRow, getTotalRowCount() - 1);
            // The offset is recalculated only when the remaining rows are taller than the space,
            // so the last row ends at the bottom edge; the flag makes onLayoutChildren keep that
            // offset.
            if (maxVisibleRows > getVerticalSpace()) {
                initialTopOffset = getVerticalSpace() - maxVisibleRows;
                updateVisibleRowsCount(initialTopOffset);
                isTopOffsetCalculated = true;
            }
        }
    }

    /* Utils */

    protected void invalidateCellsSizes(int positionStart, int itemCount) {
        if (getItemCount() > 0) {
            // itemCount is a count, so the last position is positionStart + itemCount - 1; with 4
            // columns, start 5 and count 2 cover row 1 only.
            int firstRow = getGlobalRowOfPosition(positionStart);
            int lastRow = getGlobalRowOfPosition(positionStart + itemCount - 1);
            for (int row = firstRow; row <= lastRow; row++) {
                int rowSpan = spanSizeLookup.getRowSpan(row);
                childHeightSizeCache.put(row, rowSpan * fixedRowHeight);
            }

            // Within a single row only the touched columns change (columns 1 to 2 in that
            // example); a range over several rows touches every column, so all widths are rebuilt.
            int firstColumn = firstRow == lastRow ? getGlobalColumnOfPosition(positionStart) : 0;
            int lastColumn = firstRow == lastRow ? getGlobalColumnOfPosition(positionStart + itemCount - 1) : getTotalColumnCount() - 1;
            for (int column = firstColumn; column <= lastColumn; column++) {
                int columnSpan = spanSizeLookup.getColumnSpan(column);
                childWidthSizeCache.put(column, columnSpan * fixedColumnWidth);
            }

            // The scroll flags are refreshed together with sizes, so canScrollHorizontally and
            // canScrollVertically reflect the latest spans and fixed sizes.
            canScrollHorizontally = getColumnsWidthSum(0, getTotalColumnCount() - 1) > getHorizontalSpace();
            canScrollVertically = getRowsHeightSum(0, getTotalRowCount() - 1) > getVerticalSpace();
        }
    }

    /**
     * Counts columns from startPosition, adding widths to the starting pixel offset until the edge
     * is reached: offset -30, widths of 100 and a width of 250 give 70, 170 and 270, so 3 columns.
     */
    protected int getVisibleColumns(int startPosition, int startHorizontalPosition) {
        int visibleColumns = 0;
        int sumOfColumns = startHorizontalPosition;
        int totalColumnCount = getTotalColumnCount();
        if (totalColumnCount > 0) {
            for (int i = startPosition; i < getTotalColumnCount(); i++) {
                int childWidth = childWidthSizeCache.get(i);
                sumOfColumns += childWidth;
                visibleColumns++;
                if (sumOfColumns >= getHorizontalSpace()) {
                    break;
                }
            }
            if (visibleColumns > getTotalColumnCount()) {
                visibleColumns = getTotalColumnCount();
            }
        }
        return visibleColumns;
    }

    /**
     * Row counterpart of getVisibleColumns: adds cached heights to the starting top offset and
     * stops at the first row that reaches the usable height.
     */
    protected int getVisibleRows(int startPosition, int startVerticalPosition) {
        int visibleRows = 0;
        int sumOfRows = startVerticalPosition;
        int totalRowCount = getTotalRowCount();
        if (totalRowCount > 0) {
            for (int i = startPosition; i < getTotalRowCount(); i++) {
                int childHeight = childHeightSizeCache.get(i);
                sumOfRows += childHeight;
                visibleRows++;
                if (sumOfRows >= getVerticalSpace()) {
                    break;
                }
            }
            if (visibleRows > getTotalRowCount()) {
                visibleRows = getTotalRowCount();
            }
        }
        return visibleRows;
    }

    protected void updateVisibleColumnsCount(int leftOffset) {
        visibleColumnCount = getVisibleColumns(firstVisibleColumn, leftOffset);
    }

    protected void updateVisibleRowsCount(int topOffset) {
        visibleRowCount = getVisibleRows(firstVisibleRow, topOffset);
    }

    /**
     * Lays out the visible cells starting at the given (left, top) offsets,
     * reusing already attached children where possible.
     */
    protected void fillGrid(int startLeftOffset, int startTopOffset, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Clamps the first visible row and column into range before the visible cells are mapped
        // to positions.
        normalizeIndexes();

        // Maps the adapter position of each attached child to its view, so cells that stay on
        // screen are attached again instead of rebound.
        SparseArray<View> viewCache = new SparseArray<>(getChildCount());
        int i;
        if (getChildCount() > 0) {
            RecyclerView parent = (RecyclerView) getChildAt(0).getParent();
            for (i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                viewCache.put(parent.getChildAdapterPosition(child), child);
            }
        }

        // Every child is detached before the fill; the visible ones are attached again below in
        // fill order, and the rest are recycled at the end.
        for (i = 0; i < viewCache.size(); i++) {
            detachView(viewCache.valueAt(i));
        }

        int visibleChildCount = getVisibleChildCount();
        int leftOffset = startLeftOffset;
        int topOffset = startTopOffset;

        HRNanoTimer timer = new HRNanoTimer();
        timer.Start();

        // Walks the visible cells row by row; out-of-range positions (cells past the last item)
        // are skipped and do not move the offsets.
        for (i = 0; i < visibleChildCount; i++) {
            int position = positionOfIndex(i);
            if ((position >= 0) && (position < state.getItemCount())) {
                View view = viewCache.get(position);

                int row = getGlobalRowOfPosition(position);
                int column = getGlobalColumnOfPosition(position);

                int width = childWidthSizeCache.get(column);
                int height = childHeightSizeCache.get(row);

                // Only new views are positioned; views that stay on screen were already moved by
                // offsetChildren during the scroll and keep their bounds.
                if (view == null) {
                    view = recycler.getViewForPosition(position);
                    // The cast relies on this manager's generateLayoutParams methods, which create
                    // this LayoutParams type for every child.
                    LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
                    layoutParams.column = column;
                    layoutParams.row = row;
                    layoutParams.width = width;
                    layoutParams.height = height;

                    addView(view);
                    measureChild(view, 0, 0);

                    // Bounds come from the cached cell size stored in the layout params, not from
                    // the measured size, so every cell fills its grid slot.
                    layoutDecorated(view, leftOffset, topOffset, leftOffset + layoutParams.width, topOffset + layoutParams.height);
                } else {
                    // just attach cached view
                    attachView(view);
                    viewCache.remove(position);
                }

                // After the last visible column of a row, the next cell goes back to the starting
                // left edge, one cached row height lower.
                if ((i % visibleColumnCount) == (visibleColumnCount - 1)) {
                    leftOffset = startLeftOffset;
                    topOffset += height;
                } else {
                    leftOffset += width;
                }
            }
        }
        Log.d(LOG_TAG, "Grid filled in " + timer.Stop() + " msec");

        // recycle leftovers
        while (viewCache.size() > 0) {
            View viewref = viewCache.valueAt(0);
            viewCache.removeAt(0);
            recycler.recycleView(viewref);
        }
    }

    private void normalizeIndexes() {
        // Keeps enough columns after the first to fill the visible count, then floors at 0 for
        // grids smaller than the viewport.
        firstVisibleColumn = Math.min(firstVisibleColumn, getTotalColumnCount() - visibleColumnCount);
        firstVisibleColumn = Math.max(firstVisibleColumn, 0);

        firstVisibleRow = Math.min(firstVisibleRow, getTotalRowCount() - visibleRowCount);
        firstVisibleRow = Math.max(firstVisibleRow, 0);
    }

    /**
     * Sets both the cell and its pixel offsets; removing all views stops onLayoutChildren from
     * reading the offsets back from a stale first child.
     */
    public void scrollToPositionWithOffset(int position, int offsetTop, int offsetLeft) {
        if (position >= getItemCount()) {
            return;
        }

        firstVisibleColumn = getGlobalColumnOfPosition(position);
        firstVisibleRow = getGlobalRowOfPosition(position);

        initialLeftOffset = offsetLeft;
        initialTopOffset = offsetTop;

        removeAllViews();
        requestLayout();
    }

    @Override
    public void scrollToPosition(int position) {
        if (position >= getItemCount()) {
            return;
        }

        // Keeps the current offsets and only changes the top-left cell; the layout then clamps it
        // so the grid does not end short of the viewport.
        firstVisibleColumn = getGlobalColumnOfPosition(position);
        firstVisibleRow = getGlobalRowOfPosition(position);

        removeAllViews();
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        if (position >= getItemCount()) {
            return;
        }

        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // The direction vector is the signed pixel distance from the first visible cell:
                // with widths of 100, first column 2 and target column 5 it is the sum of columns
                // 2 to 4, or 300.
                int rowOffset = getGlobalRowOfPosition(targetPosition);
                int columnOffSet = getGlobalColumnOfPosition(targetPosition);

                int horizontalStartPoint = getColumnsWidthSum(firstVisibleColumn, columnOffSet - 1);
                int verticalStartPoint = getRowsHeightSum(firstVisibleRow, rowOffset - 1);

                return new PointF(horizontalStartPoint, verticalStartPoint);
            }
        };

        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    @Override
    public boolean canScrollHorizontally() {
        return canScrollHorizontally;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Saved so the grid is filled again only when the visible columns actually change.
        int originFirstVisibleColumn = firstVisibleColumn;
        int originVisibleColumnCount = visibleColumnCount;

        int delta;
        int leftOffset = 0;

        int childCount = getChildCount();

        // With no children there is no reference edge, so nothing is consumed.
        if (childCount == 0) {
            return 0;
        }

        View child = getChildAt(0);

        int firstViewLeft = child.getLeft();
        int firstViewRight = child.getRight();

        int absDx;

        // absDx is the distance from the left edge of the first visible column to the new left
        // edge: first view at -30 and dx 150 give 180.
        if (dx > 0) {
            // Scrolling contents to the left
            absDx = dx - firstViewLeft;
        } else {
            // Scrolling contents to the right
            absDx = -dx + firstViewRight;
        }

        // Perform actual scroll operation
        if (dx > 0) {
            // Scrolling contents to the left
            delta = -dx;

            // Right edge of the last column if the content is left where it is.
            int furthestRightBorder = firstViewLeft + getColumnsWidthSum(firstVisibleColumn, getTotalColumnCount() - 1);

            // A scroll that would pull the right edge inside the viewport is cut short so the last
            // column ends exactly at the right edge.
            if (furthestRightBorder < getHorizontalSpace() + dx) {
                delta = -furthestRightBorder + getHorizontalSpace();
                // Walks back from the last column until the widths fill the viewport, which finds
                // the new first column and its negative left offset.
                for (int i = getTotalColumnCount() - 1; i >= firstVisibleColumn; i--) {
                    leftOffset += childWidthSizeCache.get(i);

                    if (leftOffset >= getHorizontalSpace()) {
                        firstVisibleColumn = i;
                        firstViewLeft = getHorizontalSpace() - leftOffset;
                        break;
                    }
                }
                leftOffset = firstViewLeft;
            } else {
                // Steps over columns that scroll fully off: with widths of 100 and absDx 180,
                // column 0 is passed (0 + 100 < 180), the next is not, and the new offset is 100 -
                // 180 = -80.
                while (leftOffset + childWidthSizeCache.get(firstVisibleColumn) < absDx) {
                    leftOffset += childWidthSizeCache.get(firstVisibleColumn);
                    firstVisibleColumn++;
                }
                leftOffset -= absDx;
            }
        } else {
            // Scrolling contents to the right
            delta = -dx;

            // Pixels already scrolled past the grid start: first column 2, widths of 100 and a
            // right edge at 70 give 300 - 70 = 230.
            int firstViewRightBorder = getColumnsWidthSum(0, firstVisibleColumn) - firstViewRight;

            // A scroll back past the start is cut short so column 0 lands at offset 0.
            if (firstViewRightBorder < delta) {
                firstVisibleColumn = 0;
                delta = firstViewRightBorder;
            } else {
                // Here absDx is the distance back from the first view's right edge: dx -50 and
                // right 70 give 120, which steps back one column and gives 120 - 100 - 100 = -80.
                while (leftOffset + childWidthSizeCache.get(firstVisibleColumn) < absDx) {
                    leftOffset += childWidthSizeCache.get(firstVisibleColumn);
                    firstVisibleColumn--;
                }

                leftOffset = absDx - leftOffset - childWidthSizeCache.get(firstVisibleColumn);
            }
        }

        // The visible count is recomputed from the new offset before it is compared to the saved
        // count.
        updateVisibleColumnsCount(leftOffset);

        // Offset children
        offsetChildrenHorizontal(delta);

        // Lay out again only when new cells appeared
        if (firstVisibleColumn != originFirstVisibleColumn || visibleColumnCount != originVisibleColumnCount) {
            // The first child's top is read after the offset, so new cells line up with the rows
            // already on screen.
            fillGrid(leftOffset, getDecoratedTop(child), recycler, state);
        }

        // Returns the pixels actually scrolled, which is less than dx when the scroll is cut short
        // at an edge.
        return -delta;
    }

    @Override
    public boolean canScrollVertically() {
        return canScrollVertically;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Vertical counterpart of scrollHorizontallyBy, using rows, heights and tops in place of
        // columns, widths and lefts.
        int originFirstVisibleRow = firstVisibleRow;
        int originVisibleRowCount = visibleRowCount;

        int delta;
        int topOffset = 0;

        int childCount = getChildCount();

        if (childCount == 0) {
            return 0;
        }
        View child = getChildAt(0);
        int firstViewTop = child.getTop();
        int firstViewBottom = child.getBottom();

        int absDy;

        if (dy > 0) {
            // Scrolling contents to the top
            absDy = dy - firstViewTop;
        } else {
            // Scrolling contents to the bottom
            absDy = -dy + firstViewBottom;
        }

        // Perform actual scroll operation
        if (dy > 0) {
            // Scrolling contents to the top
            delta = -dy;

            int furthestBottomBorder = firstViewTop + getRowsHeightSum(firstVisibleRow, getTotalRowCount() - 1);
            // A scroll that would lift the last row above the bottom edge is cut short so that row
            // ends exactly at the bottom.
            if (furthestBottomBorder < getVerticalSpace() + dy) {
                delta = -furthestBottomBorder + getVerticalSpace();
                for (int i = getTotalRowCount() - 1; i >= firstVisibleRow; i--) {
                    topOffset += childHeightSizeCache.get(i);

                    if (topOffset >= getVerticalSpace()) {
                        firstVisibleRow = i;
                        firstViewTop = getVerticalSpace() - topOffset;
                        break;
                    }
                }
                topOffset = firstViewTop;
            } else {
                // Steps over rows that scroll fully off the top, keeping the pixels they cover,
                // then subtracts absDy to get the new top of the first visible row.
                while (topOffset + childHeightSizeCache.get(firstVisibleRow) < absDy) {
                    topOffset += childHeightSizeCache.get(firstVisibleRow);
                    firstVisibleRow++;
                }

                topOffset -= absDy;
            }
        } else {
            // Scrolling contents to the bottom
            delta = -dy;

            // Pixels already scrolled past the top of the grid; a larger upward scroll is cut
            // short so row 0 lands at offset 0.
            int firstViewTopBorder = getRowsHeightSum(0, firstVisibleRow) - firstViewBottom;

            if (firstViewTopBorder < delta) {
                firstVisibleRow = 0;
                delta = firstViewTopBorder;
            } else {
                while (topOffset + childHeightSizeCache.get(firstVisibleRow) < absDy) {
                    topOffset += childHeightSizeCache.get(firstVisibleRow);
                    firstVisibleRow--;
                }

                // After stepping back over rows, the new first row's top is found by subtracting
                // the covered rows and its own height from absDy.
                topOffset = absDy - topOffset - childHeightSizeCache.get(firstVisibleRow);
            }
        }

        updateVisibleRowsCount(topOffset);

        // Offset children
        offsetChildrenVertical(delta);

        // Lay out again only when new cells appeared
        if (firstVisibleRow != originFirstVisibleRow || visibleRowCount != originVisibleRowCount) {
            // New rows start below the first child's current left edge so columns stay aligned.
            fillGrid(getDecoratedLeft(child), topOffset, recycler, state);
        }

        return -delta;
    }

    @Override
    public View findViewByPosition(int position) {
        // Maps each child index through positionOfIndex, which expects children to be in the
        // row-major order fillGrid attaches them in.
        for (int i = 0; i < getChildCount(); i++) {
            if (positionOfIndex(i) == position) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Default cells take the fixed sizes; fillGrid replaces width and height with the
        // span-scaled sizes from the caches.
        return new LayoutParams(fixedColumnWidth, fixedRowHeight);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) lp);
        } else {
            return new LayoutParams(lp);
        }
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return super.checkLayoutParams(lp);
    }

    protected int positionOfIndex(int childIndex) {
        // Child index to adapter position: with 10 columns, first row 3, first column 2 and 4
        // visible columns, index 5 is row 1, column 1, so position 30 + 2 + 10 + 1 = 43.
        int row = childIndex / visibleColumnCount;
        int column = childIndex % visibleColumnCount;

        return firstVisibleRow * getTotalColumnCount() + firstVisibleColumn + row * getTotalColumnCount() + column;
    }

    private SpanSizeLookup getDefaultSpanSizeLookup() {
        // Without a lookup, every row and column spans one fixed unit.
        return new SpanSizeLookup() {
            @Override
            public int getColumnSpan(int position) {
                return 1;
            }

            @Override
            public int getRowSpan(int position) {
                return 1;
            }
        };
    }

    @Override
    public android.os.Parcelable onSaveInstanceState() {
        // The current first child's edges are copied into the offsets so the saved state matches
        // what is on screen, not the last layout.
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            initialLeftOffset = child.getLeft();
            initialTopOffset = child.getTop();
        }
        SavedState savedState = new SavedState();
        savedState.firstVisibleColumn = firstVisibleColumn;
        savedState.firstVisibleRow = firstVisibleRow;
        savedState.initialLeftOffset = initialLeftOffset;
        savedState.initialTopOffset = initialTopOffset;
        // The usable size is saved so the next layout after a restore can tell whether the
        // viewport changed.
        savedState.horizontalSpace = getHorizontalSpace();
        savedState.verticalSpace = getVerticalSpace();
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only the values are stored here; they take effect at the next onLayoutChildren.
        SavedState savedState = (SavedState) state;

        firstVisibleColumn = savedState.firstVisibleColumn;
        firstVisibleRow = savedState.firstVisibleRow;
        initialLeftOffset = savedState.initialLeftOffset;
        initialTopOffset = savedState.initialTopOffset;
        horizontalSpace = savedState.horizontalSpace;
        verticalSpace = savedState.verticalSpace;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // RecyclerView then skips the auto-measure pass and sizes itself from its measure specs,
        // not from the grid content.
        return false;
    }

    /* Helpers */

    public static class LayoutParams extends RecyclerView.LayoutParams {

        //Current row in Grid
        public int row;

        //Current column in Grid
        public int column;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(RecyclerView.LayoutParams source) {
            super(source);
        }

    }

    /**
     * Spans are looked up by row index for heights and by column index for widths, not by adapter
     * position, and are multiplied by the fixed row height or column width.
     */
    public interface SpanSizeLookup {

        int getRowSpan(int position);

        int getColumnSpan(int position);

    }

    /**
     * Parcelable snapshot of the scroll position and viewport size used by onSaveInstanceState and
     * onRestoreInstanceState.
     */
    static class SavedState implements Parcelable {

        public SavedState() {
        }
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        int firstVisibleColumn;
        int firstVisibleRow;
        int initialLeftOffset;
        int initialTopOffset;
        int horizontalSpace;
        int verticalSpace;

        /**
         * Reads fields in the same order writeToParcel writes them; vertical comes before
         * horizontal in both, and the two orders must stay the same.
         */
        protected SavedState(Parcel in){
            firstVisibleColumn = in.readInt();
            firstVisibleRow = in.readInt();
            initialLeftOffset = in.readInt();
            initialTopOffset = in.readInt();
            verticalSpace = in.readInt();
            horizontalSpace = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order must match the read order in the Parcel constructor.
            dest.writeInt(firstVisibleColumn);
            dest.writeInt(firstVisibleRow);
            dest.writeInt(initialLeftOffset);
            dest.writeInt(initialTopOffset);
            dest.writeInt(verticalSpace);
            dest.writeInt(horizontalSpace);
        }
    }
}
