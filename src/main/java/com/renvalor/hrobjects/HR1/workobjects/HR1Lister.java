/*
 * Reads stored work days for a user over a date range and builds day objects from them, then
 * derives sorted totals from those days. Each entity table is read by a separate query built by
 * getQuery, which filters rows by the user's employees and the date range. Four helper queries
 * group timecard items, payroll items, expense items and day notes by day identifier. The main
 * loop then joins them onto each day head in memory instead of querying once per day. Errors pass
 * through a shared errorInfo. Once it is set, the loops stop and partial results are returned.
 */
package com.renvalor.hrobjects.HR1.workobjects;

import android.util.Log;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.hrinterfaces.HR1.IHREmployeeCommonReasonHR1;
import com.renvalor.hrinterfaces.HR1.IHREmployeeExpenseTypeHR1;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1DayBO;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1ExpenseReportItemBO;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1UserDayItemBO;
import com.renvalor.hrobjects.HR1.HR1DayHead;
import com.renvalor.hrobjects.HR1.HR1ExpenseReportItem;
import com.renvalor.hrobjects.HR1.HR1PayrollDayItem;
import com.renvalor.hrobjects.HR1.HR1PayrollDayNote;
import com.renvalor.hrobjects.HR1.HR1UserDayItem;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.HRSubject;
import com.renvalor.hrprotobuf.hr1.HrHr1Data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

public class HR1Lister {
    /**
     * Builds one day object per stored day head in range; with missingOnly set, it keeps only days
     * whose summary reports the day as missing. The returned list is never null but may be partial
     * or empty if an error occurs.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<IHR1DayBO> doListHR1DayBO(int userId, IHRDateRange range, boolean missingOnly, errorInfo error) {
        long start = System.currentTimeMillis();

        List<IHR1DayBO> dayBOs = new ArrayList();

        DbIteratorContainer dbContainer = new DbIteratorContainer();
        // The day-head query is opened first and stays open while the four detail tables below are
        // read through their own containers.
        DbQuery query = getQuery(dbContainer, userId, HR1DayHead.getTableNameSTATIC(), range);
        query.open(error);
        if (error.isAllOk()) {



            // All detail rows in range are loaded up front into lookup tables keyed by day
            // identifier. If any of these reads sets the error, the while loop below does not run.
            Hashtable<HrHr1Data.HR1DayIdent, ArrayList<HR1UserDayItem>> userDayItemsTable = getUserDayItems(userId, range, error);
            Hashtable<HrHr1Data.HR1DayIdent, ArrayList<HR1PayrollDayItem>>     payrollDayItemsTable = getPayrollDayItems(userId, range, error);
            Hashtable<HrHr1Data.HR1DayIdent, ArrayList<HR1ExpenseReportItem>>  expenseReportItemsTable = getExpenseReportItems(userId, range, error);
            Hashtable<HrHr1Data.HR1DayIdent, HR1PayrollDayNote>                 payrollDayNotesTable = getPayrollDayNotes(userId, range, error);

            HR1DayHead dayHead = new HR1DayHead();
            while (error.isAllOk()) {
                // Each call yields the next head row, or null when the rows are exhausted, which
                // ends the loop.
                dayHead = (HR1DayHead) dayHead.iterateOnNew(dbContainer, error);
                if (dayHead == null)
                    break;

                HR1DayBO hr1DayBO = new HR1DayBO(dayHead);
                if (error.isAllOk()) {
                    // Hashtable.get returns null for a day with no rows of a kind, so
                    // doLoadDataFromDAOs receives null for that kind rather than an empty list.
                    hr1DayBO.doLoadDataFromDAOs(
                            userDayItemsTable.get(hr1DayBO.getIdent()),
                            payrollDayItemsTable.get(hr1DayBO.getIdent()),
                            payrollDayNotesTable.get(hr1DayBO.getIdent()),
                            expenseReportItemsTable.get(hr1DayBO.getIdent()),
                            error);
                } else {
                    break;
                }
                // The day summary is only read after the details are loaded, since the missing-day
                // check depends on them.
                if (!missingOnly || hr1DayBO.getSummary().isDayMissing())
                    dayBOs.add(hr1DayBO);
            }
        }
        // Close runs even when open failed, so it is called on every path through the method.
        query.close(error);
        // Logs the range and the elapsed milliseconds for the whole load, including the detail
        // queries.
        Log.i("HR1Lister",range  +" Duration: " +(System.currentTimeMillis() - start));
        return dayBOs;
    }

    public static List<IHR1DayBO> doListHR1DayBO(int userId, IHRDateRange range, errorInfo error) {
        return doListHR1DayBO(userId, range, false, error);
    }

    /**
     * Lists only missing days from the first day of the previous month through today; on the 15th
     * of a month, for example, the range starts on the 1st of the month before.
     */
    public static List<IHR1DayBO> doListMissingDays(int userId, errorInfo error) {
        HRDateRange range =
                new HRDateRange(HRDate.today().getFirstDayOfMonth().addMonths(-1),
                                HRDate.today());
        return doListHR1DayBO(userId, range, true, error);
    }

