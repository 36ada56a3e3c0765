/*
 * Mutable holder for one overtime entry: optional start and end times, a reason and a free text
 * tag, each set and read through the interface. A stamp pair is built from the two times only when
 * both are set.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonHRW;
import com.renvalor.hrinterfaces.HRW.IHROvertimeElement;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;
import com.renvalor.hrobjects.customtypes.HRStampPair;

public class HROvertimeElement implements IHROvertimeElement
{
	private IHRSpecializedTime startTime;
	private IHRSpecializedTime endTime;
	private IHREmployeeReasonHRW reason;
	private String tag;

	@Override
	public void setStartTime(IHRSpecializedTime startTime)
	{
		this.startTime = startTime;
	}

	@Override
	public void setEndTime(IHRSpecializedTime endTime)
	{
		this.endTime = endTime;
	}

	@Override
	public void setReason(IHREmployeeReasonHRW reason)
	{
		this.reason = reason;
	}

	@Override
	public IHRSpecializedTime getStartTime()
	{
		return startTime;
	}

	@Override
	public IHRSpecializedTime getEndTime()
	{
		return endTime;
	}

	@Override
	public IHRStampPair getStampPair()
	{
		// A new pair is built on every call. It is null unless both times are set, so setting only
		// a start time gives no pair.
		return startTime != null && endTime != null ? new HRStampPair(startTime, endTime) : null;
	}

	@Override
	public IHREmployeeReasonHRW getReason()
	{
		return reason;
	}

	@Override
	public String getTag()
	{
		return tag;
	}

	@Override
	public void setTag(String tag)
	{
		this.tag = tag;
	}
}
