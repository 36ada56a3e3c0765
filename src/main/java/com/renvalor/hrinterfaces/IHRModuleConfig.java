package com.renvalor.hrinterfaces;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.appmodel.IModule;

import java.util.List;

/**
 * Config include-required for the application usage mode
 */
public interface IHRModuleConfig {

    /**
     * Initializes the configuration with the logged user, subject and employees
     */
    void initialize(IHRUser u, IHRSubject s, List<? extends IHREmployee> emps, errorInfo ei);

    /**
     * Resets the loaded configuration
     */
    void invalidate();

    /**
     * True after initialize succeeded and before invalidate is called.
     */
    boolean isLoadedConfigOk();

    /**
     * Application data
     */

    void setModule(IModule module);

    /**
     * @return all valid employees for current user
     */
    List<IHREmployee> getValidEmployees();

    /**
     * @return all valid employees for current user at the given date
     */
    List<IHREmployee> getValidEmployees(IHRDate date);

    /**
     * Employees valid within the given range.
     */
    List<IHREmployee> getValidEmployees(IHRDateRange range);


    /**
     * Companies of the valid employees of the current user.
     */
    List<IHRCompanyIdent> getValidCompanies();

    /**
     * Deprecated; use getSelectedEmpIdent.
     */
    @Deprecated
    IHREmpIdent getCurrentEmpIdent();


    @Deprecated
    boolean isValidCurrentEmpIdent();

    /**
     * Each check reports its failure cause through ei.
     */
    boolean checkValidUserConfig(errorInfo ei);

    boolean checkValidModuleConfig(errorInfo ei);

    boolean checkValidSubjectConfig(errorInfo ei);

    boolean checkValidEmployeeConfig(errorInfo ei);

    /**
     * Log entries collected after login.
     */
    List<IHRPostLoginInfoLog> getPostLoginInfoLogs();

    IHRUser getLoggedUser();

    IHRSubject getLoggedSubject();

    /**
     * @return get selected employee or an empty employee when selection null
     */
    IHREmpIdent getSelectedEmpIdent();


    /**
     * Person info of the selected employee.
     */
    IHRPersonInfo getSelectedPersonInfo();


    /**
     * Whether the logged subject is also an employee.
     */
    boolean hasLoggedEmployee();


    IHRPersonInfo getLoggedPersonInfo();


    /**
     * Idents of getValidEmployees.
     */
    List<IHREmpIdent> getValidEmpIdents();


    boolean hasValidEmployees();
}
