/*
 * Shows HR1 work days either as an agenda list (mode 0) or as one day with timecard and
 * expense-report tabs (mode 1), and opens editors for that day's items. onCreate reads the date,
 * startup tab and mode from the intent. loadDayBoArray then lists the logged user's day objects in
 * the background, and its completion calls manageToolbar, which rebuilds the tabs and selects one.
 * That selection reaches selectTab, which builds a new fragment and displays it. currentDate,
 * currentTab, mode and daysBoArray are shared by every callback, and nothing is displayed until
 * daysBoArray has been loaded. Download notifications and editor results both lead back to
 * loadDayBoArray.
 */
package com.renvalor.hruilib.HR1.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.observablemanager.IObservableTarget;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.hrinterfaces.HR1.IHREmployeeCommonReasonHR1;
import com.renvalor.hrinterfaces.HR1.IHREmployeeExpenseTypeHR1;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1DayBO;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1ExpenseReportItemBO;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1UserDayItemBO;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.HR1.HRModuleConfigHR1;
import com.renvalor.hrobjects.HR1.workobjects.HR1Lister;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.units.HR1.HRduHR1GetDataTimecard;
import com.renvalor.hrobjects.downloadws.units.HR1.HRduHR1StartupUserConfig;
import com.renvalor.hruilib.HR1.adapters.HR1NewItemListAdapter;
import com.renvalor.hruilib.HR1.dialogs.HR1NewItemChoiceBottomDialogFragment;
import com.renvalor.hruilib.HR1.fragments.HR1AgendaFragment;
import com.renvalor.hruilib.HR1.fragments.HR1DayDetailsTabFragment;
import com.renvalor.hruilib.HR1.fragments.HR1ExpensesReportFragment;
import com.renvalor.hruilib.HR1.fragments.HR1TimecardFragment;
import com.renvalor.hruilib.HR1.helpers.HR1EditorActionHelper;
import com.renvalor.hruilib.HR1.views.ScrollingDaysView;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.activities.HRLoggedAppActivity;

import java.util.List;
import java.util.Set;

/**
 * Fragments report clicks through the listener this class implements, and each callback overwrites
 * currentDate before acting, so that getCurrentDayBo and the editors use the clicked day.
 */
public class HR1DayDetailsActivity extends HRLoggedAppActivity implements HR1DayDetailsTabFragment.OnItemSelectedListener {

    /**
     * Key used for the date in the launch intent, in the memory bundle and in the result intent.
     */
    public static final String DAY_DATE_TAG = "dateTag";

    /**
     * Intent extras written by the static getIntent and read once in onCreate.
     */
    private static final String STARTUP_MODE_TAG = "day_startup_mode";
    private static final String STARTUP_TAB_TAG = "day_startup_tab";

    /**
     * Key for the date range passed into the background job's bundle.
     */
    private static final String DATE_RANGE_TAG = "dateRangeTag";
    private static final String NEW_ITEM_DIALOG_TAG = "newItemDialog";
    /**
     * Day being shown or edited; set to today when the intent has no date.
     */
    private IHRDate currentDate;
    /**
     * Tag of the tab to select after a rebuild; null, or a tab disabled for the day, falls back to
     * the first tab.
     */
    private String currentTab;

    /**
     * Fragment currently displayed; replaced by a new instance on every selectTab, and null before
     * the first selection or retrieval.
     */
    private HR1DayDetailsTabFragment dayDetailsTabFragment;

    /**
     * Null until the first background job finishes; while it is null, getCurrentDayBo returns null
     * and selectTab does nothing.
     */
    private List<IHR1DayBO> daysBoArray;

    // 0 = agenda list, 1 = single day details with tabs
    private int mode;
    /**
     * Both views come from inflateMasterToolbarChildren, and both are hidden in agenda mode.
     */
    private ScrollingDaysView scrollingDaysView;
    private TabLayout dayDetailsTabLayout;
    /**
     * Recreated on every manageToolbar call in mode 1, so they only refer to tabs of the current
     * rebuild when their day enables them.
     */
    private TabLayout.Tab timecardTab;
    private TabLayout.Tab expenseReportTab;

    private HR1EditorActionHelper actionHelper;

