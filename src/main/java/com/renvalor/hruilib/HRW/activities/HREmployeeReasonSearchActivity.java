/*
 * Shows a single-choice, filterable list of employee reasons. The list does not travel in the
 * intent itself. The static getIntent parks the list in the MemoryBundleMap singleton and puts
 * only its int key in the intent; onCreate reads that key and pulls the list back out. The list
 * then lives in employeeReasons, which getItemsList hands to the base class and which the memory
 * save and restore hooks carry across recreation.
 */
package com.renvalor.hruilib.HRW.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonHRW;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.utilities.FilterableItemsActivity;

import java.util.List;

public class HREmployeeReasonSearchActivity extends FilterableItemsActivity<IHREmployeeReasonHRW> {

    private static final String ITEMS_LIST_KEY = "itemsKey";
    private static final String ITEMS_LIST = "items";

    private List<IHREmployeeReasonHRW> employeeReasons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra yields key 0; if no bundle is found for the key, employeeReasons stays
        // null until memory data is restored.
        int reasonKey = getIntent().getIntExtra(ITEMS_LIST_KEY, 0);
        MemoryBundle bundle = MemoryBundleMap.getInstance().removeBundle(reasonKey);
        if (bundle != null) {
            employeeReasons = (List<IHREmployeeReasonHRW>) bundle.get(ITEMS_LIST);
        }

    }

    @Override
    protected void onSaveMemoryData(MemoryBundle memoryBundle) {
        super.onSaveMemoryData(memoryBundle);
        // The list is saved under ITEMS_LIST_KEY, the same key onRestoreMemoryData reads, which is
        // not the ITEMS_LIST key used inside the launch bundle.
        memoryBundle.put(ITEMS_LIST_KEY, employeeReasons);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle memoryBundle) {
        super.onRestoreMemoryData(memoryBundle);
        employeeReasons = (List<IHREmployeeReasonHRW>) memoryBundle.get(ITEMS_LIST_KEY);
    }

    @Override
    protected boolean hasMultiSelection() {
        return false;
    }

    @Override
    protected String getTitle(Context context) {
        return  context.getString(R.string.select_justification);
    }

    public static Intent getIntent(Context context, List<IHREmployeeReasonHRW> items) {

        Intent intent = new Intent(context, HREmployeeReasonSearchActivity.class);

        MemoryBundle bundle = new MemoryBundle();
        bundle.put(ITEMS_LIST, items);
        int reasonKey = MemoryBundleMap.getInstance().addBundle(bundle);
        intent.putExtra(ITEMS_LIST_KEY, reasonKey);

        return intent;
    }

    @Override
    protected List<IHREmployeeReasonHRW> getItemsList(errorInfo errors) {
        return employeeReasons;
    }
}
