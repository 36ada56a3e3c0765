/*
 * Shows a vertical list of teamwork diary requests matching a filter and turns the list adapter's
 * item actions into background work. refreshRequestList reads the stored diary requests off the UI
 * thread, can add materialized missing requests, and then replaces the adapter's items. Clicking a
 * request runs a chain: a lock-entities task, then a background read of the locked-entity record,
 * then the detail activity, told whether the lock was obtained. Advancing a request runs the
 * opposite chain: send, unlock the entity, unlock its employees, then reload. The filter survives
 * through MemoryBundle, and the pair newRequestAdded/addedNewRequest asks for one lock after the
 * next reload.
 */
package com.renvalor.hruilib.TMW.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrinterfaces.GTL.IHRCompanyConfigTMW;
import com.renvalor.hrinterfaces.GTL.IHRFillingModeTMW;
import com.renvalor.hrinterfaces.GTL.IHRLockedStatus;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW_Diary;
import com.renvalor.hrinterfaces.IHREmpIdentList;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.GTL.HREntity;
import com.renvalor.hrobjects.GTL.HREntityList;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL_TMW;
import com.renvalor.hrobjects.GTL.HRRequestEmployeeDetailTMW;
import com.renvalor.hrobjects.GTL.HRRequestTMWFilter;
import com.renvalor.hrobjects.GTL.HRRequestTMWLister;
import com.renvalor.hrobjects.GTL.HRRequestTMW_Diary;
import com.renvalor.hrobjects.GTL.HRUsersLockedEntitiesTMW;
import com.renvalor.hrobjects.HREmpIdentList;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.asynctasks.GTL.GTL_LockEmployeesSendTask;
import com.renvalor.hrobjects.asynctasks.GTL.GTL_LockEntitiesSendTask;
import com.renvalor.hrobjects.asynctasks.GTL.GTL_TeamworkDiaryDetailsSendTask;
import com.renvalor.hrobjects.asynctasks.GTL.GTL_TeamworkDiarySendTask;
import com.renvalor.hrobjects.asynctasks.GTL.GTL_TeamworkRequestSendTask;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.activities.HRTeamworkDiaryDetailActivity;
import com.renvalor.hruilib.TMW.adapters.TeamworkRequestsDiaryAdapter;
import com.renvalor.hruilib.TMW.dialogs.HRTeamworkSendErrorsDialogFragment;
import com.renvalor.hruilib.TMW.views.TeamworkInputPanel;
import com.renvalor.hruilib.TMW.views.TeamworkNotesPanel;
import com.renvalor.hruilib.apps.dialogs.GenericMessageDialogFragment;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

import java.util.List;

