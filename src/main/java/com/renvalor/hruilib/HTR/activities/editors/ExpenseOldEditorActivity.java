/*
 * Hosts a ZTravelExpenseDetailFragment for creating or editing one travel expense draft and routes
 * the screen's controls to it: the bottom menu's delete and favorite items, the save main action
 * and back navigation. A draft to edit reaches onCreate through MemoryBundleMap, where
 * getIntentForEdit stores it and puts only the resulting int key in the intent. After recreation
 * the restored fragment is picked up by tag instead of building a new one. Almost every callback
 * reads expenseFragment without a null check, so onCreate or onFragmentRetrieved must have set it
 * before menus or the main action are used. Back presses with unsaved changes raise a yes/no
 * dialog whose answer either saves or leaves.
 */
package com.renvalor.hruilib.HTR.activities.editors;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrobjects.HTR.HRZTravelExpDraftRow;
import com.renvalor.hruilib.HTR.fragments.ZTravelExpenseDetailFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.hrbase.activities.HRSingleFrameActivity;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.hruilib.hrbase.helpers.MenuItemUtils;

public class ExpenseOldEditorActivity extends HRSingleFrameActivity
    implements ZTravelExpenseDetailFragment.OnFavoriteChangedListener,
    PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener
{
    /**
     * Used both when opening the fragment and when finding it again by tag after recreation, so
     * the two uses must stay the same value.
     */
    private static final String  EDIT_OLD_DRAFT_FRAGMENT_TAG = "fragment";
    /**
     * Intent extra holding the int key that MemoryBundleMap returned from addBundle.
     */
    public static final  String  ITEM_KEY_TAG                = "itemKey";
    /**
     * Key of the draft inside the MemoryBundle that ITEM_KEY_TAG points to.
     */
    public static final  String  ITEM_TAG                    = "item";
    private static final String  QUESTION_FRAGMENT_TAG       = "questionFragmentTag";
    /**
     * Only set on a fresh start from an edit intent; after recreation onCreate returns before
     * reading it, so it stays null then.
     */
    private HRZTravelExpDraftRow        expense;
    private ZTravelExpenseDetailFragment expenseFragment;

    /**
     * Kept so repeated back presses reuse one dialog instance; after recreation it is rebound in
     * onDialogFragmentRetrieved.
     */
    private PositiveNegativeGenericMessageDialogFragment messageDialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // After recreation the fragment restored by the framework keeps the draft being edited, so
        // it is taken back instead of opening a blank one over it.
        if (savedInstanceState != null)
        {
            expenseFragment = (ZTravelExpenseDetailFragment) getSupportFragmentManager().findFragmentByTag(EDIT_OLD_DRAFT_FRAGMENT_TAG);
            return;
        }

        // -1 is the "no key" default; getIntentForNew adds no extra, so a new expense skips the
        // lookup entirely.
        int itemKey = getIntent().getIntExtra(ITEM_KEY_TAG, -1);
        if (itemKey >= 0)
        {
            MemoryBundle bundle = MemoryBundleMap.getInstance().removeBundle(itemKey);
            if (bundle != null)
            {
                // The cast holds because getIntentForEdit is the only code here that stores under
                // ITEM_TAG, and it stores an HRZTravelExpDraftRow.
                expense = (HRZTravelExpDraftRow) bundle.get(ITEM_TAG);
            }
        }

        if (expense != null)
        {
            // Besides the ident passed to newInstance, the whole draft row is handed over through
            // setExpense.
            expenseFragment = ZTravelExpenseDetailFragment
                .newInstance(expense.canUpdate() ? 3 : 1,
                    expense.getExpenseIdent());
            expenseFragment.setExpense(expense);
        } else
        {
            // Reached when there was no key, no bundle for the key, or no draft in the bundle,
            // which gives the blank new-expense form.
            expenseFragment = ZTravelExpenseDetailFragment.newInstance();
        }
        openFragment(expenseFragment, EDIT_OLD_DRAFT_FRAGMENT_TAG);
    }

    @Override
    protected void onFragmentRetrieved(HRFragment fragment, String tag)
    {
        // After recreation the framework restores the fragment, so the field is rebound here to
        // the live instance.
        if (tag.equals(EDIT_OLD_DRAFT_FRAGMENT_TAG))
        {
            expenseFragment = (ZTravelExpenseDetailFragment) fragment;
        }

    }


    @Override
    protected int getBottomMenuId()
    {
        return R.menu.menu_travel_expense;
    }

    @Override
    protected boolean shouldInflateBottomNavigation()
    {
        return true;
    }

    @Override
    protected boolean shouldShowBottomMenu()
    {
        return true;
    }

    /**
     * delete_expense is used without a null check, so menu_travel_expense must contain it; the
     * favorite item is optional. The star shows as checked whenever the fragment reports the
     * expense can be removed from favorites.
     */
    @Override
    protected void onPrepareBottomMenu(Menu menu)
    {
        super.onPrepareBottomMenu(menu);

        MenuItem item = menu.findItem(R.id.delete_expense);
        item.setEnabled(expenseFragment.canDelete());
        MenuItem favoriteItem = menu.findItem(R.id.add_expense_to_favorites_menu_item);
        if (favoriteItem != null)
        {
            MenuItemUtils.setCheckedIcon(this, expenseFragment.canRemoveFromFavorites(), favoriteItem,
                R.drawable.icon_star_checkable);
        }
    }

    @Override
    protected boolean onActionSelected(Menu menu, MenuItem item)
    {
        // The base handler always runs first, but the two items below are handled here whatever it
        // returned.
        boolean actionResult = super.onActionSelected(menu, item);
        if (item.getItemId() == R.id.add_expense_to_favorites_menu_item)
        {
            if (expenseFragment.canAddToFavorites())
            {
                // Only removal refreshes the bar right away; after adding, the star changes when
                // onFavoriteStatusChanged calls invalidateBottomAppBar.
                expenseFragment.addToFavorites();
            }
            else if (expenseFragment.canRemoveFromFavorites())
            {
                expenseFragment.removeFromFavorites();
                invalidateBottomAppBar();
            }
            return true;
        }
        else if (item.getItemId() == R.id.delete_expense)
        {
            expenseFragment.deleteAndSendAsync();
            return true;
        }
        return actionResult;
    }

    @Override
    protected boolean shouldShowMainAction()
    {
        return true;
    }

    @Override
    protected void onMainActionSelected(boolean isLongClick)
    {
        // Short and long clicks both save.
        expenseFragment.saveAndSendAsync();
    }

    @Override
    protected boolean getMainActionEnabled()
    {
        // The save button's enabled state follows the fragment's canSave.
        return expenseFragment.canSave();
    }

    @Override
    protected Drawable getMainActionIcon(Context context)
    {
        return ContextCompat.getDrawable(context, R.drawable.icon_save);
    }

    @Override
    protected String getMainActionDescription(Context context)
    {
        return context.getString(R.string.save_travel_expense);
    }

    @Override
    protected boolean needNestedScrollingBehavior()
    {
        return true;
    }

    /**
     * Carries no extras, so onCreate finds itemKey -1 and opens an empty fragment.
     */
    public static Intent getIntentForNew(Context context)
    {
        Intent intent = new Intent(context, ExpenseOldEditorActivity.class);
        return intent;
    }

    /**
     * The draft stays in memory in MemoryBundleMap; the intent carries only the int key that
     * onCreate uses to look it up.
     */
    public static Intent getIntentForEdit(Context context, HRZTravelExpDraftRow expense)
    {
        Intent intent = new Intent(context, ExpenseOldEditorActivity.class);
        MemoryBundle bundle = new MemoryBundle();
        bundle.put(ITEM_TAG, expense);
        intent.putExtra(ITEM_KEY_TAG, MemoryBundleMap.getInstance().addBundle(bundle));
        return intent;
    }

    @Override
    public void onFavoriteStatusChanged()
    {
        // Rebuilds the bottom bar so onPrepareBottomMenu re-evaluates the star icon.
        invalidateBottomAppBar();
    }

    @Override
    public void onBackPressed()
    {
        // The prompt appears only when a fragment exists and reports changed data; otherwise back
        // behaves as normal.
        if (expenseFragment != null && expenseFragment.isDataChanged())
        {
            if (this.messageDialogFragment == null)
            {
                this.messageDialogFragment =
                    PositiveNegativeGenericMessageDialogFragment.newInstance(
                        R.string.ztravel_form_not_saved_warning,
                        R.string.ztravel_changes_not_saved,
                        PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE,
                        true);
            }

            // The listener is set before every show so the current activity instance receives the
            // answer.
            this.messageDialogFragment.setOnButtonPressedListener(this);
            this.messageDialogFragment.show(getSupportFragmentManager(), QUESTION_FRAGMENT_TAG);
        } else
        {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean onDialogFragmentRetrieved(DialogFragment fragment, String tag)
    {
        boolean allowed = super.onDialogFragmentRetrieved(fragment, tag);

        // Only claims the dialog when the base class did not, and only for the unsaved-changes
        // question; the listener is set again because the restored dialog does not point to this
        // new activity instance.
        if (!allowed && fragment instanceof PositiveNegativeGenericMessageDialogFragment &&
            tag.equals(QUESTION_FRAGMENT_TAG))
        {
            this.messageDialogFragment = (PositiveNegativeGenericMessageDialogFragment) fragment;
            this.messageDialogFragment.setOnButtonPressedListener(this);
            return true;
        } else return allowed;
    }

    @Override
    public void onPositiveResponse()
    {
        // Saving starts here, but the activity itself is not closed by this method.
        expenseFragment.saveAndSendAsync();
    }

    @Override
    public void onNegativeResponse()
    {
        // The changed flag is cleared and the base back handling is called directly, so this
        // class's own unsaved-changes check is not run again.
        expenseFragment.setIsDataChanged(false);
        super.onBackPressed();
    }


}
