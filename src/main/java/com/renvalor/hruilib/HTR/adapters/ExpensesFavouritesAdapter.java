/*
 * Shows favourite documents as clickable rows, each with its nickname, its document type title and
 * a horizontal strip of expense type icons. Each row holder builds its own ExpenseIconsAdapter
 * once, in its constructor. Binding a row hands that favourite's expense list to the row's icon
 * adapter and refreshes it. Every icon strip created by one outer adapter shares a single
 * RecycledViewPool, so icon views can move between rows as they scroll.
 */
package com.renvalor.hruilib.HTR.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentUI;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseUI;
import com.renvalor.hruilib.HTR.helpers.ExpensesIconsResolver;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;

import java.util.List;

public class ExpensesFavouritesAdapter extends ClickableListRecyclerAdapter<IHTRDocumentManagerBO, ExpensesFavouritesAdapter.ExpenseFavouriteViewHolder> {

    /**
     * One pool per outer adapter, shared by every row's icon list, so an icon holder freed in one
     * row can be reused in another instead of being inflated again.
     */
    private RecyclerView.RecycledViewPool expensesIconsViewPool = new RecyclerView.RecycledViewPool();

    @NonNull
    @Override
    public ExpenseFavouriteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.htr_layout_favourite_list_item, parent, false);

        return new ExpenseFavouriteViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ExpenseFavouriteViewHolder viewHolder, IHTRDocumentManagerBO item) {
        super.onBindViewHolder(viewHolder, item);
        Context context = viewHolder.itemView.getContext();
        IHTRDocumentUI favouriteContent = item.getDocument();

        viewHolder.favouriteTitleText.setText(item.getNickname());

        // The title is cleared when there is no document type, because a recycled row would
        // otherwise keep the previous favourite's type text.
        if (favouriteContent.getDocumentType() != null)
            viewHolder.favouriteDocumentTypeText.setText(favouriteContent.getDocumentType().getItemViewTitle(context));
        else
            viewHolder.favouriteDocumentTypeText.setText(null);

        // The inner adapter's list is swapped by reference and fully refreshed, so a row rebound
        // to another favourite shows only that favourite's icons. A null list gives an empty strip
        // through getItemCount.
        viewHolder.iconsAdapter.expenses = item.getExpenses();
        viewHolder.iconsAdapter.notifyDataSetChanged();

        // Suppressing layout makes the icon strip ignore further layout and scroll calls and touch
        // events, so it acts as a static picture inside the clickable row.
        viewHolder.expensesIconsList.suppressLayout(true);
    }

    /**
     * An inner (non-static) class so the constructor can reach the outer adapter's shared icon
     * pool.
     */
    class ExpenseFavouriteViewHolder extends RecyclerView.ViewHolder {

        ExpenseIconsAdapter iconsAdapter;
        TextView favouriteTitleText;
        TextView favouriteDocumentTypeText;
        TextView favouriteDistance;
        RecyclerView expensesIconsList;

        ExpenseFavouriteViewHolder(@NonNull View itemView) {

            super(itemView);

            favouriteTitleText = itemView.findViewById(R.id.favourite_title);
            favouriteDocumentTypeText = itemView.findViewById(R.id.favourite_document_type);
            favouriteDistance = itemView.findViewById(R.id.favourite_distance);

            expensesIconsList = itemView.findViewById(R.id.expenses_icons_list);
            // The shared pool must be set before the adapter, so that the strip's holders come
            // from and return to the common pool.
            expensesIconsList.setRecycledViewPool(expensesIconsViewPool);
            expensesIconsList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            iconsAdapter = new ExpenseIconsAdapter();
            expensesIconsList.setAdapter(iconsAdapter);
        }
    }

    /**
     * The outer class writes the expenses field directly and then calls notifyDataSetChanged;
     * nothing else fills it.
     */
    private static class ExpenseIconsAdapter extends RecyclerView.Adapter<ExpenseIconsAdapter.ExpenseIconViewHolder> {

        private List<? extends IHTRExpenseUI> expenses;

        @NonNull
        @Override
        public ExpenseIconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.htr_layout_favourite_expense_icon, parent, false);

            return new ExpenseIconViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ExpenseIconViewHolder holder, int position) {
            // The list is only read when getItemCount is above zero, so it is non-null here.
            IHTRExpenseUI expense = expenses.get(position);

            // The image is cleared for an expense with no type, so a recycled icon view does not
            // keep an earlier expense's icon.
            if (expense.getExpenseType() != null) {
                Drawable icon = ExpensesIconsResolver.get().getIcon(holder.itemView.getContext(), expense.getExpenseType().getIconId());
                holder.expenseIconView.setImageDrawable(icon);
            } else {
                holder.expenseIconView.setImageDrawable(null);
            }
        }

        @Override
        public int getItemCount() {
            // A null list means zero icons, which is the state before the first bind.
            return expenses != null ? expenses.size() : 0;
        }

        static class ExpenseIconViewHolder extends RecyclerView.ViewHolder {

            ImageView expenseIconView;

            ExpenseIconViewHolder(@NonNull View itemView) {
                super(itemView);

                expenseIconView = itemView.findViewById(R.id.expense_icon_view);
            }
        }
    }
}
