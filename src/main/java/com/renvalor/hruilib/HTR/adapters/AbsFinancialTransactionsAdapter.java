/*
 * Binds report financial transactions into expandable cards that show date, type and amount, and
 * for foreign-currency entries the converted amount and exchange rate. Subclasses supply the
 * string resources for a missing date and for the delete action. Expanded state is kept per item
 * in a set rather than in the recycled holders, so a card reopens when its item is bound again.
 * Only deletable items can expand, and the delete button reports its item to a registered
 * listener.
 */
package com.renvalor.hruilib.HTR.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportFinancialTransactionBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportFinancialTransactionUI;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.hruilib.hrbase.views.ExpandableCardView;

import java.util.HashSet;
import java.util.Set;

public abstract class AbsFinancialTransactionsAdapter extends ClickableListRecyclerAdapter<IHTRReportFinancialTransactionBO, AbsFinancialTransactionsAdapter.FinancialTransactionViewHolder> {

    /**
     * Receives the transaction whose delete button was tapped; the adapter doesn't remove the item
     * from its own data.
     */
    public interface OnFinancialTransactionItemActionListener{
        void onDeleteFinancialTransaction(IHTRReportFinancialTransactionBO financialTransactionBO);
    }

    /**
     * String resource id shown when a transaction has no date.
     */
    protected abstract int getNoDateText();
    protected abstract int getDeleteActionText();

    private AbsFinancialTransactionsAdapter.OnFinancialTransactionItemActionListener onFinancialTransactionItemActionListener;
    /**
     * Items whose card is currently expanded; HashSet membership depends on the items' equals and
     * hashCode, so equal items share one expanded state.
     */
    private Set<IHTRReportFinancialTransactionBO> expandedItems = new HashSet<>();

    public void setOnFinancialTransactionItemActionListener(AbsFinancialTransactionsAdapter.OnFinancialTransactionItemActionListener listener){
        onFinancialTransactionItemActionListener = listener;
    }

