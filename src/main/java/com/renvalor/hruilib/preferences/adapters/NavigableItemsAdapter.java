/*
 * Edits the navigation-menu items of one type: it shows them in order, reports delete taps and
 * drag-handle touches to listeners, and reorders them in response to drags. setNavigableItems must
 * run first, because invalidateItems reads the menu and context it stores. Moving an item rewrites
 * the order values of the items it passes, so each item's order value still matches its position
 * in the list.
 */
package com.renvalor.hruilib.preferences.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.navigationmenu.NavigationMenu;
import com.renvalor.hruilib.hrbase.navigationmenu.NavigationMenuItem;

import java.util.Collections;
import java.util.List;

public class NavigableItemsAdapter extends RecyclerView.Adapter<NavigableItemsAdapter.NavigableItemViewHolder> {

    public interface OnDragStartListener {
        void onDragStart(@NonNull RecyclerView.ViewHolder viewHolder);
    }

    public interface OnItemDeleteListener {
        void onItemDelete(@NonNull NavigationMenuItem item, int position);
    }

    static class NavigableItemViewHolder extends RecyclerView.ViewHolder {
        TextView itemText;
        TextView itemSubtitleText;
        ImageView deleteButton;
        ImageView dragView;

        NavigableItemViewHolder(@NonNull View itemView) {
            super(itemView);
            itemText = itemView.findViewById(R.id.item_title);
            itemSubtitleText = itemView.findViewById(R.id.item_subtitle);
            deleteButton = itemView.findViewById(R.id.delete_item_button);
            dragView = itemView.findViewById(R.id.drag_item_button);
        }
    }

    private Context context;
    private NavigationMenu navigationMenu;
    /**
     * The item type whose visible items are shown; it is passed on to getVisibleItemsByType.
     */
    private int navigationMenuItemType;
    private List<NavigationMenuItem> navigableItems;

    private OnDragStartListener onDragStartListener;
    private OnItemDeleteListener onItemDeleteListener;

    public void setNavigableItems(Context context, NavigationMenu navigationMenu, int navigationMenuItemType) {
        // This context is used only to load items; binding takes its context from each row's own
        // view.
        this.context = context;
        this.navigationMenu = navigationMenu;
        this.navigationMenuItemType = navigationMenuItemType;
        invalidateItems();
        notifyDataSetChanged();
    }

    /**
     * Refreshes the menu's visibility, then re-reads its visible items of this type, sorted by
     * ComparatorTypeOrder. It does not notify the list, so a caller that calls it directly must
     * refresh the view itself.
     */
    public void invalidateItems() {
        this.navigationMenu.invalidateVisibility();
        this.navigableItems = this.navigationMenu.getVisibleItemsByType(context, new NavigationMenuItem.ComparatorTypeOrder(), this.navigationMenuItemType);
    }

    public void setOnDragStartListener(OnDragStartListener onDragStartListener) {
        this.onDragStartListener = onDragStartListener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

    @NonNull
    @Override
    public NavigableItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the row with the parent's context, so rows do not depend on the stored context.
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_navigation_menu_settings_item, parent, false);
        return new NavigableItemViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(@NonNull final NavigableItemViewHolder holder, int position) {
        final Context cxt = holder.itemText.getContext();
        final NavigationMenuItem item = navigableItems.get(position);

        // Only TYPE_CHOICE items show a subtitle and a delete button; the subtitle text is still
        // set for every item.
        holder.itemSubtitleText.setVisibility(item.getViewType() == NavigationMenuItem.TYPE_CHOICE ? View.VISIBLE : View.GONE);
        holder.deleteButton.setVisibility(item.getViewType() == NavigationMenuItem.TYPE_CHOICE ? View.VISIBLE : View.GONE);
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemDeleteListener != null) {
                    // Reads the position when the button is tapped, not when the row is bound, so
                    // the reported index stays correct after drags have moved the row.
                    onItemDeleteListener.onItemDelete(item, holder.getAdapterPosition());
                }
            }
        });

        holder.itemText.setText(item.getTitle(cxt));
        holder.itemSubtitleText.setText(item.getSubtitle(cxt));

        holder.dragView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a press on the handle starts a drag and consumes the event; every other
                // action returns false and is left to other handlers.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (onDragStartListener != null) {
                        onDragStartListener.onDragStart(holder);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null before setNavigableItems, which counts as an empty list.
        return navigableItems == null ? 0 : navigableItems.size();
    }

    /**
     * Moves one item by adjacent swaps so list order matches a drag. Each swap also exchanges the
     * order values of the two adjacent items, so saved order follows the list. It always returns true.
     */
    public boolean onItemMove(int fromPosition, int toPosition) {

        // Example with orders 10, 20, 30, 40 at positions 0 to 3, moving position 1 to 3. Swap
        // (1,2) gives the items at those spots 20 and 30 again after the list swap, and swap (2,3)
        // does the same. Positions still read 10, 20, 30, 40, while the moved item now holds 40.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                swapOrders(i, i + 1);
                Collections.swap(this.navigableItems, i, i + 1);
            }
        } else {
            // Moving up runs the same adjacent swaps in the opposite direction, shifting each item
            // it passes down by one position.
            for (int i = fromPosition; i > toPosition; i--) {
                swapOrders(i, i - 1);
                Collections.swap(this.navigableItems, i, i - 1);
            }
        }
        // One move notification covers the whole run of adjacent swaps, because their net effect
        // is a single item moving from one position to the other.
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * Exchanges only the two items' order values; it leaves their places in the list unchanged.
     */
    private void swapOrders(int first, int second) {
        final NavigationMenuItem firstItem = this.navigableItems.get(first);
        final NavigationMenuItem secondItem = this.navigableItems.get(second);
        int firstOrder = firstItem.getOrder();
        firstItem.setOrder(secondItem.getOrder());
        secondItem.setOrder(firstOrder);
    }
}
