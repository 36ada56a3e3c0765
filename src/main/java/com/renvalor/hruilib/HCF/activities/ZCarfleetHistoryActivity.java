/*
 * Shows a car fleet event timeline as a master list with a detail form for one event at a time.
 * Data for a window from twelve months before today up to the maximum date is downloaded when the
 * base activity allows it, and again without cache on a pull to refresh. A change to any of the
 * watched tables reloads the list. Tapping a list item, picking from the new-event dialog or a
 * maintenance request builds a form fragment for the event type and stores it in formFragment. The
 * menus, main action, fine buttons and back handling all read that shared field. Going back from a
 * form with unsaved changes raises a yes/no dialog: yes saves, no leaves.
 */
package com.renvalor.hruilib.HCF.activities;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.observablemanager.IObservableTarget;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.listutils.ListUtils;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.hrinterfaces.HCF.IHRCarFleetHistoryEvent;
import com.renvalor.hrinterfaces.HCF.IHRCarFleetMaintenanceSource;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HCF.HRCarBookingReservation;
import com.renvalor.hrobjects.HCF.HRCarBookingUserAvailability;
import com.renvalor.hrobjects.HCF.HRCarFleetAccident;
import com.renvalor.hrobjects.HCF.HRCarFleetFailure;
import com.renvalor.hrobjects.HCF.HRCarFleetFine;
import com.renvalor.hrobjects.HCF.HRCarFleetMaintenanceDeadline;
import com.renvalor.hrobjects.HCF.HRCarFleetMaintenanceHistory;
import com.renvalor.hrobjects.HCF.HRCarFleetMaintenanceHistoryDetail;
import com.renvalor.hrobjects.HCF.HRCarFleetRefuel;
import com.renvalor.hrobjects.HCF.HRCarFleetTelemetry;
import com.renvalor.hrobjects.HCF.HRCarFleetToll;
import com.renvalor.hrobjects.HCF.HRModuleConfigHCF;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.units.HCF.DataDownloadUnitHCF;
import com.renvalor.hruilib.HCF.dialogs.NewCarfleetEventBottomDialogFragment;
import com.renvalor.hruilib.HCF.fragments.ZCarfleetAccidentFormFragment;
import com.renvalor.hruilib.HCF.fragments.ZCarfleetDeadlineFormFragment;
import com.renvalor.hruilib.HCF.fragments.ZCarfleetFailureFormFragment;
import com.renvalor.hruilib.HCF.fragments.ZCarfleetFineFormFragment;
import com.renvalor.hruilib.HCF.fragments.ZCarfleetHistoryEventFragment;
import com.renvalor.hruilib.HCF.fragments.ZCarfleetHistoryListFragment;
import com.renvalor.hruilib.HCF.fragments.ZCarfleetMaintenanceFormFragment;
import com.renvalor.hruilib.HCF.fragments.ZCarfleetMaintenanceSourceEventFragment;
import com.renvalor.hruilib.HCF.fragments.ZCarfleetRefuelFormFragment;
import com.renvalor.hruilib.HCF.fragments.ZCarfleetTelemetryFormFragment;
import com.renvalor.hruilib.HCF.fragments.ZCarfleetTollFormFragment;
import com.renvalor.hruilib.HCF.fragments.ZCarfleetWithAttachmentsFragment;
import com.renvalor.hruilib.HCF.fragments.requests.ZCarfleetReservationFragment;
import com.renvalor.hruilib.HCF.listeners.OnMaintenanceRequestedListener;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.hrbase.activities.HRLoggedAppActivity;
import com.renvalor.hruilib.hrbase.menu.ActionMenuItem;
import com.renvalor.hruilib.hrbase.menu.ActionsMenu;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * History visualization
 */
