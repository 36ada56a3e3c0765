/*
 * Shows today's HR1 day on a single dashboard fragment and sends the fragment's clicks to an
 * editor helper, a choice dialog or the totalizer screen. Today's day object is built off the UI
 * thread from the current date, kept in todayBO and pushed into the fragment whenever it loads. It
 * is reloaded when timecard or startup-config download notifications arrive, when send tasks
 * dequeue and after returning from editors or the agenda. Timecard downloads are queued with UI
 * priority, keeping the cache on the first allowed download and bypassing it on pull-to-refresh.
 */
package com.renvalor.hruilib.HR1.activities;

import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.observablemanager.IObservableTarget;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.listutils.ListUtils;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.hrinterfaces.HR1.IHREmployeeCommonReasonHR1;
import com.renvalor.hrinterfaces.HR1.IHREmployeeExpenseTypeHR1;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1DayBO;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1ExpenseReportItemBO;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1UserDayItemBO;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.HR1.HRModuleConfigHR1;
import com.renvalor.hrobjects.HR1.workobjects.HR1Factory;
import com.renvalor.hrobjects.HR1.workobjects.HR1Total;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.units.HR1.HRduHR1GetDataTimecard;
import com.renvalor.hrobjects.downloadws.units.HR1.HRduHR1StartupUserConfig;
import com.renvalor.hruilib.HR1.adapters.HR1NewItemListAdapter;
import com.renvalor.hruilib.HR1.dialogs.HR1NewItemChoiceBottomDialogFragment;
import com.renvalor.hruilib.HR1.fragments.HR1DashboardFragment;
import com.renvalor.hruilib.HR1.helpers.HR1EditorActionHelper;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.activities.DashboardActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class HR1DashboardActivity extends DashboardActivity implements HR1DashboardFragment.OnDashboardItemActionListener
{
    private static final String FRAGMENT_TAG = "listFragment";
    private static final String DAY_DETAILS_TAG = "dayDetails";

    private static final String NEW_ITEM_DIALOG_TAG = "newItemDialogTag";

    /**
     * Only compared in onActivityResult, where an OK result carrying this code triggers a reload
     * of today's day.
     */
    private static final int AGENDA_REQUEST_CODE = 9370;

    /**
     * Created in onCreate; launches the wizard and editors and interprets their results in
     * onActivityResult.
     */
    private HR1EditorActionHelper actionHelper;

    /**
     * Null until the background load finishes, and set back to null when the factory yields
     * nothing; saved to and restored from the memory bundle.
     */
    private IHR1DayBO todayBO;

    /**
     * Assigned in onCreateFragments or onRetrieveFragments, so it can still be null when the first
     * load completes.
     */
    private HR1DashboardFragment fragment;

    //----------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.zpayday_area));
        actionHelper = new HR1EditorActionHelper(this);
        // The fragment may not exist yet, so the result waits in todayBO and is handed over when
        // the fragment is created or retrieved.
        loadTodayBO();
    }

    private void loadTodayBO()
    {
        // Both the result and the null paths refresh the fragment, so a day that no longer loads
        // clears what is shown instead of leaving the old day on screen.
        createAsyncJobManager(new SimpleAsyncJob<IHR1DayBO>() {

            @Override
            public IHR1DayBO onExecuteInBackground(Bundle saveInstance, errorInfo error)
            {
                return HR1Factory.factoryFromDay(HRDate.today(), error);
            }

            @Override
            public void onJobExecuted(IHR1DayBO dayBO)
            {
                todayBO = dayBO;
                refreshFragment();
            }

            @Override
            public void onNullResult()
            {
                todayBO = null;
                refreshFragment();
            }
        }, new errorInfo()).execute();
    }

    //----------------------------------------------------------------------------------------------

    @Override
    protected void onCreateFragments()
    {
        super.onCreateFragments();
        fragment = HR1DashboardFragment.newInstance();
        // May still pass null if the background load has not finished; refreshFragment supplies
        // the day later.
        fragment.setTodayBO(todayBO);
        displayMasterFragment(fragment, FRAGMENT_TAG);
    }

    @Override
    protected void onRetrieveFragments()
    {
        super.onRetrieveFragments();
        // Recovers the fragment kept by the fragment manager after recreation, using the tag it
        // was displayed under.
        fragment = (HR1DashboardFragment)getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        fragment.setTodayBO(todayBO);
    }

    //----------------------------------------------------------------------------------------------

    @Override
    protected void onAllowedToDataDownload()
    {
        super.onAllowedToDataDownload();
        // False keeps any cached timecard data for the automatic download.
        downloadData(false);
    }

    @Override
    protected boolean onRefreshDataRequested()
    {
        // Pull-to-refresh bypasses the cache; returning true reports the request as accepted.
        super.onRefreshDataRequested();
        downloadData(true);
        return true;
    }

    @Override
    protected IChoice getCurrentMenuChoice()
    {
        return AppConfiguration.getModel().getChoice("hr1Dashboard");
    }

    //----------------------------------------------------------------------------------------------

    @Override
    public void update(IObservableTarget observable, List<String> argumentsList)
    {
        super.update(observable, argumentsList);

        // Reloads only when a notified name is one of the two unit class names; a notification
        // naming only other units leaves today's data untouched.
        if (ListUtils.intersected(getTargets(), argumentsList))
        {
            loadTodayBO();
        }
    }

    //----------------------------------------------------------------------------------------------

    private void downloadData(boolean ignoreCache)
    {
        // The flag is set before queuing so the queued unit carries it.
        HRduHR1GetDataTimecard unit = new HRduHR1GetDataTimecard(HRModuleConfigHR1.getDownloadRange());
        unit.setIgnoreCache(ignoreCache);
        DownloadManager.get().addDownloadUnitUIPriority(this,
                unit);
        // Listens on the unit's tag so the swipe-refresh indicator follows this download.
        startListeningOnUnit(unit.getTag(), WAITER_TYPE_SWIPE_REFRESH);
    }

    //----------------------------------------------------------------------------------------------

    @Override
    protected void onSaveMemoryData(MemoryBundle outState)
    {
        super.onSaveMemoryData(outState);
        // Keeps the loaded day across recreation so it need not be rebuilt before the fragment
        // shows it.
        outState.put(DAY_DETAILS_TAG, todayBO);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle savedState)
    {
        super.onRestoreMemoryData(savedState);
        todayBO = (IHR1DayBO)savedState.get(DAY_DETAILS_TAG);
    }

    //----------------------------------------------------------------------------------------------

    @Override
    protected boolean hasSingleFrameBehaviour()
    {
        return true;
    }

    //----------------------------------------------------------------------------------------------

    @Override
    protected boolean needDetailNestedScrollingBehavior()
    {
        return true;
    }

    @Override
    protected boolean needMasterNestedScrollingBehavior()
    {
        return true;
    }

    //----------------------------------------------------------------------------------------------

    @Override
    protected void addTargetingObjects(Set<String> classSet)
    {
        super.addTargetingObjects(classSet);
        // Registers the same names that update matches against, so notifications for these units
        // reach this activity.
        classSet.addAll(getTargets());
    }

    private List<String> getTargets()
    {
        // The list is rebuilt on each call and serves both registration and matching.
        String classNames[] = new String[] {HRduHR1GetDataTimecard.class.getName(),
                                            HRduHR1StartupUserConfig.class.getName()};
        return Arrays.asList(classNames);
    }

    //----------------------------------------------------------------------------------------------

    @Override
    protected void onSendTaskEndDequeue()
    {
        super.onSendTaskEndDequeue();
        // Finished send tasks can change today's saved items, so the day is rebuilt.
        loadTodayBO();
    }

    //----------------------------------------------------------------------------------------------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // The helper handles results of the editors it launched; both success and cancel reload
        // today's day.
        actionHelper.onActivityResult(requestCode, resultCode, data, new HR1EditorActionHelper.EditorActionHelperCallback() {
            @Override
            public void onSuccess(IHRDate dataSelected)
            {
                loadTodayBO();
            }

            @Override
            public void onCancel()
            {
                loadTodayBO();
            }
        });

        // Agenda results are checked separately, and only an OK result reloads.
        if (requestCode == AGENDA_REQUEST_CODE && resultCode == RESULT_OK)
        {
            loadTodayBO();
        }
    }

    //----------------------------------------------------------------------------------------------

    private void refreshFragment()
    {
        // Skipped when the load finishes before any fragment exists; the creation or retrieval
        // path then supplies todayBO.
        if (fragment != null)
        {
            fragment.setTodayBO(todayBO);
            fragment.refreshData();
        }
    }

    @Override
    public void onStartWizardClicked(List<IHR1DayBO> unSavedDays)
    {
        actionHelper.launchWizardActivity(unSavedDays);
    }

    @Override
    public void onMissingDayClickedClicked(IHR1DayBO dayBO)
    {
        actionHelper.launchWizardActivity(dayBO);
    }

    @Override
    public void onNewExpenseReportItemClicked()
    {
        HR1NewItemChoiceBottomDialogFragment dialog = new HR1NewItemChoiceBottomDialogFragment();
        // Reason choices do nothing here; only an expense type opens the new-item editor.
        dialog.setOnItemClickedListener(new HR1NewItemListAdapter.OnChoiceClickListener() {
            @Override
            public void onReasonClicked(IHREmployeeCommonReasonHR1 reason)
            {

            }

            @Override
            public void onExpenseClicked(IHREmployeeExpenseTypeHR1 expenseType)
            {
                // The expense type's ident is passed as a string together with today's day.
                actionHelper.launchNewExpenseReportItem(todayBO, expenseType.getIdent().toString());
            }
        });
        // The dialog receives today's day and the filter string before it is shown under its tag.
        dialog.setDayBO(todayBO);
        dialog.setFilter("expensesReportType");
        dialog.show(getSupportFragmentManager(), NEW_ITEM_DIALOG_TAG);
    }

    @Override
    public void onGoToAgenda(IHR1DayBO day)
    {
        actionHelper.launchDayDetailsActivity(day, "agendaType");
    }

    @Override
    public void onUserDayItemClicked(IHR1UserDayItemBO userDayItemBO)
    {
        // Editing opens only when the manager allows it; otherwise the click does nothing.
        if (todayBO.getUserDayItemMgr().canEditUserDayItem())
        {
            actionHelper.launchEditUserDayItem(todayBO, userDayItemBO);
        }
    }

    @Override
    public void onExpenseReportItemClicked(IHR1ExpenseReportItemBO expenseBO)
    {
        // The add permission gates editing an existing expense item as well.
        if (todayBO.getExpenseReportItemMgr().canAddExpenseReportItem())
        {
            actionHelper.launchEditExpenseReportItem(todayBO, expenseBO);
        }
    }

    @Override
    public void onTotalizerClicked(HR1Total totalObject)
    {
        // The intent built by the totalizer activity carries the clicked total.
        startActivity(HR1TotalizerActivity.getIntent(this, totalObject));
    }
}
