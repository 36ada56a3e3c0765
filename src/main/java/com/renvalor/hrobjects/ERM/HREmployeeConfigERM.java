/*
 * Employee ERM configuration built on its DAO, adding a factory that returns this subclass and a
 * setter that fills the key from an employee ident.
 */
package com.renvalor.hrobjects.ERM;

import com.renvalor.dblib.DbDao;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.dao.HREmployeeConfigERMDAO;

public class HREmployeeConfigERM extends HREmployeeConfigERMDAO{
    @Override
    protected DbDao factoryNew() {
        return new HREmployeeConfigERM();
    }

    @Override
    public int getGeofenceCheckBehaviour() {
        return super.getGeofenceCheckBehaviour();
    }

    @Override
    public int getTimeCheckBehaviour() {
        return super.getTimeCheckBehaviour();
    }

    @Override
    public int getNfcReadBehaviour() {
        return super.getNfcReadBehaviour();
    }

    /**
     * Copies the company and employee ids into the inherited key fields; other fields are left
     * untouched.
     */
    public void setEmpIdent(IHREmpIdent empIdent) {
        company_id = empIdent.getCompanyId();
        employee_id = empIdent.getEmpId();
    }
}
