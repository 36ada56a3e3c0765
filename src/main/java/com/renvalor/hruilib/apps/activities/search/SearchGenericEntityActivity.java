/*
 * Shows the entities that a caller-supplied IHREntitiesTuple returns for one index, and reports
 * the chosen entity back together with that index. getIntent stores the tuple in a MemoryBundle in
 * MemoryBundleMap and sends its key, the index and the title as extras. onCreate reclaims the
 * tuple by key and reads the index and title directly from the intent. onSaveInstanceState
 * re-stores only the tuple, because the index and title remain on the activity's intent after
 * recreation.
 */
package com.renvalor.hruilib.apps.activities.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.IHREntitiesTuple;
import com.renvalor.hrinterfaces.IHREntityIdent;

import java.util.ArrayList;
import java.util.List;

public class SearchGenericEntityActivity extends SearchEntityActivity{

    private static final String TUPLE_TAG = "tuple";
    /**
     * These tags are public so the receiver of the result Intent can read the index back under
     * ENTITY_INDEX_TAG.
     */
    public static final String ENTITY_INDEX_TAG = "index";
    public static final String ENTITY_TITLE_TAG = "title";
    private static final String ARGS_BUNDLE_KEY = "args";

    private IHREntitiesTuple tuple;
    private int index;
    private String title;

    public SearchGenericEntityActivity(){
        //empty
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int argsKey = savedInstanceState != null
                ? savedInstanceState.getInt(ARGS_BUNDLE_KEY, 0)
                : getIntent().getIntExtra(ARGS_BUNDLE_KEY, 0);
        // The tuple is read only once; a recreated activity takes the one stored by
        // onSaveInstanceState. Index and title travel as plain extras.
        MemoryBundle args = MemoryBundleMap.getInstance().removeBundle(argsKey);
        if(args != null){
            tuple =  (IHREntitiesTuple) args.get(TUPLE_TAG);
        }
        // -1 marks a missing index extra. It is passed unchanged to the tuple and copied into the
        // returned data.
        index = getIntent().getIntExtra(ENTITY_INDEX_TAG, -1);
        title = getIntent().getStringExtra(ENTITY_TITLE_TAG);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        MemoryBundle args = new MemoryBundle();
        args.put(TUPLE_TAG, tuple);
        outState.putInt(ARGS_BUNDLE_KEY, MemoryBundleMap.getInstance().addBundle(args));
    }

    @Override
    protected List<IHREntityIdent> getEntityList(Context ctx, errorInfo errInfo) {
            // A missing bundle leaves tuple null; show an empty list then.
            if(tuple == null){
                return new ArrayList<IHREntityIdent>();
            }
            // The index picks which entity list the tuple returns; the third argument is always an
            // empty string here.
            return tuple.getEntitiesListByIndex(ctx, index , "",  errInfo);
    }

    @Override
    protected String getTitle(Context context) {
        return title;
    }

    @Override
    protected Intent getReturnData() {
        // Adding the index tells the receiver which index the returned selection belongs to, since
        // several pickers may be opened from one tuple.
        Intent data = super.getReturnData();
        data.putExtra(ENTITY_INDEX_TAG, index);
        return data;
    }

    @Override
    protected boolean hasMultiSelection() {
        return false;
    }

    /**
     * The tuple goes through MemoryBundleMap, while the index and title go as ordinary extras that
     * survive recreation without extra handling.
     */
    public static Intent getIntent(Context context, IHREntitiesTuple tuple, int index, String entityTitle){

        MemoryBundle args = new MemoryBundle ();
        args.put(TUPLE_TAG, tuple);
        int argsKEY = MemoryBundleMap.getInstance().addBundle(args);

        Intent result = new Intent(context, SearchGenericEntityActivity.class);

        result.putExtra(ARGS_BUNDLE_KEY, argsKEY);
        result.putExtra(ENTITY_INDEX_TAG, index);
        result.putExtra(ENTITY_TITLE_TAG, entityTitle);
        return result;
    }
}
