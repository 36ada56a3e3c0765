/*
 * Draws a totals grid on top of DataGridView, where each cell's view type selects what it shows:
 * an upper-cased header label, a per-row generic, Cons, budget or offset total fetched from the
 * adapter by row, or an adapter-wide sum. setAdapter accepts only a
 * TeamworkBalanceDataGridAdapterTotalRow and sizes column 0 before handing the adapter to the base
 * class. getDecoratorByViewType supplies text size, colours and alignment, and drawCellByType
 * anchors the text from that alignment plus the paddings loaded in init. Width and height are
 * measured with a private paint, which is configured through the totals decorator.
 */
package com.renvalor.hruilib.TMW.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.renvalor.commoninterfaces.adapters.IDataGridAdapter;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.adapters.TeamworkBalanceDataGridAdapterTotalRow;
import com.renvalor.zcontrolslib.datagrid.DataGridDecorator;
import com.renvalor.zcontrolslib.datagrid.DataGridView;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;
import com.renvalor.zcontrolslib.utlis.TypefaceHelper;

public class TMWBalanceDetailViewTotalRow extends DataGridView {

    /**
     * View type codes matched by the switches in drawCellByType and getDecoratorByViewType;
     * VIEW_TYPE_DEFAULT gets the totals styling but draws no text.
     */
    public static final int VIEW_TYPE_HEADER_TOTALS = 0;
    public static final int VIEW_TYPE_TOTALS = 1;
    public static final int VIEW_TYPE_TOTALS_CONS = 2;
    public static final int VIEW_TYPE_TOTALS_SUM_GENERIC = 3;
    public static final int VIEW_TYPE_TOTALS_SUM_CONS = 4;
    public static final int VIEW_TYPE_TOTALS_BUDGET = 5;
    public static final int VIEW_TYPE_TOTALS_SUM_BUDGET = 6;
    public static final int VIEW_TYPE_TOTALS_OFFSET = 7;
    public static final int VIEW_TYPE_DEFAULT = 8;

    /**
     * Measuring paint owned by this view, distinct from the paint passed into drawCellByType
     * (which shadows it there); decorators configure it and the width and height methods read text
     * bounds from it.
     */
    private Paint paint;
    /**
     * Reused by both measurement methods so they don't allocate; each call overwrites it.
     */
    private Rect textBounds;
    /**
     * Set only in setAdapter; drawing and measuring dereference it, so setAdapter must run before
     * either.
     */
    private TeamworkBalanceDataGridAdapterTotalRow adapter;

    private Resources resources;
    private Context context;

    /**
     * Pixel paddings truncated from dimension resources; the right-hand one applies only to
     * right-aligned text.
     */
    private int cellHorizontalPadding;
    private int cellVerticalPadding;
    private int getCellHorizontalPaddingRight;

    public TMWBalanceDetailViewTotalRow(Context context) {

        super(context);
        init(context);
    }

    public TMWBalanceDetailViewTotalRow(Context context, AttributeSet attrs) {

        super(context, attrs);
        init(context);
    }

