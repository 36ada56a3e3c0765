/*
 * Draws a budget template grid on top of DataGridView, choosing per cell what text or fill to draw
 * from the cell type and the adapter's data, and routes taps to a listener. setAdapter accepts
 * only a TeamworkBudgetInputTemplateDataGridAdapter and keeps a typed copy that the drawing and
 * click code read, so an adapter must be set before the grid draws. getDecoratorByViewType gives
 * each cell type its text size, colour, alignment and border, and drawCellByType positions text
 * from the paint it receives. Calendar-day cells also draw a day label with a separate paint whose
 * colour is switched per cell for holidays, and they require the Daily adapter subclass.
 */
package com.renvalor.hruilib.TMW.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.renvalor.commoninterfaces.adapters.IDataGridAdapter;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.adapters.TeamworkBudgetInputTemplateDataGridAdapter;
import com.renvalor.hruilib.TMW.adapters.TeamworkBudgetInputTemplateDataGridAdapter_Daily;
import com.renvalor.zcontrolslib.datagrid.DataGridDecorator;
import com.renvalor.zcontrolslib.datagrid.DataGridView;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;
import com.renvalor.zcontrolslib.utlis.TypefaceHelper;

public class TMWBudgetInputTemplateGridView extends DataGridView {

    /**
     * Cell type ids compared with the cellType passed to drawCellByType and
     * getDecoratorByViewType, and with adapter.getViewType in triggerCellClick, so they must match
     * what the adapter returns.
     */
    public final static int VIEW_TYPE_HEADER_DATE_START = 0;
    public final static int VIEW_TYPE_HEADER_DATE_END = 1;
    public final static int VIEW_TYPE_HEADER_TOTALS = 2;
    public final static int VIEW_TYPE_HEADER_TEMPLATE = 3;
    public final static int VIEW_TYPE_DATE_START = 4;
    public final static int VIEW_TYPE_DATE_END = 5;
    public final static int VIEW_TYPE_TEMPLATE_VALUE = 6;
    public final static int VIEW_TYPE_TOTAL = 7;
    public final static int VIEW_TYPE_CALENDAR_DAY = 8;
    public final static int VIEW_TYPE_CALENDAR_WEEK_OF_YEAR = 9;

    private Resources resources;
    private Context context;
    /**
     * Shared paint for the small day label in calendar cells; manageDayPaint changes its colour
     * per cell, so it keeps the colour of the last drawn day.
     */
    private Paint dayOfMonthPaint;
    /**
     * Fill for selected cells, drawn in place of their value.
     */
    private Paint selectedCellPaint;
    private Paint notSelectableCellPaint;
    private TeamworkBudgetInputTemplateDataGridAdapter adapter;
    private OnCellClickListener onCellClickListener;
    private OnComputedScrollListener onComputedScrollListener;

    /**
     * Pixel paddings used as text margins and to offset the day label.
     */
    private int cellHorizontalPadding;
    private int cellVerticalPadding;

    public interface OnComputedScrollListener {
        void onEndScroll();
    }

    public interface OnCellClickListener {
        void onDateStartClick(IHRDate date);
        void onDateEndClick(IHRDate date);
        void onTemplateValueClick(int row, int column);
        void onUpdateSelection(int row, int column);
    }

    public TMWBudgetInputTemplateGridView(Context context) {
        super(context);
        init(context);
    }

    public TMWBudgetInputTemplateGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        resources = context.getResources();

        // getDimension returns pixels as a float; the casts drop the fraction.
        cellHorizontalPadding = (int) resources.getDimension(R.dimen.budget_grid_cell_horizontal_padding);
        cellVerticalPadding = (int) resources.getDimension(R.dimen.budget_grid_cell_vertical_padding);

        dayOfMonthPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dayOfMonthPaint.setStyle(Paint.Style.FILL);
        dayOfMonthPaint.setTextSize((int) resources.getDimension(R.dimen.budget_input_template_grid_day_size));
        dayOfMonthPaint.setColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorOnSurface));
        // This second colour replaces the one set above, and manageDayPaint sets the colour again
        // before each day label is drawn.
        dayOfMonthPaint.setColor(ContextCompat.getColor(context, R.color.budget_input_template_first_day_of_month_color));

        selectedCellPaint = new Paint();
        selectedCellPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_theme_on_main));

        notSelectableCellPaint = new Paint();
        notSelectableCellPaint.setColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorSurface));
    }

    @Override
    protected void drawCellByType(Canvas canvas, int row, int column, float leftX, float topY, float rightX, float bottomY, int cellType, Paint paint) {
        // Baseline for the cell's main text: the cell midpoint pushed down by half the font
        // height, since ascent is negative. Example: top 0, bottom 100, ascent -30, descent 8
        // gives (100 + 38) / 2 = 69.
        float textY = (topY + bottomY + paint.descent() - paint.ascent()) / 2;

        // Baseline for the day label near the top-left corner, from the main paint's metrics
        // rather than dayOfMonthPaint's; the padding is halved in integer arithmetic, so with top
        // 0, the metrics above and a padding of 10 it is 0 + 38 + 5 = 43.
        float textYDay = topY + paint.descent() - paint.ascent() + cellVerticalPadding / 2;
        float textXDay = leftX + cellHorizontalPadding;

        float textX = 0;

        // Reset on every cell, before alignment is read, so each cell draws in the default
        // typeface whatever the incoming paint carried.
        paint.setTypeface(TypefaceHelper.TYPEFACE_DEFAULT);
        // Paint.Align has only these three values, so every path sets textX.
        switch (paint.getTextAlign()) {
            case CENTER:
                textX = (leftX + rightX) / 2; // center
                break;
            case LEFT:
                textX = leftX + cellHorizontalPadding; // left margin
                break;
            case RIGHT:
                textX = rightX - cellHorizontalPadding; // right margin
                break;
        }

        switch (cellType) {
            case VIEW_TYPE_HEADER_DATE_START:
            case VIEW_TYPE_HEADER_DATE_END:
                // Both date header types draw the string resource the adapter gives for the
                // column.
                canvas.drawText(resources.getString(adapter.getDateStringResourceAt(column)),
                        textX,
                        textY,
                        paint);
                break;
            case VIEW_TYPE_HEADER_TEMPLATE:
                canvas.drawText(adapter.getDateHeaderAt(column).toString(adapter.getDateHeaderFormat()).toUpperCase(),
                        textX,
                        textY,
                        paint);
                break;
            case VIEW_TYPE_HEADER_TOTALS:
                canvas.drawText(resources.getString(R.string.teamwork_budget_grid_totals_header).toUpperCase(),
                        textX,
                        textY,
                        paint);
                break;
            case VIEW_TYPE_DATE_START:
                canvas.drawText(adapter.getDateStartFormattedAt(row),
                        textX,
                        textY,
                        paint);
                break;
            case VIEW_TYPE_DATE_END:
                canvas.drawText(adapter.getDateEndFormattedAt(row),
                        textX,
                        textY,
                        paint);
                break;
            case VIEW_TYPE_TEMPLATE_VALUE:
                // A selected value cell is filled with selectedCellPaint and its value is not
                // drawn; an unselected cell with a null value draws nothing.
                if (adapter.isSelectedCell(row, column))
                    canvas.drawRect(leftX, topY, rightX, bottomY, selectedCellPaint);
                else {
                    IHRInterval value = adapter.getTemplateValueAt(row, column);
                    if (value != null)
                        canvas.drawText(String.valueOf(value.toShortString()),
                                textX,
                                textY,
                                paint);
                }
                break;
            case VIEW_TYPE_TOTAL:
                canvas.drawText(String.valueOf(adapter.getTotalAt(row).toShortString()),
                        textX,
                        textY,
                        paint);
                break;
            case VIEW_TYPE_CALENDAR_DAY:
                // Non-selectable days get the surface colour, selected ones the selection colour,
                // and only the remaining days show their value; in all three cases the day label
                // is then drawn on top.
                if (!adapter.isSelectableCell(row, column))
                    canvas.drawRect(leftX, topY, rightX, bottomY, notSelectableCellPaint);
                else if (adapter.isSelectedCell(row, column))
                    canvas.drawRect(leftX, topY, rightX, bottomY, selectedCellPaint);
                else {
                    IHRInterval value = adapter.getTemplateValueAt(row, column);
                    if (value != null && !adapter.isSelectedCell(row, column))
                        canvas.drawText(String.valueOf(value.toShortString()),
                                textX,
                                textY,
                                paint);
                }
                // The casts mean calendar-day cells throw ClassCastException with any other
                // adapter type. The colour must be set right before the label because
                // dayOfMonthPaint is shared by all days.
                manageDayPaint(((TeamworkBudgetInputTemplateDataGridAdapter_Daily)adapter).isHoliday(row, column));
                canvas.drawText(	((TeamworkBudgetInputTemplateDataGridAdapter_Daily)adapter).getCalendarDateAtString(row, column), textXDay, textYDay, dayOfMonthPaint);
                break;
            case VIEW_TYPE_CALENDAR_WEEK_OF_YEAR:
                // Week-of-year cells show the row's start date text.
                canvas.drawText(adapter.getDateStartFormattedAt(row),
                        textX,
                        textY,
                        paint);
                break;
        }
    }

    @Override
    public void setAdapter(IDataGridAdapter adapter) {
        // Checked before anything is stored, so a rejected adapter reaches neither the typed field
        // nor the base grid.
        if (!(adapter instanceof TeamworkBudgetInputTemplateDataGridAdapter)) {
            throw new IllegalStateException(String.format("The adapter must be an instance of %1$s.", TeamworkBudgetInputTemplateDataGridAdapter.class.toString()));
        }
        // Typed copy read by the drawing and click code; it is set before the base class receives
        // the adapter.
        this.adapter = (TeamworkBudgetInputTemplateDataGridAdapter) adapter;
        super.setAdapter(adapter);
    }

    @Override
    protected DataGridDecorator getDecoratorByViewType(int cellType) {
        // A new decorator on each call; a type outside the listed ids gets it with no settings
        // applied.
        DataGridDecorator decorator = new DataGridDecorator();
        switch (cellType) {
            case VIEW_TYPE_HEADER_DATE_START:
            case VIEW_TYPE_HEADER_DATE_END:
            case VIEW_TYPE_DATE_START:
            case VIEW_TYPE_DATE_END:
                decorator.setTextSize((int) resources.getDimension(R.dimen.sheet_rows_header_text_size));
                decorator.setTextColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorOnSurface));
                decorator.setTextAlign(Paint.Align.CENTER);
                decorator.setBorderWidth(0);
                break;
            case VIEW_TYPE_HEADER_TEMPLATE:
                decorator.setTextSize((int) resources.getDimension(R.dimen.sheet_rows_header_text_size));
                decorator.setTextColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorOnSurface));
                decorator.setTextAlign(Paint.Align.CENTER);
                decorator.setBorderWidth(0);
                break;
            case VIEW_TYPE_HEADER_TOTALS:
                decorator.setTextSize((int) resources.getDimension(R.dimen.sheet_rows_header_text_size));
                decorator.setTextColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorOnSurface));
                decorator.setTextAlign(Paint.Align.CENTER);
                decorator.setBorderWidth(0);
                break;
            case VIEW_TYPE_TEMPLATE_VALUE:
            case VIEW_TYPE_TOTAL:
                decorator.setTextSize((int) resources.getDimension(R.dimen.sheet_rows_header_text_size));
                decorator.setTextColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorOnSurface));
                decorator.setTextAlign(Paint.Align.CENTER);
                decorator.setBorderWidth(0);
                break;
            case VIEW_TYPE_CALENDAR_WEEK_OF_YEAR:
                decorator.setTextSize((int) resources.getDimension(R.dimen.sheet_rows_header_text_size));
                decorator.setTextColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorOnSurface));
                decorator.setTextAlign(Paint.Align.CENTER);
                decorator.setBorderWidth(0);
                break;
            // Only calendar-day cells use the value text size; every other listed type shares the
            // sheet header size, the theme text colour, centred text and no border.
            case VIEW_TYPE_CALENDAR_DAY:
                decorator.setTextSize((int) resources.getDimension(R.dimen.budget_input_template_grid_value_size));
                decorator.setTextColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorOnSurface));
                decorator.setTextAlign(Paint.Align.CENTER);
                decorator.setBorderWidth(0);
                break;
        }
        return decorator;
    }

    @Override
    protected DataGridDecorator getDecoratorColumn(int i) {
        return null;
    }

    @Override
    protected DataGridDecorator getDecoratorRow(int i) {
        return null;
    }

    @Override
    protected void triggerCellClick(int row, int column) {
        // Base click handling runs first; the listener is called only when both a listener and an
        // adapter are set.
        super.triggerCellClick(row, column);
        if (onCellClickListener != null && adapter != null) {
            switch (adapter.getViewType(row, column)) {
                case VIEW_TYPE_DATE_START:
                    // In every handled case onUpdateSelection is sent before the specific
                    // callback.
                    onCellClickListener.onUpdateSelection(row, column);
                    // Date cells report the start or end of the adapter's template date range for
                    // the tapped cell.
                    onCellClickListener.onDateStartClick(adapter.getTemplateDateRange(row, column).getStartDate());
                    break;
                case VIEW_TYPE_DATE_END:
                    onCellClickListener.onUpdateSelection(row, column);
                    onCellClickListener.onDateEndClick(adapter.getTemplateDateRange(row, column).getEndDate());
                    break;
                // Value and calendar cells react only when the adapter marks them selectable;
                // header, total and week cells send nothing.
                case VIEW_TYPE_TEMPLATE_VALUE:case VIEW_TYPE_CALENDAR_DAY:
                    if (adapter.isSelectableCell(row, column)) {
                        onCellClickListener.onUpdateSelection(row, column);
                        onCellClickListener.onTemplateValueClick(row, column);
                    }
                    break;
            }
        }
    }

    private void manageDayPaint(boolean isHoliday){
        // Holidays use the first-day-of-month colour resource and other days the theme's onSurface
        // colour; both branches set a colour, so none carries over from the previous cell.
        if(isHoliday)
            dayOfMonthPaint.setColor(ContextCompat.getColor(context, R.color.budget_input_template_first_day_of_month_color));
        else
            dayOfMonthPaint.setColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorOnSurface));
    }

    @Override
    protected void endScrollToAnimation() {
        if (onComputedScrollListener != null)
            onComputedScrollListener.onEndScroll();
    }

    public void setOnComputedScrollListener(OnComputedScrollListener onComputedScrollListener) {
        this.onComputedScrollListener = onComputedScrollListener;
    }

    public void setOnCellClickListener(OnCellClickListener onCellClickListener) {
        this.onCellClickListener = onCellClickListener;
    }
}
