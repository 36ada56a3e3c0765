/*
 * Binds each document manager item to one row of the electronic payment attachable expenses list.
 * onCreateViewHolder inflates the row, and the holder looks up its views once. The item-level
 * onBindViewHolder then fills the attachment image, date, draft status badge, summary title,
 * expense counter, amount and payment type for that item. Every view is set on each bind, either
 * to a value or to hidden or empty, so a recycled row keeps nothing from its previous item.
 */
package com.renvalor.hruilib.HTR.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hruilib.HTR.helpers.DraftStatusResolver;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.hruilib.images.DmsImageLoaderHelper;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

public class ElectronicPaymentAttachableExpensesListAdapter extends ClickableListRecyclerAdapter<IHTRDocumentManagerBO, ElectronicPaymentAttachableExpensesListAdapter.ElectronicPaymentAttachableExpenseViewHolder> {

    @Override
    public ElectronicPaymentAttachableExpenseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.htr_layout_electronic_payment_attachable_expense_list_item, parent, false);
        return new ElectronicPaymentAttachableExpenseViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ElectronicPaymentAttachableExpenseViewHolder holder, IHTRDocumentManagerBO item) {
        Context context = holder.itemView.getContext();

        // A new image loader is built on every bind from this item's attachments and aimed at this
        // row's image view, so the image follows the item now bound.
        DmsImageLoaderHelper loader = DmsImageLoaderHelper.createDefault(context)
                .clear()
                .addDmsContainer(item.getAttachments());

        // An item with its own errors, or with errors underneath it, shows the error icon tinted
        // with the theme's colorError instead. The override is set before into() and loadImages(),
        // so it applies to this load.
        if (item.hasOwnErrors() || item.hasUnderlyingErrors()) {
            loader.withOverrideImage(context.getDrawable(R.drawable.icon_error))
                    .withOverrideImageColor(ThemeColorHelper.getThemeColor(context, R.attr.colorError));
        }
        // The expenses icon is the placeholder when there is no image to show.
        loader
                .withNoImagePlaceholder(context.getDrawable(R.drawable.icon_expenses))
                .into(holder.attachmentsImageView)
                .loadImages();

        holder.dateText.setText(item.getDocument().getDate().toShortString());

        // Text, background, text colour and visibility of the status badge all come from one
        // resolved set of attributes. When the badge is not visible it is GONE and takes no space.
        DraftStatusResolver.StatusAttributes attributes = DraftStatusResolver.resolveAttributes(context, item);
        holder.statusText.setText(attributes.getDescription());
        holder.statusText.setBackgroundColor(attributes.getColor());
        holder.statusText.setTextColor(attributes.getTextColor());
        holder.statusText.setVisibility(attributes.isVisible() ? View.VISIBLE : View.GONE);

        holder.headerText.setText(item.getSummaryTitle(context));

        // The counter depends on the number of expenses. With none it stays visible but empty,
        // with one it is hidden, and with more it shows the count through a formatted HTML string;
        // for example, 3 expenses fill the string with 3.
        if (item.getExpenses().size() == 0) {
            holder.expensesCounterText.setVisibility(View.VISIBLE);
            holder.expensesCounterText.setText("");
        } else if (item.getExpenses().size() == 1) {
            holder.expensesCounterText.setVisibility(View.GONE);
        } else {
            holder.expensesCounterText.setVisibility(View.VISIBLE);
            holder.expensesCounterText.setText(Html.fromHtml(context.getString(R.string.htr_expense_number_of_expenses, item.getExpenses().size())));
        }

        // The amount block's currency formats the block's value, with its symbol or its id.
        String expenseAmount = item.getDocument().AmountBlock().getAmountCurrency().getFormattedValueWithSymbolOrId(context, item.getDocument().AmountBlock().getAmountValue());

        holder.amountText.setText(expenseAmount);
        // Without a payment type the text is cleared, so a recycled row does not keep the
        // previous item's value.
        if (item.getDocument().getPaymentType() != null) {
            holder.paymentTypeText.setText(item.getDocument().getPaymentType().getItemViewTitle(context));
        } else {
            holder.paymentTypeText.setText("");
        }
    }

    static class ElectronicPaymentAttachableExpenseViewHolder extends RecyclerView.ViewHolder {

        ImageView attachmentsImageView;
        TextView dateText;
        TextView statusText;
        TextView headerText;
        TextView expensesCounterText;
        TextView paymentTypeText;
        TextView amountText;

        ElectronicPaymentAttachableExpenseViewHolder(View itemView) {
            super(itemView);
            attachmentsImageView = itemView.findViewById(R.id.expense_attachment_image_view);
            dateText = itemView.findViewById(R.id.date_text);
            statusText = itemView.findViewById(R.id.status_text);
            headerText = itemView.findViewById(R.id.header_text);
            expensesCounterText = itemView.findViewById(R.id.expense_counter_text);
            paymentTypeText = itemView.findViewById(R.id.payment_type_text);
            amountText = itemView.findViewById(R.id.expenses_amount_text);
        }
    }
}
