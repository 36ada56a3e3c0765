/*
 * Draws a data grid of TMW balance minutes, with month headers across the top, a column of entity
 * tuples at the left and a totals row at the bottom. A TeamworkBalanceDataGridAdapter supplies the
 * cell values, and the view-type codes select both how drawCellByType draws a cell and which
 * decorator getDecoratorByViewType builds. setAdapter stores the adapter before sizing the first
 * column and the last row, because both measurements read the widest or tallest text from it. The
 * measurements share one Paint and one Rect, which each call overwrites.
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
import com.renvalor.hruilib.TMW.adapters.TeamworkBalanceDataGridAdapter;
import com.renvalor.zcontrolslib.datagrid.DataGridDecorator;
import com.renvalor.zcontrolslib.datagrid.DataGridView;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;
import com.renvalor.zcontrolslib.utlis.TypefaceHelper;

import java.util.Map;

public class TMWBalanceDetailView extends DataGridView {

    /**
     * View type codes that drawCellByType and getDecoratorByViewType switch on.
     */
    public final static int VIEW_TYPE_HEADER_TUPLE = 0;
    public final static int VIEW_TYPE_HEADER_MONTH = 1;
    public final static int VIEW_TYPE_TUPLE = 2;
    public final static int VIEW_TYPE_MINUTE = 3;
    public final static int VIEW_TYPE_COLUMN_TOTALS_LABEL = 4;
    public final static int VIEW_TYPE_COLUMN_TOTALS = 5;

    /**
     * Pattern passed to the month header date's toString; the result is uppercased when drawn.
     */
    private final String GRID_HEADER_MONTH_FORMAT = "MMM";

    private Context context;
    private Resources resources;
    private Paint paint;
    private Rect textBounds;

    private int cellHorizontalPadding;
    private int cellVerticalPadding;

    private TeamworkBalanceDataGridAdapter adapter;

    public TMWBalanceDetailView(Context context) {
        super(context);
        init(context);
    }

    public TMWBalanceDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TMWBalanceDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Reads the cell paddings from dimension resources, truncated to whole pixels, and makes the
     * Paint and Rect used for measuring.
     */
    public void init(Context context){
        this.textBounds = new Rect();
        this.context = context;
        this.resources = context.getResources();
        this.paint = new Paint();

        this.cellHorizontalPadding = (int) resources.getDimension(R.dimen.budget_grid_cell_horizontal_padding);

        this.cellVerticalPadding = (int) resources.getDimension(R.dimen.teamwork_balance_cell_vertical_padding);
    }

    @Override
    public void setAdapter(IDataGridAdapter adapter) {
        // Any other adapter type is rejected, since the drawing code calls methods only
        // TeamworkBalanceDataGridAdapter provides.
        if (adapter instanceof TeamworkBalanceDataGridAdapter == false) throw new IllegalStateException(String.format("The adapter must be an instance of %1$s.", TeamworkBalanceDataGridAdapter.class.toString()));

        // Must be assigned before the sizing calls below, which read this.adapter.
        this.adapter = (TeamworkBalanceDataGridAdapter) adapter;

        setColWidth(0, getColumnWidthFromAdapter(0));
        // The last row is the column totals row, sized here from its own tallest text.
        setRowHeight(adapter.getRowCount() - 1, getRowHeightFromAdapter(adapter.getRowCount() - 1));

        super.setAdapter(adapter);
    }

    @Override
    protected void drawCellByType(Canvas canvas, int row, int column, float left, float top, float right, float bottom, int viewType, Paint paint) {
        Rect textBounds = new Rect();

        // The height of "M" serves as the text height for centring on the baseline.
        paint.getTextBounds("M", 0, 1, textBounds);
        paint.setTypeface(TypefaceHelper.TYPEFACE_DEFAULT);

        //Y = (TOP + BOTTOM) / 2 + HEIGHT / 2
        float y = ((top + bottom) / 2) + (textBounds.height() / 2);

        //Calcolo della X in funzione dell'allineamento del testo
        float x = 0;
        // Uses the alignment already set on the passed paint; LEFT with left 100 and padding 8
        // gives x = 108, and RIGHT insets by the same padding.
        switch (paint.getTextAlign()){
            case LEFT:
                x = left + cellHorizontalPadding;
                break;
            case CENTER:
                x = (left + right) / 2;
                break;
            case RIGHT:
                x = right - cellHorizontalPadding;
                break;
        }

        switch (viewType){
            // The tuple header cell draws no text.
            case VIEW_TYPE_HEADER_TUPLE:
                break;

            case VIEW_TYPE_HEADER_MONTH:
                canvas.drawText(adapter.getDateHeaderAt(column).toString(GRID_HEADER_MONTH_FORMAT).toUpperCase(), x, y, paint);

                break;

            case VIEW_TYPE_TUPLE: {
                HREntitiesTupleTMW tuple = adapter.getTupleAt(row);
                if (tuple != null){
                    // One ident is assumed to be the main entity and is not drawn; at least one
                    // line is assumed so the offset never goes negative.
                    int maxItems = Math.max(1, tuple.getSortedIdents().size() - 1);
                    // Moves the first baseline up by half the block height so the lines stay
                    // centred; with 3 idents and a 20px line height, maxItems is 2 and the lines
                    // sit at y - 10 and y + 10.
                    float baseY = y - (((paint.descent() - paint.ascent()) * (maxItems - 1)) / 2);

                    for (Map.Entry<Integer, IHREntityIdent> entry : tuple.getIdentsMap().entrySet()){
                        // Skips the ident whose key matches the adapter's main entity type code
                        // and stacks the rest one line height apart.
                        if (entry.getKey() != adapter.getMainEntityType().getHRcode()){
                            canvas.drawText(entry.getValue().getDescription(), x, baseY, paint);
                            baseY += paint.descent() - paint.ascent();
                        }
                    }
                }
            }break;

            case VIEW_TYPE_MINUTE: {
                HRBalanceTMW balanceDetail = adapter.getBalanceDetailAt(row, column);
                if (balanceDetail != null){
                    canvas.drawText(String.valueOf(balanceDetail.getTotalMinute().toShortString()), x, y, paint);
                }else{
                    // A missing balance is shown as a zero interval instead of leaving the cell
                    // empty.
                    canvas.drawText(String.valueOf(new HRInterval(0).toShortString()), x, y, paint);
                }
            }break;

            case VIEW_TYPE_COLUMN_TOTALS_LABEL: {
                canvas.drawText(resources.getString(R.string.teamwork_balance_total_hour), x, y, paint);
            }break;

            case VIEW_TYPE_COLUMN_TOTALS: {
                IHRInterval total = adapter.getColumnTotalAt(column);

                if (total != null){
                    canvas.drawText(String.valueOf(total.toShortString()), x, y, paint);
                }else{
                    // A missing total is drawn as a zero interval, as for minute cells.
                    canvas.drawText(String.valueOf(new HRInterval(0).toShortString()), x, y, paint);
                }
            }break;
        }
    }

    @Override
    protected DataGridDecorator getDecoratorByViewType(int viewType) {
        // Builds a fresh decorator on every call; an unknown view type gets it with no properties
        // set.
        DataGridDecorator decorator = new DataGridDecorator();

        // Every type shares the same text size, colorOnPrimary text and no border; the tuple cells
        // and the totals label are left-aligned, the others centred, and only the two totals types
        // get a colorPrimary background.
        switch (viewType){
            case VIEW_TYPE_HEADER_TUPLE: {
                decorator.setTextSize((int) resources.getDimension(R.dimen.sheet_rows_header_text_size));
                decorator.setTextColor(ThemeColorHelper.getThemeColor(this.getContext(), R.attr.colorOnPrimary));
                decorator.setTextAlign(Paint.Align.CENTER);
                decorator.setBorderWidth(0);
            }break;

            case VIEW_TYPE_HEADER_MONTH: {
                decorator.setTextSize((int) resources.getDimension(R.dimen.sheet_rows_header_text_size));
                decorator.setTextColor(ThemeColorHelper.getThemeColor(this.getContext(), R.attr.colorOnPrimary));
                decorator.setTextAlign(Paint.Align.CENTER);
                decorator.setBorderWidth(0);

            }break;

            case VIEW_TYPE_TUPLE: {
                decorator.setTextSize((int) resources.getDimension(R.dimen.sheet_rows_header_text_size));
                decorator.setTextColor(ThemeColorHelper.getThemeColor(this.getContext(), R.attr.colorOnPrimary));
                decorator.setTextAlign(Paint.Align.LEFT);
                decorator.setBorderWidth(0);
            }break;

            case VIEW_TYPE_MINUTE: {
                decorator.setTextSize((int) resources.getDimension(R.dimen.sheet_rows_header_text_size));
                decorator.setTextColor(ThemeColorHelper.getThemeColor(this.getContext(), R.attr.colorOnPrimary));
                decorator.setTextAlign(Paint.Align.CENTER);
                decorator.setBorderWidth(0);

            }break;

            case VIEW_TYPE_COLUMN_TOTALS_LABEL: {
                decorator.setTextSize((int) resources.getDimension(R.dimen.sheet_rows_header_text_size));
                decorator.setTextColor(ThemeColorHelper.getThemeColor(this.getContext(), R.attr.colorOnPrimary));
                decorator.setTextAlign(Paint.Align.LEFT);
                decorator.setBackgroundColor(ThemeColorHelper.getThemeColor(this.getContext(), R.attr.colorPrimary));
                decorator.setBorderWidth(0);

            }break;

            case VIEW_TYPE_COLUMN_TOTALS: {
                decorator.setTextSize((int) resources.getDimension(R.dimen.sheet_rows_header_text_size));
                decorator.setTextColor(ThemeColorHelper.getThemeColor(this.getContext(), R.attr.colorOnPrimary));
                decorator.setTextAlign(Paint.Align.CENTER);
                decorator.setBackgroundColor(ThemeColorHelper.getThemeColor(this.getContext(), R.attr.colorPrimary));
                decorator.setBorderWidth(0);

            }break;
        }

        return decorator;
    }

    @Override
    protected DataGridDecorator getDecoratorRow(int row) {
        return null;
    }

    @Override
    protected DataGridDecorator getDecoratorColumn(int column) {
        return null;
    }

    @Override
    public int getColumnWidthFromAdapter(int column) {
        // Measures the adapter's widest text for this column with the paint set up by the matching
        // decorator.
        String colMaxText = adapter.getColumnMaxText(column);

        // Column 0 holds the tuples, so it is measured with the tuple style; all other columns use
        // the minute style.
        DataGridDecorator decorator = column == 0 ? getDecoratorByViewType(VIEW_TYPE_TUPLE) : getDecoratorByViewType(VIEW_TYPE_MINUTE);

        decorator.initProperties(paint, DataGridDecorator.DecoratorType.TEXT);

        paint.getTextBounds(colMaxText, 0, colMaxText.length(), textBounds);

        // Padding on both sides plus the text width; for example, 120px text with 8px padding
        // gives 136.
        return (cellHorizontalPadding * 2) + textBounds.width();
    }

    @Override
    public int getRowHeightFromAdapter(int row) {
        String rowMaxText = adapter.getRowMaxText(row);

        // Both branches pick the minute decorator, so every row is measured with the same text
        // style.
        DataGridDecorator decorator = row == 0 ? getDecoratorByViewType(VIEW_TYPE_MINUTE) : getDecoratorByViewType(VIEW_TYPE_MINUTE);

        decorator.initProperties(paint, DataGridDecorator.DecoratorType.TEXT);

        paint.getTextBounds(rowMaxText, 0, rowMaxText.length(), textBounds);

        // Vertical padding on both sides plus the text height; for example, 14px text with 6px
        // padding gives 26.
        return (cellVerticalPadding * 2) + textBounds.height();
    }
}
