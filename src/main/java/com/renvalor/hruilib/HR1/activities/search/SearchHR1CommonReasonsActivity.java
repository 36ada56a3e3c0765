/*
 * Shows a single-selection, filterable list of common reasons that the caller hands in.
 * getSearchHR1CommonReasonsIntent puts the list into a MemoryBundle, registers it in the
 * process-wide MemoryBundleMap and passes only the returned integer id as an intent extra, so the
 * list object itself never goes into the Intent. onCreate takes the bundle back out by that id, or
 * by the id written in onSaveInstanceState when the activity is recreated. getItemsList then hands
 * the stored list to FilterableItemsActivity. Both paths write the id under the same "args" key,
 * so on recreation the saved id is used in place of the intent one.
 */
package com.renvalor.hruilib.HR1.activities.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HR1.IHREmployeeCommonReasonHR1;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.utilities.FilterableItemsActivity;

import java.util.List;

public class SearchHR1CommonReasonsActivity extends FilterableItemsActivity<IHREmployeeCommonReasonHR1>
{
    /**
     * Key of the integer bundle id, used both in the launching intent's extras and in the saved
     * instance state.
     */
    private static final String ARGS_BUNDLE_KEY = "args";
    private static final String REASONS_LISTER_TAG = "listerTag";

    /**
     * Caller-supplied list shown by the base class; it is null until onCreate finds its bundle.
     */
    private List<IHREmployeeCommonReasonHR1> reasons;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        int bundleId = savedInstanceState != null
                ? savedInstanceState.getInt(ARGS_BUNDLE_KEY, 0)
                : getIntent().getIntExtra(ARGS_BUNDLE_KEY, 0);

        // removeBundle takes the entry out of the shared map, so it can be read only once; a
        // recreated activity takes the one stored by onSaveInstanceState. When nothing comes back,
        // reasons stays null and getItemsList returns null.
        MemoryBundle memoryBundle = MemoryBundleMap.getInstance().removeBundle(bundleId);
        if (memoryBundle != null)
        {
            // Unchecked cast: the entry under REASONS_LISTER_TAG is taken to be the list stored by
            // getSearchHR1CommonReasonsIntent or onSaveInstanceState.
            reasons = (List<IHREmployeeCommonReasonHR1>) memoryBundle.get(REASONS_LISTER_TAG);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        MemoryBundle memoryBundle = new MemoryBundle();
        memoryBundle.put(REASONS_LISTER_TAG, reasons);
        // Registers the current list under a new id, because the bundle read in onCreate was
        // already removed from the map.
        outState.putInt(ARGS_BUNDLE_KEY, MemoryBundleMap.getInstance().addBundle(memoryBundle));
    }

    @Override
    protected String getTitle(Context context)
    {
        return context.getString(R.string.select_justification);
    }

    @Override
    protected List<IHREmployeeCommonReasonHR1> getItemsList(errorInfo error)
    {
        return reasons;
    }

    public static Intent getSearchHR1CommonReasonsIntent(Context context, List<IHREmployeeCommonReasonHR1> reasons)
    {
        MemoryBundle memoryBundle = new MemoryBundle();
        memoryBundle.put(REASONS_LISTER_TAG, reasons);

        int bundleId = MemoryBundleMap.getInstance().addBundle(memoryBundle);
        Intent intent = new Intent(context, SearchHR1CommonReasonsActivity.class);
        intent.putExtra(ARGS_BUNDLE_KEY, bundleId);

        return intent;
    }

    @Override
    protected boolean hasMultiSelection()
    {
        return false;
    }
}
