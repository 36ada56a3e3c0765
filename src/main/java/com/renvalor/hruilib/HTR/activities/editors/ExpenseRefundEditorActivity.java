/*
 * Editor screen for an IHTRExpenseUI item built on HTREditorActivity, which does the item passing,
 * fragment setup and result handling; this class adds the title, the fragment and the launch
 * intent.
 */
package com.renvalor.hruilib.HTR.activities.editors;

import android.content.Context;
import android.content.Intent;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseUI;
import com.renvalor.hruilib.HTR.fragments.editors.ExpenseRefundEditorFragment;
import com.renvalor.hruilib.R;

public class ExpenseRefundEditorActivity extends HTREditorActivity<ExpenseRefundEditorFragment, IHTRExpenseUI>
{

    @Override
    protected void onInvalidateTitle()
    {
        // Title rule: editable and new gives new_expense, editable and existing gives
        // expense_edit_title, not editable gives expense_show_title.
        setTitle(getString(canChange() ? (isNewItem() ? R.string.new_expense : R.string.expense_edit_title) : R.string.expense_show_title));
    }

    @Override
    protected ExpenseRefundEditorFragment createNewFragment()
    {
        return ExpenseRefundEditorFragment.newInstance(isNewItem());
    }

    /**
     * The expense travels through MemoryBundleMap under ITEM_TAG, and the intent carries only its
     * int key plus the isNewItem flag that HTREditorActivity.onCreate reads.
     */
    public static Intent getIntent(Context context, IHTRExpenseUI expense, boolean isNewItem)
    {
        Intent intent = new Intent(context, ExpenseRefundEditorActivity.class);
        MemoryBundle bundle = new MemoryBundle();
        bundle.put(ITEM_TAG, expense);
        intent.putExtra(ITEM_KEY_TAG, MemoryBundleMap.getInstance().addBundle(bundle));
        intent.putExtra(IS_NEW_ITEM_TAG, isNewItem);

        return intent;
    }
}
