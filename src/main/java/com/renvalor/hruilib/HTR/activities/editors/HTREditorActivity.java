/*
 * Generic base for single-item editor screens: T is the edited item and Fragment is the editor
 * that shows it. onCreate reads the new-item flag and the item passed by memory key; onPostCreate
 * then creates or reuses the editor fragment and hands it the item. The item survives recreation
 * through the memory bundle, and the flag through the saved instance state. Every exit path
 * answers the caller with a result code plus a fresh memory key for the item.
 */
package com.renvalor.hruilib.HTR.activities.editors;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.hrbase.activities.HRSingleFrameActivity;
import com.renvalor.hruilib.hrbase.fragments.HRBaseEditorFragment;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

public abstract class HTREditorActivity<Fragment extends HRBaseEditorFragment<T>, T> extends HRSingleFrameActivity
        implements HRBaseEditorFragment.OnItemCompletedListener<T>
{

    /**
     * Custom result codes start at 1, so they do not collide with RESULT_OK (-1) or
     * RESULT_CANCELED (0).
     */
    public static final int RESULT_FINISH_STACK_CANCEL = 1;
    public static final int RESULT_FINISH_STACK_OK     = 2;
    public static final int RESULT_DELETE_ITEM         = 3;
    public static final int RESULT_FINISH_CALCUALATE   = 4;


    protected static final String IS_NEW_ITEM_TAG           = "isNewItem";
    protected static final String ITEM_EDITOR_FRAGMENT_TAG  = "itemEditorFragment";
    public static final    String ITEM_KEY_TAG              = "itemKey";
    public static final    String ITEM_TAG                  = "item";
    private static final   String DATA_NOT_SAVED_FRAGMENT_TAG      = "notSavedFragment";
    /**
     * Filled from the intent in onCreate, or from onRestoreMemoryData after recreation; subclasses
     * read it directly.
     */
    protected              T      item;
    private                boolean isNewItem;
    private                Fragment editorFragment;

    public boolean isNewItem()
    {
        return isNewItem;
    }

    public void setNewItem(boolean newItem)
    {
        this.isNewItem = newItem;
    }

    public boolean canChange()
    {
        return editorFragment != null && editorFragment.canChange();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null)
        {
            // A missing value defaults to true in both branches, so an intent without the extra is
            // treated as a new item.
            isNewItem = savedInstanceState.getBoolean(IS_NEW_ITEM_TAG, true);
        } else
        {
            isNewItem = getIntent().getBooleanExtra(IS_NEW_ITEM_TAG, true);
        }

        // The intent is read only while item is still null, so a value already set earlier is not
        // overwritten.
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
            editorFragment = (Fragment) fragment;
        }

    }

    /**
     * Returns null when the key is missing (-1), when no bundle is found for it, or when the
     * bundle has no ITEM_TAG entry; the cast to T is unchecked.
     */
    protected T getItemFromIntent(Intent intent)
    {
        int itemKey = intent.getIntExtra(ITEM_KEY_TAG, -1);
        if (itemKey >= 0)
        {
            MemoryBundle bundle = MemoryBundleMap.getInstance()
                    .removeBundle(itemKey);
            if (bundle != null)
            {
                return (T) bundle.get(ITEM_TAG);
            }
        }
        return null;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        refreshFragment();
    }

    protected void refreshFragment()
    {
        // With a null item no fragment is created or opened, so editorFragment can stay null;
        // canChange and onBackPressed allow for that.
        if (this.item != null)
        {
            editorFragment = ensureFragment();
            editorFragment.setItem(this.item);
        }
    }

    /**
     * Creates and opens the fragment only once; if onFragmentRetrieved has already rebound the
     * field to a restored fragment, that one is reused instead of opening a second.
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


    /**
     * Called at most once per activity instance, from ensureFragment.
     */
    protected abstract Fragment createNewFragment();

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The flag is saved here, and the item is saved separately in onSaveMemoryData, because
        // the item is kept in memory rather than in the Bundle.
        outState.putBoolean(IS_NEW_ITEM_TAG, isNewItem);
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle outMemoryBundle)
    {
        super.onSaveMemoryData(outMemoryBundle);
        outMemoryBundle.put(ITEM_TAG, item);

    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle memoryBundle)
    {
        super.onRestoreMemoryData(memoryBundle);
        item = (T) memoryBundle.get(ITEM_TAG);
    }

    /**
     * New item with changes asks first, and "yes" throws the item away with RESULT_DELETE_ITEM;
     * new item without changes is deleted at once; an existing item returns RESULT_CANCELED with
     * the item attached.
     */
    @Override
    public void onBackPressed()
    {
        if (editorFragment != null && editorFragment.isNewItem())
        {
            if (editorFragment.isDataChanged())
            {
                PositiveNegativeGenericMessageDialogFragment messageDialogFragment =
                        PositiveNegativeGenericMessageDialogFragment.newInstance(R.string.htr_editor_data_not_saved,
                                R.string.htr_editor_data_not_saved_message);

                messageDialogFragment.setOnButtonPressedListener(
                        new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener()
                        {
                            @Override
                            public void onPositiveResponse()
                            {
                                Intent returnIntent = getActivityReturnData(item);
                                setResult(RESULT_DELETE_ITEM, returnIntent);
                                onActivityResultDelete();
                                // Qualified super call so the dialog callback skips this override
                                // and does not ask again.
                                HTREditorActivity.super.onBackPressed();
                            }

                            @Override
                            public void onNegativeResponse()
                            {
                            }
                        });
                messageDialogFragment.show(getSupportFragmentManager(), DATA_NOT_SAVED_FRAGMENT_TAG);
            } else
            {
                setResult(RESULT_DELETE_ITEM, getActivityReturnData(item));
                onActivityResultDelete();
                super.onBackPressed();
            }
        } else
        {
            setResult(RESULT_CANCELED, getActivityReturnData(item));
            super.onBackPressed();
        }

    }

    /**
     * Hook run whenever the item is reported as deleted; the default does nothing.
     */
    protected void onActivityResultDelete()
    {

    }

    @Override
    protected boolean needNestedScrollingBehavior()
    {
        return true;
    }

    @Override
    public void onItemCompleted(T item, boolean isOk)
    {
        // Only a successful completion closes the screen; with isOk false the editor stays open.
        if (isOk)
        {
            setResult(RESULT_FINISH_STACK_OK, getActivityReturnData(item));
            finish();
        }
    }

    /**
     * Sets the result only, so the caller must still call finish, as RouteEditorActivity does.
     */
    protected void manageActivityCancel()
    {
        if (isNewItem()) // if is new item cancelation bring to delete item
        {
            setResult(RESULT_DELETE_ITEM, getActivityReturnData(item));
            onActivityResultDelete();
        } else //if isn't a new item cancelation is returned as result canceled
        {
            setResult(RESULT_CANCELED);
        }
    }

    protected Fragment getFragment()
    {
        return editorFragment;
    }

    /**
     * Each call registers a new bundle in MemoryBundleMap; the caller reads the item back through
     * the key stored under ITEM_KEY_TAG.
     */
    protected Intent getActivityReturnData(T item)
    {
        Intent returnIntent = new Intent();
        MemoryBundle bundle = new MemoryBundle();
        bundle.put(ITEM_TAG, item);
        returnIntent.putExtra(ITEM_KEY_TAG, MemoryBundleMap.getInstance()
                .addBundle(bundle));

        return returnIntent;
    }

}
