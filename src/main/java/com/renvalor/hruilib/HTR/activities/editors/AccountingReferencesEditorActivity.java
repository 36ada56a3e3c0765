/*
 * Editor screen for one accounting reference. getIntent places the item in the shared memory
 * bundle map and passes only the returned key and the new-item flag. The activity then picks its
 * title and its fragment from isNewItem and canChange.
 */
package com.renvalor.hruilib.HTR.activities.editors;

import android.content.Context;
import android.content.Intent;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAccountingReferenceBO;
import com.renvalor.hruilib.HTR.fragments.editors.AccountingReferenceEditorFragment;
import com.renvalor.hruilib.R;

public class AccountingReferencesEditorActivity extends HTREditorActivity<AccountingReferenceEditorFragment, IHTRAccountingReferenceBO> {
    @Override
    protected void onInvalidateTitle() {
        // Read-only takes precedence: with canChange false the show title is used even for a new
        // item, while canChange true and isNewItem false gives the edit title.
        setTitle(getString(canChange() ? (isNewItem() ? R.string.new_accounting_reference : R.string.accounting_reference_edit) : R.string.accounting_reference_show));
    }

    @Override
    protected AccountingReferenceEditorFragment createNewFragment() {
        return AccountingReferenceEditorFragment.newInstance(isNewItem());
    }

    public static Intent getIntent(Context context, IHTRAccountingReferenceBO item, boolean isManual) {
        Intent result = new Intent(context, AccountingReferencesEditorActivity.class);

        MemoryBundle mb = new MemoryBundle();
        mb.put("item", item);
        // The Intent carries only the integer key returned by addBundle, never the item object
        // itself.
        result.putExtra("itemKey", MemoryBundleMap.getInstance().addBundle(mb));
        result.putExtra("isNewItem", isManual);

        return result;
    }
}
