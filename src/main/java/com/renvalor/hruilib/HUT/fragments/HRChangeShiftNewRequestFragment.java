/*
 * Lets the user build and send a shift-change request for one of their own shifts: they filter
 * destination shifts on the origin shift's date, pick colleague candidates, and may mark the
 * request as agreed. setOriginShift seeds the origin shift and the candidates manager. Background
 * jobs then load the destination shifts, count the colleagues available for the current filter,
 * and build the HRPlanningRequest whose other events are the chosen candidates. Candidates are
 * picked in SearchChangeShiftCandidatesActivity, and the result comes back through a
 * MemoryBundleMap index. Sending saves a local draft and then runs HR_RequestsSendTask, whose
 * callbacks land here; each outcome is reported to the host activity when it implements
 * NewChangeShiftRequestCallback.
 */
package com.renvalor.hruilib.HUT.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.enums.EnforcingMode;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.HUT.HRModuleConfigHUT;
import com.renvalor.hrobjects.HUT.HRPlanningDaoShift;
import com.renvalor.hrobjects.HUT.HRPlanningEvent_Shift;
import com.renvalor.hrobjects.HUT.HRPlanningEventsLister;
import com.renvalor.hrobjects.HUT.HRPlanningRequest;
import com.renvalor.hrobjects.HUT.HRPlanningRequestCandidatesMgr;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.asynctasks.apps.HR_RequestsSendTask;
import com.renvalor.hruilib.HUT.activities.SearchChangeShiftCandidatesActivity;
import com.renvalor.hruilib.HUT.adapters.ChangeShiftCandidatesAdapter;
import com.renvalor.hruilib.HUT.adapters.ChangeShiftFilterAdapter;
import com.renvalor.hruilib.HUT.dialogs.HRPendingRequestChangesDialogFragment;
import com.renvalor.hruilib.HUT.dialogs.HRSendChangeShiftRequestFragmentAgreedErrorDialogFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * candidatesMgr must already be set, through setOriginShift or onRestoreMemoryData, before
 * onCreate runs, because the background jobs started there read it.
 */
public class HRChangeShiftNewRequestFragment extends HRFragment implements HR_RequestsSendTask.RequestSendCallback {

    /**
     * The origin shift, request, shift filter and candidates manager go through the MemoryBundle.
     * Only the date filter and agreed flag go into the platform Bundle, since those two are
     * parcelable or primitive.
     */
    private static final String ORIGIN_SHIFT_TAG = "originShift";
    private static final String CHANGE_SHIFT_PLANNING_REQUESTS_TAG = "changeShiftsRequests";
    private static final String DESTINATION_DATE_FILTER_TAG = "destinationDateFilter";
    private static final String DESTINATION_SHIFT_FILTER_TAG = "destinationShiftFilter";
    private static final String CANDIDATES_MANAGER_TAG = "candidatesManager";
    private static final String AGREED_STATE_TAG = "agreedState";

    //region Private fields
    private HRPlanningEvent_Shift originShift;
    /**
     * Null until buildPlanningRequest's job completes; its other events are the selected
     * candidates, and its DAO master stays null until a draft has been saved.
     */
    private HRPlanningRequest planningRequest;
    private RecyclerView shiftFilterView;
    private ChangeShiftFilterAdapter changeShiftFilterAdapter;
    /**
     * Set to the origin shift's reference date and never changed by the user here; both the
     * destination shift list and the candidate lookup are keyed on it.
     */
    private IHRDate destinationDateFilter;
    /**
     * Null means no destination shift is selected; the filter grid's listener sets it, and it is
     * passed both to the candidate lookup and to the search screen.
     */
    private HRPlanningDaoShift destinationShiftFilter;
    private HRPlanningRequestCandidatesMgr candidatesMgr;
    //endregion

    private RecyclerView recipientsListView;
    private TextView recipientsSummaryView;

