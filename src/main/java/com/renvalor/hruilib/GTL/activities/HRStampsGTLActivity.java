/*
 * Shows one stamps fragment for a module (AP400 here, changed by subclasses through getModuleCode)
 * and forwards NFC badge reads to it. The NFC manager is created in onCreate and is pointed at the
 * fragment whether the fragment is new or recovered after recreation. NFC intents delivered to the
 * running screen go to that listener. Download and refresh queue the module's user configuration
 * for today, and only when the module config is an HRModuleConfigStamps.
 */
package com.renvalor.hruilib.GTL.activities;

import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commonobjects.nfc.NfcManager;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.HRModuleConfigStamps;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.GTL.fragments.HRStampsFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.HRModuleLoggedAppActivity;

/**
 * Production stamps screen of the "productionStamps" menu choice (module AP400): one
 * {@link HRStampsFragment}, which also receives the NFC tags read while the screen is shown. The
 * module's user configuration (its entities, offered by the job order and activity pickers) is
 * downloaded when the screen opens.
 */
public class HRStampsGTLActivity extends HRModuleLoggedAppActivity {

    private static final String STAMPS_FRAGMENT_TAG = "stampsFragment";

    private HRStampsFragment stampsFragment;
    /**
     * Created in onCreate, before any fragment callback uses it to set the listener.
     */
    private NfcManager nfcManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.stamps);
        nfcManager = new NfcManager();
        nfcManager.initialize(this);
        // Only the tag's UID is read.
        nfcManager.setInfoToRead(NfcManager.NfcInfoToRead.UID);
    }

    @Override
    protected IChoice getCurrentMenuChoice() {
        return AppConfiguration.getModel().getChoice("productionStamps");
    }

    /**
     * Protected and non-final so HRStampsMultiClassicGTLActivity can return AP401; the fragment
     * below is built with whatever this returns.
     */
    protected String getModuleCode() {
        return "AP400";
    }

    @Override
    protected void onCreateFragments() {
        super.onCreateFragments();
        // A fragment already set is not added a second time.
        if (stampsFragment == null) {
            stampsFragment = HRStampsFragment.newInstance(getModuleCode());
            displayMasterFragment(stampsFragment, STAMPS_FRAGMENT_TAG);
        }
        // Set after either branch, so the listener is always the current fragment.
        nfcManager.setListener(stampsFragment);
    }

    @Override
    protected void onRetrieveFragments() {
        super.onRetrieveFragments();
        stampsFragment = (HRStampsFragment) getSupportFragmentManager().findFragmentByTag(STAMPS_FRAGMENT_TAG);
        // Re-points NFC at the recovered instance; this is null if no fragment carried the tag.
        nfcManager.setListener(stampsFragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // NFC handling starts after super.onResume and stops before super.onPause, mirroring each
        // other.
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
        // Intents that are not NFC intents pass through untouched.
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
        // Uses today's range only; each unit is queued with high priority and watched by the
        // refresh indicator, and queued turns true at the first unit.
        for (IDownloadUnit unit : config.getUserConfigDownloadUnits(config.getTodayDownloadRange(), ignoreCache)) {
            DownloadManager.get().addDownloadUnitHighPriority(this, unit);
            startListeningOnUnit(unit.getTag(), WAITER_TYPE_SWIPE_REFRESH);
            queued = true;
        }
        return queued;
    }
}
