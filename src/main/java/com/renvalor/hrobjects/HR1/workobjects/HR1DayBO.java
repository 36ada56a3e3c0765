package com.renvalor.hrobjects.HR1.workobjects;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1DayBO;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1DaySummary;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1UserDayItemBO;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1UserDayItemMgr;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.HR1.HR1DayHead;
import com.renvalor.hrobjects.HR1.HR1ExpenseReportItem;
import com.renvalor.hrobjects.HR1.HR1PayrollDayItem;
import com.renvalor.hrobjects.HR1.HR1PayrollDayNote;
import com.renvalor.hrobjects.HR1.HR1UserDayItem;
import com.renvalor.hrobjects.HR1.HREmployeeConfigHR1;
import com.renvalor.hrobjects.HR1.HRModuleConfigHR1;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrprotobuf.hr1.HrHr1Data;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Business object of an HR1 day
 */
public class HR1DayBO implements IHR1DayBO {
    /**
     * Identifies the day; every DAO key is derived from it through SetKeyForParent, so it must be
     * set before any load.
     */
    private HR1DayHead                  head;
    /**
     * Null when module "PWAP1" has no configuration for this employee; every isXxxEnabled() check
     * then answers false.
     */
    private HREmployeeConfigHR1         employee;
    private List<HR1UserDayItem>        userDayItems;
    private List<HR1PayrollDayItem>     payrollDayItems;
    private HR1UserDayItemMgr           hr1UserDayItemMgr;
    private List<HR1ExpenseReportItem>  expenseReportItems;
    private HR1ExpenseReportItemMgr     hr1ExpenseReportItemMgr;
    private String                      payrollDayNotes;
    /**
     * Cached; any change to the item lists must call invalidateSummary() or getSummary() keeps
     * returning stale totals.
     */
    private IHR1DaySummary              summary;                // Created lazily by getSummary()

    //****************************************************************************************************
    //  Creation and Initialization
    //****************************************************************************************************

    public HR1DayBO(HR1DayHead h) {
        head           = h;
        // Cast assumes module "PWAP1" carries an HRModuleConfigHR1; any other config type fails
        // here with ClassCastException.
        employee       = ((HRModuleConfigHR1) AppConfiguration.getModel().getModule("PWAP1").getModuleConfig()).getEmployee(h.getHREmpIdent());
        userDayItems   = new ArrayList<HR1UserDayItem>();
        payrollDayItems = new ArrayList<HR1PayrollDayItem>();
        hr1UserDayItemMgr             = new HR1UserDayItemMgr(this);
        expenseReportItems            = new ArrayList<HR1ExpenseReportItem>();
        hr1ExpenseReportItemMgr        = new HR1ExpenseReportItemMgr(this);
        payrollDayNotes               = "";

        summary     = null;
    }

    //****************************************************************************************************
    //  Load data from DB
    //****************************************************************************************************

    /**
     * Load managed objects from DB (directly or indirectly)
     * @param err   error info
     */
    void doLoadDataFromDB(errorInfo err) {
        // Reads go into fresh lists first, so an error midway leaves the current lists of this BO
        // untouched.
        ArrayList<HR1UserDayItem>           new_user_day_items     = new ArrayList<HR1UserDayItem>();
        ArrayList<HR1PayrollDayItem>        new_payroll_day_items  = new ArrayList<>();
        ArrayList<HR1ExpenseReportItem>     new_expense_report_items = new ArrayList<HR1ExpenseReportItem>();
        HR1PayrollDayNote                   new_payroll_day_note;


        if (isTimeCardEnabled()) {
            HR1UserDayItem key = new HR1UserDayItem();
            key.emptyValues();
            key.SetKeyForParent(head);
            // The loop also stops as soon as err reports a failure, so the partial list is dropped
            // by the return below.
            for (HR1UserDayItem read = (HR1UserDayItem) key.iterateOnNew(err);
                 read != null && err.isAllOk();
                 read = (HR1UserDayItem) read.iterateOnNew(err)) {
                if (!read.isDeleted()) {
                    new_user_day_items.add(read);
                }
            }
            if (!err.isAllOk()) {
                return;                             // NO CHECKED THROWS...
            }
        }

        if (!err.isAllOk()) {
            return;                                 // NO CHECKED THROWS...
        }

        // Payroll items are read only when the payroll modified the timecard; otherwise the
        // summary works from the user items.
        if (isTimecardPayrollModified()) {
            HR1PayrollDayItem key = new HR1PayrollDayItem();
            key.emptyValues();
            key.SetKeyForParent(head);
            for (HR1PayrollDayItem read = (HR1PayrollDayItem) key.iterateOnNew(err);
                read != null && err.isAllOk();
                read = (HR1PayrollDayItem) read.iterateOnNew(err)) {
                // Unlike user and expense items, payroll items are kept even when marked deleted.
                new_payroll_day_items.add(read);
            }
            if (!err.isAllOk()) {
                return;                             // NO CHECKED THROWS...
            }
        }

        if (!err.isAllOk()) {
            return;                             // NO CHECKED THROWS...
        }

        new_payroll_day_note = new HR1PayrollDayNote();
        new_payroll_day_note.emptyValues();
        new_payroll_day_note.SetKeyForParent(head);
        // A missing note is not an error: null here makes doLoadDataFromDAOs fall back to an empty
        // string.
        if (!new_payroll_day_note.getByPrimaryKey(err)) {
            new_payroll_day_note = null;
        }
        if (!err.isAllOk()) {
            return;                             // NO CHECKED THROWS...
        }

        if (isExpenseReportEnabled()) {
            HR1ExpenseReportItem key = new HR1ExpenseReportItem();
            key.emptyValues();
            key.SetKeyForParent(head);
            for (HR1ExpenseReportItem read = (HR1ExpenseReportItem) key.iterateOnNew(err);
                 read != null && err.isAllOk();
                 read = (HR1ExpenseReportItem) read.iterateOnNew(err)) {
                if (!read.isDeleted()) {
                    new_expense_report_items.add(read);
                }
            }
        }
        if (!err.isAllOk()) {
            return;                             // NO CHECKED THROWS...
        }

        //  ** I've read all the objects contained in this BO

        doLoadDataFromDAOs(new_user_day_items, new_payroll_day_items, new_payroll_day_note, new_expense_report_items, err);
    }

