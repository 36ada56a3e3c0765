package com.renvalor.hrinterfaces;

import android.os.Parcelable;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;

/**
 * To be used every time GTL will need to provide information about
 * validity period of envelopped key
 */
public interface IHREmpInfo extends Parcelable {

    /**
     * Ident of the employee this validity information refers to.
     */
    IHREmpIdent getEmpIdent();

    /**
     * Validity range, expected to lie between the hire date and the resign date.
     */
    IHRDateRange getValidRange();

    IHRDate getHireDate();

    IHRDate getResignDate();

}
