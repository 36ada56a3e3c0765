/*
 * Manages the favourite choice items of the navigation menu: a list that can be reordered by
 * dragging, emptied item by item, and extended through
 * NavigationChoiceFavouritesSelectionActivity. Adding goes through startFavouritesSelection, then
 * onActivityResult, which fetches the chosen list from MemoryBundleMap using the keys carried in
 * the result Intent. It un-hides those items and refreshes the adapter. Deleting sets the item
 * hidden instead of removing it from the menu. The items chosen in the latest result are kept in
 * selectedItems, which onBackPressed uses to hide them again. Saving is left to the inherited
 * confirm action, which writes NavigationMenuItemsPreferences.
 */
package com.renvalor.hruilib.preferences;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.navigationmenu.NavigationMenuItem;
import com.renvalor.hruilib.hrbase.navigationmenu.NavigationMenuItemsPreferences;
import com.renvalor.hruilib.hrbase.views.HRSupportedEmptyRecyclerView;
import com.renvalor.hruilib.preferences.adapters.NavigableItemsAdapter;
import com.renvalor.zcontrolslib.material.layouts.SectionView;

import java.util.ArrayList;
import java.util.List;

public class NavigationMenuChoiceSettingsActivity extends NavigationMenuSettingsActivity {

    /**
     * Matched in onActivityResult so that only the selection screen's reply is handled.
     */
    private static final int CHOICE_FAVOURITES_REQUEST_CODE = 0x1B;

    private NavigableItemsAdapter favouritesAdapter;
    private ItemTouchHelper favouritesTouchHelper;
    private SectionView favouritesSection;
    /**
     * Items un-hidden by the most recent selection result; reset at every result and re-hidden on
     * back.
     */
    private List<NavigationMenuItem> selectedItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_menu_choices_preferences);
        setTitle(R.string.favorites_management);
        setDisplayHomeAsUpEnabled(true);

        HRSupportedEmptyRecyclerView favouritesList = findViewById(R.id.favourites_list);
        favouritesSection = findViewById(R.id.section_favourites);
        favouritesAdapter = new NavigableItemsAdapter();
        favouritesList.setAdapter(favouritesAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        favouritesList.setLayoutManager(layoutManager);

        favouritesList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Tapping the empty view opens the same selection screen as the section's main action.
        favouritesList.setOnEmptyViewClickedListener(new HRSupportedEmptyRecyclerView.OnEmptyViewClickedListener() {
            @Override
            public void onEmptyViewClicked() {
                startFavouritesSelection();
            }
        });

        // Drag moves are passed to favouritesAdapter.onItemMove through the shared callback.
        favouritesTouchHelper = new ItemTouchHelper(new DragItemTouchHelperCallBack(favouritesAdapter));
        favouritesTouchHelper.attachToRecyclerView(favouritesList);

        favouritesAdapter.setNavigableItems(this, NavigationMenuItemsPreferences.get().getNavigationMenu(), 1);

        favouritesAdapter.setOnDragStartListener(new NavigableItemsAdapter.OnDragStartListener() {
            @Override
            public void onDragStart(RecyclerView.ViewHolder viewHolder) {
                favouritesTouchHelper.startDrag(viewHolder);
            }
        });

        favouritesAdapter.setOnItemDeleteListener(new NavigableItemsAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(NavigationMenuItem item, int removedPosition) {
                // The item stays in the menu but is flagged hidden; invalidateItems is called
                // before notifyItemRemoved, so the adapter is told its items changed before the
                // removal is announced.
                item.setHiddenFromMainMenu(true);
                favouritesAdapter.invalidateItems();
                favouritesAdapter.notifyItemRemoved(removedPosition);
            }
        });

        favouritesSection.setOnMainActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFavouritesSelection();
            }
        });
    }

    /**
     * The screen is opened for a result, so its answer arrives in onActivityResult with this
     * request code.
     */
    private void startFavouritesSelection() {
        Intent choiceFavouritesIntent = new Intent(NavigationMenuChoiceSettingsActivity.this, NavigationChoiceFavouritesSelectionActivity.class);
        startActivityForResult(choiceFavouritesIntent, CHOICE_FAVOURITES_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MemoryBundle memoryBundle;
        // Cleared on every result, including cancels and other request codes, so a later back
        // press only undoes the latest selection's additions.
        selectedItems.clear();

        if (requestCode == CHOICE_FAVOURITES_REQUEST_CODE && resultCode == RESULT_OK) {
            // The bundle is looked up by the int extra, which defaults to 0 when absent; if no
            // bundle is found, the list and flags stay unchanged.
            memoryBundle = MemoryBundleMap.getInstance().removeBundle(data.getIntExtra("selectedItemsDataKey", 0));
            if (memoryBundle != null) {
                // The object is read from the bundle under the name given by the string extra.
                Object selectedItemsObject = memoryBundle.get(data.getStringExtra("selectedItemsObjectKey"));

                selectedItems = (List<NavigationMenuItem>) selectedItemsObject;

                // Un-hiding each chosen item is what makes it appear in the favourites list after
                // the refresh.
                for (NavigationMenuItem selectedItem : selectedItems) {
                    selectedItem.setHiddenFromMainMenu(false);
                }

                favouritesAdapter.invalidateItems();
                // A full refresh is used because any number of items may have been added at once.
                favouritesAdapter.notifyDataSetChanged();
            }
        }
    }

    // Leaving without confirming hides again the favourites just added
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This also runs for the Up button, which the base class routes to onBackPressed; the
        // confirm action finishes without passing through this loop.
        for (NavigationMenuItem selectedItem : selectedItems) {
            selectedItem.setHiddenFromMainMenu(true);
        }
    }
}
