/*
 * Wraps a credit card ident protobuf as a Parcelable key, with equals and hashCode redeclared for
 * comparisons.
 */
package com.renvalor.hrinterfaces.HTR;

import android.os.Parcelable;

import com.renvalor.hrprotobuf.htr.HrHtrData;

public interface IHRCreditCardHTRWrapper extends Parcelable {
    HrHtrData.HTRCreditCardIdent getProto();

    boolean equals(Object obj);
    int hashCode();
}
