/*
 * Shows the logged employee's timesheet in a calendar master fragment and keeps that calendar in
 * step with the local store. onCreate fixes the starting day. Once the base class allows data
 * download, the month around that day is queued. A change to the day, item or request tables, a
 * return from the editor or a successful save each make the calendar refresh. Calendar callbacks
 * send taps and new-event requests to the event editor, and long presses to the context menu
 * holder, which answers through the ContextMenuActions methods. currentDate follows the day in
 * view and dateRange the month last queued, so moving out of that month queues the new one.
 */
package com.renvalor.hruilib.GTL.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.commoninterfaces.calendar.IZCalendarEventsMgr;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.observablemanager.IObservableTarget;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.listutils.ListUtils;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.hrinterfaces.GTL.IHRTimesheetEvent;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHREntitiesTuple;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL;
import com.renvalor.hrobjects.GTL.HRProductionQuantityItemData;
import com.renvalor.hrobjects.GTL.HRRequest_Timesheet;
import com.renvalor.hrobjects.GTL.HRTimesheet;
import com.renvalor.hrobjects.GTL.HRTimesheetDayData;
import com.renvalor.hrobjects.GTL.HRTimesheetEvent;
import com.renvalor.hrobjects.GTL.HRTimesheetItemData;
import com.renvalor.hrobjects.HRRequest;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.asynctasks.GTL.GTL_TimesheetSaveTask;
import com.renvalor.hrobjects.downloadws.units.GTL.DownloadUnitRequestsTSH;
import com.renvalor.hrobjects.downloadws.units.GTL.TimesheetDataDownloadUnit;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hruilib.GTL.TimesheetContextMenuHolder;
import com.renvalor.hruilib.GTL.fragments.HRTimesheetCalendarFragment;
import com.renvalor.hruilib.GTL.fragments.HRWorkflowAttendanceFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.HRSaveFavoritesNicknameDialogFragment;
import com.renvalor.hruilib.hrbase.activities.HRLoggedAppActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * Timesheet calendar of the logged employee. A tap on an event opens it in the event editor, a new
 * event request opens the editor on a new event, long presses open the context menus (copy, paste,
 * delete, favourites), and the attendances of the day open beside the calendar. The extras
 * "calendarDate" and "currentCalendarMode" choose the day and the view shown first.
 */
