/*
 * Shows an optional main action row followed by navigation menu rows, and forwards taps on either
 * to one OnItemClickListener. setMainAction raises the hasMainAction flag, which makes
 * getItemCount add one row, makes getItemViewType give position 0 the main action type, and makes
 * onBindViewHolder shift every later position back by one to index the menu list. setMainAction
 * sends no notification itself, so the extra row reaches the view only on a later refresh, such as
 * the one setNavigationMenuItems triggers.
 */
package com.renvalor.hruilib.hrbase.adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.navigationmenu.NavigationMenuItem;

import java.util.List;

public class BottomNavigationSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference rather than copied; while null, getItemCount counts no navigation rows.
     */
    private List<NavigationMenuItem> navigationMenuItems;
    private BottomNavigationSheetAdapter.OnItemClickListener onItemClickListener;

    private Drawable mainActionIcon;
    private String mainActionDescription;
    private boolean mainActionEnabled;
    /**
     * Set to true by setMainAction and never reset in this class; while true, every navigation row
     * sits one position after its list index.
     */
    private boolean hasMainAction;

    /**
     * View type values returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int VIEW_TYPE_MAIN_ACTION = 0;
    private static final int VIEW_TYPE_NAVIGATION_ITEM = 1;


    public void setNavigationMenuItems(List<NavigationMenuItem> navigationMenuItems) {
        this.navigationMenuItems = navigationMenuItems;
        // Full refresh, so the main action row is rebound too.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(BottomNavigationSheetAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Only stores the values; the row shows them when it is next bound.
     */
    public void setMainAction(Drawable mainActionIcon, String mainActionDescription, boolean mainActionEnabled) {
        this.hasMainAction = true;
        this.mainActionIcon = mainActionIcon;
        this.mainActionDescription = mainActionDescription;
        this.mainActionEnabled = mainActionEnabled;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type other than the main action gets the navigation item layout.
        if (viewType == VIEW_TYPE_MAIN_ACTION) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.apps_layout_bottom_navigation_main_action, parent, false);
            return new MainActionViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.apps_layout_bottom_navigation_item, parent, false);
            return new NavigationMenuItemViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == VIEW_TYPE_MAIN_ACTION) {
            final MainActionViewHolder mainActionViewHolder = (MainActionViewHolder) holder;

            mainActionViewHolder.mainActionDescription.setText(this.mainActionDescription);
            mainActionViewHolder.mainActionDescription.setEnabled(this.mainActionEnabled);
            mainActionViewHolder.mainActionButton.setImageDrawable(this.mainActionIcon);
            mainActionViewHolder.mainActionButton.setEnabled(this.mainActionEnabled);

            // Holders are recycled, so both branches replace whatever click handler a previous
            // bind left on this itemView.
            if (this.mainActionEnabled) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemClickListener != null)
                            onItemClickListener.onMainActionClicked();
                    }
                });
            } else {
                // A disabled main action row ignores taps instead of keeping an older handler.
                holder.itemView.setOnClickListener(null);
            }

        } else {
            // Maps the adapter position to a list index: with a main action, position 3 reads
            // navigationMenuItems.get(2); without one, it reads index 3.
            int itemPosition = position;
            if (this.hasMainAction) {
                itemPosition -= 1;
            }

            final NavigationMenuItem item = navigationMenuItems.get(itemPosition);
            final NavigationMenuItemViewHolder navigationMenuItemHolder = (NavigationMenuItemViewHolder) holder;

            navigationMenuItemHolder.itemDescription.setText(item.getOverflowMenuTitle(holder.itemView.getContext()));
            navigationMenuItemHolder.itemIcon.setImageDrawable(item.getBottomIcon(holder.itemView.getContext()));
            // The checked state drives the selected state of both the text and the icon, so a
            // selector in the layout can highlight the current destination.
            navigationMenuItemHolder.itemDescription.setSelected(item.isBottomNavigationChecked());
            navigationMenuItemHolder.itemIcon.setSelected(item.isBottomNavigationChecked());

            // The item is captured when the row is bound, so a tap reports that item even if the
            // list is later replaced without a rebind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null)
                        onItemClickListener.onNavigationItemClicked(item);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the main action only when one was set; otherwise every position is a
        // navigation row.
        return this.hasMainAction && position == 0 ? VIEW_TYPE_MAIN_ACTION : VIEW_TYPE_NAVIGATION_ITEM;
    }

    @Override
    public int getItemCount() {
        // Example: 4 menu items plus a main action give 5 rows; a null list with a main action
        // gives 1.
        return (this.navigationMenuItems != null ? this.navigationMenuItems.size() : 0) + (hasMainAction ? 1 : 0);
    }

    /**
     * Receives taps from both row types; a null listener makes taps do nothing.
     */
    public interface OnItemClickListener {
        void onNavigationItemClicked(NavigationMenuItem navigationMenuItem);

        void onMainActionClicked();
    }

    class NavigationMenuItemViewHolder extends RecyclerView.ViewHolder {
        ImageView itemIcon;
        TextView itemDescription;

        NavigationMenuItemViewHolder(View itemView) {
            super(itemView);

            this.itemIcon = itemView.findViewById(R.id.navigation_item_icon);
            this.itemDescription = itemView.findViewById(R.id.navigation_item_description);
        }
    }

    class MainActionViewHolder extends RecyclerView.ViewHolder {
        FloatingActionButton mainActionButton;
        TextView mainActionDescription;

        MainActionViewHolder(View itemView) {
            super(itemView);

            this.mainActionButton = itemView.findViewById(R.id.navigation_main_action_icon);
            // Both holders look up the same description id, so the two layouts share that id.
            this.mainActionDescription = itemView.findViewById(R.id.navigation_item_description);
        }
    }
}
