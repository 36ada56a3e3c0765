/*
 * Renders a spreadsheet-like grid of production quantity entries on top of DataGridView, where the
 * view type the adapter reports for each cell selects a date header, a quantity or employee row
 * header, or a quantity item cell. All data comes from a TeamworkQuantitiesGridAdapter, which
 * setAdapter enforces and which also holds the current selection, so every draw, measure and click
 * path reads from it. A tap or long press first asks the adapter to update its selected quantity,
 * employee and date and reports that to the selection listener. It then routes the cell to the
 * matching click or long-click callback and finally invalidates, so the highlights are redrawn.
 * Column widths and row heights are measured from the adapter's longest text per column or row,
 * using the same decorators that style the cells.
 */
package com.renvalor.hruilib.TMW.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.makeramen.roundedimageview.RoundedDrawable;
import com.renvalor.commoninterfaces.adapters.IDataGridAdapter;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.paint.PaintUtils;
import com.renvalor.hrinterfaces.GTL.IHRCompanyConfigTMW;
import com.renvalor.hrobjects.GTL.HRCompanyProductionQuantity;
import com.renvalor.hrobjects.GTL.HRProductionQuantityItemData2;
import com.renvalor.hrobjects.GTL.HRRequestEmployeeDetailTMW;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.adapters.TeamworkQuantitiesByEmployeeGridAdapter;
import com.renvalor.hruilib.TMW.adapters.TeamworkQuantitiesGridAdapter;
import com.renvalor.zcontrolslib.datagrid.DataGridDecorator;
import com.renvalor.zcontrolslib.datagrid.DataGridView;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;
import com.renvalor.zcontrolslib.utlis.TypefaceHelper;

public class TMWSheetQuantitiesInputGridView extends DataGridView {
    /**
     * View type codes compared against the value from the adapter's getViewType in both
     * drawCellByType and the click dispatchers, so the adapter must return exactly these numbers.
     */
    public static final int VIEW_TYPE_DATE = 0;
    public static final int VIEW_TYPE_QUANTITY = 1;
    public static final int VIEW_TYPE_EMPLOYEE = 2;
    public static final int VIEW_TYPE_QUANTITY_ITEM = 3;

    /**
     * Translucent fill drawn behind the selected cell, the selected quantity header and the
     * selected employee header; the alpha comes from a dimension resource in init.
     */
    private Paint selectedRowItemsPaint;
    private Paint alldayItemsPaint;
    /**
     * Scratch paint used only for measuring; each measuring method has a decorator reconfigure it
     * before calling getTextBounds, so it keeps no state between calls.
     */
    private Paint paint = new Paint();
    /**
     * Reused output rectangle for getTextBounds, so measuring does not allocate a new Rect for
     * each column or row.
     */
    private Rect textBounds;
    private Resources res;
    /**
     * Same object as the adapter handed to the base class, kept with its specific type; it is null
     * until setAdapter runs, and drawing, measuring and clicking all dereference it.
     */
    private TeamworkQuantitiesGridAdapter quantitiesGridAdapter;
    private int cellPaddingHorizontal, cellPaddingVertical;
    private OnCellClickListener onCellClickListener;
    private OnCellLongClickListener onCellLongClickListener;
    private OnCurrentSelectionChangedListener onCurrentSelectionChangedListener;
    private IHRCompanyConfigTMW.QuantityMode quantityMode;

    /**
     * Lock-state icons drawn at the right edge of each employee header, loaded once in init and
     * reused on every draw.
     */
    private Drawable unlockedEmployeeDrawable, lockedByMeEmployeeDrawable, lockedByAnotherEmployeeDrawable;

    public interface OnCurrentSelectionChangedListener {
        /**
         * Receives the adapter's selected quantity, employee and date after each tap or long
         * press; any of them can be null, depending on what the adapter keeps for that cell.
         */
        void onCurrentSelectionChanged(HRCompanyProductionQuantity quantity, HRRequestEmployeeDetailTMW employee, IHRDate date);
    }

