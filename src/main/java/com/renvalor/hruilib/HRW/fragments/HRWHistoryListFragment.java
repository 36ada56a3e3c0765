/*
 * Shows a time-ordered list of workflow timeline items for either a plain user or an approver,
 * lets the user filter it, and lets them select many items at once to act on them in bulk.
 * onCreate reads the role and picks the module config and date range. onViewCreated wires the
 * adapter and the multi-selection view, then builds the default filter in the background, and that
 * triggers the first list load. Each completed load recalculates the filter counters. Edit mode
 * keeps selection state in a shared selection manager that background tasks update off the main
 * thread. Their result lists then replace the adapter data on the main thread.
 */
package com.renvalor.hruilib.HRW.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.os.AsyncHRPBaseTask;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReason;
import com.renvalor.hrinterfaces.HRW.IHRRequestHRW;
import com.renvalor.hrinterfaces.HRW.IHRWorkflowRequestUI;
import com.renvalor.hrinterfaces.HRW.IHRWorkflowTimelineItemReasons;
import com.renvalor.hrinterfaces.IHRModuleConfig;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRRequestIdent;
import com.renvalor.hrinterfaces.IHRRequestStatusInfo;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HREmployeeReason;
import com.renvalor.hrobjects.HRTimelineFilter;
import com.renvalor.hrobjects.HRTimelineFilterInfo;
import com.renvalor.hrobjects.HRW.HRModuleConfigHRW;
import com.renvalor.hrobjects.HRW.HRRequestHRW;
import com.renvalor.hrobjects.HRW.HRTodoItemsCounter;
import com.renvalor.hrobjects.HRW.HRWRequestByAnomalyContainerHelper;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.asynctasks.HRW.HRW_AdvanceRequestTask;
import com.renvalor.hrobjects.asynctasks.HRW.HRW_SendRequestTask;
import com.renvalor.hrobjects.asynctasks.apps.HR_LoadRequestFromInfoTask;
import com.renvalor.hrobjects.asynctasks.apps.LoadTimelineItemsTask;
import com.renvalor.hruilib.HRW.activities.HRWHistoryActivity;
import com.renvalor.hruilib.HRW.viewholders.WorkflowAbsTimelineViewHolder;
import com.renvalor.hruilib.HRW.views.HRWMultiSelectionActionsView;
import com.renvalor.hruilib.HRW.views.HRWTimelineFilterView;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.adapters.TimelineRecyclerAdapter;
import com.renvalor.hruilib.apps.managers.TimelineItemViewTypesManager;
import com.renvalor.hruilib.apps.viewholders.TimelineViewHolder;
import com.renvalor.hruilib.apps.views.TimelineRecyclerView;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.hruilib.hrbase.views.HRSupportedEmptyRecyclerView;
import com.renvalor.zcontrolslib.dialogs.WaiterDialogFragment;
import com.renvalor.zcontrolslib.views.DefaultEmptyView;

import java.util.List;

/**
 * In {@link com.renvalor.hruilib.HRW.activities.HRWHistoryActivity}
 * permette di costruire una lista di timelineItem e permette di filtrarli
 */
public class HRWHistoryListFragment extends HRFragment {

    /**
     * Keys for the arguments, the saved-state Bundle, the MemoryBundle and the waiter dialog. Only
     * the role and edit-mode flags go into the Bundle. The filter, config and selection manager go
     * into the MemoryBundle.
     */
    private static final String FILTER_TAG = "filterTag";
    private static final String APP_CONFIG = "appConfigTag";
    private static final String IS_APPROVER_TIMELINE_TAG = "isApproverTimelineTag";
    private static final String DEFAULT_FILTER_INFO = "defaultFilterInfo";
    private static final String IS_EDIT_MODE_TAG = "isEditModeTag";
    private static final String MULTI_SELECTION_MANAGER_TAG = "multiSelectionManager";
    private static final String WAITER_DIALOG_TAG = "waiterDialog";


    /**
     * Set from the arguments on first creation and from saved state afterwards. It chooses the
     * module config, the default filter, the counters, and whether cancelling uses the approver or
     * the user call.
     */
    private boolean isApproverTimeline;
    private DefaultEmptyView emptyListView;
    private TimelineRecyclerView historyListView;
    private TimelineRecyclerAdapter adapter;
    /**
     * Null until the loadDefaultFilter job finishes or a value comes back from memory data. Every
     * LoadTimelineItemsTask reads it, and calculatesFilterCounters writes item counts into it.
     */
    private HRTimelineFilter filter;
    /**
     * Only set through setConfig or memory restore. The adapter's view-type manager returns it for
     * every item type.
     */
    private IHRModuleConfig config;

    /**
     * Looked up in onCreate. It supplies the date range and the approver new-request permission.
     */
    private HRModuleConfigHRW appConfig;
    private HRWTimelineFilterView timelineFilterView;
    /**
     * Multi-select state. The adapter reads it, and it decides whether a finished load shows the
     * loaded items or the selection manager's filtered items.
     */
    private boolean isEditMode;
    /**
     * Date range derived from appConfig in onCreate. Every list load and the default filter use
     * it.
     */
    private IHRDateRange fragmentDateRange;
    private HRWMultiSelectionActionsView multiSelectionActionContainer;
    /**
     * Holds the current multi-selection. Background tasks read and change it, and setUpEditMode
     * replaces it with an empty one each time edit mode is left.
     */
    private HRWMultiSelectionItemsManager multiSelectionItemsManager;
    private OnToolbarActionListener onToolbarActionListener;
    /**
     * Pending filter info from the arguments or reloadWithFilterInfo. loadDefaultFilter consumes
     * it once and then nulls it.
     */
    private HRTimelineFilterInfo defaultFilterInfo;
    /**
     * One-shot flag: the next completed load scrolls to HRDate.zero() and clears it. It takes
     * priority over scrollToNow.
     */
    private boolean scrollToFirst;
    private OnTimelineItemClickListener onTimelineClickListener;
    private OnRequestSummaryListener onRequestSummaryListener;
    private OnNewRequestStatusListener onNewRequestStatusListener;
    /**
     * Created once per instance so the select-all and remove-all tasks can show and dismiss the
     * same dialog.
     */
    private WaiterDialogFragment waiterDialogFragment;
    /**
     * Set only on first creation, so the first completed load scrolls to today and later loads do
     * not.
     */
    private boolean scrollToNow;
    /**
     * The single load started by loadTimelineList. loadTimelineList keeps it to decide whether a
     * new load is skipped or replaces the running one.
     */
    private LoadTimelineItemsTask loadHistoryTask;

