package com.renvalor.hruilib.HTR.fragments.lists;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.IHTRCreditCardTrans;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTRExpenseElectronicPayments;
import com.renvalor.hrobjects.HTR.workobjects.HTRFilter;
import com.renvalor.hrobjects.HTR.workobjects.HTRLister;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.HTR.activities.filters.ElectronicPaymentsFilterInfo;
import com.renvalor.hruilib.HTR.adapters.ElectronicPaymentsAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.AsyncJob;
import com.renvalor.hruilib.asyncjob.AsyncJobManager;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.decorations.InsetDividerItemDecoration;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.hruilib.hrbase.views.HRSupportedEmptyRecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Questa è la fragment da utilizzare quando si vuole presentare la lista delle movimentazioni carta di credito.
 */
public class ElectronicPaymentsListFragment extends HRFragment {

    /**
     * Tag per recuperare il modulo.
     */
    private static final String MODULE_TAG = "module";
    /**
     * Tag per recuperare il range di date per l'aggiornamento dei movimenti carta di credito.
     */
    private static final String LOAD_DEFAULT_DATE_RANGE_ARG = "defaultDateRangeTag";
    /**
     * Tag per recuperare le info con cui fare il filtering dei dati visualizzati.
     */
    private static final String LOAD_FILTER_INFO_ARG = "loadingDates";
    /**
     * La lista delle movimentazioni carta di credito.
     */
    private HRSupportedEmptyRecyclerView electronicPaymentsList;
    /**
     * L'adapter da utilizzare per la lista delle movimentazioni carta di credito.
     */
    private ElectronicPaymentsAdapter adapter;
    /**
     * L'oggetto che contiene i parametri con cui filtrare i movimenti della carta di credito.
     */
    private ElectronicPaymentsFilterInfo filterInfo;
    private AsyncJobManager<List<IHTRCreditCardTrans>> runningJobManager;
    /**
     * L'oggetto con le configurazioni del modulo.
     */
    private HRModuleConfigHTRExpenseElectronicPayments config;
    /**
     * Listener da notificare quando un movimento della carta di credito viene selezionato dalla lista.
     */
    private OnElectronicPaymentClickedListener onElectronicPaymentClickedListener;

