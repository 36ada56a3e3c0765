/*
 * Shows and edits a single HR workflow request on one screen and carries out its workflow actions.
 * The host hands the request in through setRequest (or it comes back from the memory bundle), and
 * onStart binds it to an HRWRequestView. onStart also wires that view's callbacks back into this
 * fragment and shows or hides the cancel banner, attendance stamps, future requests and error
 * sections. Saving, approving, rejecting, cancelling, editing notes and sending attachments each
 * run on a background task. Results come back on the UI thread and are reported to the host
 * activity through OnRequestChangesListener, which normally pops this screen.
 */
package com.renvalor.hruilib.HRW.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReason;
import com.renvalor.hrinterfaces.HRW.IHRRequestJustificationBehaviourItem;
import com.renvalor.hrinterfaces.HRW.IHRWorkflowRequestUI;
import com.renvalor.hrinterfaces.IHRDbBidirectionalSE;
import com.renvalor.hrinterfaces.IHRRequestIdent;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.TandA.HRDailyTandA;
import com.renvalor.hrobjects.asynctasks.apps.HR_DailyTandALoadTask;
import com.renvalor.hruilib.HRW.adapters.FutureRequestInfoAdapter;
import com.renvalor.hruilib.HRW.helpers.FutureRequestUIHelper;
import com.renvalor.hruilib.HRW.views.HRWRequestView;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.GenericMessageDialogFragment;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.apps.views.RangeStampsBarView;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.zcontrolslib.material.layouts.SectionView;

import java.util.List;

/**
 * Detail screen for one workflow request. It works in two modes, and the isApproverHistory flag
 * decides whether the summary menu is offered and how future requests are listed.
 */
public class HRRequestDetailFragment extends HRFragment {
    private static final String REQUEST_DAO_TAG = "requestDaoTag";
    private static final String IS_APPROVER_HISTORY_TAG = "isApproverHistoryTag";

    /**
     * Operation codes accepted by updateAndAdvanceAsync and updateRequest. Callers outside the
     * class have to pass these literal values because the constants are private, and any other
     * value matches no switch case, so no request method is called.
     */
    private static final int ADVANCE_APPROVE = 0;
    private static final int ADVANCE_REJECT = 1;
    private static final int ADVANCE_CANCEL = 2;
    private static final int ADVANCE_USER_CANCEL = 3;
    private static final int ADVANCE_CHANGE_NOTES = 4;

    /**
     * The request being shown. It is protected so subclasses can reach it. It has to be set before
     * onStart runs, or the screen reports a null request instead of rendering.
     */
    protected IHRWorkflowRequestUI request;

    /**
     * These three callbacks are filled in onAttach only when the host context implements the
     * matching interface. Otherwise they stay null and the related notifications are skipped.
     */
    private OnRequestChangesListener requestChangesListener;
    private OnRequestSummaryRequestedListener onRequestSummaryRequestedListener;
    private OnNullRequestListener onNullRequestListener;

    private SectionView dayStampsSection;
    private RangeStampsBarView stampsBarView;

    private HRWRequestView requestView;

    private SectionView cancelBannerSectionView;
    private TextView tvCancelBanner;

    private SectionView futureRequestSection;
    private RecyclerView futureRequestsView;
    private Button futureRequestSummary;

    private View errorContainer;
    private TextView errorView;

    /**
     * In approver-history mode the options menu is enabled and the flag is passed to the future
     * request adapter.
     */
    private boolean isApproverHistory;