    public HRWHistoryListFragment() {
        waiterDialogFragment = WaiterDialogFragment.newInstance();
    }

    /**
     * Dice se è visibile il bottone per richeidere la creazione di una nuova richiesta nell'empty view
     * e se anche la richiesta è appena accesa nel bottom
     */
    public boolean isNewRequestVisible() {
        // The && binds before the ||, so a non-approver always sees the new-request option. An
        // approver sees it only when appConfig exists and approverAllowNewRequest() is true.
        // Example: approver with permission false gives false || false = false.
        return (appConfig != null && appConfig.approverAllowNewRequest() || !isApproverTimeline);
    }

    /**
     * Dice se il tasto (sulla bottombar) per richeidere la creazione di una nuova richiesta è attivo
     */
    public boolean isNewRequestEnabled() {
        // False in edit mode, and false while the filter panel is open in any state. It is also
        // false before onCreateView has created the filter view.
        return !isEditMode && timelineFilterView != null && timelineFilterView.getFilterStatus() == HRWTimelineFilterView.FILTER_STATUS_CLOSED;
    }

    /**
     * onCreate reads these arguments back only when there is no saved state. After recreation the
     * role comes from the saved Bundle, and the default filter info is not reapplied.
     */
    public static HRWHistoryListFragment newInstance(boolean isApproverTimeline, HRTimelineFilterInfo filterInfo) {
        Bundle args = new Bundle();
        args.putBoolean(IS_APPROVER_TIMELINE_TAG, isApproverTimeline);
        args.putParcelable(HRWHistoryListFragment.DEFAULT_FILTER_INFO, filterInfo);
        HRWHistoryListFragment fragment = new HRWHistoryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each listener is optional and is taken only if the host context implements it. Every
        // call site checks for null before calling.
        if (context instanceof OnTimelineItemClickListener) {
            onTimelineClickListener = (OnTimelineItemClickListener) context;
        }
        if (context instanceof OnToolbarActionListener) {
            onToolbarActionListener = (OnToolbarActionListener) context;
        }
        if (context instanceof OnRequestSummaryListener) {
            onRequestSummaryListener = (OnRequestSummaryListener) context;
        }
        if (context instanceof HRWHistoryListFragment.OnNewRequestStatusListener) {
            onNewRequestStatusListener = (OnNewRequestStatusListener) context;
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation only the two flags come from the Bundle. A manager is built here only if
        // none is present yet, and scrollToNow and defaultFilterInfo stay unset.
        if (savedInstanceState != null) {
            isApproverTimeline = savedInstanceState.getBoolean(IS_APPROVER_TIMELINE_TAG);
            isEditMode = savedInstanceState.getBoolean(IS_EDIT_MODE_TAG);
            if (multiSelectionItemsManager == null) {
                multiSelectionItemsManager = new HRWMultiSelectionItemsManager(isApproverTimeline);
            }
        } else {
            if (getArguments() != null) {
                isApproverTimeline = getArguments().getBoolean(IS_APPROVER_TIMELINE_TAG);
                defaultFilterInfo = getArguments().getParcelable(DEFAULT_FILTER_INFO);
                // Only a fresh start asks for the first load to scroll to today.
                scrollToNow = true;

                multiSelectionItemsManager = new HRWMultiSelectionItemsManager(isApproverTimeline);
            }
        }
        setHasOptionsMenu(true);
        // AP110 is the approver module and AP100 the user module. appConfig must be non-null
        // afterwards, because the date range is read from it on the next line.
        if (isApproverTimeline) {
            appConfig = (HRModuleConfigHRW) AppConfiguration.getModel().getModule("AP110").getModuleConfig();
        } else {
            appConfig = (HRModuleConfigHRW) AppConfiguration.getModel().getModule("AP100").getModuleConfig();
        }
        fragmentDateRange = appConfig.getNavigationInfoRange(isApproverTimeline);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.hrw_fragment_history, container, false);

        historyListView = rootView.findViewById(R.id.rv_hrw_history);
        historyListView.setOnEmptyViewClickedListener(new HRSupportedEmptyRecyclerView.OnEmptyViewClickedListener() {
            @Override
            public void onEmptyViewClicked() { // se é appena di nuovo disponibile l'inserimento di una richiesta, l'empty view diventa "cliccabile"
                // The empty view acts as a new-request button only when the option is both visible
                // and enabled, so it does nothing in edit mode or while the filter panel is open.
                if (onTimelineClickListener != null) {
                    if (isNewRequestEnabled() && isNewRequestVisible()) {
                        onTimelineClickListener.onNewRequestRequested();
                    }
                }
            }
        });
        emptyListView = rootView.findViewById(R.id.empty_view);
        historyListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        multiSelectionActionContainer = rootView.findViewById(R.id.multi_select_action_view);

        timelineFilterView = rootView.findViewById(R.id.timeline_filter);
        timelineFilterView.setListener(new HRWTimelineFilterView.OnTimelineFilterActionListener() {
            @Override
            public void onFilterChanged() {
                // Filter edits force a reload: updateList passes forceStart true, which cancels
                // any load still pending or running.
                updateList(true);
            }

            @Override
            public void onFilterViewOpened() {
                // Opening or closing the panel changes isNewRequestEnabled, so the host is told
                // the new button state each time.
                if (onNewRequestStatusListener != null) {
                    onNewRequestStatusListener.onNewRequestStatusChanged(isNewRequestVisible(), isNewRequestEnabled());
                }
            }

            @Override
            public void onFilterViewClosed() {
                if (onNewRequestStatusListener != null) {
                    onNewRequestStatusListener.onNewRequestStatusChanged(isNewRequestVisible(), isNewRequestEnabled());
                }
            }
        });

        timelineFilterView.setIsApprover(isApproverTimeline);
        // On first creation the panel opens collapsed when default filter info was given or for
        // approvers. After recreation the view's own status is left as it is.
        if (savedInstanceState == null) {
            if (defaultFilterInfo != null || isApproverTimeline) {
                timelineFilterView.setFilterStatus(HRWTimelineFilterView.FILTER_STATUS_OPEN_COLLAPSED);
            }
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view-type manager's callbacks read the fragment fields each time they are called.
        // Later changes to isEditMode or config therefore take effect without rebuilding the
        // adapter.
        adapter = new TimelineRecyclerAdapter(getContext(), new TimelineItemViewTypesManager() {

            @Override
            protected boolean isMultiselectMode() {
                return isEditMode;
            }

            @Override
            protected boolean isApproverMode() {
                return isApproverTimeline;
            }

            @Override
            protected IHRModuleConfig getAppConfig(int itemType) {
                return config;
            }

            @Override
            protected TimelineViewHolder.OnTimelineHolderActionListener getCustomHolderListener(int viewType) {
                return new WorkflowAbsTimelineViewHolder.OnWorkflowHolderActionListener() {

                    @Override
                    public void invalidateAllItems() {
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onTimelineRefresh() {
                        // Non-forced reload, so a refresh asked for while a load is pending or
                        // running is ignored.
                        loadTimelineList(fragmentDateRange, false);
                    }

                    @Override
                    public void onShowRequestDetail(IHRRequestHRW request) {
                        if (onTimelineClickListener != null) {
                            onTimelineClickListener.onTimelineItemClick(request);
                        }
                    }

                    @Override
                    public void onShowRequestInfoView(IHRRequestIdent requestInfo) {
                        if (onRequestSummaryListener != null) {
                            onRequestSummaryListener.onRequestSummary(requestInfo);
                        }
                    }

                };
            }
        });
        // Multi-select mode is set before the adapter is attached. Then the adapter's saved states
        // are restored from the Bundle, which is null on first creation.
        adapter.setMultiselectMode(isEditMode);
        historyListView.setEmptyView(emptyListView);
        historyListView.setAdapter(adapter);
        adapter.restoreStates(savedInstanceState);
        adapter.setOnItemActionListener(new TimelineRecyclerAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(ITimelineItem item) {
                if (onTimelineClickListener != null) {
                    onTimelineClickListener.onTimelineItemClick(item);
                }
            }

            @Override
            public void onContextMenuItemClick(final ITimelineItem item, final int menuItemId) {
                // Only items carrying workflow reasons have actions. The full request is loaded
                // from the item's referenced info first, and the menu id is dispatched only when
                // the loaded request is an HRRequestHRW.
                if (item instanceof IHRWorkflowTimelineItemReasons) {
                    HR_LoadRequestFromInfoTask loadRequestTask = new HR_LoadRequestFromInfoTask();
                    registerAsyncTask(loadRequestTask);
                    loadRequestTask.setOnRequestLoadedCallback(new HR_LoadRequestFromInfoTask.OnRequestLoadedCallback() {
                        @Override
                        public void onRequestLoaded(IHRRequest hrRequest) {
                            if (hrRequest instanceof HRRequestHRW) {
                                HRRequestHRW requestHRW = (HRRequestHRW) hrRequest;
                                if (menuItemId == R.id.show_request_menu_item) {
                                    if (onTimelineClickListener != null) {
                                        onTimelineClickListener.onTimelineItemClick(requestHRW);
                                    }
                                } else if (menuItemId == R.id.show_summary_menu_item) {
                                    if (onRequestSummaryListener != null) {
                                        onRequestSummaryListener.onRequestSummary(requestHRW.getIdent());
                                    }
                                } else if (menuItemId == R.id.delete_request_menu_item) {
                                    // Deletion runs in the background and reloads the list
                                    // afterwards.
                                    deleteRequestAsync(requestHRW);
                                }
                            }
                        }
                    });
                    loadRequestTask.execute(new IHRRequestStatusInfo[]{((IHRWorkflowTimelineItemReasons) item).getReferencedRequestInfo()});
                }
            }


            @Override
            public void onItemSelected(ITimelineItem item) {

                // Each checkbox change runs a task that updates the selection manager off the main
                // thread. The task then rewrites the list and reverts the checkbox if the manager
                // reports an error.
                AddMultiSelectionOneItemTask multiSelectionTask = new AddMultiSelectionOneItemTask();
                registerAsyncTask(multiSelectionTask);
                multiSelectionTask.execute(item);
            }

            @Override
            public void onItemDeselected(ITimelineItem item) {

                RemoveMultiSelectionOneItemTask removeSelectionTask = new RemoveMultiSelectionOneItemTask();
                registerAsyncTask(removeSelectionTask);
                removeSelectionTask.execute(item);
            }

            @Override
            public void onItemsSelected(List<ITimelineItem> items) {

                AddMultiSelectionAllItemsTask addAllTask = new AddMultiSelectionAllItemsTask();
                registerAsyncTask(addAllTask);
                addAllTask.execute(items);
            }

            @Override
            public void onItemsDeselected(List<ITimelineItem> items) {
                RemoveMultiSelectionAllItemsTask removeAllTask = new RemoveMultiSelectionAllItemsTask();
                registerAsyncTask(removeAllTask);
                removeAllTask.execute(items);
            }

            @Override
            public void onItemLongClick(ITimelineItem item) {
            }

        });

        // The selection view is seeded from the manager, which may have been restored from memory
        // data. Selected items are passed only in edit mode, otherwise null.
        multiSelectionActionContainer.setAllItems(multiSelectionItemsManager.getFilteredItems());
        multiSelectionActionContainer.setSelectedItems(isEditMode ? multiSelectionItemsManager.getAllSelectedItems() : null);
        multiSelectionActionContainer.initializeViews();
        if (multiSelectionItemsManager.getSelectedReason() != null) {
            multiSelectionActionContainer.setReason(multiSelectionItemsManager.getSelectedReason());
        }
        multiSelectionActionContainer.setOnMultiselectionActionListener(new HRWMultiSelectionActionsView.OnMultiselectionActionListener() {
            @Override
            public void onConfirmSelection() {
                if (onTimelineClickListener != null) {
                    // Anomaly selections open the multi-anomaly detail, and overtime selections
                    // are saved and sent; any other selection kind calls neither. Edit mode is
                    // then left, and the toolbar listener is told only when hasDetailBehaviour()
                    // returns true.
                    if (multiSelectionItemsManager.isAnomaliesSelection()) {
                        onTimelineClickListener.onOpenMultiAnomaliesDetail(multiSelectionItemsManager.getAnomalyRequestHelper());
                    } else if (multiSelectionItemsManager.isOvertimesSelection()) {
                        onTimelineClickListener.onSaveAndSendFromMultiSelectionAsync(multiSelectionItemsManager.getOvertimeRequestHelper());
                    }
                }
                setEditMode(false, !hasDetailBehaviour());
            }

            @Override
            public void onDetailRequested() {
                if (onTimelineClickListener != null) {
                    if (multiSelectionItemsManager.isAnomaliesSelection()) {
                        onTimelineClickListener.onOpenMultiAnomaliesDetail(multiSelectionItemsManager.getAnomalyRequestHelper());
                    } else if (multiSelectionItemsManager.isOvertimesSelection()) {
                        onTimelineClickListener.onSaveAndSendFromMultiSelectionAsync(multiSelectionItemsManager.getOvertimeRequestHelper());
                    }
                }
                setEditMode(false, !hasDetailBehaviour());
            }

            @Override
            public List<IHREmployeeReason> getReasons() {
                return multiSelectionItemsManager.getReasons();
            }

            @Override
            public void onSelectAll() {
                // Select all works on the manager's filtered items; remove all works on the
                // currently selected items.
                AddMultiSelectionAllItemsTask multiSelectionTask = new AddMultiSelectionAllItemsTask();
                registerAsyncTask(multiSelectionTask);
                multiSelectionTask.execute(multiSelectionItemsManager.getFilteredItems());
            }

            @Override
            public void onRemoveAll() {
                RemoveMultiSelectionAllItemsTask removeSelectionTask = new RemoveMultiSelectionAllItemsTask();
                registerAsyncTask(removeSelectionTask);
                removeSelectionTask.execute(multiSelectionItemsManager.getAllSelectedItems());
            }

            @Override
            public void onApproveRequests(String approverNotes) {
                // Only request selections are approved; for any other selection kind the call only
                // leaves edit mode.
                if (multiSelectionItemsManager.isRequestsSelection()) {
                    ApproveRequestsTask task = new ApproveRequestsTask();
                    registerAsyncTask(task);
                    task.execute(approverNotes);
                }
                // Edit mode is left at once, before the background task ends. Leaving it resets
                // the manager, and the task reads the selected requests from the manager it kept
                // when it was created.
                setEditMode(false, false);
            }

            @Override
            public void onRejectRequests(String approverNotes) {
                // Like approve, but each selected request is rejected after any non-empty approver
                // notes are applied.
                if (multiSelectionItemsManager.isRequestsSelection()) {
                    RejectRequestsTask task = new RejectRequestsTask();
                    registerAsyncTask(task);
                    task.execute(approverNotes);
                }
                setEditMode(false, false);
            }

            @Override
            public void onCancelRequests() {
                if (multiSelectionItemsManager.isRequestsSelection()) {
                    CancelRequestsTask task = new CancelRequestsTask();
                    registerAsyncTask(task);
                    // The empty string is passed as notes. The note step in
                    // SaveSelectedRequestsTask runs only when StringUtilities.isEmpty reports the
                    // notes as not empty.
                    task.execute("");
                }
                setEditMode(false, false);

            }

            @Override
            public void onChangeRequestsNotes(String userNotes) {
                if (multiSelectionItemsManager.isRequestsSelection()) {
                    // The notes are applied per request inside
                    // SaveSelectedRequestsTask.doInBackground, and this task's doJob adds nothing.
                    ChangeNotesRequestsTask task = new ChangeNotesRequestsTask();
                    registerAsyncTask(task);
                    task.execute(userNotes);
                }
                setEditMode(false, false);
            }

            @Override
            public List<Integer> getCurrentRequestCommonActions() {
                return multiSelectionItemsManager.getRequestsCommonActions();
            }

            @Override
            public void onReasonSelected(final HREmployeeReason reason) {
                // The manager applies the reason in the background and returns the new item list.
                SetMultiSelectionReasonTask setReasonTask = new SetMultiSelectionReasonTask();
                registerAsyncTask(setReasonTask);
                setReasonTask.execute(reason);
            }
        });

        // The filter view is set up for the role, and its panel is shown unless the status is
        // closed.
        timelineFilterView.setupFilterViews(isApproverTimeline);
        timelineFilterView.showFilters(timelineFilterView.getFilterStatus() != HRWTimelineFilterView.FILTER_STATUS_CLOSED);
        // With no filter yet, the default filter is built in the background and then forces a
        // load. With a restored filter, the view is refilled and a non-forced load runs. In edit
        // mode the adapter states are restored again from the same Bundle first.
        if (filter == null) {
            loadDefaultFilter(true);
        } else {
            timelineFilterView.setFilterData(filter);
            if (isEditMode) {
                adapter.restoreStates(savedInstanceState);
            }
            loadTimelineList(fragmentDateRange, false);
        }
    }

    /**
     * Approvers run an approver cancel. Users delete locally when canLocalDelete() allows it,
     * otherwise they run a user cancel. Both cancel paths then call advanceRequest. The collected
     * errorInfo is not shown; the list is reloaded either way.
     */
    private void deleteRequestAsync(final HRRequestHRW requestHRW) {
        new AsyncObservableTask<HRRequestHRW, Void, errorInfo>() {

            @Override
            protected errorInfo doInBackground(HRRequestHRW... requestHRWS) {
                errorInfo errorHRInfo = new errorInfo();
                if (isApproverTimeline) {
                    requestHRWS[0].doApproverCancel( errorHRInfo);
                    advanceRequest();
                } else {
                    if (requestHRWS[0].canLocalDelete()) {
                        requestHRWS[0].doCascadeDelete(errorHRInfo);
                    } else {
                        requestHRWS[0].doUserCancel(errorHRInfo);
                        advanceRequest();
                    }
                }
                return errorHRInfo;
            }

            @Override
            protected void onPostExecute(errorInfo errorHRInfo) {
                super.onPostExecute(errorHRInfo);
                loadTimelineList(fragmentDateRange, false);
            }
        }.execute(requestHRW);
    }

    /**
     * Ricarico la lista con i filtri passati come parametro
     */
    public void reloadWithFilterInfo(HRTimelineFilterInfo filterInfo) {
        // scrollToFirst makes the next completed load scroll to HRDate.zero(). Before
        // onCreateView, only the info and flag are stored, and the next loadDefaultFilter call
        // uses them.
        this.defaultFilterInfo = filterInfo;
        scrollToFirst = true;
        if (timelineFilterView != null) {

            // The panel is opened collapsed so the new filter is visible. Then the default filter
            // is rebuilt from the new info, and the list reload is forced.
            timelineFilterView.setFilterStatus(HRWTimelineFilterView.FILTER_STATUS_OPEN_COLLAPSED);
            loadDefaultFilter(true);
        }

    }

    /**
     * getDefaultFilters runs in the background with the logged user's id, the role, the date range
     * and any pending info. The info is then cleared so it applies only once. On the main thread
     * the filter is stored and shown, and when updateList is true a forced load follows.
     */
    private void loadDefaultFilter(final boolean updateList) {
        final errorInfo errorHRInfo = new errorInfo();
        createAsyncJobManager(new SimpleAsyncJob<HRTimelineFilter>() {
            @Override
            public HRTimelineFilter onExecuteInBackground(Bundle bundle, errorInfo resultError) {

                HRTimelineFilter filter = HRTimelineFilter.getDefaultFilters(getContext(), HRAppBasket.get().getLoggedUser().getUserId(), isApproverTimeline, fragmentDateRange, defaultFilterInfo, resultError);

                defaultFilterInfo = null;

                return filter;
            }

            @Override
            public void onJobExecuted(HRTimelineFilter result) {
                filter = result;
                timelineFilterView.setFilterData(filter);
                if (updateList) {
                    loadTimelineList(fragmentDateRange, true);
                }
            }
        }, errorHRInfo).execute();
    }

    /**
     * Every outcome reloads the list without forcing; an error also shows a short toast. Callers
     * are the delete path and the bulk request tasks.
     */
    private void advanceRequest() {
        HRW_AdvanceRequestTask advanceRequestTask = new HRW_AdvanceRequestTask();
        advanceRequestTask.setAdvanceRequestCallback(new HRW_AdvanceRequestTask.AdvanceRequestCallback() {
            @Override
            public void onAdvanceRequestEnqueued() {
                loadTimelineList(fragmentDateRange, false);
            }

            @Override
            public void onAdvanceRequestError(errorInfo requestlErrorInfo) {
                Toast.makeText(getContext(), R.string.request_send_failed, Toast.LENGTH_SHORT).show();
                loadTimelineList(fragmentDateRange, false);
            }

            @Override
            public void onNoAdvanceRequestEnqueued() {
                loadTimelineList(fragmentDateRange, false);
            }
        });
        registerAsyncTask(advanceRequestTask);
        advanceRequestTask.execute();
    }

    /**
     * Once enqueued, a toast is shown and edit mode is left with the toolbar informed. No enqueued
     * request also leaves edit mode. A send error only shows its message and stays in edit mode.
     */
    protected void sendRequest() {

        HRW_SendRequestTask sendRequestTask = new HRW_SendRequestTask();
        sendRequestTask.setSendRequestCallback(new HRW_SendRequestTask.SendRequestCallback() {
            @Override
            public void onRequestEnqueued() {
                Toast.makeText(getContext(), R.string.request_saved, Toast.LENGTH_SHORT).show();
                setEditMode(false, false);
            }

            @Override
            public void onRequestSendError(errorInfo errorHRInfo) {
                Toast.makeText(getContext(), errorHRInfo.toString(getContext()), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNoRequestEnqueued() {
                setEditMode(false, false);
            }
        });
        sendRequestTask.execute();
    }

    @Override
    public void onStart() {
        super.onStart();
        // In edit mode the filter panel is hidden again and the toolbar is told. Otherwise
        // setEditMode(false, false) runs, so each start outside edit mode resets the selection
        // manager and asks for a non-forced reload.
        if (isEditMode) {
            setUpBottomViews();
            if (onToolbarActionListener != null) {
                onToolbarActionListener.onEditModeEnabled(true);
            }
        } else {
            setEditMode(false, false);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Filter and edit items are hidden in edit mode. Their visibility is only computed when
        // the menu is built.
        inflater.inflate(R.menu.menu_workflow_history, menu);
        menu.findItem(R.id.hrw_filter_item).setVisible(!isEditMode);
        menu.findItem(R.id.hrw_item_edit).setVisible(!isEditMode);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean dealed = false;

        int itemId = item.getItemId();
        // The filter item cycles open collapsed, then open expanded, then closed, then open
        // collapsed again; any other status is left unchanged. After that the panel is shown
        // unless it is closed.
        if (itemId == R.id.hrw_filter_item) {
            // cicla tra gli stati della vista dei filtri
            switch (timelineFilterView.getFilterStatus()) {
                case HRWTimelineFilterView.FILTER_STATUS_OPEN_COLLAPSED:
                    timelineFilterView.setFilterStatus(HRWTimelineFilterView.FILTER_STATUS_OPEN_EXPANDED);
                    break;
                case HRWTimelineFilterView.FILTER_STATUS_OPEN_EXPANDED:
                    timelineFilterView.setFilterStatus(HRWTimelineFilterView.FILTER_STATUS_CLOSED);
                    break;
                case HRWTimelineFilterView.FILTER_STATUS_CLOSED:
                    timelineFilterView.setFilterStatus(HRWTimelineFilterView.FILTER_STATUS_OPEN_COLLAPSED);
            }
            timelineFilterView.showFilters(timelineFilterView.getFilterStatus() != HRWTimelineFilterView.FILTER_STATUS_CLOSED);
            dealed = true;
        } else if (itemId == R.id.hrw_item_edit) {
            // The flag is flipped here, and setEditMode sets the same value again and informs the
            // toolbar.
            isEditMode = !isEditMode;
            setEditMode(isEditMode, false);
            dealed = true;
        }
        return dealed || super.onOptionsItemSelected(item);
    }

    public void scrollToDate(IHRDate scrollDate) {
        if (historyListView != null) {
            historyListView.scrollToDate(scrollDate, true);
        }
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle bundle) {
        super.onSaveMemoryData(bundle);
        // These objects go to the MemoryBundle, while the primitive flags and adapter states are
        // written in onSaveInstanceState.
        bundle.put(FILTER_TAG, filter);
        bundle.put(APP_CONFIG, config);
        bundle.put(MULTI_SELECTION_MANAGER_TAG, multiSelectionItemsManager);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle bundle) {
        super.onRestoreMemoryData(bundle);
        // The restored manager replaces any instance built earlier in this object.
        filter = (HRTimelineFilter) bundle.get(FILTER_TAG);
        config = (IHRModuleConfig) bundle.get(APP_CONFIG);
        multiSelectionItemsManager = (HRWMultiSelectionItemsManager) bundle.get(MULTI_SELECTION_MANAGER_TAG);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (adapter != null) {
            // Adapter states are saved only once onViewCreated has created the adapter.
            adapter.saveStates(outState);
        }
        outState.putBoolean(IS_APPROVER_TIMELINE_TAG, isApproverTimeline);
        outState.putBoolean(IS_EDIT_MODE_TAG, isEditMode);
    }

    /**
     * Does nothing when the fragment is not attached. A missing or finished previous load always
     * lets a new one start. If one is pending or running, a non-forced call returns without
     * loading, while a forced call cancels it first. Example: a filter change during a load
     * cancels it and restarts; a refresh during a load is dropped.
     */
    private void loadTimelineList(IHRDateRange range, boolean forceStart) {
        if (isAdded()) {
            if (this.loadHistoryTask == null || this.loadHistoryTask.getStatus() != AsyncTask.Status.PENDING && this.loadHistoryTask.getStatus() != AsyncTask.Status.RUNNING) {
                this.loadHistoryTask = null;
            } else {
                if (!forceStart) {
                    return;
                }

                this.loadHistoryTask.cancel(true);
                this.loadHistoryTask = null;
            }

            this.loadHistoryTask = new LoadTimelineItemsTask();
            loadHistoryTask.setOnTimelineItemsLoadedListener(new LoadTimelineItemsTask.OnTimelineItemsLoadedListener() {
                @Override
                public void onTimelineItemsLoaded(List<? extends ITimelineItem> result) {
                    // In edit mode the loaded result is not shown; the manager's filtered items
                    // are shown instead, so the list matches the selection state.
                    if (isEditMode) {
                        HRWHistoryListFragment.this.adapter.setData(multiSelectionItemsManager.getFilteredItems(), false);
                    } else {
                        HRWHistoryListFragment.this.adapter.setData(result);
                    }
                    // At most one scroll happens per load, and each flag is cleared once used.
                    if (scrollToFirst) {
                        scrollToDate(HRDate.zero());
                        scrollToFirst = false;
                    } else if (scrollToNow) {
                        scrollToDate(HRDate.today());
                        scrollToNow = false;
                    }
                    // Counters are recalculated after every completed load.
                    calculatesFilterCounters();
                }
            });
            registerAsyncTask(this.loadHistoryTask);
            LoadTimelineItemsTask.Parameters parameters = new LoadTimelineItemsTask.Parameters();
            parameters.context = this.getContext();
            parameters.isApprover = this.isApproverTimeline;
            parameters.filter = this.filter;
            parameters.range = range;
            // The thread-pool executor lets this load run in parallel with other AsyncTasks
            // instead of queuing behind them on the default serial executor.
            this.loadHistoryTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, parameters);
        }
    }

    /**
     * Counts are computed in the background for the logged user, as approver or as user. On the
     * main thread, filter items with keys 1 to 4 get getCount(key, 0) and the filter view redraws
     * its counters. A HRWHistoryActivity host is also asked to refresh its counter. The filter is
     * skipped when still null.
     */
    private void calculatesFilterCounters() {
        AsyncObservableTask<Void, Void, HRTodoItemsCounter> counterTask = new AsyncObservableTask<Void, Void, HRTodoItemsCounter>() {

            @Override
            protected HRTodoItemsCounter doInBackground(Void... voids) {
                HRTodoItemsCounter counters = new HRTodoItemsCounter();
                errorInfo errorHRInfo = new errorInfo();
                if (isApproverTimeline) {
                    counters.calculateCountsForApprover(getContext(), HRAppBasket.get().getLoggedUser(), errorHRInfo);
                } else {
                    counters.calculateCountsForUser(getContext(), HRAppBasket.get().getLoggedUser(), errorHRInfo);
                }
                return counters;
            }

            @Override
            protected void onPostExecute(HRTodoItemsCounter counters) {
                super.onPostExecute(counters);
                if (filter != null) {
                    filter.getHRWorkFlowObjectTimelineFilter().getItemByKey(1).setNumber(counters.getCount(1, 0));
                    filter.getHRWorkFlowObjectTimelineFilter().getItemByKey(2).setNumber(counters.getCount(2, 0));
                    filter.getHRWorkFlowObjectTimelineFilter().getItemByKey(3).setNumber(counters.getCount(3, 0));
                    filter.getHRWorkFlowObjectTimelineFilter().getItemByKey(4).setNumber(counters.getCount(4, 0));
                    timelineFilterView.updateItemsCounter();
                }
                if (getActivity() instanceof HRWHistoryActivity) {
                    ((HRWHistoryActivity) getActivity()).refreshCounter();
                }
            }
        };
        registerAsyncTask(counterTask);
        counterTask.execute();
    }


    public void updateList(boolean manageArchive) {
        // Always a forced load over the fragment's date range, so any running load is cancelled
        // and replaced.
        loadTimelineList(fragmentDateRange, true);
    }


    /**
     * Kept across recreation only through the MemoryBundle.
     */
    public void setConfig(IHRModuleConfig config) {
        this.config = config;
    }

    /**
     * avoidInform set to true suppresses the toolbar callback; the edit-mode setup runs in both
     * cases.
     */
    public void setEditMode(boolean editMode, boolean avoidInform) {
        setUpEditMode(editMode);
        if (onToolbarActionListener != null && !avoidInform) {
            onToolbarActionListener.onEditModeEnabled(editMode);
        }
    }

    /**
     * Entering edit mode needs the adapter to exist, since its items are read before the null
     * check below. The startup task seeds the manager with them. Leaving edit mode resets the
     * selection view, replaces the manager with an empty one and asks for a non-forced reload. In
     * both cases the filter panel and the selection view visibility are updated.
     */
    public void setUpEditMode(boolean editMode) {
        isEditMode = editMode;
        if (editMode) {
            StartupEditModeTask startupEditModeTask = new StartupEditModeTask();
            registerAsyncTask(startupEditModeTask);
            startupEditModeTask.execute(adapter.getItems());
            //Nel checkbox verrà impostato lo stato di ogni singolo item
        }
        if (adapter != null) {
            adapter.setMultiselectMode(editMode);
        }
        if (!editMode && multiSelectionActionContainer != null && multiSelectionItemsManager != null) {
            multiSelectionActionContainer.resetAll();
            multiSelectionItemsManager = new HRWMultiSelectionItemsManager(isApproverTimeline);
            loadTimelineList(fragmentDateRange, false);
        }
        setUpBottomViews();
        showMultiselectSummaryView();
    }


    private void setUpBottomViews() {
        // A closed panel is left untouched. An open one is hidden during edit mode and shown again
        // afterwards.
        if (timelineFilterView != null && timelineFilterView.getFilterStatus() != HRWTimelineFilterView.FILTER_STATUS_CLOSED) {
            timelineFilterView.showFilters(!isEditMode);
        }
    }

    private void showMultiselectSummaryView() {
        if (multiSelectionActionContainer != null) {
            // The multi-selection view is shown only in edit mode.
            multiSelectionActionContainer.setViewsVisibility(isEditMode);
        }
    }

    public boolean isEditModeEnabled() {
        return isEditMode;
    }

    /**
     * If the manager rejects the added item, its checkbox is unchecked again.
     */
    private class AddMultiSelectionOneItemTask extends SetMultiSelectionOneItemTask {

        @Override
        protected List<ITimelineItem> doTask(ITimelineItem item, errorInfo errorHRInfo) {
            return multiSelectionItemsManager.addItem(item, errorHRInfo);
        }

        @Override
        protected void setBackCheckedStatusForError(ITimelineItem item) {
            adapter.setItemUnchecked(item);
        }

        @Override
        protected void setMultiSelectionViewContainer(ITimelineItem item) {
            multiSelectionActionContainer.addSelected(item);
        }
    }

    /**
     * If the manager rejects the removal, its checkbox is checked again.
     */
    private class RemoveMultiSelectionOneItemTask extends SetMultiSelectionOneItemTask {


        @Override
        protected List<ITimelineItem> doTask(ITimelineItem item, errorInfo errorHRInfo) {
            return multiSelectionItemsManager.removeItem(item, errorHRInfo);
        }

        @Override
        protected void setBackCheckedStatusForError(ITimelineItem item) {
            adapter.setItemChecked(item);
        }

        @Override
        protected void setMultiSelectionViewContainer(ITimelineItem item) {
            multiSelectionActionContainer.removeSelected(item);
        }
    }

    /**
     * Base for single-item selection tasks. doTask runs on a worker thread, and its list is stored
     * in the manager even when it fails. On success the selection view and adapter get the new
     * list and the item is added or removed in the view. On failure the checkbox is reverted and
     * the error is shown on the item.
     */
    private abstract class SetMultiSelectionOneItemTask extends AsyncHRPBaseTask<ITimelineItem, Void, MultiSelectionActionResult> {

        private ITimelineItem item;

        @Override
        protected MultiSelectionActionResult doInBackground(ITimelineItem... items) {
            // The item is kept in a field because onPostExecute needs it, and it only receives the
            // result wrapper.
            item = items[0];
            errorInfo errorHRInfo = new errorInfo();
            MultiSelectionActionResult result = new MultiSelectionActionResult();
            result.newList = doTask(item, errorHRInfo);
            result.info = errorHRInfo;
            return result;
        }

        protected abstract List<ITimelineItem> doTask(ITimelineItem item, errorInfo errorHRInfo);

        @Override
        protected void onPostExecute(MultiSelectionActionResult resultWrapper) {
            super.onPostExecute(resultWrapper);
            multiSelectionItemsManager.setFilteredItems(resultWrapper.newList);
            if (resultWrapper.info.isAllOk()) {
                multiSelectionActionContainer.setAllItems(resultWrapper.newList);
                setMultiSelectionViewContainer(item);
                adapter.setData(resultWrapper.newList, false);

            } else {
                setBackCheckedStatusForError(item);
                historyListView.setItemError(item, resultWrapper.info);
            }
        }

        protected abstract void setBackCheckedStatusForError(ITimelineItem item);

        protected abstract void setMultiSelectionViewContainer(ITimelineItem item);
    }

    /**
     * Removes the given items from the selection in one background call.
     */
    private class RemoveMultiSelectionAllItemsTask extends SetMultiSelectionAllItemsTask {

        @Override
        protected List<ITimelineItem> doTask(List<ITimelineItem> items, errorInfo errorHRInfo) {
            return multiSelectionItemsManager.removeAll(items, errorHRInfo);
        }
    }

    /**
     * Adds the given items to the selection in one background call.
     */
    private class AddMultiSelectionAllItemsTask extends SetMultiSelectionAllItemsTask {


        @Override
        protected List<ITimelineItem> doTask(List<ITimelineItem> items, errorInfo errorHRInfo) {
            return multiSelectionItemsManager.addAll(items, errorHRInfo);
        }
    }

    /**
     * Base for bulk selection tasks. The waiter dialog is shown before the work unless it is
     * already added, and dismissed afterwards. The list and adapter data change only on success.
     * Checkboxes are always rebuilt from the manager's selected items, so after a failure they
     * still match what the manager holds.
     */
    private abstract class SetMultiSelectionAllItemsTask extends AsyncObservableTask<List<ITimelineItem>, Void, MultiSelectionActionResult> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!waiterDialogFragment.isAdded()) {
                waiterDialogFragment.show(getChildFragmentManager(), WAITER_DIALOG_TAG);
            }
        }

        @Override
        protected MultiSelectionActionResult doInBackground(List<ITimelineItem>... items) {
            errorInfo errorHRInfo = new errorInfo();
            MultiSelectionActionResult result = new MultiSelectionActionResult();
            result.newList = doTask(items[0], errorHRInfo);
            result.info = errorHRInfo;
            return result;
        }

        protected abstract List<ITimelineItem> doTask(List<ITimelineItem> items, errorInfo errorHRInfo);

        @Override
        protected void onPostExecute(MultiSelectionActionResult resultWrapper) {
            super.onPostExecute(resultWrapper);
            waiterDialogFragment.dismiss();
            multiSelectionItemsManager.setFilteredItems(resultWrapper.newList);
            if (resultWrapper.info.isAllOk()) {
                multiSelectionActionContainer.setAllItems(resultWrapper.newList);
                adapter.setData(resultWrapper.newList, false);
            }
            adapter.clearAllItemChecked();
            for (ITimelineItem item : multiSelectionItemsManager.getAllSelectedItems()) {
                adapter.setItemChecked(item);
            }
            multiSelectionActionContainer.setSelectedItems(multiSelectionItemsManager.getAllSelectedItems());
        }
    }

