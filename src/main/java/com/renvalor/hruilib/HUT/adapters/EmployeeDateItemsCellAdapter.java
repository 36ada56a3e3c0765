package com.renvalor.hruilib.HUT.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.paint.PaintUtils;
import com.renvalor.hrinterfaces.HUT.IHRSchdGridItem;
import com.renvalor.hrobjects.HUT.HRPlanningGridActivity;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

import java.util.List;

/**
 * An Adapter used to display the planning scheduler items in a cell
 */
public class EmployeeDateItemsCellAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // region Public Classes/Interfaces

    /**
     * Interface that AdapterView hosts have to implement in order to receive item click events
     */
    public interface OnItemClickListener {
        /**
         * Manage an item click event
         * @param item the current item
         * @param currentSelection the item current selection mode
         * @return the new selection state for the item, or UNCHANGED to keep the current one
         */
        int onItemClick(IHRSchdGridItem item, int currentSelection);

        /**
         * Manage an item long-click event
         * @param item the current item
         * @param currentSelection the item current selection mode
         * @return the new selection state for the item, or UNCHANGED to keep the current one
         */
        int onItemLongClick(IHRSchdGridItem item, int currentSelection);
    }

    /**
     * A class that hold the employee planning items
     */
    class EmployeeDateItemCellHolder extends RecyclerView.ViewHolder {
        /**
         * The schedule item's color view
         */
        View taskColor;

        /**
         * A small icon showing the status for the item
         */
        ImageView statusIcon;

        /**
         * The schedule item's description view
         */
        TextView taskDescription;

        /**
         * The schedule item's time range view
         */
        TextView startEndText;

        /**
         * A view shown when the item starts before the reference date
         */
        View isPreviousDateReferenceView;


        EmployeeDateItemCellHolder(View v) {
            super(v);
            taskColor = v.findViewById(R.id.task_color);
            taskDescription = v.findViewById(R.id.task_description);
            startEndText = v.findViewById(R.id.task_times);
            statusIcon = v.findViewById(R.id.status_icon);
            isPreviousDateReferenceView = v.findViewById(R.id.is_previous_date_reference);
        }
    }

    /**
     * A cell holder to display the planning items that are not available
     */
    class PlanningNotAvailableCellHolder extends RecyclerView.ViewHolder {
        /**
         * The cell's description
         */
        TextView description;

        PlanningNotAvailableCellHolder(View v) {
            super(v);
            description = v.findViewById(R.id.description);
        }
    }

    // endregion


    // region Constants

    /**
     * Flag that indicates that the selection has to remain unchanged
     */
    public final static int UNCHANGED = -1;

    /**
     * Flag that indicated the item is unselected.
     */
    public final static int UNSELECTED = 0;

    /**
     * Flag that indicates the item is selected as source.
     */
    public final static int SELECTED_AS_SOURCE = 1;

    /**
     * Flag that indicates the item is selected as target.
     */
    public final static int SELECTED_AS_TARGET = 2;

    // endregion

    // region Private properties

    private List<IHRSchdGridItem> items;
    private IHRDate referenceDate;

    /**
     * The current item click listener
     */
    private EmployeeDateItemsCellAdapter.OnItemClickListener onItemClickListener;

    /**
     * The recycler view that hosts this. Used to reset all the selected items for a new selection mode
     */
    private RecyclerView recyclerView; // Required when resetting the selections

    /**
     * A list of selection modes associated with a row index
     */
    private SparseIntArray selectionStates = new SparseIntArray();

    // endregion

    // region Constructor

    /**
     * Create a schedule items adapter to be used for the planning schedules
     * @param rw the recycler view that will host this. Used to reset all the selected items in case of reset
     */
    public EmployeeDateItemsCellAdapter(RecyclerView rw) {
        // The host view is kept so the reset methods can find and recolor the holders currently on
        // screen.
        recyclerView = rw;
    }

    // endregion

    // region Public methods

    /**
     * Set the item click listener
     * @param listener the item click listener
     */
    public void setOnItemClickListener(EmployeeDateItemsCellAdapter.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Set the adapter reference date
     * @param date the reference date
     */
    public void setReferenceDate(IHRDate date) {
        referenceDate = date;
    }

    /**
     * Set the current items
     * @param newItems the items list
     */
    public void setItems(List<IHRSchdGridItem> newItems) {
        items = newItems;
        // Selection states are keyed by position, so they are dropped whenever the list is
        // replaced.
        selectionStates.clear();
        notifyDataSetChanged();
    }

    /**
     * Clear the items
     */
    public void clearItems() {
        if (items != null) {
            // This clears the caller's list in place, because the adapter holds a reference to it,
            // not a copy.
            items.clear();
        }
        selectionStates.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Item type 4 is a not available planning item
        if (viewType != IHRSchdGridItem.EMPLOYEE_UNAVAILABLE) {
            View v = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.hut_layout_planning_grid_minicell, parent, false);
            return new EmployeeDateItemCellHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.hut_layout_planning_not_available, parent, false);
            return new PlanningNotAvailableCellHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Set/Retrieve the item data
        IHRSchdGridItem item = items.get(position);
        Context context = holder.itemView.getContext();

        // Associate the row item with the UNSELECTED selection type if is not yet added to the selections state array
        if (selectionStates.indexOfKey(position) < 0) {
            // A position is recorded as unselected the first time it is bound, so later lookups
            // find an explicit entry.
            selectionStates.put(position, UNSELECTED);
        }

        // Decide the item background color to relation to the current selection state
        updateItemBackgroundColor(holder, item, position);

        // Associate the row with a click listener
        OnInternalItemClickListener clickListener = new OnInternalItemClickListener(holder, item, position);
        holder.itemView.setOnClickListener(clickListener);
        holder.itemView.setOnLongClickListener(clickListener);

        // Update the cell content according to its type
        int itemType = holder.getItemViewType();
        // Types 1, 5 and 4 have their own layout; any other type goes to the default mini cell
        // branch.
        switch (itemType) {
            case IHRSchdGridItem.PLANNING_ACTIVITY: {
                EmployeeDateItemsCellAdapter.EmployeeDateItemCellHolder viewHolder = (EmployeeDateItemsCellAdapter.EmployeeDateItemCellHolder) holder;

                HRPlanningGridActivity taskSchedule = (HRPlanningGridActivity) item;
                // With no reference date, the previous-day marker keeps whatever visibility the
                // recycled holder had.
                if (referenceDate != null) {
                    boolean isFromPreviousDay = item.getGridStartDate().before(referenceDate);
                    viewHolder.isPreviousDateReferenceView.setVisibility(isFromPreviousDay ? View.VISIBLE : View.GONE);
                }

                // Show the requirement status icon
                switch (taskSchedule.getRequirementStatus()) {
                    case HRPlanningGridActivity.REQUIREMENT_ALTERNATE:
                        viewHolder.statusIcon.setVisibility(View.VISIBLE);
                        viewHolder.statusIcon.setImageResource(R.drawable.icon_error);
                        viewHolder.statusIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_theme_red)));
                        break;

                    case HRPlanningGridActivity.REQUIREMENT_EXTRA:
                        viewHolder.statusIcon.setVisibility(View.VISIBLE);
                        viewHolder.statusIcon.setImageResource(R.drawable.icon_plus);
                        viewHolder.statusIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_theme_green)));
                        break;

                    case HRPlanningGridActivity.REQUIREMENT_ORPHANED:
                        viewHolder.statusIcon.setVisibility(View.VISIBLE);
                        viewHolder.statusIcon.setImageResource(R.drawable.icon_ec23__z_question_mark);
                        viewHolder.statusIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_on_surface)));
                        break;

                    default:
                        viewHolder.statusIcon.setVisibility(View.GONE);
                        break;
                }

                // Items drawn as all-day get a transparent color bar instead of their own color.
                if (item.drawAsAllday()) {
                    viewHolder.taskColor.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    viewHolder.taskColor.setBackgroundColor(item.getColor(context));
                }

                viewHolder.taskDescription.setText(item.getGridItemTitle(context));

                // Set the time range
                if (!item.isGridAllDay() && !item.drawAsAllday()) {
                    // The time range is shown as "start-end" from the short time strings, and it
                    // is blanked for all-day items.
                    String timesRange = String.format("%1$s-%2$s", item.getGridStartTime().toShortString(), item.getGridEndTime().toShortString());
                    viewHolder.startEndText.setText(timesRange);
                } else {
                    viewHolder.startEndText.setText("");
                }

                updateItemTextColor(viewHolder, item, context);
                break;
            }

            case IHRSchdGridItem.PLANNING_REQUIREMENT: {
                EmployeeDateItemsCellAdapter.EmployeeDateItemCellHolder viewHolder = (EmployeeDateItemsCellAdapter.EmployeeDateItemCellHolder) holder;

                viewHolder.taskDescription.setText(item.getGridItemTitle(context));
                // Type 5 always uses the theme's on-surface color for its bar and never touches
                // the status icon.
                viewHolder.taskColor.setBackgroundColor(ThemeColorHelper.getThemeColor(context, R.attr.colorOnSurface));
                if (!item.isGridAllDay() && !item.drawAsAllday()) {
                    String timesRange = String.format("%1$s-%2$s", item.getGridStartTime().toShortString(), item.getGridEndTime().toShortString());
                    viewHolder.startEndText.setText(timesRange);
                } else {
                    viewHolder.startEndText.setText("");
                }
                updateItemTextColor(viewHolder, item, context);
                break;
            }
            case IHRSchdGridItem.EMPLOYEE_UNAVAILABLE: {
                PlanningNotAvailableCellHolder viewHolder = (PlanningNotAvailableCellHolder) holder;
                viewHolder.description.setText(item.getGridItemTitle(context));
                break;
            }
            default: {
                EmployeeDateItemsCellAdapter.EmployeeDateItemCellHolder viewHolder = (EmployeeDateItemsCellAdapter.EmployeeDateItemCellHolder) holder;

                viewHolder.statusIcon.setVisibility(View.GONE);
                if (item.drawAsAllday()) {
                    viewHolder.taskColor.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    viewHolder.taskColor.setBackgroundColor(item.getColor(context));
                }

                viewHolder.taskDescription.setText(item.getGridItemTitle(context));

                // Set the time range
                if (!item.isGridAllDay() && !item.drawAsAllday()) {
                    String timesRange = String.format("%1$s-%2$s", item.getGridStartTime().toShortString(), item.getGridEndTime().toShortString());
                    viewHolder.startEndText.setText(timesRange);
                } else {
                    viewHolder.startEndText.setText("");
                }

                updateItemTextColor(viewHolder, item, context);
                break;
            }
        }
    }

    private void updateItemTextColor (EmployeeDateItemsCellAdapter.EmployeeDateItemCellHolder holder, IHRSchdGridItem item, Context context) {
        int textColor;
        // The text color is the same for every item, whatever its type or selection.
        textColor = ThemeColorHelper.getThemeColor(context, R.attr.colorOnSurface);
        holder.taskDescription.setTextColor(textColor);
        holder.startEndText.setTextColor(textColor);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's own type code, so it must match the values handled in
        // onCreateViewHolder and onBindViewHolder.
        return items.get(position).getItemType();
    }

    /**
     * Manage the item selection for a certain row data
     * @param selectionType the selection type
     * @param itemIndex the item index to target
     */
    private void selectForPosition(int selectionType, int itemIndex)
    {
        // SparseIntArray.get returns 0 (UNSELECTED) for a missing key, so an unbound position is
        // treated as unselected.
        if (selectionStates.get(itemIndex) != selectionType) { // The selection has changed, we are able to change it.
            selectionStates.put(itemIndex, selectionType); // Change the value to modify the element selection state
        }
    }

    /**
     * Update the item background color to match its current selection state
     * @param viewHolder the current view holder where the task background color is placed
     * @param item the data item
     * @param itemIndex the position of the item in the adapter list
     */
    protected void updateItemBackgroundColor(RecyclerView.ViewHolder viewHolder, IHRSchdGridItem item, int itemIndex)
    {
        // Rows that are not laid out have no holder; they are colored when bound
        if (viewHolder == null) {
            // A null holder happens for rows that are not laid out; they get their color when they
            // are bound.
            return;
        }
        Context context = viewHolder.itemView.getContext();


        // Transparent is the default, so all-day items and types other than 4 and 5 start with no
        // base color.
        int backgroundColor = Color.TRANSPARENT;

        // Retrieve the item color
        if (!item.drawAsAllday()) {
            switch (item.getItemType()) {
                case IHRSchdGridItem.PLANNING_REQUIREMENT:
                    backgroundColor = ThemeColorHelper.getThemeColor(context, R.attr.colorPrimary);
                    break;

                case IHRSchdGridItem.EMPLOYEE_UNAVAILABLE:
                    backgroundColor = ContextCompat.getColor(context, R.color.color_action_disabled); // Disable color
                    break;
            }
        }

        // Apply the selection background color modification
        // Decide the item background color based on the current selection type
        float alpha = ResourcesCompat.getFloat(context.getResources(), R.dimen.emphasis_lowest);
        // Types other than 5 blend a translucent on-surface tint over their base color. Type 5
        // instead replaces its primary color with the tint, so a selected type 5 cell drops its
        // primary background.
        if (item.getItemType() != IHRSchdGridItem.PLANNING_REQUIREMENT) {
            switch (selectionStates.get(itemIndex)) {
                case SELECTED_AS_SOURCE:
                    backgroundColor = ColorUtils.compositeColors(backgroundColor, PaintUtils.adjustAlpha(ContextCompat.getColor(context, R.color.color_on_surface), alpha));
                    break;

                case SELECTED_AS_TARGET:
                    backgroundColor = ColorUtils.compositeColors(backgroundColor, PaintUtils.adjustAlpha(ContextCompat.getColor(context, R.color.color_on_surface), alpha));
                    break;
            }
        } else {
            // Emphasize the selection of a cell
            switch (selectionStates.get(itemIndex)) {
                case SELECTED_AS_TARGET:
                case SELECTED_AS_SOURCE:
                    backgroundColor = PaintUtils.adjustAlpha(ContextCompat.getColor(context, R.color.color_on_surface), alpha);
                    break;
            }
        }

        viewHolder.itemView.setBackgroundColor(backgroundColor);
    }

    /**
     * Reset the selection as target
     */
    public void resetTargetSelection() {
        if (items != null) {
            for (int index = 0; index < items.size(); index++) {
                // Only target selections are cleared; sources are kept.
                if (selectionStates.get(index) == EmployeeDateItemsCellAdapter.SELECTED_AS_TARGET) {
                    selectForPosition(UNSELECTED, index);
                    // Holders that are not on screen come back null, and those rows are recolored
                    // on their next bind.
                    updateItemBackgroundColor(recyclerView.findViewHolderForAdapterPosition( index), items.get(index), index);
                }
            }
        }
    }

    /**
     * Reset the selection as source
     */
    public void resetSourcesSelection() {
        if (items != null) {
            for (int index = 0; index < items.size(); index++) {
                if (selectionStates.get(index) == EmployeeDateItemsCellAdapter.SELECTED_AS_SOURCE) {
                    selectForPosition(UNSELECTED, index);
                    updateItemBackgroundColor(recyclerView.findViewHolderForAdapterPosition( index), items.get(index), index);
                }
            }
        }
    }

    /**
     * Reset the selection
     */
    public void resetSelection() {
        if (items != null) {
            for (int index = 0; index < items.size(); index++) {
                // Every position gets an explicit unselected entry, even ones that were never
                // bound.
                selectForPosition(UNSELECTED, index);

                updateItemBackgroundColor(recyclerView.findViewHolderForAdapterPosition( index), items.get(index), index);
            }
        }
    }

    /**
     * Set the selection state for a situation where an item has been moved from/a source to a certain target schedule item
     * @param item the item to target
     * @param selectionState the new selection state for the item
     */
    public void selectItem(IHRSchdGridItem item, int selectionState) {
        if (items != null) {
            // The position is found with indexOf, so with equal items only the first match is
            // updated.
            int itemIndex = items.indexOf(item);
            if (itemIndex >= 0) {
                selectForPosition(selectionState, itemIndex);
                updateItemBackgroundColor(recyclerView.findViewHolderForAdapterPosition(itemIndex), items.get(itemIndex), itemIndex);
            }
        }
    }
    // endregion

    // region Private Classes

    /**
     * Local listener that handles the click/long click events in order to forward them to the scheduler
     */
    private class OnInternalItemClickListener implements View.OnClickListener, View.OnLongClickListener {

        /**
         * The data item
         */
        private IHRSchdGridItem item;

        /**
         * The item position
         */
        private int position;

        /**
         * The view holder
         */
        private RecyclerView.ViewHolder holder;

        OnInternalItemClickListener(RecyclerView.ViewHolder holder, IHRSchdGridItem item, int position) {
            this.holder = holder;
            this.item = item;
            this.position = position;
        }


        @Override
        public void onClick(View view) {
            if (onItemClickListener != null) {
                // The host decides the new state from the current one; UNCHANGED leaves both the
                // state and the color alone.
                int newSelectionState = onItemClickListener.onItemClick(item, selectionStates.get(position));
                if (newSelectionState != UNCHANGED) {
                    selectForPosition(newSelectionState, position);
                    // The captured holder and position are those of the last bind, which a
                    // recycled row replaces with a new listener.
                    updateItemBackgroundColor(holder, item, position);
                } // If the selection has not been modified, the background for the current item mustn't need to be changed again.
            }
        }

        @Override
        public boolean onLongClick(View view) {
            boolean result = false;
            if (onItemClickListener != null) {
                int newSelectionMode = onItemClickListener.onItemLongClick(item, selectionStates.get(position));
                if (newSelectionMode != UNCHANGED) {
                    selectForPosition(newSelectionMode, position);
                    updateItemBackgroundColor(holder, item, position);
                } // If the selection has not been modified, the background for the current item mustn't need to be changed again.
                // The long click is consumed whenever a listener is set, even if the state stays
                // unchanged, so no click follows it.
                result = true;
            }

            return result;
        }
    }

    // endregion
}
