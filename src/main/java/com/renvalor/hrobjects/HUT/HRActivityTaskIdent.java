/*
 * Holds a five-part key for one activity task and uses it for identity checks: company, scheduling
 * group, job order, activity and a sequence number. Equality compares all five parts one by one.
 * The hash comes from the slash-joined text form. The group part can be split out as its own
 * identity.
 */
package com.renvalor.hrobjects.HUT;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HUT.IHRSchdGroupIdent;

import java.util.Arrays;

public class HRActivityTaskIdent
{
	// Private members
	private String company_id;
	private String schd_group_id;
	private String job_order_id;
	private String activity_id;
	private int activity_seq;

	public HRActivityTaskIdent(String company_id, String schd_group_id, String job_order_id, String activity_id, int activity_seq)
	{
		this.company_id = company_id;
		this.schd_group_id = schd_group_id;
		this.job_order_id = job_order_id;
		this.activity_id = activity_id;
		this.activity_seq = activity_seq;
	}

	public IHRSchdGroupIdent getSchdGroupIdent()
	{
		// A new group identity is built on each call from only the company and group parts; the
		// job order, activity and sequence are dropped.
		return new HRSchdGroupIdent(company_id, schd_group_id);
	}

	@Override
	public String toString()
	{
		// The sequence is turned to text before joining, so company C1, group G1, job J1, activity
		// A1 and sequence 3 give "C1/G1/J1/A1/3".
		return StringUtilities.join("/", Arrays.asList(company_id, schd_group_id, job_order_id, activity_id, Integer.toString(activity_seq)));
	}

	@Override
	public int hashCode()
	{
		// The hash is taken from the joined text, so equal parts give equal text and therefore
		// equal hashes.
		return toString().hashCode();
	}

	@Override
	public boolean equals(Object o)
	{
		boolean retVal = false;
		if (o instanceof HRActivityTaskIdent) {
			HRActivityTaskIdent that = (HRActivityTaskIdent)o;
			if (
				StringUtilities.Equal(company_id, that.company_id) &&
				StringUtilities.Equal(schd_group_id, that.schd_group_id) &&
				StringUtilities.Equal(job_order_id, that.job_order_id) &&
				StringUtilities.Equal(activity_id, that.activity_id) &&
				activity_seq == that.activity_seq
			)
				retVal = true;
		}
		return retVal;
	}
}