    /**
     * Pairs the item list returned by the manager with the errors collected while building it.
     */
    private class MultiSelectionActionResult {
        List<ITimelineItem> newList;
        errorInfo info;
    }

    /**
     * On success the chosen reason is shown and the list replaced. On failure the error is shown
     * in the reason part of the selection view. In both cases the manager keeps the returned list.
     */
    private class SetMultiSelectionReasonTask extends AsyncObservableTask<HREmployeeReason, Void, MultiSelectionActionResult> {
        private HREmployeeReason reason;

        @Override
        protected MultiSelectionActionResult doInBackground(HREmployeeReason... reasons) {
            reason = reasons[0];
            errorInfo errorHRInfo = new errorInfo();
            MultiSelectionActionResult result = new MultiSelectionActionResult();
            result.newList = multiSelectionItemsManager.setReason(reason, errorHRInfo);
            result.info = errorHRInfo;
            return result;
        }

        @Override
        protected void onPostExecute(MultiSelectionActionResult resultWrapper) {
            super.onPostExecute(resultWrapper);
            multiSelectionItemsManager.setFilteredItems(resultWrapper.newList);
            if (resultWrapper.info.isAllOk()) {
                multiSelectionActionContainer.setReason(reason);
                adapter.setData(resultWrapper.newList, false);
            } else {
                multiSelectionActionContainer.setReasonError(resultWrapper.info);
            }
        }
    }

