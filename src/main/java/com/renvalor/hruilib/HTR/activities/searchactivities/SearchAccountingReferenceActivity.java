/*
 * Shows a single-choice search list of entities of one type, fetched through an
 * accounting-reference UI object, under a title the caller supplies. getSearchIntent registers the
 * UI object and the entity type in MemoryBundleMap and puts only the returned int key and the
 * title in the intent. onCreate removes that bundle by key, and onSaveInstanceState registers a
 * fresh one whose key goes into the saved state, so the next onCreate has a bundle of its own to
 * remove. getEntityList then asks the UI object for the allowed entities of the stored type.
 */
package com.renvalor.hruilib.HTR.activities.searchactivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAccountingReferenceUI;
import com.renvalor.hrinterfaces.IHREntityIdent;
import com.renvalor.hruilib.apps.activities.search.SearchEntityActivity;

import java.util.List;

public class SearchAccountingReferenceActivity extends SearchEntityActivity {

    /**
     * Two public key names: ENTITY_TYPE_TAG keys the type inside the MemoryBundle, while
     * ENTITY_TITLE_TAG keys the title as a plain intent extra.
     */
    public static final String ENTITY_TYPE_TAG = "type";
    public static final String ENTITY_TITLE_TAG = "title";

    private static final String ENTITIES_LISTER_TAG = "listerTag";
    private static final String ARGS_BUNDLE_KEY = "args";

    private IHTRAccountingReferenceUI accountingReferenceUI;
    private IHREntity.EntityType type;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A key in the saved state wins over the intent's, so a recreated activity uses the key
        // written by onSaveInstanceState; 0 is the fallback when neither holds one.
        int bundleKey = savedInstanceState != null
                ? savedInstanceState.getInt(ARGS_BUNDLE_KEY, 0)
                : getIntent().getIntExtra(ARGS_BUNDLE_KEY, 0);
        // The bundle is removed, not read, so it can be taken only once; a recreated activity
        // takes the one stored by onSaveInstanceState.
        MemoryBundle args = MemoryBundleMap.getInstance().removeBundle(bundleKey);

        if (args != null) {
            accountingReferenceUI = (IHTRAccountingReferenceUI) args.get(ENTITIES_LISTER_TAG);
            type = (IHREntity.EntityType) args.get(ENTITY_TYPE_TAG);
            // The title comes from the launching intent, not from the bundle, which is why
            // onSaveInstanceState does not store it.
            title = getIntent().getStringExtra(ENTITY_TITLE_TAG);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        MemoryBundle args = new MemoryBundle();
        args.put(ENTITIES_LISTER_TAG, accountingReferenceUI);
        args.put(ENTITY_TYPE_TAG, type);
        // Every save registers a new bundle and keeps only its int key in outState.
        outState.putInt(ARGS_BUNDLE_KEY, MemoryBundleMap.getInstance().addBundle(args));
    }

    @Override
    protected List<IHREntityIdent> getEntityList(Context context, errorInfo errorInfo) {
        // Needs accountingReferenceUI and type to have been set from the bundle in onCreate.
        return accountingReferenceUI.doListAllowedEntitiesByType(context, type, errorInfo);
    }

    @Override
    protected String getTitle(Context context) {
        return title;
    }

    @Override
    protected boolean hasMultiSelection() {
        return false;
    }

    /**
     * Only an int key and the title go into the intent; the UI object and the type are held in
     * MemoryBundleMap under that key until onCreate removes them.
     */
    public static Intent getSearchIntent(Context context, IHTRAccountingReferenceUI accountingReferenceUI, String title,
                                         IHREntity.EntityType type) {
        int bundleKey;
        MemoryBundle args = new MemoryBundle();
        args.put(ENTITIES_LISTER_TAG, accountingReferenceUI);
        args.put(ENTITY_TYPE_TAG, type);
        bundleKey = MemoryBundleMap.getInstance().addBundle(args);

        Intent intent = new Intent(context, SearchAccountingReferenceActivity.class);
        intent.putExtra(ARGS_BUNDLE_KEY, bundleKey);
        intent.putExtra(ENTITY_TITLE_TAG, title);
        return intent;
    }
}
