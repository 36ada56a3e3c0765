/*
 * Gives access to one reporting-type id as a string.
 */
package com.renvalor.hrinterfaces.HAU;

public interface IHRAuditReportingTypeIdent {
    String getReportingTypeId();
}
