/*
 * Editor screen that opens one dashboard card, or a new card, in a single frame. onCreate reads
 * the Intent filled by fillIntentForEdit or fillIntentForNew. In edit mode the card is fetched
 * from the memory bundle map, and the subclass builds editFragment in initEditFragment before
 * openEditFragment shows it. Afterwards editFragment is the single source for the bottom bar:
 * every main-action getter and the left/right menu handling ask it. When it is null, the main
 * action is hidden and disabled and the bottom menu is not shown. It reports button changes
 * through onFormActionsChanged.
 */
package com.renvalor.hruilib.HAU.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HAU.IHRAuditBottomBarButtonsHolder;
import com.renvalor.hrinterfaces.HAU.IHRAuditDashboardCard;
import com.renvalor.hruilib.HAU.fragments.ZAuditFormContainerFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.HRSingleFrameActivity;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

/**
 * Single-frame editor opened from the audit dashboard, either on an existing card (the edit
 * fragment, a form container) or to create a new one (the new fragment of the subclass). The card
 * travels through a MemoryBundle; the bottom bar follows the buttons of the edit fragment.
 */
public abstract class ZAuditDashboardEditorActivity extends HRSingleFrameActivity implements ZAuditFormContainerFragment.OnFormActionsChangedListener {

    /**
     * Extras and fragment tag shared between the static intent builders, onCreate and
     * onFragmentRetrieved.
     */
    private static final String IS_NEW_TAG = "isNew";
    private static final String ITEM_KEY_TAG = "itemKey";
    private static final String ITEM_TAG = "item";
    protected static final String EDIT_FRAGMENT_TAG = "editFragment";

