/*
 * Approver screen for scheduling requests. onCreate sets the filter info that getDefaultFilter
 * later reads to pick statuses, and downloadRequests queues the approver download units.
 * getTargets makes the list reload when the workflow-action table changes. The detail gets approve
 * and reject buttons, but they only act when the detail fragment is an HRRequestApproverFragment.
 * That fragment's canApprove and canReject set the buttons' enabled state on each menu prepare,
 * and OnAdvanceRequest invalidates the menu so those checks run again.
 */
package com.renvalor.hruilib.HUT.activities;

import android.os.Bundle;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.HRRequestsFilter;
import com.renvalor.hrobjects.HUT.HRModuleConfigHUT;
import com.renvalor.hrobjects.HUT.HRRequestWorkflowActionHUT;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.HRDownloadHelper_HUT;
import com.renvalor.hruilib.HUT.filters.HUTRequestsFilterInfo;
import com.renvalor.hruilib.HUT.fragments.HRRequestApproverFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.HRRequestActivityApprover;
import com.renvalor.hruilib.hrbase.menu.ActionMenuItem;
import com.renvalor.hruilib.hrbase.menu.ActionsMenu;
import com.renvalor.hruilib.hrbase.views.ActionsMenuView;

import java.util.Collections;
import java.util.List;

/**
 * Scheduling requests of the employees an approver manages: change shift requests to approve and
 * direct requests; the detail of each opens the approver fragment chosen by the base activity.
 */
public class HRSchedulingRequestsActivityApprover extends HRRequestActivityApprover
        implements HRRequestApproverFragment.OnAdvanceRequestListener {

   @Override
   protected int getBottomButtonsActionsType() { return ActionsMenuView.BUTTON_TYPES_NORMAL; }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      setTitle(R.string.planning_approver);

      // filterInfo is only set after the base setup has run. getDefaultFilter checks it for null,
      // so a filter built before this line gets its sources but no statuses.
      this.filterInfo = HUTRequestsFilterInfo.getDefault(this, this.isApprover());
   }

   @Override
   protected IChoice getCurrentMenuChoice() {
      // The app-model menu choice this screen stands for, looked up by its key.
      return AppConfiguration.getModel().getChoice("schedulingRequestsApprover");
   }

   @Override
   protected boolean needDetailNestedScrollingBehavior() { return true; }

   @Override
   protected void downloadRequests(IHRDateRange dateRange, boolean force) {
      // Each unit is queued with UI priority and then watched by its tag under the swipe-refresh
      // waiter. The force flag is passed through unchanged.
      HRDownloadHelper_HUT downloadHelper = new HRDownloadHelper_HUT();
      // Approver units only: requests to approve, no calendars.
      for (IDownloadUnit unit : downloadHelper.getAllDownloadUnits(
            false,
            null,
            true,
            HRModuleConfigHUT.getRequestsDownloadDateRange(),
            true,
            force
      )) {
         // Queued before listening starts, so the tag being watched always belongs to a unit
         // already handed to the manager.
         DownloadManager.get().addDownloadUnitUIPriority(this, unit);
         this.startListeningOnUnit(unit.getTag(), WAITER_TYPE_SWIPE_REFRESH);
      }
   }

   /**
    * The approver download fills the workflow actions of the requests to approve, not the request
    * table the base activity listens to, so the list reloads when those actions change.
    */
   @Override
   public List<String> getTargets() {
      return Collections.singletonList(HRRequestWorkflowActionHUT.getTableNameSTATIC());
   }

   @Override
   protected HRRequestsFilter getDefaultFilter() {
      HRRequestsFilter hrRequestsFilter = super.getDefaultFilter();

      // The three planning sources are added on top of whatever the base default filter already
      // holds.
      hrRequestsFilter.addSelectedSource(IHRRequest.RequestSource.Planning_Approver);
      hrRequestsFilter.addSelectedSource(IHRRequest.RequestSource.Planning_Direct_By_Interval);
      hrRequestsFilter.addSelectedSource(IHRRequest.RequestSource.Planning_Direct_By_Shift);
      hrRequestsFilter.setFullFilter(false);

      // Only active statuses are selected. For example, if the info offers four statuses and two
      // are active, two statuses are added. With no filter info, no status is added here.
      if (filterInfo != null) {
         for (int status : filterInfo.getAvailableStatuses()) {
            if (filterInfo.isStatusActive(status)) {
               hrRequestsFilter.addSelectedStatus(IHRRequest.RequestStatus.fromAppCode(status));
            }
         }
      }

      return hrRequestsFilter;
   }

   @Override
   protected void onCreateButtonsActions(ActionsMenu actionsMenu) {
      super.onCreateButtonsActions(actionsMenu);

      // Items are added approve first, then reject, and the menu is set to reverse that order.
      actionsMenu.setReverseOrder(true);

      actionsMenu.addMenuItem(new ActionMenuItem()
            .setId(R.id.request_approver_approve_item)
            .setTitleId(R.string.approve_request)
            .setIconId(R.drawable.icon_eb0a__z_thumbs_up)
            .setTextColorId(R.color.color_theme_on_green)
            .setColorId(R.color.hrapp_text_button_text_color_green));

      actionsMenu.addMenuItem(new ActionMenuItem()
            .setId(R.id.request_approver_reject_item)
            .setTitleId(R.string.reject_request)
            .setIconId(R.drawable.icon_eb09__z_thumbs_down)
            .setTextColorId(R.color.color_theme_on_red)
            .setColorId(R.color.hrapp_text_button_text_color_red));
   }

   @Override
   protected void onPrepareButtonsActions(ActionsMenu actionsMenu) {
      super.onPrepareButtonsActions(actionsMenu);

      // With any other fragment, or with none, both buttons keep the state the base prepare left
      // them in.
      if (requestFragment instanceof HRRequestApproverFragment) {
         HRRequestApproverFragment approverFragment = (HRRequestApproverFragment) requestFragment;
         actionsMenu.findItemById(R.id.request_approver_approve_item).setEnabled(approverFragment.canApprove());
         actionsMenu.findItemById(R.id.request_approver_reject_item).setEnabled(approverFragment.canReject());
      }
   }

   @Override
   protected void onDetailButtonActionMenuItemSelected(ActionsMenu actionsMenu, ActionMenuItem menuItem) {
      // Menu items with other ids, or any item while the fragment is not an approver one, are
      // ignored. The base handler is not called.
      if (requestFragment instanceof HRRequestApproverFragment) {
         HRRequestApproverFragment approverFragment = (HRRequestApproverFragment) requestFragment;
         if (menuItem.getId() == R.id.request_approver_approve_item) {
            approverFragment.approveRequest();
         } else if (menuItem.getId() == R.id.request_approver_reject_item) {
            approverFragment.rejectRequest();
         }
      }
   }

   @Override
   public void OnAdvanceRequest() {
      // The request status changed, so the approve and reject buttons are enabled again from it.
      invalidateButtonsActionsMenu();
   }
}
