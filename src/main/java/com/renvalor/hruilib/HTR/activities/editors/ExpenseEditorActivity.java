/*
 * Editor for a single expense category entry. getIntent stores the expense in the memory bundle
 * map and passes its key and the new-item flag, and the title and fragment follow isNewItem and
 * canChange.
 */
package com.renvalor.hruilib.HTR.activities.editors;

import android.content.Context;
import android.content.Intent;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseUI;
import com.renvalor.hruilib.HTR.fragments.editors.ExpenseEditorFragment;
import com.renvalor.hruilib.R;

public class ExpenseEditorActivity extends HTREditorActivity<ExpenseEditorFragment, IHTRExpenseUI> {
    @Override
    protected void onInvalidateTitle() {
        // Example: canChange true with isNewItem true gives the new-category title, while
        // canChange false gives the show title in either case.
        setTitle(getString(canChange() ? (isNewItem() ? R.string.htr_expense_new_category : R.string.htr_expense_edit_category) : R.string.htr_expense_show_category));
    }

    @Override
    protected ExpenseEditorFragment createNewFragment() {
        return ExpenseEditorFragment.newInstance(isNewItem());
    }

    public static Intent getIntent(Context context, IHTRExpenseUI item, boolean isManual) {
        Intent result = new Intent(context, ExpenseEditorActivity.class);

        MemoryBundle mb = new MemoryBundle();
        mb.put("item", item);
        // Only the integer key from addBundle is put in the Intent, not the expense object.
        result.putExtra("itemKey", MemoryBundleMap.getInstance().addBundle(mb));
        result.putExtra("isNewItem", isManual);

        return result;
    }
}
