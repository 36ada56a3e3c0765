package com.renvalor.hruilib.TMW.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.GTL.IHRRequestTMW_Budget;
import com.renvalor.hrobjects.GTL.HRRequestTMW_Budget;
import com.renvalor.hruilib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Teamwork budget requests list.
 * The class extends {@link RecyclerView.Adapter}. It defines the layout of the request
 * and the click action to view its details.
 */
public class TeamworkRequestsBudgetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<HRRequestTMW_Budget> list = new ArrayList<>();
    private OnRequestClickListener listener;
    /**
     * One view type for the whole adapter, so every row uses the same layout.
     */
    private int viewType;

    public static final int ITEM_VIEW_TYPE_NORMAL = 0;
    public static final int ITEM_VIEW_TYPE_COMPACT = 1;


    /**
     * @param c context used to inflate the layouts and resolve the resources.
     */
    public TeamworkRequestsBudgetAdapter(Context c){
        mContext = c;
        viewType = ITEM_VIEW_TYPE_NORMAL;
    }

    /**
     * viewType is expected to be one of the ITEM_VIEW_TYPE constants. Any other value gets the
     * normal layout but the compact date format.
     */
    public TeamworkRequestsBudgetAdapter(Context c, int viewType){
        mContext = c;
        this.viewType = viewType;
    }

    /**
     * Define the Listener to trigger the info view (with budget details)
     * @param listener callback with budget request info.
     */
    public void setOnRequestClickListener(OnRequestClickListener listener){
        this.listener = listener;
    }

    /**
     * Add new budget requests to the list.
     * @param l List of {@link IHRRequestTMW_Budget} to add to the adapter
     */
    public void addRequests(List<HRRequestTMW_Budget> l){
        int oldSize = list.size();
        // Appends to the end and notifies only the inserted range. An empty list makes addAll
        // return false and sends no notification.
        if(list.addAll(l)){
            notifyItemRangeInserted(oldSize, l.size());
        }
    }

    /**
     * Clear the adapter to reload new/edited requests.
     */
    public void clearRequests(){
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Ignores position, so every row reports the adapter-wide type.
     */
    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public RequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_VIEW_TYPE_COMPACT:
                return new RequestViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_hr_teamwork_requests_budget_item_compact, parent, false));
            default:
                return new RequestViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_hr_teamwork_requests_budget_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is looked up by the holder's adapter position, and the click listener below
        // reports this same item.
        final IHRRequestTMW_Budget currentItem = list.get(holder.getAdapterPosition());

        RequestViewHolder requestHolder = ((RequestViewHolder)holder);
        requestHolder.versionCount.setText(String.valueOf(currentItem.getVersionsCount()));
        // The badge shows the version count, tinted with the request status colour.
        requestHolder.versionCount.setBackgroundTintList(ColorStateList.valueOf(currentItem.getStatus().getColor(mContext)));

        requestHolder.mainEntity.setText(currentItem.getEntityValue());
        requestHolder.mainEntityDescription.setText(currentItem.getEntityDescription());
        requestHolder.group.setText(currentItem.getWorkFlowGroupDescription());
        // Normal rows use the full range format. Every other type uses the compact format.
        if (holder.getItemViewType() == ITEM_VIEW_TYPE_NORMAL)
            requestHolder.dateRange.setText(currentItem.getRange().toString(mContext, R.string.request_date_range_format));
        else
            requestHolder.dateRange.setText(currentItem.getRange().toString(mContext, R.string.request_date_range_format_compact));


        // Only onRequestClick is triggered from this adapter. listener is read at click time.
        requestHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onRequestClick(currentItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Define the actions performed by the listener after pressing a view
     */
    public interface OnRequestClickListener{

        /**
         * Callback to notes action.
         * @param request {@link IHRRequestTMW_Budget} object with the information
         * from the server.
         */
        void onNotesClick(IHRRequestTMW_Budget request);

        /**
         * Callback to See the request details.
         * @param request {@link IHRRequestTMW_Budget} object with the information
         * from the server.
         */
        void onRequestClick(IHRRequestTMW_Budget request);
    }

    /**
     * Holder to view list of budget requests
     */
    private class RequestViewHolder extends RecyclerView.ViewHolder{

        /**
         * Both the normal and compact layouts must define all of these ids, because one holder
         * serves both.
         */
        TextView versionCount;
        TextView mainEntity;
        TextView mainEntityDescription;
        TextView group;
        TextView dateRange;

        /**
         * Holder constructor.
         * @param v current view of the holder.
         */
        RequestViewHolder(View v){
            super(v);
            versionCount = v.findViewById(R.id.budget_version_number);
            mainEntity = (TextView) v.findViewById(R.id.request_item_main_entity);
            mainEntityDescription = (TextView) v.findViewById(R.id.request_item_main_entity_description);
            group = (TextView) v.findViewById(R.id.request_item_group);
            dateRange = (TextView) v.findViewById(R.id.request_item_main_entity_date);
        }
    }
}
