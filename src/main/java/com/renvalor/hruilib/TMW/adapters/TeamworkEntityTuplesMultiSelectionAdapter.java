/*
 * Shows entity tuples in a RecyclerView as a check-box multi-selection list, with every tuple
 * selectable. Each row inflates a small item layout, and its single text view gets the tuple's
 * text split over several lines. setMainEntityType should be called before rows are bound, because
 * binding passes that type into the tuple's text formatting.
 */
package com.renvalor.hruilib.TMW.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrobjects.GTL.HREntitiesTupleTMW;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.selectableadapter.SelectableRecyclerAdapter;
import com.renvalor.hruilib.hrbase.adapters.selectableadapter.selectiontracker.SelectionPredicate;
import com.renvalor.hruilib.hrbase.adapters.selectableadapter.selectiontracker.SelectionPredicateAnything;

public class TeamworkEntityTuplesMultiSelectionAdapter extends SelectableRecyclerAdapter<HREntitiesTupleTMW, TeamworkEntityTuplesMultiSelectionAdapter.TupleViewHolder>
{
    /**
     * Passed unchanged to toStringNoMainEntity at bind time. It stays null until setMainEntityType
     * is called.
     */
    private IHREntity.EntityType mainEntityType;

    public TeamworkEntityTuplesMultiSelectionAdapter()
    {
        super();
        // multiple selection
        setSelectionViewType(SELECTION_VIEW_TYPE_CHECK_BOX);
    }

    public void setMainEntityType(IHREntity.EntityType mainEntityType) { this.mainEntityType = mainEntityType; }

    /**
     * The selection base class asks for this predicate, and SelectionPredicateAnything places no
     * limit on which tuples can be checked.
     */
    @Override protected SelectionPredicate<HREntitiesTupleTMW> createSelectionPredicate() { return new SelectionPredicateAnything<>(); }

    @Override
    protected TupleViewHolder onCreateBaseViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches item views itself, and the parent is
        // given only for layout params.
        View itemView = inflater.inflate(R.layout.layout_teamwork_tuple_list_tiny_item, parent, false);
        return new TupleViewHolder(itemView);
    }

    @Override
    protected void onBindBaseViewHolder(@NonNull TupleViewHolder holder, HREntitiesTupleTMW item, int position, int viewType)
    {
        // The newline separator makes each part of the tuple start its own line in the text view.
        String text = item.toStringNoMainEntity(mainEntityType, "\n");
        holder.tupleTextView.setText(text);
    }

    static class TupleViewHolder extends RecyclerView.ViewHolder
    {
        private TextView tupleTextView;

        public TupleViewHolder(@NonNull View itemView)
        {
            super(itemView);
            tupleTextView = itemView.findViewById(R.id.tuple_description);
        }
    }
}
