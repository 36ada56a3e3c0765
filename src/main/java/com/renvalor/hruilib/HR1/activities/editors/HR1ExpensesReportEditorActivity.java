/*
 * Edits an expense report item: it sets the title from isNewItem, builds its fragment, and saves
 * the item in a background job. getIntent builds the launch intent in the form that
 * HR1EditorActivity.getItemFromIntent reads.
 */
package com.renvalor.hruilib.HR1.activities.editors;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1ExpenseReportItemBO;
import com.renvalor.hruilib.HR1.fragments.editors.HR1ExpensesReportItemEditorFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;

public class HR1ExpensesReportEditorActivity extends HR1EditorActivity<HR1ExpensesReportItemEditorFragment, IHR1ExpenseReportItemBO>
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (isNewItem())
        {
            setTitle(R.string.create_new_draft_expense);
        }
        else
        {
            setTitle(R.string.expense_edit_title);
        }
    }

    @Override
    protected HR1ExpensesReportItemEditorFragment createNewFragment()
    {
        return HR1ExpensesReportItemEditorFragment.newInstance(isNewItem());
    }

    /**
     * Stores the item in a new MemoryBundle and passes only its registered int key plus the
     * new-item flag, so the item object itself is not put in the intent.
     */
    public static Intent getIntent(Context context, IHR1ExpenseReportItemBO item, boolean isNewItem)
    {
        Intent intent = new Intent(context, HR1ExpensesReportEditorActivity.class);
        MemoryBundle memoryBundle = new MemoryBundle();

        memoryBundle.put(HR1EditorActivity.ITEM_TAG, item);
        intent.putExtra(HR1EditorActivity.ITEM_KEY_TAG, MemoryBundleMap.getInstance().addBundle(memoryBundle));
        intent.putExtra(HR1EditorActivity.IS_NEW_ITEM_TAG, isNewItem);

        return intent;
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
                // Runs off the main thread; doSave reports problems through error, and isAllOk
                // becomes the job result.
                item.doSave(error);
                return error.isAllOk();
            }

            @Override
            public void onJobExecuted(Boolean result)
            {
                // Only a successful save returns RESULT_OK with the item and closes; on failure
                // the editor stays open and no result is set here.
                if (result)
                {
                    setResult(RESULT_OK, getActivityReturnData(item));
                    finish();
                }
            }
        }, sErrorInfo).execute();
    }
}
