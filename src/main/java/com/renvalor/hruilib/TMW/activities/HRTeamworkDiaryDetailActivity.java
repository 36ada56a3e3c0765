/*
 * Hosts the editing screen for one teamwork diary request that arrives in the launching intent. A
 * bottom tab bar, whose tabs depend on the company configuration, pairs a master filter fragment
 * with a detail fragment: hours input, quantities input, stamps, arrears or request allowances.
 * Four shared datasets (by tuple, by employee, quantities and stamps) hold the data, and the
 * fragments read them through the DataSetHolder getters. Background AsyncObservableTasks reload
 * those datasets and then call onUpdateViewsRequested to repaint whichever fragments are added.
 * Saving validates and stores the dataset of the current view type and then sends it. Unlocking
 * the entity and then the request's employees runs after a successful send or on back press, and
 * closes the screen when tryUnlockingForExit is set.
 */
package com.renvalor.hruilib.TMW.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.tabs.TabLayout;
import com.renvalor.commoninterfaces.observablemanager.IObservableTarget;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.net.ConnectivityManager;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.hrinterfaces.GTL.IHRCompanyConfigTMW;
import com.renvalor.hrinterfaces.GTL.IHRFillingModeTMW;
import com.renvalor.hrinterfaces.GTL.IHRLockedStatus;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW_Diary;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHREmpIdentList;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.GTL.HRCompanyConfigTMW;
import com.renvalor.hrobjects.GTL.HRCompanyProductionQuantity;
import com.renvalor.hrobjects.GTL.HREmployeesOtherAbsencesTMW;
import com.renvalor.hrobjects.GTL.HREntitiesTupleTMW;
import com.renvalor.hrobjects.GTL.HREntity;
import com.renvalor.hrobjects.GTL.HREntityIdent;
import com.renvalor.hrobjects.GTL.HREntityList;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL_TMW;
import com.renvalor.hrobjects.GTL.HRProductionQuantityFilterTMW;
import com.renvalor.hrobjects.GTL.HRProductionQuantityItemData2;
import com.renvalor.hrobjects.GTL.HRProductionQuantityLister;
import com.renvalor.hrobjects.GTL.HRRequestDiaryDetailTMW;
import com.renvalor.hrobjects.GTL.HRRequestEmployeeDetailTMW;
import com.renvalor.hrobjects.GTL.HRRequestTMW_Diary;
import com.renvalor.hrobjects.GTL.HRTimesheetItemData;
import com.renvalor.hrobjects.HRDateIntervalSum;
import com.renvalor.hrobjects.HREmpIdentList;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceAnomalies;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceOvertimes;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceReasons;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceStamps;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.app.HRfunctions;
import com.renvalor.hrobjects.asynctasks.GTL.GTL_LockEmployeesSendTask;
import com.renvalor.hrobjects.asynctasks.GTL.GTL_LockEntitiesSendTask;
import com.renvalor.hrobjects.asynctasks.GTL.GTL_TeamworkDiarySendTask;
import com.renvalor.hrobjects.asynctasks.HRW.HRW_AttendancesLoadTask;
import com.renvalor.hrobjects.downloadws.units.GTL.DownloadUnitTimecardsGTL;
import com.renvalor.hrobjects.downloadws.units.GTL.LockEmployeesDownloadUnitTMW;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.datasets.ITeamworkDataSet;
import com.renvalor.hruilib.TMW.datasets.TeamworkInputByEmployeeDataSet;
import com.renvalor.hruilib.TMW.datasets.TeamworkInputByTupleDataSet;
import com.renvalor.hruilib.TMW.datasets.TeamworkInputQuantitiesByTupleDataSet;
import com.renvalor.hruilib.TMW.datasets.TeamworkInputQuantitiesByTupleQuantityDataSet;
import com.renvalor.hruilib.TMW.datasets.TeamworkInputQuantitiesDataSet;
import com.renvalor.hruilib.TMW.datasets.TeamworkStampsDataSet;
import com.renvalor.hruilib.TMW.dialogs.HRAddEmployeeToRequestDialogFragment;
import com.renvalor.hruilib.TMW.dialogs.HRAddProcessToRequestDialogFragment;
import com.renvalor.hruilib.TMW.dialogs.HRTeamworkInputRequestAllowanceDialog;
import com.renvalor.hruilib.TMW.dialogs.HRTeamworkSendErrorsDialogFragment;
import com.renvalor.hruilib.TMW.fragments.HRTeamworkArrearsFragment;
import com.renvalor.hruilib.TMW.fragments.HRTeamworkDiaryDetailFragment;
import com.renvalor.hruilib.TMW.fragments.HRTeamworkRequestAllowanceFragment;
import com.renvalor.hruilib.TMW.fragments.HRTeamworkRequestsDiaryDetailFilterFragment;
import com.renvalor.hruilib.TMW.fragments.HRTeamworkRequestsDiaryDetailInputFragment;
import com.renvalor.hruilib.TMW.fragments.HRTeamworkRequestsDiaryDetailInputQuantitiesFragment;
import com.renvalor.hruilib.TMW.fragments.HRTeamworkRequestsDiaryQuantitiesDetailFilterFragment;
import com.renvalor.hruilib.TMW.fragments.HRTeamworkStampsFragment;
import com.renvalor.hruilib.apps.dialogs.GenericMessageDialogFragment;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.hrbase.activities.HRLoggedAppActivity;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The fragments report back to this activity through the listener interfaces it implements:
 * selection changes, refresh requests, added items, opened notes, input-panel validation and
 * allowance-dialog save or close. As DataSetHolder it hands every fragment the same dataset
 * instances, so an edit made in one fragment is visible to the others after a repaint.
 */
