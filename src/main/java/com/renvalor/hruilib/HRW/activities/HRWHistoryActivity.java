/*
 * Hosts the workflow history of a user or approver: a timeline list as the master pane and a
 * request detail fragment as the detail pane. Intent filter info, the saved edit mode and
 * download-manager messages decide when the list reloads. Tapping a timeline item, or the
 * new-request action, builds a workflow request through the request factories and shows it in the
 * detail fragment. Send and advance run as async tasks whose callbacks show a toast, may close the
 * detail and refresh the list. The list fragment, the current detail fragment, inEditMode and
 * filterInfo are fields shared by all these callbacks, and subclasses supply isApprover, config
 * and fixedDateRange.
 */
package com.renvalor.hruilib.HRW.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.observablemanager.IObservableTarget;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.listutils.ListUtils;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;
import com.renvalor.hrinterfaces.HRW.IHRAnomaliesContainer;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonHRW;
import com.renvalor.hrinterfaces.HRW.IHRWorkflowRequestUI;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRRequestIdent;
import com.renvalor.hrinterfaces.IHRWorkflowGroupInfoList;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrobjects.HRRequestIdentList;
import com.renvalor.hrobjects.HRTimelineFilterInfo;
import com.renvalor.hrobjects.HRW.HREmployeeReasonHRW;
import com.renvalor.hrobjects.HRW.HRModuleConfigHRW;
import com.renvalor.hrobjects.HRW.HRRequestHRW;
import com.renvalor.hrobjects.HRW.HRRequestWorkFlowInfo;
import com.renvalor.hrobjects.HRW.HRWRequestByAnomalyContainerHelper;
import com.renvalor.hrobjects.HRW.HRWRequestByOvertimeHelperSingle;
import com.renvalor.hrobjects.HRW.HRWRequestByRawAnomalyHelper;
import com.renvalor.hrobjects.HRW.HRWRequestFactory;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceAnomalies;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceOvertimes;
import com.renvalor.hrobjects.asynctasks.HRW.HRW_AdvanceRequestTask;
import com.renvalor.hrobjects.asynctasks.HRW.HRW_PersonInfoLoadTask;
import com.renvalor.hrobjects.asynctasks.HRW.HRW_SendRequestTask;
import com.renvalor.hrobjects.asynctasks.HRW.HRW_WorkFlowInfoDownloadTask;
import com.renvalor.hrobjects.downloadws.HRDownloadHelper_HRW;
import com.renvalor.hruilib.HRW.fragments.HRRequestDetailFragment;
import com.renvalor.hruilib.HRW.fragments.HRWHistoryListFragment;
import com.renvalor.hruilib.HRW.fragments.SummaryInfoDialogFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.activities.HRLoggedAppActivity;
import com.renvalor.zcontrolslib.dialogs.FilterableItemSearchBottomSheetDialogFragment;
import com.renvalor.zcontrolslib.dialogs.FilterableItemSearchDialogFragment;
import com.renvalor.zcontrolslib.pickers.DatePickerDialogFragment;

import java.util.List;
import java.util.Set;

/**
 * Abstract base that receives callbacks from the history list, the request detail fragment and the
 * person info load task. Subclasses decide approver behaviour through isApprover and assign
 * config; config is read when the list fragment is created, when a new request starts, when
 * approver groups load and when data downloads.
 */
