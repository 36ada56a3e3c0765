package com.renvalor.hrinterfaces.HR1;

import com.renvalor.hrinterfaces.IHREmpIdent;

/**
 * Key of a reason for one employee; implementations must compare by value because it is used to
 * match reasons.
 */
public interface IHREmployeeCommonReasonHR1Ident {

    /**
     * @return emp ident
     */
    IHREmpIdent getEmpIdent();

    /**
     * @return chiave
     */
    int getKey();

    /**
     * @return reason non ancora tradotta
     */
    String getReasonId();

    /**
     * Two idents are equal when employee, key and reason id all match.
     */
    boolean equals(Object o);

    int hashCode();

}
