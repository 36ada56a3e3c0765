/*
 * Shows a manager's accounting references as a vertical list with an add button. onCreateView
 * builds the RecyclerView with a TravelAccountingReferencesAdapter and finds the button. initViews
 * sends add, delete and tap actions to the inherited addNewItem, deleteItem and openDetail.
 * bindData shows the button only when the manager can add a reference and then reloads the adapter
 * from getItems(). onCreateView has to run first, since the later methods use the adapter and
 * button fields it fills.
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
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAccountingReferenceBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAccountingReferenceMgr;
import com.renvalor.hruilib.HTR.adapters.TravelAccountingReferencesAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;

import java.util.List;

public class AccountingReferencesListFragment
    extends HTRListFragment<IHTRAccountingReferenceMgr, IHTRAccountingReferenceBO> {

    /**
     * Created in onCreateView; initViews and bindData depend on it, so both need the view to
     * exist.
     */
    private TravelAccountingReferencesAdapter adapter;
    private Button addAccountingReferenceButton;

    /**
     * Builds the fragment with an empty argument Bundle, so getArguments() is non-null even though
     * nothing is passed.
     */
    public static AccountingReferencesListFragment newInstance() {
        Bundle args = new Bundle();
        AccountingReferencesListFragment fragment = new AccountingReferencesListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.htr_fragment_accounting_references_list, container, false);

        RecyclerView referencesList = v.findViewById(R.id.travel_accounting_references_list);
        referencesList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TravelAccountingReferencesAdapter();
        referencesList.setAdapter(adapter);

        addAccountingReferenceButton = v.findViewById(R.id.add_accounting_reference_button);

        return v;
    }

    @Override
    protected void initViews(IHTRAccountingReferenceMgr manager) {
        addAccountingReferenceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addNewItem();
            }
        });
        // The adapter's delete action for a row is handed to the inherited deleteItem with that
        // row's item.
        adapter.setOnAdvanceItemActionListener(
            new TravelAccountingReferencesAdapter.OnAccountingReferenceItemActionListener() {
                @Override
                public void onDeleteAccountingReference(IHTRAccountingReferenceBO item) {
                    deleteItem(item);
                }
            });

        adapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<IHTRAccountingReferenceBO>() {
            @Override
            public void onItemClick(IHTRAccountingReferenceBO item) {
                // Only references whose canChange() is true open the detail view; taps on the
                // others are ignored.
                if (item.AccountingReference().canChange()) {
                    openDetail(item);
                }
            }

            // Long clicks are accepted and do nothing.
            public void onItemLongClick(IHTRAccountingReferenceBO item) {
            }
        });
    }

    @Override
    protected void bindData(IHTRAccountingReferenceMgr mgr) {
        // With canAddAccountingReference() false the button is GONE and so takes no space; the
        // visibility is set before the list is refreshed.
        int visibility = mgr.canAddAccountingReference() ? View.VISIBLE : View.GONE;
        addAccountingReferenceButton.setVisibility(visibility);
        if (adapter != null) {
            adapter.setItems(getItems());
        }
    }

    @Override
    protected List<? extends IHTRAccountingReferenceBO> getItemsFromManager(IHTRAccountingReferenceMgr mgr, errorInfo err_out) {
        // The list comes directly from the manager; err_out is left untouched, so this step never
        // reports an error.
        return mgr.getAccountingReferences();
    }
}
