/*
 * Builds the list of choice-type navigation items that can be saved as favourites, grouped by
 * area, with a header row opening each area. getItemsList walks the items from
 * getHiddenAndEnabledItemsByType for TYPE_CHOICE, ordered by ComparatorTypeAreaOrder. Each time
 * the area value changes, it adds that area's first item once more as a header and records the
 * header's list position in mapAreaTypes. The adapter reads that map to pick the header view type,
 * inflate the header layout and set its text from the item's subtitle. The map must therefore be
 * filled before the adapter asks for view types.
 */
package com.renvalor.hruilib.preferences;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.utilities.SelectableItemsActivity;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.hruilib.hrbase.navigationmenu.NavigationMenuItem;
import com.renvalor.hruilib.hrbase.navigationmenu.NavigationMenuItemsPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NavigationChoiceFavouritesSelectionActivity extends SelectableItemsActivity<NavigationMenuItem> {

    /**
     * Starting value for the current area, so the first eligible item opens a header unless its
     * own area value is also -1.
     */
    private static final int UNKNOWN_AREA_TYPE = -1;

    /**
     * Keys are list positions of header rows and values are the items whose subtitle labels them;
     * filled in getItemsList and read by the adapter.
     */
    private Map<Integer, NavigationMenuItem> mapAreaTypes = new HashMap();

    @Override
    protected String getConfirmButtonText(Context context) {
        return context.getString(R.string.add_to_favorites);
    }

    @Override
    protected String getTitle(Context context) {
        return context.getString(R.string.add_favorites);
    }

    @Override
    protected List<NavigationMenuItem> getItemsList(errorInfo errorInfo) {
        List<NavigationMenuItem> result = new ArrayList<>();

        int currentTypeArea = UNKNOWN_AREA_TYPE;
        NavigationMenuItem contextNavigationItem;
        // The comparator keeps the items of one area next to each other; if they were scattered,
        // one area would get several headers.
        for (NavigationMenuItem navigationMenuItem : NavigationMenuItemsPreferences.get().getNavigationMenu().getHiddenAndEnabledItemsByType(this, new NavigationMenuItem.ComparatorTypeAreaOrder(), NavigationMenuItem.TYPE_CHOICE)) {
            // Items that cannot be saved are skipped entirely, so they neither appear nor open a
            // header.
            if (navigationMenuItem.canSaveInFavorites()) {
                // Example: area A with items A1 and A2, then area B with B1, gives rows [A1, A1,
                // A2, B1, B1] with headers at positions 0 and 3.
                if (navigationMenuItem.getTypeAreaRes() != currentTypeArea) {
                    currentTypeArea = navigationMenuItem.getTypeAreaRes();
                    contextNavigationItem = navigationMenuItem;
                    // The first item of each area is also listed as the area header
                    mapAreaTypes.put(result.size(), contextNavigationItem);
                    // result.size() is read before this add, so the map key is the header's own
                    // position.
                    result.add(contextNavigationItem);
                }

                // Every eligible item, including the one reused as its area's header, is also
                // added as a normal selectable row.
                result.add(navigationMenuItem);
            }
        }

        return result;
    }


    @Override
    protected ClickableListRecyclerAdapter<NavigationMenuItem, SelectableItemsActivity<NavigationMenuItem>.ItemViewHolder> onCreateAdapter() {
        return new SelectableChoiceItemAdapter();
    }

    private class SelectableChoiceItemAdapter extends SelectableItemAdapter {

        private static final int HEADER_TYPE_AREA = 1;


        private class TypeAreaViewHolder extends ItemViewHolder {
            TextView headerTypeArea;

            public TypeAreaViewHolder(View itemView) {
                super(itemView);
                headerTypeArea = itemView.findViewById(R.id.header_text_view);
            }
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemViewHolder result;
            // Any view type other than the header goes to the base adapter's holder.
            if (viewType != HEADER_TYPE_AREA) {
                result = super.onCreateViewHolder(parent, viewType);
            } else {
                // The header is inflated against the parent without being attached; RecyclerView
                // attaches it itself.
                result = new TypeAreaViewHolder(LayoutInflater.from(NavigationChoiceFavouritesSelectionActivity.this)
                        .inflate(R.layout.base_layout_header_selectable_item, parent, false));
            }
            return result;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // Header rows only get their text; the base class binding is skipped for them, and a
            // position missing from the map shows an empty string.
            if (holder.getItemViewType() != HEADER_TYPE_AREA) {
                super.onBindViewHolder(holder, position);
            } else {
                ((TypeAreaViewHolder) holder).headerTypeArea.setText(mapAreaTypes.get(position) != null ? mapAreaTypes.get(position).getSubtitle(holder.itemView.getContext()) : "");
            }

        }

        @Override
        public int getItemViewType(int position) {
            int result;
            // Positions are matched against the list built by getItemsList, so the map and the
            // list must come from the same build.
            if (mapAreaTypes.containsKey(position)) {
                result = HEADER_TYPE_AREA;
            } else {
                result = super.getItemViewType(position);
            }
            return result;
        }
    }
}
