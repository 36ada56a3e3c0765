/*
 * Shows a single-selection, filterable list of related subjects, read from a user day item UI
 * object that the caller passes in. The static intent factory parks that object in the shared
 * MemoryBundleMap and sends only its integer id. onCreate removes the bundle by that id, or by the
 * id under SAVED_BUNDLE_KEY when the activity is recreated. onSaveInstanceState registers a new
 * bundle each time and remembers its id in savedBundleId. If the same instance resumes without
 * being recreated, onResume removes that bundle again, so the saved entry is taken out by
 * whichever of the two runs.
 */
package com.renvalor.hruilib.HR1.activities.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1UserDayItemUI;
import com.renvalor.hrinterfaces.IHRRelatedSubject;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.utilities.FilterableItemsActivity;

import java.util.List;

public class SearchHR1RelatedSubjectActivity extends FilterableItemsActivity<IHRRelatedSubject>
{
    private static final String ARGS_BUNDLE_KEY = "args";
    private static final String REASONS_LISTER_TAG = "listerTag";
    /**
     * A separate key for the id saved in instance state, so it never mixes with the launch id
     * under ARGS_BUNDLE_KEY.
     */
    private static final String SAVED_BUNDLE_KEY = "savedBundleId";

    private IHR1UserDayItemUI expenseUI;
    /**
     * Id of the bundle registered by the latest onSaveInstanceState, or null when none is pending.
     * It is not restored on recreation; there onCreate removes the bundle instead.
     */
    private Integer savedBundleId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The id defaults to 0 when the extra is missing; whether a bundle exists under 0 depends
        // on MemoryBundleMap.
        // When recreated, the id of the bundle re-added in onSaveInstanceState is used instead.
        int bundleId = savedInstanceState != null
                ? savedInstanceState.getInt(SAVED_BUNDLE_KEY, 0)
                : getIntent().getIntExtra(ARGS_BUNDLE_KEY, 0);

        MemoryBundle memoryBundle = MemoryBundleMap.getInstance().removeBundle(bundleId);
        if (memoryBundle != null)
        {
            expenseUI = (IHR1UserDayItemUI) memoryBundle.get(REASONS_LISTER_TAG);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        MemoryBundle memoryBundle = new MemoryBundle();
        memoryBundle.put(REASONS_LISTER_TAG, expenseUI);
        savedBundleId = MemoryBundleMap.getInstance().addBundle(memoryBundle);
        outState.putInt(SAVED_BUNDLE_KEY, savedBundleId);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (savedBundleId != null)
        {
            // The instance resumed without being destroyed, so onCreate will never read the saved
            // bundle; removing it stops the map from keeping the object.
            MemoryBundleMap.getInstance().removeBundle(savedBundleId);
            savedBundleId = null;
        }
    }

    @Override
    protected String getTitle(Context context) {
        return context.getString(R.string.select_related_subject);
    }

    @Override
    protected List<IHRRelatedSubject> getItemsList(errorInfo error)
    {
        // Subjects are read from the stored day item UI object at call time.
        return expenseUI.getRelatedSubjects();
    }

    public static Intent getSearchHR1RelatedSubjectIntent(Context context, IHR1UserDayItemUI expenseUI)
    {
        MemoryBundle memoryBundle = new MemoryBundle();
        memoryBundle.put(REASONS_LISTER_TAG, expenseUI);

        int bundleId = MemoryBundleMap.getInstance().addBundle(memoryBundle);
        Intent intent = new Intent(context, SearchHR1RelatedSubjectActivity.class);
        intent.putExtra(ARGS_BUNDLE_KEY, bundleId);

        return intent;
    }

    @Override
    protected boolean hasMultiSelection()
    {
        return false;
    }
}
