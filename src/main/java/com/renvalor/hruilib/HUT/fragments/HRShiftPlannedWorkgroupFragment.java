package com.renvalor.hruilib.HUT.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HUT.IHRPlanningEvent;
import com.renvalor.hrobjects.HUT.HRModuleConfigHUT;
import com.renvalor.hrobjects.HUT.HRPlanningEventsLister;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.HUT.adapters.PlannedEventsRecyclerAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.hruilib.hrbase.views.HRSupportedEmptyRecyclerView;

import java.util.List;

/**
 * Fragment listing the planned events of one shift's workgroup. The shift id comes from the
 * arguments on first creation and from saved state afterwards, and the list loads in onStart or,
 * in detail mode, when the shift changes.
 */
public class HRShiftPlannedWorkgroupFragment extends HRFragment {

    // controls
    private HRSupportedEmptyRecyclerView plannedEventsList;

    // adapters
    private PlannedEventsRecyclerAdapter adapter;

    // data
    private String shiftUUID; // riferimento allo shift al quale e' collegato il fragment

    // interfaces
    private OnLoadingOperatorsListener listener; // listener da notificare per eventi sul caricamento dell'elenco

    // TAG che rappresenta l'id dello shift del quale visualizzare gli operatori
    private static final String SHIFT_ID_TAG = "shiftUUID";

    // TAG che rappresenta la data senza shift
    private static final String NO_SHIFT_DATE = "noShiftDate";

    /**
     * Empty id meaning "no shift selected". loadOperatorsData treats it like null and shows the
     * no-shift message instead of loading.
     */
    public static final String NO_SHIFT_ID = "";

    // *********************************************************************************************
    // geters and seters
    // *********************************************************************************************
    public int getPersonsNumber() {
        // Zero until onViewCreated has built the adapter, so callers can ask before the view
        // exists.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    public void setNoShiftDate(IHRDate noShiftDate) {
        this.noShiftDate = noShiftDate;
    }

    /**
     * Only saved and restored through instance state, never through the arguments, so it must be
     * set again on a fresh instance.
     */
    private IHRDate noShiftDate;



    /**
     * Keeps the field and the arguments in step. onCreate reads the arguments when there is no
     * saved state, so a recreated fragment picks up the latest shift.
     */
    public void setShiftUUID(String shiftUUID) {
        this.shiftUUID = shiftUUID;

        // aggiorno gli arguments (per avere il nuovo valore se il fragment è stato ricreato dopo un
        // evento di rotazione schermo)
        if (getArguments() != null) {
            getArguments().putString(SHIFT_ID_TAG, shiftUUID);
        }

        // aggiorno l'elenco solo se il fragment è in dual panel, altrimenti l'elenco sarà aggiornato
        // quando il fragment viene visualizzato
        if (hasDetailBehaviour()) {
            // In single-panel mode loading is left to onStart, which avoids a load before the view
            // and adapter exist.
            loadData();
        }
    }

    /**
     * Chooses between the on-demand download and a direct load. When the SCHEDAPP module config is
     * missing, nothing is loaded at all.
     */
    private void loadData(){

        //Recupero l'impostazione del ModuleConfig per saber se attivo o no l'utilizzo del download degli operatori on demand
        HRModuleConfigHUT schedappModuleConfig = (HRModuleConfigHUT) AppConfiguration.
                getModel().
                getModule("SCHEDAPP").
                getModuleConfig();

        if(schedappModuleConfig != null){
            if(schedappModuleConfig.hasGroupCalendarsDownloadOnDemand()){
                if(this.listener != null){
                    // With on-demand download the host activity gets the request and is expected
                    // to call refreshData once calendars are available. The date may be null if
                    // never set.
                    listener.onGroupCalendarsDownloadOnDemandRequested(this.noShiftDate, false);
                }
            }else{
                this.loadOperatorsData();
            }
        }
    }

    // *********************************************************************************************
    // Factories
    // *********************************************************************************************

    public static HRShiftPlannedWorkgroupFragment newInstance(){
        // Creates a fragment with no shift, which shows the no-shift empty message until
        // setShiftUUID is called.
        return newInstance(NO_SHIFT_ID);
    }

    public static HRShiftPlannedWorkgroupFragment newInstance(String planningEventID){
        HRShiftPlannedWorkgroupFragment fragment = new HRShiftPlannedWorkgroupFragment();

        // settaggio dei parametri
        Bundle args = new Bundle();
        args.putString(SHIFT_ID_TAG, planningEventID);
        fragment.setArguments(args);

        return fragment;
    }


