/*
 * Runs a month-based activity and shift planner shown in one master fragment, and keeps the
 * planner's local tables up to date. A download starts in one of two ways. The menu item uses a
 * range built from the date the fragment shows and ignores the cache. The base class's download
 * permission uses a range built from today and uses the cache. Either way, checkDownloadData first
 * looks up the logged user's pending operations on a background task. If there are any, the user
 * must confirm deleting them, and doDownload runs only after the deletion reports no error. The
 * config and data table lists are registered as targets, and update() reloads the grid or
 * refreshes the data when those tables change.
 */
package com.renvalor.hruilib.HUT.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.observablemanager.IObservableTarget;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.listutils.ListUtils;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRCarFleetUnavailability;
import com.renvalor.hrobjects.HRCarType;
import com.renvalor.hrobjects.HRCommonReason;
import com.renvalor.hrobjects.HUT.HRActivityAltCarTypeHUT;
import com.renvalor.hrobjects.HUT.HRActivityAvailableShiftHUT;
import com.renvalor.hrobjects.HUT.HRActivityHUT;
import com.renvalor.hrobjects.HUT.HRActivitySchdGroupHUT;
import com.renvalor.hrobjects.HUT.HRJobOrderHUT;
import com.renvalor.hrobjects.HUT.HRJobOrderSchdGroupHUT;
import com.renvalor.hrobjects.HUT.HRModuleConfigHUT;
import com.renvalor.hrobjects.HUT.HRPlanningDaoActivity;
import com.renvalor.hrobjects.HUT.HRPlanningDaoReason;
import com.renvalor.hrobjects.HUT.HRPlanningDaoRequirement;
import com.renvalor.hrobjects.HUT.HRPlanningDaoShift;
import com.renvalor.hrobjects.HUT.HRPlanningProcessedHUT;
import com.renvalor.hrobjects.HUT.HRPlanningPublishedHUT;
import com.renvalor.hrobjects.HUT.HRRequirementHUT;
import com.renvalor.hrobjects.HUT.HRSchdGroupHUT;
import com.renvalor.hrobjects.HUT.HRShiftHUT;
import com.renvalor.hrobjects.HUT.HRTargetsHUT;
import com.renvalor.hrobjects.HUT.HRTaskHUT;
import com.renvalor.hrobjects.HUT.HRUserCarFleetSchdGroupHUT;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.units.HUT.CalendarDownloadUnitPlanner;
import com.renvalor.hrobjects.downloadws.units.HUT.EmployeeActivityMatrixDownloadUnit;
import com.renvalor.hrobjects.downloadws.units.HUT.HRduHUTGetPlanPublished;
import com.renvalor.hrobjects.downloadws.units.HUT.HRduHUTGetRequirements;
import com.renvalor.hrobjects.operations.Operation;
import com.renvalor.hruilib.HUT.fragments.ActivityShiftPlannerFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.hrbase.activities.HRLoggedAppActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * Implements the fragment's date listener so the title follows the date the planner reports.
 */
public class PlannerActivity extends HRLoggedAppActivity implements ActivityShiftPlannerFragment.OnDateChangedListener{

	/**
	 * The same tag adds the fragment on first creation and finds it again after recreation, so
	 * both uses must match.
	 */
	private static final String ACTIVITY_PLANNER_FRAGMENT_TAG = "activityPlannerTag";
	/**
	 * Assigned in onCreateFragments or onRetrieveFragments; the menu handler and update() allow it
	 * to be null.
	 */
	private ActivityShiftPlannerFragment activityShiftPlannerFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected boolean isFixedLayout() {
		return true;
	}

	@Override
	protected boolean isRefreshEnabled() {
		return false;
	}

	@Override
	protected void onCreateFragments() {
		super.onCreateFragments();

		// The planner opens on today's date; later date changes come back through onDateChanged.
		activityShiftPlannerFragment = ActivityShiftPlannerFragment.newInstance(HRDate.today());
		displayMasterFragment(activityShiftPlannerFragment, ACTIVITY_PLANNER_FRAGMENT_TAG);
	}

	@Override
	protected void onRetrieveFragments() {
		super.onRetrieveFragments();

		// After recreation the framework has already restored the fragment, so it is looked up by
		// tag instead of rebuilt, then shown again as master.
		activityShiftPlannerFragment = (ActivityShiftPlannerFragment) getSupportFragmentManager().findFragmentByTag(ACTIVITY_PLANNER_FRAGMENT_TAG);
		displayMasterFragment(activityShiftPlannerFragment, ACTIVITY_PLANNER_FRAGMENT_TAG);
	}

	@Override
	public boolean onCreateActivityOptionsMenu(Menu menu){

		super.onCreateActivityOptionsMenu(menu);

		// Adds the planner menu, including the download item handled in onOptionsItemSelected.
		getMenuInflater().inflate(R.menu.menu_planner_view, menu);

		return true;
	}

	@Override
	public boolean onPrepareActivityOptionsMenu(Menu menu) {

		super.onPrepareActivityOptionsMenu(menu);

		return true;
	}