public class HRTeamworkDiaryDetailActivity extends HRLoggedAppActivity implements
        HRTeamworkRequestsDiaryDetailFilterFragment.OnInputTypeChangedListener,
        HRTeamworkDiaryDetailFragment.OnSelectionChangedListener,
        HRTeamworkDiaryDetailFragment.OnRefreshRequestedListener,
        HRTeamworkDiaryDetailFragment.DataSetHolder,
        HRTeamworkDiaryDetailFragment.OnAddItemToRequestListener,
        HRTeamworkDiaryDetailFragment.OnOpenNoteListener,
        HRTeamworkDiaryDetailFragment.OnInputPanelValidationListener,
        HRTeamworkInputRequestAllowanceDialog.OnSaveRequestAllowanceListener {

    /**
     * Intent extra keys, also reused as keys in the saved instance state. The launching code must
     * supply the request parcelable, because onCreate dereferences the request without a null
     * check.
     */
    public static final String REQUEST_EXTRA_TAG = "requestTag";
    public static final String IS_ENTITY_LOCKED_BY_ME_TAG = "isEntityLockedTag";

    /**
     * Note-panel kinds passed to showInputNotesPanel. onOpenNote passes EMPLOYEE_NOTES in every
     * case and hands the employee-versus-other distinction over separately through its
     * fromEmployee flag.
     */
    public static final int EMPLOYEE_NOTES = 0;
    public static final int TUPLE_NOTES = 1;

    /**
     * Tags stored on each TabLayout.Tab. The tab listener passes them to performTabSelected, which
     * switches on them to choose the master and detail fragments, so each value must be unique.
     */
    private static final String DIARY_DETAIL_TAB_FILL = "inputTab";
    private static final String DIARY_DETAIL_TAB_FILL_QUANTITIES = "inputQuantitiesTab";
    private static final String DIARY_DETAIL_TAB_SAJ = "stampsTab";
    private static final String DIARY_DETAIL_TAB_MONTHLY = "monthlyTab";
    private static final String DIARY_DETAIL_TAB_ARREARS = "arrearsTab";
    private static final String DIARY_DETAIL_TAB_REQUEST_ALLOWANCE = "requestAllowanceTab";
    private static final String DIARY_DETAIL_TAB_MONTHLY_TOT = "diaryDetailMonthlyTot";

    /**
     * Fragment-manager tags. They also serve as identities: displayedDetail holds one of them,
     * onSelectionChanged and onUpdateViewsRequested compare them against sender.getTag(), and
     * onRetrieveFragments looks fragments up by them after recreation.
     */
    private static final String DIARY_DETAIL_FILTER_FRAGMENT_TAG = "filterFragment";
    private static final String DIARY_DETAIL_QUANTITIES_FILTER_FRAGMENT_TAG = "quantitiesFilterFragment";
    private static final String DIARY_DETAIL_INPUT_FRAGMENT_TAG = "inputFragment";
    private static final String DIARY_DETAIL_INPUT_QUANTITIES_FRAGMENT_TAG = "inputQuantitiesFragment";
    private static final String DIARY_DETAIL_STAMPS_FRAGMENT_TAG = "stampsFragment";
    private static final String DIARY_DETAIL_FRAGMENT_TAG = "detailFragment";
    private static final String DIARY_DETAIL_ARREARS_FRAGMENT_TAG = "arrearsFragment";
    private static final String DIARY_DETAIL_REQUEST_ALLOWANCE_FRAGMENT_TAG = "requestAllowanceFragment";

    /**
     * Keys under which the four datasets are kept in the MemoryBundle, so the loaded data and the
     * user's unsaved edits survive recreation of the activity.
     */
    private static final String TUPLE_DATA_SET_TAG = "tupleDataSet";
    private static final String EMPLOYEE_DATA_SET_TAG = "employeeDataSet";
    private static final String STAMPS_DATA_SET_TAG = "stampsDataSet";
    private static final String QUANTITIES_DATA_SET_TAG = "quantitesDataSet";

    private static final String FILTER = "filter";
    private static final String VIEW_TYPE_TAG = "viewType";

    /**
     * Values of viewType. The filter fragment can switch between VIEW_BY_TUPLE and
     * VIEW_BY_EMPLOYEE. VIEW_QUANTITIES is set only when the quantities tab is selected. Each
     * value selects which dataset is saved, reloaded or checked for pending edits.
     */
    public static final int VIEW_BY_TUPLE = 0;
    public static final int VIEW_BY_EMPLOYEE = 1;
    public static final int VIEW_QUANTITIES = 2;

    /**
     * Request code for the add-process screen started from the options menu. onActivityResult
     * matches it to read back the selected tuples.
     */
    private static final int ADD_PROCESS_TO_REQUEST_REQUEST_CODE = 2181;

    /**
     * Set to true by onAddEmployees. The reload tasks then move the current employee to
     * firstEmployeeAdded, and onUpdateViewsRequested(null) clears the flag after notifying the
     * filter fragment, but only while that fragment is added.
     */
    boolean addingEmployees;

    private IHRRequestTMW_Diary request;
    /**
     * Comes from the intent extra. It controls the save and add menu items and the locking passed
     * to the input fragments.
     */
    private boolean isEntityLockedByMe;
    /**
     * Starts equal to isEntityLockedByMe and is set to false once the entity unlock succeeds.
     * onBackPressed starts the unlock chain only while both flags are true.
     */
    private boolean isEntityLocked;
    /**
     * Resolved once, when the field is initialised. Its module config is cast to
     * HRModuleConfigGTL_TMW here and in several background tasks.
     */
    private IModule module = AppConfiguration.getModel().getModule("TMWAPP");
    private TabLayout tabLayout;
    private HRTeamworkRequestsDiaryDetailFilterFragment filterFragment;
    private HRTeamworkRequestsDiaryDetailInputFragment inputFragment;
    private HRTeamworkRequestsDiaryDetailInputQuantitiesFragment inputQuantitiesFragment;
    private HRTeamworkStampsFragment stampsFragment;
    private HRTeamworkRequestsDiaryQuantitiesDetailFilterFragment quantitiesFilterFragment;

    /**
     * Set to true only by the back-press paths. tryUnlockEntityAndEmployees and the employee-lock
     * callback read it to decide between finishing back navigation and refreshing the data.
     */
    private boolean tryUnlockingForExit = false;
    /**
     * Toggled by the filter fragment through onAllRelationsFlagChanged. Only reloadHoursByEmployee
     * reads it, to decide between all viewable tuples and the prefilled ones.
     */
    private boolean isAllRelations;
    private HRModuleConfigGTL_TMW moduleConfigTMW;
    /**
     * Set to true once a tab that forces a view type (stamps, arrears, allowances or quantities)
     * is shown, and reset to false by the fill tab. While it is true, moving between forced tabs
     * does not overwrite previousViewType.
     */
    private boolean canChange = false;
    /**
     * The view type the user had on the fill tab before a forced tab replaced it. It starts at 0,
     * which is VIEW_BY_TUPLE. Example: the fill tab is by employee (1) and the user taps stamps,
     * so previousViewType becomes 1; tapping arrears keeps 1 because canChange is already true;
     * tapping fill restores viewType to 1.
     */
    private int previousViewType;
    /**
     * Shared datasets created in onPostCreate or restored from the MemoryBundle. quantitiesDataSet
     * stays null when the company quantity mode is None.
     */
    protected TeamworkInputByEmployeeDataSet employeeDataSet;
    protected TeamworkInputByTupleDataSet tupleDataSet;
    protected TeamworkInputQuantitiesDataSet quantitiesDataSet;
    protected TeamworkStampsDataSet stampsDataSet;
    private HRTeamworkArrearsFragment arrearsFragment;
    /**
     * The view type in use, which decides which dataset is saved, reloaded, checked on back press
     * and used for stamps. It is saved to the instance state, but onCreateFragments resets it to
     * the default.
     */
    private int viewType;
    /**
     * Tag of the detail fragment opened last. It stays null until a tab is selected or until
     * onUpdateViewsRequested(null) opens the input fragment. Several callbacks call equals or
     * switch on it, so they need it to be set.
     */
    private String displayedDetail;
    private HRCompanyConfigTMW companyConfig;
    /**
     * Assigned on each pass of the insert loop in createEmployeesDetail, so it holds the last
     * employee processed. The reloads select it as the current employee while addingEmployees is
     * true.
     */
    HRRequestEmployeeDetailTMW firstEmployeeAdded;
    private HRTeamworkRequestAllowanceFragment requestAllowanceFragment;
    /**
     * Set in inflateMasterDetailToolbarChildren. initToolbarBottomLayout reads it right after
     * super.onCreate, so it must already be assigned by then.
     */
    private View toolbarBottomLayout;
    private TextView filterRecapView;

    /**
     * Reads the request and its lock flag, resolves the company configuration, builds the bottom
     * tabs and only then attaches the tab listener. Because of that order, selecting the fill tab
     * during tab construction does not call performTabSelected; the first detail fragment is
     * opened later by onUpdateViewsRequested.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFixedHomeIndicator(HOME_INDICATOR_BACK);
        setTitle(R.string.teamwork_diary_request_edit);

        // leggo i dati passati dalla sezione richiesta
        if (getIntent() != null) {
            // Every later method dereferences request, so the REQUEST_EXTRA_TAG extra is required.
            request = getIntent().getParcelableExtra(REQUEST_EXTRA_TAG);
            isEntityLockedByMe = getIntent().getBooleanExtra(IS_ENTITY_LOCKED_BY_ME_TAG, false);
            isEntityLocked = isEntityLockedByMe;
        }

        // The company configuration is looked up once here and cached in companyConfig for the
        // menu, the quantity mode switches and the send task.
        moduleConfigTMW = (HRModuleConfigGTL_TMW) module.getModuleConfig();
        companyConfig = moduleConfigTMW.getCompanyConfigTMW(request.getCompanyId());

        viewType = getDefaultViewType();

        initToolbarBottomLayout();

        // handler per la gestione della selezione del tab bottom
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tags are set as Strings in initToolbarBottomLayout. The check skips any tab
                // without a String tag instead of passing it on.
                if (tab.getTag() != null && tab.getTag() instanceof String) {
                    performTabSelected(String.valueOf(tab.getTag()));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Registers the four attendance tables as observed objects, so changes to stamps, reasons,
     * anomalies or overtimes reach update().
     */
    @Override
    protected void addTargetingObjects(Set<String> targetingObjects) {
        super.addTargetingObjects(targetingObjects);
        targetingObjects.add(HRWorkFlowAttendanceStamps.getTableNameSTATIC());
        targetingObjects.add(HRWorkFlowAttendanceReasons.getTableNameSTATIC());
        targetingObjects.add(HRWorkFlowAttendanceAnomalies.getTableNameSTATIC());
        targetingObjects.add(HRWorkFlowAttendanceOvertimes.getTableNameSTATIC());
    }

    /**
     * Adds nothing to the base behaviour. It is the hook for observed table changes.
     */
    @Override
    public void update(IObservableTarget observableTarget, List<String> lastestChanges) {
        super.update(observableTarget, lastestChanges);
    }

    /**
     * Loads the request's employees in the background before the datasets are filled. If any
     * exist, it queues a timecards download and a lock-status query with UI priority and shows the
     * swipe-refresh waiter while each runs. If none exist and the entity is locked by this user,
     * it offers to add employees.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // prima cosa carico gli impiegati della richiesta
        AsyncObservableTask<Void, Void, List<HRRequestEmployeeDetailTMW>> loadEmployees = new AsyncObservableTask<Void, Void, List<HRRequestEmployeeDetailTMW>>() {
            @Override
            protected List<HRRequestEmployeeDetailTMW> doInBackground(Void... params) {
                errorInfo info = new errorInfo();
                return HRRequestTMW_Diary.getAllEmployeesByRequest(request, info);
            }

            @Override
            protected void onPostExecute(List<HRRequestEmployeeDetailTMW> result) {
                super.onPostExecute(result);
                // Collects the employee idents into one target, which both download units below
                // share.
                HREmpIdentList empIdentList = new HREmpIdentList();
                // creo la lista di ident su cui agire
                for (HRRequestEmployeeDetailTMW employee : result) {
                    empIdentList.addEmpIdent(employee.getEmpIdent());
                }
                if (empIdentList.getEmpIdents().size() > 0) {
                    HRTargetsHRW target = new HRTargetsHRW(empIdentList);
                    // pullDownUIPriorityUnits is called before the two units are added with UI
                    // priority, and both units are tied to this activity's waiter by their tags.
                    DownloadManager.get().pullDownUIPriorityUnits(HRTeamworkDiaryDetailActivity.this);
                    // lancio scaricamento cartellini con massima priorita
                    DownloadUnitTimecardsGTL timecardsUnit = new DownloadUnitTimecardsGTL(target, request.getRange());
                    DownloadManager.get().addDownloadUnitUIPriority(HRTeamworkDiaryDetailActivity.this.getApplicationContext(), timecardsUnit);
                    startListeningOnUnit(timecardsUnit.getTag(), WAITER_TYPE_SWIPE_REFRESH);
                    // Action.Query only asks for the current lock state of these employees and
                    // changes nothing.
                    LockEmployeesDownloadUnitTMW lockUnit = new LockEmployeesDownloadUnitTMW(target, IHRLockedStatus.Action.Query);
                    DownloadManager.get().addDownloadUnitUIPriority(HRTeamworkDiaryDetailActivity.this.getApplicationContext(), lockUnit);
                    startListeningOnUnit(lockUnit.getTag(), WAITER_TYPE_SWIPE_REFRESH);
                } else if (isEntityLockedByMe) {
                    // This dialog adds employees through createEmployeesDetail directly, not
                    // through onAddEmployees, so addingEmployees stays false and the reloads do
                    // not jump to the newly added employee.
                    PositiveNegativeGenericMessageDialogFragment questionFragment = PositiveNegativeGenericMessageDialogFragment.newInstance(R.string.teamwork_missing_employees, R.string.teamwork_add_employees_question, PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE);
                    questionFragment.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
                        @Override
                        public void onPositiveResponse() {
                            // avvia l'aggiunta di nuovi impiegati alla richiesta
                            HRAddEmployeeToRequestDialogFragment addEmployeeFragment = HRAddEmployeeToRequestDialogFragment.newInstance(moduleConfigTMW.getCompanyConfigTMW(request.getCompanyId()).getAllowOtherResources());
                            addEmployeeFragment.setRequest(request);
                            addEmployeeFragment.setOnEmployeesSelectedListener(new HRAddEmployeeToRequestDialogFragment.OnEmployeesSelectedListener() {
                                @Override
                                public void onEmployeesSelected(List<HRRequestEmployeeDetailTMW> employeeDetailArray) {
                                    // chiudo eventuale tastiera attiva
                                    hideSoftwareInput();
                                    createEmployeesDetail(employeeDetailArray);
                                }
                            });
                            addEmployeeFragment.show(getSupportFragmentManager(), "addEmployeeFragmentTag");
                        }

                        @Override
                        public void onNegativeResponse() {

                        }
                    });
                    questionFragment.show(getSupportFragmentManager(), "missingEmployeeQuestionFragmentTag");
                }
            }
        };
        registerAsyncTask(loadEmployees);
        loadEmployees.execute();

        // creo il dataset relativo a dipendente e giornata
        employeeDataSet = new TeamworkInputByEmployeeDataSet();
        tupleDataSet = new TeamworkInputByTupleDataSet();
        stampsDataSet = new TeamworkStampsDataSet();
        switch (companyConfig.getQuantityMode()) {
            case None:
                quantitiesDataSet = null;
                break;
            case ByQuantity:
                quantitiesDataSet = new TeamworkInputQuantitiesByTupleDataSet();
                break;
            case ByQuantityEmp:
                quantitiesDataSet = new TeamworkInputQuantitiesByTupleQuantityDataSet();
                break;
        }

    }

    /**
     * Only the request, the lock flag and the view type go into the parcelable state. The larger
     * datasets travel through onSaveMemoryData instead.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(REQUEST_EXTRA_TAG, request);
        outState.putBoolean(IS_ENTITY_LOCKED_BY_ME_TAG, isEntityLockedByMe);
        outState.putInt(VIEW_TYPE_TAG, viewType);
    }

    /**
     * isEntityLocked is rebuilt from isEntityLockedByMe, so an entity unlock that succeeded before
     * recreation is not carried over.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        request = savedInstanceState.getParcelable(REQUEST_EXTRA_TAG);
        isEntityLockedByMe = savedInstanceState.getBoolean(IS_ENTITY_LOCKED_BY_ME_TAG);
        isEntityLocked = isEntityLockedByMe;
        viewType = savedInstanceState.getInt(VIEW_TYPE_TAG);
    }

    /**
     * Stores the dataset objects themselves, including a null quantities dataset, so that
     * onRestoreMemoryData can put them back with their pending edits.
     */
    @Override
    protected void onSaveMemoryData(MemoryBundle outState) {
        super.onSaveMemoryData(outState);
        outState.put(TUPLE_DATA_SET_TAG, tupleDataSet);
        outState.put(EMPLOYEE_DATA_SET_TAG, employeeDataSet);
        outState.put(STAMPS_DATA_SET_TAG, stampsDataSet);
        outState.put(QUANTITIES_DATA_SET_TAG, quantitiesDataSet);
    }

    /**
     * The casts match the types stored in onSaveMemoryData. The quantities entry may come back
     * null when the quantity mode is None.
     */
    @Override
    protected void onRestoreMemoryData(MemoryBundle savedInstanceState) {
        super.onRestoreMemoryData(savedInstanceState);
        tupleDataSet = (TeamworkInputByTupleDataSet) savedInstanceState.get(TUPLE_DATA_SET_TAG);
        employeeDataSet = (TeamworkInputByEmployeeDataSet) savedInstanceState.get(EMPLOYEE_DATA_SET_TAG);
        stampsDataSet = (TeamworkStampsDataSet) savedInstanceState.get(STAMPS_DATA_SET_TAG);
        quantitiesDataSet = (TeamworkInputQuantitiesDataSet) savedInstanceState.get(QUANTITIES_DATA_SET_TAG);
    }

    /**
     * Builds any fragment that onRetrieveFragments did not recover. Only the filter fragment is
     * displayed here; the detail fragments are opened later by tab selection or
     * onUpdateViewsRequested. The final refresh starts the first data loads.
     */
    @Override
    protected void onCreateFragments() {
        super.onCreateFragments();

        // predisponiamo i fragment di filtro, input, timbrature, arretrati e indennità
        // filter
        viewType = getDefaultViewType();
        if (filterFragment == null) {
            // The all-relations switch is offered only when the company allows relations.
            // performTabSelected passes true instead when it has to rebuild the filter fragment.
            filterFragment = HRTeamworkRequestsDiaryDetailFilterFragment.newInstance(request, viewType, getAllowViewTypeSelection(), getAllowAllRelationsSelection(), true);
            displayMasterFragment(filterFragment, DIARY_DETAIL_FILTER_FRAGMENT_TAG);
        }
        if (quantitiesFilterFragment == null) {
            quantitiesFilterFragment = HRTeamworkRequestsDiaryQuantitiesDetailFilterFragment.newInstance(request, VIEW_QUANTITIES);
        }
        // input
        if (inputFragment == null) {
            inputFragment = HRTeamworkRequestsDiaryDetailInputFragment.newInstance(request, viewType, isEntityLockedByMe);
        }
        //input quantita
        if (inputQuantitiesFragment == null) {
            inputQuantitiesFragment = HRTeamworkRequestsDiaryDetailInputQuantitiesFragment.newInstance(request, VIEW_QUANTITIES, isEntityLockedByMe);
        }
        // deposito SAJ
        if (stampsFragment == null) {
            stampsFragment = HRTeamworkStampsFragment.newInstance(request, viewType);
        }
        // arrearsFragment
        if (arrearsFragment == null) {
            arrearsFragment = HRTeamworkArrearsFragment.newInstance(request);
        }
        // requestAllowanceFragment
        if (requestAllowanceFragment == null) {
            requestAllowanceFragment = HRTeamworkRequestAllowanceFragment.newInstance(request);
        }
        onRefreshRequested(null);
    }

    /**
     * A detail fragment can finish building its view after its data has arrived, so each one is
     * filled from the datasets as soon as its view exists. Filter fragments are not handled here.
     */
    @Override
    public void onFragmentViewCreated(HRFragment fragment, String fragmentTag) {
        super.onFragmentViewCreated(fragment, fragmentTag);
        switch (fragmentTag) {
            case DIARY_DETAIL_INPUT_FRAGMENT_TAG:
                inputFragment.updateViewFromDatasets();
                break;
            case DIARY_DETAIL_STAMPS_FRAGMENT_TAG:
                stampsFragment.updateViewFromDatasets();
                break;
            case DIARY_DETAIL_INPUT_QUANTITIES_FRAGMENT_TAG:
                inputQuantitiesFragment.updateViewFromDatasets();
                break;
            case DIARY_DETAIL_ARREARS_FRAGMENT_TAG:
                arrearsFragment.updateViewFromDatasets();
                break;
            case DIARY_DETAIL_REQUEST_ALLOWANCE_FRAGMENT_TAG:
                requestAllowanceFragment.updateViewFromDatasets();
                break;
        }
    }

    /**
     * Recovers fragments by tag after recreation so that onCreateFragments does not create
     * duplicates. quantitiesFilterFragment is not looked up here, so onCreateFragments builds a
     * new one when it is null.
     */
    @Override
    protected void onRetrieveFragments() {
        super.onRetrieveFragments();
        filterFragment = (HRTeamworkRequestsDiaryDetailFilterFragment) getSupportFragmentManager().findFragmentByTag(DIARY_DETAIL_FILTER_FRAGMENT_TAG);
        inputFragment = (HRTeamworkRequestsDiaryDetailInputFragment) getSupportFragmentManager().findFragmentByTag(DIARY_DETAIL_INPUT_FRAGMENT_TAG);
        inputQuantitiesFragment = (HRTeamworkRequestsDiaryDetailInputQuantitiesFragment) getSupportFragmentManager().findFragmentByTag(DIARY_DETAIL_INPUT_QUANTITIES_FRAGMENT_TAG);
        stampsFragment = (HRTeamworkStampsFragment) getSupportFragmentManager().findFragmentByTag(DIARY_DETAIL_STAMPS_FRAGMENT_TAG);
        arrearsFragment = (HRTeamworkArrearsFragment) getSupportFragmentManager().findFragmentByTag(DIARY_DETAIL_ARREARS_FRAGMENT_TAG);
        requestAllowanceFragment = (HRTeamworkRequestAllowanceFragment) getSupportFragmentManager().findFragmentByTag(DIARY_DETAIL_REQUEST_ALLOWANCE_FRAGMENT_TAG);
    }

    /**
     * Inizializza la barra in fondo
     */
    private void initToolbarBottomLayout() {
        tabLayout = (TabLayout) toolbarBottomLayout.findViewById(R.id.teamwork_tabs);
        // aggiunge il tab riempimento
        TabLayout.Tab tabInput = tabLayout.newTab()
                .setContentDescription(R.string.teamwork_filling)
                .setText(R.string.teamwork_filling)
                .setTag(DIARY_DETAIL_TAB_FILL);
        tabLayout.addTab(tabInput);
        tabInput.select();

        if (moduleConfigTMW != null) {

            // aggiunge il tab riempimento quantità
            if (HRfunctions.allowQuantityFillingGTL_TMW(request.getCompanyId())) {
                TabLayout.Tab tabInputQuantities = tabLayout.newTab()
                        .setContentDescription(R.string.teamwork_filling_quantities)
                        .setText(R.string.teamwork_filling_quantities)
                        .setTag(DIARY_DETAIL_TAB_FILL_QUANTITIES);
                tabLayout.addTab(tabInputQuantities);
            }

            // The stamps tab appears when stamps, or justifications and anomalies, are enabled.
            // Its label joins the enabled parts with " / ": with both flags on, it reads the
            // stamps string, then the anomalies string and the justifications string on a new
            // line.
            if (moduleConfigTMW.getCompanyConfigTMW(request.getCompanyId()) != null &&
                    (moduleConfigTMW.getCompanyConfigTMW(request.getCompanyId()).getShowAttendanceStamps() ||
                            moduleConfigTMW.getCompanyConfigTMW(request.getCompanyId()).getShowJustificationsAndAnomalies())) {
                // aggiunge il tab deposito SAJ
                List<String> stampList = new ArrayList<>();
                if (moduleConfigTMW.getCompanyConfigTMW(request.getCompanyId()).getShowAttendanceStamps()) {
                    stampList.add(getResources().getString(R.string.stamps));
                }
                if (moduleConfigTMW.getCompanyConfigTMW(request.getCompanyId()).getShowJustificationsAndAnomalies()) {
                    stampList.add(getResources().getString(R.string.anomalies) + "\n" + getResources().getString(R.string.attendance_justifications));
                }
                if (stampList.size() > 0) {
                    String stampsLabel = StringUtilities.join(" / ", stampList);
                    TabLayout.Tab tabSaj = tabLayout.newTab()
                            .setContentDescription(stampsLabel)
                            .setText(stampsLabel)
                            .setTag(DIARY_DETAIL_TAB_SAJ);
                    tabLayout.addTab(tabSaj);
                }
            }

            if (moduleConfigTMW.getCompanyConfigTMW(request.getCompanyId()).getShowPeriodData()) {
                // aggiunge il tab arretrati
                TabLayout.Tab tabArrears = tabLayout.newTab()
                        .setContentDescription(R.string.arrears)
                        .setText(R.string.arrears)
                        .setTag(DIARY_DETAIL_TAB_ARREARS);
                tabLayout.addTab(tabArrears);
            }

            // aggiunge il tab request allowance
            if (AppConfiguration.getModel().getFeature("gtlTmwRequestsAllowanceMgmt").isEnabled() &&
                    moduleConfigTMW.getCompanyConfigTMW(request.getCompanyId()).getShowPeriodData()) {
                TabLayout.Tab tabRequestAllowance = tabLayout.newTab()
                        .setContentDescription(R.string.hr_request_allowances_gtl_tmw_tab)
                        .setText(R.string.hr_request_allowances_gtl_tmw_tab)
                        .setTag(DIARY_DETAIL_TAB_REQUEST_ALLOWANCE);
                tabLayout.addTab(tabRequestAllowance);
            }
        }

        filterRecapView = (TextView) toolbarBottomLayout.findViewById(R.id.teamwork_filter_recap);
    }

    /**
     * Adds the teamwork bottom layout to the toolbar's central panel and keeps a reference to it
     * for initToolbarBottomLayout.
     */
    @Override
    protected void inflateMasterDetailToolbarChildren(LayoutInflater inflater, ViewGroup toolbarCentralPanel) {
        super.inflateMasterDetailToolbarChildren(inflater, toolbarCentralPanel);
        inflater.inflate(R.layout.layout_teamwork_diary_toolbar_bottom_layout, toolbarCentralPanel);
        toolbarBottomLayout = findViewById(R.id.toolbar_bottom);
    }

    /**
     * Scegli il fragment da caricare in base al tab selezionato
     *
     * @param tabTag : tag dell'elemento tab selezionato
     */
    private void performTabSelected(String tabTag) {
        switch (tabTag) {
            case DIARY_DETAIL_TAB_FILL:
                if (filterFragment != null) {
                    viewType = previousViewType;
                    if (!filterFragment.isAdded()) {
                        // A filter fragment that is not attached is replaced with a new instance,
                        // which enables view-type selection and the all-relations switch.
                        filterFragment = HRTeamworkRequestsDiaryDetailFilterFragment.newInstance(request, viewType, getAllowViewTypeSelection(), true, true);
                    } else {
                        filterFragment.setViewType(viewType);
                        filterFragment.switchViewType(viewType);
                        filterFragment.setViewTypeChangeEnabled(true);
                    }
                    canChange = false;
                }
                if (filterFragment != null) {
                    filterFragment.setAllowRelationsEnabled(true);
                }
                displayMasterFragment(filterFragment, DIARY_DETAIL_FILTER_FRAGMENT_TAG);
                openDetailFragment(inputFragment, DIARY_DETAIL_INPUT_FRAGMENT_TAG);
                displayedDetail = DIARY_DETAIL_INPUT_FRAGMENT_TAG;
                break;
            case DIARY_DETAIL_TAB_SAJ:
                if (filterFragment != null) {
                    if (!canChange) {
                        // previousViewType is captured only on the first move away from the fill
                        // tab; later forced tabs would otherwise store VIEW_BY_EMPLOYEE.
                        previousViewType = filterFragment.getCurrentViewType();
                    }
                    viewType = VIEW_BY_EMPLOYEE;
                    if (stampsFragment != null) {
                        // The stamps fragment receives the forced employee view before it is
                        // opened, so it shows one employee's stamps.
                        stampsFragment.setViewType(viewType);
                    }
                    if (!filterFragment.isAdded()) {
                        filterFragment = HRTeamworkRequestsDiaryDetailFilterFragment.newInstance(request, viewType, getAllowViewTypeSelection(), false, false);
                    } else {
                        filterFragment.setViewTypeChangeEnabled(false);
                        filterFragment.setAllowRelationsEnabled(false);
                        filterFragment.setViewType(viewType);
                        filterFragment.switchViewType(viewType);
                    }
                    canChange = true;
                }
                displayMasterFragment(filterFragment, DIARY_DETAIL_FILTER_FRAGMENT_TAG);
                openDetailFragment(stampsFragment, DIARY_DETAIL_STAMPS_FRAGMENT_TAG);
                displayedDetail = DIARY_DETAIL_STAMPS_FRAGMENT_TAG;
                break;
            case DIARY_DETAIL_TAB_ARREARS:
                if (filterFragment != null) {
                    if (!canChange) {
                        previousViewType = filterFragment.getCurrentViewType();
                    }
                    viewType = VIEW_BY_EMPLOYEE;
                    if (!filterFragment.isAdded()) {
                        filterFragment = HRTeamworkRequestsDiaryDetailFilterFragment.newInstance(request, viewType, getAllowViewTypeSelection(), false, false);
                    } else {
                        filterFragment.switchViewType(viewType);
                        filterFragment.setViewType(viewType);
                        filterFragment.setViewTypeChangeEnabled(false);
                        filterFragment.setAllowRelationsEnabled(false);
                    }
                    canChange = true;
                }
                displayMasterFragment(filterFragment, DIARY_DETAIL_FILTER_FRAGMENT_TAG);
                openDetailFragment(arrearsFragment, DIARY_DETAIL_ARREARS_FRAGMENT_TAG);
                displayedDetail = DIARY_DETAIL_ARREARS_FRAGMENT_TAG;
                break;
            case DIARY_DETAIL_TAB_REQUEST_ALLOWANCE:
                if (filterFragment != null) {
                    if (!canChange) {
                        previousViewType = filterFragment.getCurrentViewType();
                    }
                    viewType = VIEW_BY_EMPLOYEE;
                    if (!filterFragment.isAdded()) {
                        filterFragment = HRTeamworkRequestsDiaryDetailFilterFragment.newInstance(request, viewType, getAllowViewTypeSelection(), false, false);
                    } else {
                        filterFragment.switchViewType(viewType);
                        filterFragment.setViewType(viewType);
                        filterFragment.setViewTypeChangeEnabled(false);
                        filterFragment.setAllowRelationsEnabled(false);
                    }
                    canChange = true;
                }
                displayMasterFragment(filterFragment, DIARY_DETAIL_FILTER_FRAGMENT_TAG);
                openDetailFragment(requestAllowanceFragment, DIARY_DETAIL_REQUEST_ALLOWANCE_FRAGMENT_TAG);
                displayedDetail = DIARY_DETAIL_REQUEST_ALLOWANCE_FRAGMENT_TAG;
                break;
            case DIARY_DETAIL_TAB_FILL_QUANTITIES:
                if (quantitiesFilterFragment != null) {
                    if (!canChange) {
                        // The view type to restore later is read from the hours filter fragment,
                        // not the quantities one, because the fill tab restores it there.
                        previousViewType = filterFragment.getCurrentViewType();
                    }
                    viewType = VIEW_QUANTITIES;
                    canChange = true;
                }
                // The hours filter also records VIEW_QUANTITIES, although the quantities filter is
                // the one displayed.
                filterFragment.setViewType(viewType);
                displayMasterFragment(quantitiesFilterFragment, DIARY_DETAIL_QUANTITIES_FILTER_FRAGMENT_TAG);
                openDetailFragment(inputQuantitiesFragment, DIARY_DETAIL_INPUT_QUANTITIES_FRAGMENT_TAG);
                displayedDetail = DIARY_DETAIL_INPUT_QUANTITIES_FRAGMENT_TAG;
                break;
        }
        // Menu visibility depends on displayedDetail, so the menu is rebuilt. The refresh then
        // reloads the data for the newly chosen view.
        invalidateOptionsMenu();
        onRefreshRequested(null);
    }

    /**
     * Inflates the teamwork input menu. onPrepareActivityOptionsMenu decides which of its items
     * are visible.
     */
    @Override
    public boolean onCreateActivityOptionsMenu(Menu menu) {
        super.onCreateActivityOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_teamwork_input, menu);
        return true;
    }

    /**
     * Add-employee and save need a modifiable request held by this user, and add-employee also
     * needs the server. Add-process additionally needs an input detail on screen and a company
     * that allows relations or new works. Lock-all and unlock-all depend only on the request being
     * modifiable.
     */
    @Override
    public boolean onPrepareActivityOptionsMenu(Menu menu) {
        super.onPrepareActivityOptionsMenu(menu);
        // Il tasto aggiunta impiegati è abilitato solo se la richiesta è modificabile ed è connesso al server
        menu.findItem(R.id.teamwork_add_employees_item).setVisible(request.getAllowModify() && ConnectivityManager.get().isServerAvailable() && isEntityLockedByMe);
        // se siamo nel dettaglio input viene mostrato il pulsante per aggiungere le lavorazioni o le quantità
        menu.findItem(R.id.teamwork_add_process_item).setVisible(
                (request.getAllowModify() &&
                        displayedDetail != null &&
                        (displayedDetail.equals(DIARY_DETAIL_INPUT_FRAGMENT_TAG) ||
                                displayedDetail.equals(DIARY_DETAIL_INPUT_QUANTITIES_FRAGMENT_TAG)) &&
                        (companyConfig.getAllowRelations() || companyConfig.getAllowNewWorks())) &&
                        isEntityLockedByMe
        );
        // se è possibile salvare è mostrato il menu modifica
        menu.findItem(R.id.teamwork_diary_save_item).setVisible(request.getAllowModify() && isEntityLockedByMe);
        menu.findItem(R.id.teamwork_lock_all_employees_item).setVisible(request.getAllowModify());
        menu.findItem(R.id.teamwork_unlock_all_employees_item).setVisible(request.getAllowModify());
        return true;
    }

    /**
     * Dispatches the menu items. Anything not handled here falls through to the base class through
     * the final OR.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        if (item.getItemId() == R.id.teamwork_diary_save_item) {
            // salva tabellone giornata
            saveDatasetAndSend();
        } else if (item.getItemId() == R.id.teamwork_add_employees_item) {
            // avvia l'aggiunta di nuovi impiegati alla richiesta
            // recupero la config della compagnia per poter verificare se sono ammessi dipendenti di altre compagnie
            HRModuleConfigGTL_TMW config = ((HRModuleConfigGTL_TMW) module.getModuleConfig());
            HRCompanyConfigTMW companyConfig = config.getCompanyConfigTMW(request.getCompanyId());
            HRAddEmployeeToRequestDialogFragment addEmployeeFragment = HRAddEmployeeToRequestDialogFragment.newInstance(companyConfig.getAllowOtherResources());
            addEmployeeFragment.setRequest(request);
            addEmployeeFragment.setOnEmployeesSelectedListener(new HRAddEmployeeToRequestDialogFragment.OnEmployeesSelectedListener() {
                @Override
                public void onEmployeesSelected(List<HRRequestEmployeeDetailTMW> employeeDetailArray) {
                    // Unlike the onPostCreate dialog, this path goes through onAddEmployees, so
                    // the reload that follows selects the added employee.
                    onAddEmployees(employeeDetailArray);
                }
            });
            addEmployeeFragment.show(getSupportFragmentManager(), "addEmployeeFragmentTag");
        } else if (item.getItemId() == R.id.teamwork_add_process_item) {
            // The add-process screen receives the tuple keys already in use. The quantities tab
            // sends the quantities dataset's keys, VIEW_BY_EMPLOYEE sends tupleDataSet's keys and
            // the other views send employeeDataSet's keys.
            switch (displayedDetail) {
                case DIARY_DETAIL_INPUT_QUANTITIES_FRAGMENT_TAG:
                    startActivityForResult(HRAddProcessToRequestDialogFragment.getIntentForQuantities(this, request, companyConfig.getAllowNewWorks(), companyConfig.getAllowRelations(),
                            quantitiesDataSet.getTuplesKey()), ADD_PROCESS_TO_REQUEST_REQUEST_CODE);
                    break;
                default:
                    startActivityForResult(HRAddProcessToRequestDialogFragment.getIntentForHours(this, request, companyConfig.getAllowNewWorks(), companyConfig.getAllowRelations(),
                            (viewType == VIEW_BY_EMPLOYEE ? tupleDataSet.getTuplesKey() : employeeDataSet.getTuplesKey())), ADD_PROCESS_TO_REQUEST_REQUEST_CODE);
                    break;
            }
        } else if (item.getItemId() == R.id.teamwork_lock_all_employees_item) {
            tryLockAllEmployeeByRequest(IHRLockedStatus.Action.Lock);
        } else if (item.getItemId() == R.id.teamwork_unlock_all_employees_item) {
            tryLockAllEmployeeByRequest(IHRLockedStatus.Action.Unlock);
        } else {
            handled = false;
        }
        return handled || super.onOptionsItemSelected(item);
    }

    /**
     * Picks the dataset to check for unsaved edits. It uses quantities in VIEW_QUANTITIES when
     * that dataset exists, employees for any other non-tuple view, and tuples otherwise. Answering
     * yes leaves without saving: it starts the unlock chain with tryUnlockingForExit set, and
     * navigation finishes when that chain completes. With no pending edits, it unlocks before
     * leaving only if the entity is still locked by this user.
     */
    @Override
    public void onBackPressed() {
        // se ci sono modiche da salvare faccio ask to save prima di uscire
        if ((viewType == VIEW_QUANTITIES && quantitiesDataSet != null)
                ? quantitiesDataSet.hasPendingModifications()
                : (viewType != VIEW_BY_TUPLE ? employeeDataSet : tupleDataSet).hasPendingModifications()) {
            // ask to save prima di uscire
            PositiveNegativeGenericMessageDialogFragment warningDataFragment = PositiveNegativeGenericMessageDialogFragment.newInstance(R.string.teamwork_unsaved_data_warning, R.string.teamwork_unsaved_data_question, PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE);
            warningDataFragment.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
                @Override
                public void onPositiveResponse() {
                    // si tenta lo unlock per l'uscita
                    tryUnlockingForExit = true;
                    tryUnlockEntityAndEmployees();
                }

                @Override
                public void onNegativeResponse() {
                }
            });
            warningDataFragment.show(getSupportFragmentManager(), "unsavedDataFragment");
        } else {
            if (isEntityLocked && isEntityLockedByMe) {
                // provo a sbloccare gli impiegati proprio per uscire
                tryUnlockingForExit = true;
                tryUnlockEntityAndEmployees();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * askToSave is forwarded only to the input fragment that is on screen. The recap is refreshed
     * before any reload. A change from either filter fragment, or a sender that asks for
     * reloading, triggers a full data reload; any other change only repaints the fragments from
     * the datasets in memory.
     */
    @Override
    public void onSelectionChanged(HRTeamworkDiaryDetailFragment sender, HREntitiesTupleTMW tuple, HRRequestEmployeeDetailTMW employee, HRCompanyProductionQuantity quantity, boolean askToSave) {
        if (askToSave) {
            if (inputFragment != null) {
                if (displayedDetail.equals(DIARY_DETAIL_INPUT_FRAGMENT_TAG)) {
                    inputFragment.callsetAskToSave(askToSave);
                }
            }
            if (inputQuantitiesFragment != null) {
                if (displayedDetail.equals(DIARY_DETAIL_INPUT_QUANTITIES_FRAGMENT_TAG)) {
                    inputQuantitiesFragment.callsetAskToSave(askToSave);
                }
            }
        }

        refreshFilterRecap();

        if (sender.getTag().equals(DIARY_DETAIL_FILTER_FRAGMENT_TAG) || sender.getTag().equals(DIARY_DETAIL_QUANTITIES_FILTER_FRAGMENT_TAG) || sender.isDataReloadingRequested()) {
            // cambio di filtro o ricaricamento richiesto: si ricaricano i dati
            onRefreshRequested(sender);
        } else {
            // negli altri casi si aggiornano le viste dai dataset in memoria
            onUpdateViewsRequested(sender);
        }
    }

    /**
     * Aggiornamento impostazioni di filtro
     */
    private void refreshFilterRecap() {
        switch (displayedDetail) {
            case DIARY_DETAIL_INPUT_FRAGMENT_TAG:
                // in base al tipo di vista
                if (viewType != VIEW_BY_EMPLOYEE) {
                    if (tupleDataSet.hasCurrentTuple()) {
                        filterRecapView.setText(tupleDataSet.getCurrentTuple().toStringNoMainEntity(request.getEntityTypeId(), " - "));
                    } else {
                        filterRecapView.setText("");
                    }
                } else {
                    if (employeeDataSet.hasCurrentEmployee()) {
                        filterRecapView.setText(employeeDataSet.getCurrentEmployee().getSbjInfo().getFriendlyFullName(this));
                    } else {
                        filterRecapView.setText("");
                    }
                }
                break;
            case DIARY_DETAIL_STAMPS_FRAGMENT_TAG:
                // in base al tipo di vista
                if (viewType == VIEW_BY_EMPLOYEE) {
                    if (employeeDataSet.hasCurrentEmployee()) {
                        filterRecapView.setText(employeeDataSet.getCurrentEmployee().getSbjInfo().getFriendlyFullName(this));
                    } else {
                        filterRecapView.setText("");
                    }
                } else {
                    filterRecapView.setText("");
                }
                break;
            case DIARY_DETAIL_INPUT_QUANTITIES_FRAGMENT_TAG:
                // ByQuantity shows the current quantity's description. ByQuantityEmp needs both a
                // current tuple and a current employee, and fills the format resource with the
                // tuple text and the quantity description, which is empty when no quantity is
                // selected.
                switch (companyConfig.getQuantityMode()) {
                    case ByQuantity:
                        if (quantitiesDataSet.hasCurrentQuantity()) {
                            filterRecapView.setText(quantitiesDataSet.getCurrentQuantity().getDescription());
                        } else {
                            filterRecapView.setText("");
                        }
                        break;
                    case ByQuantityEmp:
                        if (quantitiesDataSet.hasCurrentTuple() && quantitiesDataSet.hasCurrentEmployee()) {
                            String tupleRecap = quantitiesDataSet.getCurrentTuple().toStringNoMainEntity(request.getEntityTypeId(), " - ");
                            String quantityRecap;
                            if (quantitiesDataSet.getCurrentQuantity() != null) {
                                quantityRecap = quantitiesDataSet.getCurrentQuantity().getDescription();
                            } else {
                                quantityRecap = "";
                            }
                            filterRecapView.setText(getString(R.string.teamwork_quantities_filter_recap_format, tupleRecap, quantityRecap));
                        } else {
                            filterRecapView.setText("");
                        }
                        break;
                }
                break;
            case DIARY_DETAIL_ARREARS_FRAGMENT_TAG:
                filterRecapView.setText("");
                break;
        }
    }

    /**
     * The filter fragment reports a switch between tuple and employee view. All three fragments
     * that depend on it are updated before the reload, so they render the new mode.
     */
    @Override
    public void onInputTypeChanged(int inputMode) {
        viewType = inputMode;
        filterFragment.setViewType(viewType);
        inputFragment.setViewType(viewType);
        stampsFragment.setViewType(viewType);
        onRefreshRequested(null);
    }

    /**
     * Only reloadHoursByEmployee reads the flag, so the refresh changes which tuples the employee
     * grid offers.
     */
    @Override
    public void onAllRelationsFlagChanged(boolean flag) {
        isAllRelations = flag;
        onRefreshRequested(null);
    }

    /**
     * Task di caricamento delle ore per impiegato
     */
    private void reloadHoursByEmployee() {
        AsyncObservableTask<Void, Void, AllDataHolder> loadTask = new AsyncObservableTask<Void, Void, AllDataHolder>() {
            @Override
            protected AllDataHolder doInBackground(Void[] params) {
                errorInfo error = new errorInfo();
                //tuple
                List<HREntitiesTupleTMW> alphaTuples = HREntitiesTupleTMW.merge(
                        HRTimesheetItemData.getAllEntitiesTupleTMWByRequest(request, error),
                        (isAllRelations ? HREntitiesTupleTMW.getAllViewableTupleByConfig(
                                ((HRModuleConfigGTL_TMW) module.getModuleConfig()).getCompanyConfigTMW(request.getCompanyId()),
                                request, IHRFillingModeTMW.Mode.Diary, error) : HREntitiesTupleTMW.getAllPrefilledTupleByConfig(
                                ((HRModuleConfigGTL_TMW) module.getModuleConfig()).getCompanyConfigTMW(request.getCompanyId()),
                                request, IHRFillingModeTMW.Mode.Diary, error)));
                if (alphaTuples.size() == 0) {
                    alphaTuples.add(HREntitiesTupleTMW.init(request.getCompanyId(), request.getEntityTypeId(), new HREntityIdent(request.getEntityValue(), request.getEntityDescription(), module)));
                }

                //dati
                AllDataHolder holder = new AllDataHolder();
                IHREmpIdent alphaEmpIdent = employeeDataSet.getCurrentEmployee().getEmpIdent();
                holder.itemData = HRTimesheetItemData.getAllDataTMWByRequestEmployee(request, alphaEmpIdent, error);
                holder.tuples = alphaTuples;
                holder.employees = HRRequestTMW_Diary.getAllEmployeesByRequest(request, error);
                //dati extra
                holder.notAssigned = HRTimesheetItemData.getAllNotAssignedHours(request, alphaEmpIdent, error);
                holder.otherMainEntities = HRTimesheetItemData.getAllHourOtherFirstLevelEntities(request, alphaEmpIdent, error);
                holder.otherAbsences = HREmployeesOtherAbsencesTMW.getAllOtherAbsenceByDateRange(alphaEmpIdent, request.getRange(), error);
                return holder;
            }

            @Override
            protected void onPostExecute(AllDataHolder result) {
                super.onPostExecute(result);
                // clearItems(true) empties the dataset before the fresh lists are set.
                // Modifications from tupleDataSet are copied after putItems and before
                // recalcDataSet, so the recalculation includes them.
                employeeDataSet.clearItems(true);
                employeeDataSet.setDates(request.getRange().getDayList());
                employeeDataSet.setTuples(result.tuples);
                employeeDataSet.setEmployees(result.employees);
                employeeDataSet.putItems(result.itemData);
                employeeDataSet.setRequest(request);
                employeeDataSet.setHourOtherFirstLevelEntities(result.otherMainEntities);
                employeeDataSet.setNotAssignedHours(result.notAssigned);
                employeeDataSet.setOtherAbsences(result.otherAbsences);

                employeeDataSet.copyModificationsFromDataSet(tupleDataSet);
                employeeDataSet.recalcDataSet();
                // After employees are added, the newly inserted employee becomes current so that
                // the grid opens on that employee.
                if (addingEmployees) {
                    employeeDataSet.setCurrentEmployee(firstEmployeeAdded);
                }
                onUpdateViewsRequested(null);
            }
        };
        registerAsyncTask(loadTask);
        loadTask.execute();
    }

    /**
     * Task di caricamento per lavorazione selezionata
     */
    private void reloadHoursByTuple() {
        AsyncObservableTask<Void, Void, AllDataHolder> loadTask = new AsyncObservableTask<Void, Void, AllDataHolder>() {
            @Override
            protected AllDataHolder doInBackground(Void[] params) {
                errorInfo info = new errorInfo();
                //tuple
                List<HREntitiesTupleTMW> alphaTuples = HREntitiesTupleTMW.merge(
                        HRTimesheetItemData.getAllEntitiesTupleTMWByRequest(request, info),
                        HREntitiesTupleTMW.getAllViewableTupleByConfig(
                                ((HRModuleConfigGTL_TMW) module.getModuleConfig()).getCompanyConfigTMW(request.getCompanyId()),
                                request, IHRFillingModeTMW.Mode.Diary, info));
                if (alphaTuples.size() == 0) {
                    alphaTuples.add(HREntitiesTupleTMW.init(request.getCompanyId(), request.getEntityTypeId(), new HREntityIdent(request.getEntityValue(), request.getEntityDescription(), module)));
                }
                //data
                AllDataHolder holder = new AllDataHolder();
                holder.itemData = HRTimesheetItemData.getAllDataTMWByEntitiesTuple(
                        request, tupleDataSet.getCurrentTuple(), info);
                holder.employees = HRRequestTMW_Diary.getAllEmployeesByRequest(request, info);
                holder.tuples = alphaTuples;
                return holder;
            }

            @Override
            protected void onPostExecute(AllDataHolder result) {
                super.onPostExecute(result);
                tupleDataSet.clearItems(true);
                tupleDataSet.setDates(request.getRange().getDayList());
                // The number of prefilled rows comes from the company's getRowNr setting and is
                // applied before tuples and items are loaded.
                tupleDataSet.setPreFilledRowsNumber(((HRModuleConfigGTL_TMW) module.getModuleConfig()).getCompanyConfigTMW(request.getCompanyId()).getRowNr());
                tupleDataSet.setTuples(result.tuples);
                tupleDataSet.setEmployees(result.employees);
                tupleDataSet.putItems(result.itemData);
                tupleDataSet.setRequest(request);
                // Edits made in the employee view are copied in before recalcDataSet, mirroring
                // reloadHoursByEmployee.
                tupleDataSet.copyModificationsFromDataSet(employeeDataSet);
                tupleDataSet.recalcDataSet();
                if (addingEmployees) {
                    tupleDataSet.setCurrentEmployee(firstEmployeeAdded);
                }
                onUpdateViewsRequested(null);
            }
        };
        registerAsyncTask(loadTask);
        loadTask.execute();
    }

    /**
     * Task di caricamento delle quantità per lavorazione selezionata
     */
    private void reloadQuantitiesByTuples() {
        AsyncObservableTask<Void, Void, AllQuantitiesDataHolder> loadTask = new AsyncObservableTask<Void, Void, AllQuantitiesDataHolder>() {
            @Override
            protected AllQuantitiesDataHolder doInBackground(Void[] params) {
                errorInfo info = new errorInfo();

                //filtro
                HRProductionQuantityFilterTMW productionQuantityFilter = new HRProductionQuantityFilterTMW(request);
                if (quantitiesDataSet.hasCurrentTuple()) {
                    productionQuantityFilter.setTuple(quantitiesDataSet.getCurrentTuple());
                }
                //data
                AllQuantitiesDataHolder holder = new AllQuantitiesDataHolder();
                holder.itemQuantitiesData = HRProductionQuantityLister.getProductionQuantitiesItemsTMW(productionQuantityFilter, info);
                holder.employeesForQuantities = HRProductionQuantityLister.getAllRequestEmployeeDetailTMW(productionQuantityFilter, false, false, info);
                holder.tuplesForQuantities = HRProductionQuantityLister.getAllEntitiesTupleTMW(productionQuantityFilter, info);
                holder.quantities = HRProductionQuantityLister.getProductionQuantitiesTMW(productionQuantityFilter, info);

                return holder;
            }

            @Override
            protected void onPostExecute(AllQuantitiesDataHolder result) {
                super.onPostExecute(result);
                quantitiesDataSet.clearItems(true);
                quantitiesDataSet.setDates(request.getRange().getDayList());
                quantitiesDataSet.setQuantities(result.quantities);
                quantitiesDataSet.putItems(result.itemQuantitiesData);
                quantitiesDataSet.setRequest(request);
                quantitiesDataSet.copyModificationsFromDataSet(quantitiesDataSet);
                quantitiesDataSet.recalcDataSet();
                if (addingEmployees) {
                    quantitiesDataSet.setCurrentEmployee(firstEmployeeAdded);
                }
                onUpdateViewsRequested(null);
            }
        };
        registerAsyncTask(loadTask);
        loadTask.execute();
    }

    /**
     * Task di caricamento per lavorazione selezionata e quantita
     */
    private void reloadQuantitiesByTuplesQuantities() {
        AsyncObservableTask<Void, Void, AllQuantitiesDataHolder> loadTask = new AsyncObservableTask<Void, Void, AllQuantitiesDataHolder>() {
            @Override
            protected AllQuantitiesDataHolder doInBackground(Void[] params) {
                errorInfo info = new errorInfo();

                //filtro
                HRProductionQuantityFilterTMW productionQuantityFilter = new HRProductionQuantityFilterTMW(request);
                if (quantitiesDataSet.hasCurrentTuple()) {
                    productionQuantityFilter.setTuple(quantitiesDataSet.getCurrentTuple());
                }
                if (quantitiesDataSet.hasCurrentQuantity()) {
                    productionQuantityFilter.setQuantity(quantitiesDataSet.getCurrentQuantity().getQuantityIdent());
                }
                //data
                AllQuantitiesDataHolder holder = new AllQuantitiesDataHolder();
                holder.itemQuantitiesData = HRProductionQuantityLister.getProductionQuantitiesItemsTMW(productionQuantityFilter, info);
                holder.employeesForQuantities = HRProductionQuantityLister.getAllRequestEmployeeDetailTMW(productionQuantityFilter, false, false, info);
                holder.tuplesForQuantities = HRProductionQuantityLister.getAllEntitiesTupleTMW(productionQuantityFilter, info);
                holder.quantities = HRProductionQuantityLister.getProductionQuantitiesTMW(productionQuantityFilter, info);

                return holder;
            }

            @Override
            protected void onPostExecute(AllQuantitiesDataHolder result) {
                super.onPostExecute(result);
                quantitiesDataSet.clearItems(true);
                quantitiesDataSet.setDates(request.getRange().getDayList());
                quantitiesDataSet.setEmployees(result.employeesForQuantities);
                quantitiesDataSet.putItems(result.itemQuantitiesData);
                quantitiesDataSet.setRequest(request);
                quantitiesDataSet.copyModificationsFromDataSet(quantitiesDataSet);
                quantitiesDataSet.recalcDataSet();
                if (addingEmployees) {
                    quantitiesDataSet.setCurrentEmployee(firstEmployeeAdded);
                }
                onUpdateViewsRequested(null);
            }
        };
        registerAsyncTask(loadTask);
        loadTask.execute();
    }

    /**
     * Task di caricamento degli impiegati della richiesta
     */
    private void loadEmployeesFromRequest() {
        AsyncObservableTask<Void, Void, List<HRRequestEmployeeDetailTMW>> loadEmployees = new AsyncObservableTask<Void, Void, List<HRRequestEmployeeDetailTMW>>() {
            @Override
            protected List<HRRequestEmployeeDetailTMW> doInBackground(Void... params) {
                errorInfo info = new errorInfo();
                return HRRequestTMW_Diary.getAllEmployeesByRequest(request, info);
            }

            @Override
            protected void onPostExecute(List<HRRequestEmployeeDetailTMW> result) {
                super.onPostExecute(result);
                employeeDataSet.setEmployees(result);
                if (employeeDataSet.hasCurrentEmployee()) {
                    reloadHoursByEmployee();
                }
            }
        };
        registerAsyncTask(loadEmployees);
        loadEmployees.execute();
    }

    /**
     * Task di caricamento per ritirare i TUPLE da testata
     */
    private void loadTuplesFromRequest() {
        AsyncObservableTask<Void, Void, List<HREntitiesTupleTMW>> load_data_task = new AsyncObservableTask<Void, Void, List<HREntitiesTupleTMW>>() {
            @Override
            protected List<HREntitiesTupleTMW> doInBackground(Void[] params) {
                errorInfo info = new errorInfo();
                List<HREntitiesTupleTMW> alphaTuples = HREntitiesTupleTMW.merge(
                        HRTimesheetItemData.getAllEntitiesTupleTMWByRequest(request, info),
                        HREntitiesTupleTMW.getAllViewableTupleByConfig(
                                ((HRModuleConfigGTL_TMW) module.getModuleConfig()).getCompanyConfigTMW(request.getCompanyId()),
                                request, IHRFillingModeTMW.Mode.Diary, info));
                if (alphaTuples.size() == 0) {
                    alphaTuples.add(HREntitiesTupleTMW.init(request.getCompanyId(), request.getEntityTypeId(), new HREntityIdent(request.getEntityValue(), request.getEntityDescription(), module)));
                }
                return alphaTuples;
            }

            @Override
            protected void onPostExecute(List<HREntitiesTupleTMW> result) {
                super.onPostExecute(result);
                tupleDataSet.setTuples(result);
                if (tupleDataSet.getCurrentTuple() != null) {
                    reloadHoursByTuple();
                }
            }
        };
        registerAsyncTask(load_data_task);
        load_data_task.execute();
    }

    /**
     * Task di caricamento per ritirare le QUANTITA ed i TUPLE da testata
     */
    private void loadQuantitiesFromRequest() {
        if (HRfunctions.allowQuantityFillingGTL_TMW(request.getCompanyId())) {
            AsyncObservableTask<Void, Void, AllQuantitiesDataHolder> load_data_task = new AsyncObservableTask<Void, Void, AllQuantitiesDataHolder>() {
                @Override
                protected AllQuantitiesDataHolder doInBackground(Void[] params) {
                    errorInfo info = new errorInfo();
                    AllQuantitiesDataHolder holder = new AllQuantitiesDataHolder();
                    HRProductionQuantityFilterTMW productionQuantityFilter = new HRProductionQuantityFilterTMW(request);
                    switch (companyConfig.getQuantityMode()) {
                        case None:
                            break;
                        case ByQuantity:
                            // In ByQuantity only tuples are fetched, and holder.quantities stays
                            // null; reloadQuantitiesByTuples loads the quantities afterwards.
                            holder.tuplesForQuantities = HRProductionQuantityLister.getAllEntitiesTupleTMW(productionQuantityFilter, info);
                            break;
                        case ByQuantityEmp:
                            holder.tuplesForQuantities = HRProductionQuantityLister.getAllEntitiesTupleTMW(productionQuantityFilter, info);
                            if (holder.tuplesForQuantities.size() > 0) {
                                if (quantitiesDataSet.hasCurrentTuple() && holder.tuplesForQuantities.contains(quantitiesDataSet.getCurrentTuple())) {
                                    productionQuantityFilter.setTuple(quantitiesDataSet.getCurrentTuple());
                                } else {
                                    productionQuantityFilter.setTuple(holder.tuplesForQuantities.get(0));
                                }
                            }
                            holder.quantities = HRProductionQuantityLister.getProductionQuantitiesTMW(productionQuantityFilter, info);
                            break;
                    }
                    return holder;
                }

                @Override
                protected void onPostExecute(AllQuantitiesDataHolder result) {
                    super.onPostExecute(result);
                    // The null check covers mode None, where no quantities dataset exists and
                    // tuplesForQuantities was never filled.
                    if (quantitiesDataSet != null) {
                        quantitiesDataSet.setTuples(result.tuplesForQuantities);
                        switch (companyConfig.getQuantityMode()) {
                            case None:
                                break;
                            case ByQuantity:
                                reloadQuantitiesByTuples();
                                break;
                            case ByQuantityEmp:
                                quantitiesDataSet.setQuantities(result.quantities);
                                reloadQuantitiesByTuplesQuantities();
                                break;
                        }
                    }
                }
            };
            registerAsyncTask(load_data_task);
            load_data_task.execute();
        }
    }

    /**
     * Task di caricamento per le timbrature
     */
    private void loadStamps(IHREmpIdent empIdent) {
        HRW_AttendancesLoadTask loadTask = new HRW_AttendancesLoadTask();
        loadTask.setModule(module);
        loadTask.setEmpIdent(empIdent);
        loadTask.setRounded(!((HRModuleConfigGTL_TMW) module.getModuleConfig()).getCompanyConfigTMW(request.getCompanyId()).getShowUnmodifiedStamps());
        loadTask.setLoaderCallback(new HRW_AttendancesLoadTask.AttendancesLoaderCallback() {
            @Override
            public void onAttendancesLoadSuccess(List<HRWorkFlowAttendanceStamps> stamps2Load, List<HRWorkFlowAttendanceAnomalies> anomalies, List<HRWorkFlowAttendanceReasons> reasons) {
                stampsDataSet.setDates(request.getRange().getDayList());
                stampsDataSet.putStamps(stamps2Load);
                stampsDataSet.putAnomalies(anomalies);
                stampsDataSet.putReasons(reasons);
                onUpdateViewsRequested(null);
            }

            @Override
            public void onAttendancesLoadError(errorInfo error) {
                //carico nulla e porto l'interfaccia in stato vuoto
                stampsDataSet.setDates(request.getRange().getDayList());
                stampsDataSet.clearDataset();
                onUpdateViewsRequested(null);
            }
        });
        loadTask.execute(request.getRange());
    }

    private boolean getAllowViewTypeSelection() {
        return true;
    }

    /**
     * The all-relations switch is offered only when company config exists and allows relations; a
     * null config gives false.
     */
    private boolean getAllowAllRelationsSelection() {
        HRCompanyConfigTMW configTMW = companyConfig;
        return configTMW != null && configTMW.getAllowRelations();
    }

    /**
     * Forces the input panel on screen to validate its pending entry before any data is replaced.
     * It then starts the tuple, employee and quantity loads, which run independently, and loads
     * stamps for the current employee of the active view. The short-circuit in the condition
     * touches quantitiesDataSet only in VIEW_QUANTITIES. With no current employee, no stamps are
     * loaded and the previous stamps stay.
     */
    @Override
    public void onRefreshRequested(HRTeamworkDiaryDetailFragment sender) {
        if (displayedDetail != null) {
            // forziamo la validazione on save dei dati del pannello di input visualizzato
            if (inputFragment != null) {
                if (displayedDetail.equals(DIARY_DETAIL_INPUT_FRAGMENT_TAG)) {
                    inputFragment.forceValidationOnSave();
                }
            }
            if (inputQuantitiesFragment != null) {
                if (displayedDetail.equals(DIARY_DETAIL_INPUT_QUANTITIES_FRAGMENT_TAG)) {
                    inputQuantitiesFragment.forceValidationOnSave();
                }
            }
        }

        loadTuplesFromRequest();
        loadEmployeesFromRequest();
        loadQuantitiesFromRequest();
        IHREmpIdent empIdent = null;
        if ((viewType == VIEW_BY_EMPLOYEE && employeeDataSet.hasCurrentEmployee()) ||
                (viewType == VIEW_BY_TUPLE && tupleDataSet.hasCurrentEmployee()) ||
                (viewType == VIEW_QUANTITIES && quantitiesDataSet.hasCurrentEmployee())) {
            switch (viewType) {
                case VIEW_BY_TUPLE:
                    empIdent = tupleDataSet.getCurrentEmployee().getEmpIdent();
                    break;
                case VIEW_BY_EMPLOYEE:
                    empIdent = employeeDataSet.getCurrentEmployee().getEmpIdent();
                    break;
                case VIEW_QUANTITIES:
                    empIdent = quantitiesDataSet.getCurrentEmployee().getEmpIdent();
                    break;
            }
            if (empIdent != null) {
                loadStamps(empIdent);
            }
        }
    }

    /**
     * With a null sender, every added fragment is repainted. This path also opens the input detail
     * the first time and finishes the add-employee flow on the filter fragment. With a sender,
     * every added fragment except the sender is repainted, since the sender already shows its own
     * change. Both paths end by refreshing the recap.
     */
    @Override
    public void onUpdateViewsRequested(HRTeamworkDiaryDetailFragment sender) {
        if (sender == null) {
            if (displayedDetail == null) {
                openDetailFragment(inputFragment, DIARY_DETAIL_INPUT_FRAGMENT_TAG);
                displayedDetail = DIARY_DETAIL_INPUT_FRAGMENT_TAG;
            }
            // filter
            if (filterFragment.isAdded()) {
                filterFragment.updateViewFromDatasets();
                if (addingEmployees) {
                    filterFragment.onEmployeeAdded();
                    addingEmployees = false;
                }
            }
            if (quantitiesFilterFragment.isAdded()) {
                quantitiesFilterFragment.updateViewFromDatasets();

            }
            // input
            if (inputFragment.isAdded()) {
                inputFragment.updateViewFromDatasets();
            }
            // input quantità
            if (inputQuantitiesFragment.isAdded()) {
                inputQuantitiesFragment.updateViewFromDatasets();
            }
            // deposito SAJ
            if (stampsFragment.isAdded()) {
                stampsFragment.updateViewFromDatasets();
            }
            // arrears
            if (arrearsFragment.isAdded()) {
                arrearsFragment.updateViewFromDatasets();
            }
            // Request Allowances
            if (requestAllowanceFragment.isAdded()) {
                requestAllowanceFragment.updateViewFromDatasets();
            }
        } else {
            if (!sender.getTag().equals(DIARY_DETAIL_FILTER_FRAGMENT_TAG)) {
                // filter
                if (filterFragment.isAdded()) {
                    filterFragment.updateViewFromDatasets();
                }
            }
            if (!sender.getTag().equals(DIARY_DETAIL_QUANTITIES_FILTER_FRAGMENT_TAG)) {
                // filter quantities
                if (quantitiesFilterFragment.isAdded()) {
                    quantitiesFilterFragment.updateViewFromDatasets();
                }
            }
            if (!sender.getTag().equals(DIARY_DETAIL_INPUT_FRAGMENT_TAG)) {
                // input
                if (inputFragment.isAdded()) {
                    inputFragment.updateViewFromDatasets();
                }
            }
            if (!sender.getTag().equals(DIARY_DETAIL_INPUT_QUANTITIES_FRAGMENT_TAG)) {
                // input quantities
                if (inputQuantitiesFragment.isAdded()) {
                    inputQuantitiesFragment.updateViewFromDatasets();
                }
            }
            if (!sender.getTag().equals(DIARY_DETAIL_STAMPS_FRAGMENT_TAG)) {
                // deposito SAJ
                if (stampsFragment.isAdded()) {
                    stampsFragment.updateViewFromDatasets();
                }
            }
            if (!sender.getTag().equals(DIARY_DETAIL_ARREARS_FRAGMENT_TAG)) {
                if (arrearsFragment.isAdded()) {
                    arrearsFragment.updateViewFromDatasets();
                }
            }
            if (!sender.getTag().equals(DIARY_DETAIL_REQUEST_ALLOWANCE_FRAGMENT_TAG)) {
                if (requestAllowanceFragment.isAdded()) {
                    requestAllowanceFragment.updateViewFromDatasets();
                }
            }
        }
        refreshFilterRecap();
    }

    /**
     * The master (filter) pane takes 0.2 of the width; the detail fragment takes the rest.
     */
    @Override
    protected float getFixedMasterDetailRatio() {
        return 0.2f;
    }

    @Override
    protected IChoice getCurrentMenuChoice() {
        return AppConfiguration.getModel().getChoice("teamworkDiary");
    }

    @Override
    protected boolean isFixedLayout() {
        return true;
    }

    @Override
    protected boolean getSaveAsLastUsed() {
        return false;
    }

    /**
     * These getters return the live shared instances, not copies, for the fragments.
     * getQuantitiesDataSet returns null when the quantity mode is None.
     */
    @Override
    public TeamworkInputByEmployeeDataSet getEmployeeDataset() {
        return employeeDataSet;
    }

    @Override
    public TeamworkInputByTupleDataSet getTupleDataset() {
        return tupleDataSet;
    }

    @Override
    public TeamworkStampsDataSet getStampDataSet() {
        return stampsDataSet;
    }

    @Override
    public TeamworkInputQuantitiesDataSet getQuantitiesDataSet() {
        return quantitiesDataSet;
    }

    /**
     * Salvataggio dati
     * Esegue  in background la validazione sui dati,
     * Se i dati sono stati validati con successo parte la task di invio al server.
     * Altrimenti fornisce al default feedback di salvataggio con errore.
     */
    public void saveDatasetAndSend() {
        ITeamworkDataSet dataSet;
        switch (viewType) {
            case VIEW_BY_TUPLE:
                dataSet = tupleDataSet;
                break;
            case VIEW_QUANTITIES:
                dataSet = quantitiesDataSet;
                break;
            case VIEW_BY_EMPLOYEE:
            default:
                dataSet = employeeDataSet;
                break;
        }
        AsyncObservableTask<ITeamworkDataSet, Void, errorInfo> saveData = new AsyncObservableTask<ITeamworkDataSet, Void, errorInfo>() {

            @Override
            protected errorInfo doInBackground(ITeamworkDataSet... params) {
                errorInfo info = new errorInfo();
                ITeamworkDataSet dataSet = params[0];
                // saveData stores the dataset and reports problems through info. Its result
                // decides whether the send starts.
                dataSet.saveData(info);
                return info;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // forziamo la validazione on save dei dati del pannello di input visualizzato
                if (inputFragment != null) {
                    if (displayedDetail.equals(DIARY_DETAIL_INPUT_FRAGMENT_TAG)) {
                        inputFragment.forceValidationOnSave();
                    }
                }
                if (inputQuantitiesFragment != null) {
                    if (displayedDetail.equals(DIARY_DETAIL_INPUT_QUANTITIES_FRAGMENT_TAG)) {
                        inputQuantitiesFragment.forceValidationOnSave();
                    }
                }
            }

            @Override
            protected void onPostExecute(errorInfo result) {
                super.onPostExecute(result);
                if (result.isAllOk()) {
                    GTL_TeamworkDiarySendTask sendTask = new GTL_TeamworkDiarySendTask();
                    sendTask.setReq((HRRequestTMW_Diary) request);
                    // Quantities are included in the send for the ByQuantity and ByQuantityEmp
                    // modes.
                    sendTask.setHasQuantities(companyConfig.getQuantityMode() != IHRCompanyConfigTMW.QuantityMode.None);
                    sendTask.RegisterCallback(new GTL_TeamworkDiarySendTask.TeamworkDiarySendTaskCallback() {
                        @Override
                        public void onValidationError(errorInfo result) {
                            Log.i("TIMESHEETRESPONSE", "onValidationError");
                        }

                        // After a confirmed send the locks are released. tryUnlockingForExit is
                        // usually false here, so the chain ends in a data refresh rather than
                        // leaving the screen.
                        @Override
                        public void onSendSuccess() {
                            Toast.makeText(HRTeamworkDiaryDetailActivity.this, R.string.teamwork_diary_saved_successfully, Toast.LENGTH_LONG).show();
                            // tento l'unlock delle entita e impiegati
                            tryUnlockEntityAndEmployees();
                            Log.i("TIMESHEETRESPONSE", "onSendSuccess");
                        }

                        // Logical errors are listed in a dialog for the request range, and the
                        // active view is reloaded from storage so that it matches what the server
                        // accepted.
                        @Override
                        public void onSendLogicalError(errorInfo result) {
                            // mostro messaggio di errore con i problemi occorsi
                            HRTeamworkSendErrorsDialogFragment errorsFragment = HRTeamworkSendErrorsDialogFragment.newInstance(request.getRange(), result);
                            errorsFragment.show(getSupportFragmentManager(), "sendErrorsFragmentTag");
                            //ricarico i dati
                            switch (viewType) {
                                case VIEW_BY_TUPLE:
                                    reloadHoursByTuple();
                                    break;
                                case VIEW_BY_EMPLOYEE:
                                    reloadHoursByEmployee();
                                    break;
                                case VIEW_QUANTITIES:
                                    switch (companyConfig.getQuantityMode()) {
                                        case None:
                                            break;
                                        case ByQuantity:
                                            reloadQuantitiesByTuples();
                                            break;
                                        case ByQuantityEmp:
                                            reloadQuantitiesByTuplesQuantities();
                                            break;
                                    }
                                    break;
                            }
                            Log.i("TIMESHEETRESPONSE", "onSendLogicalError");
                        }

                        // An enqueued send only shows a toast. Locks stay held until the queue
                        // finishes; onSendTaskEndDequeue then refreshes the arrears and allowance
                        // fragments.
                        @Override
                        public void onSendTaskEnqueued() {
                            Toast.makeText(HRTeamworkDiaryDetailActivity.this, R.string.teamwork_diary_enqueued, Toast.LENGTH_LONG).show();
                            Log.i("TIMESHEETRESPONSE", "onSendTaskEnqueued");
                        }

                        @Override
                        public void onSendUnrecoverableError(errorInfo result) {
                            Toast.makeText(HRTeamworkDiaryDetailActivity.this, R.string.teamwork_diary_saving_error, Toast.LENGTH_LONG).show();
                            Log.i("TIMESHEETRESPONSE", "onSendUnrecoverableError");
                        }

                        @Override
                        public void onNoToSend() {
                            Toast.makeText(HRTeamworkDiaryDetailActivity.this, R.string.teamwork_diary_no_data_to_send, Toast.LENGTH_LONG).show();
                            Log.i("TIMESHEETRESPONSE", "onNoToSend");
                        }
                    });
                    registerAsyncTask(sendTask);
                    // A wait message is shown while the range is sent. registerAsyncTask ties the
                    // task to this activity like every other task here.
                    sendTask.setShowWait(HRTeamworkDiaryDetailActivity.this, R.string.sending_data);
                    sendTask.execute(request.getRange());
                } else {
                    Toast.makeText(HRTeamworkDiaryDetailActivity.this, R.string.teamwork_diary_saving_error, Toast.LENGTH_LONG).show();
                }
            }
        };
        registerAsyncTask(saveData);
        saveData.execute(dataSet);
    }

    /**
     * Tenta l'unlock su Entità e successivamente chiama l'unlock su impiegati
     */
    private void tryUnlockEntityAndEmployees() {
        errorInfo info = new errorInfo();
        HREntity entity = new HREntity();
        entity.setCompanyId(request.getCompanyId());
        entity.setEntityType(request.getEntityTypeId());
        entity.setEntityValue(request.getEntityValue());
        if (entity.getByPrimaryKey(info)) {
            GTL_LockEntitiesSendTask lockTask = new GTL_LockEntitiesSendTask();
            lockTask.setAction(IHRLockedStatus.Action.Unlock);
            lockTask.setMode(IHRFillingModeTMW.Mode.Diary);
            lockTask.setShowWait(HRTeamworkDiaryDetailActivity.this, R.string.teamwork_trying_unlock_on_entity);
            lockTask.setForceInDemoMode(true);
            lockTask.setIgnoreCache(true);
            lockTask.RegisterCallback(new GTL_LockEntitiesSendTask.LockEntitiesSendTaskCallback() {
                @Override
                public void onLockEntitiesSendTaskListener(errorInfo result) {
                    if (!result.isAllOk()) {
                        GenericMessageDialogFragment errorUnlockingEntityFragment = GenericMessageDialogFragment.newInstance(R.string.teamwork_impossible_unlocking_entity, R.string.teamwork_impossible_unlocking_entity_description);
                        errorUnlockingEntityFragment.setOnPositiveButtonClickedListener(new GenericMessageDialogFragment.OnPositiveButtonClickedListener() {
                            @Override
                            public void onPositiveButtonClicked() {
                                // tento comunque l'unlock degli impiegati
                                tryLockAllEmployeeByRequest(IHRLockedStatus.Action.Unlock);
                            }
                        });
                        errorUnlockingEntityFragment.show(getSupportFragmentManager(), "impossibleAcquiringLockFragment");
                        // The screen stays open behind this dialog. The employee unlock behind the
                        // dialog's button then closes it only if tryUnlockingForExit is set.
                    } else {
                        // se abbiamo successo nell'unlock dell'entità tento l'unlock dei dipendenti
                        isEntityLocked = false;
                        tryLockAllEmployeeByRequest(IHRLockedStatus.Action.Unlock);
                    }
                }

                @Override
                public Context getContext() {
                    return getApplicationContext();
                }
            });
            registerAsyncTask(lockTask);
            HREntityList entitiesToLock = new HREntityList();
            entitiesToLock.addEntities(entity);
            lockTask.execute(entitiesToLock);
        } else {
            if (tryUnlockingForExit) {
                super.onBackPressed();
            }
        }
    }

    /**
     * Tenta il lock/unlock di tutti gli impiegati della richiesta
     *
     * @param lock azione da eseguire
     */
    private void tryLockAllEmployeeByRequest(final IHRLockedStatus.Action lock) {
        // carico gli impiegati della richiesta
        AsyncObservableTask<Void, Void, IHREmpIdentList> loadEmployees = new AsyncObservableTask<Void, Void, IHREmpIdentList>() {
            @Override
            protected IHREmpIdentList doInBackground(Void... params) {
                errorInfo error = new errorInfo();
                List<HRRequestEmployeeDetailTMW> employeesToLock = HRRequestTMW_Diary.getAllEmployeesByRequest(request, error);
                IHREmpIdentList requestLockedEmployeeList = new HREmpIdentList();
                for (HRRequestEmployeeDetailTMW employee : employeesToLock) {
                    requestLockedEmployeeList.addEmpIdent(employee.getEmpIdent());
                }
                return requestLockedEmployeeList;
            }

            @Override
            protected void onPostExecute(IHREmpIdentList result) {
                super.onPostExecute(result);
                // tento di lockare/unlokkare gli impiegati.
                tryLockEmployees(result, lock);
            }
        };
        registerAsyncTask(loadEmployees);
        loadEmployees.execute();
    }

    /**
     * Tenta di eseguire il lock/unlock dei dipendenti in lista
     *
     * @param employeesToLockIdents dipendenti su cui agire
     */
    private void tryLockEmployees(IHREmpIdentList employeesToLockIdents, final IHRLockedStatus.Action action) {
        GTL_LockEmployeesSendTask lockTask = new GTL_LockEmployeesSendTask();
        lockTask.setAction(action);
        lockTask.setDates(request.getRange());
        if (action == IHRLockedStatus.Action.Lock) {
            lockTask.setShowWait(this, R.string.teamwork_trying_acquiring_lock_on_employee);
        } else if (action == IHRLockedStatus.Action.Unlock) {
            lockTask.setShowWait(this, R.string.teamwork_trying_unlock_on_employee);
        }
        lockTask.setForceInDemoMode(true);
        lockTask.setIgnoreCache(true);
        lockTask.RegisterCallback(new GTL_LockEmployeesSendTask.LockEmployeesSendTaskCallback() {
            @Override
            public void onLockEmployeesSendTaskListener(errorInfo result) {
                if (!result.isAllOk() && action == IHRLockedStatus.Action.Lock) {
                    // se non abbiamo successo nel lock degli impiegati avvisiamo l'utente
                    GenericMessageDialogFragment errorLockingEmployeeFragment = GenericMessageDialogFragment.newInstance(R.string.teamwork_impossible_acquiring_lock, R.string.teamwork_impossible_acquiring_lock_description);
                    errorLockingEmployeeFragment.setOnPositiveButtonClickedListener(new GenericMessageDialogFragment.OnPositiveButtonClickedListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            onUpdateViewsRequested(null);
                        }
                    });
                    errorLockingEmployeeFragment.show(getSupportFragmentManager(), "impossibleAcquiringLockFragment");
                } else {
                    // se stiamo uscendo tento l'uscita, altrimenti ricarico i dati
                    if (tryUnlockingForExit) {
                        HRTeamworkDiaryDetailActivity.super.onBackPressed();
                    } else {
                        onRefreshRequested(null);
                    }
                }
            }

            @Override
            public Context getContext() {
                return getApplicationContext();
            }
        });
        registerAsyncTask(lockTask);
        lockTask.execute(new HRTargetsHRW(employeesToLockIdents));
    }

    /**
     * Sets addingEmployees before the insert, so that the refresh after the lock moves the current
     * selection to firstEmployeeAdded.
     */
    @Override
    public void onAddEmployees(List<HRRequestEmployeeDetailTMW> employees) {
        addingEmployees = true;
        // chiudo eventuale tastiera attiva
        hideSoftwareInput();
        createEmployeesDetail(employees);
    }

    /**
     * Adds a single tuple to the dataset of the active view and repaints.
     */
    @Override
    public void onAddProcess(HREntitiesTupleTMW addedTMWTuple) {
        addTupleDetail(addedTMWTuple);
    }

    /**
     * Inserisce i NEW dettagli per i dipendenti selezionati
     *
     * @param employees dipendenti da aggiungere alla richiesta
     */
    private void createEmployeesDetail(List<HRRequestEmployeeDetailTMW> employees) {
        AsyncObservableTask<List<HRRequestEmployeeDetailTMW>, Void, errorInfo> async = new AsyncObservableTask<List<HRRequestEmployeeDetailTMW>, Void, errorInfo>() {
            IHREmpIdentList addedEmployeesToProvacyForSync;

            @Override
            protected errorInfo doInBackground(List<HRRequestEmployeeDetailTMW>... params) {
                errorInfo err = new errorInfo();
                addedEmployeesToProvacyForSync = new HREmpIdentList();
                //inserisco i nuovi dipendenti
                List<HRRequestEmployeeDetailTMW> emps = params[0];
                for (HRRequestEmployeeDetailTMW emp : emps) {
                    addedEmployeesToProvacyForSync.addEmpIdent(emp.getEmpIdent());
                    HRRequestDiaryDetailTMW detail = HRRequestDiaryDetailTMW.factoryFromRequestEmployee(request, emp.getEmpIdent(), err);
                    emp.setRequestDetail(detail);
                    detail.doInsert(err);
                    firstEmployeeAdded = emp;
                    if (!err.isAllOk()) {
                        break;
                    }
                }
                return err;
            }

            @Override
            protected void onPostExecute(errorInfo result) {
                super.onPostExecute(result);
                // Locking runs only if every insert succeeded and at least one employee was
                // processed, so an empty selection does nothing.
                if ((result.isAllOk()) && addedEmployeesToProvacyForSync.getEmpIdents().size() > 0) {
                    // dopo il salvataggio tento il lock dei dipendenti aggiunti
                    tryLockEmployees(addedEmployeesToProvacyForSync, IHRLockedStatus.Action.Lock);
                }
            }
        };
        registerAsyncTask(async);
        async.execute(employees);
    }

    /**
     * Inserisce i NEW dettagli per le lavorazioni selezionate
     *
     * @param tuple lavorazione da aggiungere
     */
    private void addTupleDetail(HREntitiesTupleTMW tuple) {
        switch (viewType) {
            case VIEW_BY_EMPLOYEE:
                employeeDataSet.addTuple(tuple);
                break;
            case VIEW_BY_TUPLE:
                tupleDataSet.addTuple(tuple);
                break;
            case VIEW_QUANTITIES:
                quantitiesDataSet.addTuple(tuple);
                break;
        }
        onUpdateViewsRequested(null);
    }

    /**
     * Opens the note in whichever input fragment is on screen; fragments that are not displayed
     * are left alone.
     */
    @Override
    public void onOpenNote(String note, boolean fromEmployee) {
        if (inputFragment != null) {
            if (displayedDetail.equals(DIARY_DETAIL_INPUT_FRAGMENT_TAG)) {
                inputFragment.showInputNotesPanel(EMPLOYEE_NOTES, note, fromEmployee);
            }
        }
        if (inputQuantitiesFragment != null) {
            if (displayedDetail.equals(DIARY_DETAIL_INPUT_QUANTITIES_FRAGMENT_TAG)) {
                inputQuantitiesFragment.showInputNotesPanel(EMPLOYEE_NOTES, note, fromEmployee);
            }
        }
    }

    /**
     * Request code 1243 only repaints the arrears fragment. For an OK add-process result, the
     * tuples in the selectedTuple extra are added only when missing from the active dataset; a
     * null tuple list counts as missing. In the tuple and quantities views each new tuple also
     * clears the items and becomes current. Example: the result holds T1 and T2 and T1 is already
     * present, so only T2 is added and selected.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1243) {
            if (arrearsFragment != null) {
                arrearsFragment.updateViewFromDatasets();
            }
        } else if (requestCode == ADD_PROCESS_TO_REQUEST_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    ArrayList<HREntitiesTupleTMW> addedTMWTuples = extras.getParcelableArrayList("selectedTuple");
                    switch (displayedDetail) {
                        case DIARY_DETAIL_INPUT_FRAGMENT_TAG:
                            if (addedTMWTuples != null) {
                                for (HREntitiesTupleTMW addedTMWTuple : addedTMWTuples) {
                                    if (viewType == VIEW_BY_EMPLOYEE) {
                                        if (employeeDataSet.getTuples() == null || !employeeDataSet.getTuples().contains(addedTMWTuple)) {
                                            employeeDataSet.addTuple(addedTMWTuple);
                                        }
                                    } else if (viewType == VIEW_BY_TUPLE) {
                                        if (tupleDataSet.getTuples() == null || !tupleDataSet.getTuples().contains(addedTMWTuple)) {
                                            tupleDataSet.addTuple(addedTMWTuple);
                                            tupleDataSet.clearItems(true);
                                            tupleDataSet.setCurrentTuple(addedTMWTuple);
                                        }
                                    }
                                }
                            }
                            // forzo un rebuild della tupleKey ed escludo le lavorazioni vuote
                            List<HREntitiesTupleTMW> tuples = new ArrayList<>();
                            for (HREntitiesTupleTMW tuple : tupleDataSet.getTuples()) {
                                if (!tuple.isEmpty()) {
                                    tuple.buildTupleKey();
                                    tuples.add(tuple);
                                }
                            }
                            tupleDataSet.setTuples(tuples);
                            tupleDataSet.recalcDataSet();
                            onUpdateViewsRequested(null);
                            break;
                        case DIARY_DETAIL_INPUT_QUANTITIES_FRAGMENT_TAG:
                            if (addedTMWTuples != null) {
                                for (HREntitiesTupleTMW addedTMWTuple : addedTMWTuples) {
                                    if (!quantitiesDataSet.getTuples().contains(addedTMWTuple)) {
                                        quantitiesDataSet.addTuple(addedTMWTuple);
                                        quantitiesDataSet.clearItems(true);
                                        quantitiesDataSet.setCurrentTuple(addedTMWTuple);
                                    }
                                }
                            }
                            // forzo un rebuild della tupleKey ed escludo le lavorazioni vuote
                            List<HREntitiesTupleTMW> tuplesQ = new ArrayList<>();
                            for (HREntitiesTupleTMW tuple : quantitiesDataSet.getTuples()) {
                                if (!tuple.isEmpty()) {
                                    tuple.buildTupleKey();
                                    tuplesQ.add(tuple);
                                }
                            }
                            quantitiesDataSet.setTuples(tuplesQ);
                            onUpdateViewsRequested(null);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Copies each input fragment's pending-validation state to its filter fragment, so the filter
     * knows whether to ask to save before changing the selection.
     */
    @Override
    public void onInputPanelValidationListener() {
        if (inputFragment != null) {
            filterFragment.setCanAskToSave(inputFragment.panelHasToBeValidated());
        }
        if (inputQuantitiesFragment != null) {
            quantitiesFilterFragment.setCanAskToSave(inputQuantitiesFragment.panelHasToBeValidated());
        }
    }

    /**
     * Saving or closing the allowance dialog repaints the allowance fragment so that it shows the
     * current data.
     */
    @Override
    public void onSaveRequestAllowance() {
        if (requestAllowanceFragment != null) {
            requestAllowanceFragment.updateViewFromDatasets();
        }
    }

    @Override
    public void onCloseRequestAllowance() {
        if (requestAllowanceFragment != null) {
            requestAllowanceFragment.updateViewFromDatasets();
        }
    }

    /**
     * Ending the send queue and failing to dequeue both repaint the arrears and allowance
     * fragments, since queued sends can change their data.
     */
    @Override
    protected void onSendTaskEndDequeue() {
        super.onSendTaskEndDequeue();
        // aggiorno i fragment
        updateFragments();
    }

    @Override
    protected void onSendTaskDequeueError(errorInfo err) {
        super.onSendTaskDequeueError(err);
        // aggiorno i fragment
        updateFragments();
    }

    // refresh fragment arrears e request allowance
    private void updateFragments() {
        if (arrearsFragment != null) {
            arrearsFragment.updateViewFromDatasets();
        }
        if (requestAllowanceFragment != null) {
            requestAllowanceFragment.updateViewFromDatasets();
        }
    }

    /**
     * When a connection change leaves the server unreachable, tryGoOnline is called straight away.
     */
    @Override
    public void onServerConnectionChanged(int typeOfConnection) {
        super.onServerConnectionChanged(typeOfConnection);
        // se il server non è raggiungibile tento di tornare online
        if (!ConnectivityManager.get().isServerAvailable()) {
            tryGoOnline();
        }
    }

    /**
     * VIEW_BY_TUPLE is the starting view in onCreate and onCreateFragments, and the value
     * previousViewType starts from.
     */
    private int getDefaultViewType() {
        return VIEW_BY_TUPLE;
    }

    /**
     * Carries the worker thread's results to onPostExecute. reloadHoursByTuple fills only
     * itemData, tuples and employees; the three extra lists are filled only by
     * reloadHoursByEmployee.
     */
    private static class AllDataHolder {
        List<HRDateIntervalSum> otherMainEntities;
        List<HRDateIntervalSum> notAssigned;
        List<HREmployeesOtherAbsencesTMW> otherAbsences;
        List<HRTimesheetItemData> itemData;
        List<HREntitiesTupleTMW> tuples;
        List<HRRequestEmployeeDetailTMW> employees;
    }

    /**
     * Result holder for the quantity loads. Which fields are filled depends on the caller and the
     * quantity mode, and unfilled fields stay null.
     */
    private static class AllQuantitiesDataHolder {
        List<HRProductionQuantityItemData2> itemQuantitiesData;
        List<HREntitiesTupleTMW> tuplesForQuantities;
        List<HRCompanyProductionQuantity> quantities;
        List<HRRequestEmployeeDetailTMW> employeesForQuantities;
    }
}
