/*
 * Adds text search to the selectable-items screen. The toolbar gets a search box whose text goes
 * to the adapter's filter on every change, and the adapter is replaced with one built on
 * FilterableRecyclerAdapter. Because filtering changes which rows are shown, this adapter converts
 * each shown position back to its index in the full list before reading or changing
 * selectedItemsPositions. Selections therefore keep naming the same items that the base activity
 * returns on confirm.
 */
package com.renvalor.hruilib.hrbase.activities.utilities;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.adapters.IIconItem;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.hruilib.hrbase.adapters.FilterableRecyclerAdapter;
import com.renvalor.zcontrolslib.inputfilters.SimpleTextWatcher;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

public abstract class FilterableItemsActivity<T extends IFilterableItem> extends SelectableItemsActivity<T> {

    @Override
    protected void inflateToolbarChildren(LayoutInflater layoutInflater, ViewGroup toolbarLayout) {
        super.inflateToolbarChildren(layoutInflater, toolbarLayout);

        // Added after the parent's toolbar children.
        layoutInflater.inflate(R.layout.base_layout_toolbar_search_box, toolbarLayout);
        EditText searchBar = toolbarLayout.findViewById(R.id.search_input);
        searchBar.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only an adapter built on FilterableRecyclerAdapter is filtered; any other
                // adapter returned by an override leaves the search box without effect.
                if (adapter instanceof FilterableRecyclerAdapter) {
                    ((FilterableRecyclerAdapter) adapter).filter(s.toString());
                }
            }
        });
    }

    @Override
    protected ClickableListRecyclerAdapter<T, ItemViewHolder> onCreateAdapter() {
        return new FilterableItemAdapter();
    }

    protected class FilterableItemAdapter extends FilterableRecyclerAdapter<T, ItemViewHolder> {

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Same row layout as the base adapter; the checkbox is shown only in multi selection.
            View layout = LayoutInflater.from(FilterableItemsActivity.this).inflate(R.layout.base_layout_selectable_item, parent, false);
            ItemViewHolder holder = new ItemViewHolder(layout);
            holder.selectionBox.setVisibility(hasMultiSelection() ? View.VISIBLE : View.GONE);
            return holder;
        }

        @Override
        protected void onBindViewHolder(ItemViewHolder holder, T item) {
            super.onBindViewHolder(holder, item);
            // Skipped when the row has no image view.
            if (holder.itemImageView != null) {
                if (item instanceof IIconItem) {
                    holder.itemImageView.setVisibility(View.VISIBLE);
                    IIconItem iconItem = (IIconItem) item;
                    // Unlike the base adapter, the theme tint is applied only to items that ask
                    // for a default tint.
                    if (iconItem.hasDefaultTint()) {
                        holder.itemImageView.setImageTintList(ColorStateList.valueOf(ThemeColorHelper.getThemeColor(FilterableItemsActivity.this, R.attr.colorSecondary)));
                    }
                    holder.itemImageView.setImageDrawable(iconItem.getIcon(FilterableItemsActivity.this));
                } else {
                    holder.itemImageView.setVisibility(View.GONE);
                }
            }

            holder.titleView.setText(item.getItemViewTitle(FilterableItemsActivity.this));

            holder.subtitleView.setText(item.getItemViewSubtitle(FilterableItemsActivity.this));
            holder.subtitleView.setVisibility(showSubtitles() && item.hasItemViewSubtitle() ? View.VISIBLE : View.GONE);
            // Detaching the listener first stops setChecked from firing the listener left by an
            // earlier binding of this recycled holder, which would otherwise edit the selection.
            holder.selectionBox.setOnCheckedChangeListener(null);

            // Looked up by the item's index in the unfiltered list; e.g. if the filter shows
            // original items 4 and 7, the second shown row checks index 7.
            holder.selectionBox.setChecked(selectedItemsPositions.contains(getOriginalPositionOfItem(item)));

            holder.selectionBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                    // The position is read when the box changes, not at bind time, because the
                    // holder may have been rebound since.
                    int originalPosition = getOriginalPositionForItemAt(holder.getAdapterPosition());

                    if (isChecked) {
                        selectedItemsPositions.add(originalPosition);
                    } else {
                        selectedItemsPositions.remove(originalPosition);
                    }
                }
            });
        }

        @Override
        protected boolean onItemClick(T item, int position) {
            super.onItemClick(item, position);

            // Toggles (or replaces, in single selection) the selection by original index, then
            // redraws the row so the checkbox follows.
            int originalPosition = getOriginalPositionForItemAt(position);

            if (!hasMultiSelection()) {
                selectedItemsPositions.clear();
                selectedItemsPositions.add(originalPosition);
            } else if (selectedItemsPositions.contains(originalPosition)) {
                selectedItemsPositions.remove(originalPosition);
            } else {
                selectedItemsPositions.add(originalPosition);
            }
            notifyItemChanged(position);
            return false;
        }
    }
}