    public TMWBalanceDetailViewTotalRow(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {

        this.textBounds = new Rect();
        this.context = context;
        this.resources = context.getResources();
        this.paint = new Paint();

        // The (int) cast truncates, so a dimension of 12.75 px becomes 12.
        this.cellHorizontalPadding = (int) resources.getDimension(R.dimen.teamwork_balance_cell_horizontal_padding);
        this.cellVerticalPadding = (int) resources.getDimension(R.dimen.teamwork_balance_cell_vertical_padding);
        this.getCellHorizontalPaddingRight = (int) resources.getDimension(R.dimen.teamwork_balance_cell_horizontal_padding_right);
    }

    @Override
    public void setAdapter(IDataGridAdapter adapter) {

        // instanceof is false for null too, so a null adapter is also rejected, before any field
        // changes.
        if (!(adapter instanceof TeamworkBalanceDataGridAdapterTotalRow))
            throw new IllegalStateException(String.format("The adapter must be an instance of %1$s.", TeamworkBalanceDataGridAdapterTotalRow.class.toString()));

        this.adapter = (TeamworkBalanceDataGridAdapterTotalRow) adapter;

        // this.adapter is assigned just above because getColumnWidthFromAdapter reads it; only
        // column 0 is sized here.
        this.setColWidth(0, this.getColumnWidthFromAdapter(0));
        super.setAdapter(adapter);
    }

    @Override
    protected void drawCellByType(Canvas canvas, int row, int col, float left, float top, float right, float bottom, int viewType, Paint paint) {

        // Half the height of "M" is added to the cell's vertical midpoint so capitals look
        // centred; with top 0, bottom 40 and an M 15 px tall, the integer division gives 7 and the
        // baseline is 27.
        Rect fontRect = new Rect();
        paint.getTextBounds("M", 0, 1, fontRect);
        paint.setTypeface(TypefaceHelper.TYPEFACE_DEFAULT);

        float xText = 0f;
        float yText = ((top + bottom) / 2f) + (fontRect.height() / 2);

        // Alignment comes from the decorator; with right 200 and right padding 8, right-aligned
        // text is anchored at x = 192.
        switch (paint.getTextAlign()) {
            case LEFT: xText = left + (cellHorizontalPadding); break;
            case CENTER: xText = (left + right) / 2f; break;
            case RIGHT: xText = right - getCellHorizontalPaddingRight; break;
        }

        IHRInterval rowTotals;
        Double rowTotalPercentage;

        switch (viewType) {

            case VIEW_TYPE_HEADER_TOTALS:

                // toUpperCase() with no argument uses the device's default locale.
                String itemLabel = resources.getString(R.string.teamwork_budget_grid_totals_full_label);
                canvas.drawText(itemLabel.toUpperCase(), xText, yText, paint);
                break;

            case VIEW_TYPE_DEFAULT:

                // Nothing is drawn, so the cell shows only its decorator background.
                break;

            case VIEW_TYPE_TOTALS:

                // A null total leaves the cell blank.
                rowTotals = adapter.getRowGenericTotalAt(row);

                if (rowTotals != null)
                    canvas.drawText(String.valueOf(rowTotals.toShortString()), xText, yText, paint);

                break;

            case VIEW_TYPE_TOTALS_CONS:

                rowTotals = adapter.getRowConsTotal(row);

                if (rowTotals != null)
                    canvas.drawText(String.valueOf(rowTotals.toShortString()), xText, yText, paint);

                break;

            // The three sum cases ignore the row and ask the adapter for a grid-wide value.
            case VIEW_TYPE_TOTALS_SUM_GENERIC:

                rowTotals = adapter.getSumGenericTotal();

                if (rowTotals != null) {

                    canvas.drawText(String.valueOf(rowTotals.toShortString()), xText, yText, paint);
                    // Each time a non-null sum is drawn, the row's height is reset to the height
                    // measured from the adapter's longest row text.
                    this.setRowHeight(row, this.getRowHeightFromAdapter(row));
                }

                break;

            case VIEW_TYPE_TOTALS_SUM_CONS:

                rowTotals = adapter.getSumConsTotal();

                if (rowTotals != null) {

                    canvas.drawText(String.valueOf(rowTotals.toShortString()), xText, yText, paint);
                    this.setRowHeight(row, this.getRowHeightFromAdapter(row));
                }

                break;

            case VIEW_TYPE_TOTALS_BUDGET:

                rowTotals = adapter.getRowBudgetTotal(row);

                if (rowTotals != null)
                    canvas.drawText(String.valueOf(rowTotals.toShortString()), xText, yText, paint);

                break;

            case VIEW_TYPE_TOTALS_SUM_BUDGET:

                rowTotals = adapter.getSumBudgetTotal();

                if (rowTotals != null) {

                    canvas.drawText(String.valueOf(rowTotals.toShortString()), xText, yText, paint);
                    this.setRowHeight(row, this.getRowHeightFromAdapter(row));
                }

                break;

            case VIEW_TYPE_TOTALS_OFFSET:

                // No offset total means no text at all, even if a percentage exists.
                rowTotals = adapter.getRowOffsetTotal(row);

                if (rowTotals != null) {

                    rowTotalPercentage = adapter.getRowPercentageOffsetTotal(row);

                    // The Double is unboxed for the comparison, so 0.0 and -0.0 both count as zero
                    // and fall back to the single-line layout.
                    if (rowTotalPercentage != null && rowTotalPercentage != 0) {

                        // Offset and percentage on two lines around the cell's vertical centre
                        yText = yText - (((paint.descent() - paint.ascent()) * (1)) / 2f);
                        canvas.drawText(String.valueOf(rowTotals.toShortString()), xText, yText, paint);

                        // Moves down one line height; with a centred baseline of 27 and a line
                        // height of 20, the offset is drawn at 17 and the percentage at 37.
                        yText = yText + (paint.descent() - paint.ascent());
                        // "%.2f" formats with the default locale, so 12.5 gives "12.50%" or
                        // "12,50%" depending on the device.
                        canvas.drawText(String.format("%.2f", rowTotalPercentage) + "%", xText, yText, paint);

                    } else
                        canvas.drawText(String.valueOf(rowTotals.toShortString()), xText, yText, paint);
                }

                break;
        }
    }

    @Override
    protected DataGridDecorator getDecoratorByViewType(int viewType) {

        // A new decorator on every call; as a side effect, the shared measuring paint is set to
        // the default typeface, then switched to bold for every listed type.
        DataGridDecorator decorator = new DataGridDecorator();
        paint.setTypeface(TypefaceHelper.TYPEFACE_DEFAULT);

        switch (viewType) {

            // Every body type, including the empty default, is right-aligned on the primary theme
            // colour with no border.
            case VIEW_TYPE_TOTALS:
            case VIEW_TYPE_TOTALS_BUDGET:
            case VIEW_TYPE_TOTALS_CONS:
            case VIEW_TYPE_TOTALS_SUM_GENERIC:
            case VIEW_TYPE_TOTALS_SUM_CONS:
            case VIEW_TYPE_TOTALS_SUM_BUDGET:
            case VIEW_TYPE_TOTALS_OFFSET:
            case VIEW_TYPE_DEFAULT:

                decorator.setTextSize((int) resources.getDimension(R.dimen.sheet_rows_header_text_size));
                decorator.setTextColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorOnPrimary));
                decorator.setTextAlign(Paint.Align.RIGHT);
                paint.setTypeface(TypefaceHelper.TYPEFACE_BOLD);

                decorator.setBackgroundColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorPrimary));
                decorator.setBorderWidth(0f);
                break;

            // Only the header label is centred.
            case VIEW_TYPE_HEADER_TOTALS:

                decorator.setTextSize((int) resources.getDimension(R.dimen.sheet_rows_header_text_size));
                decorator.setTextColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorOnPrimary));
                decorator.setTextAlign(Paint.Align.CENTER);
                paint.setTypeface(TypefaceHelper.TYPEFACE_BOLD);

                decorator.setBackgroundColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorPrimary));
                decorator.setBorderWidth(0f);
                break;
        }

        return decorator;
    }

    /**
     * Width is twice the horizontal padding plus the measured width of the column's longest text,
     * styled as a totals cell; padding 10 and text 80 px wide give 100.
     */
    @Override
    public int getColumnWidthFromAdapter(int col) {

        String columnText = this.adapter.getColumnMaxText(col);
        this.getDecoratorByViewType(VIEW_TYPE_TOTALS).initProperties(paint, DataGridDecorator.DecoratorType.TEXT);

        // columnText must be non-null, or length() throws.
        paint.getTextBounds(columnText, 0, columnText.length(), textBounds);
        int width = cellHorizontalPadding * 2 + textBounds.width();
        return width;
    }

    /**
     * Height is twice the vertical padding plus the text height; padding 6 and text 14 px tall
     * give 26.
     */
    @Override
    public int getRowHeightFromAdapter(int row) {

        String rowText = this.adapter.getRowMaxText(row);
        this.getDecoratorByViewType(VIEW_TYPE_TOTALS).initProperties(paint, DataGridDecorator.DecoratorType.TEXT);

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
