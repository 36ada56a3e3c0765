/*
 * Shows a teamwork budget dashboard as a fixed master/detail screen, with a filter fragment on the
 * master side and a request list fragment on the detail side. Filter changes reach the list only
 * through onFilterChanged, which forwards them directly. Data arrives through three download units
 * that share one date window computed in onCreate, so that window must exist before any download
 * starts. The activity observes the timesheet, entity and request/budget tables, and any update
 * touching them refreshes the list and reloads the filter's lists.
 */
package com.renvalor.hruilib.TMW.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.observablemanager.IObservableTarget;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.listutils.ListUtils;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.GTL.HRArrearsTMW;
import com.renvalor.hrobjects.GTL.HRBudgetTMW_Daily;
import com.renvalor.hrobjects.GTL.HRBudgetTMW_Monthly;
import com.renvalor.hrobjects.GTL.HRBudgetTMW_Weekly;
import com.renvalor.hrobjects.GTL.HREmployeesOtherAbsencesTMW;
import com.renvalor.hrobjects.GTL.HREntity;
import com.renvalor.hrobjects.GTL.HREntityDependenciesTMW;
import com.renvalor.hrobjects.GTL.HREntityDetail;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL_TMW;
import com.renvalor.hrobjects.GTL.HROtherAbsencesTMW;
import com.renvalor.hrobjects.GTL.HRRequestTMW;
import com.renvalor.hrobjects.GTL.HRRequestTMWFilter;
import com.renvalor.hrobjects.GTL.HRTimesheetAttendanceData;
import com.renvalor.hrobjects.GTL.HRTimesheetDayData;
import com.renvalor.hrobjects.GTL.HRTimesheetItemData;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.units.GTL.DownloadUnitRequestsTMW;
import com.renvalor.hrobjects.downloadws.units.GTL.EntitiesDownloadUnitTMW;
import com.renvalor.hrobjects.downloadws.units.GTL.TeamworkDataDownloadUnit;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.fragments.HRTeamworkRequestsBudgetFilterFragment;
import com.renvalor.hruilib.TMW.fragments.HRTeamworkRequestsBudgetListFragment;
import com.renvalor.hruilib.hrbase.activities.HRLoggedAppActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class HRBudgetActivity extends HRLoggedAppActivity implements HRTeamworkRequestsBudgetFilterFragment.OnFilterChangeListener {

    private static final String REQUESTS_LIST_FRAGMENT_TAG = "teamworkRequestsBudgetListFragment";
    private static final String REQUESTS_FILTER_FRAGMENT_TAG = "teamworkRequestsBudgetFilterFragment";
    /**
     * Number of whole months after the current one that the download window covers; it is public,
     * so code outside this class can read it.
     */
    public static final int FIXED_FUTURE_MONTHS = 3;
    private HRTeamworkRequestsBudgetListFragment requestsBudgetListFragment;
    private HRTeamworkRequestsBudgetFilterFragment requestsBudgetFilterFragment;
    /**
     * Date window shared by all three download units; it is set in onCreate and never changes
     * afterwards.
     */
    private IHRDateRange fixedRange;
    private HRModuleConfigGTL_TMW config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast requires the module registered as "TMWAPP" to carry an HRModuleConfigGTL_TMW;
        // any other config type throws ClassCastException here.
        this.config = (HRModuleConfigGTL_TMW)AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig();
        // Months back come from the company config for "000000", and a value of 0 falls back to 2.
        // For example, a configured value of 0 gives 2 past months, and a value of 5 gives 5.
        int fixedPastMonths = this.config.getCompanyConfigTMW("000000").getDownloadMonthsBack() != 0 ? this.config.getCompanyConfigTMW("000000").getDownloadMonthsBack() : 2;
        // Worked example: if today is in May and 2 past months apply, the window runs from the
        // first day of March to the last day of August, which is May plus FIXED_FUTURE_MONTHS.
        fixedRange = new HRDateRange(HRDate.today().addMonths(-fixedPastMonths).getFirstDayOfMonth(), HRDate.today().addMonths(FIXED_FUTURE_MONTHS).getLastDayOfMonth());

        fixedRange = new HRDateRange(HRDate.today().addMonths(-fixedPastMonths).getFirstDayOfMonth(), HRDate.today().addMonths(FIXED_FUTURE_MONTHS).getLastDayOfMonth());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        setTitle(R.string.teamwork_budget_dashboard);
    }

    @Override
    public boolean onCreateActivityOptionsMenu(Menu menu) {
        super.onCreateActivityOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_teamwork_budget_dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean processed = false;

        // A manual refresh passes true so the units skip their cache, unlike the automatic
        // download in onAllowedToDataDownload.
        if (item.getItemId() == R.id.teamwork_budget_refresh_data_item) {

            this.downloadTeamworkEntitiesAndData(true);

            processed = true;
        }

        //If I processed it, return true, otherwise check super.
        return processed || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreateFragments() {

        super.onCreateFragments();

        // The null checks keep a fragment that onRetrieveFragments already restored from being
        // created a second time.
        if (this.requestsBudgetFilterFragment == null) {
            this.requestsBudgetFilterFragment = HRTeamworkRequestsBudgetFilterFragment.newInstance();
            // The listener is set before the fragment is displayed, so filter changes reach
            // onFilterChanged from the first change on.
            this.requestsBudgetFilterFragment.setOnFilterChangeListener(this);
            displayMasterFragment(this.requestsBudgetFilterFragment, REQUESTS_FILTER_FRAGMENT_TAG);
        }

        if (this.requestsBudgetListFragment == null) {
            this.requestsBudgetListFragment = HRTeamworkRequestsBudgetListFragment.newInstance();

            displayDetailFragment(this.requestsBudgetListFragment, REQUESTS_LIST_FRAGMENT_TAG);
        }
    }

    @Override
    protected void onRetrieveFragments() {
        super.onRetrieveFragments();

        // After recreation the fragment manager returns the existing instance, and this activity
        // registers itself as its listener again so filter changes still reach the list.
        if (getSupportFragmentManager().findFragmentByTag(REQUESTS_FILTER_FRAGMENT_TAG) != null) {
            this.requestsBudgetFilterFragment = (HRTeamworkRequestsBudgetFilterFragment)getSupportFragmentManager().findFragmentByTag(REQUESTS_FILTER_FRAGMENT_TAG);
            this.requestsBudgetFilterFragment.setOnFilterChangeListener(this);
        }

        if (getSupportFragmentManager().findFragmentByTag(REQUESTS_LIST_FRAGMENT_TAG) != null) {
            this.requestsBudgetListFragment = (HRTeamworkRequestsBudgetListFragment) getSupportFragmentManager().findFragmentByTag(REQUESTS_LIST_FRAGMENT_TAG);

            if (this.requestsBudgetListFragment != null) {
                // Reloads the list so a restored fragment shows current data.
                this.requestsBudgetListFragment.refreshRequestList();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The null guard covers the case where the list fragment has not been created or retrieved
        // yet.
        if (requestsBudgetListFragment != null) {
            this.requestsBudgetListFragment.refreshRequestList();
        }
    }

    @Override
    protected float getFixedMasterDetailRatio() {
        // Ratio handed to the base master/detail layout; it is used together with isFixedLayout
        // returning true.
        return 0.2f;
    }

    @Override
    protected boolean isFixedLayout() {
        return true;
    }

    @Override
    protected IChoice getCurrentMenuChoice() {
        return AppConfiguration.getModel().getChoice("teamworkBudget");
    }

    @Override
    public void onFilterChanged(HRRequestTMWFilter newFilter) {
        // The new filter is passed to the list fragment unchanged, and the list applies it itself.
        this.requestsBudgetListFragment.updateFilter(newFilter);
    }

    private void downloadTeamworkEntitiesAndData(boolean ignoreCache) {
        // Called before the new units are queued. Each unit below is then added at UI priority,
        // and its tag is registered with the swipe-refresh waiter, so the waiter follows all three
        // downloads.
        DownloadManager.get().pullDownUIPriorityUnits(this);

        // Unlike the other two units, this one also receives a fresh HRTargetsHRW along with the
        // shared window.
        TeamworkDataDownloadUnit tmwDataUnit = new TeamworkDataDownloadUnit(new HRTargetsHRW(), fixedRange);
        tmwDataUnit.setIgnoreCache(ignoreCache);
        DownloadManager.get().addDownloadUnitUIPriority(this, tmwDataUnit);
        startListeningOnUnit(tmwDataUnit.getTag(), WAITER_TYPE_SWIPE_REFRESH);

        EntitiesDownloadUnitTMW entitiesDownloadUnit = new EntitiesDownloadUnitTMW(fixedRange);
        entitiesDownloadUnit.setIgnoreCache(ignoreCache);
        DownloadManager.get().addDownloadUnitUIPriority(this, entitiesDownloadUnit);
        startListeningOnUnit(entitiesDownloadUnit.getTag(), WAITER_TYPE_SWIPE_REFRESH);

        DownloadUnitRequestsTMW downloadRequestsUnit = new DownloadUnitRequestsTMW(fixedRange);
        downloadRequestsUnit.setIgnoreCache(ignoreCache);
        DownloadManager.get().addDownloadUnitUIPriority(this, downloadRequestsUnit);
        startListeningOnUnit(downloadRequestsUnit.getTag(), WAITER_TYPE_SWIPE_REFRESH);
    }

    @Override
    protected void onAllowedToDataDownload() {
        super.onAllowedToDataDownload();
        // The automatic download passes false, so cached data may be used; only the refresh menu
        // item forces a fresh download.
        downloadTeamworkEntitiesAndData(false);
    }

    // Observer's implementation
    @Override
    protected void addTargetingObjects(Set<String> list) {
        // These are the same three table groups that update checks, so a table added to a helper
        // list is both observed and able to trigger a refresh.
        super.addTargetingObjects(list);
        List<String> requestTargets = getTimesheetTargets();
        list.addAll(requestTargets);

        List<String> entitiesTargets = this.getEntitiesTargets();
        list.addAll(entitiesTargets);

        List<String> tmwRequestTargets = this.getRequestTargets();
        list.addAll(tmwRequestTargets);
    }

    /**
     * Tables behind timesheet attendance, days and items, plus arrears and other-absence data.
     */
    private List<String> getTimesheetTargets() {
        return Arrays.asList(HRTimesheetAttendanceData.getTableNameSTATIC(),
                HRTimesheetDayData.getTableNameSTATIC(),
                HRTimesheetItemData.getTableNameSTATIC(),
                HRArrearsTMW.getTableNameSTATIC(),
                HROtherAbsencesTMW.getTableNameSTATIC(),
                HREmployeesOtherAbsencesTMW.getTableNameSTATIC());
    }
    /**
     * Entity tables: the entities, their details and the dependencies between them.
     */
    private List<String> getEntitiesTargets() {
        return Arrays.asList(HREntity.getTableNameSTATIC(),
                HREntityDetail.getTableNameSTATIC(),
                HREntityDependenciesTMW.getTableNameSTATIC());
    }

    /**
     * Request table plus the monthly, weekly and daily budget tables.
     */
    private List<String> getRequestTargets() {
        return Arrays.asList(HRRequestTMW.getTableNameSTATIC(),
                HRBudgetTMW_Monthly.getTableNameSTATIC(),
                HRBudgetTMW_Weekly.getTableNameSTATIC(),
                HRBudgetTMW_Daily.getTableNameSTATIC());
    }

    @Override
    public void update(IObservableTarget target, List<String> targets) {
        super.update(target, targets);

        // A refresh runs only when the changed tables share at least one name with one of the
        // three helper lists; changes to other tables reach only the base class through
        // super.update.
        if (ListUtils.intersected(targets, getTimesheetTargets()) || ListUtils.intersected(targets, getEntitiesTargets())
        || ListUtils.intersected(targets, getRequestTargets())) {
            // Each fragment is null-checked, because an update can arrive before a fragment has
            // been created or retrieved.
            if (this.requestsBudgetListFragment != null) {
                this.requestsBudgetListFragment.refreshRequestList();
            }

            if (this.requestsBudgetFilterFragment != null) {
                this.requestsBudgetFilterFragment.loadFilterLists();
            }
        }
    }
}
