/*
 * Base for screens that attach a selected object to the credit card transaction held as the
 * manager. onAttachSelectedItem, the fragment's OnAttachSelectedItemListener callback, checks that
 * the object can take the transaction, then attaches it and, where allowed, saves it in a
 * background job. A true job result closes the screen with RESULT_OK; errors from the job are
 * shown in a toast. The add, open and delete callbacks do nothing here, and subclasses override
 * the ones they use.
 */
package com.renvalor.hruilib.HTR.activities.lists;

import android.os.Bundle;
import android.widget.Toast;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.IHTRCreditCardTrans;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRLinkedTransactionObject;
import com.renvalor.hruilib.HTR.fragments.lists.ElectronicPaymentAttachableObjectListFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;

public abstract class ElectronicPaymentAttachableObjectActivity<Fragment extends ElectronicPaymentAttachableObjectListFragment<T>, T extends IHTRLinkedTransactionObject>
    extends HTRListActivity<Fragment, IHTRCreditCardTrans, T>
    implements ElectronicPaymentAttachableObjectListFragment.OnAttachSelectedItemListener<T> {

    @Override
    public void onAddNewItem(IHTRCreditCardTrans creditCardTrans, Object... args) {
    }

    @Override
    public void onAttachSelectedItem(final T linkedTransactionObject) {
        // When canAttachCreditCardTransaction is false nothing happens: no job runs and no message
        // is shown.
        if (linkedTransactionObject.canAttachCreditCardTransaction(getManager())) {
            final errorInfo ei = new errorInfo();
            createAsyncJobManager(
                    new SimpleAsyncJob<Boolean>() {
                        @Override
                        public Boolean onExecuteInBackground(Bundle args, errorInfo ei) {
                            linkedTransactionObject.doAttachCreditCardTransaction(getManager(), ei);
                            // Saving happens only when maySaveLinkedObject is true and
                            // canSaveLinkedObject accepts; when saving is not allowed at all an
                            // error is added to ei, so the job returns false.
                            if (linkedTransactionObject.maySaveLinkedObject()) {
                                if (linkedTransactionObject.canSaveLinkedObject(ElectronicPaymentAttachableObjectActivity.this, ei)) {
                                    linkedTransactionObject.doSaveLinkedObject(ei);
                                }
                            } else {
                                ei.addError(getString(R.string.electronic_payment_cannot_attach_object));
                            }
                            return ei.isAllOk();
                        }

                        @Override
                        public void onJobExecuted(Boolean aBoolean) {
                            // Only a true result closes the screen, returning RESULT_OK with
                            // getActivityReturnData(); false leaves it open.
                            if (aBoolean) {
                                setResult(RESULT_OK, getActivityReturnData());
                                finish();
                            }
                        }

                        @Override
                        public void onJobError(errorInfo ei) {
                            super.onJobError(ei);
                            // ei.toStringUI turns the collected errors into text for a short
                            // toast.
                            Toast.makeText(ElectronicPaymentAttachableObjectActivity.this, ei.toStringUI(ElectronicPaymentAttachableObjectActivity.this), Toast.LENGTH_SHORT).show();
                        }
                    }, ei
            ).execute();
        }
    }

    @Override
    protected boolean needNestedScrollingBehavior() {
        return true;
    }



    @Override
    public void onOpenItemDetail(IHTRCreditCardTrans creditCardTrans, T object) {

    }

    @Override
    public void onDeleteItem(IHTRCreditCardTrans creditCardTrans, T object) {

    }


}
