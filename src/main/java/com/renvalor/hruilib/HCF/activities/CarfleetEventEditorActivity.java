/*
 * Hosts a single form fragment for creating or editing a car fleet history event. Callers build
 * the launch intent with getIntentForNew, passing a new-event code, or with getIntentForEdit,
 * which parks the event in MemoryBundleMap and passes only an integer key. onCreate reads those
 * extras, builds the matching form through createNewEventFragment or createEditEventFragment, and
 * opens it. Everything after that goes through the fragment held in eventDetailFragment: save and
 * delete, the enabled state of the main action and the delete item, the unsaved-changes prompt on
 * back, and the accept, reject and unlock buttons, which appear only for fine forms. When the
 * activity is recreated, the framework hands the fragment back through onFragmentRetrieved instead
 * of the activity building a new one.
 */
package com.renvalor.hruilib.HCF.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HCF.IHRCarFleetHistoryEvent;
import com.renvalor.hrobjects.HCF.HRModuleConfigHCF;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.HCF.fragments.ZCarfleetAccidentFormFragment;
import com.renvalor.hruilib.HCF.fragments.ZCarfleetDeadlineFormFragment;
import com.renvalor.hruilib.HCF.fragments.ZCarfleetFailureFormFragment;
import com.renvalor.hruilib.HCF.fragments.ZCarfleetFineFormFragment;
import com.renvalor.hruilib.HCF.fragments.ZCarfleetHistoryEventFragment;
import com.renvalor.hruilib.HCF.fragments.ZCarfleetMaintenanceFormFragment;
import com.renvalor.hruilib.HCF.fragments.ZCarfleetRefuelFormFragment;
import com.renvalor.hruilib.HCF.fragments.ZCarfleetTelemetryFormFragment;
import com.renvalor.hruilib.HCF.fragments.ZCarfleetTollFormFragment;
import com.renvalor.hruilib.HCF.fragments.requests.ZCarfleetReservationFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.hrbase.activities.HRSingleFrameActivity;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.hruilib.hrbase.menu.ActionMenuItem;
import com.renvalor.hruilib.hrbase.menu.ActionsMenu;

public class CarfleetEventEditorActivity extends HRSingleFrameActivity {

    private static final String IS_NEW_EVENT_TAG = "isNewEvent";
    private static final String NEW_EVENT_TYPE_TAG = "newEventType";
    /**
     * Holds the integer key into MemoryBundleMap rather than the event itself; EVENT_TAG is the
     * key used inside that MemoryBundle.
     */
    private static final String EVENT_KEY_TAG = "eventKey";
    private static final String EVENT_TAG = "event";
    private static final String FRAGMENT_TAG = "fragment";
    private static final String QUESTION_FRAGMENT_TAG = "questionFragment";
    /**
     * Set only in edit mode, from the memory bundle; it stays null for new events and whenever no
     * bundle is found for the key.
     */
    private IHRCarFleetHistoryEvent event;
    /**
     * The form on screen. It is null when the type code matched no case, so most overrides below
     * check for null before using it.
     */
    private ZCarfleetHistoryEventFragment eventDetailFragment;
    private HRModuleConfigHCF moduleConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The default of true means an intent that lacks this extra opens in new mode.
        boolean bIsNew = getIntent().getBooleanExtra(IS_NEW_EVENT_TAG, true);
        // The default of -1 matches no case in createNewEventFragment, so no form is built.
        int nEventType = getIntent().getIntExtra(NEW_EVENT_TYPE_TAG, -1);

        int nEventKey = getIntent().getIntExtra(EVENT_KEY_TAG, -1);
        if(nEventKey>=0) {
            // Bundle lookup by the key that getIntentForEdit stored; if nothing comes back, event
            // is left null.
            MemoryBundle memoryBundle= MemoryBundleMap.getInstance().removeBundle(nEventKey);
            if(memoryBundle!=null) {
                this.event = (IHRCarFleetHistoryEvent) memoryBundle.get(EVENT_TAG);
            }
        }

        // The module config for CARAPP is read once and handed to every form fragment built here.
        moduleConfig = (HRModuleConfigHCF) AppConfiguration.getModel().getModule("CARAPP").getModuleConfig();

