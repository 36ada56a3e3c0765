/*
 * Feeds a RecyclerView with a list of stamps, optionally preceded by a single add-new row.
 * getItemCount, getItemViewType and getDataPosition share the canAddNew flag: when it is set, list
 * position 0 is the add-new row and every later position maps to the stamp one index earlier.
 * onCreateViewHolder inflates a layout per view type, and onBindViewHolder fills it and routes
 * taps on either row kind to the registered OnStampItemActionListener. Both setters that change
 * the set of rows call notifyDataSetChanged so the list redraws with the new count and offsets.
 */
package com.renvalor.hruilib.apps.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrobjects.HRPersonInfo;
import com.renvalor.hruilib.R;

import java.util.List;

public class DashboardStampsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder; the add-new code is produced only for position 0 while canAddNew is true.
     */
    private static final int VIEW_TYPE_ADD_NEW = 0;
    private static final int VIEW_TYPE_STAMP = 1;

    private boolean canAddNew;
    /**
     * May be null, which getItemCount treats as zero stamps; null entries are bound as rows with
     * blank texts.
     */
    private List<? extends IHRStamp> stampsItems;
    private OnStampItemActionListener onStampItemActionListener;

    public DashboardStampsAdapter() {
        canAddNew = false;
    }

    public void setStampsItems(List<? extends IHRStamp> stampsItems) {
        this.stampsItems = stampsItems;
        notifyDataSetChanged();
    }

    public void setOnStampItemActionListener(OnStampItemActionListener onStampItemActionListener) {
        this.onStampItemActionListener = onStampItemActionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any view type other than the add-new code gets the stamp row layout and holder.
        boolean isAddNewStampView = viewType == VIEW_TYPE_ADD_NEW;

        if (!isAddNewStampView) {
            View layoutHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.apps_layout_stamps_dashboard_stamp_item, parent, false);
            return new StampViewHolder(layoutHolder);
        } else {
            View layoutHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.apps_layout_stamp_dashboard_add_new_stamp, parent, false);
            return new StampAddNewViewHolder(layoutHolder);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int viewType = holder.getItemViewType();

        switch (viewType) {
            case VIEW_TYPE_ADD_NEW:
                // The listener field is read when the tap happens, so a listener set after binding
                // still receives it, and no listener means the tap is ignored.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onStampItemActionListener != null) {
                            onStampItemActionListener.onNewStampRequested();
                        }
                    }
                });
                break;

            case VIEW_TYPE_STAMP:
                final Context context = holder.itemView.getContext();
                StampViewHolder stampViewHolder = (StampViewHolder)holder;
                // Shifts past the add-new row: with canAddNew true, list position 3 reads stamp
                // index 2; with it false, position 3 reads index 3.
                final int dataPosition = getDataPosition(position);
                final IHRStamp stamp = stampsItems.get(dataPosition);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onStampItemActionListener != null) {
                            onStampItemActionListener.onStampClicked(stamp);
                        }
                    }
                });

                // Each text field is blanked for a null stamp, so a recycled row never keeps the
                // previous stamp's values.
                stampViewHolder.stampItemTimeView.setText(stamp == null ? "" : stamp.getItemTime().toShortString(context));

                if (stamp != null && stamp.getPersonInfo() != null) {
                    // Person info failing the isSbjEmpAllOk check shows the subject-not-found text
                    // instead of the employee name; a missing stamp or person info blanks the
                    // name.
                    if (!HRPersonInfo.isSbjEmpAllOk(stamp.getPersonInfo())) {
                        stampViewHolder.stampItemNameView.setText(R.string.subject_not_found);
                    } else {
                        stampViewHolder.stampItemNameView.setText(stamp.getPersonInfo().getFormattedEmployee(context, false));
                    }
                } else {
                    stampViewHolder.stampItemNameView.setText("");
                }

                stampViewHolder.stampItemCategoryView.setText(stamp == null ? "" : stamp.getStampType().getCaption(context));
                stampViewHolder.stampItemDirectionView.setText(stamp == null ? "" : StampingsViewUtils.getUnifiedDirectionOperationCaption(context, stamp));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // With canAddNew true and 4 stamps this gives 5 rows; with a null list and canAddNew false
        // it gives 0.
        return (canAddNew ? 1 : 0) + (stampsItems != null ? stampsItems.size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        boolean isAddNewStampPosition = canAddNew && position == 0;
        return isAddNewStampPosition ? VIEW_TYPE_ADD_NEW : VIEW_TYPE_STAMP;
    }

    /**
     * Only meaningful for stamp rows: with canAddNew true, position 0 would give -1.
     */
    private int getDataPosition(int listPosition) {
        return listPosition - (canAddNew ? 1 : 0);
    }

    /**
     * Toggling the flag shifts every stamp row by one position, so the whole list is redrawn.
     */
    public void setCanAddNew(boolean canAddNew) {
        this.canAddNew = canAddNew;
        notifyDataSetChanged();
    }

    static class StampAddNewViewHolder extends RecyclerView.ViewHolder {
        StampAddNewViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up the four text views once per inflated row so binding only sets their texts.
     */
    static class StampViewHolder extends RecyclerView.ViewHolder {

        TextView stampItemTimeView;
        TextView stampItemNameView;
        TextView stampItemCategoryView;
        TextView stampItemDirectionView;

        StampViewHolder(View itemView) {
            super(itemView);

            stampItemTimeView = (TextView) itemView.findViewById(R.id.stamp_item_time);
            stampItemNameView = (TextView) itemView.findViewById(R.id.stamp_item_name);
            stampItemCategoryView = (TextView) itemView.findViewById(R.id.stamp_item_category);
            stampItemDirectionView = (TextView) itemView.findViewById(R.id.stamp_item_direction);
        }
    }

    /**
     * Callbacks for taps on the add-new row and on a stamp row, the latter receiving the bound
     * stamp, which may be null.
     */
    public interface OnStampItemActionListener {
        void onNewStampRequested();
        void onStampClicked(IHRStamp stamp);
    }
}
