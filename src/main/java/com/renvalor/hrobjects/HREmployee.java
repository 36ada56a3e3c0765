/*
 * Maps one row of the employees table, keyed by company_id and emp_id, to a syncable DAO. The base
 * class runs the insert, replace, update, delete, existence and select statements. This class
 * supplies each SQL string and binds its placeholders in matching order, so a column or
 * placeholder change must be made in both the string and its bind method. Static helpers list a
 * subject's employees within an optional date range and find the single employee of a user,
 * company and date by joining the subjects table. Others fetch one employee by identity or pick
 * the one valid at a date from a collection.
 */
package com.renvalor.hrobjects;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelect;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.IHRCompanyIdent;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHREmpInfo;
import com.renvalor.hrinterfaces.IHREmployee;
import com.renvalor.hrinterfaces.IHRSbjIdent;
import com.renvalor.hrinterfaces.IHRSbjInfo;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrprotobuf.HrEmployee;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HREmployee extends DbSyncableDao implements IHREmployee {

    // region DB Variables
    protected String company_id;
    /**
     * Together with company_id above, these follow the column order of every SQL string below; the
     * string ids are trimmed when loaded.
     */
    protected String emp_id;
    protected String company_sbj_id;
    protected String subject_id;
    protected IHRDate hire_date;
    protected IHRDate resign_date;
    // endregion

    // region Interface implementation
    @Override
    public String getTableName() {
        return getTableNameSTATIC();
    }

    @Override
    public String getSelectString() {
        return getSelectStringSTATIC();
    }
    
    @Override
    public String getCompanyId() {
        return company_id;
    }

    @Override
    public void setCompanyId(String value) {
        company_id = value;
    }

    @Override
    public String getEmpId() {
        return emp_id;
    }

    @Override
    public void setEmpId(String value) {
        emp_id = value;
    }

    @Override
    public String getCompanySbjId() {
        return company_sbj_id;
    }

    @Override
    public void setCompanySbjId(String value) {
        company_sbj_id = value;
    }

    @Override
    public String getSubjectId() {
        return subject_id;
    }

    @Override
    public void setSubjectId(String value) {
        subject_id = value;
    }

    @Override
    public IHRDate getHireDate() {
        return hire_date;
    }

    @Override
    public void setHireDate(IHRDate value) {
        hire_date = value;
    }

    @Override
    public IHRDate getResignDate() {
        return resign_date;
    }

    @Override
    public void setResignDate(IHRDate value) {
        resign_date = value;
    }
    // endregion

    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo ei) {
        // Positions 1 to 7 follow the column list of the insert and replace strings; sync_stamp is
        // the inherited sync field.
        stmt.bind(company_id, 1, ei);
        stmt.bind(emp_id, 2, ei);
        stmt.bind(company_sbj_id, 3, ei);
        stmt.bind(subject_id, 4, ei);
        stmt.bind(hire_date, 5, ei);
        stmt.bind(resign_date, 6, ei);
        stmt.bind(sync_stamp, 7, ei);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo ei) {
        // The order differs from bindAllColumns: the five set-clause columns come first (1–5) and
        // the key comes last (6–7), as getUpdateString's where clause expects.
        stmt.bind(company_sbj_id, 1, ei);
        stmt.bind(subject_id, 2, ei);
        stmt.bind(hire_date, 3, ei);
        stmt.bind(resign_date, 4, ei);
        stmt.bind(sync_stamp, 5, ei);
        stmt.bind(company_id, 6, ei);
        stmt.bind(emp_id, 7, ei);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery qry, errorInfo ei) {
        // Query parameters are zero-based, while the statement binds above are one-based; index 0
        // fills the single company_id placeholder of getFullIteratorString.
        qry.setParameter(company_id, 0);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo ei) {
        // Binds the key in the order company_id, emp_id, the same order every key where clause
        // below uses.
        stmt.bind(company_id, 1, ei);
        stmt.bind(emp_id, 2, ei);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo ei) {
        qry.setParameter(company_id, 0);
        qry.setParameter(emp_id, 1);
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery qry) {
        getDbValues(qry, 0);
    }

    /**
     * startIndex lets a row's seven employee columns sit at an offset in a wider result; for
     * example, startIndex 3 reads company_id from column 3 and sync_stamp from column 9. The four
     * string ids are trimmed, so a padded value such as " A1 " is stored as "A1".
     */
    public void getDbValues(DbBaseQuery qry, int startIndex) {
        company_id = qry.getValue(startIndex + 0, company_id);
        company_id = company_id.trim();
        emp_id = qry.getValue(startIndex + 1, emp_id);
        emp_id = emp_id.trim();
        company_sbj_id = qry.getValue(startIndex + 2, company_sbj_id);
        company_sbj_id = company_sbj_id.trim();
        subject_id = qry.getValue(startIndex + 3, subject_id);
        subject_id = subject_id.trim();
        hire_date = qry.getValue(startIndex + 4, hire_date);
        resign_date = qry.getValue(startIndex + 5, resign_date);
        sync_stamp = qry.getValue(startIndex + 6, sync_stamp);
    }

    @Override
    public void emptyValues() {
        // Resets only non-key fields, leaving company_id and emp_id as they are; the min–max dates
        // make the row valid for any date until real values are loaded.
        company_sbj_id = "";
        subject_id = "";
        hire_date = HRvalues.DateTime.getMinDate();
        resign_date = HRvalues.DateTime.getMaxDate();
    }

    @Override
    public DbDao factoryNew() {return new HREmployee();}

    @Override
    public IHREmpIdent getEmpIdent() {return new HREmpIdent(company_id, emp_id);}

    @Deprecated
    public IHREmpIdent getHREmpIdent() {return new HREmpIdent(company_id, emp_id);}

    public IHRSbjIdent getHRSbjIdent() {return new HRSbjIdent(company_sbj_id, subject_id);}

    @Deprecated
    public IHRSbjInfo getHRSbjInfo() {return new HRSbjInfo(getHRSbjIdent());}

    /**
     * Dates are cloned so the returned info does not share date objects with this row.
     */
    @Override
    public IHREmpInfo getEmpInfo() {return new HREmpInfo(getEmpIdent(), hire_date.clone(), resign_date.clone());}

    @Deprecated
    public IHREmpInfo getHREmpInfo() {return new HREmpInfo(getHREmpIdent(), hire_date.clone(), resign_date.clone());}

    @Override
    public IHRCompanyIdent getCompanyIdent() {return new HRCompanyIdent(company_id);}

    @Override
    public IHRSbjIdent getSbjIdent() {return new HRSbjIdent(company_sbj_id, subject_id);}

    @Deprecated
    public boolean fillBySubject(String company_sbj_id, String subject_id, errorInfo ei) {
        boolean retFlag = false;
        DbSelect query = DbContext.get().createSelect();
        // The select string ends in a space, so the appended where clause stays separated from the
        // table name.
        query.setSqlString(getSelectString()+" where company_sbj_id = ? and subject_id= ?");
        query.setParameter(company_sbj_id,0);
        query.setParameter(subject_id,1);
        // On success the fields are filled from the query's current row; on failure they keep
        // their previous values and false is returned.
        if (query.select(ei)){
            getDbValues(query);
            retFlag = true;
        }
        return retFlag;
    }

    @Override
    public IHRDateRange getValidRange() {
        return new HRDateRange(hire_date, resign_date);
    }

    public static List<HREmployee> listBySubject(IHRSbjIdent subjectIdent, IHRDateRange range, errorInfo ei) {
        List<HREmployee> employees = new ArrayList<>();
        String qryString = getSelectStringSTATIC();
        DbIteratorContainer dbiCont = new DbIteratorContainer();
        // The newline keeps the where clause apart from the table name.
        qryString += "\nwhere company_sbj_id = ? and subject_id= ?";
        dbiCont.setQryString(qryString);
        DbQuery qryEmpIter = dbiCont.getStmtIterate();
        qryEmpIter.setParameter(subjectIdent.getCompanyId(), 0);
        qryEmpIter.setParameter(subjectIdent.getSubjectId(), 1);
        qryEmpIter.open(ei);
        HREmployee empNewIter = new HREmployee();
        // Runs until iterateOnNew returns null at the end of the rows or ei records an error; each
        // row arrives as a new HREmployee.
        while (ei.isAllOk()) {
            empNewIter = (HREmployee)empNewIter.iterateOnNew(dbiCont, ei);
            if (empNewIter != null) {
                // A null range keeps every row; otherwise rows whose hire-to-resign range does not
                // intersect the given range are skipped.
                if (range != null) {
                    if (!empNewIter.getValidRange().intersectRange(range)) {
                        continue;
                    }
                }
                employees.add(empNewIter);
            } else {
                break;
            }
        }
        // A failure discards any rows already collected, so an empty list means either no match or
        // an error; only ei tells them apart.
        if (!ei.isAllOk()) {
            employees.clear();
        }
        return employees;
    }

    public static HREmployee findByUserCompanyDate(int userId, String companyId, IHRDate date, errorInfo ei) {
        List<HREmployee> employees = new ArrayList<>();
        String empTab = getTableNameSTATIC(), subjTab = HRSubject.getTableNameSTATIC();
        // SQL between is inclusive, so a date equal to the hire or resign date still matches.
        String qryString = "select a.*\n" +
                "from "+empTab+" a\n" +
                "join "+subjTab+" b on b.company_id = a.company_sbj_id and b.subject_id = a.subject_id\n" +
                "where a.company_id = ? and b.user_id = ?\n" +
                "  and ? between a.hire_date and a.resign_date";
        DbIteratorContainer dbiCont = new DbIteratorContainer();
        dbiCont.setQryString(qryString);
        DbQuery qryIter = dbiCont.getStmtIterate();
        qryIter.setParameter(companyId,0);
        qryIter.setParameter(userId,1);
        qryIter.setParameter(date,2);
        qryIter.open(ei);
        HREmployee empIter = new HREmployee();
        // Reading stops at the first null row or recorded error.
        while ((empIter = (HREmployee)empIter.iterateOnNew(dbiCont,ei))!=null && ei.isAllOk()){
            employees.add(empIter);
        }
        // Returns null for zero matches, for an error, or for more than one match; for example,
        // two employments covering the same date give null.
        return (ei.isAllOk() && employees.size() == 1) ? employees.get(0) : null;
    }

    public void SetKeyFromProto(HrEmployee.HREmployeeIdent proto) {
        // Trimmed to match the trimmed ids getDbValues stores, so key comparisons line up.
        this.company_id =  proto.getCompanyId().trim();
        this.emp_id = proto.getEmployeeId().trim();
    }

    public static HREmployee getByIdent(IHREmpIdent empIdent,errorInfo ei) {
        HREmployee emp = new HREmployee();
        // Sets the generic defaults before the key is assigned and the lookup overwrites the row's
        // values.
        emp.emptyValues();
        emp.setCompanyId(empIdent.getCompanyId());
        emp.setEmpId(empIdent.getEmpId());
        return emp.getByPrimaryKey(ei) && ei.isAllOk() ? emp : null;
    }

    public static HREmployee getValidEmployee(Collection<HREmployee> employeeCollection, IHRDate startDate){
        // Sorting works on a copy, so the caller's collection keeps its order.
        List<HREmployee> employeeList = new ArrayList<>(employeeCollection);
        Collections.sort(employeeList, new Comparator<HREmployee>() {
            @Override public int compare(HREmployee o1, HREmployee o2) {
                // Orders by company ascending, then by employee id descending through the negated
                // compare; for example, ids "E1" and "E2" in one company sort as E2, E1.
                int companyComparison = o1.getEmpIdent().getCompanyId().compareTo(o2.getEmpIdent().getCompanyId());
                return companyComparison == 0 ? -o1.getEmpIdent().getEmpId().compareTo(o2.getEmpIdent().getEmpId()) : companyComparison;
            }
        });

        // Returns the first employee in that order whose range contains startDate, or null when
        // none does or the collection is empty.
        for (HREmployee em : employeeList) {
            if (em.getValidRange().containsDate(startDate)) {
                return em;
            }
        }
        return null;
    }

    // region Static service methods
    public static String getSelectStringSTATIC() {
        // The trailing space lets callers append a where clause; the column order matches
        // getDbValues offsets 0 to 6.
        return "select company_id, emp_id, company_sbj_id, subject_id, hire_date, resign_date, sync_stamp from employees ";
    }

    public static String getTableNameSTATIC() {
        return "employees";
    }
    // endregion

    // region Sql statements
    @Override
    protected String getDeleteString() {
        return "delete from employees where company_id = ? AND  emp_id = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from employees where company_id = ? AND  emp_id = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        // Restricts the full iteration to one company, whose id bindFullIterator supplies.
        return "select company_id, emp_id, company_sbj_id, subject_id, hire_date, resign_date, sync_stamp from employees WHERE company_id = ? ";
    }

    @Override
    protected String getInsertString() {
        return "insert into employees(company_id, emp_id, company_sbj_id, subject_id, hire_date, resign_date, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        // Inserts the row or replaces an existing row with the same key, binding the same seven
        // columns as the insert.
        return "replace into employees(company_id, emp_id, company_sbj_id, subject_id, hire_date, resign_date, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select company_id, emp_id, company_sbj_id, subject_id, hire_date, resign_date, sync_stamp from employees where company_id = ? AND  emp_id = ? ";
    }

    @Override
    protected String getUpdateString() {
        return "update employees set company_sbj_id = ?,  subject_id = ?,  hire_date = ?,  resign_date = ?,  sync_stamp = ? where company_id = ? AND  emp_id = ? ";
    }
    // endregion
}
