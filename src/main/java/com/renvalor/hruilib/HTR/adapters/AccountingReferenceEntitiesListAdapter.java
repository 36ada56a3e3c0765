/*
 * Lists the entity idents of one accounting tuple, one row each, showing the entity caption and
 * its description in the first label and text pair. The other fields of the shared mini-list
 * layout are always hidden. The entities manager that supplies the captions is looked up from the
 * tuple's module configuration when entities are set. The first numberItemSkip rows are hidden but
 * still counted.
 */
package com.renvalor.hruilib.HTR.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.IHREntitiesTuple;
import com.renvalor.hrobjects.GTL.HREntitiesMgr;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTR;
import com.renvalor.hrobjects.HTR.workobjects.HREntitiesTupleHTR;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.R;

public class AccountingReferenceEntitiesListAdapter extends RecyclerView.Adapter<AccountingReferenceEntitiesListAdapter.EntitiesListViewHolder> {

    private IHREntitiesTuple tuple;
    private HREntitiesMgr entitiesMgr;
    private View.OnClickListener onClickListener;
    private int numberItemSkip = 0; /// used to skip the first N entries

    public AccountingReferenceEntitiesListAdapter() {
    }

    /**
     * The tuple must not be null, since its module is read at once, and it is cast to
     * HREntitiesTupleHTR to reach the company id and manager section.
     */
    public void setEntities(IHREntitiesTuple tuple, int numberItemSkip) {
        this.tuple = tuple;
        HRModuleConfigHTR moduleConfig = (HRModuleConfigHTR) AppConfiguration.getModel().getModule(tuple.getModule().getModuleCode()).getModuleConfig();
        entitiesMgr = moduleConfig.getEntitiesMgr(((HREntitiesTupleHTR) tuple).getTupleContainer().getEmpIdent().getCompanyId(), ((HREntitiesTupleHTR) tuple).getTupleContainer().getEntitiesManagerSection());
        this.numberItemSkip = numberItemSkip;
        notifyDataSetChanged();
    }
    public AccountingReferenceEntitiesListAdapter setOnClickListener(View.OnClickListener onClickListener){
        this.onClickListener = onClickListener;
        return this;
    }

    @Override
    public EntitiesListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.htr_layout_accounting_references_mini_list_item, parent, false);
        return new EntitiesListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(EntitiesListViewHolder holder, int position) {
        // With numberItemSkip 2, positions 0 and 1 fail position > 1 and are hidden, as is any row
        // with an empty description; a hidden row still holds its slot in the list.
        if(!StringUtilities.isEmpty(tuple.getEntityIdentByIndex(position).getDescription()) && position > numberItemSkip - 1){ /// skip the first numberItemSkip items
            holder.entity1Label.setVisibility(View.VISIBLE); /// entity 1
            holder.entity1Text.setVisibility(View.VISIBLE);

            holder.entity1Label.setText(entitiesMgr.getEntityCaptionByIndex(position));
            holder.entity1Text.setText(tuple.getEntityIdentByIndex(position).getDescription());
        }
        else{
            holder.entity1Label.setVisibility(View.GONE);
            holder.entity1Text.setVisibility(View.GONE);
        }
        // These fields belong to the shared layout and are never used by this adapter.
        holder.entity2Label.setVisibility(View.GONE);
        holder.entity2Text.setVisibility(View.GONE);
        holder.percentageLabel.setVisibility(View.GONE);
        holder.percentageText.setVisibility(View.GONE);
        holder.moreEntities.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // Counts every ident, skipped ones included.
        return tuple != null ? tuple.getIdents().size() : 0;
    }

    class EntitiesListViewHolder extends ClickableViewHolder {
        TextView entity1Label;
        TextView entity1Text;
        TextView entity2Label;
        TextView entity2Text;

        TextView percentageLabel;
        TextView percentageText;
        TextView moreEntities;

        EntitiesListViewHolder(View itemView) {
            super(itemView);
            entity1Label = itemView.findViewById(R.id.entity_1_label);
            entity1Text = itemView.findViewById(R.id.entity_1_text);
            entity2Label = itemView.findViewById(R.id.entity_2_label);
            entity2Text = itemView.findViewById(R.id.entity_2_text);

            percentageLabel = itemView.findViewById(R.id.percentage_label);
            percentageText = itemView.findViewById(R.id.percentage_text);
            moreEntities = itemView.findViewById(R.id.more_entities);
        }
    }
    /**
     * The listener is copied when the holder is built, so a listener set later reaches only
     * holders created after that.
     */
    class ClickableViewHolder extends RecyclerView.ViewHolder {
        ClickableViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(onClickListener);
        }

    }
    /**
     * 3 idents with skip 2 gives true, 2 with skip 2 gives false; empty descriptions are not taken
     * into account.
     */
    public boolean hasData(){
        return getItemCount() > numberItemSkip;
    }
}
