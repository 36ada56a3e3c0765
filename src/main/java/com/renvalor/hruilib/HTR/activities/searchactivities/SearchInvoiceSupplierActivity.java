/*
 * Lets the user pick one invoice supplier from a filterable list with subtitles, taking the
 * suppliers from a document UI object. getSearchSupplierIntent registers that object in
 * MemoryBundleMap and passes only its int key in the intent. onCreate removes the bundle by that
 * key, and onSaveInstanceState registers a new one for a recreated activity. getItemsList asks the
 * document UI for the allowed suppliers and passes along errorInfo.
 */
package com.renvalor.hruilib.HTR.activities.searchactivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HTR.IHRSuppliersHTR;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentUI;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.utilities.FilterableItemsActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchInvoiceSupplierActivity extends FilterableItemsActivity<IHRSuppliersHTR> {

    private static final String DOCUMENT_UI_TAG = "documentUI";
    private static final String ARGS_BUNDLE_KEY = "argsBundleKey";

    private IHTRDocumentUI documentUI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A saved-state key takes precedence over the intent's; 0 is the fallback.
        int bundleKey = savedInstanceState != null
                ? savedInstanceState.getInt(ARGS_BUNDLE_KEY, 0)
                : getIntent().getIntExtra(ARGS_BUNDLE_KEY, 0);
        // Consumed on first read; a recreated activity reads the bundle stored by
        // onSaveInstanceState.
        MemoryBundle args = MemoryBundleMap.getInstance().removeBundle(bundleKey);

        if (args != null) {
            documentUI = (IHTRDocumentUI) args.get(DOCUMENT_UI_TAG);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        MemoryBundle args = new MemoryBundle();
        args.put(DOCUMENT_UI_TAG, documentUI);
        // The new key in outState is the one the next onCreate removes.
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
        return context.getString(R.string.htr_expense_editor_select_supplier);
    }

    @Override
    protected String getConfirmButtonText(Context context) {
        // Supplies no confirm button text; single selection is set above.
        return null;
    }

    @Override
    protected List<IHRSuppliersHTR> getItemsList(errorInfo errorInfo) {
        // With no document UI from onCreate, the list is simply empty; otherwise the allowed
        // suppliers are fetched with errorInfo.
        return documentUI != null? documentUI.doListAllowedSuppliers(errorInfo) : new ArrayList<>();
    }

    /**
     * Only the bundle key goes into the intent; the document UI is held in MemoryBundleMap until
     * onCreate removes it.
     */
    public static Intent getSearchSupplierIntent(Context context, IHTRDocumentUI documentUI) {
        int bundleKey;
        MemoryBundle args = new MemoryBundle();
        args.put(DOCUMENT_UI_TAG, documentUI);
        bundleKey = MemoryBundleMap.getInstance().addBundle(args);

        Intent intent = new Intent(context, SearchInvoiceSupplierActivity.class);
        intent.putExtra(ARGS_BUNDLE_KEY, bundleKey);

        return intent;
    }
}
