/*
 * Lets the user pick one assigned fuel card from a filterable list with subtitles, taking the
 * cards from an expense UI object. getSearchAssignedFuelCardIntent registers that object in
 * MemoryBundleMap and passes only its int key in the intent. onCreate removes the bundle by that
 * key, and onSaveInstanceState registers a new one for a recreated activity. getItemsList asks the
 * expense UI for the cards and passes along the errorInfo it is given.
 */
package com.renvalor.hruilib.HTR.activities.searchactivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HTR.IHTREmployeeTravelAssignedCar;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseUI;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.utilities.FilterableItemsActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchAssignedFuelCardActivity extends FilterableItemsActivity<IHTREmployeeTravelAssignedCar> {

    private static final String EXPENSE_UI_TAG = "expenseUI";
    private static final String ARGS_BUNDLE_KEY = "argsBundleKey";

    private IHTRExpenseUI expenseUI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A key in the saved state takes precedence over the intent's; 0 is used when neither has
        // one.
        int bundleKey = savedInstanceState != null
                ? savedInstanceState.getInt(ARGS_BUNDLE_KEY, 0)
                : getIntent().getIntExtra(ARGS_BUNDLE_KEY, 0);
        // Removed on first read; a recreated activity reads the bundle stored by
        // onSaveInstanceState.
        MemoryBundle args = MemoryBundleMap.getInstance().removeBundle(bundleKey);

        if (args != null) {
            expenseUI = (IHTRExpenseUI) args.get(EXPENSE_UI_TAG);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        MemoryBundle args = new MemoryBundle();
        args.put(EXPENSE_UI_TAG, expenseUI);
        // The new key goes into outState, so the next onCreate removes this bundle rather than the
        // one from the intent.
        outState.putInt(ARGS_BUNDLE_KEY, MemoryBundleMap.getInstance().addBundle(args));
    }

    @Override
    protected boolean showSubtitles() {
        return true;
    }

    @Override
    protected boolean hasMultiSelection() {
        return false;
    }

    @Override
    protected String getTitle(Context context) {
        return context.getString(R.string.expense_associated_fuel_card);
    }

    @Override
    protected String getConfirmButtonText(Context context) {
        // Supplies no confirm button text; single selection is set just above.
        return null;
    }

    @Override
    protected List<IHTREmployeeTravelAssignedCar> getItemsList(errorInfo errorInfo) {
        // If onCreate found no bundle, expenseUI stays null and the list is empty. A missing key,
        // for example, gives zero cards instead of a call on null.
        return expenseUI != null? expenseUI.doListAssignedFuelCard(errorInfo) : new ArrayList<>();
    }

    /**
     * Only the bundle key travels in the intent; the expense UI object stays in MemoryBundleMap
     * until the activity's onCreate removes it.
     */
    public static Intent getSearchAssignedFuelCardIntent(Context context, IHTRExpenseUI expenseUI) {
        int bundleKey;
        MemoryBundle args = new MemoryBundle();
        args.put(EXPENSE_UI_TAG, expenseUI);
        bundleKey = MemoryBundleMap.getInstance().addBundle(args);

        Intent intent = new Intent(context, SearchAssignedFuelCardActivity.class);
        intent.putExtra(ARGS_BUNDLE_KEY, bundleKey);

        return intent;
    }
}
