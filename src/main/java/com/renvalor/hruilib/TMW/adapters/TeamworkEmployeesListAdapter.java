/*
 * Shows employees in a clickable, filterable list with a single selection and per-row controls for
 * lock, notes and read flag. The ZFilter holds the full list as its originals and replaces the
 * shown items with each filtered result. Because of this, every add or clear hands the new list
 * back to the filter and reapplies any active constraint. The selection is kept as an item and
 * matched by the hash code of its employee ident, so it survives a rebuilt list; its position is
 * found by searching the shown items. Row controls report to listeners set from outside, then
 * refresh the row or the flag.
 */
package com.renvalor.hruilib.TMW.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrobjects.GTL.HRRequestEmployeeDetailTMW;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.zcontrolslib.adapters.filters.ZFilter;

import java.util.List;

public class TeamworkEmployeesListAdapter extends ClickableListRecyclerAdapter<HRRequestEmployeeDetailTMW, TeamworkEmployeesListAdapter.EmployeeViewHolder> {
    private OnLockStatusClickedListener onLockStatusClickedListener;
    private OnNotesClickListener onNoteClickListener;
    private Context context;
    private ZFilter<HRRequestEmployeeDetailTMW> filter;
    private HRRequestEmployeeDetailTMW selectedItem;
    private OnChangeReadableListener onChangeReadableListener;

    public TeamworkEmployeesListAdapter(Context context) {
        super();
        this.selectedItem = null;
        this.context = context;
        filter = new ZFilter<>();
        filter.setOnItemsFilteredListener(new ZFilter.OnItemsFilteredListener<HRRequestEmployeeDetailTMW>() {

            @Override
            public void onItemsFiltered(List<HRRequestEmployeeDetailTMW> result) {
                // A null result keeps the current items, but the list is still redrawn.
                if (result != null) {
                    items = result;
                }
                notifyDataSetChanged();
            }
        });
    }

    public void setOnLockStatusClickedListener(OnLockStatusClickedListener onLockStatusClickedListener) {
        this.onLockStatusClickedListener = onLockStatusClickedListener;
    }

    public void setOnNotesClickListener(OnNotesClickListener onNoteClickListener) {
        this.onNoteClickListener = onNoteClickListener;
    }

    public void setOnChangeReadableListener(OnChangeReadableListener onChangeReadableListener) {
        this.onChangeReadableListener = onChangeReadableListener;
    }


    @Override
    public void addItem(HRRequestEmployeeDetailTMW item) {
        super.addItem(item);
        // After each add, the filter's originals follow the adapter's items, and an active
        // constraint is reapplied so the new item is filtered like the rest.
        filter.setOriginalItems(items);
        if (filter.hasCurrentConstraint()) {
            filter.reapplyFilter();
        }
    }

    @Override
    public void removeItem(HRRequestEmployeeDetailTMW employeeDetail, int position) {
        // Only the base removal runs here. The filter's originals are not reset, as they are in
        // add and clear.
        super.removeItem(employeeDetail, position);
    }

    @Override
    public void addItems(List<? extends HRRequestEmployeeDetailTMW> itemsList) {
        super.addItems(itemsList);
        filter.setOriginalItems(items);
        if (filter.hasCurrentConstraint()) {
            filter.reapplyFilter();
        }

        // The previous selection is kept if any item in the list just passed in has the same
        // employee ident hash. Otherwise the first item of that list is selected, or none when it
        // is empty. So if the selected employee is not among the new items, the first new item
        // becomes selected.
        boolean found = false;
        //Alla fine controllo se quello che avevo salvato prima mi ritorna nella lista
        if (selectedItem != null) {
            for (int i = 0; i < itemsList.size(); i++) {
                if (itemsList.get(i).getEmpIdent().hashCode() == selectedItem.getEmpIdent().hashCode()) {
                    found = true;
                    break;
                }
            }
        }
        if (!found) {
            selectedItem = null;
            if (itemsList != null && itemsList.size() > 0) {
                selectedItem = itemsList.get(0);
            }
        }
    }

    @Override
    public void clearItems() {
        super.clearItems();
        filter.setOriginalItems(items);
    }

    public HRRequestEmployeeDetailTMW getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(HRRequestEmployeeDetailTMW selectedItem) {
        // Positions before and after are compared so only rows that change state are redrawn. A
        // position of -1 means the item is not shown, and nothing is redrawn when the two
        // positions match.
        int lastItemSelected = getSelectedItemPosition();
        this.selectedItem = selectedItem;
        int newSelected = getSelectedItemPosition();
        if (lastItemSelected >= 0 && lastItemSelected != newSelected) {
            notifyItemChanged(lastItemSelected);
        }

        if (newSelected >= 0 && lastItemSelected != newSelected) {
            notifyItemChanged(newSelected);
        }
    }