    @Override
    public FinancialTransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.htr_layout_financial_transaction_list_item, parent, false);
        return new FinancialTransactionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final FinancialTransactionViewHolder holder, final IHTRReportFinancialTransactionBO financialTransactionBO) {
        Context context = holder.itemView.getContext();
        IHTRReportFinancialTransactionUI financialTransaction = financialTransactionBO.getReportFinancialTransaction();

        // A null date falls back to the subclass's placeholder resource instead of leaving old
        // text from a reused holder.
        if(financialTransaction.getDate() != null)
            holder.dateText.setText(financialTransaction.getDate().toShortString());
        else
            holder.dateText.setText(getNoDateText());

        // Setting null clears any type text left from the item this holder showed before.
        holder.transactionTypeText.setText(
                financialTransaction.getTransactionType() != null ? financialTransaction.getTransactionType().getItemViewTitle(context) : null);

        // Three cases: an amount block, where the conversion rows appear only when the amount
        // isn't domestic; separate expense and target amounts, which always show them; or neither,
        // which blanks the amount and hides them. Each branch sets every row's visibility because
        // holders are reused.
        if(financialTransaction.hasAmountBlock()){
            holder.transactionAmountText.setText(
                    financialTransaction.AmountBlock().getAmountCurrency().getFormattedValueWithSymbolOrId(context, financialTransaction.AmountBlock().getAmountValue()));
            if(financialTransaction.AmountBlock().isAmountDomesticCurrency()){
                holder.transactionTargetLabel.setVisibility(View.GONE);
                holder.transactionTargetText.setVisibility(View.GONE);
                holder.transactionExchangeRateLabel.setVisibility(View.GONE);
                holder.transactionExchangeRateText.setVisibility(View.GONE);
            }
            else{
                holder.transactionTargetLabel.setVisibility(View.VISIBLE);
                holder.transactionTargetText.setVisibility(View.VISIBLE);
                holder.transactionTargetText.setText(
                        financialTransaction.AmountBlock().getDomesticCurrency().getFormattedValueWithSymbolOrId(context, financialTransaction.AmountBlock().getAmountDomesticValue()));

                holder.transactionExchangeRateLabel.setVisibility(View.VISIBLE);
                holder.transactionExchangeRateText.setVisibility(View.VISIBLE);
                holder.transactionExchangeRateText.setText(financialTransaction.AmountBlock().getAmountExchangeRateFormattedValue());
            }
        }
        else if(financialTransaction.hasOtherAmounts()){
            holder.transactionAmountText.setText(
                    financialTransaction.getExpenseCurrency().getFormattedValueWithSymbolOrId(context, financialTransaction.getExpenseAmount()));
            holder.transactionTargetLabel.setVisibility(View.VISIBLE);
            holder.transactionTargetText.setVisibility(View.VISIBLE);
            holder.transactionTargetText.setText(
                    financialTransaction.getTargetCurrency().getFormattedValueWithSymbolOrId(context, financialTransaction.getTargetAmount()));

            holder.transactionExchangeRateLabel.setVisibility(View.VISIBLE);
            holder.transactionExchangeRateText.setVisibility(View.VISIBLE);
            holder.transactionExchangeRateText.setText(financialTransaction.getExchangeRateFormattedValue());
        }
        else{
            holder.transactionAmountText.setText(null);
            holder.transactionTargetLabel.setVisibility(View.GONE);
            holder.transactionTargetText.setVisibility(View.GONE);
            holder.transactionExchangeRateLabel.setVisibility(View.GONE);
            holder.transactionExchangeRateText.setVisibility(View.GONE);
        }

        // Only deletable transactions can be toggled; the listener keeps expandedItems in step
        // with the user's taps.
        if(financialTransaction.canDeleteThis()){
            holder.cardViewContainer.setToggleEnabled(true);
            holder.cardViewContainer.setOnExpandStatusChangedListener(new ExpandableCardView.OnExpandStatusChangedListener() {
                @Override
                public void onExpandStatusChanged(boolean expanded) {
                    if(expanded)
                        expandedItems.add(financialTransactionBO);
                    else
                        expandedItems.remove(financialTransactionBO);
                }
            });

            // State comes from the set, not the holder, since the holder may have shown another
            // item before.
            if(expandedItems.contains(financialTransactionBO))
                holder.cardViewContainer.setExpanded();
            else
                holder.cardViewContainer.setCollapsed();
        }
        else{
            // Non-deletable items are forced collapsed, and the listener is cleared so one left on
            // a reused holder can't add this item to the set.
            holder.cardViewContainer.disableToggleCollapsed();
            holder.cardViewContainer.setOnExpandStatusChangedListener(null);
            expandedItems.remove(financialTransactionBO);
        }

        // Uses the same canDeleteThis test as the expand toggle above.
        holder.deleteButton.setVisibility(financialTransactionBO.getReportFinancialTransaction().canDeleteThis() ? View.VISIBLE : View.GONE);
        holder.deleteButton.setText(getDeleteActionText());
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing; otherwise the item is reported first
                // and then dropped from the expanded set.
                if(onFinancialTransactionItemActionListener != null) {
                    onFinancialTransactionItemActionListener.onDeleteFinancialTransaction(financialTransactionBO);
                    expandedItems.remove(financialTransactionBO);
                }
            }
        });
    }

    /**
     * Caches the views of one list item, looked up once when the holder is created.
     */
    static class FinancialTransactionViewHolder extends RecyclerView.ViewHolder {
        ExpandableCardView cardViewContainer;
        TextView dateText;
        TextView transactionTypeText;

        TextView transactionAmountText;

        TextView transactionTargetLabel;
        TextView transactionTargetText;

        TextView transactionExchangeRateLabel;
        TextView transactionExchangeRateText;

        Button deleteButton;

        FinancialTransactionViewHolder(View itemView) {
            super(itemView);
            cardViewContainer = itemView.findViewById(R.id.card_view_container);
            dateText = itemView.findViewById(R.id.financial_transaction_date_text);
            transactionTypeText = itemView.findViewById(R.id.financial_transaction_type_text);
            transactionAmountText = itemView.findViewById(R.id.financial_transaction_amount_text);
            transactionTargetLabel = itemView.findViewById(R.id.financial_transaction_target_label);
            transactionTargetText = itemView.findViewById(R.id.financial_transaction_target_text);

            transactionExchangeRateLabel = itemView.findViewById(R.id.financial_transaction_exchange_rate_label);
            transactionExchangeRateText = itemView.findViewById(R.id.financial_transaction_exchange_rate_text);
            deleteButton = itemView.findViewById(R.id.delete_button);
        }
    }
}
