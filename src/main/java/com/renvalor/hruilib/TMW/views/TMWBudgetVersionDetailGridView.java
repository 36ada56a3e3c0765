/*
 * Draws the detail of a budget version as a data grid, with cell content taken from a
 * TeamworkBudgetVersionDetailDataGridAdapter: tuple cells list entity descriptions, month cells
 * show minute values, and there are per-row totals and a column-totals row. setAdapter must run
 * before drawing or measuring, because it stores the typed adapter and then sizes each column from
 * the adapter's widest text. The base grid calls drawCellByType with each cell's view type, and
 * getDecoratorByViewType supplies the text size, colour, alignment and background for that type.
 * Clicks and long clicks on rows the adapter marks clickable reach an OnVersionDetailListener with
 * that row's tuple.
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
import com.renvalor.hrinterfaces.IHREntityIdent;
import com.renvalor.hrobjects.GTL.HREntitiesTupleTMW;
import com.renvalor.hrobjects.GTL.HRRequestBudgetDetailTMW;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.adapters.TeamworkBudgetVersionDetailDataGridAdapter;
import com.renvalor.zcontrolslib.datagrid.DataGridDecorator;
import com.renvalor.zcontrolslib.datagrid.DataGridView;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;
import com.renvalor.zcontrolslib.utlis.TypefaceHelper;

import java.util.Map;

public class TMWBudgetVersionDetailGridView extends DataGridView {
    /**
     * Reused by getColumnWidthFromAdapter for each text measurement instead of allocating a Rect
     * per column.
     */
    private Rect                                        textBounds;
    private Context                                     context;
    private Resources                                   resources;
    private TeamworkBudgetVersionDetailDataGridAdapter  adapter;
    /**
     * Separate from the paint the grid passes to drawCellByType; used only to measure column text
     * in getColumnWidthFromAdapter.
     */
    private Paint                                       paint;
    private OnVersionDetailListener                     listener;
    /**
     * Pixel inset applied on the aligned side of LEFT and RIGHT cells, and twice to each measured
     * column width.
     */
    private int                                         cellHorizontalPadding;

    private final String GRID_HEADER_MONTH_FORMAT ="MMM";
    /**
     * View type codes that drawCellByType and getDecoratorByViewType switch on; the header tuple
     * type has a decorator but no drawing case, so its cells get no text here.
     */
    public static final int VIEW_TYPE_HEADER_TUPLE = 0;
    public static final int VIEW_TYPE_HEADER_TOTALS = 1;
    public static final int VIEW_TYPE_HEADER_MONTH = 2;
    public static final int VIEW_TYPE_TUPLE = 3;
    public static final int VIEW_TYPE_TOTALS = 5;
    public static final int VIEW_TYPE_MINUTE = 6;

    public static final int VIEW_TYPE_COLUMN_TOTALS_LABEL = 7;
    public static final int VIEW_TYPE_COLUMN_TOTALS_SUM = 8;
    public static final int VIEW_TYPE_COLUMN_TOTALS = 9;

    /**
     * Receives the tuple of the touched row, and only for rows the adapter reports as clickable.
     */
    public interface OnVersionDetailListener {
        void onClick(HREntitiesTupleTMW tuple);
        void onLongClick(HREntitiesTupleTMW tuple);
    }

    public void setOnVersionDetailListener(OnVersionDetailListener listener) {
        this.listener = listener;
    }

    public TMWBudgetVersionDetailGridView(Context context) {
        super(context);
        init(context);
    }

    public TMWBudgetVersionDetailGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Shared by both constructors; the padding dimension is truncated to an int.
     */
    private void init(Context context) {
        textBounds = new Rect();
        this.context = context;
        this.resources = context.getResources();
        this.paint = new Paint();
        this.cellHorizontalPadding = (int)this.resources.getDimension(R.dimen.budget_grid_cell_horizontal_padding);
    }

    @Override
    protected void drawCellByType(Canvas canvas, int row, int col, float cellLeft, float cellTop, float cellRight, float cellBottom, int viewType, Paint paint) {
        // Baseline that centres one line of text. Ascent is negative, so descent minus ascent is
        // the line height; e.g. top 0, bottom 40, ascent -12 and descent 4 give (40 + 16) / 2 =
        // 28.
        float textVCenter = (cellTop + cellBottom + paint.descent() - paint.ascent()) / 2;
        paint.setTypeface(TypefaceHelper.TYPEFACE_DEFAULT);
        // drawText places text relative to x according to the paint's alignment, so the anchor
        // follows it: RIGHT and LEFT are inset by the padding, and CENTER uses the cell midpoint.
        float textHCenter = 0;
        switch (paint.getTextAlign()) {
            case RIGHT:
                textHCenter = cellRight - this.cellHorizontalPadding;
                break;
            case CENTER:
                textHCenter = (cellLeft + cellRight) / 2;
                break;
            case LEFT:
                textHCenter = cellLeft + this.cellHorizontalPadding;
                break;
        }
        switch (viewType) {
            case VIEW_TYPE_HEADER_MONTH: {
                canvas.drawText(adapter.getDateHeaderAt(col).toString(GRID_HEADER_MONTH_FORMAT).toUpperCase(), textHCenter, textVCenter, paint);
                break;
            }
            case VIEW_TYPE_HEADER_TOTALS: {
                canvas.drawText(resources.getString(R.string.teamwork_budget_grid_totals_header).toUpperCase(), textHCenter, textVCenter, paint);
                break;
            }
            case VIEW_TYPE_TUPLE: {
                HREntitiesTupleTMW tuple = adapter.getTupleAt(row);
                if (tuple != null) {
                // One line per ident other than the main entity's, with a floor of 1; e.g. three
                // idents and line height 16 give linesCount 2, so the first baseline rises by 16 /
                // 2 = 8 and the next line sits 16 lower.
                int linesCount = Math.max(1,tuple.getSortedIdents().size() - 1);
                    // Move the first baseline up so the block of ident lines is vertically centred
                    float linesTotalHeight = (paint.descent() - paint.ascent()) * (linesCount - 1);
                    textVCenter -= linesTotalHeight / 2;
                    for (Map.Entry<Integer, IHREntityIdent> identEntry : tuple.getIdentsMap().entrySet()) {
                        // Skips the ident keyed by the adapter's main entity type, which matches
                        // the minus one in linesCount.
                        if (identEntry.getKey() == adapter.getMainEntityType().getHRcode()) {
                            continue;
                        }
                        canvas.drawText(identEntry.getValue().getDescription(), textHCenter, textVCenter, paint);
                        textVCenter += paint.descent()-paint.ascent();
                    }
                }
                break;
            }
            case VIEW_TYPE_TOTALS: {
                IHRInterval totalInterval = adapter.getTotalAt(row, col);
                if (totalInterval != null){
                    canvas.drawText(String.valueOf(totalInterval.toShortString()), textHCenter, textVCenter, paint);
                }
                break;
            }
            case VIEW_TYPE_MINUTE: {
                HRRequestBudgetDetailTMW detail = adapter.getBudgetDetailAt(row, col);
                if(detail != null){
                    canvas.drawText(String.valueOf(detail.getTotalMinute().toShortString()), textHCenter, textVCenter, paint);
                }else {
                    canvas.drawText(String.valueOf(0), textHCenter, textVCenter, paint);
                }
            break;
            }
            case VIEW_TYPE_COLUMN_TOTALS_LABEL: {
                canvas.drawText(resources.getString(R.string.teamwork_budget_grid_totals_full_label), textHCenter, textVCenter, paint);
                break;
            }
            case VIEW_TYPE_COLUMN_TOTALS_SUM: {
                // Passes -1 instead of the cell's column, and the adapter returns whichever total
                // it maps to that index.
                IHRInterval totalInterval = adapter.getColumnTotalAt(-1);
                if (totalInterval != null){
                    canvas.drawText(String.valueOf(totalInterval.toShortString()), textHCenter, textVCenter, paint);
                }
                break;
            }
            case VIEW_TYPE_COLUMN_TOTALS: {
                IHRInterval totalInterval = adapter.getColumnTotalAt(col);
                if (totalInterval != null){
                    canvas.drawText(String.valueOf(totalInterval.toShortString()), textHCenter, textVCenter, paint);
                }
                break;
            }
        }
    }

    @Override
    protected DataGridDecorator getDecoratorColumn(int column) {
        return null;
    }

    @Override
    protected DataGridDecorator getDecoratorRow(int row) {
        return null;
    }

    @Override
    protected DataGridDecorator getDecoratorByViewType(int viewType) {
        // Creates a new decorator on each call; a view type outside these cases gets it with
        // default settings.
        DataGridDecorator decorator = new DataGridDecorator();
        switch (viewType) {
            // Header, totals and minute cells share centred text with no border.
            case VIEW_TYPE_HEADER_TOTALS:
            case VIEW_TYPE_TOTALS:
            case VIEW_TYPE_MINUTE:
            case VIEW_TYPE_HEADER_TUPLE:
            case VIEW_TYPE_HEADER_MONTH: {
                int textSize = (int) this.resources.getDimension(R.dimen.sheet_rows_header_text_size);
                decorator.setTextSize(textSize);
                decorator.setTextColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorOnSurface));
                decorator.setTextAlign(Paint.Align.CENTER);
                decorator.setBorderWidth(0);
                break;
            }
            // Tuple text is left aligned, so drawCellByType anchors it at cellLeft plus the
            // padding.
            case VIEW_TYPE_TUPLE: {
                int textSize = (int) this.resources.getDimension(R.dimen.sheet_rows_header_text_size);
                decorator.setTextSize(textSize);
                decorator.setTextColor(ThemeColorHelper.getThemeColor(getContext(),R.attr.colorOnSurface));
                decorator.setTextAlign(Paint.Align.LEFT);
                decorator.setBorderWidth(0);
                break;
            }
            // The column-totals row adds a colorPrimary background; its label is left aligned and
            // its values are centred.
            case VIEW_TYPE_COLUMN_TOTALS_LABEL: {
                int textSize = (int) this.resources.getDimension(R.dimen.sheet_rows_header_text_size);
                decorator.setTextSize(textSize);
                decorator.setTextColor(ThemeColorHelper.getThemeColor(getContext(),R.attr.colorOnSurface));
                decorator.setTextAlign(Paint.Align.LEFT);
                decorator.setBackgroundColor(ThemeColorHelper.getThemeColor(getContext(),R.attr.colorPrimary));
                decorator.setBorderWidth(0);
                break;
            }
            case VIEW_TYPE_COLUMN_TOTALS_SUM:
            case VIEW_TYPE_COLUMN_TOTALS: {
                int textSize = (int) this.resources.getDimension(R.dimen.sheet_rows_header_text_size);
                decorator.setTextSize(textSize);
                decorator.setTextColor(ThemeColorHelper.getThemeColor(getContext(),R.attr.colorOnSurface));
                decorator.setTextAlign(Paint.Align.CENTER);
                decorator.setBackgroundColor(ThemeColorHelper.getThemeColor(getContext(),R.attr.colorPrimary));
                decorator.setBorderWidth(0);
                break;
            }
        }
        return decorator;
    }

    @Override
    public void setAdapter(IDataGridAdapter adapter) {
        if (adapter instanceof TeamworkBudgetVersionDetailDataGridAdapter) {
            this.adapter = (TeamworkBudgetVersionDetailDataGridAdapter) adapter;
            for (int columnIndex=0 ; columnIndex < adapter.getColumnCount() ; columnIndex++) {
                this.setColWidth(columnIndex, this.getColumnWidthFromAdapter(columnIndex));
            }
            super.setAdapter(adapter);
        } else {
            throw new IllegalStateException(String.format("The adapter must be an instance of %1$s.", TeamworkBudgetVersionDetailDataGridAdapter.class.toString()));
        }
    }

    /**
     * Column 0 is measured with the tuple decorator and other columns with the minute one, so the
     * view's own paint takes that column's text size before getTextBounds. maxText must not be
     * null. The width is the text bounds plus padding on both sides, e.g. 80 + 2 × 8 = 96 pixels.
     */
    @Override
    public int getColumnWidthFromAdapter(int column) {
        String maxText = adapter.getColumnMaxText(column);
        DataGridDecorator decorator =
                (column == 0) ?
                        getDecoratorByViewType(VIEW_TYPE_TUPLE) :
                        getDecoratorByViewType(VIEW_TYPE_MINUTE);

        decorator.initProperties(paint, DataGridDecorator.DecoratorType.TEXT);
        paint.getTextBounds(maxText, 0, maxText.length(), textBounds);

        int maxWidth = textBounds.width();
        maxWidth += 2 * cellHorizontalPadding;

        return maxWidth;
    }

    @Override
    protected void triggerCellClick(int row, int col) {
        super.triggerCellClick(row, col);
        if(listener != null && adapter != null && adapter.isClickableRow(row)){
            listener.onClick(adapter.getTupleAt(row));
        }
    }

    @Override
    protected void triggerCellLongClick(int row, int col) {
        // Long clicks pass the same checks and hand the same row tuple to onLongClick.
        super.triggerCellLongClick(row, col);
        if(listener != null && adapter != null && adapter.isClickableRow(row)){
            listener.onLongClick(adapter.getTupleAt(row));
        }
    }
}
