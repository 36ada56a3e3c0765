/*
 * Shows a list of access-control procedures in a RecyclerView, with an optional single "add new"
 * row in front of them. setSafeAccessList stores a copy of the items and the canAdd flag, then
 * refreshes the whole list. getItemCount, getItemViewType and getDataPosition all read canAdd, so
 * when it is true, adapter position 0 is the add row and each later position maps to list index
 * position minus one. Binding tints each row's marker, prints its send time and picks a
 * description from its score. Clicks on either kind of row go to the optional listener.
 */
package com.renvalor.hruilib.ERM.adapters;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.ERM.IAccessControlProc;
import com.renvalor.hrinterfaces.ERM.IERMCheckAnswer;
import com.renvalor.hruilib.ERM.helpers.AccessControlAttributesResolver;
import com.renvalor.hruilib.R;

import java.util.ArrayList;
import java.util.List;

public class WorkspaceSafeAccessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType; onCreateViewHolder inflates the request row
     * layout for any value other than VIEW_TYPE_ADD_NEW.
     */
    private static final int VIEW_TYPE_ADD_NEW = 0;
    private static final int VIEW_TYPE_REQUEST = 1;

    /**
     * Starts as an empty list, so getItemCount and binding work before the first setSafeAccessList
     * call.
     */
    private List<IAccessControlProc> safeAccessList = new ArrayList<>();
    private OnSafeAccessActionListener onSafeAccessActionListener;
    /**
     * When true the adapter shows one extra leading row for adding, which shifts every data row
     * down by one position.
     */
    private boolean canAdd;

    public void setOnSafeAccessActionListener(OnSafeAccessActionListener onSafeAccessActionListener) {
        this.onSafeAccessActionListener = onSafeAccessActionListener;
    }

    public void setSafeAccessList(List<? extends IAccessControlProc> safeAccessList, boolean canAdd) {
        // Copies the caller's list, so later changes to it reach the adapter only through another
        // call; the argument must not be null, because the ArrayList copy constructor throws on
        // null.
        this.safeAccessList = new ArrayList<>(safeAccessList);
        this.canAdd = canAdd;
        // A full refresh is used because canAdd may have changed, and that moves every data row by
        // one position.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != VIEW_TYPE_ADD_NEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_dashboard_safe_access_list_item, parent, false);
            return new SafeAccessViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_dashboard_add_safe_access, parent, false);
            return new SafeAccessAddNewViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (viewHolder.getItemViewType()) {
            case VIEW_TYPE_REQUEST:
                SafeAccessViewHolder safeAccessViewHolder = (SafeAccessViewHolder) viewHolder;
                // Example: with canAdd true, adapter position 3 reads list index 2; with canAdd
                // false it reads index 3.
                final int actualPosition = getDataPosition(position);
                final IAccessControlProc safeAccess = safeAccessList.get(actualPosition);

                // The listener field is read when the click happens, so a listener set after
                // binding still gets the click, and clicks are ignored while it is null.
                viewHolder.itemView.setOnClickListener((View secondView) -> {
                    if (onSafeAccessActionListener != null) {
                        onSafeAccessActionListener.onSafeAccessClick(safeAccess);
                    }
                });

                // The marker tint is the resolver's background color for this procedure's score.
                AccessControlAttributesResolver.Attributes safeAccessAttributes = AccessControlAttributesResolver.resolveAttributes(viewHolder.itemView.getContext(), safeAccess.getAccessControlScore());

                safeAccessViewHolder.safeAccessStatusMarker.setImageTintList(ColorStateList.valueOf(safeAccessAttributes.getBackgroundColor()));
                safeAccessViewHolder.safeAccessTimeView.setText(safeAccess.getSendDateTime().getTime().toShortString());

                // Scores other than the four listed statuses clear the description, so a recycled
                // view never keeps the text of an earlier row.
                switch (safeAccess.getAccessControlScore()) {
                    default:
                        safeAccessViewHolder.safeAccessDescriptionView.setText(null);
                        break;
                    case IERMCheckAnswer.STATUS_ALERT:
                        safeAccessViewHolder.safeAccessDescriptionView.setText(R.string.access_alert_result_description);
                        break;
                    case IERMCheckAnswer.STATUS_WARNING:
                        safeAccessViewHolder.safeAccessDescriptionView.setText(R.string.access_warning_result_description);
                        break;
                    case IERMCheckAnswer.STATUS_OK:
                        safeAccessViewHolder.safeAccessDescriptionView.setText(R.string.access_ok_result_description);
                        break;
                    case IERMCheckAnswer.STATUS_REJECTED:
                        safeAccessViewHolder.safeAccessDescriptionView.setText(R.string.access_rejected_result_description);
                        break;
                }
                break;
            case VIEW_TYPE_ADD_NEW:
                viewHolder.itemView.setOnClickListener((View view) -> {
                    if (onSafeAccessActionListener != null) {
                        onSafeAccessActionListener.onAddNewSafeAccess();
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        int itemCount = 0;
        if (canAdd) {
            itemCount += 1;
        }
        itemCount += (safeAccessList != null) ? safeAccessList.size() : 0;
        return itemCount;
    }

    private int getDataPosition(int position) {
        // Only request rows reach this, so with canAdd true position 0 never arrives here and
        // position 1 maps to index 0.
        return position - (canAdd ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (canAdd && position == 0) {
            return VIEW_TYPE_ADD_NEW;
        } else {
            return VIEW_TYPE_REQUEST;
        }
    }

    public interface OnSafeAccessActionListener {
        void onAddNewSafeAccess();
        void onSafeAccessClick(IAccessControlProc safeAccess);
    }

    /**
     * Holds the status marker, the time text and the description text of one request row, looked
     * up once per inflated view.
     */
    static class SafeAccessViewHolder extends RecyclerView.ViewHolder {
        ImageView safeAccessStatusMarker;
        TextView safeAccessTimeView, safeAccessDescriptionView;

        SafeAccessViewHolder(View view) {
            super(view);
            safeAccessStatusMarker = view.findViewById(R.id.health_check_status_marker);
            safeAccessTimeView = view.findViewById(R.id.health_check_time_text);
            safeAccessDescriptionView = view.findViewById(R.id.health_check_description);
        }
    }

    /**
     * Holder for the add row; its fields are looked up but binding only sets a click listener on
     * the whole item.
     */
    static class SafeAccessAddNewViewHolder extends RecyclerView.ViewHolder {
        ImageView addIcon;
        TextView addText;

        SafeAccessAddNewViewHolder(View view) {
            super(view);
            addIcon= view.findViewById(R.id.add_icon);
            addText= view.findViewById(R.id.add_safe_access_card);
        }
    }
}
