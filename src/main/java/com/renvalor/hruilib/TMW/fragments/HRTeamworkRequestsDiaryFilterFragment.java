package com.renvalor.hruilib.TMW.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRWorkflowGroupInfo;
import com.renvalor.hrobjects.GTL.FilterableRequestStatus;
import com.renvalor.hrobjects.GTL.HREntitiesWorkflowGroups;
import com.renvalor.hrobjects.GTL.HREntity;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL_TMW;
import com.renvalor.hrobjects.GTL.HRRequestGTL;
import com.renvalor.hrobjects.GTL.HRRequestTMWFilter;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.dialogs.HRTeamworkRequestDatePickerDialog;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.zcontrolslib.dialogs.FilterableItemSearchDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment rappresentante la barra di filtri del diario delle richieste Teamwork.
 */
public class HRTeamworkRequestsDiaryFilterFragment extends HRFragment {

    /**
     * Tag del dialog utilizzato per la scelta dello status.
     */
    private static final String TMW_REQUEST_STATUS_DIALOG = "requestStatusDialog";
    /**
     * Tag del dialog utilizzato per la scelta dell'entita.
     */
    private static final String TMW_REQUEST_ENTITIES_DIALOG = "entitiesDialog";
    /**
     * Tag del dialog utilizzato per la scelta del range di date.
     */
    private static final String TMW_REQUEST_DATE_PICKER_DIALOG = "teamworkRequestDatePicker";
    /**
     * Tag del dialog utilizzato per la scelta del workflow group.
     */
    private static final String TMW_REQUEST_WF_GROUPS_DIALOG = "workflowGroupsDialog";
    /**
     * key utilizzata per il salvataggio del filter in memoria.
     */
    private static final String FILTER_TAG = "filter";

    /**
     * Layout che permette l´inserimento della data.
     */
    private TextInputLayout filterDateRangeLayout;                                                  //Layout che permette l´inserimento della data
    /**
     * Layout di del campo di testo utilizzato per la scelta dello status
     */
    private TextInputLayout filterRequestStatusLayout;                                              //Layout di del campo di testo utilizzato per la scelta dello status
    /**
     * Layout di del campo di testo utilizzato per la scelta dell´entita.
     */
    private TextInputLayout filterMainEntityLayout;                                                 //Layout di del campo di testo utilizzato per la scelta dell´entita
    /**
     * Layout di del campo di testo utilizzato per la scelta del workflow group.
     */
    private TextInputLayout filterGroupLayout;                                                      //Layout di del campo di testo utilizzato per la scelta del workflow group

    /**
     * Campo di testo utilizzato per la scelta della date range.
     */
    private TextInputEditText filterDateRange;                                                      //Selezione del range di date
    /**
     * Campo di testo utilizzato per la scelta dello status
     */
    private TextInputEditText filterRequestStatus;                                                  //Campo di testo utilizzato per la scelta dello status
    /**
     * Campo di testo utilizzato per la scelta dell´entita.
     */
    private TextInputEditText filterMainEntity;                                                     //Campo di testo utilizzato per la scelta dell´entita
    /**
     * Campo di testo utilizzato per la scelta del workflow group.
     */
    private TextInputEditText filterGroups;                                                         //Campo di testo utilizzato per la scelta del workflow group

    /**
     * Listener utilizzato per notificare alla view la presenza di un nuovo {@link #filter}.
     */
    private OnFilterChangeListener listener;                                                        //Listener utilizzato per notificare alla view la presenza di un nuovo filter
    /**
     * Filtro corrente
     */
    private HRRequestTMWFilter filter;                                                              //Filtro corrente

    /**
     * Default date range
     */
    private IHRDateRange defaultRange;                                                              //Default date range

    /**
     * Configurazione TMW.
     */
    private HRModuleConfigGTL_TMW tmwConfig;                                                        //Configurazione TMW

