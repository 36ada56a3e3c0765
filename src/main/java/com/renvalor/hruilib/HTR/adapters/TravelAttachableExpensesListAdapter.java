/*
 * Shows document-manager business objects as selectable rows, each with an attachment thumbnail,
 * date, status badge, title, expense count, amount and payment type. Selection is stored as a set
 * of adapter positions. Both a row click and the row's checkbox toggle it, and each toggle rebinds
 * the row to refresh its checkbox and background. getSelectedItems maps the stored positions back
 * to items through getItemAt. selectAllItems, deselectAllItems and hasAllSelected all work on the
 * same position set.
 */
package com.renvalor.hruilib.HTR.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hruilib.HTR.helpers.DraftStatusResolver;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.hruilib.images.DmsImageLoaderHelper;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class TravelAttachableExpensesListAdapter extends ClickableListRecyclerAdapter<IHTRDocumentManagerBO, TravelAttachableExpensesListAdapter.TravelAttachableExpenseViewHolder> {

    /**
     * Selected rows are identified by adapter position, not by object.
     */
    private HashSet<Integer> selectedItemsPositions = new HashSet<>();

    public TravelAttachableExpensesListAdapter() {
    }

    /**
     * The result follows HashSet iteration order, not list order. Positions for which getItemAt
     * returns null are skipped, so the result can be shorter than the set.
     */
    public List<IHTRDocumentManagerBO> getSelectedItems(){
        List<IHTRDocumentManagerBO> selectedItems = new ArrayList<>();
        for (int selectedItemPosition : selectedItemsPositions) {
            IHTRDocumentManagerBO expenseManagerBO = getItemAt(selectedItemPosition);
            if (expenseManagerBO != null) {
                selectedItems.add(expenseManagerBO);
            }
        }
        return selectedItems;
    }

    @NonNull
    @Override
    public TravelAttachableExpensesListAdapter.TravelAttachableExpenseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View itemView = layoutInflater.inflate(R.layout.htr_layout_travel_attachable_expense_list_item, parent, false);

        return new TravelAttachableExpensesListAdapter.TravelAttachableExpenseViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull final TravelAttachableExpensesListAdapter.TravelAttachableExpenseViewHolder holder, final IHTRDocumentManagerBO bo) {
        Context context = holder.itemView.getContext();

        // The helper receives this document's attachments. The error icon, tinted with the theme's
        // error color, overrides the image only when the document or its underlying data has
        // errors. The expenses icon is the placeholder when there is no image.
        DmsImageLoaderHelper dmsHelper = DmsImageLoaderHelper.createDefault(context).clear()
                .addDmsContainer(bo.getAttachments());
        if (bo.hasOwnErrors() || bo.hasUnderlyingErrors()){
            dmsHelper.withOverrideImage(context.getDrawable(R.drawable.icon_error))
                    .withOverrideImageColor(ThemeColorHelper.getThemeColor(context, R.attr.colorError));
        }
        dmsHelper.withNoImagePlaceholder(context.getDrawable(R.drawable.icon_expenses))
                .into(holder.attachmentsImageView)
                .loadImages();

        holder.dateText.setText(bo.getDocument().getDate().toShortString());

        // Set status
        DraftStatusResolver.StatusAttributes statusAttributes = DraftStatusResolver.resolveAttributes(context, bo);
        holder.statusText.setText(statusAttributes.getDescription());
        holder.statusText.setBackgroundColor(statusAttributes.getColor());
        holder.statusText.setTextColor(statusAttributes.getTextColor());
        holder.statusText.setVisibility(statusAttributes.isVisible() ? View.VISIBLE : View.GONE);

        holder.headerText.setText(bo.getSummaryTitle(context));

        // The counter depends on the number of expenses. With 0 it is visible but empty, with 1 it
        // is hidden, and with 2 or more it shows the formatted count (for example 3). The count is
        // passed through Html.fromHtml, so the string resource can contain markup.
        if (bo.getExpenses().size() == 0){
            holder.expensesCounterText.setVisibility(View.VISIBLE);
            holder.expensesCounterText.setText("");
        } else if (bo.getExpenses().size() == 1){
            holder.expensesCounterText.setVisibility(View.GONE);
        } else {
            holder.expensesCounterText.setVisibility(View.VISIBLE);
            holder.expensesCounterText.setText(Html.fromHtml(context.getString(R.string.htr_expense_number_of_expenses,bo.getExpenses().size())));
        }

        String amount = bo.getDocument().AmountBlock().getAmountCurrency().getFormattedValueWithSymbolOrId(context, bo.getDocument().AmountBlock().getAmountValue());
        holder.amountText.setText(amount);

        // When there is no payment type the text is cleared.
        if (bo.getDocument().getPaymentType() != null) {
            holder.paymentTypeText.setText(bo.getDocument().getPaymentType().getItemViewTitle(context));
        } else {
            holder.paymentTypeText.setText("");
        }

        //Set Selection
        holder.selectionButton.setOnCheckedChangeListener(null);
        // Selection is looked up by the holder's current adapter position, matching the keys used
        // by toggleSelection.
        boolean isSelected = selectedItemsPositions.contains(holder.getAdapterPosition());
        holder.bindBackground(isSelected);

        holder.selectionButton.setChecked(isSelected);

        holder.selectionButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position is read at click time, so the toggle uses where the row is now
                // rather than where it was when bound.
                toggleSelection(holder.getAdapterPosition());
            }
        });
    }

    @Override
    protected boolean onItemClick(@NonNull TravelAttachableExpenseViewHolder holder, @NonNull IHTRDocumentManagerBO item) {
        // The base class handling runs first, then the click toggles selection just as the
        // checkbox does.
        super.onItemClick(holder, item);

        toggleSelection(holder.getAdapterPosition());

        return true;
    }


    /**
     * Adds the position if absent and removes it if present. notifyItemChanged then rebinds that
     * row to update its checkbox and background. For example, two clicks on row 2 add it and then
     * remove it.
     */
    private void toggleSelection(int itemPosition) {
        if (selectedItemsPositions.contains(itemPosition)) {
            selectedItemsPositions.remove(itemPosition);
        } else {
            selectedItemsPositions.add(itemPosition);
        }
        notifyItemChanged(itemPosition);
    }

    /**
     * Adds every index from 0 to getItemCount()-1. Indices already in the set are ignored, and
     * every row is rebound.
     */
    public void selectAllItems(){
        for (int i = 0; i < getItemCount(); i++) {
            selectedItemsPositions.add(i);
        }

        notifyDataSetChanged();
    }

    /**
     * Compares counts only. With 5 items all selected it returns true, and an empty list with
     * nothing selected also gives true, since 0 equals 0.
     */
    public boolean hasAllSelected() {
        return selectedItemsPositions.size() == getItemCount();
    }

    /**
     * Empties the set and rebinds every row, so all checkboxes and backgrounds return to the
     * unselected look.
     */
    public void deselectAllItems(){
        selectedItemsPositions.clear();

        notifyDataSetChanged();
    }

    static class TravelAttachableExpenseViewHolder extends RecyclerView.ViewHolder {

        ImageView attachmentsImageView;
        TextView dateText;
        TextView statusText;
        TextView headerText;
        TextView paymentTypeText;
        TextView amountText;
        TextView expensesCounterText;

        CompoundButton selectionButton;

        /**
         * The layout's original background is kept here, because setBackgroundColor replaces the
         * drawable and deselecting must restore it.
         */
        private Drawable normalModeBackground;
        private int selectionModeBackgroundColor;

        TravelAttachableExpenseViewHolder(@NonNull View itemView) {
            super(itemView);

            attachmentsImageView = itemView.findViewById(R.id.expense_attachment_image_view);
            dateText = itemView.findViewById(R.id.date_text);
            statusText = itemView.findViewById(R.id.status_text);
            headerText = itemView.findViewById(R.id.header_text);
            expensesCounterText = itemView.findViewById(R.id.expense_counter_text);
            paymentTypeText = itemView.findViewById(R.id.payment_type_text);
            amountText = itemView.findViewById(R.id.expenses_amount_text);

            selectionButton = itemView.findViewById(R.id.selection_checkbox);

            normalModeBackground = itemView.getBackground();
            // Color applied to the whole row while it is selected.
            selectionModeBackgroundColor = ContextCompat.getColor(itemView.getContext(), (R.color.hrapp_selection_item_color));
        }

        /**
         * Switches between the saved background and the selection color, and sets the activated
         * state to match the selection.
         */
        void bindBackground(boolean isSelected) {
            if (!isSelected) {
                itemView.setBackground(normalModeBackground);
            } else {
                itemView.setBackgroundColor(selectionModeBackgroundColor);
            }
            itemView.setActivated(isSelected);
        }
    }
}
