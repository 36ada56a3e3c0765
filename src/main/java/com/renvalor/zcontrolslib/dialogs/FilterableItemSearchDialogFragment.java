package com.renvalor.zcontrolslib.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commonobjects.FilterableItem;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.adapters.SimpleFilterableRecyclerAdapter;
import com.renvalor.zcontrolslib.retainedobjects.ZRetainedDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a simple dialog used to filter and select an object between the ones specified.
 */
public class FilterableItemSearchDialogFragment extends ZRetainedDialogFragment {

    /**
     * The title of the dialog.
     */
    private String title;

    /**
     * True to allow the "no selection" entry the dialog
     */
    private boolean allowNoSelection;

    /**
     * The translated string to show in case no item is selected
     */
    private String noSelectionString;

    /**
     * Listener called when the no selection item is selected
     */
    private OnNoSelectionItemListener noSelectionItemListener;

    /**
     * The no selection item
     */
    private IFilterableItem noSelectionItem;

    /**
     * True if you want to set the dialog title in bold
     */
    private boolean isBoldTitle;

    /**
     * Listener called when an item in the list is selected.
     */
    private OnItemSelectedListener itemSelectedListener;

    /**
     * The dialog title tag.
     */
    private static final String TITLE_TAG = "dialogTitle";

    /**
     * The filterable items tag.
     */
    private static final String ITEMS_TAG = "filterableItems";

    /**
     * The currently selected item tag.
     */
    private static final String CURRENTLY_SELECTED_TAG = "currentlySelected";

    /**
     * The no selection item tag.
     */
    private static final String NO_SELECTION_ITEM_TAG = "noSelectionItem";

    /**
     * Set up the no selection option to be shown to the user.
     * <p>
     * This MUST be the first thing to call on this object, if used.
     *
     * @param noSelectionString The translated string in case noSelection is allowed
     * @param noSelectionItemListener The listener called when the user selects the "no selection" entry
     */
    public void setAllowNoSelection(boolean allowNoSelection, String noSelectionString, OnNoSelectionItemListener noSelectionItemListener) {

        // Must be called before onCreate, which is the only place the no-selection entry is added.
        this.allowNoSelection = allowNoSelection;
        this.noSelectionString = noSelectionString;
        this.noSelectionItemListener = noSelectionItemListener;
    }

    /**
     * Sets the list of items to show.
     *
     * <p></p>
     * <br/>
     * <strong>Important:</strong> this list will be copied so any changes later made to
     * the one passed to this method, will be ignored.
     * </p>
     *
     * @param filterableItems the list of {@link IFilterableItem} to show.
     */
    public void setFilterableItems(List<? extends IFilterableItem> filterableItems) {

        if (filterableItems != null) {

            // The list is copied because onCreate inserts the no-selection entry at index 0 and
            // must not change the caller's list.
            this.filterableItems = new ArrayList<>(filterableItems);
        }
    }

    private List<IFilterableItem> filterableItems;

    /**
     * Set the item that is going to be pre-selected when the list is first shown.
     *
     * @param currentlySelected the pre-selected item.
     */
    public void setCurrentlySelected(IFilterableItem currentlySelected) {

        this.currentlySelected = currentlySelected;
    }

    private IFilterableItem currentlySelected;

    /**
     * Sets an {@link OnItemSelectedListener} to react when an item is selected in the dialog.
     *
     * @param itemSelectedListener the {@link OnItemSelectedListener} to call.
     */
    public void setItemSelectedListener(OnItemSelectedListener itemSelectedListener) {

        this.itemSelectedListener = itemSelectedListener;
    }

    /**
     * The recycler view adapter.
     */
    private final SimpleFilterableRecyclerAdapter adapter =
            new SimpleFilterableRecyclerAdapter();

    /**
     * Main factory method to create a new dialog instance.
     *
     * @param title The title of the dialog.
     * @return a new {@link FilterableItemSearchDialogFragment}.
     */
    public static FilterableItemSearchDialogFragment newInstance(String title) {

        FilterableItemSearchDialogFragment dialogFragment =
                new FilterableItemSearchDialogFragment();

        Bundle args = new Bundle();

        args.putString(TITLE_TAG, title);
        dialogFragment.setArguments(args);

        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {

            // A saved Bundle without the title key gives the empty string, and the dialog then has
            // no title.
            title = savedInstanceState.getString(TITLE_TAG, "");
        } else if (getArguments() != null) {

            title = getArguments().getString(TITLE_TAG, "");
        }

        if (filterableItems != null) {
            if(allowNoSelection) {
                noSelectionItem = new FilterableItem(noSelectionString);
                // This changes the retained list. If onCreate runs again after a memory restore, a
                // duplicate no-selection entry is added at the top.
                filterableItems.add(0, noSelectionItem);
            }
            adapter.setItems(filterableItems);
        }
    }