    /**
     * Seeds the manager with the adapter's items when edit mode starts. On success the selection
     * view shows the manager's reason or clears it, and the list is replaced. On failure only the
     * manager's filtered items change.
     */
    private class StartupEditModeTask extends AsyncObservableTask<List<ITimelineItem>, Void, MultiSelectionActionResult> {
        @SafeVarargs
        @Override
        protected final MultiSelectionActionResult doInBackground(List<ITimelineItem>... items) {
            errorInfo errorHRInfo = new errorInfo();
            MultiSelectionActionResult result = new MultiSelectionActionResult();
            result.newList = multiSelectionItemsManager.setStartingItems(items[0], errorHRInfo);
            result.info = errorHRInfo;
            return result;
        }

        @Override
        protected void onPostExecute(MultiSelectionActionResult resultWrapper) {
            super.onPostExecute(resultWrapper);
            multiSelectionItemsManager.setFilteredItems(resultWrapper.newList);
            if (resultWrapper.info.isAllOk()) {
                if (multiSelectionItemsManager.getSelectedReason() != null) {
                    multiSelectionActionContainer.setReason(multiSelectionItemsManager.getSelectedReason());
                } else {
                    multiSelectionActionContainer.resetReason();
                }
                adapter.setData(resultWrapper.newList, false);
            }
        }
    }


