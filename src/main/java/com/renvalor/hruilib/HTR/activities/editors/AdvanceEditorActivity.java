/*
 * Editor screen for one advance. getIntent stores the item in the memory bundle map and sends its
 * key plus the new-item flag, and the title and fragment follow isNewItem and canChange.
 */
package com.renvalor.hruilib.HTR.activities.editors;

import android.content.Context;
import android.content.Intent;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAdvanceBO;
import com.renvalor.hruilib.HTR.fragments.editors.AdvanceEditorFragment;
import com.renvalor.hruilib.R;

public class AdvanceEditorActivity extends HTREditorActivity<AdvanceEditorFragment, IHTRAdvanceBO> {
    @Override
    protected void onInvalidateTitle() {
        // Example: canChange true with isNewItem false gives advance_edit; canChange false gives
        // advance_show whatever isNewItem is.
        setTitle(getString(canChange() ? (isNewItem() ? R.string.new_advance : R.string.advance_edit) : R.string.advance_show));
    }

    @Override
    protected AdvanceEditorFragment createNewFragment() {
        return AdvanceEditorFragment.newInstance(isNewItem());
    }

    public static Intent getIntent(Context context, IHTRAdvanceBO item, boolean isManual) {
        Intent result = new Intent(context, AdvanceEditorActivity.class);

        MemoryBundle mb = new MemoryBundle();
        mb.put("item", item);
        // The item stays out of the Intent; only the key that addBundle returned is stored as an
        // extra.
        result.putExtra("itemKey", MemoryBundleMap.getInstance().addBundle(mb));
        result.putExtra("isNewItem", isManual);

        return result;
    }
}
