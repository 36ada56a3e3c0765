/*
 * Binds a list of highlighted activity entries, each with a count and optional download tracking,
 * to a RecyclerView that also supplies sticky group headers. An entry with a zero count and no
 * enqueued download is treated as hidden: its row collapses to zero size, it gets header id -1,
 * and it is skipped by the grand total. The constructor registers a data observer on the adapter
 * itself, so each change notification recomputes the grand total and hands it to the grand-total
 * listener, if one is set. HighlightedItemInfo is a chainable value object holding ids, plural
 * resource ids, counts, counter colors in one of three modes, and listening unit tags whose
 * DownloadManager queue state defines "download in progress". setItemsInfo only stores the list,
 * so callers must issue a notify call afterwards for rows and the total to refresh.
 */
package com.renvalor.hruilib.apps.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.managers.ActivitiesListInfoViewManager;
import com.renvalor.zcontrolslib.decorations.HeaderStickyAdapter;
import com.renvalor.zcontrolslib.utlis.ColorHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the row adapter and, through HeaderStickyAdapter, as the source of header ids and
 * header views, with header ids taken from each item's groupById.
 */
public class ActivitiesListItemsAdapter extends RecyclerView.Adapter<ActivitiesListItemsAdapter.ItemHolder>
        implements HeaderStickyAdapter<ActivitiesListItemsAdapter.HeaderViewHolder> {

    /**
     * Held by reference, not copied; while it is null getItemCount returns 0 and getGrandTotal
     * returns NO_GRAND_TOTAL.
     */
    private List<HighlightedItemInfo> itemsInfo;
    private OnActivitiesListItemClickedListener onActivitiesListItemClickedListener;
    private OnActivitiesListGrandTotalUpdateListener onActivitiesListGrandTotalUpdateListener;

    /**
     * Returned by getGrandTotal only while no list has been set, so callers can tell it apart from
     * a real total of 0 for an empty or all-hidden list.
     */
    public static final int NO_GRAND_TOTAL = -1;

    public interface OnActivitiesListItemClickedListener {
        void onActivitiesListItemClicked(HighlightedItemInfo highlightedItemInfo);
    }

    public interface OnActivitiesListGrandTotalUpdateListener {
        void onActivitiesListGrandTotalUpdate(int grandTotal);
    }

    /**
     * The observer is attached at construction, so every later notify call recomputes the total;
     * if no total listener is set yet, the recomputation is skipped.
     */
    public ActivitiesListItemsAdapter() {
        registerObserver();
    }

    /**
     * Stores the list without notifying, so the caller must follow with notifyDataSetChanged or a
     * range notify to rebind rows and trigger the grand-total listener.
     */
    public ActivitiesListItemsAdapter setItemsInfo(List<HighlightedItemInfo> itemsInfo) {
        this.itemsInfo = itemsInfo;
        return this;
    }

    public ActivitiesListItemsAdapter setOnActivitiesListItemClickedListener(OnActivitiesListItemClickedListener listener) {
        this.onActivitiesListItemClickedListener = listener;
        return this;
    }

    public ActivitiesListItemsAdapter setOnActivitiesListGrandTotalUpdateListener(OnActivitiesListGrandTotalUpdateListener listener) {
        this.onActivitiesListGrandTotalUpdateListener = listener;
        return this;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View base = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_activities_list_unread_item, parent, false);
        return new ItemHolder(base);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        Context context = holder.itemView.getContext();
        // Final so the click listener below captures this row's item.
        final HighlightedItemInfo itemInfo = itemsInfo.get(position);

        holder.description.setText(itemInfo.getDescription(context));
        // A new listener is set on every bind, so a recycled view always reports the item it is
        // currently showing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActivitiesListItemClickedListener != null)
                    onActivitiesListItemClickedListener.onActivitiesListItemClicked(itemInfo);
            }
        });

        boolean hiddenItem = isHiddenItem(itemInfo);
        // While a download is pending, the spinner shows and the counter appears only for a
        // positive count; otherwise the counter is INVISIBLE, so it keeps its space next to the
        // spinner.
        if(itemInfo.hasDownloadInProgress()) {
            holder.downloadInProgress.setVisibility(View.VISIBLE);

            if(itemInfo.getNoOfItems() > 0){
                holder.noOfItems.setVisibility(View.VISIBLE);
                holder.noOfItems.setText(String.valueOf(itemInfo.getNoOfItems()));

                holder.noOfItems.setBackgroundColor(itemInfo.getCounterColor(context));
                holder.noOfItems.setTextColor(itemInfo.getCounterOnColor(context));
            } else
                holder.noOfItems.setVisibility(View.INVISIBLE);
        } else {
            // Without a download, a nonzero count hides the spinner and shows the counter. A zero
            // count here means the item is hidden, and the row is collapsed below.
            if(itemInfo.getNoOfItems() != 0) {
                holder.downloadInProgress.setVisibility(View.GONE);
                holder.noOfItems.setVisibility(View.VISIBLE);
                holder.noOfItems.setText(String.valueOf(itemInfo.getNoOfItems()));

                holder.noOfItems.setBackgroundColor(itemInfo.getCounterColor(context));
                holder.noOfItems.setTextColor(itemInfo.getCounterOnColor(context));
            }
        }

        if(hiddenItem) {
            // Hidden items stay visible but collapse to zero size
            holder.itemView.setVisibility(View.VISIBLE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            // Layout params are replaced on every bind, so a view recycled from a collapsed hidden
            // row regains full width and wrap-content height.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void registerObserver() {
        // Whole-list and range notifications (changed, inserted, removed) all recompute the total
        // from the entire list, not just the affected range.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyGrandTotalChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyGrandTotalChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyGrandTotalChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyGrandTotalChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemsInfo == null ? 0 : itemsInfo.size();
    }

    /**
     * An item counts as hidden when its count is exactly 0 and none of its listening units is
     * enqueued. For example, count 0 with one enqueued unit stays visible and shows the spinner.
     */
    private boolean isHiddenItem(HighlightedItemInfo itemInfo) {
        return !itemInfo.hasDownloadInProgress() && itemInfo.getNoOfItems() == 0;
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return this;
    }

    @Override
    public long getHeaderId(int position) {
        HighlightedItemInfo itemInfo = itemsInfo.get(position);
        if(isHiddenItem(itemInfo))
            return -1; // hidden items get no header group
        else
            return itemInfo.getGroupById();
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View base = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_activities_list_unread_header_item, parent, false);
        return new HeaderViewHolder(base);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int position) {
        // The caption resource comes from ActivitiesListInfoViewManager and depends only on the
        // group id of the item at this position.
        int captionId = ActivitiesListInfoViewManager.getGroupCaptionResId(itemsInfo.get(position).getGroupById());
        viewHolder.title.setText(captionId);
    }

    /**
     * Sums the counts of the visible items. For example, counts 3, 0 (no download) and 2 give 5.
     * An empty list gives 0, not NO_GRAND_TOTAL.
     */
    public int getGrandTotal() {
        int grandTotal = NO_GRAND_TOTAL;
        if(itemsInfo != null) {
            grandTotal = 0;
            for(HighlightedItemInfo itemInfo : itemsInfo) {
                if(!isHiddenItem(itemInfo))
                    grandTotal += itemInfo.getNoOfItems();
            }
        }
        return grandTotal;
    }

    /**
     * Sends the freshly computed total each time; a null listener means change notifications
     * produce no callback.
     */
    private void notifyGrandTotalChanged() {
        if(onActivitiesListGrandTotalUpdateListener != null)
            onActivitiesListGrandTotalUpdateListener.onActivitiesListGrandTotalUpdate(getGrandTotal());
    }

    /**
     * Setters return this so an item can be built in one chained expression. setGroupById and
     * setItemId also refresh the sort key used by compareTo.
     */
    public static class HighlightedItemInfo implements Comparable<HighlightedItemInfo> {
        int groupById;
        int itemId;
        int order;
        int navigationMenuItemIdLink;
        int pluralDescriptionId;
        int secondaryPluralDescriptionId;
        int noItemDescriptionId;
        int highlightedItemsCount;
        int secondaryHighlightedItemsCount;
        int counterColor;
        int counterOnColor;
        IHRRequest.RequestStatus counterColorRequestStatus;
        /**
         * Mode flags that select how counterColor and counterOnColor are read: as color resource
         * ids, as packed color ints, or derived from a request status.
         */
        private final int COUNTER_COLOR_TYPE_COLOR_RES = 0;
        private final int COUNTER_COLOR_TYPE_COLOR_INT = 1;
        private final int COUNTER_COLOR_TYPE_FROM_REQUEST_STATUS = 2;
        /**
         * Defaults to resource mode. Whichever setCounterColors variant runs last decides the
         * mode.
         */
        private int counterColorsType = COUNTER_COLOR_TYPE_COLOR_RES;
        /**
         * Tags checked against DownloadManager by hasDownloadInProgress; an empty list means a
         * download is never reported as in progress.
         */
        List<String> listeningUnits = new ArrayList<>();
        Bundle onClickArguments;

        public HighlightedItemInfo() {}

        public int getGroupById() {
            return groupById;
        }

        public HighlightedItemInfo setGroupById(int groupById) {
            this.groupById = groupById;
            calculateOrder();
            return this;
        }

        public int getItemId() {
            return itemId;
        }

        public HighlightedItemInfo setItemId(int itemId) {
            this.itemId = itemId;
            calculateOrder();
            return this;
        }

        private void calculateOrder() {
            // Group dominates item in the sort key. For example, group 2 with item 15 gives 20015,
            // which sorts before group 3 with item 0 (30000) as long as item ids stay below 10000.
            order = (groupById*10000) + itemId;
        }

        public int getNavigationMenuItemIdLink() {
            return navigationMenuItemIdLink;
        }

        public HighlightedItemInfo setNavigationMenuItemIdLink(int navigationMenuItemIdLink) {
            this.navigationMenuItemIdLink = navigationMenuItemIdLink;
            return this;
        }

        public HighlightedItemInfo setPluralDescriptionId(int pluralDescriptionId) {
            this.pluralDescriptionId = pluralDescriptionId;
            return this;
        }

        public HighlightedItemInfo setSecondaryPluralDescriptionId(int secondaryPluralDescriptionId) {
            this.secondaryPluralDescriptionId = secondaryPluralDescriptionId;
            return this;
        }

        public HighlightedItemInfo setNoItemDescriptionId(int noItemDescriptionId) {
            this.noItemDescriptionId = noItemDescriptionId;
            return this;
        }

        public int getHighlightedItemsCount() {
            return highlightedItemsCount;
        }

        public HighlightedItemInfo setHighlightedItemsCount(int highlightedItemsCount) {
            this.highlightedItemsCount = highlightedItemsCount;
            return this;
        }

        public HighlightedItemInfo setSecondaryHighlightedItemsCount(int secondaryHighlightedItemsCount) {
            this.secondaryHighlightedItemsCount = secondaryHighlightedItemsCount;
            return this;
        }

        public HighlightedItemInfo setCounterColors(int counterColor, int counterOnColor) {
            this.counterColor = counterColor;
            this.counterOnColor = counterOnColor;
            this.counterColorsType = COUNTER_COLOR_TYPE_COLOR_RES;
            return this;
        }

        public HighlightedItemInfo setCounterColorsInt(int counterColor, int counterOnColor) {
            this.counterColor = counterColor;
            this.counterOnColor = counterOnColor;
            this.counterColorsType = COUNTER_COLOR_TYPE_COLOR_INT;
            return this;
        }

        public HighlightedItemInfo setCounterColorsFromRequestStatus(IHRRequest.RequestStatus requestStatus) {
            this.counterColorRequestStatus = requestStatus;
            this.counterColorsType = COUNTER_COLOR_TYPE_FROM_REQUEST_STATUS;
            return this;
        }

        public HighlightedItemInfo addListeningUnit(String unitName) {
            this.listeningUnits.add(unitName);
            return this;
        }

        public List<String> getListeningUnits() {
            return listeningUnits;
        }

        public Bundle getOnClickArguments() {
            return onClickArguments;
        }

        public HighlightedItemInfo setOnClickArguments(Bundle onClickArguments) {
            this.onClickArguments = onClickArguments;
            return this;
        }

        /**
         * With a positive count, the primary plural text is followed by the secondary plural text
         * after one space when the secondary count is also positive. For example, counts 3 and 1
         * give both phrases joined by a space. With a zero or negative count, only the primary
         * plural, formatted with that count, is returned.
         */
        public String getDescription(Context context) {
            if (highlightedItemsCount > 0) {
                StringBuilder sb = new StringBuilder();
                sb.append(context.getResources().getQuantityString(pluralDescriptionId, highlightedItemsCount, highlightedItemsCount));
                if(secondaryHighlightedItemsCount > 0) {
                    sb.append(" ").append(context.getResources().getQuantityString(secondaryPluralDescriptionId, secondaryHighlightedItemsCount, secondaryHighlightedItemsCount));
                }
                return sb.toString();
            }

            return context.getResources().getQuantityString(pluralDescriptionId, highlightedItemsCount, highlightedItemsCount);
        }

        /**
         * Only the primary count feeds the badge, the hidden check, sorting and the grand total;
         * the secondary count affects only the description text.
         */
        public int getNoOfItems() {
            return highlightedItemsCount;
        }

        /**
         * Resolves the badge background by mode: the raw int in int mode, the request status color
         * in status mode, and otherwise counterColor resolved as a color resource id.
         */
        public int getCounterColor(Context context) {
            switch (counterColorsType) {
                case COUNTER_COLOR_TYPE_COLOR_INT:
                    return counterColor;
                case COUNTER_COLOR_TYPE_FROM_REQUEST_STATUS:
                    return counterColorRequestStatus.getColor(context);
                case COUNTER_COLOR_TYPE_COLOR_RES:
                default:
                    return ContextCompat.getColor(context, counterColor);
            }
        }

        public int getCounterOnColor(Context context) {
            switch (counterColorsType) {
                case COUNTER_COLOR_TYPE_COLOR_INT:
                    return counterOnColor;
                case COUNTER_COLOR_TYPE_FROM_REQUEST_STATUS:
                    // In status mode the text color is derived by ColorHelper from the resolved
                    // background, and counterOnColor is ignored.
                    return ColorHelper.getTextColorForBackground(getCounterColor(context), context);
                case COUNTER_COLOR_TYPE_COLOR_RES:
                default:
                    return ContextCompat.getColor(context, counterOnColor);
            }
        }

        /**
         * Sorts by group then item, except that items with a positive count come before zero-count
         * ones, and among zero-count items those with a download come first. For example, this
         * count 0 and other count 5 gives MAX_VALUE, so this item sorts after the other; this
         * count 5 and other count 0 gives MIN_VALUE+1, so this item sorts first.
         */
        @Override
        public int compareTo(HighlightedItemInfo o) {
            int compareValue = order - o.order;
            if(getNoOfItems() == 0 && o.getNoOfItems() > 0)
                compareValue = Integer.MAX_VALUE;
            if(getNoOfItems() > 0 && o.getNoOfItems() == 0) {
                compareValue = Integer.MIN_VALUE + 1;
            } else if(getNoOfItems() == 0 && o.getNoOfItems() == 0) {
                if(hasDownloadInProgress() && !o.hasDownloadInProgress()){
                    compareValue = Integer.MIN_VALUE + 1;
                } else if(!hasDownloadInProgress() && o.hasDownloadInProgress()){
                    compareValue = Integer.MAX_VALUE;
                }
            }
            return compareValue;
        }

        /**
         * Asks DownloadManager on each call and returns true at the first enqueued tag, so the
         * result can differ between binding, the hidden check and sorting if the queue changes in
         * between.
         */
        public boolean hasDownloadInProgress() {
            boolean hasDownloadInProgress = false;
            for(String listeningUnit : listeningUnits) {
                if (DownloadManager.get().hasEnqueuedUnitByTag(listeningUnit)) {
                    hasDownloadInProgress = true;
                    break;
                }
            }
            return hasDownloadInProgress;
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        TextView description;
        /**
         * A MaterialButton used as a colored count badge, with background and text colors set per
         * item in onBindViewHolder.
         */
        MaterialButton noOfItems;
        View downloadInProgress;

        ItemHolder(View itemView) {
            super(itemView);
            description = itemView.findViewById(R.id.description);
            noOfItems = itemView.findViewById(R.id.no_of_items);
            downloadInProgress = itemView.findViewById(R.id.download_in_progress);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.header_text);
        }
    }
}
