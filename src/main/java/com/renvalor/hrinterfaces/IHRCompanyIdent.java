/*
 * Identifies a company by id and also supplies the generic scope values used in table queries.
 */
package com.renvalor.hrinterfaces;

public interface IHRCompanyIdent extends IGenericValueScopeProvider {

    String getCompanyId();

}
