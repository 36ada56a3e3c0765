/*
 * Specializes the shared travels activity for the approver side. The "htrTravelApprover" choice
 * identifies it, and TravelsListApproverFragment builds the list from the filter.
 * onCreateButtonsActions adds approve and reject buttons to the detail pane.
 * onPrepareButtonsActions enables each one from the summary fragment's matching check, and a tap
 * is routed to the matching approver call on that same fragment. Multi-selection is off, the
 * buttons use the normal type with icons forced off, and tapping an empty list does nothing.
 */
package com.renvalor.hruilib.HTR.activities;

import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.HTR.activities.filters.TravelsFilterInfo;
import com.renvalor.hruilib.HTR.fragments.lists.TravelsListApproverFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.menu.ActionMenuItem;
import com.renvalor.hruilib.hrbase.menu.ActionsMenu;
import com.renvalor.hruilib.hrbase.views.ActionsMenuView;

/**
 * Activity der manager de les travels de l'aplicaci√≥ de Travel Approver.
 */
public class TravelsApproverActivity extends TravelsActivity<TravelsListApproverFragment>
{
    @Override
    protected IChoice getCurrentMenuChoice()
    {
        // Looks up the approver choice by its fixed key in the app model; the user-side activity
        // uses "htrTravelUser" instead.
        return AppConfiguration.getModel().getChoice("htrTravelApprover");
    }

    @Override
    protected TravelsListApproverFragment createNewFragment(TravelsFilterInfo filterInfo)
    {
        return TravelsListApproverFragment.newInstance(filterInfo);
    }

    @Override
    protected void onCreateButtonsActions(ActionsMenu actionsMenu)
    {
        // super runs first so the base items are already in the menu before these two are added.
        super.onCreateButtonsActions(actionsMenu);

        // The reverse-order flag is set on the menu before the two items are added.
        actionsMenu.setReverseOrder(true);

        // These ids are the ones onPrepareButtonsActions looks up and
        // onDetailButtonActionMenuItemSelected compares against, so all three methods must stay in
        // step.
        ActionMenuItem approve = new ActionMenuItem()
                .setId(R.id.request_approver_approve_item)
                .setTitleId(R.string.travel_approve_request)
                .setIconId(R.drawable.icon_eb0a__z_thumbs_up)
                .setColorId(R.color.hrapp_text_button_text_color_green);

        ActionMenuItem reject = new ActionMenuItem()
                .setId(R.id.request_approver_reject_item)
                .setTitleId(R.string.travel_reject_request)
                .setIconId(R.drawable.icon_eb09__z_thumbs_down)
                .setColorId(R.color.hrapp_text_button_text_color_red);

        actionsMenu.addMenuItem(approve);
        actionsMenu.addMenuItem(reject);
    }

    @Override
    protected void onPrepareButtonsActions(ActionsMenu actionsMenu)
    {
        super.onPrepareButtonsActions(actionsMenu);

        // Each button is enabled only while a summary fragment exists and reports the action as
        // allowed; with no detail open, both stay disabled.
        actionsMenu.findItemById(R.id.request_approver_approve_item)
                .setEnabled((travelSummaryFragment != null) &&
                            travelSummaryFragment.canApproverApproveRequest());
        actionsMenu.findItemById(R.id.request_approver_reject_item)
                .setEnabled((travelSummaryFragment != null) &&
                            travelSummaryFragment.canApproverRejectRequest());
    }

    @Override
    protected void onDetailButtonActionMenuItemSelected(ActionsMenu actionsMenu, ActionMenuItem actionItem)
    {
        // Any other id, or a tap while no summary fragment exists, falls through both branches and
        // does nothing.
        if(actionItem.getId() == R.id.request_approver_approve_item && travelSummaryFragment != null)
            travelSummaryFragment.approverApproveRequest();
        else if(actionItem.getId() == R.id.request_approver_reject_item && travelSummaryFragment != null)
            travelSummaryFragment.approverRejectRequest();
    }

    @Override
    protected boolean allowMultiSelection()
    {
        // Approval acts on the single travel in the summary fragment, so list multi-selection is
        // turned off.
        return false;
    }

    @Override
    protected int getBottomButtonsActionsType()
    {
        return ActionsMenuView.BUTTON_TYPES_NORMAL;
    }

    @Override
    protected int getBottomButtonsWithIconsType()
    {
        return ActionsMenuView.WITHOUT_ICONS_FORCED;
    }

    @Override
    protected boolean isApprover()
    {
        return true;
    }

    @Override
    public void onEmptyTravelsListClicked()
    {
        // nosaltres no fem res :)
    }

    @Override
    protected boolean shouldDetailShowButtonsActions()
    {
        // The detail pane always shows the approve and reject buttons; whether they can be used is
        // decided in onPrepareButtonsActions.
        return true;
    }
}
