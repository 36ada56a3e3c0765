/*
 * Edits one timesheet event: its ordinary and overtime hours (as a time interval or a quantity),
 * the reason for each, the entity tuple, free-text notes and, when quantity filling is allowed,
 * the day's production quantities for the same date and tuple. The host passes in the event and
 * its timesheet through setTimesheetData, and showData copies them into the views. Listeners then
 * write each user change straight back into timesheetEvent. saveAllEventsInTimesheet validates the
 * event, attaches it to the timesheet and starts GTL_TimesheetSaveTask, whose callbacks close the
 * fragment. timesheetEvent and timesheet must be set before the view is created and started,
 * because onCreateView and showData read them without null checks.
 */
package com.renvalor.hruilib.GTL.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commoninterfaces.calendar.IZCalendarDayInfo;
import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.GTL.IHRTimesheetEvent;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReason;
import com.renvalor.hrinterfaces.IHRReason;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;
import com.renvalor.hrobjects.GTL.HREmployeeEntityReason;
import com.renvalor.hrobjects.GTL.HREntitiesMgr;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL_TSH;
import com.renvalor.hrobjects.GTL.HRProductionQuantityItemData;
import com.renvalor.hrobjects.GTL.HRTimesheet;
import com.renvalor.hrobjects.GTL.HRTimesheetDayInfo;
import com.renvalor.hrobjects.GTL.HRTimesheetEvent;
import com.renvalor.hrobjects.GTL.HRTimesheetEventDayGroup;
import com.renvalor.hrobjects.GTL.HRTimesheetItemData;
import com.renvalor.hrobjects.HREmployeeReason;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.app.HRfunctions;
import com.renvalor.hrobjects.asynctasks.GTL.GTL_TimesheetSaveTask;
import com.renvalor.hruilib.GTL.activities.FavouritesSelectionActivity;
import com.renvalor.hruilib.GTL.adapters.QuantitiesItemsAdapter;
import com.renvalor.hruilib.GTL.dialogs.HRPendingEventChangesDialogFragment;
import com.renvalor.hruilib.GTL.views.HREntityGTLTupleView;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.HRSaveFavoritesNicknameDialogFragment;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.apps.views.HREntityTupleView;
import com.renvalor.hruilib.apps.views.QuantityIntervalView;
import com.renvalor.hruilib.hrbase.fragments.HRModuleFragment;
import com.renvalor.hruilib.hrbase.listeners.HRAttendanceEventSwitchListener;
import com.renvalor.zcontrolslib.inputfilters.SimpleTextWatcher;
import com.renvalor.zcontrolslib.material.layouts.SectionView;

import java.util.ArrayList;
import java.util.List;

public class HRTimesheetEventFragment extends HRModuleFragment implements GTL_TimesheetSaveTask.TimesheetSaverCallback {

	/**
	 * Key for isEditMode in the saved instance state; it is public, so code outside this class can
	 * use the same key.
	 */
	public static final String IS_EDIT_MODE_TAG = "isEditModeTag";

	/**
	 * Keys for the memory bundle entries that hold the model objects, which are kept there by
	 * reference rather than in the Bundle.
	 */
	private static final String TIMESHEET_TAG = "timesheet";
	private static final String TIMESHEET_EVENT_TAG = "timesheetEvent";
	private static final String TIMESHEET_EVENT_GROUP = "timesheetEventGroupTag";
	/**
	 * Tags for the dialogs this fragment shows through a fragment manager.
	 */
	private static final String SAVE_FAVOURITE_FRAGMENT_TAG = "saveFavouriteDialog";
	private static final String DELETE_MULTIPLE_EVENTS_CONFIRMATION = "deleteMultipleEventsTag";
	private static final String LOOSE_PENDING_CHANGES_EVENT_FRAGMENT = "loosePendingChangesTag";
	private static final String OVERRIDE_QUANTITIES_TAG = "overrideQuantitiesTag";
	private static final String VIEW_MODE_TAG = "viewMode";

	/**
	 * Matches the FavouritesSelectionActivity result in onActivityResult.
	 */
	private static final int FAVOURITES_SELECTION_REQUEST_CODE = 8217;

	private HREntityGTLTupleView tupleView;
	/**
	 * Cached ordinary reason. When it is null, setOrdinaryReason loads it again, and
	 * setTimesheetData clears it for each new event.
	 */
	private IHREmployeeReason ordinary_reason;
	private QuantityIntervalView ordinaryView;
	private IHREmployeeReason overtime_reason;
	private QuantityIntervalView overtimeView;
	private TimesheetInputCallback timesheetInputCallback;
	private HRAttendanceEventSwitchListener attendanceEventSwitchListener;
	private OnCloseRequestedListener onCloseRequestedListener;
	private NotesChangedListener notesChangedListener;
	private SectionView entitiesSection;
	private TextInputLayout eventNotesLayout;
	private TextView dayInfoDate;
	private TextView dayInfoSummary;
	private EditText eventNotes;
	private SectionView notesSection;
	/**
	 * True while the events tab (position 0) is shown and false while the quantities list is
	 * shown; it defaults to true.
	 */
	private boolean isEventSelected;
	/**
	 * Created only when quantity filling is allowed; otherwise it stays null, which is why
	 * setControlsEnabled guards its use.
	 */
	private QuantitiesItemsAdapter quantitiesItemsAdapter;
	private RecyclerView quantitiesList;

	private HRTimesheetEvent timesheetEvent;
	private HRTimesheet timesheet;
	/**
	 * Quantity events that belong to the same date and tuple as timesheetEvent; the quantities tab
	 * shows them, and save and delete act on them.
	 */
	private HRTimesheetEventDayGroup hrTimesheetEventDayGroup;

	/**
	 * Only in edit mode does clicking a quantity row switch the fragment to that quantity's event.
	 */
	private boolean isEditMode;
	/**
	 * Set by deleteEvents. It sends saveAllEventsInTimesheet down the delete branch and picks the
	 * toast and rollback in the save callbacks.
	 */
	private boolean deletingEvent;
	/**
	 * Chooses the quantities tab as the first tab when it is set before onCreateView.
	 */
	private boolean isQuantityEvent;

	/**
	 * The arguments carry only the module id. The event data must follow through setTimesheetData
	 * before the fragment is started.
	 */
	public static HRTimesheetEventFragment newInstance(String moduleId) {
		HRTimesheetEventFragment fragment = new HRTimesheetEventFragment();
		fragment.setArguments(newModuleFragmentArguments(moduleId));
		return fragment;
	}

