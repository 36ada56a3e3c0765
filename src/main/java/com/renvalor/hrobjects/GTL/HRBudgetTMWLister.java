/*
 * Loads the budget rows of one request and returns them together with the company's holidays.
 * getBudgetByRequestTuple builds a parameterized query for each window type through
 * getQueryString_Budget and binds its values through setQueryParameter_Budget. The two must walk
 * the ident map in the same way so that placeholders and values line up. Monthly rows are read
 * first, then weekly, then daily, with the later levels skipped when a tuple is given and an
 * earlier level found rows. Results and flags go into a BudgetInputDataHolder, and every step
 * reports failure through the shared errorInfo.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW_Budget;
import com.renvalor.hrinterfaces.IHREntityIdent;
import com.renvalor.hrinterfaces.enums.HREventWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HRBudgetTMWLister {

    /**
     * Builds the WHERE clause from the request source, the request number and the budget's own
     * entity column, which must either equal the value or be empty. It then adds one equality per
     * other ident in the tuple. Example: entity HR code 5 and tuple keys {5, 7} give "... and
     * (ent_5 = ? or ent_5='') and ent_7 = ?". A window type that matches no case leaves the select
     * part empty.
     */
    private static String getQueryString_Budget(HREventWindow inWindowType, HRRequestTMW_Budget inBudget, HREntitiesTupleTMW inTuple) {
        String basicSelectString = "";
        switch(inWindowType) {
            case Monthly:
                basicSelectString = HRBudgetTMW_Monthly.getSelectStringSTATIC();
                break;
            case Weekly:
                basicSelectString = HRBudgetTMW_Weekly.getSelectStringSTATIC();
                break;
            case Daily:
                basicSelectString = HRBudgetTMW_Daily.getSelectStringSTATIC();
                break;
        }

        StringBuilder qryBuild = new StringBuilder();
        qryBuild.append(basicSelectString);
        qryBuild.append(" where req_source = ?");
        qryBuild.append(" and req_number = ?");
        qryBuild.append(" and (ent_");
        qryBuild.append(inBudget.getEntityTypeId().getHRcode());
        qryBuild.append(" = ? or ent_");
        qryBuild.append(inBudget.getEntityTypeId().getHRcode());
        qryBuild.append("=''"); //if the entity value is empty - always a selection on ALL calendars

        qryBuild.append(")"); //close the or condition

        if (inTuple!=null) {
            for (Map.Entry<Integer, IHREntityIdent> entry : inTuple.getIdentsMap().entrySet()) {
                // The budget's own entity type is skipped because it is already bound inside the
                // OR condition. setQueryParameter_Budget skips the same key, so the positions of
                // the placeholders match.
                if (entry.getKey() != inBudget.getEntityTypeId().getHRcode()) {
                    qryBuild.append(" and ent_");
                    qryBuild.append(entry.getKey());
                    qryBuild.append(" = ?");
                }
            }
        }
        return qryBuild.toString();
    }

    /**
     * Binds source, number and entity value at zero-based positions 0 to 2. It then binds each
     * tuple ident other than the budget's entity type from position 3 upward, in the map's
     * iteration order. Example: tuple keys {5, 7} with entity code 5 bind only ident 7's code, at
     * position 3.
     */
    private static void setQueryParameter_Budget(DbQuery inQry, HRRequestTMW_Budget inBudget, HREntitiesTupleTMW inTuple) {
        inQry.setParameter(inBudget.getReqSource().getAppCode(),0);
        inQry.setParameter(inBudget.getReqNumber(),1);
        inQry.setParameter(inBudget.getEntityValue(),2);

        if (inTuple!=null) {
            int counter = 3;
            for (Map.Entry<Integer, IHREntityIdent> entry : inTuple.getIdentsMap().entrySet()) {
                if (entry.getKey()!=inBudget.getEntityTypeId().getHRcode()) {
                    inQry.setParameter(entry.getValue().getCode(), counter);
                    counter++;
                }
            }
        }
    }


    /**
     * Result of a budget load: the rows, the company holidays, the window type, and the Sunday and
     * postponed flags. The flags and type are set directly by getBudgetByRequestTuple and hold the
     * values of the last row read.
     */
    public static class BudgetInputDataHolder {
        List<HRBudgetTMW> data;
        List<HRHolidaysTMW> holidays;
        boolean isSundayAsHoliday;
        boolean isPostponed;

        HREventWindow type;

        public BudgetInputDataHolder() {
        }

        public List<HRBudgetTMW> getData() {
            return data;
        }

        public void setData(List<HRBudgetTMW> data) {
            this.data = data;
        }

        public List<HRHolidaysTMW> getHolidays() {
            return holidays;
        }

        public void setHolidays(List<HRHolidaysTMW> holidays) {
            this.holidays = holidays;
        }

        public HREventWindow getType() {
            return type;
        }

        public void setType(HREventWindow type) {
            this.type = type;
        }

        public boolean isSundayAsHoliday() {
            return isSundayAsHoliday;
        }

        public boolean isPostponed() {
            return isPostponed;
        }
    }

    /**
     * With a tuple, weekly rows are read only when no monthly rows were found, and daily rows only
     * when neither level found any. Without a tuple, all three levels are read and their rows
     * appended to one list, so type ends up as the last level that returned rows.
     */
    public static BudgetInputDataHolder getBudgetByRequestTuple(HRRequestTMW_Budget inBudget, HREntitiesTupleTMW inTuple, errorInfo outErr) {

        BudgetInputDataHolder budgetHolder = new BudgetInputDataHolder();

        List<HRBudgetTMW> allBudgets = new ArrayList<>();

        /*first try to load the budget Monthly*/
        DbIteratorContainer monthlyIterator = new DbIteratorContainer();
        /*set inWindowType to monthly, and supply the tuple to restrict the entries to its idents*/
        monthlyIterator.setQryString(getQueryString_Budget(HREventWindow.Monthly, inBudget, inTuple));
        DbQuery monthlyQry = monthlyIterator.getStmtIterate();
        setQueryParameter_Budget(monthlyQry, inBudget, inTuple);
        monthlyQry.open(outErr);

        if(outErr.isAllOk()) {
            HRBudgetTMW_Monthly monthly = new HRBudgetTMW_Monthly();
            // The loop ends when iterateOnNew returns null or outErr reports an error. Each
            // returned row is added to the list and overwrites the holder's flags.
            while((monthly = (HRBudgetTMW_Monthly)monthly.iterateOnNew(monthlyIterator, outErr)) != null && outErr.isAllOk()) {
                allBudgets.add(monthly);
                budgetHolder.isSundayAsHoliday = monthly.isSundayAsHoliday();
                budgetHolder.isPostponed = monthly.isPostponed();
                budgetHolder.type = HREventWindow.Monthly;
            }
        }

        // The same fallback test guards the daily level below. A null tuple forces every level to
        // run, whatever was found before.
        if(allBudgets.isEmpty() || inTuple == null) {
        /*second level of iteration with weekly*/
            DbIteratorContainer weeklyIterator = new DbIteratorContainer();
            /*set inWindowType to weekly, and supply the tuple to restrict the entries to its idents*/
            weeklyIterator.setQryString(getQueryString_Budget(HREventWindow.Weekly, inBudget, inTuple));
            DbQuery weeklyQry = weeklyIterator.getStmtIterate();
            /*please note that the parameters of the query are the same with the main query*/
            setQueryParameter_Budget(weeklyQry, inBudget, inTuple);
            weeklyQry.open(outErr);

            if (outErr.isAllOk()) {
                HRBudgetTMW_Weekly weekly = new HRBudgetTMW_Weekly();
                while ((weekly = (HRBudgetTMW_Weekly) weekly.iterateOnNew(weeklyIterator, outErr)) != null && outErr.isAllOk()) {
                    // Weekly rows take the company id from the request before being stored.
                    weekly.setCompanyId(inBudget.getCompanyId());
                    allBudgets.add(weekly);
                    budgetHolder.type = HREventWindow.Weekly;
                    budgetHolder.isSundayAsHoliday = weekly.isSundayAsHoliday();
                    budgetHolder.isPostponed = weekly.isPostponed();
                }
            }
        }

        if(allBudgets.isEmpty() || inTuple == null) {
        /*third level of iteration with daily*/
            DbIteratorContainer dailyIterator = new DbIteratorContainer();
            /*set inWindowType to daily, and supply the tuple to restrict the entries to its idents*/
            dailyIterator.setQryString(getQueryString_Budget(HREventWindow.Daily, inBudget, inTuple));
            DbQuery dailyQry = dailyIterator.getStmtIterate();
            /*please note that the parameters of the query are the same with the main query*/
            setQueryParameter_Budget(dailyQry, inBudget, inTuple);
            dailyQry.open(outErr);

            if (outErr.isAllOk()) {
                HRBudgetTMW_Daily daily = new HRBudgetTMW_Daily();
                while ((daily = (HRBudgetTMW_Daily) daily.iterateOnNew(dailyIterator, outErr)) != null && outErr.isAllOk()) {
                    // Daily rows take their year from the request's start date.
                    daily.setYear(inBudget.getStartDate().getYear());
                    allBudgets.add(daily);
                    budgetHolder.type = HREventWindow.Daily;
                    budgetHolder.isSundayAsHoliday = daily.isSundayAsHoliday();
                    budgetHolder.isPostponed = daily.isPostponed();
                }
            }
        }

        /*get the holidays */
        HRHolidaysTMW holidaysTMW = new HRHolidaysTMW();
        holidaysTMW.setCompanyId(inBudget.getCompanyId());
        // Holidays are loaded after the budget queries whatever those returned, and they write
        // into the same outErr.
        budgetHolder.holidays = holidaysTMW.getHolidaysByCompany(outErr);

        budgetHolder.data = allBudgets;
        return budgetHolder;
    }

    /**
     * Passes a null tuple, so only the request's own entity filter applies and all three window
     * levels are queried.
     */
    public static BudgetInputDataHolder getBudgetByRequest(HRRequestTMW_Budget inBudget, errorInfo outErr) {
        return HRBudgetTMWLister.getBudgetByRequestTuple(inBudget, null, outErr);
    }

    /**
     * Returns true if any of the three budget kinds reports dirty rows for the request number.
     * Because of the short-circuit OR, the weekly and daily checks run only while the earlier
     * checks return false.
     */
    public static boolean needToRefillBudgetByRequest(IHRRequestTMW_Budget inBudget, errorInfo outErr) {
        HRBudgetTMW_Monthly checkMonthly = new HRBudgetTMW_Monthly();
        checkMonthly.setReqNumber(inBudget.getReqNumber());

        HRBudgetTMW_Weekly checkWeekly = new HRBudgetTMW_Weekly();
        checkWeekly.setReqNumber(inBudget.getReqNumber());

        HRBudgetTMW_Daily checkDaily = new HRBudgetTMW_Daily();
        checkDaily.setReqNumber(inBudget.getReqNumber());

        return checkMonthly.isDirtyByRequest(outErr)
                || checkWeekly.isDirtyByRequest(outErr)
                || checkDaily.isDirtyByRequest(outErr);
    }
}
