/*
 * Hosts an editor for a single item of type T inside one fragment, and turns the user's close,
 * back, delete or confirm choices into an activity result. The item arrives by an int key in the
 * launching intent that points into the shared MemoryBundleMap, and it goes back to the caller the
 * same way. isNewItem comes from the saved state or the intent and decides the result code for a
 * cancel and whether the delete action is shown. The fragment is created in onPostCreate only once
 * an item exists. Saving is left to subclasses through saveDataAndFinish.
 */
package com.renvalor.hruilib.HR1.activities.editors;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hruilib.HR1.fragments.editors.HR1EditorFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.hrbase.activities.HRSingleFrameActivity;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

public abstract class HR1EditorActivity<Fragment extends HR1EditorFragment<T>, T> extends HRSingleFrameActivity
{
    protected static final String ITEM_EDITOR_FRAGMENT_TAG = "itemEditorFragment";
    public static final String ITEM_TAG = "item";
    public static final String ITEM_KEY_TAG = "itemKey";
    protected static final String IS_NEW_ITEM_TAG = "isNewItem";
    private static final String DATA_NOT_SAVED_FRAGMENT_TAG = "notSavedFragment";
    /**
     * Result code meaning the caller should drop the item; 2 is distinct from RESULT_OK (-1) and
     * RESULT_CANCELED (0).
     */
    public static final int RESULT_DELETE_ITEM = 2;

    /**
     * Set either by onFragmentRetrieved, when the tagged fragment is found again, or by
     * ensureFragment, when it is first created.
     */
    private Fragment editorFragment;

    protected T item;
    protected boolean isNewItem;

    public boolean isNewItem()
    {
        return isNewItem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // A saved state takes priority over the intent, so the flag survives recreation; with
        // neither source the item counts as new.
        if (savedInstanceState != null)
            isNewItem = savedInstanceState.getBoolean(IS_NEW_ITEM_TAG, true);
        else
            isNewItem = getIntent().getBooleanExtra(IS_NEW_ITEM_TAG, true);

        // Skipped when the item is already set, so an item put in place earlier is not overwritten
        // by the intent's.
        if (item == null)
        {
            item = getItemFromIntent(getIntent());
        }
    }

    @Override
    protected void onFragmentRetrieved(HRFragment fragment, String tag)
    {
        if (tag.equals(ITEM_EDITOR_FRAGMENT_TAG))
        {
            editorFragment = (Fragment)fragment;
        }
    }

    protected T getItemFromIntent(Intent intent)
    {
        // A missing key yields -1, which the >= 0 check rejects, so this returns null and no
        // fragment is shown.
        int itemKey = intent.getIntExtra(ITEM_KEY_TAG, -1);
        if (itemKey >= 0)
        {
            MemoryBundle bundle = MemoryBundleMap.getInstance().removeBundle(itemKey);
            if (bundle != null)
                return bundle.get(ITEM_TAG);

        }
        return null;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);

