/*
 * Lists the user's HM3 reservations and starts new ones. Data comes from an HRduHM3GetReservations
 * download unit over the date range in the "MENAP" module configuration. The activity listens on
 * that unit and refreshes the list fragment when an update event names the unit's class. The main
 * action creates a fresh HM3Transaction and runs its start step through a runner that reports
 * shouldStartNewTask as true. Tapping a reservation opens HM3ReservationActivity, and any activity
 * result refreshes the list.
 */
package com.renvalor.hruilib.HM3.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.observablemanager.IObservableTarget;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.listutils.ListUtils;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;
import com.renvalor.hrinterfaces.HM3.IHM3Reservation;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.HM3.HRModuleConfigHM3;
import com.renvalor.hrobjects.HM3.workobjects.HM3Transaction;
import com.renvalor.hrobjects.HM3.workobjects.HM3TransactionResult;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.units.HM3.HRduHM3GetReservations;
import com.renvalor.hruilib.HM3.fragments.HM3ReservationsListFragment;
import com.renvalor.hruilib.HM3.transaction.TransactionRunner;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.HRLoggedAppActivity;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public class HM3DashboardActivity extends HRLoggedAppActivity implements HM3ReservationsListFragment.OnDashboardItemActionListener
{
    /**
     * The runner's performCurrentStep ignores the step name, so this value only labels the step.
     */
    private static final String STEP_START_TRANSACTION = "startTransaction";

    /** Tag for the fragment */
    private static final String FRAGMENT_TAG = "listFragment";

    /** Fragment */
    private HM3ReservationsListFragment fragment;

    /** Transaction runner */
    private TransactionRunner transactionRunner;

    //
    // ACTIVITY
    // --------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // This runner answers true to shouldStartNewTask, unlike the others in these activities.
        // It is built on every onCreate, and onMasterMainActionSelected initializes it with a
        // transaction.
        transactionRunner = new TransactionRunner()
        {
            @Override
            protected boolean shouldStartNewTask()
            {
                return true;
            }

            @Override
            protected HM3TransactionResult performCurrentStep(Context context, String currentStep, HM3Transaction transaction, IProgressPublisher progressPublisher)
            {
                // Every step, whatever its name, calls doStartNew on the transaction.
                return transaction.doStartNew(HM3DashboardActivity.this, progressPublisher);
            }
        };
    }

    @Override
    protected void onCreateFragments()
    {
        super.onCreateFragments();

        // On a first creation the list fragment is created and displayed here. After recreation,
        // onRetrieveFragments finds it by the same tag, so `fragment` is set on both paths before
        // update or onActivityResult use it.
        fragment = HM3ReservationsListFragment.newInstance();
        displayMasterFragment(fragment, FRAGMENT_TAG);
    }

    @Override
    protected void onRetrieveFragments()
    {
        super.onRetrieveFragments();

        fragment = (HM3ReservationsListFragment)getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
    }

    //
    // MAIN ACTION
    // --------------------------------------------------------------------------------------------

    @Override
    protected Drawable getMasterMainActionIcon(Context context)
    {
        // The main action shows a plus icon; its description is left to the parent class.
        return ContextCompat.getDrawable(context, R.drawable.icon_plus);
    }

    @Override
    protected String getMasterMainActionDescription(Context context)
    {
        return super.getMasterMainActionDescription(context);
    }

    @Override
    protected void onMasterMainActionSelected(boolean fromRipple)
    {
        // Each press starts from a new empty transaction, so nothing from an earlier attempt
        // carries over.
        transactionRunner.initialize(new HM3Transaction());
        transactionRunner.requireStep(this, STEP_START_TRANSACTION);
    }

    @Override
    protected int getSingleFrameContainerId()
    {
        // The value returned here is a layout resource, the refreshable single-frame layout
        // without padding.
        return R.layout.activity_single_refreshable_frame_no_padding;
    }

    // REFRESHING
    // --------------------------------------------------------------------------------------------

    @Override
    protected void onAllowedToDataDownload()
    {
        super.onAllowedToDataDownload();
        // The automatic download passes false, so a cached result may be used.
        downloadReservationData(false);
    }

    @Override
    protected boolean onRefreshDataRequested()
    {
        super.onRefreshDataRequested();
        // A user-requested refresh passes true, so the unit ignores the cache. Returning true
        // reports the request as handled.
        downloadReservationData(true);
        return true;
    }

    @Override
    protected IChoice getCurrentMenuChoice()
    {
        // "mensaDashboard" is the app model choice this screen reports as current.
        return AppConfiguration.getModel().getChoice("mensaDashboard");
    }

    //
    // LAYOUT
    // --------------------------------------------------------------------------------------------

    @Override
    protected boolean hasSingleFrameBehaviour()
    {
        return true;
    }

    @Override
    protected boolean needMasterNestedScrollingBehavior()
    {
        return true;
    }

    @Override
    protected boolean shouldMasterShowMainAction()
    {
        return true;
    }
    @Override
    protected boolean shouldShowBottomMenu()
    {
        return false;
    }

    //
    // DATA
    // --------------------------------------------------------------------------------------------

    @Override
    public void update(IObservableTarget changedTarget, List<String> eventNames)
    {
        super.update(changedTarget, eventNames);
        // The list refreshes only when the event names include one of getTargets(). Example:
        // events ["a", HRduHM3GetReservations' class name] share that one entry, so refreshData
        // runs.
        if (ListUtils.intersected(getTargets(), eventNames)) {
            fragment.refreshData();
        }
    }

    private void downloadReservationData(boolean forceRefresh)
    {

        // This assumes the model has a "MENAP" module whose config is an HRModuleConfigHM3.
        // Otherwise this line throws.
        HRModuleConfigHM3 moduleConfiguration = (HRModuleConfigHM3)AppConfiguration.getModel().getModule("MENAP").getModuleConfig();
        IHRDateRange range = moduleConfiguration.getReservationsDownloadRange();

        // forceRefresh is passed on as the unit's ignore-cache flag.
        IDownloadUnit unit = new HRduHM3GetReservations(range).setIgnoreCache(forceRefresh);
        DownloadManager.get().addDownloadUnitUIPriority(this, unit);
        // Progress for this unit is shown with the swipe-refresh waiter.
        startListeningOnUnit(unit.getTag(), WAITER_TYPE_SWIPE_REFRESH);
    }

    @Override
    protected void addTargetingObjects(Set<String> targetingObjects)
    {
        super.addTargetingObjects(targetingObjects);
        // Registering the same class name that update checks is what lets those events reach
        // update.
        targetingObjects.addAll(getTargets());
    }

    private List<String> getTargets()
    {
        // Returns a one-element list holding the download unit's class name, which serves as both
        // the target and the event name to watch.
        return Collections.singletonList(HRduHM3GetReservations.class.getName());
    }

    //
    // ACTIVITY FOR RESULT
    // --------------------------------------------------------------------------------------------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result)
    {
        super.onActivityResult(requestCode, resultCode, result);
        // The list is refreshed whatever the request and result codes are.
        fragment.refreshData();
    }


    //
    // LIST FRAGMENT LISTENER
    // --------------------------------------------------------------------------------------------

    @Override
    public void onReservationClicked(IHM3Reservation reservation)
    {
        // The clicked reservation is handed over through a MemoryBundle key inside the Intent.
        startActivity(HM3ReservationActivity.getIntentForEdit(this, reservation));
    }
}