    public interface OnCellLongClickListener {
        /**
         * The overloads let a row identify its empty cell either by an employee or by a quantity;
         * the quantity form wins when the adapter returns both for the row.
         */
        void onEmptyCellLongClick(HRRequestEmployeeDetailTMW selectedEmployee, IHRDate date, boolean isItemClick);

        void onEmptyCellLongClick(HRCompanyProductionQuantity selectedQuantity, IHRDate date, boolean isItemClick);

        void onQuantityItemLongClick(HRProductionQuantityItemData2 quantityItemData);

        void onDateLongClick(IHRDate date);

        void onEmployeeLongClick(HRRequestEmployeeDetailTMW requestEmployeeDetailTMW);

        void onQuantityLongClick(HRCompanyProductionQuantity hrCompanyProductionQuantity);
    }

    /**
     * No-op implementations, so callers can override only the long-click callbacks they need.
     */
    public static class OnCellLongClickAdapter implements OnCellLongClickListener {
        @Override
        public void onEmptyCellLongClick(HRRequestEmployeeDetailTMW selectedEmployee, IHRDate date, boolean isItemClick) {
        }

        @Override
        public void onEmptyCellLongClick(HRCompanyProductionQuantity selectedQuantity, IHRDate date, boolean isItemClick) {
        }

        @Override
        public void onQuantityItemLongClick(HRProductionQuantityItemData2 quantityItemData) {
        }

        @Override
        public void onDateLongClick(IHRDate date) {
        }

        @Override
        public void onEmployeeLongClick(HRRequestEmployeeDetailTMW requestEmployeeDetailTMW) {
        }

        @Override
        public void onQuantityLongClick(HRCompanyProductionQuantity hrCompanyProductionQuantity) {
        }
    }

    public interface OnCellClickListener {
        void onEmptyCellClick(HRCompanyProductionQuantity selectedQuantity, IHRDate date);

        /**
         * Called for an empty item cell only when the row has no quantity but does have an
         * employee; the date may be null if the adapter has none for the column.
         */
        void onEmptyCellClick(HRRequestEmployeeDetailTMW selectedEmployee, IHRDate date);

        void onQuantityItemClick(HRProductionQuantityItemData2 quantityItemData);

        void onDateClick(IHRDate date);

        void onEmployeeClick(HRRequestEmployeeDetailTMW requestEmployeeDetailTMW);

        void onQuantityClick(HRCompanyProductionQuantity hrCompanyProductionQuantity);
    }

    /**
     * Empty implementations, so callers can override only the click callbacks they need.
     */
    public static class OnCellClickAdapter implements OnCellClickListener {
        @Override
        public void onEmptyCellClick(HRCompanyProductionQuantity selectedQuantity, IHRDate date) {
        }

        @Override
        public void onEmptyCellClick(HRRequestEmployeeDetailTMW selectedEmployee, IHRDate date) {
        }

        @Override
        public void onQuantityItemClick(HRProductionQuantityItemData2 quantityItemData) {
        }

        @Override
        public void onDateClick(IHRDate date) {
        }

        @Override
        public void onEmployeeClick(HRRequestEmployeeDetailTMW requestEmployeeDetailTMW) {
        }

        @Override
        public void onQuantityClick(HRCompanyProductionQuantity hrCompanyProductionQuantity) {
        }
    }

    /**
     * Both constructors run init after the base constructor, so the paints, paddings and icons
     * exist before the first draw or measure.
     */
    public TMWSheetQuantitiesInputGridView(Context context) {
        super(context);
        init(context, null);
    }

    public TMWSheetQuantitiesInputGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void setOnCellClickListener(OnCellClickListener listener) {
        onCellClickListener = listener;
    }

    public void setOnCellLongClickListener(OnCellLongClickListener listener) {
        onCellLongClickListener = listener;
    }

    public void setOnCurrentSelectionChangedListener(OnCurrentSelectionChangedListener listener) {
        onCurrentSelectionChangedListener = listener;
    }

    public void setQuantityMode(IHRCompanyConfigTMW.QuantityMode quantityMode) {
        this.quantityMode = quantityMode;
    }