    /**
     * Groups the user's timecard item rows by the day key taken from each row's ident, so several
     * items of one day share one list.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Hashtable<HrHr1Data.HR1DayIdent,ArrayList<HR1UserDayItem>>
    getUserDayItems(int userId, IHRDateRange range, errorInfo error) {
        Hashtable<HrHr1Data.HR1DayIdent,ArrayList<HR1UserDayItem>> payrollDayItemsTable = new Hashtable();

        DbIteratorContainer dbContainer = new DbIteratorContainer();
        DbQuery query = getQuery(dbContainer, userId, HR1UserDayItem.getTableNameSTATIC(), range);
        query.open(error);
        if (error.isAllOk()) {
            HR1UserDayItem userDayItem = new HR1UserDayItem();
            while (error.isAllOk()) {
                // The loop also stops when the iteration sets an error, leaving the table with the
                // rows read so far.
                userDayItem = (HR1UserDayItem) userDayItem.iterateOnNew(dbContainer,error);
                if (userDayItem == null || !error.isAllOk())
                    break;
                HrHr1Data.HR1DayIdent dayIdent = userDayItem.getIdent().getKey();
                 ArrayList<HR1UserDayItem> dayUserDayItems = payrollDayItemsTable.get(dayIdent);
                // The first row seen for a day creates its list; later rows of the same day append
                // to it in query order.
                if (dayUserDayItems == null) {
                    dayUserDayItems = new ArrayList<>();
                    payrollDayItemsTable.put(dayIdent,dayUserDayItems);
                }

                dayUserDayItems.add(userDayItem);
            }
        }
        query.close(error);
        return payrollDayItemsTable;
    }

    /**
     * Same grouping as for timecard items, applied to expense report rows.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Hashtable<HrHr1Data.HR1DayIdent, ArrayList<HR1ExpenseReportItem>>
    getExpenseReportItems(int userId, IHRDateRange range, errorInfo error) {
        Hashtable<HrHr1Data.HR1DayIdent, ArrayList<HR1ExpenseReportItem>> payrollDayItemsTable = new Hashtable();

        DbIteratorContainer dbContainer = new DbIteratorContainer();
        DbQuery query = getQuery(dbContainer, userId, HR1ExpenseReportItem.getTableNameSTATIC(), range);
        query.open(error);
        if (error.isAllOk()) {
            HR1ExpenseReportItem expenseReportItem = new HR1ExpenseReportItem();
            while (error.isAllOk()) {
                expenseReportItem = (HR1ExpenseReportItem) expenseReportItem.iterateOnNew(dbContainer,error);
                if (expenseReportItem == null || !error.isAllOk())
                    break;
                HrHr1Data.HR1DayIdent dayIdent = expenseReportItem.getIdent().getKey();
                ArrayList<HR1ExpenseReportItem> dayItems = payrollDayItemsTable.get(dayIdent);
                if (dayItems == null) {
                    dayItems = new ArrayList<>();
                    payrollDayItemsTable.put(dayIdent,dayItems);
                }

                dayItems.add(expenseReportItem);
            }
        }
        query.close(error);
        return payrollDayItemsTable;
    }


    /**
     * Same grouping again for payroll day item rows. Unlike the other helpers, this one is
     * package-visible rather than private.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Hashtable<HrHr1Data.HR1DayIdent, ArrayList<HR1PayrollDayItem>>
    getPayrollDayItems(int userId, IHRDateRange range, errorInfo error) {
        Hashtable<HrHr1Data.HR1DayIdent, ArrayList<HR1PayrollDayItem>> payrollDayItemsTable = new Hashtable();

        DbIteratorContainer dbContainer = new DbIteratorContainer();
        DbQuery query = getQuery(dbContainer, userId, HR1PayrollDayItem.getTableNameSTATIC(), range);
        query.open(error);
        if (error.isAllOk()) {
            HR1PayrollDayItem payrollDayItem = new HR1PayrollDayItem();
            while (error.isAllOk()) {
                payrollDayItem = (HR1PayrollDayItem) payrollDayItem.iterateOnNew(dbContainer,error);
                if (payrollDayItem == null || !error.isAllOk())
                    break;
                HrHr1Data.HR1DayIdent dayIdent = payrollDayItem.getIdent().getKey();
                ArrayList<HR1PayrollDayItem> dayItems = payrollDayItemsTable.get(dayIdent);
                if (dayItems == null) {
                    dayItems = new ArrayList<>();
                    payrollDayItemsTable.put(dayIdent,dayItems);
                }

                dayItems.add(payrollDayItem);
            }
        }
        query.close(error);
        return payrollDayItemsTable;
    }

    /**
     * Maps each day to a single note. The row's ident is used directly as the key, and when two
     * rows share a day the later row replaces the earlier one.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Hashtable<HrHr1Data.HR1DayIdent, HR1PayrollDayNote>
    getPayrollDayNotes(int userId, IHRDateRange range, errorInfo error) {
        Hashtable<HrHr1Data.HR1DayIdent, HR1PayrollDayNote> payrollDayNotesTable = new Hashtable();

        DbIteratorContainer dbContainer = new DbIteratorContainer();
        DbQuery query = getQuery(dbContainer, userId, HR1PayrollDayNote.getTableNameSTATIC(), range);
        query.open(error);
        if (error.isAllOk()) {
            HR1PayrollDayNote payrollDayNote = new HR1PayrollDayNote();
            while (error.isAllOk()) {
                payrollDayNote = (HR1PayrollDayNote) payrollDayNote.iterateOnNew(dbContainer,error);
                if (payrollDayNote == null || !error.isAllOk())
                    break;

                payrollDayNotesTable.put(payrollDayNote.getIdent(), payrollDayNote);
            }
        }
        query.close(error);
        return payrollDayNotesTable;
    }



    /**
     * Selects all columns of the given table for rows whose company and employee ids match an
     * employee linked through its subject to the given user id, and whose date lies in the range.
     * The table names are concatenated into the SQL, while the user id and dates are bound as
     * parameters 0, 1 and 2.
     */
    private static DbQuery getQuery(DbIteratorContainer dbContainer, int userId, String entityName, IHRDateRange range) {
        String hremployeeName = HREmployee.getTableNameSTATIC();
        String hrsubjectName = HRSubject.getTableNameSTATIC();

        DbQuery query = dbContainer.getStmtIterate();
        query.setSqlString(
                "select a.* from "+entityName+ " a " +
                        "where exists ( " +
                        "select 1 from "+hremployeeName+" b " +
                                        "join "+hrsubjectName+" c " +
                                          "on c.company_id = b.company_sbj_id " +
                                          "and c.subject_id = b.subject_id " +
                        "where b.company_id = a.company_id " +
                          "and b.emp_id = a.employee_id " +
                          "and c.user_id = ? " +
                        ") " +
                        "and a.date between ? and ?");
        // Parameters are bound only when a range is given.
        if (range != null)
            query.setParameter(userId,0).setParameter(range.getStartDate(),1).setParameter(range.getEndDate(),2);
        return query;
    }

