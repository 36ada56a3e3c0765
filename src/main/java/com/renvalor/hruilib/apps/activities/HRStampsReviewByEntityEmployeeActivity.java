/*
 * Hosts the stamp review fragment grouped by entity and employee, for the fixed module "AP401".
 * onCreate creates the fragment and hands it to the base activity to show. The options menu adds
 * collapse and expand items, which act on that fragment's adapter.
 */
package com.renvalor.hruilib.apps.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.fragments.stamps.HRStampsReviewByEntityEmployeeFragment;
import com.renvalor.hruilib.hrbase.activities.HRModuleLoggedAppActivity;

/**
 * Simple class implementing an activity that hosts
 * {@link com.renvalor.hruilib.apps.fragments.stamps.HRStampsReviewByEntityEmployeeFragment}
 */
public class HRStampsReviewByEntityEmployeeActivity extends HRModuleLoggedAppActivity {

    // Fragments tags (for retrieving them from FragmentManager)
    protected static final String FRAGMENT_TAG = "entitiesEmployeesFragment";

    /**
     * Set in onCreate; the options menu handlers read it to reach the adapter.
     */
    private HRStampsReviewByEntityEmployeeFragment stampsReviewByEntityEmployeeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Open/retrieve a fragment and parent activity takes care to show it
        this.stampsReviewByEntityEmployeeFragment = getStampsReviewByEntitiesEmployeesOnCreate();
        // The base class shows the fragment under FRAGMENT_TAG, the same tag the retrieve lookup
        // below searches for.
        openMasterFragment(this.stampsReviewByEntityEmployeeFragment, FRAGMENT_TAG);
    }

    @Override
    protected IChoice getCurrentMenuChoice() {
        return AppConfiguration.getModel().getChoice("entitiesEmployeesStamps");
    }

    @Override
    protected String getModuleCode() {
        // The module code is constant, so no intent extra is needed to launch this activity.
        return "AP401";
    }

    /**
     * Looks up an attached fragment by FRAGMENT_TAG and returns null when none is present.
     */
    protected HRStampsReviewByEntityEmployeeFragment getStampsReviewByEntitiesEmployeesOnRetrieve() {
        return (HRStampsReviewByEntityEmployeeFragment) getSupportFragmentManager()
                .findFragmentByTag(FRAGMENT_TAG);
    }

    private HRStampsReviewByEntityEmployeeFragment getStampsReviewByEntitiesEmployeesOnCreate() {
        // The new fragment takes the fixed module code from getModuleCode.
        return HRStampsReviewByEntityEmployeeFragment.newInstance(getModuleCode());
    }

    @Override
    public boolean onCreateActivityOptionsMenu(Menu menu) {
        // The stamp review menu is inflated before the base items are added.
        getMenuInflater().inflate(R.menu.menu_stamps_review, menu);
        return super.onCreateActivityOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareActivityOptionsMenu(Menu menu) {
        // Both items are made visible on every prepare pass, whatever state the adapter is in.
        menu.findItem(R.id.collapse_item_id).setVisible(true);
        menu.findItem(R.id.explode_item_id).setVisible(true);
        return super.onPrepareActivityOptionsMenu(menu);
    }

    @Override
    protected boolean hasSingleFrameBehaviour() {
        // Tells the base activity to use a single frame layout.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Collapse and expand work on the whole adapter at once; returning true consumes the event
        // so the base class does not see it.
        if (item.getItemId() == R.id.collapse_item_id) {
            this.stampsReviewByEntityEmployeeFragment.getAdapter().collapseAll();
            return true;
        } else if (item.getItemId() == R.id.explode_item_id) {
            this.stampsReviewByEntityEmployeeFragment.getAdapter().expandAll();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
