/*
 * Shows the details of one stamp for a module code, and can also show the person's info. Strings
 * and flags go through the intent and saved state. The stamp object goes through a MemoryBundle
 * held in the shared MemoryBundleMap, and only its integer key is put in the intent.
 * onSaveMemoryData and onRestoreMemoryData keep the stamp across recreation, and
 * onFragmentRetrieved points masterFragment at the fragment the base class finds again.
 */
package com.renvalor.hruilib.apps.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.fragments.stamps.HRStampsReviewDetailFragment;
import com.renvalor.hruilib.hrbase.activities.HRModuleSingleFrameActivity;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

public class HRStampsReviewDetailActivity extends HRModuleSingleFrameActivity {

    private static final String MODULE_CODE_TAG = "moduleCode";
    private static final String SHOW_PERSON_INFO_TAG = "showPersonInfo";
    private static final String STAMP_TAG = "stamp";
    private static final String STAMP_MEMORY_BUNDLE_KEY_TAG = "stampMemoryBundleKey";

    private static final String MASTER_FRAGMENT_TAG = "masterFragment";

    private String module_code;
    private boolean showPersonInfo;
    private IHRStamp stamp;
    private HRStampsReviewDetailFragment masterFragment;

    /**
     * The stamp goes into a MemoryBundle instead of the intent, so only the map key travels as an
     * extra.
     */
    public static Intent getIntentShow(Context context, String module_code, IHRStamp stamp, boolean showPersonInfo) {
        Intent intent = new Intent(context, HRStampsReviewDetailActivity.class);
        intent.putExtra(MODULE_CODE_TAG, module_code);
        intent.putExtra(SHOW_PERSON_INFO_TAG, showPersonInfo);
        MemoryBundle memoryBundle = new MemoryBundle();
        memoryBundle.put(STAMP_TAG, stamp);
        // The returned key is paired with removeBundle in onCreate; the intent must be used to
        // start this activity for that pairing to happen.
        int key = MemoryBundleMap.getInstance().addBundle(memoryBundle);
        intent.putExtra(STAMP_MEMORY_BUNDLE_KEY_TAG, key);
        return intent;
    }

    @Override
    protected String getModuleCode() {
        return module_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first here, unlike the list activity, so the base class starts
        // before module_code is set.
        super.onCreate(savedInstanceState);
        setTitle(R.string.my_real_time_stampings_title);
        // Restore dynamic values of activity
        if (savedInstanceState != null) {
            module_code = savedInstanceState.getString(MODULE_CODE_TAG, "");
            // On recreation only the module code and flag come from the Bundle; the stamp arrives
            // through onRestoreMemoryData.
            showPersonInfo = savedInstanceState.getBoolean(SHOW_PERSON_INFO_TAG, false);
        } else {
            // Restore static values of activity
            if (getIntent() != null) {
                module_code = getIntent().getStringExtra(MODULE_CODE_TAG);
                // -1 means no key was passed; any value of 0 or more is looked up in the map.
                int key = getIntent().getIntExtra(STAMP_MEMORY_BUNDLE_KEY_TAG, -1);
                if (key >= 0) {
                    // If the map has nothing for the key, the lookup gives null and stamp stays
                    // null.
                    MemoryBundle restoredMemoryBundle = MemoryBundleMap.getInstance().removeBundle(key);
                    if (restoredMemoryBundle != null) {
                        stamp = restoredMemoryBundle.get(STAMP_TAG);
                    }
                }
                showPersonInfo = getIntent().getBooleanExtra(SHOW_PERSON_INFO_TAG, false);
            }
        }

        // A detail fragment is built from the restored values on every onCreate and opened under
        // MASTER_FRAGMENT_TAG.
        this.masterFragment = HRStampsReviewDetailFragment.newInstance(module_code, stamp, showPersonInfo);
        openFragment(masterFragment, MASTER_FRAGMENT_TAG);
    }

    @Override
    protected void onFragmentRetrieved(HRFragment retrievedFragment, String tag) {
        // Only a fragment found under the master tag replaces the cached reference; other tags are
        // ignored.
        if (tag.equals(MASTER_FRAGMENT_TAG)) {
            this.masterFragment = (HRStampsReviewDetailFragment) retrievedFragment;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save dynamic values of activity
        outState.putString(MODULE_CODE_TAG, module_code);
        outState.putBoolean(SHOW_PERSON_INFO_TAG, showPersonInfo);
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle outState) {
        super.onSaveMemoryData(outState);
        // The stamp is saved in memory rather than in the Bundle, the same route the launch intent
        // uses.
        outState.put(STAMP_TAG, stamp);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle savedMemoryData) {
        super.onRestoreMemoryData(savedMemoryData);
        // Restores the stamp that onSaveMemoryData stored under STAMP_TAG.
        this.stamp = savedMemoryData.get(STAMP_TAG);
    }

    @Override
    protected boolean needNestedScrollingBehavior() {
        // Turns off nested scrolling behaviour in the base frame.
        return false;
    }
}
