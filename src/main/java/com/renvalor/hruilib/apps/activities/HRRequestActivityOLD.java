/*
 * Abstract activity that lists HR requests in a master fragment and opens a detail fragment
 * matched to the request type when one is pressed; subclasses choose approver or personal mode
 * through isApprover. onCreate builds a fixed date window that starts six months before the start
 * date and ends at the library's maximum date, and that window feeds both the list fragment and
 * the download units queued in downloadRequests. Finished downloads reach update, and filter
 * edits, send or draft results and approver actions all refresh the screen through
 * updateFragments. Sending and draft saving run as registered async tasks that call back into this
 * activity, where the user can accept validation warnings to resend with validations turned off.
 */
package com.renvalor.hruilib.apps.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.observablemanager.IObservableTarget;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.listutils.ListUtils;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.hrinterfaces.HUT.IHRRequestPlanningHUT;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HRRequest;
import com.renvalor.hrobjects.HRRequestsFilter;
import com.renvalor.hrobjects.HRW.HRModuleConfigHRWApprover;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.HUT.HRModuleConfigHUT;
import com.renvalor.hrobjects.HUT.HRRequest_Planning_Approver;
import com.renvalor.hrobjects.HUT.HRRequest_Planning_Direct;
import com.renvalor.hrobjects.HUT.HRRequest_Planning_Received;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.asynctasks.GTL.HR_RequestSaveDraftTask;
import com.renvalor.hrobjects.asynctasks.HUT.HUT_AdvanceRequestApproverTask;
import com.renvalor.hrobjects.asynctasks.apps.HR_RequestsSendTask;
import com.renvalor.hrobjects.downloadws.units.HRW.DataDownloadUnitHRW;
import com.renvalor.hrobjects.downloadws.units.HRW.DataDownloadUnitHRWRequestsApprover;
import com.renvalor.hrobjects.downloadws.units.HRW.DataDownloadUnitHRWRequestsUser;
import com.renvalor.hruilib.GTL.activities.HRTimesheetActivity;
import com.renvalor.hruilib.GTL.fragments.HRRequest_TimesheetFragment;
import com.renvalor.hruilib.HUT.fragments.HRRequestChangeShiftApproverFragment;
import com.renvalor.hruilib.HUT.fragments.HRRequestChangeShiftOriginatedFragment;
import com.renvalor.hruilib.HUT.fragments.HRRequestChangeShiftReceivedFragment;
import com.renvalor.hruilib.HUT.fragments.HRRequestDirectApproverFragment;
import com.renvalor.hruilib.HUT.fragments.HRRequestDirectByIntervalApproverFragment;
import com.renvalor.hruilib.HUT.fragments.HRRequestDirectByIntervalFragment;
import com.renvalor.hruilib.HUT.fragments.HRRequestDirectByShiftApproverFragment;
import com.renvalor.hruilib.HUT.fragments.HRRequestDirectByShiftFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.filter.RequestsFilterInfo;
import com.renvalor.hruilib.apps.fragments.requests.HRAbsRequestFragment;
import com.renvalor.hruilib.apps.fragments.requests.HRRequestListFragmentOLD;
import com.renvalor.hruilib.apps.listeners.OnRequestActivityCallback;
import com.renvalor.hruilib.apps.views.RequestsFilterView;
import com.renvalor.hruilib.hrbase.activities.HRLoggedAppActivity;
import com.renvalor.hruilib.hrbase.menu.ActionMenuItem;
import com.renvalor.hruilib.hrbase.menu.ActionsMenu;
import com.renvalor.zcontrolslib.contextmenu.ZContextMenu;
import com.renvalor.zcontrolslib.dialogs.ErrorInfoDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public abstract class HRRequestActivityOLD extends HRLoggedAppActivity implements
        OnRequestActivityCallback, HR_RequestsSendTask.RequestSendCallback, HR_RequestSaveDraftTask.DraftsSendCallback,
        HRRequestListFragmentOLD.OnRequestActionListener, HRAbsRequestFragment.OnRequestReloadListener {

    /***********************************************************************************************
     *
     * CONSTANTS
     *
     **********************************************************************************************/
    public static final int FIXED_BACK_MONTHS = 6;
    /**
     * Open end of fixedRange, so requests dated after the start date are included up to the
     * library's maximum date.
     */
    public static final IHRDate FIXED_FUTURE_END_RANGE = HRvalues.DateTime.getMaxDate();
    /**
     * Tag under which the list fragment is shown, so onRetrieveFragments can find it again after
     * the activity is recreated.
     */
    private static final String REQUEST_LIST_FRAGMENT_TAG = "requestList";
    /**
     * Tag for the detail fragment, used both when opening it in onRequestPress and when looking it
     * up again in onRetrieveFragments.
     */
    private static final String REQUEST_DETAIL_FRAGMENT_TAG = "requestDetail";
    /**
     * Tag for the validation-error dialog; the send path and the draft path both use it.
     */
    private static final String ERROR_INFO_FRAGMENT_TAG = "errorInfoFragment";
    /**
     * Key used for startDate in the launching intent's extras and in the saved instance state.
     */
    public static final String START_DATE_TAG = "startDate";
    /***********************************************************************************************
     *
     * VARIABLES
     *
     **********************************************************************************************/
    protected RequestsFilterInfo filterInfo;


    /***********************************************************************************************
     *
     * INSTANCES
     *
     **********************************************************************************************/
    protected IHRDateRange fixedRange;
    /**
     * The bottom-sheet views are bound only in onCreateBottomSheet, and invalidateBottomSheet
     * dereferences them without null checks, so the sheet must be inflated before it is
     * invalidated.
     */
    private MaterialButton activeFilterButton;
    private Button removeFiltersButton;
    private TextView selectionHint;
    private RequestsFilterView requestsFilterView;
    /**
     * Comes from onCreateFragments on a fresh start, or from a lookup by tag after recreation;
     * filter callbacks call it without a null check.
     */
    private HRRequestListFragmentOLD requestsListFragment;
    /**
     * Replaced on every press in onRequestPress. Its runtime type decides every detail-menu answer
     * below, and those answers fall back to their defaults when it is null.
     */
    protected HRAbsRequestFragment requestFragment;
    /**
     * The date the fixed range is anchored to. It is persisted in onSaveInstanceState so a
     * recreated activity keeps the same window.
     */
    protected IHRDate startDate;
    /**
     * Cached from isApprover once in onCreate and passed to the list fragment and the detail
     * fragments. Notification handling calls isApprover directly instead.
     */
    private boolean isApproverMode;

    /**
     * @see HRLoggedAppActivity#onCreate(Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class must finish creating first, because the later steps use the intent and
        // set the title.
        super.onCreate(savedInstanceState);
        isApproverMode = isApprover();
        // Saved state takes precedence over the intent extra, so after recreation the activity
        // keeps the date it already had rather than the launch value.
        if (savedInstanceState != null) {
            startDate = savedInstanceState.getParcelable(START_DATE_TAG);
        } else {
            startDate = getIntent().getParcelableExtra(START_DATE_TAG);
        }
        // Falls back to today when neither the saved state nor the intent supplies a date.
        if (startDate == null) {
            startDate = HRDate.today();
        }
        if (isApproverMode) {
            setTitle(R.string.employee_requests);
        } else {
            setTitle(R.string.personal_requests);
        }
        // The window runs from startDate minus FIXED_BACK_MONTHS to FIXED_FUTURE_END_RANGE and
        // stays fixed for the life of this instance; downloads and the list both use it.
        this.fixedRange = new HRDateRange(startDate.addMonths(-FIXED_BACK_MONTHS), FIXED_FUTURE_END_RANGE);
    }

    /**
     * @see HRLoggedAppActivity#onRetrieveFragments()
     */
    @Override
    protected void onRetrieveFragments() {
        super.onRetrieveFragments();
        // After recreation the fragment manager restores the fragments, so the fields are
        // reattached by tag. Either lookup yields null when that fragment was not being shown.
        this.requestsListFragment = (HRRequestListFragmentOLD) getSupportFragmentManager().findFragmentByTag(REQUEST_LIST_FRAGMENT_TAG);
        this.requestFragment = (HRAbsRequestFragment) getSupportFragmentManager().findFragmentByTag(REQUEST_DETAIL_FRAGMENT_TAG);
    }

    @Override
    protected void onCreateFragments() {
        super.onCreateFragments();
        // Subclasses can change the initial list filter by overriding getDefaultFilter.
        HRRequestsFilter currentFilter = getDefaultFilter();
        // The list fragment gets the same fixed range that downloadRequests uses, so it shows
        // exactly the period that is downloaded.
        this.requestsListFragment = HRRequestListFragmentOLD.newInstance(this.fixedRange, currentFilter, isApproverMode);
        displayMasterFragment(this.requestsListFragment, REQUEST_LIST_FRAGMENT_TAG);
    }

    /**
     * @see HRLoggedAppActivity#onSendTaskEndDequeue()
     */
    @Override
    protected void onSendTaskEndDequeue() {
        super.onSendTaskEndDequeue();
        // A queued send task has finished, so both the list and the open detail are reloaded to
        // show the new request states.
        updateFragments();
    }

    /**
     * Override si should show the Bottom menu based on the detail fragment presence.
     *
     * @return true if the detail menu should be addded
     */
    @Override
    protected boolean shouldShowBottomMenu() {
        // Adds the bottom menu for a timesheet detail even when the base class would not show it.
        return super.shouldShowBottomMenu() || requestFragment instanceof HRRequest_TimesheetFragment;
    }

    @Override
    protected boolean shouldDetailShowMainAction() {
        // Only a timesheet detail gets a main action, the send button configured by the methods
        // below.
        return requestFragment instanceof HRRequest_TimesheetFragment;
    }

    /**
     * @see HRLoggedAppActivity#getDetailMainActionEnabled()
     */
    @Override
    protected boolean getDetailMainActionEnabled() {
        if (requestFragment instanceof HRRequest_TimesheetFragment) {
            // The send action is enabled only while the open timesheet request reports canSend.
            // onRequestReload re-evaluates this through invalidateMainAction.
            return requestFragment.getRequest().canSend();
        }
        return false;
    }

    /**
     * @see HRLoggedAppActivity#getDetailMainActionIcon(Context)
     */
    @Nullable
    @Override
    protected Drawable getDetailMainActionIcon(Context context) {
        if (requestFragment instanceof HRRequest_TimesheetFragment) {
            // Send icon for the timesheet detail; other detail types get no icon.
            return ContextCompat.getDrawable(context, R.drawable.icon_send);
        } else {
            return null;
        }
    }

    /**
     * @see HRLoggedAppActivity#getDetailMainActionDescription(Context)
     * @param context
     */
    @Nullable
    @Override
    protected String getDetailMainActionDescription(Context context) {
        if (requestFragment instanceof HRRequest_TimesheetFragment) {
            // Description of the send action, matching the icon above.
            return context.getString(R.string.send_request);
        } else {
            return null;
        }
    }

    /**
     * @see HRLoggedAppActivity#onDetailMainActionSelected()
     */
    @Override
    protected void onDetailMainActionSelected() {
        if (requestFragment instanceof HRRequest_TimesheetFragment) {
            // Sends only the request open in the detail, with validations on. Warnings come back
            // through onRequestValidationError, which lets the user resend with validations off.
            sendRequests(Collections.singletonList(requestFragment.getRequest()), false);
        }
    }

    /**
     * Override to return the "single request" menu
     *
     * @see HRLoggedAppActivity#getDetailBottomMenuId()
     */
    @Override
    protected int getDetailBottomMenuId() {
        if (requestFragment instanceof HRRequest_TimesheetFragment) {
            // Returning 0 means no detail bottom menu for detail types other than timesheet.
            return R.menu.menu_timesheet_request;
        }
        return 0;
    }

    @Override
    protected void onPrepareBottomMenu(Menu bottomMenu) {
        super.onPrepareBottomMenu(bottomMenu);
        if (requestFragment instanceof HRRequest_TimesheetFragment) {
            // The save-drafts item of the timesheet menu is enabled only when the open request can
            // be saved as a draft.
            bottomMenu.findItem(R.id.save_drafts_item).setEnabled(requestFragment.getRequest().canSaveDraft());
        }
    }

    /**
     * @param inflater
     * @param parent
     * @return
     * @see HRLoggedAppActivity#onCreateBottomSheet
     */
    @Override
    protected boolean onCreateBottomSheet(LayoutInflater inflater, ViewGroup parent) {
        // The filter layout is inflated into parent, and its views are looked up from parent.
        // Returning true tells the base class a sheet was provided.
        inflater.inflate(R.layout.hr_layout_requests_filter_bottom_sheet, parent);
        activeFilterButton = parent.findViewById(R.id.active_filters_button);
        removeFiltersButton = parent.findViewById(R.id.remove_filters_button);
        selectionHint = parent.findViewById(R.id.items_selected_hint);
        requestsFilterView = parent.findViewById(R.id.requests_filter_view);
        return true;
    }

    /**
     * Invalidate the bottom sheet
     */
    @Override
    protected void invalidateBottomSheet() {
        super.invalidateBottomSheet();

        // Every invalidation first resets the views to their defaults, then applies the current
        // filter state, so earlier states never linger.
        selectionHint.setVisibility(View.GONE);

        activeFilterButton.setVisibility(View.VISIBLE);
        removeFiltersButton.setVisibility(View.INVISIBLE);
        requestsFilterView.setVisibility(View.VISIBLE);

        // A null filterInfo, which is the state before the filter view has reported any change, is
        // shown as no active filters.
        if (this.filterInfo!=null) {
            requestsFilterView.setFilterInfo(filterInfo);
            activeFilterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-applies the checked state from the current active-filter count before
                    // expanding the sheet, so the button reflects the filters rather than the
                    // click.
                    activeFilterButton.setChecked(filterInfo.getNumberOfActiveFilters() > 0);
                    expandBottomSheet();
                }
            });
            // With 2 active filters the button is checked, shows the plural text for 2, and the
            // remove button becomes visible. With 0 it shows the no-filter text and the remove
            // button stays invisible.
            int activeFiltersCount = filterInfo.getNumberOfActiveFilters();
            activeFilterButton.setChecked(activeFiltersCount > 0);
            if (activeFiltersCount > 0) {
                activeFilterButton.setText(getResources().getQuantityString(R.plurals.number_of_active_filters, activeFiltersCount, activeFiltersCount));
            } else {
                activeFilterButton.setText(R.string.no_active_filter);
            }
            removeFiltersButton.setVisibility(activeFiltersCount > 0 ? View.VISIBLE : View.INVISIBLE);
            removeFiltersButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the filters updates the shared filterInfo object in place, pushes
                    // it to the list, redraws the sheet, and reloads the fragments, in that order.
                    filterInfo.resetFilter();
                    requestsListFragment.setFilterInfo(filterInfo);
                    invalidateBottomSheet();
                    updateFragments();
                }
            });
        } else {
            removeFiltersButton.setVisibility(View.INVISIBLE);
            activeFilterButton.setChecked(false);
        }
        // The listener is registered again on each invalidation, whether or not filterInfo is
        // null, so the first change from the view can set filterInfo.
        requestsFilterView.setOnFilterChangedListener(new RequestsFilterView.OnFilterChangedListener() {
            @Override
            public void onFilterChanged(RequestsFilterInfo filter) {
                // The view's filter object becomes the activity's filterInfo, so later resets and
                // updateFilter act on the same instance.
                filterInfo = filter;
                requestsListFragment.setFilterInfo(filterInfo);
                invalidateBottomSheet();
                updateFragments();
            }
        });
    }

    /**
     * @param menu
     * @param item
     * @return
     * @see HRLoggedAppActivity
     */
    @Override
    protected boolean onActionSelected(Menu menu, MenuItem item) {
        // Only the timesheet detail's save-drafts item is handled here; it saves the open request
        // with validations on. Every other item goes to the base class.
        if ((requestFragment instanceof HRRequest_TimesheetFragment) && item.getItemId() == R.id.save_drafts_item) {
            saveDrafts(Collections.singletonList(requestFragment.getRequest()), false);

            return true;
        } else {
            return super.onActionSelected(menu, item);
        }
    }

    /**
     * @see HRLoggedAppActivity#shouldDetailShowButtonsActions()
     */
    @Override
    protected boolean shouldDetailShowButtonsActions() {
        // Detail buttons are shown for the change-shift approver, originated and received
        // fragments and for the direct approver fragment only.
        return (requestFragment instanceof HRRequestChangeShiftApproverFragment) ||
                (requestFragment instanceof HRRequestChangeShiftOriginatedFragment) ||
                (requestFragment instanceof HRRequestChangeShiftReceivedFragment) ||
                (requestFragment instanceof HRRequestDirectApproverFragment);
    }

    /**
     * @param actionsMenu
     * @param action
     * @see HRLoggedAppActivity#onDetailButtonActionMenuItemSelected(ActionsMenu, ActionMenuItem)
     */
    @Override
    protected void onDetailButtonActionMenuItemSelected(ActionsMenu actionsMenu, ActionMenuItem action) {
        // Passes straight through to the base class.
        super.onDetailButtonActionMenuItemSelected(actionsMenu, action);
    }

    protected HRRequestsFilter getDefaultFilter() {
        // Default list filter supplied by HRRequestsFilter; it is protected so subclasses can
        // replace it.
        return HRRequestsFilter.getDefaultFilter();
    }

    /**
     * @see BaseActivity#onAllowedToDataDownload()
     */
    @Override
    protected void onAllowedToDataDownload() {
        super.onAllowedToDataDownload();
        // The first download is not forced, so cached data can be used. A pull-to-refresh forces
        // it instead.
        downloadRequests(fixedRange, false);
    }

    @Override
    protected void onNewIntentFromNotification(Intent intent, String notificationType) {
        super.onNewIntentFromNotification(intent, notificationType);

        // request and error are shared by all the cases; error collects any failure from
        // getByPrimaryKey.
        IHRRequest request = null;
        errorInfo error = new errorInfo();

        switch (notificationType) {
            // These three notification types all load a received shift-change request identified
            // by req_id.
            case "SHIFTCHANGEREQUEST":
            case "SHIFTCHANGECANCELED":
            case "SHIFTCHANGEREVOKED":
                String reqId = intent.getStringExtra("req_id");
                if (reqId != null) {
                    // req_id arrives as a string and is parsed as a double, then truncated, so
                    // "42.0" or "42" both become 42.
                    int reqIdInt = Double.valueOf(reqId).intValue();
                    HRRequest_Planning_Received.RequestSource reqSource = HRRequest_Planning_Received.RequestSource.Planning_Received;
                    HRRequest_Planning_Received receivedRequest = new HRRequest_Planning_Received();
                    receivedRequest.setReqSource(reqSource);
                    receivedRequest.setReqNumber(reqIdInt);
                    request = receivedRequest;
                    // The request is loaded by its key, and the detail opens through
                    // onRequestPress only when that lookup returns true.
                    if (((HRRequest_Planning_Received)request).getByPrimaryKey(error)){
                        this.onRequestPress(request);
                    }
                }
                break;
            // An approver notification needs both req_id and req_row_id, because the row number is
            // part of the approver request's key.
            case "SHIFTAPPROVERCHANGEREQUEST":
                String reqIdApprover = intent.getStringExtra("req_id");
                String reqRowIdApprover = intent.getStringExtra("req_row_id");
                if (reqIdApprover != null) {
                    int reqIdApproverInt = Double.valueOf(reqIdApprover).intValue();
                    // req_row_id is parsed the same way as req_id, for example "3.0" becomes 3.
                    int reqRowIdApproverInt = Double.valueOf(reqRowIdApprover).intValue();
                    HRRequest_Planning_Approver.RequestSource approverReqSource = HRRequest_Planning_Approver.RequestSource.Planning_Approver;
                    HRRequest_Planning_Approver approverRequest = new HRRequest_Planning_Approver();
                    approverRequest.setReqSource(approverReqSource);
                    approverRequest.setReqNumber(reqIdApproverInt);
                    request = approverRequest;
                    ((HRRequest_Planning_Approver)request).setReqRowNr(reqRowIdApproverInt);
                    if (((HRRequest_Planning_Approver)request).getByPrimaryKey(error)){
                        this.onRequestPress(request);
                    }
                }
                break;
            case "SHIFTAPPROVERDIRECTREQUEST":
            case "SHIFTDIRECTREQUESTCANCELED":
            case "SHIFTDIRECTREQUESTREJECTED":
                // A seconda della configurazione dell'azienda il nuovo messaggio sarà RequestSource.Planning_Direct_By_Interval oppure RequestSource.Planning_Direct_By_Shift
                String reqIdDirectRequest = intent.getStringExtra("req_id");
                String reqRowIdDirectRequest = intent.getStringExtra("req_row_id");
                if (reqIdDirectRequest != null) {
                    int reqIdDirectRequestInt = Double.valueOf(reqIdDirectRequest).intValue();
                    int reqRowIdDirectRequestInt = Double.valueOf(reqRowIdDirectRequest).intValue();

                    // The behaviour comes from the module config: "WFSCHEAPP" in approver mode,
                    // "WFSCHE" otherwise. It decides whether the direct request is by interval or
                    // by shift.
                    int workflowDirectBehaviour;
                    if (isApprover()) {
                        workflowDirectBehaviour = ((HRModuleConfigHUT) AppConfiguration.getModel().getModule("WFSCHEAPP").getModuleConfig()).getWorkflowDirectBehaviour();
                    } else {
                        workflowDirectBehaviour = ((HRModuleConfigHUT) AppConfiguration.getModel().getModule("WFSCHE").getModuleConfig()).getWorkflowDirectBehaviour();
                    }
                    IHRRequest.RequestSource requestSourceType = null;
                    // Each of the two known behaviour values maps to a request source. Any other
                    // value leaves requestSourceType null, and the notification then opens
                    // nothing.
                    switch (workflowDirectBehaviour){
                        case IHRRequestPlanningHUT.WORKFLOW_DIRECT_BEHAVIOUR_BY_INTERVAL:
                            requestSourceType = IHRRequest.RequestSource.Planning_Direct_By_Interval;
                            break;
                        case IHRRequestPlanningHUT.WORKFLOW_DIRECT_BEHAVIOUR_BY_SHIFT:
                            requestSourceType = IHRRequest.RequestSource.Planning_Direct_By_Shift;
                            break;
                    }
                    if (requestSourceType!=null) {
                        // The direct request is built with the approver flag, and then gets its
                        // source, number and row number before it is loaded.
                        HRRequest_Planning_Direct directRequest = new HRRequest_Planning_Direct(isApprover());
                        directRequest.setReqSource(requestSourceType);
                        directRequest.setReqNumber(reqIdDirectRequestInt);
                        request = directRequest;
                        ((HRRequest_Planning_Direct) request).setReqRowNr(reqRowIdDirectRequestInt);
                        if (((HRRequest_Planning_Direct) request).getByPrimaryKey(error)) {
                            this.onRequestPress(request);
                        }
                    }
                }
                break;
        }
    }

    /**
     * @see HRLoggedAppActivity#onSaveInstanceState(Bundle)
     * <p>
     * {@inheritDoc}
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists startDate so that onCreate and onRestoreInstanceState can restore the same
        // window anchor.
        outState.putParcelable(START_DATE_TAG, this.startDate);
    }

    /**
     * @see HRLoggedAppActivity#onRestoreInstanceState(Bundle)
     * <p>
     * {@inheritDoc}
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if(savedInstanceState != null) {
            // Reads startDate again from the saved state; the value is the same one onCreate read
            // from that bundle.
            startDate = savedInstanceState.getParcelable(START_DATE_TAG);
        }
    }

    /***********************************************************************************************
     *
     * DRAFTS AND REQUESTS SENDING
     *
     **********************************************************************************************/

    /**
     * Executes the {@link HR_RequestSaveDraftTask} on a list of {@link IHRRequest}
     *
     * @param requestList a list of requests
     */
    private void saveDrafts(List<IHRRequest> requestList, boolean ignoreWarnings) {
        // The task is registered with the activity before it runs, and doValidations is the
        // inverse of ignoreWarnings. Results arrive at the DraftsSendCallback methods of this
        // class.
        HR_RequestSaveDraftTask draftSendTask = new HR_RequestSaveDraftTask();
        registerAsyncTask(draftSendTask);
        draftSendTask.setDoValidations(!ignoreWarnings);
        draftSendTask.setDraftsSendCallback(this);
        // The list is wrapped in a one-element array because the task takes its lists as varargs.
        draftSendTask.execute(new List[]{requestList});
    }

    /**
     * Executes the {@link HR_RequestsSendTask} on a list of {@link IHRRequest}
     *
     * @param requestList a list of requests
     */
    private void sendRequests(List<IHRRequest> requestList, boolean ignoreWarnings) {
        // Same pattern as saveDrafts: register, set validation mode, set this as the callback,
        // then execute. Results arrive at the RequestSendCallback methods.
        HR_RequestsSendTask sendRequestsTask = new HR_RequestsSendTask();
        registerAsyncTask(sendRequestsTask);
        sendRequestsTask.setDoValidations(!ignoreWarnings);
        sendRequestsTask.setRequestSendCallback(this);
        // The single list goes in as the only varargs element.
        sendRequestsTask.execute(new List[]{requestList});
    }

    /**
     * @param requests the requests list to send
     */
    @Override
    public void onSendRequests(List<IHRRequest> requests) {
        // Entry point for the list fragment's send action; always starts with validations on.
        sendRequests(requests, false);
    }

    /**
     * @param requestList the list of timesheed days to save
     */
    @Override
    public void onSaveDrafts(List<IHRRequest> requestList) {
        // Entry point for saving drafts from the list fragment, also with validations on.
        saveDrafts(requestList, false);
    }

    /**
     * @param errorInfo an empty {@link errorInfo}
     */
    @Override
    public void onRequestSendSuccess(errorInfo errorInfo) {
        // After a successful send, the list and detail reload to show the new states.
        Toast.makeText(this, R.string.requests_have_been_sent, Toast.LENGTH_LONG).show();
        updateFragments();
    }

    /**
     * @param requests  the requests list
     * @param errorInfo
     */
    @Override
    public void onRequestValidationError(final List<IHRRequest> requests, errorInfo errorInfo) {
        // Shows the validation problems in a dialog whose title string is shared with the draft
        // path.
        ErrorInfoDialogFragment fragment = ErrorInfoDialogFragment.errorInfoDialog(errorInfo, this, R.string.save_drafts_validation_errors);
        fragment.setOnErrorInfoListener(new ErrorInfoDialogFragment.OnErrorInfoListener() {
            @Override
            public void onErrorItemSelected(errorItem item) {
                // An error item tagged with a date opens the timesheet activity on that date, with
                // calendar mode 2.
                if (item.getTag() != null && item.getTag() instanceof IHRDate) {
                    Intent intent = new Intent(HRRequestActivityOLD.this, HRTimesheetActivity.class);
                    intent.putExtra("currentCalendarMode", 2);
                    intent.putExtra("calendarDate", (IHRDate) item.getTag());
                    startActivity(intent);

                }
            }

            @Override
            public void onAccept() {
                // Accepting resends the same requests with ignoreWarnings true, so validations are
                // skipped and the dialog does not appear again.
                sendRequests(requests, true);
            }

            // Refusing closes the dialog without sending.
            @Override
            public void onRefuse() {
            }
        });
        // Shown under the shared error tag.
        fragment.show(getSupportFragmentManager(), ERROR_INFO_FRAGMENT_TAG);
    }

    /**
     * @param errorInfo
     */
    @Override
    public void onRequestSendLogicalError(errorInfo errorInfo) {
        // A logical error is shown as a short toast, and the fragments reload because some
        // requests may have changed.
        Toast.makeText(this, errorInfo.toString(this), Toast.LENGTH_SHORT).show();
        updateFragments();
    }

    /**
     * Called when the task has been enqueued.
     */
    @Override
    public void onRequestSendTaskEnqueued() {
        // The send was queued for later, so only a notice is shown and nothing reloads here.
        // onSendTaskEndDequeue refreshes when it finishes.
        Toast.makeText(this, R.string.requests_enqueued, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRequestSendUnrecoverableError() {
        // Unrecoverable send failure: only a message, with no reload.
        Toast.makeText(this, R.string.requests_not_sent, Toast.LENGTH_LONG).show();
    }

    /**
     * Called when there are no request to send.
     */
    @Override
    public void onNoRequestToSend() {
        // Reported when the given list contained nothing that could be sent.
        Toast.makeText(this, R.string.no_requests_to_send, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDraftSendSuccess() {
        // Drafts were saved, so the list and detail reload.
        Toast.makeText(this, R.string.timesheets_have_been_sent, Toast.LENGTH_LONG).show();
        updateFragments();
    }

    /**
     * @param drafts    the drafts list
     * @param errorInfo
     */
    @Override
    public void onDraftsValidationError(final List<IHRRequest> drafts, errorInfo errorInfo) {
        // Same dialog flow as onRequestValidationError, but acceptance resaves the drafts instead
        // of sending them.
        ErrorInfoDialogFragment fragment = ErrorInfoDialogFragment.errorInfoDialog(errorInfo, this, R.string.save_drafts_validation_errors);
        fragment.setOnErrorInfoListener(new ErrorInfoDialogFragment.OnErrorInfoListener() {
            @Override
            public void onErrorItemSelected(errorItem item) {
                // A date-tagged item opens the timesheet activity on that date in calendar mode 2.
                if (item.getTag() != null && item.getTag() instanceof IHRDate) {
                    Intent intent = new Intent(HRRequestActivityOLD.this, HRTimesheetActivity.class);
                    intent.putExtra("currentCalendarMode", 2);
                    intent.putExtra("calendarDate", (IHRDate) item.getTag());
                    startActivity(intent);

                }
            }

            @Override
            public void onAccept() {
                // Accepting resaves the same drafts with validations off.
                saveDrafts(drafts, true);
            }

            // Refusing discards the save.
            @Override
            public void onRefuse() {
            }
        });
        fragment.show(getSupportFragmentManager(), ERROR_INFO_FRAGMENT_TAG);
    }

    @Override
    public void onDraftSendLogicalError() {
        // Logical draft errors show a fixed message rather than the error details, then reload the
        // fragments.
        Toast.makeText(this, R.string.timesheets_have_errors, Toast.LENGTH_SHORT).show();
        updateFragments();
    }

    /**
     * Called when the task has been enqueued.
     */
    @Override
    public void onDraftSendTaskEnqueued() {
        // The draft save was queued; only a notice is shown.
        Toast.makeText(this, R.string.timesheets_enqueued, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDraftSendUnrecoverableError() {
        // Unrecoverable draft failure: only a message is shown.
        Toast.makeText(this, R.string.timesheets_not_sent, Toast.LENGTH_LONG).show();
    }

    /**
     * Called when there are no timesheets to send.
     */
    @Override
    public void onNoDraftToSend() {
        // Reported when there was nothing to save as a draft.
        Toast.makeText(this, R.string.no_timesheet_to_send, Toast.LENGTH_LONG).show();
    }

    /**
     * @param request the pressed request
     */
    @Override
    public void onRequestPress(IHRRequest request) {
        // Picks the detail fragment from the request source. In approver mode the two direct
        // sources use their approver variants, which take no mode argument.
        switch (request.getReqSource()) {
            case Attendance_Justification:
                //da implementare
                requestFragment = null;
                // No detail fragment is created for this source, so nothing opens.
                break;
            case Timesheet:
                requestFragment = HRRequest_TimesheetFragment.newInstance(isApproverMode);
                break;
            case Planning_Originated:
                requestFragment = HRRequestChangeShiftOriginatedFragment.newInstance(isApproverMode);
                break;
            case Planning_Received:
                requestFragment = HRRequestChangeShiftReceivedFragment.newInstance(isApproverMode);
                break;
            case Planning_Direct_By_Interval:
                // Approver mode chooses the interval approver fragment; personal mode chooses the
                // interval fragment with the mode flag.
                if (isApproverMode) {
                    requestFragment = HRRequestDirectByIntervalApproverFragment.newInstance();
                } else {
                    requestFragment = HRRequestDirectByIntervalFragment.newInstance(isApproverMode);
                }
                break;
            case Planning_Direct_By_Shift:
                // Same split for the by-shift source.
                if (isApproverMode) {
                    requestFragment = HRRequestDirectByShiftApproverFragment.newInstance();
                } else {
                    requestFragment = HRRequestDirectByShiftFragment.newInstance(isApproverMode);
                }
                break;
            case Planning_Approver:
                requestFragment = HRRequestChangeShiftApproverFragment.newInstance();
                break;
            default:
                // Unlisted sources also clear requestFragment, so the detail menus fall back to
                // their defaults.
                requestFragment = null;
                break;
        }
        // The request is attached before the fragment is opened, and the fragment is opened under
        // the detail tag so it can be retrieved after recreation.
        if(requestFragment != null) {
            requestFragment.setRequest(request);
            this.openDetailFragment(requestFragment, REQUEST_DETAIL_FRAGMENT_TAG);
        }

    }

    /**
     * @param request the pressed request
     */
    @Override
    public void onRequestLongPress(final IHRRequest request) {
        // Long press offers a context menu only for Timesheet and Planning_Approver sources; other
        // sources get nothing.
        switch (request.getReqSource()) {
            case Timesheet:
                ZContextMenu contextMenu = ZContextMenu.create(this, R.menu.menu_context_timesheet_request, new ZContextMenu.OnContextMenuListener() {
                    @Override
                    public void onMenuItemClick(MenuItem menuItem) {
                        if (menuItem.getItemId() == R.id.save_drafts_item) {
                            // Each action builds a fresh one-element list and uses the same send
                            // or draft path as the rest of the activity, with validations on.
                            List<IHRRequest> singleRequest = new ArrayList<>();
                            singleRequest.add(request);
                            saveDrafts(singleRequest, false);
                        } else if (menuItem.getItemId() == R.id.send_requests_item) {
                            List<IHRRequest> singleRequest = new ArrayList<>();
                            singleRequest.add(request);
                            sendRequests(singleRequest, false);
                        }
                    }

                    @Override
                    public CharSequence onPrepareContextMenu(int position, Menu contextMenu) {
                        // Items are shown according to what the request allows, and the menu title
                        // is the request source's display text.
                        contextMenu.findItem(R.id.save_drafts_item).setVisible(request.canSaveDraft());
                        contextMenu.findItem(R.id.send_requests_item).setVisible(request.canSend());
                        return request.getReqSource().toString(HRRequestActivityOLD.this);
                    }
                });
                contextMenu.show();
                break;
            case Planning_Approver:
                ZContextMenu approverMenu = ZContextMenu.create(this, R.menu.menu_context_approver_change_shift_request, new ZContextMenu.OnContextMenuListener() {
                    @Override
                    public void onMenuItemClick(MenuItem menuItem) {
                        // The approver actions run only on an HRRequest_Planning_Approver,
                        // changing it locally and collecting problems in error.
                        if (request instanceof HRRequest_Planning_Approver) {
                            errorInfo error = new errorInfo();
                            HRRequest_Planning_Approver approverRequest = (HRRequest_Planning_Approver) request;
                            if (menuItem.getItemId() == R.id.approve_request_menu_item) {
                                approverRequest.doApproverApprove(error);
                            } else if (menuItem.getItemId() == R.id.reject_request_menu_item) {
                                approverRequest.doApproverReject(error);
                            } else if (menuItem.getItemId() == R.id.cancel_request_menu_item) {
                                approverRequest.doApproverCancel(error);
                            } else if (menuItem.getItemId() == R.id.reset_request_menu_item) {
                                approverRequest.doApproverReset(error);
                            }

                            // The advance task runs only when the local action reported no errors.
                            // Both of its callbacks reload the fragments, and the error callback
                            // also shows a toast.
                            if (error.isAllOk()) {
                                HUT_AdvanceRequestApproverTask advanceRequestApproverTask = new HUT_AdvanceRequestApproverTask();
                                advanceRequestApproverTask.setCallback(new HUT_AdvanceRequestApproverTask.AdvanceRequestApproverCallback() {
                                    @Override
                                    public void onAdvanceRequestEnqueued() {
                                        updateFragments();
                                    }

                                    @Override
                                    public void onAdvanceRequestError(errorInfo error) {
                                        Toast.makeText(HRRequestActivityOLD.this, error.toString(HRRequestActivityOLD.this), Toast.LENGTH_SHORT).show();
                                        updateFragments();
                                    }
                                });
                                advanceRequestApproverTask.execute();
                            }
                        }
                    }

                    @Override
                    public CharSequence onPrepareContextMenu(int position, Menu contextMenu) {
                        // Each approver item is visible only when the request allows that action.
                        contextMenu.findItem(R.id.approve_request_menu_item).setVisible(request.canApproverApprove());
                        contextMenu.findItem(R.id.reject_request_menu_item).setVisible(request.canApproverReject());
                        contextMenu.findItem(R.id.cancel_request_menu_item).setVisible(request.canApproverCancel());
                        contextMenu.findItem(R.id.reset_request_menu_item).setVisible(request.canApproverReset());
                        // A null title means this menu gets no header text.
                        return null;
                    }
                });
                approverMenu.show();
                break;
        }
    }

    /**
     * Override the {@link HRLoggedAppActivity#onRefreshDataRequested()} in order to download
     * the requests list.
     */
    @Override
    protected boolean onRefreshDataRequested() {
        // Pull-to-refresh forces a download of the whole fixed range, ignoring the cache, and
        // reports that the refresh was handled.
        super.onRefreshDataRequested();
        downloadRequests(fixedRange, true);
        return true;
    }

    /**
     * Downloads the requests data.
     *
     * @param dateRange the range of the requests to download
     * @param forceDownload true to ignore the cache
     */
    protected void downloadRequests(IHRDateRange dateRange, boolean forceDownload) {
        
        // Queues up to two download units: the user unit when module "AP100" is enabled, the
        // approver unit when "AP110" is enabled, both when both are, and none when neither is.
        DataDownloadUnitHRW downloadUnit;

        if(AppConfiguration.getModel().getModule("AP100").isEnabled()) {
            downloadUnit = new DataDownloadUnitHRWRequestsUser(dateRange);
            downloadUnit.setIgnoreCache(forceDownload);
            // The unit is queued with UI priority, and the activity listens on its tag with a
            // swipe-refresh waiter so the refresh indicator follows the download.
            DownloadManager.get().addDownloadUnitUIPriority(this, downloadUnit);
            startListeningOnUnit(downloadUnit.getTag(), WAITER_TYPE_SWIPE_REFRESH);
        }

        if(AppConfiguration.getModel().getModule("AP110").isEnabled()) {
            HRModuleConfigHRWApprover configDataApprover = ((HRModuleConfigHRWApprover) AppConfiguration.getModel().getModule("AP110").getModuleConfig());
            // The approver's targets for the attendance workflow over the same range decide what
            // the approver unit downloads.
            HRTargetsHRW downloadTargets = configDataApprover.factoryMyTargets(IHRRequest.WorkflowModule.WF_Attendance, dateRange);
            DataDownloadUnitHRW downloadUnitApprover = new DataDownloadUnitHRWRequestsApprover(downloadTargets, dateRange);
            downloadUnitApprover.setIgnoreCache(forceDownload);
            DownloadManager.get().addDownloadUnitUIPriority(this, downloadUnitApprover);
            startListeningOnUnit(downloadUnitApprover.getTag(), WAITER_TYPE_SWIPE_REFRESH);
        }
    }

    /**
     * @param iObservableTarget
     * @param list
     */
    @Override
    public void update(IObservableTarget iObservableTarget, List<String> list) {
        super.update(iObservableTarget, list);
        // Refreshes only when one of the changed targets is the request table returned by
        // getTargets.
        if (ListUtils.intersected(getTargets(), list)) {
            // Marks the shared flag from the base class as set before the fragments reload.
            this.areDemoDataDownloaded = true;
            updateFragments();
        }
    }

    public List<String> getTargets() {
        // The only target is HRRequest's table name. update compares against it, and
        // addTargetingObjects registers it.
        return Collections.singletonList(HRRequest.getTableNameSTATIC());
    }

    /**
     * @see BaseActivity#addTargetingObjects(Set)
     */
    @Override
    protected void addTargetingObjects(Set<String> keySet) {
        super.addTargetingObjects(keySet);
        // Adds the request table to the keys the base class observes, so its changes reach update.
        keySet.addAll(getTargets());
    }


    /***********************************************************************************************
     *
     * Update Fragments
     *
     **********************************************************************************************/

    protected void updateFragments() {
        // Both fragments are null-checked, because the list or the detail may not exist yet or may
        // not be shown.
        if (requestsListFragment != null) {
            requestsListFragment.updateList();
        }
        if (requestFragment != null) {
            requestFragment.updateRequest();
        }
    }

    protected void updateFilter(HRRequestsFilter filter) {
        if (requestsListFragment != null) {
            // Applies both the filter and the current filterInfo to the list, then reloads. It
            // does nothing when the list fragment is absent.
            requestsListFragment.setCurrentFilter(filter);
            requestsListFragment.setFilterInfo(this.filterInfo);
            updateFragments();
        }
    }

    /**
     * Implemented by subclasses to choose approver or personal mode. It is read once in onCreate
     * and again during notification handling.
     */
    protected abstract boolean isApprover();

    /**
     * @see HRAbsRequestFragment.OnRequestReloadListener
     */
    @Override
    public void onRequestReload() {
        // A reloaded detail request may have changed canSend, so the main action is invalidated to
        // re-evaluate its enabled state.
        invalidateMainAction();
    }

    @Override
    protected boolean needDetailNestedScrollingBehavior() {
        return true;
    }

    @Override
    protected boolean shouldInflateBottomSheet() {
        // Always inflates the bottom sheet, which onCreateBottomSheet and invalidateBottomSheet
        // depend on for the filter views.
        return true;
    }
}
