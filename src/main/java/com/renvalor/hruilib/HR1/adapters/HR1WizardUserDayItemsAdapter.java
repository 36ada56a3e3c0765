/*
 * Lists a day's user-day items in a wizard, each row showing the item's reason and duration next
 * to a delete button. Taps on a row or on its delete button go to an optional OnItemActionListener
 * with that row's item, and the adapter itself changes nothing in the list. setItems swaps in a
 * new list and rebinds every row.
 */
package com.renvalor.hruilib.HR1.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.HR1.IHREmployeeCommonReasonHR1;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1UserDayItemBO;
import com.renvalor.hruilib.R;

import java.util.List;

public class HR1WizardUserDayItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    class WizardUserDayItemsViewHolder extends RecyclerView.ViewHolder {

        ImageButton itemDelete;
        TextView itemDescription;
        TextView durationText;

        WizardUserDayItemsViewHolder(View itemView) {
            super(itemView);
            itemDelete = itemView.findViewById(R.id.item_delete);
            durationText = itemView.findViewById(R.id.duration_text);
            itemDescription = itemView.findViewById(R.id.item_description);
        }
    }

    /**
     * Both callbacks receive the item captured when the row was last bound in onBindViewHolder.
     */
    public interface OnItemActionListener {
        void onItemClick(IHR1UserDayItemBO userDayItem);

        void onDeleteItemClick(IHR1UserDayItemBO userDayItem);
    }

    private OnItemActionListener onItemActionListener;
    /**
     * Null until setItems is called; getItemCount then reports zero, so no row is ever bound
     * against a null list.
     */
    private List<? extends IHR1UserDayItemBO> dayItems;

    public void setItems(List<? extends IHR1UserDayItemBO> dayItems) {
        this.dayItems = dayItems;
        notifyDataSetChanged();
    }

    public void setOnItemActionListener(OnItemActionListener onItemActionListener) {
        this.onItemActionListener = onItemActionListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hr1_layout_wizard_user_day_items_list_item, parent, false);
        return new WizardUserDayItemsViewHolder(itemView);
    }


    /**
     * Listeners are set again on each bind, because a recycled holder would otherwise keep
     * reporting the item of an earlier position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        WizardUserDayItemsViewHolder vHolder = (WizardUserDayItemsViewHolder) holder;


        final IHR1UserDayItemBO userDayItem = dayItems.get(position);
        vHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemActionListener != null) {
                    onItemActionListener.onItemClick(userDayItem);
                }
            }
        });
        vHolder.itemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemActionListener != null) {
                    onItemActionListener.onDeleteItemClick(userDayItem);
                }
            }
        });
        // A row whose reason id is "#0", whose duration is zero and whose owning day is an
        // undefined shift shows the not-worked text and an empty duration. Every other row shows
        // the reason description, or nothing when there is no reason, and the item's own duration
        // description.
        IHREmployeeCommonReasonHR1 reason = userDayItem.getUserDayItemUI().getReason();
        if (null != reason && userDayItem.getUserDayItemUI().getReason().getIdent().getReasonId().equals("#0") && userDayItem.getUserDayItemUI().getDuration().isZero()
                && userDayItem.getOwner().isUndefinedShift()) {
            vHolder.itemDescription.setText(R.string.not_worked);
            vHolder.durationText.setText("");
        } else
        {
            vHolder.itemDescription.setText(userDayItem.getUserDayItemUI().getReason() != null ? userDayItem.getUserDayItemUI().getReason().getDescription() : "");
            vHolder.durationText.setText(userDayItem.getUserDayItemUI().getDurationDescription(vHolder.itemView.getContext()));
        }
    }

    @Override
    public int getItemCount() {
        return dayItems != null ? dayItems.size() : 0;
    }

    /**
     * Returns the current list as set by setItems, or null before the first call.
     */
    protected List<?> getViewItems() {
        return dayItems;
    }
}
