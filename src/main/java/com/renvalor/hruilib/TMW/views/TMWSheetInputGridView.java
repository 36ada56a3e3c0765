/*
 * Draws a timesheet grid on top of DataGridView, with a date header row, a side column of entity
 * tuples or employees, and body cells showing worked hours or from–to times. setAdapter accepts
 * only a TeamworkDiaryAdapter, and that adapter supplies the data, the view type of each cell and
 * the current selection. drawCellByType reads the selection to paint highlights, and
 * getDecoratorByViewType styles cells by view type for drawing and for the width and height
 * measurements. A click or long click updates the adapter's selection, reports the new selection,
 * dispatches a typed callback for the kind of cell touched, and then invalidates so the highlights
 * are redrawn. setConfig must be called before hours cells with a non-zero duration are drawn,
 * since their formatting reads the config.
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
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.paint.PaintUtils;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.IHREntityIdent;
import com.renvalor.hrobjects.GTL.HRCompanyConfigTMW;
import com.renvalor.hrobjects.GTL.HREntitiesMgr;
import com.renvalor.hrobjects.GTL.HREntitiesTupleTMW;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL_TMW;
import com.renvalor.hrobjects.GTL.HRRequestEmployeeDetailTMW;
import com.renvalor.hrobjects.GTL.HRTimesheetItemData;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.adapters.TeamworkDiaryAdapter;
import com.renvalor.hruilib.TMW.adapters.TeamworkDiaryEmployeeDataGridAdapter;
import com.renvalor.zcontrolslib.datagrid.DataGridDecorator;
import com.renvalor.zcontrolslib.datagrid.DataGridView;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;
import com.renvalor.zcontrolslib.utlis.TypefaceHelper;

import java.util.ArrayList;

/**
 * Extends DataGridView and overrides its hooks for row, column and view-type decorators, cell
 * drawing, size measurement and click triggering.
 */
public class TMWSheetInputGridView extends DataGridView {

    /**
     * These view-type codes come back from the adapter's getViewType and select a branch both in
     * drawCellByType and in the click dispatch; getDecoratorByViewType groups them into header,
     * content and side-header styles.
     */
    public static final int VIEW_TYPE_DATE = 0;
    public static final int VIEW_TYPE_HOURS = 1;
    public static final int VIEW_TYPE_FROM_TO = 2;
    public static final int VIEW_TYPE_ENTITIES_TUPLE = 3;
    public static final int VIEW_TYPE_EMPLOYEE = 4;
    public static final int VIEW_TYPE_EMPLOYEE_HOURS = 5;

    private static final IHRInterval zeroInterval = HRInterval.zero();

    /**
     * Padding in pixels, read from dimension resources in init; the horizontal value offsets
     * LEFT-aligned text and is added twice to each measured column width.
     */
    private int cellPaddingHorizontal;
    /**
     * Added twice, once above and once below, to each measured row height.
     */
    private int cellPaddingVertical;
    /**
     * Used only for measuring text in the width and height methods, never for drawing; each
     * measurement reconfigures it through a decorator, so no earlier state carries over.
     */
    private Paint paint = new Paint();

    /**
     * Reused by every measurement so that no Rect is allocated per call.
     */
    private Rect textBounds;

    private Resources res;
    /**
     * Translucent fill painted under the content of selected cells and rows, before any text, so
     * the text stays readable.
     */
    private Paint selectedRowItemsPaint;
    /**
     * Red fill that covers the whole cell for items of the Event worked type, in place of any
     * text.
     */
    private Paint alldayItemsPaint;
    /**
     * Format string that takes two arguments, the start time text and the end time text.
     */
    private String fromToFormat;
    private OnCellClickListener onCellClickListener;
    private OnCellLongClickListener onCellLongClickListener;
    private OnCurrentSelectionChangedListener onCurrentSelectionChangedListener;