        if(savedInstanceState != null) {
            // The restored fragment is handed back through onFragmentRetrieved.
        }
        else if(bIsNew) {
            // New mode: the form is chosen from the caller's code, not from an event.
            eventDetailFragment = createNewEventFragment(nEventType);
        }
        else {
            // Edit mode assumes event was found above, as on a first start it is.
            eventDetailFragment = createEditEventFragment(event);
        }
        // Opening the form only on a first start keeps a fresh fragment from being added next to
        // the one the framework restores.
        if(savedInstanceState == null && eventDetailFragment!=null) {
            openFragment(eventDetailFragment, FRAGMENT_TAG);
        }
    }

    @Override
    protected void onFragmentRetrieved(HRFragment fragment, String tag) {
        // Only the form opened under FRAGMENT_TAG is kept; fragments retrieved under any other tag
        // are ignored.
        if(tag.equals(FRAGMENT_TAG)) this.eventDetailFragment =(ZCarfleetHistoryEventFragment) fragment;
    }

    /**
     * Maps the event's type to its form and passes along the event's change and delete
     * permissions. The event must be non-null, because getEventType is called right away. Types
     * with no case, such as TYPE_USER_ASSIGNMENT, leave the result null.
     */
    private ZCarfleetHistoryEventFragment createEditEventFragment(IHRCarFleetHistoryEvent event) {
        ZCarfleetHistoryEventFragment fragment = null;

        int eventType = event.getEventType();
        // Edit mode: 2 when the event can be changed, 1 when read only
        int mode = (event.canChange()) ? 2 : 1;

        switch(eventType) {
            case IHRCarFleetHistoryEvent.TYPE_RESERVATION:
                // The reservation and fine forms take neither a mode nor a delete flag; the other
                // forms get both.
                fragment = ZCarfleetReservationFragment.newInstance();
                break;
            case IHRCarFleetHistoryEvent.TYPE_ACCIDENT:
                fragment = ZCarfleetAccidentFormFragment.newInstance(mode, event.canDelete());
                break;
            case IHRCarFleetHistoryEvent.TYPE_FAILURE:
                fragment = ZCarfleetFailureFormFragment.newInstance(mode, event.canDelete());
                break;
            case IHRCarFleetHistoryEvent.TYPE_DEADLINE:
                fragment = ZCarfleetDeadlineFormFragment.newInstance(mode, event.canDelete());
                break;
            case IHRCarFleetHistoryEvent.TYPE_MAINTENANCE:
                fragment = ZCarfleetMaintenanceFormFragment.newInstance(mode, event.canDelete());
                break;
            case IHRCarFleetHistoryEvent.TYPE_REFUEL:
                fragment = ZCarfleetRefuelFormFragment.newInstance(mode, event.canDelete());
                break;
            case IHRCarFleetHistoryEvent.TYPE_FINE:
                fragment = ZCarfleetFineFormFragment.newInstance();
                break;
            case IHRCarFleetHistoryEvent.TYPE_TOLL:
                fragment = ZCarfleetTollFormFragment.newInstance(mode, event.canDelete());
                break;
            case IHRCarFleetHistoryEvent.TYPE_DETECTION:
                fragment = ZCarfleetTelemetryFormFragment.newInstance(mode, event.canDelete());
                break;
        }

        // The type, the event and the config are pushed in after newInstance, so each form gets
        // all three the same way.
        if(fragment!=null) {
            fragment.setEventType(eventType);
            fragment.setEvent(event);
            fragment.setConfig(moduleConfig);
        }

        return fragment;
    }

    /**
     * Maps the caller's new-event code to a form, always in mode 0 with deletion off. For example,
     * code 1 gives a refuel form typed TYPE_REFUEL. Any code outside 0 to 6, including the default
     * -1, returns null. No code here produces a reservation or fine form.
     */
    private ZCarfleetHistoryEventFragment createNewEventFragment(int newEventType) {
        ZCarfleetHistoryEventFragment fragment = null;
        int eventType = -1;
        switch (newEventType) {
            case 2:
                eventType = IHRCarFleetHistoryEvent.TYPE_TOLL;
                fragment = ZCarfleetTollFormFragment.newInstance(0, false);
                break;
            case 3:
                eventType = IHRCarFleetHistoryEvent.TYPE_ACCIDENT;
                fragment = ZCarfleetAccidentFormFragment.newInstance(0, false);
                break;
            case 4:
                eventType = IHRCarFleetHistoryEvent.TYPE_FAILURE;
                fragment = ZCarfleetFailureFormFragment.newInstance(0, false);
                break;
            case 5:
                eventType = IHRCarFleetHistoryEvent.TYPE_DEADLINE;
                fragment = ZCarfleetDeadlineFormFragment.newInstance(0, false);
                break;
            case 6:
                eventType = IHRCarFleetHistoryEvent.TYPE_MAINTENANCE;
                fragment = ZCarfleetMaintenanceFormFragment.newInstance(0, false);
                break;
            case 1:
                eventType = IHRCarFleetHistoryEvent.TYPE_REFUEL;
                fragment = ZCarfleetRefuelFormFragment.newInstance(0, false);
                break;
            case 0:
                eventType = IHRCarFleetHistoryEvent.TYPE_DETECTION;
                fragment = ZCarfleetTelemetryFormFragment.newInstance(0, false);
                break;
        }

        // No setEvent call here, because a new form starts without an event.
        if(fragment!=null) {
            fragment.setEventType(eventType);
            fragment.setConfig(moduleConfig);
        }

        return fragment;
    }

    @Override
    public void onBackPressed() {
        // With no form open there is nothing unsaved, so the back press goes straight through.
        if(this.eventDetailFragment!=null && this.eventDetailFragment.isDataChanged()) {
            PositiveNegativeGenericMessageDialogFragment messageDialogFragment = PositiveNegativeGenericMessageDialogFragment.newInstance(R.string.carfleet_event_not_saved_warning,
                    R.string.carfleet_changes_not_saved,
                    PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE);
            messageDialogFragment.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
                @Override
                public void onPositiveResponse() {
                    // Choosing yes saves instead of leaving; this handler does not finish the
                    // activity itself.
                    eventDetailFragment.saveAndSendAsync();
                }

                @Override
                public void onNegativeResponse() {
                    // The qualified super call skips this override, so the back press completes
                    // without asking the question again.
                    CarfleetEventEditorActivity.super.onBackPressed();
                }
            });
            messageDialogFragment.show(getSupportFragmentManager(), QUESTION_FRAGMENT_TAG);
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean shouldShowButtonsActions() {
        // The extra buttons row is shown only when the open form is a fine form.
        return eventDetailFragment instanceof ZCarfleetFineFormFragment;
    }

    @Override
    protected void onCreateButtonsActions(ActionsMenu actionsMenu) {
        super.onCreateButtonsActions(actionsMenu);
        // The ids of these three items are the ones looked up in onPrepareButtonsActions and
        // dispatched on in onButtonActionMenuItemSelected.
        actionsMenu.addMenuItem(new ActionMenuItem().setId(R.id.carfleet_fine_accept_item).setTitleId(R.string.carfleet_fine_accept)
                .setColorId(R.color.hrapp_text_button_text_color_green)
                .setTextColorId(R.color.color_theme_on_green)
                .setIconId(R.drawable.icon_checkmark));
        actionsMenu.addMenuItem(new ActionMenuItem().setId(R.id.carfleet_fine_reject_item).setTitleId(R.string.carfleet_fine_reject)
                .setColorId(R.color.hrapp_text_button_text_color_red)
                .setTextColorId(R.color.color_theme_on_red)
                .setIconId(R.drawable.icon_close));
        actionsMenu.addMenuItem(new ActionMenuItem().setId(R.id.carfleet_fine_unlock_item).setTitleId(R.string.carfleet_fine_unlock)
                .setColorId(R.color.hrapp_text_button_text_color_on_surface)
                .setTextColorId(R.color.color_surface)
                .setIconId(R.drawable.icon_unlock));
    }

    @Override
    protected void onPrepareButtonsActions(ActionsMenu actionsMenu) {
        super.onPrepareButtonsActions(actionsMenu);
        if(eventDetailFragment instanceof ZCarfleetFineFormFragment) {
            // Accept and reject are greyed out when not allowed, while unlock is hidden entirely.
            actionsMenu.findItemById(R.id.carfleet_fine_accept_item).setEnabled(((ZCarfleetFineFormFragment)eventDetailFragment).canFineAccept());
            actionsMenu.findItemById(R.id.carfleet_fine_reject_item).setEnabled(((ZCarfleetFineFormFragment)eventDetailFragment).canFineReject());
            actionsMenu.findItemById(R.id.carfleet_fine_unlock_item).setVisible(((ZCarfleetFineFormFragment)eventDetailFragment).canFineUnlock());
        }
    }

    @Override
    protected void onButtonActionMenuItemSelected(ActionsMenu actionsMenu, ActionMenuItem actionMenuItem) {
        super.onButtonActionMenuItemSelected(actionsMenu, actionMenuItem);

        // Dispatch runs after the base handling, and only when the form is a fine form.
        if(eventDetailFragment instanceof ZCarfleetFineFormFragment) {
            if(actionMenuItem.getId()==R.id.carfleet_fine_accept_item) {
                ((ZCarfleetFineFormFragment)eventDetailFragment).acceptFine();
            }
            else if(actionMenuItem.getId()==R.id.carfleet_fine_reject_item) {
                ((ZCarfleetFineFormFragment)eventDetailFragment).rejectFine();
            }
            else if(actionMenuItem.getId()==R.id.carfleet_fine_unlock_item) {
                ((ZCarfleetFineFormFragment)eventDetailFragment).unlockFine();
            }
        }
    }

    @Override
    protected boolean getMainActionEnabled() {
        // The main send action is enabled only when a form exists and reports that it can save.
        return eventDetailFragment != null && eventDetailFragment.canSave();
    }

    @Override
    protected Drawable getMainActionIcon(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.icon_send);
    }

    @Override
    protected String getMainActionDescription(Context context) {
        return context.getString(R.string.save_carfleet_event);
    }

    @Override
    protected void onMainActionSelected(boolean enabled) {
        // The enabled flag is not checked here; the only guard is that a form exists.
        if(eventDetailFragment!=null) {
            eventDetailFragment.saveAndSendAsync();
        }
    }

    @Override
    protected boolean onActionSelected(Menu menu, MenuItem item) {
        // Returns true only when a form took the delete. Otherwise the item falls through to the
        // base handler.
        if(item.getItemId()==R.id.delete_carfleet_event_menu_item) {
            if(eventDetailFragment!=null) {
                eventDetailFragment.deleteAndSendAsync();
                return true;
            }
        }

        return super.onActionSelected(menu, item);
    }

    @Override
    protected void onPrepareBottomMenu(Menu menu) {
        super.onPrepareBottomMenu(menu);
        if(eventDetailFragment!=null) {
            MenuItem item = menu.findItem(R.id.delete_carfleet_event_menu_item);
            if(item!=null) {
                // The item may be missing when the base menu was inflated, hence the null check.
                item.setEnabled(eventDetailFragment.canDelete());
            }
        }
    }

    @Override
    protected int getBottomMenuId() {
        if(eventDetailFragment!=null) {
            // Every listed type shares menu_carfleet_event. Any other type, or no form at all,
            // gets the base class menu.
            int eventType = eventDetailFragment.getEventType();
            switch (eventType) {
                case IHRCarFleetHistoryEvent.TYPE_RESERVATION:
                case IHRCarFleetHistoryEvent.TYPE_ACCIDENT:
                case IHRCarFleetHistoryEvent.TYPE_FAILURE:
                case IHRCarFleetHistoryEvent.TYPE_DEADLINE:
                case IHRCarFleetHistoryEvent.TYPE_MAINTENANCE:
                case IHRCarFleetHistoryEvent.TYPE_REFUEL:
                case IHRCarFleetHistoryEvent.TYPE_FINE:
                case IHRCarFleetHistoryEvent.TYPE_TOLL:
                case IHRCarFleetHistoryEvent.TYPE_USER_ASSIGNMENT:
                case IHRCarFleetHistoryEvent.TYPE_DETECTION:
                    return R.menu.menu_carfleet_event;
            }
        }
        return super.getBottomMenuId();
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
    protected boolean needNestedScrollingBehavior() {
        return true;
    }

    public static Intent getIntentForNew(Context context, int newEventType) {
        Intent intent = new Intent(context, CarfleetEventEditorActivity.class);
        intent.putExtra(NEW_EVENT_TYPE_TAG, newEventType);
        intent.putExtra(IS_NEW_EVENT_TAG, true);
        return intent;
    }

    public static Intent getIntentForEdit(Context context, IHRCarFleetHistoryEvent event) {
        Intent intent = new Intent(context, CarfleetEventEditorActivity.class);
        MemoryBundle memoryBundle = new MemoryBundle();
        memoryBundle.put(EVENT_TAG, event);
        // Only the integer key returned by addBundle goes into the intent, so the event object
        // stays in memory and is never written into the extras.
        intent.putExtra(EVENT_KEY_TAG, MemoryBundleMap.getInstance().addBundle(memoryBundle));
        intent.putExtra(IS_NEW_EVENT_TAG, false);
        return intent;
    }

}