    // *********************************************************************************************
    // Ciclo di vita del fragment
    // *********************************************************************************************
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state wins over the arguments because setShiftUUID may have changed the shift
        // after creation.
        if (savedInstanceState != null) {
            shiftUUID = savedInstanceState.getString(SHIFT_ID_TAG);
            noShiftDate = savedInstanceState.getParcelable(NO_SHIFT_DATE);
        } else if (getArguments() != null) {
            shiftUUID = getArguments().getString(SHIFT_ID_TAG);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stored as Serializable but read back with getString. This works because String is
        // Serializable.
        outState.putSerializable(SHIFT_ID_TAG, shiftUUID);
        outState.putParcelable(NO_SHIFT_DATE, noShiftDate);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.hut_fragment_planned_workgroup, container, false);

        // ricerca dei controlli
        plannedEventsList = (HRSupportedEmptyRecyclerView)rootView.findViewById(R.id.planned_events_list);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // composizione del layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        plannedEventsList.setLayoutManager(layoutManager);

        // creazione e aggancio dell'adapter
        adapter = new PlannedEventsRecyclerAdapter();
        plannedEventsList.setAdapter(adapter);
    }

    @Override
    public void onStart(){
        super.onStart();
        // Reloads every time the fragment becomes visible, so data is fresh after returning from
        // other screens.
        loadData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // prelevo il listener
        if (context instanceof OnLoadingOperatorsListener) {
            // The listener is set only if the host activity implements the interface; otherwise
            // events go nowhere.
            listener = (OnLoadingOperatorsListener) context;
        }
    }

    @Override
    public String getActivityTitleOverride(Context appContext) {
        return appContext.getString(R.string.shift_workgroup_persons);
    }


    /**
     * Skips the on-demand check and loads directly, and only while attached, because getString
     * needs a context.
     */
    public void refreshData(){
        if(this.isAdded()){
            this.loadOperatorsData();
        }
    }


    // *********************************************************************************************
    // Caricamento elenco operatori dello shift
    // *********************************************************************************************
    /**
     * Carica i dati degli operatori.
     */
    private void loadOperatorsData() {
        // controllo che lo shift sia stato impostato
        if (shiftUUID == null || shiftUUID.equals(NO_SHIFT_ID)) {
            // Both views are needed to show the no-shift state. Before onViewCreated this returns
            // without changing anything.
            if (plannedEventsList != null && adapter != null) {
                plannedEventsList.setEmptyViewMessage(getString(R.string.no_shift_in_day));
                adapter.clearItems();
            }
            return;
        }

        // impostazione del messaggio di elenco vuoto
        if (plannedEventsList != null) {
            plannedEventsList.setEmptyViewMessage(getString(R.string.not_exists_person_in_shift_workgroup));
        }

        Bundle jobParams = new Bundle();
        // The id is passed through the job bundle rather than read from the field, so a later
        // setShiftUUID cannot change a query that is already running.
        jobParams.putString(SHIFT_ID_TAG, shiftUUID);

        errorInfo error = new errorInfo();

        createAsyncJobManager(jobParams, new SimpleAsyncJob<List<? extends IHRPlanningEvent>>() {
            @Override
            public List<? extends IHRPlanningEvent> onExecuteInBackground(Bundle params, errorInfo error) {
                // Falls back to NO_SHIFT_ID only if the key is missing, which cannot happen since
                // it was put just above.
                return HRPlanningEventsLister.getEvents_Shift_Workgroup(params.getString(SHIFT_ID_TAG, NO_SHIFT_ID), error);
            }

            @Override
            public void onJobExecuted(List<? extends IHRPlanningEvent> data) {
                if (adapter != null) {
                    // The listener is notified after the adapter is filled, so getPersonsNumber
                    // already shows the new count.
                    adapter.setItems(data);
                }
                if (listener != null) {
                    listener.onLoadingOperators();
                }
            }
        }, error).execute();
    }

    // *********************************************************************************************
    // Elementi dell'interfaccia (per l'activity padre)
    // *********************************************************************************************

    /**
     * Interfaccia con la quale vengono notificati gli eventi relativi al caricamento dell'elenco degli
     * operatori.
     *
     */
    public interface OnLoadingOperatorsListener {
        /**
         * Evento relativo al caricamento dell'elenco degli operatori. In questo evento, l'activity deve
         * aggiornare i dati relativi agli operatori della struttura.
         */
        void onLoadingOperators();

        /**
         * hasToRecalc is always false from this fragment.
         */
        void onGroupCalendarsDownloadOnDemandRequested(IHRDate date, boolean hasToRecalc);
    }
}
