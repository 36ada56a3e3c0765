/*
 * Ties a task identity to a date range and a requirement UUID. Equality and hashing use only the
 * identity and the dates. Two instances that differ only in their UUID therefore count as the same
 * key.
 */
package com.renvalor.hrobjects.HUT;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.string.StringUtilities;

import java.util.Arrays;

public class HRActivityTaskInstanceIdent
{
	protected HRActivityTaskIdent ident;
	protected IHRDateRange dates;
	protected String uuid; // UUID of the requirement

	public HRActivityTaskInstanceIdent(HRActivityTaskIdent ident, IHRDateRange dates, String requuid)
	{
		this.ident = ident;
		this.dates = dates;
		this.uuid = requuid;
	}

	public HRActivityTaskIdent getActivityTaskIdent()
	{
		return ident;
	}
	public IHRDateRange getDates() { return dates; }
	public String getRequirementUUID() { return uuid; }

	@Override
	public String toString()
	{
		// The task text is nested whole, so the result reads like "C1/G1/J1/A1/3/" followed by the
		// date range's own text.
		return StringUtilities.join("/", Arrays.asList(ident.toString(), dates.toString()));
	}

	@Override
	public int hashCode()
	{
		return toString().hashCode();
	}

	@Override
	public boolean equals(Object o)
	{
		boolean retVal = false;
		if (o instanceof HRActivityTaskInstanceIdent) {
			HRActivityTaskInstanceIdent that = (HRActivityTaskInstanceIdent)o;
			// The UUID is left out here, and in the hash through toString, so the requirement does
			// not separate otherwise matching instances.
			if (
				this.ident.equals(that.ident) &&
				this.dates.equals(that.dates)
			)
				retVal = true;
		}
		return retVal;
	}
}
