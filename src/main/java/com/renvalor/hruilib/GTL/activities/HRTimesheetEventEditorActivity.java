/*
 * Opens one timesheet event in a single-frame activity hosting HRTimesheetEventFragment. Event and
 * timesheet objects reach this activity through MemoryBundleMap: the static factories store them
 * and put only the bundle key in the intent. onCreate removes the bundle, so one intent feeds one
 * creation, and a missing bundle closes the screen. After recreation the fragment is taken back by
 * its tag instead of being rebuilt. The save action, the delete action and the favourite actions
 * are all forwarded to the fragment, whose callbacks set the result or close the activity.
 */
package com.renvalor.hruilib.GTL.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.GTL.IHRTimesheetEvent;
import com.renvalor.hrobjects.GTL.HRProductionQuantityItemData;
import com.renvalor.hrobjects.GTL.HRTimesheet;
import com.renvalor.hrobjects.GTL.HRTimesheetEvent;
import com.renvalor.hrobjects.GTL.HRTimesheetEventDayGroup;
import com.renvalor.hruilib.GTL.fragments.HRTimesheetEventFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.HRSingleFrameActivity;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

/**
 * Edits one timesheet event, or a new one, in a {@link HRTimesheetEventFragment}: the main action
 * saves the timesheet, the bottom menu deletes the event and adds or removes its entities from the
 * favourites. The result is RESULT_OK once the timesheet has been saved.
 */
