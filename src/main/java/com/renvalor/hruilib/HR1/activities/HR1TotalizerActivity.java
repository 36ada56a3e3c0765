/*
 * Shows the user's monthly totals for timecards and expense reports in one fragment, whose month
 * range and tab type are chosen from the toolbar. The startup tab comes from an intent extra and
 * the month from a three-entry spinner. Both selections end in updateFragment, which creates the
 * fragment once and afterwards only pushes new parameters to it. Timecard data is downloaded
 * through DownloadManager (from cache or forced on pull-to-refresh), and update refreshes the
 * fragment when a notification names one of this activity's unit targets.
 */
package com.renvalor.hruilib.HR1.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;

import com.google.android.material.tabs.TabLayout;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.observablemanager.IObservableTarget;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.listutils.ListUtils;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.HR1.HREmployeeConfigHR1;
import com.renvalor.hrobjects.HR1.HRModuleConfigHR1;
import com.renvalor.hrobjects.HR1.workobjects.HR1Total;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.units.HR1.HRduHR1GetDataTimecard;
import com.renvalor.hrobjects.downloadws.units.HR1.HRduHR1StartupUserConfig;
import com.renvalor.hruilib.HR1.fragments.HR1TotalizerFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.HRLoggedAppActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * Shows the monthly totalizers of the user, with one tab for timecards and one
 * for expense reports, and a spinner to choose the month.
 */
public class HR1TotalizerActivity extends HRLoggedAppActivity {

    /**
     * Intent extra key for the startup tab type, written by getIntent and read in onCreate.
     */
    private static final String STARTUP_TAB_TAG = "day_startup_tab";
    /**
     * Fragment tag that lets onRetrieveFragments find the existing fragment after the activity is
     * recreated.
     */
    private static final String MASTER_FRAGMENT = "masterFragmentTag";
    /* Views */
    private TabLayout totalizerTabLayout;
    private AppCompatSpinner monthSpinner;
    private TabLayout.Tab timecardTab;
    private TabLayout.Tab expenseReportTab;
    /* Data */
    private ArrayList<IHRDate> months;
    /**
     * Month currently shown; its toMonthRange() is what the fragment receives.
     */
    private IHRDate month;
    /**
     * Either "timecardType", "expensesReportType", or any other value (including null), which
     * manageToolbar treats as "first tab".
     */
    private String tabTag;
    /**
     * The single fragment instance; null until updateFragment creates it or onRetrieveFragments
     * finds it.
     */
    private HR1TotalizerFragment masterFragment;

