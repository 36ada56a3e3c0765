/*
 * Shows balance details for one entity over one date range as a fixed master/detail screen, with
 * both values read from the launching intent. A filter fragment sits in the master pane. Four
 * toolbar tabs choose which list fills the detail pane. onCreate builds the tabs before it
 * attaches the selection listener, and onCreateFragments places the filter and the offset list.
 * When downloading is allowed, a balance download unit for the single entity is queued at UI
 * priority and watched by its tag. Each observer update then reloads the offset list.
 */
package com.renvalor.hruilib.TMW.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.renvalor.commoninterfaces.observablemanager.IObservableTarget;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.GTL.IHREntityList;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.GTL.HRBalanceTMW;
import com.renvalor.hrobjects.GTL.HREntity;
import com.renvalor.hrobjects.GTL.HREntityList;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.units.GTL.BalanceDataDownloadUnit;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.fragments.HRTeamworkRequestsBalanceDetailFilterFragment;
import com.renvalor.hruilib.TMW.fragments.HRTeamworkRequestsBalanceDetailListFragment;
import com.renvalor.hruilib.TMW.fragments.HRTeamworkRequestsBalanceOffsetListFragment;
import com.renvalor.hruilib.hrbase.activities.HRLoggedAppActivity;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

import java.util.List;
import java.util.Set;

public class HRTeamworkBalanceDetailActivity extends HRLoggedAppActivity {

    /**
     * Set in inflateMasterDetailToolbarChildren; initTabLayout looks the tabs up inside this view,
     * so that inflation must already have happened when onCreate calls initTabLayout.
     */
    private View toolbarBottomLayout;
    private TabLayout tabLayout;

    public static final String BALANCE_DETAIL_FILTER_FRAGMENT_TAG       = "balanceDetailFilterFragment";
    public static final String BALANCE_OFFSET_LIST_FRAGMENT_TAG         = "balanceOffsetListFragment";

    /**
     * Each tab carries one of these strings as its tag, and performTabSelected switches on it. The
     * three list tabs also pass their tag to the list fragment as the third argument and use it as
     * the fragment tag.
     */
    private static final String BALANCE_DETAIL_TAB_ADJUSTMENT           = "adjustmentTab";
    private static final String BALANCE_DETAIL_TAB_ARREARS              = "arrearsTab";
    private static final String BALANCE_DETAIL_TAB_INTEGRATION          = "integrationTab";
    private static final String BALANCE_DETAIL_TAB_OFFSET               = "offsetTab";

    /**
     * Intent extra keys; a launcher must put the entity and date range under exactly these names.
     */
    private static final String ENTITY_BALANCE_TAG                      = "entityBalance";
    private static final String FILTER_BALANCE_DATE_RANGE_TAG           = "dateRangeBalance";

    private HRTeamworkRequestsBalanceDetailFilterFragment balanceDetailFilterFragment;
    private HRTeamworkRequestsBalanceDetailListFragment balanceDetailListFragment;
    private HRTeamworkRequestsBalanceOffsetListFragment balanceOffsetListFragment;

    /**
     * Both stay null if the intent lacks the extras. The entity is cast to HREntity wherever it is
     * handed to a fragment, so it must be an HREntity instance.
     */
    IHREntity entity;
    HRDateRange dateRange;