    @Override
    public void onSaveMemoryData(MemoryBundle bundle) {
        super.onSaveMemoryData(bundle);

        // The list is stored with the no-selection entry already in it, so the entry itself is
        // stored too, to still be told apart from the items after restore.
        bundle.put(ITEMS_TAG, filterableItems);
        bundle.put(CURRENTLY_SELECTED_TAG, currentlySelected);
        bundle.put(NO_SELECTION_ITEM_TAG, noSelectionItem);
    }

    @Override
    public void onRestoreMemoryData(MemoryBundle memoryBundle) {
        super.onRestoreMemoryData(memoryBundle);

        if (memoryBundle.containsKey(ITEMS_TAG)) {

            // Unchecked cast: the value under ITEMS_TAG is always the List that onSaveMemoryData
            // wrote.
            filterableItems = (List<IFilterableItem>) memoryBundle.get(ITEMS_TAG);
        }

        if (memoryBundle.containsKey(CURRENTLY_SELECTED_TAG)) {

            currentlySelected = (IFilterableItem) memoryBundle.get(CURRENTLY_SELECTED_TAG);
        }

        noSelectionItem = memoryBundle.get(NO_SELECTION_ITEM_TAG);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(TITLE_TAG, title);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Called on every dismissal, including right after an item selection.
        if (itemSelectedListener != null) {

            itemSelectedListener.onDialogDismissed();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // Inflating with a null parent is normal for AlertDialog content, because the builder
        // supplies the parent when the view is attached.
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.layout_search_dialog, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireContext());

        if (!StringUtilities.isEmpty(title)) {

            alertDialogBuilder.setTitle(title);
        }

        alertDialogBuilder.setView(view);

        final SearchView searchView = (SearchView) view.findViewById(R.id.dialog_search_view);

        searchView.setIconifiedByDefault(false);

        searchView.setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        if (adapter != null) {

                            adapter.getFilter().filter(newText);
                        }

                        return true;
                    }
                }
        );

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.items_list);
        // The layout must contain R.id.items_list, or this call throws because no null check is
        // made here.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        recyclerView.setAdapter(adapter);
        // Applied when the dialog is built, so setBoldTitle must be called before onCreateDialog.
        adapter.setBoldTitle(isBoldTitle);

        adapter.setOnItemClickListener(new SimpleFilterableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(IFilterableItem item, int position) {

                // The no-selection entry is matched by reference; without a no-selection listener,
                // tapping it goes to onItemSelected.
                if (allowNoSelection && item == noSelectionItem && noSelectionItemListener != null) {

                    noSelectionItemListener.onNoSelection();
                } else {

                    if (itemSelectedListener != null) {

                        itemSelectedListener.onItemSelected(item);
                    }
                }

                searchView.clearFocus();
                dismiss();
            }
        });

        if (currentlySelected != null) {

            // A negative position means the item is not in the list, for example filtered out or
            // never added, and no scrolling is done.
            int position = adapter.getPositionByItem(currentlySelected);

            if (position >= 0) {

                // Scrolling is requested before the dialog is shown, so it runs once the list has
                // been laid out.
                recyclerView.smoothScrollToPosition(position);
            }
        }

        return alertDialogBuilder.create();
    }

    public void setBoldTitle(boolean boldTitle) {
        isBoldTitle = boldTitle;
    }

    /**
     * Represents a listener called when an item is selected in the dialog.
     */
    public interface OnItemSelectedListener {

        /**
         * Method called when an item in the list gets selected.
         *
         * @param selectedItem The item the user selected.
         */
        void onItemSelected(IFilterableItem selectedItem);

        /**
         * Method called when the user has dismissed the dialog, either
         * by selecting an object or by pressing outside of it.
         */
        void onDialogDismissed();
    }

    /**
     * Represents a listener called when noSelection item is selected in the dialog.
     */
    public interface OnNoSelectionItemListener {

        /**
         * Method called when the no selectionItem is selected.
         */
        void onNoSelection();
    }
}
