/*
 * Runs the car fleet dashboard: it fixes a date range from twelve months before today up to the
 * maximum date, opens a list fragment over that range, and downloads data for the same range when
 * the CARAPP module is enabled. The activity observes the car fleet tables and refreshes the
 * fragment when one of them changes, when a launched screen returns, or when the send queue
 * finishes. Taps from the fragment are routed to an event editor, a booking summary or the history
 * screen depending on the event type.
 */
package com.renvalor.hruilib.HCF.activities;

import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.observablemanager.IObservableTarget;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.listutils.ListUtils;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.hrinterfaces.HCF.IHRCarBookingBO;
import com.renvalor.hrinterfaces.HCF.IHRCarFleetHistoryEvent;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HCF.HRCarBookingReservation;
import com.renvalor.hrobjects.HCF.HRCarBookingUserAvailability;
import com.renvalor.hrobjects.HCF.HRCarFleetAccident;
import com.renvalor.hrobjects.HCF.HRCarFleetFailure;
import com.renvalor.hrobjects.HCF.HRCarFleetFine;
import com.renvalor.hrobjects.HCF.HRCarFleetMaintenanceDeadline;
import com.renvalor.hrobjects.HCF.HRCarFleetMaintenanceHistory;
import com.renvalor.hrobjects.HCF.HRCarFleetMaintenanceHistoryDetail;
import com.renvalor.hrobjects.HCF.HRCarFleetRefuel;
import com.renvalor.hrobjects.HCF.HRCarFleetTelemetry;
import com.renvalor.hrobjects.HCF.HRCarFleetToll;
import com.renvalor.hrobjects.HCF.workobjects.HCFFactory;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.units.HCF.DataDownloadUnitHCF;
import com.renvalor.hruilib.HCF.fragments.CarfleetDashboardListsFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.DashboardActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class CarfleetDashboardActivity extends DashboardActivity implements CarfleetDashboardListsFragment.OnDashboardItemActionListener {

    /******************************************************************************************************************/
    private static final int EDIT_EVENT_REQUEST_CODE = 2817;
    private static final int NEW_EVENT_REQUEST_CODE = 2818;
    private static final int SUMMARY_REQUEST_CODE = 2819;
    /**
     * The same tag is used in onCreateFragments and onRetrieveFragments, so a recreated activity
     * finds the fragment it added before.
     */
    private static final String FRAGMENT_TAG = "listFragment";

    /******************************************************************************************************************/
    protected static final int FIXED_BACK_MONTHS = 12;
    /**
     * Upper end of the range, so the range reaches forward to the latest date that HRvalues
     * supports.
     */
    protected static final IHRDate FIXED_FUTURE_END_RANGE = HRvalues.DateTime.getMaxDate();
    /**
     * Built once in onCreate and shared by the fragment and every download unit, so the list and
     * the downloaded data cover the same dates.
     */
    private IHRDateRange fixedRange;

    /******************************************************************************************************************/
    /* Module related cars
     *                                                                                                                 */
    private IModule moduleUser;
    /******************************************************************************************************************/


    /******************************************************************************************************************/
    private CarfleetDashboardListsFragment fragment;
    /******************************************************************************************************************/

    /******************************************************************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The module's enabled state gates all downloads in downloadCarFleetData.
        moduleUser = AppConfiguration.getModel().getModule("CARAPP");

        // With FIXED_BACK_MONTHS equal to 12, the start is today moved back twelve months by
        // addMonths(-12).
        fixedRange = new HRDateRange(HRDate.today().addMonths(-FIXED_BACK_MONTHS), FIXED_FUTURE_END_RANGE);
    }
    /******************************************************************************************************************/


    @Override
    protected void onCreateFragments() {
        super.onCreateFragments();

        // The fragment receives the same fixed range used for downloads.
        fragment = CarfleetDashboardListsFragment.newInstance(fixedRange);

        displayMasterFragment(fragment, FRAGMENT_TAG);
    }

    @Override
    protected void onRetrieveFragments() {
        super.onRetrieveFragments();

        // After recreation the existing fragment is looked up by tag instead of being created
        // again.
        fragment = (CarfleetDashboardListsFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
    }

    /******************************************************************************************************************/
    @Override
    protected void onAllowedToDataDownload() {
        super.onAllowedToDataDownload();

        // The first download uses the request cache; only an explicit refresh bypasses it.
        downloadCarFleetData(false);
    }

    private void downloadCarFleetData(boolean ignoreCache) {
        // With the module disabled nothing is enqueued and no loading waiter starts.
        if (moduleUser.isEnabled()) {
            /* Pull down enqueued units with UI Priority
             *                                                                                                         */
            DownloadManager.get().pullDownUIPriorityUnits(this);

            // Each call builds a new unit over the shared fixed range.
            DataDownloadUnitHCF dataDownloadUnitHCF = new DataDownloadUnitHCF(fixedRange);

            /* if true ignores the Request Cache
             *                                                                                                     */
            dataDownloadUnitHCF.setIgnoreCache(ignoreCache);

            /* Aggiungo l'Unit alla Download Manager
             *                                                                                                         */
            DownloadManager.get().addDownloadUnitUIPriority(this, dataDownloadUnitHCF);

            // Ties the swipe-refresh waiter and its loading message to this unit's tag, so the
            // indicator follows this download.
            startListeningOnUnit(dataDownloadUnitHCF.getTag(),
                    WAITER_TYPE_SWIPE_REFRESH,
                    getString(R.string.loading_timeline_data));
        }
    }

    @Override
    protected boolean onRefreshDataRequested() {
        super.onRefreshDataRequested();

        // A user refresh forces a download that ignores the cache; returning true tells the base
        // class the request was handled.
        downloadCarFleetData(true);

        return true;
    }

    /******************************************************************************************************************/
    @Override
    protected void addTargetingObjects(Set<String> targets) {
        super.addTargetingObjects(targets);

        // Registering the table names lets update receive notifications when those tables change.
        targets.addAll(getTargets());
    }

    private List<String> getTargets() {
        // Returns eleven table names as a fixed-size list, used both for registration and for the
        // intersection check in update.
        return Arrays.asList(
                HRCarBookingUserAvailability.getTableNameSTATIC(),
                HRCarFleetAccident.getTableNameSTATIC(),
                HRCarFleetTelemetry.getTableNameSTATIC(),
                HRCarFleetMaintenanceDeadline.getTableNameSTATIC(),
                HRCarFleetMaintenanceHistory.getTableNameSTATIC(),
                HRCarFleetMaintenanceHistoryDetail.getTableNameSTATIC(),
                HRCarFleetFailure.getTableNameSTATIC(),
                HRCarFleetFine.getTableNameSTATIC(),
                HRCarFleetRefuel.getTableNameSTATIC(),
                HRCarBookingReservation.getTableNameSTATIC(),
                HRCarFleetToll.getTableNameSTATIC()
        );
    }


    @Override
    protected IChoice getCurrentMenuChoice() {
        // Marks the hcfDashboard entry as the current menu choice.
        return AppConfiguration.getModel().getChoice("hcfDashboard");
    }

    /******************************************************************************************************************/
    @Override
    public void update(IObservableTarget watchedTarget, List<String> tags) {
        super.update(watchedTarget, tags);

        // The fragment is refreshed only when at least one changed tag matches one of the
        // dashboard's tables.
        if (ListUtils.intersected(getTargets(), tags)) {
            fragment.refreshData();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Refreshes after any returning screen, whatever the request or result code.
        fragment.refreshData();
    }

    @Override
    public void onNewCarfleetEventRequested(int eventType) {
        // Opens the editor in create mode for the chosen event type.
        startActivityForResult(CarfleetEventEditorActivity.getIntentForNew(this, eventType), NEW_EVENT_REQUEST_CODE);
    }

    @Override
    public void onCarfleetEventClicked(IHRCarFleetHistoryEvent event) {
        // Reservations become booking objects and open the summary, user assignments open the
        // history screen without waiting for a result, and every other type opens the editor.
        if (event.getEventType() == IHRCarFleetHistoryEvent.TYPE_RESERVATION) {
            onCarfleetReservationClicked(HCFFactory.factoryFromEvent(event));
        } else if (event.getEventType() == IHRCarFleetHistoryEvent.TYPE_USER_ASSIGNMENT) {
            startActivity(new Intent(this, ZCarfleetHistoryActivity.class));
        } else {
            startActivityForResult(CarfleetEventEditorActivity.getIntentForEdit(this, event), EDIT_EVENT_REQUEST_CODE);
        }
    }

    @Override
    public void onCarfleetReservationClicked(IHRCarBookingBO requestObject) {
        // Launched for a result, so the fragment is refreshed when the summary closes.
        startActivityForResult(ZCarfleetRequestActivity.getIntentSummary(this, requestObject), SUMMARY_REQUEST_CODE);
    }

    @Override
    protected void onSendTaskEndDequeue() {
        super.onSendTaskEndDequeue();

        // The fragment may not exist yet when this runs, so the refresh is skipped in that case.
        if (fragment != null)
            fragment.refreshData();
    }

    /******************************************************************************************************************/
    @Override
    protected boolean hasSingleFrameBehaviour() {
        // Tells the base class to use a single-frame layout.
        return true;
    }

    @Override
    protected boolean needMasterNestedScrollingBehavior() {
        // Asks the base class to enable nested scrolling on the master frame.
        return true;
    }

    /******************************************************************************************************************/
}
