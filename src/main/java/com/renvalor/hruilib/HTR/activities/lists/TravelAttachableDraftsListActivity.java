/*
 * Shows document managers from a container and lets the user attach a selection of them or create
 * a new one, while opening or deleting from the list does nothing. Attaching runs every selected
 * item through doAttachDocumentManager in one job and closes with RESULT_OK only if no error was
 * recorded. New documents are created in a job and opened in DocumentManagerEditorActivity. Its
 * result arrives in onActivityResult, which deletes or replaces the returned document and then
 * passes the result code to manageResultCode.
 */
package com.renvalor.hruilib.HTR.activities.lists;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerContainer;
import com.renvalor.hruilib.HTR.activities.editors.DocumentManagerEditorActivity;
import com.renvalor.hruilib.HTR.activities.editors.HTREditorActivity;
import com.renvalor.hruilib.HTR.fragments.lists.TravelAttachableDraftsListFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;

import java.util.List;

public class TravelAttachableDraftsListActivity extends HTRListActivity<TravelAttachableDraftsListFragment, IHTRDocumentManagerContainer, IHTRDocumentManagerBO>
        implements TravelAttachableDraftsListFragment.OnAttachSelectedItemsListener {

    /**
     * Request code of the editor opened for a new document; onActivityResult acts on the returned
     * item only for this code.
     */
    private static final int OPEN_NEW_DOCUMENT_MANAGER_EDITOR = 7191;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.travel_link_expenses_title);
    }

    @Override
    protected TravelAttachableDraftsListFragment createNewFragment() {
        return TravelAttachableDraftsListFragment.newInstance();
    }

    @Override
    public void onOpenItemDetail(IHTRDocumentManagerContainer documentManagerContainer, IHTRDocumentManagerBO documentManagerItem) {
        //Unused
    }

    @Override
    public void onAttachSelectedItems(final List<IHTRDocumentManagerBO> selectedItems) {

        errorInfo err = new errorInfo();

        createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
            @Override
            public Boolean onExecuteInBackground(Bundle bundle, errorInfo err) {
                // All items share one errorInfo and the loop does not stop at a failure, so the
                // result covers every attach, and one recorded error keeps the activity open.
                for(IHTRDocumentManagerBO selectedItem : selectedItems){
                    getManager().doAttachDocumentManager(selectedItem, err);
                }
                return err.isAllOk();
            }

            @Override
            public void onJobExecuted(Boolean isOk) {
                if(isOk){
                    setResult(RESULT_OK, getActivityReturnData());
                    finish();
                }
            }
        }, err).execute();

    }

    @Override
    public void onAddNewItem(final IHTRDocumentManagerContainer documentManagerContainer, Object... params) {
        // Nothing happens when the container reports that no document manager can be added.
        if(documentManagerContainer.canAddDocumentManager()) {

            errorInfo err = new errorInfo();

            createAsyncJobManager(new SimpleAsyncJob<IHTRDocumentManagerBO>() {
                @Override
                public IHTRDocumentManagerBO onExecuteInBackground(Bundle bundle, errorInfo err) {
                    return documentManagerContainer.doAddDocumentManager(err);
                }

                @Override
                public void onJobExecuted(IHTRDocumentManagerBO newDocument) {

                    // The editor receives only the new document's key and true as its flag; the
                    // edited item comes back through MemoryBundleMap in onActivityResult.
                    Intent intent = DocumentManagerEditorActivity.getIntentForDocumentEdit(TravelAttachableDraftsListActivity.this, newDocument.getKey(), true);
                    startActivityForResult(intent, OPEN_NEW_DOCUMENT_MANAGER_EDITOR);
                }
            }, err).execute();

        }
    }

    @Override
    public void onDeleteItem(IHTRDocumentManagerContainer managerContainer, IHTRDocumentManagerBO item) {
        // Unused
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only the delete path sets handled, and its job calls manageResultCode itself after
        // deleting and reloading. Every other path calls it once below, including a null data
        // Intent, a missing bundle or item, or another request code.
        boolean handled = false;

        if (requestCode == OPEN_NEW_DOCUMENT_MANAGER_EDITOR) {
            if (data != null) {
                int key = data.getIntExtra("itemKey", 0);
                MemoryBundle b = (MemoryBundleMap.getInstance().removeBundle(key));

                if (b != null) {

                    final IHTRDocumentManagerBO documentManagerBO = (IHTRDocumentManagerBO) b.get("item");

                    if (documentManagerBO != null) {
                        if (resultCode == HTREditorActivity.RESULT_DELETE_ITEM) {

                            handled = true;

                            final errorInfo err = new errorInfo();

                            createAsyncJobManager(new SimpleAsyncJob<Boolean>() {

                                @Override
                                public Boolean onExecuteInBackground(Bundle bundle, errorInfo err) {
                                    return getManager().doDeleteDocumentManager(documentManagerBO, err);
                                }

                                @Override
                                public void onJobExecuted(Boolean isDeleted) {
                                    refreshFragmentData();
                                    manageResultCode(resultCode);
                                }
                            }, err).execute();

                        } else {
                            // Any other result code hands the returned item to
                            // replaceDocumentManager before manageResultCode runs below.
                            getManager().replaceDocumentManager(documentManagerBO);
                        }
                    }
                }
            }
        }

        if (!handled) {
            manageResultCode(resultCode);
        }
    }

    /**
     * Same hand-off as the route refunds list: the container goes into MemoryBundleMap and only
     * its integer key travels as the keyManager extra.
     */
    public static Intent getIntent(final Context context, IHTRDocumentManagerContainer travelMgr) {
        Intent intent = new Intent(context, TravelAttachableDraftsListActivity.class);

        MemoryBundle memoryBundle = new MemoryBundle();
        memoryBundle.put("manager", travelMgr);

        intent.putExtra("keyManager", MemoryBundleMap.getInstance().addBundle(memoryBundle));
        return intent;
    }
}
