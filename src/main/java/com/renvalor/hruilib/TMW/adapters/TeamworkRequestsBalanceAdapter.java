/*
 * Lists IHREntity balance items in a RecyclerView, one row per entity showing its value,
 * description, start-to-end date range and workflow group. Items are appended through addEntities
 * or removed all at once through clearRequests, and each sends the matching change notice so the
 * list view refreshes. Row taps go to an optional OnBalanceClickListener, which can be set at any
 * time because the field is read when the tap happens.
 */
package com.renvalor.hruilib.TMW.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrobjects.GTL.HREntity;
import com.renvalor.hruilib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Teamwork requests balance list.
 * The class extends {@link RecyclerView.Adapter}. It defines the layout of each entity
 * and the click action to view its details.
 */
public class TeamworkRequestsBalanceAdapter extends RecyclerView.Adapter<TeamworkRequestsBalanceAdapter.BalanceViewHolder> {

    /**
     * Used both to inflate rows and to format each row's date range string.
     */
    private Context mContext;
    private List<IHREntity> list;
    private OnBalanceClickListener listener;

    public TeamworkRequestsBalanceAdapter(Context c){
        mContext = c;
        list = new ArrayList<>();
    }

    /**
     * Appends after the current items and announces only the new range: with 5 items and 3 added,
     * positions 5 to 7 are reported. An empty input makes addAll return false, so no notification
     * is sent.
     */
    public void addEntities(List<IHREntity> l){
        int oldSize = list.size();
        if(list.addAll(l)){
            notifyItemRangeInserted(oldSize, l.size());
        }
    }

    /**
     * Drops all items and sends a full data-set notice, because every position is removed.
     */
    public void clearRequests(){
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public BalanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BalanceViewHolder(LayoutInflater.from(mContext).inflate(R.layout.fragment_teamwork_requests_balance_list, parent, false));
    }

    @Override
    public void onBindViewHolder(BalanceViewHolder holder, int position) {
        // Every item must be an HREntity, because this cast fails for any other IHREntity
        // implementation.
        final HREntity currentItem = (HREntity) list.get(position);
        holder.txMainEntity.setText(currentItem.getEntityValue());
        holder.txDescription.setText(currentItem.getEntityDescription());
        // The range is rebuilt from the entity's own start and end dates and formatted with the
        // request_date_range_format string.
        HRDateRange requestRange = new HRDateRange(currentItem.getStartDate(), currentItem.getEndDate());
        holder.txDateRange.setText(requestRange.toString(mContext, R.string.request_date_range_format));
        holder.txGroup.setText(currentItem.getWorkflowGroupDescription());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // The callback receives the same entity that was bound to this row.
                    listener.onBalanceClick(currentItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnBalanceClickListener(OnBalanceClickListener listener){
        this.listener = listener;
    }

    public interface OnBalanceClickListener{
        void onBalanceClick(IHREntity balance);
    }

    /**
     * Looks up the row's views once, when the layout is inflated.
     */
    protected class BalanceViewHolder extends RecyclerView.ViewHolder{
        private TextView txMainEntity;
        private TextView txDescription;
        private TextView txDateRange;
        private TextView txGroup;
        private LinearLayout entityDescriptionContainer;

        private BalanceViewHolder(View v){
            super(v);
            txMainEntity = (TextView) v.findViewById(R.id.request_item_main_entity);
            txDescription = (TextView) v.findViewById(R.id.request_item_main_entity_description);
            txDateRange = (TextView) v.findViewById(R.id.request_item_main_entity_date);
            txGroup = (TextView) v.findViewById(R.id.request_item_group);
            entityDescriptionContainer = v.findViewById(R.id.main_entity_desc_date_container);
        }
    }
}
