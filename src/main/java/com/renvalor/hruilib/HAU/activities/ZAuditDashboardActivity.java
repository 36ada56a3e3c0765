/*
 * Shows the audit dashboard, whose lists fragment is refreshed after queued sends finish or fail,
 * after any editor activity returns, and when observed audit tables change. Download units for
 * startup, surveys and reportings are queued unforced when downloads become allowed and forced on
 * a manual refresh. Clicks in the fragment launch the survey or clickable-item editor activities
 * for a result.
 */
package com.renvalor.hruilib.HAU.activities;

import android.content.Intent;

import com.renvalor.commoninterfaces.observablemanager.IObservableTarget;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.listutils.ListUtils;
import com.renvalor.hrinterfaces.HAU.IHRAuditClickableListItem;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.HAU.HRAuditModel;
import com.renvalor.hrobjects.HAU.HRAuditReporting;
import com.renvalor.hrobjects.HAU.HRAuditRule;
import com.renvalor.hrobjects.HAU.HRAuditSurvey;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.units.HAU.ReportingsDownloadUnitHAU;
import com.renvalor.hrobjects.downloadws.units.HAU.StartupDownloadUnitHAU;
import com.renvalor.hrobjects.downloadws.units.HAU.SurveysDownloadUnitHAU;
import com.renvalor.hruilib.HAU.fragments.ZAuditDashboardListsFragment;
import com.renvalor.hruilib.hrbase.activities.DashboardActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class ZAuditDashboardActivity extends DashboardActivity implements ZAuditDashboardListsFragment.OnItemActionsListener {

    /**
     * The three codes tell the editor launches apart, but onActivityResult refreshes regardless of
     * which one returns.
     */
    private static final int EDIT_SURVEY_REQUEST_CODE = 6661;
    private static final int EDIT_CLICKABLE_ITEM_REQUEST_CODE = 6662;
    private static final int NEW_CLICKABLE_ITEM_REQUEST_CODE = 6663;
    private static final String FRAGMENT_TAG = "ZAuditDashboardListsFragment";
    private ZAuditDashboardListsFragment fragment;

    @Override
    protected void onCreateFragments() {
        super.onCreateFragments();
        fragment = ZAuditDashboardListsFragment.newInstance();
        displayMasterFragment(fragment, FRAGMENT_TAG);
    }

    @Override
    protected void onRetrieveFragments() {
        super.onRetrieveFragments();
        // Null when no fragment with this tag is attached, which is why each refresh path checks
        // it.
        fragment = (ZAuditDashboardListsFragment)getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
    }

    @Override
    protected IChoice getCurrentMenuChoice() {
        return AppConfiguration.getModel().getChoice("hauDashboard");
    }

    @Override
    protected void onAllowedToDataDownload() {
        super.onAllowedToDataDownload();
        // Automatic downloads are queued unforced; onRefreshDataRequested passes true instead.
        downloadData(false);
    }

    @Override
    protected void onSendTaskEndDequeue() {
        super.onSendTaskEndDequeue();
        if (fragment != null) {
            fragment.refreshData();
        }
    }

    @Override
    protected void onSendTaskDequeueError(errorInfo err) {
        super.onSendTaskDequeueError(err);
        if (fragment != null) {
            fragment.refreshData();
        }
    }

    @Override
    protected boolean onRefreshDataRequested() {
        super.onRefreshDataRequested();
        return downloadData(true);
    }

    private boolean downloadData(boolean forcedUpdate) {
        addHRBaseDownloadUnit(new StartupDownloadUnitHAU(), forcedUpdate);
        addHRBaseDownloadUnit(new SurveysDownloadUnitHAU(ZAuditActivity.DOWNLOAD_RANGE, ZAuditActivity.GET_EXPIRED, 100), forcedUpdate);
        addHRBaseDownloadUnit(new ReportingsDownloadUnitHAU(), forcedUpdate);
        // Always reports success once the three units are queued, whatever their outcome.
        return true;
    }

    @Override
    protected void addTargetingObjects(Set<String> targetingObjects) {
        super.addTargetingObjects(targetingObjects);
        // Registering the four table names here lets update be notified of changes to them.
        targetingObjects.addAll(getTargets());
    }

    private List<String> getTargets() {
        return Arrays.asList(HRAuditModel.getTableNameSTATIC(),
                HRAuditSurvey.getTableNameSTATIC(),
                HRAuditRule.getTableNameSTATIC(),
                HRAuditReporting.getTableNameSTATIC());
    }

    @Override
    public void update(IObservableTarget observable, List<String> data) {
        super.update(observable, data);

        List<String> list = getTargets();

        // Refreshes only when a changed name is one of the four tables; for example, data listing
        // just the survey table triggers a refresh, while data naming only unrelated tables does
        // not.
        boolean shouldRefresh = ListUtils.intersected(list, data);

        if (shouldRefresh && fragment != null ) {
            fragment.refreshData();
        }
    }

    @Override
    public void onSurveyClicked(HRAuditSurvey survey) {
        startActivityForResult(ZAuditSurveyEditorActivity.getIntentForEdit(this, survey), EDIT_SURVEY_REQUEST_CODE);
    }

    @Override
    public void onClickableListItemClicked(IHRAuditClickableListItem clickedHelper) {
        startActivityForResult(ZAuditClickableItemEditorActivity.getIntentForEdit(this, clickedHelper), EDIT_CLICKABLE_ITEM_REQUEST_CODE);
    }

    @Override
    public void onNewClickableListItemRequested() {
        startActivityForResult(ZAuditClickableItemEditorActivity.getIntentForNew(this), NEW_CLICKABLE_ITEM_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result refreshes the list whatever the request or result code, including a cancel.
        // As in the other refresh paths, fragment is checked for null here.
        if (fragment != null) {
            fragment.refreshData();
        }
    }

    @Override
    protected boolean needMasterNestedScrollingBehavior() {
        return true;
    }
}
