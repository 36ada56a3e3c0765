/*
 * Renders each expense row as a summary card: category title, formatted amount, and optional
 * sections for cost center, job order, a generic entity, local branch office, accounting
 * references, guests, location, check-in and check-out dates, invoice VAT figures, notes and a
 * delete button. The view holder looks up every child view once, and onBindViewHolder then sets
 * the text and visibility of each section from the expense's has flags. Taps on the nested
 * reference and guest lists are forwarded to performItemClick with the row's expense. The delete
 * button reports instead to an optional OnExpenseItemActionListener.
 */
package com.renvalor.hruilib.HTR.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.HTR.IHRExpenseTypeHTR;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAccountingReferenceBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseUI;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.hruilib.hrbase.views.ExpandableCardView;

public class ExpensesRowsSummaryAdapter extends ClickableListRecyclerAdapter<IHTRExpenseUI, ExpensesRowsSummaryAdapter.ExpensesRowSummaryViewHolder> {

    /**
     * Optional and read only when the delete button is clicked, so it can be set or replaced after
     * rows are bound and still take effect; while null, delete taps do nothing.
     */
    private OnExpenseItemActionListener onExpenseItemActionListener;

    public void setOnExpenseItemActionListener(OnExpenseItemActionListener onExpenseItemActionListener) {
        this.onExpenseItemActionListener = onExpenseItemActionListener;
    }

    @NonNull
    @Override
    public ExpensesRowSummaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // passed only so the root layout parameters of the item resolve against it.
        View view = inflater.inflate(R.layout.htr_layout_expense_summary_item, parent, false);

        ExpensesRowSummaryViewHolder vHolder = new ExpensesRowSummaryViewHolder(view);

