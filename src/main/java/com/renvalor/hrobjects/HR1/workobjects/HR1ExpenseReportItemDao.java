/*
 * Base record of one expense report item that also acts as its business object and UI; subclasses
 * supply the stored fields (ident, value, notes, expense id, deleted flag). The class ties the
 * item to its owning HR1DayBO, resolves the expense type from the module configuration by expense
 * id, validates user input and saves. HR1DayBO calls setOwner() and then doLoadData() on each
 * loaded item and keeps it only when doLoadData() returns true, so the owner must be set before
 * any type lookup.
 */
package com.renvalor.hrobjects.HR1.workobjects;

import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HR1.IHREmployeeExpenseTypeHR1;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1DayBO;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1ExpenseReportItemBO;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1ExpenseReportItemUI;
import com.renvalor.hrobjects.HR1.HRModuleConfigHR1;
import com.renvalor.hrobjects.HRBidirectionalQueuableDaoUID;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrprotobuf.hr1.HrHr1Data;

import java.util.List;

/**
 * Base DAO of an expense report item, also acting as its BO and UI.
 * The expense type is resolved by hand from the expense id in doLoadData().
 */
public abstract class HR1ExpenseReportItemDao extends    HRBidirectionalQueuableDaoUID
                                              implements IHR1ExpenseReportItemBO, IHR1ExpenseReportItemUI {
    /**
     * Resolved type cache, filled by doLoadData() or setExpenseType(); null when no type is set or
     * the id was not found.
     */
    protected IHREmployeeExpenseTypeHR1  expenseReportItemType;
    /**
     * Owning day; doLoadData() and getExpenseTypeList() read its ident, so it must be set first.
     */
    protected HR1DayBO                   owner;

    public void setOwner(HR1DayBO owner) {
        this.owner = owner;
    }

    @Override
    public IHR1DayBO getOwner() {
        return owner;
    }

    public abstract HrHr1Data.HR1DayItemIdent getIdent();

    @Override
    public abstract boolean getIsDeleted();

    @Override
    public IHREmployeeExpenseTypeHR1 getExpenseType() {
        return expenseReportItemType;
    }

    @Override
    public void setExpenseType(IHREmployeeExpenseTypeHR1 expenseReportItemType) {
        // The stored expense id follows the type: a null type stores an empty id, so type and id
        // stay in step.
        this.expenseReportItemType = expenseReportItemType;
        if (expenseReportItemType == null) {
            setExpenseId("");
        } else {
            setExpenseId(expenseReportItemType.getIdent().getExpenseId());
        }
    }

    @Override
    public abstract double getValue();

    @Override
    public abstract void setValue(double value);

    @Override
    public abstract String getNotes();

    @Override
    public abstract void setNotes(String notes);

    @Override
    public abstract String getExpenseId();

    @Override
    public abstract void setExpenseId(String expenseId);

    @Override
    public String getExpenseTypeNotes() {
        // Empty string rather than null when no type is set.
        return (expenseReportItemType != null ? expenseReportItemType.getNotes() : "");
    }

    @Override
    public boolean validate(errorInfo err) {
        // Checks run in order and stop at the first failure, adding a single validation error with
        // its tag (100, 101, 103, 104); true is returned only when every check passes. E.g. type
        // and date set with value 0 gives tag 103 and false.
        if (getExpenseType() == null) {
            errorItem err_item = new errorItem();
            err_item.setTag(100);
            err_item.setErrorType(IErrorItem.errorType.Validation);
            err_item.setNativeErrorMessageId((R.string.hr1_expense_type_is_mandatory_error));
            err.addError(err_item);

        } else if (getDate() == null) {
            errorItem err_item = new errorItem();
            err_item.setTag(101);
            err_item.setErrorType(IErrorItem.errorType.Validation);
            err_item.setNativeErrorMessageId((R.string.hr1_date_is_mandatory_error));
            err.addError(err_item);
        } else if (getValue() == 0) {
            errorItem err_item = new errorItem();
            err_item.setTag(103);
            err_item.setErrorType(IErrorItem.errorType.Validation);
            err_item.setNativeErrorMessageId((R.string.hr1_expense_value_is_mandatory_error));
            err.addError(err_item);
        } else if (
                (getExpenseType().getExpenseUnit() == IHREmployeeExpenseTypeHR1.HR1ExpenseUnitApp.HR1ExpenseUnitAmount && getValue() >= 1000*1000*1000) ||
                        (getExpenseType().getExpenseUnit() != IHREmployeeExpenseTypeHR1.HR1ExpenseUnitApp.HR1ExpenseUnitAmount && getValue() >= 10*1000*1000)) {
            errorItem err_item = new errorItem();
            err_item.setTag(104);
            err_item.setErrorType(IErrorItem.errorType.Validation);
            err_item.setNativeErrorMessageId((R.string.hr1_expense_value_not_allowed_error));
            err.addError(err_item);
        } else {
            return true;
        }
        return false;
    }       // end of validate()

    @Override
    public void doSave(errorInfo err) {
        // The local status is marked as update before the record is replaced.
        setLocalStatusUpdate();
        doReplace(err);
    }

    protected boolean doLoadData() {
        // Lookup is keyed by the owner's day ident plus the stored expense id.
        expenseReportItemType = ((HRModuleConfigHR1) AppConfiguration.getModel().getModule("PWAP1").getModuleConfig()).getEmployeeExpenseType(owner.getIdent(), getExpenseId());
        // True when no id is stored or the id resolves; false means the id names no type
        // configured for this day, and HR1DayBO then leaves the item out of its list.
        return (StringUtilities.isEmpty(getExpenseId()) || (expenseReportItemType != null));
    }

    @Override
    public List<IHREmployeeExpenseTypeHR1> getExpenseTypeList() {
        // Fetched from the configuration on every call, for the owner's day.
        return ((HRModuleConfigHR1) AppConfiguration.getModel().getModule("PWAP1").getModuleConfig()).listEmployeeExpenseTypes(owner.getIdent());
    }

    @Override
    public IHR1ExpenseReportItemUI getExpenseReportItemUI() {
        return this;
    }

}