public abstract class HRWHistoryActivity extends HRLoggedAppActivity implements HRWHistoryListFragment.OnTimelineItemClickListener,
        HRWHistoryListFragment.OnToolbarActionListener, HRRequestDetailFragment.OnRequestChangesListener,
        HRRequestDetailFragment.OnNullRequestListener,
        HRW_PersonInfoLoadTask.OnPersonInfoRetrievedListener,
        HRWHistoryListFragment.OnRequestSummaryListener,
        HRWHistoryListFragment.OnNewRequestStatusListener {

    /**
     * Action codes for workflow requests. Only USER_CANCEL is used here: it goes to the reason
     * lookups, to canCreateRequest, to the request factories and to updateAndAdvanceCurrentRequest
     * for the delete menu item.
     */
    public static final int APPROVER_APPROVE = 0;
    public static final int APPROVER_REJECT = 1;
    public static final int APPROVER_CANCEL = 2;
    public static final int USER_CANCEL = 3;
    public static final int APPROVER_CHANGE_NOTES = 4;

    /**
     * Intent extra key for an HRTimelineFilterInfo, read in onCreate, onNewIntent and
     * onNewIntentFromNotification. REASONS_FRAGMENT_TAG is shared by both justification pickers.
     */
    public static final String FILTER_INFO = "filterInfo";
    public static final String REASONS_FRAGMENT_TAG = "reasonsFragmentTag";

    /**
     * Fragment manager tags. The list, detail and date picker tags are looked up again in
     * onRetrieveFragments, and REQUEST_FRAGMENT is also compared with the current detail tag
     * during back and item-click handling.
     */
    private static final String WF_HISTORY_FRAGMENT_TAG = "historyFragmentTag";
    private static final String EMPLOYEES_FRAGMENT_TAG = "employeesFragmentTag";
    private static final String REQUEST_FRAGMENT = "requestFragmentTag";
    private static final String QUESTION_FRAGMENT_TAG = "questionFragmentTag";
    private static final String SUMMARY_DIALOG_FRAGMENT_TAG = "summaryDialogFragmentTag";

    /**
     * Bundle key under which inEditMode is saved in onSaveInstanceState and read back in onCreate.
     */
    private static final String EDIT_MODE_TAG = "editMode";
    private static final String DATE_PICKER_DIALOG_FRAGMENT = "datePickerDialogFragment";

    /**
     * if not null, set a fixed date range
     */
    protected IHRDateRange fixedDateRange;

    /**
     * current config
     */
    protected HRModuleConfigHRW config;
    /**
     * history fragment
     */
    private HRWHistoryListFragment historyFragment;

    /**
     * the detail fragment
     */
    private HRRequestDetailFragment requestDetailFragment;
    /**
     * date picker dialog fragment
     */
    private DatePickerDialogFragment datePickerDialogFragment;

    /**
     * tag indicating the current module is on Edit mode
     */
    protected boolean inEditMode;
    /**
     * if not null when the timeline is loaded will start from a filtername
     */
    private HRTimelineFilterInfo filterInfo;

    /**
     * Passed into sendRequest's callbacks. The list is reloaded with updateList(false) whether the
     * send was enqueued or failed; the null check covers a list fragment that has not been
     * assigned yet.
     */
    private OnSendRequestsListener listener = new OnSendRequestsListener() {
        @Override
        public void onEnqueuedRequests() {
            if (historyFragment != null) {
                historyFragment.updateList(false);
            }
        }

        @Override
        public void onErrorRequests() {
            if (historyFragment != null) {
                historyFragment.updateList(false);
            }
        }
    };

    /**
     * Scrolls the timeline to the picked date. onRetrieveFragments attaches it to a picker dialog
     * found by tag after the activity is recreated.
     */
    private DatePickerDialogFragment.OnDateSetListener dateSetListener = new DatePickerDialogFragment.OnDateSetListener() {
        @Override
        public void onDateSet(IHRDate date) {
            historyFragment.scrollToDate(date);
        }
    };

    /**
     * Callback pair invoked by sendRequest after the send task has enqueued requests or reported
     * an error.
     */
    public interface OnSendRequestsListener {
        void onEnqueuedRequests();

        void onErrorRequests();
    }

    /**
     * whether the current user acts as approver
     *
     * @return
     */
    public abstract boolean isApprover();

    /**
     * Empty in this class and not called from any method shown here.
     */
    public void refreshCounter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // After a recreation the saved flag restores edit mode. filterInfo is taken from the
        // launch intent and is null when the extra is absent.
        super.onCreate(savedInstanceState);
        // restore view mode or edit mode
        if (savedInstanceState != null) {
            inEditMode = savedInstanceState.getBoolean(EDIT_MODE_TAG);
        }
        // get intent info
        filterInfo = getIntent().getParcelableExtra(FILTER_INFO);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // The filter is applied only when the attached fragment is the same instance as
        // historyFragment. filterInfo is not cleared afterwards, so a later attachment of that
        // instance reloads with it again.
        super.onAttachFragment(fragment);
        // reload the list if this activity was created and some timeline date
        // was provided
        if (filterInfo != null) {
            // if fragment is in master container
            if (historyFragment != null && fragment == historyFragment) {
                historyFragment.reloadWithFilterInfo(filterInfo);
            }
        }
    }

    /**
     * on new intent presented
     *
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // reload the history to be shown by a new provided filterInfo
        HRTimelineFilterInfo info = intent.getParcelableExtra(FILTER_INFO);
        // filterInfo is overwritten even with null, so a new intent without the extra clears any
        // earlier filter and no reload happens.
        filterInfo = info;
        // reload
        if (filterInfo != null && historyFragment != null) {
            historyFragment.reloadWithFilterInfo(filterInfo);
        }
    }

    @Override
    protected void onNewIntentFromNotification(Intent intent, String action) {
        // Same handling as onNewIntent for intents that arrive from a notification: the stored
        // filter is replaced and the list reloads only when a filter is present.
        super.onNewIntentFromNotification(intent, action);
        // reload the history to be shown by a new provided filterInfo
        HRTimelineFilterInfo info = intent.getParcelableExtra(FILTER_INFO);
        filterInfo = info;
        // reload
        if (filterInfo != null && historyFragment != null) {
            historyFragment.reloadWithFilterInfo(filterInfo);
        }
    }

    @Override
    protected void onCreateFragments() {
        // The list is created and displayed only when none exists yet. It receives config only
        // when the config loaded correctly and the current employee ident is valid; otherwise it
        // is shown without a config.
        super.onCreateFragments();
        // Create master fragment if needed
        if (historyFragment == null) {
            // create because it does not recreated
            historyFragment = HRWHistoryListFragment.newInstance(
                    isApprover(), filterInfo);
            // validate config
            if (config != null && config.isLoadedConfigOk()) {
                // check if logged emp is valid
                if (config.isValidCurrentEmpIdent()) {
                    // set config
                    historyFragment.setConfig(config);
                }
            }
            // show master fragment
            displayMasterFragment(historyFragment,
                    WF_HISTORY_FRAGMENT_TAG);
        }
    }

    @Override
    protected void onRetrieveFragments() {
        // Re-binds the fields to the fragments the manager kept under their tags. A missing list
        // gets a new instance that is assigned but not displayed here, and requestDetailFragment
        // stays null when no detail was open. The main action is invalidated last because its
        // visibility and enabled state are read from the list fragment.
        super.onRetrieveFragments();
        // retrieve history fragment
        historyFragment = (HRWHistoryListFragment) getSupportFragmentManager().findFragmentByTag(WF_HISTORY_FRAGMENT_TAG);
        if (historyFragment == null) {
            historyFragment = HRWHistoryListFragment.newInstance(
                    isApprover(), filterInfo);
        }
        // retrieve detail request fragment
        requestDetailFragment = (HRRequestDetailFragment) getSupportFragmentManager().findFragmentByTag(REQUEST_FRAGMENT);
        // retrieve date picker dialog fragment
        datePickerDialogFragment = (DatePickerDialogFragment) getSupportFragmentManager().findFragmentByTag(DATE_PICKER_DIALOG_FRAGMENT);
        if (datePickerDialogFragment != null) {
            datePickerDialogFragment.setDateSetListener(dateSetListener);
        }
        // update main action
        invalidateMainAction();
    }

    @Override
    public void onNullRequest() {
        // no request to show: close the activity
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outs) {
        // Only the edit-mode flag is saved; fragments are found again by tag in
        // onRetrieveFragments.
        super.onSaveInstanceState(outs);
        // save if edit mode is enabled
        outs.putBoolean(EDIT_MODE_TAG, inEditMode);
    }

    @Override
    protected void onAllowedToDataDownload() {
        // First download once downloads are allowed, not forced.
        super.onAllowedToDataDownload();
        // force dwonload now
        downloadTimelineData(false);
    }

    @Override
    protected boolean onRefreshDataRequested() {
        // A user refresh forces the download of every unit, and the method always returns true.
        super.onRefreshDataRequested();
        // refresh timeline data
        downloadTimelineData(true);
        return true;
    }

    @Override
    protected void onSendTaskEndDequeue() {
        // After a send task leaves the queue, the list is refreshed only when no detail is
        // displayed.
        super.onSendTaskEndDequeue();
        // update timeline
        if (!isOnDetail()) {
            historyFragment.updateList(false);
        }
    }

    /**
     * show permanent bottom menu? no if is on edit mode
     *
     * @return
     */
    @Override
    protected boolean shouldShowBottomMenu() {
        // The bottom menu is hidden only while the list is in edit mode and no detail is shown.
        // For example, inEditMode true and not on detail gives false; inEditMode true while on
        // detail gives true.
        return !inEditMode || isOnDetail();
    }

    @Override
    protected boolean shouldMasterShowMainAction() {
        // The new-request button needs edit mode off and the list to report the button as visible.
        // Whether it is enabled is asked separately in getMasterMainActionEnabled.
        return !inEditMode && historyFragment != null && historyFragment.isNewRequestVisible();
    }

    @Override
    protected boolean getMasterMainActionEnabled() {
        return historyFragment != null && historyFragment.isNewRequestEnabled();
    }

    @Override
    protected Drawable getMasterMainActionIcon(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.icon_plus);
    }

    @Override
    protected String getMasterMainActionDescription(Context context) {
        return context.getString(R.string.new_request);
    }

    @Override
    protected void onMasterMainActionSelected(boolean largeMainActionContinuous) {
        // An approver first picks an employee from the managed groups through
        // loadAllGroupsEmployees and onPersonInfoRetrieved. Any other user goes straight to the
        // reasons of the logged person in fixedDateRange.
        if (isApprover()) {
            // load all groups employees
            loadAllGroupsEmployees();
        } else {
            // load employee reasons for the logged person
            loadEmployeeReasonsFromNewRequestAsync(fixedDateRange, config.getLoggedPersonInfo());
        }
    }

    /**
     * download manager stuffs
     */
    private void downloadTimelineData(boolean forced) {
        // get download unit
        HRDownloadHelper_HRW downloader = new HRDownloadHelper_HRW();
        // pull down ui
        DownloadManager.get().pullDownUIPriorityUnits(this);
        // create all download units from helper for all the requested modules
        List<IDownloadUnit> units = downloader.getAllDownloadUnits(config, isApprover(), forced);
        // check units
        if (units != null) {
            // add to download task this unit with ui priority (added to existent download)
            for (IDownloadUnit unit : units) {
                // The helper builds the units from config, the approver flag and forced.
                // UI-priority units are pulled down before the loop, then each unit is queued with
                // UI priority and watched by its tag with the swipe-refresh waiter. A null list
                // queues nothing.
                DownloadManager.get().addDownloadUnitUIPriority(this, unit);
                startListeningOnUnit(unit.getTag(), WAITER_TYPE_SWIPE_REFRESH);
            }
        }
    }

    @Override
    protected void addTargetingObjects(Set<String> targets) {
        // Adds the helper's UI targets so that update below receives messages for them.
        super.addTargetingObjects(targets);
        targets.addAll(getTargets());
    }

    private List<String> getTargets() {
        // Same target list for registration and for matching messages in update.
        return HRDownloadHelper_HRW.getUITargets();
    }

    @Override
    public void update(IObservableTarget o, List<String> messages) {
        // The list reloads with updateList(true) only when at least one message matches a UI
        // target and no detail is shown. For example, messages sharing one entry with getTargets
        // while on the list trigger a reload; the same messages while on detail do not.
        super.update(o, messages);

        // take is needed to update timeline?
        boolean needUpdate = ListUtils.intersected(getTargets(), messages);

        if (needUpdate && historyFragment != null && !isOnDetail()) {
            // update list
            historyFragment.updateList(true);
        }
    }

    @Override
    protected void onDownloadManagerEnd(Set<String> resultKo, String downloadManagerTag) {
        // The list message is restored only when no unit failed, that is when resultKo is empty.
        super.onDownloadManagerEnd(resultKo, downloadManagerTag);
        // restore message on list if no error finished
        if (resultKo.size() == 0 && historyFragment != null) {
            historyFragment.restoreMessage();
        }
    }

    @Override
    public void onPublishMessage(String message) {
        // Messages published to the activity are also shown by the list when it exists.
        super.onPublishMessage(message);
        // pass to history
        if (historyFragment != null) {
            historyFragment.publishMessage(message);
        }
    }

    /**
     * Called from the list and directly by onSaveAndSendFromMultiSelectionAsync. Enabling sets the
     * master ratio to 1f so the list fills the screen and locks the toolbar collapse; disabling
     * restores both. The bottom bar and options menu are then rebuilt because shouldShowBottomMenu
     * and shouldMasterShowMainAction read inEditMode.
     */
    @Override
    public void onEditModeEnabled(boolean enabled) {
        // edit mode propagation from fragments?
        inEditMode = enabled;
        // depending of enabled we must restore ui to default or maximize the master fragment
        if (enabled) {
            // maximize master fragment
            setTemporaryMasterDetailRatio(1f);
            // lock toolbar collapsing status
            lockToolbarCollapsingStatus(false);
        } else {
            // restore master detail ratio
            restoreDefaultMasterDetailRatio();
            // unlock toolbar collapsed status
            unlockToolbarCollapsingStatus();
        }
        // refresh buttons
        invalidateBottomAppBar();
        // refresh toolbar
        invalidateOptionsMenu();
    }

    @Override
    public void onBackPressed() {
        // The order of checks matters. Edit mode on the list is left first without navigating. On
        // detail or in a master-detail layout, unsaved request changes are checked before unsaved
        // approver notes, and only without either does goBackInViewMode run. Any other case is
        // plain back navigation.
        if (historyFragment != null && historyFragment.isEditModeEnabled() && !isOnDetail()) {
            historyFragment.setEditMode(false, false);
        } else if (isOnDetail() || hasMasterDetailBehaviour()) {
            // ask before losing unsaved request changes
            if (getCurrentDetailTag().equals(REQUEST_FRAGMENT) && requestDetailFragment != null &&
                    requestDetailFragment.hasChanges()) {
                // Yes saves and sends the request instead of leaving; No leaves and drops the
                // changes.
                showFormNotSavedMessage(R.string.request_not_saved, R.string.request_changes_not_saved,
                        new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
                            @Override
                            public void onPositiveResponse() {
                                requestDetailFragment.saveAndSendAsync();
                            }

                            @Override
                            public void onNegativeResponse() {
                                // The outer super is named because a plain onBackPressed() would
                                // run this override again, find the same changes and reopen the
                                // dialog.
                                HRWHistoryActivity.super.onBackPressed();
                            }
                        });
            } else if (getCurrentDetailTag().equals(REQUEST_FRAGMENT) && requestDetailFragment != null &&
                    requestDetailFragment.hasApproverChanges()) {
                // notes no saved
                showFormNotSavedMessage(R.string.notes_not_saved, R.string.notes_changes_not_saved,
                        new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
                            @Override
                            public void onPositiveResponse() {
                                // Yes stores the approver notes and advances the request instead
                                // of leaving.
                                requestDetailFragment.saveAndAdvanceApproverNotes();
                            }

                            @Override
                            public void onNegativeResponse() {
                                HRWHistoryActivity.super.onBackPressed();
                            }
                        });
            } else {
                // atend implicit back pressed and after the home button
                goBackInViewMode();
            }
        } else {
            // default back navigation
            super.onBackPressed();
        }
    }

    private void goBackInViewMode() {
        // Navigates back first and then turns off the list's edit mode, when a list exists.
        super.onBackPressed();
        // exit edit mode if enabled
        if (historyFragment != null) {
            historyFragment.setEditMode(false, false);
        }
    }

    private void showFormNotSavedMessage(int titleResId, int messageId, PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener listener) {
        // show dialog of unsaved information is about to be lost
        PositiveNegativeGenericMessageDialogFragment dialog = PositiveNegativeGenericMessageDialogFragment.newInstance(titleResId, messageId, PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE, true);
        dialog.setOnButtonPressedListener(listener);
        // Shown under QUESTION_FRAGMENT_TAG through the support fragment manager.
        dialog.show(getSupportFragmentManager(), QUESTION_FRAGMENT_TAG);
    }


    @Override
    public void onNewRequestRequested() {
        // The list's new-request entry behaves like the main button, with
        // largeMainActionContinuous set to false.
        onMasterMainActionSelected(false);
    }

    @Override
    public void onTimelineItemClick(final ITimelineItem item) {
        // Null items and items whose context actions are disabled are ignored. In a master-detail
        // layout with unsaved request changes the user is asked first: Yes saves and sends without
        // opening the tapped item, No opens it and discards the changes.
        if (item != null && !item.hasDisabledContextActions()) {
            // ask before losing unsaved request changes
            if (hasMasterDetailBehaviour() && getCurrentDetailTag().equals(REQUEST_FRAGMENT) && requestDetailFragment != null &&
                    requestDetailFragment.hasChanges()) {
                showFormNotSavedMessage(R.string.request_not_saved, R.string.request_changes_not_saved,
                        new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
                            @Override
                            public void onPositiveResponse() {
                                requestDetailFragment.saveAndSendAsync();
                            }

                            @Override
                            public void onNegativeResponse() {
                                openDetail(item);
                            }
                        });
            } else {
                openDetail(item);
            }
        }
    }

    private void openDetail(final ITimelineItem item) {
        // based item type open detail fragment and add to stack
        if (item instanceof IHRAnomaliesContainer) {
            final IHRAnomaliesContainer container = (IHRAnomaliesContainer) item;

            // cannot request if item is expired
            if (container.isDeadlineExpired()) {
                // Expired items only show a toast and open nothing.
                Toast.makeText(this, R.string.workflow_item_is_expired, Toast.LENGTH_SHORT).show();
            } else {
                // get all reasons
                List<IHREmployeeReasonHRW> reasons = container.getActionReasons(USER_CANCEL, isApprover());
                // check if a request can be created from the container
                if (container.canCreateRequest(USER_CANCEL, isApprover())) {

                    // let the user pick a justification
                    FilterableItemSearchDialogFragment dialog = FilterableItemSearchDialogFragment.newInstance(getString(R.string.select_justification));
                    // Every action reason for USER_CANCEL becomes a pickable item in the dialog.
                    dialog.setFilterableItems(reasons);
                    dialog.setItemSelectedListener(new FilterableItemSearchDialogFragment.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(IFilterableItem selectedItem) {
                            // Raw attendance anomalies use the raw-anomaly helper and other
                            // containers use the container helper. Both fill ei, and the detail
                            // opens only when ei reports no error.
                            errorInfo ei = new errorInfo();
                            // create request
                            IHRWorkflowRequestUI request = container instanceof HRWorkFlowAttendanceAnomalies ?
                                    HRWRequestByRawAnomalyHelper.factoryByAnomaly((HRWorkFlowAttendanceAnomalies) container,
                                            (IHREmployeeReasonHRW) selectedItem, isApprover(), HRWHistoryActivity.USER_CANCEL, ei) :
                                    HRWRequestByAnomalyContainerHelper.factoryByContainer(container,
                                            (IHREmployeeReasonHRW) selectedItem, isApprover(), HRWHistoryActivity.USER_CANCEL, ei);
                            // check result of request creation
                            if (ei.isAllOk()) {
                                // create detail fragment
                                requestDetailFragment = HRRequestDetailFragment.newInstance(isApprover());
                                // set it layout for edition
                                requestDetailFragment.setRequest(request);
                                // open detail fragment
                                openDetailFragment(requestDetailFragment, REQUEST_FRAGMENT);
                            } else {
                                // The error text is built from ei with this activity as context.
                                Toast.makeText(HRWHistoryActivity.this, ei.toString(HRWHistoryActivity.this), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onDialogDismissed() {

                        }
                    });
                    dialog.show(getSupportFragmentManager(), REASONS_FRAGMENT_TAG);

                } else if (reasons.isEmpty()) {
                    // Reached only when no request can be created and the reason list is empty.
                    Toast.makeText(this, R.string.hrw_no_valid_justification, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (item instanceof HRWorkFlowAttendanceOvertimes) {
            // Overtimes need no justification pick: the factory receives a null reason.
            HRWorkFlowAttendanceOvertimes overtimes = (HRWorkFlowAttendanceOvertimes) item;
            // cannot request if item is expired
            if (overtimes.isDeadlineExpired()) {
                Toast.makeText(this, R.string.workflow_item_is_expired, Toast.LENGTH_SHORT).show();
            } else if (overtimes.canCreateRequest(USER_CANCEL, isApprover())) {
                // validate information
                errorInfo ei = new errorInfo();

                // create the request for the overtime
                IHRWorkflowRequestUI request = HRWRequestByOvertimeHelperSingle.factoryByOvertime(overtimes, null, isApprover(), USER_CANCEL, ei);
                // ask for show the request layout
                if (ei.isAllOk()) {
                    // create detail fragment
                    requestDetailFragment = HRRequestDetailFragment.newInstance(isApprover());
                    // set it layout for edition
                    requestDetailFragment.setRequest(request);
                    // open detail fragment
                    openDetailFragment(requestDetailFragment, REQUEST_FRAGMENT);

                } else {
                    // Creation failed; the error collected in ei is shown and no detail opens.
                    Toast.makeText(this, ei.toString(this), Toast.LENGTH_SHORT).show();
                }
            } else {
                // check if we must inform no actions available
                List<IHREmployeeReasonHRW> reasons = overtimes.getActionReasons(USER_CANCEL, isApprover());
                // Request creation is not possible; the toast appears only when there are no
                // action reasons at all.
                if (reasons.isEmpty()) {
                    Toast.makeText(this, R.string.hrw_no_valid_justification, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (item instanceof HRRequestHRW) {
            // cast request
            HRRequestHRW requestHRW = (HRRequestHRW) item;
            // validate condition to show the  item
            if (requestHRW.canShowDetail()) {
                // regenerate request because we can know only if we know the type
                IHRWorkflowRequestUI request = HRWRequestFactory.factoryByRequest(requestHRW);
                // create detail fragment
                requestDetailFragment = HRRequestDetailFragment.newInstance(isApprover());
                // set it layout for edition
                requestDetailFragment.setRequest(request);
                // open detail fragment
                openDetailFragment(requestDetailFragment, REQUEST_FRAGMENT);

            } else {
                // Shown when the existing request reports it cannot display a detail.
                Toast.makeText(this, R.string.employee_reason_cannot_show_detail, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onNewRequestStatusChanged(boolean visible, boolean enabled) {
        // Both flags are ignored because the main action getters read them back from the list
        // fragment.
        invalidateMainAction();
    }

    @Override
    public void onOpenMultiAnomaliesDetail(final HRWRequestByAnomalyContainerHelper request) {
        // A null request leaves the current detail unchanged.
        if (request != null) {
            // create detail fragment
            requestDetailFragment = HRRequestDetailFragment.newInstance(isApprover());
            // set it layout for edition
            requestDetailFragment.setRequest(request);
            // open detail fragment
            openDetailFragment(requestDetailFragment, REQUEST_FRAGMENT);
        }
    }

    /**
     * Sends the request built from a multi-selection on the list. Edit mode is switched off before
     * the task starts, and the task is registered before execute.
     */
    @Override
    public void onSaveAndSendFromMultiSelectionAsync(final IHRWorkflowRequestUI request) {

        // send all request made by list selection
        AsyncObservableTask<Void, Void, errorInfo> task = new AsyncObservableTask<Void, Void, errorInfo>() {

            @Override
            protected errorInfo doInBackground(Void... params) {
                // create new errorInfo
                errorInfo ei = new errorInfo();
                // A null request returns a fresh errorInfo. createRequest runs only when
                // validateRequest succeeds, and both write into the same ei.
                if (request != null) {
                    // validate
                    boolean valid = request.validateRequest(ei);
                    // if is valid create request
                    if (valid) {
                        request.createRequest(ei);
                    }
                }
                return ei;
            }

            @Override
            protected void onPostExecute(errorInfo ei) {
                // On success the list reloads so the selected cards show their new state, then
                // sendRequest runs for the request's target date without closing any detail.
                super.onPostExecute(ei);
                // show info to user if needed
                if (ei.isAllOk()) {
                    // must update the timeline to see the card selected
                    historyFragment.updateList(false);
                    // send request
                    sendRequest(request.getTargetDate(), false);
                } else {
                    // This toast uses ei.toString() without a context.
                    Toast.makeText(HRWHistoryActivity.this, ei.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        };

        // make edit mode disabled
        onEditModeEnabled(false);
        // register and execute
        registerAsyncTask(task);
        task.execute();
    }

    @Override
    public void onRequestSummary(final IHRRequestIdent ident) {
        // The single ident is wrapped once and reused by both the download task and the summary
        // list task.
        final HRRequestIdentList identList = new HRRequestIdentList(ident);
        // ask workflow info to be sure that data is already downloaded
        HRW_WorkFlowInfoDownloadTask task = new HRW_WorkFlowInfoDownloadTask();
        // The task is registered, shows a wait message while running, and reports through the
        // callback below.
        registerAsyncTask(task);
        task.setShowWait(this, R.string.downloading_request_info_data);
        task.setOnWorkflowInfoCallback(new HRW_WorkFlowInfoDownloadTask.WorkFlowInfoCallback() {
            @Override
            public void onDataEnqueued() {
            }

            @Override
            public void onSuccessWorkFlowInfoDownload() {
                // get request to show info
                AsyncObservableTask<HRRequestIdentList, Void, List<HRRequestWorkFlowInfo>> listTask = new AsyncObservableTask<HRRequestIdentList, Void, List<HRRequestWorkFlowInfo>>() {

                    @Override
                    protected List<HRRequestWorkFlowInfo> doInBackground(HRRequestIdentList... params) {
                        errorInfo ei = new errorInfo();
                        // The errorInfo from the lookup is dropped; a null or empty list is
                        // handled in onPostExecute.
                        List<HRRequestWorkFlowInfo> workFlowInfoList = HRRequestWorkFlowInfo.list(params[0], ei);
                        return workFlowInfoList;
                    }

                    @Override
                    protected void onPostExecute(List<HRRequestWorkFlowInfo> summaryInfoList) {
                        super.onPostExecute(summaryInfoList);

                        // check if is data to show
                        if (summaryInfoList != null && !summaryInfoList.isEmpty()) {
                            // create dialog
                            SummaryInfoDialogFragment instance = new SummaryInfoDialogFragment();
                            // add summary info
                            instance.setSummaryInfoData(summaryInfoList);

                            // The summary dialog opens only when at least one workflow info entry
                            // was found.
                            instance.show(getSupportFragmentManager(), SUMMARY_DIALOG_FRAGMENT_TAG);
                        } else {
                            // cannot show information
                            Toast.makeText(HRWHistoryActivity.this, R.string.no_summary_available, Toast.LENGTH_SHORT).show();
                        }
                    }
                };
                registerAsyncTask(listTask);
                // The list task starts only after the workflow info download succeeded, so it runs
                // second.
                listTask.execute(identList);
            }

            @Override
            public void onErrorWorkFlowInfoDownload(errorInfo ei) {
                // show error
                Toast.makeText(HRWHistoryActivity.this, R.string.summary_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public Context getContext() {
                // The application context is handed to the download task rather than the activity.
                return HRWHistoryActivity.this.getApplicationContext();
            }
        });

        // execute
        task.execute(identList);
    }

    /**
     * sends the pending requests and optionally closes the detail
     */
    @Override
    public void sendRequest(final IHRDate goToDate, final boolean closeFragment) {

        // Each of the three callbacks shows a toast. Enqueued and no-request outcomes may close
        // the detail when closeFragment is true, and the error outcome never closes it.
        HRW_SendRequestTask sendRequestTask = new HRW_SendRequestTask();
        sendRequestTask.setSendRequestCallback(new HRW_SendRequestTask.SendRequestCallback() {
            @Override
            public void onRequestEnqueued() {
                // show confirmation and close the panel if requested
                Toast.makeText(HRWHistoryActivity.this, R.string.request_enqueued, Toast.LENGTH_LONG).show();
                // Closing happens before the list refresh so closeFragment can scroll to goToDate
                // first.
                if (closeFragment) {
                    // close
                    closeFragment(goToDate);
                }
                // refresh ui requests
                if (listener != null) {
                    // Delegates the list refresh to the activity's OnSendRequestsListener.
                    listener.onEnqueuedRequests();
                }
            }

            @Override
            public void onRequestSendError(errorInfo ei) {
                // show error info to user
                Toast.makeText(HRWHistoryActivity.this, ei.toString(HRWHistoryActivity.this), Toast.LENGTH_LONG).show();
                // refresh ui requests
                if (listener != null) {
                    // The list also reloads after an error so it matches what was actually stored.
                    listener.onErrorRequests();
                }
            }

            @Override
            public void onNoRequestEnqueued() {
                // Shows the same toast as the enqueued case.
                Toast.makeText(HRWHistoryActivity.this, R.string.request_enqueued, Toast.LENGTH_LONG).show();
                if (closeFragment) {
                    // close
                    closeFragment(goToDate);
                }
                // The list refresh here runs only when the list fragment is added to the activity.
                if (historyFragment != null && historyFragment.isAdded()) {
                    historyFragment.updateList(false);
                }
            }
        });

        // Starts the send task; unlike the other tasks in this class it is not passed to
        // registerAsyncTask.
        sendRequestTask.execute();
    }

    /**
     * advances the requests and optionally closes the detail
     */
    @Override
    public void advanceRequest(final IHRDate goToDate, final boolean closeFragment) {
        // perform advance requests workflow and if success close panel
        HRW_AdvanceRequestTask advanceRequestTask = new HRW_AdvanceRequestTask();
        // Both success callbacks show the same toast and close the detail when asked. On error
        // only a failure toast is shown and the detail stays open. None of these callbacks
        // refreshes the list.
        advanceRequestTask.setAdvanceRequestCallback(new HRW_AdvanceRequestTask.AdvanceRequestCallback() {
            @Override
            public void onAdvanceRequestEnqueued() {
                // show confirmation and close the panel if requested
                Toast.makeText(HRWHistoryActivity.this, R.string.advance_requests_success, Toast.LENGTH_SHORT).show();
                // need close
                if (closeFragment) {
                    closeFragment(goToDate);
                }
            }

            @Override
            public void onNoAdvanceRequestEnqueued() {
                Toast.makeText(HRWHistoryActivity.this, R.string.advance_requests_success, Toast.LENGTH_SHORT).show();
                // need close
                if (closeFragment) {
                    closeFragment(goToDate);
                }
            }

            @Override
            public void onAdvanceRequestError(errorInfo ei) {
                // show error
                Toast.makeText(HRWHistoryActivity.this, R.string.advance_requests_failure, Toast.LENGTH_SHORT).show();
            }
        });
        // Registered with the activity before execute, like the other tracked tasks.
        registerAsyncTask(advanceRequestTask);
        advanceRequestTask.execute();
    }

    @Override
    protected ColorStateList resolveActionColor(int buttonId) {
        // Summary gets the secondary action background and delete gets red text. Every other
        // button keeps the base color.
        ColorStateList res = super.resolveActionColor(buttonId);
        // change summary color
        if (buttonId == R.id.summary_menu_item) {
            res = ContextCompat.getColorStateList(this, R.color.hrapp_button_action_background_color_secondary);
        } else if (buttonId == R.id.delete_request_menu_item) {
            res = ContextCompat.getColorStateList(this, R.color.hrapp_text_button_text_color_red);
        }
        return res;
    }

    @Override
    protected boolean shouldDetailShowMainAction() {
        // The detail's send button is shown only while the detail fragment holds a request.
        return getCurrentDetailRequest() != null;
    }

    @Override
    protected boolean getDetailMainActionEnabled() {
        IHRWorkflowRequestUI request = getCurrentDetailRequest();
        // Enabled only when that request reports it can be sent.
        return request != null ? request.canRequestSend() : false;
    }

    @Override
    protected Drawable getDetailMainActionIcon(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.icon_send);
    }

    @Override
    protected String getDetailMainActionDescription(Context context) {
        return context.getString(R.string.send_request);
    }

    @Override
    protected void onDetailMainActionSelected() {
        // The send button saves and sends the request through the detail fragment.
        saveAndSendCurrentRequest();
    }

    @Override
    protected boolean onActionSelected(Menu menu, MenuItem item) {
        // Menu items act only while a detail request exists. Summary also needs the wrapped
        // IHRRequest, and delete advances the request with USER_CANCEL. The call always falls
        // through to super, and its result is returned.
        if (getCurrentDetailRequest() != null) {
            if (item.getItemId() == R.id.summary_menu_item) {
                if (getCurrentDetailRequest() != null && getCurrentDetailRequest().getRequest() != null) {
                    onRequestSummary(getCurrentDetailRequest().getRequest().getReqIdent());
                }
            } else if (item.getItemId() == R.id.delete_request_menu_item) {
                updateAndAdvanceCurrentRequest(HRWHistoryActivity.USER_CANCEL);
            }
        }
        return super.onActionSelected(menu, item);
    }

    @Override
    protected void onPrepareBottomMenu(Menu menu) {
        super.onPrepareBottomMenu(menu);
        // With a request, delete and summary are visible and enabled by canRequestUserCancel and
        // canShowWorkflowInfo. Without one, both are hidden.
        IHRWorkflowRequestUI request = getCurrentDetailRequest();
        if (request != null) {
            menu.findItem(R.id.delete_request_menu_item).setVisible(true);
            // if user can cancel the request
            menu.findItem(R.id.delete_request_menu_item).setEnabled(request.canRequestUserCancel());
            // if user can show workflow info
            menu.findItem(R.id.summary_menu_item).setVisible(true);
            menu.findItem(R.id.summary_menu_item).setEnabled(request.canShowWorkflowInfo());
        } else {
            menu.findItem(R.id.delete_request_menu_item).setVisible(false);
            menu.findItem(R.id.summary_menu_item).setVisible(false);
        }
    }

    @Override
    protected int getDetailBottomMenuId() {
        // Menu resource used for the detail's bottom bar.
        return R.menu.menu_new_request_workflow;
    }

    @Override
    protected boolean needDetailNestedScrollingBehavior() {
        // Always requests nested scrolling for the detail pane.
        return true;
    }

    private void closeFragment(IHRDate date) {
        // Single pane closes through this class's onBackPressed, so its edit-mode and
        // unsaved-change checks apply. Master-detail refreshes the list through
        // closeFormViewForTablet instead.
        if (!hasMasterDetailBehaviour()) {
            onBackPressed();
        } else {
            closeFormViewForTablet();
        }
        // Scrolls to the date only when one was given and the list exists.
        if (date != null && historyFragment != null) {
            goToDate(date);
        }
    }

    /**
     * load all groups employees in a async task
     */
    private void loadAllGroupsEmployees() {
        // Groups are the ones the logged approver manages for the attendance workflow in
        // fixedDateRange. Their idents load the employees in a task whose result arrives in
        // onPersonInfoRetrieved.
        IHRWorkflowGroupInfoList groups = config.getWfGroupsMgr().getManagedGroups(IHRRequest.WorkflowModule.WF_Attendance, fixedDateRange);
        // load in async task the employees of the managed groups
        HRW_PersonInfoLoadTask task = new HRW_PersonInfoLoadTask(groups.getIdents(), fixedDateRange);
        // This activity is the listener, so the task result lands in onPersonInfoRetrieved.
        task.setOnPersonInfoRetrievedListener(this);
        registerAsyncTask(task);
        task.execute();
    }

    /**
     * load employee reasons for new request
     *
     * @param personInfo
     */
    private void loadEmployeeReasonsFromNewRequestAsync(final IHRDateRange dateRange, final IHRPersonInfo personInfo) {
        // This ei goes to the job manager. The background method creates its own errorInfo for the
        // reason lookup, and its ei parameter hides this one.
        final errorInfo ei = new errorInfo();
        // create job output who will get list of employee reasons
        createAsyncJobManager(new SimpleAsyncJob<List<IHREmployeeReasonHRW>>() {

            @Override
            public List<IHREmployeeReasonHRW> onExecuteInBackground(Bundle input, errorInfo ei) {
                // get all reasons in background
                List<IHREmployeeReasonHRW> reasons = HREmployeeReasonHRW.list(personInfo.getEmpInfo().getEmpIdent(),
                        dateRange, isApprover(), new errorInfo());
                return reasons;
            }

            @Override
            public void onJobExecuted(List<IHREmployeeReasonHRW> reasons) {
                // initialize dialog to show employee reasons list
                if (reasons.size() > 0) {
                    // send to reasons dialog
                    FilterableItemSearchBottomSheetDialogFragment instance = FilterableItemSearchBottomSheetDialogFragment.newInstance(getString(R.string.select_justification));
                    // Only reached with a non-empty list; otherwise the toast below is shown.
                    instance.setFilterableItems(reasons);
                    instance.setItemSelectedListener(new FilterableItemSearchBottomSheetDialogFragment.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(IFilterableItem selectedItem) {
                            // The new request is dated today as a one-day range, not the range
                            // used to list the reasons. The factory's errorInfo is discarded and
                            // the detail opens anyway.
                            HREmployeeReasonHRW reason = (HREmployeeReasonHRW) selectedItem;
                            // update date to be today
                            IHRDateRange dateRange = HRDate.today().toOneDayRange();
                            // get request element
                            IHRWorkflowRequestUI request = HRWRequestFactory.factoryByReason(reason, personInfo, dateRange, isApprover(), new errorInfo());
                            // create detail fragment
                            requestDetailFragment = HRRequestDetailFragment.newInstance(isApprover());
                            // set it layout for edition
                            requestDetailFragment.setRequest(request);
                            // open detail fragment
                            openDetailFragment(requestDetailFragment, REQUEST_FRAGMENT);
                        }

                        @Override
                        public void onDialogDismissed() {

                        }
                    });
                    instance.show(getSupportFragmentManager(), REASONS_FRAGMENT_TAG);
                } else {
                    // No reason is valid for this employee and range, so no picker is shown.
                    Toast.makeText(HRWHistoryActivity.this, R.string.hrw_no_valid_justification, Toast.LENGTH_SHORT).show();
                }
            }
        }, ei).execute();
    }

    protected IHRWorkflowRequestUI getCurrentDetailRequest() {
        // Null whenever no detail fragment has been opened or retrieved.
        return requestDetailFragment != null ? requestDetailFragment.getRequest() : null;
    }

    protected void saveAndSendCurrentRequest() {
        // Does nothing when no detail fragment exists.
        if (requestDetailFragment != null) {
            requestDetailFragment.saveAndSendAsync();
        }
    }

    protected void updateAndAdvanceCurrentRequest(int action) {
        // advance current detail request with the given action in a async task
        if (requestDetailFragment != null) {
            // The action code goes to the detail fragment; this class passes USER_CANCEL.
            requestDetailFragment.updateAndAdvanceAsync(action);
        }
    }

    /**
     * Used by closeFragment in master-detail layouts.
     */
    public void closeFormViewForTablet() {
        // no needed to update if current fragment is loading and transaction could be executed after activity is stopped or saved
        if (!isOnDetail()) {
            // update
            historyFragment.updateList(false);
        }
    }

    public void goToDate(IHRDate date) {
        // Scrolls the timeline, with no null check on the list fragment.
        historyFragment.scrollToDate(date);
    }

    /**
     * Second step of an approver's new request: the employees of the managed groups are shown in a
     * bottom sheet with a bold title.
     */
    @Override
    public void onPersonInfoRetrieved(final List<IHRPersonInfo> list, final IHRDateRange dateRange) {
        // fill a list of employees from all requested groups and let user select one of them
        FilterableItemSearchBottomSheetDialogFragment dialogFragment = FilterableItemSearchBottomSheetDialogFragment.newInstance(getString(R.string.select_employees));
        dialogFragment.setFilterableItems(list);
        dialogFragment.setBoldTitle(true);

        dialogFragment.setItemSelectedListener(new FilterableItemSearchBottomSheetDialogFragment.OnItemSelectedListener() {
            @Override
            public void onItemSelected(IFilterableItem selectedItem) {
                // Picked items come from the person info list, so the cast to IHRPersonInfo
                // matches what was set.
                IHRPersonInfo filterableItem = (IHRPersonInfo) selectedItem;
                // load list of reasons for new request
                loadEmployeeReasonsFromNewRequestAsync(dateRange, filterableItem);
            }

            @Override
            public void onDialogDismissed() {
            }
        });

        // Shown under EMPLOYEES_FRAGMENT_TAG; dismissing the sheet does nothing.
        dialogFragment.show(getSupportFragmentManager(), EMPLOYEES_FRAGMENT_TAG);
    }
}
