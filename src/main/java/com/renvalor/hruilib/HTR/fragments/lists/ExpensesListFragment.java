package com.renvalor.hruilib.HTR.fragments.lists;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseUI;
import com.renvalor.hruilib.HTR.adapters.ExpensesRowsSummaryAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;

import java.util.List;

/**
 * Questa fragment rappresenta la lista delle spese di una nota spesa, detta anche Expense Detail Summary.
 * E' possibile aggiungere in lista un nuovo item attraverso un pulsante.
 */
public class ExpensesListFragment extends HTRListFragment<IHTRDocumentManagerBO, IHTRExpenseUI> {

    /**
     * L'adapter da utilizzare per la lista.
     */
    private ExpensesRowsSummaryAdapter adapter;
    /**
     * Il button per l'aggiunta di un nuovo item.
     */
    private Button addCategoryButton;

    /**
     * Used to create a new instance of this fragment.
     */
    public static ExpensesListFragment newInstance() {
        // An empty bundle is set so getArguments() is never null for instances built here.
        Bundle args = new Bundle();
        ExpensesListFragment fragment = new ExpensesListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.htr_fragment_draft_expense_rows_detail_summary, container, false);
        // The plain RecyclerView has no empty-view handling, unlike the attachable lists.
        RecyclerView expensesList = (RecyclerView) rootView.findViewById(R.id.expenses_summary_list);
        expensesList.setLayoutManager(new LinearLayoutManager(getContext()));
        expensesList.setAdapter(adapter = new ExpensesRowsSummaryAdapter());
        addCategoryButton = (Button) rootView.findViewById(R.id.add_category_button);
        return rootView;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initViews(IHTRDocumentManagerBO object) {
        // Both the button and the item callbacks are set up here, because the views exist only
        // after onCreateView.
        addCategoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addNewItem();
            }
        });
        adapter.setOnExpenseItemActionListener(new ExpensesRowsSummaryAdapter.OnExpenseItemActionListener() {
            @Override
            public void onDeleteCategory(IHTRExpenseUI expense) {
                // Deletion is handled by the base list through deleteItem; the adapter only
                // reports the request.
                deleteItem(expense);
            }
        });
        adapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<IHTRExpenseUI>() {
            @Override
            public void onItemClick(IHTRExpenseUI expense) {
                // A tap opens the detail of the expense.
                openDetail(expense);
            }

            @Override
            public void onItemLongClick(IHTRExpenseUI item) {
                // no op
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void bindData(IHTRDocumentManagerBO object) {
        // Adding an expense requires both that the document can be changed and that it allows new
        // expenses.
        addCategoryButton.setVisibility(object.canChange() && object.canAddExpense() ? View.VISIBLE : View.GONE);
        // The adapter is null before onCreateView, so an early bind leaves the list untouched.
        if (adapter != null) {
            adapter.setItems(getItems());
        }
    }

    /**
     * Rappresenta l'implementazione del metodo astratto che deve restituire i dati del modello da visualizzare nella lista.
     */
    @Override
    protected List<? extends IHTRExpenseUI> getItemsFromManager(IHTRDocumentManagerBO object, errorInfo errorInfo) {
        // The expenses come directly from the document and not from a lister query, so no error is
        // ever written to errorInfo here.
        return object.getExpenses();
    }
}
