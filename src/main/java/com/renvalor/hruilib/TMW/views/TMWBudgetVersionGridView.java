/*
 * Draws the request versions of a budget as a data grid, taking cell content from a
 * TeamworkBudgetVersionDataGridAdapter: per row a status square, a version number, month minute
 * values and totals, under header cells. setAdapter stores the typed adapter that drawCellByType
 * and click handling read, so it must run first. The base grid calls drawCellByType with each
 * cell's view type, while getDecoratorByViewType gives text cells centred styling. A click on a
 * row the adapter marks clickable passes that row's request to the OnRequestClickListener.
 */
package com.renvalor.hruilib.TMW.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.renvalor.commoninterfaces.adapters.IDataGridAdapter;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.hrobjects.GTL.HRRequestBudgetDetailTMW;
import com.renvalor.hrobjects.GTL.HRRequestTMW_Budget;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.adapters.TeamworkBudgetVersionDataGridAdapter;
import com.renvalor.zcontrolslib.datagrid.DataGridDecorator;
import com.renvalor.zcontrolslib.datagrid.DataGridView;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;
import com.renvalor.zcontrolslib.utlis.TypefaceHelper;

public class TMWBudgetVersionGridView extends DataGridView {
    /**
     * Used for theme colours in the decorators and for status colours in the status cell.
     */
    private Context                                 context;
    private Resources                               resources;
    private TeamworkBudgetVersionDataGridAdapter    adapter;
    private OnRequestClickListener                  listener;

    private final String GRID_HEADER_MONTH_FORMAT ="MMM";
    public static final int VIEW_TYPE_HEADER_REQUEST_VERSION_NUMBER = 0;
    public static final int VIEW_TYPE_HEADER_TOTALS = 1;
    public static final int VIEW_TYPE_HEADER_MONTH = 2;
    public static final int VIEW_TYPE_REQUEST_STATUS = 3;
    public static final int VIEW_TYPE_VERSION_NUMBER = 4;
    public static final int VIEW_TYPE_TOTALS = 5;
    public static final int VIEW_TYPE_MINUTE = 6;

    /**
     * Called with the request of a clicked row when the adapter reports that row as clickable.
     */
    public interface OnRequestClickListener {
        void onRequestClick(HRRequestTMW_Budget request);
    }

    public void setOnCellClickListener(OnRequestClickListener listener) {
        this.listener = listener;
    }

    public TMWBudgetVersionGridView(Context context) {
        super(context);
        init(context);
    }

    public TMWBudgetVersionGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.resources = context.getResources();
    }

    @Override
    protected void drawCellByType(Canvas canvas, int row, int col, float cellLeft, float cellTop, float cellRight, float cellBottom, int viewType, Paint paint) {
        float textVCenter = (cellTop + cellBottom + paint.descent() - paint.ascent()) / 2;
        paint.setTypeface(TypefaceHelper.TYPEFACE_DEFAULT);
        // The anchor follows the paint's alignment with no padding: RIGHT uses cellRight, LEFT
        // uses cellLeft, and CENTER uses the cell midpoint.
        float textHCenter = 0;
        switch (paint.getTextAlign()) {
            case RIGHT:
                textHCenter = cellRight;
                break;
            case CENTER:
                textHCenter = (cellLeft + cellRight) / 2;
                break;
            case LEFT:
                textHCenter = cellLeft;
                break;
        }
        switch (viewType) {
            case VIEW_TYPE_REQUEST_STATUS: {
                // Fills a square of the status-area size, centred in the cell, with the request
                // status colour; e.g. a cell of 0..100 by 0..40 with side 12 gives left 44, top
                // 14, right 56, bottom 26.
                paint.setColor(adapter.getRequestAt(row).getStatus().getColor(context));
                final float squareSide = resources.getDimension(R.dimen.event_item_status_area_size);
                float left = (cellLeft + cellRight) / 2 - squareSide / 2;
                float top = (cellTop + cellBottom) / 2 - squareSide / 2;
                float right = (cellLeft + cellRight) / 2 + squareSide / 2;
                float bottom = (cellTop + cellBottom) / 2 + squareSide / 2;
                canvas.drawRect(left, top, right, bottom, paint);
                break;
            }
            case VIEW_TYPE_HEADER_REQUEST_VERSION_NUMBER: {
                canvas.drawText(resources.getString(R.string.teamwork_budget_grid_version_header).toUpperCase(), textHCenter, textVCenter, paint);
                break;
            }
            case VIEW_TYPE_HEADER_MONTH: {
                canvas.drawText(adapter.getDateHeaderAt(col).toString(GRID_HEADER_MONTH_FORMAT).toUpperCase(), textHCenter, textVCenter, paint);
                break;
            }
            case VIEW_TYPE_HEADER_TOTALS: {
                canvas.drawText(resources.getString(R.string.teamwork_budget_grid_totals_header).toUpperCase(), textHCenter, textVCenter, paint);
                break;
            }
            case VIEW_TYPE_TOTALS: {
                IHRInterval totalInterval = adapter.getTotalAt(row, col);
                if (totalInterval != null){
                    canvas.drawText(String.valueOf(totalInterval.toShortString()), textHCenter, textVCenter, paint);
                }
                break;
            }
            // Shows the version number of the row's request as plain text.
            case VIEW_TYPE_VERSION_NUMBER: {
                canvas.drawText(String.valueOf(adapter.getRequestAt(row).getVersionNr()), textHCenter, textVCenter, paint);
                break;
            }
            case VIEW_TYPE_MINUTE: {
                HRRequestBudgetDetailTMW detail = adapter.getBudgetDetailAt(row, col);
                // Month cells without a budget detail stay blank here.
                if(detail != null){
                    canvas.drawText(String.valueOf(detail.getTotalMinute().toShortString()), textHCenter, textVCenter, paint);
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
        DataGridDecorator decorator = new DataGridDecorator();
        // Only text view types are styled; the status type gets a default decorator because its
        // cell draws a filled rectangle, not text.
        switch (viewType) {
            case VIEW_TYPE_HEADER_REQUEST_VERSION_NUMBER:
            case VIEW_TYPE_HEADER_TOTALS:
            case VIEW_TYPE_HEADER_MONTH:
            case VIEW_TYPE_TOTALS:
            case VIEW_TYPE_VERSION_NUMBER:
            case VIEW_TYPE_MINUTE: {
                int textSize = (int) this.resources.getDimension(R.dimen.sheet_rows_header_text_size);
                decorator.setTextSize(textSize);
                decorator.setTextColor(ThemeColorHelper.getThemeColor(context, R.attr.colorOnSurface));
                decorator.setTextAlign(Paint.Align.CENTER);
                decorator.setBorderWidth(0);
                break;
            }
        }
        return decorator;
    }

    @Override
    public void setAdapter(IDataGridAdapter adapter) {
        // Accepts only the typed adapter and throws IllegalStateException for anything else; no
        // column widths are computed here.
        if (adapter instanceof TeamworkBudgetVersionDataGridAdapter) {
            this.adapter = (TeamworkBudgetVersionDataGridAdapter) adapter;
            super.setAdapter(adapter);
        } else {
            throw new IllegalStateException(String.format("The adapter must be an instance of %1$s.", TeamworkBudgetVersionDataGridAdapter.class.toString()));
        }
    }

    @Override
    protected void triggerCellClick(int row, int col) {
        // Base handling runs first, then the listener, if one is set, gets the row's request for
        // clickable rows.
        super.triggerCellClick(row, col);
        if(listener != null && adapter.isClickableRow(row)){
            listener.onRequestClick(adapter.getRequestAt(row));
        }
    }
}
