/*
 * Shows a summary of an expense's guests, with a row layout that depends on the manager's guests
 * management behaviour. getItemCount and getItemViewType both switch on that behaviour. Plain
 * number gives a single count row, identified guests give one row per internal or external group,
 * and types with numbers give a title row followed by one row per guest type. onCreateViewHolder
 * inflates the layout for a view type, and onBindViewHolder hands the row to the matching holder's
 * bind, which reads its data from the manager again. Every row forwards clicks to the one listener
 * given to setOnClickListener.
 */
package com.renvalor.hruilib.HTR.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseGuestsMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseIdentifiedGuestUI;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.adapters.SimpleArrayAdapter;

import java.util.List;
import java.util.Map;

public class ExpenseGuestsSummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and switched on when creating and binding holders.
     */
    private static final int VIEW_TYPES_TITLE = 1;
    private static final int VIEW_TYPES_IDENTS = 2;
    private static final int VIEW_TYPES_NUMBER = 3;
    private static final int VIEW_ONLY_NUMBER = 4;

    private IHTRExpenseGuestsMgr guestsMgr;
    private View.OnClickListener onClickListener;

    public ExpenseGuestsSummaryAdapter() {
    }

    public void setGuestsManager(IHTRExpenseGuestsMgr guestsMgr) {
        this.guestsMgr = guestsMgr;

        notifyDataSetChanged();
    }

    /**
     * Must be called before holders are created, because each holder attaches the listener once
     * when it is built. Returns the adapter for chaining.
     */
    public ExpenseGuestsSummaryAdapter setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    /**
     * True when the current manager and behaviour produce at least one row; false when there is no
     * manager.
     */
    public boolean hasData() {
        return getItemCount() > 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_ONLY_NUMBER: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.htr_layout_guests_summary_list_only_number_item, parent, false);
                return new OnlyNumberViewHolder(view);
            }
            case VIEW_TYPES_IDENTS: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.htr_layout_guests_summary_list_types_ident_item, parent, false);
                return new TypesIdentViewHolder(view);
            }
            case VIEW_TYPES_NUMBER: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.htr_layout_guests_summary_list_types_number_item, parent, false);
                return new TypesNumberViewHolder(view);
            }
            // An unknown view type gets the title layout, whose bind hides the title unless the
            // behaviour is types and number.
            case VIEW_TYPES_TITLE:
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.htr_layout_guests_summary_list_title_item, parent, false);
                return new TitleViewHolder(view);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's own view type, so each cast matches the holder created for
        // that type.
        switch (holder.getItemViewType()) {
            case VIEW_ONLY_NUMBER: {
                OnlyNumberViewHolder onlyNumberViewHolder = (OnlyNumberViewHolder) holder;
                onlyNumberViewHolder.bind();
                break;
            }
            case VIEW_TYPES_IDENTS: {
                TypesIdentViewHolder typesIdentViewHolder = (TypesIdentViewHolder) holder;
                typesIdentViewHolder.bind(position);
                break;
            }
            case VIEW_TYPES_NUMBER: {
                TypesNumberViewHolder typesNumberViewHolder = (TypesNumberViewHolder) holder;
                typesNumberViewHolder.bind(position);
                break;
            }
            case VIEW_TYPES_TITLE: {
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                titleViewHolder.bind();
                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Called only for positions below getItemCount, which is zero without a manager, so
        // guestsMgr is set whenever this runs.
        switch (guestsMgr.getGuestsManagementBehaviour()) {
            case IHTRExpenseGuestsMgr.GUESTS_MANAGEMENT_BEHAVIOUR_NUMBER: {
                return VIEW_ONLY_NUMBER;
            }
            case IHTRExpenseGuestsMgr.GUESTS_MANAGEMENT_BEHAVIOUR_IDENTS: {
                return VIEW_TYPES_IDENTS;
            }
            case IHTRExpenseGuestsMgr.GUESTS_MANAGEMENT_BEHAVIOUR_TYPES_AND_NUMBER: {
                // the first row is the title, the others are the guest types
                if (position != 0) {
                    return VIEW_TYPES_NUMBER;
                } else {
                    return VIEW_TYPES_TITLE;
                }
            }
            case IHTRExpenseGuestsMgr.GUESTS_MANAGEMENT_BEHAVIOUR_TYPES_AND_IDENTS: {
                return VIEW_TYPES_IDENTS;
            }
            // An unknown behaviour falls back to the default view type, but getItemCount gives
            // zero rows for it, so no such row is created.
            default: {
                return super.getItemViewType(position);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (guestsMgr == null) {
            return 0;
        } else {
            switch (guestsMgr.getGuestsManagementBehaviour()) {
                case IHTRExpenseGuestsMgr.GUESTS_MANAGEMENT_BEHAVIOUR_NUMBER: {
                    // A single row, and only when there is at least one guest.
                    return guestsMgr.getGuestsNumber() > 0 ? 1 : 0;
                }
                case IHTRExpenseGuestsMgr.GUESTS_MANAGEMENT_BEHAVIOUR_IDENTS: {
                    // One row per key of the external/internal grouping: only external guests give
                    // one row, while both kinds give two.
                    return guestsMgr.listIdentifiedGuestListGroupByExternalInternal().keySet().size();
                }
                case IHTRExpenseGuestsMgr.GUESTS_MANAGEMENT_BEHAVIOUR_TYPES_AND_NUMBER: {
                    // Guest types plus the title row; for example, 3 types give 4 rows. With no
                    // types there are no rows at all, not a lone title.
                    return guestsMgr.listGuestsNumberSorted().size() > 0 ? guestsMgr.listGuestsNumberSorted().size() + 1 : 0;
                }
                case IHTRExpenseGuestsMgr.GUESTS_MANAGEMENT_BEHAVIOUR_TYPES_AND_IDENTS: {
                    return guestsMgr.listIdentifiedGuestListGroupByExternalInternal().keySet().size();
                }
                default: {
                    return 0;
                }
            }
        }
    }

    /**
     * Base for every row holder. The click listener is read when the holder is built, so a later
     * setOnClickListener does not reach holders already created.
     */
    class ClickableViewHolder extends RecyclerView.ViewHolder {

        ClickableViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(onClickListener);
        }
    }

    class TitleViewHolder extends ClickableViewHolder {

        TextView title;

        TitleViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.guests_title);
        }

        void bind() {
            // The title is shown only in types and number mode, where it occupies row 0.
            if (guestsMgr.getGuestsManagementBehaviour() != IHTRExpenseGuestsMgr.GUESTS_MANAGEMENT_BEHAVIOUR_TYPES_AND_NUMBER) {
                title.setVisibility(View.GONE);
            } else {
                title.setVisibility(View.VISIBLE);
                title.setText(R.string.expense_guests);
            }
        }
    }

    class OnlyNumberViewHolder extends ClickableViewHolder {

        TextView numberText;

        OnlyNumberViewHolder(View itemView) {
            super(itemView);
            numberText = itemView.findViewById(R.id.guests_number_text);
        }

        void bind() {
            numberText.setText(String.valueOf(guestsMgr.getGuestsNumber()));
        }
    }

    class TypesNumberViewHolder extends ClickableViewHolder {

        TextView typeLabel;
        TextView numberText;

        TypesNumberViewHolder(View itemView) {
            super(itemView);
            typeLabel = itemView.findViewById(R.id.guests_type_label);
            numberText = itemView.findViewById(R.id.guests_number_text);
        }

        void bind(int position) {
            Context context = itemView.getContext();

            // Position 0 is the title, so row n shows entry n - 1 of the sorted list; for example,
            // row 1 shows the first guest type.
            IHTRExpenseGuestsMgr.IGuestTypeNumberItem typeNumberItem = (IHTRExpenseGuestsMgr.IGuestTypeNumberItem) guestsMgr.listGuestsNumberSorted().get(position - 1);

            typeLabel.setText(typeNumberItem.getMultiGuestType().getItemViewTitle(context));
            numberText.setText(String.valueOf(typeNumberItem.getGuestsNr()));
        }
    }

    class TypesIdentViewHolder extends ClickableViewHolder {

        TextView typeLabel;
        ListView guestsListView;

        TypesIdentViewHolder(View itemView) {
            super(itemView);
            typeLabel = itemView.findViewById(R.id.guests_type_label);
            guestsListView = itemView.findViewById(R.id.guests_idents_list_view);
        }

        void bind(int position) {
            Context context = itemView.getContext();

            List<IHTRExpenseIdentifiedGuestUI> guestList = null;

            Map<Boolean, List<IHTRExpenseIdentifiedGuestUI>> map = guestsMgr.listIdentifiedGuestListGroupByExternalInternal();

            // Row 0 prefers internal guests (key false) and row 1 prefers external guests (key
            // true). Each falls back to the other group when its own is missing, so with only
            // external guests the single row 0 shows them under the external label.
            switch (position) {
                case 0: {
                    typeLabel.setText(R.string.htr_expense_guests_types_ident_internal);
                    guestList = map.get(false);
                    if (guestList == null) {
                        typeLabel.setText(R.string.htr_expense_guests_types_ident_external);
                        guestList = map.get(true);
                    }
                    break;
                }
                case 1: {
                    typeLabel.setText(R.string.htr_expense_guests_types_ident_external);
                    guestList = map.get(true);
                    if (guestList == null) {
                        typeLabel.setText(R.string.htr_expense_guests_types_ident_internal);
                        guestList = map.get(false);
                    }
                    break;
                }
            }

            // With no guests under either key, the label is hidden and the list is emptied so a
            // recycled row shows nothing from before.
            if (guestList == null) {
                typeLabel.setVisibility(View.GONE);
                guestsListView.setAdapter(null);
            } else {
                typeLabel.setVisibility(View.VISIBLE);

                // A new list adapter is built on every bind. It shows each guest's title aligned
                // to the view end and cuts long titles off at the end with an ellipsis.
                ArrayAdapter<IHTRExpenseIdentifiedGuestUI> arrayAdapter = new SimpleArrayAdapter<IHTRExpenseIdentifiedGuestUI>(context) {
                    @Override
                    protected int getTextAlignment() {
                        return View.TEXT_ALIGNMENT_VIEW_END;
                    }

                    @Override
                    protected String getDescription(Context context, IHTRExpenseIdentifiedGuestUI item) {
                        return item.getItemViewTitle(context);
                    }

                    @Override
                    protected TextUtils.TruncateAt getEllipsize() {
                        return TextUtils.TruncateAt.END;
                    }
                };
                arrayAdapter.addAll(guestList);
                guestsListView.setAdapter(arrayAdapter);
            }
        }
    }

}