public class ZCarfleetHistoryActivity extends HRLoggedAppActivity
		implements ZCarfleetHistoryListFragment.OnHistoryItemClickedListener,
		OnMaintenanceRequestedListener,
		ZCarfleetHistoryEventFragment.OnFormChangesListener,
		PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener{

	/**
	 * Months to go back for fixed range
	 */
	protected static final int FIXED_BACK_MONTHS = 12;
	/**
	 * end date for fixed range
	 */
	protected static final IHRDate FIXED_FUTURE_END_RANGE = HRvalues.DateTime.getMaxDate();
	/**
	 * Tag for history fragment
	 */
	private static final String HISTORY_FRAGMENT_TAG = "history";

	/**
	 * Tag for new event dialogFragment
	 */
	private static final String NEW_EVENT_DIALOG_TAG = "newEventFragmentTag";
	/**
	 * Tag for date picker dialogFragment
	 */
	private static final String DATE_PICKER_FRAGMENT_TAG = "datePickerFragmentTag";
	/**
	 * Tag for detail fragment
	 */
	public static final String DETAIL_FRAGMENT_TAG = "detailFragmentTag";
	/**
	 * Tag for question dialogFragment
	 */
	private static final String QUESTION_FRAGMENT_TAG = "questionFragmentTag";

	/**
	 * model module static configuration
	 */
	private HRModuleConfigHCF moduleConfig;
	/**
	 * Ref of the list fragment
	 */
	private ZCarfleetHistoryListFragment historyFragment;
	/**
	 * Ref of the detail fragment
	 */
	private ZCarfleetHistoryEventFragment formFragment;

	/**
	 * The fixed range for data download
	 */
	private IHRDateRange fixedRange;
	/**
	 * Dialog of confirmation when there are changes not saved
	 */
	private PositiveNegativeGenericMessageDialogFragment messageDialogFragment;

	/**
	 * The module configuration is looked up once, when the activity object is built, before
	 * onCreate runs. Every form fragment created later gets this same instance through setConfig.
	 */
	public ZCarfleetHistoryActivity(){
		super();
		moduleConfig = (HRModuleConfigHCF) AppConfiguration.getModel().getModule("CARAPP").getModuleConfig();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The range is computed once per onCreate, and every download reuses it. Its start is
		// today moved back FIXED_BACK_MONTHS (12) months, and its end is the maximum date, so
		// future events are included.
		fixedRange = new HRDateRange(HRDate.today().addMonths(-FIXED_BACK_MONTHS), FIXED_FUTURE_END_RANGE);

		setTitle(R.string.zcarfleet_history_timeline_title);
	}

	@Override
	protected ColorStateList resolveActionColor(int menuId) {
		// Starts from the base colour and overrides it for two items only. The maintenance link
		// gets the secondary action colour and delete gets the red text colour.
		ColorStateList colorStateList = super.resolveActionColor(menuId);
		if(menuId == R.id.maintenance_link_menu_item){
			colorStateList = ContextCompat.getColorStateList(this, R.color.hrapp_button_action_background_color_secondary);
		} else if(menuId == R.id.delete_carfleet_event_menu_item){
			colorStateList = ContextCompat.getColorStateList(this, R.color.hrapp_text_button_text_color_red);
		}
		return colorStateList;
	}

	@Override
	protected void onCreateFragments(){
		super.onCreateFragments();

		// A new list fragment is created and displayed only when none is held yet, so an instance
		// that is already present is not replaced.
		if(historyFragment == null){
			historyFragment = ZCarfleetHistoryListFragment.newInstance();
			displayMasterFragment(historyFragment, HISTORY_FRAGMENT_TAG);
		}

		// This accident form is configured but not displayed here. Until the user opens a detail,
		// any check that reads formFragment sees this instance.
		formFragment = new ZCarfleetAccidentFormFragment();
		formFragment.setConfig(moduleConfig);
	}

	@Override
	protected void onRetrieveFragments() {
		super.onRetrieveFragments();

		// After recreation, both fragments are found again by their tags. formFragment ends up
		// null if no detail was open under DETAIL_FRAGMENT_TAG.
		historyFragment = (ZCarfleetHistoryListFragment) getSupportFragmentManager().findFragmentByTag(HISTORY_FRAGMENT_TAG);
		formFragment = (ZCarfleetHistoryEventFragment) getSupportFragmentManager().findFragmentByTag(DETAIL_FRAGMENT_TAG);
	}

	@Override
	protected boolean onDialogFragmentRetrieved(DialogFragment dialogFragment, String tag) {
		// The base class gets the first chance to claim the dialog. Only an unclaimed yes/no
		// dialog with the question tag is taken here. The listener is re-attached so its buttons
		// call this new activity instance.
		boolean found = super.onDialogFragmentRetrieved(dialogFragment, tag);
		if(!found){
			if(dialogFragment instanceof PositiveNegativeGenericMessageDialogFragment && tag.equals(QUESTION_FRAGMENT_TAG)){
				messageDialogFragment = (PositiveNegativeGenericMessageDialogFragment) dialogFragment;
				messageDialogFragment.setOnButtonPressedListener(this);
				found = true;
			}
		}
		return found;
	}

	@Override
	protected void onAllowedToDataDownload() {
		super.onAllowedToDataDownload();

		// The first download may be served from cache; only the refresh path sets ignoreCache.
		downloadCarFleetData(false);
	}

	private void downloadCarFleetData(boolean ignoreCache){
		// Existing UI-priority units for this activity are pulled down before the new unit is
		// queued. The waiter then follows the new unit by its tag and shows swipe-refresh progress
		// with the loading message.
		DownloadManager.get().pullDownUIPriorityUnits(this);
		DataDownloadUnitHCF dataUnit = new DataDownloadUnitHCF(fixedRange);
		dataUnit.setIgnoreCache(ignoreCache);
		DownloadManager.get().addDownloadUnitUIPriority(this, dataUnit);
		startListeningOnUnit(dataUnit.getTag(), WAITER_TYPE_SWIPE_REFRESH, getString(R.string.loading_timeline_data));
	}

	@Override
	protected boolean onRefreshDataRequested() {
		// A user refresh always bypasses the cache. Returning true reports the refresh as handled.
		super.onRefreshDataRequested();

		downloadCarFleetData(true);
		return true;
	}


	@Override
	protected void addTargetingObjects(Set<String> targetingSet) {
		super.addTargetingObjects(targetingSet);
		// Registers the same table names that update() later checks, so the activity is notified
		// when those tables change.
		targetingSet.addAll(getTargets());
	}

	private List<String> getTargets(){
		// A single list of eleven table names serves both for registering targets and for
		// filtering notifications. A new event table must be added here to be both observed and
		// reacted to.
		return Arrays.asList(HRCarBookingUserAvailability.getTableNameSTATIC(),
								HRCarFleetAccident.getTableNameSTATIC(),
								HRCarFleetTelemetry.getTableNameSTATIC(),
								HRCarFleetMaintenanceDeadline.getTableNameSTATIC(),
								HRCarFleetMaintenanceHistory.getTableNameSTATIC(),
								HRCarFleetMaintenanceHistoryDetail.getTableNameSTATIC(),
								HRCarFleetFailure.getTableNameSTATIC(),
								HRCarFleetFine.getTableNameSTATIC(),
								HRCarFleetRefuel.getTableNameSTATIC(),
								HRCarBookingReservation.getTableNameSTATIC(),
								HRCarFleetToll.getTableNameSTATIC());
	}

	@Override
	public void update(IObservableTarget sender, List<String> modifiedTargets) {
		super.update(sender, modifiedTargets);

		// Updates touching none of the listed tables are ignored beyond the base handling. A match
		// reloads the list, if one exists, and then starts the DMS service.
		if (ListUtils.intersected(getTargets(), modifiedTargets)) {
			if (historyFragment != null) {
				historyFragment.updateList();
			}
			startDMSService();
		}
	}

	@Override
	protected IChoice getCurrentMenuChoice(){
		return AppConfiguration.getModel().getChoice("carfleetTimeline");
	}

	/**
	 * Open the detail fragment for a specific type
	 * @param itemPosition	a value between 0 and 6
	 */
	public void openDetailFragment( int itemPosition) {
		// Positions map as 0 telemetry, 1 refuel, 2 toll, 3 accident, 4 failure, 5 deadline, 6
		// maintenance. Each form is built with mode 0 and no delete permission, unlike the 1
		// (view) and 2 (edit) modes used for existing events. Any other position matches no case,
		// and eventType stays -1.
		int eventType = -1;
		// maps the position chosen in the new event dialog to the event type
		switch (itemPosition) {
			case 0:
				eventType = IHRCarFleetHistoryEvent.TYPE_DETECTION;
				formFragment = ZCarfleetTelemetryFormFragment.newInstance(0, false);
				break;
			case 1:
				eventType = IHRCarFleetHistoryEvent.TYPE_REFUEL;
				formFragment = ZCarfleetRefuelFormFragment.newInstance(0, false);
				break;
			case 2:
				eventType = IHRCarFleetHistoryEvent.TYPE_TOLL;
				formFragment = ZCarfleetTollFormFragment.newInstance(0, false);
				break;
			case 3:
				eventType = IHRCarFleetHistoryEvent.TYPE_ACCIDENT;
				formFragment = ZCarfleetAccidentFormFragment.newInstance(0, false);
				break;
			case 4:
				eventType = IHRCarFleetHistoryEvent.TYPE_FAILURE;
				formFragment = ZCarfleetFailureFormFragment.newInstance(0, false);
				break;
			case 5:
				eventType = IHRCarFleetHistoryEvent.TYPE_DEADLINE;
				formFragment = ZCarfleetDeadlineFormFragment.newInstance(0, false);
				break;
			case 6:
				eventType = IHRCarFleetHistoryEvent.TYPE_MAINTENANCE;
				formFragment = ZCarfleetMaintenanceFormFragment.newInstance(0, false);
				break;
		}
		// The type and configuration are set before the fragment is opened under the detail tag.
		// That tag is what onRetrieveFragments searches for after recreation.
		if(formFragment != null) {
			formFragment.setEventType(eventType);
			formFragment.setConfig(moduleConfig);
			openDetailFragment(formFragment, DETAIL_FRAGMENT_TAG);
		}
	}

	@Override
	public void onBackPressed() {
		// The prompt appears only when a detail is showing (or the layout is master-detail) and
		// the form reports unsaved data. The dialog is created once and reused. Its listener is
		// set before every show, and the question tag lets onDialogFragmentRetrieved find it
		// again.
		if((isOnDetail() || hasMasterDetailBehaviour()) && formFragment != null && formFragment.isDataChanged()){
			if (messageDialogFragment == null) {
				messageDialogFragment = PositiveNegativeGenericMessageDialogFragment.newInstance(
						R.string.carfleet_event_not_saved_warning,
						R.string.carfleet_changes_not_saved,
						PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE);
			}

			messageDialogFragment.setOnButtonPressedListener(this);
			messageDialogFragment.show(getSupportFragmentManager(), QUESTION_FRAGMENT_TAG);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected boolean shouldDetailShowMainAction() {
		// A reservation detail gets no send button. Every other detail type shows the main action.
		return !(formFragment instanceof ZCarfleetReservationFragment);
	}

	@Override
	protected boolean shouldDetailShowButtonsActions() {
		// Only the fine form uses the accept, reject and unlock buttons built below.
		return formFragment instanceof ZCarfleetFineFormFragment;
	}

	@Override
	protected void onCreateButtonsActions(ActionsMenu actionsMenu) {
		super.onCreateButtonsActions(actionsMenu);
		// Three buttons are created for fines. Their ids are what onPrepareButtonsActions and
		// onDetailButtonActionMenuItemSelected look up, so those methods must change with these
		// ids.
		actionsMenu.addMenuItem(new ActionMenuItem()
				.setId(R.id.carfleet_fine_accept_item)
				.setTitleId(R.string.carfleet_fine_accept)
				.setColorId(R.color.hrapp_text_button_text_color_green)
				.setTextColorId(R.color.color_theme_on_green)
				.setIconId(R.drawable.icon_checkmark));
		actionsMenu.addMenuItem(new ActionMenuItem()
				.setId(R.id.carfleet_fine_reject_item)
				.setTitleId(R.string.carfleet_fine_reject)
				.setColorId(R.color.hrapp_text_button_text_color_red)
				.setTextColorId(R.color.color_theme_on_red)
				.setIconId(R.drawable.icon_close));
		actionsMenu.addMenuItem(new ActionMenuItem()
				.setId(R.id.carfleet_fine_unlock_item)
				.setTitleId(R.string.carfleet_fine_unlock)
				.setColorId(R.color.hrapp_text_button_text_color_on_surface)
				.setTextColorId(R.color.color_surface)
				.setIconId(R.drawable.icon_unlock));
	}

	@Override
	protected void onPrepareButtonsActions(ActionsMenu actionsMenu) {
		super.onPrepareButtonsActions(actionsMenu);
		// Accept and reject are greyed out when the fine does not allow them. Unlock is hidden
		// instead of disabled when it is not allowed.
		if(formFragment instanceof ZCarfleetFineFormFragment) {
			actionsMenu.findItemById(R.id.carfleet_fine_accept_item).setEnabled(((ZCarfleetFineFormFragment) formFragment).canFineAccept());
			actionsMenu.findItemById(R.id.carfleet_fine_reject_item).setEnabled(((ZCarfleetFineFormFragment) formFragment).canFineReject());
			actionsMenu.findItemById(R.id.carfleet_fine_unlock_item).setVisible(((ZCarfleetFineFormFragment) formFragment).canFineUnlock());
		}
	}

	@Override
	protected void onDetailButtonActionMenuItemSelected(ActionsMenu actionsMenu, ActionMenuItem actionMenuItem) {
		super.onDetailButtonActionMenuItemSelected(actionsMenu, actionMenuItem);
		if(formFragment instanceof ZCarfleetFineFormFragment){
			// Each button id is sent to the matching fine operation. Any other id, or a detail
			// that is not a fine form, does nothing beyond the base handling.
			if(actionMenuItem.getId() == R.id.carfleet_fine_accept_item) {
				((ZCarfleetFineFormFragment) formFragment).acceptFine();
			} else if(actionMenuItem.getId() == R.id.carfleet_fine_reject_item) {
				((ZCarfleetFineFormFragment) formFragment).rejectFine();
			} else if(actionMenuItem.getId() == R.id.carfleet_fine_unlock_item) {
				((ZCarfleetFineFormFragment) formFragment).unlockFine();
			}
		}
	}

	@Override
	protected boolean shouldShowBottomMenu() {
		// The bottom menu is hidden only while a reservation detail is showing. On the master list
		// it always shows.
		return !isOnDetail() || !(formFragment instanceof ZCarfleetReservationFragment);
	}

	@Override
	protected Drawable getMasterMainActionIcon(Context context) {
		return ContextCompat.getDrawable(context, R.drawable.icon_plus);
	}

	@Override
	protected Drawable getDetailMainActionIcon(Context context) {
		return ContextCompat.getDrawable(context, R.drawable.icon_send);
	}

	@Override
	protected String getMasterMainActionDescription(Context context) {
		return context.getString(R.string.add_carfleet_event);
	}

	@Override
	protected String getDetailMainActionDescription(Context context) {
		return context.getString(R.string.save_carfleet_event);
	}

	@Override
	protected void onMasterMainActionSelected(boolean showTablet) {
		super.onMasterMainActionSelected(showTablet);

		// The master main action opens the new-event bottom sheet. The tapped position goes
		// straight into openDetailFragment(int), so the sheet's item order must match that
		// method's switch.
		NewCarfleetEventBottomDialogFragment newEventBottomDialogFragment = new NewCarfleetEventBottomDialogFragment();
		newEventBottomDialogFragment.setOnItemClickedListener(
					new NewCarfleetEventBottomDialogFragment.OnItemClickedListener() {
						@Override
						public void onItemClicked(int position) {
							openDetailFragment(position);
						}
					});
		newEventBottomDialogFragment.show(getSupportFragmentManager(), NEW_EVENT_DIALOG_TAG);
	}

	@Override
	protected void onDetailMainActionSelected() {
		super.onDetailMainActionSelected();

		// Saving is asynchronous and delegated to the form. When the send task leaves the queue,
		// onSendTaskEndDequeue reloads the list.
		if(formFragment != null) {
			formFragment.saveAndSendAsync();
		}
	}

	@Override
	protected boolean getAutoResolveDetailActions() {
		return true;
	}

	@Override
	protected boolean getDetailMainActionEnabled() {
		// The send button is enabled only when a form exists and reports that it can save.
		return formFragment != null && formFragment.canSave();
	}

	@Override
	protected boolean needDetailNestedScrollingBehavior() {
		return true;
	}

	@Override
	protected boolean shouldMasterShowMainAction() {
		return true;
	}

	@Override
	protected int getDetailBottomMenuId() {
		// Accident, failure and deadline events get the menu with the maintenance link; the seven
		// other listed types get the plain event menu. For example, TYPE_FAILURE yields
		// menu_carfleet_event_with_maintenance. An unlisted type, or no form at all, falls back to
		// the base menu.
		if(formFragment != null) {
			switch (formFragment.getEventType()) {
				case IHRCarFleetHistoryEvent.TYPE_ACCIDENT:
				case IHRCarFleetHistoryEvent.TYPE_FAILURE:
				case IHRCarFleetHistoryEvent.TYPE_DEADLINE:
					return R.menu.menu_carfleet_event_with_maintenance;
				case IHRCarFleetHistoryEvent.TYPE_RESERVATION:
				case IHRCarFleetHistoryEvent.TYPE_MAINTENANCE:
				case IHRCarFleetHistoryEvent.TYPE_REFUEL:
				case IHRCarFleetHistoryEvent.TYPE_FINE:
				case IHRCarFleetHistoryEvent.TYPE_TOLL:
				case IHRCarFleetHistoryEvent.TYPE_USER_ASSIGNMENT:
				case IHRCarFleetHistoryEvent.TYPE_DETECTION:
					return R.menu.menu_carfleet_event;
			}
		}
		return super.getDetailBottomMenuId();
	}

	@Override
	protected void onPrepareBottomMenu(Menu menu) {
		super.onPrepareBottomMenu(menu);

		if(formFragment!= null){
			// Each item is null-checked because the inflated menu depends on the event type, and
			// the plain menu may lack the maintenance link.
			MenuItem deleteItem = menu.findItem(R.id.delete_carfleet_event_menu_item);
			if(deleteItem != null){
				deleteItem.setEnabled(formFragment.canDelete());
			}
			MenuItem maintenanceItem = menu.findItem(R.id.maintenance_link_menu_item);
			// The link item is labelled for the linked-maintenance state. Linked and updatable
			// shows edit, and linked but not updatable shows view. Not linked but creatable shows
			// create. Otherwise the item is disabled with no icon and an empty title.
			if(maintenanceItem != null && formFragment instanceof ZCarfleetMaintenanceSourceEventFragment){
				ZCarfleetMaintenanceSourceEventFragment sourceEventFragment = (ZCarfleetMaintenanceSourceEventFragment) formFragment;
				maintenanceItem.setEnabled(true);
				maintenanceItem.setIcon(R.drawable.icon_maintenance);
				if(sourceEventFragment.hasLinkedMaintenance()){
					if(sourceEventFragment.canLinkedMaintenanceUpdate()){
						maintenanceItem.setTitle(R.string.carfleet_edit_maintenance);
					} else {
						maintenanceItem.setTitle(R.string.carfleet_view_maintenance);
					}
				} else {
					if(sourceEventFragment.canCreateLinkedMaintenance()){
						maintenanceItem.setTitle(R.string.carfleet_create_maintenance);
					} else {
						maintenanceItem.setIcon(null);
						maintenanceItem.setEnabled(false);
						maintenanceItem.setTitle("");
					}
				}
			}
		}
	}

	@Override
	protected boolean onActionSelected(Menu menu, MenuItem item) {
		// Delete is acted on only when a form exists, and then runs asynchronously through the
		// form.
		if(item.getItemId() == R.id.delete_carfleet_event_menu_item
				&& formFragment != null){
			formFragment.deleteAndSendAsync();
			return true;
		} else {
			// The maintenance link click is always reported as handled. It repeats the decision
			// from onPrepareBottomMenu and passes the matching action name. When the form is not a
			// maintenance source, or nothing is allowed, it does nothing.
			if(item.getItemId() == R.id.maintenance_link_menu_item){
				if(formFragment instanceof ZCarfleetMaintenanceSourceEventFragment){
					ZCarfleetMaintenanceSourceEventFragment sourceEventFragment = (ZCarfleetMaintenanceSourceEventFragment) formFragment;
					if(sourceEventFragment.hasLinkedMaintenance()){
						if(sourceEventFragment.canLinkedMaintenanceUpdate()){
							sourceEventFragment.performLinkedMaintenanceAction("editMaintenanceTab");
						} else {
							sourceEventFragment.performLinkedMaintenanceAction("viewMaintenanceTab");
						}
					} else {
						if(sourceEventFragment.canCreateLinkedMaintenance()){
							sourceEventFragment.performLinkedMaintenanceAction("createMaintenanceTab");
						}
					}
				}
				return true;
			}
		}
		return super.onActionSelected(menu, item);
	}

	@Override
	public void onHistoryItemClicked(IHRCarFleetHistoryEvent historyEvent) {
		// The mode comes from canChange; for example, an event that cannot change opens with mode
		// 1, read-only. Reservation and fine fragments are built without mode or delete arguments.
		// An unknown type sets formFragment to null, so no detail opens and later checks see no
		// form.
		int eventType = historyEvent.getEventType();
		// 2 = edit mode, 1 = view mode
		int mode = historyEvent.canChange() ? 2 : 1;
		switch (eventType) {
			case IHRCarFleetHistoryEvent.TYPE_DETECTION:
				formFragment = ZCarfleetTelemetryFormFragment.newInstance(mode, historyEvent.canDelete());
				break;
			case IHRCarFleetHistoryEvent.TYPE_RESERVATION:
				formFragment = ZCarfleetReservationFragment.newInstance();
				break;
			case IHRCarFleetHistoryEvent.TYPE_ACCIDENT:
				formFragment = ZCarfleetAccidentFormFragment.newInstance(mode, historyEvent.canDelete());
				break;
			case IHRCarFleetHistoryEvent.TYPE_FAILURE:
				formFragment = ZCarfleetFailureFormFragment.newInstance(mode, historyEvent.canDelete());
				break;
			case IHRCarFleetHistoryEvent.TYPE_REFUEL:
				formFragment = ZCarfleetRefuelFormFragment.newInstance(mode, historyEvent.canDelete());
				break;
			case IHRCarFleetHistoryEvent.TYPE_DEADLINE:
				formFragment = ZCarfleetDeadlineFormFragment.newInstance(mode, historyEvent.canDelete());
				break;
			case IHRCarFleetHistoryEvent.TYPE_FINE:
				formFragment = ZCarfleetFineFormFragment.newInstance();
				break;
			case IHRCarFleetHistoryEvent.TYPE_MAINTENANCE:
				formFragment = ZCarfleetMaintenanceFormFragment.newInstance(mode, historyEvent.canDelete());
				break;
			case IHRCarFleetHistoryEvent.TYPE_TOLL:
				formFragment = ZCarfleetTollFormFragment.newInstance(mode, historyEvent.canDelete());
				break;
			default:
				formFragment = null;
				break;
		}

		// The event, its type and the configuration must all be set before opening, because the
		// form and the menu decisions read them.
		if(formFragment != null) {
			formFragment.setEventType(eventType);
			formFragment.setEvent(historyEvent);
			formFragment.setConfig(moduleConfig);

			openDetailFragment(formFragment, DETAIL_FRAGMENT_TAG);
		}
	}

	@Override
	public void onCreateMaintenanceRequested(IHRCarFleetMaintenanceSource source) {
		// A new maintenance form (mode 0, no delete) is tied to the event it comes from. The cast
		// holds because the fragment was created as a maintenance form just above.
		int mode = 0;
		formFragment = ZCarfleetMaintenanceFormFragment.newInstance(mode, false);
		formFragment.setConfig(moduleConfig);
		((ZCarfleetMaintenanceFormFragment) formFragment).setMaintenanceSource(source);
		openDetailFragment(formFragment, DETAIL_FRAGMENT_TAG);
	}

	@Override
	public void onEditMaintenanceRequested(HRCarFleetMaintenanceHistory history) {
		// An existing maintenance record opens in edit mode (2) only when it can be updated,
		// otherwise in view mode (1). Delete follows history.canDelete().
		int mode = history.canUpdate() ? 2 : 1;
		formFragment = ZCarfleetMaintenanceFormFragment.newInstance(mode, history.canDelete());
		formFragment.setEvent(history);
		formFragment.setConfig(moduleConfig);
		openDetailFragment(formFragment, DETAIL_FRAGMENT_TAG);
	}

	@Override
	protected void onSendTaskEndDequeue() {
		// After each queued send completes, the list is reloaded so saved or deleted events
		// appear. This call assumes historyFragment is set.
		super.onSendTaskEndDequeue();

		// force reload data
		historyFragment.updateList();
	}

	@Override
	protected void onDocumentsDownloadSuccess(int[] docInIds) {
		super.onDocumentsDownloadSuccess(docInIds);

		// Attachment lists are refreshed only in forms that support attachments. Other detail
		// types ignore the documents download.
		if(formFragment instanceof ZCarfleetWithAttachmentsFragment){
			((ZCarfleetWithAttachmentsFragment) formFragment).invalidateDocuments();
		}
	}

	@Override
	public void closeFormViewForTablet() {
		// On tablet, closing the form reloads the list so edits made in the detail pane are shown.
		historyFragment.updateList();
	}

	@Override
	public void onPositiveResponse() {
		// Yes on the unsaved-changes dialog saves the form instead of leaving it. The list reloads
		// once the send completes.
		formFragment.saveAndSendAsync();
	}

	@Override
	public void onNegativeResponse() {
		// No calls the base back handling directly, skipping the unsaved-data check in this
		// class's onBackPressed so the prompt does not reappear.
		super.onBackPressed();
	}
}
