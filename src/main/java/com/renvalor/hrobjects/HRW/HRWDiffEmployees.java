/*
 * Reads and writes the rows that record employees as modified, through the inherited
 * HRWDiffEmployeesDAO. processEmployees replaces one row per employee identity, stamped by the
 * sync context. getAllModifiedEmployees reads every row back as employee identities.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.dao.HRWDiffEmployeesDAO;

import java.util.ArrayList;
import java.util.List;

public class HRWDiffEmployees extends HRWDiffEmployeesDAO {

    @Override
    protected DbDao factoryNew() {
        return new HRWDiffEmployees();
    }

    public IHREmpIdent getEmpIdent() {
        return new HREmpIdent(this.company_id, this.employee_id);
    }

    public void setEmpIdent(IHREmpIdent empIdent) {
        this.company_id  = empIdent.getCompanyId();
        this.employee_id = empIdent.getEmpId();
    }

    /**
     * One DAO instance is reused: emptyValues clears the previous employee before the next one is
     * set and stamped. The loop stops at the first failed replace, and the remaining employees are
     * not processed.
     */
    public static void processEmployees(List<IHREmpIdent> employees, DbSyncContext syncContext, errorInfo e) {

        HRWDiffEmployees diffEmployee = new HRWDiffEmployees();
        for (IHREmpIdent ident : employees) {
            diffEmployee.emptyValues();
            diffEmployee.setEmpIdent(ident);
            syncContext.setSyncStamp(diffEmployee);
            diffEmployee.doReplace(e);
            if(!e.isAllOk()) {
                break;
            }
        }
    }

    /**
     * Returns an empty list, not null, when opening or iterating fails, discarding any identities
     * already collected.
     */
    public static List<IHREmpIdent> getAllModifiedEmployees(errorInfo e) {
        List<IHREmpIdent> modifiedEmployees = new ArrayList<>();

        DbIteratorContainer modifiedEmployeesIterator = new DbIteratorContainer();

        modifiedEmployeesIterator.setQryString(HRWDiffEmployees.getSelectStringSTATIC());
        modifiedEmployeesIterator.getStmtIterate().open(e);

        if (e.isAllOk()) {
            HRWDiffEmployees diffEmployee = new HRWDiffEmployees();
            // iterateOnNew returns null after the last row. Its result is reassigned to
            // diffEmployee on each pass.
            while ((diffEmployee = (HRWDiffEmployees)diffEmployee.iterateOnNew(modifiedEmployeesIterator, e)) != null) {
                if (e.isAllOk()) {
                    modifiedEmployees.add(diffEmployee.getEmpIdent());
                } else {
                    break;
                }
            }
        }

        if (!e.isAllOk()) {
            modifiedEmployees.clear();
        }

        return modifiedEmployees;
    }
}
