/*
 * Draws a totals grid whose rows pair a text label with per-column values, namely total intervals
 * and total percentages, plus labels for the ordinary-hours rows. It extends DataGridView in the
 * same way as TMWBalanceDetailViewOffset. setAdapter accepts only a
 * TeamworkBalanceDataGridAdapterTotalColumn, drawCellByType draws by view-type code, and
 * getDecoratorByViewType styles each code. Column widths and row heights are measured on a private
 * Paint, and the decorator lookup also switches that paint between the regular and bold typefaces.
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
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.adapters.TeamworkBalanceDataGridAdapterTotalColumn;
import com.renvalor.zcontrolslib.datagrid.DataGridDecorator;
import com.renvalor.zcontrolslib.datagrid.DataGridView;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;
import com.renvalor.zcontrolslib.utlis.TypefaceHelper;

public class TMWBalanceDetailViewTotalColumn extends DataGridView {

    /**
     * Typed adapter reference, null until setAdapter assigns it; the drawing and measuring methods
     * read totals and maximum texts from it.
     */
    private TeamworkBalanceDataGridAdapterTotalColumn adapter;

    private Resources resources;
    /**
     * Measuring paint, separate from the one passed to drawCellByType; getDecoratorByViewType
     * changes its typeface as well as being applied to it.
     */
    private Paint paint;
    private Context context;
    private Rect textBounds;

    private int cellHorizontalPadding;
    private int cellVerticalPadding;

    /**
     * View-type codes come in label/value pairs: even codes are labels drawn as fixed strings, odd
     * codes are per-column values.
     */
    public static final int VIEW_TYPE_COLUMN_TOTALS_LABEL = 0;
    public static final int VIEW_TYPE_COLUMN_TOTALS = 1;
    public static final int VIEW_TYPE_COLUMN_TOTALS_PERC_LABEL = 2;
    public static final int VIEW_TYPE_COLUMN_TOTALS_PERC_ = 3;
    public static final int VIEW_TYPE_COLUMN_TOTALS_ORDINARY_LABEL = 4;
    public static final int VIEW_TYPE_COLUMN_TOTALS_ORDINARY = 5;
    public static final int VIEW_TYPE_COLUMN_TOTALS_PERC_ORDINARY_LABEL = 6;
    public static final int VIEW_TYPE_COLUMN_TOTALS_PERC_ORDINARY = 7;

    public TMWBalanceDetailViewTotalColumn(Context context) {
        super(context);
        init(context);
    }

    public TMWBalanceDetailViewTotalColumn(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TMWBalanceDetailViewTotalColumn(Context context, AttributeSet attrs, int defStyleAttr) {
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
        resources =context.getResources();
        paint = new Paint();
        cellHorizontalPadding = (int) resources.getDimension(R.dimen.budget_grid_cell_horizontal_padding);
        cellVerticalPadding = (int) resources.getDimension(R.dimen.teamwork_balance_cell_vertical_padding);

    }

    @Override
    public void setAdapter(IDataGridAdapter adapter) {
        // Only the total-column adapter has getColumnTotalAt and getColumnTotalPercentageAt, so
        // any other type, including null, throws here.
        if (!(adapter instanceof TeamworkBalanceDataGridAdapterTotalColumn)) {
            throw new IllegalStateException(String.format("The adapter must be an instance of %1$s.", TeamworkBalanceDataGridAdapterTotalColumn.class.toString()));
        }
        this.adapter = ((TeamworkBalanceDataGridAdapterTotalColumn) adapter);
        // getColumnWidthFromAdapter reads this.adapter, so the assignment above must come before
        // column 0 is measured, and both come before the base receives the adapter.
        setColWidth(0, getColumnWidthFromAdapter(0));
        super.setAdapter(adapter);

    }


    @Override
    protected void drawCellByType(Canvas canvas, int row, int column, float cellStartX, float cellStartY, float cellEndX, float cellEndY, int viewType, Paint paint) {
        Rect textRect = new Rect();
        // The height of one "M" serves as the line height, and half of it is added to the vertical
        // midpoint. Example: a cell from 0 to 40 with an M 14 px high gives a baseline of 27.
        paint.getTextBounds("M", 0, 1, textRect);
        float baseline = (cellStartY + cellEndY) / 2 + textRect.height() / 2;
        float startDrawX = 0;
        paint.setTypeface(TypefaceHelper.TYPEFACE_DEFAULT);
        // The x anchor matches the paint's alignment: the centre for CENTER, and the near edge
        // inset by the horizontal padding for LEFT and RIGHT.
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
            case VIEW_TYPE_COLUMN_TOTALS_LABEL: {

                canvas.drawText(resources.getString(R.string.teamwork_balance_total_hour), startDrawX, baseline, paint);
            }
            break;
            case VIEW_TYPE_COLUMN_TOTALS: {
                // A column without a total shows a zero interval rather than an empty cell.
                IHRInterval totalMinuteActivity = adapter.getColumnTotalAt(column);
                if (totalMinuteActivity != null) {
                    canvas.drawText(String.valueOf(totalMinuteActivity.toShortString()), startDrawX, baseline, paint);
                } else {
                    canvas.drawText(String.valueOf(new HRInterval(0).toShortString()), startDrawX, baseline, paint);
                }
            }
            break;
            case VIEW_TYPE_COLUMN_TOTALS_PERC_LABEL: {

                canvas.drawText(resources.getString(R.string.teamwork_balance_total_hour_percent), startDrawX, baseline, paint);
            }
            break;
            case VIEW_TYPE_COLUMN_TOTALS_PERC_: {
                // Null and zero both print 0.00%; any other value prints with two decimals in the
                // default locale, so 7.5 becomes 7.50%.
                Double percentTotalMinuteActivity = adapter.getColumnTotalPercentageAt(column);
                if (percentTotalMinuteActivity != null && percentTotalMinuteActivity != 0) {
                    canvas.drawText(String.format("%.2f", percentTotalMinuteActivity) + "%", startDrawX, baseline, paint);
                } else {
                    canvas.drawText(String.format("%.2f", 0.0) + "%", startDrawX, baseline, paint);
                }
            }
            break;

            case VIEW_TYPE_COLUMN_TOTALS_ORDINARY_LABEL: {

                canvas.drawText(resources.getString(R.string.teamwork_balance_total_hour_not_overtime), startDrawX, baseline, paint);
            }
            break;

            case VIEW_TYPE_COLUMN_TOTALS_PERC_ORDINARY_LABEL: {

                canvas.drawText(resources.getString(R.string.teamwork_balance_total_hour_not_overtime_percent), startDrawX, baseline, paint);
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
        // A new decorator is built on each call, and a view type not listed returns it
        // unconfigured.
        DataGridDecorator decorator = new DataGridDecorator();
        switch (viewType) {
            case VIEW_TYPE_COLUMN_TOTALS_LABEL:
            case VIEW_TYPE_COLUMN_TOTALS_PERC_LABEL:
            case VIEW_TYPE_COLUMN_TOTALS_ORDINARY_LABEL:
            case VIEW_TYPE_COLUMN_TOTALS_PERC_ORDINARY_LABEL:
                decorator.setTextSize((int) resources.getDimension(R.dimen.sheet_rows_header_text_size));
                decorator.setTextColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorOnSurface));
                decorator.setTextAlign(Paint.Align.LEFT);
                // Labels set the regular typeface and values set bold, both on the private
                // measuring paint rather than on the decorator. drawCellByType sets the default
                // typeface on the paint it receives.
                paint.setTypeface(TypefaceHelper.TYPEFACE_DEFAULT);
                decorator.setBackgroundColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorPrimary));
                decorator.setBorderWidth(0f);
                break;
            case VIEW_TYPE_COLUMN_TOTALS:
            case VIEW_TYPE_COLUMN_TOTALS_PERC_:
            case VIEW_TYPE_COLUMN_TOTALS_ORDINARY:
            case VIEW_TYPE_COLUMN_TOTALS_PERC_ORDINARY:
                decorator.setTextSize((int) resources.getDimension(R.dimen.sheet_rows_header_text_size));
                decorator.setTextColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorOnSurface));
                decorator.setTextAlign(Paint.Align.CENTER);
                paint.setTypeface(TypefaceHelper.TYPEFACE_BOLD);
                decorator.setBackgroundColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorPrimary));
                decorator.setBorderWidth(0f);
                break;

        }

        return decorator;
    }

    @Override
    public int getColumnWidthFromAdapter(int column) {
        // Width is the column's widest text plus horizontal padding on both sides. Column 0 is
        // measured in the label style, and other columns in the bold value style. Example: padding
        // 8 and text 90 px wide gives 106.
        String maxColumnText = adapter.getColumnMaxText(column);

        DataGridDecorator decorator;
        if (column ==0) {
            decorator = getDecoratorByViewType(VIEW_TYPE_COLUMN_TOTALS_LABEL);
        } else {
            decorator = getDecoratorByViewType(VIEW_TYPE_COLUMN_TOTALS);
        }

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
    public int getRowHeightFromAdapter(int row) {
        // Both branches pick VIEW_TYPE_COLUMN_TOTALS, so every row is measured with the bold value
        // style. Height is the text's tight glyph height plus vertical padding above and below;
        // for example, padding 6 and 14 px of text gives 26.
        String maxTextInRow = adapter.getRowMaxText(row);
        DataGridDecorator decorator;
        if (row == 0) {
            decorator = getDecoratorByViewType(VIEW_TYPE_COLUMN_TOTALS);
        } else {
            decorator = getDecoratorByViewType(VIEW_TYPE_COLUMN_TOTALS);
        }
        decorator.initProperties(paint, DataGridDecorator.DecoratorType.TEXT);
        paint.getTextBounds(maxTextInRow, 0, maxTextInRow.length(), textBounds);
        int contentHeight = 2 * cellVerticalPadding + textBounds.height();
        return  contentHeight;
    }
}
