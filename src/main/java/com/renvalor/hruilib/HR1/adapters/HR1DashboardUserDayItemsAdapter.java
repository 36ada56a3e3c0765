/*
 * Adapts a list of user day items to the dashboard list from HR1DashboardItemsAdapter, after its
 * leading add-new row. setItems swaps the list and refreshes everything. Each item row shows the
 * item's duration description and reason description, and clicks on either row kind go to the
 * OnItemActionListener when one is set. The add-new label is left as the layout provides it, and
 * item rows are enabled by canEditItem.
 */
package com.renvalor.hruilib.HR1.adapters;

import android.view.View;

import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1UserDayItemBO;

import java.util.List;

public class HR1DashboardUserDayItemsAdapter extends HR1DashboardItemsAdapter
{
    private List<? extends IHR1UserDayItemBO> dayItems;
    private OnItemActionListener onRequestActionListener;

    public void setItems(List<? extends IHR1UserDayItemBO> dayItems)
    {
        this.dayItems = dayItems;
        notifyDataSetChanged();
    }

    public void setOnRequestActionListener(OnItemActionListener onRequestActionListener)
    {
        this.onRequestActionListener = onRequestActionListener;
    }

    @Override
    protected void setupAddNewItem(DayItemAddNewViewHolder holder)
    {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (onRequestActionListener != null)
                {
                    onRequestActionListener.onNewItemClicked();
                }
            }
        });
    }

    @Override
    protected void setupViewTypeItem(DayItemViewHolder holder, final int position) {

        // The base class has already reduced position by one, so it indexes dayItems directly.
        final IHR1UserDayItemBO userDayItem = dayItems.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (onRequestActionListener != null)
                {
                    onRequestActionListener.onItemClick(userDayItem);
                }
            }
        });

        // Item rows follow canEditItem, while the base class ties the add-new row to canAddItem.
        holder.itemView.setEnabled(canEditItem);

        holder.itemType.setImageResource(0);
        holder.durationText.setText(userDayItem.getUserDayItemUI().getDurationDescription(holder.itemView.getContext()));
        holder.itemDescription.setText(userDayItem.getUserDayItemUI().getReason().getDescription());
    }

    @Override
    protected List<?> getEditViewItems() {
        return dayItems;
    }

    /**
     * Callbacks for the add-new row and for an item row; nothing happens on click while no
     * listener is set.
     */
    public interface OnItemActionListener
    {
        void onNewItemClicked();
        void onItemClick(IHR1UserDayItemBO bo);
    }
}
