/*
 * Binds accounting reference business objects to expandable cards in a RecyclerView. For each
 * item, onBindViewHolder reads the item's entities tuple and uses the module configuration and
 * entities manager to caption the first two entity descriptions. It also fills a nested list from
 * the same tuple and shows the percentage when one is set. Expansion state lives in an
 * adapter-level set keyed by business object: the card's expand listener updates it, and every
 * bind reads it back, so recycled views show the right state. Delete clicks go to an optional
 * listener.
 */
package com.renvalor.hruilib.HTR.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAccountingReferenceBO;
import com.renvalor.hrinterfaces.IHREntitiesTuple;
import com.renvalor.hrobjects.GTL.HREntitiesMgr;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTR;
import com.renvalor.hrobjects.HTR.workobjects.HREntitiesTupleHTR;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.hruilib.hrbase.views.ExpandableCardView;

import java.util.HashSet;
import java.util.Set;

public class TravelAccountingReferencesAdapter extends ClickableListRecyclerAdapter<IHTRAccountingReferenceBO,TravelAccountingReferencesAdapter.AccountingReferenceViewHolder> {

    /**
     * Business objects whose card is currently expanded. Membership relies on the objects'
     * equals/hashCode. Entries are removed when the card collapses or the item's delete button is
     * clicked with a listener set.
     */
    private Set<IHTRAccountingReferenceBO> expandedItems = new HashSet<>();
    /**
     * Optional callback. While it is null, delete clicks do nothing at all, not even clearing the
     * expanded state.
     */
    private OnAccountingReferenceItemActionListener onAccountingReferenceItemActionListener;

    /**
     * Replaces any previously registered listener. Passing null makes the delete button inert.
     */
    public void setOnAdvanceItemActionListener(OnAccountingReferenceItemActionListener onAccountingReferenceItemActionListener) {
        this.onAccountingReferenceItemActionListener = onAccountingReferenceItemActionListener;
    }

    public TravelAccountingReferencesAdapter() {
    }

    @NonNull
    @Override
    public AccountingReferenceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot false because RecyclerView attaches item views
        // itself.
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View itemView = layoutInflater.inflate(R.layout.htr_layout_accounting_references_list_item, parent, false);