    /**
     * Reads cell paddings as pixel dimensions truncated to int; these paddings feed both the text
     * x position when drawing and the widths and heights returned by the measuring methods.
     */
    private void init(Context context, AttributeSet attrs) {
        textBounds = new Rect();
        res = context.getResources();
        cellPaddingVertical = (int) res.getDimension(R.dimen.sheet_cell_vertical_padding);
        cellPaddingHorizontal = (int) res.getDimension(R.dimen.sheet_cell_horizontal_padding);

        float highlightAlpha = ResourcesCompat.getFloat(res, R.dimen.alpha_emphasis_low);

        selectedRowItemsPaint = new Paint();
        selectedRowItemsPaint.setColor(PaintUtils.adjustAlpha(res.getColor(R.color.color_theme_main_dark), highlightAlpha));

        alldayItemsPaint = new Paint();
        alldayItemsPaint.setColor(res.getColor(R.color.color_theme_red));

        unlockedEmployeeDrawable = ContextCompat.getDrawable(context, R.drawable.icon_unlock_filled);
        lockedByMeEmployeeDrawable = ContextCompat.getDrawable(context, R.drawable.icon_ed02_filled__z_lock_filled);
        lockedByAnotherEmployeeDrawable = ContextCompat.getDrawable(context, R.drawable.icon_lock_filled);
    }

    @Override
    public void setAdapter(IDataGridAdapter adapter) {
        // Fails fast with IllegalStateException for any other adapter type, because every override
        // here relies on methods specific to TeamworkQuantitiesGridAdapter.
        if (!(adapter instanceof TeamworkQuantitiesGridAdapter)) {
            throw new IllegalStateException(String.format("The adapter must be an instance of %1$s.", TeamworkQuantitiesGridAdapter.class.toString()));
        }

        // Assigned before super.setAdapter, so the typed field already refers to the new adapter
        // when the base class takes over.
        quantitiesGridAdapter = (TeamworkQuantitiesGridAdapter) adapter;
        super.setAdapter(adapter);
    }


    @Override
    protected void drawCellByType(Canvas canvas, int rowIndex, int columnIndex, float cellLeftBound, float cellTopBound, float cellRightBound, float cellBottomBound, int cellViewType, Paint paint) {
        // Baseline that centres one line vertically: with top 0, bottom 40, descent 4 and ascent
        // -12, y = (0 + 40 + 4 + 12) / 2 = 28.
        float y = (cellTopBound + cellBottomBound + paint.descent() - paint.ascent()) / 2;

        paint.setTypeface(TypefaceHelper.TYPEFACE_DEFAULT);

        // x follows the alignment the decorator gave the paint: the cell centre for CENTER, or an
        // inset of the horizontal padding from the left or right edge; any other value leaves x at
        // 0.
        float x = 0;
        switch (paint.getTextAlign()) {
            case CENTER:
                x = (cellLeftBound + cellRightBound) / 2;
                break;

            case LEFT:
                x = cellLeftBound + cellPaddingHorizontal;
                break;

            case RIGHT:
                x = cellRightBound - cellPaddingHorizontal;
                break;

            default:
                break;
        }

        switch (cellViewType) {
            case VIEW_TYPE_DATE:
                IHRDate date = quantitiesGridAdapter.getDateAt(columnIndex);
                if (date != null) {
                    boolean isCurrentDate = false;
                    if (quantitiesGridAdapter.getSelectedDate() != null) {
                        // Dates are matched by Julian day, so two dates on the same calendar day
                        // match whatever other fields they carry.
                        isCurrentDate = (date.getJulianDay() == quantitiesGridAdapter.getSelectedDate().getJulianDay());
                    }
                    String dayOfWeek = date.toString("EEE d");
                    // Weekend headers are drawn in the theme red by changing the colour on the
                    // paint passed in; weekdays are drawn with the paint as received.
                    if(date.isSaturday() || date.isSunday()) {
                        paint.setColor(res.getColor(R.color.color_theme_red));
                        canvas.drawText(dayOfWeek, x, y, paint);
                    } else {
                        canvas.drawText(dayOfWeek, x, y, paint);
                    }

                }
                break;

            case VIEW_TYPE_QUANTITY:
                // The highlight is filled before the text so that the description stays readable
                // on top of it.
                if (quantitiesGridAdapter.isSelectedCell(rowIndex, columnIndex)) {
                    canvas.drawRect(cellLeftBound, cellTopBound, cellRightBound, cellBottomBound, selectedRowItemsPaint);
                }

                HRCompanyProductionQuantity hrProductionQuantity = quantitiesGridAdapter.getQuantityAt(rowIndex);
                if (hrProductionQuantity != null) {
                    canvas.drawText(hrProductionQuantity.getDescription(), x, y, paint);
                }
                break;

            case VIEW_TYPE_EMPLOYEE:
                drawEmployee(rowIndex, canvas, cellLeftBound, cellTopBound, cellRightBound, cellBottomBound, paint, x, y);
                break;

            case VIEW_TYPE_QUANTITY_ITEM:
                if (quantitiesGridAdapter.isSelectedCell(rowIndex, columnIndex)) {
                    canvas.drawRect(cellLeftBound, cellTopBound, cellRightBound, cellBottomBound, selectedRowItemsPaint);
                }
                // A null item means an empty cell, which gets only the optional highlight and no
                // text.
                HRProductionQuantityItemData2 quantityItem = quantitiesGridAdapter.getItemDataAt(rowIndex, columnIndex);
                if (quantityItem != null) {
                    String formattedValue = quantityItem.getFormattedValue();
                    canvas.drawText(formattedValue, x, y, paint);
                }
                break;

            // Unknown view types draw only the selection highlight, if any.
            default:
                if (quantitiesGridAdapter.isSelectedCell(rowIndex, columnIndex)) {
                    canvas.drawRect(cellLeftBound, cellTopBound, cellRightBound, cellBottomBound, selectedRowItemsPaint);
                }
        }
    }

