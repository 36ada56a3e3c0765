/*
 * Edits a single user-day item, called a justification in its titles, on top of HR1EditorActivity.
 * It narrows when delete is offered and saves the item in a background job before returning it
 * with RESULT_OK. getIntent passes the item through a MemoryBundleMap key that getItemFromIntent
 * reads back.
 */
package com.renvalor.hruilib.HR1.activities.editors;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1UserDayItemBO;
import com.renvalor.hruilib.HR1.fragments.editors.HR1UserDayItemEditorFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;

public class HR1UserDayItemEditorActivity extends HR1EditorActivity<HR1UserDayItemEditorFragment, IHR1UserDayItemBO>
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (isNewItem())
        {
            setTitle(R.string.new_justification);
        }
        else
        {
            setTitle(R.string.edit_justification);
        }
    }

    @Override
    protected HR1UserDayItemEditorFragment createNewFragment()
    {
        // Passing isNewItem lets the fragment know whether it is creating or editing.
        return HR1UserDayItemEditorFragment.newInstance(isNewItem());
    }

    /**
     * Same pattern as the expenses editor: the item travels as an int key into MemoryBundleMap,
     * together with the new-item flag.
     */
    public static Intent getIntent(Context context, IHR1UserDayItemBO item, boolean isNewItem)
    {
        Intent intent = new Intent(context, HR1UserDayItemEditorActivity.class);
        MemoryBundle memoryBundle = new MemoryBundle();

        memoryBundle.put(HR1EditorActivity.ITEM_TAG, item);
        intent.putExtra(HR1EditorActivity.ITEM_KEY_TAG, MemoryBundleMap.getInstance().addBundle(memoryBundle));
        intent.putExtra(HR1EditorActivity.IS_NEW_ITEM_TAG, isNewItem);

        return intent;
    }

    @Override
    protected void onPrepareBottomMenu(Menu menu)
    {
        super.onPrepareBottomMenu(menu);

        MenuItem menuItem = menu.findItem(R.id.delete_item);
        // Tightens the base rule: delete shows only for an existing item whose UI data reports
        // that the reason can be changed. Because of the short-circuit, a new item never reaches
        // the item call.
        menuItem.setVisible(!isNewItem && item.getUserDayItemUI().canChangeReason());
    }

    @Override
    protected void saveDataAndFinish()
    {
        errorInfo sErrorInfo = new errorInfo();
        createAsyncJobManager(new SimpleAsyncJob<Boolean>()
        {
            @Override
            public Boolean onExecuteInBackground(Bundle data, errorInfo error)
            {
                // Executed in the background; the outcome is read from error rather than from a
                // return value of doSave.
                item.doSave(error);
                return error.isAllOk();
            }

            @Override
            public void onJobExecuted(Boolean result)
            {
                // A failed save leaves the activity open with no result set, so the user can retry
                // or back out.
                if (result)
                {
                    setResult(RESULT_OK, getActivityReturnData(item));
                    finish();
                }
            }
        }, sErrorInfo).execute();
    }
}
