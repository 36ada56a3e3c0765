/*
 * RecyclerView adapter that lists the items of a profile items container. Each item reports its
 * own view type, which picks the holder and layout; binding is delegated to the holder's bind
 * method. Card rows get a click listener that forwards the item to the registered selection
 * listener. Until setManager supplies a container the adapter reports zero items.
 */
package com.renvalor.hruilib.userprofile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.userprofile.IHRUserProfileItem;
import com.renvalor.hrobjects.userprofile.HRUserProfileItemsContainer;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.userprofile.holders.HRUserProfileCardItemViewHolder;
import com.renvalor.hruilib.userprofile.holders.HRUserProfileEmptyItemViewHolder;
import com.renvalor.hruilib.userprofile.holders.HRUserProfileSummaryItemViewHolder;

public class HRUserProfileItemsAdapter extends RecyclerView.Adapter<HRUserProfileItemsAdapter.HRUserProfileItemViewHolder> {

    /**
     * Passed to every holder's bind call.
     */
    private final Context context;

    private HRUserProfileItemsContainer itemsContainer;
    private OnItemSelectedListener itemSelectedListener;

    public interface OnItemSelectedListener {

        void onItemSelected(IHRUserProfileItem userProfileItem);
    }

    public void setItemSelectedListener(OnItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    public HRUserProfileItemsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the reference; RecyclerView shows the new items once the caller notifies the
     * adapter of the change.
     */
    public void setManager(HRUserProfileItemsContainer itemsContainers) {
        this.itemsContainer = itemsContainers;
    }

    @Override
    public HRUserProfileItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // Summary item
            case IHRUserProfileItem.USER_PROFILE_ITEM_VIEW_TYPE_SUMMARY:
                return new HRUserProfileSummaryItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_profile_summary_item, parent, false));
            // Card item
            case IHRUserProfileItem.USER_PROFILE_ITEM_VIEW_TYPE_CARD:
                return new HRUserProfileCardItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_profile_item, parent, false));
            default:
                // Any view type other than summary or card falls back to the empty holder, so an
                // unrecognized item still gets a view.
                return new HRUserProfileEmptyItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_profile_empty_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(HRUserProfileItemViewHolder holder, int position) {
        final IHRUserProfileItem item = itemsContainer.getItemAt(position);

        // Card holders get a fresh listener on every bind, so a recycled holder never keeps the
        // previous item's click target; other view types never get a listener here.
        holder.bind(context, item);
        // Only card items are clickable
        if (holder.getItemViewType() == IHRUserProfileItem.USER_PROFILE_ITEM_VIEW_TYPE_CARD)
            holder.itemView.setOnClickListener(v -> {
                // The listener is read at click time, so one set after binding still receives
                // clicks, and a null listener makes clicks do nothing.
                if (itemSelectedListener != null)
                    itemSelectedListener.onItemSelected(item);
            });
    }

    @Override
    public int getItemCount() {
        // Returning 0 while the container is null keeps RecyclerView from calling getItemViewType
        // or onBindViewHolder, both of which read the container without a null check.
        return itemsContainer != null ? itemsContainer.getItemsCount() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return itemsContainer.getItemAt(position).getUserProfileItemViewType();
    }

    public abstract static class HRUserProfileItemViewHolder extends RecyclerView.ViewHolder {


        public HRUserProfileItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Each holder subclass fills its views from the item, casting it to whatever type its
         * layout needs.
         */
        protected abstract void bind(Context context, IHRUserProfileItem userProfileItem);
    }
}