        return new TravelAccountingReferencesAdapter.AccountingReferenceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final AccountingReferenceViewHolder holder, final IHTRAccountingReferenceBO accountingReferenceBO) {

        // One tuple drives the header captions, the header descriptions and the nested entities
        // list below.
        IHREntitiesTuple tuple = accountingReferenceBO.AccountingReference().getTuple();

        // Both casts assume the tuple belongs to the HTR module. The entities manager is chosen by
        // the tuple container's company id and entities-manager section, and it supplies the
        // captions for the entity slots.
        HRModuleConfigHTR moduleConfig = (HRModuleConfigHTR) AppConfiguration.getModel().getModule(tuple.getModule().getModuleCode()).getModuleConfig();
        HREntitiesMgr entitiesMgr = moduleConfig.getEntitiesMgr(((HREntitiesTupleHTR)tuple).getTupleContainer().getEmpIdent().getCompanyId(),((HREntitiesTupleHTR)tuple).getTupleContainer().getEntitiesManagerSection());

        // All four header views are hidden first because the holder may be recycled. Without this,
        // a previous item's entity rows would stay visible when the current tuple has fewer idents
        // or empty descriptions.
        holder.entity1Label.setVisibility(View.GONE);
        holder.entity1Text.setVisibility(View.GONE);
        holder.entity2Label.setVisibility(View.GONE);
        holder.entity2Text.setVisibility(View.GONE);

        // A slot is shown only when the tuple has that many idents and the description is
        // non-empty. For example, a tuple with one ident and a blank description leaves both
        // header rows hidden.
        if(tuple.getIdents().size() >= 1){
            if(!StringUtilities.isEmpty(tuple.getEntityIdentByIndex(0).getDescription())) {
                holder.entity1Label.setVisibility(View.VISIBLE);
                holder.entity1Text.setVisibility(View.VISIBLE);
                holder.entity1Label.setText(entitiesMgr.getEntityCaptionByIndex(0));
                holder.entity1Text.setText(tuple.getEntityIdentByIndex(0).getDescription());
            }
        }
        if(tuple.getIdents().size() >= 2){
            if(!StringUtilities.isEmpty(tuple.getEntityIdentByIndex(1).getDescription())) {
                holder.entity2Label.setVisibility(View.VISIBLE);
                holder.entity2Text.setVisibility(View.VISIBLE);
                holder.entity2Label.setText(entitiesMgr.getEntityCaptionByIndex(1));
                holder.entity2Text.setText(tuple.getEntityIdentByIndex(1).getDescription());
            }
        }

        // Expenses entities
        AccountingReferenceEntitiesListAdapter entitiesListAdapter = new AccountingReferenceEntitiesListAdapter();
        // A new nested adapter is created on every bind, so the nested list never keeps entries
        // from the item previously bound to this holder.
        entitiesListAdapter.setEntities(accountingReferenceBO.AccountingReference().getTuple(), 2);

        // When the nested list has entries, a tap on it calls performItemClick with this item, so
        // it behaves like a tap on the card. Otherwise the adapter is set to null so the recycled
        // list drops the previous item's rows, and the divider is hidden with it.
        if (entitiesListAdapter.hasData()) {
            holder.entitiesView.setVisibility(View.VISIBLE);
            entitiesListAdapter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    performItemClick(accountingReferenceBO);
                }
            });
            holder.entitiesView.setAdapter(entitiesListAdapter);
            holder.entityDividerView.setVisibility(View.VISIBLE);
        } else {
            holder.entitiesView.setVisibility(View.GONE);
            holder.entitiesView.setAdapter(null);
            holder.entityDividerView.setVisibility(View.GONE);
        }

        // Show percentage if necessary
        if (accountingReferenceBO.AccountingReference().hasPercentage()){ // If we set percentages
            holder.percentageLabel.setVisibility(View.VISIBLE);
            holder.percentageText.setVisibility(View.VISIBLE);
            // The percentage is formatted with two decimal places. Label and value are shown or
            // hidden together.
            holder.percentageText.setText(StringUtilities.FormatDecimalValue(accountingReferenceBO.AccountingReference().getPercentage(), 2));
        }  else {
            holder.percentageLabel.setVisibility(View.GONE);
            holder.percentageText.setVisibility(View.GONE);
        }

        holder.cardViewContainer.setToggleEnabled(true);

        // The listener is replaced on every bind and captures this bind's object. A recycled card
        // therefore records expand changes against the item it currently shows.
        holder.cardViewContainer.setOnExpandStatusChangedListener(new ExpandableCardView.OnExpandStatusChangedListener() {
            @Override
            public void onExpandStatusChanged(boolean isExpanded) {
                if (isExpanded){
                    expandedItems.add(accountingReferenceBO);
                } else {
                    expandedItems.remove(accountingReferenceBO);
                }
            }
        });

        // Keep item expanded
        if (expandedItems.contains(accountingReferenceBO)) {
            holder.cardViewContainer.setExpanded();
        } else {
            holder.cardViewContainer.setCollapsed();
        }

        //1) Imposto la Visibilità del Button DELETE
        holder.deleteButton.setVisibility(accountingReferenceBO.AccountingReference().canDeleteThis() ? View.VISIBLE : View.GONE);

        //2) Imposto il ClickListener al bottone di DELETE
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the item leaves expandedItems. The adapter does not
                // remove the item from its own list here, so that is up to the listener.
                if (onAccountingReferenceItemActionListener != null) {
                    onAccountingReferenceItemActionListener.onDeleteAccountingReference(accountingReferenceBO);
                    expandedItems.remove(accountingReferenceBO);
                }
            }
        });
    }


    /** Sommario AccountingReference. */
    static class AccountingReferenceViewHolder extends RecyclerView.ViewHolder {

        /**
         * Expandable container that wraps the whole item layout.
         */
        ExpandableCardView cardViewContainer;

        TextView entity1Label;
        TextView entity1Text;

        TextView entity2Label;
        TextView entity2Text;

        RecyclerView entitiesView;
        View entityDividerView;

        TextView percentageLabel;
        TextView percentageText;

        Button deleteButton;

        /**
         * Views are looked up once per inflated layout and reused on every bind of this holder.
         */
        AccountingReferenceViewHolder(@NonNull View itemView) {
            super(itemView);

            cardViewContainer = itemView.findViewById(R.id.card_view_container);

            entity1Label = itemView.findViewById(R.id.entity_1_label);
            entity1Text = itemView.findViewById(R.id.entity_1_text);

            entity2Label = itemView.findViewById(R.id.entity_2_label);
            entity2Text = itemView.findViewById(R.id.entity_2_text);

            entitiesView = (RecyclerView)itemView.findViewById(R.id.entities_view);
            // The nested list gets its vertical layout manager once here, so binds only swap the
            // adapter.
            entitiesView.setLayoutManager(new LinearLayoutManager(entitiesView.getContext()));
            entityDividerView = itemView.findViewById(R.id.entity_divider);

            percentageLabel = itemView.findViewById(R.id.percentage_label);
            percentageText = itemView.findViewById(R.id.percentage_text);

            deleteButton = itemView.findViewById(R.id.delete_button);
        }
    }

    /**
     * Called when the delete button of a deletable accounting reference is clicked.
     */
    public interface OnAccountingReferenceItemActionListener{
        void onDeleteAccountingReference(IHTRAccountingReferenceBO accountingReferenceBO);
    }

}
