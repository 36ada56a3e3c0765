package com.renvalor.zcontrolslib.zrecyclers.layoutmanagers;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.datetime.HRNanoTimer;
import com.renvalor.zcontrolslib.zrecyclers.zstaggeredcellsrecycler.IGridDecorationValues;

public abstract class BaseScrollingGridLayoutManager<ViewLayoutParams extends RecyclerView.LayoutParams> extends RecyclerView.LayoutManager implements IGridDecorationValues
{


	private static final String LOG_TAG = "BaseScrollingGridLayoutManager";


	protected boolean isTopOffsetCalculated;

	protected int totalColumnCount = DEFAULT_COUNT;
	protected int visibleColumnCount, visibleRowCount;
	protected int firstVisibleColumn, firstVisibleRow;
	protected int firstCellLeftBound, firstCellTopBound;

	protected boolean leftOffsetResetPending, topOffsetResetPending;

	protected int horizontalSpace = -1, verticalSpace = -1;
	protected boolean canScrollHorizontally = true;
	protected boolean canScrollVertically = true;

	// used to mantain first or last item's visible position on resize
	protected int initialLeftOffset = 0;
	protected int initialTopOffset = 0;


	protected static final int DEFAULT_COUNT = 1;


	// <editor-fold desc="Grid Properties">

	public int getTotalColumnCount()
	{ return totalColumnCount; }

	public void setTotalColumnCount(int columnCount)
	{
		totalColumnCount = columnCount;

		// A new column count changes the mapping from items to rows and columns, so every cell is
		// recalculated, not just a range.
		invalidateCellsSizes(0, getTotalColumnCount() * getTotalRowCount());

		requestLayout();
	}

	/**
	 * Gets the total number of rows in the grid.
	 *
	 * @return The total number of rows.
	 */
	public abstract int getTotalRowCount();

	public int getHorizontalSpace()
	{ return getWidth() - getPaddingRight() - getPaddingLeft(); }

	public int getVerticalSpace()
	{ return getHeight() - getPaddingBottom() - getPaddingTop(); }

	/**
	 * Gets the heights sum (in pixels) of all the rows contained in the
	 * specified interval.
	 *
	 * @param firstRow
	 * The index of starting row.
	 *
	 * @param lastRow
	 * The index of ending row.
	 *
	 * @return Sum of the heights of all the rows contained in the specified
	 * interval (negative when the starting row follows the ending row).
	 */
	public int getRowsHeightSum(int firstRow, int lastRow)
	{
		int sum = 0;
		if (firstRow > lastRow)
		{
			// Both ends are inclusive. With row heights 10, 20, 30, (0, 2) gives 60, (1, 1) gives
			// 20 and (2, 0) gives -60, because the reversed interval is summed and then negated.
			while (firstRow >= lastRow)
			{ sum -= getRowHeight(firstRow--); }
		}
		else
		{
			while (firstRow <= lastRow)
			{ sum += getRowHeight(firstRow++); }
		}

		return sum;
	}

	/**
	 * Gets the widths sum (in pixels) of all the columns contained in the
	 * specified interval.
	 *
	 * @param firstColumn
	 * The index of starting column.
	 *
	 * @param lastColumn
	 * The index of ending column.
	 *
	 * @return Sum of the widths of all the columns contained in the specified
	 * interval (negative when the starting column follows the ending column).
	 */
	public int getColumnsWidthSum(int firstColumn, int lastColumn)
	{
		int sum = 0;
		if (firstColumn > lastColumn)
		{
			// Same inclusive, signed sum as getRowsHeightSum. With widths 10, 20, 30, (2, 0) gives
			// -60.
			while (firstColumn >= lastColumn)
			{ sum -= getColumnWidth(firstColumn--); }
		}
		else
		{
			while (firstColumn <= lastColumn)
			{ sum += getColumnWidth(firstColumn++); }
		}

		return sum;
	}

	@Override
	public int getFirstVisibleColumn()
	{ return firstVisibleColumn; }

