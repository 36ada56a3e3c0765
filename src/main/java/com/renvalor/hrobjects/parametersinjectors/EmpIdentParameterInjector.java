/*
 * Injects an employee identity into a web-service call as company, employee and yard parameters,
 * and lists the same values as readable text.
 */
package com.renvalor.hrobjects.parametersinjectors;

import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.zinterfaces.parametersinjectors.IParameterInjector;
import com.renvalor.zinterfaces.webservices.IParameterInjectable;

public class EmpIdentParameterInjector implements IParameterInjector {

    private static final String PARAM_COMPANY_ID = "pIDCOMPANY";
    private static final String PARAM_EMPLOYEE_ID = "pIDEMPLOY";
    private static final String PARAM_YARD_ID = "pIDYARD";

    private IHREmpIdent empIdent;

    /**
     * Returns this for chaining. inject and toString both need the identity to be set first.
     */
    public EmpIdentParameterInjector setEmpIdent(IHREmpIdent empIdent) {
        this.empIdent = empIdent;
        return this;
    }

    /**
     * Takes the identity of the logged-in person from the given module's configuration.
     */
    public static EmpIdentParameterInjector getDefault(IModule module) {
        return new EmpIdentParameterInjector()
                .setEmpIdent(module.getModuleConfig().getLoggedPersonInfo().getEmpInfo().getEmpIdent());
    }

    @Override
    public void inject(IParameterInjectable parametersTarget) throws Exception {
        // The three values are pushed in the order company, employee, yard, which is the same
        // order toString prints them.
        parametersTarget.PushParameter(PARAM_COMPANY_ID, empIdent.getCompanyId());
        parametersTarget.PushParameter(PARAM_EMPLOYEE_ID, empIdent.getEmpId());
        parametersTarget.PushParameter(PARAM_YARD_ID, empIdent.getYardId());
    }

    @Override
    public String toString() {
        return  PARAM_COMPANY_ID + " = " + empIdent.getCompanyId() + "\n" +
                PARAM_EMPLOYEE_ID + " = " + empIdent.getEmpId() + "\n" +
                PARAM_YARD_ID + " = " + empIdent.getYardId();
    }
}