	/**
	 * moduleConfig must be an HRModuleConfigGTL_TSH, or this cast throws ClassCastException.
	 */
	protected HRModuleConfigGTL_TSH getModuleConfig() {
		return (HRModuleConfigGTL_TSH) moduleConfig;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof TimesheetInputCallback)
			timesheetInputCallback = (TimesheetInputCallback) context;
		if (context instanceof HRAttendanceEventSwitchListener)
			attendanceEventSwitchListener = (HRAttendanceEventSwitchListener) context;
		if (context instanceof OnCloseRequestedListener)
			onCloseRequestedListener = (OnCloseRequestedListener) context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the two flags on recreation. VIEW_MODE_TAG falls back to true when the key is
		// absent.
		if (savedInstanceState != null) {
			isEditMode = savedInstanceState.getBoolean(IS_EDIT_MODE_TAG);
			isEventSelected = savedInstanceState.getBoolean(VIEW_MODE_TAG, true);
		}
		else
			isEventSelected = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View ret = inflater.inflate(R.layout.gtl_layout_event_input, container, false);

		dayInfoDate = ret.findViewById(R.id.day_info_date_text);
		dayInfoSummary = ret.findViewById(R.id.day_info_summary_text);
		entitiesSection = ret.findViewById(R.id.tuple_container);
		tupleView = ret.findViewById(R.id.tuple_view);
		ordinaryView = ret.findViewById(R.id.ordinary_quantity_interval);
		overtimeView = ret.findViewById(R.id.overtime_quantity_interval);
		notesSection = ret.findViewById(R.id.notes_section);
		eventNotesLayout = ret.findViewById(R.id.event_notes_label);
		eventNotes = ret.findViewById(R.id.event_notes);
		quantitiesList =  ret.findViewById(R.id.quantity_views_list);
		TabLayout tabLayout = ret.findViewById(R.id.tab_event_quantity);
		SectionView tabsContainer = ret.findViewById(R.id.tabs_container);
		// Kept in a field so that removeListeners can detach the same instance later.
		notesChangedListener = new NotesChangedListener();