    private abstract class SaveSelectedRequestsTask extends AsyncObservableTask<String, Void, errorInfo> {
        /**
         * The field initializer runs when the task object is created, before setEditMode replaces
         * the fragment's manager. The task therefore still sees the selection that was active when
         * the user acted.
         */
        private final HRWMultiSelectionItemsManager selectionManager = multiSelectionItemsManager;

        @Override
        protected void onPostExecute(errorInfo errorHRInfo) {
            super.onPostExecute(errorHRInfo);
            // Success continues with advanceRequest, which reloads the list. Any error is shown on
            // the multi-selection view as text.
            if (errorHRInfo.isAllOk()) {
                advanceRequest();
            } else {
                setErrorConditionOnView(multiSelectionActionContainer, errorHRInfo.toString(getContext()));
            }
        }

        @Override
        protected errorInfo doInBackground(String... approverNotes) {
            errorInfo errorHRInfo = new errorInfo();
            // Null entries are skipped. Every request first gets the notes when they are not
            // empty, then its subclass action, and all errors go into one shared errorInfo.
            for (HRRequestHRW hrRequestHRW : selectionManager.getAllSelectedRequests()) {
                if (hrRequestHRW != null) {
                    if (!StringUtilities.isEmpty(approverNotes[0])) {
                        hrRequestHRW.doApproverChangeNotes(approverNotes[0], errorHRInfo);
                    }
                    doJob(hrRequestHRW, errorHRInfo);
                }
            }
            return errorHRInfo;
        }

