/*
 * A deprecated picker that lets the user choose one filterable item, either in a search dialog
 * fragment or in a separate search activity, and shows the chosen item's title in searchText.
 * setSearchableData supplies the item list and the activity intent. The dialog hook builds a fresh
 * fragment on each show, while the activity hook passes this view as item provider through a
 * MemoryBundle registered in the shared MemoryBundleMap. Both selection paths end in
 * setItemSelected, which updates the display and end icon and then notifies an
 * OnItemSelectedListener; the end icon's clear action goes through the same path with null.
 */
package com.renvalor.zcontrolslib.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.adapters.IFilterableItemsProvider;
import com.renvalor.commoninterfaces.adapters.IIdentitySelectableItem;
import com.renvalor.commoninterfaces.intents.IStartActivityDelegate;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.dialogs.FilterableItemSearchDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @deprecated
 *
 * <strong>SearchablePickerView</strong> is a selectable view that shows a search dialog or starts
 * a search activity to let the user search among items
 */
@Deprecated
public class SearchablePickerView extends AbsPickerView
        implements View.OnClickListener, IFilterableItemsProvider {

    /**
     * Request code registered with the start-activity delegate; onActivityResult ignores results
     * with any other code.
     */
    private static final int SEARCH_ACTIVITY_REQUEST_CODE = 1047;


    /**
     * Used only when the listener set is of this type: setItemSelected calls onItemSelected for an
     * item and onNoSelection for null.
     */
    public interface OnItemSelectedListener extends AbsPickerView.OnNoSelectionListener {
        public void onItemSelected(IFilterableItem selectedItem, TextView sender);
    }


    /**
     * Keys shared with the search activity: the first two name where that activity returns the
     * selection, and the rest are extras sent to it.
     */
    public static final String SELECTED_ITEMS_BUNDLE_KEY = "selectedItemsDataKey";
    public static final String SELECTED_ITEMS_OBJECT_KEY = "selectedItemsObjectKey";
    public static final String ITEM_PROVIDER_KEY = "itemProviderKey";
    public static final String ALLOW_NO_SELECTION = "allowNoSelection";
    public static final String ITEM_PROVIDER = "itemProvider";
    public static final String SHOW_SUBTITLES = "showSubtitles";

    private IFilterableItem selectedItem;
    private List<? extends IFilterableItem> searchList;


    private Intent searchItemIntent;
    /**
     * Receives the dialog's pick and routes it through setItemSelected; dismissal without a pick
     * changes nothing.
     */
    private FilterableItemSearchDialogFragment.OnItemSelectedListener listener
            = new FilterableItemSearchDialogFragment.OnItemSelectedListener() {
        @Override
        public void onItemSelected(IFilterableItem item) {
            setItemSelected(item);
        }

        @Override
        public void onDialogDismissed() {

        }
    };

    /**
     * Clears the selection, then writes noSelectionString into the field and reports no selection,
     * but only if a selection listener is set; without a listener, the field stays empty.
     */
    protected FilterableItemSearchDialogFragment.OnNoSelectionItemListener noSelectionItemListener
            = new FilterableItemSearchDialogFragment.OnNoSelectionItemListener() {
        @Override
        public void onNoSelection() {
            setSelectedItem(null);
            if (itemSelectedListener != null) {
                searchText.setText(noSelectionString);
                itemSelectedListener.onNoSelection(searchText);
            }
        }
    };

    public SearchablePickerView(Context context) {
        super(context);
    }

    public SearchablePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchablePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The end icon becomes a cancel button only when clearing is allowed and an item is selected.
     * Its click restores the search icon, calls reset, and passes null through the dialog listener
     * so that listeners hear of the cleared selection.
     */
    private void setEndIconDelete() {
        if (this.allowNoSelection && this.getSelectedItem() != null) {
            setEndIconMode(END_ICON_CUSTOM);
            setEndIconDrawable(R.drawable.mtrl_ic_cancel);
            setEndIconOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setEndIconSearch();
                    reset();
                    listener.onItemSelected(null);

                }
            });

        }
    }

    public IFilterableItem getSelectedItem() {
        return this.selectedItem;
    }

    /**
     * Updates the display and end icon without notifying listeners; setItemSelected adds the
     * notification. The short title is used only when the item is an IIdentitySelectableItem and
     * useShortTitles is set, and null empties the text and restores the search icon.
     */
    public void setSelectedItem(IFilterableItem selectedItem) {
        this.selectedItem = selectedItem;
        if (this.selectedItem != null) {
            if (this.selectedItem instanceof IIdentitySelectableItem && useShortTitles) {
                searchText.setText(((IIdentitySelectableItem) this.selectedItem).getItemViewShortTitle(getContext()));
            } else {
                searchText.setText(selectedItem.getItemViewTitle(getContext()));
            }
            setEndIconDelete();
        } else {
            searchText.setText(null);
            setEndIconSearch();

        }
    }

    @Override
    protected void showDialogDataList(FragmentActivity parentActivity) {

        // A new fragment is made on every show, titled with the hint and given the current list,
        // no-selection settings, listeners and selection before it is shown.
        listFragment = FilterableItemSearchDialogFragment
                .newInstance((getHint() == null) ? null : getHint().toString());

        ((FilterableItemSearchDialogFragment) listFragment)
                .setFilterableItems(searchList);

        ((FilterableItemSearchDialogFragment) listFragment)
                .setAllowNoSelection(allowNoSelection, noSelectionString, noSelectionItemListener);

        ((FilterableItemSearchDialogFragment) listFragment)
                .setItemSelectedListener(this.listener);

        ((FilterableItemSearchDialogFragment) listFragment).setCurrentlySelected(selectedItem);
        listFragment.show(parentActivity.getSupportFragmentManager(), "filterFragmentTag");
    }


    @Override
    protected void showActivityDataList(IStartActivityDelegate delegate) {
        // Does nothing until setSearchableData has supplied an intent. The activity receives only
        // an integer key to the bundle holding this view, which it can use as its
        // IFilterableItemsProvider.
        if (searchItemIntent != null) {
            MemoryBundle bundle = new MemoryBundle();
            bundle.put(ITEM_PROVIDER, this);

            MemoryBundleMap bundleMap = MemoryBundleMap.getInstance();
            int key = bundleMap.addBundle(bundle);
            searchItemIntent.putExtra(ITEM_PROVIDER_KEY, key);
            searchItemIntent.putExtra(SHOW_SUBTITLES, showSubtitle);
            searchItemIntent.putExtra(ALLOW_NO_SELECTION, allowNoSelection);

            delegate.registerResultListener(SEARCH_ACTIVITY_REQUEST_CODE, this);
            // Starts a copy of the stored intent; the stored intent keeps the extras just put on
            // it, and later calls overwrite them.
            delegate.proxyStartActivityForResult(SEARCH_ACTIVITY_REQUEST_CODE,
                                                 new Intent(searchItemIntent));
        }
    }

    /**
     * Stores the list reference as given. Both values are read when the picker is shown, so this
     * must be called first.
     */
    public void setSearchableData(List<? extends IFilterableItem> items, Intent launchIntent) {
        this.searchList = items;
        this.searchItemIntent = launchIntent;
    }

    protected void setItemSelected(IFilterableItem itemSelected) {
        setSelectedItem(itemSelected);

        // A listener of only the base no-selection type gets no callback here, and nothing is
        // called when no listener is set.
        if (this.itemSelectedListener instanceof OnItemSelectedListener) {
            if (itemSelected != null) {
                ((OnItemSelectedListener) this.itemSelectedListener)
                        .onItemSelected(itemSelected, this.searchText);
            } else {
                ((OnItemSelectedListener) this.itemSelectedListener).onNoSelection(this.searchText);
            }
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    @Override
    public String getProviderTitle(Context context) {
        return (getHint() == null) ? null : getHint().toString();
    }

    @Override
    public List<? extends IFilterableItem> getFilterableItems() {
        return this.searchList;
    }

    @Override
    public List<? extends IFilterableItem> getSelectedItems() {
        // Returns a new empty list on each call.
        return new ArrayList<>();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SEARCH_ACTIVITY_REQUEST_CODE) {
            if (data != null) {
                MemoryBundleMap bundleMap = MemoryBundleMap.getInstance();
                // The bundle key extra defaults to 0 when absent, and a null bundle leaves the
                // selection unchanged. The object key extra names the entry holding the chosen
                // item, and a null item there is reported as no selection.
                MemoryBundle resultsBundle = bundleMap.removeBundle(data
                        .getIntExtra(SELECTED_ITEMS_BUNDLE_KEY, 0));
                if (resultsBundle != null) {
                    IFilterableItem selectedItem
                            = (IFilterableItem) resultsBundle
                            .get(data.getStringExtra(SELECTED_ITEMS_OBJECT_KEY));

                    setItemSelected(selectedItem);
                }
            }
        }
    }

}