    private Button numberOfAvailableColleaguesButton;
    private Button addRecipientsButton;
    private SwitchMaterial agreedSwitch;
    /**
     * Mirrors the switch through its listener, and setAgreedView pushes it back into the switch;
     * it survives recreation through the Bundle.
     */
    private boolean agreedState;

    /**
     * These tags are used both to show the dialogs and to recognise them in
     * onDialogFragmentRetrieved, so the two must match exactly.
     */
    private static final String LOOSE_PENDING_CHANGES_REQUEST_DIALOG_TAG = "loosePendingRequestDialog";
    private static final String AGREED_ERROR_DIALOG_TAG = "agreedErrorDialog";

    /**
     * Shown only by notifyRequestExit, which checks planningRequest first, so both handlers can
     * dereference it.
     */
    private HRPendingRequestChangesDialogFragment.OnSaveRequestListener onSaveRequestListener = new HRPendingRequestChangesDialogFragment.OnSaveRequestListener() {
        @Override
        public void onLooseEventChanges() {
            // In the detail layout the host switches to the workgroup view of the origin event
            // instead of leaving the screen.
            if (hasDetailBehaviour() && newChangeShiftRequestCallback != null) {
                newChangeShiftRequestCallback.onWorkgroupRequested(planningRequest.getMyEvent());
            } else {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        }

        @Override
        public void onCancel() {
            // Cancelling sends the host back to the origin event's date rather than closing
            // anything here.
            if(newChangeShiftRequestCallback != null) {
                newChangeShiftRequestCallback.onBackToDate(planningRequest.getMyEvent().getRefDate());
            }
        }
    };

    /**
     * The dialog is offered when an agreed request has more than one candidate, because an agreed
     * request may carry only one.
     */
    private HRSendChangeShiftRequestFragmentAgreedErrorDialogFragment.OnAgreedErrorActionListener onAgreedErrorActionListener = new HRSendChangeShiftRequestFragmentAgreedErrorDialogFragment.OnAgreedErrorActionListener() {
        @Override
        public void onContinueSendRequest() {
            // Keep only the first candidate; remove from the end so indexes don't shift
            for (int i = planningRequest.getOtherEventsCount() - 1; i >= 1; i--) {
                // With three candidates, i runs from 2 down to 1 and removes indices 2 and then 1,
                // so only index 0 is left.
                planningRequest.removeOtherEvent(planningRequest.getOtherEvents().get(i));
            }

            // Passes true because only the agreed path opens this dialog, and the request now
            // holds exactly one candidate.
            saveRequest(true);
        }
    };

    /**
     * Matched in onActivityResult to recognise the candidate search result.
     */
    private static final int SELECT_CANDIDATES_REQUEST_CODE = 7661;

    /**
     * Read from the company config's shift-agreed mode, or UNKNOWN when there is no company
     * config. It decides whether the switch is shown and whether every request is forced to
     * agreed.
     */
    private EnforcingMode enforcingMode;

    /**
     * Resets the per-shift state and reuses the manager when one exists. While detached it skips
     * building the request, and the forced refresh in onCreate builds it later instead.
     */
    public void setOriginShift(HRPlanningEvent_Shift mOriginShift) {
        this.originShift = mOriginShift;
        this.destinationDateFilter = mOriginShift.getRefDate();
        this.destinationShiftFilter = null;
        this.planningRequest = null;
        agreedState = false;

        if(candidatesMgr == null) {
            candidatesMgr = new HRPlanningRequestCandidatesMgr();
        }

        candidatesMgr.setSrcEvent(originShift);

        if(isAdded()) {
            buildPlanningRequest(false);
        }
    }

    /**
     * Stays null when the host context does not implement the interface, so every use below checks
     * it first.
     */
    private NewChangeShiftRequestCallback newChangeShiftRequestCallback;

    public static HRChangeShiftNewRequestFragment newInstance() {
        return new HRChangeShiftNewRequestFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if(context instanceof NewChangeShiftRequestCallback) {
            this.newChangeShiftRequestCallback = (NewChangeShiftRequestCallback) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the date filter and agreed flag come from this Bundle; the other state arrives
        // through onRestoreMemoryData.
        if(savedInstanceState != null) {
            destinationDateFilter = savedInstanceState.getParcelable(DESTINATION_DATE_FILTER_TAG);
            agreedState = savedInstanceState.getBoolean(AGREED_STATE_TAG, false);
        }

        // The cast assumes the module registered as "WFSCHE" carries an HRModuleConfigHUT.
        HRModuleConfigHUT mdlCfg = (HRModuleConfigHUT) AppConfiguration.getModel().getModule("WFSCHE").getModuleConfig();
        this.enforcingMode = mdlCfg.getCompanyConfigHUT() != null ? mdlCfg.getCompanyConfigHUT().getShiftAgreedMode() : EnforcingMode.UNKNOWN;

        // force is true, so a request is rebuilt from the origin shift whenever one is set, even
        // if a request already exists.
        refreshData(true);
    }

    /**
     * The three jobs start in this order, but each one applies its own result whenever it
     * completes.
     */
    private void refreshData(boolean force) {
        loadAvailableShifts();
        loadStatusForFilter();
        buildPlanningRequest(force);
    }

    /**
     * Not forced, so an existing request keeps its chosen candidates while the shift list and
     * colleague count are reloaded.
     */
    public void updateData() {
        refreshData(false);
        refreshViews();
    }

    /**
     * Fills the filter grid with the destination shifts found for destinationDateFilter. The
     * adapter is created in onViewCreated, so the result must arrive after the view exists.
     */
    private void loadAvailableShifts() {
        errorInfo err = new errorInfo();
        createAsyncJobManager(new SimpleAsyncJob<List<HRPlanningDaoShift>>() {
            @Override
            public List<HRPlanningDaoShift> onExecuteInBackground(Bundle data, errorInfo info) {
                List<HRPlanningDaoShift> shifts = candidatesMgr.getDstShiftsList(destinationDateFilter);

                return shifts;
            }

            @Override
            public void onJobExecuted(List<HRPlanningDaoShift> shifts) {
                changeShiftFilterAdapter.setShifts(shifts);
            }

        }, err).execute();
    }

    @Override
    protected void onDialogFragmentRetrieved(DialogFragment dialogFragment, String tag) {
        super.onDialogFragmentRetrieved(dialogFragment, tag);

        if (dialogFragment instanceof HRPendingRequestChangesDialogFragment && tag.equals(LOOSE_PENDING_CHANGES_REQUEST_DIALOG_TAG)) {
            ((HRPendingRequestChangesDialogFragment) dialogFragment).setOnSaveRequestListener(onSaveRequestListener);
        } else if (dialogFragment instanceof HRSendChangeShiftRequestFragmentAgreedErrorDialogFragment && tag.equals(AGREED_ERROR_DIALOG_TAG)) {
            ((HRSendChangeShiftRequestFragmentAgreedErrorDialogFragment) dialogFragment).setOnAgreedErrorActionListener(onAgreedErrorActionListener);
        }
    }

    @Override
    public String getActivityTitleOverride(Context context) {
        return context.getString(R.string.new_change_shift_request);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are read back in onCreate.
        outState.putParcelable(DESTINATION_DATE_FILTER_TAG, destinationDateFilter);
        outState.putBoolean(AGREED_STATE_TAG, agreedState);
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle memoryBundle) {
        super.onSaveMemoryData(memoryBundle);
        // These objects are handed over in memory rather than parcelled; onRestoreMemoryData reads
        // them back under the same keys.
        memoryBundle.put(ORIGIN_SHIFT_TAG, originShift);
        memoryBundle.put(CHANGE_SHIFT_PLANNING_REQUESTS_TAG, planningRequest);
        memoryBundle.put(DESTINATION_SHIFT_FILTER_TAG, destinationShiftFilter);
        memoryBundle.put(CANDIDATES_MANAGER_TAG, candidatesMgr);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle memoryBundle) {
        super.onRestoreMemoryData(memoryBundle);
        originShift = (HRPlanningEvent_Shift) memoryBundle.get(ORIGIN_SHIFT_TAG);
        planningRequest = (HRPlanningRequest) memoryBundle.get(CHANGE_SHIFT_PLANNING_REQUESTS_TAG);
        candidatesMgr = (HRPlanningRequestCandidatesMgr) memoryBundle.get(CANDIDATES_MANAGER_TAG);
        destinationShiftFilter = (HRPlanningDaoShift) memoryBundle.get(DESTINATION_SHIFT_FILTER_TAG);
    }

    /**
     * The platform recreates fragments through this no-argument constructor, so state must come
     * from setters and saved state, not constructor arguments.
     */
    public HRChangeShiftNewRequestFragment() {/*Required empty public constructor*/ }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Views are only looked up here; adapters and listeners are wired in onViewCreated.
        View view = inflater.inflate(R.layout.hut_fragment_change_shift, container, false);

        shiftFilterView =                   view.findViewById(R.id.shift_filter_view);
        numberOfAvailableColleaguesButton = view.findViewById(R.id.number_of_available_colleagues);
        recipientsSummaryView =             view.findViewById(R.id.recipients_summary_text);
        recipientsListView =                view.findViewById(R.id.recipients_list_view);
        agreedSwitch =                      view.findViewById(R.id.agreed_switch);
        addRecipientsButton =               view.findViewById(R.id.add_recipients_button);

        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Shift filters are laid out in a vertical grid of three columns.
        shiftFilterView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        changeShiftFilterAdapter = new ChangeShiftFilterAdapter();
        shiftFilterView.setAdapter(changeShiftFilterAdapter);

        recipientsListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        changeShiftCandidatesAdapter = new ChangeShiftCandidatesAdapter();
        recipientsListView.setAdapter(changeShiftCandidatesAdapter);

        // Runs before the listener is attached, so this first setChecked does not write to
        // agreedState.
        setAgreedView();

        agreedSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreedState = isChecked;
            }
        });

        changeShiftFilterAdapter.setOnShiftFilterChangedListener(new ChangeShiftFilterAdapter.OnShiftFilterChangedListener() {
            @Override
            public void onShiftFilterChanged(HRPlanningDaoShift nextSelectedShift) {
                // A new filter only reloads the colleague count; the shift list and the chosen
                // candidates stay as they are.
                destinationShiftFilter = nextSelectedShift;
                loadStatusForFilter();
            }
        });

        addRecipientsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The manager and both filters go to the search screen; its selection returns in
                // onActivityResult under SELECT_CANDIDATES_REQUEST_CODE.
                Intent intent = SearchChangeShiftCandidatesActivity.getIntentForSelection(getContext(), candidatesMgr, destinationShiftFilter, destinationDateFilter);
                startActivityForResult(intent, SELECT_CANDIDATES_REQUEST_CODE);
            }
        });

        changeShiftCandidatesAdapter.setOnCandidateRemovedListener(new ChangeShiftCandidatesAdapter.OnCandidateRemovedListener() {
            @Override
            public void onCandidateRemoved(HRPlanningEvent_Shift removedCandidate) {
                if(planningRequest != null) {
                    // The switch is shown only when exactly one candidate is chosen, so removing
                    // one re-runs setAgreedView after the summary count is updated.
                    planningRequest.removeOtherEvent(removedCandidate);

                    if(planningRequest.getOtherEventsCount() >= 0) {
                        recipientsSummaryView.setVisibility(View.VISIBLE);
                        // Shows the remaining count, for example 0 after the last candidate is
                        // removed.
                        recipientsSummaryView.setText(requireContext().getString(R.string.recipients_number_format, planningRequest.getOtherEventsCount()));
                    } else {
                        recipientsSummaryView.setVisibility(View.GONE);
                    }

                    setAgreedView();
                }
            }
        });

        // Re-highlights the selected filter after the view is recreated.
        changeShiftFilterAdapter.setCurrentlySelected(destinationShiftFilter);

        // When no request exists yet, buildPlanningRequest's refreshViews fills this list later.
        if(planningRequest != null) {
            changeShiftCandidatesAdapter.setCandidates(planningRequest.getOtherEvents());
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Se il download on demand dei calendari di gruppo (HRModuleConfigHUT) è attivo, lo si richiede al callback
        // Altrimenti si aggiornano subito le viste
        HRModuleConfigHUT moduleConfig = (HRModuleConfigHUT) AppConfiguration.getModel().getModule("WFSCHE").getModuleConfig();
        // With no module config, neither the callback nor refreshViews runs here.
        if (moduleConfig != null) {
            if(moduleConfig.hasGroupCalendarsDownloadOnDemand()) {
                if (newChangeShiftRequestCallback != null) {
                    // false is passed as shouldGoToToday, so the host is asked to load calendars
                    // for the destination date only.
                    newChangeShiftRequestCallback.onGroupCalendarsDownloadOnDemandRequested(destinationDateFilter, false);
                }
            } else {
                refreshViews();
            }
        }
    }

    /**
     * Counts distinct colleagues, not events, among the candidate events for the current date and
     * shift filter.
     */
    private void loadStatusForFilter() {
        errorInfo err = new errorInfo();
        createAsyncJobManager(new SimpleAsyncJob<List<HRPlanningEvent_Shift>>() {
            @Override
            public List<HRPlanningEvent_Shift> onExecuteInBackground(Bundle data, errorInfo info) {
                return candidatesMgr.getDstEventsList(destinationDateFilter, destinationShiftFilter);
            }

            @Override
            public void onJobExecuted(List<HRPlanningEvent_Shift> candidates) {
                if(candidates.size() > 0) {
                    // Events are grouped by subject identifier, so one colleague with two matching
                    // shifts counts once: events for A, A and B give the set {A, B} and a count of
                    // 2.
                    Set<Object> candidatesUniques = new HashSet<>();
                    for (HRPlanningEvent_Shift candidate : candidates) {
                        candidatesUniques.add(candidate.getSbjInfo().getSbjIdent());
                    }

                    numberOfAvailableColleaguesButton.setVisibility(View.VISIBLE);
                    // getQuantityString picks the plural form from the count and also formats the
                    // count into the text.
                    numberOfAvailableColleaguesButton.setText(requireContext().getResources().getQuantityString(R.plurals.change_shift_number_of_available_colleagues, candidatesUniques.size(), candidatesUniques.size()));
                } else {
                    // INVISIBLE keeps the button's space in the layout, so the views below do not
                    // move when the count drops to zero.
                    numberOfAvailableColleaguesButton.setVisibility(View.INVISIBLE);
                }
            }

        }, err).execute();
    }

    /**
     * Builds a new request from the origin shift when none exists or when forced. The result
     * replaces the field, and refreshViews then shows that request's other events.
     */
    private void buildPlanningRequest(boolean force) {

        if(originShift != null && (planningRequest == null || force)) {

            errorInfo err = new errorInfo();
            createAsyncJobManager(new SimpleAsyncJob<HRPlanningRequest>() {
                @Override
                public HRPlanningRequest onExecuteInBackground(Bundle data, errorInfo info) {
                    return HRPlanningRequest.factoryNewFromMyEvent(originShift);
                }

                @Override
                public void onJobExecuted(HRPlanningRequest planningRequest) {
                    HRChangeShiftNewRequestFragment.this.planningRequest = planningRequest;
                    refreshViews();
                }

            }, err).execute();
        }
    }

    /**
     * Re-reads the origin shift from storage by its shift row UUID and then forces a new request
     * from it; this runs only while attached.
     */
    private void reloadShift() {
        if(originShift != null && isAdded()) {
            errorInfo err = new errorInfo();
            createAsyncJobManager(new SimpleAsyncJob<HRPlanningEvent_Shift>() {
                @Override
                public HRPlanningEvent_Shift onExecuteInBackground(Bundle data, errorInfo info) {
                    // Any lookup failure is written into info by the lister.
                    return HRPlanningEventsLister.getOperatorPlanningEventByUUID_Shift(HRChangeShiftNewRequestFragment.this.originShift.getShiftObject().getRowUuid(), info);
                }

                @Override
                public void onJobExecuted(HRPlanningEvent_Shift reloadedEvent) {
                    HRChangeShiftNewRequestFragment.this.originShift = reloadedEvent;
                    buildPlanningRequest(true);
                }

            }, err).execute();
        }
    }

    /**
     * Does nothing while detached. With no request yet, the recipients summary is hidden.
     */
    private void refreshViews() {
        if(isAdded()) {
            if(planningRequest != null) {
                // A copy is passed, so the adapter holds its own list rather than the request's.
                List<HRPlanningEvent_Shift> candidates = new ArrayList<>(planningRequest.getOtherEvents());
                changeShiftCandidatesAdapter.setCandidates(candidates);

                if(planningRequest.getOtherEventsCount() >= 0) {
                    recipientsSummaryView.setVisibility(View.VISIBLE);
                    recipientsSummaryView.setText(requireContext().getString(R.string.recipients_number_format, planningRequest.getOtherEventsCount()));

                    setAgreedView();
                } else {
                    recipientsSummaryView.setVisibility(View.GONE);
                }
            } else {
                recipientsSummaryView.setVisibility(View.GONE);
            }

            // The bottom menu is rebuilt after each request change.
            invalidateBottomMenu();
        }
    }

    /**
     * MANDATORY and EXCLUDED always hide the switch. OPTIONAL and UNKNOWN show it only for exactly
     * one candidate: with two candidates it is hidden, yet its checked state is still set from
     * agreedState.
     */
    private void setAgreedView() {
        switch (enforcingMode) {
            case MANDATORY:
            case EXCLUDED:
                agreedSwitch.setVisibility(View.GONE);
                // Once the listener is attached, this setChecked(false) goes through it and also
                // resets agreedState to false.
                agreedSwitch.setChecked(false);
                break;
            case OPTIONAL:
            case UNKNOWN:
                agreedSwitch.setVisibility(planningRequest == null || planningRequest.getOtherEventsCount() != 1 ? View.GONE : View.VISIBLE);
                // The checked state comes from agreedState, which the switch's listener keeps in
                // step with the user's toggles.
                agreedSwitch.setChecked(agreedState);
                break;
            default:
                break;
        }
    }

    /**
     * Expects originShift and planningRequest to be set. For example, in MANDATORY mode with three
     * candidates the agreed-error dialog opens, and continuing keeps the first candidate and saves
     * it as agreed.
     */
    public void sendRequest() {
        if(originShift.canCreateRequest()) {
            boolean isAgreed = agreedSwitch.isChecked() || enforcingMode == EnforcingMode.MANDATORY;
            // With no candidates nothing is saved; the user is asked to pick one.
            if(planningRequest.getOtherEventsCount() > 0) {
                if(isAgreed && planningRequest.getOtherEventsCount() != 1) {
                    HRSendChangeShiftRequestFragmentAgreedErrorDialogFragment agreedErrorDialogFragment = new HRSendChangeShiftRequestFragmentAgreedErrorDialogFragment();
                    agreedErrorDialogFragment.setOnAgreedErrorActionListener(onAgreedErrorActionListener);
                    agreedErrorDialogFragment.show(getChildFragmentManager(), AGREED_ERROR_DIALOG_TAG);
                } else {
                    saveRequest(isAgreed);
                }
            } else {
                Toast.makeText(getContext(), R.string.select_a_candidate, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.requests_not_sent, Toast.LENGTH_LONG).show();
            // The menu is rebuilt for the shift's current ability to create a request.
            invalidateBottomMenu();
        }
    }

    /**
     * Works in two stages: the draft is saved in the background with the agreed flag, then on the
     * main thread the DAO master is sent only if the save reported no error and the master can be
     * sent. The send outcome arrives through this fragment's RequestSendCallback methods.
     */
    private void saveRequest(final boolean isAgreed) {
        AsyncObservableTask<Void, Void, errorInfo> saveRequestAsyncTask = new AsyncObservableTask<Void, Void, errorInfo>() {
            @Override
            protected errorInfo doInBackground(Void... voids) {
                errorInfo err = new errorInfo();
                planningRequest.CreateAndSaveLocalDraft(isAgreed, err);
                return err;
            }

            @Override
            protected void onPostExecute(errorInfo info) {
                super.onPostExecute(info);

                if(info.isAllOk() && planningRequest.getDaoMaster().canSend()) {
                    // The send task takes a list of DAOs; here the list holds only the request's
                    // master.
                    List daoToSend = new ArrayList<>();
                    daoToSend.add(planningRequest.getDaoMaster());

                    HR_RequestsSendTask task = new HR_RequestsSendTask();
                    task.setRequestSendCallback(HRChangeShiftNewRequestFragment.this);
                    // The send task shows a wait indicator labelled with the upload string while
                    // it runs.
                    task.setShowWait(getContext(), R.string.upload);
                    registerAsyncTask(task);
                    task.execute(daoToSend);
                } else {
                    Toast.makeText(getContext(), R.string.requests_not_sent, Toast.LENGTH_LONG).show();
                }
            }
        };

        registerAsyncTask(saveRequestAsyncTask);
        saveRequestAsyncTask.execute();
    }


    /**
     * Gives false before an origin shift is set, instead of failing.
     */
    public boolean canCreateRequest() {
        return originShift != null && originShift.canCreateRequest();
    }

    /**
     * Returns true when it has opened the pending-changes dialog, which then handles the exit.
     * That happens when candidates are chosen but no draft has been saved, since the DAO master is
     * still null.
     */
    public boolean notifyRequestExit() {
        if(planningRequest != null) {
            if (planningRequest.getOtherEvents().size() > 0 && planningRequest.getDaoMaster() == null) {
                HRPendingRequestChangesDialogFragment dialogFragment = new HRPendingRequestChangesDialogFragment();
                dialogFragment.setOnSaveRequestListener(onSaveRequestListener);
                dialogFragment.show(getChildFragmentManager(), LOOSE_PENDING_CHANGES_REQUEST_DIALOG_TAG);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRequestSendSuccess(errorInfo info) {
        // The host is told drafts exist whether or not the send was fully successful.
        this.invalidateBottomMenu();

        if (this.newChangeShiftRequestCallback != null) {
            this.newChangeShiftRequestCallback.onDraftsCreated();
        }

        if(info.isAllOk()) {
            Toast.makeText(getContext(), R.string.requests_have_been_sent, Toast.LENGTH_LONG).show();

            // In the detail layout the host shows the workgroup view of the origin event, or the
            // screen goes back when there is no event; elsewhere it always goes back.
            if (hasDetailBehaviour() && newChangeShiftRequestCallback != null) {
                if(planningRequest != null && planningRequest.getMyEvent() != null) {
                    newChangeShiftRequestCallback.onWorkgroupRequested(planningRequest.getMyEvent());
                } else if(getActivity() != null) {
                    getActivity().onBackPressed();
                }
            } else if(getActivity() != null) {
                getActivity().onBackPressed();
            }
        } else {
            // On partial failure the screen stays open and the shift is reloaded.
            Toast.makeText(getContext(), info.toString(getContext()), Toast.LENGTH_LONG).show();
            reloadShift();
        }
    }

    @Override
    public void onRequestValidationError(List<IHRRequest> requests, errorInfo info) {
        // Validation errors only reload the shift; they show no message and do not notify the
        // host.
        reloadShift();
    }

    @Override
    public void onRequestSendLogicalError(errorInfo info) {
        Toast.makeText(getContext(), info.toString(getContext()), Toast.LENGTH_SHORT).show();
        reloadShift();

        if (newChangeShiftRequestCallback != null) {
            newChangeShiftRequestCallback.onDraftsCreated();
        }
    }

    @Override
    public void onRequestSendTaskEnqueued() {
        // The request is queued for later sending, so the shift and request are reloaded; the
        // screen stays open unless the detail layout moves to the workgroup view.
        Toast.makeText(getContext(), R.string.requests_enqueued, Toast.LENGTH_LONG).show();
        reloadShift();

        if (newChangeShiftRequestCallback != null) {
            newChangeShiftRequestCallback.onDraftsCreated();
        }

        if(hasDetailBehaviour() && newChangeShiftRequestCallback != null) {
            if(planningRequest != null && planningRequest.getMyEvent() != null) {
                newChangeShiftRequestCallback.onWorkgroupRequested(planningRequest.getMyEvent());
            }
        }
    }

    @Override
    public void onRequestSendUnrecoverableError() {
        // The host is still notified, so it can refresh its drafts after a failed send.
        Toast.makeText(getContext(), R.string.requests_not_sent, Toast.LENGTH_LONG).show();
        reloadShift();

        if (newChangeShiftRequestCallback != null) {
            newChangeShiftRequestCallback.onDraftsCreated();
        }
    }

    @Override
    public void onNoRequestToSend() {
        // The same reload and host notification follow as for the other failures.
        Toast.makeText(getContext(), R.string.no_requests_to_send, Toast.LENGTH_LONG).show();
        reloadShift();

        if (newChangeShiftRequestCallback != null) {
            newChangeShiftRequestCallback.onDraftsCreated();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the request code and the presence of data are checked here.
        if(requestCode == SELECT_CANDIDATES_REQUEST_CODE && data != null) {
            int memoryBundleIndex = data.getIntExtra("selectedItemsDataKey", 0);
            // removeBundle takes the bundle out of the shared map, so a result is read only once;
            // a missing index extra falls back to 0.
            MemoryBundle resultBundle = MemoryBundleMap.getInstance().removeBundle(memoryBundleIndex);

            if(resultBundle != null) {
                // The list is stored in the bundle under the key named by the second extra.
                List<HRPlanningEvent_Shift> selectedCandidates = (List<HRPlanningEvent_Shift>) resultBundle.get(data.getStringExtra("selectedItemsObjectKey"));

                if(selectedCandidates != null) {
                    // MANDATORY replaces the current candidates, while the other modes append.
                    // With one chosen and two selected, OPTIONAL gives three and MANDATORY gives
                    // two.
                    if (enforcingMode == EnforcingMode.MANDATORY) {
                        planningRequest.clearOtherEvents();
                    }

                    for (HRPlanningEvent_Shift candidate : selectedCandidates) {
                        planningRequest.addOtherEvent(candidate);
                    }

                    refreshViews();
                }
            }
        }
    }

    /**
     * Created in onViewCreated, together with the filter adapter.
     */
    private ChangeShiftCandidatesAdapter changeShiftCandidatesAdapter;

    /**
     * Implemented by the host activity. onDraftsCreated follows every send outcome except a
     * validation error, and onGroupCalendarsDownloadOnDemandRequested is raised from onStart when
     * calendars load on demand.
     */
    public interface NewChangeShiftRequestCallback {
        void onWorkgroupRequested(HRPlanningEvent_Shift eventRef);
        void onBackToDate(IHRDate targetDate);
        void onDraftsCreated();
        void onGroupCalendarsDownloadOnDemandRequested(IHRDate ref, boolean shouldGoToToday);
    }
}