		// The events/quantities tabs, the quantities list and its adapter exist only when quantity
		// filling is allowed; otherwise the tab controls are hidden.
		if (HRfunctions.allowQuantityFillingGTL_TSH()) {
			tabsContainer.setVisibility(View.VISIBLE);
			tabLayout.setVisibility(View.VISIBLE);
			tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.events_tab)));
			tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.quantities_tab)));
			tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
				@Override
				public void onTabSelected(TabLayout.Tab tab) {
					// Tab 0 is the events tab and tab 1 is the quantities tab.
					isEventSelected = tab.getPosition() == 0;
					setControlsVisibility(isEventSelected);
				}

				@Override
				public void onTabUnselected(TabLayout.Tab tab) { }

				@Override
				public void onTabReselected(TabLayout.Tab tab) { }
			});

			quantitiesList.setLayoutManager(new LinearLayoutManager(getContext()));
			quantitiesItemsAdapter = new QuantitiesItemsAdapter();
			quantitiesItemsAdapter.setListener(new QuantitiesItemsAdapter.OnQuantityUpdateListener() {
				@Override
				public void onQuantityUpdated() { }

				@Override
				public void onQuantityClicked(HRProductionQuantityItemData item) {
					// Builds a day group from the clicked quantity and shows the first timesheet
					// event in it, which replaces the current event and timesheet data. When the
					// group has no events, nothing changes.
					if (isEditMode) {
						List<HRTimesheetEvent> listForTuple = HRTimesheetEventDayGroup.factoryByEvent(timesheet, item, new errorInfo()).getTimesheetEvents();
						if (!listForTuple.isEmpty())
							setTimesheetData(listForTuple.get(0), timesheet);
					}
				}
			});
			quantitiesList.setAdapter(quantitiesItemsAdapter);

			// The group may already come from setEventDayGroup or a memory restore; it is built
			// here only when it is missing.
			if (hrTimesheetEventDayGroup == null)
				hrTimesheetEventDayGroup = HRTimesheetEventDayGroup.factoryByEvent(timesheet, timesheetEvent, new errorInfo());

			quantitiesItemsAdapter.setData(hrTimesheetEventDayGroup.getQuantityEvents());
			// Registers the group's quantity events as containers on the event's entity tuple.
			timesheetEvent.getEntitiesTuple().addEntityTupleContainers(hrTimesheetEventDayGroup.getQuantityEvents());

			// The first tab added is already selected, so selecting tab 0 only counts as a
			// reselect and leaves isEventSelected as it was restored. Selecting tab 1 fires
			// onTabSelected, which sets isEventSelected to false and updates visibility.
			tabLayout.getTabAt(isQuantityEvent ? 1 : 0).select();
		}
		else {
			tabsContainer.setVisibility(View.GONE);
			tabLayout.setVisibility(View.GONE);
		}

		return ret;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Applies the configuration-driven settings once for each view instance, before onStart
		// fills in the values.
		loadConfigurationControls();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Refreshes the views on every start, including a return from another activity.
		showData();
	}

	@Override
	public String getActivityTitleOverride(Context context) {
		return context.getString(R.string.timesheet_events);
	}

	@Override
	public void onSaveInstanceState(Bundle instanceState) {
		super.onSaveInstanceState(instanceState);
		instanceState.putBoolean(IS_EDIT_MODE_TAG, isEditMode);
		instanceState.putBoolean(VIEW_MODE_TAG, isEventSelected);
	}

	@Override
	protected void onSaveMemoryData(MemoryBundle memoryBundle) {
		super.onSaveMemoryData(memoryBundle);
		memoryBundle.put(TIMESHEET_EVENT_TAG, timesheetEvent);
		memoryBundle.put(TIMESHEET_TAG, timesheet);
		memoryBundle.put(TIMESHEET_EVENT_GROUP, hrTimesheetEventDayGroup);
	}

	@Override
	protected void onRestoreMemoryData(MemoryBundle memoryBundle) {
		super.onRestoreMemoryData(memoryBundle);
		timesheetEvent = (HRTimesheetEvent) memoryBundle.get(TIMESHEET_EVENT_TAG);
		timesheet = (HRTimesheet) memoryBundle.get(TIMESHEET_TAG);
		hrTimesheetEventDayGroup = (HRTimesheetEventDayGroup) memoryBundle.get(TIMESHEET_EVENT_GROUP);
	}

	/**
	 * Clears both cached reasons so that showData loads them for the new event. When the fragment
	 * is not yet added, onStart does the showing instead. The day group is rebuilt from the new
	 * event after showData has run.
	 */
	public void setTimesheetData(HRTimesheetEvent timesheetEvent, HRTimesheet timesheet) {
		this.timesheetEvent = timesheetEvent;
		this.timesheet = timesheet;
		ordinary_reason = null;
		overtime_reason = null;
		if (isAdded())
			showData();
		if (HRfunctions.allowQuantityFillingGTL_TSH())
			hrTimesheetEventDayGroup = HRTimesheetEventDayGroup.factoryByEvent(timesheet, timesheetEvent, new errorInfo());
	}

	/**
	 * Keeps a cached reason. Otherwise, when the event's overtime item carries a reason id, it
	 * loads that reason by primary key for the logged-in employee and drops it if the load reports
	 * an error. Without a reason id it takes the employee's default overtime reason.
	 */
	private void setOvertimeReason(HRTimesheetEvent timesheetEvent, errorInfo errInfo) {
		if (overtime_reason == null) {
			if (timesheetEvent != null && timesheetEvent.getOvertimeHours() != null && !StringUtilities.isEmpty(timesheetEvent.getOvertimeHours().getHrReasonId())) {
				overtime_reason = new HREmployeeReason();
				((HREmployeeReason) overtime_reason).setHREmpIdent(moduleConfig.getLoggedPersonInfo().getEmpInfo().getEmpIdent());
				((HREmployeeReason) overtime_reason).setHrReasonId(timesheetEvent.getOvertimeHours().getHrReasonId());
				((HREmployeeReason) overtime_reason).getByPrimaryKey(errInfo);
				if (!errInfo.isAllOk())
					overtime_reason = null;
			}
			else
				overtime_reason = getModuleConfig().getEmployeeConfigGTL().getDefaultOvertimeReasonDAO(errInfo);
		}
	}

	/**
	 * Same lookup as setOvertimeReason, but for the ordinary hours item and the default ordinary
	 * reason.
	 */
	private void setOrdinaryReason(HRTimesheetEvent timesheetEvent, errorInfo errInfo) {
		if (ordinary_reason == null) {
			if (timesheetEvent != null && timesheetEvent.getOrdinaryHours() != null && !StringUtilities.isEmpty(timesheetEvent.getOrdinaryHours().getHrReasonId())) {
				ordinary_reason = new HREmployeeReason();
				((HREmployeeReason) ordinary_reason).setHREmpIdent(moduleConfig.getLoggedPersonInfo().getEmpInfo().getEmpIdent());
				((HREmployeeReason) ordinary_reason).setHrReasonId(timesheetEvent.getOrdinaryHours().getHrReasonId());
				((HREmployeeReason) ordinary_reason).getByPrimaryKey(errInfo);
				if (!errInfo.isAllOk())
					ordinary_reason = null;
			}
			else
				ordinary_reason = getModuleConfig().getEmployeeConfigGTL().getDefaultOrdinaryReasonDAO(errInfo);
		}
	}

	/**
	 * Enables the controls according to whether the event can be modified, loads the values, and
	 * applies the tab visibility. It then attaches the edit listeners only when the timesheet can
	 * be modified; on a read-only timesheet it detaches the tuple, interval and notes listeners.
	 */
	protected void showData() {
		invalidateBottomMenu();
		setFavouritesButtons();
		setControlsEnabled(timesheetEvent.canModify());
		loadEventControls();
		setControlsVisibility(isEventSelected);

		if (timesheet.canModify())
			addListeners();
		else
			removeListeners();
	}

	public HRTimesheetEvent getTimesheetEvent() {
		return timesheetEvent;
	}

	public HRTimesheet getTimesheet() {
		return timesheet;
	}

	/**
	 * Returns true when leaving can go ahead at once. For an invalid event it shows a dialog and
	 * returns false: discarding closes the fragment, and cancelling asks the host to go back to
	 * the event's date.
	 */
	public boolean notifyEventExit() {
		errorInfo err = new errorInfo();
		if (timesheetEvent != null && isNotValidEvent(err)) {
			HRPendingEventChangesDialogFragment dialog = new HRPendingEventChangesDialogFragment();
			dialog.setOnSaveEventListener(new HRPendingEventChangesDialogFragment.OnSaveEventListener() {
				@Override
				public void onLooseEventChanges() {
					closeFragment();
				}

				@Override
				public void onCancel() {
					if (timesheetInputCallback != null && timesheetEvent != null)
						timesheetInputCallback.onBackToEventDate(timesheetEvent.getEventDate());
				}
			});
			dialog.show(getChildFragmentManager(), LOOSE_PENDING_CHANGES_EVENT_FRAGMENT);
			return false;
		}

		return true;
	}

	/**
	 * Each quantity event first receives the event's tuple. Once one quantity validates, && skips
	 * validate for the rest, but the loop still sets the tuple on them. For quantities [invalid,
	 * valid, invalid], the second sets the flag and the third is not validated, so the method
	 * returns false. When quantity filling is allowed, the day group must be non-null.
	 */
	public boolean isNotValidEvent(errorInfo err) {
		boolean isAtLeastOneQuantityEventWithValue = false;
		boolean isInvalid = true;

		if (HRfunctions.allowQuantityFillingGTL_TSH()) {
			for (HRProductionQuantityItemData quantityEvent : hrTimesheetEventDayGroup.getQuantityEvents()) {
				quantityEvent.setEntitiesTuple(timesheetEvent.getEntitiesTuple());
				if (!isAtLeastOneQuantityEventWithValue && !quantityEvent.validate(err))
					continue;
				isAtLeastOneQuantityEventWithValue = true;
			}
		}

		// A valid quantity event is enough; otherwise the timesheet event itself must be valid
		if (isAtLeastOneQuantityEventWithValue || (timesheetEvent != null && timesheetEvent.validate(err)))
			isInvalid = false;

		return isInvalid;
	}

	private void loadConfigurationControls() {

		// NONE hides the view and QUANTITY_MODE sets input type 0. INTERVAL_MODE sets input type 1
		// and is the only mode that also sets a timesheet usage on the view. setControlsVisibility
		// later recomputes visibility from the same modes.
		switch (getModuleConfig().getEmployeeConfigGTL().getOrdinaryHoursMode()) {
			case NONE:
				ordinaryView.setVisibility(View.GONE);
				break;
			case INTERVAL_MODE:
				ordinaryView.setInputType(1);
				ordinaryView.setTimesheetUsage(IHRReason.TimesheetUsage.Ordinary);
				break;
			case QUANTITY_MODE:
				ordinaryView.setInputType(0);
				break;
		}

		switch (getModuleConfig().getEmployeeConfigGTL().getOvertimeHoursMode()) {
			case NONE:
				overtimeView.setVisibility(View.GONE);
				break;
			case INTERVAL_MODE:
				overtimeView.setInputType(1);
				overtimeView.setTimesheetUsage(IHRReason.TimesheetUsage.Overtime);
				break;
			case QUANTITY_MODE:
				overtimeView.setInputType(0);
				break;
		}

		ordinaryView.setTitle(getModuleConfig().getOrdinaryLabel(getContext()));
		overtimeView.setTitle(getModuleConfig().getOvertimeLabel(getContext()));

		overtimeView.setRoundingMinutes(getModuleConfig().getEmployeeConfigGTL().getHoursRoundingBlock());
		// Notes show only when daily notes are configured. loadEventControls and
		// setControlsVisibility can still show the notes section for a read-only timesheet.
		notesSection.setVisibility(getModuleConfig().getEmployeeConfigGTL().getHasDailyNotes() ? View.VISIBLE : View.GONE);
		eventNotesLayout.setVisibility(getModuleConfig().getEmployeeConfigGTL().getHasDailyNotes() ? View.VISIBLE : View.GONE);
		eventNotes.setVisibility(getModuleConfig().getEmployeeConfigGTL().getHasDailyNotes() ? View.VISIBLE : View.GONE);
	}

	private void loadEventControls() {
		dayInfoDate.setText(timesheetEvent.getEventDate().toLongString());

		// The summary line is hidden when the day info gives an empty summary.
		String summary = timesheet.getDayInfo(timesheetEvent.getEventDate()).getSummary(getContext(), false);
		dayInfoSummary.setText(summary);
		dayInfoSummary.setVisibility(TextUtils.isEmpty(summary) ? View.GONE : View.VISIBLE);

		tupleView.setTuple(timesheetEvent.getEntitiesTuple());

		// && binds tighter than ||. The hours count when the interval has a non-zero duration or a
		// duration quantity is set, and in both cases the timesheet must be modifiable. Example: a
		// modifiable timesheet with a zero-length interval and no quantity gives false, so the
		// view is disabled and its switch is unchecked.
		boolean enableOrdinary = (timesheet.canModify() && (timesheetEvent.getOrdinaryInterval() != null && timesheetEvent.getOrdinaryInterval().getDuration() != null && !timesheetEvent.getOrdinaryInterval().getDuration().isZero() || timesheetEvent.getOrdinaryDuration() != null));
		boolean enableOvertime = (timesheet.canModify() && (timesheetEvent.getOvertimeInterval() != null && timesheetEvent.getOvertimeInterval().getDuration() != null && !timesheetEvent.getOvertimeInterval().getDuration().isZero() || timesheetEvent.getOvertimeDuration() != null));

		ordinaryView.setEnabled(enableOrdinary);
		// The on/off switch appears only for a modifiable event that can swap hours or when the
		// employee configuration allows double events.
		ordinaryView.setShowSwitch(timesheetEvent.canModify() && (timesheetEvent.canSwapHours() || getModuleConfig().getEmployeeConfigGTL().canDoubleEvents()));
		ordinaryView.setSwitchChecked(enableOrdinary);
		ordinaryView.setStampPairInterval(timesheetEvent.getOrdinaryInterval());
		ordinaryView.setTimeQuantity(timesheetEvent.getOrdinaryDuration());
		// Uses the cached reason or loads a new one. Each load gets a fresh errorInfo, so a failed
		// lookup leaves the reason null without reporting.
		setOrdinaryReason(timesheetEvent, new errorInfo());
		ordinaryView.setSelectedReason(ordinary_reason);

		overtimeView.setEnabled(enableOvertime);
		overtimeView.setShowSwitch(timesheetEvent.canModify() && (timesheetEvent.canSwapHours() || getModuleConfig().getEmployeeConfigGTL().canDoubleEvents()));
		overtimeView.setSwitchChecked(enableOvertime);
		overtimeView.setStampPairInterval(timesheetEvent.getOvertimeInterval());
		overtimeView.setTimeQuantity(timesheetEvent.getOvertimeDuration());
		setOvertimeReason(timesheetEvent, new errorInfo());
		overtimeView.setSelectedReason(overtime_reason);

		eventNotes.setText(timesheetEvent.getEventNotes());
		// A read-only timesheet shows the notes section whatever the daily-notes setting is.
		if (!timesheet.canModify()) {
			eventNotesLayout.setVisibility(View.VISIBLE);
			notesSection.setVisibility(View.VISIBLE);
		}

		loadReasons(false);
	}

	/**
	 * Starts the ordinary and overtime reason loads, which run independently. saveTimesheet is
	 * passed unchanged to each view's setReasons, and only onAllMandatorySet passes true.
	 */
	private void loadReasons(final boolean saveTimesheet) {
		loadOrdinaryReasons(saveTimesheet);
		loadOvertimeReasons(saveTimesheet);
	}

	/**
	 * Runs only when the event has an ordinary hours item. When the load finishes, the list goes
	 * to the view, and a list of exactly one reason is auto-selected. The view's selected reason
	 * is then written into the event, and a null selection falls back to the default in
	 * applyOrdinaryReason.
	 */
	private void loadOrdinaryReasons(final boolean saveTimesheet) {
		if (timesheetEvent.getOrdinaryHours() != null) {
			// The anonymous task holds a reference to this fragment, and the annotation silences
			// the lint check about that. registerAsyncTask ties the task to the fragment.
			@SuppressLint("StaticFieldLeak")
			LoadReasonsAsyncTask task = new LoadReasonsAsyncTask() {
				@Override
				protected void onPostExecute(List<IHREmployeeReason> reasons) {
					super.onPostExecute(reasons);
					ordinaryView.setReasons(reasons, saveTimesheet);
					if (reasons.size() == 1) {
						IHREmployeeReason firstReason = reasons.get(0);
						ordinaryView.setSelectedReason(firstReason);
					}
					applyOrdinaryReason(ordinaryView.getSelectedReason());
				}
			};
			registerAsyncTask(task);
			task.execute(timesheetEvent.getOrdinaryHours());
		}
	}

	/**
	 * Mirrors loadOrdinaryReasons for the overtime hours item and view.
	 */
	private void loadOvertimeReasons(final boolean saveTimesheet) {
		if (timesheetEvent.getOvertimeHours() != null) {
			@SuppressLint("StaticFieldLeak")
			LoadReasonsAsyncTask task = new LoadReasonsAsyncTask() {
				@Override
				protected void onPostExecute(List<IHREmployeeReason> reasons) {
					super.onPostExecute(reasons);
					overtimeView.setReasons(reasons, saveTimesheet);
					if (reasons.size() == 1) {
						IHREmployeeReason firstReason = reasons.get(0);
						overtimeView.setSelectedReason(firstReason);
					}
					applyOvertimeReason(overtimeView.getSelectedReason());
				}
			};
			registerAsyncTask(task);
			task.execute(timesheetEvent.getOvertimeHours());
		}
	}

	/**
	 * On the events tab, the hour views follow their configured modes, notes show when daily notes
	 * are on or the timesheet is read-only, and the entity action is enabled only on a modifiable
	 * timesheet. On the quantities tab only the quantities list is visible.
	 */
	private void setControlsVisibility(boolean isEventsTabSelected) {
		ordinaryView.setVisibility(isEventsTabSelected && getModuleConfig().getEmployeeConfigGTL().getOrdinaryHoursMode() != IHRTimesheetEvent.HoursMode.NONE ? View.VISIBLE : View.GONE);
		overtimeView.setVisibility(isEventsTabSelected && getModuleConfig().getEmployeeConfigGTL().getOvertimeHoursMode() != IHRTimesheetEvent.HoursMode.NONE ? View.VISIBLE : View.GONE);
		notesSection.setVisibility(isEventsTabSelected && (getModuleConfig().getEmployeeConfigGTL().getHasDailyNotes() || !timesheet.canModify()) ? View.VISIBLE : View.GONE);
		eventNotesLayout.setVisibility(isEventsTabSelected && (getModuleConfig().getEmployeeConfigGTL().getHasDailyNotes() || !timesheet.canModify()) ? View.VISIBLE : View.GONE);
		entitiesSection.setActionEnabled(isEventsTabSelected && timesheet.canModify());
		quantitiesList.setVisibility(!isEventsTabSelected ? View.VISIBLE : View.GONE);
	}

	private void addListeners() {
		// Opens favourites selection; the chosen tuple arrives in onActivityResult.
		entitiesSection.setOnMainActionClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent selectFavouriteIntent = FavouritesSelectionActivity.getSearchFavouriteIntent(getContext(), getModuleConfig().getEntitiesManager());
				startActivityForResult(selectFavouriteIntent, FAVOURITES_SELECTION_REQUEST_CODE);
			}
		});


		tupleView.setOnEntityTupleViewSelectionListener(new HREntityTupleView.OnEntityTupleViewSelectionListener() {
			// Shared between the code after the loop and the override dialog's listener.
			private boolean updateQuantatiesGroup;

			@Override
			public void onItemSelected(int entityPosition) {
				invalidateBottomMenu();
			}

			@Override
			public void onAllMandatorySet() {
				if (HRfunctions.allowQuantityFillingGTL_TSH()) {
					final HRTimesheetEventDayGroup dayGroup = HRTimesheetEventDayGroup.factoryByDateAndGroup(timesheet, timesheetEvent.getEventDate(), tupleView.getTuple(), new errorInfo());

					// Defaults to adopting the new day group. A differing quantity clears it and
					// leaves the choice to the override dialog.
					this.updateQuantatiesGroup = true;

					// Stops at the first quantity whose value differs from the one already entered
					quantitiesLoop:
					for (HRProductionQuantityItemData quantityItemData : dayGroup.getQuantityEvents()) {
						// A value that is not greater than zero (zero, negative or NaN) is removed
						// from the timesheet and skipped.
						if (!(quantityItemData.getQuantityValue() > 0.0)) {
							timesheet.removeEvent(quantityItemData);
							continue;
						}

						// Quantities are matched by id and their values compared with exact double
						// inequality. Example: a shared id with 2.0 in the current group and 3.0
						// in the new one opens the override dialog, clears the flag and ends the
						// outer loop.
						for (HRProductionQuantityItemData existingQuantity : hrTimesheetEventDayGroup.getQuantityEvents()) {
							if (existingQuantity.getQuantityId().equals(quantityItemData.getQuantityId()) && existingQuantity.getQuantityValue() != quantityItemData.getQuantityValue()) {
								PositiveNegativeGenericMessageDialogFragment overrideDialog = PositiveNegativeGenericMessageDialogFragment.newInstance(R.string.timesheet_quantity_same, R.string.timesheet_override_question, PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE, false);
								overrideDialog.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
											@Override
											public void onPositiveResponse() {
												updateQuantatiesGroup = true;
												hrTimesheetEventDayGroup = dayGroup;
												for (HRProductionQuantityItemData quantityItemData : hrTimesheetEventDayGroup.getQuantityEvents())
													tupleView.getTuple().addEntityTupleContainer(quantityItemData);
												quantitiesItemsAdapter.setData(hrTimesheetEventDayGroup.getQuantityEvents());
											}

											@Override
											public void onNegativeResponse() {
												updateQuantatiesGroup = false;
											}
										});
								// Cleared before the dialog appears so that the code after the
								// loop keeps the current group; a positive answer applies the new
								// group later.
								updateQuantatiesGroup = false;
								overrideDialog.show(getChildFragmentManager(), OVERRIDE_QUANTITIES_TAG);
								break quantitiesLoop;
							}
						}
					}

					// The flag is read right after the loop, in the same call. A positive dialog
					// answer given later applies the new group from the dialog listener.
					if (updateQuantatiesGroup) {
						hrTimesheetEventDayGroup = dayGroup;
						for (HRProductionQuantityItemData quantityItemData : hrTimesheetEventDayGroup.getQuantityEvents())
							tupleView.getTuple().addEntityTupleContainer(quantityItemData);
					}

					// Runs in both cases. While the dialog is pending it still shows the current
					// group.
					quantitiesItemsAdapter.setData(hrTimesheetEventDayGroup.getQuantityEvents());
				}
				invalidateBottomMenu();
				loadReasons(true);
			}
		});

		ordinaryView.setOnQuantityIntervalChanged(new QuantityIntervalView.OnQuantityIntervalChanged() {
			@Override
			public void onStampPairChanged(IHRStampPair pair) {
				// A null pair clears the ordinary interval. An overlapping pair is rejected with
				// an animation and a toast and is not stored.
				if (pair == null)
					timesheetEvent.setOrdinaryInterval(null);
				else {
					if (checkOverlapsExisting(pair)) {
						ordinaryView.animateErrorInterval();
						Toast.makeText(getContext(), R.string.timesheet_interval_overlaps, Toast.LENGTH_LONG).show();
					}
					else {
						timesheetEvent.setOrdinaryInterval(pair);
					}
				}
			}

			@Override
			public void onQuantityChanged(IHRInterval quantityDuration) {
				timesheetEvent.setOrdinaryDuration(quantityDuration);
			}

			@Override
			public void onViewEnabledChanged(boolean enabled) {
				if (timesheetEvent.canSwapHours())
				{
					timesheetEvent.SwapHours(timesheet.getDayInfo(timesheetEvent.getEventDate()));
					loadEventControls();
				}
				else {
					if (!enabled)
						timesheetEvent.resetOrdinaryHours();
					else if (ordinaryView.getTimeQuantity() != null)
						timesheetEvent.setOrdinaryDuration(ordinaryView.getTimeQuantity());
					else if (ordinaryView.getStampPairInterval() != null)
						timesheetEvent.setOrdinaryInterval(ordinaryView.getStampPairInterval());
					else
						timesheetEvent.emptyOrdinary();

					loadOrdinaryReasons(false);

					if (!timesheetEvent.validate(new errorInfo()))
						timesheet.removeEvent(timesheetEvent);
				}
			}
		});

		overtimeView.setOnQuantityIntervalChanged(new QuantityIntervalView.OnQuantityIntervalChanged() {
			// Mirrors the ordinary listener for the overtime hours.
			@Override
			public void onStampPairChanged(IHRStampPair pair) {
				if (pair == null)
					timesheetEvent.setOvertimeInterval(null);
				else {
					if (checkOverlapsExisting(pair)) {
						overtimeView.animateErrorInterval();
						Toast.makeText(getContext(), R.string.timesheet_interval_overlaps, Toast.LENGTH_LONG).show();
					}
					else {
						timesheetEvent.setOvertimeInterval(pair);
					}
				}
			}

			@Override
			public void onQuantityChanged(IHRInterval quantityDuration) {
				timesheetEvent.setOvertimeDuration(quantityDuration);
			}

			@Override
			public void onViewEnabledChanged(boolean enabled) {
				if (timesheetEvent.canSwapHours())
				{
					timesheetEvent.SwapHours(timesheet.getDayInfo(timesheetEvent.getEventDate()));
					loadEventControls();
				}
				else {
					if (!enabled)
						timesheetEvent.resetOvertimeHours();
					else if (overtimeView.getTimeQuantity() != null)
						timesheetEvent.setOvertimeDuration(overtimeView.getTimeQuantity());
					else if (overtimeView.getStampPairInterval() != null)
						timesheetEvent.setOvertimeInterval(overtimeView.getStampPairInterval());
					else
						timesheetEvent.emptyOvertime();

					loadOvertimeReasons(false);

					if (!timesheetEvent.validate(new errorInfo()))
						timesheet.removeEvent(timesheetEvent);
				}
			}
		});

		ordinaryView.setOnReasonSelectedChanged(new QuantityIntervalView.OnReasonSelectedChanged() {
			// A reason chosen in the view is written into the event at once.
			@Override
			public void onReasonSelectedChanged(IHREmployeeReason reason, boolean addOnNew) {
				applyOrdinaryReason(reason);
			}
		});

		overtimeView.setOnReasonSelectedChanged(new QuantityIntervalView.OnReasonSelectedChanged() {
			@Override
			public void onReasonSelectedChanged(IHREmployeeReason reason, boolean addOnNew) {
				applyOvertimeReason(reason);
			}
		});

		eventNotes.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Next or Enter clears focus and hides the keyboard. Returning true consumes every
				// editor action, including those that do neither.
				if(actionId==EditorInfo.IME_ACTION_NEXT || (event != null && event.getKeyCode()==KeyEvent.KEYCODE_ENTER)){
					eventNotes.clearFocus();
					hideSoftwareInput();
				}
				return true;
			}
		});

		eventNotes.addTextChangedListener(notesChangedListener);
	}

	/**
	 * A null reason is replaced by the employee's default ordinary reason before it is cached and
	 * its id is written into the event.
	 */
	protected void applyOrdinaryReason(IHREmployeeReason reason) {
		if (reason == null)
			reason = getModuleConfig().getEmployeeConfigGTL().getDefaultOrdinaryReasonDAO(new errorInfo());
		ordinary_reason = reason;
		timesheetEvent.setOrdinaryReason(reason.getHrReasonId());
	}

	/**
	 * A null reason is replaced by the employee's default overtime reason before it is cached and
	 * its id is written into the event.
	 */
	protected void applyOvertimeReason(IHREmployeeReason reason) {
		if (reason == null)
			reason = getModuleConfig().getEmployeeConfigGTL().getDefaultOvertimeReasonDAO(new errorInfo());
		overtime_reason = reason;
		timesheetEvent.setOvertimeReason(reason.getHrReasonId());
	}

	/**
	 * Checks overlaps only when the configuration enables it. The searched range runs from one day
	 * before the event's start to one day after its end, so a one-day event covers three days. The
	 * pair is tested against both the ordinary and the overtime item, whichever view raised it,
	 * and the first intersection returns true.
	 */
	private boolean checkOverlapsExisting(IHRStampPair pair) {
		if (getModuleConfig().getEmployeeConfigGTL().getCheckHoursOverlaps() && pair != null) {
			HRDateRange range = new HRDateRange(timesheetEvent.getStartDate().addDays(-1), timesheetEvent.getEndDate().addDays(1));
			List<IZCalendarDayInfo> dayInfos = timesheet.getDaysInfo(range);

			for (IZCalendarDayInfo daysInfo : dayInfos) {
				if (daysInfo != null) {
					HRTimesheetDayInfo timesheetDayInfo = (HRTimesheetDayInfo) daysInfo;

					if (timesheetEvent.getOrdinaryHours() != null && timesheetDayInfo.intersectOneInterval(pair, timesheetEvent.getStartDate(), timesheetEvent.getOrdinaryHours()))
						return true;
					if (timesheetEvent.getOvertimeHours() != null && timesheetDayInfo.intersectOneInterval(pair, timesheetEvent.getStartDate(), timesheetEvent.getOvertimeHours()))
						return true;
				}
			}
		}
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == FAVOURITES_SELECTION_REQUEST_CODE && data != null) {
			// Only the request code and a non-null intent are checked. The int extra (default 0)
			// identifies a bundle that is removed from MemoryBundleMap as it is read, and the
			// string extra names the FavouriteItem inside it.
			MemoryBundle bundle = MemoryBundleMap.getInstance().removeBundle(data.getIntExtra("selectedItemsDataKey", 0));
			if (bundle != null) {
				HREntitiesMgr.FavouriteItem selected = (HREntitiesMgr.FavouriteItem) bundle.get(data.getStringExtra("selectedItemsObjectKey"));
				if (selected != null) {
					timesheetEvent.getEntitiesTuple().setIdentsList(selected);
					loadEventControls();
				}
			}
		}
	}


	/**
	 * Detaches the tuple, interval and notes listeners. The entities click action and the reason
	 * listeners stay attached.
	 */
	private void removeListeners() {
		tupleView.setOnEntityTupleViewSelectionListener(null);
		ordinaryView.setOnQuantityIntervalChanged(null);
		overtimeView.setOnQuantityIntervalChanged(null);
		eventNotes.removeTextChangedListener(notesChangedListener);
	}

	private void setFavouritesButtons() {
		invalidateBottomMenu();
	}

	/**
	 * Hour views use setForcedEnabled here, while loadEventControls sets their plain enabled state
	 * separately.
	 */
	private void setControlsEnabled(boolean b) {
		tupleView.setEnabled(b);
		ordinaryView.setForcedEnabled(b);
		overtimeView.setForcedEnabled(b);
		notesSection.setEnabled(b);
		eventNotesLayout.setEnabled(b);
		eventNotes.setEnabled(b);
		entitiesSection.setActionEnabled(b);
		if (HRfunctions.allowQuantityFillingGTL_TSH())
			quantitiesItemsAdapter.setEnabled(b);
	}

	/**
	 * Normal path: the tuple must validate, and a valid event not yet attached is added. Each
	 * quantity gets the tuple. Valid zero quantities are removed, valid non-zero unattached ones
	 * are added, and any invalid one blocks the save. The save runs when no quantity has a value
	 * and the event is valid, or when some quantity has a value and all quantities are valid.
	 * Example: an invalid event with quantities [0.0, 5.0], both valid, is saved without adding
	 * the event. Errors collect in err and appear as a toast.
	 */
	public void saveAllEventsInTimesheet() {
		if (!deletingEvent) {
			errorInfo err = new errorInfo();
			boolean dataValid = (tupleView.getTuple() != null && tupleView.getTuple().validate(err));
			if (dataValid) {
				boolean isTimesheetEventValid = timesheetEvent.validate(err);
				if (isTimesheetEventValid && !timesheetEvent.isEventAttachedToOwner())
					timesheet.addEvent(timesheetEvent);

				boolean isQuantityEventValid = true;
				boolean isAtLeastOneQuantityEventWithValue = false;

				if (HRfunctions.allowQuantityFillingGTL_TSH() && hrTimesheetEventDayGroup != null) {

					for (HRProductionQuantityItemData quantityEvent : hrTimesheetEventDayGroup.getQuantityEvents()) {
						if (quantityEvent.getQuantityValue() != 0.0)
							isAtLeastOneQuantityEventWithValue = true;
						quantityEvent.setEntitiesTuple(tupleView.getTuple());
						if (quantityEvent.validate(err)) {
							if (quantityEvent.getQuantityValue() == 0.0)
								timesheet.removeEvent(quantityEvent);
							else if (!quantityEvent.isEventAttachedToOwner())
								timesheet.addEvent(quantityEvent);
						}
						else
							isQuantityEventValid = false;
					}
				}

				if ((!isAtLeastOneQuantityEventWithValue && isTimesheetEventValid) || (isAtLeastOneQuantityEventWithValue && isQuantityEventValid))
					runDBTask();
				else
					Toast.makeText(getContext(), err.toString(getContext(), false), Toast.LENGTH_SHORT).show();
			}
			else {
				Toast.makeText(getContext(), err.toString(getContext(), false), Toast.LENGTH_SHORT).show();
			}
		}
		else {
			// Delete path: deleteEvents has already removed the chosen events. The current event
			// is removed if still attached, and the save runs without validation.
			if (timesheetEvent.isEventAttachedToOwner())
				timesheet.removeEvent(timesheetEvent);
			runDBTask();
		}
	}

	/**
	 * The task reports back through the TimesheetSaverCallback methods below.
	 */
	private void runDBTask() {
		GTL_TimesheetSaveTask task = new GTL_TimesheetSaveTask();
		registerAsyncTask(task);
		task.setTimesheetSaverCallback(this);
		task.execute(timesheet);
	}

	/**
	 * Clears the event references first. When the close listener returns true it has handled the
	 * close; otherwise the host switches to attendances.
	 */
	private void closeFragment() {
		timesheetEvent = null;
		timesheet = null;
		if (onCloseRequestedListener != null && onCloseRequestedListener.onCloseRequested()) {
			return;
		}
		if (attendanceEventSwitchListener != null) {
			attendanceEventSwitchListener.onSwitchToAttendances(false);
		}
	}

	@Override
	public void onTimesheetSaveSuccess(HRTimesheet timesheet) {
		if (timesheetInputCallback != null)
			timesheetInputCallback.onTimesheetSaved(this.timesheet);

		if (deletingEvent) {
			Toast.makeText(getContext(), R.string.event_deleted, Toast.LENGTH_LONG).show();
			deletingEvent = false;
		}
		else
			Toast.makeText(getContext(), R.string.event_saved, Toast.LENGTH_SHORT).show();

		closeFragment();
	}

	@Override
	public void onTimesheetSaveError(errorInfo errInfo) {
		if (deletingEvent && timesheetEvent.getOwner() != null) {
			deletingEvent = false;
			timesheet.addEvent(timesheetEvent);
		}
	}

	/**
	 * Looks up module AP405 so that the nickname validator can reject, with a toast, a nickname
	 * its entities manager already holds. A saved nickname adds the current tuple to favourites
	 * and refreshes the bottom menu.
	 */
	public void addCurrentEntitiesToFavourites() {
		HRSaveFavoritesNicknameDialogFragment dialog = new HRSaveFavoritesNicknameDialogFragment();
		final IModule module = AppConfiguration.getModel().getModule("AP405");
		dialog.setValidator(new HRSaveFavoritesNicknameDialogFragment.INicknameValidator() {
			@Override
			public boolean validate(Context context, String nickName) {
				if (((HRModuleConfigGTL) module.getModuleConfig()).getEntitiesManager().existsFavouriteNickname(nickName)) {
					Toast.makeText(context, R.string.existing_favourite_nickname, Toast.LENGTH_SHORT).show();
					return false;
				}
				return true;
			}
		});
		dialog.setOnSaveNickNameListener(new HRSaveFavoritesNicknameDialogFragment.OnSaveNickName() {
			@Override
			public void onSaveNicknameEvent(String nickname) {
				timesheetEvent.getEntitiesTuple().addToFavourites(nickname);
				setFavouritesButtons();
			}
		});
		dialog.show(getFragmentManager(), SAVE_FAVOURITE_FRAGMENT_TAG);
	}

	public void removeCurrentEntitiesFromFavourites() {
		// The menu is refreshed only when the tuple reports a removal.
		if (timesheetEvent.getEntitiesTuple().removeFromFavourites())
			setFavouritesButtons();
	}

	/**
	 * Asks for confirmation only when more than one attached event would be deleted. Zero or one
	 * event goes straight to deleteEvents, which then still runs the save in delete mode.
	 */
	public void deleteItems() {
		final List<IZCalendarEvent> events = getEventsList();
		if (events.size() > 1) {
			PositiveNegativeGenericMessageDialogFragment dialog = PositiveNegativeGenericMessageDialogFragment.newInstance(R.string.delete_confirmation, R.string.multiple_events_delete_confirmation, PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE, true);
			dialog.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
				@Override
				public void onPositiveResponse() {
					deleteEvents(events);
				}

				@Override
				public void onNegativeResponse() {}
			});

			dialog.show(getChildFragmentManager(), DELETE_MULTIPLE_EVENTS_CONFIRMATION);
		}
		else {
			deleteEvents(events);
		}
	}

	/**
	 * These queries for the bottom menu each return false when no event is set.
	 */
	public boolean isAddToFavoritesEnabled() {
		return timesheetEvent != null && timesheetEvent.getEntitiesTuple().areAllMandatorySet();
	}

	public boolean canAddToFavorites() {
		return timesheetEvent != null && !timesheetEvent.getEntitiesTuple().isInFavourites();
	}

	public boolean canRemoveFromFavorites() {
		return timesheetEvent != null && timesheetEvent.getEntitiesTuple().isInFavourites();
	}

	public boolean canDelete() {
		return timesheetEvent != null && timesheetEvent.canCancel();
	}

	/**
	 * Collects the current event and the group's quantity events, keeping only those attached to
	 * an owner. When quantity filling is allowed, the day group must be non-null.
	 */
	private List<IZCalendarEvent> getEventsList() {
		List<IZCalendarEvent> eventsList = new ArrayList<>();
		if (timesheetEvent.isEventAttachedToOwner())
			eventsList.add(timesheetEvent);

		if (HRfunctions.allowQuantityFillingGTL_TSH()) {
			for (HRProductionQuantityItemData quantityEvent : hrTimesheetEventDayGroup.getQuantityEvents()) {
				if (quantityEvent.isEventAttachedToOwner())
					eventsList.add(quantityEvent);
			}
		}

		return eventsList;
	}

	/**
	 * Removes each event, then sets the flag so that saveAllEventsInTimesheet takes its delete
	 * branch.
	 */
	private void deleteEvents(List<IZCalendarEvent> eventsList) {
		for (IZCalendarEvent event : eventsList) {
			timesheet.removeEvent(event);
		}
		deletingEvent = true;
		saveAllEventsInTimesheet();
	}

	public void isEditMode(boolean isEditMode) {
		this.isEditMode = isEditMode;
	}

	/**
	 * Takes effect only when called before onCreateView selects the first tab.
	 */
	public void setIsQuantityEvent(boolean isQuantityEvent) {
		this.isQuantityEvent = isQuantityEvent;
	}

	/**
	 * When set before the view is created, onCreateView uses this group instead of building one
	 * from the event.
	 */
	public void setEventDayGroup(HRTimesheetEventDayGroup hrTimesheetEventDayGroup) {
		this.hrTimesheetEventDayGroup = hrTimesheetEventDayGroup;
	}

	/**
	 * Writes every text change into the event. The notes section stays visible when the text is
	 * non-empty or the timesheet is modifiable; for example, clearing the text on a read-only
	 * timesheet hides it.
	 */
	private class NotesChangedListener extends SimpleTextWatcher {
		@Override
		public void afterTextChanged(Editable s) {
			notesSection.setVisibility((s.length() != 0 || timesheet.canModify()) ? View.VISIBLE : View.GONE);
			eventNotesLayout.setVisibility((s.length() != 0 || timesheet.canModify()) ? View.VISIBLE : View.GONE);
			timesheetEvent.setEventNotes(s.toString());
		}
	}

	/**
	 * Returns true when the host has handled the close; false lets closeFragment fall back to
	 * switching to attendances.
	 */
	public interface OnCloseRequestedListener {
		public boolean onCloseRequested();
	}

	/**
	 * Picked up from the host context in onAttach. onTimesheetSaved runs after a successful save,
	 * and onBackToEventDate runs when the pending-changes dialog is cancelled.
	 */
	public interface TimesheetInputCallback {
		void onTimesheetSaved(HRTimesheet timesheet);
		void onBackToEventDate(IHRDate eventDate);
	}

	/**
	 * Reads only params[0]. When the company configuration forces entity reasons and an entities
	 * manager exists, it lists the reasons linked to that item. If that yields none, it falls back
	 * to the logged-in employee's reasons for the item's timesheet usage.
	 */
	private class LoadReasonsAsyncTask extends AsyncObservableTask<HRTimesheetItemData, Void, List<IHREmployeeReason>> {
		@Override
		protected List<IHREmployeeReason> doInBackground(HRTimesheetItemData... params) {
			errorInfo err = new errorInfo();
			List<IHREmployeeReason> reasons = new ArrayList<>();

			if (getModuleConfig().getCompanyConfigGTL().getAllowEntityReasonsForced() && getModuleConfig().getEntitiesManager() != null) {
				List<HREmployeeEntityReason> entityReasons = HREmployeeEntityReason.list(getModuleConfig().getEntitiesManager(), params[0], err);
				for (HREmployeeEntityReason entityReason : entityReasons)
					reasons.add(entityReason.getReason());
			}

			if (reasons.size() == 0)
				reasons = HREmployeeReason.list(getModuleConfig().getLoggedPersonInfo().getEmpInfo().getEmpIdent(), params[0].getTimesheetUsage(), err);

			return reasons;
		}
	}
}