    /**
     * Factory that puts the mode flag in the arguments, so it survives fragment recreation. The
     * request itself is not an argument and must be supplied with setRequest.
     */
    public static HRRequestDetailFragment newInstance(boolean isApproverHistory) {
        HRRequestDetailFragment fragment = new HRRequestDetailFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_APPROVER_HISTORY_TAG, isApproverHistory);
        fragment.setArguments(args);
        return fragment;
    }

    public IHRWorkflowRequestUI getRequest() {
        return request;
    }

    public void setRequest(IHRWorkflowRequestUI request) {
        this.request = request;
    }

    /**
     * Picks up whichever callback interfaces the host activity implements. Each one is checked on
     * its own, so a host may implement any subset of them.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnRequestChangesListener)
            requestChangesListener = (OnRequestChangesListener) context;

        if (context instanceof OnRequestSummaryRequestedListener)
            onRequestSummaryRequestedListener = (OnRequestSummaryRequestedListener) context;

        if (context instanceof OnNullRequestListener)
            onNullRequestListener = (OnNullRequestListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved instance state takes precedence over the creation arguments. Without either, the
        // flag defaults to false.
        if (savedInstanceState != null)
            isApproverHistory = savedInstanceState.getBoolean(IS_APPROVER_HISTORY_TAG, false);
        else if (getArguments() != null)
            isApproverHistory = getArguments().getBoolean(IS_APPROVER_HISTORY_TAG, false);

        // Only approver-history screens contribute the summary menu item.
        setHasOptionsMenu(isApproverHistory);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Looks up every view once here. onStart and the async callbacks reuse these references.
        View layout = inflater.inflate(R.layout.hrw_fragment_request, container, false);

        cancelBannerSectionView = layout.findViewById(R.id.cancel_banner_container);
        tvCancelBanner = layout.findViewById(R.id.cancel_banner_text);

        dayStampsSection = layout.findViewById(R.id.day_stamps_section);

        futureRequestSection = layout.findViewById(R.id.future_request_section);
        futureRequestsView = layout.findViewById(R.id.future_requests_view);

        // Nested scrolling is turned off so the list scrolls with the enclosing layout. Before
        // Lollipop the ViewCompat form is used instead of the framework method.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            futureRequestsView.setNestedScrollingEnabled(false);
        } else {
            ViewCompat.setNestedScrollingEnabled(futureRequestsView, false);
        }

        futureRequestSummary = layout.findViewById(R.id.number_of_requests);

        requestView = layout.findViewById(R.id.parent_request_view);
        stampsBarView = layout.findViewById(R.id.range_stamp_bar_view);

        errorContainer = layout.findViewById(R.id.request_error_layout);
        errorView = layout.findViewById(R.id.error_description);

        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The request is not part of the saved state, so it can be missing here. The host is told
        // so it can react, and nothing else in onStart runs.
        if (request == null) {
            if (onNullRequestListener != null) onNullRequestListener.onNullRequest();
            return;
        }

        requestView.setRequest(request);
        // Each view event is routed to a fragment action. Notes are saved and advanced,
        // attachments are sent, a date range change reloads the stamps bar, and reason or
        // behaviour changes go to invalidateFutureRequests.
        requestView.setOnApproverNotesActionListener(new HRWRequestView.OnApproverNotesActionListener() {
            @Override
            public void onSaveAndAdvanceApproverNotes(String notes) {
                HRRequestDetailFragment.this.saveAndAdvanceApproverNotes(notes);
            }
        });
        requestView.setOnRequestAttachmentChangedListener(new HRWRequestView.OnRequestAttachmentsChangedListener() {
            @Override
            public void onChange() {
                HRRequestDetailFragment.this.saveAndSendAttachments();
            }
        });
        requestView.setOnRequestRangeChangedListener(new HRWRequestView.OnRequestDatesRangeChangedListener() {
            @Override
            public void onRangeChanged() {
                HRRequestDetailFragment.this.reloadStampsBar();
            }
        });
        requestView.setRequestValueChangedListener(new HRWRequestView.OnRequestValueChangedListener() {
            @Override
            public void onReasonChanged(IHREmployeeReason newReason) {
                invalidateFutureRequests();
            }

            @Override
            public void onBehaviourChanged(IHRRequestJustificationBehaviourItem behaviourItem) {
                invalidateFutureRequests();
            }
        });

        cancelBannerSectionView.setVisibility(request.hasCancelBanner() ? View.VISIBLE : View.GONE);

        // The section is first shown or hidden by capability. reloadStampsBar may then hide it
        // again if the load returns no days.
        dayStampsSection.setVisibility(request.hasAttendanceStampBar() ? View.VISIBLE : View.GONE);
        reloadStampsBar();

        // future requests
        futureRequestSection.setVisibility(request.hasFutureRequests() ? View.VISIBLE : View.GONE);
        if (request.hasCancelBanner()) {
            tvCancelBanner.setText(request.getCancelBannerCaption(getContext()));
        }

        // Fills the future-request list from a helper built from the request. The badge shows only
        // the count of TYPE_REQUEST items, not every row in the adapter.
        if (request.hasFutureRequests()) {
            FutureRequestUIHelper futureRequestUIHelper = FutureRequestUIHelper.createFromRequestUI(request);
            futureRequestSummary.setText(String.valueOf(futureRequestUIHelper.getItemCountByType(FutureRequestUIHelper.TYPE_REQUEST)));
            futureRequestsView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            FutureRequestInfoAdapter adapter = new FutureRequestInfoAdapter();
            adapter.setRequest(futureRequestUIHelper, isApproverHistory);
            futureRequestsView.setAdapter(adapter);
        }

        // The error details come from getErrorSE, which runs in the background. The error panel
        // shows only when a non-null result arrives and is hidden on a null result. When the
        // request reports no error, both views are hidden straight away.
        if (request.hasRequestError()) {
            errorInfo info = new errorInfo();
            createAsyncJobManager(new SimpleAsyncJob<IHRDbBidirectionalSE>() {
                @Override
                public IHRDbBidirectionalSE onExecuteInBackground(Bundle params, errorInfo errorInfo) {
                    return request.getErrorSE(errorInfo);
                }

                @Override
                public void onJobExecuted(IHRDbBidirectionalSE result) {
                    errorContainer.setVisibility(View.VISIBLE);
                    errorView.setVisibility(View.VISIBLE);
                    errorView.setText(result.getInfos());
                }

                @Override
                public void onNullResult() {
                    super.onNullResult();
                    errorContainer.setVisibility(View.GONE);
                    errorView.setVisibility(View.GONE);
                    errorView.setText(null);
                }
            }, info).execute();

        } else {
            errorContainer.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_request_summary_workflow, menu);
    }

    /**
     * The summary item appears only when a request is present and it allows workflow info to be
     * shown. This is the double negation written out.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        MenuItem summaryMenuItem = menu.findItem(R.id.summary_menu_item);

        summaryMenuItem.setVisible(!(request == null || !request.canShowWorkflowInfo()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.summary_menu_item) {
            // Passes the ident of the underlying request to the host. The item is consumed
            // (returns true) even when no listener or inner request exists.
            if (onRequestSummaryRequestedListener != null && request.getRequest() != null)
                onRequestSummaryRequestedListener.onRequestSummaryRequested(request.getRequest().getReqIdent());
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getActivityTitleOverride(Context context) {
        return context.getString(R.string.request);
    }

    private void invalidateFutureRequests() {
        if (!request.hasFutureRequests())
            return;
    }

    /**
     * Loads daily time-and-attendance data for the request's referenced dates. The load is skipped
     * when the request has no stamps bar, no person info, or no dates. When it is skipped, the
     * section keeps whatever visibility onStart gave it.
     */
    private void reloadStampsBar() {
        if (!request.hasAttendanceStampBar())
            return;

        if (request.getPersonInfo() == null || request.getReferencedDates() == null || request.getReferencedDates().size() <= 0)
            return;

        HR_DailyTandALoadTask loadTask = new HR_DailyTandALoadTask();
        loadTask.setOnDailyTandALoadCallback(new HR_DailyTandALoadTask.OnDailyTandALoadCallback() {
            @Override
            public void onTandAStampsLoaded(List<HRDailyTandA> dailyTandAList) {
                // An empty result hides the section even though the request supports a stamps bar.
                dayStampsSection.setVisibility(dailyTandAList.size() > 0 ? View.VISIBLE : View.GONE);
                stampsBarView.setDailyTandA(dailyTandAList);
            }
        });

        HR_DailyTandALoadTask.Parameters parameters = new HR_DailyTandALoadTask.Parameters();
        parameters.application = HRWebApplication.HRW;
        parameters.dates = request.getReferencedDates();
        // The employee ident comes through the person info checked above. getEmpInfo is assumed to
        // be non-null here.
        parameters.empIdent = request.getPersonInfo().getEmpInfo().getEmpIdent();
        loadTask.execute(parameters);
    }

    /**
     * Validates the required fields on the UI thread first, then validates and creates the request
     * in the background. createRequest runs only when validateRequest passes, and both write any
     * problems into the same errorInfo.
     */
    public void saveAndSendAsync() {
        if (!requestView.validateRequiredFields(getParentView()))
            return;

        AsyncObservableTask<Void, Void, errorInfo> saveAndSendTask = new AsyncObservableTask<Void, Void, errorInfo>() {
            @Override
            protected errorInfo doInBackground(Void... params) {
                errorInfo info = new errorInfo();

                if (request.validateRequest(info)) {
                    request.createRequest(info);
                }

                return info;
            }

            @Override
            protected void onPostExecute(errorInfo info) {
                super.onPostExecute(info);

                // Warnings still count as success. The request has already been created at this
                // point, and the OK/Cancel dialog only decides whether the host is told through
                // sendRequest. Choosing Cancel leaves the change flags set.
                if (info.isAllOk()) {
                    if (info.hasWarnings()) {
                        PositiveNegativeGenericMessageDialogFragment dialog = PositiveNegativeGenericMessageDialogFragment
                                .newInstance(R.string.warning, info.getFirstWarningItem().toUIString(getContext()), PositiveNegativeGenericMessageDialogFragment.OK_CANCEL_TYPE, 0, 0, false);
                        dialog.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
                            @Override
                            public void onPositiveResponse() {
                                if (requestChangesListener != null) {
                                    requestChangesListener.sendRequest(request.getTargetDate(), true);
                                    resetHasChanges();
                                }
                            }

                            @Override
                            public void onNegativeResponse() {

                            }
                        });
                        dialog.show(getChildFragmentManager(), "warningDialog");
                    } else {
                        if (requestChangesListener != null) {
                            requestChangesListener.sendRequest(request.getTargetDate(), true);
                            resetHasChanges();
                        }
                    }
                } else {
                    GenericMessageDialogFragment.newInstance(getContext().getString(R.string.error),
                            info.toStringUI(getContext())).show(getChildFragmentManager(), "errorDialog");
                }
            }
        };

        registerAsyncTask(saveAndSendTask);
        saveAndSendTask.execute();
    }

    /**
     * Runs updateRequest with one of the ADVANCE_ codes off the UI thread. On success it clears
     * the change flags before the toast and the host notification, so this happens even without a
     * listener. On failure it shows the error text in a toast and keeps the screen.
     */
    public void updateAndAdvanceAsync(final int advanceType) {
        AsyncObservableTask<Void, Void, errorInfo> asyncTask = new AsyncObservableTask<Void, Void, errorInfo>() {
            @Override
            protected errorInfo doInBackground(Void... params) {
                errorInfo info = new errorInfo();
                updateRequest(advanceType, info);
                return info;
            }

            @Override
            protected void onPostExecute(errorInfo info) {
                super.onPostExecute(info);
                if (info.isAllOk()) {
                    resetHasChanges();
                    Toast.makeText(getContext(), R.string.advance_success, Toast.LENGTH_SHORT).show();
                    if (requestChangesListener != null)
                        requestChangesListener.advanceRequest(request.getTargetDate(), true);
                } else {
                    Toast.makeText(getContext(), info.toStringUI(getContext()), Toast.LENGTH_SHORT).show();
                }
            }
        };

        registerAsyncTask(asyncTask);
        asyncTask.execute();
    }

    /**
     * Approve, reject and approver cancel each validate first and perform the action only if
     * validation passes. User cancel and note changes skip validation. Note changes send the
     * view's current notes, with an empty string used when the view returns null.
     */
    protected void updateRequest(int updateOperation, errorInfo info) {
        boolean validateResult = false;
        switch (updateOperation) {
            case ADVANCE_APPROVE:
                validateResult = request.validateOnApprove(info);
                if (validateResult)
                    request.doApproverApprove(info);
                break;
            case ADVANCE_REJECT:
                validateResult = request.validateOnReject(info);
                if (validateResult)
                    request.doApproverReject(info);
                break;
            case ADVANCE_CANCEL:
                validateResult = request.validateOnCancel(info);
                if (validateResult)
                    request.doApproverCancel(info);
                break;

            case ADVANCE_USER_CANCEL:
                request.doUserCancel(info);
                break;

            case ADVANCE_CHANGE_NOTES:
                request.doApproverChangeNotes(requestView.getCurrentApproverNotes() != null ? requestView.getCurrentApproverNotes() : "", info);
                break;
        }
    }

    /**
     * Public entry that does nothing when the view has no current notes. Otherwise it forwards to
     * the private overload, which the view's notes callback also uses.
     */
    public void saveAndAdvanceApproverNotes() {
        if (requestView.getCurrentApproverNotes() == null)
            return;

        saveAndAdvanceApproverNotes(requestView.getCurrentApproverNotes());
    }

    /**
     * Saves the approver notes in the background. On success it tells the host to advance, then
     * clears the change flags, but only if a listener exists. Failures show nothing to the user.
     */
    private void saveAndAdvanceApproverNotes(final String newNotes) {
        AsyncObservableTask<Void, Void, errorInfo> advanceNotesTask = new AsyncObservableTask<Void, Void, errorInfo>() {
            @Override
            protected errorInfo doInBackground(Void... params) {
                errorInfo info = new errorInfo();
                request.doApproverChangeNotes(newNotes, info);
                return info;
            }

            @Override
            protected void onPostExecute(errorInfo info) {
                super.onPostExecute(info);
                if (info.isAllOk()) {
                    if (requestChangesListener != null) {
                        requestChangesListener.advanceRequest(request.getTargetDate(), true);
                        resetHasChanges();
                    }
                }
            }
        };

        registerAsyncTask(advanceNotesTask);
        advanceNotesTask.execute();
    }

    /**
     * Triggered by the view whenever the attachments change. When the request cannot send
     * attachments, the job returns false without calling the server. onJobExecuted ignores that
     * Boolean, so the host is asked to advance in either case. Job errors are shown as a long
     * toast.
     */
    private void saveAndSendAttachments() {
        errorInfo info = new errorInfo();
        createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
            @Override
            public Boolean onExecuteInBackground(Bundle params, errorInfo errorInfo) {
                if (request.canSendAttachments()) {
                    request.doSendAttachments(errorInfo);
                    return true;
                }

                return false;
            }

            @Override
            public void onJobExecuted(Boolean result) {
                if (requestChangesListener != null) {
                    requestChangesListener.advanceRequest(request.getTargetDate(), true);
                    resetHasChanges();
                }
            }

            @Override
            public void onJobError(errorInfo info) {
                super.onJobError(info);
                Toast.makeText(getContext(), info.toStringUI(getContext()), Toast.LENGTH_LONG).show();
            }
        }, info).execute();
    }

    /**
     * The request object is kept in the in-memory bundle rather than the Android Bundle. Only the
     * mode flag goes through onSaveInstanceState. If that memory is lost, request is null on
     * restore and onStart reports a null request.
     */
    @Override
    protected void onSaveMemoryData(MemoryBundle memoryBundle) {
        super.onSaveMemoryData(memoryBundle);
        memoryBundle.put(REQUEST_DAO_TAG, request);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle memoryBundle) {
        super.onRestoreMemoryData(memoryBundle);
        request = (IHRWorkflowRequestUI) memoryBundle.get(REQUEST_DAO_TAG);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(IS_APPROVER_HISTORY_TAG, isApproverHistory);
    }

    /**
     * Delegates to the view, so it needs onCreateView to have run. Every save path calls it only
     * after a successful operation.
     */
    protected void resetHasChanges() {
        requestView.resetHasChanges();
    }

    /**
     * Reports false before the view exists instead of failing. hasChanges builds on this, so a
     * screen that cannot save never reports unsaved changes.
     */
    public boolean canSave() {
        return requestView != null && requestView.canSave();
    }

    public boolean hasChanges() {
        return canSave() && requestView.hasChanges();
    }

    /**
     * Reads straight from the view with no null guard, so it must be called only after
     * onCreateView.
     */
    public boolean hasApproverChanges() {
        return requestView.hasApproverChanges();
    }

    /**
     * Implemented by the host activity. sendRequest follows a new request being created, and
     * advanceRequest follows a workflow step, a notes save or an attachment send. Every call in
     * this class passes popBackStack as true, together with the request's target date.
     */
    public interface OnRequestChangesListener {
        void sendRequest(IHRDate targetDate, boolean popBackStack);
        void advanceRequest(IHRDate targetDate, boolean popBackStack);
    }

    /**
     * Implemented by the host to open the workflow summary for the given request ident from the
     * options menu.
     */
    public interface OnRequestSummaryRequestedListener {
        void onRequestSummaryRequested(IHRRequestIdent requestIdent);
    }

    /**
     * Implemented by the host to handle onStart finding no request, for example after process
     * recreation lost the memory bundle.
     */
    public interface OnNullRequestListener {
        void onNullRequest();
    }
}
