/*
 * Holds the configuration and identity of the user logged in to one module, for subclasses that
 * add their own settings in loadConfig. initialize drives the load. It resets state, fetches
 * post-login info logs and user-level values, and, when a subject and employees are supplied,
 * records them and derives their companies. It then resolves the subject's default employee for
 * this module and loads subject, company and employee values, and last runs loadConfig. setModule
 * must come before initialize, which reads the module without a null check. The typed getters then
 * read the four value maps that initialize filled.
 */
package com.renvalor.hrobjects;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.hrinterfaces.IHRCompanyIdent;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHREmployee;
import com.renvalor.hrinterfaces.IHRModuleConfig;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRPostLoginInfoLog;
import com.renvalor.hrinterfaces.IHRSbjIdent;
import com.renvalor.hrinterfaces.IHRSubject;
import com.renvalor.hrinterfaces.IHRUser;
import com.renvalor.hrinterfaces.IHRUserIdent;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.app.GenericValueMap;
import com.renvalor.hrobjects.app.GenericValueMapFlat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public abstract class HRModuleConfig implements IHRModuleConfig {

    /**
     * The errorInfo passed to the latest initialize call, kept after loading finishes.
     */
    protected errorInfo info;

    protected IModule module;

    // configuration stuff
    protected GenericValueMapFlat<IHRUserIdent> values_user = new GenericValueMapFlat<>();
    /**
     * Company and employee maps take an ident on every read, since several companies and employees
     * load into each; the user and subject maps are flat because each holds values for one ident.
     */
    protected GenericValueMap<IHRCompanyIdent> values_companies = new GenericValueMap<>();
    protected GenericValueMapFlat<IHRSbjIdent> values_subject = new GenericValueMapFlat<>();
    protected GenericValueMap<IHREmpIdent> values_employees = new GenericValueMap<>();

    // logged //
    protected IHRUser logged_user;
    protected IHRSubject logged_subject;
    /**
     * Null until initialize receives both a subject and an employee list; a private copy of the
     * caller's list.
     */
    protected List<IHREmployee> logged_employees;
    protected HashSet<IHRCompanyIdent> logged_companies;
    /**
     * The subject's default employee for this module, as found in module_default_employees; it may
     * be set even when that employee is not in logged_employees.
     */
    protected IHREmpIdent logged_employee;
    protected IHRPersonInfo logged_person_info; // could be null
    // post-login logs
    protected List<IHRPostLoginInfoLog> post_login_info_logs;

    /**
     * initialize only ever sets this to true, after loadConfig leaves p_info free of errors.
     */
    protected boolean loaded_config_ok;


    @Override
    public void setModule(IModule module) {
        this.module = module;
    }

    @Override
    public List<IHRPostLoginInfoLog> getPostLoginInfoLogs() {
        return post_login_info_logs;
    }

    @Override
    public IHRUser getLoggedUser() {
        return logged_user;
    }

    @Override
    public IHRSubject getLoggedSubject() {
        return logged_subject;
    }

    @Override
    @Deprecated
    public IHREmpIdent getCurrentEmpIdent() {
        return logged_employee;
    }

    @Override
    public boolean hasLoggedEmployee() {
        return logged_employee != null;
    }

    @Override
    public IHRPersonInfo getLoggedPersonInfo() {
        return logged_person_info;
    }

    @Override
    @Deprecated
    public boolean isValidCurrentEmpIdent() {
        return logged_employee != null;
    }

    @Override
    public boolean isLoadedConfigOk() {
        return loaded_config_ok;
    }


    // initialization
    protected abstract void loadConfig(errorInfo p_info);

    @Override
    public void initialize(IHRUser logged_user, IHRSubject logged_subject,
                           List<? extends IHREmployee> logged_employees, errorInfo p_info) {


        invalidate();

        // Uses the logged_user parameter, as the field is assigned just after; the logs are
        // fetched before the configuration reset below.
        post_login_info_logs = HRPostLoginInfoLog.list_logs(logged_user.getUserId(), module.getDeliveringWebApp(), p_info);

        this.logged_user = logged_user;

        this.logged_subject = null;
        this.logged_companies = null;
        this.logged_employees = null;
        this.logged_employee = null;
        this.logged_person_info = null;
        // Emptying the maps keeps values from an earlier login from leaking into this one when the
        // same instance is initialized again.
        values_user.empty();
        values_companies.empty();
        values_subject.empty();
        values_employees.empty();

        // load configurations //
        String project_code = "";

        // The app code, when the module has a delivering web app, scopes every doLoadValues call
        // in this method.
        if (this.module != null && this.module.hasDeliveringWebApp())
            project_code = this.module.getDeliveringWebApp().getAppCode();

        // User values load whether or not a subject and employees were given.
        values_user.doLoadValues("configuration", project_code, logged_user.getIdent(), p_info);

        // Without a subject or an employee list, the employee, company and subject fields stay
        // null. hasValidEmployees then returns false, and getValidCompanies returns an empty list.
        if (p_info.isAllOk() && logged_subject != null && logged_employees != null) {
            /*------- Employees ---------*/
            this.logged_subject = logged_subject;
            this.logged_employees = new ArrayList<IHREmployee>(logged_employees);

            // Companies //
            this.logged_companies = new HashSet<>();

            // The HashSet collapses companies that several employees share, per the ident's equals
            // and hashCode. For example, three employees in two companies give two entries, so
            // company values load once per company.
            for (IHREmployee emp : logged_employees) {
                this.logged_companies.add(emp.getCompanyIdent());
            }

            // Default Employee //
            HRModuleDefaultEmployee defaultEmp = new HRModuleDefaultEmployee();
            // Only the three primary-key columns are set before the lookup, matching
            // bindQueryByPrimaryKey in HRModuleDefaultEmployee.
            defaultEmp.emptyValues();
            defaultEmp.setSbjCompanyId(this.logged_subject.getCompanyId());
            defaultEmp.setSubjectId(this.logged_subject.getSubjectId());
            defaultEmp.setModuleCode(this.module.getModuleCode());

            if (defaultEmp.getByPrimaryKey(p_info)) {
                // Set current Employee  //
                this.logged_employee = defaultEmp.getHREmpIdent();

                HRCompany defaultCompany = new HRCompany();
                defaultCompany.emptyValues();
                defaultCompany.setCompany_id(logged_employee.getCompanyId());

                // A failed company lookup nulls the company, which leaves logged_person_info null
                // below.
                if (!defaultCompany.getByPrimaryKey(p_info))
                    defaultCompany = null;

                /* Get defaultEmpIdent info */
                IHREmployee defaultEmp_companyEmp = null;

                // Finds the logged employee record whose ident equals the default; if none
                // matches, no person info is built.
                for (IHREmployee emp : logged_employees) {

                    if (emp.getEmpIdent().equals(logged_employee)) {
                        defaultEmp_companyEmp = emp;
                        break;

                    }
                }

                // Person info needs all three parts: the employee record, the company and the
                // subject.
                if (this.logged_subject != null && defaultEmp_companyEmp != null && defaultCompany != null)
                    this.logged_person_info = new HRPersonInfo(defaultEmp_companyEmp.getEmpInfo(),
                            defaultCompany.getCompanyInfo(), this.logged_subject.getSbjInfo(), null);

            }

            values_subject.doLoadValues("configuration", project_code, logged_subject.getSbjIdent(), p_info);

            // One load per distinct company, then one per employee ident, each into a map keyed by
            // that ident.
            for (IHRCompanyIdent comp_ident: this.logged_companies) {
                values_companies.doLoadValues("configuration", project_code, comp_ident, p_info);
            }

            for (IHREmployee logged_emp : this.logged_employees) {
                values_employees.doLoadValues("configuration", project_code, logged_emp.getEmpIdent(), p_info);
            }
        }

        // load whatever custom configurations needed by the app //
        if (p_info.isAllOk()) {

            this.loadConfig(p_info);

            if (p_info.isAllOk())
                loaded_config_ok = true;
        }

        this.info = p_info;

    }

    @Override
    public boolean checkValidModuleConfig(errorInfo p_info) {

        // Ignores p_info and reports only the flag that initialize set.
        return loaded_config_ok;
    }

    @Override
    public boolean hasValidEmployees() {
        // False when no employees were supplied to initialize or the supplied list was empty.
        return logged_employees != null && logged_employees.size() > 0;
    }

    @Override
    public List<IHREmployee> getValidEmployees() {
        // Returns the field itself, so callers share the list, and it is null before a login with
        // employees.
        return logged_employees;
    }

    @Override
    public List<IHREmpIdent> getValidEmpIdents() {
        // Never returns null; the result is empty when no employees are logged.
        List<IHREmpIdent> empIdents = new ArrayList<>();

        if (logged_employees != null)
        for (IHREmployee emp : logged_employees) {
            empIdents.add(emp.getEmpIdent());
        }

        return empIdents;
    }


    @Override
    public List<IHREmployee> getValidEmployees(IHRDateRange range) {
        List<IHREmployee> filtered_employees = new ArrayList<>();

        if (this.logged_employees != null)
        for (IHREmployee emp : this.logged_employees) {

            // Keeps employees whose validity range overlaps the requested range at all, not only
            // those that cover it fully.
            if (emp.getValidRange().intersectRange(range))
                filtered_employees.add(emp);
        }

        return filtered_employees;
    }

    @Override
    public List<IHREmployee> getValidEmployees(IHRDate date) {
        // A single date is treated as a one-day range, so an employee valid on that day is kept.
        return getValidEmployees(date.toOneDayRange());
    }

    @Override
    public List<IHRCompanyIdent> getValidCompanies() {
        // Returns a new list each time, in HashSet iteration order, which is not fixed.
        return logged_companies == null ? new ArrayList<IHRCompanyIdent>() : new ArrayList<>(logged_companies);
    }

    @Override
    public boolean checkValidEmployeeConfig(errorInfo p_info) {
        // The base class accepts every employee, subject and user configuration.
        return true;
    }

    @Override
    public boolean checkValidSubjectConfig(errorInfo p_info) {
        return true;
    }

    @Override
    public boolean checkValidUserConfig(errorInfo p_info) {
        return true;
    }

    @Override
    public IHREmpIdent getSelectedEmpIdent() {
        // The selected employee is the logged default employee.
        return getCurrentEmpIdent();
    }

    @Override
    public IHRPersonInfo getSelectedPersonInfo() {
        // The base class offers no selected person info.
        return null;
    }

    public String getUserValueString(String p_key, String p_default_value) {
        // Each typed getter passes the key and the caller's default straight to one of the four
        // maps loaded by initialize.
        return this.values_user.getValueString(p_key, p_default_value);
    }

    public String getCompanyValueString(IHRCompanyIdent company, String p_key, String p_default_value) {
        return this.values_companies.getValueString(company, p_key, p_default_value);
    }

    public String getSubjectValueString(String p_key, String p_default_value) {
        return this.values_subject.getValueString(p_key, p_default_value);
    }

    public String getEmployeeValueString(IHREmpIdent emp_ident, String p_key, String p_default_value) {
        return this.values_employees.getValueString(emp_ident, p_key, p_default_value);
    }

    public int getUserValueInt(String p_key, int p_default_value) {
        return this.values_user.getValueInt(p_key, p_default_value);
    }

    public int getCompanyValueInt(IHRCompanyIdent company, String p_key, int p_default_value) {
        return this.values_companies.getValueInt(company, p_key, p_default_value);
    }

    public int getSubjectValueInt(String p_key, int p_default_value) {
        return this.values_subject.getValueInt(p_key, p_default_value);
    }

    public int getEmployeeValueInt(IHREmpIdent emp_ident, String p_key, int p_default_value) {
        return this.values_employees.getValueInt(emp_ident, p_key, p_default_value);
    }

    public long getUserValueLong(String p_key, long p_default_value) {
        return this.values_user.getValueLong(p_key, p_default_value);
    }

    public long getCompanyValueLong(IHRCompanyIdent company, String p_key, long p_default_value) {
        return this.values_companies.getValueLong(company, p_key, p_default_value);
    }

    public long getSubjectValueLong(String p_key, long p_default_value) {
        return this.values_subject.getValueLong(p_key, p_default_value);
    }

    public long getEmployeeValueLong(IHREmpIdent emp_ident, String p_key, long p_default_value) {
        return this.values_employees.getValueLong(emp_ident, p_key, p_default_value);
    }

    public double getUserValueDouble(String p_key, double p_default_value) {
        return this.values_user.getValueDouble(p_key, p_default_value);
    }

    public double getCompanyValueDouble(IHRCompanyIdent company, String p_key, double p_default_value) {
        return this.values_companies.getValueDouble(company, p_key, p_default_value);
    }

    public double getSubjectValueDouble(String p_key, double p_default_value) {
        return this.values_subject.getValueDouble(p_key, p_default_value);
    }

    public double getEmployeeValueDouble(IHREmpIdent emp_ident, String p_key, double p_default_value) {
        return this.values_employees.getValueDouble(emp_ident, p_key, p_default_value);
    }


    public boolean getUserValueBoolean(String p_key, boolean p_default_value) {
        return this.values_user.getValueBoolean(p_key, p_default_value);
    }

    public boolean getCompanyValueBoolean(IHRCompanyIdent company, String p_key, boolean p_default_value) {
        return this.values_companies.getValueBoolean(company, p_key, p_default_value);
    }

    public boolean getSubjectValueBoolean(String p_key, boolean p_default_value) {
        return this.values_subject.getValueBoolean(p_key, p_default_value);
    }

    public boolean getEmployeeValueBoolean(IHREmpIdent emp_ident, String p_key, boolean p_default_value) {
        return this.values_employees.getValueBoolean(emp_ident, p_key, p_default_value);
    }

    /**
     * Expects initialize to have set logged_user. No error is added when the module has no
     * delivering web app.
     */
    protected void PushUserConfigurationNotFoundError(errorInfo p_info) {

        if (module.getDeliveringWebApp() != null) {
            errorItem err = new errorItem();
            err.setNativeErrorMessageIdWithParams(R.string.error_user_configuration_not_found,
                    module.getDeliveringWebApp().getDescription(),
                    this.logged_user.getUserName());
            p_info.addError(err);
        }
    }

}