    /**
     * Used to create a new instance of this fragment.
     */
    public static ElectronicPaymentsListFragment newInstance(ElectronicPaymentsFilterInfo filterInfo) {
        // The filter is stored in the arguments so that it is still available when the fragment is
        // recreated by the system.
        Bundle args = new Bundle();
        args.putParcelable(LOAD_FILTER_INFO_ARG, filterInfo);
        ElectronicPaymentsListFragment fragment = new ElectronicPaymentsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is used as the listener only if it implements the interface; otherwise clicks
        // are ignored.
        if (context instanceof OnElectronicPaymentClickedListener) {
            onElectronicPaymentClickedListener = (OnElectronicPaymentClickedListener) context;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state takes precedence over the arguments, so a filter changed through
        // setFilterInfo survives recreation.
        if (savedInstanceState != null) {
            filterInfo = savedInstanceState.getParcelable(LOAD_FILTER_INFO_ARG);
        } else if (getArguments() != null) {
            filterInfo = getArguments().getParcelable(LOAD_FILTER_INFO_ARG);
        }
        // The configuration is read on every creation and supplies the default download range used
        // by refreshData.
        config = (HRModuleConfigHTRExpenseElectronicPayments) AppConfiguration.getModel().getModule("PAYIMP").getModuleConfig();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The current filter is saved because it may differ from the one passed to newInstance.
        outState.putParcelable(LOAD_FILTER_INFO_ARG, filterInfo);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.htr_fragment_electronic_payments_list, container, false);
        electronicPaymentsList = (HRSupportedEmptyRecyclerView) rootView.findViewById(R.id.electronic_payments_list);
        adapter = new ElectronicPaymentsAdapter();
        electronicPaymentsList.setLayoutManager(new LinearLayoutManager(getContext()));
        electronicPaymentsList.addItemDecoration(new InsetDividerItemDecoration(getContext(), 1));
        electronicPaymentsList.setAdapter(adapter);
        return rootView;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is set here rather than in onCreateView, but it uses the adapter created
        // there.
        adapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<IHTRCreditCardTrans>() {
            @Override
            public void onItemClick(IHTRCreditCardTrans item) {
                if (onElectronicPaymentClickedListener != null) {
                    onElectronicPaymentClickedListener.onElectronicPaymentClicked(item);
                }
            }

            @Override
            public void onItemLongClick(IHTRCreditCardTrans item) {
                if (onElectronicPaymentClickedListener != null) {
                    onElectronicPaymentClickedListener.onElectronicPaymentLongClicked(item);
                }
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onStart() {
        super.onStart();
        // The data reload on every onStart, so returning to the screen shows current transactions.
        refreshData();
    }

    /**
     * Oggetto utilizzato per il caricamento dei movimenti.
     * @see AsyncJob
     * @see IHTRCreditCardTrans
     */
    private AsyncJob<List<IHTRCreditCardTrans>> electronicPaymentsLoader = new SimpleAsyncJob<List<IHTRCreditCardTrans>>() {
        @Override
        public List<IHTRCreditCardTrans> onExecuteInBackground(Bundle extra, errorInfo errInfo) {
            // The default range from the module configuration applies only when the filter sets no
            // date range of its own.
            IHRDateRange defaultDateRange = (IHRDateRange) extra.getParcelable(LOAD_DEFAULT_DATE_RANGE_ARG);
            String module = extra.getString(MODULE_TAG);
            ElectronicPaymentsFilterInfo loadingDates = extra.getParcelable(LOAD_FILTER_INFO_ARG);
            // A null filter produces no query; the null result then clears the list through
            // onNullResult.
            if (loadingDates != null) {
                HTRFilter filter = new HTRFilter(module, false);
                if (loadingDates.isDateRangeFilterSet()) {
                    filter.setDates(loadingDates.getDateRange());
                } else {
                    filter.setDates(defaultDateRange);
                }
                // With no card selected, the card list is cleared to null instead of being
                // restricted to a single card.
                if (loadingDates.getCreditCardHTRWrapper() != null) {
                    filter.setCreditCards(Collections.singletonList(loadingDates.getCreditCardHTRWrapper()));
                } else {
                    filter.setCreditCards(null);
                }
                // The to-link status flag is passed separately from the HTRFilter.
                return HTRLister.doListCreditCardTransactions(filter, loadingDates.isToLinkStatusFilterSet(), errInfo);
            }
            return null;
        }

        @Override
        public void onJobExecuted(List<IHTRCreditCardTrans> result) {
            adapter.setItems(result);
        }

        @Override
        public void onNullResult() {
            // The superclass handling runs first, then the visible list is emptied so stale rows
            // do not remain.
            super.onNullResult();
            adapter.clearItems();
        }
    };

    /**
     * Aggiorna i dati attraverso l'esecuzione del job.
     */
    public void refreshData() {
        // All inputs are copied into the bundle because the background job reads them only from
        // the bundle and not from fields.
        Bundle args = new Bundle();
        args.putString(MODULE_TAG, "PAYIMP");
        // This needs config, so it must run after onCreate; onStart meets that requirement.
        args.putParcelable(LOAD_DEFAULT_DATE_RANGE_ARG, config.getDownloadRange());
        args.putParcelable(LOAD_FILTER_INFO_ARG, filterInfo);

        errorInfo ei = new errorInfo();
        // The previous load is aborted, so only the latest one sets the items.
        if (runningJobManager != null) {
            runningJobManager.abort();
        }
        runningJobManager = createAsyncJobManager(args, electronicPaymentsLoader, ei);
        runningJobManager.execute();
    }

    /**
     * Aggiorna i dati con cui filtrare i movimenti della carta di credito.
     *
     * @param filterInfo i dati con cui filtrare i movimenti della carta di credito.
     */
    public void setFilterInfo(ElectronicPaymentsFilterInfo filterInfo) {
        this.filterInfo = filterInfo;
        // The arguments are updated as well so that the new filter survives recreation even when
        // no saved state is present.
        if (getArguments() != null) {
            getArguments().putParcelable(LOAD_FILTER_INFO_ARG, filterInfo);
        }
        // Changing the filter triggers an immediate reload.
        refreshData();
    }

    /**
     * Interfaccia da implementare per la ricezione di notifiche lungo il ciclo di vita di una movimentazione della lista.
     */
    public interface OnElectronicPaymentClickedListener {
        /**
         * Questo metodo verrà invocato quando il movimento viene selezionato dalla lista.
         *
         * @param item il movimento selezionato.
         */
        void onElectronicPaymentClicked(IHTRCreditCardTrans item);

        /**
         * Questo metodo verrà invocato quando il movimento viene selezionato con un long press dalla lista.
         *
         * @param item il movimento selezionato.
         */
        void onElectronicPaymentLongClicked(IHTRCreditCardTrans item);
    }
}
