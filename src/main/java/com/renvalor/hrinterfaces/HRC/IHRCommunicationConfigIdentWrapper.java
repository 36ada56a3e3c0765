/*
 * Parcelable wrapper around the protobuf communication config identifier.
 * IHRCommunicationBO.getKey returns one, which is why equals and hashCode are declared here.
 */
package com.renvalor.hrinterfaces.HRC;

import android.os.Parcelable;

import com.renvalor.hrprotobuf.hrc.HrHrcData;

/**
 * native wrapper of {@link HrHrcData.HRCommunicationConfigIdent} <br />
 * @see #getProto()
 */
public interface IHRCommunicationConfigIdentWrapper extends Parcelable
{
	int getUserId();

	@Override
	boolean equals( Object obj );

	@Override
	int hashCode();

	@Override
	String toString();

	HrHrcData.HRCommunicationConfigIdent getProto();
}
