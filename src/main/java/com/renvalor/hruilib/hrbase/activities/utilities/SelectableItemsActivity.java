/*
 * Base screen for picking one or more items from a list and handing the choice back to the caller.
 * onCreate sets up the list and its adapter, onPostCreate sets the title and the confirm button,
 * and each onResume reloads the items in a background job through the subclass's getItemsList.
 * Selected rows are tracked as indexes into the loaded list in selectedItemsPositions, which the
 * adapters update on clicks and on checkbox changes. On confirm, or on a tap in single selection,
 * the chosen items are stored in a MemoryBundle, and the result Intent carries only that bundle's
 * id and the key under which the items are stored.
 */
package com.renvalor.hruilib.hrbase.activities.utilities;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.adapters.IIconItem;
import com.renvalor.commoninterfaces.adapters.ISelectableItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.decorations.InsetDividerItemDecoration;
import com.renvalor.hruilib.hrbase.activities.HRToolbarActivity;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.hruilib.hrbase.views.HRSupportedEmptyRecyclerView;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public abstract class SelectableItemsActivity<T extends ISelectableItem> extends HRToolbarActivity {

    /**
     * Result extra holding the key under which the items are stored in the bundle.
     */
    public static final String SELECTED_ITEMS_OBJECT_KEY = "selectedItemsObjectKey";
    /**
     * Result extra holding the id returned by MemoryBundleMap.addBundle.
     */
    public static final String SELECTED_ITEMS_BUNDLE_KEY = "selectedItemsDataKey";
    private static final String SELECTED_ITEMS_TAG = "selectedItems";

    protected ClickableListRecyclerAdapter<T, ItemViewHolder> adapter;
    private List<T> itemsList;
    /**
     * Indexes into itemsList, not into the adapter's shown rows; as a set, it holds each index
     * once.
     */
    protected final HashSet<Integer> selectedItemsPositions = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_items_selection);
        setDisplayHomeAsUpEnabled(true);

        HRSupportedEmptyRecyclerView recyclerView = findViewById(R.id.items_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new InsetDividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        // When the empty view is turned off, it is kept hidden even for an empty list.
        recyclerView.setForceEmptyViewVisibilityGone(!isEmptyViewVisible());

        if (isEmptyViewVisible()) {
            recyclerView.setEmptyViewImage(getEmptyViewIcon(this));
            recyclerView.setEmptyViewMessage(getEmptyViewString(this));
            recyclerView.setOnEmptyViewClickedListener(new HRSupportedEmptyRecyclerView.OnEmptyViewClickedListener() {
                @Override
                public void onEmptyViewClicked() {
                    onEmptyViewHintClicked();
                }
            });
        }

        // Built through an overridable factory before being attached, so subclasses can supply
        // their own adapter type.
        adapter = onCreateAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setTitle(getTitle(this));
        Button saveButton = findViewById(R.id.confirm_button);
        saveButton.setText(getConfirmButtonText(this));
        // In single selection there is no confirm button; the click listener below ends the screen
        // instead.
        saveButton.setVisibility(hasMultiSelection() ? View.VISIBLE : View.GONE);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveAndFinish();
            }
        });

        // Registered only in single selection, where tapping an item saves it and finishes at
        // once.
        if (!hasMultiSelection()) {
            adapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<T>() {
                @Override
                public void onItemClick(T item) {
                    if (!hasMultiSelection()) {
                        saveAndFinish();
                    }
                }

                @Override
                public void onItemLongClick(T item) {

                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume. Preselected indexes are only applied on the first load, so a
        // later reload keeps the current selection.
        invalidateList();
    }

    /**
     * Skipped before onCreate has created the adapter.
     */
    protected void invalidateList() {
        if (adapter != null) {
            getItemsListAsync();
        }
    }

    private void saveAndFinish() {
        // Nothing is returned until the first load has finished, since the selected indexes have
        // no items to map to yet.
        if (itemsList == null) {
            return;
        }
        setResult(RESULT_OK, getReturnData());
        hideSoftwareInput();
        finish();
    }

    protected Intent getReturnData() {
        // Multi selection stores a list of items and single selection one item or null, both under
        // SELECTED_ITEMS_TAG.
        int bundleId = hasMultiSelection() ? saveSelectedItems() : saveSelectedSingleItem();
        Intent data = new Intent();
        data.putExtra(SELECTED_ITEMS_BUNDLE_KEY, bundleId);
        data.putExtra(SELECTED_ITEMS_OBJECT_KEY, SELECTED_ITEMS_TAG);
        return data;
    }

    private void getItemsListAsync() {
        createAsyncJobManager(new SimpleAsyncJob<List<T>>() {
            @Override
            public List<T> onExecuteInBackground(Bundle extras, errorInfo err) {
                // Runs off the UI thread; errors are collected in err.
                return getItemsList(err);
            }

            @Override
            public void onJobExecuted(List<T> results) {
                // Runs on the UI thread after the background load. itemsList stays null until the
                // first load completes, so saving is ignored before then.
                boolean firstLoad = itemsList == null;
                itemsList = results;
                if (firstLoad) {
                    List<Integer> selectedItemsPosition = setupSelectedItems(
                            itemsList);
                    // Preselected indexes are added to whatever the set already holds rather than
                    // replacing it.
                    selectedItemsPositions.addAll(selectedItemsPosition);
                }
                // Items reach the adapter after the preselection is applied, so the first binding
                // already shows those checks.
                adapter.setItems(results);
            }
        }, new errorInfo()).execute();
    }

    /**
     * Get the list of items to be displayed in this activity
     * called in a background thread
     *
     * @param err error info
     * @return the items list
     */
    protected abstract List<T> getItemsList(errorInfo err);

    /**
     * This method can be overriden to set up preselected items in the activity.
     * The returned list must be a list of checked items' indexes.
     *
     * @param itemsList the items list queried by {@link #getItemsList(errorInfo)}
     * @return a list of checked items' indexes
     */
    protected List<Integer> setupSelectedItems(List<T> itemsList) {
        // By default nothing is preselected.
        return new ArrayList<>();
    }

    /**
     * Called from onPostCreate on the UI thread (after onCreate)
     *
     * @return activity title String
     */
    protected abstract String getTitle(Context context);

    protected String getConfirmButtonText(Context context) {
        // Defaults to the title text.
        return getTitle(context);
    }

    protected boolean showSubtitles() {
        return true;
    }

    protected boolean hasMultiSelection() {
        // Returning false hides the checkboxes and the confirm button and makes a tap return the
        // item immediately.
        return true;
    }

    /**
     * Return true if empty view should be visible.
     */
    protected boolean isEmptyViewVisible() {
        return false;
    }

    /**
     * Subclasses can override this method to get the empty view image icon
     *
     * @param context
     */
    protected Drawable getEmptyViewIcon(Context context) {
        return null;
    }

    /**
     * Subclasses can override this method to get the empty view message string
     *
     * @param context
     */
    protected String getEmptyViewString(Context context) {
        return null;
    }

    /**
     * This method is executed only when {@link #isEmptyViewVisible()} returns true
     * and the empty view is clicked.
     * Override this method to do custom actions.
     */
    protected void onEmptyViewHintClicked() {

    }

    protected ClickableListRecyclerAdapter<T, ItemViewHolder> onCreateAdapter() {
        return new SelectableItemAdapter();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow acts like back, so the screen closes without setting a result
        // here.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Walks itemsList in order, so items come back in list order whatever the order of selection;
     * e.g. selected {2, 0} out of three items yields items 0 then 2. Indexes past the end of the
     * list are not read.
     */
    private int saveSelectedItems() {
        List<T> selectedItems = new ArrayList<>();
        for (int i = 0; i < itemsList.size(); i++) {
            if (selectedItemsPositions.contains(i)) {
                selectedItems.add(itemsList.get(i));
            }
        }

        MemoryBundle data = new MemoryBundle();
        data.put(SELECTED_ITEMS_TAG, selectedItems);
        // The returned id is what the caller receives under SELECTED_ITEMS_BUNDLE_KEY.
        return MemoryBundleMap.getInstance().addBundle(data);
    }

    /**
     * Picks the lowest selected index; with nothing selected it stores a null item.
     */
    private int saveSelectedSingleItem() {
        T item = null;
        for (int i = 0; i < itemsList.size(); i++) {
            if (selectedItemsPositions.contains(i)) {
                item = itemsList.get(i);
                break;
            }
        }

        MemoryBundle data = new MemoryBundle();
        data.put(SELECTED_ITEMS_TAG, item);
        return MemoryBundleMap.getInstance().addBundle(data);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView itemImageView;
        public TextView titleView;
        public TextView subtitleView;
        public CheckBox selectionBox;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.itemImageView = itemView.findViewById(R.id.item_image_view);
            this.titleView = itemView.findViewById(R.id.title_view);
            this.subtitleView = itemView.findViewById(R.id.subtitle_view);
            this.selectionBox = itemView.findViewById(R.id.selection_checkbox);
        }
    }

    public class SelectableItemAdapter extends ClickableListRecyclerAdapter<T, ItemViewHolder> {

        protected SelectableItemAdapter() {
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View layout = LayoutInflater.from(SelectableItemsActivity.this).inflate(R.layout.base_layout_selectable_item, parent, false);
            ItemViewHolder holder = new ItemViewHolder(layout);
            // The checkbox is shown only in multi selection.
            holder.selectionBox.setVisibility(hasMultiSelection() ? View.VISIBLE : View.GONE);
            return holder;
        }

        @Override
        protected void onBindViewHolder(ItemViewHolder holder, T item) {
            super.onBindViewHolder(holder, item);
            if (item instanceof IIconItem) {
                holder.itemImageView.setVisibility(View.VISIBLE);
                // Every icon item is tinted with the theme's colorSecondary in this adapter.
                holder.itemImageView.setImageTintList(ColorStateList.valueOf(ThemeColorHelper.getThemeColor(SelectableItemsActivity.this, R.attr.colorSecondary)));
                holder.itemImageView.setImageDrawable(((IIconItem) item).getIcon(SelectableItemsActivity.this));
            } else {
                holder.itemImageView.setVisibility(View.GONE);
            }

            holder.titleView.setText(item.getItemViewTitle(SelectableItemsActivity.this));

            holder.subtitleView.setText(item.getItemViewSubtitle(SelectableItemsActivity.this));
            holder.subtitleView.setVisibility(showSubtitles() && item.hasItemViewSubtitle() ? View.VISIBLE : View.GONE);
            // The listener is removed before setChecked so that restoring the state of a recycled
            // row does not change the selection.
            holder.selectionBox.setOnCheckedChangeListener(null);

            // The holder's adapter position serves as the selection key, the same index that
            // saveSelectedItems reads from itemsList.
            holder.selectionBox.setChecked(selectedItemsPositions.contains(holder.getAdapterPosition()));

            holder.selectionBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        // The position is read at change time because the holder may have been
                        // rebound to another row.
                        selectedItemsPositions.add(holder.getAdapterPosition());
                    } else {
                        selectedItemsPositions.remove(holder.getAdapterPosition());
                    }
                }
            });
        }

        @Override
        protected boolean onItemClick(T item, int position) {
            super.onItemClick(item, position);
            // Selection is toggled (or replaced, in single selection) before returning, so the
            // single-selection listener sees the tapped item selected. The return value is
            // hasMultiSelection().
            if (!hasMultiSelection()) {
                selectedItemsPositions.clear();
                selectedItemsPositions.add(position);
            } else if (selectedItemsPositions.contains(position)) {
                selectedItemsPositions.remove(position);
            } else {
                selectedItemsPositions.add(position);
            }
            notifyItemChanged(position);
            return hasMultiSelection();
        }
    }
}