    /**
     * Typed reference to the adapter, set in setAdapter and null before it; the drawing, measuring
     * and click paths all dereference it.
     */
    private TeamworkDiaryAdapter diaryAdapter;
    /**
     * Read only when formatting hours cells, to choose between cents and interval text and to get
     * the number of decimals.
     */
    private HRCompanyConfigTMW config;
    /**
     * One of these three icons is drawn at the right edge of each employee side header, chosen by
     * the lock state in drawEmployee.
     */
    private Drawable unlockedEmployeeDrawable;
    private Drawable lockedByMeEmployeeDrawable;
    private Drawable lockedByAnotherEmployeeDrawable;
    /**
     * HR code of the entity type that tuple side headers leave out; it stays 0 until
     * setMainEntityType is called.
     */
    private int mainEntityCode;


    public TMWSheetInputGridView(Context context) {
        super(context);
        init(context, null);
    }

    public TMWSheetInputGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void setOnCellClickListener(OnCellClickListener onCellClickListener) {
        this.onCellClickListener = onCellClickListener;
    }

    public void setOnCellLongClickListener(OnCellLongClickListener onCellLongClickListener) {
        this.onCellLongClickListener = onCellLongClickListener;
    }

    public void setOnCurrentSelectionChangedListener(OnCurrentSelectionChangedListener onCurrentSelectionChangedListener) {
        this.onCurrentSelectionChangedListener = onCurrentSelectionChangedListener;
    }

    /**
     * Keeps only the numeric HR code, because drawCellByType compares codes and not type objects.
     */
    public void setMainEntityType(IHREntity.EntityType mainEntityType) {
        this.mainEntityCode = mainEntityType.getHRcode();
    }

    /**
     * Called by both constructors, so resources, paddings, paints and icons are ready whichever
     * constructor the inflater uses.
     */
    private void init(Context context, AttributeSet attrs) {
        textBounds = new Rect();
        res = context.getResources();
        cellPaddingVertical = (int) res.getDimension(R.dimen.sheet_cell_vertical_padding);
        cellPaddingHorizontal = (int) res.getDimension(R.dimen.sheet_cell_horizontal_padding);

        // Set up default paints.
        selectedRowItemsPaint = new Paint();
        // adjustAlpha takes the theme's main dark colour and returns it with its alpha reduced by
        // the resource factor; despite its name, the local holds a full colour int.
        float alphaReduce = ResourcesCompat.getFloat(res, R.dimen.alpha_emphasis_low);
        int alpha = PaintUtils.adjustAlpha(res.getColor(R.color.color_theme_main_dark), alphaReduce);
        selectedRowItemsPaint.setColor(alpha);

        fromToFormat = res.getString(R.string.teamwork_sheet_cells_from_to_format);

        alldayItemsPaint = new Paint();
        alldayItemsPaint.setColor(res.getColor(R.color.color_theme_red));

        unlockedEmployeeDrawable = ContextCompat.getDrawable(context, R.drawable.icon_e91d__z_unlock_2);
        lockedByMeEmployeeDrawable = ContextCompat.getDrawable(context, R.drawable.icon_ed03__z_lock_2);
        lockedByAnotherEmployeeDrawable  = ContextCompat.getDrawable(context, R.drawable.icon_ed03__z_lock_2);
    }

    /**
     * Rejects any adapter of another type with an IllegalStateException before delegating, so
     * diaryAdapter and the adapter held by the base class are always the same object.
     */
    @Override
    public void setAdapter(IDataGridAdapter adapter) {
        if (!(adapter instanceof TeamworkDiaryAdapter)) {
            throw new IllegalStateException(String.format("The adapter must be an instance of %1$s.",
                    TeamworkDiaryAdapter.class.toString()));
        }
        diaryAdapter = (TeamworkDiaryAdapter)adapter;
        super.setAdapter(adapter);
    }


    @Override
    protected DataGridDecorator getDecoratorRow(int row) {
        return null; // No row-specific decorator.
    }

