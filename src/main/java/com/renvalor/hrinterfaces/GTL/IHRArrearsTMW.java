/*
 * Editable arrears entry with date, company, description, duration and notes; doSave and doRemove
 * return a success flag and take an errorInfo for failures.
 */
package com.renvalor.hrinterfaces.GTL;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRBidirectionalErrors;

public interface IHRArrearsTMW extends IHRBidirectionalErrors
{
    IHRDate getItemDate();
    String getCompanyId();
    String getTupleDescription();
    IHRInterval getDuration();
    String getNotes();

    boolean canChange();

    boolean doSave(errorInfo out_oError);

    boolean doRemove(errorInfo out_oError);

}
