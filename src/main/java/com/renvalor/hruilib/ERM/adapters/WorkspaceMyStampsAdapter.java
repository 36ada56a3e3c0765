/*
 * Shows the user's stamp history, optionally preceded by an "add new" tile. setStamps and
 * setCanAddNew each update one input and refresh the whole list. With canAddNew set, position 0 is
 * the tile and each stamp moves down by one, a shift that getItemCount, getItemViewType and
 * getDataPosition all apply. Binding attaches click listeners that forward to the optional action
 * listener, and fills the time, the stamp type caption and a direction caption built by
 * StampingsViewUtils.
 */
package com.renvalor.hruilib.ERM.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.adapters.StampingsViewUtils;

import java.util.List;

public class WorkspaceMyStampsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_ADD_NEW = 0;

    private static final int VIEW_TYPE_STAMP = 1;

    public interface OnMyStampsActionListener {
        void onAddNewMyStamps();

        void onMyStampsClick(IHRStamp item);
    }

    /**
     * Null until setStamps is called; getItemCount treats that as zero stamps.
     */
    private List<IHRStamp> stamps;

    private OnMyStampsActionListener onMyStampsActionListener;

    /**
     * False by default, so no tile shows until setCanAddNew(true).
     */
    private boolean canAddNew = false;

    public void setStamps(List<IHRStamp> historyStamps) {
        // Stores the list object the caller passes, without a copy.
        this.stamps = historyStamps;
        notifyDataSetChanged();
    }

    public void setOnMyStampsActionListener(OnMyStampsActionListener onMyStampsActionListener) {
        this.onMyStampsActionListener = onMyStampsActionListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ADD_NEW) {
            View addNewItemView =
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.layout_dashboard_add_my_stamp, parent, false);
            return new MyStampAddNewViewHolder(addNewItemView);
        } else {
            View itemView =
                    LayoutInflater.from(parent.getContext())
                            .inflate(
                                    R.layout.layout_dashboard_my_stamps_list_item, parent, false);
            return new MyStampViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder,
            int position) {
        if (holder.getItemViewType() == VIEW_TYPE_ADD_NEW) {
            // The listener field is read when clicked, so one set after binding still works; with
            // none set, the click does nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onMyStampsActionListener != null)
                        onMyStampsActionListener.onAddNewMyStamps();
                }
            });
        } else if (holder.getItemViewType() == VIEW_TYPE_STAMP) {
            Context context = holder.itemView.getContext();
            MyStampViewHolder myStampViewHolder = (MyStampViewHolder) holder;
            // Example: with canAddNew true and two stamps, the count is 3 and position 1 reads
            // stamps index 0.
            IHRStamp stamp = stamps.get(getDataPosition(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onMyStampsActionListener != null)
                        onMyStampsActionListener.onMyStampsClick(stamp);
                }
            });
            // A null entry in the list still binds, leaving all three texts empty.
            myStampViewHolder.myStampItemTimeView.setText(stamp != null ? stamp.getItemTime().toShortString(context) : "");
            myStampViewHolder.myStampItemCategoryView.setText(stamp != null ? stamp.getStampType().getCaption(context) : "");
            myStampViewHolder.myStampItemDirectionView.setText(stamp != null ? StampingsViewUtils.getUnifiedDirectionOperationCaption(context, stamp) : "");
        }
    }

    @Override
    public int getItemCount() {
        return (canAddNew ? 1 : 0) + (stamps != null ? stamps.size() : 0);
    }

    private int getDataPosition(int position) {
        // Subtracts one only while the tile holds position 0, and that position always binds as
        // the tile, so it never reaches this lookup.
        return position - (canAddNew ? 1 : 0);
    }

    public void setCanAddNew(boolean canAddNew) {
        this.canAddNew = canAddNew;
        // Full refresh, because adding or removing the tile shifts every stamp's position by one.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return canAddNew && position == 0 ? VIEW_TYPE_ADD_NEW : VIEW_TYPE_STAMP;
    }

    static class MyStampViewHolder extends RecyclerView.ViewHolder {

        TextView myStampItemTimeView;
        TextView myStampItemCategoryView;
        TextView myStampItemDirectionView;

        MyStampViewHolder(@NonNull View itemView) {
            super(itemView);
            myStampItemTimeView = itemView.findViewById(R.id.my_stamp_item_time);
            myStampItemCategoryView = itemView.findViewById(R.id.my_stamp_item_category);
            myStampItemDirectionView = itemView.findViewById(R.id.my_stamp_item_direction);
        }
    }

    /**
     * Holds no view references: the tile's content comes from its layout, and the bind only sets
     * its click.
     */
    static class MyStampAddNewViewHolder extends RecyclerView.ViewHolder {

        MyStampAddNewViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