    @Override
    protected void drawCellByType(Canvas canvas, int row, int col, float start_x, float start_y, float end_x, float end_y,
                                  int viewType, Paint paint) {
        HRTimesheetItemData itemData;
        // Centres one line of text vertically. For example, with start_y 0, end_y 100, descent 5
        // and ascent -15, the result is (0 + 100 + 5 + 15) / 2 = 60.
        float baseline_y = (start_y + end_y + paint.descent() - paint.ascent()) / 2;
        float baseline_x=0;

        // Set paint typeface default.
        paint.setTypeface(TypefaceHelper.TYPEFACE_DEFAULT);
        // The alignment was set on the paint by the decorator for this view type: CENTER for dates
        // and content, LEFT for side headers. The x anchor follows it, padded inward for LEFT and
        // RIGHT.
        Paint.Align align = paint.getTextAlign();
        switch (align) {
            case LEFT:
                baseline_x = start_x + cellPaddingHorizontal;
                break;
            case CENTER:
                baseline_x = (start_x + end_x) / 2;
                break;
            case RIGHT:
                baseline_x = end_x - cellPaddingHorizontal;
                break;
        }

        switch (viewType) {
            // Header cells index dates by column. A null date draws nothing, and Saturday or
            // Sunday dates are drawn with the paint recoloured red.
            case VIEW_TYPE_DATE:
                IHRDate date = diaryAdapter.getDateAt(col);
                if (date != null) {
                    if (diaryAdapter.getSelectedDate() != null) {
                        date.getJulianDay();
                        diaryAdapter.getSelectedDate().getJulianDay();
                    }
                    String formattedDate = date.toString("EEE d");
                    if (date.isSaturday() || date.isSunday()) {
                        paint.setColor(res.getColor(R.color.color_theme_red));
                        canvas.drawText(formattedDate, baseline_x, baseline_y, paint);
                    } else {
                        canvas.drawText(formattedDate, baseline_x, baseline_y, paint);
                    }
                }
                break;
            // Hours cell. The selection highlight goes first so that anything drawn later sits on
            // top. Event items fill the cell red. Other items show their duration unless it is
            // zero, as cents text with the configured number of decimals when the config asks for
            // HoursCents, and otherwise as the interval's own text.
            case VIEW_TYPE_HOURS:
                if (diaryAdapter.isSelectedCell(row, col))
                    canvas.drawRect(start_x, start_y, end_x, end_y, selectedRowItemsPaint);

                itemData = diaryAdapter.getItemDataAt(row, col);
                if (itemData != null) {
                    switch (itemData.getWorkedTypeId()) {
                        case Event:
                            canvas.drawRect(start_x, start_y, end_x, end_y, alldayItemsPaint);
                            break;
                        default:
                            IHRInterval dailyHours = itemData.getWorkedDuration();
                            if (!dailyHours.isZero()) {
                                String hoursText;
                                if (config.getHoursViewFormat() == IHRInterval.Format.HoursCents) {
                                    hoursText = dailyHours.getFormattedCentsValue(config.getHoursCentNumberOfDecimals());
                                } else {
                                    hoursText = dailyHours.toString();
                                }
                                canvas.drawText(hoursText, baseline_x, baseline_y, paint);
                            }
                            break;
                    }
                }
                break;
            // From–to cell. Nothing beyond the selection highlight is drawn unless the item has
            // both a start and an end time; Event items again get the red fill instead of text.
            case VIEW_TYPE_FROM_TO:
                if (diaryAdapter.isSelectedCell(row, col))
                    canvas.drawRect(start_x, start_y, end_x, end_y, selectedRowItemsPaint);
                itemData = diaryAdapter.getItemDataAt(row, col);
                if (itemData != null && itemData.getStartTime() != null && itemData.getEndTime() != null) {
                    switch (itemData.getWorkedTypeId()) {
                        case Event:
                            canvas.drawRect(start_x, start_y, end_x, end_y, alldayItemsPaint);
                            break;
                        default:
                            String hoursText = String.format(fromToFormat, itemData.getStartTime().toString(),
                                    itemData.getEndTime().toString());
                            canvas.drawText(hoursText, baseline_x, baseline_y, paint);
                            break;
                    }
                }
                break;
            // Tuple side header. Selection is matched by comparing hash codes with the adapter's
            // selected tuple. Then one line is drawn for each entity that is configured for the
            // tuple's company, is present in the tuple and is not the main entity.
            case VIEW_TYPE_ENTITIES_TUPLE:
                HREntitiesTupleTMW tuple = diaryAdapter.getTupleAt(row);
                if (tuple != null) {
                    if ((diaryAdapter.getSelectedTuple()) != null && tuple.hashCode() == diaryAdapter.getSelectedTuple().hashCode())
                        canvas.drawRect(start_x, start_y, end_x, end_y, selectedRowItemsPaint);
                    // Line count used only for vertical centring, never below 1. With 4 idents,
                    // count is 3 and the first baseline moves up by (3 - 1) × textHeight / 2,
                    // which is one line height.
                    int count = Math.max(1, tuple.getSortedIdents().size() - 1);
                    float textHeight = paint.descent() - paint.ascent();
                    baseline_y = baseline_y - (count - 1) * textHeight / 2;

                    // Get the entities configured for the tuple's company; the main entity is skipped below.
                    HRModuleConfigGTL_TMW moduleConfig = (HRModuleConfigGTL_TMW)tuple.getModule().getModuleConfig();
                    HREntitiesMgr entitiesMgr = moduleConfig.getEntitiesManager(tuple.getCompanyId());
                    ArrayList<HREntitiesMgr.EntityItem> entitiesWithoutEmployee = entitiesMgr.getEntities();

                    for (int i=0; i<entitiesWithoutEmployee.size(); i++) {
                        HREntitiesMgr.EntityItem entityItem = entitiesWithoutEmployee.get(i);
                        int entityCode = entityItem.getType().getHRcode();
                        if (entityCode != mainEntityCode && tuple.getIdentsMap().containsKey(entityCode)) {
                            IHREntityIdent ident = tuple.getIdentsMap().get(entityCode);
                            String text = ident.getDescription();
                            // Descriptions longer than 25 characters keep their first 21 and gain
                            // "...". A 30-character description becomes 24 characters.
                            if (text.length() > 25) {
                                text = text.substring(0, 21).concat("...");
                            }
                            canvas.drawText(text, baseline_x, baseline_y, paint);
                            // Moves down one line only after a line is actually drawn, so skipped
                            // entities leave no gaps.
                            baseline_y += textHeight;
                        }
                    }
                }
                break;
            case VIEW_TYPE_EMPLOYEE:
                // Passes the grid row unchanged as the adapter's employee index.
                drawEmployee(row, canvas, start_x, start_y, end_x, end_y, paint, baseline_x, baseline_y);
                break;
            case VIEW_TYPE_EMPLOYEE_HOURS:
                // Maps the grid row to the adapter's employee index as row × 2 - 1; grid row 3,
                // for example, draws employee index 5.
                drawEmployee(row * 2 - 1, canvas, start_x, start_y, end_x, end_y, paint, baseline_x, baseline_y);
                break;
            default:
                // Any other view type gets only the selection highlight.
                if (diaryAdapter.isSelectedCell(row, col))
                    canvas.drawRect(start_x, start_y, end_x, end_y, selectedRowItemsPaint);
                break;
        }
    }


