package com.renvalor.hruilib.GTL.activities;

import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commonobjects.nfc.NfcManager;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.GTL.fragments.HRStampsFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.HRLoggedAppActivity;

/**
 * Production stamps screen of the "productionStamps" menu choice (module AP400): one
 * {@link HRStampsFragment}, which also receives the NFC tags read while the screen is shown.
 */
public class HRStampsGTLActivity extends HRLoggedAppActivity {

    private static final String STAMPS_FRAGMENT_TAG = "stampsFragment";

    private HRStampsFragment stampsFragment;
    private NfcManager nfcManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.stamps);
        nfcManager = new NfcManager();
        nfcManager.initialize(this);
        nfcManager.setInfoToRead(NfcManager.NfcInfoToRead.UID);
    }

    @Override
    protected IChoice getCurrentMenuChoice() {
        return AppConfiguration.getModel().getChoice("productionStamps");
    }

    protected String getModuleCode() {
        return "AP400";
    }

    @Override
    protected void onCreateFragments() {
        super.onCreateFragments();
        if (stampsFragment == null) {
            stampsFragment = HRStampsFragment.newInstance(getModuleCode());
            displayMasterFragment(stampsFragment, STAMPS_FRAGMENT_TAG);
        }
        nfcManager.setListener(stampsFragment);
    }

    @Override
    protected void onRetrieveFragments() {
        super.onRetrieveFragments();
        stampsFragment = (HRStampsFragment) getSupportFragmentManager().findFragmentByTag(STAMPS_FRAGMENT_TAG);
        nfcManager.setListener(stampsFragment);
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
}
