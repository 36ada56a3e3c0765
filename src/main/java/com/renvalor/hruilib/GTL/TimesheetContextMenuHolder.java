/*
 * Shows context menus on a timesheet calendar, one for an existing event or quantity item and one
 * for an empty cell, and carries out the chosen action. Each open method first records the clicked
 * item, the cell date and the owning timesheet in fields, then shows a menu. onPrepareContextMenu
 * reads those fields to set which entries are visible and to build the returned date text, and
 * onMenuItemClick reads them again to act. Copy actions store objects as EventBus sticky events,
 * which serve as a clipboard that paste actions later read back by class. Changed timesheets are
 * handed to the ContextMenuActions host for saving.
 */
package com.renvalor.hruilib.GTL;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.hrinterfaces.IHREntitiesTuple;
import com.renvalor.hrobjects.GTL.HRProductionQuantityItemData;
import com.renvalor.hrobjects.GTL.HRTimesheet;
import com.renvalor.hrobjects.GTL.HRTimesheetEvent;
import com.renvalor.hruilib.GTL.dialogs.HRCreateNewRequestDialogFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.HRSaveFavoritesNicknameDialogFragment;
import com.renvalor.zcontrolslib.contextmenu.ZContextMenu;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the listener for both menus it creates and as the nickname dialog callback, so menu
 * results come back here rather than to the caller.
 */
public class TimesheetContextMenuHolder implements ZContextMenu.OnContextMenuListener, HRSaveFavoritesNicknameDialogFragment.OnSaveNickName {

    /**
     * Tag for the create-request dialog; all three paste branches show the dialog under this same
     * tag.
     */
    private static final String CREATE_REQUEST_FRAGMENT_TAG = "createRequest";

    private Context context;
    private FragmentManager fragmentManager;

    private ZContextMenu eventContextMenu;
    private ZContextMenu emptyCellContextMenu;

    /**
     * Date and time the last opened menu refers to; all three open methods set it, and paste and
     * new-event actions place items on its date.
     */
    private IHRDateTime startCellDateTime;
    /**
     * Set only by openCellContextMenu and read only when a new event is created.
     */
    private boolean allDaySelection;

    /**
     * Timesheet the open menu belongs to; pasted items are added to it, and it is the one sent for
     * saving after a paste.
     */
    private HRTimesheet timesheetReference;
    private HRTimesheetEvent timesheetEvent;
    private HRProductionQuantityItemData quantityItemData;

    /**
     * Host callbacks; stays null when the context does not implement ContextMenuActions, and every
     * call through it is guarded by a null check, so those actions then simply do nothing.
     */
    private ContextMenuActions actions;

    public interface ContextMenuActions {
        void onCreateNewEventContextMenu(HRTimesheet timesheet, HRTimesheetEvent newEvent);

        void onSaveTimesheet(HRTimesheet timesheetToSave);

        void onAddToFavourites(IHREntitiesTuple tupleToAddToFavourites);
        void onRemoveFromFavourites(IHREntitiesTuple tupleToRemoveFromFavourites);
    }

    /**
     * Both menus are built once here, with this object as listener, and are reused by every later
     * open call.
     */
    public TimesheetContextMenuHolder(Context context) {
        this.context = context;
        // The fragment manager is needed only to show the create-request dialog; it stays null
        // when the context is not a FragmentActivity.
        if (context instanceof FragmentActivity) {
            fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        }
        eventContextMenu = ZContextMenu.create(context, R.menu.menu_context_calendar_event, this);
        emptyCellContextMenu = ZContextMenu.create(context, R.menu.menu_context_calendar_cell, this);
        if (context instanceof TimesheetContextMenuHolder.ContextMenuActions) {
            actions = (TimesheetContextMenuHolder.ContextMenuActions) context;
        }
    }