    /**
     * Lista di workflow groups
     */
    private List<IHRWorkflowGroupInfo> groups;                                                      //Lista di workflow groups
    /**
     * Lista delle entita dell´utente.
     */
    private List<IHREntity> mainEntities;                                                           //Lista delle entita dell´utente

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teamwork_requests_diary_filter, container, false);
        filterDateRangeLayout = view.findViewById(R.id.date_range_filter_layout);
        filterMainEntityLayout = view.findViewById(R.id.main_entity_filter_layout);

        filterDateRange = view.findViewById(R.id.date_range_filter);
        filterRequestStatus = view.findViewById(R.id.request_status_filter);
        filterMainEntity = view.findViewById(R.id.main_entity_filter);
        filterGroups = view.findViewById(R.id.group_filter);
        filterRequestStatusLayout = view.findViewById(R.id.request_status_filter_layout);
        filterGroupLayout = view.findViewById(R.id.group_filter_layout);



        // The module is looked up by the "TMWAPP" key and its config is cast to
        // HRModuleConfigGTL_TMW; any other config type throws ClassCastException here.
        tmwConfig = (HRModuleConfigGTL_TMW) AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig();

        HRDate now = HRDate.today();
        // The default window is derived from today and the configured diary request duration. It
        // is reused as the initial filter range and as the comparison value when a new range is
        // saved.
        defaultRange = HRRequestGTL.getRequestWindowByDate(now, tmwConfig.getCommonConfigTMW().getDiaryRequestDuration());
        filterDateRange.setText(defaultRange.toString(getContext(), R.string.request_date_range_format));
        filterDateRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFilterClick(view, filterDateRange.getId());
            }
        });
        // A null key listener keeps the field from being edited by typing, so the value can only
        // come from the dialog opened on click.
        filterDateRange.setKeyListener(null);
        filterDateRangeLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFilterClick(v, filterDateRange.getId());
            }
        });

        filterRequestStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFilterClick(view, filterRequestStatus.getId());
            }
        });

        filterRequestStatusLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFilterClick(v, filterRequestStatus.getId());
            }
        });

        filterRequestStatus.setKeyListener(null);

        // The entity field's label comes from configuration, and the same text titles the entity
        // dialog.
        filterMainEntityLayout.setHint(tmwConfig.getMainEntityDescription());
        filterMainEntity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFilterClick(view, filterMainEntity.getId());
            }
        });
        filterMainEntity.setKeyListener(null);
        filterMainEntityLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFilterClick(v, filterMainEntity.getId());
            }
        });

        filterGroups.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFilterClick(view, filterGroups.getId());
            }
        });
        // setOnKeyListener(null) removes a key event callback rather than the KeyListener, so
        // unlike the other fields this one is still editable by typing.
        filterGroups.setOnKeyListener(null);
        filterGroupLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFilterClick(v, filterGroups.getId());
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new filter is built on every view creation, holding only the default date range, so a
        // filter restored in onRestoreMemoryData is replaced here whenever the view is recreated.
        filter = new HRRequestTMWFilter();
        filter.setDateRange(defaultRange);
        // The first notification lets the host load data with the default range before the user
        // touches any filter.
        if (listener != null) {
            listener.onFilterChanged(filter);
        }
        // The lists arrive asynchronously. Until onPostExecute runs, mainEntities and groups are
        // null, and the entity and group dialogs receive null item lists.
        loadFilterLists();
    }

    /**
     * {@inheritDoc}
     * Impila l´attuale {@link #filter} in memoria.
     * @param memoryBundle gestore di stati.
     */
    @Override
    protected void onSaveMemoryData(MemoryBundle memoryBundle) {
        super.onSaveMemoryData(memoryBundle);
        // The whole filter object is stored under FILTER_TAG. It is read back with a cast in
        // onRestoreMemoryData, so the stored type must stay HRRequestTMWFilter.
        memoryBundle.put(FILTER_TAG, filter);
    }

    /**
     * {@inheritDoc}
     * Ripristina l´attuale {@link #filter} dalla memoria.
     * @param memoryBundle gestore di stati.
     */
    @Override
    protected void onRestoreMemoryData(MemoryBundle memoryBundle) {
        super.onRestoreMemoryData(memoryBundle);
        // A missing key yields whatever memoryBundle.get returns for it, and the cast accepts
        // null.
        filter = (HRRequestTMWFilter)memoryBundle.get(FILTER_TAG);
    }

    /**
     * Metodo chiamato quando si preme su uno dei filtri.
     * Apre il dialog di selezione corrispondente al filtro premuto.
     * @param view view su cui si e cliccato.
     * @param id Id della view su cui si e cliccato.
     */
    public void onFilterClick(View view, int id) {

        // Each branch builds a fresh dialog on every click, so list contents and the current
        // filter are read at click time, not at view creation.
        if (id == R.id.date_range_filter) {
            final HRTeamworkRequestDatePickerDialog datePickerDialog = HRTeamworkRequestDatePickerDialog.newInstance();
            datePickerDialog.setSelectedDateRange(filter.getDateRange());
            datePickerDialog.setOnDateSelectedListener(new HRTeamworkRequestDatePickerDialog.OnDateSelectedListener() {

                @Override
                public void onSaveDialog(IHRDateRange dateRange) {
                    // The new range is applied when no range is set yet, or when its default
                    // toString differs from the default range formatted with R.string.dates. A
                    // range whose text matches that formatted default leaves the filter and the
                    // field untouched.
                    if ( (filter.getDateRange() == null) || !dateRange.toString().equals(defaultRange.toString(getContext(), R.string.dates))) {
                        filter.setDateRange(dateRange);
                        filterDateRange.setText(dateRange.toString(getContext(), R.string.request_date_range_format));
                        // listener is dereferenced without a null check, unlike in onViewCreated,
                        // so a listener must be set before the user can open a dialog.
                        listener.onFilterChanged(filter);
                    }
                }

                @Override
                public void onClearFilter() {
                    // Clearing only re-notifies the listener with the filter as it stands; the
                    // date range and the text field are not reset here.
                    listener.onFilterChanged(filter);
                }
            });
            // The date dialog goes to the activity's fragment manager, while the other dialogs use
            // the child fragment manager of this fragment.
            datePickerDialog.show(getActivity().getSupportFragmentManager(), TMW_REQUEST_DATE_PICKER_DIALOG);
        } else if (id == R.id.request_status_filter) {
            FilterableItemSearchDialogFragment statusDialog = FilterableItemSearchDialogFragment.newInstance(getContext().getString(R.string.teamwork_filter_select_status));
            // Choosing "all" sets the status to null, meaning no status constraint, and puts the
            // hint text back into the field instead of clearing it.
            statusDialog.setAllowNoSelection(true, getContext().getString(R.string.teamwork_filter_status_all_selected), new FilterableItemSearchDialogFragment.OnNoSelectionItemListener() {
                @Override
                public void onNoSelection() {
                    filter.setRequestStatus(null);
                    filterRequestStatus.setText(R.string.teamwork_requests_filter_status_hint);
                    listener.onFilterChanged(filter);

                }
            });
            // The status choices are a fixed list in this order. LocalDraft alone is given an
            // explicit label, and the others rely on FilterableRequestStatus for their
            // description.
            List<IFilterableItem> statusList = new ArrayList<>();
            statusList.add(new FilterableRequestStatus(getContext(), IHRRequest.RequestStatus.LocalDraft, getContext().getString(R.string.teamwork_filter_local_draft)));
            statusList.add(new FilterableRequestStatus(getContext(), IHRRequest.RequestStatus.ServerDraft));
            statusList.add(new FilterableRequestStatus(getContext(), IHRRequest.RequestStatus.Pending));
            statusList.add(new FilterableRequestStatus(getContext(), IHRRequest.RequestStatus.Approved));
            statusList.add(new FilterableRequestStatus(getContext(), IHRRequest.RequestStatus.Rejected));
            statusList.add(new FilterableRequestStatus(getContext(), IHRRequest.RequestStatus.Canceled));
            statusDialog.setFilterableItems(statusList);
            statusDialog.setItemSelectedListener(new FilterableItemSearchDialogFragment.OnItemSelectedListener() {
                @Override
                public void onItemSelected(IFilterableItem iFilterableItem) {
                    // The items come from statusList, so the cast to FilterableRequestStatus
                    // always holds.
                    filter.setRequestStatus(((FilterableRequestStatus) iFilterableItem).getStatus());
                    filterRequestStatus.setText(((FilterableRequestStatus) iFilterableItem).getDescription());
                    listener.onFilterChanged(filter);
                }

                @Override
                public void onDialogDismissed() {

                }
            });
            statusDialog.show(getChildFragmentManager(), TMW_REQUEST_STATUS_DIALOG);
        } else if (id == R.id.main_entity_filter) {
            FilterableItemSearchDialogFragment entitiesDialog = FilterableItemSearchDialogFragment.newInstance(tmwConfig.getMainEntityDescription());
            entitiesDialog.setAllowNoSelection(true, getContext().getString(R.string.teamwork_filter_entity_all_selected), new FilterableItemSearchDialogFragment.OnNoSelectionItemListener() {
                @Override
                public void onNoSelection() {
                    // A null main entity means no entity constraint, and the field text is emptied
                    // so the layout hint shows again.
                    filter.setMainEntity(null);
                    filterMainEntity.setText(null);
                    listener.onFilterChanged(filter);

                }
            });
            entitiesDialog.setFilterableItems(mainEntities);
            entitiesDialog.setItemSelectedListener(new FilterableItemSearchDialogFragment.OnItemSelectedListener() {
                @Override
                public void onItemSelected(IFilterableItem iFilterableItem) {
                    // Items come from mainEntities, so each one is expected to be both an
                    // IFilterableItem and an IHREntity.
                    filter.setMainEntity((IHREntity) iFilterableItem);
                    filterMainEntity.setText(((IHREntity) iFilterableItem).getEntityDescription());
                    listener.onFilterChanged(filter);
                }

                @Override
                public void onDialogDismissed() {

                }
            });
            entitiesDialog.show(getChildFragmentManager(), TMW_REQUEST_ENTITIES_DIALOG);
        }
        else if (id == R.id.group_filter) {
            FilterableItemSearchDialogFragment groupsDialog = FilterableItemSearchDialogFragment.newInstance(getContext().getString(R.string.teamwork_request_workgroup));
            groupsDialog.setAllowNoSelection(true, getContext().getString(R.string.teamwork_filter_workgroups_all_selected), new FilterableItemSearchDialogFragment.OnNoSelectionItemListener() {
                @Override
                public void onNoSelection() {
                    // A null workgroup ident means no workgroup constraint.
                    filter.setWorkGroupIdent(null);
                    filterGroups.setText(null);
                    listener.onFilterChanged(filter);

                }
            });
            groupsDialog.setFilterableItems(groups);
            groupsDialog.setItemSelectedListener(new FilterableItemSearchDialogFragment.OnItemSelectedListener() {
                @Override
                public void onItemSelected(IFilterableItem iFilterableItem) {
                    IHRWorkflowGroupInfo group = (IHRWorkflowGroupInfo) iFilterableItem;
                    // Only the group's ident is stored in the filter, while the description is
                    // shown in the field.
                    filter.setWorkGroupIdent(group.getIdent());
                    filterGroups.setText(group.getDescription());
                    listener.onFilterChanged(filter);
                }

                @Override
                public void onDialogDismissed() {

                }
            });
            groupsDialog.show(getChildFragmentManager(), TMW_REQUEST_WF_GROUPS_DIALOG);
        }
    }

    /**
     * Interfaccia utilizzata per notificare il cambio del filtro.
     */
    public interface OnFilterChangeListener {
        /**
         * Called with the same filter instance each time, mutated in place, not a copy.
         */
        void onFilterChanged(HRRequestTMWFilter filter);
    }


    /**
     * Metodo statico utilizzato per creare una nuova istanza di questo fragment.
     *
     * @return nuova instanza del fragment.
     */
    public static HRTeamworkRequestsDiaryFilterFragment newInstance() {
        HRTeamworkRequestsDiaryFilterFragment fragment = new HRTeamworkRequestsDiaryFilterFragment();
        return fragment;
    }

    /**
     * Imposta {@link #listener}.
     *
     * @param listener Listener da notificare al cambio del filtro.
     */
    public void setOnFilterChangeListener(OnFilterChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Restituisce il filtro corrente.
     *
     * @return {@link #filter}.
     */
    public HRRequestTMWFilter getFilter() {
        // Returns the live instance that the dialogs mutate. It is null before onViewCreated
        // unless restored from memory.
        return filter;
    }


    /**
     * Metodo utilizzato per caricare in background {@link #mainEntities} e {@link #groups}.
     */
    public void loadFilterLists() {
        // The lists are loaded off the main thread. registerAsyncTask ties the task to this
        // fragment through HRFragment.
        AsyncObservableTask<Void, Void, FilterLists> task = new AsyncObservableTask<Void, Void, FilterLists>() {

            @Override
            protected FilterLists doInBackground(Void... voids) {
                FilterLists lists = new FilterLists();
                // A fresh errorInfo is passed to each call and never inspected, so load errors do
                // not reach this fragment.
                lists.workflowGroups = HREntitiesWorkflowGroups.getWorkFlowGroupInfos(IHRRequest.WorkflowModule.WF_Teamwork, new errorInfo());
                lists.entities = HREntity.getAllMainEntitiesTMW(new errorInfo());
                return lists;
            }

            @Override
            protected void onPostExecute(FilterLists lists) {
                super.onPostExecute(lists);
                // The fields are assigned on the main thread in onPostExecute, and dialogs opened
                // afterwards see the loaded lists.
                groups = lists.workflowGroups;
                mainEntities = lists.entities;
            }
        };
        registerAsyncTask(task);
        task.execute();

    }

    /**
     * Classe di supporto utilizzato per salvare la lista delle entita e i workflow groups.
     */
    private static class FilterLists {
        List<IHREntity> entities;
        List<IHRWorkflowGroupInfo> workflowGroups;
    }
}
