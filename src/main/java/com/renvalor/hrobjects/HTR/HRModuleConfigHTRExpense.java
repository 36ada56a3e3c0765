/*
 * Configures the expense-report module: approver status needs both the user's expense-approver
 * flag and the htrApproverExpense feature, and the workflow, section and selection-tag hooks
 * return expense values. The private month lister does the main work. It checks the employee's
 * expense permission and departure-location setup, then intersects the company's new-report window
 * with the employee's valid range. In free-months mode it also removes months that already hold a
 * report. canCreateNewReports, the public lister, getDownloadRange and the dashboard check all go
 * through it, so they share its rules.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRYearMonth;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.IHREmpInfo;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.app.AppConfiguration;

import java.util.ArrayList;
import java.util.List;

public class HRModuleConfigHTRExpense extends HRModuleConfigHTR {
    @Override
    public boolean isApprover() {
        // Both must hold, so a user flagged as expense approver is not an approver while the
        // htrApproverExpense feature is disabled.
        return user_config.getIsApproverExpense() && AppConfiguration.getModel().getFeature("htrApproverExpense").isEnabled();
    }

    @Override
    protected String getSelectionTag(HREmployeeHistoryHTR employee_config) {
        return employee_config.getSelectionTagExpense();
    }

    @Override
    protected Boolean getReasonAllowTravelOnlyExpense() {
        return false;
    }

    @Override
    protected String getWorkflowProcessId() {
        return "T2";
    }

    @Override
    protected String[] getEntitiesManagerSections() {
        return new String[]{"HTR_EXPENSE_REPORT", "HTR_EXPENSE_DOCUMENT"};
    }

    @Override
    public IHRDateRange getDownloadRange() {
        // The start is the first day of the month twelve months back and the end is the last day
        // of next month: with today in month M, the base range runs from M-12 through M+1.
        final IHRDate start_date = HRDate.today().getFirstDayOfMonth().addMonths(-12);
        IHRDate end_date = HRDate.today().getFirstDayOfMonth().addMonths(1).getLastDayOfMonth();
        // Called with only_free_months false, so months already used still count and the null
        // error holder is never read.
        final List<IHRYearMonth> new_report_months = doListAllowedNewReportMonths(false, null);
        if (new_report_months.size() > 0) {
            // The end moves out only when the last listed allowed month ends after M+1; this step
            // never shortens the range.
            end_date = HRDate.getMax(new_report_months.get(new_report_months.size() - 1).getLastDayOfMonth(), end_date);
        }
        return new HRDateRange(start_date, end_date);
    }

    @Override
    public IHRDateRange getDashboardDownloadRange() {
        return getDownloadRange();
    }

    /*
    -------------
    Documents
    -------------
     */
    private List<IHRYearMonth> doListAllowedNewReportMonths(boolean only_free_months, errorInfo err)
    {
        // Stays empty whenever any check below fails, so callers treat an empty list as "no new
        // report allowed".
        final List<IHRYearMonth> result = new ArrayList<>();
        final HRDate today = HRDate.today();
        /*
        Prima cosa, è necessario che sia in un suo dipendente
         */
        final HREmployee emp = getNewObjectEmployee(today);
        if (emp != null) {
            final HREmployeeHistoryHTR employee_config = getEmployeeHistoryHTR(emp.getEmpIdent(), today);
            if (employee_config != null && employee_config.getCanNewExpense()) {

                // With auto-fill on, a departure city and country and a default reason must all be
                // set; with auto-fill off, no location check is made.
                boolean hasValidLocation = false;
                if( employee_config.getEnableDateRangeExpenseAutoFill() ){
                    // Departure values other than these two cases leave hasValidLocation false, so
                    // the employee gets no months.
                    switch (employee_config.getDefaultDepartureLocation()){
                        case LocationHome:
                            hasValidLocation =
                                !StringUtilities.isEmpty(employee_config.getHomeAddressCityId()) &&
                                !StringUtilities.isEmpty(employee_config.getHomeAddressCountryId());
                            break;
                        case LocationBranchOffice:
                            hasValidLocation =
                                    !StringUtilities.isEmpty(employee_config.getBranchOfficeCityId()) &&
                                    !StringUtilities.isEmpty(employee_config.getBranchOfficeCountryId());
                            break;
                    }
                    hasValidLocation = hasValidLocation
                            && !StringUtilities.isEmpty( employee_config.getDefaultReasonId());
                } else {
                    hasValidLocation = true;
                }

                if (hasValidLocation) {
                    final HRCompanyConfigHTR company_config = getCompanyConfig(emp.getCompanyId());
                    if (company_config != null) {

                        /*
                        Intersechiamo le date abilitate (configurazione azienda) con quella dell'anagrafica
                        Devo trovare tutti i mesi incluse in questo intervallo di date
                         */
                        final IHRDateRange dr = HRDateRange.intersecate(new HRDateRange(company_config.getNewExpenseReportStartDate(), company_config.getNewExpenseReportEndDate()), emp.getValidRange());
                        // Null means the company window and the employee's valid range do not
                        // overlap, which leaves the result empty.
                        if (dr != null) {
                            result.addAll(dr.getYearMonthList());
                            // Used months are dropped only in free-months mode, and only when the
                            // employee may not file more than one report per month; err must be
                            // non-null here because isAllOk is called on it.
                            if (only_free_months && !employee_config.getAllowRepeatedExpenseReportPerMonth()) {
                                /*
                                Se sono previste sole note spese "libere", allora elimino dall'elenco di quelli disponibili quelli
                                gia' usati
                                 */
                                final List<IHRYearMonth> valid_months = HTRReportHead.getValidYearMonthList(emp.getEmpIdent(), err);
                                // If the lookup fails or returns null, no month is removed and the
                                // failure stays in err for the caller.
                                if (valid_months != null && err.isAllOk()) {
                                    for (IHRYearMonth valid_month : valid_months) {
                                        // List.remove drops only the first entry that is equal to
                                        // the used month.
                                        result.remove(valid_month);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    public boolean canCreateNewReports() {
        // Only checks that some month exists in the allowed window; months already used are not
        // excluded.
        final List<IHRYearMonth> result = doListAllowedNewReportMonths(false, null);
        return result.size() > 0;
    }

    public List<IHRYearMonth> doListAllowedNewReportMonths(errorInfo err)
    {
        // Public entry for free-months mode, so months that already hold a report are removed when
        // repeats are not allowed.
        return doListAllowedNewReportMonths(true, err);
    }

    public IHRYearMonth defaultNewReportMonth()
    {
        final HRDate today = HRDate.today();
        IHRYearMonth result = null;
        final HREmployee emp = getNewObjectEmployee(today);
        if (emp != null) {
            final HRCompanyConfigHTR company_config = getCompanyConfig(emp.getCompanyId());
            if (company_config != null) {
                // Modes other than these two leave the result null, as does a missing employee or
                // company configuration.
                switch (company_config.getNewExpenseReportDateAutoFillMode()) {
                    case ExpenseReportDateAutoFillSystem:
                        result = today.getYearMonth();
                        break;
                    case ExpenseReportDateAutoFillDayLimit:
                        final int limit = company_config.getNewExpenseReportDateMonthDayLimit();
                        // The previous month is chosen while the day of month is at or below the
                        // limit: with a limit of 10, day 5 gives last month and day 15 gives the
                        // current month.
                        result = limit >= today.getDayOfMonth() ? today.addMonths(-1).getYearMonth() : today.getYearMonth();
                        break;
                }
            }
        }
        return result;
    }

    public IHRDate getNewDocumentManagerDate() {
        return HRDate.today();
    }

    public boolean hasReceiptsTextRecognition( IHREmpInfo emp ){
        HRCompanyConfigHTR config =
            getCompanyConfig(emp.getEmpIdent().getCompanyId() );
        // A missing company configuration counts as no receipt text recognition.
        return config !=null && config.getHasOcr();
    }

    public boolean hasRepeatedExpenseReportPerMonth(IHRDate now) {
        final HREmployee emp = getNewObjectEmployee(now);
        final HREmployeeHistoryHTR employee_config = getEmployeeHistoryHTR(emp.getEmpIdent(), now);
        return employee_config != null && employee_config.getAllowRepeatedExpenseReportPerMonth() ;
    }

    public boolean hastEnableDateRangeExpenseAutoFill(IHRDate now) {
        final HREmployee emp = getNewObjectEmployee(now);
        final HREmployeeHistoryHTR employee_config = getEmployeeHistoryHTR(emp.getEmpIdent(), now);
        return employee_config != null && employee_config.getEnableDateRangeExpenseAutoFill();
    }

    public boolean canCreateNewReportsDashboard() {
        HRDate today = HRDate.today();
        errorInfo err = new errorInfo();
        final HREmployee emp = getNewObjectEmployee(today);
        if (emp == null) {
            return false;
        }
        final HREmployeeHistoryHTR employee_config = getEmployeeHistoryHTR(emp.getEmpIdent(), today);
        if (employee_config == null) {
            return false;
        }
        if (!employee_config.getCanNewExpense()) {
            return false;
        }
        // && binds tighter than ||, so the block runs when repeated reports are allowed without
        // date-range auto-fill, or when the report lookup from today's date finds nothing.
        if (hasRepeatedExpenseReportPerMonth(today) && !hastEnableDateRangeExpenseAutoFill(today)
                || HTRReportHead.getReportsFromDate(getNewObjectEmployee(today).getEmpIdent(), HRDate.today(), err).size() <= 0) {
            // When repeated reports are allowed, the answer is whether a valid report exists for
            // today; otherwise it falls back to the allowed-month check.
            if (hasRepeatedExpenseReportPerMonth(today)) {
                return HTRReportHead.hasValidReportByDate(getNewObjectEmployee(today).getEmpIdent(), today, err);
            }
            return canCreateNewReports();
        }
        // Reached when reports are found from today's date and either repeats are not allowed or
        // date-range auto-fill is on.
        return false;
    }

    /*
    -------------
    Upload documents
    -------------
     */
    public long getMaxUploadCapacity() {
        // -1 is the fallback when no value is set, and any non-positive value is returned
        // unchanged.
        long bytes = getUserValueLong("max_upload_capacity", -1L);
        if (bytes > 0) {
            /*
            Riduco la capacità di un fattore 1.5
             */
            bytes = Math.round(bytes / 1.5);
        }
        return bytes;
    }

    @Override
    public String getModuleCode() {
        return "EXPENSE";
    }
}
