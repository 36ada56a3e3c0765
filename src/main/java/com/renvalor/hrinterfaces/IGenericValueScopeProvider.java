package com.renvalor.hrinterfaces;

/**
 * Common interface to provide scopes to be used in Where clause selection for application tables
 */
public interface IGenericValueScopeProvider {

    /**
     * For database tables store also a CompanyId value to allow selections and therefore insert more data on single table
     **/
    String getGenericValueCompanyId();

    /**
     * For database tables store also an EmployeeId value to allow selections and therefore insert more data on single table
     **/
    String getGenericValueEmployeeId();
    /**
     * For database tables store also a SubjectId value to allow selections and therefore insert more data on single table
    **/
    String getGenericValueSubjectId();
    /**
     * For database tables store also a UserId value to allow selections and therefore insert more data on single table
     */
    int getGenericValueUserId();
}
