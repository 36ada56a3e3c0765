/*
 * Parcelable wrapper around a protobuf travel ident, with equals and hashCode redeclared as part
 * of its contract.
 */
package com.renvalor.hrinterfaces.HTR.workinterfaces;

import android.os.Parcelable;

import com.renvalor.hrprotobuf.htr.HrHtrData;

public interface IHTRTravelIdentWrapper
	extends Parcelable
{
	HrHtrData.HTRTravelIdent getProto();

	@Override
	boolean equals(Object obj);


	@Override
	int hashCode();
}
