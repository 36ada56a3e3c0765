/*
 * Shows the navigation menu's areas in a vertical list that the user reorders by dragging. The
 * confirm action, Up handling and drag callback come from NavigationMenuSettingsActivity.
 */
package com.renvalor.hruilib.preferences;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.navigationmenu.NavigationMenuItemsPreferences;
import com.renvalor.hruilib.preferences.adapters.NavigableItemsAdapter;

public class NavigationMenuAreaSettingsActivity extends NavigationMenuSettingsActivity {

    private ItemTouchHelper areasTouchHelper;
    private NavigableItemsAdapter areasAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_menu_areas_preferences);
        setTitle(R.string.areas_management);
        setDisplayHomeAsUpEnabled(true);

        RecyclerView areasList = findViewById(R.id.areas_list);
        areasAdapter = new NavigableItemsAdapter();
        areasList.setAdapter(areasAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        areasList.setLayoutManager(layoutManager);

        areasList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // The callback passes each move to areasAdapter.onItemMove, so reordering changes the
        // adapter's items directly.
        areasTouchHelper = new ItemTouchHelper(new DragItemTouchHelperCallBack(areasAdapter));
        areasTouchHelper.attachToRecyclerView(areasList);

        // The adapter is filled from the shared menu held by NavigationMenuItemsPreferences, which
        // the inherited confirm action writes out.
        areasAdapter.setNavigableItems(this, NavigationMenuItemsPreferences.get().getNavigationMenu(), 2);

        // Lets the adapter start a drag on demand through areasTouchHelper, which must already be
        // attached to the list, as it is above.
        areasAdapter.setOnDragStartListener(new NavigableItemsAdapter.OnDragStartListener() {
            @Override
            public void onDragStart(RecyclerView.ViewHolder viewHolder) {
                areasTouchHelper.startDrag(viewHolder);
            }
        });
    }

}