	@SuppressWarnings("SimplifiableIfStatement")
	@Override
	public boolean onOptionsItemSelected (MenuItem item){

		int id = item.getItemId();

		if(id == R.id.planner_download_data_item){

			// The range follows the date currently shown in the fragment, so a manual download
			// covers what the user is looking at; with no fragment it falls back to today.
			IHRDateRange downloadRange = activityShiftPlannerFragment != null ? activityShiftPlannerFragment.getCurrentDate().toMonthRange(-1, 1) : HRDate.today().toMonthRange(-1, 1);

			// true makes every download unit ignore its cache, so an explicit request always
			// fetches again.
			checkDownloadData(downloadRange, true);

		 	return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onAllowedToDataDownload() {
		super.onAllowedToDataDownload();

		// The automatic download is always built around today, not the fragment's date, and keeps
		// using the cache.
		IHRDateRange downloadRange = HRDate.today().toMonthRange(-1, 1);
		checkDownloadData(downloadRange, false);
	}

	/**
	 * Gate in front of doDownload: the pending-operations query runs on a background thread, and
	 * its onPostExecute decides on the main thread whether to ask the user or download directly;
	 * both tasks are registered through registerAsyncTask.
	 */
	protected void checkDownloadData(final IHRDateRange downloadRange, final boolean ignoreCache) {

		AsyncObservableTask<Void, Void, List<Operation>> getOperationsTask = new AsyncObservableTask<Void, Void, List<Operation>>() {

			@Override
			protected List<Operation> doInBackground(Void... aNothing) {

				errorInfo errorInfo = new errorInfo();

				// The errorInfo filled by this query is not read afterwards; a null result is
				// treated like an empty list and leads straight to the download.
				return Operation.getAllPendingOperations(1, HRAppBasket.get().getLoggedUser().getUserId(), errorInfo);
			}

			@Override
			protected void onPostExecute(List<Operation> operations) {
				super.onPostExecute(operations);

				// With pending operations the download waits for the user's answer in the dialog;
				// with a null or empty list it starts at once.
				if(operations != null && !operations.isEmpty()){
					PositiveNegativeGenericMessageDialogFragment cancelOperationDialogFragment = PositiveNegativeGenericMessageDialogFragment.newInstance(R.string.planner_operations_data_not_saved, R.string.planner_operations_not_saved_message);
					final PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener onButtonPressedListener = new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
						@Override
						public void onPositiveResponse() {
							// On confirmation, every operation and its steps are deleted in the
							// background into one shared errorInfo; only when it is all OK does
							// the download start, otherwise a short toast shows the error and
							// nothing is downloaded.
							AsyncObservableTask<List<Operation>, Void, errorInfo> deleteOperationsTask = new AsyncObservableTask<List<Operation>, Void, errorInfo>() {

								@Override
								protected errorInfo doInBackground(List<Operation>... operationsOfService) {
									errorInfo errorInfo = new errorInfo();
									for (Operation operation : operationsOfService[0])
										operation.doDeleteOperationAndSteps(errorInfo);
									return errorInfo;
								}

								@Override
								protected void onPostExecute(errorInfo errorInfo) {
									super.onPostExecute(errorInfo);
									if(errorInfo.isAllOk())
										doDownload(downloadRange, ignoreCache);
									else
										Toast.makeText(PlannerActivity.this, errorInfo.toString(PlannerActivity.this), Toast.LENGTH_SHORT).show();
								}
							};
							registerAsyncTask(deleteOperationsTask);
							deleteOperationsTask.execute(operations);
						}

						// Declining keeps the operations and skips the download entirely.
						@Override
						public void onNegativeResponse() {

						}
					};
					cancelOperationDialogFragment.setOnButtonPressedListener(onButtonPressedListener);
					cancelOperationDialogFragment.show(getSupportFragmentManager(), "cancelOperationFragmentTag");
				}
				else
					doDownload(downloadRange, ignoreCache);

			}
		};
		registerAsyncTask(getOperationsTask);
		getOperationsTask.execute();

	}

	private void doDownload(IHRDateRange downloadRange, boolean ignoreCache){
		// Avvio i download
		DownloadManager.get().pullDownUIPriorityUnits(this);

		// The cast relies on the "SCHEDMP" module returning an HRModuleConfigHUT. The requested
		// range is normalized into the plan range, and all four units use that range and the
		// targets built from it, not the raw range.
		HRModuleConfigHUT moduleConfig = (HRModuleConfigHUT) AppConfiguration.getModel().getModule("SCHEDMP").getModuleConfig();
		IHRDateRange planRange = moduleConfig.getNormalizedPlanRange(downloadRange);

		HRTargetsHUT targets = moduleConfig.factoryMyTargets(planRange );

		// Download calendario
		CalendarDownloadUnitPlanner calendarDownloadUnit = new CalendarDownloadUnitPlanner( targets, planRange );
		// Each unit follows the same three steps: apply ignoreCache, queue it with UI priority,
		// and listen on its tag with the swipe-refresh waiter and the same message.
		calendarDownloadUnit.setIgnoreCache(ignoreCache);
		DownloadManager.get().addDownloadUnitUIPriority(this, calendarDownloadUnit);
		startListeningOnUnit(calendarDownloadUnit.getTag(), WAITER_TYPE_SWIPE_REFRESH, getString(R.string.download_employee_data));

		// Download piano pubblicato
		HRduHUTGetPlanPublished duGetPlanPublished = new HRduHUTGetPlanPublished( targets, planRange);
		duGetPlanPublished.setIgnoreCache(ignoreCache);
		DownloadManager.get().addDownloadUnitUIPriority(this, duGetPlanPublished);
		startListeningOnUnit(duGetPlanPublished.getTag(), WAITER_TYPE_SWIPE_REFRESH, getString(R.string.download_employee_data));

		// Download requirements
		HRduHUTGetRequirements duGetRequirements = new HRduHUTGetRequirements(targets, planRange);
		duGetRequirements.setIgnoreCache(ignoreCache);
		DownloadManager.get().addDownloadUnitUIPriority(this, duGetRequirements);
		startListeningOnUnit(duGetRequirements.getTag(), WAITER_TYPE_SWIPE_REFRESH, getString(R.string.download_employee_data));

		// Download matrice di abilitazione
		EmployeeActivityMatrixDownloadUnit duGetEmployeeActMatrix = new EmployeeActivityMatrixDownloadUnit( targets, planRange );
		duGetEmployeeActMatrix.setIgnoreCache(ignoreCache);
		DownloadManager.get().addDownloadUnitUIPriority(this, duGetEmployeeActMatrix);
		startListeningOnUnit(duGetEmployeeActMatrix.getTag(), WAITER_TYPE_SWIPE_REFRESH, getString(R.string.download_employee_data));
	}

	@Override
	protected void addTargetingObjects(Set<String> targets) {
		super.addTargetingObjects(targets);

		// Registering both lists is what makes update() receive change notices for these tables.
		targets.addAll(getConfigTargets());
		targets.addAll(getDataTargets());
	}

	/**
	 * Tables whose changes make the fragment refresh its data without rebuilding the grid.
	 */
	private List<String> getDataTargets(){
		return Arrays.asList(
				HRPlanningDaoShift.getTableNameSTATIC(),
				HRPlanningDaoActivity.getTableNameSTATIC(),
				HRPlanningDaoRequirement.getTableNameSTATIC(),
				HRPlanningPublishedHUT.getTableNameSTATIC(),
				HRPlanningProcessedHUT.getTableNameSTATIC(),
				HRCarFleetUnavailability.getTableNameSTATIC(),
				HRPlanningDaoReason.getTableNameSTATIC(),
				HRActivityAvailableShiftHUT.getTableNameSTATIC()
		);
	}

	/**
	 * Tables whose changes make the fragment reload its whole grid.
	 */
	private List<String> getConfigTargets(){
		return Arrays.asList(
				HRSchdGroupHUT.getTableNameSTATIC(),
				HRShiftHUT.getTableNameSTATIC(),
				HRRequirementHUT.getTableNameSTATIC(),
				HRTaskHUT.getTableNameSTATIC(),
				HRCommonReason.getTableNameSTATIC(),
				HRJobOrderHUT.getTableNameSTATIC(),
				HRActivityHUT.getTableNameSTATIC(),
				HRActivityAltCarTypeHUT.getTableNameSTATIC(),
				HRJobOrderSchdGroupHUT.getTableNameSTATIC(),
				HRActivitySchdGroupHUT.getTableNameSTATIC(),
				HRCarType.getTableNameSTATIC(),
				HRUserCarFleetSchdGroupHUT.getTableNameSTATIC()
		);
	}

	@Override
	public void update(IObservableTarget observable, List<String> changedTargets) {
		super.update(observable, changedTargets);

		// The two checks are independent, so a change touching both lists reloads the grid and
		// also refreshes the data; areDemoDataDownloaded is set in either case, even with no
		// fragment.
		if(ListUtils.intersected(getConfigTargets(), changedTargets)){
			if(activityShiftPlannerFragment != null)
				activityShiftPlannerFragment.reloadGrid();

			areDemoDataDownloaded = true;
		}

		if(ListUtils.intersected(getDataTargets(), changedTargets)){
			if(activityShiftPlannerFragment != null)
				activityShiftPlannerFragment.refreshData();

			areDemoDataDownloaded = true;
		}
	}

	@Override
	protected IChoice getCurrentMenuChoice() {
		return AppConfiguration.getModel().getChoice("planner");
	}

	@Override
	protected void onSendTaskEndDequeue() {
		super.onSendTaskEndDequeue();

		// Whether the send queue finishes normally or with an error, the fragment's operations are
		// refreshed with true.
		activityShiftPlannerFragment.refreshOperations(true);
	}

	@Override
	protected void onSendTaskDequeueError(errorInfo errorInfo) {
		super.onSendTaskDequeueError(errorInfo);

		activityShiftPlannerFragment.refreshOperations(true);
	}

	@Override
	protected boolean hasSingleFrameBehaviour() {
		return true;
	}

	@Override
	public void onDateChanged(IHRDate date) {
		// The pattern "MMMM yyyy" gives the full month name followed by the four-digit year.
		setTitle(date.toString("MMMM yyyy"));
	}
}
