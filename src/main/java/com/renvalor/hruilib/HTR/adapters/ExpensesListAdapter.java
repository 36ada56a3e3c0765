/*
 * Shows expense documents as a selectable list grouped under sticky day headers, and lets callers
 * filter the list by expense type and payment type. setItems passes the list to the base adapter
 * and also gives a copy to the ZFilter. The two filter methods store a term, and applyFilter sends
 * both terms to the ZFilter as one query. The filter's listener then refills the adapter's items
 * in place and refreshes the list. Each row shows a thumbnail or error image, a status badge, a
 * summary, an expense count, an amount, the payment type and the linked container. Each header
 * shows the date and that day's total in domestic currency.
 */
package com.renvalor.hruilib.HTR.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hruilib.HTR.helpers.DraftStatusResolver;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.selectableadapter.SelectableRecyclerAdapter;
import com.renvalor.hruilib.hrbase.adapters.selectableadapter.selectiontracker.SelectionPredicate;
import com.renvalor.hruilib.hrbase.adapters.selectableadapter.selectiontracker.SelectionPredicateAnything;
import com.renvalor.hruilib.images.DmsImageLoaderHelper;
import com.renvalor.zcontrolslib.adapters.filters.ZFilter;
import com.renvalor.zcontrolslib.decorations.HeaderStickyAdapter;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

import java.util.ArrayList;
import java.util.List;

