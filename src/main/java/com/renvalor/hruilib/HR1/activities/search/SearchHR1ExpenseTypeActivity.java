/*
 * Shows a single-selection, filterable list of expense types, taken from an expense report item UI
 * object that the caller supplies. getSearchHR1ExpenseTypeIntent stores that object in a
 * MemoryBundle, registers it in the shared MemoryBundleMap and sends only the integer id in the
 * intent. onCreate removes the bundle by the intent id or, after recreation, by the id saved in
 * onSaveInstanceState. getItemsList asks the stored object for its expense type list each time the
 * base class needs items. Only the UI object is passed around, not a ready list.
 */
package com.renvalor.hruilib.HR1.activities.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HR1.IHREmployeeExpenseTypeHR1;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1ExpenseReportItemUI;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.utilities.FilterableItemsActivity;

import java.util.List;

public class SearchHR1ExpenseTypeActivity extends FilterableItemsActivity<IHREmployeeExpenseTypeHR1>
{
    private static final String ARGS_BUNDLE_KEY = "args";
    private static final String EXPENSE_TYPES_LISTER_TAG = "listerTag";

    /**
     * Source of the listed items; the list is read from it on demand rather than kept in this
     * class.
     */
    private IHR1ExpenseReportItemUI expenseUI;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // containsKey lets a saved state without an id fall back to the intent extra. This happens
        // when onSaveInstanceState stored nothing because expenseUI was null, and it avoids
        // reading id 0.
        int bundleId = savedInstanceState != null && savedInstanceState.containsKey(ARGS_BUNDLE_KEY)
                ? savedInstanceState.getInt(ARGS_BUNDLE_KEY)
                : getIntent().getIntExtra(ARGS_BUNDLE_KEY, 0);

        // removeBundle consumes the entry, so it is read only once; onSaveInstanceState stores a
        // new one for recreation. Without it, expenseUI stays null and getItemsList would throw
        // on dereference.
        MemoryBundle memoryBundle = MemoryBundleMap.getInstance().removeBundle(bundleId);
        if (memoryBundle != null)
        {
            expenseUI = (IHR1ExpenseReportItemUI) memoryBundle.get(EXPENSE_TYPES_LISTER_TAG);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Skipped when no UI object was restored, so no bundle is registered and no id is written;
        // onCreate then falls back to the intent extra.
        if (expenseUI != null)
        {
            MemoryBundle memoryBundle = new MemoryBundle();
            memoryBundle.put(EXPENSE_TYPES_LISTER_TAG, expenseUI);
            outState.putInt(ARGS_BUNDLE_KEY, MemoryBundleMap.getInstance().addBundle(memoryBundle));
        }
    }

    @Override
    protected String getTitle(Context context)
    {
        return context.getString(R.string.select_category);
    }

    @Override
    protected List<IHREmployeeExpenseTypeHR1> getItemsList(errorInfo error)
    {
        // The returned list is whatever expenseUI holds at the time of the call.
        return expenseUI.getExpenseTypeList();
    }

    public static Intent getSearchHR1ExpenseTypeIntent(Context context, IHR1ExpenseReportItemUI expenseUI)
    {
        MemoryBundle memoryBundle = new MemoryBundle();
        memoryBundle.put(EXPENSE_TYPES_LISTER_TAG, expenseUI);

        int bundleId = MemoryBundleMap.getInstance().addBundle(memoryBundle);
        Intent intent = new Intent(context, SearchHR1ExpenseTypeActivity.class);
        intent.putExtra(ARGS_BUNDLE_KEY, bundleId);

        return intent;
    }

    @Override
    protected boolean hasMultiSelection()
    {
        return false;
    }

}
