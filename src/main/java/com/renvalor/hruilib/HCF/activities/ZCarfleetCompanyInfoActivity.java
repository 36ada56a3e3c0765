/*
 * Shows the company info dialog for a carfleet object that is handed over through an in-memory
 * bundle registry rather than through the intent. getIntent registers the carfleet and sends only
 * the integer key. onCreate takes the bundle back by that key and reads the carfleet, which
 * loadCompanyDataProvider then gives to the parent dialog. The save and restore hooks keep the
 * reference across recreation.
 */
package com.renvalor.hruilib.HCF.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HCF.IHRCarfleetUI;
import com.renvalor.hrinterfaces.IHRCompanyDataProvider;
import com.renvalor.hruilib.apps.activities.CompanyInfoDialogActivity;

public class ZCarfleetCompanyInfoActivity extends CompanyInfoDialogActivity {

    private final static String CARFLEET_TAG = "carfleet";
    private final static String CARFLEET_KEY_TAG = "carfleetKey";

    private IHRCarfleetUI carFleet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 marks a missing extra, so only non-negative keys are looked up.
        int carfleetKey = getIntent().getIntExtra(CARFLEET_KEY_TAG, -1);
        if (carfleetKey >= 0) {
            // The bundle is removed rather than read, so the registry does not keep it.
            MemoryBundle bundle = MemoryBundleMap.getInstance().removeBundle(carfleetKey);
            if (bundle != null) {
                // A carfleet that is already set is kept.
                if (this.carFleet == null) {
                    this.carFleet = (IHRCarfleetUI) bundle.get(CARFLEET_TAG);
                }
            }
        }

    }

    @Override
    protected void onSaveMemoryData(MemoryBundle bundle) {
        super.onSaveMemoryData(bundle);
        bundle.put(CARFLEET_TAG, carFleet);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle bundle) {
        super.onRestoreMemoryData(bundle);
        carFleet = (IHRCarfleetUI) bundle.get(CARFLEET_TAG);
    }

    @Override
    protected IHRCompanyDataProvider loadCompanyDataProvider() {
        // This is null when no key or bundle was found.
        return this.carFleet;
    }

    // The carfleet object is kept in an in-memory bundle; only its key travels in the intent
    public static Intent getIntent(Context context, IHRCarfleetUI carfleet) {
        Intent intent = new Intent(context, ZCarfleetCompanyInfoActivity.class);
        MemoryBundle bundle = new MemoryBundle();
        bundle.put(CARFLEET_TAG, carfleet);
        int carfleetKey = MemoryBundleMap.getInstance().addBundle(bundle);
        intent.putExtra(CARFLEET_KEY_TAG, carfleetKey);
        return intent;
    }
}
