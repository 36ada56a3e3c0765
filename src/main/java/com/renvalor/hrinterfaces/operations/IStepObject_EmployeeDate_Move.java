package com.renvalor.hrinterfaces.operations;

import com.renvalor.commonobjects.error.errorInfo;

@SuppressWarnings("JavadocBlankLines")
public interface IStepObject_EmployeeDate_Move extends IStepObject_EmployeeDate {

    /**
     * Checks whether the step may be selected as a move source; refusals are written into eiError.
     */
    boolean stepCanBeSelectedForMove(IStep s, errorInfo eiError);

    /**
     * Dry-run check for the target employee and date, answering without moving anything.
     */
    boolean stepCanBeMovedTo(IStep fatherStep, IHREmployeeDateIdent employeeDate, errorInfo eiError);

    /**
     * If everything all right (no errors and EmployeeDate "valid"), the method moves everything into employeeDate and returns this object,
     * otherwise an object of the same class with eiError error set
     */

    IStepObject_EmployeeDate_Move stepMoveTo(IStep fatherStep, IHREmployeeDateIdent employeeDate, errorInfo eiError);

}
