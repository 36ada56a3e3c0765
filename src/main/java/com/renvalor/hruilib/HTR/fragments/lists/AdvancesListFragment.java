/*
 * Lists a manager's advances with an add button and the same flow as the other list fragments.
 * onCreateView creates a TravelAdvancesAdapter in a vertical RecyclerView and finds the button.
 * initViews wires add, delete and tap actions to the inherited addNewItem, deleteItem and
 * openDetail. bindData toggles the button by canAddAdvance() and reloads the items, and it depends
 * on onCreateView having set both fields.
 */
package com.renvalor.hruilib.HTR.fragments.lists;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAdvanceBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAdvanceMgr;
import com.renvalor.hruilib.HTR.adapters.TravelAdvancesAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;

import java.util.List;

public class AdvancesListFragment extends HTRListFragment<IHTRAdvanceMgr, IHTRAdvanceBO> {

    private TravelAdvancesAdapter adapter;
    private Button addAdvanceButton;

    /**
     * Supplies an empty argument Bundle, so getArguments() is never null for fragments built here.
     */
    public static AdvancesListFragment newInstance() {
        Bundle args = new Bundle();
        AdvancesListFragment fragment = new AdvancesListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.htr_fragment_advances_list, container, false);

        RecyclerView advancesList = v.findViewById(R.id.travel_advances_list);
        advancesList.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter per created view; initViews must run after this, since it attaches
        // listeners to this instance.
        adapter = new TravelAdvancesAdapter();
        advancesList.setAdapter(adapter);

        addAdvanceButton = v.findViewById(R.id.add_advance_button);

        return v;
    }

    @Override
    protected void initViews(IHTRAdvanceMgr manager) {
        addAdvanceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addNewItem();
            }
        });
        adapter.setOnAdvanceItemActionListener(new TravelAdvancesAdapter.OnAdvanceItemActionListener() {
            @Override
            public void onDeleteAdvance(IHTRAdvanceBO item) {
                deleteItem(item);
            }
        });

        adapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<IHTRAdvanceBO>() {
            @Override
            public void onItemClick(IHTRAdvanceBO item) {
                // Tapping an advance opens its detail only when getAdvance().canChange() is true;
                // otherwise nothing happens.
                if (item.getAdvance().canChange()) {
                    openDetail(item);
                }
            }

            // Long clicks are a no-op.
            public void onItemLongClick(IHTRAdvanceBO item) {
            }
        });
    }

    @Override
    protected void bindData(IHTRAdvanceMgr mgr) {
        // GONE hides the button and removes its space when the manager cannot add an advance.
        int visibility = mgr.canAddAdvance() ? View.VISIBLE : View.GONE;
        addAdvanceButton.setVisibility(visibility);

        if (adapter != null) {
            adapter.setItems(getItems());
        }
    }

    /**
     * Returns the manager's advances as they are and never writes err_out.
     */
    protected List<? extends IHTRAdvanceBO> getItemsFromManager(IHTRAdvanceMgr mgr, errorInfo err_out) {
        return mgr.getAdvances();
    }
}
