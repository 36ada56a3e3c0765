/*
 * Manages the expense report items of one HR1DayBO: it creates new local drafts with decreasing
 * negative row numbers, filters the owner's list into live and deleted views, deletes items and
 * moves an item to another day. It works directly on the list returned by the owner's
 * getExpenseReportItems(), so adds and removals here change the day itself. HR1DayBO passes every
 * loaded item, deleted-marked ones included, through updateExpenseReportItemNr(), so drafts
 * created later get row numbers below every number already in use.
 */
package com.renvalor.hrobjects.HR1.workobjects;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1DayBO;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1ExpenseReportItemBO;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1ExpenseReportItemMgr;
import com.renvalor.hrobjects.HR1.HR1ExpenseReportItem;
import com.renvalor.hrobjects.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Manager of the expense report items of an HR1 day
 */
public class HR1ExpenseReportItemMgr implements IHR1ExpenseReportItemMgr {
    private HR1DayBO        owner;
    /**
     * Lowest row number seen so far; starts at 0, and each new draft takes one below it.
     */
    private int             last_row_nr;                // used for factory objects

    //****************************************************************************************************
    //  Creation and Initialization
    //****************************************************************************************************

    public HR1ExpenseReportItemMgr(HR1DayBO owner) {
        this.owner = owner;
    }

    //****************************************************************************************************
    //  Privates and utilities
    //****************************************************************************************************

    private HR1ExpenseReportItem factory(errorInfo err) {
        // Order matters: the owner is set, values emptied and the key taken from the owner's head
        // before the local draft is created.
        HR1ExpenseReportItem dao = new HR1ExpenseReportItem();

        dao.setOwner(owner);
        dao.emptyValues();
        dao.SetKeyForParent(owner.getHead());
        dao.CreateLocalDraft(err);
        if (!err.isAllOk()) {
            dao = null;
        } else {
            // Pre-decrement also stores the new value; e.g. loaded rows 3, -1 and -2 leave -2, so
            // the draft gets -3 and the field becomes -3.
            dao.setRowNr(--last_row_nr);
        }
        return dao;
    }       // end of factory()

    //****************************************************************************************************
    //  IHR1ExpenseReportItemMgr implementation
    //****************************************************************************************************

    @Override
    public List<? extends IHR1ExpenseReportItemBO> getExpenseReportItems() {
        // A new list on every call, holding only items not flagged deleted; changing it does not
        // touch the day.
        List<IHR1ExpenseReportItemBO> ll = new ArrayList<IHR1ExpenseReportItemBO>();
        for (HR1ExpenseReportItem r : owner.getExpenseReportItems()) {
            if (!r.getIsDeleted()) {
                ll.add(r);
            }
        }
        return ll;
    }

    @Override
    public List<? extends IHR1ExpenseReportItemBO> getExpenseReportDeletedItems() {
        List<IHR1ExpenseReportItemBO> ll = new ArrayList<IHR1ExpenseReportItemBO>();
        for (HR1ExpenseReportItem r : owner.getExpenseReportItems()) {
            if (r.getIsDeleted()) {
                ll.add(r);
            }
        }
        return ll;
    }

    @Override
    public boolean canAddExpenseReportItem() {
        return owner.canChangeExpenseReport();
    }

    @Override
    public IHR1ExpenseReportItemBO doAddExpenseReportItem(errorInfo err) {
        HR1ExpenseReportItem dao = null;

        // factory() returns null on error, and err is checked again before the draft is used.
        if ((dao = factory(err)) != null) {
            if (!err.isAllOk()) {
                dao = null;
            } else {
                // The draft takes the owner day's date.
                dao.setDate(owner.getDate());

                // Appended to the owner's shared list, so it shows at once in
                // getExpenseReportItems().
                owner.getExpenseReportItems().add(dao);

                // Keep track of the last row nr used
                updateExpenseReportItemNr(dao);
            }
        }

        return dao;
    }       // end of doAddExpenseReportItem()

    @Override
    public boolean canDeleteExpenseReportItem(IHR1ExpenseReportItemBO bo) {
        // Allowed only while the day accepts expense changes and the item is not already flagged
        // deleted.
        return canAddExpenseReportItem() &&
                !bo.getExpenseReportItemUI().getIsDeleted();
    }

    @Override
    public boolean doDeleteExpenseReportItem(IHR1ExpenseReportItemBO bo, errorInfo err) {
        boolean ok = false;
        HR1ExpenseReportItem dao = (HR1ExpenseReportItem) bo;

        // Items not in this day's list are ignored and false is returned.
        if (owner.getExpenseReportItems().contains(dao)) {

            // Items never serialized are only removed from memory; serialized ones are deleted
            // locally when possible, otherwise marked for delete and replaced, and an unchecked
            // exception is thrown when neither is allowed.
            if (dao.isSerialized()) {
                if (dao.canLocalDelete()) {
                    dao.doDelete(err);
                } else if (dao.canDelete()) {
                    dao.setLocalStatusDelete();
                    dao.doReplace(err);
                } else {
                    IllegalConditionException.throwNew();                     // NO CHECKED THROWS...
                }
            }
            // The item leaves the list only when the storage step raised no error.
            if (err.isAllOk()) {
                owner.getExpenseReportItems().remove(dao);
                ok = true;
            }
        }

        return ok;
    }

    @Override
    public void doMoveItemTo(IHR1ExpenseReportItemBO bo, IHRDate targetDay, errorInfo err) {
        // Builds the target day's business object through the factory.
        IHR1DayBO newDay = HR1Factory.factoryFromDay(targetDay, err);

        // The target day must load without error and accept expense changes; otherwise a
        // validation error with tag 105 is added and nothing moves.
        if (newDay != null && err.isAllOk() && newDay.getExpenseReportItemMgr().canAddExpenseReportItem()) {
            HR1ExpenseReportItem bo2 = (HR1ExpenseReportItem) bo;
            bo2.getHR1ExpenseReportItemData();

            // remove old element
            bo.getOwner().getExpenseReportItemMgr().doDeleteExpenseReportItem(bo, err);
            // The item is first deleted through its current owner's manager; only when that
            // succeeds is a draft added to the target day.
            if (err.isAllOk()) {
                HR1ExpenseReportItem newItem = (HR1ExpenseReportItem) newDay.getExpenseReportItemMgr().doAddExpenseReportItem(err);
                if (err.isAllOk()) {
                    // give the moved item the key of the new element, as a new local draft
                    bo2.SetKeyFromProto(newItem.getIdent());
                    bo2.CreateLocalDraft(err);
                }
            }

        } else {
            errorItem err_item = new errorItem();
            err_item.setTag(105);
            err_item.setErrorType(IErrorItem.errorType.Validation);
            err_item.setNativeErrorMessageId((R.string.hr1_date_not_allowed_error));
            err.addError(err_item);
        }
    }       // end of doMoveItemTo()

    //********************************************************************************************
    //  Internals
    //********************************************************************************************

    protected void updateExpenseReportItemNr(HR1ExpenseReportItem dao) {
        // min keeps the number falling only; e.g. with the field at -2, a loaded row 5 leaves -2
        // and a row -4 sets -4.
        last_row_nr = Math.min(last_row_nr, dao.getRowNr());
    }

}