    /**
     * Opening the event menu clears the quantity field and opening the quantity menu clears the
     * event field, so nothing left over from an earlier menu is acted on.
     */
    public void openEventContextMenu(HRTimesheetEvent event, HRTimesheet owningTimesheet) {
        timesheetEvent = event;
        quantityItemData = null;
        timesheetReference = owningTimesheet;
        // The event's start date becomes the cell date, so the date text and copy-day act on the
        // day the event begins.
        startCellDateTime = event.getStartDate().toDateTime();
        eventContextMenu.show();
    }

    public void openQuantityContextMenu(HRProductionQuantityItemData quantityItemDataEvent, HRTimesheet owningTimesheet) {
        quantityItemData = quantityItemDataEvent;
        timesheetEvent = null;
        timesheetReference = owningTimesheet;
        startCellDateTime = quantityItemDataEvent.getStartDate().toDateTime();
        // Quantity items share the event menu; onPrepareContextMenu hides whichever copy entry
        // does not match the kind of item held.
        eventContextMenu.show();
    }

    /**
     * Unlike the other open methods, this leaves timesheetEvent and quantityItemData as they were;
     * the cell menu's actions use the cell date, the timesheet and the flag instead.
     */
    public void openCellContextMenu(IHRDateTime cellDateTime, boolean singleDay, HRTimesheet parentRefrerence) {
        startCellDateTime = cellDateTime;
        timesheetReference = parentRefrerence;
        allDaySelection = singleDay;
        emptyCellContextMenu.show();
    }