    /**
     * Loads managed objects from pre-loaded DAOs.
     * This methods does not read anything from DB but only retrieve data from pre-loaded DAOs.
     * @param newUserDayItems        List of HR1UserDayItem managed and pre-loaded by the Factory
     * @param newPayrollDayItems     List of HR1PayrollDayItem pre-loaded
     * @param newDayNotes            payroll day note, or null if missing
     * @param newExpenseReportItems List of HR1ExpenseReportItem managed and pre-loaded by the Factory
     * @param err                    error info
     */
    void doLoadDataFromDAOs(ArrayList<HR1UserDayItem> newUserDayItems, ArrayList<HR1PayrollDayItem> newPayrollDayItems, HR1PayrollDayNote newDayNotes,
                            ArrayList<HR1ExpenseReportItem> newExpenseReportItems, errorInfo err) {

        // Invalidate summary (it will be recalculated later on when needed)
        invalidateSummary();

        if (isTimeCardEnabled()) {
            userDayItems.clear();
            if (newUserDayItems != null) {

                // Sort DAOs on rownr!
                // If rownr * x >= 0, the two rownr are on the same side (neg or pos, or one of them is 0), and they are
                //            ordered by absolute value.
                // If rownr * x < 0 the two rownr are on different sides, and in this case
                //            the positive is always "before" the negative (thus the one with positive rownr must be considered lower!)
                Collections.sort(newUserDayItems, new Comparator<HR1UserDayItem>() {
                    @Override
                    public int compare(HR1UserDayItem r1, HR1UserDayItem r2) {
                        // Positive row nrs (stored rows) sort first by value; non-positive ones
                        // (local drafts, numbered downward from 0) follow by absolute value.
                        // Example: 2, -1, 1, -3 sort as 1, 2, -1, -3. Products of very large row
                        // nrs can overflow int and flip the sign test.
                        return (r1.getRowNr() * r2.getRowNr() >= 0) ? (Math.abs(r1.getRowNr()) - Math.abs(r2.getRowNr())) : (r1.getRowNr() > 0 ? -1 : 1);
                    }
                });

                // Deleted items are skipped from the list but still passed to updateUserDayItemNr
                // below, so new drafts never reuse their row nr.
                for (HR1UserDayItem read : newUserDayItems) {
                    if (!read.isDeleted()) {
                        read.setOwner(this);
                        // Items whose doLoadData() fails (e.g. unresolvable references) are
                        // dropped silently, without touching err.
                        if (read.doLoadData()) {
                            userDayItems.add(read);
                        }
                    }
                    // Items marked for delete also update the reference row nr
                    // (such that next added object do not conflict with this, possibly not yet deleted on db, object)
                    hr1UserDayItemMgr.updateUserDayItemNr(read);
                }
            }
            if (!err.isAllOk()) {
                return;                                 // NO CHECKED THROWS...
            }
        }
        if (!err.isAllOk()) {
            return;                                 // NO CHECKED THROWS...
        }

        // Cleared even when payroll is not modified, so a stale payroll list never survives a
        // reload.
        payrollDayItems.clear();
        if (isTimecardPayrollModified()) {
            if (newPayrollDayItems != null) {
                for (HR1PayrollDayItem read : newPayrollDayItems) {
                    read.setOwner(this);
                    if (read.doLoadData()) {
                        payrollDayItems.add(read);
                    }
                }
            }

            // Invalidate summary (it will be recalculated later on when needed)
            invalidateSummary();
        }
        // Null note becomes "", so getPayrollDayNotes() never returns null.
        payrollDayNotes = (newDayNotes != null ? newDayNotes.getEmployeeNotes() : "");

        // Cleared before the enabled check: with expense reports disabled the list always ends up
        // empty.
        expenseReportItems.clear();
        if (isExpenseReportEnabled() && newExpenseReportItems != null) {

            // Sort DAOs on rownr! (see above)
            Collections.sort(newExpenseReportItems, new Comparator<HR1ExpenseReportItem>() {
                @Override
                public int compare(HR1ExpenseReportItem r1, HR1ExpenseReportItem r2) {
                    // Same ordering as the user day items above; keep the two comparators
                    // consistent.
                    return (r1.getRowNr() * r2.getRowNr() >= 0) ? (Math.abs(r1.getRowNr()) - Math.abs(r2.getRowNr())) : (r1.getRowNr() > 0 ? -1 : 1);
                }
            });

            // Ownership must be set before doLoadData(), which reads owner.getIdent() to resolve
            // the expense type.
            for (HR1ExpenseReportItem read : newExpenseReportItems) {
                if (!read.isDeleted()) {
                    read.setOwner(this);
                    if (read.doLoadData()) {
                        expenseReportItems.add(read);
                    }
                }
                // Items marked for delete also update the reference row nr
                // (such that next added object do not conflict with this, possibly not yet deleted on db, object)
                hr1ExpenseReportItemMgr.updateExpenseReportItemNr(read);
            }
        }
    }       // end of doLoadDataFromDAOs()

