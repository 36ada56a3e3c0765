/*
 * Identifies a reporting type by its id alone, as a value that can be compared, hashed and passed
 * through an Android Parcel.
 */
package com.renvalor.hrobjects.HAU;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HAU.IHRAuditReportingTypeIdent;

import java.util.Arrays;

public class HRAuditReportingTypeIdent implements Parcelable, IHRAuditReportingTypeIdent
{
	protected String reporting_type_id;

	public String getReportingTypeId()
	{
		return reporting_type_id;
	}

	public HRAuditReportingTypeIdent(String p_reportingTypeId)
	{
		reporting_type_id = p_reportingTypeId;
	}

	// =============================================================================

	@Override
	public int hashCode()
	{
		// The hash comes from the toString text, so idents with the same id hash alike.
		return toString().hashCode();
	}

	@Override
	public String toString()
	{
		// Uses the same "/" join as the other ident classes, here over a single part.
		return StringUtilities.join("/", Arrays.asList(reporting_type_id));
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof HRAuditReportingTypeIdent)
		{
			HRAuditReportingTypeIdent that = (HRAuditReportingTypeIdent) obj;
			return StringUtilities.Equal(this.reporting_type_id, that.reporting_type_id);
		}

		// Null and objects of other types are never equal.
		return false;
	}

	// =============================================================================

	protected HRAuditReportingTypeIdent(Parcel in)
	{
		// Reads the single string written by writeToParcel; the two must keep the same order if
		// fields are added.
		reporting_type_id = in.readString();
	}

	public static final Creator<HRAuditReportingTypeIdent> CREATOR = new Creator<HRAuditReportingTypeIdent>()
	{
		@Override
		public HRAuditReportingTypeIdent createFromParcel(Parcel in)
		{
			return new HRAuditReportingTypeIdent(in);
		}

		@Override
		public HRAuditReportingTypeIdent[] newArray(int size)
		{
			return new HRAuditReportingTypeIdent[size];
		}
	};

	@Override
	public int describeContents()
	{
		// No file descriptors are written, so 0.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(reporting_type_id);
	}
}
