/*
 * Shows one compact card per accounting reference. Each card holds up to two entity captions with
 * their descriptions, the percentage when the reference has one, and a more-entities marker when
 * the tuple has three or more idents. Captions come from an entities manager looked up from the
 * tuple's module configuration on every bind.
 */
package com.renvalor.hruilib.HTR.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAccountingReferenceBO;
import com.renvalor.hrinterfaces.IHREntitiesTuple;
import com.renvalor.hrobjects.GTL.HREntitiesMgr;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTR;
import com.renvalor.hrobjects.HTR.workobjects.HREntitiesTupleHTR;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.views.ExpandableCardView;

import java.util.List;

public class AccountingReferencesMiniListAdapter extends RecyclerView.Adapter<AccountingReferencesMiniListAdapter.AccoutingReferencesMiniViewHolder> {

    /**
     * Null until setAccountingReferences is called, and getItemCount reports 0 until then.
     */
    private List<? extends IHTRAccountingReferenceBO> accRefs;

    public AccountingReferencesMiniListAdapter() {
    }
    public void setAccountingReferences(List<? extends IHTRAccountingReferenceBO> accRefs){
        this.accRefs = accRefs;
        notifyDataSetChanged();
    }
    @Override
    public AccoutingReferencesMiniViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.htr_layout_accounting_references_mini_list_item, parent, false);
        return new AccoutingReferencesMiniViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AccoutingReferencesMiniViewHolder holder, int position) {
        // The tuple must be an HREntitiesTupleHTR, because the cast below uses it to reach the
        // company id and manager section.
        IHREntitiesTuple tuple = accRefs.get(position).AccountingReference().getTuple();
        HRModuleConfigHTR moduleConfig = (HRModuleConfigHTR) AppConfiguration.getModel().getModule(tuple.getModule().getModuleCode()).getModuleConfig();
        HREntitiesMgr entitiesMgr = moduleConfig.getEntitiesMgr(((HREntitiesTupleHTR) tuple).getTupleContainer().getEmpIdent().getCompanyId(), ((HREntitiesTupleHTR) tuple).getTupleContainer().getEntitiesManagerSection());

        // An empty tuple hides both entity rows; every branch sets visibility because holders are
        // reused.
        if(tuple.getIdents().size() >= 1){
            holder.entity1Label.setVisibility(View.VISIBLE); /// entity 1
            holder.entity1Text.setVisibility(View.VISIBLE);

            holder.entity1Label.setText(entitiesMgr.getEntityCaptionByIndex(0));
            holder.entity1Text.setText(tuple.getEntityIdentByIndex(0).getDescription());
        }
        else{
            holder.entity1Label.setVisibility(View.GONE);
            holder.entity1Text.setVisibility(View.GONE);
        }

        // A tuple with exactly one ident shows entity 1 and hides entity 2.
        if(tuple.getIdents().size() >= 2){
            holder.entity2Label.setVisibility(View.VISIBLE); /// entity 2
            holder.entity2Text.setVisibility(View.VISIBLE);

            holder.entity2Label.setText(entitiesMgr.getEntityCaptionByIndex(1));
            holder.entity2Text.setText(tuple.getEntityIdentByIndex(1).getDescription());
        }
        else{
            holder.entity2Label.setVisibility(View.GONE);
            holder.entity2Text.setVisibility(View.GONE);
        }

        // The percentage is formatted by FormatDecimalValue with 2 as its second argument.
        if(accRefs.get(position).AccountingReference().hasPercentage()){ ///percentage
            holder.percentageLayoout.setVisibility(View.VISIBLE);
            holder.percentageText.setVisibility(View.VISIBLE);
            holder.percentageText.setText(StringUtilities.FormatDecimalValue(accRefs.get(position).AccountingReference().getPercentage(), 2));
        }else{
            holder.percentageLayoout.setVisibility(View.GONE);
            holder.percentageText.setVisibility(View.GONE);
        }

        // With 3 or more idents only the first two are shown, plus this marker; with 2 idents the
        // marker is hidden.
        if(tuple.getIdents().size() >= 3){
            holder.moreEntities.setVisibility(View.VISIBLE);
        }else{
            holder.moreEntities.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return accRefs != null ? accRefs.size() : 0;
    }

    /**
     * Caches the item views; percentageLayoout is bound to the percentage label view.
     */
    static class AccoutingReferencesMiniViewHolder extends RecyclerView.ViewHolder {
        ExpandableCardView cardViewContainer;
        TextView entity1Label;
        TextView entity1Text;
        TextView entity2Label;
        TextView entity2Text;

        TextView percentageLayoout;
        TextView percentageText;
        TextView moreEntities;

        AccoutingReferencesMiniViewHolder(View itemView) {
            super(itemView);
            cardViewContainer = itemView.findViewById(R.id.card_view_container);
            entity1Label = itemView.findViewById(R.id.entity_1_label);
            entity1Text = itemView.findViewById(R.id.entity_1_text);
            entity2Label = itemView.findViewById(R.id.entity_2_label);
            entity2Text = itemView.findViewById(R.id.entity_2_text);

            percentageLayoout = itemView.findViewById(R.id.percentage_label);
            percentageText = itemView.findViewById(R.id.percentage_text);
            moreEntities = itemView.findViewById(R.id.more_entities);
        }
    }
}
