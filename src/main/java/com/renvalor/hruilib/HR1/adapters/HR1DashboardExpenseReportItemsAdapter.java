/*
 * Adapts a list of expense report items to the dashboard list laid out by
 * HR1DashboardItemsAdapter, whose row 0 is an add-new button. setItems replaces the list and
 * refreshes the whole view. The add-new row is labelled as a new travel report, and each item row
 * shows the item's formatted value and its expense type description. Clicks on either kind of row
 * go to the OnItemActionListener if one is set.
 */
package com.renvalor.hruilib.HR1.adapters;

import android.view.View;

import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1ExpenseReportItemBO;
import com.renvalor.hruilib.R;

import java.util.List;

public class HR1DashboardExpenseReportItemsAdapter extends HR1DashboardItemsAdapter
{
    private List<? extends IHR1ExpenseReportItemBO> dayItems;
    private OnItemActionListener onRequestActionListener;

    public void setItems(List<? extends IHR1ExpenseReportItemBO> dayItems)
    {
        this.dayItems = dayItems;
        notifyDataSetChanged();
    }

    public void setOnRequestActionListener(OnItemActionListener onRequestActionListener)
    {
        this.onRequestActionListener = onRequestActionListener;
    }

    @Override
    protected void setupAddNewItem(HR1DashboardItemsAdapter.DayItemAddNewViewHolder holder)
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

        holder.addItemText.setText(R.string.new_travel_report);
    }

    @Override
    protected void setupViewTypeItem(DayItemViewHolder holder, final int position)
    {
        // The base class has already shifted position by one, so 0 is the first report item, not
        // the add-new row.
        final IHR1ExpenseReportItemBO userDayItem = dayItems.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (onRequestActionListener != null)
                {
                    onRequestActionListener.onItemClick(userDayItem);
                }
            }
        });

        // Row enablement follows canAddItem, the same flag that governs the add-new row.
        holder.itemView.setEnabled(canAddItem);

        // Resource id 0 clears any icon left on a recycled row.
        holder.itemType.setImageResource(0);
        holder.durationText.setText(userDayItem.getExpenseReportItemUI().getFormattedValue());
        holder.itemDescription.setText(userDayItem.getExpenseReportItemUI().getExpenseType().getDescription());
    }

    @Override
    protected List<?> getEditViewItems() {
        return dayItems;
    }

    /**
     * Callbacks for the two row kinds; with no listener set, clicks do nothing.
     */
    public interface OnItemActionListener
    {
        void onNewItemClicked();
        void onItemClick(IHR1ExpenseReportItemBO bo);
    }
}
