/*
 * Runs the team diary screen: a filter fragment in the master pane drives a list of diary requests
 * in the detail pane, and the list is kept in step with downloads and with create and lock tasks.
 * onCreate builds one date range from module config, and downloadTeamworkEntitiesAndData queues
 * seven download units over that range. addTargetingObjects registers the table names those units
 * touch, so update() reloads the filter lists and the request list when any of them changes.
 * Filter changes flow through onFilterChanged into the list fragment. New requests come from the
 * menu dialog or from the list fragment, and both go through createRequestAsync.
 */
package com.renvalor.hruilib.TMW.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.listutils.ListUtils;
import com.renvalor.commonobjects.net.ConnectivityManager;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.hrinterfaces.GTL.IHRLockedStatus;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW_Diary;
import com.renvalor.hrobjects.GTL.HRArrearsTMW;
import com.renvalor.hrobjects.GTL.HRBudgetTMW_Daily;
import com.renvalor.hrobjects.GTL.HRBudgetTMW_Monthly;
import com.renvalor.hrobjects.GTL.HRBudgetTMW_Weekly;
import com.renvalor.hrobjects.GTL.HREmployeesOtherAbsencesTMW;
import com.renvalor.hrobjects.GTL.HREntitiesWorkflowGroups;
import com.renvalor.hrobjects.GTL.HREntity;
import com.renvalor.hrobjects.GTL.HREntityDependenciesTMW;
import com.renvalor.hrobjects.GTL.HREntityDetail;
import com.renvalor.hrobjects.GTL.HREntityReasonsTMW;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL_TMW;
import com.renvalor.hrobjects.GTL.HROtherAbsencesTMW;
import com.renvalor.hrobjects.GTL.HRProductionQuantityItemData2;
import com.renvalor.hrobjects.GTL.HRRequestDiaryDetailTMW;
import com.renvalor.hrobjects.GTL.HRRequestTMW;
import com.renvalor.hrobjects.GTL.HRRequestTMWFilter;
import com.renvalor.hrobjects.GTL.HRRequestTMW_Diary;
import com.renvalor.hrobjects.GTL.HRTimesheetAttendanceData;
import com.renvalor.hrobjects.GTL.HRTimesheetDayData;
import com.renvalor.hrobjects.GTL.HRTimesheetItemData;
import com.renvalor.hrobjects.GTL.HRUsersLockedEntitiesTMW;
import com.renvalor.hrobjects.GTL.HRUsersLockedTMW;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.asynctasks.GTL.GTL_CreateRequestDiaryTMWSendTask;
import com.renvalor.hrobjects.asynctasks.GTL.GTL_LockEmployeesSendTask;
import com.renvalor.hrobjects.downloadws.units.GTL.DownloadUnitRequestsTMW;
import com.renvalor.hrobjects.downloadws.units.GTL.EntitiesDownloadUnitTMW;
import com.renvalor.hrobjects.downloadws.units.GTL.HRduGetRequestsAllowanceTMW;
import com.renvalor.hrobjects.downloadws.units.GTL.LockEmployeesDownloadUnitTMW;
import com.renvalor.hrobjects.downloadws.units.GTL.LockEntitiesDownloadUnitTMW;
import com.renvalor.hrobjects.downloadws.units.GTL.QuantitiesDownloadUnitTMW;
import com.renvalor.hrobjects.downloadws.units.GTL.TeamworkDataDownloadUnit;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.dialogs.HRAddMissingRequestDialogFragment;
import com.renvalor.hruilib.TMW.fragments.HRTeamworkRequestsDiaryFilterFragment;
import com.renvalor.hruilib.TMW.fragments.HRTeamworkRequestsDiaryListFragment;
import com.renvalor.hruilib.hrbase.activities.HRLoggedAppActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class HRTeamworkActivity extends HRLoggedAppActivity
  implements HRTeamworkRequestsDiaryFilterFragment.OnFilterChangeListener, GTL_LockEmployeesSendTask.LockEmployeesSendTaskCallback, HRTeamworkRequestsDiaryListFragment.OnDownloadDataRequestedListener, HRTeamworkRequestsDiaryListFragment.OnCreateRequestListener
{
  public static final int FIXED_FUTURE_MONTHS = 3;
  private static final String REQUESTS_FILTER_FRAGMENT_TAG = "teamworkRequestsDiaryFilterFragment";
  private static final String REQUESTS_LIST_FRAGMENT_TAG = "teamworkRequestsDiaryListFragment";
  private HRTeamworkRequestsDiaryFilterFragment requestsDiaryFilterFragment;
  private HRTeamworkRequestsDiaryListFragment requestsDiaryListFragment;
  /**
   * Module config for "TMWAPP", loaded in onCreate and loaded again in
   * onPrepareActivityOptionsMenu if it is still null there.
   */
  private HRModuleConfigGTL_TMW config;
  /**
   * Date range shared by every download unit. It is built once in onCreate, so it stays fixed for
   * the life of this activity instance.
   */
  private IHRDateRange fixedRange;
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    
    // The cast requires the "TMWAPP" module config to be an HRModuleConfigGTL_TMW; any other type
    // throws ClassCastException here.
    config = ((HRModuleConfigGTL_TMW) AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig());
    // months to download in the past; falls back to 2 when not configured
    int prevMonths = 2;
    // Zero counts as unset. Any other value, including a negative one, replaces the default of 2.
    if (config.getCompanyConfigTMW("000000").getDownloadMonthsBack() != 0)
      prevMonths = config.getCompanyConfigTMW("000000").getDownloadMonthsBack();
    
    // Runs from the first day of the month prevMonths back to the last day of the month three
    // ahead. For example, today 15 May with prevMonths 2 gives 1 March to 31 August.
    fixedRange = new HRDateRange(HRDate.today().addMonths(-prevMonths).getFirstDayOfMonth(), HRDate.today().addMonths(3).getLastDayOfMonth());
    

    fixedRange = new HRDateRange(HRDate.today().addMonths(-prevMonths).getFirstDayOfMonth(), HRDate.today().addMonths(3).getLastDayOfMonth());
  }
  

  protected void onPostCreate(Bundle savedInstanceState)
  {
    super.onPostCreate(savedInstanceState);
    setTitle(R.string.teamwork_diary_dashboard);

  }
  

  /**
   * Adds the diary menu after whatever items the base class has added.
   */
  public boolean onCreateActivityOptionsMenu(Menu menu)
  {
    super.onCreateActivityOptionsMenu(menu);
    
    MenuInflater inflater = getMenuInflater();
    
    inflater.inflate(R.menu.menu_teamwork_diary, menu);
    
    return true;
  }
  
  /**
   * The list is reloaded after the send queue drains. The null check covers calls made before the
   * list fragment exists.
   */
  protected void onSendTaskEndDequeue()
  {
    super.onSendTaskEndDequeue();
    
    if (requestsDiaryListFragment != null) {
      requestsDiaryListFragment.refreshRequestList();
    }
  }
  
  /**
   * A failed dequeue also reloads the list, the same as a successful one.
   */
  protected void onSendTaskDequeueError(errorInfo error)
  {
    super.onSendTaskDequeueError(error);
    
    if (requestsDiaryListFragment != null) {
      requestsDiaryListFragment.refreshRequestList();
    }
  }
  

  public boolean onPrepareActivityOptionsMenu(Menu menu)
  {
    super.onPrepareActivityOptionsMenu(menu);
    
    // Loads config here if it is still unset, because the visibility test below dereferences it.
    if (config == null) {
      config = 
        ((HRModuleConfigGTL_TMW)AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig());
    }
    
    // Add is shown only when the server is reachable, company "000000" has a config, and that
    // config does not allow request materialization. For example, with the server up and
    // materialization allowed, the item is hidden.
    boolean addRequestVisibility = (ConnectivityManager.get().isServerAvailable()) && 
      (config.getCompanyConfigTMW("000000") != null) && (!config.getCompanyConfigTMW("000000").getAllowRequestsMaterialization());
    
    menu.findItem(R.id.teamwork_add_request_item).setVisible(addRequestVisibility);
    
    return true;
  }
  

  public boolean onOptionsItemSelected(MenuItem item)
  {
    boolean performed = false;
    if (item.getItemId() == R.id.teamwork_add_request_item) {
      // Default start date for the dialog when the filter gives none.
      IHRDate date = HRDate.today();
      
      // Uses the filter's start date when the filter fragment, its filter and its range all exist
      // and the start is not zero; otherwise it uses today.
      HRAddMissingRequestDialogFragment f = 
        HRAddMissingRequestDialogFragment.newInstance(requestsDiaryFilterFragment != null && requestsDiaryFilterFragment.getFilter() != null && requestsDiaryFilterFragment.getFilter().getDateRange() != null && !requestsDiaryFilterFragment.getFilter().getDateRange().getStartDate().isZero() ? requestsDiaryFilterFragment.getFilter().getDateRange().getStartDate() : date);
      

      // The dialog gets the diary request duration from the common config.
      f.setRequestDuration(config.getCommonConfigTMW().getDiaryRequestDuration());
      
      f.setOnMissingRequestSelectedListener(new HRAddMissingRequestDialogFragment.OnMissingRequestSelectedListener()
      {
        public void onMissingRequestSelected(IHRRequestTMW_Diary request)
        {
          // A request picked in the dialog takes the same creation path as one started from the
          // list fragment.
          createRequestAsync(request);
        }
      });
      f.show(getSupportFragmentManager(), "addRequestFragmentTag");
      performed = true;
    }
    else if (item.getItemId() == R.id.teamwork_refresh_data_item) {
      // A forced download ignores caches. The list is refreshed at once from local data, and again
      // through update() when the downloaded tables change.
      downloadTeamworkEntitiesAndData(true);
      requestsDiaryListFragment.refreshRequestList();
      performed = true;
    }
    
    // Items not handled here go to the base class, which decides the return value.
    if ((performed) || (super.onOptionsItemSelected(item))) {
      return true;
    }
    
    return false;
  }
  
  /**
   * Builds an entity key from the request, loads the entity from local data, and sends a create
   * task over the request's date range. On success it marks the returned diary as new and reloads
   * the list; on error it shows a toast.
   */
  private void createRequestAsync(IHRRequestTMW_Diary newRequest)
  {
    HREntity currentEntity = new HREntity();
    currentEntity.setCompanyId(newRequest.getCompanyId());
    currentEntity.setEntityType(newRequest.getEntityTypeId());
    currentEntity.setEntityValue(newRequest.getEntityValue());
    currentEntity.setIsTMW(true);
    // Fills the remaining entity fields by primary key. The errorInfo is thrown away, so a failed
    // lookup is not reported here and the key fields set above stay as they are.
    currentEntity.getByPrimaryKey(new errorInfo());
    

    final GTL_CreateRequestDiaryTMWSendTask createRequestTask = new GTL_CreateRequestDiaryTMWSendTask();
    createRequestTask.setEntity(currentEntity);
    // A wait indicator with the creating-request message is shown while the task runs.
    createRequestTask.setShowWait(this, R.string.teamwork_creating_request);
    createRequestTask.RegisterCallback(new GTL_CreateRequestDiaryTMWSendTask.CreateRequestDiaryTMWCallback()
    {


      public void onCreateRequestDiaryTMWListener(IHRRequestTMW_Diary diary, errorInfo error)
      {

        if (error.isAllOk()) {
          // A successful result can carry no diary. The list is still refreshed below.
          if (diary != null) {
            requestsDiaryListFragment.setNewRequestAdded((HRRequestTMW_Diary)diary, true);
          }
          requestsDiaryListFragment.refreshRequestList();
        }
        else {
          Toast.makeText(HRTeamworkActivity.this, R.string.teamwork_impossible_creating_request, Toast.LENGTH_LONG).show();
        }
      }
    });
    // The task is registered with the base activity before it is started.
    registerAsyncTask(createRequestTask);
    // Only the request's date range is passed as the task parameter; the entity was set on the
    // task above.
    createRequestTask.execute(new IHRDateRange[] { newRequest.getRange() });
  }
  

  /**
   * Each fragment is created only when its field is null. The filter fragment goes into the master
   * pane and the list into the detail pane, each under the tag used later to find it.
   */
  protected void onCreateFragments()
  {
    super.onCreateFragments();
    
    if (requestsDiaryFilterFragment == null) {
      requestsDiaryFilterFragment = HRTeamworkRequestsDiaryFilterFragment.newInstance();
      requestsDiaryFilterFragment.setOnFilterChangeListener(this);
      displayMasterFragment(requestsDiaryFilterFragment, "teamworkRequestsDiaryFilterFragment");
    }
    

    if (requestsDiaryListFragment == null) {
      requestsDiaryListFragment = HRTeamworkRequestsDiaryListFragment.newInstance();
      displayDetailFragment(requestsDiaryListFragment, "teamworkRequestsDiaryListFragment");
    }
  }
  
  protected void onRetrieveFragments()
  {
    super.onRetrieveFragments();
    
    // After recreation the fragments are found by tag. The listener is set again on the found
    // instance so that filter changes reach this activity.
    if (getSupportFragmentManager().findFragmentByTag("teamworkRequestsDiaryFilterFragment") != null) {
      requestsDiaryFilterFragment = ((HRTeamworkRequestsDiaryFilterFragment)getSupportFragmentManager().findFragmentByTag("teamworkRequestsDiaryFilterFragment"));
      requestsDiaryFilterFragment.setOnFilterChangeListener(this);
    }
    
    if (getSupportFragmentManager().findFragmentByTag("teamworkRequestsDiaryListFragment") != null) {
      requestsDiaryListFragment = ((HRTeamworkRequestsDiaryListFragment)getSupportFragmentManager().findFragmentByTag("teamworkRequestsDiaryListFragment"));
      if (requestsDiaryListFragment != null) {
        // The recovered list is reloaded so it reflects current local data.
        requestsDiaryListFragment.refreshRequestList();
      }
    }
  }
  

  protected void onStart()
  {
    super.onStart();
    // Reloads the list each time the activity becomes visible.
    if (requestsDiaryListFragment != null) {
      requestsDiaryListFragment.refreshRequestList();
    }
  }
  

  protected com.renvalor.hrinterfaces.appmodel.IChoice getCurrentMenuChoice()
  {
    return AppConfiguration.getModel().getChoice("teamworkDiary");
  }
  

  protected boolean isFixedLayout()
  {
    return true;
  }
  

  protected float getFixedMasterDetailRatio()
  {
    // Fixed master/detail ratio of 0.2 for the filter pane.
    return 0.2F;
  }
  
  protected void onAllowedToDataDownload()
  {
    super.onAllowedToDataDownload();
    
    // The automatic download honours caches; only the refresh item and onDownloadRequested force a
    // download.
    downloadTeamworkEntitiesAndData(false);
    
  }
  
  /**
   * Handles this activity's existing UI-priority units first, then queues seven units over
   * fixedRange in the order below. Each unit is tracked by tag with a swipe-refresh waiter, and
   * isForce is passed to setIgnoreCache on every unit.
   */
  private void downloadTeamworkEntitiesAndData(boolean isForce)
  {
    DownloadManager.get().pullDownUIPriorityUnits(this);
    

    EntitiesDownloadUnitTMW entitiesDownloadUnit = new EntitiesDownloadUnitTMW(fixedRange);
    entitiesDownloadUnit.setIgnoreCache(isForce);
    DownloadManager.get().addDownloadUnitUIPriority(this, entitiesDownloadUnit);
    startListeningOnUnit(entitiesDownloadUnit.getTag(), WAITER_TYPE_SWIPE_REFRESH);
    

    TeamworkDataDownloadUnit teamworkDataDownloadUnit = new TeamworkDataDownloadUnit(new com.renvalor.hrobjects.HRW.HRTargetsHRW(), fixedRange);
    teamworkDataDownloadUnit.setIgnoreCache(isForce);
    DownloadManager.get().addDownloadUnitUIPriority(this, teamworkDataDownloadUnit);
    startListeningOnUnit(teamworkDataDownloadUnit.getTag(), WAITER_TYPE_SWIPE_REFRESH);
    

    HRduGetRequestsAllowanceTMW requestsAllowanceDownloadUnit = new HRduGetRequestsAllowanceTMW(new com.renvalor.hrobjects.HRW.HRTargetsHRW(), fixedRange);
    requestsAllowanceDownloadUnit.setIgnoreCache(isForce);
    DownloadManager.get().addDownloadUnitUIPriority(this, requestsAllowanceDownloadUnit);
    startListeningOnUnit(requestsAllowanceDownloadUnit.getTag(), WAITER_TYPE_SWIPE_REFRESH);
    

    QuantitiesDownloadUnitTMW quantitiesDownloadUnit = new QuantitiesDownloadUnitTMW(new com.renvalor.hrobjects.HRW.HRTargetsHRW(), fixedRange);
    quantitiesDownloadUnit.setIgnoreCache(isForce);
    DownloadManager.get().addDownloadUnitUIPriority(this, quantitiesDownloadUnit);
    startListeningOnUnit(quantitiesDownloadUnit.getTag(), WAITER_TYPE_SWIPE_REFRESH);
    

    DownloadUnitRequestsTMW unitRequest = new DownloadUnitRequestsTMW(fixedRange);
    unitRequest.setIgnoreCache(isForce);
    DownloadManager.get().addDownloadUnitUIPriority(this, unitRequest);
    startListeningOnUnit(unitRequest.getTag(), WAITER_TYPE_SWIPE_REFRESH);
    

    // Queries locked entities in Diary mode, passing an empty entity list.
    LockEntitiesDownloadUnitTMW lockEntitiesDownloadUnit = new LockEntitiesDownloadUnitTMW(IHRLockedStatus.Action.Query, com.renvalor.hrinterfaces.GTL.IHRFillingModeTMW.Mode.Diary, new com.renvalor.hrobjects.GTL.HREntityList());
    lockEntitiesDownloadUnit.setIgnoreCache(isForce);
    DownloadManager.get().addDownloadUnitUIPriority(this, lockEntitiesDownloadUnit);
    startListeningOnUnit(lockEntitiesDownloadUnit.getTag(), WAITER_TYPE_SWIPE_REFRESH);
    

    // Queries the lock status of employees.
    LockEmployeesDownloadUnitTMW lockEmployeesDownloadUnit = new LockEmployeesDownloadUnitTMW(new com.renvalor.hrobjects.HRW.HRTargetsHRW(), IHRLockedStatus.Action.Query);
    lockEmployeesDownloadUnit.setIgnoreCache(isForce);
    DownloadManager.get().addDownloadUnitUIPriority(this, lockEmployeesDownloadUnit);
    startListeningOnUnit(lockEmployeesDownloadUnit.getTag(), WAITER_TYPE_SWIPE_REFRESH);
  }
  

  /**
   * Subscribes to every table the download units write to. update() checks incoming change lists
   * against these same lists.
   */
  protected void addTargetingObjects(Set<String> targetingList)
  {
    super.addTargetingObjects(targetingList);
    targetingList.addAll(getEntitiesTargets());
    targetingList.addAll(getTimesheetTargets());
    targetingList.addAll(getQuantitiesTargets());
    targetingList.addAll(getRequestsTargets());
    targetingList.addAll(getLockedEmployeesTargets());
    targetingList.addAll(getLockedEntitiesTargets());
  }
  
  private List<String> getRequestsTargets() {
    // The last entry is the allowance unit's class name, not a table name, so changes announced
    // under that name also trigger update().
    return Arrays.asList(new String[] { HRRequestTMW.getTableNameSTATIC(), 
      HRRequestDiaryDetailTMW.getTableNameSTATIC(), 
      HRBudgetTMW_Monthly.getTableNameSTATIC(), 
      HRBudgetTMW_Weekly.getTableNameSTATIC(), 
      HRBudgetTMW_Daily.getTableNameSTATIC(), 
      HRduGetRequestsAllowanceTMW.class.getName() });
  }
  
  private List<String> getTimesheetTargets() {
    return Arrays.asList(new String[] { HRTimesheetAttendanceData.getTableNameSTATIC(), 
      HRTimesheetDayData.getTableNameSTATIC(), 
      HRTimesheetItemData.getTableNameSTATIC(), 
      HRArrearsTMW.getTableNameSTATIC(), 
      HROtherAbsencesTMW.getTableNameSTATIC(), 
      HREmployeesOtherAbsencesTMW.getTableNameSTATIC() });
  }
  
  private List<String> getQuantitiesTargets() {
    return java.util.Collections.singletonList(HRProductionQuantityItemData2.getTableNameSTATIC());
  }
  
  private List<String> getEntitiesTargets() {
    return java.util.Arrays.asList(new String[] { HREntity.getTableNameSTATIC(), HREntityDetail.getTableNameSTATIC(), HREntitiesWorkflowGroups.getTableNameSTATIC(), HREntityDependenciesTMW.getTableNameSTATIC(), HREntityReasonsTMW.getTableNameSTATIC() });
  }
  
  private List<String> getLockedEntitiesTargets()
  {
    return java.util.Collections.singletonList(HRUsersLockedEntitiesTMW.getTableNameSTATIC());
  }
  
  private List<String> getLockedEmployeesTargets()
  {
    return java.util.Collections.singletonList(HRUsersLockedTMW.getTableNameSTATIC());
  }
  

  public void update(com.renvalor.commoninterfaces.observablemanager.IObservableTarget target, List<String> targetstList)
  {
    super.update(target, targetstList);
    
    // Any overlap between the changed names and one of the six target lists is enough. For
    // example, a change list holding only the locked-employees table name matches.
    if ((ListUtils.intersected(targetstList, getEntitiesTargets())) || (ListUtils.intersected(targetstList, getRequestsTargets())) || (ListUtils.intersected(targetstList, getTimesheetTargets())) || (ListUtils.intersected(targetstList, getQuantitiesTargets())) || (ListUtils.intersected(targetstList, getLockedEmployeesTargets())) || (ListUtils.intersected(targetstList, getLockedEntitiesTargets())))
    {
      // Filter choices are reloaded before the request list is refreshed.
      requestsDiaryFilterFragment.loadFilterLists();
      
      requestsDiaryListFragment.refreshRequestList();
    }
  }
  
  public void onFilterChanged(HRRequestTMWFilter filter)
  {
    // The filter is passed unchanged to the list fragment.
    requestsDiaryListFragment.updateFilter(filter);
  }
  
  public void onLockEmployeesSendTaskListener(errorInfo error)
  {
    // The list is refreshed whatever the error result of the lock task was.
    if (requestsDiaryListFragment != null) {
      requestsDiaryListFragment.refreshRequestList();
    }
  }
  
  public void onDownloadRequested()
  {
    // A download started from the list fragment always bypasses caches.
    downloadTeamworkEntitiesAndData(true);
  }
  


  public void onCreateRequest(IHRRequestTMW_Diary newRequest)
  {
    createRequestAsync(newRequest);
  }
  
  public android.content.Context getContext()
  {
    // Returns the activity itself for the callback interfaces that ask for a context.
    return this;
  }
}
