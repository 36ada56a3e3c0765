/*
 * Implements the scheduling-requests screen, which lists shift-swap requests the user received,
 * swap requests the user sent, and direct requests, with one tab for each group. Choosing a tab
 * builds a new request filter from getDefaultFilter, swaps in that tab's sources and passes the
 * result to updateFilter. The "WFSCHE" module config decides which tabs are visible and which
 * sources the default filter starts with. What the detail pane offers depends on the concrete type
 * of requestFragment: received swaps get accept and reject buttons, while originated swaps and
 * direct requests the user may cancel get a delete action.
 */
package com.renvalor.hruilib.HUT.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;
import com.renvalor.hrinterfaces.HUT.IHRRequestPlanningHUT;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.HRRequestsFilter;
import com.renvalor.hrobjects.HUT.HRModuleConfigHUT;
import com.renvalor.hrobjects.HUT.HRPlanningEvent_Shift;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.HRDownloadHelper_HUT;
import com.renvalor.hrobjects.webservices.HRWS_HUT_AdvanceRequest;
import com.renvalor.hruilib.HUT.filters.HUTRequestsFilterInfo;
import com.renvalor.hruilib.HUT.fragments.HRRequestChangeShiftFragment;
import com.renvalor.hruilib.HUT.fragments.HRRequestChangeShiftOriginatedFragment;
import com.renvalor.hruilib.HUT.fragments.HRRequestChangeShiftReceivedFragment;
import com.renvalor.hruilib.HUT.fragments.HRRequestDirectFragment;
import com.renvalor.hruilib.HUT.views.ShiftMiniView;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.HRRequestActivityUser;
import com.renvalor.hruilib.apps.fragments.requests.HRAbsRequestFragment;
import com.renvalor.hruilib.hrbase.menu.ActionMenuItem;
import com.renvalor.hruilib.hrbase.menu.ActionsMenu;
import com.renvalor.hruilib.hrbase.views.ActionsMenuView;

