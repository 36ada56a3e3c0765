/*
 * Binds travel advance business objects to expandable cards in a RecyclerView. Each bind shows the
 * supply mode title or a default label and the amount in its own currency. For an amount not in
 * the domestic currency, it adds the domestic equivalent and the exchange rate. Only deletable
 * advances can be expanded: their expanded state is kept in an adapter-level set that the card's
 * listener updates and later binds restore. Non-deletable advances have toggling disabled and are
 * dropped from the set. Delete clicks go to an optional listener.
 */
package com.renvalor.hruilib.HTR.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.HTR.IHRCompanyAdvanceSupplyModeHTR;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAdvanceBO;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.hruilib.hrbase.views.ExpandableCardView;

import java.util.HashSet;
import java.util.Set;

public class TravelAdvancesAdapter extends ClickableListRecyclerAdapter<IHTRAdvanceBO, TravelAdvancesAdapter.AdvanceViewHolder> {

    /**
     * Deletable advances whose card is expanded, matched by equals/hashCode. Non-deletable
     * advances are removed from it on bind.
     */
    private Set<IHTRAdvanceBO> expandedItems = new HashSet<>();
    /**
     * Optional callback. While it is null, delete clicks are ignored.
     */
    private OnAdvanceItemActionListener onAdvanceItemActionListener;

    /**
     * Replaces any previous listener. Passing null disables delete handling.
     */
    public void setOnAdvanceItemActionListener(OnAdvanceItemActionListener onAdvanceItemActionListener) {
        this.onAdvanceItemActionListener = onAdvanceItemActionListener;
    }

    public TravelAdvancesAdapter() {
    }

    @NonNull
    @Override
    public AdvanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated without attaching it to the parent, because RecyclerView attaches
        // it itself.
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View itemView = layoutInflater.inflate(R.layout.htr_layout_advance_list_item, parent, false);

        return new AdvanceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final AdvanceViewHolder holder, final IHTRAdvanceBO advanceBO) {

        Context context = holder.itemView.getContext();
        IHRCompanyAdvanceSupplyModeHTR advanceSupplyMode = advanceBO.getAdvance().getAdvanceSupplyMode();
        // The default travel-advance label is used when the flag is false or the supply mode is
        // null. Either condition alone is enough to fall back.
        if(advanceBO.getAdvance().hasAdvanceSupplyMode() && advanceSupplyMode != null) {
            holder.supplyModeText.setText(advanceSupplyMode.getItemViewTitle(context));
        }else{
            holder.supplyModeText.setText(R.string.travel_advance);
        }

        // Set simple values
        holder.advanceAmountText.setText(advanceBO.getAdvance().AmountBlock().getAmountCurrency().getFormattedValueWithSymbolOrId(context,
                advanceBO.getAdvance().AmountBlock().getAmountValue()));

        // A domestic-currency amount needs no conversion, so only one amount line is shown.
        boolean isDomesticType = advanceBO.getAdvance().AmountBlock().isAmountDomesticCurrency();

        if (isDomesticType){
            // Hide extra line as there is no conversion.
            holder.advanceTargetLabel.setVisibility(View.GONE);
            holder.advanceTargetText.setVisibility(View.GONE);

            holder.advanceExchangeRateLabel.setVisibility(View.GONE);
            holder.advanceExchangeRateText.setVisibility(View.GONE);
        } else {
            // Show second line
            holder.advanceTargetLabel.setVisibility(View.VISIBLE);
            holder.advanceTargetText.setVisibility(View.VISIBLE);

            // The converted value is formatted with the domestic currency's symbol or id, not the
            // advance's currency.
            holder.advanceTargetText.setText(advanceBO.getAdvance().AmountBlock().getDomesticCurrency().getFormattedValueWithSymbolOrId(context,
                    advanceBO.getAdvance().AmountBlock().getAmountDomesticValue()));

            holder.advanceExchangeRateLabel.setVisibility(View.VISIBLE);
            holder.advanceExchangeRateText.setVisibility(View.VISIBLE);
            // The exchange rate arrives already formatted and is shown as is.
            String exchangeRate = advanceBO.getAdvance().AmountBlock().getAmountExchangeRateFormattedValue();
            holder.advanceExchangeRateText.setText(exchangeRate);
        }

        // If advance can be deleted
        boolean canDeleteThis = advanceBO.getAdvance().canDeleteThis();
        if (canDeleteThis) {
            // Allow expansion keeping the state.
            // Activate toggle collapses option
            holder.cardViewContainer.setToggleEnabled(true);
            // The listener is re-set on every bind and captures the current advance, so a recycled
            // card records state for the right item.
            holder.cardViewContainer.setOnExpandStatusChangedListener(new ExpandableCardView.OnExpandStatusChangedListener() {
                @Override
                public void onExpandStatusChanged(boolean isExpanded) {
                    if (isExpanded){
                        expandedItems.add(advanceBO);
                    } else {
                        expandedItems.remove(advanceBO);
                    }
                }
            });
            // Keep item expanded
            if (expandedItems.contains(advanceBO)) {
                holder.cardViewContainer.setExpanded();
            } else {
                holder.cardViewContainer.setCollapsed();
            }
        } else {
            // Deactivate toggle collapses (The user cannot  do any actions on this item)
            holder.cardViewContainer.disableToggleCollapsed();

            // Dropping the item here means that if it later becomes deletable, it starts
            // collapsed.
            expandedItems.remove(advanceBO);
        }

        //1) Imposto la Visibilità del Button DELETE
        holder.deleteAdvanceButton.setVisibility(advanceBO.getAdvance().canDeleteThis() ? View.VISIBLE : View.GONE);

        //2) Imposto il ClickListener al bottone di DELETE
        holder.deleteAdvanceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the advance leaves expandedItems. Removing the advance
                // from the list is left to the listener.
                if (onAdvanceItemActionListener != null) {
                    onAdvanceItemActionListener.onDeleteAdvance(advanceBO);
                    expandedItems.remove(advanceBO);
                }
            }
        });
    }


    /** Sommario Advance. */
    static class AdvanceViewHolder extends RecyclerView.ViewHolder {

        ExpandableCardView cardViewContainer;
        TextView supplyModeText;
        TextView advanceAmountText;
        TextView advanceAmountLabel;

        TextView advanceTargetLabel;
        TextView advanceTargetText;

        TextView advanceExchangeRateLabel;
        TextView advanceExchangeRateText;

        Button deleteAdvanceButton;

        /**
         * Views are resolved once per inflated layout and reused on every bind.
         */
        AdvanceViewHolder(@NonNull View itemView) {
            super(itemView);

            cardViewContainer = itemView.findViewById(R.id.card_view_container);

            supplyModeText = itemView.findViewById(R.id.advance_supply_mode_text);
            advanceAmountText = itemView.findViewById(R.id.advance_amount_text);

            advanceTargetLabel = itemView.findViewById(R.id.advance_target_label);
            advanceTargetText = itemView.findViewById(R.id.advance_target_text);

            advanceExchangeRateLabel = itemView.findViewById(R.id.advance_exchange_rate_label);
            advanceExchangeRateText = itemView.findViewById(R.id.advance_exchange_rate_text);

            deleteAdvanceButton = itemView.findViewById(R.id.delete_button);
        }
    }

    /**
     * Called when the delete button of a deletable advance is clicked.
     */
    public interface OnAdvanceItemActionListener{
        void onDeleteAdvance(IHTRAdvanceBO advanceBO);
    }

}
