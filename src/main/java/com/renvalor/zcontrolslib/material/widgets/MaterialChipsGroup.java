/*
 * A ChipGroup that shows one closable chip per item from an identity items provider, with a map
 * from each item's identity hash to its chip. setItemProvider replaces the item list and rebuilds
 * every chip. Clicking a chip's close icon removes that chip and its item from the list, then
 * notifies the listeners. Close icons are shown only while the group is enabled.
 */
package com.renvalor.zcontrolslib.material.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.renvalor.commoninterfaces.adapters.IIdentityItem;
import com.renvalor.commoninterfaces.adapters.IIdentityItemsProvider;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.material.ThemeEnforcementUtils;

import java.util.ArrayList;
import java.util.List;

public class MaterialChipsGroup extends ChipGroup {

    private static final int DEF_STYLE_RES = R.style.Widget_ZControls_MaterialChipsGroup;

    /**
     * Holds the list object returned by the provider; close clicks remove items from that same
     * object.
     */
    private List<? extends IIdentityItem> items = new ArrayList<>();
    /**
     * Keyed by the hashCode of each item's identity, so items whose identities hash equal share
     * one chip, which shows the later item's text.
     */
    private SparseArray<Chip> chipsBinding = new SparseArray<>();
    private OnItemsChangedListener onItemsChangedListener;
    private OnItemRemovedListener onItemRemovedListener;

    public MaterialChipsGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(ThemeEnforcementUtils.createThemedContext(context, attrs, defStyleAttr, DEF_STYLE_RES), attrs, defStyleAttr);
    }

    public interface OnItemsChangedListener {
        void onItemsChanged(List<IIdentityItem> list);
    }

    public interface OnItemRemovedListener {
        void onItemRemoved(IIdentityItem item);
    }

    public void setOnItemsChangedListener(OnItemsChangedListener onItemsChangedListener) {
        this.onItemsChangedListener = onItemsChangedListener;
    }

    public void setOnItemRemovedListener(OnItemRemovedListener onItemRemovedListener) {
        this.onItemRemovedListener = onItemRemovedListener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        for(int i=0;i<chipsBinding.size();i++) {
            int key = chipsBinding.keyAt(i);
            Chip c = chipsBinding.get(key);
            // Hiding close icons while disabled prevents removal through the chips.
            c.setCloseIconVisible(enabled);
        }
    }

    public void setItemProvider(IIdentityItemsProvider itemProvider) {
        // A null provider means no items, which leaves the group empty after the rebuild.
        if(itemProvider == null)
            items = new ArrayList<>();
        else
            this.items = itemProvider.getIdentityItems();

        clearAll();

        refreshChips();
    }

    private class OnCloseIconClickListener implements OnClickListener {

        private IIdentityItem identityItem;

        OnCloseIconClickListener(IIdentityItem identityItem) {
            this.identityItem = identityItem;
        }

        @Override
        public void onClick(View v) {
            // The chip is looked up by key at click time rather than held by the listener.
            int key = getItemKey(identityItem);
            Chip chip = chipsBinding.get(key);
            removeView(chip);
            chipsBinding.remove(key);
            items.remove(identityItem);

            if(onItemsChangedListener != null)
                onItemsChangedListener.onItemsChanged(new ArrayList<>(items));

            if(onItemRemovedListener != null)
                onItemRemovedListener.onItemRemoved(identityItem);
        }
    }

    public MaterialChipsGroup(Context context) {
        this(context, null);
    }

    public MaterialChipsGroup(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.materialChipsGroupStyle);
    }

    private void clearAll() {
        chipsBinding.clear();
        removeAllViews();
    }

    private void refreshChips() {
        for(int i=0;i<items.size();i++) {
            IIdentityItem item = items.get(i);
            int key = getItemKey(item);

            // Skips inflating when a chip for this key already exists.
            if (chipsBinding.indexOfKey(key) < 0) {
                inflateNewChip(getContext(), item);
            }

            Chip chip = chipsBinding.get(key);
            // Close icon visibility follows the current enabled state, matching what setEnabled
            // applies.
            chip.setCloseIconVisible(isEnabled());
            chip.setText(item.getItemDescription(getContext()));
        }
    }

    private void inflateNewChip(Context context, IIdentityItem item) {
        inflate(context, R.layout.layout_multi_selection_chip, this);
        // Earlier chips have already been given generated ids, so the chip just inflated is the
        // only child still carrying R.id.chip and is the one found; the new id must be set before
        // the next inflate.
        Chip chip =  findViewById(R.id.chip);
        chip.setId(View.generateViewId());
        chip.setOnCloseIconClickListener(new OnCloseIconClickListener(item));
        chipsBinding.put(getItemKey(item), chip);
    }

    private int getItemKey(IIdentityItem item) {
        return item.getItemIdentity().hashCode();
    }
}
