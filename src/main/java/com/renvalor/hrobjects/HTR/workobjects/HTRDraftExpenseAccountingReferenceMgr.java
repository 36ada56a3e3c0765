/*
 * Accounting-reference manager for one draft expense. It reaches the expense through its owner,
 * and the expense's manager through that expense, for configuration, change permission, change
 * marking and saving. New references are created as local drafts keyed to the parent draft
 * expense.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTR;
import com.renvalor.hrobjects.HTR.HTRDraftExpense;
import com.renvalor.hrobjects.HTR.HTRDraftExpenseAccountingReference;

public class HTRDraftExpenseAccountingReferenceMgr extends HTRAccountingReferenceMgr
{
    public HTRDraftExpenseAccountingReferenceMgr(HTRExpenseDao owner)
    {
        super(owner);
    }

    @Override
    public HTRExpenseDao getProvider()
    {
        // The owner is cast to an expense object, so this manager must be constructed with one.
        return (HTRExpenseDao) owner;
    }

    @Override
    public HRModuleConfigHTR getConfig()
    {
        return getProvider().owner.config;
    }

    @Override
    public boolean allow_change_manager()
    {
        return getProvider().getManager().allow_change_manager();
    }

    @Override
    void MarkDataChanged()
    {
        // need_save is set only when setLocalStatusTouched reports true, but the document manager
        // is notified of the change in every case.
        if (getProvider().setLocalStatusTouched())
            getProvider().need_save = true;

        getProvider().getManager().MarkDataChanged();
    }

    @Override
    boolean SavePendingObjects(errorInfo error)
    {
        // Saving is not done per reference: the whole document manager saves its pending objects.
        return getProvider().getManager().SavePendingObjects(error);
    }

    @Override
    HTRAccountingReferenceDao factoryAccountingReference(errorInfo error)
    {
        HTRDraftExpenseAccountingReference accounting_reference = new HTRDraftExpenseAccountingReference(this);
        accounting_reference.emptyValues();
        accounting_reference.CreateLocalDraft(error);
        // The cast requires the provider to be a draft expense; the new reference is keyed to it
        // as parent.
        accounting_reference.SetKeyForParent(((HTRDraftExpense) getProvider()));

        return accounting_reference;
    }
}