    /**
     * Dispatches on the clicked item id; any exception thrown in a branch is caught and logged, so
     * a failed action never reaches the menu code.
     */
    @Override
    public void onMenuItemClick(final MenuItem item) {
        try
        {
            if (item.getItemId() == R.id.calendar_cancel_event)
            {
                // Cancel removes the held event or quantity from its owner; the owner is read
                // before detaching, and that owner is the timesheet sent for saving.
                HRTimesheet parent = null;
                if (timesheetEvent != null) {
                    parent = timesheetEvent.getOwner();
                    timesheetEvent.detachFromOwner();
                } else if (quantityItemData != null) {
                    parent =quantityItemData.getOwner();
                    quantityItemData.detachFromOwner();
                }

                if (parent != null && actions != null) {
                    actions.onSaveTimesheet(parent);
                }
            }
            else if (item.getItemId() == R.id.calendar_copy_event)
            {
                if (timesheetEvent != null) {
                    // postSticky keeps only the latest object per class, so copying an event
                    // replaces the previously copied event, while a copied quantity or day stays
                    // available.
                    EventBus.getDefault().postSticky(timesheetEvent);
                    Toast.makeText(context, R.string.event_copied_to_clipboard, Toast.LENGTH_SHORT).show();
                }
            }
            else if (item.getItemId() == R.id.calendar_copy_quantity)
            {
                if (quantityItemData != null) {
                    EventBus.getDefault().postSticky(quantityItemData);
                    Toast.makeText(context, R.string.quantity_copied_to_clipboard, Toast.LENGTH_SHORT).show();
                }
            }
            else if (item.getItemId() == R.id.calendar_add_to_favorites)
            {
                IHREntitiesTuple tuple = getTuple();
                if (tuple != null && actions != null)
                {
                    actions.onAddToFavourites(tuple);
                }
            }
            else if (item.getItemId() == R.id.calendar_remove_from_favorites)
            {
                IHREntitiesTuple tuple = getTuple();
                if (tuple != null && actions != null)
                {
                    actions.onRemoveFromFavourites(tuple);
                }
            }
            else if (item.getItemId() == R.id.calendar_paste_event)
            {
                // Pasting needs a persistent request. If the timesheet's request already is
                // persistent, the paste runs at once. Otherwise a create-request dialog is shown,
                // and the paste runs only from its onRequestCreate callback, so it does not happen
                // at all if that callback never fires.
                if (timesheetReference.getRequest().isPersistent()) {
                    performPasteEvent();
                } else {
                    HRCreateNewRequestDialogFragment dialogCreateRequest = new HRCreateNewRequestDialogFragment();
                    dialogCreateRequest.setOnCreateRequestListener(new HRCreateNewRequestDialogFragment.OnCreateRequestListener() {
                        @Override
                        public void onRequestCreate() {
                            performPasteEvent();
                        }
                    });
                    dialogCreateRequest.show(fragmentManager, CREATE_REQUEST_FRAGMENT_TAG);
                }
            }
            else if (item.getItemId() == R.id.calendar_paste_quantity)
            {
                // Same persistent-request gate as the event paste, with performPasteQuantity as
                // the deferred action.
                if (timesheetReference.getRequest().isPersistent()) {
                    performPasteQuantity();
                } else {
                    HRCreateNewRequestDialogFragment dialogCreateRequest = new HRCreateNewRequestDialogFragment();
                    dialogCreateRequest.setOnCreateRequestListener(new HRCreateNewRequestDialogFragment.OnCreateRequestListener() {
                        @Override
                        public void onRequestCreate() {
                            performPasteQuantity();
                        }
                    });
                    dialogCreateRequest.show(fragmentManager, CREATE_REQUEST_FRAGMENT_TAG);
                }
            }
            else if (item.getItemId() == R.id.calendar_copy_day)
            {
                // Copying a day stores two sticky objects, the cell date and the whole timesheet;
                // performPasteDay needs both to find that day's items.
                EventBus.getDefault().postSticky(startCellDateTime);
                EventBus.getDefault().postSticky(timesheetReference);
                Toast.makeText(context, R.string.day_copied_to_clipboard, Toast.LENGTH_SHORT).show();
            }
            else if (item.getItemId() == R.id.calendar_paste_day)
            {
                // Same persistent-request gate as the other pastes, deferring performPasteDay.
                if (timesheetReference.getRequest().isPersistent()) {
                    performPasteDay();
                } else {
                    HRCreateNewRequestDialogFragment dialogCreateRequest = new HRCreateNewRequestDialogFragment();
                    dialogCreateRequest.setOnCreateRequestListener(new HRCreateNewRequestDialogFragment.OnCreateRequestListener() {
                        @Override
                        public void onRequestCreate() {
                            performPasteDay();
                        }
                    });
                    dialogCreateRequest.show(fragmentManager, CREATE_REQUEST_FRAGMENT_TAG);
                }
            }
            else if (item.getItemId() == R.id.calendar_new_event)
            {
                // The factory reports problems through errorInfo. On success the new event is not
                // added here; it is only passed to the host together with the timesheet. On
                // failure the errors are shown in a long toast.
                errorInfo errorInfo = new errorInfo();
                HRTimesheetEvent newEvent = HRTimesheetEvent.EventFactory(startCellDateTime, allDaySelection, timesheetReference, context, errorInfo);
                if (errorInfo.isAllOk())
                {
                    if (actions != null)
                        actions.onCreateNewEventContextMenu(timesheetReference, newEvent);
                }
                else
                {
                    Toast.makeText(context, errorInfo.toString(context), Toast.LENGTH_LONG).show();
                }
            }
        }
        catch (Exception ex)
        {
            Logger.Log(ex);
        }
    }

