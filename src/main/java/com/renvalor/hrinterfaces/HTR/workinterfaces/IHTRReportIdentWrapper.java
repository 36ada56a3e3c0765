/*
 * Parcelable report key wrapping an HTRReportIdent protobuf message, with equals and hashCode
 * redeclared as part of the key contract.
 */
package com.renvalor.hrinterfaces.HTR.workinterfaces;

import android.os.Parcelable;

import com.renvalor.hrprotobuf.htr.HrHtrData;

public interface IHTRReportIdentWrapper extends Parcelable {
    public HrHtrData.HTRReportIdent getProto();

    @Override
    public boolean equals(Object o);

    @Override
    public int hashCode();
}
