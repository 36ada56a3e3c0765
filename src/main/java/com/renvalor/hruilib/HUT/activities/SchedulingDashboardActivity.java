/*
 * Runs the scheduling dashboard: one list fragment of planning events and requests, fed by
 * scheduling downloads and refreshed on table changes. Downloads start when the base class allows
 * them, using the cache, and on a user refresh, ignoring the cache. Both go through
 * HRDownloadHelper_HUT with the module's default calendar and request ranges. Clicking an event
 * opens the planned-events screen at the event's date. Clicking a received request opens the
 * change-shift screen for a result. Any activity result refreshes the list.
 */
package com.renvalor.hruilib.HUT.activities;

import android.content.Intent;

import com.renvalor.commoninterfaces.observablemanager.IObservableTarget;
import com.renvalor.commonobjects.listutils.ListUtils;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.HUT.HRModuleConfigHUT;
import com.renvalor.hrobjects.HUT.HRPlanningDaoActivity;
import com.renvalor.hrobjects.HUT.HRPlanningDaoShift;
import com.renvalor.hrobjects.HUT.HRPlanningDaoShiftTask;
import com.renvalor.hrobjects.HUT.HRPlanningEvent;
import com.renvalor.hrobjects.HUT.HRRequest_Planning;
import com.renvalor.hrobjects.HUT.HRRequest_Planning_Received;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.HRDownloadHelper_HUT;
import com.renvalor.hruilib.HUT.containers.HRPlanningRequestContainer;
import com.renvalor.hruilib.HUT.fragments.SchedulingDashboardListsFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.DashboardActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class SchedulingDashboardActivity extends DashboardActivity
        implements SchedulingDashboardListsFragment.OnDashboardItemActionListener {

    /**
     * Passed to startActivityForResult; onActivityResult does not check it and refreshes for every
     * result.
     */
    private static final int CHANGE_SHIFT_REQUEST_CODE = 5519;

    private static final String FRAGMENT_TAG = "listFragment";

    private SchedulingDashboardListsFragment fragment;

    @Override
    protected void onCreateFragments() {
        super.onCreateFragments();

        fragment = SchedulingDashboardListsFragment.newInstance();
        displayMasterFragment(fragment, FRAGMENT_TAG);
    }

    @Override
    protected void onRetrieveFragments() {
        super.onRetrieveFragments();

        // After recreation the fragment restored by the framework is found by its tag rather than
        // rebuilt.
        fragment = (SchedulingDashboardListsFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
    }

    @Override
    protected boolean needMasterNestedScrollingBehavior() {
        return true;
    }

    @Override
    protected boolean hasSingleFrameBehaviour() {
        return true;
    }

    @Override
    protected void onAllowedToDataDownload() {
        super.onAllowedToDataDownload();

        downloadSchedulingData(false);
    }

    private void downloadSchedulingData(boolean ignoreCache) {
        HRDownloadHelper_HUT downloadHelper = new HRDownloadHelper_HUT();

        // The two callers differ only in ignoreCache; both date ranges are the module's defaults
        // for the operator calendar and for requests.
        List<IDownloadUnit> duList = downloadHelper.getAllDownloadUnits(true, HRModuleConfigHUT.getDefaultOperatorCalendarDownloadDateRange(), true, HRModuleConfigHUT.getDefaultOperatorRequestsDownloadDateRange(), false, ignoreCache);

        // Each unit is queued with UI priority and listened on by its tag, which ties the
        // swipe-refresh waiter and its message to the unit.
        for(IDownloadUnit downloadUnit : duList){
            DownloadManager.get().addDownloadUnitUIPriority(this, downloadUnit);
            startListeningOnUnit(downloadUnit.getTag(), WAITER_TYPE_SWIPE_REFRESH, getString(R.string.download_employee_data));
        }
    }

    @Override
    protected boolean onRefreshDataRequested() {
        super.onRefreshDataRequested();

        // A user refresh passes true so every unit ignores its cache.
        downloadSchedulingData(true);
        return true;
    }

    @Override
    protected void addTargetingObjects(Set<String> targets) {
        super.addTargetingObjects(targets);

        targets.addAll(getTargets());
    }

    /**
     * Tables whose changes refresh the list; addTargetingObjects registers them and update()
     * checks against them.
     */
    private List<String> getTargets() {
        return Arrays.asList(
                HRPlanningDaoShift.getTableNameSTATIC(),
                HRPlanningDaoShiftTask.getTableNameSTATIC(),
                HRPlanningDaoActivity.getTableNameSTATIC(),
                HRRequest_Planning.getTableNameSTATIC());
    }

    @Override
    public void update(IObservableTarget observable, List<String> changedTargets) {
        super.update(observable, changedTargets);

        // A change to any of the four tables refreshes the fragment's data once.
        if(ListUtils.intersected(getTargets(), changedTargets)){
            fragment.refreshData();
        }
    }

    @Override
    protected IChoice getCurrentMenuChoice() {
        return AppConfiguration.getModel().getChoice("hutDashboard");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs for any request code and result, so returning from the change-shift screen always
        // reloads the list.
        fragment.refreshData();
    }

    @Override
    public void onPlanningEventClicked(HRPlanningEvent event) {
        Intent intent = new Intent(this, HRMyPlannedEventsActivity.class);
        // The event's reference date is passed under the key "calendarDate".
        intent.putExtra("calendarDate", event.getReferenceDate());
        startActivity(intent);
    }

    @Override
    public void onRequestClicked(HRPlanningRequestContainer request) {
        // Only received planning requests open a screen; other request types do nothing when
        // clicked.
        if(request.getRequestPlanning() instanceof HRRequest_Planning_Received){
            Intent intent = SchedulingChangeShiftReceivedActivity.getIntentForEdit(this, (HRRequest_Planning_Received) request.getRequestPlanning());
            startActivityForResult(intent, CHANGE_SHIFT_REQUEST_CODE);
        }
    }
}
