/*
 * Shows a list of selected items as removable chips and lets the user change the selection in a
 * separate activity. startSelection puts this view in the shared MemoryBundleMap, launches the
 * activity through the host's IStartActivityDelegate and registers for its result.
 * onActivityResult then takes the chosen list out of another bundle, rebuilds the chips and
 * notifies the listener. Chips are indexed in chipsBinding by the hash of each item's title, and a
 * chip's close icon removes that item from both the view and selectedItems. Through the provider
 * methods the view also exposes its title, the selectable items and the current selection.
 */
package com.renvalor.zcontrolslib.material.widgets;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.adapters.IFilterableItemsProvider;
import com.renvalor.commoninterfaces.intents.IActivityResultListener;
import com.renvalor.commoninterfaces.intents.IStartActivityDelegate;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.material.ThemeEnforcementUtils;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;

import java.util.ArrayList;
import java.util.List;

public class MaterialMultiSelectorChips
        extends ChipGroup
        implements IActivityResultListener, IFilterableItemsProvider {

    private static final int DEF_STYLE_RES = R.style.Widget_ZControls_MaterialMultiSelectorChips;
    /**
     * Fixed request code used both to register the result listener and to recognize the result in
     * onActivityResult.
     */
    private static final int START_SELECTION_REQUEST_CODE = 9962;

    private static final String MULTI_SELECTION_EXTRA = "multiSelection";
    private static final String ITEM_PROVIDER_KEY = "itemProviderKey";
    private static final String ITEM_PROVIDER = "itemProvider";

    public static final String SELECTED_ITEMS_BUNDLE_KEY = "selectedItemsDataKey";
    public static final String SELECTED_ITEMS_OBJECT_KEY = "selectedItemsObjectKey";

    private IStartActivityDelegate activityDelegate;

    private String selectionTitle;

    public OnSelectionChangedListener onSelectionChangedListener;

    /**
     * May be the caller's own list, because setSelectedItems keeps the reference and a close-icon
     * click removes from it directly.
     */
    private List<? extends IFilterableItem> selectedItems = new ArrayList<>();
    private List<? extends IFilterableItem> selectableItemsForIntent = new ArrayList<>();

    /**
     * Maps a title hash to its chip; items whose titles hash alike share one chip.
     */
    private SparseArray<Chip> chipsBinding = new SparseArray<>();

    public MaterialMultiSelectorChips(Context context) {
        this(context, null);
    }

    public MaterialMultiSelectorChips(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.materialMultiSelectorChipStyle);
    }

    public MaterialMultiSelectorChips(Context context, AttributeSet attrs, int defStyleAttr) {
        super(
                ThemeEnforcementUtils.createThemedContext(context, attrs, defStyleAttr, DEF_STYLE_RES),
                attrs, defStyleAttr);

        // The delegate is resolved once here; every startSelection and every result goes through
        // it.
        activityDelegate = HostActivityResolver.getActivityDelegateOrThrow(context, getClass());

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaterialMultiSelectorChips);
        selectionTitle = ta.getString(R.styleable.MaterialMultiSelectorChips_selectionTitle);
        ta.recycle();
    }

    /***
     *
     * @param selectionTitle the title of selection activity
     */
    public void setSelectionTitle(String selectionTitle) {
        this.selectionTitle = selectionTitle;
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener onSelectionChangedListener) {
        this.onSelectionChangedListener = onSelectionChangedListener;
    }

    /***
     * start the activity for multi selection
     *
     * @param selectableItems the selectable items list
     * @param startSelectionIntent the selection activity start intent
     */
    public void startSelection(List<? extends IFilterableItem> selectableItems, Intent startSelectionIntent) {

        // Kept so that getFilterableItems can return it.
        this.selectableItemsForIntent = selectableItems;

        MemoryBundleMap memoryBundleMap = MemoryBundleMap.getInstance();
        MemoryBundle bundleContext = new MemoryBundle();
        // The bundle holds this view itself. Only the int key returned by addBundle travels in the
        // intent, since a view cannot be put into an extra.
        bundleContext.put(ITEM_PROVIDER, this);

        int itemProviderKey = memoryBundleMap.addBundle(bundleContext);
        startSelectionIntent.putExtra(ITEM_PROVIDER_KEY, itemProviderKey);
        startSelectionIntent.putExtra(MULTI_SELECTION_EXTRA, true);

        // Registering before launching puts the listener in place before any result can be
        // delivered.
        activityDelegate.registerResultListener(START_SELECTION_REQUEST_CODE, this);
        activityDelegate.proxyStartActivityForResult(START_SELECTION_REQUEST_CODE, startSelectionIntent);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Disabling hides every chip's close icon, so no chip can be removed; the chips themselves
        // stay visible.
        for (int index = 0; index < chipsBinding.size(); index++) {
            int key = chipsBinding.keyAt(index);
            chipsBinding.get(key).setCloseIconVisible(enabled);
        }
    }

    /***
     * set the multi selection chips items that be shown in this control
     *
     * @param selectedItems the multi chips data list to show
     */
    public void setSelectedItems(List<? extends IFilterableItem> selectedItems) {
        if (selectedItems == null)
            this.selectedItems = new ArrayList<>();
        else
            this.selectedItems = selectedItems;

        // All chips are dropped and rebuilt from scratch, so no chip survives from an earlier
        // list.
        clearAll();
        refreshChips();
    }

    // region Private methods
    private void clearAll() {
        chipsBinding.clear();
        removeAllViews();
    }

    private void refreshChips() {
        for (int index = 0; index < selectedItems.size(); index++) {
            IFilterableItem item = selectedItems.get(index);
            int itemKey = getItemKey(getContext(), item);

            // A chip is inflated only for a key not yet bound; with two items titled alike, the
            // second reuses the first one's chip.
            if (chipsBinding.indexOfKey(itemKey) < 0) {
                inflateNewChip(getContext(), item);
            }

            Chip chip = chipsBinding.get(itemKey);
            chip.setCloseIconVisible(isEnabled());
            chip.setText(item.getItemViewTitle(getContext()));
        }
    }

    private void inflateNewChip(Context context, IFilterableItem item) {
        // inflate attaches the chip layout to this group. findViewById then returns the new chip
        // because every earlier chip had its id replaced by generateViewId.
        inflate(context, R.layout.layout_multi_selection_chip, this);

        Chip chip = findViewById(R.id.chip);
        chip.setId(View.generateViewId());
        chip.setOnCloseIconClickListener(new OnCloseIconClickListener(item));

        chipsBinding.put(getItemKey(context, item), chip);
    }

    private int getItemKey(Context context, IFilterableItem item) {
        // Keys are String.hashCode of the display title, so the same title, e.g. "Red", always
        // gives the same key and the close listener can find its chip again.
        return item.getItemViewTitle(context).hashCode();
    }
    // endregion

    // region IActivityResultListener implementation
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == START_SELECTION_REQUEST_CODE) {
            activityDelegate.unregisterResultListener(requestCode);
            if (data != null) {
                // A missing extra gives bundle key 0; the list inside the bundle is looked up by
                // the name carried in SELECTED_ITEMS_OBJECT_KEY.
                int bundleKey = data.getIntExtra(SELECTED_ITEMS_BUNDLE_KEY, 0);
                MemoryBundle dataBundle = MemoryBundleMap.getInstance().removeBundle(bundleKey);

                if (dataBundle != null) {
                    setSelectedItems((List<IFilterableItem>) dataBundle.get(data.getStringExtra(SELECTED_ITEMS_OBJECT_KEY)));

                    // Listeners receive a copy, so changing it does not touch selectedItems.
                    if (onSelectionChangedListener != null)
                        onSelectionChangedListener.onSelectionChanged(new ArrayList<>(selectedItems));
                }
            }
        }
    }
    // endregion

    // region IFilterableItemsProvider implementation
    @Override
    public String getProviderTitle(Context context) {
        return selectionTitle;
    }

    @Override
    public List<? extends IFilterableItem> getFilterableItems() {
        return selectableItemsForIntent;
    }

    @Override
    public List<? extends IFilterableItem> getSelectedItems() {
        return selectedItems;
    }
    // endregion

    private class OnCloseIconClickListener implements View.OnClickListener {

        private IFilterableItem filterableItem;

        OnCloseIconClickListener(IFilterableItem filterableItem) {
            this.filterableItem = filterableItem;
        }

        @Override
        public void onClick(View v) {
            // The key is recomputed from the item's title at click time, so it matches the one
            // used in inflateNewChip as long as the title has not changed.
            int itemKey = getItemKey(v.getContext(), filterableItem);
            Chip chip = chipsBinding.get(itemKey);
            removeView(chip);
            chipsBinding.remove(itemKey);
            // Removes by equals from the stored list, which is the list passed to setSelectedItems
            // or the one returned by the selection activity.
            selectedItems.remove(filterableItem);
            if (onSelectionChangedListener != null)
                onSelectionChangedListener.onSelectionChanged(new ArrayList<>(selectedItems));
        }
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(List<IFilterableItem> newSelectedItems);
    }
}
