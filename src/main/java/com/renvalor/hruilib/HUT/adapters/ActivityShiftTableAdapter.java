/*
 * Drives a date-by-employee table for ZTableAdapter: columns are dates and rows are employees from
 * ActivityShiftGridDataContainer. Each cell with items hosts a nested vertical list of schedule
 * items, while cells without items get a plain holder. The adapter registers itself as the
 * container's observer and turns each change callback into row, column or cell notifications,
 * dropping stored selection entries so they are rebuilt when bound. Per-cell selection is kept in
 * selectionStates, keyed by row and then by column. Binding seeds missing entries, while click
 * listeners and the public select and clear methods change them and repaint cell backgrounds. Row
 * headers show duration balances for the week of currentDate, which setCurrentDate must supply
 * first.
 */
package com.renvalor.hruilib.HUT.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.paint.PaintUtils;
import com.renvalor.hrinterfaces.HUT.IHRSchdGridItem;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.HUT.HREmployeeWeeklyDurationBalanceHUT;
import com.renvalor.hrobjects.HUT.HRJobOrderHUT;
import com.renvalor.hrobjects.HUT.HRPlanningFilter;
import com.renvalor.hrobjects.HUT.HRSchdGroupHUT;
import com.renvalor.hruilib.HUT.containers.ActivityShiftGridDataContainer;
import com.renvalor.hruilib.HUT.containers.ActivityShiftGridDataObservable;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;
import com.renvalor.zcontrolslib.zrecyclers.ztableview.ZTableAdapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class ActivityShiftTableAdapter extends ZTableAdapter<ActivityShiftTableAdapter.DateHolder, ActivityShiftTableAdapter.RowHeaderHolder, RecyclerView.ViewHolder> implements ActivityShiftGridDataObservable.ActivityShiftGridObserver {

    /**
     * Key for a partial row-header update; it is not referenced anywhere else in this class.
     */
    private static final String DURATION_BALANCE_PAYLOAD = "durationBalance";

    /**
     * Cell-level selection values stored in selectionStates and exchanged with OnClickListener's
     * cell callbacks.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {SELECTED_CELL_AS_SOURCE, SELECTED_CELL_AS_TARGET, UNSELECTED_CELL, UNCHANGED})
    public @interface GridCellSelectionState {}

    /**
     * Cell and item constants use distinct values (0, 1, 4 versus 2, 3, 5), so one int can carry
     * either kind and selectItem can branch on it.
     */
    public static final int SELECTED_CELL_AS_SOURCE = 0;
    public static final int SELECTED_CELL_AS_TARGET = 1;
    public static final int UNSELECTED_CELL = 4;

    /**
     * Item-level selection values; the nested cell adapter uses its own codes, which
     * resolveItemState and resolveCellStateFromItemState convert to and from.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {SELECTED_ITEM_AS_SOURCE, SELECTED_ITEM_AS_TARGET, UNSELECTED_ITEM, UNCHANGED})
    public @interface ItemSelectionState {}

    public static final int SELECTED_ITEM_AS_SOURCE = 2;
    public static final int SELECTED_ITEM_AS_TARGET = 3;
    public static final int UNSELECTED_ITEM = 5;

    /**
     * Returned by listeners to mean the selection is left as it is; it passes through
     * resolveItemState unchanged.
     */
    public static final int UNCHANGED = -1;

    /**
     * Source of every header, index and item lookup; until it is set, the count methods return
     * zero and isEmptyCell returns true.
     */
    private ActivityShiftGridDataContainer dataContainer;
    /**
     * External handler that decides the new selection state for each cell or item click; with none
     * set, clicks change nothing.
     */
    private OnClickListener onClickListener;

    /**
     * One pool shared by every cell's nested RecyclerView, so item views can be recycled across
     * cells instead of each cell inflating its own.
     */
    private RecyclerView.RecycledViewPool cellsViewPool = new RecyclerView.RecycledViewPool();

    /**
     * Outer key is the row and inner key is the column, with the selection state as the value.
     * SparseIntArray.get returns 0 for a missing column, and 0 is SELECTED_CELL_AS_SOURCE. That is
     * why ensureState seeds an entry before getState is read during binding.
     */
    private SparseArray<SparseIntArray> selectionStates = new SparseArray<>();

    /**
     * Created lazily by getUpperLeftCornerView; the two text views below stay null until then,
     * which is why their users check for null.
     */
    private View upperLeftCornerView;
    private TextView cornerMonthView;
    private TextView planGroupView;

    /**
     * Date whose week drives the row headers' duration balances; while it is null,
     * bindDurationBalance writes nothing.
     */
    private IHRDate currentDate;

    /**
     * Triggers a full rebind and then subscribes to the container's change callbacks, so later
     * updates arrive through the observer methods of this class.
     */
    public void setDataContainer(ActivityShiftGridDataContainer dataContainer) {
        this.dataContainer = dataContainer;

        notifyDataSetChanged();

        this.dataContainer.registerDataObserver(this);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

    @Override
    public DateHolder onCreateColumnViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hut_layout_activity_shift_grid_date_header, parent, false);

        return new DateHolder(view);

    }

    @Override
    public RowHeaderHolder onCreateRowViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hut_layout_activity_shift_grid_row_header, parent, false);

        return new RowHeaderHolder(view);

    }

    @Override
    public RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_activity_shift_grid_cell, parent, false);

        CellHolder holder = new CellHolder(view);
        holder.cellView.setRecycledViewPool(cellsViewPool);

        return holder;

    }

    @Override
    public RecyclerView.ViewHolder onCreateEmptyCellViewHolder(ViewGroup parent) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_empty_cell, parent, false);

        return new EmptyCellHolder(view);

    }

    /**
     * Formats the column's date with the "EEE dd" pattern, for example a short weekday name
     * followed by a two-digit day of the month.
     */
    @Override
    public void onBindColumnViewHolder(DateHolder holder, int column) {

        IHRDate dateHeader = dataContainer.getDateHeader(column);

        holder.dayText.setText(dateHeader.toString("EEE dd"));

    }

    /**
     * Sets the label and the duration texts, then colors the header so that rows whose employee
     * isEmpty stand out in the theme's primary color.
     */
    @Override
    public void onBindRowViewHolder(RowHeaderHolder holder, int row) {

        String headerTextString = dataContainer.getHeaderText(holder.itemView.getContext(), row);
        holder.rowHeaderText.setText(headerTextString);

        IHREmpIdent employee = dataContainer.getEmployeeHeader(row);

        Context context = holder.itemView.getContext();
        // Runs on every bind, so a recycled holder gets its duration texts refreshed for the
        // current week.
        bindDurationBalance(context, employee, holder);

        // rows without an employee get the primary theme color
        if(employee.isEmpty()) {
            holder.itemView.setBackgroundColor(ThemeColorHelper.getThemeColor(context, R.attr.colorPrimary));
        }
        else {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }


    }

    /**
     * Loads the items for this employee and date into the nested adapter, seeds the cell's
     * selection state, paints the background and attaches fresh listeners. The listeners capture
     * this bind's row, column and items.
     */
    @Override
    public void onBindCellViewHolder(RecyclerView.ViewHolder holder, int row, int column) {

        IHREmpIdent employee = dataContainer.getEmployeeHeader(row);
        IHRDate date = dataContainer.getDateHeader(column);

        List<IHRSchdGridItem> dayItems = dataContainer.getItemsOfDayEmployee(date, employee);

        CellHolder cellHolder = (CellHolder)holder;

        // Set before the items so the nested adapter already has the date when the new list
        // arrives.
        cellHolder.adapter.setReferenceDate(date);

        // A recycled holder may still show another cell's items, so a null list clears them
        // instead of leaving stale content.
        if(dayItems != null) {
            cellHolder.adapter.setItems(dayItems);
        }
        else {
            cellHolder.adapter.clearItems();
        }

        // Only creates an entry when none exists, so a selection made earlier survives rebinding
        // and scrolling.
        ensureState(row, column, UNSELECTED_CELL);

        updateBackground(holder, dayItems, row, column);

        cellHolder.adapter.setOnItemClickListener(new OnItemClickListener(holder, row, column, dayItems));

        OnCellClickListener listener = new OnCellClickListener(holder, employee, date, row, column, dayItems);

        holder.itemView.setOnClickListener(listener);
        holder.itemView.setOnLongClickListener(listener);
    }

    /**
     * Same selection seeding and click handling as item cells, but there is no nested list and the
     * listeners receive null items.
     */
    @Override
    public void onBindEmptyCellViewHolder(RecyclerView.ViewHolder holder, int row, int column) {

        IHREmpIdent employee = dataContainer.getEmployeeHeader(row);
        IHRDate date = dataContainer.getDateHeader(column);

        ensureState(row, column, UNSELECTED_CELL);

        updateBackground(holder, null, row, column);

        OnCellClickListener listener = new OnCellClickListener(holder, employee, date, row, column, null);

        holder.itemView.setOnClickListener(listener);
        holder.itemView.setOnLongClickListener(listener);

    }

    /**
     * Decides which holder type a position gets: true with no container or when the container
     * reports no items for that date and employee.
     */
    @Override
    public boolean isEmptyCell(int row, int column) {
        return dataContainer == null ||
                !dataContainer.hasItemsOfDayEmployee(dataContainer.getDateHeader(column), dataContainer.getEmployeeHeader(row));
    }

    @Override
    public int getRowsCount() {
        return dataContainer != null ? dataContainer.getEmployeesCount() : 0;
    }

    @Override
    public int getColumnsCount() {
        return dataContainer != null ? dataContainer.getDatesCount() : 0;
    }

    /**
     * Rows grow to fit the employee's busiest day. For example, a maximum of 3 items gives a span
     * of 3, while 0 items is raised to 1 so the row never collapses.
     */
    @Override
    public int getRowSpan(int row) {

        int rowSpan;

        if(dataContainer != null) {
            rowSpan = Math.max(dataContainer.getMaxItemsPerEmployee(dataContainer.getEmployeeHeader(row)), 1); // ensures minimum row span of 1
         } else {
            rowSpan = 1;
         }

        return rowSpan;
    }

    /**
     * Inflated once and cached; later calls return the same view and ignore the passed context and
     * parent.
     */
    @Override
    public View getUpperLeftCornerView(Context context, ViewGroup parent) {

        if(upperLeftCornerView == null) {
            upperLeftCornerView = LayoutInflater.from(context)
                    .inflate(R.layout.hut_layout_activity_grid_upper_left_corner_view, parent, false);

            cornerMonthView = upperLeftCornerView.findViewById(R.id.month);
            planGroupView = upperLeftCornerView.findViewById(R.id.plan_group);
        }

        return upperLeftCornerView;
    }

    /**
     * Data container changes management
     * **/

    @Override
    public void onChanged() {

        selectionStates.clear();

        notifyDataSetChanged();
    }

    /**
     * Refreshes one date column. Deleting that column from every row makes the rebound cells fall
     * back to UNSELECTED_CELL through ensureState.
     */
    @Override
    public void onDayChanged(IHRDate date) {

        int column = dataContainer.getDateIndex(date);

        notifyColumnHeaderChanged(column);

        for(int i = 0; i < selectionStates.size(); i++) {
            SparseIntArray rowSelections = selectionStates.valueAt(i);
            rowSelections.delete(column);
        }

        notifyCellsColumnChanged(column);

    }

    /**
     * The extra row is always inserted at, or removed from, position 0, above the other rows.
     */
    @Override
    public void onRequirementShown() {
        notifyRowAdded(0);
    }

    @Override
    public void onRequirementHidden() {
        notifyRowRemoved(0);
    }

    /**
     * Refreshes one employee's header and cells, discarding all selection entries of that row.
     */
    @Override
    public void onEmployeeChanged(IHREmpIdent employee) {

        int row = dataContainer.getEmployeeIndex(employee);

        notifyRowHeaderChanged(row);

        selectionStates.delete(row);

        notifyCellsRowChanged(row);
    }

    @Override
    public void onEmployeeRemoved(IHREmpIdent employee) {
        int row = dataContainer.getEmployeeIndex(employee);

        notifyRowRemoved(row);

        selectionStates.delete(row);
    }

    /**
     * Starts the new row with an empty column map, replacing any entry already stored under that
     * row index.
     */
    @Override
    public void onEmployeeAdded(IHREmpIdent employee) {
        int row = dataContainer.getEmployeeIndex(employee);

        notifyRowAdded(row);

        selectionStates.put(row, new SparseIntArray());
    }

    /**
     * Only one cell is invalidated; the null check skips rows for which no state was ever seeded.
     */
    @Override
    public void onDayEmployeeChanged(IHRDate date, IHREmpIdent employee) {

        int column = dataContainer.getDateIndex(date);
        int row = dataContainer.getEmployeeIndex(employee);

        if(selectionStates.get(row) != null)
            selectionStates.get(row).delete(column);

        notifyCellChanged(row, column);
    }

    /**
     * Only the plan group description is shown, and only once the corner view has been created.
     */
    public void setCurrentFilter(HRPlanningFilter currentFilter, HRSchdGroupHUT schdGroup, HRJobOrderHUT jobOrder, Context context) {

        if(planGroupView != null) {
            planGroupView.setText(schdGroup.getDescription());
        }
    }

    /** Utils **/

    public void setCurrentDate(IHRDate date, int firstVisibleItem, int lastVisibleItem, Context context) {
        // Acts only when the date falls outside the week of the stored date, so moving within one
        // week causes no refresh.
        if(currentDate == null || !currentDate.toWeekRange().containsDate(date)) {

            currentDate = date;

            // Rebinds row headers from firstVisibleItem up to, but not including, lastVisibleItem,
            // so their balances follow the new week.
            for(int i = firstVisibleItem; i < lastVisibleItem; i++) {
                notifyRowHeaderChanged(i);
            }

            if(cornerMonthView != null) {
                // Shows the new week number through the planner_week_of_year format string.
                cornerMonthView.setText(String.format(context.getString(R.string.planner_week_of_year), currentDate.getWeekOfYear()));
            }
        }
    }

    /**
     * Fills a row header's two duration texts for the week of currentDate. Rows whose employee
     * isEmpty get both texts cleared. A missing balance is shown as zero intervals. Each interval
     * is rendered with toString(0) and placed into the duration and difference format strings.
     */
    protected void bindDurationBalance(Context context, IHREmpIdent employeeHeader, RowHeaderHolder holder) {

        if(currentDate != null) {

            if(!employeeHeader.isEmpty()) {

                HREmployeeWeeklyDurationBalanceHUT balanceHUT = dataContainer.getDurationBalance(employeeHeader, currentDate);

                IHRInterval plannedDuration;
                IHRInterval workedDuration;
                IHRInterval durationDifference;
                if (balanceHUT != null) {
                    plannedDuration = balanceHUT.getWorkedDuration();
                    workedDuration = balanceHUT.getPlannedDuration();
                    durationDifference = balanceHUT.getDurationDifference();
                } else {
                    plannedDuration = HRInterval.zero();
                    workedDuration = HRInterval.zero();
                    durationDifference = HRInterval.zero();
                }

                String differenceAmountText = durationDifference.toString(0);
                String workedAmountText = plannedDuration.toString(0);
                String plannedAmountText = workedDuration.toString(0);

                // set amounts
                holder.durationAmountDescription.setText(context.getString(R.string.planner_employee_duration_balance_format_2, workedAmountText, plannedAmountText));

                // set duration amount text view color
                if(durationDifference.toMilliseconds() < 0) {
                    holder.differenceAmountDescription.setTextColor(ContextCompat.getColor(context, R.color.color_theme_red));
                }
                else {
                    holder.differenceAmountDescription.setTextColor(ContextCompat.getColor(context, R.color.color_theme_red));
                }

                holder.differenceAmountDescription.setText(context.getString(R.string.planner_employee_duration_difference, differenceAmountText));
            }

            else {
                // clear texts for rows without an employee
                holder.durationAmountDescription.setText(null);
                holder.differenceAmountDescription.setText(null);
            }
        }
    }

    /**
     * Requires the row entry to exist already (seeded by ensureState or onEmployeeAdded); a
     * missing row makes get return null.
     */
    private void selectForCell(@GridCellSelectionState int selectionState,int row, int column) {
        selectionStates.get(row).put(column, selectionState);
    }

    /**
     * Reads the stored state. A missing row fails on null, and a missing column reads as 0, so
     * callers rely on ensureState having run at bind.
     */
    @GridCellSelectionState
    private int getState(int row, int column) {
        return selectionStates.get(row).get(column);
    }

    /**
     * Creates the row map and the column entry only when absent and never overwrites an existing
     * state.
     */
    private void ensureState(int row, int column, @GridCellSelectionState int state) {

        if(selectionStates.indexOfKey(row) < 0) {
            selectionStates.put(row, new SparseIntArray());
        }

        if(selectionStates.get(row).indexOfKey(column) < 0) {
           selectionStates.get(row).put(column, state);
        }

    }

    /**
     * Builds the cell color in layers. The base is the theme primary color for rows whose employee
     * isEmpty and transparent otherwise. Each all-day item is then folded in with
     * ColorUtils.compositeColors in list order. Finally a selected cell is combined with the
     * on-surface color at the emphasis_lowest alpha.
     */
    protected void updateBackground(RecyclerView.ViewHolder holder, List<IHRSchdGridItem> gridItems, int row, int column) {

        int resultColor;

        Context context = holder.itemView.getContext();

        // get current employee in order to check special state
        IHREmpIdent empIdent = dataContainer.getEmployeeHeader(row);

        if(empIdent.isEmpty()) {
            resultColor = ThemeColorHelper.getThemeColor(context, R.attr.colorPrimary);
        }
        else {
            resultColor = Color.TRANSPARENT;
        }

        // apply color mix of allday events
        if(gridItems != null) {
            // Items not drawn as all-day leave the background untouched.
            for(IHRSchdGridItem item : gridItems) {
                if(item.drawAsAllday()) {
                    resultColor = ColorUtils.compositeColors(resultColor, item.getColor(context));
                }
            }
        }

        // Read from a dimension resource as a float, for use as the alpha of the selection tint.
        float alpha = ResourcesCompat.getFloat(context.getResources(), R.dimen.emphasis_lowest);

        // mix selected cell color
        switch(getState(row, column)) {
            case SELECTED_CELL_AS_TARGET: {
                resultColor = ColorUtils.compositeColors(resultColor, PaintUtils.adjustAlpha(ContextCompat.getColor(context, R.color.color_on_surface), alpha));
                break;
            }

            case SELECTED_CELL_AS_SOURCE: {
                resultColor = ColorUtils.compositeColors(resultColor, PaintUtils.adjustAlpha(ContextCompat.getColor(context, R.color.color_on_surface), alpha));
                break;
            }
        }

        holder.itemView.setBackgroundColor(resultColor);

    }

    /**
     * Walks every stored entry, resets target selection in the nested adapters of cells whose
     * holder is found, and sets every SELECTED_CELL_AS_TARGET entry to UNSELECTED_CELL. Put only
     * replaces values of existing keys, so the key order being iterated does not change.
     */
    public void clearTargetSelections() {

        int row;
        int column;

        for(int i = 0; i < selectionStates.size(); i++) {

            row = selectionStates.keyAt(i);

            for(int j = 0; j < selectionStates.get(row).size(); j++) {

                column = selectionStates.get(row).keyAt(j);

                // Only cells whose holder is currently found are redrawn. A cell that is not found
                // has its stored state updated and is redrawn when bound again.
                RecyclerView.ViewHolder holder = findViewHolderByAdapterPosition(row, column);

                if(holder instanceof CellHolder) {
                    ((CellHolder) holder).adapter.resetTargetSelection();
                }

                if(selectionStates.get(row).get(column) == SELECTED_CELL_AS_TARGET) {

                    ensureState(row, column, UNSELECTED_CELL);

                    selectForCell(UNSELECTED_CELL, row, column);

                    if(holder != null) {
                        IHREmpIdent employeeHeader = dataContainer.getEmployeeHeader(row);
                        IHRDate dateHeader = dataContainer.getDateHeader(column);
                        updateBackground(holder, dataContainer.getItemsOfDayEmployee(dateHeader, employeeHeader), row, column);

                    }
                }
            }
        }
    }

    /**
     * Same walk as clearTargetSelections, but it resets source selections and only touches entries
     * equal to SELECTED_CELL_AS_SOURCE.
     */
    public void clearSourcesSelections() {

        int row;
        int column;

        for(int i = 0; i < selectionStates.size(); i++) {

            row = selectionStates.keyAt(i);

            for(int j = 0; j < selectionStates.get(row).size(); j++) {

                column = selectionStates.get(row).keyAt(j);

                RecyclerView.ViewHolder holder = findViewHolderByAdapterPosition(row, column);

                if(holder instanceof CellHolder) {
                    ((CellHolder) holder).adapter.resetSourcesSelection();
                }

                if(selectionStates.get(row).get(column) == SELECTED_CELL_AS_SOURCE) {

                    ensureState(row, column, UNSELECTED_CELL);

                    selectForCell(UNSELECTED_CELL, row, column);

                    if(holder != null) {
                        IHREmpIdent employeeHeader = dataContainer.getEmployeeHeader(row);
                        IHRDate dateHeader = dataContainer.getDateHeader(column);
                        updateBackground(holder, dataContainer.getItemsOfDayEmployee(dateHeader, employeeHeader), row, column);
                    }
                }
            }
        }
    }

    /**
     * Resets both selection kinds in every found nested adapter and sets every entry that is not
     * already UNSELECTED_CELL back to it. Only entries that actually change are repainted.
     */
    public void clearAllSelections() {

        int row;
        int column;

        for(int i = 0; i < selectionStates.size(); i++) {

            row = selectionStates.keyAt(i);

            for(int j = 0; j < selectionStates.get(row).size(); j++) {

                column = selectionStates.get(row).keyAt(j);

                RecyclerView.ViewHolder holder = findViewHolderByAdapterPosition(row, column);

                if(holder instanceof CellHolder) {
                    ((CellHolder) holder).adapter.resetSourcesSelection();
                    ((CellHolder) holder).adapter.resetTargetSelection();
                }

                if(selectionStates.get(row).get(column) != UNSELECTED_CELL) {

                    ensureState(row, column, UNSELECTED_CELL);

                    selectForCell(UNSELECTED_CELL, row, column);

                    if(holder != null) {
                        IHREmpIdent employeeHeader = dataContainer.getEmployeeHeader(row);
                        IHRDate dateHeader = dataContainer.getDateHeader(column);
                        updateBackground(holder, dataContainer.getItemsOfDayEmployee(dateHeader, employeeHeader), row, column);
                    }
                }
            }
        }
    }

    /**
     * ensureState guarantees the row map exists, so selectForCell can then store the requested
     * state. When the cell is visible, its nested source selection is reset and the background
     * repainted at once.
     */
    public void selectCell(IHREmpIdent employee, IHRDate date, @GridCellSelectionState int selectionState) {

        int row = dataContainer.getEmployeeIndex(employee);
        int column = dataContainer.getDateIndex(date);

        ensureState(row, column, selectionState);

        selectForCell(selectionState, row, column);

        RecyclerView.ViewHolder holder = findViewHolderByAdapterPosition(row,column);

        if(holder != null) {

            if(holder instanceof CellHolder) {
                ((CellHolder) holder).adapter.resetSourcesSelection();
            }

            updateBackground(holder, dataContainer.getItemsOfDayEmployee(date, employee), row, column);

        }

    }

    /**
     * Item states are forwarded to the visible cell's nested adapter after converting them with
     * resolveItemState. Cell states go through selectCell instead. UNCHANGED matches no case and
     * does nothing.
     */
    public void selectItem(IHREmpIdent employee, IHRDate date, @Nullable IHRSchdGridItem item, @ItemSelectionState int itemSelectionState) {

        int row = dataContainer.getEmployeeIndex(employee);
        int column = dataContainer.getDateIndex(date);

        switch (itemSelectionState) {
            case ActivityShiftTableAdapter.SELECTED_ITEM_AS_SOURCE:
            case ActivityShiftTableAdapter.SELECTED_ITEM_AS_TARGET:
            case ActivityShiftTableAdapter.UNSELECTED_ITEM: {

                RecyclerView.ViewHolder holder = findViewHolderByAdapterPosition(row, column);

                if(holder != null && holder instanceof CellHolder) {
                    ((CellHolder)holder).adapter.selectItem(item, resolveItemState(itemSelectionState));
                }

                break;
            }
            case ActivityShiftTableAdapter.SELECTED_CELL_AS_SOURCE:
            case ActivityShiftTableAdapter.SELECTED_CELL_AS_TARGET:

                selectCell(employee, date, itemSelectionState);
                break;

            case ActivityShiftTableAdapter.UNSELECTED_CELL:

                selectCell(employee, date, itemSelectionState);
                break;
        }
    }

    // cellState wins when the cell is selected; itemState is the state reported by the cell adapter
    private static int resolveCellStateFromItemState(int itemState, @GridCellSelectionState int cellState) {

        switch (cellState) {
            case SELECTED_CELL_AS_TARGET:
            case SELECTED_CELL_AS_SOURCE: {

                return cellState;
            }
            default: {
                switch (itemState) {
                    case 1: {

                        return SELECTED_ITEM_AS_SOURCE;
                    }
                    case 2: {

                        return SELECTED_ITEM_AS_TARGET;
                    }
                    default: {

                        return UNSELECTED_ITEM;
                    }
                }
            }
        }

    }

    // maps a selection state to the item state used by the cell adapter
    private static int resolveItemState(int state) {

        switch (state) {
            case UNCHANGED: {

                return UNCHANGED;
            }
            case SELECTED_ITEM_AS_SOURCE: {

                return 1;
            }
            case SELECTED_ITEM_AS_TARGET: {

                return 2;
            }
            default: {

                return 0;
            }
        }
    }

    /**
     * Column header holder showing one date.
     */
    class DateHolder extends RecyclerView.ViewHolder {

        TextView dayText;

        DateHolder(View view) {
            super(view);

            dayText = view.findViewById(R.id.day_text);

        }

    }

    /**
     * Row header holder with the employee label and the two weekly duration texts.
     */
    class RowHeaderHolder extends RecyclerView.ViewHolder {

        TextView rowHeaderText;
        TextView differenceAmountDescription;
        TextView durationAmountDescription;

        RowHeaderHolder(View view) {
            super(view);

            rowHeaderText = view.findViewById(R.id.row_header_text);
            durationAmountDescription = view.findViewById(R.id.weekly_durations);
            differenceAmountDescription = view.findViewById(R.id.difference_durations);

        }
    }

    /**
     * Cell holder whose nested RecyclerView lists the items of one employee on one day. Its
     * adapter is created once per holder and fed new items on each bind.
     */
    class CellHolder extends RecyclerView.ViewHolder {

        RecyclerView cellView;
        EmployeeDateItemsCellAdapter adapter;

        CellHolder(View view) {
            super(view);

            cellView = view.findViewById(R.id.activity_shift_cell_items);

            adapter = new EmployeeDateItemsCellAdapter(cellView);

            // setup layout manager
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false);
            // Lets the layout manager reuse measured item sizes.
            layoutManager.setMeasurementCacheEnabled(true);

            cellView.setLayoutManager(layoutManager);
            cellView.setAdapter(adapter);
        }

    }

    class EmptyCellHolder extends RecyclerView.ViewHolder {

        EmptyCellHolder(View view) {
            super(view);
        }

    }

    /**
     * Holds the values captured at bind time. If the holder is rebound to another position, a
     * newer listener replaces this one on the same view.
     */
    private class OnCellClickListener implements View.OnClickListener, View.OnLongClickListener {

        private RecyclerView.ViewHolder holder;
        private IHREmpIdent empIdent;
        private IHRDate date;
        private int row;
        private int column;
        private List<IHRSchdGridItem> items;

        OnCellClickListener(RecyclerView.ViewHolder holder, IHREmpIdent empIdent, IHRDate date, int row, int column, List<IHRSchdGridItem> items) {
            this.holder = holder;
            this.empIdent = empIdent;
            this.date = date;
            this.row = row;
            this.column = column;
            this.items = items;
        }

        @Override
        public void onClick(View v) {

            if(ActivityShiftTableAdapter.this.onClickListener != null) {

                // Passes the cell's stored state to the external handler, which returns the new
                // cell state or UNCHANGED.
                @GridCellSelectionState int result = ActivityShiftTableAdapter.this.onClickListener.onCellClick(empIdent, date, items, getState(row, column));

                if(result != UNCHANGED) {

                    ActivityShiftTableAdapter.this.selectForCell(result, row, column);

                    // A changed cell state clears any item-level selection inside the cell before
                    // the background is repainted.
                    if(holder instanceof CellHolder) {
                        ((CellHolder)holder).adapter.resetSelection();
                    }

                    updateBackground(this.holder, items, row, column);
                }
            }
        }
        /**
         * Same flow as onClick, but it consumes the long press by returning true only when a
         * handler is set; otherwise the event is passed on.
         */
        @Override
        public boolean onLongClick(View v) {

            if(ActivityShiftTableAdapter.this.onClickListener != null) {

                @GridCellSelectionState int result = ActivityShiftTableAdapter.this.onClickListener.onCellLongClick(empIdent, date, items, getState(row, column));

                if(result != UNCHANGED) {

                    ActivityShiftTableAdapter.this.selectForCell(result, row, column);

                    if(holder instanceof CellHolder) {
                        ((CellHolder)holder).adapter.resetSelection();
                    }

                    updateBackground(this.holder, items, row, column);
                }

                return true;
            }

            return false;
        }

    }

    /**
     * Bridges item clicks from a cell's nested adapter to the external handler and returns the
     * nested adapter's code for the item's new state.
     */
    private class OnItemClickListener implements EmployeeDateItemsCellAdapter.OnItemClickListener {

        private RecyclerView.ViewHolder holder;
        private int row;
        private int column;
        private List<IHRSchdGridItem> items;

        OnItemClickListener(RecyclerView.ViewHolder holder, int row, int column, List<IHRSchdGridItem> items) {
            this.holder = holder;
            this.row = row;
            this.column = column;
            this.items = items;
        }

        @Override
        public int onItemClick(IHRSchdGridItem item, int state) {

            // With no external handler, this default maps through resolveItemState to 0.
            int result = UNSELECTED_ITEM;

            if(ActivityShiftTableAdapter.this.onClickListener != null) {

                int cellState = resolveCellStateFromItemState(state, getState(row, column));

                result = ActivityShiftTableAdapter.this.onClickListener.onItemClick(dataContainer.getEmployeeHeader(row), dataContainer.getDateHeader(column), items, item, cellState);

                if(result != UNCHANGED) {

                    // A cell-level result is also stored and repainted. For example, a result of
                    // SELECTED_CELL_AS_TARGET (1) marks the cell, and the nested adapter receives
                    // 0 for the item.
                    if(result == SELECTED_CELL_AS_SOURCE || result == SELECTED_CELL_AS_TARGET || result == UNSELECTED_CELL) {

                        ActivityShiftTableAdapter.this.selectForCell(result, row, column);
                        updateBackground(this.holder, items, row, column);
                    }
                }
            }

            return resolveItemState(result);
        }

        @Override
        public int onItemLongClick(IHRSchdGridItem item, int state) {

            // Long-press counterpart of onItemClick, with the same conversions and the same
            // cell-state handling.
            int result = UNSELECTED_ITEM;

            if(ActivityShiftTableAdapter.this.onClickListener != null) {

                int cellState = resolveCellStateFromItemState(state, getState(row, column));

                result = ActivityShiftTableAdapter.this.onClickListener.onItemLongClick(dataContainer.getEmployeeHeader(row), dataContainer.getDateHeader(column), items, item, cellState);

                if(result != UNCHANGED) {

                    if(result == SELECTED_CELL_AS_SOURCE || result == SELECTED_CELL_AS_TARGET || result == UNSELECTED_CELL) {

                        ActivityShiftTableAdapter.this.selectForCell(result, row, column);
                        updateBackground(this.holder, items, row, column);
                    }

                }
            }

            return resolveItemState(result);
        }
    }

    /**
     * Implemented by the screen that owns the table. The cell callbacks receive and return cell
     * states. The item callbacks receive the state from resolveCellStateFromItemState and may
     * return an item state, a cell state or UNCHANGED.
     */
    public interface OnClickListener {

        @GridCellSelectionState int onCellClick(IHREmpIdent empIdent, IHRDate date, List<IHRSchdGridItem> items, @GridCellSelectionState int state);

        @GridCellSelectionState int onCellLongClick(IHREmpIdent empIdent, IHRDate date, List<IHRSchdGridItem> items, @GridCellSelectionState int state);

        int onItemClick(IHREmpIdent empIdent, IHRDate date, List<IHRSchdGridItem> items, IHRSchdGridItem item, int state);

        int onItemLongClick(IHREmpIdent empIdent, IHRDate date, List<IHRSchdGridItem> items, IHRSchdGridItem item, int state);

    }
}