        // Runs after onCreate has loaded the item, so the fragment is created and filled in one
        // place.
        refreshFragment();
    }

    protected void refreshFragment()
    {
        if (item != null)
        {
            editorFragment = ensureFragment();
            editorFragment.setItem(item);
        }
    }

    /**
     * Creates and opens the fragment under ITEM_EDITOR_FRAGMENT_TAG only when none is held; that
     * tag lets onFragmentRetrieved pick it up again rather than adding a second copy.
     */
    private Fragment ensureFragment()
    {
        if (editorFragment == null)
        {
            editorFragment = createNewFragment();

            openFragment(editorFragment, ITEM_EDITOR_FRAGMENT_TAG);
        }

        return editorFragment;
    }

    protected abstract Fragment createNewFragment();

    @Override
    protected boolean needNestedScrollingBehavior()
    {
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        outState.putBoolean(IS_NEW_ITEM_TAG, isNewItem);
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle memoryBundle)
    {
        super.onSaveMemoryData(memoryBundle);

        memoryBundle.put(ITEM_TAG, item);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle memoryBundle)
    {
        super.onRestoreMemoryData(memoryBundle);

        // The fragment may already be attached here, so it is given the restored item directly.
        item = memoryBundle.get(ITEM_TAG);

        if (editorFragment != null)
            editorFragment.setItem(item);
    }

    @Override
    public void onBackPressed()
    {
        // For a new item, backing out asks the caller to delete it: right away if nothing changed,
        // or after the user confirms discarding the changes. Choosing negative leaves the editor
        // open.
        if (isNewItem)
        {
            if (editorFragment.isDataChanged())
            {
                PositiveNegativeGenericMessageDialogFragment fragment = PositiveNegativeGenericMessageDialogFragment.newInstance(R.string.htr_editor_data_not_saved, R.string.htr_editor_data_not_saved_message);
                fragment.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener()
                {
                    @Override
                    public void onPositiveResponse()
                    {
                        Intent intent = getActivityReturnData(item);

                        setResult(RESULT_DELETE_ITEM, intent);

                        // Qualified super call, since the listener is an anonymous class and a
                        // plain super would not reach the activity's back handling.
                        HR1EditorActivity.super.onBackPressed();
                    }

                    @Override
                    public void onNegativeResponse()
                    {
                    }
                });
                fragment.show(getSupportFragmentManager(), DATA_NOT_SAVED_FRAGMENT_TAG);
            }
            else
            {
                setResult(RESULT_DELETE_ITEM, getActivityReturnData(item));
                super.onBackPressed();
            }
        }
        else
        {
            // An existing item is returned with RESULT_CANCELED but still carries its key, unlike
            // manageActivityCancel, which sends no data.
            setResult(RESULT_CANCELED, getActivityReturnData(item));
            super.onBackPressed();
        }
    }

    /**
     * Sets the result only; the caller must call finish itself, as onActionSelected does.
     */
    protected void manageActivityCancel()
    {
        if (isNewItem())
        {
            Intent intent = getActivityReturnData(item);
            setResult(RESULT_DELETE_ITEM, intent);
        }
        else
        {
            setResult(RESULT_CANCELED);
        }
    }

    /**
     * The result is set and the activity finished only on a positive response, so a negative one
     * keeps the editor open. The dialog reuses the not-saved dialog's tag.
     */
    protected void manageActivityDelete()
    {
        PositiveNegativeGenericMessageDialogFragment fragment = PositiveNegativeGenericMessageDialogFragment.newInstance(0, R.string.hr1_delete_confirmation);
        fragment.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener()
        {
            @Override
            public void onPositiveResponse()
            {
                Intent intent = getActivityReturnData(item);
                setResult(RESULT_DELETE_ITEM, intent);
                finish();
            }

            @Override
            public void onNegativeResponse() {

            }
        });
        fragment.show(getSupportFragmentManager(), DATA_NOT_SAVED_FRAGMENT_TAG);
    }

    protected boolean validateFragment()
    {
        return editorFragment.validateAndCallback();
    }

    /**
     * Each call wraps the item in a new MemoryBundle, registers it and stores the returned int key
     * as ITEM_KEY_TAG. The receiver reads it back the way getItemFromIntent does.
     */
    protected Intent getActivityReturnData(T item)
    {
        Intent intent = new Intent();
        MemoryBundle memoryBundle = new MemoryBundle();

        memoryBundle.put(ITEM_TAG, item);
        intent.putExtra(ITEM_KEY_TAG, MemoryBundleMap.getInstance().addBundle(memoryBundle));

        return intent;
    }

    @Override
    protected boolean shouldInflateBottomNavigation()
    {
        return true;
    }

    @Override
    protected int getBottomMenuId()
    {
        return R.menu.menu_hr1_item_editor;
    }

    @Override
    protected boolean shouldShowBottomMenu()
    {
        return true;
    }

    @Override
    protected boolean shouldShowMainAction()
    {
        return true;
    }

    @Override
    protected void onPrepareBottomMenu(Menu menu)
    {
        super.onPrepareBottomMenu(menu);

        MenuItem menuItem = menu.findItem(R.id.delete_item);
        // Delete is offered only for existing items; a new one is dropped through close or back
        // instead.
        menuItem.setVisible(!isNewItem);
    }

    @Override
    protected boolean onActionSelected(Menu menu, MenuItem item)
    {
        // The base class gets first chance; only actions it did not handle are checked against
        // close and delete here.
        boolean elaborated = super.onActionSelected(menu, item);

        if (!elaborated)
        {
            if (item.getItemId() == R.id.close_item_id)
            {
                elaborated = true;

                manageActivityCancel();
                finish();
            }
            else if (item.getItemId() == R.id.delete_item)
            {
                elaborated = true;

                manageActivityDelete();
            }
        }

        return elaborated;
    }

    @Override
    protected Drawable getMainActionIcon(Context context)
    {
        return context.getDrawable(R.drawable.icon_checkmark);
    }

    @Override
    protected void onMainActionSelected(boolean mainToolbarEnabled)
    {
        super.onMainActionSelected(mainToolbarEnabled);

        // If validation fails nothing else happens and the editor stays open. If nothing changed,
        // the activity finishes without setting a result here.
        if (validateFragment())
        {
            if (editorFragment.isDataChanged())
            {
                saveDataAndFinish();
            }
            else
            {
                finish();
            }
        }
    }

    protected abstract void saveDataAndFinish();

    public void setItem(T item)
    {
        this.item = item;
    }
}
