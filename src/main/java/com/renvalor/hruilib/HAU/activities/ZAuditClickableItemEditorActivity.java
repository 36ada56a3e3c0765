/*
 * Audit dashboard editor that creates a new item in two steps. It first shows a reporting-type
 * fragment, and when that fragment reports a saved reporting through onReportingTypeSaved, it
 * builds and opens the edit fragment for that reporting. The main action, its icon and
 * description, and the bottom menu come from the edit fragment whenever one exists and from the
 * reporting-type fragment otherwise. Static helpers build the intents for editing an existing card
 * or starting a new one.
 */
package com.renvalor.hruilib.HAU.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Menu;

import com.renvalor.hrinterfaces.HAU.IHRAuditBottomBarButtonsHolder;
import com.renvalor.hrinterfaces.HAU.IHRAuditClickableListItem;
import com.renvalor.hrinterfaces.HAU.IHRAuditDashboardCard;
import com.renvalor.hrobjects.HAU.HRAuditReporting;
import com.renvalor.hruilib.HAU.fragments.ZAuditClickableItemFragment;
import com.renvalor.hruilib.HAU.fragments.ZAuditReportingTypeFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

public class ZAuditClickableItemEditorActivity extends ZAuditDashboardEditorActivity implements ZAuditReportingTypeFragment.OnReportingTypeSavedListener {

    private ZAuditReportingTypeFragment newReportingFragment;
    /**
     * Used both to open the reporting-type fragment and to recognise it in onFragmentRetrieved,
     * where the field is reassigned from the retrieved fragment.
     */
    private static final String NEW_REPORTING_FRAGMENT_TAG = "newReportingFragment";

    @Override
    protected void initNewFragment() {
        newReportingFragment = new ZAuditReportingTypeFragment();
    }

    @Override
    protected void onFragmentRetrieved(HRFragment fragment, String tag) {
        super.onFragmentRetrieved(fragment, tag);
        if (tag.equals(NEW_REPORTING_FRAGMENT_TAG))
            newReportingFragment = (ZAuditReportingTypeFragment)fragment;
    }

    //mainaction
    @Override
    protected void onMainActionSelected(boolean fromMasterLayout) {
        // Here isAdded decides which fragment handles the action, while the getters below test
        // only for null; if neither fragment is added, the action is ignored.
        if ((editFragment != null) && editFragment.isAdded())
            super.onMainActionSelected(fromMasterLayout);
        else if ((newReportingFragment != null) && newReportingFragment.isAdded())
            newReportingFragment.execAction(IHRAuditBottomBarButtonsHolder.ButtonType.MAIN);
    }

    //callback
    public void onReportingTypeSaved(HRAuditReporting typeReporting){
        // The type fragment is switched to detail behaviour before the edit fragment is built and
        // opened for the saved reporting.
        newReportingFragment.setHasDetailBehaviour(true);
        initEditFragment(typeReporting);
        openEditFragment(typeReporting);
    }

    public static Intent getIntentForEdit(Context context, IHRAuditDashboardCard item){
        Intent intent = new Intent(context, ZAuditClickableItemEditorActivity.class);
        return fillIntentForEdit(intent, item);
    }

    public static Intent getIntentForNew(Context context){
        Intent intent = new Intent(context, ZAuditClickableItemEditorActivity.class);
        return fillIntentForNew(intent);
    }

    @Override
    protected void initEditFragment(IHRAuditDashboardCard item){
        // The card is cast to IHRAuditClickableListItem, so a card of any other type throws
        // ClassCastException here.
        editFragment = ZAuditClickableItemFragment.getInstance((IHRAuditClickableListItem)item);
    }

    @Override
    protected void openNewFragment() {
        openFragment(newReportingFragment, NEW_REPORTING_FRAGMENT_TAG);
    }

    @Override
    protected Drawable getMainActionIcon(Context context){
        // The edit fragment takes precedence: once it is set, the base class answers even if the
        // reporting-type fragment still exists.
        if (editFragment != null)
            return super.getMainActionIcon(context);
        else if (newReportingFragment != null)
                return newReportingFragment.getActionIcon(IHRAuditBottomBarButtonsHolder.ButtonType.MAIN, context);
        else return null;
    }

    @Override
    protected boolean shouldShowBottomMenu(){
        // Without an edit fragment, the bottom menu is shown if the reporting-type fragment has
        // any of its right, left or main actions visible; with neither fragment it stays hidden.
        if (editFragment != null)
            return super.shouldShowBottomMenu();
        else if (newReportingFragment != null)
            return newReportingFragment.isVisibleAction(IHRAuditBottomBarButtonsHolder.ButtonType.RIGHT) ||
                    newReportingFragment.isVisibleAction(IHRAuditBottomBarButtonsHolder.ButtonType.LEFT) ||
                    newReportingFragment.isVisibleAction(IHRAuditBottomBarButtonsHolder.ButtonType.MAIN);
        else return false;
    }

    @Override
    protected boolean shouldShowMainAction(){
        if (editFragment != null)
            return super.shouldShowMainAction();
        else if (newReportingFragment != null)
            return newReportingFragment.isVisibleAction(IHRAuditBottomBarButtonsHolder.ButtonType.MAIN);
        else return false;
    }

    @Override
    protected String getMainActionDescription(Context context){
        if (editFragment != null)
            return super.getMainActionDescription(context);
        else if (newReportingFragment != null)
            return newReportingFragment.getActionDescription(IHRAuditBottomBarButtonsHolder.ButtonType.MAIN, context);
        else return null;
    }

    @Override
    protected void onPrepareBottomMenu(Menu menu){
        super.onPrepareBottomMenu(menu);
        // This runs after super, so when the reporting-type fragment is attached, its LEFT and
        // RIGHT visibility and enabled values are the last ones written to the menu.
        if (newReportingFragment != null && newReportingFragment.isAdded()) {
            ZAuditActivity.evaluateEnableBottomBarButton(menu, R.id.left_button_item, newReportingFragment, IHRAuditBottomBarButtonsHolder.ButtonType.LEFT);
            ZAuditActivity.evaluateEnableBottomBarButton(menu, R.id.right_button_item, newReportingFragment, IHRAuditBottomBarButtonsHolder.ButtonType.RIGHT);
        }
    }

}