        return vHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ExpensesRowSummaryViewHolder holder, final IHTRExpenseUI expenseUI) {

        Context context = holder.itemView.getContext();

        IHRExpenseTypeHTR expenseType = expenseUI.getExpenseType();
        if (expenseType != null) {
            holder.categoryText.setText(expenseUI.getExpenseType().getItemViewTitle(context));
        }
        else
        {
            // A null expense type clears the title rather than leaving the one from a recycled
            // row.
            holder.categoryText.setText(null);
        }

        // Amount
        holder.amountMainText.setText(expenseUI.AmountBlock().getAmountCurrency().getFormattedValueWithSymbolOrId(context, expenseUI.AmountBlock().getAmountValue()));

        // CostCenter
        holder.costCenterLabel.setVisibility(expenseUI.hasCostCenter() ? View.VISIBLE : View.GONE);
        // Label and value share the hasCostCenter flag, but the text is set independently of it,
        // so a hidden field still holds the current value and a null cost center blanks it.
        holder.costCenterText.setVisibility(expenseUI.hasCostCenter() ? View.VISIBLE : View.GONE);
        if (expenseUI.getCostCenter() != null) {
            holder.costCenterText.setText(expenseUI.getCostCenter());
        }
        else
        {
            holder.costCenterText.setText(null);
        }

        // JobOrder
        holder.jobOrderLabel.setVisibility(expenseUI.hasJobOrder() ? View.VISIBLE : View.GONE);
        holder.jobOrderText.setVisibility(expenseUI.hasJobOrder() ? View.VISIBLE : View.GONE);
        if (expenseUI.getJobOrder() != null) {
            holder.jobOrderText.setText(expenseUI.getJobOrder());
        }
        else
        {
            holder.jobOrderText.setText(null);
        }

        // Generic 4
        holder.generic4Label.setVisibility(expenseUI.hasGenericEntity4() ? View.VISIBLE : View.GONE);
        // The caption of this generic field comes from the expense itself, so the label text is
        // rebound on every row, not just its visibility.
        holder.generic4Label.setText(expenseUI.getGenericEntity4Caption());
        holder.generic4Text.setVisibility(expenseUI.hasGenericEntity4() ? View.VISIBLE : View.GONE);
        if (expenseUI.getGenericEntity4() != null) {
            holder.generic4Text.setText(expenseUI.getGenericEntity4());
        }
        else
        {
            holder.generic4Text.setText(null);
        }

        // LocalBranchOffice
        holder.localBranchLabel.setVisibility(expenseUI.hasLocalBranchOffice() ? View.VISIBLE : View.GONE);
        holder.localBranchDivider.setVisibility(expenseUI.hasLocalBranchOffice() ? View.VISIBLE : View.GONE);
        holder.localBranchText.setVisibility(expenseUI.hasLocalBranchOffice() ? View.VISIBLE : View.GONE);
        // setText gets a string resource id here, so the yes or no text is loaded from resources;
        // it is set even when the section is hidden.
        holder.localBranchText.setText(expenseUI.getIsLocalBranchOffice() ? R.string.yes : R.string.no);

        // AccountingReferences
        if (expenseUI.hasAccountingReference(true)) {

            // Three cases by reference count: exactly one shows its entities in the nested list;
            // more than one shows the container with only the moreDivision text; zero hides
            // everything. For example, three references give a visible container and moreDivision,
            // and a hidden list with no adapter.
            if (expenseUI.getAccountingReferencesMgr().getAccountingReferences().size() == 1)
            {
                AccountingReferenceEntitiesListAdapter referencesAdapter = new AccountingReferenceEntitiesListAdapter();
                // A fresh adapter per bind, fed with the single reference's tuple, so its click
                // listener captures this row's expense and not a recycled one.
                referencesAdapter.setEntities(((IHTRAccountingReferenceBO) expenseUI.getAccountingReferencesMgr().getAccountingReferences().get(0)).AccountingReference().getTuple(), 0);

                holder.accountingReferencesView.setVisibility(View.VISIBLE);
                referencesAdapter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Routes taps on the nested reference list to the same item-click handling
                        // as the whole row.
                        performItemClick(expenseUI);
                    }
                });

                holder.accountingReferenceContainer.setVisibility(View.VISIBLE);
                holder.accountingReferencesView.setAdapter(referencesAdapter);
                holder.accountingReferencesView.setVisibility(View.VISIBLE);
                holder.moreDivision.setVisibility(View.GONE);
            }
            else if (expenseUI.getAccountingReferencesMgr().getAccountingReferences().size() > 1)
            {
                holder.accountingReferenceContainer.setVisibility(View.VISIBLE);
                holder.moreDivision.setVisibility(View.VISIBLE);
                holder.accountingReferencesView.setVisibility(View.GONE);
                // Detaching the adapter drops a list left over from a previously bound
                // single-reference row.
                holder.accountingReferencesView.setAdapter(null);
            }
            else
            {
                holder.accountingReferencesView.setVisibility(View.GONE);
                holder.accountingReferenceContainer.setVisibility(View.GONE);
                holder.accountingReferencesView.setAdapter(null);
                holder.moreDivision.setVisibility(View.GONE);
            }
        }
        else
        {
            holder.accountingReferencesView.setVisibility(View.GONE);
            holder.accountingReferenceContainer.setVisibility(View.GONE);
            holder.accountingReferencesView.setAdapter(null);
            holder.moreDivision.setVisibility(View.GONE);
        }
        // Shown when there is a cost center, a job order or at least one accounting reference. For
        // example, no cost center, no job order and two references still show it. This reads the
        // reference list directly, independent of the hasAccountingReference result above.
        holder.accountingReferenceDivider.setVisibility(expenseUI.hasCostCenter() || expenseUI.hasJobOrder() || expenseUI.getAccountingReferencesMgr().getAccountingReferences().size() > 0 ? View.VISIBLE : View.GONE);

        // Guests
        ExpenseGuestsSummaryAdapter guestsAdapter = new ExpenseGuestsSummaryAdapter();
        // The guests adapter decides from the manager whether there is anything to list; only then
        // are the nested list, its divider and the tap forwarding enabled.
        guestsAdapter.setGuestsManager(expenseUI.getExpenseGuestsMgr());

        if (guestsAdapter.hasData())
        {
            holder.guestsView.setVisibility(View.VISIBLE);
            guestsAdapter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    performItemClick(expenseUI);
                }
            });
            holder.guestsView.setAdapter(guestsAdapter);
            holder.guestsDivider.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.guestsView.setVisibility(View.GONE);
            // Removing the adapter keeps a recycled holder from showing the guests of an earlier
            // row.
            holder.guestsView.setAdapter(null);
            holder.guestsDivider.setVisibility(View.GONE);
        }

        // Location
        holder.locationLabel.setVisibility(expenseUI.hasLocation() ? View.VISIBLE : View.GONE);
        holder.locationText.setVisibility(expenseUI.hasLocation() ? View.VISIBLE : View.GONE);
        // The location text is set even when the section is hidden.
        holder.locationText.setText(expenseUI.getCityOrCountryDescription(context));
        holder.locationDivider.setVisibility(expenseUI.hasLocation() ? View.VISIBLE : View.GONE);

        // CheckinDate
        holder.checkinDateLabel.setVisibility(expenseUI.hasCheckInOutDates() ? View.VISIBLE : View.GONE);
        holder.checkinDateText.setVisibility(expenseUI.hasCheckInOutDates() ? View.VISIBLE : View.GONE);
        // A missing date blanks the text; otherwise toShortString gives the displayed value.
        holder.checkinDateText.setText(expenseUI.getCheckinDate() == null ? null : expenseUI.getCheckinDate().toShortString());

        // CheckoutDate
        holder.checkoutDateLabel.setVisibility(expenseUI.hasCheckInOutDates() ? View.VISIBLE : View.GONE);
        holder.checkoutDateText.setVisibility(expenseUI.hasCheckInOutDates() ? View.VISIBLE : View.GONE);
        holder.checkoutDateText.setText(expenseUI.getCheckoutDate() == null ? null : expenseUI.getCheckoutDate().toShortString());
        holder.checkinoutDivider.setVisibility(expenseUI.hasCheckInOutDates() ? View.VISIBLE : View.GONE);

        // Amount
        holder.amountLabel.setVisibility(View.GONE);
        // This secondary amount row is always hidden; the amount already appears in amountMainText
        // at the top of the card.
        holder.amountText.setVisibility(View.GONE);

        // Vat Rate
        holder.vatRateLabel.setVisibility(expenseUI.hasInvoiceRowData() ? View.VISIBLE : View.GONE);
        holder.vatRateText.setVisibility(expenseUI.hasInvoiceRowData() ? View.VISIBLE : View.GONE);
        // Vat rate, taxable amount and vat amount all depend on hasInvoiceRowData and have their
        // text set even when hidden.
        holder.vatRateText.setText(expenseUI.getInvoiceVatRate() != null ? expenseUI.getInvoiceVatRate().getItemViewTitle(context) : null);

        // Taxable Amount
        holder.taxableAmountLabel.setVisibility(expenseUI.hasInvoiceRowData() ? View.VISIBLE : View.GONE);
        holder.taxableAmountText.setVisibility(expenseUI.hasInvoiceRowData() ? View.VISIBLE : View.GONE);
        // Both invoice amounts are formatted with the expense's own amount currency, so every
        // figure on the card shares one currency.
        holder.taxableAmountText.setText(expenseUI.AmountBlock().getAmountCurrency().getFormattedValueWithSymbolOrId(context, expenseUI.getInvoiceTaxAmount()));

        // Vat Amount
        holder.vatAmountLabel.setVisibility(expenseUI.hasInvoiceRowData() ? View.VISIBLE : View.GONE);
        holder.vatAmountText.setVisibility(expenseUI.hasInvoiceRowData() ? View.VISIBLE : View.GONE);
        holder.vatAmountText.setText(expenseUI.AmountBlock().getAmountCurrency().getFormattedValueWithSymbolOrId(context, expenseUI.getInvoiceVatAmount()));

        holder.amountDivider.setVisibility(expenseUI.hasInvoiceRowData() ? View.VISIBLE : View.GONE);

        // Notes
        holder.notesText.setText(expenseUI.getNotes());

        // delete button
        holder.deleteButtonDivider.setVisibility(expenseUI.canDeleteThis() ? View.VISIBLE : View.GONE);
        // Delete button and its divider appear only when canDeleteThis allows it.
        holder.deleteCategoryButton.setVisibility(expenseUI.canDeleteThis() ? View.VISIBLE : View.GONE);
        // A new listener is attached on each bind so the captured expense matches the row
        // currently shown in this holder.
        holder.deleteCategoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onExpenseItemActionListener != null) {
                    onExpenseItemActionListener.onDeleteCategory(expenseUI);
                }
            }
        });
    }

    /**
     * Caches each child view of the summary card once, so binding never searches the view tree
     * again.
     */
    static class ExpensesRowSummaryViewHolder extends RecyclerView.ViewHolder {

        ExpandableCardView cardViewContainer;

        // category
        TextView categoryText;

        // amount
        TextView amountMainText;

        // cost center
        TextView costCenterLabel;
        TextView costCenterText;

        // JobOrder
        TextView jobOrderLabel;
        TextView jobOrderText;

        // Generic 4
        TextView generic4Label;
        TextView generic4Text;

        // LocalBranchOffice
        TextView localBranchLabel;
        LinearLayout accountingReferenceContainer;
        View localBranchDivider;
        TextView localBranchText;

        // accounting references
        RecyclerView accountingReferencesView;
        View accountingReferenceDivider;

        // shown when there are multiple accounting references
        TextView moreDivision;

        // Guests
        RecyclerView guestsView;
        View guestsDivider;

        // location
        TextView locationLabel;
        TextView locationText;
        View locationDivider;

        // checkin
        TextView checkinDateLabel;
        TextView checkinDateText;

        // checkout
        TextView checkoutDateLabel;
        TextView checkoutDateText;
        View checkinoutDivider;

        // amount
        TextView amountLabel;
        TextView amountText;

        // vat rate
        TextView vatRateLabel;
        TextView vatRateText;

        // taxable amount
        TextView taxableAmountLabel;
        TextView taxableAmountText;

        // vat amount
        TextView vatAmountLabel;
        TextView vatAmountText;

        View amountDivider;

        // notes
        TextView notesLabel;
        TextView notesText;
        View notesDivider;

        // delete
        Button deleteCategoryButton;
        View deleteButtonDivider;

        ExpensesRowSummaryViewHolder(View itemView) {
            super(itemView);

            cardViewContainer = itemView.findViewById(R.id.card_view_container);

            categoryText = itemView.findViewById(R.id.category_text);
            amountMainText = itemView.findViewById(R.id.expense_amount_text);
            costCenterLabel = itemView.findViewById(R.id.cost_center_label);
            costCenterText = itemView.findViewById(R.id.cost_center_text);
            jobOrderLabel = itemView.findViewById(R.id.job_order_label);
            jobOrderText = itemView.findViewById(R.id.job_order_text);
            generic4Label = itemView.findViewById(R.id.htr_generic4_label);
            generic4Text = itemView.findViewById(R.id.htr_generic4_text);
            localBranchLabel = itemView.findViewById(R.id.local_branch_label);
            localBranchText = itemView.findViewById(R.id.local_branch_text);
            localBranchDivider = itemView.findViewById(R.id.local_branch_divider);
            accountingReferenceContainer = itemView.findViewById(R.id.accounting_reference_container);
            accountingReferencesView = itemView.findViewById(R.id.accounting_references_view);
            // The nested lists cannot lay out anything without a layout manager; setting it once
            // per holder lets each bind just swap adapters.
            accountingReferencesView.setLayoutManager(new LinearLayoutManager(accountingReferencesView.getContext()));
            accountingReferenceDivider = itemView.findViewById(R.id.accounting_reference_divider);
            moreDivision = itemView.findViewById(R.id.more_division);
            guestsView = itemView.findViewById(R.id.guests_view);
            guestsView.setLayoutManager(new LinearLayoutManager(guestsView.getContext()));
            guestsDivider = itemView.findViewById(R.id.guests_divider);
            locationLabel = itemView.findViewById(R.id.location_label);
            locationText = itemView.findViewById(R.id.location_text);
            locationDivider = itemView.findViewById(R.id.location_divider);
            checkinDateLabel = itemView.findViewById(R.id.checkin_label);
            checkinDateText = itemView.findViewById(R.id.checkin_text);
            checkoutDateLabel = itemView.findViewById(R.id.checkout_label);
            checkoutDateText = itemView.findViewById(R.id.checkout_text);
            checkinoutDivider = itemView.findViewById(R.id.checkin_out_divider);
            amountLabel = itemView.findViewById(R.id.amount_label);
            amountText = itemView.findViewById(R.id.amount_text);
            vatRateLabel = itemView.findViewById(R.id.amount_vat_rate_label);
            vatRateText = itemView.findViewById(R.id.amount_vat_rate_text);
            taxableAmountLabel = itemView.findViewById(R.id.amount_taxable_label);
            taxableAmountText = itemView.findViewById(R.id.amount_taxable_text);
            vatAmountLabel = itemView.findViewById(R.id.amount_vat_label);
            vatAmountText = itemView.findViewById(R.id.amount_vat_text);
            amountDivider = itemView.findViewById(R.id.amount_divider);
            notesLabel = itemView.findViewById(R.id.notes_label);
            notesText = itemView.findViewById(R.id.notes_text);
            notesDivider = itemView.findViewById(R.id.notes_divider);
            deleteCategoryButton = itemView.findViewById(R.id.delete_button);
            deleteButtonDivider = itemView.findViewById(R.id.delete_button_divider);
        }
    }

    /**
     * Callback for row actions other than a plain tap, which goes through performItemClick; only
     * the delete request is defined.
     */
    public interface OnExpenseItemActionListener {
        /**
         * Receives the expense whose delete button was tapped; this adapter does nothing more, so
         * removing the row and refreshing the list falls to the implementer.
         */
        public void onDeleteCategory(IHTRExpenseUI expense);
    }
}
