package com.renvalor.hrinterfaces;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;

/**
 * Interface to provide a unique entry for an employee.
 * Different implementations will decide which attributes shall have the pivot role within
 * a bijective link or whatnot other relationship with classes of other apps.
 */
public interface IHREmployee {
    
    
    /**
     * Key of the employee, built from company and employee id.
     */
    IHREmpIdent getEmpIdent();


    /**
     * Setting the employee id changes the key returned by getEmpIdent.
     */
    String getEmpId();


    void setEmpId(String empId);
    
    
    /**
     * Company ident of this employee.
     */
    IHRCompanyIdent getCompanyIdent();


/**
 * Auxiliary
 * <p>
 * Refer to values got calling load of subordinate objects.
 * So If not load nothing is present
 */



    IHREmpInfo getEmpInfo();


    /**
     * Subject ident, present only after subordinate objects have been loaded.
     */
    IHRSbjIdent getSbjIdent();


    /**
     * @note it is here for compatibility reasons and generic handling
     * @return get subject for subject owner of job position
     */
    String getSubjectId();


    /**
     * Kept alongside getSbjIdent for compatibility.
     */
    void setSubjectId(String subjectId);


    /**
     * @note it is here for compatibility reasons
     * @return one company id only
     */
    String getCompanyId();


    /**
     * Keeps only one company id per employee.
     */
    void setCompanyId(String companyId);


    /**
     * Subject id of the company.
     */
    String getCompanySbjId();


    void setCompanySbjId(String companySbjId);


    /**
     * Hire and resign dates bound getValidRange.
     */
    IHRDate getHireDate();


    void setHireDate(IHRDate hireDate);


    IHRDate getResignDate();


    void setResignDate(IHRDate resignDate);


    /**
     * Range in which the employee is valid, derived from hire and resign dates.
     */
    IHRDateRange getValidRange();

}
