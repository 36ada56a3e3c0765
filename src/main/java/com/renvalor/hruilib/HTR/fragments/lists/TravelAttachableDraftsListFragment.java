/*
 * Lets the user pick draft documents to attach, from a multi-selectable list of attachable
 * document managers with a select-all toggle. The drafts come from HTRLister for the container
 * passed in. bindData pushes them into the adapter and shows the drafts header only when there are
 * any. The attach button hands the adapter's current selection to the host through
 * OnAttachSelectedItemsListener. onCreateView builds the list and finds the buttons, which
 * initViews then uses, so the two must run in that order.
 */
package com.renvalor.hruilib.HTR.fragments.lists;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerContainer;
import com.renvalor.hrobjects.HTR.workobjects.HTRLister;
import com.renvalor.hruilib.HTR.adapters.TravelAttachableExpensesListAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.decorations.InsetDividerItemDecoration;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;

import java.util.List;

/**
 * Fragment for selecting drafts to attach
 */
public class TravelAttachableDraftsListFragment extends HTRListFragment<IHTRDocumentManagerContainer, IHTRDocumentManagerBO> {

    private TravelAttachableExpensesListAdapter adapter;

    private Button addNewExpenseButton;
    private Button addSelectedExpensesButton;

    private View draftsHeader;
    private View selectAllButton;

    /**
     * Host callback set in onAttach only when the context implements it; while null, the attach
     * button does nothing.
     */
    private OnAttachSelectedItemsListener onAttachSelectedItemsListener;

    public static TravelAttachableDraftsListFragment newInstance() {

        Bundle bundle = new Bundle();
        TravelAttachableDraftsListFragment fragment = new TravelAttachableDraftsListFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnAttachSelectedItemsListener) {
            this.onAttachSelectedItemsListener = (OnAttachSelectedItemsListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.htr_fragment_travel_attachable_expenses_list,
                container, false);

        // The list is fully set up here rather than in initViews, so the adapter exists as soon as
        // the view does.
        RecyclerView recyclerView = rootView.findViewById(R.id.travel_attachable_expenses_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TravelAttachableExpensesListAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new InsetDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));

        addNewExpenseButton = rootView.findViewById(R.id.add_new_travel_expense_button);
        addSelectedExpensesButton = rootView.findViewById(R.id.add_selected_expenses_button);
        draftsHeader = rootView.findViewById(R.id.drafts_header);
        selectAllButton = rootView.findViewById(R.id.select_all_icon);

        return rootView;
    }

    @Override
    protected void initViews(IHTRDocumentManagerContainer data) {
        addNewExpenseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addNewItem();
            }
        });
        // Sends whatever the adapter holds as selected at the moment of the tap.
        addSelectedExpensesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAttachSelectedItemsListener != null) {
                    onAttachSelectedItemsListener.onAttachSelectedItems(adapter.getSelectedItems());
                }
            }
        });
        // Row taps and long presses do nothing here; unlike the other lists, this one opens no
        // detail.
        adapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<IHTRDocumentManagerBO>() {
            @Override
            public void onItemClick(IHTRDocumentManagerBO expense) {
            }

            @Override
            public void onItemLongClick(IHTRDocumentManagerBO expense) {

            }
        });
        // Toggle rule: if every item is already selected, all are cleared; otherwise all are
        // selected. For example, with 2 of 5 selected, a tap selects all 5.
        selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter != null) {
                    if (adapter.hasAllSelected()) {
                        adapter.deselectAllItems();
                    } else {
                        adapter.selectAllItems();
                    }
                }
            }
        });
    }

    @Override
    protected void bindData(IHTRDocumentManagerContainer dataProvider) {
        // The add button shows only when the container allows adding a document manager, and is
        // re-evaluated on each bind.
        addNewExpenseButton.setVisibility(dataProvider.canAddDocumentManager() ? View.VISIBLE : View.GONE);
        List<? extends IHTRDocumentManagerBO> items = getItems();
        if (adapter != null) {
            adapter.setItems(items);
        }
        // A null list hides the header just like an empty one; any non-empty list shows it.
        draftsHeader.setVisibility(items != null && items.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected List<? extends IHTRDocumentManagerBO> getItemsFromManager(IHTRDocumentManagerContainer data, errorInfo error) {
        // The attachable drafts are resolved by HTRLister from the context and container, with the
        // error holder passed along.
        return HTRLister.doListAttachableDocumentManagerBO(getContext(), data, error);
    }

    public interface OnAttachSelectedItemsListener {
        void onAttachSelectedItems(List<IHTRDocumentManagerBO> selectedDrafts);
    }
}