/**
 * A fragment that shows the list of saved Teamwork Diary.
 * Use the {@link HRTeamworkRequestsDiaryListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HRTeamworkRequestsDiaryListFragment extends HRFragment implements
        TeamworkRequestsDiaryAdapter.OnRequestClickListener,
        TeamworkNotesPanel.OnSaveNotesListener {

    // ========================================= DATA TAG (TO MEMORIZE STATE OF ACTIVITY) ==============================

    private static final String FILTER_TAG = "filter";

    // ========================================= FILTER FOR LOAD REQUESTS ==============================================

    /** The filter set by parent activity. */
    private HRRequestTMWFilter filter;

    // ========================================= CALLBACK INTERFACES ===================================================

    /**
     * The interface that parent activity must implement to be notified when the request
     * data must be synchronized.
     */
    public interface OnDownloadDataRequestedListener
    {
        /**
         * Invoked when download of data is requested.
         */
        void onDownloadRequested();
    }

    /**
     * The interface that parent activity must implement to be notified when the user wish to create a
     * new request.
     */
    public interface OnCreateRequestListener
    {
        /**
         * Invoked when creation of a new request is requested.
         *
         * @param req The request to create.
         */
        void onCreateRequest(IHRRequestTMW_Diary req);
    }

    // ========================================= DATA FIELDS ===========================================================

    /** The address of a callback for listening when refresh of data is needed. */
    private OnDownloadDataRequestedListener onDownloadDataRequestedListener;

    /** The address of a callback for listening when creation of a new request is needed. */
    private OnCreateRequestListener onCreateRequestListener;

    /** The adapter that fill requests list. */
    private TeamworkRequestsDiaryAdapter adapter;

    // ========================================= UI ELEMENTS ===========================================================

    /** The label for the main description defined on entity to be shown for requests. */
    private TextView labelMainEntityDescription;

    /** The recycler view that contains all requests. */
    RecyclerView requestsRecyclerView;

    /** The panel to edit notes. */
    private TeamworkNotesPanel notePanel;

    /**
     * The layout that contains the textviews of the header;
     * ({@link HRTeamworkRequestsDiaryListActivity})
     */
    LinearLayout headerContainer;

    /** Current selected request position. */
    int currentSelectedRequestPosition;

    /** true if a new missing request has been added, false otherwise. */
    private boolean addedNewRequest = false;

    /** Represents the new missign request added. */
    private HRRequestTMW_Diary newRequestAdded = null;

    // ========================================= INITIALIZATION ========================================================

    /**
     * Creates a new instance of this class.
     *
     * @return A new instance of this fragment.
     */
    public static HRTeamworkRequestsDiaryListFragment newInstance() {
        // No arguments are stored here; the filter is a default one from onCreate until
        // updateFilter replaces it.
        HRTeamworkRequestsDiaryListFragment fragment = new HRTeamworkRequestsDiaryListFragment();
        return fragment;
    }

    /**
     * Instantiates the fragment. Parameter is the activity that shows this fragment;
     * it is expected to implement 2 callback interfaces. In the case, the parameter cannot
     * implement them, the corresponding property will be set to null and no notification will
     * be done.
     *
     * @param context The host activity.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each interface is checked on its own, so a host may implement one, both or neither; any
        // listener it does not implement stays null and its notifications are skipped.
        if (context instanceof OnDownloadDataRequestedListener)
            this.onDownloadDataRequestedListener = (OnDownloadDataRequestedListener) context;
        if (context instanceof OnCreateRequestListener)
            this.onCreateRequestListener = (OnCreateRequestListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A filter already assigned before onCreate, for example through updateFilter, is kept;
        // only a missing one is replaced with a default HRRequestTMWFilter.
        if (filter == null) {
            this.filter = new HRRequestTMWFilter();
        }
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle bundle) {
        // The key FILTER_TAG must match the one read in onRestoreMemoryData, or the filter comes
        // back as whatever the bundle holds for another key.
        super.onSaveMemoryData(bundle);

        // Memorizes filter of query
        bundle.put(FILTER_TAG, this.filter);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle bundle) {
        // The value stored under FILTER_TAG is cast back to HRRequestTMWFilter and replaces the
        // filter assigned in onCreate.
        super.onRestoreMemoryData(bundle);

        // Restores filter of query
        this.filter = (HRRequestTMWFilter) bundle.get(FILTER_TAG);
    }

    // ========================================= LIFECYCLE METHODS =====================================================

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_teamwork_requests_diary_list, container, false);

        // The text for this label is set in onViewCreated from the module configuration, not from
        // the layout.
        labelMainEntityDescription = view.findViewById(R.id.request_item_main_entity);

        requestsRecyclerView = view.findViewById(R.id.teamwork_requests_diary_list);

        // Setup header
        headerContainer =  view.findViewById(R.id.header_diary);

        // Create adapter
        adapter = new TeamworkRequestsDiaryAdapter(getContext());
        // Clicks, notes, create, save-draft and advance actions on rows are delivered back to this
        // fragment through this listener.
        adapter.setOnRequestClickListener(this);

        // Create layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        // Setup the requestsRecyclerView
        requestsRecyclerView.setLayoutManager(layoutManager);
        // Draws a divider between rows along the vertical orientation set on the layout manager.
        requestsRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        requestsRecyclerView.setAdapter(adapter);

        //Setup note panel
        notePanel = (TeamworkNotesPanel) view.findViewById(R.id.teamwork_requests_diary_notes_panel);
        // The notes panel starts hidden; onNotesClick shows it and its close listener hides it
        // again.
        notePanel.setVisibility(View.GONE);
        // The panel background follows the theme's colorPrimary attribute of the current context.
        notePanel.setBackgroundColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorPrimary));
        // A save from the panel arrives in onSaveNotes, which uses the position remembered by
        // onNotesClick.
        notePanel.setOnSaveNotesListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Setup the label for main entity to show
        HRModuleConfigGTL_TMW config = (HRModuleConfigGTL_TMW) AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig();
        // The configuration of module "TMWAPP" is cast to HRModuleConfigGTL_TMW here, as in
        // refreshRequestList and onSaveDraft; that module must hold that config type.
        labelMainEntityDescription.setText(config.getMainEntityDescription());

        notePanel.setOnCloseRequestedListener(new TeamworkInputPanel.OnCloseRequestedListener() {
            @Override
            public void onCloseRequested() {
                // Closing only hides the panel; notes typed but not saved are not written
                // anywhere.
                notePanel.setVisibility(View.GONE);
            }
        });
    }

    // ========================================= METHODS ===============================================================

    /**
     * Set a new request in the logic to lock it.
     *
     * @param request Rapresent the new missing request.
     * @param val Define if the request must be locked.
     */
    public void setNewRequestAdded(HRRequestTMW_Diary request, boolean val) {
        // Both values are read once by the next refreshRequestList: the lock runs only if val is
        // true and request is not null, and both are cleared afterwards.
        this.newRequestAdded = request;
        this.addedNewRequest = val;
    }

    /**
     * Loads or reloads all requests.
     */
    public void refreshRequestList() {

        // The read and the materialization of missing requests run in doInBackground; adapter
        // changes happen in onPostExecute on the UI thread.
        AsyncObservableTask<Void, Void, List<HRRequestTMW_Diary>> asyncReadTask = new AsyncObservableTask<Void, Void,
                List<HRRequestTMW_Diary>>() {
            @Override
            protected List<HRRequestTMW_Diary> doInBackground(Void... voids) {
                errorInfo error = new errorInfo();
                // Reads the stored diary requests matching the current filter; this list is later
                // extended with missing requests, so it is the one handed to the adapter.
                List<HRRequestTMW_Diary> result = HRRequestTMWLister.getAllRequestsDiary(filter, error);


                HRModuleConfigGTL_TMW configGTL = (HRModuleConfigGTL_TMW) AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig();
                // Missing requests are added only when a company configuration exists for id
                // "000000" and that configuration allows materialization; otherwise the list holds
                // only stored diary requests.
                if (configGTL.getCompanyConfigTMW("000000") != null) {
                    // Validation for still do nothing in the case in which in the HRCompanyConfigTMW table
                    // there are requests without a proper configuration
                    if (configGTL.getCompanyConfigTMW("000000").getAllowRequestsMaterialization()) {
                        // The raw list may hold several request kinds; only items that are diary
                        // requests are appended, and a null list adds nothing.
                        List missingRequests = HRRequestTMWLister.getAllMissingRequests(filter, IHRRequest.RequestSource.Teamwork_Diary, error);
                        if (missingRequests != null)
                            for (IHRRequestTMW item : (List<IHRRequestTMW>) missingRequests) {
                                if (item instanceof IHRRequestTMW_Diary)
                                    result.add((HRRequestTMW_Diary) item);
                            }
                    }
                }
                return result;
            }

            @Override
            protected void onPostExecute(List<HRRequestTMW_Diary> hrRequestTMWS) {
                super.onPostExecute(hrRequestTMWS);

                // The adapter exists only after onCreateView, so a reload that finishes before the
                // view is built leaves no items anywhere.
                if (adapter != null) {
                    adapter.clearItems();
                    adapter.addItems(hrRequestTMWS);
                }

                // The deferred lock runs after the list is filled, then both flags are cleared so
                // a later reload does not lock the same request again.
                if (addedNewRequest && newRequestAdded != null) {
                    manageLock(newRequestAdded);
                    newRequestAdded = null;
                    addedNewRequest = false;
                }
            }
        };
        // Every task in this class is registered with the fragment before execute is called.
        registerAsyncTask(asyncReadTask);
        asyncReadTask.execute();

    }

    /**
     * Sets the filter of requests to show.
     *
     * @param filter The filter used to filter requests.
     */
    public void updateFilter(HRRequestTMWFilter filter) {
        // Replacing the filter starts a reload at once; the new filter is also the one saved by
        // onSaveMemoryData.
        this.filter = filter;
        refreshRequestList();
    }

    // ========================================= ADAPTER EVENTS LISTENERS ==============================================

    @Override
    public void onRequestClick(IHRRequestTMW_Diary request) {
        // Local drafts cannot be opened for input; they only produce a short toast, and no lock is
        // attempted.
        if(request.getStatus() != IHRRequest.RequestStatus.LocalDraft)
            manageLock(request);
        else
            Toast.makeText(getContext(), R.string.teamwork_request_not_created, Toast.LENGTH_SHORT).show();
    }

    /**
     * Manage the logic necessary for locking the request.
     *
     * @param request Represents the request to lock.
     */
    private void manageLock(IHRRequestTMW_Diary request){
        // Both a user click and the deferred new-request path reach the locking chain through this
        // single method.
        tryLockEntity(request);
    }

    // ========================================= ADAPTER EVENTS LISTENERS ==============================================

    /**
     * Method used to send user to HRTeamworkDiaryDatailActivity (a new activity will appear).
     *
     * @param request Represents the request that needs to be updated.
     * @param isLocked true if the entity related is locked, false otherwise.
     */
    private void openInputActivity(IHRRequestTMW_Diary request, boolean isLocked) {
        // Create the intent to open HRTeamworkDiaryDetailActivity
        final Intent intent = new Intent(getContext(), HRTeamworkDiaryDetailActivity.class);

        // Insert the request to open and its lock state
        intent.putExtra("requestTag", request);
        // The detail activity must read the same two keys; false means it opens without this
        // user's lock, as after a refusal or a failed lock check.
        intent.putExtra("isEntityLockedTag", isLocked);

        // Open Diary Detail
        startActivity(intent);
    }

    /**
     * Method that tries to lock entity related to the request selected by user.
     *
     * @param request Represents the request which is locked.
     */
    private void tryLockEntity(IHRRequestTMW_Diary request) {
        // This errorInfo is only filled by the entity lookup; the later steps use the errors
        // supplied by their own callbacks.
        errorInfo error = new errorInfo();

        HREntity entity = new HREntity();
        entity.setCompanyId(request.getCompanyId());
        entity.setEntityType(request.getEntityTypeId());
        entity.setEntityValue(request.getEntityValue());
        // The entity is looked up by company, type and value taken from the request; when no row
        // matches, the method returns without opening anything and without a message.
        if (entity.getByPrimaryKey(error)) {
            // Sends a Lock action in Diary mode for one entity, showing a wait message while it
            // runs.
            GTL_LockEntitiesSendTask lockEntitiesSendTask = new GTL_LockEntitiesSendTask();
            lockEntitiesSendTask.setAction(IHRLockedStatus.Action.Lock);
            lockEntitiesSendTask.setMode(IHRFillingModeTMW.Mode.Diary);
            lockEntitiesSendTask.setShowWait(getContext(), R.string.teamwork_trying_acquiring_lock_on_entity);

            lockEntitiesSendTask.setForceInDemoMode(true);

            lockEntitiesSendTask.setIgnoreCache(true);
            // The callback's error is not inspected; whether the detail opens locked is decided
            // from the locked-entities record read afterwards.
            lockEntitiesSendTask.RegisterCallback(new GTL_LockEntitiesSendTask.LockEntitiesSendTaskCallback() {
                @Override
                public void onLockEntitiesSendTaskListener(errorInfo error) {
                    // The errorInfo handed to the job manager is the one delivered to this
                    // callback, since the parameter named error shadows the local one.
                    createAsyncJobManager(new SimpleAsyncJob<HRUsersLockedEntitiesTMW>() {

                        @Override
                        public HRUsersLockedEntitiesTMW onExecuteInBackground(Bundle jobData, errorInfo error) {

                            // The record is keyed by company, entity type, entity value and Diary
                            // filling mode, the same values used for the lock request.
                            final HRUsersLockedEntitiesTMW result = new HRUsersLockedEntitiesTMW();
                            result.setCompanyId(request.getCompanyId());
                            result.setEntityTypeId(request.getEntityTypeId());
                            result.setEntityValue(request.getEntityValue());
                            result.setFillingMode(IHRFillingModeTMW.Mode.Diary);
                            // The boolean from getByPrimaryKey is not used; the object is returned
                            // either way and onJobExecuted judges it only through
                            // isLockedByAnotherUser.
                            result.getByPrimaryKey(error);
                            return result;
                        }

                        @Override
                        public void onJobExecuted(HRUsersLockedEntitiesTMW result) {

                            // Locked by another user: a dialog is shown and its positive button
                            // opens the detail with isLocked false; otherwise the detail opens at
                            // once with isLocked true.
                            if (result.isLockedByAnotherUser()) {
                                final GenericMessageDialogFragment genericRequirePasswordForLockingFragment = GenericMessageDialogFragment.newInstance(R.string.teamwork_diary_locked, R.string.teamwork_entity_locked);
                                genericRequirePasswordForLockingFragment.setOnPositiveButtonClickedListener(new GenericMessageDialogFragment.OnPositiveButtonClickedListener() {
                                    @Override
                                    public void onPositiveButtonClicked() {
                                        openInputActivity(request, false);
                                    }
                                });

                                // Both failure dialogs in this chain share the tag
                                // "impossibleAcquiringLockFragment" in the child fragment manager.
                                genericRequirePasswordForLockingFragment.show(getChildFragmentManager(), "impossibleAcquiringLockFragment");
                            } else
                                openInputActivity(request, true);
                        }

                        @Override
                        public void onJobError(errorInfo error) {
                            // When the job itself fails, the user still can open the request, but
                            // always with isLocked false.
                            final GenericMessageDialogFragment genericRequirePasswordForLockingFragment = GenericMessageDialogFragment.newInstance(R.string.teamwork_impossible_acquiring_lock, R.string.teamwork_impossible_acquiring_lock_description);
                            genericRequirePasswordForLockingFragment.setOnPositiveButtonClickedListener(new GenericMessageDialogFragment.OnPositiveButtonClickedListener() {
                                @Override
                                public void onPositiveButtonClicked() {
                                    openInputActivity(request, false);
                                }
                            });

                            genericRequirePasswordForLockingFragment.show(getChildFragmentManager(), "impossibleAcquiringLockFragment");
                        }
                    }, error).execute();
                }

                // Supplies the fragment's current context to the task, which may be null if the
                // fragment has been detached.
                @Override
                public Context getContext() {
                    return HRTeamworkRequestsDiaryListFragment.this.getContext();
                }
            });
            registerAsyncTask(lockEntitiesSendTask);

            // The lock task takes a list, here holding just the one entity found above.
            HREntityList entities = new HREntityList();
            entities.addEntities(entity);
            lockEntitiesSendTask.execute(entities);
        }
    }

    @Override
    public void onNotesClick(final IHRRequestTMW_Diary request) {
        // The position is kept in a field because onSaveNotes reads the adapter item at this index
        // rather than its own position argument.
        currentSelectedRequestPosition = adapter.getItemPosition(request);
        // Notes are editable only when the request allows changes and is not a local draft; a
        // draft shows its notes read-only.
        notePanel.setDefaultParameter(request.getNotes(), request.getAllowModify() && request.getStatus() != IHRRequest.RequestStatus.LocalDraft);
        ViewGroup.LayoutParams params = notePanel.getLayoutParams();
        // The panel width is one third of the screen width in pixels, e.g. 1200 px wide gives a
        // 400 px panel.
        params.width = getResources().getDisplayMetrics().widthPixels / 3;
        notePanel.setLayoutParams(params);
        notePanel.setVisibility(View.VISIBLE);
        // ViewCompat.setElevation takes pixels, so 40 raises the panel above the list by 40 px to
        // cast a shadow.
        ViewCompat.setElevation(notePanel, 40);
    }

    @Override
    public void onCreateRequest(final IHRRequestTMW_Diary request) {
        // The request is passed on to the host only when it implements OnCreateRequestListener;
        // otherwise the action is dropped.
        if (onCreateRequestListener != null)
            onCreateRequestListener.onCreateRequest(request);
    }

    @Override
    public void onSaveDraft(final IHRRequestTMW_Diary request) {

        // Unlike refreshRequestList, the company configuration is looked up by the request's own
        // company id.
        HRModuleConfigGTL_TMW configGTL = (HRModuleConfigGTL_TMW) AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig();
        GTL_TeamworkDiarySendTask task = new GTL_TeamworkDiarySendTask();
        task.setReq(request);
        // Quantities are sent only when that company's quantity mode is anything other than None.
        task.setHasQuantities(configGTL.getCompanyConfigTMW(request.getCompanyId()).getQuantityMode() != IHRCompanyConfigTMW.QuantityMode.None);
        task.RegisterCallback(new GTL_TeamworkDiarySendTask.TeamworkDiarySendTaskCallback() {
            @Override
            public void onValidationError(errorInfo error) {
                // Validation errors show the errorInfo's UI text and leave the list as it is.
                Toast.makeText(getContext(), error.toStringUI(getContext()), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSendSuccess() {
                Toast.makeText(getContext(), R.string.teamwork_diary_saved_successfully, Toast.LENGTH_LONG).show();
                // Only a real success or a logical error reloads the list; an enqueued send shows
                // a toast and keeps the current rows.
                refreshRequestList();
            }

            @Override

            public void onSendLogicalError(errorInfo error) {
                // The error dialog receives the date range of the current filter, not of the
                // request being saved.
                HRTeamworkSendErrorsDialogFragment detailsDialog = HRTeamworkSendErrorsDialogFragment.newInstance(filter.getDateRange(), error);
                detailsDialog.show(getChildFragmentManager(), "sendErrorsFragmentTag");
                refreshRequestList();
            }

            @Override
            public void onSendTaskEnqueued() {
                Toast.makeText(getContext(), R.string.teamwork_diary_enqueued, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSendUnrecoverableError(errorInfo error) {
                Toast.makeText(getContext(), R.string.teamwork_diary_saving_error, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNoToSend() {
                Toast.makeText(getContext(), R.string.teamwork_diary_no_data_to_send, Toast.LENGTH_LONG).show();
            }
        });
        registerAsyncTask(task);
        task.setShowWait(getContext(), R.string.sending_data);
        // The task is executed with the request's date range as its argument, after the request
        // itself was set through setReq.
        task.execute(request.getRange());
    }

    @Override
    public void onAdvanceRequest(final IHRRequestTMW_Diary request) {
        // On success the entity and employees are unlocked before the reload; an enqueued send
        // reloads directly and unlocks nothing.
        GTL_TeamworkRequestSendTask teamworkRequestSendTask = new GTL_TeamworkRequestSendTask();
        teamworkRequestSendTask.setShowWait(getContext(), R.string.teamwork_send_diary);
        teamworkRequestSendTask.setCallback(new GTL_TeamworkRequestSendTask.TeamworkRequestSendTask() {

            @Override
            public void onSendSuccess() {
                Toast.makeText(getContext(), R.string.teamwork_diary_sent, Toast.LENGTH_SHORT).show();
                tryUnlockEntityAndEmployees(request);
            }

            @Override
            public void onSendLogicalError(errorInfo error) {
                // A logical error shows its UI text and neither unlocks nor reloads.
                Toast.makeText(getContext(), error.toStringUI(getContext()), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSendTaskEnqueued() {
                Toast.makeText(getContext(), R.string.request_enqueued, Toast.LENGTH_SHORT).show();
                refreshRequestList();
            }

            @Override
            public void onSendUnrecoverableError() {
                Toast.makeText(getContext(), R.string.teamwork_error_sending_diary, Toast.LENGTH_SHORT).show();
            }

            // Validation errors and the nothing-to-send case are ignored here: no message, no
            // unlock and no reload.
            @Override
            public void onValidationError(errorInfo error) {

            }

            @Override
            public void onNoToSend() {

            }
        });
        registerAsyncTask(teamworkRequestSendTask);
        // The request itself is the task argument, whereas onSaveDraft passes only the request's
        // range.
        teamworkRequestSendTask.execute(request);
    }

    /**
     * Method that tries to unlock entity and employees related to the request sent.
     *
     * @param request Represents the sent request.
     */
    private void tryUnlockEntityAndEmployees(IHRRequestTMW_Diary request) {
        // Mirrors tryLockEntity with an Unlock action; when the entity is not found, nothing is
        // unlocked and the list is not reloaded.
        errorInfo error = new errorInfo();

        HREntity entity = new HREntity();
        entity.setCompanyId(request.getCompanyId());
        entity.setEntityType(request.getEntityTypeId());
        entity.setEntityValue(request.getEntityValue());
        if (entity.getByPrimaryKey(error)) {
            GTL_LockEntitiesSendTask lockEntitiesSendTask = new GTL_LockEntitiesSendTask();
            lockEntitiesSendTask.setAction(IHRLockedStatus.Action.Unlock);
            lockEntitiesSendTask.setMode(IHRFillingModeTMW.Mode.Diary);
            lockEntitiesSendTask.setShowWait(getContext(), R.string.teamwork_trying_unlock_on_entity);

            lockEntitiesSendTask.setForceInDemoMode(true);

            lockEntitiesSendTask.setIgnoreCache(true);
            lockEntitiesSendTask.RegisterCallback(new GTL_LockEntitiesSendTask.LockEntitiesSendTaskCallback() {
                @Override
                public void onLockEntitiesSendTaskListener(errorInfo error) {

                    // A failed entity unlock shows a warning, and the employees are unlocked only
                    // after the user presses its positive button; on success they are unlocked at
                    // once.
                    if (!error.isAllOk()) {
                        GenericMessageDialogFragment warningMessageDialog = GenericMessageDialogFragment.newInstance(
                                R.string.teamwork_impossible_unlocking_entity,
                                R.string.teamwork_impossible_unlocking_entity_description);

                        warningMessageDialog.setOnPositiveButtonClickedListener(new GenericMessageDialogFragment.OnPositiveButtonClickedListener() {
                            @Override
                            public void onPositiveButtonClicked() {
                                tryLockAllEmployeeByRequest(request, IHRLockedStatus.Action.Unlock);
                            }
                        });
                        warningMessageDialog.show(getChildFragmentManager(), "impossibleAcquiringLockFragment");
                    } else
                        tryLockAllEmployeeByRequest(request, IHRLockedStatus.Action.Unlock);
                }

                @Override
                public Context getContext() {
                    return HRTeamworkRequestsDiaryListFragment.this.getContext();
                }
            });
            registerAsyncTask(lockEntitiesSendTask);

            HREntityList entities = new HREntityList();
            entities.addEntities(entity);
            lockEntitiesSendTask.execute(entities);
        }
    }

    /**
     * Method that tries to lock all employee related to the request.
     *
     * @param request Represents the request.
     * @param action Represents the action performed on employees.
     */
    private void tryLockAllEmployeeByRequest(final IHRRequestTMW_Diary request, final IHRLockedStatus.Action action) {
        // In this class it is called only with Unlock, after a successful send and the entity
        // unlock; the employee ids are gathered off the UI thread.
        AsyncObservableTask<Void, Void, IHREmpIdentList> asyncTask
                = new AsyncObservableTask<Void, Void, IHREmpIdentList>() {
            @Override
            protected IHREmpIdentList doInBackground(Void... voids) {
                errorInfo error = new errorInfo();
                // Employee details are read for the given request and reduced to their employee
                // identifiers, one per detail row.
                List<HRRequestEmployeeDetailTMW> employeeDetailTMWList = HRRequestTMW_Diary.getAllEmployeesByRequest(request, error);

                HREmpIdentList empIdentList = new HREmpIdentList();
                for (HRRequestEmployeeDetailTMW employee : employeeDetailTMWList)
                    empIdentList.addEmpIdent(employee.getEmpIdent());
                return empIdentList;
            }

            @Override
            protected void onPostExecute(IHREmpIdentList empIdentList) {
                super.onPostExecute(empIdentList);
                // The employee task is built in onPostExecute, on the UI thread, once the
                // identifiers are known.
                GTL_LockEmployeesSendTask lockEmployeesSendTask = new GTL_LockEmployeesSendTask();
                lockEmployeesSendTask.setIgnoreCache(true);
                lockEmployeesSendTask.setAction(action);
                // The lock or unlock covers the request's date range for every employee collected
                // above.
                lockEmployeesSendTask.setDates(request.getRange());

                // The wait message depends on the action; any action other than Lock or Unlock
                // runs with no wait message.
                if (action == IHRLockedStatus.Action.Lock)
                    lockEmployeesSendTask.setShowWait(getContext(), R.string.teamwork_trying_acquiring_lock_on_employee);
                else if (action == IHRLockedStatus.Action.Unlock)
                    lockEmployeesSendTask.setShowWait(getContext(), R.string.teamwork_trying_unlock_on_employee);

                lockEmployeesSendTask.setForceInDemoMode(true);

                lockEmployeesSendTask.RegisterCallback(new GTL_LockEmployeesSendTask.LockEmployeesSendTaskCallback() {
                    @Override
                    public void onLockEmployeesSendTaskListener(errorInfo error) {

                        // Only a failed Lock shows a dialog before reloading; a failed Unlock
                        // reloads silently, exactly like a success.
                        if (!error.isAllOk() && action == IHRLockedStatus.Action.Lock) {
                            final GenericMessageDialogFragment genericRequirePasswordForLockingFragment
                                    = GenericMessageDialogFragment.newInstance(R.string.teamwork_impossible_acquiring_lock, R.string.teamwork_impossible_acquiring_lock_description);
                            genericRequirePasswordForLockingFragment.setOnPositiveButtonClickedListener(new GenericMessageDialogFragment.OnPositiveButtonClickedListener() {
                                @Override
                                public void onPositiveButtonClicked() {
                                    refreshRequestList();
                                }
                            });

                            genericRequirePasswordForLockingFragment.show(getChildFragmentManager(), "impossibleAcquiringLockFragment");
                        } else
                            refreshRequestList();
                    }

                    @Override
                    public Context getContext() {
                        return HRTeamworkRequestsDiaryListFragment.this.getContext();
                    }
                });
                registerAsyncTask(lockEmployeesSendTask);

                // The identifier list is wrapped as targets, the argument type the employee task
                // executes on.
                HRTargetsHRW targetsHRW = new HRTargetsHRW(empIdentList);
                lockEmployeesSendTask.execute(targetsHRW);
            }
        };
        registerAsyncTask(asyncTask);
        asyncTask.execute();
    }

    @Override
    public void onSaveNotes(final String note, int position) {
        // The item is taken from currentSelectedRequestPosition set in onNotesClick and cast to
        // HRRequestTMW_Diary; the position argument is not used.
        final HRRequestTMW_Diary diaryToUpdate = (HRRequestTMW_Diary) adapter.getItemAt(currentSelectedRequestPosition);
        AsyncObservableTask<HRRequestTMW_Diary, Void, errorInfo> task
                = new AsyncObservableTask<HRRequestTMW_Diary, Void, errorInfo>() {
            @Override
            protected errorInfo doInBackground(HRRequestTMW_Diary... hrRequestTMWList) {
                errorInfo error = new errorInfo();
                // The captured item is used instead of the task argument, which carries the same
                // object.
                HRRequestTMW_Diary diary = diaryToUpdate;
                diary.setNotes(note);

                // The notes are set on the item and written back through doReplace off the UI
                // thread; the resulting errorInfo is returned to onPostExecute.
                diary.doReplace(error);
                return error;
            }

            @Override
            protected void onPostExecute(errorInfo error) {
                // The send below starts whatever doReplace returned, since the error passed here
                // is not checked.
                super.onPostExecute(error);
                final HRRequestTMW_Diary request = diaryToUpdate;
                GTL_TeamworkDiaryDetailsSendTask teamworkDiaryDetailsSendTask = new GTL_TeamworkDiaryDetailsSendTask();
                // enqueueWebService(false) is passed before execute, so the details call is
                // configured before it starts.
                teamworkDiaryDetailsSendTask.enqueueWebService(false);
                teamworkDiaryDetailsSendTask.setShowWait(getContext(), R.string.teamwork_diary_sending_request);
                teamworkDiaryDetailsSendTask.RegisterCallback(new GTL_TeamworkDiaryDetailsSendTask.TeamworkDiaryDetailsCallback() {
                    @Override
                    public void taskExecuted() {
                        // Only a successful send refreshes the row, reading
                        // currentSelectedRequestPosition at that moment; the other outcomes are
                        // only logged.
                        adapter.notifyItemChanged(currentSelectedRequestPosition);
                        Log.i("RESPONSE", "taskExecuted");
                    }

                    @Override
                    public void taskExecutedWithError(errorInfo error) {
                        Log.i("RESPONSE", "taskExecutedWithError");
                    }

                    @Override
                    public void onTaskEnqueued() {
                        Log.i("RESPONSE", "onTaskEnqueued");
                    }

                    @Override
                    public void onEnqueueError() {
                        Log.i("RESPONSE", "onEnqueueError");
                    }
                });
                registerAsyncTask(teamworkDiaryDetailsSendTask);
                teamworkDiaryDetailsSendTask.execute(request);
            }
        };
        registerAsyncTask(task);
        task.execute(diaryToUpdate);
    }
}
