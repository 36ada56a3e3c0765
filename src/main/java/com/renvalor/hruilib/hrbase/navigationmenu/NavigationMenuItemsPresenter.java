/*
 * RecyclerView adapter that flattens the menu's visible items into adapter positions. It inserts a
 * group-title row wherever the item view type changes from the previous item. Two maps keyed by
 * position hold the result: mapHeaders maps title rows to the item type they introduce, and
 * mapItems holds the menu item rows. initForMenu must run before the adapter is used, because it
 * supplies the inflater, menu and attributes that every callback reads; notifyChanged rebuilds the
 * maps. Binding is delegated to NavigationViewItemBinder, clicks go to
 * OnNavigationItemSelectedListener, and shouldDrawSeparator answers the separator decoration.
 */
package com.renvalor.hruilib.hrbase.navigationmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hruilib.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NavigationMenuItemsPresenter extends RecyclerView.Adapter<NavigationMenuItemsPresenter.NavigationViewItemHolder> {

    private int headerLayoutId;
    private int footerLayoutId;
    private int emptyViewLayoutId;

    private Context context;
    private LayoutInflater layoutInflater;
    private NavigationMenu navigationMenu;
    private NavigationMenuItemsAttributes navigationMenuItemsAttributes;

    private NavigationViewItemBinder itemBinder;
    private final int groupHeaderLayoutId = R.layout.layout_navigation_view_group_title;
    /**
     * Position to item type for group-title rows; the positions do not overlap the keys of
     * mapItems.
     */
    private final Map<Integer, Integer> mapHeaders = new HashMap<>();
    private final Map<Integer, NavigationMenuItem> mapItems = new HashMap<>();

    private OnNavigationItemSelectedListener onNavigationItemSelectedListener;

    private static final int HEADER_VIEW_TYPE = 100;
    private static final int FOOTER_VIEW_TYPE = 101;
    private static final int EMPTY_VIEW_TYPE = 102;
    private static final int GROUP_HEADER_VIEW_TYPE = 103;
    private static final int UNKNOWN_VIEW_TYPE = -1;

    public void setHeaderLayoutId(int headerLayoutId) {
        this.headerLayoutId = headerLayoutId;
    }

    public void setFooterLayoutId(int footerLayoutId) {
        this.footerLayoutId = footerLayoutId;
    }

    public void setItemBinder(NavigationViewItemBinder itemBinder) {
        this.itemBinder = itemBinder;
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener onNavigationItemSelectedListener) {
        this.onNavigationItemSelectedListener = onNavigationItemSelectedListener;
    }

    public void initForMenu(Context context, NavigationMenu menu, NavigationMenuItemsAttributes navigationMenuItemsAttributes) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.navigationMenu = menu;
        this.navigationMenuItemsAttributes = navigationMenuItemsAttributes;

        setMapsItems();
    }

    /**
     * Positions are assigned as the count of rows placed so far. For visible types A, A, B this
     * gives: title(A) at 0, items at 1 and 2, title(B) at 3, item at 4, for five rows in total.
     */
    private void setMapsItems() {

        emptyViewLayoutId = 0;

        mapItems.clear();
        mapHeaders.clear();

        // When the menu or its visible list is null, both maps stay empty and the adapter reports
        // zero rows.
        if (navigationMenu != null && navigationMenu.getVisibleItems(context, new NavigationMenuItem.ComparatorTypeOrder()) != null) {

            List<NavigationMenuItem> items = navigationMenu.getVisibleItems(context, new NavigationMenuItem.ComparatorTypeOrder());

            int type;

            // With no choice items, a TYPE_CHOICE title goes at position 0 and a blank placeholder
            // item goes at position 1 (mapHeaders.size() is 1 after the put). getItemViewType then
            // reports position 1 as the empty view.
            if (navigationMenu.getChoiceItemsCount() == 0) {
                mapHeaders.put(mapHeaders.size(), NavigationMenuItem.TYPE_CHOICE);
                mapItems.put(mapHeaders.size(), new NavigationMenuItem.Builder().build());
                emptyViewLayoutId = R.layout.layout_navigation_view_empty_item;
            }

            // Starting at -1 gives the first item a title row, unless its view type is itself -1.
            int currentTypeToStamp = -1;

            for (int i = 0; i < items.size(); i++) {
                type = items.get(i).getViewType();
                if (currentTypeToStamp != type) {
                    // The key is the next free position; the title takes the slot ahead of the
                    // item placed just below.
                    mapHeaders.put(mapItems.size() + mapHeaders.size(), items.get(i).getViewType());
                    currentTypeToStamp = type;
                }
                mapItems.put(mapItems.size() + mapHeaders.size(), items.get(i));
            }
        }
    }

    /**
     * Rebuilds positions from the menu's current visible items, then refreshes the whole list.
     */
    public void notifyChanged() {
        setMapsItems();
        navigationMenu.invalidateVisibility();
        notifyDataSetChanged();
    }

    @Override
    public NavigationViewItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case HEADER_VIEW_TYPE:
                view = layoutInflater.inflate(headerLayoutId, parent, false);
                break;
            case FOOTER_VIEW_TYPE:
                view = layoutInflater.inflate(footerLayoutId, parent, false);
                break;
            case GROUP_HEADER_VIEW_TYPE:
                view = layoutInflater.inflate(groupHeaderLayoutId, parent, false);
                break;
            case EMPTY_VIEW_TYPE:
                view = layoutInflater.inflate(emptyViewLayoutId, parent, false);
                break;
            default:
                // Any type other than the four fixed constants is an item view type, and the menu
                // inflates it with the shared attributes.
                view = navigationMenu.inflateItemView(layoutInflater, parent, viewType, navigationMenuItemsAttributes);
                break;
        }

        return new NavigationViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final NavigationViewItemHolder holder, final int position) {

        // With no binder set, rows are inflated but left unbound, and item rows get no click
        // handler.
        if (itemBinder != null) {
            switch (holder.getItemViewType()) {
                case HEADER_VIEW_TYPE:
                    itemBinder.onBindHeaderView(holder.itemView);
                    break;
                case FOOTER_VIEW_TYPE:
                    itemBinder.onBindFooterView(holder.itemView);
                    break;
                case GROUP_HEADER_VIEW_TYPE:
                    // The binder receives the item type the title introduces, or 0 if the position
                    // has no title entry.
                    itemBinder.onBindGroupTitleView(holder.itemView, mapHeaders.get(position) != null ? mapHeaders.get(position) : 0);
                    break;
                case EMPTY_VIEW_TYPE:
                    itemBinder.onBindEmptyView(holder.itemView);
                    break;
                default:
                    final NavigationMenuItem item = mapItems.get(position);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onNavigationItemSelectedListener != null) {
                                if (onNavigationItemSelectedListener.onNavigationItemSelected(item)) {
                                    navigationMenuItemsAttributes.setCheckedItem(item);
                                    // getAdapterPosition is read at click time, because the bound
                                    // position can be stale after the list has changed.
                                    notifyItemChanged(holder.getAdapterPosition());
                                }
                            }
                        }
                    });
                    itemBinder.onBindMenuItem(holder.itemView, item, navigationMenuItemsAttributes);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        int start = 0;
        // One row for each item entry and each title entry, including the empty placeholder pair.
        return mapItems.size() + mapHeaders.size() + start;
    }

    @Override
    public int getItemViewType(int position) {

        // Position 1 is the placeholder slot that setMapsItems creates only when there are no
        // choice items; emptyViewLayoutId is non-zero only in that case.
        if (position == 1 && emptyViewLayoutId != 0) {
            return EMPTY_VIEW_TYPE;
        }

        navigationMenuItemsAttributes.isDrawGroupsSeparators();

        if (mapHeaders.containsKey(position)) {
            return GROUP_HEADER_VIEW_TYPE;
        }

        // A position found in neither map is reported as view type 0.
        return mapItems.get(position) != null ? mapItems.get(position).getViewType() : 0;
    }

    /**
     * Looks one row ahead: it returns true when the next row is a title for TYPE_SETTINGS. For
     * example, with the settings title at 3, it is true for row 2, so the divider goes under the
     * row just above the settings group.
     */
    public boolean shouldDrawSeparator(int position) {
        position++;
        return mapHeaders.containsKey(position) && mapHeaders.get(position) != null && mapHeaders.get(position) == NavigationMenuItem.TYPE_SETTINGS;
    }

    /* package */ static class NavigationViewItemHolder extends RecyclerView.ViewHolder {
        /* package */ NavigationViewItemHolder(View itemView) {
            super(itemView);
        }
    }
}
