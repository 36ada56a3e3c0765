/*
 * Approver version of the workflow history screen: it loads the approver module configuration and
 * date range, and adds approve, reject and delete buttons for the request shown in detail.
 * onCreateButtonsActions builds the three items, onPrepareButtonsActions sets their visibility and
 * enabled state from the current detail request's permissions, and
 * onDetailButtonActionMenuItemSelected turns a tap into updateAndAdvanceCurrentRequest with one of
 * the editor's action codes. A summary request from the detail fragment runs two chained async
 * tasks, a workflow info download and then a list query, and ends in a dialog or a toast.
 */
package com.renvalor.hruilib.HRW.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrinterfaces.HRW.IHRWorkflowRequestUI;
import com.renvalor.hrinterfaces.IHRRequestIdent;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.HRRequestIdentList;
import com.renvalor.hrobjects.HRW.HRModuleConfigHRW;
import com.renvalor.hrobjects.HRW.HRRequestWorkFlowInfo;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.asynctasks.HRW.HRW_WorkFlowInfoDownloadTask;
import com.renvalor.hruilib.HRW.fragments.HRRequestDetailFragment;
import com.renvalor.hruilib.HRW.fragments.SummaryInfoDialogFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.hruilib.hrbase.menu.ActionMenuItem;
import com.renvalor.hruilib.hrbase.menu.ActionsMenu;
import com.renvalor.hruilib.hrbase.views.ActionsMenuView;

import java.util.List;

