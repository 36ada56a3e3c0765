package com.renvalor.hrinterfaces.operations;

import com.renvalor.commonobjects.error.errorInfo;

@SuppressWarnings("JavadocBlankLines")
public interface IStepObject_EmployeeDate_Copy extends IStepObject_EmployeeDate {
    
    /**
     * Checks whether the step may be selected as a copy source; refusals are written into eiError.
     */
    boolean stepCanBeSelectedForCopy(IStep s, errorInfo eiError);

    /**
     * Dry-run check for the target employee and date, answering without copying anything.
     */
    boolean stepCanBeCopiedTo(IStep fatherStep, IHREmployeeDateIdent employeeDate, errorInfo eiError);

    /**
     * If everything all right (no errors and EmployeeDate "valid"), the method copies everything into employeeDate and returns this object,
     * otherwise an object of the same class with eiError error set
     */

    IStepObject_EmployeeDate_Copy stepCopyTo(IStep fatherStep, IHREmployeeDateIdent employeeDate, errorInfo eiError);

}