public class HRSchedulingRequestsActivityUser extends HRRequestActivityUser
        implements HRRequestChangeShiftReceivedFragment.OnShiftClickedListener,
        HRAbsRequestFragment.OnRequestReloadListener {

   /**
    * These positions go to getTabAt and are compared with Tab.getPosition, so they have to match
    * the order of the tabs in the inflated tab layout.
    */
   private static final int RECEIVED_TAB = 0;
   private static final int SENT_TAB = 1;
   private static final int DIRECT_TAB = 2;
   /**
    * Assigned only in inflateDetailToolbarChildren, so it stays null until the detail toolbar
    * exists; invalidateDetailToolbarChildren checks for that.
    */
   private ShiftMiniView changeShiftHeader;

   @Override
   protected int getBottomButtonsActionsType() { return ActionsMenuView.BUTTON_TYPES_NORMAL; }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      setTitle(R.string.change_shift_requests);

      // getDefaultFilter reads the active statuses from filterInfo, and it adds no statuses while
      // filterInfo is null.
      this.filterInfo = HUTRequestsFilterInfo.getDefault(this, this.isApprover());
   }

   @Override
   protected IChoice getCurrentMenuChoice() {
      return AppConfiguration.getModel().getChoice("schedulingRequests");
   }

   @Override
   protected boolean needDetailNestedScrollingBehavior() { return true; }

   @Override
   protected void downloadRequests(IHRDateRange dateRange, boolean force) {

      // The download units cover the operator calendar range and the requests range from the
      // module config, and force is passed through to them.
      HRDownloadHelper_HUT downloadHelper = new HRDownloadHelper_HUT();
      for (IDownloadUnit unit : downloadHelper.getAllDownloadUnits(
            true,
            HRModuleConfigHUT.getDefaultOperatorCalendarDownloadDateRange(),
            true,
            HRModuleConfigHUT.getRequestsDownloadDateRange(),
            false,
            force
      )) {
         // Each unit is queued with UI priority and watched by its tag, so the swipe-refresh
         // indicator follows every unit in the batch.
         DownloadManager.get().addDownloadUnitUIPriority(this, unit);
         this.startListeningOnUnit(unit.getTag(), WAITER_TYPE_SWIPE_REFRESH);
      }

   }

   @Override
   protected void inflateToolbarChildren(LayoutInflater inflater, ViewGroup viewGroup) {
      inflater.inflate(R.layout.hut_layout_requests_tabs, viewGroup);

      final TabLayout tabLayout = (TabLayout) viewGroup.findViewById(R.id.requests_tab);
      // The tab bar is hidden while a request detail is shown and visible on the list.
      tabLayout.setVisibility(isOnDetail() ? View.GONE : View.VISIBLE);

      final HRModuleConfigHUT config = (HRModuleConfigHUT) AppConfiguration.getModel().getModule("WFSCHE").getModuleConfig();

      // The received and sent tabs both depend on the shift-swap setting, and the direct tab
      // depends on the direct-request setting.
      tabLayout.getTabAt(RECEIVED_TAB).view
            .setVisibility(config.allowWorkflowRequestShiftSwap() ? View.VISIBLE : View.GONE);

      tabLayout.getTabAt(SENT_TAB).view
            .setVisibility(config.allowWorkflowRequestShiftSwap() ? View.VISIBLE : View.GONE);

      tabLayout.getTabAt(DIRECT_TAB).view
            .setVisibility(config.allowWorkflowRequestDirect() ? View.VISIBLE : View.GONE);

      // When only direct requests are allowed, the direct tab is preselected. This runs before the
      // listener below is registered, so it triggers no filter update; getDefaultFilter already
      // picks the direct sources in that same case.
      if(config.allowWorkflowRequestDirect() && !config.allowWorkflowRequestShiftSwap()){
         tabLayout.getTabAt(DIRECT_TAB).select();
      }

      tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
         @Override
         public void onTabSelected(TabLayout.Tab tab) {
            switch (tab.getPosition()) {
               case RECEIVED_TAB:
               // Any position other than the three known ones falls back to the received filter.
               default:
                  // getDefaultFilter has already added a default source, so
                  // removeAllSelectedSources clears it before the tab's own source is added; the
                  // status selection is kept.
                  HRRequestsFilter receivedFilter = getDefaultFilter();
                  receivedFilter.removeAllSelectedSources();
                  receivedFilter.addSelectedSource(IHRRequest.RequestSource.Planning_Received);
                  updateFilter(receivedFilter);
                  break;
               case SENT_TAB:
                  HRRequestsFilter sentFilter = getDefaultFilter();
                  sentFilter.removeAllSelectedSources();
                  sentFilter.addSelectedSource(IHRRequest.RequestSource.Planning_Originated);
                  updateFilter(sentFilter);
                  break;
               case DIRECT_TAB:
                  HRRequestsFilter directFilter = getDefaultFilter();
                  directFilter.removeAllSelectedSources();
                  // The direct tab takes whatever direct sources the module config enables, rather
                  // than a fixed list.
                  for (IHRRequest.RequestSource src: config.getEnabledFilterSourceDirect()) {
                     directFilter.addSelectedSource(src);
                  }
                  updateFilter(directFilter);
                  break;
            }

            // In master-detail mode the open detail is detached, so a request from the previous
            // tab does not stay beside the new list.
            if (hasMasterDetailBehaviour() && requestFragment != null) {
               detachDetailFragment(requestFragment);
            }
         }

         @Override
         public void onTabUnselected(TabLayout.Tab tab) {
            // Do nothing
         }

         @Override
         public void onTabReselected(TabLayout.Tab tab) {
            // Do nothing
         }
      });

      // The superclass adds its toolbar children after the tabs have been inflated.
      super.inflateToolbarChildren(inflater, viewGroup);
   }

   @Override
   protected void inflateDetailToolbarChildren(LayoutInflater inflater, ViewGroup viewGroup) {
      super.inflateDetailToolbarChildren(inflater, viewGroup);

      // The swap-shift header is added after the superclass's detail toolbar children.
      inflater.inflate(R.layout.hut_layout_change_shift_originated_header, viewGroup);
      this.changeShiftHeader = (ShiftMiniView) viewGroup.findViewById(R.id.change_shift_header);
   }

   @Override
   protected void invalidateDetailToolbarChildren() {
      super.invalidateDetailToolbarChildren();

      // Update the change shift header info
      if (this.changeShiftHeader != null) {
         // The header is shown only while a detail fragment is attached. Only change-shift
         // fragments supply a shift, so for other fragment types the header becomes visible but
         // its event is left as it was.
         if (this.requestFragment != null && this.requestFragment.isAdded()) {
            this.changeShiftHeader.setVisibility(View.VISIBLE);

            // If we are seeing a received request detail or an originated request detail, set the shift
            if (this.requestFragment instanceof HRRequestChangeShiftFragment) {
               HRRequestChangeShiftFragment changeShiftFragment = (HRRequestChangeShiftFragment) this.requestFragment;
               this.changeShiftHeader.setEvent(changeShiftFragment.getShift());
            }
         } else {
            this.changeShiftHeader.setVisibility(View.GONE);
         }
      }
   }

   @Override
   protected boolean shouldDetailShowButtonsActions() {
      // Bottom menu actions are shown only if the detail has a received change shift request
      // and the user can advance that request
      return (requestFragment instanceof HRRequestChangeShiftReceivedFragment
            && ((HRRequestChangeShiftReceivedFragment) requestFragment).canAdvanceRequest());
   }

   @Override
   protected boolean shouldDetailShowMainAction() {
      // The main action is available for originated change shift requests and for cancellable direct requests
      return requestFragment instanceof HRRequestChangeShiftOriginatedFragment ||
             requestFragment instanceof HRRequestDirectFragment && ((IHRRequestPlanningHUT) requestFragment.getRequest()).mayUserCancel();
   }

   @Override
   protected boolean getDetailMainActionEnabled() {
      // Visibility and enabled state use different checks. An originated swap is enabled when its
      // request canCancel. A direct request is shown when the user mayUserCancel, but enabled only
      // when the user canUserCancel.
      return requestFragment instanceof HRRequestChangeShiftOriginatedFragment && requestFragment.getRequest().canCancel() ||
             requestFragment instanceof HRRequestDirectFragment && ((IHRRequestPlanningHUT) requestFragment.getRequest()).canUserCancel();
   }

   @Override
   protected Drawable getDetailMainActionIcon(Context context) {
      return ContextCompat.getDrawable(context, R.drawable.icon_bin);
   }

   @Override
   protected String getDetailMainActionDescription(Context context) {
      return context.getString(R.string.delete_request);
   }

   @Override
   protected void onDetailMainActionSelected() {
      // Only originated change shift requests are deleted here
      if (requestFragment instanceof HRRequestChangeShiftOriginatedFragment) {
         HRRequestChangeShiftOriginatedFragment changeShiftOriginatedFragment =
               (HRRequestChangeShiftOriginatedFragment) requestFragment;
         changeShiftOriginatedFragment.deleteRequest();
      }
   }

   @Override
   protected void onCreateButtonsActions(ActionsMenu actionsMenu) {
      super.onCreateButtonsActions(actionsMenu);

      // Accept is added before reject, and the reverse-order flag set here affects how the menu
      // arranges them.
      actionsMenu.setReverseOrder(true);

      ActionMenuItem accept = new ActionMenuItem()
            .setId(R.id.request_change_shift_accept_item)
            .setTitleId(R.string.accept_change_shift)
            .setIconId(R.drawable.icon_eb0a__z_thumbs_up)
            .setTextColorId(R.color.color_theme_on_green)
            .setColorId(R.color.hrapp_text_button_text_color_green);

      ActionMenuItem reject = new ActionMenuItem()
            .setId(R.id.request_change_shift_reject_item)
            .setTitleId(R.string.reject_request)
            .setTextColorId(R.color.color_theme_on_red)
            .setIconId(R.drawable.icon_eb09__z_thumbs_down)
            .setColorId(R.color.hrapp_text_button_text_color_red);

      actionsMenu.addMenuItem(accept);
      actionsMenu.addMenuItem(reject);
   }

   @Override
   protected void onDetailButtonActionMenuItemSelected(ActionsMenu actionsMenu, ActionMenuItem menuItem) {
      // Accept/reject actions apply only to received change shift requests
      if (requestFragment instanceof HRRequestChangeShiftReceivedFragment) {
         // The ids created in onCreateButtonsActions map to the Accept and Reject operations of
         // the advance-request call on the received fragment.
         if (menuItem.getId() == R.id.request_change_shift_accept_item) {
            ((HRRequestChangeShiftReceivedFragment) requestFragment).advanceRequest(HRWS_HUT_AdvanceRequest.Operation.Accept);
         } else if (menuItem.getId() == R.id.request_change_shift_reject_item) {
            ((HRRequestChangeShiftReceivedFragment) requestFragment).advanceRequest(HRWS_HUT_AdvanceRequest.Operation.Reject);
         }
      }
   }

   @Override
   protected HRRequestsFilter getDefaultFilter() {
      HRRequestsFilter hrRequestsFilter = super.getDefaultFilter();

      // Set default sources
      HRModuleConfigHUT config = (HRModuleConfigHUT) AppConfiguration.getModel().getModule("WFSCHE").getModuleConfig();

      // The default sources follow the tab that is first selected. When only direct requests are
      // allowed, both direct sources (by interval and by shift) are used. Otherwise
      // Planning_Received is used, which matches the received tab at position zero.
      if(!config.allowWorkflowRequestShiftSwap() && config.allowWorkflowRequestDirect()){
         hrRequestsFilter.addSelectedSource(IHRRequest.RequestSource.Planning_Direct_By_Interval);
         hrRequestsFilter.addSelectedSource(IHRRequest.RequestSource.Planning_Direct_By_Shift);
      }else{
         hrRequestsFilter.addSelectedSource(IHRRequest.RequestSource.Planning_Received);
      }
      hrRequestsFilter.setFullFilter(false);

      if (filterInfo != null) {
         // Each available status that filterInfo marks as active is converted with fromAppCode and
         // added. When filterInfo is null, no status is selected.
         for (int status : filterInfo.getAvailableStatuses()) {
            if (filterInfo.isStatusActive(status)) {
               hrRequestsFilter.addSelectedStatus(IHRRequest.RequestStatus.fromAppCode(status));
            }
         }
      }

      return hrRequestsFilter;
   }

   @Override
   public void onShiftClicked(HRPlanningEvent_Shift shift) {
      // Start Events Activity to view the shift
      Intent i = new Intent(this, HRMyPlannedEventsActivity.class);
      // The shift's start date is passed as "calendarDate" so the planned-events screen can open
      // on that day.
      i.putExtra("calendarDate", shift.getStartDate());
      startActivity(i);
   }

   @Override
   public void onRequestReload() {
      // A reload can change whether the received request can still be advanced, and
      // shouldDetailShowButtonsActions depends on that, so the buttons menu is rebuilt.
      invalidateButtonsActionsMenu();
   }

}
