/*
 * Shows a dashboard list of draft documents behind a fixed "add new" tile at position 0.
 * setDocumentManagers swaps the backing list and redraws everything; getItemViewType picks the row
 * kind by position alone, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills draft rows from documentManagers shifted down by one. Taps on either kind of row are
 * forwarded to the optional listener, and do nothing while it is null.
 */
package com.renvalor.hruilib.HTR.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hruilib.HTR.helpers.DraftStatusResolver;
import com.renvalor.hruilib.R;

import java.util.List;

public class DashboardNewDraftsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes produced by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; only position 0 ever gets VIEW_TYPE_ADD_NEW.
     */
    private static final int VIEW_TYPE_ADD_NEW = 0;
    private static final int VIEW_TYPE_DOCUMENT_MANAGER = 1;

    /**
     * Null until setDocumentManagers is called; while null the list holds only the add-new tile.
     */
    private List<IHTRDocumentManagerBO> documentManagers = null;

    /**
     * Stores the given list and rebinds every row via notifyDataSetChanged; passing null shrinks
     * the list back to the add-new tile alone.
     */
    public void setDocumentManagers(List<IHTRDocumentManagerBO> newDocumentManagers) {

        documentManagers = newDocumentManagers;
        notifyDataSetChanged();
    }

    private OnDocumentManagerActionListener onDocumentManagerActionListener = null;
    
    /**
     * Callbacks for a tap on a draft row, which receives that row's draft, and for a tap on the
     * add-new tile.
     */
    public interface OnDocumentManagerActionListener {
        public void onDocumentManagerClick(IHTRDocumentManagerBO documentManager);
        public void onAddNewDocumentManager();
    }
    
    public void setOnDocumentManagerActionListener(OnDocumentManagerActionListener listener) {
        
        onDocumentManagerActionListener = listener;
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        
        View view;
        
        // Every code other than VIEW_TYPE_ADD_NEW falls into the draft-row branch, so the cast in
        // onBindViewHolder holds for VIEW_TYPE_DOCUMENT_MANAGER.
        if(viewType != VIEW_TYPE_ADD_NEW ) {
            
            view = LayoutInflater.from(parent.getContext()).inflate( R.layout.htr_layout_dashboard_draft_list_item, parent, false);
            return new DashboardDraftViewHolder(view);
        } else {
            
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.htr_layout_dashboard_draft_add_new_item, parent, false);
            return new DashboardDraftAddNewViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        switch(holder.getItemViewType()) {
            
            case VIEW_TYPE_ADD_NEW:
                
                // The listener field is read at tap time, not bind time, so a listener set after
                // binding still receives the tap.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(onDocumentManagerActionListener != null) {

                            onDocumentManagerActionListener.onAddNewDocumentManager();
                        }
                    }
                });
                break;
                
            case VIEW_TYPE_DOCUMENT_MANAGER:

                Context context = holder.itemView.getContext();

                DashboardDraftViewHolder documentManagerViewHolder = (DashboardDraftViewHolder) holder;

                // position 0 is the "add new" item
                final IHTRDocumentManagerBO documentManager = documentManagers.get(position - 1);

                // The click handler captures the draft fetched in this bind; rebinding a recycled
                // row replaces the handler, so the row never reports a previously shown draft.
                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        if(onDocumentManagerActionListener != null) {
                            
                            onDocumentManagerActionListener.onDocumentManagerClick(documentManager);
                        }
                    }
                });


                // DraftStatusResolver decides both whether the marker shows and its tint; GONE
                // also removes the marker's space from the row.
                DraftStatusResolver.StatusAttributes statusAttrs = DraftStatusResolver.resolveAttributes(context, documentManager);
                documentManagerViewHolder.statusImageView.setVisibility(statusAttrs.isVisible() ? View.VISIBLE : View.GONE);
                documentManagerViewHolder.statusImageView.setImageTintList(ColorStateList.valueOf(statusAttrs.getColor()));


                // The date comes from the draft's underlying document and is shown relative to
                // now.
                documentManagerViewHolder.dateRelativeText.setText(documentManager.getDocument().getDate().toRelativeTimeSpanString());


                documentManagerViewHolder.headerText.setText(documentManager.getSummaryTitle(context));

                // Counter rule: 0 expenses keeps the view visible but blank, exactly 1 hides it
                // while keeping its space, and 2 or more shows a count, e.g. 3 fills
                // htr_expense_number_of_expenses with 3 and renders the result as HTML. Each
                // branch sets visibility itself because recycled holders keep the previous row's
                // state.
                if(documentManager.getExpenses().size() == 0) {

                    documentManagerViewHolder.expensesCounterText.setVisibility(View.VISIBLE);
                    documentManagerViewHolder.expensesCounterText.setText("");
                } else if(documentManager.getExpenses().size() == 1) {


                    documentManagerViewHolder.expensesCounterText.setVisibility(View.INVISIBLE);
                } else {

                    documentManagerViewHolder.expensesCounterText.setVisibility(View.VISIBLE);
                    documentManagerViewHolder.expensesCounterText.setText(Html.fromHtml(context.getString(R.string.htr_expense_number_of_expenses, documentManager.getExpenses().size())));
                }

                // Formats the document's amount-block value with that block's currency, as symbol
                // or id.
                String s = documentManager.getDocument().AmountBlock().getAmountCurrency().getFormattedValueWithSymbolOrId(context, documentManager.getDocument().AmountBlock().getAmountValue());

                documentManagerViewHolder.amountText.setText(s);
                break;
        }
    }

    @Override
    public int getItemCount() {
        
        // One extra slot for the add-new tile, e.g. 4 drafts give 5 items and a null list gives 1.
        return documentManagers!=null ? 1 + documentManagers.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {

        if(position == 0)
            return VIEW_TYPE_ADD_NEW;
        else
            return VIEW_TYPE_DOCUMENT_MANAGER;
    }

    static class DashboardDraftAddNewViewHolder extends RecyclerView.ViewHolder {

        DashboardDraftAddNewViewHolder(@NonNull View itemView) {

            super(itemView);
        }
    }





    /**
     * Looks up the row's views once per holder so each bind only writes to cached references.
     */
    static class DashboardDraftViewHolder extends RecyclerView.ViewHolder {

        ImageView statusImageView;
        TextView dateRelativeText;

        TextView headerText;
        TextView expensesCounterText;
        TextView amountText;

        DashboardDraftViewHolder(@NonNull View itemView) {

            super(itemView);

            statusImageView = itemView.findViewById(R.id.draft_status_marker);
            dateRelativeText = (TextView) itemView.findViewById(R.id.draft_date_text);
            headerText = (TextView) itemView.findViewById(R.id.draft_header);
            expensesCounterText = (TextView) itemView.findViewById(R.id.draft_expenses_counter);
            amountText = (TextView) itemView.findViewById(R.id.draft_amount);
        }
    }
}