    /**
     * Set by the subclass in initEditFragment, or again by onFragmentRetrieved after a recreation;
     * stays null in new mode unless the subclass sets it.
     */
    protected ZAuditFormContainerFragment editFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After a recreation the fragments come back through onFragmentRetrieved.
        if (savedInstanceState == null) {
            // A missing extra reads as false, so an Intent built without fillIntentForNew takes
            // the edit path.
            if (getIntent().getBooleanExtra(IS_NEW_TAG, false)) {
                initNewFragment();
                openNewFragment();
            } else {
                IHRAuditDashboardCard item = null;
                // The Intent carries only the int key; a missing key falls back to -1. Only a
                // non-null bundle with a non-null card opens a fragment, otherwise the activity
                // shows no fragment.
                MemoryBundle memoryBundle = MemoryBundleMap.getInstance().removeBundle(getIntent().getIntExtra(ITEM_KEY_TAG, -1));
                if (memoryBundle != null) {
                    item = (IHRAuditDashboardCard) memoryBundle.get(ITEM_TAG);
                }
                if (item != null) {
                    initEditFragment(item);
                    openEditFragment(item);
                }
            }
        }
    }

    /**
     * The card is not put in the Intent itself: it is stored in a MemoryBundle under ITEM_TAG, and
     * the key that addBundle returns is the extra that onCreate later reads back.
     */
    protected static Intent fillIntentForEdit(Intent intent, IHRAuditDashboardCard item) {
        MemoryBundle memoryBundle = new MemoryBundle();
        memoryBundle.put(ITEM_TAG, item);
        intent.putExtra(ITEM_KEY_TAG, MemoryBundleMap.getInstance().addBundle(memoryBundle));
        intent.putExtra(IS_NEW_TAG, false);
        return intent;
    }

    protected static Intent fillIntentForNew(Intent intent) {
        intent.putExtra(IS_NEW_TAG, true);
        return intent;
    }

    protected abstract void initNewFragment();

    protected abstract void openNewFragment();

    /**
     * Builds editFragment for the item.
     */
    protected abstract void initEditFragment(IHRAuditDashboardCard item);

    /**
     * Depends on initEditFragment having set editFragment first, which onCreate guarantees by
     * calling it just before; the item argument is not used here.
     */
    protected void openEditFragment(IHRAuditDashboardCard item) {
        if (editFragment != null) {
            openFragment(editFragment, EDIT_FRAGMENT_TAG);
        }
    }

    @Override
    protected void onFragmentRetrieved(HRFragment fragment, String tag) {
        super.onFragmentRetrieved(fragment, tag);
        // Restores the reference after a recreation so the bottom-bar callbacks below reach the
        // fragment again instead of seeing null.
        if (tag.equals(EDIT_FRAGMENT_TAG)) {
            editFragment = (ZAuditFormContainerFragment) fragment;
        }
    }

    @Override
    public void onFormActionsChanged() {
        // Called by the form when its buttons change; invalidating the bar makes it query the
        // getters below again.
        invalidateBottomAppBar();
    }

    @Override
    protected boolean shouldInflateBottomNavigation() {
        return true;
    }

    @Override
    protected int getBottomMenuId() {
        return ZAuditActivity.getDetailBottomMenuIdSTATIC();
    }

    @Override
    protected boolean needNestedScrollingBehavior() {
        return true;
    }

    @Override
    protected void onMainActionSelected(boolean fromMasterLayout) {
        if (editFragment != null) {
            editFragment.execAction(IHRAuditBottomBarButtonsHolder.ButtonType.MAIN);
        }
    }

    @Override
    protected Drawable getMainActionIcon(Context context) {
        return editFragment != null ? editFragment.getActionIcon(IHRAuditBottomBarButtonsHolder.ButtonType.MAIN, context) : null;
    }

    @Override
    protected String getMainActionDescription(Context context) {
        return editFragment != null ? editFragment.getActionDescription(IHRAuditBottomBarButtonsHolder.ButtonType.MAIN, context) : null;
    }

    @Override
    protected boolean getMainActionEnabled() {
        return editFragment != null && editFragment.isEnabledAction(IHRAuditBottomBarButtonsHolder.ButtonType.MAIN);
    }

    @Override
    protected boolean shouldShowMainAction() {
        return editFragment != null && editFragment.isVisibleAction(IHRAuditBottomBarButtonsHolder.ButtonType.MAIN);
    }

    @Override
    protected boolean shouldShowBottomMenu() {
        // The menu is shown when at least one of the three buttons is visible; with all three
        // hidden, or no fragment, it is hidden.
        return editFragment != null && (editFragment.isVisibleAction(IHRAuditBottomBarButtonsHolder.ButtonType.LEFT)
                || editFragment.isVisibleAction(IHRAuditBottomBarButtonsHolder.ButtonType.RIGHT)
                || editFragment.isVisibleAction(IHRAuditBottomBarButtonsHolder.ButtonType.MAIN));
    }

    @Override
    protected void onPrepareBottomMenu(Menu menu) {
        super.onPrepareBottomMenu(menu);
        // isAdded guards the case where editFragment exists but is not yet attached, so its button
        // state is not read too early.
        if (editFragment != null && editFragment.isAdded()) {
            ZAuditActivity.evaluateEnableBottomBarButton(menu, R.id.left_button_item, editFragment, IHRAuditBottomBarButtonsHolder.ButtonType.LEFT);
            ZAuditActivity.evaluateEnableBottomBarButton(menu, R.id.right_button_item, editFragment, IHRAuditBottomBarButtonsHolder.ButtonType.RIGHT);
        }
    }

    @Override
    protected boolean onActionSelected(Menu menu, MenuItem item) {
        // Only the left and right item ids are routed to the fragment; any other item, or any item
        // while editFragment is null, goes to the superclass.
        if (editFragment != null && item.getItemId() == R.id.right_button_item) {
            editFragment.execAction(IHRAuditBottomBarButtonsHolder.ButtonType.RIGHT);
            return true;
        }
        if (editFragment != null && item.getItemId() == R.id.left_button_item) {
            editFragment.execAction(IHRAuditBottomBarButtonsHolder.ButtonType.LEFT);
            return true;
        }
        return super.onActionSelected(menu, item);
    }
}
