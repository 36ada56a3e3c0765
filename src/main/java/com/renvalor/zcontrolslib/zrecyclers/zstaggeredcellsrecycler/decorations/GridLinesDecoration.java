/*
 * Draws the grid lines of the staggered cells recycler by stretching one divider drawable across
 * the visible rows and columns. Row and column positions come from an IGridDecorationValues source
 * (first offset, first visible index, visible count), while the cell sizes and the variable axis
 * are pushed in through setters. createDecor fills in the sizes and the source but leaves
 * thickness, axis and spans at their defaults. Depending on drawOver, the lines are painted
 * beneath the children in onDraw or on top of them in onDrawOver, never in both, and the values
 * source must be set before the first draw.
 */
package com.renvalor.zcontrolslib.zrecyclers.zstaggeredcellsrecycler.decorations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.zrecyclers.zstaggeredcellsrecycler.IGridDecorationValues;

public class GridLinesDecoration extends RecyclerView.ItemDecoration {
    /**
     * Pixel size of a cell along the axis whose size does not vary, while variableDimensionSize is
     * the step along the other axis.
     */
    protected int fixedDimensionSize;
    protected int variableDimensionSize;
    protected Drawable divider;
    /**
     * A value of 1 makes rows step by variableDimensionSize and columns by fixedDimensionSize, and
     * any other value swaps the two steps.
     */
    protected int variableDimension;
    protected float dividerThickness;
    private IGridDecorationValues gridDecorationValues;

    /**
     * A line is drawn only where the absolute row or column index is a multiple of the span, so
     * the default 1 draws every line and a span of 2 draws every other one. The span must be
     * positive, since it is used as a modulo divisor.
     */
    protected int verticalDrawSpan = 1;
    protected int horizontalDrawSpan = 1;
    protected boolean drawOver = false;

    public GridLinesDecoration(Context context){
        this.divider = ContextCompat.getDrawable(context, R.drawable.table_divider);
    }

    public void setDividerThickness(float thickness){
        this.dividerThickness = thickness;
    }

    /**
     * SRC_ATOP tints only the drawable's opaque pixels, which keeps its shape and replaces its
     * colour.
     */
    public void setDividerColor(int color){
        this.divider.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public void setDrawOver(boolean drawOver){
        this.drawOver = drawOver;
    }

    public void setVariableDimensionSize(int variableDimensionSize){
        this.variableDimensionSize = variableDimensionSize;
    }

    public void setFixedDimensionSize(int fixedDimensionSize){
        this.fixedDimensionSize = fixedDimensionSize;
    }

    public void setVariableDimension(int variableDimension){
        this.variableDimension = variableDimension;
    }

    public void setGridDecorationValues(IGridDecorationValues gridDecorationValues){
        this.gridDecorationValues = gridDecorationValues;
    }

    public void setVerticalDrawSpan(int span){
        this.verticalDrawSpan = span;
    }

    public void setHorizontalDrawSpan(int span){
        this.horizontalDrawSpan = span;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Without a layout manager there are no rows or columns to measure, so nothing is drawn.
        if(!drawOver && parent.getLayoutManager() != null && divider != null){
            drawVertical(c, parent);
            drawHorizontal(c, parent);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if(drawOver && parent.getLayoutManager() != null && divider != null){
            drawVertical(c, parent);
            drawHorizontal(c, parent);
        }
    }

    @SuppressWarnings("all")
    private void drawVertical(Canvas canvas, RecyclerView parent){
        canvas.save();
        final int left;
        final int right;
        // With clipToPadding the lines span only the padded area and the canvas is clipped to it,
        // otherwise they run the full width of the view.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }
        int offset = gridDecorationValues.getFirstRowOffset();
        for (int i = 0; i < gridDecorationValues.getVisibleRowCount(); ++i) {
            if((gridDecorationValues.getFirstVisibleRow() + i) % verticalDrawSpan != 0){
                // The offset still advances for a skipped row so that later lines stay aligned
                // with their rows.
                offset += variableDimension == 1 ? variableDimensionSize : fixedDimensionSize;
                continue;
            }
            final int top = offset;
            // The thickness is truncated to whole pixels, so a value below 1 gives bounds with
            // zero height.
            final int bottom = (int)(top + dividerThickness);
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);

            offset += variableDimension == 1 ? variableDimensionSize : fixedDimensionSize;
        }
        // Restoring the canvas undoes the clipRect so that later drawing is not clipped.
        canvas.restore();
    }

    @SuppressWarnings("all")
    private void drawHorizontal(Canvas canvas, RecyclerView parent){
        canvas.save();
        final int top;
        final int bottom;
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }
        int offset = gridDecorationValues.getFirstColumnOffset();
        for(int i = 0; i < gridDecorationValues.getVisibleColumnCount(); i++){
            if((gridDecorationValues.getFirstVisibleColumn() + i) % horizontalDrawSpan != 0){
                offset += variableDimension == 1 ? fixedDimensionSize : variableDimensionSize;
                continue;
            }
            final int left = offset;
            final int right = (int)(left + dividerThickness);
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);

            offset += variableDimension == 1 ? fixedDimensionSize : variableDimensionSize;
        }
        canvas.restore();
    }

    /**
     * Thickness defaults to 0, so the caller must also set the thickness, axis and spans before
     * the lines become visible.
     */
    public static GridLinesDecoration createDecor(Context context, int variableDimensionSize, int fixedDimensionSize, IGridDecorationValues gridDecorationValues){
        GridLinesDecoration decor = new GridLinesDecoration(context);
        decor.setVariableDimensionSize(variableDimensionSize);
        decor.setFixedDimensionSize(fixedDimensionSize);
        decor.setGridDecorationValues(gridDecorationValues);
        return decor;
    }
}
