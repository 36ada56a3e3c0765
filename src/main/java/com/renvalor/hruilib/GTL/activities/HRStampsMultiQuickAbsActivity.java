/*
 * Runs a quick multi-stamp session. The master fragment picks the stamp kind and calls back to
 * open the receiver fragment in the detail pane with a production or attendance factory provider;
 * NFC reads then go to that receiver. The receiver reports whether the session can be saved, which
 * enables the detail main action. Saving stores each session stamp in the background and remembers
 * which ones succeeded, so a retry after a partial failure saves only the rest. A bulk send task
 * is then started in every case, and the screen closes only when every stamp was saved.
 */
package com.renvalor.hruilib.GTL.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.nfc.NfcManager;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;
import com.renvalor.hrinterfaces.IHRStampAttendanceFactoryDataProvider;
import com.renvalor.hrinterfaces.IHRStampProductionFactoryDataProvider;
import com.renvalor.hrobjects.HRModuleConfigStamps;
import com.renvalor.hrobjects.HRMultiQuickStampsSession;
import com.renvalor.hrobjects.HRStampData;
import com.renvalor.hrobjects.asynctasks.apps.HR_StampBulkSendTask;
import com.renvalor.hruilib.GTL.fragments.HRStampsMultiQuickFragment;
import com.renvalor.hruilib.GTL.fragments.HRStampsMultiQuickReceiverFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.activities.HRModuleLoggedAppActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Quick multiple stamps: the master pane chooses the kind of stamp, the detail pane collects the
 * persons (by NFC badge or QR code) that stamp with it in one session. The main action of the
 * detail pane saves the session's stamps and queues them for sending. The module's user
 * configuration (its entities) is downloaded when the screen opens.
 */