	@Override
	public int getFirstVisibleRow()
	{ return firstVisibleRow; }

	@Override
	public int getVisibleColumnCount()
	{ return visibleColumnCount; }

	@Override
	public int getVisibleRowCount()
	{ return visibleRowCount; }

	@Override
	public int getFirstRowOffset()
	{ return firstCellTopBound; }

	@Override
	public int getFirstColumnOffset()
	{ return firstCellLeftBound; }

	// </editor-fold desc="Grid Properties">


	// <editor-fold desc="Layout Core Events">

	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state)
	{
		// Offsets are only taken from the current layout when children exist. On the first layout,
		// or after a restore, the stored initial offsets are used as they are.
		if (getChildCount() > 0)
		{
			if (topOffsetResetPending)
			{
				initialTopOffset = 0;
				topOffsetResetPending = false;
			}
			else
			{
				// keep the offset computed by normalizeVisibleRows, if any
				if ( ! isTopOffsetCalculated)
				{ initialTopOffset = firstCellTopBound; }

				// The computed offset from normalizeVisibleRows is honoured for one layout pass
				// only.
				isTopOffsetCalculated = false;
			}

			if (leftOffsetResetPending)
			{
				initialLeftOffset = 0;
				leftOffsetResetPending = false;
			}
			else
			{ initialLeftOffset = firstCellLeftBound; }
		}

		detachAndScrapAttachedViews(recycler);

		// calculate the number of visible rows&columns starting from the
		// current first visible indexes and initial offsets
		visibleColumnCount = getVisibleColumns(firstVisibleColumn, initialLeftOffset);
		visibleRowCount = getVisibleRows(firstVisibleRow, initialTopOffset);

		int lastFirstRow = getTotalRowCount() - visibleRowCount;
		int lastFirstColumn = getTotalColumnCount() - visibleColumnCount;

		// calculate offsets depending on this visible rows&columns count
		// for maintaining first or last row/column always visible

		if (firstVisibleRow > lastFirstRow)
		{
			firstVisibleRow = lastFirstRow;
			// Places the bottom edge of the last row on the bottom of the vertical space. With a
			// vertical space of 100 and rows from firstVisibleRow to the end summing 130, the
			// offset is -30, so the first row is partly hidden above.
			initialTopOffset = getVerticalSpace() - getRowsHeightSum(firstVisibleRow,
					getTotalRowCount() - 1);

			// this is valid only for the first row, other rows always have
			// initial offset = 0
			if (firstVisibleRow == 0)
			{ initialTopOffset = Math.min(initialTopOffset, getPaddingTop()); }

			// The offset changed, so the visible count computed earlier from the old offset must
			// be recomputed.
			updateVisibleRowsCount(initialTopOffset);
		}
		if (firstVisibleColumn > lastFirstColumn)
		{
			firstVisibleColumn = lastFirstColumn;
			// Same as the vertical case. The right edge of the last column is aligned to the right
			// of the horizontal space.
			initialLeftOffset = getHorizontalSpace() - getColumnsWidthSum(firstVisibleColumn,
					getTotalColumnCount() - 1);

			// this is valid only for the first column, other columns always
			// have initial offset = 0
			if (firstVisibleColumn == 0)
			{ initialLeftOffset = Math.min(initialLeftOffset, getPaddingLeft()); }

			updateVisibleColumnsCount(initialLeftOffset);
		}

		// when recycler view changes size, have to update initial offset used
		// for maintaining one of boundary rows or columns always visible
		// (see <onSizeChanged> in RecyclerView)
		if ((verticalSpace > -1) && (verticalSpace != getVerticalSpace()))
		{
			initialTopOffset = 0;
			verticalSpace = -1;
		}
		if ((horizontalSpace > -1) && (horizontalSpace != getHorizontalSpace()))
		{
			initialLeftOffset = 0;
			horizontalSpace = -1;
		}

		fillGrid(initialLeftOffset, initialTopOffset, recycler, state);
	}

	// </editor-fold desc="Layout Core Events">


	// <editor-fold desc="Adapter Events">

	@Override
	public void onItemsAdded(RecyclerView recyclerView, int start, int itemCount)
	{
		invalidateCellsSizes(start, getItemCount());

		// Rows are derived by integer division. Adding 5 items to a 3-column grid shifts
		// firstVisibleRow by 1, since the remainder is dropped.
		if (start / getTotalColumnCount() <= firstVisibleRow)
		{
			firstVisibleRow += itemCount / getTotalColumnCount();

			normalizeVisibleRows();
		}
		else
		{
			// The insertion falls below the first visible row, so the next layout starts the first
			// row at offset 0.
			topOffsetResetPending = true;
		}
	}

	@Override
	public void onItemsUpdated(RecyclerView recyclerView, int start, int itemCount)
	{ invalidateCellsSizes(start, itemCount); }

	@Override
	public void onItemsMoved(RecyclerView recyclerView, int from, int to, int itemCount)
	{
		invalidateCellsSizes(from, itemCount);
		invalidateCellsSizes(to, itemCount);
	}

	@Override
	public void onItemsRemoved(RecyclerView recyclerView, int start, int itemCount)
	{
		invalidateCellsSizes(start, getItemCount());

		if (getItemCount() != 0)
		{
			// Removal starting on the first visible row invalidates its current offset, so the
			// next layout resets it to 0.
			topOffsetResetPending = ((start / getTotalColumnCount()) == firstVisibleRow);

			// Only removals above the first visible row shift it. The shift rounds down like in
			// onItemsAdded.
			if ((start / getTotalColumnCount()) < firstVisibleRow)
			{ firstVisibleRow -= itemCount / getTotalColumnCount(); }
		}

		normalizeVisibleRows();
	}

	@Override
	public void onItemsChanged(RecyclerView recyclerView)
	{
		// will invalidate all cells each time changes are notified to the
		// recycler view; no specific indication about wich items changed
		invalidateCellsSizes(0, getItemCount());

		normalizeVisibleRows();
	}

	@Override
	public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter)
	{
		removeAllViews();

		invalidateCellsSizes(0, getItemCount());

		normalizeVisibleRows();
	}

	private void normalizeVisibleRows()
	{
		boolean reposition = false;
		// While the rows from firstVisibleRow to the end do not fill the vertical space, the first
		// row is moved back so the grid is not left with empty space at the bottom.
		while (getRowsHeightSum(firstVisibleRow,
				getTotalRowCount() - 1) + initialTopOffset < getVerticalSpace())
		{
			// when scrolling backward would reach the boundary must stop
			// trying to decrease rows indexes and just position list on top
			if (firstVisibleRow <= 0)
			{
				reposition = true;
				break;
			}

			--firstVisibleRow;
			++visibleRowCount;
			reposition = true;
		}
		// Only when at least one row was brought back, and the rows now overflow the space, is the
		// last row pinned to the bottom.
		if (reposition && getRowsHeightSum(firstVisibleRow,
				getTotalRowCount() - 1) > getVerticalSpace())
		{
			// The result is negative. If the rows sum to 130 in a space of 100, the offset is -30.
			initialTopOffset = -getRowsHeightSum(firstVisibleRow,
					getTotalRowCount() - 1) + getVerticalSpace();

			updateVisibleRowsCount(initialTopOffset);

			// This tells onLayoutChildren not to overwrite this offset with firstCellTopBound.
			isTopOffsetCalculated = true;
		}
	}

	// </editor-fold desc="Adapter Events">


	// <editor-fold desc="Cells Size Calculation Implementation">

	protected abstract void calculateCellsSize(int start, int length);

	protected void invalidateCellsSizes(int start, int length)
	{
		// With no items, the cached scroll flags keep their previous values.
		if (getItemCount() > 0)
		{
			// update geometry info for the portion affected by changes
			calculateCellsSize(start, length);

			// scrolling is possible only when contents exceed the available space
			canScrollHorizontally = getColumnsWidthSum(0, getTotalColumnCount() - 1) >
					getHorizontalSpace();
			canScrollVertically = getRowsHeightSum(0, getTotalRowCount() - 1) > getVerticalSpace();
		}
	}

	// </editor-fold desc="Cells Size Calculation Implementation">


	// <editor-fold desc="Grid Layout Implementation">

	protected int getVisibleColumns(int firstColumn, int startOffset)
	{
		int visibleColumns = 0;
		if (getTotalColumnCount() > 0)
		{
			// determine columns layed out on screen, calculating the number of
			// visible columns based on the initial layout offset and the
			// RecyclerView size
			int offset = startOffset;
			// The offset starts at startOffset, which is zero or negative for a partially hidden
			// first column. That column still counts as visible.
			for (int i = firstColumn; i < getTotalColumnCount(); ++i)
			{
				offset += getColumnWidth(i);
				++visibleColumns;

				// exit when width overflows
				if (offset >= getHorizontalSpace())
				{ break; }
			}

			if (visibleColumns > getTotalColumnCount())
			{ visibleColumns = getTotalColumnCount(); }
		}

		return visibleColumns;
	}

	protected int getVisibleRows(int firstRow, int startOffset)
	{
		int visibleRows = 0;
		if (getTotalRowCount() > 0)
		{
			// determine rows layed out on screen, calculating the number of
			// visible rows based on the initial layout offset and the
			// RecyclerView size
			int offset = startOffset;
			// A row whose bottom lands exactly on the boundary stops the count, because the test
			// uses greater-or-equal.
			for (int i = firstRow; i < getTotalRowCount(); ++i)
			{
				offset += getRowHeight(i);
				++visibleRows;

				// exit when this row reaches (or overflows) RecyclerView
				// boundary, avoiding the calculation of remaining rows
				if (offset >= getVerticalSpace())
				{ break; }
			}

			if (visibleRows > getTotalRowCount())
			{ visibleRows = getTotalRowCount(); }
		}

		return visibleRows;
	}

	protected void updateVisibleColumnsCount(int startOffset)
	{ visibleColumnCount = getVisibleColumns(firstVisibleColumn, startOffset); }

	protected void updateVisibleRowsCount(int startOffset)
	{ visibleRowCount = getVisibleRows(firstVisibleRow, startOffset); }

	protected abstract int getColumnWidth(int columnIndex);

	protected abstract int getRowHeight(int rowIndex);

	/**
	 * Called during layouting for setting the specified layout parameters
	 * with values obtained from cached size calculations depending on the
	 * <i>position adapter</i> value.
	 *
	 * @param layoutParams
	 * The current layout parameters object.
	 *
	 * @param index
	 * The adapter position of the child view that must hold the specified
	 * layout parameters.
	 */
	protected abstract void setupLayoutParams(ViewLayoutParams layoutParams, int index);

	protected void fillGrid(int firstLeft, int firstTop, RecyclerView.Recycler recycler,
							RecyclerView.State state)
	{
		int offsetLeft = firstLeft;
		int offsetTop = firstTop;

		// clamp first visible indexes to grid bounds
		normalizeIndexes();

		// create an array of views indexed by adapter position, to easily
		// access and reuse attached views
		SparseArray<View> childrenMap = new SparseArray<>(getChildCount());
		// create a temporal copy of all child views attached to layout
		if (getChildCount() > 0)
		{
			// we use .getParent() because mRecyclerView is not public, and
			// when valued is equal to the parent of the child views
			RecyclerView parent = (RecyclerView) getChildAt(0).getParent();
			for (int i = 0; i < getChildCount(); ++i)
			{
				View itemView = getChildAt(i);

				// Children are keyed by adapter position. A later child with the same position
				// replaces the earlier one in the map.
				childrenMap.put(parent.getChildAdapterPosition(itemView), itemView);
			}
		}

		// detach currently attached views so that those still visible can be
		// attached again during layouting
		for (int i = 0; i < childrenMap.size(); ++i)
		{ detachView(childrenMap.valueAt(i)); }

HRNanoTimer hr = new HRNanoTimer();
hr.Start();

		int visibleCells = getVisibleChildCount();
		for (int i = 0; i < visibleCells; ++i)
		{
			// skip view indexes not mapped to a valid adapter position
			int index = getAdapterPositionForViewIndex(i);
			if ((index >= 0) && (index < state.getItemCount()))
			{
				View cachedView = childrenMap.get(index);
				if (cachedView == null)
				{
					View childView = recycler.getViewForPosition(index);
					ViewLayoutParams layoutParams = (ViewLayoutParams) childView.getLayoutParams();
					// set layout params width and height
					setupLayoutParams(layoutParams, index);

					addView(childView);

					// measureChild is given no extra used space. The child's size comes from the
					// layout params set just above.
					if (needChildMeasure(childView, View.MeasureSpec.makeMeasureSpec(layoutParams.width,
							View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(layoutParams.height, View.MeasureSpec.EXACTLY),
							layoutParams))
					{ measureChild(childView, 0, 0); }

					// Offsets are adjusted for newly laid-out cells only. Reused views keep their
					// positions, which were already shifted by offsetChildren.
					offsetLeft = calculateLeftOffset(i, index, offsetLeft, firstLeft);
					offsetTop = calculateTopOffset(i, index, offsetTop, firstTop);

					// it's necessary to use always the decorated size
					layoutDecorated(childView, offsetLeft, offsetTop, offsetLeft + layoutParams.width, offsetTop + layoutParams.height);
				}
				else
				{
					// reuse the view already laid out for this position
					attachView(cachedView);

					// remove from map so it's easy to find out wich views
					// have been reused
					childrenMap.remove(index);
				}

				// The next offsets are advanced for both new and reused cells, so the following
				// cells line up either way.
				offsetLeft = calculateNextLeftOffset(i, index, offsetLeft, firstLeft);
				offsetTop = calculateNextTopOffset(i, index, offsetTop, firstTop);
			}
		}


        Log.d(LOG_TAG, "Grid filled in " + hr.Stop() + " msec");
        // recycle all previously attached views that were not reused
		while (childrenMap.size() > 0)
		{
			View view = childrenMap.valueAt(0);
			childrenMap.removeAt(0);

			recycler.recycleView(view);
		}
	}

	// if visible column or rows counts is not yet updated, indexes will
	// be wrongly clipped based on the old values, so be sure to call
	// this after calling updateVisibleColumnsCount and updateVisibleRowsCount
	protected void normalizeIndexes()
	{
		// min comes before max. When the visible count exceeds the total, min produces a negative
		// index and max raises it back to 0.
		firstVisibleColumn = Math.min(firstVisibleColumn, getTotalColumnCount() - visibleColumnCount);
		firstVisibleColumn = Math.max(firstVisibleColumn, 0);
		firstVisibleRow = Math.min(firstVisibleRow, getTotalRowCount() - visibleRowCount);
		firstVisibleRow = Math.max(firstVisibleRow, 0);
	}

	@Override
	public boolean canScrollHorizontally()
	{
		// cached value, updated by invalidateCellsSizes
		return canScrollHorizontally;
	}

	@Override
	public int scrollHorizontallyBy(int offset, RecyclerView.Recycler recycler,
									RecyclerView.State state)
	{
		int lastFirstColumn = firstVisibleColumn;
		int lastVisibleCount = visibleColumnCount;

		// right edge of the first visible column (its left bound is zero or
		// negative when partially hidden)
		int hiddenFirstColumnWidth = firstCellLeftBound + getColumnWidth(lastFirstColumn);

		// space to be covered by the scroll, measured from the left edge of
		// the first visible column (scrolling right) or from its right edge
		// (scrolling left)
		int remainingBoundsWidth = offset > 0 ? offset - firstCellLeftBound :
				-offset + hiddenFirstColumnWidth;

		int clipped = -offset;
		int handledWidth = 0;
		if (offset > 0)
		{	// horizontal scroll to right of the underneath grid,
			// columns width from first visible to last
			int visibleWidth = firstCellLeftBound + getColumnsWidthSum(firstVisibleColumn, getTotalColumnCount() - 1);

			// case when reached grid boundary
			if (visibleWidth < getHorizontalSpace() + offset)
			{
				// The result is the negative of the amount that can still be scrolled. If 130 is
				// visible in a space of 100, this gives -30, and it becomes clipped.
				visibleWidth = -visibleWidth + getHorizontalSpace();

				// loop backward from the last column for finding the first
				// column that makes the last one fit into the visible space
				for (int i = getTotalColumnCount() - 1; i >= firstVisibleColumn; --i)
				{
					handledWidth += getColumnWidth(i);
					if (handledWidth >= getHorizontalSpace())
					{
						firstVisibleColumn = i;

						// The bound is zero or negative, so the last column's right edge meets the
						// right of the space.
						firstCellLeftBound = getHorizontalSpace() - handledWidth;
						break;
					}
				}

				// scroll only up to the grid boundary
				clipped = visibleWidth;
			}
			else
			{
				// updates the index of first column skipping the columns
				// scrolled out of the visible bounds
				while (getColumnWidth(firstVisibleColumn) + handledWidth < remainingBoundsWidth)
				{
					handledWidth += getColumnWidth(firstVisibleColumn);

					++firstVisibleColumn;
				}

				firstCellLeftBound = handledWidth - remainingBoundsWidth;
			}
		}
		else
		{	// horizontal scroll to left of the underneath grid,
			// width hidden before the right edge of the first visible column
			int visibleWidth = getColumnsWidthSum(0, firstVisibleColumn) - hiddenFirstColumnWidth;

			// case when reached grid boundary
			if (visibleWidth < clipped)
			{
				firstVisibleColumn = 0;
				firstCellLeftBound = 0;

				// scroll only up to the grid boundary
				clipped = visibleWidth;
			}
			else
			{
				// updates index of the first column moving back over the
				// columns scrolled into the visible bounds
				while (getColumnWidth(firstVisibleColumn) + handledWidth < remainingBoundsWidth)
				{
					handledWidth += getColumnWidth(firstVisibleColumn);

					--firstVisibleColumn;
				}

				// The bound is measured back from the right edge of the new first column, so the
				// result is zero or negative.
				firstCellLeftBound = remainingBoundsWidth - handledWidth - getColumnWidth(firstVisibleColumn);
			}
		}

		updateVisibleColumnsCount(firstCellLeftBound);

		// clipped is the negated consumed distance, and children move opposite to the scroll. The
		// method returns -clipped, so the consumed value has the same sign as the offset.
		offsetChildrenHorizontal(clipped);

		// fill again only in case first visible column or visible columns
		// count changed, otherwise cells remain the same
		if ((firstVisibleColumn != lastFirstColumn) ||
				(visibleColumnCount != lastVisibleCount))
		{ fillGrid(firstCellLeftBound, firstCellTopBound, recycler, state); }

		// return the offset actually scrolled
		return -clipped;
	}

	@Override
	public boolean canScrollVertically()
	{
		// cached value, updated by invalidateCellsSizes
		return canScrollVertically;
	}

	@Override
	public int scrollVerticallyBy(int offset, RecyclerView.Recycler recycler, RecyclerView.State state)
	{
		int lastFirstRow = firstVisibleRow;
		int lastVisibleCount = visibleRowCount;

		int hiddenFirstRowHeight = firstCellTopBound + getRowHeight(lastFirstRow);

		// space to be covered by the scroll in terms of first visible row
		int remainingBoundsHeight = offset > 0 ? offset - firstCellTopBound :
				-offset + hiddenFirstRowHeight;

		int clipped = -offset;
		int handledHeight = 0;
		if (offset > 0)
		{	// vertical scroll to bottom of the underneath grid,
			// rows height from first visible to last
			int visibleHeight = firstCellTopBound + getRowsHeightSum(firstVisibleRow, getTotalRowCount() - 1);

			// case when reached grid boundary
			if (visibleHeight < getVerticalSpace() + offset)
			{
				// As in the horizontal case, this is the negated remaining scroll distance to the
				// bottom boundary.
				visibleHeight = -visibleHeight + getVerticalSpace();

				// loop backward from the last row for finding the first row
				// that makes the last one fit into the visible space
				for (int i = getTotalRowCount() - 1; i >= firstVisibleRow; --i)
				{
					handledHeight += getRowHeight(i);
					if (handledHeight >= getVerticalSpace())
					{
						firstVisibleRow = i;

						firstCellTopBound = getVerticalSpace() - handledHeight;
						break;
					}
				}

				clipped = visibleHeight;
			}
			else
			{
				// With heights 20 and 30 and 35 remaining, row 0 is skipped and the bound becomes
				// -15.
				while (getRowHeight(firstVisibleRow) + handledHeight < remainingBoundsHeight)
				{
					handledHeight += getRowHeight(firstVisibleRow);

					++firstVisibleRow;
				}

				firstCellTopBound = handledHeight - remainingBoundsHeight;
			}
		}
		else
		{	// vertical scroll to top of the underneath grid,
			// height hidden before the bottom edge of the first visible row
			int visibleHeight = getRowsHeightSum(0, firstVisibleRow) - hiddenFirstRowHeight;

			// case when reached grid boundary
			if (visibleHeight < clipped)
			{
				firstVisibleRow = 0;
				firstCellTopBound = 0;

				clipped = visibleHeight;
			}
			else
			{
				while (getRowHeight(firstVisibleRow) + handledHeight < remainingBoundsHeight)
				{
					handledHeight += getRowHeight(firstVisibleRow);

					--firstVisibleRow;
				}

				// The top bound is derived back from the bottom edge of the new first row.
				firstCellTopBound = remainingBoundsHeight - handledHeight - getRowHeight(firstVisibleRow);
			}
		}

		updateVisibleRowsCount(firstCellTopBound);

		offsetChildrenVertical(clipped);

		if ((firstVisibleRow != lastFirstRow) ||
				(visibleRowCount != lastVisibleCount))
		{ fillGrid(firstCellLeftBound, firstCellTopBound, recycler, state); }

		return -clipped;
	}

	protected abstract int calculateLeftOffset(int layoutIndex, int adapterIndex, int currentOffset, int startOffset);

	protected abstract int calculateNextLeftOffset(int layoutIndex, int adapterIndex, int currentOffset, int startOffset);

	protected abstract int calculateTopOffset(int layoutIndex, int adapterIndex, int currentOffset, int startOffset);

	protected abstract int calculateNextTopOffset(int layoutIndex, int adapterIndex, int currentOffset, int startOffset);

	/**
	 * Used internally for getting the number of child views to be laid out
	 * when filling the grid.
	 *
	 * @return Count of child views to be laid out.
	 */
	protected abstract int getVisibleChildCount();

	/**
	 * Gets the adapter position of the specified child view index.
	 *
	 * @param viewIndex
	 * Position in grid of the child view whose adapter position must be
	 * calculated.
	 *
	 * @return Corresponding adapter position of the specified <i>viewIndex</i>.
	 */
	protected abstract int getAdapterPositionForViewIndex(int viewIndex);

	// </editor-fold desc="Grid Layout Implementation">


	// <editor-fold desc="Grid State Handling">

	@Override
	public Parcelable onSaveInstanceState()
	{
		// The first attached child's position is taken as the offsets to restore. Without
		// children, the last stored offsets are saved.
		if (getChildCount() > 0)
		{
			// use the position of the first attached child as initial offset
			View view = getChildAt(0);

			initialLeftOffset = view.getLeft();
			initialTopOffset = view.getTop();
		}

		SavedState savedState = new SavedState();

		savedState.firstVisibleColumn = firstVisibleColumn;
		savedState.firstVisibleRow = firstVisibleRow;
		savedState.initialLeftOffset = initialLeftOffset;
		savedState.initialTopOffset = initialTopOffset;

		// The current size is stored so a restore at a different size can drop the saved offsets
		// in onLayoutChildren.
		savedState.horizontalSpace = getHorizontalSpace();
		savedState.verticalSpace = getVerticalSpace();

		return savedState;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state)
	{
		SavedState savedState = (SavedState) state;

		firstVisibleColumn = savedState.firstVisibleColumn;
		firstVisibleRow = savedState.firstVisibleRow;
		initialLeftOffset = savedState.initialLeftOffset;
		initialTopOffset = savedState.initialTopOffset;

		horizontalSpace = savedState.horizontalSpace;
		verticalSpace = savedState.verticalSpace;
	}

	@Override
	public boolean isAutoMeasureEnabled()
	{
		// Auto-measure is off, so RecyclerView measures itself and this manager only lays out into
		// the given space.
		return false;
	}

	static class SavedState implements Parcelable
	{
		public static final Creator<SavedState> CREATOR = new Creator<SavedState>()
		{
			@Override
			public SavedState createFromParcel(Parcel in)
			{
				return new SavedState(in);
			}

			@Override
			public SavedState[] newArray(int size)
			{
				return new SavedState[size];
			}
		};

		int firstVisibleColumn, firstVisibleRow;
		int initialLeftOffset, initialTopOffset;
		int horizontalSpace, verticalSpace;

		public SavedState()
		{ }

		protected SavedState(Parcel in)
		{
			// The read order must match writeToParcel exactly, including verticalSpace before
			// horizontalSpace.
			firstVisibleColumn = in.readInt();
			firstVisibleRow = in.readInt();
			initialLeftOffset = in.readInt();
			initialTopOffset = in.readInt();

			verticalSpace = in.readInt();
			horizontalSpace = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			dest.writeInt(firstVisibleColumn);
			dest.writeInt(firstVisibleRow);
			dest.writeInt(initialLeftOffset);
			dest.writeInt(initialTopOffset);

			dest.writeInt(verticalSpace);
			dest.writeInt(horizontalSpace);
		}

		@Override
		public int describeContents()
		{ return 0; }
	}

	// </editor-fold desc="Grid State Handling">


	// skip measuring child views whose current size already matches the
	// requested measure specs
	protected boolean needChildMeasure(View view, int flexWidthSpec, int flexHeightSpec, ViewLayoutParams layoutParams)
	{
		// When the measurement cache is disabled, every new child is measured.
		return ! isMeasurementCacheEnabled()
				|| isMeasurementNotUpdated(view.getWidth(), flexWidthSpec, layoutParams.width)
				|| isMeasurementNotUpdated(view.getHeight(), flexHeightSpec, layoutParams.height);
	}
 
	private static boolean isMeasurementNotUpdated(int viewSize, int spec, int layoutSize)
	{
		final int specMode = View.MeasureSpec.getMode(spec);
		final int specSize = View.MeasureSpec.getSize(spec);
 
		// view size differs from the size set in layout params
		if (layoutSize > 0 && viewSize != layoutSize)
		{
			return true;
		}
 
		switch (specMode)
		{
			case View.MeasureSpec.AT_MOST:
			{
				// Under AT_MOST, a view larger than the allowed size needs measuring again.
				if (specSize < viewSize)
				{
					return true;
				}
				break;
			}
			case View.MeasureSpec.EXACTLY:
			{
				if (specSize != viewSize)
				{
					return true;
				}
				break;
			}
 
			case View.MeasureSpec.UNSPECIFIED:
			{
				// An UNSPECIFIED spec accepts any current size, so no measure is needed.
				return false;
			}
 
			default:
			{
				return true;
			}
		}
 
		return false;
	}


}
