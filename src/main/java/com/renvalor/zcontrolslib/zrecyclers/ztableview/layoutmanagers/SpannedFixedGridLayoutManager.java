package com.renvalor.zcontrolslib.zrecyclers.ztableview.layoutmanagers;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.zcontrolslib.zrecyclers.layoutmanagers.BaseScrollingGridLayoutManager;

/**
 * This is a fixed {@link RecyclerView.LayoutManager} wherein all items(cells) are of the same size.
 * The resulting grid is a left to right layout.
 * It uses a default span size lookup which considers all items as 1x1 cells.
 * You can set a different lookup by using {@link SpannedFixedGridLayoutManager#setSpanSizeLookup(SpanSizeLookup)}
 * Any subsequent change in the {@link SpanSizeLookup} must call {@link SpannedFixedGridLayoutManager#invalidateCellsSizes(int, int)} so as to recalculate the {@link SparseIntArray}s
 * responsible for remembering which rows and columns have different widths and heights as specified by the new lookup.
 * Use this {@link RecyclerView.LayoutManager} with the {@link RecyclerView} you are using or with any of its derived classes.
 */
public class SpannedFixedGridLayoutManager extends BaseScrollingGridLayoutManager<SpannedFixedGridLayoutManager.LayoutParams>
{
    private static final String LOG_TAG = SpannedFixedGridLayoutManager.class.getSimpleName();

    /**
     * Base width of one column span; each column's cached width is its span multiplied by this
     * value.
     */
    protected int fixedColumnWidth;
    /**
     * Base height of one row span; each row's cached height is its span multiplied by this value.
     */
    protected int fixedRowHeight;

    /**
     * Column index to pixel width, filled by calculateCellsSize; a column never filled reads as 0
     * from SparseIntArray.get.
     */
    protected SparseIntArray childWidthSizeCache = new SparseIntArray();
    /**
     * Row index to pixel height, filled by calculateCellsSize; a row never filled reads as 0 from
     * SparseIntArray.get.
     */
    protected SparseIntArray childHeightSizeCache = new SparseIntArray();
    protected SpanSizeLookup spanSizeLookup = getDefaultSpanSizeLookup(); //default

    @Override
    public int getTotalColumnCount()
    {
        // With fewer items than columns only one partial row exists, so it is capped at the item
        // count, e.g. 3 items and 5 columns gives 3.
        if(getItemCount() < totalColumnCount)
        {
            return getItemCount();
        }
        return totalColumnCount;
    }

    @Override
    public int getTotalRowCount()
    {
        // Rounds up so a partial last row counts, e.g. 11 items in 4 columns gives 3 rows; zero
        // columns yields 0 instead of dividing by zero.
        if(totalColumnCount != 0)
        {
            return (int) Math.ceil((double) getItemCount() / totalColumnCount);
        }
        return 0;
    }

