package com.renvalor.hrinterfaces.HR1;

import com.renvalor.hrinterfaces.IHREmpIdent;

/**
 * Key of an expense type for one employee, with the same value-equality contract as the reason
 * ident.
 */
public interface IHREmployeeExpenseTypeHR1Ident {

    /**
     * @return emp ident
     */
    IHREmpIdent getEmpIdent();

    /**
     * @return chiave
     */
    int getKey();

    /**
     * @return expense non ancora tradotta
     */
    String getExpenseId();

    /**
     * Two idents are equal when employee, key and expense id all match.
     */
    boolean equals(Object o);

    int hashCode();

}
