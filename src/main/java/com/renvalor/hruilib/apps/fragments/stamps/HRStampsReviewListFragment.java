package com.renvalor.hruilib.apps.fragments.stamps;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrobjects.HRModuleConfigStamps;
import com.renvalor.hrobjects.HRStampComparatorMixedSingleEmp;
import com.renvalor.hrobjects.asynctasks.apps.HR_StampsLoadTask_SE;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.adapters.StampsReviewListAdapter;
import com.renvalor.hruilib.hrbase.fragments.HRModuleFragment;
import com.renvalor.hruilib.hrbase.views.HRSupportedEmptyRecyclerView;
import com.renvalor.zcontrolslib.decorations.HeaderItemDecoration;
import com.renvalor.zcontrolslib.layouts.TabLayoutHelper;

import java.util.List;

/**
 * Fragment which contains {@link StampsReviewListAdapter}. In this fragment up to two tabs are created:
 * one to show production stampings and one to show only attendance stampings, depending on the
 * {@link HRModuleConfigStamps}. If only one tab is available the switcher is hidden. In
 * {@link StampsReviewListAdapter} {@link IHRStamp} is shown without any editing Activity.
 */
public class HRStampsReviewListFragment extends HRModuleFragment
        implements HR_StampsLoadTask_SE.OnStampsLoadListener {

    /* Default mode = 0 */
    private static final int UNKNOWN_MODE = 0;
    /* GTL Production = 1 */
    private static final int GTL_PRODUCTION_STAMPS_MODE = 1;
    /* GTL Attendance = 2 */
    private static final int GTL_ATTENDANCE_STAMPS_MODE = 2;
    /* ERM Attendance = 3 */
    private static final int ERM_ATTENDANCE_STAMPS_MODE = 3;
    /* State key of production tab selection */
    private static final String CLICK_PRODUCTION_TAG = "clickProduction";
    /* State key of attendance tab selection */
    private static final String CLICK_ATTENDANCE_TAG = "clickAttendance";
    /* State key of production visible */
    private static final String PRODUCTION_VISIBLE_TAG = "productionVisible";
    /* State key of attendance visible */
    private static final String ATTENDANCE_VISIBLE_TAG = "attendanceVisible";
    /* State key of start date */
    private static final String START_DATE_TAG = "startDate";
    /* State key of end date */
    private static final String END_DATE_TAG = "endDate";
    /* Key of stampings */
    private static final String STAMPS_TAG = "stamps";
    /* Tag of production category tab */
    private static final String PRODUCTION_CATEGORY_TAB_TAG = "ProductionCategoryTab";
    /* Tag of attendance category tab */
    private static final String ATTENDANCE_CATEGORY_TAB_TAG = "AttendanceCategoryTab";
    /* Selector of categories */
    private TabLayoutHelper categoryTabSelector;
    /* Listener for category tab */
    private TabLayout.OnTabSelectedListener onCategorySelectorListener;
    /* Listener of stamp's button to manage actions */
    protected StampsReviewListAdapter.OnStampListener onStampListener;
    /* The adapter lets show list of stamps */
    protected StampsReviewListAdapter stampsReviewListAdapter;
    /* Recycler view to show stamps */
    private HRSupportedEmptyRecyclerView recyclerView;
    /* Flag to allow production tab is selected */
    private boolean clickProductionTab;
    /* Flag to allow attendance tab is selected */
    private boolean clickAttendanceTab;
    /* Flag to allow production is visible */
    private boolean productionVisible;
    /* Flag to allow attendance is visible */
    private boolean attendanceVisible;
    /* Start date to fetch stampings from */
    protected IHRDate startDate;
    /* End date to fetch stampings to */
    protected IHRDate endDate;

    /**
     * Getter of {@link HRModuleConfigStamps}
     * @return {@link HRModuleConfigStamps}
     */
    protected HRModuleConfigStamps getModuleConfig() {
        // The module config is assumed to be an HRModuleConfigStamps. Any other type fails here
        // with a ClassCastException.
        return (HRModuleConfigStamps) moduleConfig;
    }

    /**
     * Get active mode of this module which depends on active tabs.
     * @return Active mode of this module
     */
    private int getActiveMode() {
        // Production visibility decides the branch. When it is false the mode is always ERM,
        // whatever the attendance flags hold. When it is true, the click flags pick the tab, and
        // production wins if both are set.
        if (productionVisible) {
            if (clickProductionTab) {
                return GTL_PRODUCTION_STAMPS_MODE;
            } else if (clickAttendanceTab) {
                return GTL_ATTENDANCE_STAMPS_MODE;
            }
        } else {
            return ERM_ATTENDANCE_STAMPS_MODE;
        }
        // This is reached only when production is visible and neither click flag is set.
        // canOpenFragment treats that as a configuration with no stamp type enabled.
        return UNKNOWN_MODE;
    }

    /**
     * Create a new stamps review list fragment instance
     * @param serialization serialized {@link HRModuleConfigStamps}
     * @return {@link HRStampsReviewListFragment}
     */
    public static HRStampsReviewListFragment newInstance(String serialization) {
        HRStampsReviewListFragment fragment = new HRStampsReviewListFragment();
        fragment.setArguments(HRStampsReviewListFragment.newBundleFragmentArguments(serialization));
        return fragment;
    }

    /**
     * Create the bundle arguments object wrapping the passed <code>serialization</code>
     * @param serialization serialized {@link HRModuleConfigStamps}
     * @return {@link Bundle} arguments
     */
    protected static Bundle newBundleFragmentArguments(String serialization) {
        return HRModuleFragment.newModuleFragmentArguments(serialization);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is taken only from a host that implements it. Otherwise it stays null, the
        // adapter gets a null listener, and raiseOnClearSelectedStamp does nothing.
        if (context instanceof StampsReviewListAdapter.OnStampListener) {
            onStampListener = (StampsReviewListAdapter.OnStampListener) context;
        }
    }

    private boolean canOpenFragment(errorInfo outErrInfo) {
        if (getActiveMode() == UNKNOWN_MODE) {
            outErrInfo.addError(new errorItem().setNativeErrorMessageId(R.string.gtl_error_no_stamps_type_enabled));
        }

        return outErrInfo.isAllOk();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The saved flags and dates replace the config values, so a recreated fragment keeps the
        // selected tab and range instead of resetting to the config's review range.
        if (savedInstanceState != null) {
            clickProductionTab = savedInstanceState.getBoolean(CLICK_PRODUCTION_TAG);
            clickAttendanceTab = savedInstanceState.getBoolean(CLICK_ATTENDANCE_TAG);
            productionVisible = savedInstanceState.getBoolean(PRODUCTION_VISIBLE_TAG);
            attendanceVisible = savedInstanceState.getBoolean(ATTENDANCE_VISIBLE_TAG);
            startDate = savedInstanceState.getParcelable(START_DATE_TAG);
            endDate = savedInstanceState.getParcelable(END_DATE_TAG);
        } else {
            // On a fresh start, tab visibility comes from the stamp types the config enables: any
            // production type shows the production tab, and enter or exit shows the attendance
            // tab.
            productionVisible = getModuleConfig().hasProductionStart() ||
                    getModuleConfig().hasProductionEnd() ||
                    getModuleConfig().hasProductionGenericEnd();

            attendanceVisible = getModuleConfig().hasAttendanceEnter() ||
                    getModuleConfig().hasAttendanceExit();

            // Both click flags start equal to visibility, so production is preselected when it is
            // visible and attendance otherwise. fetchProductionStampings and the attendance
            // fetchers later keep exactly one flag true.
            clickProductionTab = productionVisible;
            clickAttendanceTab = attendanceVisible;

            IHRDateRange reviewViewRange = getModuleConfig().getReviewViewRange();
            startDate = reviewViewRange.getStartDate();
            endDate = reviewViewRange.getEndDate();
        }

        errorInfo outErrInfo = new errorInfo();
        // When the mode is unknown, the first error is shown as a toast and the host activity is
        // finished. A missing activity only skips the finish, not the toast.
        if (!canOpenFragment(outErrInfo)) {
            Toast.makeText(getContext(), outErrInfo.getFirstErrorItem().toUIString(getContext()), Toast.LENGTH_LONG).show();
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hr_stamps_review_list, container, false);

        onCategorySelectorListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onCategoryTabSelected(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Nothing to do here
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Nothing to do here
            }
        };

        categoryTabSelector = new TabLayoutHelper(rootView.findViewById(R.id.stamp_switcher));

        // The adapter is configured before the recycler view receives it, so the stamp listener
        // and the hidden person info apply from the first bind.
        stampsReviewListAdapter = new StampsReviewListAdapter();
        configStampReviewAdapter();

        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        /* Add header item decorations */
        recyclerView.addItemDecoration(new HeaderItemDecoration(stampsReviewListAdapter));
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(stampsReviewListAdapter);

        /* Configure the switcher tab */
        configureTab();
        // The tabs must exist before a tab can be selected by its tag.
        highlightSelectedTab();

        return rootView;
    }

    /**
     * Change different adapter when switcher tab change
     */
    protected void switchAdapter() {
        /* Change different adapter when switcher tab change */
        configStampReviewAdapter();

        // Setting the adapter again makes the recycler view rebind with the new listener settings
        // before the tab is highlighted and new data is fetched.
        recyclerView.setAdapter(stampsReviewListAdapter);
        highlightSelectedTab();

        /* Load the stamps related to current selected tab */
        fetchStampings();

        /* Clear selected stamping */
        raiseOnClearSelectedStamp();
    }

    @Override
    public void onStart() {
        super.onStart();
        /* Add fragment as a listener for TAB selections */
        categoryTabSelector.addOnTabSelectedListener(onCategorySelectorListener);
        fetchStampings();
    }

    @Override
    public void onStop() {
        // This mirrors onStart, so tab changes while the fragment is stopped trigger no loads.
        categoryTabSelector.removeOnTabSelectedListener(onCategorySelectorListener);
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(CLICK_PRODUCTION_TAG, clickProductionTab);
        outState.putBoolean(CLICK_ATTENDANCE_TAG, clickAttendanceTab);
        outState.putBoolean(PRODUCTION_VISIBLE_TAG, productionVisible);
        outState.putBoolean(ATTENDANCE_VISIBLE_TAG, attendanceVisible);
        outState.putParcelable(START_DATE_TAG, startDate);
        outState.putParcelable(END_DATE_TAG, endDate);
    }

    protected void configStampReviewAdapter() {
        /* Configure listener of stamp */
        stampsReviewListAdapter.setOnStampListener(onStampListener);
        /* Configure show or not person information */
        stampsReviewListAdapter.setShowPersonInfo(false);
        /* Configure listener of person information */
        stampsReviewListAdapter.setOnPersonInfoListener(null);
    }

    /**
     * Configure the switcher tab
     */
    private void configureTab() {

        // Existing tabs are removed first so that calling this again does not add duplicate tabs.
        categoryTabSelector.removeAllTabs();

        if (productionVisible) {
            categoryTabSelector.addNewTab(R.string.production_stampings, PRODUCTION_CATEGORY_TAB_TAG);
        }

        if (attendanceVisible) {
            categoryTabSelector.addNewTab(R.string.attendance_only_stamp, ATTENDANCE_CATEGORY_TAB_TAG);
        }

        // With zero or one tab the switcher is hidden. In that case the selection only drives
        // which load runs.
        if (categoryTabSelector.getTabCount() < 2) {
            // Hide the switcher if the user have only one switcher
            categoryTabSelector.setVisibility(View.GONE);
        }
    }

    /**
     * Highlight the selected tab
     */
    private void highlightSelectedTab() {
        if (clickProductionTab) {
            categoryTabSelector.selectTabByTag(PRODUCTION_CATEGORY_TAB_TAG);
        } else if (clickAttendanceTab) {
            categoryTabSelector.selectTabByTag(ATTENDANCE_CATEGORY_TAB_TAG);
        }
    }

    protected void onCategoryTabSelected(TabLayout.Tab tab) {
        // Tabs without a tag are ignored completely. A tag matching neither category skips the
        // fetch but still clears the selection and calls onTabChanged.
        if (tab.getTag() != null) {
            switch (tab.getTag().toString()) {
                case PRODUCTION_CATEGORY_TAB_TAG:
                    fetchProductionStampings();
                    break;

                case ATTENDANCE_CATEGORY_TAB_TAG:
                    fetchAttendanceStampings();
                    break;
            }
            // The selection is cleared after the new load starts, because the selected stamp
            // belongs to the previous tab's list.
            raiseOnClearSelectedStamp();
            onTabChanged();
        }
    }

    /**
     * Raise an {@link StampsReviewListAdapter.OnStampListener#onClearSelectedStamp()} event
     */
    private void raiseOnClearSelectedStamp() {
        if (onStampListener != null)
            onStampListener.onClearSelectedStamp();
    }

    /**
     * Fetch the Stampings based on the selected category
     */
    private void fetchStampings() {
        switch (getActiveMode()) {
            case GTL_PRODUCTION_STAMPS_MODE:
                fetchProductionStampings();
                break;

            case GTL_ATTENDANCE_STAMPS_MODE:
                fetchAttendanceStampings();
                break;

            case ERM_ATTENDANCE_STAMPS_MODE:
                fetchERMAttendanceStampings();
                break;
        }
    }

    /**
     * Execute task to fetch production stamps
     */
    private void fetchProductionStampings() {
        // The flags are set before the task starts because setStamps reads getActiveMode to choose
        // the empty-list message for this tab.
        clickProductionTab = true;
        clickAttendanceTab = false;
        executeTask(getGTLStampingLoadTask(IHRStamp.StampType.Production));
    }

    /**
     * Execute task to fetch attendance stamps
     */
    protected void fetchAttendanceStampings() {
        clickProductionTab = false;
        clickAttendanceTab = true;
        executeTask(getGTLStampingLoadTask(IHRStamp.StampType.Attendance));
    }

    /**
     * Execute task to fetch ERM attendance stamps
     */
    protected void fetchERMAttendanceStampings() {
        // The attendance flag is set for consistency with the attendance tab. getActiveMode still
        // reports ERM, because this path is used only when production is not visible.
        clickProductionTab = false;
        clickAttendanceTab = true;
        executeTask(getERMStampingLoadTask());
    }

    /**
     * Get date range to fetch stamps
     * @return {@link IHRDateRange}
     */
    protected IHRDateRange getDateRange() {
        // A new range object is built from the current dates on every load, so changes to
        // startDate or endDate apply to the next fetch.
        return new HRDateRange(startDate, endDate);
    }

    /**
     * Return the {@link HR_StampsLoadTask_SE} related to the selected category.
     * <p>In case there is no category selected, this function will return <code>null</code></p>
     * @param type Selected category
     * @return {@link HR_StampsLoadTask_SE}
     */
    protected HR_StampsLoadTask_SE getGTLStampingLoadTask(IHRStamp.StampType type) {
        HR_StampsLoadTask_SE stampsLoadTask = null;

        if (getModuleConfig() == null)
            return null;

        // Any stamp type other than Production or Attendance leaves the task null, and executeTask
        // then clears the list.
        switch (type) {
            case Production:
                stampsLoadTask = getModuleConfig().getProductionStampsSingleEmpLoadTask(getModuleConfig().getSelectedEmpIdent(), getDateRange());
                break;

            case Attendance:
                stampsLoadTask = getModuleConfig().getAttendanceStampsSingleEmpLoadTask(getModuleConfig().getSelectedEmpIdent(), getDateRange());
                break;
        }

        if (stampsLoadTask != null) {
            // Production and attendance loads use the same comparator, so both lists are ordered
            // the same way.
            stampsLoadTask.setSortComparator(new HRStampComparatorMixedSingleEmp(-1, 1));
        }

        return stampsLoadTask;
    }

    /**
     * Return the {@link HR_StampsLoadTask_SE} related to the ERM attendance stamps
     * @return {@link HR_StampsLoadTask_SE}
     */
    protected HR_StampsLoadTask_SE getERMStampingLoadTask() {
        HR_StampsLoadTask_SE stampsLoadTask = null;

        if (getModuleConfig() == null)
            return null;

        // ERM mode reuses the attendance single-employee task. It ignores the tab type and only
        // adds the null-config guard.
        stampsLoadTask = getModuleConfig().getAttendanceStampsSingleEmpLoadTask(getModuleConfig().getSelectedEmpIdent(), getDateRange());
        if (stampsLoadTask != null) {
            stampsLoadTask.setSortComparator(new HRStampComparatorMixedSingleEmp(-1, 1));
        }

        return stampsLoadTask;
    }

    /**
     * Execute {@link HR_StampsLoadTask_SE}
     * @param stampsLoadTask {@link HR_StampsLoadTask_SE}
     */
    private void executeTask(HR_StampsLoadTask_SE stampsLoadTask) {
        // A missing task, either because there is no module config or no task for the type, clears
        // the list through setStamps. The empty view then shows the message for the current mode.
        if (stampsLoadTask == null) {
            setStamps(null);
        } else {
            // The task is registered before execute, so the base fragment tracks it from the
            // moment it can run.
            registerAsyncTask(stampsLoadTask);
            stampsLoadTask.setShowWait(getContext(), R.string.loading_stampings_list);
            // The listener is set before execute so that the result cannot arrive without a
            // receiver.
            stampsLoadTask.setOnStampsLoadListener(this);
            stampsLoadTask.execute();
        }
    }

    @Override
    public void onStampsLoaded(List<IHRStamp> stamps, errorInfo outErrInfo) {
        // Set stamps to adapter
        setStamps(stamps);
    }

    /**
     * Set stamps to adapter
     * @param stamps List of {@link IHRStamp}
     */
    private void setStamps(List<IHRStamp> stamps) {
        // Set the empty list message
        switch (getActiveMode()) {
            case GTL_PRODUCTION_STAMPS_MODE:
                recyclerView.setEmptyViewMessage(getString(R.string.no_production_stampings_at_device));
                break;

            case GTL_ATTENDANCE_STAMPS_MODE:
            case ERM_ATTENDANCE_STAMPS_MODE:
                recyclerView.setEmptyViewMessage(getString(R.string.no_attendance_stampings_at_device));
                break;

            default:
                recyclerView.setEmptyViewMessage(getString(R.string.no_data));
                break;
        }
        // A null list from executeTask is passed to the adapter as is.
        stampsReviewListAdapter.setData(stamps);
    }

    @Override
    public String getActivityTitleOverride(Context context) {
        return context.getString(R.string.my_real_time_stampings_title);
    }

    /**
     * Listener to call when a new category is selected.
     * <p>
     * May be overridden for an implementer to perform some custom action on tab change.
     * </p>
     */
    protected void onTabChanged() {
        // Empty implementation
    }

    /**
     * Refresh values of this fragment.
     * <p>
     * Called to force a refresh of all the information displayed by this Fragment.
     * </p>
     */
    public void refreshValues() {
        // This reloads for the current mode without clearing the selected stamp or changing tabs.
        fetchStampings();
    }

    /**
     * Return whether or not the production tab is the currently selected one.
     * @return {@link Boolean}
     */
    boolean isInProductionTab() {
        return getActiveMode() == GTL_PRODUCTION_STAMPS_MODE;
    }

    /**
     * Returns whether or not the attendance tab is the currently selected one.
     * @return {@link Boolean}
     */
    boolean isInAttendanceTab() {
        // The ERM mode counts as the attendance tab, even though no attendance tab may be shown.
        return getActiveMode() == GTL_ATTENDANCE_STAMPS_MODE ||
                getActiveMode() == ERM_ATTENDANCE_STAMPS_MODE;
    }

    /**
     * Shows an alert with the passed title and message
     * @param title Title of the alert
     * @param message Message to Alert
     */
    protected void showAlert(String title, String message) {
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
        alert.setTitle(title);
        alert.setMessage(message);
        alert.show();
    }
}
