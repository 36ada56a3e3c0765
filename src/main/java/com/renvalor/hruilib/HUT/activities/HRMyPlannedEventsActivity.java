/*
 * Shows the logged user's planning calendar as the master pane and swaps one detail fragment
 * beside it: the shift workgroup, a new change-shift request (standard, direct by shift or direct
 * by interval), an existing request, or a map of the day's activity route. The integer
 * currentDetailMode, currentDate and currentValidRange hold the shared state and are saved and
 * restored across recreation. Each date change from the calendar, the month picker, a notification
 * or a back-to-date callback goes through performDateChanged. That method checks pending
 * plan-change notifications and downloads employee data when the date leaves the loaded range.
 * Changes to the shift, task, activity and planning-request tables arrive through update(), which
 * refreshes the calendar and any attached detail fragments.
 */
package com.renvalor.hruilib.HUT.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.commoninterfaces.calendar.IZCalendarEventsMgr;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.geopoint.IMapPoint;
import com.renvalor.commoninterfaces.observablemanager.IObservableTarget;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.listutils.ListUtils;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;
import com.renvalor.hrinterfaces.HUT.IHRRequestPlanningHUT;
import com.renvalor.hrinterfaces.IHRRequestIdent;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrinterfaces.enums.HRPlanningType;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRUser;
import com.renvalor.hrobjects.HUT.HRCompanyConfigHUT;
import com.renvalor.hrobjects.HUT.HRModuleConfigHUT;
import com.renvalor.hrobjects.HUT.HRPlanningDaoActivity;
import com.renvalor.hrobjects.HUT.HRPlanningDaoShift;
import com.renvalor.hrobjects.HUT.HRPlanningDaoShiftTask;
import com.renvalor.hrobjects.HUT.HRPlanningEvent_Activity;
import com.renvalor.hrobjects.HUT.HRPlanningEvent_Shift;
import com.renvalor.hrobjects.HUT.HRRequest_Planning;
import com.renvalor.hrobjects.HUT.HRSubjectAddressHUT;
import com.renvalor.hrobjects.HUT.PlanningCalendarChangeNotificationLink;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.asynctasks.HUT.HUT_SendNotificationTokensTask;
import com.renvalor.hrobjects.downloadws.HRDownloadHelper_HUT;
import com.renvalor.hrobjects.notifications.SystemNotification;
import com.renvalor.hruilib.HUT.fragments.HRChangeShiftNewRequestDirectByIntervalFragment;
import com.renvalor.hruilib.HUT.fragments.HRChangeShiftNewRequestDirectByShiftFragment;
import com.renvalor.hruilib.HUT.fragments.HRChangeShiftNewRequestDirectFragment;
import com.renvalor.hruilib.HUT.fragments.HRChangeShiftNewRequestFragment;
import com.renvalor.hruilib.HUT.fragments.HRPlannedEventsCalendarFragment;
import com.renvalor.hruilib.HUT.fragments.HRRequestChangeShiftFragment;
import com.renvalor.hruilib.HUT.fragments.HRRequestChangeShiftOriginatedFragment;
import com.renvalor.hruilib.HUT.fragments.HRRequestDirectByIntervalFragment;
import com.renvalor.hruilib.HUT.fragments.HRRequestDirectByShiftFragment;
import com.renvalor.hruilib.HUT.fragments.HRShiftPlannedWorkgroupFragment;
import com.renvalor.hruilib.HUT.views.ShiftMiniView;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.apps.fragments.HRMapPathsFragment;
import com.renvalor.hruilib.hrbase.activities.HRLoggedAppActivity;
import com.renvalor.zcontrolslib.contextmenu.ZContextMenu;
import com.renvalor.zcontrolslib.pickers.DatePickerDialogFragment;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * Implements the listener interfaces of the calendar and detail fragments, so every fragment
 * reports back here and this activity alone decides which detail fragment is displayed.
 */
