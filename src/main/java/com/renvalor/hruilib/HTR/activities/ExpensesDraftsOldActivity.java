package com.renvalor.hruilib.HTR.activities;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commoninterfaces.location.LocationAndGpsStatusListener;
import com.renvalor.commoninterfaces.observablemanager.IObservableTarget;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.geopoint.GeoPoint;
import com.renvalor.commonobjects.listutils.ListUtils;
import com.renvalor.commonobjects.location.QuickLocationManager;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.hrinterfaces.HTR.IHRExpenseTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRZTravelHistoryExpense;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseTypeIdentWrapper;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTR;
import com.renvalor.hrobjects.HTR.HRZTravelExpDraftRow;
import com.renvalor.hrobjects.HTR.HRZTravelExpPreference;
import com.renvalor.hrobjects.HTR.HRZTravelExpenseGenericItem;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.units.HTR.DataDownloadUnitHTR;
import com.renvalor.hruilib.HTR.ZTravelExpenseDetailResolver;
import com.renvalor.hruilib.HTR.dialogs.NewExpenseOldStyleBottomDialogFragment;
import com.renvalor.hruilib.HTR.fragments.ZTravelAbsExpenseDetailFragment;
import com.renvalor.hruilib.HTR.fragments.ZTravelExpenseDetailFragment;
import com.renvalor.hruilib.HTR.fragments.ZTravelExpenseHistoryListFragment;
import com.renvalor.hruilib.HTR.fragments.ZTravelMonthlyTotalFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.activities.HRLoggedAppActivity;
import com.renvalor.hruilib.hrbase.helpers.MenuItemUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * {@link com.renvalor.hruilib.hrbase.activities.HRLoggedAppActivity} that displays the list of expenses starting from a year ago.<br />
 * User can open a certain expense in order to edit it.<br />
 * It can also open detail fragments for creating new expense ( it calls {@link ZTravelExpenseDetailResolver} in order to choose between
 * the supported type of edit fragments ).
 * It calls {@link DataDownloadUnitHTR} for downloading expense data, and registers to receive notification
 * of changes to the following tables: {@link HRZTravelExpDraftRow}, {@link HRZTravelExpenseGenericItem}, {@link HRZTravelExpPreference}.
 */

