package com.renvalor.hruilib.apps.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.renvalor.hrinterfaces.IChipFilterItemProvider;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.material.ThemeEnforcementUtils;

import java.util.List;

/* <summary>
 * This view is the easy to use implementation of Material Design Filter Chips Group
 * It uses the following style: Widget_HRAppTheme_ChipGroup_Filter
 * It uses the following layout: apps_layout_chip_filter
 * </summary>
 */

public class ChipsFilterView extends ChipGroup {


    /**
     * The default style resource of this view. 
     * This is the resource id of the theme style that has to be applied as default values in case 
     * some attributes are not specified in the current theme.
     */
    @StyleRes
    private static final int DEF_STYLE_RES = R.style.Widget_HRAppTheme_ChipGroup_Filter;

    /* ********************** Data */
    private List<IChipFilterItemProvider.ChipFilterItem> filterItems;
    /**
     * Maps an item key to the chip created for it; keys are expected to be unique per list.
     */
    private SparseArray<Chip> chipsBinding = new SparseArray<>();

    private OnFilterItemChangedListener onFilterItemChangedListener;

    /* ********************** Public methods */
    
    public ChipsFilterView(@NonNull Context context) {
        // Delegates with no attributes, so the default style attribute and style resource apply.
        this(context, null);
    }

    public ChipsFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        //This is a simple implementation of Material components only
        this(context, attrs, R.attr.chipFilterViewStyle);
    }

    public ChipsFilterView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        //This is a simple implementation of Material components
        super(
                ThemeEnforcementUtils.createThemedContext(context, attrs, defStyleAttr, DEF_STYLE_RES),
                attrs,
                defStyleAttr);
    }


    public List<IChipFilterItemProvider.ChipFilterItem> getFilterItems() {
        return filterItems;
    }

    public void setFilterItems(List<IChipFilterItemProvider.ChipFilterItem> filterItems) {
        this.filterItems = filterItems;
        // Chips are rebuilt from scratch and only then bound, because bindChips looks up each chip
        // by the item's key.
        createChips();
        bindChips();
    }

    /**
     * Create Chips items
     */
    private void createChips() {
        //removal all previous views
        this.removeAllViews();

        //create new
        for (IChipFilterItemProvider.ChipFilterItem item : this.filterItems) {

            inflateNewChip(item);
        }
    }

    /**
     * Update items state
     */
    private void bindChips() {
        for (IChipFilterItemProvider.ChipFilterItem item : this.filterItems) {
            // Assumes every item's key was registered by createChips; a key missing from
            // chipsBinding gives null and fails here, and two items with the same key share the
            // last chip.
            Chip chip = chipsBinding.get(item.getKey());

            chip.setText(item.getTextWithNumber(getContext()));
            // setChecked fires OnChipCheckedChangedListener when the state differs, so binding can
            // call the filter listener too.
            chip.setChecked(item.getEnabled());
        }
    }

    private Chip inflateNewChip(IChipFilterItemProvider.ChipFilterItem item) {
        //inflate a chip - because chips must be added as children of the chip group
        inflate(getContext(), R.layout.apps_layout_chip_filter, this);

        // inflate() with this as root adds the chip and returns the group, so the chip is found by
        // id; the new id is set at once so the next search for R.id.chip does not hit this chip
        // again.
        Chip newChip = findViewById(R.id.chip);
        newChip.setId(View.generateViewId());
        //register events to the item
        newChip.setOnCheckedChangeListener(new OnChipCheckedChangedListener(item));
        //bind to the item's calling key and register
        chipsBinding.put(item.getKey(), newChip);

        return newChip;
    }

    /**
     * Sets the listener notified when an item's checked state changes
     */
    public void setOnFilterItemChangedListener(OnFilterItemChangedListener listener) {
        onFilterItemChangedListener = listener;
    }

    /**
     * Check for checked state
     */
    public boolean isItemEnabled(int key) {
        // Before setFilterItems is called, every key reports false.
        if (this.filterItems != null) {
            for (IChipFilterItemProvider.ChipFilterItem item : this.filterItems) {
                if (item.getKey() == key) return item.getEnabled();
            }
        }
        return false;
    }

    public void notifyChanged() {
        // Re-applies text and checked state to the existing chips; the item list must be the same
        // one the chips were created from.
        bindChips();
    }

    /**
     * This object will hold the event when item check state is changed
     */
    private class OnChipCheckedChangedListener implements CompoundButton.OnCheckedChangeListener {
        IChipFilterItemProvider.ChipFilterItem item;

        OnChipCheckedChangedListener(IChipFilterItemProvider.ChipFilterItem item) {
            this.item = item;
        }

        /**
         * On checked changed event
         */
        @Override
        public void onCheckedChanged(CompoundButton chip, boolean isChecked) {
            // The item object is updated in place, so getFilterItems and isItemEnabled reflect the
            // user's choice.
            item.setEnabled(isChecked);
            //if the listener is given, call it
            if (onFilterItemChangedListener != null)
                onFilterItemChangedListener.onFilterItemChanged(item);
        }
        
    }

    /* ********************** Interface for chip checked event */
    public interface OnFilterItemChangedListener {
        void onFilterItemChanged(IChipFilterItemProvider.ChipFilterItem item);
    }
}