    //region Activity lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the activity was launched without a type, which leads manageToolbar to select
        // the first tab.
        tabTag = getIntent().getStringExtra(STARTUP_TAB_TAG);
        setTitle(R.string.workflow_totalizers);
    }

    @Override
    protected boolean hasSingleFrameBehaviour() {
        return true;
    }

    @Override
    protected void onCreateFragments() {
        super.onCreateFragments();

        // Must run before the next line, because it is what fills months; it also relies on
        // monthSpinner having been found in inflateMasterToolbarChildren.
        manageMonthSpinner();
        // Index 0 is next month; month is replaced whenever the spinner listener reports a
        // selection.
        month = months.get(0);
        // Selecting a tab here fires the listener set in inflateMasterToolbarChildren, which
        // stores the tab tag and calls updateFragment.
        manageToolbar();
    }

    //endregion

    //region Fragment loading
    @Override
    protected void onRetrieveFragments() {
        super.onRetrieveFragments();
        // Reuses the retained fragment so a recreated activity does not stack a second one under
        // the same tag.
        if (getSupportFragmentManager().findFragmentByTag(MASTER_FRAGMENT) != null) {
            masterFragment = (HR1TotalizerFragment) getSupportFragmentManager().findFragmentByTag(MASTER_FRAGMENT);
        } else {
            // Creates the fragment with the current month and tabTag, so month must already be set
            // by onCreateFragments.
            updateFragment();
        }
    }

    //endregion

    //region Data download
    @Override
    protected void onAllowedToDataDownload() {
        super.onAllowedToDataDownload();
        // Initial load may be served from cache; only onRefreshDataRequested forces a fresh
        // download.
        downloadTotalizersTask(false);
    }

    @Override
    protected boolean onRefreshDataRequested() {
        super.onRefreshDataRequested();
        downloadTotalizersTask(true);
        return true;
    }

    private void downloadTotalizersTask(boolean ignoreCache) {
        // The downloaded period comes from the module configuration's download range, not from the
        // selected month.
        HRduHR1GetDataTimecard unit = new HRduHR1GetDataTimecard(HRModuleConfigHR1.getDownloadRange());
        unit.setIgnoreCache(ignoreCache);
        DownloadManager.get().addDownloadUnitUIPriority(this, unit);
        // Listening is bound to the unit's tag so the swipe-refresh waiter follows this particular
        // download.
        startListeningOnUnit(unit.getTag(), WAITER_TYPE_SWIPE_REFRESH);
    }

    //endregion

    //region Targets
    @Override
    protected void addTargetingObjects(Set<String> targets) {
        super.addTargetingObjects(targets);
        // Subscribes to notifications named after both download unit classes; update uses the same
        // list to filter.
        targets.addAll(getTargets());
    }

    private List<String> getTargets() {
        return Arrays.asList(
                HRduHR1GetDataTimecard.class.getName(),
                HRduHR1StartupUserConfig.class.getName()
        );
    }

    @Override
    public void update(IObservableTarget who, List<String> targets) {
        super.update(who, targets);
        // Refreshes only when at least one notified target is one of ours and the fragment exists,
        // e.g. a notification naming HRduHR1StartupUserConfig triggers a refresh.
        if (ListUtils.intersected(getTargets(), targets) && masterFragment != null) {
            masterFragment.refresh();
        }
    }

    //endregion

    //region Interaction handling
    //region UI
    @Override
    protected void inflateMasterToolbarChildren(LayoutInflater inflater, ViewGroup container) {
        super.inflateMasterToolbarChildren(inflater, container);
        inflater.inflate(R.layout.hr1_layout_totalizers_months_tabs, container);

        totalizerTabLayout = container.findViewById(R.id.totalizers_tab);
        totalizerTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag was set in manageToolbar to "timecardType" or "expensesReportType".
                tabTag = (String) tab.getTag();
                updateFragment();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Looked up here so that manageMonthSpinner can attach its adapter later.
        monthSpinner = container.findViewById(R.id.month_spinner);
    }


    private void manageToolbar() {
        if (totalizerTabLayout != null) {
            totalizerTabLayout.removeAllTabs();
            // Tabs depend on the "PWAP1" module's employee list; each employee can enable
            // timecards and expense reports.
            HRModuleConfigHR1 moduleConfig = (HRModuleConfigHR1) AppConfiguration.getModel().getModule("PWAP1").getModuleConfig();
            // Reset so that a rebuild after removeAllTabs can create the tabs again.
            timecardTab = null;
            expenseReportTab = null;
            for (HREmployeeConfigHR1 modConf : moduleConfig.getEmployees()) {
                // Adds at most one timecard tab: the first employee with timecards enabled creates
                // it and later employees are skipped by the null check.
                if (timecardTab == null && modConf.getEnableTimecard()) {
                    timecardTab = totalizerTabLayout.newTab();
                    timecardTab.setText(R.string.publish_attendance_header_description);
                    timecardTab.setTag("timecardType");
                    totalizerTabLayout.addTab(timecardTab, false);
                }
                // Same at-most-once rule for the expense report tab, so with two employees the tab
                // order follows which feature is first enabled.
                if (expenseReportTab == null && modConf.getEnableExpenseReport()) {
                    expenseReportTab = totalizerTabLayout.newTab();
                    expenseReportTab.setText(R.string.expenses_report_user);
                    expenseReportTab.setTag("expensesReportType");
                    totalizerTabLayout.addTab(expenseReportTab, false);
                }
                // Runs on every loop pass, so the selection is reapplied after each employee's
                // tabs are added; with tabTag null, the tab at index 0 is chosen.
                if ("timecardType".equals(tabTag)) {
                    totalizerTabLayout.selectTab(timecardTab);
                } else if ("expensesReportType".equals(tabTag)) {
                    totalizerTabLayout.selectTab(expenseReportTab);
                } else {
                    totalizerTabLayout.selectTab(totalizerTabLayout.getTabAt(0));
                }
            }
        }
    }

    private void manageMonthSpinner() {
        months = new ArrayList<>();

        // Three entries, newest first: first day of next month, of this month, and of the previous
        // month.
        months.add(HRDate.today().getFirstDayOfMonth().addMonths(1));
        months.add(HRDate.today().getFirstDayOfMonth());
        months.add(HRDate.today().getFirstDayOfMonth().addMonths(-1));

        MonthAdapter adapter = new MonthAdapter(this, months);
        monthSpinner.setAdapter(adapter);
        // Index 1 is the current month, the initial visible choice.
        monthSpinner.setSelection(1);
        monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes months directly because the adapter is backed by the same
                // list.
                month = months.get(position);
                updateFragment();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void updateFragment() {
        // The first call creates and displays the fragment; later calls only update its month
        // range and tab type in place.
        if (masterFragment == null) {
            masterFragment = HR1TotalizerFragment.newInstance(month.toMonthRange(), tabTag);
            displayMasterFragment(masterFragment, MASTER_FRAGMENT);
        } else {
            masterFragment.updateParameters(month.toMonthRange(), tabTag);
        }
    }

    //endregion
    //endregion


    @Override
    protected IChoice getCurrentMenuChoice() {
        return AppConfiguration.getModel().getChoice("hr1Totalizer");
    }

    /**
     * Get the {@link Intent} needed to launch an instance of this {@link Activity}.
     *
     * @param context a {@link Context} instance needed to create the intent.
     * @param type    the initial tab to be shown.
     * @return the {@link Intent} needed to launch an instance of this {@link Activity}.
     */
    public static Intent getIntent(Context context, HR1Total type) {
        Intent intent = new Intent(context, HR1TotalizerActivity.class);
        if (type != null) {
            // Without a type, no extra is written and the activity opens on the first tab.
            intent.putExtra(STARTUP_TAB_TAG, type.getType());
        }
        return intent;
    }

    /**
     * Spinner adapter that renders each date as its capitalized full month name, e.g. the first
     * day of March becomes "March" in the default locale.
     */
    public class MonthAdapter extends ArrayAdapter<IHRDate> {

        private ArrayList<IHRDate> values;

        public MonthAdapter(@NonNull Context context, ArrayList<IHRDate> values) {
            super(context, R.layout.hr1_layout_month_spinner, values);
            this.values = values;
        }

        @Override
        public int getCount() {
            return values.size();
        }

        @Override
        public IHRDate getItem(int position) {
            return values.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id, since months has no other stable key.
            return position;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // The closed spinner reuses the drop-down rendering and only strips its padding.
            TextView v = (TextView) getDropDownView(position, convertView, parent);
            v.setPadding(0, 0, 0, 0);
            return v;
        }

        @Override
        public View getDropDownView(int position, View convertView,
                                    ViewGroup parent) {
            TextView v = (TextView) super.getDropDownView(position, convertView, parent);
            // "MMMM" formats the full month name, which is then capitalized for display.
            v.setText(StringUtilities.capitalize(values.get(position).toString("MMMM")));
            return v;
        }
    }
}
