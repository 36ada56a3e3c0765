package com.renvalor.hruilib.HTR.fragments.lists;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.IHTRCreditCardTrans;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hrobjects.HTR.workobjects.HTRLister;
import com.renvalor.hruilib.HTR.adapters.ElectronicPaymentAttachableExpensesListAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.decorations.InsetDividerItemDecoration;
import com.renvalor.hruilib.hrbase.views.HRSupportedEmptyRecyclerView;

import java.util.List;

/**
 * Questa fragment rappresenta la lista delle note spesa cui è possibile collegare movimentazioni della lista dei movimenti carta di credito.
 * E' quindi una specializzazione di {@link ElectronicPaymentAttachableObjectListFragment} in cui il dato da gestire è {@link IHTRDocumentManagerBO}.
 *
 * @see IHTRCreditCardTrans
 */
public class ElectronicPaymentAttachableExpensesListFragment extends ElectronicPaymentAttachableObjectListFragment<IHTRDocumentManagerBO> {

    /**
     * L'adapter della lista delle note spesa.
     */
    private ElectronicPaymentAttachableExpensesListAdapter adapter;
    /**
     * Il button per l'aggiunta di una nuova nota spesa.
     * Visto che in questa fragment si vuole dare la possibilità al dipendente di creare una nuova nota spesa a partire da una movimentazione della lista
     * dei movimenti della carta di credito, il button sarà presente quando la movimentazione cui è collegata non è ancora stata linkata ad una
     * nota spesa.
     */
    private Button addNewExpenseButton;
    /**
     * L'intestazione della lista delle note spesa. Viene resa visibile solo quando la lista non è vuota.
     */
    private TextView expensesHeader;

    /**
     * Used to create a new instance of this fragment
     */
    public static ElectronicPaymentAttachableExpensesListFragment newInstance() {
        // The bundle is empty but still attached, so getArguments() is never null for instances
        // built here.
        Bundle args = new Bundle();
        ElectronicPaymentAttachableExpensesListFragment fragment = new ElectronicPaymentAttachableExpensesListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter, button and header are created only here; initViews and bindData dereference
        // them, so they must run after the view exists.
        View rootView = inflater.inflate(R.layout.htr_fragment_electronic_payment_attachable_expenses_list, container, false);
        HRSupportedEmptyRecyclerView expensesList = (HRSupportedEmptyRecyclerView) rootView.findViewById(R.id.electronic_payment_attachable_expenses_list);
        // Tapping the empty placeholder starts a new expense, the same action as the add button.
        expensesList.setOnEmptyViewClickedListener(new HRSupportedEmptyRecyclerView.OnEmptyViewClickedListener() {
            @Override
            public void onEmptyViewClicked() {
                addNewItem();
            }
        });
        expensesList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter field is assigned inline so that bindData and initViews reach the instance
        // the list actually shows.
        expensesList.setAdapter(adapter = new ElectronicPaymentAttachableExpensesListAdapter());
        expensesList.addItemDecoration(new InsetDividerItemDecoration(getContext(), 1));
        addNewExpenseButton = (Button) rootView.findViewById(R.id.add_new_expense_button);
        expensesHeader = (TextView) rootView.findViewById(R.id.header_text);
        return rootView;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initViews(IHTRCreditCardTrans object) {
        // The click listener is set on every initViews call; each call replaces the previous
        // listener rather than adding another.
        addNewExpenseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addNewItem();
            }
        });
        adapter.setOnItemClickListener(getItemClickListener());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void bindData(IHTRCreditCardTrans object) {
        // The add button is offered only while the transaction is not yet linked to an expense.
        addNewExpenseButton.setVisibility(object.isLinked() ? View.GONE : View.VISIBLE);
        List<? extends IHTRDocumentManagerBO> expenses = getItems();
        // The adapter stays null until onCreateView has run, so a bind before that skips the list
        // update.
        if (adapter != null) {
            adapter.setItems(expenses);
        }
        // The header is hidden both for a null list and for an empty one.
        expensesHeader.setVisibility((expenses != null) && (expenses.size() > 0) ? View.VISIBLE : View.GONE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected List<? extends IHTRDocumentManagerBO> getItemsFromManager(IHTRCreditCardTrans object, errorInfo errorInfo) {
        // Only expenses to which this transaction can still be attached are listed, and load
        // errors are reported through errorInfo.
        return HTRLister.doListAttachableDocumentManagerBO(object, errorInfo);
    }
}