    //****************************************************************************************************
    //  IHR1DayBO -- Abstract interface to be implemented for specializations
    //****************************************************************************************************

    // Keys

    @Override
    public HrHr1Data.HR1DayIdent getIdent() {
        return head.getIdent();
    }

    @Override
    public IHRDate getDate() {
        return ProtobufConverters.parse(head.getIdent().getDate());
    }

    @Override
    public IHREmpIdent getEmployeeIdent() {
        return new HREmpIdent(head.getCompanyId(), head.getEmployeeId());
    }

    @Override
    public boolean isTimeCardEnabled() {
        // False when the employee has no HR1 configuration.
        return (employee != null && employee.getEnableTimecard());
    }

    @Override
    public boolean canChangeTimeCard() {
        // A day whose timecard was modified by payroll can no longer be changed, even if editing
        // is otherwise allowed.
        return isTimeCardEnabled() && head.getCanChangeTimecard() && !head.getIsTimecardPayrollModified();
    }

    @Override
    public boolean isExpenseReportEnabled() {
        return (employee != null && employee.getEnableExpenseReport());
    }

    @Override
    public boolean canChangeExpenseReport() {
        return isExpenseReportEnabled() && head.getCanChangeExpenses();
    }

    @Override
    public IHR1UserDayItemMgr getUserDayItemMgr() {
        return hr1UserDayItemMgr;
    }

    @Override
    public HR1ExpenseReportItemMgr getExpenseReportItemMgr() {
        return hr1ExpenseReportItemMgr;
    }

    // Configuration data

    protected HR1DayHead getHead() {
        return head;
    }

    @Override
    public boolean isTimecardPayrollModified() {
        return head.getIsTimecardPayrollModified();
    }

    @Override
    public boolean isRest() {
        return head.getIsRest();
    }

    @Override
    public boolean isHoliday() {
        return head.getIsHoliday();
    }

    @Override
    public boolean isUndefinedShift() { return head.getIsUndefinedShift(); }

    // Data objects

    List<HR1UserDayItem> getUserDayItems() {
        return userDayItems;
    }

    /**
     * @return List<IHR1UserDayItemBO>
     */
    @Override
    public List<? extends IHR1UserDayItemBO> getPayrollDayItems() {
        // Returns the live list, not a copy; callers that change it must invalidate the summary.
        return payrollDayItems;
    }

    List<HR1ExpenseReportItem> getExpenseReportItems() {
        return expenseReportItems;
    }

    @Override
    public IHRInterval getPlannedDuration() {
        return head.getPlannedDuration();
    }

    @Override
    public IHR1DaySummary getSummary() {
        // Built on first request and reused until invalidateSummary() resets it.
        if (summary == null) {
            summary = new HR1DaySummary(this);
        }
        return summary;
    }

    @Override
    public String getItemIdentity() {
        return getIdent().toString();
    }

    @Override
    public String getPayrollDayNotes() {
        return payrollDayNotes;
    }

    //****************************************************************************************************
    //  Internal implementation details
    //****************************************************************************************************

    void invalidateSummary() {
        // Invalidate summary (it will be recalculated later on when needed)
        summary = null;
    }
}
