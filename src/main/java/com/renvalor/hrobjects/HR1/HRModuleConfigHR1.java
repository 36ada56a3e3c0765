/*
 * Holds the HR1 module configuration for the logged user in memory. loadConfig reads the user's
 * employee configurations, then each employee's common reasons and expense types, then the logged
 * subject's related subjects; the lookup methods answer from these collections without querying
 * again. invalidate drops every cached collection, and the reason and expense-type lookups
 * dereference their maps directly, so loadConfig must have run since the last invalidate before
 * they are called. Day-based lookups turn a protobuf day ident into an employee key and a date,
 * keep entries whose valid range contains that date, and sort them case-insensitively by
 * description.
 */
package com.renvalor.hrobjects.HR1;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HR1.IHREmployeeCommonReasonHR1;
import com.renvalor.hrinterfaces.HR1.IHREmployeeExpenseTypeHR1;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRRelatedSubject;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HRModuleConfig;
import com.renvalor.hrobjects.HRRelatedSubject;
import com.renvalor.hrprotobuf.hr1.HrHr1Data;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HRModuleConfigHR1 extends HRModuleConfig {

    /**
     * Lookups with a newly built HREmpIdent find entries only if HREmpIdent's equals and hashCode
     * compare by value.
     */
    private Map<IHREmpIdent, HREmployeeConfigHR1> employees_config;
    private Map<IHREmpIdent, List<IHREmployeeCommonReasonHR1>> employee_reasons;
    private Map<IHREmpIdent, List<IHREmployeeExpenseTypeHR1>> employee_expense_types;
    private List<HRRelatedSubject> related_subjects;

    public String getModuleCode() {
        return "PWAP1";
    }

    @Override
    public void invalidate() {
        employees_config = null;
        employee_expense_types = null;
        employee_reasons = null;
        related_subjects = null;
    }

    @Override
    protected void loadConfig(errorInfo err_ret) {
        // Every load builds fresh maps instead of adding to earlier ones.
        employees_config = new HashMap<>();
        List<HREmployeeConfigHR1> employees = HREmployeeConfigHR1.doList(getLoggedUser().getUserId(), err_ret);
        // On failure employees_config is left as an empty map, and the reason and expense-type
        // maps keep their earlier values, which are null after invalidate.
        if (!err_ret.isAllOk()) return;
        for (HREmployeeConfigHR1 empHR : employees){
            employees_config.put(empHR.getHREmpIdent(), empHR);
        }

        employee_reasons = new HashMap<>();
        employee_expense_types = new HashMap<>();
        // Each employee costs two queries, one for reasons and one for expense types.
        for (IHREmpIdent key : employees_config.keySet()){
            List<IHREmployeeCommonReasonHR1> reasons_list = HREmployeeCommonReasonHR1.doList(key,err_ret);
            // Breaking on the first failure leaves the remaining employees with no entries in
            // either map.
            if (!err_ret.isAllOk()) break;
            employee_reasons.put(key, reasons_list);

            List<IHREmployeeExpenseTypeHR1> expense_type_list = HREmployeeExpenseTypeHR1.doList(key,err_ret);
            if (!err_ret.isAllOk()) break;
            employee_expense_types.put(key, expense_type_list);
        }
        // Related subjects are loaded only with no error, at least one employee and a logged
        // subject; otherwise they keep their earlier value.
        if(!err_ret.isAllOk() || employees_config.size() <= 0 || logged_subject == null) return;
        related_subjects = HRRelatedSubject.doList(getLoggedSubject().getSbjIdent(),true, err_ret);
    }

    @Override
    public boolean checkValidUserConfig(errorInfo err_ret) {
        // err_ret is not used; the result is true once at least one employee config has been
        // loaded.
        return employees_config.size() > 0;
    }

    public HREmployeeConfigHR1 getEmployee(IHREmpIdent empIdent) {
        return employees_config.get(empIdent);
    }

    public HREmployeeConfigHR1 getEmployee(IHRDate date) {

        // HashMap iteration order is unspecified, so if several employees' ranges contain the
        // date, which one is returned is undefined; null means none does.
        for (HREmployeeConfigHR1 employee : employees_config.values()) {
            if (employee.getValidRange().containsDate(date))
                return employee;
        }

        return null;
    }

    public ArrayList<HREmployeeConfigHR1> getEmployees() {
        // Returns a copy, so changing the list does not affect the cache.
        return new ArrayList<HREmployeeConfigHR1>(employees_config.values());
    }

    /**
     * Get the list of employee reasons for given company and employee id.
     */
    public List<IHREmployeeCommonReasonHR1> listEmployeeReasonsFromDay( HrHr1Data.HR1DayIdent dayIdent, boolean showValid){
        // The key is built from the protobuf company and employee ids, and the protobuf date is
        // parsed into an IHRDate.
        IHREmpIdent empIdent = new HREmpIdent(dayIdent.getEmployee().getCompanyId(), dayIdent.getEmployee().getEmployeeId());
        return listEmployeeReasons(empIdent, ProtobufConverters.parse(dayIdent.getDate()), showValid);
    }


    /**
     * Get the list of employee reasons for given company, employee id and day.
     */
    public List<IHREmployeeCommonReasonHR1> listEmployeeReasons(IHREmpIdent empIdent, IHRDate day, boolean showValid){

        List<IHREmployeeCommonReasonHR1> retval = new ArrayList<>();
        if (empIdent != null){
            List<IHREmployeeCommonReasonHR1> employeeReasons = employee_reasons.get(empIdent);
            if (employeeReasons != null){
                for(IHREmployeeCommonReasonHR1 reason: employeeReasons){
                    // With showValid false every reason is kept; with true only reasons that are
                    // enabled and whose range contains the day.
                    if (!showValid || ((reason.getValidRange().containsDate((day)) && reason.getEnabled())))
                        retval.add(reason);
                }
            }
        }

        Collections.sort(retval, new Comparator<IHREmployeeCommonReasonHR1>() {
            @Override
            public int compare(IHREmployeeCommonReasonHR1 o1, IHREmployeeCommonReasonHR1 o2) {
                // Comparing upper-cased text ignores case: "alpha" and "Beta" become "ALPHA" and
                // "BETA", so alpha comes first, whereas plain compareTo would put "Beta" first
                // because capitals sort before lower case.
                return o1.getDescription().toUpperCase().compareTo(o2.getDescription().toUpperCase());
            }
        });
        return retval;
    }

    /**
     * Gets a common reason from its key.
     */
    public IHREmployeeCommonReasonHR1 getEmployeeReasonByKey( HrHr1Data.HR1DayIdent dayIdent, String reasonId)
    {
        // Searches every reason regardless of validity and returns the first exact id match in
        // description order.
        List<IHREmployeeCommonReasonHR1> allReasons = listEmployeeReasonsFromDay(dayIdent, false);

        for(IHREmployeeCommonReasonHR1 reason : allReasons){
            if (reason.getIdent().getReasonId().equals(reasonId)){
                return reason;
            }
        }
        return null;
    }

    /**
     * Gets a common reason from its identifier string
     */
    public IHREmployeeCommonReasonHR1 getEmployeeReasonByIdentString( IHREmpIdent empIdent, String identString){
        IHREmployeeCommonReasonHR1 retval = null;
        List<IHREmployeeCommonReasonHR1> employeeReasons = employee_reasons.get(empIdent);

        if(employeeReasons != null){
            for (IHREmployeeCommonReasonHR1 reason : employeeReasons){
                // The loop has no break, so when several reasons share the ident string the last
                // one in the stored list wins.
                if (reason.getIdent().toString().equals(identString)){
                    retval = reason;
                }
            }
        }

        return retval;
    }

    public IHREmployeeCommonReasonHR1 getSmartworkingReason( HrHr1Data.HR1DayIdent day){
        // Only enabled reasons valid on the day are considered; the first one flagged for
        // smartworking in description order is returned.
        List<IHREmployeeCommonReasonHR1> workingReasons = listEmployeeReasonsFromDay(day, true);

        for( IHREmployeeCommonReasonHR1 reason : workingReasons){
            if (reason.getIsSmartworking()){
                return reason;
            }
        }
        return null;
    }

    /**
     * Get the list of employee expenseTypes for given day.
     */
    public List<IHREmployeeExpenseTypeHR1> listEmployeeExpenseTypes( HrHr1Data.HR1DayIdent dayIdent){
        IHREmpIdent empIdent = new HREmpIdent(dayIdent.getEmployee().getCompanyId(), dayIdent.getEmployee().getEmployeeId());
        return listEmployeeExpenseTypes(empIdent, ProtobufConverters.parse(dayIdent.getDate()));
    }

    public List<IHREmployeeExpenseTypeHR1> listEmployeeExpenseTypes(IHREmpIdent empIdent, IHRDate day){

        List<IHREmployeeExpenseTypeHR1> retval = new ArrayList<>();
        if (empIdent != null){
            List<IHREmployeeExpenseTypeHR1> employeeExpenseTypes = employee_expense_types.get(empIdent);
            if (employeeExpenseTypes != null){
                for(IHREmployeeExpenseTypeHR1 expenseType: employeeExpenseTypes){
                    // Unlike reasons, expense types are filtered by date only, with no enabled
                    // check.
                    if (expenseType.getValidRange().containsDate(day))
                        retval.add(expenseType);
                }
            }
        }

        Collections.sort(retval, new Comparator<IHREmployeeExpenseTypeHR1>() {
            @Override
            public int compare(IHREmployeeExpenseTypeHR1 o1, IHREmployeeExpenseTypeHR1 o2) {
                return o1.getDescription().toUpperCase().compareTo(o2.getDescription().toUpperCase());
            }
        });
        return retval;
    }


    public IHREmployeeExpenseTypeHR1 getEmployeeExpenseType(HrHr1Data.HR1DayIdent dayIdent, String expenseId)
    {
        // A null day or empty id returns null, and only types valid on that day are searched.
        if (dayIdent != null && !StringUtilities.isEmpty(expenseId)){
            List<IHREmployeeExpenseTypeHR1> expenseTypes = listEmployeeExpenseTypes(dayIdent);

            for(IHREmployeeExpenseTypeHR1 expenseType : expenseTypes){
                if (expenseType.getIdent().getExpenseId().equals(expenseId)){
                    return expenseType;
                }
            }
        }
        return null;

    }

    public IHREmployeeExpenseTypeHR1 getEmployeeExpenseTypeByIdentString( IHREmpIdent empIdent, String identString){
        IHREmployeeExpenseTypeHR1 retval = null;
        List<IHREmployeeExpenseTypeHR1> employeeExpenseTypes = employee_expense_types.get(empIdent);

        if (employeeExpenseTypes != null){
            for (IHREmployeeExpenseTypeHR1 ExpenseType : employeeExpenseTypes){
                // Idents ignore row_nr, so rows of one expense id give the same string; with no
                // break, the last such row in the stored list is returned.
                if (ExpenseType.getIdent().toString().equals(identString)){
                    retval = ExpenseType;
                }
            }
        }

        return retval;
    }

    public List<IHRRelatedSubject> listEmployeeRelatedSubjects(){
        // Returns an empty list if related_subjects was never loaded, as when no employees were found.
        ArrayList<IHRRelatedSubject> retval = related_subjects == null ? new ArrayList<IHRRelatedSubject>() : new ArrayList<IHRRelatedSubject>(related_subjects);

        Collections.sort(retval, new Comparator<IHRRelatedSubject>() {
            @Override
            public int compare(IHRRelatedSubject o1, IHRRelatedSubject o2) {
                // Sorts by surname and then by name when surnames match, ignoring case: "Rossi
                // Anna" comes before "rossi Bruno".
                int cmp = o1.getSubjectInfo().getSurname().toUpperCase().compareTo(o2.getSubjectInfo().getSurname().toUpperCase());
                return cmp == 0 ? o1.getSubjectInfo().getName().toUpperCase().compareTo(o2.getSubjectInfo().getName().toUpperCase()) : cmp;
            }
        });
        return retval;
    }

    public IHRRelatedSubject getEmployeeRelatedSubject( String nationalIdentifier){

        IHRRelatedSubject retval = null;
        // Searches the sorted copy and stops at the first match in surname and name order.
        List<IHRRelatedSubject> related_subjects = listEmployeeRelatedSubjects();

        for ( IHRRelatedSubject subject : related_subjects){
            if (subject.getNationalIdentifier().equals(nationalIdentifier)){
                retval = subject;
                break;
            }
        }

        return retval;
    }

    public static IHRDateRange getDownloadRange() {
        // Computed from today on each call, so the range moves with the current date.
        return HRDate.today().toMonthRange(-1, 1);
    }

}
