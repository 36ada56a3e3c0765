package com.renvalor.hrinterfaces.HR1.workinterfaces;

import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.hrinterfaces.HR1.IHREmployeeCommonReasonHR1;
import com.renvalor.hrinterfaces.IHRRelatedSubject;

/**
 * Read-only view of an item imported from Payroll.
 */
public interface IHR1PayrollDayItemUI {

    /**
     * @return reason
     */
    IHREmployeeCommonReasonHR1 getReason();

    /**
     * @return interval
     */
    IHRInterval getDuration();

    /**
     * @return notes
     */
    String getNotes();

    /**
     * @return true se ha identificativo nazionale di riferimento
     */
    boolean hasRefNationalIdentifier();

    /**
     * @return related subject
     */
    IHRRelatedSubject getRelatedSubject();

}
