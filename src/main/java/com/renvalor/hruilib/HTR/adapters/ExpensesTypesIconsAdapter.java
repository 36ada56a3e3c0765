/*
 * Shows one filled icon per expense type in a RecyclerView. setExpensesTypes replaces the list and
 * redraws all rows, and each bound row resolves its drawable from the type's icon id through
 * ExpensesIconsResolver.
 */
package com.renvalor.hruilib.HTR.adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.HTR.IHRExpenseTypeHTR;
import com.renvalor.hruilib.HTR.helpers.ExpensesIconsResolver;
import com.renvalor.hruilib.R;

import java.util.List;

public class ExpensesTypesIconsAdapter extends RecyclerView.Adapter<ExpensesTypesIconsAdapter.ExpenseTypeIconViewHolder> {
    private List<? extends IHRExpenseTypeHTR> expensesTypes;

    public void setExpensesTypes(List<? extends IHRExpenseTypeHTR> expensesTypes) {
        this.expensesTypes = expensesTypes;
        // The whole list changes at once, so a full refresh is signalled rather than per-item
        // changes.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ExpenseTypeIconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View dataView = inflater.inflate(R.layout.htr_layout_expense_icon_list_item, parent, false);
        ExpenseTypeIconViewHolder vHolder = new ExpenseTypeIconViewHolder(dataView);
        return vHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ExpenseTypeIconViewHolder holder, int position) {
        IHRExpenseTypeHTR expenseTypeHTR = this.expensesTypes.get(position);
        // A null entry clears the image so a recycled holder does not keep a previous icon.
        if (expenseTypeHTR != null) {
            Drawable iconDrawable = ExpensesIconsResolver.get().getIconFilled(holder.itemView.getContext(), expenseTypeHTR.getIconId());
            holder.expenseIconView.setImageDrawable(iconDrawable);
        }
        else
        {
            holder.expenseIconView.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        // Before any list is set, the adapter reports zero items, so onBindViewHolder is never
        // called against a null list.
        return this.expensesTypes != null ? this.expensesTypes.size() : 0;
    }

    static class ExpenseTypeIconViewHolder extends RecyclerView.ViewHolder {
        ImageView expenseIconView;

        ExpenseTypeIconViewHolder(View itemView) {
            super(itemView);

            this.expenseIconView = itemView.findViewById(R.id.expense_icon_view);
        }
    }

}
