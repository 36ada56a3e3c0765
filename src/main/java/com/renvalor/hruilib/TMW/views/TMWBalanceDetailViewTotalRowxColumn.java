/*
 * Draws a one-row totals grid: one view type shows the adapter's overall total interval, another
 * shows the overall percentage, and the default type draws nothing. setAdapter requires a
 * TeamworkBalanceDataGridAdapterTotalRowXColumn and sizes column 0 from its widest text before
 * passing it to DataGridView. getDecoratorByViewType gives every type the same bold, right-aligned
 * style on the primary colour, and drawCellByType anchors text from that alignment and the
 * paddings read in init.
 */
package com.renvalor.hruilib.TMW.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.renvalor.commoninterfaces.adapters.IDataGridAdapter;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.adapters.TeamworkBalanceDataGridAdapterTotalRowXColumn;
import com.renvalor.zcontrolslib.datagrid.DataGridDecorator;
import com.renvalor.zcontrolslib.datagrid.DataGridView;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;
import com.renvalor.zcontrolslib.utlis.TypefaceHelper;

public class TMWBalanceDetailViewTotalRowxColumn extends DataGridView {

    /**
     * View type codes for the switches below; neither data type uses the row or col arguments, so
     * each cell of a given type shows the same grid-wide value.
     */
    public static final int VIEW_TYPE_TOTALS_ROW = 0;
    public static final int VIEW_TYPE_TOTALS_ROW_PERC = 1;
    public static final int VIEW_TYPE_DEFAULT = 2;

    /**
     * Measuring paint, shadowed by the drawing paint parameter in drawCellByType; the decorators
     * style it for the width and height methods.
     */
    private Paint paint;
    private Rect textBounds;
    private TeamworkBalanceDataGridAdapterTotalRowXColumn adapter;

    private Resources resources;
    private Context context;

    /**
     * Pixel paddings truncated from dimension resources; only right-aligned text uses
     * cellHorizontalPaddingRight.
     */
    private int cellHorizontalPadding;
    private int cellVerticalPadding;
    private int cellHorizontalPaddingRight;


    public TMWBalanceDetailViewTotalRowxColumn(Context context) {

        super(context); init(context);
    }

    public TMWBalanceDetailViewTotalRowxColumn(Context context, AttributeSet attrs) {

        super(context, attrs); init(context);
    }

