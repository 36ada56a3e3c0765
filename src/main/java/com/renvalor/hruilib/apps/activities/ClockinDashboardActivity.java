/*
 * Activity that resolves the multi-stamps module configuration, shows a list fragment created on
 * first start or found by tag after recreation, and feeds it from download units. The first
 * permitted download may use the cache, while a pull-to-refresh ignores it. Each unit is queued
 * with UI priority and tracked by tag with a swipe-refresh waiter. The fragment is refreshed when
 * an observed update touches the stamp targets and after any started activity returns. Fragment
 * actions lead to the new-stamp flow, to a stamp's detail, or to the all-employees review.
 */
package com.renvalor.hruilib.apps.activities;

import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commoninterfaces.observablemanager.IObservableTarget;
import com.renvalor.commonobjects.listutils.ListUtils;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.HRModuleConfigStamps;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.apps.fragments.stamps.ClockinDashboardListsFragment;
import com.renvalor.hruilib.hrbase.activities.DashboardActivity;
import com.renvalor.hruilib.hrbase.application.MenuChoiceDefinitions;
import com.renvalor.hruilib.hrbase.application.MenuChoiceResolver;

import java.util.List;
import java.util.Set;

/**
 * Dashboard of the clock-in stamps, shown by {@link ClockinDashboardListsFragment}, for the multi
 * stamps module.
 */
public class ClockinDashboardActivity extends DashboardActivity implements ClockinDashboardListsFragment.OnDashboardItemActionListener {

    /**
     * One tag both adds the fragment and finds it again after recreation.
     */
    private static final String FRAGMENT_TAG = "listFragment";

    private ClockinDashboardListsFragment fragment;

    /**
     * Null when no multi stamps module is configured.
     */
    private HRModuleConfigStamps moduleConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolved after super.onCreate; every later use must allow for a null result.
        moduleConfig = HRModuleConfigStamps.resolveModule(true);
    }

    @Override
    protected void onCreateFragments() {
        super.onCreateFragments();
        // Only this path or onRetrieveFragments sets the field, so later callbacks check it for
        // null.
        fragment = ClockinDashboardListsFragment.newInstance();
        displayMasterFragment(fragment, FRAGMENT_TAG);
    }

    @Override
    protected void onRetrieveFragments() {
        super.onRetrieveFragments();
        fragment = (ClockinDashboardListsFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
    }

    @Override
    protected void onAllowedToDataDownload() {
        super.onAllowedToDataDownload();
        // Normal start: the units may be served from the cache.
        downloadData(false);
    }

    @Override
    protected boolean onRefreshDataRequested() {
        super.onRefreshDataRequested();
        // Refresh bypasses the cache and reports the request as handled.
        downloadData(true);
        return true;
    }

    private void downloadData(boolean ignoreCache) {
        // With no module, nothing is downloaded and stamp taps do nothing.
        if (moduleConfig != null) {
            for (IDownloadUnit unit : moduleConfig.getAllViewStampsDownloadUnits(false, ignoreCache)) {
                DownloadManager.get().addDownloadUnitUIPriority(this, unit);
                // Each unit's tag is tracked with a swipe-refresh waiter.
                startListeningOnUnit(unit.getTag(), WAITER_TYPE_SWIPE_REFRESH);
            }
        }
    }

    @Override
    protected IChoice getCurrentMenuChoice() {
        return AppConfiguration.getModel().getChoice(MenuChoiceDefinitions.CLOCKIN_DASHBOARD);
    }

    @Override
    protected void addTargetingObjects(Set<String> uiTargets) {
        super.addTargetingObjects(uiTargets);
        // The same set is tested in update, so the activity listens for the targets it reacts to.
        uiTargets.addAll(HRModuleConfigStamps.getAllTargetingObjects());
    }

    @Override
    public void update(IObservableTarget observableTarget, List<String> targets) {
        super.update(observableTarget, targets);
        // Refreshes only when at least one changed target belongs to the stamps module.
        if (fragment != null && ListUtils.intersected(HRModuleConfigStamps.getAllTargetingObjects(), targets)) {
            fragment.refreshData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes after every result, whatever the request code or result code.
        if (fragment != null) {
            fragment.refreshData();
        }
    }

    @Override
    public void onNewStampRequested() {
        MenuChoiceResolver.showMultiStampsActivity(moduleConfig, this);
    }

    @Override
    public void onStampClicked(IHRStamp stamp) {
        if (moduleConfig != null) {
            // The detail is opened for the tapped stamp under the module's code, with the last
            // argument set to true.
            startActivity(HRStampsReviewDetailActivity.getIntentShow(this, moduleConfig.getModule().getModuleCode(), stamp, true));
        }
    }

    @Override
    public void onAllStampsRequested() {
        openChoiceActivity(AppConfiguration.getModel().getChoice(MenuChoiceDefinitions.ALL_EMPLOYEES_STAMPS_REVIEW));
    }

    @Override
    protected boolean needMasterNestedScrollingBehavior() {
        return true;
    }
}