    @Override
    protected void inflateMasterDetailToolbarChildren(LayoutInflater inflater, ViewGroup container) {
        super.inflateMasterDetailToolbarChildren(inflater, container);
        // The balance toolbar layout is added to the container after the base class's own
        // children.
        inflater.inflate(R.layout.layout_teamwork_balance_toolbar_layout, container);
        toolbarBottomLayout = findViewById(R.id.toolbar_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.teamwork_balance_management);
        setFixedHomeIndicator(HOME_INDICATOR_BACK);
        if (getIntent() != null) {
            entity = getIntent().getParcelableExtra(ENTITY_BALANCE_TAG);
            dateRange = getIntent().getParcelableExtra(FILTER_BALANCE_DATE_RANGE_TAG);
        }
        initTabLayout();

        // The listener is attached after initTabLayout, so selecting the first tab there fires no
        // callback. The initial offset list comes from onCreateFragments instead.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only String tags are forwarded; any other tag object becomes null.
                String tag = tab.getTag() instanceof String ? String.valueOf(tab.getTag()) : null;
                performTabSelected(tag);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected IChoice getCurrentMenuChoice() {
        return AppConfiguration.getModel().getChoice("teamworkBalance");
    }

    private void initTabLayout() {
        tabLayout = toolbarBottomLayout.findViewById(R.id.teamwork_tabs);
        tabLayout.setSelectedTabIndicatorColor(ThemeColorHelper.getThemeColor(this, R.attr.colorOnPrimary));
        tabLayout.setTabTextColors(ThemeColorHelper.getThemeColor(this, R.attr.colorOnSurface), ThemeColorHelper.getThemeColor(this, R.attr.colorOnSurface));

        // The offset tab is added and selected first, so it is the default tab, matching the
        // offset list that onCreateFragments shows.
        TabLayout.Tab firstTab = tabLayout.newTab().setContentDescription(R.string.teamwork_balance_offset).setText(R.string.teamwork_balance_offset).setTag(BALANCE_DETAIL_TAB_OFFSET);
        tabLayout.addTab(firstTab);
        firstTab.select();

        TabLayout.Tab secondTab = tabLayout.newTab().setContentDescription(R.string.teamwork_balance_adjustment).setText(R.string.teamwork_balance_adjustment).setTag(BALANCE_DETAIL_TAB_ADJUSTMENT);
        tabLayout.addTab(secondTab);

        TabLayout.Tab thirdTab = tabLayout.newTab().setContentDescription(R.string.arrears).setText(R.string.arrears).setTag(BALANCE_DETAIL_TAB_ARREARS);
        tabLayout.addTab(thirdTab);

        TabLayout.Tab fourthTab = tabLayout.newTab().setContentDescription(R.string.teamwork_balance_integration).setText(R.string.teamwork_balance_integration).setTag(BALANCE_DETAIL_TAB_INTEGRATION);
        tabLayout.addTab(fourthTab);

        AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.WRAP_CONTENT, AppBarLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = (int) getResources().getDimension(R.dimen.teamwork_detail_activity_tabs_left_margin);
    }

    /**
     * Each selection builds a new fragment and puts it in the detail pane under its own tag.
     * Adjustment, integration and arrears share one list fragment class and one field, told apart
     * only by the tag argument. Reselecting a tab does nothing, because onTabReselected is empty.
     */
    private void performTabSelected(String tag) {
        switch (tag) {
            case BALANCE_DETAIL_TAB_OFFSET:
                balanceOffsetListFragment = HRTeamworkRequestsBalanceOffsetListFragment.newInstance((HREntity) entity, dateRange);
                displayDetailFragment(balanceOffsetListFragment, BALANCE_OFFSET_LIST_FRAGMENT_TAG);
                break;
            case BALANCE_DETAIL_TAB_ADJUSTMENT:
                balanceDetailListFragment = HRTeamworkRequestsBalanceDetailListFragment.newInstance((HREntity) entity, dateRange, BALANCE_DETAIL_TAB_ADJUSTMENT);
                displayDetailFragment(balanceDetailListFragment, BALANCE_DETAIL_TAB_ADJUSTMENT);
                break;
            case BALANCE_DETAIL_TAB_INTEGRATION:
                balanceDetailListFragment = HRTeamworkRequestsBalanceDetailListFragment.newInstance((HREntity) entity, dateRange, BALANCE_DETAIL_TAB_INTEGRATION);
                displayDetailFragment(balanceDetailListFragment, BALANCE_DETAIL_TAB_INTEGRATION);
                break;
            case BALANCE_DETAIL_TAB_ARREARS:
                balanceDetailListFragment = HRTeamworkRequestsBalanceDetailListFragment.newInstance((HREntity) entity, dateRange, BALANCE_DETAIL_TAB_ARREARS);
                displayDetailFragment(balanceDetailListFragment, BALANCE_DETAIL_TAB_ARREARS);
                break;
        }
    }

    @Override
    protected boolean isFixedLayout() {
        return true;
    }

    @Override
    protected void onCreateFragments() {
        super.onCreateFragments();
        // The null checks make each pane fragment get created only once per activity instance.
        if (balanceDetailFilterFragment == null) {
            balanceDetailFilterFragment = HRTeamworkRequestsBalanceDetailFilterFragment.newInstance((HREntity) entity, dateRange);
            displayMasterFragment(balanceDetailFilterFragment, BALANCE_DETAIL_FILTER_FRAGMENT_TAG);
        }
        if (balanceOffsetListFragment == null) {
            balanceOffsetListFragment = HRTeamworkRequestsBalanceOffsetListFragment.newInstance((HREntity) entity, dateRange);
            displayDetailFragment(balanceOffsetListFragment, BALANCE_OFFSET_LIST_FRAGMENT_TAG);
        }
    }

    @Override
    protected void onAllowedToDataDownload() {
        super.onAllowedToDataDownload();
        // Passing true sets ignoreCache on the unit, so the balances are requested afresh.
        downloadTeamworkBalanceData(true);
    }

    /**
     * The single entity is wrapped in an entity list because the download unit takes a list
     * together with the date range. ignoreCached is passed straight to setIgnoreCache.
     */
    private void downloadTeamworkBalanceData(boolean ignoreCached) {
        DownloadManager.get().pullDownUIPriorityUnits(this);
        IHREntityList listEmployee = new HREntityList();
        listEmployee.addEntities(entity);
        BalanceDataDownloadUnit downloadUnitBalances = new BalanceDataDownloadUnit(listEmployee, dateRange);
        downloadUnitBalances.setIgnoreCache(ignoreCached);

        DownloadManager.get().addDownloadUnitUIPriority(this, downloadUnitBalances);
        // Listening on the unit's tag lets the base class tie the unit's progress to a
        // swipe-refresh waiter.
        startListeningOnUnit(downloadUnitBalances.getTag(), WAITER_TYPE_SWIPE_REFRESH);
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
    protected void addTargetingObjects(Set<String> targetingObjects) {
        super.addTargetingObjects(targetingObjects);
        // Adds the balance table's name to the targets the base class collects.
        targetingObjects.add(HRBalanceTMW.getTableNameSTATIC());
    }

    @Override
    public void update(IObservableTarget target, List<String> tags) {
        super.update(target, tags);
        // After the base handling, only the offset list is reloaded, whichever tab is showing.
        balanceOffsetListFragment.loadList();
    }
}
