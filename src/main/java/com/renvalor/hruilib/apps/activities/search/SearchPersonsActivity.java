package com.renvalor.hruilib.apps.activities.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hruilib.hrbase.activities.utilities.FilterableItemsActivity;

import java.util.List;

/**
 * Picker over a caller-supplied list of persons, in single or multi-selection mode, with a
 * caller-given title.
 */
public class SearchPersonsActivity extends FilterableItemsActivity<IHRPersonInfo> {

    private static final String PERSONS_TAG = "persons";
    private static final String ARGS_BUNDLE_KEY = "args";
    private static final String MULTISELECT_TAG = "multiselect";
    private static final String TITLE_TAG = "title";

    private List<IHRPersonInfo> persons;
    private boolean multiSelection;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int argsKey = savedInstanceState != null
                ? savedInstanceState.getInt(ARGS_BUNDLE_KEY, 0)
                : getIntent().getIntExtra(ARGS_BUNDLE_KEY, 0);
        title = getIntent().getStringExtra(TITLE_TAG);
        multiSelection = getIntent().getBooleanExtra(MULTISELECT_TAG, false);
        // Removing the bundle makes the key single-use; a recreated activity takes the one stored
        // by onSaveInstanceState.
        MemoryBundle params = MemoryBundleMap.getInstance().removeBundle(argsKey);
        if(params != null){
            // Unchecked cast; the bundle only ever receives the list from the builders below.
            persons = (List<IHRPersonInfo>) params.get(PERSONS_TAG);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        MemoryBundle args = new MemoryBundle();
        args.put(PERSONS_TAG, persons);
        outState.putInt(ARGS_BUNDLE_KEY, MemoryBundleMap.getInstance().addBundle(args));
    }

    @Override
    protected String getTitle(Context context) {
        return title;
    }

    @Override
    protected List<IHRPersonInfo> getItemsList(errorInfo errInfo) {
        // Returned as is, so it is the caller's list and may be null if no bundle was found.
        return persons;
    }

    @Override
    protected boolean hasMultiSelection() {
        return multiSelection;
    }

    /**
     * Returns an Intent that can be started to open SearchPersonsActivity
     * @param context The activity context
     * @param persons The persons to search
     * @param title The title for the activity
     * @return an Intent that can be started to open SearchPersonsActivity
     */
    public static Intent getIntent(Context context, List<IHRPersonInfo> persons, String title) {
        MemoryBundle args = new MemoryBundle ();
        args.put(PERSONS_TAG, persons);
        int argsKEY = MemoryBundleMap.getInstance().addBundle(args);
        Intent result = new Intent(context, SearchPersonsActivity.class);
        result.putExtra(ARGS_BUNDLE_KEY, argsKEY);
        result.putExtra(TITLE_TAG, title);
        return result;
    }

    /**
     * Returns an Intent that can be started to open SearchPersonsActivity in multiSelection mode
     * @param context The activity context
     * @param persons The persons to search
     * @param title The title for the activity
     * @return an Intent that can be started to open SearchPersonsActivity in multiSelection mode
     */
    public static Intent getIntentForMultiSelection(Context context, List<IHRPersonInfo> persons, String title) {
        MemoryBundle args = new MemoryBundle ();
        args.put(PERSONS_TAG, persons);
        int argsKEY = MemoryBundleMap.getInstance().addBundle(args);
        Intent result = new Intent(context, SearchPersonsActivity.class);
        result.putExtra(ARGS_BUNDLE_KEY, argsKEY);
        result.putExtra(TITLE_TAG, title);
        result.putExtra(MULTISELECT_TAG, true);
        return result;
    }
}
