/*
 * Approver side of the reports list: it picks the approver default filter, turns multi-selection
 * off, uses the approver list fragment and adds an approve and a reject button to the detail view.
 * The buttons are enabled from the open summary's own checks and, when pressed, act through that
 * summary and then reload the list. Long clicks and clicks on an empty list do nothing.
 */
package com.renvalor.hruilib.HTR.activities;

import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportBO;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.HTR.activities.filters.ReportsFilterInfo;
import com.renvalor.hruilib.HTR.fragments.lists.ReportsListApproverFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.menu.ActionMenuItem;
import com.renvalor.hruilib.hrbase.menu.ActionsMenu;
import com.renvalor.hruilib.hrbase.views.ActionsMenuView;

/**
 * Shows the list of reports to be approved or pending.
 */

public class ReportsApproverActivity extends ReportsActivity<ReportsListApproverFragment> {

    @Override
    protected boolean isApprover() {
        // true makes the base activity use the approver default filter and rebuild reports with
        // the approver flag.
        return true;
    }

    @Override
    protected boolean allowMultiSelection(){
        // false hides both selection-mode menu items in the base activity.
        return false;
    }

    @Override
    protected IChoice getCurrentMenuChoice() {
        // The menu choice is looked up by its key in the app model.
        return AppConfiguration.getModel().getChoice("htrExpenseReportApprover");
    }

    @Override
    protected ReportsListApproverFragment createNewFragment(ReportsFilterInfo filterInfo) {
        return ReportsListApproverFragment.newInstance(filterInfo);
    }

    @Override
    public void onReportLongClick(IHTRReportBO report) {
    }

    /*********************************************************************************************/
    /* Buttons in detail */
    /*********************************************************************************************/

    @Override
    protected int getBottomButtonsActionsType() {
        return ActionsMenuView.BUTTON_TYPES_NORMAL;
    }

    @Override
    protected int getBottomButtonsWithIconsType() {
        return ActionsMenuView.WITHOUT_ICONS_FORCED;
    }

    @Override
    protected boolean shouldDetailShowButtonsActions() {
        return true;
    }

    @Override
    protected void onCreateButtonsActions(ActionsMenu menuActionsButton) {
        super.onCreateButtonsActions(menuActionsButton);

        // Reverse order is set before the two items are added, approve first and reject second.
        menuActionsButton.setReverseOrder(true);
        /* Approve request. */
        ActionMenuItem approveMenuItem = new ActionMenuItem()
                .setId(R.id.request_approver_approve_item)
                .setTitleId(R.string.travel_approve_request)
                .setIconId(R.drawable.icon_eb0a__z_thumbs_up)
                .setColorId(R.color.hrapp_text_button_text_color_green);
        /* Reject request. */
        ActionMenuItem rejectMenuItem = new ActionMenuItem()
                .setId(R.id.request_approver_reject_item)
                .setTitleId(R.string.travel_reject_request)
                .setIconId(R.drawable.icon_eb09__z_thumbs_down)
                .setColorId(R.color.hrapp_text_button_text_color_red);
        menuActionsButton.addMenuItem(approveMenuItem);
        menuActionsButton.addMenuItem(rejectMenuItem);
    }


    @Override
    protected void onPrepareButtonsActions(ActionsMenu menuActionsButton) {
        super.onPrepareButtonsActions(menuActionsButton);

        /* Manage buttons on detail screen */
        menuActionsButton.findItemById(R.id.request_approver_approve_item)
                .setEnabled(reportSummaryFragment != null
                        && reportSummaryFragment.canApproverApproveRequest());
        menuActionsButton.findItemById(R.id.request_approver_reject_item)
                .setEnabled(reportSummaryFragment != null
                        && reportSummaryFragment.canApproverRejectRequest());
    }

    @Override
    protected void onDetailButtonActionMenuItemSelected(ActionsMenu menuActionsButton, ActionMenuItem item) {
        // Acts only when a summary is open; the list is reloaded right after the call so its rows
        // can reflect the change.
        if (item.getId() == R.id.request_approver_approve_item && reportSummaryFragment != null) {
            reportSummaryFragment.approverApproveRequest();
            reportsListFragment.refreshData();
        }
        else if (item.getId() ==  R.id.request_approver_reject_item && reportSummaryFragment != null) {
            reportSummaryFragment.approverRejectRequest();
            reportsListFragment.refreshData();
        }
    }

    @Override
    public void onEmptyReportsListClicked() {
        /* Nothing to do here */
    }

}