public class HRTimesheetActivity extends HRLoggedAppActivity implements HRTimesheetCalendarFragment.HRCalendarActionsListener,
        HRTimesheetCalendarFragment.OnCalendarModeChangedListener, TimesheetContextMenuHolder.ContextMenuActions {

    /**
     * Key of the IHRDate parcelable the calendar opens on; when it is absent the activity starts
     * on today, so currentDate is never null after onCreate.
     */
    public static final String CALENDAR_DATE_EXTRA = "calendarDate";
    /**
     * Key of the int calendar mode handed to the fragment. It is read only when the calendar is
     * first built; when absent, HRTimesheetCalendarFragment.DEFAULT_CALENDAR_MODE is used.
     */
    public static final String CALENDAR_MODE_EXTRA = "currentCalendarMode";

    private static final String CALENDAR_FRAGMENT_TAG = "timesheetCalendarFragment";
    private static final String ATTENDANCE_FRAGMENT_TAG = "timesheetAttendanceFragment";
    private static final String SAVE_FAVOURITE_FRAGMENT_TAG = "saveFavouriteDialog";
    /**
     * Shared by every editor launch (new event, tapped event, context-menu event), so
     * onActivityResult refreshes the calendar after any of them.
     */
    private static final int EDIT_EVENT_REQUEST_CODE = 5101;

    /**
     * Built once in onCreateFragments, or looked up again by its tag in onRetrieveFragments after
     * recreation; null checks guard every use.
     */
    private HRTimesheetCalendarFragment calendarFragment;
    private TimesheetContextMenuHolder contextMenuHolder;
    /**
     * Updated by onDateTimeChanged; its month is what downloadTimesheets queues and its day is
     * what openAttendances shows.
     */
    private IHRDate currentDate;
    /**
     * Null until the first downloadTimesheets call, so onDateTimeChanged downloads nothing before
     * download is allowed.
     */
    private IHRDateRange dateRange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IHRDate date = getIntent().getParcelableExtra(CALENDAR_DATE_EXTRA);
        currentDate = date != null ? date : HRDate.today();
        super.onCreate(savedInstanceState);
        setTitle(R.string.timesheet_events);
        // The holder is built with this activity, which implements ContextMenuActions; the same
        // holder also receives the nickname in onAddToFavourites.
        contextMenuHolder = new TimesheetContextMenuHolder(this);
    }

    @Override
    protected IChoice getCurrentMenuChoice() {
        return AppConfiguration.getModel().getChoice("timesheet");
    }

    @Override
    protected void onCreateFragments() {
        super.onCreateFragments();
        // Guarded so a calendar already shown or retrieved is kept, with its mode, instead of
        // being replaced.
        if (calendarFragment == null) {
            int mode = getIntent().getIntExtra(CALENDAR_MODE_EXTRA, HRTimesheetCalendarFragment.DEFAULT_CALENDAR_MODE);
            calendarFragment = HRTimesheetCalendarFragment.newInstance(currentDate, mode);
            displayMasterFragment(calendarFragment, CALENDAR_FRAGMENT_TAG);
        }
    }

    @Override
    protected void onRetrieveFragments() {
        super.onRetrieveFragments();
        // Uses the same tag as displayMasterFragment; the result is null when no calendar was
        // shown before recreation.
        calendarFragment = (HRTimesheetCalendarFragment) getSupportFragmentManager().findFragmentByTag(CALENDAR_FRAGMENT_TAG);
    }

    @Override
    protected void onAllowedToDataDownload() {
        super.onAllowedToDataDownload();
        downloadTimesheets();
    }

    /**
     * Queues the timesheet data and requests of the month shown, as the timesheet dashboard does;
     * unsaved drafts in the month would be replaced by fresh data, so then nothing is downloaded.
     */
    private void downloadTimesheets() {
        // dateRange is assigned before the module and draft checks, so it moves to the new month
        // even when nothing is queued. For example, a currentDate in mid-March gives the March
        // range, and onDateTimeChanged then ignores moves within March.
        dateRange = currentDate.toMonthRange();
        IModule moduleTsh = AppConfiguration.getModel().getModule("AP405");
        // With module AP405 disabled, nothing is queued and no waiter is started.
        if (moduleTsh.isEnabled()) {
            IHREmpIdent empIdent = moduleTsh.getModuleConfig().getLoggedPersonInfo().getEmpInfo().getEmpIdent();
            // The errorInfo passed here is not read afterwards; only the boolean result decides.
            if (!HRRequest_Timesheet.hasSaveDraftInRange(empIdent, dateRange, new errorInfo())) {
                // Two units for the same employee and month: the timesheet data and the timesheet
                // requests. Each is queued with UI priority, and its tag is listened on with the
                // swipe-refresh waiter type.
                for (HRBaseDownloadUnit unit : new HRBaseDownloadUnit[] { new TimesheetDataDownloadUnit(empIdent, dateRange), new DownloadUnitRequestsTSH(empIdent, dateRange) }) {
                    DownloadManager.get().addDownloadUnitUIPriority(this, unit);
                    startListeningOnUnit(unit.getTag(), WAITER_TYPE_SWIPE_REFRESH);
                }
            }
        }
    }

    /**
     * The same list is used to subscribe in addTargetingObjects and to filter notifications in
     * update, so the refresh follows exactly the subscribed tables.
     */
    private List<String> getTargets() {
        return Arrays.asList(HRTimesheetDayData.getTableNameSTATIC(), HRTimesheetItemData.getTableNameSTATIC(), HRRequest.getTableNameSTATIC());
    }

    @Override
    protected void addTargetingObjects(Set<String> toFill) {
        super.addTargetingObjects(toFill);
        toFill.addAll(getTargets());
    }

    @Override
    public void update(IObservableTarget target, List<String> targets) {
        super.update(target, targets);
        // The downloaded timesheets are read by the calendar's event provider from the store.
        if (calendarFragment != null && ListUtils.intersected(getTargets(), targets)) {
            calendarFragment.refresh();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The editor may have changed the stored timesheet, so the calendar reloads in any case.
        if (requestCode == EDIT_EVENT_REQUEST_CODE && calendarFragment != null) {
            calendarFragment.refresh();
        }
    }

    //region HRCalendarActionsListener

    @Override
    public void onDateTimeChanged(IHRDateTime newDateTime, boolean force) {
        // Only the date part is kept; the time and the force flag are not used.
        currentDate = newDateTime.getDate();
        // Moving inside the queued month downloads nothing. For example, going from 10 to 25 March
        // stays in range, while going to 2 April queues April.
        if (dateRange != null && !dateRange.containsDate(currentDate)) {
            downloadTimesheets();
        }
    }

    @Override
    public void onNewEventRequested(IHRDateTime startDate, IHRDateTime endDate, IZCalendarEventsMgr eventsManager) {
        // Only an HRTimesheet manager can take a new event, and only the start date's day is
        // passed on; the end date is not used.
        if (eventsManager instanceof HRTimesheet) {
            startActivityForResult(HRTimesheetEventEditorActivity.getIntentForNew(this, (HRTimesheet) eventsManager, startDate.getDate()), EDIT_EVENT_REQUEST_CODE);
        }
    }

    @Override
    public void onEventSelected(IZCalendarEventsMgr eventsManager, IZCalendarEvent selectedEvent) {
        // A tap on anything that is not a timesheet event of an HRTimesheet opens nothing.
        if (eventsManager instanceof HRTimesheet && selectedEvent instanceof IHRTimesheetEvent) {
            startActivityForResult(HRTimesheetEventEditorActivity.getIntentForEdit(this, (IHRTimesheetEvent) selectedEvent, (HRTimesheet) eventsManager), EDIT_EVENT_REQUEST_CODE);
        }
    }

    @Override
    public void onEventLongPress(IZCalendarEventsMgr eventsManager, IZCalendarEvent selectedEvent) {
        if (!(eventsManager instanceof HRTimesheet)) {
            return;
        }
        // A timesheet event gets the event menu and a production quantity item gets the quantity
        // menu; any other event type opens no menu.
        if (selectedEvent instanceof HRTimesheetEvent) {
            contextMenuHolder.openEventContextMenu((HRTimesheetEvent) selectedEvent, (HRTimesheet) eventsManager);
        } else if (selectedEvent instanceof HRProductionQuantityItemData) {
            contextMenuHolder.openQuantityContextMenu((HRProductionQuantityItemData) selectedEvent, (HRTimesheet) eventsManager);
        }
    }

    @Override
    public void onCellLongPress(IZCalendarEventsMgr eventsManager, IHRDateTime startDate, IHRDateTime endDate, boolean isOutOfRange) {
        // Cells outside the calendar's range open no menu.
        if (eventsManager instanceof HRTimesheet && !isOutOfRange) {
            contextMenuHolder.openCellContextMenu(startDate, true, (HRTimesheet) eventsManager);
        }
    }

    /**
     * A day with no timesheet has nothing to edit.
     */
    @Override
    public void onMissingManager(IHRDateTime startDate, IHRDateTime endDate) {
    }

    @Override
    public void openAttendances() {
        // Uses currentDate, the day last reported by the calendar, and shows it in the detail pane
        // beside the master.
        displayDetailFragment(HRWorkflowAttendanceFragment.newInstance(currentDate), ATTENDANCE_FRAGMENT_TAG);
    }

    //endregion

    //region OnCalendarModeChangedListener

    @Override
    public void onCalendarModeChanged(int mode) {
        // The options menu is rebuilt so that its items match the new mode.
        invalidateOptionsMenu();
    }

    @Override
    public void onNewEventEnableChanges(boolean isEnabled) {
        // The main action is re-evaluated when the calendar enables or disables new events.
        invalidateMainAction();
    }

    //endregion

    //region ContextMenuActions

    @Override
    public void onCreateNewEventContextMenu(HRTimesheet timesheet, HRTimesheetEvent newEvent) {
        // The event chosen in the context menu opens through getIntentForEdit, so it takes the
        // same refresh path as a tapped event.
        startActivityForResult(HRTimesheetEventEditorActivity.getIntentForEdit(this, newEvent, timesheet), EDIT_EVENT_REQUEST_CODE);
    }

    @Override
    public void onSaveTimesheet(HRTimesheet timesheetToSave) {
        // The task is registered with the activity before it runs. An error shows a long toast
        // with the error text; a success reloads the calendar when one exists.
        GTL_TimesheetSaveTask task = new GTL_TimesheetSaveTask();
        registerAsyncTask(task);
        task.setTimesheetSaverCallback(new GTL_TimesheetSaveTask.TimesheetSaverCallback() {
            @Override
            public void onTimesheetSaveError(errorInfo errorInfo) {
                Toast.makeText(HRTimesheetActivity.this, errorInfo.toString(HRTimesheetActivity.this), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onTimesheetSaveSuccess(HRTimesheet timesheet) {
                if (calendarFragment != null) {
                    calendarFragment.refresh();
                }
            }
        });
        task.execute(timesheetToSave);
    }

    /**
     * Asks the nickname of the new favourite; the context menu holder stores it.
     */
    @Override
    public void onAddToFavourites(IHREntitiesTuple tupleToAddToFavourites) {
        HRSaveFavoritesNicknameDialogFragment dialog = HRSaveFavoritesNicknameDialogFragment.newInstance();
        dialog.setValidator(new HRSaveFavoritesNicknameDialogFragment.INicknameValidator() {
            @Override
            public boolean validate(Context context, String nickName) {
                // The AP405 configuration is looked up on every validation. A nickname that
                // already exists shows a short toast and returns false, so the dialog does not
                // accept it.
                HRModuleConfigGTL config = (HRModuleConfigGTL) AppConfiguration.getModel().getModule("AP405").getModuleConfig();
                if (config.getEntitiesManager().existsFavouriteNickname(nickName)) {
                    Toast.makeText(context, R.string.existing_favourite_nickname, Toast.LENGTH_SHORT).show();
                    return false;
                }
                return true;
            }
        });
        dialog.setOnSaveNickNameListener(contextMenuHolder);
        dialog.show(getSupportFragmentManager(), SAVE_FAVOURITE_FRAGMENT_TAG);
    }

    @Override
    public void onRemoveFromFavourites(IHREntitiesTuple tupleToRemoveFromFavourites) {
        // Removal goes straight to the tuple, with no confirmation and no calendar refresh here.
        tupleToRemoveFromFavourites.removeFromFavourites();
    }

    //endregion
}
