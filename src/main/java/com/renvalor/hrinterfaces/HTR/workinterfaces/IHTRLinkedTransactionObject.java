package com.renvalor.hrinterfaces.HTR.workinterfaces;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.IHTRCreditCardTrans;

/**
 * Used on UI to find each object which can be linked to a HTRCreditCardTrans
 */

public interface IHTRLinkedTransactionObject {

    /**
     * Passing the transaction lets the implementation refuse transactions that do not fit this
     * object.
     */
    public boolean canAttachCreditCardTransaction(IHTRCreditCardTrans creditCardTrans);
    public void doAttachCreditCardTransaction(IHTRCreditCardTrans creditCardTrans, errorInfo error);

    public boolean canDetachCreditCardTransaction();
    public void doDetachCreditCardTransaction(IHTRCreditCardTrans creditCardTrans, errorInfo error);

    /**
     * Returns false with a localized reason in errorInfo, while maySaveLinkedObject only flags
     * pending changes.
     */
    public boolean canSaveLinkedObject(Context context,errorInfo error); //a detailed version of maySaveLinkedObject (with localized error message)
    public boolean maySaveLinkedObject(); //return true if object has been changed and may need to be saved
    public void doSaveLinkedObject(errorInfo error);

    public String getLinkedObjectDescription(Context context);
}
