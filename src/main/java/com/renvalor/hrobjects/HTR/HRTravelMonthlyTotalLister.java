/*
 * Gathers a user's expense totals for the calendar month containing a given date: daily
 * per-currency totals, monthly per-currency totals and per-expense-type totals.
 * initializeListerData runs the three draft-row aggregate queries in sequence, each only while the
 * shared errorInfo is still fine. It stores the results in a new holder that callers read through
 * the getters.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.app.AppConfiguration;

import java.util.ArrayList;
import java.util.List;

public class HRTravelMonthlyTotalLister {

    private List<HRExpensesTotalCurrency> totalDailyCurrenciesExpenses;
    private List<HRExpenseTypesTotal> expenseTypesTotals;
    private List<HRExpensesTotalCurrency> totalMonthlyCurrenciesExpenses;

    /**
     * On any query error, all three lists are replaced with empty lists rather than left partly
     * filled. If the EXPENSE module config is missing and info is fine, all three stay null.
     */
    public static HRTravelMonthlyTotalLister initializeListerData(int userId, IHRDate forDate, errorInfo info){
        HRTravelMonthlyTotalLister totalLister = new HRTravelMonthlyTotalLister();

        List<HRExpensesTotalCurrency> totalDailyCurrenciesExpenses = null;
        List<HRExpenseTypesTotal> expenseTypesTotals = null;
        List<HRExpensesTotalCurrency> totalMonthlyCurrenciesExpenses = null;

        // All three totals share this month range, derived from forDate.
        IHRDateRange dateRange = forDate.toMonthRange();

        HRModuleConfigHTR config = (HRModuleConfigHTR) AppConfiguration.getModel().getModule("EXPENSE")
                .getModuleConfig();

        if (config != null) {
            String companyId = config.getLoggedPersonInfo().getEmpInfo().getEmpIdent()
                    .getCompanyId();

            // Each aggregate runs only if the previous one succeeded. The company id is needed
            // only by the per-expense-type query.
            totalDailyCurrenciesExpenses = HRZTravelExpDraftRow.getTotalByDateAndCurrency(userId,
                    dateRange, info);

            if (info.isAllOk()) {
                totalMonthlyCurrenciesExpenses = HRZTravelExpDraftRow.getTotalsForCurrency(userId,
                        dateRange, info);

                if (info.isAllOk()) {
                    expenseTypesTotals = HRZTravelExpDraftRow.getTotalForExpenseType(userId,
                            companyId, dateRange, info);
                }
            }
        }

        // Replaces even lists that succeeded before the failure, so callers never see a mix of
        // real and missing totals.
        if (!info.isAllOk()) {
            totalDailyCurrenciesExpenses = new ArrayList<>();
            totalMonthlyCurrenciesExpenses = new ArrayList<>();
            expenseTypesTotals = new ArrayList<>();
        } 

        totalLister.setTotalDailyCurrenciesExpenses(totalDailyCurrenciesExpenses);
        totalLister.setTotalMonthlyCurrenciesExpenses(totalMonthlyCurrenciesExpenses);
        totalLister.setExpenseTypesTotals(expenseTypesTotals);

        return totalLister;
    }

    public List<HRExpensesTotalCurrency> getTotalDailyCurrenciesExpenses() {
        return totalDailyCurrenciesExpenses;
    }

    public void setTotalDailyCurrenciesExpenses(List<HRExpensesTotalCurrency> totalDailyCurrenciesExpenses) {
        this.totalDailyCurrenciesExpenses = totalDailyCurrenciesExpenses;
    }

    public List<HRExpenseTypesTotal> getExpenseTypesTotals() {
        return expenseTypesTotals;
    }

    public void setExpenseTypesTotals(List<HRExpenseTypesTotal> expenseTypesTotals) {
        this.expenseTypesTotals = expenseTypesTotals;
    }

    public List<HRExpensesTotalCurrency> getTotalMonthlyCurrenciesExpenses() {
        return totalMonthlyCurrenciesExpenses;
    }

    public void setTotalMonthlyCurrenciesExpenses(List<HRExpensesTotalCurrency> totalMonthlyCurrenciesExpenses) {
        this.totalMonthlyCurrenciesExpenses = totalMonthlyCurrenciesExpenses;
    }

}