        protected abstract void doJob(HRRequestHRW hrRequestHRW, errorInfo errorHRInfo);
    }

    private class ChangeNotesRequestsTask extends SaveSelectedRequestsTask {

        @Override
        protected void doJob(HRRequestHRW hrRequestHRW, errorInfo errorHRInfo) {
            // le note vengono già aggiornate in doInBackground
        }
    }

    private class CancelRequestsTask extends SaveSelectedRequestsTask {
        @Override
        protected void doJob(HRRequestHRW hrRequestHRW, errorInfo errorHRInfo) {
            // Approvers cancel with the approver call, plain users with the user call.
            if (isApproverTimeline) {
                hrRequestHRW.doApproverCancel(errorHRInfo);
            } else {
                hrRequestHRW.doUserCancel(errorHRInfo);
            }
        }
    }

    private class RejectRequestsTask extends SaveSelectedRequestsTask {
        @Override
        protected void doJob(HRRequestHRW hrRequestHRW, errorInfo errorHRInfo) {
            // Every selected request is rejected with the shared errorInfo.
            hrRequestHRW.doApproverReject(errorHRInfo);

        }
    }

    private class ApproveRequestsTask extends SaveSelectedRequestsTask {
        @Override
        protected void doJob(HRRequestHRW hrRequestHRW, errorInfo errorHRInfo) {
            // Every selected request is approved with the shared errorInfo.
            hrRequestHRW.doApproverApprove(errorHRInfo);
        }
    }

