/*
 * Hosts the timesheet dashboard for one month and keeps the list fragment in step with downloads
 * and table changes. The month is stored as currentDate plus its month range. downloadData queues
 * entity and reason units and then employee units through DownloadManager, with every unit tracked
 * by the swipe-refresh waiter, and unsent timesheet drafts in the range can block or delay it.
 * update refreshes the fragment when any watched table changes. Fragment callbacks open the event
 * editor or the day timesheet, and every activity result refreshes the list.
 */
package com.renvalor.hruilib.GTL.activities;

import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.observablemanager.IObservableTarget;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.listutils.ListUtils;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;
import com.renvalor.hrinterfaces.GTL.IHRTimesheetEvent;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.GTL.HREntitiesIdTag;
import com.renvalor.hrobjects.GTL.HREntity;
import com.renvalor.hrobjects.GTL.HRRequest_Timesheet;
import com.renvalor.hrobjects.GTL.HRTimesheet;
import com.renvalor.hrobjects.GTL.HRTimesheetAttendanceData;
import com.renvalor.hrobjects.GTL.HRTimesheetDayData;
import com.renvalor.hrobjects.GTL.HRTimesheetItemData;
import com.renvalor.hrobjects.HREmployeeReason;
import com.renvalor.hrobjects.HRRequest;
import com.renvalor.hrobjects.HRW.HRModuleConfigHRW;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceAnomalies;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceOvertimes;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceReasons;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceStamps;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.HRDownloadHelper_HRW;
import com.renvalor.hrobjects.downloadws.units.GTL.DownloadUnitReasonsGTL_TSH;
import com.renvalor.hrobjects.downloadws.units.GTL.DownloadUnitRequestsTSH;
import com.renvalor.hrobjects.downloadws.units.GTL.DownloadUnitTimecardsGTL;
import com.renvalor.hrobjects.downloadws.units.GTL.EntitiesDownloadUnitGTL;
import com.renvalor.hrobjects.downloadws.units.GTL.TimesheetDataDownloadUnit;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hruilib.GTL.dialogs.HRCreateNewRequestDialogFragment;
import com.renvalor.hruilib.GTL.dialogs.HRDraftsUnsavedDialogFragment;
import com.renvalor.hruilib.GTL.fragments.TimesheetDashboardListsFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.DashboardActivity;
import com.renvalor.hruilib.hrbase.navigationmenu.NavigationMenuItem;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class TimesheetDashboardActivity extends DashboardActivity implements TimesheetDashboardListsFragment.OnItemActionsListener {

    /**
     * onActivityResult does not check either request code; any result refreshes the list.
     */
    private static final int NEW_EVENT_REQUEST_CODE = 1458;
    private static final int EDIT_EVENT_REQUEST_CODE = 1457;
    private static final String FRAGMENT_TAG = "listFragment";
    /**
     * Created in onCreateFragments, or found again by FRAGMENT_TAG in onRetrieveFragments after
     * the activity is recreated.
     */
    private TimesheetDashboardListsFragment fragment;
    private IModule moduleTsh;
    /**
     * Always the month range of currentDate; changeDate replaces it only when the month actually
     * changes.
     */
    private IHRDateRange dateRange;
    private IHRDate currentDate;

    private static final String PENDING_DRAFTS_FRAGMENT_TAG = "pendingDraftsRange";
    private static final String CREATE_REQUEST_FRAGMENT_TAG = "createRequestFragment";

    /**
     * The dashboard opens on today, so the first download covers the current calendar month.
     */
    public TimesheetDashboardActivity(){
        currentDate = HRDate.today();
        dateRange = currentDate.toMonthRange();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // downloadData dereferences moduleTsh, so it must not run before this assignment.
        moduleTsh = AppConfiguration.getModel().getModule("AP405");
    }

    @Override
    protected void onCreateFragments() {
        super.onCreateFragments();

        // The fragment receives the same date whose month dateRange covers, so the list and the
        // downloads start on one month.
        fragment = TimesheetDashboardListsFragment.newInstance(currentDate);
        displayMasterFragment(fragment, FRAGMENT_TAG);

    }

    @Override
    protected void onRetrieveFragments() {
        super.onRetrieveFragments();

        fragment = (TimesheetDashboardListsFragment)getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
    }

    @Override
    protected void onAllowedToDataDownload() {
        super.onAllowedToDataDownload();

        // The first load is not forced, so cached data may be used, and nothing downloads while
        // the month holds unsent drafts.
        downloadData(false);
    }

    @Override
    protected boolean onRefreshDataRequested() {
        super.onRefreshDataRequested();

        // The returned value tells the caller whether a download started; it is false when the
        // module is off, when no download was started, or when the drafts dialog is waiting for
        // the user.
        return downloadData(true);
    }

    /**
     * The cases run as follows. With no drafts in the range, both download steps run with the
     * given forced flag and the result is true. With drafts, a forced refresh outside demo mode
     * shows the drafts dialog and returns false. With drafts, a non-forced load, or a forced one
     * in demo mode, downloads nothing and returns false.
     */
    private boolean downloadData(boolean forced)
    {
        if (moduleTsh.isEnabled())
        {
            errorInfo error = new errorInfo();
            boolean hasUnsavedDraft = HRRequest_Timesheet.hasSaveDraftInRange(moduleTsh.getModuleConfig().getLoggedPersonInfo().getEmpInfo().getEmpIdent(), dateRange, error);

            if (hasUnsavedDraft && !ZPrefsContext.get().isInDemoMode() && forced)
            {
                HRDraftsUnsavedDialogFragment fragment = HRDraftsUnsavedDialogFragment.newInstance();
                fragment.setOnUnsavedDraftsAlertListener(new HRDraftsUnsavedDialogFragment.OnUnsavedDraftsAlertListener() {
                    @Override
                    public void onProceedWithDownload()
                    {
                        // After the user confirms, the download ignores the cache, and entities
                        // again go before employee data, in the same order as the normal path.
                        downloadEntitiesConfig(moduleTsh, dateRange, true);
                        downloadEmployeeData(moduleTsh, dateRange, true);
                    }

                    @Override
                    public void onBackToPreviousRange() {
                    }

                });
                fragment.show(getSupportFragmentManager(), PENDING_DRAFTS_FRAGMENT_TAG);

                // false because nothing has been queued yet; the download starts only from the
                // dialog callback.
                return false;

            } else if (!hasUnsavedDraft)
            {
                downloadEntitiesConfig(moduleTsh, dateRange, forced);
                downloadEmployeeData(moduleTsh, dateRange, forced);

                return true;
            }
        }
        return false;
    }

    @Override
    protected IChoice getCurrentMenuChoice()
    {
        return AppConfiguration.getModel().getChoice("gtlDashboard");
    }

    @Override
    protected void addTargetingObjects(Set<String> toFill) {
        super.addTargetingObjects(toFill);
        // The same table list drives the registration here and the check in update, so a table
        // added to getTargets is both observed and acted on.
        toFill.addAll(getTargets());
    }
    private List<String> getEntititiesTargets(){
        return Arrays.asList(  HREntitiesIdTag.getTableNameSTATIC(),
                HREntity.getTableNameSTATIC(),
                HREmployeeReason.getTableNameSTATIC()
        );
    }
    /**
     * Collects the names of the timesheet, attendance and entity tables this screen depends on.
     */
    private List<String> getTargets(){
        List<String> targets = new ArrayList<String>();
        targets.addAll(getTimesheetTargets());
        targets.addAll(getAttendanceTargets());
        targets.addAll(getEntititiesTargets());
        return targets;
    }

    private List<String> getAttendanceTargets() {

        return Arrays.asList(
                HRWorkFlowAttendanceStamps.getTableNameSTATIC(),
                HRWorkFlowAttendanceReasons.getTableNameSTATIC(),
                HRWorkFlowAttendanceAnomalies.getTableNameSTATIC(),
                HRWorkFlowAttendanceOvertimes.getTableNameSTATIC());
    }

    private List<String> getTimesheetTargets() {

        return Arrays.asList(
                HRTimesheetAttendanceData.getTableNameSTATIC(),
                HRTimesheetDayData.getTableNameSTATIC(),
                HRTimesheetItemData.getTableNameSTATIC(),
                HRRequest.getTableNameSTATIC());
    }

    @Override
    public void update(IObservableTarget target, List<String> targets) {
        super.update(target, targets);
        // Refreshes the fragment only when at least one changed table is one of this screen's
        // tables, which skips updates about unrelated data.
        if (ListUtils.intersected(getTargets(), targets)) {
            fragment.refreshData();
        }
    }

    /**
     * Queues the timesheet data and the timesheet requests for the logged employee and range.
     * Attendance then comes either from the full set of units of module AP100, when that module is
     * enabled, or from a single timecards unit for the same employee and range.
     */
    private void downloadEmployeeData(IModule moduleTsh, IHRDateRange dateRange, boolean forced) {

        IHREmpIdent empIdent = moduleTsh.getModuleConfig().getLoggedPersonInfo().getEmpInfo().getEmpIdent();
        //Timesheet data
        TimesheetDataDownloadUnit unit = new TimesheetDataDownloadUnit(empIdent, dateRange);
        unit.setIgnoreCache(forced);

        DownloadManager.get().addDownloadUnitUIPriority(this, unit);
        startListeningOnUnit(unit.getTag(), WAITER_TYPE_SWIPE_REFRESH);

        //Timesheet requests
        DownloadUnitRequestsTSH requestsUnit = new DownloadUnitRequestsTSH(empIdent, dateRange);
        requestsUnit.setIgnoreCache(forced);

        DownloadManager.get().addDownloadUnitUIPriority(this, requestsUnit);
        startListeningOnUnit(requestsUnit.getTag(), WAITER_TYPE_SWIPE_REFRESH);

        // units stays null when AP100 is enabled but has no config; then only the timesheet and
        // request units are queued.
        List<IDownloadUnit> units = null;

        if (AppConfiguration.getModel().getModule("AP100").isEnabled()) {
            HRModuleConfigHRW moduleConfig = (HRModuleConfigHRW) AppConfiguration.getModel().getModule("AP100").getModuleConfig();
            if (moduleConfig != null)
            {
                units = new HRDownloadHelper_HRW().getAllDownloadUnits(moduleConfig, false, forced);
            }
        } else {
            HRTargetsHRW defaultTarget = new HRTargetsHRW(empIdent);

            HRBaseDownloadUnit downloadTimecardsUnit = new DownloadUnitTimecardsGTL(defaultTarget, dateRange);
            downloadTimecardsUnit.setIgnoreCache(forced);
            units = new ArrayList<>();
            units.add(downloadTimecardsUnit);
        }

        if (units != null)
        {
            // Each extra unit is also tied to the swipe-refresh waiter, so the indicator covers
            // the attendance downloads too.
            for (IDownloadUnit iDownloadUnit : units) {
                DownloadManager.get().addDownloadUnitUIPriority(this, iDownloadUnit);
                startListeningOnUnit(iDownloadUnit.getTag(), WAITER_TYPE_SWIPE_REFRESH);
            }
        }

    }

    private void downloadEntitiesConfig(IModule moduleTsh, IHRDateRange dateRange, boolean forced)
    {
        //Download entities config for entities in timesheets and requests
        DownloadManager.get().pullDownUIPriorityUnits(this);

        EntitiesDownloadUnitGTL entityUnit = new EntitiesDownloadUnitGTL(moduleTsh.getModuleConfig().getLoggedPersonInfo().getEmpInfo().getEmpIdent(), moduleTsh,  dateRange);
        entityUnit.setIgnoreCache(forced);

        DownloadManager.get().addDownloadUnitUIPriority(this, entityUnit);
        startListeningOnUnit(entityUnit.getTag(), WAITER_TYPE_SWIPE_REFRESH);

        //Download employee reasons
        DownloadUnitReasonsGTL_TSH unit = new DownloadUnitReasonsGTL_TSH(dateRange,moduleTsh.getModuleConfig().getLoggedPersonInfo().getEmpInfo().getEmpIdent());
        unit.setIgnoreCache(forced);

        DownloadManager.get().addDownloadUnitUIPriority(this, unit);
        startListeningOnUnit(unit.getTag(), WAITER_TYPE_SWIPE_REFRESH);

    }

    /**
     * For example, moving from the 3rd to the 20th of the same month only updates currentDate,
     * with no download. Moving to the next month swaps dateRange first and then runs a non-forced
     * download, so the draft check runs on the new month.
     */
    private void changeDate(IHRDate date){
        currentDate = date;
        IHRDateRange range = date.toMonthRange();

        if (!range.isSameRange(dateRange))
        {
            dateRange = range;

            downloadData(false);

        }

    }

    @Override
    public void onDateChanged(IHRDate date) {
        changeDate(date);
    }

    @Override
    public boolean onNavigationItemSelected(NavigationMenuItem item, int groupID) {

        // Only the timesheet item gets the dashboard date, under the "calendarDate" key, which is
        // the same key onHoursOfDayClick uses.
        if (item.getId() == R.id.timesheet_menu_item) {

            Bundle args = new Bundle();
            //Pass the current date to the selected item
            args.putParcelable("calendarDate", currentDate);

            return super.onNavigationItemSelected(item, groupID, args);

        } else {

            return super.onNavigationItemSelected(item, groupID);
        }
    }

    @Override
    public void onEventClicked(IHRTimesheetEvent event, HRTimesheet ownerTimesheet) {
        Intent intent = HRTimesheetEventEditorActivity.getIntentForEdit(this, event, ownerTimesheet);
        startActivityForResult(intent, EDIT_EVENT_REQUEST_CODE);
    }

    @Override
    public void onNewEventRequested(HRTimesheet owner) {
        // A timesheet whose request is already persistent opens the editor at once; otherwise the
        // user first confirms creating a request in a dialog, and then the same new-event editor
        // opens for the same owner and date.
        if (owner.getRequest().isPersistent()) {
            Intent intent = HRTimesheetEventEditorActivity.getIntentForNew(this, owner, currentDate);
            startActivityForResult(intent, NEW_EVENT_REQUEST_CODE);
        }
        else{
            HRCreateNewRequestDialogFragment fragment = new HRCreateNewRequestDialogFragment();
            fragment.setOnCreateRequestListener(new HRCreateNewRequestDialogFragment.OnCreateRequestListener() {
                @Override
                public void onRequestCreate() {

                    Intent intent =
                            HRTimesheetEventEditorActivity.getIntentForNew(TimesheetDashboardActivity.this, owner, currentDate);
                    startActivityForResult(intent, NEW_EVENT_REQUEST_CODE);
                }
            });
            fragment.show(getSupportFragmentManager(), CREATE_REQUEST_FRAGMENT_TAG);
        }

    }

    @Override
    public void onHoursOfDayClick(IHRDate date)
    {
        Intent intent = new Intent(this, HRTimesheetActivity.class);
        intent.putExtra("calendarDate", date);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Refreshes even on cancel, because the fragment reloads from stored data whatever the
        // editor did.
        fragment.refreshData();
    }

    @Override
    protected boolean hasSingleFrameBehaviour() {
        return true;
    }

    @Override
    protected boolean needMasterNestedScrollingBehavior() {
        return true;
    }
}
