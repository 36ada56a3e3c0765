/*
 * Lets the user pick one expense category from a filterable list of the expense types an expense
 * UI object allows. getSearchExpenseCategoryIntent registers the expense UI in MemoryBundleMap and
 * passes its int key in the intent. onCreate removes the bundle by that key, and
 * onSaveInstanceState registers a new one so a recreated activity gets the same object back.
 */
package com.renvalor.hruilib.HTR.activities.searchactivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HTR.IHRExpenseTypeHTR;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseUI;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.utilities.FilterableItemsActivity;

import java.util.List;

public class SearchExpenseCategoryActivity extends FilterableItemsActivity<IHRExpenseTypeHTR> {

    private static final String CATEGORIES_LISTER_TAG =  "listerTag";
    private static final String ARGS_BUNDLE_KEY = "args";

    private IHTRExpenseUI expenseUI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the saved-state key after recreation and the intent's key on first launch; 0 when
        // absent.
        int bundleKey = savedInstanceState != null
                ? savedInstanceState.getInt(ARGS_BUNDLE_KEY, 0)
                : getIntent().getIntExtra(ARGS_BUNDLE_KEY, 0);
        // The bundle is consumed here, so it can be taken only once; a recreated activity reads
        // the one stored by onSaveInstanceState.
        MemoryBundle args = MemoryBundleMap.getInstance().removeBundle(bundleKey);

        if (args != null) {
            // The same tag is used here, in onSaveInstanceState and in the factory, and changing
            // one without the others leaves expenseUI null.
            expenseUI = (IHTRExpenseUI) args.get(CATEGORIES_LISTER_TAG);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        MemoryBundle args = new MemoryBundle();
        args.put(CATEGORIES_LISTER_TAG, expenseUI);
        // The fresh key stored in outState is the one the next onCreate removes.
        outState.putInt(ARGS_BUNDLE_KEY, MemoryBundleMap.getInstance().addBundle(args));
    }

    @Override
    protected boolean hasMultiSelection() {
        return false;
    }

    @Override
    protected String getTitle(Context context) {
        return context.getString(R.string.htr_expense_select_category);
    }

    @Override
    protected List<IHRExpenseTypeHTR> getItemsList(errorInfo errorInfo) {
        // Requires expenseUI to have been set from the bundle in onCreate; the list is exactly
        // what the expense UI reports as allowed.
        return expenseUI.listAllowedExpenseTypes();
    }

    /**
     * Returns an intent holding only the bundle key; the expense UI stays in MemoryBundleMap until
     * onCreate removes it.
     */
    public static Intent getSearchExpenseCategoryIntent(Context context, IHTRExpenseUI expenseUI) {
        int bundleKey;
        MemoryBundle args = new MemoryBundle();
        args.put(CATEGORIES_LISTER_TAG, expenseUI);
        bundleKey = MemoryBundleMap.getInstance().addBundle(args);

        Intent intent = new Intent(context, SearchExpenseCategoryActivity.class);
        intent.putExtra(ARGS_BUNDLE_KEY, bundleKey);
        return intent;
    }
}
