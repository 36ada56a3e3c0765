/*
 * Lists the expense documents of one container with multi-selection. Taps open the detail, and a
 * long press shows a context menu whose delete entry removes the item. Selection mode changes,
 * single selections and deselections, and the full selected list are all relayed to the host
 * through OnSelectionChangedListener. The add button does not create an item itself; it asks the
 * host for a new draft from favourites. The adapter is built in onCreateView with a divider and a
 * header decoration. initViews attaches the listeners, and bindData refreshes the add button and
 * the rows.
 */
package com.renvalor.hruilib.HTR.fragments.lists;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerContainer;
import com.renvalor.hruilib.HTR.adapters.ExpensesListAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.decorations.InsetDividerItemDecoration;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.hruilib.hrbase.adapters.selectableadapter.SelectableRecyclerAdapter;
import com.renvalor.zcontrolslib.contextmenu.ZContextMenu;
import com.renvalor.zcontrolslib.decorations.HeaderItemDecoration;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

import java.util.List;

/**
 * Fragment for showing (with multi selection) list of travel expenses
 */
public class TravelExpensesListFragment extends HTRListFragment<IHTRDocumentManagerContainer, IHTRDocumentManagerBO> {

    private ExpensesListAdapter adapter;

    private Button addExpenseButton;
    /**
     * Host callback set only when the attach context implements it; each forwarding site checks it
     * for null.
     */
    private OnSelectionChangedListener onSelectionChangedListener;

    public static TravelExpensesListFragment newInstance() {
        Bundle args = new Bundle();
        TravelExpensesListFragment fragment = new TravelExpensesListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnSelectionChangedListener) {
            this.onSelectionChangedListener = (OnSelectionChangedListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.htr_fragment_travel_expenses_list,
                container, false);

        RecyclerView recyclerView = rootView.findViewById(R.id.travel_expenses_list);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ExpensesListAdapter();
        // Container info is hidden because every row comes from the single container whose
        // documents getItemsFromManager returns.
        adapter.setShowContainerInfo(false);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new InsetDividerItemDecoration(getContext(),LinearLayoutManager.VERTICAL));
        // RecyclerView draws decorations in the order they are added, so the header decoration is
        // drawn after the dividers.
        recyclerView.addItemDecoration(new HeaderItemDecoration(adapter));
        addExpenseButton = rootView.findViewById(R.id.add_travel_expense_button);
        return rootView;
    }

    @Override
    protected void initViews(IHTRDocumentManagerContainer data) {
        // Delegates entirely to the host instead of the base addNewItem, so without a listener the
        // button has no effect.
        addExpenseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSelectionChangedListener != null) {
                    onSelectionChangedListener.onNewNewDraftRequestedFromFavourites();
                }
            }
        });
        adapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<IHTRDocumentManagerBO>() {
            @Override
            public void onItemClick(IHTRDocumentManagerBO expense) {
                openDetail(expense);
            }

            @Override
            public void onItemLongClick(final IHTRDocumentManagerBO item) {
                ZContextMenu.create(getContext(), R.menu.menu_context_delete,
                        new ZContextMenu.OnContextMenuListener() {
                    @Override
                    public CharSequence onPrepareContextMenu(int position, Menu menu) {
                        return null;
                    }

                    @Override
                    public void onMenuItemClick(MenuItem menuItem) {
                        // Only the delete entry is handled; any other menu item is ignored.
                        if (menuItem.getItemId() == R.id.delete_item) {
                            deleteItem(item);
                        }
                    }
                }, ThemeColorHelper.getThemeColor(getContext(), R.attr.colorOnSurface)).show();
            }
        });
        // Selection events are relayed one-for-one; with no host they are dropped, though the
        // adapter still tracks its own selection.
        adapter.setOnSelectionModeListener(new SelectableRecyclerAdapter.OnSelectionModeListener() {
            @Override
            public void onSelectionModeChanged(boolean isInSelectionMode) {
                if (onSelectionChangedListener != null){
                    onSelectionChangedListener.onSelectionModeChanged(isInSelectionMode);
                }
            }
        });
        adapter.setSelectionTrackerListener(new SelectableRecyclerAdapter.SelectionTrackerListener<IHTRDocumentManagerBO>() {
            @Override
            public void onItemSelected(IHTRDocumentManagerBO item, int position, int viewType) {
                if (onSelectionChangedListener != null){
                    onSelectionChangedListener.onItemSelected(item);
                }
            }

            @Override
            public void onItemDeselected(IHTRDocumentManagerBO item, int position, int viewType) {
                if (onSelectionChangedListener != null){
                    onSelectionChangedListener.onItemDeselected(item);
                }
            }

            @Override
            public void onSelectionChanged(List<IHTRDocumentManagerBO> itemsSelected) {
                if (onSelectionChangedListener != null){
                    onSelectionChangedListener.onSelectionChanged(itemsSelected);
                }
            }
        });
    }

    /**
     * Valid only after onCreateView has created the adapter, since it reads the adapter directly.
     */
    public List<IHTRDocumentManagerBO> getSelectedItems(){
        return adapter.getSelectedItems();
    }

    @Override
    protected void bindData(IHTRDocumentManagerContainer data) {
        addExpenseButton.setVisibility(data.canAddDocumentManager() ? View.VISIBLE : View.GONE);
        if (adapter != null) {
            adapter.setItems(getItems());
        }
    }

    @Override
    protected List<? extends IHTRDocumentManagerBO> getItemsFromManager(IHTRDocumentManagerContainer data, errorInfo error) {
        // Rows are the container's own document managers, unlike the attachable-drafts list, which
        // asks HTRLister; the error argument is unused.
        return data.getDocumentManagers();
    }

    /**
     * Implemented by the host activity to follow selection and to handle the new-draft request.
     */
    public interface OnSelectionChangedListener {
        void onSelectionModeChanged(boolean isSelectionModeActive);
        void onItemSelected(IHTRDocumentManagerBO item);
        void onItemDeselected(IHTRDocumentManagerBO item);
        void onSelectionChanged(List<IHTRDocumentManagerBO> itemsSelected);
        void onNewNewDraftRequestedFromFavourites();
    }
}
