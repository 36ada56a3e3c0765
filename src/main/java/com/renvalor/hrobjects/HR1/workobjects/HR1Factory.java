/*
 * Builds the fully loaded work-day object for one date from stored data, or yields null. The
 * "PWAP1" module configuration supplies the employee for the date. Company, employee and date form
 * the primary key used to read the day head. The day object is built only after that read succeeds
 * with no error, and is dropped again if loading its details reports an error. Errors are reported
 * through the passed errorInfo, never thrown.
 */
package com.renvalor.hrobjects.HR1.workobjects;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1DayBO;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.HR1.HR1DayHead;
import com.renvalor.hrobjects.HR1.HREmployeeConfigHR1;
import com.renvalor.hrobjects.HR1.HRModuleConfigHR1;
import com.renvalor.hrobjects.app.AppConfiguration;

public class HR1Factory {
    public static IHR1DayBO factoryFromDay(IHRDate day, errorInfo error) {
        HR1DayBO dayBO = null;
        HRModuleConfigHR1 moduleConfig =
                (HRModuleConfigHR1) AppConfiguration
                        .getModel()
                        .getModule("PWAP1")
                        .getModuleConfig();
        // Null is returned without touching error when the module has no configuration or no
        // employee is configured for the day.
        if (moduleConfig != null) {
            HREmployeeConfigHR1 employeeConfig = moduleConfig.getEmployee(day);
            if (employeeConfig != null) {
                IHREmpIdent empIdent = employeeConfig.getHREmpIdent();
                HR1DayHead head = new HR1DayHead();
                // The head is cleared before the key fields are set, so the key lookup starts from
                // empty values.
                head.emptyValues();
                head.setCompanyId(empIdent.getCompanyId());
                head.setEmployeeId(empIdent.getEmpId());
                head.setDate(day);
                // Both the lookup result and the error state must pass; a missing row leaves dayBO
                // null.
                if (head.getByPrimaryKey(error)  && error.isAllOk()) {
                    dayBO = new HR1DayBO(head);
                    dayBO.doLoadDataFromDB(error);
                    if (!error.isAllOk())
                        dayBO = null;
                }
            }
        }
        return dayBO;
    }
}
