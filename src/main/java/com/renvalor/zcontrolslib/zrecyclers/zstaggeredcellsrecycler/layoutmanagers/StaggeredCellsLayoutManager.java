/*
 * Lays out cells in a grid where one axis has fixed-size slots and the other places each cell at
 * its own offset with its own length, which gives the staggered effect. Each adapter position is
 * mapped through IPositionResolver to a fixed-axis index, a row when variableDimension is not 1
 * and a column when it is. ICellsOffsetLookup and ICellsSizeLookup then give the cell's offset and
 * length as ratios scaled by variableDimensionBaseSize. BaseScrollingGridLayoutManager handles
 * scrolling and the first visible row and column and calls back into the offset hooks, size
 * getters and visible-child queries. The three lookups and both sizes must be set before layout
 * runs.
 */
package com.renvalor.zcontrolslib.zrecyclers.zstaggeredcellsrecycler.layoutmanagers;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.zcontrolslib.zrecyclers.layoutmanagers.BaseScrollingGridLayoutManager;
import com.renvalor.zcontrolslib.zrecyclers.zstaggeredcellsrecycler.ICellsOffsetLookup;
import com.renvalor.zcontrolslib.zrecyclers.zstaggeredcellsrecycler.ICellsSizeLookup;
import com.renvalor.zcontrolslib.zrecyclers.zstaggeredcellsrecycler.IPositionResolver;

/**
 * This class implements the layout manager of the Staggered cells recycler view.
 * It places the cells using the correct size and offset to produce the staggered cells effect.
 */

