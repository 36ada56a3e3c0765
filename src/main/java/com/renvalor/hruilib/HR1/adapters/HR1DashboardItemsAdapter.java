/*
 * Provides the shared RecyclerView layout for dashboard item lists: position 0 is always an
 * add-new row, and positions 1 to n show the n items a subclass supplies. getItemViewType picks
 * the row kind from the position, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder colours the add-new row from canAddItem, then hands both kinds of row to the
 * subclass hooks, passing item rows with the position moved down by one. getItemCount reads the
 * subclass list through getEditViewItems, so the shown subclasses call notifyDataSetChanged after
 * swapping it.
 */
package com.renvalor.hruilib.HR1.adapters;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

import java.util.List;

public abstract class HR1DashboardItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private static final int VIEW_TYPE_ADD_NEW = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    /**
     * Enables the add-new row and picks its colours; changing it does not refresh rows that are
     * already bound.
     */
    protected boolean canAddItem = true;
    /**
     * Not read in this class; subclasses use it when binding item rows.
     */
    protected boolean canEditItem = true;

    public void setCanAddItem(boolean condition)
    {
        canAddItem = condition;
    }

    public void setCanEditItem(boolean condition)
    {
        canEditItem = condition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Any view type other than VIEW_TYPE_ADD_NEW gets the item layout.
        if(viewType != VIEW_TYPE_ADD_NEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.hr1_layout_dashboard_items_list_item, parent, false);
            return new DayItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.hr1_layout_dashboard_add_new_item, parent, false);
            return new DayItemAddNewViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        int viewType = holder.getItemViewType();

        if(viewType == VIEW_TYPE_ADD_NEW) {

            DayItemAddNewViewHolder addNewHolder = (DayItemAddNewViewHolder) holder;
            addNewHolder.itemView.setEnabled(canAddItem);

            // Enabled colours come from theme attributes: colorSecondary for the icon and
            // textColorPrimary for the label.
            if (canAddItem)
            {
                final int[] defaultStates = new int[]{};
                ColorStateList enabledState = ThemeColorHelper.createDefaultColorStateList(holder.itemView.getContext(), R.attr.colorSecondary, defaultStates);

                addNewHolder.addItemIcon.setImageTintList(enabledState);

                ColorStateList enabledText = ThemeColorHelper.createDefaultColorStateList(holder.itemView.getContext(), android.R.attr.textColorPrimary, defaultStates);
                addNewHolder.addItemText.setTextColor(enabledText);
            }
            else
            {
                // The disabled look uses one fixed colour resource for both the icon tint and the
                // text.
                addNewHolder.addItemIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_action_disabled)));
                addNewHolder.addItemText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_action_disabled));
            }

            // The subclass hook runs after the colours are set, so it can still change the label
            // or attach listeners.
            setupAddNewItem(addNewHolder);

        } else if(viewType == VIEW_TYPE_ITEM) {
            // Subtracts the add-new row: for example, adapter position 3 becomes index 2 in the
            // subclass list.
            setupViewTypeItem((DayItemViewHolder) holder, position-1);
        }
    }

    protected abstract void setupViewTypeItem(DayItemViewHolder holder, int position);
    protected abstract void setupAddNewItem(DayItemAddNewViewHolder holder);
    /**
     * List whose size sets the number of item rows; null counts as empty.
     */
    protected abstract List<?> getEditViewItems();

    @Override
    public int getItemCount()
    {
        // For example, a list of 4 items gives 5 rows, and a null or empty list still gives 1 row.
        int itemCount = (( getEditViewItems() != null) ? getEditViewItems().size() : 0 ) + 1; // + 1 for the "Add new item" button
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_TYPE_ADD_NEW : VIEW_TYPE_ITEM;
    }

    /**
     * Holds the icon, value text and description views of an item row, looked up once when the
     * holder is created.
     */
    class DayItemViewHolder extends RecyclerView.ViewHolder
    {
        ImageView itemType;
        TextView durationText;
        TextView itemDescription;

        DayItemViewHolder(View viewItem)
        {
            super(viewItem);

            itemType = viewItem.findViewById(R.id.item_type);
            durationText = viewItem.findViewById(R.id.duration_text);
            itemDescription = viewItem.findViewById(R.id.item_description);
        }
    }

    /**
     * Holds the label and icon of the add-new row, which onBindViewHolder recolours on every bind.
     */
    class DayItemAddNewViewHolder extends RecyclerView.ViewHolder
    {
        TextView addItemText;
        ImageView addItemIcon;

        DayItemAddNewViewHolder(View viewItem)
        {
            super(viewItem);

            addItemText = viewItem.findViewById(R.id.add_item_text);
            addItemIcon = viewItem.findViewById(R.id.add_item_icon);
        }
    }
}