    /**
     * Pastes the last copied event onto the cell's date: for example, an event copied from a
     * Monday, pasted after opening the menu on a Wednesday cell, calls pasteToOtherDate with
     * Wednesday's date, and the result is added to the current timesheet and saved.
     */
    private void performPasteEvent() {
        errorInfo errorInfo = new errorInfo();
        // Reads the sticky object without removing it, so one copied event can be pasted
        // repeatedly.
        HRTimesheetEvent eventToCopy = EventBus.getDefault().getStickyEvent(HRTimesheetEvent.class);
        HRTimesheetEvent pastedEvent = eventToCopy.pasteToOtherDate(startCellDateTime.getDate(), timesheetReference, context, errorInfo);
        // Nothing is added or saved unless the paste reported no errors; in that case the error
        // toast is shown instead of saving.
        if (errorInfo.isAllOk(false)) {
            timesheetReference.addEvent(pastedEvent);
            if (actions != null)
                actions.onSaveTimesheet(timesheetReference);
        } else {
            Toast.makeText(context, errorInfo.toString(context), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Mirrors performPasteEvent for the last copied quantity item; the local variable shadows the
     * field of the same name, so the held item is left untouched.
     */
    private void performPasteQuantity() {
        errorInfo errorInfo = new errorInfo();
        HRProductionQuantityItemData quantityItemData = EventBus.getDefault().getStickyEvent(HRProductionQuantityItemData.class);
        HRProductionQuantityItemData pastedItem = quantityItemData.pasteToOtherDate(startCellDateTime.getDate(), timesheetReference, context, errorInfo);
        if (errorInfo.isAllOk(false)) {
            timesheetReference.addEvent(pastedItem);
            if (actions != null)
                actions.onSaveTimesheet(timesheetReference);
        } else {
            Toast.makeText(context, errorInfo.toString(context), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Copies the items of the copied day onto the cell date of the current timesheet, which may be
     * a different timesheet from the one copied.
     */
    private void performPasteDay() {
        IHRDateTime copiedDate = EventBus.getDefault().getStickyEvent(HRDateTime.class);
        HRTimesheet copiedDay = EventBus.getDefault().getStickyEvent(HRTimesheet.class);
        if (copiedDay != null && timesheetReference!=null) {
            errorInfo errorInfo = new errorInfo();
            // A range from the copied date to itself selects just that day's items; list entries
            // of any other type are skipped.
            for (IZCalendarEvent eventToCopy : copiedDay.getEventsList(new HRDateRange(copiedDate.getDate(), copiedDate.getDate()))) {
                // Each item is pasted with its own errorInfo, so a failure skips only that item;
                // its errors are then added to the shared one.
                errorInfo itemInfo = new errorInfo();
                if (eventToCopy instanceof HRTimesheetEvent) {
                    HRTimesheetEvent pastedEvent = ((HRTimesheetEvent) eventToCopy).pasteToOtherDate(startCellDateTime.getDate(), timesheetReference, context, itemInfo);
                    if (itemInfo.isAllOk()) {
                        timesheetReference.addEvent(pastedEvent);
                    }
                } else if (eventToCopy instanceof HRProductionQuantityItemData) {
                    HRProductionQuantityItemData pastedItem = ((HRProductionQuantityItemData) eventToCopy).pasteToOtherDate(startCellDateTime.getDate(), timesheetReference, context, itemInfo);
                    if (itemInfo.isAllOk()) {
                        timesheetReference.addEvent(pastedItem);
                    }
                }
                errorInfo.add(itemInfo);
            }
            // All collected errors are shown together once, after every item has been tried.
            if (!errorInfo.isAllOk()) {
                Toast.makeText(context, errorInfo.toString(context), Toast.LENGTH_LONG).show();
            }
        }
        // The save request runs even when nothing was copied or some items failed, so items that
        // did paste are still saved.
        if (actions != null)
            actions.onSaveTimesheet(timesheetReference);
    }


    /**
     * Sets entry visibility for the menu about to show and returns the date as short text. When no
     * date can be found or there is no timesheet, it returns null without touching the menu.
     */
    @Override
    public CharSequence onPrepareContextMenu(int itemId, Menu menu)
    {
        IHRDate date = null;
        if (itemId== R.menu.menu_context_calendar_event)
        {
            if (timesheetEvent != null) {
                date = timesheetEvent.getEventDate();
            } else if (quantityItemData != null) {
                date =quantityItemData.getItemDate();
            }
        }
        else if (itemId== R.menu.menu_context_calendar_cell)
        {
            date = startCellDateTime.getDate();
        }
        if(date==null || timesheetReference==null)
        {
            return null;
        }

        String dateToReturn = null;
        try
        {
            boolean fav = false;
            if (itemId==R.menu.menu_context_calendar_event)
            {
                // For the event menu, fav is true when the held event's or quantity's tuple is
                // already a favourite, so exactly one of add or remove is shown.
                if ((timesheetEvent != null && timesheetEvent.getEntitiesTuple().isInFavourites())
                || (quantityItemData != null && quantityItemData.getEntitiesTuple().isInFavourites()))
                    fav = true;
            }

            dateToReturn = date.toShortString();
            if (itemId == R.menu.menu_context_calendar_event) {
                // Cancel, and every paste and new entry, depend on canModify, while the copy
                // entries do not, so a timesheet that cannot be modified can still be copied from.
                menu.findItem(R.id.calendar_cancel_event).setVisible(timesheetReference.canModify());
                menu.findItem(R.id.calendar_copy_event).setVisible(timesheetEvent!=null);
                menu.findItem(R.id.calendar_copy_quantity).setVisible(quantityItemData!=null);
                menu.findItem(R.id.calendar_copy_day).setVisible(true);
                menu.findItem(R.id.calendar_add_to_favorites).setVisible(!fav);
                menu.findItem(R.id.calendar_remove_from_favorites).setVisible(fav);
            }
            else if (itemId == R.menu.menu_context_calendar_cell) {
                // getStickyEvent returns null for a class never posted, so a paste entry appears
                // only after a matching copy; paste-day needs both the date and the timesheet.
                boolean canPasteDay = EventBus.getDefault().getStickyEvent(HRDateTime.class) != null && EventBus.getDefault().getStickyEvent(HRTimesheet.class) != null;
                boolean canPasteEvent = EventBus.getDefault().getStickyEvent(HRTimesheetEvent.class) != null;
                boolean canPasteQuantity = EventBus.getDefault().getStickyEvent(HRProductionQuantityItemData.class) != null;

                menu.findItem(R.id.calendar_paste_event).setVisible(canPasteEvent && timesheetReference.canModify());
                menu.findItem(R.id.calendar_paste_quantity).setVisible(canPasteQuantity && timesheetReference.canModify());
                menu.findItem(R.id.calendar_paste_day).setVisible(canPasteDay && timesheetReference.canModify());
                menu.findItem(R.id.calendar_new_event).setVisible(timesheetReference.canModify());
                // Copy-day is offered on a cell only when that day already holds at least one
                // item.
                menu.findItem(R.id.calendar_copy_day).setVisible(timesheetReference.getEventsList(startCellDateTime.getDate().toOneDayRange()).size()>0);
            }
            return dateToReturn;
        }
        catch (Exception ex)
        {
            // On failure the date text is still returned if it was already computed, though entry
            // visibility may be only partly set.
            Logger.Log(ex);
            return dateToReturn;
        }
    }


    /**
     * Returns the entities tuple of the held event, else of the held quantity, else null;
     * favourites actions and the nickname callback all use it.
     */
    private IHREntitiesTuple getTuple()
    {
        IHREntitiesTuple tuple = null;
        if (timesheetEvent != null) {
            tuple = timesheetEvent.getEntitiesTuple();
        } else if (quantityItemData != null) {
            tuple = quantityItemData.getEntitiesTuple();
        }
        return tuple;
    }


    /**
     * Callback from the nickname dialog: stores the held item's tuple in favourites under the
     * given name and confirms with a toast, doing nothing when no item is held.
     */
    @Override
    public void onSaveNicknameEvent(String nickname)
    {
        IHREntitiesTuple tuple = getTuple();
        if (tuple != null)
        {
            tuple.addToFavourites(nickname);
            Toast.makeText(context, R.string.event_added_to_favorites, Toast.LENGTH_SHORT).show();
        }
    }

}
