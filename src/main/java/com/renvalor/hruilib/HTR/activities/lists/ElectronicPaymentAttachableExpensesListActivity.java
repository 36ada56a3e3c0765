/*
 * Screen for linking a credit card transaction to expense documents, built on
 * ElectronicPaymentAttachableObjectActivity with that transaction as its manager. Adding opens
 * DocumentManagerEditorActivity with a new document started from the transaction. When the editor
 * returns, onActivityResult takes the document out of MemoryBundleMap and, if the editor asked for
 * deletion and the document allows it, deletes it in a background job. The result code is then
 * passed on through manageResultCode: after the delete job, at once as RESULT_OK when the document
 * cannot be deleted, or unchanged in every other case.
 */
package com.renvalor.hruilib.HTR.activities.lists;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HTR.IHTRCreditCardTrans;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hruilib.HTR.activities.editors.DocumentManagerEditorActivity;
import com.renvalor.hruilib.HTR.activities.editors.HTREditorActivity;
import com.renvalor.hruilib.HTR.fragments.lists.ElectronicPaymentAttachableExpensesListFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;

public class ElectronicPaymentAttachableExpensesListActivity extends ElectronicPaymentAttachableObjectActivity<ElectronicPaymentAttachableExpensesListFragment, IHTRDocumentManagerBO> {

    /**
     * Matches the editor's reply in onActivityResult to the launch made by onAddNewItem.
     */
    private final static int OPEN_NEW_DOCUMENT_MANAGER_EDITOR = 7191;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.electronic_payment_link_expenses_title);
    }

    @Override
    protected ElectronicPaymentAttachableExpensesListFragment createNewFragment() {
        return ElectronicPaymentAttachableExpensesListFragment.newInstance();
    }

    @Override
    public void onAddNewItem(IHTRCreditCardTrans creditCardTrans, Object... args) {
        // The editor builds its new document from creditCardTrans; its answer comes back under
        // OPEN_NEW_DOCUMENT_MANAGER_EDITOR.
        startActivityForResult(DocumentManagerEditorActivity.getIntentForNewDocumentFromCreditCardTransaction(this, creditCardTrans), OPEN_NEW_DOCUMENT_MANAGER_EDITOR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent activityReturnData) {
        super.onActivityResult(requestCode, resultCode, activityReturnData);
        // Cleared when the result is forwarded elsewhere: from an asynchronous delete's callback,
        // or as RESULT_OK for a document that cannot be deleted.
        boolean doResult = true;
        if (requestCode == OPEN_NEW_DOCUMENT_MANAGER_EDITOR) {
            if (activityReturnData != null) {
                // getIntExtra gives 0 when no key was sent; removeBundle takes the bundle out of
                // the map, and a null bundle or null item falls through to the plain
                // manageResultCode call at the end.
                int bundleKey = activityReturnData.getIntExtra("itemKey", 0);
                MemoryBundle itemBundle = MemoryBundleMap.getInstance().removeBundle(bundleKey);
                if (itemBundle != null) {
                    final IHTRDocumentManagerBO documentManagerBO = (IHTRDocumentManagerBO) itemBundle.get("item");
                    if (documentManagerBO != null) {
                        // the editor asks for the document to be deleted
                        if (resultCode == HTREditorActivity.RESULT_DELETE_ITEM) {
                            // If the document may be deleted, the delete runs off the UI thread
                            // and the code is forwarded after the list is refreshed; otherwise
                            // RESULT_OK is forwarded right away and the document is kept.
                            if (documentManagerBO.canDeleteManager()) {
                                doResult = false;
                                errorInfo ei = new errorInfo();
                                createAsyncJobManager(
                                        new SimpleAsyncJob<Boolean>() {
                                            @Override
                                            public Boolean onExecuteInBackground(Bundle args, errorInfo ei) {
                                                documentManagerBO.doDeleteManager(ei);
                                                // The Boolean handed to onJobExecuted is whether ei
                                                // holds no errors after doDeleteManager.
                                                return ei.isAllOk();
                                            }

                                            @Override
                                            public void onJobExecuted(Boolean aBoolean) {
                                                refreshFragmentData();
                                                // resultCode is RESULT_DELETE_ITEM here, since this
                                                // branch is only entered for that code.
                                                manageResultCode(resultCode);
                                            }
                                        }, ei
                                ).execute();

                            } else {
                                doResult = false;
                                manageResultCode(RESULT_OK);
                            }
                        }
                    }
                }
            }
        }
        if (doResult) {
            manageResultCode(resultCode);
        }
    }

    /**
     * Builds the launch intent: the credit card transaction is stored in a MemoryBundle under
     * "manager" and registered with MemoryBundleMap, and only the int key returned by addBundle
     * goes into the extra "keyManager".
     */
    public static Intent getIntent(Context context, IHTRCreditCardTrans manager) {
        final Intent intent = new Intent(context, ElectronicPaymentAttachableExpensesListActivity.class);
        final MemoryBundle dataBundle = new MemoryBundle();
        dataBundle.put("manager", manager);
        final int itemKey = MemoryBundleMap.getInstance().addBundle(dataBundle);
        intent.putExtra("keyManager", itemKey);
        return intent;
    }
}