    public void filter(CharSequence constraint) {
        filter.filter(constraint);
    }

    @Override
    public EmployeeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_teamwork_employee_list_item, parent, false);
        return new EmployeeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final TeamworkEmployeesListAdapter.EmployeeViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final HRRequestEmployeeDetailTMW item = getItemAt(position);
        if (item != null) {
            holder.employeeNameView.setText(item.getSbjInfo().getFriendlyFullName(context));
            // The lock icon, read flag and anomaly marker all follow the item's state. INVISIBLE
            // keeps the marker's space, so rows stay aligned.
            holder.lockedStatusView.setImageResource(item.isLocked() ? R.drawable.icon_ed03__z_lock_2 : R.drawable.icon_e91d__z_unlock_2);
            holder.flagRead.setActivated(item.getRequestDetail().getIsRead());
            holder.statusView.setVisibility(item.isHasAnomalies() ? View.VISIBLE : View.INVISIBLE);
            //seleziono l'elemento solo se è lo stesso
            holder.itemView.setSelected(selectedItem != null && item.getEmpIdent().hashCode() == selectedItem.getEmpIdent().hashCode());

            // The listener runs before the row click and the flag refresh, so the flag shows the
            // item's read state as it stands after the listener returns.
            holder.lockedStatusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onLockStatusClickedListener != null) {
                        onLockStatusClickedListener.onLockStatusClicked(item);
                    }
                    //mi seleziono
                    holder.itemView.performClick();
                    // The flag is set from this item's read state.
                    setFlagColor(item, holder);
                }
            });
            // A notes icon turned -45 degrees marks an employee with no notes; an upright icon
            // means notes exist.
            if (StringUtilities.isEmpty(item.getRequestDetail().getNotes())) {
                holder.notes.setRotation(-45);
            } else {
                holder.notes.setRotation(0);
            }
            holder.notes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onNoteClickListener != null) {
                        onNoteClickListener.onNotesClick(item);

                    }
                }
            });
            holder.flagRead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag reacts only when a listener is set and the item is locked, but not
                    // by another user. The listener gets the read state from before the change,
                    // and the flag is redrawn from the item afterwards.
                    if (onChangeReadableListener !=null && item.isLocked() && !item.isLockedByAnotherUser()) {
                        onChangeReadableListener.onChangeReadable(item.getRequestDetail().getIsRead());
                        setFlagColor(item,holder);
                    }
                }
            });
        }
    }

    public void setFlagColor(HRRequestEmployeeDetailTMW item , TeamworkEmployeesListAdapter.EmployeeViewHolder holder){
        // Reads the read state of the given item.
        boolean isRead = item.getRequestDetail().getIsRead();
        holder.flagRead.setActivated(isRead);
    }

    @Override
    protected boolean onItemClick(HRRequestEmployeeDetailTMW item, int position) {
        super.onItemClick(item, position);
        // The previously selected row is redrawn first so it loses its highlight, then the clicked
        // row gains it.
        int lastPosition = getSelectedItemPosition();
        if (lastPosition >= 0) {
            notifyItemChanged(lastPosition);
        }
        selectedItem = item;
        if (selectedItem != null) {
            notifyItemChanged(position);
        }
        return false;
    }

    /**
     * Searches the shown items, so a selected employee hidden by the filter gives -1.
     */
    public int getSelectedItemPosition() {
        if (selectedItem != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getEmpIdent().hashCode() == selectedItem.getEmpIdent().hashCode()) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Caches the row's views so binding does not look them up each time.
     */
    static class EmployeeViewHolder extends RecyclerView.ViewHolder {
        TextView employeeNameView;
        ImageView lockedStatusView;
        View statusView;
        TextView notes;
        TextView flagRead;

        EmployeeViewHolder(View itemView) {
            super(itemView);
            statusView = itemView.findViewById(R.id.employee_item_status);
            employeeNameView = itemView.findViewById(R.id.employee_name);
            lockedStatusView = itemView.findViewById(R.id.employee_lock);
            notes = itemView.findViewById(R.id.employee_notes);
            flagRead = itemView.findViewById(R.id.employee_flag_read);
        }
    }

    public interface OnChangeReadableListener{
        /**
         * Receives the item's read state as it was when the flag was tapped.
         */
        void onChangeReadable(boolean AlredyRead);
    }

    public interface OnLockStatusClickedListener {
        void onLockStatusClicked(HRRequestEmployeeDetailTMW item);
    }

    public interface OnNotesClickListener {
        void onNotesClick(HRRequestEmployeeDetailTMW item);
    }

}
