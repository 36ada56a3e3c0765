package com.renvalor.hrinterfaces.operations;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;

/**
 * A step object bound to an employee and a date.
 */
public interface IStepObject_EmployeeDate extends IStepObject {

    /**
     * Returns a human-readable short description of the object. Usually this description appears in
     * the app UI.
     */
    String getDescription(Context context);
    /**
     * Failures are reported through eiError, since there is no return value.
     */
    void setEmployeeDate(IHREmployeeDateIdent employeeDate, errorInfo eiError);

    IHREmployeeDateIdent getEmployeeDate();
}