public class HRWHistoryActivityApprover extends HRWHistoryActivity
    implements HRRequestDetailFragment.OnRequestSummaryRequestedListener {

    private static final String SUMMARY_DIALOG_FRAGMENT_TAG = "summaryDialogFragmentTag";

    private ActionsMenuView topActionsMenuView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.workflow_approver_timeline);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Module "AP110" supplies the configuration, and fixedDateRange is taken for the approver
        // case because isApprover() returns true in this class.
        config = (HRModuleConfigHRW) AppConfiguration.getModel()
            .getModule("AP110").getModuleConfig();

        fixedDateRange = config.getNavigationInfoRange(isApprover());
    }

    @Override
    protected void onFragmentViewCreated(HRFragment fragment, String tag) {
        super.onFragmentViewCreated(fragment, tag);
        // Runs after the base handling so nested scrolling is recomputed each time a fragment view
        // is created.
        invalidateNestedScrollingBehaviour();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the button actions on every resume so their enabled states are recomputed from
        // the current request.
        invalidateButtonsActionsMenu();
    }

    @Override
    public boolean isApprover() {
        return true;
    }

    @Override
    protected IChoice getCurrentMenuChoice() {
        return AppConfiguration
            .getModel()
            .getChoice("workflowApprover");
    }

    @Override
    protected boolean shouldDetailShowButtonsActions() {
        // Buttons appear only for a loaded detail that can no longer be sent and outside edit
        // mode; a still-sendable request or an edit in progress hides them.
        return getCurrentDetailRequest() != null &&
            !getCurrentDetailRequest().canRequestSend() &&
            !inEditMode;
    }

    @Override
    protected void onCreateButtonsActions(ActionsMenu actionsMenu) {
        super.onCreateButtonsActions(actionsMenu);
        // Each item's id is what onPrepareButtonsActions and onDetailButtonActionMenuItemSelected
        // look up, so the ids here must match those checks.
        ActionMenuItem approve = new ActionMenuItem()
            .setId(R.id.request_approver_approve_item)
            .setTitleId(R.string.approve_request)
            .setIconId(R.drawable.icon_eb0a__z_thumbs_up)
            .setColorId(R.color.hrapp_text_button_text_color_green);

        ActionMenuItem reject = new ActionMenuItem()
            .setId(R.id.request_approver_reject_item)
            .setTitleId(R.string.reject_request)
            .setIconId(R.drawable.icon_eb09__z_thumbs_down)
            .setColorId(R.color.hrapp_text_button_text_color_red);

        ActionMenuItem cancel = new ActionMenuItem()
            .setId(R.id.request_approver_cancel_item)
            .setTitleId(R.string.delete_request)
            .setIconId(R.drawable.icon_bin)
            .setColorId(R.color.hrapp_text_button_text_color_on_surface);

        actionsMenu.addMenuItem(approve);
        actionsMenu.addMenuItem(reject);
        actionsMenu.addMenuItem(cancel);
    }

    @Override
    protected void onPrepareButtonsActions(ActionsMenu actionsMenu) {
        super.onPrepareButtonsActions(actionsMenu);
        IHRWorkflowRequestUI currentDetail = getCurrentDetailRequest();
        if (currentDetail != null) {

            // Approve and reject stay visible whenever a detail exists and are only enabled or
            // greyed out by permission, while cancel is shown only when it is permitted.
            actionsMenu
                .findItemById(R.id.request_approver_approve_item)
                .setVisible(true)
                .setEnabled(currentDetail.canRequestApproverApprove());

            actionsMenu
                .findItemById(R.id.request_approver_reject_item)
                .setVisible(true)
                .setEnabled(currentDetail.canRequestApproverReject());

            actionsMenu
                .findItemById(R.id.request_approver_cancel_item)
                .setVisible(currentDetail.canRequestApproverCancel());


        } else {
            // With no detail request, all three approver buttons are hidden.
            actionsMenu.findItemById(R.id.request_approver_approve_item)
                .setVisible(false);
            actionsMenu.findItemById(R.id.request_approver_reject_item)
                .setVisible(false);
            actionsMenu.findItemById(R.id.request_approver_cancel_item)
                .setVisible(false);
        }
    }

    @Override
    protected boolean getAutoResolveDetailActions() {
        return true;
    }

    @Override
    protected void onDetailButtonActionMenuItemSelected(ActionsMenu actionsMenu, ActionMenuItem item) {
        // Each id maps to the editor's action code: approve 0, reject 1, cancel 2; any other id is
        // ignored.
        if (item.getId() == R.id.request_approver_approve_item) {
            updateAndAdvanceCurrentRequest(HRWRequestEditorActivity.APPROVER_APPROVE);
        } else if (item.getId() == R.id.request_approver_reject_item) {
            updateAndAdvanceCurrentRequest(HRWRequestEditorActivity.APPROVER_REJECT);
        } else if (item.getId() == R.id.request_approver_cancel_item) {
            updateAndAdvanceCurrentRequest(HRWRequestEditorActivity.APPROVER_CANCEL);
        }
    }

    @Override
    protected int getBottomButtonsActionsType() {
        return ActionsMenuView.BUTTON_TYPES_NORMAL;
    }

    @Override
    protected int getBottomButtonsWithIconsType() {
        return ActionsMenuView.WITHOUT_ICONS_FORCED;
    }

    @Override
    public void onRequestSummaryRequested(IHRRequestIdent requestIdent) {

        // The single ident is wrapped in a list, and the same list object feeds both the download
        // task and the later summary task.
        HRRequestIdentList identList = new HRRequestIdentList(requestIdent);

        final HRW_WorkFlowInfoDownloadTask workFlowInfoDownloadTask = new HRW_WorkFlowInfoDownloadTask();
        registerAsyncTask(workFlowInfoDownloadTask);
        // A wait indicator with the downloading message is shown while the first task runs.
        workFlowInfoDownloadTask.setShowWait(this, R.string.downloading_request_info_data);
        workFlowInfoDownloadTask.setOnWorkflowInfoCallback(new HRW_WorkFlowInfoDownloadTask.WorkFlowInfoCallback() {
            @Override
            public Context getContext() {
                return getApplicationContext();
            }

            @Override
            public void onSuccessWorkFlowInfoDownload() {
                // This second task runs HRRequestWorkFlowInfo.list off the main thread, and only
                // after the workflow info download succeeds.
                AsyncObservableTask<HRRequestIdentList, Void, List<HRRequestWorkFlowInfo>> summaryTask =
                    new AsyncObservableTask<HRRequestIdentList, Void, List<HRRequestWorkFlowInfo>>() {

                        @Override
                        protected List<HRRequestWorkFlowInfo> doInBackground(HRRequestIdentList... requestIdentLists) {
                            errorInfo errors = new errorInfo();
                            // Errors collected here are not inspected; a failed lookup reaches
                            // onPostExecute only as a null or empty result.
                            return HRRequestWorkFlowInfo.list(requestIdentLists[0], errors);
                        }

                        @Override
                        protected void onPostExecute(List<HRRequestWorkFlowInfo> resultList) {
                            super.onPostExecute(resultList);

                            // A non-empty list opens the summary dialog under a fixed tag; a null
                            // or empty list shows the no-summary toast instead.
                            if (resultList != null && !resultList.isEmpty()) {
                                SummaryInfoDialogFragment summaryDialog = new SummaryInfoDialogFragment();
                                summaryDialog.setSummaryInfoData(resultList);

                                summaryDialog.show(getSupportFragmentManager(),
                                    SUMMARY_DIALOG_FRAGMENT_TAG);
                            } else {
                                Toast.makeText(HRWHistoryActivityApprover.this,
                                    R.string.no_summary_available, Toast.LENGTH_SHORT).show();
                            }
                        }
                    };
                registerAsyncTask(summaryTask);
                summaryTask.execute(identList);
            }

            @Override
            public void onDataEnqueued() {}

            @Override
            public void onErrorWorkFlowInfoDownload(errorInfo errors) {
                // A download failure ends the flow with a short error toast; the error details are
                // not shown.
                Toast.makeText(HRWHistoryActivityApprover.this,
                    R.string.summary_error, Toast.LENGTH_SHORT).show();
            }
        });

        workFlowInfoDownloadTask.execute(identList);
    }
}