public class HRTimesheetEventEditorActivity extends HRSingleFrameActivity
        implements HRTimesheetEventFragment.TimesheetInputCallback, HRTimesheetEventFragment.OnCloseRequestedListener {

    /**
     * Module code the fragment is created for; it matches the module HRTimesheetActivity reads the
     * timesheet from.
     */
    private static final String TIMESHEET_MODULE_CODE = "AP405";
    /**
     * Extra holding the int key that MemoryBundleMap returned for the bundle.
     */
    private static final String DATA_KEY_TAG = "eventDataKey";
    private static final String EVENT_TAG = "event";
    private static final String TIMESHEET_TAG = "timesheet";
    /**
     * True when the editor opens an existing event or a quantity item's day event, false for a new
     * event; it reads false when absent.
     */
    private static final String EDIT_MODE_TAG = "editMode";
    /**
     * Set only by the quantity-item path of getIntentForEdit; it reads false otherwise.
     */
    private static final String QUANTITY_EVENT_TAG = "quantityEvent";
    private static final String FRAGMENT_TAG = "timesheetEventFragment";

    /**
     * Null until onCreate builds it or onFragmentRetrieved gives it back, and it stays null when
     * onCreate finishes early; every use checks for that.
     */
    private HRTimesheetEventFragment eventFragment;

    /**
     * A quantity item is edited through the event of its day and entities, the first one found or
     * a new one when the day has none.
     */
    public static Intent getIntentForEdit(Context context, IHRTimesheetEvent event, HRTimesheet ownerTimesheet) {
        // A quantity item is replaced by an event of the same timesheet. If the day group is null
        // or has no events, a new event is built by the factory on the item's date.
        if (event instanceof HRProductionQuantityItemData) {
            HRProductionQuantityItemData quantityItem = (HRProductionQuantityItemData) event;
            // The errorInfo is not read afterwards, so a failure shows only as a null group and
            // leads to the factory branch.
            HRTimesheetEventDayGroup group = HRTimesheetEventDayGroup.factoryByEvent(ownerTimesheet, quantityItem, new errorInfo());
            HRTimesheetEvent dayEvent = group != null && group.hasTimesheetEvents() ? group.getTimesheetEvents().get(0)
                    : HRTimesheetEvent.EventFactory(quantityItem.getItemDate().toDateTime(), true, ownerTimesheet, context, new errorInfo());
            Intent intent = getIntent(context, dayEvent, ownerTimesheet, true);
            intent.putExtra(QUANTITY_EVENT_TAG, true);
            return intent;
        }
        // Callers must pass either a production quantity item or an HRTimesheetEvent, because
        // every other event is cast to HRTimesheetEvent.
        return getIntent(context, (HRTimesheetEvent) event, ownerTimesheet, true);
    }

    /**
     * A new event of the day, built by the event factory; the factory errors leave it as built.
     */
    public static Intent getIntentForNew(Context context, HRTimesheet owner, IHRDate date) {
        // editMode false is what tells the fragment that the event is new.
        HRTimesheetEvent newEvent = HRTimesheetEvent.EventFactory(date.toDateTime(), false, owner, context, new errorInfo());
        return getIntent(context, newEvent, owner, false);
    }

    private static Intent getIntent(Context context, HRTimesheetEvent event, HRTimesheet timesheet, boolean editMode) {
        // Events and timesheets are not parcelable: they travel through the shared memory map.
        MemoryBundle bundle = new MemoryBundle();
        bundle.put(EVENT_TAG, event);
        bundle.put(TIMESHEET_TAG, timesheet);
        Intent intent = new Intent(context, HRTimesheetEventEditorActivity.class);
        // addBundle returns the int key placed in the extra; the bundle stays in the map until
        // onCreate removes it.
        intent.putExtra(DATA_KEY_TAG, MemoryBundleMap.getInstance().addBundle(bundle));
        intent.putExtra(EDIT_MODE_TAG, editMode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the bundle has already been removed, so the fragment comes back through
        // onFragmentRetrieved instead.
        if (savedInstanceState == null) {
            // A missing extra gives key -1. Because the bundle is removed, a second creation from
            // the same intent finds nothing and finishes.
            MemoryBundle bundle = MemoryBundleMap.getInstance().removeBundle(getIntent().getIntExtra(DATA_KEY_TAG, -1));
            if (bundle == null) {
                // Closing without setResult leaves the caller with the default cancelled result.
                finish();
                return;
            }
            eventFragment = HRTimesheetEventFragment.newInstance(TIMESHEET_MODULE_CODE);
            // Mode, quantity flag and data are all set before openFragment, so the fragment has
            // them when it is first shown.
            eventFragment.isEditMode(getIntent().getBooleanExtra(EDIT_MODE_TAG, false));
            eventFragment.setIsQuantityEvent(getIntent().getBooleanExtra(QUANTITY_EVENT_TAG, false));
            eventFragment.setTimesheetData((HRTimesheetEvent) bundle.get(EVENT_TAG), (HRTimesheet) bundle.get(TIMESHEET_TAG));
            openFragment(eventFragment, FRAGMENT_TAG);
        }
    }

    @Override
    protected void onFragmentRetrieved(HRFragment fragment, String tag) {
        if (FRAGMENT_TAG.equals(tag)) {
            eventFragment = (HRTimesheetEventFragment) fragment;
        }
    }

    @Override
    protected boolean needNestedScrollingBehavior() {
        return true;
    }

    @Override
    public void onTimesheetSaved(HRTimesheet timesheet) {
        // Only the result is set; the activity stays open until onBackToEventDate or
        // onCloseRequested finishes it.
        setResult(Activity.RESULT_OK);
    }

    @Override
    public void onBackToEventDate(IHRDate eventDate) {
        finish();
    }

    @Override
    public boolean onCloseRequested() {
        finish();
        // Returning true reports the close request as handled.
        return true;
    }

    @Override
    protected boolean shouldInflateBottomNavigation() {
        return true;
    }

    @Override
    protected boolean shouldShowBottomMenu() {
        return true;
    }

    @Override
    protected boolean shouldShowMainAction() {
        return true;
    }

    @Override
    protected boolean getMainActionEnabled() {
        // Disabled while the fragment is missing, has no timesheet, or its timesheet cannot be
        // modified.
        return eventFragment != null && eventFragment.getTimesheet() != null && eventFragment.getTimesheet().canModify();
    }

    @Override
    protected Drawable getMainActionIcon(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.icon_save);
    }

    @Override
    protected String getMainActionDescription(Context context) {
        return context.getString(R.string.event_saved_action);
    }

    @Override
    protected void onMainActionSelected(boolean needDoubleConfirmation) {
        if (eventFragment != null) {
            // Saving is left to the fragment, which reports back through onTimesheetSaved.
            eventFragment.saveAllEventsInTimesheet();
        }
    }

    @Override
    protected int getBottomMenuId() {
        return R.menu.menu_timesheet_event_editor;
    }

    /**
     * Delete needs an event already in the timesheet; favourites need an event with entities.
     */
    @Override
    protected void onPrepareBottomMenu(Menu bottomMenu) {
        super.onPrepareBottomMenu(bottomMenu);
        HRTimesheetEvent event = eventFragment != null ? eventFragment.getTimesheetEvent() : null;
        boolean canModify = event != null && event.canModify();
        boolean hasTuple = event != null && event.getEntitiesTuple() != null;
        // Add and remove exclude each other: an event with a tuple shows exactly one of them, and
        // an event without a tuple shows neither.
        boolean inFavourites = hasTuple && event.getEntitiesTuple().isInFavourites();
        // Delete also needs an event the user can modify, so a read-only event never shows it.
        bottomMenu.findItem(R.id.calendar_cancel_event).setVisible(canModify && event.isEventAttachedToOwner());
        bottomMenu.findItem(R.id.calendar_add_to_favorites).setVisible(hasTuple && !inFavourites);
        bottomMenu.findItem(R.id.calendar_remove_from_favorites).setVisible(hasTuple && inFavourites);
    }

    @Override
    protected boolean onActionSelected(Menu menu, MenuItem item) {
        if (eventFragment != null) {
            if (item.getItemId() == R.id.calendar_cancel_event) {
                eventFragment.deleteItems();
            } else if (item.getItemId() == R.id.calendar_add_to_favorites) {
                eventFragment.addCurrentEntitiesToFavourites();
            } else if (item.getItemId() == R.id.calendar_remove_from_favorites) {
                eventFragment.removeCurrentEntitiesFromFavourites();
            }
        }
        // Every item still reaches the base class, including the three handled here.
        return super.onActionSelected(menu, item);
    }
}