public class ExpensesListAdapter extends SelectableRecyclerAdapter<IHTRDocumentManagerBO, ExpensesListAdapter.ExpenseViewHolder>
        implements HeaderStickyAdapter<ExpensesListAdapter.DayHeaderViewHolder> {

    /**
     * Read only during binding, and no refresh is triggered when it changes, so a new value
     * applies only to rows bound afterwards.
     */
    private boolean showContainerInfo = true;

    private ZFilter<IHTRDocumentManagerBO> filter;

    /**
     * An empty term means no restriction on that field. Null arguments are stored as empty.
     */
    private String expenseFilter = "";
    private String paymentFilter = "";

    public ExpensesListAdapter() {

        this.filter = new ZFilter<>();
        this.filter.getPolicy().setOrderStartMatchesBefore(false);

        this.filter.setOnItemsFilteredListener(new ZFilter.OnItemsFilteredListener<IHTRDocumentManagerBO>() {
            @Override
            public void onItemsFiltered(List<IHTRDocumentManagerBO> filteredItems) {
                // The contents of the base class's list are replaced rather than the list object,
                // so the base adapter keeps reading the same instance. When that list is null the
                // results are dropped, but the view is still refreshed.
                if (items != null) {
                    items.clear();
                    items.addAll(filteredItems);
                }

                notifyDataSetChanged();
            }
        });
    }

    public void setShowContainerInfo(boolean showContainerInfo) {
        this.showContainerInfo = showContainerInfo;
    }

    public void filterByExpenseType(String filter) {
        this.expenseFilter = filter == null ? "" : filter;
        applyFilter();
    }

    public void filterByPaymentType(String filter) {
        this.paymentFilter = filter == null ? "" : filter;
        applyFilter();
    }

    private void applyFilter() {

        // Each empty term is sent as "[null]"; the two conditions are written differently but pick
        // the same way. For example, expense "Taxi" with no payment term gives "Taxi" and "[null]"
        // joined by "|&&|".
        this.filter.filter(StringUtilities.join("|&&|",
                StringUtilities.isEmpty(this.expenseFilter) ? "[null]" : this.expenseFilter,
                !StringUtilities.isEmpty(this.paymentFilter) ? this.paymentFilter : "[null]"));
    }

    @Override
    public void setItems(List<? extends IHTRDocumentManagerBO> newItems) {

        // The filter gets its own copy, so clearing and refilling the adapter's items after a
        // filter never changes the filter's source. A null list leaves the filter's previous
        // originals unchanged.
        super.setItems(newItems);

        if (newItems != null)
            this.filter.setOriginalItems(new ArrayList<>(newItems));
    }

    @Override
    protected SelectionPredicate<IHTRDocumentManagerBO> createSelectionPredicate() {
        // Every item may be selected.
        return new SelectionPredicateAnything<>();
    }

    @Override
    public ExpenseViewHolder onCreateBaseViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.htr_layout_expense_list_item, parent, false);

        return new ExpenseViewHolder(view);
    }

    @Override
    protected void onBindBaseViewHolder(ExpenseViewHolder holder, IHTRDocumentManagerBO item, int originalPosition, int newPosition) {

        Context ctx = holder.itemView.getContext();

        // The loader is cleared and refilled with this item's attachments on every bind, because
        // recycled holders would otherwise show a previous document's images.
        DmsImageLoaderHelper imageLoaderHelper = DmsImageLoaderHelper.createDefault(ctx)
                .clear()
                .addDmsContainer(item.getAttachments());

        // An item with its own or underlying errors shows the error icon, tinted with the theme's
        // error colour, in place of its attachments.
        if (item.hasOwnErrors() || item.hasUnderlyingErrors()) {
            imageLoaderHelper.withOverrideImage(ctx.getDrawable(R.drawable.icon_error))
                    .withOverrideImageColor(ThemeColorHelper.getThemeColor(ctx, R.attr.colorError));
        }

        // The expenses icon is the placeholder when the item has no image to load.
        imageLoaderHelper
                .withNoImagePlaceholder(ctx.getDrawable(R.drawable.icon_expenses))
                .into(holder.attachmentsImageView)
                .loadImages();

        if (item.isRefundDocument()) {
            imageLoaderHelper.withOverrideImage(ctx.getDrawable(R.drawable.icon_car));
        }

        holder.dateText.setText(item.getDocument().getDate().toShortString());

        // The same error test as for the image decides the badge: errors force a visible "error"
        // badge, and otherwise DraftStatusResolver supplies the text, colours and visibility.
        if (item.hasOwnErrors() || item.hasUnderlyingErrors()) {
            int backColor = ThemeColorHelper.getThemeColor(ctx, R.attr.colorError);
            int textColor = ThemeColorHelper.getThemeColor(ctx, R.attr.colorOnError);

            holder.statusText.setText(R.string.error);
            holder.statusText.setBackgroundColor(backColor);
            holder.statusText.setTextColor(textColor);
            holder.statusText.setVisibility(View.VISIBLE);

        } else {
            DraftStatusResolver.StatusAttributes statusAttributes = DraftStatusResolver.resolveAttributes(ctx, item);

            holder.statusText.setText(statusAttributes.getDescription());
            holder.statusText.setBackgroundColor(statusAttributes.getColor());
            holder.statusText.setTextColor(statusAttributes.getTextColor());
            holder.statusText.setVisibility(statusAttributes.isVisible() ? View.VISIBLE : View.GONE);

        }

        holder.headerText.setText(item.getSummaryTitle(ctx));

        // Zero expenses keeps the counter visible with empty text, one expense hides it, and more
        // format the count into the string resource through Html.fromHtml; for example, 3 expenses
        // pass 3 into that string.
        if (item.getExpenses().size() == 0) {
            holder.expensesCounterText.setVisibility(View.VISIBLE);
            holder.expensesCounterText.setText("");
        } else if (item.getExpenses().size() == 1) {
            holder.expensesCounterText.setVisibility(View.GONE);
        } else {
            holder.expensesCounterText.setVisibility(View.VISIBLE);
            holder.expensesCounterText.setText(Html.fromHtml(ctx.getString(R.string.htr_expense_number_of_expenses, item.getExpenses().size())));
        }

        // The row amount uses the document's own currency and value, while the day header totals
        // domestic values.
        String formattedAmount = item.getDocument().AmountBlock().getAmountCurrency().getFormattedValueWithSymbolOrId(ctx, item.getDocument().AmountBlock().getAmountValue());
        holder.amountText.setText(formattedAmount);

        // Refund documents hide the payment type. With no payment type the text is cleared.
        holder.paymentTypeText.setVisibility(!item.isRefundDocument() ? View.VISIBLE : View.GONE);

        if (item.getDocument().getPaymentType() != null) {
            holder.paymentTypeText.setText(item.getDocument().getPaymentType().getItemViewTitle(ctx));
        } else {
            holder.paymentTypeText.setText("");
        }

        // The container line appears only when the item has a container and container info is
        // enabled.
        if (item.getContainer() != null && showContainerInfo) {
            holder.linkedContainerDescription.setVisibility(View.VISIBLE);
            holder.linkedContainerDescription.setText(item.getContainer().getItemViewTitle(ctx));
        } else {
            holder.linkedContainerDescription.setVisibility(View.GONE);
        }
    }

    @Override
    public long getHeaderId(int adapterPosition) {
        // Items whose dates fall on the same Julian day share a header id and so sit under one day
        // header. A position with no item returns -1.
        IHTRDocumentManagerBO item = getItemAt(adapterPosition);

        if (item != null)
            return item.getDocument().getDate().getJulianDay();

        return -1;
    }

    @Override
    public DayHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.htr_layout_expense_list_day_header, parent, false);
        return new DayHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(DayHeaderViewHolder holder, int adapterPosition) {

        // The id of the bound position is computed once and compared against each later position.
        long headerId = getHeaderId(adapterPosition);
        IHTRDocumentManagerBO item = getItemAt(adapterPosition);

        if (item != null) {
            holder.dayText.setText(item.getDocument().getDate().toMediumString());

            double dayAmount = 0;

            // Sums every following item belonging to the same day
            for (int index = adapterPosition; index < getItemCount(); index++) {
                // The scan runs to the end of the list, not only over adjacent rows, and starts at
                // the bound position. For example, with 10 at position 4 and 15 at position 5 on
                // the same day, a header bound for position 4 shows 25, but one bound for position
                // 5 shows 15.
                if (headerId == getHeaderId(index)) {
                    IHTRDocumentManagerBO itemAtPosition = getItemAt(index);

                    if (itemAtPosition != null)
                        dayAmount += itemAtPosition.getDocument().AmountBlock().getAmountDomesticValue();
                }
            }

            // The total is formatted in the domestic currency of the bound position's item.
            String formattedAmount = item.getDocument().AmountBlock().getDomesticCurrency().getFormattedValueWithSymbolOrId(holder.itemView.getContext(), dayAmount);
            holder.dayAmountText.setText(formattedAmount);
        }

    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // The sticky header decoration receives this same adapter as its RecyclerView adapter.
        return this;
    }

    /**
     * Each view is looked up once, when the holder is created; binding only sets values on the
     * stored views.
     */
    static class ExpenseViewHolder extends RecyclerView.ViewHolder {

        ImageView attachmentsImageView;
        TextView dateText;
        TextView statusText;
        TextView headerText;
        TextView expensesCounterText;
        TextView paymentTypeText;
        TextView linkedContainerDescription;
        TextView amountText;

        ExpenseViewHolder(@NonNull View itemView) {

            super(itemView);

            attachmentsImageView = itemView.findViewById(R.id.expense_attachment_image_view);
            dateText = itemView.findViewById(R.id.date_text);
            statusText = itemView.findViewById(R.id.status_text);
            headerText = itemView.findViewById(R.id.header_text);
            expensesCounterText = itemView.findViewById(R.id.expense_counter_text);
            paymentTypeText = itemView.findViewById(R.id.payment_type_text);
            linkedContainerDescription = itemView.findViewById(R.id.linked_container_description);
            amountText = itemView.findViewById(R.id.expenses_amount_text);

        }
    }

    /**
     * Holds the two header views that onBindHeaderViewHolder fills with the date and the day
     * total.
     */
    class DayHeaderViewHolder extends RecyclerView.ViewHolder {

        TextView dayText;
        TextView dayAmountText;

        DayHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            dayText = itemView.findViewById(R.id.day_text);
            dayAmountText = itemView.findViewById(R.id.day_amount_text);
        }
    }
}
