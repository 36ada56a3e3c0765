package com.renvalor.hruilib.HTR.fragments.lists;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelBO;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTR;
import com.renvalor.hrobjects.HTR.workobjects.HTRFilter;
import com.renvalor.hrobjects.HTR.workobjects.HTRLister;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.HTR.activities.filters.TravelsFilterInfo;
import com.renvalor.hruilib.HTR.adapters.TravelsListAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.AsyncJob;
import com.renvalor.hruilib.asyncjob.AsyncJobManager;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.decorations.InsetDividerItemDecoration;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.hruilib.hrbase.adapters.selectableadapter.SelectableRecyclerAdapter;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.hruilib.hrbase.views.HRSupportedEmptyRecyclerView;
import com.renvalor.zcontrolslib.views.DefaultEmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base list of travels. Subclasses choose whether the list shows approver or personal travels,
 * whether multi-selection is allowed and what the empty view shows. Callbacks reach the host only
 * if its Context implements the listener interfaces.
 */
public abstract class TravelsListFragment extends HRFragment {

    private static final String FILTER_INFO_TAG = "filterInfo";
    private static final String MODULE_TAG = "module";
    private static final String DEFAULT_DATES_TAG = "dates";

    /**
     * Interface delle callbacks usate dal fragment.
     */
    public interface OnTravelClickedListener {

        /**
         * Viene chiamato quando viene cliccato un item della lista.
         * @param travel - travel cliccato.
         */
        void onTravelClicked(IHTRTravelBO travel);

        /**
         * Viene chiamato quando avviene il click prolungato di un item della lista.
         * @param travel - travel premuto.
         */
        void onTravelLongClick(IHTRTravelBO travel);

        /**
         * Viene chiamato quando viene cliccato la empty view della lista.
         */
        void onEmptyTravelsListClicked();
    }

    /**
     * Interface delle callbacks utilizzate quando il fragment entra
     * o esce dalla modalità di selezione.
     */
    public interface OnSelectionModeChangedListener {
        /**
         * Viene chiamato quando il fragment entra o esce dalla modalità di seleziona.
         *
         * @param isSelectionModeEnabled - true se la modalità di selezione è stata
         *      abilitata, altrimenti false.
         */
        void onSelectionModeChanged(boolean isSelectionModeEnabled);
    }

    /**
     * Interface delle callbacks relative ai cambiamenti nella selezione della lista.
     */
    public interface OnSelectionChangedListener {
        /**
         * Viene chiamato quando un item della lista viene selezionato.
         *
         * @param item - item selezionato
         * @param index - indice della posizione dell'item.
         */
        void onItemSelected(IHTRTravelBO item, int index);

        /**
         * Viene chiamato quando un item della lista viene deselezionato.
         *
         * @param item - item deselezionato.
         * @param index - indice della posizione dell'item.
         */
        void onItemDeselected(IHTRTravelBO item, int index);

        /**
         * Viene chiamato quando la selezione è cambiata. Dentro a
         * tal callback, ci rimangono solo gli item effettivamente
         * selezionati.
         *
         * @param newSelection - nuova selezione degli item.
         */
        void onSelectionChanged(List<IHTRTravelBO> newSelection);
    }

    private TravelsFilterInfo filterInfo;
    private HRSupportedEmptyRecyclerView travelsListView;
    private DefaultEmptyView emptyTravelsListView;
    private TravelsListAdapter adapter;

    private OnTravelClickedListener onTravelClickedListener;
    private OnSelectionModeChangedListener onSelectionModeChangedListener;
    private OnSelectionChangedListener onSelectionChangedListener;

    private HRModuleConfigHTR config;
    private AsyncJobManager<List<IHTRTravelBO>> runningJobManager;

    /**
     * Utilizzato per settare o meno la modalità di selezione del
     * fragment.
     *
     * @param selectionModeEnabled
     *      true per abilitare la modalità di selezione del fragment,
     *      altrimenti false.
     */
    public void setSelectionMode(boolean selectionModeEnabled) {
        // Both branches require onViewCreated to have run, since adapter is null before that.
        if(selectionModeEnabled) {
            adapter.startSelectionMode();
        } else {
            adapter.endSelectionMode();
        }
    }

