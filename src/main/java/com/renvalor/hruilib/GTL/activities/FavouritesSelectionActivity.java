/*
 * Lets the user pick one favourite from an entities manager handed over in memory. The launching
 * intent carries only an int key. onCreate removes the bundle stored under that key before the
 * base class starts, and the manager is then kept in memory data across recreation. Without a
 * manager the list is empty.
 */
package com.renvalor.hruilib.GTL.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrobjects.GTL.HREntitiesMgr;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.utilities.FilterableItemsActivity;

import java.util.List;

/**
 * Picker of one of the favourite entity tuples saved in an entities manager. The manager is parked
 * in MemoryBundleMap by {@link #getSearchFavouriteIntent}, and the chosen favourite comes back as
 * the single selected item.
 */
public class FavouritesSelectionActivity extends FilterableItemsActivity<HREntitiesMgr.FavouriteItem> {

    private static final String ENTITIES_MANAGER_KEY = "entitiesManagerKey";
    private static final String ENTITIES_MANAGER = "entitiesManager";

    private HREntitiesMgr entitiesManager;

    /**
     * Only the MemoryBundleMap key goes into the intent, so the manager object itself never has to
     * fit in an intent extra.
     */
    public static Intent getSearchFavouriteIntent(Context context, HREntitiesMgr entitiesManager) {
        Intent intent = new Intent(context, FavouritesSelectionActivity.class);
        MemoryBundle bundle = new MemoryBundle();
        bundle.put(ENTITIES_MANAGER, entitiesManager);
        intent.putExtra(ENTITIES_MANAGER_KEY, MemoryBundleMap.getInstance().addBundle(bundle));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, which may already load the list.
        MemoryBundle bundle = MemoryBundleMap.getInstance().removeBundle(getIntent().getIntExtra(ENTITIES_MANAGER_KEY, 0));
        // removeBundle gives null when the key is missing (default 0) or the bundle was already
        // taken by an earlier create; the manager then has to come from onRestoreMemoryData.
        if (bundle != null) {
            entitiesManager = (HREntitiesMgr) bundle.get(ENTITIES_MANAGER);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle memoryBundle) {
        super.onSaveMemoryData(memoryBundle);
        // The intent's bundle is gone after the first create, so the memory data is the only copy
        // that survives recreation.
        memoryBundle.put(ENTITIES_MANAGER, entitiesManager);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle memoryBundle) {
        super.onRestoreMemoryData(memoryBundle);
        // Overwrites whatever onCreate found with the saved manager, which may itself be null.
        entitiesManager = (HREntitiesMgr) memoryBundle.get(ENTITIES_MANAGER);
    }

    @Override
    protected boolean hasMultiSelection() {
        // One favourite is picked per launch.
        return false;
    }

    @Override
    protected String getTitle(Context context) {
        return context.getString(R.string.timesheet_select_favourite);
    }

    /**
     * Empty without an entities manager.
     */
    @Override
    protected List<HREntitiesMgr.FavouriteItem> getItemsList(errorInfo err) {
        // A new empty list is built on each call without a manager; otherwise err is passed to the
        // manager's favourites lookup.
        return entitiesManager != null ? entitiesManager.getFavourites(err) : new java.util.ArrayList<HREntitiesMgr.FavouriteItem>();
    }
}
