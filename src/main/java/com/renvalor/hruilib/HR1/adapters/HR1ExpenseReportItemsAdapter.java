/*
 * Binds expense report items to rows showing the expense type description, a formatted value and,
 * in detailed mode, the notes. It reuses the user day item row layout, so the value is written
 * into that layout's duration view.
 */
package com.renvalor.hruilib.HR1.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1ExpenseReportItemBO;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;

public class HR1ExpenseReportItemsAdapter extends ClickableListRecyclerAdapter<IHR1ExpenseReportItemBO, HR1ExpenseReportItemsAdapter.ExpenseReportItemHolder>
{
    private Context context;
    /**
     * When false, notes are never shown. The one-argument constructor selects this mode.
     */
    private boolean detailed;

    public HR1ExpenseReportItemsAdapter(Context context, boolean detailed)
    {
        this.context = context;
        this.detailed = detailed;
    }

    public HR1ExpenseReportItemsAdapter(Context context)
    {
        this(context, false);
    }

    @Override
    public ExpenseReportItemHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Shares the row layout of the user day items list, which is why the holder reads the
        // user_day_item IDs.
        View view = LayoutInflater.from(context).inflate(R.layout.hr1_layout_user_day_item_list_item,parent,false);
        return new ExpenseReportItemHolder(view);
    }

    class ExpenseReportItemHolder extends RecyclerView.ViewHolder
    {
        TextView expenseItemDescription;
        TextView expenseItemValue;
        TextView expenseItemNotes;

        ExpenseReportItemHolder(View itemView)
        {
            super(itemView);
            expenseItemDescription = itemView.findViewById(R.id.user_day_item_description);
            // The formatted expense value is shown in the layout's duration slot.
            expenseItemValue = itemView.findViewById(R.id.user_day_item_duration);
            expenseItemNotes = itemView.findViewById(R.id.user_day_item_notes);
        }
    }

    @Override
    protected void onBindViewHolder(HR1ExpenseReportItemsAdapter.ExpenseReportItemHolder holder, IHR1ExpenseReportItemBO item)
    {
        super.onBindViewHolder(holder, item);
        // Without an expense type the description is cleared, so a recycled row does not keep
        // text from an earlier item.
        if (item.getExpenseReportItemUI().getExpenseType() != null)
            holder.expenseItemDescription.setText(item.getExpenseReportItemUI().getExpenseType().getDescription());
        else
            holder.expenseItemDescription.setText("");
        holder.expenseItemValue.setText(item.getExpenseReportItemUI().getFormattedValue());

        // Notes show only in detailed mode and only when not empty. For example, a detailed row
        // with blank notes hides the view.
        holder.expenseItemNotes.setVisibility(detailed && StringUtilities.isEmpty(item.getExpenseReportItemUI().getNotes()) == false ? View.VISIBLE : View.GONE);
        // The text is set even when hidden, so the view never holds notes from a recycled item.
        holder.expenseItemNotes.setText(item.getExpenseReportItemUI().getNotes());
    }
}