    /**
     * Costruisce gli argomenti di base del fragment con le informazioni di filtro.
     *
     * @param filterInfo - informazioni di filtro.
     * @return bundle degli argomenti.
     */
    protected static Bundle newBaseArgs(TravelsFilterInfo filterInfo) {
        Bundle args = new Bundle();
        args.putParcelable(FILTER_INFO_TAG, filterInfo);
        return args;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each listener is optional; those the host does not implement stay null and their events
        // are dropped.
        if(context instanceof OnTravelClickedListener) {
            onTravelClickedListener = (OnTravelClickedListener) context;
        }
        if(context instanceof OnSelectionModeChangedListener) {
            onSelectionModeChangedListener = (OnSelectionModeChangedListener) context;
        }
        if(context instanceof OnSelectionChangedListener) {
            onSelectionChangedListener = (OnSelectionChangedListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved state takes priority over the arguments. onSaveInstanceState is not overridden
        // here, so this branch finds a value only if another class writes it under the same key.
        if(savedInstanceState != null && savedInstanceState.containsKey(FILTER_INFO_TAG)) {
            filterInfo = savedInstanceState.getParcelable(FILTER_INFO_TAG);
        } else if(getArguments() != null) {
            filterInfo = getArguments().getParcelable(FILTER_INFO_TAG);
        }
        // Assumes a "TRAVEL" module is present and its config is an HRModuleConfigHTR; otherwise
        // this throws.
        config = (HRModuleConfigHTR) AppConfiguration.getModel().getModule("TRAVEL").getModuleConfig();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.htr_fragment_travels_list, container, false);
        travelsListView = fragmentView.findViewById(R.id.travels_list);
        // Divider between rows; the item decoration is added once per view creation.
        travelsListView.addItemDecoration(new InsetDividerItemDecoration(getContext(), 1));
        travelsListView.setLayoutManager(new LinearLayoutManager(getContext()));
        emptyTravelsListView = fragmentView.findViewById(R.id.empty_travels_list_view);
        // Subclass values are read here, so they must be available once the fragment is attached
        // to a Context.
        emptyTravelsListView.setImage(getEmptyViewImage());
        emptyTravelsListView.setTitle(getEmptyViewMessage());
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        travelsListView.setOnEmptyViewClickedListener(new HRSupportedEmptyRecyclerView.OnEmptyViewClickedListener() {
            @Override
            public void onEmptyViewClicked() {
                if(onTravelClickedListener != null) {
                    onTravelClickedListener.onEmptyTravelsListClicked();
                }
            }
        });

        // The adapter is rebuilt on every view creation, so an earlier selection is not carried
        // over when the view is recreated.
        adapter = new TravelsListAdapter();
        adapter.setSelectionModeActivable(allowMultiSelection());
        adapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<IHTRTravelBO>() {
            @Override
            public void onItemClick(IHTRTravelBO item) {
                if(onTravelClickedListener != null) {
                    onTravelClickedListener.onTravelClicked(item);
                }
            }

            @Override
            public void onItemLongClick(IHTRTravelBO item) {
                if(onTravelClickedListener != null) {
                    onTravelClickedListener.onTravelLongClick(item);
                }
            }
        });
        adapter.setSelectionTrackerListener(new SelectableRecyclerAdapter.SelectionTrackerListener<IHTRTravelBO>() {
            @Override
            public void onItemSelected(IHTRTravelBO item, int position, int realIndex) {
                if(onSelectionChangedListener != null) {
                    onSelectionChangedListener.onItemSelected(item, realIndex);
                }
            }

            @Override
            public void onItemDeselected(IHTRTravelBO item, int position, int realIndex) {
                if(onSelectionChangedListener != null) {
                    onSelectionChangedListener.onItemDeselected(item, realIndex);
                }
            }

            @Override
            public void onSelectionChanged(List<IHTRTravelBO> selectedTravels) {
                if(onSelectionChangedListener != null) {
                    onSelectionChangedListener.onSelectionChanged(selectedTravels);
                }
            }
        });
        adapter.setOnSelectionModeListener(new SelectableRecyclerAdapter.OnSelectionModeListener() {
            @Override
            public void onSelectionModeChanged(boolean isSelectionModeEnabled) {
                if(onSelectionModeChangedListener != null) {
                    onSelectionModeChangedListener.onSelectionModeChanged(isSelectionModeEnabled);
                }
            }
        });
        travelsListView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Data is reloaded every time the fragment becomes visible, not only on the first
        // creation.
        refreshData();
    }

    @Override
    public void onStop() {
        super.onStop();
        if(runningJobManager != null) {
            // Aborting keeps a job started before the stop from delivering results after it; the
            // next onStart starts a new one.
            runningJobManager.abort();
        }
    }

    /**
     * Refresha la lista andando a prendere le nuove informazioni.
     */
    public void refreshData() {
        // Without this guard, calls before attachment (for example from setFilterInfo) would run
        // with a null config and no Context.
        if(isAdded()) {
            errorInfo err = new errorInfo();
            Bundle bundle = new Bundle();
            bundle.putParcelable(FILTER_INFO_TAG, filterInfo);
            // Fallback range used by the loader when the filter has no date range.
            bundle.putParcelable(DEFAULT_DATES_TAG, config.getDownloadRange());
            bundle.putString(MODULE_TAG, "TRAVEL");
            // Each call aborts the previous manager before replacing the reference, so only the
            // latest load sets the items.
            if(runningJobManager != null) {
                runningJobManager.abort();
            }
            runningJobManager = createAsyncJobManager(bundle, travelsLoader, err);
            runningJobManager.execute();
        }
    }