public abstract class HRStampsMultiQuickAbsActivity extends HRModuleLoggedAppActivity
        implements HRStampsMultiQuickFragment.OnGlobalMultiQuickChange, HRStampsMultiQuickReceiverFragment.OnSessionStampsListSaveListener {

    private static final String MULTI_QUICK_FRAGMENT_TAG = "multiQuickFragment";
    private static final String RECEIVER_FRAGMENT_TAG = "multiQuickReceiverFragment";

    /**
     * Both fragment fields stay null until created or found by tag, so every use below checks for
     * null first.
     */
    private HRStampsMultiQuickFragment multiQuickFragment;
    private HRStampsMultiQuickReceiverFragment receiverFragment;
    private NfcManager nfcManager;
    /**
     * Set by the receiver through onSessionStampsListSaveCanSave; it is the enabled state of the
     * detail main action.
     */
    private boolean canSaveSession;
    /**
     * Holds the stamps that an earlier failed save already stored; it is emptied after a fully
     * successful save.
     */
    private List<HRStampData> savedSessionStamps = new ArrayList<>();

    /**
     * The stamps module the screen works for.
     */
    public abstract String getModuleCode();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.stamps);
        nfcManager = new NfcManager();
        nfcManager.initialize(this);
        nfcManager.setInfoToRead(NfcManager.NfcInfoToRead.UID);
    }

    @Override
    protected void onCreateFragments() {
        super.onCreateFragments();
        // The receiver is not created here; it appears only when the master fragment asks for
        // stamps.
        if (multiQuickFragment == null) {
            multiQuickFragment = HRStampsMultiQuickFragment.newInstance(getModuleCode());
            displayMasterFragment(multiQuickFragment, MULTI_QUICK_FRAGMENT_TAG);
        }
    }

    @Override
    protected void onRetrieveFragments() {
        super.onRetrieveFragments();
        multiQuickFragment = (HRStampsMultiQuickFragment) getSupportFragmentManager().findFragmentByTag(MULTI_QUICK_FRAGMENT_TAG);
        receiverFragment = (HRStampsMultiQuickReceiverFragment) getSupportFragmentManager().findFragmentByTag(RECEIVER_FRAGMENT_TAG);
        // The receiver can be null here, and the listener is then null until openReceiver sets it.
        nfcManager.setListener(receiverFragment);
        // A receiver rebuilt by the system lost its factory: it is rebuilt from the saved session.
        if (receiverFragment != null && receiverFragment.needToBeReinitialized() && multiQuickFragment != null) {
            multiQuickFragment.reinitializeStampFactoryProviderFromSession();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        NfcManager.onResume(this);
    }

    @Override
    protected void onPause() {
        NfcManager.onPause(this);
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (nfcManager.isNfcIntent(intent)) {
            nfcManager.handleNfcInfo(intent);
        }
    }

    @Override
    protected void onAllowedToDataDownload() {
        super.onAllowedToDataDownload();
        downloadData(false);
    }

    @Override
    protected boolean onRefreshDataRequested() {
        super.onRefreshDataRequested();
        return downloadData(true);
    }

    /**
     * Queues today's user configuration of the module; with no enabled module config there is
     * nothing to download.
     */
    private boolean downloadData(boolean ignoreCache) {
        if (!(moduleConfig instanceof HRModuleConfigStamps))
            return false;

        HRModuleConfigStamps config = (HRModuleConfigStamps) moduleConfig;
        boolean queued = false;
        for (IDownloadUnit unit : config.getUserConfigDownloadUnits(config.getTodayDownloadRange(), ignoreCache)) {
            DownloadManager.get().addDownloadUnitHighPriority(this, unit);
            startListeningOnUnit(unit.getTag(), WAITER_TYPE_SWIPE_REFRESH);
            queued = true;
        }
        return queued;
    }

    //region OnGlobalMultiQuickChange

    @Override
    public void onMultiQuickProductionStampsRequested(IHRStampProductionFactoryDataProvider stampFactoryDataProvider, boolean addSessionStamp) {
        // addSessionStamp is not used here; both request types only open the receiver and hand it
        // the provider.
        openReceiver().initStampProductionFactoryDataProvider(stampFactoryDataProvider);
    }

    @Override
    public void onMultiQuickAttendanceStampsRequested(IHRStampAttendanceFactoryDataProvider stampFactoryDataProvider, boolean addSessionStamp) {
        openReceiver().initStampAttendanceFactoryDataProvider(stampFactoryDataProvider);
    }

    /**
     * An existing receiver is reused rather than replaced, and NFC is pointed at it again each
     * time it is shown.
     */
    private HRStampsMultiQuickReceiverFragment openReceiver() {
        if (receiverFragment == null) {
            receiverFragment = HRStampsMultiQuickReceiverFragment.newInstance(getModuleCode());
        }
        nfcManager.setListener(receiverFragment);
        displayDetailFragment(receiverFragment, RECEIVER_FRAGMENT_TAG);
        return receiverFragment;
    }

    //endregion

    //region OnSessionStampsListSaveListener

    @Override
    public void onSessionStampsListSaveCanSave(boolean canSave) {
        canSaveSession = canSave;
        // Re-queries getDetailMainActionEnabled, so the save icon follows canSave.
        invalidateMainAction();
    }

    @Override
    public void onSessionStampsListSaveNoStampsToSave() {
        // An empty session just leaves the screen.
        onBackPressed();
    }

    /**
     * Saves every stamp of the session, then queues the stored stamps for sending.
     */
    @Override
    public void onSessionStampsListSaveUserResponseSaveStamps() {
        if (multiQuickFragment != null) {
            multiQuickFragment.setSessionStampsSaving();
        }
        // A snapshot of the session, so the background loop is not affected by later changes to
        // the session.
        final List<HRStampData> sessionStamps = new ArrayList<>(HRMultiQuickStampsSession.get().getStamps());
        // Stamps saved by an earlier try that failed are not saved again.
        final List<HRStampData> savedStamps = new ArrayList<>(savedSessionStamps);
        createAsyncJobManager(new SimpleAsyncJob<errorInfo>() {
            @Override
            public errorInfo onExecuteInBackground(Bundle data, errorInfo error) {
                // Example: three stamps, the second fails; the first and third are added to
                // savedStamps and one error is recorded; the next try skips those two and saves
                // only the second.
                for (HRStampData stamp : sessionStamps) {
                    // contains relies on HRStampData equality to recognise a stamp from the
                    // earlier try.
                    if (savedStamps.contains(stamp)) {
                        continue;
                    }
                    errorInfo saveError = new errorInfo();
                    stamp.doSave(saveError);
                    if (saveError.isAllOk()) {
                        savedStamps.add(stamp);
                    } else {
                        // Only the first error item of each failed stamp is kept in the returned
                        // errors.
                        error.addError(saveError.getFirstErrorItem());
                    }
                }
                // Returns the errorInfo passed to execute below, so isAllOk stays true when no
                // stamp failed.
                return error;
            }

            @Override
            public void onJobExecuted(errorInfo result) {
                // On an error the session keeps its stamps and the screen stays open, so the user
                // is told and can save again.
                savedSessionStamps = result.isAllOk() ? new ArrayList<HRStampData>() : savedStamps;
                // The master is told about the saved stamps only after a full success; after a
                // failure it keeps its session.
                if (multiQuickFragment != null && result.isAllOk()) {
                    multiQuickFragment.setSessionStampsSaved(savedStamps);
                }
                if (receiverFragment != null) {
                    receiverFragment.setSessionSaved();
                }
                if (!result.isAllOk()) {
                    Toast.makeText(HRStampsMultiQuickAbsActivity.this, result.toString(HRStampsMultiQuickAbsActivity.this), Toast.LENGTH_LONG).show();
                }
                // The send task runs even after a failure, so stamps already saved are sent
                // anyway.
                HR_StampBulkSendTask sendTask = new HR_StampBulkSendTask();
                registerAsyncTask(sendTask);
                sendTask.execute();
                if (result.isAllOk()) {
                    // Closes the screen only when every stamp was saved.
                    onBackPressed();
                }
            }
        }, new errorInfo()).execute();
    }

    @Override
    public void onSessionStampsListSaveUserResponseDeleteStamps() {
        if (multiQuickFragment != null) {
            // Telling the master with an empty list saves nothing before leaving.
            multiQuickFragment.setSessionStampsSaved(new ArrayList<HRStampData>());
        }
        onBackPressed();
    }

    //endregion

    @Override
    protected boolean shouldDetailShowMainAction() {
        return true;
    }

    @Override
    protected boolean getDetailMainActionEnabled() {
        // Starts false, so the save action is disabled until the receiver reports that it can
        // save.
        return canSaveSession;
    }

    @Override
    protected Drawable getDetailMainActionIcon(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.icon_save);
    }

    @Override
    protected String getDetailMainActionDescription(Context context) {
        return context.getString(R.string.multi_quick_stamps__save_session_title);
    }

    @Override
    protected void onDetailMainActionSelected() {
        if (receiverFragment != null) {
            // Does nothing while no receiver has been shown; otherwise the receiver checks its
            // session, and the save, delete and no-stamps callbacks above handle what follows.
            receiverFragment.checkUnsavedStampsSession();
        }
    }
}
