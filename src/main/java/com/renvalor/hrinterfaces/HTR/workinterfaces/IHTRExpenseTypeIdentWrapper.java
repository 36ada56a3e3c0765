/*
 * Parcelable wrapper around the protobuf expense-type ident, with equals and hashCode redeclared
 * in its contract.
 */
package com.renvalor.hrinterfaces.HTR.workinterfaces;

import android.os.Parcelable;

import com.renvalor.hrprotobuf.htr.HrHtrData;

public interface IHTRExpenseTypeIdentWrapper extends Parcelable {

	HrHtrData.HTRExpenseTypeIdent getProto ();

	@Override
	boolean equals (Object obj);

	@Override
	int hashCode ();
}