    public void publishMessage(String message) {
        // Replaces the empty-view text until restoreMessage is called. Nothing happens before the
        // list view exists.
        if (historyListView != null) {
            historyListView.setEmptyViewMessage(message);
        }
    }

    public void restoreMessage() {
        // Puts back the empty-view text the list view had before publishMessage.
        if (historyListView != null) {
            historyListView.restoreEmptyViewMessage();
        }
    }


    public interface OnTimelineItemClickListener {
        /**
         * È chiamata quando nell'empty view della lista viene cliccato il tasto
         */
        void onNewRequestRequested();

        /**
         * Called with the tapped item, or with a request loaded from a context-menu item or a
         * holder action.
         */
        void onTimelineItemClick(ITimelineItem item);

        /**
         * Receives the helper the selection manager built for an anomaly multi-selection.
         */
        void onOpenMultiAnomaliesDetail(HRWRequestByAnomalyContainerHelper items);

        /**
         * Receives the overtime request the selection manager built for a multi-selection to save
         * and send.
         */
        void onSaveAndSendFromMultiSelectionAsync(IHRWorkflowRequestUI requestUI);

    }

    public interface OnToolbarActionListener {
        /**
         * Called when edit mode changes, unless setEditMode was asked to avoid informing.
         */
        void onEditModeEnabled(boolean isEnabled);
    }

    public interface OnRequestSummaryListener {
        /**
         * Called with the ident of a request whose summary was asked for, from a holder action or
         * the context menu.
         */
        void onRequestSummary(IHRRequestIdent requestIdent);
    }

    /**
     * Listener per avere informazioni sullo status del tasto di nuova richiesta
     */
    public interface OnNewRequestStatusListener {
        /**
         * Viene chiamato quando il tasto di inserimento richiesta viene modificato
         * @param isVisible true se l'utente puo' richiedere una nuova richiesta
         * @param isEnable true se il tasto è attivo
         */
        void onNewRequestStatusChanged(boolean isVisible, boolean isEnable);
    }

}
