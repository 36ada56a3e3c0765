/*
 * Draws a balance grid split into three row sections (cons, budget and offset), each with a tuple
 * column and per-month interval cells, plus a totals row for the cons and budget sections. The
 * DataGridView base calls drawCellByType with a view-type code and uses getDecoratorByViewType to
 * style cells. All data comes from a TeamworkBalanceDataGridAdapterOffset, which setAdapter
 * enforces and stores before the base sees it. Column widths and row heights are measured on a
 * private Paint: a decorator is applied to it, and then the widest text the adapter reports is
 * measured. The top-left header label changes depending on which section's rows are currently
 * fully visible.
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
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.hrinterfaces.IHREntityIdent;
import com.renvalor.hrobjects.GTL.HRBalanceTMW;
import com.renvalor.hrobjects.GTL.HREntitiesTupleTMW;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.adapters.TeamworkBalanceDataGridAdapterOffset;
import com.renvalor.zcontrolslib.datagrid.DataGridDecorator;
import com.renvalor.zcontrolslib.datagrid.DataGridView;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;
import com.renvalor.zcontrolslib.utlis.TypefaceHelper;

import java.util.Map;

public class TMWBalanceDetailViewOffset extends DataGridView {

    /**
     * Typed reference to the adapter, assigned in setAdapter and read by the drawing and measuring
     * methods; it is null until setAdapter runs.
     */
    private TeamworkBalanceDataGridAdapterOffset adapter;

    private Resources resources;
    /**
     * Measuring paint, separate from the paint the base passes to drawCellByType; decorators are
     * applied to it only to size columns and rows.
     */
    private Paint paint;
    private Context context;
    /**
     * Output rectangle reused by every getTextBounds call during measurement, so measuring does
     * not allocate a Rect each time.
     */
    private Rect textBounds;

    private final String GRID_HEADER_MONTH_FORMAT = "MMM";
    /**
     * Tags passed to the adapter's getTupleAt, getMapDetailAt and getOffsetDetailAt to choose
     * which section's data is read.
     */
    public static final String CONS_MAP_TAG = "consMapTag";
    public static final String BUDGET_MAP_TAG = "budgetMapTag";
    public static final String OFFSET_MAP_TAG = "offsetMapTag";

    private int cellHorizontalPadding;
    private int cellVerticalPadding;

    /**
     * View-type codes that drawCellByType and getDecoratorByViewType switch on: 2-5 belong to the
     * cons section, 6-10 to budget and 11-13 to offset.
     */
    public static final int VIEW_TYPE_HEADER_TUPLE = 0;
    public static final int VIEW_TYPE_HEADER_MONTH = 1;
    public static final int VIEW_TYPE_TUPLE_CONS = 2;
    public static final int VIEW_TYPE_MINUTE_CONS = 3;
    public static final int VIEW_TYPE_COLUMN_TOTALS_CONS_LABEL = 4;
    public static final int VIEW_TYPE_COLUMN_TOTALS_CONS = 5;
    public static final int VIEW_TYPE_HEADER_TUPLE_BUDGET = 6;
    public static final int VIEW_TYPE_TUPLE_BUDGET = 7;
    public static final int VIEW_TYPE_MINUTE_BUDGET = 8;
    public static final int VIEW_TYPE_COLUMN_TOTALS_BUDGET_LABEL = 9;
    public static final int VIEW_TYPE_COLUMN_TOTALS_BUDGET = 10;
    public static final int VIEW_TYPE_HEADER_TUPLE_OFFSET = 11;
    public static final int VIEW_TYPE_TUPLE_OFFSET = 12;
    public static final int VIEW_TYPE_MINUTE_OFFSET = 13;

    public TMWBalanceDetailViewOffset(Context context) {
        super(context);
        init(context);
    }

    public TMWBalanceDetailViewOffset(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TMWBalanceDetailViewOffset(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called from every constructor after super. It creates the measuring paint and caches both
     * paddings, truncating the float pixel dimensions to int.
     */
    public void init(Context context) {
        textBounds =new Rect();
        this.context = context;
        resources = context.getResources();
        paint = new Paint();
        cellHorizontalPadding = (int) resources.getDimension(R.dimen.budget_grid_cell_horizontal_padding);
        cellVerticalPadding = (int) resources.getDimension(R.dimen.teamwork_balance_cell_vertical_padding);
    }

    @Override
    public void setAdapter(IDataGridAdapter adapter) {
        // Any other adapter type is rejected because drawing calls getters that only the offset
        // adapter has; a null adapter also fails this instanceof test and throws.
        if (!(adapter instanceof TeamworkBalanceDataGridAdapterOffset)) {
            throw new IllegalStateException(String.format("The adapter must be an instance of %1$s.", TeamworkBalanceDataGridAdapterOffset.class.toString()));
        }
        this.adapter = ((TeamworkBalanceDataGridAdapterOffset) adapter);
        // Column 0's width is set before the base receives the adapter, and
        // getColumnWidthFromAdapter reads this.adapter, so the assignment above has to come first.
        setColWidth(0, getColumnWidthFromAdapter(0));
        super.setAdapter(adapter);

    }


    @Override
    protected void drawCellByType(Canvas canvas, int row, int column, float cellStartX, float cellStartY, float cellEndX, float cellEndY, int viewType, Paint paint) {
        Rect textRect = new Rect();
        // The height of one "M" is used as the line height, and half of it is added to the cell's
        // vertical midpoint. Example: a cell from 100 to 140 with an M 14 px high gives a baseline
        // of 120 + 7 = 127; because the division is integer, 15 px would also add 7.
        paint.getTextBounds("M", 0, 1, textRect);
        float baseline = (cellStartY + cellEndY) / 2 + textRect.height() / 2;
        float startDrawX = 0;
        paint.setTypeface(TypefaceHelper.TYPEFACE_DEFAULT);
        // The x anchor follows the paint's alignment, because drawText places text relative to x
        // according to that alignment: the cell centre for CENTER, and the near edge inset by the
        // horizontal padding for LEFT and RIGHT.
        switch (paint.getTextAlign()) {
            case CENTER:
                startDrawX = (cellStartX + cellEndX) / 2;
                break;
            case LEFT:
                startDrawX = cellStartX + cellHorizontalPadding;
                break;
            case RIGHT:
                startDrawX = cellEndX - cellHorizontalPadding;
                break;
        }
        switch (viewType) {
            case VIEW_TYPE_HEADER_TUPLE:
                // The title is chosen by visibility. If no row in 1..getRowCons() is fully
                // visible, rows getRowCons()+1..getRowBudget() are checked; no visible row there
                // gives the offset title, otherwise budget. Any fully visible cons row gives the
                // final-balance title. Example: getRowCons()=5, getRowBudget()=10, rows 7-12
                // visible gives budget.
                if (isMapFullInvisible(1, adapter.getRowCons())) {
                    if (isMapFullInvisible(adapter.getRowCons() + 1, adapter.getRowBudget())) {
                        canvas.drawText(context.getString(R.string.teamwork_balance_offset).toUpperCase(), startDrawX, baseline, paint);
                    } else {
                        canvas.drawText(context.getString(R.string.teamwork_balance_budget).toUpperCase(), startDrawX, baseline, paint);
                    }
                } else {
                    canvas.drawText(context.getString(R.string.teamwork_balance_final_balance).toUpperCase(), startDrawX, baseline, paint);
                }
                break;
            case VIEW_TYPE_HEADER_MONTH:
                canvas.drawText(adapter.getDateHeaderAt(column).toString(GRID_HEADER_MONTH_FORMAT).toUpperCase(), startDrawX, baseline, paint);
                break;
            case VIEW_TYPE_TUPLE_CONS: {
                drawTuple(canvas, row, startDrawX, baseline, paint, CONS_MAP_TAG);
                break;
            }
            case VIEW_TYPE_MINUTE_CONS: {
                HRBalanceTMW info = adapter
                        .getMapDetailAt(row, column, CONS_MAP_TAG);
                // A month with no entry shows a zero interval rather than an empty cell.
                if (info != null) {
                    canvas.drawText(String.valueOf(info.getTotalMinute().toShortString()), startDrawX, baseline, paint);
                } else {
                    canvas.drawText(String.valueOf(new HRInterval(0).toShortString()), startDrawX, baseline, paint);
                }
            }
            break;
            case VIEW_TYPE_COLUMN_TOTALS_CONS_LABEL: {
                canvas.drawText(context.getString(R.string.teamwork_balance_total_hour_final_balance), startDrawX, baseline, paint);

                // Each time this label is drawn, the row's height is reset from its measured text
                // and the base's row and column layout is invalidated.
                setRowHeight(row, getRowHeightFromAdapter(row));
                invalidateRowsColumns();
            }
            break;
            case VIEW_TYPE_COLUMN_TOTALS_CONS: {
                IHRInterval totalMinuteActivity = adapter.getColumnTotalConsAt(column);
                if (totalMinuteActivity != null) {
                    canvas.drawText(String.valueOf(totalMinuteActivity.toShortString()), startDrawX, baseline, paint);
                } else {
                    canvas.drawText(String.valueOf(new HRInterval(0).toShortString()), startDrawX, baseline, paint);
                }

                // Same re-measuring as the label row, so the totals row keeps the height of its
                // tallest text.
                setRowHeight(row, getRowHeightFromAdapter(row));
                invalidateRowsColumns();
            }
            break;
            case VIEW_TYPE_HEADER_TUPLE_BUDGET:
                canvas.drawText(context.getString(R.string.teamwork_balance_budget).toUpperCase(), startDrawX, baseline, paint);

                break;
            case VIEW_TYPE_TUPLE_BUDGET: {
                drawTuple(canvas, row, startDrawX, baseline, paint, BUDGET_MAP_TAG);
                break;
            }
            case VIEW_TYPE_MINUTE_BUDGET: {
                HRBalanceTMW info = adapter
                        .getMapDetailAt(row, column, BUDGET_MAP_TAG);
                if (info != null) {
                    canvas.drawText(String.valueOf(info.getTotalMinute().toShortString()), startDrawX, baseline, paint);
                } else {
                    canvas.drawText(String.valueOf(new HRInterval(0).toShortString()), startDrawX, baseline, paint);
                }
            }
            break;
            case VIEW_TYPE_COLUMN_TOTALS_BUDGET_LABEL: {
                canvas.drawText(context.getString(R.string.teamwork_balance_total_hour_budget), startDrawX, baseline, paint);

                setRowHeight(row, getRowHeightFromAdapter(row));
                invalidateRowsColumns();
            }
            break;
            case VIEW_TYPE_COLUMN_TOTALS_BUDGET: {
                IHRInterval totalMinuteActivity = adapter.getColumnTotalBudgetAt(column);
                if (totalMinuteActivity != null) {
                    canvas.drawText(String.valueOf(totalMinuteActivity.toShortString()), startDrawX, baseline, paint);
                } else {
                    canvas.drawText(String.valueOf(new HRInterval(0).toShortString()), startDrawX, baseline, paint);
                }
                setRowHeight(row, getRowHeightFromAdapter(row));
                invalidateRowsColumns();
            }
            break;
            case VIEW_TYPE_HEADER_TUPLE_OFFSET:
                canvas.drawText(context.getString(R.string.teamwork_balance_offset).toUpperCase(), startDrawX, baseline, paint);
                break;
            case VIEW_TYPE_TUPLE_OFFSET: {
                drawTuple(canvas, row, startDrawX, baseline, paint, OFFSET_MAP_TAG);
                break;
            }
            case VIEW_TYPE_MINUTE_OFFSET: {
                HRInterval info = adapter.getOffsetDetailAt(row, column, OFFSET_MAP_TAG);
                // The break leaves the switch before any drawText, so a null interval and a
                // zero-millisecond interval both give an empty cell.
                if (info == null || info.toMilliseconds() == 0) { // Evita di disegnare un'offset di budget se questo è nullo!!
                    break;
                }

                // With a percentage, two lines are drawn: the interval goes half a line height
                // above the centred baseline, then the percentage goes one line height below it,
                // with two decimals in the default locale. Example: baseline 60, ascent -16,
                // descent 4 gives a line height of 20 and lines at 50 and 70.
                Double offsetPercentage = adapter.getPercentageOffsetDetailAt(row, column);
                if (offsetPercentage != null) {
                    //ridefinisco la baseline per esempio per visualizzare due righe in cella o più
                    baseline = baseline - (paint.descent() - paint.ascent()) * 1 / 2;
                    canvas.drawText(String.valueOf(info.toShortString()), startDrawX, baseline, paint);
                    baseline = baseline + (paint.descent() - paint.ascent());
                    canvas.drawText(String.format("%.2f", offsetPercentage) + "%", startDrawX, baseline, paint);
                } else {
                    canvas.drawText(String.valueOf(info.toShortString()), startDrawX, baseline, paint);
                }
            }
            break;
        }
    }

    /**
     * Restituisce un decoratore con proprietà relative alla viewType
     *
     * @param viewType Tipo di vista (una delle costanti VIEW_TYPE_* di questa classe)
     * @return Restituisce il decoratore configurato
     */
    @Override
    protected DataGridDecorator getDecoratorByViewType(int viewType) {
        // A new decorator is built on every call, and a view type not matched below returns it
        // unconfigured.
        DataGridDecorator decorator = new DataGridDecorator();
        switch (viewType) {
            // Every case uses the same text size and colour; header cells are centred and get the
            // primary background.
            case VIEW_TYPE_HEADER_TUPLE:
            case VIEW_TYPE_HEADER_MONTH:
            case VIEW_TYPE_HEADER_TUPLE_BUDGET:
            case VIEW_TYPE_HEADER_TUPLE_OFFSET:
                decorator.setTextSize((int) resources.getDimension(R.dimen.sheet_rows_header_text_size));
                decorator.setTextColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorOnPrimary));
                decorator.setTextAlign(Paint.Align.CENTER);
                decorator.setBackgroundColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorPrimary));
                decorator.setBorderWidth(0f);
                break;
            // Tuple cells are left-aligned; like the minute cells below, they set no background
            // colour.
            case VIEW_TYPE_TUPLE_CONS:
            case VIEW_TYPE_TUPLE_BUDGET:
            case VIEW_TYPE_TUPLE_OFFSET:
                decorator.setTextSize((int) resources.getDimension(R.dimen.sheet_rows_header_text_size));
                decorator.setTextColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorOnPrimary));
                decorator.setTextAlign(Paint.Align.LEFT);
                decorator.setBorderWidth(0f);
                break;
            case VIEW_TYPE_MINUTE_CONS:
            case VIEW_TYPE_MINUTE_BUDGET:
            case VIEW_TYPE_MINUTE_OFFSET:
                decorator.setTextSize((int) resources.getDimension(R.dimen.sheet_rows_header_text_size));
                decorator.setTextColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorOnPrimary));
                decorator.setTextAlign(Paint.Align.CENTER);
                decorator.setBorderWidth(0f);
                break;
            // Totals values and their labels share the primary background and differ only in
            // alignment.
            case VIEW_TYPE_COLUMN_TOTALS_CONS:
            case VIEW_TYPE_COLUMN_TOTALS_BUDGET:
                decorator.setTextSize((int) resources.getDimension(R.dimen.sheet_rows_header_text_size));
                decorator.setTextColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorOnPrimary));
                decorator.setTextAlign(Paint.Align.CENTER);
                decorator.setBackgroundColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorPrimary));
                decorator.setBorderWidth(0f);
                break;
            case VIEW_TYPE_COLUMN_TOTALS_CONS_LABEL:
            case VIEW_TYPE_COLUMN_TOTALS_BUDGET_LABEL:
                decorator.setTextSize((int) resources.getDimension(R.dimen.sheet_rows_header_text_size));
                decorator.setTextColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorOnPrimary));
                decorator.setTextAlign(Paint.Align.LEFT);
                decorator.setBackgroundColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorPrimary));
                decorator.setBorderWidth(0f);
                break;
        }

        return decorator;
    }

    private void drawTuple(Canvas canvas, int row, float startDrawX, float baseline, Paint paint, String mapTag) {
        // Draws the tuple's entity descriptions one per line as a block centred on the given
        // baseline, skipping the entry whose key equals the main entity type's HR code; nothing is
        // drawn when the tuple is null.
        HREntitiesTupleTMW tuple = adapter.getTupleAt(row, mapTag);
        if (tuple != null) {
            // The line count removes one ident for the main entity that the loop skips, with a
            // floor of one, and the first baseline moves up by half the extra lines. Example: 3
            // idents give 2 lines; with a 20 px line height the first line sits 10 px above centre
            // and the second 10 px below.
            int linesCount = Math.max(1, tuple.getSortedIdents().size() - 1);
            baseline = baseline - (paint.descent() - paint.ascent()) * (linesCount - 1) / 2;
            // Lines are drawn in getIdentsMap's iteration order, while the count above comes from
            // getSortedIdents.
            for (Map.Entry<Integer, IHREntityIdent> item : tuple.getIdentsMap().entrySet()) {
                if (item.getKey().intValue() != adapter.getMainEntityType().getHRcode()) {
                    canvas.drawText(item.getValue().getDescription(), startDrawX, baseline, paint);
                    baseline = baseline + (paint.descent() - paint.ascent());
                }
            }
        }
    }

    /**
     * Returns false as soon as any row in the inclusive range stRows..endRows is fully visible,
     * and true otherwise; an empty range, where stRows is greater than endRows, also returns true.
     */
    private boolean isMapFullInvisible(int stRows, int endRows) {
        for (int row = stRows; row <= endRows; row++) {
            if (isRowFullVisible(row))
                return false;
        }
        return true;
    }

    @Override
    public int getColumnWidthFromAdapter(int column) {
        // Width is the widest text the adapter reports for the column plus the horizontal padding
        // on both sides. Column 0 is measured in the tuple style and every other column in the
        // minute style. Example: padding 8 and text 100 px wide gives 116.
        String maxColumnText = adapter.getColumnMaxText(column);

        DataGridDecorator decorator;
        if (column == 0) {
            decorator = getDecoratorByViewType(VIEW_TYPE_TUPLE_CONS);
        } else {
            decorator = getDecoratorByViewType(VIEW_TYPE_MINUTE_CONS);
        }

        // The decorator is applied to the measuring paint before getTextBounds, so the measured
        // bounds depend on its text settings.
        decorator.initProperties(paint, DataGridDecorator.DecoratorType.TEXT);

        paint.getTextBounds(maxColumnText, 0, maxColumnText.length(), textBounds);
        int contentWidth = 2 * cellHorizontalPadding + textBounds.width();
        return contentWidth;
    }

    @Override
    protected DataGridDecorator getDecoratorRow(int rowIndex) {
        return null;
    }

    @Override
    protected DataGridDecorator getDecoratorColumn(int columnIndex) {
        return null;
    }


    @Override
    protected int getRowHeightFromAdapter(int row) {
        // Height is the tight glyph bounds of the row's widest text plus the vertical padding
        // above and below. Row 0 is measured in the minute style and every other row in the header
        // style. Example: padding 6 and text 14 px high gives 26; text without descenders measures
        // shorter.
        String maxTextInRow = adapter.getRowMaxText(row);
        DataGridDecorator decorator;
        if (row == 0) {
            decorator = getDecoratorByViewType(VIEW_TYPE_MINUTE_CONS);
        } else {
            decorator = getDecoratorByViewType(VIEW_TYPE_HEADER_TUPLE);
        }
        decorator.initProperties(paint, DataGridDecorator.DecoratorType.TEXT);
        paint.getTextBounds(maxTextInRow, 0, maxTextInRow.length(), textBounds);
        int contentHeight = 2 * cellVerticalPadding + textBounds.height();
        return contentHeight;
    }
}