public class ExpensesDraftsOldActivity extends HRLoggedAppActivity implements LocationAndGpsStatusListener,
		ZTravelExpenseHistoryListFragment.OnHistoryItemClickedListener, ZTravelAbsExpenseDetailFragment.OnFormChangesListener,
		PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener, ZTravelExpenseDetailFragment.OnFavoriteChangedListener {

	public static final double DEFAULT_RANGE = 50;

	/**
	 * Number of months back from current date for starting data download
	 */
	private static final int FIXED_BACK_MONTHS = 12;
	/**
	 * Future date used for end of range
	 */
	private static final IHRDate FIXED_FUTURE_END_RANGE = HRvalues.DateTime.getMaxDate();
	/**
	 * Tag for {@link ZTravelMonthlyTotalFragment} fragment.
	 * It is hosted by master fragment
	 */
	private static final String MONTHLY_TOTAL_FRAGMENT_TAG = "monthlyTotalFragmentTag";
	/**
	 * Tag for {@link ZTravelExpenseHistoryListFragment} fragment.
	 * It is hosted by master fragment
	 */
	private static final String HISTORY_FRAGMENT_TAG = "historyFragmentTag";
	/**
	 * Tag for {@link ZTravelAbsExpenseDetailFragment} specialized fragments, according to the correct expense edit fragment .
	 * It is hosted by detail fragment
	 */
	public static final String DETAIL_FRAGMENT_TAG = "detailFragmentTag";
	/**
	 * Tag for {@link ZTravelExpenseDetailFragment} fragment.
	 * It is hosted by detail fragment
	 */
	public static final String GENERIC_DETAIL_FRAGMENT_TAG = "genericFragmentTag";

	/**
	 * Tag used for {@link PositiveNegativeGenericMessageDialogFragment} as message to ask for saving or not saving expense data pressing back for
	 * leaving activity.
	 */
	private static final String QUESTION_FRAGMENT_TAG = "questionFragmentTag";

	private static final String DATE_PICKER_DIALOG_TAG = "datePickerDialogTag";

	/**
	 * History list fragment, hosted on master
	 */
	private ZTravelExpenseHistoryListFragment historyFragment;
	/**
	 * Monthly total fragment
	 */
	private ZTravelMonthlyTotalFragment monthlyTotalFragment;
	/**
	 * Expense fragment, hosted on detail: an ExpenseDetail or specialized ExpenseDetail fragment
	 */
	private ZTravelAbsExpenseDetailFragment expenseFragment;
	/**
	 * Message dialog fragment: a
	 * {@link com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment}
	 */
	private PositiveNegativeGenericMessageDialogFragment messageDialogFragment;

	/**
	 * Range for download
	 */
	private HRDateRange fixedDateRange;

	/**
	 * List of favorite expenses
	 */
	private List<HRZTravelExpPreference> expenseTemplates;
	/**
	 * List of expense types
	 */
	private List<IHRExpenseTypeHTR> expenseTypes;

	/**
	 * Manager used to check current location an validating templates.
	 */
	private QuickLocationManager locationManager;
	/**
	 * Used to get a rough location.
	 */
	private IGeoPoint currentLocation;

	private static final String CURRENT_LOCATION_TAG = "currentLocationTag";

	private static final String NEW_EXPENSE_FRAGMENT_TAG = "newExpenseFragment";

	private static final String USER_ID_TAG = "userId";

	/**
	 * Restore current location
	 * @param savedInstanceState bundle used in restoring process
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Location is restored here as well as in onRestoreInstanceState, so it is available
			// before onStart loads templates.
			currentLocation = savedInstanceState.getParcelable(CURRENT_LOCATION_TAG);
		}
		// The download range runs from the same day twelve months before today up to the maximum
		// date, so future-dated expenses are included too.
		fixedDateRange = new HRDateRange(HRDate.today().addMonths(-FIXED_BACK_MONTHS), FIXED_FUTURE_END_RANGE);
		setTitle(R.string.ztravel_title);

		HRModuleConfigHTR config = (HRModuleConfigHTR) AppConfiguration.getModel().getModule("EXPENSE").getModuleConfig();
		// expenses types for employee
		expenseTypes = config.listExpenseTypes(config.getLoggedPersonInfo().getEmpInfo().getEmpIdent(), null, true);
	}

	/**
	 * Save current location
	 * @param outState bundle used in saving process
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable(CURRENT_LOCATION_TAG, currentLocation);
	}

	/**
	 * Restore current location
	 * @param savedInstanceState bundle used in restoring process
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// restore location
		currentLocation = savedInstanceState.getParcelable(CURRENT_LOCATION_TAG);
	}

	/**
	 * Creates and used quick location manager to obtain a rough location and to react to GPS status variation
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// check location
		if (locationManager == null) {
			locationManager = new QuickLocationManager();
			locationManager.initialize(this, new QuickLocationManager.AccessLocationPermissionListener() {
				@Override
				public void onAccessLocationPermissionGranted() {
					// Updates start only after permission is granted. Before that no location is
					// known and templates are filtered without one.
					locationManager.requestUpdates(true);
					updateLocation();
					loadUserTemplates();
				}

				@Override
				public void onAccessLocationPermissionDenied() {
					// do nothing
				}
			});
			locationManager.setLocationListener(this);
			// The same DEFAULT_RANGE filters location accuracy and decides which templates count
			// as nearby.
			locationManager.setAccuracyFilter(DEFAULT_RANGE);
			locationManager.isGPSProviderRequired(true);

		} else {
			locationManager.requestUpdates(true);
			// first update
			updateLocation();
			loadUserTemplates();
		}
		loadUserTemplates();
	}

	@Override
	protected void onMasterDetailTransitionCompleted() {
		super.onMasterDetailTransitionCompleted();
		loadUserTemplates();
	}

	@Override
	protected boolean shouldMasterShowMainAction() {
		return true;
	}

	@Override
	protected boolean getMasterMainActionEnabled() {
		return super.getMasterMainActionEnabled();
	}

	@Override
	protected Drawable getMasterMainActionIcon(Context ctx) {
		return ContextCompat.getDrawable(ctx, R.drawable.icon_plus);
	}

	@Override
	protected String getMasterMainActionDescription(Context ctx) {
		return ctx.getString(R.string.new_expense);
	}

	@Override
	protected void onMasterMainActionSelected(boolean fromBottomAppbar) {
		newItemRequested();
	}

	private void newItemRequested() {

		NewExpenseOldStyleBottomDialogFragment newExpenseDialogFragment = NewExpenseOldStyleBottomDialogFragment.newInstance();
		// The dialog receives whatever lists are loaded at this moment; templates still loading
		// are not shown.
		newExpenseDialogFragment.setTemplates(expenseTemplates);
		newExpenseDialogFragment.setExpenseTypes(expenseTypes);
		newExpenseDialogFragment.setOnItemClickedListener(new NewExpenseOldStyleBottomDialogFragment.OnExpenseItemClickedListener() {
			@Override
			public void onExpenseItemClicked(IHTRExpenseTypeIdentWrapper expenseType) {
				// create expense fragment in input mode
				expenseFragment = ZTravelExpenseDetailResolver.newZTravelExpenseDetail(2, expenseType, false);
				openDetailFragment(expenseFragment, DETAIL_FRAGMENT_TAG);
			}

			@Override
			public void onGenericExpenseItemClicked() {
				// create expense fragment in input mode
				expenseFragment = ZTravelExpenseDetailResolver.newZTravelExpenseDetail(2, null, true);
				openDetailFragment(expenseFragment, GENERIC_DETAIL_FRAGMENT_TAG);
			}

			@Override
			public void onExpenseFromTemplateClicked(HRZTravelExpPreference template) {
				// create expense fragment
				expenseFragment = ZTravelExpenseDetailResolver.newExpenseDetailFromTemplate(template);
				openDetailFragment(expenseFragment, DETAIL_FRAGMENT_TAG);
			}
		});
		newExpenseDialogFragment.show(getSupportFragmentManager(), NEW_EXPENSE_FRAGMENT_TAG);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// stop location listener
		locationManager.requestUpdates(false);
	}

	/**
	 * Detect current fast location if it is available
	 */
	private void updateLocation() {
		Location fastLocation = locationManager.getFastLocation();
		if (fastLocation != null) {
			currentLocation = GeoPoint.fromLocation(fastLocation);
		}
	}

	@Override
	protected void onCreateFragments() {
		super.onCreateFragments();
		if (historyFragment == null) {
			historyFragment = ZTravelExpenseHistoryListFragment.newInstance();
			displayMasterFragment(historyFragment, HISTORY_FRAGMENT_TAG);
		}
	}

	@Override
	protected void onRetrieveFragments() {
		super.onRetrieveFragments();
		historyFragment = (ZTravelExpenseHistoryListFragment) getSupportFragmentManager().findFragmentByTag(HISTORY_FRAGMENT_TAG);
		// After recreation the expense detail may be under either tag, so the generic tag is tried
		// when the specific one finds nothing.
		expenseFragment = (ZTravelAbsExpenseDetailFragment) getSupportFragmentManager().findFragmentByTag(DETAIL_FRAGMENT_TAG);
		if (expenseFragment == null) {
			expenseFragment = (ZTravelAbsExpenseDetailFragment) getSupportFragmentManager().findFragmentByTag(GENERIC_DETAIL_FRAGMENT_TAG);
		}
		monthlyTotalFragment = (ZTravelMonthlyTotalFragment) getSupportFragmentManager().findFragmentByTag(MONTHLY_TOTAL_FRAGMENT_TAG);
	}

	@Override
	protected boolean onDialogFragmentRetrieved(DialogFragment fragment, String tag) {
		boolean found = super.onDialogFragmentRetrieved(fragment, tag);
		// The dialog is claimed only if the base class has not handled it. The listener is
		// attached again because the recreated dialog has no reference to this activity.
		if (!found && fragment instanceof PositiveNegativeGenericMessageDialogFragment && tag.equals(QUESTION_FRAGMENT_TAG)) {
			messageDialogFragment = (PositiveNegativeGenericMessageDialogFragment) fragment;
			messageDialogFragment.setOnButtonPressedListener(this);
			found = true;
		}
		return found;
	}

	@Override
	protected void onAllowedToDataDownload() {
		super.onAllowedToDataDownload();
		// download data and start listening Downloader
		downloadData(false);
	}

	@Override
	protected boolean onRefreshDataRequested() {
		super.onRefreshDataRequested();
		downloadData(true);
		return true;
	}

	/**
	 * Runs the download for getting data between fixed dates
	 */
	private void downloadData(boolean ignoreCache) {
		// interrupt
		DownloadManager.get().pullDownUIPriorityUnits(this);

		DataDownloadUnitHTR downloadUnit = new DataDownloadUnitHTR(fixedDateRange);
		// True only for an explicit refresh request. The download started when downloading is
		// allowed may use the cache.
		downloadUnit.setIgnoreCache(ignoreCache);

		DownloadManager.get().addDownloadUnitUIPriority(this, downloadUnit);

		// Progress is followed through the unit tag, so it must be read after the unit is created.
		startListeningOnUnit(downloadUnit.getTag(), WAITER_TYPE_SWIPE_REFRESH, getString(R.string.loading_timeline_data));
	}

	/**
	 * Registers to receive updates to the observed tables.
	 */
	@Override
	protected void addTargetingObjects(Set<String> targets) {
		super.addTargetingObjects(targets);
		targets.addAll(getTargets());
	}

	private List<String> getTargets() {
		return Arrays.asList(HRZTravelExpDraftRow.getTableNameSTATIC(),
				HRZTravelExpenseGenericItem.getTableNameSTATIC(),
				HRZTravelExpPreference.getTableNameSTATIC());
	}

	/**
	 * Updates the list when an observed table is updated
	 * @param observableTarget the involved table
	 * @param obserableIdentifiers a list of identifiers of the involved objects
	 */
	@Override
	public void update(IObservableTarget observableTarget, List<String> obserableIdentifiers) {
		super.update(observableTarget, obserableIdentifiers);
		// Only changes to the draft row, generic item or preference tables refresh the list and
		// start the service; other tables are ignored.
		if (ListUtils.intersected(getTargets(), obserableIdentifiers)) {
			// update if necessary
			if (historyFragment != null) {
				historyFragment.updateList(true);
			}
			// launch SW
			startDMSService();
		}
	}

	@Override
	protected IChoice getCurrentMenuChoice() {
		return AppConfiguration.getModel().getChoice("travelTimeline");
	}

	@Override
	public void onBackPressed() {
		// The unsaved-changes question is asked only while an expense detail is shown. Month
		// totals and an empty detail go back directly.
		if (getCurrentDetailTag().equals(DETAIL_FRAGMENT_TAG) || getCurrentDetailTag().equals(GENERIC_DETAIL_FRAGMENT_TAG)) {
			if (expenseFragment != null && expenseFragment.isDataChanged()) {
				// One dialog instance is reused for later back presses; the listener is set every
				// time in case it was retrieved or recreated.
				if (messageDialogFragment == null) {
					messageDialogFragment = PositiveNegativeGenericMessageDialogFragment.newInstance(R.string.ztravel_form_not_saved_warning,
							R.string.ztravel_changes_not_saved, PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE, true);
				}
				messageDialogFragment.setOnButtonPressedListener(this);
				messageDialogFragment.show(getSupportFragmentManager(), QUESTION_FRAGMENT_TAG);
				// Back navigation stops here. It continues only from onNegativeResponse, or after
				// saving from onPositiveResponse.
				return;
			}
		}

		super.onBackPressed();
	}

	/**
	 * User requested new travel expense, then {@link ZTravelAbsExpenseDetailFragment} (through {@link ZTravelExpenseDetailResolver}) is opened
	 * in input mode.
	 */
	@Override
	public void onNewItemRequested() {
		newItemRequested();
	}

	/**
	 * If a {@link IHRZTravelHistoryExpense} is clicked, it opens a {@link ZTravelAbsExpenseDetailFragment} into detail (through {@link
	 * ZTravelExpenseDetailResolver}) in edit mode if editable, in view mode if not editable.
	 * @param expense clicked expense
	 */
	@Override
	public void onHistoryItemClicked(IHRZTravelHistoryExpense expense) {
		if (expense != null) {
			// very bad access... TODO: redesign IHRZTravelHistoryExpense
			// editable expense -> edit mode (3), otherwise view mode (1)
			int mode = ((expense instanceof DbBidirectionalDao) && ((DbBidirectionalDao) expense).canUpdate()) ?
					3 :
					1;
			// create proper one
			expenseFragment = ZTravelExpenseDetailResolver.newZTravelExpenseDetail(mode, expense.getExpenseIdent(), expense.isGeneric());
			expenseFragment.setExpense(expense);
			// The tag must match the fragment kind, because onRetrieveFragments, the bottom menu
			// and the back prompt all decide from DETAIL_FRAGMENT_TAG or
			// GENERIC_DETAIL_FRAGMENT_TAG.
			openDetailFragment(expenseFragment, expense.isGeneric() ? GENERIC_DETAIL_FRAGMENT_TAG : DETAIL_FRAGMENT_TAG);
		}
	}

	/**
	 * Request from timeline for opening {@link com.renvalor.hruilib.HTR.fragments.ZTravelMonthlyTotalFragment} for summarizing months total
	 * amount.
	 * @param date current month
	 */
	@Override
	public void onMonthTotalClicked(IHRDate date) {
		monthlyTotalFragment = ZTravelMonthlyTotalFragment.newInstance(date);
		openDetailFragment(monthlyTotalFragment, MONTHLY_TOTAL_FRAGMENT_TAG);
	}

	@Override
	protected void onDownloadManagerEnd(Set<String> failedTags, String message) {
		super.onDownloadManagerEnd(failedTags, message);
		// The timeline message is restored only when no unit failed, so a failure message stays
		// visible.
		if (failedTags.size() == 0) {
			if (historyFragment != null) {
				historyFragment.restoreMessage();
			}
		}
	}

	@Override
	public void onPublishMessage(String message) {
		super.onPublishMessage(message);
		// show message in timeline
		if (historyFragment != null) {
			historyFragment.publishMessage(message);
		}
	}

	/**
	 * Refreshes the list when the send task ends.
	 */
	@Override
	protected void onSendTaskEndDequeue() {
		super.onSendTaskEndDequeue();
		historyFragment.updateList(false);
	}

	@Override
	protected void onDocumentsDownloadSuccess(int[] ids) {
		super.onDocumentsDownloadSuccess(ids);
		// invalidate attachments
		if (expenseFragment != null) {
			expenseFragment.invalidateAttachments();
		}
	}

	/**
	 * Requests to go to given date (if available)
	 * @param date target date
	 */
	@Override
	public void goToDate(HRDate date) {
		historyFragment.setScrollDate(date);
	}

	/**
	 * User answered YES to saving data question.
	 * We can perform asynchronously save-and-synch task.
	 */
	@Override
	public void onPositiveResponse() {
		// perform saving data
		expenseFragment.saveAndSendAsync();
	}

	/**
	 * User answered NO to saving data question.
	 * We can disable check on data changes and go back.
	 */
	@Override
	public void onNegativeResponse() {
		// The changed flag is cleared before leaving, and super.onBackPressed skips this class's
		// override, so the question is not asked again.
		expenseFragment.setIsDataChanged(false);
		super.onBackPressed();
	}

	/**
	 * Load user favorite expenses
	 */
	private void loadUserTemplates() {

		Bundle params = new Bundle();
		params.putInt(USER_ID_TAG, HRAppBasket.get().getLoggedUser().getUserId());
		errorInfo err = new errorInfo();

		createAsyncJobManager(params, new SimpleAsyncJob<List<HRZTravelExpPreference>>() {

			@Override
			public List<HRZTravelExpPreference> onExecuteInBackground(Bundle params, errorInfo err) {
				// The user id comes from the bundle filled on the calling thread, not from the
				// logged user, so the background work does not read the app basket.
				List<HRZTravelExpPreference> allTemplates = HRZTravelExpPreference.getExpensePreferenceForEmployee(params.getInt(USER_ID_TAG), err);
				List<HRZTravelExpPreference> filteredTemplates = new ArrayList<>();
				for (HRZTravelExpPreference template : allTemplates) {
					// currentLocation is read on the background thread, so it is the location at
					// the moment each template is checked. A template is kept only when it lies
					// within DEFAULT_RANGE, and its radius becomes its distance from that
					// location.
					if (currentLocation != null && currentLocation.isGeoPointWithinDistance(template.getCoordinates(), DEFAULT_RANGE)) {
						template.setRadius(currentLocation.getGeoPointDistance(template.getCoordinates()));
						filteredTemplates.add(template);
					} else {
						// templates without coordinates are kept with no radius
						if (template.getCoordinates().getLatitude() == 0 && template.getCoordinates().getLongitude() == 0) {
							template.setRadius(-1);
							filteredTemplates.add(template);
						}
					}
				}
				Collections.sort(filteredTemplates, new Comparator<HRZTravelExpPreference>() {
					@Override
					public int compare(HRZTravelExpPreference lhs, HRZTravelExpPreference rhs) {
						// templates without radius go last, the others by increasing distance
						if (lhs.getRadius() == -1) {
							return 1;
						}
						if (rhs.getRadius() == -1) {
							return -1;
						}
						// Double.compare(rhs, lhs) negated equals Double.compare(lhs, rhs), so
						// templates go by increasing distance: radii 10 and 30 put the 10 one
						// first.
						return (-1) * Double.compare(rhs.getRadius(), lhs.getRadius());
					}
				});
				// The returned list holds only the nearby and coordinate-less templates in sorted
				// order.
				return filteredTemplates;
			}

			@Override
			public void onJobExecuted(List<HRZTravelExpPreference> result) {
				expenseTemplates = result;
			}
		}, err).execute();

	}

	/**
	 * Update location and load user favorites
	 */
	@Override
	public void onLocationChanged(Location location) {
		currentLocation = GeoPoint.fromLocation(location);
		loadUserTemplates();
	}

	/**
	 * Update location and load user favorites
	 */
	@Override
	public void onGPSEnabled() {
		// A new location reloads templates, but a GPS enable with no fast location keeps the
		// current list.
		Location fastLocation = locationManager.getFastLocation();
		if (fastLocation != null) {
			currentLocation = GeoPoint.fromLocation(fastLocation);
			loadUserTemplates();
		}
	}

	/**
	 * Reset current location and load user favorites
	 */
	@Override
	public void onGPSDisabled() {
		// Without a location no template passes the distance check, so only coordinate-less
		// templates stay at the head of the list.
		currentLocation = null;
		loadUserTemplates();
	}

	@Override
	protected boolean shouldDetailShowMainAction() {
		return getCurrentDetailTag().equals(DETAIL_FRAGMENT_TAG) || getCurrentDetailTag().equals(GENERIC_DETAIL_FRAGMENT_TAG);
	}

	@Override
	protected boolean getDetailMainActionEnabled() {
		return expenseFragment.canSave();
	}

	@Override
	protected Drawable getDetailMainActionIcon(Context ctx) {
		// return appropriate drawable
		return ContextCompat.getDrawable(ctx, R.drawable.icon_save);
	}

	@Override
	protected String getDetailMainActionDescription(Context ctx) {
		return ctx.getString(R.string.save_travel_expense);
	}

	/**
	 * Perform save and send if allowed, when the user press the main action.
	 */
	@Override
	protected void onDetailMainActionSelected() {
		// perform saving data
		expenseFragment.saveAndSendAsync();
	}

	@Override
	protected boolean shouldShowBottomMenu() {
		return super.shouldShowBottomMenu() || getCurrentDetailTag().equals(DETAIL_FRAGMENT_TAG) || getCurrentDetailTag()
				.equals(GENERIC_DETAIL_FRAGMENT_TAG);
	}

	@Override
	protected int getDetailBottomMenuId() {
		// 0 means no bottom menu for details other than the expense ones.
		int menuId = 0;
		switch (getCurrentDetailTag()) {
			case DETAIL_FRAGMENT_TAG:
				menuId = R.menu.menu_travel_expense;
				break;
			case GENERIC_DETAIL_FRAGMENT_TAG:
				menuId = R.menu.menu_travel_generic_expense;
				break;
		}
		return menuId;
	}

	/**
	 * Defines a bottom menu for resolved expense fragment menu.
	 * @param menu the owner of menu items
	 */
	@Override
	protected void onPrepareBottomMenu(Menu menu) {
		super.onPrepareBottomMenu(menu);

		MenuItem menuItem = menu.findItem(R.id.delete_expense);
		// Delete stays disabled when no expense fragment exists or it refuses deletion.
		menuItem.setEnabled(expenseFragment != null && expenseFragment.canDelete());
		MenuItem favoriteMenuItem = menu.findItem(R.id.add_expense_to_favorites_menu_item);
		// The favorites item exists only in some menus, so it may be missing.
		if (favoriteMenuItem != null && expenseFragment != null) {
			MenuItemUtils.setCheckedIcon(this, expenseFragment.canRemoveFromFavorites(), favoriteMenuItem, R.drawable.icon_star_checkable);
		}
	}

	@Override
	protected boolean onActionSelected(Menu menu, MenuItem action) {
		boolean result = super.onActionSelected(menu, action);
		if (action.getItemId() == R.id.add_expense_to_favorites_menu_item) {
			// Adding takes precedence. Removing is checked only when adding is not possible.
			if (expenseFragment.canAddToFavorites()) {
				expenseFragment.addToFavorites();
			} else if (expenseFragment.canRemoveFromFavorites()) {
				expenseFragment.removeFromFavorites();
				// Removal redraws the bar here so the star icon and tint follow the new state.
				invalidateBottomAppBar();
			}
			result = true;
		} else if (action.getItemId() == R.id.delete_expense) {
			expenseFragment.deleteAndSendAsync();
			result = true;
		}
		return result;
	}

	/**
	 * Tints <i>favorite</i> menu item icon
	 * @return {@link ColorStateList} used for tinting menu drawable and icon
	 */
	@Override
	protected ColorStateList resolveActionColor(int menuId) {
		ColorStateList tint = super.resolveActionColor(menuId);
		// Favorites and delete get their own tints; other items keep the base tint.
		if (menuId == R.id.add_expense_to_favorites_menu_item) {
			if (expenseFragment != null && expenseFragment.canRemoveFromFavorites()) {
				tint = ContextCompat.getColorStateList(this, R.color.hrapp_button_action_background_color_secondary);
			} else {
				tint = ContextCompat.getColorStateList(this, R.color.hrapp_button_action_background_color_secondary);
			}
		} else if (menuId == R.id.delete_expense) {
			tint = ContextCompat.getColorStateList(this, R.color.hrapp_text_button_text_color_red);
		}
		return tint;
	}

	@Override
	protected boolean needDetailNestedScrollingBehavior() {
		return getCurrentDetailTag().equals(DETAIL_FRAGMENT_TAG) || getCurrentDetailTag().equals(GENERIC_DETAIL_FRAGMENT_TAG);
	}

	/**
	 * Invalidate BAB to update menu color
	 */
	@Override
	public void onFavoriteStatusChanged() {
		invalidateBottomAppBar();
	}
}
