/*
 * Binds credit card transactions to rows of the electronic payments list. onCreateViewHolder
 * inflates the row layout, and the holder caches its five text views. The item-level
 * onBindViewHolder first runs the base class binding, then fills the date, status badge, card
 * description, formatted amount and header from the transaction.
 */
package com.renvalor.hruilib.HTR.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.HTR.IHTRCreditCardTrans;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;

public class ElectronicPaymentsAdapter extends ClickableListRecyclerAdapter<IHTRCreditCardTrans, ElectronicPaymentsAdapter.ElectronicPaymentViewHolder> {

    @Override
    public ElectronicPaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.htr_layout_electronic_payment_list_item, parent, false);
        return new ElectronicPaymentViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ElectronicPaymentViewHolder holder, IHTRCreditCardTrans item) {
        super.onBindViewHolder(holder, item);

        Context context = holder.itemView.getContext();

        holder.dateText.setText(item.getRefDate().toShortString());

        // The status badge takes its text and both colours from resource ids on the transaction,
        // resolved against the row's context. It is made visible on every bind.
        holder.statusText.setText(item.getStatusDescriptionRes());
        holder.statusText.setBackgroundColor(ContextCompat.getColor(context, item.getColorRes()));
        holder.statusText.setTextColor(ContextCompat.getColor(context, item.getOnColorRes()));
        holder.statusText.setVisibility(View.VISIBLE);

        holder.description.setText(item.getCreditCard().getShortDescription(context));

        // The transaction's currency formats the transaction's amount, with its symbol or its id.
        String expenseAmount = item.getCurrency().getFormattedValueWithSymbolOrId(context, item.getAmount());

        holder.amountText.setText(expenseAmount);

        holder.headerText.setText(item.getDescription());
    }

    /**
     * Holds the row's text views, looked up once when the holder is created so that binding does
     * no lookups.
     */
    static class ElectronicPaymentViewHolder extends RecyclerView.ViewHolder {

        TextView dateText;
        TextView statusText;
        TextView headerText;
        TextView description;
        TextView amountText;

        ElectronicPaymentViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.date_text);
            statusText = itemView.findViewById(R.id.status_text);
            headerText = itemView.findViewById(R.id.header_text);
            description = itemView.findViewById(R.id.description_text);
            amountText = itemView.findViewById(R.id.electronic_payment_amount_text);
        }
    }
}