    @Override
    protected DataGridDecorator getDecoratorByViewType(int viewType) {
        // A new decorator is built on every call, so callers may change it freely; view types not
        // listed get a default, unconfigured decorator.
        DataGridDecorator decorator = new DataGridDecorator();
        switch (viewType) {
            // Item cells are the only type given a border; the header types set the border width
            // to 0.
            case VIEW_TYPE_QUANTITY_ITEM:
                decorator.setTextAlign(Paint.Align.CENTER);
                decorator.setTextSize((int) res.getDimension(R.dimen.sheet_cells_text_size));
                decorator.setTextColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorOnSurface));
                decorator.setBorderWidth(res.getDimension(R.dimen.sheet_cell_border_width));
                decorator.setBorderColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorComponentStroke));
                break;
            case VIEW_TYPE_EMPLOYEE:
            case VIEW_TYPE_QUANTITY:
                decorator.setTextAlign(Paint.Align.LEFT);
                decorator.setTextSize((int) res.getDimension(R.dimen.sheet_rows_header_text_size));
                decorator.setTextColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorOnSurface));
                decorator.setBorderWidth(0);
                break;
            case VIEW_TYPE_DATE:
                decorator.setTextAlign(Paint.Align.CENTER);
                decorator.setTextSize((int) res.getDimension(R.dimen.sheet_date_header_text_size));
                decorator.setTextColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorOnSurface));
                decorator.setBorderWidth(0);
                break;
        }
        return decorator;
    }

    @Override
    protected DataGridDecorator getDecoratorColumn(int columnIndex) {
        // Column 0 holds the row headers and gets the primary theme colour as its background; for
        // every other column null is returned, and no per-column decorator is supplied.
        if (columnIndex == 0) {
            DataGridDecorator decorator = new DataGridDecorator();
            decorator.setBackgroundColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorPrimary));
            decorator.setBorderWidth(0);
            return decorator;
        }

        return null;
    }

    @Override
    protected DataGridDecorator getDecoratorRow(int rowIndex) {
        // No per-row decorator is supplied for any row; rows are styled only through their view
        // type.
        return null;
    }

    @Override
    protected int getColumnWidthFromAdapter(int columnIndex) {
        // Width is the pixel width of the adapter's longest text in the column, plus padding on
        // both sides: text 120 px wide with 8 px padding gives 136.
        String maxString = quantitiesGridAdapter.getColumnMaxText(columnIndex);
        // The header column is measured with the employee style for the by-employee adapter and
        // with the quantity style otherwise; both currently share the same text size.
        DataGridDecorator decorator = (columnIndex == 0 ? (quantitiesGridAdapter instanceof TeamworkQuantitiesByEmployeeGridAdapter ? getDecoratorByViewType(VIEW_TYPE_EMPLOYEE) : getDecoratorByViewType(VIEW_TYPE_QUANTITY)) : getDecoratorByViewType(VIEW_TYPE_QUANTITY_ITEM));
        decorator.initProperties(paint, DataGridDecorator.DecoratorType.TEXT);
        paint.getTextBounds(maxString, 0, maxString.length(), textBounds);
        return textBounds.width() + 2 * cellPaddingHorizontal;
    }

    @Override
    protected int getRowHeightFromAdapter(int rowIndex) {
        String maxString = quantitiesGridAdapter.getRowMaxText(rowIndex);

        // split always returns at least one element, so an empty string still counts as one line.
        String[] multiLineSplitText = maxString.split("\n");
        int multiLinesCount = multiLineSplitText.length;

        // Row 0 is measured with the date header style and every other row with the item cell
        // style.
        DataGridDecorator decorator = (rowIndex == 0 ? getDecoratorByViewType(VIEW_TYPE_DATE) : getDecoratorByViewType(VIEW_TYPE_QUANTITY_ITEM));
        decorator.initProperties(paint, DataGridDecorator.DecoratorType.TEXT);
        paint.getTextBounds(maxString, 0, maxString.length(), textBounds);
        // The measured height is multiplied by the line count: bounds 14 px high over 2 lines with
        // 6 px vertical padding gives 14 * 2 + 12 = 40.
        return textBounds.height() * multiLinesCount + 2 * cellPaddingVertical;
    }

    @Override
    protected void triggerCellClick(int rowIndex, int columnIndex) {
        super.triggerCellClick(rowIndex, columnIndex);

        HRRequestEmployeeDetailTMW employee;
        HRCompanyProductionQuantity quantity;
        IHRDate date;

        // Update the current selection data
        quantitiesGridAdapter.updateSelectedData(rowIndex, columnIndex);
        if (onCurrentSelectionChangedListener != null) {
            onCurrentSelectionChangedListener.onCurrentSelectionChanged(quantitiesGridAdapter.getSelectedQuantity(), quantitiesGridAdapter.getSelectedEmployee(), quantitiesGridAdapter.getSelectedDate());
        }

        // Without a click listener no cell callback fires, but the selection is still updated and
        // the grid still redraws.
        if (onCellClickListener != null) {
            int cellViewType = quantitiesGridAdapter.getViewType(rowIndex, columnIndex);
            switch (cellViewType) {
                case VIEW_TYPE_DATE:
                    date = quantitiesGridAdapter.getDateAt(columnIndex);
                    if (date != null) {
                        onCellClickListener.onDateClick(date);
                    }
                    break;

                case VIEW_TYPE_QUANTITY:
                    quantity = quantitiesGridAdapter.getQuantityAt(rowIndex);
                    if (quantity != null) {
                        onCellClickListener.onQuantityClick(quantity);
                    }
                    break;

                case VIEW_TYPE_EMPLOYEE:
                    employee = quantitiesGridAdapter.getEmployeeAt(rowIndex);
                    if (employee != null) {
                        onCellClickListener.onEmployeeClick(employee);
                    }
                    break;

                // Item cells are split into existing-item and empty-cell callbacks by
                // cellClickManager.
                case VIEW_TYPE_QUANTITY_ITEM:
                    cellClickManager(rowIndex, columnIndex);
                    break;
            }
        }

        // Redraws the grid so that the selection highlights painted in drawCellByType and
        // drawEmployee follow the new selection.
        invalidate();
    }

    /**
     * Same order as triggerCellClick: update the selection, notify the selection listener,
     * dispatch to the long-click listener, then invalidate.
     */
    @Override
    protected void triggerCellLongClick(int rowIndex, int columnIndex) {
        super.triggerCellLongClick(rowIndex, columnIndex);

        HRRequestEmployeeDetailTMW employee;
        HRCompanyProductionQuantity quantity;
        IHRDate date;

        // Update the current selection data
        quantitiesGridAdapter.updateSelectedData(rowIndex, columnIndex);
        if (onCurrentSelectionChangedListener != null) {
            onCurrentSelectionChangedListener.onCurrentSelectionChanged(quantitiesGridAdapter.getSelectedQuantity(), quantitiesGridAdapter.getSelectedEmployee(), quantitiesGridAdapter.getSelectedDate());
        }

        if (onCellLongClickListener != null) {
            int cellViewType = quantitiesGridAdapter.getViewType(rowIndex, columnIndex);
            switch (cellViewType) {
                case VIEW_TYPE_DATE:
                    date = quantitiesGridAdapter.getDateAt(columnIndex);
                    if (date != null) {
                        onCellLongClickListener.onDateLongClick(date);
                    }
                    break;

                case VIEW_TYPE_QUANTITY:
                    quantity = quantitiesGridAdapter.getQuantityAt(rowIndex);
                    if (quantity != null) {
                        onCellLongClickListener.onQuantityLongClick(quantity);
                    }
                    break;

                case VIEW_TYPE_EMPLOYEE:
                    employee = quantitiesGridAdapter.getEmployeeAt(rowIndex);
                    if (employee != null) {
                        onCellLongClickListener.onEmployeeLongClick(employee);
                    }
                    break;

                case VIEW_TYPE_QUANTITY_ITEM:
                    // Passes false as isItemClick; see cellLongClickManager for the value that
                    // reaches the callback.
                    cellLongClickManager(rowIndex, columnIndex, false);
                    break;
            }
        }

        invalidate();
    }

    /**
     * Only reached while onCellClickListener is non-null, which triggerCellClick checks before
     * calling it.
     */
    private void cellClickManager(int rowIndex, int columnIndex) {
        HRProductionQuantityItemData2 quantityItem = quantitiesGridAdapter.getItemDataAt(rowIndex, columnIndex);
        if (quantityItem != null) {
            // Existing Quantity Item click
            onCellClickListener.onQuantityItemClick(quantityItem);
        } else {
            //Empty Cell Click
            IHRDate date = quantitiesGridAdapter.getDateAt(columnIndex);
            HRCompanyProductionQuantity quantity = quantitiesGridAdapter.getQuantityAt(rowIndex);
            HRRequestEmployeeDetailTMW employee = quantitiesGridAdapter.getEmployeeAt(rowIndex);

            // When the row has neither a quantity nor an employee, the empty-cell click produces
            // no callback.
            if (quantity != null) {
                onCellClickListener.onEmptyCellClick(quantity, date);
            } else if (employee != null) {
                onCellClickListener.onEmptyCellClick(employee, date);
            }
        }
    }

    /**
     * Only reached while onCellLongClickListener is non-null, which triggerCellLongClick checks
     * before calling it.
     */
    private void cellLongClickManager(int rowIndex, int columnIndex, boolean isItemClick) {
        HRProductionQuantityItemData2 quantityItem = quantitiesGridAdapter.getItemDataAt(rowIndex, columnIndex);

        if (quantityItem != null) {
            // Existing Quantity Item long click
            onCellLongClickListener.onQuantityItemLongClick(quantityItem);
        } else {
            //Empty Cell Long Click
            IHRDate date = quantitiesGridAdapter.getDateAt(columnIndex);
            HRCompanyProductionQuantity quantity = quantitiesGridAdapter.getQuantityAt(rowIndex);
            HRRequestEmployeeDetailTMW employee = quantitiesGridAdapter.getEmployeeAt(rowIndex);

            if (quantity != null) {
                // The row's quantity is already known to be non-null here, so the expression is
                // true for either input: called with false, !false already makes it true.
                isItemClick = !isItemClick || quantitiesGridAdapter.getQuantityAt(rowIndex) != null;
                onCellLongClickListener.onEmptyCellLongClick(quantity, date, isItemClick);
            } else if (employee != null) {
                // Reached only when the quantity is null and the employee is non-null, so this
                // also evaluates to true for either input.
                isItemClick = !isItemClick || quantitiesGridAdapter.getEmployeeAt(rowIndex) != null;
                onCellLongClickListener.onEmptyCellLongClick(employee, date, isItemClick);
            }
        }
    }

    /**
     * Returns the view width minus the widths of the first visibleColumns columns, as measured by
     * getColumnWidthFromAdapter: a width of 1080 with columns of 200 and 150 and visibleColumns 2
     * gives 730. The result can be negative if the columns are wider than the view.
     */
    public int getInputPanelWidth(int visibleColumns) {
        int measuredWidth = getWidth();
        for (int i = 0; i < visibleColumns; i++) {
            measuredWidth -= getColumnWidthFromAdapter(i);
        }
        return measuredWidth;
    }

    /**
     * Returns the index of the column whose date has the same Julian day as the adapter's selected
     * date, after scrolling to it smoothly or at once; it returns -1 with no scroll when there is
     * no selected date or no column matches. scrollOption is passed on unchanged to the scroll
     * call.
     */
    public int scrollToSelectedDate(boolean smooth, boolean scrollOption) {
        int colIndex = -1;
        if (quantitiesGridAdapter.getSelectedDate() != null) {
            // Column 0 holds the row headers, so the search starts from column 1
            for (int i = 1; i < quantitiesGridAdapter.getColumnCount(); i++) {
                // Columns without a date are skipped rather than dereferenced.
                if(quantitiesGridAdapter.getDateAt(i) != null) {
                    if (quantitiesGridAdapter.getDateAt(i).getJulianDay() == quantitiesGridAdapter.getSelectedDate().getJulianDay()) {
                        colIndex = i;
                        if (smooth) {
                            smoothScrollToColumn(colIndex, scrollOption);
                        } else {
                            scrollToColumn(colIndex, scrollOption);
                        }
                        return colIndex;
                    }
                }
            }
        }
        return colIndex;
    }

    /**
     * Draws the employee row header: an optional selection fill, the friendly full name, then a
     * lock-state icon near the right edge.
     */
    public void drawEmployee(int rowIndex, Canvas canvas, float cellLeftBound, float cellTopBound, float cellRightBound, float cellBottomBound, Paint paint, float x, float y) {
        HRRequestEmployeeDetailTMW employee = quantitiesGridAdapter.getEmployeeAt(rowIndex);
        if (employee != null) {
            boolean isCurrentEmployee = false;
            if (quantitiesGridAdapter.getSelectedEmployee() != null) {
                // An employee counts as selected when the hash codes of the two identifiers are
                // equal.
                isCurrentEmployee = (employee.getEmpIdent().hashCode() == quantitiesGridAdapter.getSelectedEmployee().getEmpIdent().hashCode());
            }

            if (isCurrentEmployee) {
                canvas.drawRect(cellLeftBound, cellTopBound, cellRightBound, cellBottomBound, selectedRowItemsPaint);
            }
            String friendlyFullName = employee.getSbjInfo().getFriendlyFullName(getContext());
            // Names longer than 25 characters are cut to their first 21 and followed by "...",
            // giving 24 characters; names of 25 or fewer are drawn unchanged.
            if(friendlyFullName.length() > 25) {
                friendlyFullName = friendlyFullName.substring(0,21).concat("...");
            }
            canvas.drawText(friendlyFullName, x, y, paint);


            // Being locked by another user takes precedence over isLocked; the unlocked icon is
            // used only when neither flag is set.
            Drawable drawableToUse = unlockedEmployeeDrawable;
            if(employee.isLockedByAnotherUser()) {
                drawableToUse = lockedByAnotherEmployeeDrawable;
            } else if(employee.isLocked()) {
                drawableToUse = lockedByMeEmployeeDrawable;
            }

            Bitmap bitmap = RoundedDrawable.drawableToBitmap(drawableToUse);
            // The icon's left edge sits two horizontal paddings inside the right border, and its
            // top is placed so the bitmap is centred vertically in the cell.
            canvas.drawBitmap(bitmap, cellRightBound - 2 * cellPaddingHorizontal, (cellTopBound + cellBottomBound - bitmap.getHeight()) / 2, null);
        }

    }
}