    /**
     * Ritorna la lista degli item selezionati.
     *
     * @return selezione degli item. Ritorna una lista vuota se la lista
     * non è ancora stata creata.
     */
    public List<IHTRTravelBO> getSelectedItems() {
        // Before onViewCreated, an empty list is returned instead of null.
        if(adapter != null) {
            return adapter.getSelectedItems();
        }
        return new ArrayList<>();
    }

    /**
     * Utilizzato per settare nuove informazioni di filtro.
     *
     * @param filterInfo - nuove informazioni di filtro da utilizzare
     *      per la ricerca.
     */
    public void setFilterInfo(TravelsFilterInfo filterInfo) {
        this.filterInfo = filterInfo;
        if(getArguments() != null) {
            // Writing into the arguments means a recreated fragment (with no saved state) starts
            // again with the latest filter.
            getArguments().putParcelable(FILTER_INFO_TAG, filterInfo);
        }
        refreshData();
    }

    /**
     * Viene utilizzata per costruire l'AsyncJob che si occuperà
     * di scaricare in background i travels da visualizzare.
     */
    private AsyncJob<List<IHTRTravelBO>> travelsLoader = new SimpleAsyncJob<List<IHTRTravelBO>>() {
        @Override
        public List<IHTRTravelBO> onExecuteInBackground(Bundle bundle, errorInfo errorInfo) {
            String moduleName = bundle.getString(MODULE_TAG);
            TravelsFilterInfo filterInfo = bundle.getParcelable(FILTER_INFO_TAG);
            IHRDateRange defaultRange = bundle.getParcelable(DEFAULT_DATES_TAG);
            // With no filter info nothing is fetched, and null is returned to onJobExecuted.
            if(filterInfo != null) {
                HTRFilter filter = new HTRFilter(moduleName, isApprover());
                if(filterInfo.isDateRangeFilterSet()) {
                    filter.setDates(filterInfo.getDateRange());
                } else {
                    // When the filter leaves the dates unset, the configured download range
                    // applies.
                    filter.setDates(defaultRange);
                }
                if(filterInfo.isWithTravelServicesFilterSet()) {
                    filter.setWithTravelServices(filterInfo.isWithTravelServices());
                } else {
                    // An unset flag is sent as false, never left at the HTRFilter default.
                    filter.setWithTravelServices(false);
                }
                if(filterInfo.isWithCashAdvancesRefundFilterSet()) {
                    filter.setWithCashAdvancesRefund(filterInfo.isWithCashAdvancesRefund());
                } else {
                    filter.setWithCashAdvancesRefund(false);
                }
                // Needs a Context. getContext() here is called from the background thread and can
                // be null if the fragment has been detached in the meantime.
                filter.setRequestStatusFilter(filterInfo.toRequestStatusFilter(TravelsListFragment.this.getContext()));
                // The value 5 is passed to the lister as-is.
                return HTRLister.doListTravelBO(filter, 5, errorInfo);
            }
            return null;
        }

        @Override
        public void onJobExecuted(List<IHTRTravelBO> travels) {
            // The adapter is null if the view has not been created yet; the result is then
            // dropped.
            if(adapter != null) {
                adapter.setItems(travels);
            }
        }
    };

    /**
     * Funzione utilizzata per dire se il fragment deve permettere
     * la selezione multipla oppure deve essere selezionabile un
     * solo item alla volta.
     *
     * @return true per consentire la modalità di selezione multipla, altrimenti
     *      false.
     */
    protected abstract boolean allowMultiSelection();

    /**
     * Funzione utilizzata per gestire quando lista che sta
     * visualizzando le pratiche da approvare o le pratiche personali.
     *
     * @return true per segnalare che la lista sta venendo utilizzata
     *      per visualizzare le pratiche di cui l'utente è approvatore,
     *      altrimenti false.
     */
    protected abstract boolean isApprover();

    /**
     * Utilizzata per ottenere il messaggio da visualizzare nella
     * empty view quando la lista delle pratiche è vuote.
     *
     * @return messaggio da visualizzare. Può essere null se non si
     *      vuole visualizzare no nessun messaggio.
     */
    protected abstract String getEmptyViewMessage();

    /**
     * Utilizzata per ottenere l'immagine da visualizzare nella
     * empty view quando la lista delle pratiche è vuote.
     *
     * @return immagine da visualizzare. Può essere null se non si
     *      vuole visualizzare un'immagine.
     */
    protected abstract Drawable getEmptyViewImage();
}