    @Override
    protected boolean needMasterNestedScrollingBehavior() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionHelper = new HR1EditorActionHelper(this);
        currentDate = (IHRDate) getIntent().getParcelableExtra(DAY_DATE_TAG);
        currentTab = getIntent().getStringExtra(STARTUP_TAB_TAG);
        if (currentDate == null) {
            currentDate = HRDate.today();
        }
        // Defaults to 0 (agenda); the static getIntent only stores 1 for the timecard and
        // expense-report tags.
        mode = getIntent().getIntExtra(STARTUP_MODE_TAG, 0);
        updateTitle();
    }

    @Override
    protected void onCreateFragments() {
        super.onCreateFragments();
        // On a fresh start, no fragment is shown here; the first fragment appears once the list
        // loads and manageToolbar selects a tab.
        loadDayBoArray();
    }

    @Override
    protected void onRetrieveFragments() {
        super.onRetrieveFragments();
        // Looks up a surviving fragment by the tab tags given to displayMasterFragment;
        // "agendaType" is not looked for, so an agenda fragment takes the reload branch.
        dayDetailsTabFragment = (HR1DayDetailsTabFragment) getSupportFragmentManager().findFragmentByTag("timecardType");
        if (dayDetailsTabFragment == null) {
            dayDetailsTabFragment = (HR1DayDetailsTabFragment) getSupportFragmentManager().findFragmentByTag("expensesReportType");
        }

        if (dayDetailsTabFragment == null) {
            loadDayBoArray();
        } else {
            dayDetailsTabFragment.setDaysBoArray(daysBoArray);
            dayDetailsTabFragment.setCurrentDate(currentDate);
        }
    }

    /**
     * manageToolbar works in mode 1 only when currentDate is in the loaded list; otherwise it
     * returns and leaves the toolbar untouched. Tabs are added with setSelected false, so only the
     * explicit selection below reaches the listener. The listener treats reselection like
     * selection, so the fragment is rebuilt even if the same tab stays selected.
     */
    private void manageToolbar() {
        if (mode == 1) {
            IHR1DayBO currentDayBo = getCurrentDayBo();
            if (currentDayBo == null) return;

            dayDetailsTabLayout.setVisibility(View.VISIBLE);
            scrollingDaysView.setVisibility(View.VISIBLE);

            dayDetailsTabLayout.removeAllTabs();
            if (currentDayBo.isTimeCardEnabled()) {
                timecardTab = dayDetailsTabLayout.newTab();
                timecardTab.setText(R.string.publish_attendance_header_description);
                timecardTab.setTag("timecardType");
                dayDetailsTabLayout.addTab(timecardTab, false);
            }

            if (currentDayBo.isExpenseReportEnabled()) {
                expenseReportTab = dayDetailsTabLayout.newTab();
                expenseReportTab.setText(R.string.expenses_report_user);
                expenseReportTab.setTag("expensesReportType");
                dayDetailsTabLayout.addTab(expenseReportTab, false);
            }

            // currentTab decides which tab to select after the tabs are rebuilt. If the tab it
            // names is disabled for this day, that tab object may be null or left over from an
            // earlier day, so such a tag falls back to tab 0 like an unknown or null tag.
            if ("timecardType".equals(currentTab) && currentDayBo.isTimeCardEnabled()) {
                dayDetailsTabLayout.selectTab(timecardTab);
            } else if ("expensesReportType".equals(currentTab) && currentDayBo.isExpenseReportEnabled()) {
                dayDetailsTabLayout.selectTab(expenseReportTab);
            } else {
                dayDetailsTabLayout.selectTab(dayDetailsTabLayout.getTabAt(0));
            }
        } else {
            // Agenda mode skips the tab listener and shows the agenda fragment directly.
            dayDetailsTabLayout.setVisibility(View.GONE);
            scrollingDaysView.setVisibility(View.GONE);
            selectTab("agendaType");
        }
    }

    /**
     * switchMode toggles between the two modes. When entering day details, the day strip is
     * scrolled to currentDate first, so the strip and the tabs agree on the day.
     */
    private void switchMode() {
        if (mode == 0) {
            scrollingDaysView.goToDate(currentDate);
            mode = 1;
        } else {
            mode = 0;
        }
        updateTitle();
        manageToolbar();
    }

    private void updateTitle() {
        if (mode == 0) {
            setTitle(R.string.calendar_list_view);
        } else {
            setTitle(R.string.day_details);
        }
    }

    /**
     * Linear search that matches each day's date with equals; returns null when the list is not
     * loaded or the date lies outside the downloaded range.
     */
    private IHR1DayBO getCurrentDayBo() {
        if (daysBoArray == null) {
            return null;
        }
        for (IHR1DayBO dayBO: daysBoArray) {
            if (dayBO.getDate().equals(currentDate)) {
                return dayBO;
            }
        }
        return null;
    }

    /**
     * Each call starts a new job over HRModuleConfigHR1.getDownloadRange for the logged user.
     * Calls come from onCreateFragments, onRetrieveFragments, update and reloadDayBo, and
     * whichever job finishes sets daysBoArray and rebuilds the toolbar.
     */
    private void loadDayBoArray() {
        errorInfo info = new errorInfo();
        Bundle bundle = new Bundle();
        bundle.putParcelable(DATE_RANGE_TAG, HRModuleConfigHR1.getDownloadRange());
        createAsyncJobManager(bundle, new SimpleAsyncJob<List<IHR1DayBO>>() {
            @Override
            public List<IHR1DayBO> onExecuteInBackground(Bundle bundle, errorInfo info) {
                IHRDateRange dateRange = (IHRDateRange) bundle.getParcelable(DATE_RANGE_TAG);
                return HR1Lister.doListHR1DayBO(HRAppBasket.get().getLoggedUser().getUserId(), dateRange, info);
            }

            @Override
            public void onJobExecuted(List<IHR1DayBO> result) {
                daysBoArray = result;
                scrollingDaysView.setDayBOS(result);

                // setDayBOS replaces the strip's days, so in day mode the strip is moved back to
                // currentDate.
                if (mode == 1) {
                    scrollingDaysView.goToDate(currentDate);
                }
                manageToolbar();
            }
        }, info).execute();
    }

    /**
     * Unknown tags fall through to the agenda fragment, but type must not be null, because a Java
     * switch on a null String throws NullPointerException.
     */
    private HR1DayDetailsTabFragment makeFragment(String type) {
        switch (type) {
            case "timecardType":
                return HR1TimecardFragment.newInstance();
            case "expensesReportType":
                return HR1ExpensesReportFragment.newInstance();
            case "agendaType":
            default:
                return HR1AgendaFragment.newInstance();
        }
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle bundle) {
        super.onSaveMemoryData(bundle);
        // Only currentDate is kept here; mode and currentTab are read again from the intent in
        // onCreate.
        bundle.put(DAY_DATE_TAG, currentDate);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle bundle) {
        super.onRestoreMemoryData(bundle);
        currentDate = (IHRDate) bundle.get(DAY_DATE_TAG);
    }

    @Override
    protected void inflateMasterToolbarChildren(LayoutInflater inflater, ViewGroup container) {
        super.inflateMasterToolbarChildren(inflater, container);

        // The tab bar and day strip are inflated into the master toolbar container, so the fields
        // they set exist before any data arrives.
        inflater.inflate(R.layout.hr1_layout_day_details_tabs, container);

        dayDetailsTabLayout = container.findViewById(R.id.day_details_tab);
        dayDetailsTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectTab((String) tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                selectTab((String) tab.getTag());
            }
        });

        scrollingDaysView = container.findViewById(R.id.scrolling_days_view);
        scrollingDaysView.setOnDaySelectedListener(new ScrollingDaysView.OnDaySelectedListener() {
            @Override
            public void onDaySelected(IHRDate hrDate) {
                // Picking a day in the strip records it as the activity result and rebuilds the
                // tabs, because each day can enable a different set of tabs. currentTab is kept
                // when the new day still enables that tab.
                currentDate = hrDate;
                setResult(currentDate);
                manageToolbar();
            }
        });
    }

    @Override
    public boolean onCreateActivityOptionsMenu(Menu menu) {
        super.onCreateActivityOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_hr1_agenda, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.switch_mode) {
            // Takes the day the fragment is showing before toggling, so the new mode opens on that
            // day rather than on an older currentDate.
            if (dayDetailsTabFragment != null && dayDetailsTabFragment.getCurrentDayBo() != null) {
                currentDate = dayDetailsTabFragment.getCurrentDayBo().getDate();
            }
            switchMode();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected boolean onRefreshDataRequested() {
        super.onRefreshDataRequested();
        // In agenda mode the fragment's day becomes currentDate, and the download ignores the
        // cache; its completion reaches update and reloads the list.
        if (mode == 0 && dayDetailsTabFragment != null && dayDetailsTabFragment.getCurrentDayBo() != null) {
            currentDate = dayDetailsTabFragment.getCurrentDayBo().getDate();
        }
        downloadData(true);
        return true;
    }

    @Override
    protected void onAllowedToDataDownload() {
        super.onAllowedToDataDownload();
        // The automatic download may be served from cache, unlike a refresh.
        downloadData(false);
    }

    /**
     * Queues the timecard data unit at UI priority and ties the swipe-refresh indicator to its
     * tag.
     */
    private void downloadData(boolean ignoreCache) {
        HRduHR1GetDataTimecard download = new HRduHR1GetDataTimecard(HRModuleConfigHR1.getDownloadRange());
        download.setIgnoreCache(ignoreCache);
        DownloadManager.get().addDownloadUnitUIPriority(this, download);
        startListeningOnUnit(download.getTag(), WAITER_TYPE_SWIPE_REFRESH);
    }

    @Override
    protected void addTargetingObjects(Set<String> targets) {
        super.addTargetingObjects(targets);
        targets.add(HRduHR1GetDataTimecard.class.getName());
        targets.add(HRduHR1StartupUserConfig.class.getName());
    }

    @Override
    public void update(IObservableTarget target, List<String> params) {
        super.update(target, params);
        // Reloads only for the two unit classes registered in addTargetingObjects; other
        // notifications are ignored here.
        if (params.contains(HRduHR1GetDataTimecard.class.getName()) ||
            params.contains(HRduHR1StartupUserConfig.class.getName())) {
            loadDayBoArray();
        }
    }

    /**
     * selectTab ignores calls made before the list loads; the first completed job calls
     * manageToolbar, which selects again. A new fragment is always created, and
     * invalidateMainAction then asks the overrides below again about the new fragment.
     */
    private void selectTab(String type) {
        if (daysBoArray != null) {
            currentTab = type;
            dayDetailsTabFragment = makeFragment(type);
            dayDetailsTabFragment.setDaysBoArray(daysBoArray);
            dayDetailsTabFragment.setCurrentDate(currentDate);
            displayMasterFragment(dayDetailsTabFragment, type);
            invalidateMainAction();
        }
    }

    @Override
    protected boolean shouldMasterShowMainAction() {
        // The main action is hidden in the agenda and while no fragment exists.
        return dayDetailsTabFragment != null && !dayDetailsTabFragment.getType().equals("agendaType");
    }

    @Override
    protected boolean getMasterMainActionEnabled() {
        return dayDetailsTabFragment != null && dayDetailsTabFragment.canAddItem();
    }

    @Override
    protected Drawable getMasterMainActionIcon(Context context) {
        // The timecard tab uses an edit icon, because its action opens the wizard; other tabs use
        // a plus icon.
        return ContextCompat.getDrawable(context, dayDetailsTabFragment != null && dayDetailsTabFragment.getType().equals("timecardType")? R.drawable.icon_f0ba__z_edit : R.drawable.icon_plus);
    }

    @Override
    protected String getMasterMainActionDescription(Context context) {
        return context.getString(R.string.new_item);
    }

    @Override
    protected void onMasterMainActionSelected(boolean buttonPressed) {
        // Only reachable while the action is shown, which means dayDetailsTabFragment is non-null
        // and not the agenda.
        showBottomChoiceMenu();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper handles the result; success reloads around the date the editor returns, while
        // cancel reloads the current date.
        actionHelper.onActivityResult(requestCode, resultCode, data, new HR1EditorActionHelper.EditorActionHelperCallback() {
            @Override
            public void onSuccess(IHRDate date) {
                reloadDayBo(date);
            }

            @Override
            public void onCancel() {
                reloadDayBo(currentDate);
            }
        });
    }

    /**
     * Needs dayDetailsTabFragment to be non-null, since getType is called on it. For a timecard,
     * the wizard opens directly. Otherwise a bottom sheet filtered by the fragment's type lists
     * reasons or expense types, and the chosen ident is passed to the matching editor for the
     * fragment's current day.
     */
    private void showBottomChoiceMenu() {

        if (dayDetailsTabFragment.getType().equals("timecardType")) {
            actionHelper.launchWizardActivity(dayDetailsTabFragment.getCurrentDayBo());
        } else {
            HR1NewItemChoiceBottomDialogFragment dialog = new HR1NewItemChoiceBottomDialogFragment();
            dialog.setOnItemClickedListener(new HR1NewItemListAdapter.OnChoiceClickListener() {
                @Override
                public void onReasonClicked(IHREmployeeCommonReasonHR1 reasonBO) {
                    actionHelper.launchNewUserDayItem(dayDetailsTabFragment.getCurrentDayBo(), reasonBO.getIdent().toString());
                }

                @Override
                public void onExpenseClicked(IHREmployeeExpenseTypeHR1 expenseBO) {
                    actionHelper.launchNewExpenseReportItem(dayDetailsTabFragment.getCurrentDayBo(), expenseBO.getIdent().toString());
                }
            });

            dialog.setDayBO(dayDetailsTabFragment.getCurrentDayBo());
            dialog.setFilter(dayDetailsTabFragment.getType());
            dialog.show(getSupportFragmentManager(), NEW_ITEM_DIALOG_TAG);
        }
    }

    private void reloadDayBo(IHRDate date) {
        // The date becomes current before loading, so the completed job's manageToolbar and strip
        // positioning use it.
        currentDate = date;
        // loadDayBoArray only starts an async job, so getCurrentDayBo still searches the old list
        // here; the date sent back is therefore the requested date itself.
        loadDayBoArray();
        setResult(date);
    }

    /**
     * Every call replaces the previous result, so the caller receives the last day picked or
     * reloaded, with RESULT_OK.
     */
    private void setResult(IHRDate date) {
        Intent data = new Intent();
        data.putExtra(DAY_DATE_TAG, date);
        setResult(RESULT_OK, data);
    }

    @Override
    protected void onSendTaskEndDequeue() {
        super.onSendTaskEndDequeue();
        // Reloads the list for the current date when this base hook fires.
        reloadDayBo(currentDate);
    }

    /**
     * tag must be non-null, since equals is called on it. For example, "timecardType" sets mode 1
     * and that tab is selected once the list loads, while "agendaType" sets no mode extra, so
     * onCreate reads 0 and shows the agenda.
     */
    public static Intent getIntent(Context context, IHRDate date, String tag) {
        Intent intent = new Intent(context, HR1DayDetailsActivity.class);
        intent.putExtra(DAY_DATE_TAG, date);
        intent.putExtra(STARTUP_TAB_TAG, tag);
        if (tag.equals("timecardType") ||
            tag.equals("expensesReportType")) {
            intent.putExtra(STARTUP_MODE_TAG, 1);
        }
        return intent;
    }

    @Override
    protected IChoice getCurrentMenuChoice() {
        // Menu choice the base class marks as current for this screen.
        return AppConfiguration.getModel().getChoice("hr1Agenda");
    }

    @Override
    public void onUserDayItemSelected(IHRDate date, IHR1UserDayItemBO dayItemBO) {
        currentDate = date;
        actionHelper.launchWizardActivity(getCurrentDayBo(), dayItemBO);
    }

    @Override
    public void onExpenseReportItemSelected(IHRDate date, IHR1ExpenseReportItemBO expenseReportItemBO) {
        currentDate = date;
        actionHelper.launchEditExpenseReportItem(getCurrentDayBo(), expenseReportItemBO);
    }

    @Override
    public void onNewExpenseReportItemRequested(IHRDate date) {
        currentDate = date;
        showBottomChoiceMenu();
    }

    @Override
    public void onDayClicked(IHRDate date) {
        // Clearing currentTab makes manageToolbar select the first enabled tab; switchMode then
        // toggles, so a click from the agenda opens day details.
        currentDate = date;
        currentTab = null;
        switchMode();
    }

    @Override
    public void onTimecardClicked(IHRDate date) {
        currentDate = date;
        // Presets the tab, so after the mode switch the timecard tab is selected if the day
        // enables it.
        currentTab = "timecardType";
        switchMode();
    }

    @Override
    public void onExpensesReportClicked(IHRDate date) {
        currentDate = date;
        // Same as above for the expense-report tab; a day without expense reports falls back to
        // the first tab.
        currentTab = "expensesReportType";
        switchMode();
    }

    @Override
    public void onNewUserDayItemRequested(IHRDate date) {
        // Opens the same chooser as the main action, for the clicked day.
        currentDate = date;
        showBottomChoiceMenu();
    }

    @Override
    public void onStartWizardClicked(IHRDate date) {
        currentDate = date;
        // Starts the wizard with no item, which is the same call the timecard main action makes.
        actionHelper.launchWizardActivity(getCurrentDayBo());
    }
}
