package com.renvalor.zcontrolslib.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commonobjects.FilterableItem;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.adapters.SimpleFilterableRecyclerAdapter;
import com.renvalor.zcontrolslib.retainedobjects.ZRetainedBottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom-sheet version of the searchable picker. Items and the current selection are kept through
 * MemoryBundle in memory, and only the title goes into the saved Bundle.
 */
public class FilterableItemSearchBottomSheetDialogFragment extends ZRetainedBottomSheetDialogFragment {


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
     * @param noSelectionString       The translated string in case noSelection is allowed
     * @param noSelectionItemListener The listener called when the user selects the "no selection" entry
     */
    public void setAllowNoSelection(boolean allowNoSelection, String noSelectionString, OnNoSelectionItemListener noSelectionItemListener) {

        // Must be called before onCreate, because the no-selection entry is added to the list only
        // there.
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

            // A null list is ignored and any earlier list is kept. The copy is needed because
            // onCreate may insert the no-selection entry at index 0.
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
    private SimpleFilterableRecyclerAdapter adapter;

    /**
     * Main factory method to create a new dialog instance.
     *
     * @param title The title of the dialog.
     * @return a new {@link FilterableItemSearchBottomSheetDialogFragment}.
     */
    public static FilterableItemSearchBottomSheetDialogFragment newInstance(String title) {

        FilterableItemSearchBottomSheetDialogFragment dialogFragment =
                new FilterableItemSearchBottomSheetDialogFragment();

        Bundle args = new Bundle();

        args.putString(TITLE_TAG, title);
        dialogFragment.setArguments(args);

        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {

            // If a Bundle exists but has no title key, the title defaults to the empty string,
            // which means no title is shown.
            title = savedInstanceState.getString(TITLE_TAG, "");
        } else if (getArguments() != null) {

            title = getArguments().getString(TITLE_TAG, "");
        }

        // Without items no adapter is created, so it stays null; the filter callback and the
        // list setup in onCreateDialog check for that.
        if (filterableItems != null) {
            if (allowNoSelection) {
                noSelectionItem = new FilterableItem(noSelectionString);
                // This edits the retained list itself. If onCreate runs again with the same list
                // restored from memory, another no-selection entry is inserted at the top.
                filterableItems.add(0, noSelectionItem);
            }
            adapter = new SimpleFilterableRecyclerAdapter();
            // Bold title is applied when the adapter is created, so setBoldTitle has to be called
            // before onCreate.
            adapter.setBoldTitle(isBoldTitle);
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

            // Unchecked cast: the value stored under ITEMS_TAG is always the List written in
            // onSaveMemoryData.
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

        // Called on every dismissal, including right after onItemSelected when an item is picked.
        if (itemSelectedListener != null) {

            itemSelectedListener.onDialogDismissed();
        }
    }

    /**
     * Hide the input soft keyboard if needed
     */
    private void hideInputSoftKeyboard() {
        // Requires the fragment to be attached, because getContext returns null once it is
        // detached.
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && getView() != null) {
            inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ZBottomSheetDialog dialog = new ZBottomSheetDialog(requireContext());
        // The initial state value is passed straight to ZBottomSheetDialog.
        dialog.setInitialState(ZBottomSheetDialog.INITIAL_STATE_HALF_EXPANDED);
        dialog.setCanceledOnTouchOutside(true);


        if (!StringUtilities.isEmpty(title)) {

            dialog.setTitle(title);
        }

        dialog.setContentView(R.layout.layout_search_dialog);

        final SearchView searchView = dialog.findViewById(R.id.dialog_search_view);

        searchView.setIconifiedByDefault(false);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                if (adapter != null) {

                    // Filtering is asynchronous; the list updates once the filter publishes its
                    // results.
                    adapter.getFilter().filter(newText);
                }

                // Returning true marks the text change as handled.
                return true;
            }
        });

        View searchCloseButton = searchView.findViewById(R.id.search_close_btn);
        searchCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears only the query text, which filters back to the full list, and leaves the
                // search view open.
                searchView.setQuery("", false);
            }

        });


        RecyclerView recyclerView = dialog.findViewById(R.id.items_list);

        if (recyclerView != null && adapter != null) {

            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);


            adapter.setOnItemClickListener(new SimpleFilterableRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(IFilterableItem item, int position) {

                    // The no-selection entry is found by reference, not by equality; without a
                    // no-selection listener, tapping it falls through to onItemSelected.
                    if (allowNoSelection && item == noSelectionItem && noSelectionItemListener != null) {
                        noSelectionItemListener.onNoSelection();
                    } else {
                        if (itemSelectedListener != null) {
                            itemSelectedListener.onItemSelected(item);
                        }
                    }
                    // Clearing focus before dismiss lets go of the search field's input focus
                    // while the dialog closes.
                    searchView.clearFocus();
                    dismiss();
                }
            });
        }

        return dialog;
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
