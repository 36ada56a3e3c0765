/*
 * Edits one budget request passed in the intent, with a filter fragment in the master pane and the
 * request's version list in the detail pane. The activity is the filter's listener and forwards
 * every changed filter to the version list. The toolbar's add action derives a new version from
 * the request and opens HRTeamworkBudgetVersionDetailActivity for a result. A RESULT_OK coming
 * back under VERSION_DETAIL_REQUEST_CODE refreshes the version list.
 */
package com.renvalor.hruilib.TMW.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.GTL.HRRequestTMWFilter;
import com.renvalor.hrobjects.GTL.HRRequestTMW_Budget;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.fragments.HRTeamworkRequestsBudgetDetailFilterFragment;
import com.renvalor.hruilib.TMW.fragments.HRTeamworkRequestsBudgetVersionListFragment;
import com.renvalor.hruilib.hrbase.activities.HRLoggedAppActivity;

public class HRTeamworkBudgetDetailActivity extends HRLoggedAppActivity implements HRTeamworkRequestsBudgetDetailFilterFragment.OnFilterChangeListener {

    /**
     * Checked in onActivityResult to recognise the return from the version detail screen.
     */
    public static final int VERSION_DETAIL_REQUEST_CODE                 = 0x9989;

    /**
     * Has the same string value as
     * HRTeamworkBudgetVersionDetailActivity.BUDGET_VERSION_REQUEST_EXTRA_TAG.
     */
    public static final String BUDGET_REQUEST_EXTRA_TAG                 = "budgetRequestTag";
    private static final String BUDGET_DETAIL_FILTER_FRAGMENT_TAG       = "teamworkRequestsBudgetDetailFilterFragment";
    private static final String BUDGET_DETAIL_VERSIONS_FRAGMENT_TAG     = "teamworkRequestsBudgetVersionsFragment";

    private HRTeamworkRequestsBudgetDetailFilterFragment budgetDetailFilterFragment;
    private HRTeamworkRequestsBudgetVersionListFragment budgetVersionsFragment;

    /**
     * Null if the intent lacks the extra; both fragments then receive null.
     */
    private HRRequestTMW_Budget request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.teamwork_budget_requests_edit);
        setFixedHomeIndicator(HOME_INDICATOR_BACK);
        if (getIntent() != null) {
            request = getIntent().getParcelableExtra(BUDGET_REQUEST_EXTRA_TAG);
        }
    }

    @Override
    protected IChoice getCurrentMenuChoice() {
        return AppConfiguration.getModel().getChoice("teamworkBudget");
    }

    @Override
    protected float getFixedMasterDetailRatio() {
        return 0.2f;
    }

    @Override
    protected boolean getSaveAsLastUsed() {
        return false;
    }

    @Override
    protected boolean isFixedLayout() {
        return true;
    }

    @Override
    protected void onCreateFragments() {
        super.onCreateFragments();
        if (budgetDetailFilterFragment == null) {
            budgetDetailFilterFragment = HRTeamworkRequestsBudgetDetailFilterFragment.newInstance(request);
            // The listener is set before the fragment is displayed, so filter changes from its
            // first showing reach onFilterChanged.
            budgetDetailFilterFragment.setOnFilterChangeListener(this);
            displayMasterFragment(budgetDetailFilterFragment, BUDGET_DETAIL_FILTER_FRAGMENT_TAG);
        }
        if (budgetVersionsFragment == null) {
            budgetVersionsFragment = HRTeamworkRequestsBudgetVersionListFragment.newInstance(request);
            openDetailFragment(budgetVersionsFragment, BUDGET_DETAIL_VERSIONS_FRAGMENT_TAG);
        }
    }

    @Override
    public boolean onCreateActivityOptionsMenu(Menu menu) {
        super.onCreateActivityOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_teamwork_add_budget_version, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The add item is handled here, but the item is still passed to super, whose return value
        // is returned.
        if (item.getItemId() == R.id.teamwork_add_budget_version) {
            addNewBudgetVersion();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFilterChanged(HRRequestTMWFilter filter) {
        // Filter changes are dropped until the version list fragment exists.
        if (budgetVersionsFragment != null) {
            budgetVersionsFragment.updateFilter(filter);
        }
    }

    private void addNewBudgetVersion() {
        // The new version is built from the current request by createNewVersion and passed as an
        // extra under the version screen's key.
        HRRequestTMW_Budget budgetVersion = new HRRequestTMW_Budget();
        budgetVersion.createNewVersion(request);
        Intent versionDetailIntent = new Intent(this, HRTeamworkBudgetVersionDetailActivity.class);
        versionDetailIntent.putExtra(HRTeamworkBudgetVersionDetailActivity.BUDGET_VERSION_REQUEST_EXTRA_TAG, budgetVersion);
        startActivityForResult(versionDetailIntent, VERSION_DETAIL_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == VERSION_DETAIL_REQUEST_CODE) {
            // If the request was sent successfully, refresh the budget versions list
            if (resultCode == RESULT_OK) {
                if (budgetVersionsFragment != null) {
                    budgetVersionsFragment.refreshRequestList();
                }
            }
        }
    }
}
