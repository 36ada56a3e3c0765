/*
 * Identifies a car by company id and car id, compares and hashes by both, and can be passed
 * through an Android Parcel.
 */
package com.renvalor.hrobjects.HCF;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HCF.IHRCarfleetIdent;

import java.util.Arrays;

public class HRCarFleetIdent implements IHRCarfleetIdent
{
	protected String company_id;
	protected String car_id;
	
	public HRCarFleetIdent(String company_id, String car_id)
	{
		this.company_id = company_id;
		this.car_id = car_id;
	}
	
	@Override
	public String getCompanyId()
	{
		return company_id;
	}
	
	@Override
	public String getCarId()
	{
		return car_id;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		// Only another HRCarFleetIdent can be equal; both ids are compared through
		// StringUtilities.Equal.
		return obj instanceof HRCarFleetIdent && StringUtilities.Equal(company_id, ((HRCarFleetIdent)obj).company_id)
				&& StringUtilities.Equal(car_id, ((HRCarFleetIdent)obj).car_id);
	}
	
	@Override
	public int hashCode()
	{
		// Equal idents join to the same text and so hash alike; for example, company A1 and car 7
		// give the text A1/7.
		return toString().hashCode();
	}
	
	@Override
	public String toString()
	{
		return StringUtilities.join("/", Arrays.asList(company_id, car_id));
	}

	/**************************************************************************
	 * IMPLEMENT PARCELABLE
	 *************************************************************************/

	@Override
	public int describeContents()
	{
		return 0;
	}
	
	/**
	 * Writes company id then car id; the Parcel constructor reads them back in this same order, so
	 * both must change together.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.company_id);
		dest.writeString(this.car_id);
	}
	
	protected HRCarFleetIdent(Parcel in)
	{
		this.company_id = in.readString();
		this.car_id = in.readString();
	}
	
	/**
	 * Android needs this static CREATOR to rebuild idents from a Parcel.
	 */
	public static final Parcelable.Creator<HRCarFleetIdent> CREATOR = new Parcelable.Creator<HRCarFleetIdent>()
	{
		@Override
		public HRCarFleetIdent createFromParcel(Parcel source)
		{
			return new HRCarFleetIdent(source);
		}
		
		@Override
		public HRCarFleetIdent[] newArray(int size)
		{
			return new HRCarFleetIdent[size];
		}
	};
}