    /**
     * Convenience overload that passes a null totalizer type, so both timecard and expense totals
     * are computed.
     */
    public static List<HR1Total> doListTotalizers(int userId, IHRDateRange range, boolean warnings, errorInfo errorInfo) {
        return doListTotalizers(userId, range, null, warnings, errorInfo);
    }

    /**
     * Sums the durations of timecard items and the values of expense items across all days in
     * range into one HR1Total per key. A totalizerType of "timecardType" or "expensesReportType"
     * limits the output to that kind. Results come back sorted by HR1Total.compareTo.
     */
    public static List<HR1Total> doListTotalizers(int userId, IHRDateRange range, String totalizerType, boolean warnings, errorInfo error) {
        Hashtable<String, HR1Total> totals = new Hashtable<>();
        for (IHR1DayBO hr1DayBO : HR1Lister.doListHR1DayBO(userId, range, error)) {
            // timecard items
            if (totalizerType == null || totalizerType.equals("timecardType")) {
                // When the day's timecard was modified by payroll, the payroll items are totalled
                // instead of the user's own entries, so each day counts only one of the two
                // sources.
                for (IHR1UserDayItemBO itUserDayItem : (
                        hr1DayBO.isTimecardPayrollModified() ?
                                (List<IHR1UserDayItemBO>) hr1DayBO.getPayrollDayItems() :
                                (List<IHR1UserDayItemBO>) hr1DayBO.getUserDayItemMgr().getUserDayItems())) {
                    IHREmployeeCommonReasonHR1 reason = itUserDayItem.getUserDayItemUI().getReason();
                    // Items without a reason are left out of every total.
                    if (reason != null) {
                        String reasonTotalKey = "";
                        String reasonTotalDescription = "";
                        // In warnings mode reasons are grouped into three buckets. Id "#0" or
                        // smartworking goes to "#0", a reason that is not a planned contribution
                        // goes to "#2", and all others go to "#1". The description stays empty so
                        // HR1Total supplies a default label.
                        if (warnings) {
                            if (reason.getIdent().getReasonId().equals("#0") ||
                                    reason.getIsSmartworking())
                                reasonTotalKey = HR1Total.getTimecardKey("#0");
                            else if (!reason.getIsPlannedContrib())
                                reasonTotalKey = HR1Total.getTimecardKey("#2");
                            else
                                reasonTotalKey = HR1Total.getTimecardKey("#1");
                        } else {
                            // Otherwise each reason id gets its own total, labelled with the
                            // reason's description.
                            reasonTotalKey = HR1Total.getTimecardKey(reason.getIdent().getReasonId());
                            reasonTotalDescription = reason.getDescription();
                        }
                        // The first item for a key creates its total with the hours unit; later
                        // items add to it.
                        HR1Total total = totals.get(reasonTotalKey);
                        if (total == null) {
                            total = new HR1Total("timecardType",
                                    reasonTotalKey,
                                    reasonTotalDescription,
                                    IHREmployeeExpenseTypeHR1.HR1ExpenseUnitApp.HR1ExpenseUnitHours);
                            totals.put(total.getKey(), total);
                        }
                        total.sumValue(itUserDayItem.getUserDayItemUI().getDuration());
                    }
                }
            }
            // expenses
            if (totalizerType == null || totalizerType.equals("expensesReportType")) {
                // Expense totals are keyed per expense type id and take their unit from the type,
                // so values of different units are never mixed in one total.
                for (IHR1ExpenseReportItemBO itExpenseReportItem : hr1DayBO.getExpenseReportItemMgr().getExpenseReportItems()) {
                    IHREmployeeExpenseTypeHR1 expenseType = itExpenseReportItem.getExpenseReportItemUI().getExpenseType();
                    if (expenseType != null) {
                        String expenseTypeKey = HR1Total.getExpenseReportKey(expenseType.getIdent().getExpenseId());
                        HR1Total total = totals.get(expenseTypeKey);
                        if (total == null) {
                            total = new HR1Total("expensesReportType",
                                    expenseTypeKey,
                                    expenseType.getDescription(),
                                    expenseType.getExpenseUnit());
                            totals.put(total.getKey(), total);
                        }
                        total.sumValue(itExpenseReportItem.getExpenseReportItemUI().getValue());
                    }
                }
            }
        }

        // The totals come from a Hashtable and have no order of their own, so sorting is what
        // gives the list a stable order.
        List<HR1Total> retData = new ArrayList<>(totals.values());
        Collections.sort(retData);
        return retData;
    }
}
