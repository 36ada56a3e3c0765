/*
 * Lists the travels that the credit card transaction given as context can be attached to, by
 * typing the attachable-object list fragment on IHTRReportTravel. onCreateView builds the recycler
 * view and stores its adapter; initViews then routes item taps to the inherited click listener,
 * which hands the chosen travel to a host activity implementing OnAttachSelectedItemListener.
 * getItemsFromManager fetches the attachable travels from HTRLister, and bindData pushes the
 * current items from getItems into the adapter. initViews uses the adapter without a null check,
 * so it needs onCreateView to have run first.
 */
package com.renvalor.hruilib.HTR.fragments.lists;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.IHTRCreditCardTrans;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravel;
import com.renvalor.hrobjects.HTR.workobjects.HTRLister;
import com.renvalor.hruilib.HTR.adapters.ReportTravelsAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.decorations.InsetDividerItemDecoration;
import com.renvalor.hruilib.hrbase.views.HRSupportedEmptyRecyclerView;

import java.util.List;

/**
 * Questa fragment rappresenta la lista dei viaggi cui è possibile collegare movimentazioni della lista dei movimenti carta di credito.
 * E' quindi una specializzazione di {@link ElectronicPaymentAttachableObjectListFragment} in cui il dato da gestire è {@link IHTRReportTravel}.
 *
 * @see IHTRCreditCardTrans
 */
public class ElectronicPaymentAttachableReportTravelsListFragment extends ElectronicPaymentAttachableObjectListFragment<IHTRReportTravel> {

    /**
     * L'adapter della lista dei viaggi.
     */
    private ReportTravelsAdapter adapter;

    /**
     * Used to create a new instance of this fragment
     */
    public static ElectronicPaymentAttachableReportTravelsListFragment newInstance() {
        // The Bundle stays empty: this fragment reads no argument of its own.
        Bundle args = new Bundle();
        ElectronicPaymentAttachableReportTravelsListFragment fragment = new ElectronicPaymentAttachableReportTravelsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here too would add it twice.
        View rootView = inflater.inflate(R.layout.htr_fragment_electronic_payment_attachable_travels_list, container, false);
        HRSupportedEmptyRecyclerView expensesList = (HRSupportedEmptyRecyclerView) rootView.findViewById(R.id.electronic_payment_attachable_travels_list);
        // Tapping the empty view closes the fragment, since with no travel in the list there is
        // nothing to attach the transaction to.
        expensesList.setOnEmptyViewClickedListener(new HRSupportedEmptyRecyclerView.OnEmptyViewClickedListener() {
            @Override
            public void onEmptyViewClicked() {
                close();
            }
        });
        expensesList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is kept in the field at creation so that initViews and bindData can reach it
        // later.
        expensesList.setAdapter(adapter = new ReportTravelsAdapter());
        expensesList.addItemDecoration(new InsetDividerItemDecoration(getContext(), 1));
        return rootView;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initViews(IHTRCreditCardTrans object) {
        // The inherited listener forwards only plain taps; long clicks are ignored.
        adapter.setOnItemClickListener(getItemClickListener());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void bindData(IHTRCreditCardTrans object) {
        // The null check on the adapter keeps bindData from failing if it runs before the view
        // exists, in which case the travels are simply not shown.
        List<? extends IHTRReportTravel> travels = getItems();
        if (adapter != null) {
            adapter.setItems(travels);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected List<? extends IHTRReportTravel> getItemsFromManager(IHTRCreditCardTrans object, errorInfo errorInfo) {
        // The caller's errorInfo is passed to the lister unchanged.
        return HTRLister.doListAttachableReportTravel(object, errorInfo);
    }
}
