/*
 * Lets the user pick one travel whose document manager container can take a given document
 * manager, shown with subtitles. getIntent(Context, IHTRDocumentManagerBO) registers the document
 * manager in MemoryBundleMap and passes its int key in the intent. onCreate removes the bundle by
 * that key, and onSaveInstanceState registers a new one for recreation. getItemsList takes
 * candidate travels from HTRLister and keeps only the containers that accept the document manager.
 */
package com.renvalor.hruilib.HTR.activities.searchactivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerContainer;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravel;
import com.renvalor.hrobjects.HTR.workobjects.HTRLister;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.utilities.SelectableItemsActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchDocumentContainerActivity extends SelectableItemsActivity<IHTRDocumentManagerContainer>  {

    private static final String DOCUMENT_MANAGER_KEY_TAG = "documentManagerKey";
    private static final String DOCUMENT_MANAGER_TAG = "documentManager";

    private IHTRDocumentManagerBO documentManagerBO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getIntent() here is the Activity's own no-argument method, not the static factory of the
        // same name below. The saved-state key wins over the intent's, and 0 is the fallback.
        int documentManagerBOKey = savedInstanceState != null
                ? savedInstanceState.getInt(DOCUMENT_MANAGER_KEY_TAG, 0)
                : getIntent().getIntExtra(DOCUMENT_MANAGER_KEY_TAG, 0);
        // Removed on first read; after recreation the bundle stored by onSaveInstanceState is
        // read.
        MemoryBundle args = MemoryBundleMap.getInstance().removeBundle(documentManagerBOKey);

        if (args != null) {
            documentManagerBO = (IHTRDocumentManagerBO) args.get(DOCUMENT_MANAGER_TAG);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        MemoryBundle args = new MemoryBundle();
        args.put(DOCUMENT_MANAGER_TAG, documentManagerBO);
        // Each save stores a fresh key so a recreated activity reads its own bundle.
        outState.putInt(DOCUMENT_MANAGER_KEY_TAG, MemoryBundleMap.getInstance().addBundle(args));
    }

    @Override
    protected boolean hasMultiSelection() {
        return false;
    }

    @Override
    protected boolean showSubtitles() {
        return true;
    }

    @Override
    protected String getTitle(Context context) {
        return context.getString(R.string.select_a_travel);
    }

    @Override
    protected List<IHTRDocumentManagerContainer> getItemsList(errorInfo errorInfo) {
        // Candidates come from HTRLister, and the loop checks each travel's container a second
        // time.
        List<IHTRReportTravel> travelList = HTRLister.doListDocumentManagerContainerCandidates(documentManagerBO, errorInfo);
        List<IHTRDocumentManagerContainer> documentManagers = new ArrayList<>();
        for (IHTRReportTravel travel: travelList) {
            // Example: three candidate travels of which only the second container accepts the
            // document manager give a one-item list holding that container.
            if (travel.getDocumentManagerContainer().canAttachDocumentManager(documentManagerBO)) {
                documentManagers.add(travel.getDocumentManagerContainer());
            }
        }

        // An empty candidate list, or one where no container accepts, yields an empty list.
        return documentManagers;
    }

    /**
     * Overloads the inherited getIntent() by its parameters. Only the bundle key goes into the
     * intent, and the document manager is held in MemoryBundleMap.
     */
    public static Intent getIntent(Context context, IHTRDocumentManagerBO documentManagerBO) {
        int bundleKey;
        Intent intent;
        MemoryBundle args = new MemoryBundle();
        args.put(DOCUMENT_MANAGER_TAG, documentManagerBO);

        bundleKey = MemoryBundleMap.getInstance().addBundle(args);
        intent = new Intent(context, SearchDocumentContainerActivity.class);

        intent.putExtra(DOCUMENT_MANAGER_KEY_TAG, bundleKey);
        return intent;
    }
}