public class StaggeredCellsLayoutManager extends
        BaseScrollingGridLayoutManager
                <StaggeredCellsLayoutManager.LayoutParams> {

    /**
     * A value of 1 means variable heights in fixed-width columns, and any other value, including
     * the default 0, means variable widths in fixed-height rows.
     */
    private int variableDimension = 0;
    /**
     * Pixel length of one variable-axis unit that every lookup ratio is multiplied by, so a ratio
     * of 2.5 with a base of 40 gives 100 px.
     */
    private int variableDimensionBaseSize;
    private int fixedDimensionSize;

    private ICellsSizeLookup cellsSizeLookup;
    private ICellsOffsetLookup cellsOffsetLookup;
    private IPositionResolver positionResolver;

    public void setCellsSizeLookup(ICellsSizeLookup lookup){
        this.cellsSizeLookup = lookup;
    }

    public void setCellsOffsetLookup(ICellsOffsetLookup lookup){
        this.cellsOffsetLookup = lookup;
    }

    public void setPositionResolver(IPositionResolver resolver){
        this.positionResolver = resolver;
    }

    public void setVariableDimension(int dimension){
        this.variableDimension = dimension;
    }

    public void setVariableDimensionBaseSize(int size){
        this.variableDimensionBaseSize = size;
    }

    public void setFixedDimensionSize(int size){
        this.fixedDimensionSize = size;
    }

    protected int totalRowCount = 1;

    @Override
    public int getTotalRowCount(){
        return totalRowCount;
    }

    /**
     * Invalidates the cached sizes of all totalRowCount * totalColumnCount cells before requesting
     * a layout, so no cell keeps a size measured for the old row count.
     */
    public void setTotalRowCount(int rows){
        this.totalRowCount = rows;
        invalidateCellsSizes(0, totalRowCount * totalColumnCount);
        requestLayout();
    }

    @Override
    protected int getRowHeight(int index) {
        return variableDimension != 1 ? fixedDimensionSize : variableDimensionBaseSize;
    }

    @Override
    protected int getColumnWidth(int index) {
        return variableDimension != 1 ? variableDimensionBaseSize : fixedDimensionSize;
    }

    @Override
    protected int calculateNextTopOffset(int currentTopOffset, int currentCell, int nextLeftOffset, int index) {
        int fixedIndex = positionResolver.getFixedItemIndexForAdapterPosition(currentCell);
        int nextFixedIndex = currentCell < getItemCount() - 1 ? positionResolver.getFixedItemIndexForAdapterPosition(currentCell + 1) : 0;
        return variableDimension != 1 ? nextFixedIndex != fixedIndex ? nextLeftOffset + fixedDimensionSize : nextLeftOffset : nextFixedIndex != fixedIndex ? 0 : nextLeftOffset;
    }

    @Override
    protected int calculateNextLeftOffset(int currentTopOffset, int currentCell, int nextLeftOffset, int index) {
        int fixedIndex = positionResolver.getFixedItemIndexForAdapterPosition(currentCell);
        int nextFixedIndex = currentCell < getItemCount() - 1 ? positionResolver.getFixedItemIndexForAdapterPosition(currentCell + 1) : 0;
        return variableDimension != 1 ? nextFixedIndex != fixedIndex ? 0 : nextLeftOffset : nextFixedIndex != fixedIndex ? nextLeftOffset + fixedDimensionSize : nextLeftOffset;
    }

    @Override
    protected int calculateLeftOffset(int currentTopOffset, int currentCell, int nextLeftOffset, int index) {
        if(variableDimension == 1)
            return nextLeftOffset;
        int fixedIndex = positionResolver.getFixedItemIndexForAdapterPosition(currentCell);
        // Example: offset ratio 3.5, base 40, firstVisibleColumn 2, firstCellLeftBound -15 gives
        // 140 - 80 - 15 = 45 px.
        nextLeftOffset = (int)(cellsOffsetLookup.getCellVariableOffsetRatio(fixedIndex, currentCell) * variableDimensionBaseSize);
        return nextLeftOffset - firstVisibleColumn * variableDimensionBaseSize + firstCellLeftBound;
    }

    @Override
    protected int calculateTopOffset(int currentTopOffset, int currentCell, int nextLeftOffset, int index){
        if(variableDimension != 1)
            return nextLeftOffset;
        int fixedIndex = positionResolver.getFixedItemIndexForAdapterPosition(currentCell);
        // Same scrolled-offset conversion as calculateLeftOffset, applied to the vertical axis.
        currentTopOffset = (int)(cellsOffsetLookup.getCellVariableOffsetRatio(fixedIndex, currentCell) * variableDimensionBaseSize);
        return currentTopOffset - firstVisibleRow * variableDimensionBaseSize + firstCellTopBound;
    }

    @Override
    protected void setupLayoutParams(@NonNull LayoutParams layoutParams, int adapterPosition) {
        // Truncated to whole pixels, so a ratio of 1.5 with a base of 40 gives 60 px.
        int variableSize = (int)(cellsSizeLookup.getCellVariableSizeRatio(adapterPosition) * variableDimensionBaseSize);
        layoutParams.fixedDimensionIndex = positionResolver.getFixedItemIndexForAdapterPosition(adapterPosition);
        layoutParams.variableDimensionOffset = (int)(variableDimensionBaseSize * cellsOffsetLookup.getCellVariableOffsetRatio(layoutParams.fixedDimensionIndex, adapterPosition));
        if(variableDimension != 1){
            layoutParams.height = fixedDimensionSize;
            layoutParams.width = variableSize;
        } else {
            layoutParams.height = variableSize;
            layoutParams.width = fixedDimensionSize;
        }
    }

    @Override
    protected int getAdapterPositionForViewIndex(int views) {
        int count = 0;
        for (int i = 0; i < getItemCount(); i++) {
            if(isItemVisible(i))
                count++;
            if(count - 1 == views)
                return i;
        }
        return -1;
    }

    @Override
    protected int getVisibleChildCount() {
        int count = 0;
        for (int i = 0; i < getItemCount(); i++) {
            if(isItemVisible(i))
                count++;
        }
        return count;
    }

    private boolean isItemVisible(int adapterPosition){
        // Builds the cell's unscrolled rectangle, shifts it by the first visible row and column
        // times their unit sizes plus the first cell's pixel bounds, and then tests it against the
        // layout area.
        int fixedIndex = positionResolver.getFixedItemIndexForAdapterPosition(adapterPosition);
        int top;
        int left;
        int right;
        int bottom;
        if(variableDimension != 1){
            left = (int)(variableDimensionBaseSize * cellsOffsetLookup.getCellVariableOffsetRatio(fixedIndex, adapterPosition));
            top = fixedIndex * fixedDimensionSize;
            right = left + (int)(cellsSizeLookup.getCellVariableSizeRatio(adapterPosition) * variableDimensionBaseSize);
            bottom = top + fixedDimensionSize;
            top -= firstVisibleRow * fixedDimensionSize;
            left -= firstVisibleColumn * variableDimensionBaseSize;
            bottom -= firstVisibleRow * fixedDimensionSize;
            right -= firstVisibleColumn * variableDimensionBaseSize;
        } else {
            top = (int)(variableDimensionBaseSize * cellsOffsetLookup.getCellVariableOffsetRatio(fixedIndex, adapterPosition));
            left = fixedIndex * fixedDimensionSize;
            bottom = top + (int)(cellsSizeLookup.getCellVariableSizeRatio(adapterPosition) * variableDimensionBaseSize);
            right = fixedDimensionSize + left;
            top -= firstVisibleRow * variableDimensionBaseSize;
            left -= firstVisibleColumn * fixedDimensionSize;
            bottom -= firstVisibleRow * variableDimensionBaseSize;
            right -= firstVisibleColumn * fixedDimensionSize;
        }

        top += firstCellTopBound;
        left += firstCellLeftBound;
        bottom += firstCellTopBound;
        right += firstCellLeftBound;

        Rect cellRect = new Rect(left, top, right, bottom);
        // Rect.intersect is true only for a non-empty overlap, so a cell that merely touches an
        // edge counts as not visible.
        return cellRect.intersect(0, 0, getHorizontalSpace(), getVerticalSpace());
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        if(variableDimension != 1){
            // Width follows the variable axis here, so a fresh cell starts one base unit long.
            return new LayoutParams(variableDimensionBaseSize, fixedDimensionSize);
        } else {
            return new LayoutParams(fixedDimensionSize, variableDimensionBaseSize);
        }
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        // MarginLayoutParams are copied through the margin-aware constructor so that their margins
        // survive.
        return lp instanceof ViewGroup.MarginLayoutParams
                ? new LayoutParams((ViewGroup.MarginLayoutParams) lp)
                : new LayoutParams(lp);
    }


    /**
     * Sizes come per cell from the lookups in setupLayoutParams, so no grid-wide calculation is
     * done here.
     */
    @Override
    protected void calculateCellsSize(int totalColumnCount, int totalRowCount) {
        // not needed
    }

    /**
     * Carries each cell's fixed-axis index and its unscrolled variable-axis pixel offset, both
     * filled in by setupLayoutParams.
     */
    class LayoutParams extends RecyclerView.LayoutParams{
        int variableDimensionOffset;
        int fixedDimensionIndex;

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
    }
}
