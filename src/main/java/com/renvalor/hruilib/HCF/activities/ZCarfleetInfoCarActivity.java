/*
 * Shows the logged-in user's assigned car. Car fleet data is downloaded for a fixed range starting
 * twelve months back. The activity watches five car fleet tables, and when any of them changes it
 * reloads the assigned car in a background job. The result goes to the header selector view and a
 * single master fragment. The loaded car is kept in the memory bundle, so fragment creation can
 * either reuse it or start a load. carSelectorView and tabLayout are assigned only when the
 * toolbar header is inflated, and fragment setup dereferences carSelectorView, so that inflation
 * has to happen first.
 */
package com.renvalor.hruilib.HCF.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.renvalor.commoninterfaces.observablemanager.IObservableTarget;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.listutils.ListUtils;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.hrinterfaces.HCF.IHRCarfleetUI;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.HCF.HRCarBookingUserAvailability;
import com.renvalor.hrobjects.HCF.HRCarFleetAttachments;
import com.renvalor.hrobjects.HCF.HRCarFleetConsumption;
import com.renvalor.hrobjects.HCF.HRCarFleetPermit;
import com.renvalor.hrobjects.HCF.HRCarfleetAssignedCarLister;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRCarFleet;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.units.HCF.DataDownloadUnitHCF;
import com.renvalor.hruilib.HCF.fragments.ZCarfleetInfoCarFragment;
import com.renvalor.hruilib.HCF.views.CarSelectorView;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.activities.HRLoggedAppActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class ZCarfleetInfoCarActivity extends HRLoggedAppActivity {
    /**
     * Key under which the loaded car is stored in and read back from the memory bundle.
     */
    public static final String CAR_FLEET_TAG = "carFleetTag";
    /**
     * Keys for the Bundle that carries the user id and today's date from the UI thread into the
     * background job.
     */
    private static final String DATE_TAG = "dateArg";
    private static final String USER_ID_TAG = "userIdArg";
    /**
     * Lets a recreated activity find its existing master fragment instead of adding a second one.
     */
    private static final String CAR_INFO_FRAGMENT_TAG = "carInfoFragment";

    private IHRCarfleetUI carFleet;
    private CarSelectorView carSelectorView;
    /**
     * Built once in onCreate and reused by every download, whether cached or forced.
     */
    private HRDateRange fixedRange;
    private TabLayout tabLayout;
    private ZCarfleetInfoCarFragment carMasterFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs from twelve months before today to the end constant shared with
        // ZCarfleetHistoryActivity.
        fixedRange = new HRDateRange(HRDate.today().addMonths(-12), ZCarfleetHistoryActivity.FIXED_FUTURE_END_RANGE);
    }

    @Override
    protected void onCreateFragments() {
        super.onCreateFragments();
        // With no car in memory, loadCarData fetches one and displays the fragment itself when the
        // job finishes. Otherwise the kept car is shown directly.
        if (carFleet == null) loadCarData();
        else {
            carFleet.checkQrImage(this);

            // Reuses a fragment found in onRetrieveFragments, so only a missing one is created.
            if (carMasterFragment == null) carMasterFragment = ZCarfleetInfoCarFragment.newInstance();
            carMasterFragment.bindTabLayout(tabLayout);
            carSelectorView.setCarFleet(carFleet);
            carMasterFragment.setAssignedCar(carFleet);
            displayMasterFragment(carMasterFragment, CAR_INFO_FRAGMENT_TAG);
        }
    }

    @Override
    protected void onRetrieveFragments() {
        super.onRetrieveFragments();
        carMasterFragment = (ZCarfleetInfoCarFragment) getSupportFragmentManager()
                .findFragmentByTag(CAR_INFO_FRAGMENT_TAG);

        // Rebinds to the tab layout inflated for this activity instance, because a retrieved
        // fragment would otherwise keep the old one.
        if (carMasterFragment != null) carMasterFragment.bindTabLayout(tabLayout);
    }

    @Override
    protected IChoice getCurrentMenuChoice() {
        return AppConfiguration.getModel().getChoice("carfleetAssignedCar");
    }

    @Override
    protected void onAllowedToDataDownload() {
        super.onAllowedToDataDownload();
        // The first download may be served from cache, while a user refresh below passes true to
        // bypass it.
        downloadCarFleet(false);
    }

    @Override
    protected boolean onRefreshDataRequested() {
        super.onRefreshDataRequested();
        downloadCarFleet(true);
        return true;
    }

    @Override
    protected boolean hasSingleFrameBehaviour() {
        return true;
    }

    @Override
    protected boolean needMasterNestedScrollingBehavior() {
        return true;
    }

    @Override
    protected void inflateMasterToolbarChildren(LayoutInflater inflater, ViewGroup container) {
        super.inflateMasterToolbarChildren(inflater, container);
        inflater.inflate(R.layout.hcf_layout_assigned_car_header, container);

        carSelectorView = container.findViewById(R.id.car_info_item);
        tabLayout = container.findViewById(R.id.tab_layout);
    }

    private void downloadCarFleet(boolean ignoreCache) {
        DownloadManager.get().pullDownUIPriorityUnits(this);
        DataDownloadUnitHCF downloadUnitHCF = new DataDownloadUnitHCF(fixedRange);
        downloadUnitHCF.setIgnoreCache(ignoreCache);
        DownloadManager.get().addDownloadUnitUIPriority(this, downloadUnitHCF);

        // Ties the unit's progress to the swipe-refresh indicator, using the unit's own tag and a
        // loading message.
        startListeningOnUnit(downloadUnitHCF.getTag(), WAITER_TYPE_SWIPE_REFRESH, getString(R.string.loading_timeline_data));
    }

    @Override
    protected void addTargetingObjects(@NonNull Set<String> targets) {
        super.addTargetingObjects(targets);
        // Registers the five table names so that changes to them reach update.
        targets.addAll(getTargets());
    }

    private List<String> getTargets() {
        String[] targets = new String[]{
                HRCarFleet.getTableNameSTATIC(),
                HRCarBookingUserAvailability.getTableNameSTATIC(),
                HRCarFleetPermit.getTableNameSTATIC(),
                HRCarFleetAttachments.getTableNameSTATIC(),
                HRCarFleetConsumption.getTableNameSTATIC()
        };
        return Arrays.asList(targets);
    }

    @Override
    public void update(IObservableTarget target, List<String> arg) {
        super.update(target, arg);

        // Reloads only when a changed table is one of ours. For example, a change to the
        // HRCarFleetPermit table triggers a reload, while a list without any of the five names is
        // ignored.
        if (ListUtils.intersected(getTargets(), arg)) {
            loadCarData();
            startDMSService();
        }
    }

    private void loadCarData() {
        errorInfo error = new errorInfo();

        Bundle args = new Bundle();
        // Captured on the UI thread and read back from args inside onExecuteInBackground.
        args.putInt(USER_ID_TAG, HRAppBasket.get().getLoggedUser().getUserId());
        args.putParcelable(DATE_TAG, HRDate.today());

        SimpleAsyncJob<IHRCarfleetUI> assignedCarAsyncJob = new SimpleAsyncJob<IHRCarfleetUI>() {
            @Override
            public IHRCarfleetUI onExecuteInBackground(@NonNull Bundle args, @Nullable errorInfo error) {
                return HRCarfleetAssignedCarLister.getAssignedCar(args.getInt(USER_ID_TAG),
                        (HRDate) args.getParcelable(DATE_TAG),
                        error);
            }

            @Override
            public void onJobExecuted(IHRCarfleetUI jobData) {
                // Stores the result so onSaveMemoryData and a later onCreateFragments can reuse it
                // without another load.
                carFleet = jobData;

                // A fragment retrieved after recreation was already bound in onRetrieveFragments,
                // so binding happens here only for a new one.
                if (carMasterFragment == null) {
                    carMasterFragment = ZCarfleetInfoCarFragment.newInstance();
                    carMasterFragment.bindTabLayout(tabLayout);
                }
                carSelectorView.setCarFleet(jobData);
                carMasterFragment.setAssignedCar(jobData);
                displayMasterFragment(carMasterFragment, CAR_INFO_FRAGMENT_TAG);
            }
        };
        createAsyncJobManager(args, assignedCarAsyncJob, error).execute();
    }

    @Override
    protected void onSaveMemoryData(@NonNull MemoryBundle memoryBundle) {
        super.onSaveMemoryData(memoryBundle);
        memoryBundle.put(CAR_FLEET_TAG, carFleet);
    }

    @Override
    protected void onRestoreMemoryData(@NonNull MemoryBundle memoryData) {
        super.onRestoreMemoryData(memoryData);
        // A restored car makes onCreateFragments display it directly instead of calling
        // loadCarData.
        carFleet = (IHRCarfleetUI) memoryData.get(CAR_FLEET_TAG);
    }

    @Override
    protected void onDocumentsDownloadSuccess(@NonNull int[] FileAttachmentIdList) {
        super.onDocumentsDownloadSuccess(FileAttachmentIdList);
        // The fragment may not exist yet when documents finish downloading, so the refresh is
        // skipped in that case.
        if (carMasterFragment != null) carMasterFragment.invalidateDocuments();
    }
}