    /**
     * The whole item range is invalidated so cached sizes from the previous lookup are not reused.
     */
    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup)
    {
        this.spanSizeLookup = spanSizeLookup;
        invalidateCellsSizes(0, getItemCount());
    }

    public void setFixedColumnWidth(int fixedColumnWidth)
    {
        this.fixedColumnWidth = fixedColumnWidth;
        invalidateCellsSizes(0, getItemCount());
    }

    public void setFixedRowHeight(int fixedRowHeight)
    {
        this.fixedRowHeight = fixedRowHeight;
        invalidateCellsSizes(0, getItemCount());
    }

    /**
     * Zero columns maps every position to column 0 to avoid a division by zero.
     */
    public int getGlobalColumnOfPosition(int position)
    {
        if(totalColumnCount == 0)
        {
            return 0;
        }
        //take the rest from the width(items per line)
        return position % totalColumnCount;
    }

    /**
     * Zero columns maps every position to row 0 to avoid a division by zero.
     */
    public int getGlobalRowOfPosition(int position)
    {
        if(totalColumnCount == 0)
        {
            return 0;
        }
        //integer division by the width(items per line)
        return position / totalColumnCount;
    }

    /**
     * Assumes a full rectangle of visible cells, even where the last row is partial.
     */
    @Override
    public int getVisibleChildCount()
    {
        return visibleColumnCount * visibleRowCount;
    }

    @Override
    protected int getRowHeight(int row)
    {
        return childHeightSizeCache.get(row);
    }

    @Override
    protected int getColumnWidth(int column)
    {
        return childWidthSizeCache.get(column);
    }

    @Override
    protected int calculateTopOffset(int currentOffsetTop, int currentAdapterPosition, int currentRowStartLeft, int currentChildHeight)
    {
        // Every child in a row shares the row's top offset, so the current child's height is not
        // used here.
        return currentRowStartLeft;
    }

    @Override
    protected int calculateLeftOffset(int currentOffsetLeft, int currentAdapterPosition, int currentChildWidth, int startLeftDefault)
    {
        // The next left offset is already computed by calculateNextLeftOffset and arrives through
        // this parameter.
        return currentChildWidth;
    }

    @Override
    protected void calculateCellsSize(int firstVisiblePosition, int visiblePositionCount)
    {
        //make sure the sparse caches are up-to-date
        int firstVisibleItemRow = getGlobalRowOfPosition(firstVisiblePosition);
        // Inclusive last position, e.g. first 8 with 6 visible gives 13.
        int lastPositionInView = (firstVisiblePosition + visiblePositionCount - 1);
        int lastVisibleItemRow = getGlobalRowOfPosition(lastPositionInView);
        int row = firstVisibleItemRow;

        while (row <= lastVisibleItemRow)
        {
            childHeightSizeCache.put(row, spanSizeLookup.getRowSpan(row) * fixedRowHeight);
            row += 1;
        }

        //make sure the sparse caches are up-to-date
        // Within one row the columns from the first to the last position's column are walked; a
        // range spanning several rows covers every column.
        int firstVisibleItemColumn = firstVisibleItemRow == lastVisibleItemRow ? getGlobalColumnOfPosition(firstVisiblePosition) : 0;
        int lastVisibleItemColumn = firstVisibleItemRow == lastVisibleItemRow ? getGlobalColumnOfPosition(lastPositionInView) : getTotalColumnCount() - 1;
        int column = firstVisibleItemColumn;
        while (column <= lastVisibleItemColumn)
        {
            // A span of 2 with a 100 px base width caches 200 px for that column.
            childWidthSizeCache.put(column, spanSizeLookup.getColumnSpan(column) * fixedColumnWidth);
            column += 1;
        }
    }

    @Override
    protected int calculateNextTopOffset(int indexInLayout, int currentAdapterPosition, int currentRowStartLeft, int currentChildHeight)
    {
        // The top stays the same within a row and moves down only after the last visible column
        // has been placed.
        int nextChildOffsetTop = currentRowStartLeft;

        // make sure we only calculate on last column every time and offset the top for the next row by the right child
        if (indexInLayout % visibleColumnCount == (visibleColumnCount - 1))
        {
            int rowOfCurrentAdapterPosition = getGlobalRowOfPosition(currentAdapterPosition);
            nextChildOffsetTop += childHeightSizeCache.get(rowOfCurrentAdapterPosition);
        }

        return nextChildOffsetTop;
    }

    @Override
    protected int calculateNextLeftOffset(int indexInLayout, int currentAdapterPosition, int nextChildOffsetLeft, int rowStartLeft)
    {
        // make sure we only calculate on last column every time and reset the offset to row start value
        if (indexInLayout % visibleColumnCount == (visibleColumnCount - 1))
        {
            // The next child starts a new row, so the left offset goes back to the row start.
            return rowStartLeft; // if last column, return start row value
        }

        //else offset the left
        int columnOfCurrentAdapterPosition = getGlobalColumnOfPosition(currentAdapterPosition);
        // Advances by the width of the current child's column so spanned columns push the next
        // cell further right.
        return nextChildOffsetLeft + childWidthSizeCache.get(columnOfCurrentAdapterPosition);
    }

    @Override
    protected void setupLayoutParams(LayoutParams layoutParams, int currentAdapterPosition)
    {
        // Row and column are stored on the params so each child keeps its grid coordinates.
        int currentRow = getGlobalRowOfPosition(currentAdapterPosition);
        int currentColumn = getGlobalColumnOfPosition(currentAdapterPosition);
        int childHeight = childHeightSizeCache.get(currentRow);
        int childWidth = childWidthSizeCache.get(currentColumn);
        layoutParams.column = currentColumn;
        layoutParams.row = currentRow;
        layoutParams.width = childWidth;
        layoutParams.height = childHeight;
    }

    @Override
    protected int getAdapterPositionForViewIndex(int indexInLayout)
    {
        //also refactor at some point, I call this method here and also in findViewByPosition()
        return positionOfIndex(indexInLayout);
    }

    public void scrollToPositionWithOffset(int position, int topOffset, int rightOffset)
    {
        // Positions past the end are ignored and leave the current layout untouched.
        if (position >= getItemCount())
        {
            return;
        }

        firstVisibleColumn = getGlobalColumnOfPosition(position);
        firstVisibleRow = getGlobalRowOfPosition(position);

        // The rightOffset argument is stored as the initial left offset.
        initialLeftOffset = rightOffset;
        initialTopOffset = topOffset;

        // Views are dropped so the next layout rebuilds from the new first row and column.
        removeAllViews();
        requestLayout();
    }

    @Override
    public void scrollToPosition(int position)
    {
        if (position >= getItemCount())
        {
            return;
        }

        firstVisibleColumn = getGlobalColumnOfPosition(position);
        firstVisibleRow = getGlobalRowOfPosition(position);

        removeAllViews();
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position)
    {
        if (position >=  getItemCount())
        {
            return;
        }

        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext())
        {
            @Override
            public PointF computeScrollVectorForPosition(int target)
            {
                final int rowOfTargetPosition = getGlobalRowOfPosition(target);
                final int columnOfTargetPosition = getGlobalColumnOfPosition(target);

                // The vector is the pixel distance from the first visible row and column to the
                // cell before the target, so only preceding rows and columns are summed.
                int rowsHeightSum = getRowsHeightSum(firstVisibleRow, rowOfTargetPosition - 1);
                int columnsWidthSum = getColumnsWidthSum(firstVisibleColumn, columnOfTargetPosition - 1);

                return new PointF(columnsWidthSum, rowsHeightSum);
            }
        };

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    @Override
    public View findViewByPosition(int position)
    {
        // Linear search through attached children, mapping each view index back to an adapter
        // position.
        for (int i = 0; i < getChildCount(); i++)
        {
            //TODO: refactor this p to getPositionFromIndex(i)
            int p = positionOfIndex(i);
            if (p == position)
            {
                return getChildAt(i);
            }
        }

        return null;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams()
    {
        // Defaults to a single unspanned cell.
        return new LayoutParams(fixedColumnWidth, fixedRowHeight);
    }
    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs)
    {
        return new LayoutParams(c, attrs);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp)
    {
        return super.checkLayoutParams(lp);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp)
    {
        if (lp instanceof ViewGroup.MarginLayoutParams)
        {
            return new LayoutParams((ViewGroup.MarginLayoutParams) lp);
        }
        else
        {
            return new LayoutParams(lp);
        }
    }

    /**
     * Maps a view index in the visible rectangle to an adapter position; e.g. with 10 total and 4
     * visible columns, first row 2, first column 3, index 5 (row 1, column 1) gives 20 + 3 + 10 +
     * 1 = 34.
     */
    protected int positionOfIndex(int indexInLayout)
    {
        int row = indexInLayout / visibleColumnCount;
        int column = indexInLayout % visibleColumnCount;

        return ((firstVisibleRow * getTotalColumnCount()) + firstVisibleColumn + (row * getTotalColumnCount()) + column);
    }

    private SpanSizeLookup getDefaultSpanSizeLookup()
    {
        // Every row and column spans 1, so cells are exactly fixedColumnWidth by fixedRowHeight.
        return new SpanSizeLookup()
        {
            @Override
            public int getColumnSpan(int column)
            {
                return 1;
            }

            @Override
            public int getRowSpan(int row)
            {
                return 1;
            }
        };
    }

    /**
     * This class provides an easy way to specify item(cell) sizes.
     * If your rows(or columns) have cells of different sizes than the lookup table should be populated with the correct multipliers.
     * The defaults for each row(or column) are {@code 1}.
     * If a subsequent change is made, call {@link SpannedFixedGridLayoutManager#invalidateCellsSizes(int, int)} for the affected items.
     */
    public interface SpanSizeLookup
    {
        /**
         * Returns the column(horizontal) span size multiplier for column at {@param column} position.
         *
         * @param column the column in the grid
         * @return the column span size which will be applied multiplied with the fixed column width
         */
        int getColumnSpan(int column);

        /**
         * Returns the row(vertical) span size multiplier for row at {@param row} position.
         *
         * @param row the row in the grid
         * @return the row span size which will be applied multiplied with the fixed row height
         */
        int getRowSpan(int row);
    }

    /**
     * LayoutParams holds additional information about each grid item in the grid,
     * these information include the row and column, respectively, of the item in the grid
     * as well as the width and height(sizes)
     */
    public static class LayoutParams extends RecyclerView.LayoutParams
    {
        /**
         * Set by setupLayoutParams from the adapter position.
         */
        public int column;
        public int row;

        public LayoutParams(Context c, AttributeSet attrs)
        {
            super(c, attrs);
        }

        public LayoutParams(int width, int height)
        {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source)
        {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source)
        {
            super(source);
        }

        public LayoutParams(RecyclerView.LayoutParams source)
        {
            super(source);
        }
    }
}