    @Override
    protected DataGridDecorator getDecoratorByViewType(int viewType) {
        // A new decorator is built on every call. View types not listed keep the decorator's
        // default properties.
        DataGridDecorator decorator = new DataGridDecorator();
        switch (viewType) {
            case VIEW_TYPE_DATE:
                // Date and select date cells headers.
                decorator.setTextAlign(Paint.Align.CENTER);
                decorator.setTextSize((int)res.getDimension(R.dimen.sheet_date_header_text_size));
                decorator.setTextColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorOnPrimary));
                decorator.setBorderWidth(0);
                break;
            case VIEW_TYPE_HOURS:
            case VIEW_TYPE_FROM_TO:
                // From to and total hours cells (content).
                decorator.setTextAlign(Paint.Align.CENTER);
                decorator.setTextSize((int)res.getDimension(R.dimen.sheet_cells_text_size));
                decorator.setTextColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorOnPrimary));
                decorator.setBorderWidth(res.getDimension(R.dimen.sheet_cell_border_width));
                decorator.setBorderColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorComponentStroke));
                break;
            case VIEW_TYPE_ENTITIES_TUPLE:
            case VIEW_TYPE_EMPLOYEE:
            case VIEW_TYPE_EMPLOYEE_HOURS:
                // Side headers.
                decorator.setTextAlign(Paint.Align.LEFT);
                decorator.setTextSize((int)res.getDimension(R.dimen.sheet_rows_header_text_size));
                decorator.setTextColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorOnPrimary));
                decorator.setBorderWidth(0);
                break;
        }

        return decorator;
    }

    @Override
    protected DataGridDecorator getDecoratorColumn(int column) {
        // Column 0 holds the side headers, which get the primary theme background and no border;
        // returning null leaves the other columns without column-specific properties.
        if (column == 0) {
            // Side headers.
            DataGridDecorator decorator = new DataGridDecorator();
            decorator.setBackgroundColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorPrimary));
            decorator.setBorderWidth(0);
            return decorator;
        } else {
            return null; // the other columns have no specific properties
        }
    }

    @Override
    protected int getColumnWidthFromAdapter(int column) {
        // Width is the pixel width of the adapter's widest text for the column, measured with the
        // text properties of the matching decorator, plus padding on both sides. A text 80 px wide
        // with 8 px padding gives 96.
        String text = diaryAdapter.getColumnMaxText(column);
        DataGridDecorator decorator;
        if (column == 0) {
            //Side header
            if (diaryAdapter instanceof TeamworkDiaryEmployeeDataGridAdapter) {
                decorator = getDecoratorByViewType(VIEW_TYPE_ENTITIES_TUPLE);
            } else {
                decorator = getDecoratorByViewType(VIEW_TYPE_EMPLOYEE);
            }
        } else {
            // Body columns are measured with the from–to decorator when the adapter's input type
            // is FromTo, and with the hours decorator otherwise.
            switch (diaryAdapter.getInputType()) {
                case FromTo:
                    decorator = getDecoratorByViewType(VIEW_TYPE_FROM_TO);
                    break;
                default:
                    decorator = getDecoratorByViewType(VIEW_TYPE_HOURS);
                    break;
            }
        }
        decorator.initProperties(paint, DataGridDecorator.DecoratorType.TEXT);
        paint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds.width() + cellPaddingHorizontal * 2;
    }

    @Override
    protected int getRowHeightFromAdapter(int row) {
        // Height is the measured text height times the number of lines in the adapter's tallest
        // text, plus vertical padding twice. For "A\nB\nC" with bounds height 14 and padding 6,
        // that is 14 × 3 + 12 = 54. Java's split drops trailing empty strings, so "A\n" counts as
        // one line.
        String text = diaryAdapter.getRowMaxText(row);
        int numberOfRows = text.split("\n").length;
        DataGridDecorator decorator;
        // Row 0 is the date header, so it is measured with the date decorator and its own text
        // size.
        if (row == 0) {
            decorator = getDecoratorByViewType(VIEW_TYPE_DATE);
        } else {
            switch (diaryAdapter.getInputType()) {
                case FromTo:
                    decorator = getDecoratorByViewType(VIEW_TYPE_FROM_TO);
                    break;
                default:
                    decorator = getDecoratorByViewType(VIEW_TYPE_HOURS);
                    break;
            }
        }
        decorator.initProperties(paint, DataGridDecorator.DecoratorType.TEXT);
        paint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds.height() * numberOfRows + cellPaddingVertical * 2;
    }

    @Override
    protected void triggerCellClick(int row, int col) {
        // Order matters: the adapter's selection is updated before the selection listener reads it
        // back, and the typed callbacks run before the redraw.
        super.triggerCellClick(row, col);

        // Update the selected data.
        diaryAdapter.updateSelectedData(row, col);

        if (onCurrentSelectionChangedListener != null) {
            onCurrentSelectionChangedListener.onCurrentSelectionChanged(
                    diaryAdapter.getSelectedTuple(),
                    diaryAdapter.getSelectedEmployee(),
                    diaryAdapter.getSelectedDate());
        }

        // Triggering the listener event.
        if (onCellClickListener != null) {
            // Typed callbacks fire only if a click listener is set. VIEW_TYPE_EMPLOYEE_HOURS and
            // unlisted view types fire none, though the selection is still updated and reported.
            int viewType = diaryAdapter.getViewType(row, col);
            switch (viewType) {
                case VIEW_TYPE_DATE:
                    IHRDate date = diaryAdapter.getDateAt(col);
                    if (date != null) {
                        onCellClickListener.onDateClick(date);
                    }
                    break;
                case VIEW_TYPE_HOURS:
                    // The boolean tells cellClickManager that this is an hours cell, which changes
                    // how the editable flag is computed for empty cells.
                    cellClickManager(row, col, true);
                    break;
                case VIEW_TYPE_FROM_TO:
                    cellClickManager(row, col, false);
                    break;
                case VIEW_TYPE_ENTITIES_TUPLE:
                    // The callback receives the tuple from getTupleReference, not getTupleAt, and
                    // is skipped when that is null.
                    HREntitiesTupleTMW tuple = diaryAdapter.getTupleReference(row);
                    if (tuple != null) {
                        onCellClickListener.onTupleClick(tuple);
                    }
                    break;
                case VIEW_TYPE_EMPLOYEE:
                    HRRequestEmployeeDetailTMW employee = diaryAdapter.getEmployeeReference(row);
                    if (employee != null) {
                        onCellClickListener.onEmployeeClick(employee);
                    }
                    break;
            }
        }

        // Schedules a redraw so that the new selection highlight appears.
        invalidate();
        // Update the selected data.
        diaryAdapter.updateSelectedData(row, col);
    }

    @Override
    protected void triggerCellLongClick(int row, int col) {
        // Follows the same steps as triggerCellClick, except that typed callbacks go to the
        // long-click listener.
        super.triggerCellLongClick(row, col);

        // Update the selected data.
        diaryAdapter.updateSelectedData(row, col);

        if (onCurrentSelectionChangedListener != null) {
            onCurrentSelectionChangedListener.onCurrentSelectionChanged(
                    diaryAdapter.getSelectedTuple(),
                    diaryAdapter.getSelectedEmployee(),
                    diaryAdapter.getSelectedDate());
        }

        // Triggering the listener event.
        if (onCellLongClickListener != null) {
            int viewType = diaryAdapter.getViewType(row, col);
            switch (viewType) {
                case VIEW_TYPE_DATE:
                    IHRDate date = diaryAdapter.getDateAt(col);
                    if (date != null) {
                        onCellLongClickListener.onDateLongClick(date);
                    }
                    break;
                case VIEW_TYPE_HOURS:
                    cellLongClickManager(row, col, true);
                    break;
                case VIEW_TYPE_FROM_TO:
                    cellLongClickManager(row, col, false);
                    break;
                case VIEW_TYPE_ENTITIES_TUPLE:
                    HREntitiesTupleTMW tuple = diaryAdapter.getTupleReference(row);
                    if (tuple != null) {
                        onCellLongClickListener.onTupleLongClick(tuple);
                    }
                    break;
                case VIEW_TYPE_EMPLOYEE:
                    HRRequestEmployeeDetailTMW employee = diaryAdapter.getEmployeeReference(row);
                    if (employee != null) {
                        onCellLongClickListener.onEmployeeLongClick(employee);
                    }
                    break;
            }
        }

        invalidate();
    }



    /**
     * Called by the trigger cell click to discover what has been clicked. If the cell holds an item, the item click is
     * notified; otherwise an empty cell click is notified for the row's tuple or employee.
     * @param isHoursCell true for hours cells: the empty cell is then editable only if the row has a tuple or employee.
     */
    private void cellClickManager(int row, int col, boolean isHoursCell) {
        HRTimesheetItemData itemData = diaryAdapter.getItemDataAt(row,col);
        if (itemData != null){
            onCellClickListener.onTimesheetItemClick(itemData);

        } else {
            // Empty cell. The tuple reference is checked before the employee reference; when the
            // row has neither, no callback fires.
            IHRDate date = diaryAdapter.getDateAt(col);
            HREntitiesTupleTMW tuple = diaryAdapter.getTupleReference(row);
            HRRequestEmployeeDetailTMW employee = diaryAdapter.getEmployeeReference(row);
            if (tuple != null) {
                // A from–to cell is always editable. An hours cell is editable only when
                // getTupleAt also returns a tuple for the row, beyond the reference found above.
                boolean isEditable = !isHoursCell || diaryAdapter.getTupleAt(row) != null;
                onCellClickListener.onEmptyCellClick(tuple, date, isEditable);
            } else if (employee != null) {
                // Same rule for employee rows, using getEmployeeAt.
                boolean isEditable = !isHoursCell || diaryAdapter.getEmployeeAt(row) != null;
                onCellClickListener.onEmptyCellClick(employee, date, isEditable);
            }
        }
    }

    /**
     * Long-click counterpart of cellClickManager with the same branching and editable rule. Its
     * only caller checks that the long-click listener is non-null first.
     */
    private void cellLongClickManager(int row, int col, boolean isHoursCell) {
        HRTimesheetItemData itemData = diaryAdapter.getItemDataAt(row,col);
        if (itemData != null){
            onCellLongClickListener.onTimesheetItemLongClick(itemData);

        } else {
            IHRDate date = diaryAdapter.getDateAt(col);
            HREntitiesTupleTMW tuple = diaryAdapter.getTupleReference(row);
            HRRequestEmployeeDetailTMW employee = diaryAdapter.getEmployeeReference(row);
            if (tuple != null) {
                boolean isEditable = !isHoursCell || diaryAdapter.getTupleAt(row) != null;
                onCellLongClickListener.onEmptyCellLongClick(tuple, date, isEditable);
            } else if (employee != null) {
                boolean isEditable = !isHoursCell || diaryAdapter.getEmployeeAt(row) != null;
                onCellLongClickListener.onEmptyCellLongClick(employee, date, isEditable);
            }
        }
    }


    /**
     * Provides the number of pixels left for the input element: the view width minus the widths of the
     * columns before the given one.
     */
    public int getInputPanelWidth(int columnNumber) {
        // Column widths are re-measured on each call rather than cached. With a view width of 1080
        // and columns 0 and 1 measuring 200 and 120, column 2 gives 760; column 0 gives the full
        // width, and the result goes negative if the columns are wider than the view.
        int width = getWidth();
        for (int i=0; i<columnNumber; i++) {
            width -= getColumnWidthFromAdapter(i);
        }
        return width;
    }

    /**
     * Scrolls to the column whose date matches the selected date, comparing Julian days.
     * @return the column index, or -1 if there is no selected date or no matching column.
     */
    public int scrollToSelectedDate(boolean smooth, boolean onTop){
        // try to retrieve the index for the selected date
        int index = -1;

        // Without a selected date, nothing scrolls and -1 is returned.
        if (diaryAdapter.getSelectedDate() != null) {
            // Scanning starts at column 1 because column 0 is the side header, and the first match
            // wins. Every column scanned before a match must return a non-null date.
            for (int col = 1; col < diaryAdapter.getColumnCount(); col++) {
                if (diaryAdapter.getDateAt(col).getJulianDay() == diaryAdapter.getSelectedDate().getJulianDay()) {
                    index = col;
                    if (smooth) {
                        smoothScrollToColumn(index, onTop);
                    } else {
                        scrollToColumn(index,onTop);
                    }

                    break;
                }
            }
        }

        return index;
    }


    /**
     * Draws one employee side header. The row is highlighted when the employee's ident hash code
     * equals that of the adapter's selected employee. The friendly full name is truncated like
     * tuple descriptions, to 21 characters plus "...". A lock icon is then drawn at the right
     * edge.
     */
    public void drawEmployee(int row, Canvas canvas, float start_x, float start_y, float end_x, float end_y, Paint paint, float baseline_x, float baseline_y) {
        HRRequestEmployeeDetailTMW employee = diaryAdapter.getEmployeeAt(row);
        if (employee != null) {
            if ((diaryAdapter.getSelectedEmployee()) != null && employee.getEmpIdent().hashCode() == diaryAdapter.getSelectedEmployee().getEmpIdent().hashCode()) {
                canvas.drawRect(start_x, start_y, end_x, end_y, selectedRowItemsPaint);
            }
            String descriptionName = employee.getSbjInfo().getFriendlyFullName(getContext());
            if (descriptionName.length() > 25) {
                descriptionName = descriptionName.substring(0, 21).concat("...");
            }
            canvas.drawText(descriptionName, baseline_x, baseline_y, paint);

            Drawable drawable = unlockedEmployeeDrawable;
            // Being locked by another user takes priority over being locked; an employee that is
            // neither gets the unlocked icon.
            if (employee.isLockedByAnotherUser()){
                drawable = lockedByAnotherEmployeeDrawable;
            } else if (employee.isLocked()) {
                drawable = lockedByMeEmployeeDrawable;
            }
            // The icon is converted to a bitmap on every draw. It is placed 2 × horizontal padding
            // left of the cell's right edge and centred vertically: a 24 px bitmap in a cell
            // spanning 0 to 100 gets a top of (0 + 100 - 24) / 2 = 38.
            Bitmap bitmap = RoundedDrawable.drawableToBitmap(drawable);
            canvas.drawBitmap(bitmap, end_x - (2 * cellPaddingHorizontal), (start_y + end_y - bitmap.getHeight()) / 2, null);
        }
    }

    /**
     * Must be set before any hours cell with a non-zero duration is drawn, because that branch
     * reads the config without a null check.
     */
    public void setConfig(HRCompanyConfigTMW config) {
        this.config = config;
    }


    /**
     * Receives one callback per click, depending on the kind of cell. The two onEmptyCellClick
     * overloads are told apart by whether the row holds a tuple or an employee. isEditable is
     * false only for an hours cell in a row the adapter has no tuple or employee for.
     */
    public interface OnCellClickListener {
        void onDateClick(IHRDate date);
        void onTimesheetItemClick(HRTimesheetItemData timeData);
        void onEmptyCellClick(HREntitiesTupleTMW tuple, IHRDate date, boolean isEditable);
        void onEmptyCellClick(HRRequestEmployeeDetailTMW employee, IHRDate date, boolean isEditable);
        void onTupleClick(HREntitiesTupleTMW tuple);
        void onEmployeeClick(HRRequestEmployeeDetailTMW employee);
    }

    /**
     * Called after every click and long click with the adapter's selection as it stands after the
     * update; the date can be null, as the other code in this class checks.
     */
    public interface OnCurrentSelectionChangedListener {
        void onCurrentSelectionChanged(HREntitiesTupleTMW tuple, HRRequestEmployeeDetailTMW employee, IHRDate date);
    }

    /**
     * Long-click counterpart of OnCellClickListener, with the same meaning for each callback and
     * for isEditable.
     */
    public interface OnCellLongClickListener {
        void onDateLongClick(IHRDate date);
        void onTimesheetItemLongClick(HRTimesheetItemData timeData);
        void onEmptyCellLongClick(HREntitiesTupleTMW tuple, IHRDate date, boolean isEditable);
        void onEmptyCellLongClick(HRRequestEmployeeDetailTMW employee, IHRDate date, boolean isEditable);
        void onTupleLongClick(HREntitiesTupleTMW tuple);
        void onEmployeeLongClick(HRRequestEmployeeDetailTMW employee);
    }

    /**
     * Implements every click callback as a no-op, so a caller can subclass it and override only
     * the callbacks it needs.
     */
    public static class OnCellClickAdapter implements OnCellClickListener {
        @Override
        public void onDateClick(IHRDate date) {
        }
        @Override
        public void onTimesheetItemClick(HRTimesheetItemData timeData) {
        }
        @Override
        public void onEmptyCellClick(HREntitiesTupleTMW tuple, IHRDate date, boolean isEditable){
        }
        @Override
        public void onEmptyCellClick(HRRequestEmployeeDetailTMW employee, IHRDate date, boolean isEditable){
        }
        @Override
        public void onTupleClick(HREntitiesTupleTMW tuple) {
        }
        @Override
        public void onEmployeeClick(HRRequestEmployeeDetailTMW employee) {
        }
    }

    /**
     * Implements every long-click callback as a no-op, for the same partial-override use.
     */
    public static class OnCellLongClickAdapter implements OnCellLongClickListener {
        @Override
        public void onDateLongClick(IHRDate date) {
        }
        @Override
        public void onTimesheetItemLongClick(HRTimesheetItemData timeData) {
        }
        @Override
        public void onEmptyCellLongClick(HREntitiesTupleTMW tuple, IHRDate date, boolean isEditable){
        }
        @Override
        public void onEmptyCellLongClick(HRRequestEmployeeDetailTMW employee, IHRDate date, boolean isEditable){
        }
        @Override
        public void onTupleLongClick(HREntitiesTupleTMW tuple) {
        }
        @Override
        public void onEmployeeLongClick(HRRequestEmployeeDetailTMW employee) {
        }
    }

}