    public TMWBalanceDetailViewTotalRowxColumn(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr); init(context);
    }

    public void init(Context context) {

        this.textBounds = new Rect();
        this.context = context;
        this.resources = context.getResources();
        this.paint = new Paint();

        this.cellHorizontalPadding = (int) resources.getDimension(R.dimen.teamwork_balance_cell_horizontal_padding);
        this.cellVerticalPadding = (int) resources.getDimension(R.dimen.teamwork_balance_cell_vertical_padding);
        this.cellHorizontalPaddingRight = (int) resources.getDimension(R.dimen.teamwork_balance_cell_horizontal_padding_right);
    }

    @Override
    public void setAdapter(IDataGridAdapter adapter) {

        // Null fails instanceof as well, so it is rejected before any state changes.
        if (!(adapter instanceof TeamworkBalanceDataGridAdapterTotalRowXColumn))
            throw new IllegalStateException(String.format("The adapter must be an instance of %1$s.", TeamworkBalanceDataGridAdapterTotalRowXColumn.class.toString()));

        this.adapter = (TeamworkBalanceDataGridAdapterTotalRowXColumn) adapter;
        // Needs this.adapter, assigned on the line above; only column 0 is measured here.
        this.setColWidth(0, this.getColumnWidthFromAdapter(0));
        super.setAdapter(adapter);
    }

    @Override
    protected void drawCellByType(Canvas canvas, int row, int col, float left, float top, float right, float bottom, int viewType, Paint paint) {

        Rect fontRect = new Rect();
        paint.getTextBounds("M", 0, 1, fontRect);
        // The "M" is measured before the typeface is reset below, so it uses whatever typeface the
        // incoming paint carries; a 40 px tall cell starting at 0 with a 15 px M puts the baseline
        // at 20 + 7 = 27.
        float yText = ((top + bottom) / 2f) + (fontRect.height() / 2);

        paint.setTypeface(TypefaceHelper.TYPEFACE_DEFAULT);

        float xText = 0f;

        // With right 200 and right padding 8, right-aligned text is anchored at x = 192.
        switch (paint.getTextAlign()) {
            case LEFT: xText = left + (cellHorizontalPadding); break;
            case CENTER: xText = (left + right) / 2f; break;
            case RIGHT: xText = right - cellHorizontalPaddingRight; break;
        }

        HRInterval totalRow;
        Double totalRowPercentage;

        switch (viewType) {

            case VIEW_TYPE_TOTALS_ROW:

                // The cast and toShortString require the adapter to return a non-null HRInterval
                // here.
                totalRow = (HRInterval) adapter.getTotalRowAt();
                canvas.drawText(String.valueOf(totalRow.toShortString()), xText, yText, paint);
                break;

            case VIEW_TYPE_TOTALS_ROW_PERC:

                totalRowPercentage = adapter.getTotalRowPercentageAt();

                // Only null leaves the cell blank; zero is drawn as "0.00%" (the separator follows
                // the default locale).
                if (totalRowPercentage != null)
                    canvas.drawText(String.format("%.2f", totalRowPercentage) + "%", xText, yText, paint);

                break;
        }
    }

    @Override
    protected DataGridDecorator getDecoratorByViewType(int viewType) {

        // Returns a new decorator per call; for all three types it also sets the measuring paint
        // to bold, and any other value returns an empty decorator.
        DataGridDecorator decorator = new DataGridDecorator();

        switch (viewType) {

            case VIEW_TYPE_TOTALS_ROW:
            case VIEW_TYPE_TOTALS_ROW_PERC:
            case VIEW_TYPE_DEFAULT:

                decorator.setTextSize((int) resources.getDimension(R.dimen.sheet_rows_header_text_size));
                decorator.setTextColor(ThemeColorHelper.getThemeColor(context, R.attr.colorOnPrimary));
                decorator.setTextAlign(Paint.Align.RIGHT);
                paint.setTypeface(TypefaceHelper.TYPEFACE_BOLD);

                decorator.setBackgroundColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorPrimary));
                decorator.setBorderWidth(0f);
                break;
        }

        return decorator;
    }

    @Override
    public int getColumnWidthFromAdapter(int col) {

        // Width is twice the left/right padding plus the measured text width; padding 10 and 80 px
        // of text give 100. columnText must be non-null.
        String columnText = this.adapter.getColumnMaxText(col);
        this.getDecoratorByViewType(VIEW_TYPE_TOTALS_ROW).initProperties(paint, DataGridDecorator.DecoratorType.TEXT);

        paint.getTextBounds(columnText, 0, columnText.length(), textBounds);
        int width = cellHorizontalPadding * 2 + textBounds.width();
        return width;
    }

    @Override
    public int getRowHeightFromAdapter(int row) {

        // Height is twice the vertical padding plus the text height; padding 6 and 14 px of text
        // give 26.
        String rowText = this.adapter.getRowMaxText(row);
        this.getDecoratorByViewType(VIEW_TYPE_TOTALS_ROW).initProperties(paint, DataGridDecorator.DecoratorType.TEXT);

        paint.getTextBounds(rowText, 0, rowText.length(), textBounds);
        int height = cellVerticalPadding * 2 + textBounds.height();
        return height;
    }

    @Override
    protected DataGridDecorator getDecoratorColumn(int column) {
        // No per-column decorator is supplied.
        return null;
    }

    @Override
    protected DataGridDecorator getDecoratorRow(int row) {
        // No per-row decorator is supplied.
        return null;
    }
}
