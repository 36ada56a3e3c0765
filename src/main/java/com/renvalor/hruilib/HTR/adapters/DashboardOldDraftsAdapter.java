/*
 * Shows a dashboard list of expense draft rows behind a fixed "add new" tile at position 0,
 * reusing the draft row layout. setExpenses swaps the backing list and redraws everything;
 * getItemViewType decides by position alone, and onBindViewHolder reads expenses at position minus
 * one. Taps are forwarded to the optional OnExpenseActionListener and do nothing while it is null.
 */
package com.renvalor.hruilib.HTR.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrobjects.HTR.HRZTravelExpDraftRow;
import com.renvalor.hruilib.R;

import java.util.List;

public class DashboardOldDraftsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_ADD_NEW = 0;
    private static final int VIEW_TYPE_DOCUMENT_MANAGER = 1;

    /**
     * Null until setExpenses is called; while null only the add-new tile is shown.
     */
    private List<HRZTravelExpDraftRow> expenses = null;

    /**
     * Stores the list and rebinds all rows via notifyDataSetChanged; null leaves just the add-new
     * tile.
     */
    public void setExpenses(List<HRZTravelExpDraftRow> newExpenses) {

        expenses = newExpenses;
        notifyDataSetChanged();
    }

    private OnExpenseActionListener onExpenseActionListener = null;

    /**
     * Callbacks for a tap on an expense row, which receives that row's expense, and for a tap on
     * the add-new tile.
     */
    public interface OnExpenseActionListener {
        public void onExpenseClick(HRZTravelExpDraftRow expense);
        public void onAddNewExpense();
    }

    public void setOnExpenseActionListener(OnExpenseActionListener listener) {

        onExpenseActionListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;

        // Any code other than VIEW_TYPE_ADD_NEW gets the draft-row holder, which the cast in
        // onBindViewHolder relies on.
        if(viewType != VIEW_TYPE_ADD_NEW ) {

            view = LayoutInflater.from(parent.getContext()).inflate( R.layout.htr_layout_dashboard_draft_list_item, parent, false);
            return new DashboardDraftViewHolder(view);
        } else {

            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.htr_layout_dashboard_draft_add_new_item, parent, false);
            return new DashboardDraftAddNewViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        switch(holder.getItemViewType()) {

            case VIEW_TYPE_ADD_NEW:

                // The listener is checked when tapped, so one set after binding still gets the
                // callback.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(onExpenseActionListener != null) {

                            onExpenseActionListener.onAddNewExpense();
                        }
                    }
                });
                break;

            case VIEW_TYPE_DOCUMENT_MANAGER:

                Context context = holder.itemView.getContext();

                DashboardDraftViewHolder expenseViewHolder = (DashboardDraftViewHolder) holder;

                // position 0 is the "add new" item
                final HRZTravelExpDraftRow expense = expenses.get(position - 1);

                // Captures this bind's expense; rebinding a recycled row replaces the handler
                // along with the content.
                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        if(onExpenseActionListener != null) {

                            onExpenseActionListener.onExpenseClick(expense);
                        }
                    }
                });

                
                // The status marker is hidden on every bind, since a recycled holder could
                // otherwise keep an earlier visibility.
                expenseViewHolder.statusImageView.setVisibility(View.GONE);


                // The date comes from the expense's timeline reference and is shown relative to
                // now.
                expenseViewHolder.dateRelativeText.setText(expense.getTimelineDateTimeReference().getDate().toRelativeTimeSpanString());
                expenseViewHolder.headerText.setText(expense.getExpenseDescription());



                // Formats the expense amount with the expense's own currency, as symbol or id.
                String s = expense.getCurrency().getFormattedValueWithSymbolOrId(context, expense.getAmount());
                expenseViewHolder.amountText.setText(s);
                break;
        }
    }

    @Override
    public int getItemCount() {

        // One slot more than the list size for the add-new tile, e.g. 2 expenses give 3 items and
        // null gives 1.
        return expenses!=null ? 1 + expenses.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {

        if(position == 0)
            return VIEW_TYPE_ADD_NEW;
        else
            return VIEW_TYPE_DOCUMENT_MANAGER;
    }

    /**
     * Carries only the click handler set in onBindViewHolder.
     */
    class DashboardDraftAddNewViewHolder extends RecyclerView.ViewHolder {

        DashboardDraftAddNewViewHolder(@NonNull View itemView) {

            super(itemView);
        }
    }





    /**
     * Caches the same view ids as the draft row layout once per holder, so binding just writes to
     * these references.
     */
    class DashboardDraftViewHolder extends RecyclerView.ViewHolder {

        ImageView statusImageView;
        TextView dateRelativeText;

        TextView headerText;
        TextView expensesCounterText;
        TextView amountText;

        DashboardDraftViewHolder(@NonNull View itemView) {

            super(itemView);

            statusImageView = itemView.findViewById(R.id.draft_status_marker);
            dateRelativeText = (TextView) itemView.findViewById(R.id.draft_date_text);
            headerText = (TextView) itemView.findViewById(R.id.draft_header);
            expensesCounterText = (TextView) itemView.findViewById(R.id.draft_expenses_counter);
            amountText = (TextView) itemView.findViewById(R.id.draft_amount);
        }
    }
}