@SuppressWarnings("ConstantConditions")
public class HRMyPlannedEventsActivity extends HRLoggedAppActivity implements HRPlannedEventsCalendarFragment.HRCalendarActionsListener,
        HRChangeShiftNewRequestFragment.NewChangeShiftRequestCallback, HRPlannedEventsCalendarFragment.OnChangeShiftEnabledChangedListener, HRShiftPlannedWorkgroupFragment.OnLoadingOperatorsListener, HRRequestChangeShiftFragment.onViewChangeShiftListener, HRChangeShiftNewRequestDirectFragment.OnSaveRequestCallback, HRChangeShiftNewRequestDirectFragment.OnRequestBuilt
{
	/**
	 * Tags are used both to add fragments and to find them again after recreation;
	 * getCurrentDetailTag() is compared against them to choose the toolbar header, the detail main
	 * action and the refresh path.
	 */
	private static final String CALENDAR_FRAGMENT_TAG = "calendarFragment";
	private static final String SHIFT_PERSONS_FRAGMENT_TAG = "shiftPersonsFragment";
	private static final String NEW_CHANGE_SHIFT_FRAGMENT_TAG = "newChangeShiftFragment";
	private static final String NEW_CHANGE_SHIFT_DIRECT_BY_SHIFT_FRAGMENT_TAG = "newChangeShiftDirectByShiftFragment";
	private static final String NEW_CHANGE_SHIFT_DIRECT_BY_INTERVAL_FRAGMENT_TAG = "newChangeShiftDirectByIntervalFragment";
	private static final String VIEW_CHANGE_SHIFTS_FRAGMENT_TAG = "viewChangeShiftRequestFragment";
	private static final String VIEW_CHANGE_SHIFTS_DIRECT_BY_SHIFT_FRAGMENT_TAG = "viewChangeShiftRequestDirectByShiftFragment";
	private static final String VIEW_CHANGE_SHIFTS_DIRECT_BY_INTERVAL_FRAGMENT_TAG = "viewChangeShiftRequestDirectByIntervalFragment";
	/**
	 * Public because they double as Intent extra keys, letting a caller open the activity on a
	 * given date and detail mode; they are also reused as Bundle keys.
	 */
	public static final String CURRENT_CALENDAR_DATE_TAG = "calendarDate";
	public static final String CURRENT_DETAIL_MODE_TAG = "currentDetailMode";
	/**
	 * Keys for the instance-state Bundle and for dialogs that must be found again by tag.
	 */
	private static final String IS_FIRST_CALENDAR_LOADING_TAG = "isFirstLoading";
	private static final String CHANGE_SHIFT_AUTHORIZATION_RESULT = "changeShiftAuthorizationResult";
	private static final String PLAN_CHANGED_CONFIRMATION_DIALOG_TAG = "planChangedDialogTag";
	private static final String CAN_CHANGE_SHIFT_TAG = "changeShiftVisibility";
	private static final String CONFIRMATION_REQUESTED_TAG = "confirmationRequested";
	private static final String DATE_PICKER_FRAGMENT_TAG = "datePicker";
	private static final String ERROR_INFO_DIALOG_FRAGMENT = "errorInfoDialogFragment";
	private static final String MAP_PATHS_FRAGMENT_TAG = "mapPaths";

	/**
	 * Persisted detail modes that onCreateFragments maps to a detail fragment; DETAIL_MODE_NONE is
	 * replaced by a concrete mode in setupPlanningType when the planning type allows one.
	 */
	private static final int DETAIL_MODE_NONE = 0;
	private static final int SHIFT_PERSONS_MODE = 1;
	private static final int NEW_CHANGE_SHIFT_MODE = 2;
	private static final int VIEW_CHANGE_SHIFT_MODE = 3;
	private static final int MAP_PATHS_MODE = 4;

	/**
	 * Master fragment; many callbacks use it without a null check, so it must have been restored
	 * in onCreate or created in onCreateFragments before they run.
	 */
	private HRPlannedEventsCalendarFragment calendarFragment;
	private HRShiftPlannedWorkgroupFragment shiftPersonsFragment;
	/**
	 * These request fragments are created fresh each time a new request is opened and are not
	 * looked up by tag in onRetrieveFragments.
	 */
	private HRChangeShiftNewRequestFragment newChangeShiftFragment;
	private HRChangeShiftNewRequestDirectByShiftFragment newRequestDirectByShiftFragment;
	private HRChangeShiftNewRequestDirectByIntervalFragment newRequestDirectByIntervalFragment;
	private HRRequestDirectByShiftFragment viewChangeShiftRequestDirectByShiftFragment;
	private HRRequestDirectByIntervalFragment viewChangeShiftRequestDirectByIntervalFragment;

	/**
	 * Reused between openings when already present; onRetrieveFragments also finds it again by
	 * tag.
	 */
	private HRRequestChangeShiftOriginatedFragment viewChangeShiftRequestFragment;
	private HRMapPathsFragment mapPathsFragment;

	/**
	 * Saved in onSaveInstanceState and read back in onCreate and onRestoreInstanceState; it
	 * selects the detail fragment and decides whether a date change replaces the detail.
	 */
	private int currentDetailMode = DETAIL_MODE_NONE;

	/** The current calendar second-level HUT menu shown date */
	protected IHRDate currentDate;

	/** The current valid range for shifts taken from server */
	protected IHRDateRange currentValidRange;

	/**
	 * Detail toolbar headers, null until inflateDetailToolbarChildren runs; at most one of them is
	 * made visible.
	 */
	private ShiftMiniView workgroupShiftsHeaderView;
	private ShiftMiniView changeShiftHeaderView;
	/**
	 * Read from the SCHEDAPP module config in onPostCreate and onPostAuthentication; it decides
	 * between shift features and the activity route map.
	 */
	private HRPlanningType currentPlanningType;

	/**
	 * WFSCHE module config; it gates the swap and direct request menu items and picks the direct
	 * request behaviour.
	 */
	private HRModuleConfigHUT config;
	/**
	 * Makes onEventsLoaded sync the detail pane with the first loaded day only once; it is saved
	 * so a recreated activity does not resync.
	 */
	private boolean isFirstCalendarLoading = true;
	/**
	 * Set in onPostAuthentication to true only for ShiftPlan with the WFSCHE module enabled; it
	 * shows the master main action and gates every change-shift entry point.
	 */
	private boolean canChangeShift;
	/**
	 * Last shift tapped or long-pressed; the master main action uses it, or falls back to the
	 * first event of the current day when it is null.
	 */
	private IZCalendarEvent selectedEvent;
	private TextView dateChangeView;
	/**
	 * Shift shown in the detail header; it is null when a day without a shift opens the workgroup
	 * fragment.
	 */
	private HRPlanningEvent_Shift currentShiftOnDetail;
	/**
	 * Once true, checkPendingNotificationFeedback does nothing; it is saved so recreation does not
	 * query or ask again.
	 */
	private boolean confirmationRequested = false;
	/**
	 * Computed in onPostCreate and returned by isFixedLayout(); true only for an activity plan
	 * whose company config uses routes.
	 */
	private boolean isFixedLayout = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setTitle(R.string.my_shifts);

		// The cast assumes the WFSCHE module config is an HRModuleConfigHUT.
		config = (HRModuleConfigHUT) AppConfiguration.getModel().getModule("WFSCHE").getModuleConfig();

		// Recreation path: date and mode come from the saved state and the valid range is rebuilt
		// from the restored date rather than saved.
		if (savedInstanceState != null)
		{
			currentDate = savedInstanceState.getParcelable(CURRENT_CALENDAR_DATE_TAG);
			// calculateCurrentValidRange reads currentDate, so the date must be assigned first.
			currentValidRange = calculateCurrentValidRange();

			currentDetailMode = savedInstanceState.getInt(CURRENT_DETAIL_MODE_TAG);

			//Retrieving the calendar fragment for restoring the calendar fragment current position
			calendarFragment = (HRPlannedEventsCalendarFragment) getSupportFragmentManager().findFragmentByTag(CALENDAR_FRAGMENT_TAG);

			confirmationRequested = savedInstanceState.getBoolean(CONFIRMATION_REQUESTED_TAG, false);
		}
		else
		{
			// First launch: date and mode may come from the launching Intent.
			Intent intent = getIntent();

			currentDate = intent.getParcelableExtra(CURRENT_CALENDAR_DATE_TAG);
			// Without a date extra the calendar opens on today.
			if (currentDate == null)
				currentDate = HRDate.today();
			currentValidRange = calculateCurrentValidRange();

			// A missing mode extra leaves DETAIL_MODE_NONE, which setupPlanningType later
			// replaces.
			currentDetailMode = intent.getIntExtra(CURRENT_DETAIL_MODE_TAG, DETAIL_MODE_NONE);
		}

		// dateChangeView is assigned only in inflateMasterToolbarChildren, so that method must
		// already have run during super.onCreate for this line to work.
		dateChangeView.setText(currentDate.toMonthYearString());
	}

	@Override
	protected boolean isRefreshEnabled()
	{
		// Swipe refresh only in single-pane layout; in master-detail the refresh menu item is
		// shown instead (see onPrepareActivityOptionsMenu).
		return !hasMasterDetailBehaviour();
	}

	@SuppressLint("SetTextI18n")
	@Override
	protected void inflateMasterToolbarChildren(LayoutInflater layoutInflater, ViewGroup parentToolbarLayout)
	{
		super.inflateMasterToolbarChildren(layoutInflater, parentToolbarLayout);
		// The inflated header holds the month-year label that opens the date picker.
		layoutInflater.inflate(R.layout.hut_calendar_layout_header, parentToolbarLayout);
		dateChangeView = parentToolbarLayout.findViewById(R.id.date_change_view);
		// Tapping the label opens a picker on currentDate; a chosen date follows the same path as
		// a date change made in the calendar.
		dateChangeView.setOnClickListener(new View.OnClickListener()
		{
			@SuppressLint("NonConstantResourceId")
			@Override
			public void onClick(View v)
			{
				DatePickerDialogFragment f = DatePickerDialogFragment.newInstance(currentDate);
				f.setDateSetListener(new DatePickerDialogFragment.OnDateSetListener()
				{
					@Override
					public void onDateSet(IHRDate date)
					{
						// The calendar is moved before its current-day events are read and passed
						// to onDateTimeChanged, which updates the date, the range and the detail
						// pane.
						calendarFragment.setCurrentCalendarDate(date);
						onDateTimeChanged(date.toDateTime(), true, calendarFragment.getEventsOfCurrentDay());
					}
				});
				// Showing the picker under this tag lets onDialogFragmentRetrieved reattach the
				// date listener after recreation.
				f.show(getSupportFragmentManager(), DATE_PICKER_FRAGMENT_TAG);
			}
		});
	}

	@Override
	protected void inflateDetailToolbarChildren(LayoutInflater layoutInflater, ViewGroup parentToolbarLayout)
	{
		super.inflateDetailToolbarChildren(layoutInflater, parentToolbarLayout);
		layoutInflater.inflate(R.layout.hut_layout_shift_detail_header, parentToolbarLayout, true);

		// Both headers start hidden through invalidateDetailToolbarChildren and are shown there
		// according to the current detail tag.
		workgroupShiftsHeaderView = parentToolbarLayout.findViewById(R.id.workgroup_header);
		changeShiftHeaderView = parentToolbarLayout.findViewById(R.id.change_shift_header);
	}

	@Override
	protected void invalidateDetailToolbarChildren()
	{
		super.invalidateDetailToolbarChildren();
		// Skipped until the detail toolbar has been inflated and both headers exist.
		if (workgroupShiftsHeaderView != null && changeShiftHeaderView != null)
		{
			// Both are hidden first so at most one header stays visible after the checks below.
			workgroupShiftsHeaderView.setVisibility(View.GONE);
			changeShiftHeaderView.setVisibility(View.GONE);
			// For ActivityPlan both headers stay hidden.
			if (currentPlanningType == HRPlanningType.ShiftPlan)
			{
				// Any of the six change-shift tags (new or view, standard or direct) shows the
				// change-shift header for the current shift.
				if (getCurrentDetailTag().equals(NEW_CHANGE_SHIFT_FRAGMENT_TAG) || getCurrentDetailTag().equals(VIEW_CHANGE_SHIFTS_FRAGMENT_TAG)
					|| getCurrentDetailTag().equals(NEW_CHANGE_SHIFT_DIRECT_BY_INTERVAL_FRAGMENT_TAG) || getCurrentDetailTag().equals(NEW_CHANGE_SHIFT_DIRECT_BY_SHIFT_FRAGMENT_TAG)
					|| getCurrentDetailTag().equals(VIEW_CHANGE_SHIFTS_DIRECT_BY_INTERVAL_FRAGMENT_TAG) || getCurrentDetailTag().equals(VIEW_CHANGE_SHIFTS_DIRECT_BY_SHIFT_FRAGMENT_TAG))
				{
					changeShiftHeaderView.setVisibility(View.VISIBLE);
					changeShiftHeaderView.setEvent(currentShiftOnDetail);
				}
				else if (getCurrentDetailTag().equals(SHIFT_PERSONS_FRAGMENT_TAG))
				{
					// A workgroup opened for a day without a shift gets no header, since there is
					// no shift to describe.
					if (currentShiftOnDetail != null)
					{
						workgroupShiftsHeaderView.setVisibility(View.VISIBLE);
						workgroupShiftsHeaderView.setEvent(currentShiftOnDetail);
						// The person count is read now and updated again from onLoadingOperators
						// while operators load.
						workgroupShiftsHeaderView.setPersonsInShift(shiftPersonsFragment.getPersonsNumber());
					}
				}
			}
		}
	}

	@Override
	protected boolean haveMasterDetailCustomDefaultPercentageRatio()
	{
		return true;
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);

		// Planning type comes from SCHEDAPP, while change-shift permissions come from WFSCHE.
		HRModuleConfigHUT configHUT = (HRModuleConfigHUT) AppConfiguration.getModel().getModule("SCHEDAPP").getModuleConfig();
		currentPlanningType = configHUT.getUserConfigHUT().getPlanningType();
		// May switch the detail mode and rebuild fragments, so it runs before the layout is
		// invalidated below.
		setupPlanningType();

		HRCompanyConfigHUT companyConfigHUT = ((HRModuleConfigHUT) AppConfiguration.getModel().getModule("SCHEDAPP").getModuleConfig()).getCompanyConfigHUT();
		// Example: a route-using company with ActivityPlan gives a fixed layout; the same company
		// with ShiftPlan does not.
		isFixedLayout = companyConfigHUT != null && companyConfigHUT.getUseRoutes() && currentPlanningType == HRPlanningType.ActivityPlan;
		invalidateMasterDetailLayout();
	}

	@Override
	protected boolean shouldMasterShowMainAction()
	{
		// Visibility depends on the user's permission; enabled state is asked separately from the
		// calendar in getMasterMainActionEnabled.
		return canChangeShift;
	}

	@Override
	protected boolean getMasterMainActionEnabled()
	{
		return calendarFragment.canCurrentEventChangeShift();
	}

	@Override
	protected Drawable getMasterMainActionIcon(Context context)
	{
		return ContextCompat.getDrawable(context, R.drawable.icon_f24b__z_change_user);
	}

	@Override
	protected void onMasterMainActionSelected(boolean isShiftContext)
	{
		// With no tapped event the first event of the current day is used, so the action still
		// works right after a date change.
		IZCalendarEvent event = selectedEvent;
		if (event == null)
			event = calendarFragment.getFirstEventOfCurrentDay();

		// Non-shift events such as activities open no menu.
		if (event instanceof HRPlanningEvent_Shift)
		{
			HRPlanningEvent_Shift shift = (HRPlanningEvent_Shift) event;

			// Items route to the same handlers as the long-press menu in onEventLongPress, shown
			// here as a bottom dialog.
			ZContextMenu.create(this, R.menu.menu_context_shift, new ZContextMenu.OnContextMenuListener()
			{
				@SuppressLint("NonConstantResourceId")
				@Override
				public void onMenuItemClick(MenuItem item)
				{
					// The show and create items share one handler; onChangeShiftRequested decides
					// from the shift whether to open a new request or show the existing one.
					if (item.getItemId() == R.id.show_change_shift_menu_item || item.getItemId() == R.id.change_shift_menu_item)
					{
						onChangeShiftRequested(shift, false);
					}
					else if (item.getItemId() == R.id.shift_workgroup_menu_item)
					{
						openShiftPersonsFragment(shift, true);
					}
					else if (item.getItemId() == R.id.show_direct_change_shift_menu_item || item.getItemId() == R.id.direct_change_shift_menu_item)
					{
						onChangeShiftRequested(shift, true);
					}
					else if (item.getItemId() == R.id.shift_operator_notes_menu_item)
					{
						// Each notes item is visible only when the shift has that kind of notes,
						// so a non-empty text is expected here.
						showShiftNotesDialog(shift.getOperatorNotes());
					}
					else if (item.getItemId() == R.id.shift_shift_notes_menu_item)
					{
						showShiftNotesDialog(shift.getShiftNotes());
					}
				}

				@Override
				public CharSequence onPrepareContextMenu(int position, Menu menu)
				{
					// Standard request items need the workflow swap flag from config, and direct
					// items need the direct flag; both also require canChangeShift and, for create
					// items, that the shift allows change.
					menu.findItem(R.id.show_change_shift_menu_item).setVisible(shift.hasLinkedInformation() && shift.canChangeShift() && canChangeShift && config.allowWorkflowRequestShiftSwap());
					menu.findItem(R.id.change_shift_menu_item).setVisible(shift.canCreateRequest() && shift.getShiftObject().getAllowChange() && canChangeShift && config.allowWorkflowRequestShiftSwap());
					menu.findItem(R.id.show_direct_change_shift_menu_item).setVisible(shift.hasLinkedInformationForDirect() && shift.canChangeShift() && canChangeShift && config.allowWorkflowRequestDirect());
					menu.findItem(R.id.direct_change_shift_menu_item).setVisible(shift.canCreateRequestDirect() && shift.getShiftObject().getAllowChange() && canChangeShift && config.allowWorkflowRequestDirect());
					// Hidden in master-detail layout, where doFragmentsDateChanged already puts
					// the workgroup of a ShiftPlan day in the detail pane.
					menu.findItem(R.id.shift_workgroup_menu_item).setVisible(!hasMasterDetailBehaviour());
					menu.findItem(R.id.shift_operator_notes_menu_item).setVisible(shift.hasOperatorNotes());
					menu.findItem(R.id.shift_shift_notes_menu_item).setVisible(shift.hasShiftNotes());
					return null;
				}
			}).showAsBottomDialog();
		}
	}

	/**
	 * Plain message dialog; the OK handler is empty, so pressing it just closes the dialog.
	 */
	private void showShiftNotesDialog(String shiftNotes)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		AlertDialog alertDialog = builder
			.setMessage(shiftNotes).setPositiveButton(getString(R.string.ok_button), new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{

				}
			}).create();
		alertDialog.show();
	}

	@Override
	protected String getMasterMainActionDescription(Context context)
	{
		return context.getString(R.string.change_shift);
	}

	@Override
	protected boolean shouldDetailShowMainAction()
	{
		// The send action belongs only to the three new-request fragments; viewing an existing
		// request or the workgroup shows no action.
		return getCurrentDetailTag().equals(NEW_CHANGE_SHIFT_FRAGMENT_TAG) || getCurrentDetailTag().equals(NEW_CHANGE_SHIFT_DIRECT_BY_SHIFT_FRAGMENT_TAG) || getCurrentDetailTag().equals(NEW_CHANGE_SHIFT_DIRECT_BY_INTERVAL_FRAGMENT_TAG);
	}

	@Override
	protected boolean getDetailMainActionEnabled()
	{
		// Enabled only when the fragment for the current tag exists and reports that its request
		// can be created.
		if (getCurrentDetailTag().equals(NEW_CHANGE_SHIFT_FRAGMENT_TAG) && newChangeShiftFragment != null && newChangeShiftFragment.canCreateRequest())
			return true;
		if (getCurrentDetailTag().equals(NEW_CHANGE_SHIFT_DIRECT_BY_SHIFT_FRAGMENT_TAG) && newRequestDirectByShiftFragment != null && newRequestDirectByShiftFragment.canCreateRequest())
			return true;
		if (getCurrentDetailTag().equals(NEW_CHANGE_SHIFT_DIRECT_BY_INTERVAL_FRAGMENT_TAG) && newRequestDirectByIntervalFragment != null && newRequestDirectByIntervalFragment.canCreateRequest())
			return true;
		return false;
	}

	@Override
	protected Drawable getDetailMainActionIcon(Context context)
	{
		return ContextCompat.getDrawable(context, R.drawable.icon_send);
	}

	@Override
	protected void onDetailMainActionSelected()
	{
		// The standard request is sent directly; the direct ones are saved, and success comes back
		// through onSaveRequestWithSuccess.
		if (getCurrentDetailTag().equals(NEW_CHANGE_SHIFT_FRAGMENT_TAG) && newChangeShiftFragment != null)
		{
			newChangeShiftFragment.sendRequest();
		}
		else if (getCurrentDetailTag().equals(NEW_CHANGE_SHIFT_DIRECT_BY_SHIFT_FRAGMENT_TAG) && newRequestDirectByShiftFragment != null)
		{
			newRequestDirectByShiftFragment.saveRequest();
		}
		else if (getCurrentDetailTag().equals(NEW_CHANGE_SHIFT_DIRECT_BY_INTERVAL_FRAGMENT_TAG) && newRequestDirectByIntervalFragment != null)
		{
			newRequestDirectByIntervalFragment.saveRequest();
		}
	}

	@Override
	protected String getDetailMainActionDescription(Context context)
	{
		return context.getString(R.string.send_request);
	}

	@Override
	protected void onRetrieveFragments()
	{
		// Only these three detail fragments are looked up by tag here; the calendar is looked up
		// in onCreate.
		super.onRetrieveFragments();

		viewChangeShiftRequestFragment = (HRRequestChangeShiftOriginatedFragment) getSupportFragmentManager().findFragmentByTag(VIEW_CHANGE_SHIFTS_FRAGMENT_TAG);
		shiftPersonsFragment = (HRShiftPlannedWorkgroupFragment) getSupportFragmentManager().findFragmentByTag(SHIFT_PERSONS_FRAGMENT_TAG);
		mapPathsFragment = (HRMapPathsFragment) getSupportFragmentManager().findFragmentByTag(MAP_PATHS_FRAGMENT_TAG);
	}

	@Override
	protected void onCreateFragments()
	{
		super.onCreateFragments();

		// A calendar restored in onCreate is kept, so its position survives recreation.
		if (calendarFragment == null)
		{
			calendarFragment = HRPlannedEventsCalendarFragment.newInstance(currentDate, canChangeShift);
			displayMasterFragment(calendarFragment, CALENDAR_FRAGMENT_TAG);
		}

		// The default branch covers both DETAIL_MODE_NONE and SHIFT_PERSONS_MODE, so a workgroup
		// fragment is shown whenever no other mode applies.
		switch (currentDetailMode)
		{
			case NEW_CHANGE_SHIFT_MODE:
				displayDetailFragment(newChangeShiftFragment, NEW_CHANGE_SHIFT_FRAGMENT_TAG);
				break;
			case VIEW_CHANGE_SHIFT_MODE:
				displayDetailFragment(viewChangeShiftRequestFragment, VIEW_CHANGE_SHIFTS_FRAGMENT_TAG);
				break;
			case MAP_PATHS_MODE:
				// The map fragment is created on demand for the current date;
				// doFragmentsDateChanged supplies its points later.
				if (mapPathsFragment == null)
					mapPathsFragment = HRMapPathsFragment.newInstance(currentDate);
				displayDetailFragment(mapPathsFragment, MAP_PATHS_FRAGMENT_TAG);
				break;
			default:
				if (shiftPersonsFragment == null)
				{
					shiftPersonsFragment = HRShiftPlannedWorkgroupFragment.newInstance();
					// The date lets the workgroup fragment work for a day with no selected shift.
					shiftPersonsFragment.setNoShiftDate(currentDate);
				}
				displayDetailFragment(shiftPersonsFragment, SHIFT_PERSONS_FRAGMENT_TAG);
		}
	}

	/**
	 * Called from onPostCreate and again from onPostAuthentication. Because the mode stops being
	 * DETAIL_MODE_NONE after the first call, fragments are rebuilt only once.
	 */
	private void setupPlanningType()
	{
		switch (currentPlanningType)
		{
			case ShiftPlan:
				if (currentDetailMode == DETAIL_MODE_NONE)
				{
					currentDetailMode = SHIFT_PERSONS_MODE;
					onCreateFragments();
				}
				setTitle(R.string.my_shifts);
				break;
			case ActivityPlan:
				// Relayout first so the activity-plan layout applies even when the mode stays
				// unchanged.
				invalidateMasterDetailLayout();
				HRCompanyConfigHUT companyConfigHUT = ((HRModuleConfigHUT) AppConfiguration.getModel().getModule("SCHEDAPP").getModuleConfig()).getCompanyConfigHUT();
				// Without route support the mode stays DETAIL_MODE_NONE and no map is opened.
				if ((companyConfigHUT != null && companyConfigHUT.getUseRoutes()) && currentDetailMode == DETAIL_MODE_NONE)
				{
					currentDetailMode = MAP_PATHS_MODE;
					onCreateFragments();
				}
				setTitle(R.string.my_activity_plan);
				break;
		}
	}

	@Override
	protected boolean isFixedLayout()
	{
		return isFixedLayout;
	}

	/**
	 * Calculate the current valid range for an employee
	 *
	 * @return the current calculated valid range
	 */
	protected IHRDateRange calculateCurrentValidRange()
	{
		// Demo mode also loads the previous month: a date in month M gives a range from the first
		// day of M−1 to the last day of M; otherwise only month M is loaded.
		if (ZPrefsContext.get().isInDemoMode())
		{
			return new HRDateRange(currentDate.addMonths(-1).getFirstDayOfMonth(), currentDate.getLastDayOfMonth());
		}
		else
		{
			return new HRDateRange(currentDate.getFirstDayOfMonth(), currentDate.getLastDayOfMonth());
		}
	}

	@Override
	public void onPostAuthentication()
	{
		super.onPostAuthentication();

		HRModuleConfigHUT configHUT = (HRModuleConfigHUT) AppConfiguration.getModel().getModule("SCHEDAPP").getModuleConfig();
		currentPlanningType = configHUT.getUserConfigHUT().getPlanningType();
		setupPlanningType();

		// Reuses the date-change path so notification feedback is checked and data is downloaded
		// when needed after login.
		performDateChanged(currentDate);

		// Computed after performDateChanged, so it holds from now on; the calendar gets the new
		// value if it already exists.
		canChangeShift = (currentPlanningType == HRPlanningType.ShiftPlan && AppConfiguration.getModel().getModule("WFSCHE").isEnabled());
		if (calendarFragment != null) calendarFragment.setCanChangeShift(canChangeShift);
	}

	@Override
	protected void onAllowedToDataDownload()
	{
		super.onAllowedToDataDownload();
		// Passing isFromNotificationIntent as ignoreCache means the data is downloaded again
		// without the cache when the activity was opened from a notification.
		downloadEmployeeData(currentValidRange, isFromNotificationIntent);
	}

	@Override
	protected boolean onDialogFragmentRetrieved(DialogFragment fragment, String tag)
	{
		// The base class handles its own dialogs first; a date picker found again by its tag gets
		// the same listener as the one set in the label click handler.
		boolean catched = super.onDialogFragmentRetrieved(fragment, tag);
		if (!catched)
		{
			if (fragment instanceof DatePickerDialogFragment && tag.equals(DATE_PICKER_FRAGMENT_TAG))
			{
				DatePickerDialogFragment f = (DatePickerDialogFragment) fragment;
				f.setDateSetListener(new DatePickerDialogFragment.OnDateSetListener()
				{
					@Override
					public void onDateSet(IHRDate date)
					{
						calendarFragment.setCurrentCalendarDate(date);
						onDateTimeChanged(date.toDateTime(), true, calendarFragment.getEventsOfCurrentDay());
					}
				});
				catched = true;
			}
		}
		return catched;
	}

	/**
	 * Simple wrapper for a delayed event in order to allow the calendar to be refreshed when he will be
	 * on screen
	 */
	private void refreshCalendar()
	{
		// The 100 ms delay gives the calendar time to be on screen before refresh is called on it.
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				calendarFragment.refresh();
			}
		}, 100);
	}

	/**
	 * Runs on every date change until confirmationRequested becomes true. It loads the
	 * not-yet-sent plan-change links for the current date in the background, then dismisses and
	 * updates notifications on the main thread and sends feedback, asking the user first when
	 * required.
	 */
	private void checkPendingNotificationFeedback()
	{
		//Checking and sending feedback for pending notifications that requires it and have not been yet responded.
		if (!confirmationRequested)
		{
			// The logged user is passed as params[0]; the query uses the currentDate value read
			// when the background step runs.
			new AsyncObservableTask<HRUser, Void, List<PlanningCalendarChangeNotificationLink>>()
			{
				@Override
				protected List<PlanningCalendarChangeNotificationLink> doInBackground(HRUser... params)
				{
					errorInfo info = new errorInfo();
					List<PlanningCalendarChangeNotificationLink> linkList = PlanningCalendarChangeNotificationLink.getPlanningCalendarChangesNotSentNotificationsLinks(params[0], currentDate, info);
					return linkList;
				}

				@Override
				protected void onPostExecute(List<PlanningCalendarChangeNotificationLink> planningCalendarChangeNotificationLinks)
				{
					super.onPostExecute(planningCalendarChangeNotificationLinks);
					// Example: links with acknowledgement types 1 and 2, neither at status 11,
					// both go in the list, and the type-2 link makes needsConfirmation true, so
					// the dialog is shown before sending either one.
					final List<PlanningCalendarChangeNotificationLink> requiringFeedbackNotifications = new ArrayList<>();
					boolean needsConfirmation = false;
					for (PlanningCalendarChangeNotificationLink link : planningCalendarChangeNotificationLinks)
					{
						errorInfo errInfo = new errorInfo();
						SystemNotification notification = (SystemNotification) link.getNotification(errInfo);
						//Notifications still in status 1 are dismissed
						if (notification.getStatus() == 1)
						{
							//Without acknowledgement the notification is moved to status -2
							if (link.getAcknowledgementType() == 0)
							{
								notification.setStatus(-2);
								notification.doReplace(errInfo);
							}
							notification.dismiss(HRMyPlannedEventsActivity.this);
						}

						//A notification that does not ask for a response needs nothing else
						if (link.getAcknowledgementType() != 0)
						{
							//If it doesn't have the status 11 we still need to send a feedback to the server so we
							//insert it in the list.
							if (notification.getStatus() != 11)
								requiringFeedbackNotifications.add(link);

							//Acknowledgement type 2 requires an explicit confirmation by the user
							if (link.getAcknowledgementType() == 2)
								needsConfirmation = true;
						}
					}

					//I can now send the feedback by listing all the ids
					if (requiringFeedbackNotifications.size() > 0)
					{
						// Set before the dialog is shown, so later date changes do not query again
						// even if the user answers no.
						confirmationRequested = true;
						if (needsConfirmation)
						{
							PositiveNegativeGenericMessageDialogFragment dialogFragment = PositiveNegativeGenericMessageDialogFragment.newInstance(R.string.changed_plan_confirmation, R.string.changed_plan_confirmation_question, PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE);
							// Not cancelable, so the user must answer; a negative answer sends
							// nothing.
							dialogFragment.setCancelable(false);
							dialogFragment.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener()
							{
								@Override
								public void onPositiveResponse()
								{
									sendFeedback(requiringFeedbackNotifications);
								}

								@Override
								public void onNegativeResponse()
								{

								}
							});
							dialogFragment.show(getSupportFragmentManager(), PLAN_CHANGED_CONFIRMATION_DIALOG_TAG);
						}
						else
						{
							sendFeedback(requiringFeedbackNotifications);
						}
					}
				}
			}.execute(HRAppBasket.get().getLoggedUser());
		}
	}

	/**
	 * Each notification is stored with status 11 before the tokens task starts, so a later check
	 * skips these links even while sending is still in progress.
	 */
	private void sendFeedback(List<PlanningCalendarChangeNotificationLink> requiringFeedbackNotifications)
	{
		errorInfo err = new errorInfo();
		for (PlanningCalendarChangeNotificationLink l : requiringFeedbackNotifications)
		{
			SystemNotification notification = (SystemNotification) l.getNotification(err);
			//Mark the notification as responded (status 11) in the database before sending the tokens
			notification.setStatus(11);
			notification.doReplace(err);
		}
		// A zero-length array lets toArray allocate one of the right size.
		PlanningCalendarChangeNotificationLink[] arrNotifications = new PlanningCalendarChangeNotificationLink[0];
		new HUT_SendNotificationTokensTask().execute(requiringFeedbackNotifications.toArray(arrNotifications));
	}

	@Override
	protected void onNewIntentFromNotification(Intent intent, String action)
	{
		super.onNewIntentFromNotification(intent, action);
		// Only these two actions are handled; for others only the base class reacts.
		switch (action)
		{
			case "SHIFTPERIODPUBLISH":
			case "SHIFTOPERCALENDARCHANGE":
				// dtStart is parsed as ISO 8601; the local currentDate hides the field, but
				// performDateChanged assigns the field itself.
				String dateStr = intent.getStringExtra("dtStart");
				if (dateStr != null)
				{
					final IHRDate currentDate = HRDate.parseISO8601(dateStr);
					performDateChanged(currentDate);
					// The calendar is moved after 500 ms, apart from the immediate date change and
					// its download.
					new Handler().postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							calendarFragment.setCurrentCalendarDate(currentDate);
						}
					}, 500);
				}
				break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		// The valid range is not saved; onCreate rebuilds it from the saved date.
		outState.putInt(CURRENT_DETAIL_MODE_TAG, currentDetailMode);
		outState.putParcelable(CURRENT_CALENDAR_DATE_TAG, currentDate);
		outState.putBoolean(IS_FIRST_CALENDAR_LOADING_TAG, isFirstCalendarLoading);
		outState.putBoolean(CAN_CHANGE_SHIFT_TAG, canChangeShift);
		outState.putBoolean(CONFIRMATION_REQUESTED_TAG, confirmationRequested);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		// Runs after onCreate and sets mode and date again, and also restores the first-loading
		// and permission flags; canChangeShift defaults to true when missing.
		currentDetailMode = savedInstanceState.getInt(CURRENT_DETAIL_MODE_TAG);
		currentDate = savedInstanceState.getParcelable(CURRENT_CALENDAR_DATE_TAG);
		isFirstCalendarLoading = savedInstanceState.getBoolean(IS_FIRST_CALENDAR_LOADING_TAG, true);
		canChangeShift = savedInstanceState.getBoolean(CAN_CHANGE_SHIFT_TAG, true);
		confirmationRequested = savedInstanceState.getBoolean(CONFIRMATION_REQUESTED_TAG, false);
	}

	//================================================
	// Menu methods
	//================================================
	@Override
	public boolean onCreateActivityOptionsMenu(Menu activityMenu)
	{
		super.onCreateActivityOptionsMenu(activityMenu);

		// The menu is inflated into the activity menu supplied by the base class.
		getMenuInflater().inflate(R.menu.menu_planned_events_activity, activityMenu);
		return true;
	}

	@Override
	public boolean onPrepareActivityOptionsMenu(Menu activityMenu)
	{
		boolean ret = super.onPrepareActivityOptionsMenu(activityMenu);

		// The refresh item exists only in master-detail layout, the case where isRefreshEnabled
		// turns swipe refresh off.
		if (activityMenu.findItem(R.id.refresh_item) != null)
			activityMenu.findItem(R.id.refresh_item).setVisible(hasMasterDetailBehaviour());

		return ret;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == R.id.refresh_item)
		{
			// The item is still passed to super, so the base class handling runs as well.
			requestDataRefreshing();
		}
		return super.onOptionsItemSelected(item);
	}


	//================================================
	// Downloads and refresh methods
	//================================================
	@Override
	protected boolean onRefreshDataRequested()
	{
		// With on-demand group calendars and a detail pane showing the workgroup, a request view
		// or a new request, only group calendars for the current date are refetched. Otherwise
		// employee data for the loaded range is downloaded again, ignoring the cache.
		super.onRefreshDataRequested();
		HRModuleConfigHUT configHUT = (HRModuleConfigHUT) AppConfiguration.getModel().getModule("WFSCHE").getModuleConfig();
		if (isOnDetail() && configHUT != null && configHUT.hasGroupCalendarsDownloadOnDemand() && (getCurrentDetailTag().equals(SHIFT_PERSONS_FRAGMENT_TAG) || getCurrentDetailTag().equals(VIEW_CHANGE_SHIFTS_FRAGMENT_TAG) || getCurrentDetailTag().equals(NEW_CHANGE_SHIFT_FRAGMENT_TAG)))
		{
			onGroupCalendarsDownloadOnDemandRequested(currentDate, true);
		}
		else
		{
			downloadEmployeeData(currentValidRange, true);
		}

		return true;
	}

	private void downloadEmployeeData(IHRDateRange range, boolean ignoreCache)
	{
		HRDownloadHelper_HUT hut = new HRDownloadHelper_HUT();

		// Each unit gets UI priority and is tracked with the swipe-refresh waiter, so progress
		// shows with the employee-data text.
		List<IDownloadUnit> downloadUnits = hut.getAllDownloadUnits(true, range, true, range, false, ignoreCache);
		for (IDownloadUnit unit : downloadUnits)
		{
			DownloadManager.get().addDownloadUnitUIPriority(this, unit);
			startListeningOnUnit(unit.getTag(), WAITER_TYPE_SWIPE_REFRESH, getString(R.string.download_employee_data));
		}
	}

	private void downloadGroupsCalendar(IHRDate insertedDate, boolean ignoreCache)
	{
		HRDownloadHelper_HUT hut = new HRDownloadHelper_HUT();
		// A single unit for the given date; the cache flag is set on the unit before it is queued.
		IDownloadUnit groupCalendarOnDemandDownloadUnit = hut.getGroupCalendarOnDemandDownloadUnit(insertedDate);
		groupCalendarOnDemandDownloadUnit.setIgnoreCache(ignoreCache);
		DownloadManager.get().addDownloadUnitUIPriority(this, groupCalendarOnDemandDownloadUnit);
		startListeningOnUnit(groupCalendarOnDemandDownloadUnit.getTag(), WAITER_TYPE_SWIPE_REFRESH, getString(R.string.hut_download_group_calendars));
	}

	@Override
	protected void addTargetingObjects(Set<String> targetingObjects)
	{
		super.addTargetingObjects(targetingObjects);
		// Registering these table names lets update() be called when any of them changes.
		targetingObjects.addAll(getTargets());
	}

	private List<String> getTargets()
	{
		// Table names for shifts, shift tasks, activities and planning requests; update() also
		// compares incoming targets with this list.
		return Arrays.asList(
			HRPlanningDaoShift.getTableNameSTATIC(),
			HRPlanningDaoShiftTask.getTableNameSTATIC(),
			HRPlanningDaoActivity.getTableNameSTATIC(),
			HRRequest_Planning.getTableNameSTATIC()
		);
	}

	/**
	 * Calendar refresh is delayed, while the detail fragments update at once.
	 */
	private void updateView()
	{
		refreshCalendar();
		updateFragments();
	}

	@Override
	public void update(IObservableTarget target, List<String> targets)
	{
		super.update(target, targets);

		// Only a change touching one of this screen's tables refreshes the view and sets
		// areDemoDataDownloaded.
		if (ListUtils.intersected(getTargets(), targets))
		{
			updateView();
			areDemoDataDownloaded = true;
		}
	}

	private void updateFragments()
	{
		// Fragments that exist but are not added are skipped, so no detached fragment is asked to
		// redraw.
		if (shiftPersonsFragment != null && shiftPersonsFragment.isAdded())
		{
			shiftPersonsFragment.refreshData();
		}
		if (newChangeShiftFragment != null && newChangeShiftFragment.isAdded())
		{
			newChangeShiftFragment.updateData();
		}
		if (viewChangeShiftRequestFragment != null && viewChangeShiftRequestFragment.isAdded())
		{
			viewChangeShiftRequestFragment.updateData();
		}
	}

	@Override
	protected IChoice getCurrentMenuChoice()
	{
		// ActivityPlan selects the activity-plan menu choice; ShiftPlan and any other type select
		// shifts.
		HRModuleConfigHUT configHUT = (HRModuleConfigHUT) AppConfiguration.getModel().getModule("SCHEDAPP").getModuleConfig();
		switch (configHUT.getUserConfigHUT().getPlanningType())
		{
			case ActivityPlan:
				return AppConfiguration.getModel().getChoice("activityPlan");
			default:
				return AppConfiguration.getModel().getChoice("shifts");
		}
	}

	/**
	 * Single entry for every date change: it stores the date, checks pending notifications and
	 * relabels the toolbar before deciding whether to download.
	 */
	private void performDateChanged(IHRDate date)
	{
		currentDate = date;
		checkPendingNotificationFeedback();
		dateChangeView.setText(currentDate.toMonthYearString());

		//We need to reload data when the date changes outside the current valid range;
		//if the date is contained in the range the data is already available.
		if (!currentValidRange.containsDate(currentDate))
		{
			// Example: with the range covering one month, moving to a day in the next month falls
			// outside it, so the range becomes that month and its data is downloaded using the
			// cache.
			currentValidRange = calculateCurrentValidRange();
			downloadEmployeeData(currentValidRange, false);
		}
	}

	private void openChangeShiftNewRequestFragment(HRPlanningEvent_Shift shift, boolean isDirect)
	{
		// Mode and header are set before the fragment is chosen, so the toolbar shows the origin
		// shift.
		currentDetailMode = NEW_CHANGE_SHIFT_MODE;
		currentShiftOnDetail = shift;
		changeShiftHeaderView.setEvent(currentShiftOnDetail);
		if (isDirect)
		{
			//1 = direct by shift, 2 = direct by interval
			switch (config.getWorkflowDirectBehaviour())
			{
				case IHRRequestPlanningHUT.WORKFLOW_DIRECT_BEHAVIOUR_BY_SHIFT:
					// A fresh fragment is built for every new request, so no earlier draft is
					// reused.
					newRequestDirectByShiftFragment = HRChangeShiftNewRequestDirectByShiftFragment.newInstance();
					newRequestDirectByShiftFragment.setOriginShift(shift);
					openDetailFragment(newRequestDirectByShiftFragment, NEW_CHANGE_SHIFT_DIRECT_BY_SHIFT_FRAGMENT_TAG);
					break;
				case IHRRequestPlanningHUT.WORKFLOW_DIRECT_BEHAVIOUR_BY_INTERVAL:
					newRequestDirectByIntervalFragment = HRChangeShiftNewRequestDirectByIntervalFragment.newInstance();
					newRequestDirectByIntervalFragment.setOriginShift(shift);
					openDetailFragment(newRequestDirectByIntervalFragment, NEW_CHANGE_SHIFT_DIRECT_BY_INTERVAL_FRAGMENT_TAG);
					break;
			}
		}
		else
		{
			newChangeShiftFragment = HRChangeShiftNewRequestFragment.newInstance();
			newChangeShiftFragment.setOriginShift(shift);
			openDetailFragment(newChangeShiftFragment, NEW_CHANGE_SHIFT_FRAGMENT_TAG);
		}
	}

	/**
	 * Reached from onChangeShiftRequested when the shift cannot create a request, so the shift's
	 * linked request is expected to exist.
	 */
	private void openChangeShiftShowRequestFragment(HRPlanningEvent_Shift shift)
	{
		currentDetailMode = VIEW_CHANGE_SHIFT_MODE;
		currentShiftOnDetail = shift;
		IHRRequestIdent requestIdent = shift.getLinkedReq();
		// The source of the linked request picks which of the three viewers shows it; each viewer
		// is reused once created and given the new shift.
		switch (requestIdent.getSource())
		{
			case Planning_Originated:
				if (viewChangeShiftRequestFragment == null)
				{
					viewChangeShiftRequestFragment = HRRequestChangeShiftOriginatedFragment.newInstance();
				}
				viewChangeShiftRequestFragment.setShift(shift);
				openDetailFragment(viewChangeShiftRequestFragment, VIEW_CHANGE_SHIFTS_FRAGMENT_TAG);
				break;
			case Planning_Direct_By_Shift:
				if (viewChangeShiftRequestDirectByShiftFragment == null)
				{
					viewChangeShiftRequestDirectByShiftFragment = HRRequestDirectByShiftFragment.newInstance();
				}
				viewChangeShiftRequestDirectByShiftFragment.setShift(shift);
				openDetailFragment(viewChangeShiftRequestDirectByShiftFragment, VIEW_CHANGE_SHIFTS_DIRECT_BY_SHIFT_FRAGMENT_TAG);
				break;
			case Planning_Direct_By_Interval:
				if (viewChangeShiftRequestDirectByIntervalFragment == null)
				{
					viewChangeShiftRequestDirectByIntervalFragment = HRRequestDirectByIntervalFragment.newInstance();
				}
				viewChangeShiftRequestDirectByIntervalFragment.setShift(shift);
				openDetailFragment(viewChangeShiftRequestDirectByIntervalFragment, VIEW_CHANGE_SHIFTS_DIRECT_BY_INTERVAL_FRAGMENT_TAG);
				break;
		}
	}

	private void displayShiftPersonsFragment(HRPlanningEvent_Shift shift)
	{
		openShiftPersonsFragment(shift, false);
	}

	/**
	 * A null shift means a day without a shift, sent as an empty UUID. Only ShiftPlan opens the
	 * workgroup; for ActivityPlan the call only records the shift.
	 */
	private void openShiftPersonsFragment(HRPlanningEvent_Shift shift, boolean isFromContextMenu)
	{
		currentShiftOnDetail = shift;
		String shiftUUID = shift == null ? "" : shift.getShiftObject().getRowUuid();

		if (currentPlanningType == HRPlanningType.ShiftPlan)
		{
			if (shiftPersonsFragment == null)
			{
				shiftPersonsFragment = HRShiftPlannedWorkgroupFragment.newInstance(shiftUUID);
			}
			else
			{
				shiftPersonsFragment.setShiftUUID(shiftUUID);
			}
			// The date is always set so the fragment can also show a day with no shift.
			shiftPersonsFragment.setNoShiftDate(currentDate);
			currentDetailMode = SHIFT_PERSONS_MODE;
			// The context-menu path uses openDetailFragment, while selection and date changes use
			// displayDetailFragment.
			if (isFromContextMenu)
			{
				openDetailFragment(shiftPersonsFragment, SHIFT_PERSONS_FRAGMENT_TAG);
			}
			else
			{
				displayDetailFragment(shiftPersonsFragment, SHIFT_PERSONS_FRAGMENT_TAG);
			}
		}
	}

	@Override
	public void onEventsLoaded()
	{
		// Only the first load after start syncs the detail pane; later loads leave the user's
		// choice alone.
		if (isFirstCalendarLoading)
		{
			doFragmentsDateChanged(calendarFragment.getEventsOfCurrentDay());
			isFirstCalendarLoading = false;
		}
	}

	@Override
	public void openWorkgroupShift(HRPlanningEvent_Shift shift)
	{
		openShiftPersonsFragment(shift, true);
	}

	@Override
	public void openChangeShift(HRPlanningEvent_Shift shift)
	{
		onChangeShiftRequested(shift, false);
	}

	@Override
	public void onEventSelected(IZCalendarEventsMgr parentMgr, IZCalendarEvent event)
	{
		// Tapping an activity keeps the previous selection and detail.
		if (event instanceof HRPlanningEvent_Shift)
		{
			selectedEvent = event;
			displayShiftPersonsFragment((HRPlanningEvent_Shift) event);
		}
	}

	@Override
	public void onEventLongPress(IZCalendarEventsMgr parentMgr, IZCalendarEvent event)
	{
		// The date changes first, so a long press on another day also updates range and
		// notifications.
		performDateChanged(event.getStartDate());
		if (event instanceof HRPlanningEvent_Shift)
		{
			// Long-pressing the already selected shift does not reload its workgroup.
			if (selectedEvent != event)
			{
				//Cambia evento: aggiorna il fragment
				selectedEvent = event;
				displayShiftPersonsFragment((HRPlanningEvent_Shift) event);
			}

			//Open the context menu for the current shift
			final HRPlanningEvent_Shift shift = (HRPlanningEvent_Shift) event;
			// Same items as the master main action menu, shown as a regular context menu. Here
			// visibility does not check the swap workflow flag, and the show items do not check
			// shift.canChangeShift.
			ZContextMenu.create(this, R.menu.menu_context_shift, new ZContextMenu.OnContextMenuListener()
			{
				@SuppressLint("NonConstantResourceId")
				@Override
				public void onMenuItemClick(MenuItem item)
				{
					if (item.getItemId() == R.id.show_change_shift_menu_item || item.getItemId() == R.id.change_shift_menu_item)
					{
						onChangeShiftRequested(shift, false);
					}
					else if (item.getItemId() == R.id.shift_workgroup_menu_item)
					{
						openShiftPersonsFragment(shift, true);
					}
					else if (item.getItemId() == R.id.show_direct_change_shift_menu_item || item.getItemId() == R.id.direct_change_shift_menu_item)
					{
						onChangeShiftRequested(shift, true);
					}
					else if (item.getItemId() == R.id.shift_operator_notes_menu_item)
					{
						showShiftNotesDialog(shift.getOperatorNotes());
					}
					else if (item.getItemId() == R.id.shift_shift_notes_menu_item)
					{
						showShiftNotesDialog(shift.getShiftNotes());
					}
				}

				@Override
				public CharSequence onPrepareContextMenu(int position, Menu menu)
				{
					menu.findItem(R.id.show_change_shift_menu_item).setVisible(shift.hasLinkedInformation() && canChangeShift);
					menu.findItem(R.id.change_shift_menu_item).setVisible(shift.canCreateRequest() && shift.getShiftObject().getAllowChange() && canChangeShift);
					menu.findItem(R.id.show_direct_change_shift_menu_item).setVisible(shift.hasLinkedInformationForDirect() && canChangeShift && config.allowWorkflowRequestDirect());
					menu.findItem(R.id.direct_change_shift_menu_item).setVisible(shift.canCreateRequestDirect() && shift.getShiftObject().getAllowChange() && canChangeShift && config.allowWorkflowRequestDirect());
					menu.findItem(R.id.shift_workgroup_menu_item).setVisible(!hasMasterDetailBehaviour());
					menu.findItem(R.id.shift_operator_notes_menu_item).setVisible(shift.hasOperatorNotes());
					menu.findItem(R.id.shift_shift_notes_menu_item).setVisible(shift.hasShiftNotes());
					return null;
				}
			}).show();
		}
	}

	@Override
	public void onDateTimeChanged(IHRDateTime dateTime, boolean fromCalendar, List<IZCalendarEvent> events)
	{
		// The date is stored and data loaded before the detail pane is updated from the passed
		// events.
		performDateChanged(dateTime.getDate());
		doFragmentsDateChanged(events);
	}

	private void doFragmentsDateChanged(List<IZCalendarEvent> events)
	{
		// In single-pane layout a date change leaves the detail untouched.
		if (hasMasterDetailBehaviour())
		{
			// Activity plans with routes turn the day's events into map points.
			if (currentPlanningType == HRPlanningType.ActivityPlan && ((HRModuleConfigHUT) AppConfiguration.getModel().getModule("SCHEDAPP").getModuleConfig()).getCompanyConfigHUT() != null && ((HRModuleConfigHUT) AppConfiguration.getModel().getModule("SCHEDAPP").getModuleConfig()).getCompanyConfigHUT().getUseRoutes())
			{
				HRSubjectAddressHUT startPoint = null;
				boolean startPointIsSet = false;
				List<IMapPoint> points = new ArrayList<>();

				for (IZCalendarEvent e : events)
				{
					if (e instanceof HRPlanningEvent_Activity)
					{
						HRPlanningEvent_Activity eActivity = (HRPlanningEvent_Activity) e;
						errorInfo err = new errorInfo();

						// Example: activity A with no valid address but a valid point, then B with
						// a valid address and point, gives start B's address and points A and B.
						if (!startPointIsSet && eActivity.getSbjAddress(err) != null && eActivity.getSbjAddress(err).isValidPoint())
						{
							startPoint = eActivity.getSbjAddress(err);
							startPointIsSet = true;
						}

						if (eActivity.isValidPoint())
							points.add(eActivity);
					}
				}
				if (mapPathsFragment == null)
				{
					mapPathsFragment = HRMapPathsFragment.newInstance(currentDate);
				}
				else
				{
					mapPathsFragment.setCurrentDate(currentDate);
				}
				mapPathsFragment.setMapPoints(startPoint, points);
				// The map always replaces the current detail for such days.
				currentDetailMode = MAP_PATHS_MODE;
				displayDetailFragment(mapPathsFragment, MAP_PATHS_FRAGMENT_TAG);
			}
			else if (currentPlanningType == HRPlanningType.ShiftPlan)
			{
				// An empty day opens the workgroup fragment with no shift; otherwise the first
				// event of the day is used, and only if it is a shift.
				if (events.size() > 0)
				{
					IZCalendarEvent e = events.get(0);
					if (e != null && e instanceof HRPlanningEvent_Shift)
					{
						HRPlanningEvent_Shift shift = (HRPlanningEvent_Shift) e;

						//controllo la modalità di visualizzazione:
						switch (currentDetailMode)
						{
							// In modes not listed, such as MAP_PATHS_MODE or DETAIL_MODE_NONE, the
							// detail pane is left unchanged.
							case NEW_CHANGE_SHIFT_MODE:
								//sono in modalità di nuova richiesta: resto qui se il fragment blocca l'uscita
								if (newChangeShiftFragment != null && newChangeShiftFragment.isAdded())
									if (newChangeShiftFragment.notifyRequestExit())
										return; //non cambio stato
								//altrimenti prosegue come negli altri casi
							case SHIFT_PERSONS_MODE:
							case VIEW_CHANGE_SHIFT_MODE:
								//prendi l'id nel campo 'turno' e mostra il fragment dei colleghi:
								displayShiftPersonsFragment(shift);
								break;
						}
					}
				}
				else
				{
					displayShiftPersonsFragment(null);
				}
			}
		}
	}

	public void onChangeShiftRequested(HRPlanningEvent_Shift shift, boolean isDirect)
	{
		//regole:
		//1) tipo di richiesta: se posso creare la richiesta >> nuova richiesta, altrimenti vedi richiesta
		//2) authorized: sia che lo faccia dal context menu sia che faccia da eventLongPress,
		//se non sono autorizzato non faccio niente;

		//la data della richiesta non può essere antecedente a oggi

		if (canChangeShift && shift.canChangeShift())
		{
			if (isDirect)
			{
				if (shift.canCreateRequestDirect())
				{
					if (shift.getRefDate().before(HRDate.today()))
						Toast.makeText(this, R.string.cannot_change_shift_in_past, Toast.LENGTH_LONG).show();
					else
						openChangeShiftNewRequestFragment(shift, isDirect);
				}
				else
				{
					openChangeShiftShowRequestFragment(shift);
				}
			}
			else
			{
				if (shift.canCreateRequest())
				{
					if (shift.getRefDate().before(HRDate.today()))
						Toast.makeText(this, R.string.cannot_change_shift_in_past, Toast.LENGTH_LONG).show();
					else
						openChangeShiftNewRequestFragment(shift, isDirect);
				}
				else
				{
					openChangeShiftShowRequestFragment(shift);
				}
			}
		}

	}

	@Override
	public void onWorkgroupRequested(HRPlanningEvent_Shift event)
	{
		// Same route as the calendar's workgroup action, through the context-menu open path.
		openWorkgroupShift(event);
	}

	@Override
	public void onDraftsCreated()
	{
		// New drafts show up on the calendar after the delayed refresh.
		refreshCalendar();
	}

	@Override
	public void onGroupCalendarsDownloadOnDemandRequested(IHRDate insertedDate, boolean ignoreCache)
	{
		// Fragments update at once with what is already stored; download results arrive later
		// through update().
		downloadGroupsCalendar(insertedDate, ignoreCache);
		updateFragments();
	}

	@Override
	public void onBackToDate(IHRDate date)
	{
		// The date changes first, then the calendar moves to match.
		performDateChanged(date);
		calendarFragment.setCurrentCalendarDate(date);
	}

	@Override
	protected boolean needMasterNestedScrollingBehavior()
	{
		// Nested scrolling for the master only in single-pane layout, the same condition as swipe
		// refresh.
		return !hasMasterDetailBehaviour();
	}

	@Override
	protected boolean needDetailNestedScrollingBehavior()
	{
		// Only the standard new-request fragment gets nested scrolling in the detail pane.
		return getCurrentDetailTag().equals(NEW_CHANGE_SHIFT_FRAGMENT_TAG);
	}

	@Override
	public void onChangeShiftEnabledChanged(boolean currentShiftEnabled)
	{
		// Invalidating makes getMasterMainActionEnabled ask the calendar again.
		invalidateMainAction();
	}

	@Override
	public void onLoadingOperators()
	{
		// Keeps the workgroup header count in step while operators load.
		workgroupShiftsHeaderView.setPersonsInShift(shiftPersonsFragment.getPersonsNumber());
	}

	@Override
	public void onSaveRequestWithSuccess()
	{
		// After a direct request is saved, calendar and fragments show the new request.
		updateView();
	}

	@Override
	protected void onSendTaskEndDequeue()
	{
		super.onSendTaskEndDequeue();
		// After the base class finishes the send queue, the view reloads to show results.
		updateView();
	}

	@Override
	public void onRequestBuilt()
	{
		// Only the by-interval fragment is told; the callback is ignored when it was never
		// created.
		if (newRequestDirectByIntervalFragment != null)
			newRequestDirectByIntervalFragment.setRestEnabled();
	}
}
