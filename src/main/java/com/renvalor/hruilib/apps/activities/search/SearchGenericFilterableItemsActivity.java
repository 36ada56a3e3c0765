/*
 * A generic picker that shows the items of a caller-supplied IFilterableItemsProvider, in single
 * or multiple selection, optionally with subtitles, and with the provider's current selection
 * marked. The provider is passed through MemoryBundleMap by an integer key and restored from saved
 * state after recreation. The selection mode and subtitle flag are plain extras that are read
 * again from the intent on every creation. If no provider can be recovered, onCreate logs an error
 * and finishes the activity.
 */
package com.renvalor.hruilib.apps.activities.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.adapters.IFilterableItemsProvider;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hruilib.hrbase.activities.utilities.FilterableItemsActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchGenericFilterableItemsActivity extends FilterableItemsActivity<IFilterableItem> {

    private static final String ITEM_PROVIDER = "itemProvider";
    private static final String ITEM_PROVIDER_KEY = "itemProviderKey";
    private static final String MULTI_SELECTION = "multiSelection";
    private static final String SHOW_SUBTITLES = "showSubtitles";

    private IFilterableItemsProvider itemsProvider;
    private boolean hasMultiSelection;
    private boolean showSubtitles;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasMultiSelection = getIntent().getBooleanExtra(MULTI_SELECTION, false);
        showSubtitles = getIntent().getBooleanExtra(SHOW_SUBTITLES, false);
        // Saved state takes priority over the intent because the intent's bundle is consumed on
        // first creation. If neither source has a key, 0 is looked up.
        int itemsProviderKey = savedInstanceState != null
                ? savedInstanceState.getInt(ITEM_PROVIDER_KEY, 0)
                : getIntent().getIntExtra(ITEM_PROVIDER_KEY, 0);
        // The provider bundle is removed on first read; a recreated activity takes the one stored
        // by onSaveInstanceState.
        MemoryBundle args = MemoryBundleMap.getInstance().removeBundle(itemsProviderKey);
        if (args != null){
            itemsProvider = (IFilterableItemsProvider) args.get(ITEM_PROVIDER);
        }
        // Every later step calls methods on itemsProvider, so without a provider the screen closes
        // instead of listing items.
        if(itemsProvider == null){
            Logger.LogError("LOG_TAG_UI", "Something went wrong with " + IFilterableItemsProvider.class.getSimpleName() + " search activity loading. provider was null");
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        MemoryBundle args = new MemoryBundle();
        args.put(ITEM_PROVIDER, itemsProvider);
        outState.putInt(ITEM_PROVIDER_KEY, MemoryBundleMap.getInstance().addBundle(args));
    }

    @Override
    protected List<Integer> setupSelectedItems(List<IFilterableItem> items) {
        // Returns the positions in items of the entries that equal any selected item, in list
        // order. For example, items [A, B, C] with selection [C, A] give [0, 2]. A null selection
        // gives an empty list.
        List<Integer> selectedItems = new ArrayList<>();
        if(itemsProvider.getSelectedItems() != null) {
            IFilterableItem currentItem;
            int i = 0;
            // i advances together with the iterator, so it always holds the position of
            // currentItem.
            for (Iterator<IFilterableItem> it = items.iterator(); it.hasNext(); i++) {
                currentItem = it.next();
                for (IFilterableItem selected : itemsProvider.getSelectedItems()) {
                    // The break stops at the first match, so each position is added at most once
                    // even if the selection contains duplicates.
                    if (currentItem.equals(selected)) {
                        selectedItems.add(i);
                        break;
                    }
                }
            }
        }
        return selectedItems;
    }

    @Override
    protected boolean hasMultiSelection() {
        return hasMultiSelection;
    }

    @Override
    protected boolean showSubtitles() {
        return showSubtitles;
    }

    @Override
    protected String getTitle(Context context) {
        return itemsProvider.getProviderTitle(context);
    }

    @Override
    protected List<IFilterableItem> getItemsList(errorInfo errInfo) {
        // The ArrayList constructor copies the provider's collection, so changes the list screen
        // makes to the result do not touch the provider's own collection.
        return new ArrayList<>(itemsProvider.getFilterableItems());
    }

    public static Intent getIntent(Context context, IFilterableItemsProvider itemsProvider) {
        Intent i = new Intent(context, SearchGenericFilterableItemsActivity.class);
        MemoryBundle args = new MemoryBundle();
        args.put(ITEM_PROVIDER, itemsProvider);
        int key = MemoryBundleMap.getInstance().addBundle(args);
        i.putExtra(ITEM_PROVIDER_KEY, key);
        return i;
    }

    /**
     * This builds on getIntent, so it registers the provider in the same way and only adds the
     * flag that onCreate reads into hasMultiSelection.
     */
    public static Intent getIntentForMultiSelection(Context context, IFilterableItemsProvider itemsProvider){
        Intent i = getIntent(context, itemsProvider);
        i.putExtra(MULTI_SELECTION, true);
        return i;
    }

}
