/*
 * Keeps the list of document managers attached to a travel or document, and decides which managers
 * may be attached, detached or deleted by checking dates against two boundary ranges supplied by
 * subclasses. New managers come from the subclass factory and are initialised with their own
 * new-document date. A new manager joins the list only when initialisation leaves the errorInfo
 * clean. A deleted manager leaves the list only when deletion leaves the errorInfo clean.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerContainer;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseUI;

import java.util.ArrayList;
import java.util.List;

/**
 * Container attached to documents or travel that manages the documents and expenses managers
 * Centralize "behaviour" regarding the documents that can be attached
 */
abstract class HTRDocumentManagerContainer<T extends HTRDocumentManager> implements IHTRDocumentManagerContainer
{
    /**
     * Backing list of managers, returned as-is by getDocumentManagers, so callers see later
     * additions and removals.
     */
    List<T> list;

    /**
     * Creates an empty manager of the concrete type; doAddDocumentManager calls initNew on it
     * before it is listed.
     */
    abstract T factoryDocumentManager();

    /**
     * Range that the date of a candidate manager's document must fall in for attaching.
     */
    abstract IHRDateRange getDocumentsBoundary();

    /**
     * Range that every expense date of a candidate manager must fall in for attaching.
     */
    abstract IHRDateRange getExpensesBoundary();


    protected HTRDocumentManagerContainer()
    {
        list = new ArrayList<>();
    }

    @Override
    public List<? extends IHTRDocumentManagerBO> getDocumentManagers()
    {
        return list;
    }

    @Override
    public boolean canAttachDocumentManager(IHTRDocumentManagerBO document_manager)
    {
        boolean found;
        // The document date is tested only after canAddDocumentManager allows adding, because the
        // && short-circuits.
        found = canAddDocumentManager() && getDocumentsBoundary().containsDate(document_manager.getDocument().getDate());

        // manager types 2 and 1 must also be deletable to be attached
        if (document_manager.getType() == 2 || document_manager.getType() == 1)
        {
            found = found && document_manager.canDeleteManager();
        }

        // A manager with no expenses passes this loop. The first expense dated outside the expense
        // boundary rejects the manager and stops the scan.
        if (found)
        {
            for (IHTRExpenseUI expense : document_manager.getExpenses())
            {
                if (!getExpensesBoundary().containsDate(expense.getDate()))
                {
                    found = false;
                    break;
                }
            }
        }

        return found;
    }

    @Override
    public boolean canDetachDocumentManager(IHTRDocumentManagerBO document_manager)
    {
        // Same as canDeleteDocumentManager plus a refund check: a refund document may be deleted
        // but not detached.
        return list.contains(document_manager) && document_manager.canDeleteManager() && !document_manager.isRefundDocument();
    }

    @Override
    public boolean canDeleteDocumentManager(IHTRDocumentManagerBO document_manager)
    {
        return list.contains(document_manager) && document_manager.canDeleteManager();
    }

    @Override
    public boolean doDeleteDocumentManager(IHTRDocumentManagerBO document_manager, errorInfo error)
    {
        ((HTRDocumentManager) document_manager).delete_whole_manager(error);
        // On error the manager stays in the list and false is returned.
        if (error.isAllOk())
        {
            list.remove(document_manager);
            return true;
        }
        return false;
    }

    /**
     * Add a new document manager
     *
     * @return the document created or null if some error occurred
     */
    public IHTRDocumentManagerBO doAddDocumentManager(String eDocGuid, errorInfo error)
    {
        T manager = factoryDocumentManager();
        // On error the manager is discarded and null is returned, so the list only ever gains
        // initialised managers.
        manager.initNew(manager.getNewDocumentDate(), eDocGuid, error);
        if (error.isAllOk())
            list.add(manager);
        else
            manager = null;
        return manager;
    }

    @Override
    public IHTRDocumentManagerBO doAddDocumentManager(errorInfo error)
    {
        // Same as the two-argument form with no eDocGuid.
        return doAddDocumentManager(null, error);
    }

}
