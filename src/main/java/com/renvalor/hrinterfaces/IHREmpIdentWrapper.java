package com.renvalor.hrinterfaces;

import android.os.Parcelable;

import com.renvalor.hrprotobuf.HrEmployee;

/**
 * Wraps an employee ident providing its proto
 */
public interface IHREmpIdentWrapper extends Parcelable {

    /**
     * Protobuf form of the wrapped ident; equals and hashCode must agree with it.
     */
    HrEmployee.HREmployeeIdent getProto();

    // Methods for using as e.g. hash keys and so on
    @Override
    boolean equals(Object v);

    // Required and redefined for equals/hashCode implementation
    @Override
    int hashCode();

}
